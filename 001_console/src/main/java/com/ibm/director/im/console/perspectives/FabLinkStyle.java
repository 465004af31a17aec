package com.ibm.director.im.console.perspectives;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavLinkStyle;
import com.ibm.usmi.console.navigator.model.NavAbstractLinkStyle;

import java.awt.Color;

/***
 * This class represents a FabLinkStyle which implements the INavLinkStyle 
 * by copying the colors, line style and line width of a base link style
 * and using the given label for both the long and the short label.
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class FabLinkStyle extends NavAbstractLinkStyle {
	
	/** fabLabel, could be short or long */
	private String m_label;
	
	/** arrow color */
	private Color m_arrowColor;
	
	/** line color */
	private Color m_color;
	 
	/** line style */
	private int m_lineStyle;
	
	/** line width */
	private int m_lineWidth;
	
	/**
	 * Always holds the same string as m_label; it only backs getShortLabel.
	 */
	private String m_shortLabel;
	
	/**
	 * Create a link style associated with the given linkType.
	 * @param linkType the NavLinkStyle key.
	 */
	FabLinkStyle(String linkType, String label, INavLinkStyle baseStyle) //long label
	{
	    // The link type is the relationship's TYPE_CODE when called from AccessedVia, ConnectedTo
	    // or Contains.
	    super(linkType);//link type = TYPE_CODE, style prefix
	    m_label = label;
	    // The base style's values are read once here, so it must be non-null. Later calls never
	    // consult baseStyle again.
	    m_arrowColor = baseStyle.getArrowColor();
	    m_color = baseStyle.getColor();
	    m_lineStyle = baseStyle.getLineStyle();
	    m_lineWidth = baseStyle.getLineWidth();
	    // Long and short label are the same string, fixed at construction.
	    m_shortLabel = label;// short label
	}
	
	/*
	 * @see com.ibm.usmi.console.navigator.model.INavLinkStyle#getLabel()
	 */
	public String getLabel()
	{
	    return m_label;
	}
	  
	/*
	 * @see com.ibm.usmi.console.navigator.model.INavLinkStyle#getShortLabel()
	 */
	public String getShortLabel()
	{
	    return m_shortLabel;
	}
	  
	/*
	 * @see com.ibm.usmi.console.navigator.model.INavLinkStyle#getArrowColor()
	 */
	public Color getArrowColor()
	{
	    return m_arrowColor;
	}
	  
	/*
	 * @see com.ibm.usmi.console.navigator.model.INavLinkStyle#getColor()
	 */
	public Color getColor()
	{
	    return m_color;
	}
	  
	/*
	 * @see com.ibm.usmi.console.navigator.model.INavLinkStyle#getLineStyle()
	 */
	public int getLineStyle()
	{
	    return m_lineStyle;
	}
	  
	/*
	 * @see com.ibm.usmi.console.navigator.model.INavLinkStyle#getLineWidth()
	 */
	public int getLineWidth()
	{
	    return m_lineWidth;
	}
}
