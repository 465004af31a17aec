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
import java.util.Vector;

/**
 * Fills the edit pages' parameter lists with fixed sample rows and defaults. Only hostType 6 and 2
 * take effect: 6 adds the location and NFS server fields, and 2 adds the VMFS pool type and the
 * LUN table.
 */
public class MockCapabilitiesForEditVS {

	/**
	 * With the value 5, every process method's hostType test fails, so none of the page parameters
	 * are changed.
	 */
	private static int hostType = 5;

    /**
     * Shared by both storage table rows as their NFS server options. Keys "1" to "4" match the
     * list the add/edit dialog builds, so a row's preselected server is also one of the dialog's
     * options.
     */
    private static Selection[] storagePoolNFSServerList = new Selection[] {
    	new Selection("1", "NFSServer1 /export1"), 
    	new Selection("2", "NFSServer1 /export2"),
    	new Selection("3", "NFSServer2 /export1"),
    	new Selection("4", "NFSServer2 /export2")
    };        

	/***********************************************************
	 * process storage pools
	 *
	 ***********************************************************/
	private void processStoragePools(ParameterList parmList)
	{
		ParameterTable storagePoolParm = (ParameterTable)parmList.getParameter(27);
		// A list without parameter 27 is left untouched.
		if (storagePoolParm != null) {
			storagePoolParm.setMin(0L);
			storagePoolParm.setMax(1L);

			//
			// set table headings
			//

			Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
			headings.add(storagePoolParm.new ColumnHeading("Pool Name", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(storagePoolParm.new ColumnHeading("Pool Location", "cli", ParameterTable.ColumnType.TEXT));
			headings.add(storagePoolParm.new ColumnHeading("Size (GB)", "cli", ParameterTable.ColumnType.LONG));
			headings.add(storagePoolParm.new ColumnHeading("Available (GB)", "cli", ParameterTable.ColumnType.LONG));
			headings.add(storagePoolParm.new ColumnHeading("Pool Type", "cli", ParameterTable.ColumnType.SELECTION_LIST));
			storagePoolParm.setColumnHeadingList(headings);

			//
			// set table options
			//
			
			ParameterText row1Disk = new ParameterText(297, "Pool name", "PoolName", 0L, 0L);
			row1Disk.setValue("Pool Name 1");
			row1Disk.setVisibility(Parameter.Visible.CONSTANT);
			row1Disk.setValidationRequired(true);
			
			// Stays null unless hostType is 6, and is only placed in the hostType 6 row array, so
			// a row never holds null.
			ParameterText row1Loc = null;
			if (hostType == 6) {
				row1Loc = new ParameterText(299, "Location", "Location", 0L, 0L);
				row1Loc.setValue("Location 1");
				row1Loc.setVisibility(Parameter.Visible.CONSTANT);
				row1Loc.setValidationRequired(true);
			}
			
			ParameterLong row1Size = new ParameterLong(3, "Size", "Size", 0L, 0L);
			row1Size.setValue(4096L);
			row1Size.setVisibility(Parameter.Visible.CONSTANT);
			
			ParameterLong row1Avail = new ParameterLong(4, "Available", "Available", 0L, 0L);
			row1Avail.setValue(1024L);
			row1Avail.setVisibility(Parameter.Visible.CONSTANT);
			
			// Reached only for 6 or 2, so 6 gets "NFS" and 2 gets "VMFS".
			String poolType = hostType == 2 ? "VMFS" : "NFS";
	        Selection[] poolTypeList = new Selection[] {new Selection(poolType, poolType) };
	        ParameterSelectionList row1PoolType = new ParameterSelectionList(296, "PoolType", "PoolType", 1L, 1L);
	        row1PoolType.setVisibility(Parameter.Visible.CONSTANT);
	        row1PoolType.setOptions(poolTypeList);
	        // The single option is also the selected value, matching the 1..1 bounds given to the
	        // list.
	        row1PoolType.setValues(poolTypeList);

			// The description and the flags below are hidden per-row state rather than visible
			// columns.
			ParameterText row1PoolDesc = new ParameterText(298, "PoolDesc", "PoolDesc", 0L, 0L);
			row1PoolDesc.setValue("This pool can be edited");
			row1PoolDesc.setVisibility(Parameter.Visible.HIDDEN);
			row1PoolDesc.setValidationRequired(true);

			ParameterSelectionList row1PoolNFSServer = null;
			if (hostType == 6) {
				row1PoolNFSServer = new ParameterSelectionList(301, "PoolNFSServer", "PoolNFSServer", 1L, 1L);
				row1PoolNFSServer.setOptions(storagePoolNFSServerList);
				// Row 1 preselects server key "3" and row 2 key "1".
				row1PoolNFSServer.setValues(new Selection[] { new Selection("3", "NFSServer2 /export1") });
				row1PoolNFSServer.setVisibility(Parameter.Visible.HIDDEN);
			}
			
			// Row 1 is editable and removable while row 2 is neither, so the sample table shows
			// both states, matching the two descriptions.
			ParameterBoolean row1Editable = new ParameterBoolean(233, "rowEditable", "rowEditable");
			row1Editable.setValue(true);
			row1Editable.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean row1Removable = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
			row1Removable.setValue(true);
			row1Removable.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean row1RemovalFlag = new ParameterBoolean(341, "rowRemovalFlag", "rowRemovalFlag");
			row1RemovalFlag.setValue(false);
			row1RemovalFlag.setVisibility(Parameter.Visible.HIDDEN);
			
			ParameterText row2Disk = new ParameterText(297, "Pool name", "PoolName", 0L, 0L);
			row2Disk.setValue("Pool Name 2");
			row2Disk.setVisibility(Parameter.Visible.CONSTANT);
			row2Disk.setValidationRequired(true);
			
			// Built for every host type but only used in the hostType 6 row.
			ParameterText row2Loc = new ParameterText(299, "Location", "Location", 0L, 0L);
			row2Loc.setValue("Location 2");
			row2Loc.setVisibility(Parameter.Visible.CONSTANT);
			row2Loc.setValidationRequired(true);
			
			ParameterLong row2Size = new ParameterLong(3, "Size", "Size", 0L, 0L);
			row2Size.setValue(768L);
			row2Size.setVisibility(Parameter.Visible.CONSTANT);
			
			ParameterLong row2Avail = new ParameterLong(4, "Available", "Available", 0L, 0L);
			row2Avail.setValue(512L);
			row2Avail.setVisibility(Parameter.Visible.CONSTANT);
			
	        Selection[] poolTypeList2 = new Selection[] {new Selection("SAN", "SAN") };
	        ParameterSelectionList row2PoolType = new ParameterSelectionList(296, "PoolType", "PoolType", 1L, 1L);
	        row2PoolType.setOptions(poolTypeList2);
	        row2PoolType.setValues(poolTypeList2);
	        row2PoolType.setVisibility(Parameter.Visible.CONSTANT);

			ParameterText row2PoolDesc = new ParameterText(298, "PoolDesc", "PoolDesc", 0L, 0L);
			row2PoolDesc.setValue("This pool can NOT be edited");
			row2PoolDesc.setVisibility(Parameter.Visible.HIDDEN);
			row2PoolDesc.setValidationRequired(true);
			
			ParameterSelectionList row2PoolNFSServer = null;
			if (hostType == 6) {
				row2PoolNFSServer = new ParameterSelectionList(301, "PoolNFSServer", "PoolNFSServer", 1L, 1L);
				row2PoolNFSServer.setOptions(storagePoolNFSServerList);
				row2PoolNFSServer.setValues(new Selection[] { new Selection("1", "NFSServer1 /export1") });
				row2PoolNFSServer.setVisibility(Parameter.Visible.HIDDEN);
			}
			
			ParameterBoolean row2Editable = new ParameterBoolean(233, "rowEditable", "rowEditable");
			row2Editable.setValue(false);
			row2Editable.setVisibility(Parameter.Visible.HIDDEN);

			ParameterBoolean row2Removable = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
			row2Removable.setValue(false);
			row2Removable.setVisibility(Parameter.Visible.HIDDEN);
			
			ParameterBoolean row2RemovalFlag = new ParameterBoolean(341, "rowRemovalFlag", "rowRemovalFlag");
			row2RemovalFlag.setValue(false);
			row2RemovalFlag.setVisibility(Parameter.Visible.HIDDEN);
			
            // add table rows here - set to false to show an empty table
			boolean showRows = true;
			
            if (showRows == true) {
            
	            ParameterList[] rows = new ParameterList[2];
	            
	            Parameter[] row1 = null;
	            Parameter[] row2 = null;
				// Row layout per host type: 6 has ten cells including location and NFS server, and
				// 2 has eight cells without them.
				if (hostType == 6) {
		            row1 = new Parameter[] {row1Disk, row1Loc, row1Size, row1Avail, row1PoolType, row1PoolDesc, row1PoolNFSServer, 
		            		row1Editable, row1Removable, row1RemovalFlag };
		            row2 = new Parameter[] {row2Disk, row2Loc, row2Size, row2Avail, row2PoolType, row2PoolDesc, row2PoolNFSServer, 
		            		row2Editable, row2Removable, row2RemovalFlag };
				} else if (hostType == 2) {
		            row1 = new Parameter[] {row1Disk, row1Size, row1Avail, row1PoolType, row1PoolDesc, 
		            		row1Editable, row1Removable, row1RemovalFlag };
		            row2 = new Parameter[] {row2Disk, row2Size, row2Avail, row2PoolType, row2PoolDesc, row2Editable, row2Removable, row2RemovalFlag };					
				}

	            
	            rows[0] = new ParameterList(row1);
	            rows[1] = new ParameterList(row2);
	            storagePoolParm.setOptions(new ParameterList(rows));	
	            
            } else {
				ParameterList[] rows = new ParameterList[0];
				storagePoolParm.setOptions(new ParameterList(rows));
				
				ParameterList[] selectedRows = new ParameterList[0]; 
				storagePoolParm.setValues(new ParameterList(selectedRows));
            }

			// Set after the rows so the table is shown only once it is filled.
			storagePoolParm.setVisibility(Parameter.Visible.CONSTANT);
		}
	}

	/**
	 * Appends one row built from the dialog parameters in parmList to the storage table. The
	 * existing rows are kept in order, so with 2 rows the result has 3 and the new row sits at
	 * index 2.
	 */
	private void addToStoragePoolTable(ParameterList parmList) 
	{
		ParameterTable tableParm = (ParameterTable)parmList.getParameter(27);
		
		ParameterList rowList = tableParm.getOptions();
		ParameterList[] rows = null ;
		
		// A table with no options yet is treated as zero rows.
		if (rowList != null) {
			rows = rowList.getNestedParameterLists();
		} else {
			rows = new ParameterList[0];
		}
		
		ParameterList[] newRows = new ParameterList[rows.length +1];

		for (int i = 0; i < rows.length; i++)
		{
			newRows[i] = rows[i];
		}
		
		// Name, location, pool type, description and NFS server are the dialog's own parameters.
		// Size and available are fixed at 4096 and 1024, and the new row is always editable and
		// removable.
		ParameterText rowName = (ParameterText)parmList.getParameter(297);
		rowName.setVisibility(Parameter.Visible.CONSTANT);
		rowName.setValidationRequired(true);
		
		// Location and NFS server are only fetched for hostType 6, the only layout that holds
		// them.
		ParameterText rowLoc = null;
		if (hostType == 6) {
			rowLoc = (ParameterText)parmList.getParameter(299);
			rowLoc.setVisibility(Parameter.Visible.CONSTANT);
			rowLoc.setValidationRequired(true);
		}
		
		ParameterLong rowSize = new ParameterLong(3, "Size", "Size", 0L, 0L);
		rowSize.setValue(4096L);
		rowSize.setVisibility(Parameter.Visible.CONSTANT);
		
		ParameterLong rowAvail = new ParameterLong(4, "Available", "Available", 0L, 0L);
		rowAvail.setValue(1024L);
		rowAvail.setVisibility(Parameter.Visible.CONSTANT);
		
		ParameterSelectionList rowPoolType = (ParameterSelectionList)parmList.getParameter(296);
		rowPoolType.setVisibility(Parameter.Visible.CONSTANT);
		
        ParameterText rowPoolDesc = (ParameterText)parmList.getParameter(298);
		rowPoolDesc.setVisibility(Parameter.Visible.HIDDEN);
		rowPoolDesc.setValidationRequired(true);
		
		ParameterSelectionList rowPoolNFSServer = null;
		if (hostType == 6) {
			rowPoolNFSServer = (ParameterSelectionList)parmList.getParameter(301);
			rowPoolNFSServer.setVisibility(Parameter.Visible.HIDDEN);
		}
		
		ParameterBoolean rowEditable = new ParameterBoolean(233, "rowEditable", "rowEditable");
		rowEditable.setValue(true);
		rowEditable.setVisibility(Parameter.Visible.HIDDEN);

		ParameterBoolean rowRemovable = new ParameterBoolean(234, "rowRemovable", "rowRemovable");
		rowRemovable.setValue(true);
		rowRemovable.setVisibility(Parameter.Visible.HIDDEN);
		
		ParameterBoolean rowRemovalFlag = new ParameterBoolean(341, "rowRemovalFlag", "rowRemovalFlag");
		rowRemovalFlag.setValue(false);
		rowRemovalFlag.setVisibility(Parameter.Visible.HIDDEN);
				
		Parameter[] newRow = null;
		if (hostType == 6){
			newRow = new Parameter[] {rowName, rowLoc, rowSize, rowAvail, rowPoolType, rowPoolDesc, rowPoolNFSServer, 
					rowEditable, rowRemovable, rowRemovalFlag };
		} else if (hostType == 2) {
			newRow = new Parameter[] {rowName, rowSize, rowAvail, rowPoolType, rowPoolDesc, rowEditable, rowRemovable, rowRemovalFlag };			
		}
		newRows[rows.length] = new ParameterList(newRow);		
		tableParm.setOptions(new ParameterList(newRows));
	}

	
	/************************************************************************************************
	 *
	 * Processes EditHostDiskPageBean
	 *
	 ***********************************************************************************************/
	private void processEditHostDiskPageBean(ParameterList parmList, String operatingSystem, int action)
	{
		// Only hostType 6 or 2 get the disk table and its buttons.
		if (isVMCTrunkRelease() && (hostType == 6 || hostType == 2)) {		
	        ParameterTable disks = (ParameterTable)parmList.getParameter(23);
	        disks.setVisibility(Parameter.Visible.ACTIVE);

	        setDiskTableHeaders(disks);

	        /* Disk Table Vector */
	        disks.setMin(0L);
	        disks.setMax(1L);
	        // Two sample disks, both built for hostType 6, are shown in the table.
	        disks.setSaveAllRows(true);

	        Parameter[] row1 = buildDiskTableRow(parmList, "Disk01", 1, 6);
	        Parameter[] row2 = buildDiskTableRow(parmList, "Disk02", 2, 6);

	        ParameterList[] rows = new ParameterList[2];
	        rows[0] = new ParameterList(row1);
	        rows[1] = new ParameterList(row2);
	        disks.setOptions(new ParameterList(rows));

	        ParameterConstant CreateButton = (ParameterConstant)parmList.getParameter(64);
	        CreateButton.setVisibility(Parameter.Visible.CONSTANT);

	        ParameterConstant RemoveButton = (ParameterConstant)parmList.getParameter(65);
	        RemoveButton.setVisibility(Parameter.Visible.CONSTANT);
			
			if (hostType == 6 || hostType == 2) {
				processCreateNewDisk(parmList, hostType);
			}

		}
	}
	
	
	/************************************************************************************************
	 *
	 * Processes EditHostRelocationPageBean
	 *
	 ***********************************************************************************************/
	private void processEditHostRelocationPageBean(ParameterList parmList, String operatingSystem, int action)
	{
		if (isVMCTrunkRelease() && hostType == 2) {			
			
			/* allow relocation is checked */
		    ParameterBoolean enableRelocation = (ParameterBoolean)parmList.getParameter(68);
		    // Each relocation field is null-checked, so a list lacking one of them is still filled
		    // for the rest.
		    if (enableRelocation != null) {
		    	enableRelocation.setValue(true);
		    	enableRelocation.setVisibility(Parameter.Visible.CONSTANT);		    	
		    }

		    /* IP Address */
		    ParameterText ipAddress = (ParameterText)parmList.getParameter(69);
			if (ipAddress != null) {
				ipAddress.setVisibility(Parameter.Visible.ACTIVE);
				ipAddress.setValue("203.0.113.100");
				ipAddress.setValidationRequired(true);
				ipAddress.setMin(7L);
				ipAddress.setMax(15L);
			}

			/* Gateway */
		    ParameterText gateway = (ParameterText)parmList.getParameter(70);
			if (gateway != null) {
				gateway.setVisibility(Parameter.Visible.ACTIVE);
				gateway.setValue("203.0.113.1");
				gateway.setValidationRequired(true);
				// Same 7 to 15 character bounds as the IP address.
				gateway.setMin(7L);
				gateway.setMax(15L);
			}			
			
		    /* Network List Box */
			ParameterSelectionList network = (ParameterSelectionList)parmList.getParameter(71);
			if (network != null) {
				network.setVisibility(Parameter.Visible.CONSTANT);

		        Selection network1 = new Selection("N1", "Network 1");
		        Selection network2 = new Selection("N2", "Network 2");
		        Selection network3 = new Selection("N3", "Network 3");
		        Selection network4 = new Selection("N4", "Network 4");
		        Selection[] networkOptionsList = new Selection[] { network1, network2, network3, network4 };
		        // Network 2 (key "N2") is preselected.
		        Selection[] networkValueList = new Selection[] {network2};

		        network.setOptions(networkOptionsList);
		        network.setValues(networkValueList);
		        // This later setting replaces the CONSTANT set at the start of the block, so the
		        // list ends up ACTIVE.
		        network.setVisibility(Parameter.Visible.ACTIVE);
		        network.setValidationRequired(false);
			}
			
				
		} 
	}

	
	
	/************************************************************************************************
	 *
	 * Processes EditHostStoragePageBean
	 *
	 ***********************************************************************************************/
	private void processEditHostStoragePageBean(ParameterList parmList, String operatingSystem, int action)
	{
		if (isVMCTrunkRelease() && (hostType == 6 || hostType == 2)) {
			processStoragePools(parmList);

			/* Create button */
			ParameterConstant createButton = (ParameterConstant)parmList.getParameter(293);
			createButton.setVisibility(Parameter.Visible.CONSTANT);

			if (hostType == 6) {
				ParameterConstant editButton = (ParameterConstant)parmList.getParameter(294);
				editButton.setVisibility(Parameter.Visible.CONSTANT);
	
				ParameterConstant removeButton = (ParameterConstant)parmList.getParameter(295);
				removeButton.setVisibility(Parameter.Visible.CONSTANT);
			}
			
			processAddEditStoragePoolDialogBean(parmList, hostType);	/* AddEditStoragePoolDialogBean */
		}
	}

	

	/************************************************************************************************
	 *
	 * Processes AddEditStoragePoolDialogBean
	 *
	 ***********************************************************************************************/
	private void processAddEditStoragePoolDialogBean(ParameterList knownParms, int hostType)
	{
        ParameterSelectionList type = (ParameterSelectionList)knownParms.getParameter(296);
    	// Only one type is offered, VMFS for 2 and NFS otherwise, and no value is preselected.
    	String poolType = (hostType == 2) ? 
				"VMFS" : "NFS";
        Selection[] typeList = new Selection[] {new Selection(poolType, poolType) };
        type.setOptions(typeList);
        type.setVisibility(Parameter.Visible.ACTIVE);
        type.setValidationRequired(false);

        ParameterText name = (ParameterText)knownParms.getParameter(297);
        name.setVisibility(Parameter.Visible.ACTIVE);
        name.setValue("defaultStoragePoolName");

        name.setValidationRequired(true);
		// The name must be 1 to 64 characters, so it cannot be empty.
		name.setMin(1L);
		name.setMax(64L);
	
		ParameterText desc = (ParameterText)knownParms.getParameter(298);
		desc.setVisibility(Parameter.Visible.ACTIVE);
		desc.setValue("Storage pool description");
		desc.setValidationRequired(true);
		// The description may be empty, up to 256 characters.
		desc.setMin(0L);
		desc.setMax(256L);

		
		// The local directory, Browse button and NFS server list exist only for hostType 6.
		if (hostType == 6) {		
			
	        ParameterText localDir = (ParameterText)knownParms.getParameter(299);
	        localDir.setVisibility(Parameter.Visible.ACTIVE);
	        localDir.setValue("/localDir");
	
	        localDir.setValidationRequired(true);
			// The directory must be 1 to 256 characters.
			localDir.setMin(1L);
			localDir.setMax(256L);
		
	        /* Browse (...) button */	        
	        ParameterConstant browse = (ParameterConstant)knownParms.getParameter(300);
			browse.setVisibility(Parameter.Visible.CONSTANT);
	        
	        ParameterSelectionList servers = (ParameterSelectionList)knownParms.getParameter(301);
	        Selection[] serverList = new Selection[] {
	        	new Selection("1", "NFSServer1 /export1"), 
                new Selection("2", "NFSServer1 /export2"),
                new Selection("3", "NFSServer2 /export1"),
                new Selection("4", "NFSServer2 /export2")
	        };        
	        // Options only, with no preselected server.
	        servers.setOptions(serverList);
	        servers.setVisibility(Parameter.Visible.ACTIVE);
	        
		}
		
		// Only hostType 2 gets the LUN selection table.
		if (hostType == 2) {
	        
	        /***************************** S E L E C T I O N   T A B L E *********************************************************************************************/
			ParameterTable luns = (ParameterTable)knownParms.getParameter(328);
			// A list without parameter 328 gets no LUN table.
			if (luns != null) {
				luns.setVisibility(Parameter.Visible.CONSTANT);
				luns.setMin(0L);
				luns.setMax(1L);

				//
				// set table headings
				//

				Vector<ParameterTable.ColumnHeading> headings = new Vector<ParameterTable.ColumnHeading>();
				headings.add(luns.new ColumnHeading("Name", "cli", ParameterTable.ColumnType.TEXT));
				headings.add(luns.new ColumnHeading("Identifier", "cli", ParameterTable.ColumnType.TEXT));
				headings.add(luns.new ColumnHeading("Path ID", "cli", ParameterTable.ColumnType.TEXT));
				headings.add(luns.new ColumnHeading("LUN ID", "cli", ParameterTable.ColumnType.LONG));
				headings.add(luns.new ColumnHeading("Capacity", "cli", ParameterTable.ColumnType.LONG));
				luns.setColumnHeadingList(headings);

				//
				// add table rows here
				//
								
				ParameterText row1Name = new ParameterText(1, "Name", "Name", 0L, 0L);
				row1Name.setValue("Name1");
				row1Name.setVisibility(Parameter.Visible.CONSTANT);
				
				ParameterText row1Identifier = new ParameterText(2, "id", "id", 0L, 0L);
				row1Identifier.setValue("Identifier1");
				row1Identifier.setVisibility(Parameter.Visible.CONSTANT);

				ParameterText row1PathId = new ParameterText(3, "PathID", "PathID", 0L, 0L);
				row1PathId.setValue("PathId1");
				row1PathId.setVisibility(Parameter.Visible.CONSTANT);

				ParameterLong row1LunId = new ParameterLong(4, "LunID", "LunID", 0L, 0L);
				row1LunId.setValue(1L);
				row1LunId.setVisibility(Parameter.Visible.CONSTANT);				

				ParameterLong row1Capacity = new ParameterLong(5, "Capacity", "Capacity", 0L, 0L);
				row1Capacity.setValue(1000L);
				row1Capacity.setVisibility(Parameter.Visible.CONSTANT);
				
				Parameter[] row1 = new Parameter[] {row1Name, row1Identifier, row1PathId, row1LunId, row1Capacity};
				
				// ------------------------------------------------------------------------------------------------
				
				ParameterText row2Name = new ParameterText(1, "Name", "Name", 0L, 0L);
				row2Name.setValue("Name2");
				row2Name.setVisibility(Parameter.Visible.CONSTANT);
				
				ParameterText row2Identifier = new ParameterText(2, "id", "id", 0L, 0L);
				row2Identifier.setValue("Identifier2");
				row2Identifier.setVisibility(Parameter.Visible.CONSTANT);

				ParameterText row2PathId = new ParameterText(3, "PathID", "PathID", 0L, 0L);
				row2PathId.setValue("PathId2");
				row2PathId.setVisibility(Parameter.Visible.CONSTANT);

				ParameterLong row2LunId = new ParameterLong(4, "LunID", "LunID", 0L, 0L);
				row2LunId.setValue(2L);
				row2LunId.setVisibility(Parameter.Visible.CONSTANT);				

				ParameterLong row2Capacity = new ParameterLong(5, "Capacity", "Capacity", 0L, 0L);
				row2Capacity.setValue(2000L);
				row2Capacity.setVisibility(Parameter.Visible.CONSTANT);
				
				Parameter[] row2 = new Parameter[] {row2Name, row2Identifier, row2PathId, row2LunId, row2Capacity};
				
				ParameterList[] rows = { new ParameterList(row1), new ParameterList(row2) };
				luns.setOptions(new ParameterList(rows));
				
				// The empty selection means no LUN is preselected when the dialog opens.
				ParameterList[] selectedRows = new ParameterList[0]; 
				luns.setValues(new ParameterList(selectedRows));
			}	
		}
	}
}
