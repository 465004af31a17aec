package com.ibm.director.im.console.tabbedPanel.editVS;

import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.interfaces.service.EditVSMockEnablement;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

// Builds mock capability parameters for the edit virtual server dialog.
@Copyright("\n\n" + 
		"Licensed Materials - Property of IBM\n\n" 
	  + "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n\n" 
	  + "US Government Users Restricted Rights - Use, duplication or\n" 
	  + "disclosure restricted by GSA ADP Schedule Contract with\n" 
	  + "IBM Corp.\n\n\n")
public class MockCapabilitiesForEditVS
{
	/**
	 * Host type used to choose which mock parameters are built.
	 * By default this value is set to 5 and it is overwritten by getDeployToPoolCustomization() with the configured host type.
	 */
	private static int hostType = 5;

	private void processAdapterSettingsForPower(ParameterList knownParms)
	{
		// get the virtual network table parameter
		ParameterTable virtualNetworkParm = (ParameterTable) knownParms.getParameter(38);
		// Each row carries the hidden id parameter 314 after the three visible columns. For host
		// type 0, addToPowerOrKVMNetworkTable reads rows by these same ids (1, 2, 3, 314), so the
		// two must stay in step.
		if (virtualNetworkParm != null)
		{
			virtualNetworkParm.setMin(0);
			virtualNetworkParm.setMax(1);

			// Define the ColumnHeading vectors for the table
			Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
			headings.add(new ParameterTable.ColumnHeading(virtualNetworkParm, "Virtual Network", "cli",
			        ParameterTable.ColumnType.TEXT));
			headings.add(new ParameterTable.ColumnHeading(virtualNetworkParm, "Bridged", "cli",
			        ParameterTable.ColumnType.TEXT));
			headings.add(new ParameterTable.ColumnHeading(virtualNetworkParm, "Partitions", "cli",
			        ParameterTable.ColumnType.TEXT));
			virtualNetworkParm.setColumnHeadingList(headings);

			// Define parameters for row one
			Parameter[] row1 = new Parameter[4];

			ParameterLong row1VirtualNetwork = (ParameterLong) (new ParameterLong(1, "VirtualNetwork", "Virtual Network", 0, 0));
			row1VirtualNetwork.setValue(1);
			row1VirtualNetwork.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row1Bridged = (ParameterText) (new ParameterText(2, "Bridged", "Bridged", 0, 0));
			row1Bridged.setValue("");
			row1Bridged.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row1Partitions = (ParameterText) (new ParameterText(3, "Partitions", "Partitions", 0, 0));
			row1Partitions.setValue("vio_hci070, jlkjkjk");
			row1Partitions.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row1Identifier = (ParameterText) (new ParameterText(314, "id", "id", 0, 0));
			row1Identifier.setValue("Identifier10");
			row1Identifier.setVisibility(Parameter.Visible.HIDDEN);

			// stuff it all into the row(1) array
			row1[0] = row1VirtualNetwork;
			row1[1] = row1Bridged;
			row1[2] = row1Partitions;
			row1[3] = row1Identifier;

			// Define parameters for row two
			Parameter[] row2 = new Parameter[4];

			ParameterLong row2VirtualNetwork = (ParameterLong) (new ParameterLong(1, "VirtualNetwork", "Virtual Network", 0, 0));
			row2VirtualNetwork.setValue(2);
			row2VirtualNetwork.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row2Bridged = (ParameterText) (new ParameterText(2, "Bridged", "Bridged", 0, 0));
			row2Bridged.setValue("");
			row2Bridged.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row2Partitions = (ParameterText) (new ParameterText(3, "Partitions", "Partitions", 0, 0));
			row2Partitions.setValue("vio_hci070");
			row2Partitions.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row2Identifier = (ParameterText) (new ParameterText(314, "id", "id", 0, 0));
			row2Identifier.setValue("Identifier11");
			row2Identifier.setVisibility(Parameter.Visible.HIDDEN);

			// stuff it all into the row(2) array
			row2[0] = row2VirtualNetwork;
			row2[1] = row2Bridged;
			row2[2] = row2Partitions;
			row2[3] = row2Identifier;

			// assemble row(s) into the virtual network table
			ParameterList[] rows = new ParameterList[2];
			rows[0] = new ParameterList(row1);
			rows[1] = new ParameterList(row2);
			virtualNetworkParm.setOptions(new ParameterList(rows));

			// Nothing initially selected
			ParameterList[] selectedRows = new ParameterList[0];
			
			// The selection starts empty, so addToPowerOrKVMNetworkTable copies no rows from this
			// table until some are selected.
			virtualNetworkParm.setValues(new ParameterList(selectedRows));
			virtualNetworkParm.setVisibility(Parameter.Visible.CONSTANT);

		}

		// Now for the Ethernet adapter
		String slotId = "";

		// get the network table parameter
		ParameterTable ethernetNetworkParm = (ParameterTable) knownParms.getParameter(30);

		if (ethernetNetworkParm != null)
		{

			// Get selected row(s)
			ParameterList selectedRowList = ethernetNetworkParm.getValues();
			Parameter[] row = selectedRowList.getParameters();
			// With host type 0 the slot id comes from parameter 314 of the selected values, so the
			// selection must contain it. Other host types read the first selected parameter, which
			// requires at least one; otherwise row[0] throws ArrayIndexOutOfBoundsException.
			if (hostType == 0)
			{
				// the parameter will be the Id field of the parameterList
				ParameterText idParm = (ParameterText) selectedRowList.getParameter(314);
				slotId = idParm.getValue();
			}
			else
			{
				// the slot id is taken from the first column
				slotId = ((ParameterText) row[0]).getValue();
			}

		}

		// next parameter
		ParameterText adapterNameParm = (ParameterText) knownParms.getParameter(35);
		if (adapterNameParm != null)
		{
			adapterNameParm.setVisibility(Parameter.Visible.CONSTANT);
			// When table 30 is absent, slotId stays empty and the adapter name is set to an empty
			// string.
			adapterNameParm.setValue(slotId);

		}

	}

