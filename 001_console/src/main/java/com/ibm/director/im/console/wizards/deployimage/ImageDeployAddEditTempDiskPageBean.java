package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.context.FacesContext;

import pagecode.PageCodeBase;

@Copyright ("\n\nLicensed Materials - Property of IBM\n\n" 
         + "(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\n" 
         + "US Government Users Restricted Rights - Use, duplication or\n" 
         + "disclosure restricted by GSA ADP Schedule Contract with\n" 
         + "IBM Corp.\n\n\n") 

public class ImageDeployAddEditTempDiskPageBean extends ImageDeployAddEditDiskGeneralBean{
	
	/**
	 * Constructor
	 */
	public ImageDeployAddEditTempDiskPageBean(){
		// The page takes its container type from the temporary disk table bean, so both work with
		// the same kind of container.
		ImageDeployTempDiskBean logicalParent = ImageDeployTempDiskBean.getInstance();
		int containerType = logicalParent.getContainerType();
		setContainerType(containerType);
	}

	// Holds the virtual addresses of the rows currently selected. removeRowFromTable matches table
	// rows against these strings, so it must be rebuilt for every new selection.
	protected List<String> selectedItemsToRemove = new ArrayList<String>();
	
	// These IDs must match the component IDs on the page. validate looks up each control by ID,
	// and only a UIInput found under that ID gets marked invalid.
	private static final String VIRTUAL_ADDRESS_COMPONENT = "virtAddressInput";
	private static final String DISK_TYPE_COMPONENT = "diskTypeMenu";
	private static final String SIZE_COMPONENT = "sizeInput";
	private static final String READ_PASSWORD_COMPONENT = "passwordReadInput";
	private static final String WRITE_PASSWORD_COMPONENT = "passwordWriteInput";
	private static final String MULTIWRITE_PASSWORD_COMPONENT = "passwordMultiWriteInput";
	
	// Set by loadDataFromCapabilityObject. It decides whether getremoveText uses the plural or the
	// singular message.
	private boolean m_bMultiplesSelected = false;
	
