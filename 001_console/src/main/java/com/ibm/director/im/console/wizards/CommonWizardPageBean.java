package com.ibm.director.im.console.wizards;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.ImageResourceBundle;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.IWizardPage;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.messagebox.MessageBoxBean;
import com.ibm.usmi.console.widgets.navigator.utils.NavSessionScopedManagedBean;

import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.portlet.PortletSession;

@Copyright(
    "\n\n" +
    "Licensed Materials - Property of IBM\n\n" +
    "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
    "US Government Users Restricted Rights - Use, duplication or\n" +
    "disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n\n\n"
  )
public abstract class CommonWizardPageBean extends NavSessionScopedManagedBean implements IWizardPage {
  protected boolean  isInitialized = false;
	
	/**
   * Displays all the given message strings in the
   * messagebox1 message box.
   * @param nlsStrings list of the already translated
   *        message strings to be displayed
   */
  protected void displayAllMessages(List<String> nlsStrings){
    // getSession(true) creates a portlet session if none exists yet.
    PortletSession session = (PortletSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true);
    MessageBoxBean msgBoxBean = ErrorMessageHelper.getMessagingBean(session);
    // Both components must exist in the view root or this call fails. The ids are set even when
    // there are no messages to show.
    msgBoxBean.setClientId		(JSFUtils.findComponentInRoot("messagebox1").getClientId(FacesContext.getCurrentInstance()));
    msgBoxBean.setPanelGridId	(JSFUtils.findComponentInRoot("mMessageBoxGrid").getClientId(FacesContext.getCurrentInstance()));
    if (nlsStrings != null && !nlsStrings.isEmpty()) {
      // Messages are added in list order. A null or empty list adds none.
      for (int i = 0; i < nlsStrings.size(); i++) {
    	ErrorMessageHelper.displayMessage(session, nlsStrings.get(i));
      }
    }
  }
  
  /**
   * Get NLS string from the resource based on the key.
   * @param key The corresponding key to the NLS string stored in Resource Bundle.
   * @return the corresponding NLS string.
   */
  protected String getNLSString(String key){
  	// Looks keys up in ImageResourceBundle, while the displayTMSMessage methods use
  	// ImageConsoleStringFetcher; a key must exist in the source that matches the method called.
  	return ImageResourceBundle.getString(key);
  }

  
  protected void displayMessage(String key) {
    PortletSession session = (PortletSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true);
	ErrorMessageHelper.displayMessage(session, ImageResourceBundle.getString(key));
  }

  
  
  // Looks up the message for the key in the current locale and displays it
  protected void displayTMSMessage(String key) {
	  // Posts through the FacesContext, whereas displayMessage posts through the portlet session.
	  String msg = ImageConsoleStringFetcher.getString(key, ImageLocale.current());
	  ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
  }

  // Looks up the message for the key in the current locale, fills in the params and displays it
  protected void displayTMSMessage(String key, Object[] params) {
	  String msg = ImageConsoleStringFetcher.getString(key, ImageLocale.current(), params);
	  ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
  }
  
  
  /**
   * A wrapper method around ErrorMessageHelper.removeAllMessages() for portal environment.
   */
  protected void clearAllErrorMessages()
  {
    // clear any previous error/status messages
    FacesContext ctx = FacesContext.getCurrentInstance();
    ErrorMessageHelper.removeAllMessages(ctx);    
  }
  
  /**
   * Returns the raw request parameter map of the current faces request.
   */
  protected Map getRequestParam()
  {
    FacesContext facesContext = FacesContext.getCurrentInstance();
    return facesContext.getExternalContext().getRequestParameterMap();
  }
  
  protected String getPluginUniqueName()
  {
    return "com.ibm.director.im.console";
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
  
  
  public boolean isInitialized() {
	  return isInitialized;
  }


}
