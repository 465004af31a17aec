/*
 * Builds the hidden dialog task for editing a row of the advanced processor table. Its metadata
 * methods return fixed localized strings, a constant task ID, a UI weight of 75, and flags that
 * keep the task hidden and out of the task map. When the dialog opens, getDialog resets the
 * add/edit processor page bean and returns a panel that loads the edit JSP. getDialogTitle reads
 * the processor type selected in a different bean, the table page bean. That selection must be in
 * place before the title is built, or the title is formatted with whatever that bean currently
 * holds.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployAddEditAdvancedProcessorsPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployAdvancedProcessorsPageBean;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * The ImageDeployAdvancedProcessorsEditRowTask class in the Image Management
 * console package
 * com.ibm.director.im.console.tasks defines the methods used to
 * execute the ImageDeployAdvancedProcessorsEditRowTask, a hidden
 * UI dialog task created to edit the advanced processor table row of the
 * image deploy wizard.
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
public class ImageDeployAdvancedProcessorsEditRowTask extends 
		DefaultDialogTask implements IMessageDialogListener {

    /**
     * Returns null, so this task supplies no context chooser description.
     */
    public String getContextChooserDescription(Locale locale) {
        return null;
    }

    /**
     * The locale argument is not passed on; the string fetcher is called with the key alone.
     */
    public String getDescription(Locale locale) {
    	return ImageConsoleStringFetcher.getString("EditAdvancedProcessorDescription");
    }

    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    public int getUIWeight() {
        return 75;
    }
    
    @Override
    public String getTaskID() {
        return "ADVANCED_PROCESSORS_EDIT_ROW";
    }

    public String getTitle(Locale locale) {
    	return ImageConsoleStringFetcher.getString("Edit");
    }

    /**
     * The add/edit bean is reset on each dialog build, before the panel is returned, so the edit
     * page starts from the reset state rather than from values left by an earlier dialog.
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {
    	TaskLaunchPanel panel;
    	panel = new TaskLaunchPanel();
    	panel.setJspFilename("/jsp/wizards/imageDeploy/AddEdit/imageDeployEditAdvancedProcessorPage.jsp");
    	ImageDeployAddEditAdvancedProcessorsPageBean.getInstance().reset();
    	return panel;
    }
    
    /**
     * Returns false for every button code; this listener callback does no button handling.
     */
    public boolean buttonPressed(int button) {
        return false;
    }

    // The title names the processor type selected in the table
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
    	ImageDeployAdvancedProcessorsPageBean bean = ImageDeployAdvancedProcessorsPageBean.getInstance();
    	String procType = bean.getSelectedProcessorType();
    	// The selected type is the only message parameter, so a selection of "shared" becomes
    	// parms[0] inside the EditProcessorTypeTaskTitle string. A null selection is passed
    	// through unchanged.
    	Object[] parms = {procType};
    	return ImageConsoleStringFetcher.getString("EditProcessorTypeTaskTitle", parms);
    }

    public boolean isHidden() {
    	return true;
    }

    public boolean isTaskMapEntry() {
        return false;
    }

}
