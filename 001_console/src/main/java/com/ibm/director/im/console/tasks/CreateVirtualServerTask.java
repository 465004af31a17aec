package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.TaskRegistry;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

/**
 * Launches the Create Virtual Server page.
 *
 */
@Copyright("\n\nLicensed Materials - Property of Example Holdings\n\n(C) Copyright Example Holdings 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Holdings.\n\n\n")
public class CreateVirtualServerTask extends ImageManagerISCPageTask {
    
    /**
     * Static and built lazily, so the first call's criteria are shared by all instances and never
     * rebuilt.
     */
    private static ResourceListCriteria m_targetSpec = null; 

    private static final String PAGE_UID = "com.ibm.director.im.console.createVirtualServer.navElem";  //$NON-NLS-1$
    
    /**
     * launch the Create Virtual Server task
     * 
     * @param context the users navigation context
     * @see com.ibm.usmi.services.task.ITask#execute(IUserInterfaceActivationContext)
     */
    @Override
    public void execute(IUserInterfaceActivationContext context)  {
        String methodName = "execute";                
        Logger.entering();     
        
        // Add the portlet session stuff to this one...
        PortletSession pSession = JSFUtils.getCurrentPortletSession();
		// Per-session key, e.g. "launchingPortletSessionID_abc". Several portlet sessions can then
		// share one console session without clashing.
		String sessionKey = "launchingPortletSessionID_" + pSession.getId();
			
        PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
		List<Property> launchProperties = new ArrayList<Property>();
        try{
        	ISession cSession = ConsoleSession.getSession(request);
            	cSession.setAttribute(sessionKey, pSession);
            Property sessionProp = new Property("launchingPortletSessionID_", sessionKey, 1);    //$NON-NLS-1$
            launchProperties.add(sessionProp);
        }
        catch (MessageException e)  {
            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, "Failed to set launch properties", e); //$NON-NLS-1$
            // diagnoseRequest swallows all of its own exceptions, so this catch always falls
            // through to super.execute.
            diagnoseRequest( e,Level.SEVERE );
            Logger.throwing(e);   
        }
        catch( ResourceCollectionException rce ) {
        	Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, "Failed to set launch properties", rce); //$NON-NLS-1$
        	diagnoseRequest( rce,Level.SEVERE );
        	Logger.throwing(rce);
        }                   
					
        // The page is launched even if storing the session failed.
        super.execute(context);             
        
        Logger.exiting();

    }           

    @Override public String getTaskID() {
        return "com.ibm.director.im.console.tasks.CreateVirtualServerTask"; //$NON-NLS-1$
    }                  

	public boolean isHidden() {
        return false;
    }                     

    @Override
    public ResourceListCriteria getTargetSpec() {                        
                                                       
        if (Logger.isEnterExitLoggable()) {
            Logger.entering();
        }
                                              
        // The hidden filter is applied only here, once, when the shared criteria are first cached.
        if(m_targetSpec == null) {            
            m_targetSpec = TaskRegistry.getCreateVSTargetSpec();
            TaskUtility.injectHiddenMepFilter(m_targetSpec);
        }
        
        if (Logger.isEnterExitLoggable()) {
            Logger.exiting(m_targetSpec);
        }
       
        // Checked on every call after the cache is filled, so enabling it switches to a fresh
        // "Server" criteria without clearing the cached one.
        if (EditVSMockEnablement.isEnabled()) {   
        	return new ResourceListCriteria("Server"); //$NON-NLS-1$
        }
        else {
			return m_targetSpec;
		}
    }                            

    /**
     * get the task title
     * 
     * @param locale the current users locale
     * @return the task title
     */
    @Override
	public String getTitle(Locale locale) {
        return ImageConsoleStringFetcher.getString("CreateVirtualServerTaskTitle", locale); //$NON-NLS-1$
    }                   
                        
    /**
     * get the task description
     * 
     * @param locale the current users locale
     * @return the task description
     */
    @Override
	public String getDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("CreateVirtualServerTaskDescription", locale); //$NON-NLS-1$
    }                        

    /**
     * get the context chooser description
     * 
     * @param locale the current users locale
     * @return the task context chooser description
     */
    @Override
	public String getContextChooserDescription(Locale locale) {
        return ImageConsoleStringFetcher.getString("CreateVirtualServerContextChooserDescription", locale); //$NON-NLS-1$
    }                                                           
                        
    /**
     * returns the portlet page id
     * 
     * @param context
     * @return
     */
	protected String getpageUID(IUserInterfaceActivationContext context) {
        return PAGE_UID;
    }                             
                                        
    /**
     * get the position of this task in the menu structure
     * 
     * @return UI position
     */
	public int getUIWeight() {
        return 75;
    }                                   
                                        
    /**
     * get this object is targeted.  defines how and where the task is available from the UI
     * 
     * @return the targeting mode (explicit targets)
     */
	public int isTargeted() {
        return 1;
    }                              
                                    
    /**
     * is this task multi targeted 
     * @return true if task supports multiple task targets else it returns false
     */
	public boolean isMultiTargeted() {
        return false;
    }

	@Override
	public String getCategory() {
		return "SystemConfigurationRootMenu";
	}
	
	@Override
	public String getPermissionId() {
		return getTaskID();
	}
	
	/**
	 * Passes the exception, with caller details, to the ensemble manager. Nothing happens when
	 * that service is null, and every exception raised here is swallowed so the caller's error
	 * handling is never disturbed.
	 */
	public void diagnoseRequest( Exception e,Level level ) {
		try {
			ServerEnsembleManager sem = Activator.getEMServerService();
    		DataObject dataObject = Activator.getDataObject();
    		
    		if ( null != sem ) {    			
    			// Failure in this block, including a stack too short to have a frame at index 3,
    			// only drops the caller details; diagnose still runs. With the usual frame order
    			// ([0] getStackTrace, [1] this method, [2] its caller), index 3 is the caller of
    			// the method that called diagnoseRequest.
    			try {    				
    				// get class name and method name with line number of caller.    				
    				StackTraceElement ste     = Thread.currentThread().getStackTrace()[3];
    				String fullSourceClass    = ste.getClassName();
    				String sourceMethod       = ste.getMethodName();
    				// Non-positive line numbers, which mean unknown or native, are reported as 0.
    				int lineNumber   = ste.getLineNumber() > 0 ? ste.getLineNumber() : 0;
    				// add to exception properties.
    				dataObject.setProperty("Caller Information. ","\n Class:  " + fullSourceClass + "\n" + 
                     			                                 " Method: " + sourceMethod    + "(" + lineNumber + ")");
    			}
    			catch ( Exception ex ) {} 
    			
    			sem.diagnose(e,Level.SEVERE,null,null,null,dataObject,Logger.getLogger());
    		}
		}
		catch( Exception xe ) { }
	}
}
