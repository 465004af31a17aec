package com.ibm.director.im.console.wizards.createRepo;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.CreateReposNoninteractiveTask;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.tasks.CreateRepositoryTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardStateMachine;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.base.directorutils.DirectorUtils;
import com.ibm.ensemble.local.base.dumpservices.DumpProperties;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.tasklaunch.TaskMessagePrescription;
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

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
       "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" +
       "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp." +
       "\n\n\n")
public class CreateRepositoryStateMachine
       extends CommonWizardStateMachine {
   /**
    * The wizard page set, used by reset( ).
    */
   private CreateRepositoryPageSet m_steps= null;

   
   /* 
    * properties passed in to the initial launch
    */
   public List<Property> m_properties = new ArrayList<Property>( );

   
   /**
    * Gets the current singleton instance of the task state machine
    * from the current Faces Context
    * 
    * @return  The current instance of this bean
    */
   public static CreateRepositoryStateMachine getInstance( ) 
   {
      FacesContext fc = FacesContext.getCurrentInstance( );
      return ( CreateRepositoryStateMachine )fc.getApplication( )
              .createValueBinding( "#{createRepoStateMachine}" )
              .getValue( fc );
   }

   /**
    * Constructor
    */
   public CreateRepositoryStateMachine( ) {
      // Create the steps
      m_steps= new CreateRepositoryPageSet( );

      // Get any property files that were passed on the initial call for the task
      IUserInterfaceActivationContext context =
	            ( IUserInterfaceActivationContext )UIFacesUtils.getSessionAttribute( FacesContext.getCurrentInstance( ), 
	                       "ACTIVATION_CONTEXT_KEY" );
	   // Launch properties are taken only from a CreateRepositoryTask; any other task leaves
	   // m_properties as the empty list.
	   ITask task= context.getTask();
	   if (task != null) {
		   if (task instanceof CreateRepositoryTask) {
		      // Stash the getLaunchProperties that were passed into this object
		      CreateRepositoryTask myTask = (CreateRepositoryTask)task;
		      m_properties = myTask.getLaunchProperties();
		   }
	   }
	   

      // Called last so m_steps and m_properties are set before the wizard is reset, which may
      // already move past the welcome page.
      resetWizard( );
   }

   public boolean isWelcomeStepSelected() {
      // Step ids are the fully qualified class names of the page beans;
      // CreateRepositoryNameBean.PAGE_NAME uses the same string, so renaming a bean class means
      // changing both places.
      return m_currentStep.equals( "com.ibm.director.im.console.wizards.createRepo.CreateRepositoryWelcomeBean" );
   }

   public boolean isNameStepSelected() {
      return m_currentStep.equals( "com.ibm.director.im.console.wizards.createRepo.CreateRepositoryNameBean" );
   }
   
   public boolean isTargetSystemStepSelected() {
      return m_currentStep.equals( "com.ibm.director.im.console.wizards.createRepo.CreateRepositoryTargetSystemBean" );
   }

   public boolean isStorageStepSelected() {
      return m_currentStep.equals( "com.ibm.director.im.console.wizards.createRepo.CreateRepositoryStorageBean" );
   }

   public boolean isSummaryStepSelected() {
      return m_currentStep.equals( "com.ibm.director.im.console.wizards.createRepo.CreateRepositorySummaryBean" );
   }

   
   /**
    * Returns the list of getLaunchProperties that were passed in
    * to the creat repo wizard
    * 
    * @return  The list of launch getLaunchProperties
    */
   public List<Property> getLaunchProperties()
   {
       return m_properties;
   }
   
   /**
    * Sets the list of launch getLaunchProperties in
    * to the creat repo wizard
    * 
    * @param properties  The list of getLaunchProperties to set
    */
   public void setLaunchProperties( List<Property> properties )
   {
        m_properties = properties;
   }

   /**
    * Abstract method to get the Wizard Titles
    * We do this here to centralize the NLS handling
    * 
    * @return  The Wizard title
    */
   public String getWizardTitle() {
      return ImageConsoleStringFetcher.getString( "SummaryCreateRepoTaskName", ImageLocale.current());
   }

   
   /**
    * Abstract method for returning the Close button label for
    * Wizards. 
    *  
    * @return  The Close label for the wizard
    */
   public String getCloseLabel() {
      return
          ImageConsoleStringFetcher.getString( "CLOSE_LABEL", ImageLocale.current() );
   }
   
   /**
    * Some things can modify multiple parts of the steps, but all modifications
    * have to have an equivalent reset method.
    */
   @Override
   public void reset( ) {
      // Re-add any properties that have changed
      m_stepsModel.addSteps( m_steps );
   }

   /**
    * Called to add the target to the job
    *
    * @return true
    */
   @Override
   protected boolean finish( ) {
       Logger.entering( );

       String repoName = CreateRepositoryNameBean.getInstance( ).getName();
       String repoDesc = CreateRepositoryNameBean.getInstance( ).getDescription();
       Long targetOID = new Long( CreateRepositoryTargetSystemBean.getInstance( ).getSelectedHostID() );
       Long storageOID = new Long( CreateRepositoryStorageBean.getInstance( ).getSelectedStorageID() );
 
       // The chosen host is the only target of the job.
       IManageableElement targetSystemHostMEP= Activator.getManageableElementService( ).getByID( targetOID.longValue() );
       List<IManageableElement> jobSummaryTargetList = new ArrayList<IManageableElement>( );
       jobSummaryTargetList.add(targetSystemHostMEP);
       
       ITaskService taskService = UsmiService.Task;
       // If this task id is not registered, no job is created; the failure is logged, shown and
       // diagnosed instead.
       ITask task = taskService.getByTaskID( "com.ibm.director.im.common.createImageRepos" );
       if (null != task) {
          Date startTime= new Date( );
          String startTimeString = StringUtils.getDateTimeString( ImageLocale.current( ), startTime );
          // The job name embeds the start time formatted in the user's locale.
          String jobName = ImageConsoleStringFetcher.getString( "CreateRepoJobScheduled", new String[]{startTimeString} );
          
          List<ITask> tasks = new ArrayList<ITask>( );         
          tasks.add(task);
          int[] selectedIndices = new int[]{0,0};

          List<Property> props = new ArrayList<Property>( );
          try {
            /*
             * Create property list for CreateReposNoninteractiveTask
             */
            props = CreateReposNoninteractiveTask.packParms( repoName, 
                                                             repoDesc, 
                                                             targetOID, 
                                                             storageOID,
                                                             ImageLocale.current() );
          } catch ( IMException e ) {
              Logger.throwing( e );
              displayMessage( e.getLocalizedMessage( ) );
              diagnoseRequest( e, repoName, repoDesc, targetOID, storageOID, Level.SEVERE );
              return true;
          } catch ( Exception e ) {
              Logger.throwing( e );
              
              // The stack trace is logged only when the exception text names a
              // NullPointerException; the inner catch keeps a failure while logging from hiding
              // the error message shown next.
              try {
                  // If the exception contains a null pointer exception then log the stack trace
                  if( e.toString().contains( "java.lang.NullPointerException" ) ) {
                      // Log the stack trace
                      String stackTrace = BaseUtils.getStackTrace( e, 0 );
                      Logger.severe( " stackTrace:         ".trim( ) + stackTrace );
                  }
              } catch ( Throwable tt ) {
                  ;
              }

              // Display an error message
              displayMessage( ImageConsoleStringFetcher.getString( "UnexpectedErrorGotoErrorLog", ImageLocale.current( ) ) );
              diagnoseRequest( e, repoName, repoDesc, targetOID, storageOID, Level.SEVERE );
              return true;
          }
          
          IJobService jobService= Activator.getJobService( );
          
             try {
                // The job is created with the current time as its start time and is then executed
                // at once with the same props.
                long jobId= jobService.addJob( jobName, tasks, jobSummaryTargetList,
                                               0, 10, 15, startTime, 
                                               null, null, 
                                               0, 0, 0, 0, 0, 0, selectedIndices, props );
                IJob job= jobService.getJob( jobId );
                
                // Run the job
                jobService.executeJob( job, props );
    
                String params[] = { job.getDisplayInfo().getTitle() };
                
                LocalizedMessage msg = new LocalizedMessage( 
                      ImageConsoleStringFetcher.getString( "JOB_STARTED", ImageLocale.current( ), params ) );
                
                // Tell the user that we started the job
                displayMsgJobID( job.getID( ), msg, m_properties );

                PortletRequest request = ConsoleThreadContext.getCurrent( ).getPortletRequest( );
                // This session flag is set only after the job has started; any failure before it
                // jumps to the catch below.
                request.getPortletSession( ).setAttribute( "taskLaunchComplete", "true" );
              } catch ( Throwable e ) {
                  Logger.throwing( e );
                  
                  // Same stack trace rule as above, limited to Exception since a Throwable is
                  // caught here.
                  try {
                      // If the exception contains a null pointer exception then log the stack trace
                      if( e instanceof Exception && e.toString().contains( "java.lang.NullPointerException" )) {
                          // Log the stack trace
                          String stackTrace = BaseUtils.getStackTrace( (Exception)e, 0 );
                          Logger.severe( " stackTrace:         ".trim() + stackTrace );
                      }
                  } catch ( Throwable tt ) {
                      ;
                  }
                  
                  // Display an error message
                  displayMessage( ImageConsoleStringFetcher.getString( "UnexpectedErrorGotoErrorLog", ImageLocale.current( ) ) );
                  // diagnoseRequest takes an Exception, so an Error or other Throwable is wrapped
                  // in a new Exception carrying its text.
                  Exception ex = new Exception( e.toString() );
                  if( e instanceof Exception ) ex = ( Exception )e;
                  diagnoseRequest( ex, repoName, repoDesc, targetOID, storageOID, Level.SEVERE );
              }
       } else {
          Logger.severe("Error.CreateRepo task not found");
          displayMessage( ImageConsoleStringFetcher.getString( "UnexpectedErrorGotoErrorLog", ImageLocale.current( ) ) );
          diagnoseRequest( null, repoName, repoDesc, targetOID, storageOID, Level.SEVERE );
       }
       
       // Always true: failures are reported through messages and the diagnostic log, not through
       // the return value.
       return true;
   }

   @Override
   protected String yesAction() {
      close( );
      // A null outcome means JSF performs no navigation after closing.
      return null;
   }

   @Override
   protected void performPreProcessing( String stepName ) {
      // generated override does nothing
   }

   protected void performPostProcessing( String stepName ) {
      // generated override does nothing
   }

   @Override
   protected void doFinishAction() throws MessageException
   {
   }

   // Override to initialize properly
   @Override
   public void resetWizard( )
   {
       // The base reset runs first; if the user turned the welcome page off, the wizard then
       // advances once so it opens on the name page.
       super.resetWizard();
       
       // Get the welcome bean
       CreateRepositoryWelcomeBean welcomeBean = CreateRepositoryWelcomeBean.getInstance( );
       
       // If we should NOT show the welcome page
       if( !welcomeBean.isShowWelcome() ) {
          // Go to the next page
          nextAction( );
       }
   }

   /**
    * Display the job started message with a link to the job properties.
    * 
    * @param jobId
    * @param lMessage
    * @param props
    */
   public static void displayMsgJobID( 
           long jobId,
           LocalizedMessage lMessage,
           List< Property> props )
   {
      PortletRequest request = ConsoleThreadContext.getCurrent( ).getPortletRequest( );

      // The message is marked displayable and gets the job link attached as its prescription.
      lMessage.m_isDisplayable = true;
      lMessage.m_severity = 1;
      List< Property> propsList = new ArrayList< Property>( );
      Property prop;
      try {
          // The job id is passed as property m_jobId to the job properties task so the message
          // links to this job; if the property cannot be built, the message is still shown with an
          // empty property list.
          prop = new Property( "m_jobId", Long.valueOf( jobId ), 8 );
          propsList.add( prop );
      } catch ( ResourceCollectionException rce ) {
          Logger.warning( rce.toString( ) );
      }
      lMessage.m_prescription = new TaskMessagePrescription( 
              "com.ibm.usmi.console.scheduler.jobtable.JobPropertiesUITask",
              propsList );
      
      ErrorMessageHelper.displayMessage( request.getPortletSession(), request.getLocale(), lMessage );
  }

   /**
    * Dump caller info.
    *  
    * @param e The exception to diagnose
    * @param repoName Repository name
    * @param repoDesc Repository description
    * @param targetOID 
    * @param storageOID
    * @param level 
    */
   public void diagnoseRequest( Exception e, 
                                String repoName, 
                                String repoDesc,
                                Long   targetOID,
                                Long   storageOID,
                                Level  level )
   {
       // Build extra data for logging
       try {
         // Every failure in this method is caught and ignored so that gathering diagnostics never
         // disturbs finish; nothing is logged when the server ensemble service is null.
         ServerEnsembleManager sem = Activator.getEMServerService( );
         
         DataObject dataObject = Activator.getDataObject( );
         
         if( sem != null ) {
           try {
              // The request values are recorded first so they still reach diagnose if a later
              // lookup fails.
              dataObject.setProperty( " Create repository state machine data.",
                           "\n repoName:   "+repoName+
                           "\n repoDesc:   "+repoDesc+
                           "\n targetOID:  "+targetOID+
                           "\n storageOID: "+storageOID );
              
              try {
                 // Get the caller info
                 StackTraceElement ste = Thread.currentThread( ).getStackTrace( )[3];
                 String fullSourceClass = ste.getClassName( );       
                 String sourceMethod = ste.getMethodName( );
                 int lineNumber = ste.getLineNumber( );
                 // getLineNumber is negative when the line is unknown or the method is native;
                 // such values are logged as 0.
                 if( lineNumber <= 0 ) lineNumber = 0;  
                 
                 dataObject.setProperty( "Caller Information. ",
                           "\n Class:  "+fullSourceClass+
                           "\n Method: "+sourceMethod+"("+lineNumber+")" );
              } catch ( Exception ee ) {
                  // Ignore - not that important... just making things pretty.
              }
  
              // Log the target resource instance which is the new target
              if( targetOID != null ) {
                 // Try to get the target resource instance
                 ResourceInstance ri = DirectorUtils.getResourceInstanceByID( targetOID );
                 
                 // If the resource instance was found
                 if( ri != null ) {
                    // Log the target resource instance
                    dataObject.setProperty( "Target Resource Instance. ", ri.toString() );
                 }
              }

              // Log the storage resource instance
              if( storageOID != null ) {
                 // Try to get the storage resource instance
                 ResourceInstance ri = DirectorUtils.getResourceInstanceByID( storageOID );
                 
                 // If the resource instance was found
                 if( ri != null ) {
                    // Log the storage resource instance
                    dataObject.setProperty( "Stroage Resource Instance. ", ri.toString() );
                 }
              }

              // Dump the properties
              if( m_properties != null ) {
                 // A failing dump is ignored here so the data collected so far still reaches
                 // diagnose.
                 try {
                    // Camp it all together
                    String output =  DumpProperties.dumpProperties( m_properties );
                    
                    if( output != null ) {
                       dataObject.setProperty( "Properties. ", output );
                    }
                 } catch( Exception ee ) {
                    // Ignore - not that important... just making things pretty.
                 }
              }
           } catch ( Exception ee ) {
               // Ignore - not that important... just making things pretty.
           }
   
           // Log any data we can get
           sem.diagnose( e, 
                         Level.SEVERE, 
                         null, //filters
                         null, // data
                         null, // list
                         dataObject, // dataObject
                         Logger.getLogger() );  // logger
         }
       } catch ( Exception ee ) {
           // Ignore - not that important... just trying to log data
       }
   }}
