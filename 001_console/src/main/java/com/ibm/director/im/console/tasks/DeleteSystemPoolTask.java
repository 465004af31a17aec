/*
 * Dialog task that deletes system pools. Its targets are selected by criteria built locally
 * instead of being fetched from a service, and the dialog receives the whole list of selected
 * targets. getTargetSpec builds the criteria on first use and keeps them in an instance field for
 * later calls. The class returns itself as its own display info, is not multi-targeted and stays
 * out of the task map. Most text lookups pass the caller's locale; only the dialog title lookup
 * omits it.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.dialog.delete.DeleteSystemPoolDialog;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITaskDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;
import java.util.Locale;

import javax.faces.component.UIComponent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DeleteSystemPoolTask extends DefaultDialogTask
{

	/* The System Pool Task
	 * ====================
	 */

	/**
	 * The task ID of the Delete System Pool task.
	 */
	private static final String TASK_ID = "com.ibm.director.im.console.tasks.DeleteSystemPoolTask";

	/**
	 * The criteria selecting the system pools.
	 */
	private ResourceListCriteria targetSpec = null;

	/* Methods
	 * ============
	 */

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getContextChooserDescription(java.util.Locale)
	 */
	public String getContextChooserDescription( Locale locale) {
		// The chooser description and the description share one key, and both pass the caller's
		// locale through.
		return ImageConsoleStringFetcher.getString("DELETE_TASK_DESCRIPTION", locale);
	}

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getDescription(java.util.Locale)
	 */
	public String getDescription( Locale locale) {
		return ImageConsoleStringFetcher.getString("DELETE_TASK_DESCRIPTION", locale);
	}

	/**
	 * @see com.ibm.usmi.services.task.ITask#getTargetSpec()
	 */
	public ResourceListCriteria getTargetSpec() {
		if (Logger.isEnterExitLoggable())Logger.entering();

		/* Initialize the System Pool list criteria.
		 */
		if (targetSpec == null) {
			targetSpec = new ResourceListCriteria();
			// Only SystemPool resources whose SystemType property equals 0 match. Non-displayable
			// ones are excluded two lines below.
			final ResourceFilter rf = new ResourceFilter("SystemPool", null, "SystemType=0");
			targetSpec.addResourceFilter(rf);
			targetSpec.setExcludeNonDisplayable(true);
		}

		if (Logger.isEnterExitLoggable())Logger.exiting(targetSpec);
		return targetSpec;
	}

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getTaskID()
	 */
	@Override
	public String getTaskID() {
		return TASK_ID;
	}

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getTitle(java.util.Locale)
	 */
	public String getTitle( Locale locale) {
		return ImageConsoleStringFetcher.getString("DELETE_TASK_TITLE", locale);
	}

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#getDisplayInfo()
	 */
	public ITaskDisplayInfo getDisplayInfo() {
		// Returning this works because the class itself supplies the display methods: title,
		// descriptions and the flags below.
		return this;
	}

	/**
	 * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialogTitle(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
	 */
	protected String getDialogTitle(IUserInterfaceActivationContext context) {
		// Same key as getTitle, but looked up without a locale argument.
		return ImageConsoleStringFetcher.getString("DELETE_TASK_TITLE");
	}

	/**
	 * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialog(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
	 */
	protected UIComponent getDialog(IUserInterfaceActivationContext context) {
		UIComponent component = null;

		if (context != null) {
			List<IManageableElement> targets = context.getTargets();
			// Any non-empty target list is handed whole to the dialog. A null context, a null list
			// or an empty list gives a null component.
			if (targets != null && !targets.isEmpty()) {
				DeleteSystemPoolDialog dialog = new DeleteSystemPoolDialog(targets);
				// This dialog builds its component from the target list given to its constructor,
				// so the context is not passed on.
				component = dialog.getDialog();
			}
		}
		return component;
	}

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#isTargeted()
	 */
	public int isTargeted() {
		return 1;
	}

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#isMultiTargeted()
	 */
	public boolean isMultiTargeted() {
		return false;
	}

	/**
	 * @see com.ibm.usmi.services.task.ITaskDisplayInfo#isTaskMapEntry()
	 */
	public boolean isTaskMapEntry() {
		// Keeps the task out of the task map.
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
		// The permission ID follows getTaskID, so the two always agree.
		return getTaskID();
	}

	public String getCategory() {
		// Same category string as the repository deletion task.
		return "GeneralPermission";
	}
}
