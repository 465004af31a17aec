/*
 * Registers the system pools dashboard page with the console. It supplies a target criteria for
 * SystemPool resources, a localized title and description, a status and health menu category,
 * weight 75 and a page identifier. Whether it is visible depends on licensing: both isTaskMapEntry
 * and getUIContext ask LicenseInfo, on each call, whether system pools are entitled. The
 * permission identifier is the task identifier, so access is keyed on the same string that
 * getTaskID returns.
 */
package com.ibm.director.im.console.systempools.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

/**
 * Task to render the dashboard page for System Pools.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SystemPoolsDashboardTask extends DefaultISCPageTask
{
    private static final String PAGE_UID = "com.ibm.director.im.console.systempoolsDashboard.navElem";

    private ResourceListCriteria rlc = new ResourceListCriteria();

    /**
     * The two group contexts that getUIContext returns when the system pools entitlement is
     * present. The array itself is returned, not a copy.
     */
    private String[] m_ctxt = {"GROUP:SERVER_SYSTEM_POOLS", "GROUP:SERVER_SYSTEM_POOLS_AND_HOSTS"};
    
    public SystemPoolsDashboardTask()
    {
        // Only SystemPool resources that match "SystemType=0" are targets, and non-displayable
        // ones are excluded. Every getTargetSpec call returns this one criteria object.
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
        return 75;
    }

    public int isTargeted()
    {
        return 1;
    }

    public String getPermissionId()
    {
        return getTaskID();
    }
    
    public String getCategory()
    {
        return "SystemStatusAndHealthRootMenu";
    }

    protected String getpageUID(IUserInterfaceActivationContext context) 
    {
        return PAGE_UID;
    }

    @Override
    public String getTaskID()
    {
        return "com.ibm.director.im.console.systempools.tasks.SystemPoolsDashboardTask";
    }

    public boolean isMultiTargeted()
    {
        return Boolean.FALSE;
    }
    
    public boolean isTaskMapEntry()
    {
        return LicenseInfo.isEntitledToSystemPools();
    }
    
    public String[] getUIContext()
    {
        // Without the entitlement this returns null, so the task gets no UI context. With it, both
        // groups in m_ctxt apply.
        if (!LicenseInfo.isEntitledToSystemPools())
            return null;
        return m_ctxt;
    }
    
    public boolean isHidden()
    {
        return false;
    }
}
