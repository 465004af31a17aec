package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.GenericUITableBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.navigator.model.INavGuiService;
import com.ibm.usmi.console.portlet.ErrorMessageHelper;
import com.ibm.usmi.console.widgets.UIUsmcForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.faces.component.UIComponent;
import javax.faces.component.UIInput;
import javax.faces.component.UIPanel;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;

import pagecode.PageCodeBase;

/**
 * Shared base for the disk dialog beans. State loads lazily: the first getter reached after
 * construction or reset() asks the subclass for a Capability and copies each parameter's value,
 * range and visibility into the m_ fields. On OK, subclasses validate those fields, and the values
 * are written back into the parameters and sent with the table parameter.
 */
@Copyright(
        "\n\n" +
        "Licensed Materials - Property of Sample Vendor\n" +
        "\n" +
        "(C) Copyright Sample Vendor 2009, 2011 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Sample Vendor.\n" +
        "\n" +
        "\n")
/**
 * This class is a generic abstract bean to provide common code for the DiskGeneralBeans
 * (Minidisk, Virtual disk, link disk, temp disk, dedicated disk).
 */
public abstract class ImageDeployAddEditDiskGeneralBean extends GenericUITableBean {
	
	/** String indicating a call from the add disk wizard  */
	public static final String ADD_TYPE = "Add";
	/** String indicating a call from the edit disk wizard  */
	public static final String EDIT_TYPE = "Edit";
	/** String indicating a call from the remove disk wizard  */
	public static final String REMOVE_TYPE = "Remove";
	/** String to indicate the size input component  */
	protected final static String SIZE_COMPONENT = "sizeInput";
	/** Set to use this wizard in remove mode  */
    protected final static int REMOVE_ACTION = -1;
    /** String to use for default value in disk type selection  */ 
    protected final static String SELECT_ITEM_VALUE = "SelectItem";
	/** Storage for allowing special processing when OK is called and a panel fails to validate */
	private boolean failedOnOK = false;
	
	/** Boolean to indicate whether the capabilities have been loaded yet */
	protected boolean m_capabilitiesLoaded = false;
	
	/** Virtual Address entered in the wizard */
	protected String m_virtAddressInput = null;
	/** Virtual Address parameter retrieved from the capability object */
	protected ParameterText  m_virtAddressParm = null;
	/** Virtual Address visibility retrieved from the parameter stored */
	protected Parameter.Visible m_virtAddressVisibility = Parameter.Visible.NOT_SUPPORTED;
	
	/** Size of disk entered in the wizard */
	protected long m_sizeInput = 1;
	/** Maximum size of disk retrieved from the capability object  */
	protected long m_sizeMax   = 1;
	/** Minimum size of disk retrieved from the capability object  */
	protected long m_sizeMin   = 1;
	/** Parameter for size information */
	protected ParameterLong  m_sizeParm = null;	
	/** Visibility for the size parameter */
	protected Parameter.Visible m_sizeVisibility = Parameter.Visible.CONSTANT;
	
	/** Selected access mode */
	protected String m_accessModeValue = "default";
	/** Access mode options to select from */
	protected List<SelectItem> m_accessModeItems = new ArrayList<SelectItem>();
	/** AccessMode parameter */
	protected ParameterSelectionList m_accessModeParm = null;
	/** Access mode visibility */
	protected Parameter.Visible m_accessModeVisibility = Parameter.Visible.CONSTANT;
	
	/** Selected disk type */
	protected String m_diskTypeValue = "default";
	/** List of available disk types to choose from */ 
	protected List<SelectItem> m_diskTypeItems = new ArrayList<SelectItem>();
	/** Disk type parameter */
	protected ParameterSelectionList m_diskTypeParm = null;
	/** Disk Type visibility */
	protected Parameter.Visible m_diskTypeVisibility = Parameter.Visible.CONSTANT;
	
	/** Read password entered on wizard */
	protected String m_passwordReadInput = "";
	/** Write password entered on wizard */
	protected String m_passwordWriteInput = "";
	/** Multiwrite password entered on wizard */
	protected String m_passwordMultiWriteInput = "";
	/** The verified value of the Read password */
	protected String m_passwordVerifyReadInput = "";
	/** The verified value of the Write password */
	protected String m_passwordVerifyWriteInput = "";
	/** The verified value of the Multiwrite password */
	protected String m_passwordVerifyMultiWriteInput = "";
	/** Read password parameter */
	protected ParameterText  m_passwordReadParm;
	/** Write password parameter */
	protected ParameterText  m_passwordWriteParm;
	/** Multiwrite parameter */
	protected ParameterText  m_passwordMultiWriteParm;
	/** Read password visibility */
	protected Parameter.Visible m_passwordReadVisibility = Parameter.Visible.CONSTANT;
	/** Write password visibility */
	protected Parameter.Visible m_passwordWriteVisibility = Parameter.Visible.CONSTANT;
	/** Multiwrite password visibility */
	protected Parameter.Visible m_passwordMultiWriteVisibility = Parameter.Visible.CONSTANT;
	
	
	/** The action type for this wizard.  This comes from a component on the page (Add, Edit or Remove) */
	protected int m_action = 11;
	
    /**
     * Empty means getTargetAction falls back to the dialog form panel id.
     */
    protected String targetAction = "";
    
	/**
	 * @return String - Returns the virtual address input.
	 */
	public String getVirtAddressInput(){
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		
		return m_virtAddressInput;
	}//END getVirtAddressInput()
	
	/**
	 * Sets the virtual disk address
	 * @param addressInput
	 */
	public void setVirtAddressInput(String addressInput) {
		// Null becomes "" so the stored address is never null after this setter.
		if (addressInput == null) {
			m_virtAddressInput = "";
		} else {
			m_virtAddressInput = addressInput;
		}
	}//END setVirtAddressInput

	/**
	 * Returns the visibility of the virtual address
	 * @return boolean
	 */
	public boolean isvirtAddressRendered (){
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		    
		// Only NOT_SUPPORTED hides the field; HIDDEN and INACTIVE still render it.
		if (m_virtAddressVisibility==Parameter.Visible.NOT_SUPPORTED) {
			return false;
		} else {
			return true;
		}
	}//END isvirtAddressRendered()

	/**
	 * This does not load the capability first, so before a loading getter runs it reports from the
	 * field default. The virtual address starts NOT_SUPPORTED and is disabled. Any visibility
	 * other than ACTIVE or CONSTANT disables the field.
	 */
	public boolean isvirtAddressDisabled() {
        if(m_virtAddressVisibility != Parameter.Visible.ACTIVE &&
           m_virtAddressVisibility != Parameter.Visible.CONSTANT) {
            return true;
        }        
        return false;
    }
 
