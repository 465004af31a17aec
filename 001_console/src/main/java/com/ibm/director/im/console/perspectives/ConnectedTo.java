package com.ibm.director.im.console.perspectives;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavLinkStyle;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavRelationship;

/**
 * This is the implementation of the "ConnectedTo" relationship type
 */

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class ConnectedTo extends NavRelationship {

    /** The string id for the relationship label. */
    public final static String ID_NLS = "VIOS_STORAGE_PERSPECTIVE_CONNECTED_TO";
    
    /** The type id for this type of relationship */
    public final static String TYPE_CODE = "ConnectedTo";
    
    /**
     * CONSTRUCTORS:
     */
    
    /** ConnectedTo ctor */
    public ConnectedTo(INavNode source, INavNode target, INavLinkStyle linkStyle)
	{
    	// The base class gets the label key ID_NLS rather than fetched text; only linkStyle
    	// resolves the key into display text.
    	super(source, target, ID_NLS, linkStyle);   
	}
    
    /**
     * Gets the link style.
     * 
     * @return INavLinkStyle
     */
    public static INavLinkStyle linkStyle(INavLinkStyle basedOnStyle)
    {
        // Each call returns a fresh style keyed by TYPE_CODE, labelled with the resolved ID_NLS
        // text, and drawn with basedOnStyle's colors, line style and width. basedOnStyle must be
        // non-null.
        return (INavLinkStyle)new FabLinkStyle(TYPE_CODE, ImageConsoleStringFetcher.getString(ID_NLS),basedOnStyle);
    }  
}
