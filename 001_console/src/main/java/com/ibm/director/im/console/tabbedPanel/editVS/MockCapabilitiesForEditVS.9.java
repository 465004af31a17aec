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
import com.ibm.sysmgmt.utils.Copyright;
import java.util.Vector;

/**
 * Builds mock capability data for the edit-virtual-server panels. Each method looks up parameters
 * in the given list by number and fills or reshapes them, so the panels can be driven without live
 * capability data.
 */
@Copyright("\n\nLicensed Materials - Property of Northwind\n\n"+ 
           "(C) Copyright Northwind Ltd. 2009, 2012 All Rights Reserved.\n\n"+
           "US Government Users Restricted Rights - Use, duplication or\n"+
           "disclosure restricted by GSA ADP Schedule Contract with\n"+
           "Northwind Ltd.\n\n\n")
public class MockCapabilitiesForEditVS {

    /**
     * Controls whether the two seeded dedicated-disk rows are locked. When true, their hidden
     * editable and removable flags are false. Rows added later through the add methods always get
     * true.
     */
    private boolean isVSActive = true;
    
    /**
     * Appends one row to the linked-disk table, built from the current values of the linked-disk
     * form fields. None of the lookups are null-checked, so every parameter used here must be
     * present in the list.
     */
    private void addToLinkedDiskTable(final ParameterList aParmList) {
        final ParameterTable aLinkedDiskTableParm = (ParameterTable) aParmList.getParameter(106);
        final ParameterText aVirtAddrParm = (ParameterText) aParmList.getParameter(110);
        final ParameterSelectionList aDiskOwnerParm = (ParameterSelectionList) aParmList.getParameter(111);
        final ParameterSelectionList anOwnerAddrParm = (ParameterSelectionList) aParmList.getParameter(112);
        final ParameterSelectionList anAccessParm = (ParameterSelectionList) aParmList.getParameter(113);
        final ParameterText aReadPwdParm = (ParameterText) aParmList.getParameter(114);
        ParameterBoolean isEditableParm = (ParameterBoolean) aParmList.getParameter(233);
        ParameterBoolean isRemovableParm = (ParameterBoolean) aParmList.getParameter(234);

        // A table with no options yet is treated as zero rows, so the first row appended lands at
        // index 0.
        final ParameterList aRowList = aLinkedDiskTableParm.getOptions();
        ParameterList [] aRows = null;
        if (aRowList != null) {
            aRows = aRowList.getNestedParameterLists();
        } else {
            aRows = new ParameterList[0];
        }
        // The new row goes in the single extra slot after the copied rows. For example, with 2
        // existing rows it lands at index 2.
        final ParameterList[] aNewRows = new ParameterList[aRows.length+1];
        System.arraycopy(aRows, 0, aNewRows, 0, aRows.length);

        // Five visible columns followed by the two hidden row flags. The row flags must stay in
        // slots 5 and 6.
        final Parameter[] aNewRow = new Parameter[7];
        aVirtAddrParm.setVisibility(Parameter.Visible.CONSTANT);
        // The resource id is taken from the row count before the append. With 2 existing rows the
        // new row is "Linkeddisk2" with instance "Linkeddisk2ResourceInstance". Every column of
        // one row must share this id.
        aVirtAddrParm.setResourceId("Linkeddisk" + aRows.length);
        aVirtAddrParm.setResourceInstanceName("Linkeddisk" + aRows.length + "ResourceInstance");
        aVirtAddrParm.setPropertyName("VirtualAddress");
        aNewRow[0] = aVirtAddrParm;
        aDiskOwnerParm.setVisibility(Parameter.Visible.CONSTANT);
        aDiskOwnerParm.setResourceId("Linkeddisk" + aRows.length);
        aDiskOwnerParm.setResourceInstanceName("Linkeddisk" + aRows.length + "ResourceInstance");
        aDiskOwnerParm.setPropertyName("DiskOwner");
        aNewRow[1] = aDiskOwnerParm;
        anOwnerAddrParm.setVisibility(Parameter.Visible.CONSTANT);
        anOwnerAddrParm.setResourceId("Linkeddisk" + aRows.length);
        anOwnerAddrParm.setResourceInstanceName("Linkeddisk" + aRows.length + "ResourceInstance");
        anOwnerAddrParm.setPropertyName("OwnerVirtualAddress");
        aNewRow[2] = anOwnerAddrParm;
        anAccessParm.setVisibility(Parameter.Visible.CONSTANT);
        anAccessParm.setResourceId("Linkeddisk" + aRows.length);
        anAccessParm.setResourceInstanceName("Linkeddisk" + aRows.length + "ResourceInstance");
        anAccessParm.setPropertyName("AccessMode");
        aNewRow[3] = anAccessParm;
        aReadPwdParm.setVisibility(Parameter.Visible.CONSTANT);
        aReadPwdParm.setResourceId("Linkeddisk" + aRows.length);
        aReadPwdParm.setResourceInstanceName("Linkeddisk" + aRows.length + "ResourceInstance");
        aReadPwdParm.setPropertyName("ReadPassword");
        // The read password is marked secure and is the only linked-disk column flagged for
        // validation.
        aReadPwdParm.setSecure(true);
        aReadPwdParm.setValidationRequired(true);
        aNewRow[4] = aReadPwdParm;

        // Rows appended here are always editable and removable, whatever isVSActive holds.
        isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
        isEditableParm.setValue(true);
        aNewRow[5] =  isEditableParm;
        isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
        isRemovableParm.setValue(true);
        aNewRow[6] =  isRemovableParm;
        
        aNewRows[aRows.length] = new ParameterList(aNewRow);
        
        aLinkedDiskTableParm.setOptions(new ParameterList(aNewRows));
        // The maximum is pinned to the new row count. For example, 2 existing rows plus 1 gives a
        // maximum of 3.
        aLinkedDiskTableParm.setMax(aNewRows.length);
    }

