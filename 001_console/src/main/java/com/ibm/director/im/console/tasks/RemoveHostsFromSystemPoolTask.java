package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * Each instance builds its own pool criteria once. getTargetSpec hands back that same object on
 * every call, so changes a caller makes to it are seen by later calls.
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n" +
"(C) Copyright Acme Systems 2009, 2012 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Systems.\n\n\n")
public class RemoveHostsFromSystemPoolTask extends DefaultISCPageTask 
{
	/**
	 * String constant used to identify the ID of the Remove Hosts page/navigator element.
	 */
	public static final String PAGE_UID = "com.ibm.director.im.console.removeHosts.navElem";

	/**
	 * String constant used to identify this task.
	 */
	public static final String TASKID = "com.ibm.director.im.console.tasks.RemoveHostsFromSystemPoolTask";
	
	/** 
	 * The resource criteria that selects the system pools this task targets. 
	 */
	private ResourceListCriteria poolCriteria = null;

	/** 
	 * The launch properties passed to the page. 
	 */
	private List<Property> m_launchProperties = new ArrayList<Property>();

	 
	/**
	 * Instantiates a new task.
	 */
	public RemoveHostsFromSystemPoolTask()
	{
		super(PAGE_UID);
		poolCriteria = new ResourceListCriteria();
        // Targets are limited to SystemPool resources matching the expression SystemType=0. The
        // middle argument is passed as null.
        ResourceFilter rf = new ResourceFilter("SystemPool", null, "SystemType=0");
        poolCriteria.addResourceFilter(rf);
        poolCriteria.setExcludeNonDisplayable(true);
	}

    /**
     * @return The context chooser description for this task
     */
    public String getContextChooserDescription(Locale locale)
    {
    	return null;
    }

    /**
     * @return The description for this task
     */
    public String getDescription(Locale locale)
    {
    	return ImageConsoleStringFetcher.getString(
                "REMOVE_HOSTS_TASK_DESC", ImageLocale.current());
    }

    /**
     * @return The target specification for this task
     */
    public ResourceListCriteria getTargetSpec()
    {
    	if (Logger.isEnterExitLoggable())
        {
            Logger.entering();
            Logger.exiting(poolCriteria);
        }
    	
        return poolCriteria;
    }

    /**
     * @return The title for this task
     */
    public String getTitle(Locale locale)
    {
    	return ImageConsoleStringFetcher.getString(
                "REMOVE_HOSTS_TASK_TITLE", ImageLocale.current());
    }

    /**
     * @return True if the task is available in multi target mode, false if it is available only in single target
     *         mode
     */
    public boolean isMultiTargeted()
    {
    	return false;
    }

    /**
     * @return the targeting mode of this task
     */
    public int isTargeted()
    {
    	return 1;
    }

    /**
     * @return the task permission
     */
    public String getPermissionId()
    {
    	 // The permission ID is the task ID, so changing TASKID also changes the permission
    	 // checked.
    	 return getTaskID();
    }

 
    /**
     * @return the category of this task
     */
    public String getCategory()
    {
    	 return "GeneralPermission";
    }

    
    /**
     * @return True if the task is available as a task map dialog, false otherwise
     * 
     *         This is not implemented - return false.
     */

    public boolean isTaskMapEntry()
    {
        return false;
    }
    
    /**
    * @return the task ID
    */
   @Override
   public String getTaskID()
   {
       return TASKID;
   }
   
   /**
    * Stores the portlet session in the console session and passes
    * its key to the page as a launch property.
    */
	@Override
	public void execute(IUserInterfaceActivationContext icontext) 
	{
		String methodName = "execute";
	
		PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
		PortletSession pSession = request.getPortletSession();
		// The key carries the portlet session ID, so each portlet session gets its own
		// console-session attribute. For example, session ID "a1" gives
		// "launchingPortletSessionID_a1".
		String sessionKey = "launchingPortletSessionID_" + pSession.getId();
        // A new list is made on every launch so properties from an earlier execute are not carried
        // over.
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
        	// Failures are only logged. The list then stays empty and the page is still launched
        	// through super.execute.
        	Logger.getLogger().logp(Level.SEVERE,this.getClass().getName(), methodName,
            "Failed to set launch properties: ",me);
        } 
        catch (ResourceCollectionException rce) 
        {
        	Logger.getLogger().logp(Level.SEVERE,this.getClass().getName(), methodName,
            "Failed to set launch properties: ",rce);
		}
        // This runs only after m_launchProperties has been rebuilt, so anything reading
        // getLaunchProperties during this call sees the list for this launch.
        super.execute(icontext);
	}
	
	/**
	 * This returns the field itself, not a copy. The field is replaced with a new list on each
	 * execute.
	 */
	public List<Property> getLaunchProperties()
	{
		return m_launchProperties;
	}
	
	/**
     * @return if the task is hidden
     */
    public boolean isHidden()
    {
    	return false;
    }
}
