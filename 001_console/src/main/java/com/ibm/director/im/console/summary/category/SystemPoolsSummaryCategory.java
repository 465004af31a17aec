/*
 * Describes a summary-page category through the ISummaryCategory contract: a fixed ID taken from
 * the class name, no label or description, and a hard-coded sort weight of 100.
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
public class SystemPoolsSummaryCategory implements ISummaryCategory {

    /* This is the ID for this categoory */
    public static final String	CATEGORY_ID = SystemPoolsSummaryCategory.class.getName();
    
    public SystemPoolsSummaryCategory() {
	super();
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryCategory#getCategoryID()
     */
    public String getCategoryID() {
	// The ID is the fully qualified class name, so moving or renaming the class changes the ID
	// that components must reference.
	return CATEGORY_ID;
    }

    public String getDescription(Locale locale){
	return null;
    }
    public String getLabel(Locale locale){
	return null;
    }
    public int getUISortWeight(){
	return 100;
    }
}
