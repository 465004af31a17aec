/*
 * Supplies the localized label for a perspective category and relies on the inherited category
 * behaviour for everything else.
 */
package com.ibm.director.im.console.perspectives;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.ext.UsmiAbstractPerspectiveCategory;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of Example Vendor\n\n" 
		+ "(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\n" 
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "Example Vendor.\n\n\n")
public class VirtualizationPerspectiveCategory extends UsmiAbstractPerspectiveCategory {

	public VirtualizationPerspectiveCategory () {
		
	}

	public String getLabel(Locale locale) {

		// The label is looked up by key in the console string table, so its text follows the
		// locale passed in.
		return ImageConsoleStringFetcher
				.getString("VIRTUALIZATION_PERSPECTIVE_CATEGORY", locale); //$NON-NLS-1$
	}

}
