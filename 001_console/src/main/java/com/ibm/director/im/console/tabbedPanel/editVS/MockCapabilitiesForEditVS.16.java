package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;

@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class MockCapabilitiesForEditVS
{
	
	/**
	 * Only processKvmSettingsSelection reads this, and it acts only when the value is 6, so with 5
	 * the KVM settings are left untouched.
	 */
	private static int hostType = 5;
	
	// Dependent on processor type.
	private void processZvmAdvancedProcessorDependentData(ParameterList parmList)
	{
		// Get the parameters that we need to look at
		ParameterTable procTypeTableParm = (ParameterTable) parmList.getParameter(181);
		ParameterTable advancedProcTableParm = (ParameterTable) parmList.getParameter(237);
		// Both tables must be present, or the advanced processor panel is not updated at all. The
		// share and weight handling below still runs.
		if (procTypeTableParm != null && advancedProcTableParm != null) {
			
			// See which processor types are configured
			boolean includeIFL = false;
			boolean includeCP = false;
			boolean includeICF = false;
			ParameterList rowList = procTypeTableParm.getOptions();
			ParameterList[] rows = null;
			if (rowList != null) {
				rows = rowList.getNestedParameterLists();
			} else {
				// A table with no option rows counts as zero rows, so all three flags stay false
				// and are passed on that way.
				rows = new ParameterList[0];
			}
			for (int i = 0; i < rows.length; i++) {
				// Only the first selection in each row counts. Ids other than IFL, CP and ICF add
				// nothing, and duplicate rows just set the same flag again.
				ParameterSelectionList procType = (ParameterSelectionList) rows[i].getParameter(179);
				if (procType != null) {
					SelectionList selectedProcTypeList = procType.getValues();
					if (selectedProcTypeList != null) {
						Selection[] selectedProcType = selectedProcTypeList.getSelections();
						if (selectedProcType.length > 0) {
							if (selectedProcType[0].getId().equals("IFL")) {
								includeIFL = true;
							} else if (selectedProcType[0].getId().equals("CP")) {
								includeCP = true;
							} else if (selectedProcType[0].getId().equals("ICF")) {
								includeICF = true;
							}
						}
					}
				}
			}
			
			// Update values of advanced processor panel
			processZvmAdvancedProcessorParms(parmList,includeIFL,includeCP,includeICF);
		}
		
		// Now we need to deal with the share and weight parameters
		ParameterSelectionList minShareParm = (ParameterSelectionList) parmList.getParameter(164);
		ParameterText minSizeParm = (ParameterText) parmList.getParameter(235);
		// Both parameters must be present; otherwise the minimum share fields keep their values
		// and their visibility.
		if (minShareParm != null && minSizeParm != null) {
			SelectionList valueList = minShareParm.getValues();
			Selection[] values = null;
			if (valueList != null) {
				values = valueList.getSelections();
			}
			// With no selection the value and range are left alone, but both parameters are still
			// made CONSTANT below.
			if (values != null && values.length > 0) {
				if (values[0].getId().equals("Default")) {
					minSizeParm.setValue("(Default - 100)");
					// A range of 0 to 0 leaves no numeric input, which fits the fixed "(Default -
					// 100)" text.
					minSizeParm.setMin(0);
					minSizeParm.setMax(0);
				} else if (values[0].getId().equals("Relative")) {
					minSizeParm.setValue("100");
					minSizeParm.setMin(0);
					minSizeParm.setMax(1000);
				} else {
					// Every id other than Default and Relative falls here, with the range 1 to 100
					// and a starting value of 5.
					minSizeParm.setValue("5");
					minSizeParm.setMin(1);
					minSizeParm.setMax(100);
				}
			}
			
			minShareParm.setVisibility(Parameter.Visible.CONSTANT);
			minSizeParm.setVisibility(Parameter.Visible.CONSTANT);
		}
		
		ParameterSelectionList maxShareParm = (ParameterSelectionList) parmList.getParameter(165);
		ParameterText maxSizeParm = (ParameterText) parmList.getParameter(236);
		ParameterSelectionList maxShareLimitParm = (ParameterSelectionList) parmList.getParameter(166);
		// All three parameters are needed, because the share limit's visibility depends on the
		// chosen maximum share type.
		if (maxShareParm != null && maxSizeParm != null && maxShareLimitParm != null) {
			SelectionList valueList = maxShareParm.getValues();
			Selection[] values = null;
			if (valueList != null) {
				values = valueList.getSelections();
			}
			if (values != null && values.length > 0) {
				// Default means no maximum, so the range collapses to 0 to 0 and the limit choice
				// is made inactive.
				if (values[0].getId().equals("Default")) {
					maxSizeParm.setValue("No Limit");
					maxSizeParm.setMin(0);
					maxSizeParm.setMax(0);
					maxShareLimitParm.setVisibility(Parameter.Visible.INACTIVE);
				} else if (values[0].getId().equals("Relative")) {
					maxSizeParm.setValue("100");
					maxSizeParm.setMin(0);
					maxSizeParm.setMax(1000);
					maxShareLimitParm.setVisibility(Parameter.Visible.CONSTANT);
				} else {
					// Non-Relative, non-Default types start at the top of the 1 to 100 range,
					// while the minimum starts at 5.
					maxSizeParm.setValue("100");
					maxSizeParm.setMin(1);
					maxSizeParm.setMax(100);
					maxShareLimitParm.setVisibility(Parameter.Visible.CONSTANT);
				}
			}
			
			maxShareParm.setVisibility(Parameter.Visible.CONSTANT);
			maxSizeParm.setVisibility(Parameter.Visible.CONSTANT);
		}
	}

	// Dependent on disk owner.
	private void processZvmDiskOwnerDependentData(ParameterList parmList)
	{
		ParameterSelectionList diskOwnerParm = (ParameterSelectionList) parmList.getParameter(111);
		ParameterSelectionList ownerAddressParm = (ParameterSelectionList) parmList.getParameter(112);

		// The owner's address list changes only when both the owner and address parameters are
		// present and an owner is selected.
		if (diskOwnerParm != null && ownerAddressParm != null) {
			SelectionList valueList = diskOwnerParm.getValues();
			if (valueList != null) {
				Selection[] values = valueList.getSelections();
				if (values.length > 0) {
					String diskOwner = values[0].getId();
					if (diskOwner.equals("jsample")) {
						Selection[] addresses = new Selection[3];
						addresses[0] = new Selection("1234", "1234");
						addresses[1] = new Selection("5678", "5678");
						addresses[2] = new Selection("90AB", "90AB");
						// Each call replaces the options. An unlisted owner keeps the previous
						// address list, and the list is still made CONSTANT.
						ownerAddressParm.setOptions(new SelectionList(addresses));
					} else if (diskOwner.equals("kexample")) {
						Selection[] addresses = new Selection[2];
						addresses[0] = new Selection("CDEF", "CDEF");
						addresses[1] = new Selection("4321", "4321");
						ownerAddressParm.setOptions(new SelectionList(addresses));
					}
					ownerAddressParm.setVisibility(Parameter.Visible.CONSTANT);
				}
			}
		}
	}

	// Dependent on disk allocation type.
	private void processZvmDiskAllocTypeDependentData(ParameterList parmList)
	{
		ParameterSelectionList diskAllocTypeParm = (ParameterSelectionList) parmList.getParameter(100);
		ParameterSelectionList allocSrcParm = (ParameterSelectionList) parmList.getParameter(172);
		ParameterLong sizeParm = (ParameterLong) parmList.getParameter(101);
		ParameterText realDevNumParm = (ParameterText) parmList.getParameter(230);
		
		// Only the allocation type is null-checked. The source, size and real device number
		// parameters must be present whenever the type is FULL_VOLUME or AUTO_GROUP.
		if (diskAllocTypeParm != null) {
			SelectionList valueList = diskAllocTypeParm.getValues();
			if (valueList != null) {
				Selection[] values = valueList.getSelections();
				if (values.length > 0) {
					// Any type other than FULL_VOLUME or AUTO_GROUP leaves all three dependent
					// fields unchanged.
					String alloc = values[0].getId();
					if (alloc.equals("FULL_VOLUME")) {
						// Disable source and size, enable the real device number
						allocSrcParm.setVisibility(Parameter.Visible.INACTIVE);
						sizeParm.setVisibility(Parameter.Visible.INACTIVE);
						realDevNumParm.setVisibility(Parameter.Visible.ACTIVE);
					} else if (alloc.equals("AUTO_GROUP")) {
						// Enable source and size, disable the real device number.  Populate region list.
						Selection[] ids = new Selection[2];
						ids[0] = new Selection("1", "Region disk id 1");
						ids[1] = new Selection("2", "Region disk id 2");
						allocSrcParm.setOptions(new SelectionList(ids));
						allocSrcParm.setVisibility(Parameter.Visible.CONSTANT);
						sizeParm.setVisibility(Parameter.Visible.ACTIVE);
						// The size starts at 1, the lower bound of the 1 to 2048 range.
						sizeParm.setValue((long)1);
						sizeParm.setMin((long)1);
						sizeParm.setMax((long)2048);
						realDevNumParm.setVisibility(Parameter.Visible.INACTIVE);
					}
				}
			}
		}
	}
	
	// Dependent on Network Interface Type.
	private void processZvmNetworkTypeDependentData(ParameterList parmList)	{
		// Gather all the necessary parameter information for the network processing
		ParameterSelectionList netTypeParm = (ParameterSelectionList) parmList.getParameter(125);
		ParameterSelectionList realAddrParm = (ParameterSelectionList) parmList.getParameter(174);
		ParameterSelectionList portLayerParm = (ParameterSelectionList) parmList.getParameter(175);
		ParameterSelectionList lanIDParm = (ParameterSelectionList) parmList.getParameter(177);
		ParameterText vlanIDParm = (ParameterText) parmList.getParameter(226);
		ParameterSelectionList vlanIDExistingParm = (ParameterSelectionList) parmList.getParameter(227);
		
		// All six network parameters must be present. If any is missing, no field changes.
		if (netTypeParm != null && realAddrParm != null && portLayerParm != null && lanIDParm != null && vlanIDParm != null && vlanIDExistingParm != null) {
			SelectionList valueList = netTypeParm.getValues();
			if (valueList != null) {
				Selection[] values = valueList.getSelections();
				if (values.length > 0) {
					// Only the first selected interface type counts. An unrecognised type leaves
					// every dependent field as it was.
					String type = values[0].getId();	// get the current interface type
				
					// Based on the interface type, different fields need to be enabled or disabled on the UI.
				
					if (type.equals("OSA")) {
						// OSA selected
						
						// Enable the real address and fill in the available OSA real addresses.
						realAddrParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] ids = new Selection[3];
						ids[0] = new Selection("1", "OSA Real Addr 1");
						ids[1] = new Selection("2", "OSA Real Addr 2");
						ids[2] = new Selection("3", "OSA Real Addr 3");
						realAddrParm.setOptions(new SelectionList(ids));
						
						// Disable Port Layer
						portLayerParm.setVisibility(Parameter.Visible.INACTIVE);
						// Disable LAN ID
						lanIDParm.setVisibility(Parameter.Visible.INACTIVE);
						
						// Disable the VLAN ID field and the existing VLAN ID List
						vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
						// OSA and HIPER differ only in the labels of their real addresses. Port
						// layer, LAN ID and both VLAN fields are disabled in both.
						vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
					} else if (type.equals("HIPER")) {
						// HiperSockets Selected
						
						// Enable the real address and fill in the available HiperSockets real addresses.
						realAddrParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] ids = new Selection[3];
						ids[0] = new Selection("1", "HIPER Real Addr 1");
						ids[1] = new Selection("2", "HIPER Real Addr 2");
						ids[2] = new Selection("3", "HIPER Real Addr 3");
						realAddrParm.setOptions(new SelectionList(ids));
					
						// Disable Port Layer
						portLayerParm.setVisibility(Parameter.Visible.INACTIVE);
						// Disable LAN ID
						lanIDParm.setVisibility(Parameter.Visible.INACTIVE);
						
						// Disable the VLAN ID field and the existing VLAN ID List
						vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
						vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
					} else if (type.equals("VSWITCH")) {
						// VSwitch Selected
						
						// Disable Real Address Parameter. 
						realAddrParm.setVisibility(Parameter.Visible.INACTIVE);
					
						// Enable Port Layer.  Generate available port layers.
						portLayerParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] ids = new Selection[3];
						ids[0] = new Selection("1", "1");
						ids[1] = new Selection("2", "2");
						ids[2] = new Selection("3", "3");
						portLayerParm.setOptions(new SelectionList(ids));
						
						// Enable LAN ID.  Generate the list of VSwitch LANs.
						lanIDParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] LANids = new Selection[3];
						LANids[0] = new Selection("1", "VSwitch LAN 1");
						LANids[1] = new Selection("2", "VSwitch LAN 2");
						LANids[2] = new Selection("3", "VSwitch LAN 3");
						lanIDParm.setOptions(new SelectionList(LANids));
					
						// Disable the VLAN ID field, clear it and set its range
						vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
						// The VLAN field is cleared and bounded to 1 to 4095 while inactive.
						// processZvmLANIdDependentData turns it on once a LAN is chosen.
						vlanIDParm.setValue("");
						vlanIDParm.setMin(1);
						vlanIDParm.setMax(4095);
						
						// Disable the existing VLAN ID List and fill it in
						vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
						
						// This list is filled but kept inactive, and it uses ids 1 to 3 with the
						// VLAN numbers only as labels. The LAN-dependent lists instead use the
						// VLAN number as both id and label.
						Selection[] VLANids = new Selection[3];
						VLANids[0] = new Selection("1", "No VLAN");
						VLANids[1] = new Selection("2", "1101");
						VLANids[2] = new Selection("3", "1102");
						vlanIDExistingParm.setOptions(new SelectionList(VLANids));
					} else if (type.equals("GUEST")) {
						// Guest LAN Selected
						
						// Disable Real Address Parameter. 
						realAddrParm.setVisibility(Parameter.Visible.INACTIVE);
					
						// Enable Port Layer.  Generate available port layers.
						portLayerParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] ids = new Selection[3];
						ids[0] = new Selection("1", "1");
						ids[1] = new Selection("2", "2");
						ids[2] = new Selection("3", "3");
						portLayerParm.setOptions(new SelectionList(ids));
						
						// Enable LAN ID.  Generate the list of Guest LANs.
						lanIDParm.setVisibility(Parameter.Visible.ACTIVE);
						
						Selection[] LANids = new Selection[3];
						LANids[0] = new Selection("1", "Guest LAN 1");
						LANids[1] = new Selection("2", "Guest LAN 2");
						LANids[2] = new Selection("3", "Guest LAN 3");
						lanIDParm.setOptions(new SelectionList(LANids));
					
						// Disable VLAN ID
						vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
					
						// Disable the Existing VLAN ID List
						vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
					}
				}
			}
		}
	}
	
	// Dependent on the port layer selected.
	private void processZvmPortLayerDependentData(ParameterList parmList) {
		ParameterSelectionList portLayerParm = (ParameterSelectionList)parmList.getParameter(175);
		ParameterText macAddrParm = (ParameterText) parmList.getParameter(176);
		
		// The MAC address depends only on the first selected port layer. Nothing changes when
		// either parameter is missing or no layer is selected.
		if (portLayerParm != null && macAddrParm != null) {
			SelectionList valueList = portLayerParm.getValues();
			if (valueList != null) {
				Selection[] values = valueList.getSelections();
				if (values.length > 0) {
					String type = values[0].getId();	// get the current port layer
				
					// Based on the port layer, different fields need to be enabled or disabled on the UI.
				
					if (type.equals("2")) {
						// Only port layer "2" enables the MAC address and fills in a default.
						// Every other layer disables it and clears it to an empty string.
						macAddrParm.setVisibility(Parameter.Visible.ACTIVE);
						
						macAddrParm.setValue("Default Mac Address");
					} else {
						macAddrParm.setVisibility(Parameter.Visible.INACTIVE);
						
						macAddrParm.setValue("");
					}
				}
			}
		}
	}
	
	// Dependent on the LAN ID selected.
	private void processZvmLANIdDependentData(ParameterList parmList)
	{
		// Gather all the necessary parameter information
		ParameterSelectionList netTypeParam = (ParameterSelectionList) parmList.getParameter(125);
		ParameterSelectionList lanIDParam = (ParameterSelectionList) parmList.getParameter(177);
		ParameterText vlanIDParam = (ParameterText) parmList.getParameter(226);
		ParameterSelectionList vlanIDExistingParam = (ParameterSelectionList) parmList.getParameter(227);
		
		// VLAN settings apply only to VSWITCH. Guest LAN and the real-address types take the else
		// branch below, which clears and disables them.
		boolean validNetType = false;
		
		// All four parameters must be present; otherwise neither branch runs and the VLAN fields
		// keep their state.
		if (netTypeParam != null && lanIDParam != null && vlanIDParam != null && vlanIDExistingParam != null) {
			SelectionList netValueList = netTypeParam.getValues();
			if (netValueList != null) {
				Selection[] netValues = netValueList.getSelections();
				if (netValues.length > 0) {
					String netType = netValues[0].getId();
					if (netType.equals("VSWITCH")) {
						validNetType = true;
					}
				}
			}
		
			if (validNetType) {
				SelectionList valueList = lanIDParam.getValues();
				if (valueList != null) {
					Selection[] values = valueList.getSelections();
					if (values.length > 0) {
						String lanID = values[0].getId();
						// Each known LAN id replaces the existing VLAN list with its own entries,
						// always starting with "No VLAN". The list stays hidden while the
						// free-form VLAN field is active and cleared.
						if (lanID.equals("abcdefgh")) {
							// Enable and clear the VLAN ID field
							vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
							vlanIDParam.setValue("");
							// Hide the existing VLAN ID list and fill it in
							vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
							
							Selection[] ids = new Selection[4];
							ids[0] = new Selection("No VLAN", "No VLAN");
							ids[1] = new Selection("101", "101");
							ids[2] = new Selection("102", "102");
							ids[3] = new Selection("103", "103");
							vlanIDExistingParam.setOptions(new SelectionList(ids));
						} else if (lanID.equals("ijklmnop")) {
							// Enable and clear the VLAN ID field
							vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
							vlanIDParam.setValue("");
							// Hide the existing VLAN ID list and fill it in
							vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
							
							Selection[] ids = new Selection[3];
							ids[0] = new Selection("No VLAN", "No VLAN");
							ids[1] = new Selection("201", "201");
							ids[2] = new Selection("202", "202");
							vlanIDExistingParam.setOptions(new SelectionList(ids));
						} else if (lanID.equals("1")) {
							// Enable and clear the VLAN ID field
							vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
							// LAN ids "1" to "3" match the ids offered for VSWITCH by
							// processZvmNetworkTypeDependentData.
							vlanIDParam.setValue("");
							// Hide the existing VLAN ID list and fill it in
							vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
							
							Selection[] ids = new Selection[3];
							ids[0] = new Selection("No VLAN", "No VLAN");
							ids[1] = new Selection("1101", "1101");
							ids[2] = new Selection("1102", "1102");
							vlanIDExistingParam.setOptions(new SelectionList(ids));
						}else if (lanID.equals("2")) {
							// Enable and clear the VLAN ID field
							vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
							vlanIDParam.setValue("");
							// Hide the existing VLAN ID list and fill it in
							vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
							
							Selection[] ids = new Selection[3];
							ids[0] = new Selection("No VLAN", "No VLAN");
							ids[1] = new Selection("2201", "2201");
							ids[2] = new Selection("2202", "2202");
							vlanIDExistingParam.setOptions(new SelectionList(ids));
						} else if (lanID.equals("3")) {
							// Enable and clear the VLAN ID field
							vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
							vlanIDParam.setValue("");
							// Hide the existing VLAN ID list and fill it in
							vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
							
							Selection[] ids = new Selection[4];
							ids[0] = new Selection("No VLAN", "No VLAN");
							ids[1] = new Selection("3301", "3301");
							ids[2] = new Selection("3302", "3302");
							ids[3] = new Selection("3303", "3303");
							// An unrecognised LAN id under VSWITCH leaves both VLAN fields as they
							// were.
							vlanIDExistingParam.setOptions(new SelectionList(ids));
						}
					}
				}
			} else {
				// The field is cleared before it is disabled, so no VLAN id from an earlier
				// VSWITCH choice is left behind on another network type.
				vlanIDParam.setValue("");
				// Disable the VLAN ID field
				vlanIDParam.setVisibility(Parameter.Visible.INACTIVE);
				// Hide the VLAN ID list selection as well
				vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
			}
		}
	}
	
	// Custom KVM processing.
	private void processKvmSettingsSelection(ParameterList parmList) {
		// Acts only for host type 6; any other value leaves the settings parameter as it is.
		if (hostType == 6) {
			ParameterSelectionList settingsSelectionParm = (ParameterSelectionList) parmList.getParameter(158);
			if (settingsSelectionParm != null) {
				settingsSelectionParm.setVisibility(Parameter.Visible.CONSTANT);
				Selection stored = new Selection("STORED",
						"STORED");
				Selection[] selArray = new Selection[1];
				selArray[0] = stored;
				// The same Selection is both the single option and the current value, so the value
				// is always one of the options.
				SelectionList options = new SelectionList(selArray);
				Selection[] valArray = new Selection[1];
				valArray[0] = stored;
				SelectionList values = new SelectionList(valArray);
				settingsSelectionParm.setOptions(options);
				settingsSelectionParm.setValues(values);
			}
		}
	}

}
