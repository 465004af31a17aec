package com.ibm.director.im.console.summary.category;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryCategory;

import java.util.Locale;

/**
 * Neither label nor description is provided, so both getters return null for every locale.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n" + 
		"\n" + 
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" + 
		"IBM Corp.\n\n\n")
/**
 * This is a basics summary category. This category will be the parent of
 * all of the basics summary components.
 */
public class BasicsSummaryCategory implements ISummaryCategory {

    /* This is the ID for this categoory */
    public static final String	CATEGORY_ID = BasicsSummaryCategory.class.getName();
    
    /* This is the weight of this category that places it on the page */
    public static final int 	UI_SORT_WEIGHT = 200; 
    
    public BasicsSummaryCategory() {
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
	return null;
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getLabel(java.util.Locale)
     */
    public String getLabel(Locale locale) {
	// Callers get null here whatever locale they pass.
	return null;
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getUISortWeight()
     */
    public int getUISortWeight() {
	// Weight 200 sits between the license category (400) and the pools, appliances, servers and
	// workloads categories (100).
	return UI_SORT_WEIGHT;
    }
}
