/*
 * Hidden dialog task that shows the image-deploy storage pool page. When the dialog is requested,
 * getDialog builds a TaskLaunchPanel pointing at the page's JSP. It also prepares the shared
 * ImageDeployStoragePoolBean singleton, whose state the page works with. The other methods return
 * fixed ids, strings and flags.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployStoragePoolBean;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

@Copyright(value =
     "\n\nLicensed Materials - Property of IBM" +
     "\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved." +
     "\n\nUS Government Users Restricted Rights - Use, duplication or" +
     "\ndisclosure restricted by GSA ADP Schedule Contract with" +
     "\nIBM Corp." +
     "\n\n\n")
public class MapToStoragePoolTask extends DefaultDialogTask implements IMessageDialogListener {

    /**
     * Weight 75, the same value the other dialog tasks in this package return.
     */
    public int getUIWeight() {
        return 75;
    }

    @Override
    public String getContextChooserDescription(Locale locale) {
        return null;
    }

    @Override
    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("AssignToStoragePoolDescription");
    }

    @Override
    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    @Override
    public String getTaskID() {
        // The id is the fully qualified class name, computed on each call.
        return MapToStoragePoolTask.class.getName();
    }

    @Override
    public String getTitle(Locale locale) {
        // Title and description are fetched by key without passing the locale argument.
        return ImageConsoleStringFetcher.getString("AssignToStoragePool");
    }

    @Override
    public boolean buttonPressed(int returnedVal) {
        // Returns false for every button value and does no other work.
        return false;
    }

    @Override
    protected UIComponent getDialog(IUserInterfaceActivationContext activationContext) {
        TaskLaunchPanel panel = new TaskLaunchPanel();
        panel.setJspFilename( "/jsp/wizards/imageDeploy/imageDeployStoragePoolPage.jsp" );
        // The bean is a singleton reused across openings, so reset runs before
        // performPreProcessing. Without the reset, values from an earlier opening would stay in
        // the page.
        ImageDeployStoragePoolBean.getInstance().reset();
        ImageDeployStoragePoolBean.getInstance().performPreProcessing();
        return panel;
    }

    @Override
    public boolean isTaskMapEntry() {
        return false;
    }

    @Override
    protected String getDialogTitle(IUserInterfaceActivationContext activationContext) {
        // The dialog title has its own string key, separate from the task title key.
        return ImageConsoleStringFetcher.getString( "AssignToStoragePoolTaskTitle" );
    }

    @Override
    public boolean isHidden() {
        return true;
    }

}
