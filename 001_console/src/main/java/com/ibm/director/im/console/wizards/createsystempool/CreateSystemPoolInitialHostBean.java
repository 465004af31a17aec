/*
 * Backs the create-system-pool wizard page where the first host is chosen, either from a context
 * chooser or, when no host is available, by showing a text message instead. performPreProcessing
 * sets m_currentChoice from host availability, and isContextchooserEnabled and isTextEnabled let
 * the page render one of the two. getSelection reads the chosen nodes from the chooser component,
 * and getSelectedElements turns their IDs into manageable elements. validate accepts the page only
 * in chooser mode with a selection. The static helpers resolve the managed bean through a JSF
 * value binding, so they need a current FacesContext.
 */
package com.ibm.director.im.console.wizards.createsystempool;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.utils.SystemPoolWizardUtility;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.console.navigator.model.ext.UsmiService;
import com.ibm.usmi.console.navigator.model.ext.UsmiTask;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIContextChooser;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;
import com.ibm.vmcontrol.ui.activator.Activator;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		   "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
           "US Government Users Restricted Rights - Use, duplication or\n" +
           "disclosure restricted by GSA ADP Schedule Contract with\n" +
           "IBM Corp.\n\n\n")
public class CreateSystemPoolInitialHostBean extends CommonWizardPageBean {
    public static final String PAGE_NAME = "com.ibm.director.im.console.wizards.createsystempool.CreateSystemPoolInitialHostBean";
    /**
     * Stays null when the constructor's task lookup finds nothing.
     */
    private INavTask m_task = null;
    private List<INavNode>  m_selection = null;
    private List<IManageableElement> m_targets = null;
    /**
     * When false, an empty but non-null selection passes validateInput.
     */
    private boolean m_selectionRequired = true;
    public static final String ICONTEXTCHOOSER = "ICONTEXTCHOOSER";
    public static final String ITEXTMESSAGE = "ITEXTMESSAGE";
    /**
     * Starts in text-message mode, so validation fails until performPreProcessing switches it to
     * the chooser.
     */
    public String m_currentChoice = ITEXTMESSAGE;

    public CreateSystemPoolInitialHostBean() {
        ITaskService taskService = UsmiService.Task;
        // A missing task is only logged at SEVERE; no exception is thrown and construction
        // completes with m_task null.
        ITask task = taskService.getByTaskID("com.ibm.director.im.console.tasks.CSPWizardInitialHostChooserTask");
        if (task != null) {
            m_task = new UsmiTask(task);
        } else {
            Logger.getLogger().logp(Level.SEVERE, getClass().getName(), "<init>", "task id not found: " + "com.ibm.director.im.console.tasks.CSPWizardInitialHostChooserTask");
        }
    }

    public static CreateSystemPoolInitialHostBean getInstance() {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Looks up the managed bean named createSystemPoolInitialHostBean; outside a JSF request
        // fc is null and this throws NullPointerException.
        return (CreateSystemPoolInitialHostBean) fc.getApplication().createValueBinding("#{createSystemPoolInitialHostBean}").getValue(fc);
    }
    
    public boolean isContextchooserEnabled(){
		return m_currentChoice.equals(ICONTEXTCHOOSER);
	}
	
	public boolean isTextEnabled(){
		return m_currentChoice.equals(ITEXTMESSAGE);
	}
	
	public static String getCurrentChoice(){
		// The static choice accessors read and write the request's bean instance, not a static
		// field.
		return getInstance().m_currentChoice;
	}
	
	/**
	 * Despite the name, this sets this user's choice from current host availability;
	 * performPreProcessing calls it each time the page is entered.
	 */
	public static void getChoice(){
		// With no initial host the page stays in text mode, which validateInput always rejects.
		if(SystemPoolWizardUtility.noInitialHost()){
			setCurrentChoice(ITEXTMESSAGE);
		}else{
			setCurrentChoice(ICONTEXTCHOOSER);
		}
	}
	
	public static void setCurrentChoice(String item){
		getInstance().m_currentChoice = item;
	}

    public String getPageName() {
        return PAGE_NAME;
    }

