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
 * Builds sample capability parameters for the edit virtual server panel. Each method changes the
 * parameters it finds in the given list in place and returns nothing.
 */
@Copyright("\n" +
        "\n" +
        "Licensed Materials - Property of IBM\n" +
        "\n" +
        "(C) Copyright IBM Corp. 2009, 2012 All Rights Reserved.\n" +
        "\n" +
        "US Government Users Restricted Rights - Use, duplication or\n" +
        "disclosure restricted by GSA ADP Schedule Contract with\n" +
        "IBM Corp.\n" +
        "\n" +
        "\n")
public class MockCapabilitiesForEditVS {

  /**
   * Sets the hidden rowEditable and rowRemovable flags of the sample linked disk rows. While it is
   * true, both sample rows are locked against editing and removal. Nothing shown here changes it.
   */
  private boolean isVSActive = true;

  /**
   * Add a new row, built from the temporary disk parameters in the specified parameter list,
   * to the temporary disk table in that list.
   *
   * @param parmList  The parameter list which holds the temporary disk parameter table
   */
  private void addToTempDiskTable(ParameterList parmList) {

    // Get the temporary disk table parameter.
    ParameterTable tempDiskTableParm = (ParameterTable) parmList.getParameter(94);

    // Get the temporary disk parameters.
    ParameterText virtAddrParm = (ParameterText) parmList.getParameter(151);
    // Every parameter fetched in this method must be present and of the cast type. A missing one
    // fails with a NullPointerException when it is first used below. One of a different type fails
    // with a ClassCastException at its cast.
    ParameterSelectionList diskTypeParm = (ParameterSelectionList) parmList.getParameter(152);
    ParameterLong diskSizeParm = (ParameterLong) parmList.getParameter(153);
    ParameterSelectionList accessParm = (ParameterSelectionList) parmList.getParameter(154);
    ParameterText readPwdParm = (ParameterText) parmList.getParameter(155);
    ParameterText writePwdParm = (ParameterText) parmList.getParameter(156);
    ParameterText multiPwdParm = (ParameterText) parmList.getParameter(157);

    // Get the special fields for the hidden check boxes.
    ParameterBoolean isEditableParm = (ParameterBoolean) parmList.getParameter(233);
    ParameterBoolean isRemovableParm = (ParameterBoolean) parmList.getParameter(234);

    // Get the options (existing nested parameter lists) from the temp disk table parameter.
    ParameterList rowList = tempDiskTableParm.getOptions();
    ParameterList[] rows = null;
    // A table without options is treated as empty, so the first row added gets index 0 and the
    // resource id "Tempdisk0".
    if (rowList != null) {
      rows = rowList.getNestedParameterLists();
    } else {
      rows = new ParameterList[0];
    }

    // Copy the rows to an expanded list so it can hold the new row to add.
    ParameterList[] newRows = new ParameterList[rows.length + 1];
    // Existing rows keep their positions. The new row always goes in the last slot, whose index
    // equals the old row count.
    for (int i = 0; i < rows.length; i++) {
      newRows[i] = rows[i];
    }

    // Create an array to hold the parameters for the new row to be added.
    Parameter[] newRow = new Parameter[9];

    // Build up the virtual address field object. The resource id of every field is "Tempdisk"
    // followed by the index of the new row.
    virtAddrParm.setVisibility(Parameter.Visible.CONSTANT);
    // The old row count is the new row's index. With two existing rows, every field of the new row
    // gets the resource id "Tempdisk2" and the instance name "Tempdisk2ResourceInstance", and the
    // row lands at index 2.
    virtAddrParm.setResourceId("Tempdisk"+rows.length);
    virtAddrParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    virtAddrParm.setPropertyName("VirtualAddress");
    // Slots 0 to 6 hold the visible fields in column order, and slots 7 and 8 hold the hidden
    // flags.
    newRow[0] = virtAddrParm;

    // Build up the Disk type field object.
    diskTypeParm.setVisibility(Parameter.Visible.CONSTANT);
    diskTypeParm.setResourceId("Tempdisk"+rows.length);
    diskTypeParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    diskTypeParm.setPropertyName("DiskType");
    newRow[1] = diskTypeParm;

    // Build up the Disk size field object.
    diskSizeParm.setVisibility(Parameter.Visible.CONSTANT);
    diskSizeParm.setResourceId("Tempdisk"+rows.length);
    diskSizeParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    diskSizeParm.setPropertyName("DiskSize");
    newRow[2] = diskSizeParm;

    // Build up the Access mode field object.
    accessParm.setVisibility(Parameter.Visible.CONSTANT);
    accessParm.setResourceId("Tempdisk"+rows.length);
    accessParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    accessParm.setPropertyName("AccessMode");
    newRow[3] = accessParm;

    // Build up the read password field object.
    readPwdParm.setVisibility(Parameter.Visible.CONSTANT);
    readPwdParm.setResourceId("Tempdisk"+rows.length);
    readPwdParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    readPwdParm.setPropertyName("ReadPassword");
    // The three password fields are marked secure and need validation. The other visible fields
    // are not.
    readPwdParm.setSecure(true);
    readPwdParm.setValidationRequired(true);
    newRow[4] = readPwdParm;

    // Build up the write password field object.
    writePwdParm.setVisibility(Parameter.Visible.CONSTANT);
    writePwdParm.setResourceId("Tempdisk"+rows.length);
    writePwdParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    writePwdParm.setPropertyName("WritePassword");
    writePwdParm.setSecure(true);
    writePwdParm.setValidationRequired(true);
    newRow[5] = writePwdParm;

    // Build up the multi password field object.
    multiPwdParm.setVisibility(Parameter.Visible.CONSTANT);
    multiPwdParm.setResourceId("Tempdisk"+rows.length);
    multiPwdParm.setResourceInstanceName("Tempdisk"+rows.length+"ResourceInstance");
    multiPwdParm.setPropertyName("MultiwritePassword");
    multiPwdParm.setSecure(true);
    multiPwdParm.setValidationRequired(true);
    newRow[6] = multiPwdParm;

    // Build up the isEditable field object.
    isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
    // Rows added here are always editable and removable, whatever isVSActive says. Only the sample
    // linked disk rows depend on that flag.
    isEditableParm.setValue(true);
    newRow[7] = isEditableParm;

    // Build up the isRemovable field object.
    isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
    isRemovableParm.setValue(true);
    newRow[8] = isRemovableParm;
    
    // Add the row to the array.
    newRows[rows.length] = new ParameterList(newRow);

    // Set the new options for the temporary disk table.
    tempDiskTableParm.setOptions(new ParameterList(newRows));
    // The maximum is raised to the new row count, for example 3 after adding to two rows, so it
    // always matches the number of rows present.
    tempDiskTableParm.setMax(newRows.length);
  }
  
