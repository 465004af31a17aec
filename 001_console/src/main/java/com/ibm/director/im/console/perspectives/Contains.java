package com.ibm.director.im.console.perspectives;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.INavLinkStyle;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.NavRelationship;

/**
 * This is the implementation of the "Contains" relationship type
 */
@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Vendor.\n\n\n")
public class Contains extends NavRelationship {

    /** The string id for the relationship label. */
    public final static String ID_NLS = "VIOS_STORAGE_PERSPECTIVE_CONTAINS";
    
    /** The type id for this type of relationship */
    public final static String TYPE_CODE = "Contains";
    
    /** Contains ctor */
    public Contains(INavNode source, INavNode target, INavLinkStyle linkStyle)
	{
    	// The label key is passed unresolved; linkStyle below resolves the same key through
    	// ImageConsoleStringFetcher for the drawn label.
    	super(source, target, ID_NLS, linkStyle);   
	}  
    
    /**
     * Gets the link style.
     * 
     * @return INavLinkStyle.
     */
    public static INavLinkStyle linkStyle(INavLinkStyle basedOnStyle)
    {
        // Creates a new style keyed by TYPE_CODE. The fetched label is used as both long and short
        // label, and the drawing attributes come from basedOnStyle, which must not be null.
        return (INavLinkStyle)new FabLinkStyle(TYPE_CODE, ImageConsoleStringFetcher.getString(ID_NLS),basedOnStyle);
    }
}
