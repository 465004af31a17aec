package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

/**
 * Static helpers that fill dependent fields of a capability panel from the rows chosen in its
 * tables. Parameters are looked up by numeric known-parameter IDs, and each method skips its work
 * when a required parameter is absent.
 */
@Copyright(
		"\n\n" +
		"Licensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n" +
		"\n\n"
  )
public class ZMgrCapabilityUtils {

	private final static String CLASSNAME = ZMgrCapabilityUtils.class.getName();
	
	/**
	 * Adds the new VLAN from fields 329 and 331, plus any chosen existing VLANs from table 38, to
	 * the network table (30). It marks only those added rows as selected, then moves the new VLAN
	 * ID field to the lowest free ID. Throws when the new ID is out of range or already in the
	 * table.
	 */
	public static void addNetworkRow(Capability capability) throws VSMCapabilityException {
		
		String methodName = "addNetworkRow";
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
		
		

		//Retrieve all VLAN rows from Cap panel

		ArrayList<ParameterList> allNetworkRowsArray = new ArrayList<ParameterList>(); 

		//Retrieve all VLAN rows from Cap panel
		ParameterTable networkTable = (ParameterTable)capability.getKnownParameter(30);


		//			If network table not null, add pre-existing rows to all rows array
		if (networkTable != null) {
			//				Retrieve pre-existing VLAN rows
			ParameterList allNetworkRows = networkTable.getOptions();

			//				Add pre-existing VLAN rows to all rows array
			if (allNetworkRows != null)
			{
				// The duplicate check below looks only at these pre-existing rows.
				for (ParameterList networkRow: allNetworkRows.getNestedParameterLists()) {
					allNetworkRowsArray.add(networkRow);	
				}
			}
		}

		//			For new VLANs, gather all new VLAN rows in array
		ArrayList<ParameterList> newNetworkRows = new ArrayList<ParameterList>();

		//			Process "Add new VLAN" option

		ParameterLong vlanIDParm = (ParameterLong)capability.getKnownParameter(329);
		ParameterText vlanNameParm = (ParameterText)capability.getKnownParameter(331);

		// Both fields must be present for a new VLAN to be built; otherwise only existing VLANs
		// can be added.
		if(vlanIDParm != null && vlanNameParm != null) {
			//			Retrieve new VLAN ID value
			int newVlanId = (int)vlanIDParm.getValue();

			//			Retrieve new VLAN name value
			String vlanName = vlanNameParm.getValue();

			//           Retrieve default emulation mode value
			String emulationMode = null;

			//			Verify valid VLAN ID
			if (newVlanId < 10L|| newVlanId > 1030L) {
				// Bounds are inclusive, so 10 and 1030 are accepted; both bounds are passed to the
				// message as its arguments.
				throw new VSMCapabilityException(ZMgrStringFetcher.getString(
						"ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG", ZMgrUtils.getLocale(), 
						Long.valueOf(10L), Long.valueOf(1030L)));
			}

			//			Verify VLAN ID is available
			for (ParameterList networkRow: allNetworkRowsArray) {
				// Column 1 of every row must hold a ParameterLong; a missing one throws
				// NullPointerException here.
				ParameterLong vlanId = (ParameterLong)networkRow.getParameter(1);
				if (vlanId.getValue() == newVlanId) {
					throw new VSMCapabilityException(ZMgrStringFetcher.getString(
							"ZMGR_VLANID_IN_USE_ERR_MSG", ZMgrUtils.getLocale(), newVlanId));
				}
			}

			//Retrieve Emulation Mode selection 
			ParameterSelectionList emulationModeParm = (ParameterSelectionList)capability.getKnownParameter(333);
			if (emulationModeParm != null){
				// The emulation list must hold at least one selection, and only the first is used.
				// When the list is absent the mode stays null.
				SelectionList selected = (SelectionList)emulationModeParm.getValues();
				Selection[] selection = selected.getSelections();
				emulationMode = selection[0].getId();        	}

			//			Append new VLAN row
			newNetworkRows.add(buildNetworkTableRow(vlanName, newVlanId, null, null,true, emulationMode, allNetworkRowsArray.size()+1));
		}

		//			Process "Add existing VLAN(s)" option
		ParameterTable addExistingTable = (ParameterTable)capability.getKnownParameter(38);
		if(addExistingTable != null) {
			//				Retrieve selected VLANs
			ParameterList selectedNetworkRows = addExistingTable.getValues();

			//				Append selected VLANs parameter list items to array
			if (selectedNetworkRows != null){
				for (ParameterList networkRow: selectedNetworkRows.getNestedParameterLists()) {

					//					Retrieve VLAN row information
					Property vlanNameProp = null;
					Property vlanIDProp = null;
					Property serversProp = null;
					Property emulationModeProp = null;

					// Columns 0, 1, 3 and 5 hold name, ID, servers and emulation mode.
					ParameterText nameParm = (ParameterText)networkRow.getParameter(0);
					if (nameParm != null){
						vlanNameProp = nameParm.getProperty();
					}
					ParameterLong idParm = (ParameterLong)networkRow.getParameter(1);
					if (idParm != null){
						vlanIDProp = idParm.getProperty();
					}
					ParameterText serversParm = (ParameterText)networkRow.getParameter(3);
					if (serversParm != null){
						serversProp = serversParm.getProperty();							
					}
					ParameterText emulationModeParm = (ParameterText)networkRow.getParameter(5);
					if (emulationModeParm != null){
						emulationModeProp = emulationModeParm.getProperty();							
					}

					// A chosen row is skipped unless all four columns are present.
					if(vlanNameProp != null && vlanIDProp != null && serversProp != null && emulationModeProp != null){
						int vlanId = ((Long)vlanIDProp.getValueObject()).intValue();

						String mode = emulationModeProp.getValue();
						// The literal text "null" is treated the same as no mode.
						if (mode != null && mode.equalsIgnoreCase("null"))
							mode = null;

						//					Append existing VLAN row to all VLANs rows
						newNetworkRows.add(buildNetworkTableRow(vlanNameProp.getValue(),
								vlanId, serversProp.getValue(), null, false, mode, allNetworkRowsArray.size()+1));
					}
				}
			}
		}
		//  Process network row addition
		if(!newNetworkRows.isEmpty()) {
			// Without the network table the new rows are built but not stored, and the free-ID
			// update below still runs.
			if(networkTable != null) {

				//	Prepare selected rows array
				ArrayList<ParameterList> selectedNetworkRowsArray = new ArrayList<ParameterList>();

				//			Add new VLANs to selected and all VLANs arrays	
				for(ParameterList newRow: newNetworkRows) {
					// The selection is replaced with only the rows added here, so rows selected
					// before this call become unselected.
					selectedNetworkRowsArray.add(newRow);
					allNetworkRowsArray.add(newRow);
				}

				//				Update maximum number of table rows
				networkTable.setMax(allNetworkRowsArray.size());

				//				Update all VLANs parameter list
				networkTable.setOptions(new ParameterList(
						allNetworkRowsArray.toArray(new ParameterList[allNetworkRowsArray.size()])));

				//				Update selected VLANs table checkboxes
				networkTable.setValues(new ParameterList(
						selectedNetworkRowsArray.toArray(new ParameterList[selectedNetworkRowsArray.size()])));
			}

			// Update new VLAN ID field
			if(vlanIDParm != null){
				// Scans 10..1030 for the lowest ID no row uses. For example, rows holding 10 and
				// 11 give 12. If every ID is taken, the loop exits with 1031, one past the range.
				long firstFreeId = 10L;
				boolean freeVlanId = false;

				for (firstFreeId = 10L; firstFreeId <= 1030L; ++firstFreeId) {
					// Assume the ID is free until a row is found that uses it
					freeVlanId = true;

					for (ParameterList networkRow : allNetworkRowsArray) {
						ParameterLong vlanId = (ParameterLong)networkRow.getParameter(1);

						if (vlanId.getValue() == firstFreeId) {
							freeVlanId = false;
							break;
						}
					}
					if (freeVlanId) {
						break;
					}
				}
				// Reached only when at least one row was added in this call.
				vlanIDParm.setValue(firstFreeId);
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
			Log.logger.exiting(CLASSNAME, methodName);
		}
	}

	/**
	 * Copies the pool name and capacity of the first selected pool row (table 27) into the
	 * new-disk fields. It makes the size field active, with that capacity as its maximum.
	 */
	public static void addDependentStoragePoolData(Capability capability) throws VSMCapabilityException {

		String methodName = "addDependentStoragePoolData";
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
		
		ParameterTable diskLocAndSize = (ParameterTable)capability.getKnownParameter(27);
		ParameterText poolNameParm = (ParameterText) capability.getKnownParameter(248);
		ParameterText diskNameParm = (ParameterText) capability.getKnownParameter(25);
		ParameterLong diskSizeParm = (ParameterLong) capability.getKnownParameter(26);
		
		if(diskLocAndSize != null && poolNameParm != null && diskNameParm != null && diskSizeParm != null) {

			// Assumes at least one selected row, with text in column 0 (pool name) and a long in
			// column 1 (largest size); an empty selection throws.
			ParameterList selectedValue = (ParameterList)diskLocAndSize.getValues(); 
			ParameterList[] selectedRows = (ParameterList[])selectedValue.getNestedParameterLists();
			Parameter[] selectedCols = selectedRows[0].getParameterArray();	
			ParameterText selectedRowPoolNameParm = (ParameterText) selectedCols[0];
			String poolName = selectedRowPoolNameParm.getValue();
			ParameterLong selectedRowMaxSizeParm = (ParameterLong) selectedCols[1];
			long maxSize = (long)selectedRowMaxSizeParm.getValue();
			poolNameParm.setValue(poolName);
			diskSizeParm.setMax(maxSize);		

			diskSizeParm.setVisibility(Parameter.Visible.ACTIVE);
		} else {
			// This path returns without the FINER exit trace.
			Log.logger.logp(Level.WARNING, CLASSNAME, methodName, 
				"Not all required capabilities paramters were passed. " +
				"Will skip adding new disk.");
			
			return;
		}
		
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
		
		return;
	}

	/**
	 * Prefills the edit-disk fields from the first selected disk in table 272. Row cells are
	 * looked up by the same IDs (25, 26, 9) as the panel fields.
	 */
	public static void addDependentEditDiskData(Capability capability) throws VSMCapabilityException{
		String methodName = "addDependentEditDiskData";
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
		
		ParameterTable selectedDisksTableParams = (ParameterTable)capability.getKnownParameter(272);
		ParameterLong diskSizeParm = (ParameterLong) capability.getKnownParameter(26);
		ParameterText editDiskNameParm = (ParameterText)capability.getKnownParameter(25);

		if(selectedDisksTableParams != null && diskSizeParm != null && editDiskNameParm != null) {

			// get selected rows
			ParameterList selectedDiskRows = selectedDisksTableParams.getValues();
			if(selectedDiskRows != null) {

				// Get the disk name and size out of the row and set it in the cap panel params
				ParameterList selectedRows[] = selectedDiskRows.getNestedParameterLists();
				if(selectedRows != null && selectedRows.length > 0) {
					ParameterList diskRow = selectedRows[0];
					ParameterText diskName = (ParameterText)diskRow.getParameter(25);
					if(diskName != null) {
						editDiskNameParm.setValue(diskName.getValue());
					}
					ParameterLong diskSize = (ParameterLong)diskRow.getParameter(26);
					if(diskSize != null) {
						diskSizeParm.setValue((long)diskSize.getValue());
						// Once the size comes from the row, the field is set CONSTANT.
						diskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
					}
					// Get the emulation mode out of the table and set it in the cap panel
					ParameterText emulationMode = (ParameterText) diskRow.getParameter(9);
					if(emulationMode != null) {
						// The emulation list is fetched through the known parameter list, not
						// getKnownParameter.
						ParameterSelectionList emulationModeParm = (ParameterSelectionList) 
						capability.getKnownParameterList().getParameter(290);
						if(emulationModeParm != null) {

							Selection selectedMode = null;

							// Any value other than "virtio", including null, selects "ide".
							if("virtio".equals(emulationMode.getValue())) {
								selectedMode = new Selection("virtio", 
										ZMgrStringFetcher.getString("ZMGR_DISK_VIRTIO_LABEL", ZMgrUtils.getLocale()));						
							} else {
								selectedMode = new Selection("ide", 
										ZMgrStringFetcher.getString("ZMGR_DISK_IDE_LABEL", ZMgrUtils.getLocale()));
							}

							Selection modeDefault[] = new Selection[1];
							modeDefault[0] = selectedMode;
							emulationModeParm.setValues(new SelectionList(modeDefault));

						}
					}
				}
			}
		}

		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
		return;
	}

	/**
	 * Rebuilds table 38 as a one-row editor for the first selected VLAN in table 30. The row holds
	 * a constant name, an emulation mode choice and a hidden row ID.
	 */
	public static void addDependentEditNetworkData(Capability capability) throws VSMCapabilityException {

		String methodName = "addDependentEditNetworkData";
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.entering(CLASSNAME, methodName);
        }
		
		ParameterTable editNetworkTableParm = (ParameterTable)capability.getKnownParameter(38);
		ParameterTable editVSNetworkTableParm = (ParameterTable)capability.getKnownParameter(30);

		if(editNetworkTableParm != null && editVSNetworkTableParm != null) {

			// get selected rows
			ParameterList selectedNetworkRow = editVSNetworkTableParm.getValues();
			if(selectedNetworkRow != null) {

				// Get the network name and emulation mode out of the row and set it in the cap panel params
				ParameterList selectedRows[] = selectedNetworkRow.getNestedParameterLists();
				if(selectedRows != null && selectedRows.length > 0) {

					ParameterList networkRow = selectedRows[0];
					// The selected row must contain columns 0 (name), 5 (mode) and 314 (row ID); a
					// missing one throws NullPointerException below.
					ParameterText networkName = (ParameterText)networkRow.getParameter(0);

					// The new cells reuse the source row's column IDs (0, 5, 314).
					ParameterText virtNetworkName = new ParameterText(0,"networkName", "");
					virtNetworkName.setValue(networkName.getValue()); 
					virtNetworkName.setPropertyName("VLANName");
					virtNetworkName.setPropertyType(1);
					virtNetworkName.setResourceInstanceType("LogicalNetwork");
					virtNetworkName.setVisibility(Parameter.Visible.CONSTANT);

					ParameterText emulationMode = (ParameterText)networkRow.getParameter(5);

					Selection e1000 = new Selection ("e1000",
							ZMgrStringFetcher.getString("ZMGR_E1000_LABEL", ZMgrUtils.getLocale()));
					Selection rtl8139 = new Selection ("rtl8139",
							ZMgrStringFetcher.getString("ZMGR_RTL8139_LABEL", ZMgrUtils.getLocale()));
					Selection virtio = new Selection ("virtio",
							ZMgrStringFetcher.getString("ZMGR_VIRTIO_LABEL", ZMgrUtils.getLocale()));
					Selection modeOptions[] = {e1000, rtl8139, virtio};

					Selection modeDefault[] = new Selection[1];

					// A mode other than these three leaves the default slot null.
					if("e1000".equals(emulationMode.getValue()))
					{
						modeDefault[0] = modeOptions[0];
					}
					else
						if("rtl8139".equals(emulationMode.getValue()))
						{
							modeDefault[0] = modeOptions[1];               				            
						}
						else
							if("virtio".equals(emulationMode.getValue()))
							{
								modeDefault[0] = modeOptions[2];              
							}

					ParameterSelectionList virtNetworkEmulationMode = new ParameterSelectionList(
							5, "networkMode", 
							null, 0L, 0L);
					virtNetworkEmulationMode.setOptions(new SelectionList(modeOptions ));          				

					virtNetworkEmulationMode.setValues(new SelectionList(modeDefault));
					virtNetworkEmulationMode.setPropertyName("VLANEmulationMode");
					virtNetworkEmulationMode.setPropertyType(20);
					virtNetworkEmulationMode.setResourceId("NetworkEmulationMode");
					virtNetworkEmulationMode.setResourceInstanceName("NetworkEmulationMode");
					virtNetworkEmulationMode.setResourceInstanceType("LogicalNetwork");
					virtNetworkEmulationMode.setVisibility(Parameter.Visible.ACTIVE); 

					//	Retrieve rowID from row in table
					ParameterText rowID =
						(ParameterText)networkRow.getParameter(314);

					ParameterText virtNetworkRowID = new ParameterText(314, "networkRowID", "");
					virtNetworkRowID.setValue(rowID.getValue()); 
					virtNetworkRowID.setPropertyName("VirtualNetworkRowId");
					virtNetworkRowID.setPropertyType(1);
					virtNetworkRowID.setResourceInstanceType("LogicalNetwork");
					virtNetworkRowID.setVisibility(Parameter.Visible.HIDDEN);
					// Add row to table

					ArrayList<ParameterList> editNetworkRows = new ArrayList<ParameterList>();
					ParameterList editNetworkRow = new ParameterList(new Parameter[] {virtNetworkName, virtNetworkEmulationMode, virtNetworkRowID});
					editNetworkRows.add(editNetworkRow);

					// Only two headings are added, because the hidden row ID column gets none.
					List<ParameterTable.ColumnHeading> networkHeadings  = new ArrayList<ParameterTable.ColumnHeading>();

					networkHeadings.add(editNetworkTableParm.new ColumnHeading(
							ZMgrStringFetcher.getString("ZMGR_VLAN_NAME_LABEL", ZMgrUtils.getLocale()),
							null, ParameterTable.ColumnType.TEXT, false, false, false));

					networkHeadings.add(editNetworkTableParm.new ColumnHeading(
							ZMgrStringFetcher.getString("ZMGR_EMULATION_MODE", ZMgrUtils.getLocale()), 
							null, ParameterTable.ColumnType.SELECTION_LIST, false, false, false));

					editNetworkTableParm.setColumnHeadingList(networkHeadings);

					// Min 0 and max 1 limit the table to the single row built here. That row is
					// both its only option and its selected value.
					editNetworkTableParm.setMin(0L);

					editNetworkTableParm.setMax(editNetworkRows.size());

					editNetworkTableParm.setPropertyName("");

					editNetworkTableParm.setOptions(new ParameterList(
							editNetworkRows.toArray(new ParameterList[editNetworkRows.size()])));

					editNetworkTableParm.setVisibility(Parameter.Visible.CONSTANT);

					editNetworkTableParm.setValues(new ParameterList(
							editNetworkRows.toArray(new ParameterList[editNetworkRows.size()])));

					editNetworkTableParm.setSaveAllRows(true);
				}
			}
		}
		if (Log.logger.isLoggable(Level.FINER)) {
            Log.logger.exiting(CLASSNAME, methodName);
        }
		return;
	}

}
