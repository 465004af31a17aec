/*
 * Defines a hidden dialog task for removing a row of the virtual disk table. It mirrors the add
 * and edit virtual disk tasks, with constant display values and a key-based description and dialog
 * title. Its getDialog resets the singleton ImageDeployAddEditVirtualDiskPageBean before handing
 * back a TaskLaunchPanel for the remove JSP. The three tasks differ only in their ID, their string
 * keys and the JSP they load.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployAddEditVirtualDiskPageBean;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.tasklaunch.TaskLaunchPanel;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.component.UIComponent;

/**
 * The virtual disk table Remove a disk task
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + 
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" + 
		"IBM Corp.\n\n\n")
public class ImageDeployVirtualDiskRemoveRowTask extends DefaultDialogTask implements IMessageDialogListener
{
    public String getContextChooserDescription(Locale locale)
    {
        // Returns null for the context chooser text, and getTargetSpec returns null as well.
        return null;
    }

    public String getDescription(Locale locale)
    {
        return ImageConsoleStringFetcher.getString("RemoveVirtualDiskDescription");
    }

    public ResourceListCriteria getTargetSpec()
    {
    	return null;
    }

    public int getUIWeight()
    {
        return 75;
    }

    public String getTaskID()
    {
        // Fixed ID; the other two virtual disk tasks use VIRTUAL_DISK_ADD_ROW and
        // VIRTUAL_DISK_EDIT_ROW.
        return "VIRTUAL_DISK_REMOVE_ROW";
    }

    public String getTitle(Locale locale)
    {
        // Generic "Remove" key, also used by the temp disk remove task.
        return ImageConsoleStringFetcher.getString("Remove");
    }

    protected UIComponent getDialog(IUserInterfaceActivationContext context)
    {
        TaskLaunchPanel panel = new TaskLaunchPanel();
        String pageUID = "/jsp/wizards/imageDeploy/AddEdit/imageDeployRemoveVirtualDiskPage.jsp";
        panel.setJspFilename(pageUID);
        // Runs on each dialog build, so state left in the shared bean by an earlier virtual disk
        // dialog is cleared first.
        ImageDeployAddEditVirtualDiskPageBean.getInstance().reset();
        return panel;
    }

    /**
     * Returns false for every button ID.
     */
    public boolean buttonPressed(int buttonId)
    {
    	return false;
    }

    protected String getDialogTitle(IUserInterfaceActivationContext context)
    {
        return ImageConsoleStringFetcher.getString("RemoveVirtualDiskTitle");
    }

    /**
     * Constant: hidden and, below, not a task map entry.
     */
    public boolean isHidden()
    {
        return true;
    }

    public boolean isTaskMapEntry()
    {
    	return false;
    }
}
