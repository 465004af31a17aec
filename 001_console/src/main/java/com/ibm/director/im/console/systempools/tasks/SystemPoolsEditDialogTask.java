/*
 * Defines the dialog task that edits a server system pool, gated by the edit-system-pools license
 * entitlement. The console asks getTargetSpec for the resources the task applies to. That criteria
 * is built lazily into a static field shared by all instances, so the first entitled call fixes it
 * for the whole class. When the dialog opens, getDialogTitle puts the selected targets' names into
 * a localized title. getDialog then primes the shared EditSystemPoolDialogBean from the same
 * context before returning a panel that loads the edit JSP.
 */
package com.ibm.director.im.console.systempools.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.dialog.DialogUtils;
import com.ibm.director.im.console.systempools.beans.EditSystemPoolDialogBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2008, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class SystemPoolsEditDialogTask extends DefaultDialogTask
{
    /**
     * Static, so one criteria object serves every instance. It stays null until getTargetSpec
     * first runs while the entitlement is present.
     */
    private static ResourceListCriteria m_targSpec = null;

    private static final String TASK_ID = "com.ibm.director.im.console.systempools.tasks.SystemPoolsEditTask";

    public String getContextChooserDescription(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("EditSystemPoolTaskDescription");
    }

    public String getDescription(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("EditSystemPoolTaskDescription");
    }

    public String getTitle(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("EditSystemPoolTaskTitle");
    }

    public ResourceListCriteria getTargetSpec()
    {
        if(Logger.isEnterExitLoggable())
            Logger.entering();
        
        // Without the entitlement the method returns null and checks again on the next call. Once
        // the criteria is built, it is returned even if a later entitlement check would fail.
        if(m_targSpec == null && LicenseInfo.isEntitledToEditSystemPools())
        {
            try {
                // The field is assigned before the filter is added. If a later step throws, the
                // exception is only logged, and the stored criteria is kept and returned from then
                // on.
                m_targSpec = new ResourceListCriteria();
                ResourceFilter rf = new ResourceFilter("SystemPool", null, "SystemType=0");
                m_targSpec.addResourceFilter(rf);
                m_targSpec.setExcludeNonDisplayable(true);
            }
            catch(Exception we) {
                Logger.throwing(we);
            }   
        }
        
        if(Logger.isEnterExitLoggable())
            Logger.exiting(m_targSpec);
        
        return m_targSpec;
    }

    public int isTargeted()
    {
        return 1;
    }

    public boolean isHidden()
    {
        return false;
    }

    protected String getDialogTitle(IUserInterfaceActivationContext context)
    {
        // The names from DialogUtils.getTargetsNames fill the message's single argument. For
        // example, one selected target named pool1 gives the localized title with pool1 inserted.
        return ImageConsoleStringFetcher.getString("EditServerSystemPoolDialogTitle",
                                                  ImageLocale.current(),
                                                  new String[] { DialogUtils.getTargetsNames(context) });
    }

    protected UIComponent getDialog(IUserInterfaceActivationContext context)
    {
        TaskLaunchPanel panel = new TaskLaunchPanel();
        panel.setJspFilename("/jsp/dialog/systemPoolsEditDialog.jsp");

        // Initialize the EditSystemPoolDialogBean instance with the currently
        // selected targets.
        EditSystemPoolDialogBean.getInstance().setupDialogFromContext(context);

        return panel;
    }
    
    @Override
    public String getPermissionId() 
    { 
        return getTaskID(); 
    }

    public String getCategory()
    {
        return "GeneralPermission";
    }

    @Override
    public String getTaskID()
    {
        return TASK_ID;
    }

    public boolean isMultiTargeted()
    {
        return false;
    }
    
    /**
     * Uses the same entitlement check as getTargetSpec, so an unentitled user gets neither a task
     * map entry nor a target criteria.
     */
    public boolean isTaskMapEntry() 
    { 
        return LicenseInfo.isEntitledToEditSystemPools(); 
    }

}
