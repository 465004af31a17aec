/*
 * Supplies the target criteria for choosing hosts to add to a system pool. getTargetSpec reads the
 * activation context from the JSF session, takes its first target as the pool, records whether
 * that pool already has an initial host, and asks the system pool service for compatible-host
 * criteria. The criteria are cached in m_resourceListCriteria, which getCriteria returns. The
 * initial-host flag is what isMultiTargeted reports, so both depend on getTargetSpec having run
 * first. Failures are logged and passed to the ensemble manager's diagnose call without being
 * rethrown.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.SystemPoolResource;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.addhost.AddHostAdditionalHostsBean;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class AddHostContextChooserTask extends DefaultISCPageTask
{
	/**
	 * Last criteria built by getTargetSpec; it stays null until a build succeeds and is not
	 * cleared when a later call finds no context.
	 */
	private ResourceListCriteria m_resourceListCriteria = null;
	/**
	 * Set by determineIfInitialHostExists; false until getTargetSpec has inspected a pool.
	 */
	private boolean initialHostExist = false;
    public static final String s_TASKID = "com.ibm.director.im.console.tasks.AddHostContextChooserTask";


    /**
     * Get the ID string for identifying this task
     * 
     * @return task ID
     */
	public String getTaskID()
	{
		return s_TASKID;
	}
	
	public int isTargeted() {
        return  2;
	}

	public String getContextChooserDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("ADD_HOST_CONTEXT_CHOOSER_TASK_DESCRIPTION", locale);
	}
	
	public String getDescription(Locale locale) {
		return ImageConsoleStringFetcher.getString("ADD_HOST_CONTEXT_CHOOSER_TASK_DESCRIPTION", locale);
	}
	
	/**
	 * Builds the criteria lazily; because getTargetSpec can leave the field null, a null result
	 * makes every later call retry the build.
	 */
	public ResourceListCriteria getCriteria() {
		if( m_resourceListCriteria == null ) {
			getTargetSpec();
		}
		return m_resourceListCriteria;
	}
	
	/**
	 * Get the resource list criteria needed to find hosts 
	 * that are compatible with the selected system pool
	 * 
	 * @return ResourceListCriteria
	 */
	public ResourceListCriteria getTargetSpec() {
        if(Logger.isEnterExitLoggable()) Logger.entering();
        
        try{
            // Without a current FacesContext, activation context or bean, nothing is computed and
            // the previously cached criteria, possibly null, are returned.
            if(FacesContext.getCurrentInstance() != null){
                IUserInterfaceActivationContext  ctx = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(),
                                                                                                                           "ACTIVATION_CONTEXT_KEY");
                if( ctx != null )
                {
                    AddHostAdditionalHostsBean bean = AddHostAdditionalHostsBean.getInstance();
                    
                    if(bean != null) {
                        // Only the first target is used, as the system pool OID; any further
                        // targets are ignored.
                        Long targetOID = ((IManageableElement)ctx.getTargets().get(0)).getObjectID();
                        // Runs before the criteria lookup, so isMultiTargeted reflects this pool
                        // even if a later step throws.
                        determineIfInitialHostExists(targetOID.longValue());
                        IMEnvironment ime = new IMEnvironment(NavLocale.current(), null);
                        // A non-null OID from getReliedOnNSP selects the NSP-supported variant of
                        // the criteria; null selects the plain compatible criteria.
                        Long nspOid = Activator.getSystemPoolService().getReliedOnNSP(targetOID, ime);
                        if(nspOid == null) {
                            m_resourceListCriteria = Activator.getSystemPoolService().getCompatibleCriteria(targetOID, ime);                                
                        } else {
                            m_resourceListCriteria = Activator.getSystemPoolService().getNSPSupportedCompatibleCriteria(targetOID, ime);                                
                        }
                        // Adds the hidden MEP filter to whichever criteria was chosen.
                        TaskUtility.injectHiddenMepFilter(m_resourceListCriteria);
                    }
                }
            }
        } catch (Exception e){
            // Any exception from the steps above ends here, including a NumberFormatException from
            // the operating-state parse; the field keeps whatever value was last assigned.
            Logger.throwing(e);
            // Diagnosis is best effort: it runs only when the ensemble manager is available, and
            // its own exceptions are swallowed so getTargetSpec still returns.
            try {
                ServerEnsembleManager sem = Activator.getEMServerService();                
                DataObject dataObject = Activator.getDataObject();
                if (sem != null) {        
                    sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                }
            } catch(Exception e2){
                //fail silently 
            }
            
        }
        
		if(Logger.isEnterExitLoggable()) Logger.exiting(m_resourceListCriteria);
		// A null result is only logged at FINER; callers receive null.
		if (m_resourceListCriteria==null) {
		    Logger.getLogger().logp(Level.FINER,
		                            this.getClass().toString(), 
		                            "getTargetSpec",
		                            "No hosts available for System Pool");
		}
		return m_resourceListCriteria;
	}
	
	/**
	 * Reads the pool's OperatingState property as an integer and sets initialHostExist from it.
	 */
	private void determineIfInitialHostExists(long sysPoolOid) {
	      ResourceInstance systemPoolRI = null;
	      
	    	try {
                systemPoolRI = SystemPoolResource.getSystemPoolResource(sysPoolOid);
            } catch( ResourceNotFoundException e )
            {
                Logger.throwing( e );
                // Shows a generic error message on the current page, then sends the failure, with
                // the pool OID attached, to diagnosis.
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString( "UnexpectedErrorGotoErrorLog" ));
                try {
                    ServerEnsembleManager sem = Activator.getEMServerService();                
                    DataObject dataObject = Activator.getDataObject();
                    if (sem != null) {        
                    	dataObject.setProperty("sysPoolOid ", sysPoolOid);
                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                } catch(Exception e2){
                    //fail silently 
                }
            }
	    	
	        String value = ResourceManager.getProperty(systemPoolRI, "OperatingState");
	        // Integer.parseInt throws for a null or non-numeric value, and that exception
	        // propagates to getTargetSpec's catch.
	        int osState = Integer.parseInt(value);
	    	
    		// Operating state 21 means the pool has no initial host yet
    		if(osState == 21) { 
    			setInitialHostExist(false);
    		}
    		else {
    			setInitialHostExist(true);
    		}
	}	
	
	public String getTitle(Locale locale) {
		return ImageConsoleStringFetcher.getString("ADD_HOST_TASK_TITLE", locale);
	}

	
	public boolean isTaskMapEntry()
	{
		return false;
	}
	
	public boolean isHidden() {
	        return true;
	}
	
	/**
	 * Multi-targeted only when the last inspected pool already has an initial host; before
	 * getTargetSpec runs this is false.
	 */
	public boolean isMultiTargeted() {
		if(isInitialHostExist()) {
			return true;
		}
		else {
			return false;
		}
		}
	
	public void setInitialHostExist(boolean initialHostExist) {
		this.initialHostExist = initialHostExist;
	}

	public boolean isInitialHostExist() {
		return initialHostExist;
	}

}
