/*
 * Hidden dialog task that opens the migration page for editing one row of network details. When
 * the dialog is requested, getDialog builds a TaskLaunchPanel pointing at the migrate edit JSP and
 * resets a shared page bean singleton. The other methods return a fixed id, localized strings and
 * flags that keep the task off menus and the task map.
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

@Copyright(value =
     "\n\nLicensed Materials - Property of IBM" +
     "\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved." +
     "\n\nUS Government Users Restricted Rights - Use, duplication or" +
     "\ndisclosure restricted by GSA ADP Schedule Contract with" +
     "\nIBM Corp." +
     "\n\n\n")
public class MigrateEditNetworkDetailsTask extends DefaultDialogTask implements IMessageDialogListener {

    /**
     * The id is a fixed string rather than the class name the storage tasks use, so renaming the
     * class leaves it unchanged.
     */
    public static final String TASK_ID = "MIGRATE_NETWORK_DETAILS_EDIT_ROW";

    @Override
    public String getContextChooserDescription( Locale locale ) {
        return null;
    }

    @Override
    public String getDescription( Locale locale ) {
        return ImageConsoleStringFetcher.getString( "MigrateEditNetworkDetailsTaskDescription" );
    }

    @Override
    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    @Override
    public int getUIWeight() {
        // Weight 75, matching the other dialog tasks in this package.
        return 75;
    }

    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    @Override
    public String getTitle( Locale locale ) {
        // The task title is the generic Edit string. The dialog title below uses its own key.
        return ImageConsoleStringFetcher.getString( "Edit" );
    }

    @Override
    protected UIComponent getDialog( IUserInterfaceActivationContext activationContext ) {
        TaskLaunchPanel panel = new TaskLaunchPanel();
        panel.setJspFilename( "/jsp/wizards/migrate/migrateEditNetworkDetailsPage.jsp" );
        // Resets the ImageDeployAddEditMiniDiskPageBean singleton on each opening. Unlike the
        // storage tasks, no preprocessing call follows the reset.
        ImageDeployAddEditMiniDiskPageBean.getInstance().reset();
        return panel;
    }

    @Override
    public boolean buttonPressed( int buttonPressed ) {
        // Returns false for every button value and does no other work.
        return false;
    }

    @Override
    protected String getDialogTitle( IUserInterfaceActivationContext activationContext ) {
        return ImageConsoleStringFetcher.getString( "MigrateEditNetworkDetailsTaskTitle" );
    }

    @Override
    public boolean isHidden() {
        return true;
    }

    @Override
    public boolean isTaskMapEntry() {
        return false;
    }

}
