/*
 * Dialog task for deleting workloads. Its criteria come from the workload service, limited to a
 * fixed set of node types, and its dialog is the workload management dialog opened in a fixed
 * mode. The criteria live in a static field, so they are fetched once and then shared by every
 * instance of this class. The task ID is derived from the class name and doubles as the permission
 * ID.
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
 * Delete workload task dialog.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DeleteWorkloadDialogTask extends DefaultDialogTask
{

    /************************************************************************
     * DATA MEMBERS
     ************************************************************************/

    private static ResourceListCriteria m_targSpec = null;

    /************************************************************************
     * METHODS
     ************************************************************************/

    public String getContextChooserDescription(Locale loc)
    {
    	// Returns null rather than a chooser description.
    	return null;
    }

    public String getDescription(Locale loc)
    {
    	// The locale argument is ignored.
    	return ImageConsoleStringFetcher.getString("DeleteWorkloadTaskDescription");
    }

    public ResourceListCriteria getTargetSpec()
    {
		if (Logger.isEnterExitLoggable())Logger.entering();

		// The check is against the static field, so after one successful fetch every instance
		// reuses the same criteria. A null result triggers a fresh fetch on the next call.
		if (m_targSpec == null){
			try {
				IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
				// Node types whose workloads can be deleted
				int TYPES[] = { 5, 8, 17, 0, 22, 24 }; 
				// The node-type array and the current-locale environment are both handed to the
				// service, which builds the criteria.
				m_targSpec = Activator.getWorkloadService().getWorkloadCriteria(TYPES, env);
				// Non-displayable resources are excluded only when the service returned criteria.
				if (m_targSpec != null){
					m_targSpec.setExcludeNonDisplayable(true);
				}
			}
			catch(WorkloadException we) {
				// A WorkloadException is logged and swallowed. The assignment never completed, so
				// the field stays null and a later call retries.
				Logger.throwing(we);
			}
		}

		if (Logger.isEnterExitLoggable())Logger.exiting(m_targSpec);
		return m_targSpec;
    }


    @Override
    public String getTaskID()
    {
    	// This is the fully qualified class name, so renaming or moving the class changes both the
    	// task ID and the permission ID.
    	return DeleteWorkloadDialogTask.class.getName();
    }

    public String getTitle(Locale loc)
    {
    	// The task title key differs from the dialog title key used in getDialogTitle.
    	return ImageConsoleStringFetcher.getString("DeleteWorkloadContextMenu");
    }

    /**
     * @see com.ibm.usmi.services.task.ITaskDisplayInfo#isMultiTargeted()
     */
    public boolean isMultiTargeted()
    {
    	return false;
    }

    /*
     * @see com.ibm.usmi.services.task.ITaskDisplayInfo#isHidden()
     */
    public boolean isHidden()
    {
    	return false;
    }

    public String getCategory()
    {
        // This category differs from the other deletion tasks, which use GeneralPermission.
        return "AvailabilityRootMenu";
    }

	protected String getDialogTitle(IUserInterfaceActivationContext context) {
		return ImageConsoleStringFetcher.getString("DeleteWorkloadTitle");
	}

	protected UIComponent getDialog(IUserInterfaceActivationContext context) {
		// 4 selects the delete mode of the workload dialog
		WorkloadMgmtDialog dialog = new WorkloadMgmtDialog(4);
		// No target check happens here. The context, null or not, goes straight to buildDialog.
		return dialog.buildDialog(context);
	}

	@Override
	public String getPermissionId() {
		return getTaskID();
	}
}
