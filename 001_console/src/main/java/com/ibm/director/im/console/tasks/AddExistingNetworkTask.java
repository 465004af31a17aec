/*
 * Launches the add-network page as a hidden dialog, using the same pattern as the disk dialog
 * task. getDialog resets the shared ImageDeployAddEditNetworkPageBean singleton and returns a
 * TaskLaunchPanel that renders the image-deploy add-network JSP. The other overrides report a
 * fixed ID, weight and flags, and strings looked up by key.
 */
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
 * Task to launch the Add Existing Network dialog.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n"
        + "\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class AddExistingNetworkTask extends DefaultDialogTask implements IMessageDialogListener {
    
    /**
     * TASK_ID of this class
     */
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.AddExistingNetworkTask";
    
    @Override
    public int getUIWeight() {
        return 75;
    }
    
    @Override
    public String getContextChooserDescription(Locale locale) {
        return null;
    }

    @Override
    public String getDescription(Locale locale) {
        return getTitle(locale);
    }

    @Override
    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    /**
     * Ignores the locale argument and reads the button-label key through the getString overload
     * without a locale; getDescription reuses this result.
     */
    @Override
    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("ADD_EXISTING_NETWORK_BUTTON_LABEL");
    }

    /**
     * Any button ID yields false; no button handling happens here.
     */
    @Override
    public boolean buttonPressed(int buttonId) {
        return false;
    }

    @Override
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {
        // The bean is a shared singleton, so reset runs on every launch before the panel is
        // returned, giving the JSP a freshly reset bean.
        TaskLaunchPanel panel = new TaskLaunchPanel();
        panel.setJspFilename("/jsp/wizards/imageDeploy/AddEdit/imageDeployAddNetworkPage.jsp");
        ImageDeployAddEditNetworkPageBean.getInstance().reset();
        return panel;
    }

    @Override
    public boolean isTaskMapEntry() {
        return false;
    }

    /**
     * The dialog title comes from its own dialog-title key, distinct from the button-label key
     * that getTitle uses.
     */
    @Override
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        return ImageConsoleStringFetcher.getString("ADD_EXISTING_NETWORK_DIALOG_TITLE");
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
