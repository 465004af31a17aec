package com.ibm.director.im.console.beans;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * Bean containing the properties of the Repositories dialog.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp.\n\n(C) Copyright Example Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class RepositoriesBean extends IMConsoleBaseBean {

   /**
    * The help id is this bean's fully qualified class name, looked up as a task help id.
    */
   private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.beans.RepositoriesBean";

   /**
    * Get the client id of the JavaScriptContainer in the portlet, used as the
    * target of the learn more link.
    *
    * @return String Client id of JavaScriptContainer in the portlet.
    */
   public String getLearnMoreLinkTargetAction() {
      return UIUsmcForm.getJavaScriptContainerClientId();
   }

   public void learnMoreLinkHandler(final ActionEvent e) throws AbortProcessingException {

      INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
      // The GUI service is read per request from the thread context and used without a null check.
      INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().getAttribute(
            INavGuiService.class.getName());
      guiService.launchHelp(helpId);
   }

}
