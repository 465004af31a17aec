/*
 * Builds a JSF confirmation dialog for permanently deleting one managed image, and when OK is
 * pressed it schedules and runs a delete job against that image. getDialog builds the component
 * tree: a message naming the image, a force-delete checkbox kept in a field, and an OK/Cancel
 * panel whose buttons bind back to this object, so their action events arrive in invoke. On OK,
 * invoke reads the checkbox and the image OID, closes the dialog, looks up the delete task and
 * packs its parameters, then hands task, target and parameters to the job service and shows a
 * job-started message. Errors replace the portlet session messages with one error, and unexpected
 * exceptions also go to diagnoseRequest. The source image must be set before getDialog, and
 * getDialog must run before OK so the checkbox field exists.
 */
package com.ibm.director.im.console.dialog.delete;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.DeletePermanentlyNoninteractiveTask;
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
import java.util.Locale;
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
import javax.portlet.PortletSession;

/**
 * Display confirmation dialog for image delete confirmation. 
 * 
 */
@Copyright("\n\nLicensed Materials - Property of Examplesoft Corp.\n\n" +
            "(C) Copyright Examplesoft Corp. 2009, 2012 All Rights Reserved.\n\n" +
            "US Government Users Restricted Rights - Use, duplication or\n" +
            "disclosure restricted by GSA ADP Schedule Contract with\n" +
            "Examplesoft Corp.\n\n\n")
public class DeletePermanentlyDialog extends BaseMethodBinding
{
    // Identifier strings
    private static final String ID_CANCEL_BUTTON = "_cancelButton";
    /**
     * These IDs are used both to build the buttons and, in invoke, to match the clicked
     * component's ID, so renaming one changes both sides at once.
     */
    private static final String ID_OK_BUTTON = "_okButton";
    private static final String ID_PANEL_OK_CANCEL_BUTTONS = "_panelOKCancelButtons";
    
    public static final String LAYOUT_LINE_DIRECTION = "lineDirection";
    public static final String LAYOUT_PAGE_DIRECTION = "pageDirection";
    
    private static final String STYLE_UPDATE_OK_CANCEL_BUTTONS = "updateOKCancelButtons"; 
    
    /**
     * The image to delete: buildDialog reads its display name, invoke reads its OID and uses it as
     * the job target, and diagnoseRequest dumps it; it starts null and must be assigned before the
     * dialog is built.
     */
    private IManageableElement sourceImage = null;
    
    private static final String ID_PREFIX = "deletePermanentlyDialog_";
    
    /**
     * Created by buildDialog and read by invoke on OK, so it is null on an instance whose dialog
     * was never built.
     */
    private HtmlSelectBooleanCheckbox forceDeleteVaComp = null;
    /**
     * Defaults to true to match the initially selected checkbox; overwritten from the checkbox on
     * each OK before it is packed into the task parameters.
     */
    private boolean forceDeleteVaValue = true;
    
    public DeletePermanentlyDialog(IManageableElement _sourceImage) 
    {
       sourceImage = _sourceImage;
    }
    
    /**
     * Leaves sourceImage null, so setSourceImage has to be called before getDialog or invoke.
     */
    public DeletePermanentlyDialog() 
    {
    }
    
    /**
     * Each call builds a fresh component tree and replaces forceDeleteVaComp, so invoke reads the
     * checkbox from the most recent build.
     */
    public final UIComponent getDialog()
    {
        return buildDialog();
    }
    