  /**
   * Set up the linked disk parameters. These are z/VM specific parameters: the linked disk
   * selection flag, the linked disk table with two sample rows, and the parameters used
   * to manage linked disk information.
   *  
   * @param parmList
   */
  private void processZvmLinkedDiskParms(ParameterList parmList)
  {
    // Parameter to allow linked disk in the virtual server
    ParameterBoolean linkedDiskSelectionParm = (ParameterBoolean) parmList.getParameter(84);
    // Each parameter in this method is only touched when the list holds it. A missing one is
    // skipped rather than failing.
    if(linkedDiskSelectionParm != null )
    {
      linkedDiskSelectionParm.setValue(true);
      linkedDiskSelectionParm.setVisibility(Parameter.Visible.CONSTANT);    
    }
    
    // Save all rows of the table, not only the active ones.
    ParameterTable linkedDisksParm = (ParameterTable) parmList.getParameter(106);
    if (linkedDisksParm != null) {
      // The table may be empty and holds at most ten linked disks.
      linkedDisksParm.setMin(0);
      linkedDisksParm.setMax(10);
      linkedDisksParm.setSaveAllRows(true);
      Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
      // The five headings line up with slots 0 to 4 of each row below. The hidden rowEditable and
      // rowRemovable fields in slots 5 and 6 get no column.
      headings.add(linkedDisksParm.new ColumnHeading("Virtual Device Number", "addr",
          ParameterTable.ColumnType.TEXT, true, true, false));
      headings.add(linkedDisksParm.new ColumnHeading("Disk Owner", "owner",
          ParameterTable.ColumnType.SELECTION_LIST));         
      headings.add(linkedDisksParm.new ColumnHeading("Owner's Address", "oaddr",
          ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(linkedDisksParm.new ColumnHeading("Access Mode", "mode",
          ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(linkedDisksParm.new ColumnHeading("Read Password", "cli",
          ParameterTable.ColumnType.TEXT));
      linkedDisksParm.setColumnHeadingList(headings);
      
      // These option lists are shared by both sample rows and by the entry fields further down, so
      // all of them offer the same owners, addresses and modes.
      Selection     diskOwner1 = new Selection("owner01", "owner01");
      Selection     diskOwner2 = new Selection("owner02", "owner02");
      Selection[] diskOwnerList = {diskOwner1, diskOwner2};
      SelectionList diskOwnerOptions = new SelectionList(diskOwnerList);
      
      Selection     ownerAddr1 = new Selection("1234", "1234");
      Selection     ownerAddr2 = new Selection("5678", "5678");
      Selection     ownerAddr3 = new Selection("90AB", "90AB");
      Selection[] ownerAddrList = {ownerAddr1, ownerAddr2, ownerAddr3};
      SelectionList ownerAddrOptions = new SelectionList(ownerAddrList);
      
      Selection     accessModeReadOnly = new Selection("READONLY", "Read-only");
      Selection     accessModeReadWrite = new Selection("READWRITE", "Read-write");
      Selection[] accessModeList = {accessModeReadOnly, accessModeReadWrite};
      SelectionList accessModeOptions = new SelectionList(accessModeList);
      
      Parameter[] row1 = new Parameter[7];
          // The row fields reuse ids 110 to 114 of the entry fields set up at the end of this
          // method, one id per column.
          ParameterText row1VirtAddr = new ParameterText(110,
          "VirtualAddress", "Virtual address", 0, 0); 
          row1VirtAddr.setValue("4E01");
          row1VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
          row1VirtAddr.setResourceId("Linkeddisk1");
          row1VirtAddr.setResourceInstanceName("Linkeddisk1ResourceInstance");
          row1VirtAddr.setPropertyName("VirtualAddress");
          // A virtual address must be exactly four characters, as in "4E01".
          row1VirtAddr.setMin(4);
          row1VirtAddr.setMax(4);

      ParameterSelectionList row1Owner = new ParameterSelectionList(111,
          "DiskOwner", "Disk owner", 1, 1);
          row1Owner.setOptions(diskOwnerOptions);
          Selection[] diskOwnerSelected = new Selection[1];
          diskOwnerSelected[0] = diskOwner1;
          row1Owner.setValues(new SelectionList(diskOwnerSelected));
          row1Owner.setVisibility(Parameter.Visible.CONSTANT);
          row1Owner.setResourceId("Linkeddisk1");
          row1Owner.setResourceInstanceName("Linkeddisk1ResourceInstance");
          row1Owner.setPropertyName("DiskOwner");

      ParameterSelectionList row1OwnAddr = new ParameterSelectionList(112,
          "OwnerVirtualAddress", "Owner's virtual address", 1, 1);
          row1OwnAddr.setOptions(ownerAddrOptions);
          Selection[] ownerAddrSelected = new Selection[1];
          ownerAddrSelected[0] = ownerAddr1;
          row1OwnAddr.setValues(new SelectionList(ownerAddrSelected));
          row1OwnAddr.setVisibility(Parameter.Visible.CONSTANT);    
          row1OwnAddr.setResourceId("Linkeddisk1");
          row1OwnAddr.setResourceInstanceName("Linkeddisk1ResourceInstance");
          row1OwnAddr.setPropertyName("OwnerVirtualAddress");

      ParameterSelectionList row1Access = new ParameterSelectionList(113,
          "AccessMode", "Access mode", 1, 1);
          row1Access.setOptions(accessModeOptions);
          Selection[] accessModeSelected = new Selection[1];
          accessModeSelected[0] = accessModeReadOnly;
          row1Access.setValues(new SelectionList(accessModeSelected));
          row1Access.setVisibility(Parameter.Visible.CONSTANT);
          row1Access.setResourceId("Linkeddisk1");
          row1Access.setResourceInstanceName("Linkeddisk1ResourceInstance");
          row1Access.setPropertyName("AccessMode");

      ParameterText row1Read = new ParameterText(114,
          "ReadPassword", "Read password", 0, 0);
          row1Read.setValue("");
          row1Read.setVisibility(Parameter.Visible.CONSTANT);
          row1Read.setResourceId("Linkeddisk1");
          row1Read.setResourceInstanceName("Linkeddisk1ResourceInstance");
          row1Read.setPropertyName("ReadPassword");
          // The read password starts empty and may stay empty; it holds at most eight characters.
          row1Read.setMin(0);
          row1Read.setMax(8);
          row1Read.setSecure(true);     
          row1Read.setValidationRequired(true);

        // Ids 233 and 234 are the same hidden-flag ids used for temporary disk rows. With
        // isVSActive at its default of true, both flags are false.
        ParameterBoolean row1Editable = new ParameterBoolean(233,
            "rowEditable", "rowEditable");
            if(isVSActive){row1Editable.setValue(false);}
            else{row1Editable.setValue(true);}
            row1Editable.setVisibility(Parameter.Visible.HIDDEN);
            
        ParameterBoolean row1Removable = new ParameterBoolean(234,
            "rowRemovable", "rowRemovable");
            if(isVSActive){row1Removable.setValue(false);}
            else{row1Removable.setValue(true);}
            row1Removable.setVisibility(Parameter.Visible.HIDDEN);

      row1[0] = row1VirtAddr;
      row1[1] = row1Owner;
      row1[2] = row1OwnAddr;
      row1[3] = row1Access;
      row1[4] = row1Read;      
      row1[5] = row1Editable;
      row1[6] = row1Removable; 
      
      Parameter[] row2 = new Parameter[7];
          ParameterText row2VirtAddr = new ParameterText(110,
          "VirtualAddress", "Virtual address", 0, 0); 
          row2VirtAddr.setValue("A9B6");
          row2VirtAddr.setVisibility(Parameter.Visible.CONSTANT);
          row2VirtAddr.setResourceId("Linkeddisk2");
          row2VirtAddr.setResourceInstanceName("Linkeddisk2ResourceInstance");
          row2VirtAddr.setPropertyName("VirtualAddress");
          row2VirtAddr.setMin(4);
          row2VirtAddr.setMax(4);
  

      ParameterSelectionList row2Owner = new ParameterSelectionList(111,
          "DiskOwner", "Disk owner", 1, 1);
          row2Owner.setOptions(diskOwnerOptions);
          // A fresh array is made for each row, so the one handed to row 1's SelectionList is left
          // as it was.
          diskOwnerSelected = new Selection[1];
          diskOwnerSelected[0] = diskOwner2;
          row2Owner.setValues(new SelectionList(diskOwnerSelected));
          row2Owner.setVisibility(Parameter.Visible.CONSTANT);
          row2Owner.setResourceId("Linkeddisk2");
          row2Owner.setResourceInstanceName("Linkeddisk2ResourceInstance");
          row2Owner.setPropertyName("DiskOwner");
               

      ParameterSelectionList row2OwnAddr = new ParameterSelectionList(112,
          "OwnerVirtualAddress", "Owner's virtual address", 1, 1);
          row2OwnAddr.setOptions(ownerAddrOptions);
          ownerAddrSelected = new Selection[1];
          ownerAddrSelected[0] = ownerAddr2;
          row2OwnAddr.setValues(new SelectionList(ownerAddrSelected));
          row2OwnAddr.setVisibility(Parameter.Visible.CONSTANT);
          row2OwnAddr.setResourceId("Linkeddisk2");
          row2OwnAddr.setResourceInstanceName("Linkeddisk2ResourceInstance");    
          row2OwnAddr.setPropertyName("OwnerVirtualAddress");

      ParameterSelectionList row2Access = new ParameterSelectionList(113,
          "AccessMode", "Access mode", 1, 1);
          row2Access.setOptions(accessModeOptions);      
          accessModeSelected = new Selection[1];
          accessModeSelected[0] = accessModeReadWrite;
          row2Access.setValues(new SelectionList(accessModeSelected));
          row2Access.setVisibility(Parameter.Visible.CONSTANT);
          row2Access.setResourceId("Linkeddisk2");
          row2Access.setResourceInstanceName("Linkeddisk2ResourceInstance");
          row2Access.setPropertyName("AccessMode");
            

      ParameterText row2Read = new ParameterText(114,
          "ReadPassword", "Read password", 0, 0);
          row2Read.setValue("");
          row2Read.setVisibility(Parameter.Visible.CONSTANT);
          row2Read.setResourceId("Linkeddisk2");
          row2Read.setResourceInstanceName("Linkeddisk2ResourceInstance");      
          row2Read.setPropertyName("ReadPassword");      
          row2Read.setMin(0);
          row2Read.setMax(8);
          row2Read.setSecure(true);     
          row2Read.setValidationRequired(true);
          
        ParameterBoolean row2Editable = new ParameterBoolean(233,
            "rowEditable", "rowEditable");
            if(isVSActive){row2Editable.setValue(false);}
            else{row2Editable.setValue(true);}
            row2Editable.setVisibility(Parameter.Visible.HIDDEN);
          
        ParameterBoolean row2Removable = new ParameterBoolean(234,
            "rowRemovable", "rowRemovable");
            if(isVSActive){row2Removable.setValue(false);}
            else{row2Removable.setValue(true);}
            row2Removable.setVisibility(Parameter.Visible.HIDDEN);
          
      row2[0] = row2VirtAddr;
      row2[1] = row2Owner;
      row2[2] = row2OwnAddr;
      row2[3] = row2Access;
      row2[4] = row2Read;
      row2[5] = row2Editable;
      row2[6] = row2Removable;  
      
      // Row 1 selects owner01, address 1234 and read-only access. Row 2 selects owner02, address
      // 5678 and read-write access. The 90AB address is offered, but no sample row uses it.
      ParameterList[] rows = { new ParameterList(row1),
                               new ParameterList(row2)
                              };
      linkedDisksParm.setOptions(new ParameterList(rows));
      linkedDisksParm.setVisibility(Parameter.Visible.ACTIVE);

      // Linked Disk Management Unit
      // Add button
      ParameterConstant addButtonParm = (ParameterConstant) parmList.getParameter(107);         
      // Of the management buttons, only Add starts out CONSTANT. Edit and Remove start INACTIVE.
      if (addButtonParm != null)
      {
        addButtonParm.setVisibility(Parameter.Visible.CONSTANT);       
      }
      // Edit button
      ParameterConstant editButtonParm = (ParameterConstant) parmList.getParameter(108);
      if (editButtonParm != null){
        editButtonParm.setVisibility(Parameter.Visible.INACTIVE);
      }
      // Remove button
      ParameterConstant removeButtonParm = (ParameterConstant) parmList.getParameter(109);
      if (removeButtonParm != null){
        removeButtonParm.setVisibility(Parameter.Visible.INACTIVE);
      }
      // Virtual Address      
      ParameterText linkedDiskAddressParm = (ParameterText) parmList.getParameter(110);
      // The entry fields carry the same limits as the matching row columns: exactly four
      // characters for the address and up to eight for the read password.
      if (linkedDiskAddressParm != null) {
        linkedDiskAddressParm.setValue("");
        linkedDiskAddressParm.setMin(4);
        linkedDiskAddressParm.setMax(4);
        linkedDiskAddressParm.setValidationRequired(true);        
        linkedDiskAddressParm.setVisibility(Parameter.Visible.ACTIVE);
      }
      // Disk Owner
      ParameterSelectionList linkedDiskOwnerParm = (ParameterSelectionList) parmList.getParameter(111);
      if (linkedDiskOwnerParm != null) {
        linkedDiskOwnerParm.setVisibility(Parameter.Visible.CONSTANT);
        // Owner choices are set here, but the owner address field gets no options and starts
        // inactive.
        linkedDiskOwnerParm.setOptions(diskOwnerOptions);
      }
      // Owner virtual address
      ParameterSelectionList linkedDiskOwnerAddrParm = (ParameterSelectionList) parmList.getParameter(112);
      if (linkedDiskOwnerAddrParm != null) {        
        linkedDiskOwnerAddrParm.setVisibility(Parameter.Visible.INACTIVE);
      }
      // Access mode
      ParameterSelectionList linkedDiskAccessParm = (ParameterSelectionList) parmList.getParameter(113);
      if (linkedDiskAccessParm != null) {        
        linkedDiskAccessParm.setVisibility(Parameter.Visible.CONSTANT);
        
        // Set options and the selected value
        Selection[] valArray = new Selection[1];
        // A new linked disk defaults to read-only access.
        valArray[0] = accessModeReadOnly;
        SelectionList values = new SelectionList(valArray);      
        linkedDiskAccessParm.setOptions(accessModeOptions);
        linkedDiskAccessParm.setValues(values);
      }
      // Read password
      ParameterText linkedDiskReadPasswordParm = (ParameterText) parmList.getParameter(114);
      if (linkedDiskReadPasswordParm != null) {
        linkedDiskReadPasswordParm.setValue("");
        linkedDiskReadPasswordParm.setMin(0);
        linkedDiskReadPasswordParm.setMax(8);
        linkedDiskReadPasswordParm.setValidationRequired(true);
        linkedDiskReadPasswordParm.setVisibility(Parameter.Visible.ACTIVE);
      }
    }
  }
}
