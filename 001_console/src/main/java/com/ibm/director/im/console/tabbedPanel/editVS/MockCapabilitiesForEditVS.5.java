package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterConstant;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

@Copyright("""


Licensed Materials - Property of Examplesoft

(C) Copyright Examplesoft Ltd. 2009, 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
Examplesoft Ltd.


""")

/**
 * Mock capabilities for the Edit Virtual Server panel
 */
public class MockCapabilitiesForEditVS
{
	 /*
	  * When true, the minidisk rows are shown inactive and cannot be removed
	  */
	 private boolean isVSActive = true;
	 
    /**
     * Sets up the minidisk part of the Edit Virtual Server panel from parmList, looking each
     * parameter up by numeric id and skipping any id the list does not hold. Only the use-minidisk
     * flag (81) is handled outside the table check. If table 86 is absent, the buttons, error
     * message and entry fields are left untouched as well.
     */
    private void processZvmMiniDiskParms(ParameterList parmList){
        ParameterTable miniDiskTable = null;
        ParameterConstant addButton = null;
        ParameterConstant editButton = null;
        ParameterConstant removeButton = null;
        ParameterText errorMsg = null;
        ParameterBoolean useMiniDisk = null;

        // Minidisks are always used on this panel: the flag is forced true and shown CONSTANT, so
        // it cannot be changed.
        useMiniDisk = (ParameterBoolean) parmList.getParameter(81);
        if (useMiniDisk != null){
        	useMiniDisk.setValue(true);
        	useMiniDisk.setVisibility(Visible.CONSTANT);
        }
        miniDiskTable = (ParameterTable)parmList.getParameter(86);
        if (miniDiskTable != null){
            // The table holds from 0 to 10 minidisk rows. Both sample rows below fit within that
            // limit.
            miniDiskTable.setMin(0);
            miniDiskTable.setMax(10);
            miniDiskTable.setSaveAllRows(true);

            // The eleven headings follow the order of entries 0 to 10 in each row built below. The
            // two hidden row flags at 11 and 12 have no heading.
            Vector<ColumnHeading> columnHeadingList = new Vector<ColumnHeading>();
            
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Virtual Device Number", "virtual_address", ParameterTable.ColumnType.TEXT, true, false, false));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Disk Type", "disk_type", ParameterTable.ColumnType.SELECTION_LIST));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Size", "cli", ParameterTable.ColumnType.LONG));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Disk Allocation Type", "disk_allocation", ParameterTable.ColumnType.SELECTION_LIST, true, false, false));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Real Device Number", "cli", ParameterTable.ColumnType.TEXT));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Access Mode", "cli", ParameterTable.ColumnType.SELECTION_LIST));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Allocation Source", "cli", ParameterTable.ColumnType.SELECTION_LIST));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Starting Location", "cli", ParameterTable.ColumnType.TEXT));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Read password", "cli", ParameterTable.ColumnType.TEXT));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Write password", "cli", ParameterTable.ColumnType.TEXT));
            columnHeadingList.add(miniDiskTable.new ColumnHeading("Multiwrite password", "cli", ParameterTable.ColumnType.TEXT));

            miniDiskTable.setColumnHeadingList(columnHeadingList);

            // These option lists are single instances shared by both rows and by the matching
            // entry fields further down.
            Selection sel3390, sel3380;
            SelectionList selOptions;

            // disk type options
            Selection diskTypeOptions[] = new Selection[2];
            sel3390 = new Selection("3390", "3390");
            sel3380 = new Selection("3380", "3380");
            diskTypeOptions[0] = sel3390;
            diskTypeOptions[1] = sel3380;
            selOptions = new SelectionList(diskTypeOptions);

            // disk allocation options
            Selection diskAllocationOptions[] = new Selection[2];
            Selection selFullV = new Selection("FULL_VOLUME", "Full Volume Minidisk");
            Selection selAutoG = new Selection("AUTO_GROUP", "Auto-Group");
            diskAllocationOptions[0] = selFullV;
            diskAllocationOptions[1] = selAutoG;
            SelectionList selAllocOptions = new SelectionList(diskAllocationOptions);

            // Seven access modes. Row one and the entry field default to R, and row two defaults
            // to WR.
            Selection optionsAccMode[] = new Selection[7];
            Selection selR = new Selection("R", "R Read-only");
            Selection selW = new Selection("W", "W Write");
            Selection selRR = new Selection("RR", "RR Read-only");
            Selection selWR = new Selection("WR", "WR Write");
            Selection selM = new Selection("M", "M Multiwrite");
            Selection selMR = new Selection("MR", "MR Multiwrite");
            Selection selMW = new Selection("MW", "MW Multiwrite");
            
            optionsAccMode[0] = selR;
            optionsAccMode[1] = selW;
            optionsAccMode[2] = selRR;
            optionsAccMode[3] = selWR;
            optionsAccMode[4] = selM;
            optionsAccMode[5] = selMR;
            optionsAccMode[6] = selMW;
            SelectionList selListAccessMode = new SelectionList(optionsAccMode);
            
            // disk allocation region options
            Selection diskIdOptions[] = new Selection[2];
            diskIdOptions[0] = new Selection("1", "Region disk id 1");
            diskIdOptions[1] = new Selection("2", "Region disk id 2");

            // create entries for each row in table
            ParameterList[] miniDisks = new ParameterList[2];

            // row 0
            Parameter[] rowOne = new Parameter[13];
            // Row entries reuse the ids of the standalone entry fields looked up below (98 to 105,
            // 172, 173, 230), so one id can name both a table cell and an entry field.
            rowOne[0] = new ParameterText(98, "VirtualAddress", "Virtual address",0, 0);
            ((ParameterText) rowOne[0]).setValue("4E01");
            // While isVSActive is true, the address, type, size, allocation and real device cells
            // are INACTIVE; otherwise they are CONSTANT. Access mode, starting location and the
            // passwords are CONSTANT in either case.
            if(isVSActive == true) rowOne[0].setVisibility(Visible.INACTIVE);
            else					rowOne[0].setVisibility(Visible.CONSTANT);
            // Resource id and instance name tie each cell to its minidisk, Minidisk1 here and
            // Minidisk2 in the second row.
            rowOne[0].setResourceId("Minidisk1");
            rowOne[0].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[0].setPropertyName("VirtualAddress");
            ((ParameterText) rowOne[0]).setMin(4);
            ((ParameterText) rowOne[0]).setMax(4);
            
            rowOne[1] = new ParameterSelectionList(99, "DiskType", "Disk type", 1, 1);
            ((ParameterSelectionList) rowOne[1]).setOptions(selOptions);
            // The value is a one-element list holding sel3390, the same instance that sits in
            // selOptions, so the default is one of the offered options.
            SelectionList valsSelList = null;
            Selection[] valArray = new Selection[1];
            valArray[0] = sel3390;
            valsSelList = new SelectionList(valArray);
            ((ParameterSelectionList) rowOne[1]).setValues(valsSelList);
            if(isVSActive == true) rowOne[1].setVisibility(Visible.INACTIVE);
            else					rowOne[1].setVisibility(Visible.CONSTANT);
            rowOne[1].setResourceId("Minidisk1");
            rowOne[1].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[1].setPropertyName("DiskType");
            ((ParameterSelectionList) rowOne[1]).setValidationRequired(true);
            
            // Size is bounded 1 to 2048. Row one starts at 1024, and row two at 2048, the upper
            // bound.
            rowOne[2] = new ParameterLong(101, "DiskSize", "Disk size", 0, 0);
            ((ParameterLong) rowOne[2]).setValue(1024);
            if(isVSActive == true) rowOne[2].setVisibility(Visible.INACTIVE);
            else					rowOne[2].setVisibility(Visible.CONSTANT);
            rowOne[2].setResourceId("Minidisk1");
            rowOne[2].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[2].setPropertyName("DiskSize");
            ((ParameterLong) rowOne[2]).setMin(1);
            ((ParameterLong) rowOne[2]).setMax(2048);
            
            // Both rows offer allocation options but never set a value. This matches the Disk
            // Allocation message set on parameter 90 further down, and validation stays required.
            rowOne[3] = new ParameterSelectionList(100, "DiskAllocation", "Disk allocation", 1, 1);
            ((ParameterSelectionList) rowOne[3]).setOptions(selAllocOptions);
            if(isVSActive == true)    rowOne[3].setVisibility(Visible.INACTIVE);
            else					    rowOne[3].setVisibility(Visible.CONSTANT);
            rowOne[3].setResourceId("Minidisk1");
            rowOne[3].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[3].setPropertyName("DiskAllocation");
            ((ParameterSelectionList) rowOne[3]).setValidationRequired(true);
           
            rowOne[4] = new ParameterText(230, "RealDeviceNumber", "Real Device Number",0, 0);
            ((ParameterText) rowOne[4]).setValue("");
            ((ParameterText) rowOne[4]).setMin(4);
            ((ParameterText) rowOne[4]).setMax(4);
            if(isVSActive == true) rowOne[4].setVisibility(Visible.INACTIVE);
            else                    rowOne[4].setVisibility(Visible.CONSTANT);
            rowOne[4].setResourceId("Minidisk1");
            rowOne[4].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[4].setPropertyName("RealDeviceNumber");
            
            rowOne[5] =  new ParameterSelectionList(102, "AccessMode", "Access mode",1, 1);
            ((ParameterSelectionList) rowOne[5]).setOptions(selListAccessMode);
            // A fresh array and list are built for each value, so no two parameters share a value
            // list.
            valArray = new Selection[1];
            valArray[0] = selR;
            valsSelList = new SelectionList(valArray);            
            ((ParameterSelectionList) rowOne[5]).setValues(valsSelList);
            rowOne[5].setVisibility (Visible.CONSTANT);
            rowOne[5].setResourceId("Minidisk1");
            rowOne[5].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[5].setPropertyName("AccessMode");
            
            // Disk id gets no options or value and stays INACTIVE whatever isVSActive is.
            rowOne[6] =  new ParameterSelectionList(172, "DiskId", "Disk id",0, 1);
            rowOne[6].setVisibility(Visible.INACTIVE);
            rowOne[6].setResourceId("Minidisk1");
            rowOne[6].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[6].setPropertyName("DiskId");
            
           
            rowOne[7] =  new ParameterText(173, "StartingLocation", "Starting location",0, 0);
            ((ParameterText) rowOne[7]).setValue("");
            rowOne[7].setVisibility(Visible.CONSTANT);
            rowOne[7].setResourceId("Minidisk1");
            rowOne[7].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[7].setPropertyName("StartingLocation");
            
            // Passwords start empty, allow at most 8 characters, are marked secure and need
            // validation. Write and multiwrite below follow the same rule.
            rowOne[8] =  new ParameterText(103,"ReadPassword", "Read password",0, 0);
            ((ParameterText) rowOne[8]).setValue("");
            rowOne[8].setVisibility(Visible.CONSTANT);
            rowOne[8].setResourceId("Minidisk1");
            rowOne[8].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[8].setPropertyName("ReadPassword");
            ((ParameterText)rowOne[8]).setMin(0);
            ((ParameterText)rowOne[8]).setMax(8);
            ((ParameterText)rowOne[8]).setSecure(true);
            ((ParameterText)rowOne[8]).setValidationRequired(true);
                        
            rowOne[9] =  new ParameterText(104, "WritePassword", "Write password",0, 0);
            ((ParameterText) rowOne[9]).setValue("");
            rowOne[9].setVisibility(Visible.CONSTANT);
            rowOne[9].setResourceId("Minidisk1");
            rowOne[9].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[9].setPropertyName("WritePassword");
            ((ParameterText)rowOne[9]).setMin(0);
            ((ParameterText)rowOne[9]).setMax(8);
            ((ParameterText)rowOne[9]).setSecure(true);
            ((ParameterText)rowOne[9]).setValidationRequired(true);
            
            rowOne[10] =  new ParameterText(105, "MultiwritePassword", "Multiwrite password",0, 0);
            ((ParameterText) rowOne[10]).setValue("");
            rowOne[10].setVisibility(Visible.CONSTANT);
            rowOne[10].setResourceId("Minidisk1");
            rowOne[10].setResourceInstanceName("Minidisk1ResourceInstance");
            rowOne[10].setPropertyName("MultiwritePassword");
            ((ParameterText)rowOne[10]).setMin(0);
            ((ParameterText)rowOne[10]).setMax(8);
            ((ParameterText)rowOne[10]).setSecure(true);
            ((ParameterText)rowOne[10]).setValidationRequired(true);
          
            // Hidden per-row flags that carry no column: every row is editable, and whether it is
            // removable depends on isVSActive.
            rowOne[11] = new ParameterBoolean(233, "rowEditable", "rowEditable");
            ((ParameterBoolean)rowOne[11]).setValue(true);
            rowOne[11].setVisibility(Visible.HIDDEN); 
            
            rowOne[12] = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
            // A row can be removed only when the virtual server is not active. Together with the
            // INACTIVE cells, this keeps existing minidisks of an active server in place.
            if(isVSActive == true) ((ParameterBoolean)rowOne[12]).setValue(false); 
            else					  ((ParameterBoolean)rowOne[12]).setValue(true); 
            rowOne[12].setVisibility(Visible.HIDDEN); 
 
            miniDisks[0] = new ParameterList(rowOne);

            // row 1
            Parameter[] rowTwo = new Parameter[13];
            rowTwo[0] = new ParameterText(98, "VirtualAddress", "Virtual address",0, 0);
            ((ParameterText) rowTwo[0]).setValue("A9B6");
            if(isVSActive == true) rowTwo[0].setVisibility(Visible.INACTIVE);
            else					rowTwo[0].setVisibility(Visible.CONSTANT);
            rowTwo[0].setResourceId("Minidisk2");
            rowTwo[0].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[0].setPropertyName("VirtualAddress");
            ((ParameterText) rowTwo[0]).setMin(4);
            ((ParameterText) rowTwo[0]).setMax(4);
            
            rowTwo[1] = new ParameterSelectionList(99, "DiskType", "Disk type", 1, 1);
            ((ParameterSelectionList) rowTwo[1]).setOptions(selOptions);
            valArray = new Selection[1];
            valArray[0] = sel3390;
            valsSelList = new SelectionList(valArray);
            ((ParameterSelectionList) rowTwo[1]).setValues(valsSelList);
            if(isVSActive == true) rowTwo[1].setVisibility(Visible.INACTIVE);
            else					rowTwo[1].setVisibility(Visible.CONSTANT);
            rowTwo[1].setResourceId("Minidisk2");
            rowTwo[1].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[1].setPropertyName("DiskType");
            ((ParameterSelectionList) rowTwo[1]).setValidationRequired(true);
            
            rowTwo[2] = new ParameterLong(101, "DiskSize", "Disk size", 0, 0);
            ((ParameterLong) rowTwo[2]).setValue(2048);
            if(isVSActive == true) rowTwo[2].setVisibility(Visible.INACTIVE);
            else					rowTwo[2].setVisibility(Visible.CONSTANT);
            rowTwo[2].setResourceId("Minidisk2");
            rowTwo[2].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[2].setPropertyName("DiskSize");
            ((ParameterLong) rowTwo[2]).setMin(1);
            ((ParameterLong) rowTwo[2]).setMax(2048);
            
            rowTwo[3] = new ParameterSelectionList(100, "DiskAllocation", "Disk allocation", 1, 1);
            ((ParameterSelectionList) rowTwo[3]).setOptions(selAllocOptions);
            if(isVSActive == true)  rowTwo[3].setVisibility(Visible.INACTIVE);
            else					rowTwo[3].setVisibility(Visible.CONSTANT);
            rowTwo[3].setResourceId("Minidisk2");
            rowTwo[3].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[3].setPropertyName("DiskAllocation");
            ((ParameterSelectionList) rowTwo[3]).setValidationRequired(true);
            
            rowTwo[4] = new ParameterText(230, "RealDeviceNumber", "Real Device Number",0, 0);
            ((ParameterText) rowTwo[4]).setValue("");
            if(isVSActive == true) rowTwo[4].setVisibility(Visible.INACTIVE);
            else					rowTwo[4].setVisibility(Visible.CONSTANT);
            rowTwo[4].setResourceId("Minidisk2");
            rowTwo[4].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[4].setPropertyName("RealDeviceNumber");
            ((ParameterText) rowTwo[4]).setMin(4);
            ((ParameterText) rowTwo[4]).setMax(4);
            ((ParameterText)rowTwo[4]).setValidationRequired(false);
            
            rowTwo[5] =  new ParameterSelectionList(102, "AccessMode", "Access mode",1, 1);
            ((ParameterSelectionList) rowTwo[5]).setOptions(selListAccessMode);
            valArray = new Selection[1];
            valArray[0] = selWR;
            valsSelList = new SelectionList(valArray);            
            ((ParameterSelectionList) rowTwo[5]).setValues(valsSelList);
            rowTwo[5].setVisibility (Visible.CONSTANT);
            rowTwo[5].setResourceId("Minidisk2");
            rowTwo[5].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[5].setPropertyName("AccessMode");
            
            rowTwo[6] =  new ParameterSelectionList(172, "DiskId", "Disk id",0, 1);
            rowTwo[6].setVisibility(Visible.INACTIVE);
            rowTwo[6].setResourceId("Minidisk2");
            rowTwo[6].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[6].setPropertyName("DiskId");
                       
            rowTwo[7] =  new ParameterText(173, "StartingLocation", "Starting location",0, 0);
            ((ParameterText) rowTwo[7]).setValue("Some device number");
            rowTwo[7].setVisibility(Visible.CONSTANT);
            ((ParameterText)rowTwo[7]).setMin(0);
            ((ParameterText)rowTwo[7]).setMax(20);
            rowTwo[7].setResourceId("Minidisk2");
            rowTwo[7].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[7].setPropertyName("StartingLocation");
            
            rowTwo[8] =  new ParameterText(103,"ReadPassword", "Read password",0, 0);
            ((ParameterText) rowTwo[8]).setValue("");
            rowTwo[8].setVisibility(Visible.CONSTANT);
            rowTwo[8].setResourceId("Minidisk2");
            rowTwo[8].setResourceInstanceName("Minidisk21ResourceInstance");
            rowTwo[8].setPropertyName("ReadPassword");
            ((ParameterText)rowTwo[8]).setMin(0);
            ((ParameterText)rowTwo[8]).setMax(8);
            ((ParameterText)rowTwo[8]).setSecure(true);
            ((ParameterText)rowTwo[8]).setValidationRequired(true);
                        
            rowTwo[9] =  new ParameterText(104, "WritePassword", "Write password",0, 0);
            ((ParameterText) rowTwo[9]).setValue("");
            rowTwo[9].setVisibility(Visible.CONSTANT);
            rowTwo[9].setResourceId("Minidisk2");
            rowTwo[9].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[9].setPropertyName("WritePassword");
            ((ParameterText)rowTwo[9]).setMin(0);
            ((ParameterText)rowTwo[9]).setMax(8);
            ((ParameterText)rowTwo[9]).setSecure(true);
            ((ParameterText)rowTwo[9]).setValidationRequired(true);
            
            rowTwo[10] =  new ParameterText(105, "MultiwritePassword", "Multiwrite password",0, 0);
            ((ParameterText) rowTwo[10]).setValue("");
            rowTwo[10].setVisibility(Visible.CONSTANT);
            rowTwo[10].setResourceId("Minidisk2");
            rowTwo[10].setResourceInstanceName("Minidisk2ResourceInstance");
            rowTwo[10].setPropertyName("MultiwritePassword");
            ((ParameterText)rowTwo[10]).setMin(0);
            ((ParameterText)rowTwo[10]).setMax(8);
            ((ParameterText)rowTwo[10]).setSecure(true);
            ((ParameterText)rowTwo[10]).setValidationRequired(true);
          
            rowTwo[11] = new ParameterBoolean(233, "rowEditable", "rowEditable");
            ((ParameterBoolean)rowTwo[11]).setValue(true);
            rowTwo[11].setVisibility(Visible.HIDDEN); 
            
            rowTwo[12] = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
            if(isVSActive == true) ((ParameterBoolean)rowTwo[12]).setValue(false); 
            else				      ((ParameterBoolean)rowTwo[12]).setValue(true);
            rowTwo[12].setVisibility(Visible.HIDDEN); 
 
            miniDisks[1] = new ParameterList(rowTwo);
            
            // Both rows become the table's options, and the table is then shown as CONSTANT.
            ParameterList disks = new ParameterList(miniDisks);
            miniDiskTable.setOptions(disks);
            miniDiskTable.setVisibility(Visible.CONSTANT);
            
            // The message text is filled in and shown whenever parameter 90 exists, independent of
            // the row values.
            errorMsg = (ParameterText)parmList.getParameter(90);
            if (errorMsg != null)
            {
            	errorMsg.setValue("A value must be specified for Disk Allocation.  For the minidisks indicated, select the disk and press Edit to specify a value or press Remove to remove the disk from the table");
            	errorMsg.setVisibility(Visible.CONSTANT);
            }
        
            // Only Add starts out usable; Edit and Remove are INACTIVE.
            addButton = (ParameterConstant)parmList.getParameter(87);
            if (addButton != null){
                    addButton.setVisibility(Visible.CONSTANT);
            }
            editButton = (ParameterConstant)parmList.getParameter(88);
            if (editButton != null){
            	editButton.setVisibility(Visible.INACTIVE);
            }
            removeButton = (ParameterConstant)parmList.getParameter(89);
            if (removeButton != null){
            	removeButton.setVisibility(Visible.INACTIVE);
            }
            
            // The standalone entry fields for a new minidisk are reset. The address starts empty,
            // is exactly 4 characters, and is ACTIVE with validation required.
            ParameterText minidiskAddress = (ParameterText)parmList.getParameter(98);
            if (minidiskAddress != null){
                minidiskAddress.setValue("");
                minidiskAddress.setMin(4);
                minidiskAddress.setMax(4);
                minidiskAddress.setValidationRequired(true);
                minidiskAddress.setVisibility(Visible.ACTIVE);
            }
            // The type entry is CONSTANT with 3390 preselected from the shared options.
            ParameterSelectionList minidiskType = (ParameterSelectionList)parmList.getParameter(99);
            if (minidiskType != null){
            	minidiskType.setVisibility(Visible.CONSTANT);
                valArray = new Selection[1];
                valArray[0] = sel3390;
                valsSelList = new SelectionList(valArray);
                minidiskType.setOptions(selOptions);
                minidiskType.setValues(valsSelList);
            }
            // Allocation options are offered with no preselected value, as in the rows.
            ParameterSelectionList minidiskAllocation = (ParameterSelectionList)parmList.getParameter(100);
            if (minidiskAllocation != null){
            	minidiskAllocation.setOptions(selAllocOptions);
            	minidiskAllocation.setVisibility(Visible.CONSTANT);
            }
            // Disk id stays INACTIVE here too, as in both rows.
            ParameterSelectionList minidiskIdAlloc = (ParameterSelectionList)parmList.getParameter(172);
            if (minidiskIdAlloc != null){
                minidiskIdAlloc.setVisibility(Visible.INACTIVE);
            }
            // The real device number uses the same 4-character rule as the rows but stays
            // INACTIVE.
            ParameterText minidiskRdn = (ParameterText)parmList.getParameter(230);
            if (minidiskRdn != null){
                minidiskRdn.setValue("");
                minidiskRdn.setMin(4);
                minidiskRdn.setMax(4);
                minidiskRdn.setValidationRequired(true);
                minidiskRdn.setVisibility(Visible.INACTIVE);
            }
            // Size is pinned to 0, with min and max also 0, and stays INACTIVE, unlike the 1 to
            // 2048 range in the rows.
            ParameterLong minidiskSize = (ParameterLong)parmList.getParameter(101);
            if (minidiskSize != null){
                minidiskSize.setValue(0);
                minidiskSize.setMin(0);
                minidiskSize.setMax(0);
                minidiskSize.setVisibility(Visible.INACTIVE);
            }
            // Access mode is CONSTANT with R preselected, matching row one.
            ParameterSelectionList minidiskAccessMode = (ParameterSelectionList)parmList.getParameter(102);
            if (minidiskAccessMode != null){
            	minidiskAccessMode.setVisibility(Visible.CONSTANT);
            	valArray = new Selection[1];
                valArray[0] = selR;
                valsSelList = new SelectionList(valArray);
                minidiskAccessMode.setOptions(selListAccessMode);
                minidiskAccessMode.setValues(valsSelList);
            }
            // The entry password fields start empty, allow at most 8 characters, need validation
            // and are ACTIVE.
            ParameterText minidiskReadPassword = (ParameterText)parmList.getParameter(103);
            if (minidiskReadPassword != null){
            	minidiskReadPassword.setValue("");
            	minidiskReadPassword.setMin(0);
            	minidiskReadPassword.setMax(8);
                minidiskReadPassword.setValidationRequired(true);
                minidiskReadPassword.setVisibility(Visible.ACTIVE);
            }
            ParameterText minidiskWritePassword = (ParameterText)parmList.getParameter(104);
            if (minidiskWritePassword != null){
            	minidiskWritePassword.setValue("");
            	minidiskWritePassword.setMin(0);
            	minidiskWritePassword.setMax(8);
            	minidiskWritePassword.setValidationRequired(true);
                minidiskWritePassword.setVisibility(Visible.ACTIVE);
            }
            ParameterText minidiskMultiwritePassword = (ParameterText)parmList.getParameter(105);
            if (minidiskMultiwritePassword != null){
            	minidiskMultiwritePassword.setValue("");
            	minidiskMultiwritePassword.setMin(0);
            	minidiskMultiwritePassword.setMax(8);
                minidiskMultiwritePassword.setValidationRequired(true);
                minidiskMultiwritePassword.setVisibility(Visible.ACTIVE);
            }
        }
    }
}
