/*
 * Message-dialog task that asks the user to confirm accepting or rejecting a placement plan, then
 * carries that out through the ensemble member controller. m_function picks the action. getDialog
 * stores the activation context's data properties and shows an OK/Cancel dialog with this object
 * as listener, and buttonPressed hides the dialog and, on OK, calls acceptPlan or rejectPlan.
 * acceptPlan finds the plan ID itself by following the STATUSID property to a resilience status
 * entry, then to its event log entry, then to the event's planIdEventDetail. rejectPlan cancels
 * whatever m_planID holds. Both report nonzero return codes and exceptions to the portlet, and
 * pass exceptions with collected data to the ensemble server's diagnose routine.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.ensemble.local.base.dumpservices.DumpProperties;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.ensemble.local.members.EnsembleMemberController;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultDialogTask;
import com.ibm.usmi.console.utils.DefaultUserInterfaceTask;
import com.ibm.usmi.console.widgets.dialog.ButtonDescriptor;
import com.ibm.usmi.console.widgets.dialog.IMessageDialogListener;
import com.ibm.usmi.console.widgets.dialog.MessageDialog;
import com.ibm.usmi.console.widgets.tasklaunch.TaskMessagePrescription;
import com.ibm.usmi.services.events.IEvent;
import com.ibm.usmi.services.events.IEventDetail;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.status.IStatusCategory;
import com.ibm.usmi.services.status.IStatusEntry;
import com.ibm.usmi.services.status.IStatusSet;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class PlacementPlanApproveTask extends DefaultDialogTask implements IMessageDialogListener {
    
    /**
     * Compared with the pressed button's id; OK is the first button getDialog adds, so their order
     * must stay in step with this value.
     */
    private static final int    OK_ID = 0;
    private String              m_title = null;
    /**
     * Holds ACCEPT or REJECT once a constructor runs; any other value only logs a warning in
     * getDialog and in buttonPressed.
     */
    private int                 m_function = -1;
    /**
     * Set by the three-argument constructor and stays null with the no-argument one; acceptPlan
     * may overwrite it with the ID found in event details.
     */
    private String              m_planID  = null;
    
    public static final int ACCEPT = 0;
    public static final int REJECT = 1;
    
    /**
     * Starts empty and is replaced by the context data in getDialog; acceptPlan and both
     * diagnostic blocks read it.
     */
    private List<Property> m_properties = new ArrayList<Property>();
    
    /**
     * localizedForm is a message key, looked up in the current console locale to form the title.
     */
    public PlacementPlanApproveTask(String localizedForm, int function, String planId)
    {
    	m_function = function;
    	m_planID = planId;
    	m_title       = ImageConsoleStringFetcher.getString( localizedForm, NavLocale.current() );
    }
    
    /**
     * Defaults to accepting, with the approve title and no plan ID, so acceptPlan must find the ID
     * from context data.
     */
    public PlacementPlanApproveTask() 
    {
    	m_function = ACCEPT;
    	m_title = ImageConsoleStringFetcher.getString("ACTIVITIES_APPROVE", NavLocale.current() );
    }


	/* (non-Javadoc)
	 * @see com.ibm.usmi.console.widgets.dialog.IMessageDialogListener#buttonPressed(int)
	 */
	public boolean buttonPressed(int buttonId) 
	{
		 INavGuiService guiService = DefaultUserInterfaceTask.getGuiService();
	        
	     // The dialog is hidden for every button before anything runs, so Cancel only closes it.
	     guiService.hideDialog();
	     
		 if(buttonId == OK_ID)    	   // fire.
		 {
			 if ( Logger.isFinestLoggable() )
	    	       Logger.getLogger().finest(" in button pressed, OK clicked");
			 
			 switch (m_function) 
			 {
			 	case ACCEPT:
			 		acceptPlan();
			 		break;
			 	case REJECT:
			 		rejectPlan();
			 		break;
			 	default:
			       Logger.warning("invalid value passed to dialog" );
			       break;	 
			 }
			 
		 }
		 // Returns true whatever button was pressed and however the action ended.
		 return true;
	}
	
	@Override
	public String getContextChooserDescription(Locale loc)
	{
		return null;
	}

	@Override
	public String getTitle(Locale loc)
	{
		return m_title;
	}

	@Override
	public String getDescription(Locale loc)
	{
		return null;
	}

	@Override
	public ResourceListCriteria getTargetSpec()
	{
		return null;
	}

	@Override
	public String getTaskID()
	{
		return "com.ibm.director.im.console.tasks.PlacementPlanApproveTask";
	}

	@Override
	public int isTargeted()
	{
		return 2;
	}

	@Override
	protected String getDialogTitle(IUserInterfaceActivationContext context)
	{
		return m_title;
	}

	@Override
	protected UIComponent getDialog(IUserInterfaceActivationContext context)
	{	
	    String msg = "";
	    String msgid  = "";
	    
	    if (context != null) 
		{    		
    		// Replaces the stored properties with the context data; with a null context, the
    		// previous list is kept.
    		m_properties = context.getData();    		
		}
	    
	    switch (m_function)
	    {
	    	case ACCEPT:
	    		msgid  = "ACTIVITIES_APPROVE_QUESTION";
	    		break;
	    	case REJECT:
	    		msgid  = "ACTIVITIES_REJECT_QUESTION";
	    		break;
			default:
			       Logger.warning("invalid value passed to dialog" );
			       break;
	    }
	  
        msg = ImageConsoleStringFetcher.getString(msgid, NavLocale.current() );
	    
	    // OK must be added first so its id matches OK_ID; Cancel second has no action of its own.
	    List<ButtonDescriptor> buttonNames = new ArrayList<ButtonDescriptor>();
		buttonNames.add(new ButtonDescriptor(ImageConsoleStringFetcher.getString("OK", NavLocale.current()) ) );
		buttonNames.add(new ButtonDescriptor(ImageConsoleStringFetcher.getString("Cancel", NavLocale.current()) ) );
	   
	    // Passing this as listener routes the button press back to buttonPressed.
	    MessageDialog dialog = new MessageDialog( msg, buttonNames, this);
        return dialog.getUIComponent();
	}

	@Override
	public int getUIWeight()
	{
		return 75;
	}
	
	private void acceptPlan()
	{
		String methodName = "acceptPlan";
		Logger.entering();
		
		try
		{
			String statusEntryId = null;
			IStatusEntry statusEntry = null;
			
			// Getting the plan id from the event detail is difficult but possible.
			Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName, 
					"Plan ID not known.  Have to determine it.");
			Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName,
					"Getting status entry id from context.");
			// With null properties, the whole lookup is skipped and the existing m_planID,
			// possibly null, is used.
			if (m_properties != null)
			{
				Iterator propIterator = m_properties.iterator();
				while (propIterator.hasNext())
				{				
					Property prop = (Property)propIterator.next();
					Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName, 
							"Property = " + prop.getName());
					// The loop does not stop at a match, so if several STATUSID properties exist,
					// the last one wins.
					if ("STATUSID".equals(prop.getName()))
					{
						statusEntryId = (String)prop.getValue();		
						Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName, 
								"Status entry id = " + statusEntryId);
					}
				}
				// A missing status ID ends the method with only a SEVERE log entry; the user gets
				// no message.
				if (statusEntryId == null)
				{
					Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, 
							"Status entry id not found in context data.");
					return;
				}
				
				Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName,
						"Find status entry for id = " + statusEntryId);
				
				// Only status sets in the system pool resilience category are searched.
				IStatusCategory resilienceCategory = UsmiService.Status.getStatusCategory(
						"SYSTEMPOOL_RESILIENCE_CATEGORY");
				List<IStatusSet> sets = resilienceCategory.getStatusSets();
				List<IStatusEntry> entries = null;
				Iterator iterator = sets.iterator();
				while (iterator.hasNext())
				{
					IStatusSet singleSet = (IStatusSet)iterator.next();
					entries = singleSet.getStatusEntries();
					Iterator entryIterator = entries.iterator();
					while (entryIterator.hasNext())
					{
						IStatusEntry entry = (IStatusEntry)entryIterator.next();					
						if (statusEntryId.equals(entry.getEntryId()))
						{
							statusEntry = entry;
							// This leaves only the inner loop; the outer loop goes on through
							// later sets, so a match in a later set replaces an earlier one.
							break;
						}
					}
				}
				
				// No matching entry ends the method with a log entry only, so the plan is neither
				// looked up nor executed.
				if (statusEntry == null)
				{
					Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, 
							"Status entry not found in status sets.");
					return;
				}
				
				// The event log key links the status entry to the event that carries the plan ID
				// in its details.
				long eventLogKey = statusEntry.getEventLogKey();
				Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName,
						"Event log key of status entry = " + eventLogKey);
				IEvent event = UsmiService.EventLog.getEvents(NavLocale.current(),
						eventLogKey);
				if (event == null)
				{
					Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, 
							"No event found for status entry.");
					return;
				}
				Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName,
						"Get details of event.");
				List<IEventDetail> details = event.getDetails();
				IEventDetail detail = null;
				Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName,
						"Get plan id from event details.");
				iterator = details.iterator();
				while (iterator.hasNext())
				{
					detail = (IEventDetail)iterator.next();				
		 			Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName, 
								"Detail id = " + detail.getID());

					// Details without data are skipped before the toString call below, which would
					// otherwise throw on null.
					if (detail.getData() == null)
		 			{
		 				Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName,
								"Detail data is null.");
		 				continue;
		 			}

		 			Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName,
							"Detail data = " + detail.getData().toString());
		 			// The first planIdEventDetail with data sets the plan ID; if there is none,
		 			// m_planID keeps its earlier value.
		 			if ("planIdEventDetail".equals(detail.getID()) && detail.getData() != null)
					{
						Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName,
								"Found plan id in event details.");
						m_planID = detail.getData().toString();
						break;
					}
				}								
			}
			else
				Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName,
						"Properties from context are null.");
			
			Logger.getLogger().logp(Level.FINEST, getClass().getName(), methodName,
					"Plan ID = " + m_planID);
			
			EnsembleMemberController emc = Activator.getEnsembleMemberControllerService();
			// The plan result is fetched before execution because its job ID is needed for the
			// success message.
			PlanResult planResult = emc.getPlanResult(m_planID);
			
			// Apply the plan.
			int returncode = 
					Activator.getEnsembleMemberControllerService().executePlan (m_planID);
							
			Logger.getLogger().finest("Plan accepted.");
			
	        // Any nonzero code counts as failure and shows the apply-failure text; only zero goes
	        // on to the job lookup.
	        if ( returncode != 0 )
			{
	            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, 
	            		"Error accepting plan, return code: " + returncode);
	            PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
	            ErrorMessageHelper.displayMessage(request, ImageConsoleStringFetcher.getString("ACTIVITY_LOG_APPLY_FAILURE"));
			}
	        else
	        {
	             String jobIdString = planResult.getJobId();
	             Logger.info("The job id from the plan result = " + jobIdString);
	        	 // A null or non-numeric job ID throws here and falls into the catch below, so the
	        	 // user sees the generic error even though the plan already ran.
	        	 long jobId = Long.parseLong(jobIdString);
	        	 IJobService jobService = Activator.getJobService();
	        	 IJob job = jobService.getJob(jobId);
	        	 // A missing job is only logged; the plan has already been applied, so no error is
	        	 // shown.
	        	 if (job == null)
	        	 {
	        		 Logger.getLogger().logp(Level.SEVERE,
	        				 getClass().getName(), methodName, "Job from job service is null.");
	        	 }
	        	 else
	        	 {
	             // The job's display title fills the parameter of the job-started message.
	             String[] params = new String[] {job.getDisplayInfo().getTitle()};
	             LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher.getString(
	            		"JOB_STARTED", ImageLocale.current(), params));
	             displayMsgJobID(job.getID(), msg);
	        	 }
	             
	        }

		}
		catch (Exception e)
		{
			Logger.throwing(e);
            PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
            ErrorMessageHelper.displayMessage(request, ImageConsoleStringFetcher.
            		getString("UnexpectedErrorGotoErrorLog"));
            // Gather some diagnostics.
            try
            {
            	// Diagnostics are gathered only when the ensemble server service is available, and
            	// the outer catch keeps any failure here from hiding the message already
            	// displayed.
            	ServerEnsembleManager sem = Activator.getEMServerService();
            	DataObject dataObject = Activator.getDataObject();
            	if (sem != null)
                {
            		// Records the plan ID in use so the diagnosis shows which plan failed.
            		dataObject.setProperty(" Placement plan approve data.", "\n m_planID: " + m_planID);
            		if (m_properties != null)
            		{
            			try
            			{
	    	    			// A failure while dumping the properties is ignored so that diagnose
	    	    			// still runs.
	    	    			String output = DumpProperties.dumpProperties(m_properties);
	    	    			if (output != null)
	    	    			{
	    	    				dataObject.setProperty("Properties. ", output);
	    	    			}
	    	    		}
	    	    		catch (Exception e3) 
	    	    		{
	    	    		}
                	}      
            		sem.diagnose(e, Level.SEVERE, (String)null, (String)null,
                        (String)null,
                        dataObject,
                        Logger.getLogger());
                }
            }
            // Ignore failures while gathering diagnostics.
            catch(Exception e2)
            {
            }           
		}		
		
		Logger.exiting();
		
		return;
	}

	private void rejectPlan()
	{
		Logger.entering();
		
		try
		{
			// No status-entry lookup happens here; the cancel uses m_planID as stored, which is
			// null for an instance made with the no-argument constructor.
			int returncode = 
					Activator.getEnsembleMemberControllerService().cancelPlan(m_planID);
			
			Logger.getLogger().finest("Plan rejected.");
			
	        // A nonzero code shows the same apply-failure text that acceptPlan uses.
	        if ( returncode != 0 )
			{
	            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), "rejectPlan", 
	            		"Error rejecting plan, return code: " + returncode);
	            PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
	            ErrorMessageHelper.displayMessage(request, ImageConsoleStringFetcher.getString("ACTIVITY_LOG_APPLY_FAILURE"));
			}		
		}
		catch (Exception e)
		{
			Logger.throwing(e);
            PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
            ErrorMessageHelper.displayMessage(request, ImageConsoleStringFetcher.
            		getString("UnexpectedErrorGotoErrorLog"));
               // Gather some diagnostics.
        	try		       
			   {			      
				   // The same diagnostic gathering as in acceptPlan, including the approve-data
				   // label, and any failure is likewise ignored.
				   ServerEnsembleManager sem = Activator.getEMServerService();
				   
				   DataObject dataObject = Activator.getDataObject();
				   
				   if (sem != null)
				   {
						dataObject.setProperty(" Placement plan approve data.", "\n m_planID: " + m_planID);
				    		
						if (m_properties != null)
						{
							try
			    			{
					    		String output = DumpProperties.dumpProperties(m_properties);
					    		if (output != null)
					    		{
					    			dataObject.setProperty("Properties. ", output);
					    		}
					    	}
					    	catch (Exception e3) 
					    	{
					    	}
		            	}
			    
					    sem.diagnose(e, Level.SEVERE, (String)null, (String)null,
				                   (String)null,
				                   dataObject,
				                   Logger.getLogger());
				   }
			 }
			// Ignore failures while gathering diagnostics.
			catch(Exception e2)
			{
			}
        	
		}

		Logger.exiting();

		return;
	}

    /** display the job-started message with a link to the job's properties */   
    private void displayMsgJobID(long jobId, LocalizedMessage lMessage)
    {
        // Marks the message for display; the prescription below turns it into a link to the job.
        lMessage.m_isDisplayable = true;
        lMessage.m_severity = 1;
  
        List<Property> propsList = new ArrayList<Property>();
        try
        {
            // The job ID goes to the job properties task under the name m_jobId, so the link opens
            // that job.
            Property prop = new Property("m_jobId", Long.valueOf(jobId), 8); //$NON-NLS-1
            propsList.add(prop);
        }
        catch(ResourceCollectionException rce)
        {
            // If the property cannot be built, only a warning is logged and the message is still
            // shown, with an empty property list.
            Logger.warning(rce.toString()); 
        }
        lMessage.m_prescription=new TaskMessagePrescription("com.ibm.usmi.console.scheduler.jobtable.JobPropertiesUITask",propsList);
        ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),ImageLocale.current(),lMessage);        
    }

	public boolean isHidden()
	{
		return true;
	}

	 public boolean isTaskMapEntry() {
	        return false;
	    }

}
