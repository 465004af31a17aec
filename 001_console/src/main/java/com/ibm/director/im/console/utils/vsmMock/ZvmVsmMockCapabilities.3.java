package com.ibm.director.im.console.utils.vsmMock;

import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.Vector;

/**
 * Mock capability provider for the z/VM virtual server edit panels. It builds linked-disk,
 * dedicated-disk and network tables with two sample rows each, plus the entry fields used to
 * append a row to each table.
 */
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ZvmVsmMockCapabilities extends GenericVsmMockCapabilities {

   /**
    * Shared by the linked-disk table rows and the standalone owner field (111), so both offer the
    * same owner choices.
    */
   String[] diskOwnerValues = { "userone", "usertwo" };
   private boolean m_isVSActive;

   /**
    * Virtual Linked Disks panel parameters.
    */
   private void processEditVSLinkedDiskPanelParameters() {
      // These sample arrays are indexed by the row counter, so each needs at least rows.length (2)
      // entries.
      String[] virtAddressValues = { "4E01", "A9B6" };
      String[] ownerAddrValues = { "1234", "5678", "90AB" };
      // Ids and labels are parallel arrays and must keep the same length and order.
      String[] accessModeIds = { "R", "W", "RR", "WR", "M", "MR", "MW" };
      String[] accessModeLabels = { "R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite" };

      getParameterBoolean(84, true, Parameter.Visible.CONSTANT);

      Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
      headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("Disk Owner", ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(new GenericColumnHeading("Owner's Address", ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(new GenericColumnHeading("Access Mode", ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(new GenericColumnHeading("Read Password", ParameterTable.ColumnType.TEXT));

      ParameterList[] rows = new ParameterList[2];

      for (int i = 0; i < rows.length; i++) {
         // A length of 4 to 4 means the device number must be exactly four characters.
         ParameterText virtAddr = createParameterText(110, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
         virtAddr.setValidationRequired(true);
         ParameterSelectionList owner = createParameterSelectionList(111, "DiskOwner", 1L, 1L, diskOwnerValues, diskOwnerValues, new int[] { 0 },
            Parameter.Visible.CONSTANT);
         // Preselects index i, so row 0 shows "1234" and row 1 shows "5678". "90AB" is offered but
         // never preselected.
         ParameterSelectionList ownAddr = createParameterSelectionList(112, "Owner's virtual address", 1L, 1L, ownerAddrValues, ownerAddrValues, new int[] { i },
            Parameter.Visible.CONSTANT);
         ParameterSelectionList access = createParameterSelectionList(113, "Access mode", 1L, 1L, accessModeIds, accessModeLabels, new int[] { 0 },
            Parameter.Visible.CONSTANT);
         // Minimum length 0 allows an empty password. The maximum is 8 characters.
         ParameterText read = createParameterText(114, "ReadPassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
         read.setSecure(true);
         read.setValidationRequired(true);

         // row editable and removable flags, set only while the virtual server is not active
         ParameterBoolean editable = createParameterBoolean(233, "rowEditable", !m_isVSActive, Parameter.Visible.HIDDEN);
         ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", !m_isVSActive, Parameter.Visible.HIDDEN);

         // Cell order must follow the heading order. The last two flags have no heading and stay
         // hidden, so a row has 7 entries against 5 headings.
         Parameter row[] = { virtAddr, owner, ownAddr, access, read, editable, removable };
         rows[i] = new ParameterList(row);
      }

      // Minimum 0 and maximum rows.length (2) rows. The add-row methods raise the maximum each
      // time a row is appended.
      ParameterTable linkedDisks = getParameterTable(106, 0L, rows.length, headings, rows, Parameter.Visible.CONSTANT);
      // Only configured when a table came back.
      if (linkedDisks != null) {
         linkedDisks.setSaveAllRows(true);
      }

      getParameterConstant(107, Parameter.Visible.CONSTANT);
      getParameterConstant(108, Parameter.Visible.INACTIVE);
      getParameterConstant(109, Parameter.Visible.INACTIVE);
      // Same ids as the row cells (110 to 114), registered again as entry fields.
      // processAddRowToLinkedDisksTable reads these ids to build a new row.
      ParameterText linkedDiskAddressParm = getParameterText(110, 4L, 4L, "", Parameter.Visible.ACTIVE);
      if (linkedDiskAddressParm != null) {
         linkedDiskAddressParm.setValidationRequired(true);
      }
      getParameterSelectionList(111, 1L, 1L, diskOwnerValues, diskOwnerValues, Parameter.Visible.CONSTANT);
      // Owner's address starts inactive with no choices and a size of 0 to 0.
      getParameterSelectionList(112, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
      getParameterSelectionList(113, 1L, 1L, accessModeIds, accessModeLabels, new int[] { 0 }, Parameter.Visible.CONSTANT);

      ParameterText linkedDiskReadPasswordParm = getParameterText(114, 0L, 8L, "", Parameter.Visible.ACTIVE);
      if (linkedDiskReadPasswordParm != null) {
         linkedDiskReadPasswordParm.setValidationRequired(true);
      }

   }

   /**
    * Adds a new row to the linked disks table.
    */
   private void processAddRowToLinkedDisksTable() {
      // Assumes processEditVSLinkedDiskPanelParameters has already registered these ids. If the
      // table lookup returns null, getOptions fails. A parameter of another type fails at the
      // cast.
      ParameterTable linkedDiskTableParm = (ParameterTable) m_knownParms.getParameter(106);
      ParameterText virtAddrParm = (ParameterText) m_knownParms.getParameter(110);
      ParameterSelectionList diskOwnerParm = (ParameterSelectionList) m_knownParms.getParameter(111);
      ParameterSelectionList ownerAddrParm = (ParameterSelectionList) m_knownParms.getParameter(112);
      ParameterSelectionList accessParm = (ParameterSelectionList) m_knownParms.getParameter(113);
      ParameterText readPwdParm = (ParameterText) m_knownParms.getParameter(114);

      // row editable and removable flags
      ParameterBoolean isEditableParm = (ParameterBoolean) m_knownParms.getParameter(233);
      ParameterBoolean isRemovableParm = (ParameterBoolean) m_knownParms.getParameter(234);


      // Copy the existing table options and add ours
      ParameterList rowList = linkedDiskTableParm.getOptions();
      ParameterList[] rows = null;
      // A table with no options is treated as having zero rows, so the first added row goes at
      // index 0.
      if (rowList != null) {
         rows = rowList.getNestedParameterLists();
      } else {
         rows = new ParameterList[0];
      }

      // One extra slot for the appended row. For example, 2 existing rows give a 3-slot array with
      // the new row at index 2.
      ParameterList[] newRows = new ParameterList[rows.length + 1];

      System.arraycopy(rows, 0, newRows, 0, rows.length);


      // Build the new row
      Parameter[] newRow = new Parameter[7];
      // Entry fields are shown as constant once they become row cells, matching the preset rows.
      virtAddrParm.setVisibility(Parameter.Visible.CONSTANT);
      newRow[0] = virtAddrParm;

      diskOwnerParm.setVisibility(Parameter.Visible.CONSTANT);
      newRow[1] = diskOwnerParm;

      ownerAddrParm.setVisibility(Parameter.Visible.CONSTANT);
      newRow[2] = ownerAddrParm;

      accessParm.setVisibility(Parameter.Visible.CONSTANT);
      newRow[3] = accessParm;

      readPwdParm.setVisibility(Parameter.Visible.CONSTANT);
      // Kept secure and validated like the read-password cells of the preset rows.
      readPwdParm.setSecure(true);
      readPwdParm.setValidationRequired(true);
      newRow[4] = readPwdParm;

      // row editable and removable flags
      isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
      // Added rows are always editable and removable, whatever m_isVSActive is.
      isEditableParm.setValue(true);
      newRow[5] = isEditableParm;
      isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
      isRemovableParm.setValue(true);
      newRow[6] = isRemovableParm;

      // Set the table
      newRows[rows.length] = new ParameterList(newRow);
      linkedDiskTableParm.setOptions(new ParameterList(newRows));
      // Raised to the new row count so the table maximum never falls below its rows.
      linkedDiskTableParm.setMax(newRows.length);

   }

   /**
    * Virtual Dedicated Disks panel parameters.
    */
   private void processEditVSDedicatedDiskPanelParameters() {
      String[] deviceAddressValues = { "80B6", "23F0" };
      String[] virtAddressValues = { "4E01", "A9B6" };
      getParameterBoolean(85, true, Parameter.Visible.CONSTANT);

      Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
      headings.add(new GenericColumnHeading("Device Address", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
      // Three visible columns. Each row also carries the two hidden flags, for 5 entries in total.
      headings.add(new GenericColumnHeading("Read-only", ParameterTable.ColumnType.BOOLEAN));

      ParameterList[] rows = new ParameterList[2];

      for (int i = 0; i < rows.length; i++) {
         // Id 120 is the device address and id 119 the virtual address. The cells are placed in
         // heading order, not id order.
         ParameterText deviceAddr = createParameterText(120, "DeviceAddress", 4L, 4L, deviceAddressValues[i], Parameter.Visible.CONSTANT);
         deviceAddr.setValidationRequired(true);
         ParameterText virtAddr = createParameterText(119, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
         virtAddr.setValidationRequired(true);
         ParameterBoolean readOnly = createParameterBoolean(121, "ReadOnly", false, Parameter.Visible.CONSTANT);

         // row editable and removable flags, set only while the virtual server is not active
         ParameterBoolean editable = createParameterBoolean(233, "rowEditable", !m_isVSActive, Parameter.Visible.HIDDEN);
         ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", !m_isVSActive, Parameter.Visible.HIDDEN);

         Parameter row[] = { deviceAddr, virtAddr, readOnly, editable, removable };

         rows[i] = new ParameterList(row);
      }

      // Minimum 0, maximum 2 to start. processAddRowToDedicatedDisksTable raises the maximum as
      // rows are added.
      ParameterTable dedicatedDisks = getParameterTable(115, 0L, rows.length, headings, rows, Parameter.Visible.CONSTANT);
      if (dedicatedDisks != null) {
         dedicatedDisks.setSaveAllRows(true);
      }

      getParameterConstant(116, Parameter.Visible.CONSTANT);
      getParameterConstant(117, Parameter.Visible.INACTIVE);
      getParameterConstant(118, Parameter.Visible.INACTIVE);

      ParameterText dedicatedDiskDeviceAddrParm = getParameterText(120, 4L, 4L, "", Parameter.Visible.ACTIVE);
      if (dedicatedDiskDeviceAddrParm != null) {
         dedicatedDiskDeviceAddrParm.setValidationRequired(true);
      }

      ParameterText dedicatedDiskAddressParm = getParameterText(119, 4L, 4L, "", Parameter.Visible.ACTIVE);
      if (dedicatedDiskAddressParm != null) {
         dedicatedDiskAddressParm.setValidationRequired(true);
      }

      getParameterBoolean(121, false, Parameter.Visible.ACTIVE);
   }

   /**
    * Adds a new row to the dedicated disks table.
    */
   private void processAddRowToDedicatedDisksTable() {
      // Relies on processEditVSDedicatedDiskPanelParameters having registered ids 115 and 119 to
      // 121.
      ParameterTable dedicatedDiskTableParm = (ParameterTable) m_knownParms.getParameter(115);
      ParameterText virtAddrParm = (ParameterText) m_knownParms.getParameter(119);
      ParameterText deviceAddrParm = (ParameterText) m_knownParms.getParameter(120);
      ParameterBoolean readOnlyParm = (ParameterBoolean) m_knownParms.getParameter(121);

      // row editable and removable flags
      ParameterBoolean isEditableParm = (ParameterBoolean) m_knownParms.getParameter(233);
      ParameterBoolean isRemovableParm = (ParameterBoolean) m_knownParms.getParameter(234);

      // Copy the existing table options and add ours
      ParameterList rowList = dedicatedDiskTableParm.getOptions();
      ParameterList[] rows = null;
      // No options means zero existing rows.
      if (rowList != null) {
         rows = rowList.getNestedParameterLists();
      } else {
         rows = new ParameterList[0];
      }

      ParameterList[] newRows = new ParameterList[rows.length + 1];
      for (int i = 0; i < rows.length; i++) {
         newRows[i] = rows[i];
      }

      // Build the new row
      Parameter[] newRow = new Parameter[5];
      // Device address comes before virtual address to match the column headings.
      newRow[0] = deviceAddrParm;
      newRow[1] = virtAddrParm;

      newRow[2] = readOnlyParm;

      // row editable and removable flags
      isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
      // New rows are always editable and removable.
      isEditableParm.setValue(true);
      newRow[3] = isEditableParm;
      isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
      isRemovableParm.setValue(true);
      newRow[4] = isRemovableParm;

      // Set the table
      newRows[rows.length] = new ParameterList(newRow);
      dedicatedDiskTableParm.setOptions(new ParameterList(newRows));
      // Keeps the table maximum equal to the row count after the append.
      dedicatedDiskTableParm.setMax(newRows.length);

   }

   /**
    * Virtual Networks panel parameters.
    */
   private void processEditVSNetworkPanelParameters() {
      String[] virtAddressValues = { "4E01", "A9B6" };
      String[] networkTypeIds = { "OSA", "HIPER", "VSWITCH", "GUEST" };
      String[] networkTypeLabels = { "OSA", "Hipersocket", "Virtual Switch", "Guest LAN" };
      String[] realAddrValues = { "1234", "5678", "90AB" };

      // create networks table
      Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
      headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("Real Device Number", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("Network Type", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("Transport Layer", ParameterTable.ColumnType.LONG));
      headings.add(new GenericColumnHeading("MAC ID", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("LAN ID", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("VLAN ID", ParameterTable.ColumnType.TEXT));
      // Eight headings against ten row entries. The two trailing flags are hidden and have no
      // column.
      headings.add(new GenericColumnHeading("VLAN ID Existing", ParameterTable.ColumnType.TEXT));

      ParameterList[] rows = new ParameterList[2];

      for (int i = 0; i < rows.length; i++) {
         ParameterText virtAddr = createParameterText(124, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
         ParameterSelectionList realAddr = createParameterSelectionList(174, "RealAddress", 1L, 1L, realAddrValues, realAddrValues, new int[] { 0 }, Parameter.Visible.CONSTANT);
         ParameterSelectionList type = createParameterSelectionList(125, "NetworkType", 1L, 1L, networkTypeIds, networkTypeLabels, new int[] { 0 }, Parameter.Visible.CONSTANT);
         // Port layer, LAN id and MAC address start inactive and empty in the sample rows.
         ParameterSelectionList port = createParameterSelectionList(175, "PortLayer", 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
         ParameterText macAddr = createParameterText(176, "MACAddress", 0L, 0L, "", Parameter.Visible.INACTIVE);
         ParameterSelectionList lanId = createParameterSelectionList(177, "LANId", 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
         // The VLAN id length bounds are 1 to 4095.
         ParameterText vLanId = createParameterText(226, "VLANId", 1L, 4095L, "", Parameter.Visible.INACTIVE);
         ParameterSelectionList vLanIdExisting = createParameterSelectionList(227, "VLANIdExisting", 0L, 0L, new String[0], new String[0], Parameter.Visible.HIDDEN);

         // row editable and removable flags, set only while the virtual server is not active
         ParameterBoolean editable = createParameterBoolean(233, "rowEditable", !m_isVSActive, Parameter.Visible.HIDDEN);
         ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", !m_isVSActive, Parameter.Visible.HIDDEN);

         Parameter row[] = { virtAddr, realAddr, type, port, macAddr, lanId, vLanId, vLanIdExisting, editable, removable };
         rows[i] = new ParameterList(row);
      }

      // Minimum 0, maximum 2 to start. processAddRowToNetworkTable raises the maximum per added
      // row.
      ParameterTable networks = getParameterTable(30, 0L, rows.length, headings, rows, Parameter.Visible.CONSTANT);
      if (networks != null) {
         networks.setSaveAllRows(true);
      }

      // set each of the parameters
      getParameterConstant(31, Parameter.Visible.CONSTANT);
      getParameterConstant(122, Parameter.Visible.INACTIVE);
      getParameterConstant(123, Parameter.Visible.INACTIVE);
      // Network type is the driving field. Its selected id decides which other columns
      // processAddRowToNetworkTable activates.
      getParameterSelectionList(125, 0L, 0L, networkTypeIds, networkTypeLabels, Parameter.Visible.CONSTANT);
      ParameterText addName = getParameterText(124, 4L, 4L, "", Parameter.Visible.ACTIVE);
      if (addName != null) {
         addName.setValidationRequired(true);
      }
      getParameterSelectionList(174, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
      getParameterSelectionList(175, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
      ParameterText addMACAddr = getParameterText(176, 0L, 0L, "", Parameter.Visible.INACTIVE);
      if (addMACAddr != null) {
         addMACAddr.setValidationRequired(true);
      }
      getParameterSelectionList(177, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
      getParameterText(226, 1L, 4095L, "", Parameter.Visible.INACTIVE);
      getParameterSelectionList(227, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
   }

   /**
    * Adds a new row to the network table.
    */
   private void processAddRowToNetworkTable() {
      // Get the existing table and new components
      ParameterTable networkTableParm = (ParameterTable) m_knownParms.getParameter(30);
      ParameterText virtAddrParm = (ParameterText) m_knownParms.getParameter(124);

      ParameterSelectionList networkTypeParm = (ParameterSelectionList) m_knownParms.getParameter(125);
      String networkType = "";
      // Only the first selection is used. With no selection, networkType stays "" and every
      // type-dependent column below ends up inactive.
      SelectionList valueList = networkTypeParm.getValues();
      if (valueList != null) {
         Selection[] values = valueList.getSelections();
         if (values.length > 0)
            networkType = values[0].getId();
      }

      ParameterSelectionList realAddrParm = (ParameterSelectionList) m_knownParms.getParameter(174);

      ParameterSelectionList portLayerParm = (ParameterSelectionList) m_knownParms.getParameter(175);
      // Stays "" when there is no port-layer parameter or no selection, which leaves the MAC
      // address column inactive.
      String portLayer = "";
      if (portLayerParm != null) {
         valueList = portLayerParm.getValues();
         if (valueList != null) {
            Selection[] values = valueList.getSelections();
            if (values.length > 0)
               portLayer = values[0].getId();
         }
      }

      ParameterText macAddressParm = (ParameterText) m_knownParms.getParameter(176);

      ParameterSelectionList lanIdParm = (ParameterSelectionList) m_knownParms.getParameter(177);

      ParameterText vlanIdParm = (ParameterText) m_knownParms.getParameter(226);
      ParameterSelectionList vlanIdExistingParm = (ParameterSelectionList) m_knownParms.getParameter(227);

      // row editable and removable flags
      ParameterBoolean isEditableParm = (ParameterBoolean) m_knownParms.getParameter(233);
      ParameterBoolean isRemovableParm = (ParameterBoolean) m_knownParms.getParameter(234);

      // Copy the existing table options and add ours
      ParameterList rowList = networkTableParm.getOptions();
      // A missing option list is treated as an empty table.
      ParameterList[] rows = null;
      if (rowList != null) {
         rows = rowList.getNestedParameterLists();
      } else {
         rows = new ParameterList[0];
      }

      // One slot beyond the existing rows for the new row, for example 2 rows giving length 3.
      ParameterList[] newRows = new ParameterList[rows.length + 1];
      for (int i = 0; i < rows.length; i++) {
         newRows[i] = rows[i];
      }

      // Build the new row
      Parameter[] newRow = new Parameter[10];
      virtAddrParm.setVisibility(virtAddrParm.getVisibility());
      newRow[0] = virtAddrParm;

      // Update row vals visibility based on what values need to be set

      // Real Device number for only OSA, Hipersockets
      if ("OSA".equals(networkType) || "HIPER".equals(networkType)) {
         realAddrParm.setVisibility(Parameter.Visible.CONSTANT);
      } else {
         realAddrParm.setVisibility(Parameter.Visible.INACTIVE);
      }
      newRow[1] = realAddrParm;

      networkTypeParm.setVisibility(Parameter.Visible.CONSTANT);
      newRow[2] = networkTypeParm;

      // Port layer for only Virtual Switch, Guest LAN
      if ("VSWITCH".equals(networkType) || "GUEST".equals(networkType)) {
         portLayerParm.setVisibility(Parameter.Visible.CONSTANT);
      } else {
         portLayerParm.setVisibility(Parameter.Visible.INACTIVE);
      }
      newRow[3] = portLayerParm;

      // The MAC address column depends on the port-layer selection, not on the network type.
      if ("2".equals(portLayer)) { // MAC address
         macAddressParm.setVisibility(Parameter.Visible.CONSTANT);
      } else {
         macAddressParm.setVisibility(Parameter.Visible.INACTIVE);
      }
      newRow[4] = macAddressParm;

      // LAN ID for only Virtual Switch, Guest LAN
      if ("VSWITCH".equals(networkType) || "GUEST".equals(networkType)) {
         lanIdParm.setVisibility(Parameter.Visible.CONSTANT);
      } else {
         lanIdParm.setVisibility(Parameter.Visible.INACTIVE);
      }
      newRow[5] = lanIdParm;

      // VLAN ID for only Virtual Switch
      vlanIdParm.setVisibility(("VSWITCH".equals(networkType) ? Parameter.Visible.CONSTANT : Parameter.Visible.INACTIVE));
      newRow[6] = vlanIdParm;

      // Always hidden in a row, whatever the network type.
      vlanIdExistingParm.setVisibility(Parameter.Visible.HIDDEN);
      newRow[7] = vlanIdExistingParm;

      // row editable and removable flags
      isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
      // Added rows are always editable and removable, independent of m_isVSActive.
      isEditableParm.setValue(true);
      newRow[8] = isEditableParm;
      isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
      isRemovableParm.setValue(true);
      newRow[9] = isRemovableParm;

      // Set the table
      newRows[rows.length] = new ParameterList(newRow);
      networkTableParm.setOptions(new ParameterList(newRows));
      // Table maximum follows the new row count.
      networkTableParm.setMax(newRows.length);
   }

}
