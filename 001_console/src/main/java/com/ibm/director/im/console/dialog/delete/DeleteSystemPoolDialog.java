/*
 * Shows a confirmation dialog for deleting a server system pool and, on OK, starts a job that runs
 * the noninteractive delete task for it. getDialog builds a single-column grid. The grid holds the
 * first target's display name and two buttons, and both buttons send their clicks back to invoke.
 * invoke tells OK from Cancel by component ID and closes the dialog in both cases. For OK it then
 * finds the task, packs the first target's object ID and the locale into properties, and adds and
 * runs the job. Failures close the dialog and show one message in the portlet session, and
 * unexpected exceptions also go to diagnoseRequest. targets must hold at least one element before
 * getDialog or the OK path runs.
 */
package com.ibm.director.im.console.dialog.delete;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.DeleteServerPoolNoninteractiveTask;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.beans.IMConsoleBaseBean;
import com.ibm.director.im.console.beans.PlanBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.base.dumpservices.DumpServices;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.LocalizedMessage;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.scheduler.IJob;
import com.ibm.usmi.services.scheduler.IJobService;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.component.html.HtmlPanelGrid;
import javax.faces.context.FacesContext;
import javax.faces.el.EvaluationException;
import javax.faces.el.MethodNotFoundException;
import javax.faces.event.ActionEvent;
import javax.portlet.PortletSession;