	/**
	 * Appends the rows selected in table 38 after the existing options of table 30. Both tables
	 * must be present in parmList. A null selection or null option list counts as empty.
	 */
	private void addToPowerOrKVMNetworkTable(ParameterList parmList)
	{
		// Now copy the network parameter table rows
		ParameterTable networkVirtualTableParm = (ParameterTable) parmList.getParameter(38);
		ParameterTable networkPowerTableParm = (ParameterTable) parmList.getParameter(30);

		ParameterList selectedRowsList = networkVirtualTableParm.getValues();
		ParameterList[] selectedRows = null;
		if (selectedRowsList != null)
		{
			selectedRows = selectedRowsList.getNestedParameterLists();
		}
		else
			selectedRows = new ParameterList[0];

		ParameterList rowList = networkPowerTableParm.getOptions();
		ParameterList[] rows = null;
		if (rowList != null)
		{
			rows = rowList.getNestedParameterLists();
		}
		else
			rows = new ParameterList[0];

		// Example: 2 existing rows and 1 selected row give 3 slots, with the selected row at index
		// 2.
		ParameterList[] newRows = new ParameterList[rows.length + selectedRows.length];

		// copy over the old rows
		System.arraycopy(rows, 0, newRows, 0, rows.length);

		// add the new rows
		if (hostType == 0)
		{
			// Host type 0 keeps the column order built in processAdapterSettingsForPower, with the
			// id last.
			for (int i = 0; i < selectedRows.length; i++)
			{
				ParameterList row = selectedRows[i];

				Parameter[] newRow = new Parameter[4];
				ParameterText row1Id = (ParameterText) row.getParameter(314);
				ParameterLong row1VirtualNetwork = (ParameterLong) row.getParameter(1);
				ParameterText row1Bridged = (ParameterText) row.getParameter(2);
				ParameterText row1Partitions = (ParameterText) row.getParameter(3);
				newRow[0] = row1VirtualNetwork;
				newRow[1] = row1Bridged;
				newRow[2] = row1Partitions;
				newRow[3] = row1Id;
				newRows[rows.length + i] = new ParameterList(newRow);

			}
		}
		else
		{
			// Other host types put the id first, followed by parameters 203, 500, 501 and 36.
			for (int i = 0; i < selectedRows.length; i++)
			{
				ParameterList row = selectedRows[i];

				Parameter[] newRow = new Parameter[5];

				ParameterText row1Id = (ParameterText) row.getParameter(314);
				ParameterText row1Bridged = (ParameterText) row.getParameter(203);
				ParameterBoolean row1Para = (ParameterBoolean) row.getParameter(500);
				ParameterSelectionList row1Random = (ParameterSelectionList) row.getParameter(501);
				ParameterLong row1Partitions = (ParameterLong) row.getParameter(36);
				newRow[0] = row1Id;
				newRow[1] = row1Bridged;
				newRow[2] = row1Para;
				newRow[3] = row1Random;
				newRow[4] = row1Partitions;
				newRows[rows.length + i] = new ParameterList(newRow);

			}
		}

		networkPowerTableParm.setOptions(new ParameterList(newRows));
	}
	
