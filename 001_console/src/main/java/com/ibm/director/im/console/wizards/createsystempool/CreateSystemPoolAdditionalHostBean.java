/*
 * Backs the additional-hosts page of the create-system-pool wizard. On each entry to the page it
 * chooses between a text message, shown when there are no additional hosts, and a context chooser,
 * and stores that choice on the managed-bean instance. The selection getter reads the chooser's
 * current value from the component tree when the chooser is shown. The selection becomes
 * manageable elements by collecting each node's unique id as a Long and fetching them all in one
 * call to the element service. A Learn More handler opens a fixed help topic through the navigator
 * GUI service.
 */
package com.ibm.director.im.console.wizards.createsystempool;

import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.SystemPoolWizardUtility;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.widgets.UIContextChooser;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class CreateSystemPoolAdditionalHostBean extends CommonWizardPageBean
{
	public static final String PAGE_NAME = "com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolAdditionalHostBean";
	/**
	 * Stays null when the chooser task id is not registered.
	 */
	private INavTask m_task = null;
	private List<INavNode> m_selection = null;
	private List<IManageableElement> m_targets = null;
	/**
	 * CONTEXTCHOOSER and TEXTMESSAGE are the two values m_currentChoice is set to by getChoice.
	 */
	public static final String CONTEXTCHOOSER = "CONTEXTCHOOSER";
	public static final String TEXTMESSAGE = "TEXTMESSAGE";
	/**
	 * Kept per instance of this bean, so each user's wizard holds its own value.
	 * It starts as TEXTMESSAGE.
	 */
	public String m_currentChoice = TEXTMESSAGE;
	private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.createsystempool.AdditionalHosts";


	public CreateSystemPoolAdditionalHostBean()
	{
		// set the task used by the additional host chooser
        ITaskService taskService = UsmiService.Task;
        // The lookup is by fixed task id; a null result leaves m_task unset rather than failing
        // construction.
        ITask task = taskService.getByTaskID("com.ibm.director.im.console.tasks.CSPWizardAdditionalHostChooserTask");
        if(task != null)
        {
              m_task = new UsmiTask(task);
        }
	}

	public static CreateSystemPoolAdditionalHostBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();

        return (CreateSystemPoolAdditionalHostBean) fc.getApplication().createValueBinding("#{createSystemPoolAdditionalHostBean}").getValue(fc);
    }
	
	@Override
	public String getPageName() {
		return PAGE_NAME;
	}

	public boolean isContextchooserEnabled()
	{
		// With m_currentChoice holding one of the two constants, exactly one of these two
		// predicates is true.
		return m_currentChoice.equals(CONTEXTCHOOSER);
	}
	
	public boolean isTextEnabled()
	{
		return m_currentChoice.equals(TEXTMESSAGE);
	}

	public static String getCurrentChoice()
	{
		// Reads from the managed-bean instance resolved through Faces, which may differ from the
		// instance this is called on.
		return getInstance().m_currentChoice;
	}
	
	// Shows the text message when there are no additional hosts,
	// otherwise the context chooser.
	public static void getChoice(){
		if(SystemPoolWizardUtility.noAdditionalHosts() == true){
			setCurrentChoice(TEXTMESSAGE);
		} else {
			setCurrentChoice(CONTEXTCHOOSER);
		}
	}
	
	/**
	 * Any string is accepted; a value other than the two constants makes both predicates false,
	 * and getSelection then treats it like the chooser case.
	 */
	public static void setCurrentChoice(String item)
	{
		getInstance().m_currentChoice = item;
	}

	public String getWizardDescription()
	{
		return ImageConsoleStringFetcher.getString(
				"CREATE_ENSEMBLE_ADDITIONAL_HOSTS_PANEL_DESCRIPTION",
				ImageLocale.current());
	}

	public String getWizardTOCTitle()
	{
		return ImageConsoleStringFetcher.getString(
				"CREATE_ENSEMBLE_ADDITIONAL_HOSTS_PANEL_TITLE",
				ImageLocale.current());
	}

	public String getWizardTitle()
	{
		return ImageConsoleStringFetcher.getString(
				"CREATE_ENSEMBLE_ADDITIONAL_HOSTS_PANEL_TITLE",
				ImageLocale.current());
	}
	
	public void setTask(INavTask task)
	{
		m_task = task;
	}
	
	public INavTask getTask()
	{
		return m_task;
	}

	public List<INavNode> getSelection() {
		
		 // repopulate only when the selection is empty or this is not the first call
		 if(m_selection == null || m_selection.isEmpty() || !CreateSystemPoolSharedStorageBean.getInstance().firstCall)
		 { 
			 if(getCurrentChoice().equals(TEXTMESSAGE)){
				 // In text-message mode the selection is cleared, which also makes
				 // getSelectedElements keep its previous targets.
				 m_selection = null;
			 } else {
				 UIContextChooser contextChooser = 
					(com.ibm.usmi.console.widgets.UIContextChooser)JSFUtils.findComponentInRoot("additionalhostensemble_systemChooser");
				 // If no component with this id exists in the view, contextChooser is null and
				 // this line throws NullPointerException; the cast of the selected value is
				 // unchecked.
				 m_selection = (List<INavNode>) contextChooser.getSelectedValue();
			 }
		 }
		
		return m_selection;
	}

	public void setSelection(List<INavNode> chooserSelections) {
		m_selection = chooserSelections;
	}

	 public List<IManageableElement> getSelectedElements()
	 {
		 // Targets are recomputed only for a non-null selection; otherwise the last computed list
		 // is returned, or null if none was ever computed.
		 if (m_selection!=null) {
			 m_targets =  extractTargets(m_selection);
		 }
	     return m_targets;
	}
	
	private static List<IManageableElement> extractTargets(List<INavNode> chooserSelections)
	{
		List<Long> oids = new ArrayList<Long>();
		if (chooserSelections != null)
		{
			for (INavNode node : chooserSelections)
			{
				// For example, nodes with unique ids 12 and 40 give [12, 40], which the next step
				// fetches in a single getByID call.
				oids.add(Long.valueOf(node.getNodeId().getUniqueId()));
			}
		}

		if (!oids.isEmpty())
		{
			return Activator.getManageableElementService().getByID(oids);
		}

		// A null or empty selection returns a fresh empty list without calling the element
		// service.
		return new ArrayList<IManageableElement>();
	}

	@Override
	public boolean isHidden()
	{
		return false;
	}

	public void performPostProcessing() {
		
	}
	
	public void performPreProcessing(){
		getChoice();
	}

	public void reset(){		
	}

	public PageStatus validate(boolean forward)
	{
		// Refreshes the stored selection before leaving the page; the page reports VALID in either
		// direction, even with nothing selected.
		m_selection = getSelection();
		return PageStatus.VALID;
	}
	
	/**
	 * Returns the client id of the javascript container, on which the
	 * learn more link handler script is included.
	 * @return the helplinkTargetAction
	 */
	public String getHelpLinkTargetAction() {
	    return UIUsmcForm.getJavaScriptContainerClientId();
	}
	
	/**
	 * This action handler launches the help for the Learn More link
	 * @param e
	 * @throws AbortProcessingException
	 */
	public void learnMoreLinkHandler(ActionEvent e) throws  AbortProcessingException{
		//launch help
		INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
	    
	   //Retrieve gui service from thread context
	    INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
	    // The help topic is looked up by the fixed LEARN_MORE_HELP_ID and launched through the GUI
	    // service taken from the current thread context.
	    guiService.launchHelp(helpId);
	}
}
