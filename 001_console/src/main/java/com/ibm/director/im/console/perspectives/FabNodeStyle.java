package com.ibm.director.im.console.perspectives;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavNodeStyle;
import com.ibm.usmi.console.navigator.model.NavAbstractNodeStyle;

/***
 * This class represents a FabNodeStyle which implements the INavNodeStyle 
 * by taking the icons of a base node style and using the given label
 * as long label, short label and description label.
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class FabNodeStyle extends NavAbstractNodeStyle implements INavNodeStyle 
{
    
    /** fabLabel, the long label */
    private String m_label;
    
    /** shortLabel, the short label */
    private String m_shortLabel;
    
    /** description label */
    private String m_descriptionLabel;//same as long label
    
    /**
     * FabNodeStyle Constructor.
     * 
     * @param type String type of the parent FabNode
     * @param label String long label (parent node's type)
     * @param baseStyle the node style whose icons are used
     */
    FabNodeStyle(String type, String label, INavNodeStyle baseStyle)
    {
        // The type is the caller's TYPE_CODE; ParentAdapter passes its own.
        super(type); //type=parent fabric node type
        m_label = label;
        // Long, short and description labels all hold the same given string.
        m_shortLabel = label;
        m_descriptionLabel = label;
        // Only the icon ids come from baseStyle, which must be non-null; every label stays the
        // given one.
        super.setIconIds(baseStyle.getIconIds()); //set the icons
    }
    
    /*
     * @see com.ibm.usmi.console.navigator.model.INavNodeStyle#getLabel()
     */
    public String getLabel()
    {
        return m_label;
    }
    
    /*
     * @see com.ibm.usmi.console.navigator.model.INavNodeStyle#getShortLabel()
     */
    public String getShortLabel()
    {
        return m_shortLabel;
    }
    
    
    /*
     * Returns the description label.
     */
    public String getDescriptionLabel()
    {
        return m_descriptionLabel;
    }
}
