/*
 * Backs a table of client partition storage mappings for the one resource the view was activated
 * on. The constructor fixes the host object ID from the session's activation context. getHomeParms
 * and getPagedTableParameters then hand that ID onward, either as paging parameters or, when
 * paging is switched off, through a one-off virtualization-service command. getCustomTasksTarget
 * binds the navigator's selected row to the first global task.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.navmodel.GenericCapabilitiesCollection;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;

public class ViewClientPartitionStorageMappingsBean extends GenericUITableBean {
    // JSF bean name
    private static final String BEAN_NAME = "clientStorageMappingsBean";
    
    // Navigator component name 
    private static final String COMPONENT = "clientstorageMappingsWidget";

    // Target OID
    private long m_hostOID = 0;
    
    // Cached home parameters
    private String m_homeParms = null;    
    
    /**
     * Constructor.
     */
    public ViewClientPartitionStorageMappingsBean()  
    {

        // Assumes the session holds an activation context with at least one target. Only the first
        // target's object ID is kept, and every later request is built from it.
        IUserInterfaceActivationContext activationContext = (IUserInterfaceActivationContext)UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
        
        m_hostOID = ((IManageableElement)activationContext.getTargets().get(0)).getObjectID();
    }
    
    @Override
	protected String getComponent() {
		return COMPONENT;
	}
    /**
     * Builds the comma-separated home parameters: title, bean name,
     * component and, when paged, "paged".
     */
	@Override
	public String getHomeParms() {
		// The string is built once per bean instance and then cached, so the command in the
		// non-paged branch runs only while the cache is still empty.
		if (m_homeParms == null) {
			boolean isPaged;
			
            String isPagedProp = System.getProperty(ViewClientPartitionStorageMappingsBean.class.getName() + ".paged");
            // Paging is on unless the system property <class name>.paged is set to something other
            // than exactly "true". For example, "false" and "TRUE" both select the non-paged
            // branch, because equals is case-sensitive.
            isPaged = (isPagedProp == null) || isPagedProp.equals("true"); //$NON-NLS-1$
			
            if (isPaged) {
    			m_homeParms = 
    				ImageConsoleStringFetcher.getString("CLIENT_PARTITION_STORAGE_MAPPINGS_TITLE") + //$NON-NLS-1$
    					"," + BEAN_NAME + "," + COMPONENT + ",paged"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            } else {
                List<Property> runCommandProps = new ArrayList<Property>();
                
    	        // ClientPartitionViewStorageMappings
                try {
                    // If building this property fails, the failure is only logged, and runCommand
                    // below runs with an empty property list.
                    Property actionProp = new Property("ClientPartitionStorageMappings", Integer.valueOf(26), 7);
                    runCommandProps.add(actionProp);
                } catch (ResourceCollectionException rce) { Logger.throwing(rce); }
                IVirtualizationService vsmService = Activator.getVirtualizationService();
                // A VSMException is logged and swallowed, so the home string below is built and
                // cached whether or not the command succeeded.
                try {
					vsmService.runCommand(25, m_hostOID,
							runCommandProps, null, ImageLocale.current(), -1);
				} catch (VSMException e) { Logger.throwing(e); }
           	    // Same title, bean name and component as the paged form, but without the trailing
           	    // ",paged" marker.
           	    m_homeParms = 
        	        ImageConsoleStringFetcher.getString("CLIENT_PARTITION_STORAGE_MAPPINGS_TITLE") + //$NON-NLS-1$
        	           "," + BEAN_NAME + "," + COMPONENT; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
		}
		return m_homeParms;
	}
    public Map<String, Property> getPagedTableParameters()
    {
        // The properties are keyed by their names, "id" and "oid". If a Property constructor
        // throws, the returned map holds only what was put before the failure, possibly nothing.
        Map<String, Property> params = new HashMap<String, Property>();
        try
        {
	        // ClientPartitionViewStorageMappings
			Property prop =
				new Property("id", Integer.valueOf(26), 7);
			params.put(prop.getName(), prop);
			
			// oid - target host oid
			prop = new Property("oid", Long.valueOf(m_hostOID), 8); //$NON-NLS-1$
			params.put(prop.getName(), prop);
        } catch (Exception e) { 
        	Logger.throwing(e); 
        	
        	// Add stack trace of exception
        	try {
        		// Only a NullPointerException, recognised by its toString text, gets its stack
        		// trace logged. Any Throwable raised while doing so is discarded, so the method
        		// still returns the map.
        		if (e.toString().contains("java.lang.NullPointerException")) {
        			String stackTrace = BaseUtils.getStackTrace(e, 0);
        			// " stackTrace: " trims to "stackTrace:", so the trace text follows the label
        			// with no space between them.
        			Logger.severe(" stackTrace:         ".trim() + stackTrace);
        		}
        	} catch (Throwable t) {}
        } 
        
        return params;
    }
    
    /**
     * Return an instance of the bean.
     * 
     * @return The bean instance
     */
    public static ViewClientPartitionStorageMappingsBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the JSF expression #{clientStorageMappingsBean}, so the caller gets the
        // instance JSF manages for its scope rather than a new object.
        return (ViewClientPartitionStorageMappingsBean)fc.getApplication().createValueBinding("#{"+BEAN_NAME+"}").getValue(fc);
    }
    
	@Override
	public List<String> getCustomMETaskIDs() {
		List<String> taskIDs = new ArrayList<String>();
		taskIDs.add("com.ibm.usmi.console.widgets.livedata.task.PerformanceSummaryUserInterfaceTask"); //$NON-NLS-1$
		return taskIDs;
	}
	public String getCustomTasksTarget() {
		// A getter with a side effect. When the navigator widget exists and has a selection, the
		// first selected parameter's resource id is looked up by GUID and the first matching
		// element is wrapped as a node. That single node is then set as the targets of the first
		// global task. Every path returns "", so a page can bind this getter purely for its
		// effect.
		UINavigator nav = JSFUtils.getNavWidget(COMPONENT);
		if (nav != null) {
			Parameter[] parms = JSFUtils.getSelectedNode(COMPONENT);
			if (parms != null) {
				String GUID = parms[0].getResourceId();
				IManageableElement me = (IManageableElement)Activator.getManageableElementService().getByGUID(GUID).get(0);
				GenericCapabilitiesCollection collection = (GenericCapabilitiesCollection)JSFUtils.getNavCollection(COMPONENT);
				if (collection != null) {
					List<INavTask> customTasks = collection.getGlobalTasksForBean();
					List<INavNode> targetNodes = new ArrayList<INavNode>();
					targetNodes.add(new UsmiMeNode(me));
					customTasks.get(0).setTargets(targetNodes, targetNodes);							
				}
			}
		}
		return "";
	}
	/**
	 * Ignores any value written back; the task target changes only through the getter.
	 */
	public void setCustomTasksTarget(String custom) {}
	
	/**
	 * Returns the key used to persist column information.
	 */
	@Override
	public String getColumnPersistenceKey(){
	  // Keys the persisted column layout by the runtime class name, so a subclass keeps its own.
	  return this.getClass().getName();
	}
}