/**
 * Acts as the method binding for both dialog buttons, so a click on either one ends up in invoke.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" + "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n\n")
public class DeleteSystemPoolDialog extends BaseMethodBinding
{
	// Button bar IDs
	private   static final String ID_CANCEL_BUTTON = "_cancelButton";
	/**
	 * invoke acts on a click only when the event component's ID equals one of these two constants,
	 * so they must stay the values passed to the button factory below.
	 */
	private   static final String ID_OK_BUTTON     = "_okButton";
	private   static final String ID_PANEL_OK_CANCEL_BUTTONS    = "_panelOKCancelButtons";

	public static final String LAYOUT_LINE_DIRECTION = "lineDirection";

	public static final String LAYOUT_PAGE_DIRECTION = "pageDirection";
	private   static final String STYLE_UPDATE_OK_CANCEL_BUTTONS = "updateOKCancelButtons";
	
	// A String prependage to EVERY ID used in this dialog
	private   static final String ID_PREFIX   = "deleteServerSystemPoolDialog_";
	
	/**
	 * Null when the no-argument constructor is used. getDialog and the OK path read element 0,
	 * while diagnoseRequest skips the target dump when it is null.
	 */
	private List<IManageableElement> targets = null;
	
	/**
	 * Constructor
	 * @param targets list of targets to delete
	 */
	public DeleteSystemPoolDialog(final List<IManageableElement> targets)
	{
		this.targets = targets;
	}
	
	/**
	 * Constructor
	 */
	public DeleteSystemPoolDialog()
	{
		// nothing
	}
	
	/**
	 * Build the dialog for deleting a server system pool.
	 * @return UIComponent dialog
	 */
    public final UIComponent getDialog() {
        // Each call builds a new component tree rather than reusing one.
        return buildDialog();
    }

    public Object invoke(FacesContext context, Object[] parms) throws EvaluationException, MethodNotFoundException {
		Logger.entering(new Object[] { context, parms }); 
		
		// A missing or wrongly typed event gives a null event and a null ID, so isControlButton is
		// false and the method only logs its exit.
		ActionEvent ae = getActionEvent(parms);
		String compID = getIDfromActionEvent(ae);
		
		Logger.debug("Component id :" + compID);
		if(isControlButton( compID )) {
		
			// Any control button that is not OK is treated as Cancel.
			if( ID_OK_BUTTON.equals(compID) ) {
				// Clicked 'OK'
		    
				// Close the dialog.
		    	closeDialog();
		    	
		    	// The dialog is already closed at this point, so every error below appears as a
		    	// portlet session message rather than inside the dialog.
		    	ITaskService taskService = UsmiService.Task;
		    	ITask task = taskService.getByTaskID("com.ibm.director.im.common.tasks.DeleteServerPoolNoninteractiveTask");
		    	
		    	// The instanceof check rejects a task registered under this ID that is not the
		    	// delete task class.
		    	if (task == null || !(task instanceof DeleteServerPoolNoninteractiveTask))
		    	{
		    		Logger.severe("Error.Delete task not found");
	    			displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));		
		    		Logger.exiting();
		    		return null;
		    	}
		    	
		    	// Properties passed to the delete task
		    	List<Property> properties = new ArrayList<Property>();
		    	
		    	// Only the first target's object ID goes into the task properties, although the
		    	// whole target list is handed to addJob.
		    	Long poolOID = targets.get(0).getObjectID();
		    	
		    	try
		    	{
		    		// The packed list replaces the empty one, and it is later given to both addJob
		    		// and executeJob.
		    		properties = DeleteServerPoolNoninteractiveTask.packParms(poolOID, IMConsoleBaseBean.getLocale());
		    	}
		    	catch(IMException ie)
		    	{
		    		// An IMException's own message is shown, and the request is not diagnosed.
		    		Logger.throwing(ie);
		    		displayErrorMessage(ie.getMessage());
		    		Logger.exiting();
		    		return null;
		    	}catch(Exception e)
		    	{
		    		Logger.throwing(e);
		    		try
	    			{
	    			    // Tests the exception's string form, which begins with its class name, so
	    			    // a NullPointerException matches. Any failure while fetching or logging
	    			    // the trace is swallowed, so the message and diagnosis below still happen.
	    			    if( e.toString().contains("java.lang.NullPointerException"))
	    			    {   // Try and put the stack trace into the log 
	    			        // OF COURSE > This could also throw an exception when evaluated <
	    			        String stackTrace = BaseUtils.getStackTrace(e, 0);
	    			        Logger.severe( " stackTrace:         ".trim() + stackTrace );
	    			    }
	    			}
	    			catch( Throwable t )
	    			{ // ignore - no stack trace added to log
	    			}
		    		
		    		// Any other exception gets the generic error-log message and a SEVERE
		    		// diagnosis.
		    		displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
		    		diagnoseRequest(e, Level.SEVERE);		    		
		    		Logger.exiting();
		    		return null;
		    	}
		    	
		    	// Launch a job to delete the Server Pool
		    	
		    	Date startTime = new Date();
		    	// The start time is formatted for the current locale and becomes the only
		    	// substitution value in the job name.
		    	String startTimeString = StringUtils.getDateTimeString(ImageLocale.current(), startTime);
		    	Object[] substitutionVariables = {startTimeString};
		    	String jobName = ImageConsoleStringFetcher.getString("DeleteServerSystemPoolJobStarted", substitutionVariables);
		    	
		    	IJobService jobService = Activator.getJobService();
		    	List<ITask> tasks = new ArrayList<ITask>();
		    	long jobID = -1;
		    	
		    	int[] selectedIndices = {0, 0};
		    	tasks.add(task);
		    	try
		    	{
		    		// Registers one job with one task, all targets and a start time of now. It
		    		// then fetches that job by its ID and executes it at once with the same
		    		// properties.
		    		jobID = jobService.addJob(jobName, tasks, targets, 0, 10, 15, startTime, null, null,
		    									0, 0, 0, 0, 0, 0, selectedIndices,
		    									properties);

		    		IJob job = jobService.getJob(jobID);
		        	jobService.executeJob(job, properties);
	            
		    		// The job's display title fills the JOB_STARTED message, which PlanBean
		    		// receives with the job ID.
		    		String[] params = new String[] { job.getDisplayInfo().getTitle() };
		    		LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher.getString("JOB_STARTED", ImageLocale.current(), params));
		    		
		    		// Let the plan know that a job exists for this ServerPool and give it the message
		    		PlanBean.displayMsgJobID(job.getID(), msg, properties);		    		
		    	}catch(Throwable e)
		    	{
		    		// Catches Throwable, so errors as well as exceptions end with the generic
		    		// message and a diagnosis.
		    		Logger.throwing(e);		    		
		    		try
	    			{
	    			    // BaseUtils.getStackTrace takes an Exception, so a non-Exception throwable
	    			    // skips the stack trace.
	    			    if( e instanceof Exception && e.toString().contains("java.lang.NullPointerException"))
	    			    {   // Try and put the stack trace into the log 
	    			        // OF COURSE > This could also throw an exception when evaluated <
	    			        String stackTrace = BaseUtils.getStackTrace((Exception)e, 0);
	    			        Logger.severe( " stackTrace:         ".trim() + stackTrace );
	    			    }
	    			}
	    			catch( Throwable t )
	    			{ // ignore - no stack trace added to log
	    			}
	    			displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));

	    			// diagnoseRequest needs an Exception, so wrap anything else
	    			Exception parmException = new Exception(e.toString());
	    			if( e instanceof Exception )
	    			{   
	    				parmException = (Exception) e;
	    			}
	    			diagnoseRequest(parmException, Level.SEVERE);
		    	}		
			}
			else {
				// Clicked 'cancel'	
				closeDialog();
			}
		}
		// Cancel, unrecognized IDs and a successful OK all end here. invoke returns null on every
		// path.
		Logger.exiting();		
		return null;
	}
	
	/**
	 * Fill in the JSF components.
	 * @return dialog row <code>UIComponent</code>.
	 */
	private UIComponent buildDialog()
	{
		HtmlPanelGrid dialog = new HtmlPanelGrid();
		// Every element in this dialog returns null; only the component IDs in the grid carry
		// ID_PREFIX.
		dialog.setId(ID_PREFIX+"grid");
		
		// Set the grid style
		dialog.setStyleClass("panelGrid");
		// One column stacks the instruction text above the button panel.
		dialog.setColumns(1);
		dialog.setWidth("500px");
		
		// Confirmation text
		HtmlOutputText instruction = new HtmlOutputText();
		instruction.setId(ID_PREFIX +"instruction");
		
		// Get the display name for the message
		Property propName = targets.get(0).getProperty("DisplayName", ImageLocale.current());
		// The first target's localized display name is the only substitution value in
		// DELETE_LABEL.
		Object[] substitutionVariables = {propName.getDisplayValue()};
		String strMsg = ImageConsoleStringFetcher.getString("DELETE_LABEL", substitutionVariables);
		
		instruction.setValue(strMsg);
		dialog.getChildren().add(instruction);
		
		dialog.getChildren().add(buildPanelButtons() );

		return dialog;
	}
	
	/**
	 * build the OK and Cancel buttons
	 * @return <code>HtmlPanelBox</code>
	 */
	private HtmlPanelBox buildPanelButtons(){
		String labelOk = ImageConsoleStringFetcher.getString("OK_DIALOG_BUTTON_TITLE");
		String labelCancel = ImageConsoleStringFetcher.getString("CANCEL_BUTTON");
		HtmlPanelBox panelBox = new HtmlPanelBox();
	
		panelBox.setId(ID_PANEL_OK_CANCEL_BUTTONS);
		// Lays the two buttons out side by side.
		panelBox.setLayout(LAYOUT_LINE_DIRECTION);
		panelBox.setStyleClass(STYLE_UPDATE_OK_CANCEL_BUTTONS);
		
		// Passing this object as the action binding routes the OK click to invoke, where
		// ID_OK_BUTTON identifies it.
		panelBox.getChildren().add(UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext.getCurrentInstance(),
														0, 
		                                                 ID_OK_BUTTON, 
		                                                 labelOk, 
		                                                 this, 
		                                                 Boolean.TRUE));
	
		panelBox.getChildren().add(UsmcUIUtils.createAjaxifiedPanelDialogButton(FacesContext.getCurrentInstance(),
														1,
		                                                 ID_CANCEL_BUTTON, 
		                                                 labelCancel, 
		                                                 this,
		                                                 Boolean.TRUE));
		return panelBox;	
	}	
	
    private void closeDialog(){
        // The dialog is hidden through the navigation GUI service stored in the current thread
        // context. With no context or no service, nothing happens.
        IThreadContext threadContext = ThreadContextService.getCurrent();

        INavGuiService gService = null;
        if (threadContext != null) {
        	try {
	            gService = (INavGuiService)threadContext.getAttribute(INavGuiService.class.getName());
        	}
        	catch (ClassCastException e){
	        	Logger.throwing(e);
	    		// Well, something went wrong. 
	    		displayErrorMessage("UnexpectedErrorGotoErrorLog");
	    		diagnoseRequest(e, Level.SEVERE);		    		
        	}
        }
        if (gService != null){
            gService.hideDialog();        	
        }
    }	
    
	private  ActionEvent getActionEvent(Object[] parms)
	{
		// A null or empty parameter array carries no event, so null is returned without logging an
		// error.
		if( parms == null || parms.length < 1 )
		{   // There's no helpful data
			return null;
		}
		
		ActionEvent ae = null;
    	try{
    		// Only the first parameter is expected to hold the ActionEvent; a wrong type is logged
    		// and diagnosed, and null is returned.
    		ae = (ActionEvent)parms[0];
    	}
    	catch (ClassCastException exception){
        	Logger.throwing(exception);
    		// Well, something went wrong. 
    		displayErrorMessage("UnexpectedErrorGotoErrorLog");
    		diagnoseRequest(exception, Level.SEVERE);
    	}
		
		return ae;
	}
	
	private String getIDfromActionEvent(ActionEvent ae)
	{
		if( ae == null )
			return null;
		
		// Guards against an event without a source component so that getId is never called on
		// null.
		if( ae.getComponent() == null )
			return null;
		
		return ae.getComponent().getId();
	}
	
    private boolean isControlButton(String compID){
        return (ID_CANCEL_BUTTON.equals(compID) || 
        		(ID_OK_BUTTON.equals(compID)));
    }	
	
	
    /**
     * Closes the dialog and shows the message in the portlet session.
     * @param errMsg message to display
     */
    private void displayErrorMessage(String errMsg){
        // Close the dialog.
    	closeDialog();

    	// Closes the dialog, then clears every earlier message in the portlet session so that only
    	// this one is shown.
    	PortletSession session = ConsoleThreadContext.getCurrent().getPortletRequest().getPortletSession();

		// remove all previous error messages
		ErrorMessageHelper.removeAllMessages(session);

		ErrorMessageHelper.displayMessage(session, errMsg);    	
    }	

	/**
     * diagnoseRequest passes the error, caller details and targets to the ensemble manager for diagnosis
     */
    public void diagnoseRequest(Exception usmie, Level level){
        // Every exception in here is swallowed, so diagnosing can never replace the error that
        // triggered it.
        try {
	        ServerEnsembleManager sem = Activator.getEMServerService();
	        DataObject dataObject   = Activator.getDataObject();
	        
	        // Without an ensemble manager, nothing is collected or sent.
	        if (sem != null){
	            try {
	                // The caller frame is read from the current thread's stack. A lookup failure,
	                // such as a stack too short for index 3, only skips the caller property.
	                StackTraceElement ste        = Thread.currentThread().getStackTrace()[3];
	                String            fullSourceClass = ste.getClassName();
	                String            sourceMethod    = ste.getMethodName();
	                int               lineNumber      = ste.getLineNumber();
	                
	                // Java reports negative line numbers for native or unknown frames; these are
	                // clamped to 0 before formatting.
	                if (lineNumber <= 0){
	                    lineNumber = 0;
	                }
	                
	                dataObject.setProperty( "Caller Information. ", "\n Class:  " + fullSourceClass + "\n" + " Method: " + sourceMethod + "(" + lineNumber + ")");
	            }
	            catch (Exception exception){
	            }

	        	// Each target is dumped with a single space as the second argument and set under
	        	// the same property key.
	        	if (targets != null){
		            try {
		                for (IManageableElement me : targets){
		                	String output = DumpServices.processMEP(me, " ");
						    dataObject.setProperty( "Virtual Server Managed Element. " , output);		
		                }
		            }
		            catch (Exception exception){
		            }
	        	}

	            // Sends the exception, the filled data object and this class's logger to the
	            // ensemble manager.
	            sem.diagnose(usmie, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
        	}
        }
        catch (Exception exception){
        }
    }
}
