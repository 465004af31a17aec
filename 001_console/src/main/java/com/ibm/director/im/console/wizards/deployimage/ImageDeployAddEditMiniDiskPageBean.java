/*
 * Backs an add/edit mini-disk page: it loads a capability's parameters into page fields, checks
 * what the user entered, writes the fields back into the parameter objects and can drop selected
 * rows from the mini-disk table held by ImageDeployMiniDiskBean. loadDataFromCapabilityObject
 * fills the fields, validate marks failing inputs, performPostProcessing copies field values into
 * the parameters, and addSettingsFromBean hands those parameters on. Picking a disk allocation
 * type triggers a round trip through getCapabilityViaContainer that refreshes the disk ID, size
 * and real device number fields. The original allocation type is captured on load so doCancel can
 * restore it.
 */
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
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.widgets.utils.UsmcUIUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.faces.component.EditableValueHolder;
import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;
import javax.faces.model.SelectItem;

import pagecode.PageCodeBase;

/**
 * ImageDeployAddEditMiniDiskPageBean to represent the UI entries on Add/Edit 
 * Mini Disk page.
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class ImageDeployAddEditMiniDiskPageBean extends ImageDeployAddEditDiskGeneralBean  
{
	// UIComponent identifiers
	private static final String VIRTUAL_ADDRESS_COMPONENT        = "virtAddressInput";
	/**
	 * Component ids that validate passes to findComponentInRoot to flag bad input; they have to
	 * match the ids used in the page view.
	 */
	private static final String DISK_TYPE_COMPONENT              = "diskTypeMenu";
	private static final String DISK_ALLOC_TYPE_COMPONENT        = "diskAllocTypeMenu";
	private static final String DISK_ID_COMPONENT                = "diskIDMenu";
	private static final String REAL_DEV_NUM_COMPONENT           = "realDevNumInput";
	private static final String SIZE_COMPONENT                   = "sizeInput";
	private static final String READ_PASSWORD_COMPONENT          = "passwordReadInput";
	private static final String WRITE_PASSWORD_COMPONENT         = "passwordWriteInput";
	private static final String MULTIWRITE_PASSWORD_COMPONENT    = "passwordMultiWriteInput";

	// Disk Allocation
	protected	String							m_diskAllocTypeValue = "default";
    protected	List<SelectItem>				m_diskAllocTypeItems = new ArrayList<SelectItem>();
	protected	ParameterSelectionList			m_diskAllocTypeParm = null;
    protected   Parameter.Visible				m_diskAllocTypeVisibility = Parameter.Visible.CONSTANT;
    
	/**
	 * Cleared at the start of each load; the first loadDataDiskAllocType call afterwards records
	 * its value, so with several rows selected the first row's allocation type is kept for
	 * discardUserEntries.
	 */
	private boolean origDiskAllocTypeCaptured = false;
	private String origDiskAllocTypeValue = "default";
	
	// Disk ID
	protected	String							m_diskIDValue = "default";
	protected	boolean                         diskIDDisabled = false;
	protected	List<SelectItem>				m_diskIDItems = new ArrayList<SelectItem>();
	protected	ParameterSelectionList			m_diskIDParm = null;
	protected   Parameter.Visible				m_diskIDVisibility = Parameter.Visible.CONSTANT;
	
	// Real device number
    protected   ParameterText                   realDevNumParm = null;
    /**
     * Stays null until loadRealDevNum runs; null counts as rendered and enabled, and
     * validateRealDevNum skips its checks for it.
     */
    protected  Parameter.Visible                realDevNumVisibility;
    protected   String                          realDevNumValue = "";
    
    /**
     * Virtual addresses of the rows loaded into this page, rebuilt on each load and matched by
     * removeRowFromTable.
     */
    protected   List<String>                    selectedItemsToRemove = new ArrayList<String>();
 
    /**
     * Set by loadDataFromCapabilityObject when more than one nested parameter list arrives;
     * getremoveText uses it to pick the plural message.
     */
    private boolean m_bMultiplesSelected = false;

    
    /**
     * Takes the container type from the mini-disk bean so this page works against the same
     * container as its parent.
     */
    public ImageDeployAddEditMiniDiskPageBean()
    {
    	ImageDeployMiniDiskBean logicalParent = ImageDeployMiniDiskBean.getInstance();
    	int containerType = logicalParent.getContainerType();
		setContainerType(containerType);
    }
	
	/**
	 * Resolves the managed bean through a JSF value binding, so callers get the instance the page
	 * itself is bound to.
	 */
	public static ImageDeployAddEditMiniDiskPageBean getInstance() 
    {        
        FacesContext fc = FacesContext.getCurrentInstance();
        return (ImageDeployAddEditMiniDiskPageBean) fc.getApplication().createValueBinding("#{imageDeployAddEditMiniDiskPageBean}").getValue(fc);
    }
	
	/**
	 * Loads the capability on first use, then puts m_virtAddressInput in as argument {0}; with
	 * several rows that is the joined address list built during load.
	 */
	public String getremoveText()
    {
		String formattedText = "";
		String removeText = "";
		if (!m_capabilitiesLoaded) loadCapabilityObject(); 
		
		if (m_bMultiplesSelected) {
		    removeText = ImageConsoleStringFetcher.getString("RemoveMiniDisksInstructionText");
		}
		else {
		    removeText = ImageConsoleStringFetcher.getString("RemoveMiniDiskInstructionText");
		}
		Object[] args = new Object[1];
		args[0] = m_virtAddressInput;
		formattedText = MessageFormat.format(removeText, args);
	    return formattedText;
    }
	
	/**
	 * The add/edit capability for the given action comes from the mini-disk bean rather than being
	 * built here.
	 */
	protected Capability getCapabilityObject(int action)
	{
		return ImageDeployMiniDiskBean.getInstance().getAddEditCapabilities(action);
	}
	
   /**
    * Two paths: more than one nested parameter list means several table rows were selected, and
    * each one is loaded in turn, so every field except the virtual address ends up with the last
    * row's values; otherwise the known parameter list is read directly. Parameters are fetched by
    * numeric id and cast to the type each loader expects.
    */
   public void loadDataFromCapabilityObject(Capability capability)
   {
      Logger.entering(capability);
      
      String temp = ""; 
      // Lets the next loadDataDiskAllocType call record the original allocation type again.
      origDiskAllocTypeCaptured = false;
      selectedItemsToRemove.clear();
      
      // get the parameter list from the capability
      ParameterList knownParms = capability.getKnownParameterList();
      
      // load the parameters
      ParameterText virtAddressParm     = null;
      ParameterLong sizeParm            = null;
      ParameterSelectionList accessModeParm = null;
      ParameterSelectionList diskTypeParm = null;
      
      ParameterSelectionList diskAllocTypeParm = null;
      ParameterSelectionList diskIDParm = null;
      ParameterText realDevNumParm = null;
      
      ParameterText passwordReadParm    = null;
      ParameterText passwordWriteParm   = null;
      ParameterText passwordMultiWriteParm   = null;
      
      ParameterList[] parms = knownParms.getNestedParameterLists();	
		// A null array or a single nested list both fall through to the single-selection branch
		// below.
		if (parms != null && parms.length > 1) {
			for (int i=0; i<parms.length; i++) {
				// multiple selections: loop over the nested parameter lists
				// and load each of them
				m_bMultiplesSelected = true;
				
				virtAddressParm = (ParameterText)parms[i].getParameter(98);
				super.loadDataVirtualAddress(virtAddressParm);
				// Used by removeRowFromTable to remove the item from the table.
				selectedItemsToRemove.add(virtAddressParm.getValue());
				
				// Build the list of selected virtual addresses
				if ("".equals(temp)) {
					// With addresses 0200 and 0201 the list becomes "0200", then "0200" plus the
					// LIST_SEPARATOR string plus "0201"; while the list is still empty, the next
					// address starts it again.
					temp = virtAddressParm.getValue();
				}
				else {
				    temp += ImageConsoleStringFetcher.getString("LIST_SEPARATOR") + virtAddressParm.getValue();
				}
							
				sizeParm = (ParameterLong)parms[i].getParameter(101);
				super.loadDataSize(sizeParm);
				
				accessModeParm = (ParameterSelectionList)parms[i].getParameter(102);		
				super.loadDataAccessMode(accessModeParm);
				diskTypeParm = (ParameterSelectionList)parms[i].getParameter(99);
				super.loadDataDiskType(diskTypeParm);
				diskAllocTypeParm = (ParameterSelectionList)parms[i].getParameter(100);
				// Runs once per row, but only the first call after the reset above records
				// origDiskAllocTypeValue.
				loadDataDiskAllocType(diskAllocTypeParm);
				diskIDParm = (ParameterSelectionList)parms[i].getParameter(172);
				loadDataDiskID(diskIDParm);
				realDevNumParm = (ParameterText)parms[i].getParameter(230);
				loadRealDevNum(realDevNumParm);
				
				passwordReadParm = (ParameterText)parms[i].getParameter(103);		
				passwordWriteParm = (ParameterText)parms[i].getParameter(104);
				passwordMultiWriteParm = (ParameterText)parms[i].getParameter(105);		
				super.loadDataPasswords(passwordReadParm, passwordWriteParm, passwordMultiWriteParm);
			}
			
			// the virtual address input shows all selected addresses
			m_virtAddressInput = temp;
		}
		else {
			// single selection or nothing selected
			m_bMultiplesSelected = false;
			
			// Single selection: one set of parameters, so each field holds exactly that row's
			// values.
			virtAddressParm = (ParameterText)knownParms.getParameter(98);
			super.loadDataVirtualAddress(virtAddressParm);
			// Used by removeRowFromTable to remove the item from the table.
            selectedItemsToRemove.add(virtAddressParm.getValue());
            
            sizeParm = (ParameterLong)knownParms.getParameter(101);
			super.loadDataSize(sizeParm);
			
			accessModeParm = (ParameterSelectionList)knownParms.getParameter(102);		
			super.loadDataAccessMode(accessModeParm);
			diskTypeParm = (ParameterSelectionList)knownParms.getParameter(99);
			super.loadDataDiskType(diskTypeParm);
			diskAllocTypeParm = (ParameterSelectionList)knownParms.getParameter(100);
			loadDataDiskAllocType(diskAllocTypeParm);
			diskIDParm = (ParameterSelectionList)knownParms.getParameter(172);
			loadDataDiskID(diskIDParm);
			realDevNumParm = (ParameterText)knownParms.getParameter(230);
			loadRealDevNum(realDevNumParm);
			
			passwordReadParm = (ParameterText)knownParms.getParameter(103);		
			passwordWriteParm = (ParameterText)knownParms.getParameter(104);
			passwordMultiWriteParm = (ParameterText)knownParms.getParameter(105);		
			super.loadDataPasswords(passwordReadParm, passwordWriteParm, passwordMultiWriteParm);
		}
      
      Logger.exiting();
   }
   
   /**
    * Copies each field back into its parameter; the save methods called here dereference
    * parameters set during load, so a load must come first.
    */
   public void performPostProcessing()
   {
      Logger.entering();

      super.saveVirtAddress();
      super.saveDiskType();
   	  saveDiskAllocType();
   	  saveDiskID();
   	  saveRealDevNum();
      super.saveSize();
      super.saveAccessMode();
      super.savePasswords();
   	
      Logger.exiting();
   }

	/**
	 * Runs every check even after one fails, so all bad fields are flagged in a single pass; the
	 * result is ERROR if any check returned false.
	 */
	public PageStatus validate(boolean isRequiredValidationForBlurElement)
	{
		Logger.entering();
		boolean valid;
		boolean changeValid = true;
		UIComponent uiComp;
		
		setDeviceId(ImageDeployMiniDiskBean.getInstance().getDeviceId());
		
		// Virtual Address
		valid = validateVirtAddress();
		if (!valid)
		{
			changeValid = false;
			// Only UIInput components get setValid(false); any other component found is left as
			// is, though the page status still becomes ERROR.
			uiComp = PageCodeBase.findComponentInRoot(VIRTUAL_ADDRESS_COMPONENT);
			if (uiComp instanceof UIInput)
				((UIInput)uiComp).setValid(false);
		}

		// Disk Type
		valid = validateDiskType();
		if (!valid)
		{
			changeValid = false;
			uiComp = PageCodeBase.findComponentInRoot(DISK_TYPE_COMPONENT);
			if (uiComp instanceof UIInput)
				((UIInput)uiComp).setValid(false);
		}

		// Disk Allocation Type
		valid = validateDiskAllocType();
		if (!valid)
		{
			changeValid = false;
			uiComp = PageCodeBase.findComponentInRoot(DISK_ALLOC_TYPE_COMPONENT);
			if (uiComp instanceof UIInput)
				((UIInput)uiComp).setValid(false);
		}

		// Disk ID
		valid = validateDiskID();
		if (!valid)
		{
			changeValid = false;
			uiComp = PageCodeBase.findComponentInRoot(DISK_ID_COMPONENT);
			if (uiComp instanceof UIInput)
				((UIInput)uiComp).setValid(false);
		}

		// Real Device Number
		valid = validateRealDevNum();
		if (!valid)
		{
			changeValid = false;
			uiComp = PageCodeBase.findComponentInRoot(REAL_DEV_NUM_COMPONENT);
			if (uiComp instanceof UIInput)
				((UIInput)uiComp).setValid(false);
		}
  
		// Size
		valid = validateSize();
		if (!valid)
		{
			changeValid = false;
			uiComp = PageCodeBase.findComponentInRoot(SIZE_COMPONENT);
			if (uiComp instanceof UIInput)
				((UIInput)uiComp).setValid(false);
		}
		
		// Read Password
		valid = validateReadPassword();
		if (!valid)
		{
			changeValid = false;
			uiComp = PageCodeBase.findComponentInRoot(READ_PASSWORD_COMPONENT);
			if (uiComp instanceof UIInput)
				((UIInput)uiComp).setValid(false);
		}

		// Write Password
		valid = validateWritePassword();
		if (!valid)
		{
			changeValid = false;
			uiComp = PageCodeBase.findComponentInRoot(WRITE_PASSWORD_COMPONENT);
			if (uiComp instanceof UIInput)
				((UIInput)uiComp).setValid(false);
		}

		// Multi Write Password
		valid = validateMultiWritePassword();
		if (!valid)
		{
			changeValid = false;
			uiComp = PageCodeBase.findComponentInRoot(MULTIWRITE_PASSWORD_COMPONENT);
			if (uiComp instanceof UIInput)
				((UIInput)uiComp).setValid(false);
		}

		PageStatus status;
		if(changeValid)
		status = PageStatus.VALID;
		else
		status = PageStatus.ERROR;
		Logger.exiting();
		return status;
	}
	

	/**
	 * Appends each parameter that was loaded, in a fixed order, to the caller's list and returns
	 * that same list; each call also appends two new boolean flags, so calling it twice on one
	 * list duplicates them.
	 */
	public List<Parameter> addSettingsFromBean(List<Parameter> parameters) 
	{		
		if (m_virtAddressParm != null)
			parameters.add(m_virtAddressParm);
		if (m_diskTypeParm != null)
			parameters.add(m_diskTypeParm);
		if (m_diskAllocTypeParm != null)
			parameters.add(m_diskAllocTypeParm);
		if (m_diskIDParm != null)
			parameters.add(m_diskIDParm);
		if (realDevNumParm != null)
			parameters.add(realDevNumParm);
		if (m_sizeParm != null)
			parameters.add(m_sizeParm);		
		if (m_accessModeParm != null)
			parameters.add(m_accessModeParm);		
		if (m_passwordReadParm != null)
			parameters.add(m_passwordReadParm);		
		if (m_passwordWriteParm != null)
			parameters.add(m_passwordWriteParm);
		if (m_passwordMultiWriteParm != null)
			parameters.add(m_passwordMultiWriteParm);
		
		// editable and removable flags
		parameters.add(new ParameterBoolean(233, "isEditable", "isEditable")); //$NON-NLS-1$ //$NON-NLS-2$
		parameters.add(new ParameterBoolean(234, "isRemovable", "isRemovable")); //$NON-NLS-1$ //$NON-NLS-2$

		return parameters;
	}

	/**
	 * The table parameter is owned by ImageDeployMiniDiskBean; changes made through it here show
	 * up in that bean.
	 */
	public ParameterTable getTableParm() 
	{	  
		ImageDeployMiniDiskBean diskBean = ImageDeployMiniDiskBean.getInstance();
		ParameterTable tableParm = diskBean.getTableParm();
		return tableParm;
	}
	
	/* 
	 * This method will load the data into the table by invoking a load method directly in ImageDeployMiniDisk class.
	 */
	protected void loadDataIntoTable(Capability capability) {
		//Load capability object returned from getCapability feature into the table.
		ImageDeployMiniDiskBean.getInstance().loadDataFromCapabilityObject(capability);
	}
	/*
	 * This method will remove the row in the selected item list
	 */
	protected void removeRowFromTable() {
		
		// Rebuilds the table without the rows whose virtual address is in selectedItemsToRemove,
		// then reloads the mini-disk bean. The new array size assumes each listed address matches
		// exactly one row: with 5 rows and 2 selected, newSize is 3 and the loop copies the 3
		// unmatched rows.
		ParameterTable table = getTableParm();
		//The parameter list in the table parameter Option. 
		ParameterList rowList = table.getOptions();
		//The Array which contains parameter List for each selected row.	
		ParameterList[] rows = null;
		if (rowList != null) { 
			rows = rowList.getNestedParameterLists();
			
			// One row left means it must be the selected one, so the table is emptied without
			// comparing addresses.
			if (rows.length <= 1) {	
				// Only one row in the list and remove gets selected then we will set the table object to null.
				table.setOptions(null);
				table.setValues(null);
			} else {
				      
				int newSize = rows.length - selectedItemsToRemove.size();  // new array will have fewer elements.
				//If we remove all of them
				if(newSize == 0)
				{					
					// All the rows in the list will get selected and delete 
					// then we will set the table object to null.
					table.setOptions(null);
					table.setValues(null);
				}
				else
				{
					ParameterList[] newRows = new ParameterList[newSize];
					
					int newRowIndex = 0;
					for (int i=0; i<rows.length; i++) {
						ParameterText virtAddrInRow = (ParameterText)rows[i].getParameter(98);
						if (!selectedItemsToRemove.contains(virtAddrInRow.getValue())) {
							newRows[newRowIndex] = rows[i];
      						newRowIndex++;
						}
		           	}
		           	// Options and values are both replaced with the surviving rows so the two stay
		           	// in step.
		           	table.setOptions(new ParameterList(newRows));
		 			table.setValues(new ParameterList(newRows));
               	}
           	}

			// The updated table is wrapped in a capability with action 0 and fed back through the
			// mini-disk bean's own loader so its display matches; this only happens when the table
			// had options.
			Parameter[] parameters = new Parameter[1];
			parameters[0] = table;
			ParameterList parmList = new ParameterList(parameters);
			Capability cap = new Capability(0, parmList);
		
			//Load the data back into the table.
			loadDataIntoTable(cap);
		}
	}
	
 
    //**************************
    // Disk Allocation Type
    //    -id or alias: diskAllocTypeMenu    
    // -----------------------
    
    /*
     * This method will return the String value of disk allocation type
     * @return The string value of disk allocation type.
     */ 
    public String getdiskAllocTypeValue()
    {
    	return m_diskAllocTypeValue;
    }
    
    public void setdiskAllocTypeValue(String diskAllocType)
    {
    	m_diskAllocTypeValue = diskAllocType;
    }
    
    public List<SelectItem> getdiskAllocTypeItems()
    {        
        return m_diskAllocTypeItems;
    }

    /**
     * Hidden only when the parameter is NOT_SUPPORTED.
     */
    public boolean isdiskAllocTypeRendered() {
		if ( m_diskAllocTypeVisibility == Parameter.Visible.NOT_SUPPORTED) {
			return false;
		}	
		return true;
	}
    
    /**
     * Editable only for ACTIVE or CONSTANT; INACTIVE and NOT_SUPPORTED both disable the menu.
     */
    public boolean isdiskAllocTypeDisabled() {
		if ( m_diskAllocTypeVisibility == Parameter.Visible.ACTIVE || 
				m_diskAllocTypeVisibility == Parameter.Visible.CONSTANT	) {
			return false;
		}	
		return true;
	}
    
    /**
     * Stores the parameter, rebuilds the menu and picks the selected entry. A null parameter or an
     * empty option list shows an error and returns early, leaving the old items and value in
     * place. The menu always starts with the "SelectItem" placeholder, followed by one entry per
     * option whose value is the option id as a string.
     */
    protected void loadDataDiskAllocType(ParameterSelectionList diskAllocTypeParm)
    {
    	m_diskAllocTypeParm = diskAllocTypeParm;
		if ( m_diskAllocTypeParm == null )
		{
			Logger.severe( "The resource feature has returned a null parameter.  Disk Allocation Type parameter is null." );
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
		
		m_diskAllocTypeVisibility = m_diskAllocTypeParm.getVisibility();
		 
    	SelectionList optionList = m_diskAllocTypeParm.getOptions();
		Selection[] options = null;
		if(optionList != null)
		{
			options = optionList.getSelections();
		}
		
        if( optionList != null && options != null && options.length != 0 )
        {
           // add them to the items in the drop down list
           m_diskAllocTypeItems.clear();
           SelectItem sItem = new SelectItem();
           sItem.setLabel(ImageConsoleStringFetcher.getString("SelectItem"));
           sItem.setValue("SelectItem");
           m_diskAllocTypeItems.add(sItem);
           SelectItem item = null;
	       for (int i = 0; i < options.length; i++)
	       {
	    	   item = new SelectItem();
	    	   item.setLabel(options[i].getLabel());
	    	   item.setValue(String.valueOf(options[i].getId()));
	    	   m_diskAllocTypeItems.add(item);
	       }
        }
		else
		{
			Logger.severe( "An unexpected error has occurred.  Parameter PARAM_ADD_MINI_DISK_DISK_ALLOCATION contains no options.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
			
       // get selected parameter value
	   SelectionList selItemsList = m_diskAllocTypeParm.getValues();
	   Selection[] selItems = null;
	   String selItem = null;
	   if(selItemsList != null)
	{
		   selItems = selItemsList.getSelections();
	      }
	      
	      // No selected values means the placeholder is shown, so validateDiskAllocType will ask
	      // for a choice.
	      if( selItemsList == null || selItems == null || selItems.length == 0 || selItems[0] == null )
      {
	         // No selected items, select the "Select Item" entry
      	Logger.info( "Parameter PARAM_ADD_MINI_DISK_DISK_ALLOCATION does not contain a selected item.  ---Select Item--- will be selected.");
      	selItem = "SelectItem";
	      }
		else {
			// create action
			if (m_action == 10) {
				selItem = "SelectItem";
			}
			else {
				selItem = String.valueOf(selItems[0].getId());	
			}
	      }
	      
       setdiskAllocTypeValue(selItem);
       // Only the first load after loadDataFromCapabilityObject's reset records the original;
       // later reloads from value changes do not overwrite it.
       if (!origDiskAllocTypeCaptured) {
		   origDiskAllocTypeValue = selItem;
		   origDiskAllocTypeCaptured = true;
       }
    }
    
    /**
     * Maps the chosen string back to the first option whose id equals it and stores that one
     * selection; if nothing matches, such as the placeholder, the parameter's values are left
     * unchanged. No option list clears the values.
     */
    protected void saveDiskAllocType() 
	{    	
		SelectionList optionList = m_diskAllocTypeParm.getOptions();
		
		if(optionList == null)
		{
			m_diskAllocTypeParm.setValues(new Selection[0]);
			Logger.severe("There is no selected item for disk allocation type on Add/Edit Mini Disk page.");
			return;
		}
		
		Selection[] options = optionList.getSelections();
		for (int i = 0; i < options.length; i++)
		{
			if(m_diskAllocTypeValue.equals(options[i].getId()))
			{
		    	Selection[] values = new Selection[1];
		    	values[0] = options[i];
			    m_diskAllocTypeParm.setValues(values);
			    break;
			}
		}
    }
	
	protected boolean validateDiskAllocType()
	{
		// Fields that are not CONSTANT or ACTIVE are not checked at all; otherwise the placeholder
		// is rejected.
		if ( m_diskAllocTypeVisibility != Parameter.Visible.CONSTANT &&
			 m_diskAllocTypeVisibility != Parameter.Visible.ACTIVE			)
		{
			return true;
		}
		else if(m_diskAllocTypeValue.equals("SelectItem"))
		{		
			String errorMsg = ImageConsoleStringFetcher.getString("DiskAllocationTypeSelectionError");			
			displayTMSMessage("DiskAllocationTypeSelectionError");
			Logger.info(errorMsg);
			return false;
		}
		
		// a valid selection
		return true;
	}

	/**
	 * The placeholder disables and blanks the dependent fields. Any real choice is saved into its
	 * parameter, the disk ID options and values are emptied so only freshly returned ones apply,
	 * and the allocation, disk ID, size and real device number parameters go out in an action 12
	 * capability. The three dependent parameters are then re-read from that capability and
	 * reloaded into the fields.
	 */
	public void handleDiskAllocTypeValueChange(ValueChangeEvent event) 
    {    	
		// Get the new value as string
    	String newVal = event.getNewValue().toString().trim();
    	
    	setdiskAllocTypeValue(newVal);
    	
    	if(newVal.equals("SelectItem"))
    	{
    		setdiskIDValue("SelectItem");
    		// INACTIVE disables the disk ID, size and real device number controls and makes
    		// validateDiskID skip its check.
    		m_diskIDVisibility = Parameter.Visible.INACTIVE;            
    		m_sizeVisibility = Parameter.Visible.INACTIVE;
    		setRealDevNumValue("");
    		realDevNumVisibility = Parameter.Visible.INACTIVE;
    	}
    	else
    	{
    		//clear out diskID param values before calling getCapability
        	saveDiskAllocType();
        	List<Parameter> parmVec = new Vector<Parameter>();    		
        	parmVec.add(m_diskAllocTypeParm);
        	
        	m_diskIDParm.setOptions( new SelectionList(new Selection[]{}) );
    	    m_diskIDParm.setValues(new SelectionList(new Selection[]{}) );
    	    parmVec.add(m_diskIDParm);
        	parmVec.add(m_sizeParm);
        	parmVec.add(realDevNumParm);        	        
        	
        	ParameterList parmsList = new ParameterList(parmVec);
	        int action = 12;
	        Capability capability = new Capability(action, "Create Virtual Server", "Create Virtual Server task", parmsList);
    	
    	    // Results come back in the same capability object, which is why the known parameters
    	    // are read from it right after this call.
    	    getCapabilityViaContainer(capability);
    	    m_diskIDParm = (ParameterSelectionList) capability.getKnownParameter(172);
    	    m_sizeParm = (ParameterLong) capability.getKnownParameter(101);
    	    realDevNumParm = (ParameterText) capability.getKnownParameter(230);
    	    
    		loadDataDiskID(m_diskIDParm);
    		loadDataSize(m_sizeParm);
    		loadRealDevNum(realDevNumParm);
    		
    	}
    		
		FacesContext fc = FacesContext.getCurrentInstance();
		
		UIViewRoot root = fc.getViewRoot();
		// Clears the submitted values held by the disk ID and real device number components, whose
		// model values were just changed above.
		EditableValueHolder comp = (EditableValueHolder) root.findComponent(DISK_ID_COMPONENT);
		UIFacesUtils.clearSubmittedValue(comp);
		comp = (EditableValueHolder) root.findComponent(REAL_DEV_NUM_COMPONENT);
		UIFacesUtils.clearSubmittedValue(comp);
		
		// Redraws only the panel holding the allocation-dependent fields.
		UsmcUIUtils.dynamicRefreshContainer(fc, "diskAllocSelectPanelBox");
	} 
	
    //**************************
    // Disk ID
    //    -id or alias: diskIDMenu    
    // -----------------------
	
	/*
     * This method will return the String value of Disk ID Value
     * @return The string value of disk ID value.
     */ 
    public String getdiskIDValue()
    {
    	return m_diskIDValue;
    }
    
    /*
     * This method will set the disk ID value
     * @param diskID The String value of Disk ID value.
     */
    
    public void setdiskIDValue(String diskID)
    {
    	m_diskIDValue = diskID;
    }
    
    public List<SelectItem> getdiskIDItems()
    {        
        return m_diskIDItems;
    }
    
    public boolean isdiskIDRendered() {
		if ( m_diskIDVisibility == Parameter.Visible.NOT_SUPPORTED) {
			return false;
		}	
		return true;
	}
    
    /**
     * Only INACTIVE disables the menu; NOT_SUPPORTED hides it through isdiskIDRendered instead.
     */
    public boolean isDiskIDDisabled() {
		if ( m_diskIDVisibility == Parameter.Visible.INACTIVE) {
			return true;
		}	
		return false;
	}

    public void setDiskIDDisabled(boolean disabled) {
    	diskIDDisabled = disabled;
	}	

	/**
	 * Same load pattern as the allocation type, but options and the selected value go through the
	 * shared helpers, with the placeholder flag set to true.
	 */
	protected void loadDataDiskID(ParameterSelectionList diskIDParm)
    {
    	m_diskIDParm = diskIDParm;
		if ( m_diskIDParm == null )
		{
			Logger.severe( "The resource feature has returned a null parameter.  Parameter PARAM_ADD_MINI_DISK_DISK_ID is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
		m_diskIDVisibility = m_diskIDParm.getVisibility();
       
		loadOptionsFromSelectionListParameter(m_diskIDParm,m_diskIDItems,"PARAM_ADD_MINI_DISK_DISK_ID",true);
	
		// get selected parameter value
		String selItem =  getSelectedItemFromSelectionListParameter(m_diskIDParm,m_diskIDItems,"PARAM_ADD_MINI_DISK_DISK_ID");
		setdiskIDValue(selItem);
    }
    
    /**
     * Works like saveDiskAllocType: the first option whose id equals m_diskIDValue becomes the
     * only value, and no match leaves the values unchanged.
     */
    protected void saveDiskID() 
	{    	
		SelectionList optionList = m_diskIDParm.getOptions();
		
		if(optionList == null)
		{
			m_diskIDParm.setValues(new Selection[0]);
			Logger.severe("There is no selected item for disk id on Add/Edit Mini Disk page.");
			return;
		}
		
		Selection[] options = optionList.getSelections();
		for (int i = 0; i < options.length; i++)
		{
			if(m_diskIDValue.equals(options[i].getId()))
			{
		    	Selection[] values = new Selection[1];
		    	values[0] = options[i];
			    m_diskIDParm.setValues(values);
			    break;
			}
		}
    }
	
	protected boolean validateDiskID()
	{
		if ( m_diskIDVisibility != Parameter.Visible.CONSTANT &&
			 m_diskIDVisibility != Parameter.Visible.ACTIVE			)
		{
			return true;
		}
		else if("AUTO_GROUP".equals(m_diskAllocTypeValue) && m_diskIDValue.equals("SelectItem"))
		{
			String errorMsg = ImageConsoleStringFetcher.getString("DiskIDSelectionError");
			displayTMSMessage("DiskIDSelectionError");
			Logger.info(errorMsg);
			return false;
		}
		
		// a valid selection
		return true;
	}
	
	// Real device number
    public String getRealDevNumValue()
    {
    	// Reading the value loads the capability on first access, so the field has data when the
    	// page first renders it.
    	if (!m_capabilitiesLoaded) loadCapabilityObject();
    	return realDevNumValue;
    }
    
    public boolean isRealDevNumRendered() {
		if ( realDevNumVisibility == Parameter.Visible.NOT_SUPPORTED) {
			return false;
		}	
		return true;
	}
    
    public void setRealDevNumValue(String realDevNum)
    {
    	realDevNumValue = realDevNum;
    }
    
    public boolean isRealDevNumDisabled() {
		if ( realDevNumVisibility == Parameter.Visible.INACTIVE) {
			return true;
		}	
		return false;
	}
    
	/**
	 * A null parameter shows an error and keeps the previous value and visibility.
	 */
	protected void loadRealDevNum(ParameterText realDEVNUMParm) 
	{
		realDevNumParm = realDEVNUMParm;
		if ( realDevNumParm == null )
		{
			Logger.severe( "The resource feature has returned a null parameter. Real Device Number parameter is null." );
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}		

		realDevNumValue = realDevNumParm.getValue();
		realDevNumVisibility = realDevNumParm.getVisibility();
	}	
	
	protected void saveRealDevNum() 
	{
		// NOT_SUPPORTED stores an empty string so no entered value is sent; realDevNumParm must
		// already be loaded.
		if(realDevNumVisibility != Parameter.Visible.NOT_SUPPORTED) {
			realDevNumParm.setValue(realDevNumValue);
		}
		else {
			realDevNumParm.setValue("");
		}
	}

	/**
	 * Checks the text length, not its numeric value, against the parameter's min and max; null
	 * counts as length 0. With min 1 and max 4, "01234" has length 5 and fails. If the length
	 * passes and the parameter asks for validation, the current text is saved into it first and
	 * then checked remotely as a FIELD validation for this page.
	 */
	protected boolean validateRealDevNum()
	{
		if ( realDevNumVisibility == Parameter.Visible.CONSTANT ||
			 realDevNumVisibility == Parameter.Visible.ACTIVE		      )
		{
			int  l = 0;
			if (realDevNumValue != null) {
				l = realDevNumValue.length();
			}
			long min = realDevNumParm.getMin();
			long max = realDevNumParm.getMax();
			
			// does it meet the length constraints??
			if ( l < min || l > max )
			{
				Object[] parms = { min, max };
				String errorMsg = ImageConsoleStringFetcher.getString("REAL_DEV_NUM_LENGTH_ERROR", parms);		

				displayTMSMessage("REAL_DEV_NUM_LENGTH_ERROR",parms);
				Logger.info(errorMsg);
				return false;
			}
			
			if ( realDevNumParm.isValidationRequired() )
			{
				ParameterText validationType       = new ParameterText(285, "validation type", "validation type");   //$NON-NLS-1$ //$NON-NLS-2$
				ParameterText pageToBeValidated      = new ParameterText(286, "requesting Page", "requesting page");     //$NON-NLS-1$ //$NON-NLS-2$

				// save the current state of this parameter before update
				saveRealDevNum();
				
				validationType.setValue("FIELD");		            //$NON-NLS-1$
				pageToBeValidated.setValue(this.getPageToBeValidatedID());

				return validateToResourceFeature( validationType,
												  pageToBeValidated,
												  realDevNumParm,
												  null );
			}
		}

		// a valid entry
		return true;
	}
	
	/**
	 * Empties both menus before the base reset so stale options are not shown on the next load.
	 */
	public void reset() 
	{
		m_diskAllocTypeItems.clear();
		m_diskIDItems.clear();
		
		super.reset();
	}
	
	/**
	 * Editable only for ACTIVE or CONSTANT; handleDiskAllocTypeValueChange sets INACTIVE while the
	 * placeholder is chosen.
	 */
	public boolean issizeDisabled() {
		if ( m_sizeVisibility == Parameter.Visible.ACTIVE || 
				m_sizeVisibility == Parameter.Visible.CONSTANT	) {
			return false;
		}	
		return true;
	}

	/**
	 * Builds the range hint from the parameter's min and max, so realDevNumParm must be loaded
	 * before the page asks for it.
	 */
	public String getRealDevNumRange() {
		 long min = realDevNumParm.getMin();
		 long max = realDevNumParm.getMax();
		 Object[] parms = { min, max };
		 return ImageConsoleStringFetcher.getString("REAL_DEV_NUM_RANGE", parms);		
	}
	
	private void discardUserEntries() {
		// The == test matches because loadDataDiskAllocType assigns the same "SelectItem" literal;
		// a placeholder original empties the values, and any other original is stored back as the
		// selection.
		if (origDiskAllocTypeValue == "SelectItem") {
			m_diskAllocTypeParm.setValues(new Selection[0]);
		}
		else {
	        saveSelectedItemIntoSelectionListParameter(m_diskAllocTypeParm,origDiskAllocTypeValue,"PARAM_ADD_MINI_DISK_DISK_ALLOCATION");
		}
	}
	
	/**
	 * Restores the captured allocation type before the base cancel runs, undoing changes made by
	 * value-change round trips.
	 */
	public String doCancel()
	{
		discardUserEntries();
		return super.doCancel();
	}

	protected String getPageToBeValidatedID() 
	{
		// Identifies this page to the resource feature when validateRealDevNum asks for a field
		// check.
		return "ADD_EDIT_MINIDISK_PAGE";
	}
}
