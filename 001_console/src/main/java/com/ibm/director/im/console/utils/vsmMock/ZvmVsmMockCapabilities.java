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

/**
 * Fixed sample parameter sets for the console panels, chosen per action code on top of
 * GenericVsmMockCapabilities.
 */
@SuppressWarnings("nls")
@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ZvmVsmMockCapabilities extends GenericVsmMockCapabilities {

    private static final String INACTIVE_PANEL_MESSAGE = "You are editing the active settings of the virtual server. This panel cannot be edited, it is being diplayed for reference only.";
    
    String diskOwnerValues[] = { "jdoe" , "asmith" };

    private boolean m_isVSActive;

    private String m_sExistingVS = null; // existing virtual server selected as the source of the new one
    
    private boolean throwExceptionToUIConstructor = false;
    
    
    @Override
    public Capability getCapabilities(final Capability capability) throws Exception {
        super.getCapabilities(capability);
        
        // The superclass call runs first. Any action not listed here, and action 18, gets only
        // what that call produced. The same capability object is always returned.
        if (m_iAction == 3) {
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
    	processCreateVSSourcePanelParameters();
    }
    
    private void processCreateVirtualServerAllCall() {
        // All panel parameters are created here, for complete
        
        m_sExistingVS = getSelectedExistingVirtualServerForCreateVS();
        
        processCreateVSProcessorPanelParameters();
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
		if (this.throwExceptionToUIConstructor) {
			throw new Exception(
					"An exception thrown from getCapability() of Mock RF when called to construct an Edit VS tabbed panel");
		}

        // Set only on the edit path, before any edit panel reads it. The create paths keep
        // whatever value was left, which is false until the first edit call.
        m_isVSActive = isEditVSForActiveSettings();

        processEditVSProcessorPanelParameters();
        processCreateEditVSAdvancedProcessorPanelParameters(true, false, true);
        
        processEditVSMemoryPanelParameters();
        
        processEditVSMinidiskPanelParameters();
        processEditVSVirtualDiskPanelParameters();
        processEditVSTempDiskPanelParameters();
        processEditVSLinkedDiskPanelParameters();
        processEditVSDedicatedDiskPanelParameters();
        processEditVSNetworkPanelParameters();
        
        processEditVSServerSettingsPanelParameters();
    }

	/**
	 * Each check is independent, so one call can repopulate several groups.
	 */
	private void processGetDependentDataCall() throws Exception {
		// Repopulate the dependent parameters of whichever known parameter is present
        
        ParameterLong initialProcParm = (ParameterLong)m_knownParms.getParameter(8);
        
        ParameterSelectionList minShareParm = (ParameterSelectionList)m_knownParms.getParameter(164);
        ParameterSelectionList maxShareParm = (ParameterSelectionList)m_knownParms.getParameter(165);
        ParameterTable procTypeTableParm = (ParameterTable)m_knownParms.getParameter(181);        

		if (initialProcParm != null) {
			processGetDependentDataInitialProcessorsParameters();
		}
		// One call covers all three advanced processor parameters, however many are present. It
		// can run in the same request as the initial processors handler above.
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
		ParameterSelectionList networkTypeParm = (ParameterSelectionList) m_knownParms
				.getParameter(125);
		// Both 125 and 175 present runs the network-type handler. Only 125 runs the LAN id
		// handler. Only 175 runs the port-layer handler. Neither runs nothing.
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

		ParameterTable virtualDisksTableParm = (ParameterTable) m_knownParms
				.getParameter(23);
		// Only the first table found, in this order, gets a row. If several tables are present,
		// e.g. 23 and 86, only the virtual disks table grows. Table 181 also triggers advanced
		// processor handling in the dependent-data call.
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
			processAddRowToInitialProcessorsTable();
		}
	}
    
    private void processEditTableRowCall() {}
    
    private void processRemoveTableRowCall() throws Exception {}
    
    
    // private methods to perform processing for each of the panels
    
    
    /* **************** CREATE VIRTUAL SERVER  SOURCE panel ************** */


	private void processCreateVSNamePanelParameters() {
		getParameterText(
				15, 3, 10, "",
				true, Parameter.Visible.ACTIVE);
	}
    
    private void processCreateVSSourcePanelParameters() {
        // Ids and labels are matched by index, so both arrays must keep the same length and order.
        String sourceIds[] = {"EXISTING_VS_0","EXISTING_VS_1","EXISTING_VS_2","EXISTING_VS_3","EXISTING_VS_4"};
        String sourceLabels[] = {"VirtualServer0","VirtualServer1","VirtualServer2","VirtualServer3","VirtualServer4"};        
        getParameterSelectionList(76, 1, 1, sourceIds, sourceLabels, Parameter.Visible.CONSTANT);
    }
    
      
    /* **************** EDIT VIRTUAL SERVER Memory  panel ************** */

      private void processEditVSMemoryPanelParameters() {
         // inactive parameters
        final int MEMORY_ROWS = 6;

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

        long[] sizeMaxs = new long[MEMORY_ROWS];
        sizeMaxs[0] = 9999999;
        sizeMaxs[1] = 9999999;
        sizeMaxs[2] = 9999999;
        sizeMaxs[3] = 9999999;
        // The two largest units cap at the same amount: 16 EB = 16 * 1024 PB = 16384 PB.
        sizeMaxs[4] = 16 * 1024;
        sizeMaxs[5] = 16;



        long[] sizeIncrements = new long[MEMORY_ROWS];
        // KB steps by 16 from a minimum of 1024. The default 2048 lies on that grid (1024 + 64 *
        // 16).
        sizeIncrements[0] = 16;
        sizeIncrements[1] = 1;
        sizeIncrements[2] = 1;
        sizeIncrements[3] = 1;
        sizeIncrements[4] = 1;
        sizeIncrements[5] = 1;



        // All six per-unit arrays are indexed by the same i, so each must hold MEMORY_ROWS entries
        // in KB..EB order.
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
        // Index 2 is the GB row, so the initial size starts at 1 GB.
        selectedInactiveRows[0] = inactiveRows[2];



        // active parameters
        ParameterList[] activeRows = new ParameterList[idValues.length];
        // Same unit rows as the initial table, but with the Maximum* parameter names, so the two
        // tables can be told apart.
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
        // Also the GB row, 1 GB, matching the initial setting.
        selectedActiveRows[0] = activeRows[2];



 // Both memory tables turn INACTIVE when the active settings are being edited, and ACTIVE
 // otherwise. They have no column headings.
 getParameterTable(
        79, 0, 0, new Vector<GenericColumnHeading>(), inactiveRows,
        selectedInactiveRows, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);
 getParameterTable(
        80, 0, 0, new Vector<GenericColumnHeading>(), activeRows,
        selectedActiveRows, m_isVSActive ? Parameter.Visible.INACTIVE : Parameter.Visible.ACTIVE);

    }




    /* **************** EDIT VIRTUAL SERVER Minidisk panel ************** */

   private void processEditVSMinidiskPanelParameters() {

        // Two entries, one per minidisk row below.
        String[] virtAddressValues = new String[2];
        virtAddressValues[0] = "4E01";
        virtAddressValues[1] = "A9B6";

        String[] diskTypes = new String[2];
        diskTypes[0] = "3380";
        diskTypes[1] = "3390";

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


        // Seven access modes; accessModeLabels must stay in the same order.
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
        
        getParameterBoolean(
        81,
        true, Parameter.Visible.CONSTANT);
        /**
         * The minidisk parameters
         */
        final Vector<GenericVsmMockCapabilities.GenericColumnHeading> minidiskHeadings = new Vector<GenericVsmMockCapabilities.GenericColumnHeading>();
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



        // The row count drives the indexes into virtAddressValues, the diskTypes selection {i} and
        // the allocation source selection {i}. Row 0 gets 4E01, 3380 and "Region disk id 1"; row 1
        // gets A9B6, 3390 and "Region disk id 2". A third row needs all three arrays grown, or an
        // ArrayIndexOutOfBoundsException follows.
        ParameterList[] minidiskRows = new ParameterList[2];
        for (int i = 0; i < minidiskRows.length; i++) {
            ParameterText virtAddr = createParameterText(
            98,
            "VirtualAddress", 4, 4, virtAddressValues[i],
            m_isVSActive ? Parameter.Visible.INACTIVE
                : Parameter.Visible.CONSTANT);
            virtAddr.setValidationRequired(true);

            // Each row preselects a different disk type by its own index: 3380 for row 0, 3390 for
            // row 1.
            ParameterSelectionList type = createParameterSelectionList(
            99, "DiskType",
            1, 1, diskTypes, diskTypes, new int[] {i},
            m_isVSActive ? Parameter.Visible.INACTIVE
                : Parameter.Visible.CONSTANT);
            type.setValidationRequired(true);

            ParameterLong size = createParameterLong(
            101, "DiskSize", 1,
            2048, 1024, m_isVSActive ? Parameter.Visible.INACTIVE
                : Parameter.Visible.CONSTANT);

            // Every row preselects index 1, AUTO_GROUP.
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

            // Visibility here does not depend on m_isVSActive, unlike the columns before it. The
            // same holds for the password and location columns.
            ParameterSelectionList access = createParameterSelectionList(
            102,
            "Access mode", 1, 1, accessModeIds, accessModeLabels,
            new int[] {0}, Parameter.Visible.CONSTANT);

            ParameterSelectionList allocSrc = createParameterSelectionList(
                    172,
                    "Disk id", 0, 1, allocationSourceIds, allocationSourceLabels,
                    new int[] {i}, Parameter.Visible.INACTIVE);

            
            ParameterText startLoc = createParameterText(
            173,
            "StartingLocation", 0, 0, "", Parameter.Visible.CONSTANT);

            // Passwords are 0 to 8 characters, masked and validated. An empty value fits the
            // minimum of 0.
            ParameterText read = createParameterText(
            103,
            "ReadPassword", 0, 8, "", Parameter.Visible.CONSTANT);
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

            // Rows are editable and removable only when the inactive settings are being edited.
            // When editing active settings both flags are false and the rows are locked.
            ParameterBoolean editabledParm = createParameterBoolean(233, "rowEditable", m_isVSActive == false, Parameter.Visible.HIDDEN);
            ParameterBoolean removableParm = createParameterBoolean(234, "rowRemovable", m_isVSActive == false, Parameter.Visible.HIDDEN);

            
            // Order matches minidiskHeadings column for column for the first eleven entries. The
            // two hidden row flags come after them, so a new column must be inserted at the same
            // position in both lists.
            Parameter[] params = {virtAddr, type, size, alloc, realDev,
               access, allocSrc, startLoc, read, write, mWrite, editabledParm, removableParm};
            minidiskRows[i] = new ParameterList(params);

        }

        ParameterTable minidiskTable = getParameterTable(
        86, 0,
        minidiskRows.length, minidiskHeadings, minidiskRows,
        Parameter.Visible.CONSTANT);
        // Checked for null, as the other get… results in this class are.
        if (minidiskTable != null)
            minidiskTable.setSaveAllRows(true);

        getParameterText(
            90, 0, 0, 
            "A value must be specified for Disk Allocation.  For the minidisks indicated, select the disk and press Edit to specify a value or press Remove to remove the disk from the table", 
            Parameter.Visible.CONSTANT);

        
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
        if (miniDiskAddressParm != null)
            miniDiskAddressParm.setValidationRequired(true);

        // Defaults to index 1, 3390. The allocation list below has no default selection.
        getParameterSelectionList(
        99, 1, 1,
        diskTypes, diskTypes, new int[] {1}, Parameter.Visible.CONSTANT);
        getParameterSelectionList(
        100, 1, 1, diskAllocIds,
        diskAllocLabels, Parameter.Visible.CONSTANT);
             
        // Allocation source starts with no choices here, unlike the two region disks the table
        // rows show.
        getParameterSelectionList(
                172, 0, 0,
                new String[] {}, new String[] {}, Parameter.Visible.INACTIVE);


        
        ParameterText realDeviceNumber = getParameterText(        230, 4, 4,
        "", Parameter.Visible.INACTIVE);
        if (realDeviceNumber != null)
        	realDeviceNumber.setValidationRequired(true);
        getParameterLong(
        101, 0, 0, 0, Parameter.Visible.INACTIVE);
        // Defaults to index 0, "R Read-only".
        getParameterSelectionList(
        102, 0, 0, accessModeIds,
        accessModeLabels, new int[] {0}, Parameter.Visible.CONSTANT);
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
    * Applies the secure flag only when the base getter returns a parameter. The result is not
    * returned to the caller.
    */
   private void getParameterText(int paramId, int minLength, int maxLength, String maxLengthTip, Parameter.Visible visibility, boolean isSecure) {
       ParameterText parm = getParameterText(paramId, minLength, maxLength, maxLengthTip, visibility);
       if (parm != null)
           parm.setSecure(isSecure);
   }




}
