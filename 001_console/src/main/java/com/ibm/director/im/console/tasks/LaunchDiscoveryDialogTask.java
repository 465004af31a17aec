/*
 * Defines a hidden task whose execute clears the messages posted to the portlet session and then
 * runs the task registered under LaunchDiscoveryTask.TASK_ID. It builds no dialog content itself.
 * Instead, execute looks up the target task through UsmiService.Task, wraps it in a UsmiTask and
 * runs it with a null argument. Its display strings are all empty.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.Locale;

import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

/**
 * A hidden Task to  launch the LaunchDiscoveryTask
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + 
		"(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
		"US Government Users Restricted Rights - Use, duplication or\n" + 
		"disclosure restricted by GSA ADP Schedule Contract with\n" + 
		"IBM Corp.\n\n\n")
public class LaunchDiscoveryDialogTask extends DefaultDialogTask
{
    /**
     * Derived from the class object, so unlike a string literal it follows a rename or package
     * move of this class.
     */
    public static final String TASK_ID = LaunchDiscoveryDialogTask.class.getName();
    
    public String getContextChooserDescription(Locale locale)
    {
        return "";
    }
 
    public String getDescription(Locale locale)
    {
        return "";
    }
 
    public ResourceListCriteria getTargetSpec()
    {
    	return null;
    }
 
    public String getTaskID()
    {
        return TASK_ID;
    }
 
    public String getTitle(Locale locale)
    {
    	return "";
    }

    /**
     * Returns 2, the same value ImportImageTask.isTargeted returns.
     */
    public int isTargeted()
    {
        return 2;
    }

    public boolean isTaskMapEntry()
    {
    	return false;
    }
 
    public boolean isHidden()
    {
        return true;
    }
 
    public void execute(IUserInterfaceActivationContext context)
    {
    	// remove any error/info messages previously posted to the dialog
    	FacesContext facesContext = FacesContext.getCurrentInstance();        
        // Without a current FacesContext the message clearing is skipped; execution continues to
        // the lookup either way.
        if( facesContext != null )
        {
            PortletSession portletSession = ConsoleThreadContext.getCurrent().getPortletRequest().getPortletSession();
            // A null session also skips the clearing rather than failing.
            if(portletSession != null)
            {
                ErrorMessageHelper.removeAllMessages(portletSession);
            }
    	}
    	// Clearing happens before the discovery task is looked up and run, so messages that task
    	// posts are not removed by this call.
    	ITask task = UsmiService.Task.getByTaskID(LaunchDiscoveryTask.TASK_ID);
        UsmiTask usmiTask = new UsmiTask(task);
        try
        {
            // Runs with a null argument; any Throwable, errors included, is logged and swallowed,
            // so execute returns normally and the caller sees no failure.
            usmiTask.run(null);
        }
        catch (Throwable t)
        {
            Logger.throwing(t);
        }
    }
}
