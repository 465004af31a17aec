/*
 * Provides a hidden dialog task that shows maintenance-mode plan details by loading a JSP into a
 * TaskLaunchPanel. It returns no target criteria and no context chooser description, and it is
 * kept out of the task map.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

@Copyright
("\n\nLicensed Materials - Property of Acme Systems\n\n" +
        "(C) Copyright Acme Systems 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Acme Systems.\n\n\n")

public class EnterMaintenanceModePlanDetailsTask extends DefaultDialogTask implements IMessageDialogListener {

	public int getUIWeight() {
		return 75;
	}

	public String getContextChooserDescription( Locale locale ) {
		return null;
	}

	public String getDescription( Locale locale ) {
		return ImageConsoleStringFetcher.getString("ViewDetailsDescription");
	
	}

	public ResourceListCriteria getTargetSpec() {
		return null;
	}

	@Override
	public String getTaskID() {
		return "com.ibm.director.im.console.tasks.EnterMaintenanceModePlanDetailsTask";
	}

	public String getTitle( Locale locale ) {
		return ImageConsoleStringFetcher.getString("ViewDetails");
	}

	// Returns false for every button ID; the shown code takes no action on any press.
	public boolean buttonPressed(int id) {
		return false;
	}

	protected UIComponent getDialog(IUserInterfaceActivationContext context) {
		// The panel is configured with the JSP that holds the details view and is returned as the
		// dialog content.
		TaskLaunchPanel panel = new TaskLaunchPanel();
		panel.setJspFilename("/jsp/common/EnterMaintenanceModePlanDetails.jsp"); //$NON-NLS-N$
		return panel;
	}

	public boolean isTaskMapEntry() { return false; }

	// Uses the same string key as getTitle, so the dialog heading matches the task title.
	protected String getDialogTitle( IUserInterfaceActivationContext context ) {
	    return ImageConsoleStringFetcher.getString("ViewDetails");
	}
	
	public boolean isHidden() { return true; }

}
