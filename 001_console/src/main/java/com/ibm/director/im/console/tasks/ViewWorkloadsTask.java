package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * This task is for displaying the workloads panel.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n"+ "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n"+ 
		"US Government Users Restricted Rights - Use, duplication or\n"+ "disclosure restricted by GSA ADP Schedule Contract with\n"+ 
		"IBM Corp.\n\n\n")
public class ViewWorkloadsTask extends DefaultISCPageTask
{
    /**
     * Unique ID for the navigation element for this tab.
     */
    private static final String PAGE_UID = "com.ibm.director.im.console.viewWorkloads.navElem"; //$NON-NLS-1$
    
    /**
     * Returns context chooser description for the task.
     *
     * @return The description
     */
    public String getContextChooserDescription (Locale locale)
    {
        return null;
    }

    /**
     * Returns localized description for the task.
     *
     * @param locale The Locale to used to return string
     *
     * @return The description
     */
    public String getDescription (Locale locale)
    {
        return ImageConsoleStringFetcher.getString ("VIEW_WORKLOADS_TASK_DESCRIPTION", locale); //$NON-NLS-1$
    }

    /**
     * The task has no target criteria.
     */
    public ResourceListCriteria getTargetSpec ()
    {
        // With no criteria, isTargeted returns 2 below, as in the pools task.
        return null;
    }

    /**
     * Returns localized title for the task.
     *
     * @param locale The Locale to used to return string
     *
     * @return The title
     */
    public String getTitle (Locale locale)
    {
        return  ImageConsoleStringFetcher.getString("VIEW_WORKLOADS_TASK_TITLE", locale); //$NON-NLS-1$
    }

    public int getUIWeight() 
    {
        return 75;
    }

    public int isTargeted() 
    {
        return 2;
    }

    ////////////////////////////////////////////////////////////
    // PERMISSIONS
    ////////////////////////////////////////////////////////////

    public String getPermissionId() 
    {
        // The permission ID equals the task ID, so renaming the task ID also changes the
        // permission checked.
        return this.getTaskID();
    }

    protected String getpageUID(IUserInterfaceActivationContext context) 
    {
        // The activation context is ignored, and the same page is always returned.
        return PAGE_UID;
    }

    @Override
    public String getTaskID()
    {
        // This ID is a bare literal, so references elsewhere must use exactly this string.
        return "com.ibm.director.im.console.tasks.ViewWorkloadsTask";
    }

    public boolean isMultiTargeted()
    {
        // Boolean.FALSE and Boolean.TRUE below are auto-unboxed to primitive booleans.
        return Boolean.FALSE;
    }

    public boolean isTaskMapEntry()
    {
        return Boolean.TRUE;
    }
    
    public String getCategory()
    {
        return "SystemConfigurationRootMenu";
    }

    public boolean isHidden()
    {
        return false;
    }
}
