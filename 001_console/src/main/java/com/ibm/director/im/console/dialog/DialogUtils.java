package com.ibm.director.im.console.dialog;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.binding.BaseMethodBinding;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;

import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.portlet.PortletRequest;

/**
 * Provides utility methods for all dialog processing.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
        "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class DialogUtils {

   /* General Constants */
   public static final int START_WORKLOAD = 0;
   public static final int STOP_WORKLOAD = 1;
   public static final int SUSPEND_WORKLOAD = 2;
   public static final int DELETE_WORKLOAD = 4;

   /**
    * Parses action event out of passed object array.
    * @param parms object array containing an action event
    * @return action event
    */
   public static ActionEvent getActionEvent(Object [] parms) {
      // Grab the action event
      if (parms == null || parms.length < 1) return null;
      // Only the first element is examined. A null element casts to a null event. Any other type
      // is logged at FINEST and also gives null.
      ActionEvent ae = null;
      try {
         ae = (ActionEvent)parms[0];
      } catch (ClassCastException exception) {
         Logger.getLogger().logp(Level.FINEST,
                                 "com.ibm.director.im.console.dialog.DialogUtils",
                                 "getActionEvent", "No action event in parameters.");
      }
      return ae;
   }

   /**
    * Parses component id out of passed action event.
    * @param ae action event
    * @return component id
    */
   public static String getIDfromActionEvent(ActionEvent ae) {
      if (ae == null) return null;
      // An event without a source component yields null, not an exception.
      if (ae.getComponent() == null) return null;

      return ae.getComponent().getId();
   }

   /**
    * Builds panel button box with OK and Cancel buttons
    * @param caller object that will be called out when either
    *               of buttons is clicked.
    * @param OK_BUTTON_ID OK button ID
    * @param CANCEL_BUTTON_ID Cancel button ID
    * @return button box
    */
   public static HtmlPanelBox buildPanelButtons(BaseMethodBinding caller,
                                                String OK_BUTTON_ID,
                                                String CANCEL_BUTTON_ID ) {
       String labelOK = ImageConsoleStringFetcher.getString( "OK" );
       String labelCancel = ImageConsoleStringFetcher.getString( "Cancel" );

       HtmlPanelBox panelBox = new HtmlPanelBox();
       // the box id is the OK button id with its last 8 characters replaced
       panelBox.setId ( OK_BUTTON_ID.substring(0, OK_BUTTON_ID.length() - 8) + "buttonsBox" );
       panelBox.setLayout ( "lineDirection" );
       panelBox.setStyleClass ( "pageDirection" );

       // The child order sets the on-screen order: OK at index 0, then Cancel at index 1.
       panelBox.getChildren().add
       ( UsmcUIUtils.createAjaxifiedPanelDialogButton
         ( FacesContext.getCurrentInstance(), 0, OK_BUTTON_ID,
           labelOK, caller, Boolean.valueOf(false) ) );

       panelBox.getChildren().add
       ( UsmcUIUtils.createAjaxifiedPanelDialogButton
         ( FacesContext.getCurrentInstance(), 1, CANCEL_BUTTON_ID,
           labelCancel, caller, Boolean.valueOf(true) ) );

       return panelBox;
   }

   /**
    * Causes the active dialog to be dismissed.
    */
   public static void closeDialog() {
       IThreadContext threadContext = ThreadContextService.getCurrent();
       INavGuiService gService  = null;
       // With no thread context, or no navigation service stored in it, nothing is hidden and no
       // error is raised.
       if( threadContext != null ){
           try{
               // The service is looked up by the interface's class name. A value of another type
               // is logged and treated as absent.
               gService  = (INavGuiService) threadContext.getAttribute(INavGuiService.class.getName() );
           }catch ( ClassCastException e){
               Logger.throwing(e);
           }
       }
       if ( gService != null ) gService.hideDialog();
   }

   /**
    * Close dialog implicitly
    * @param errMsg error message to display
    */
   public static void displayErrorMessage(String errMsg) {
       displayErrorMessage(errMsg, true);
   }

   /**
    * Close dialogs explicitly
    * @param errMsg error message to display
    * @param close whether the active dialog is closed first
    */
   public static void displayErrorMessage(String errMsg, boolean close) {
       if (close) {
           // The dialog is closed before the message is set, so the message is not shown inside
           // the dialog being dismissed.
           closeDialog();
       }

       PortletRequest request =
           ConsoleThreadContext.getCurrent().getPortletRequest();
       // Earlier messages are cleared so that only errMsg is shown.
       ErrorMessageHelper.removeAllMessages(request.getPortletSession());
       ErrorMessageHelper.displayMessage(request, errMsg);
   }

   /**
    * Given a user interface activation context, this method
    * iterates over the contained targets and returns a string
    * consisting of the list of names, separated by the list
    * separator string.
    * @param context an activation context on which is based, by
    *                implication, an image profile
    * @return a separated list of names
    */
   public static String getTargetsNames( IUserInterfaceActivationContext context ){
      StringBuffer names = new StringBuffer();
      List<IManageableElement> targets = null; 
      try {
         targets = context.getTargets();
         for (int i=0; i<targets.size(); i++) {
            IManageableElement me = targets.get(i);
            // Targets without a DisplayName property add neither a name nor a separator.
            Property propName = me.getProperty( "DisplayName",
                                                ImageLocale.current());
            if (propName != null) {
               names.append(propName.getDisplayValue());
               if (i<targets.size()-1)
                  names.append(ImageConsoleStringFetcher.getString("LIST_SEPARATOR"));
            }
         }
         return names.toString();
      } catch ( NullPointerException npe ){
          Logger.throwing(npe);
      }

      return( "" );
   }

   /**
    * Given a user interface activation context, this method
    * iterates over the contained targets and returns a Long[]
    * consisting of the list of OIDs.
    * @param context an activation context on which is based, by
    *                implication, an image profile
    * @return an array of OIDs
    */
   public static Long[] getTargetsOIDs( IUserInterfaceActivationContext context ){
      List<IManageableElement> targets = null;
      try {
         targets = context.getTargets();
         // The array has one slot per target, in list order; an empty list gives an empty array.
         Long [] OIDs = new Long[targets.size()];
         for (int i=0; i<targets.size(); i++) {
             OIDs[i] = targets.get(i).getObjectID();
         }
         return OIDs;
      } catch ( NullPointerException npe ){
          // A null context, list or target is logged, and the method returns null rather than a
          // partial array.
          Logger.throwing(npe);
      }

      return( null );
   }
}
