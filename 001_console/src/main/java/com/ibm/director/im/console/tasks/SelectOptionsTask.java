/*
 * Hidden dialog task whose dialog is a task-launch panel showing the image-deploy server settings
 * options JSP. Its title, description and dialog title come from the console string fetcher, and
 * it has no target criteria and no context chooser description.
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

@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n" +
"(C) Copyright Acme Systems 2009, 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Systems.\n\n\n")
public class SelectOptionsTask  extends DefaultDialogTask  implements IMessageDialogListener 
{

	public int getUIWeight()
	{
		return 75;
	}
	public String getContextChooserDescription(Locale locale)
	{
		return null;
		
	}
	 public String getDescription( Locale locale )
	    {
	        return ImageConsoleStringFetcher.getString( "ServerSettingsOptionsPageBeanDescription" );
	    }

	    public ResourceListCriteria getTargetSpec()
	    {
	        return null;
	    }

	    public String getTaskID()
	    {
	        // The task ID is the fully qualified class name, so moving or renaming the class
	        // changes the ID.
	        return SelectOptionsTask.class.getName();
	    }

	    public String getTitle( Locale locale )
	    {
	        return ImageConsoleStringFetcher.getString( "ServerSettingsOptionsPageBeanTitle" );
	    }
	    
	    @Override
		public boolean buttonPressed(int buttonNum) 
	    {
			// Returns false for every button number without acting on it.
			return false;
		}
	    @Override
		protected UIComponent getDialog(IUserInterfaceActivationContext context) 
	    {
	    	// A new panel is built on each call, and only its JSP path is set.
	    	TaskLaunchPanel panel = new TaskLaunchPanel();
	    	panel.setJspFilename("/jsp/wizards/imageDeploy/imageDeployServerSettingsOptionsPage.jsp");
			return panel;
		}
	    
	    @Override
		public boolean isTaskMapEntry() 
	    {
			return false;
		}
	    
	    @Override
	    protected String getDialogTitle( IUserInterfaceActivationContext context )
	    {
	        // Uses the description string, not the title string, for the dialog title.
	        return ImageConsoleStringFetcher.getString("ServerSettingsOptionsPageBeanDescription");
	    }
	    
	    /**
	     * @return if the task is hidden
	     */
	    public boolean isHidden(){
	    	// Returning true keeps this task out of task listings.
	    	return true;
	    }

}
