/*
 * Backs a console page that previews and launches an enter-maintenance-mode plan for one host. The
 * constructor reads the activation context and takes its first target as the host. It gathers the
 * host's display name, its ensemble's name, processor capacity and memory limit, then builds the
 * plan. The constructor must succeed before the later actions are useful, since okAction runs the
 * plan as a job over m_targets and cancelAction cancels it by hostOID. On failure, diagnoseRequest
 * collects the bean's fields and targets into a DataObject and hands it with the exception to the
 * ensemble manager's diagnose service.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.tasks.EnterMaintenanceModeTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.vsm.common.VirtualizationProperties;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.ensemble.local.base.directorutils.DirectorUtils;
import com.ibm.ensemble.local.base.dumpservices.DumpProperties;
import com.ibm.ensemble.local.base.dumpservices.DumpServices;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.EMException;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.NavLocale;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.portlet.PortletRequest;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EnterMaintenanceModeBean extends PlanBean {
	/**
	 * Becomes true only in okAction, after the job has started and its message is shown; it is
	 * exposed through getClosed.
	 */
	private boolean closed = false;
	private Long hostOID = null;
	private String ensembleName = null;
	private String hostName = null;
	private String cpuCount = null;
	private String memSize = null;
	/**
	 * Set once in the constructor; only the first element is read as the host, but the whole list
	 * is passed to executePlanNonInteractive and dumped in diagnostics.
	 */
	private List<IManageableElement> m_targets = null;
	/**
	 * Starts as an empty list and is replaced only when the launching task is an
	 * EnterMaintenanceModeTask; it goes to displayMsgJobID and into diagnostics.
	 */
	private List<Property> m_properties = new ArrayList<Property>();
	private static final String VIEW_DETAILS_TASK_ID = "com.ibm.director.im.console.tasks.EnterMaintenanceModePlanDetailsTask";
	
	public String getCpuCount() {
		return this.cpuCount;
	}
	
	public String getMemSize() {
		// memSize holds the display value of the memory Limit parameter, so this wraps it in the
		// SizeInMB message rather than returning it raw.
		return ImageConsoleStringFetcher.getString("SizeInMB", new String[] { this.memSize });
	}

	public EnterMaintenanceModeBean() {
		Logger.entering();
		
		try {
			// The context comes from the JSF session under ACTIVATION_CONTEXT_KEY; if it is
			// missing, the NullPointerException on the next line falls to the generic catch, which
			// reports a plan generation error.
			IUserInterfaceActivationContext context = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
			Locale locale = ThreadContextService.getLocale();
			
			// Save the targets and get the host OID
			m_targets = context.getTargets();
			// Only the first target is treated as the host; an empty list throws here and ends in
			// the generic catch with the plan marked failed.
			this.hostOID = m_targets.get(0).getObjectID();
			
			// Get properties from tasks
			ITask task = context.getTask();
			// For any other task type, or no task, m_properties keeps its empty list.
			if (task != null && task instanceof EnterMaintenanceModeTask) {
				m_properties = ((EnterMaintenanceModeTask)task).getLaunchProperties();
			}
			
			// Get the host name
			this.hostName = m_targets.get(0).getProperty("DisplayName", locale).getValue();
			// Get the ensemble name
			List<String> relTypes = new ArrayList<String>();
			List<String> resTypes = new ArrayList<String>();
			relTypes.add("federates");
			resTypes.add("SystemPool");
			// The host is cast to IManageableComponent to follow its federates relations to
			// SystemPool resources; the first such resource is taken as the ensemble.
			List<IManageableComponent> ensembles = ((IManageableComponent)m_targets.get(0)).getRelatedComponents(relTypes, resTypes);
			this.ensembleName = ensembles.get(0).getProperty("DisplayName", locale).getValue();
			
			IVirtualizationService vService = Activator.getVirtualizationService();
			// The returned list is grouped by category, and the PROCESSOR and MEMORY sub-lists are
			// searched below.
			ParameterList vProperties = vService.getExtendedProperties(hostOID, new ParameterList(new Parameter[0]), NavLocale.current(), -1);			
			ParameterList processorList = vProperties.getParameterList(VirtualizationProperties.Category.PROCESSOR.toString());
			// The loop keeps the last CapacityInt match; with no match cpuCount stays null.
			for(Parameter p : processorList.getParameters()) {
				if("CapacityInt".equals(p.getProperty().getName())) {
					this.cpuCount = p.getProperty().getDisplayValue();
				}
			}
			ParameterList memoryList = vProperties.getParameterList(VirtualizationProperties.Category.MEMORY.toString());
			for(Parameter p : memoryList.getParameters()) {
				if("Limit".equals(p.getProperty().getName())) {
					this.memSize = p.getProperty().getDisplayValue();
				}
			}
		
			// Sets the end node text first, then builds the plan for this host with the
			// ENTER_MAINTENANCE kind through inherited PlanBean methods.
			setPlanEndNodeText(ImageConsoleStringFetcher.getString("ENTER_MAINTENACE_MODE_END_NODE_TEXT"));
			generatePlan(hostOID, "ENTER_MAINTENANCE");
		} 
		catch (EMException e) {
			Logger.throwing(e);            
            INavGuiService gui = getGuiService();
            // An EMException whose message carries BASE_ROOT_CAUSE is shown with its own localized
            // text; any other one gets the generic DNZIMC792E plan error.
            if (e.getMessage().contains("BASE_ROOT_CAUSE")) {
            	gui.addMessage(new LocalizedMessage(e.getLocalizedMessage()));
            } else {
            	Locale locale = NavLocale.current();
            	gui.addMessage(new LocalizedMessage("DNZIMC792E", 5, ImageConsoleStringFetcher.getString("ERROR_PLAN_GENERATE", locale)));
            }
            // Both catch branches mark the plan failed, but only the generic branch below also
            // sends diagnostics.
            setPlanFail();
		}
		catch (Exception e) {
			Logger.throwing(e);
            INavGuiService gui = getGuiService();
            Locale locale = NavLocale.current();
            gui.addMessage(new LocalizedMessage("DNZIMC792E", 5, ImageConsoleStringFetcher.getString("ERROR_PLAN_GENERATE", locale)));
            setPlanFail();
            diagnoseRequest(e, Level.SEVERE);
		}
		
		Logger.exiting();
	}
	
	public boolean getClosed() {
		return closed;
	}

	public int getHostCount() {
		// Always 1, because the bean plans for the first target only.
		return 1;
	}
	
	public String getTargetEnsembleName() {
		return this.ensembleName;
	}
	
	public String getTargetHostName() {
		return this.hostName;
	}

	public void okAction() {
        Logger.entering();
        
        try {
			// Execute the Job/Task using a name built from localized and the current
			// date+time.
		Date startTime = new Date();
		String startTimeString = StringUtils.getDateTimeString(ImageLocale.current(), startTime);
		String jobName = ImageConsoleStringFetcher.getString("EnterMaintenanceMode_TASK_NAME", new Object[]{startTimeString});
		
		// The same startTime both names the job and is passed as its start time, so the job title
		// matches when it was launched.
		IJob job = executePlanNonInteractive(m_targets, "com.ibm.ensemble.server.core.dependency.task.EnterMaintenanceModeTask", jobName, startTime);
		
		String[] params = new String[] { job.getDisplayInfo().getTitle() };
		LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher.getString("JOB_STARTED", params));
        // Shows the job-started message linked to the job ID, together with the launch properties.
        displayMsgJobID(job.getID(), msg, m_properties);

			
			// Reached only if the job started; any earlier exception keeps the page open, shows
			// DNZIMC786E and sends diagnostics instead.
			closed = true;
	        INavGuiService gui = getGuiService();
	        if (gui != null) {
	            gui.closePage();
	        }
		} 
        catch (Exception e) {
        	INavGuiService gui = getGuiService();
            gui.addMessage(new LocalizedMessage("DNZIMC786E", 5, ImageConsoleStringFetcher.getString("ERROR_ENTER_MAINTENANCE_MODE_FAILED")));
        	Logger.throwing(e);
        	diagnoseRequest(e, Level.SEVERE);
		}

        Logger.exiting();
    }

    public void cancelAction() {
    	// Cancels by hostOID, which stays null if the constructor failed before the host was read.
    	cancelPlan(hostOID);
        INavGuiService gui = getGuiService();
        if (gui != null) {
            gui.closePage();
        }
    }
    
    public void doViewDetailsButton(ActionEvent ae) {
    	Logger.entering();
    	
        ITaskService taskService = UsmiService.Task;
        ITask task = taskService.getByTaskID(VIEW_DETAILS_TASK_ID);
        
        if(task != null) {
            List<IManageableElement> targets = null;
            IManageableElement element = null;
            
			// Here the activation context is read from the portlet request, not the session as in
			// the constructor; without one the details task is activated with a null element and
			// null targets.
			PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
			IUserInterfaceActivationContext activationContext = (IUserInterfaceActivationContext)request.getAttribute("ACTIVATION_CONTEXT_KEY");
			if (activationContext != null) {
				targets = activationContext.getTargets();
				element = activationContext.getTargetContext();
			}
    
            try {
                taskService.activateTask(task, element, targets);
            } catch (MessageException me) {
                Logger.throwing(me);
                diagnoseRequest(me, Level.SEVERE);
            }   
        } else {
            Logger.severe("Task " + VIEW_DETAILS_TASK_ID + " not found.");
        }        
        
        Logger.exiting();
    }
    
	/**
	 * Helper method to diagnose any request that causes an exception.
	 */
	public void diagnoseRequest(Exception e, Level level) {
		// The outer catch swallows every exception so that collecting diagnostics never hides the
		// exception being reported.
		try {
			ServerEnsembleManager sem = Activator.getEMServerService();
			DataObject dataObject = Activator.getDataObject();
			// With no ensemble manager service, nothing is gathered or reported.
			if (sem != null) {
				try {

					StringBuilder sb = new StringBuilder();
					sb.append("\n closed: ");
					sb.append(closed).append("\n").append(" hostOID: ");
					sb.append(hostOID).append("\n").append(" ensembleName: ");
					sb.append(ensembleName).append("\n").append(" hostName: ");
					sb.append(hostName).append("\n").append(" cpuCount: ");
					sb.append(cpuCount).append("\n").append(" memSize: ");
					sb.append(memSize).append("\n");
					sb.append(" m_targets:     ").append(m_targets).append("\n");
					sb.append(" m_properties:  ").append(m_properties);

					dataObject .setProperty(" Enter maintenance mode data.",
							sb.toString());

					try {
						// Frame 0 is getStackTrace and frame 1 is this method, so frame 2 is its
						// caller and frame 3 is that caller's caller; from okAction, the recorded
						// frame is whatever invoked okAction.
						StackTraceElement ste = Thread.currentThread()
								.getStackTrace()[3];
						String fullSourceClass = ste.getClassName();
						String sourceMethod = ste.getMethodName();
						int lineNumber = ste.getLineNumber();
						// Unknown or native frames report a negative line number, which is
						// recorded as 0.
						if (lineNumber <= 0) {
							lineNumber = 0;
						}

						StringBuilder callerBuf = new StringBuilder();
						callerBuf.append("\n Class:  ").append(fullSourceClass).append("\n");
						callerBuf.append(" Method: ").append(sourceMethod).append("(")
								.append(lineNumber).append(")");
						dataObject.setProperty("Caller Information. ", callerBuf.toString());

					} catch (Exception ex1) {
						// swallow any exceptions generated by unable to collect diagnostic data or
						// state.
					}

					// The host resource instance is added only when the constructor got far enough
					// to set hostOID.
					if (this.hostOID != null) {
						try {
							ResourceInstance ri = DirectorUtils
									.getResourceInstanceByID(this.hostOID);
							if (ri != null) {
								dataObject.setProperty("Host Resource Instance. ",
										ri.toString());
							}
						} catch (Exception ex1) {
							// swallow any exceptions generated by unable to collect diagnostic
							// data or state.
						}
					}
					
					if(m_properties != null) {
						try {
							String output = DumpProperties.dumpProperties(m_properties);
							if (output != null) {
								dataObject.setProperty("Properties. ", output);
							}
						} catch (Exception ex1) {
							// swallow any exceptions generated by unable to collect diagnostic
							// data or state.
						}
					}
					
					try {
						if (m_targets != null) {
							String output;
							Iterator<IManageableElement> iter = m_targets.iterator();
							// Every target is dumped and written under the same property key, one
							// call per target.
							while (iter.hasNext()) {
								IManageableElement me = iter.next();
								output = DumpServices.processMEP(me, " ");
								dataObject.setProperty("Virtual Server Managed Element. ",
										output);
							}
						}
					} catch (Exception ex1) {
						// swallow any exceptions generated by unable to collect diagnostic data or
						// state.
					}
				} catch (Exception ex1) {
					// swallow any exceptions generated by unable to collect diagnostic data or
					// state.
				}

				// Runs even if the inner gathering failed, because the inner try ends before it;
				// the caller's level is passed on unchanged.
				sem.diagnose(e, level, null, null, null, dataObject, Logger
						.getLogger());
			}
		} catch (Exception ex) {
			// swallow any exceptions.
		}
	}


}
