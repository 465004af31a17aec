package com.ibm.director.im.console.wizards.groupAsWorkload;

import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.tasks.GroupAsWorkloadAdditionalVsTask;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.ImageLocale;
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
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class WorkloadAdditionalVsPageBean extends CommonWizardPageBean
{
    public static final String    PAGE_NAME = "workloadAdditionalVsPage";
    public static final String    ICONTEXTCHOOSER = "ICONTEXTCHOOSER";
	public static final String    ITEXTMESSAGE = "ITEXTMESSAGE";
	/**
	 * Starts as the text message until getChoice runs. Held per instance of this bean, so each
	 * user's page keeps its own choice.
	 */
	public String m_currentChoice = ITEXTMESSAGE;
	/**
	 * Property read from each found resource, used only to log host names.
	 */
	private static final String	PROPID_DISPLAYNAME	= "DisplayName";

    private INavTask         m_task;
    private List<INavNode>    m_selection;
    private boolean          m_selectionRequired;
    private boolean            m_isHidden;
	private GroupAsWorkloadAdditionalVsTask taskBean = new GroupAsWorkloadAdditionalVsTask();
    
    public WorkloadAdditionalVsPageBean()
    {
        m_task = null;
        m_selection = null;
        m_selectionRequired = false;
        m_isHidden = false;
        
        // Try to obtain the task associated with this wizard page.
        ITaskService taskService = UsmiService.Task;
        // When no task is registered under this id, m_task stays null and getTask returns null
        // until setTask is called.
        ITask task = taskService.getByTaskID("com.ibm.director.im.console.tasks.GroupAsWorkloadAdditionalVsTask");
        if(task != null)
            m_task = new UsmiTask(task);
        
    }
    
    /**
     * Set the task associated with this wizard page.
     * 
     * @param task
     * The task.
     */
    public void setTask(INavTask task)
    {
        m_task = task;
    }
    
    /**
     * Get the task associated with this wizard page.
     * @return
     * The task, or null if there is none selected.
     */
    public INavTask getTask()
    {
        return m_task;
    }
    
    /**
     * Get the current selection from the context-chooser.
     * @return
     * The current context-chooser selection, or null if nothing is selected.
     */
    public List<INavNode> getSelection()
    {
        return m_selection;
    }
    
    /**
     * Change the current selection.
     * 
     * @param chooserSelections
     * The list of nodes that should now be used as the selection.
     */
    public void setSelection(List<INavNode> chooserSelections)
    {
        m_selection = chooserSelections;
    }
    
    /**
     * Get the names of the Virtual Servers currently selected by the user.
     * 
     * @return
     * The names of the selected resources, or null if nothing is selected.
     */
    public List<String> getAdditionalVsNames()
    {
    	// m_selection will contain 1 or more node objects.  Grab the name from each one
    	// and store it in a list
    	if( m_selection == null || m_selection.isEmpty() ) 
    		return null;
    	else {
        	// No selection yields null here but an empty array from getAdditionalVsOids, so
        	// callers must handle both forms.
        	ArrayList<String> vsNames = new ArrayList<String>();
    		for ( int i = 0 ; i < m_selection.size() ; i++) 
    		{
    			INavNode node = m_selection.get(i);
    			// Names keep the selection order, so for the same selection, index i here matches
    			// index i in getAdditionalVsOids.
    			vsNames.add(i, node.getContextChooserSelectedLabel());

    		}
    		return vsNames;
    	}
    }
    
    /**
     * Get the OIDs of the currently selected Virtual Servers.
     * @return
     * An array of OIDs of the selected Virtual Servers.
     */
    public Long[] getAdditionalVsOids()
    {
    	
        // No selection gives an empty array rather than null.
        if( m_selection == null || m_selection.isEmpty() ) 
        	return new Long[0];
    	else {
    		Long[] VsOids = new Long[m_selection.size()];
    		for ( int i = 0 ; i < m_selection.size() ; i++)
    		{
    			INavNode node = m_selection.get(i);
    			VsOids[i] = Long.valueOf( node.getNodeId().getUniqueId());
    		}
    		return VsOids;
    	}
    }
    
    public String getWizardTOCTitle()
    {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadAdditionalVsTOCTitle");
    }
    
    public String getWizardTitle()
    {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadAdditionalVsTitle");
    }
    
    public String getWizardDescription()
    {
        return ImageConsoleStringFetcher.getString("GroupAsWorkloadAdditionalVsDescription");
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public String getPageName()
    {
        return PAGE_NAME;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isHidden()
    {
        return m_isHidden;
    }

    /**
     * Specify whether the page is hidden or not.
     * A hidden page is not displayed and does not appear in the table of contents.
     * 
     * @param hidden
     * true if hidden, or false if visible.
     */
    public void setHidden(boolean hidden)
    {
        m_isHidden = hidden;
    }
    
    /**
     * Look up the managed bean instance of this page.
     *
     * @return the page bean
     */
    public static WorkloadAdditionalVsPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Needs a current FacesContext, so call this only while a JSF request is being handled. It
        // returns the session's managed bean, not a new instance.
        return (WorkloadAdditionalVsPageBean) fc.getApplication().createValueBinding("#{workloadAdditionalVsBean}").getValue(fc);
    }
    
	 /**
	 * Determine which component should be displayed.  If there are additional virtual servers
	 * available, display the context chooser.  Otherwise, display the text
	 * indicating that no virtual servers are available
	 * 
	 */
	public void getChoice()
	{
		// isAdditionalVs runs a fresh resource query on every call, so the choice reflects the
		// resources as they are now.
		if ( isAdditionalVs() )
		{
			setCurrentChoice(ICONTEXTCHOOSER);
		}
		else
		{
			setCurrentChoice(ITEXTMESSAGE);
		}
	}
	
	/**
	 * Does the list of possible virtual servers contain any virtual servers?
	 * 
	 */
    public boolean isContextchooserEnabled() {
    	// True only after getChoice has found at least one resource. Exactly one of this and
    	// isTextEnabled is true at any time.
    	return m_currentChoice.equals(ICONTEXTCHOOSER);
    }
    
    /**
     * Does the list of possible virtual servers NOT contain any virtual servers?
     * 
     */
    public boolean isTextEnabled() {
    	return m_currentChoice.equals(ITEXTMESSAGE);
    }

    
    /**
     * Do any additional hosts exist for the new workload?
     * 
     * @return
     * boolean true if additional hosts exist; false otherwise
     * 
     */
    public boolean isAdditionalVs() 
    {
     	Logger.entering();
     	
     	// A null criteria skips the lookup entirely. riArray then stays null and the method
     	// returns false.
     	ResourceListCriteria rlc = taskBean.getCriteria();
     	ResourceInstance [] riArray = null;

     	if ( rlc != null )
     	{
             riArray = ResourceManager.getResources(rlc);
     	}
         
         Logger.info("Obtaining any additional hosts available for new Workload");

         // Log the available hosts
         if ( riArray != null && riArray.length > 0 ) 
     	{
             for ( int i = 0 ; i < riArray.length ; i++) {
                 String hostName = riArray[i].getProperty(PROPID_DISPLAYNAME).getValue();
                 // Hosts are numbered from 1 in the log, so the first entry reads "#1".
                 Logger.info("Available additional host #" + (i+1)+ ": " + hostName );

             }
            Logger.exiting();
            return true;
     	}
         else 
         {
             Logger.info("No additional hosts for new Workload found");
             Logger.exiting();
             return false;
         }
    }
    
	/**
	 * Set the current page component based on whether more virtual servers exist
	 * 
	 */
	private void setCurrentChoice(String item)
	{
		m_currentChoice = item;
	}


    @Override
    public void performPostProcessing() {
        //we don't need to do anything here
        
    }

    public void performPreProcessing() {
        // The component choice is recomputed each time the page is prepared, not only once.
        getChoice();
        
    }

    /**
     * {@inheritDoc}
     * <br>
     * This wizard page is invalid if a selection is required and no selection has been made.
     */
    @Override
    public PageStatus validate(boolean isValidate)
    {
        PageStatus status = PageStatus.VALID;

        // An error is raised only when a selection list exists, is empty, and a selection is
        // required. A null selection always passes.
        if( m_selection != null && m_selectionRequired && m_selection.isEmpty() )
        {
            status = PageStatus.ERROR;

            // Display an error message.
            String errorKey = "GROUPASWORKLOAD_WIZARD_VS_MUST_BE_SELECTED_ERROR";
            String msg = ImageConsoleStringFetcher.getString(errorKey, ImageLocale.current());
            ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), msg);
        }

        return status;
    }

    @Override
    public void reset()
    {
        // Nothing has to be done here.

    }

    /**
     * @return the text shown for the additional virtual servers page
     */
    public String getMsgAdditionalVsText1()
    {
    	return ImageConsoleStringFetcher.getString("GroupAsWorkloadAdditionalVsText1");
    }
    
    /**
     * Returns <tt>targetAction</tt> for Help link.
     *
     * @return Help link target action
     */
    public String getHelpLinkTargetAction() 
    {
        return UIUsmcForm.getJavaScriptContainerClientId();
    }
    
    //=========================================================//  
    //  LEARN MORE LINK SUPPORT                               //
    //=========================================================//  
   
    private static final String LEARN_MORE_HELP_ID = 
        "com.ibm.director.im.console.wizards.groupAsWorkload.AdditionalVirtualServers";
    
    /**
     * Launch the help for this page.
     */
    public void learnMoreLinkHandler(ActionEvent e) throws AbortProcessingException
    {
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(LEARN_MORE_HELP_ID);
        // The GUI service comes from the current thread's context, so this handler only works on a
        // request thread where that attribute is set.
        INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);
    }

}
