/*
 * Backing bean that drives the wizard which groups virtual servers into a workload and then runs a
 * job to create it. The constructor installs the page set and reads the activation context's
 * targets from the session. When targets are given, it hides the criteria page and both
 * server-selection pages and hands the targets to the group-as-workload bean. On finish, finish()
 * gathers the name and description, takes the server OIDs from the targets or from the two
 * selection pages, and builds the name, description and high-availability properties.
 * launchGroupAsWorkloadJob then looks up the task, creates and executes a job, and reports the
 * start on the plan page. Failures appear as portlet messages, and diagnoseRequest sends them for
 * diagnosis only when debug logging is on.
 */
package com.ibm.director.im.console.wizards.groupAsWorkload;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.properties.HighlyAvailableProperty;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.GroupAsWorkloadNoninteractiveTask;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.beans.IMConsoleGroupAsWorkloadBean;
import com.ibm.director.im.console.beans.PlanBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardStateMachine;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;

/**
 * Class:       WorkloadStateMachine<br><br>
 * 
 * Description: The Workload addition wizard.<br><br>
 **/
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadStateMachine extends CommonWizardStateMachine
   {

   /**
    * Targets from the activation context; when non-empty, finish() uses their object IDs instead
    * of the page selections, and they stay null when no context is in the session.
    */
   private List<IManageableElement> targets = null;
   /**
    * Flag read and written through isRendered/setRendered; it starts true and nothing else in this
    * class changes it.
    */
   private boolean rendered = true;

   /** 
    * Obtain an instance of this backing bean.  Intended to be called via EL 
    * from the view.
    * 
    * @return workload wizard state machine backing bean
    */
   public static WorkloadStateMachine getInstance()
   {
      // The bean comes from the JSF managed bean named WorkloadStateMachine, so the container, not
      // this method, creates it and owns its scope.
      FacesContext fc = FacesContext.getCurrentInstance();
      return (WorkloadStateMachine) fc.getApplication().createValueBinding("#{WorkloadStateMachine}").getValue(fc);
   }
   
   /**
    * Workload wizard constructor.
    */
   public WorkloadStateMachine()
      {
      // staticSteps must be set before resetWizard() runs at the end of the constructor, because
      // the reset and any nextAction() it triggers walk these pages.
      super();
      // establish the sequence and names for the wizard pages
      staticSteps = new WorkloadPageSet();

      // Any failure while reading the activation context is logged and shown as a generic error,
      // and construction still goes on to resetWizard().
      try
         {
         IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(),
                                                                                                                      "ACTIVATION_CONTEXT_KEY");
         if (context != null)
            {
           
            targets = context.getTargets();
            // Hide the selection pages when targets are already given
            if (targets != null && !targets.isEmpty())
               {
               // With targets already chosen, the criteria page and both server-selection pages
               // are skipped, so the user goes straight past them.
               WorkloadCriteriaPageBean.getInstance().setHidden(true);
               WorkloadInitialVsPageBean.getInstance().setHidden(true);
               WorkloadAdditionalVsPageBean.getInstance().setHidden(true);
               IMConsoleGroupAsWorkloadBean.getInstance().setTargets(targets);
               }
            }
         }
      catch (Exception e)
         {
         Logger.throwing(e);
         FacesContext fc = FacesContext.getCurrentInstance();
         // Clearing earlier messages first leaves the workload error as the only message shown.
         ErrorMessageHelper.removeAllMessages((PortletRequest) fc.getExternalContext().getRequest());
         ErrorMessageHelper.displayMessage((PortletRequest) fc.getExternalContext().getRequest(),
                                           ImageConsoleStringFetcher.getString("GROUP_AS_WORKLOAD_ERROR_MESSAGE"));
         // The costlier diagnosis runs only when debug logging is enabled.
         if (Logger.isDebugLoggable())
               diagnoseRequest(e, Level.SEVERE);
         }

      // reset the wizard to the initial state and display the 
      // "welcome" page
      resetWizard();
      }  
      
   /* (non-Javadoc)
    * @see com.ibm.director.im.console.wizards.CommonWizardStateMachine#resetWizard()
    */
   @Override
   public void resetWizard()
      {
      // The base reset runs first; when the welcome page is turned off, one nextAction() step
      // moves the wizard onto the page that follows it.
      super.resetWizard();
      // skip the welcome page if it is not to be shown
      WorkloadWelcomePageBean welcomeBean = WorkloadWelcomePageBean.getInstance();
      if (!welcomeBean.isShowWelcome())
      {
          nextAction();
      }
      }

   /* (non-Javadoc)
    * @see com.ibm.director.im.console.wizards.CommonWizardStateMachine#cancelAction()
    */
   public String cancelAction()
      {
      // Whatever the base class does, the returned navigation outcome is always the empty string.
      super.cancelAction();
      return "";
      }

   /**
    * Determines whether or not the "welcome" page is currently selected.
    * @return true if current page is the "welcome" page
    */
   public boolean isWelcomeStepSelected()
      {
      // Page names here must match the names the page beans return, for example
      // "workloadSummaryPage" in WorkloadSummaryWizardPageBean.
      return "workloadWelcomePage".equals(m_currentStep);
      }      

   public boolean isNameStepSelected()
      {
      return "workloadNamePage".equals(m_currentStep);
      }

   public boolean isCriteriaStepSelected()
      {
      return "criteriaPage".equals(m_currentStep);
      }
   
   public boolean isInitialVsStepSelected()
      {
      return "workloadInitialVsPage".equals(m_currentStep);
      }
   
   /* (non-Javadoc)
    * @see com.ibm.director.im.console.wizards.CommonWizardStateMachine#isNextDisabled()
    */
   public boolean isNextDisabled()
      {
      // when on the InitialVs page, then check the selection in the context chooser. It must be not empty
      if (isInitialVsStepSelected())
         {
         // On the initial server page, Next stays disabled until that page reports a selection;
         // every other page falls back to the base rule.
         if (!WorkloadInitialVsPageBean.getInstance().isInitialVs() )
            {
            return true;
            }
         }
      return super.isNextDisabled();       
      }

   public boolean isAdditionalVsStepSelected()
      {
      return "workloadAdditionalVsPage".equals(m_currentStep);
      }

   public boolean isSummaryStepSelected()
      {
      return "workloadSummaryPage".equals(m_currentStep);
      }
   
   
   /* (non-Javadoc)
    * @see com.ibm.director.im.console.wizards.CommonWizardStateMachine#performPostProcessing(java.lang.String)
    */
   protected void performPostProcessing(String curStep)
      {
      // no post-processing required
      }
   

   /* (non-Javadoc)
    * @see com.ibm.director.im.console.wizards.CommonWizardStateMachine#finish()
    */
   protected boolean finish() 
      {
      // finish() returns true whether or not the job launch succeeds, so failures reach the user
      // only as displayed messages.
      IMEnvironment env = new IMEnvironment(ImageLocale.current(), null);
      
      // Get the virtual servers from the targets, or from the initial and additional VS pages
      Long[] vsOids;
      
      String wkldName = WorkloadNameWizardPageBean.getInstance().getName();
      String wkldDesc = WorkloadNameWizardPageBean.getInstance().getDescription();

      if (  (targets == null) || targets.isEmpty())
      {
         Long[] initialVsOids =  WorkloadInitialVsPageBean.getInstance().getInitialVsOids();
         Long[] additionalVsOids =  WorkloadAdditionalVsPageBean.getInstance().getAdditionalVsOids();
         // The result holds the initial OIDs first, then the additional ones.
         vsOids = new Long[initialVsOids.length+additionalVsOids.length];
         
         if (initialVsOids != null)
            {
            for(int i=0;i<initialVsOids.length;i++)
                  vsOids[i] =  initialVsOids[i];
            }
         if (additionalVsOids != null)
            {
            // Additional OIDs are offset by the initial count; for example, 2 initial and 3
            // additional give 5 slots, with the additional ones at indexes 2 to 4.
            for(int i=0;i<additionalVsOids.length;i++)
               vsOids[initialVsOids.length+i] =  additionalVsOids[i];
            }
      } else
      {
         vsOids = new Long[targets.size()];
         for(int i=0;i<targets.size();i++)
         {
            // Target object IDs keep the list order of the activation context.
            vsOids[i] =   targets.get(i).getObjectID();
         }
      }
      
      //create property array
      try   
      {
         Property PropName;
         Property PropDesc;
         Property PropHa;
         PropName = new Property("Name", wkldName);
         PropDesc = new Property("Description", wkldDesc);
         PropHa = null;
         
         WorkloadCriteriaPageBean bean =  WorkloadCriteriaPageBean.getInstance();
         // The high-availability property carries true plus the system pool chosen on the criteria
         // page only when the second check box is set; otherwise it is false with no pool.
         if (bean != null && bean.isCheckBox2Checked())
         {
            PropHa = new HighlyAvailableProperty (Boolean.valueOf(true), bean.getSystemPoolME());
         } else
         {
            PropHa = new HighlyAvailableProperty (Boolean.valueOf(false));
         }
         
            // The properties are ordered name, description, high availability, and this array goes
            // to packParms together with the OIDs and the environment.
            Property workLoadProp[] =  {PropName, PropDesc, PropHa};
      
   
         // Now invoke the Job.
         launchGroupAsWorkloadJob(workLoadProp, vsOids, env);
         }
      
      catch (Exception e)
         {
         // Any exception from building the properties or thrown out of the launch replaces the
         // current messages with the generic workload error.
         Logger.throwing(e);
         ErrorMessageHelper.removeAllMessages(FacesContext.getCurrentInstance());
         ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
                           ImageConsoleStringFetcher.getString("GROUP_AS_WORKLOAD_ERROR_MESSAGE"));
         if (Logger.isDebugLoggable())
            diagnoseRequest(e, Level.SEVERE);
         }
      
      // we are done!
      return true;
      }

   /*
    * Launch the Job and report its start, or display any failure.
    * @param workLoadProp
    * @param vsOids
    * @param env
    * @throws MessageException
    */
   private void launchGroupAsWorkloadJob(Property[]  workLoadProp, Long[] vsOids, IMEnvironment env)
         throws MessageException
      {
      
   
      // Now we should create a task add it to the list run it as a "Job".
      ITaskService taskService = UsmiService.Task;
      // The task is looked up by its fixed ID; it must be a GroupAsWorkloadNoninteractiveTask,
      // whose static packParms builds the job parameters below.
      ITask task = taskService.getByTaskID("com.ibm.director.im.common.tasks.GroupAsWorkloadNoninteractive");
   
      // If the task is missing or of another type, the method logs it, shows an error and returns
      // without creating a job.
      if (task == null || !(task instanceof GroupAsWorkloadNoninteractiveTask))
         {
         Logger.severe("Error. GroupAsWorkload task not found");
         ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
                           ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
         return;
         }
      // The same instant is used both as the job's start time and, formatted for the current
      // locale, as the substitution in the job name.
      Date startTime = new Date();
      String startTimeString = StringUtils.getDateTimeString(ImageLocale.current(), startTime);
      String[] subs ={startTimeString};
      String jobName = ImageConsoleStringFetcher.getString("GroupAsWorkloadJobScheduled", subs);
   
      List<ITask> tasks = new ArrayList<ITask>();
      tasks.add(task);
      
      int[] selectedIndices = new int[]{0,0};
   
      
      List<Property> properties = new ArrayList<Property>();
      try
         {
         // The packed property list is shared by addJob, executeJob and displayMsgJobID, so all
         // three see the same parameters.
         properties = GroupAsWorkloadNoninteractiveTask.packParms(workLoadProp, vsOids, env);
            
         // Create and schedule the job for the selected Virtual Server selections
         IJobService jobService = Activator.getJobService();
         // The job is created first and then re-read by its returned ID, so that the IJob object
         // can be executed at once and its title and ID used below.
         long jobID = jobService.addJob(jobName, tasks, null,
                                        0,
                                        10,
                                        15,
                                        startTime, null, null,
                                        0, 0, 0, 0, 0, 0,
                                        selectedIndices,
                                        properties);
         
         
         IJob job = jobService.getJob(jobID);
   
         // Now launch the job we created
         jobService.executeJob(job, properties);
         
         // The created job's display title is substituted into the localized JOB_STARTED message.
         String[] params = { job.getDisplayInfo().getTitle()};
   
         // Show job started message on plan page
         LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher.getString("JOB_STARTED",ImageLocale.current(), params));
         // The message is tied to the job ID so the plan page can show it for that job.
         PlanBean.displayMsgJobID(job.getID(), msg, properties);
          
         // Mark the task launch as complete in the portlet session
         PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
         // The session marks the task launch as complete only after the job has been executed and
         // the message queued.
         request.getPortletSession().setAttribute("taskLaunchComplete", "true");
         }
      catch (IMException e)
         {      
         // An IMException shows its own message; other exceptions show the generic "go to error
         // log" text instead.
         Logger.throwing(e);
         ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
         if (Logger.isDebugLoggable())
               diagnoseRequest(e, Level.SEVERE);
         }
      catch (Exception e)
         {
         
         Logger.throwing(e);
         ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
         if (Logger.isDebugLoggable())
         {
            
            try
            {
               // This diagnosis repeats diagnoseRequest's call without adding caller information,
               // and it ignores any failure so the error message already shown stands.
               ServerEnsembleManager sem = Activator.getEMServerService();
               DataObject dataObject = Activator.getDataObject();
               if (sem != null)
               {
                  sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
               }
            }
            catch (Exception ignored)
            {
            }
         }
      }

      }

   /**
    * Left empty because the job is launched from finish().
    */
   @Override
   protected void doFinishAction()
         throws MessageException
      {
      // do nothing here; the work is done in finish()
      }
   
   
   // Get some of the global buttons
   public String getCloseLabel()
      {
      // Localized label for the global close button in the current locale.
      return ImageConsoleStringFetcher.getString("CLOSE_LABEL", ImageLocale.current());
      }
   
   
   public boolean isRendered()
      {
      return rendered;
      }
   
   public void setRendered(boolean rendered)
      {
      this.rendered = rendered;
      }

   /**
    * Passes a caught exception to the server ensemble manager for diagnosis,
    * together with the caller's class, method and line number.
    * 
    * @param e - exception to diagnose
    * @param level - level to diagnose at
    */
   public void diagnoseRequest( Exception e, Level level )
      {
      // Every exception here is swallowed, so a failed diagnosis never reaches the caller.
      try
         {
         // When no ensemble manager is available, nothing is diagnosed.
         ServerEnsembleManager sem = Activator.getEMServerService();
         DataObject dataObject = Activator.getDataObject();
         
         if (sem != null)
         {
            try
               {
               // The frame at depth 3 of the current thread's stack supplies the class, method and
               // line that are reported.
               StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
               String fullSourceClass = ste.getClassName();
               String sourceMethod = ste.getMethodName();
               int lineNumber = ste.getLineNumber();
               
               // Unknown or native line numbers are negative in StackTraceElement, for example -2,
               // and are reported as 0.
               if (lineNumber <= 0)
                  lineNumber = 0;
      
               
               // The caller text is a newline, then " Class:  <class>", a newline, and " Method:
               // <method>(<line>)".
               dataObject.setProperty( "Caller Information. ", 
                                       "\n"+
                                       " Class:  "+fullSourceClass +"\n"+                             
                                       " Method: "+sourceMethod + "("+lineNumber+")"  
                                       ); 
               }
            catch(Exception  hmmmm)
               {
               }
                     
            // The diagnosis runs even if attaching the caller information failed.
            sem.diagnose(e, level, null, null, null, dataObject, Logger.getLogger());
            }
         }
      catch( Exception grrrrr )
         {
         }

      }

   }
