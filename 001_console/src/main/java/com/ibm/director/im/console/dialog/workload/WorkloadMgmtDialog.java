/*
 * Builds and handles a JSF confirmation dialog for starting, stopping, suspending or deleting the
 * selected workloads, with the kind chosen by the integer action given to the constructor (0
 * start, 1 stop, 2 suspend, 4 delete). buildDialog must run first: it keeps the activation
 * context, the target names and, for delete, the checkbox and message components in fields that
 * invoke reads later. invoke is the method binding for the OK and Cancel buttons and, in the
 * delete dialog, the value change listener of the two checkboxes. It refreshes the delete options,
 * then on OK closes the dialog and hands the target OIDs and options to the matching
 * noninteractive task. Start, stop and suspend go through TaskActivator, while delete is added as
 * a job and executed at once; the suspend dialog also stores its targets in the user's session for
 * getWorkloadMgmtDialogTargets.
 */
package com.ibm.director.im.console.dialog.workload;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.WorkloadResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.DeleteWorkloadNoninteractiveTask;
import com.ibm.director.im.common.tasks.StartWorkloadNoninteractiveTask;
import com.ibm.director.im.common.tasks.StopWorkloadNoninteractiveTask;
import com.ibm.director.im.common.tasks.SuspendWorkloadNoninteractiveTask;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.beans.PlanBean;
import com.ibm.director.im.console.dialog.DialogUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.faces.component.html.HtmlGraphicImageEx;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UINavigator;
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

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputLabel;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.component.html.HtmlSelectBooleanCheckbox;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.event.ActionEvent;

/**
 * WorkloadMgmtDialog - a BaseMethodBinding to implement the following workload management dialogs:
 *                                                    
 * - Start Workloads
 * - Stop Workloads
 * - Suspend Workloads
 * - Delete Workloads
 * 
 * This dialog does not do the task work itself but rather collects and assembles the target 
 * list and operation options and launches the respective task to do the work. 
 * It is driven by the action the user initiated.
 */
@Copyright("\n\n(C) Copyright Example Corp. All Rights Reserved.\n\n")
public class WorkloadMgmtDialog extends BaseMethodBinding {

    /**
     * Every component id in the dialog starts with this prefix; invoke looks up the delete
     * checkboxes and the disk label by the same prefixed ids, so the ids built in buildDialog and
     * those searched in invoke must stay identical.
     */
    private static final String ID_PREFIX             = "workloadMgmtDialog_"; //$NON-NLS-1$

    /**
     * Id given to the OK button through DialogUtils.buildPanelButtons; invoke compares the id
     * taken from the action event against it to decide whether to schedule the task.
     */
    private final String OK_BUTTON_ID     = ID_PREFIX + "okButton"; //$NON-NLS-1$

    /**
     * Id of the Cancel button; an event carrying it only closes the dialog, and nothing is
     * scheduled.
     */
    private final String CANCEL_BUTTON_ID = ID_PREFIX + "cancelButton";  //$NON-NLS-1$
    
    /**
     * Logged at severe level by each schedule method when its task's packParms call throws, before
     * the error is shown and diagnostics are gathered.
     */
    private static final String PACK_PARMS_ERROR = "Error. Failed packing parms";
    
    /**
     * Dialog kind set by the constructor: 0 start, 1 stop, 2 suspend, 4 delete. buildDialog,
     * getInstructionText and invoke all branch on it; any other value, including this default of
     * -1, reaches their fallback branches, where invoke logs and schedules nothing.
     */
    private int                         m_action = -1; // what kind of dialog have we got
    
    /**
     * Set by buildDialog and read later by the schedule methods and by isVSCheckBoxDisabled, which
     * take target OIDs and target objects from it; it stays null until buildDialog runs.
     */
    private IUserInterfaceActivationContext activationContext = null;
   
    /**
     * Empty list returned by getWorkloadMgmtDialogTargets when no suspend dialog targets are
     * held in the current user's session.
     */
    private static List<IManageableElement>   staticTargets = new ArrayList<IManageableElement>();

    /**
     * Session-map key under which the suspend dialog stores its target list;
     * getWorkloadMgmtDialogTargets reads the same key.
     */
    private static final String TARGETS_SESSION_KEY = ID_PREFIX + "suspendTargets"; //$NON-NLS-1$
    
    /**
     * Delete-dialog checkbox for also removing virtual disks; created disabled, and enabled by
     * invoke only once the virtual server checkbox is selected.
     */
    private HtmlSelectBooleanCheckbox deleteDiskComp     =  null; 
    /**
     * Delete-dialog checkbox for removing the virtual server; disabled at build time when
     * isVSCheckBoxDisabled reports a blocking workload state.
     */
    private HtmlSelectBooleanCheckbox deleteVServerComp  =  null;
    /**
     * Delete-dialog message that invoke rewrites on each call, so it describes whether the
     * workload alone, the workload with its virtual server, or both with disks will be removed.
     */
    private HtmlOutputText            instructionsComp = null; 
    /**
     * Disk option as last read by invoke; forced back to false whenever the virtual server option
     * is cleared, then passed to DeleteWorkloadNoninteractiveTask.packParms.
     */
    private boolean                  deleteDiskValue   = false;
    /**
     * Virtual server option as last read by invoke from the checkbox in the view; passed to
     * packParms by scheduleDelete and written into diagnostic data.
     */
    private boolean                  deleteVServerValue= false;
    /**
     * Names of the selected targets from DialogUtils.getTargetsNames, filled by buildDialog and
     * substituted into the dialog's messages and the diagnostic records.
     */
    private String                   targetNames=      "";

