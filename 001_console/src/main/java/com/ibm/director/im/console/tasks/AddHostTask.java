package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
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
 * Task to launch the add host wizard.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class AddHostTask extends ImageManagerISCPageTask implements ITask, ITaskDisplayInfo
	{
    private List<Property> m_launchProperties = new ArrayList<Property>();
	// Task and page unique IDs
    public static final String s_TASKID = "com.ibm.director.im.console.tasks.AddHostTask";
    public static final String s_PAGEUID = "com.ibm.director.im.console.addHost.navElem";

    // UI contexts wherein the task is registered
    private String[] m_ctxt = { "GROUP:SERVER_SYSTEM_POOLS", "GROUP:SERVER_SYSTEM_POOLS_AND_HOSTS" };
    /**
     * Static, so the criteria built once is shared by every instance of this task.
     */
    private static ResourceListCriteria m_targSpec = null;
    /**
     * Static flag shared by all instances; only the first isHidden call on any instance sees it
     * false.
     */
    private static boolean isTaskRegistered = false;
	/**
	 * Constructor
	 */
	public AddHostTask() {
        super(s_PAGEUID);
        }
    
    /**
     * Get the ID string for identifying this task
     * 
     * @return task ID
     */
	public String getTaskID() {
        return s_TASKID;
    	}

	/**
	 * Get the unique ID for identifying the page used by this task
	 * 
	 * @return page ID
	 */
	public String getpageUID() {
		return s_PAGEUID;
	}

	/**
	 * Get the category of the task
	 * 
	 * @return task category
	 */
	public String getCategory() {
		return "AvailabilityRootMenu";
		}

	/**
	 * Determines the task is single or multiple targeted
	 * 
	 * @return single targeted
	 */
	public int isTargeted() {
        return  1;
		}
	
	
	/**
	 * Indicates whether this task is a task map entry, which is the case
	 * only when entitled to add hosts to system pools
	 * 
	 * @return boolean indicating that this class is a task map entry
	 */	
    @Override
    public boolean isTaskMapEntry() {
       return LicenseInfo.isEntitledToAddHostsToSystemPools(); 
    	}
    /**
     * Get the serializable Resource criteria 
     * for what needs to be created
     * 
     * @return Object
     */    
	public ResourceListCriteria getTargetSpec() {
        if(Logger.isEnterExitLoggable()) Logger.entering();
        // Entitlement is checked before the cache, so an unentitled user gets null even after the
        // criteria has been built.
        if (!LicenseInfo.isEntitledToAddHostsToSystemPools()) {
            return null;
        }
		if( m_targSpec == null )
		{
		    m_targSpec = new ResourceListCriteria();
            // Matches SystemPool resources whose SystemType is 0; non-displayable resources are
            // excluded below.
            ResourceFilter rf = new ResourceFilter( "SystemPool", null, "SystemType=0" );
            m_targSpec.addResourceFilter( rf );
            m_targSpec.setExcludeNonDisplayable(true);
		}
        if(Logger.isEnterExitLoggable()) Logger.exiting(m_targSpec);
		return m_targSpec;
		}
	
	/**
	 * Get the task title for this task.
	 * 
	 * @param locale
	 *            Locale for which the title is sought
	 * @return Name of the task
	 */
	public String getTitle(Locale locale) {
		return ImageConsoleStringFetcher.getString("ADD_HOST_TASK_TITLE", locale);
	}

	/**
	 * Get the task description for this task.
	 * 
	 * @param locale
	 *            Locale for which the description is sought
	 * @return Description for the task
	 */
	public String getDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("ADD_HOST_TASK_DESCRIPTION", locale);
		}
		
	/**
	 * Get the task context chooser description for this task.
	 * 
	 * @param locale
	 *            Locale for which the description is sought
	 * @return Context chooser description for the task
	 */    
	public String getContextChooserDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("ADD_HOST_TASK_DESCRIPTION", locale);
		}
	
    
    /**
     * Return display information for the task
     * 
     * @return display information for the task
     */
	public ITaskDisplayInfo getDisplayInfo() {
		return this;
		}

	/**
	 * Get the weight of the task
	 * 
	 * @return weight of the task
	 */
	public int getUIWeight() {
		return 75;
		}

	/**
	 * Get the ISC context wherein the task is registered
	 * 
	 * @return array of ISC contexts wherein the task is registered
	 */
	public String[] getUIContext() {
        // Without the entitlement the task is registered in no UI context.
        if (!LicenseInfo.isEntitledToAddHostsToSystemPools()) {
            return null;
        }
	    return m_ctxt;
		}

	/**
	 * If true, indicates that this class is a custom task class. If this class
	 * is not to be used in a nav context, use the isTaskMapEntry() method to
	 * explicitly specify that fact.
	 * 
	 * @return boolean indicating that this class is a custom task class
	 */
	public boolean isCustomTask() {
		return false;
		}
	
    public boolean isHidden() {
    	// The first call reports the task as visible so that it gets registered
    	if (!isTaskRegistered) {
    	isTaskRegistered = true;
    	return false;
    	}
        // After the first call, visibility follows the entitlement to add hosts to system pools.
        return !LicenseInfo.isEntitledToAddHostsToSystemPools();
    }

    public boolean isMultiTargeted() {
        return false;
    }
    
	 /**
	  * Get the permission ID 
	  * @return the permission ID
	  */
	@Override
    public String getPermissionId() {
		return getTaskID();
	}
	
	@Override
    public void execute(IUserInterfaceActivationContext context) {
	    String methodName = "execute";
	    
	    PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
	    PortletSession pSession = request.getPortletSession();
	    // The key contains the portlet session id, so each portlet session is stored under its own
	    // ISession attribute.
	    String sessionKey = "launchingPortletSessionID_" + pSession.getId();
	    
	    // Replaced on every execute so properties from an earlier launch are not carried over.
	    m_launchProperties = new ArrayList<Property>(); 
	    String logMsg = "";
	    try{
	        //Store portlet session object in ISession
	        ISession cSession = ConsoleSession.getSession(request);
	        cSession.setAttribute(sessionKey, pSession);
	        
	        //Set properties for launching task
	        Property sessionProp = null;
	        
	        //Store the session key under which the portlet session object is kept in ISession
	        sessionProp = new Property("launchingPortletSessionID_", sessionKey, 1);
	        // The property carries the key, not the session object, so the launched page can look
	        // the portlet session up in ISession.
	        m_launchProperties.add(sessionProp);
	        
	        
	    }catch (MessageException me ) {
	        logMsg = "Failed to set launch properties: ";
	        Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), methodName, logMsg, me );
	    }
	    catch( ResourceCollectionException rce ) {
            logMsg = "Failed to set launch properties: ";     
            Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), methodName, logMsg, rce );
	    }
	    
        // Runs even when storing the session failed; the launch then proceeds with an empty
        // property list.
        super.execute(context);
	    
	}
	
    public List<Property> getLaunchProperties()
    {
        return m_launchProperties;
    }
    
    /**
     * Replaces the list as a whole; the next execute discards it again.
     */
    public void setLaunchProperties(List<Property> launchProperties)
    {
        m_launchProperties = launchProperties;
    }
	
	}
