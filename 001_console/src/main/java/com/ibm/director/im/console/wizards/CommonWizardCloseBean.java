/*
 * Reads the "taskLaunchComplete" session attribute to report whether the wizard's final task was
 * launched, and closes the portlet when the wizard closes.
 */
package com.ibm.director.im.console.wizards;

import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.sysmgmt.utils.Copyright;

import javax.faces.event.ActionEvent;

@Copyright(
    "\n\n" + 
    "Licensed Materials - Property of IBM\n\n" + 
    "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
    "US Government Users Restricted Rights - Use, duplication or\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with\n" + 
    "IBM Corp.\n\n\n"
  )
public class CommonWizardCloseBean {
	
	private static final String TRUE = "true";
	private static final String TASK_LAUNCHED = "taskLaunchComplete";
	/**
	   * Function to check If final task is launched
	   * 
	   * @return if final task launched
	   * 
	   */
	  public boolean isFinalTaskLaunched() {
	    Object param = JSFUtils.getSessionAttribute(TASK_LAUNCHED);
	    // The null check keeps a missing attribute as false; the case-sensitive compare means
	    // "TRUE" also gives false.
	    return null != param && ((String) param).equals(TRUE);
	  }
	  
	  /**
	   * If wizard is closed.
	   * 
	   * @param event
	   */
	  public void onWizardClose(ActionEvent event) {
	    // The event's content is not used; any close action closes the portlet.
	    JSFUtils.closePortlet();
	  }

}
