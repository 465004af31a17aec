package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.dialog.editHost.AddEditStoragePoolDialogBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * Hidden dialog task that opens the add-storage-pool JSP from the edit-host page. It shares
 * AddEditStoragePoolDialogBean with the edit-row and remove-row tasks.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditHostStorageAddRowTask extends DefaultDialogTask implements IMessageDialogListener
{
    // ID for this task
    private static final String TASK_ID = EditHostStorageAddRowTask.class.getName();

    /****************************************************************************************
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#getContextChooserDescription(java.util.Locale)
     */
    public String getContextChooserDescription(Locale arg0)
    {
        return null;
    }

    /****************************************************************************************
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#getDescription(java.util.Locale)
     */
    public String getDescription(Locale locale)
    {
        // The description, task title and dialog title each use a different key.
        return ImageConsoleStringFetcher.getString("CreateStoragePoolDescription");
    }

    /****************************************************************************************
     * Returns the list of resource types operated on by this task.
     */
    public ResourceListCriteria getTargetSpec()
    {
        // This task is always launched from its parent, so we don't
        // need to be able to resolve the task back to any specific target.
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#getUIWeight()
     */
    public int getUIWeight()
    {
        // Same UI weight as the sibling edit-host row tasks.
        return 75;
    }

    /****************************************************************************************
     * Returns the task ID.
     */
    public String getTaskID()
    {
        return TASK_ID;
    }

    /****************************************************************************************
     * Returns the title of this task.
     *
     * @param locale - the Locale to use
     * @return - returns the title of this task for the given Locale
     */
    public String getTitle(Locale locale)
    {
        // This key is the button label. The dialog heading comes from getDialogTitle instead.
        return ImageConsoleStringFetcher.getString("CreateStoragePoolButton");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialog(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext context)
    {
        TaskLaunchPanel panelToRender = new TaskLaunchPanel();
        String fileName = "/jsp/dialog/editHost/addStoragePoolPage.jsp";
        // Only the file name is set here. The JSP reads the shared bean when it renders.
        panelToRender.setJspFilename(fileName);
        // call reset on the bean to ensure it does not contain old state data.
        AddEditStoragePoolDialogBean bean = AddEditStoragePoolDialogBean.getInstance();
        // The reset runs every time the dialog is built, including after a cancelled opening, so
        // the add page never starts with values left over from an edit or remove.
        bean.reset();
        return panelToRender;
    }

    /****************************************************************************************
     * This method is invoked when a button is pressed. If and only if this method returns
     * true, the dialog will be hidden.
     *
     * @param buttonId - the index of the button pressed in the list of buttons.
     * @return boolean - true if the dialog should be hidden, false otherwise.
     */
    public boolean buttonPressed(int buttonId)
    {
        // no op
        return false;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialogTitle(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
     */
    protected String getDialogTitle(IUserInterfaceActivationContext context)
    {
        // A separate key from getTitle, so the dialog heading can differ from the button label.
        return ImageConsoleStringFetcher.getString("CreateStoragePoolDialogTitle");
    }

    /**********************************************************************************
     * mark as "hidden", so that the task can only be invoked from a parent task.
     * <pre>
     * {@inheritDoc}
     * </pre>
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#isHidden()
     */
    public boolean isHidden()
    {
        // Hidden from the navigation model. With getTargetSpec returning null, it can be opened
        // only from its parent.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ITaskMapEntry#isTaskMapEntry()
     */
    public boolean isTaskMapEntry()
    {
        // Kept out of the task map as well as the navigation model.
        return false;
    }
}
