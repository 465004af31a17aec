/*
 * Defines the console page task that puts a system into maintenance mode, offered only when
 * LicenseInfo reports system-pool entitlement. getTargetSpec fetches the criteria from
 * TaskRegistry once per instance and caches it. Before the page opens, execute stores the
 * launching portlet session in the console session under a key derived from that session's ID. It
 * also records that key in a launch property, which getLaunchProperties then returns.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.TaskRegistry;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.ITaskDisplayInfo;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

@Copyright
("\n\nLicensed Materials - Property of Acme Systems\n\n" +
        "(C) Copyright Acme Systems 2009, 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"Acme Systems.\n\n\n")

public class EnterMaintenanceModeTask extends DefaultISCPageTask {

	public final static String PAGE_UID = "com.ibm.director.im.console.enterMaintenanceMode.navElem";
	public static final String TASKID = "com.ibm.director.im.console.tasks.EnterMaintenanceModeTask";
	
	private List<Property> m_launchProperties = new ArrayList<Property>();
	private ResourceListCriteria m_targetSpec = null;
	
	public EnterMaintenanceModeTask() {
		// The page UID is handed to the superclass here rather than through a getpageUID override.
		super(PAGE_UID);		
	}

	@Override
	public String getTaskID() {
		return "com.ibm.director.im.console.tasks.EnterMaintenanceModeTask";
	}
	
	public ITaskDisplayInfo getDisplayInfo() {
		return this;
	}

	public ResourceListCriteria getTargetSpec() {
		if ( Logger.isEnterExitLoggable()) { 
        	Logger.entering(); }  
		
		// Without entitlement this returns null before building or caching anything, and without
		// the matching exit log entry.
		if (!LicenseInfo.isEntitledToSystemPools()) {
			return null;
		}
	
		if (m_targetSpec == null) {
						
			m_targetSpec = TaskRegistry.getEnterMaintenanceModeTargetSpec();	
						
			TaskUtility.injectHiddenMepFilter(m_targetSpec);  // Inject the hidden MEP filter
		}
		if ( Logger.isEnterExitLoggable()) { 
        	Logger.exiting( m_targetSpec ); }  	
		return m_targetSpec;
	}

	
	public String getCategory() { 
		return "AvailabilityRootMenu";
	}
	
	public boolean isMultiTargeted()	{
		return false;
	}
	
	public int isTargeted() {
		return 1;
	}
	 
	public String getContextChooserDescription( Locale locale )	{
		return ImageConsoleStringFetcher.getString("EnterMaintenanceModeMenuDescription");
	}

	public String getDescription( Locale locale ) {
		return ImageConsoleStringFetcher.getString("EnterMaintenanceModeMenuDescription");
	}

	public String getTitle( Locale locale ) {
		return ImageConsoleStringFetcher.getString("EnterMaintenanceMode");
	}
	
	public String getPermissionId() {
	    return getTaskID();
	}

	@Override
	public void execute(IUserInterfaceActivationContext context) {
		String methodName = "execute"; //$NON-NLS-N$
		PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
		PortletSession pSession =  request.getPortletSession();
		// For a portlet session ID of "A1" the key is "launchingPortletSessionID_A1", so each
		// portlet session gets its own console-session entry.
		final String sessionKey = "launchingPortletSessionID_" + pSession.getId();
		// A fresh list on every launch keeps properties from an earlier launch out of this one. If
		// the steps below fail, the list stays empty.
		m_launchProperties = new ArrayList<Property>();
		try {
			ISession cSession = ConsoleSession.getSession(request);
			cSession.setAttribute(sessionKey, pSession);
			Property sessionProp = null;
			// Key under which the launching portlet session is stored
			sessionProp = new Property("launchingPortletSessionID_", sessionKey, 1);
			m_launchProperties.add(sessionProp);
		} catch (MessageException me) {
			Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), methodName, "Failed to set launch properties: ", me);
		} catch (ResourceCollectionException rce) {
			Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), methodName, "Failed to set launch properties: ", rce);
		}

		// Called even when storing the session failed, so the page still opens.
		super.execute(context);
	}

	// Returns the list from the latest execute; before any launch it is the empty list made at
	// construction.
	public List<Property> getLaunchProperties() {
		return m_launchProperties;
	}

	public boolean isHidden() {
		return false;
	}
    
}
