/*
 * Defines a hidden dialog task for choosing userids whose dialog is a TaskLaunchPanel rendering
 * the image-deploy server settings userids JSP. The title, description and dialog title all read
 * the same ServerSettingsSelectUseridsTitle string key, so changing that key changes all three at
 * once.
 */
package com.ibm.director.im.console.tasks;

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
 * This class defines a task that will be used to prompt the user for userids.
 */
@Copyright("\n\nLicensed Materials - Property of Example\n\n(C) Copyright Example Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class SelectUseridsTask extends DefaultDialogTask implements IMessageDialogListener {

    @Override
    public int getUIWeight() {
        // Fixed UI weight of 75, the same value the targeted property tasks return.
        return 75;
    }

    @Override
    public String getContextChooserDescription(Locale loc) {
        // No context chooser text is supplied for this task.
        return null;
    }

    @Override
    public String getDescription(Locale loc) {
        return ImageConsoleStringFetcher.getString("ServerSettingsSelectUseridsTitle");
    }

    @Override
    public ResourceListCriteria getTargetSpec() {
        // Returns null, so this task supplies no resource criteria for target selection.
        return null;
    }

    @Override
    public String getTaskID() {
        return "com.ibm.director.im.console.tasks.SelectUseridsTask";
    }

    @Override
    public String getTitle(Locale loc) {
        return ImageConsoleStringFetcher.getString("ServerSettingsSelectUseridsTitle");
    }

    @Override
    public boolean buttonPressed(int buttonName) {
        // Reports false for every button value passed in, without looking at which button was
        // pressed.
        return false;
    }

    @Override
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {

        TaskLaunchPanel panel = new TaskLaunchPanel();
        // The panel only holds the JSP path; all page content comes from the JSP itself.
        panel.setJspFilename("/jsp/wizards/imageDeploy/imageDeployServerSettingsUseridsPage.jsp");
        return panel;
    }

    @Override
    public boolean isTaskMapEntry() {
        // Kept out of the task map, in line with isHidden returning true.
        return false;
    }

    @Override
    protected String getDialogTitle(IUserInterfaceActivationContext context) {

        return ImageConsoleStringFetcher.getString("ServerSettingsSelectUseridsTitle");
    }

    @Override
    public boolean isHidden() {
        return true;
    }
}
