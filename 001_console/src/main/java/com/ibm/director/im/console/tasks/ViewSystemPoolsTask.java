package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n"+ "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n"+ 
		"US Government Users Restricted Rights - Use, duplication or\n"+ "disclosure restricted by GSA ADP Schedule Contract with\n"+ 
		"IBM Corp.\n\n\n")
public class ViewSystemPoolsTask extends DefaultISCPageTask
{
    /**
     * Unique ID for the navigation element for this tab.
     */
    private static final String PAGE_UID = "com.ibm.director.im.console.systemPools.navElem"; //$NON-NLS-1$
    
    /**
     * Returns context chooser description for the task.
     *
     * @return The description
     */
    public String getContextChooserDescription (Locale locale)
    {
        // This task supplies no context chooser description.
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
        return ImageConsoleStringFetcher.getString ("VIEW_SYSTEM_POOLS_TASK_DESCRIPTION", locale); //$NON-NLS-1$
    }

    /**
     * Returns the filter criteria for the task
     *
     * @return null, as the task has no target criteria
     */
    public ResourceListCriteria getTargetSpec ()
    {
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
        return  ImageConsoleStringFetcher.getString("VIEW_SYSTEM_POOLS_TASK_TITLE", locale); //$NON-NLS-1$
    }

    public int getUIWeight() 
    {
        return 75;
    }

    public int isTargeted() 
    {
        // Returns 2, matching the other tasks whose target spec is null. The storage mappings
        // task, which has criteria, returns 1.
        return 2;
    }

    protected String getpageUID(IUserInterfaceActivationContext context) 
    {
        // The activation context is ignored, so this task always opens the same page.
        return PAGE_UID;
    }

    @Override
    public String getTaskID()
    {
        // There is no constant for this ID, so any reference elsewhere must repeat this exact
        // string.
        return "com.ibm.director.im.console.tasks.ViewSystemPoolsTask";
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
        // This task is listed in the same menu category as the other tasks in this package.
        return "SystemConfigurationRootMenu";
    }

    public boolean isHidden()
    {
        return false;
    }  
}
