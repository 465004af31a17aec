/*
 * Defines a visible, multi-targeted dialog task for stopping workloads, with its dialog built by
 * WorkloadMgmtDialog in mode 1. getTargetSpec builds, on first success, the resource criteria from
 * the workload service for four state codes. It keeps the result in a static field shared by all
 * instances. Permission checks reuse the task ID under the GeneralPermission category.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.dialog.workload.WorkloadMgmtDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * This class defines a DefaultDialogTask used to stop workloads.
 * A selectable resource list is presented to the user from which they can select resources to
 * stop.
 */
@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class StopWorkloadDialogTask extends DefaultDialogTask {

    /** The criteria to use to find resources to display. */
    private static ResourceListCriteria m_targSpec = null;

    /** {@inheritDoc} */
    @Override
    public String getContextChooserDescription(Locale loc) {
        // The same StopWorkloadDescription key serves both the context chooser and the
        // description.
        return ImageConsoleStringFetcher.getString("StopWorkloadDescription");
    }

    /** {@inheritDoc} */
    @Override
    public String getDescription(Locale loc) {
        return ImageConsoleStringFetcher.getString("StopWorkloadDescription");
    }

    /** {@inheritDoc} */
    @Override
    public ResourceListCriteria getTargetSpec() {
        // Enter/exit logging is guarded so no logging work happens when that level is off.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        // The criteria is built only while the static cache is null. A null service result or a
        // WorkloadException leaves it null, so the next call retries.
        if (m_targSpec == null) {
            try {
                // Uses the current console locale for the environment; the second constructor
                // argument is null.
                IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
                // Workload states that can be stopped
                m_targSpec = Activator.getWorkloadService().getWorkloadCriteria(new int [] {
                        8, 0,
                        22, 24
                    }, env);
                if (m_targSpec != null) {
                    // Hides non-displayable resources from the list; this is skipped when the
                    // service returned null.
                    m_targSpec.setExcludeNonDisplayable(true);
                }
            } catch (WorkloadException we) {
                // Logged and swallowed, so this call returns null.
                Logger.throwing(we);
            }
        }
        if (Logger.isEnterExitLoggable()) {
            // Logs the result being returned, which may be null.
            Logger.exiting(m_targSpec);
        }
        return m_targSpec;
    }

    /** {@inheritDoc} */
    @Override
    public String getTaskID() {
        return "com.ibm.director.im.console.tasks.StopWorkloadDialogTask";
    }

    /** {@inheritDoc} */
    @Override
    public String getTitle(Locale loc) {
        return ImageConsoleStringFetcher.getString("Stop");
    }

    /** {@inheritDoc} */
    @Override
    public boolean isMultiTargeted() {
        // Several workloads can be selected and stopped in one launch.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        return ImageConsoleStringFetcher.getString("StopWorkloadTitle");
    }
    
    @Override
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {
        // Mode 1 selects the stop variant of the shared workload dialog; a fresh dialog is built
        // on every launch.
        WorkloadMgmtDialog dialog = new WorkloadMgmtDialog(1);
        return dialog.buildDialog(context);
    }
    
    @Override 
    public String getPermissionId() {
        // Permission ID equals the task ID string.
        return getTaskID();
    }
    
    @Override 
    public String getCategory() {
        return "GeneralPermission";
    }
}
