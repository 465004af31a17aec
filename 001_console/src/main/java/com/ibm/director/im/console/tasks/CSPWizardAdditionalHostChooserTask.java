package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.TaskUtility;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolAdditionalHostBean;
import com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolInitialHostBean;
import com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolPoolingCriteriaBean;
import com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolSharedStorageBean;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

/**
 * Task to create an instance of the CSP Additional Host Chooser page.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CSPWizardAdditionalHostChooserTask extends DefaultISCPageTask
{
    /** Resource list criteria. */
    private static ResourceListCriteria   m_resourceListCriteria   = null;
  
    /** Flag indicating if relocation is required for this pool.  Default value is true. */
    private boolean relocationCriteria = true;
    
    /** Network service pool oid. */
    private Long nspOid = null; 
    
    /**
     * Task ID
     */
    public static final String            s_TASKID = "com.ibm.director.im.console.tasks.CSPWizardAdditionalHostChooserTask";
    
    /**
     * Gets the Task id.
     */
    public String getTaskID() { return(s_TASKID); }
    
    /**
     * Gets the targeting type of this task.
     */
    public int isTargeted() { return(2); }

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
        // Builds the host criteria for the additional-host page from the wizard's selections. The
        // result also goes into the shared static field, but the method returns this call's result,
        // as the field is shared by every user's wizard. Failures are reported as console messages
        // instead of being thrown.
        String methodName = "getTargetSpec";
        ResourceListCriteria resourceListCriteria = null;
        // This must run before the NSP check below. It refreshes the relocation flag and the
        // nspOid field from the pooling criteria bean.
        Map<Property, String> poolProp = getPoolingProperties();
        
        if (Logger.isEnterExitLoggable())
            Logger.entering();
        
        try
        {
            // Without a faces context or an activation context, nothing is computed, and null is
            // returned.
            if (FacesContext.getCurrentInstance() != null)
            {

                IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils
                                .getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
                if (context != null)
                {
                    
                    CreateSystemPoolAdditionalHostBean bean = CreateSystemPoolAdditionalHostBean.getInstance();
                    if (bean != null)
                    {
                       // This is the last host picked on the initial host page. It is null when
                       // none was picked.
                       Long oids = this.getoid();
                       Logger.info("SystemPool CSPWizardAdditionalHostChooserTask host oid = " + oids);
                       
                       // The storage pool oid is passed to the service as it is, even when no
                       // storage pool was chosen.
                       Long storagePool = CreateSystemPoolSharedStorageBean.getInstance().getStorageOid();
                       Logger.info("SystemPool CSPWizardAdditionalHostChooserTask storage pool oid = " + storagePool);
                       
                       String path = CreateSystemPoolSharedStorageBean.getInstance().getFileSystemPath();
                       // The file system path criterion is only added when a shared file system
                       // path was chosen.
                       if (path != null)
                       {
                           poolProp.put(new Property("FileSysPath", path, 1), path);
                       }

                       IMEnvironment ime = new IMEnvironment(NavLocale.current(), null);
                    
                       resourceListCriteria = new ResourceListCriteria();

                       // nspOid was set by getPoolingProperties. It is null when no network
                       // service pool was selected.
                       if (nspOid != null) {
                           // if NSP is selected...
                           resourceListCriteria = Activator.getSystemPoolService().getNSPSupportedCompatibleCriteria(nspOid, storagePool, oids, poolProp, ime);
                       } 
                       else {
                           // else NSP is not selected, treat with null nspOid...
                           resourceListCriteria = Activator.getSystemPoolService().getCompatibleCriteria(oids, storagePool, poolProp, ime);
                       }

                       // This runs on whatever the service returned, so both branches get the same
                       // added filter.
                       TaskUtility.injectHiddenMepFilter(resourceListCriteria);
                       Logger.info("SystemPool CSPWizardAdditionalHostChooserTask RLC is = " + resourceListCriteria);
                       // The field is static, so getCriteria of every instance sees this result
                       // until the next setCriteria call.
                       setCriteria(resourceListCriteria);
                       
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
            Logger.getLogger().logp(Level.SEVERE, this.getClass().toString(), methodName, "Exception thrown", e);       
    
            FacesContext fc = FacesContext.getCurrentInstance();
    
            // Earlier messages on the request are cleared so that only the localized "additional
            // hosts not found" message is shown.
            ErrorMessageHelper.removeAllMessages((PortletRequest) fc.getExternalContext().getRequest());
            String msg = ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_ADDITIONAL_HOSTS_NOT_FOUND_ERROR_MESSAGE", NavLocale
                            .current());
            PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
            Logger.getLogger().logp(Level.SEVERE, this.getClass().getName(), methodName, e.getMessage());
            ErrorMessageHelper.displayMessage(request, msg);
            resourceListCriteria = null;
        }

        if (resourceListCriteria == null)
        {
            Logger.getLogger().logp(Level.FINER, this.getClass().toString(), methodName, "no host");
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
        // Outside a faces request, or without the bean, the fields keep their current values.
        // Those are true and null on a new instance.
        if (FacesContext.getCurrentInstance() != null)
        {

            CreateSystemPoolPoolingCriteriaBean bean = CreateSystemPoolPoolingCriteriaBean.getInstance();
            if (bean != null)
            {
                // This updates instance fields that getTargetSpec reads right after this call.
                relocationCriteria = bean.isRelocation();
                nspOid = bean.getSelectedNSP();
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
                // The diagnose call is skipped when the ensemble manager service is not available.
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
     * Method to get the oid from the UI bean.
     * 
     * @return Long The oid of the last selected initial host, or null if none.
     */
    private Long getoid()
    {
        Long oid = null;
        String methodName = "Getoids";
        
        if (Logger.getLogger().isLoggable(Level.FINER))
        {
            Logger.getLogger().entering(this.getClass().getName(), methodName);
        }
 
        List<IManageableElement> selectInitialHost = CreateSystemPoolInitialHostBean.getInstance().getSelectedElements();
 
        // With a null or empty selection, the result stays null. With several hosts, only the last
        // one's oid is kept.
        if (selectInitialHost != null)
        {
            for(IManageableElement node : selectInitialHost)
            {
                oid = node.getObjectID();
                Logger.getLogger().logp(Level.FINER, this.getClass().toString(), methodName, Long.toString(oid.longValue()));
            }
        }
        
        return oid;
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
     * Gets whether the task has multiple targets <code>true</code>
     */
    public boolean isMultiTargeted()
    {
        return( true );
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
