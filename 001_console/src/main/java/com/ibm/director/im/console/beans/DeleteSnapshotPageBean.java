/*
 * Backs the delete-snapshot confirmation page. The constructor reads the activation context from
 * the portlet session and fixes the target as the object ID of its first target. The OK button
 * clears messages and schedules the noninteractive delete-snapshot task with that ID and the
 * current locale, while cancel and close both just close the portlet. Packing failures are shown
 * as console messages and passed to diagnoseRequest, which records the target, the flag and the
 * caller's class and method for the ensemble manager. getInstance creates and stores a bean when
 * the binding yields none.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.DeleteSnapshotNoninteractiveTask;
import com.ibm.director.im.console.dialog.DialogUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class DeleteSnapshotPageBean
{
  /**
   * Matches the EL name used in getInstance and is returned by both getId and getPageName.
   */
  public static final String     PAGE_NAME = "deleteSnapshotPageBean";
  
  /**
   * Set only inside getTargetID, so it stays null when there is no portlet session, and
   * getDeleteSnapshotMsg then passes null to DialogUtils.
   */
  private IUserInterfaceActivationContext activationContext;
  /**
   * Computed once in the constructor; it is 0 when there was no portlet session at construction.
   */
  private final Long targetID;
  /**
   * Bound through isDeleteVD and setDeleteVD; in this class it is read only when diagnoseRequest
   * records it.
   */
  private boolean deleteVDisk = false;
  
  public DeleteSnapshotPageBean(){
      // getTargetID also assigns activationContext as a side effect, so it must run before any
      // method that reads the context.
      targetID=getTargetID();
  }

  /**
   * Only the first target of the activation context is used; the method assumes the
   * ACTIVATION_CONTEXT_KEY attribute is present whenever a portlet session exists.
   */
  private long getTargetID(){
      long target = 0;
    PortletSession portletSession = ConsoleThreadContext.getCurrent().getPortletRequest().getPortletSession();
    if (portletSession != null){
        activationContext = (IUserInterfaceActivationContext) portletSession
                    .getAttribute("ACTIVATION_CONTEXT_KEY");
        target = ((IManageableElement) activationContext.getTargets().get(0)).getObjectID();
    }
    return Long.valueOf(target);
  }
  
  public static DeleteSnapshotPageBean getInstance() {      
      FacesContext fc = FacesContext.getCurrentInstance();
      ValueBinding value = fc.getApplication().createValueBinding("#{deleteSnapshotPageBean}");
      DeleteSnapshotPageBean bean = (DeleteSnapshotPageBean) value.getValue(fc);
      // A missing bean is created and written back through the binding, so later lookups in the
      // same scope return that same instance.
      if (bean == null) {
          bean = new DeleteSnapshotPageBean();
          value.setValue(fc, bean);
      }
      return bean;
  }
  
  public boolean isDeleteVD(){
      return deleteVDisk;
  }
  
  public void setDeleteVD(boolean deleteVD){
      this.deleteVDisk =deleteVD;
  }
  
  public String getDeleteSnapshotMsg() {
      String targetsNames = DialogUtils.getTargetsNames(activationContext);
      return ImageConsoleStringFetcher.getString("DeleteSnapshotMessage", new Object[]{targetsNames}); 
  }
  
  public boolean isScheduled() {
      PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
      // Returns true only when the taskLaunchComplete attribute is exactly the string "true"; null
      // or any other value gives false.
      String schedulerOKinvoked =  (String)(request.getPortletSession().getAttribute("taskLaunchComplete")); 
      if( schedulerOKinvoked != null && schedulerOKinvoked.equals("true"))
          return true;
      return false;
  }

  public String getId() 
  {
    return PAGE_NAME;
  }

  public String getDefaultAjaxRefreshSubmitOnStart() 
  {
    return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
  }
  
  public String getDefaultAjaxRefreshSubmitOnComplete() 
  {
    return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
  }
  
  public String getDefaultAjaxRefreshSubmitOnError() 
  {
    return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
  }
  
  public String okButtonAction() 
  {
      // Earlier messages are cleared first so only messages from this attempt are shown; returning
      // null keeps JSF on the current view.
      ErrorMessageHelper.removeAllMessages(FacesContext.getCurrentInstance());
      scheduleDeleteSnapshot();
      
      
      return null;
  }
    
  public String cancelButtonAction() 
  {
    TaskActivator.closePortlet();
    return null;    
  }

  public String closeButtonAction() 
  {
      TaskActivator.closePortlet();
      return null;
  }
  
  public String getPageName() 
  {
    return PAGE_NAME;
  }
  
  public boolean isHidden() 
  {
    return false;
  }
  
  private void scheduleDeleteSnapshot() {
      ITaskService taskService = com.ibm.usmi.console.navigator.model.ext.UsmiService.Task;
      ITask task = taskService.getByTaskID("com.ibm.director.im.common.tasks.DeleteSnapshotNoninteractiveTask");
      if( task != null && task instanceof DeleteSnapshotNoninteractiveTask ) {
          List <Property> params = null;
          try {
              // The task parameters are just the target ID fixed at construction and the current
              // locale.
              params = DeleteSnapshotNoninteractiveTask.packParms(targetID, ImageLocale.current());
          } catch( IMException e ) {
              Logger.severe( "Error. Failed packing parms" );
              Logger.throwing( e );
              ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
              // An IMException shows its own message to the user, whereas other exceptions show
              // the generic error text; both paths return before anything is scheduled.
              diagnoseRequest(e, Level.SEVERE);
              return;
          }catch ( Exception e ) {
              Logger.severe( "Error. Failed packing parms" );
              Logger.throwing( e );        
              try{
                // As in the create bean, the stack trace is logged only for null-pointer
                // exceptions and any failure while building it is ignored.
                if(e.toString().contains("java.lang.NullPointerException") ) {
                    String stackTrace = com.ibm.vmcontrol.rf.zmgr.utils.BaseUtils.getStackTrace(e,0);
                    Logger.severe( " stackTrace:         ".trim() + stackTrace );
                    }
                }catch ( Throwable ex )
                {}       
              ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),ImageConsoleStringFetcher.getString( "UnexpectedErrorGotoErrorLog"));
              diagnoseRequest(e, Level.SEVERE);
              return;           
          }
          // The cast is done only after packing succeeded, and the instanceof check above
          // guarantees it holds.
          DeleteSnapshotNoninteractiveTask nonITask = (DeleteSnapshotNoninteractiveTask) task ;
          TaskActivator.schedule( nonITask, null,  params  );
      } else {
          Logger.severe( "Error. Permanently Delete snapshot task not found" );
          ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),ImageConsoleStringFetcher.getString( "UnexpectedErrorGotoErrorLog"));
          // Unlike the packing failures, a missing task is logged and shown but not sent to
          // diagnoseRequest.
          return;
      }
  }
  
  public void diagnoseRequest( Exception e, Level level )
  {
    try
    {                
      // Everything here sits in a catch-all, so a diagnostic failure never reaches the caller, and
      // nothing is recorded when the ensemble manager is null.
      ServerEnsembleManager sem = Activator.getEMServerService();
      DataObject dataObject = Activator.getDataObject();

      if( sem != null )
      {
        dataObject.setProperty( " Delete snapshot page bean data.",
                    new StringBuilder().append( "\n targetID:     "  ).append( targetID    ).append( "\n" )
                    .append( " deleteVDisk : " ).append( deleteVDisk  ).toString() );

        try
        {
          // Frame 3 is the method that called the caller of diagnoseRequest
          StackTraceElement ste = Thread.currentThread().getStackTrace()[3];

          // On a JVM that keeps every frame, index 0 is getStackTrace, 1 is diagnoseRequest and 2
          // is scheduleDeleteSnapshot, so 3 is okButtonAction.
          String fullSourceClass = ste.getClassName();
          String sourceMethod    = ste.getMethodName();
          int   lineNumber      = ste.getLineNumber();

          // StackTraceElement reports negative numbers when the line is unknown or the method is
          // native, and these are recorded as 0.
          if (lineNumber<=0)
            lineNumber=0;

          dataObject.setProperty( "Caller Information. ",
                      new StringBuilder().append( "\n Class:  " ).append( fullSourceClass ).append( "\n" )
                                                      .append( " Method: " ).append( sourceMethod ).append( "(" ).append( lineNumber ).append( ")" ).toString() );         
        }
        catch( Exception e3 )
        {
        }


        // The exception and the data object filled above go to the ensemble manager's diagnose
        // together with this class's logger.
        sem.diagnose( e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger() );
      }
    }
    catch( Exception e2 )
    {
    }
  }
}
