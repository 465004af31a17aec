package com.ibm.director.im.console.utils.vsmMock;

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
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;

import java.util.Vector;

/**
 * Mock capability handler. It validates task pages against fixed sentinel values and builds the
 * processor and memory tables shown on the task panels.
 */
@Copyright("\n\nLicensed Materials - Property of Examplesoft\n\n(C) Copyright Examplesoft 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nExamplesoft.\n\n\n")
public class ZvmVsmMockCapabilities extends GenericVsmMockCapabilities {

	// Storage for the Existing Virtual Server parameter value.
	private String m_sExistingVS = null;

	/**
	 * validate: This is implemented with code specific to each IM Task.
	 */
	@Override
	public void validate( Capability capability ) throws VSMException {
		
		// Get the list of known parameters for validation.
		ParameterList knownParms = capability.getKnownParameterList();
			
		// A validation type of FINAL or TARGET will always succeed.
		ParameterText validationType = 
	    		(ParameterText)knownParms.getParameter(285);
		ParameterText validationPage = 
				(ParameterText)knownParms.getParameter(286);
		
		// FINAL and TARGET always pass. PAGE runs only the name check below. Any other type,
		// including a missing validation type parameter, falls through to the fuller per-page
		// checks in the last branch.
		if (validationType != null && validationType.getValue().equals("FINAL")){
			// Successfully validated. No exceptions.
		}
		else if (validationType != null && validationType.getValue().equals("TARGET")){
			// Successfully validated. No exceptions.
		}
		/** Check for Task page related validation */
		else if (validationType != null && 
				validationType.getValue().equals("PAGE")){
			/** This is where page validation error checking is done. Notice
			 *  the exceptions have specific text for the return message.
			 * Try to validate the name page.
			 */
			if (validationPage != null && 
					validationPage.getValue().equals("NAME_PAGE")){
				// In PAGE mode the name page rejects only the exact value "nothing". The digit
				// check further down is not applied here.
				ParameterText nameParm = (ParameterText)knownParms.getParameter(15);
				// This is up to the task to validate the page data and
				// throw an exception with the appropriate text.
				if (nameParm != null && nameParm.getValue().equals("nothing")){
					String errorMsg = "Page validation error for Name page!";
					throw new VSMCapabilityException(errorMsg);
				}
			}
		}
		else {
			// There are many ways to test and throw an exception
			// for a page validation error
			if (validationPage != null && 
					validationPage.getValue().equals("NAME_PAGE")){
				ParameterText nameParm = (ParameterText)knownParms.getParameter(15);
				if (nameParm != null) {
					String name = nameParm.getValue();
					// A missing or empty name is accepted. Only the first character is tested, so
					// "9vm" is rejected and "vm9" passes. Character.isDigit also counts non-ASCII
					// Unicode digits.
					if (name != null && name.length() > 0) {
						Character firstChar = new Character(name.charAt(0));
						if (Character.isDigit(firstChar)) {
							String errorMsg = "Virtual server name cannot start with a number.";
							throw new VSMCapabilityException(errorMsg);
						}
					}
				}
			}
			// The page value is a single string, so at most one of the page blocks below can
			// match. The NAME_PAGE block above is a separate if, but it cannot match together with
			// any of these.
			if (validationPage != null && 
					validationPage.getValue().equals("ADD_EDIT_MINIDISK_PAGE")){
				// Each field is checked only when its parameter is present. Checks run in order
				// and the first failing one throws, so the order decides which message the user
				// sees when several fields are bad.
				ParameterText miniDiskVirtAddrParm = (ParameterText)knownParms.getParameter(98);
				if (miniDiskVirtAddrParm != null) {
					String virtAddr = miniDiskVirtAddrParm.getValue();
					// The rejected values are exact, case-sensitive sentinels. "0000" fails but
					// "000" or "0000 " passes.
					if (virtAddr.equals("0000")) {
						String errorMsg = "Virtual address is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText miniDiskRealDeviceNumberParm = (ParameterText)knownParms.getParameter(230);
				if (miniDiskRealDeviceNumberParm != null) {
					String realDevNumber = miniDiskRealDeviceNumberParm.getValue();
					if (realDevNumber.equals("EEEE")) {
						String errorMsg = "Real Device Number is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText miniDiskReadPwdParm = (ParameterText)knownParms.getParameter(103);
				if (miniDiskReadPwdParm != null) {
					String readPwd = miniDiskReadPwdParm.getValue();
					if (readPwd.equals("none")) {
						String errorMsg = "Read password is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText miniDiskWritePwdParm = (ParameterText)knownParms.getParameter(104);
				if (miniDiskWritePwdParm != null) {
					String writePwd = miniDiskWritePwdParm.getValue();
					if (writePwd.equals("none")) {
						String errorMsg = "Write password is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText miniDiskMultiwritePwdParm = (ParameterText)knownParms.getParameter(105);
				if (miniDiskMultiwritePwdParm != null) {
					String multiwritePwd = miniDiskMultiwritePwdParm.getValue();
					if (multiwritePwd.equals("none")) {
						String errorMsg = "Multiwrite password is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
			}
			else if (validationPage != null && 
					validationPage.getValue().equals("ADD_EDIT_VIRTUAL_DISK_PAGE")){
				ParameterText virtDiskVirtAddrParm = (ParameterText)knownParms.getParameter(145);
				if (virtDiskVirtAddrParm != null) {
					String virtAddr = virtDiskVirtAddrParm.getValue();
					if (virtAddr.equals("0000")) {
						String errorMsg = "Virtual address is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText virtDiskReadPwdParm = (ParameterText)knownParms.getParameter(148);
				if (virtDiskReadPwdParm != null) {
					String readPwd = virtDiskReadPwdParm.getValue();
					if (readPwd.equals("none")) {
						String errorMsg = "Read password is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText virtDiskWritePwdParm = (ParameterText)knownParms.getParameter(149);
				if (virtDiskWritePwdParm != null) {
					String writePwd = virtDiskWritePwdParm.getValue();
					if (writePwd.equals("none")) {
						String errorMsg = "Write password is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText virtDiskMultiwritePwdParm = (ParameterText)knownParms.getParameter(150);
				if (virtDiskMultiwritePwdParm != null) {
					String multiwritePwd = virtDiskMultiwritePwdParm.getValue();
					if (multiwritePwd.equals("none")) {
						String errorMsg = "Multiwrite password is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
			}
			else if (validationPage != null && 
					validationPage.getValue().equals("ADD_EDIT_TEMPORARY_DISK_PAGE")){
				ParameterText tempDiskVirtAddrParm = (ParameterText)knownParms.getParameter(151);
				if (tempDiskVirtAddrParm != null) {
					String virtAddr = tempDiskVirtAddrParm.getValue();
					if (virtAddr.equals("0000")) {
						String errorMsg = "Virtual address is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText tempDiskReadPwdParm = (ParameterText)knownParms.getParameter(155);
				if (tempDiskReadPwdParm != null) {
					String readPwd = tempDiskReadPwdParm.getValue();
					if (readPwd.equals("none")) {
						String errorMsg = "Read password is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText tempDiskWritePwdParm = (ParameterText)knownParms.getParameter(156);
				if (tempDiskWritePwdParm != null) {
					String writePwd = tempDiskWritePwdParm.getValue();
					if (writePwd.equals("none")) {
						String errorMsg = "Write password is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText tempDiskMultiwritePwdParm = (ParameterText)knownParms.getParameter(157);
				if (tempDiskMultiwritePwdParm != null) {
					String multiwritePwd = tempDiskMultiwritePwdParm.getValue();
					if (multiwritePwd.equals("none")) {
						String errorMsg = "Multiwrite password is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
			}
			else if (validationPage != null && 
					validationPage.getValue().equals("ADD_EDIT_LINKED_DISK_PAGE")){
				ParameterText linkedDiskVirtAddrParm = (ParameterText)knownParms.getParameter(110);
				if (linkedDiskVirtAddrParm != null) {
					String virtAddr = linkedDiskVirtAddrParm.getValue();
					if (virtAddr.equals("0000")) {
						String errorMsg = "Virtual address is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				// The linked disk page checks only the virtual address and the read password. It
				// has no write or multiwrite checks.
				ParameterText linkedDiskReadPwdParm = (ParameterText)knownParms.getParameter(114);
				if (linkedDiskReadPwdParm != null) {
					String readPwd = linkedDiskReadPwdParm.getValue();
					if (readPwd.equals("none")) {
						String errorMsg = "Read password is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
			}
			else if (validationPage != null && 
					validationPage.getValue().equals("ADD_EDIT_DEDICATED_DISK_PAGE")){
				ParameterText dedDiskVirtAddrParm = (ParameterText)knownParms.getParameter(119);
				if (dedDiskVirtAddrParm != null) {
					String virtAddr = dedDiskVirtAddrParm.getValue();
					if (virtAddr.equals("0000")) {
						String errorMsg = "Virtual address is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				// The device address uses the same "0000" sentinel as the virtual address but
				// reports its own message.
				ParameterText dedDiskDeviceAddrParm = (ParameterText)knownParms.getParameter(120);
				if (dedDiskDeviceAddrParm != null) {
					String deviceAddr = dedDiskDeviceAddrParm.getValue();
					if (deviceAddr.equals("0000")) {
						String errorMsg = "Device address is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
			}
			else if (validationPage != null && 
					validationPage.getValue().equals("ADD_EDIT_NETWORK_PAGE")){
				ParameterText networkVirtAddrParm = (ParameterText)knownParms.getParameter(124);
				if (networkVirtAddrParm != null) {
					String virtAddr = networkVirtAddrParm.getValue();
					if (virtAddr.equals("0000")) {
						String errorMsg = "Virtual address is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText networkMacAddrParm = (ParameterText)knownParms.getParameter(176);
				if (networkMacAddrParm != null) {
					String macAddr = networkMacAddrParm.getValue();
					if (macAddr.equals("0000")) {
						String errorMsg = "Mac address is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
			}
			else if (validationPage != null && 
					validationPage.getValue().equals("SERVER_SETTINGS_PAGE")){
				ParameterText privilegeParm = (ParameterText)knownParms.getParameter(137);
				if (privilegeParm != null) {
					String privilege = privilegeParm.getValue();
					if (privilege.equals("none")) {
						String errorMsg = "Privilege class is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText descParm = (ParameterText)knownParms.getParameter(138);
				if (descParm != null) {
					String desc = descParm.getValue();
					if (desc.equals("none")) {
						String errorMsg = "Description is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText optionsParm = (ParameterText)knownParms.getParameter(139);
				if (optionsParm != null) {
					String options = optionsParm.getValue();
					if (options.equals("none")) {
						String errorMsg = "Options are not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText iplSystemParm = (ParameterText)knownParms.getParameter(141);
				if (iplSystemParm != null) {
					String iplSystem = iplSystemParm.getValue();
					if (iplSystem.equals("none")) {
						String errorMsg = "IPL System is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText iplParmsParm = (ParameterText)knownParms.getParameter(142);
				if (iplParmsParm != null) {
					String iplParms = iplParmsParm.getValue();
					if (iplParms.equals("none")) {
						String errorMsg = "IPL Parameters are not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText iplLoadParm = (ParameterText)knownParms.getParameter(143);
				if (iplLoadParm != null) {
					String iplLoad = iplLoadParm.getValue();
					if (iplLoad.equals("none")) {
						String errorMsg = "IPL Load Parameters are not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText passwordParm = (ParameterText)knownParms.getParameter(182);
				if (passwordParm != null) {
					String password = passwordParm.getValue();
					if (password.equals("none")) {
						String errorMsg = "Password is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText accountParm = (ParameterText)knownParms.getParameter(347);
				if (accountParm != null) {
					if (accountParm.getValue().equals("none")){
						String errorMsg = "Account is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText altAccountsParm = (ParameterText)knownParms.getParameter(348);
				if (altAccountsParm != null) {
					if (altAccountsParm.getValue().equals("none")){
						String errorMsg = "Alt Accounts is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterText distCodeParm = (ParameterText)knownParms.getParameter(349);
				if (distCodeParm != null) {
					if (distCodeParm.getValue().equals("none")){
						String errorMsg = "DistCode is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				ParameterSelectionList logonUseridsParm = 
						(ParameterSelectionList)knownParms.getParameter(343);
				if (logonUseridsParm != null) {
					SelectionList sl = logonUseridsParm.getValues();
					Selection[] selections = sl.getSelections();
					// Only the label of the first selection is inspected. Any later selections are
					// not checked.
					if (selections[0].getLabel().equals("userid00")){
						String errorMsg = "Logon by is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				// This uses the same "userid00" label test and the same message text as the logon
				// list above, so the message alone does not say which list failed.
				ParameterSelectionList autologUseridsParm = 
						(ParameterSelectionList)knownParms.getParameter(345);
				if (autologUseridsParm != null) {
					SelectionList sl = autologUseridsParm.getValues();
					Selection[] selections = sl.getSelections();
					if (selections[0].getLabel().equals("userid00")){
						String errorMsg = "Logon by is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
			}
		}
    }

    /**
     * processAddRowToInitialProcessorsTable. This method adds a new
     * row to the Initial Processors table and updates the cpu address
     * for the next add.
     */
    private void processAddRowToInitialProcessorsTable(){
    	
    	// Get the known parameters for finding the table parameter.
    	ParameterTable processorTypeTableParm = (ParameterTable)m_knownParms.getParameter(181);
		// The table (181) and CPU address (178) parameters must be present, because both are
		// dereferenced without a check. The processor type parameter (179) is placed into the new
		// row as the same object, not as a copy.
		ParameterText cpuAddressParm = (ParameterText)m_knownParms.getParameter(178);
		ParameterLong maxProcParm = (ParameterLong)m_knownParms.getParameter(10);
		ParameterSelectionList processorTypeParm = 
				(ParameterSelectionList)m_knownParms.getParameter(179);
		
		// Retrieve the current list of rows and add one to the end.
		ParameterList rowList = processorTypeTableParm.getOptions();
		// A table with no options yet is treated as having zero rows.
		ParameterList[] rows = null;
		if (rowList != null){
			rows = rowList.getNestedParameterLists();
		}
		else {
			rows = new ParameterList[0];
		}
		ParameterList[] newRows = new ParameterList[rows.length + 1];
		// Update the max processors field.
		if (maxProcParm != null){
			// The max processors value follows the table size after the add. For example, 3
			// existing rows set it to 4.
			maxProcParm.setValue(newRows.length);
		}
		for (int i=0;i<rows.length;i++){
			// copy old values
			newRows[i] = rows[i];
		}
		// Insert the new data.
		// Create new text box for cpu address.
		ParameterText newCpuAddr = createParameterText(178, "CPUAddress",
				0,0,cpuAddressParm.getValue(),Parameter.Visible.CONSTANT);
		// The new row uses the CPU address value as it stands now. The field is advanced only
		// after the row is stored, so moving that update earlier would skip an address. Cells
		// follow the heading order: CPU Address, Processor Type, Dedicated.
		Parameter[] newRow = new Parameter[3];
		newRow[0] = newCpuAddr;
		newRow[1] = processorTypeParm;
		// Create new check box for dedicated.
		ParameterBoolean dedicatedParm = createParameterBoolean(180, "Dedicated", 
				true,Parameter.Visible.CONSTANT);
		newRow[2] = dedicatedParm;
		// Set it in the new rows. Put the row at end of table.
		newRows[rows.length] = new ParameterList(newRow);
		// Update the table.
		processorTypeTableParm.setOptions(new ParameterList(newRows));
		// Update the CPU Address field for next row add.
		int nbrRows = rows.length + 2;
		// The next address is one past the new row count, rows.length + 1. For example, 3 existing
		// rows give a new row count of 4 and a next address of "05". Values below 10 get a single
		// leading zero, so 8 existing rows give "10".
		if (nbrRows < 10){
			cpuAddressParm.setValue("0" + Integer.toString(nbrRows));
		}
		else {
			cpuAddressParm.setValue(Integer.toString(nbrRows));
		}
    }

    /**
     * processGetDependentDataInitialProcessorsParameters. This method
     * handles the parameter value setting for the Initial Processors parameters.
     */
    private void processGetDependentDataInitialProcessorsParameters() {

		// Use selection list label with name ProcessorType
		String[] typeIds = {"IFL", "CP", "ICF"};
		// Ids and labels are identical. Index 0 (IFL) is the default selection in every row.
		String[] typeLabels = {"IFL", "CP", "ICF"};
		long initialProc = 0;
		ParameterLong initialProcParm = (ParameterLong)m_knownParms.getParameter(8);
		if (initialProcParm != null){
			initialProc = initialProcParm.getValue();
		}
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		headings.add(new GenericColumnHeading("CPU Address", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Processor Type", ParameterTable.ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Dedicated", ParameterTable.ColumnType.TEXT));
		// This will be a table with the number of selected Processors rows (per initialProc).
		// The table column headings are CPU Address, Processor Type, and Dedicated.
		int nbrRows = Integer.parseInt(Long.toString(initialProc));
    	// The row count comes from parameter 8 and is 0 when that parameter is absent. A negative
    	// value throws NegativeArraySizeException here. A value beyond int range makes
    	// Integer.parseInt throw NumberFormatException.
    	ParameterList[] rows = new ParameterList[nbrRows];
    	for (int i=0;i<rows.length;i++){
    		// Addresses always get one leading zero added to i+1, so rows read "01", "02", and so
    		// on.
    		ParameterText cpuAddr = createParameterText(178, "CPUAddress",
    				0,0,"0" + Integer.toString(i+1),Parameter.Visible.CONSTANT);
    		ParameterSelectionList type = createParameterSelectionList(
    				179, "ProcessorType", 1, 1,
    				typeIds, typeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
    		// Initial rows start not dedicated. The Add row control set below defaults to
    		// dedicated.
    		ParameterBoolean dedicated = createParameterBoolean(180, "dedicated", 
    				false,Parameter.Visible.CONSTANT);
    		Parameter[] row = {cpuAddr, type, dedicated};
    		rows[i] = new ParameterList(row);
    	}    	
    	// This is the same table id (181) that processAddRowToInitialProcessorsTable extends.
    	getParameterTable(181,
    			0, 1, headings,rows,Parameter.Visible.CONSTANT);

		getParameterConstant(186, Parameter.Visible.NOT_SUPPORTED);
		getParameterConstant(183, Parameter.Visible.CONSTANT);
		getParameterConstant(187, Parameter.Visible.NOT_SUPPORTED);
		// The CPU address for the Add row will be the next number available.
		String val = "0" + Long.toString(nbrRows+1);
		// The Add row address continues after the initial rows. For example, 2 initial rows give
		// "03", which matches the add-row path's rows.length + 2 once a row is added.
		getParameterText(178, 
				0, 0, val, Parameter.Visible.INACTIVE);
		// The type will be a dropdown list of possible values.
		getParameterSelectionList(179, 
				0, 0, typeIds, typeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
		// The Dedicated column will be a check box selected by default.
		getParameterBoolean(180,
				true, Parameter.Visible.ACTIVE);

    }

    
    /**
     * getSelectedExistingVirtualServerForCreateVS.
     * This is used to get the selected Existing Virtual Server.
     * 
     * @return String
     */
    private String getSelectedExistingVirtualServerForCreateVS(){
    	// This returns "" rather than null when the parameter is absent, marked NOT_SUPPORTED, or
    	// has no value list.
    	String existingVS = "";
		ParameterSelectionList existingVSParm = 
			(ParameterSelectionList)m_knownParms.getParameter(76);
		// Get the selected value.
		if (existingVSParm != null && existingVSParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED){
			SelectionList valueList = existingVSParm.getValues();
			// Only get first entry.
			if (valueList != null){
				Selection[] values = valueList.getSelections();
				// Only the id of the first selection is used.
				existingVS = values[0].getId();
			}
		}		
    	return existingVS;
    }
    
    /**
     * processCreateVSMemoryPanelParameters.
     * This is used to set up the unit values and respective initial and
     * maximum memory values.
     */
    private void processCreateVSMemoryPanelParameters(){
    	// Build row by row the definition of the 2 tables.
    	// Create the inital units table and set the initial values and current values.
    	// Create the 3 columns in each table.
    	String[] memoryUnits = {"KB", "MB", "GB", "TB", "PB", "EB"};
    	// These arrays are indexed in parallel with memoryUnits, so each must keep six entries in
    	// the same unit order. For example, KB allows 1024 to 9999999 in steps of 16 with a
    	// default of 2048, while PB caps at 16384 and EB at 16.
    	long[] minSize = {1024, 1, 1, 1, 1, 1};
    	long[] maxSize = {9999999, 9999999, 9999999, 9999999, 16384, 16};
    	long[] defaultSize = {2048, 2, 1, 1, 1, 1};
    	long[] incrementSize = {16, 1, 1, 1, 1, 1};
    	// Every row reuses column ids 1, 2 and 3. The ids identify the column, not the row.
    	ParameterList[] rows = new ParameterList[memoryUnits.length];
    	for (int i=0;i<rows.length;i++){
    		ParameterText unitId = createParameterText(1, "InitialUnitsId",
    				0,0,memoryUnits[i],Parameter.Visible.CONSTANT);
    		ParameterText unitLabel = createParameterText(2, "InitialUnitsLabel",
    				0,0,memoryUnits[i],Parameter.Visible.CONSTANT);
    		ParameterLong size = createParameterLong(3, "InitialMemorySize",
    				minSize[i],maxSize[i],incrementSize[i],ParameterLong.IncrementType.LINEAR,defaultSize[i],Parameter.Visible.ACTIVE);
    		Parameter[] row = {unitId, unitLabel, size};
    		rows[i] = new ParameterList(row);
    	}
    	ParameterList[] selectedRows = new ParameterList[1];
    	// The initial units table defaults to the MB row (index 1).
    	selectedRows[0] = rows[1];

		// Select GB when an existing virtual server is set.
    	if (m_sExistingVS.length() > 0){
    		selectedRows[0] = rows[2];
    	}
    	// Continue processing as if a table.
    	getParameterTable(79, 0, 0,
    			new Vector<GenericColumnHeading>(), rows, selectedRows, Parameter.Visible.CONSTANT);

    	// Re-use the rows for next table.
    	rows = new ParameterList[memoryUnits.length];
    	// Fresh parameter objects are built for the maximum table, so it shares no rows with table
    	// 79. Its selection is set independently below.
    	for (int i=0;i<rows.length;i++){
    		ParameterText unitId = createParameterText(1, "MaximumUnitsId",
    				0,0,memoryUnits[i],Parameter.Visible.CONSTANT);
    		ParameterText unitLabel = createParameterText(2, "MaximumUnitsLabel",
    				0,0,memoryUnits[i],Parameter.Visible.CONSTANT);
    		ParameterLong size = createParameterLong(3, "MaximumMemorySize",
    				minSize[i],maxSize[i],incrementSize[i],ParameterLong.IncrementType.LINEAR,defaultSize[i],Parameter.Visible.ACTIVE);
    		Parameter[] row = {unitId, unitLabel, size};
    		rows[i] = new ParameterList(row);
    	}
    	selectedRows = new ParameterList[1];
    	// The maximum units table always selects GB (index 2), whatever the existing virtual
    	// server selection is.
    	selectedRows[0] = rows[2];
    	// Continue processing as if a table.
    	getParameterTable(80, 0, 0,
    			new Vector<GenericColumnHeading>(), rows, selectedRows, Parameter.Visible.CONSTANT);
    }

}
