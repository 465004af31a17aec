/*
 * Console task that resumes workloads: it launches a page and also schedules a noninteractive
 * resume task against the selected targets. Target criteria come from the workload service and are
 * cached in a static field shared by all instances once a lookup returns them. execute first
 * stores the portlet session in the console session under a per-session key, then schedules the
 * resume, then calls the base class execute. Failures are logged and passed to the server ensemble
 * manager's diagnose call when that manager is available; scheduling failures are also shown to
 * the user in an error dialog.
 */
package com.ibm.director.im.console.tasks;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.ResumeWorkloadNoninteractiveTask;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.dialog.DialogUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.LicenseInfo;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ISession;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.ConsoleSession;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.utils.DefaultISCPageTask;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n" + "(C) Copyright Acme Systems 2008, 2012 All Rights Reserved.\n\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n" + "Acme Systems.\n\n\n")
public class ResumeWorkloadTask extends DefaultISCPageTask
{
    /**
     * String constant used to identify the ID of the Workload Resume page/navigator element.
     */
    public static final String PAGE_UID = "com.ibm.director.im.console.workloadResume.navElem";

    /**
     * Shared by every instance and null until a lookup returns criteria, so each getTargetSpec
     * call retries the lookup while it is still null.
     */
    private static ResourceListCriteria m_targSpec = null;    

    /**
     * Constructor.
     */
    public ResumeWorkloadTask() {
        super(PAGE_UID);
    }

    /**
     * @return The context chooser description for this task
     */
    @Override
    public String getContextChooserDescription( Locale locale )
    {
		return ImageConsoleStringFetcher.getString( "ResumeWorkloadDescription" );
    }

    /**
     * @return The description for this task
     */
    @Override
    public String getDescription( Locale locale )
    {
        return ImageConsoleStringFetcher.getString( "ResumeWorkloadDescription" );
    }

    /**
     * @return The title for this task
     */
    @Override
    public String getTitle( Locale locale )
    {
        return ImageConsoleStringFetcher.getString( "Resume" );
    }

    /**
     * @return The target specification for this task
     */
    @Override
    public ResourceListCriteria getTargetSpec()
    {
        if ( Logger.isEnterExitLoggable() ) {
            Logger.entering();
        }
    	
        // The lookup runs only while nothing is cached and the license status is not 2; otherwise
        // the cached value, or null, is returned without contacting the workload service.
        if ( m_targSpec == null && LicenseInfo.getLicenseStatus() != 2 ) {
 	       try {
 	    	   IMEnvironment env = new IMEnvironment(ImageLocale.current(),null);
 	    	   m_targSpec = Activator.getWorkloadService().getResumableWLCriteria(env);
 	    	   if ( m_targSpec != null) {
 	    		   // Non-displayable resources are excluded from the criteria before they are
 	    		   // cached, so every later caller gets the same filtered criteria.
 	    		   m_targSpec.setExcludeNonDisplayable( true );
 	    	   }
		} catch (WorkloadException we) {
		 	   // A WorkloadException leaves the cache null; anything thrown while diagnosing is
		 	   // caught so getTargetSpec still returns normally.
		 	   Logger.throwing( we );
			try {
		 		  ServerEnsembleManager sem = Activator.getEMServerService();
		 		  DataObject dataObject = Activator.getDataObject();
		 		   if (sem != null)
		 	                sem.diagnose(we,Level.SEVERE, null, null, null, dataObject, Logger.getLogger());

		 		} catch (Exception e) {
		 		}
		}
		}

        // Exit logging records whatever is returned, including null.
        if ( Logger.isEnterExitLoggable() ) {
            Logger.exiting( m_targSpec );
        }

        return m_targSpec;
    }

	@Override
	public void execute(IUserInterfaceActivationContext context) {
		String methodName = "execute";
	

		PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
		PortletSession pSession = request.getPortletSession();
		// The key embeds the portlet session id, so a session with id ABC uses
		// launchingPortletSessionID_ABC and different sessions keep separate entries in the
		// console session.
		String sessionKey = "launchingPortletSessionID_" + pSession.getId(); //$NON-NLS-1$
        List<Property> launchProperties = new java.util.ArrayList<Property>();	
		
        try {
	       	 ISession cSession = ConsoleSession.getSession(request);
	       	// The portlet session object itself is stored under that key; the property built next
	       	// carries only the key string.
	       	cSession.setAttribute(sessionKey, pSession);
	       	
			Property sessionProp = null;
			sessionProp = new Property("launchingPortletSessionID_", 
							sessionKey, 1);
			launchProperties.add(sessionProp);			   
		} catch (MessageException me) {
			Logger.getLogger().logp(Level.SEVERE,this.getClass().getName(), methodName,
            "Failed to set launch properties: ",me); //$NON-NLS-1$
			
			diagnoseRequest(me,Level.SEVERE);
		} catch (ResourceCollectionException rce) {
			Logger.getLogger().logp(Level.SEVERE,this.getClass().getName(), methodName,
            "Failed to set launch properties: ",rce); //$NON-NLS-1$
			
			diagnoseRequest(rce,Level.SEVERE);
		}

		// Scheduling runs before super.execute, and scheduleResume reports its own errors and
		// returns normally, so the base execute is reached whether or not scheduling succeeded.
		scheduleResume(context);

        super.execute(context); 

		return;
	}

