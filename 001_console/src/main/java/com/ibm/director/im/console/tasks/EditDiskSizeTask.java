package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployEditDiskSizePageBean;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * Hidden dialog task that reuses the image-deploy wizard's edit-disk-size JSP. It prepares the
 * page bean each time the dialog is built.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditDiskSizeTask extends DefaultDialogTask implements IMessageDialogListener
{
    /***********************************************************************************
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#getUIWeight()
     */
    public int getUIWeight()
    {
        return 75;
    }

    /************************************************ ***********************************
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#getContextChooserDescription(java.util.Locale)
     */
    public String getContextChooserDescription(Locale arg0)
    {
        return null;
    }

    /************************************************ ***********************************
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ui.IDefaultUITask#getDescription(java.util.Locale)
     */
    public String getDescription(Locale arg0)
    {
         // Unlike the edit-disk dialog, the description has its own key, separate from the title.
         return ImageConsoleStringFetcher.getString("IMAGE_DEPLOY_EDIT_DISK_SIZE_TASK_DESCRIPTION");
    }

    /**********************************************************************************
     * Returns the list of resource types operated on by this task.
     */
    public ResourceListCriteria getTargetSpec()
    {
        return null;
    }

    /**********************************************************************************
     * Returns the task ID.
     */
    public String getTaskID()
    {
        // The ID is the fully qualified class name written out as a literal. A rename or package
        // move needs this string changed to match.
        return "com.ibm.director.im.console.tasks.EditDiskSizeTask";
    }

    /**********************************************************************************
     * Returns the title of this task.
     *
     * @param locale - the Locale to use
     * @return - returns the title of this task for the given Locale
     */
    public String getTitle(Locale locale)
    {
        // Same key as getDialogTitle, so the task title and the dialog title stay the same.
        return ImageConsoleStringFetcher.getString("IMAGE_DEPLOY_EDIT_DISK_SIZE_TASK_TITLE");
    }

    /**********************************************************************************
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

    /**********************************************************************************
     * Returns the JSF component to be rendered inside the dialog.
     *
     * @param ctx - the context of user interface activation
     * @return the JSF component to be rendered in the dialog
     */
    protected UIComponent getDialog(IUserInterfaceActivationContext ctx)
    {
        // Use a TaskLaunchPanel so we can use the page's existing .jsp
        TaskLaunchPanel panelToRender = new TaskLaunchPanel();
        // Only the file name is recorded here. The JSP is rendered later against the bean prepared
        // below.
        panelToRender.setJspFilename("/jsp/wizards/imageDeploy/AddEdit/imageDeployEditDiskSizePage.jsp");

        // The reset clears state left from an earlier opening of this dialog. It must come before
        // performPreProcessing; run the other way round, the reset would wipe what the
        // preprocessing just set up.
        ImageDeployEditDiskSizePageBean.getInstance().reset();
        // Both calls go to the object returned by getInstance(). The JSP reads the bean in
        // whatever state this leaves it.
        ImageDeployEditDiskSizePageBean.getInstance().performPreProcessing();

        return panelToRender;
    }

    /**********************************************************************************
     * (non-Javadoc)
     * @see com.ibm.usmi.console.taskservices.ITaskMapEntry#isTaskMapEntry()
     */
    public boolean isTaskMapEntry()
    {
        return false;
    }

    /**********************************************************************************
     * @see com.ibm.usmi.console.utils.DefaultDialogTask#getDialogTitle(com.ibm.usmi.services.task.IUserInterfaceActivationContext)
     * @param ctx - an IUserInterfaceActivationContext
     * @return the title for the dialog
     */
    protected String getDialogTitle(IUserInterfaceActivationContext ctx)
    {
        return ImageConsoleStringFetcher.getString("IMAGE_DEPLOY_EDIT_DISK_SIZE_TASK_TITLE");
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
        // Hidden, so the navigation model leaves it out. It has no target spec of its own.
        return true;
    }

}
