package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.dialog.disks.CreateNewDiskDialogBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerDiskPageBean;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * Hidden dialog task that shows the shared create-new-disk JSP under the edit-disk title. It reads
 * the bean returned by CreateNewDiskDialogBean.getInstance() without resetting it, so the dialog
 * shows whatever values that bean already holds.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditDiskDialogTask extends DefaultDialogTask implements IMessageDialogListener
{
    /**
     * This ID is the fully qualified class name typed as a literal. If the class is renamed or
     * moved, the string does not follow and must be changed by hand.
     */
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.EditDiskDialogTask";

    /****************************************************************************************
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#getUIWeight()
     */
    public int getUIWeight()
    {
        return 75;
    }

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
        // The description is the title, so both come from the EDIT_DISK_PAGE_TITLE key.
        return getTitle(locale);
    }

    /****************************************************************************************
     * Returns the list of resource types operated on by this task.
     */
    public ResourceListCriteria getTargetSpec()
    {
        return null;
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
    		   // The locale argument is not passed on. This uses the same key as getDialogTitle,
    		   // so the task title and the dialog title read the same.
    		   return ImageConsoleStringFetcher.getString("EDIT_DISK_PAGE_TITLE");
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

    /****************************************************************************************
     * @param ctx - IUserInterfaceActivationContext
     * @return UIComponent
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext ctx)
    {
        // Use a TaskLaunchPanel so we can use the page's existing .jsp
        TaskLaunchPanel panelToRender = new TaskLaunchPanel();
        String fileName = "/jsp/dialog/disks/createNewDiskDialog.jsp";
     		panelToRender.setJspFilename(fileName);
     		// No reset here, unlike the add-row task. The values already in the bean are kept for
     		// editing.
     		CreateNewDiskDialogBean createDiskBean = CreateNewDiskDialogBean.getInstance();
     		// The container type is copied from the create-virtual-server disk page bean, so the
     		// shared dialog works on the same container as that page. It is copied each time the
     		// dialog is built, so a later change on the page is picked up on the next opening.
     		createDiskBean.setContainerType(CreateVirtualServerDiskPageBean.getInstance().getContainerType());
        return panelToRender;
    }

    /****************************************************************************************
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ITaskMapEntry#isTaskMapEntry()
     */
    public boolean isTaskMapEntry()
    {
        return false;
    }

    /****************************************************************************************
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialogTitle(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
     * @param ctx - an IUserInterfaceActivationContext
     * @return the title for the dialog
     */
    protected String getDialogTitle(IUserInterfaceActivationContext ctx)
    {
        return ImageConsoleStringFetcher.getString("EDIT_DISK_PAGE_TITLE");
    }
    public boolean isHidden() {
        // Hidden from the navigation model. The task is opened from a parent task, which is why
        // getTargetSpec can return null.
        return true;
    } 
}