	@SuppressWarnings( "unchecked" )
	private void scheduleResume(IUserInterfaceActivationContext context) {
		ITaskService taskService = UsmiService.Task;
        // The worker task is looked up by its registered ID; if it is missing or not a
        // ResumeWorkloadNoninteractiveTask, the else branch shows the generic error-log message
        // instead.
        ITask task = taskService.getByTaskID("com.ibm.director.im.common.tasks.ResumeWorkloadNoninteractiveTask");
        if ( task!= null && task instanceof ResumeWorkloadNoninteractiveTask ) {
        	List<Property> params = null;
        	try {
        		// The OIDs of the activation context's targets and the console bean's locale are
        		// packed into the parameter list the noninteractive task expects.
        		params = ResumeWorkloadNoninteractiveTask.packParms(DialogUtils.getTargetsOIDs(context),IMConsoleBaseBean.getLocale());
        	} catch (IMException e) {
        		// An IMException shows its own message to the user, while any other exception
        		// shows the generic error-log string; both paths diagnose and return without
        		// scheduling anything.
        		Logger.severe("Error. Failed packing parms");
        		Logger.throwing(e);
        		DialogUtils.displayErrorMessage(e.getMessage());
            	try{
    	    		ServerEnsembleManager sem = Activator.getEMServerService();
    	    		DataObject dataObject = Activator.getDataObject();
   		    		if (sem != null)
   		    			 sem.diagnose(e,Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                } catch (Exception ee) {}
        		return;
        	}
        	catch (Exception e) {
            	Logger.severe("Error. Failed packing parms");
            	Logger.throwing(e);
        		DialogUtils.displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
            	try{
            		ServerEnsembleManager sem = Activator.getEMServerService();
            		DataObject dataObject = Activator.getDataObject();
    	    		if (sem != null)
    		    		 sem.diagnose(e,Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
    			} catch (Exception ee) {}
        		return;        		
        	}
			// The instanceof check above ensures this cast succeeds; scheduling passes
			// context.getTargets() while the packed params carry the OIDs of those same targets.
			ResumeWorkloadNoninteractiveTask nonITask = (ResumeWorkloadNoninteractiveTask) task;
			TaskActivator.schedule( nonITask, context.getTargets(), params );
        } else {
        	Logger.severe("Error. Resume Workload task not found");
    		DialogUtils.displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
        }
	}

	public int isTargeted() {
		return 1;
	}

	/**
	 * @param context
	 * @return the page UID for this task
	 */
	@Override
	protected String getpageUID(IUserInterfaceActivationContext context) {
		// Same constant the constructor passes to the superclass.
		return PAGE_UID;
	}

	/**
	 * @return the task ID
	 */
	@Override
	public String getTaskID() {
		return "com.ibm.director.im.console.tasks.ResumeWorkloadTask";
	}

	/**
	 * @return True if the task is available in multi target mode, false if it is
	 *         available only in single target mode
	 */
	public boolean isMultiTargeted() {
		return false;
	}

	/**
	 * @return True if the task is available as a task map dialog, false
	 *         otherwise
	 */
	public boolean isTaskMapEntry() {
		return false;
	}

	/**
	 * @return the category of this task
	 */
	public String getCategory() {
		return "GeneralPermission";
	}
	
	   /**
     * @return the task permission
     */
    public String getPermissionId()
    {
    	 // Reuses the task ID, so permission ID and task ID always match.
    	 return getTaskID();
    }
	
    /**
     * @return if the task is hidden
     */
    public boolean isHidden()
    {
    	return false;
    }
    
	/**
	 * diagnoseRequest (Exception)
	 * 
	 * Calls Diagnosis service to diagnose the specified Exception.
	 * 
	 * @param ex - Exception to be diagnosed.
	 * @param level - the diagnosis level.
	 * 
	 */
    public void diagnoseRequest(Exception ex, Level level)
    {
        // Every failure, whether while collecting caller details or inside diagnose itself, is
        // caught, so this method never throws back into execute.
        try
        {
           ServerEnsembleManager sem = Activator.getEMServerService();
           DataObject dataObject = Activator.getDataObject();
          if (sem != null) 
          {
             try
             {
                StringBuilder sbCallerInformation = new StringBuilder();
                // Frame 3 of the current thread's stack is recorded; on a typical JVM index 0 is
                // getStackTrace itself and index 1 is this method.
                StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
                String fullSourceClass = ste.getClassName();
                String sourceMethod = ste.getMethodName();
                int lineNumber = ste.getLineNumber();
                // Negative line numbers, which mark unknown or native frames, are reported as 0.
                if (lineNumber <= 0)
                    lineNumber = 0;
                sbCallerInformation.append("\n Class:  ");
                sbCallerInformation.append(fullSourceClass); 
                sbCallerInformation.append("\n");
                sbCallerInformation.append(" Method: ");
                sbCallerInformation.append(sourceMethod); 
                sbCallerInformation.append("(");
                sbCallerInformation.append(lineNumber); 
                sbCallerInformation.append(")");
                // The stored text has the form Class: com.example.Foo, Method: execute(42), each
                // part on its own line.
                dataObject.setProperty("Caller Information. ", sbCallerInformation.toString());
             } 
            catch (Exception e)
            {
            }
              // diagnose still runs if collecting caller information failed, because that failure
              // is caught separately above.
              sem.diagnose(ex,level,
                 null,null,null,dataObject,Logger.getLogger());     
          }
           
        } 
        catch (Exception e) 
        {
       }           
   }

}
