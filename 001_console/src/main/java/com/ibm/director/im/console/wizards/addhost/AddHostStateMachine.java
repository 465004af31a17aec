package com.ibm.director.im.console.wizards.addhost;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.beans.PlanBean;
import com.ibm.director.im.console.tasks.AddHostTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.wizards.CommonWizardStateMachine;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.base.dumpservices.DumpProperties;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.EMException;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.ensemble.server.core.dependency.task.AddHostsNoninteractiveTask;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.model.IWizardDynamicPage;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.NavLocale;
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
import javax.portlet.PortletRequest;

/**
 * Used to manage the AddHostToEnsemble wizard state.
 * 
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public final class AddHostStateMachine extends CommonWizardStateMachine {
	
	//
	// The "set" of pages that compose the AddHostToEnsemble wizard.
	//
	private AddHostWizardPageSet m_steps = null;
	/**
	 * The page set reads this list once, in the constructor, while it is still empty.
	 */
	private List<IWizardDynamicPage> m_dynamicPages = new ArrayList<IWizardDynamicPage>();
	/**
	 * Replaced in doFinishAction by the selection on the additional hosts panel.
	 */
	private List<IManageableElement> selectAvailableHosts = new ArrayList<IManageableElement>();
	
	//
	// Access to the ensemble
	//
	private ServerEnsemble m_ensemble = null;
	
	/**
	 * Stays an empty list unless the wizard was launched by an AddHostTask. It is dumped into the
	 * diagnostic data on failures and passed to PlanBean when a job starts.
	 */
	private List<Property> m_properties = new ArrayList<Property>();
	
	/**
	 * Returns an instance of <code>AddHostStateMachine</code>
	 * 
	 * @return an instance of <code>AddHostStateMachine</code>
	 */
	public static AddHostStateMachine getInstance() {
		// Needs a current FacesContext; outside a faces request getCurrentInstance returns null
		// and the next line throws.
		FacesContext fc = FacesContext.getCurrentInstance();
		return (AddHostStateMachine) fc.getApplication().createValueBinding(
		        "#{addHostStateMachine}").getValue(fc);
	}

	/**
	 * Cstr
	 * 
	 */
	public AddHostStateMachine() {

        String methodName = "<init>";

        // The page set is built before the lookup below, so m_steps exists even when that lookup
        // fails and resetWizard at the end can still run.
        m_steps = new AddHostWizardPageSet(m_dynamicPages);

        //
        // Get the activation context
        //
        try {
            // A missing context or an empty target list throws here and is handled by the generic
            // branch, leaving m_ensemble null.
            IUserInterfaceActivationContext context = 
                (IUserInterfaceActivationContext) 
                    UIFacesUtils.getSessionAttribute(
                            FacesContext.getCurrentInstance(), 
                            "ACTIVATION_CONTEXT_KEY"
                            );

            //
            // Get the ID of the ensemble manageable element from the
            // launch target(s)
            //
            long ensembleId = ((IManageableElement) context.getTargets().get(0)).getObjectID();
                        
            // Object that gives access to and primitive servicing of the manageable element
            m_ensemble = Activator.getServerEnsembleManager().getEnsemble(ensembleId);
            
            ITask task = context.getTask();
			// Only an AddHostTask carries launch properties; any other task keeps the empty list.
			if (task != null && task instanceof AddHostTask) {
				m_properties = ((AddHostTask) task).getLaunchProperties();
			}
            
        } catch (EMException e1) {
            // An EMException replaces any messages on the request with its own localized text.
            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, "Exception thrown", e1); //$NON-NLS-1$
            // Remove any error messages
            ErrorMessageHelper.removeAllMessages(getRequest());
            String msg = e1.getLocalizedMsgString(NavLocale.current());
            ErrorMessageHelper.displayMessage(getRequest(), msg);
        } catch (Exception e2) {
        	// Any other failure shows a generic message and is forwarded to the diagnose service
        	// below.
        	Logger.getLogger().logp(Level.SEVERE, getClass().getName(), methodName, "Exception thrown", e2); //$NON-NLS-1$
            // Remove any error messages
            FacesContext fc = FacesContext.getCurrentInstance();
            ErrorMessageHelper.removeAllMessages((PortletRequest) fc
                    .getExternalContext().getRequest());
            ErrorMessageHelper.displayMessage((PortletRequest) fc
                    .getExternalContext().getRequest(), ImageConsoleStringFetcher.getString("ADD_HOST_FINAL_PANEL_ERROR_MESSAGE"));
            // Rather than throwing the exception, pass it to the diag server so it can be logged.
            try {
            	// Diagnosis only runs when the server service is available. A failure while
            	// dumping the properties is ignored so that diagnose is still called.
            	ServerEnsembleManager sem = Activator.getEMServerService();
            	DataObject dataObject = Activator.getDataObject();
            	if(sem != null) {
					if (m_properties != null) {
						try {
							String output = DumpProperties.dumpProperties(m_properties);
							if(output != null) {
								dataObject.setProperty("Properties. ", output);
							}
						} catch (Exception info){}
					}
            		// Anything thrown by diagnose is swallowed so the constructor still finishes
            		// and resets the wizard.
            		sem.diagnose(e2, Level.SEVERE, null, null, null, dataObject , Logger.getLogger());
            	}
            }catch(Exception e) {
            	// do nothing, it's already logged
            }
        }
        
        // initialize the wizard
        resetWizard();
    }

	/**
	 * Returns a list of dynamic pages
	 * 
	 * @return a list of dynamic pages
	 */
	public List<IWizardDynamicPage> getDynamicPages() {
		// Returns the field itself, not a copy.
		return m_dynamicPages;
	}
	
	/**
	 * Determines whether the welcome step of the wizard is selected
	 * 
	 * @return <code>true</code> if the welcome step is selected
	 */
	public boolean isWelcomeStepSelected() {
		// The welcome step is named by its class name, which equals AddHostWelcomeBean.PAGE_NAME.
		return m_currentStep.equals(com.ibm.director.im.console.wizards.addhost.AddHostWelcomeBean.class
				.getName());
	}

	/**
	 * Determines whether the additional hosts step of the wizard is selected
	 * 
	 * @return <code>true</code> if the additional hosts step is selected
	 */
	public boolean isAvailableHostsStepSelected() {
		// Matches only while the current step name is this bean's fully qualified class name.
		return m_currentStep
				.equals(com.ibm.director.im.console.wizards.addhost.AddHostAdditionalHostsBean.class
						.getName());
	}

	/**
	 * Determines whether the summary step of the wizard is selected
	 * 
	 * @return <code>true</code> if the summary step is selected
	 */
	public boolean isSummaryStepSelected() {
		// The summary PAGE_NAME is not its class name ("wizards." rather than "wizards.addhost."),
		// so compare against the constant.
		return m_currentStep.equals(AddHostWizardSummaryBean.PAGE_NAME);
	}
		
	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.wizards.CommonWizardStateMachine#reset()
	 */
	public void reset() {
		// Re-adds the same page set that was built in the constructor.
		m_stepsModel.addSteps(m_steps);
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.wizards.CommonWizardStateMachine#finish()
	 */
	protected boolean finish() {
		// Always succeeds; the real work is in doFinishAction.
		return true;
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.wizards.CommonWizardStateMachine#yesAction()
	 */
	protected String yesAction() {
		// A null outcome keeps JSF on the current view after closing.
		close();
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.wizards.CommonWizardStateMachine#performPreProcessing(java.lang.String)
	 */
	protected void performPreProcessing(String stepName) {
		// Runs before the summary is shown. The selection is copied into a new list, and a null or
		// empty selection gives an empty list. m_ensemble must be non-null here.
		if (AddHostWizardSummaryBean.PAGE_NAME
				.equals(stepName)) {

			
			List<IManageableElement> additionalHosts = AddHostAdditionalHostsBean
			.getInstance().getSelectedElements();
						
			List<IManageableElement> hosts = new ArrayList<IManageableElement>();
			if (additionalHosts != null && !additionalHosts.isEmpty()) {				

				hosts.addAll(additionalHosts);
			}

			AddHostWizardSummaryBean summaryBean = AddHostWizardSummaryBean.getInstance();
			
			summaryBean.setName(m_ensemble.getDisplayName());
			summaryBean.setDescription(m_ensemble.getDescription());
			summaryBean.setHosts(hosts);			

		}

	}

	/**
	 * Nothing to do after a step.
	 */
	protected void performPostProcessing(String stepName) {
	}

	/**
	 * Get the wizard title
	 * 
	 * @return the wizard title
	 */
	public String getWizardTitle() {
		return ImageConsoleStringFetcher.getString(
				"ADD_HOST_WIZARD_TITLE", //$NON-NLS-1$
				ImageLocale.current());
	}

	/**
	 * Performs the main action when the wizard is finished
	 */
	protected void doFinishAction() throws MessageException {
		final String methodName = "doFinishAction()"; //$NON-NLS-1$
		if (Logger.getLogger().isLoggable(Level.FINER)) {
			Logger.getLogger().entering(this.getClass().getName(), methodName);
		}
		AddHostWelcomeBean welcomePage = AddHostWelcomeBean.getInstance();
		// A failed write only emits the FINER exit trace; the job below is still created.
		if (!welcomePage.write()) {
			/*
			 * Something failed attempting to write the preference for the welcome
			 * page.
			 */

			if (Logger.getLogger().isLoggable(Level.FINER)) {
				Logger.getLogger().exiting(this.getClass().getName(), methodName);
			}
		}			
		
		// If this task is not registered, no job is created and the wizard stays open.
		ITask task = UsmiService.Task.getByTaskID("com.ibm.ensemble.server.core.dependency.task.addHosts");
		
		if (task != null) {
			
			// Get the hosts from the panel
			selectAvailableHosts = AddHostAdditionalHostsBean.getInstance().getSelectedElements();
		    
			// Collect the object IDs of the selected hosts
			List<Long> hostOIDs = new ArrayList<Long>();
			// The panel selection must be non-null here; object IDs are collected in selection
			// order.
			Iterator<IManageableElement> hostIterator = selectAvailableHosts.iterator();
			while (hostIterator.hasNext()) {
				hostOIDs.add(Long.valueOf((hostIterator.next()).getObjectID()));
			}
			
			// Build job name
			// start job immediately
			Date startTime = new Date();
			// The job name embeds the localized start time as its single substitution.
			String startTimeString = StringUtils.getDateTimeString(ImageLocale
					.current(), startTime);
			String[] subs = {startTimeString};
			String jobName = ImageConsoleStringFetcher.getString(
					"AddHostsJobScheduled", subs);  //$NON-NLS-1$;
			// set up tasks list		
		    List<ITask> tasks = new ArrayList<ITask>(); 
			tasks.add(task);
		    int[] selectedIndices = {0, 0};
	   	    
			List<Property> properties = new ArrayList<Property>();
			
			try {
				properties = AddHostsNoninteractiveTask.packParms(m_ensemble.getId(), hostOIDs, false);				
			} catch (IOException e1) {							
				// Shows the generic error, forwards the exception to diagnose, and creates no job.
				Logger.throwing(e1);
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
						ImageConsoleStringFetcher.getString(
								"UnexpectedErrorGotoErrorLog")); //$NON-NLS-1$				
				// Rather than throwing the exception, pass it to the diag server so it can be logged.
				try {
					ServerEnsembleManager sem = Activator.getEMServerService();
					DataObject dataObject = Activator.getDataObject();
					if(sem != null) {
						if (m_properties != null) {
							try {
								String output = DumpProperties.dumpProperties(m_properties);
								if(output != null) {
									dataObject.setProperty("Properties. ", output);
								}
							} catch (Exception info){}
						}
						Exception ep = null;
						if(e1 instanceof Exception) {
							ep = ((Exception)e1);
						}
	            		sem.diagnose(ep, Level.SEVERE, null, null, null, dataObject , Logger.getLogger());
					}
				}catch(Exception e) {
					// do nothing, already logged.
				}
				return;
			} catch (ResourceCollectionException e1) {
				// Handled the same way as the IOException above.
				Logger.throwing(e1);
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
						ImageConsoleStringFetcher.getString(
								"UnexpectedErrorGotoErrorLog")); //$NON-NLS-1$
				// Rather than throwing the exception, pass it to the diag server so it can be logged.
				try {
					ServerEnsembleManager sem = Activator.getEMServerService();
					DataObject dataObject = Activator.getDataObject();
					if(sem != null) {
						if (m_properties != null) {
							try {
								String output = DumpProperties.dumpProperties(m_properties);
								if(output != null) {
									dataObject.setProperty("Properties. ", output);
								}
							} catch (Exception info){}
						}
	            		sem.diagnose(e1, Level.SEVERE, null, null, null, dataObject , Logger.getLogger());
					}
				}catch(Exception e) {
					// do nothing, already logged.
				}
				return;
			}
			

			// create job
			IJobService jobService = Activator.getJobService();
			// Get the target objects. There should be one, just get it.
		    List<IManageableElement> targets = new ArrayList<IManageableElement>();
			// The only job target is the ensemble's own manageable element.
			IManageableElement ensemble_me = UsmiService.ManageableElement.getByID(m_ensemble.getId());
			targets.add(ensemble_me);
			try {
				long jobID = jobService.addJob(
						jobName, tasks, targets, 0, 10, 10+5, startTime, null, null, 0, 0,
						0, 0, 0, 0, selectedIndices, properties);
				// We added a job to the job queue to be processed by the JobService.
	
				// Set the job to be running
				IJob job = jobService.getJob(jobID);
				jobService.executeJob(job, properties);
				
				// The job's display title is the single substitution in the started message.
				String[] params = {job.getDisplayInfo().getTitle()};
				LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher.getString(
						"JOB_STARTED", ImageLocale.current(), params)); 
		
				PlanBean.displayMsgJobID(job.getID(), msg, m_properties);
		
				// Closing happens only on success; on any failure the wizard stays open showing
				// the error.
				close();
			} catch (Throwable e) {
				// Catches every Throwable, including Errors.
				Logger.throwing(e);
				try {
					if (e instanceof java.lang.Exception) {
						// The extra stack trace is logged only when the description mentions a
						// NullPointerException; failures while logging it are ignored.
						if (e.toString().contains("java.lang.NullPointerException")) {
							String stackTrace = BaseUtils.getStackTrace((java.lang.Exception)e, 0);
							Logger.severe("stackTrace: ".trim()+stackTrace); //$NON-NLS-1$;
						}
					}
				} catch (Throwable t) {				
				}
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
						ImageConsoleStringFetcher.getString(
						"UnexpectedErrorGotoErrorLog")); //$NON-NLS-1$
				
				// Rather than throwing the exception, pass it to the diag server so it can be logged.
				try {
					ServerEnsembleManager sem = Activator.getEMServerService();
					DataObject dataObject = Activator.getDataObject();
					if(sem != null) {
						if (m_properties != null) {
							try {
								String output = DumpProperties.dumpProperties(m_properties);
								if(output != null) {
									dataObject.setProperty("Properties. ", output);
								}
							} catch (Exception info){}
						}
						// For a Throwable that is not an Exception, diagnose receives null.
						Exception ep = null;
						if(e instanceof Exception) {
							ep = ((Exception)e);
						}
	            		sem.diagnose(ep, Level.SEVERE, null, null, null, dataObject , Logger.getLogger());
					}
				}catch(Exception e2) {
					// do nothing, already logged.
				}
			}
		}
		
				
		if (Logger.getLogger().isLoggable(Level.FINER)) {
			Logger.getLogger().exiting(this.getClass().getName(), methodName);
		}
		
	}
	
	/**
	 * Resets the wizard to step to the first page when the wizard is reopened
	 */
	@Override
	public void resetWizard() {
		// Also called from the constructor. When the user has turned off the welcome page, this
		// advances one step so the wizard opens past it.
		super.resetWizard();
		AddHostWelcomeBean welcomeBean = AddHostWelcomeBean.getInstance();
		if (!welcomeBean.isShowWelcome()) {
			nextAction();
		}
	}	

}
