/*
 * Builds a one-column dialog that explains the optimize action for one system pool and offers Run
 * now, Schedule and Cancel buttons. The same object then serves as the method binding that handles
 * those button clicks. invoke reads the clicked component's id from the ActionEvent. Run now looks
 * up the optimization task, then adds and executes a job on the pool starting now and posts a
 * job-started message. Schedule hands the task and pool to the scheduler dialog, and any other id
 * just closes the dialog. Failures replace the session's messages with a generic error and send
 * the exception, with caller details, to the server diagnosis service.
 */
package com.ibm.director.im.console.dialog.optimize;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.util.StringUtils;
import com.ibm.director.im.console.beans.PlanBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.base.dumpservices.DumpCustomization;
import com.ibm.ensemble.local.base.dumpservices.DumpProperties;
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

@Copyright("\n" +
    "\n" +
    "Licensed Materials - Property of IBM\n" + 
    "\n" +
    "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n" + 
    "\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with\n" + 
    "IBM Corp.\n" +
    "\n\n")
public class OptimizeDialog extends BaseMethodBinding
{
    // Control Ids
    private static final String ID_RUN_NOW_BUTTON  = "_runNowButton";
    /**
     * Button ids are not prefixed with ID_PREFIX, because invoke compares the clicked component's
     * id directly with these constants. Renaming one without the other would send that button to
     * the cancel branch.
     */
    private static final String ID_SCHEDULE_BUTTON  = "_scheduleButton";
    private static final String ID_CANCEL_BUTTON  = "_cancelButton";
    /**
     * Prefix used only for the grid and instruction ids built in getDialog.
     */
    private static final String ID_PREFIX  = "optimizeDialog_";
    private static final String ID_PANEL_OK_CANCEL_BUTTONS = "_panelOKCancelButtons";
    
    // Style definitions
    private static final String STYLE_UPDATE_OK_CANCEL_BUTTONS = "updateOKCancelButtons";
    private static final String LAYOUT_LINE_DIRECTION = "lineDirection";
    
    /**
     * Task id looked up in the task service for Run now and passed to the scheduler dialog for
     * Schedule. If the lookup finds nothing, Run now shows an error instead of creating a job.
     */
    private static final String OPTIMIZE_TASK_ID = "com.ibm.ensemble.local.om.optimization.OMOptimizationTask";
    
    /**
     * The single target of every job or schedule this dialog creates. It is set by the constructor
     * or setSystemPool and is not checked for null before being added to the target list.
     */
    private IManageableElement systemPool = null;
    
    /**
     * Constructor
     * @param systemPool - The system pool element (scope).
     */
    public OptimizeDialog(IManageableElement systemPool)
    {
        this.systemPool = systemPool;
    }

    
    /**
     * Creates the dialog for the "Optimize" action.
     * @return The panel grid holding the explanation and the action buttons
     */
    public final UIComponent getDialog() {
        
        // A one-column grid stacks its children vertically, so the explanation text sits above the
        // button row.
        final HtmlPanelGrid dialog = new HtmlPanelGrid();
        dialog.setId(ID_PREFIX + "grid");
        dialog.setStyleClass("panelGrid");
        dialog.setColumns(1);
        dialog.setWidth("700px");
        
        final HtmlOutputText instruction = new HtmlOutputText();
        instruction.setId(ID_PREFIX + "instruction");
        // The explanation text is fetched from the localized console strings at build time, so it
        // follows the locale current when the dialog is built.
        String strMsg = ImageConsoleStringFetcher.getString("OptimizeDialogExplanation");
        instruction.setValue(strMsg);
        dialog.getChildren().add(instruction);        
                
        // The action buttons on the bottom
        dialog.getChildren().add(buildPanelButtons());              

        // Both children are attached to the grid when it is returned. Calling getDialog again
        // builds a fresh component tree with the same ids.
        return dialog;
    }
    
