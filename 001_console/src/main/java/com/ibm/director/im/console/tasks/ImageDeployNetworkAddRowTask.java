package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployAddEditNetworkPageBean;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * The task that is displayed in the dialog when adding a row from the
 * network page in the deploy image wizard.
 * 
 */
@Copyright(
"\n\nLicensed Materials - Property of Example Vendor\n\n" +
"(C) Copyright Example Vendor 2009, 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Example Vendor\n\n\n"
)
public class ImageDeployNetworkAddRowTask extends DefaultDialogTask
implements IMessageDialogListener
{
	/**
     * Returns a short valid task 'group' description.
     * 
     * @param locale User locale
     * @return null
     */
    public String getContextChooserDescription(Locale locale) {
        // No group description is given; callers always get null for any locale.
        return null;
    }
    
    /**
     * Returns a short valid Task Description that identifies 
     * the action taken by this Task.
     * 
     * @param locale User locale
     * @return string value of task description
     */
    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("AddNetworkDescription");
    }

    /**
     * Returns the target resources for which this task is running.
     * 
     * @return null
     */
    public ResourceListCriteria getTargetSpec() {
        return null;
    }
    
    /**
     * Returns the user interface weight level of this task.
     * 
     * @return weight value
     */
    public int getUIWeight() {
        return 75;
    }
    
    /**
     * Returns the unique task ID that identifies this task.
     *
     * @return string value of task ID
     */
    @Override
    public String getTaskID() {
        // Task ID string; code that looks this task up by ID must use exactly this value.
        return "NETWORK_ADD_ROW";
    }
    
    /**
     * Returns the task name.
     * 
     * @param locale User locale
     * @return string value of task name
     */
    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("Add");
    }
    /**
     * Builds the dialog body as a panel that renders the add network JSP. The context argument is
     * not read.
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext fContext) {
        TaskLaunchPanel panel = new TaskLaunchPanel();  
         panel.setJspFilename("/jsp/wizards/imageDeploy/AddEdit/imageDeployAddNetworkPage.jsp");
        // Resets the add/edit network page bean on every open, so a new row starts from the reset
        // state. The same bean is also reset by the edit and remove network tasks.
        ImageDeployAddEditNetworkPageBean.getInstance().reset();

        return panel;
    }
    /**
     * Returns false for every button ID; no work is done here when a dialog button is pressed.
     */
    public boolean buttonPressed(int dialogButtonId) {
        return false;
    }
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        return ImageConsoleStringFetcher.getString("AddNetworkTitle");
    }
    /**
     * Always reported as hidden, and never as a task map entry.
     */
    public boolean isHidden() {
        return true;
    }
    public boolean isTaskMapEntry() {
        return false;
    }
}
