/*
 * Defines a hidden dialog task that shows relocation plan details by pointing a TaskLaunchPanel at
 * a JSP page. It supplies no target criteria and no context chooser text, and it is excluded from
 * the task map. Its title and dialog title share one string key. As an IMessageDialogListener it
 * answers false to every button press.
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

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" 
        + "(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n\n\n")
public class RelocatePlanDetailsTask extends DefaultDialogTask implements IMessageDialogListener
{ 
    /**
     * @see com.ibm.usmi.services.userinterface.IUserInterfaceTask#getUIWeight()
     */
    @Override
    public int getUIWeight()
    {
        // A constant weight, the same for every context.
        return 75;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultTask#getContextChooserDescription(java.util.Locale)
     */
    @Override
    public String getContextChooserDescription(Locale loc)
    {
        // Returns null, unlike getDescription, so any caller showing context chooser text must
        // cope with a missing value.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultTask#getDescription(java.util.Locale)
     */
    @Override
    public String getDescription(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("ViewDetailsDescription");
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultTask#getTargetSpec()
     */
    @Override
    public ResourceListCriteria getTargetSpec()
    {
        // No criteria are supplied; callers of getTargetSpec receive null.
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.interfaces.ITask#getTaskID()
     */
    public String getTaskID()
    {
        // Returned as a literal equal to the fully qualified class name, since the class declares
        // no task ID constant.
        return "com.ibm.director.im.console.tasks.RelocatePlanDetailsTask";
    }

    /* (non-Javadoc)
     * @see com.ibm.usmi.console.utils.DefaultTask#getTitle(java.util.Locale)
     */
    @Override
    public String getTitle(Locale loc)
    {
        return ImageConsoleStringFetcher.getString("ViewDetails");
    }

    public boolean buttonPressed(int buttonId)
    {
        // Returns false for every buttonId, so the listener takes no action on button presses.
        return false;
    }

    @Override
    protected UIComponent getDialog(IUserInterfaceActivationContext context) {
        // Each getDialog call creates a new panel, and its content comes entirely from the JSP
        // page set on the next line.
        TaskLaunchPanel panel = new TaskLaunchPanel();
        panel.setJspFilename("/jsp/common/VSRelocatePlanDetails.jsp");
        return panel;
    }

    @Override
    public boolean isTaskMapEntry() {
        return false;
    }
    @Override
    protected String getDialogTitle(IUserInterfaceActivationContext context) {
        // Shares the ViewDetails key with getTitle, so the dialog heading matches the task title.
        return ImageConsoleStringFetcher.getString("ViewDetails");

    }
    @Override
    public boolean isHidden() {
        return true;
    }


}
