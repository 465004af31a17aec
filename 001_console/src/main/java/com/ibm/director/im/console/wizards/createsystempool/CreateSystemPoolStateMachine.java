package com.ibm.director.im.console.wizards.createsystempool;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.beans.PlanBean;
import com.ibm.director.im.console.tasks.CreateSystemPoolButtonTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.SystemPoolWizardUtility;
import com.ibm.director.im.console.wizards.SystemPoolWizardSummaryBean;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.ensemble.server.core.dependency.task.CreateEnsembleNoninteractiveTask;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

/**
 * State machine for the Create System Pool wizard.
 */
 @Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public final class CreateSystemPoolStateMachine extends  AbstractSystemPoolWizardStateMachine
{
	// The page set that is being used by this wizard.	
	private WizardCreateSystemPoolPageSet m_steps = null;
	
	private String m_name                   = "";
    private String m_description            = "";
    private List<IManageableElement> selectInitialHost     = null;    
    private List<IManageableElement> selectAdditionalHost  = new ArrayList<IManageableElement>();

    // Launch properties passed from the calling task.
    private List<Property> m_properties = new ArrayList<Property>();

	/**
	 * Gets the instance of the State Machine object from the current context.
	 */
	public static CreateSystemPoolStateMachine getInstance()
	{
		// Resolves the managed bean named createSystemPoolStateMachine through the current
		// FacesContext, so it needs an active faces request.
		final FacesContext fc = FacesContext.getCurrentInstance();
        return (CreateSystemPoolStateMachine) fc.getApplication().createValueBinding("#{createSystemPoolStateMachine}").getValue(fc);
	}
	
	/**
	 * The constructor for a CreateSystemPoolStateMachine
	 */
	public CreateSystemPoolStateMachine()
	{
		// The base state machine is built first so that resetWizard, called below, can act on its
		// step model.
		super();
   
		// Create the page bean set.
	    m_steps = new WizardCreateSystemPoolPageSet();
			
		// Retrieve the properties passed from the calling task. 
		IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
		
		// Without an activation context the constructor does not call resetWizard, so the
		// skip-welcome check is not applied here.
		if( null != context )
        {
            ITask task = context.getTask();
            // Only a launch from CreateSystemPoolButtonTask supplies launch properties. Any other
            // task leaves m_properties as an empty list.
            if( task != null && task instanceof CreateSystemPoolButtonTask)
            {
                // Replaces the empty default list with the task's own list. These properties are
                // later passed to PlanBean.displayMsgJobID.
                m_properties = ((CreateSystemPoolButtonTask) task).getLaunchProperties();
            }       

            // Put the wizard in its starting state.
            resetWizard();
        }
        else
        {
            // No activation context was found, so the launch properties stay an empty list.
            Logger.getLogger().logp(Level.WARNING, this.getClass().getName(), "CreateSystemPoolStateMachine Constructor", "The activation context was null when initializing the Create System Pool Wizard.");
        }
	}

    /**
     * Common method which determines if the Welcome panel is currently selected.
     * 
     * @return true if the Welcome panel is the current panel being displayed 
     * in the wizard, otherwise false.
     */
    public boolean isWelcomeStepSelected()
    {
        // This literal must equal CreateSystemPoolWelcomePageBean.PAGE_NAME. Each step check below
        // likewise depends on the exact page name its bean reports.
        return m_currentStep.equals("createSystemPoolWelcomePageBean");
    }

    /**
     * Common method which determines if the Name & Description panel is currently selected.
     * 
     * @return true if the Name & Description panel is the current panel being displayed 
     * in the wizard, otherwise false.
     */
    public boolean isNameDescriptionStepSelected()
    {
        return m_currentStep.equals("com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolNameDescriptionBean");
    }

    /**
     * Common method which determines if the Pooling Criteria panel is currently selected.
     * 
     * @return true if the Pooling Criteria panel is the current panel being displayed 
     * in the wizard, otherwise false.
     */
    public boolean isPoolingCriteriaStepSelected()
    {
        return m_currentStep.equals("CreateSystemPoolPoolingCriteriaBean");
    }

    /**
     * Common method which determines if the Optimization panel is currently selected.
     * 
     * @return true if the Optimization panel is the current panel being displayed 
     * in the wizard, otherwise false.
     */
    public boolean isOptimizationStepSelected()
    {
        return m_currentStep.equals("CreateSystemPoolOptimizationBean");
    }

    /**
     * Common method which determines if the Additional Host panel is currently selected.
     * 
     * @return true if the Additional Host panel is the current panel being displayed 
     * in the wizard, otherwise false.
     */
    public boolean isSystemPoolAdditionalHost()
    {        
        return m_currentStep.equals("com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolAdditionalHostBean");
    }

    /**
     * Common method which determines if the Shared Storage panel is currently selected.
     * 
     * @return true if the Shared Storage panel is the current panel being displayed 
     * in the wizard, otherwise false.
     */
    public boolean isSystemPoolSharedStorage()
    {
        return m_currentStep.equals("CreateSystemPoolWizardSharedStorage");
    }

    /**
     * Common method which determines if the Initial Host panel is currently selected.
     * 
     * @return true if the Initial Host panel is the current panel being displayed 
     * in the wizard, otherwise false.
     */
    public boolean isSystemPoolInitialHost()
    {        
        return m_currentStep.equals("com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolInitialHostBean");
    }
    
    /**
     * Common method which determines if the Next button is currently enabled.
     * 
     * @return true if the Next button is not enabled, otherwise false
     */
	public boolean isNextDisabled()
	{
	    /* Disable the Next button on the Initial Host panel if nothing selected */
	    if ( this.isSystemPoolInitialHost() && SystemPoolWizardUtility.noInitialHost())
	    {
	        return true;
	    }
	    else
	    {
	        // On every other page, and on this page once a host is chosen, the base class decides.
	        return super.isNextDisabled();
	    }
	}
	
    /**
     * Common method which determines if the Summary panel is currently selected.
     * 
     * @return true if the Summary panel is the current panel being displayed 
     * in the wizard, otherwise false.
     */
    public boolean isSystemPoolSummary()
    {
        return m_currentStep.equals("com.ibm.director.im.console.wizards.SystemPoolWizardSummaryBean");
    }
    
    public void reset()
    {
        // Loads the pages in the order WizardCreateSystemPoolPageSet added them.
        m_stepsModel.addSteps( m_steps );
    }

    /**
     * Creates and runs the job that creates the system pool.
     **/
    protected boolean finish()
    {
        final String methodName = "finish";
        
        if( Logger.getLogger().isLoggable( Level.FINER ) )
        {
            Logger.getLogger().entering( this.getClass().getName(), methodName);
        }
        
        boolean isLiveRelocation      = false;
        List<Long> addtlhostOIDs      = null;
        
        CreateSystemPoolWelcomePageBean welcomePage = CreateSystemPoolWelcomePageBean.getInstance();
        // The welcome page is written before anything else. On failure nothing is collected and no
        // job is created.
        if( !welcomePage.write() )
        {
            if( Logger.getLogger().isLoggable( Level.FINER ) )
            {
                Logger.getLogger().exiting( this.getClass().getName(), methodName);
            }
            
            return false;
        }
        
        // If this task ID is not registered, no job is built. An error is logged and a message is
        // shown.
        ITask task = UsmiService.Task.getByTaskID("com.ibm.ensemble.server.core.dependency.task.createensemble");
        if( null != task )
        { 
            //Get the wizard parameters in these local variables that we will pass along for the job creation
            m_name = CreateSystemPoolNameDescriptionBean.getInstance().getName();
            m_description = CreateSystemPoolNameDescriptionBean.getInstance().getDescription();            
            List<IManageableElement> allHosts = new ArrayList<IManageableElement>();
            // This list is dereferenced without a null check below. addAll and get(0) require the
            // Initial Host page to have selected at least one element.
            selectInitialHost = CreateSystemPoolInitialHostBean.getInstance().getSelectedElements();
            // Initial hosts go first in the job's target list, followed by any additional hosts.
            allHosts.addAll(selectInitialHost);
            selectAdditionalHost = CreateSystemPoolAdditionalHostBean.getInstance().getSelectedElements();
            // Additional hosts are optional. When the list is null, addtlhostOIDs stays null. When
            // it is empty, addtlhostOIDs is an empty list.
            if (selectAdditionalHost != null)
            {
                allHosts.addAll(selectAdditionalHost);
                addtlhostOIDs = new ArrayList<Long>();
                Iterator<IManageableElement> hostIterator = selectAdditionalHost.iterator();
                while (hostIterator.hasNext())
                {
                    addtlhostOIDs.add(hostIterator.next().getObjectID());
                }                
            }
            isLiveRelocation = CreateSystemPoolPoolingCriteriaBean.getInstance().isRelocation();
            // Automatic optimization is on only when the type is exactly "AUTOMATIC". Any other
            // value means it is off.
            boolean autoOptimization        = CreateSystemPoolOptimizationBean.getInstance().getOptimizationType().equals("AUTOMATIC");
            Integer optimizationIntervalMS  = CreateSystemPoolOptimizationBean.getInstance().getIntervalInMilliseconds();
            // Only the first selected initial host is packed as iHostOid. The whole selection
            // still goes into allHosts.
            Long iHostOid          = selectInitialHost.get(0).getObjectID();
            Long sOid              = CreateSystemPoolSharedStorageBean.getInstance().getStorageOid();
            Long nspOid            = CreateSystemPoolPoolingCriteriaBean.getInstance().getSelectedNSP();
            String fileSystemPath  = CreateSystemPoolSharedStorageBean.getInstance().getFileSystemPath();
            
            Date startTime = new Date();
            // The job name carries the start time formatted for the current locale, and addJob
            // uses the same Date.
            String  startTimeString = StringUtils.getDateTimeString(ImageLocale.current(), startTime);
            String subs[] = { startTimeString };
            String jobName = ImageConsoleStringFetcher.getString( "CreateSystemPoolJobScheduled", subs );
            
            List<ITask> tasks = new ArrayList<ITask>();
            tasks.add(task);
            int[] selectedIndices = {0,0}; 

            // Starts as an empty list. If packParms throws, the error is shown and no job is
            // created.
            List<Property> properties = new ArrayList<Property>();
            boolean parmsPacked = false;
            try
            {                
                properties = CreateEnsembleNoninteractiveTask.packParms(m_name, m_description, iHostOid, addtlhostOIDs, 
                		                                                sOid, isLiveRelocation, autoOptimization, optimizationIntervalMS,
                		                                                nspOid, fileSystemPath);
                parmsPacked = true;
            }
            catch (IOException e)
            {                
                Logger.throwing(e);
                try
                {   // Log some information to help diagnose this problem 
                    // Diagnostic data is recorded only when the ensemble manager service is
                    // available.
                    ServerEnsembleManager sem = com.ibm.vmcontrol.ui.activator.Activator.getEMServerService();
                    final DataObject dataObject = Activator.getDataObject();                    
                    if (null != sem)
                    {
                        dataObject.setProperty(" Create system pool state machine data.",
                                               "\n"+
                                               " jobName:          " + jobName             + "\n" +
                                               " isLiveRelocation: " + isLiveRelocation   + "\n" +
                                               " autoOptimization: " + autoOptimization    + "\n" +
                                               " iHostOid:         " + iHostOid            + "\n" +
                                               " sOid:             " + sOid                + "\n" +
                                               " nspOid:           " + nspOid              + "\n" +
                                               " fileSystemPath:   " + fileSystemPath
                                               );
                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                }
                catch (Exception ex)                
                {   // Don't do anything on this exception
                }
                
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));                
            }
            catch (ResourceCollectionException e)
            {                
                Logger.throwing(e);
                try
                {   // Log some information to help diagnose this problem 
                    ServerEnsembleManager sem = com.ibm.vmcontrol.ui.activator.Activator.getEMServerService();
                    final DataObject dataObject = Activator.getDataObject();                    
                    if (null != sem)
                    {
                        dataObject.setProperty(" Create system pool state machine data.",
                                               "\n"+
                                               " jobName:          " + jobName             + "\n" +
                                               " isLiveRelocation: " + isLiveRelocation    + "\n" +
                                               " autoOptimization: " + autoOptimization    + "\n" +
                                               " iHostOid:         " + iHostOid            + "\n" +
                                               " sOid:             " + sOid                + "\n" +
                                               " nspOid:           " + nspOid              + "\n" +
                                               " fileSystemPath:   " + fileSystemPath
                        );
                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                }
                catch (Exception ex)                
                {   // Don't do anything on this exception
                }
                
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
            }
            
            if (!parmsPacked)
            {
                return true;
            }
            IJobService jobService = Activator.getJobService();
            try
            {
                // The job targets allHosts and uses the packed properties for both creation and
                // execution.
                long jobID = jobService.addJob(jobName, tasks, allHosts, 0, 10, 15, startTime, null, null, 0, 0, 0, 0, 0, 0, selectedIndices, properties);
                   
                // The job is looked up by the ID that addJob returned, then run immediately.
                IJob job = jobService.getJob(jobID);
                
                jobService.executeJob(job, properties);
                
                String[] params = { job.getDisplayInfo().getTitle() };
                        
                LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher.getString("JOB_STARTED", ImageLocale.current(), params));
                
                // Register the job started message so it can be shown to the user
                PlanBean.displayMsgJobID(job.getID(), msg, m_properties);
            
                // The wizard closes only after the job has started. On any failure above it stays
                // open with the error shown.
                close();
            }
            catch (Throwable e)
            {                
                Logger.throwing(e);
                try
                {   // Log some information to help diagnose this problem 
                    // A stack trace is logged only for Exceptions whose text names
                    // NullPointerException. All other throwables are recorded only by
                    // Logger.throwing.
                    if ((e instanceof Exception) && e.toString().contains("java.lang.NullPointerException"))
                    {
                        String stackTrace =  BaseUtils.getStackTrace((Exception)e, 0);
                        // The literal is trimmed, so the logged prefix is "stackTrace:" with the
                        // trace appended directly after it.
                        Logger.severe(" stackTrace:         " .trim() + stackTrace);
                    }
                }
                catch (Throwable ex)
                {   // Don't do anything on this exception
                }
                
                ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
            }
        }
        else
        {
            Logger.severe("Error. CreateSystemPoolLaunchJob task not found");
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
        }      
            
        if( Logger.getLogger().isLoggable( Level.FINER ) )
        {
            Logger.getLogger().exiting( this.getClass().getName(), methodName );
        }
        
        return true;                   
    }
    
	/**
     * Default close action.
     * 
     * @return String - navigation outcome
     */
    protected String yesAction()
    {
        close();
    
        // A null outcome leaves JSF navigation on the current view after closing.
        return null;
    }
    
    protected void performPreProcessing( String beanName )
    {
        // Only the summary page is filled in here. The name must match the page name
        // SystemPoolWizardSummaryBean reports.
        if ("com.ibm.director.im.console.wizards.SystemPoolWizardSummaryBean".equals(beanName))
        {            
            // Retrieve the previous panels from which the summary panel is being constructed
            CreateSystemPoolNameDescriptionBean nameDescriptionBean = CreateSystemPoolNameDescriptionBean.getInstance();
            CreateSystemPoolPoolingCriteriaBean poolingCriteriaBean = CreateSystemPoolPoolingCriteriaBean.getInstance();
            CreateSystemPoolSharedStorageBean   storageBean         = CreateSystemPoolSharedStorageBean.getInstance();
            CreateSystemPoolOptimizationBean    optimizationBean    = CreateSystemPoolOptimizationBean.getInstance();
            List<IManageableElement>            initialHosts        = CreateSystemPoolInitialHostBean.getInstance().getSelectedElements();
            List<IManageableElement>            additionalHosts     = CreateSystemPoolAdditionalHostBean.getInstance().getSelectedElements();
            List<IManageableElement>            hosts               = new ArrayList<IManageableElement>();
            // Null or empty host selections are skipped. Initial hosts are listed before
            // additional hosts, in the same order finish uses.
            if ((initialHosts != null) && (!initialHosts.isEmpty()))
            {
                hosts.addAll(initialHosts);                
            }
            if ((additionalHosts!= null) && (!additionalHosts.isEmpty()))
            {
                hosts.addAll(additionalHosts);                
            }

            // Set the values being displayed in the summary panel
            SystemPoolWizardSummaryBean summaryBean = SystemPoolWizardSummaryBean.getInstance();
            summaryBean.setName(                  nameDescriptionBean.getName()                         );            
            summaryBean.setDescription(           nameDescriptionBean.getDescription()                  );
            summaryBean.setNspName(               poolingCriteriaBean.getNspName()                      );
            summaryBean.setSharedStorage(         storageBean.getNameOfSelectedItem()                   );
            summaryBean.setOptimization(          optimizationBean.getOptimizationSummary()             );
            summaryBean.setOptimizationInterval(  optimizationBean.getOptimizationIntervalSummary()     );
            summaryBean.setHosts( hosts );
        }
    }

    protected void performPostProcessing( String nextStep )
    {
    }

    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_WIZARD_TITLE", ImageLocale.current());
    }
    
    /**
     * Resets the wizard to its starting state and skips the welcome page
     * when the user has chosen not to see it.
     */
    public void resetWizard()
    {        
        // The base reset runs first so that the single nextAction below moves off the first page.
        super.resetWizard();

        /* If user has chosen to not see the Welcome page */
        CreateSystemPoolWelcomePageBean welcomeBean = CreateSystemPoolWelcomePageBean.getInstance();
        // When the welcome page is disabled, one step forward skips exactly the welcome page. This
        // works because the page set adds that page first.
        if( !welcomeBean.isShowWelcome() )
        {
            /* Advance wizard to be ready for first page for those users that have disabled the welcome page */
            nextAction();
        }
   }

}
