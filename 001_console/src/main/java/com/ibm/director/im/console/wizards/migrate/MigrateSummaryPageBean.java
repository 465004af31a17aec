/*
 * Backs the summary page of the migration wizard: it shows the summary built on earlier pages and,
 * on finish, schedules and runs the migration job. finishMigrate reads the source, target,
 * capabilities and timeout from IMConsoleMigrateBean, packs them into job properties, adds the job
 * to the job service and executes it. It stores the portlet request, job ID, started message and
 * properties in fields. The getters hand these back so that displayMsgJobID can post a job-started
 * message linked to the job's properties. Until finishMigrate succeeds, those fields keep their
 * earlier values: null for the objects and 0 for the job ID.
 */
package com.ibm.director.im.console.wizards.migrate;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.TpmfiMigrationTask;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.beans.IMConsoleMigrateBean;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.tasklaunch.TaskMessagePrescription;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

@Copyright("\n\n"
        + "Licensed Materials - Property of IBM\n"
        + "\n"
        + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n"
        + "\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n"
        + "\n\n")
public class MigrateSummaryPageBean extends GenericUIBean
{
    // 
    // TMS usage - Beans should set their page name to page ID.  
    // That way we can look up the page label from the localized string table.  
    // The constants do not need to be {0} string localized.
    
    public static final String PAGE_NAME = "migrateSummaryView"; //$NON-NLS-1$
    /**
     * Set at the start of finishMigrate and read back through getCurrentRequest.
     */
    private PortletRequest request = null;
    /**
     * Stays 0 until addJob returns an ID.
     */
    private long jobId = 0;
    /**
     * Set only after the job has been added and executed without error; a failed finish leaves it
     * unchanged.
     */
    private LocalizedMessage msg = null;
    private List<Property> properties = null;
   
    //
    // Access to the page name
    //
    
    public String getPageName()
    {
        return PAGE_NAME;
    }
    
    //     
    // Wizard Page Interface
    //
    
    //
    // Page hide flag - A way to hide or "skip" this page based on flow or runtime factors 
    //
    public boolean isHidden()
    {
        return false;
    }
    
    //
    // Message handling
    //

    public void performPostProcessing() {
    }
    
    public void performPreProcessing() {
    }
    
    //
    // Validation and reset
    //       
    public void reset() {}

	/**
	 * The page checks no input, so it never blocks the wizard.
	 */
	public PageStatus validate(final boolean isValidate)
	{
		return PageStatus.VALID;
	}
	
    //
    // Managed bean lookup
    //
	
