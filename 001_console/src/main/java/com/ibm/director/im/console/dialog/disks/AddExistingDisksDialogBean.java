package com.ibm.director.im.console.dialog.disks;

import com.ibm.director.im.console.tabbedPanel.addExistingDisks.AddExistingDisksTabsHandler;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.im.console.wizards.createVirtualServer.CreateVirtualServerDiskPageBean;
import com.ibm.director.im.console.wizards.deployimage.ImageDeployStorageConnectionPageBean;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.IPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.navigator.model.INavHelpId;
import com.ibm.usmi.console.navigator.model.NavHelpIdService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.event.AbortProcessingException;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

/**
 * Dialog bean for choosing existing disks. The disks come either from one table parameter, chosen
 * by the ISO-only checkbox, or, when that table is unusable, from the pages of
 * AddExistingDisksTabsHandler. The result is handed back to CreateVirtualServerDiskPageBean.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n")
public class AddExistingDisksDialogBean extends GenericUITableBean
{

	private static final String COMPONENT = "existingDisksNavWidget";
	private static final String BEAN_NAME = "addExistingDisksDialogBean";
	private static final String WHY_NO_EXISTING_DISKS_HELP_ID = "com.ibm.director.im.console.wizards.createVirtualServer.AddExistingDiskWhereIsMyDisk";
		
	private String targetAction = "";
	private boolean OKDisabled = false;
	private boolean containsTabs = false;
	private int numSelectedRowsFromAllTabs = 0;
	private ParameterBoolean showIsoOnlyParm = null;
	private ParameterTable isoTableParm;
	private ParameterTable overallTableParm;
	private boolean isoOnly = false;
	
	/**
	 * AddExistingDisksDialogBean constructor
	 */
	public AddExistingDisksDialogBean()
	{
		// The wizard's disk page bean must already be resolvable here, because the container type
		// is copied from it once, at construction.
		CreateVirtualServerDiskPageBean logicalParent = CreateVirtualServerDiskPageBean.getInstance();
		int containerType = logicalParent.getContainerType();
		setContainerType(containerType);
	}
	
	public static AddExistingDisksDialogBean getInstance() {
	    FacesContext fc = FacesContext.getCurrentInstance();
	    // BEAN_NAME must match the managed bean name, since the instance is resolved by evaluating
	    // "#{addExistingDisksDialogBean}".
	    return (AddExistingDisksDialogBean)fc.getApplication().
	          createValueBinding("#{" + BEAN_NAME + "}").getValue(fc);
	}
		
	@Override
	protected int getParameterId() {
		// Kept in step with the ids read in loadDataFromCapabilityObject: 287 selects isoTableParm
		// and 243 selects overallTableParm.
		return isoOnly ? 287 : 243;
	}
	
	@Override
	protected String getComponent()
	{
		return COMPONENT;
	}
		
	public boolean isContainsTabs()
	{
		return containsTabs;
	}
	
	@Override
	public String getPageName()
	{
		return BEAN_NAME;
	}	
	
	@Override
	public void reset()
	{
        // Resets whichever of the three parameters loadDataFromCapabilityObject found. A null one
        // is skipped.
        if (isoTableParm != null) isoTableParm.setValues(null);
        if (overallTableParm != null) overallTableParm.setValues(null);
        if (showIsoOnlyParm != null) showIsoOnlyParm.setValue(false);
	}

	@Override
	public PageStatus validate(boolean arg0)
	{
    	// This method is called AFTER save()
    	
		if (containsTabs )
		{
			// Relies on the count accumulated by save, which doOK calls before validate.
			if (numSelectedRowsFromAllTabs < 1)
			{
            	// Display an error message on the wizard panel since you have to 
            	// select a disk from at least one of the tabs
            	displayTMSMessage("SELECT_EXISTING_DISK_FROM_TAB");
            	return PageStatus.ERROR;	// prevent moving on 
			}
		}
        else if( m_tableParm != null )
        {   
        	// A missing or empty option list passes as VALID, so a selection is demanded only when
        	// there is something to select.
        	ParameterList options = m_tableParm.getOptions();
        	// Only care if the table was supported in the first place
        	
        	if( options != null && options.getSize() > 0)
        	{   // ie. at least one disk to choose from 
	        	Parameter[] selectedRow = JSFUtils.getSelectedNode(getComponent());
	        	if( selectedRow == null || selectedRow.length == 0 )
	        	{   
		        	// Display an error message on the wizard panel since you have to 
	            	// select at least one disk from the list
	            	displayTMSMessage("DATA_DISK_SELECT_EXISTING_DISK");
	            	return PageStatus.ERROR;	// prevent moving on 
	        	}
        	}
        }
		
		return PageStatus.VALID;
	}

	@Override
	public void loadDataFromCapabilityObject(Capability capability)
	{
		// The overall parameter list
		ParameterList knownParms = capability.getKnownParameterList();		
		
		// A missing id gives null. An id holding another parameter type throws ClassCastException.
		showIsoOnlyParm = (ParameterBoolean) knownParms.getParameter(288);
		overallTableParm = (ParameterTable) knownParms.getParameter(243);
		isoTableParm = (ParameterTable) knownParms.getParameter(287);
		
		// isoOnly keeps its current value when the checkbox parameter is absent or not supported.
		if ((showIsoOnlyParm != null) && (showIsoOnlyParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED))
		{
			isoOnly = showIsoOnlyParm.getValue();
		}
		
		if (isoOnly)
		{
			m_tableParm = isoTableParm;
		}
		else
		{
			m_tableParm = overallTableParm;
		}
		
		// Only the table picked by isoOnly is checked. If it is missing or unsupported, the tabs
		// are used even when the other table exists.
		if ( (m_tableParm == null) || (m_tableParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED))
		{
			// No usable single table, so the disks are spread over tabs
			containsTabs = true;
			
	    	AddExistingDisksTabsHandler tabsHandler = AddExistingDisksTabsHandler.getInstance();		

	    	// Iterate through all the tabs to load the tables that live on the common capability
	    	int totalNumRows = 0;	// total number of disk rows from all tabs
	    	// Every tab page loads from the same capability. A page with no table or no options
	    	// adds 0 rows.
	    	Iterator<IPage> pages = tabsHandler.getBeans().getPagesIter();
	    	while (pages.hasNext())
	    	{
	    		GenericUITableBean page = (GenericUITableBean) pages.next();
	    		
	    		// populate the page
	    		page.loadDataFromCapabilityObject(capability);
	    		
	    		// keep a record of how many total disk rows exist
	    		ParameterTable table = page.getTableParm();
	    		totalNumRows += (table != null && table.getOptions() != null) ? table.getOptions().getSize() : 0;
	    	}
	    	
	    	// Initially select the first tab that is visible (e.g. the iso tab may not have any disks or be supported)
    		pages = tabsHandler.getBeans().getPagesIter(); 
            while( pages.hasNext() )
            {
                IPage page = pages.next();
                if( page.isHidden() )
                {
                    // Do nothing but iterate
                }
                else
                {
                    tabsHandler.setCurrentTab(page.getPageName());
                    break;
                }
            }

	    	// If all the tables in each tab are empty then disable the OK button
    		// and tell the user
	    	if (totalNumRows == 0)
	    	{
	    		OKDisabled = true;
	    		displayTMSMessage("ALL_EXISTING_DISKS_TABLE_ARE_EMPTY");
	    	}
	    	else
	    	{
	    		OKDisabled = false;
	    	}
		}
		else
		{	   
			// A single table holds the existing disks
			containsTabs = false;
			
	       ParameterList rowOptions = m_tableParm.getOptions();
	       // A null rowOptions counts as no rows. Rows are counted from its nested parameter
	       // lists.
	       ParameterList[] rows = (rowOptions == null) ? null : rowOptions.getNestedParameterLists(); 
	       if (rows == null || rows.length == 0)
	       {
	           // Disable the button since there are no disks to select
	           OKDisabled = true;
	               
	           // Display an error message since there are no disks to select
	           String errorMsg = ImageConsoleStringFetcher.getString("DATA_DISK_NO_EXISTING_DISKS");
		       // Shown through FacesContext directly, whereas the tabs path uses
		       // displayTMSMessage.
		       ErrorMessageHelper.displayMessage(FacesContext.getCurrentInstance(), errorMsg);
	       }
	       else
	       {   // If we've got rows, then don't disable the button
		       OKDisabled=false;
	       }
		}

	}

	/**
	 * Save the data locally in the bean
	 */
	@Override
	public void save()
	{
		if (containsTabs)
		{
            // Each page saves its own selection. Its selected rows are added to
            // numSelectedRowsFromAllTabs, which validate then reads.
            numSelectedRowsFromAllTabs = 0;
            Iterator<IPage> pages = AddExistingDisksTabsHandler.getInstance().getBeans().getPagesIter();
            while (pages.hasNext())
            {
            	GenericUITableBean page = (GenericUITableBean) pages.next();
            	page.save();
            	
            	numSelectedRowsFromAllTabs += page.getNumberOfSelectedRows();
            }
		}
		else
		{
	        // Get selected nugget(s)
	        ParameterList rowParms = JSFUtils.getSelectedNodes(getComponent());
	        // Without a selection, the table keeps whatever values it already had.
	        if (rowParms != null)
	        {
	        	m_tableParm.setValues(rowParms);
	        }
	        if (showIsoOnlyParm != null)
	        {
	        	// Writes the checkbox state back so it travels with the settings.
	        	showIsoOnlyParm.setValue(isoOnly);
	        }
		}
	}
	
	/**
	 *  @return the recipe capabilities
	 */
	@Override
	public List<Parameter> getSettingsFromBean()
	{
		// doOK appends to the returned list. In tabs mode only the pages' settings are returned.
		// In single-table mode the order is the checkbox, the chosen table, then the other table
		// with whatever values it holds.
		Vector<Parameter> parameters = new Vector<Parameter>();

		if (containsTabs)
		{
            Iterator<IPage> pages = AddExistingDisksTabsHandler.getInstance().getBeans().getPagesIter();
            while (pages.hasNext())
            {
            	GenericUITableBean page = (GenericUITableBean) pages.next();
            	parameters.addAll(page.getSettingsFromBean());
            }
		}
		else
		{
			if (showIsoOnlyParm != null)
			{
				parameters.add(showIsoOnlyParm);
			}
			if (m_tableParm != null)
			{
				parameters.add(m_tableParm);
			}
			if (isoOnly)
			{
				if (overallTableParm != null)
				{
					parameters.add(overallTableParm);
				}
			}
			else
			{
				if (isoTableParm != null)
				{
					parameters.add(isoTableParm);
				}
			}
		}

		return parameters;
	}	
	
	/**
	 * OK button handler.
	 * @param e the action event
	 */
	 public void doOK(ActionEvent e)
	 {
		// Let the backing bean know its message box had been displayed previously.
		CreateVirtualServerDiskPageBean.getInstance().setMessageBoxRendered(true);
		
		// remove error messages from previous submits
		clearAllErrorMessages();
		
		// Save the user input
		save();
		
		// Validate the saved input
	    PageStatus status = validate(false);
	    // save must run before validate, because validate reads the state save records. When
	    // completion is not allowed, the dialog stays open with its error message.
	    if( status.isAllowCompletion() )
	    {
	    	// Add the disk table parm to the list
	    	List<Parameter> parmVec = getSettingsFromBean();
			// The wizard's disk table is sent along with the selected disks.
			parmVec.add(CreateVirtualServerDiskPageBean.getInstance().getDiskTable());

			// if present add the storage connection parms to the list
			if ( (getContainerType() == 3) &&
				 (!ImageDeployStorageConnectionPageBean.getInstance().isHidden()) )
			{
				parmVec.addAll( ImageDeployStorageConnectionPageBean.getInstance().getSettingsFromBean());
			}
			
			// Build the capability for the container's task
	        ParameterList parmsList = new ParameterList(parmVec);
	        String label = null;
	        String desc = null;
	        // Only container types 4 and 3 get a label and description. Any other type builds the
	        // capability with null ones.
	        if (getContainerType() == 4)
	        {
	        	label = "Edit Host";
	        	desc = "Edit Host task";
	        }
	        else if (getContainerType() == 3)
	        {
	        	label = "Create Virtual Server";
	        	desc = "Create Virtual Server task";
	        }
	        Capability capability = new Capability(10, label, desc, parmsList);
	        getCapabilityViaContainer(capability);

			// pass the result back to the wizard bean
			CreateVirtualServerDiskPageBean.getInstance().loadDataIntoList(capability);
			
		    // Requires a current thread context holding an INavGuiService. There is no null check
		    // here.
		    INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		    guiService.hideDialog();     
	    }	    
	 }
	 
	 /**
	  * Cancel button handler.
	  * @param e the action event
	  */
	 public void doCancel(ActionEvent e)
	 {
			// Let the backing bean know its message box had been displayed previously.
			CreateVirtualServerDiskPageBean.getInstance().setMessageBoxRendered(true);
			
            // remove error messages from previous submits
			clearAllErrorMessages();
			
		    INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
		    guiService.hideDialog();
	 }

	 /**
	  * sets the the action for submitting the form
	  * @param targetAction action target
	  */
	public void setTargetAction(String targetAction)
	{
		this.targetAction = targetAction;
	}
	
	/**
	 * @return the target action applied to the dialog form
	 */
	public String getTargetAction()
	{
		// An empty target defaults, on the next read, to the id of the dialog subcontainer's form
		// panel. Setting "" again restores that default.
		if( "".equals(targetAction) )
		{
		    UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
		    targetAction = formPanel.getId();
		}
		
		return targetAction;
	}	
	
    @Override
    public String getHomeParms(){
        // Three comma-separated fields: the localized AVAILABLE_DISKS label, the bean name and the
        // component id, e.g. "<label>,addExistingDisksDialogBean,existingDisksNavWidget". A comma
        // inside the label would add a field.
        return ImageConsoleStringFetcher.getString("AVAILABLE_DISKS") + "," + BEAN_NAME + "," + getComponent();
    }
    
    public boolean isOKDisabled() {
        return OKDisabled;
    }
    
    public boolean isISOOnly() {
    	return isoOnly;
    }
    
    public void setISOOnly(boolean iso) {
    	isoOnly = iso;
    }
    
    public boolean isISOCheckBoxRendered() {
    	// Same condition under which loadDataFromCapabilityObject reads isoOnly from the
    	// parameter.
    	return (showIsoOnlyParm != null) && 
    		   (showIsoOnlyParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED);
    }
    
	public void checkBoxValueChanged(ValueChangeEvent vce)
	{
		// Switches the single table and refreshes the widget. getParameterId follows the new
		// isoOnly, and containsTabs and OKDisabled follow the new table as on loading.
		isoOnly = (Boolean)vce.getNewValue();
		m_tableParm = isoOnly ? isoTableParm : overallTableParm;
		containsTabs = (m_tableParm == null) || (m_tableParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED);
		ParameterList rowOptions = containsTabs ? null : m_tableParm.getOptions();
		OKDisabled = !containsTabs && (rowOptions == null || rowOptions.getNestedParameterLists() == null || rowOptions.getNestedParameterLists().length == 0);
        JSFUtils.refreshCollection(getComponent());
	}	
	
	public boolean isNoDisksRendered() {
		return true;
	}
	
	public void whyNoDisksLinkHandler(ActionEvent e) throws AbortProcessingException {
		// bring up "why are no disks rendered" help
        INavHelpId helpId = NavHelpIdService.getInstance().getTaskHelpId(WHY_NO_EXISTING_DISKS_HELP_ID);
        INavGuiService guiService = (INavGuiService)ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName());
        guiService.launchHelp(helpId);
	}
	
	public String getHelpLinkTargetAction() {
		return UIUsmcForm.getJavaScriptContainerClientId();
	}

}
