/*
 * Registers the visible wizard task that groups selected resources as a workload, opening the page
 * identified by PAGE_ID. LicenseInfo.isEntitledToCreateWorkloads is read on every call and
 * controls three things together: the task map entry, the context menus in m_ctxt, and whether
 * getTargetSpec builds any target criteria. The target criteria come from the workload service's
 * member candidate criteria and are then passed through TaskUtility.injectHiddenMepFilter. The
 * task ID also serves as the permission ID.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;

@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class GroupAsWorkloadWizardTask extends DefaultISCPageTask
{
    public static final String TASK_ID       = "com.ibm.director.im.console.tasks.GroupAsWorkloadWizardTask";
    public static final String PAGE_ID       = "com.ibm.director.im.console.groupAsWorkload.navElem";

    // Context menu related items
    private String[] m_ctxt = { "GROUP:WORKLOADS", "GROUP:WORKLOADS_AND_MEMBERS", "LIST:WorkloadInstance" };

    public String getContextChooserDescription(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWizardContextChooserDescription", loc);
    }

    public String getDescription(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWizardDescription", loc);
    }

    public String getTitle(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadWizardTitle", loc);
    }

    /**
     * Returns the same string as PAGE_ID and ignores the activation context.
     */
    protected String getpageUID(IUserInterfaceActivationContext conttext)
    {
        return "com.ibm.director.im.console.groupAsWorkload.navElem";
    }

    public String getTaskID()
    {
        return TASK_ID;
    }

    public int isTargeted()
    {
        return 2;
    }

    public int getUIWeight()
    {
        return 75;
    }

    public boolean isHidden()
    {
        return false;
    }

    public boolean isTaskMapEntry()
    {
        return LicenseInfo.isEntitledToCreateWorkloads();
    }

    /**
     * Returns null when the user is not entitled or the workload service is unavailable. If an
     * exception is thrown, it is logged and whatever was assigned so far is returned: null if the
     * lookup failed, or the criteria without injectHiddenMepFilter applied if only that call
     * failed.
     */
    public ResourceListCriteria getTargetSpec()
    {
        if (Logger.isEnterExitLoggable()) Logger.entering();

        ResourceListCriteria criteria = null;
        
        // only create criteria if entitled
        if (LicenseInfo.isEntitledToCreateWorkloads())
        {
            WorkloadService workloadService = Activator.getWorkloadService();
            
            if (workloadService != null)
            {
                try
                {
                    // Uses the overload that takes only the environment, with no wizard
                    // properties, unlike the initial-VS task, which passes capture and
                    // high-availability properties.
                    criteria = workloadService.getMemberCandidateCriteria(new IMEnvironment(ImageLocale.current(), null));
                    TaskUtility.injectHiddenMepFilter(criteria);
                }
                catch (Exception e)
                {
                    Logger.throwing(e);
                }
            }
        }
        
        if (Logger.isEnterExitLoggable()) Logger.exiting(criteria);
        
        return criteria;
    }

    public String getCategory()
    {
        return "SystemConfigurationRootMenu";
    }

    /**
     * The empty array removes the task from every context menu when the user is not entitled to
     * create workloads, matching isTaskMapEntry.
     */
    public String[] getUIContext()
    {
        if (LicenseInfo.isEntitledToCreateWorkloads())
        {
            return m_ctxt;
        }
        else
        {
            return JSFUtils.emptyStringArray;
        }
    }

    public String getPermissionId()
    {
        return getTaskID();
    }
}
