/*
 * Defines a hidden dialog task that shows the import details JSP in a TaskLaunchPanel. Unlike the
 * disk row tasks, its getDialog resets no bean before returning the panel. Its title and
 * description are empty strings, and the only localized text is the dialog title, read from
 * ImportViewDetailsDialogTitle.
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
 * The Task launches a dialog that displays a jsp
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + 
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" + 
		"IBM Corp.\n\n\n")
public class ImportImageViewDetailsTask extends DefaultDialogTask implements IMessageDialogListener
{
    /**
     * Public constant returned by getTaskID; it is the fully qualified class name written as a
     * literal, so it does not follow a rename of the class.
     */
    public static final String TASK_ID = "com.ibm.director.im.console.tasks.ImportImageViewDetailsTask";
    
    public int getUIWeight()
    {
        return 75;
    }

    public String getContextChooserDescription(Locale locale)
    {
        return null;
    }

    public String getDescription(Locale locale)
    {
    	// Delegates to getTitle, which returns an empty string, so the description is empty as
    	// well.
    	return getTitle(locale);
    }

    public ResourceListCriteria getTargetSpec()
    {
    	return null;
    }

    public String getTaskID()
    {
        return ImportImageViewDetailsTask.TASK_ID;
    }

    public String getTitle(Locale locale)
    {
        return "";
    }

    public boolean buttonPressed(int buttonId)
    {
    	// Returns false for every button ID.
    	return false;
    }
 
    protected UIComponent getDialog(IUserInterfaceActivationContext context)
    {
        TaskLaunchPanel panel = new TaskLaunchPanel();
        String pageUID = "/jsp/wizards/imageImport/importDetailsDialog.jsp";
        panel.setJspFilename(pageUID);
        // No bean is reset here, so whatever state the JSP's beans hold is left as it was.
        return panel;
    }

    public boolean isTaskMapEntry()
    {
    	// Not a task map entry and, below, hidden; both are constant.
    	return false;
    }
    
    protected String getDialogTitle(IUserInterfaceActivationContext context)
    {
        return ImageConsoleStringFetcher.getString("ImportViewDetailsDialogTitle");
    }
    
    public boolean isHidden()
    {
        return true;
    }
}
