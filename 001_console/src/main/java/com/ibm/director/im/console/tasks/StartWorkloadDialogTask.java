/*
 * Defines a visible, multi-targeted dialog task for starting workloads, with its dialog built by
 * WorkloadMgmtDialog in mode 0. getTargetSpec builds, on first success, the resource criteria from
 * the workload service for three state codes. It stores the result in a static field, so every
 * instance of this class shares the same criteria object. Permission checks use the task ID
 * itself, under the GeneralPermission category.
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
 * This class defines a DefaultDialogTask used to start workloads.
 * A selectable resource list is presented to the user from which they can select resources to
 * start.
 */
@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class StartWorkloadDialogTask extends DefaultDialogTask {

    /** The criteria to use to find resources to display. */
    private static ResourceListCriteria m_targSpec = null;

    /** {@inheritDoc} */
    @Override
    public String getContextChooserDescription(Locale loc) {
        // The context chooser and the plain description share one string key.
        return ImageConsoleStringFetcher.getString("StartWorkloadDescription");
    }

    /** {@inheritDoc} */
    @Override
    public String getDescription(Locale loc) {
        return ImageConsoleStringFetcher.getString("StartWorkloadDescription");
    }

    /** {@inheritDoc} */
    @Override
    public ResourceListCriteria getTargetSpec() {
        // Entry and exit are logged only when enter/exit logging is enabled, which avoids the
        // logging call cost otherwise.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }

        // Lazy cache: once a non-null criteria is stored, later calls skip the service call. A
        // null result or a WorkloadException leaves the field null, so the next call tries again.
        if (m_targSpec == null) {
            try {
                // The environment carries the current console locale; the second argument is
                // passed as null.
                IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
                // Workload states that can be started
                m_targSpec = Activator.getWorkloadService().getWorkloadCriteria(new int [] {
                        5,
                        0,
                        24
                    }, env);
                if (m_targSpec != null) {
                    // The exclusion flag is set on the shared object before any caller sees it,
                    // and is only set when the service returned a criteria.
                    m_targSpec.setExcludeNonDisplayable(true);
                }
            } catch (WorkloadException we) {
                // The exception is logged and not rethrown, so the method falls through and
                // returns null for this call.
                Logger.throwing(we);
            }
        }
        if (Logger.isEnterExitLoggable()) {
            // Logs the value actually returned, including null after a failure.
            Logger.exiting(m_targSpec);
        }
        return m_targSpec;
    }

    /** {@inheritDoc} */
    @Override
    public String getTaskID() {
        return "com.ibm.director.im.console.tasks.StartWorkloadDialogTask";
    }

    /** {@inheritDoc} */
    @Override
    public String getTitle(Locale loc) {
        return ImageConsoleStringFetcher.getString("Start");
    }

    /** {@inheritDoc} */
    @Override
    public boolean isMultiTargeted() {
        // Lets the user act on several selected workloads at once.
        return true;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isHidden() {
        return false;
    }

    @Override
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        return ImageConsoleStringFetcher.getString("StartWorkloadTitle");
    }
    
    @Override
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {
        // A new dialog is built on every call; mode 0 is the start variant, while the stop task
        // passes 1 and the suspend task passes 2.
        WorkloadMgmtDialog dialog = new WorkloadMgmtDialog(0);
        return dialog.buildDialog(context);
    }
    
    @Override 
    public String getPermissionId() {
        // The permission ID is the same fully qualified string as the task ID.
        return getTaskID();
    }
    
    @Override 
    public String getCategory() {
        return "GeneralPermission";
    }
}
