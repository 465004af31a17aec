/*
 * Backs the add/edit/remove dialog for a dedicated disk, holding a device address (parameter 120),
 * a virtual address (119, stored in the superclass) and a read-only flag (121). Loading fills
 * these inputs from one parameter set, or from each nested list when several are selected, and
 * records every virtual address in selectedItemsToRemove. Getters load the capability lazily the
 * first time they are read. validate checks both addresses and marks failing inputs invalid;
 * performPostProcessing writes the inputs back to their parameters. removeRowFromTable rebuilds
 * the parent dedicated-disk bean's table without the selected rows and reloads the parent, which
 * also supplies the capability, container type, device id and table.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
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

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployAddEditDedicatedDiskPageBean extends
		ImageDeployAddEditDiskGeneralBean {

	public ImageDeployAddEditDedicatedDiskPageBean() {
		super();
		// The parent bean must exist before this one, because the container type is copied from
		// it.
		ImageDeployDedicatedDiskBean logicalParent = ImageDeployDedicatedDiskBean
				.getInstance();
		int containerType = logicalParent.getContainerType();
		setContainerType(containerType);
	}
   
	//List of selected virtual addresses to be removed 	
	protected List<String> selectedItemsToRemove = new ArrayList<String>();
	
	private static final String DEVICE_ADDRESS_COMPONENT = "devAddressInput";
	private static final String VIRTUAL_ADDRESS_COMPONENT = "virtAddressInput";
 	/**
 	 * Bound input value; stays null until a capability with a device address is loaded.
 	 */
 	private String m_deviceAddressInput   = null;
	protected ParameterText m_deviceAddressParm = null;
	/**
	 * Defaults to CONSTANT, so before loading the field is rendered and enabled.
	 */
	protected Parameter.Visible m_deviceAddressVisibility = Parameter.Visible.CONSTANT;
	
	//Virtual Address could have multiple items in it
	//Track if multiple selections or not
	private boolean m_bMultiplesSelected = false;
	private Boolean m_readOnlyInput   = Boolean.FALSE;
	protected ParameterBoolean m_readOnlyParm = null;
	protected Parameter.Visible m_readOnlyVisibility = Parameter.Visible.CONSTANT;
	


	public String getDeviceAddressInput() {
		// m_capabilitiesLoaded is inherited; the first read of any bound input loads the
		// capability, so JSF getters can trigger loading.
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		return m_deviceAddressInput;
	}
	
	public void setDeviceAddressInput(String addressInput) {
		m_deviceAddressInput = addressInput;
	}
	
	
	public boolean isdeviceAddressRendered() {
		if (m_deviceAddressVisibility == Parameter.Visible.NOT_SUPPORTED ) {
			return false;
		}
		return true;
	}
	
	public boolean isdeviceAddressDisabled() {
		// Any visibility other than ACTIVE or CONSTANT disables the field, including
		// NOT_SUPPORTED, which also hides it.
		if (   (m_deviceAddressVisibility != Parameter.Visible.ACTIVE )
			&& (m_deviceAddressVisibility != Parameter.Visible.CONSTANT ) ) {
			return true;
		}
		return false;
	}

	

	public Boolean getReadOnlyInput() {
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		return m_readOnlyInput;
	}
	/**
	 * @param addressInput
	 *            the read only checkbox value.
	 */
	public void setReadOnlyInput(Boolean addressInput) {
		m_readOnlyInput = addressInput;
	}

	/**
	 * isreadOnlyRendered
	 */
	public boolean isreadOnlyRendered() {
		if (m_readOnlyVisibility == Parameter.Visible.NOT_SUPPORTED) {
			return false;
		}
		return true;
	}
	/**
	 * isreadOnlyDisabled
	 */
	public boolean isreadOnlyDisabled() {
		if ((m_readOnlyVisibility != Parameter.Visible.ACTIVE)
				&& (m_readOnlyVisibility != Parameter.Visible.CONSTANT)) {
			return true;
		}
		return false;
	}
	
	//For a delete have a common pop up.  Removal instruction text may differ for
	//single entry to multiple
	public String getremoveText() {
		String formattedText = "";
		String removeText = "";
		
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		// The plural text is used when several disks are selected. Its placeholder gets
		// m_virtAddressInput, which then holds all selected addresses joined by the localized list
		// separator.
		if (m_bMultiplesSelected) {
			removeText = ImageConsoleStringFetcher.getString("RemoveDedicatedDisksInstructionText");
		} else {
			removeText = ImageConsoleStringFetcher.getString("RemoveDedicatedDiskInstructionText");
		}		
		// The variable text is the virtual address
		Object[] args = new Object[1];
		args[0] = m_virtAddressInput;
		formattedText = MessageFormat.format(removeText, args);
		
		return formattedText;
	}
	public static ImageDeployAddEditDedicatedDiskPageBean getInstance() {
		FacesContext fc = FacesContext.getCurrentInstance();
		return (ImageDeployAddEditDedicatedDiskPageBean) fc.getApplication()
				.createValueBinding(
						"#{imageDeployAddEditDedicatedDiskPageBean}").getValue(
						fc);
	}

	protected Capability getCapabilityObject(int action) {
		// The add/edit capability for the given action is built by the parent dedicated-disk bean.
		return ImageDeployDedicatedDiskBean.getInstance()
		.getAddEditCapabilities(action);
	}
	
	
	protected void loadDataDeviceAddress( ParameterText deviceAddressParm) {
		m_deviceAddressParm = deviceAddressParm;
		// A null parameter is logged and reported, but the input and visibility fields keep their
		// earlier values.
		if (m_deviceAddressParm == null) {
			Logger
			.severe("The resource feature has returned a null parameter.  " +
					"Device Address parameter is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
		else {
			m_deviceAddressInput = m_deviceAddressParm.getValue();
			m_deviceAddressVisibility = m_deviceAddressParm.getVisibility();			
		}
	}		

	protected void loadDataReadOnly( ParameterBoolean readOnlyParm) {
		m_readOnlyParm = readOnlyParm;
		// Like the device address: on null only the parameter reference is cleared, and the input
		// and visibility stay as they were.
		if (readOnlyParm == null) {
			Logger
			.severe("The resource feature has returned a null parameter.  " +
					"Read Only checkbox parameter is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
		else {
			m_readOnlyInput = m_readOnlyParm.getValue();
			m_readOnlyVisibility = m_readOnlyParm.getVisibility();			
		}
	}	

	
	public void loadDataFromCapabilityObject(Capability capability) {
        Logger.entering(capability);
        String temp ="";
        // Cleared first so addresses from an earlier load are not removed along with the current
        // selection.
        selectedItemsToRemove.clear();
		ParameterList knownParms = capability.getKnownParameterList();
		
		//Multiple selected entries arrive as nested parameter lists
		ParameterList[] parms = knownParms.getNestedParameterLists();
		// More than one nested list means a multiple selection; a single nested list falls through
		// to the else branch, which reads the known parameters directly.
		if ((parms != null) && (parms.length > 1)) {
			for (int i=0 ; i<parms.length ; i++){
				// Each pass overwrites the device address, read-only and parameter fields, so
				// after the loop they hold the last row's values; only the virtual addresses
				// accumulate.
				m_bMultiplesSelected = true;
				ParameterText deviceAddressParm = (ParameterText ) parms[i].
				getParameter(120);
				
				loadDataDeviceAddress(deviceAddressParm);
				
				ParameterText virtAddressParm = (ParameterText ) parms[i].
				getParameter(119);
	
				super.loadDataVirtualAddress(virtAddressParm);
				//save virtual address in to keep track of what is to be removed
				selectedItemsToRemove.add(virtAddressParm.getValue());
			
				// Builds the display string; for example, rows with "0100" and "0101" give "0100",
				// then "0100" plus the separator plus "0101".
				if ("".equals(temp)){
					temp = virtAddressParm.getValue();
				} else {
					temp = temp + ImageConsoleStringFetcher.getString("LIST_SEPARATOR") + virtAddressParm.getValue();
				}
			
					ParameterBoolean readOnlyParm = (ParameterBoolean ) parms[i].
					getParameter(121);
				
					loadDataReadOnly(readOnlyParm);
			}
			
			//now set the virtual address to a list of virtual addresses
			m_virtAddressInput = temp;
		}
		else {
			// A single selection resets the flag, so the singular removal text is used.
			m_bMultiplesSelected = false;
			ParameterText deviceAddressParm = (ParameterText ) knownParms.
			getParameter(120);
			
			loadDataDeviceAddress(deviceAddressParm);
			
			ParameterText virtAddressParm = (ParameterText ) knownParms.
			getParameter(119);

			super.loadDataVirtualAddress(virtAddressParm);
			//save virtual address in to keep track of what is to be removed
			selectedItemsToRemove.add(virtAddressParm.getValue());
		
			ParameterBoolean readOnlyParm = (ParameterBoolean ) knownParms.
			getParameter(121);
		
			loadDataReadOnly(readOnlyParm);
		}
		
        Logger.exiting();
	}
	
	
	
	private void saveDeviceAddress() {
		m_deviceAddressParm.setValue(m_deviceAddressInput);
	}
	private void saveReadOnlyCheckbox() {
		m_readOnlyParm.setValue(m_readOnlyInput);
	}

	public void performPostProcessing() {
		Logger.entering();
		
		// Writes all three inputs back; each parameter must have been loaded first, or the call
		// fails.
		saveDeviceAddress();
		super.saveVirtAddress();
		saveReadOnlyCheckbox();
		
		Logger.exiting();
	}
	
	
	protected boolean validateDeviceAddress() {
		// A null input counts as length 0, so it passes only when the parameter's minimum is 0.
		int l = 0;
		if (m_deviceAddressInput != null) {
			l = m_deviceAddressInput.length();
		}
		long min = m_deviceAddressParm.getMin();
		long max = m_deviceAddressParm.getMax();
		// Example: with min 1 and max 4, "0100" (length 4) goes on to server validation, while
		// "01000" fails and the message shows 1 and 4.
		if (l >= min && l <= max) {
			if (m_deviceAddressParm.isValidationRequired()) {
				
				// Parameters 285 and 286 tell the resource feature which kind of check is asked
				// for and which page asks; the device address already holds the typed value,
				// because saveDeviceAddress runs just before.
				ParameterText validationType = new ParameterText(
				285,
				"validation type", "validation type");
				ParameterText pageToBeValidated = new ParameterText(
						286,
						"requesting Page", "requesting page");
				
				// Set the value from the page into the capability object
				saveDeviceAddress();
				validationType.setValue("FIELD");
				pageToBeValidated.setValue(getPageToBeValidatedID());

				return validateToResourceFeature(validationType,
						pageToBeValidated, m_deviceAddressParm, null);
			}			
			return true;
		} else {
			Object[] parms = { min, max };
			String errorMsg = ImageConsoleStringFetcher.getString(
			"DeviceAddressLengthError", parms);
			displayTMSMessage("DeviceAddressLengthError", parms);
			Logger.info(errorMsg);
			return false;
		}
	}

	public PageStatus validate(boolean saveOnly) {

		Logger.entering();

		PageStatus status = PageStatus.VALID;
		boolean changeValid = true;
		
		//The device id is taken from the parent dedicated disk bean
		setDeviceId(ImageDeployDedicatedDiskBean.getInstance().getDeviceId());

		// Both checks always run, so the virtual and device address fields can both be marked
		// invalid in one pass.
		boolean valid = validateVirtAddress();
		if (!valid) {
			changeValid = false;
			
			// Mark Virtual Address field invalid
			UIComponent uiComp = PageCodeBase.findComponentInRoot(VIRTUAL_ADDRESS_COMPONENT);
			// Only a UIInput can be flagged; a missing component or any other component type is
			// skipped.
			if (uiComp instanceof UIInput)
				((UIInput) uiComp).setValid(false);
		}
		valid = validateDeviceAddress();
		if (!valid) {
			changeValid = false;
			
			// Mark Device Address field invalid
			UIComponent uiComp = PageCodeBase.findComponentInRoot(DEVICE_ADDRESS_COMPONENT);
			if (uiComp instanceof UIInput)
				((UIInput) uiComp).setValid(false);
		}
		
		// Any single failure makes the whole page ERROR.
		if (changeValid) {
			status = PageStatus.VALID;
		} else {
			status = PageStatus.ERROR;
		}
		Logger.exiting();
		return status;
	}

	 

	/**
	 * Adds only the parameters that were loaded, then always appends the isEditable (233) and
	 * isRemovable (234) flags to the caller's list.
	 */
	public List<Parameter> addSettingsFromBean(List<Parameter> parameters) {
		if (m_deviceAddressParm != null) {
			parameters.add(m_deviceAddressParm);
		}
		if (m_virtAddressParm != null) {
			parameters.add(m_virtAddressParm);
		}
		if (m_readOnlyParm != null) {
			parameters.add(m_readOnlyParm);
		}
			
		//Add two parms to indicate if disk is editable and removable
		parameters.add((new ParameterBoolean(233,
				"isEditable", "isEditable")));
		parameters.add((new ParameterBoolean(234,
		"isRemovable", "isRemovable")));
		return parameters;
	}
	
	public ParameterTable getTableParm() {
		// The table is owned by the parent bean, so edits made here change the parent's data.
		ImageDeployDedicatedDiskBean diskBean = 
			ImageDeployDedicatedDiskBean.getInstance();
		ParameterTable tableParm = diskBean.getTableParm();
		return tableParm;
	}
	
	
	protected void loadDataIntoTable(Capability capability){
		ImageDeployDedicatedDiskBean.getInstance().
						loadDataFromCapabilityObject(capability);
	}
	
	protected void removeRowFromTable() {
		ParameterTable table = getTableParm();
		ParameterList rowList = table.getOptions();
		ParameterList[] rows = null;
		
        // extract the table rows
        if (rowList != null) {
		rows = rowList.getNestedParameterLists();
		// With zero or one row, the table is cleared whatever was selected.
		if (rows.length <=1){
                   //Set the table values back to null
		table.setOptions(null);
		table.setValues(null);
		}
		else {
			// Assumes each selected address matches exactly one row; for example, 5 rows with 2
			// selected give 3 new rows, filled in order from the rows whose address is not in the
			// list.
			int newSize = rows.length - selectedItemsToRemove.size();
			if (newSize == 0) {
                //all been deleted so set back to null                    
				table.setOptions(null);
			table.setValues(null);
			}
			else {
				//Create a new set of rows removing the selected items
				ParameterList[] newRows = new ParameterList[newSize];
				//Get virtual address and check if it should be removed
				int newRowIndex = 0;
				for (int i=0; i<rows.length; i++){
					ParameterText virtAddrInRow = 
						(ParameterText) rows[i].getParameter(119);
					if (!selectedItemsToRemove.contains(virtAddrInRow.getValue())) {
						newRows[newRowIndex] = rows[i];
						newRowIndex++;
					}
				}
				// Options and values are both replaced with the remaining rows, so what is shown
				// and what is selected stay in step.
				table.setOptions(new ParameterList(newRows));
				table.setValues(new ParameterList(newRows));
			}
		}
		Parameter[] parameters = new Parameter[1];
		parameters[0] = table;
		ParameterList parmList = new ParameterList(parameters);
		// The table is wrapped in a capability and reloaded into the parent so its display
		// refreshes; this happens only when the table had options.
		Capability cap = new Capability(0, parmList); //action not required
		loadDataIntoTable(cap);
        }
	}

	protected String getPageToBeValidatedID() {
		// Sent as the requesting page in field validation requests.
		return "ADD_EDIT_DEDICATED_DISK_PAGE";
	}
	
	
}
