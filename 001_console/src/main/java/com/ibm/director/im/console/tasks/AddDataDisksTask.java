package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * Immediate task for adding a data disk to an image. Brings up a wizard to allow
 * the user the add the disk.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class AddDataDisksTask extends DefaultDialogTask implements
        IMessageDialogListener {
    /**
     * Get the UI weight. This value is the weight the system should associated
     * with the task when displaying it as part of a collection of tasks in the UI.
     *
     * @return The UI weight of the task.
     */
    public int getUIWeight() {
        return 75;
    }

    /**
     * Get the ContextChooserDescription.
     *
     * @param locale The locale to use to generate the task screen
     * @return null
     */
    public String getContextChooserDescription(Locale locale) {
        // No context chooser description is provided.
        return null;
    }

    /**
     * Get the Description.
     *
     * @param locale The locale to use to generate the task screen
     * @return task description
     */
    public String getDescription(Locale locale) {
        // The description is the same text as the title.
        return getTitle(locale);
    }

    /**
     * Get the target specification used to choose systems for running this task.
     *
     * @return target specification defining objects that can be processed by this task.
     */
    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    /**
     * Gets the Task ID.
     *
     * @return The TaskID
     */
    public String getTaskID() {
        return "com.ibm.director.im.console.tasks.AddDataDisksTask";
    }

    /**
     * Get the Title.
     *
     * @param locale The locale to use to generate the task screen
     * @return The Title.
     */
    public String getTitle(Locale locale) {
        // The locale argument is ignored; the title always follows ImageLocale.current() and uses
        // the same key as getDialogTitle.
        return ImageConsoleStringFetcher.getString("ADD_DATA_DISK_PAGE_TITLE", ImageLocale.current());
    }

    /**
     * Handles messages from the dialog when buttons are pressed.
     *
     * @param button The result button.
     * @return True if the dialog should be closed upon completion of processing.
     * @see com.ibm.usmi.console.widgets.dialog.IMessageDialogListener#buttonPressed(int)
     */
    public boolean buttonPressed(int button) {
        // Returns false for every button, so per the listener contract the dialog is not closed
        // from here.
        return false;
    }

    /**
     * Retrieve the dialog that is used in place of a focused page navigator in the
     * task to show content in the current browser page. This can be an arbitrary
     * JSF UI component that will be added to the dialog in the task launch portlet.
     *
     * @param context The user interface activation context for launching the task.
     * @return The JSF dialog UI component used to display content in the task.
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialog(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
     */
    protected UIComponent getDialog(
            IUserInterfaceActivationContext context) {
        // A new panel is built on every call; all dialog content comes from this JSP, so moving
        // the file breaks the dialog.
        TaskLaunchPanel panel = new TaskLaunchPanel();
        panel.setJspFilename("/jsp/wizards/imageDeploy/imageDeployAddDataDisksPage.jsp");
        return panel;
    }

    /**
     * Determines if this task should be shown in the task map or not.
     *
     * @return <code>true</code> if this task should be shown in the task map, otherwise return <code>false</code>.
     */
    public boolean isTaskMapEntry() {
        // Kept out of the task map; with getTargetSpec returning null and isHidden true, the task
        // is not listed anywhere by itself.
        return false;
    }

    /**
     * Retrieve the title to use for the task dialog.
     *
     * @param context The user interface activation context for launching the task.
     * @return The title String for the dialog
     */
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        // Same string as getTitle, also in ImageLocale.current().
        return ImageConsoleStringFetcher.getString("ADD_DATA_DISK_PAGE_TITLE", ImageLocale.current());
    }

    /**
     * Determines if this task is hidden and not shown.
     *
     * @return <code>true</code> if this task is hidden, otherwise return <code>false</code>.
     */
    public boolean isHidden() {
        return true;
    }
}
