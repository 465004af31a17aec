/*
 * Supplies a summary component that joins the license category at weight 200 by passing both to
 * the AbstractTaskComponent constructor, and overrides only the label and the ID.
 */
package com.ibm.director.im.console.summary.component;

import com.ibm.director.im.console.summary.category.BasicsLicenseSummaryCategory;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.AbstractTaskComponent;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of IBM\n" + 
		"\n" + 
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" + 
		"IBM Corp.\n\n\n")
public class BasicsLicenseTasksSummaryComponent extends AbstractTaskComponent {

    /**
     * The ID is the fully qualified class name, unlike the string literal used by
     * BasicsLicenseSummaryComponent.
     */
    public static final String	COMPONENT_ID = BasicsLicenseTasksSummaryComponent.class.getName();
    public static final int 	UI_WEIGHT   = 200;
    
    public BasicsLicenseTasksSummaryComponent() {
	// The category ID and weight are handed to the superclass rather than returned by overrides
	// here.
	super(BasicsLicenseSummaryCategory.CATEGORY_ID, UI_WEIGHT);
    }

    /**
     * @see com.ibm.usmi.console.summary.ISummaryComponent#getLabel(java.util.Locale)
     */
    public String getLabel(Locale locale) {
	// The label is the SummaryCommonTasks string for the requested locale.
	return ImageConsoleStringFetcher.getString("SummaryCommonTasks",locale);
    }
    
    /**
     * @see com.ibm.usmi.console.summary.AbstractTaskComponent#getComponentID()
     */
    public String getComponentID() {
	return COMPONENT_ID;
    }

}