	/*
	 * Clones the given master row numberOfNewRows times and appends the copies to allRows,
	 * starting at its first empty slot and enlarging the array when needed. In each copy,
	 * a trailing number in a text value is incremented. Each new row serves as the master
	 * row for the next one. Returns null if a parameter cannot be cloned.
	 */
	private ParameterList[] copyAndBuildRows(Parameter[] masterRow, ParameterList[] allRows, int numberOfNewRows)
	{
		Parameter[] newRow = null;
		Parameter parm = null;
		Parameter parmCopy = null;
		String value;
		String possibleDigitString;
		int indexOfFirstDigit;
		int digit;
		char c;

		// First, we will create as many rows set as numberOfNewRows specifies
		int numberOfColumns = masterRow.length;

		// position where to start putting new rows into the allRows array
		int allRowsIndex = 0;

		// does current allRows array have enough space?
		if (allRows[allRows.length - 1] == null)
		{
			// Reached only when the last slot is empty, so the search always stops at some index.
			// It assumes filled rows come first and nulls only trail. An empty allRows array
			// already throws ArrayIndexOutOfBoundsException at the check above.
			for (int i = 0; i < allRows.length; i++)
			{
				if (allRows[i] == null)
				{
					allRowsIndex = i;
					break;
				}
			}
		}
		else
			allRowsIndex = allRows.length;

		// Grows only to the exact size needed. For example, 3 filled slots out of 3 plus 2 new
		// rows gives an array of length 5. Callers must use the returned array, because a grown
		// array is a new object.
		if (allRowsIndex + numberOfNewRows > allRows.length)
		{
			// Must expand size of ParameterList[]
			int newSize = allRowsIndex + numberOfNewRows;
			ParameterList[] expandedRowList = new ParameterList[newSize];
			for (int i = 0; i < allRows.length; i++)
			{
				expandedRowList[i] = allRows[i];
			}
			allRows = expandedRowList;
		}

		// Each new row becomes the master for the next, so numbers keep climbing. A master holding
		// "Identifier10" with 3 new rows gives Identifier11, Identifier12 and Identifier13. A zero
		// or negative numberOfNewRows adds nothing.
		for (int n = 0; n < numberOfNewRows; n++)
		{
			newRow = new Parameter[numberOfColumns];

			for (int i = 0; i < numberOfColumns; i++)
			{
				// Get parameter
				parm = masterRow[i];

				// The copy
				parmCopy = null;

				try
				{
					parmCopy = (Parameter) parm.clone();
				}
				catch (CloneNotSupportedException e)
				{
					// Returns null for the whole call. When allRows was not enlarged, rows built
					// in earlier iterations stay written in the caller's array.
					return null;
				}

				// if parameter copy is a ParameterText, check into finding a
				// trailing number
				// and try to increment it
				if (parm instanceof ParameterText)
				{
					value = ((ParameterText) parmCopy).getValue();
					possibleDigitString = "";
					indexOfFirstDigit = -1;

					// Scans from the right and stops at the first non-digit, so only the final run
					// of digits counts. "vio_hci070" yields "070"; "Disk" yields none and is
					// copied unchanged.
					for (int charIndex = value.length() - 1; charIndex >= 0; charIndex--)
					{
						c = value.charAt(charIndex);
						if (!Character.isDigit(c))
						{
							break;
						}

						// collect the trailing digits
						possibleDigitString = c + possibleDigitString;
						indexOfFirstDigit = charIndex;
					}

					// Any trailing digits found?
					if (indexOfFirstDigit != -1)
					{
						// Found a digit
						digit = Integer.parseInt(possibleDigitString);

						// Leading zeros are lost and the width can change: "vio_hci070" becomes
						// "vio_hci71", and "Disk9" becomes "Disk10". A digit run above
						// Integer.MAX_VALUE makes parseInt throw NumberFormatException.
						digit++; // next digit

						// set the value
						((ParameterText) parmCopy).setValue(value.substring(0, indexOfFirstDigit) + digit);
					}
				}

				// put the parameter copy into the new row array
				newRow[i] = parmCopy;
			}

			// reuse row copy for next iteration
			masterRow = newRow;

			// Create the rowlist from the newRow array and place in the rows
			// array
			allRows[allRowsIndex] = new ParameterList(newRow);

			// Increment index for next iteration
			allRowsIndex++;
		} // end of for loop to build multiple new rows

		return allRows;
	}
	
