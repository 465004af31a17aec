package com.ibm.director.im.console.wizards;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tasks.AddHostTask;
import com.ibm.director.im.console.tasks.CreateSystemPoolButtonTask;
import com.ibm.director.im.console.utils.TaskActivator;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.AbstractWizardPageSet;
import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.model.IWizardPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.utils.ConsoleThreadContext;
import com.ibm.usmi.console.widgets.messagebox.MessageBoxBean;
import com.ibm.usmi.console.widgets.wizard.UsmcAbstractWizardStateMachine;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.IUserInterfaceActivationContext;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;

@Copyright(
    "\n\n" + 
    "Licensed Materials - Property of IBM\n\n" + 
    "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" + 
    "US Government Users Restricted Rights - Use, duplication or\n" + 
    "disclosure restricted by GSA ADP Schedule Contract with\n" + 
    "IBM Corp.\n\n\n"
  )
public abstract class CommonWizardStateMachine extends UsmcAbstractWizardStateMachine {
  
  private List<Property> properties = new ArrayList<Property>();
  
  public CommonWizardStateMachine(){
	  // The session must hold an activation context under this key, or getTask below throws a
	  // NullPointerException.
	  IUserInterfaceActivationContext activContext = (IUserInterfaceActivationContext) UIFacesUtils.getSessionAttribute(FacesContext.getCurrentInstance(), "ACTIVATION_CONTEXT_KEY");
	  ITask task = activContext.getTask();
	  //check task type as the wizards using this common state machine are launched by different types of tasks
	  if (task != null) { 
		  // Only these two task types supply launch properties. For any other task, or a null
		  // task, properties stays an empty list.
		  if (task instanceof AddHostTask) {
			AddHostTask addHostTask = (AddHostTask) task;
			properties = addHostTask.getLaunchProperties();
		  } else if (task instanceof CreateSystemPoolButtonTask) {
			CreateSystemPoolButtonTask cspTask = (CreateSystemPoolButtonTask) task;
			properties = cspTask.getLaunchProperties();
		  }
	  }
     
  }
  /**
   * Subclasses must set this before performPreProcessing or reset runs; both use it directly.
   */
  protected AbstractWizardPageSet staticSteps = null;
  
  /* (non-Javadoc)
   * @see com.ibm.usmi.console.widgets.wizard.UsmcAbstractWizardStateMachine#performPreProcessing(java.lang.String)
   */
  protected void performPreProcessing(String actionName)
  {
    Logger.entering();
    
    // If the user is on the substeps home page, the steps are rebuilt
    IWizardPage curStep=m_stepsModel.getStep(getCurrentStep());
    // Steps are rebuilt only from the substeps home page. The model is cleared first so the static
    // steps are not added twice.
    if(curStep.equals(m_stepsModel.getSubstepsHome())) {
    	m_stepsModel.reset();
        // Rebuild the wizard steps for this task
        m_stepsModel.addSteps(staticSteps);
    }
    Logger.exiting();
  }
  
  /**
   * Adds the static steps again and resets each of their pages.
   */
  protected void reset()
  {
    // Unlike performPreProcessing, this does not clear the model before adding the steps.
    m_stepsModel.addSteps(staticSteps);
    
    // Loop through the pages and call reset on each page
    List <IPage> pages = staticSteps.getPages();
    for (int i = 0; i < pages.size(); i++) {
      IPage page = pages.get(i);
      page.reset();
    }  
  }
  
  
  /**
   * Closes the portlet when the user confirms.
   */
  protected String yesAction()
  {
	  TaskActivator.closePortlet();
	  return null;
  }

  
  @Override
  public String cancelAction()
  {
	/*
	* Resets the Wizard and clears any displayed messages
	*/
	resetWizard();
	// Messages are cleared after the wizard reset so nothing from the cancelled run stays visible.
	// The base cancel runs last, and its result is replaced by "".
	MessageBoxBean msgBoxBean = ErrorMessageHelper.getMessagingBean(FacesContext.getCurrentInstance());
	if(msgBoxBean != null){
		msgBoxBean.getMessages().clear();
	}
    super.cancelAction();
    return "";
  }
  public String finishAction(){
		Logger.entering();
		IWizardPage curStep = m_stepsModel.getStep(m_currentStep);
		// A null status is treated as allowing completion. Returning null when completion is
		// blocked keeps the user on the current step.
		PageStatus status = curStep.validate(true);
		if (status != null && !status.isAllowCompletion())
		{	return null; }	

		try {
		  doFinishAction();
		} catch(MessageException e) {
			Logger.throwing(e);
			// On failure, finish() is not called and the wizard stays open with the message. A
			// MessageException with a null message shows nothing.
			displayMessage(e.getMessage());
			// Diagnosis is best effort. Any exception it throws is discarded so the user still
			// gets the original message and the "" return.
			try {
				// Log the error locally through the server ensemble manager
				ServerEnsembleManager sem = Activator.getEMServerService();
				DataObject dataObject = Activator.getDataObject();
				if(sem != null) {
					sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger()); 
				}
			} catch(Exception e2) {	
			} 
			
			return "";
		}
		finish();
		Logger.exiting();
		return "";
	}
	
	
  /**
   * Used to launch the finish action for the wizard. A MessageException thrown
   * here is caught and displayed by finishAction.
   */
  protected abstract void doFinishAction() throws MessageException;
  
  /**
   * This method displays the specified error message string
   * in the message box of the current session.
   * @param msg - the message to be displayed
   */
  protected void displayMessage(String msg)
  {
    // The session is obtained, and created if absent, even when msg is null and nothing is shown.
    PortletSession session = (PortletSession) FacesContext.getCurrentInstance().getExternalContext().getSession(true);
    if(msg != null) {
      ErrorMessageHelper.displayMessage(session, msg);
    }
  }
  
  /**
   * Close the wizard page
   */
  public static void close()
  {
    // Does nothing when there is no thread context or no navigation GUI service in it.
    IThreadContext threadCtxt = ThreadContextService.getCurrent();
    if (threadCtxt != null) 
    {
      INavGuiService gui = (INavGuiService)threadCtxt.getAttribute(INavGuiService.class.getName());
      if (gui != null)
      {
        gui.closePage();
      }
    }
  }
  
  /**
   * Gets the current PortletRequest object for this task.
   * @return the PortletRequest
   */
  public PortletRequest getRequest()
  {
    // Assumes a console thread context is current; otherwise this throws a NullPointerException.
    ConsoleThreadContext ctxt    = ConsoleThreadContext.getCurrent();
    PortletRequest   request = ctxt.getPortletRequest(); 
    return request;
  }
  
  /**
   * Retrieve properties passed in to this wizard by the launching task
   * @return properties previously passed in when task was launched
   */
  public List<Property> getProperties() {
    return properties;
  }
}
