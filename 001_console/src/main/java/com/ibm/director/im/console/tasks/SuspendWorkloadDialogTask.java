/*
 * Defines a visible dialog task for suspending workloads, with its dialog built by
 * WorkloadMgmtDialog in mode 2. getTargetSpec asks the workload service for its
 * suspendable-workload criteria and stores it in a static field shared by all instances. It does
 * not build the criteria when the license status is 2. Unlike the start and stop tasks, this one
 * is single-targeted and is listed in the task map.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.dialog.workload.WorkloadMgmtDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * This class defines a DefaultDialogTask used to Suspend workloads.  The task creates a
 * dialog that presents the user with a list of resources to suspend and allows them to make their
 * selections prior to performing suspend. This task uses the {@link WorkloadMgmtDialog} class
 * to build the dialog.
 */
@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2008, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class SuspendWorkloadDialogTask extends DefaultDialogTask {

    /** The criteria to use to find resources to display. */
    private static ResourceListCriteria m_targSpec = null;

    /** {@inheritDoc} */
    @Override
    public String getContextChooserDescription(Locale loc) {
        // Context chooser and description share the SuspendWorkloadDescription key.
        return ImageConsoleStringFetcher.getString("SuspendWorkloadDescription");
    }

    /** {@inheritDoc} */
    @Override
    public String getDescription(Locale loc) {
        return ImageConsoleStringFetcher.getString("SuspendWorkloadDescription");
    }

    /** {@inheritDoc} */
    @Override
    public String getTitle(Locale loc) {
        // The title key is the bare "Suspend" string.
        return ImageConsoleStringFetcher.getString("Suspend");
    }

    /** {@inheritDoc} */
    @Override
    public ResourceListCriteria getTargetSpec() {
        // Logging on entry happens only when enter/exit logging is enabled.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        // Skip building the criteria for license status 2
        if (m_targSpec == null && LicenseInfo.getLicenseStatus() != 2) {
            // Reached only while the cache is empty and the license status is not 2. With status 2
            // the method returns the current cache value, which is null if no criteria was ever
            // stored.
            try {
                IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
                // The workload service picks which workloads qualify; no state codes are passed
                // from here.
                m_targSpec = Activator.getWorkloadService().getSuspendableWLCriteria(env);
                if (m_targSpec != null) {
                    // Marks the shared criteria to exclude non-displayable resources, only when
                    // the service returned one.
                    m_targSpec.setExcludeNonDisplayable(true);
                }
            } catch (WorkloadException we) {
                // The failure is logged and not rethrown, leaving the cache null so a later call
                // can retry.
                Logger.throwing(we);
            }
        }
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(m_targSpec);
        }
        return m_targSpec;
    }

    /** {@inheritDoc} */
    public int isTargeted() {
        // Declared without @Override; returns the targeting code 1.
        return 1;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        return ImageConsoleStringFetcher.getString("SuspendWorkloadTitle");
    }
    
    @Override
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {
        // Mode 2 selects the suspend variant of the shared workload dialog; a new dialog is built
        // on each launch.
        WorkloadMgmtDialog dialog = new WorkloadMgmtDialog(2);
        return dialog.buildDialog(context);
    }
    
    @Override 
    public String getPermissionId() {
        // Permission ID is the task ID returned below.
        return getTaskID();
    }
    
    @Override 
    public String getCategory() {
        return "GeneralPermission";
    }

    /** {@inheritDoc} */
    @Override
    public String getTaskID() {
        return "com.ibm.director.im.console.tasks.SuspendWorkloadDialogTask";
    }

    /** {@inheritDoc} */
    @Override
    public boolean isMultiTargeted() {
        // Only one workload can be the target of a suspend launch.
        return false;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isTaskMapEntry() {
        // Unlike the start and stop tasks, which keep the default, this task is declared a task
        // map entry.
        return true;
    }
    
}
