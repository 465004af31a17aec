/*
 * Registers a single-target dialog task, filed under the system configuration menu category, whose
 * dialog is built by the shared RebaseVAsDialog instance. getTargetSpec asks the IM service for
 * deploy-existing target criteria, built with the current thread's locale. It passes them through
 * TaskUtility.injectHiddenMepFilter and caches them in a static field shared by every instance.
 * The display strings come from fixed ImageConsoleStringFetcher keys, without the locale argument.
 * The permission ID is the task ID.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.dialog.rebase.RebaseVAsDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * This task is a dialog task for rebasing Virtual Appliance(s)
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + 
        "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" + 
        "US Government Users Restricted Rights - Use, duplication or\n" + 
        "disclosure restricted by GSA ADP Schedule Contract with\n" + 
        "IBM Corp.\n\n\n")
public class RebaseVAsDialogTask extends DefaultDialogTask {

    /**
     * Written as a literal equal to the fully qualified class name; getTaskID and getPermissionId
     * both return it.
     */
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.RebaseVAsDialogTask";

    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#isTargeted()
     */
    public int isTargeted() {
        return 1;
    }

    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#getCategory()
     */
    @Override
    public String getCategory() {
        return "SystemConfigurationRootMenu";
    }

    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#getLaunchType()
     */
    @Override
    public int getLaunchType()
    {
        return 4;
    }

    /**
     * Static, so criteria built by the first successful getTargetSpec call are reused by all
     * instances for the life of the class.
     */
    private static ResourceListCriteria m_targSpec = null;

    /**
     * The loc argument is not used. The same description key serves both the context chooser and
     * getDescription.
     */
    public String getContextChooserDescription(java.util.Locale loc) {
        return ImageConsoleStringFetcher.getString("REBASE_TASK_TITLE_DESCRIPTION");
    }

    public String getDescription(java.util.Locale loc) {
        return ImageConsoleStringFetcher.getString("REBASE_TASK_TITLE_DESCRIPTION");
    }

    public ResourceListCriteria getTargetSpec() {
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        // Builds only while nothing is cached. If the service call throws, the exception is
        // logged, the field stays null and the next call tries again.
        if (m_targSpec == null) {
            try {
                // getTargetSpec takes no Locale, so the environment is built from the locale in
                // the current thread context; its second argument is passed as null.
                m_targSpec = Activator.getIMService().getDeployExistingTargetCriteria(new IMEnvironment(ThreadContextService.getLocale(), null));
                TaskUtility.injectHiddenMepFilter(m_targSpec);
            } catch (Exception e) {
                Logger.throwing(e);
            }
        }
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(m_targSpec);
        }
        // Null when the criteria could not be built, so callers must handle that case.
        return m_targSpec;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    public String getTitle(java.util.Locale loc) {
        return ImageConsoleStringFetcher.getString("REBASE_VAS_TASK_TITLE");
    }

    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#isMultiTargeted()
     */
    public boolean isMultiTargeted() {
        return false;
    }

    /**
     * @see com.ibm.usmi.console.interfaces.ITask#isHidden()
     */
    public boolean isHidden() {
        return false;
    }

    @Override
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        // Uses the same key as getTitle, so the dialog heading matches the task title.
        return ImageConsoleStringFetcher.getString("REBASE_VAS_TASK_TITLE");
    }

    @Override
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {
        // The dialog object comes from getInstance rather than a new instance, and buildDialog
        // produces the component for this activation context.
        RebaseVAsDialog dialog = RebaseVAsDialog.getInstance();
        //add dialog panel to page
        return dialog.buildDialog(context);
    }

    @Override
    public String getPermissionId() {
        // Ties the permission check to the same string that identifies the task.
        return getTaskID();
    }
}
