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

public class ImageDeployAddEditVirtualDiskPageBean extends ImageDeployAddEditDiskGeneralBean{
	
	/**
	 * Constructor
	 */
	public ImageDeployAddEditVirtualDiskPageBean(){
		// The page takes its container type from the virtual disk table bean, so both work with
		// the same kind of container.
		ImageDeployVirtualDiskBean logicalParent = ImageDeployVirtualDiskBean.getInstance();
		int containerType = logicalParent.getContainerType();
		setContainerType(containerType);
	}

	// Holds the virtual addresses of the selected rows. removeRowFromTable matches table rows
	// against these strings, so it must be rebuilt for every selection.
	protected List<String> selectedItemsToRemove = new ArrayList<String>();
	
	// These IDs must match the component IDs on the page. validate only marks a control invalid
	// when a UIInput is found under its ID.
	private static final String VIRTUAL_ADDRESS_COMPONENT = "virtAddressInput";
	private static final String SIZE_COMPONENT = "sizeInput";
	private static final String READ_PASSWORD_COMPONENT = "passwordReadInput";
	private static final String WRITE_PASSWORD_COMPONENT = "passwordWriteInput";
	private static final String MULTIWRITE_PASSWORD_COMPONENT = "passwordMultiWriteInput";
	
	// Set by loadDataFromCapabilityObject. It picks the plural or singular remove message.
	private boolean m_bMultiplesSelected = false;
	
	/**
	 * Utility to get the backing Java bean for this page
	 * @return The instance of the ManagedBean
	 */
	public static ImageDeployAddEditVirtualDiskPageBean getInstance()
	{
		FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the managed bean by its EL name, so the name must match the bean's registered
        // name.
        return (ImageDeployAddEditVirtualDiskPageBean) fc.getApplication()
        		.createValueBinding("#{imageDeployAddEditVirtualDiskPageBean}").getValue(fc);
	}
	/**
	 * Returns the text for the remove stage.  This applies accordingly depending on if there was only one disk selected
	 * for removal or multiple selected.  
	 */
	public String getremoveText(){
		String formattedText = "";
		
		String removeText = "";
		// Loads the capability first so the flag and m_virtAddressInput describe the current
		// selection.
		if (!m_capabilitiesLoaded)loadCapabilityObject();
		
		if (m_bMultiplesSelected) removeText = ImageConsoleStringFetcher.getString("RemoveVirtualDisksInstructionText");
		else removeText = ImageConsoleStringFetcher.getString("RemoveVirtualDiskInstructionText");

		// Fills {0}. Disks 0200 and 0201 give "0200" + LIST_SEPARATOR + "0201".
		Object[] args = new Object[1];
		args[0] = m_virtAddressInput;
		formattedText = MessageFormat.format(removeText, args);
		
		return formattedText;
	}

