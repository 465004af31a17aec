/*
 * Registers one summary-page entry under the basics tasks component that launches the setup
 * virtualization task. The summary framework reads this entry through its getters. Only getLabel
 * does any work: it fetches the full product name and the express edition name extension from the
 * branding service for the requested locale, then substitutes both into a localized label
 * template. Every other getter returns a constant, and isVisible always returns true, so no
 * license state hides this entry.
 */
package com.ibm.director.im.console.summary.task;

import com.ibm.director.im.console.summary.component.BasicsTasksSummaryComponent;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.BrandingService;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.summary.ISummaryTask;

import java.util.Locale;

/**
 * ISummaryTask implementation for the basics tasks component
 */
@Copyright ("\n" + 
        "\n" + 
        "Licensed Materials - Property of IBM\n" + 
        "\n" + 
        "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" + 
        "\n" + 
        "US Government Users Restricted Rights - Use, duplication or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
        "IBM Corp.\n" + 
        "\n" + 
        "\n")
public class BasicsSetupVirtualizationSummaryTask implements ISummaryTask
{
    // Derived from the fully qualified class name, so renaming the class or moving it to another
    // package changes the identifier the summary page knows this entry by.
    private static final String SUMMARY_TASK_ID = BasicsSetupVirtualizationSummaryTask.class.getName();
    // Identifier of the task the entry launches, returned unchanged by getTaskID.
    private static final String SETUP_VIRTUALIZATION_TASK_ID = "com.ibm.director.vsm.console.setupAdvisor.navElem";
    // Placement weight among the entries that share the basics tasks component as parent.
    private static final int UI_SORT_WEIGHT = 10;

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getLabel(java.util.Locale)
     */
    public String getLabel (Locale locale)
    {
        String product, edition;

        // get product and edition strings
        product = BrandingService.getInstance().getGlobalizedString (locale, "VMC_FULL_NAME");
        edition = BrandingService.getInstance().getGlobalizedString (locale, "VMC_EXPRESS_EDITION_NAME_EXTENSION");

        // The product name and the edition are passed in that order as the two template arguments,
        // so the placeholders in the localized string must expect them in that order.
        return ImageConsoleStringFetcher.getString ("SummarySetupVirtualizationTaskName", locale, new
                Object[]{product, edition});
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getParentComponentID()
     */
    public String getParentComponentID ()
    {
        return BasicsTasksSummaryComponent.COMPONENT_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getSummaryTaskID()
     */
    public String getSummaryTaskID ()
    {
        return SUMMARY_TASK_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getTaskID()
     */
    public String getTaskID ()
    {
        return SETUP_VIRTUALIZATION_TASK_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#getUISortWeight()
     */
    public int getUISortWeight ()
    {
        return UI_SORT_WEIGHT;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.summary.ISummaryTask#isVisible()
     */
    public boolean isVisible ()
    {
        return true;
    }

}