	/**
	 * Utility to get the backing Java bean for this page
	 * @return The instance of the ManagedBean
	 */
	public static ImageDeployAddEditTempDiskPageBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the managed bean by its EL name, so the name here must match the bean's
        // registered name.
        return (ImageDeployAddEditTempDiskPageBean) fc.getApplication()
        		.createValueBinding("#{imageDeployAddEditTempDiskPageBean}").getValue(fc);
	}
	/**
	 * Returns the text for the remove stage.  This applies accordingly depending on if there was only one disk selected
	 * for removal or multiple selected.  
	 */
	public String getremoveText(){
		String formattedText = "";
		
		String removeText = "";
		// Loads the capability first so the flag and m_virtAddressInput reflect the current
		// selection before the message is built.
		if (!m_capabilitiesLoaded)loadCapabilityObject();
		
		if (m_bMultiplesSelected) removeText = ImageConsoleStringFetcher.getString("RemoveTempDisksInstructionText");
		else removeText = ImageConsoleStringFetcher.getString("RemoveTempDiskInstructionText");

		// The single argument fills the {0} placeholder. For two selected disks 0100 and 0101 it
		// is "0100" + LIST_SEPARATOR + "0101".
		Object[] args = new Object[1];
		args[0] = m_virtAddressInput;
		formattedText = MessageFormat.format(removeText, args);
		
		return formattedText;
	}

	/**
	 * Returns the add/edit capabilities of the temporary disk table bean for the given action
	 */
	@Override
	protected Capability getCapabilityObject(int action)
	{
		// Delegates to the table bean, so this page and the disk table read the same add/edit
		// capabilities.
		return ImageDeployTempDiskBean.getInstance().getAddEditCapabilities(action);
	}
	

    /**
     * Overriden helpers to load the data from the capability object properly into the beans.  This handles selection of one or more rows
     * @param capability    The input capabilities to load into this page's beans
     */
	@Override
    public void loadDataFromCapabilityObject(Capability capability)
    {
        Logger.entering(capability);

        String temp = ""; // used to build the list of virtual addresses for the title of the page
        // Cleared first so addresses from an earlier selection are not removed along with the
        // current one.
        selectedItemsToRemove.clear(); //empty out list

        // Get the known parameter list
        ParameterList knownParms = capability.getKnownParameterList();
        // Get the nested parameter lists, one per selected row
        ParameterList[] parms = knownParms.getNestedParameterLists();
        
        // Is there more than one parameter set in the list?
        if(parms != null && parms.length>1)
        {
        	 // We have multiple selections!
        	for (int i = 0; i < parms.length; i++){
        		// Set on every pass, but only reached when there are two or more nested lists.
        		m_bMultiplesSelected = true;

                // Parameter 151 is read as the virtual address here and matched again in
                // removeRowFromTable. After the loop, m_virtAddressInput is replaced by the joined
                // address list, so the title shows every selected disk.
                ParameterText virtAddressParm = (ParameterText) parms[i].getParameter(151);
                super.loadDataVirtualAddress(virtAddressParm);
                
                //  increase the selectedItemsToRemove
                selectedItemsToRemove.add(virtAddressParm.getValue());
                
                //   build our title string
                if ("".equals(temp)) temp = (String) virtAddressParm.getValue();
        		else temp = temp + ImageConsoleStringFetcher.getString("LIST_SEPARATOR") + (String) virtAddressParm.getValue();
                
                ParameterLong sizeParm = (ParameterLong) parms[i].getParameter(153);
                super.loadDataSize(sizeParm);
                
                ParameterSelectionList accessModeParm = (ParameterSelectionList) parms[i].getParameter(154);
                super.loadDataAccessMode(accessModeParm);
                
                ParameterSelectionList diskTypeParm = (ParameterSelectionList) parms[i].getParameter(152);
                super.loadDataDiskType(diskTypeParm);
                
                ParameterText passwordReadParm = (ParameterText) parms[i].getParameter(155);
                ParameterText passwordWriteParm = (ParameterText) parms[i].getParameter(156);
                ParameterText passwordMultiWriteParm = (ParameterText) parms[i].getParameter(157);
                super.loadDataPasswords(passwordReadParm, passwordWriteParm, passwordMultiWriteParm);
        	}
        	
        	//set our final page title binding
			m_virtAddressInput = temp;

        }
        // Only one selected
        else 
        {
        	// set this flag to false so we know to use the singular version of the remove text
        	m_bMultiplesSelected = false;
        	
            // Get the Temporary Disk Parameters
            ParameterText virtAddressParm = (ParameterText) knownParms.getParameter(151);
            // With no nested lists, or only one, the fields are read from the top-level known
            // list, not from a nested row.
            super.loadDataVirtualAddress(virtAddressParm);
            
          //  increase the selectedItemsToRemove
            selectedItemsToRemove.add(virtAddressParm.getValue());

            ParameterLong sizeParm = (ParameterLong) knownParms.getParameter(153);
            super.loadDataSize(sizeParm);
            
            ParameterSelectionList accessModeParm = (ParameterSelectionList) knownParms.getParameter(154);
            super.loadDataAccessMode(accessModeParm);
            
            ParameterSelectionList diskTypeParm = (ParameterSelectionList) knownParms.getParameter(152);
            super.loadDataDiskType(diskTypeParm);
            
            ParameterText passwordReadParm = (ParameterText) knownParms.getParameter(155);
            ParameterText passwordWriteParm = (ParameterText) knownParms.getParameter(156);
            ParameterText passwordMultiWriteParm = (ParameterText) knownParms.getParameter(157);
            super.loadDataPasswords(passwordReadParm, passwordWriteParm, passwordMultiWriteParm);
        }
        Logger.exiting();
    }
    
    /**
     * Overriden method for Post processing of this page
     * performs storage into the bean for all user entered values
     */
    @Override
    public void performPostProcessing(){
        Logger.entering();
        
        // Writes the user's entries back into the bean. The temporary disk page also saves the
        // disk type, which the virtual disk page does not have.
        super.saveVirtAddress();
        super.saveAccessMode();
        super.saveDiskType();
        super.saveSize();
        super.savePasswords();
        
        Logger.exiting();
    }

    /**
     * Overridden. Obtain the content of UI controls and validates
     * their values. 
     * 
     * @return PageStatus has a flag to indicate if page has changes and 
     *  a VETO flag to indicate if page has invalid data.
     */
    @Override
    public PageStatus validate(boolean changing) 
    {
        Logger.entering();

        // Every section below is validated even after an earlier one fails, so all bad controls
        // are flagged in one pass. This flag collects the combined result.
        boolean changeValid = true; 

        // Get current device ID - needed for processing
        setDeviceId(ImageDeployTempDiskBean.getInstance().getDeviceId());
        
        // Virtual address section
        boolean valid = validateVirtAddress();
 
        if (!valid)	//if there was an invalid value set the valid flag to have the page fail and we must flag it
        {
        	changeValid = false;
        	// If no UIInput is found under this ID, the page still fails but no control is
        	// highlighted.
        	UIComponent uiComp = PageCodeBase.findComponentInRoot(VIRTUAL_ADDRESS_COMPONENT);
        	if(uiComp instanceof UIInput)
        	{
        		((UIInput)uiComp).setValid(false);
        	}
        }        

        // Disk Type section
        valid = validateDiskType();
        
        if (!valid)	//if there was an invalid value set the valid flag to have the page fail and we must flag it
        {
        	changeValid = false;
        	UIComponent uiComp = PageCodeBase.findComponentInRoot(DISK_TYPE_COMPONENT);
        	if(uiComp instanceof UIInput)
        	{
        		((UIInput)uiComp).setValid(false);
        	}
        }
        
        // Size section
        valid = validateSize();
        
        if (!valid)	//if there was an invalid value set the valid flag to have the page fail and we must flag it
        {
        	changeValid = false;
        	UIComponent uiComp = PageCodeBase.findComponentInRoot(SIZE_COMPONENT);
        	if(uiComp instanceof UIInput)
        	{
        		((UIInput)uiComp).setValid(false);
        	}
        }
        
        // Read Password section
        valid = validateReadPassword();
        
        if (!valid)	//if there was an invalid value set the valid flag to have the page fail and we must flag it
        {
        	changeValid = false;
        	UIComponent uiComp = PageCodeBase.findComponentInRoot(READ_PASSWORD_COMPONENT);
        	if(uiComp instanceof UIInput)
        	{
        		((UIInput)uiComp).setValid(false);
        	}
        }
        
        // Write Password section
        valid = validateWritePassword();
        
        if (!valid)	//if there was an invalid value set the valid flag to have the page fail and we must flag it
        {
        	changeValid = false;
        	UIComponent uiComp = PageCodeBase.findComponentInRoot(WRITE_PASSWORD_COMPONENT);
        	if(uiComp instanceof UIInput)
        	{
        		((UIInput)uiComp).setValid(false);
        	}
        }
        
        // Multi Write Password section
        valid = validateMultiWritePassword();
        
        if (!valid)	//if there was an invalid value set the valid flag to have the page fail and we must flag it
        {
        	changeValid = false;
        	UIComponent uiComp = PageCodeBase.findComponentInRoot(MULTIWRITE_PASSWORD_COMPONENT);
        	if(uiComp instanceof UIInput)
        	{
        		((UIInput)uiComp).setValid(false);
        	}
        }
        
        // The changing argument is not consulted. Any failed section gives
        // WARNING_PROHIBIT_PAGE_CHANGE.
        PageStatus status;
        if (changeValid) {
            status = PageStatus.VALID;
        } 
        else {
            status = PageStatus.WARNING_PROHIBIT_PAGE_CHANGE;
        }
        
        Logger.exiting();
        return status;
    }
    
    /**
     * This method adds Settings values to the passed in list. The values are obtained from 
     * the corresponding fields in this page bean.
     */
    @Override
    public List<Parameter> addSettingsFromBean(List<Parameter> parameters)
    {
    	Parameter parm;

    	// Fields that were never loaded stay null and are left out. The caller's list is appended
    	// to and returned.
    	if (m_virtAddressParm != null) 
    	{
    		parm = m_virtAddressParm;
    		parameters.add(parm);
    	}
    	
    	if (m_sizeParm != null) 
    	{
    		parm = m_sizeParm;
    		parameters.add(parm);
    	}
    	
    	if (m_accessModeParm != null) 
    	{
    		parm = m_accessModeParm;
    		parameters.add(parm);
    	}
    	
    	if (m_diskTypeParm != null) 
    	{
    		parm = m_diskTypeParm;
    		parameters.add(parm);
    	}

    	if (m_passwordReadParm != null)
    	{
    		parm = m_passwordReadParm;
    		parameters.add(parm);
    	}
    	
    	if (m_passwordWriteParm != null)
    	{
    		parm = m_passwordWriteParm;
    		parameters.add(parm);
    	}
    	
    	if (m_passwordMultiWriteParm != null)
    	{
    		parm = m_passwordMultiWriteParm;
    		parameters.add(parm);
    	}

    	// add in isEditable and isRemovable checks for enable/disable table controls
     	parm = new ParameterBoolean(233, "isEditable", "isEditable");
     	// The isEditable and isRemovable flags (233, 234) are always appended, even when no disk
     	// field was added.
     	parameters.add(parm);

    	parm = new ParameterBoolean(234, "isRemovable", "isRemovable");
     	parameters.add(parm);
    	
        return parameters;
    }
    
    /**
     * Returns a table of values for the backing table of capabilities
     * 
     * @return ParameterTable   The table parameter used to store the table values
     */
    @Override
    public ParameterTable getTableParm()
    {
		// Obtain the temporary disk page bean
		ImageDeployTempDiskBean diskBean = ImageDeployTempDiskBean.getInstance();
		
		// This is the table bean's own table, so removeRowFromTable changes it in place.
		ParameterTable tableParm = diskBean.getTableParm();
        return tableParm;
    }

    /**
     * Loads data from the capability object into the table on the previous wizard stage
     * @param capability    The input capabilities taken from the table bean
     */
    @Override
    protected void loadDataIntoTable(Capability capability)
    {
    	ImageDeployTempDiskBean.getInstance().loadDataFromCapabilityObject(capability);
    }
    
    /**
     * Removes the selected rows from the table of disks.
     */
    @Override
    protected void removeRowFromTable()
    {
    	ParameterTable table = getTableParm();
    	ParameterList rowList = (ParameterList)table.getOptions();
    	ParameterList[] rows = null;
    	
    	// With no options the method returns without touching the table bean.
    	if(rowList != null)
    	{
    		rows = (ParameterList[]) rowList.getNestedParameterLists();

    		// If there is at most one row, clear the table
    		if( (rows.length <=1) )
    		{
    			table.setOptions(null);
    			table.setValues(null);
    		}
    		// Otherwise remove the selected rows from the array
    		else
    		{
    			// Create a new smaller array
    			int newSize = rows.length-selectedItemsToRemove.size();
    			
    			// If every row was selected, clear the table
    			if(newSize == 0)
    			{
    				table.setOptions(null);
    				table.setValues(null);
    			}
    			else
    			{
	    			ParameterList[] newRows = new ParameterList[newSize];
	    			int newRowIndex = 0;
	
	    			// Loop through the old array and copy rows that are not being deleted to the new one
					for (int i = 0; i < rows.length; i++) 
					{
						// Rows are matched on parameter 151, the same ID used when loading the
						// selection.
						ParameterText virtAddrInRow = (ParameterText) rows[i].getParameter(151);
						if (!selectedItemsToRemove.contains(virtAddrInRow.getValue()))
						{
							newRows[newRowIndex] = rows[i];
							newRowIndex++;	
						}
					}
					
	    			// Change the table options and values to reflect the removal
	    			table.setOptions(new ParameterList(newRows));
	    			// Options and values are built from the same surviving rows, so both stay in
	    			// step.
	    			table.setValues(new ParameterList(newRows));
    			}
    		}
    		Parameter[] parameters = new Parameter[1];
    		parameters[0] = table;
    		ParameterList parmList = new ParameterList(parameters);
    		// Wraps the updated table as the only parameter of a capability with ID 0, then hands
    		// it back to the table bean to reload.
    		Capability cap = new Capability(0, parmList);

    		// Save the new table and values
    		loadDataIntoTable(cap);
    	}		
    }
    /**
     * @return the ID of the page to be validated
     */
    @Override
    protected String getPageToBeValidatedID() { return "ADD_EDIT_TEMPORARY_DISK_PAGE"; }
}
