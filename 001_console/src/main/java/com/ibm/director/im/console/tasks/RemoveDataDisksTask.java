/*
 * Defines a hidden dialog task that asks the user to confirm removing data disks. The dialog text
 * comes from the shared ImageDeployDataDisksPageBean instance, and the task registers itself as
 * the dialog's button listener. Pressing OK hands the removal to that bean's doOK, while any other
 * button closes the dialog through the navigation GUI service taken from the thread context. The
 * task has no target spec, stays out of the task map, and ignores manageable-element events.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployDataDisksPageBean;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.ButtonDescriptor;
import com.ibm.usmi.console.widgets.dialog.CancelButtonDescriptor;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.dialog.MessageDialog;
import com.ibm.usmi.services.manageableelement.IManageableElementListener;
import com.ibm.usmi.services.manageableelement.ManageableElementEvent;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlPanelGrid;

/**
 * The task to remove a data disk.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RemoveDataDisksTask extends DefaultDialogTask implements
        IMessageDialogListener, IManageableElementListener {


    public RemoveDataDisksTask() {
        // do nothing
    }

    public int getUIWeight() {
      return 75;
    }

    public String getContextChooserDescription(Locale locale) {
        // No context chooser text is supplied.
        return null;
    }

    public String getDescription(Locale locale) {
        // The description reuses the localized title.
        return getTitle(locale);
    }

    public ResourceListCriteria getTargetSpec() {
        // No target spec, so the task is not offered against selected resources.
        return null;
    }

    @Override
    public String getTaskID() {
        return "com.ibm.director.im.console.tasks.RemoveDataDisksTask";
    }

    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("REMOVE_DATA_DISK_PAGE_TITLE", locale);
    }

    /**
     * Wraps the confirmation dialog in a one-column grid with the fixed id removePanelGrid.
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {

        HtmlPanelGrid panelGrid = new HtmlPanelGrid();
        panelGrid.setId("removePanelGrid");
        panelGrid.setStyleClass("panelGrid");
        panelGrid.setColumns(1);

        panelGrid.getChildren().add(getConfirmationDialog());

        return panelGrid;
    }

    /**
     * Buttons are added OK first and Cancel second, which gives OK index 0 and Cancel index 1 for
     * buttonPressed; passing this as the listener routes button presses back to this task.
     */
    private UIComponent getConfirmationDialog() {
        ImageDeployDataDisksPageBean bean =
                ImageDeployDataDisksPageBean.getInstance();

        // The prompt text is whatever the shared bean currently holds.
        String msg = bean.getRemoveText();

        List<ButtonDescriptor> buttons = new ArrayList<ButtonDescriptor>();

        buttons.add(new ButtonDescriptor(ImageConsoleStringFetcher
                .getString("OK", //$NON-NLS-1$
                        ImageLocale.current()), false, true, false));

        buttons.add(new CancelButtonDescriptor(ImageConsoleStringFetcher
                .getString("Cancel", //$NON-NLS-1$
                        ImageLocale.current()), true, true));

        MessageDialog dialog = new MessageDialog(msg, buttons, this);

        return dialog.getUIComponent();
    }

    // button 0 is OK, button 1 is Cancel
    public boolean buttonPressed(int buttonId) {
        // OK delegates to the bean's doOK; this branch does not call doClose.
        if (buttonId == 0) {
            ImageDeployDataDisksPageBean.getInstance().doOK();
        } else {
            // Every other id, including ids outside 0 and 1, closes the dialog.
            doClose();
        }
        // True only for the two known buttons; for example, id 2 still closes the dialog but
        // returns false.
        return buttonId == 0 || buttonId == 1;
    }

    public void doClose() {
        // Locks on this task instance so concurrent close calls on it are serialized; the GUI
        // service is looked up in the current thread's context attributes by its interface name.
        synchronized (this) {
            INavGuiService guiService = (INavGuiService)
                    ThreadContextService.getCurrent().getAttribute(
                INavGuiService.class.getName());
            guiService.hideDialog();
        }
    }

    public boolean isHidden() {
        return true;
    }

    public boolean isTaskMapEntry() {
      return false;
    }

    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        return ImageConsoleStringFetcher.getString("REMOVE_DATA_DISK_PAGE_TITLE", //$NON-NLS-1$
                ImageLocale.current());
    }

    /**
     * Element create, delete and property-change events are received but ignored.
     */
    public void manageableElementCreated(ManageableElementEvent event) {
    }

    public void manageableElementDeleted(ManageableElementEvent event) {
    }

    public void manageableElementPropertiesChanged(
            ManageableElementEvent event) {
    }

}
