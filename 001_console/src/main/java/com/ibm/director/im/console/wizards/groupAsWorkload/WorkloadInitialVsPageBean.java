package com.ibm.director.im.console.wizards.groupAsWorkload;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tasks.GroupAsWorkloadInitialVsTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;
import com.ibm.faces.component.html.HtmlPanelBox;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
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
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIContextChooser;
import com.ibm.usmi.console.widgets.UIUsmcForm;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

/**
 * Handles rendering for the Initial Virtual Server wizard page.
 */
@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n" +
"(C) Copyright Acme Systems Inc. 2009, 2011 All Rights Reserved.\n\n" +
"US Government Users Restricted Rights - Use, duplication or\n" +
"disclosure restricted by GSA ADP Schedule Contract with\n" +
"Acme Systems Inc.\n\n\n")
public class WorkloadInitialVsPageBean extends CommonWizardPageBean {

	public static final String PAGE_NAME = "workloadInitialVsPage";

	public static final String ICONTEXTCHOOSER = "ICONTEXTCHOOSER";
	public static final String ITEXTMESSAGE = "ITEXTMESSAGE";

	/**
	 * Held per instance of this bean, so each page keeps its own current choice.
	 * It starts as ITEXTMESSAGE, so the chooser counts as hidden until getChoice has run.
	 */
	public String m_currentChoice = ITEXTMESSAGE;

	private static final String PROPID_DISPLAYNAME = "DisplayName";

	private INavTask m_task = null;
	private List<INavNode> m_selection = null;

	/**
	 * Read only in validate. While true, an empty selection is an error as well as a null one.
	 */
	private boolean m_selectionRequired = true;

	private boolean m_isHidden = false;

	// The id of the context chooser, looked up via JSFUtils.findComponentInRoot.
	private static final String ID_CONTEXTCHOOSER = "workload_initialVs_contextChooser";

	private static final String LEARN_MORE_HELP_ID =
		"com.ibm.director.im.console.wizards.groupAsWorkload.InitialVirtualServer";

	/**
	 * Supplies the criteria that isInitialVs uses to query for available servers.
	 */
	private GroupAsWorkloadInitialVsTask taskBean = new GroupAsWorkloadInitialVsTask();
	/**
	 * Lets performPostProcessing skip the chooser rebuild the first time it runs.
	 */
	private boolean firstCall = true;

	// Constructor
	public WorkloadInitialVsPageBean() {

		// Obtain reference to the task
		ITaskService taskService = UsmiService.Task;
		// If no task is registered under this id, m_task stays null.
		ITask task =
			taskService.getByTaskID("com.ibm.director.im.console.tasks.GroupAsWorkloadInitialVsTask");
		if(task != null) {
			m_task = new UsmiTask(task);
		}
	}

	public void setTask(INavTask task) {m_task = task;}

	public INavTask getTask() {
		return m_task;
	}


   	public List<INavNode> getSelection() {
		// The chooser is read only while it is shown. Otherwise the last stored selection is
		// returned, which may be null or already cleared by performPreProcessing.
		if (isContextChooserShown ()) {
			UIContextChooser contextChooser = (UIContextChooser)JSFUtils.
					findComponentInRoot(ID_CONTEXTCHOOSER);
			m_selection = contextChooser.getSelectedValue();
		}
		return m_selection;
	}


	public void setSelection(List<INavNode> chooserSelections) {
		m_selection = chooserSelections;
	}


	/**
	 * The name of the selected initial virtual server if one has been selected.
	 *
	 * @return the VS name or an empty string
	 */
	public String getInitialVsName() {
		String initialVsName = "";
		// Only the first selected node is used. With no selection the result is the empty string,
		// not null.
		if((m_selection != null) && (!m_selection.isEmpty())) {
			INavNode node = m_selection.get(0);
			String selectedLabel = node.getContextChooserSelectedLabel();
			initialVsName = selectedLabel;
		}
		return initialVsName;
	}