	/**
	 * Get the disk size range in a format appropriate for the locale.
	 * @return String
	 */
	public String getsizeRange() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		
		// Before a successful load this reports the default range of 1 to 1.
		return JSFUtils.getLocalizedRange(m_sizeMin, m_sizeMax);
	}//END getsizeRange
	
	/**
	 * Get the size of the disk
	 * @return Long
	 */
	public Long getsizeInput() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		return m_sizeInput;
	}
	
	/**
	 * Set the disk size
	 * @param sizeInput
	 */
	public void setsizeInput(Long sizeInput) {
		// A null arrives here when the size field fails conversion during submission. The size is
		// then forced to 0 and checked against the loaded range. With the default minimum of 1, 0
		// is out of range, so the field is marked invalid, the range message is shown and
		// failedOnOK is set. If the range includes 0 (say min 0, max 100), no error is raised and
		// the size silently stays 0.
		try {
			m_sizeInput = sizeInput.longValue();
		} catch (NullPointerException e) {
			// this happens if there is a validation error during submission.
			m_sizeInput = 0; // set the size to zero for now
			
			// only throw an error if it currently appears the value is out of range
			if ((m_sizeInput < m_sizeMin) || ( m_sizeInput > m_sizeMax)){
				UIComponent uiComp = PageCodeBase.findComponentInRoot(SIZE_COMPONENT);
				if (uiComp instanceof UIInput) {
					UIInput comp = (UIInput)uiComp;
					comp.setValid(false);
				}
				// invalid value - display the allowed range
				Object[] parms = {m_sizeMin,m_sizeMax};
				displayTMSMessage ("SizeValueError", parms);
				// This setter runs while submitted values are applied, before doOK is invoked in
				// the same request. The next doOK therefore sees the flag, skips validation and
				// saving, clears the flag and leaves the dialog open.
				failedOnOK = true; //flag that we failed and exit early.
			}
		}
	}//END setsizeInput
	
	/**
	 * Returns the visibility of the size
	 * @return boolean
	 */
	public boolean issizeRendered (){
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		    
		if (m_sizeVisibility==Parameter.Visible.NOT_SUPPORTED) {
			return false;
		} else {
			return true;
		}
	}//END issizeRendered()

	/**
	 * This does not trigger a load; the size starts CONSTANT and is enabled until a capability
	 * says otherwise.
	 */
	public boolean issizeDisabled() {
        if(m_sizeVisibility != Parameter.Visible.ACTIVE &&
           m_sizeVisibility != Parameter.Visible.CONSTANT) {
            return true;
        }        
        return false;
    }
	
	/**
	 * Returns the value of the selected access mode
	 * @return String
	 */
	public String getaccessModeValue(){
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		
		return m_accessModeValue;
	}//END getaccessModeValue
	
	public void setaccessModeValue(String accessMode) {
		m_accessModeValue = accessMode;
	}//END setaccessModeValue
	
	/**
	 * Returns the list of all available access modes
	 * @return List<SelectItem>
	 */
	public List<SelectItem> getaccessModeItems(){
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		
		return m_accessModeItems;
	}//END getaccessModeItems

	/**
	 * Returns the visibility of the access mode
	 * @return boolean
	 */
	public boolean isaccessModeRendered() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		    
		if (m_accessModeVisibility==Parameter.Visible.NOT_SUPPORTED) {
			return false;
		} else {
			return true;
		}
	}//END isaccessModeRendered()

	/**
	 * This does not trigger a load; access mode starts CONSTANT and is enabled until a capability
	 * says otherwise.
	 */
	public boolean isaccessModeDisabled(){
        if(m_accessModeVisibility != Parameter.Visible.ACTIVE &&
           m_accessModeVisibility != Parameter.Visible.CONSTANT) {
            return true;
        }        
        return false;
    }
	
	/**
	 * Returns the previously selected disk type
	 * @return String
	 */
	public String getdiskTypeValue() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		
		return m_diskTypeValue;
	}//END getdiskTypeValue
	
	/**
	 * Set the disk type.
	 * @param diskType 
	 */
	public void setdiskTypeValue(String diskType) {
		m_diskTypeValue = diskType;
	}//END setdiskTypeValue
	
	/**
	 * Returns the available list of all disk types
	 * @return List<SelectItem>
	 */
	public List<SelectItem> getdiskTypeItems(){
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		
		return m_diskTypeItems;
	}//END getdiskTypeItems

	/**
	 * Returns the visibility of the disk type
	 * @return boolean
	 */
	public boolean isdiskTypeRendered(){
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		    
		if (m_diskTypeVisibility==Parameter.Visible.NOT_SUPPORTED) {
			return false;
		} else {
			return true;
		}
	}//END isdiskTypeRendered()
	
	/**
	 * This does not trigger a load; disk type starts CONSTANT and is enabled until a capability
	 * says otherwise.
	 */
	public boolean isdiskTypeDisabled() {
        if(m_diskTypeVisibility != Parameter.Visible.ACTIVE &&
           m_diskTypeVisibility != Parameter.Visible.CONSTANT) {
            return true;
        }        
        return false;
    }
	
	/**
	 * Set the read password.
	 * @param pass
	 */
	public void setpasswordReadInput(String pass) {
		m_passwordReadInput = pass;
	}//END setpasswordReadInput()

	/**
	 * Get the read password.
	 * @return String
	 */
	public String getpasswordReadInput() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		return m_passwordReadInput;
	}//END getpasswordReadInput

	/**
	 * Set the write password.
	 * @param pass
	 */
	public void setpasswordWriteInput(String pass) {
		m_passwordWriteInput = pass;
	}

	/**
	 * Get the write password.
	 * @return String
	 */
	public String getpasswordWriteInput() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		return m_passwordWriteInput;
	}//END getpasswordWriteInput

	/**
	 * Set the multiwrite password.
	 * @param pass
	 */
	public void setpasswordMultiWriteInput(String pass) {
		m_passwordMultiWriteInput = pass;
	}

	/**
	 * Get the multiwrite password.
	 * @return String
	 */
	public String getpasswordMultiWriteInput() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		return m_passwordMultiWriteInput;
	}//END getpasswordMultiWriteInput

	/**
	 * Set the verify read password
	 * @param passwordVerifyReadInput
	 */
	public void setpasswordVerifyReadInput(String passwordVerifyReadInput) {
		m_passwordVerifyReadInput = passwordVerifyReadInput;
	}

	/**
	 * Get the verify read password
	 * @return String
	 */
	public String getpasswordVerifyReadInput() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		return m_passwordVerifyReadInput;
	}//END getpasswordVerifyReadInput

	/**
	 * Set the verify write password.
	 * @param passwordVerifyWriteInput
	 */
	public void setpasswordVerifyWriteInput(String passwordVerifyWriteInput) {
		m_passwordVerifyWriteInput = passwordVerifyWriteInput;
	}

	/**
	 * Get the verify write password
	 * @return String
	 */
	public String getpasswordVerifyWriteInput() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		return m_passwordVerifyWriteInput;
	}//END getpasswordVerifyWriteInput

	/**
	 * Set the verify multiwrite password
	 * @param passwordVerifyMultiWriteInput
	 */
	public void setpasswordVerifyMultiWriteInput(
			String passwordVerifyMultiWriteInput) {
		m_passwordVerifyMultiWriteInput = passwordVerifyMultiWriteInput;
	}

	/**
	 * Get the verify multiwrite password.
	 * @return String
	 */
	public String getpasswordVerifyMultiWriteInput() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		return m_passwordVerifyMultiWriteInput;
	}//END getpasswordVerifyMultiWriteInput
	
	/**
	 * Returns the visibility of the read password
	 * @return boolean
	 */
	public boolean ispasswordReadRendered() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		// Passwords are hidden for HIDDEN as well as NOT_SUPPORTED, unlike the other fields.
		if ((m_passwordReadVisibility==Parameter.Visible.NOT_SUPPORTED)||
			(m_passwordReadVisibility==Parameter.Visible.HIDDEN)){
			return false;
		} else {
			return true;
		}
	}//END ispasswordReadRendered()
	
	/**
	 * Returns the visibility of the write password
	 * @return boolean
	 */
	public boolean ispasswordWriteRendered() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		if ((m_passwordWriteVisibility==Parameter.Visible.NOT_SUPPORTED)||
			(m_passwordWriteVisibility==Parameter.Visible.HIDDEN)){
			return false;
		} else {
			return true;
		}
	}//END ispasswordWriteRendered()
	
	/**
	 * Returns the visibility of the multiwrite password
	 * @return boolean
	 */
	public boolean ispasswordMultiWriteRendered() {
		//Make sure we've loaded the capability.  
		if (!m_capabilitiesLoaded) {
			loadCapabilityObject();
		}
		if ((m_passwordMultiWriteVisibility==Parameter.Visible.NOT_SUPPORTED)||
			(m_passwordMultiWriteVisibility==Parameter.Visible.HIDDEN)){
			return false;
		} else {
			return true;
		}
	}//END ispasswordMultiWriteRendered
	
	/**
	 * This does not trigger a load; the password fields start CONSTANT and are enabled until a
	 * capability says otherwise.
	 */
	public boolean ispasswordReadDisabled() {
        if(m_passwordReadVisibility != Parameter.Visible.ACTIVE &&
           m_passwordReadVisibility != Parameter.Visible.CONSTANT) {
            return true;
        }        
        return false;
    }
	
	public boolean ispasswordWriteDisabled() {
        if(m_passwordWriteVisibility != Parameter.Visible.ACTIVE &&
           m_passwordWriteVisibility != Parameter.Visible.CONSTANT) {
            return true;
        }        
        return false;
    }
	
	public boolean ispasswordMultiWriteDisabled() {
        if(m_passwordMultiWriteVisibility != Parameter.Visible.ACTIVE &&
           m_passwordMultiWriteVisibility != Parameter.Visible.CONSTANT) {
            return true;
        }        
        return false;
    }
	
	/**
	 * The derived classes must over-ride this method and return the type of capability
	 * that the bean needs to read the data from to populate the wizard options.  
	 * 
	 * @param action The action type of the wizard
	 * @return Capability object that we will want the bean to load data from
	 */
	protected abstract Capability getCapabilityObject(int action);
	
	/**
	 * setActionType must run first because the capability requested depends on m_action. The
	 * action is recomputed on every load, so after reset() the next getter picks up whichever Add,
	 * Edit or Remove component the current view holds.
	 */
	protected void loadCapabilityObject() {		
		// Get the action type (Add, Edit or Remove component on the page)
		setActionType();
		
		//Call simple function to load and populate our wizard values from the returned capability
		Capability cap = getCapabilityObject(m_action);
		// Only a non-null capability marks the bean as loaded. On null, every lazy getter calls
		// this again, and the fields keep their defaults: size 1 with range 1 to 1, virtual
		// address NOT_SUPPORTED, other visibilities CONSTANT.
		if (cap != null) {
		    loadDataFromCapabilityObject(cap);
		    m_capabilitiesLoaded = true;
		}
	}//END loadCapabilityObject

	/**
	 * Override of the reset method to clear state specific to disk beans.  Derived classes
	 * must still handle resetting list values specific to them.
	 */
	public void reset() {
		//clear cached values and re-load from capability
		
		m_capabilitiesLoaded = false;
	
		//clear the accessModeItems
		m_accessModeItems.clear();
	
		//clear the disk type items
		m_diskTypeItems.clear();
	
		//reset password values
		m_passwordVerifyMultiWriteInput = "";
		// Only the verify fields are cleared. The password inputs keep their values until the next
		// load replaces them with a non-null parameter value. The next lazy getter reloads
		// everything from a fresh capability.
		m_passwordVerifyReadInput = "";
		m_passwordVerifyWriteInput = "";
	}
	
	/**
	 * Method to get the Virtual address parameter from the capability object and populate the
	 * rest of the bean fields with the appropriate values
	 * @param virtAddressParm
	 */
	protected void loadDataVirtualAddress(ParameterText virtAddressParm) {		
		// get virtual address parameter
		m_virtAddressParm = virtAddressParm;
    
		// On a null parameter the address keeps its previous value and visibility, which is
		// NOT_SUPPORTED before any load and hides the field.
		if (m_virtAddressParm==null) {
			Logger.severe("The resource feature has returned a null parameter.  Virtual Address parameter is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}

		// Load the data from this parm into the local data
		setVirtAddressInput(m_virtAddressParm.getValue());
		// The value set just above went through the setter, so a null parameter value becomes an
		// empty string.
		m_virtAddressVisibility = m_virtAddressParm.getVisibility();
	}
	
	/**
	 * This method gets the settings from the capability object and populates the data
	 * @param sizeParm Size parameter providing the field value, min/max range, and visibility
	 */	
	protected void loadDataSize(ParameterLong  sizeParm) {
		// Get size parameter
		m_sizeParm = sizeParm;
		 

		if (m_sizeParm==null) {
			Logger.severe("The resource feature has returned a null parameter.  Disk Size parameter is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			// On a null parameter, the size, range and visibility stay as they were, which before
			// any load is 1, 1 to 1, and CONSTANT.
			return;
		}
		
		// Load the data from this parm into the local data
		m_sizeInput = m_sizeParm.getValue();
		// The bean keeps its own copy of the range. The loaded size is not clamped, so an
		// out-of-range value from the parameter is caught only by validateSize.
		m_sizeMax   = m_sizeParm.getMax();
		m_sizeMin  = m_sizeParm.getMin();
		m_sizeVisibility = m_sizeParm.getVisibility();
	}
	
	/**
	 * This method gets the settings for access mode from the capability object and populates the data
	 * @param accessModeParm Selection list containing the options and any current selected values
	 */	
	protected void loadDataAccessMode(ParameterSelectionList accessModeParm) {

		// Get access mode parameter
		m_accessModeParm = accessModeParm;
    
		// Make sure we got a non null feature object back.
		if (m_accessModeParm==null) {
			Logger.severe("The resource feature has returned a null parameter.  Access mode parameter is null.");
            displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
		m_accessModeVisibility = m_accessModeParm.getVisibility();

		//get the access mode options
		SelectionList accModeOptionList = m_accessModeParm.getOptions();
		// A missing or empty option array returns before the item list is cleared, so earlier
		// items and the current selection stay in place.
		Selection    [] accOptions     = accModeOptionList.getSelections();
    
		// make sure there are options
		if (accOptions==null || accOptions.length == 0)	{
			//can't proceed without options data
			Logger.severe("Access mode parameter contains no options.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
    
		// start from a clean list
		m_accessModeItems.clear();
    
		// pick up available options for access mode 
		for (int i=0;i<accOptions.length;i++) {
			SelectItem item = new SelectItem();
			item.setLabel(accOptions[i].getLabel());
			// Ids are kept in string form, matching how the selected value is stored below.
			item.setValue(String.valueOf(accOptions[i].getId()));
			m_accessModeItems.add(item);
		}
    
		//get the selected access mode value
		SelectionList selItemsList = m_accessModeParm.getValues();
		Selection[] selItems = selItemsList.getSelections();    
		String selItem = null;
    
		// if selection list contains a value just grab item 0
		if (selItems==null || selItems.length == 0 || selItems[0] == null){
			// no selection list item - select the first item in our options list
			Logger.info("Parameter PARAM_ADD_VIRTUAL_DISK_ACCESS_MODE does not contain a selected item.  First item will be selected.");
			// The options check above guarantees at least one item here, so get(0) always exists.
			selItem = (String)m_accessModeItems.get(0).getValue(); // pick the first thing in the list

		} else {		
			//there is an item in our selection list
			selItem = String.valueOf(selItems[0].getId());
		}
	
		setaccessModeValue(selItem);    
	}//END loadDataAccessMode

	/**
	 * Method to get the disk type parameter from the capability object and populate the
	 * rest of the bean fields with the appropriate values
	 * @param diskTypeParm Selection list containing the options and any current selected values 
	 */
	protected void loadDataDiskType(ParameterSelectionList diskTypeParm) {
		
		// Get disk type parameter
		m_diskTypeParm = diskTypeParm;
    
		// Make sure we got a non null feature object back.
		if (m_diskTypeParm==null) {
			Logger.severe("The resource feature has returned a null parameter.  Disk Type parameter is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}

		m_diskTypeVisibility = m_diskTypeParm.getVisibility();

		// Load available options from the selection list parameter
		loadOptionsFromSelectionListParameter(m_diskTypeParm, m_diskTypeItems,"PARAM_ADD_MINI_DISK_DISK_TYPE", true);		
		
		// get the selected item, or the first item in the list if none is selected  

		String selItem = getSelectedItemFromSelectionListParameter(m_diskTypeParm, m_diskTypeItems, "PARAM_ADD_MINI_DISK_DISK_TYPE");		
				
		// The options were loaded with the placeholder first. An unselected parameter therefore
		// defaults to SELECT_ITEM_VALUE, which validateDiskType rejects while the field is ACTIVE
		// or CONSTANT, so the user has to pick a type.
		setdiskTypeValue(selItem);
	}//END loadDataDiskType
	
	/**
	 * Each password loads independently. A null parameter reports an error but does not stop the
	 * other two from loading.
	 */
	protected void loadDataPasswords(ParameterText passwordReadParm, ParameterText passwordWriteParm, ParameterText passwordMultiWriteParm){
		// Load the 3 password parameters and visibilities      
		loadDataReadPassword(passwordReadParm);
		loadDataWritePassword(passwordWriteParm);
		loadDataMultiWritePassword(passwordMultiWriteParm);
	}
	
	
	protected void loadDataReadPassword(ParameterText passwordReadParm) {
		m_passwordReadParm = passwordReadParm;

		// Make sure parameter isn't null
		if (m_passwordReadParm==null) {
			Logger.severe("The resource feature has returned a null parameter.  The read password parameter is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
		m_passwordReadVisibility = m_passwordReadParm.getVisibility();
		// If a password was already set, populate with default
		String pass =  m_passwordReadParm.getValue();
		if (pass != null){
			m_passwordReadInput = pass;
			// The verify field is prefilled with the same value so an existing password passes the
			// match check in validateReadPassword without being retyped. A null value leaves both
			// inputs as they were.
			m_passwordVerifyReadInput = pass;
		}
	}
		
	protected void loadDataWritePassword(ParameterText passwordWriteParm) {
		m_passwordWriteParm = passwordWriteParm;

		// Make sure parameter isn't null
		if (m_passwordWriteParm==null) {
			Logger.severe("The resource feature has returned a null parameter.  Write password parameter is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
		// If a password was already set, populate with default
		m_passwordWriteVisibility = m_passwordWriteParm.getVisibility();
		String pass = m_passwordWriteParm.getValue();
		if (pass != null){
			m_passwordWriteInput = pass;
			// Same prefill as the read password, so an unchanged write password still matches its
			// verify field.
			m_passwordVerifyWriteInput = pass;
		}
	}
	
	protected void loadDataMultiWritePassword(ParameterText passwordMultiWriteParm) {
		m_passwordMultiWriteParm = passwordMultiWriteParm;

		// Make sure parameter isn't null
		if (m_passwordMultiWriteParm==null) {
			Logger.severe("The resource feature has returned a null parameter.  Multi write password parameter is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
		m_passwordMultiWriteVisibility = m_passwordMultiWriteParm.getVisibility();

		String pass =  m_passwordMultiWriteParm.getValue();
		// If a password was already set, populate with default
		if (pass != null){
			m_passwordMultiWriteInput = pass;
			// Same prefill as the read password, so an unchanged multiwrite password still matches
			// its verify field.
			m_passwordVerifyMultiWriteInput = pass;
		}
	}
	
	/**
	 * Default cancel handler
	 */
	public String doCancel() {
		// Nothing entered is saved back; pending messages are removed and the dialog is closed.
		Logger.entering();				
		
		//Get the INavGuiService reference from the ThreadContext 
		INavGuiService guiService = ((INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName()));
				
		//Reset the error messages.  
		ErrorMessageHelper.removeAllMessages(FacesContext.getCurrentInstance());
				
		//Close the dialog.
		guiService.hideDialog();
		
		Logger.exiting();				
		return "";
	}//END doCancel()

	/**
	 * Default OK handler
	 */
	public String doOK() {
		// A size conversion failure earlier in the same request short-circuits this call exactly
		// once. Otherwise Remove closes the dialog and removes the row without any validation. Add
		// and Edit save only when validate(false) reports VALID; any other status leaves the
		// dialog open with the messages validation produced.
		Logger.entering();
		
		//Reset the error messages
		clearAllErrorMessages();
		
		//Check to see if we failed on the OK method earlier due to invalid input. 
		if (failedOnOK) {
			// validation failed before so simply clear the failed flag.  This was set in
			// a setproperty so this will be called before we can exit.
			failedOnOK = false; 
		}
		else{
			// REMOVE_ACTION is -1, set by setActionType only when a Remove component is found and
			// no Add or Edit component is.
			if (m_action != REMOVE_ACTION) {				
				//Save the values on the page
				PageStatus status = validate(false);			
				
				//If the page is in a valid state, save the values on the page to the table.  
				if (status.equals (PageStatus.VALID)) {
					//Get the INavGuiService reference from the ThreadContext 
					INavGuiService guiService = ((INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName()));
			
					//Close the dialog.
					guiService.hideDialog();
					
					//Have the derived class do whatever it needs to do
					performPostProcessing();
					
					//Save the values on the page
					ParameterTable tableParm = getTableParm();		
					// The base getSettingsFromBean builds a new Vector on each call, so inserting
					// into it changes no bean state.
					List<Parameter> parmVec = getSettingsFromBean();
					// Index 0 puts the table parameter ahead of every bean setting in the
					// capability built below.
					parmVec.add(0, tableParm);
					ParameterList parmsList = new ParameterList(parmVec);
				
					// Save the settings in the capability object
					Capability capability = new Capability(m_action, parmsList);
				
					//call the capability and send the data to the resource feature
					getCapabilityViaContainer(capability);
				
					// The table is loaded from the same Capability instance that was just handed
					// to getCapabilityViaContainer.
					loadDataIntoTable(capability);
				}
			}
			else {
				//Get the INavGuiService reference from the ThreadContext 
				INavGuiService guiService = ((INavGuiService) ThreadContextService.getCurrent().getAttribute(INavGuiService.class.getName()));
			
				//Close the dialog.
				guiService.hideDialog();
				
				//Remove the selected row from the table
				removeRowFromTable();
			}			
		}
		
		Logger.exiting();
		return "";		
	}

	/**
	 * Method to handle removing a row from the table
	 */
	protected abstract void removeRowFromTable();

	protected abstract void loadDataIntoTable(Capability capability);

	public abstract ParameterTable getTableParm();

	public String getComponent() {
		return "";
	}//end getComponent

	public abstract void performPostProcessing();
	
	protected void saveVirtAddress() {
		// Skipped when there is no parameter or the parameter itself is NOT_SUPPORTED. The
		// visibility cached at load time is written back along with the input.
		if (m_virtAddressParm!=null && m_virtAddressParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
	    	// save the data back to the parameter
	    	m_virtAddressParm.setValue(m_virtAddressInput);
			m_virtAddressParm.setVisibility(m_virtAddressVisibility);		
		}	
	}//END saveVirtAddress
	
	protected void saveSize() {
		// Writes only when the size is ACTIVE or CONSTANT; other visibilities leave the
		// parameter's value as loaded.
		if (m_sizeVisibility != null && (m_sizeVisibility == Parameter.Visible.ACTIVE ||
										 m_sizeVisibility == Parameter.Visible.CONSTANT)) {
    	// save the data back to the parameter
    	m_sizeParm.setValue(m_sizeInput);			
		}		
	}//END saveSize()
	
	protected void saveAccessMode() {
		if (m_accessModeParm!=null) {
    	// save the data back to the parameter
    	if (m_accessModeParm.getVisibility() == Parameter.Visible.ACTIVE ||
    		m_accessModeParm.getVisibility() == Parameter.Visible.CONSTANT)	{
	    	SelectionList optionList = m_accessModeParm.getOptions();
			Selection[] options = optionList.getSelections();
			for (int i=0;i<options.length;i++) {
				// The first option whose id equals the selected value becomes the only value. With
				// no match, the parameter keeps its previous values.
				if (m_accessModeValue.equals(options[i].getId())) {
			    	Selection[] values = new Selection[1];
			    	values[0] = options[i];
			    	m_accessModeParm.setValues(values);
		    		break;
				}
			}		
			}
		}		
	}//END saveAccessMode

	protected void saveDiskType() {
		if (m_diskTypeParm!=null) {
    	// save the data back to the parameter
    	if (m_diskTypeParm.getVisibility() == Parameter.Visible.ACTIVE || 
    		m_diskTypeParm.getVisibility() == Parameter.Visible.CONSTANT) {
	    	SelectionList optionList = m_diskTypeParm.getOptions();
			Selection[] options = optionList.getSelections();
			for (int i=0;i<options.length;i++)	{
				// The first option whose id equals the selected value becomes the only value. With
				// no match, the parameter keeps its previous values.
				if (m_diskTypeValue.equals(options[i].getId()))	{
			    	Selection[] values = new Selection[1];
			    	values[0] = options[i];
			    	m_diskTypeParm.setValues(values);
		    		break;
				}
			}		
			}
		}		
	}//END saveDiskType
	
	/**
	 * All three values are written regardless of visibility, and the parameters must already be
	 * loaded because none is null-checked here.
	 */
	protected void savePasswords() {
		saveReadPassword();
		saveWritePassword();
		saveMultiWritePassword();		
	}//END savePasswords
	
	protected void saveReadPassword() {
		m_passwordReadParm.setValue(m_passwordReadInput);		
	}//END saveReadPassword

	protected void saveWritePassword() {
		m_passwordWriteParm.setValue(m_passwordWriteInput);		
	}//END saveWritePassword

	protected void saveMultiWritePassword() {
		m_passwordMultiWriteParm.setValue(m_passwordMultiWriteInput);		
	}//END saveMultiWritePassword

	
	/**
	 * This provides an abstract validation method that derived classes must over-ride.  
	 * They can call the generic validation methods provided, but may also need to validate
	 * there is only a single disk active (e.g. for dedicated disk)
	 * @param triggerValidation
	 * @return PageStatus value indicating the status of the page
	 */
	public abstract PageStatus validate(boolean triggerValidation);

	/**
	 * Method to handle validation of the virtual address field
	 */
	protected boolean validateVirtAddress(){
		
		// Fields the user cannot edit pass without checks; only ACTIVE and CONSTANT addresses are
		// validated.
		if ((m_virtAddressVisibility==Parameter.Visible.INACTIVE) || (m_virtAddressVisibility==Parameter.Visible.HIDDEN) || (m_virtAddressVisibility==Parameter.Visible.NOT_SUPPORTED)) {
			return true;
		} else {
			
			// Get length of virtual address.
			int length = 0;
			// A null address counts as length 0, so it fails whenever the minimum is above 0.
			if(m_virtAddressInput != null){
				length = m_virtAddressInput.length();
			}
			
			// Get minimum and maximum capability values.
			long min = m_virtAddressParm.getMin();
			long max = m_virtAddressParm.getMax();
				
			// Make sure address is within min/max capability range..
			if ((length >= min) && (length <= max)) {
			 	// Bounds are inclusive: with min 1 and max 4, "0100" (length 4) passes and "01000"
			 	// gets the length message.
			 	if (m_virtAddressParm.isValidationRequired()) {	
					// Path to the resource feature service.
					ParameterText validationType = new ParameterText(285, "validation type", "validation type");
					ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
					// The current input is written into the parameter before it is sent for
					// validation.
					saveVirtAddress();	
					
					validationType.setValue("FIELD");
					pageToBeValidated.setValue(getPageToBeValidatedID());		
					
					//Create a list of pages we want to send to the resource feature to allow them to be validated
					ArrayList<GenericUIBean> validatePages = new ArrayList<GenericUIBean>();
					List<Parameter> parms = new Vector<Parameter>();
					
					//Add the other wizards in this set to the list that we want to send to the resource feature and pick up their parameters
					validatePages.add(ImageDeployMiniDiskBean.getInstance());
					validatePages.add(ImageDeployDedicatedDiskBean.getInstance());
					validatePages.add(ImageDeployLinkedDiskBean.getInstance());
					validatePages.add(ImageDeployTempDiskBean.getInstance());
					validatePages.add(ImageDeployVirtualDiskBean.getInstance());
					validatePages.add(ImageDeployNetworkPageBean.getInstance());
					
					Iterator<GenericUIBean> iter = validatePages.iterator();
					while(iter.hasNext()) {
						GenericUIBean page = iter.next();
						parms.addAll(page.getSettingsFromBean());
					} 			    				
					
				    return validateToResourceFeature(validationType, pageToBeValidated, m_virtAddressParm, parms);			    				
			 	} else {
			    	return true;
			 	}
			} else {
				// Address not within range.
			 	Object[] parms = {min,max};         
			 	String errorMsg = ImageConsoleStringFetcher.getString("VirtualAddressLengthError", parms);
			 	displayTMSMessage("VirtualAddressLengthError", parms);
			 	Logger.info(errorMsg);
			 	return false;
			} 
		}	
	}//END validateVirtAddress
	
	/**
	 * Method to handle validation of the disk type field
	 */
	protected boolean validateDiskType() {
		//Default disk type validation code. perform validation of disk type.
		if (m_diskTypeVisibility==Parameter.Visible.CONSTANT || 
    		m_diskTypeVisibility==Parameter.Visible.ACTIVE) {
    		  			
    		// The placeholder value means no type has been chosen. It is rejected only for ACTIVE
    		// or CONSTANT visibility; other visibilities pass unchecked.
    		if (m_diskTypeValue.equals(SELECT_ITEM_VALUE)) {
				String errorMsg =  ImageConsoleStringFetcher.getString("DISK_TYPE_REQUIRED");
				displayTMSMessage("DISK_TYPE_REQUIRED");
				Logger.info(errorMsg);
    			return false;
    		}
    	}//done with DiskType validation
		
		return true;
	}//END validateDiskType

	/**
	 * Method to handle validation of the read password field
	 */
	protected boolean validateReadPassword() {
		//validate the Read password field
     	boolean changeValid = true;
     	
		// Only ACTIVE or CONSTANT passwords are checked, using the parameter's own visibility
		// rather than the cached field. Length bounds are inclusive: with min 1 and max 8,
		// "secret" (6) passes, while an empty input fails with the length message before the match
		// check runs.
		if(m_passwordReadParm.getVisibility().equals(Parameter.Visible.ACTIVE) || 
		   m_passwordReadParm.getVisibility().equals(Parameter.Visible.CONSTANT)){
			// Get length of read password.
			int length = m_passwordReadInput.length();
			
			// Get minimum and maximum capability values.
			long min = m_passwordReadParm.getMin();
			long max = m_passwordReadParm.getMax();
			
			// Make sure password is within min/max capability range..
			if ((length >= min) && (length <= max)){
					// Make sure password and verify password values match.
				 if(!m_passwordReadInput.equals(m_passwordVerifyReadInput)){
					 String errorMsg = ImageConsoleStringFetcher.getString("ReadPasswordsDontMatch");
					 displayTMSMessage("ReadPasswordsDontMatch");
					 Logger.info(errorMsg);    				 
					 changeValid = false;
				 } else {
					 if (m_passwordReadParm.isValidationRequired()) {
							// Path to the resource feature service.
							ParameterText validationType = new ParameterText(285, "validation type", "validation type");
							ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
							// The input is copied into the parameter first because that parameter
							// is what validateToResourceFeature receives.
							saveReadPassword();
							
							// Set validation type.
							validationType.setValue("FIELD");
							// Set page to be validated.
							pageToBeValidated.setValue(getPageToBeValidatedID());
							
						    // Unlike the virtual address check, no other pages' settings are sent
						    // along.
						    return validateToResourceFeature(validationType, pageToBeValidated, m_passwordReadParm, null);			    				
					 } else {
					    	return true;
					 }	
				 }
			} else {
				// Password not within range.
			 	Object[] parms = {min,max};         
			 	String errorMsg = ImageConsoleStringFetcher.getString("ReadPasswordLengthError", parms);
			 	displayTMSMessage("ReadPasswordLengthError", parms);
			 	Logger.info(errorMsg);
			 	changeValid = false;   			  			
			}        		 
		}
		return changeValid;
	}//END validateReadPassword
	
	/**
	 * Method to handle validation of the write password field
	 */
	protected boolean validateWritePassword() {
		//validate the write password field
     	boolean changeValid = true;
     	
		// Same rules as the read password: inclusive length range, then match with the verify
		// field, then optional resource feature validation.
		if(m_passwordWriteParm.getVisibility().equals(Parameter.Visible.ACTIVE) || 
		   m_passwordWriteParm.getVisibility().equals(Parameter.Visible.CONSTANT)){
			
			// Get length of write password.
			int length = m_passwordWriteInput.length();
			
			// Get minimum and maximum capability values.
			long min = m_passwordWriteParm.getMin();
			long max = m_passwordWriteParm.getMax();
			
			// Make sure password is within min/max capability range..
			if ((length >= min) && (length <= max)){
				 if(!m_passwordWriteInput.equals(m_passwordVerifyWriteInput)){
					 String errorMsg = ImageConsoleStringFetcher.getString("WritePasswordsDontMatch");
					 displayTMSMessage("WritePasswordsDontMatch");
					 Logger.info(errorMsg);    				 
					 changeValid = false;
				 } else {
					 if (m_passwordWriteParm.isValidationRequired()) {
							// Path to the resource feature service.
							ParameterText validationType = new ParameterText(285, "validation type", "validation type");
							ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
							saveWritePassword();
							
							// Set validation type.
							validationType.setValue("FIELD");
							// Set page to be validated.
							pageToBeValidated.setValue(getPageToBeValidatedID());
							
						    return validateToResourceFeature(validationType, pageToBeValidated, m_passwordWriteParm, null);			    				
					 } else {
					    	return true;
					 }	
				 }
			} else {
				// Password not within range.
			 	Object[] parms = {min,max};         
			 	String errorMsg = ImageConsoleStringFetcher.getString("WritePasswordLengthError", parms);
			 	displayTMSMessage("WritePasswordLengthError", parms);
			 	Logger.info(errorMsg);
			 	changeValid = false;   			  			
			}        		 
		}		
		
		return changeValid;
	}//END validateWritePassword
	
	/**
	 * Method to handle validation of the multi-write password field
	 */
	protected boolean validateMultiWritePassword() {
		//validate the multi-write password field
     	boolean changeValid = true;
     	
		// Same rules as the read password: inclusive length range, then match with the verify
		// field, then optional resource feature validation.
		if(m_passwordMultiWriteParm.getVisibility().equals(Parameter.Visible.ACTIVE) || 
		   m_passwordMultiWriteParm.getVisibility().equals(Parameter.Visible.CONSTANT)){
			// Get length of multiwrite password.
			int length = m_passwordMultiWriteInput.length();
			
			// Get minimum and maximum capability values.
			long min = m_passwordMultiWriteParm.getMin();
			long max = m_passwordMultiWriteParm.getMax();
			
			// Make sure password is within min/max capability range..
			if ((length >= min) && (length <= max)){
				 if(!m_passwordMultiWriteInput.equals(m_passwordVerifyMultiWriteInput)){
					 String errorMsg = ImageConsoleStringFetcher.getString("MultiwritePasswordsDontMatch");
					 displayTMSMessage("MultiwritePasswordsDontMatch");
					 Logger.info(errorMsg);    				 
					 changeValid = false;
				 } else {
					 if (m_passwordMultiWriteParm.isValidationRequired()) {
						// Path to the resource feature service.
						ParameterText validationType = new ParameterText(285, "validation type", "validation type");
						ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
						saveMultiWritePassword();
						
						// Set validation type.
						validationType.setValue("FIELD");
						// Set page to be validated.
						pageToBeValidated.setValue(getPageToBeValidatedID());
						
					    return validateToResourceFeature(validationType, pageToBeValidated, m_passwordMultiWriteParm, null);			    				
				 	} else {
					    return true;
					}	 	 				
				 }
			} else {
				// Password not within range.
			 	Object[] parms = {min,max};         
			 	String errorMsg = ImageConsoleStringFetcher.getString("MultiWritePasswordLengthError", parms);
			 	displayTMSMessage("MultiWritePasswordLengthError", parms);
			 	Logger.info(errorMsg);
			 	changeValid = false;   			  			
			}        		 
		}
		return changeValid;
	}//validateMultiWritePassword

	/**
	 * The inclusive range check runs regardless of visibility. With min 1 and max 1024, 0 and 1025
	 * fail and 1024 passes. Only an in-range size can reach the resource feature, and only when
	 * the parameter requires validation.
	 */
	protected boolean validateSize() {
		//Check size
		if (m_sizeInput < m_sizeMin || m_sizeInput > m_sizeMax) {
			Object[] parms = {m_sizeMin,m_sizeMax};
			String errorMsg = ImageConsoleStringFetcher.getString("SizeValueError", parms);
			displayTMSMessage ("SizeValueError", parms);			
			Logger.info(errorMsg);		    				
			return false;
		} else {
			if (m_sizeParm.isValidationRequired()) {						
			    // Path to the resource feature service.
			    ParameterText validationType = new ParameterText(285, "validation type", "validation type");
			    ParameterText pageToBeValidated = new ParameterText(286, "requesting Page", "requesting page");
			    	// saveSize writes only for ACTIVE or CONSTANT, so under any other visibility
			    	// the parameter keeps its loaded value during remote validation.
			    	saveSize();
			    		
			    // Set validation type.
			    validationType.setValue("FIELD");
			    // Set page to be validated.
			    pageToBeValidated.setValue(getPageToBeValidatedID());
			    		
			    return validateToResourceFeature(validationType, pageToBeValidated, m_sizeParm, null);			    				
			 } else {
			    	return true;
			 }				    	
		}			
	}//END validateSize
	
	/**
	 * This method determines the action that was requested to start the wizard.  
	 * This will either be add, edit or remove, depending on whether a component
	 * named Add, Edit or Remove is on the page.  If there isn't one then
	 * we can't determine the action type to take, so just use ACTION_EDIT_TABLE_ROW.
	 */
	private void setActionType() {
		// 11 is the edit action, which is also kept as the fallback when none of the three
		// components is on the page.
		m_action = 11;
		
		// check context data confirm we have an action set by the user
		FacesContext fc = FacesContext.getCurrentInstance();
		UIViewRoot root = fc.getViewRoot();
		
		// The lookup order gives Add precedence over Edit, and Edit over Remove, when more than
		// one is present. Each component found under these ids is cast to UIInput, so a non-input
		// component with one of these ids throws ClassCastException.
		UIInput input = (UIInput)root.findComponent(ADD_TYPE);
		if (input != null) {
			// Action for the button was the Add Disk button
			m_action = 10;
		} else {
			input = (UIInput)root.findComponent(EDIT_TYPE);
			if (input != null) {
				// Action for the button was the Edit Disk button
				m_action = 11;
			} else {
				// check for remove
				input = (UIInput)root.findComponent(REMOVE_TYPE);
				if (input != null) {
					// Action for the button was the Remove Disk button
					m_action = REMOVE_ACTION;
				} else {
					// Unexpected - Just use default action for single disks.
					Logger.severe("Unexpected Action type.  Using default of ACTION_EDIT_TABLE_ROW.");
				}
			}
		}
	}//END setActionType

	
	/**
	 * Default implementation of the abstract getSettings method.  Derived classes must supply the settings
	 * to send back.
	 */
	public List<Parameter> getSettingsFromBean(){
		// Each call returns a new Vector filled by addSettingsFromBean. doOK inserts into the
		// returned list, so it must be mutable.
		Logger.entering();
		
		// The vector to store parm objects
		List<Parameter> parameters = new Vector<Parameter>();
		
		//Call the abstract method to allow the derived class to add their settings
		addSettingsFromBean(parameters);
		
		Logger.exiting();
		return parameters;
	}//END getSettingsFromBean()
	
	/**
	 * Derived classes must over-ride this method and add their settings to the parameter
	 * list passed in
	 * @param parameters
	 */
	public abstract List<Parameter> addSettingsFromBean(List<Parameter> parameters);


	/**
	 * Helper method to load the available options from the selection list parameter that is 
	 * passed in into the list of SelectItems that is also passed in.</br>This method will not
	 * add a "Default" value option so the derived class must set the default label and value</br>
	 * to use if it wants to include it.  This version will not add an item to select since
	 * we do not know what the default value should be.</br>
	 * 
	 * @param selListParm - Selection list parameter containing the list of available options
	 * 						and any other relevant information
	 * @param listItems - List to store the available options from the selListParm
	 * @param paramName - Name of the parameter being processed (for logging and messages)
	 */
	protected void loadOptionsFromSelectionListParameter(ParameterSelectionList selListParm, List<SelectItem> listItems, String paramName){
		//default call to the loadOptions method with default add select item parameter
		loadOptionsFromSelectionListParameter(selListParm,listItems,paramName,false);
	}
	
	/**
	 * Helper method to load the available options from the selection list parameter that is 
	 * passed in into the list of SelectItems that is also passed in.</br>This method will not
	 * add a "Default" value option so the derived class must set the default label and value</br>
	 * to use if it wants to include it.</br>
	 * 
	 * @param selListParm - Selection list parameter containing the list of available options
	 * 						and any other relevant information
	 * @param listItems - List to store the available options from the selListParm
	 * @param paramName - Name of the parameter being processed (for logging and messages)
	 * @param addSelectItem - Boolean to indicate whether to insert "SelectItem" as item 0.  This allows
	 * 						  the calling code to indicate to user that an item must be selected
	 */
	protected void loadOptionsFromSelectionListParameter(ParameterSelectionList selListParm, List<SelectItem> listItems, String paramName, boolean addSelectItem) {
		//get the list of options from the parameter.  we can just iterate over this list and for
		//each item create a SelectItem object and copy it into the listItems list
		SelectionList optionList = selListParm.getOptions();
		Selection    [] options     = null;		
		if(optionList != null){
			options = optionList.getSelections();
		}
    
		// make sure there are options
		if (optionList==null || options==null || options.length == 0) {
			//can't proceed without options data
			Logger.info("Parameter " + paramName + " contains no options.");
			// Returning here leaves listItems as it was, including items from an earlier load. No
			// placeholder is added, even when addSelectItem is set.
			return;
		}
    
		// start from a clean list of items
		listItems.clear();
		
		//If addSelectItem is set, then add an entry as item 0 that indicates that the user
		//should select a value.  This is used in cases where the user must explicitly
		//pick a value (like disk type).
		if (addSelectItem) {
			// The placeholder carries SELECT_ITEM_VALUE, which validateDiskType treats as no
			// selection.
			SelectItem sItem = new SelectItem();
			sItem.setLabel(ImageConsoleStringFetcher.getString("SelectItem"));
			sItem.setValue(SELECT_ITEM_VALUE);
			listItems.add(sItem);
		}
		
		// pick up available options from the parameter 
		SelectItem item = null;
		for (int i=0;i<options.length;i++) {		
			// create a new item from the contents of the parameter list object.
			item = new SelectItem();
			item.setLabel(options[i].getLabel());
			// Option ids are stored in string form, and that string is the value the page binds
			// to.
			item.setValue(String.valueOf(options[i].getId()));
			
			//add the item to the list of options
			listItems.add(item);
		}
	}//END loadOptionsFromSelectionListParameter
	
	/**
	 * This method pulls the selected item from the list of values contained in the
	 * ParameterSelectionList paramter.  If it is null, then it will simply select the
	 * first item in the list that is provided.
	 * 
	 * @param selListParm
	 * @param listItems
	 * @param paramName String representation of the parameter name
	 * @return selected item if present in the selection list parameter, otherwise the first
	 * 		   item in the list, or an empty string if the listItems is null or empty
	 */
	protected String getSelectedItemFromSelectionListParameter(ParameterSelectionList selListParm, List<SelectItem> listItems, String paramName) {
		//Get the values from the selection list parameter
		SelectionList selItemsList = selListParm.getValues();
		Selection[] selItems = null;
	    
		// Stays "" when nothing is selected and listItems offers no usable first value, so callers
		// never receive null.
		String selItem = "";
		
		//make sure we got values to proceed
		if (selItemsList != null){
			selItems = selItemsList.getSelections();
		}
		
		// if selection list contains a value just grab item 0
		if (selItemsList==null || selItems==null || selItems.length == 0 || selItems[0] == null){
			// no selection list item - select the first item in our options list
			Logger.info("Parameter " + paramName + " does not contain a selected item.  Will attempt to select first item in list.");
			
			// Each guard covers a separate empty case: a null list, an empty list, a null first
			// item, or a first item without a value.
			if (listItems!=null && !listItems.isEmpty() && listItems.get(0)!=null && listItems.get(0).getValue() != null)	{
				selItem = String.valueOf(listItems.get(0).getValue()); //grab the value off the item
			}
				
		} else {		
			//there is an item in our selection list
			selItem = String.valueOf(selItems[0].getId());
		}
		
		return selItem;
	}
	
	/**
	 * This method takes a selection list parameter, a String identifying an item to find,
	 * and then finds the Selection within the option list that matches this ID.  It then
	 * saves this into the list of selected values.
	 * 
	 * The assumption is that only a single item will be selected from the list.
	 * 
	 * @param selListParm ParameterSelectionList list containing the available options 
	 * 		  and that we will store the selected item when one is found
	 * @param selItemID String representation of the ID of the item that has been selected
	 * @param paramName Name of the parameter for messaging and logging purposes.
	 */
	protected void saveSelectedItemIntoSelectionListParameter(ParameterSelectionList selListParm, String selItemID, String paramName){
		// step 1 - get the list of options
	 	SelectionList optionList = selListParm.getOptions();
		if (optionList == null) {
			// With no options, any earlier selection is replaced by an empty array.
			selListParm.setValues(new Selection[0]); // set an empty list of selections
			Logger.severe("There are no options for " + paramName + " so no item can be selected.");
    		return;
		}
		Selection[] options = optionList.getSelections();

		//step 2, see if we have the item selected in the options list
		for (int i=0;i<options.length;i++) {
			// The first option whose id equals selItemID becomes the single selected value. A null
			// ID or no match leaves the parameter's values unchanged.
			if (selItemID!= null && selItemID.equals(options[i].getId())) {
		    	Selection[] values = new Selection[1];
		    	values[0] = options[i];		    	
		    	//set the selected value parameter
		    	selListParm.setValues(values);
	    		break;
			}
		}
	}//END saveSelectedItemIntoSelectionListParameter
	
	/**
	 * method that sets the target action container & method (since the generic dialog is shared)
	 */
	public void setTargetAction(String targetAction) {
		// A non-empty value set here is returned by getTargetAction in place of the form panel id.
		this.targetAction = targetAction;
	}//end setTargetAction()

    /**
     * gets the target method to call from the shared generic dialog
     */
	public String getTargetAction() {
		// An empty target is replaced by the id of the shared dialog's form panel and cached.
		// Later calls return that id without looking the panel up again.
		if (targetAction.compareTo("") == 0){
			// If no target action is provided then use the default for the dialog.  
			UIPanel formPanel = UIUsmcForm.getFormPanelDialogSubcontainer();
			//use the id of the panel as the target action.  this is what is necessary for the dialog code to call this page's doOk method.
		    targetAction = formPanel.getId();
		}
		return targetAction;
	}//END getTargetAction()
	
}//END ImageDeployAddEditDiskGeneralBean
