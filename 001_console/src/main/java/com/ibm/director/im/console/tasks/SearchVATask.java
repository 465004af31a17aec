package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * Task that opens the advanced search page for virtual appliances.
 */

@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n" +
"(C) Copyright Acme Systems 2009, 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Systems.\n\n\n")

public class SearchVATask extends ImageManagerISCPageTask implements ITask,
		ITaskDisplayInfo
{
	/**
	 * UI contexts for getUIContext. The array itself is returned, so a caller that changes an
	 * element changes it for every later call.
	 */
	private String[] m_ctxt = { "GROUP:VIRTUAL_APPLIANCES", "LIST:VirtualAppliance" };

	public static final String TASK_ID = "com.ibm.director.im.console.tasks.SearchVATask";
	
	/** The ID for the page managed bean. */
	public static final String PAGEUID = "com.ibm.director.im.console.advancedsearch.navElem";
	
	/**
	 * The UI weight of this task.
	 */
	public static final int UI_WEIGHT_NO_BUTTON = 60;
	
    /*
     * list of launch properties
     */
    private List<Property> m_launchProperties = new ArrayList<Property>();

	
	/**
	 * Instantiates a new task.
	 */
	public SearchVATask()
	{
		super(PAGEUID);
	}
	
	/**
	 * @return the task ID
	 */
	public String getTaskID()
	{
		return TASK_ID;
	}
	
	public String getpageUID(){
		return PAGEUID;
		
	}

	/**
	 * 
	 * 
	 * 
	 * @return One of the following: TARGET_NONE, TARGET_SINGLE or TARGET_MULTI.
	 * 
	 */
	public int isTargeted()
	{
		return 2;
	}

	/**
	 * 
	 * 
	 * 
	 * @return True if the task is available as a task map dialog, false otherwise
	 * 
	 */
	public boolean isTaskMapEntry()
	{
	    return true;
	}

	/**
	 * 
	 * This task has no target specification.
	 * 
	 * @return null
	 * 
	 */
	public ResourceListCriteria getTargetSpec()
	{
		return null;
	}

	/**
	 * @return the category of this task
	 */
	public String getCategory()
	{
		return "SystemConfigurationRootMenu";
	}

	/**
	 * Returns the task title (label).
	 */
	public String getTitle(Locale locale)
	{
		return ImageConsoleStringFetcher.getString("AdvancedSearchTitle", locale);
	}
	
	/**
	 * Returns the task description.
	 */
	public String getDescription(Locale locale)
	{
		return ImageConsoleStringFetcher.getString("AdvancedSearchDescription", locale);
	}

	/**
	 * Returns the description of this task for the context chooser page.
	 * 
	 * @return the context chooser description for this task
	 */
	public String getContextChooserDescription(Locale locale)
	{
		return ImageConsoleStringFetcher.getString("AdvancedSearchDescription", locale);
	}


	public ITaskDisplayInfo getDisplayInfo()
	{
		// The task is its own display info, so the display getters below answer for it.
		return this;
	}

	public String[] getUIContext()
	{
		return m_ctxt;
	}

	public int getUIWeight()
	{
		return UI_WEIGHT_NO_BUTTON;
	}

	public boolean isCustomTask()
	{
		return false;
	}

	public boolean isHidden()
	{
		return false;
	}
	
	 /**
     * return true if the task is available in multi target mode, false if it is
     *         available only in single target mode This is not implemented -
     *         return false.
     */

    public boolean isMultiTargeted()
    {
        return false;
    }

    /**
     * return the task permission
     */
    public String getPermissionId()
    {
    	return this.getTaskID();
    }

    /**
     * This overrides the execute method
     * to set the launch properties as well.
     */
    
	@Override
	public void execute(IUserInterfaceActivationContext icontext) 
	{
		String methodName = "execute";
	
		PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
		PortletSession pSession = request.getPortletSession();
		// The key carries the portlet session ID. For example, session ID "a1" gives
		// "launchingPortletSessionID_a1", which is the value of the single launch property.
		String sessionKey = "launchingPortletSessionID_" + pSession.getId(); //$NON-NLS-1$
        // A new list is made on every launch. This also replaces any list given to
        // setLaunchProperties.
        m_launchProperties = new java.util.ArrayList<Property>();
	
     
		try 
		{
		   ISession cSession = ConsoleSession.getSession(request);
		   cSession.setAttribute(sessionKey, pSession);
	     
		   Property sessionProp = null;
		   sessionProp = new Property("launchingPortletSessionID_", 
							sessionKey, 1);
		   m_launchProperties.add(sessionProp);			   
		} 
		catch (MessageException me) 
		{
			// Failures are only logged. The list then stays empty and the page still opens.
			Logger.getLogger().logp(Level.SEVERE,this.getClass().getName(), methodName,
			        "Failed to set launch properties: ",me); //$NON-NLS-1$
		} 
		catch (ResourceCollectionException rce) 
		{
			Logger.getLogger().logp(Level.SEVERE,this.getClass().getName(), methodName,
	            "Failed to set launch properties: ",rce); //$NON-NLS-1$
		}
	
		// This runs after the launch properties are rebuilt, so anything reading them during this
		// call sees this launch's list.
		super.execute(icontext);
	}
	
	/**
	 * This returns the field itself, not a copy.
	 */
	public List<Property> getLaunchProperties()
	{
		return m_launchProperties;
	}
	
	/**
	 * A list set here lasts only until the next execute, which always installs a new one.
	 */
	public void setLaunchProperties(List<Property> launchProperties)
	{
		m_launchProperties = launchProperties;
	}

}
