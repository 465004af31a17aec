package com.ibm.director.im.console.dialog.delete;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.DeleteException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.DeleteReposNoninteractiveTask;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.beans.PlanBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.base.dumpservices.DumpServices;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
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
import java.util.Locale;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.event.ActionEvent;
import javax.portlet.PortletSession;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class DeleteRepositoryDialog extends BaseMethodBinding {
	////////////////////////////////////////////////
	// local constants
	////////////////////////////////////////////////

	/**
	 * Cancel button id
	 */
	private static final String ID_CANCEL_BUTTON = "_cancelButton";
	
	/**
	 * Ok button id
	 */
	private static final String ID_OK_BUTTON = "_okButton";
	
	/**
	 * OK/Cancel button panel id
	 */
	private static final String ID_PANEL_OK_CANCEL_BUTTONS = "_panelOKCancelButtons";
	
	/**
	 * Layout of components line by line.
	 */
	private static final String LAYOUT_LINE_DIRECTION = "lineDirection";
	
	/**
	 * Used with panelBox, its will force update ok/cancel buttons position
	 */
	private static final String STYLE_UPDATE_OK_CANCEL_BUTTONS = "updateOKCancelButtons";

	////////////////////////////////////////////////
	// local constant for the Layout
	////////////////////////////////////////////////
	private static final String ID_PREFIX = "deleteRepositoryDialog_";

	////////////////////////////////////////////////
	// member data 
	////////////////////////////////////////////////
    private static final String PROPID_DISPLAYNAME = "DisplayName";

    /**
     * Static, so every dialog instance shares it: whichever getDialog call ran last decides what
     * getRepositoryAppliancesCriteria reads.
     */
    private static ResourceListCriteria rlc = null;

    /**
     * Criteria for this dialog's own repository, read by reposContainsVAs.
     */
    private ResourceListCriteria reposRlc = null;
	
	private IManageableElement sourceRepos = null;

    /**
     * @param me the repository to delete
     */
    public DeleteRepositoryDialog(IManageableElement me) {
		sourceRepos = me;
		
	}
	
	public DeleteRepositoryDialog() {
	}
	
    public static ResourceListCriteria getRepositoryAppliancesCriteria() {
    	return rlc;
    }
    
	public final UIComponent getDialog(IUserInterfaceActivationContext context) {
		String methodName = "getDialog";
		
			// set image service
		ImageService imService = Activator.getIMService();
			        
	     // get the deletion view appliance criteria
	     reposRlc = null;
	     if (imService != null) {
			IMEnvironment ime = new IMEnvironment(ImageLocale.current(),null);
			try {
				if (sourceRepos != null) {
					// Only set when both the image service and the repository are present;
					// otherwise no criteria are used.
					reposRlc = imService.getDelReposVACriteria(sourceRepos.getObjectID(), ime);

					if (reposRlc != null) {
						// Restricts the listed appliances to displayable ones, which are what
						// reposContainsVAs counts and the navigator shows.
						reposRlc.setExcludeNonDisplayable(true);
					}
				}
			} catch (IllegalParameter ip) {
				Logger.getLogger().logp (Level.SEVERE, getClass().toString(), methodName, "Exception thrown", ip);
				diagnoseRequest(ip,Level.SEVERE);
			} catch (DeleteException de) {
				Logger.getLogger().logp (Level.SEVERE, getClass().toString(), methodName, "Exception thrown", de);
				diagnoseRequest(de,Level.SEVERE);
			}
	     }
		
	     rlc = reposRlc;
	     // build and return the dialog
		return buildDialog();
	}
	
	/**
	 * Perform the requested action based on the invoking component 
	 */
	@Override
	public Object invoke(FacesContext context, Object[] parms)
		throws EvaluationException, MethodNotFoundException {
		Logger.entering(new Object[]{context, parms});
		ActionEvent ae = getActionEvent(parms);
		String compID = getIDfromActionEvent(ae);
		Logger.debug("Component id :" + compID);
		// A null or unrecognised component id, for example when parms held no ActionEvent, skips
		// all handling and the call just returns null.
		if (isControlButton(compID) == true) {
			if (ID_OK_BUTTON.equals(compID)) {
				// OK requires the dialog to have been built with the repository constructor; the
				// no-argument one leaves sourceRepos null.
				Property propOID = sourceRepos.getProperty("OID", Locale.getDefault());
				
				// close dialog before launching new dialog
				closeDialog();
				
				// schedule deletion job
				ITaskService taskService = UsmiService.Task;

				ITask task = taskService.getByTaskID("com.ibm.director.im.common.deleteImageRepos");
				if ((task != null) && (task instanceof DeleteReposNoninteractiveTask)) {
					// The OID property must hold a decimal long; Long.valueOf throws otherwise,
					// and no catch in this method covers it.
					Long reposOID = Long.valueOf(propOID.getValue());
					
					// pack job parameters together
					List<Property> properties = new ArrayList<Property>();
					try {
						properties = DeleteReposNoninteractiveTask.packParms(reposOID, IMConsoleBaseBean.getLocale());
					} catch(IMException e) {
						Logger.throwing(e);
						displayErrorMessage(e.getMessage());
						Logger.exiting();
						return null;
					} catch(Exception ex) {
                        Logger.throwing(ex);
                        try {
                            // Only NullPointerExceptions get their full stack trace written at
                            // severe level; any failure doing so is ignored.
                            if (ex.toString().contains("java.lang.NullPointerException")) {
                                String stackTrace = BaseUtils.getStackTrace(ex, 0);
                                // Trimming leaves "stackTrace:" directly followed by the trace
                                // text.
                                Logger.severe(" stackTrace:         ".trim() + stackTrace);
                            }
                        } catch (Throwable t) { /* nothing yet */}
						displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
						diagnoseRequest(ex,Level.SEVERE);
						Logger.exiting();
						return null;
					}

					// set target and other job parameter
					List<IManageableElement> targets = new ArrayList<IManageableElement>();
					// The job's only target is the repository this dialog was opened for.
					targets.add(sourceRepos);
					Date startTime = new Date();
					// The start time is formatted in the console locale and placed into the job
					// name, so each submission gets a readable, time-stamped name.
					String startTimeString = StringUtils.getDateTimeString(ImageLocale.current(), startTime);
					Object[] substitutionVariables = { startTimeString };
					String jobName = ImageConsoleStringFetcher.getString("DeleteReposDialogJobScheduled", substitutionVariables);
					
					// submit job
					IJobService jobService = Activator.getJobService();
					List<ITask> tasks = new ArrayList<ITask>();
					int[] selectedIndices = {0, 0};
					tasks.add(task);

					long jobID = 0;
					try {
						 jobID = jobService.addJob(jobName, tasks, targets, 0, 
						 		10, 15, 
								startTime, null, null,
								0, 0, 0,
								0, 0, 0, selectedIndices, properties);
												      
						 // The job is looked up again by the id addJob returned, then run
						 // immediately with the same packed parameters.
						 IJob job = jobService.getJob(jobID);
						 jobService.executeJob(job, properties);
						
						 // The title from the job's display info is what the JOB_STARTED message
						 // shows the user.
						 String[] params = new String[]{job.getDisplayInfo().getTitle()};
						 LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher.getString("JOB_STARTED", ImageLocale.current(), params));
						 PlanBean.displayMsgJobID(job.getID(), msg, properties);
					} catch (Throwable e) {
                        Logger.throwing(e);
                        try {
                            if (e instanceof Exception &&
                                    e.toString().contains("java.lang.NullPointerException")) {
                                String stackTrace = BaseUtils.getStackTrace((Exception) e, 0);
                                Logger.severe(" stackTrace:         ".trim() + stackTrace);
                            }
                        } catch (Throwable t) { /* nothing yet */}
						displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
						// wrap non-exception throwables so they can be diagnosed
						Exception ex = new Exception(e.toString());
						// Real exceptions are passed through unchanged; anything else is diagnosed
						// through a new Exception carrying only its toString text.
						if (e instanceof Exception) { 
							ex = (Exception)e;
						} 
						diagnoseRequest(ex,Level.SEVERE);
					}
				}
				else {
					// Couldn't find DeleteReposNoninteractiveTask
					Logger.severe("Error. DeleteReposNoninteractiveTask not found");
					displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
				}
			} else {
				// must be either cancel or close
				closeDialog();
			}
		}
		Logger.exiting();
		return null;
	}

    /**
     * Determines whether or not the specified repository contains any virtual appliances.
     * 
     * @return A boolean value indicating if the specified repository contains any virtual appliances.
     */
    public boolean reposContainsVAs() {
    	// Stays null when reposRlc is null, which makes the method report no appliances.
    	ResourceInstance[] riArray = null;

    	if (reposRlc != null) {
        	riArray = ResourceManager.getResources(reposRlc);
    	}
        Logger.entering("<reposContainsVAs()> ");
        Logger.info("Obtaining any virtual appliances residing on repository with OID = " + sourceRepos.getObjectID());

        if (riArray != null && riArray.length > 0) {
            for (int i = 0; i < riArray.length; i++) {
                // Each appliance's display name is logged and numbered from 1.
                String vaName = riArray[i].getProperty(PROPID_DISPLAYNAME).getValue();
                Logger.info("Virtual appliance #" + (i+1) + ": " + vaName);
                Logger.debug("<reposContainsVAs()> Virtual appliance #" + (i+1) + ": " + vaName);
            }
            Logger.exiting();
            return true;
        } else {
            Logger.info("No virtual appliances residing on repository found");
            Logger.exiting();
            return false;
        }
	}
	
	
	////////////////////////////////////////////////
	// private methods
	////////////////////////////////////////////////
		
	/**
	 * Construct a new dialog
	 * 
	 * @return		the dialog 
	 */
	private UIComponent buildDialog() {
		HtmlPanelGrid dialog = new HtmlPanelGrid();
		dialog.setStyleClass("panelGrid");
		dialog.setWidth("600px");
		dialog.setId(ID_PREFIX + "grid");

		HtmlOutputText reposMsg = new HtmlOutputText();
		reposMsg.setId(ID_PREFIX + "reposMsg");
		
		// The repository's display name fills the placeholder in every message of this dialog.
		Property propName = sourceRepos.getProperty(PROPID_DISPLAYNAME, ImageLocale.current());
		String[] substitutionVariable = { propName.getDisplayValue() };

		// The appliance check decides between the two message layouts; only the layout with
		// appliances gets the navigator.
		if (reposContainsVAs()) {
			String strMsg1 = ImageConsoleStringFetcher.getString("DeleteRepositoryMsgWithVAs1",
					ImageLocale.current(), substitutionVariable);
			reposMsg.setValue(strMsg1);
			// add text component under panel grid
			dialog.getChildren().add(reposMsg);

			HtmlPanelGrid tableGrid = new HtmlPanelGrid();
			tableGrid.setId(ID_PREFIX + "table_grid");
			tableGrid.setCellspacing("10");
			
			HtmlOutputText reposWithVAsNote = new HtmlOutputText();
			reposWithVAsNote.setId(ID_PREFIX + "reposWithVAsNote");
			// Add Repository Name here
			String strMsg2 = ImageConsoleStringFetcher.getString("DeleteRepositoryMsgWithVAs2",
					ImageLocale.current(), substitutionVariable);
			reposWithVAsNote.setValue(strMsg2);			
			dialog.getChildren().add(reposWithVAsNote);

			// build the navigator
			UINavigator navigator = new UINavigator();
			navigator.setId(ID_PREFIX + "virtualAppliancesNavWidget");
			// The navigator lists the repository's appliances read-only: five rows, no toolbar, no
			// footer and no selection.
			navigator.setModelID("USMI");
			navigator.setHomeID("IM_REPOS_APPS_COLL");
			navigator.setNavigationPolicy("launch");
			navigator.setRows(5);
			navigator.setIncludeToolbar(false);
			navigator.setIncludeFooter("none");
			navigator.setSelectionPolicy("none");

			tableGrid.getChildren().add(reposWithVAsNote);
			tableGrid.getChildren().add(navigator);

			// add tableGrid component under panel grid
			dialog.getChildren().add(tableGrid);
		}
		else {
			String strMsg1 = ImageConsoleStringFetcher.getString("DeleteRepositoryMsgWithoutVAs",
					ImageLocale.current(), substitutionVariable);
			reposMsg.setValue(strMsg1);
			// add text component under panel grid
			dialog.getChildren().add(reposMsg);
		}
		
		// add the button component 
		dialog.getChildren().add(buildPanelButtons());
		
		return dialog;
	}

		/**
		 * Build the panel box containing the OK and Cancel buttons
	     * 
		 * @return		the panel box containing the OK and Cancel buttons
		 */
		private HtmlPanelBox buildPanelButtons() {
			String labelOk = getNLSString("OK");
			String labelCancel = getNLSString("CANCEL");
			HtmlPanelBox panelBox = new HtmlPanelBox();
			panelBox.setId(ID_PANEL_OK_CANCEL_BUTTONS);
			panelBox.setLayout(LAYOUT_LINE_DIRECTION);
			panelBox.setStyleClass(STYLE_UPDATE_OK_CANCEL_BUTTONS);

			// Both buttons bind to this object, so their clicks come back through invoke, where
			// they are matched by these ids; 0 and 1 set their order.
			panelBox.getChildren().add(UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext.getCurrentInstance(), 
					0, ID_OK_BUTTON, labelOk, this, Boolean.valueOf(true)));
			panelBox.getChildren().add(UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext.getCurrentInstance(), 
					1, ID_CANCEL_BUTTON, labelCancel, this, Boolean.valueOf(true)));
			
			return panelBox;
		}

	/**
	 * Close the dialog.
	 */
	private void closeDialog() {
		// With no thread context or no navigator GUI service, nothing is hidden and the call does
		// nothing.
		IThreadContext threadContext = ThreadContextService.getCurrent();
		INavGuiService gService = null;

		if (threadContext != null) {
			try {
				gService = (INavGuiService)threadContext.getAttribute(INavGuiService.class.getName());
			} catch (ClassCastException e) {
				Logger.throwing(e);
				displayErrorMessage("UnexpectedErrorGotoErrorLog");
				diagnoseRequest(e,Level.SEVERE);
				}
		}
		if (gService != null) {
			gService.hideDialog();
		}
	}
	
	/**
	 * Get the ActionEvent from the invoke parms, or null if not there.
	 * 
	 * @param parms		the input parms to Invoke
	 * 
	 * @return 			the ActionEvent or null if not there
	 */
	private ActionEvent getActionEvent(Object[] parms) {
		// A null or empty parms array yields null, which invoke treats as no button pressed.
		if ((parms == null) || (parms.length < 1)) {
			return null;
		}
		ActionEvent ae = null;
		try {
			// A first parameter that is not an ActionEvent is reported and diagnosed, and null is
			// returned.
			ae = (ActionEvent)parms[0];
		} catch (ClassCastException exception) {
			Logger.throwing(exception);
			displayErrorMessage("UnexpectedErrorGotoErrorLog");
			diagnoseRequest(exception,Level.SEVERE);
		}
		return ae;
	}

	/**
	 * Get the id of the UId component which originated this event.
	 * 
	 * @param ae		the action event
	 * 
	 * @return			the component id
	 */
	private String getIDfromActionEvent(ActionEvent ae) {
		if (ae == null) {
			return null;
		}
		if (ae.getComponent() == null) {
			return null;
		}
		return ae.getComponent().getId();
	}
	
	/**
	 * Determine if it is the OK or Cancel button
	 * 
	 * @param id	component Id
	 * 
	 * @return		true if the OK or Cancel button
	 */
	private boolean isControlButton(String id) {
		// equals is called on the constants, so a null id gives false instead of throwing.
		return ((ID_CANCEL_BUTTON.equals(id) || (ID_OK_BUTTON.equals(id))));
	}
	
	/**
	 * Display an error message
	 * 
	 * @param errMsg	the message to display
	 */
	private void displayErrorMessage( String errMsg ) {
		// The dialog is hidden before the message appears, so this also closes it when invoke had
		// already done so.
		closeDialog();
		
		PortletSession session = ConsoleThreadContext.getCurrent().getPortletRequest().getPortletSession();

		// Earlier messages in the portlet session are removed, leaving only this one visible.
		ErrorMessageHelper.removeAllMessages(session);
		ErrorMessageHelper.displayMessage(session,errMsg);
	}

	/**
	 * Get the NLS string for the input key.
	 * 
	 * @param key		the key to lookup
	 * 
	 * @return			the value
	 */
	protected String getNLSString(String key) {
		return ImageResourceBundle.getString(key);
	}

    /**
     * Passes the exception, together with caller information and the repository
     * data, to the ensemble manager for diagnosis.
     * 
     * @param e        the exception which occurred
     * @param level    the logging level
     */
    public void diagnoseRequest(Exception e,Level level) {
        try {            
            // Every failure inside diagnosis is swallowed, so reporting a problem never raises a
            // second one to the caller.
            ServerEnsembleManager sem = Activator.getEMServerService();
            DataObject dataObject = Activator.getDataObject();
	
            if (sem != null) {
            	// Obtain additional variable data
                try {
                    // Index 0 is normally getStackTrace itself, 1 this method and 2 its direct
                    // caller, so index 3 names the method that called that caller.
                    StackTraceElement ste = Thread.currentThread().getStackTrace()[3]; // Assume 3 further up the stack trace contains source info
                    String fullSourceClass = ste.getClassName();
                    String sourceMethod = ste.getMethodName();
                    int lineNumber = ste.getLineNumber();
                    // StackTraceElement uses negative line numbers for unknown or native frames;
                    // these are recorded as 0.
                    if (lineNumber <= 0) {
                        lineNumber = 0;
                    }
                    dataObject.setProperty("Caller Information. ", "\n" + " Class:  " + fullSourceClass + "\n" + 
                            " Method: " + sourceMethod + "(" + lineNumber + ")"); // Addtl data
                    
                } catch (Exception e3) { /* Nothing yet */}
                
                try {
                    // The repository dump is attached only when the dialog was built with a
                    // repository.
                    if (sourceRepos != null) {
                        String output = DumpServices.processMEP(sourceRepos, " ");
                        dataObject.setProperty("Virtual Server Managed Element. ", output); // Addtl data
                    }
                } catch (Exception e3) { /* Nothing yet */}
                
                sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
            }
        } catch (Exception e2) { /* Do nothing yet */  }
    }	

}
