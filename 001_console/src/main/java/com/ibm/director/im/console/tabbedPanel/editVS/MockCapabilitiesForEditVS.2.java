package com.ibm.director.im.console.tabbedPanel.editVS;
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
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;

@Copyright(
	"\n\nLicensed Materials - Property of Sample Vendor\n" +
	"\n(C) Copyright Sample Vendor 2009, 2012 All Rights Reserved." +
	"\n\nUS Government Users Restricted Rights - Use, duplication or" +
	"\ndisclosure restricted by GSA ADP Schedule Contract with" +
	"\nSample Vendor.\n\n\n")
public class MockCapabilitiesForEditVS {
	
	/**
	 * Picks the column layout of new and edited disk rows. Values 6 and 2 have their own branches;
	 * every other value takes the storage-connection layout.
	 */
	private static int hostType = 5;

	/**
	 * Add New Disk to Existing Disks table.
	 */
	private void addCreateNewDiskToDisksTable(ParameterList knownParms, ParameterTable storagePoolTable, int action)
	{
		// Parameter 272 is the disks table; every method here reads it from knownParms.
		ParameterTable diskTableParm = (ParameterTable) knownParms.getParameter(272);
		ParameterList rowList = diskTableParm.getOptions();
		ParameterList[] rows = null;

		// A table with no options yet counts as zero rows, so the first disk added becomes row 0.
		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		} else {
			rows = new ParameterList[0];
		}

		// The rows are copied into an array one longer; existing rows keep their positions and the
		// new disk goes last.
		ParameterList[] newRows = new ParameterList[rows.length + 1];

		for (int i=0; i<rows.length; i++) {		// copy existing rows
			newRows[i] = rows[i];
		}

		// add the parameters for the new disk to the row
		ParameterText diskNameParm = (ParameterText) knownParms.getParameter(25);
		ParameterText newRowDiskName = new ParameterText(25, "Disk Name", "Disk Name", 0, 0);
		newRowDiskName.setValue(diskNameParm.getValue());
		newRowDiskName.setVisibility(Parameter.Visible.CONSTANT);
		newRowDiskName.setPropertyType(1);
		newRowDiskName.setMin(1);
		newRowDiskName.setMax(64);

		ParameterText identifier = new ParameterText(273, "Identifier", "Identifier",
				0, 0);
		identifier.setValue("Identifier" + rows.length+1);
		identifier.setVisibility(Parameter.Visible.HIDDEN);
		identifier.setPropertyType(1);
		identifier.setMin(1);
		identifier.setMax(64);

		ParameterLong originalPriority = new ParameterLong(274, "Original Priority", "Original Priority",
				0, 0);
		// Priority and original priority both start at the 1-based position of the new row; with 3
		// existing rows, both are 4.
		originalPriority.setValue(rows.length+1);
		originalPriority.setVisibility(Parameter.Visible.HIDDEN);

		ParameterLong priority = new ParameterLong(275, "Priority", "Priority",
				0, 0);
		priority.setValue(rows.length+1);
		priority.setVisibility(Parameter.Visible.HIDDEN);

		ParameterBoolean justAdded = new ParameterBoolean(276, "Just Added", "Just Added");
		justAdded.setValue(true);
		justAdded.setVisibility(Parameter.Visible.HIDDEN);

		ParameterBoolean shouldRemove = new ParameterBoolean(277, "Should Remove", "Should Remove");
		shouldRemove.setValue(false);
		shouldRemove.setVisibility(Parameter.Visible.HIDDEN);

		ParameterBoolean editable = new ParameterBoolean(278, "Editable", "Editable");
		boolean canEditDisk = false;
		// The new disk is editable when the disks table's option size is odd. A null options list
		// lands in the catch and leaves it false.
		try {
			// potential NPE under unknown circumstances
		   canEditDisk = (diskTableParm.getOptions().getSize() % 2) == 1;
		} catch (NullPointerException npe) {
			canEditDisk = false;
		}

		editable.setValue(canEditDisk);
		// Host types 6 and 2 always mark the disk editable. Other types do so only when action is
		// 1; otherwise the odd-size result above stands.
		if ((hostType != 6) && (hostType != 2)) {
			if (action == 1) {
				editable.setValue(true);
			}
		} else {
			// disks of these host types are always editable
			editable.setValue(true);
		}
		editable.setVisibility(Parameter.Visible.HIDDEN);