	/**
	 * Returns the add/edit capabilities of the virtual disk table bean for the given action
	 */
	@Override
	protected Capability getCapabilityObject(int action)
	{
		// Delegates to the table bean, so this page and the disk table share one capability
		// source.
		return ImageDeployVirtualDiskBean.getInstance().getAddEditCapabilities(action);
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
        // Cleared first so addresses from an earlier selection are not removed with the current
        // one.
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
        		// Reached only when there are at least two nested lists.
        		m_bMultiplesSelected = true;

                // Parameter 145 is read as the virtual address here and matched again in
                // removeRowFromTable. After the loop, m_virtAddressInput becomes the joined list
                // of every selected address.
                ParameterText virtAddressParm = (ParameterText) parms[i].getParameter(145);
                super.loadDataVirtualAddress(virtAddressParm);
                
                //  increase the selectedItemsToRemove
                selectedItemsToRemove.add(virtAddressParm.getValue());

                //   build our title string
                if ("".equals(temp)) temp = (String) virtAddressParm.getValue();
        		else temp = temp + ImageConsoleStringFetcher.getString("LIST_SEPARATOR") + (String) virtAddressParm.getValue();
                
                ParameterLong sizeParm = (ParameterLong) parms[i].getParameter(146);
                super.loadDataSize(sizeParm);
                
                ParameterSelectionList accessModeParm = (ParameterSelectionList) parms[i].getParameter(147);
                super.loadDataAccessMode(accessModeParm);
                
                ParameterText passwordReadParm = (ParameterText) parms[i].getParameter(148);
                ParameterText passwordWriteParm = (ParameterText) parms[i].getParameter(149);
                ParameterText passwordMultiWriteParm = (ParameterText) parms[i].getParameter(150);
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
        	
            // Get the Virtual Disk Parameters
            ParameterText virtAddressParm = (ParameterText) knownParms.getParameter(145);
            // With no nested lists, or only one, the fields come from the top-level known list,
            // not a nested row.
            super.loadDataVirtualAddress(virtAddressParm);
            
          //  increase the selectedItemsToRemove
            selectedItemsToRemove.add(virtAddressParm.getValue());

            ParameterLong sizeParm = (ParameterLong) knownParms.getParameter(146);
            super.loadDataSize(sizeParm);
            
            ParameterSelectionList accessModeParm = (ParameterSelectionList) knownParms.getParameter(147);
            super.loadDataAccessMode(accessModeParm);
            
            ParameterText passwordReadParm = (ParameterText) knownParms.getParameter(148);
            ParameterText passwordWriteParm = (ParameterText) knownParms.getParameter(149);
            ParameterText passwordMultiWriteParm = (ParameterText) knownParms.getParameter(150);
            super.loadDataPasswords(passwordReadParm, passwordWriteParm, passwordMultiWriteParm);
        }
        Logger.exiting();
    }
    
    /**
     * Overriden method for Post processing of this page
     * performs storage into the bean for all user entered values
     */
    @Override
    public void performPostProcessing()
    {
        Logger.entering();
        
        // Writes the user's entries back into the bean. This page has no disk type, unlike the
        // temporary disk page.
        super.saveVirtAddress();
        super.saveAccessMode();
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

        // All sections run even after one fails, so every bad control is flagged at once. This
        // flag holds the combined result.
        boolean changeValid = true; 

        // Get current device ID - needed for processing
        setDeviceId(ImageDeployVirtualDiskBean.getInstance().getDeviceId());
        
        // Virtual address section
        boolean valid = validateVirtAddress();
 
        if (!valid)	//if there was an invalid value set the valid flag to have the page fail and we must flag it
        {
        	changeValid = false;
        	// If no UIInput is found under this ID, the page still fails but nothing is
        	// highlighted.
        	UIComponent uiComp = PageCodeBase.findComponentInRoot(VIRTUAL_ADDRESS_COMPONENT);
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
        
        // The changing argument is ignored. Any failed section gives WARNING_PROHIBIT_PAGE_CHANGE.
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

    	// Null fields are skipped. The caller's list is appended to and returned.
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
		// Obtain the virtual disk page bean
		ImageDeployVirtualDiskBean diskBean = ImageDeployVirtualDiskBean.getInstance();
		
		// This is the table bean's own table, so removals change it in place.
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
    	ImageDeployVirtualDiskBean.getInstance().loadDataFromCapabilityObject(capability);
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
    	
    	// With no options nothing is changed and the table bean is not reloaded.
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
						// Rows are matched on parameter 145, the same ID used when loading the
						// selection.
						ParameterText virtAddrInRow = (ParameterText) rows[i].getParameter(145);
						if (!selectedItemsToRemove.contains(virtAddrInRow.getValue()))
						{
							newRows[newRowIndex] = rows[i];
							newRowIndex++;	
						}
					}
					
	    			// Change the table options and values to reflect the removal
	    			table.setOptions(new ParameterList(newRows));
	    			// Options and values both come from the same surviving rows.
	    			table.setValues(new ParameterList(newRows));
    			}
    		}
    		Parameter[] parameters = new Parameter[1];
    		parameters[0] = table;
    		ParameterList parmList = new ParameterList(parameters);
    		// Wraps the updated table as the only parameter of a capability with ID 0, so the
    		// table bean reloads it.
    		Capability cap = new Capability(0, parmList);

    		// Save the new table and values
    		loadDataIntoTable(cap);
    	}		
    }
    /**
     * @return the ID of the page to be validated
     */
    @Override
    protected String getPageToBeValidatedID() { return "ADD_EDIT_VIRTUAL_DISK_PAGE"; }
}
