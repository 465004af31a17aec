/*
 * Backs the add, edit and remove network dialog of the image deploy wizard as a JSF managed bean.
 * It reads network settings from a Capability's parameter list into per-field UI state, which the
 * page binds to through getter, setter, rendered and disabled methods, and it writes that state
 * back into the parameters during post-processing. Changing the network type, port layer or LAN ID
 * sends the current parameters through getCapabilityViaContainer and reloads the dependent fields
 * from the reply. Values captured on the first load of each field let doCancel restore the
 * parameters. ImageDeployNetworkPageBean supplies the platform checks, and
 * ImageDeployNonEditableNetworkPageBean or ImageDeployNetworkPageBean owns the table whose rows
 * are loaded and removed.
 */
package com.ibm.director.im.console.wizards.deployimage;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.utils.GenericUIBean;
import com.ibm.director.im.console.utils.ImageConsoleStringFetcher;
import com.ibm.director.im.console.utils.JSFUtils;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.usmi.console.faces.model.PageStatus;
import com.ibm.usmi.console.faces.utils.UIFacesUtils;
import com.ibm.usmi.console.navigator.model.INavGuiService;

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
 * Extends the disk general bean, so the virtual address handling, the table save, the lazy
 * capability loading and the OK and Cancel flow come from the superclass; this class adds the
 * network fields and the cascade between them.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageDeployAddEditNetworkPageBean extends ImageDeployAddEditDiskGeneralBean
{
    
    /**
     * Parent bean, resolved once when this bean is created. It supplies the container type, the
     * device ID, the add and edit capabilities and the Power flag, and, unless it is hidden, the
     * table that rows are removed from.
     */
    private final ImageDeployNonEditableNetworkPageBean nonEditableTableParent = ImageDeployNonEditableNetworkPageBean.getInstance();
    
    /**
     * Starting value of each selection and text field, and of the orig fields, until a capability
     * is loaded.
     */
    private final static String DEFAULT = "default";

    /**
     * getInstance builds its EL expression from this name and getHomeParms reports it, so it must
     * match the name the bean is registered under.
     */
    private final static String BEAN_NAME = "imageDeployAddEditNetworkPageBean";

    /**
     * Component ID returned by getComponent and listed by getHomeParms.
     */
    private final static String COMPONENT = "additionalVlansNavWidget";
    
    // ID of the main page component
    private final static String NETWORK_MAIN_PANEL_COMPONENT = "nonEditableNetworkNavWidget";

    // Component IDs for individual controls
    private final static String NETWORK_TYPE_COMPONENT    = "netTypeMenu";
    /**
     * validate looks up these IDs in the view to mark a failing control invalid, and the value
     * change handlers use them to clear submitted values. A control renamed on the page must be
     * renamed here as well, or the lookups find nothing.
     */
    private final static String VIRTUAL_ADDRESS_COMPONENT = "virtAddressInput";
    private final static String REAL_ADDRESS_COMPONENT    = "realAddrMenu";
    private final static String PORT_LAYER_COMPONENT      = "portLayerMenu";
    private final static String MAC_ADDRESS_COMPONENT     = "macAddrInput";
    private final static String LAN_ID_COMPONENT          = "lanIDMenu";
    private final static String VLAN_ID_MENU_COMPONENT    = "VLANIDMenu";
    private final static String VLAN_ID_INPUT_COMPONENT   = "VLANIDInput";
    private final static String OS_NET_COMPONENT          = "OSNetIntNameInput";
    private final static String OVF_NET_COMPONENT         = "OVFNetDescInput";
    private final static String POWER_VLAN_COMPONENT  = "VLANPowerInput";
    
    private final static String PORT_VLAN_ID_COMPONENT    = "portVlanIDInput";
    
    public ImageDeployAddEditNetworkPageBean()
    {
        // Copies the parent's container type at construction; isParavirtRendered tests this value
        // later.
        setContainerType(nonEditableTableParent.getContainerType());
    }

    public static ImageDeployAddEditNetworkPageBean getInstance()
    {
        FacesContext fc = FacesContext.getCurrentInstance();
        // Resolves the bean through a value binding on the current FacesContext, so the call needs
        // an active Faces request. An instance made with new would not be the one the page binds
        // to.
        return (ImageDeployAddEditNetworkPageBean) fc.getApplication().createValueBinding("#{" + BEAN_NAME + "}").getValue(fc);
    }

    // Return the capability object to use with loadCapabilityObject
    protected Capability getCapabilityObject(int Action)
    {
    	// Delegates to the parent, so the add and edit dialogs work on the capability the parent
    	// built for the given action.
    	return nonEditableTableParent.getAddEditCapabilities(Action);
    }
    
    public String getEditInstructions()
    {
        // Grid layouts (Power, zEnterprise, and KVM when not editing) get adapter-specific text
        // with the adapter name filled in; other platforms get the generic add-network text.
        if(isTableGridRendered()) {
        	return ImageConsoleStringFetcher.getString("NetworkAdaptorInstructionText", new String[]{getAdapterName()});
        } else {
        	return ImageConsoleStringFetcher.getString("AddNetworkInstructionText");
        }
    }
    
    public int getParameterId()
    {
    	return VIRTUAL_TABLE_PARAMETER;
    }
    
    public String getComponent()
    {
    	return COMPONENT;
    }

    public String getTableTitle()
    {
        // The title depends on whether the network page bean reports a zEnterprise target;
        // getHomeParms puts the same title first in its list.
        if(ImageDeployNetworkPageBean.getInstance().isZEnterprise()) {
            return ImageConsoleStringFetcher.getString("ADD_EXISTING_NETWORK_TABLE_TITLE");
        } else {
            return ImageConsoleStringFetcher.getString("AdapterTableTitle");
        }
    }

    public String getBeanName()
    {
        return BEAN_NAME;
    }

    public void loadDataFromCapabilityObject(Capability capability)
    {
        // Fills the UI state in one of three ways. An action of -1 on a parent that supports
        // virtual networks loads only the IDs to remove. A Power, KVM or zEnterprise target, or at
        // most one nested list, loads one adapter from the top-level known parameters. Any other
        // case loads every nested list as one selected row.
        Logger.entering(capability);
    	// Returns before any field loader runs, so for this action no orig value or UI field
    	// changes.
    	if(m_action == -1 && nonEditableTableParent.isVirtualNetworkSupported()) {
    		loadRemoveVirtualNetworkData(capability);
    		return;
    	}
    	
    	// Collects the virtual addresses of all selected rows for the remove prompt.
    	String temp = "";
    	// Cleared on every load, so removeRowFromTable drops only rows from the latest selection.
    	selectedItemsToRemove.clear();
        ParameterList knownParms = capability.getKnownParameterList();
        
        ParameterList[] parms = knownParms.getNestedParameterLists();
            
        // Resetting these flags lets each selection loader in this pass record what it loads as
        // the originals that discardUserEntries restores. Without the reset, a second load would
        // keep the first load's originals.
        origNetTypeCaptured   = false;
        origRealAddrCaptured  = false;
        origPortLayerCaptured = false;
        origLanIDCaptured     = false;
        origExistingVLanCaptured = false;
        // Grid platforms always take the single-row path, even when nested lists are present. A
        // null array or a single entry also means one row was chosen.
        if(isPowerOrKVMorZenterprise() || parms == null || parms.length <= 1) {
        	m_bMultiplesSelected = false;
             // On this path every parameter is optional: a missing one is skipped and its field
             // keeps its previous state instead of raising an error.
             ParameterSelectionList netTypeParm = (ParameterSelectionList) knownParms.getParameter(125);
             if(netTypeParm != null) {
                 loadDataNetType(netTypeParm);
             }
             ParameterText virtAddressParm = (ParameterText) knownParms.getParameter(124);
             if(virtAddressParm != null) {
            	 // The virtual address goes into selectedItemsToRemove because removeRowFromTable
            	 // keys non-grid rows on parameter 124.
            	 super.loadDataVirtualAddress(virtAddressParm);
                 // Text fields have no captured flag, so their originals are taken from the
                 // parameter on every single-row load. The same applies to MAC, VLAN text, OS name
                 // and OVF description below.
                 origVirtAddrValue = virtAddressParm.getValue();
                 origVirtAddrVis = virtAddressParm.getVisibility();
                 selectedItemsToRemove.add(virtAddressParm.getValue());
            	 
             }
             ParameterSelectionList realAddrParm = (ParameterSelectionList) knownParms.getParameter(174);
             if(realAddrParm != null) {
                 loadDataRealAddr(realAddrParm);
             }
             ParameterSelectionList portLayerParm = (ParameterSelectionList) knownParms.getParameter(175);
             if(portLayerParm != null) {
                 loadDataPortLayer(portLayerParm);
             }
             ParameterText macAddrParm = (ParameterText) knownParms.getParameter(176);
             if(macAddrParm != null) {
                 loadDataMacAddr(macAddrParm);
                 origMacAddrValue = macAddrParm.getValue();
                 origMacAddrVis = macAddrParm.getVisibility();
             }
             ParameterSelectionList lanIDParm = (ParameterSelectionList) knownParms.getParameter(177);
             if(lanIDParm != null) {
                 loadDataLanID(lanIDParm);
             }
             ParameterText vlanIDParm = (ParameterText) knownParms.getParameter(226);
             if(vlanIDParm != null) {
                 loadDataVlanID(vlanIDParm);
                 origVLanValue = vlanIDParm.getValue();
                 origVLanVis = vlanIDParm.getVisibility();
             }             
             // Parameter 227 feeds the existing-VLAN menu, while parameter 226 above feeds the
             // free-text VLAN field.
             ParameterSelectionList vlanIDExistingParm = (ParameterSelectionList) knownParms.getParameter(227);
             if(vlanIDExistingParm != null) {
                 loadDataVlanIDExisting(vlanIDExistingParm);
             }             
             ParameterText OSNetIntNameParm = (ParameterText) knownParms.getParameter(184);
             if(OSNetIntNameParm != null) {
                 loadDataOSNetIntName(OSNetIntNameParm);
                 origOSNameValue = OSNetIntNameParm.getValue();
                 origOSNameVis = OSNetIntNameParm.getVisibility();
             }             
             ParameterText OVFNetDescParm = (ParameterText) knownParms.getParameter(185);
             if(OVFNetDescParm != null) {
                 loadDataOVFNetDesc(OVFNetDescParm);
                 origOvfDescValue = OVFNetDescParm.getValue();
                 origOvfDescVis = OVFNetDescParm.getVisibility();
             }    
             // Adapter name and IEEE flag are read only in grid layouts. A parameter marked
             // NOT_SUPPORTED leaves the previous value in place.
             if(isTableGridRendered()) {
                 adapterNameParm = (ParameterText)knownParms.getParameter(35);
                 if(adapterNameParm != null && adapterNameParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                     adapterName = adapterNameParm.getValue();
                 }
                ieeeCompatibityParm = (ParameterBoolean)knownParms.getParameter(37);
                if(ieeeCompatibityParm!= null && ieeeCompatibityParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                    ieeeCompatible = ieeeCompatibityParm.getValue();
                } 
                // The superclass loader also receives the capability, but only in grid layouts;
                // performPostProcessing calls super.save under the same condition.
                super.loadDataFromCapabilityObject(capability);
             }
        } else {        	
        	// Multi-row edit loads every nested list into the same fields in turn. The last row's
        	// values end up shown, while the orig selection values come from the first row,
        	// because the captured flags are set on it. Each nested list must carry parameter 124,
        	// since its value is read directly.
        	m_bMultiplesSelected = true;
        	for( int i = 0; i < parms.length; i++ ) {
                 ParameterSelectionList netTypeParm = (ParameterSelectionList) parms[i].getParameter(125);
                 loadDataNetType(netTypeParm);
                 ParameterText virtAddressParm = (ParameterText) parms[i].getParameter(124);
                 super.loadDataVirtualAddress(virtAddressParm);
                 selectedItemsToRemove.add(virtAddressParm.getValue());
                 // Joins the addresses with the localized separator: rows with addresses A and B
                 // give A, separator, B. setRemoveText stores the result for getremoveText.
                 if(("").equals(temp)) {
                	 temp = virtAddressParm.getValue();
                 } else {
                     temp = temp + ImageConsoleStringFetcher.getString("LIST_SEPARATOR") + virtAddressParm.getValue();
                 }
                 ParameterSelectionList realAddrParm = (ParameterSelectionList) parms[i].getParameter(174);
                 loadDataRealAddr(realAddrParm);
                 ParameterSelectionList portLayerParm = (ParameterSelectionList) parms[i].getParameter(175);
                 loadDataPortLayer(portLayerParm);
                 ParameterText macAddrParm = (ParameterText) parms[i].getParameter(176);
                 loadDataMacAddr(macAddrParm);
                 ParameterSelectionList lanIDParm = (ParameterSelectionList) parms[i].getParameter(177);
                 loadDataLanID(lanIDParm);
                 ParameterText vlanIDParm = (ParameterText) parms[i].getParameter(226);
                 loadDataVlanID(vlanIDParm);
                 ParameterSelectionList vlanIDExistingParm = (ParameterSelectionList) parms[i].getParameter(227);
                 loadDataVlanIDExisting(vlanIDExistingParm);
                 ParameterText OSNetIntNameParm = (ParameterText) parms[i].getParameter(184);
                 loadDataOSNetIntName(OSNetIntNameParm);
                 ParameterText OVFNetDescParm = (ParameterText) parms[i].getParameter(185);
                 loadDataOVFNetDesc(OVFNetDescParm);
             }
        	setRemoveText(temp);
        }
        Logger.exiting();
    }
    
    /**
     * Collects parameter 314 of each selected row into selectedItemsToRemove, which is the key
     * removeRowFromTable uses on Power, KVM and zEnterprise. It also builds the list shown in the
     * remove prompt. Rows without parameter 314 are skipped.
     */
    private void loadRemoveVirtualNetworkData(Capability capability) {
    	String networkNamesCSV = "";
    	selectedItemsToRemove.clear();
        ParameterList knownParms = capability.getKnownParameterList();
        ParameterList[] parms = knownParms.getNestedParameterLists();
        
    	for(int i=0; i<parms.length; i++) {
    		// More than one nested list switches getremoveText to the plural message. With no
    		// nested lists the loop never runs and the flag keeps its old value.
    		m_bMultiplesSelected = parms.length >1;
    		ParameterText idParm = (ParameterText) parms[i].getParameter(314);
    		if(idParm != null) {
        		String id = idParm.getValue();
        		selectedItemsToRemove.add(id);
        		// Only the first three IDs are named, and each later ID appends the separator and
        		// an ellipsis. IDs a, b, c and d give a, b and c, followed by the separator and an
        		// ellipsis.
        		if(i > 2) {
        			networkNamesCSV += ImageConsoleStringFetcher.getString("LIST_SEPARATOR") + "...";
        		} else {
        			networkNamesCSV = networkNamesCSV.isEmpty() ? id
                            : (networkNamesCSV += ImageConsoleStringFetcher.getString("LIST_SEPARATOR") + id);
        		}
        	}
    	}
    	
        setRemoveText(networkNamesCSV);
    }

    public void performPostProcessing()
    {
        // Copies each field's UI value back into its parameter before the parameters are sent.
        // Each saver skips a parameter that is null or NOT_SUPPORTED, except the OS name and OVF
        // description savers, which create their parameter when it is missing.
        Logger.entering();
        saveNetType();
        super.saveVirtAddress();
        saveRealAddr();
        saveportLayer();
        savemacAddr();
        savelanID();
        saveOSNetIntName();
        saveOVFNetDesc();    
        savevlanID();
        savevlanIDExisting();
        saveIEEECompatible();

        // The table is saved only under the same grid condition used when loading, and only when
        // the table parameter exists and is supported.
        if(isTableGridRendered()) {
        	 if( m_tableParm != null &&
                     m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
                 super.save();
             }
        }
       

        Logger.exiting();
    }
    
    public void saveIEEECompatible() {
        // The IEEE parameter is read only in grid layouts, so outside them this write never
        // happens.
        if(ieeeCompatibityParm != null && ieeeCompatibityParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
            ieeeCompatibityParm.setValue(ieeeCompatible);
        }
    }
    
    // Return the capability page status
    public PageStatus validate( boolean checkAll )
    {
        // Every validator runs even after one fails, so each bad control is marked invalid and can
        // post its own message in a single pass. The page is VALID only when none of them failed.
        Logger.entering();

        boolean changeValid = true;     // Set to the result of individual validations, 
        // defaulted to true as the lack of individual 
        // component validation indicates that all is ok.

        boolean valid;                  // Set to individual control validations

        // Refreshed from the parent before any validator runs.
        setDeviceId(nonEditableTableParent.getDeviceId());

        valid = validateNetType();
        if(valid == false) {
            changeValid = false;
            // findComponentInRoot searches the whole view for the ID. Only a UIInput can be
            // flagged, so a missing or non-input component leaves just the message.
            UIComponent uiComp = PageCodeBase.findComponentInRoot(NETWORK_TYPE_COMPONENT);
            if (uiComp instanceof UIInput)
            {
                UIInput inputComp = (UIInput)uiComp;
                inputComp.setValid(false);
            }
        }

        valid = super.validateVirtAddress();
        if(valid == false) {
            changeValid = false;
            UIComponent uiComp = PageCodeBase.findComponentInRoot(VIRTUAL_ADDRESS_COMPONENT);
            if (uiComp instanceof UIInput)
            {
                UIInput inputComp = (UIInput)uiComp;
                inputComp.setValid(false);
            }
        }
        valid = validateRealAddr();
        if(valid == false) {
            changeValid = false;
            UIComponent uiComp = PageCodeBase.findComponentInRoot(REAL_ADDRESS_COMPONENT);
            if (uiComp instanceof UIInput)
            {
                UIInput inputComp = (UIInput)uiComp;
                inputComp.setValid(false);
            }
        }

        valid = validateportLayer();
        if(valid == false) {
            changeValid = false;
            UIComponent uiComp = PageCodeBase.findComponentInRoot(PORT_LAYER_COMPONENT);
            if (uiComp instanceof UIInput)
            {
                UIInput inputComp = (UIInput)uiComp;
                inputComp.setValid(false);
            }
        }

        valid = validatemacAddr();
        if(valid == false) {
            changeValid = false;
            UIComponent uiComp = PageCodeBase.findComponentInRoot(MAC_ADDRESS_COMPONENT);
            if (uiComp instanceof UIInput)
            {
                UIInput inputComp = (UIInput)uiComp;
                inputComp.setValid(false);
            }
        }

        valid = validatelanID();
        if(valid == false) {
            changeValid = false;
            UIComponent uiComp = PageCodeBase.findComponentInRoot(LAN_ID_COMPONENT);
            if (uiComp instanceof UIInput)
            {
                UIInput inputComp = (UIInput)uiComp;
                inputComp.setValid(false);
            }
        }  
        
        valid = validatevlanID();
        if(valid == false) {
            changeValid = false;
            // The VLAN text validator flags the text input, while the existing-VLAN validator
            // below flags the menu.
            UIComponent uiComp = PageCodeBase.findComponentInRoot(VLAN_ID_INPUT_COMPONENT);
            if (uiComp instanceof UIInput)
            {
                UIInput inputComp = (UIInput)uiComp;
                inputComp.setValid(false);
            }
        }         
        
        valid = validatevlanIDExisting();
        if(valid == false) {
            changeValid = false;
            UIComponent uiComp = PageCodeBase.findComponentInRoot(VLAN_ID_MENU_COMPONENT);
            if (uiComp instanceof UIInput)
            {
                UIInput inputComp = (UIInput)uiComp;
                inputComp.setValid(false);
            }
        }                
        
        valid = validateOSNetIntName();
        if(valid == false) {
            changeValid = false;
            UIComponent uiComp = PageCodeBase.findComponentInRoot(OS_NET_COMPONENT);
            if (uiComp instanceof UIInput)
            {
                UIInput inputComp = (UIInput)uiComp;
                inputComp.setValid(false);
            }
        }   
        
        valid = validateOVFNetDesc();
        if(valid == false) {
            changeValid = false;
            UIComponent uiComp = PageCodeBase.findComponentInRoot(OVF_NET_COMPONENT);
            if (uiComp instanceof UIInput)
            {
                UIInput inputComp = (UIInput)uiComp;
                inputComp.setValid(false);
            }
        }                               
        
        PageStatus s = changeValid ? PageStatus.VALID : PageStatus.ERROR;
        
        Logger.exiting();

        return s;
    }

    /**
     * Adds the parameters to load/save from this bean to the given list.
     * 
     * @param parameters the list of parameters to save from the UI Bean object.
     */
    public List<Parameter> addSettingsFromBean(List<Parameter> parameters)
    {
        // Adds only loaded parameters, in a fixed order. The caller's list is appended to and also
        // returned.
        if(m_netTypeParm != null) parameters.add(m_netTypeParm);
        if(m_virtAddressParm != null) 
        {
            parameters.add(m_virtAddressParm);
        }
        if(m_realAddrParm != null) parameters.add(m_realAddrParm);
        if(m_portLayerParm != null) parameters.add(m_portLayerParm);
        if(m_macAddrParm != null) parameters.add(m_macAddrParm);
        if(m_lanIDParm != null) parameters.add(m_lanIDParm); 
        if(m_vlanIDParm != null) parameters.add(m_vlanIDParm);
        if(m_vlanIDExistingParm != null) parameters.add(m_vlanIDExistingParm);
        
        if(m_OSNetIntNameParm != null) parameters.add(m_OSNetIntNameParm);
        if(m_OVFNetDescParm != null) parameters.add(m_OVFNetDescParm);
        
        // New boolean parameters 233 and 234 are built on every call rather than kept in fields.
        parameters.add(new ParameterBoolean(233, "isEditable", "isEditable"));
        parameters.add(new ParameterBoolean(234, "isRemovable", "isRemovable"));

        // Grid layouts also send the IEEE parameter and the table parameter, each only if present.
        if(isTableGridRendered()) {
            if(ieeeCompatibityParm != null) {
                parameters.add(ieeeCompatibityParm);
            }
            
            if(m_tableParm != null)
                 parameters.add(m_tableParm);
        }
        return parameters;
    }


    public ParameterTable getTableParm() {
        // When the parent table is hidden, the rows live in the network page bean's table instead.
        // removeRowFromTable edits whichever table this method returns.
        if(nonEditableTableParent.isHidden()){
            return ImageDeployNetworkPageBean.getInstance().getTableParm();
        }else{
            return nonEditableTableParent.getTableParm();
        }
    }

    public ParameterTable getAdaptersTableParm() {
        return m_tableParm;
    }
    
    protected void loadDataIntoTable(Capability capability) {
       // Uses the same isHidden check as getTableParm, so the updated table goes back to the bean
       // it was read from.
       if(!nonEditableTableParent.isHidden()){
    	    nonEditableTableParent.loadDataFromCapabilityObject(capability);
        }else {
            ImageDeployNetworkPageBean.getInstance().loadDataFromCapabilityObject(capability);
        }
    }
    
    protected void removeRowFromTable() {
    	// Rebuilds the table's options and values without the rows in selectedItemsToRemove, then
    	// reloads the owning bean. Rows are keyed by parameter 314 on Power, KVM and zEnterprise
    	// and by the virtual address, parameter 124, elsewhere; these keys must match what the
    	// loaders stored.
    	ParameterTable table = getTableParm();
    	ParameterList rowList = table.getOptions();
    	ParameterList[] rows = null;
        // A table with no options is left as it is, and nothing is reloaded.
        if(rowList != null) {
            rows = rowList.getNestedParameterLists();
        
	    	// A table with a single row is cleared outright, without checking that row's ID.
	    	if(rows.length <= 1) {
	    		table.setOptions(null);
	    		table.setValues(null);
	    	} else {
	    		// The new array is sized by subtracting the selection count, so every selected ID
	    		// must match exactly one row. With 4 rows and 2 selected IDs, 2 slots are filled
	    		// in row order.
	    		int newSize = rows.length - selectedItemsToRemove.size();
	    		// Selecting every row gives a size of 0, which also clears the table.
	    		if(newSize == 0) {
	    			table.setOptions(null);
	    			table.setValues(null);
	    		} else {
	    			ParameterList[] newRows = new ParameterList[newSize];
	    	        int newRowIndex = 0;
	    			for(int i=0; i<rows.length; i++) {
	                    String rowID = "";
	                    if(ImageDeployNetworkPageBean.getInstance().isPower() || ImageDeployNetworkPageBean.getInstance().isKVM() || ImageDeployNetworkPageBean.getInstance().isZEnterprise()) {
	                        ParameterText networkIDParm = (ParameterText) rows[i].getParameter(314);
	                        rowID = networkIDParm.getValue();
	                    } else {
		    			   ParameterText virtAddrInRow = (ParameterText) rows[i].getParameter(124);
		    			   rowID = virtAddrInRow.getValue();
	                       
	                    }
		    			if(!selectedItemsToRemove.contains(rowID)) {
		    				newRows[newRowIndex] = rows[i];
		    				newRowIndex++;
		    			}
	    			}
	    			// Options and values both get the surviving rows, so the two lists stay
	    			// aligned.
	    			table.setOptions(new ParameterList(newRows));
	    			table.setValues(new ParameterList(newRows));
	    		}
	    	}

            // The reload capability, built with action 0, carries the edited table and, when it is
            // supported, the adapters table parameter as well.
            Parameter parameters[] = null;
            if( m_tableParm != null &&
                m_tableParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
            {
                parameters = new Parameter[2];
                parameters[0] = table;
                parameters[1] = m_tableParm;
            }
            else
            {
                parameters = new Parameter[1];
                parameters[0] = table;
            }
            ParameterList parmList = new ParameterList(parameters);
            Capability cap = new Capability( 0, parmList );
            loadDataIntoTable(cap);

        }

    }
    
    // ****************************************
    // ********** Network Type **********
    // ****************************************
    
    public String getnetTypeValue()
    {
        // Each getter loads the capability lazily on first access, so the page can bind directly
        // without a separate init call. The other field getters use the same check.
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_netTypeValue;
    }

    public void setnetTypeValue(String netType)
    {
        this.m_netTypeValue = netType;
    }

    public List<SelectItem> getnetTypeItems()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_netTypeItems;
    }

    public boolean isnetTypeRendered()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_netTypeVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isnetTypeDisabled()
    {
        // The field is enabled only for ACTIVE or CONSTANT. Unlike the other disabled checks, this
        // one does not trigger the lazy load.
        return m_netTypeVisibility != Parameter.Visible.ACTIVE &&
                m_netTypeVisibility != Parameter.Visible.CONSTANT;
    }

    //
    // ********** Internals **********
    //

    // =======================
    // The following attriutes are used for cancels and applies.  They specifiy the state of the 
    // UI controlled data as it was when the user first navigated to this page.  Any or all of
    // them could be cancelled by the user, and this capability allos them to be reset to the 
    // values they had before the user set new values.
    //
    
    // ********** Network Type **********
    protected List<SelectItem> m_netTypeItems = new ArrayList<SelectItem>();
    /**
     * The m_ fields hold the live UI state and the loaded parameter. The orig fields hold what
     * discardUserEntries restores, and they are recorded only while the captured flag is false.
     */
    protected String m_netTypeValue = DEFAULT;
    protected ParameterSelectionList m_netTypeParm = null;
    protected Parameter.Visible m_netTypeVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * IDs of the rows chosen for removal. The loaders fill this list and removeRowFromTable reads
     * it.
     */
    protected List<String> selectedItemsToRemove = new ArrayList<String>();
    private String origNetTypeValue = DEFAULT;
	private Parameter.Visible origNetTypeVis = Parameter.Visible.NOT_SUPPORTED;
	/**
	 * Cleared at the start of each load, so the next loadDataNetType records fresh originals.
	 */
	private boolean origNetTypeCaptured = false;      
    
	/**
	 * Name passed to the superclass selection list helpers on every network type call.
	 */
	public static final String PARAM_ADD_NETWORK_NETWORK_TYPE_NAME    = "PARAM_ADD_NETWORK_NETWORK_TYPE";

	/**
	 * This will load the data from the parameter object into the UI component.
	 * 
	 * @param netTypeParm the parameter object.
	 */
	protected void loadDataNetType(ParameterSelectionList netTypeParm)
	{
		// Make sure parameter loaded
		m_netTypeParm = netTypeParm;
		// A missing parameter is logged and reported to the user. The items and value keep their
		// previous state, but m_netTypeParm is now null, so saveNetType and discardUserEntries
		// skip it.
		if(m_netTypeParm == null)
	    {
			Logger.severe("The resource feature has returned a null parameter.  Network Type parameter is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
	    }

        // Set initial visibility
        m_netTypeVisibility = m_netTypeParm.getVisibility();

		// Load options into UI component
    	loadOptionsFromSelectionListParameter(m_netTypeParm, m_netTypeItems, PARAM_ADD_NETWORK_NETWORK_TYPE_NAME, true);

		// The selected entry becomes the bound value. On the first load of a cycle it is also
		// recorded as the original, together with the parameter's visibility.
		String selItem = getSelectedItemFromSelectionListParameter(m_netTypeParm, m_netTypeItems, PARAM_ADD_NETWORK_NETWORK_TYPE_NAME);
		setnetTypeValue(selItem);

		if( !origNetTypeCaptured )
		{
			origNetTypeValue = selItem;
			origNetTypeVis = m_netTypeParm.getVisibility();
			origNetTypeCaptured = true;      
		}
	}

	/**
	 * This will save the UI component data into the parameter object.
	 */
	protected void saveNetType()
	{
		// Save the selected item into the parameter
        if( m_netTypeParm != null &&
        		m_netTypeParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
        {
        	// Visibility is written back along with the value, because the change handlers can set
        	// a field to INACTIVE without touching its parameter.
        	saveSelectedItemIntoSelectionListParameter(m_netTypeParm, m_netTypeValue, PARAM_ADD_NETWORK_NETWORK_TYPE_NAME);
        	m_netTypeParm.setVisibility(m_netTypeVisibility);
        }        
    }
	
	protected boolean validateNetType() 
	{	
		// SelectItem is the placeholder entry. Leaving it chosen on an ACTIVE or CONSTANT menu is
		// an error; INACTIVE and NOT_SUPPORTED menus pass.
		if( (m_netTypeVisibility == Parameter.Visible.CONSTANT || m_netTypeVisibility == Parameter.Visible.ACTIVE ) && m_netTypeValue.equals("SelectItem")) 
		{
			String errorMsg = ImageConsoleStringFetcher.getString("NetworkTypeSelectionError");

	        displayTMSMessage( "NetworkTypeSelectionError" );

	        Logger.info(errorMsg);
			return false;
		}
		return true;
	}

    /**
     * Runs when the network type menu changes and refreshes every field that depends on it.
     * Choosing the placeholder empties and disables those fields locally; any other choice asks
     * the container for new options.
     */
    public void handleNetworkTypeValueChange(ValueChangeEvent event)
    {
    	// The event must carry a non-null new value; surrounding spaces are trimmed before
    	// comparing with the placeholder.
    	String newVal = event.getNewValue().toString().trim();
    	setnetTypeValue(newVal);

    	/* no network type is selected */
    	if(newVal.equals("SelectItem"))
    	{
    		// The dependent menus are emptied and set INACTIVE, so their disabled checks return
    		// true. Their parameters are not changed here.
    		m_realAddrItems.clear();
    		m_realAddrVisibility = Parameter.Visible.INACTIVE;
    		
    		m_portLayerItems.clear();
    		m_portLayerVisibility = Parameter.Visible.INACTIVE;
    		
    		m_macAddrInput = ""; 
    		m_macAddrVisibility = Parameter.Visible.INACTIVE;
    		
    		m_lanIDItems.clear();
    		m_lanIDVisibility = Parameter.Visible.INACTIVE; 
  
    		m_vlanIDExistingItems.clear();
    		m_vlanIDExistingItemsVisibility = Parameter.Visible.INACTIVE;
    		
    		m_vlanIDInput = ""; 
    		m_vlanIDVisibility = Parameter.Visible.INACTIVE; 

    	}
    	else
    	{  
        	// The new type is saved first so the request carries it. The dependent parameters are
        	// emptied before sending, so the reply fills them from scratch for this type.
        	saveNetType();
        	
        	// Every dependent parameter is dereferenced below, so all of them must already have
        	// been loaded.
        	List<Parameter> parmVec = new Vector<Parameter>();
        	parmVec.add(m_netTypeParm);
        	parmVec.add(m_virtAddressParm);

        	m_realAddrParm.setOptions(new SelectionList(new Selection[0]));
        	m_realAddrParm.setValues(new SelectionList(new Selection[0]));
        	parmVec.add(m_realAddrParm);

        	m_portLayerParm.setOptions(new SelectionList(new Selection[0]));
        	m_portLayerParm.setValues(new SelectionList(new Selection[0]));
        	parmVec.add(m_portLayerParm);
        
        	m_macAddrParm.setValue("");
        	parmVec.add(m_macAddrParm);
        
        	m_lanIDParm.setOptions(new SelectionList(new Selection[0]));
        	m_lanIDParm.setValues(new SelectionList(new Selection[0]));
        	parmVec.add(m_lanIDParm);
        	
        	m_vlanIDParm.setValue("");
        	parmVec.add(m_vlanIDParm);

        	m_vlanIDExistingParm.setOptions(new SelectionList(new Selection[0]));
        	m_vlanIDExistingParm.setValues(new SelectionList(new Selection[0]));
        	parmVec.add(m_vlanIDExistingParm);
        
        	ParameterList parmsList = new ParameterList(parmVec);
        

    		// The request uses action 12 with a fixed name and description.
    		// getCapabilityViaContainer fills the capability in place, and the fields are then
    		// read back from it.
    		int action = 12;

    		Capability capability =
    	    		new Capability(action, "Create Virtual Server", "Create Virtual Server task", parmsList);

    	    getCapabilityViaContainer(capability);
    	    // The returned parameters replace the old references, so later saves and
    	    // discardUserEntries act on the reply's objects.
    	    m_virtAddressParm = (ParameterText) capability.getKnownParameter(124);
            m_realAddrParm = (ParameterSelectionList) capability.getKnownParameter(174);
            m_portLayerParm = (ParameterSelectionList) capability.getKnownParameter(175);
            m_lanIDParm = (ParameterSelectionList) capability.getKnownParameter(177);
            m_vlanIDParm = (ParameterText) capability.getKnownParameter(226);
            m_vlanIDExistingParm = (ParameterSelectionList) capability.getKnownParameter(227);

    	    // Reloading does not reset the captured flags, so the originals from the dialog's
    	    // first load stay in place for Cancel.
    	    loadDataVirtualAddress(m_virtAddressParm);
    	    loadDataRealAddr(m_realAddrParm);
    	    loadDataPortLayer(m_portLayerParm);
    	    loadDataLanID(m_lanIDParm);
    	    loadDataVlanID(m_vlanIDParm);
    	    loadDataVlanIDExisting(m_vlanIDExistingParm);
        	
        	// The MAC address stays empty and disabled until a port layer is chosen;
        	// handlePortLayerValueChange fetches it.
        	m_macAddrInput = "";
        	m_macAddrVisibility = Parameter.Visible.INACTIVE;
        }  
    	// Submitted values are cleared on the dependent controls so that JSF renders the bean's
    	// new values instead of the values posted with this request.
    	FacesContext fc = FacesContext.getCurrentInstance();
        UIViewRoot root = fc.getViewRoot();
        EditableValueHolder comp;
        comp = (EditableValueHolder) root.findComponent( REAL_ADDRESS_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp );
        comp = (EditableValueHolder) root.findComponent( VIRTUAL_ADDRESS_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp );
        comp = (EditableValueHolder) root.findComponent( PORT_LAYER_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp );
        comp = (EditableValueHolder) root.findComponent( LAN_ID_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp );
        comp = (EditableValueHolder) root.findComponent( MAC_ADDRESS_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp );
        comp = (EditableValueHolder) root.findComponent( VLAN_ID_INPUT_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp );
        comp = (EditableValueHolder) root.findComponent( VLAN_ID_MENU_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp ); 

    }

    // ****************************************
    // ********** Real Address **********
    // ****************************************
    public String getrealAddrValue()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_realAddrValue;
    }

    public void setrealAddrValue(String realAddr)
    {
        this.m_realAddrValue = realAddr;
    }

    public List<SelectItem> getrealAddrItems()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_realAddrItems;
    }

    public boolean isrealAddrRendered()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_realAddrVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isrealAddrDisabled()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        // Only INACTIVE disables this menu; CONSTANT stays enabled, unlike the network type menu.
        return m_realAddrVisibility == Parameter.Visible.INACTIVE;
    }

    //
    // ********** Internals **********
    //

    // ********** Real Address **********
    protected List<SelectItem> m_realAddrItems = new ArrayList<SelectItem>();
    protected String m_realAddrValue = DEFAULT;
    protected ParameterSelectionList m_realAddrParm = null;
    protected Parameter.Visible m_realAddrVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * The options are captured along with the original value, because the network type handler
     * empties this parameter's options and Cancel must restore both.
     */
    private SelectionList origRealAddrSelections;
    private String origRealAddrValue =  DEFAULT;
	private Parameter.Visible origRealAddrVis = Parameter.Visible.NOT_SUPPORTED;
	private boolean origRealAddrCaptured = false;    
    
	public static final String PARAM_ADD_NETWORK_REAL_ADDRESS_NAME    = "PARAM_ADD_NETWORK_REAL_ADDRESS";

	// ********** Virtual Address **********
	private String origVirtAddrValue = DEFAULT;
	/**
	 * Set on each single-row load from the virtual address parameter; the virtual address field
	 * itself is held by the superclass.
	 */
	private Parameter.Visible origVirtAddrVis = Parameter.Visible.NOT_SUPPORTED;

	/**
	 * This will load the data from the parameter object into the UI component.
	 * 
	 * @param realAddrParm the parameter object.
	 */
	protected void loadDataRealAddr(ParameterSelectionList realAddrParm)
	{
		// Make sure feature loaded
		m_realAddrParm = realAddrParm;
		if(m_realAddrParm == null)
		{
			Logger.severe("The resource feature has returned a null parameter.  Parameter PARAM_ADD_NETWORK_REAL_ADDRESS is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}

		m_realAddrVisibility = m_realAddrParm.getVisibility();

		// Options are loaded without the trailing true argument that the network type, LAN ID and
		// existing-VLAN loaders pass.
		loadOptionsFromSelectionListParameter(m_realAddrParm, m_realAddrItems, PARAM_ADD_NETWORK_REAL_ADDRESS_NAME);

		String selItem = getSelectedItemFromSelectionListParameter(m_realAddrParm, m_realAddrItems, PARAM_ADD_NETWORK_REAL_ADDRESS_NAME);
		setrealAddrValue(selItem);      

		// Saving the options with the value lets discardUserEntries restore the list the user
		// first saw.
		if( !origRealAddrCaptured )
		{
			origRealAddrSelections = m_realAddrParm.getOptions();
			origRealAddrValue = selItem;
			origRealAddrVis = m_realAddrParm.getVisibility();
			
			origRealAddrCaptured = true;
		}
	}

	/**
	 * This will save the UI component data into the parameter object.
	 */
	protected void saveRealAddr()
	{
		if( m_realAddrParm != null &&
	       		m_realAddrParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
	    {
			// Save the selected item into the parameter
			saveSelectedItemIntoSelectionListParameter(m_realAddrParm, m_realAddrValue, PARAM_ADD_NETWORK_REAL_ADDRESS_NAME);
			m_realAddrParm.setVisibility(m_realAddrVisibility);
	    }
	}
	
	protected boolean validateRealAddr() 
	{
		return true;
	}
	
	/**
	 * Filled only in grid layouts, from parameter 35; it defaults to the empty string.
	 */
	public String getAdapterName()
	{
		if(!m_capabilitiesLoaded) loadCapabilityObject();
		return adapterName;
	}
	
	public void setAdapterName( String name )
	{
		adapterName = name;
	}
	
	public boolean isIeeeCompatible()
	{
		if(!m_capabilitiesLoaded) loadCapabilityObject();
		return ieeeCompatible;
	}
	
	public void setIeeeCompatible( boolean compatible )
	{
		ieeeCompatible = compatible;
	}
	
	public boolean isIeeeRendered()
	{
		// Does not trigger the lazy load, so it reports false until a load in a grid layout has
		// filled ieeeCompatibityParm.
		if(nonEditableTableParent.isPower() && ieeeCompatibityParm != null && 
				ieeeCompatibityParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) {
			return true;
		}
		return false;
	}

    // ****************************************
    // ********** Port Layer **********
    // ****************************************
    public String getportLayerValue()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_portLayerValue;
    }

    public void setportLayerValue(String portLayer)
    {
        this.m_portLayerValue = portLayer;
    }

    public List<SelectItem> getportLayerItems()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_portLayerItems;
    }

    public boolean isportLayerRendered()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_portLayerVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isportLayerDisabled()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_portLayerVisibility == Parameter.Visible.INACTIVE;
    }

    //
    // ********** Internals **********
    //

    protected String m_portLayerValue = DEFAULT;
    protected List<SelectItem> m_portLayerItems = new ArrayList<SelectItem>();
    protected ParameterSelectionList m_portLayerParm = null;
    protected Parameter.Visible m_portLayerVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * Captured for the same reason as the real address options: the network type handler empties
     * this list.
     */
    private SelectionList origPortLayerSelections;
    private String origPortLayerValue = DEFAULT;
	private Parameter.Visible origPortLayerVis = Parameter.Visible.NOT_SUPPORTED;
	private boolean origPortLayerCaptured = false;
    
	public static final String PARAM_ADD_NETWORK_PORT_LAYER_NAME      = "PARAM_ADD_NETWORK_PORT_LAYER";

	/**
	 * This will load the data from the parameter object into the UI component.
	 * 
	 * @param portLayerParm the parameter object.
	 */
	protected void loadDataPortLayer(ParameterSelectionList portLayerParm)
	{
		// Make sure parameter loaded
		m_portLayerParm = portLayerParm;
		if(m_portLayerParm == null)
		{
			Logger.severe("The resource feature has returned a null parameter.  Parameter PARAM_ADD_NETWORK_PORT_LAYER is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}

		m_portLayerVisibility = m_portLayerParm.getVisibility();

		loadOptionsFromSelectionListParameter(m_portLayerParm, m_portLayerItems, PARAM_ADD_NETWORK_PORT_LAYER_NAME);

		String selItem = getSelectedItemFromSelectionListParameter(m_portLayerParm, m_portLayerItems, PARAM_ADD_NETWORK_PORT_LAYER_NAME);
		setportLayerValue(selItem);
    	
		if( !origPortLayerCaptured )
		{
			origPortLayerSelections = m_portLayerParm.getOptions();
			origPortLayerValue = selItem;
			origPortLayerVis = m_portLayerParm.getVisibility();
			
			origPortLayerCaptured = true;
		}		
	}

	/**
	 * This will save the UI component data into the parameter object.
	 */
	protected void saveportLayer()
	{
		if( m_portLayerParm != null &&
        		m_portLayerParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
		{
	        saveSelectedItemIntoSelectionListParameter(m_portLayerParm, m_portLayerValue, PARAM_ADD_NETWORK_PORT_LAYER_NAME);
	        m_portLayerParm.setVisibility(m_portLayerVisibility);
		}
	}

	protected boolean validateportLayer() 
	{  
		return true;
	}

	
    /**
     * Refreshes only the MAC address. The placeholder empties and disables the MAC field. Any
     * other port layer sends the port layer and an emptied MAC parameter through the container,
     * then loads the returned MAC parameter.
     */
    public void handlePortLayerValueChange(ValueChangeEvent event)
    {
    	String newVal = event.getNewValue().toString().trim();
    	setportLayerValue(newVal);

    	/* no port layer is selected */
    	if(newVal.equals("SelectItem"))
    	{
    		m_macAddrInput = ""; 
    		// Only the UI field is blanked here; the MAC parameter keeps its value.
    		m_macAddrVisibility = Parameter.Visible.INACTIVE; 
    	}
    	else
    	{       		    	
        	saveportLayer();

        	List<Parameter> parmVec = new Vector<Parameter>();
        	parmVec.add(m_portLayerParm);
        
        	// The MAC value is blanked before the request, so the reply's value replaces whatever
        	// the user had typed.
        	m_macAddrParm.setValue("");
        	parmVec.add(m_macAddrParm);
    		 
        	ParameterList parmsList = new ParameterList(parmVec);

    		int action = 12;

    		Capability capability =
    	    		new Capability(action, "Create Virtual Server", "Create Virtual Server task", parmsList);

    	    getCapabilityViaContainer(capability);

    	    // Only the MAC parameter is read back from the reply; the port layer reference stays
    	    // as it was.
    	    m_macAddrParm = (ParameterText) capability.getKnownParameter(176);

    	    loadDataMacAddr(m_macAddrParm); 	    
        }  
    	FacesContext fc = FacesContext.getCurrentInstance();
        UIViewRoot root = fc.getViewRoot();
        EditableValueHolder comp;
        comp = (EditableValueHolder) root.findComponent( MAC_ADDRESS_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp );

    }
    
    // ****************************************
    // ********** Mac Address **********
    // ****************************************
    public String getmacAddrInput()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_macAddrInput;
    }

    public void setmacAddrInput(String addressInput)
    {
        // Null, or the literal text null coming from the page, is stored as an empty string, so
        // the field never displays null.
        if(addressInput!=null && !addressInput.equals("null")){
            this.m_macAddrInput = addressInput;
        }else{
            this.m_macAddrInput = "";
        }
    }
    public boolean ismacAddrRendered()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_macAddrVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean ismacAddrDisabled()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_macAddrVisibility == Parameter.Visible.INACTIVE;
    }

    //
    // ********** Internals **********
    //

    private String m_macAddrInput = null;
    protected ParameterText m_macAddrParm = null;
    protected Parameter.Visible m_macAddrVisibility = Parameter.Visible.NOT_SUPPORTED;

    //
    // This section contains attributes used for applying-canceling changes.
    //
    private String origMacAddrValue = DEFAULT;
	private Parameter.Visible origMacAddrVis = Parameter.Visible.NOT_SUPPORTED;
	
    /**
     * This will load the data from the parameter object into the UI component.
     * 
     * @param macAddrParm the parameter object.
     */
    protected void loadDataMacAddr(ParameterText macAddrParm)
    {
    	// Make sure feature loaded
    	m_macAddrParm = macAddrParm;
    	// Value and visibility come straight from the parameter. No original is captured here; the
    	// single-row loader records it.
    	if(m_macAddrParm == null)
    	{
    		Logger.severe("The resource feature has returned a null parameter.  Parameter PARAM_ADD_NETWORK_MAC_ADDRESS is null.");
    		displayTMSMessage("UnexpectedErrorGotoErrorLog");
    		return;
    	}
    	m_macAddrInput = m_macAddrParm.getValue();
    	m_macAddrVisibility = m_macAddrParm.getVisibility();

    }

    /**
     * This will save the UI component data into the parameter object.
     */
    protected void savemacAddr()
    {
    	if( m_macAddrParm != null &&
        	m_macAddrParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
    	{
    		m_macAddrParm.setValue(m_macAddrInput);
    		m_macAddrParm.setVisibility(m_macAddrVisibility);
    	}

    }

    protected boolean validatemacAddr() 
    {
    	// Checks only an enabled field whose parameter asks for validation. The MAC value is saved
    	// into the parameter first, so the resource feature sees the typed text.
    	if( m_macAddrVisibility != Parameter.Visible.NOT_SUPPORTED &&
    		m_macAddrVisibility != Parameter.Visible.INACTIVE &&
    		m_macAddrParm.isValidationRequired())
    	{
    		// Parameters 285 and 286 carry the validation type FIELD and this page's ID alongside
    		// the field. No other parameters are sent for the MAC check.
    		ParameterText validationType = new ParameterText(285,"validation type","validation type");
    		ParameterText pageToBeValidated = new ParameterText(286,"requesting Page","requesting page");
    		savemacAddr();

    		validationType.setValue("FIELD");
    		pageToBeValidated.setValue(getPageToBeValidatedID());
    		return validateToResourceFeature(validationType, pageToBeValidated, m_macAddrParm, null);
    	}
   
    	return true;
    }

    // ****************************************
    // ********** LAN ID **********
    // ****************************************
    public String getlanIDValue()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_lanIDValue;
    }

    public void setlanIDValue(String lanID)
    {
        this.m_lanIDValue = lanID;
    }

    public List<SelectItem> getlanIDItems()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_lanIDItems;
    }

    public boolean islanIDRendered()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_lanIDVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean islanIDDisabled()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_lanIDVisibility == Parameter.Visible.INACTIVE;
    }

    //
    // ********** Internals **********
    //
    protected String m_lanIDValue = DEFAULT;
    protected List<SelectItem> m_lanIDItems = new ArrayList<SelectItem>();
    protected ParameterSelectionList m_lanIDParm = null;
    protected Parameter.Visible m_lanIDVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * Captured because the network type handler empties this list as well.
     */
    private SelectionList origLanIDSelections;
    private String origLanIDValue =  DEFAULT;
	private Parameter.Visible origLanIDVis = Parameter.Visible.NOT_SUPPORTED;
	private boolean origLanIDCaptured = false;
	
	public static final String PARAM_ADD_NETWORK_LAN_ID_NAME       = "PARAM_ADD_NETWORK_LAN_ID";

	/**
	 * This will load the data from the parameter object into the UI component.
	 * 
	 * @param lanIDParm the parameter object.
	 */
	protected void loadDataLanID(ParameterSelectionList lanIDParm)
	{
		// Make sure parameter loaded
		m_lanIDParm = lanIDParm;
		if(m_lanIDParm == null)
		{
			Logger.severe("The resource feature has returned a null parameter.  Parameter PARAM_ADD_NETWORK_LAN_ID is null.");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
    	
		m_lanIDVisibility = m_lanIDParm.getVisibility();

		loadOptionsFromSelectionListParameter(m_lanIDParm, m_lanIDItems, PARAM_ADD_NETWORK_LAN_ID_NAME, true);

		String selItem = getSelectedItemFromSelectionListParameter(m_lanIDParm, m_lanIDItems, PARAM_ADD_NETWORK_LAN_ID_NAME);
		setlanIDValue(selItem);
		
		if( !origLanIDCaptured )
		{
			origLanIDSelections = m_lanIDParm.getOptions();
			origLanIDValue = selItem;
			origLanIDVis = m_lanIDParm.getVisibility();
			
			origLanIDCaptured = true;
		}
	}
    
	/**
	 * This will save the UI component data into the parameter object.
	 */
	protected void savelanID()
	{
		if( m_lanIDParm != null &&
        		m_lanIDParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
		{
			saveSelectedItemIntoSelectionListParameter(m_lanIDParm, m_lanIDValue, PARAM_ADD_NETWORK_LAN_ID_NAME);
	        m_lanIDParm.setVisibility(m_lanIDVisibility);
		}
	}

	protected boolean validatelanID() 
	{
		// Applies the same placeholder rule as the network type, reported with the INVALID_DATA
		// message.
		if( (m_lanIDVisibility == Parameter.Visible.CONSTANT || m_lanIDVisibility == Parameter.Visible.ACTIVE ) && m_lanIDValue.equals("SelectItem")) 
		{
			String errorMsg = ImageConsoleStringFetcher.getString("INVALID_DATA");

	        displayTMSMessage( "INVALID_DATA" );

	        Logger.info(errorMsg);
			return false;
		}
		return true;
	}

    public void handleLanIDValueChange(ValueChangeEvent event)
    {
    	// Removes messages left from earlier attempts before the VLAN fields are refreshed.
    	clearAllErrorMessages();
    	
    	String newVal = event.getNewValue().toString().trim();
    	setlanIDValue(newVal);

    	/* no LAN ID is selected */
    	if(newVal.equals("SelectItem"))
    	{	
    		// The placeholder blanks the VLAN text and menu and disables both.
    		m_vlanIDInput = "";
    		m_vlanIDExistingItems.clear();    		
    		m_vlanIDVisibility = Parameter.Visible.INACTIVE;
    		m_vlanIDExistingItemsVisibility = Parameter.Visible.INACTIVE;
    	}
    	else
    	{	 
    		savelanID();  

    		// The network type is sent with the LAN ID, and both VLAN parameters are emptied so
    		// the reply's values replace the old ones.
    		List<Parameter> parmVec = new Vector<Parameter>();        	
    		parmVec.add(m_netTypeParm);        	
    		parmVec.add(m_lanIDParm);  

    		m_vlanIDParm.setValue("");
    		parmVec.add(m_vlanIDParm);	

    		m_vlanIDExistingParm.setOptions(new SelectionList(new Selection[0]));
    		m_vlanIDExistingParm.setValues(new SelectionList(new Selection[0]));
    		parmVec.add(m_vlanIDExistingParm);

        
    		ParameterList parmsList = new ParameterList(parmVec);

            int action = 12;

    		Capability capability =
    	    		new Capability(action, "Create Virtual Server", "Create Virtual Server task", parmsList);

    	    getCapabilityViaContainer(capability);

            m_vlanIDParm = (ParameterText) capability.getKnownParameter(226);
            m_vlanIDExistingParm = (ParameterSelectionList) capability.getKnownParameter(227);

    	    loadDataVlanID(m_vlanIDParm);
    	    loadDataVlanIDExisting(m_vlanIDExistingParm);

        }  
    	FacesContext fc = FacesContext.getCurrentInstance();
        UIViewRoot root = fc.getViewRoot();
        
        EditableValueHolder comp=null;
        comp = (EditableValueHolder) root.findComponent( VLAN_ID_INPUT_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp );
        comp = (EditableValueHolder) root.findComponent( VLAN_ID_MENU_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp );

    }
    
    // ********** VLAN ID **********
    protected String m_vlanIDExistingValue = DEFAULT;
    protected List<SelectItem> m_vlanIDExistingItems = new ArrayList<SelectItem>();
    protected ParameterSelectionList m_vlanIDExistingParm = null;
    protected Parameter.Visible m_vlanIDExistingItemsVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * m_vlanIDInput holds the text box value and m_vlanIDExistingValue holds the menu value;
     * handleVlanIDValueChange moves a numeric menu choice into the text box.
     */
    protected String m_vlanIDInput = DEFAULT;
    protected ParameterText m_vlanIDParm = null; 
    protected Parameter.Visible m_vlanIDVisibility = Parameter.Visible.NOT_SUPPORTED;
    /**
     * Cached result of getVLANIDRangeOutput, recomputed on every call.
     */
    protected String m_vlanIDRangeOutput = "";
    private SelectionList origExistingVLanSelections;
    private String origExistingVLanValue =  DEFAULT;
	private Parameter.Visible origExistingVLanVis = Parameter.Visible.NOT_SUPPORTED;
	private boolean origExistingVLanCaptured = false;
    private String origVLanValue = DEFAULT;
	private Parameter.Visible origVLanVis = Parameter.Visible.NOT_SUPPORTED;

	public static final String PARAM_ADD_NETWORK_VLAN_ID_EXISTING_NAME    = "PARAM_ADD_NETWORK_VLAN_ID_EXISTING";
    
    public String getvlanIDExistingValue()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_vlanIDExistingValue;
    }

    public void setvlanIDExistingValue(String vlanID)
    {
        this.m_vlanIDExistingValue = vlanID;
    }

    public List<SelectItem> getvlanIDExistingItems()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_vlanIDExistingItems;
    }

    public String getvlanIDInput()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_vlanIDInput;
    }

    public void setvlanIDInput(String newValue)
    {
    	if(newValue!=null && !newValue.equals("null")){
            this.m_vlanIDInput = newValue;
        }else{
            this.m_vlanIDInput = "";
        }
    }

    public boolean isvlanIDDisabled()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        if(m_vlanIDVisibility == Parameter.Visible.INACTIVE || 
        	m_vlanIDVisibility == Parameter.Visible.NOT_SUPPORTED) {
        	return true;	
        }
        return false;
    }

    public boolean isvlanIDExistingDisabled()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        // The menu's disabled state follows m_vlanIDVisibility, the text field's visibility, so
        // both controls enable and disable together.
        if(m_vlanIDVisibility == Parameter.Visible.INACTIVE || 
        	m_vlanIDVisibility == Parameter.Visible.NOT_SUPPORTED) {
        	return true;	
        }
        return false;
    }

	/**
	 * This will load the data from the parameter object into the UI component.
	 * 
	 * @param vlanIDParm the parameter object.
	 */
	protected void loadDataVlanID(ParameterText vlanIDParm)
	{
		// Make sure parameter loaded
		m_vlanIDParm = vlanIDParm;
		if(m_vlanIDParm == null)
		{
			Logger.severe("The resource feature has returned a null parameter. Parameter PARAM_ADD_NETWORK_VLAN_ID_TEXT (226)");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}

		setvlanIDInput(vlanIDParm.getValue());
		
		m_vlanIDVisibility = m_vlanIDParm.getVisibility();
	}    
	
	/**
	 * Loads the existing-VLAN menu and guarantees it has at least one entry.
	 */
	protected void loadDataVlanIDExisting(ParameterSelectionList vlanIDExistingParm)
	{
		// Make sure parameter loaded
		m_vlanIDExistingParm = vlanIDExistingParm;
		if(m_vlanIDExistingParm == null)
		{
			Logger.severe("The resource feature has returned a null parameter. Parameter PARAM_ADD_NETWORK_VLAN_ID_EXISTING (227)");
			displayTMSMessage("UnexpectedErrorGotoErrorLog");
			return;
		}
    	


		// Visibility is taken before the options are loaded. The empty check below looks at the
		// parameter's option list, not at the menu items.
		m_vlanIDExistingItemsVisibility = m_vlanIDExistingParm.getVisibility();
		
		loadOptionsFromSelectionListParameter(m_vlanIDExistingParm, m_vlanIDExistingItems, PARAM_ADD_NETWORK_VLAN_ID_EXISTING_NAME, true);
		
		SelectionList optionList = m_vlanIDExistingParm.getOptions();
		Selection options[] = null;
		
		if( optionList != null ) 
		{
			options = optionList.getSelections();
		}
		
		/*This block is here to make sure that if no options are loaded into the list you have at 
		  Least 1 option the default (select an option)*/
		if( (optionList == null) || (options == null || options.length == 0) )
		{
			// With no options, the menu gets a single placeholder whose value is SelectItem, which
			// the handlers and validators treat as no choice.
			SelectItem sItem = new SelectItem();
			sItem.setLabel(ImageConsoleStringFetcher.getString("SelectItem"));
			sItem.setValue("SelectItem");

			m_vlanIDExistingItems.add(sItem);
		}
		
		String selItem = getSelectedItemFromSelectionListParameter(m_vlanIDExistingParm, m_vlanIDExistingItems, PARAM_ADD_NETWORK_VLAN_ID_EXISTING_NAME);
		setvlanIDExistingValue(selItem); 
		
		if( !origExistingVLanCaptured )
		{
			origExistingVLanSelections = m_vlanIDExistingParm.getOptions();
			origExistingVLanValue = selItem;
			origExistingVLanVis = m_vlanIDExistingParm.getVisibility();
			
			origExistingVLanCaptured = true;
		}
	}

	public String getVLANIDRangeOutput()
    {
    	// Falls back to 1 and 2 when no VLAN parameter is loaded. Otherwise the label comes from
    	// the parameter's min and max: min 1 and max 10 produce getLocalizedRange(1, 10).
    	long NET_VLAN_MIN_DEFAULT = 1;
    	long NET_VLAN_MAX_DEFAULT = 2;
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        long min = NET_VLAN_MIN_DEFAULT;
        long max = NET_VLAN_MAX_DEFAULT;
        
        if(m_vlanIDParm != null) 
        {
        	min = m_vlanIDParm.getMin();
        	max = m_vlanIDParm.getMax();
        }
        m_vlanIDRangeOutput = JSFUtils.getLocalizedRange(min, max);

        return m_vlanIDRangeOutput;
    }

	/**
	 * This will save the UI component data into the parameter object.
	 */
	protected void savevlanID()
	{
		if( m_vlanIDParm != null && m_vlanIDParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) 
		{
			m_vlanIDParm.setValue(m_vlanIDInput);
	        m_vlanIDParm.setVisibility(m_vlanIDVisibility);
		}
	}
	
	protected void savevlanIDExisting() 
	{
		if( m_vlanIDExistingParm != null && m_vlanIDExistingParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
		{			
			saveSelectedItemIntoSelectionListParameter(m_vlanIDExistingParm, m_vlanIDExistingValue, PARAM_ADD_NETWORK_VLAN_ID_EXISTING_NAME);
	        m_vlanIDExistingParm.setVisibility(m_vlanIDExistingItemsVisibility);
		}
	}
	
	protected boolean validatevlanID() 
	{	

		// Checks the VLAN text only when the field is enabled and its parameter is loaded. Empty
		// text passes the format and range checks. Any other text must parse as an int and lie
		// within the parameter's min and max, inclusive.
		if( m_vlanIDVisibility != Parameter.Visible.NOT_SUPPORTED &&
				m_vlanIDVisibility != Parameter.Visible.INACTIVE && m_vlanIDInput!=null && m_vlanIDParm!= null)
		{       		
			// Text too long for an int also fails here, because parseInt throws; 99999999999 gives
			// INVALID_DATA rather than a range message.
			if((!"".equals(m_vlanIDInput))&& !isStringParsableToInt(m_vlanIDInput))
			{
				String errorMsg = ImageConsoleStringFetcher.getString("INVALID_DATA");

				displayTMSMessage( "INVALID_DATA" );

		        Logger.info(errorMsg);
				return false;
			}
			if ( isStringParsableToInt (m_vlanIDInput) )
			{
                int vlanValue = Integer.parseInt(m_vlanIDInput);
				
				long min = m_vlanIDParm.getMin();
				long max = m_vlanIDParm.getMax();
				// With min 1 and max 10, an input of 12 fails and the message is formatted with 1
				// and 10; an input of 10 passes.
				if(vlanValue < min || vlanValue > max)
				{
					Object[] parms = { min, max };
					String errorMsg = ImageConsoleStringFetcher.getString("VALUE_NOT_WITHIN_RANGE", parms);

					displayTMSMessage( "VALUE_NOT_WITHIN_RANGE", parms );

			        Logger.info(errorMsg);
					return false;
				}
			}
			// Before the server-side check, the VLAN and LAN ID values are saved into their
			// parameters. The LAN ID parameter and all settings from the network page bean are
			// then sent with the VLAN parameter as context.
			if(m_vlanIDParm.isValidationRequired())
			{
				ParameterText validationType = new ParameterText(285,"validation type","validation type");
    	    	ParameterText pageToBeValidated = new ParameterText(286,"requesting Page","requesting page");
    			savevlanID();
    			savelanID();

    	    	validationType.setValue("FIELD");
    	    	pageToBeValidated.setValue(getPageToBeValidatedID());
    		    ArrayList<GenericUIBean> validatePages = new ArrayList<GenericUIBean>();
    		    List<Parameter> parms = new Vector<Parameter>();
    		    parms.add(m_lanIDParm);
    		    validatePages.add( ImageDeployNetworkPageBean.getInstance() );
    		    for(GenericUIBean page : validatePages)
    		    {
    			    parms.addAll(page.getSettingsFromBean());
    		    }
    			return validateToResourceFeature(validationType, pageToBeValidated, m_vlanIDParm, parms);
			}
		} 
		
		return true;  
	}
	

	private boolean isStringParsableToInt( String str )
	{  
		// Returns true only for text Integer.parseInt accepts, such as -5 or 42. Null, empty text,
		// decimals and values outside the int range return false.
		boolean result = false; 
		
		try
		{
			Integer.parseInt(str); 
			result = true;
		} 
		catch(NumberFormatException nfe)
		{
			// return result will be false;
		}
		
		return result;
	}    

	protected boolean validatevlanIDExisting() 
	{
		return true;
	}
	
    public void handleVlanIDValueChange(ValueChangeEvent event)
    {
    	// A numeric menu entry such as 100 is copied into the text box and written into the VLAN
    	// parameter, the field is enabled, and the menu goes back to the placeholder. Any other
    	// non-placeholder entry clears the text box, and the placeholder leaves it alone.
    	String newVal = event.getNewValue().toString().trim();
    		
    	setvlanIDExistingValue(newVal);
    	
    	if(isStringParsableToInt( newVal ) ) 
    	{
    		setvlanIDInput( newVal );
    		m_vlanIDVisibility = Parameter.Visible.ACTIVE;
    		// m_vlanIDParm must already be loaded here, since it is dereferenced.
    		m_vlanIDParm.setValue( newVal );
    		setvlanIDExistingValue("SelectItem");
    	} 
    	
    	else if(!newVal.equals("SelectItem"))
    	{
    		m_vlanIDInput = ""; 
    	}	
    	    	
    	// Both VLAN controls drop their posted values, so the rerender shows the text copied above
    	// and the reset menu.
    	FacesContext fc = FacesContext.getCurrentInstance();
        UIViewRoot root = fc.getViewRoot();
        EditableValueHolder comp=null;
        comp = (EditableValueHolder) root.findComponent( VLAN_ID_INPUT_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp );
        comp = (EditableValueHolder) root.findComponent( VLAN_ID_MENU_COMPONENT );
        UIFacesUtils.clearSubmittedValue( comp );
    }
   
    // ****************************************
    // ********** OS Network Interface Name **********
    // ****************************************
    public String getOSNetIntNameInput()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_OSNetIntNameInput;
    }

    public void setOSNetIntNameInput(String addressInput)
    {
        // Stored as given, null included. loadDataOSNetIntName is what turns a missing parameter
        // into an empty string.
        this.m_OSNetIntNameInput = addressInput;
    }
    public boolean isOSNetIntNameRendered()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_OSNetIntNameVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isOSNetIntNameDisabled()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_OSNetIntNameVisibility == Parameter.Visible.INACTIVE;
    }

    //
    // ********** Internals **********
    //
    protected ParameterText m_OSNetIntNameParm = null;
    protected Parameter.Visible m_OSNetIntNameVisibility = Parameter.Visible.NOT_SUPPORTED;
    protected String m_OSNetIntNameInput = null;
	private String origOSNameValue = DEFAULT;
	private Parameter.Visible origOSNameVis = Parameter.Visible.NOT_SUPPORTED;
	
    /**
     * This will load the data from the parameter object into the UI component.
     * 
     * @param OSNetIntNameParm the parameter object, or null if not supported.
     */
    protected void loadDataOSNetIntName(ParameterText OSNetIntNameParm)
    {
    	// Make sure feature loaded
    	m_OSNetIntNameParm = OSNetIntNameParm;
    	if(m_OSNetIntNameParm == null)
    	{
    		// A missing parameter is treated as unsupported: the field is hidden through
    		// NOT_SUPPORTED and emptied, and unlike the network, address and VLAN loaders no error
    		// is shown.
    		m_OSNetIntNameVisibility = Parameter.Visible.NOT_SUPPORTED;
    		m_OSNetIntNameInput = "";
    		return;
    	}
    	m_OSNetIntNameInput = m_OSNetIntNameParm.getValue();
    	m_OSNetIntNameVisibility = m_OSNetIntNameParm.getVisibility();
    }

    /**
     * This will save the UI component data into the parameter object.
     */
    protected void saveOSNetIntName()
    {
    	if (m_OSNetIntNameParm == null)
        {
            // When no parameter was loaded, one is created with ID 184, so after post-processing
            // m_OSNetIntNameParm is not null and addSettingsFromBean includes it. The value is
            // written only if the new parameter's visibility is not NOT_SUPPORTED.
            m_OSNetIntNameParm = new ParameterText(184,
                    "EDIT_NETWORK_OS_NETWORK_INTERFACE_NAME",
                    null,
                    0L,
                    0L);
        }
    	if(m_OSNetIntNameParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED) 
    	{
    		m_OSNetIntNameParm.setValue(m_OSNetIntNameInput);
    		m_OSNetIntNameParm.setVisibility(m_OSNetIntNameVisibility);
    	}
    }

    protected boolean validateOSNetIntName() 
    {
        return true;
    }

    // ****************************************
    // ********** OVF Network Description **********
    // ****************************************
    public String getOVFNetDescInput()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_OVFNetDescInput;
    }

    public void setOVFNetDescInput(String addressInput)
    {
        this.m_OVFNetDescInput = addressInput;
    }
    public boolean isOVFNetDescRendered()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_OVFNetDescVisibility != Parameter.Visible.NOT_SUPPORTED;
    }

    public boolean isOVFNetDescDisabled()
    {
        if(!m_capabilitiesLoaded) loadCapabilityObject();
        return m_OVFNetDescVisibility == Parameter.Visible.INACTIVE;
    }

    //
    // ********** Internals **********
    //
    protected ParameterText m_OVFNetDescParm = null;
    protected Parameter.Visible m_OVFNetDescVisibility = Parameter.Visible.NOT_SUPPORTED;
    private String m_OVFNetDescInput = null;
	private String origOvfDescValue = DEFAULT;
	private Parameter.Visible origOvfDescVis = Parameter.Visible.NOT_SUPPORTED;

	private String adapterName = "";
	private ParameterText adapterNameParm = null;
	
	/**
     * This will load the data from the parameter object into the UI component.
     * 
     * @param OVFNetDescParm the parameter object, or null if not supported.
     */
    protected void loadDataOVFNetDesc(ParameterText OVFNetDescParm)
    {
    	// Make sure feature loaded
    	m_OVFNetDescParm = OVFNetDescParm;
    	if(m_OVFNetDescParm == null)
    	{
    		m_OVFNetDescVisibility = Parameter.Visible.NOT_SUPPORTED;
    		m_OVFNetDescInput = "";
    		return;
    	}
    	m_OVFNetDescInput = m_OVFNetDescParm.getValue();
    	m_OVFNetDescVisibility = m_OVFNetDescParm.getVisibility();

    }

    /**
     * This will save the UI component data into the parameter object.
     */
    protected void saveOVFNetDesc()
    {
        if (m_OVFNetDescParm == null)
        {
            // Works the same way as saveOSNetIntName, creating parameter 185 when none was loaded.
            m_OVFNetDescParm = new ParameterText(185,
                    "EDIT_NETWORK_OF_NETWORK_DESCRIPTION",
                    null,
                    0L,
                    0L);
        }
        if(m_OVFNetDescParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED)
    	{
    		m_OVFNetDescParm.setValue(m_OVFNetDescInput);
    		m_OVFNetDescParm.setVisibility(m_OVFNetDescVisibility);
    	}

    }

    protected boolean validateOVFNetDesc() 
    {
        return true;
    }
    public String getremoveText() 
    {
    	// Chooses the singular or plural remove prompt from m_bMultiplesSelected and formats it
    	// with MessageFormat. The list stored by setRemoveText, held in m_virtAddressInput, is
    	// passed as argument 0.
    	String formattedText = "";
        String removeText = "";
        if(!m_capabilitiesLoaded)
        {
            loadCapabilityObject();
        }
        //get proper string
		if(m_bMultiplesSelected)
		{
			removeText = ImageConsoleStringFetcher.getString("RemoveNetworksInstructionText");
		}
		else
		{
			removeText = ImageConsoleStringFetcher.getString("RemoveNetworkInstructionText");
		}
		final Object[] args = new Object[1];
		args[0] = m_virtAddressInput;
		formattedText = MessageFormat.format(removeText, args);
		return formattedText;    
    }
    
    public void setRemoveText( String removeText )
    {
    	// Stores the remove list in the superclass virtual address field; reset clears it.
    	m_virtAddressInput = removeText;
    	
    }
    
    public void reset()
    {
    	// Clears the option lists and text inputs, then delegates to the superclass reset.
    	// Selected values, parameters, visibilities, selectedItemsToRemove and the orig fields are
    	// left as they are.
    	m_vlanIDExistingItems.clear();
        m_vlanIDInput = "";
    	m_netTypeItems.clear();
    	m_virtAddressInput = "";
    	m_realAddrItems.clear();
    	m_portLayerItems.clear();
    	m_macAddrInput = "";
    	m_lanIDItems.clear();
    	m_OSNetIntNameInput = "";
    	m_OVFNetDescInput = "";
    	m_vlanPowerInput = "";
    	super.reset();
    }
    
    
    //The boolean value is used to detect if users select multiple rows to edit together. 
    private boolean m_bMultiplesSelected = false; 
    
    private void discardUserEntries()
    {
        // Writes the captured originals back into every loaded parameter. For the menus the change
        // handlers empty, the option list is restored first, then the selected item and
        // visibility. Only the parameters are restored; the bound UI fields keep the user's
        // entries until the next load.
        if(m_netTypeParm != null) 
        {
            saveSelectedItemIntoSelectionListParameter(m_netTypeParm, origNetTypeValue, PARAM_ADD_NETWORK_NETWORK_TYPE_NAME);
            m_netTypeParm.setVisibility(origNetTypeVis);
        }
        if(m_realAddrParm != null) 
        {
        	m_realAddrParm.setOptions(origRealAddrSelections);
            saveSelectedItemIntoSelectionListParameter(m_realAddrParm, origRealAddrValue, PARAM_ADD_NETWORK_REAL_ADDRESS_NAME);
            m_realAddrParm.setVisibility(origRealAddrVis);
        }
        if(m_virtAddressParm != null) 
        {
        	m_virtAddressParm.setValue(origVirtAddrValue);
        	m_virtAddressParm.setVisibility(origVirtAddrVis);
        }      
        if(m_portLayerParm != null) 
        {
        	m_portLayerParm.setOptions(origPortLayerSelections);
            saveSelectedItemIntoSelectionListParameter(m_portLayerParm, origPortLayerValue, PARAM_ADD_NETWORK_PORT_LAYER_NAME);
            m_portLayerParm.setVisibility(origPortLayerVis);
        }
        if(m_macAddrParm != null) 
        {
        	m_macAddrParm.setValue(origMacAddrValue);
        	m_macAddrParm.setVisibility(origMacAddrVis);
        }         
        if(m_lanIDParm != null) 
        {
        	m_lanIDParm.setOptions(origLanIDSelections);
            saveSelectedItemIntoSelectionListParameter(m_lanIDParm, origLanIDValue, PARAM_ADD_NETWORK_LAN_ID_NAME);
            m_lanIDParm.setVisibility(origLanIDVis);
        } 
        if(m_vlanIDParm != null) 
        {
            m_vlanIDParm.setValue(origVLanValue);
        	m_vlanIDParm.setVisibility(origVLanVis);
        }         
        if(m_vlanIDExistingParm != null) 
        {
        	m_vlanIDExistingParm.setOptions(origExistingVLanSelections);
            saveSelectedItemIntoSelectionListParameter(m_vlanIDExistingParm, origExistingVLanValue, PARAM_ADD_NETWORK_VLAN_ID_EXISTING_NAME);
            m_vlanIDExistingParm.setVisibility(origExistingVLanVis);
        }        
        if(m_OSNetIntNameParm != null) 
        {
        	m_OSNetIntNameParm.setValue(origOSNameValue);
        	m_OSNetIntNameParm.setVisibility(origOSNameVis);
        }         
        if(m_OVFNetDescParm != null) 
        {
            m_OVFNetDescParm.setValue(origOvfDescValue);
        	m_OVFNetDescParm.setVisibility(origOvfDescVis);
        }
    }
    
    public String doCancel()
    {
        // The parameters are restored before the superclass cancel runs, so the user's changes do
        // not stay in the parameter objects.
        discardUserEntries();
        return super.doCancel();        
    }
    
    /**
     * Bound to a page field through its getter and setter; reset empties it.
     */
    protected String m_vlanPowerInput = "";
    private boolean ieeeCompatible = false;

    private ParameterBoolean ieeeCompatibityParm = null;
    
    private static final int VIRTUAL_TABLE_PARAMETER = 38;
    
    private static final String TABLE_COMPONENT_ID = "additionalVlansNavWidget";
    
    
    public boolean isVlanInstructionsRendered() {
        // The VLAN instructions, the VLAN panel and the VLAN grid are shown only on platforms
        // other than Power, KVM and zEnterprise.
        return !isPowerOrKVMorZenterprise();
    }
    public boolean isVlanPanelBoxRendered() {
        return !isPowerOrKVMorZenterprise();
    }
    
    public boolean isTableGridRendered() {
        // Chooses between the adapter grid and the plain form. Power and zEnterprise always use
        // the grid, and KVM uses it only while editAction is false.
        if(ImageDeployNetworkPageBean.getInstance().isPower() 
                || ImageDeployNetworkPageBean.getInstance().isZEnterprise() 
                || (ImageDeployNetworkPageBean.getInstance().isKVM() && !isEditAction())) {
        	return true;
        } 
        return false;
    }
    
    public String getVlanPowerInput()
    {
        return m_vlanPowerInput;
    }

    public void setVlanPowerInput(String vlanPowerInput)
    {
        this.m_vlanPowerInput = vlanPowerInput;
    }
    
    @Override
    protected String getPageToBeValidatedID()
    {
        return "ADD_EDIT_NETWORK_PAGE";
    }
    
    @Override
    public String getHomeParms() {
        // Joins title, bean name and component with commas: on a non-zEnterprise target this gives
        // the AdapterTableTitle text, then imageDeployAddEditNetworkPageBean, then
        // additionalVlansNavWidget.
        return new StringBuilder()
                .append(getTableTitle()).append(",")
                .append(BEAN_NAME).append(",")
                .append(COMPONENT).toString();
    }

    public boolean isPowerOrKVMorZenterprise() {
        // Each platform check asks the network page bean again, so the result follows that bean's
        // current target.
        if(ImageDeployNetworkPageBean.getInstance().isPower() 
                || ImageDeployNetworkPageBean.getInstance().isKVM() || ImageDeployNetworkPageBean.getInstance().isZEnterprise()) {
            return true;
        }
        return false;
    }

    private boolean paravirtualized = false;
    
    public boolean isParavirtRendered() {
        // Requires both a KVM target and a container type of 1, the value copied from the parent
        // in the constructor.
        if(ImageDeployNetworkPageBean.getInstance().isKVM() && getContainerType() == 1) {
            return true;
        }
        return false;
    }
    
    public void setParavirtualized(boolean paravirtualized) {
        this.paravirtualized = paravirtualized;
    }
    
    public boolean isParavirtualized() {
        return paravirtualized;
    }
    
    /**
     * Read by isTableGridRendered and doOK; doOK clears it after completing a KVM edit.
     */
    private boolean editAction = false;
    
    public boolean isEditAction() {
        return editAction;
    }
    
    public void setEditAction(boolean action) {
        editAction = action;
    }
    
    public boolean isVlanGridRendered() {
        if(!isPowerOrKVMorZenterprise()) {
            return true;
        }
        return false;
    }
    
    @Override
    public String doOK() {
        // A KVM edit skips the superclass OK. The paravirtualized flag is pushed into the network
        // page table, edit mode is cleared so the next open shows the grid, and the dialog is
        // closed through the navigation service held in the thread context. The empty outcome
        // keeps JSF on the current view.
        if(ImageDeployNetworkPageBean.getInstance().isKVM() && isEditAction()) {
            ImageDeployNetworkPageBean.getInstance().updateTableParameterFromEditActionOnKVM(isParavirtualized());
            setEditAction(false);

            INavGuiService guiService = (INavGuiService) ThreadContextService.getCurrent().
                    getAttribute(INavGuiService.class.getName());
            guiService.hideDialog();
            return "";
            
        } else {
            return super.doOK();
        }
    }
    
    public void setParavirtualizedValue() {

        // On KVM only, reads the selection from the network page's component and casts the
        // parameter at index 2 to ParameterBoolean, so that position must hold a boolean
        // parameter.
        if(ImageDeployNetworkPageBean.getInstance().isKVM()) {
            ParameterList parameterList = JSFUtils.getSelectedNodes(ImageDeployNetworkPageBean.getInstance().getComponent());
            Parameter[] row = parameterList.getParameters();
            setParavirtualized(((ParameterBoolean)row[2]).getValue());
        }
    }
}
