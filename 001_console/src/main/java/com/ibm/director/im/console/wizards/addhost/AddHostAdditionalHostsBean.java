package com.ibm.director.im.console.wizards.addhost;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tasks.AddHostContextChooserTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
import com.ibm.director.im.console.utils.UpdateSystemPoolConstants;
import com.ibm.director.im.console.wizards.CommonWizardPageBean;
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

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" +
        "US Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n\n\n")
public class AddHostAdditionalHostsBean  extends CommonWizardPageBean
{
    public static final String   PAGE_NAME          = "com.ibm.director.im.console.wizards.addhost.AddHostAdditionalHostsBean";
    
    private INavTask             m_task             = null;

    private List<INavNode> 		 m_selection        = null;
    
    private   List<IManageableElement> m_targets    = null;
    
    private boolean              m_selectionRequired  = true;
    
    //used for retrieving the host name
    private static final String PROPID_DISPLAYNAME	= "DisplayName";   
    public static final String  CONTEXTCHOOSER = "CONTEXTCHOOSER";
    public static final String  TEXTMESSAGE    = "TEXTMESSAGE";
    
    //the flag of whether to display the contextchooser panel or text message panel
    public String m_currentChoice = TEXTMESSAGE;	
	
    private static final String LEARN_MORE_HELP_ID = "com.ibm.director.im.console.wizards.createsystempool.AdditionalHosts";
    /**
     * Each bean has its own task bean. It supplies the host discovery criteria and the
     * initial-host flag used for the description.
     */
    private AddHostContextChooserTask taskBean = new AddHostContextChooserTask();

    /**
     * Public constructor required by the framework
     */
    public AddHostAdditionalHostsBean()
    {
        ITaskService taskService = UsmiService.Task;
        
        // The task is looked up by this class name. If it is not registered, m_task stays null and
        // the problem is only logged.
        ITask task = taskService.getByTaskID(AddHostContextChooserTask.class.getName());
        if ( task != null ) {
        	m_task = new UsmiTask( task );
        }
        else {
            Logger.severe( "task id not found: " + AddHostContextChooserTask.class.getName() );
        }
    }
    
