package com.ibm.director.im.console.tabbedPanel.editVS;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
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

@Copyright("\n\nLicensed Materials - Property of Acme Systems\n\n(C) Copyright Acme Systems 2009, 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nAcme Systems.\n\n\n")
public class MockCapabilitiesForEditVS {

  /**
   * This is only read when building row 1. No method here changes it, so it stays true.
   */
  private boolean isVSActive = true;

  /**
   * Adds a row to the minidisk table
   * @param parmList the parameter list holding the minidisk table and its row parameters
   */
  private void addToMiniDiskTable(ParameterList parmList) {

    //>>--Get the minidisk table and its nested parameters.
    ParameterTable minidiskTableParm = (ParameterTable)parmList.getParameter(86);

    // No new parameters are built for these cells. Each object returned by getParameter is
    // configured below and placed straight into the new row, so the loose field and the row cell
    // are the same object.
    ParameterText virtAddrParm = (ParameterText)parmList.getParameter(98);
    ParameterSelectionList diskTypeParm = (ParameterSelectionList)parmList.getParameter(99);
    ParameterSelectionList diskAllocParm = (ParameterSelectionList)parmList.getParameter(100);
    // This stays "" when the allocation has no value list or no selections, so the FULL_VOLUME
    // checks below take the non-full-volume branch.
    String allocValue = "";
    SelectionList valueList = diskAllocParm.getValues();
    if ( valueList != null ) {
      Selection[] values = valueList.getSelections();
      if ( values.length > 0 ) {
        allocValue = values[0].getId();
      }
    }
    ParameterSelectionList allocSrcParm = (ParameterSelectionList)parmList.getParameter(172);
    ParameterLong diskSizeParm = (ParameterLong)parmList.getParameter(101);
    ParameterText realDevNumParm = (ParameterText)parmList.getParameter(230);
    ParameterSelectionList accessParm = (ParameterSelectionList)parmList.getParameter(102);
    // Starting location is the only cell built fresh on each call, and it always starts with an
    // empty value.
    ParameterText startLocParm = new ParameterText(173,"StartingLocation",
        "Starting location", 0L, 0L);
    startLocParm.setValue("");
    ParameterText readPwdParm = (ParameterText)parmList.getParameter(103);
    ParameterText writePwdParm = (ParameterText)parmList.getParameter(104);
    ParameterText multiPwdParm = (ParameterText)parmList.getParameter(105);
    ParameterBoolean isEditableParm = (ParameterBoolean)parmList.getParameter(233);
    ParameterBoolean isRemovableParm = (ParameterBoolean)parmList.getParameter(234);

    //Get the existing rows in the minidisk table.
    ParameterList rowList = minidiskTableParm.getOptions();
    // A table with no options yet is treated as empty, so the first added row is "Minidisk0".
    ParameterList[]rows = null;
    if ( rowList != null ) {
      rows = rowList.getNestedParameterLists();
    } else {
      rows = new ParameterList[0];
    }
    //Create a new (dummy) row to add to the minidisk table 'options' parameter list.
    ParameterList[] newRows = new ParameterList[rows.length + 1];
    // Existing rows keep their positions, and the new row takes the last slot.
    for (int i = 0; i < rows.length; i++) {
      newRows[i] = rows[i];
    }
    //Create the parameters for the new minidisk row.
    Parameter[] newRow = new Parameter[13];

    virtAddrParm.setVisibility(Visible.CONSTANT);
    // rows.length is the index the new row will take. With two existing rows, every cell gets
    // resource id "Minidisk2" and instance name "Minidisk2ResourceInstance".
    virtAddrParm.setResourceId("Minidisk" + rows.length);
    virtAddrParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    virtAddrParm.setPropertyName("VirtualAddress");
    newRow[0] = virtAddrParm;

    diskTypeParm.setVisibility(Visible.CONSTANT);
    diskTypeParm.setResourceId("Minidisk" + rows.length);
    diskTypeParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    diskTypeParm.setPropertyName("DiskType");
    newRow[1] = diskTypeParm;

    // The three FULL_VOLUME checks must agree. A full volume shows the real device number and
    // deactivates the size and source disk; any other allocation, including none, does the
    // reverse.
    if ( allocValue.equals("FULL_VOLUME") ) {
      diskSizeParm.setVisibility(Visible.INACTIVE);
    } else {
      diskSizeParm.setVisibility(Visible.CONSTANT);
    }
    diskSizeParm.setResourceId("Minidisk" + rows.length);
    diskSizeParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    diskSizeParm.setPropertyName("DiskSize");
    newRow[2] = diskSizeParm;

    diskAllocParm.setVisibility(Visible.CONSTANT);
    diskAllocParm.setResourceId("Minidisk" + rows.length);
    diskAllocParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    diskAllocParm.setPropertyName("DiskAllocation");
    newRow[3] = diskAllocParm;

    if ( allocValue.equals("FULL_VOLUME") ) {
      realDevNumParm.setVisibility(Visible.CONSTANT);
    } else {
      realDevNumParm.setVisibility(Visible.INACTIVE);
    }
    realDevNumParm.setResourceId("Minidisk" + rows.length);
    realDevNumParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    realDevNumParm.setPropertyName("RealDeviceNumber");
    newRow[4] = realDevNumParm;

    accessParm.setVisibility(Visible.CONSTANT);
    accessParm.setResourceId("Minidisk" + rows.length);
    accessParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    accessParm.setPropertyName("AccessMode");
    newRow[5] = accessParm;

    if ( allocValue.equals("FULL_VOLUME") ) {
      allocSrcParm.setVisibility(Visible.INACTIVE);
    } else {
      allocSrcParm.setVisibility(Visible.CONSTANT);
    }
    allocSrcParm.setResourceId("Minidisk" + rows.length);
    allocSrcParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    allocSrcParm.setPropertyName("DiskId");
    newRow[6] = allocSrcParm;

    startLocParm.setVisibility(Visible.CONSTANT);
    startLocParm.setResourceId("Minidisk" + rows.length);
    startLocParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    startLocParm.setPropertyName("StartingLocation");
    newRow[7] = startLocParm;

    readPwdParm.setVisibility(Visible.CONSTANT);
    readPwdParm.setResourceId("Minidisk" + rows.length);
    readPwdParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    readPwdParm.setPropertyName("ReadPassword");
    // The read, write and multiwrite passwords are all marked secure and require validation.
    readPwdParm.setSecure(true);
    readPwdParm.setValidationRequired(true);
    newRow[8] = readPwdParm;

    writePwdParm.setVisibility(Visible.CONSTANT);
    writePwdParm.setResourceId("Minidisk" + rows.length);
    writePwdParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    writePwdParm.setPropertyName("WritePassword");
    writePwdParm.setSecure(true);
    writePwdParm.setValidationRequired(true);
    newRow[9] = writePwdParm;

    multiPwdParm.setVisibility(Visible.CONSTANT);
    multiPwdParm.setResourceId("Minidisk" + rows.length);
    multiPwdParm.setResourceInstanceName("Minidisk" + rows.length + "ResourceInstance");
    multiPwdParm.setPropertyName("MultiwritePassword");
    multiPwdParm.setSecure(true);
    multiPwdParm.setValidationRequired(true);
    newRow[10] = multiPwdParm;

    // Hidden flags 233 and 234 mark the row as editable and removable. A row added here is always
    // both.
    isEditableParm.setVisibility(Visible.HIDDEN);
    isEditableParm.setValue(true);
    newRow[11] = isEditableParm;

    isRemovableParm.setVisibility(Visible.HIDDEN);
    isRemovableParm.setValue(true);
    newRow[12] = isRemovableParm;

    //Add the new row to the minidisk table 'options' parameter list.
    newRows[rows.length] = new ParameterList(newRow);
    minidiskTableParm.setOptions(new ParameterList(newRows));
    // The maximum follows the row count, so after a third row is added the table max is 3.
    minidiskTableParm.setMax(newRows.length);

  }

