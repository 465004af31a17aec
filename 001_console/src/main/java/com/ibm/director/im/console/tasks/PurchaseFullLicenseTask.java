/*
 * Supplies a hidden console task that reuses the URL-launching behaviour inherited from
 * PurchaseLicenseURLTask, handing it the name of the purchase information URL property when
 * constructed. The other overrides give it a localized title, empty descriptions, no target
 * criteria and no task map entry.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.welcome.PurchaseLicenseURLTask;

import java.util.Locale;

/**
 * Hidden task that opens the purchase information URL for a full license.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" 
        + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class PurchaseFullLicenseTask extends PurchaseLicenseURLTask
{
    /** This task's ID */
    public static final String TASK_ID = PurchaseFullLicenseTask.class.getName();

    /** Property naming the purchase information URL */
    public static final String VMC_PURCHASE_LICENSE_URL = "VMC_PURCHASE_INFO_URL";

    /**
     * Default constructor
     */
    public PurchaseFullLicenseTask()
    {
        // The superclass receives the property name, not a URL; turning that name into an address
        // is left to PurchaseLicenseURLTask.
        super(VMC_PURCHASE_LICENSE_URL);
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getContextChooserDescription(java.util.Locale)
     */
    @Override
    public String getContextChooserDescription(Locale loc)
    {
        return "";
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDescription(java.util.Locale)
     */
    @Override
    public String getDescription(Locale loc)
    {
        return "";
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getTargetSpec()
     */
    @Override
    public ResourceListCriteria getTargetSpec()
    {
        // Returns null rather than criteria, so callers of getTargetSpec must handle a missing
        // value.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.interfaces.ITask#getTaskID()
     */
    public String getTaskID()
    {
        return TASK_ID;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getTitle(java.util.Locale)
     */
    @Override
    public String getTitle(Locale loc)
    {
        // The title is looked up by resource key for the caller's locale, unlike the two
        // description methods, which ignore the locale.
        return ImageConsoleStringFetcher.getString("PurchasFullLicenseTaskName", loc);
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#isTaskMapEntry()
     */
    @Override
    public boolean isTaskMapEntry()
    {
        // Kept out of the task map. Together with isHidden, the title is the only text this task
        // supplies.
        return false;
    }

    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#isHidden()
     */
    public boolean isHidden()
    {
        return true;
    }
}
