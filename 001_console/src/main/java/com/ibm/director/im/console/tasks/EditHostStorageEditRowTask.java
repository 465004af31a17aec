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
 * Hidden dialog task that opens the edit-storage-pool JSP. It uses the same
 * AddEditStoragePoolDialogBean as the add-row and remove-row tasks.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditHostStorageEditRowTask extends DefaultDialogTask implements IMessageDialogListener
{
    // ID for this task
    private static final String TASK_ID = EditHostStorageEditRowTask.class.getName();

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
        // The description reuses the dialog title key, so the two always read the same.
        return ImageConsoleStringFetcher.getString("EditStoragePoolTitle");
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
        // The generic Edit key serves as the button label. The dialog heading comes from
        // getDialogTitle.
        return ImageConsoleStringFetcher.getString("Edit");
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialog(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext context)
    {
        TaskLaunchPanel panelToRender = new TaskLaunchPanel();
        String fileName = "/jsp/dialog/editHost/editStoragePoolPage.jsp";
        // The JSP differs from the add task's, but both read the same shared bean.
        panelToRender.setJspFilename(fileName);
        // call reset on the bean to ensure it does not contain old state data.
        AddEditStoragePoolDialogBean bean = AddEditStoragePoolDialogBean.getInstance();
        // This also resets the shared bean, so the edit page starts from the reset state, not from
        // values an earlier add or remove left behind. Whatever the page edits has to be loaded
        // after this point.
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
        // Same key as getDescription.
        return ImageConsoleStringFetcher.getString("EditStoragePoolTitle");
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
        // Hidden from the navigation model. It has no target spec, so it is reached only from its
        // parent.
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
