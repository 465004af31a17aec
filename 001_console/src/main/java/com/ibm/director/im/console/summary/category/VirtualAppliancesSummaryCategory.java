/*
 * Defines a summary-page category that supplies only an identity and a position: its ID is the
 * class's fully qualified name, both label and description are null, and its sort weight is the
 * literal 100.
 */
package com.ibm.director.im.console.summary.category;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryCategory;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of IBM\n" + 
		"\n" + 
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" + 
		"IBM Corp.\n\n\n")
public class VirtualAppliancesSummaryCategory implements ISummaryCategory {

    /* This is the ID for this categoory */
    public static final String	CATEGORY_ID = VirtualAppliancesSummaryCategory.class.getName();
    
    public VirtualAppliancesSummaryCategory() {
	super();
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getCategoryID()
     */
    public String getCategoryID() {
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
	// Null rather than a looked-up string, so no label is supplied whatever locale is passed.
	return null;
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getUISortWeight()
     */
    public int getUISortWeight() {
	// Same weight, 100, as the system pools, virtual servers and workloads categories in this
	// package.
	return 100;
    }
}
