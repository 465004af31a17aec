/*
 * Defines the hidden dialog task that opens the page for adding a mini disk row. The metadata
 * methods return constants: localized strings by key, the ID "MINI_DISK_ADD_ROW", a UI weight of
 * 75, and null for the chooser description and target criteria. When the dialog is built,
 * getDialog resets the mini disk add/edit page bean, the same bean the mini disk edit task resets,
 * and returns a panel pointing at the add JSP.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployAddEditMiniDiskPageBean;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * The ImageDeployMiniDiskAddRowTask class in the Image Management console
 * package com.ibm.director.im.console.tasks defines the methods
 * used to execute the ImageDeployMiniDiskAddRowTask, a hidden UI dialog task
 * created to add a mini disk table row of the image deploy wizard.
 * 
 */
@Copyright("\n"
		+ "\n"
		+ "Licensed Materials - Property of IBM\n"
		+ "\n"
		+ "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n"
		+ "\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "IBM Corp.\n" 
		+ "\n" 
		+ "\n")
public class ImageDeployMiniDiskAddRowTask extends DefaultDialogTask implements	IMessageDialogListener {

	public String getContextChooserDescription(Locale locale) {
		return null;
	}

	/**
	 * The description is fetched by key alone; the locale parameter is not used.
	 */
	public String getDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("AddMiniDiskDescription");
	}

	public ResourceListCriteria getTargetSpec() {
		return null;
	}

	public int getUIWeight() {
		return 75;
	}

	@Override
	public String getTaskID() {
		return "MINI_DISK_ADD_ROW";
	}

	public String getTitle(Locale locale) {
		return ImageConsoleStringFetcher.getString("Add");
	}

	/**
	 * The bean is reset before the panel is returned, so the add page opens from the reset state
	 * rather than with values left by an earlier edit dialog.
	 */
	protected UIComponent getDialog(IUserInterfaceActivationContext context) {
		TaskLaunchPanel panel;
		panel = new TaskLaunchPanel();
		panel.setJspFilename("/jsp/wizards/imageDeploy/AddEdit/imageDeployAddMiniDiskPage.jsp");
		ImageDeployAddEditMiniDiskPageBean.getInstance().reset();
		return panel;
	}

	/**
	 * Returns false for every button code; no action follows.
	 */
	public boolean buttonPressed(int button) {
		return false;
	}

	protected String getDialogTitle(IUserInterfaceActivationContext context) {
		return ImageConsoleStringFetcher.getString("AddMiniDiskTitle");
	}

	public boolean isHidden() {
		return true;
	}

	/**
	 * Returns false, so the task stays out of the task map, matching isHidden returning true.
	 */
	public boolean isTaskMapEntry() {
		return false;
	}

}
