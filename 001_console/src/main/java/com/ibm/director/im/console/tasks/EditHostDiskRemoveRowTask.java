package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.tabbedPanel.editHost.EditHostDiskPageBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.ButtonDescriptor;
import com.ibm.usmi.console.widgets.dialog.CancelButtonDescriptor;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.dialog.MessageDialog;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;

/**
 * Hidden confirmation dialog for removing a disk row from the edit-host disk page. It is built in
 * code rather than from a JSP, and the removal itself is done by EditHostDiskPageBean.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditHostDiskRemoveRowTask extends DefaultDialogTask implements IMessageDialogListener
{
    public static final String TASK_ID = EditHostDiskRemoveRowTask.class.getName();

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
    public String getDescription(Locale arg0)
    {
        return ImageConsoleStringFetcher.getString("RemoveDiskDescription");
    }

    /****************************************************************************************
     * Returns the list of resource types operated on by this task.
     */
    public ResourceListCriteria getTargetSpec()
    {
        // This task is always launched from its parent
        return null;
    }

    /****************************************************************************************
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#getUIWeight()
     */
    public int getUIWeight()
    {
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
         return ImageConsoleStringFetcher.getString("Delete_Button");
    }

    /****************************************************************************************
     * @param ctx - IUserInterfaceActivationContext
     * @return UIComponent
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext ctx)
    {
        HtmlPanelGrid panelGrid = new HtmlPanelGrid();
        // JSF component IDs must be unique within their naming container. Keep this ID and the
        // inner grid's ID distinct.
        panelGrid.setId("removePanelGrid");
        panelGrid.setStyleClass("panelGrid");
        panelGrid.setColumns(1);
        // The single-column outer grid holds just the message dialog's component.
        panelGrid.getChildren().add(getConfirmationDialog());
        return panelGrid;
    }

    /****************************************************************************************
     * @return UIComponent
     */
    private UIComponent getConfirmationDialog()
    {
        // The order in which buttons are added fixes the index passed to buttonPressed: OK is 0
        // and Cancel is 1. Reordering them would swap removing the disk and closing the dialog.
        List <ButtonDescriptor> buttons = new ArrayList<ButtonDescriptor>();

        EditHostDiskPageBean bean = EditHostDiskPageBean.getInstance();

        // The message is read from the page bean when the dialog is built. It shows whatever
        // remove text the bean holds at that moment.
        String msg = bean.getRemoveText();

        // The note uses ImageLocale.current(), while getTitle and getDescription look up their
        // keys without a locale.
        String note = ImageConsoleStringFetcher.getString("RemoveDiskNote", ImageLocale.current());

        // This panel grid is the body of the confirmation message dialog
        HtmlPanelGrid deleteDiskPanelGrid = new HtmlPanelGrid();
        deleteDiskPanelGrid.setStyleClass("panelGrid");
        deleteDiskPanelGrid.setId("DeleteDiskMessageGrid");
        deleteDiskPanelGrid.setColumns(1);
        // Cell spacing and padding are HTML attribute values, so they are passed as strings. The
        // padding of 5 separates the message line from the note line.
        deleteDiskPanelGrid.setCellspacing("0");
        deleteDiskPanelGrid.setCellpadding("5");

        HtmlOutputText text = new HtmlOutputText();
        text.setStyleClass("outputText");
        text.setId("removeMsg");
        text.setValue(msg);
        deleteDiskPanelGrid.getChildren().add(text);

        HtmlOutputText text2 = new HtmlOutputText();
        text2.setStyleClass("outputText");
        text2.setId("removeNote");
        text2.setValue(note);
        deleteDiskPanelGrid.getChildren().add(text2);

        // setup buttons for the confirmation dialog
        buttons.add(new ButtonDescriptor(ImageConsoleStringFetcher.getString("OK", ImageLocale.current()), false, true, false));
        buttons.add(new CancelButtonDescriptor(ImageConsoleStringFetcher.getString("Cancel", ImageLocale.current()), true, true));

        // create the confirmation dialog and return
        MessageDialog msgDialog = new MessageDialog(deleteDiskPanelGrid, buttons, this);
        // The dialog was created with this task as its listener, so its button clicks arrive in
        // buttonPressed.
        return msgDialog.getUIComponent();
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
        // Index 0 is OK and removes the disk through the page bean. Every other index goes to
        // doClose, but only 0 and 1 make the method return true. Any other index still calls
        // doClose yet returns false.
        if (buttonId == 0)
        {
            // ok was pressed so remove the disk
            EditHostDiskPageBean.getInstance().doRemove();
        }
        else
        {
            // Cancel hides the dialog directly through the navigation GUI service, as well as
            // returning true below.
            doClose();
        }

        // if either button used close the dialog
        return buttonId == 0 || buttonId == 1;
    }

    /****************************************************************************************
     * Closes the dialog by hiding it on the nav model
     */
    public void doClose()
    {
        // Locks on this task instance, so close calls on the same instance do not overlap.
        synchronized (this)
        {
            // The service is fetched from the current thread's context under the interface's class
            // name. Call this on a thread whose context holds that attribute; if it comes back
            // null, hideDialog throws a NullPointerException.
            INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
            guiService.hideDialog();
        }
    }

    /****************************************************************************************
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialogTitle(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
     * @param ctx - an IUserInterfaceActivationContext
     * @return the title for the dialog
     */
    protected String getDialogTitle(IUserInterfaceActivationContext ctx)
    {
        // The dialog title has its own key, separate from the task title (Delete_Button) and from
        // the description.
        return ImageConsoleStringFetcher.getString("RemoveDiskTitle");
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
        return true;
    }

    /****************************************************************************************
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ITaskMapEntry#isTaskMapEntry()
     */
    public boolean isTaskMapEntry()
    {
        return false;
    }
}