    /**
     * Singleton retriever
     * @return wizard bean
     */
    public static AddHostAdditionalHostsBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        return  (AddHostAdditionalHostsBean) fc.getApplication().createValueBinding("#{addHostAdditionalHostsBean}").getValue(fc);
    }

    /**
     * Accessor
     * @param task the task to set
     */
    public void setTask(INavTask task)
    {
        m_task = task;
    }
    
    /**
     * Accessor
     * @return the task
     */
    public INavTask getTask()
    {
        return m_task;
    }
    
    /**
     * Accessor
     * @return the selected chooser items
     */
    public List<INavNode> getSelection()
    {
        return m_selection;
    }
    
    /**
     * Accessor
     * @param chooserSelections the chooser selections to set
     */
    public void setSelection(List<INavNode> chooserSelections)
    {
    	m_selection = chooserSelections;
    }
    
    /**
     * Accessor
     * @return list of elements selected in the chooser or null if no selection was made yet
     */
    public List<IManageableElement> getSelectedElements()
    {
        if(m_selection!=null)
        {
        	// The targets are recomputed on every call while a selection exists, and each call
        	// queries the manageable element service. With a null selection, the previous result
        	// is returned, which is null if no selection was ever made.
        	m_targets = extractTargets(m_selection);
        }
        
        return m_targets;
    }
    
    /**
     * Mutator for boolean to indicate if selection in chooser is required for validation.
     * @param selectionRequired  the selectionRequired flag
     */
    public void setSelectionRequired( boolean selectionRequired )
    {
    	m_selectionRequired = selectionRequired;
    }
    
    /**
     * Helper to extract list of selected IManageableElements from list of INavNode object 
	 * gathered by the chooser.
     * @param chooserSelections the chooser selections from which to extract targets
     * @return list of elements gathered by the chooser.
     */
    private static List<IManageableElement> extractTargets(List<INavNode> chooserSelections)
    {
    	List<Long> oids = new ArrayList<Long>();
    	
    	if ( chooserSelections != null )
    	{
            for ( INavNode node : chooserSelections ) {
            	// Each selected node's unique id becomes a Long object id for the batch lookup.
            	oids.add(Long.valueOf(node.getNodeId().getUniqueId()));
            }
    	}    
    	// An empty selection skips the service call and returns a new empty list, never null.
    	if ( !(oids.isEmpty()) ) {
    		return Activator.getManageableElementService().getByID(oids);
    	}
    	else {  
            return new ArrayList<IManageableElement>();
    	}
    }

    
    
    /*
     *          Hooks
     */
    /**
     * @see com.ibm.usmi.console.faces.model.IPageBean#validate(boolean)
     */
    public PageStatus validate(boolean displayMessages)
    {
    	Logger.entering();
        PageStatus status = PageStatus.VALID;
        // A null selection is always an error, and its message is shown even under JUnit. An empty
        // selection is an error only when selection is required.
        if(m_selection== null)
        {
            status = PageStatus.ERROR;
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), 
                    ImageConsoleStringFetcher.getString("SELECT_HOST_ERROR_MESSAGE", ImageLocale.current()));            
        }
        //selection required but nothing selected. If we are in junit don't display a message
        else if ( m_selectionRequired && m_selection.isEmpty() ) {
            status = PageStatus.ERROR;
            if(!UpdateSystemPoolConstants.isJUNIT()){
                displayTMSMessage("SELECT_HOST_ERROR_MESSAGE");                
            }
        }
        
        // an empty selection that is not required is valid, pass thru
        Logger.exiting();
        return status;
    }
    
    /**
     * @see com.ibm.usmi.console.faces.model.IPageBean#getWizardDescription()
     */
    public String getWizardDescription()
    {
        // The description changes depending on whether an initial host already exists.
        if(taskBean.isInitialHostExist()){
            return ImageConsoleStringFetcher.getString("ADD_HOST_SELECT_HOSTS_PANEL_DESCRIPTION", ImageLocale.current());
        }else{
            return ImageConsoleStringFetcher.getString("CREATE_ENSEMBLE_INITIAL_HOSTS_PANEL_DESCRIPTION", ImageLocale.current());
        }
    }

  /**
    * @see com.ibm.usmi.console.faces.model.IPageBean#getWizardTOCTitle()
    */
   public String getWizardTOCTitle()
   {
        return ImageConsoleStringFetcher.getString("ADD_HOST_SELECT_HOSTS_PANEL_TITLE", ImageLocale.current());
   }

    /**
     * @see com.ibm.usmi.console.faces.model.IPageBean#getWizardTitle()
     */
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("ADD_HOST_SELECT_HOSTS_PANEL_TITLE", ImageLocale.current());
    }
    
    /**
     * Inherited from CommonWizardPageBean
     * @see CommonWizardPageBean#getPageName()
     */
    public String getPageName()
    {
        return PAGE_NAME;
    }
    
    /**
     * Inherited from CommonWizardPageBean
     * @see com.ibm.usmi.console.faces.model.IPageBean#isHidden()
     */
    public boolean isHidden()
    {
        return false;
    }
    
    /**
     * Returns the flag of whether to display the contextchooser panel or not
     * @return true if the panel is the contextchooser panel
     */  
    public boolean isContextchooserEnabled()
    {
    	// The comparison uses string content. Any value other than the two constants makes both
    	// this method and isTextEnabled return false.
    	return m_currentChoice.equals(CONTEXTCHOOSER);
    }

    /**
     * Returns the flag of whether to display the text message panel or not
     * @return true if the panel is the text message panel
     */  
    public boolean isTextEnabled()
    {
        return m_currentChoice.equals(TEXTMESSAGE);
    }

    /**
     * Returns which panel is currently displayed
     * @return CONTEXTCHOOSER or TEXTMESSAGE
     */  
    public static String getCurrentChoice()
    {
        return getInstance().m_currentChoice;
    }

    /**
     * Sets the flag for displaying which panel
     * @param item the panel to display
     */  
    public static void setCurrentChoice(String item)
    {
        // The choice is kept in the current user's bean, so each wizard holds its own.
        getInstance().m_currentChoice = item;
    }

    /**
     * Identifies whether to display the text-based panel or the context chooser
     * based on whether any hosts are available
     */  
    public void getChoice()
    {
        // Despite its name this method returns nothing. It queries the resource manager and sets
        // this user's panel choice: the chooser if any host exists, otherwise the text message.
        if(isHost())
        {
            setCurrentChoice(CONTEXTCHOOSER); 
        }
        else
        {
            setCurrentChoice(TEXTMESSAGE);
        }
    }
    
    /**
     * Verifies if any hosts are available for the SystemPool.
     * 
     * Uses the discovery criteria of the context chooser task to
     * look up the available hosts through DCM.
     * @return true if any host is available, false otherwise.
     */    
    public boolean isHost()
    {
        Logger.entering();
        
        // get the discovery criteria from the task
        ResourceListCriteria rlc = taskBean.getCriteria();
		ResourceInstance[] riArray = null;
		// With no criteria, no lookup is made and the result is treated as no hosts available.
		if(rlc != null){
            //Make the call to get all the available hosts filtered 
            riArray = ResourceManager.getResources(rlc);                
		}
        Logger.debug("Obtaining any hosts available for SystemPool");

        if (riArray != null && riArray.length > 0)
        {
            // This loop only logs the host names. The true result depends on the array being
            // non-empty, not on the names.
            for (int i = 0; i < riArray.length; i++)
            {
                String hostName = riArray[i].getProperty(PROPID_DISPLAYNAME).getValue();
                Logger.debug("Available host #" + (i+1) + ": " + hostName);
            }
            Logger.exiting();
            return true;
        }
        else
        {
            Logger.debug("No hosts for SystemPool found");
            Logger.exiting();
            return false;
        }
    }

    /**
     * Inherited from CommonWizardPageBean
     * @see CommonWizardPageBean#performPostProcessing()
     */
    public void performPostProcessing()
    {
    }
    
    /**
     * Inherited from CommonWizardPageBean
     * @see CommonWizardPageBean#performPreProcessing()
     */
    public void performPreProcessing()
    {
            // The choice is recomputed each time the page is entered, so the panel reflects the
            // hosts available at that moment.
            getChoice();
    }
    
    /**
     * Inherited from CommonWizardPageBean
     * @see CommonWizardPageBean#reset()
     */
    public void reset()
    {
    }
    
    /**
     * @return the target on which this help link is to be honored
     */
    public String getHelpLinkTargetAction()
    {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }
    
    /**
     * Open the Img help topic.
     * @param e the ActionEvent that may be raised in some implementation
     */
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
    {
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
        INavGuiService guiService = 
            (INavGuiService) ThreadContextService.getCurrent().getAttribute( INavGuiService.class.getName() );
        guiService.launchHelp(helpId);
    }

}