    /**
     * Creates the Run now/Schedule/Cancel buttons for the dialog
     * @return The UIComponent for the buttons
     */
    private HtmlPanelBox buildPanelButtons()
    {        
        final String labelRunNow = ImageConsoleStringFetcher.getString("RUN_NOW_BUTTON");
        final String labelSchedule = ImageConsoleStringFetcher.getString("SCHEDULE_BUTTON");

        // The Cancel label comes from the general resource bundle, while the Run now and Schedule
        // labels come from the console string fetcher.
        final String labelCancel = ImageResourceBundle.getString("CANCEL");      

        final HtmlPanelBox panelBox = new HtmlPanelBox();
        
        panelBox.setId(ID_PANEL_OK_CANCEL_BUTTONS);
        panelBox.setLayout(LAYOUT_LINE_DIRECTION);
        panelBox.setStyleClass(STYLE_UPDATE_OK_CANCEL_BUTTONS);

        // The dialog itself is passed as the binding for each button, which is how clicks reach
        // invoke. The clicked button is then told apart only by its id.
        panelBox.getChildren().add(UsmcUIUtils.createAjaxifiedPanelDialogButton(
                FacesContext.getCurrentInstance(),
                0,
                ID_RUN_NOW_BUTTON, 
                labelRunNow, this, Boolean.valueOf(true)));
        
        panelBox.getChildren().add(UsmcUIUtils.createAjaxifiedPanelDialogButton(
                FacesContext.getCurrentInstance(),
                0,
                ID_SCHEDULE_BUTTON, 
                labelSchedule, this, Boolean.valueOf(true)));

        panelBox.getChildren().add(UsmcUIUtils.createAjaxifiedPanelDialogButton(
                FacesContext.getCurrentInstance(),
                1, 
                ID_CANCEL_BUTTON, 
                labelCancel, this, Boolean.valueOf(true)));

        return panelBox;
    }
    
    /**
     * Handles a button click and always returns null. If the event or its component is missing,
     * the id is null and matches neither button, so it falls through to the cancel branch and only
     * closes the dialog.
     */
    @Override
    public Object invoke(FacesContext context, Object[] parms) throws EvaluationException, MethodNotFoundException{
        Logger.entering(new Object[] {context, parms});
        
        // Returns null for a missing or empty array. A wrong type is also reported and yields
        // null, so the flow still ends in the close-only branch.
        ActionEvent ae = getActionEvent(parms);
        String compID = getIDfromActionEvent(ae);
        Logger.debug( "Component id :" + compID );
        if(ID_RUN_NOW_BUTTON.equals(compID))
        {
            // close the calling dialog
            closeDialog();
            
            // Run optimization now
            ITaskService taskService = UsmiService.Task;
            
            //determine if the task exists before proceeding
            ITask task = taskService.getByTaskID(OPTIMIZE_TASK_ID);
            // Looking up the task first means no job is created when the task is not registered.
            if (task != null)
            {
                //required variables for addJob()
                List<Property> properties = new ArrayList<Property>();
                List<IManageableElement> targets = new ArrayList<IManageableElement>();
                // The job runs against exactly one target, the pool passed to this dialog.
                targets.add(this.systemPool);
                
                // The same instant is used both in the job name and as the job's start time passed
                // to addJob, so the displayed name matches when the job was scheduled.
                Date startTime = new Date();
                String startTimeString = StringUtils.getDateTimeString(ImageLocale.current(), startTime);
                Object[] substitutionVariables = {startTimeString};
                String jobName = ImageConsoleStringFetcher.getString("OptimizeDialogJobScheduled",substitutionVariables);
                
                IJobService jobService = Activator.getJobService();
                List<ITask> tasks = new ArrayList<ITask>();
                // selection array passed to the addJob call
                int[] selectedIndices = {0,0};
                // The task list holds only the optimization task. The empty properties list is
                // passed both when the job is added and when it is executed.
                tasks.add(task);

                try
                {
                    // Adds the job and then looks it up by the returned id. The retrieved IJob is
                    // the object that executeJob and the started message use.
                    long jobID = jobService.addJob(jobName, tasks, targets, 0,
                        10,
                        15,
                        startTime, null, null, 0, 0, 0, 0, 0, 0, selectedIndices, properties);
                    IJob job = jobService.getJob(jobID);
                    jobService.executeJob(job, properties);

                    // Create Job started message
                    String[] params = { job.getDisplayInfo().getTitle() } ;
                    LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher.getString("JOB_STARTED",
                            ImageLocale.current(),
                            params));
                    // The message shows the job's title and is tied to the job id so the console
                    // can link the message to the job.
                    PlanBean.displayMsgJobID(job.getID(), msg, properties);

                } catch (Throwable e)
                {
                    // Any failure from adding, executing or announcing the job, including Errors,
                    // ends up here. The user sees only the generic error, and the details go to
                    // the log and diagnosis.
                    Logger.throwing(e);
                    
                    try
                    {
                        String stackTrace;
                        if( e instanceof java.lang.Exception)
                        {
                            // The full stack trace is logged only when the exception's text
                            // mentions a NullPointerException. The inner catch makes sure a
                            // failure while logging cannot stop the error display below.
                            if( e.toString().contains("java.lang.NullPointerException"))
                            {
                                //print entire stack trace
                                stackTrace  = BaseUtils.getStackTrace((java.lang.Exception)e, 0);
                                Logger.severe("stackTrace:" + stackTrace);
                            }
                        }
                    } catch (Throwable dumpException){ // Logger exception
                    }

                    // displayErrorMessage calls closeDialog again. The dialog was already hidden
                    // at the start of this branch.
                    displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
                    // diagnoseRequest accepts only Exception, so a Throwable that is not an
                    // Exception, such as an Error, is wrapped using its toString text. A real
                    // Exception is passed through unchanged to keep its stack trace.
                    Exception ex = new Exception(e.toString());
                    if(e instanceof Exception)
                    {
                        ex = (Exception)e;
                    }
                    diagnoseRequest(ex, null, null, null, null, Level.SEVERE);
                }                
            }
            else
            {
                // Only logged and shown to the user; diagnoseRequest is not called here because
                // there is no exception.
                Logger.severe("Error. Optimize task not found");
                displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog")); 
            }
        }
        else if(ID_SCHEDULE_BUTTON.equals(compID))
        {
            // close the calling dialog
            closeDialog();

            // The pool target and an empty property list are handed to the scheduler dialog, which
            // takes over choosing when the task runs.
            List<Property> properties = new ArrayList<Property>();
            List<IManageableElement> targets = new ArrayList<IManageableElement>();
            targets.add(this.systemPool);
            try
            { 
                // Wrapped in a catch of Throwable so a failure opening the scheduler is reported
                // the same way as a Run now failure.
                TaskActivator.activateSchedulerDialog(OPTIMIZE_TASK_ID, targets, properties);

            } catch (Throwable e)
            {
                Logger.throwing(e);
                displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
                Exception ex = new Exception(e.toString());
                if(e instanceof Exception)
                {
                    ex = (Exception)e;
                }
                diagnoseRequest(ex, null, null, null, null, Level.SEVERE);
            }
        }
        else
        {
            // Handle the Cancel
            closeDialog();
        }

