/*
 * Hidden dialog task that opens the advanced relocation pinning dialog for the edit-workload
 * panel. getDialog resets the shared EditWorkloadPinningDialogBean singleton, runs its
 * pre-processing, and returns a TaskLaunchPanel pointing at the pinning JSP. The other overrides
 * return a fixed task ID, weight and flags, and strings fetched without a locale.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.tabbedPanel.editWorkload.EditWorkloadPinningDialogBean;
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
 * Task to launch the Advanced Relocation Pinning dialog.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n"
        + "\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class AdvancedRelocationPinningTask extends DefaultDialogTask implements IMessageDialogListener {
	
    @Override
    public int getUIWeight() {
        return 75;
    }

    @Override
    public String getContextChooserDescription(Locale locale) {
        return null;
    }

    /**
     * The locale parameter is not passed on; the description comes from the getString overload
     * without a locale, as do the title and dialog title.
     */
    @Override
    public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("EditWorkloadAdvancedRelocationPinningDescription");
    }

    @Override
    public ResourceListCriteria getTargetSpec() {
        return null;
    }

    /**
     * The ID is a literal here rather than a constant, and equals the class's fully qualified
     * name.
     */
    @Override
    public String getTaskID() {
        return "com.ibm.director.im.console.tasks.AdvancedRelocationPinningTask";
    }

    @Override
    public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("EditWorkloadAdvancedRelocationPinning");
    }

    /**
     * Returns false for any button ID.
     */
    @Override
    public boolean buttonPressed(int buttonId) {
        return false;
    }

    @Override
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {
        // A new panel is built on each call, while the bean it renders is the one shared
        // singleton.
        TaskLaunchPanel panel = new TaskLaunchPanel();
        panel.setJspFilename("/jsp/tabbedPanel/editWorkload/editWorkloadAdvancedRelocationPinningDialog.jsp");
        // Reset runs first, so performPreProcessing works on a freshly reset bean and no later
        // reset clears its results before the JSP renders.
        EditWorkloadPinningDialogBean.getInstance().reset();
        EditWorkloadPinningDialogBean.getInstance().performPreProcessing();
        return panel;
    }

    @Override
    public boolean isTaskMapEntry() {
        return false;
    }

    @Override
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        return ImageConsoleStringFetcher.getString("EditWorkloadAdvancedRelocationPinningDialogTitle");
    }

    /**
     * Always hidden, and isTaskMapEntry returns false.
     */
    @Override
    public boolean isHidden() {
        return true;
    }
}
