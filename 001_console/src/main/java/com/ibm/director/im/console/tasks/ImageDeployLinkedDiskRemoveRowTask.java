/*
 * Defines the hidden dialog task that opens the page for removing a linked disk row. Its metadata
 * methods return fixed values: localized strings by key, the ID "LINKED_DISK_REMOVE_ROW", a UI
 * weight of 75, and null for the context chooser description and target criteria. getDialog resets
 * the linked disk add/edit page bean, which the add and edit linked disk tasks also use, and then
 * returns a panel for the remove JSP.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployAddEditLinkedDiskPageBean;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * The ImageDeployLinkedDiskRemoveRowTask class in the Image Management console
 * package com.ibm.director.im.console.tasks defines the methods
 * used to execute the ImageDeployLinkedDiskRemoveRowTask, a hidden UI dialog
 * task created to remove a linked disk table row of the image deploy wizard.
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
public class ImageDeployLinkedDiskRemoveRowTask extends DefaultDialogTask	implements IMessageDialogListener {

	public String getContextChooserDescription(Locale locale) {
		return null;
	}

	public String getDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("RemoveLinkedDiskDescription");
	}

	/**
	 * Returns null, so the task names no target resources.
	 */
	public ResourceListCriteria getTargetSpec() {
		return null;
	}

	public int getUIWeight() {
		return 75;
	}

	@Override
	public String getTaskID() {
		return "LINKED_DISK_REMOVE_ROW";
	}

	public String getTitle(Locale locale) {
		return ImageConsoleStringFetcher.getString("Remove");
	}

	/**
	 * The reset runs before the panel is returned, so the remove page sees the reset bean rather
	 * than state left by an earlier add or edit dialog.
	 */
	protected UIComponent getDialog(IUserInterfaceActivationContext context) {
		TaskLaunchPanel panel;
		panel = new TaskLaunchPanel();
		panel.setJspFilename("/jsp/wizards/imageDeploy/AddEdit/imageDeployRemoveLinkedDiskPage.jsp");
		ImageDeployAddEditLinkedDiskPageBean.getInstance().reset();
		return panel;
	}

	/**
	 * Returns false unconditionally; the button code is ignored.
	 */
	public boolean buttonPressed(int button) {
		return false;
	}

	protected String getDialogTitle(IUserInterfaceActivationContext context) {
		return ImageConsoleStringFetcher.getString("RemoveLinkedDiskTitle");
	}

	/**
	 * Returns true, marking the task hidden; isTaskMapEntry returning false keeps it out of the
	 * task map as well.
	 */
	public boolean isHidden() {
		return true;
	}

	public boolean isTaskMapEntry() {
		return false;
	}

}