        Logger.exiting();
        // Returning null means no navigation outcome is produced by this binding.
        return null;
    }
    
    /**
     * Hides the current dialog through the navigation GUI service stored in the thread context
     * under its interface name. It does nothing when there is no thread context or no such
     * attribute.
     */
    private void closeDialog()
    {
        INavGuiService gService = null; 
        IThreadContext threadContext = ThreadContextService.getCurrent();
        // With no thread context the service stays null and the hide step is skipped silently.
        if (threadContext != null)
        {
            try
            {
                gService  = (INavGuiService) threadContext.getAttribute(INavGuiService.class.getName());
            } catch (ClassCastException exception)
            {
                Logger.throwing(exception);
                displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
                diagnoseRequest(exception, null, null, null, null, Level.SEVERE);
            }
        }
        // A failed cast also leaves the service null, so nothing is hidden here. The error path
        // has already reported the problem.
        if (gService != null)
        {
            gService.hideDialog();
        }   
    }
    
    /**
     * Obtains the ActionEvent from the parameter array that was passed to
     * this MethodBinding object.
     * @param parms the Object[] passed into this MethodBinding object
     * @return an ActionEvent object
     */
    private ActionEvent getActionEvent(Object[] parms)
    {
        // Validate parms array
        if (parms == null || parms.length < 1)
        {
            return null;
        }
        ActionEvent ae = null;
        try 
        {
            // Only the first element is examined; any further parameters are ignored.
            ae = (ActionEvent) parms[0];
        } catch (ClassCastException exception)
        {
            Logger.throwing(exception);
            displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
            diagnoseRequest(exception, null, null, null, null, Level.SEVERE);
        }
        return ae;
    }

    /**
     * Obtains the component id from the ActionEvent object.
     * @param ae the ActonEvent object
     * @return a String which contains the component id
     */
    private String getIDfromActionEvent(ActionEvent ae) {
        // Either a null event or an event with no source component yields a null id, which invoke
        // treats as cancel.
        if (ae == null) { return null; }
        if (ae.getComponent() == null) { return null; }
        return ae.getComponent().getId();
    }
    
    /**
     * Set the system pool to be optimized.
     * @param systemPool
     */
    public void setSystemPool(IManageableElement systemPool) {
        // Changes the target for later Run now or Schedule clicks; it does not rebuild the dialog.
        this.systemPool = systemPool;
    } 

    /**
     * Display the passed error message  
     * @param errMsg Error message to be displayed
     */
    private void displayErrorMessage(String errMsg) 
    {         
        // The dialog is closed before the message is posted, so the error appears on the
        // underlying page.
        closeDialog();
        PortletSession session = ConsoleThreadContext.getCurrent().getPortletRequest()
        .getPortletSession();
        // All existing messages in the portlet session are cleared first, so only this one error
        // is shown.
        ErrorMessageHelper.removeAllMessages(session);
        ErrorMessageHelper.displayMessage(session, errMsg);
    }
    
    /**
     * Diagnose request for this class
     * @param e The exception to diagnose
     */
    public void diagnoseRequest( Exception e, 
                                 CustomizationCollection cust, Parameter parameter, List<Property> properties, String data,
                                 Level level) 
    {
        // Collects optional context into the data object and passes it with the exception to the
        // ensemble manager's diagnose call. Every step swallows its own failure, so diagnosing can
        // never throw back into the caller. When the server service is null, nothing is recorded.
        try
        {
            ServerEnsembleManager sem = Activator.getEMServerService();
            DataObject dataObject = Activator.getDataObject();

            if( sem != null){
                // Get current caller information
                // this block is extra safe.
                try
                {
                try
                {
                    // Index 0 of the current stack trace is normally getStackTrace itself and
                    // index 1 is this method. Index 3 is therefore two frames above the direct
                    // caller, for example the method that called invoke. A shorter trace throws,
                    // and the inner catch skips the caller entry.
                    StackTraceElement ste =  Thread.currentThread().getStackTrace()[3];
                    String fullSourceClass = ste.getClassName();
                    String sourceMethod = ste.getMethodName();
                    int lineNumber = ste.getLineNumber();
                    // A non-positive line number, which the platform uses for unknown or native
                    // frames, is recorded as 0.
                    if(lineNumber <= 0){
                        lineNumber = 0;   
                    }
                    dataObject.setProperty(  "Caller Information. ", 
                                             "\n Class:  " +  fullSourceClass + "\n" +
                                             " Method: " +  sourceMethod + "(" + lineNumber + ")");
                } catch (Exception ignore){}
                
                // Each optional argument is added only when non-null. Every call site in this
                // class passes null for all of them, so only the caller information is recorded
                // from here.
                if( cust != null ){
                    try{
                        StringBuffer custDump = new StringBuffer(500);
                        DumpCustomization.dumpCustomization(custDump, cust);
                        dataObject.setProperty( "Customization. ", custDump.toString());
                    }catch( Exception ignore){}
                }
                if(parameter != null){
                    try{
                        dataObject.setProperty( " Parameter.",
                                                "\n name:         " + parameter.getPropertyName() + "\n" +
                                                " type:         " + parameter.getPropertyType() + "\n" +
                                                " visibility:   " + parameter.getVisibility() + "\n" + 
                                                " id:           " + parameter.getId() + "\n" +
                                                " label:        " + parameter.getLabel() + "\n" +
                                                " descriptionL: " + parameter.getDescription());
                    }catch( Exception ignore){}
                }
                if( properties != null ){
                    try{
                        String output = DumpProperties.dumpProperties(properties);
                        if( output!=null){
                            dataObject.setProperty( "Properties. ", output);
                        }
                    }catch( Exception ignore){}
                }
                if(data != null){
                    try{
                        dataObject.setProperty("Data. ", data);
                    }catch( Exception ignore){}
                }
                
                } catch (Exception huh){}
                // Called once the optional sections are done, even if one of them failed, because
                // their failures are caught separately. It uses the data object from the activator
                // and the class logger.
                sem.diagnose( e, level, null, null, null, dataObject, Logger.getLogger());
            }
        }catch (Throwable exception){}
    }
}