    /**
     * Sets the action, which drives the logic inside the rest of this class.
     * 
     * @param action
     */
    public WorkloadMgmtDialog(int action) {
        // Only stores the action; no components exist until buildDialog is called.
        m_action                  = action;
    }
    
    
    /** The targets stashed in the current user's session by the suspend dialog.
     */
    @SuppressWarnings("unchecked")
    public static List<IManageableElement> getWorkloadMgmtDialogTargets() {
        
        // The session's list is returned as is, not a copy.
        FacesContext fc = FacesContext.getCurrentInstance();
        // Without a FacesContext, as outside a request, or when the session holds nothing or a
        // non-List under the key, the shared static empty list is returned, so callers never get
        // null.
        if (fc != null) {
            Object targets = fc.getExternalContext().getSessionMap().get(TARGETS_SESSION_KEY);
            if (targets instanceof List) {
                return (List<IManageableElement>) targets;
            }
        }
        return staticTargets;
    }
    
    /**
     * This method does all the actual work of creating the dialog
     * 
     * @param  context The activation context with the selected targets for the subject
     * @return The component tree for the dialog
     */
    public UIComponent buildDialog(IUserInterfaceActivationContext context) {
        
        // Must be stored before the delete branch calls isVSCheckBoxDisabled, which reads the
        // targets from this field, and before invoke schedules anything.
        activationContext         = context;
        HtmlPanelBox basePanel = new HtmlPanelBox();

        basePanel.setId(ID_PREFIX + "grid"); //$NON-NLS-1$
        basePanel.setStyleClass("panelBox"); //$NON-NLS-1$
        basePanel.setLayout("pageDirection"); //$NON-NLS-1$
        
        // Computed once here and reused by invoke when it rewrites the delete message, so the
        // names shown stay those of the targets the dialog was built for.
        targetNames = DialogUtils.getTargetsNames(activationContext);
        
        // Delete dialog: a warning icon and text, two option checkboxes and a message that changes
        // with them. Every other action gets a single message, plus a resource table for suspend.
        if (m_action == 4) {
            //Create grid dialog for warning message.
            //Build components for dialog.
            basePanel.setWidth("550px"); //$NON-NLS-1$
            // The request context path prefixes the icon URL so the image resolves under the
            // application's own path.
            String contextPath = FacesContext.getCurrentInstance().getExternalContext().getRequestContextPath();
            
            HtmlPanelGrid mainGrid = new HtmlPanelGrid();
            mainGrid.setId(ID_PREFIX + "mainGrid");
            // Two columns pair the icon with the information text, then each filler with the item
            // to its right: filler1 with the checkbox grid and filler2 with the instructions.
            mainGrid.setColumns(2);
            mainGrid.setCellpadding("5");
            mainGrid.setRowClasses("panelDialogWarningIcon");
            
            HtmlOutputText informationText = new HtmlOutputText();
            informationText.setId(ID_PREFIX + "informationText");
            String configMsg = ImageConsoleStringFetcher.getString("DeleteWorkloadInformation"); //$NON-NLS-1$
            informationText.setValue(configMsg);
            
            HtmlPanelGrid checkboxGrid = new HtmlPanelGrid();
            checkboxGrid.setId(ID_PREFIX + "checkbox_grid");
            // Two columns place each checkbox next to its label, giving one row per option.
            checkboxGrid.setColumns(2);
            
            // Check if VS can be deleted.
            deleteVServerComp = new HtmlSelectBooleanCheckbox();
            String checkboxID_VS = ID_PREFIX + "deleteVirtualServerCheckbox";
            deleteVServerComp.setId(checkboxID_VS);
            deleteVServerComp.setValue(false);
            // Immediate, with this binding as value change listener, so a change reaches invoke,
            // which re-reads both checkboxes and updates the message and the disk option.
            deleteVServerComp.setImmediate(true);
            deleteVServerComp.setValueChangeListener(this); 
            // Only the first target's state is checked; when it blocks deletion the box stays
            // unchecked and disabled, and DialogUtils displays the state message.
            if (isVSCheckBoxDisabled() == true) {
                // The workload state does not allow deleting the virtual server
                deleteVServerComp.setDisabled(true);
                String msg = ImageConsoleStringFetcher.getString("STATE_OF_WORKLOADS_PREVENTS_VS_DELETION");
                DialogUtils.displayErrorMessage(msg);
            }
            
            deleteDiskComp = new HtmlSelectBooleanCheckbox();
	        String checkboxID_VD = ID_PREFIX + "deleteVirtualDiskCheckbox";
	        deleteDiskComp.setId(checkboxID_VD);
	        deleteDiskComp.setValid(false);
	        deleteDiskComp.setImmediate(true);
	        deleteDiskComp.setValueChangeListener(this); 
	        // Starts disabled because disks can only be chosen together with the virtual server;
	        // invoke enables it when that box is selected.
	        deleteDiskComp.setDisabled(true);
            
            HtmlOutputLabel checkboxLabelVirtualServers = new HtmlOutputLabel();
            checkboxLabelVirtualServers.setId(ID_PREFIX + "checkboxLabelVS");
            checkboxLabelVirtualServers.setFor(checkboxID_VS);
            checkboxLabelVirtualServers.setValue(ImageConsoleStringFetcher.getString("DeleteWorkloadVServer")); //$NON-NLS-1$
            // Labels of disabled boxes are greyed so the text matches the control state; invoke
            // later recolours the disk label when it enables or disables that box.
            if (deleteVServerComp.isDisabled()) checkboxLabelVirtualServers.setStyle("color: GrayText;");
            
            HtmlOutputLabel checkboxLabelVirtualDisks = new HtmlOutputLabel();
            checkboxLabelVirtualDisks.setId(ID_PREFIX + "checkboxLabelVD");
            checkboxLabelVirtualDisks.setFor(checkboxID_VD);
            checkboxLabelVirtualDisks.setValue(ImageConsoleStringFetcher.getString("DeleteWorkloadVDisk")); //$NON-NLS-1$
            if (deleteDiskComp.isDisabled()) checkboxLabelVirtualDisks.setStyle("color: GrayText;");
                        
            HtmlGraphicImageEx warnImage = new HtmlGraphicImageEx();
            warnImage.setId("warningIcon");
            warnImage.setUrl(contextPath + "/theme/img/icon_warn.png");
           
            instructionsComp = new HtmlOutputText();
            instructionsComp.setId(ID_PREFIX + "instruction"); //$NON-NLS-1$
            // Both boxes start unchecked, so the first message is the no-options variant; invoke
            // switches to the virtual server or virtual server and disks variants as the boxes
            // change.
            instructionsComp.setValue(ImageConsoleStringFetcher.getString("DeleteWorkloadMessageNoOptions",
            		                  new Object[] {targetNames})); //$NON-NLS-1$
          
            basePanel.getChildren().add(instructionsComp);
                        
            // Fill in1
            HtmlOutputText  filler1 = new HtmlOutputText();
            filler1.setId(ID_PREFIX + "filler1");

            // Fill in2
            HtmlOutputText  filler2 = new HtmlOutputText();
            filler2.setId(ID_PREFIX + "filler2");
            
            // Assemble grid
            checkboxGrid.getChildren().add(deleteVServerComp);
            checkboxGrid.getChildren().add(checkboxLabelVirtualServers);
            checkboxGrid.getChildren().add(deleteDiskComp);
            checkboxGrid.getChildren().add(checkboxLabelVirtualDisks);
                    
            // Add warning icon and warning information text to main grid
            mainGrid.getChildren().add(warnImage);
            mainGrid.getChildren().add(informationText);
            // Add filler1 to main grid
            mainGrid.getChildren().add(filler1);
            // Add checkbox components to main grid
            mainGrid.getChildren().add(checkboxGrid);
            // Add filler2 to main grid
            mainGrid.getChildren().add(filler2);
            // Add instructionsComp to main grid
            mainGrid.getChildren().add(instructionsComp);

            // Add all maingrid information to base panel
            basePanel.getChildren().add(mainGrid);
            
            //Add javascript call on button on click            
            UIFacesUtils.addAjaxBehavior(FacesContext.getCurrentInstance(),
                    basePanel, deleteVServerComp, basePanel, "onclick", "GET;STOP", true); //$NON-NLS-1$ //$NON-NLS-2$
            UIFacesUtils.addAjaxBehavior(FacesContext.getCurrentInstance(),
                    basePanel, deleteDiskComp, basePanel, "onclick", "GET;STOP", true); //$NON-NLS-1$ //$NON-NLS-2$
            
        } else {
  
            // Suspend dialog: informational text, a note and a read-only table of workload
            // resources instead of an instruction.
            if(m_action == 2){

            	//Stash the targets in the user's session, see getWorkloadMgmtDialogTargets().
            	FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put(TARGETS_SESSION_KEY, context.getTargets());
            	
            	basePanel.setWidth("500px"); //$NON-NLS-1$

                /* The confirmation dialog for suspend is a bit different than that for the other
                   commands in that (a) it is informational rather than instructional, and (b) it
                   has a table of the workload resources collection. */
            	HtmlOutputText suspendWorkloadMessage = new HtmlOutputText();
            	suspendWorkloadMessage.setId(ID_PREFIX + "suspendWorkloadMessage"); //$NON-NLS-1$
                String suspendMessage = ImageConsoleStringFetcher.getString("SuspendWorkloadMessage", new Object[] {targetNames}); //$NON-NLS-1$
                suspendWorkloadMessage.setValue(suspendMessage);
                
                basePanel.getChildren().add(suspendWorkloadMessage);
                
                HtmlOutputLabel label = new HtmlOutputLabel();
                // An empty label separates the message from the note.
                basePanel.getChildren().add(label);
                
                HtmlOutputText suspendWorkloadNote = new HtmlOutputText();
                suspendWorkloadNote.setId(ID_PREFIX + "suspendWorkloadNote"); //$NON-NLS-1$
                String suspendNote = ImageConsoleStringFetcher.getString("SuspendWorkloadNote"); //$NON-NLS-1$
                suspendWorkloadNote.setValue(suspendNote);

                basePanel.getChildren().add(suspendWorkloadNote);
                
                
                HtmlPanelGrid tableGrid = new HtmlPanelGrid();
                tableGrid.setId(ID_PREFIX + "table_grid");
                tableGrid.setCellspacing("10");

                // The navigator starts at the workload resource collection, shows four rows at a
                // time and has no toolbar, footer or selection, so the table only lists resources.
                UINavigator navigator = new UINavigator();
                navigator.setId(ID_PREFIX + "workloadResourcesNavWidget");
                navigator.setModelID("USMI");
                navigator.setHomeID("WORKLOAD_RESOURCE_COLLECTION"); //$NON-NLS-1$
                navigator.setNavigationPolicy("launch");
                navigator.setRows(4);
                navigator.setIncludeToolbar(false);
                navigator.setIncludeFooter("none");
                navigator.setSelectionPolicy("none");
                tableGrid.getChildren().add(navigator);
             
                basePanel.getChildren().add(tableGrid);  
            } else {
	            // Start and stop: one instruction line from getInstructionText; for an unexpected
	            // action this text is empty.
	            basePanel.setWidth("500px"); //$NON-NLS-1$
	            HtmlOutputText instruction = new HtmlOutputText();
	            instruction.setId(ID_PREFIX + "instruction"); //$NON-NLS-1$
	            instruction.setValue(getInstructionText(targetNames));
	            
	            basePanel.getChildren().add(instruction);
            }
        }
                
        // The OK and Cancel buttons are added last, below whichever content the branch built, and
        // are bound to this object so their clicks arrive in invoke carrying OK_BUTTON_ID or
        // CANCEL_BUTTON_ID.
        basePanel.getChildren().add(DialogUtils.buildPanelButtons(this, OK_BUTTON_ID, CANCEL_BUTTON_ID));
            
        UIFacesUtils.addAjaxRefreshSubmit(FacesContext.getCurrentInstance(), basePanel);
        
        return basePanel;
	}
    
    
    /**
     * Constructs the message to be presented for the selected action. Mostly this is just a convenient
     * place to do the key to string mapping.
     * 
     * @param targetsNames the selected [comma separated] targets
     * @return a String with a substituted informational message
     */
    private String getInstructionText(String targetsNames) {
        
        // Maps the action to a message key: 0 to StartWorkloadMessage and 1 to
        // StopWorkloadMessage. Suspend and delete build their own text in buildDialog, so they,
        // like any other value, fall to the default.
        String msgKey;
        
        switch(m_action) {
            case 0:
                msgKey = "StartWorkloadMessage"; //$NON-NLS-1$
                break;

            case 1:
                msgKey = "StopWorkloadMessage"; //$NON-NLS-1$
                break;
                
            default:
                // This should never happen
                msgKey = ""; //$NON-NLS-1$
                break;
        }
        
        // An empty key marks an unexpected action: it is logged, and the empty key itself is
        // returned as the text, with no string lookup.
        if(msgKey.length() < 1) {
            Logger.severe("Error. Workload dialog type not set"); //$NON-NLS-1$
            return msgKey;
        }
        // The target names are the only substitution value; e.g. for action 1 the
        // StopWorkloadMessage text is filled with the names string built in buildDialog.
        String msg = ImageConsoleStringFetcher.getString(msgKey, new Object[] {targetsNames});
        
        return msg;
    }

