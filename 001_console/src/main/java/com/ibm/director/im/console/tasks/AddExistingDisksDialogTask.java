/*
 * Registers a hidden dialog task. getDialog builds a TaskLaunchPanel that points at the
 * add-existing-disks JSP, and resets the shared AddExistingDisksDialogBean singleton first so each
 * launch starts from empty state. The remaining methods supply a fixed task ID, weight and flags,
 * plus the localized title and description.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.dialog.disks.AddExistingDisksDialogBean;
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
 * Task to launch the Add Existing Disks dialog.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class AddExistingDisksDialogTask extends DefaultDialogTask implements IMessageDialogListener {

    /**
     * TASK_ID of this class
     */
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.AddExistingDisksDialogTask";
    
    /**
     * Fixed weight of 75, the same value the other dialog tasks here report.
     */
    public int getUIWeight() {
        return 75;
    }

    public String getContextChooserDescription(Locale locale) {
        return null;
    }

    /**
     * The description is the localized title, so both come from the ADD_EXISTING_DISKS_PAGE_TITLE
     * key.
     */
    public String getDescription(Locale locale) {
        return getTitle(locale);
    }

    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    public String getTaskID() {
        return TASK_ID;
    }

    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("ADD_EXISTING_DISKS_PAGE_TITLE", locale);
    }

    /**
     * Returns false for every button ID and does nothing else with it.
     */
    public boolean buttonPressed(int buttonId) {
        return false;
    }

    /**
     * Builds a new panel on each call, so every launch gets its own panel over the one shared
     * bean.
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext context)
    {
        TaskLaunchPanel panel = new TaskLaunchPanel();
        panel.setJspFilename("/jsp/dialog/disks/addExistingDisksDialog.jsp");
        // Reset the dialog bean, so that no previous state stored is retained.
        AddExistingDisksDialogBean.getInstance().reset();
        return panel;
    }
    
    public boolean isTaskMapEntry() 
    {
        return false;
    }

    /**
     * Same key as getTitle, but fetched through the getString overload that takes no locale.
     */
    protected String getDialogTitle(IUserInterfaceActivationContext context)
    {
        return ImageConsoleStringFetcher.getString("ADD_EXISTING_DISKS_PAGE_TITLE");
    }
    
    /**
     * Always reported hidden, matching isTaskMapEntry returning false.
     */
    public boolean isHidden() {
        return true;
    }
}
