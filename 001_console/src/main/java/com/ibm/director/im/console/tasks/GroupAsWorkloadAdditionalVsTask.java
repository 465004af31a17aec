/*
 * Supplies the resource criteria for a hidden, multi-target page task that chooses additional
 * virtual servers to join a workload alongside an initial server. getTargetSpec reads the wizard
 * state from two page beans: the initial server OID from the initial-VS bean, and the
 * high-availability choice and system pool from the criteria bean. It then asks the workload
 * service for criteria that match members compatible with that server. The result is cached in
 * m_resourceListCriteria, which getTargetSpec, getCriteria and setCriteria all share. Until an
 * initial server OID is set, nothing is computed and the cached value is returned as it is.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.properties.HighlyAvailableProperty;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.groupAsWorkload.WorkloadCriteriaPageBean;
import com.ibm.director.im.console.wizards.groupAsWorkload.WorkloadInitialVsPageBean;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.Locale;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of Example Systems\n\n(C) Copyright Example Systems 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Systems.\n\n\n")
public class GroupAsWorkloadAdditionalVsTask extends DefaultISCPageTask
{
    /**
     * Cache of the last computed criteria. It is null until a lookup or setCriteria stores a
     * value, and it is set back to null when the workload service throws WorkloadException.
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

    public static final String TASK_ID = "com.ibm.director.im.console.tasks.GroupAsWorkloadAdditionalVsTask";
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
        return true;
    }

    /**
     * Recomputes only when all of these are present: a Faces context, a session activation
     * context, both beans and an initial server OID. If any is missing, the field is left as it
     * was and its current value is returned; that value may be null or left over from an earlier
     * call.
     */
    public ResourceListCriteria getTargetSpec()
    {
        if (Logger.isEnterExitLoggable()) Logger.entering();

        try
        {        
            FacesContext fc = FacesContext.getCurrentInstance();
            if (fc != null)
            {
                IUserInterfaceActivationContext context =
                            (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(
                                    fc, 
                                    "ACTIVATION_CONTEXT_KEY");
                
                if (context != null)
                {
                    WorkloadCriteriaPageBean criteriaBean = WorkloadCriteriaPageBean.getInstance();
                    WorkloadInitialVsPageBean initialVsBean = WorkloadInitialVsPageBean.getInstance();            
                    if (criteriaBean != null && initialVsBean != null)
                    {
                        // Get OID of Initial VS
                        
                        Long initialVSOid = initialVsBean.getInitialVsOid();
                        if (initialVSOid != null)
                        {
                            try
                            {
                                IMEnvironment ime = new IMEnvironment(ImageLocale.current(), null);
                                WorkloadService workloadService = Activator.getWorkloadService();
    
                                // A single property carries the high-availability checkbox state
                                // and the selected system pool, so the service judges
                                // compatibility with the initial server on those two settings.
                                Property[] props = new Property[1];
                                props[0] = (Property) new HighlyAvailableProperty(criteriaBean.isCheckBox2Checked(),
                                                                                  criteriaBean.getSystemPoolME());
                                
                                ResourceListCriteria rlc = workloadService.getMemberCompatibleCriteria(props, initialVSOid, ime);
                                if (rlc != null)
                                {
                                    // Excludes non-displayable resources from the list. This step
                                    // is skipped when the service returns null, and in that case
                                    // null is stored.
                                    rlc.setExcludeNonDisplayable(true);
                                }
                                setCriteria(rlc);
                            }
                            catch (WorkloadException e)
                            {
                                // Shows the service's message on the current Faces context and
                                // resets the cache to null, so the next getCriteria call runs the
                                // lookup again.
                                fc = FacesContext.getCurrentInstance();
                                ErrorMessageHelper.displayMessage(fc, e.getMessage());
                                Logger.throwing(e);
                                setCriteria(null);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            // Any other exception is logged and swallowed, leaving the cache unchanged. Only when
            // the exception text names a NullPointerException is its full stack trace also logged
            // at severe level.
            Logger.throwing(e);
            try
            {
            	// Log the stack trace of a NullPointerException.
            	if (e.toString().contains("java.lang.NullPointerException"))
            	{
    	            String stackTrace = BaseUtils.getStackTrace(e, 0);
    	            Logger.severe(   " stackTrace:         ".trim()
    	                           + stackTrace
    	                           );
            	}
            }
        	catch (Throwable ex)
        	{
        		// A failure while building or logging the stack trace is dropped, so it never
        		// escapes getTargetSpec.
        		;  // Nothing to do.
        	}
        }
        if (Logger.isEnterExitLoggable()) Logger.exiting(m_resourceListCriteria);
        return m_resourceListCriteria;
    }

    public ResourceListCriteria getCriteria()
    {
        // The cache is lazy: a non-null value is returned as it is. Changes in the wizard beans
        // are picked up only after setCriteria(null) or a WorkloadException clears it.
        if (m_resourceListCriteria == null)
        {
            getTargetSpec();
        }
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
}
