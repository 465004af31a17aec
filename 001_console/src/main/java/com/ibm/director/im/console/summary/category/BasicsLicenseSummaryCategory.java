package com.ibm.director.im.console.summary.category;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryCategory;

import java.util.Locale;

/**
 * Summary category for the license components. It is the only category in this package with a
 * localized label; its description is an empty string rather than null.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n" + 
		"\n" + 
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" + 
		"IBM Corp.\n\n\n")
public class BasicsLicenseSummaryCategory implements ISummaryCategory {

    /* This is the ID for this categoory */
    public static final String	CATEGORY_ID = BasicsLicenseSummaryCategory.class.getName();
    
    /* This is the weight of this category that places it on the page */
    public static final int 	UI_SORT_WEIGHT = 400; 
    
    public BasicsLicenseSummaryCategory() {
	super();
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getCategoryID()
     */
    public String getCategoryID() {
	// The ID is the fully qualified class name, so moving or renaming this class changes it.
	return CATEGORY_ID;
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale) {
	// there is no description for this category
	return "";
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getLabel(java.util.Locale)
     */
    public String getLabel(Locale locale) {
	return ImageConsoleStringFetcher.getString("SummaryLicenseComponentName",locale);
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getUISortWeight()
     */
    public int getUISortWeight() {
	// Weight 400 is above the other categories here (200 and 100).
	return UI_SORT_WEIGHT;
    }
    
}
