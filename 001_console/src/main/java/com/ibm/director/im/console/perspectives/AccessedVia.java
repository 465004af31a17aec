package com.ibm.director.im.console.perspectives;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavLinkStyle;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavRelationship;

/**
 * This is the implementation of the "AccessedVia" relationship type
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class AccessedVia extends NavRelationship {

    /** The string id for the relationship label. */
    public final static String ID_NLS = "VIOS_STORAGE_PERSPECTIVE_ACCESSED_VIA";
    
    /** The type id for this type of relationship */
    public final static String TYPE_CODE = "AccessedVia";
    
    /** AccessedVia ctor */
    public AccessedVia(INavNode source, INavNode target, INavLinkStyle linkStyle)
	{
    	// The base class gets the label key ID_NLS, not resolved text; linkStyle below is where
    	// the key is resolved through ImageConsoleStringFetcher.
    	super(source, target, ID_NLS, linkStyle); 
	}
    
    /**
     * Gets the link style.
     * 
     * @return INavLinkStyle
     */
    public static INavLinkStyle linkStyle(INavLinkStyle basedOnStyle)
    {
        // Builds a new style on each call, keyed by TYPE_CODE, with the resolved label as both
        // long and short label. Colors, line style and width are copied from basedOnStyle, which
        // must not be null.
        return (INavLinkStyle)new FabLinkStyle(TYPE_CODE, ImageConsoleStringFetcher.getString(ID_NLS),basedOnStyle);
    }  
}
