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
 * Hidden dialog task that opens the remove-storage-pool JSP. It shares
 * AddEditStoragePoolDialogBean with the add-row and edit-row tasks.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditHostStorageRemoveRowTask extends DefaultDialogTask implements IMessageDialogListener
{
    // ID for this task
    private static final String TASK_ID = EditHostStorageRemoveRowTask.class.getName();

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
        return ImageConsoleStringFetcher.getString("RemoveStoragePoolDescription");
    }

    /****************************************************************************************
     * Returns the list of resource types operated on by this task.
     */
    public ResourceListCriteria getTargetSpec()
    {
        // This task is always launched from its parent.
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
        // Uses the same Delete_Button key as the disk remove-row task, so both remove buttons
        // share one label.
        return ImageConsoleStringFetcher.getString("Delete_Button");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialog(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext context)
    {
        TaskLaunchPanel panelToRender = new TaskLaunchPanel();
        String fileName = "/jsp/dialog/editHost/removeStoragePoolPage.jsp";
        // Confirmation is handled by the JSP, not by a MessageDialog built in code as in the disk
        // remove task.
        panelToRender.setJspFilename(fileName);
        // call reset on the bean to ensure it does not contain old state data.
        AddEditStoragePoolDialogBean bean = AddEditStoragePoolDialogBean.getInstance();
        // Reset when the dialog is built, so the remove page does not show values left by an
        // earlier add or edit of a pool.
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
        // Dialog heading key, separate from the button label.
        return ImageConsoleStringFetcher.getString("RemoveStoragePoolTitle");
    }

    /****************************************************************************************
     * mark as "hidden", so that the task can only be invoked from a parent task.
     * <pre>
     * {@inheritDoc}
     * </pre>
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#isHidden()
     */
    public boolean isHidden()
    {
        // Hidden from the navigation model. It is reached only from its parent, which is why it
        // has no target spec.
        return true;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ITaskMapEntry#isTaskMapEntry()
     */
    public boolean isTaskMapEntry()
    {
        // Kept out of the task map as well.
        return false;
    }
}