	/**
	 * The names of the selected initial virtual servers.
	 *
	 * @return the VS names or null if none is selected
	 */
	public List<String> getInitialVsNames() {
		List<String> vsNames = null;
		if((m_selection != null) && (!m_selection.isEmpty())) {
			vsNames= new ArrayList<String>();
			for (int i=0;i < m_selection.size();i++) {
				INavNode node = m_selection.get(i);
				// Index i always equals the current size, so this appends and keeps the selection
				// order.
				vsNames.add(i, node.getContextChooserSelectedLabel());
			}
		}
		return vsNames;
	}

	/**
	 * Returns the CTR DB ID of the selected initial VS.
	 *
	 * @return the VS object ID or null if none is selected
	 */
	public Long getInitialVsOid() {
		Long initialVsOid = null;
		if((m_selection != null) && (!m_selection.isEmpty())) {
			INavNode node = m_selection.get(0);
			initialVsOid = Long.valueOf(node.getNodeId().getUniqueId());
		}
		return initialVsOid;
	}


	/**
	 * Returns the CTR DB IDs of the selected initial VSes.
	 *
	 * @return the VS object IDs or an empty array if none is selected
	 */
	public Long[] getInitialVsOids() {
		// Starts empty rather than null, so callers can iterate without a null check. With two
		// nodes selected the array has length 2, in selection order.
		Long[] initialVsOids = new Long[0];
		if((m_selection != null) && (!m_selection.isEmpty())) {
			initialVsOids = new Long[m_selection.size()];
			for (int i=0; i < m_selection.size();i++) {
				INavNode node = m_selection.get(i);
				initialVsOids[i] = Long.valueOf(node.getNodeId().getUniqueId());
			}
		}
		return initialVsOids;
	}


	/**
	 * Returns the wizard title for the table of contents.
	 *
	 * @return the TOC title
	 */
	public String getWizardTOCTitle() {
		// The isCheckBox1Checked flag of WorkloadCriteriaPageBean picks the SelectVs strings over
		// the InitialVs ones. The title and description getters below follow the same rule.
		if (WorkloadCriteriaPageBean.getInstance().isCheckBox1Checked()) {
			return ImageConsoleStringFetcher.
					getString("GroupAsWorkloadSelectVsTOCTitle");
		}
		else {
			return ImageConsoleStringFetcher.
					getString("GroupAsWorkloadInitialVsTOCTitle");
		}
	}

	/**
	 * Returns the wizard title for the top of the wizard.
	 *
	 * @return the wizard title.
	 */
	public String getWizardTitle() {

		if (WorkloadCriteriaPageBean.getInstance().isCheckBox1Checked()) {
			return ImageConsoleStringFetcher.
					getString("GroupAsWorkloadSelectVsTitle");
		}
		else {
			return ImageConsoleStringFetcher.
					getString("GroupAsWorkloadInitialVsTitle");
		}

	}

	/**
	 * Returns the wizard description.
	 *
	 * @return the description text.
	 */
	public String getWizardDescription() {
		if (WorkloadCriteriaPageBean.getInstance().isCheckBox1Checked()) {
			return ImageConsoleStringFetcher.
					getString("GroupAsWorkloadSelectVsDescription");
		}
		else {
			return ImageConsoleStringFetcher.
					getString("GroupAsWorkloadInitialVsDescription");
		}
	}

	/**
	 * Returns the page name for the initial virtual server page wizard.
	 *
	 * @return the page name
	 */
	@Override
	public String getPageName() {
		return PAGE_NAME;
	}

/**
	 * Is this page hidden?
	 *
	 * @return true to hide the page, false otherwise
	 */
	@Override
	public boolean isHidden() {
		return m_isHidden;
	}

	public void setHidden(boolean hidden) {
		m_isHidden = hidden;
	}

	/**
	 * Returns a reference to this bean using Faces utilities.
	 */
	public static WorkloadInitialVsPageBean getInstance() {

		FacesContext fc = FacesContext.getCurrentInstance();

		// Needs an active FacesContext. The string must match the name under which this bean is
		// registered.
		return (WorkloadInitialVsPageBean)fc.getApplication()
              .createValueBinding("#{workloadInitialVsBean}").getValue(fc);
	}