  /**
   * Populate the virtual disk parameters with two sample rows and set up the
   * add, edit and remove buttons and the single virtual disk fields.
   *
   * @param parmList the parameter list holding the virtual disk parameters
   */
  private void processZvmVirtualDiskParms( ParameterList parmList ) {

    ParameterBoolean virtualDiskSelectionParm = (ParameterBoolean)parmList.getParameter(82);
    if (virtualDiskSelectionParm != null) {
      virtualDiskSelectionParm.setValue(true);
      virtualDiskSelectionParm.setVisibility(Visible.CONSTANT);
    }
    // Everything below, including the buttons and the single disk fields, runs only when table 23
    // is present. Each other parameter is skipped when it is absent.
    ParameterTable virtualDisksParm = (ParameterTable)parmList.getParameter(23);
    if (virtualDisksParm != null) {
      virtualDisksParm.setMin(0L);
      // The table allows zero to ten rows, and the two sample rows fit within that.
      virtualDisksParm.setMax(10L);
      virtualDisksParm.setSaveAllRows(true);
      Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
      // Heading order matches cells 0 to 5 of each sample row. The hidden editable and removable
      // cells at 6 and 7 have no heading.
      headings.add(virtualDisksParm.new ColumnHeading("Virtual Device Number", "virtual_address", ParameterTable.ColumnType.TEXT, true, false, false));
      headings.add(virtualDisksParm.new ColumnHeading("Size", "size", ParameterTable.ColumnType.LONG));
      headings.add(virtualDisksParm.new ColumnHeading("Access Mode", "mode", ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(virtualDisksParm.new ColumnHeading("Read Password", "cli", ParameterTable.ColumnType.TEXT));
      headings.add(virtualDisksParm.new ColumnHeading("Write Password", "cli", ParameterTable.ColumnType.TEXT));
      headings.add(virtualDisksParm.new ColumnHeading("Multiwrite Password", "cli", ParameterTable.ColumnType.TEXT));
      virtualDisksParm.setColumnHeadingList(headings);

      Selection[] accessModeList = new Selection[2];
      Selection accessModeReadOnly = new Selection("READONLY", "Read-only");
      Selection accessModeReadWrite = new Selection("READWRITE", "Read-write");
      accessModeList[0] = accessModeReadOnly;
      accessModeList[1] = accessModeReadWrite;
      // One option list is shared by both sample rows and by the single access mode field.
      SelectionList accessModeOptions = new SelectionList(accessModeList);

      // Row 1
      Parameter[] row1 = new Parameter[8];
      // Cell ids 145 to 150 are the same ids as the single virtual disk fields fetched from
      // parmList further down.
      ParameterText row1VirtAddr = new ParameterText(145, "VirtualAddress", "Virtual address", 0L, 0L);
      row1VirtAddr.setValue("4E01");
      row1VirtAddr.setVisibility(Visible.CONSTANT);
      row1VirtAddr.setResourceId("Virtualdisk1");
      row1VirtAddr.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1VirtAddr.setPropertyName("VirtualAddress");
      // Min and max of 4 allow exactly four characters, as in "4E01" and "A9B6".
      row1VirtAddr.setMin(4L);
      row1VirtAddr.setMax(4L);

      ParameterLong row1Size = new ParameterLong(146, "DiskSize", "Disk size", 0L, 0L);
      row1Size.setValue(1024L);
      row1Size.setVisibility(Visible.CONSTANT);
      row1Size.setResourceId("Virtualdisk1");
      row1Size.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1Size.setPropertyName("DiskSize");
      row1Size.setMin(1L);
      // Size runs from 1 to 2048, so row 2's value of 2048 sits at the upper limit.
      row1Size.setMax(2048L);

      ParameterSelectionList row1Access = new ParameterSelectionList(147, "AccessMode", "Access mode",1L,1L);
      row1Access.setOptions(accessModeOptions);
      Selection[] accessModeSelected = new Selection[1];
      accessModeSelected[0] = accessModeReadOnly;
      row1Access.setValues(new SelectionList(accessModeSelected));
      row1Access.setVisibility(Visible.CONSTANT);
      row1Access.setResourceId("Virtualdisk1");
      row1Access.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1Access.setPropertyName("AccessMode");

      ParameterText row1Read = new ParameterText(148, "ReadPassword", "Read password", 0L, 0L);
      row1Read.setValue("");
      row1Read.setVisibility(Visible.CONSTANT);
      row1Read.setResourceId("Virtualdisk1");
      row1Read.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1Read.setPropertyName("ReadPassword");
      row1Read.setMin(0L);
      // Passwords may be empty and are at most eight characters.
      row1Read.setMax(8L);
      row1Read.setSecure(true);
      row1Read.setValidationRequired(true);

      ParameterText row1Write = new ParameterText(149, "WritePassword", "Write password", 0L, 0L);
      row1Write.setValue("");
      row1Write.setVisibility(Visible.CONSTANT);
      row1Write.setResourceId("Virtualdisk1");
      row1Write.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1Write.setPropertyName("WritePassword");
      row1Write.setMin(0L);
      row1Write.setMax(8L);
      row1Write.setSecure(true);
      row1Write.setValidationRequired(true);

      ParameterText row1MWrite = new ParameterText(150, "MultiwritePassword", "Multiwrite password", 0L, 0L);
      row1MWrite.setValue("");
      row1MWrite.setVisibility(Visible.CONSTANT);
      row1MWrite.setResourceId("Virtualdisk1");
      row1MWrite.setResourceInstanceName("Virtualdisk1ResourceInstance");
      row1MWrite.setPropertyName("MultiwritePassword");
      row1MWrite.setMin(0L);
      row1MWrite.setMax(8L);
      row1MWrite.setSecure(true);
      row1MWrite.setValidationRequired(true);

      ParameterBoolean row1Editable = new ParameterBoolean(233, "rowEditable", "rowEditable");
      // isVSActive is never changed in this class, so row 1 always comes out as neither editable
      // nor removable.
      if ( isVSActive == true ) {
        row1Editable.setValue(false);  //If the VS is running, then the row is not editable.
      } else {
        row1Editable.setValue(true);
      }
      row1Editable.setVisibility(Visible.HIDDEN);

      ParameterBoolean row1Removable = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
      if ( isVSActive == true ) {
        row1Removable.setValue(false);  //If the VS is running, then the row is not removable.
      } else {
        row1Removable.setValue(true);
      }
      row1Removable.setVisibility(Visible.HIDDEN);

      row1[0] = row1VirtAddr;
      row1[1] = row1Size;
      row1[2] = row1Access;
      row1[3] = row1Read;
      row1[4] = row1Write;
      row1[5] = row1MWrite;
      row1[6] = row1Editable;
      row1[7] = row1Removable;

      // Row 2
      Parameter[] row2 = new Parameter[8];
      ParameterText row2VirtAddr = new ParameterText(145, "VirtualAddress", "Virtual address", 0L, 0L);
      row2VirtAddr.setValue("A9B6");
      row2VirtAddr.setVisibility(Visible.CONSTANT);
      row2VirtAddr.setResourceId("Virtualdisk2");
      row2VirtAddr.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2VirtAddr.setPropertyName("VirtualAddress");
      row2VirtAddr.setMin(4L);
      row2VirtAddr.setMax(4L);

      ParameterLong row2Size = new ParameterLong(146, "DiskSize", "Disk size", 0L, 0L);
      row2Size.setValue(2048L);
      row2Size.setVisibility(Visible.CONSTANT);
      row2Size.setResourceId("Virtualdisk2");
      row2Size.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2Size.setPropertyName("DiskSize");
      row2Size.setMin(1L);
      row2Size.setMax(2048L);

      ParameterSelectionList row2Access = new ParameterSelectionList(147, "AccessMode", "Access mode", 1L, 1L);
      row2Access.setOptions(accessModeOptions);
      // A fresh array is used so that the array passed for row 1 is not overwritten and still
      // holds read-only.
      accessModeSelected = new Selection[1];
      accessModeSelected[0] = accessModeReadWrite;
      row2Access.setValues(new SelectionList(accessModeSelected));
      row2Access.setVisibility(Visible.CONSTANT);
      row2Access.setResourceId("Virtualdisk2");
      row2Access.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2Access.setPropertyName("AccessMode");

      ParameterText row2Read = new ParameterText(148, "ReadPassword", "Read password", 0L, 0L);
      row2Read.setValue("");
      row2Read.setVisibility(Visible.CONSTANT);
      row2Read.setResourceId("Virtualdisk2");
      row2Read.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2Read.setPropertyName("ReadPassword");
      row2Read.setMin(0L);
      row2Read.setMax(8L);
      row2Read.setSecure(true);
      row2Read.setValidationRequired(true);

      ParameterText row2Write = new ParameterText(149, "WritePassword", "Write password", 0L, 0L);
      row2Write.setValue("");
      row2Write.setVisibility(Visible.CONSTANT);
      row2Write.setResourceId("Virtualdisk2");
      row2Write.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2Write.setPropertyName("WritePassword");
      row2Write.setMin(0L);
      row2Write.setMax(8L);
      row2Write.setSecure(true);
      row2Write.setValidationRequired(true);

      ParameterText row2MWrite = new ParameterText(150, "MultiwritePassword", "Multiwrite password", 0L, 0L);
      row2MWrite.setValue("");
      row2MWrite.setVisibility(Visible.CONSTANT);
      row2MWrite.setResourceId("Virtualdisk2");
      row2MWrite.setResourceInstanceName("Virtualdisk2ResourceInstance");
      row2MWrite.setPropertyName("MultiwritePassword");
      row2MWrite.setMin(0L);
      row2MWrite.setMax(8L);
      row2MWrite.setSecure(true);
      row2MWrite.setValidationRequired(true);

      ParameterBoolean row2Editable = new ParameterBoolean(233, "rowEditable", "rowEditable");
      // Row 2 is neither editable nor removable, whatever isVSActive holds.
      row2Editable.setValue(false);
      row2Editable.setVisibility(Visible.HIDDEN);

      ParameterBoolean row2Removable = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
      row2Removable.setValue(false);
      row2Removable.setVisibility(Visible.HIDDEN);

      row2[0] = row2VirtAddr;
      row2[1] = row2Size;
      row2[2] = row2Access;
      row2[3] = row2Read;
      row2[4] = row2Write;
      row2[5] = row2MWrite;
      row2[6] = row2Editable;
      row2[7] = row2Removable;

      ParameterList[] rows = new ParameterList[2];
      rows[0] = new ParameterList(row1);
      rows[1] = new ParameterList(row2);
      virtualDisksParm.setOptions(new ParameterList(rows));
      virtualDisksParm.setVisibility(Visible.ACTIVE);


      // Set the add, edit, and remove virtual disks buttons
      ParameterConstant addButtonParm = (ParameterConstant)parmList.getParameter(91);
      if ( addButtonParm != null ) {
        addButtonParm.setVisibility(Visible.CONSTANT);
      }
      ParameterConstant editButtonParm = (ParameterConstant)parmList.getParameter(92);
      if ( editButtonParm != null ) {
        editButtonParm.setVisibility(Visible.INACTIVE);
      }
      ParameterConstant removeButtonParm = (ParameterConstant)parmList.getParameter(93);
      if ( removeButtonParm != null ) {
        removeButtonParm.setVisibility(Visible.INACTIVE);
      }


      // Initialize the content for the virtual disk parameters (address, size, etc.)
      ParameterText virtualDiskAddressParm = (ParameterText)parmList.getParameter(145);
      if ( virtualDiskAddressParm != null ) {
        virtualDiskAddressParm.setValue("");
        virtualDiskAddressParm.setMin(4L);
        virtualDiskAddressParm.setMax(4L);
        virtualDiskAddressParm.setValidationRequired(true);
        virtualDiskAddressParm.setVisibility(Visible.ACTIVE);
      }
      ParameterLong virtualDiskSizeParm = (ParameterLong)parmList.getParameter(146);
      if ( virtualDiskSizeParm != null ) {
        // The size starts at its lowest allowed value of 1.
        virtualDiskSizeParm.setValue((long)1);
        virtualDiskSizeParm.setMin(1L);
        virtualDiskSizeParm.setMax(2048L);
        virtualDiskSizeParm.setVisibility(Visible.ACTIVE);
      }
      ParameterSelectionList virtualDiskAccessParm = (ParameterSelectionList)parmList.getParameter(147);
      if ( virtualDiskAccessParm != null ) {
        virtualDiskAccessParm.setVisibility(Visible.CONSTANT);
        Selection[] valArray = new Selection[1];
        valArray[0] = accessModeReadOnly;
        SelectionList values = new SelectionList(valArray);
        virtualDiskAccessParm.setOptions(accessModeOptions);
        virtualDiskAccessParm.setValues(values);
      }
      ParameterText virtualDiskReadPasswordParm = (ParameterText)parmList.getParameter(148);
      if ( virtualDiskReadPasswordParm != null ) {
        virtualDiskReadPasswordParm.setValue("");
        virtualDiskReadPasswordParm.setMin(0L);
        virtualDiskReadPasswordParm.setMax(8L);
        virtualDiskReadPasswordParm.setValidationRequired(true);
        virtualDiskReadPasswordParm.setVisibility(Visible.ACTIVE);
      }
      ParameterText virtualDiskWritePasswordParm = (ParameterText)parmList.getParameter(149);
      if ( virtualDiskWritePasswordParm != null ) {
        virtualDiskWritePasswordParm.setValue("");
        virtualDiskWritePasswordParm.setMin(0L);
        virtualDiskWritePasswordParm.setMax(8L);
        virtualDiskWritePasswordParm.setValidationRequired(true);
        virtualDiskWritePasswordParm.setVisibility(Visible.ACTIVE);
      }
      ParameterText virtualDiskMultiwritePasswordParm = (ParameterText)parmList.getParameter(150);
      if ( virtualDiskMultiwritePasswordParm != null ) {
        virtualDiskMultiwritePasswordParm.setValue("");
        virtualDiskMultiwritePasswordParm.setMin(0L);
        virtualDiskMultiwritePasswordParm.setMax(8L);
        virtualDiskMultiwritePasswordParm.setValidationRequired(true);
        virtualDiskMultiwritePasswordParm.setVisibility(Visible.ACTIVE);
      }

    }

  }

}
