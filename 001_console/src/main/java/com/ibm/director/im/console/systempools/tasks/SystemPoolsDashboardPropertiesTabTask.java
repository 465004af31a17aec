/*
 * Declares the page task for the system pools dashboard properties tab. It gives the console a
 * fixed target criteria, a localized title and description, a configuration menu category, weight
 * 0 and a page identifier. The constructor builds the criteria once for each instance, and
 * getTargetSpec returns that same object. It shares its page identifier and string keys with
 * SystemPoolsDashboardTask, but it has no permission override and isTaskMapEntry is fixed at
 * false.
 */
package com.ibm.director.im.console.systempools.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SystemPoolsDashboardPropertiesTabTask extends DefaultISCPageTask
{
    /**
     * Same value as the page identifier in SystemPoolsDashboardTask, so getpageUID returns one
     * identifier for both tasks.
     */
    private static final String PAGE_UID = "com.ibm.director.im.console.systempoolsDashboard.navElem";

    private ResourceListCriteria rlc = new ResourceListCriteria();

    public SystemPoolsDashboardPropertiesTabTask()
    {
        // Targets are SystemPool resources that match the condition string "SystemType=0". The
        // next call also excludes non-displayable resources.
        ResourceFilter rf = new ResourceFilter("SystemPool", null, "SystemType=0");
        rlc.addResourceFilter(rf);
        rlc.setExcludeNonDisplayable(true);
    }

    public String getContextChooserDescription(Locale locale)
    {
        return null;
    }

    public String getDescription(Locale locale)
    {
        return ImageConsoleStringFetcher.getString("SYSTEMPOOL_DASHBOARD_TASK_DESC", locale);
    }

    public ResourceListCriteria getTargetSpec()
    {
        return rlc;
    }

    public String getTitle(Locale locale)
    {
        return ImageConsoleStringFetcher.getString("SYSTEMPOOL_DASHBOARD_TASK_TITLE", locale);
    }

    public int getUIWeight()
    {
        return 0;
    }

    public int isTargeted()
    {
        return 1;
    }

    public String getCategory()
    {
        return "SystemConfigurationRootMenu";
    }

    protected String getpageUID(IUserInterfaceActivationContext context) 
    {
        return PAGE_UID;
    }

    @Override
    public String getTaskID()
    {
        return "com.ibm.director.im.console.systempools.tasks.SystemPoolsDashboardPropertiesTabTask";
    }

    public boolean isMultiTargeted()
    {
        // Boolean.FALSE is unboxed here, so the method returns a plain false.
        return Boolean.FALSE;
    }
    
    public boolean isTaskMapEntry()
    {
        return Boolean.FALSE;
    }
}