    /**
     * This is the workhorse for invoking. It looks at the actionevent, determines what button
     * was hit (OK or Cancel), and then calls the appropriate routine for that button.
     * 
     * It will be presented with 2 objects: an FacesContext, and an array of Objects
     */
    public Object invoke(FacesContext context, Object[] parms)
        throws EvaluationException, MethodNotFoundException {

        // Called for the OK and Cancel buttons and, in the delete dialog, for changes of the two
        // checkboxes; the checkbox refresh runs before the button check, so each delete request
        // syncs the options before anything is scheduled.
        Logger.entering(new Object[] {context, parms});
        
        // Reads the submitted state from the checkbox components found in the view root, then uses
        // the component fields to update the message and the disk box.
        if (m_action == 4) {
            HtmlSelectBooleanCheckbox vsCheckbox = (HtmlSelectBooleanCheckbox) JSFUtils.findComponentInRoot(ID_PREFIX + "deleteVirtualServerCheckbox");
            HtmlSelectBooleanCheckbox vdCheckbox = (HtmlSelectBooleanCheckbox) JSFUtils.findComponentInRoot(ID_PREFIX + "deleteVirtualDiskCheckbox");
            HtmlOutputLabel virtualDiskOutputLabel = (HtmlOutputLabel)JSFUtils.findComponentInRoot(ID_PREFIX + "checkboxLabelVD");
       
            deleteVServerValue = vsCheckbox.isSelected();
            deleteDiskValue = vdCheckbox.isSelected();
            
            // Three outcomes: server and disks selected gives the WithVSandDisks message, server
            // alone gives WithVS, and server cleared gives NoOptions. Disks are never chosen
            // without the server.
            if (deleteVServerValue) {
            	if (deleteDiskValue){
	            	instructionsComp.setValue(ImageConsoleStringFetcher.getString("DeleteWorkloadMessageWithVSandDisks",
	                      new Object[] {targetNames}));
            	} else {
            		instructionsComp.setValue(ImageConsoleStringFetcher.getString("DeleteWorkloadMessageWithVS",
          	                  new Object[] {targetNames}));
            	}
            	// Selecting the server unlocks the disk box and gives its label the enabled
            	// colour.
            	deleteDiskComp.setDisabled(false);
            	virtualDiskOutputLabel.setStyle("color: #333366;"); //enabled label color
            	
            } else {
            	instructionsComp.setValue(ImageConsoleStringFetcher.getString("DeleteWorkloadMessageNoOptions",
	                      new Object[] {targetNames}));
            	// Clearing the server also clears the disk choice in both the component and the
            	// field, so an earlier disk selection cannot reach scheduleDelete; e.g. server on,
            	// disks on, then server off leaves deleteDiskValue false.
            	deleteDiskComp.setValue(false);
                deleteDiskValue = false;
            	deleteDiskComp.setDisabled(true);
            	virtualDiskOutputLabel.setStyle("color: GrayText;"); //disabled label color
            }
    	}
        
        ActionEvent ae = DialogUtils.getActionEvent(parms);

        String compID = DialogUtils.getIDfromActionEvent(ae);
        
        // Only an event from the OK button schedules work; Cancel only closes, and any other id,
        // such as from a checkbox change, leaves the dialog open with nothing scheduled.
        if (OK_BUTTON_ID.equals(compID)) {
               try {
                // The dialog is closed before scheduling, so it is already closed when a schedule
                // method fails and reports its error.
                DialogUtils.closeDialog();
                // Dispatches on the same action codes as buildDialog; action 4 uses the
                // deleteVServerValue and deleteDiskValue just read above.
                switch(m_action) {
                    case 0:
                            scheduleStart();
                            break;
    
                    case 1:
                            scheduleStop();
                            break;
    
                    case 2:
                            scheduleSuspend();
                            break;
                            
    	            case 4:
    	                    scheduleDelete();
    	                    break;
    	                    
                    default:
                            // This should never happen
                            Logger.severe("Dialog action does not match any of the expected cases -- action is " + m_action );
                           break;
                }
            } catch (Exception e) {
                // Catches anything the schedule methods let through, including runtime failures
                // from scheduleDelete's job service calls; the user gets the generic error-log
                // message.
                Logger.throwing(e);
                
                try {
                    // A NullPointerException is detected by its class name in the exception text,
                    // and only then is the full stack trace formatted and logged; the Throwable
                    // catch keeps a failure here from stopping the rest of the error handling.
                    if (e.toString().contains("java.lang.NullPointerException")) {
                        String stackTrace = BaseUtils.getStackTrace(e,0);
                        Logger.severe((" stackTrace:         ").trim() + stackTrace); //$NON-NLS-1$
                    }
                } catch (Throwable t) {
                    //do nothing, short circuit
                }
                               
                String msg = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"); //$NON-NLS-1$
                DialogUtils.displayErrorMessage(msg);
                
                try {
                    // Diagnostic data is gathered only when debug logging is on; any failure while
                    // collecting it is swallowed so the original error handling completes.
                    if(Logger.isDebugLoggable()) {
                        ServerEnsembleManager sem = Activator.getEMServerService();
                        DataObject dataObject = Activator.getDataObject();
                        
                        // Without the ensemble manager service no diagnosis is made; a failure
                        // setting the data property is ignored and the diagnosis still runs.
                        if(sem != null) {
                            try{
                                dataObject.setProperty(" Workload management dialog data.", //$NON-NLS-1$
                                					   "\n deleteDiskValue:    " + deleteDiskValue + "\n" +  //$NON-NLS-1$
                                                    " deleteVServerValue: " + deleteVServerValue + "\n" + //$NON-NLS-1$
                                                    " targetNames:        " + targetNames + "\n" +     //$NON-NLS-1$
                                                    " compID:             " + compID); //$NON-NLS-1$
                            } catch (Exception e1) {
                                //ignore and press on.
                            }

                            sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                        }
                    } // End If Debug Loggable
                } catch (Exception e2) {
                     // NEVER break on the clutter of profiling
                }
            }
           
        } else if (CANCEL_BUTTON_ID.equals(compID)) {

            // Cancel closes without scheduling and leaves the checkbox values unused.
            DialogUtils.closeDialog();
        }
        
        Logger.exiting();
        // Every normal return yields null.
        return null;
    }

