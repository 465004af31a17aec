package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

/**
 * Fills a capability parameter list with fixed minidisk settings for the edit virtual server
 * panel. Every parameter is looked up by numeric id, so the ids here must match those in the
 * incoming list.
 */
@Copyright("\n\nLicensed Materials - Property of Example Corp\n\n(C) Copyright Example Corp. 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExample Corp.\n\n\n")
public class MockCapabilitiesForEditVS {

	// Minidisk parameters
	private void processZvmMiniDiskParmsForCreateVS(ParameterList parmList, String existingVS, int action) {
		// ** Minidisk Selection
		ParameterBoolean miniDiskSelectionParm = (ParameterBoolean) parmList.getParameter(81);
		// existingVS must be non-null, because length() is called on it. A non-empty string ticks
		// the selection flag and, further down, fills the table with two rows. An empty string
		// leaves the flag false and the table without rows.
		if ( existingVS.length() > 0)
			miniDiskSelectionParm.setValue(true);
		else
			miniDiskSelectionParm.setValue(false);
		// Shown as constant on both paths, whatever value was chosen above.
		miniDiskSelectionParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);

		// ** Minidisk Table
		ParameterTable miniDisksParm = (ParameterTable) parmList.getParameter(86);

		// Every step below, including the message, the buttons and the single-value editors, runs
		// only when parameter 86 is present. Without the table the method only sets the selection
		// flag.
		if( miniDisksParm != null ){
			miniDisksParm.setMin(0);
			// Two rows at most, which is exactly the number of rows prefilled for an existing
			// server. The table is therefore already full when it opens.
			miniDisksParm.setMax(2);
			// Set before any rows are attached, and applied whether or not rows follow.
			miniDisksParm.setSaveAllRows(true);

			// Column headings and each row's parameter array must stay in the same order, eleven
			// entries each. The row variable suffixes do not follow that order: row1Par10 (real
			// device number) sits at index 4 and row1Par9 (allocation source) at index 6, matching
			// the fifth and seventh headings.
			Vector<ParameterTable.ColumnHeading> columnHeadings = new Vector<ParameterTable.ColumnHeading>();

			// -- Table column headings start
			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Virtual Device Number", "cli", ParameterTable.ColumnType.TEXT));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Disk Type", "cli", ParameterTable.ColumnType.SELECTION_LIST));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Size", "cli", ParameterTable.ColumnType.LONG));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Disk Allocation Type", "cli", ParameterTable.ColumnType.SELECTION_LIST));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Real Device Number", "cli", ParameterTable.ColumnType.TEXT));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Access Mode", "cli", ParameterTable.ColumnType.SELECTION_LIST));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
			   							   "Allocation Source", "cli", ParameterTable.ColumnType.SELECTION_LIST));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Starting Location", "cli", ParameterTable.ColumnType.TEXT));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Read password", "cli", ParameterTable.ColumnType.TEXT));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Write password", "cli", ParameterTable.ColumnType.TEXT));

			columnHeadings.add(miniDisksParm.new ColumnHeading(
										   "Multiwrite password", "cli", ParameterTable.ColumnType.TEXT));
			// -- Table column headings end

			miniDisksParm.setColumnHeadingList(columnHeadings);

			// -- Disk Type list and selection(s)
			Selection diskType3390 = new Selection("3390", "3390");
			Selection diskType3380 = new Selection("3380", "3380");

			Selection diskTypes [] = { diskType3390, diskType3380 };

			// This options list is shared by both rows and by the disk type editor (id 99). Each
			// of those gets its own SelectionList for its chosen value, built from the same
			// Selection objects.
			SelectionList diskTypeList = new SelectionList(diskTypes);

			// -- Disk Allocation list and selection(s)
			Selection diskAllocFullMD = new Selection("FULL_VOLUME", "Full Volume Minidisk");
			Selection diskAllocGroup = new Selection("AUTO_GROUP", "Auto-Group");

			Selection allocList [] = { diskAllocFullMD, diskAllocGroup };

			SelectionList diskAllocationList = new SelectionList(allocList );

			// -- Access Mode list and selection(s)
			Selection accessModeRReadOnly = new Selection("R", "R Read-only");
			Selection accessModeWWrite = new Selection("W", "W Write");
			Selection accessModeRRReadOnly = new Selection("RR", "RR Read-only");
			Selection accessModeWRWrite = new Selection("WR", "WR Write");
			Selection accessModeMMultiwrite = new Selection("M", "M Multiwrite");
			Selection accessModeMRMultiwrite = new Selection("MR", "MR Multiwrite");
			Selection accessModeMWMultiwrite = new Selection("MW", "MW Multiwrite");

			// The order here is the order offered. The first entry, R, is the default for row 1
			// and for the access mode editor. Row 2 defaults to WR instead.
			Selection accessModes [] = { accessModeRReadOnly,
										 accessModeWWrite,
										 accessModeRRReadOnly,
										 accessModeWRWrite,
										 accessModeMMultiwrite,
										 accessModeMRMultiwrite,
										 accessModeMWMultiwrite};

			SelectionList accessModesList = new SelectionList(accessModes);

			// -- Ids
			Selection id1 = new Selection("1", "Region disk id 1");
			Selection id2 = new Selection("2", "Region disk id 2");

			Selection ids [] = { id1, id2};

			// The rows reuse the ids 98 to 105, 172, 173 and 230 that are looked up again in
			// parmList below for the single-value editors. The ids must be kept in step with those
			// lookups.
			if( existingVS.length() > 0 ){
				// -- Minidisk row 1 start
				Parameter row1Parms [] = new Parameter[11];

				// Virtual address
				ParameterText row1Par1 = new ParameterText(98, "VirtualAddress",
																	"Virtual address", 0,0);
				// Four characters, matching the min and max of 4 set just below.
				row1Par1.setValue("4E01");
				row1Par1.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par1.setMin(4);
				row1Par1.setMax(4);
				row1Par1.setResourceId("Minidisk1");
				row1Par1.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par1.setPropertyName("VirtualAddress");

				// Disk type
				ParameterSelectionList row1Par2 = new ParameterSelectionList(99, "DiskType",
																		"Disk type", 1, 1);
				row1Par2.setOptions(diskTypeList);
				// default value
				Selection [] defaultDiskTypes = { diskType3390 };
				SelectionList disk3390Types = new SelectionList(defaultDiskTypes);
				row1Par2.setValues(disk3390Types);
				row1Par2.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par2.setResourceId("Minidisk1");
				row1Par2.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par2.setPropertyName("DiskType");
				row1Par2.setValidationRequired(true);

				// Disk Size
				ParameterLong row1Par3 = new ParameterLong(101, "DiskSize",
																"Disk size", 0, 0);
				// 1024 lies inside the 1 to 2048 range set below. Row 2 uses 2048, the upper bound
				// itself.
				row1Par3.setValue((long)1024);
				row1Par3.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par3.setMin(1);
				row1Par3.setMax(2048);
				row1Par3.setResourceId("Minidisk1");
				row1Par3.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par3.setPropertyName("DiskSize");

				// Disk allocation
				ParameterSelectionList row1Par4 = new ParameterSelectionList(100, "DiskAllocation",
																	"Disk allocation", 1, 1);
				row1Par4.setOptions(diskAllocationList);
				row1Par4.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par4.setResourceId("Minidisk1");
				row1Par4.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par4.setPropertyName("DiskAllocation");
				row1Par4.setValidationRequired(true);

				// Real device number
				ParameterText row1Par10 = new ParameterText(230, "RealDeviceNumber",
																	"Real Device Number", 0,0);
				row1Par10.setValue("");
				row1Par10.setMin(4);
				row1Par10.setMax(4);
				row1Par10.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par10.setResourceId("Minidisk1");
				row1Par10.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par10.setPropertyName("RealDeviceNumber");

				// Access mode
				ParameterSelectionList row1Par5 = new ParameterSelectionList(102, "AccessMode",
																	"Access mode", 1, 1);
				row1Par5.setOptions(accessModesList);
				// default value
				Selection [] defaultAccessModesRows1 = { accessModeRReadOnly };
				SelectionList accessModes1 = new SelectionList(defaultAccessModesRows1);
				row1Par5.setValues(accessModes1);
				row1Par5.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par5.setResourceId("Minidisk1");
				row1Par5.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par5.setPropertyName("AccessMode");

				// Allocation source
				ParameterSelectionList row1Par9 = new ParameterSelectionList(172, "AllocationSource",
																	"Allocation source", 0,1);
				// Allocation source gets no options and is inactive in both rows, and in the
				// editor with id 172 below.
				row1Par9.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);

				row1Par9.setResourceId("Minidisk1");
				row1Par9.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par9.setPropertyName("AllocationSource");

				// Starting location
				ParameterText row1Par6 = new ParameterText(173, "StartingLocation",
																	"Starting location", 0,0);
				row1Par6.setValue("");
				row1Par6.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);

				row1Par6.setResourceId("Minidisk1");
				row1Par6.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par6.setPropertyName("StartingLocation");

				// Read password
				ParameterText row1Par7 = new ParameterText(103, "ReadPassword",
															"Read password", 0,0);
				row1Par7.setValue("");
				row1Par7.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				// The three password fields in each row are marked secure and take 0 to 8, so the
				// empty default value is within range.
				row1Par7.setSecure(true);
				row1Par7.setMin(0);
				row1Par7.setMax(8);
				row1Par7.setValidationRequired(true);

				row1Par7.setResourceId("Minidisk1");
				row1Par7.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par7.setPropertyName("ReadPassword");

				// Write password
				ParameterText row1Par8 = new ParameterText(104, "WritePassword",
															"Write password", 0,0);
				row1Par8.setValue("");
				row1Par8.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par8.setSecure(true);
				row1Par8.setMin(0);
				row1Par8.setMax(8);
				row1Par8.setValidationRequired(true);
				row1Par8.setResourceId("Minidisk1");
				row1Par8.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par8.setPropertyName("WritePassword");

				// Multiwrite password
				ParameterText row1Par9m = new ParameterText(105, "MultiwritePassword",
															"Multiwrite password", 0,0);
				row1Par9m.setValue("");
				row1Par9m.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row1Par9m.setSecure(true);
				row1Par9m.setMin(0);
				row1Par9m.setMax(8);
				row1Par9m.setValidationRequired(true);
				row1Par9m.setResourceId("Minidisk1");
				row1Par9m.setResourceInstanceName("Minidisk1ResourceInstance");
				row1Par9m.setPropertyName("MultiwritePassword");

				// Row 1 parms
				row1Parms[0] = row1Par1;
				row1Parms[1] = row1Par2;
				row1Parms[2] = row1Par3;
				row1Parms[3] = row1Par4;
				row1Parms[4] = row1Par10;
				row1Parms[5] = row1Par5;
				row1Parms[6] = row1Par9;
				row1Parms[7] = row1Par6;
				row1Parms[8] = row1Par7;
				row1Parms[9] = row1Par8;
				row1Parms[10] = row1Par9m;

				// -- Minidisk row 2 start
				Parameter row2Parms [] = new Parameter[11];
				// Parm 1
				ParameterText row2Par1 = new ParameterText(98, "VirtualAddress",
																	"Virtual address", 0,0);
				row2Par1.setValue("A9B6");
				row2Par1.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par1.setMin(4);
				row2Par1.setMax(4);
				row2Par1.setResourceId("Minidisk2");
				row2Par1.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par1.setPropertyName("VirtualAddress");

				// Parm 2
				ParameterSelectionList row2Par2 = new ParameterSelectionList(99, "DiskType",
																		"Disk type", 1, 1);
				row2Par2.setOptions(diskTypeList);
				// default value
				Selection [] defaultDiskTypes2 = { diskType3390 };
				row2Par2.setValues(new SelectionList(defaultDiskTypes2));
				row2Par2.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par2.setResourceId("Minidisk2");
				row2Par2.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par2.setPropertyName("DiskType");
				row2Par2.setValidationRequired(true);

				// Parm 3
				ParameterLong row2Par3 = new ParameterLong(101, "DiskSize",
																"Disk size", 0, 0);
				row2Par3.setValue((long)2048);
				row2Par3.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par3.setMin(1);
				row2Par3.setMax(2048);
				row2Par3.setResourceId("Minidisk2");
				row2Par3.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par3.setPropertyName("DiskSize");

				// Parm 4
				ParameterSelectionList row2Par4 = new ParameterSelectionList(100, "DiskAllocation",
																	"Disk allocation", 1, 1);
				row2Par4.setOptions(diskAllocationList);
				row2Par4.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par4.setResourceId("Minidisk2");
				row2Par4.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par4.setPropertyName("DiskAllocation");
				row2Par4.setValidationRequired(true);

				// Real device number
				ParameterText row2Par10 = new ParameterText(230, "RealDeviceNumber",
																	"Real Device Number", 0,0);
				row2Par10.setValue("");
				row2Par10.setMin(4);
				row2Par10.setMax(4);
				row2Par10.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par10.setResourceId("Minidisk1");
				row2Par10.setResourceInstanceName("Minidisk1ResourceInstance");
				row2Par10.setPropertyName("RealDeviceNumber");

				// Parm 5
				ParameterSelectionList row2Par5 = new ParameterSelectionList(102, "AccessMode",
																	"Access mode", 1, 1);
				row2Par5.setOptions(accessModesList);
				// default value
				Selection [] defaultAccessModesRows2 = { accessModeWRWrite };
				SelectionList accessModes2 = new SelectionList(defaultAccessModesRows2);
				row2Par5.setValues(accessModes2);
				row2Par5.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par5.setResourceId("Minidisk2");
				row2Par5.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par5.setPropertyName("AccessMode");

				// Parm 9
				ParameterSelectionList row2Par9 = new ParameterSelectionList(172, "AllocationSource",
						"Allocation source", 0, 1);
				row2Par9.setResourceId("Minidisk2");
				row2Par9.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par9.setPropertyName("AllocationSource");
				row2Par9.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);

				// Parm 6
				ParameterText row2Par6 = new ParameterText(173, "StartingLocation",
																	"Starting location", 0,0);
				// This value is 18 characters, within the 0 to 20 range set below. Row 1 leaves
				// the starting location empty and sets no range.
				row2Par6.setValue("Some device number");
				row2Par6.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par6.setMin(0);
				row2Par6.setMax(20);
				row2Par6.setResourceId("Minidisk2");
				row2Par6.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par6.setPropertyName("StartingLocation");

				// Parm 7
				ParameterText row2Par7 = new ParameterText(103, "ReadPassword",
															"Read password", 0,0);
				row2Par7.setValue("");
				row2Par7.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par7.setSecure(true);
				row2Par7.setMin(0);
				row2Par7.setMax(8);
				row2Par7.setValidationRequired(true);
				row2Par7.setResourceId("Minidisk2");
				row2Par7.setResourceInstanceName("Minidisk21ResourceInstance");
				row2Par7.setPropertyName("ReadPassword");

				// Parm 8
				ParameterText row2Par8 = new ParameterText(104, "WritePassword",
															"Write password", 0,0);
				row2Par8.setValue("");
				row2Par8.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par8.setSecure(true);
				row2Par8.setMin(0);
				row2Par8.setMax(8);
				row2Par8.setValidationRequired(true);
				row2Par8.setResourceId("Minidisk2");
				row2Par8.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par8.setPropertyName("WritePassword");

				// Parm 10
				ParameterText row2Par9m = new ParameterText(105, "MultiwritePassword",
															"Multiwrite password", 0,0);
				row2Par9m.setValue("");
				row2Par9m.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				row2Par9m.setSecure(true);
				row2Par9m.setMin(0);
				row2Par9m.setMax(8);
				row2Par9m.setValidationRequired(true);
				row2Par9m.setResourceId("Minidisk2");
				row2Par9m.setResourceInstanceName("Minidisk2ResourceInstance");
				row2Par9m.setPropertyName("MultiwritePassword");

				// Row 2 parms
				row2Parms[0] = row2Par1;
				row2Parms[1] = row2Par2;
				row2Parms[2] = row2Par3;
				row2Parms[3] = row2Par4;
				row2Parms[4] = row2Par10;
				row2Parms[5] = row2Par5;
				row2Parms[6] = row2Par9;
				row2Parms[7] = row2Par6;
				row2Parms[8] = row2Par7;
				row2Parms[9] = row2Par8;
				row2Parms[10] = row2Par9m;

				// fill the actual table with minidisks (only 2 rows)
				ParameterList [] minidisk_rows = new ParameterList[2];
				minidisk_rows[0] = new ParameterList(row1Parms);
				minidisk_rows[1] = new ParameterList(row2Parms);

				// Both rows become the table's options. This happens only on the existing-server
				// path, so a new server starts with an empty table.
				ParameterList options = new ParameterList(minidisk_rows);
				miniDisksParm.setOptions(options);	// Row parameters
			}	// end if - (existingVS.length() > 0)

			//** Table visibility
			miniDisksParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.ACTIVE);


			// Minidisk Message
			ParameterText errorMsgParm = (ParameterText) parmList.getParameter(90);
			if( errorMsgParm != null ){
				// Fixed text, set whenever parameter 90 exists, whether or not the table has rows.
				errorMsgParm.setValue("A value must be specified for Disk Allocation.  For the minidisks indicated, select the disk and press Edit to specify a value or press Remove to remove the disk from the table");
				errorMsgParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
			}

			// Add button
			ParameterConstant addButtonParm = (ParameterConstant) parmList.getParameter(87);
			// The add button's visibility changes only when action is 4. For any other action it
			// keeps whatever visibility parmList already gave it.
			if( addButtonParm != null )
				if (action == 4){
					addButtonParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				}

			// Edit button
			ParameterConstant editButtonParm = (ParameterConstant) parmList.getParameter(88);
			if( editButtonParm != null ){
				editButtonParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
			}
			// Remove button
			ParameterConstant removeButtonParm = (ParameterConstant) parmList.getParameter(89);
			// Same rule as the add button: the remove button is touched only for action 4. The
			// edit button above is made inactive for every action.
			if( removeButtonParm != null )
				if (action == 4){
					removeButtonParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
				}

			// ** Minidisk virtual device number
			ParameterText miniDiskAddressParm = (ParameterText) parmList.getParameter(98);
			if( miniDiskAddressParm != null ){
				miniDiskAddressParm.setValue("");
				miniDiskAddressParm.setMin(4);
				miniDiskAddressParm.setMax(4);
				miniDiskAddressParm.setValidationRequired(true);
				// The address editor is editable only for action 4 and inactive otherwise. Its
				// value is cleared on both paths.
				if (action == 4)
					miniDiskAddressParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.ACTIVE);
				else
					miniDiskAddressParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
			}

			// ** Minidisk Type
			ParameterSelectionList miniDiskTypeParm = (ParameterSelectionList) parmList.getParameter(99);
			// The editor offers the same disk types as the rows and defaults to 3390, as both rows
			// do.
			if( miniDiskTypeParm != null ){
				miniDiskTypeParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				Selection defaultDiskTypes1[] = { diskType3390 };
				SelectionList values1 = new SelectionList(defaultDiskTypes1);
				miniDiskTypeParm.setOptions(diskTypeList);
				miniDiskTypeParm.setValues(values1);
			}

			// ** Minidisk Allocation
			ParameterSelectionList miniDiskAllocParm = (ParameterSelectionList) parmList.getParameter(100);
			// Only the options are set here. No default allocation is chosen for the editor or for
			// either row.
			if( miniDiskAllocParm != null ){
				miniDiskAllocParm.setOptions(diskAllocationList);
				miniDiskAllocParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
			}

			// ** Minidisk Allocation Source
			ParameterSelectionList miniDiskAllocSource = (ParameterSelectionList) parmList.getParameter(172);
			if( miniDiskAllocSource != null ){
				miniDiskAllocSource.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
			}
			// * Real Device Number
			ParameterText realDeviceNumber = (ParameterText) parmList.getParameter(230);
			// The real device number editor is cleared and validated to 4 characters but kept
			// inactive.
			if( realDeviceNumber != null ){
				realDeviceNumber.setValue("");
				realDeviceNumber.setMin(4);
				realDeviceNumber.setMax(4);
				realDeviceNumber.setValidationRequired(true);
				realDeviceNumber.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
			}


			// ** Minidisk Size
			ParameterLong miniDiskSizeParm = (ParameterLong) parmList.getParameter(101);
			// Unlike the row sizes, which range from 1 to 2048, the size editor is zeroed, given a
			// range of 0 to 0, and made inactive.
			if( miniDiskSizeParm != null ){
				miniDiskSizeParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.INACTIVE);
				miniDiskSizeParm.setValue((long)0);
				miniDiskSizeParm.setMin( (long)0 );
				miniDiskSizeParm.setMax( (long)0 );
			}

			// ** Minidisk Access Mode
			ParameterSelectionList miniDiskAccessParm = (ParameterSelectionList) parmList.getParameter(102);
			if( miniDiskAccessParm != null ) {
				miniDiskAccessParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.CONSTANT);
				Selection defaultDiskAccessModes[] = { accessModeRReadOnly };
				SelectionList values = new SelectionList(defaultDiskAccessModes);
				miniDiskAccessParm.setOptions(accessModesList);
				miniDiskAccessParm.setValues(values);
			}

			// ** Minidisk Read Password
			ParameterText miniDiskReadPasswordParm = (ParameterText) parmList.getParameter(103);
			// The password editors mirror the row password settings (empty, 0 to 8, validated) but
			// are active, while the row copies are constant.
			if( miniDiskReadPasswordParm != null ){
				miniDiskReadPasswordParm.setValue("");
				miniDiskReadPasswordParm.setMin(0);
				miniDiskReadPasswordParm.setMax(8);
				miniDiskReadPasswordParm.setValidationRequired(true);
				miniDiskReadPasswordParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.ACTIVE);
			}

			// ** Minidisk Write Password
			ParameterText miniDiskWritePasswordParm = (ParameterText) parmList.getParameter(104);
			if( miniDiskWritePasswordParm != null ){
				miniDiskWritePasswordParm.setValue("");
				miniDiskWritePasswordParm.setMin(0);
				miniDiskWritePasswordParm.setMax(8);
				miniDiskWritePasswordParm.setValidationRequired(true);
				miniDiskWritePasswordParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.ACTIVE);
			}

			// ** Minidisk Multiwrite Password
			ParameterText miniDiskMultiwritePasswordParm = (ParameterText) parmList.getParameter(105);
			if( miniDiskMultiwritePasswordParm != null ){
				miniDiskMultiwritePasswordParm.setValue("");
				miniDiskMultiwritePasswordParm.setMin(0);
				miniDiskMultiwritePasswordParm.setMax(8);
				miniDiskMultiwritePasswordParm.setValidationRequired(true);
				miniDiskMultiwritePasswordParm.setVisibility(com.ibm.director.vsm.common.capabilities.Parameter.Visible.ACTIVE);
			}
		}
	}

}