		ParameterText storagePool = (ParameterText) knownParms.getParameter(248);
		ParameterText newRowStoragePool = new ParameterText(248, "Storage Pool", "Storage Pool",
				0, 0);
		newRowStoragePool.setValue(storagePool.getValue());
		newRowStoragePool.setVisibility(Parameter.Visible.CONSTANT);

		ParameterText subsystem = new ParameterText(8, "Subsystem", "Subsystem",
				0, 0);
		subsystem.setValue("Subsystem"+(rows.length+1));
		subsystem.setVisibility(Parameter.Visible.CONSTANT);

		ParameterText poolType = new ParameterText(9, "Pool type", "Pool type",
				0, 0);
		poolType.setValue("SAN");
		poolType.setVisibility(Parameter.Visible.CONSTANT);

		ParameterLong diskSize = (ParameterLong) knownParms.getParameter(26);
		ParameterLong newRowDiskSize = new ParameterLong(26, "Disk Size", "Disk Size",
				0, 0);
		newRowDiskSize.setValue(diskSize.getValue());
		newRowDiskSize.setMin(diskSize.getMin());
		newRowDiskSize.setMax(diskSize.getMax());
		newRowDiskSize.setVisibility(Parameter.Visible.CONSTANT);

		Parameter newRow[];

		// The first eleven columns (0..10) are built the same way for every host type; only the
		// trailing columns differ. Host type 6 gets 14 columns and every other type gets 12.
		// Lookups by position, such as column 3 in pool rows, depend on this order.
		if (hostType == 6) {
			ParameterSelectionList virtualBusType = (ParameterSelectionList) knownParms.getParameter(281);
			ParameterText newRowVirtualBusType = new ParameterText(281, "Virtual bus type", "Virtual bus type",
					0, 0);
			newRowVirtualBusType.setValue(getValueFromSelectionList(virtualBusType));
			newRowVirtualBusType.setVisibility(Parameter.Visible.CONSTANT);

			ParameterSelectionList emulation = (ParameterSelectionList) knownParms.getParameter(290);
			ParameterText newRowEmulation = new ParameterText(290, "Emulation", "Emulation",
					0, 0);
			newRowEmulation.setValue(getValueFromSelectionList(emulation));
			newRowEmulation.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText logicalDeviceName = new ParameterText(280, "Logical device name", "Logical device name",
					0, 0);
			logicalDeviceName.setValue("hde");
			logicalDeviceName.setVisibility(Parameter.Visible.CONSTANT);

			newRow = new Parameter[14];
			newRow[0] = newRowDiskName;
			newRow[1] = identifier;
			newRow[2] = originalPriority;
			newRow[3] = priority;
			newRow[4] = justAdded;
			newRow[5] = shouldRemove;
			newRow[6] = editable;
			newRow[7] = newRowStoragePool;
			newRow[8] = subsystem;
			newRow[9] = poolType;
			newRow[10] = newRowDiskSize;
			newRow[11] = newRowVirtualBusType;
			newRow[12] = newRowEmulation;
			newRow[13] = logicalDeviceName;
		} else if (hostType == 2) {
			ParameterText newRowVirtualDiskType = new ParameterText(21, "Virtual disk type", "Virtual disk type",
							0, 0);
			newRowVirtualDiskType.setValue("Persistent");
			newRowVirtualDiskType.setVisibility(Parameter.Visible.CONSTANT);

			newRow = new Parameter[12];
			newRow[0] = newRowDiskName;
			newRow[1] = identifier;
			newRow[2] = originalPriority;
			newRow[3] = priority;
			newRow[4] = justAdded;
			newRow[5] = shouldRemove;
			newRow[6] = editable;
			newRow[7] = newRowStoragePool;
			newRow[8] = subsystem;
			newRow[9] = poolType;
			newRow[10] = newRowDiskSize;
			newRow[11] = newRowVirtualDiskType;
		} else {
			ParameterSelectionList storageConnection = (ParameterSelectionList) knownParms.getParameter(339);
			ParameterSelectionList newRowStorageConnection = new ParameterSelectionList(339,
					"stgConnection", "stgConnection", 0, 0);
			newRowStorageConnection.setVisibility(storageConnection.getVisibility());

			// default to the currently selected connection
			String selectedId = storageConnection.getValues().getSelections()[0].getId();
			Selection NPIVItem = new Selection("NPIV", "NPIV");
			Selection VSCSIItem = new Selection("VSCSI", "VSCSI");
			Selection options[] = { NPIVItem, VSCSIItem };
			// Any selected id other than exactly "NPIV" maps to VSCSI, so the new row always holds
			// one of the two.
			Selection values[] = { ((NPIVItem.getId().equals(selectedId)) ? NPIVItem : VSCSIItem) };

			newRowStorageConnection.setOptions(new SelectionList(options));
			newRowStorageConnection.setValues(new SelectionList(values));
			newRow = new Parameter[12];
			newRow[0] = newRowDiskName;
			newRow[1] = identifier;
			newRow[2] = originalPriority;
			newRow[3] = priority;
			newRow[4] = justAdded;
			newRow[5] = shouldRemove;
			newRow[6] = editable;
			newRow[7] = newRowStoragePool;
			newRow[8] = subsystem;
			newRow[9] = poolType;
			newRow[10] = newRowDiskSize;
			newRow[11] = newRowStorageConnection;
		}