	public static MigrateSummaryPageBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the managed bean named migrateSummaryView through a JSF value binding, so
        // callers such as the state machine reach the instance the page itself uses.
        return (MigrateSummaryPageBean)fc.getApplication()
            .createValueBinding("#{migrateSummaryView}")
            .getValue(fc);
	}
		    
    
    //
    // Wizard page text
    //
    
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("MigrateSummaryDescription"); //$NON-NLS-1$
    }
    
    public String getWizardTOCTitle()
    {
        // The TOC title and the page title share one string key.
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadSummaryTitle"); //$NON-NLS-1$
    }
    
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadSummaryTitle"); //$NON-NLS-1$
    }
       
    public String getSummary()
    {
    	// Delegates to the shared migrate bean, which holds the choices made on the earlier pages.
    	return IMConsoleMigrateBean.getInstance().getSummary();
    }
    
    public String getSummaryLabel()
    {
        return ImageConsoleStringFetcher.getString("MigrateSummaryLabel"); //$NON-NLS-1$
    }
    
    public String getFinishText()
    {
        return ImageConsoleStringFetcher.getString("MigrateSummaryFinishText"); //$NON-NLS-1$
    }
    
    /**
     * Gets the GUI service from the current thread context, or null if there is none.
     */
	
	protected INavGuiService getGuiService()
	{
		// Returns null when there is no thread context, or when the context has no GUI service
		// attribute.
		IThreadContext threadCtxt = ThreadContextService.getCurrent();
		
		if (threadCtxt != null) 
		{
			INavGuiService gui = (INavGuiService) threadCtxt.getAttribute(INavGuiService.class.getName());
			return gui;
		}
		return null;
	}
    
	/**
	 * Schedules and runs the migration job; called from the wizard's finish action
	 */
	public void finishMigrate() {
		Logger.entering();
		
        // Stored so that the wizard's finish step can later pass the same request to
        // displayMsgJobID.
        request = getRequest();
		IMConsoleMigrateBean bean = IMConsoleMigrateBean.getInstance();
		
	    // get task to be launched
		ITaskService taskService = UsmiService.Task;
		// If no task is registered under this ID, the else branch logs the problem and shows a
		// generic error instead of scheduling anything.
		ITask task = taskService.getByTaskID("com.ibm.director.im.common.tasks.TpmfiMigrationTask");
		
		try {
			if (task != null) {
				
				Date startTime = new Date();
				// Create job name and translate it
				String startTimeString = StringUtils.getDateTimeString(ImageLocale.current(), startTime);
				// The formatted start time fills the one substitution in the localized job name.
				String[] subs = { startTimeString };
				String jobName = ImageConsoleStringFetcher.getString("MigrateJobScheduled", subs); //$NON-NLS-1$
				List<IManageableElement> targets = new ArrayList<IManageableElement>();

				// longValue() needs a non-null target OID; an exception from this lookup falls
				// through to the outer catch at the end of the method.
				IManageableElement target = Activator.getManageableElementService().getByID(bean.getTargetOID().longValue());
				targets.add(target);

				List<ITask> tasks = new ArrayList<ITask>();
				int [] selectedIndices = { 0, 0 };
				tasks.add(task);

				// Starts empty; if packParms throws, the error is shown and no job is added
				// below.
				properties = new ArrayList<Property>();
	            CustomizationCollection cust = new CustomizationCollection();
				cust.setCapabilities(bean.getCurrentCapabilities());
		        try {
		        	// Packs the source ID, target OID, capabilities, timeout and locale into one
		        	// property list, which is used both to add the job and to execute it.
		        	properties = TpmfiMigrationTask.packParms(bean.getSourceID(), bean.getTargetOID(), cust, Integer.valueOf(bean.getTimeout()), ImageLocale.current());
		        }
		        catch (IMException e)
		        {
		        	// The IMException text is shown as it is, and the method returns before any
		        	// job is created.
		        	Logger.throwing(e);
		        	ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
		        	Logger.exiting();
		        	return;
		        } catch (Exception ex) {
		    		Logger.throwing(ex);

		    	    // log stackTrace explicitly here for null pointer failures.
		    	    try {
		    	        // Only NullPointerException traces are logged in full, found by matching
		    	        // text in toString(); the surrounding catch keeps a logging failure from
		    	        // suppressing the user message below.
		    	        if (ex.toString().contains("java.lang.NullPointerException")) {
    	                   String stackTrace = BaseUtils.getStackTrace(ex, 0);
                           Logger.severe ( " stackTrace:         ".trim() + stackTrace ); //$NON-NLS-1$
		    	        }
		    	    } catch (Throwable t) {}
		    	    
					ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), 
							ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog")); //$NON-NLS-1$
					Logger.exiting();
					return;
		        }

		        IJobService jobService = Activator.getJobService();
				try {
					// The same properties list goes to both addJob and executeJob.
					jobId = jobService.addJob(jobName, tasks, targets, 0, 10, 15, startTime, null, null, 0, 0, 0, 0, 0, 0, selectedIndices, properties);
					// The job is fetched back by its ID so that its display title can name it in
					// the started message.
					IJob job = jobService.getJob(jobId);
					jobService.executeJob(job, properties);
					
					String[] params = { job.getDisplayInfo().getTitle() };
					msg = new LocalizedMessage(ImageConsoleStringFetcher.getString("JOB_STARTED", 
									ImageLocale.current(), params));
				
					MigrateStateMachine machine = MigrateStateMachine.getInstance();
					// Hides the wizard once the job has started, through the state machine's
					// rendered flag.
					machine.setWizardRendered(false);
					
				} 
		        catch (Throwable e)
		        {
		        	// Any throwable from adding or running the job ends here, including errors
		        	// that are not exceptions; msg is not updated, and only the generic message is
		        	// shown.
		        	Logger.throwing(e);
		    	  	// log stackTrace explicitly here for null pointer failures.
		    	  	try {
		    	  		// The instanceof check is needed because getStackTrace accepts only an
		    	  		// Exception.
		    	  		if (e instanceof Exception && e.toString().contains("java.lang.NullPointerException")) {
		    	  			String stackTrace = BaseUtils.getStackTrace((Exception)e, 0);
		    	  			Logger.severe ( " stackTrace:         ".trim() + stackTrace ); //$NON-NLS-1$
		    	  		}
		    	  	} catch (Throwable t) {
		    	  	}

		    	  	ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), 
      	  							ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog")); //$NON-NLS-1$
		        }
			} else {
				Logger.severe("Error. MigrateLaunchJob task not found");
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), 
					ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog")); //$NON-NLS-1$
			}
		} catch (Exception e) {
			// Reports failures outside the inner handlers through the GUI service, not through
			// ErrorMessageHelper, and only if a service is present; the error is logged either
			// way.
			INavGuiService gui = getGuiService();
			if (gui != null) {
				gui.addMessage(new LocalizedMessage("DNZIMC706E", 5, ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog", ImageLocale.current())));
			}
			Logger.throwing(e);
		}
		
		Logger.exiting();
	}
	
	public PortletRequest getCurrentRequest() {
		return request;
	}
	
	public long getJobId() {
		return jobId;
	}
	
	public LocalizedMessage getLocalizedMessage() {
		return msg;
	}
	
	public List<Property> getProperties() {
		return properties;
	}
	
	public PortletRequest getRequest() {
		// Reads the request from the console thread context at the moment of the call, not from
		// the stored field.
		ConsoleThreadContext ctxt = ConsoleThreadContext.getCurrent();
		PortletRequest request = ctxt.getPortletRequest();
		return request;
	}
    
	/**
	 * Marks the message displayable with severity 1, then attaches a prescription that opens the
	 * job properties task with the job ID as its only property. It shows the result on the portlet
	 * for the given request.
	 */
	public static void displayMsgJobID(final PortletRequest request, final long jobId, final LocalizedMessage lMessage, final List<Property> props)
    {
        // Build message prescription
        lMessage.m_isDisplayable = true;
        lMessage.m_severity = 1;
        List<Property> propsList = new ArrayList<Property>();
        
        try {
        	// If building the property fails, only a warning is logged, and the prescription is
        	// created with an empty list.
        	Property prop = new Property("m_jobId", Long.valueOf(jobId), 8); //$NON-NLS-1$
        	propsList.add(prop);
        } catch (ResourceCollectionException rce) {
        	Logger.warning(rce.toString());
        }
        
        lMessage.m_prescription = new TaskMessagePrescription("com.ibm.usmi.console.scheduler.jobtable.JobPropertiesUITask", propsList); //$NON-NLS-1$
        
        // The job's own properties are passed through unchanged alongside the message.
        ErrorMessageHelper.displayMessageOnPortlet(request, props, lMessage);
    }
}