	/**
	 * Either the context chooser OR the text message will be shown on this
	 * page, depending on whether any initial virtual servers are available.
	 * If none are found the text message will be shown and the
	 * context chooser will not be shown.
	 *
	 */
	public void getChoice() {

		// Runs a resource query on every call, so this getter-named method has a side effect and a
		// cost. performPreProcessing calls it each time the page is shown.
		if (this.isInitialVs()) {
			setCurrentChoice(ICONTEXTCHOOSER);
		}
		else {
			setCurrentChoice(ITEXTMESSAGE);
		}
	}


	/**
	 * Identifies if the context chooser should be shown based on the contents
	 * of the directory.  If no initial VSes are found the message will be
	 * shown and the context chooser will not.
	 *
	 * @return true if it should be shown, false otherwise
	 */
	public boolean isContextChooserShown() {
		if (m_currentChoice.equals(ICONTEXTCHOOSER)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns true if a text message page is to be DISPLAYED. If this method
	 * returns true the context chooser will not be shown.
	 */
	public boolean isTextEnabled() {

		return m_currentChoice.equals(ITEXTMESSAGE);
	}

	/**
	 * Returns true if any initial virtual servers are available for the new
	 * workload, logging each one found.
	 */
	public boolean isInitialVs() {

		Logger.entering();

		// Perform the conditional check
       	ResourceListCriteria rlc = taskBean.getCriteria();
    	ResourceInstance[] riArray = null;

    	// A null criteria skips the query, and the method returns false.
    	if (rlc != null) {
    		riArray = ResourceManager.getResources(rlc);
    	}
    	if (riArray != null && riArray.length > 0) {
    		Logger.info("Obtaining any initial hosts available for new Workload");

    		for (int i=0; i<riArray.length; i++) {
    			ResourceInstance ri = riArray[i];

    			// Obtaining the display name property for this ResourceInstance
    			String hostName = ri.getProperty(PROPID_DISPLAYNAME).getValue();
    	    	// Numbering starts at 1 in the log, so the first host is logged as "#1".
    	    	Logger.info("Available initial host #" + (i+1) + ": " + hostName );
    		}

    		Logger.exiting();
    		return true;
    	}

    	Logger.info("No initial hosts for new Workload found");
    	Logger.exiting();

    	return false;
	}


	/**
	 * Sets the current choice to either the context chooser or the
	 * text message.
	 *
	 * @param item ICONTEXTCHOOSER or ITEXTMESSAGE
	 */
	private void setCurrentChoice(String item) {
		m_currentChoice = item;
	}


	/**
	 * Removes the additional VS system chooser and recreates it, except on
	 * the first call.
	 */
	@Override
	public void performPostProcessing() {
		// The first pass keeps the chooser the page already built. Every later pass tears down the
		// additional VS chooser and builds a new one, so it starts without the old component's
		// state.
		if (!firstCall) {  // do not recreate on the first call
			UIContextChooser contextChooser = (UIContextChooser)JSFUtils.findComponentInRoot
									    ("workload_additionalVs_systemChooser");

			try {
				// The old component is destroyed and removed before a new one with the same id is
				// added, so the layout never holds two children with that id.
				contextChooser.destroy(FacesContext.getCurrentInstance());

				HtmlPanelBox grid = (HtmlPanelBox)JSFUtils.findComponentInRoot
															("workload_additionalVs_chooserLayout");
				grid.getChildren().remove(contextChooser);

				UIContextChooser newContextChooser = new UIContextChooser();
				newContextChooser.setId("workload_additionalVs_systemChooser");
				// specify Director models to use.
				newContextChooser.setModelID("USMI");
				// setting component to multiple selection capability
				newContextChooser.setSelectionPolicy("multiple");
				// setting value expressions
				newContextChooser.setValueBinding("task", JSFUtils.getFacesContext().getApplication()
		                       				.createValueBinding("#{workloadAdditionalVsBean.task}"));
				// Both bindings point at workloadAdditionalVsBean, so the new chooser reads its
				// task from there and writes its selection there.
				newContextChooser.setValueBinding("value", JSFUtils.getFacesContext().getApplication()
		                       				.createValueBinding("#{workloadAdditionalVsBean.selection}"));

				grid.getChildren().add(newContextChooser);
			}
			catch (Exception e)
			{
				// On any failure the user sees a generic message, the exception is logged, and the
				// return leaves the layout as it was when the failure happened.
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
							  ImageConsoleStringFetcher.getString("UnexpectedErrorGotoErrorLog"));
				Logger.getLogger().logp(Level.SEVERE,this.getClass().getName(),"Error on page - Context chooser destry and recreate failed." ,
				    	   			"Exception thrown" ,e);
				// Diagnosis is best effort. Its own failures are swallowed so they cannot replace
				// the original error.
				try
				{
					ServerEnsembleManager sem = Activator.getEMServerService();
					DataObject dataObject = Activator.getDataObject();

					if (sem != null){
					    sem.diagnose(e, Level.SEVERE, null, null, null, dataObject, Logger.getLogger());
					}
				}
				catch (Exception e2){
				 	// ignore this error
				}
				return;
			}
		}
		firstCall = false;
	}

	/**
	 * Performs any processing which must occur each time the page is
	 * made visible.
	 */
	public void performPreProcessing() {

		// The selection is cleared each time the page is shown, so an earlier pick never carries
		// over. The chooser-or-message choice is then recomputed.
		if((m_selection != null)&&(!m_selection.isEmpty())) {
			m_selection.clear();
		}

		this.getChoice();
	}

	/**
	 Performs any backend processing needed to validate the current
	 * page in the wizard or notebook and returns the state of the
	 * page.  Valid indicates that errors are not present and the
	 * advance can be made, invalid indicates the advance can not
	 * be made.  Warning indicates that errors exist, but they are
	 * ok and the advance can be made anyway.
	 *
	 * @param isValidate 		If true, wizard pages are validated
	 * 				whereas you will ignore validation if it
	 * 				is false.  True should be the default.
	 *
	 * @return page status see description
	 */
	@Override
	public PageStatus validate(boolean isValidate) {
		PageStatus status = PageStatus.VALID;

		List<INavNode> current_selection = getSelection();
		// A null selection is an error whatever m_selectionRequired says. Null and empty lists
		// produce the same message.
		if (current_selection == null) {
			status = PageStatus.ERROR;
			ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(),
					ImageConsoleStringFetcher.getString("GROUPASWORKLOAD_WIZARD_VS_MUST_BE_SELECTED_ERROR", ImageLocale.current()));
		}
		else if (m_selectionRequired)
		{
			if (current_selection.isEmpty())
			{
				status = PageStatus.ERROR;
				String errorKey = "GROUPASWORKLOAD_WIZARD_VS_MUST_BE_SELECTED_ERROR";
				String msg = ImageConsoleStringFetcher.getString(errorKey, ImageLocale.current());
				ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
			}
		}
		return status;
	}

	/**
	 * Nothing to reset on this page.
	 */
	@Override
	public void reset() {

	}

	public String getMsgInitialVsText1() {
		return ImageConsoleStringFetcher.getString("GroupAsWorkloadInitialVsText1");
	}

	public String getMsgInitialVsText2() {
		return ImageConsoleStringFetcher.getString("GroupAsWorkloadInitialVsText2");
	}

	/**
	 * Returns the client ID of the hidden div component used by the portlet page by JS
	 * to submit the event to the server.
	 *
	 * @return the component client ID.
	 */
	public String getHelpLinkTargetAction() {
		return UIUsmcForm.getJavaScriptContainerClientId();
	}

	/**
	 * Handles the Learn More link by launching the help for this page.
	 *
	 */
	public void learnMoreLinkHandler(ActionEvent e)
								throws AbortProcessingException {
		INavHelpId helpId = NavHelpIdService.getInstance().
				getTaskHelpId(LEARN_MORE_HELP_ID);
		// The GUI service is taken from the current thread context, so this must run on a thread
		// where that attribute is set.
		INavGuiService guiService =
			(INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		guiService.launchHelp(helpId);
	}
}
