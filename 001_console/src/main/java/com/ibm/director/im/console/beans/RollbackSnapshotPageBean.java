/*
 * Backs a page for rolling back a snapshot. It reads the target from the portlet session's
 * activation context and the snapshot from the single node selected in the
 * "snapshotsResourcesNavWidget" navigator. It asks the recovery service for a rollback
 * customization, packs that with both IDs, and schedules the noninteractive rollback task.
 * Failures are shown to the user as page messages rather than thrown. Cancel and Close only close
 * the portlet.
 */
package com.ibm.director.im.console.beans;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.common.tasks.RollbackSnapshotNoninteractiveTask;
import com.ibm.director.im.console.dialog.DialogUtils;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiMeNode;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.UINavigator;
import com.ibm.usmi.console.widgets.navigator.INavController;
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

@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2011, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class RollbackSnapshotPageBean {

   public static final String PAGE_NAME = "rollbackSnapshot";
   /**
    * Set as a side effect of the targetID initializer below. It has no initializer of its own, so
    * that value is not reset afterwards.
    */
   private IUserInterfaceActivationContext activationContext;
   
   /**
    * Runs at construction, so the first target ID is captured once per bean instance and reused by
    * every later rollback request.
    */
   private Long targetID = getTargetID();

   /**
    * Returns 0 when there is no portlet session. Otherwise the session must hold an activation
    * context with at least one target, or this throws while the bean is being built.
    */
   private long getTargetID() {
      long target = 0;
      PortletSession portletSession = ConsoleThreadContext.getCurrent().getPortletRequest().getPortletSession();
      if (portletSession != null) {         
         activationContext = (IUserInterfaceActivationContext) portletSession
                  .getAttribute("ACTIVATION_CONTEXT_KEY");         
         target = ((IManageableElement) activationContext.getTargets().get(0)).getObjectID();
      }
      return Long.valueOf(target);  
   }
   
   public static RollbackSnapshotPageBean getInstance() {
      FacesContext fc = FacesContext.getCurrentInstance();
      // Resolves the managed bean named rollbackSnapshotBean through the JSF expression. If
      // nothing is bound yet, a new instance is created and stored back under that name, so later
      // lookups reuse it.
      ValueBinding value = fc.getApplication().createValueBinding("#{rollbackSnapshotBean}");
      RollbackSnapshotPageBean bean = (RollbackSnapshotPageBean) value.getValue(fc);
      if (bean == null) {
        bean = new RollbackSnapshotPageBean();
        value.setValue(fc, bean);
      }
      return bean;
   }   
   
   public String getRollbackMsg() {
      // Uses the activation context captured by getTargetID. It is still null if the session was
      // missing when the bean was built.
      String targetsNames = DialogUtils.getTargetsNames(activationContext);
      return ImageConsoleStringFetcher.getString("RollbackMessage", new Object[] {targetsNames});
   }

   /**
    * Set the message
    */
   public void setRollbackMsg(String deleteVSMsg) {
     // we don't do anything cause we never change it here
   }
   
   public boolean isScheduled() {
      PortletRequest request = ConsoleThreadContext.getCurrent().getPortletRequest();
      String schedulerOKinvoked = (String) request.getPortletSession().getAttribute("taskLaunchComplete");
      // True only when the session attribute is exactly the string "true". A missing attribute or
      // any other value gives false.
      return (schedulerOKinvoked != null && schedulerOKinvoked.equals("true"));
   }
   
   /**
    * Returns the identifier for the page
    * 
    * @return page name
    */
   public String getId() {

      return PAGE_NAME;
   }
   
   public String getDefaultAjaxRefreshSubmitOnStart() {

      return UIFacesUtils.getDefaultAjaxRefreshSubmitOnStart();
   }

   public String getDefaultAjaxRefreshSubmitOnComplete() {

      return UIFacesUtils.getDefaultAjaxRefreshSubmitOnComplete();
   }

   public String getDefaultAjaxRefreshSubmitOnError() {

      return UIFacesUtils.getDefaultAjaxRefreshSubmitOnError();
   }
   
   /**
    * OK button action
    * @return null
    */   
   public String okButtonAction() {
      // remove any previous messages
      ErrorMessageHelper.removeAllMessages(FacesContext.getCurrentInstance());
      
      // Any previous messages were cleared just above, so only the messages from this attempt are
      // shown.
      scheduleRollbackSnapshot();
      
      // A null outcome keeps JSF on the current view, so any error message appears on the same
      // page.
      return null;
   }

   /**
    * Cancel button action
    * 
    * @return null
    */   
   public String cancelButtonAction() {

      TaskActivator.closePortlet();

      return null;
   }
   
   /**
    * Close button action
    * 
    * @return null
    */
   public String closeButtonAction() {
      
      TaskActivator.closePortlet();

      return null;
   }
   
   /**
    * Returns the identifier for the page
    * 
    * @return page name
    */
   public String getPageName() {

      return PAGE_NAME;
   }
   
   /**
    * Returns whether the page is currently hidden.
    * 
    * @return true if the page is currently hidden
    */
   public boolean isHidden() {

      // this page is never hidden
      return false;
   }
   
   private void scheduleRollbackSnapshot() {
      ITaskService taskService = UsmiService.Task;
      ITask task = taskService.getByTaskID("com.ibm.director.im.common.tasks.RollbackSnapshotNoninteractiveTask");
      // The instanceof check guards the cast further down, so a task registered under this ID with
      // another class is handled as "not found".
      if (task != null && task instanceof RollbackSnapshotNoninteractiveTask) {
         
         List<Property> params = null;
         
         try {         
            // Everything from here to packing is inside the try. A missing navigator widget or a
            // non-numeric node ID therefore ends in the generic error message rather than escaping
            // the action.
            Long snapshotOID = getRollbackSnapshot();
            
            // The null test must come first because the zero comparison unboxes the Long. Zero is
            // what getRollbackSnapshot returns when not exactly one node is selected.
            if (snapshotOID == null || snapshotOID == 0) {
               ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
                     "Missing required snapshot selection.");
               return;
            }
            
            // The null third argument is passed through unchanged. The resulting customization is
            // packed into the task parameters together with both object IDs.
            CustomizationCollection cust = Activator.getRecoveryService().getRollbackSnapshotCustomization(
                     snapshotOID, targetID, null, new IMEnvironment(ImageLocale.current(), null));
            
            params = RollbackSnapshotNoninteractiveTask.packParms(snapshotOID, targetID, cust, ImageLocale.current());            
         } catch (IMException e) {
            Logger.throwing(e);
            // IMException messages are shown as they stand. All other exceptions get the generic
            // "see error log" text instead.
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), e.getMessage());
            return;
         } catch (Exception e) {
            Logger.throwing(e);
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
                  ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
            return;
         }
         
         RollbackSnapshotNoninteractiveTask nonITask = (RollbackSnapshotNoninteractiveTask) task;
         TaskActivator.schedule(nonITask, null, params);
      } else {
         Logger.severe("Error. Rollback snapshot task not found");
         
         // Print the error once to the browser
         ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
               ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog")); //$NON-NLS-1$

         // Diagnostic collection is best effort: a null exception is passed, and any failure here
         // is swallowed so the user sees only the message above.
         try{
            // Retrieve the ServerEnsembleManager
            ServerEnsembleManager sem = Activator.getEMServerService();

            // Retrieve the DataObject for the map
            DataObject dataObject = Activator.getDataObject();            

            if (sem != null) {
               sem.diagnose(null, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
            }
         }
         catch(Exception e){
            // eat any errors
         }
      }
               
   }
   
   private UINavigator getSnapshotsNavWidget() {

      // The cast goes through Object so that whatever component the lookup returns can be cast
      // straight to UINavigator.
      return (UINavigator) (Object) JSFUtils.findComponentInRoot("snapshotsResourcesNavWidget");
   }
   
   /**
    * Yields 0L unless exactly one non-null node is selected. For example, two selected nodes give
    * 0, and the OK action then reports the missing snapshot selection. Otherwise the node's unique
    * ID string is parsed as a Long.
    */
   private Long getRollbackSnapshot() {
      UINavigator nav = getSnapshotsNavWidget();
      
      INavController navController = nav.getNavController();
      List<INavNode> lstNodes = navController.getSelectedNodes();
      Long selectedSnapshot = 0L;
      
      if (lstNodes != null && lstNodes.size() == 1) {
         INavNode node = lstNodes.get(0);
         if (node != null) {
            selectedSnapshot = Long.valueOf(((UsmiMeNode) node).getNodeId().getUniqueId());
         }
      }
      
      return selectedSnapshot;
   }
   
}