	/**
	 * @return list of Customization Collections that contain the parameters required to deploy the selected virtual appliance to pool.
	 */
	public static List<CustomizationCollection> getDeployToPoolCustomization()
	{
		// hostType is static and is set only here, so the instance methods see the default 5 until
		// this method has run at least once.
		hostType = EditVSMockEnablement.getHostType();
		List<CustomizationCollection> collectionList = new ArrayList<CustomizationCollection>();
		
		

		ParameterBoolean rrAutoSelectDev = new ParameterBoolean(338, "AutoSelectDevice", "AutoSelectDevice");
		rrAutoSelectDev.setValue(false);
		rrAutoSelectDev.setVisibility(Parameter.Visible.ACTIVE);

		// Remote Restart
		ParameterBoolean rrParam = new ParameterBoolean(283, "RemoteRestart", "RemoteRestart");
		// Host types other than 6 and 0 leave RemoteRestart with its constructor defaults.
		if (hostType == 6)
		{
		    rrParam.setValue(true);
		    rrParam.setVisibility(Parameter.Visible.CONSTANT);
		}
		else if (hostType == 0)
		{
		    rrParam.setValue(false);
		    rrParam.setVisibility(Parameter.Visible.ACTIVE);
		}

		// Suspend & Resume
		ParameterBoolean SuspendOn = new ParameterBoolean(302, "Suspend Resume", "SuspendResume");
		SuspendOn.setVisibility(Parameter.Visible.ACTIVE);
		SuspendOn.setValue(false);
		
		//Storage
		ParameterTable disksTable = new ParameterTable(378, "systempooldisks", null, 0, 0);
		
		// The disk table is filled only for host types 0 and 6. For other host types it is still
		// passed along, with no headings or rows.
		if ((hostType == 0 ||
			(hostType == 6))
			
			&& disksTable != null)
		{
		    ArrayList<ParameterList> allRows = new ArrayList<ParameterList>();
			int nbrOfDisks = 3;
			for (int i = 1; i <= nbrOfDisks; i++)
			{
				ParameterLong diskId = new ParameterLong(1, "Disk id", "DiskId");
				ParameterText disk = new ParameterText(25, "Disk", "Disk");
				ParameterLong diskSize = new ParameterLong(26, "DiskSize", "DiskSize");
				ParameterBoolean hasImage = new ParameterBoolean(264, "Image", "Image");
				ParameterText hasImageScreenValue = new ParameterText(327, "ImageScreendisplay", "ImageScreenDisplay");
				ParameterText description = new ParameterText(292, "Description", "Description");
				ParameterSelectionList storageConnection = new ParameterSelectionList(282, "npiv", "NPIV", 0, 0);
				
		
				diskId.setValue(i);
				diskId.setPropertyName("diskId");
				diskId.setResourceId("12345");
				diskId.setResourceInstanceName("Disk" + i);
				diskId.setVisibility(Parameter.Visible.HIDDEN);
		
				String diskName = "Disk" + Integer.toString(i);
				disk.setValue(diskName);
				disk.setPropertyName("diskName");
				disk.setPropertyType(1);
				disk.setResourceId("12345");
				disk.setResourceInstanceType("diskName");
				disk.setResourceInstanceName(diskName);
				disk.setVisibility(Parameter.Visible.CONSTANT);
		
				// Sizes are 10, 20 and 30 for disks 1 to 3, all with a minimum of 10. Only disk 3
				// gets the maximum of 4000, which in the table's GB column is 4TB.
				diskSize.setValue(10 * i);
				diskSize.setPropertyName("diskSize");
				diskSize.setPropertyType(8);
				diskSize.setResourceId("12345");
				diskSize.setResourceInstanceType("diskSize");
				diskSize.setResourceInstanceName(diskName);

				diskSize.setMin(10);
				// Allow up to a 4TB disk
				if (i > 2)
					diskSize.setMax(4000);
		
				diskSize.setVisibility(Parameter.Visible.ACTIVE);
		
				// Disks 1 and 2 carry an image and disk 3 does not. hasImageScreenValue mirrors
				// this flag as text for display.
				if (i > 2)
				{
					hasImage.setValue(false);
				}
				else
				{
					hasImage.setValue(true);
				}
				hasImage.setPropertyName("hasImage");
				hasImage.setPropertyType(15);
				hasImage.setResourceId("12345");
				hasImage.setResourceInstanceType("hasImage");
				hasImage.setResourceInstanceName(diskName);
		
				hasImage.setVisibility(Parameter.Visible.HIDDEN);
		
				if (i > 2)
				{
					hasImageScreenValue.setValue("false");
				}
				else
				{
					hasImageScreenValue.setValue("true");
				}
				hasImageScreenValue.setPropertyName("hasImageScreenValue");
				hasImageScreenValue.setPropertyType(1);
				hasImageScreenValue.setResourceId("12345");
				hasImageScreenValue.setResourceInstanceType("hasImageScreenValue");
				hasImageScreenValue.setResourceInstanceName(diskName);
		
				hasImageScreenValue.setVisibility(Parameter.Visible.CONSTANT);
		
				// Only the first disk is labelled as the boot disk.
				if (i == 1)
					description.setValue("Boot disk");
				else
					description.setValue("");
		
				description.setPropertyName("description");
				description.setPropertyType(1);
				description.setResourceId("12345");
				description.setResourceInstanceType("description");
				description.setResourceInstanceName(diskName);
		
				description.setVisibility(Parameter.Visible.CONSTANT);
	
				// Storage Connection dropdown
				storageConnection.setVisibility(Parameter.Visible.ACTIVE);
		
				Selection NPIVItem = new Selection("NPIV", "NPIV");
				Selection VSCSIItem = new Selection("VSCSI", "VSCSI");
				Selection[] options = new Selection[2];
				options[0] = NPIVItem;
				options[1] = VSCSIItem;
				
				Selection[] values = new Selection[1];
				values[0] = NPIVItem;
				
				storageConnection.setOptions(new SelectionList(options));
				storageConnection.setValues(new SelectionList(values));
				storageConnection.setPropertyName("npiv");
				storageConnection.setPropertyType(1);
				storageConnection.setResourceId("12345");
				storageConnection.setResourceInstanceType("npiv");
				storageConnection.setResourceInstanceName(diskName);
		
				
				// Create a row to fill the disk table				
				ParameterList row = null;
				
				// The storage connection column is added for host type 0 only, matching the extra
				// heading added below. Row length and heading count must stay equal, 6 or 5.
				if(hostType == 0)
				{
					row = new ParameterList(new Parameter[] { disk, diskSize, hasImage, hasImageScreenValue, description, storageConnection } );
				}
				else
				{
					row = new ParameterList(new Parameter[] { disk, diskSize, hasImage, hasImageScreenValue, description } );
				}
				allRows.add(row);
			}
		
			// Define the ColumnHeading list for the table
			ArrayList<ParameterTable.ColumnHeading> tableHeadings = new ArrayList<ParameterTable.ColumnHeading>();
			tableHeadings.add(new ParameterTable.ColumnHeading(disksTable, "Disk Required by Virtual Appliance", null, ParameterTable.ColumnType.TEXT, true, false, false));
			tableHeadings.add(new ParameterTable.ColumnHeading(disksTable, "Size (GB)", null, ParameterTable.ColumnType.LONG, false, false, false));
			tableHeadings.add(new ParameterTable.ColumnHeading(disksTable, "ImageHidden", null, ParameterTable.ColumnType.BOOLEAN, false, false, false));
			tableHeadings.add(new ParameterTable.ColumnHeading(disksTable, "Image", null, ParameterTable.ColumnType.TEXT, false, false, false));
			tableHeadings.add(new ParameterTable.ColumnHeading(disksTable, "Description", null, ParameterTable.ColumnType.TEXT, false, false, false));
	
			// Must use the same condition as the row built above, or headings and columns fall out
			// of step.
			if(hostType == 0)
				tableHeadings.add(new ParameterTable.ColumnHeading(disksTable, "Storage Connection", null, ParameterTable.ColumnType.SELECTION_LIST, false, false, false));
	
			// The zero-length array only fixes the element type; toArray allocates one of the
			// right size.
			ParameterList[] pArray = new ParameterList[0];
			disksTable.setColumnHeadingList(tableHeadings);
	
			disksTable.setMin(0);
			disksTable.setMax(0);
			disksTable.setSaveAllRows(true);
			disksTable.setResourceInstanceType("StorageMapping");
			disksTable.setResourceId("12345");
			disksTable.setResourceInstanceName("StorageMapping");
					
			disksTable.setPropertyName("StorageMappingID");
			disksTable.setPropertyType(1);
					
			disksTable.setOptions(new ParameterList(allRows.toArray(pArray)));
			disksTable.setVisibility(Parameter.Visible.CONSTANT);
			disksTable.setLabel("storagemapping");
			disksTable.setDescription("Storage Mapping");
		}
		
		// disksTable is included for every host type, even when it has no rows.
		Parameter[] deploy_params = new Parameter[] { rrAutoSelectDev, rrParam, SuspendOn, disksTable};
		ParameterList paramList = new ParameterList(deploy_params);
		CustomizationCollection cust_new = new CustomizationCollection();
		cust_new.setCapabilities(new Capability(1001, paramList));
		collectionList.add(cust_new);
		return collectionList;
	}
	
	private void processMemoryParms(ParameterList knownParms)
	{

		ParameterLong paramLongTemp = null;

		// Only host types 2 and 8 get memory settings. The value 1024 lies within the 8 to 65536
		// range set below.
		if (hostType == 2 || hostType == 8)
		{
			paramLongTemp = (ParameterLong) knownParms.getParameter(3);

			if (paramLongTemp != null)
			{
				paramLongTemp.setValue(1024);
				paramLongTemp.setMin(8);
				paramLongTemp.setMax(65536);
				paramLongTemp.setResourceId("MemoryId");
				paramLongTemp.setPropertyName("AssignedMemorySize");
				paramLongTemp.setPropertyType(8);
				paramLongTemp.setVisibility(Parameter.Visible.ACTIVE);
			}

		}

	}
}