    public String getWizardDescription() {
        return ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_INITIAL_HOSTS_PANEL_DESCRIPTION", ImageLocale.current());
    }

    public String getWizardTOCTitle() {
        return ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_INITIAL_HOSTS_PANEL_TITLE", ImageLocale.current());
    }

    public String getWizardTitle() {
        return ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_INITIAL_HOSTS_PANEL_TITLE", ImageLocale.current());
    }

    public void setTask(INavTask task) {
        m_task = task;
    }

    public INavTask getTask() {
        return m_task;
    }

    public List<INavNode> getSelection() {
        // Keeps a cached non-empty list only while the pooling-criteria bean's firstCall flag is
        // true; otherwise it re-reads the chooser component, which must exist in the current view.
        if (m_selection==null || m_selection.isEmpty() || !CreateSystemPoolPoolingCriteriaBean.getInstance().firstCall){
        	UIContextChooser contextChooser = (UIContextChooser) JSFUtils.findComponentInRoot("initialhostensemble_systemChooser");
        	m_selection = contextChooser.getSelectedValue();
        }
        return m_selection;
    }

    public void setSelection(final List<INavNode> chooserSelections) {
    	m_selection = chooserSelections;
    }

    public List<IManageableElement> getSelectedElements(){
    	if(m_selection != null){
    		// Rebuilds targets from the cached m_selection without calling getSelection; when
    		// m_selection is null the previous m_targets, possibly null, is returned.
    		m_targets = extractTargets(m_selection);
    	}
    	return m_targets;
    }
    
    public void setSelectionRequired(boolean selectionRequired){
    	m_selectionRequired = selectionRequired;
    }

    private static List<IManageableElement>  extractTargets(List<INavNode>  chooserSelections) {
    	List<Long> oids = new ArrayList<Long>();
    	
    	// picks up the selected element
    	if (chooserSelections != null) {    		
    	
	        for (INavNode node : chooserSelections) {
                oids.add ( Long.valueOf(node.getNodeId().getUniqueId()));
	        }
    	}
    	
    	// retrieve the manageable elements for the selected ids
    	if(!oids.isEmpty()){
    		// All IDs go to the service in one lookup; an empty selection returns a new empty list
    		// without calling the service.
    		return Activator.getManageableElementService().getByID(oids);
    	}else{
    		return new ArrayList<IManageableElement>();
    	}
    }
    
    public boolean validateInput(boolean displayMessages) {
    	// Text mode means no initial host can be chosen, so the page can never validate in that
    	// mode.
    	if(m_currentChoice.equals(ITEXTMESSAGE)){
    		return false;
    	}
    	
        List<INavNode> current_selection = getSelection();
        FacesContext fc = FacesContext.getCurrentInstance();
        if (current_selection==null) {
            ErrorMessageHelper.displayMessage(fc,
                    ImageConsoleStringFetcher.getString("SELECT_HOST_ERROR_MESSAGE"));
            return false;
        } else {
            // For example, with m_selectionRequired true an empty list shows the error and fails;
            // with it false the same list returns true.
            if (m_selectionRequired && current_selection.isEmpty()) {
                    ErrorMessageHelper.displayMessage(fc,
                            ImageConsoleStringFetcher.getString("SELECT_HOST_ERROR_MESSAGE",
                                    ImageLocale.current()));
                return false;
            }
        }
        return true;

    }

    public PageStatus validate(boolean displayMessages) {
        if (!validateInput(displayMessages)) {
            return PageStatus.ERROR;
        }
        return PageStatus.VALID;
    }
    
	public boolean isHidden() {
		return false;
	}
	
	@Override
	public void performPostProcessing() {
		// Clears the shared-storage page bean's state after this page is processed.
		CreateSystemPoolSharedStorageBean.getInstance().reset();
	}
	
	public void performPreProcessing() {
		// Re-evaluated on every entry, so a change in host availability is picked up.
		getChoice();
	}

	/**
	 * Does nothing, so the selection and choice survive a reset.
	 */
	@Override
	public void reset() {
		
	}
}
