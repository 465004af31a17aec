/*
 * Supplies the resource criteria for a hidden, single-target page task that lists the virtual
 * servers eligible to start a new workload. getTargetSpec reads the capture checkbox, the
 * high-availability checkbox and the system pool from the wizard's criteria bean, turns them into
 * properties, and asks the workload service for member candidate criteria. With mock enablement
 * on, it instead lists every server whose Virtual attribute is true. When the lookup fails, the
 * failure is reported to a diagnostics service together with the bean values. The result is kept
 * in m_resourceListCriteria; getCriteria rebuilds it on every call and setCriteria overwrites it.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.properties.CapturableProperty;
import com.ibm.director.im.common.dcm.properties.HighlyAvailableProperty;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.groupAsWorkload.WorkloadCriteriaPageBean;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class GroupAsWorkloadInitialVsTask extends DefaultISCPageTask
{
    /**
     * Shared by getTargetSpec, getCriteria and setCriteria. getTargetSpec writes it only when the
     * Faces context, the activation context and the bean are all present.
     */
    private ResourceListCriteria m_resourceListCriteria = null;

    public String getContextChooserDescription(Locale loc)
    {
        return null;  // not applicable, task is hidden
    }

    public String getDescription(Locale loc)
    {
        return null;  // not applicable, task is hidden
    }

    public String getTitle(Locale loc)
    {
        return null;  // not applicable, task is hidden
    }

    public static final String TASK_ID = "com.ibm.director.im.console.tasks.GroupAsWorkloadInitialVsTask"; 
    public String getTaskID()
    {
        return TASK_ID;
    }

    public boolean isHidden()
    {
        return true;
    }
    
    public boolean isTaskMapEntry()
    {
        return false;
    }

    public boolean isMultiTargeted()
    {
        return false;
    }

    /*
     * Returns the criteria for selecting the initial virtual server of a workload.
     */
    public ResourceListCriteria getTargetSpec()
    {       
        // If the Faces context, the session activation context or the criteria bean is missing,
        // nothing is rebuilt and the previous field value is returned unchanged.
        Logger.entering();
        
        FacesContext fc = FacesContext.getCurrentInstance();
        
        if (fc != null)
        {
            IUserInterfaceActivationContext context =
                        (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(
                                fc, "ACTIVATION_CONTEXT_KEY");
            
            if (context != null)
            {
                WorkloadCriteriaPageBean bean = WorkloadCriteriaPageBean.getInstance();

                if (bean != null)
                {
                    // With mock enablement on, all virtual servers are listed.
                    if(EditVSMockEnablement.isEnabled()==false)
                    {                    
                        try
                        {
                            Logger.info("isInitialVs - Workload can be captured: " + bean.isCheckBox1Checked());
                            Logger.info("isInitialVs - Workload can activate resilience policy: " + bean.isCheckBox2Checked());                   
                            Logger.info("isInitialVs - System Pool: " + bean.getDropDownSelection());
                            
                            IMEnvironment ime = new IMEnvironment(ImageLocale.current(), null);
                                  
                            // Two properties are built: high availability from checkbox 2 with the
                            // chosen pool, and capturability from checkbox 1. For example,
                            // checkbox 1 checked and checkbox 2 unchecked gives
                            // CapturableProperty(true) and HighlyAvailableProperty(false, pool).
                            Property[] props = new Property[2];                    
                            props[0] = (Property) new HighlyAvailableProperty(bean.isCheckBox2Checked(), bean.getSystemPoolME());                    
                            props[1] = (Property) new CapturableProperty(bean.isCheckBox1Checked());
                            m_resourceListCriteria = Activator.getWorkloadService().getMemberCandidateCriteria(props, ime);
                            
                            Logger.info("isInitialVs - GroupAsWorkload InitialVS Criteria: " + m_resourceListCriteria);
                            
                            // Non-displayable resources are excluded only when the service
                            // returned criteria; a null result is kept and returned as null.
                            if (m_resourceListCriteria != null)
                            {                            
                                m_resourceListCriteria.setExcludeNonDisplayable(true);
                            }
                        }	        
                        catch (ResourceCollectionException rce)
                        {
                            // On ResourceCollectionException the field keeps its earlier value and
                            // no message is shown to the user. The WorkloadException path below,
                            // by contrast, clears the field and displays the message.
                            Logger.severe("Create HighlyAvailableProperty failed.");
                            Logger.throwing(rce);
                            try
                            {
                                // Diagnostics are sent only when the ensemble manager service is
                                // available. The bean selections are attached to the data object,
                                // so the report carries the inputs that were in use when the
                                // failure happened.
                                ServerEnsembleManager sem = Activator.getEMServerService();
                                DataObject dataObject = Activator.getDataObject();
                                if (sem != null)
                                {
                                    // A failure while attaching the bean data is ignored, so
                                    // diagnose is still called with whatever the data object
                                    // holds.
                                    try
                                    {
                                        dataObject.setProperty(" Group as workload initial VS data.",
                                                                     "\n"
                                                            + "isInitialVs - Workload can be captured:                "
                                                            + bean.isCheckBox1Checked() + "\n"
                                                            + "isInitialVs - Workload can activate resilience policy: "
                                                            + bean.isCheckBox2Checked() + "\n"
                                                            + "isInitialVs - System Pool:                             "
                                                            + bean.getDropDownSelection());
                                    }
                                    catch (Exception e)
                                    {
                                        ;  // ignored
                                    }
                                    sem.diagnose(rce, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                                }                                    
                            }
                            catch (Exception e)
                            {
                                // Any failure inside the diagnostic reporting is swallowed, so
                                // getTargetSpec still goes on to clear the bean flags and return.
                                ;  // no-op
                            } 
                        }
                        catch (WorkloadException e)
                        {               
                            // Shows the service's message on the current page, then sets the
                            // criteria to null so callers get null instead of an earlier result.
                            fc = FacesContext.getCurrentInstance();
                            ErrorMessageHelper.displayMessage(fc, e.getMessage());
                            Logger.severe("Looking up workload criteria failed.");
                            Logger.throwing(e);
                            m_resourceListCriteria = null;
                            
                            try
                            {
                                ServerEnsembleManager sem = Activator.getEMServerService();
                                DataObject dataObject = Activator.getDataObject();
                                if (sem != null)
                                {
                                    try
                                    {
                                        // Same diagnostic reporting as the
                                        // ResourceCollectionException path, stored under a
                                        // different property key and diagnosing the
                                        // WorkloadException.
                                        dataObject.setProperty(" Generic bean data.",
                                                                     "\n"
                                                            + "isInitialVs - Workload can be captured:                "
                                                            + bean.isCheckBox1Checked() + "\n"
                                                            + "isInitialVs - Workload can activate resilience policy: "
                                                            + bean.isCheckBox2Checked() + "\n"
                                                            + "isInitialVs - System Pool:                             "
                                                            + bean.getDropDownSelection());
                                    }
                                    catch (Exception e3)
                                    {
                                        ;  // ignored
                                    }
                                    sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                                }                                    
                            }
                            catch (Exception ex)
                            {
                                ;  // no-op
                            }
                        }
                    }
                    else
                    {
                        // The mock path skips the workload service and filters Server resources on
                        // Virtual='true', so the checkbox and pool choices have no effect on the
                        // list.
                        ResourceFilter virtualServerResourcefilter = 
                            new ResourceFilter("Server", null, "Virtual='true'");
                        m_resourceListCriteria = new ResourceListCriteria();
                        m_resourceListCriteria.addResourceFilter(virtualServerResourcefilter);                        
                    }
                    // Runs whenever the bean exists, whether the lookup succeeded, failed, or took
                    // the mock path. It clears the change flags for checkbox 2 and the pool
                    // drop-down after each rebuild.
                    bean.checkBox2Changed=false;
                    bean.setSystemPoolDropDownChanged(false);                   
                }
            }
        }
        if (Logger.isEnterExitLoggable()) Logger.exiting(m_resourceListCriteria);
        return m_resourceListCriteria;
    }

    /**
     * Unlike the additional-VS task, this always rebuilds, so each call reflects the current bean
     * selections and also clears the bean's change flags.
     */
    public ResourceListCriteria getCriteria()
    {
        getTargetSpec();
        return m_resourceListCriteria;
    }

    /**
     * Sets the criteria.
     * 
     * @param criteria
     *            The criteria to set
     */
    public void setCriteria(ResourceListCriteria criteria)
    {
        m_resourceListCriteria = criteria;
    }
}  // Eof: GroupAsWorkloadInitialVsTask.java
