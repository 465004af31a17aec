/*
 * Registers a single-target console dialog task for deleting a repository. It supplies localized
 * title and description text and asks the image service for the criteria that select deletable
 * repositories. It then builds the delete dialog for the chosen target. The target criteria are
 * fetched lazily and cached in an instance field; while the image service is unavailable, each
 * call logs the problem and leaves the cache empty, so the lookup is retried on the next call. The
 * task ID doubles as the permission ID.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.dialog.delete.DeleteRepositoryDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;
import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * This task deletes repositories.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DeleteRepositoryDialogTask extends DefaultDialogTask
{

	/* Data Members
	 * ============
	 */

	private ResourceListCriteria m_targetSpec        = null;

	/* Public Constants
	 * ================
	 */

	public static final String TASK_ID = "com.ibm.director.im.console.tasks.DeleteRepositoryDialogTask";

	/* Methods
	 * =======
	 */

	/**
	 * @see com.ibm.usmi.services.widgettask.IWidgetTaskDisplayInfo#getTitle(java.util.Locale)
	 */
	public String getTitle( Locale loc) {
		// The locale argument is not used. This key is also used by getDialogTitle, so the task
		// title and dialog title always match.
		return ImageConsoleStringFetcher.getString("DeleteRepositoryTaskTitle"); 
	}

	/**
	 * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialogTitle(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
	 */
	protected String getDialogTitle(IUserInterfaceActivationContext context) {
		return ImageConsoleStringFetcher.getString("DeleteRepositoryTaskTitle");
	}

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getContextChooserDescription(java.util.Locale)
	 */
	public String getContextChooserDescription( Locale loc) {
		// The chooser description and the plain description share one resource key, and both
		// ignore the locale argument.
		return ImageConsoleStringFetcher.getString("DeleteRepositoryTaskDescription"); 
	}

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getDescription(java.util.Locale)
	 */
	public String getDescription( Locale loc) {
		return ImageConsoleStringFetcher.getString("DeleteRepositoryTaskDescription"); 
	}

	/**
	 * @see com.ibm.usmi.services.task.ITask#getTargetSpec()
	 */
	public ResourceListCriteria getTargetSpec() {
		if (Logger.isEnterExitLoggable())Logger.entering();
		
		if (Activator.getIMService() != null) {

			try {
				// The criteria are cached only once the service returns non-null. A null result
				// leaves the field null, so later calls ask the service again.
				if (m_targetSpec == null) {
					IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
					m_targetSpec = Activator.getIMService().getDeletableRepositoryCriteria(env);
				}
			} catch (Exception e) {
				// Any exception from the service is logged and swallowed, so the method returns
				// whatever is cached, possibly null.
				Logger.throwing(e);
			}
		} else {
			// No fetch happens without the service, but criteria cached by an earlier call are
			// still returned below.
			Logger.severe("Image Service is not available yet.");
		}

		if (Logger.isEnterExitLoggable())Logger.exiting(m_targetSpec);
		return m_targetSpec;
	}

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getTaskID()
	 */
	@Override
	public String getTaskID() {
		return TASK_ID;
	}

	/**
	 * @see DefaultDialogTask#getDialog(IUserInterfaceActivationContext)
	 */
	protected UIComponent getDialog(IUserInterfaceActivationContext context) {
		UIComponent component = null;

		if (context != null) {
			List<IManageableElement> targets = context.getTargets();
			// Exactly one target is required. Zero or several targets leave component null, and
			// null is returned.
			if (targets != null && (targets.size() == 1)) {
				DeleteRepositoryDialog dialog = new DeleteRepositoryDialog(targets.get(0));
				component = dialog.getDialog(context);
			}
		}
		return component;
	}

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#isMultiTargeted()
	 */
	public boolean isMultiTargeted() {
		return false;
	}

	/*
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#isHidden()
	 */
	public boolean isHidden() {
		return false;
	}

	@Override
	public String getPermissionId() {
		// The permission ID follows getTaskID, so changing the task ID also changes the permission
		// checked.
		return getTaskID();
	}

	
	public String getCategory() {
		return "GeneralPermission";
	}
}
