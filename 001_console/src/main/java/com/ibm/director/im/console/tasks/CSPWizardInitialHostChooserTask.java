package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolInitialHostBean;
import com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolPoolingCriteriaBean;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

/**
 * Task to create an instance of the CSP Initial Host Chooser page.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CSPWizardInitialHostChooserTask extends DefaultISCPageTask
{
      
    /** Resource list criteria */
    private static ResourceListCriteria   m_resourceListCriteria   = null;
    
    /** Flag indicating if relocation is required for this pool.  Default value is true. */
    private boolean relocationCriteria = true;
    
    /** Network service pool oid. */
    private Long nspOid = null; 
    
    
    /**
     * Task ID
     */
    public static final String            s_TASKID = "com.ibm.director.im.console.tasks.CSPWizardInitialHostChooserTask";
    
    /**
     * Gets the Task id.
     */
    public String getTaskID() { return(s_TASKID); }
    

    /**
     * Gets the context chooser description <code>null</code>
     */
    public String getContextChooserDescription(Locale loc) { return(null); }

    /** 
     * Gets the description <code>null</code>
     */    
    public String getDescription(Locale locale) { return (null); }

    /**
     * Gets the resoure list criteria.
     * 
     * @return the resource list criteria.
     */
    public ResourceListCriteria getTargetSpec()
    {

        // Called first because it sets nspOid and relocationCriteria, which the branches below
        // depend on.
        Map<Property, String> poolProp = getPoolingProperties();
        
        String methodName = "getTargetSpec";
        ResourceListCriteria resourceListCriteria = null;
        // Unlike the additional-host task, this method uses string literals for the method name in
        // its log calls.
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        try
        {
            if (FacesContext.getCurrentInstance() != null)
            {

                IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils
                                .getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
                // Without an activation context, nothing is computed, and null is returned.
                if (context != null)
                {
                    // limit the selected choice to non-virtual hosts when the
                    // edit VS mock is enabled
                    if( EditVSMockEnablement.isEnabled() ) {
                        // With the mock enabled, the service is bypassed. Only non-virtual servers
                        // are offered, and the pooling properties and NSP choice are ignored.
                        ResourceFilter hostResourcefilter = new ResourceFilter("Server", null,    "Virtual='false'" );
                        resourceListCriteria = new ResourceListCriteria();
                        resourceListCriteria.addResourceFilter(hostResourcefilter); 
                
                        setCriteria(resourceListCriteria);
                    }
                    else {
                    
                        CreateSystemPoolInitialHostBean bean = CreateSystemPoolInitialHostBean.getInstance();
                        if (bean != null)
                        {
    
                            IMEnvironment ime = new IMEnvironment(NavLocale.current(), null);
    
                            resourceListCriteria = new ResourceListCriteria();
                            
                            // nspOid was set by getPoolingProperties. It is null when no network
                            // service pool was selected.
                            if (nspOid != null) {
                                // if NSP is selected...
                                resourceListCriteria = Activator.getSystemPoolService().getNSPSupportedCandidateCriteria(nspOid, poolProp, ime);
                            }
                            else {
                                // else NSP is not selected, treat with null nspOid...
                                resourceListCriteria = Activator.getSystemPoolService().getCandidateCriteria(poolProp, ime);
                            }

                            // This runs on whatever the service returned, so both service branches
                            // get the same added filter.
                            TaskUtility.injectHiddenMepFilter(resourceListCriteria);
                            Logger.info("SystemPool CSPWizardInitialHostChooserTask RLC is = " + resourceListCriteria);
                            // The field is static, so getCriteria of every instance shares this
                            // result until setCriteria is called again.
                            setCriteria(resourceListCriteria);
                            
    
                        }
                    }
                }
            }
        }
        catch (SystemPoolException e)
        {
            // The service's own message text is shown to the user. Returning null here skips the
            // exit logging and leaves the shared field unchanged.
            FacesContext fc = FacesContext.getCurrentInstance();
            ErrorMessageHelper.displayMessage(fc, e.getMessage());
            Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), "Exception thrown from System pool service - see message.",
                            "Exception thrown", e);
            return null;
        }        
        
        
        catch (Exception e)
        {
            Logger.getLogger().logp(Level.SEVERE, this.getClass().toString(), "getTargetSpec()", "Exception thrown", e);                
   
            FacesContext fc = FacesContext.getCurrentInstance();
    
            // Earlier messages on the request are cleared so that only the localized "initial host
            // not found" message is shown.
            ErrorMessageHelper.removeAllMessages((PortletRequest) fc.getExternalContext().getRequest());
            String msg = ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_INITIAL_HOST_NOT_FOUND_ERROR_MESSAGE", NavLocale
                            .current());
            PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
            Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), "getTargetSpec", e.getMessage());
            ErrorMessageHelper.displayMessage(request, msg);
            resourceListCriteria = null;
        }

        // This call's result is returned, not the shared field, which every user's wizard sets.
        if (resourceListCriteria == null)
        {
            Logger.getLogger().logp(Level.FINER, this.getClass().toString(), "getTargetSpec()", "no host");
        }        
        
        if (Logger.isEnterExitLoggable())
            Logger.exiting(resourceListCriteria);
        
        return (resourceListCriteria);
    }

    /**
     * Method to obtain the system pool properties to be passed as criteria to
     * system pool service.
     * 
     * @return Map A map obj with criteria objects and operator symbol.
     */
    private Map<Property, String> getPoolingProperties()
    {
        // Maps each criterion to its operator symbol; the relocation criterion always uses "=".
        Map<Property, String> properties = new HashMap<Property, String>();

        Property prop = null;
        if (FacesContext.getCurrentInstance() != null)
        {

            // Unlike the additional-host task, the bean is read only when an activation context
            // exists. Otherwise the fields keep their current values.
            IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils
                            .getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
            if (context != null)
            {

                CreateSystemPoolPoolingCriteriaBean bean = CreateSystemPoolPoolingCriteriaBean.getInstance();
                if (bean != null)
                {
                    relocationCriteria = bean.isRelocation();
                    nspOid = bean.getSelectedNSP();
                }
            }
        }

        try
        {
            prop = new Property("LiveVirtualServerRelocation", Boolean.valueOf(relocationCriteria));
        }
        catch (ResourceCollectionException e)
        {
            Logger.throwing(e);
            // Diagnosis is best effort. Any error from it is ignored so that the map is still
            // returned.
            try
            {
                ServerEnsembleManager sem = Activator.getEMServerService();
                DataObject dataObject = Activator.getDataObject();
                if (sem != null)
                    sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
            }
            catch (Exception exc)
            {
            }
        }
        properties.put(prop, "=");

        return properties;
    }

    /** 
     * Gets the title <code>null</code>
     */
    public String getTitle(Locale locale) 
    { 
        return (null); 
    }

    /** 
     * Gets whether the task is a task map entry <code>false</code>
     */
    public boolean isTaskMapEntry() 
    { 
        return (false); 
    }

    /** 
     * Gets whether the task is hidden <code>true</code>
     */
    public boolean isHidden() 
    {
        return (true);
    }
    
    /**
     * Gets the resource list criteria, computing it first if not yet set.
     * 
     * @return the resource list criteria
     */
    public ResourceListCriteria getCriteria()
    {
        // The criteria are computed only while the shared field is null. Later calls reuse them
        // even if the wizard selections change.
        if( m_resourceListCriteria == null )
        {
            getTargetSpec();
        }
        return( m_resourceListCriteria );
    }
    
    /**
     * Sets the resource list criteria.
     * 
     * @param criteria the resource list criteria
     */
    public static void setCriteria( ResourceListCriteria criteria )
    {
        // Static, so this affects all instances. Passing null makes the next getCriteria call
        // recompute.
        m_resourceListCriteria = criteria;
    }
   
}
