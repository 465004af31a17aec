package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import java.util.Vector;

public class MockCapabilitiesForEditVS {

	/**
	 * Sets up the temp disk controls in parmList; a non-empty existingVS means an existing virtual
	 * server is being edited. existingVS must not be null. Parameter 83 must be present and be a
	 * ParameterBoolean, since it is cast and used without a check.
	 */
	private void processZvmTempDiskParmsForCreateVS(ParameterList parmList, String existingVS, int action)
	{

		ParameterBoolean tempDiskSelectionParm = (ParameterBoolean) parmList.getParameter(83);
		// An empty existingVS selects the create path, and the temp disk option is then left
		// unset.
		if (existingVS.length() > 0)
        {
			tempDiskSelectionParm.setValue(true);
        }
		else
        {
			tempDiskSelectionParm.setValue(false);
        }
		tempDiskSelectionParm.setVisibility(Parameter.Visible.CONSTANT);

		// Temp disk table; its rows are edited with a dialog
		//------------------------------------------------------------------------------------
		ParameterTable tempDisksParm = (ParameterTable)parmList.getParameter(94);
		// Without table parameter 94, none of the temp disk table, buttons or single parameters is
		// set up.
		if (tempDisksParm != null)
		{
			// The table allows from 0 to 10 rows, so an empty table is valid.
			tempDisksParm.setMin(0);
			tempDisksParm.setMax(10);
			tempDisksParm.setSaveAllRows(true);
			// The column order must match the order of the cells in each row array: address, type,
			// size, access mode, then the three passwords. Each ColumnType matches that cell's
			// class: TEXT for ParameterText, SELECTION_LIST for ParameterSelectionList and LONG
			// for ParameterLong.
			Vector<ColumnHeading> headings = new Vector<ColumnHeading>();
			headings.add(tempDisksParm.new ColumnHeading("Virtual Device Number", "cli", ColumnType.TEXT));
			headings.add(tempDisksParm.new ColumnHeading("Disk Type", "cli", ColumnType.SELECTION_LIST));
			headings.add(tempDisksParm.new ColumnHeading("Size", "cli", ColumnType.LONG));
			headings.add(tempDisksParm.new ColumnHeading("Access Mode", "cli", ColumnType.SELECTION_LIST));
			headings.add(tempDisksParm.new ColumnHeading("Read Password", "cli", ColumnType.TEXT));
			headings.add(tempDisksParm.new ColumnHeading("Write Password", "cli", ColumnType.TEXT));
			headings.add(tempDisksParm.new ColumnHeading("Multiwrite Password", "cli", ColumnType.TEXT));

			tempDisksParm.setColumnHeadingList(headings);

			// Create the "model" selection list parameters

		    Selection disktype3390 = new Selection("3390", "3390");
		    Selection disktype3380 = new Selection("3380", "3380");
			Selection diskTypeList[] = {disktype3390, disktype3380};
			SelectionList diskTypeOptions = new SelectionList(diskTypeList);

			Selection readOnly = new Selection("READONLY", "Read-only");
		    Selection readWrite = new Selection("READWRITE", "Read-write");
			Selection accessModeList[] = {readOnly, readWrite};
			SelectionList accessModeOptions = new SelectionList(accessModeList);

			// Sample rows are built only when editing. When creating, no rows are set, so the
			// table starts empty.
			if (existingVS.length() > 0)
			{
			//-----------------------------------------------------------------------------------------------------------------------------
		    // Two sample temp disk rows for an existing virtual server
				Parameter[] online =
					{
						new ParameterText(Integer.valueOf(151), "VirtualAddress", "Virtual address", 0, 0), 
						new ParameterSelectionList(Integer.valueOf(152), "DiskType", "Disk type", 1, 1),
						new ParameterLong(Integer.valueOf(153), "DiskSize", "Disk size", 0, 0), 
						new ParameterSelectionList(Integer.valueOf(154), "AccessMode", "Access mode", 1, 1), 
						new ParameterText(Integer.valueOf(155), "ReadPassword", "Read password", 0, 0),
						new ParameterText(Integer.valueOf(156), "WritePassword", "Write password", 0, 0), 
						new ParameterText(Integer.valueOf(157), "MultiwritePassword", "Multiwrite password", 0, 0) };

				// Fill in the first row
				ParameterText tempVirtualAddressParm = (ParameterText) online[0];
				tempVirtualAddressParm.setValue("4E01");
				tempVirtualAddressParm.setVisibility(Parameter.Visible.CONSTANT);
				// The virtual address must be exactly 4 characters, as in "4E01".
				tempVirtualAddressParm.setMin(4);
				tempVirtualAddressParm.setMax(4);
				// All cells in a row carry the same resource id and instance name, which ties them
				// to one disk.
				tempVirtualAddressParm.setResourceId("Tempdisk1");
				tempVirtualAddressParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempVirtualAddressParm.setPropertyName("VirtualAddress");

				ParameterSelectionList tempDiskTypeParm = (ParameterSelectionList)online[1];
				tempDiskTypeParm.setOptions(diskTypeOptions);
				Selection values[] = {disktype3390};
			    tempDiskTypeParm.setValues(new SelectionList(values));
				tempDiskTypeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskTypeParm.setResourceId("Tempdisk1");
				tempDiskTypeParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskTypeParm.setPropertyName("DiskType");

				ParameterLong tempDiskSizeParm = (ParameterLong)online[2];
				// 1024 lies within the range of 1 to 2048 set below. The second row uses 2048, the
				// upper bound.
				tempDiskSizeParm.setValue(Long.valueOf(1024));
				tempDiskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskSizeParm.setMin(1);
				tempDiskSizeParm.setMax(2048);
				tempDiskSizeParm.setResourceId("Tempdisk1");
				tempDiskSizeParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskSizeParm.setPropertyName("DiskSize");

				ParameterSelectionList tempDiskAccessModeParm = (ParameterSelectionList)online[3];
				tempDiskAccessModeParm.setOptions(accessModeOptions);
				Selection accessModeValues[] = {readOnly};
			    tempDiskAccessModeParm.setValues(new SelectionList(accessModeValues));
				tempDiskAccessModeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskAccessModeParm.setResourceId("Tempdisk1");
				tempDiskAccessModeParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskAccessModeParm.setPropertyName("AccessMode");

				ParameterText tempDiskReadPasswordParm = (ParameterText) online[4];
				tempDiskReadPasswordParm.setValue("");
				tempDiskReadPasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskReadPasswordParm.setSecure(true);
				// A length of 0 to 8 lets the empty default password pass the length check.
				tempDiskReadPasswordParm.setMin(0);
				tempDiskReadPasswordParm.setMax(8);
				tempDiskReadPasswordParm.setValidationRequired(true);
				tempDiskReadPasswordParm.setResourceId("Tempdisk1");
				tempDiskReadPasswordParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskReadPasswordParm.setPropertyName("ReadPassword");

				ParameterText tempDiskWritePasswordParm = (ParameterText) online[5];
				tempDiskWritePasswordParm.setValue("");
				tempDiskWritePasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskWritePasswordParm.setSecure(true);
				tempDiskWritePasswordParm.setMin(0);
				tempDiskWritePasswordParm.setMax(8);
				tempDiskWritePasswordParm.setValidationRequired(true);
				tempDiskWritePasswordParm.setResourceId("Tempdisk1");
				tempDiskWritePasswordParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskWritePasswordParm.setPropertyName("WritePassword");

				ParameterText tempDiskMultiwritePasswordParm = (ParameterText) online[6];
				tempDiskMultiwritePasswordParm.setValue("");
				tempDiskMultiwritePasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskMultiwritePasswordParm.setSecure(true);
				tempDiskMultiwritePasswordParm.setMin(0);
				tempDiskMultiwritePasswordParm.setMax(8);
				tempDiskMultiwritePasswordParm.setValidationRequired(true);
				tempDiskMultiwritePasswordParm.setResourceId("Minidisk1");
				tempDiskMultiwritePasswordParm.setResourceInstanceName("Tempdisk1ResourceInstance");
				tempDiskMultiwritePasswordParm.setPropertyName("TempwritePassword");

			    // Both slots must be filled before the array is passed to setOptions, or the table
			    // would get a null row.
			    ParameterList[] rows = new ParameterList[2];
				rows[0] = new ParameterList(online);

				// The second row gets its own Parameter objects. Reusing the online array would
				// make both rows share one set of cells, so row two's values would overwrite row
				// one's.
				Parameter[] online1 =
					{
						new ParameterText(Integer.valueOf(151), "VirtualAddress", "Virtual address", 0, 0), 
						new ParameterSelectionList(Integer.valueOf(152), "DiskType", "Disk type", 1, 1),
						new ParameterLong(Integer.valueOf(153), "DiskSize", "Disk size", 0, 0), 
						new ParameterSelectionList(Integer.valueOf(154), "AccessMode", "Access mode", 1, 1), 
						new ParameterText(Integer.valueOf(155), "ReadPassword", "Read password", 0, 0),
						new ParameterText(Integer.valueOf(156), "WritePassword", "Write password", 0, 0), 
						new ParameterText(Integer.valueOf(157), "MultiwritePassword", "Multiwrite password", 0, 0) };

				// Fill in the second row
				tempVirtualAddressParm = (ParameterText) online1[0];
				tempVirtualAddressParm.setValue("A9B6");
				tempVirtualAddressParm.setVisibility(Parameter.Visible.CONSTANT);
				tempVirtualAddressParm.setMin(4);
				tempVirtualAddressParm.setMax(4);
				tempVirtualAddressParm.setResourceId("Tempdisk2");
				tempVirtualAddressParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempVirtualAddressParm.setPropertyName("VirtualAddress");
	
				tempDiskTypeParm = (ParameterSelectionList)online1[1];
				tempDiskTypeParm.setOptions(diskTypeOptions);
				Selection values1[] = {disktype3390};
			    tempDiskTypeParm.setValues(new SelectionList(values1));
				tempDiskTypeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskTypeParm.setResourceId("Tempdisk2");
				tempDiskTypeParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempDiskTypeParm.setPropertyName("DiskType");
	
				tempDiskSizeParm = (ParameterLong)online1[2];
				tempDiskSizeParm.setValue(Long.valueOf(2048));
				tempDiskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskSizeParm.setMin(1);
				tempDiskSizeParm.setMax(2048);
				tempDiskSizeParm.setResourceId("Tempdisk2");
				tempDiskSizeParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempDiskSizeParm.setPropertyName("DiskSize");
	
				tempDiskAccessModeParm = (ParameterSelectionList)online1[3];
				tempDiskAccessModeParm.setOptions(accessModeOptions);
				Selection accessModeValues1[] = {readOnly};
			    tempDiskAccessModeParm.setValues(new SelectionList(accessModeValues1));
				tempDiskAccessModeParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskAccessModeParm.setResourceId("Tempdisk2");
				tempDiskAccessModeParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempDiskAccessModeParm.setPropertyName("AccessMode");
	
				tempDiskReadPasswordParm = (ParameterText) online1[4];
				tempDiskReadPasswordParm.setValue("");
				tempDiskReadPasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskReadPasswordParm.setSecure(true);
				tempDiskReadPasswordParm.setMin(0);
				tempDiskReadPasswordParm.setMax(8);
				tempDiskReadPasswordParm.setValidationRequired(true);
				tempDiskReadPasswordParm.setResourceId("Tempdisk2");
				tempDiskReadPasswordParm.setResourceInstanceName("Tempdisk21ResourceInstance");
				tempDiskReadPasswordParm.setPropertyName("ReadPassword");
	
				tempDiskWritePasswordParm = (ParameterText) online1[5];
				tempDiskWritePasswordParm.setValue("");
				tempDiskWritePasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskWritePasswordParm.setSecure(true);
				tempDiskWritePasswordParm.setMin(0);
				tempDiskWritePasswordParm.setMax(8);
				tempDiskWritePasswordParm.setValidationRequired(true);
				tempDiskWritePasswordParm.setResourceId("Tempdisk2");
				tempDiskWritePasswordParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempDiskWritePasswordParm.setPropertyName("WritePassword");

				tempDiskMultiwritePasswordParm = (ParameterText) online1[6];
				tempDiskMultiwritePasswordParm.setValue("");
				tempDiskMultiwritePasswordParm.setVisibility(Parameter.Visible.CONSTANT);
				tempDiskMultiwritePasswordParm.setSecure(true);
				tempDiskMultiwritePasswordParm.setMin(0);
				tempDiskMultiwritePasswordParm.setMax(8);
				tempDiskMultiwritePasswordParm.setValidationRequired(true);
				tempDiskMultiwritePasswordParm.setResourceId("Tempdisk2");
				tempDiskMultiwritePasswordParm.setResourceInstanceName("Tempdisk2ResourceInstance");
				tempDiskMultiwritePasswordParm.setPropertyName("MultiwritePassword");

				// Add both rows to the table
				rows[1] = new ParameterList(online1);
				// The two sample rows become the table's contents.
				tempDisksParm.setOptions(new ParameterList(rows));
			}
			
			// The table is active on both the create and the edit path.
			tempDisksParm.setVisibility(Parameter.Visible.ACTIVE);

			// Each button parameter is optional. Only Add starts as CONSTANT, while Edit and
			// Remove start INACTIVE.
			ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter(95);
			if (addButtonParm != null)
            {
				addButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }
			ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter(96);
			if (editButtonParm != null)
            {
				editButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }
			ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter(97);
			if (removeButtonParm != null)
            {
				removeButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

			// These single parameters use the same ids, 151 to 157, as the row cells above. Each
			// one is looked up separately and skipped if it is missing.
			ParameterText tempDiskAddressParm = (ParameterText) parmList.getParameter(151);
			if (tempDiskAddressParm != null)
			{
				tempDiskAddressParm.setValue("");
				// As in the rows, a new address must be exactly 4 characters.
				tempDiskAddressParm.setMin(4);
				tempDiskAddressParm.setMax(4);
				tempDiskAddressParm.setValidationRequired(true);
				tempDiskAddressParm.setVisibility(Parameter.Visible.ACTIVE);
			}

			// Defaults for the single temp disk parameters

			ParameterSelectionList tempDiskTypeParm = (ParameterSelectionList) parmList.getParameter(152);
			// Disk type gets its options here but no preselected value.
			if (tempDiskTypeParm != null)
			{
				tempDiskTypeParm.setVisibility(Parameter.Visible.CONSTANT);
				Selection valArray[] = {disktype3390};
				tempDiskTypeParm.setOptions(diskTypeOptions);
			}

			ParameterLong tempDiskSizeParm = (ParameterLong) parmList.getParameter(153);
			if (tempDiskSizeParm != null)
			{
				// The default size is 1, the minimum of the 1 to 2048 range.
				tempDiskSizeParm.setValue(Long.valueOf(1));
				tempDiskSizeParm.setMin(1);
				tempDiskSizeParm.setMax(2048);
				tempDiskSizeParm.setVisibility(Parameter.Visible.ACTIVE);
			}

			ParameterSelectionList tempDiskAccessParm = (ParameterSelectionList) parmList.getParameter(154);
			if (tempDiskAccessParm != null)
			{
				// Access mode gets its options and a preselected value of Read-only.
				tempDiskAccessParm.setVisibility(Parameter.Visible.CONSTANT);
				Selection valArray[] = {readOnly};
				SelectionList values = new SelectionList(valArray);
				tempDiskAccessParm.setOptions(accessModeOptions);
				tempDiskAccessParm.setValues(values);
			}

			ParameterText tempDiskReadPasswordParm = (ParameterText) parmList.getParameter(155);
			if (tempDiskReadPasswordParm != null)
			{
				tempDiskReadPasswordParm.setValue("");
				tempDiskReadPasswordParm.setMin(0);
				tempDiskReadPasswordParm.setMax(8);
				tempDiskReadPasswordParm.setValidationRequired(true);
				tempDiskReadPasswordParm.setVisibility(Parameter.Visible.ACTIVE);
			}

			ParameterText tempDiskWritePasswordParm = (ParameterText) parmList.getParameter(156);
			if (tempDiskWritePasswordParm != null)
			{
				tempDiskWritePasswordParm.setValue("");
				tempDiskWritePasswordParm.setMin(0);
				tempDiskWritePasswordParm.setMax(8);
				tempDiskWritePasswordParm.setValidationRequired(true);
				tempDiskWritePasswordParm.setVisibility(Parameter.Visible.ACTIVE);
			}

			ParameterText tempDiskMultiwritePasswordParm = (ParameterText) parmList.getParameter(157);
			if (tempDiskMultiwritePasswordParm != null)
			{
				tempDiskMultiwritePasswordParm.setValue("");
				tempDiskMultiwritePasswordParm.setMin(0);
				tempDiskMultiwritePasswordParm.setMax(8);
				tempDiskMultiwritePasswordParm.setValidationRequired(true);
				tempDiskMultiwritePasswordParm.setVisibility(Parameter.Visible.ACTIVE);
			}
        }
	}
}