    /**
     * Turns on the dedicated-disk choice, then, if the table parameter exists, seeds it with two
     * rows and resets the buttons and entry fields. Everything after the table lookup is skipped
     * when the table is absent.
     */
    private void processZvmDedicatedDiskParms(final ParameterList aParmList) {
        // dedicated disk selection
        ParameterBoolean aDedicatedDiskSelectionParm = (ParameterBoolean)aParmList.getParameter(85);
        if (aDedicatedDiskSelectionParm != null) {
            aDedicatedDiskSelectionParm.setValue(true);
            aDedicatedDiskSelectionParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        // dedicated disk table
        ParameterTable aDedicatedDisksParm = (ParameterTable)aParmList.getParameter(115);
        if (aDedicatedDisksParm != null) {
            aDedicatedDisksParm.setMin(0);
            aDedicatedDisksParm.setMax(10);
            // The table allows 0 to 10 rows, and all rows are saved.
            aDedicatedDisksParm.setSaveAllRows(true);
            // Init column headings
            Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
            // The three headings line up with row slots 0 to 2. The two hidden flag slots that
            // follow have no heading.
            headings.add(aDedicatedDisksParm.new ColumnHeading("Device Address", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(aDedicatedDisksParm.new ColumnHeading("Virtual Device Number", "cli", ParameterTable.ColumnType.TEXT));
            headings.add(aDedicatedDisksParm.new ColumnHeading("Read-only", "cli", ParameterTable.ColumnType.BOOLEAN));
            aDedicatedDisksParm.setColumnHeadingList(headings);
            // Init table contents
            Parameter[] row1 = new Parameter[5];
            // Device address column. Its min and max are both 4, matching the four-character
            // seeded values such as "4E01".
            ParameterText row1DeviceAddr = new ParameterText(120, "DeviceAddress", "Device address", 0, 0);
            row1DeviceAddr.setValue("4E01");
            row1DeviceAddr.setVisibility(Parameter.Visible.CONSTANT);
            row1DeviceAddr.setResourceId("Dedicateddisk1");
            row1DeviceAddr.setResourceInstanceName("Dedicateddisk1ResourceInstance");
            row1DeviceAddr.setPropertyName("DeviceAddress");
            row1DeviceAddr.setMin(4);
            row1DeviceAddr.setMax(4);
            ParameterText row1VirtAddr = new ParameterText(119, "VirtualAddress", "Virtual address", 0, 0);
            row1VirtAddr.setValue("8CD0");
            row1VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
            row1VirtAddr.setResourceId("Dedicateddisk1");
            row1VirtAddr.setResourceInstanceName("Dedicateddisk1ResourceInstance");
            row1VirtAddr.setPropertyName("VirtualAddress");
            row1VirtAddr.setMin(4);
            row1VirtAddr.setMax(4);
            // Slots 0 to 2 reuse the parameter numbers of the entry fields (120, 119, 121), so
            // each column and its matching field share a number.
            ParameterBoolean row1ReadOnly = new ParameterBoolean(121, "ReadOnly", "Read only");
            row1ReadOnly.setValue(false);
            row1ReadOnly.setVisibility(Parameter.Visible.CONSTANT);
            row1ReadOnly.setResourceId("Dedicateddisk1");
            row1ReadOnly.setResourceInstanceName("Dedicateddisk1ResourceInstance");
            row1ReadOnly.setPropertyName("ReadOnly");
            // Hidden row flags reuse numbers 233 and 234, the same numbers addToDedicatedDiskTable
            // and addToLinkedDiskTable look up.
            ParameterBoolean row1Editable =  new ParameterBoolean(233, "rowEditable", "rowEditable");
            if (isVSActive) {
                row1Editable.setValue(false);
            } else {
                row1Editable.setValue(true);
            }
            row1Editable.setVisibility(Parameter.Visible.HIDDEN);
            ParameterBoolean row1Removable =  new ParameterBoolean(234, "rowRemovable", "rowRemovable");
            if (isVSActive) {
                row1Removable.setValue(false);
            } else {
                row1Removable.setValue(true);
            }
            row1Removable.setVisibility(Parameter.Visible.HIDDEN);

            row1[0] = row1DeviceAddr;
            row1[1] = row1VirtAddr;
            row1[2] = row1ReadOnly;
            row1[3] = row1Editable;
            row1[4] = row1Removable;
            
            // Second row, identical in shape to the first. Only the values and the
            // "Dedicateddisk2" resource id differ.
            Parameter[] row2 = new Parameter[5];
            ParameterText row2DeviceAddr = new ParameterText(120, "DeviceAddress", "Device address", 0, 0);
            row2DeviceAddr.setValue("4E02");
            row2DeviceAddr.setVisibility(Parameter.Visible.CONSTANT);
            row2DeviceAddr.setResourceId("Dedicateddisk2");
            row2DeviceAddr.setResourceInstanceName("Dedicateddisk2ResourceInstance");
            row2DeviceAddr.setPropertyName("DeviceAddress");
            row2DeviceAddr.setMin(4);
            row2DeviceAddr.setMax(4);
            ParameterText row2VirtAddr = new ParameterText(119, "VirtualAddress", "Virtual address", 0, 0);
            row2VirtAddr.setValue("8CD1");
            row2VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
            row2VirtAddr.setResourceId("Dedicateddisk2");
            row2VirtAddr.setResourceInstanceName("Dedicateddisk2ResourceInstance");
            row2VirtAddr.setPropertyName("VirtualAddress");
            row2VirtAddr.setMin(4);
            row2VirtAddr.setMax(4);
            ParameterBoolean row2ReadOnly = new ParameterBoolean(121, "ReadOnly", "Read only");
            row2ReadOnly.setValue(false);
            row2ReadOnly.setVisibility(Parameter.Visible.CONSTANT);
            row2ReadOnly.setResourceId("Dedicateddisk2");
            row2ReadOnly.setResourceInstanceName("Dedicateddisk2ResourceInstance");
            row2ReadOnly.setPropertyName("ReadOnly");
            ParameterBoolean row2Editable =  new ParameterBoolean(233, "rowEditable", "rowEditable");
            if (isVSActive) {
                row2Editable.setValue(false);
            } else {
                row2Editable.setValue(true);
            }
            row2Editable.setVisibility(Parameter.Visible.HIDDEN);
            ParameterBoolean row2Removable =  new ParameterBoolean(234, "rowRemovable", "rowRemovable");
            if (isVSActive) {
                row2Removable.setValue(false);
            } else {
                row2Removable.setValue(true);
            }
            row2Removable.setVisibility(Parameter.Visible.HIDDEN);
            
            row2[0] = row2DeviceAddr;
            row2[1] = row2VirtAddr;
            row2[2] = row2ReadOnly;
            row2[3] = row2Editable;
            row2[4] = row2Removable;
            
            ParameterList[] rows = new ParameterList[2];
            rows[0] = new ParameterList(row1);
            rows[1] = new ParameterList(row2);
            
            // Replaces any existing options with exactly these two rows.
            aDedicatedDisksParm.setOptions(new ParameterList(rows));
            aDedicatedDisksParm.setVisibility(Parameter.Visible.ACTIVE);

            // Add button
            ParameterConstant anAddButtonParm = (ParameterConstant)aParmList.getParameter(116);
            if (anAddButtonParm != null) {
            	// Add stays constant, while Edit and Remove start inactive.
            	anAddButtonParm.setVisibility(Parameter.Visible.CONSTANT);
            }

            // Edit button
            ParameterConstant anEditButtonParm = (ParameterConstant)aParmList.getParameter(117);
            if (anEditButtonParm != null) {
            	anEditButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            // Remove button
            ParameterConstant aRemoveButtonParm = (ParameterConstant)aParmList.getParameter(118);
            if (aRemoveButtonParm != null) {
            	aRemoveButtonParm.setVisibility(Parameter.Visible.INACTIVE);
            }

            // Device address
            final ParameterText aDedicatedDiskDeviceAddrParm = (ParameterText)aParmList.getParameter(120);
            if (aDedicatedDiskDeviceAddrParm != null) {
                // Entry fields start empty, require exactly 4 characters, and are flagged for
                // validation before a new row is built from them.
                aDedicatedDiskDeviceAddrParm.setValue("");
                aDedicatedDiskDeviceAddrParm.setMin(4);
                aDedicatedDiskDeviceAddrParm.setMax(4);
                aDedicatedDiskDeviceAddrParm.setValidationRequired(true);
                aDedicatedDiskDeviceAddrParm.setVisibility(Parameter.Visible.ACTIVE);
            }

            // Virtual address
            final ParameterText aDedicatedDiskAddressParm = (ParameterText)aParmList.getParameter(119);
            if (aDedicatedDiskAddressParm != null) {
                aDedicatedDiskAddressParm.setValue("");
                aDedicatedDiskAddressParm.setMin(4);
                aDedicatedDiskAddressParm.setMax(4);
                aDedicatedDiskAddressParm.setValidationRequired(true);
                aDedicatedDiskAddressParm.setVisibility(Parameter.Visible.ACTIVE);
            }
            
            final ParameterBoolean aDedicatedDiskReadOnlyParm = (ParameterBoolean)aParmList.getParameter(121);
            if (aDedicatedDiskReadOnlyParm != null) {
            	aDedicatedDiskReadOnlyParm.setVisibility(Parameter.Visible.ACTIVE);
            	aDedicatedDiskReadOnlyParm.setValue(false);
            }
        }
    }

    /**
     * Appends one row to the dedicated-disk table from the current entry-field values. As with the
     * linked-disk table, none of the lookups are null-checked.
     */
    private void addToDedicatedDiskTable(final ParameterList aParmList) {
        final ParameterTable aDedicatedDiskTableParm = (ParameterTable) aParmList.getParameter(115);
        final ParameterText aVirtAddrParm = (ParameterText) aParmList.getParameter(119);
        final ParameterText aDeviceAddrParm = (ParameterText) aParmList.getParameter(120);
        final ParameterBoolean aReadOnlyParm = (ParameterBoolean) aParmList.getParameter(121);
        ParameterBoolean isEditableParm = (ParameterBoolean) aParmList.getParameter(233);
        ParameterBoolean isRemovableParm = (ParameterBoolean) aParmList.getParameter(234);

        // A table with no options yet is treated as zero rows.
        final ParameterList aRowList = aDedicatedDiskTableParm.getOptions();
        ParameterList [] aRows = null;
        if (aRowList != null) {
            aRows = aRowList.getNestedParameterLists();
        } else {
            aRows = new ParameterList[0];
        }
        final ParameterList[] aNewRows = new ParameterList[aRows.length+1];
        for (int i = 0; i < aRows.length; i++) {
            aNewRows[i] = aRows[i];
        }

        final Parameter[] aNewRow = new Parameter[5];
        // Column order must follow the headings: device address, virtual address, read-only.
        aNewRow[0] = aDeviceAddrParm;
        aNewRow[1] = aVirtAddrParm;
        aNewRow[2] = aReadOnlyParm;
        // Rows appended here are always editable and removable.
        isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
        isEditableParm.setValue(true);
        aNewRow[3] =  isEditableParm;
        isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
        isRemovableParm.setValue(true);
        aNewRow[4] =  isRemovableParm;

        aNewRows[aRows.length] = new ParameterList(aNewRow);
        aDedicatedDiskTableParm.setOptions(new ParameterList(aNewRows));
        // The maximum becomes the new row count. This overrides the maximum of 10 set in
        // processZvmDedicatedDiskParms.
        aDedicatedDiskTableParm.setMax(aNewRows.length);
    }
    
    /**
     * Fills the primary-disk fields. Every lookup is null-checked, so each field is filled only
     * when it exists.
     */
    private void processKvmPrimaryDiskParms(final ParameterList aParmList) {
        // Volume label
        final ParameterText aVolumeLabelParm = (ParameterText)aParmList.getParameter(188);
        if (aVolumeLabelParm != null) {
            aVolumeLabelParm.setVisibility(Parameter.Visible.ACTIVE);
            // The label must be 3 to 10 characters. The seeded "label 1" is 7 characters, so it is
            // in range.
            aVolumeLabelParm.setMin(3);
            aVolumeLabelParm.setMax(10);
            aVolumeLabelParm.setValue("label 1");
        }

        // The pool selected for the primary disk
        final ParameterText aSelectedPoolParm = (ParameterText)aParmList.getParameter(246);
        if (aSelectedPoolParm != null) {
            aSelectedPoolParm.setVisibility(Parameter.Visible.CONSTANT);
            aSelectedPoolParm.setValue("Pool 1");
	        }

        // Size of the main disk
        final ParameterLong aDiskSizeParm = (ParameterLong)aParmList.getParameter(245);
        if (aDiskSizeParm != null) {
            aDiskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
            // The disk size is seeded at 120 and shown as a constant.
            aDiskSizeParm.setValue(120L);
        }

        // Disk format
        final ParameterSelectionList aFileFormatParm = (ParameterSelectionList)aParmList.getParameter(244);
        if (aFileFormatParm != null) {
            aFileFormatParm.setVisibility(Parameter.Visible.CONSTANT);
            Selection rawSelection = new Selection("RAW", "RAW");
            Selection[] selList = new Selection[1];
            selList[0] = rawSelection;
            // The selections are replaced with the single "RAW" entry, so it is the only format
            // offered.
            aFileFormatParm.setValues(selList);
        }

    }

}
