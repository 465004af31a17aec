package com.ibm.director.im.console.utils.vsmMock;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ZvmVsmMockCapabilities extends GenericVsmMockCapabilities{

	private boolean m_isVSActive;
	
	// add a row to the minidisks table for an add minidisk step
	// note: m_knownParms must already be set
	private void processAddRowToMinidisksTable() {
		ParameterTable minidiskTableParm = (ParameterTable) m_knownParms.getParameter(86);
		ParameterText virtAddrParm = (ParameterText) m_knownParms.getParameter(98);
		ParameterSelectionList diskTypeParm = (ParameterSelectionList) m_knownParms.getParameter(99);
		ParameterSelectionList diskAllocParm = (ParameterSelectionList) m_knownParms.getParameter(100);
		// The allocation value is the id of the first selected entry in the disk allocation list.
		// It stays empty when there is no selection list or nothing is selected, and an empty
		// value is treated like any allocation other than FULL_VOLUME.
		String allocValue = "";
		SelectionList valueList = diskAllocParm.getValues();
		if (valueList != null) {
			Selection [] values = valueList.getSelections();
			if (values.length > 0) {
				allocValue = values[0].getId();
			}
		}
		ParameterSelectionList allocSrcParm = (ParameterSelectionList) m_knownParms.getParameter(172);
		ParameterLong diskSizeParm = (ParameterLong) m_knownParms.getParameter(101);
		ParameterText realDevNumParm = (ParameterText) m_knownParms.getParameter(230);
		ParameterSelectionList accessParm = (ParameterSelectionList) m_knownParms.getParameter(102);
		// Starting location has no known parameter, so a new text is built with a length range of
		// 0 to 0 and an empty value.
		ParameterText startLocParm = createParameterText(173, "StartingLocation", 0, 0, "", Visible.CONSTANT); 
		ParameterText readPwdParm = (ParameterText) m_knownParms.getParameter(103);
		ParameterText writePwdParm = (ParameterText) m_knownParms.getParameter(104);
		ParameterText multiPwdParm = (ParameterText) m_knownParms.getParameter(105);
		ParameterBoolean isEditableParm = (ParameterBoolean) m_knownParms.getParameter(233);
		ParameterBoolean isRemovableParm = (ParameterBoolean) m_knownParms.getParameter(234);

		ParameterList rowList = minidiskTableParm.getOptions();
		ParameterList [] rows = null;
		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		}
		else {
			rows = new ParameterList[0];
		}
		// Existing rows are copied in their current order and the new row goes in the last slot.
		// For example, 2 existing rows give a 3-slot array with the new row at index 2.
		ParameterList [] newRows = new ParameterList[rows.length + 1];
		for (int i = 0; i < rows.length; i++) {
			newRows[i] = rows[i];
		}
		// The row has 13 cells, and their positions are the column order of the minidisks table.
		// Changing the size or order here changes which column each value appears under.
		Parameter [] newRow = new Parameter[13];
		// These are the same parameter objects held in m_knownParms. Setting visibility, secure or
		// validation flags here also changes the known parameters, not only the row.
		virtAddrParm.setVisibility(Visible.CONSTANT);
		newRow[0]=virtAddrParm;
		diskTypeParm.setVisibility(Visible.CONSTANT);
		newRow[1]=diskTypeParm;
		// disk size is inactive for full volume allocation
		diskSizeParm.setVisibility("FULL_VOLUME".equals(allocValue) ? Visible.INACTIVE : Visible.CONSTANT);
		newRow[2]=diskSizeParm;
		diskAllocParm.setVisibility(Visible.CONSTANT);
		newRow[3]=diskAllocParm;
		// real device number is only shown for full volume allocation
		realDevNumParm.setVisibility("FULL_VOLUME".equals(allocValue) ? Visible.CONSTANT : Visible.INACTIVE);
		newRow[4]=realDevNumParm;
		accessParm.setVisibility(Visible.CONSTANT);
		newRow[5]=accessParm;
		// allocation source is inactive for full volume allocation
		allocSrcParm.setVisibility("FULL_VOLUME".equals(allocValue) ? Visible.INACTIVE : Visible.CONSTANT);
		newRow[6]=allocSrcParm;
		startLocParm.setVisibility(Visible.CONSTANT);
		newRow[7]=startLocParm;
		readPwdParm.setVisibility(Visible.CONSTANT);
		readPwdParm.setSecure(true);
		readPwdParm.setValidationRequired(true);
		newRow[8]=readPwdParm;
		writePwdParm.setVisibility(Visible.CONSTANT);
		writePwdParm.setSecure(true);
		writePwdParm.setValidationRequired(true);
		newRow[9]=writePwdParm;
		multiPwdParm.setVisibility(Visible.CONSTANT);
		multiPwdParm.setSecure(true);
		multiPwdParm.setValidationRequired(true);
		newRow[10]=multiPwdParm;
		// Rows added through this step are always marked editable and removable, whatever
		// m_isVSActive holds.
		isEditableParm.setVisibility(Visible.HIDDEN);
		isEditableParm.setValue(true);
		newRow[11]=isEditableParm;
		isRemovableParm.setVisibility(Visible.HIDDEN);
		isRemovableParm.setValue(true);
		newRow[12]=isRemovableParm;
		
		// The table options are replaced by a new list rather than appended to in place.
		newRows[rows.length] = new ParameterList(newRow);
		minidiskTableParm.setOptions(new ParameterList(newRows));
		// The maximum row count is raised to the new row total, so 2 existing rows plus this one
		// set the maximum to 3.
		minidiskTableParm.setMax(newRows.length);
	}
	
	private void processEditVSVirtualDiskPanelParameters() {
		// Each sample row takes its address by index from this array, so it needs at least as many
		// entries as the rows array below.
		String [] virtAddressValues = {"4E01", "A9B6"};
		// r read-only, rr Read-only, w write, wr write, m multiwrite, mr multiwrite, mw multiwrite
		String[] accessModeIds = {"R", "W", "RR", "WR", "M", "MR", "MW"};
		String[] accessModeLabels = {"R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite"};

		// dummy up some table data for this
		getParameterBoolean(82, true, Visible.CONSTANT);			
		Vector<GenericVsmMockCapabilities.GenericColumnHeading> headings = new Vector<GenericVsmMockCapabilities.GenericColumnHeading>();
		headings.add(new GenericColumnHeading("Virtual Device Number", ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Size", ColumnType.LONG));
		headings.add(new GenericColumnHeading("Access Mode", ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Read Password", ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Write Password", ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Multiwrite Password", ColumnType.TEXT));
		// This array sets how many sample rows are built and also the table maximum passed to
		// getParameterTable.
		ParameterList [] rows = new ParameterList[2];
		for (int i = 0; i < rows.length; i++) {
			// create parameters for each column
			ParameterText virtAddr = createParameterText(145, "VirtualAddress", 4, 4, virtAddressValues[i], Visible.CONSTANT);
			virtAddr.setValidationRequired(true);

			// Sample rows hold 1024 within the allowed range of 1 to 2048. A newly entered disk
			// defaults to 1.
			ParameterLong size = createParameterLong(146, "DiskSize", 1, 2048, 1024, Visible.CONSTANT);

			ParameterSelectionList access = createParameterSelectionList(147, "Access mode", 1, 1, accessModeIds, accessModeLabels, new int[] {0}, Visible.CONSTANT);
			
			// Passwords may be empty and are at most 8 characters long.
			ParameterText read = createParameterText(148, "ReadPassword", 0, 8, "", Visible.CONSTANT);
			read.setSecure(true);
			read.setValidationRequired(true);
			
			ParameterText write = createParameterText(149, "WritePassword", 0, 8, "", Visible.CONSTANT);
			write.setSecure(true);
			write.setValidationRequired(true);
			
			ParameterText mWrite = createParameterText(150, "MultiwritePassword", 0, 8, "", Visible.CONSTANT);
			mWrite.setSecure(true);
			mWrite.setValidationRequired(true);

			// While m_isVSActive is true, the sample rows are neither editable nor removable.
			ParameterBoolean editable = createParameterBoolean(233, "rowEditable", !m_isVSActive, Visible.HIDDEN);
			ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", !m_isVSActive, Visible.HIDDEN);
			
			// There are six visible headings, but each row has eight cells. The last two are the
			// hidden editable and removable flags, and processAddRowToVirtualDisksTable builds its
			// rows in this same order.
			Parameter [] row = {virtAddr, size, access, read, write, mWrite, editable, removable};
			rows[i] = new ParameterList(row);
		}
		
		// getParameterTable may give back null, so the table flag below is only set when a table
		// came back.
		ParameterTable t = getParameterTable(23, 0, rows.length, headings, rows, Visible.CONSTANT);		
		if (t != null) {
			t.setSaveAllRows(true);
		}

		// grab constants
		getParameterConstant(91, Visible.CONSTANT);
		getParameterConstant(92, Visible.INACTIVE);
		getParameterConstant(93, Visible.INACTIVE);
		
		// parameters used when a new virtual disk is entered
		ParameterText virtualDiskAddressParm = getParameterText(145, 4, 4, "", Visible.ACTIVE); 
		// Address ids 145 to 150 are reused here for the new entry fields.
		// processAddRowToVirtualDisksTable later reads these same ids from m_knownParms.
		if (virtualDiskAddressParm != null) {
			virtualDiskAddressParm.setValidationRequired(true);
		}
		// the default size is 1
		getParameterLong(146, 1, 2048, 1, Visible.ACTIVE);

		getParameterSelectionList(147, 1, 1, accessModeIds, accessModeLabels, new int[] {0}, Visible.CONSTANT);
		ParameterText virtualDiskReadPasswordParm = getParameterText(148, 0, 8, "", Visible.ACTIVE);
		if (virtualDiskReadPasswordParm != null) {
			virtualDiskReadPasswordParm.setValidationRequired(true);
		}
		ParameterText virtualDiskWritePasswordParm = getParameterText(149, 0, 8, "", Visible.ACTIVE);
		if (virtualDiskWritePasswordParm != null) {
			virtualDiskWritePasswordParm.setValidationRequired(true);
		}
		ParameterText virtualDiskMultiwritePasswordParm = getParameterText(150, 0, 8, "", Visible.ACTIVE);
		if (virtualDiskMultiwritePasswordParm != null) {
			virtualDiskMultiwritePasswordParm.setValidationRequired(true);
		}
	}
	
	// add a row to the virtual disks table for an add virtual disk step
	// note: m_knownParms must already be set
	private void processAddRowToVirtualDisksTable() {
		// The parameter ids must match those registered by
		// processEditVSVirtualDiskPanelParameters, or the casts and the row contents will not line
		// up.
		ParameterTable virtualDiskTableParm = (ParameterTable) m_knownParms.getParameter(23);
		ParameterText virtAddrParm = (ParameterText) m_knownParms.getParameter(145);
		ParameterLong diskSizeParm = (ParameterLong) m_knownParms.getParameter(146);
		ParameterSelectionList accessParm = (ParameterSelectionList) m_knownParms.getParameter(147);
		ParameterText readPwdParm = (ParameterText) m_knownParms.getParameter(148);
		ParameterText writePwdParm = (ParameterText) m_knownParms.getParameter(149);
		ParameterText multiPwdParm = (ParameterText) m_knownParms.getParameter(150);
		ParameterBoolean isEditableParm = (ParameterBoolean) m_knownParms.getParameter(233);
		ParameterBoolean isRemovableParm = (ParameterBoolean) m_knownParms.getParameter(234);

		ParameterList rowList = virtualDiskTableParm.getOptions();
		ParameterList [] rows = null;
		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		}
		else {
			rows = new ParameterList[0];
		}
		ParameterList [] newRows = new ParameterList[rows.length + 1];
		for (int i = 0; i < rows.length; i++) {
			newRows[i] = rows[i];
		}
		// The 8 cells follow the order of the sample rows in
		// processEditVSVirtualDiskPanelParameters.
		Parameter [] newRow = new Parameter[8];
		virtAddrParm.setVisibility(Visible.CONSTANT);
		newRow[0]=virtAddrParm;
		diskSizeParm.setVisibility(Visible.CONSTANT);
		newRow[1]=diskSizeParm;
		accessParm.setVisibility(Visible.CONSTANT);
		newRow[2]=accessParm;
		readPwdParm.setVisibility(Visible.CONSTANT);
		readPwdParm.setSecure(true);
		readPwdParm.setValidationRequired(true);
		newRow[3]=readPwdParm;
		writePwdParm.setVisibility(Visible.CONSTANT);
		writePwdParm.setSecure(true);
		writePwdParm.setValidationRequired(true);
		newRow[4]=writePwdParm;
		multiPwdParm.setVisibility(Visible.CONSTANT);
		multiPwdParm.setSecure(true);
		multiPwdParm.setValidationRequired(true);
		newRow[5]=multiPwdParm;
		isEditableParm.setVisibility(Visible.HIDDEN);
		isEditableParm.setValue(true);
		newRow[6]=isEditableParm;
		isRemovableParm.setVisibility(Visible.HIDDEN);
		isRemovableParm.setValue(true);
		newRow[7]=isRemovableParm;
		
		newRows[rows.length] = new ParameterList(newRow);
		virtualDiskTableParm.setOptions(new ParameterList(newRows));
		virtualDiskTableParm.setMax(newRows.length);
	}

	private void processEditVSTempDiskPanelParameters() {
		// Each sample row takes its address by index from this array, so it needs at least as many
		// entries as the rows array below.
		String [] virtAddressValues = {"4E01", "A9B6"};
		String[] diskTypes = {"3380", "3390"};
		// r read-only, rr Read-only, w write, wr write, m multiwrite, mr multiwrite, mw multiwrite
		String[] accessModeIds = {"R", "W", "RR", "WR", "M", "MR", "MW"};
		String[] accessModeLabels = {"R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite"};

		// dummy up some table data for this
		getParameterBoolean(83, true, Visible.CONSTANT);			
		Vector<GenericVsmMockCapabilities.GenericColumnHeading> headings = new Vector<GenericVsmMockCapabilities.GenericColumnHeading>();
		headings.add(new GenericColumnHeading("Virtual Device Number", ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Disk Type", ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Size", ColumnType.LONG));
		headings.add(new GenericColumnHeading("Access Mode", ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Read Password", ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Write Password", ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Multiwrite Password", ColumnType.TEXT));
		ParameterList [] rows = new ParameterList[2];
		for (int i = 0; i < rows.length; i++) {
			// create parameters for each column
			ParameterText virtAddr = createParameterText(151, "VirtualAddress", 4, 4, virtAddressValues[i], Visible.CONSTANT);
			virtAddr.setValidationRequired(true);

			// Row i selects disk type i, so the first sample row gets the first type and the
			// second row gets the second. diskTypes needs at least as many entries as there are
			// rows.
			ParameterSelectionList type = createParameterSelectionList(152, "DiskType", 1, 1, diskTypes, diskTypes, new int[] {i}, Visible.CONSTANT);

			ParameterLong size = createParameterLong(153, "DiskSize", 1, 2048, 1024, Visible.CONSTANT);

			ParameterSelectionList access = createParameterSelectionList(154, "Access mode", 1, 1, accessModeIds, accessModeLabels, new int[] {0}, Visible.CONSTANT);
			
			ParameterText read = createParameterText(155, "ReadPassword", 0, 8, "", Visible.CONSTANT);
			read.setSecure(true);
			read.setValidationRequired(true);
			
			ParameterText write = createParameterText(156, "WritePassword", 0, 8, "", Visible.CONSTANT);
			write.setSecure(true);
			write.setValidationRequired(true);
			
			ParameterText mWrite = createParameterText(157, "MultiwritePassword", 0, 8, "", Visible.CONSTANT);
			mWrite.setSecure(true);
			mWrite.setValidationRequired(true);

			// While m_isVSActive is true, the sample rows are neither editable nor removable.
			ParameterBoolean editable = createParameterBoolean(233, "rowEditable", !m_isVSActive, Visible.HIDDEN);
			ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", !m_isVSActive, Visible.HIDDEN);
			
			// There are seven visible headings, but each row has nine cells. The last two are the
			// hidden flags, and processAddRowToTempDisksTable builds its rows in this same order.
			Parameter [] row = {virtAddr, type, size, access, read, write, mWrite, editable, removable};
			rows[i] = new ParameterList(row);
		}
		
		// getParameterTable may give back null, so the table flag below is only set when a table
		// came back.
		ParameterTable t = getParameterTable(94, 0, rows.length, headings, rows, Visible.CONSTANT);		
		if (t != null) {
			t.setSaveAllRows(true);
		}

		// grab constants
		getParameterConstant(95, Visible.CONSTANT);
		getParameterConstant(96, Visible.INACTIVE);
		getParameterConstant(97, Visible.INACTIVE);
		
		// parameters used when a new temp disk is entered
		ParameterText tempDiskAddressParm = getParameterText(151, 4, 4, "", Visible.ACTIVE);
		// Ids 151 to 157 are reused here for the new entry fields. processAddRowToTempDisksTable
		// later reads these same ids from m_knownParms.
		if (tempDiskAddressParm != null) {
			tempDiskAddressParm.setValidationRequired(true);
		}
		// the second disk type is selected by default
		getParameterSelectionList(152, 1, 1, diskTypes, diskTypes, new int[] {1}, Visible.CONSTANT);
		// the default size is 1
		getParameterLong(153, 1, 2048, 1, Visible.ACTIVE);

		getParameterSelectionList(154, 1, 1, accessModeIds, accessModeLabels, new int[] {0}, Visible.CONSTANT);
		ParameterText tempDiskReadPasswordParm = getParameterText(155, 0, 8, "", Visible.ACTIVE);
		if (tempDiskReadPasswordParm != null) {
			tempDiskReadPasswordParm.setValidationRequired(true);
		}
		ParameterText tempDiskWritePasswordParm = getParameterText(156, 0, 8, "", Visible.ACTIVE);
		if (tempDiskWritePasswordParm != null) {
			tempDiskWritePasswordParm.setValidationRequired(true);
		}
		ParameterText tempDiskMultiwritePasswordParm = getParameterText(157, 0, 8, "", Visible.ACTIVE);
		if (tempDiskMultiwritePasswordParm != null) {
			tempDiskMultiwritePasswordParm.setValidationRequired(true);
		}
	}
	
	// add a row to the temp disks table for an add temp disk step
	// note: m_knownParms must already be set
	private void processAddRowToTempDisksTable() {
		// The parameter ids must match those registered by processEditVSTempDiskPanelParameters,
		// or the casts and the row contents will not line up.
		ParameterTable tempDiskTableParm = (ParameterTable) m_knownParms.getParameter(94);
		ParameterText virtAddrParm = (ParameterText) m_knownParms.getParameter(151);
		ParameterSelectionList diskTypeParm = (ParameterSelectionList) m_knownParms.getParameter(152);
		ParameterLong diskSizeParm = (ParameterLong) m_knownParms.getParameter(153);
		ParameterSelectionList accessParm = (ParameterSelectionList) m_knownParms.getParameter(154);
		ParameterText readPwdParm = (ParameterText) m_knownParms.getParameter(155);
		ParameterText writePwdParm = (ParameterText) m_knownParms.getParameter(156);
		ParameterText multiPwdParm = (ParameterText) m_knownParms.getParameter(157);
		ParameterBoolean isEditableParm = (ParameterBoolean) m_knownParms.getParameter(233);
		ParameterBoolean isRemovableParm = (ParameterBoolean) m_knownParms.getParameter(234);

		ParameterList rowList = tempDiskTableParm.getOptions();
		ParameterList [] rows = null;
		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		}
		else {
			rows = new ParameterList[0];
		}
		ParameterList [] newRows = new ParameterList[rows.length + 1];
		for (int i = 0; i < rows.length; i++) {
			newRows[i] = rows[i];
		}
		// The 9 cells follow the order of the sample rows in processEditVSTempDiskPanelParameters.
		Parameter [] newRow = new Parameter[9];
		virtAddrParm.setVisibility(Visible.CONSTANT);
		newRow[0]=virtAddrParm;
		diskTypeParm.setVisibility(Visible.CONSTANT);
		newRow[1]=diskTypeParm;
		diskSizeParm.setVisibility(Visible.CONSTANT);
		newRow[2]=diskSizeParm;
		accessParm.setVisibility(Visible.CONSTANT);
		newRow[3]=accessParm;
		readPwdParm.setVisibility(Visible.CONSTANT);
		readPwdParm.setSecure(true);
		readPwdParm.setValidationRequired(true);
		newRow[4]=readPwdParm;
		writePwdParm.setVisibility(Visible.CONSTANT);
		writePwdParm.setSecure(true);
		writePwdParm.setValidationRequired(true);
		newRow[5]=writePwdParm;
		multiPwdParm.setVisibility(Visible.CONSTANT);
		multiPwdParm.setSecure(true);
		multiPwdParm.setValidationRequired(true);
		newRow[6]=multiPwdParm;
		// Rows added through this step are always editable and removable, unlike the sample rows.
		isEditableParm.setVisibility(Visible.HIDDEN);
		isEditableParm.setValue(true);
		newRow[7]=isEditableParm;
		isRemovableParm.setVisibility(Visible.HIDDEN);
		isRemovableParm.setValue(true);
		newRow[8]=isRemovableParm;
		
		newRows[rows.length] = new ParameterList(newRow);
		tempDiskTableParm.setOptions(new ParameterList(newRows));
		// The maximum row count is raised to the new row total.
		tempDiskTableParm.setMax(newRows.length);
	}
}
