/*
 * Supplies fixed sample capability parameters for the create and edit virtual server panels, and
 * rejects chosen sentinel values in validate. getCapabilities lets the superclass run, then
 * branches on the inherited action code m_iAction. Actions 3, 4 and 1 build whole panels, action
 * 12 refreshes fields that depend on a user choice, and action 10 appends a table row. Every step
 * reads and registers parameters by numeric id through m_knownParms and the inherited
 * getParameter* and createParameter* helpers. Two fields carry state into the builders:
 * m_sExistingVS, set at the start of action 4, and m_isVSActive, set at the start of action 1;
 * they decide row counts, defaults and visibility. Add-row handlers reuse the dialog parameters
 * the user filled in as the cells of a new row, then replace the table's option list with a copy
 * one row longer.
 */
package com.ibm.director.im.console.utils.vsmMock;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterSelectionList;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.utils.Copyright;

import java.util.Vector;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnType;
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.director.vsm.common.capabilities.SelectionList;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;

/**
 * Overrides only getCapabilities and validate. The parameter helpers, GenericColumnHeading,
 * m_iAction and m_knownParms are all inherited from GenericVsmMockCapabilities.
 */
@SuppressWarnings("nls")
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ZvmVsmMockCapabilities extends GenericVsmMockCapabilities {

    /**
     * Carries the same text that the processor and server settings builders pass inline for
     * parameter 169.
     */
    private static final String INACTIVE_PANEL_MESSAGE = "You are editing the active settings of the virtual server. This panel cannot be edited, it is being diplayed for reference only.";
    
    /**
     * Owner choices for parameter 111 on the create-server linked disk panel. The edit panel uses
     * linkedDiskOwnerValues instead. Because "jdoe" equals dependentDiskOwnerValues[0], choosing
     * it here makes the owner refresh return the first address list.
     */
    String diskOwnerValues[] = { "jdoe" , "asmith" };

    /**
     * Set by isEditVSForActiveSettings at the start of every edit call. While it is true, the edit
     * builders make most fields INACTIVE, store false in the rowEditable and rowRemovable flags,
     * raise the processor minimum to 4 and show message 169. It keeps its value between calls, and
     * only the edit builders read it.
     */
    private boolean m_isVSActive;

    /**
     * Holds the id chosen in selection list 76, or an empty string when there is none. The create
     * builders treat any non-empty value as starting from an existing server: they add two sample
     * rows per disk and network table and fill in sample defaults. It stays null until action 4
     * sets it, and each create builder calls length() on it, so those builders depend on that
     * assignment having run first.
     */
    private String m_sExistingVS = null; // existing virtual server selected as the source of the new one
    
    /**
     * When true, the edit call throws before it builds any parameter, so getCapabilities fails for
     * action 1.
     */
    private boolean throwExceptionToUIConstructor = false;
    
    
    /**
     * Returns the same capability object it was given. Everything this class adds goes through the
     * inherited helpers and m_knownParms, which are only used after the superclass call has run.
     */
    @Override
    public Capability getCapabilities(final Capability capability) throws Exception {
        super.getCapabilities(capability);
        
        // The branches are exclusive and keyed on exact codes. Codes with no branch, and code 18,
        // add nothing beyond what the superclass did.
        if (m_iAction == 3) {
    		// Action 3 builds only the name field and the source list. Action 4 later reads back
    		// the selection made in that list.
    		processCreateVirtualServerSourceCall();
    	} else if (m_iAction == 4) {
    		processCreateVirtualServerAllCall();
        } else if (m_iAction == 18) {
            // nothing to do for this action
    	} else if (m_iAction == 1) {
    		processEditVirtualServerCall();
    	} else if (m_iAction == 12) {
    		processGetDependentDataCall();
    	} else if (m_iAction == 10) {
    		processAddTableRowCall();
    	} else if (m_iAction == 11) {
            // Actions 11 and 20 reach empty handlers, so for them this class leaves the capability
            // as the superclass left it.
            processEditTableRowCall();
        } else if (m_iAction == 20) {
            processRemoveTableRowCall();
        }
        return capability;
    }

    // private methods for source ("root") calls
    private void processCreateVirtualServerSourceCall() {
        // for the source call, create the name and source panel parameters
    	processCreateVSNamePanelParameters();
    	// Selection list 76, built here, is what getSelectedExistingVirtualServerForCreateVS reads
    	// during action 4.
    	processCreateVSSourcePanelParameters();
    }
    
    private void processCreateVirtualServerAllCall() {
        // All panel parameters are created here, for complete
        
        m_sExistingVS = getSelectedExistingVirtualServerForCreateVS();
        
        // m_sExistingVS must be resolved before these builders run, because each of them calls
        // m_sExistingVS.length() to choose sample rows and defaults.
        processCreateVSProcessorPanelParameters();
        // With all three type flags false, the advanced processor table holds only the "All" row.
        processCreateEditVSAdvancedProcessorPanelParameters(false, false, false);
        processCreateVSMemoryPanelParameters();
        processCreateVSMinidiskPanelParameters();
        processCreateVSVirtualDiskPanelParameters();
        processCreateVSTempDiskPanelParameters();
        processCreateVSLinkedDiskPanelParameters();
        processCreateVSDedicatedDiskPanelParameters();
        processCreateVSNetworkPanelParameters();
        processCreateVSServerSettingsPanelParameters();
        processCreateVSSummaryPanelParameters();
    }
    
    // private methods for edit VS calls    
    private void processEditVirtualServerCall() throws Exception {
		// This test runs before m_isVSActive is refreshed, so a thrown exception leaves the flag
		// from the previous edit call in place.
		if (this.throwExceptionToUIConstructor) {
			throw new Exception(
					"An exception thrown from getCapability() of Mock RF when called to construct an Edit VS tabbed panel");
		}

        // Must run before the panel builders, because each of them reads m_isVSActive to choose
        // visibility, row flags and bounds.
        m_isVSActive = isEditVSForActiveSettings();

        processEditVSProcessorPanelParameters();
        // The flags (IFL on, CP off, ICF on) give a three-row table: All, IFL, ICF.
        processCreateEditVSAdvancedProcessorPanelParameters(true, false, true);
        
        processEditVSMemoryPanelParameters();
        
        processEditVSMinidiskPanelParameters();
        processEditVSVirtualDiskPanelParameters();
        processEditVSTempDiskPanelParameters();
        processEditVSLinkedDiskPanelParameters();
        processEditVSDedicatedDiskPanelParameters();
        processEditVSNetworkPanelParameters();
        
        // Server settings are built last. They register parameter 169 again with the same text and
        // the same visibility rule that the processor panel used.
        processEditVSServerSettingsPanelParameters();
    }

	/**
	 * Each trigger check is independent, so a single call refreshes every group whose trigger
	 * parameter is present in m_knownParms.
	 */
	private void processGetDependentDataCall() throws Exception {
		// Repopulate the dependent parameters of whichever known parameter is present
        
        ParameterLong initialProcParm = (ParameterLong)m_knownParms.getParameter(8);
        
        // Any one of the minimum share, maximum share or processor type table triggers reruns the
        // whole advanced processor refresh.
        ParameterSelectionList minShareParm = (ParameterSelectionList)m_knownParms.getParameter(164);
        ParameterSelectionList maxShareParm = (ParameterSelectionList)m_knownParms.getParameter(165);
        ParameterTable procTypeTableParm = (ParameterTable)m_knownParms.getParameter(181);        

		// A known parameter 8 rebuilds processor table 181 with that many rows.
		if (initialProcParm != null) {
			processGetDependentDataInitialProcessorsParameters();
		}
		// Table 181 appears in both trigger sets, so a request that carries it alongside 8 runs
		// both refreshes, the processor rows first.
		if (minShareParm != null || maxShareParm != null || procTypeTableParm != null) {
			processGetDependentDataAdvancedProcessorParameters();
		}

		ParameterSelectionList diskOwnerParm = (ParameterSelectionList) m_knownParms
				.getParameter(111);
		if (diskOwnerParm != null) {
			processGetDependentDataDiskOwnerParameters();
		}
		ParameterSelectionList diskAllocTypeParm = (ParameterSelectionList) m_knownParms
				.getParameter(100);
		if (diskAllocTypeParm != null) {
			processGetDependentDataDiskAllocTypeParameters();
		}
		// If network type 125 and port layer 175 are both present, the full network type refresh
		// runs. If only 125 is present, just the VLAN fields follow the LAN id. If only 175 is
		// present, just the MAC address field is refreshed.
		ParameterSelectionList networkTypeParm = (ParameterSelectionList) m_knownParms
				.getParameter(125);
		if (networkTypeParm != null) {
			ParameterSelectionList portLayerParm = (ParameterSelectionList) m_knownParms
					.getParameter(175);
			if (portLayerParm != null) {
				processGetDependentDataNetworkTypeParameters();
			} else {
				processGetDependentDataLANIdParameters();
			}
		} else {
			ParameterSelectionList portLayerParm = (ParameterSelectionList) m_knownParms
					.getParameter(175);
			if (portLayerParm != null) {
				processGetDependentDataPortLayerParameters();
			}
		}
	}

	private void processAddTableRowCall() throws Exception {
		boolean throwExceptionOnAddRow = false;
		if (throwExceptionOnAddRow)
			throw new Exception(
					"An exception thrown from getCapability() of Mock RF when called to add a row to a table");

		// Tables are tested in a fixed order and only the first one found gets a row. A request
		// that carries both table 23 and table 30, for example, adds a virtual disk row only.
		ParameterTable virtualDisksTableParm = (ParameterTable) m_knownParms
				.getParameter(23);
		if (virtualDisksTableParm != null) {
			processAddRowToVirtualDisksTable();
		} else if (m_knownParms
				.getParameter(86) != null) {
			processAddRowToMinidisksTable();
		} else if (m_knownParms
				.getParameter(94) != null) {
			processAddRowToTempDisksTable();
		} else if (m_knownParms
				.getParameter(106) != null) {
			processAddRowToLinkedDisksTable();
		} else if (m_knownParms
				.getParameter(115) != null) {
			processAddRowToDedicatedDisksTable();
		} else if (m_knownParms
				.getParameter(30) != null) {
			processAddRowToNetworkTable();
		} else if (m_knownParms
				.getParameter(181) != null) {
			// Processor table 181 is tested last, so any disk or network table id in the same
			// request wins over it.
			processAddRowToInitialProcessorsTable();
		}
	}
    
    private void processEditTableRowCall() {}
    
    private void processRemoveTableRowCall() throws Exception {}
    
    
    // private methods to perform processing for each of the panels
    
    
    /* **************** CREATE VIRTUAL SERVER  SOURCE panel ************** */


	private void processCreateVSNamePanelParameters() {
		// Name field 15 is the value validate later checks on NAME_PAGE. This six-argument call
		// has its boolean before the visibility, so it resolves to an inherited overload, not the
		// private one below.
		getParameterText(
				15, 3, 10, "",
				true, Parameter.Visible.ACTIVE);
	}
    
    private void processCreateVSSourcePanelParameters() {
        // Each id is what m_sExistingVS receives when that entry is chosen, and the labels are
        // paired with the ids by index.
        String sourceIds[] = {"EXISTING_VS_0","EXISTING_VS_1","EXISTING_VS_2","EXISTING_VS_3","EXISTING_VS_4"};
        String sourceLabels[] = {"VirtualServer0","VirtualServer1","VirtualServer2","VirtualServer3","VirtualServer4"};        
        // Registered with bounds 1 and 1 and no preselection, so
        // getSelectedExistingVirtualServerForCreateVS only returns an id once the user has picked
        // one.
        getParameterSelectionList(76, 1, 1, sourceIds, sourceLabels, Parameter.Visible.CONSTANT);
    }
    
      
    /* **************** EDIT VIRTUAL SERVER Memory  panel ************** */

      private void processEditVSMemoryPanelParameters() {
         // inactive parameters
        final int MEMORY_ROWS = 6;

        // All six arrays share index order: index i describes the same unit in ids, labels,
        // defaults, minimums, maximums and increments.
        String[] idValues = new String[MEMORY_ROWS];
        idValues[0] = "KB";
        idValues[1] = "MB";
        idValues[2] = "GB";
        idValues[3] = "TB";
        idValues[4] = "PB";
        idValues[5] = "EB";

        String[] nameValues = new String[MEMORY_ROWS];
        nameValues[0] = "KB";
        nameValues[1] = "MB";
        nameValues[2] = "GB";
        nameValues[3] = "TB";
        nameValues[4] = "PB";
        nameValues[5] = "EB";

        long[] sizeValues = new long[MEMORY_ROWS];
        // Defaults per unit: 2048 KB, 2 MB, then 1 of each larger unit.
        sizeValues[0] = 2048;
        sizeValues[1] = 2;
        sizeValues[2] = 1;
        sizeValues[3] = 1;
        sizeValues[4] = 1;
        sizeValues[5] = 1;

        long[] sizeMins = new long[MEMORY_ROWS];
        sizeMins[0] = 1024;
        sizeMins[1] = 1;
        sizeMins[2] = 1;
        sizeMins[3] = 1;
        sizeMins[4] = 1;
        sizeMins[5] = 1;

        // Every unit allows up to 9999999, except PB, whose maximum is 16 * 1024 = 16384, and EB,
        // whose maximum is 16.
        long[] sizeMaxs = new long[MEMORY_ROWS];
        sizeMaxs[0] = 9999999;
        sizeMaxs[1] = 9999999;
        sizeMaxs[2] = 9999999;
        sizeMaxs[3] = 9999999;
        sizeMaxs[4] = 16 * 1024;
        sizeMaxs[5] = 16;



        // KB steps by 16 while the other units step by 1. The KB default of 2048 lies on that grid
        // from the 1024 minimum: 1024 + 64 × 16.
        long[] sizeIncrements = new long[MEMORY_ROWS];
        sizeIncrements[0] = 16;
        sizeIncrements[1] = 1;
        sizeIncrements[2] = 1;
        sizeIncrements[3] = 1;
        sizeIncrements[4] = 1;
        sizeIncrements[5] = 1;



        // Initial-memory rows hold a constant id, a constant label and an editable size. Column
        // ids 1, 2 and 3 repeat in every row, and the parameter names tell the two tables apart.
        ParameterList[] inactiveRows = new ParameterList[idValues.length];
        for (int i = 0; i < inactiveRows.length; i++) {
            ParameterText unitId = createParameterText(
            1, "InitialUnitsId", 0, 0,
            idValues[i], Parameter.Visible.CONSTANT);

            ParameterText unitLabel = createParameterText(
            2,
            "InitialUnitsLabel", 0, 0, nameValues[i],
            Parameter.Visible.CONSTANT);

            ParameterLong size = createParameterLong(
            3,
            "InitialMemorySize", sizeMins[i], sizeMaxs[i],
            sizeIncrements[i], ParameterLong.IncrementType.LINEAR, sizeValues[i],
            Parameter.Visible.ACTIVE);

            Parameter[] params = { unitId, unitLabel, size };
            inactiveRows[i] = new ParameterList(params);
        }
        ParameterList[] selectedInactiveRows = new ParameterList[1];
        // Index 2 preselects the GB row in the initial-memory table.
        selectedInactiveRows[0] = inactiveRows[2];



        // active parameters
        ParameterList[] activeRows = new ParameterList[idValues.length];
        // Maximum-memory rows are built exactly like the initial ones, from the same size arrays
        // but under the Maximum* names.
        for (int i = 0; i < activeRows.length; i++) {
            ParameterText unitId = createParameterText(
            1, "MaximumUnitsId", 0, 0,
            idValues[i], Parameter.Visible.CONSTANT);

            ParameterText unitLabel = createParameterText(
            2, "MaximumUnitsLabel",
            0, 0, nameValues[i], Parameter.Visible.CONSTANT);

            ParameterLong size = createParameterLong(
            3,
            "MaximumMemorySize", sizeMins[i], sizeMaxs[i],
            sizeIncrements[i], ParameterLong.IncrementType.LINEAR, sizeValues[i],
            Parameter.Visible.ACTIVE);

            Parameter[] params = { unitId, unitLabel, size };
            activeRows[i] = new ParameterList(params);
        }
        ParameterList[] selectedActiveRows = new ParameterList[1];
        // The maximum table also preselects GB, so both tables open on the same unit.
        selectedActiveRows[0] = activeRows[2];



 // Both memory tables become INACTIVE when active settings are being edited. Each gets an empty
 // heading vector and max 0.
 getParameterTable(
        79, 0, 0, new Vector<GenericColumnHeading>(), inactiveRows,
        selectedInactiveRows, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
 getParameterTable(
        80, 0, 0, new Vector<GenericColumnHeading>(), activeRows,
        selectedActiveRows, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);

    }




    /* **************** EDIT VIRTUAL SERVER Minidisk panel ************** */

   private void processEditVSMinidiskPanelParameters() {

        // Row i takes virtual address i, so the two sample rows are 4E01 and A9B6.
        String[] virtAddressValues = new String[2];
        virtAddressValues[0] = "4E01";
        virtAddressValues[1] = "A9B6";

        String[] diskTypes = new String[2];
        diskTypes[0] = "3380";
        diskTypes[1] = "3390";

        // Allocation ids are paired with their labels by index. FULL_VOLUME and AUTO_GROUP are the
        // two ids that the dependent refresh and the add-row handler test for.
        String[] diskAllocIds = new String[2];
        diskAllocIds[0] = "FULL_VOLUME";
        diskAllocIds[1] = "AUTO_GROUP";

        String[] diskAllocLabels = new String[2];
        diskAllocLabels[0] = "Full Volume Minidisk";
        diskAllocLabels[1] = "Auto-Group";

        String[] allocationSourceIds = new String[2];
        allocationSourceIds[0] = "1";
        allocationSourceIds[1] = "2";

        
        String[] allocationSourceLabels = new String[2];
        allocationSourceLabels[0] = "Region disk id 1";
        allocationSourceLabels[1] = "Region disk id 2";


        // Seven access modes, paired with their labels by index. Index 0, "R", is preselected in
        // every row and in the dialog.
        String[] accessModeIds = new String[7];
        accessModeIds[0] = "R";
        accessModeIds[1] = "W";
        accessModeIds[2] = "RR";
        accessModeIds[3] = "WR";
        accessModeIds[4] = "M";
        accessModeIds[5] = "MR";
        accessModeIds[6] = "MW";

        String[] accessModeLabels = new String[7];
        accessModeLabels[0] = "R Read-only";
        accessModeLabels[1] = "W Write";
        accessModeLabels[2] = "RR Read-only";
        accessModeLabels[3] = "WR Write";
        accessModeLabels[4] = "M Multiwrite";
        accessModeLabels[5] = "MR Multiwrite";
        accessModeLabels[6] = "MW Multiwrite";
        
        // Boolean 81 is fixed at true here, whereas the create panel sets it from whether an
        // existing server was chosen.
        getParameterBoolean(
        81,
        true, Parameter.Visible.CONSTANT);
        /**
         * The minidisk parameters
         */
        final Vector<GenericVsmMockCapabilities.GenericColumnHeading> minidiskHeadings = new Vector<GenericVsmMockCapabilities.GenericColumnHeading>();
        // The eleven headings fix the column order that each row's cells must follow. Rows also
        // carry two trailing hidden flags that have no heading.
        minidiskHeadings.add(new GenericColumnHeading("Virtual Device Number",
                ParameterTable.ColumnType.TEXT));
        minidiskHeadings.add(new GenericColumnHeading("Disk Type",
                ParameterTable.ColumnType.SELECTION_LIST));
        minidiskHeadings.add(new GenericColumnHeading("Size",
                ParameterTable.ColumnType.LONG));
        minidiskHeadings.add(new GenericColumnHeading("Disk Allocation Type",
                ParameterTable.ColumnType.SELECTION_LIST));
        minidiskHeadings.add(new GenericColumnHeading("Real Device Number",
                ParameterTable.ColumnType.TEXT));
        minidiskHeadings.add(new GenericColumnHeading("Access Mode",
                ParameterTable.ColumnType.SELECTION_LIST));
        minidiskHeadings.add(new GenericColumnHeading("Allocation Source",
                ParameterTable.ColumnType.SELECTION_LIST));
        minidiskHeadings.add(new GenericColumnHeading("Starting Location",
                ParameterTable.ColumnType.TEXT));
        minidiskHeadings.add(new GenericColumnHeading("Read Password",
                ParameterTable.ColumnType.TEXT));
        minidiskHeadings.add(new GenericColumnHeading("Write Password",
                ParameterTable.ColumnType.TEXT));
        minidiskHeadings.add(new GenericColumnHeading("Multiwrite Password",
                ParameterTable.ColumnType.TEXT));



        // Two sample rows. Row i preselects disk type i (3380, then 3390) and allocation source i,
        // and both rows preselect AUTO_GROUP.
        ParameterList[] minidiskRows = new ParameterList[2];
        for (int i = 0; i < minidiskRows.length; i++) {
            // Row cells that define the disk turn INACTIVE on an active server. Access mode and
            // the password cells stay CONSTANT either way.
            ParameterText virtAddr = createParameterText(
            98,
            "VirtualAddress", 4, 4, virtAddressValues[i],
            m_isVSActive ? Parameter.Visible.INACTIVE
                : Parameter.Visible.CONSTANT);
            virtAddr.setValidationRequired(true);

            ParameterSelectionList type = createParameterSelectionList(
            99, "DiskType",
            1, 1, diskTypes, diskTypes, new int[] {i},
            m_isVSActive ? Parameter.Visible.INACTIVE
                : Parameter.Visible.CONSTANT);
            type.setValidationRequired(true);

            // Size is bounded 1 to 2048 with 1024 in every edit row.
            ParameterLong size = createParameterLong(
            101, "DiskSize", 1,
            2048, 1024, m_isVSActive ? Parameter.Visible.INACTIVE
                : Parameter.Visible.CONSTANT);

            ParameterSelectionList alloc = createParameterSelectionList(
            100,
            "DiskAllocation", 1, 1, diskAllocIds, diskAllocLabels,
            new int[] {1}, m_isVSActive ? Parameter.Visible.INACTIVE
                : Parameter.Visible.CONSTANT);
            alloc.setValidationRequired(true);

            ParameterText realDev = createParameterText(
            230,
            "RealDeviceNumber", 4, 4,"",
            m_isVSActive ? Parameter.Visible.INACTIVE
                : Parameter.Visible.CONSTANT);
            realDev.setValidationRequired(true);

            ParameterSelectionList access = createParameterSelectionList(
            102,
            "Access mode", 1, 1, accessModeIds, accessModeLabels,
            new int[] {0}, Parameter.Visible.CONSTANT);

            // Allocation source is INACTIVE in every row, with bounds 0 to 1.
            ParameterSelectionList allocSrc = createParameterSelectionList(
                    172,
                    "Disk id", 0, 1, allocationSourceIds, allocationSourceLabels,
                    new int[] {i}, Parameter.Visible.INACTIVE);

            
            ParameterText startLoc = createParameterText(
            173,
            "StartingLocation", 0, 0, "", Parameter.Visible.CONSTANT);

            ParameterText read = createParameterText(
            103,
            "ReadPassword", 0, 8, "", Parameter.Visible.CONSTANT);
            // Each password cell holds up to 8 characters, is marked secure and is flagged for
            // validation.
            read.setSecure(true);
            read.setValidationRequired(true);


            ParameterText write = createParameterText(
            104,
            "WritePassword", 0, 8, "", Parameter.Visible.CONSTANT);
            write.setSecure(true);
            write.setValidationRequired(true);

            ParameterText mWrite = createParameterText(
            105,
            "MultiwritePassword", 0, 8, "", Parameter.Visible.CONSTANT);
            mWrite.setSecure(true);
            mWrite.setValidationRequired(true);

            // Both flags are true only when active settings are not being edited, so rows of an
            // active server cannot be edited or removed.
            ParameterBoolean editabledParm = createParameterBoolean(233, "rowEditable", m_isVSActive == false, Parameter.Visible.HIDDEN);
            ParameterBoolean removableParm = createParameterBoolean(234, "rowRemovable", m_isVSActive == false, Parameter.Visible.HIDDEN);

            
            Parameter[] params = {virtAddr, type, size, alloc, realDev,
               access, allocSrc, startLoc, read, write, mWrite, editabledParm, removableParm};
            minidiskRows[i] = new ParameterList(params);

        }

        // Table 86's max equals the two sample rows. The save-all-rows flag is only set when the
        // helper returns a table.
        ParameterTable minidiskTable = getParameterTable(
        86, 0,
        minidiskRows.length, minidiskHeadings, minidiskRows,
        Parameter.Visible.CONSTANT);
        if (minidiskTable != null)
            minidiskTable.setSaveAllRows(true);

        // Message 90 explains what to do when a minidisk row lacks a disk allocation value.
        getParameterText(
            90, 0, 0, 
            "A value must be specified for Disk Allocation.  For the minidisks indicated, select the disk and press Edit to specify a value or press Remove to remove the disk from the table", 
            Parameter.Visible.CONSTANT);

        
        // Constants 87 to 89 follow the pattern used on every disk panel: the first is CONSTANT
        // and the next two are INACTIVE.
        getParameterConstant(87,
                            Parameter.Visible.CONSTANT);
        
        getParameterConstant(88,
                            Parameter.Visible.INACTIVE);
        
        getParameterConstant(89,
                            Parameter.Visible.INACTIVE);        
        
        /**
         * The minidisk dialog parameters
         */
        ParameterText miniDiskAddressParm = getParameterText(
        98, 4, 4,
        "", Parameter.Visible.ACTIVE);
        // The dialog fields registered from here on use the same ids that
        // processAddRowToMinidisksTable reads back when it builds a new row.
        if (miniDiskAddressParm != null)
            miniDiskAddressParm.setValidationRequired(true);

        // The dialog disk type preselects index 1, which is 3390.
        getParameterSelectionList(
        99, 1, 1,
        diskTypes, diskTypes, new int[] {1}, Parameter.Visible.CONSTANT);
        // The dialog allocation type has no preselection. Choosing one triggers
        // processGetDependentDataDiskAllocTypeParameters through parameter 100.
        getParameterSelectionList(
        100, 1, 1, diskAllocIds,
        diskAllocLabels, Parameter.Visible.CONSTANT);
             
        // Allocation source starts empty and INACTIVE. The AUTO_GROUP refresh registers it again
        // with two region choices.
        getParameterSelectionList(
                172, 0, 0,
                new String[] {}, new String[] {}, Parameter.Visible.INACTIVE);


        
        // Real device number starts INACTIVE. The FULL_VOLUME refresh makes it ACTIVE.
        ParameterText realDeviceNumber = getParameterText(        230, 4, 4,
        "", Parameter.Visible.INACTIVE);
        if (realDeviceNumber != null)
        	realDeviceNumber.setValidationRequired(true);
        // Size starts with a zero range and INACTIVE. The AUTO_GROUP refresh registers it again
        // with bounds 1 to 2048 and default 1.
        getParameterLong(
        101, 0, 0, 0, Parameter.Visible.INACTIVE);
        getParameterSelectionList(
        102, 0, 0, accessModeIds,
        accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
        // These calls resolve to the private overload below, which also marks the three password
        // fields secure.
        getParameterText(
        103, 0, 8,
        "", Parameter.Visible.ACTIVE, true);
        getParameterText(
        104, 0, 8,
        "", Parameter.Visible.ACTIVE, true);
        getParameterText(
        105, 0, 8,
        "", Parameter.Visible.ACTIVE, true);
    }

   /**
    * Delegates to the inherited five-argument getParameterText, then applies the secure flag only
    * when a parameter came back, so a missing parameter is silently skipped.
    */
   private void getParameterText(int paramId, int minLength, int maxLength, String maxLengthTip, Parameter.Visible visibility, boolean isSecure) {
       ParameterText parm = getParameterText(paramId, minLength, maxLength, maxLengthTip, visibility);
       if (parm != null)
           parm.setSecure(isSecure);
   }

	
	// add a row to the minidisks table for an add minidisk step
	// note: m_knownParms must already be set
	private void processAddRowToMinidisksTable() {
		// Every dialog id read below is dereferenced without a null check, so table 86 and
		// parameters 98 to 105, 172, 230, 233 and 234 must all be known.
		ParameterTable minidiskTableParm = (ParameterTable) m_knownParms.getParameter(86);
		ParameterText virtAddrParm = (ParameterText) m_knownParms.getParameter(98);
		ParameterSelectionList diskTypeParm = (ParameterSelectionList) m_knownParms.getParameter(99);
		ParameterSelectionList diskAllocParm = (ParameterSelectionList) m_knownParms.getParameter(100);
		// allocValue stays empty when 100 has no selection. The empty value then follows the
		// non-full-volume branch of each visibility rule below.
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
		// Starting location has no dialog field to read back, so a fresh empty CONSTANT cell is
		// created for it.
		ParameterText startLocParm = createParameterText(173, "StartingLocation", 0, 0, "", Visible.CONSTANT); 
		ParameterText readPwdParm = (ParameterText) m_knownParms.getParameter(103);
		ParameterText writePwdParm = (ParameterText) m_knownParms.getParameter(104);
		ParameterText multiPwdParm = (ParameterText) m_knownParms.getParameter(105);
		ParameterBoolean isEditableParm = (ParameterBoolean) m_knownParms.getParameter(233);
		ParameterBoolean isRemovableParm = (ParameterBoolean) m_knownParms.getParameter(234);

		// A table with no option list is treated as having zero rows, so the first add produces a
		// one-row table.
		ParameterList rowList = minidiskTableParm.getOptions();
		ParameterList [] rows = null;
		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		}
		else {
			rows = new ParameterList[0];
		}
		// The new array is one slot longer than the old one. Existing rows keep their positions,
		// so 2 rows become 3 and the new row goes at index 2.
		ParameterList [] newRows = new ParameterList[rows.length + 1];
		for (int i = 0; i < rows.length; i++) {
			newRows[i] = rows[i];
		}
		Parameter [] newRow = new Parameter[13];
		// The dialog parameter objects themselves become the new row's cells, so their visibility
		// and flags are overwritten in place.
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
		isEditableParm.setVisibility(Visible.HIDDEN);
		// A newly added row is always editable and removable, whatever the server state.
		isEditableParm.setValue(true);
		newRow[11]=isEditableParm;
		isRemovableParm.setVisibility(Visible.HIDDEN);
		isRemovableParm.setValue(true);
		newRow[12]=isRemovableParm;
		
		newRows[rows.length] = new ParameterList(newRow);
		// The option list is replaced rather than appended to, and max is raised to the new row
		// count. After an add, max therefore equals the number of rows.
		minidiskTableParm.setOptions(new ParameterList(newRows));
		minidiskTableParm.setMax(newRows.length);
	}
	
	private void processEditVSVirtualDiskPanelParameters() {
		// Virtual disks have no disk type column. Ids 145 to 150 serve as both the row cells and
		// the add dialog fields.
		String [] virtAddressValues = {"4E01", "A9B6"};
		// r read-only, rr Read-only, w write, wr write, m multiwrite, mr multiwrite, mw multiwrite
		String[] accessModeIds = {"R", "W", "RR", "WR", "M", "MR", "MW"};
		String[] accessModeLabels = {"R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite"};

		// dummy up some table data for this
		getParameterBoolean(82, true, Visible.CONSTANT);			
		// Six headings, but each row carries eight cells: the last two are the hidden editable and
		// removable flags.
		Vector<GenericVsmMockCapabilities.GenericColumnHeading> headings = new Vector<GenericVsmMockCapabilities.GenericColumnHeading>();
		headings.add(new GenericColumnHeading("Virtual Device Number", ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Size", ColumnType.LONG));
		headings.add(new GenericColumnHeading("Access Mode", ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Read Password", ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Write Password", ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Multiwrite Password", ColumnType.TEXT));
		ParameterList [] rows = new ParameterList[2];
		for (int i = 0; i < rows.length; i++) {
			// create parameters for each column
			ParameterText virtAddr = createParameterText(145, "VirtualAddress", 4, 4, virtAddressValues[i], Visible.CONSTANT);
			virtAddr.setValidationRequired(true);

			// Size is bounded 1 to 2048 with 1024 in each sample row. Unlike the minidisk rows,
			// these cells stay CONSTANT even on an active server.
			ParameterLong size = createParameterLong(146, "DiskSize", 1, 2048, 1024, Visible.CONSTANT);

			ParameterSelectionList access = createParameterSelectionList(147, "Access mode", 1, 1, accessModeIds, accessModeLabels, new int[] {0}, Visible.CONSTANT);
			
			ParameterText read = createParameterText(148, "ReadPassword", 0, 8, "", Visible.CONSTANT);
			read.setSecure(true);
			read.setValidationRequired(true);
			
			ParameterText write = createParameterText(149, "WritePassword", 0, 8, "", Visible.CONSTANT);
			write.setSecure(true);
			write.setValidationRequired(true);
			
			ParameterText mWrite = createParameterText(150, "MultiwritePassword", 0, 8, "", Visible.CONSTANT);
			mWrite.setSecure(true);
			mWrite.setValidationRequired(true);

			// Flags are true only when active settings are not being edited.
			ParameterBoolean editable = createParameterBoolean(233, "rowEditable", !m_isVSActive, Visible.HIDDEN);
			ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", !m_isVSActive, Visible.HIDDEN);
			
			Parameter [] row = {virtAddr, size, access, read, write, mWrite, editable, removable};
			rows[i] = new ParameterList(row);
		}
		
		// Table 23's max equals the two sample rows, and the save-all-rows flag is set only when
		// the table is returned.
		ParameterTable t = getParameterTable(23, 0, rows.length, headings, rows, Visible.CONSTANT);		
		if (t != null) {
			t.setSaveAllRows(true);
		}

		// grab constants
		getParameterConstant(91, Visible.CONSTANT);
		// Constants 91 to 93 follow the disk panel pattern: the first is CONSTANT, the next two
		// INACTIVE.
		getParameterConstant(92, Visible.INACTIVE);
		getParameterConstant(93, Visible.INACTIVE);
		
		// parameters used when a new virtual disk is entered
		ParameterText virtualDiskAddressParm = getParameterText(145, 4, 4, "", Visible.ACTIVE); 
		// The add dialog's virtual address must be exactly 4 characters and is validated. validate
		// rejects "0000" for parameter 145.
		if (virtualDiskAddressParm != null) {
			virtualDiskAddressParm.setValidationRequired(true);
		}
		// the default size is 1
		getParameterLong(146, 1, 2048, 1, Visible.ACTIVE);

		// Access mode in the dialog preselects index 0, "R".
		getParameterSelectionList(147, 1, 1, accessModeIds, accessModeLabels, new int[] {0}, Visible.CONSTANT);
		ParameterText virtualDiskReadPasswordParm = getParameterText(148, 0, 8, "", Visible.ACTIVE);
		// Dialog passwords hold up to 8 characters each. validate rejects the value "none" for 148
		// to 150.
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
		// Table 23 and dialog parameters 145 to 150, 233 and 234 must all be known, because each
		// is dereferenced without a null check.
		ParameterTable virtualDiskTableParm = (ParameterTable) m_knownParms.getParameter(23);
		ParameterText virtAddrParm = (ParameterText) m_knownParms.getParameter(145);
		ParameterLong diskSizeParm = (ParameterLong) m_knownParms.getParameter(146);
		ParameterSelectionList accessParm = (ParameterSelectionList) m_knownParms.getParameter(147);
		ParameterText readPwdParm = (ParameterText) m_knownParms.getParameter(148);
		ParameterText writePwdParm = (ParameterText) m_knownParms.getParameter(149);
		ParameterText multiPwdParm = (ParameterText) m_knownParms.getParameter(150);
		ParameterBoolean isEditableParm = (ParameterBoolean) m_knownParms.getParameter(233);
		ParameterBoolean isRemovableParm = (ParameterBoolean) m_knownParms.getParameter(234);

		// A missing option list counts as zero rows.
		ParameterList rowList = virtualDiskTableParm.getOptions();
		ParameterList [] rows = null;
		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		}
		else {
			rows = new ParameterList[0];
		}
		// Old rows keep their positions. The new row takes the last slot, index rows.length.
		ParameterList [] newRows = new ParameterList[rows.length + 1];
		for (int i = 0; i < rows.length; i++) {
			newRows[i] = rows[i];
		}
		Parameter [] newRow = new Parameter[8];
		// Dialog parameters are reused as cells and restyled to CONSTANT. The passwords are also
		// set secure and validated, like the sample rows.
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
		// Added rows are always editable and removable.
		isEditableParm.setValue(true);
		newRow[6]=isEditableParm;
		isRemovableParm.setVisibility(Visible.HIDDEN);
		isRemovableParm.setValue(true);
		newRow[7]=isRemovableParm;
		
		newRows[rows.length] = new ParameterList(newRow);
		// Replacing the options and raising max to the new length keeps max equal to the row
		// count.
		virtualDiskTableParm.setOptions(new ParameterList(newRows));
		virtualDiskTableParm.setMax(newRows.length);
	}

	private void processEditVSTempDiskPanelParameters() {
		// Temporary disks add a disk type column to the virtual disk layout. They use ids 151 to
		// 157 for both cells and dialog, with table 94 and constants 95 to 97.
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

			// Row i preselects disk type i, so the two sample rows show 3380 and 3390.
			ParameterSelectionList type = createParameterSelectionList(152, "DiskType", 1, 1, diskTypes, diskTypes, new int[] {i}, Visible.CONSTANT);

			// Size is bounded 1 to 2048 with 1024 in each sample row.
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

			// Flags are true only when active settings are not being edited.
			ParameterBoolean editable = createParameterBoolean(233, "rowEditable", !m_isVSActive, Visible.HIDDEN);
			ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", !m_isVSActive, Visible.HIDDEN);
			
			Parameter [] row = {virtAddr, type, size, access, read, write, mWrite, editable, removable};
			rows[i] = new ParameterList(row);
		}
		
		// Table 94's max equals the two sample rows.
		ParameterTable t = getParameterTable(94, 0, rows.length, headings, rows, Visible.CONSTANT);		
		if (t != null) {
			t.setSaveAllRows(true);
		}

		// grab constants
		getParameterConstant(95, Visible.CONSTANT);
		// Constants 96 and 97 start INACTIVE, like the second and third constants on the other
		// disk panels.
		getParameterConstant(96, Visible.INACTIVE);
		getParameterConstant(97, Visible.INACTIVE);
		
		// parameters used when a new temp disk is entered
		ParameterText tempDiskAddressParm = getParameterText(151, 4, 4, "", Visible.ACTIVE);
		// The dialog address is 4 characters and validated. validate rejects "0000" on
		// ADD_EDIT_TEMPORARY_DISK_PAGE.
		if (tempDiskAddressParm != null) {
			tempDiskAddressParm.setValidationRequired(true);
		}
		// the second disk type is selected by default
		getParameterSelectionList(152, 1, 1, diskTypes, diskTypes, new int[] {1}, Visible.CONSTANT);
		// the default size is 1
		getParameterLong(153, 1, 2048, 1, Visible.ACTIVE);

		// Dialog access mode preselects "R".
		getParameterSelectionList(154, 1, 1, accessModeIds, accessModeLabels, new int[] {0}, Visible.CONSTANT);
		ParameterText tempDiskReadPasswordParm = getParameterText(155, 0, 8, "", Visible.ACTIVE);
		// Dialog passwords are validated, and validate rejects "none" for 155 to 157.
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
		// Every parameter read here must be known: table 94, dialog ids 151 to 157, and flags 233
		// and 234.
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

		// A missing option list counts as zero rows.
		ParameterList rowList = tempDiskTableParm.getOptions();
		ParameterList [] rows = null;
		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		}
		else {
			rows = new ParameterList[0];
		}
		// The new row goes at index rows.length, after the copied rows.
		ParameterList [] newRows = new ParameterList[rows.length + 1];
		for (int i = 0; i < rows.length; i++) {
			newRows[i] = rows[i];
		}
		// Nine cells, in the same order as the temporary disk headings, followed by the two hidden
		// flags.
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
		isEditableParm.setVisibility(Visible.HIDDEN);
		// Added rows are always editable and removable.
		isEditableParm.setValue(true);
		newRow[7]=isEditableParm;
		isRemovableParm.setVisibility(Visible.HIDDEN);
		isRemovableParm.setValue(true);
		newRow[8]=isRemovableParm;
		
		newRows[rows.length] = new ParameterList(newRow);
		// max is raised to the new row count.
		tempDiskTableParm.setOptions(new ParameterList(newRows));
		tempDiskTableParm.setMax(newRows.length);
	}



   /**
    * Owner choices used by the edit linked disk panel for 111, both in the rows and in the dialog.
    * Neither value equals dependentDiskOwnerValues[0], so the owner refresh gives either of them
    * the second address list.
    */
   String[] linkedDiskOwnerValues = { "userone", "usertwo" };

   /**
    * Virtual Linked Disks panel parameters.
    */
   private void processEditVSLinkedDiskPanelParameters() {
      String[] virtAddressValues = { "4E01", "A9B6" };
      // Three owner addresses. Row i preselects address i, while every row preselects the first
      // owner.
      String[] ownerAddrValues = { "1234", "5678", "90AB" };
      String[] accessModeIds = { "R", "W", "RR", "WR", "M", "MR", "MW" };
      String[] accessModeLabels = { "R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite" };

      // Boolean 84 is fixed at true on the edit panel. The create panel sets it from the
      // existing-server choice.
      getParameterBoolean(84, true, Parameter.Visible.CONSTANT);

      // Five headings. Each row adds the two hidden flags, for seven cells in total.
      Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
      headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("Disk Owner", ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(new GenericColumnHeading("Owner's Address", ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(new GenericColumnHeading("Access Mode", ParameterTable.ColumnType.SELECTION_LIST));
      headings.add(new GenericColumnHeading("Read Password", ParameterTable.ColumnType.TEXT));

      ParameterList[] rows = new ParameterList[2];

      for (int i = 0; i < rows.length; i++) {
         ParameterText virtAddr = createParameterText(110, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
         virtAddr.setValidationRequired(true);
         ParameterSelectionList owner = createParameterSelectionList(111, "DiskOwner", 1L, 1L, linkedDiskOwnerValues, linkedDiskOwnerValues, new int[] { 0 },
            Parameter.Visible.CONSTANT);
         ParameterSelectionList ownAddr = createParameterSelectionList(112, "Owner's virtual address", 1L, 1L, ownerAddrValues, ownerAddrValues, new int[] { i },
            Parameter.Visible.CONSTANT);
         ParameterSelectionList access = createParameterSelectionList(113, "Access mode", 1L, 1L, accessModeIds, accessModeLabels, new int[] { 0 },
            Parameter.Visible.CONSTANT);
         ParameterText read = createParameterText(114, "ReadPassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
         read.setSecure(true);
         read.setValidationRequired(true);

         // row editable and removable flags, set only while the virtual server is not active
         ParameterBoolean editable = createParameterBoolean(233, "rowEditable", !m_isVSActive, Parameter.Visible.HIDDEN);
         ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", !m_isVSActive, Parameter.Visible.HIDDEN);

         Parameter row[] = { virtAddr, owner, ownAddr, access, read, editable, removable };
         rows[i] = new ParameterList(row);
      }

      // Table 106's max equals the two sample rows.
      ParameterTable linkedDisks = getParameterTable(106, 0L, rows.length, headings, rows, Parameter.Visible.CONSTANT);
      if (linkedDisks != null) {
         linkedDisks.setSaveAllRows(true);
      }

      // Constants 107 to 109 follow the disk panel pattern: the first is CONSTANT, the others
      // INACTIVE.
      getParameterConstant(107, Parameter.Visible.CONSTANT);
      getParameterConstant(108, Parameter.Visible.INACTIVE);
      getParameterConstant(109, Parameter.Visible.INACTIVE);
      ParameterText linkedDiskAddressParm = getParameterText(110, 4L, 4L, "", Parameter.Visible.ACTIVE);
      if (linkedDiskAddressParm != null) {
         linkedDiskAddressParm.setValidationRequired(true);
      }
      // The dialog owner list has no preselection. Picking an owner triggers
      // processGetDependentDataDiskOwnerParameters through parameter 111.
      getParameterSelectionList(111, 1L, 1L, linkedDiskOwnerValues, linkedDiskOwnerValues, Parameter.Visible.CONSTANT);
      // Owner address starts empty and INACTIVE until the owner refresh registers it again with
      // that owner's addresses.
      getParameterSelectionList(112, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
      getParameterSelectionList(113, 1L, 1L, accessModeIds, accessModeLabels, new int[] { 0 }, Parameter.Visible.CONSTANT);

      // The read password is the only password on this panel. validate rejects the value "none"
      // for 114.
      ParameterText linkedDiskReadPasswordParm = getParameterText(114, 0L, 8L, "", Parameter.Visible.ACTIVE);
      if (linkedDiskReadPasswordParm != null) {
         linkedDiskReadPasswordParm.setValidationRequired(true);
      }

   }

   /**
    * Adds a new row to the linked disks table.
    */
   private void processAddRowToLinkedDisksTable() {
      // Table 106 and dialog ids 110 to 114, 233 and 234 must all be known, since each is
      // dereferenced directly.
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
      // A missing option list counts as zero rows.
      ParameterList[] rows = null;
      if (rowList != null) {
         rows = rowList.getNestedParameterLists();
      } else {
         rows = new ParameterList[0];
      }

      ParameterList[] newRows = new ParameterList[rows.length + 1];

      // Copies the existing rows in order, leaving slot rows.length for the new row. The other
      // add-row handlers do the same with a loop.
      System.arraycopy(rows, 0, newRows, 0, rows.length);


      // Build the new row
      Parameter[] newRow = new Parameter[7];
      // The dialog parameters become the row's cells and are set CONSTANT. The read password is
      // also made secure and validated.
      virtAddrParm.setVisibility(Parameter.Visible.CONSTANT);
      newRow[0] = virtAddrParm;

      diskOwnerParm.setVisibility(Parameter.Visible.CONSTANT);
      newRow[1] = diskOwnerParm;

      ownerAddrParm.setVisibility(Parameter.Visible.CONSTANT);
      newRow[2] = ownerAddrParm;

      accessParm.setVisibility(Parameter.Visible.CONSTANT);
      newRow[3] = accessParm;

      readPwdParm.setVisibility(Parameter.Visible.CONSTANT);
      readPwdParm.setSecure(true);
      readPwdParm.setValidationRequired(true);
      newRow[4] = readPwdParm;

      // row editable and removable flags
      isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
      // Added rows are always editable and removable.
      isEditableParm.setValue(true);
      newRow[5] = isEditableParm;
      isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
      isRemovableParm.setValue(true);
      newRow[6] = isRemovableParm;

      // Set the table
      newRows[rows.length] = new ParameterList(newRow);
      // max is raised to the new row count.
      linkedDiskTableParm.setOptions(new ParameterList(newRows));
      linkedDiskTableParm.setMax(newRows.length);

   }

   /**
    * Virtual Dedicated Disks panel parameters.
    */
   private void processEditVSDedicatedDiskPanelParameters() {
      // Device address i and virtual address i form sample row i.
      String[] deviceAddressValues = { "80B6", "23F0" };
      String[] virtAddressValues = { "4E01", "A9B6" };
      // Boolean 85 is fixed at true on the edit panel.
      getParameterBoolean(85, true, Parameter.Visible.CONSTANT);

      Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
      // Device address comes before virtual device number here, and the cells follow that order
      // (120, then 119) rather than the id order.
      headings.add(new GenericColumnHeading("Device Address", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("Read-only", ParameterTable.ColumnType.BOOLEAN));

      ParameterList[] rows = new ParameterList[2];

      for (int i = 0; i < rows.length; i++) {
         ParameterText deviceAddr = createParameterText(120, "DeviceAddress", 4L, 4L, deviceAddressValues[i], Parameter.Visible.CONSTANT);
         deviceAddr.setValidationRequired(true);
         ParameterText virtAddr = createParameterText(119, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
         virtAddr.setValidationRequired(true);
         // Read-only starts false in every sample row.
         ParameterBoolean readOnly = createParameterBoolean(121, "ReadOnly", false, Parameter.Visible.CONSTANT);

         // row editable and removable flags, set only while the virtual server is not active
         ParameterBoolean editable = createParameterBoolean(233, "rowEditable", !m_isVSActive, Parameter.Visible.HIDDEN);
         // Flags are true only when active settings are not being edited.
         ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", !m_isVSActive, Parameter.Visible.HIDDEN);

         Parameter row[] = { deviceAddr, virtAddr, readOnly, editable, removable };

         rows[i] = new ParameterList(row);
      }

      // Table 115's max equals the two sample rows.
      ParameterTable dedicatedDisks = getParameterTable(115, 0L, rows.length, headings, rows, Parameter.Visible.CONSTANT);
      if (dedicatedDisks != null) {
         dedicatedDisks.setSaveAllRows(true);
      }

      // Constants 116 to 118 follow the disk panel pattern.
      getParameterConstant(116, Parameter.Visible.CONSTANT);
      getParameterConstant(117, Parameter.Visible.INACTIVE);
      getParameterConstant(118, Parameter.Visible.INACTIVE);

      ParameterText dedicatedDiskDeviceAddrParm = getParameterText(120, 4L, 4L, "", Parameter.Visible.ACTIVE);
      // Both dialog addresses are exactly 4 characters and validated. validate rejects "0000" for
      // both 119 and 120.
      if (dedicatedDiskDeviceAddrParm != null) {
         dedicatedDiskDeviceAddrParm.setValidationRequired(true);
      }

      ParameterText dedicatedDiskAddressParm = getParameterText(119, 4L, 4L, "", Parameter.Visible.ACTIVE);
      if (dedicatedDiskAddressParm != null) {
         dedicatedDiskAddressParm.setValidationRequired(true);
      }

      // The dialog read-only box defaults to false.
      getParameterBoolean(121, false, Parameter.Visible.ACTIVE);
   }

   /**
    * Adds a new row to the dedicated disks table.
    */
   private void processAddRowToDedicatedDisksTable() {
      // Table 115, dialog ids 119 to 121, and flags 233 and 234 must all be known, since each is
      // dereferenced without a check.
      ParameterTable dedicatedDiskTableParm = (ParameterTable) m_knownParms.getParameter(115);
      ParameterText virtAddrParm = (ParameterText) m_knownParms.getParameter(119);
      ParameterText deviceAddrParm = (ParameterText) m_knownParms.getParameter(120);
      ParameterBoolean readOnlyParm = (ParameterBoolean) m_knownParms.getParameter(121);

      // row editable and removable flags
      ParameterBoolean isEditableParm = (ParameterBoolean) m_knownParms.getParameter(233);
      ParameterBoolean isRemovableParm = (ParameterBoolean) m_knownParms.getParameter(234);

      // Copy the existing table options and add ours
      ParameterList rowList = dedicatedDiskTableParm.getOptions();
      // A missing option list counts as zero rows.
      ParameterList[] rows = null;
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
      // Unlike the other add-row handlers, the address and read-only cells keep whatever
      // visibility the dialog gave them. Only the two flags are restyled.
      newRow[0] = deviceAddrParm;
      newRow[1] = virtAddrParm;

      newRow[2] = readOnlyParm;

      // row editable and removable flags
      isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
      // Added rows are always editable and removable.
      isEditableParm.setValue(true);
      newRow[3] = isEditableParm;
      isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
      isRemovableParm.setValue(true);
      newRow[4] = isRemovableParm;

      // Set the table
      newRows[rows.length] = new ParameterList(newRow);
      // max is raised to the new row count.
      dedicatedDiskTableParm.setOptions(new ParameterList(newRows));
      dedicatedDiskTableParm.setMax(newRows.length);

   }

   /**
    * Virtual Networks panel parameters.
    */
   private void processEditVSNetworkPanelParameters() {
      String[] virtAddressValues = { "4E01", "A9B6" };
      // Network type ids are what the dependent refresh and the add-row handler compare against,
      // and the labels are paired with them by index.
      String[] networkTypeIds = { "OSA", "HIPER", "VSWITCH", "GUEST" };
      String[] networkTypeLabels = { "OSA", "Hipersocket", "Virtual Switch", "Guest LAN" };
      String[] realAddrValues = { "1234", "5678", "90AB" };

      // create networks table
      Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
      // Eight headings. Each row adds the two hidden flags, for ten cells in total.
      headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("Real Device Number", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("Network Type", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("Transport Layer", ParameterTable.ColumnType.LONG));
      headings.add(new GenericColumnHeading("MAC ID", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("LAN ID", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("VLAN ID", ParameterTable.ColumnType.TEXT));
      headings.add(new GenericColumnHeading("VLAN ID Existing", ParameterTable.ColumnType.TEXT));

      ParameterList[] rows = new ParameterList[2];

      for (int i = 0; i < rows.length; i++) {
         ParameterText virtAddr = createParameterText(124, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
         // Every sample row preselects real address 1234 and network type OSA. Port layer, MAC,
         // LAN id and VLAN are therefore INACTIVE, and the existing-VLAN list is HIDDEN.
         ParameterSelectionList realAddr = createParameterSelectionList(174, "RealAddress", 1L, 1L, realAddrValues, realAddrValues, new int[] { 0 }, Parameter.Visible.CONSTANT);
         ParameterSelectionList type = createParameterSelectionList(125, "NetworkType", 1L, 1L, networkTypeIds, networkTypeLabels, new int[] { 0 }, Parameter.Visible.CONSTANT);
         ParameterSelectionList port = createParameterSelectionList(175, "PortLayer", 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
         ParameterText macAddr = createParameterText(176, "MACAddress", 0L, 0L, "", Parameter.Visible.INACTIVE);
         ParameterSelectionList lanId = createParameterSelectionList(177, "LANId", 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
         // VLAN id is a text field with bounds 1 and 4095.
         ParameterText vLanId = createParameterText(226, "VLANId", 1L, 4095L, "", Parameter.Visible.INACTIVE);
         ParameterSelectionList vLanIdExisting = createParameterSelectionList(227, "VLANIdExisting", 0L, 0L, new String[0], new String[0], Parameter.Visible.HIDDEN);

         // row editable and removable flags, set only while the virtual server is not active
         ParameterBoolean editable = createParameterBoolean(233, "rowEditable", !m_isVSActive, Parameter.Visible.HIDDEN);
         // Flags are true only when active settings are not being edited.
         ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", !m_isVSActive, Parameter.Visible.HIDDEN);

         Parameter row[] = { virtAddr, realAddr, type, port, macAddr, lanId, vLanId, vLanIdExisting, editable, removable };
         rows[i] = new ParameterList(row);
      }

      // Table 30's max equals the two sample rows.
      ParameterTable networks = getParameterTable(30, 0L, rows.length, headings, rows, Parameter.Visible.CONSTANT);
      if (networks != null) {
         networks.setSaveAllRows(true);
      }

      // set each of the parameters
      getParameterConstant(31, Parameter.Visible.CONSTANT);
      // Constants 31, 122 and 123 follow the same pattern: the first is CONSTANT, the others
      // INACTIVE.
      getParameterConstant(122, Parameter.Visible.INACTIVE);
      getParameterConstant(123, Parameter.Visible.INACTIVE);
      // The dialog network type has no preselection and bounds 0 and 0. A choice here triggers the
      // network type refresh through parameter 125.
      getParameterSelectionList(125, 0L, 0L, networkTypeIds, networkTypeLabels, Parameter.Visible.CONSTANT);
      ParameterText addName = getParameterText(124, 4L, 4L, "", Parameter.Visible.ACTIVE);
      if (addName != null) {
         addName.setValidationRequired(true);
      }
      // Every field that depends on the network type starts empty and INACTIVE until
      // processGetDependentDataNetworkTypeParameters registers it again.
      getParameterSelectionList(174, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
      getParameterSelectionList(175, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
      ParameterText addMACAddr = getParameterText(176, 0L, 0L, "", Parameter.Visible.INACTIVE);
      // The MAC field is validated even while INACTIVE. validate rejects "0000" for 176.
      if (addMACAddr != null) {
         addMACAddr.setValidationRequired(true);
      }
      getParameterSelectionList(177, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
      getParameterText(226, 1L, 4095L, "", Parameter.Visible.INACTIVE);
      // In the dialog, the existing-VLAN list starts INACTIVE, whereas the row cells mark it
      // HIDDEN.
      getParameterSelectionList(227, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
   }

   /**
    * Adds a new row to the network table.
    */
   private void processAddRowToNetworkTable() {
      // Get the existing table and new components
      ParameterTable networkTableParm = (ParameterTable) m_knownParms.getParameter(30);
      // Table 30 and dialog ids 124, 125, 174, 176, 177, 226, 227, 233 and 234 are dereferenced
      // without null checks, so all of them must be known.
      ParameterText virtAddrParm = (ParameterText) m_knownParms.getParameter(124);

      ParameterSelectionList networkTypeParm = (ParameterSelectionList) m_knownParms.getParameter(125);
      // networkType stays empty when 125 has no selection. An empty type fails every type test
      // below, so each conditional cell turns INACTIVE.
      String networkType = "";
      SelectionList valueList = networkTypeParm.getValues();
      if (valueList != null) {
         Selection[] values = valueList.getSelections();
         if (values.length > 0)
            networkType = values[0].getId();
      }

      ParameterSelectionList realAddrParm = (ParameterSelectionList) m_knownParms.getParameter(174);

      ParameterSelectionList portLayerParm = (ParameterSelectionList) m_knownParms.getParameter(175);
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
      // A missing option list counts as zero rows.
      ParameterList[] rows = null;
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
      Parameter[] newRow = new Parameter[10];
      // The virtual address keeps whatever visibility it arrived with.
      virtAddrParm.setVisibility(virtAddrParm.getVisibility());
      newRow[0] = virtAddrParm;

      // Update row vals visibility based on what values need to be set

      // Real Device number for only OSA, Hipersockets
      if ("OSA".equals(networkType) || "HIPER".equals(networkType)) {
         // Example: for OSA, only the real address among the conditional cells is CONSTANT. For
         // VSWITCH with port layer "2", the real address is INACTIVE while port layer, MAC, LAN id
         // and VLAN id are all CONSTANT.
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

      // Port layer "2" is the only value that shows the MAC cell, the same rule the port layer
      // refresh uses. An empty portLayer, from a missing 175 or no selection, hides it.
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

      // The existing-VLAN list never shows as a cell.
      vlanIdExistingParm.setVisibility(Parameter.Visible.HIDDEN);
      newRow[7] = vlanIdExistingParm;

      // row editable and removable flags
      isEditableParm.setVisibility(Parameter.Visible.HIDDEN);
      // Added rows are always editable and removable.
      isEditableParm.setValue(true);
      newRow[8] = isEditableParm;
      isRemovableParm.setVisibility(Parameter.Visible.HIDDEN);
      isRemovableParm.setValue(true);
      newRow[9] = isRemovableParm;

      // Set the table
      newRows[rows.length] = new ParameterList(newRow);
      // max is raised to the new row count.
      networkTableParm.setOptions(new ParameterList(newRows));
      networkTableParm.setMax(newRows.length);
   }


	
	/**
	 * Only the first entry matters: the owner refresh compares the chosen owner id against it to
	 * pick an address list.
	 */
	String[] dependentDiskOwnerValues = new String[] {"jdoe", "rroe" };
	
	/*
	 * Method to process the static parameters of edit virtual server settings panel.
	 */
	private void processEditVSServerSettingsPanelParameters() {	
		// Privilege Class Parameter
		ParameterText privClassParm = getParameterText(137, 0L, 25L, "ABCDEF", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		// Every text field on this panel is ACTIVE unless active settings are being edited, and is
		// validated whenever the helper returns it. validate rejects the value "none" for each of
		// them on SERVER_SETTINGS_PAGE.
		if (privClassParm != null) privClassParm.setValidationRequired(true);

		// Description Parameter
		ParameterText descParm = getParameterText(138, 0L, 25L, "VS description", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		// Description allows up to 25 characters.
		if (descParm != null) descParm.setValidationRequired(true);

		// Options Parameter
		ParameterText optionsParm = getParameterText(139, 0L, 256L, "MAXCONN 64 LANG French", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		// Options allow up to 256 characters here, while the create panel allows 250.
		if (optionsParm != null) optionsParm.setValidationRequired(true);

		// Boot Parameter
		getParameterBoolean(140, true, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);

		// Boot System Parameter
		ParameterText iplSystemParm = getParameterText(141, 0L, 25L, "SystemA", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		// On this panel the boot fields 141 to 143 follow only m_isVSActive, not the boot flag
		// 140.
		if (iplSystemParm != null) iplSystemParm.setValidationRequired(true);

		// Boot Parameters Parameter
		ParameterText iplParmsParm = getParameterText(142, 0L, 25L, "IPL parms", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (iplParmsParm != null) iplParmsParm.setValidationRequired(true);

		// Boot Loadparm Parameter
		ParameterText iplLoadParm = getParameterText(143, 0L, 25L, "IPL loadparms", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (iplLoadParm != null) iplLoadParm.setValidationRequired(true);

		// Password Parameter
		ParameterText passwordParm = getParameterText(182, 0L, 10L, "password", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (passwordParm != null) passwordParm.setValidationRequired(true);
		
		// Options Data Table
		// Maximum Connections Row
		ParameterText row1id = createParameterText (	1,
				"OptionsKeyword",
				0L,
				0L,
				"MAXCONN",
				Parameter.Visible.CONSTANT);
		// Each options row holds a constant keyword in column 1, a name in column 2 and a typed
		// value in column 3. Column ids repeat in every row.
		ParameterText row1Name = createParameterText (	2,
				"OptionsName",
				0L,
				0L,
				"Maximum connections",
				Parameter.Visible.ACTIVE);
		// MAXCONN takes a number from 1 to 256, defaulting to 64.
		ParameterLong row1Value = createParameterLong ( 3,
				"MaxConnValue",
				1L,
				256L,
				64L,
				Parameter.Visible.ACTIVE);
		Parameter[] row1 = {row1id, row1Name,row1Value};
		
		// Language Row
		ParameterText row2id = createParameterText (	1,
				"OptionsKeyword",
				0L,
				0L,
				"LANG",
				Parameter.Visible.CONSTANT);
		ParameterText row2Name = createParameterText (	2,
				"OptionsName",
				0L,
				0L,
				"Language",
				Parameter.Visible.CONSTANT);
		String[] langIds = { "EN", "FR", "SP", "JP" };
		String[] langLabels = { "English", "French", "Spanish", "Japanese" };
		// Language offers four choices with no preselection.
		ParameterSelectionList row2Value = createParameterSelectionList ( 3,
				"LangValue",
				1L,
				1L,
				langIds,
				langLabels,
				Parameter.Visible.CONSTANT);
		Parameter[] row2 = {row2id, row2Name,row2Value};		
		
		// Reboot Row
		ParameterText row3id = createParameterText (	1,
				"OptionsKeyword",
				0L,
				0L,
				"REBOOT",
				Parameter.Visible.CONSTANT);
		ParameterText row3Name = createParameterText (	2,
				"OptionsName",
				0L,
				0L,
				"Reboot",
				Parameter.Visible.CONSTANT);
		// Reboot is a checkbox that starts false.
		ParameterBoolean row3Value = createParameterBoolean( 	3,
				"Reboot",
				false,
				Parameter.Visible.ACTIVE);
		Parameter[] row3 = {row3id, row3Name,row3Value};
		
		// More text row
		ParameterText row4id = createParameterText (	1,
				"OptionsKeyword",
				0L,
				0L,
				"MORETEST",
				Parameter.Visible.CONSTANT);
		ParameterText row4Name = createParameterText (	2,
				"OptionsName",
				0L,
				0L,
				"Some more text",
				Parameter.Visible.CONSTANT);
		// Free text of up to 100 characters.
		ParameterText row4Value = createParameterText (	3,
				"MoreText",
				0L,
				100L,
				"",
				Parameter.Visible.ACTIVE);
		Parameter[] row4 = {row4id, row4Name,row4Value};
		
		// Communcation Server Row
		ParameterText row5id = createParameterText (	1,
				"OptionsKeyword",
				0L,
				0L,
				"COMSRV",
				Parameter.Visible.CONSTANT);
		// This row has only keyword and name cells, so rows in table 144 differ in width.
		ParameterText row5Name = createParameterText (	2,
				"OptionsName",
				0L,
				0L,
				"Communication Server",
				Parameter.Visible.CONSTANT);
		// No Communication Server value in this row
		Parameter[] row5 = {row5id, row5Name};		

		// Row order is fixed: MAXCONN, LANG, REBOOT, MORETEST, COMSRV.
		ParameterList[] rows = new ParameterList[5];
		rows[0] = new ParameterList(row1);
		rows[1] = new ParameterList(row2);
		rows[2] = new ParameterList(row3);
		rows[3] = new ParameterList(row4);
		rows[4] = new ParameterList(row5);
		
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		// Table 144 has no headings and bounds 0 and 0. Its visibility stays CONSTANT even on an
		// active server.
		getParameterTable(144, 0L, 0L, headings, rows, Parameter.Visible.CONSTANT);
		
		// APPC Profiles
		getParameterConstant(159, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		
		// Defined As Parameter
		String[] definedAsValues = {"User", "Group"};
		// Defined-as preselects index 0, "User".
		getParameterSelectionList(342, 0L, 0L, definedAsValues, definedAsValues, 
				new int[]{0}, Parameter.Visible.ACTIVE);
		
		// Logon By Userid Parameter
		String[] logonByUseridValues = {"userid00", "userid01", "userid02", "userid03", "userid04", "userid05", 
				"userid06", "userid07", "userid08", "userid09"};
		// Logon-by lists userid00 to userid09, with bounds 0 and 7 and no preselection. validate
		// rejects the list when its first selected label is userid00.
		getParameterSelectionList(343, 0L, 7L, logonByUseridValues, logonByUseridValues, Parameter.Visible.ACTIVE);
		
		// Autolog sets
		String[] autologByUseridValues = {"userid00", "userid01", "userid02", "userid03", "userid04", "userid05", 
				"userid06", "userid07", "userid08", "userid09", "userid10", "userid11", 
				"userid12", "userid13", "userid14", "userid15", "userid16", "userid17",
				"userid18", "userid19", "userid20", "userid21", "userid22", "userid23",
				"userid24", "userid25", "userid26", "userid27", "userid28", "userid29"};
		// Autolog lists userid00 to userid29 and preselects indexes 3, 5, 7 and 9, that is
		// userid03, userid05, userid07 and userid09.
		getParameterSelectionList(345, 0L, 7L, autologByUseridValues, autologByUseridValues, 
				new int[]{3, 5, 7, 9}, Parameter.Visible.ACTIVE);		

		// Spool section heading
		getParameterConstant(344, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);

		// Spool topics heading
		getParameterConstant(346, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);

		// Spool accountid Parameter
		ParameterText accountParm = getParameterText(347, 0L, 8L, "12345678", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		// The spool account fields follow the same ACTIVE/INACTIVE rule and are validated, and
		// validate rejects "none" for each.
		if (accountParm != null) accountParm.setValidationRequired(true);

		// Spool alternate accountid(s) Parameter
		ParameterText altAccountsParm = getParameterText(348, 0L, 7L, "87654321, 76543210", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (altAccountsParm != null) altAccountsParm.setValidationRequired(true);

		// Spool distcode Parameter
		ParameterText distCodeParm = getParameterText(349, 0L, 8L, "DISTCODE", m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		if (distCodeParm != null) distCodeParm.setValidationRequired(true);
		
		// Notification message (visible only when editting active settings)
		getParameterText(169, 0L, 0L, "You are editing the active settings of the " +
				"virtual server. This panel cannot be edited, it is being diplayed for reference only.", 
				m_isVSActive ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
	}
	
	/*
	 * Determine whether the active settings of a virtual server are being edited.
	 */
	private boolean isEditVSForActiveSettings() {
		// Defaults to false when 158 is not known, so an edit request without it builds the
		// editable layout.
		boolean isActiveSettings = false;
		
		ParameterSelectionList settingsSelectionParm = (ParameterSelectionList) m_knownParms.getParameter(158);
		if (settingsSelectionParm != null) {
			SelectionList valueList = settingsSelectionParm.getValues();
			// A known 158 is assumed to hold a selection list with at least one entry, because the
			// first selection is read without checks. Any id starting with "ACTIVE", including
			// longer ids, counts as active settings.
			Selection[] values = valueList.getSelections();
			if (values[0].getId().startsWith("ACTIVE"))
				isActiveSettings = true;
		}
		
		return isActiveSettings;
	}

	/*
	 * Method to process the static parameters of edit virtual server processor panel.
	 */
	private void processEditVSProcessorPanelParameters() {
		// Ids double as labels. Index 1, "CP", is the type given to the third sample CPU.
		String[] typeIds = {"IFL", "CP", "ICF"};
		String[] typeLabels = {"IFL", "CP", "ICF"};
		
		// Number of Processors
		getParameterLong(10, m_isVSActive ? 4L : 1L, 32L, 1L, ParameterLong.IncrementType.LINEAR, 4L,
				m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
		
		// Processor Layout
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		// Three headings for three cells per row: CPU address, type and dedicated.
		headings.add(new GenericColumnHeading("CPU Address", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Processor Type", ParameterTable.ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Dedicated", ParameterTable.ColumnType.TEXT));
		
		// Hard code 4 rows with the third one being a dedicated CP processor
		ParameterList[] rows = new ParameterList[4];
		for (int i=0; i < rows.length; i++) {
			ParameterText cpuAddr = createParameterText 
										(178, "CPUAddress", 0L, 0L, "0"+Integer.toString(i+1), Parameter.Visible.CONSTANT);
			// Only row index 2, CPU "03", is preselected as CP and marked dedicated. The other
			// rows default to IFL and not dedicated.
			int selectedValue = (i == 2) ? 1 : 0;
			ParameterSelectionList type = createParameterSelectionList 
										(179, "ProcessorType", 1L, 1L, typeIds, typeLabels, new int[]{selectedValue}, Parameter.Visible.CONSTANT);
			ParameterBoolean dedicated = createParameterBoolean
										(180, "dedicated", (i == 2), Parameter.Visible.CONSTANT);
			Parameter[] row = {cpuAddr, type, dedicated};
			rows[i] = new ParameterList(row);
		}
		// Table 181 is registered with bounds 0 and 1 regardless of its four rows.
		getParameterTable(181, 0L, 1L, headings, rows, Parameter.Visible.CONSTANT);
		
		// Read-Only Advanced processor entries
		getParameterConstant(186, Parameter.Visible.CONSTANT);
		// 186, 183 and 187 are all CONSTANT here. The initial-processor refresh marks 186 and 187
		// NOT_SUPPORTED.
		getParameterConstant(183, Parameter.Visible.CONSTANT);
		getParameterConstant(187, Parameter.Visible.CONSTANT);
		
		// Entries for an additional CPU row
		getParameterText(178, 0L, 0L, "0"+Integer.toString(rows.length+1), Parameter.Visible.INACTIVE);
		// The add-row CPU address just registered is "05", one past the four fixed rows. The type
		// dialog preselects IFL, and the dedicated box registered next defaults to true.
		getParameterSelectionList(179, 1L, 1L, typeIds, typeLabels, new int[]{0}, Parameter.Visible.CONSTANT);
		getParameterBoolean        (180, true, Parameter.Visible.ACTIVE);
		
		// Notification message (visible only when editting active settings)
		getParameterText(169, 0L, 0L, "You are editing the active settings of the " +
				"virtual server. This panel cannot be edited, it is being diplayed for reference only.", 
				m_isVSActive ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
	}

    /*
     * Method to process the static parameters of edit advanced virtual server processor panel.
     */
    private void processCreateEditVSAdvancedProcessorPanelParameters(boolean includeIFL, boolean includeCP, boolean includeICF)
    {
         // Share ids are paired with their labels by index. The dependent refresh tests "DEFAULT"
         // and "RELATIVE" and treats any other id as absolute.
         String [] shareIds = {"DEFAULT", "RELATIVE", "ABSOLUTE"};
         String [] shareLabels = {"Default", "Relative", "Absolute"};

         // The limit ids are lower case with a space, unlike the labels they pair with.
         String [] maxShareLimitIds = {"soft limit", "hard limit"};
         String [] maxShareLimitLabels = {"Soft Limit", "Hard Limit"};

         // Advanced processors flag, hardcoded
         getParameterBoolean(162, true, Parameter.Visible.CONSTANT);
        
         Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
         headings.add(new GenericColumnHeading("Processor Type", ParameterTable.ColumnType.TEXT));
         headings.add(new GenericColumnHeading("Dedicated", ParameterTable.ColumnType.TEXT));
         headings.add(new GenericColumnHeading("Minimum Share", ParameterTable.ColumnType.SELECTION_LIST));
         headings.add(new GenericColumnHeading("Minimum Share Value", ParameterTable.ColumnType.TEXT));
         headings.add(new GenericColumnHeading("Maximum Share", ParameterTable.ColumnType.SELECTION_LIST));
         headings.add(new GenericColumnHeading("Maximum Share Value", ParameterTable.ColumnType.TEXT));
         headings.add(new GenericColumnHeading("Maximum Share Limit", ParameterTable.ColumnType.SELECTION_LIST));
    
         // One "All" row plus one row per included processor type
         int nbrRows = 1;
         // One row per included type, plus the leading "All" row. The count therefore runs from 1
         // to 4.
         if(includeIFL)
         {
             nbrRows++;
         }
         if(includeCP)
         {
             nbrRows++;
         }
         if(includeICF)
         {
             nbrRows++;
         }

         ParameterList[] rows = new ParameterList[nbrRows];
         for (int i=0; i < rows.length; i++) 
         {
             String procTypeValue = "All";
             // Each type takes the next free row after "All", in the fixed order IFL, CP, ICF. For
             // (true, false, true), row 1 is IFL, and row 2 matches the third ICF case, so the
             // rows are All, IFL, ICF. With all three flags set, rows 1 to 3 are IFL, CP and ICF.
             if(i == 1 && includeIFL)
            	 procTypeValue = "IFL";
             else if((i == 1 && !includeIFL && includeCP) || (i == 2 && includeIFL && includeCP))
            	 procTypeValue = "CP";
             else if((i == 1 && !includeIFL && !includeCP && includeICF) || 
            	(i == 2 && !includeIFL && includeCP && includeICF) || 
                 (i == 2 && includeIFL && !includeCP && includeICF) ||
                 (i == 3 && includeIFL && includeCP && includeICF))
            	 procTypeValue = "ICF";
             
             ParameterText procType = createParameterText
                            (  78, "proc type", 0L, 0L, procTypeValue, Parameter.Visible.CONSTANT);
             ParameterBoolean dedicated = createParameterBoolean
                            (  163, "dedicated", false, Parameter.Visible.CONSTANT);
             // Minimum share preselects DEFAULT, and its size text starts with a fixed display
             // string.
             ParameterSelectionList minShare = createParameterSelectionList 
                            (  164, "Minimum Share", 0L, 0L, shareIds, shareLabels, 
                            		new int[]{0}, Parameter.Visible.CONSTANT);
             ParameterText minShareSize = createParameterText
                            ( 235, "Minimum Share Size", 0L, 0L, 
                            		"(Relative - 100)", Parameter.Visible.CONSTANT);
             // Maximum share preselects RELATIVE, with a size of "100" and bounds 0 to 100. The
             // limit list preselects "soft limit".
             ParameterSelectionList maxShare = createParameterSelectionList 
                            (  165, "Maximum Share",  0L, 0L, shareIds, shareLabels, 
                            		new int[]{1}, Parameter.Visible.CONSTANT);
             ParameterText maxShareSize = createParameterText
                            (  236, "Max Share Size", 0L, 100L, 
                            		"100", Parameter.Visible.CONSTANT);
             ParameterSelectionList maxShareLimit = createParameterSelectionList 
                            (  166, "Max Share Limit", 0L, 0L, maxShareLimitIds, maxShareLimitLabels, 
                            		new int[]{0}, Parameter.Visible.CONSTANT);
            
             Parameter[] row = { procType, dedicated, minShare, minShareSize, 
            		 	maxShare, maxShareSize, maxShareLimit };
             rows[i] = new ParameterList(row);
         }
         // Table 237's max equals its row count, so it grows with the included processor types.
         getParameterTable(237, 0L, nbrRows, headings, rows, Parameter.Visible.CONSTANT);
         
         // Number Engines is not supported
         getParameterConstant(239, Parameter.Visible.NOT_SUPPORTED);
         // Initial processor weight
         getParameterConstant(238, Parameter.Visible.CONSTANT);
         // Vertical CPUs not supported
         getParameterConstant(240, Parameter.Visible.NOT_SUPPORTED);
    }
	
	/*
	 * Retrieves parameters that are dependent on previous user selections.
	 */
	private void processGetDependentDataAdvancedProcessorParameters() {
        // The advanced table is rebuilt only when both the processor type table 181 and the
        // advanced table 237 are known. The share fields below are refreshed independently of
        // that.
        ParameterTable procTypeTableParm = (com.ibm.director.vsm.common.capabilities.ParameterTable)
        	m_knownParms.getParameter(181);
        ParameterTable advancedProcTableParm = (com.ibm.director.vsm.common.capabilities.ParameterTable)
        	m_knownParms.getParameter(237);
        
        if (procTypeTableParm != null && advancedProcTableParm != null) {        	
            boolean includeIFL = false;
            boolean includeCP = false;
            boolean includeICF = false;
            ParameterList rowList = procTypeTableParm.getOptions();
            ParameterList[] rows = null;
            
            if(rowList != null)
                   rows = rowList.getNestedParameterLists();
            else
                   rows = new ParameterList[0];
            
            // Only the first selection of each row's type cell counts, and unrecognised ids are
            // ignored. For example, rows IFL, IFL, CP set only the IFL and CP flags, which gives
            // the rows All, IFL, CP.
            for (int i=0; i < rows.length; i++)
            {
                   ParameterSelectionList procType =
                          (com.ibm.director.vsm.common.capabilities.ParameterSelectionList) rows[i].getParameter(179);
                   if(procType != null)
                   {
                          SelectionList selectedProcTypeList = procType.getValues();
                          if(selectedProcTypeList != null)
                          {
                                 Selection[] selectedProcType = selectedProcTypeList.getSelections();
                                 if(selectedProcType.length > 0)
                                 {
                                        if(selectedProcType[0].getId().equals("IFL"))
                                               includeIFL = true;
                                        else if(selectedProcType[0].getId().equals("CP"))
                                               includeCP = true;
                                        else if(selectedProcType[0].getId().equals("ICF"))
                                               includeICF = true;
                                 }
                          }
                   }
            }
            
            // Re-registering 237 also re-registers flag 162 and constants 238 to 240, as in the
            // original build.
            processCreateEditVSAdvancedProcessorPanelParameters(includeIFL, includeCP, includeICF);
        }
                   
        ParameterSelectionList minShareParm =  (com.ibm.director.vsm.common.capabilities.ParameterSelectionList)
                   m_knownParms.getParameter(164);
        ParameterText minSizeParm =  (com.ibm.director.vsm.common.capabilities.ParameterText)
                  m_knownParms.getParameter(235);
        
        // The minimum share refresh needs both the selection 164 and its size text 235 to be
        // known.
        if(minShareParm != null && minSizeParm != null)
        {
                   SelectionList valueList = minShareParm.getValues();
                   Selection[] values = null;
                   if(valueList != null)
                          values = valueList.getSelections();
                   
                   if(values != null && values.length > 0)
                   {
                          // An id other than "DEFAULT" or "RELATIVE" falls through to the absolute
                          // bounds of 1..100 with a starting value of 5. Relative allows 0..1000
                          // starting at 100. Default is display only, with min and max both 0.
                          if(values[0].getId().equals("DEFAULT"))
                          {
                          // This is just a display field only
                          minSizeParm.setValue("(Default - 100)");
                          minSizeParm.setMin(0L);
                          minSizeParm.setMax(0L);
                          }
                          else if(values[0].getId().equals("RELATIVE"))
                          {
                          minSizeParm.setValue("100");
                          minSizeParm.setMin(0L);
                          minSizeParm.setMax(1000L);
                          }
                          else
                          {
                          // This is an absolute value
                          minSizeParm.setValue("5");
                          minSizeParm.setMin(1L);
                          minSizeParm.setMax(100L);
                          }
                   }
                   // Both fields are set CONSTANT even when no selection was found and the size
                   // was left unchanged.
                   minShareParm.setVisibility(Parameter.Visible.CONSTANT);
                   minSizeParm.setVisibility(Parameter.Visible.CONSTANT);
        }

        ParameterSelectionList maxShareParm =  (com.ibm.director.vsm.common.capabilities.ParameterSelectionList)
               m_knownParms.getParameter(165);
        ParameterText maxSizeParm =  (com.ibm.director.vsm.common.capabilities.ParameterText)
              m_knownParms.getParameter(236);
        ParameterSelectionList maxShareLimitParm = (com.ibm.director.vsm.common.capabilities.ParameterSelectionList)
               m_knownParms.getParameter(166);

        // The maximum share refresh needs the selection 165, the size 236 and the limit list 166
        // all to be known.
        if(maxShareParm != null && maxSizeParm != null && maxShareLimitParm != null)
        {
               SelectionList valueList = maxShareParm.getValues();
               Selection[] values = null;
               if(valueList != null)
                      values = valueList.getSelections();
               
               if(values != null && values.length > 0)
               {
                      // Same three-way split as the minimum share. Here the limit selector 166 is
                      // INACTIVE only for "DEFAULT" and CONSTANT otherwise. An absolute maximum
                      // starts at 100, the top of its 1..100 range.
                      if(values[0].getId().equals("DEFAULT"))
                      {
                             maxSizeParm.setValue("No Limit");
                             maxSizeParm.setMin(0L);
                             maxSizeParm.setMax(0L);
                             // Max Share Limit should be made inactive if the Max Limit
                             // is set to no limit
                             maxShareLimitParm.setVisibility(Parameter.Visible.INACTIVE);
                      }
                      else if(values[0].getId().equals("RELATIVE"))
                      {
                      maxSizeParm.setValue("100");
                      maxSizeParm.setMin(0L);
                      maxSizeParm.setMax(1000L);
                      // Max Share Limit is active if a max value is set
                      maxShareLimitParm.setVisibility(Parameter.Visible.CONSTANT);
                      }
                      else
                      {
                             // This is an absolute value
                             maxSizeParm.setValue("100");
                             maxSizeParm.setMin(1L);
                             maxSizeParm.setMax(100L);
                             // Max Share Limit is active if a max value is set
                             maxShareLimitParm.setVisibility(Parameter.Visible.CONSTANT);
                      }
               }
               // As with the minimum, both fields are set CONSTANT whether or not a selection was
               // read.
               maxShareParm.setVisibility(Parameter.Visible.CONSTANT);
               maxSizeParm.setVisibility(Parameter.Visible.CONSTANT);
        }
        
}

    private void processGetDependentDataDiskOwnerParameters() {
		// The address lists are fixed: three addresses for the matching owner, two for every other
		// owner.
		String[] addressesForOwner1 = new String[] {"1234", "5678", "90AB" };
		String[] addressesForOwner2 = new String[] {"CDEF", "4321" };
		
		ParameterSelectionList diskOwnerParm = (com.ibm.director.vsm.common.capabilities.ParameterSelectionList) 
			m_knownParms.getParameter(111);
		if (diskOwnerParm != null) {
			SelectionList valueList = diskOwnerParm.getValues();
			if (valueList != null) {
				Selection[] values = valueList.getSelections();
				
				// With no selection the address list 112 is left as it was, INACTIVE and empty
				// from the panel build.
				if (values.length > 0) {
					String diskOwner = values[0].getId();
					
					String[] ownerAddresses;
					// Only the first entry of dependentDiskOwnerValues maps to the first address list. Any
					// other id, including an unknown one, gets the second list.
					if (diskOwner.equals(dependentDiskOwnerValues[0])) {
						ownerAddresses = addressesForOwner1;
					} else {
						ownerAddresses = addressesForOwner2;
					}
					
					// Disk addresses corresponding to the selected disk owner
					getParameterSelectionList(112, 1L, 1L,
							ownerAddresses, ownerAddresses, Parameter.Visible.CONSTANT);
				}
			}
		}
	}


    /**
     * Updates the allocation source, size and real device number parms
     * for the selected disk allocation type.
     */
    private void processGetDependentDataDiskAllocTypeParameters()
    {
        // Region choices registered for parameter 172 when AUTO_GROUP is chosen. The ids and
        // labels are paired by index.
        String [] allocationSourceIds =
            new String [] { "1", "2"};
        String [] allocationSourceLabels =
            new String [] { "Region disk id 1",
                            "Region disk id 2"};

        //Setup parms
        ParameterSelectionList diskAllocTypeParm = (ParameterSelectionList)m_knownParms.getParameter(100);
        ParameterSelectionList allocSrcParm = (ParameterSelectionList)m_knownParms.getParameter(172);
        ParameterLong sizeParm = (ParameterLong)m_knownParms.getParameter(101);
        ParameterText realDevNumParm = (ParameterText)m_knownParms.getParameter(230);

        // The FULL_VOLUME branch dereferences 172, 101 and 230 directly, so all three must be
        // known when that id is chosen. Any id other than the two tested leaves every field
        // unchanged.
        if (diskAllocTypeParm != null)
        {
            SelectionList valueList = diskAllocTypeParm.getValues();
            if (valueList != null)
            {
                Selection[] values = valueList.getSelections();
                if (values.length > 0)
                {
                    String alloc = values[0].getId();
                    if("FULL_VOLUME".equals(alloc))
                    {
                        // Full volume hides allocation source and size and activates the real
                        // device number. The add-row handler applies the same split when it styles
                        // the row.
                        allocSrcParm.setVisibility(Parameter.Visible.INACTIVE);
                        sizeParm.setVisibility(Parameter.Visible.INACTIVE);
                        realDevNumParm.setVisibility(Parameter.Visible.ACTIVE);
                    }
                    else if("AUTO_GROUP".equals(alloc))
                    {
                        // Auto-group registers allocation source and size again with real choices,
                        // size 1 to 2048 defaulting to 1, and hides the real device number.
                        getParameterSelectionList(172, 1L, 1L, allocationSourceIds, allocationSourceLabels, Parameter.Visible.CONSTANT);
                        getParameterLong(101, 1L, 2048L, 1L, Parameter.Visible.ACTIVE);
                        realDevNumParm.setVisibility(Parameter.Visible.INACTIVE);
                    }
                }
            }
        }
    }

    private void processGetDependentDataNetworkTypeParameters()
    {
        //OSA real addresses
        String [] realAddrOSAIds = new String [] { "1", "2", "3"};
        // OSA and HIPER share ids 1 to 3 and differ only in their labels.
        String [] realAddrOSALabels = new String [] { "OSA Real Addr 1","OSA Real Addr 2","OSA Real Addr 3"};
        //HIPER real addresses
        String [] realAddrHIPERIds = new String [] { "1", "2", "3"};
        String [] realAddrHIPERLabels = new String [] { "HIPER Real Addr 1","HIPER Real Addr 2","HIPER Real Addr 3"};
        //Port Layers
        String [] portLayerValues = new String [] { "1", "2", "3"};
        //LanIDs for VSWITCH
        String [] lanIdIds = new String [] { "1", "2", "3"};
        // VSWITCH and GUEST share the LAN ids 1 to 3 with different labels. These ids are what the
        // LAN id refresh later tests.
        String [] lanIdLabels = new String [] { "VSwitch LAN 1", "VSwitch LAN 2", "VSwitch LAN 3"};
        //LanIDs for GUEST
        String [] lanIdGuestLabels = new String [] { "Guest LAN 1", "Guest LAN 2", "Guest LAN 3"};
        //Existing VLANs
        String [] vlanExistingIds = new String [] { "1", "2", "3"};
        // Existing-VLAN entries registered with the VSWITCH type, with "No VLAN" first.
        String [] vlanExistingLabels = new String [] { "No VLAN", "1101", "1102"};

        //Setup parms
        ParameterSelectionList netTypeParm = (ParameterSelectionList)m_knownParms.getParameter(125);
        ParameterSelectionList realAddrParm = (ParameterSelectionList)m_knownParms.getParameter(174);
        ParameterSelectionList portLayerParm = (ParameterSelectionList)m_knownParms.getParameter(175);
        ParameterSelectionList lanIDParm = (ParameterSelectionList)m_knownParms.getParameter(177);
        ParameterText vlanIDParm = (ParameterText)m_knownParms.getParameter(226);
        ParameterSelectionList vlanIDExistingParm = (ParameterSelectionList)m_knownParms.getParameter(227);
        // All six parameters must be known, otherwise nothing changes. An unrecognised type id
        // also leaves every field as it was.
        if (netTypeParm != null && realAddrParm != null &&
            portLayerParm != null && lanIDParm != null &&
            vlanIDParm != null && vlanIDExistingParm != null)
        {
            SelectionList valueList = netTypeParm.getValues();
            if (valueList != null)
            {
                Selection[] values = valueList.getSelections();
                if (values.length > 0)
                {
                    String type = values[0].getId();

                    if("OSA".equals(type))
                    {
                        // OSA and HIPER activate the real address list with their own labels and
                        // turn port layer, LAN id and both VLAN fields INACTIVE.
                        getParameterSelectionList(174, 1L, 1L, realAddrOSAIds, realAddrOSALabels, Parameter.Visible.ACTIVE);
                        portLayerParm.setVisibility(Parameter.Visible.INACTIVE);
                        lanIDParm.setVisibility(Parameter.Visible.INACTIVE);
                        vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
                        vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
                    }
                    else if("HIPER".equals(type))
                    {
                        getParameterSelectionList(174, 1L, 1L, realAddrHIPERIds, realAddrHIPERLabels, Parameter.Visible.ACTIVE);
                        portLayerParm.setVisibility(Parameter.Visible.INACTIVE);
                        lanIDParm.setVisibility(Parameter.Visible.INACTIVE);
                        vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
                        vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
                    }
                    else if("VSWITCH".equals(type))
                    {
                        // VSWITCH hides the real address, activates port layers 1 to 3 and the
                        // switch LAN ids, and registers both VLAN fields again as INACTIVE. A VLAN
                        // becomes usable only after the LAN id refresh.
                        realAddrParm.setVisibility(Parameter.Visible.INACTIVE);
                        getParameterSelectionList(175, 1L, 1L, portLayerValues, portLayerValues, Parameter.Visible.ACTIVE);
                        getParameterSelectionList(177, 1L, 1L, lanIdIds, lanIdLabels, Parameter.Visible.ACTIVE);
                        getParameterText(226, 1L, 4095L, "", Parameter.Visible.INACTIVE);
                        getParameterSelectionList(227, 0L, 0L, vlanExistingIds, vlanExistingLabels, Parameter.Visible.INACTIVE);
                    }
                    else if("GUEST".equals(type))
                    {
                        // GUEST is like VSWITCH but uses guest LAN labels and keeps both VLAN
                        // fields INACTIVE without registering them again.
                        realAddrParm.setVisibility(Parameter.Visible.INACTIVE);
                        getParameterSelectionList(175, 1L, 1L, portLayerValues, portLayerValues, Parameter.Visible.ACTIVE);
                        getParameterSelectionList(177, 1L, 1L, lanIdIds, lanIdGuestLabels, Parameter.Visible.ACTIVE);
                        vlanIDParm.setVisibility(Parameter.Visible.INACTIVE);
                        vlanIDExistingParm.setVisibility(Parameter.Visible.INACTIVE);
                    }
                }
            }
        }
    }

    private void processGetDependentDataPortLayerParameters()
    {
        //Setup parms
        ParameterSelectionList portLayerParm = (ParameterSelectionList)m_knownParms.getParameter(175);
        ParameterText macAddrParm = (ParameterText)m_knownParms.getParameter(176);
        // Both port layer and MAC address must be known. With no selection the MAC field is left
        // unchanged.
        if (portLayerParm != null && macAddrParm != null)
        {
            SelectionList valueList = portLayerParm.getValues();
            if (valueList != null)
            {
                Selection[] values = valueList.getSelections();
                if (values.length > 0)
                {
                    String type = values[0].getId();

                    if("2".equals(type))
                    {
                        // Port layer "2" activates the MAC field with a default text. Any other
                        // layer hides it and empties it, so a value typed earlier does not carry
                        // over.
                        macAddrParm.setVisibility(Parameter.Visible.ACTIVE);
                        macAddrParm.setValue("Default Mac Address");
                    }
                    else
                    {
                        macAddrParm.setVisibility(Parameter.Visible.INACTIVE);
                        macAddrParm.setValue("");
                    }
                }
            }
        }
    }

    private void processGetDependentDataLANIdParameters()
    {
        // Each list starts with "No VLAN" and is chosen by the selected LAN id in the chain below.
        String [] vlanExisting1Values = new String [] { "No VLAN","101","102","103"};
        String [] vlanExisting2Values = new String [] { "No VLAN","201","202"};
        String [] vlanExisting3Values = new String [] { "No VLAN","1101","1102"};
        String [] vlanExisting4Values = new String [] { "No VLAN","2201","2202"};
        String [] vlanExisting5Values = new String [] { "No VLAN","3301","3302","3303"};

        //Setup parms
        ParameterSelectionList netTypeParam = (ParameterSelectionList)m_knownParms.getParameter(125);
        ParameterSelectionList lanIDParam = (ParameterSelectionList)m_knownParms.getParameter(177);
        ParameterText vlanIDParam = (ParameterText)m_knownParms.getParameter(226);
        ParameterSelectionList vlanIDExistingParam = (ParameterSelectionList)m_knownParms.getParameter(227);
        // Network type, LAN id and both VLAN fields must all be known, otherwise nothing changes.
        if (netTypeParam != null && lanIDParam != null &&
            vlanIDParam != null && vlanIDExistingParam != null)
        {
            boolean validNetType = false;
            //Only activate the vlanID parms when the network type is VSWITCH
            SelectionList netValueList = netTypeParam.getValues();
            if (netValueList != null)
            {
                Selection [] netValues = netValueList.getSelections();
                if(netValues.length > 0)
                {
                    String netType = netValues[0].getId();
                    if("VSWITCH".equals(netType))
                        validNetType = true;
                }
            }

            // For any type other than VSWITCH, including no selection, the VLAN id is cleared and
            // made INACTIVE and the existing list is hidden.
            if (validNetType)
            {
                SelectionList valueList = lanIDParam.getValues();
                if (valueList != null)
                {
                    Selection[] values = valueList.getSelections();
                    if (values.length > 0)
                    {
                        String lanID = values[0].getId();

                        // An unrecognised LAN id changes nothing. The LAN ids offered by the
                        // network refresh are "1" to "3", which select the third to fifth lists.
                        // For example, "2" gives No VLAN, 2201 and 2202.
                        if("abcdefgh".equals(lanID))
                        {
                            vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
                            vlanIDParam.setValue("");
                            // The existing VLAN list depends on which lanID is selected.
                            getParameterSelectionList(227, 0L, 0L, vlanExisting1Values, vlanExisting1Values, Parameter.Visible.HIDDEN);
                        }
                        else if("ijklmnop".equals(lanID))
                        {
                            vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
                            vlanIDParam.setValue("");
                            getParameterSelectionList(227, 0L, 0L, vlanExisting2Values, vlanExisting2Values, Parameter.Visible.HIDDEN);
                        }
                        else if("1".equals(lanID))
                        {
                            vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
                            vlanIDParam.setValue("");
                            getParameterSelectionList(227, 0L, 0L, vlanExisting3Values, vlanExisting3Values, Parameter.Visible.HIDDEN);
                        }
                        else if("2".equals(lanID))
                        {
                            vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
                            vlanIDParam.setValue("");
                            getParameterSelectionList(227, 0L, 0L, vlanExisting4Values, vlanExisting4Values, Parameter.Visible.HIDDEN);
                        }
                        else if("3".equals(lanID))
                        {
                            vlanIDParam.setVisibility(Parameter.Visible.ACTIVE);
                            vlanIDParam.setValue("");
                            getParameterSelectionList(227, 0L, 0L, vlanExisting5Values, vlanExisting5Values, Parameter.Visible.HIDDEN);
                        }
                    }
                }
            }
            else
            {
                vlanIDParam.setValue("");
                vlanIDParam.setVisibility(Parameter.Visible.INACTIVE);
                vlanIDExistingParam.setVisibility(Parameter.Visible.HIDDEN);
            }
        }
    }



	// Storage for the Existing Virtual Server parameter value.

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
		// Validation type 285 and page 286 are both optional. With no type, control reaches the
		// final else branch, which runs the per-page checks.
		ParameterText validationPage = 
				(ParameterText)knownParms.getParameter(286);
		
		// FINAL and TARGET return without checking anything. Under PAGE, only NAME_PAGE is
		// checked, and only against the exact name "nothing", so, for example, PAGE with
		// ADD_EDIT_MINIDISK_PAGE always passes.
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
				// A missing name parameter passes.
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
				// Any type other than FINAL, TARGET or PAGE, or no type at all, runs these checks.
				// A name starting with a digit, such as "9server", is rejected, and an empty name
				// skips the test.
				ParameterText nameParm = (ParameterText)knownParms.getParameter(15);
				if (nameParm != null) {
					String name = nameParm.getValue();
					if (name != null && name.length() > 0) {
						// Boxing into Character only to unbox again for isDigit has the same
						// effect as testing name.charAt(0) directly.
						Character firstChar = new Character(name.charAt(0));
						if (Character.isDigit(firstChar)) {
							String errorMsg = "Virtual server name cannot start with a number.";
							throw new VSMCapabilityException(errorMsg);
						}
					}
				}
			}
			// The NAME_PAGE test above is a separate if, and this chain matches at most one other
			// page. Within a page the fields are checked in order and the first sentinel found
			// throws, so fields after it go unchecked.
			if (validationPage != null && 
					validationPage.getValue().equals("ADD_EDIT_MINIDISK_PAGE")){
				// On the minidisk page, "0000" is rejected as a virtual address, "EEEE" as a real
				// device number, and "none" as any of the three passwords.
				ParameterText miniDiskVirtAddrParm = (ParameterText)knownParms.getParameter(98);
				if (miniDiskVirtAddrParm != null) {
					String virtAddr = miniDiskVirtAddrParm.getValue();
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
				// The virtual disk page checks its own ids, 145 and 148 to 150, against the same
				// sentinels.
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
				// The temporary disk page checks ids 151 and 155 to 157.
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
				// The linked disk page checks only the address 110 and the read password 114.
				ParameterText linkedDiskVirtAddrParm = (ParameterText)knownParms.getParameter(110);
				if (linkedDiskVirtAddrParm != null) {
					String virtAddr = linkedDiskVirtAddrParm.getValue();
					if (virtAddr.equals("0000")) {
						String errorMsg = "Virtual address is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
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
				// The dedicated disk page rejects "0000" for either the virtual address 119 or the
				// device address 120.
				ParameterText dedDiskVirtAddrParm = (ParameterText)knownParms.getParameter(119);
				if (dedDiskVirtAddrParm != null) {
					String virtAddr = dedDiskVirtAddrParm.getValue();
					if (virtAddr.equals("0000")) {
						String errorMsg = "Virtual address is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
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
				// The network page rejects "0000" for the virtual address 124 and for the MAC
				// address 176.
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
				// Server settings reject the value "none" in any of the text fields 137 to 143,
				// 182 and 347 to 349, in that order.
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
				// A missing value list counts as no selection. Only the first selection's label is
				// compared, so userid00 is rejected only when it is the first selected entry.
				ParameterSelectionList logonUseridsParm = 
						(ParameterSelectionList)knownParms.getParameter(343);
				if (logonUseridsParm != null) {
					SelectionList sl = logonUseridsParm.getValues();
					Selection[] selections = (sl != null) ? sl.getSelections() : new Selection[0];
					if (selections.length > 0 && selections[0].getLabel().equals("userid00")){
						String errorMsg = "Logon by is not valid.";
						throw new VSMCapabilityException(errorMsg);
					}
				}
				// The autolog list 345 is checked the same way and reports the same message.
				ParameterSelectionList autologUseridsParm = 
						(ParameterSelectionList)knownParms.getParameter(345);
				if (autologUseridsParm != null) {
					SelectionList sl = autologUseridsParm.getValues();
					Selection[] selections = (sl != null) ? sl.getSelections() : new Selection[0];
					if (selections.length > 0 && selections[0].getLabel().equals("userid00")){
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
		// Table 181, the dialog fields 178 and 179, and the table's option list are used without
		// null checks. Only the processor count 10 is optional.
		ParameterText cpuAddressParm = (ParameterText)m_knownParms.getParameter(178);
		ParameterLong maxProcParm = (ParameterLong)m_knownParms.getParameter(10);
		ParameterSelectionList processorTypeParm = 
				(ParameterSelectionList)m_knownParms.getParameter(179);
		
		// Retrieve the current list of rows and add one to the end.
		ParameterList rowList = processorTypeTableParm.getOptions();
		// A missing option list counts as zero rows.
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
			// The number of processors becomes the row count after the add: 4 existing rows give
			// 5.
			maxProcParm.setValue(newRows.length);
		}
		// Old rows keep their positions, and the new row takes index rows.length.
		for (int i=0;i<rows.length;i++){
			// copy old values
			newRows[i] = rows[i];
		}
		// Insert the new data.
		// Create new text box for cpu address.
		ParameterText newCpuAddr = createParameterText(178, "CPUAddress",
				0,0,cpuAddressParm.getValue(),Parameter.Visible.CONSTANT);
		// The CPU address cell is a new CONSTANT copy of the dialog text, while the processor type
		// dialog parameter itself becomes the cell.
		Parameter[] newRow = new Parameter[3];
		newRow[0] = newCpuAddr;
		newRow[1] = processorTypeParm;
		// Create new check box for dedicated.
		ParameterBoolean dedicatedParm = createParameterBoolean(180, "Dedicated", 
				true,Parameter.Visible.CONSTANT);
		// Added CPUs are always marked dedicated.
		newRow[2] = dedicatedParm;
		// Set it in the new rows. Put the row at end of table.
		newRows[rows.length] = new ParameterList(newRow);
		// Update the table.
		processorTypeTableParm.setOptions(new ParameterList(newRows));
		// Update the CPU Address field for next row add.
		int nbrRows = rows.length + 2;
		// nbrRows is the row count after this add plus one, that is the next CPU number. For
		// example, 4 old rows give 6 and "06", and 8 old rows give 10 and "10" without a leading
		// zero.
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
		String[] typeLabels = {"IFL", "CP", "ICF"};
		// initialProc stays 0 when parameter 8 is missing, which gives an empty table.
		long initialProc = 0;
		ParameterLong initialProcParm = (ParameterLong)m_knownParms.getParameter(8);
		if (initialProcParm != null){
			initialProc = initialProcParm.getValue();
		}
		// Same three columns as the processor panel builders.
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		headings.add(new GenericColumnHeading("CPU Address", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Processor Type", ParameterTable.ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Dedicated", ParameterTable.ColumnType.TEXT));
		// This will be a table with the number of selected Processors rows (per initialProc).
		// The table column headings are CPU Address, Processor Type, and Dedicated.
		int nbrRows = Integer.parseInt(Long.toString(initialProc));
    	// The table gets exactly initialProc rows. A value beyond int range makes Integer.parseInt
    	// throw NumberFormatException before any row is built.
    	ParameterList[] rows = new ParameterList[nbrRows];
    	for (int i=0;i<rows.length;i++){
    		// Each row gets CPU address "0" followed by its 1-based number, type IFL and dedicated
    		// false. None is preselected as CP, unlike the panel builders.
    		ParameterText cpuAddr = createParameterText(178, "CPUAddress",
    				0,0,"0" + Integer.toString(i+1),Parameter.Visible.CONSTANT);
    		ParameterSelectionList type = createParameterSelectionList(
    				179, "ProcessorType", 1, 1,
    				typeIds, typeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
    		ParameterBoolean dedicated = createParameterBoolean(180, "dedicated", 
    				false,Parameter.Visible.CONSTANT);
    		Parameter[] row = {cpuAddr, type, dedicated};
    		rows[i] = new ParameterList(row);
    	}    	
    	// Table 181 is registered again with bounds 0 and 1, replacing the rows from the panel
    	// build.
    	getParameterTable(181,
    			0, 1, headings,rows,Parameter.Visible.CONSTANT);

		// 186 and 187 become NOT_SUPPORTED here, whereas the panel builders leave them CONSTANT or
		// INACTIVE.
		getParameterConstant(186, Parameter.Visible.NOT_SUPPORTED);
		getParameterConstant(183, Parameter.Visible.CONSTANT);
		getParameterConstant(187, Parameter.Visible.NOT_SUPPORTED);
		// The CPU address for the Add row will be the next number available.
		String val = "0" + Long.toString(nbrRows+1);
		// The add-row address is "0" followed by nbrRows + 1, so 3 rows give "04".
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
    	// The result is empty when 76 is missing or NOT_SUPPORTED, or when its value list is null.
    	// Otherwise it is the first selection's id, read by index without a length check, so a
    	// present list must hold at least one selection.
    	String existingVS = "";
		ParameterSelectionList existingVSParm = 
			(ParameterSelectionList)m_knownParms.getParameter(76);
		// Get the selected value.
		if (existingVSParm != null && existingVSParm.getVisibility() != Parameter.Visible.NOT_SUPPORTED){
			SelectionList valueList = existingVSParm.getValues();
			// Only get first entry.
			if (valueList != null){
				Selection[] values = valueList.getSelections();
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
    	// Sizes per unit are paired by index with memoryUnits. They are the same values as in the
    	// edit memory builder, written as literals.
    	long[] minSize = {1024, 1, 1, 1, 1, 1};
    	long[] maxSize = {9999999, 9999999, 9999999, 9999999, 16384, 16};
    	long[] defaultSize = {2048, 2, 1, 1, 1, 1};
    	long[] incrementSize = {16, 1, 1, 1, 1, 1};
    	ParameterList[] rows = new ParameterList[memoryUnits.length];
    	// Initial-memory rows use the unit text for both the id and the label.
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
    	// Without a source server the initial table opens on MB (index 1). With one, it opens on
    	// GB (index 2).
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
    	// The rows array is rebuilt because the initial table keeps the arrays it was given.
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
    	// The maximum table always opens on GB.
    	selectedRows[0] = rows[2];
    	// Continue processing as if a table.
    	getParameterTable(80, 0, 0,
    			new Vector<GenericColumnHeading>(), rows, selectedRows, Parameter.Visible.CONSTANT);
    }



    private void processCreateVSProcessorPanelParameters() {
        String[] procTypes = {"IFL", "CP", "ICF"};
        String[] procTypeLabels = {"IFL", "CP", "ICF"};
        // Four processors with a source server, one without. This count sets the default of 10,
        // the number of rows, and the next address: "05" or "02".
        int maxProcs = (m_sExistingVS.length() > 0) ? 4 : 1;
        getParameterLong(10, 1L, 32L, 1L, ParameterLong.IncrementType.LINEAR, maxProcs, Parameter.Visible.ACTIVE);
        Vector<GenericColumnHeading> processorHeadings = new Vector<GenericColumnHeading>();
        processorHeadings.add(new GenericColumnHeading("CPU Address", ParameterTable.ColumnType.TEXT));
        processorHeadings.add(new GenericColumnHeading("Processor Type", ParameterTable.ColumnType.SELECTION_LIST));
        processorHeadings.add(new GenericColumnHeading("Dedicated", ParameterTable.ColumnType.TEXT));
        ParameterList[] processorRows = new ParameterList[maxProcs];
        for (int intloop=0; intloop<processorRows.length; intloop++) {
            ParameterText cpuAddr = createParameterText(178, "CPUAddress", 0L, 0L, "0"+Integer.toString(intloop+1), Parameter.Visible.CONSTANT);
            int selectedValue = 0;
            // Only a four-row table reaches index 2, so the third CPU is preselected as CP and
            // dedicated only when a source server was chosen.
            if (intloop == 2) {
                selectedValue = 1;
            }
            ParameterSelectionList procType = createParameterSelectionList(179, "ProcessorType", 1L, 1L, procTypes, procTypeLabels, new int[] {selectedValue}, Parameter.Visible.CONSTANT);
            ParameterBoolean dedicated = createParameterBoolean(180, "dedicated", (intloop == 2), Parameter.Visible.CONSTANT);
            Parameter[] newRow = {cpuAddr, procType, dedicated};
            processorRows[intloop] = new ParameterList(newRow);
        } // end of for loop
        // Table 181 keeps bounds 0 and 1, as in the edit builder.
        getParameterTable(181, 0L, 1L, processorHeadings, processorRows, Parameter.Visible.CONSTANT);
        getParameterConstant(186, Parameter.Visible.CONSTANT);
        getParameterConstant(183, Parameter.Visible.CONSTANT);
        // 187 starts INACTIVE on the create panel, whereas the edit panel shows it as CONSTANT.
        getParameterConstant(187, Parameter.Visible.INACTIVE);
        getParameterText(178, 0L, 0L, "0"+Integer.toString(maxProcs+1), Parameter.Visible.CONSTANT);
        getParameterSelectionList(179, 1L, 1L, procTypes, procTypeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
    } // end of processCreateVSProcessorPanelParameters

    private void processCreateVSMinidiskPanelParameters() {
        // Options that will be used in multiple places
        String[] virtAddressValues = {"4E01", "A9B6"};
        String[] devTypes = {"3380", "3390"};
        String[] diskAllocationIds = {"FULL_VOLUME", "AUTO_GROUP"};
        String[] diskAllocationLabels = {"Full Volume Minidisk", "Auto-Group"};
        String[] accessModeIds = {"R", "W", "RR", "WR", "M", "MR", "MW"};
        String[] accessModeLabels = {"R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite"};
        // Boolean 81 is true only when a source server was chosen.
        getParameterBoolean(81, (m_sExistingVS.length() > 0), Parameter.Visible.CONSTANT);
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
        headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Disk Type", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Size", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Disk Allocation Type", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Real Device Number", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Access Mode", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Allocation Source", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Starting Location", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Read Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Write Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Multiwrite Password", ParameterTable.ColumnType.TEXT));
        // Sample rows exist only with a source server; otherwise table 86 starts empty.
        int nbrRows = 0;
        if (m_sExistingVS.length() > 0) {
            nbrRows = 2;
        } // end of if
        ParameterList[] rows = new ParameterList[nbrRows];
        for (int i=0; i<rows.length; i++) {
            ParameterText virtAddr = createParameterText(98, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
            virtAddr.setValidationRequired(true);
            ParameterSelectionList devType = createParameterSelectionList(99, "DiskType", 1L, 1L, devTypes, devTypes, new int[] {i}, Parameter.Visible.CONSTANT);
            devType.setValidationRequired(true);
            // Sizes grow by row: 1024 × (i + 1) gives 1024, then 2048, the top of the 1 to 2048
            // range.
            ParameterLong diskSize = createParameterLong(101, "DiskSize", 1L, 2048L, (1024 * (i + 1)), Parameter.Visible.CONSTANT);
            // The row allocation type has no preselection, unlike the edit rows, which preselect
            // AUTO_GROUP.
            ParameterSelectionList diskAllocType = createParameterSelectionList(100, "DiskAllocation", 1L, 1L, diskAllocationIds, diskAllocationLabels, Parameter.Visible.CONSTANT);
            diskAllocType.setValidationRequired(true);
            ParameterText realDevNbr = createParameterText(230, "RealDeviceNumber", 4L, 4L, "", Parameter.Visible.CONSTANT);
            realDevNbr.setValidationRequired(true);
            ParameterSelectionList accessMode = createParameterSelectionList(102, "AccessMode", 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
            // Allocation source cells start empty and INACTIVE.
            ParameterSelectionList allocSource = createParameterSelectionList(172, "AllocationSource", 0L, 1L, new String[0], new String[0], Parameter.Visible.INACTIVE);
            ParameterText startingLoc = createParameterText(173, "StartingLocation", 0L, 0L, "", Parameter.Visible.CONSTANT);
            ParameterText readPassword = createParameterText(103, "ReadPassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            readPassword.setSecure(true);
            readPassword.setValidationRequired(true);
            ParameterText writePassword = createParameterText(104, "WritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            writePassword.setSecure(true);
            writePassword.setValidationRequired(true);
            ParameterText multiwritePassword = createParameterText(105, "MultiwritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            multiwritePassword.setSecure(true);
            multiwritePassword.setValidationRequired(true);
            // Eleven cells, one per heading. Create rows carry no hidden editable or removable
            // flags.
            Parameter newRow[] = {virtAddr, devType, diskSize, diskAllocType, realDevNbr, accessMode, allocSource, startingLoc, readPassword, writePassword, multiwritePassword};
            rows[i] = new ParameterList(newRow);
        } // end of for loop
        // Table 86 allows up to 10 rows regardless of how many it starts with.
        ParameterTable p86 = getParameterTable(86, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
        if (p86 != null) {
            p86.setSaveAllRows(true);
        } // end of if
        // Message 90 explains what to do when a minidisk row lacks a disk allocation value.
        getParameterText(90, 0L, 0L, "A value must be specified for Disk Allocation.  For the minidisks indicated, select the disk and press Edit to specify a value or press Remove to remove the disk from the table,", Parameter.Visible.CONSTANT);
        getParameterConstant(87, Parameter.Visible.CONSTANT);
        getParameterConstant(88, Parameter.Visible.INACTIVE);
        getParameterConstant(89, Parameter.Visible.INACTIVE);
        ParameterText p98 = getParameterText(98, 4L, 4L, "", Parameter.Visible.ACTIVE);
        if (p98 != null) {
            p98.setValidationRequired(true);
        } // end of if
        // The dialog disk type preselects index 0, 3380, whereas the edit dialog preselects 3390.
        getParameterSelectionList(99, 1L, 1L, devTypes, devTypes, new int[] {0}, Parameter.Visible.CONSTANT);
        getParameterSelectionList(100, 1L, 1L, diskAllocationIds, diskAllocationLabels, Parameter.Visible.CONSTANT);
        getParameterSelectionList(172, 0L, 0L, new String[0], new String[0], Parameter.Visible.INACTIVE);
        ParameterText p230 = getParameterText(230, 4L, 4L, "", Parameter.Visible.INACTIVE);
        if (p230 != null) {
            p230.setValidationRequired(true);
        } // end of if
        // Size starts with a zero range and INACTIVE until the AUTO_GROUP refresh registers it
        // again.
        getParameterLong(101, 0L, 0L, 0L, Parameter.Visible.INACTIVE);
        getParameterSelectionList(102, 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
        // These password calls use the inherited five-argument helper, so unlike the edit panel
        // they are not marked secure.
        ParameterText p103 = getParameterText(103, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p103 != null) {
            p103.setValidationRequired(true);
        } // end of if
        ParameterText p104 = getParameterText(104, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p104 != null) {
            p104.setValidationRequired(true);
        } // end of if
        ParameterText p105 = getParameterText(105, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p105 != null) {
            p105.setValidationRequired(true);
        } // end of if
    } // end of processCreateVSMinidiskPanelParameters

    private void processCreateVSVirtualDiskPanelParameters() {
        // Options that will be used in multiple places
        String[] virtAddressValues = {"4E01", "A9B6"};
        String[] accessModeIds = {"R", "W", "RR", "WR", "M", "MR", "MW"};
        String[] accessModeLabels = {"R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite"};
        // Boolean 82 is true only when a source server was chosen.
        getParameterBoolean(82, (m_sExistingVS.length() > 0), Parameter.Visible.CONSTANT);
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
        headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Size", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Access Mode", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Read Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Write Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Multiwrite Password", ParameterTable.ColumnType.TEXT));
        // Two sample rows with a source server, otherwise none.
        int nbrRows = 0;
        if (m_sExistingVS.length() > 0) {
            nbrRows = 2;
        } // end of if
        ParameterList[] rows = new ParameterList[nbrRows];
        for (int i=0; i<rows.length; i++) {
            ParameterText virtAddr = createParameterText(145, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
            virtAddr.setValidationRequired(true);
            // Sizes are 1024 × (i + 1), that is 1024 and 2048.
            ParameterLong diskSize = createParameterLong(146, "DiskSize", 1L, 2048L, (1024 * (i + 1)), Parameter.Visible.CONSTANT);
            ParameterSelectionList accessMode = createParameterSelectionList(147, "AccessMode", 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
            ParameterText readPassword = createParameterText(148, "ReadPassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            readPassword.setSecure(true);
            readPassword.setValidationRequired(true);
            ParameterText writePassword = createParameterText(149, "WritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            writePassword.setSecure(true);
            writePassword.setValidationRequired(true);
            ParameterText multiwritePassword = createParameterText(150, "MultiwritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            multiwritePassword.setSecure(true);
            multiwritePassword.setValidationRequired(true);
            // Six cells, one per heading, with no hidden flags.
            Parameter newRow[] = {virtAddr, diskSize, accessMode, readPassword, writePassword, multiwritePassword};
            rows[i] = new ParameterList(newRow);
        } // end of for loop
        // Table 23 allows up to 10 rows.
        ParameterTable p23 = getParameterTable(23, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
        if (p23 != null) {
            p23.setSaveAllRows(true);
        } // end of if
        getParameterConstant(91, Parameter.Visible.CONSTANT);
        getParameterConstant(92, Parameter.Visible.INACTIVE);
        getParameterConstant(93, Parameter.Visible.INACTIVE);
        ParameterText p145 = getParameterText(145, 4L, 4L, "", Parameter.Visible.ACTIVE);
        if (p145 != null) {
            p145.setValidationRequired(true);
        } // end of if
        // The dialog size runs from 1 to 2048 with default 1.
        getParameterLong(146, 1L, 2048L, 1L, Parameter.Visible.ACTIVE);
        getParameterSelectionList(147, 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
        ParameterText p148 = getParameterText(148, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p148 != null) {
            p148.setValidationRequired(true);
        } // end of if
        ParameterText p149 = getParameterText(149, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p149 != null) {
            p149.setValidationRequired(true);
        } // end of if
        ParameterText p150 = getParameterText(150, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p150 != null) {
            p150.setValidationRequired(true);
        } // end of if
    } // end of processCreateVSVirtualDiskPanelParameters

    private void processCreateVSTempDiskPanelParameters() {
        // Options that will be used in multiple places
        String[] virtAddressValues = {"4E01", "A9B6"};
        String[] devTypes = {"3380", "3390"};
        String[] accessModeIds = {"R", "W", "RR", "WR", "M", "MR", "MW"};
        String[] accessModeLabels = {"R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite"};
        // Boolean 83 is true only when a source server was chosen.
        getParameterBoolean(83, (m_sExistingVS.length() > 0), Parameter.Visible.CONSTANT);
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
        headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Disk Type", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Size", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Access Mode", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Read Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Write Password", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Multiwrite Password", ParameterTable.ColumnType.TEXT));
        // Two sample rows with a source server, otherwise none.
        int nbrRows = 0;
        if (m_sExistingVS.length() > 0) {
            nbrRows = 2;
        } // end of if
        ParameterList[] rows = new ParameterList[nbrRows];
        for (int i=0; i<rows.length; i++) {
            ParameterText virtAddr = createParameterText(151, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
            virtAddr.setValidationRequired(true);
            // Row i preselects disk type i, and the disk type cells are validated.
            ParameterSelectionList devType = createParameterSelectionList(152, "DiskType", 1L, 1L, devTypes, devTypes, new int[] {i}, Parameter.Visible.CONSTANT);
            devType.setValidationRequired(true);
            // Sizes are 1024 × (i + 1), that is 1024 and 2048.
            ParameterLong diskSize = createParameterLong(153, "DiskSize", 1L, 2048L, (1024 * (i + 1)), Parameter.Visible.CONSTANT);
            ParameterSelectionList accessMode = createParameterSelectionList(154, "AccessMode", 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
            ParameterText readPassword = createParameterText(155, "ReadPassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            readPassword.setSecure(true);
            readPassword.setValidationRequired(true);
            ParameterText writePassword = createParameterText(156, "WritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            writePassword.setSecure(true);
            writePassword.setValidationRequired(true);
            ParameterText multiwritePassword = createParameterText(157, "MultiwritePassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            multiwritePassword.setSecure(true);
            multiwritePassword.setValidationRequired(true);
            Parameter newRow[] = {virtAddr, devType, diskSize, accessMode, readPassword, writePassword, multiwritePassword};
            rows[i] = new ParameterList(newRow);
        } // end of for loop
        // Table 94 allows up to 10 rows.
        ParameterTable p94 = getParameterTable(94, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
        if (p94 != null) {
            p94.setSaveAllRows(true);
        } // end of if
        getParameterConstant(95, Parameter.Visible.CONSTANT);
        getParameterConstant(96, Parameter.Visible.INACTIVE);
        getParameterConstant(97, Parameter.Visible.INACTIVE);
        ParameterText p151 = getParameterText(151, 4L, 4L, "", Parameter.Visible.ACTIVE);
        if (p151 != null) {
            p151.setValidationRequired(true);
        } // end of if
        // The dialog disk type preselects 3380.
        getParameterSelectionList(152, 1L, 1L, devTypes, devTypes, new int[] {0}, Parameter.Visible.CONSTANT);
        // The dialog size runs from 1 to 2048 with default 1.
        getParameterLong(153, 1L, 2048L, 1L, Parameter.Visible.ACTIVE);
        getParameterSelectionList(154, 1L, 1L, accessModeIds, accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
        ParameterText p155 = getParameterText(155, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p155 != null) {
            p155.setValidationRequired(true);
        } // end of if
        ParameterText p156 = getParameterText(156, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p156 != null) {
            p156.setValidationRequired(true);
        } // end of if
        ParameterText p157 = getParameterText(157, 0L, 8L, "", Parameter.Visible.ACTIVE);
        if (p157 != null) {
            p157.setValidationRequired(true);
        } // end of if
    } // end of processCreateVSTempDiskPanelParameters



	
	
	
	/**
	 * 
	 * Process the create virtual server wizard linked disk panel parameters*/
	private void processCreateVSLinkedDiskPanelParameters () 
	{
	    
        // Addresses are paired by row index. Owners come from the diskOwnerValues field.
        String [] virtAddressValues = new String [] { "4E01", "A9B6" };
        String [] ownerAddrValues = new String [] { "1234", "5678", "90AB" };
        String [] accessModeIds = new String [] { "R", "W", "RR", "WR", "M", "MR", "MW" };
        String [] accessModeLabels = new String [] {
                "R Read-only", "W Write", "RR Read-only", "WR Write", "M Multiwrite", "MR Multiwrite", "MW Multiwrite"  };        

		// Boolean 84 is true only when a source server was chosen.
		getParameterBoolean(84, /*defaultValue*/ m_sExistingVS.length() > 0, /*visibility*/ Parameter.Visible.CONSTANT);
        
		/*Set up table metadata and data*/
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Disk Owner", ParameterTable.ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Owner's Address", ParameterTable.ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Access Mode", ParameterTable.ColumnType.SELECTION_LIST));
		headings.add(new GenericColumnHeading("Read Password", ParameterTable.ColumnType.TEXT));
		
		// Sample rows are only shown for an existing virtual server
		int nbrRows = (m_sExistingVS.length() > 0) ? 2 : 0;
		
		ParameterList[] rows = new ParameterList[nbrRows];
		for (int i = 0; i < rows.length; i++) {
			//Linked disk number
		    ParameterText virtAddr = createParameterText(110, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
            virtAddr.setValidationRequired(true);
            //disk owner
		    ParameterSelectionList diskOwner = createParameterSelectionList(111, "DiskOwner", 1L, 1L, diskOwnerValues, diskOwnerValues, new int [] {0}, Parameter.Visible.CONSTANT);
            //owners address
		    ParameterSelectionList ownerAddr = createParameterSelectionList(112, "OwnerVirtualAddress", 1L, 1L, ownerAddrValues, ownerAddrValues, new int [] {0}, Parameter.Visible.CONSTANT);
            //Access mode
            ParameterSelectionList access = createParameterSelectionList(113, "AccessMode", 1L, 1L, accessModeIds, accessModeLabels, new int [] {0}, Parameter.Visible.CONSTANT);           
            //Read password
            ParameterText read = createParameterText(114, "ReadPassword", 0L, 8L, "", Parameter.Visible.CONSTANT);
            read.setSecure(true);
            read.setValidationRequired(true);
            
            // Five cells, one per heading, with no hidden flags.
            Parameter [] row = { virtAddr, diskOwner, ownerAddr, access, read };
            rows[i] = new ParameterList(row);
		}

		// Table 106 allows up to 10 rows.
		ParameterTable linkedDisks = getParameterTable(106, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
		if (linkedDisks != null) {
			linkedDisks.setSaveAllRows(true);
		}
		
        	/*static text... no value or visibility changes required*/	
        	getParameterConstant(107, /*visibility*/ Parameter.Visible.CONSTANT);
        	
        	getParameterConstant(108, /*visibility*/ Parameter.Visible.INACTIVE);
        	
        	getParameterConstant(109, /*visibility*/ Parameter.Visible.INACTIVE);

        	ParameterText p110 = getParameterText(110, 4L, 4L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.ACTIVE);
            if (p110 != null) {
                p110.setValidationRequired(true);
            }

        	// Choosing jdoe here matches dependentDiskOwnerValues[0], so the owner refresh offers
        	// three addresses; choosing asmith gives the two-address list.
        	getParameterSelectionList(111, 1L, 1L, /*inputValues*/ diskOwnerValues, /*labelValues*/ diskOwnerValues, /*visibility*/ Parameter.Visible.CONSTANT);
        	// Owner address starts empty and INACTIVE until the owner refresh fills it.
        	getParameterSelectionList(112, 0L, 0L, /*inputValues*/ new String[] { }, /*labelValues*/ new String[] { }, /*visibility*/ Parameter.Visible.INACTIVE);
        	
            getParameterSelectionList(113, 1L, 1L, /*inputValues*/ accessModeIds, /*labelValues*/ accessModeLabels, new int[] { 0 }, /*visibility*/ Parameter.Visible.CONSTANT);
            		
        	ParameterText p114 = getParameterText(114, 0L, 8L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.ACTIVE);
            if (p114 != null) {
                p114.setValidationRequired(true);
            }
		
	}  // end of processCreateVSLinkedDiskPanelParameters


	/**
	 * 
	 * Process the create virtual server wizard dedicated disk panel parameters*/
	private void processCreateVSDedicatedDiskPanelParameters () 
	{
	    
        String [] deviceAddressValues = new String [] { "80B6", "23F0" };
        String [] virtAddressValues = new String [] { "4E01", "A9B6" };

		// Boolean 85 is true only when a source server was chosen.
		getParameterBoolean(85, /*defaultValue*/ m_sExistingVS.length() > 0, /*visibility*/ Parameter.Visible.CONSTANT);
        
		/*
		 * Set up table metadata and data*/
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		headings.add(new GenericColumnHeading("Device Address", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Read-only", ParameterTable.ColumnType.BOOLEAN));
		
		// Sample rows exist only with a source server.
		int nbrRows = (m_sExistingVS.length() > 0) ? 2 : 0;
		ParameterList[] rows = new ParameterList[nbrRows];
		for (int i = 0; i < rows.length; i++) {
	        	ParameterText deviceAddr = createParameterText(120, "DeviceAddress",4L, 4L, deviceAddressValues[i], Parameter.Visible.CONSTANT);
	        	deviceAddr.setValidationRequired(true);
	            
	            ParameterText virtAddr = createParameterText(119, "VirtualAddress",4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
	            virtAddr.setValidationRequired(true);

	            ParameterBoolean readOnly = createParameterBoolean(121, "ReadOnly",false, Parameter.Visible.CONSTANT);
	        	
	            Parameter [] row = { deviceAddr, virtAddr, readOnly };
	            
	            rows[i] = new ParameterList(row);
		}

		// Table 115 allows up to 10 rows.
		ParameterTable dedicatedDisks = getParameterTable(115, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
		if (dedicatedDisks != null) {
			dedicatedDisks.setSaveAllRows(true);
		}

        	/*static text... no value or visibility changes required*/	
        	getParameterConstant(116, /*visibility*/ Parameter.Visible.CONSTANT);
        	
        	getParameterConstant(117, /*visibility*/ Parameter.Visible.INACTIVE);
        	
        	getParameterConstant(118, /*visibility*/ Parameter.Visible.INACTIVE);
        	
        	// Both dialog addresses must be exactly 4 characters and are validated. validate
        	// rejects "0000".
        	ParameterText p120 = getParameterText(120, 4L, /*max*/4L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.ACTIVE);
            if (p120 != null) {
                p120.setValidationRequired(true);
            }
        	
            ParameterText p119 = getParameterText(119, 4L, /*max*/4L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.ACTIVE);
            if (p119 != null) {
                p119.setValidationRequired(true);
            }
          
            getParameterBoolean(121, /*defaultValue*/ false, /*visibility*/ Parameter.Visible.ACTIVE);
        	
        }

	
	/**
	 * 
	 * Process the create virtual server wizard network panel parameters */
	private void processCreateVSNetworkPanelParameters () 
	{
	    
        String [] virtAddressValues = new String [] { "4E01", "A9B6" };
        String [] networkTypeIds = new String [] { "OSA", "HIPER", "VSWITCH", "GUEST" };
        String [] networkTypeLabels = new String [] { "OSA", "Hipersocket", "Virtual Switch", "Guest LAN" };         
        String [] realAddrValues = new String [] { "1234", "5678", "90AB" };

        // Declared before the table code but assigned only after it, when the MAC field is
        // registered.
        ParameterText p38 = null;	
		
		/*
		 * Set up table metadata and data*/
		Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
		headings.add(new GenericColumnHeading("Virtual Device Number", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Real Device Number", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Network Type", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("Transport Layer", ParameterTable.ColumnType.LONG));
		headings.add(new GenericColumnHeading("MAC ID", ParameterTable.ColumnType.TEXT));
		headings.add(new GenericColumnHeading("LAN ID", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("VLAN ID", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("VLAN ID Existing", ParameterTable.ColumnType.TEXT));
		
		// Sample rows exist only with a source server.
		int nbrRows = (m_sExistingVS.length() > 0) ? 2 : 0;
		
		ParameterList[] rows = new ParameterList[nbrRows];
		for (int i = 0; i < rows.length; i++) {
            ParameterText virtAddr = createParameterText(124, "VirtualAddress", 4L, 4L, virtAddressValues[i], Parameter.Visible.CONSTANT);
            //real address
            ParameterSelectionList realAddr = createParameterSelectionList(174, "RealAddress", 1L, 1L, realAddrValues, realAddrValues, new int [] {0}, Parameter.Visible.CONSTANT);          
            //Network Type
            ParameterSelectionList type = createParameterSelectionList(125, "NetworkType", 1L, 1L, networkTypeIds, networkTypeLabels, new int [] {0}, Parameter.Visible.CONSTANT);
            // Network type cells are validated on the create panel. The edit panel does not flag
            // them.
            type.setValidationRequired(true);
            //port layer
            ParameterSelectionList port = createParameterSelectionList(175, "PortLayer", 1L, 1L, new String [] { }, new String [] { }, Parameter.Visible.INACTIVE);
            //MAC address
            ParameterText macAddr = createParameterText(176, "MACAddress", 0L, 0L, "", Parameter.Visible.INACTIVE);
            //LAN ID
            ParameterSelectionList lanId = createParameterSelectionList(177, "LANId", 0L, 0L, new String [] { }, new String [] { }, Parameter.Visible.INACTIVE);
            //VLAN ID
            ParameterText vlanId = createParameterText(226,"VLANId", 1L, 4095L, "", Parameter.Visible.INACTIVE);
            // VLAN id cells are explicitly not validated.
            vlanId.setValidationRequired(false);

            //VLAN ID existing
            ParameterSelectionList vlanIdExisting = createParameterSelectionList(227, "VLANIdExisting", 0L, 0L, new String [] { }, new String [] { }, Parameter.Visible.HIDDEN);
            
            // Eight cells, one per heading, with no hidden flags.
            Parameter [] row = { virtAddr, realAddr, type, port, macAddr, lanId, vlanId, vlanIdExisting};
            
            rows[i] = new ParameterList(row);
		}

		// Table 30 allows up to 10 rows.
		ParameterTable networks = getParameterTable(30, 0L, 10L, headings, rows, Parameter.Visible.CONSTANT);
		if (networks != null) {
			networks.setSaveAllRows(true);
		}
        
        	/*static text... no value or visibility changes required*/	
        	getParameterConstant(31, /*visibility*/ Parameter.Visible.CONSTANT);
        	
        	getParameterConstant(122, /*visibility*/ Parameter.Visible.INACTIVE);
        	
        	getParameterConstant(123, /*visibility*/ Parameter.Visible.INACTIVE);
        
        	// The dialog network type has bounds 1 and 1 here, while the edit dialog uses 0 and 0.
        	getParameterSelectionList(125, 1L, 1L, networkTypeIds, networkTypeLabels, /*visibility*/ Parameter.Visible.CONSTANT);
        	
        	// The dialog address is 4 characters and validated. validate rejects "0000" on
        	// ADD_EDIT_NETWORK_PAGE.
        	ParameterText p34 = getParameterText(124, 4L, 4L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.ACTIVE);
            if (p34 != null) {
                p34.setValidationRequired(true);
            }
        	
        	// Every field that depends on the network type starts empty and INACTIVE until the
        	// network type refresh registers it again.
        	getParameterSelectionList(174, 0L, 0L, /*inputValues*/ new String[] { }, /*labelValues*/ new String[] { }, /*visibility*/ Parameter.Visible.INACTIVE);

        	getParameterSelectionList(175, 0L, 0L, /*inputValues*/ new String[] { }, /*labelValues*/ new String[] { }, /*visibility*/ Parameter.Visible.INACTIVE);
            
        	p38 = getParameterText(176, 0L, 0L, /*defaultValue*/ "",/*visibility*/ Parameter.Visible.INACTIVE);
            if (p38 != null) {
                // The MAC field is validated even while INACTIVE.
                p38.setValidationRequired(true);
            }
                    
        	getParameterSelectionList(177, 0L, 0L, /*inputValues*/ new String[] { }, /*labelValues*/ new String[] { }, /*visibility*/ Parameter.Visible.INACTIVE);
            
        	getParameterText(226, 1L, 4095L, /*defaultValue*/ "", /*visibility*/ Parameter.Visible.INACTIVE);
            
            getParameterSelectionList(227, 0L, 0L, /*inputValues*/ new String[] { }, /*labelValues*/ new String[] { }, /*visibility*/ Parameter.Visible.INACTIVE);
  
    	}
        

	/**
	 * 
	 * Process the create virtual server wizard server settings panel parameters
	 *  */
	private void processCreateVSServerSettingsPanelParameters () 
	{

		// Each field starts empty unless a source server was chosen, in which case it gets a
		// sample value. All fields stay ACTIVE and validated.
		ParameterText p44 = getParameterText(137, 0L, 25L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "ABCDEF" : "",/*visibility*/ Parameter.Visible.ACTIVE);
        if (p44 != null) {
            p44.setValidationRequired(true);
        }
        
		ParameterText p45 = getParameterText(138, 0L, 25L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "Some description" :"",/*visibility*/ Parameter.Visible.ACTIVE);
        if (p45 != null) {
            p45.setValidationRequired(true);
        }
        		
		// Options allow up to 250 characters on the create panel.
		ParameterText p46 = getParameterText(139, 0L, 250L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "MAXCONN 64 LANG French" :"",/*visibility*/ Parameter.Visible.ACTIVE);
        if (p46 != null) {
            p46.setValidationRequired(true);
        }
        
		// The boot flag is true only with a source server, and its value then decides whether the
		// three boot fields are ACTIVE. p47 is dereferenced below without a null check, so
		// parameter 140 must come back.
		ParameterBoolean p47 = getParameterBoolean(140, /*defaultValue*/ m_sExistingVS.length() > 0,/*visibility*/ Parameter.Visible.ACTIVE);
		        
		// Without a source server the flag is false, so 141 to 143 start empty and INACTIVE.
		ParameterText p48 = getParameterText(141, 0L, 25L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "SystemA" : "",/*visibility*/
		        p47.getValue() ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
        if (p48 != null) {
            p48.setValidationRequired(true);
        }
        
		ParameterText p49 = getParameterText(142, 0L, 25L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "IPL parms" : "",/*visibility*/
                p47.getValue() ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
        if (p49 != null) {
            p49.setValidationRequired(true);
        }
        
		ParameterText p50 = getParameterText(143, 0L, 25L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "IPL loadparms" : "",/*visibility*/
                p47.getValue() ? Parameter.Visible.ACTIVE : Parameter.Visible.INACTIVE);
        if (p50 != null) {
            p50.setValidationRequired(true);
        }

        // The password field holds up to 10 characters. validate rejects the value "none" for 182.
        ParameterText p79 = getParameterText(182, 0L, 10L, /*defaultValue*/ m_sExistingVS.length() > 0 ? "password" : "", /*visibility*/ Parameter.Visible.ACTIVE);
        if (p79 != null) {
            p79.setValidationRequired(true);
        }        		
		
        /*
         * Options table: each row holds an option keyword, its display name and, where present, its value.
         * */
             
        ParameterText ptemp = createParameterText(1, "OptionsKeyword", 0L, 0L, "MAXCONN", /*visibility*/ Parameter.Visible.CONSTANT);
        // Same five option rows as the edit panel, built by reusing ptemp and ptemp2 for each
        // row's keyword and name.
        ParameterText ptemp2 = createParameterText(2, "OptionsName", 0L, 0L, "Maximum connections", /*visibility*/ Parameter.Visible.ACTIVE);
        ParameterLong ptemp3 = createParameterLong(3, "MaxConnValue", 1L, 256L, /*defaultValue*/ 64L, /*visibility*/ Parameter.Visible.ACTIVE);
        Parameter [] row1 = { ptemp, ptemp2, ptemp3 };
        
        // Reassigning ptemp does not affect row1, which already holds the earlier objects.
        ptemp = createParameterText(1, "OptionsKeyword", 0L, 0L, "LANG", /*visibility*/ Parameter.Visible.CONSTANT);
        ptemp2 = createParameterText(2, "OptionsName", 0L, 0L, "Language", /*visibility*/ Parameter.Visible.CONSTANT);
        
        String [] langIds = new String [] { "EN", "FR", "SP", "JP" };
        String [] langLabels = new String [] { "English", "French", "Spanish", "Japanese" };        
        ParameterSelectionList ptemp4 = createParameterSelectionList(3, "LangValue", 1L, 1L, /*inputValues*/ langIds, /*labelValues*/ langLabels, /*visibility*/ Parameter.Visible.CONSTANT);
        Parameter [] row2 = { ptemp, ptemp2, ptemp4 };
        
        ptemp = createParameterText(1, "OptionsKeyword", 0L, 0L, "REBOOT", /*visibility*/ Parameter.Visible.CONSTANT);
        ptemp2 = createParameterText(2, "OptionsName", 0L, 0L, "Reboot", /*visibility*/ Parameter.Visible.CONSTANT);
        ParameterBoolean ptemp5 = createParameterBoolean(3, "Reboot", false, /*visibility*/ Parameter.Visible.ACTIVE);
        Parameter [] row3 = { ptemp, ptemp2, ptemp5 };
        
        ptemp = createParameterText(1, "OptionsKeyword", 0L, 0L, "MORETEST", /*visibility*/ Parameter.Visible.CONSTANT);
        ptemp2 = createParameterText(2, "OptionsName", 0L, 0L, "Some more text", /*visibility*/ Parameter.Visible.CONSTANT);
        ParameterText ptemp6 = createParameterText(3, "MoreText", 0L, 100L, "", /*visibility*/ Parameter.Visible.ACTIVE);
        Parameter [] row4 = { ptemp, ptemp2, ptemp6 };
        
        ptemp = createParameterText(1, "OptionsKeyword", 0L, 0L, "COMSRV", /*visibility*/ Parameter.Visible.CONSTANT);
        ptemp2 = createParameterText(2, "OptionsName", 0L, 0L, "Communication Server", /*visibility*/ Parameter.Visible.CONSTANT);
        // COMSRV has no value cell, so this row holds only two cells.
        Parameter [] row5 = { ptemp, ptemp2 };
        
        ParameterList[] rows = new ParameterList[5];
        rows[0] = new ParameterList(row1);
        rows[1] = new ParameterList(row2);
        rows[2] = new ParameterList(row3);
        rows[3] = new ParameterList(row4);
        rows[4] = new ParameterList(row5);
        
        // Table 144 has no headings and bounds 0 and 0.
        getParameterTable(144,  /*min*/0L,  /*max*/0L, new Vector<GenericColumnHeading>(), rows, /*visibility*/ Parameter.Visible.CONSTANT);

        /*static text... no value or visibility changes required*/	
        getParameterConstant(159, /*visibility*/ Parameter.Visible.CONSTANT);

	}  // end of processCreateVSServerSettingsPanelParameters	
	    
	
	/**
	 * 
	 * Process the create virtual server wizard summary panel parameters. */
	private void processCreateVSSummaryPanelParameters () 
	{                
	    // Each summary row holds a single constant text cell. The display text goes in the
	    // parameter name and the value is the string shown next to it.
	    ParameterText row1ParmText = createParameterText(1, "Additional Data 1 Label:", 0L, 0L, "  Additional data String #1 set by Resource Feature", /*visibility*/ Parameter.Visible.CONSTANT);
	    Parameter [] row1 = { row1ParmText };
		
        ParameterText row2ParmText = createParameterText(2, "Additional Data 2 Label:", 0L, 0L, "  Additional data String #2 set by Resource Feature", /*visibility*/ Parameter.Visible.CONSTANT);
        Parameter [] row2 = { row2ParmText };
        
        ParameterList[] rows = new ParameterList[2];
        rows[0] = new ParameterList(row1);
        rows[1] = new ParameterList(row2);
        
        // Table 167 has no headings and bounds 0 and 0.
        getParameterTable(167,  /*min*/0L,  /*max*/0L, new Vector<GenericColumnHeading>(), rows, /*visibility*/ Parameter.Visible.CONSTANT);		

	} // end of processCreateVSSummaryPanelParameters
}