		// The disks table gets a new options list holding the old rows plus the new one.
		newRows[rows.length] = new ParameterList(newRow);
		diskTableParm.setOptions(new ParameterList(newRows));		// update the disks table
	}

	/**
	 * Adds data into the Disk table
	 * (this function is used for Add an existing Disk and Add an LDisk)
	 */
	private void addDiskToDisksTable(ParameterList knownParms, ParameterTable existingDisksTable, int action) {

		// The rows to add are the source table's selected values. A null or empty selection leaves
		// the disks table unchanged.
		ParameterList addedOptions = existingDisksTable.getValues();	// get the added disk from the selected list

		if (addedOptions == null) {
			return;
		}

		ParameterList[] addedRows = addedOptions.getNestedParameterLists();	// array of added rows

		if (addedRows == null || addedRows.length == 0) {		// nothing to do
			return;
		}

		ParameterTable disksParm = (ParameterTable) knownParms.getParameter(272);
		ParameterList rowList = disksParm.getOptions();
		ParameterList[] rows = null;

		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		} else {
			rows = new ParameterList[0];
		}

		ParameterList[] newRows = new ParameterList[rows.length + addedRows.length];

		for (int i=0; i<rows.length; i++) {		// copy existing rows
			newRows[i] = rows[i];
		}

		// Each added row takes the next position after the existing rows; with 2 existing rows,
		// the first added row gets priority 3.
		for (int i=0; i<addedRows.length; i++) {	// copy added rows
			Parameter[] existingDisksColumns = addedRows[i].getParameterArray();

			ParameterText newRowDiskName = new ParameterText(25, "Disk Name", "Disk Name", 0, 0);
			// disk name is at [0] in AddDisk table and LDisk table
			newRowDiskName.setValue(((ParameterText)existingDisksColumns[0]).getValue());
			newRowDiskName.setVisibility(Parameter.Visible.CONSTANT);
			newRowDiskName.setPropertyType(1);
			newRowDiskName.setMin(1);
			newRowDiskName.setMax(64);

			ParameterText identifier = new ParameterText(273, "Identifier", "Identifier",
					0, 0);
			identifier.setValue("Identifier" + rows.length + i + 1);
			identifier.setVisibility(Parameter.Visible.HIDDEN);
			identifier.setPropertyType(1);
			identifier.setMin(1);
			identifier.setMax(64);

			ParameterLong originalPriority = new ParameterLong(274, "Original Priority", "Original Priority",
					0, 0);
			originalPriority.setValue(rows.length+i+1);
			originalPriority.setVisibility(Parameter.Visible.HIDDEN);

			ParameterLong priority = new ParameterLong(275, "Priority", "Priority",
					0, 0);
			priority.setValue(rows.length+i+1);
			priority.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean justAdded = new ParameterBoolean(276, "Just Added", "Just Added");
			justAdded.setValue(true);
			justAdded.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean shouldRemove = new ParameterBoolean(277, "Should Remove", "Should Remove");
			shouldRemove.setValue(false);
			shouldRemove.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean editable = new ParameterBoolean(278, "Editable", "Editable");
			boolean canEditDisk = false;
			// Here editable depends on the size of the added options, not on the disks table as in
			// the single-disk path.
			if (addedOptions != null && addedOptions.getParameterArray() != null) {
			   canEditDisk = (addedOptions.getSize() % 2) == 1;
			}

			editable.setValue(canEditDisk);
			if ((hostType != 6) && (hostType != 2)) {
				if (action == 1) {
					editable.setValue(true);
				}
			} else {
				// disks of these host types are always editable
				editable.setValue(true);
			}
			editable.setVisibility(Parameter.Visible.HIDDEN);

			ParameterText newRowStoragePool = new ParameterText(248, "Storage Pool", "Storage Pool",
					0, 0);
			// for LDisk table, storage pool is at [4], for AddDisk storage pool is at [2]
			if ((existingDisksTable.getId() == 243) || (existingDisksTable.getId() == 287)){	 // checks if the row is added from LDisks table
				newRowStoragePool.setValue(((ParameterText)existingDisksColumns[4]).getValue());
			} else {	// checks if the row is added from AddDisk table
				newRowStoragePool.setValue(((ParameterText)existingDisksColumns[2]).getValue());
			}
			newRowStoragePool.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText newRowSubsystem = new ParameterText(8, "Subsystem", "Subsystem",
					0, 0);
			// for LDisk table, subsystem is at [1]; for AddDisk subsystem is at [3]
			if ((existingDisksTable.getId() == 243) || (existingDisksTable.getId() == 287)) {	// checks if the row is added from LDisks table
				newRowSubsystem.setValue(((ParameterText)existingDisksColumns[1]).getValue());
			} else {
				if (existingDisksTable.getId() == 279) {
					newRowSubsystem.setValue("Subsystem"+i+1);	// added from Existing Disks; does not exist
				} else {
					newRowSubsystem.setValue(((ParameterText)existingDisksColumns[3]).getValue());	// added from AddDisk
				}
			}
			newRowSubsystem.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText poolType = new ParameterText(9, "Pool type", "Pool type",
					0, 0);
			poolType.setValue("SAN");
			poolType.setVisibility(Parameter.Visible.CONSTANT);

			ParameterLong newRowDiskSize = new ParameterLong(26, "Disk Size", "Disk Size",
					0, 0);

			// for LDisk table, Disk Size is at [2], for AddDisk Disk Size is at [1]
			if ((existingDisksTable.getId() == 243) || (existingDisksTable.getId() == 287)){
				newRowDiskSize.setValue(((ParameterLong)existingDisksColumns[2]).getValue());
				newRowDiskSize.setMin(1);
				// LDisk-sourced sizes are bounded from 1 to twice the current size; a disk of 40
				// gets a max of 80. Other sources do not set min and max here.
				newRowDiskSize.setMax(newRowDiskSize.getValue() * 2);
			} else {
				if (existingDisksTable.getId() == 279) {
					newRowDiskSize.setValue(((ParameterLong)existingDisksColumns[4]).getValue());
				} else {
					newRowDiskSize.setValue(((ParameterLong)existingDisksColumns[1]).getValue());
				}
			}
			newRowDiskSize.setVisibility(Parameter.Visible.CONSTANT);

			Parameter[] newRow;

			if (hostType == 6) {
				ParameterText newRowVirtualBusType = new ParameterText(281, "Virtual bus type", "Virtual bus type",
						0, 0);
				newRowVirtualBusType.setValue("ide");
				newRowVirtualBusType.setVisibility(Parameter.Visible.CONSTANT);

				ParameterText newRowEmulation = new ParameterText(290, "Emulation", "Emulation",
						0, 0);
				// Emulation based on added disk's extension
				if ((newRowDiskName.getValue()).endsWith(".iso")) {
					newRowEmulation.setValue("iso File");
				} else {
					newRowEmulation.setValue("Hard disk");
				}
				newRowEmulation.setVisibility(Parameter.Visible.CONSTANT);

				ParameterText logicalDeviceName = new ParameterText(280, "Logical device name", "Logical device name",
						0, 0);
				logicalDeviceName.setValue("hdf");
				logicalDeviceName.setVisibility(Parameter.Visible.CONSTANT);

				newRow = new Parameter[14];
				newRow[0] = newRowDiskName;
				newRow[1] = identifier;
				newRow[2] = originalPriority;
				newRow[3] = priority;
				newRow[4] = justAdded;
				newRow[5] = shouldRemove;
				newRow[6] = editable;
				newRow[7] = newRowStoragePool;
				newRow[8] = newRowSubsystem;
				newRow[9] = poolType;
				newRow[10] = newRowDiskSize;
				newRow[11] = newRowVirtualBusType;
				newRow[12] = newRowEmulation;
				newRow[13] = logicalDeviceName;
			} else if (hostType == 2) {
				ParameterText newRowVirtualDiskType = new ParameterText(21, "Virtual disk type",
							"Virtual disk type", 0, 0);
				newRowVirtualDiskType.setValue("Persistent");
				newRowVirtualDiskType.setVisibility(Parameter.Visible.CONSTANT);

				newRow = new Parameter[12];
				newRow[0] = newRowDiskName;
				newRow[1] = identifier;
				newRow[2] = originalPriority;
				newRow[3] = priority;
				newRow[4] = justAdded;
				newRow[5] = shouldRemove;
				newRow[6] = editable;
				newRow[7] = newRowStoragePool;
				newRow[8] = newRowSubsystem;
				newRow[9] = poolType;
				newRow[10] = newRowDiskSize;
				newRow[11] = newRowVirtualDiskType;
			} else {
				ParameterSelectionList storageConnectionParm = (ParameterSelectionList)
				knownParms.getParameter(339);
				ParameterSelectionList newRowStorageConnection = new ParameterSelectionList(339,
					"stgConnection", "stgConnection", 0, 0);

				newRowStorageConnection.setVisibility(storageConnectionParm.getVisibility());
				// Options and values are taken from parameter 339 as they are. The single-disk
				// path builds a fresh NPIV/VSCSI list instead.
				newRowStorageConnection.setOptions(storageConnectionParm.getOptions());
				newRowStorageConnection.setValues(storageConnectionParm.getValues());
				newRow = new Parameter[12];
				newRow[0] = newRowDiskName;
				newRow[1] = identifier;
				newRow[2] = originalPriority;
				newRow[3] = priority;
				newRow[4] = justAdded;
				newRow[5] = shouldRemove;
				newRow[6] = editable;
				newRow[7] = newRowStoragePool;
				newRow[8] = newRowSubsystem;
				newRow[9] = poolType;
				newRow[10] = newRowDiskSize;
				newRow[11] = newRowStorageConnection;
			}

			newRows[rows.length + i] = new ParameterList(newRow);
		}
		disksParm.setOptions(new ParameterList(newRows));	// update the disks table
	}

	/**
	 * Applies the edited disk settings to the selected row of the disks table.
	 */
	private void editDisksTable(ParameterList knownParms)
	{
		// Editing expects a selected row in the disks table; with no selection this throws before
		// any row changes.
		ParameterTable diskTableParm = (ParameterTable) knownParms.getParameter(272);
		ParameterList selectedList = diskTableParm.getValues();
		ParameterList[] selectedRows = selectedList.getNestedParameterLists();
		// Rows are matched to the selection by disk name (parameter 25), so only the first row
		// with that name is updated.
		String diskToEdit = ((ParameterText) selectedRows[0].getParameter(25)).getValue();
		ParameterList rowList = diskTableParm.getOptions();
		ParameterList[] rows = rowList.getNestedParameterLists();
		int i=0;

		while (i<rows.length) {
			ParameterText diskNameParm = (ParameterText) rows[i].getParameter(25);

			if (diskNameParm.getValue().equals(diskToEdit)) {

				// Host type 6 updates size, bus type and emulation. Types 0 and 1 update only the
				// size. Type 2 updates size and virtual disk type. Any other type changes no
				// column, but the selection is still cleared below.
				if (hostType == 6) {
					ParameterLong diskSizeParm = (ParameterLong) knownParms.getParameter(26);
					ParameterLong sizeInRow = (ParameterLong) rows[i].getParameter(26);
					sizeInRow.setValue(diskSizeParm.getValue());

					ParameterSelectionList virtualBusType = (ParameterSelectionList) knownParms.getParameter(281);
					ParameterText virtualBusInRow = (ParameterText) rows[i].getParameter(281);
					virtualBusInRow.setValue(getValueFromSelectionList(virtualBusType));

					ParameterSelectionList emulation = (ParameterSelectionList) knownParms.getParameter(290);
					ParameterText emulationInRow = (ParameterText) rows[i].getParameter(290);
					emulationInRow.setValue(getValueFromSelectionList(emulation));
				} else if ((hostType == 0) || (hostType == 1)) {
					ParameterLong diskSizeParm = (ParameterLong) knownParms.getParameter(26);
					ParameterLong sizeInRow = (ParameterLong) rows[i].getParameter(26);
					sizeInRow.setValue(diskSizeParm.getValue());
				} else if (hostType == 2) {
					ParameterLong diskSizeParm = (ParameterLong) knownParms.getParameter(26);
					ParameterLong sizeInRow = (ParameterLong) rows[i].getParameter(26);
					sizeInRow.setValue(diskSizeParm.getValue());

					ParameterSelectionList virtualDiskType = (ParameterSelectionList) knownParms.getParameter(21);
					ParameterText virtualTypeInRow = (ParameterText) rows[i].getParameter(21);
					virtualTypeInRow.setValue(getValueFromSelectionList(virtualDiskType));
				}
				break;
			} else {
				i++;
			}
		}
		// The selection is cleared whether or not a matching row was found.
		diskTableParm.setValues(null);
	}

	/**
	 * Handles a disk removal request by returning the disk's size to its storage pool.
	 * @param knownParms
	 * @throws Exception
	 */
	private void removeDisksTable(ParameterList knownParms)	throws Exception {

		boolean throwException = false;

		if (throwException) {
			VSMCapabilityException ex = new VSMCapabilityException("Error on remove disk request!");
			throw ex;
		} else {	// remove requested
			// on removal of disk, reclaim the disk size as free disk in the respective storage pool
			ParameterTable poolTableParm = (ParameterTable) knownParms.getParameter(27);
			ParameterTable diskTableParm = (ParameterTable) knownParms.getParameter(272);
			ParameterList selectedList = diskTableParm.getValues();
			ParameterList[] selectedRows = selectedList.getNestedParameterLists();
			ParameterText diskPoolParm = (ParameterText) selectedRows[0].getParameter(248);
			ParameterLong diskSizeParm = (ParameterLong) selectedRows[0].getParameter(26);

			if (diskPoolParm != null && diskSizeParm !=null && poolTableParm != null) {
				String diskPool = diskPoolParm.getValue();
				long diskSize = diskSizeParm.getValue();
				ParameterList rowList = poolTableParm.getOptions();
				ParameterList[] rows = rowList.getNestedParameterLists();
				for (int i=0; i<rows.length; i++) {		//find the row
					ParameterText poolNameParm = (ParameterText) rows[i].getParameter(248);
					if (poolNameParm == null){
						// A row without parameter 248 is taken to hold the pool name in column 0,
						// as the Storage pools table does.
						poolNameParm = (ParameterText) rows[i].getParameterArray()[0];	// for Storage pools table
					}
					if (poolNameParm.getValue().equals(diskPool)) {
						// Free space is column 3 of the pool row. With 100 free and a disk of 20
						// removed, it becomes 120. Only the first pool with a matching name is
						// credited.
						ParameterLong poolSizeParm = (ParameterLong) rows[i].getParameterArray()[3];	// free disk in storage pool
						long poolSize = poolSizeParm.getValue();
						poolSizeParm.setValue(poolSize + diskSize);		// reclaim the room
						break;
					}
				}
			}
		}
	}

	/**
	 * Gets the current selected value of the selection list
	 * @param selectionList
	 * @return String current selected value
	 */
	private String getValueFromSelectionList(ParameterSelectionList selectionList) {

		// Returns the label, not the id, of the first selected item. It returns an empty string
		// when nothing is selected.
		String value = "";
		SelectionList selItemsList = selectionList.getValues();
		Selection[] selItems = null;

		if (selItemsList != null) {
			selItems = selItemsList.getSelections();
		}
		if (selItems != null && selItems.length > 0 && selItems[0] != null) {
			value = String.valueOf(selItems[0].getLabel());
		}
		return value;
	}
}