    /**
     * Handles the OK and Cancel button actions of the dialog.
     * 
     * @param context  The context of this Faces request.
     * @param parms    Any parameters to the binding.
     *
     * @throws EvaluationException 
     * @throws MethodNotFoundException 
     * 
     */
    @Override
    public Object invoke(FacesContext context, Object[] parms)
        throws EvaluationException, MethodNotFoundException
    {
        Logger.entering(new Object[] { context, parms });
        // Null or empty parms give a null event and a null ID; isControlButton(null) is false, so
        // invoke then only logs and returns null.
        ActionEvent ae = getActionEvent(parms);
        String compID = getIDfromActionEvent(ae);
        Logger.debug("Component id :" + compID);
        if (isControlButton(compID))
        {
            if (ID_OK_BUTTON.equals(compID))
            {
            	
            	// Get forceDeleteVa value
            	forceDeleteVaValue = (Boolean)forceDeleteVaComp.getValue();

                // close the dialog
                Property propOID = sourceImage.getProperty("OID", Locale.getDefault());
                // The OID is read before the dialog closes, and the dialog closes before the task
                // lookup, so it closes whether or not the job is later scheduled.
                closeDialog();

                ITaskService taskService = UsmiService.Task;
                // The task must be a DeletePermanentlyNoninteractiveTask because its static
                // packParms builds the parameter list the job needs.
                ITask task = taskService.getByTaskID("com.ibm.director.im.common.permanentlyDelete");
                if (task == null || !(task instanceof DeletePermanentlyNoninteractiveTask))
                {
	    			Logger.severe("Error.Delete task not found");
	                displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
                } else
                {               		
		    		Long virtualApplianceOID = Long.valueOf(propOID.getValue());
	                List<Property> properties = new ArrayList<Property>();
	                try
	                {
	               		// packParms bundles the OID, the force-delete flag and the console locale
	               		// into one Property list, which is passed to both addJob and executeJob.
	               		properties = DeletePermanentlyNoninteractiveTask.packParms(virtualApplianceOID, forceDeleteVaValue, IMConsoleBaseBean.getLocale());
	                } catch(IMException e)
	                {
	                    // An IMException's message is shown to the user as is, and no diagnostic
	                    // report is made for it.
	                    Logger.throwing(e);			
	                    displayErrorMessage(e.getMessage());			
	                    Logger.exiting();
	                    return null;
	                } catch (Exception ex)
	    			{
	                    Logger.throwing(ex);			
	    				try
	    				{
	    					// When the exception text mentions NullPointerException, the full
	    					// stack trace is logged as well, since that text alone says little
	    					// about where it happened.
	    					if (ex.toString().contains("java.lang.NullPointerException")) 
	    					{
	    					    String stackTrace = BaseUtils.getStackTrace(ex, 0);
	    					    // The literal trims to "stackTrace:", so the log line is that
	    					    // prefix directly followed by the trace text.
	    					    Logger.severe(" stackTrace:         ".trim() + stackTrace);
	    					}
	    				} catch(Throwable t){}   			    	
	                    displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));     
	                    
	                    diagnoseRequest(ex, Level.SEVERE);                
	                    Logger.exiting();
	                    return null;
	    			}
	                List<IManageableElement> targets = new ArrayList<IManageableElement>();
	                targets.add(sourceImage);
	                Date startTime = new Date();
	                // The start time is formatted in the current console locale and substituted
	                // into the job-name message, so each job name carries the time it was
	                // scheduled.
	                String startTimeString = StringUtils.getDateTimeString(ImageLocale.current(), startTime);
	                Object[] substitutionVariables = {startTimeString};
	                
	                String jobName = ImageConsoleStringFetcher.getString("DeletePermanentlyDialogJobScheduled", substitutionVariables);
	
					IJobService jobService = Activator.getJobService();
					List<ITask> tasks = new ArrayList<ITask>();
					int[] selectedIndices = {0,0};
					tasks.add(task);
					try
					{
		                // The job is created with the current time as its start time, then fetched
		                // by the returned ID and executed right away with the same property list.
		                long jobID = jobService.addJob( jobName, tasks, targets,
		                                                0,
		                                                10,
		                                                15,
		                                                startTime,
		                                                null,
		                                                null,
		                                                0,
		                                                0,
		                                                0,
		                                                0,
		                                                0,
		                                                0,
		                                                selectedIndices,
		                                                properties);
		                IJob job = jobService.getJob(jobID);
		                jobService.executeJob( job, properties);
		                String[] params = {job.getDisplayInfo().getTitle()};
		                LocalizedMessage msg = new LocalizedMessage(ImageConsoleStringFetcher.getString("JOB_STARTED",ImageLocale.current(),params));
		                // The job-started message carries the job's title and is shown together
		                // with the job ID.
		                PlanBean.displayMsgJobID(job.getID(), msg, properties);
	                } 
	                catch (Throwable e)
	    			{
	                    Logger.throwing(e);			
	    				try
	    				{
	    					// Throwable is caught here, Errors included; the stack-trace logging
	    					// is limited to Exceptions because BaseUtils.getStackTrace takes an
	    					// Exception.
	    					if (e instanceof Exception && e.toString().contains("java.lang.NullPointerException")) 
	    					{
	    					    String stackTrace = BaseUtils.getStackTrace((Exception)e, 0);
	    					    Logger.severe(" stackTrace:         ".trim() + stackTrace);
	    					}
	    				} catch(Throwable t){}   			    	
	                    displayErrorMessage(ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));     
	                    // diagnoseRequest takes an Exception, so an Error is wrapped in a new
	                    // Exception carrying only its toString text, while an Exception is passed
	                    // unchanged.
	                    Exception ex = new Exception(e.toString());
	                    if (e instanceof Exception)
	                    {
	                    	ex = (Exception) e;
	                    }
	                    diagnoseRequest(ex, Level.SEVERE);                
	    			}
                }
            }
            else
            {
                // else for 'cancel' button, so close the dialog
                closeDialog();
            }
        }
        // Reached after Cancel, after success, after the task is not found and after a job
        // failure; only a packParms failure returns earlier, and the result is always null.
        Logger.exiting();
        return null;
    }
    
    // The dialog is a grid panel holding the confirmation text,
    // the force-delete checkbox grid and the OK/Cancel button panel.
    private UIComponent buildDialog() 
    {
    
        // One column, so the instruction text, the checkbox grid and the button panel stack
        // vertically in that order.
        HtmlPanelGrid dialog = new HtmlPanelGrid();
        dialog.setId( ID_PREFIX+"grid");
        dialog.setStyleClass("panelGrid");
        dialog.setColumns(1);
        dialog.setWidth("500px");

        HtmlOutputText instruction = new HtmlOutputText();
        instruction.setId( ID_PREFIX+"instruction");
        // The display name is read in the current image locale and substituted into the
        // confirmation message.
        Property propName = sourceImage.getProperty("DisplayName", ImageLocale.current());
        String strMsg = ImageResourceBundle.getTString("MSG_CONFIRM_DELETE_IMAGE", new String[] { 
                propName.getDisplayValue() });
        instruction.setValue(strMsg);
        dialog.getChildren().add(instruction);
        

        // Force-delete checkbox
        

        HtmlPanelGrid checkboxGrid = new HtmlPanelGrid();
        checkboxGrid.setId( ID_PREFIX+"checkbox_grid");
        // Two columns: row one holds the checkbox and its label; row two holds an empty spacer
        // under the checkbox and the note under the label, so the note lines up with the label
        // text.
        checkboxGrid.setColumns(2);
        forceDeleteVaComp = new HtmlSelectBooleanCheckbox();
        String checkboxID = ID_PREFIX+"forceDeleteVaCheckbox";
        forceDeleteVaComp.setId(checkboxID);
        // Starts checked, matching the true default of forceDeleteVaValue.
        forceDeleteVaComp.setSelected(true);
        HtmlOutputLabel checkboxLabel = new HtmlOutputLabel();
        checkboxLabel.setId(ID_PREFIX+"checkboxLabel");
        // The label's for attribute points at the checkbox ID, which ties the label to the
        // checkbox.
        checkboxLabel.setFor(checkboxID);
        checkboxLabel.setValue(ImageConsoleStringFetcher.getString("ForceDeleteVaCheckboxLabel"));
        // The spacer has no ID or value; it only fills the first cell of the second grid row.
        HtmlOutputLabel spacer = new HtmlOutputLabel();
        HtmlOutputText note = new HtmlOutputText();
        note.setId(ID_PREFIX+"note");
        note.setValue(ImageConsoleStringFetcher.getString("ForceDeleteVaNote"));
        checkboxGrid.getChildren().add(forceDeleteVaComp);
        checkboxGrid.getChildren().add(checkboxLabel);
        checkboxGrid.getChildren().add(spacer);
        checkboxGrid.getChildren().add(note);
        dialog.getChildren().add(checkboxGrid);

        dialog.getChildren().add(buildPanelButtons());

        return dialog;
        
    }
    
    private HtmlPanelBox buildPanelButtons()
    {
        // button panel (OK and Cancel)
        
        // Construct the panel's buttons
        
        String labelOk = getNLSString("OK");
        // Labels come through getNLSString, which subclasses may override to supply other texts.
        String labelCancel = getNLSString("CANCEL");
        

        HtmlPanelBox panelBox = new HtmlPanelBox();
        panelBox.setId(ID_PANEL_OK_CANCEL_BUTTONS); 
        panelBox.setLayout(LAYOUT_LINE_DIRECTION);
        panelBox.setStyleClass(STYLE_UPDATE_OK_CANCEL_BUTTONS);

        // Each button binds this object as its action handler, so a click comes back to invoke
        // carrying the button's ID; display order 0 puts OK before Cancel at 1.
        panelBox.getChildren().add(
                UsmcUIUtils.createAjaxifiedPanelDialogButton(
                        FacesContext.getCurrentInstance(),
                        0,  // displayOrder
                        ID_OK_BUTTON,
                        labelOk,
                        this, 
                        true));
                
        
        panelBox.getChildren().add(
                UsmcUIUtils.createAjaxifiedPanelDialogButton(
                        FacesContext.getCurrentInstance(),
                        1, // displayOrder
                        ID_CANCEL_BUTTON,
                        labelCancel,
                        this, 
                        true));       

        return panelBox;
    }

    
    /**
     * The navigation service is fetched from the current thread context under the interface's
     * class name; with no context or no attribute, nothing is hidden and no error is raised.
     */
    private void closeDialog() 
    {
        // get the navigation service
        IThreadContext threadContext = ThreadContextService.getCurrent();
        INavGuiService gService = null;
        if (threadContext != null) 
        {
            try 
            {
               gService = (INavGuiService) threadContext.
                            getAttribute(INavGuiService.class.getName());
            } 
            catch (ClassCastException e) 
            {
                Logger.throwing(e);			
                displayErrorMessage("UnexpectedErrorGotoErrorLog");
                diagnoseRequest(e, Level.SEVERE);                
            }
        }
        if (gService != null) 
        {
           gService.hideDialog();
        }
    }
    /**
     * Retrieves the ActionEvent from the given parameters.
     * 
     * @param   parms  An array of Objects passed to the invoke method.
     * 
     * @return  The ActionEvent, or null if cannot be found.
     * 
     */
    private ActionEvent getActionEvent(Object[] parms) 
    {
       ActionEvent ae = null;
       if (parms == null || parms.length < 1) 
       {
          return null;
       }
       
       // First parameter is always the ActionEvent
       try 
       {
          // A first argument that is not an ActionEvent is reported as an error and null is
          // returned, so invoke takes no further action.
          ae = (ActionEvent)parms[0];
       } 
       catch (ClassCastException exception) 
       {
          Logger.throwing(exception);			
          displayErrorMessage("UnexpectedErrorGotoErrorLog");
          diagnoseRequest(exception, Level.SEVERE);                
       }
       return ae;
    }
    
 
   /**
    * Returns null when the event or its component is missing, which isControlButton then treats as
    * not a button.
    */
   private String getIDfromActionEvent(ActionEvent ae) 
   {
      if (ae == null) 
      { 
         return null; 
      }
      else if (ae.getComponent() == null) 
      {
         return null;
      }
      else 
      {
         return ae.getComponent().getId();
      }
   }
   /**
    * Checks whether the given component id is a control 
    * button or not.
    * @param id  String id taken from an ActionEvent's component.
    * 
    * @return true if the id is a control button (eg, OK or CANCEL),
    *         or false if not.
    *         
    */
   private boolean isControlButton(String id) 
   {
      // Only the OK and Cancel IDs count; invoke ignores events from any other component.
      return (ID_CANCEL_BUTTON.equals(id)
            || ID_OK_BUTTON.equals(id));
   }
   
   public void setSourceImage(IManageableElement _sourceImage) 
   {
      sourceImage = _sourceImage;
   }
   /**
    * Closes the dialog first, then clears every message in the portlet session so that this error
    * is the only one shown; it needs a current console thread context that has a portlet request.
    */
   private void displayErrorMessage(String errMsg)
   {
       closeDialog();
       PortletSession session = ConsoleThreadContext.getCurrent().getPortletRequest().getPortletSession();
       ErrorMessageHelper.removeAllMessages(session);
       ErrorMessageHelper.displayMessage(session, errMsg);      	
   }

    /**
     * Returns the NLS string for a message key.
     * 
     * @param key  The msg key.
     * @return     The NLS string.
     */
    protected String getNLSString(String key)
    {
       return ImageResourceBundle.getString(key);
    }
   

    /**
     * The whole body sits inside a catch-all, so a failure while diagnosing never reaches the
     * caller; nothing is reported when the ensemble manager service is unavailable.
     */
    public void diagnoseRequest(Exception e, Level level)
    {
		try
		{
	        ServerEnsembleManager sem = Activator.getEMServerService();
	        DataObject dataObject = Activator.getDataObject();
	        if (sem != null)
	        {
	        	
	            try
	            {
			        // Index 0 is getStackTrace, 1 this method and 2 its caller, so 3 is the
			        // caller's caller: invoke when the call comes from getActionEvent, or whatever
			        // invoked the binding when the call comes from invoke itself.
			        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
			        String fullSourceClass = ste.getClassName();
			        String sourceMethod = ste.getMethodName();
			        int lineNumber = ste.getLineNumber();
			        // Frames without line information report negative numbers, for example -2 for
			        // native code, which are recorded as 0.
			        if (lineNumber <= 0) lineNumber = 0;
			        dataObject.setProperty("Caller Information. ", new StringBuilder().append("\n Class:  ").append(fullSourceClass).append("\n").append(" Method: ").append(sourceMethod).append("(").append( lineNumber).append(")").toString());
	            } catch (Exception e3){}
	            try
	            {
		            if (sourceImage != null)
		            {
		            	// A dump of the image is attached only when one is set; a failure while
		            	// dumping is ignored, so the report still goes out.
		            	String output = DumpServices.processMEP(sourceImage," ");  
		                dataObject.setProperty( "Virtual Server Managed Element. "   , output );
		            }
	            } catch (Exception e3){}
	            // The report combines the exception, the data object with caller and image
	            // details, and the logger.
	            sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger() );
	        }
		} catch (Exception e2){}  	
	}  

}
