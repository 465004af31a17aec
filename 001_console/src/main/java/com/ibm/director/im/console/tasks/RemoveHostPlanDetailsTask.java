/*
 * Defines a hidden dialog task that shows host plan details by loading a JSP into a task launch
 * panel. getDialog creates a new panel on each call, and the page content comes from that JSP. The
 * task has no target spec, stays out of the task map, and does nothing on button presses.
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
 * Task used to view Host Plan details.
 *
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class RemoveHostPlanDetailsTask extends DefaultDialogTask implements IMessageDialogListener {

    public RemoveHostPlanDetailsTask() {
        // do nothing
    }

    public int getUIWeight() {
      return 75;
    }

    public String getContextChooserDescription(Locale locale) {
      return null;
    }

    public String getDescription(Locale locale) {
      // Strings are fetched without the locale argument, so the fetcher's default locale applies
      // here and in getTitle and getDialogTitle.
      return ImageConsoleStringFetcher.getString("ViewDetailsDescription"); //$NON-NLS-1$
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.services.task.ITaskTargetSpec#getTargetSpec()
     */
    public ResourceListCriteria getTargetSpec() {
      return null;
    }

    @Override
    public String getTaskID() {
      return "com.ibm.director.im.console.tasks.RemoveHostPlanDetailsTask";
    }

    public String getTitle(Locale locale) {
      return ImageConsoleStringFetcher.getString("ViewDetails"); //$NON-NLS-1$
    }

    /**
     * Returns false for every button id and takes no action.
     */
    public boolean buttonPressed(int buttonId) {
        return false;
    }

    /**
     * A new panel on each call, pointing at the JSP path that renders the details.
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {
        TaskLaunchPanel panel = new TaskLaunchPanel();

        panel.setJspFilename("/jsp/common/RemoveHostPlanDetails.jsp"); //$NON-NLS-1$

        return panel;

    }

    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        return ImageConsoleStringFetcher.getString("ViewDetails"); //$NON-NLS-1$
    }

    public boolean isHidden() {
      return true;
    }

    public boolean isTaskMapEntry() {
      return false;
    }

}