    // Schedule start task
    private void scheduleStart() {
    	
        // Looks up the start task by id and proceeds only if it is a
        // StartWorkloadNoninteractiveTask, otherwise the else branch logs and shows the generic
        // error. Target OIDs and the user's locale are packed into task parameters, then the task
        // is scheduled on the context's targets.
        ITaskService taskService = UsmiService.Task;
        ITask task = taskService.getByTaskID("com.ibm.director.im.common.tasks.StartWorkloadNoninteractiveTask");
        if(task != null && task instanceof StartWorkloadNoninteractiveTask) {
            List<Property> params = null;
            try {
                // Pack the parameters
                    params = StartWorkloadNoninteractiveTask.packParms(
                                            DialogUtils.getTargetsOIDs(activationContext), 
                                            IMConsoleBaseBean.getLocale());
            } catch (IMException e) {
            	// An IMException's own message is shown to the user; diagnostics are collected
            	// here without checking the debug level, and the method returns without
            	// scheduling.
            	Logger.severe(PACK_PARMS_ERROR);
            	Logger.throwing(e);
            	DialogUtils.displayErrorMessage(e.getMessage());	
            	try {
                    ServerEnsembleManager sem = Activator.getEMServerService();
                    DataObject dataObject = Activator.getDataObject();
                    
                    if(sem != null) {
                        try{
                            dataObject.setProperty(" Worklaod management dialog data.", //$NON-NLS-1$
                            					   "\n deleteDiskValue:    " + deleteDiskValue + "\n" +     //$NON-NLS-1$
                                                " deleteVServerValue: " + deleteVServerValue + "\n" +    //$NON-NLS-1$
                                                " targetNames:        " + targetNames);      //$NON-NLS-1$
                            
                        } catch (Exception e1) {
                            //ignore and press on.
                        }

                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                } catch (Exception e2) {
                     // NEVER break on the clutter of profiling
                }
            	return;
            }
                catch(Exception e) {
                // Any other packing failure shows the generic error-log message instead, collects
                // the same diagnostics and returns.
                Logger.severe(PACK_PARMS_ERROR);
                Logger.throwing(e);
                String msg3 = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"); //$NON-NLS-1$
                DialogUtils.displayErrorMessage(msg3);				
                try {
                    ServerEnsembleManager sem = Activator.getEMServerService();
                    DataObject dataObject = Activator.getDataObject();
                    
                    if(sem != null) {
                        try{
                            dataObject.setProperty(" Worklaod management dialog data.", //$NON-NLS-1$
                            					   "\n deleteDiskValue:    " + deleteDiskValue + "\n" +     //$NON-NLS-1$
                                                " deleteVServerValue: " + deleteVServerValue + "\n" +    //$NON-NLS-1$
                                                " targetNames:        " + targetNames);     //$NON-NLS-1$
                            
                        } catch (Exception e1) {
                            //ignore and press on.
                        }

                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                } catch (Exception e2) {
                     // NEVER break on the clutter of profiling
                }

				return;
            }

            
            // Reached only when packing did not throw; the cast is covered by the instanceof test
            // above.
            StartWorkloadNoninteractiveTask nonITask = (StartWorkloadNoninteractiveTask) task;
            TaskActivator.schedule(nonITask, activationContext.getTargets(), params);
        } else {
            // The task id did not resolve to the expected type, so nothing is scheduled.
            Logger.severe("Error. Start Workload task not found");
            String msg3 = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"); //$NON-NLS-1$
            DialogUtils.displayErrorMessage(msg3);
        }
    }
    

    // Schedule stop task
    private void scheduleStop() {
        // Same flow as scheduleStart but for the stop task: look up by id, check its type, pack
        // OIDs and locale, then schedule on the context's targets.
        ITaskService taskService = UsmiService.Task;
        ITask task = taskService.getByTaskID("com.ibm.director.im.common.tasks.StopWorkloadNoninteractiveTask");
        if(task != null && task instanceof StopWorkloadNoninteractiveTask) {
            List<Property> params = null;
            try {
               // Pack the parameters        
                params = StopWorkloadNoninteractiveTask.packParms(
                                        DialogUtils.getTargetsOIDs(activationContext), 
                                        IMConsoleBaseBean.getLocale());
            } catch (IMException e) {
            	// The IMException's text is shown, diagnostics are gathered regardless of debug
            	// level, and nothing is scheduled.
            	Logger.severe(PACK_PARMS_ERROR);
            	Logger.throwing(e);
            	DialogUtils.displayErrorMessage(e.getMessage());
            	try {
                    ServerEnsembleManager sem = Activator.getEMServerService();
                    DataObject dataObject = Activator.getDataObject();
                    
                    if(sem != null) {
                        try{
                            dataObject.setProperty(" Worklaod management dialog data.", //$NON-NLS-1$
                            					   "\n deleteDiskValue:    " + deleteDiskValue + "\n" +     //$NON-NLS-1$
                                                " deleteVServerValue: " + deleteVServerValue + "\n" +    //$NON-NLS-1$
                                                " targetNames:        " + targetNames);      //$NON-NLS-1$
                            
                        } catch (Exception e1) {
                            //ignore and press on.
                        }

                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                } catch (Exception e2) {
                     // NEVER break on the clutter of profiling
                }

            	return;
            } catch (Exception e) {
                // Unexpected packing failure: generic message, diagnostics, then return.
                Logger.severe(PACK_PARMS_ERROR);
                Logger.throwing(e);
                String msg3 = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"); //$NON-NLS-1$
                DialogUtils.displayErrorMessage(msg3);				
                try {
                    ServerEnsembleManager sem = Activator.getEMServerService();
                    DataObject dataObject = Activator.getDataObject();
                    
                    if(sem != null) {
                        try{
                            dataObject.setProperty(" Worklaod management dialog data.", //$NON-NLS-1$
                            					   "\n deleteDiskValue:    " + deleteDiskValue + "\n" +     //$NON-NLS-1$
                                                " deleteVServerValue: " + deleteVServerValue + "\n" +    //$NON-NLS-1$
                                                " targetNames:        " + targetNames);      //$NON-NLS-1$
                            
                        } catch (Exception e1) {
                            //ignore and press on.
                        }

                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                } catch (Exception e2) {
                     // NEVER break on the clutter of profiling
                }

				return;
            }
            
            // Runs only when packing did not throw.
            StopWorkloadNoninteractiveTask nonITask = (StopWorkloadNoninteractiveTask) task;
            TaskActivator.schedule(nonITask, activationContext.getTargets(), params);
        } else {
            Logger.severe("Error. Stop Workload task not found");
            String msg3 = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"); //$NON-NLS-1$
            DialogUtils.displayErrorMessage(msg3);				
        }
    } 

    // Schedule suspend task
    private void scheduleSuspend() {
 
    	
        // Same flow for the suspend task; scheduling takes OIDs and targets from activationContext
        // rather than from the list stored in the session.
        ITaskService taskService = UsmiService.Task;
        ITask task = taskService.getByTaskID("com.ibm.director.im.common.tasks.SuspendWorkloadNoninteractiveTask");
        if(task != null && task instanceof SuspendWorkloadNoninteractiveTask) {
            List<Property> params = null;
            try {
               // Pack the parameters        
                    params = SuspendWorkloadNoninteractiveTask.packParms(
                                            DialogUtils.getTargetsOIDs(activationContext), 
                                            IMConsoleBaseBean.getLocale());
            } catch (IMException e) {
            	// Handled like the start and stop packing errors: task-supplied message,
            	// diagnostics, no scheduling.
            	Logger.severe(PACK_PARMS_ERROR);
            	Logger.throwing(e);
            	DialogUtils.displayErrorMessage(e.getMessage());
            	try {
                    ServerEnsembleManager sem = Activator.getEMServerService();
                    DataObject dataObject = Activator.getDataObject();
                    
                    if(sem != null) {
                        try{
                            dataObject.setProperty(" Worklaod management dialog data.", //$NON-NLS-1$
                            					   "\n deleteDiskValue:    " + deleteDiskValue + "\n" +     //$NON-NLS-1$
                                                " deleteVServerValue: " + deleteVServerValue + "\n" +    //$NON-NLS-1$
                                                " targetNames:        " + targetNames);      //$NON-NLS-1$
                            
                        } catch (Exception e1) {
                            //ignore and press on.
                        }

                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                } catch (Exception e2) {
                     // NEVER break on the clutter of profiling
                }

            	return;
            } catch (Exception e) {
                Logger.severe(PACK_PARMS_ERROR);
                Logger.throwing(e);
                String msg3 = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"); //$NON-NLS-1$
                DialogUtils.displayErrorMessage(msg3);				
                try {
                    ServerEnsembleManager sem = Activator.getEMServerService();
                    DataObject dataObject = Activator.getDataObject();
                    
                    if(sem != null) {
                        try{
                            dataObject.setProperty(" Worklaod management dialog data.", //$NON-NLS-1$
                            					   "\n deleteDiskValue:    " + deleteDiskValue + "\n" +     //$NON-NLS-1$
                                                " deleteVServerValue: " + deleteVServerValue + "\n" +    //$NON-NLS-1$
                                                " targetNames:        " + targetNames);      //$NON-NLS-1$
                            
                        } catch (Exception e1) {
                            //ignore and press on.
                        }

                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                } catch (Exception e2) {
                     // NEVER break on the clutter of profiling
                }

				return;
            }
            
            // The suspend task is scheduled like start and stop, through TaskActivator.
            SuspendWorkloadNoninteractiveTask nonITask = (SuspendWorkloadNoninteractiveTask) task;
            TaskActivator.schedule(nonITask, activationContext.getTargets(), params);
        } else {
            Logger.severe("Error. Suspend Workload task not found");
            String msg3 = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"); //$NON-NLS-1$
            DialogUtils.displayErrorMessage(msg3);				
        }
    }
    
    // Schedule delete task, using jobs framework
    @SuppressWarnings("deprecation")
	private void scheduleDelete() {
        
    	// Get task       
        ITaskService taskService = UsmiService.Task;
        // Unlike the other actions, delete runs as a job: after packing the OIDs, the two delete
        // options and the locale, a one-task job starting now is added, fetched by id and executed
        // at once, and its id is shown to the user.
        ITask task = taskService.getByTaskID("com.ibm.director.im.common.tasks.DeleteWorkloadNoninteractiveTask");
        if(task != null && task instanceof DeleteWorkloadNoninteractiveTask) {
            List<Property> params = null;
            try {
                // Pack the parameters
                params = DeleteWorkloadNoninteractiveTask.packParms(
                                        DialogUtils.getTargetsOIDs(activationContext), 
                                        deleteVServerValue,
                                        deleteDiskValue,
                                        IMConsoleBaseBean.getLocale());
            } catch (IMException e) {
            	// Packing errors are handled as in the other schedule methods and return before
            	// any job is created.
            	Logger.severe(PACK_PARMS_ERROR);
            	Logger.throwing(e);
            	DialogUtils.displayErrorMessage(e.getMessage());
            	try {
                    ServerEnsembleManager sem = Activator.getEMServerService();
                    DataObject dataObject = Activator.getDataObject();
                    
                    if(sem != null) {
                        try{
                            dataObject.setProperty(" Worklaod management dialog data.", //$NON-NLS-1$
                            					   "\n deleteDiskValue:    " + deleteDiskValue + "\n" +    //$NON-NLS-1$
                                                " deleteVServerValue: " + deleteVServerValue + "\n" +   //$NON-NLS-1$
                                                " targetNames:        " + targetNames);     //$NON-NLS-1$
                            
                        } catch (Exception e1) {
                            //ignore and press on.
                        }

                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                } catch (Exception e2) {
                     // NEVER break on the clutter of profiling
                }

            	return;
            } catch (Exception e) {
                Logger.severe(PACK_PARMS_ERROR);
                Logger.throwing(e);
                String msg3 = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"); //$NON-NLS-1$
                DialogUtils.displayErrorMessage(msg3);				
                try {
                    ServerEnsembleManager sem = Activator.getEMServerService();
                    DataObject dataObject = Activator.getDataObject();
                    
                    if(sem != null) {
                        try{
                            dataObject.setProperty(" Worklaod management dialog data.", //$NON-NLS-1$
                            					   "\n deleteDiskValue:    " + deleteDiskValue + "\n" +    //$NON-NLS-1$
                                                " deleteVServerValue: " + deleteVServerValue + "\n" +   //$NON-NLS-1$
                                                " targetNames:        " + targetNames);      //$NON-NLS-1$
                            
                        } catch (Exception e1) {
                            //ignore and press on.
                        }

                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                } catch (Exception e2) {
                     // NEVER break on the clutter of profiling
                }

				return;
            }
                   
                       
           // Zero-filled two-element array passed to addJob along with the other fixed schedule
           // values.
           int[] months = {0, 0};
           
           // One timestamp serves as both the job's start time and the time shown in its name, so
           // the two match.
           Date startTime = new Date();
           
           // The job name includes the start time
		   String startTimeString = StringUtils.getDateTimeString(ImageLocale.current(), startTime);
		   String[] instSubstitutions = { startTimeString };
		   // The formatted time is the only substitution for DeleteWorkloadJobScheduled; the
		   // result is passed to addJob as its first argument.
		   String msg =  ImageConsoleStringFetcher.getString("DeleteWorkloadJobScheduled", instSubstitutions);
		
		   List<ITask> tasks = new ArrayList<ITask>();
           
           tasks.add(task);   // A single task, The DeleteWorkloadNoninteractiveTask task
        
           IJobService jobService = Activator.getJobService();
           
           try {
               // addJob returns the new job's id, which is used next to fetch the job object.
               long jobId = jobService.addJob(
            		   msg,     
                       tasks,
                       activationContext.getTargets(),
                       0,
                       10,
                       15,
                       startTime,   
                       null,                           // No end time
                       null,
                       0,
                       0,
                       0,
                       0,
                       0,
                       0,
                       months, 
                       params);
            
            IJob job = jobService.getJob(jobId);
 
            // The job is executed right away with the packed parameters.
            jobService.executeJob(job, params);
            // The job's display title fills JOB_STARTED, and PlanBean shows that message together
            // with the job id.
            String[] msgParams = new String[] { job.getDisplayInfo().getTitle() };

            LocalizedMessage job_start_msg = new LocalizedMessage(ImageConsoleStringFetcher.getString("JOB_STARTED", ImageLocale.current(), msgParams)); 

            PlanBean.displayMsgJobID(job.getID(), job_start_msg, params);
			
           } catch (MessageException e) {
                // Do not completely bow out on message exception
        	   Logger.throwing(e);
               // A MessageException from the job service is logged and answered with the generic
               // message, with diagnostics only at debug level; other exceptions propagate to
               // invoke's catch.
               ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), 
            		   								ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog")); 
               try {
                   if(Logger.isDebugLoggable()) {
                       ServerEnsembleManager sem = Activator.getEMServerService();
                       DataObject dataObject = Activator.getDataObject();
                       
                       if(sem != null) {
                           try{
                               dataObject.setProperty(" Worklaod management dialog data.", //$NON-NLS-1$
                            		   						"\n deleteDiskValue:    " + deleteDiskValue + "\n" +     //$NON-NLS-1$
                            		   						" deleteVServerValue: " + deleteVServerValue + "\n" +    //$NON-NLS-1$
                            		   						" targetNames:        " + targetNames);     //$NON-NLS-1$
                               
                           } catch (Exception e1) {
                               //ignore and press on.
                           }

                           sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                       }
                   } // End If Debug Loggable
               } catch (Exception e2) {
                    // NEVER break on the clutter of profiling
               }

               // We've chosen to log and move on.
           }
        } else {
            // The delete task id did not resolve to a DeleteWorkloadNoninteractiveTask, so no job
            // is created.
            Logger.severe("Error. Permanently Delete Workload task not found");
            String msg3 = ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"); //$NON-NLS-1$
            DialogUtils.displayErrorMessage(msg3);
        }
           
    	return;
    }	
    
	/**
	 * Decides whether the delete dialog must disable the virtual server option: the first target's
	 * workload resource is fetched, its OperatingState property is parsed as an integer, and the
	 * result is true only for 17 or 24.
	 */
	public boolean isVSCheckBoxDisabled() {
	    
		Long[] workloadsOIDs = DialogUtils.getTargetsOIDs(activationContext);

		ResourceInstance workLoadRI = null;
		// Only the first selected workload is looked at; the state of other targets does not
		// affect the checkbox.
		Long wlOID = workloadsOIDs[0];
		try {
		    
			workLoadRI = WorkloadResource.getWorkloadResource(wlOID);

		} catch (ResourceNotFoundException e) {
			// A missing resource is logged and reported with the generic error-log message;
			// diagnostics, including the OID, are gathered only at debug level.
			Logger.throwing(e);
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), 
														ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));     
            try {
                if(Logger.isDebugLoggable()) {
                    ServerEnsembleManager sem = Activator.getEMServerService();
                    DataObject dataObject = Activator.getDataObject();
                    
                    if(sem != null) {
                        try{
                            dataObject.setProperty(" Worklaod management dialog data.", //$NON-NLS-1$
                         		  "\n deleteDiskValue:    " + deleteDiskValue + "\n" +   //$NON-NLS-1$
                                  " deleteVServerValue: " + deleteVServerValue + "\n" +  //$NON-NLS-1$
                                  " targetNames:        " + targetNames + "\n" +  //$NON-NLS-1$
                                  " wlOID:              " + wlOID);     //$NON-NLS-1$
                            
                        } catch (Exception e1) {
                            //ignore and press on.
                        }

                        sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
                    }
                } // End If Debug Loggable
            } catch (Exception e2) {
                 // NEVER break on the clutter of profiling
            }
		}
		
		String value = ResourceManager.getProperty(workLoadRI, "OperatingState");
		// Integer.parseInt throws NumberFormatException when the property is not a decimal
		// integer.
		int osState = Integer.parseInt(value);
		
        // e.g. state 17 or 24 returns true and disables the box; any other value, such as 5,
        // returns false.
        if (osState != 17 && osState != 24) {
			return false;
		} else {
			return true;
		}
	}
}
