/*
 * Backs the virtual-disk tab of a host-editing tabbed panel. It declares the page's parameters,
 * loads them from a capability, shows the disks in a selectable table and sends remove requests.
 * The base table bean owns the table parameter and row selection. loadDataFromCapabilityObject
 * records the create and remove button visibility, which later decides whether getAddTaskID and
 * getRemoveTaskID return a task ID. doRemove hides the dialog, sends capability 20 with this
 * page's settings, the storage page's pool table and a page marker, and then either flags or drops
 * the selected rows locally.
 */
package com.ibm.director.im.console.tabbedPanel.editHost;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.dialog.disks.CreateNewDiskDialogBean;
import com.ibm.director.im.console.tasks.EditHostDiskAddRowTask;
import com.ibm.director.im.console.tasks.EditHostDiskRemoveRowTask;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.ITabbedPanelPage;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;

import java.util.ArrayList;
import java.util.List;

import javax.faces.context.FacesContext;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class EditHostDiskPageBean extends GenericUITableBean implements
		ITabbedPanelPage{
	// Convenience data for this class.
	private static final String PAGE_NAME = "editHostDiskPageBean";
	/**
	 * BEAN_NAME matches PAGE_NAME, so BEAN_BINDING becomes "#{editHostDiskPageBean}", the EL
	 * expression getInstance resolves.
	 */
	private static final String BEAN_NAME = "editHostDiskPageBean";
	private static final String BEAN_BINDING = "#{" + BEAN_NAME + "}";

	/**
	 * COMPONENT names the table widget used for selection lookups and refreshes, and is the third
	 * item of getHomeParms.
	 */
	public static final String COMPONENT = "editHostDiskPageNavWidget";

	// Table parm ID
	private static final int TABLE_PARM = 23;
	/**
	 * Ids of the constant parameters whose visibility loadDataFromCapabilityObject reads to enable
	 * the create and remove buttons.
	 */
	private static final int ADD_BUTTON = 64;
	private static final int REMOVE_BUTTON = 65;
	
	private static final String ADD_TASK_ID = EditHostDiskAddRowTask.TASK_ID;
	private static final String REMOVE_TASK_ID = EditHostDiskRemoveRowTask.TASK_ID;
	/**
	 * Visibility starts as NOT_SUPPORTED, so getAddTaskID and getRemoveTaskID return null until a
	 * capability other than 10 has been loaded.
	 */
	private ParameterConstant m_addButtonParm = null;
	private Parameter.Visible m_addButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
	private ParameterConstant m_removeButtonParm = null;
	private Parameter.Visible m_removeButtonVisibility = Parameter.Visible.NOT_SUPPORTED;
	/**
	 * Gates validate: performPreProcessing sets it and a VALID result clears it.
	 */
	private boolean m_bValidate = true;

	@Override
	public String getPageName() {
		return PAGE_NAME;
	}

	@Override
    public void performPostProcessing() {  

    }

    @Override
    public void performPreProcessing() { 
    	// Re-arms validation for the next pass over the page.
    	m_bValidate = true;
    }

    @Override
    public PageStatus validate(boolean checkAll) {
        PageStatus status = PageStatus.VALID;
        // Once cleared, validate returns VALID without asking the base class, so later edits are
        // not rechecked until performPreProcessing runs again.
        if (m_bValidate) {
        	status = super.validate(checkAll);
        	if (status == PageStatus.VALID)
        		m_bValidate = false; // Don't validate again
        }
        return status;
    }
    
    /**
     * Reset the page.
     */
    public void reset() {
    	// Do nothing for now
    }
    

	// Return this page handled by the bean that is bound to the view through
	// the given EL binding
	public static EditHostDiskPageBean getInstance() {
		// Resolves the managed bean through the application's value binding, so it needs a current
		// FacesContext, that is, a call made inside a JSF request.
		FacesContext fc = FacesContext.getCurrentInstance();
		return (EditHostDiskPageBean) fc.getApplication().createValueBinding(
				BEAN_BINDING).getValue(fc);
	}
	
	@Override
    public ParameterList getKnownParameters(int action) {
        Logger.entering();
        ParameterList parmList = null;
        
        // Only action 6 yields a parameter list; every other action falls through to return null.
        if (action == 6)
        {
	        // The array size must equal the number of entries filled below, or the unfilled slots
	        // stay null.
	        Parameter[] parms = new Parameter[11];
	        // fill in parms...
	        parms[0] = new ParameterTable(TABLE_PARM, "Virtual_Disks", "Virtual Disks", 0L, 0L);
	        parms[1] = new ParameterConstant(ADD_BUTTON, "Create Button", "Create Button");
	        parms[2] = new ParameterConstant(REMOVE_BUTTON, "Remove Button", "Remove Button");
	        parms[3] = new ParameterText(248, "Selected Pool", "SelectedPool", 0L, 0L);
	        parms[4] = new ParameterText(25, "Disk Name", "DiskName", 0L, 0L);
	        parms[5] = new ParameterLong(26, "Disk Size", "DiskSize", 0L, 0L);
	        parms[6] = new ParameterSelectionList(249, "File Format", "FileFormat", 0L, 0L);
	        parms[7] = new ParameterSelectionList(280, "Logical Device Name", "LogicalDeviceName", 0L, 0L);
	        parms[8] = new ParameterSelectionList(281, "Virtual Bus Type", "VirtualBusType", 0L, 0L);
	        parms[9] = new ParameterSelectionList(290, "Emulation", "Emulation", 0L, 0L);
	        parms[10] = new ParameterConstant(356, "Disk Name Label", "DiskNameLabel");
        	
	        // The list is keyed by PAGE_NAME.
	        parmList = new ParameterList(PAGE_NAME, parms);
	        Logger.exiting(parmList);
	        return parmList;
        }
        
        return null;
    }
    
    public void loadDataFromCapabilityObject(Capability capability)
    {
    	// The base class loads first, so the table data is in place before the refresh or the
    	// button setup below.
    	super.loadDataFromCapabilityObject(capability);
        // For capability 10 only the table is refreshed
        if (capability.getId() == 10)                                                       
        	JSFUtils.refreshCollection(COMPONENT); 
        
        else {
        	// Casting assumes the parameters under ADD_BUTTON and REMOVE_BUTTON are
        	// ParameterConstant instances in this capability's known list.
        	ParameterList knownParms = capability.getKnownParameterList();

			// set up add button visibility
	        m_addButtonParm = (ParameterConstant)knownParms.getParameter(ADD_BUTTON);
	        m_addButtonVisibility = m_addButtonParm.getVisibility();
	        
			// set up remove button visibility
	        m_removeButtonParm = (ParameterConstant)knownParms.getParameter(REMOVE_BUTTON);
	        m_removeButtonVisibility = m_removeButtonParm.getVisibility();
	        
	        // load the create dialog bean
	        CreateNewDiskDialogBean bean = CreateNewDiskDialogBean.getInstance();
	        // The create-disk dialog is loaded from the same capability, with edit properties
	        // turned off.
	        bean.loadDataFromCapabilityObject(capability);		
	        bean.setEditProps(false);
        }
    }

    public boolean isLastSubstep()
    {
        return false;
    }
    
    public List<Parameter> getSettingsFromBean()
    {
        // Starts from the base class settings and appends the table parameter only once one has
        // been loaded.
        List<Parameter> parameters = super.getSettingsFromBean();
        
        // Add the table parameter
        if (m_tableParm != null) {
        	parameters.add(m_tableParm);
        }     
        
        return parameters;        
    }
    
	public String getIconImage() {
		return "";
	}

	public String getPropertiesDescription() {
		return "propDes";
	}

	public String getPropertiesTabTitle() {
		return ImageConsoleStringFetcher.getString("EditHostDiskPageBeanTOCTitle");
	}

	public String getPropertiesTitle() {
		return null;
	}

	public boolean isIconRendered() {
		return false;
	}

	/*******************************************************************************
     * Generic Table Bean Method Implementations 
     ******************************************************************************/
 	protected String getComponent() {
		return(COMPONENT);
 	}

	public String getHomeParms() {
		// Comma-joined home parameters, for example "<table
		// title>,editHostDiskPageBean,editHostDiskPageNavWidget".
		return getTableTitle() + "," + PAGE_NAME + "," + COMPONENT;
	}
	
	public String getTableTitle() {
		// Title of table at top
		return ImageConsoleStringFetcher.getString("EditHostDiskPageBeanTableTitle"); 
	}
	protected int getParameterId() {
		return TABLE_PARM;
	}
     
	public String getAddTaskID() {
		// Add button not supported
		if(m_addButtonVisibility == Parameter.Visible.NOT_SUPPORTED )
			return null;
		
		return ADD_TASK_ID;
	}

	public String getRemoveTaskID() {
		// Remove button not supported
		if(m_removeButtonVisibility == Parameter.Visible.NOT_SUPPORTED )
			return null;
		
		return REMOVE_TASK_ID;
	}
	/*******************************************************************************
	 * Table Row Remove Methods
	 ******************************************************************************/
	/**
	 * Hides the dialog and sends the remove request for the selected rows.
	 */
    public void doRemove()
    {
        Logger.entering();
        
        // Old error messages are cleared before the dialog closes and the request is sent.
        clearAllErrorMessages();
        
        INavGuiService guiService = null;
        // The navigator GUI service comes from the current thread's context under its interface
        // name.
        guiService = (INavGuiService) ThreadContextService.getCurrent().
                                              getAttribute(INavGuiService.class.getName());
        guiService.hideDialog();

        doRemoveCallToResourceFeature();
        
        Logger.exiting();  
    }
    
	private void doRemoveCallToResourceFeature() 
	{
    	// Send remove request back to resource feature
    	// First save off all the selected rows
		saveSelectedRows();
		
		// Get the list of modified parameters (if any)
        List<Parameter> parmVec = getSettingsFromBean();
        
        // Add the storage pool table parameter
    	ParameterTable poolTableParm =  EditHostStoragePageBean.getInstance().getTableParm();	        
        // The storage page's pool table is sent with this page's settings in one parameter list.
        parmVec.add(poolTableParm);
        
		// provide the page to be validated
    	ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
    	// Parameter 286 names the requesting page with the same id getPageToBeValidatedID returns.
    	pageToBeValidated.setValue("EDIT_HOST_DISKS_PAGE");
    	parmVec.add(pageToBeValidated);
    	ParameterList parmsList = new ParameterList(parmVec);

    	Capability removeCapability = new Capability(20, parmsList);
        getCapabilityViaContainer(removeCapability); 
		// If the tabbed panel handler reports an exception after launch, the local table is left
		// untouched.
		if(EditHostTabbedPanelHandler.getInstance().isExceptionThrownPostUILaunch() )
			return;
        // Rows carrying the removal flag are marked, otherwise they are removed from the table
		if(m_tableParm.getOptions().getNestedParameterLists()[0].getParameter(341) != null )
			// mark the selected rows as removed
			markSelectedRowsRemoved();
		else
        	// remove the selected rows from the table
        	removeSelectedRowsFromTable();       
    }
    public String getRemoveText() {
    	
    	// Builds the remove confirmation text. For example, two selected rows named a and b give
    	// "a", the separator, then "b", passed to RemoveDisksInstructionText; one row uses
    	// RemoveDiskInstructionText. With no selection the result is the empty string.
    	String removeText = "";
    	String nameList = "";
    	
		// Remove needs... need size of list, name of individual virtual disk(s).
		ParameterList selectedRows = JSFUtils.getSelectedNodes(COMPONENT);
		
		if(selectedRows != null ) {
			ParameterList[] rows =selectedRows.getNestedParameterLists();
			if(rows != null )
			{
				// Counts selected rows, not names found, so a row without parameter 25 still makes
				// the plural text apply.
				boolean multipleSelected = rows.length > 1;
				ParameterText nameParm = null;
				ParameterList row = null;
				
				for(int i=0; i<rows.length; i++)
				{
					row = rows[i];
					nameParm = (ParameterText)row.getParameter(25);

					if(nameParm != null)
					{
						// The first name starts the list without a leading separator.
						if("".equals(nameList))
							nameList = nameParm.getValue();
						else 
							nameList = nameList + ImageConsoleStringFetcher.getString("LIST_SEPARATOR") + nameParm.getValue();
					} 
				}
				
				if(multipleSelected)
					removeText = ImageConsoleStringFetcher.getString("RemoveDisksInstructionText", new String[] {nameList});
				else
					removeText = ImageConsoleStringFetcher.getString("RemoveDiskInstructionText", new String[] {nameList});
			}
		}
		
        return(removeText);
    }
    
    /*
     * Removes the selected rows from the local table, matching rows by their ID parameter (273).
     */
    protected void removeSelectedRowsFromTable()
    {
    	ParameterTable table = getTableParm();
    	
        // Get the current set of options
        ParameterList rowList = table.getOptions();
        ParameterList[] rows = null;
        if (rowList != null) {
            rows = rowList.getNestedParameterLists();
            // With one row or none, the table is cleared whatever is selected.
            if (rows.length <= 1) {
            	// only one row left, clear the table
                table.setOptions(null);
                table.setValues(null);
            } else {
            	// get the set of selected nodes
                ParameterList selectedNodes = JSFUtils.getSelectedNodes(COMPONENT);
                ParameterList[] selectedRows = selectedNodes.getNestedParameterLists();
                
                // collect the IDs of the selected rows
                List<String> selectedItemsToRemove = new ArrayList<String>();
                selectedItemsToRemove.clear();
                for(int j=0; j<selectedRows.length; j++) {
                	// Rows are matched by the text value of parameter 273. Any row whose id equals
                	// a selected id is dropped.
                	ParameterText idInSelectedRow = (ParameterText)selectedRows[j].getParameter(273);
                	selectedItemsToRemove.add(idInSelectedRow.getValue());
                }
                
                // For example, 5 rows with 2 selected give a 3-slot array for the rows that
                // survive.
                int newSize = rows.length - selectedRows.length;
                if (newSize == 0) {
                    table.setOptions(null);
                    table.setValues(null);
                } else {
                	// keep every row that was not selected
                    ParameterList[] newRows = new ParameterList[newSize];
                    int newRowIndex = 0;
                    for(int i=0; i<rows.length; i++) {
                    	ParameterText idInRow = (ParameterText)rows[i].getParameter(273);
                    	if(!selectedItemsToRemove.contains(idInRow.getValue())) {
                    		newRows[newRowIndex] = rows[i];
                    		newRowIndex++;
                    	}
                    }
                    // Options and values are both set to the surviving rows so the two stay in
                    // step.
                    table.setOptions(new ParameterList(newRows));
                    table.setValues(new ParameterList(newRows));
                }
            }
            // The refresh runs only when the table had options.
            JSFUtils.refreshCollection(COMPONENT);
        }
    }
    
    /*
     * Marks the removal flag (341) on each selected row instead of removing the row from the table.
     */
    protected void markSelectedRowsRemoved()
    {
    	ParameterTable table = getTableParm();
    	
        // Get the current set of options
        ParameterList rowList = table.getOptions();
        if (rowList != null) { 
        	// get the set of selected nodes
            ParameterList selectedNodes = JSFUtils.getSelectedNodes(COMPONENT);
            
            ParameterList[] selectedRows = selectedNodes.getNestedParameterLists();
            
            // loop through all selected rows, mark each as removed
            ParameterList selectedRow = null;
            ParameterBoolean removalFlag  = null;
            
            // Flags are set in place on the selected row objects. Selected rows without parameter
            // 341 are skipped.
            for(int j=0; j<selectedRows.length; j++) {
            	selectedRow = selectedRows[j];
            	removalFlag = (ParameterBoolean)selectedRow.getParameter(341);
            	if(removalFlag != null) {
            		removalFlag.setValue(true);
            	}
            }
            
            // Values are reset to the full option list, so flagged rows stay in the table instead
            // of being dropped.
            table.setValues(table.getOptions());
        }
        // The table is refreshed even when it had no options.
        JSFUtils.refreshCollection(COMPONENT);
    }
    

	/* (non-Javadoc)
	 * @see com.ibm.director.im.console.utils.GenericUITableBean#getPageToBeValidatedID()
	 */
	@Override
	protected String getPageToBeValidatedID() {
		return "EDIT_HOST_DISKS_PAGE";
	}

}
