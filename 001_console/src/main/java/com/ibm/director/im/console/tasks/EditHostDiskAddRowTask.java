/*
 * Opens the shared new-disk dialog from the host-editing disk table, reusing the parent task's
 * dialog with its own ID, title and description. After the parent builds the component, it clears
 * the singleton CreateNewDiskDialogBean and fixes its container type at 4, where
 * EditDiskDialogTask copies that type from the virtual-server disk page bean.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.dialog.disks.CreateNewDiskDialogBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * creates a new disk task
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditHostDiskAddRowTask extends CreateNewDiskDialogTask {

    /**
     * Built from the class name, so the ID follows the class if it is renamed or moved.
     */
    public static final String TASK_ID = EditHostDiskAddRowTask.class.getName();

    /**
     * @see com.ibm.usmi.console.taskservices.ITask#getTaskID()
     */
    @Override
    public String getTaskID() {
        return TASK_ID;
    }

    /**
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#getTitle(java.util.Locale)
     */
    @Override
    public String getTitle(Locale locale) {
        // Shares its title key with EditHostStorageAddRowTask.
        return ImageConsoleStringFetcher.getString("CreateStoragePoolButton"); 
    }

    /**
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#getDescription(java.util.Locale)
     */
    @Override
    public String getDescription(Locale arg0) {
        return ImageConsoleStringFetcher.getString("CreateDiskDescription");
    }

    /**
     *  @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialog(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
     *  
     */
    @Override
    protected UIComponent getDialog(IUserInterfaceActivationContext ctx)
    {
        UIComponent retValue = super.getDialog(ctx);
        
        // reset the values of the bean
        CreateNewDiskDialogBean bean = CreateNewDiskDialogBean.getInstance();
        // Runs after super.getDialog, so any bean values the parent set during that call are
        // cleared here.
        bean.reset();
        // Set after reset so the reset cannot wipe it.
        bean.setContainerType(4);
        
        return retValue;
    } 
}
