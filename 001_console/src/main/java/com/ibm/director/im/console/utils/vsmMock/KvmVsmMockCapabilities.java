/*
 * Supplies hard-coded sample capability data for virtual-server and host editing panels, and
 * reacts to table edits made in those panels. Each getCapabilities call first runs the superclass,
 * then uses the inherited action code m_iAction to pick one handler. A handler either declares
 * panel parameters through inherited helpers, or reads the inherited known-parameter list
 * m_knownParms and rewrites a table's options or values. Tables and columns are found only by
 * numeric parameter id, so one id links building, adding, editing and removing: 272 is the
 * assigned disks, 27 the storage pools, 30 the networks. Rows for table 272 come from two builders
 * with the same twelve columns, in the order of getAssignedDisksTableHeaders. validate reads the
 * validation type and page from text parameters 285 and 286 and throws VSMCapabilityException when
 * a field value breaks one of its sample rules.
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
import com.ibm.director.vsm.common.capabilities.Selection;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;

import java.util.Vector;

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")

public class KvmVsmMockCapabilities extends GenericVsmMockCapabilities
{
    /**
     * Emulation text used when disk rows are built, and matched exactly with equals when boot
     * devices are chosen and when the edit-disk emulation list is preselected, so changing it
     * changes what those comparisons accept.
     */
    private final String HARD_DISK_VALUE = "Hard disk";
    /**
     * Counterpart emulation text for ISO-backed disks; disk names ending in ".iso" get this value
     * when existing disks are added.
     */
    private final String CD_DRIVE_VALUE = "CD Drive";

    /**
     * Returns the same Capability it was given; the handlers below work on inherited state, not on
     * the argument. An action code with no case below, for example 2, returns after the superclass
     * call with nothing added.
     */
    @Override
    public Capability getCapabilities(Capability capability) throws Exception {
        // The superclass call comes first, presumably setting up the inherited action code and
        // known parameters that every handler below reads, so it must not be moved after the
        // switch.
        super.getCapabilities(capability);
        
        switch(m_iAction){
        case 1: //When the tabbed panel first appears, this is called
            // Local compile-time constant fixed at false, so the throw below is skipped; set it to
            // true to send an exception to the caller while the edit tabbed panel is being built.
            final boolean throwExceptionToUIConstructor = false;
            if(throwExceptionToUIConstructor)
                throw new Exception("An exception thrown from getCapability() of Mock RF when " +
                        "called to construct an Edit VS tabbed panel");
            processEditVirtualServerCall();     
            break;
            
        // Action 4 declares every create panel except the name panel, which action 3 supplies
        // separately.
        case 4:
            processCreateVSAllCall();
            break;
            
        case 3:
            processCreateVSSourceCall();
            break;

        // Action 6 is the host edit: it declares the host disk table and the storage pool table.
        case 6:
            processEditHostCall();
            break;
            
        // Actions 10, 20 and 11 are add, remove and edit on whichever table is present in the
        // known parameters. Action 12 asks for dependent data that narrows later fields from
        // earlier answers.
        case 10:
            processAddTableRowCall();
            break;

        case 20:
            processRemoveTableRowCall();
            break;

        case 11:
            processEditTableRowCall();
            break;

        case 12:
            processGetDependentDataCall();
            break;
        }

     
        return capability;
    }
    
    private void processCreateVSSourceCall(){
        processCreateVSNamePanelParameters();
    }

    
    private void processCreateVSNamePanelParameters(){
        // Name field, parameter 15. validate checks this id on the NAME_PAGE: the value "nothing"
        // fails page validation, and a leading digit fails otherwise.
        getParameterText(15, 3, 10, "",  true, Parameter.Visible.ACTIVE);
    }
    
    
    private void processCreateVSAllCall(){
        processCreateVSProcessorPanelParameters();
        processCreateVSMemoryPanelParameters();
        processCreateVSDisksPanelParameters();
        processCreateEditVSBootOrderPanelParameters();
        processCreateVSNetworkPanelParameters();
    }
    
    
    private void processCreateVSProcessorPanelParameters(){
        // Processor count, parameter 8. Going by the argument order seen in the memory rows (min,
        // max, increment, increment type, default), this allows 1 to 16 in steps of 1 and starts
        // at 1; the edit variant starts at 4.
        getParameterLong(8, 1, 16, 1, ParameterLong.IncrementType.LINEAR, 1, Parameter.Visible.ACTIVE);
    }
    
    
    /**
     * Builds a memory table with one row per unit. Each row is a constant unit id, a constant unit
     * label and an editable size with that unit's limits, for example KB from 1024 to 9999999 in
     * steps of 16, default 2048.
     */
    private void processCreateVSMemoryPanelParameters(){
        String[] memoryUnits = {"KB", "MB", "GB"};
        // The min, max, default and increment arrays are indexed in parallel with memoryUnits, so
        // all five must keep the same length and order.
        long[] minSize = {1024, 1, 1};
        long[] maxSize = {9999999, 9999999, 9999999};
        long[] defaultSize = {2048, 2, 1};
        long[] incrementSize = {16, 1, 1};
        
        ParameterList[] rows = new ParameterList[memoryUnits.length];
        for(int i = 0; i < rows.length; i++){
            ParameterText unitId = createParameterText(1, "InitialUnitsId", 0, 0, memoryUnits[i], Parameter.Visible.CONSTANT);
            ParameterText unitLabel = createParameterText(2, "InitialUnitsLabel", 0, 0, memoryUnits[i], Parameter.Visible.CONSTANT);
            ParameterLong size = createParameterLong(3, "InitialMemorySize", minSize[i], maxSize[i], incrementSize[i], ParameterLong.IncrementType.LINEAR, defaultSize[i], Parameter.Visible.ACTIVE);
            Parameter[] row = {unitId, unitLabel, size};
            rows[i] = new ParameterList(row);
        }
        
        ParameterList[] selectedRows = new ParameterList[1];
        // Preselects the MB row (index 1), so the panel opens at the MB default of 2 rather than
        // on KB or GB.
        selectedRows[0] = rows[1];
        // Table 79 is sent with an empty heading vector and is itself constant, while the size
        // cell in each row is active.
        getParameterTable(79, 0, 0, new Vector<GenericColumnHeading>(), rows, selectedRows, Parameter.Visible.CONSTANT);
    }
    
    
    private void processCreateVSDisksPanelParameters(){
        // A create starts with no assigned disks; rows are added later through action 10 into this
        // same table id 272.
        ParameterTable assignedDisks = getParameterTable(272, 0, 0, getAssignedDisksTableHeaders(), new ParameterList[0], Parameter.Visible.ACTIVE);
        if(assignedDisks != null){
            // Marks the table so that all of its rows are kept, not only the selected ones; the
            // add handlers rely on getOptions returning the whole row list.
            assignedDisks.setSaveAllRows(true);
        }
        
        // Both callers pass CONSTANT, so the edit button gets the same visibility as the other
        // disk panel buttons.
        diskPanelButtons(Parameter.Visible.CONSTANT);
        // Declares the sub-panels for creating a disk, adding existing disks and editing disk
        // properties. Their parameters must exist before actions 10 and 12 look up ids 27, 288,
        // 243, 287, 25 and 26.
        processCreateNewDisk();
        processAddExistingDisks();
        processEditDiskProperties();
    }
    
    
    /**
     * Only the MAC Address and Paravirtualized columns are editable, all other columns are constants.
     */
    private void processCreateVSNetworkPanelParameters(){
        // Four rows, each with a VLAN id of 2 to the power of the 1-based row number: rows 1 to 4
        // get VLANs 2, 4, 8 and 16.
        int numTableRows = 4;

        // Seven visible headings, one per cell in the order the row array is built below; a column
        // moved in one place must be moved in the other.
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>(7);
        headings.add(new GenericColumnHeading("Logical Network", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("MAC Address", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Paravirtualized", ParameterTable.ColumnType.BOOLEAN));
        headings.add(new GenericColumnHeading("VLAN ID", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Deployment State", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Virtual Server", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Description", ParameterTable.ColumnType.TEXT));

        ParameterList[] rows = new ParameterList[numTableRows];
        for(int i = 1; i <=  numTableRows; i++){                    // Build the rows
            // Rows 2 and 4 start as paravirtualized and rows 1 and 3 do not, so both checkbox
            // states appear in the sample.
            boolean evenRow = i % 2 == 0 ? true : false;
            // Math.pow returns a double; the cast is exact because powers of two up to 16 fit a
            // double without loss.
            long vlanID = (long) Math.pow(2, i);
            // The logical network label combines the VLAN and the row, for example "Discovered 8
            // 3" for row 3.
            ParameterText logicalNetwork = createParameterText(34, "VLANName", 0, 0, "Discovered " + vlanID + " " + i, Parameter.Visible.CONSTANT);
            // Only the MAC address and paravirtualized cells are ACTIVE. The MAC starts as "Auto
            // set", and validate rejects an empty MAC on the NETWORK_PAGE.
            ParameterText MACAddr = createParameterText(203, "MACAddress", 8, 8, "Auto set" , Parameter.Visible.ACTIVE);
            ParameterBoolean paravirt = createParameterBoolean(2, "Paravirtualized", evenRow, Parameter.Visible.ACTIVE);
            ParameterLong vlan = createParameterLong(36, "VLAN ID", 0, 0, vlanID, Parameter.Visible.CONSTANT);
            ParameterText deployState = createParameterText(193, "DeploymentState", 0, 0, "Existing on host" + i, Parameter.Visible.CONSTANT);
            ParameterText whichVS = createParameterText(5, "VirtualServers", 0, 0, "VS" + i, Parameter.Visible.CONSTANT);
            ParameterText VLANdescription = createParameterText(6, "Description", 0, 0, "Description of vlan " + vlanID + " " + i, Parameter.Visible.CONSTANT);
            Parameter[] row = {logicalNetwork, MACAddr, paravirt, vlan, deployState, whichVS, VLANdescription};
            // Rows are numbered from 1 in the loop, so they are stored at i-1 to fill the array
            // from index 0.
            rows[i-1] = new ParameterList(row);
        }

        // The third argument here is the row count, 4; the same position holds 1 in the edit
        // variant.
        ParameterTable networkParm = getParameterTable(30, 0, numTableRows, headings, rows, Parameter.Visible.ACTIVE);
        if(networkParm != null) {
            // Asks for validation of the network table, which validate handles under NETWORK_PAGE
            // by checking every selected row's MAC address.
            networkParm.setValidationRequired(true);
        }

        // Constant text parameter 313 carries a fixed type string, sent on both the create and
        // edit network panels.
        getParameterText(313, 0, 0, "KVM", Parameter.Visible.CONSTANT);
    }
    

    /**
     * Same panel order as the create path, but each panel starts from existing values: 4
     * processors, a 64 MB memory default, three assigned disks and one existing network.
     */
    private void processEditVirtualServerCall(){
        processEditVSProcessorPanelParameters();
        processEditVSMemoryParameters();
        processEditVSDisksPanelParameters();
        processCreateEditVSBootOrderPanelParameters();
        processEditVSNetworkPanelParameters();
    }
    
    
    private void processEditVSProcessorPanelParameters(){
        getParameterLong(8, 1, 16, 1, ParameterLong.IncrementType.LINEAR, 4, Parameter.Visible.ACTIVE);
    }
    
    
    private void processEditVSMemoryParameters(){
        String[] memoryUnits = {"KB", "MB", "GB"};
        long[] minSize = {1024, 1, 1};
        long[] maxSize = {9999999, 9999999, 9999999};
        // Differs from the create memory table only in the MB default, 64 instead of 2; MB is
        // again the preselected row.
        long[] defaultSize = {2048, 64, 1};
        long[] incrementSize = {16, 1, 1};
        
        ParameterList[] rows = new ParameterList[memoryUnits.length];
        for(int i = 0; i < rows.length; i++){
            ParameterText unitId = createParameterText(1, "InitialUnitsId", 0, 0, memoryUnits[i], Parameter.Visible.CONSTANT);
            ParameterText unitLabel = createParameterText(2, "InitialUnitsLabel", 0, 0, memoryUnits[i], Parameter.Visible.CONSTANT);
            ParameterLong size = createParameterLong(3, "InitialMemorySize", minSize[i], maxSize[i], incrementSize[i], ParameterLong.IncrementType.LINEAR, defaultSize[i], Parameter.Visible.ACTIVE);
            Parameter[] row = {unitId, unitLabel, size};
            rows[i] = new ParameterList(row);
        }
        
        ParameterList[] selectedRows = new ParameterList[1];
        selectedRows[0] = rows[1];
        getParameterTable(79, 0, 0, new Vector<GenericColumnHeading>(), rows, selectedRows, Parameter.Visible.CONSTANT);
    }
    
    
    private void processEditVSDisksPanelParameters(){
        // Three pre-assigned disks with indexes 1 to 3, giving devices hda, hdb and hdc and sizes
        // 1001, 1002 and 1003.
        Parameter[] row1 = buildExistingDiskTableRow("AssignedDisk01", 1);
        Parameter[] row2 = buildExistingDiskTableRow("AssignedDisk02", 2);
        Parameter[] row3 = buildExistingDiskTableRow("AssignedDisk03", 3);
        ParameterList[] rows = {new ParameterList(row1), new ParameterList(row2), new ParameterList(row3)};
        
        // Unlike the create path, the rows go in as the table's options and no selection is
        // passed.
        ParameterTable assignedDisks = getParameterTable(272, 0, 0, getAssignedDisksTableHeaders(), rows, Parameter.Visible.ACTIVE);
        if(assignedDisks != null){
            assignedDisks.setSaveAllRows(true);
        }
        
        diskPanelButtons(Parameter.Visible.CONSTANT);
        // The add-existing and create-new sub-panels are declared here in the reverse of the
        // create path's order; each declares its own ids, so the order only affects declaration
        // sequence.
        processAddExistingDisks();
        processCreateNewDisk();
        processEditDiskProperties();
    }

    /**
     * The existing networks table is constant; the table of networks to add allows the MAC Address
     * and Paravirtualized columns to be edited.
     */
    private void processEditVSNetworkPanelParameters(){
        
        // The existing-network table holds one row, built with index 0, so its VLAN id is 0 and
        // its MAC ends in "d0".
        int numTableRows = 1;
        
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>(7);
        headings.add(new GenericColumnHeading("Logical Network", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("MAC Address", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Paravirtualized", ParameterTable.ColumnType.BOOLEAN));
        headings.add(new GenericColumnHeading("VLAN ID", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Deployment State", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Virtual Servers", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Description", ParameterTable.ColumnType.TEXT));

        ParameterList[] rows = new ParameterList[numTableRows];
        for(int i = 0; i < numTableRows; i++){                    // Build the rows
            // Index 0 counts as even, so this single existing row is paravirtualized.
            boolean evenRow = i % 2 == 0 ? true : false;
            ParameterText logicalNetwork = createParameterText(34, "LogicalNetwork", 0, 0, "Discovered/vibr" + i + "/" + i, Parameter.Visible.CONSTANT);
            ParameterText macAddr = createParameterText(203, "MACAddress", 0, 15, "00:1a:4a:b7:aa:d" + i, Parameter.Visible.CONSTANT);  
            ParameterBoolean paravirt = createParameterBoolean(3, "Paravirtualized", evenRow, Parameter.Visible.CONSTANT);
            ParameterLong vlan = createParameterLong(36, "VLAN ID", 0, 0, i, Parameter.Visible.CONSTANT);           // Vlan ID
            ParameterText deployState = createParameterText(193, "DeployState", 0, 0, "Existing on host", Parameter.Visible.CONSTANT);
            ParameterText virtServers = createParameterText(6, "VirtualServers", 0, 0, "VirtualServer" + i, Parameter.Visible.CONSTANT);
            ParameterText description = createParameterText(15, "Description", 0, 0, "Description of vlan " + i, Parameter.Visible.CONSTANT);
            // Hidden network id 314 and adapter id 35 travel with each row. The edit-row handler
            // copies id 314 and VLAN 36 between tables, and the add-row handler renumbers id 314.
            ParameterText id = createParameterText(314, "NetworkId", 0, 0, Integer.toString(i), Parameter.Visible.HIDDEN);
            ParameterText adapterId = createParameterText(35, "AdapterId", 0, 0, "Adapter" + i, Parameter.Visible.HIDDEN);
            // Nine cells against seven headings: the two trailing hidden cells have no visible
            // column.
            Parameter[] row = {logicalNetwork, macAddr, paravirt, vlan, deployState, virtServers, description, id, adapterId};
            rows[i] = new ParameterList(row);
        }

        // The existing-network table is constant, so its cells cannot be edited directly; changes
        // come through actions 10 and 11 instead.
        ParameterTable networkParm = getParameterTable(30, 0, numTableRows, headings, rows, Parameter.Visible.CONSTANT);
        if(networkParm != null){
            networkParm.setValidationRequired(true);
        }
        

        // Table of networks that can be added to the virtual server
        ParameterList[] addNetworkRows = new ParameterList[3];
        for(int i = 1; i <= addNetworkRows.length; i++){                    // Build the rows
            boolean evenRow = i % 2 == 0 ? true : false;
            ParameterText logicalNetwork = createParameterText(34, "VLANName", 0, 0, "Discovered/vibr" + i + "/" + i, Parameter.Visible.CONSTANT);
            // MAC and paravirtualized are ACTIVE here so that they can be set before a row is
            // copied into table 30 by processAddRowToNetworkTable.
            ParameterText MACAddr = createParameterText(203, "MACAddress", 8, 8, "Auto set", Parameter.Visible.ACTIVE);
            ParameterBoolean paravirt = createParameterBoolean(3, "Paravirtualized", evenRow, Parameter.Visible.ACTIVE);
            ParameterLong vlan = createParameterLong(36, "VLAN ID", 0, 0, i, Parameter.Visible.CONSTANT);
            ParameterText deployState = createParameterText(193, "DeploymentState", 0, 0, "Existing on host", Parameter.Visible.CONSTANT);
            ParameterText whichVS = createParameterText(6, "VirtualServers", 0, 0, "VirtualServer" + i, Parameter.Visible.CONSTANT);
            ParameterText VLANdescription = createParameterText(15, "Description", 0, 0, "Description of vlan " + i, Parameter.Visible.CONSTANT);
            ParameterText id = createParameterText(314, "NetworkId", 0, 0, Integer.toString(i), Parameter.Visible.HIDDEN);
            ParameterText adapterId = createParameterText(35, "AdapterId", 0, 0, "Adapter" + i, Parameter.Visible.HIDDEN);
            Parameter[] row = {logicalNetwork, MACAddr, paravirt, vlan, deployState, whichVS, VLANdescription, id, adapterId};
            addNetworkRows[i - 1] = new ParameterList(row);
        }
        // Table 38 reuses the heading vector of table 30, which keeps the two tables
        // column-compatible for the add and edit copies.
        getParameterTable(38, 0, addNetworkRows.length, headings, addNetworkRows, Parameter.Visible.CONSTANT);



        // Constant parameters 31, 122 and 123 take no value and are only given CONSTANT
        // visibility.
        getParameterConstant(31, Parameter.Visible.CONSTANT);

        getParameterConstant(122, Parameter.Visible.CONSTANT);

        getParameterConstant(123, Parameter.Visible.CONSTANT);

        getParameterText(313, 0, 0, "KVM", Parameter.Visible.CONSTANT);
    }

    
    private void processCreateEditVSBootOrderPanelParameters(){
        // Both boot device lists, 209 and 210, start with no options.
        // processGetDependentDataBootOrderParameters fills them on action 12 from the disks
        // assigned by then.
        getParameterSelectionList(209, 0, 0, new String[0], new String[0], Parameter.Visible.ACTIVE);
        getParameterSelectionList(210, 0, 0, new String[0], new String[0], Parameter.Visible.ACTIVE);
    }
    
    /**
     * The host edit declares its disk table before its storage pool panel; the disk panel also
     * declares pool table 27 through processCreateNewDisk, which the storage panel then declares
     * again with its own rows.
     */
    private void processEditHostCall(){
        processEditHostDiskPanelParameters();
        processEditHostStoragePanelParameters();
    }
    
    private void processEditHostDiskPanelParameters(){
        // Two sample host disks. Odd row 1 is Assigned, on SAN, as a CD drive; even row 2 is Not
        // Assigned, on NFS, as a hard disk.
        int numTableRows = 2;
        
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>(7);
        headings.add(new GenericColumnHeading("Volume Label", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Path (on Host)", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Disk Status", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Size (MB)", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Storage Pool", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Pool Type", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Image Repository", ParameterTable.ColumnType.BOOLEAN));
        headings.add(new GenericColumnHeading("Emulated Type", ParameterTable.ColumnType.TEXT));

        ParameterList[] rows = new ParameterList[numTableRows];
        for(int i = 1; i <= numTableRows; i++){                    // Build the rows
            boolean evenRow = i % 2 == 0 ? true : false;
            
            ParameterText diskId = createParameterText(1, "Identifier", 0, 0, Integer.toString(i), Parameter.Visible.HIDDEN);
            ParameterText volumeLabel = createParameterText(25, "VolumeLabel", 1, 64, "Disk0" + i, Parameter.Visible.CONSTANT);
            ParameterText path = createParameterText(273, "Path", 1, 250, "/nfs/export-a/path0" + i, Parameter.Visible.CONSTANT);
            ParameterText status = createParameterText(3, "DiskStatus", 0, 0, evenRow ? "Not Assigned" : "Assigned", Parameter.Visible.CONSTANT);
            // The disk size range grows with the row: row 1 allows 1 to 4096 with value 128, and
            // row 2 allows 1 to 6144 with value 192.
            ParameterLong diskSize = createParameterLong(26, "Disk Size", 1, (2048 * (i+1)), 0, ParameterLong.IncrementType.LINEAR, (64  * (i+1)), Parameter.Visible.CONSTANT);
            ParameterText storagePool = createParameterText(297, "Pool Name", 0, 0, "Storage Pool" + i, Parameter.Visible.CONSTANT);
            ParameterText poolType = createParameterText(6, "Pool Type", 0, 0, evenRow ? "NFS" : "SAN", Parameter.Visible.CONSTANT);
            ParameterBoolean repository = createParameterBoolean(7, "Image Repository", false, Parameter.Visible.CONSTANT);
            // Uses the shared emulation constants, so these rows match the exact comparisons made
            // in the boot order and edit-disk code.
            ParameterText emulation = createParameterText(290, "Emulated Type", 0, 0, evenRow ? HARD_DISK_VALUE : CD_DRIVE_VALUE, Parameter.Visible.CONSTANT);
            ParameterText diskOID = createParameterText(8, "DiskOID", 0, 0, "DiskOID" + i, Parameter.Visible.HIDDEN);
            ParameterText poolOID = createParameterText(9, "PoolOID", 0, 0, "PoolOID" + i, Parameter.Visible.HIDDEN);
            // Hidden removal flag 341 is present in every host disk row and in the row added by
            // processAddRowToEditHostDisksTable, keeping both at twelve cells.
            ParameterBoolean removalFlag = createParameterBoolean(341, "RemovalFlag", false, Parameter.Visible.HIDDEN);

            Parameter[] row = {diskId, volumeLabel, path, status, diskSize, storagePool, poolType, repository, emulation, diskOID, poolOID, removalFlag};
            rows[i - 1] = new ParameterList(row);
        }
        
        // Host disk table id 23. Its presence in the known parameters is what sends an add-row
        // call to processAddRowToEditHostDisksTable.
        ParameterTable disks = getParameterTable(23, 0, 1, headings, rows, Parameter.Visible.CONSTANT);
        if(disks != null){
            disks.setSaveAllRows(true);
        }
        
        getParameterConstant(64, Parameter.Visible.CONSTANT);
        getParameterConstant(65, Parameter.Visible.CONSTANT);
        

        // Declares create-new-disk parameters 27, 248, 25 and 26;
        // processAddRowToEditHostDisksTable later reads 25, 26 and 248 to build the new host disk
        // row.
        processCreateNewDisk();
    }
    
    
    private void processEditHostStoragePanelParameters(){
        // NFS server ids and labels are parallel arrays: id "1" shows the first label, and so on
        // through id "4".
        String[] nfsServerIds = {"1", "2", "3", "4"};
        String[] nfsServerLabels = {"NFSServer1 /export1", "NFSServer1 /export2", "NFSServer2 /export1", "NFSServer2 /export2"};
        
        // The initial capacity of 5 is only a hint; six headings are added and the Vector grows to
        // fit.
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>(5);
        headings.add(new GenericColumnHeading("Pool Name", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Pool Location", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Size (GB)", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Available (GB)", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Pool Type", ParameterTable.ColumnType.SELECTION_LIST));
        headings.add(new GenericColumnHeading("Image Repository", ParameterTable.ColumnType.BOOLEAN));
        
        // Local constant set to true, so two rows are always built here; setting it to false sends
        // an empty pool table.
        boolean showRows = true;
        int numTableRows = 0;
        if (showRows)
        	numTableRows = 2;
        
        ParameterList[] rows = new ParameterList[numTableRows];
        for(int i = 0; i < numTableRows; i++){                    // Build the rows
            // Row index 0 counts as even, so the first pool is editable and removable and the
            // second is neither.
            boolean evenRow = i % 2 == 0 ? true : false;
            ParameterText name = createParameterText(297, "PoolName", 1, 64, "Pool" + (i + 1), Parameter.Visible.CONSTANT);
            ParameterText location = createParameterText(299, "Location", 1, 256, "Location" + (i + 1), Parameter.Visible.INACTIVE);
            // Sizes grow with the row: pool 1 has 4096 in total and 1024 free, and pool 2 has 8192
            // and 2048.
            ParameterLong size = createParameterLong(3, "Size", 0, 0, (4096 * (i+1)), Parameter.Visible.CONSTANT);
            ParameterLong available = createParameterLong(4, "Available", 0, 0, (1024 * (i+1)), Parameter.Visible.CONSTANT);
            ParameterSelectionList type = createParameterSelectionList(296, "PoolType", 1, 1, new String[]{"NFS"}, new String[]{"NFS"}, new int[]{0}, Parameter.Visible.INACTIVE);
            ParameterBoolean repository = createParameterBoolean(6, "ImageRepository", false, Parameter.Visible.CONSTANT);
            ParameterText desc = createParameterText(298, "PoolDesc", 0, 256, "Description of pool" + (i + 1), Parameter.Visible.HIDDEN);
            // Preselects option i+1, so pool 1 (i=0) starts on server id "2" and pool 2 on id "3".
            ParameterSelectionList nfsServers = createParameterSelectionList(301, "PoolNFSServer", 1, 1, nfsServerIds, nfsServerLabels, new int[]{i+1}, Parameter.Visible.HIDDEN);
            ParameterBoolean editable = createParameterBoolean(233, "rowEditable", evenRow, Parameter.Visible.HIDDEN);
            ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", evenRow, Parameter.Visible.HIDDEN);
            ParameterBoolean removeFlag = createParameterBoolean(341, "rowRemovalFlag", false, Parameter.Visible.HIDDEN);
            // Eleven cells against six headings: the trailing description, NFS server and row
            // flags are hidden, which is the same layout processAddRowToStoragePoolTable builds.
            Parameter[] row = {name, location, size, available, type, repository, desc, nfsServers, editable, removable, removeFlag};
            rows[i] = new ParameterList(row);
        }
        getParameterTable(27, 0, 1, headings, rows, Parameter.Visible.CONSTANT);
        
        getParameterConstant(293, Parameter.Visible.CONSTANT);
        getParameterConstant(294, Parameter.Visible.CONSTANT);
        getParameterConstant(295, Parameter.Visible.CONSTANT);
        
        
        // Declares the add/edit pool panel parameters 296 to 301. An add-row call needs 297 to be
        // present, next to table 27, before it will add a pool.
        processAddEditStoragePool();
    }
    
    
    private void processAddEditStoragePool(){
        String[] nfsServerIds = {"1", "2", "3", "4"};
        String[] nfsServerLabels = {"NFSServer1 /export1", "NFSServer1 /export2", "NFSServer2 /export1", "NFSServer2 /export2"};
        
        // Pool type offers only NFS and preselects it (index 0); the name takes 1 to 64
        // characters, and the description and location take up to 256.
        getParameterSelectionList(296, 0, 1, new String[]{"NFS"}, new String[]{"NFS"}, new int[]{0}, Parameter.Visible.ACTIVE);
        getParameterText(297, 1, 64, "", true, Parameter.Visible.ACTIVE);
        getParameterText(298, 0, 256, "", true, Parameter.Visible.ACTIVE);
        getParameterText(299, 1, 256, "", true, Parameter.Visible.ACTIVE);
        getParameterSelectionList(301, 1, 1, nfsServerIds, nfsServerLabels, Parameter.Visible.ACTIVE);
    }
    
    
    /**
     * Only the assigned-disk table 272 is handled; a remove call with any other table in the known
     * parameters does nothing.
     */
    private void processRemoveTableRowCall() throws VSMCapabilityException
    {
        ParameterTable disksParm = (ParameterTable) m_knownParms.getParameter(272);
        if(disksParm != null){
            processRemoveRowFromDisksTable();
        }
    }
    
    
    private void processRemoveRowFromDisksTable() throws VSMCapabilityException
    {
        // To test a VSMCapabilityException thrown.
        boolean throwException = false; // switch to true to test
        // Local test switch fixed at false, so this throw is skipped unless it is edited to true
        // to see the caller's handling of a VSMCapabilityException.
        if(throwException)
        {
            VSMCapabilityException ex = new VSMCapabilityException("Error on remove disk request!");
            throw ex;
        }
        
        ParameterTable poolTableParm = (ParameterTable) m_knownParms.getParameter(27);
        
        ParameterTable diskTableParm = (ParameterTable) m_knownParms.getParameter(272);
        // The first selected disk row is the one removed; its pool name (248) and size (26) decide
        // which pool is credited.
        ParameterList selectedList = diskTableParm.getValues();
        ParameterList[] selectedRows = selectedList.getNestedParameterLists();
        ParameterText diskPoolParm = (ParameterText) selectedRows[0].getParameter(248);
        ParameterLong diskSizeParm = (ParameterLong) selectedRows[0].getParameter(26);
        // If the selected row lacks a pool or size cell, or no pool table 27 is known, nothing is
        // credited.
        if((diskPoolParm != null) && (diskSizeParm != null) && (poolTableParm != null))
        {
            String diskPool = diskPoolParm.getValue();
            long diskSize = diskSizeParm.getValue();
            
            ParameterList rowList = poolTableParm.getOptions();
            ParameterList[] rows = rowList.getNestedParameterLists();
            for(ParameterList row : rows)
            {
                // Pool rows built in this class carry their name under id 297 or 1, not 248. The
                // lookup then returns null, and the first cell, which holds the pool name in both
                // pool row layouts, is used instead.
                ParameterText poolNameParm = (ParameterText) row.getParameter(248);
                // Fall back to the first column
                if (poolNameParm == null)
                {
                    poolNameParm = (ParameterText) row.getParameterArray()[0]; 
                }
                if(poolNameParm.getValue().equals(diskPool))
                {
                    // Return available space consumed by the disk
                    ParameterLong poolSizeParm = (ParameterLong) row.getParameterArray()[3];
                    long poolSize = poolSizeParm.getValue();
                    poolSizeParm.setValue(poolSize + diskSize);
                    break;
                }
            }
        }
    }
    
    
    
    
    /**
     * Builds one twelve-column assigned-disk row in the order of getAssignedDisksTableHeaders.
     * Priority and original priority both start at i, and JustAdded is false to mark a disk that
     * was already attached.
     */
    private Parameter[] buildExistingDiskTableRow(String diskLabel, int i){
        ParameterText diskName = createParameterText(25, "Name", 1, 64, diskLabel, Parameter.Visible.CONSTANT);
        ParameterText identifier = createParameterText(273, "Disk Identifier", 1, 64, "Identifier"+i, Parameter.Visible.CONSTANT);
        ParameterLong originalPriority = createParameterLong(274, "OriginalPriority", 0, 0, i, Parameter.Visible.HIDDEN);
        ParameterLong priority = createParameterLong(275, "Priority", 0, 0, i, Parameter.Visible.HIDDEN);
        ParameterBoolean justAdded = createParameterBoolean(276, "JustAdded", false, Parameter.Visible.HIDDEN);
        ParameterBoolean shouldRemove = createParameterBoolean(277, "ShouldRemove", false, Parameter.Visible.HIDDEN);
        ParameterBoolean editable = createParameterBoolean(278, "Editable", true, Parameter.Visible.HIDDEN);
        
        
        // The size is 1000 plus the index, and the maximum is twice that: index 2 gives size 1002
        // and range 1 to 2004.
        long diskSizeValue = 1000 + i;
        ParameterLong diskSize = createParameterLong(26, "Disk Size", 1, (diskSizeValue * 2), 0, ParameterLong.IncrementType.LINEAR, diskSizeValue, Parameter.Visible.CONSTANT);
        ParameterText storagePool = createParameterText(248, "Pool Name", 0, 0, "Storage Pool" + i, Parameter.Visible.CONSTANT);
        ParameterText virtualBusType = createParameterText(281, "Disk Bus Type", 0, 0, "IDE", Parameter.Visible.CONSTANT);
        ParameterText logicalDeviceName = createParameterText(280, "Disk Virtual Device", 0, 0, "setAfterThis", Parameter.Visible.CONSTANT);
        // Indexes 1 to 26 map to device names hda to hdz (1 gives "hda", 3 gives "hdc"). Any index
        // outside that range, including 0 or a negative number, falls back to "hdZ".
        if((i >= 1) && (i <= 26)){
            logicalDeviceName.setValue("hd" + ((char)('a'+i-1)));
        }
        else{
            logicalDeviceName.setValue("hdZ");  
        }
        ParameterText emulation = createParameterText(290, "Disk Emulated Type", 0, 0, HARD_DISK_VALUE, Parameter.Visible.CONSTANT);
        
        
        return new Parameter[] {diskName, identifier, originalPriority, priority, justAdded, shouldRemove, editable, diskSize, storagePool, virtualBusType, logicalDeviceName, emulation};
    }
    
    
    /**
     * Declares the six disk panel button constants. Only button 92 takes the caller's visibility,
     * so one panel could hide or disable it while the others stay CONSTANT.
     */
    private void diskPanelButtons(Parameter.Visible editButtonVisibility){
        getParameterConstant(191, Parameter.Visible.CONSTANT);
        getParameterConstant(192, Parameter.Visible.CONSTANT);
        getParameterConstant(91, Parameter.Visible.CONSTANT);
        getParameterConstant(247, Parameter.Visible.CONSTANT);
        getParameterConstant(93, Parameter.Visible.CONSTANT);
        getParameterConstant(92, editButtonVisibility);
    }
    
    
    /**
     * The disk table 272 wins when both it and network table 30 are known; network rows are edited
     * only when 272 is absent.
     */
    private void processEditTableRowCall()
    {
        ParameterTable disksParm = (ParameterTable) m_knownParms.getParameter(272);
        if(disksParm != null)
        {
            processEditRowInDisksTable();
        }
        else
        {
            ParameterTable networksParm = (ParameterTable) m_knownParms.getParameter(30);
            if(networksParm != null)
            {
                processEditRowInNetworkTable();
            }
        }
    }
    
    
    private void processEditRowInDisksTable()
    {
        ParameterTable diskTableParm = (ParameterTable) m_knownParms.getParameter(272);
        
        // Takes the disk name from the first selected row, then finds the option row with that
        // name. With duplicate names only the first match is updated.
        ParameterList[] selectedRows = diskTableParm.getValues().getNestedParameterLists();
        String diskToEdit = ((ParameterText) selectedRows[0].getParameter(25)).getValue();
        
        ParameterList rowList = diskTableParm.getOptions();
        ParameterList[] rows = rowList.getNestedParameterLists();
        for(ParameterList row : rows)
        {
            ParameterText diskNameParm = (ParameterText) row.getParameter(25);
            if(diskNameParm.getValue().equals(diskToEdit))
            {
                // Size, bus type and emulation are copied from the edit-disk panel parameters 26,
                // 281 and 290, not from the selected row; the selection lists are read through the
                // inherited getValueFromSelectionList.
                ParameterLong diskSizeParm = (ParameterLong) m_knownParms.getParameter(26);
                ParameterLong sizeInRow = (ParameterLong) row.getParameter(26);
                sizeInRow.setValue(diskSizeParm.getValue());
                
                ParameterSelectionList virtualBusType = (ParameterSelectionList) m_knownParms.getParameter(281);
                ParameterText virtualBusInRow = (ParameterText) row.getParameter(281);
                virtualBusInRow.setValue(getValueFromSelectionList(virtualBusType));
                
                ParameterSelectionList emulation = (ParameterSelectionList) m_knownParms.getParameter(290);
                ParameterText emulationInRow = (ParameterText) row.getParameter(290);
                emulationInRow.setValue(getValueFromSelectionList(emulation));
                break;
            }
        }
        
        // Clearing the selection after the update leaves no disk selected when the panel is
        // redrawn.
        diskTableParm.setValues(null);
    }
    
    
    
    
    
    /**
     * Copy the network id and VLAN of the row selected in the network interfaces table into the row
     * selected in the networks table, then clear both selections.
     */
    private void processEditRowInNetworkTable()
    {
        // get network interfaces (left) table
        ParameterTable networkInterfaceTable = (ParameterTable) m_knownParms.getParameter(38);
        
        // get networks (right) table
        ParameterTable networkTable = (ParameterTable) m_knownParms.getParameter(30);
        
        // Does nothing unless both the interface table 38 and the network table 30 are known.
        if((networkInterfaceTable != null) && (networkTable != null))
        {
            // get details of row selected from network interfaces (left) table
            ParameterList networkInterfaceSelectedRowsList = networkInterfaceTable.getValues();
            ParameterList[] networkInterfaceSelectedRows = null;
            ParameterList networkInterfaceRow = null;
            // A null value list or an empty selection leaves the row null, so a missing selection
            // on either side skips the copy but still clears both selections below.
            if(networkInterfaceSelectedRowsList != null)
            {
                networkInterfaceSelectedRows = networkInterfaceSelectedRowsList.getNestedParameterLists();
                if((networkInterfaceSelectedRows != null) && (networkInterfaceSelectedRows.length > 0))
                {
                    networkInterfaceRow = networkInterfaceSelectedRows[0];
                }
            }
            
            // get details of row selected from networks (right) table
            ParameterList networkSelectedRowsList = networkTable.getValues();
            ParameterList[] networkSelectedRows = null;
            ParameterList networkRow = null;
            if(networkSelectedRowsList != null)
            {
                networkSelectedRows = networkSelectedRowsList.getNestedParameterLists();
                if((networkSelectedRows != null) && (networkSelectedRows.length > 0))
                {
                    networkRow = networkSelectedRows[0];
                }
            }
            
            // get the row details from both rows selected
            if((networkInterfaceRow != null) && (networkRow != null))
            {
                ParameterText networkInterfaceName = (ParameterText) networkInterfaceRow.getParameter(314);
                ParameterLong networkInterfaceVLAN = (ParameterLong) networkInterfaceRow.getParameter(36);
                
                ParameterText networkName = (ParameterText) networkRow.getParameter(314);
                ParameterLong networkVLAN = (ParameterLong) networkRow.getParameter(36);
                
                // update the networks (right) table row with the details from the network interfaces (left) table row
                if( (networkInterfaceName != null) &&
                    (networkInterfaceVLAN != null) &&
                    (networkName != null) &&
                    (networkVLAN != null) )
                {
                    // Only the network id and VLAN move across; the other cells of the right-hand
                    // row keep their values.
                    networkName.setValue(networkInterfaceName.getValue());
                    networkVLAN.setValue(networkInterfaceVLAN.getValue());
                }
            }
            
            // remove the selection from network interface (left) table
            networkInterfaceTable.setValues(null);
            
            // remove the selection from the network (right) table
            networkTable.setValues(null);
        }
    }
    
    
    
    private void processAddTableRowCall() throws Exception
    {
        // Compile-time constant false; switch to true to send an exception to the caller while a
        // row is being added.
        final boolean throwExceptionOnAddRow = false;
        if(throwExceptionOnAddRow)
            throw new Exception("An exception thrown from getCapability() of Mock RF when " +
                    "called to add a row to a table");
        
        
        // Tables are tried in a fixed order: networks 30, assigned disks 272, host disks 23, then
        // storage pools 27. The first one present decides the handler, so a panel that declares
        // several of these only ever reaches the earliest.
        ParameterTable networkEthernetTableParm = (ParameterTable) m_knownParms.getParameter(30);
        if(networkEthernetTableParm != null)
        {
            processAddRowToNetworkTable();
        }
        else
        {
            ParameterTable disksParm = (ParameterTable) m_knownParms.getParameter(272);
            if(disksParm != null)
            {
                processAddRowToDisksTable();
            }
            else
            {
                ParameterTable datadisksTableParm = (ParameterTable) m_knownParms.getParameter(23);
                if(datadisksTableParm != null)
                {
                    processAddRowToEditHostDisksTable();
                }
                else
                {
                    ParameterTable storagePoolsParm = (ParameterTable) m_knownParms.getParameter(27);
                    ParameterText poolNameParm = (ParameterText) m_knownParms.getParameter(297);
                    // A pool row is added only when pool name 297 is known too, because
                    // processAddRowToStoragePoolTable reads the pool panel fields without null
                    // checks.
                    if((storagePoolsParm != null) && (poolNameParm != null))
                    {
                        processAddRowToStoragePoolTable();
                    }
                }
            }
        }
    }
    
    
    /**
     * Add the selected ethernet network from the list of physical ethernet interfaces to the list of virtualized networks
     */
    private void processAddRowToNetworkTable()
    {
        // get network interfaces (left) table
        ParameterTable networkInterfaceTable = (ParameterTable) m_knownParms.getParameter(38);
        
        // get networks (right) table
        ParameterTable networkTable = (ParameterTable) m_knownParms.getParameter(30);
        
        if((networkInterfaceTable != null) && (networkTable != null))
        {
            // get row selected from network interfaces (left) table
            ParameterList selectedRowsList = networkInterfaceTable.getValues();
            ParameterList[] selectedRows = null;
            if(selectedRowsList != null)
            {
                selectedRows = selectedRowsList.getNestedParameterLists();
            }
            // With no selection the loop below adds nothing, and the table is still rewritten with
            // its existing rows.
            if(selectedRows == null)
            {
                // nothing selected
                selectedRows = new ParameterList[0];
            }
            
            // get rows in networks (right) table.
            ParameterList rowList = networkTable.getOptions();
            ParameterList[] rows = null;
            if(rowList != null)
            {
                rows = rowList.getNestedParameterLists();
            }
            else
            {
                // new table
                rows = new ParameterList[0];
            }
            
            // create array to hold existing rows plus rows to add
            ParameterList[] newRows = new ParameterList[rows.length + selectedRows.length];
            
            // copy existing rows into new array
            System.arraycopy(rows, 0, newRows, 0, rows.length);
            
            // add rows to add to the new array of rows
            for(int i = 0; i < selectedRows.length; i++)
            {
                ParameterList row = selectedRows[i];
                ParameterText newLogicalNetwork = (ParameterText) row.getParameter(34);
                ParameterText newMacAddress = (ParameterText) row.getParameter(203);
                // The paravirtualized cell is looked up under id 3, as built in the candidate
                // network rows; create-path rows use id 2 for that cell and return null here.
                ParameterBoolean newParaVirt = (ParameterBoolean) row.getParameter(3);
                ParameterLong newVlan = (ParameterLong) row.getParameter(36);
                ParameterText newDeployState = (ParameterText) row.getParameter(193);
                ParameterText newVirtServers = (ParameterText) row.getParameter(6);
                ParameterText newDescription = (ParameterText) row.getParameter(15);
                ParameterText newid = (ParameterText) row.getParameter(314);
                if(newid != null) {
                    // Numbers new ids after the existing rows: with 1 existing row and 2 selected,
                    // the new ids are "1" and "2".
                    newid.setValue(Integer.toString(rows.length + i));                 // values need to be unique
                }    
                ParameterText newAdapterId = (ParameterText) row.getParameter(35);
                // The new row holds the same nine cells in the same order as the candidate rows,
                // so the shared headings still line up.
                Parameter[] newRow = {newLogicalNetwork, newMacAddress, newParaVirt, newVlan, newDeployState, newVirtServers, newDescription, newid, newAdapterId};
                newRows[rows.length + i] = new ParameterList(newRow);
            } // each Row to add to networks (right) table
            
            // update networks (right) table with the rows to add
            networkTable.setOptions(new ParameterList(newRows));
        }
    }
    
    
    private void processAddRowToDisksTable()
    {
        // check if just creating a new disk
        ParameterTable storagePoolTableParm = (ParameterTable) m_knownParms.getParameter(27);
        // Pool table 27 being present means the create-new-disk sub-panel is in use. Otherwise,
        // the show-ISO-only checkbox 288 chooses between the ISO table 287 and the general table
        // 243 as the source of existing disks.
        ParameterBoolean showIsoOnlyParm = (ParameterBoolean) m_knownParms.getParameter(288);
        if (storagePoolTableParm != null)
        {
            // just creating a new disk
            addCreateNewDiskToDisksTable();
        }
        else if(showIsoOnlyParm != null)
        {
            // check if just adding existing disk for iso or general disk panel
            if (showIsoOnlyParm.getValue())
            {
                // add existing disk for iso panel
                ParameterTable kvmIsoTableParm = (ParameterTable) m_knownParms.getParameter(287);
                if (kvmIsoTableParm != null)
                {
                    addExistingDiskToDisksTable(kvmIsoTableParm);
                }
            }
            else
            {
                // add existing disk for general disk panel
                ParameterTable kvmOverallTableParm = (ParameterTable) m_knownParms.getParameter(243);
                if (kvmOverallTableParm != null)
                {
                    addExistingDiskToDisksTable(kvmOverallTableParm);
                }
            }
        }
    }
    
    
    private void processAddRowToEditHostDisksTable()
    {
        ParameterTable diskTableParm = (ParameterTable) m_knownParms.getParameter(23);
        
        ParameterText diskNameParm = (ParameterText) m_knownParms.getParameter(25);
        ParameterLong diskSizeParm = (ParameterLong) m_knownParms.getParameter(26);
        ParameterText storagePoolParm = (ParameterText) m_knownParms.getParameter(248);
        
        // A null option list is treated as an empty table, so the first disk added gets id "1".
        ParameterList rowList = diskTableParm.getOptions();
        ParameterList[] rows = null;
        if(rowList != null)
        {
            rows = rowList.getNestedParameterLists();
        }
        else
        {
            // new table
            rows = new ParameterList[0];
        }
        
        // copy any existing rows into the new array
        ParameterList[] newRows = new ParameterList[rows.length + 1];
        for(int i = 0; i < rows.length; i++)
        {
            newRows[i] = rows[i];
        }
        
        // create disks parms for new row
        ParameterText diskId = createParameterText(1, "Identifier", 0, 0, Integer.toString(rows.length + 1), Parameter.Visible.HIDDEN);
        ParameterText volumeLabel = createParameterText(25, "VolumeLabel", 1, 64, diskNameParm.getValue(), Parameter.Visible.CONSTANT);
        ParameterText path = createParameterText(273, "Path", 1, 250, "/nfs/export-a/path0" + (rows.length + 1), Parameter.Visible.CONSTANT);
        ParameterText status = createParameterText(3, "DiskStatus", 0, 0, "Not Assigned", Parameter.Visible.CONSTANT);
        // The new size keeps the min, max and value of the create-disk size field 26.
        ParameterLong diskSize = createParameterLong(26, "Disk Size", diskSizeParm.getMin(), diskSizeParm.getMax(), diskSizeParm.getValue(), Parameter.Visible.CONSTANT);
        ParameterText storagePool = createParameterText(297, "Pool Name", 0, 0, storagePoolParm.getValue(), Parameter.Visible.CONSTANT);
        // New host disks are always recorded as NFS hard disks that are not assigned, whatever
        // pool was chosen.
        ParameterText poolType = createParameterText(6, "Pool Type", 0, 0, "NFS", Parameter.Visible.CONSTANT);
        ParameterBoolean repository = createParameterBoolean(7, "Image Repository", false, Parameter.Visible.CONSTANT);
        ParameterText emulation = createParameterText(290, "Emulated Type", 0, 0, HARD_DISK_VALUE, Parameter.Visible.CONSTANT);
        ParameterText diskOID = createParameterText(8, "DiskOID", 0, 0, "DiskOID" + (rows.length + 1), Parameter.Visible.HIDDEN);
        ParameterText poolOID = createParameterText(9, "PoolOID", 0, 0, "PoolOID" + (rows.length + 1), Parameter.Visible.HIDDEN);
        ParameterBoolean removalFlag = createParameterBoolean(341, "RemovalFlag", false, Parameter.Visible.HIDDEN);

        
        // add the parms to the new row and update the table with the new row
        Parameter[] newRow = {diskId, volumeLabel, path, status, diskSize, storagePool, poolType, repository, emulation, diskOID, poolOID, removalFlag};
        newRows[rows.length] = new ParameterList(newRow);
        // Replaces the whole option list, so rows already in the table stay in their original
        // order ahead of the new one.
        diskTableParm.setOptions(new ParameterList(newRows));
    }
    
    
    private void processAddRowToStoragePoolTable()
    {
        ParameterTable tableParm = (ParameterTable) m_knownParms.getParameter(27);
        
        // create parms with same characteristics as those of the pool panel selections
        ParameterText poolNameParm = (ParameterText) m_knownParms.getParameter(297);
        ParameterText poolLocationParm = (ParameterText) m_knownParms.getParameter(299);
        ParameterText poolDescParm = (ParameterText) m_knownParms.getParameter(298);
        ParameterSelectionList poolTypeParm = (ParameterSelectionList) m_knownParms.getParameter(296);
        ParameterSelectionList poolNFSServerParm = (ParameterSelectionList) m_knownParms.getParameter(301);
        
        ParameterList rowList = tableParm.getOptions();
        ParameterList[] rows = null;
        if(rowList != null)
        {
            rows = rowList.getNestedParameterLists();
        }
        else
        {
            rows = new ParameterList[0];
        }
        
        ParameterList[] newRows = new ParameterList[rows.length + 1];
        for(int i = 0; i < rows.length; i++)
        {
            newRows[i] = rows[i];
        }
        
        // The name, location and description copy the limits and text of the pool panel fields
        // 297, 299 and 298, while size 4096 and available 1024 are fixed.
        ParameterText name = createParameterText(297, "PoolName", poolNameParm.getMin(), poolNameParm.getMax(), poolNameParm.getValue(), Parameter.Visible.CONSTANT);
        ParameterText location = createParameterText(299, "Location", poolLocationParm.getMin(), poolLocationParm.getMax(), poolLocationParm.getValue(), Parameter.Visible.INACTIVE);
        ParameterLong size = createParameterLong(3, "Size", 0, 0, 4096, Parameter.Visible.CONSTANT);
        ParameterLong avail = createParameterLong(4, "Available", 0, 0, 1024, Parameter.Visible.CONSTANT);
        ParameterSelectionList poolType = createParameterSelectionList(296, "PoolType",
                    poolTypeParm.getMin(), poolTypeParm.getMax(), new String[]{"NFS"}, new String[]{"NFS"},
                    new int[]{0}, Parameter.Visible.INACTIVE);
        ParameterBoolean repository = createParameterBoolean(6, "ImageRepository", false, Parameter.Visible.CONSTANT);
        ParameterText desc = createParameterText(298, "Description", poolDescParm.getMin(), poolDescParm.getMax(), poolDescParm.getValue(), Parameter.Visible.HIDDEN);
        // The NFS server cell is a new selection list that takes the panel's options and chosen
        // values, so the row remembers which server was picked.
        ParameterSelectionList nfsServer = new ParameterSelectionList(301, "NFSServers", "NFSServers", 
                                                                      poolNFSServerParm.getMin(), poolNFSServerParm.getMax());
        nfsServer.setOptions(poolNFSServerParm.getOptions());
        nfsServer.setValues(poolNFSServerParm.getValues());
        nfsServer.setVisibility(Parameter.Visible.HIDDEN);
        // Added pools are always editable and removable, unlike the sample rows, where only the
        // first one is.
        ParameterBoolean editable = createParameterBoolean(233, "rowEditable", true, Parameter.Visible.HIDDEN);
        ParameterBoolean removable = createParameterBoolean(234, "rowRemovable", true, Parameter.Visible.HIDDEN);
        ParameterBoolean removalFlag = createParameterBoolean(341, "rowRemovalFlag", false, Parameter.Visible.HIDDEN);
        
        Parameter[] newRow = {name, location, size, avail, poolType, repository, desc, nfsServer, editable, removable, removalFlag};
        newRows[rows.length] = new ParameterList(newRow);
        tableParm.setOptions(new ParameterList(newRows));
    }
    
    
    /**
     * Adds each selected row of the given existing-disks table to assigned table 272. A null or
     * empty selection returns without touching 272.
     */
    private void addExistingDiskToDisksTable(ParameterTable existingDisksTable)
    {
        ParameterList selectedRows = existingDisksTable.getValues();
        if (selectedRows == null)
            return;
        
        ParameterList[] addedRows = selectedRows.getNestedParameterLists();
        if((addedRows == null) || (addedRows.length == 0))
        {
            return;
        }
        
        ParameterTable disksParm = (ParameterTable) m_knownParms.getParameter(272);
        ParameterList rowList = disksParm.getOptions();
        ParameterList[] rows = null;
        if(rowList == null)
        {
            rows = new ParameterList[0];
        }
        else
        {
            rows = rowList.getNestedParameterLists();
        }
        int oldNumRows = rows.length;
        ParameterList[] newRows = new ParameterList[oldNumRows + addedRows.length];
        for(int i = 0; i < rows.length; i++)
        {
            newRows[i] = rows[i];
        }
        
        
        for(int i = 0; i < addedRows.length; i++)
        {
            Parameter[] existingDisksColumns = addedRows[i].getParameterArray();
            // Reads cells by position in the existing-disks layout from processAddExistingDisks:
            // index 0 is the volume label, 2 the size and 4 the pool name.
            String diskName = ((ParameterText) existingDisksColumns[0]).getValue();     // Volume Label
            String storagePool = ((ParameterText) existingDisksColumns[4]).getValue();  // Storage Pool
            long diskSize = ((ParameterLong) existingDisksColumns[2]).getValue();       // Size (MB)
            
            // Added existing disks always get the lower-case bus text "ide", while bus selections
            // elsewhere use "ide" as the label and "IDE" as the id.
            String virtualBusType = "ide";
            String emulation;
            // The ".iso" suffix check is case-sensitive: "Iso1.iso" becomes a CD drive, while
            // "Disk1.dsk" or a name ending ".ISO" becomes a hard disk.
            if(diskName.endsWith(".iso")){
                emulation = CD_DRIVE_VALUE;                // ISO
            }
            else{
                emulation = HARD_DISK_VALUE;                // Hard disk
            }
            
            // Indexes continue after the existing rows: with 3 rows present, the first added disk
            // gets index 4, identifier "Identifier4" and size maximum 4096.
            Parameter[] newRow = createNewDiskRow(diskName, diskSize, storagePool, virtualBusType, emulation, oldNumRows + i + 1);
            newRows[oldNumRows + i] = new ParameterList(newRow);
        }
        
        disksParm.setOptions(new ParameterList(newRows));
    }
    
    
    private void addCreateNewDiskToDisksTable()
    {
        ParameterTable diskTableParm = (ParameterTable) m_knownParms.getParameter(272);
        ParameterList rowList = diskTableParm.getOptions();
        ParameterList[] rows = null;
        if(rowList == null)
        {
            rows = new ParameterList[0];
        }
        else
        {
            rows = rowList.getNestedParameterLists();
        }
        int oldNumRows = rows.length;
        ParameterList[] newRows = new ParameterList[oldNumRows + 1];
        for(int i = 0; i < rows.length; i++)
        {
            newRows[i] = rows[i];
        }
        
        int newNumRows = oldNumRows + 1;
        
        // The create-disk panel parameters 25, 248, 26, 281 and 290 are dereferenced without null
        // checks, so they must have been declared, as processCreateNewDisk does.
        ParameterText diskNameParm = (ParameterText) m_knownParms.getParameter(25);
        ParameterText storagePool = (ParameterText) m_knownParms.getParameter(248);
        ParameterLong diskSize = (ParameterLong)m_knownParms.getParameter(26);
        ParameterSelectionList virtualBusType = (ParameterSelectionList)m_knownParms.getParameter(281);
        ParameterSelectionList emulation = (ParameterSelectionList)m_knownParms.getParameter(290);
        
        Parameter[] newRow = createNewDiskRow(diskNameParm.getValue(), diskSize.getValue(), storagePool.getValue(), 
                                              getValueFromSelectionList(virtualBusType), getValueFromSelectionList(emulation), newNumRows);
        
        newRows[oldNumRows] = new ParameterList(newRow);
        diskTableParm.setOptions(new ParameterList(newRows));   
    }
    
    
    
    
    /**
     * Builds a twelve-column assigned-disk row matching buildExistingDiskTableRow. JustAdded is
     * true here, the device name is the fixed placeholder "hdX", and the size maximum is 1024
     * times the index.
     */
    private Parameter[] createNewDiskRow(String diskName, long diskSize, String storagePool, String virtualBusType, 
                                         String emulation, int index){
        ParameterText diskNameParm = createParameterText(25, "Disk Name", 1, 64, diskName, Parameter.Visible.CONSTANT);
        ParameterText identifierParm = createParameterText(273, "Identifier", 1, 64, "Identifier" + index, Parameter.Visible.CONSTANT);
        ParameterLong origPriorityParm = createParameterLong(274, "Original Priority", 0, 0, index, Parameter.Visible.HIDDEN);
        ParameterLong priorityParm = createParameterLong(275, "Priority", 0, 0, index, Parameter.Visible.HIDDEN);
        ParameterBoolean justAddedParm = createParameterBoolean(276, "Just Added", true, Parameter.Visible.HIDDEN);
        ParameterBoolean shouldRemoveParm = createParameterBoolean(277, "Should Remove", false, Parameter.Visible.HIDDEN);
        ParameterBoolean editableParm = createParameterBoolean(278, "Editable", true, Parameter.Visible.HIDDEN);
        
        ParameterLong diskSizeParm = createParameterLong(26, "Disk Size", 1, (1024 * index), 0, ParameterLong.IncrementType.LINEAR, diskSize, Parameter.Visible.CONSTANT);
        ParameterText storagePoolParm = createParameterText(248, "Pool Name", 0, 0, storagePool, Parameter.Visible.CONSTANT);
        ParameterText virtualBusTypeParm = createParameterText(281, "Disk Bus Type", 0, 0, virtualBusType, Parameter.Visible.CONSTANT);
        ParameterText logicalDeviceParm = createParameterText(280, "Disk Virtual Device", 0, 0, "hdX", Parameter.Visible.CONSTANT);
        ParameterText emulationParm = createParameterText(290, "Disk Emulated Type", 0, 0, emulation, Parameter.Visible.CONSTANT);
        
        return new Parameter[] {diskNameParm, identifierParm, origPriorityParm, priorityParm, justAddedParm, shouldRemoveParm, editableParm, diskSizeParm, storagePoolParm, virtualBusTypeParm, logicalDeviceParm, emulationParm};
    }
    
    
    /**
     * The boot order update runs whenever list 209 is known. After it, the pool table 27 is
     * checked before the assigned disks 272, so create-new-disk data takes precedence when both
     * are present.
     */
    private void processGetDependentDataCall()
    {
        ParameterSelectionList firstBootDeviceParm = (ParameterSelectionList) m_knownParms.getParameter(209);
        if(firstBootDeviceParm != null)
        {
            processGetDependentDataBootOrderParameters();
        }
        
        ParameterTable storagePoolTable = (ParameterTable) m_knownParms.getParameter(27);
        if(storagePoolTable != null)
        {
            processGetDependentDataCreateNewDiskParameters();
            return ;
        }
        
        ParameterTable assignedDisksTable = (ParameterTable) m_knownParms.getParameter(272);
        if(assignedDisksTable != null)
        {
            processGetDependentDataEditDiskPropertiesParameters();
            return ;
        }
    }
    
    
    /**
     * Fills the edit-disk fields from the selected row of table 272. Each field is set only when
     * its parameter is known, and cells missing from the row fall back to a default option.
     */
    private void processGetDependentDataEditDiskPropertiesParameters()
    { 
        ParameterTable assignedDisksParm = (ParameterTable) m_knownParms.getParameter(272);
        ParameterText volumeLabelParm = (ParameterText) m_knownParms.getParameter(25);
        ParameterLong diskSizeParm = (ParameterLong) m_knownParms.getParameter(26);
        ParameterSelectionList fileFormatParm = (ParameterSelectionList) m_knownParms.getParameter(249);
        ParameterSelectionList virtualDiskTypeParm = (ParameterSelectionList) m_knownParms.getParameter(21);
        ParameterSelectionList logicalDeviceParm = (ParameterSelectionList) m_knownParms.getParameter(280);
        ParameterSelectionList virtualBusTypeParm = (ParameterSelectionList) m_knownParms.getParameter(281);
        ParameterSelectionList emulationParm = (ParameterSelectionList) m_knownParms.getParameter(290);
        
        if (assignedDisksParm != null)
        {
            // The selected value list is read with getParameter directly, so the first matching
            // cell across the selection supplies each field.
            ParameterList selectedDiskList = assignedDisksParm.getValues();
            if (volumeLabelParm != null)
            {
                ParameterText volumeLabelFromRow = (ParameterText) selectedDiskList.getParameter(25);
                // The volume label gets a length range of 3 to 30, whatever the row allowed.
                volumeLabelParm.setMin(3);
                volumeLabelParm.setMax(30);
                volumeLabelParm.setValue(volumeLabelFromRow.getValue());
            }
            if (diskSizeParm != null)
            {
                ParameterLong diskSizeFromRow = (ParameterLong) selectedDiskList.getParameter(26);
                // The size field takes the row's own min, max and value: a disk built with index 2
                // gives range 1 to 2004 and value 1002.
                diskSizeParm.setMin(diskSizeFromRow.getMin());
                diskSizeParm.setMax(diskSizeFromRow.getMax());
                diskSizeParm.setValue(diskSizeFromRow.getValue());
            }
            if (fileFormatParm != null)
            {
                Selection[] selArray = new Selection[3];
                selArray[0] = new Selection("RAW", "RAW");
                selArray[1] = new Selection("OTHER", "Other format");
                selArray[2] = new Selection("ANOTHER", "Yet another format");
                // File format gets three fixed options but no chosen value.
                fileFormatParm.setOptions(selArray);
            }
            if (virtualDiskTypeParm != null)
            {
                ParameterText virtualDiskFromRow = (ParameterText) selectedDiskList.getParameter(21);
                virtualDiskTypeParm.setMin(1);
                virtualDiskTypeParm.setMax(1);
                Selection[] selArray = new Selection[3];
                selArray[0] = new Selection("PERSISTENT", "Persistent");
                selArray[1] = new Selection("INDPERSISTENT", "Independent persistent");
                selArray[2] = new Selection("INDNONPERSISTENT", "Independent nonpersistent");
                virtualDiskTypeParm.setOptions(selArray);
                Selection[] valArray = new Selection[1];
                // Only the exact text "Persistent" selects the first option; a missing cell or any
                // other text selects "Independent persistent".
                if ((virtualDiskFromRow != null)
                    && (virtualDiskFromRow.getValue().equals("Persistent")))
                {
                    valArray[0] = selArray[0];
                }
                else
                {
                    valArray[0] = selArray[1];
                }
                virtualDiskTypeParm.setValues(valArray);
            }
            if (logicalDeviceParm != null)
            {
                ParameterText logicalDeviceFromRow = (ParameterText) selectedDiskList.getParameter(280);
                logicalDeviceParm.setMin(1);
                logicalDeviceParm.setMax(1);
                Selection[] selArray = new Selection[3];
                selArray[0] = new Selection("hda", "hda");
                selArray[1] = new Selection("hdb", "hdb");
                selArray[2] = new Selection("hde", "hde");
                logicalDeviceParm.setOptions(selArray);
                Selection[] valArray = new Selection[1];
                // "hda" and "hdb" select themselves, and any other device, including "hdc" or the
                // placeholder "hdX", selects "hde".
                if ((logicalDeviceFromRow != null)
                     && (logicalDeviceFromRow.getValue().equals("hda")))
                {
                    valArray[0] = selArray[0];
                }
                else if ((logicalDeviceFromRow != null)
                          && (logicalDeviceFromRow.getValue().equals("hdb")))
                     {
                    valArray[0] = selArray[1];
                     }
                else
                {
                    valArray[0] = selArray[2];
                }
                logicalDeviceParm.setValues(valArray);
            }
            if (virtualBusTypeParm != null)
            {
                ParameterText virtualBusFromRow = (ParameterText) selectedDiskList.getParameter(281);
                virtualBusTypeParm.setMin(1);
                virtualBusTypeParm.setMax(1);
                Selection[] selArray = new Selection[2];
                selArray[0] = new Selection("IDE", "ide");
                selArray[1] = new Selection("VIRTIO", "virtio");
                virtualBusTypeParm.setOptions(selArray);
                Selection[] valArray = new Selection[1];
                // The match is exact and case-sensitive: only the text "ide" selects the IDE
                // option, and anything else selects virtio.
                if ((virtualBusFromRow != null)
                    && (virtualBusFromRow.getValue().equals("ide")))
                {
                    valArray[0] = selArray[0];
                }
                else
                {
                    valArray[0] = selArray[1];
                }
                virtualBusTypeParm.setValues(valArray);
            }
            if (emulationParm != null)
            {
                ParameterText emulationFromRow = (ParameterText) selectedDiskList.getParameter(290);
                emulationParm.setMin(1);
                emulationParm.setMax(1);
                Selection[] selArray = new Selection[2];
                 selArray[0] = new Selection("Hard Disk", HARD_DISK_VALUE);
                selArray[1] = new Selection("CD Drive", CD_DRIVE_VALUE);
                emulationParm.setOptions(selArray);
                Selection[] valArray = new Selection[1];
                // Only an exact match on the hard disk constant selects the first option; any
                // other value, or a missing cell, selects CD Drive.
                if ((emulationFromRow != null)
                    && (emulationFromRow.getValue().equals(HARD_DISK_VALUE)))
                {
                    valArray[0] = selArray[0];
                }
                else
                {
                    valArray[0] = selArray[1];
                }
                emulationParm.setValues(valArray);
            }
        }
    }
    
    


    /**
     * Fills boot lists 209 and 210 from the assigned disks. At most one hard disk and one CD drive
     * are offered, in the order they first appear among the rows not marked for removal.
     */
    private void processGetDependentDataBootOrderParameters()
    {
        //The idea is to provide this method that examines previous input
        //in order to produce more restrictive choices for the next parameter.
        //This is an example only (there is no code to sort the options in order).
        //To test this, assign disks in previous panel and come to this to see the changes
        
        
        ParameterTable selectedDisksParm = (ParameterTable) m_knownParms.getParameter(272);
        ParameterSelectionList firstBootDeviceParm = (ParameterSelectionList) m_knownParms.getParameter(209);
        ParameterSelectionList secondBootDeviceParm = (ParameterSelectionList) m_knownParms.getParameter(210);
        
        //iterate through the assigned disks and offer the boot devices based on their emulated type (Hard disk / CD Drive)
        
        int numFound = 0;
        boolean hdiskAlreadyFound = false;
        boolean cdromAlreadyFound = false;
        Selection[] firstArray = new Selection[2];
        final Selection none = new Selection("None", "None");
        final Selection hardDisk = new Selection("VIRTUAL", "First Virtua lDisk (hd)");
        final Selection cdDrive = new Selection("ISO", "First ISO Device (cdrom)");
        
        // With no disk table, or one marked NOT_SUPPORTED, no device is found and both lists fall
        // to the None case below.
        if ((selectedDisksParm == null) || (selectedDisksParm.getVisibility() == Parameter.Visible.NOT_SUPPORTED))
        {
            //There may not be a disks page if VSM decides not to send it based
            //on the target environment and the operation that's occurring
        }
        else
        {
            ParameterList rowOptions = selectedDisksParm.getOptions();
            if (rowOptions == null)
            {
            }
            else
            {
                ParameterList[] rows = rowOptions.getNestedParameterLists();
                for (ParameterList row : rows)
                {
                    Parameter[] rowCells = row.getParameterArray();
                    // Rows whose ShouldRemove cell 277 reads "true" in any letter case are
                    // skipped, so disks pending removal cannot become boot devices.
                    String removalFlag = getParameterValueAsString(rowCells, 277);
                    if (removalFlag.equalsIgnoreCase("true"))
                    {   //Disk was marked for removal, so we should not accept it as is
                        continue;
                    }
                    getParameterValueAsString(rowCells, 273);
                    String emulator = getParameterValueAsString(rowCells, 290);
                    
                    // A repeated emulation type is ignored, so numFound never exceeds 2 and
                    // firstArray never overflows. For example, rows hard disk, hard disk, CD drive
                    // give [hard disk, CD drive].
                    if (emulator.equals(HARD_DISK_VALUE))
                    {
                    	if (!hdiskAlreadyFound)
                    	{
                            hdiskAlreadyFound = true;
                    	    firstArray[numFound++] = hardDisk;
                    	    
                    	    if (numFound == 2)
                    	    {   //We only have room for 2 items
                                break;
                    	    }                            
                    	}
                    }
                    else if (emulator.equals(CD_DRIVE_VALUE))
                         {
                    	if (!cdromAlreadyFound)
                    	{
                    	    cdromAlreadyFound = true;
                            firstArray[numFound++] = cdDrive;
                    	    if (numFound == 2)
                    	    {   //We only have room for 2 items
                    	    	break;
                    	    }                            
                    	}
                         }
                }
            }
        }
        
        // Zero devices found: both lists show only None and are inactive. One: the first list
        // shows that device and the second only None. Two: both lists are active.
        switch(numFound)
        {
        	case 0:
        	    firstBootDeviceParm.setOptions(new Selection[]{none});
        	    secondBootDeviceParm.setOptions(new Selection[]{none});
        	    firstBootDeviceParm.setVisibility(Parameter.Visible.INACTIVE);
        	    secondBootDeviceParm.setVisibility(Parameter.Visible.INACTIVE);
        	    break;
        	case 1:
        		firstBootDeviceParm.setOptions(new Selection[]{firstArray[0]});
        	    secondBootDeviceParm.setOptions(new Selection[]{none});
        	    firstBootDeviceParm.setVisibility(Parameter.Visible.ACTIVE);
        	    secondBootDeviceParm.setVisibility(Parameter.Visible.INACTIVE);
        	    break;
        	case 2:
        	    int indexOfViableSelectionOnSecondList = 1;                    	
        	    String firstValue = getValueFromSelectionList(firstBootDeviceParm);
        	    // When the value read from the first list equals the label of the second device
        	    // found, the second list offers None plus the first device; otherwise it offers
        	    // None plus the second device. This keeps the same device out of both lists.
        	    if (firstValue.equals(firstArray[1].getLabel()))
      	    	{
      	    	    //The 1st boot device is currently the second device found, so offer
          	        //the first one found on the 2nd list
     	            indexOfViableSelectionOnSecondList = 0;
      	    	}
               	firstBootDeviceParm.setOptions(firstArray);
           	    secondBootDeviceParm.setOptions(new Selection[]{none,firstArray[indexOfViableSelectionOnSecondList]});
           	    firstBootDeviceParm.setVisibility(Parameter.Visible.ACTIVE);
           	    secondBootDeviceParm.setVisibility(Parameter.Visible.ACTIVE);
           	    break;
        	default:
        		break;
        }
    }
    


    /**
     * Narrows the create-new-disk fields from the chosen pool in table 27. The pool name is read
     * from the first cell of the first selected row.
     */
    private void processGetDependentDataCreateNewDiskParameters()
    {
        //The idea is to provide this method that examines the previous selected (the storage pool)
        //in order to produce more restrictive choices for the next parameter(s).
        //This is an example only.  It's just changing the options set based on the selections available in the previous table.
        ParameterTable storagePoolTableParm = (ParameterTable) m_knownParms.getParameter(27);
        if (storagePoolTableParm != null)
        {
            ParameterList rowOptions = storagePoolTableParm.getValues();
            ParameterList[] storagePoolRows = rowOptions.getNestedParameterLists();
            Parameter[] storagePoolColumns = null;
            String selectedPoolName = null;
            int index = 1;
            // No selected row leaves the pool name null and index 1. The shown pool field 248 is
            // then left as it was, and the size maximum below is 3200.
            if (storagePoolRows.length > 0)
            {
                storagePoolColumns = storagePoolRows[0].getParameterArray();
                selectedPoolName = storagePoolColumns[0].getProperty().getValue(); // Pool Name
            }
            
            ParameterText selectedPoolParm = (ParameterText) m_knownParms.getParameter(248);
            if (selectedPoolName != null)
            {
                //Just going to show the pool name
                if (selectedPoolParm != null)
                {
                    selectedPoolParm.setValue(selectedPoolName);
                    selectedPoolParm.setVisibility(Parameter.Visible.CONSTANT);
                }
                
                //Based on the selected pool, we'll provide a specific allowed range of values that the user should select
                if ("Pool Name 1".equals(selectedPoolName))
                {
                    index = 1;
                }
                else if ("Pool Name 2".equals(selectedPoolName))
                {
                    index = 2;
                }
                else
                {
                    index = 3;
                }
            }
            getParameterText(25, 3, 30, "", true, Parameter.Visible.ACTIVE);
            // The size maximum scales with the index: index 2 allows 1 to 6400 with value 2, and
            // index 3 allows up to 9600 with value 3.
            getParameterLong(26, 1, (3200 * index), index, Parameter.Visible.ACTIVE);
            String[] fileFormatIds = {"RAW", "OTHER", "ANOTHER"};
            String[] fileFormatLabels = {"RAW", "Other format", "Another format"};
            // File format, bus and emulation are each sent as constant lists with their first
            // option preselected: RAW, IDE and hard disk.
            getParameterSelectionList(249, 1, 1, fileFormatIds, fileFormatLabels, new int[]{0}, Parameter.Visible.CONSTANT);
            String[] busTypeIds = {"IDE", "VIRTIO"};
            String[] busTypeLabels = {"ide", "virtio"};
            getParameterSelectionList(281, 1, 1, busTypeIds, busTypeLabels, new int[]{0}, Parameter.Visible.CONSTANT);
            String[] emulationIds = {"Hard Disk", "CD Drive"};
            String[] emulationLabels = {HARD_DISK_VALUE, CD_DRIVE_VALUE};
            getParameterSelectionList(290, 1, 1, emulationIds, emulationLabels, new int[]{0}, Parameter.Visible.CONSTANT);
        }
    }
    
    /**
     * Parameters of the panel shown for adding existing disks.
     * The show-ISO-only checkbox determines whether the general
     * disks table or the ISO-only table is shown.
     */
    private void processAddExistingDisks() 
    {
        // Three sample disks, one per index in these parallel arrays; only the two ".iso" names
        // become CD drives when added.
        String[] volumeLabelValues = {"Disk1.dsk",  "Iso1.iso",  "Iso2.iso"};
        String[] pathValues =        {"/var/lib/path/", 
                                      "/var/lib/iso/", 
                                      "/var/lib/iso/"};
        String[] poolTypeValues =    {"NFS",        "Local",    "NFS"};
        
        //show iso only checkbox
        getParameterBoolean(288, false, Parameter.Visible.ACTIVE);
        
        //create the table used on the for general disks table
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
        headings.add(new GenericColumnHeading("Volume Label", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Path (on Host)", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Size (MB)", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Storage Location", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Storage Pool", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Pool Type", ParameterTable.ColumnType.TEXT));

        ParameterList[] rows = new ParameterList[3];
        //Create the set of parameters for the disks list so that we can construct a parameter table type
        for (int i=0; i < rows.length; i++)
        {
            ParameterText volumeLabel = createParameterText(1, "VolumeLabel", 0, 0, 
                                                            volumeLabelValues[i], Parameter.Visible.CONSTANT);
            ParameterText path = createParameterText(2, "VolumePath", 0, 0, 
                                                     pathValues[i], Parameter.Visible.CONSTANT);
            // Sizes grow by 512 per row: 512, 1024 and 1536.
            ParameterLong size = createParameterLong(3, "DiskSize", 0, 0, 512 * (i+1), 
                                                     Parameter.Visible.CONSTANT);
            ParameterText location = createParameterText(4, "StorageLocation", 0, 0, 
                                                         "Location" + (i+1), Parameter.Visible.CONSTANT);
            ParameterText pool = createParameterText(5, "StoragePool", 0, 0, "Pool" + (i+1), 
                                                     Parameter.Visible.CONSTANT);
            ParameterText poolType = createParameterText(6, "PoolType", 0, 0, 
                                                         poolTypeValues[i], Parameter.Visible.CONSTANT);
            // This cell order is the one addExistingDiskToDisksTable reads by position: label 0,
            // size 2, pool 4.
            Parameter[] row = {volumeLabel, path, size, location, pool, poolType};
            rows[i] = new ParameterList(row);
        }
        
        //create the two tables, one for the general disks and one for the
        //iso disks.  The flag on the checkbox will determine which to display
        boolean showRows = true;
        getParameterTable(243, 1, rows.length, headings, 
                          showRows ? rows : new ParameterList[0], Parameter.Visible.CONSTANT);
        //iso table will only contain rows 1 and 2, but we will still send in rows
        //only if the flag is set so we can show it or not depending on the checkbox
        ParameterList[] isoRows = new ParameterList[2];
        // The ISO table reuses the same row objects as the general table, holding only the two
        // ".iso" disks.
        isoRows[0] = rows[1];
        isoRows[1] = rows[2];
        getParameterTable(287, 1, isoRows.length, headings, 
                          showRows ? isoRows : new ParameterList[0], Parameter.Visible.CONSTANT);
    }
    
    
    private void processEditDiskProperties()
    {
        //Based on the selected disk in the table, we can set the min/max value, current value and possibly list
        //to the right selection.
        getParameterText(25, 0, 0, "", Parameter.Visible.ACTIVE);
        getParameterLong(26, 0, 0, 0, Parameter.Visible.ACTIVE);
        // Lists 249, 290, 281 and 280 only have their visibility adjusted, and only if already
        // known. Format and bus become active, while emulation and device become constant.
        ParameterSelectionList fileFormatParm = (ParameterSelectionList) m_knownParms.getParameter(249);
        if (fileFormatParm != null)
        {
            fileFormatParm.setVisibility(Parameter.Visible.ACTIVE);
        }
        ParameterSelectionList emulationParm = (ParameterSelectionList) m_knownParms.getParameter(290);
        if (emulationParm != null)
        {
            emulationParm.setVisibility(Parameter.Visible.CONSTANT);
        }
        ParameterSelectionList virtualBusTypeParm = (ParameterSelectionList) m_knownParms.getParameter(281);
        if (virtualBusTypeParm != null)
        {
            virtualBusTypeParm.setVisibility(Parameter.Visible.ACTIVE);
        }
        ParameterSelectionList logicalDeviceParm = (ParameterSelectionList) m_knownParms.getParameter(280);
        if (logicalDeviceParm != null)
        {
            logicalDeviceParm.setVisibility(Parameter.Visible.CONSTANT);
        }
    }
    
    
    private void processCreateNewDisk()
    {
        // Five headings for the create-disk pool table, plus Image Repository on a host edit
        // (action 6). This matches the five or six cells per row built by buildStoragePoolRow
        // under the same condition.
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>(5);
        headings.add(new GenericColumnHeading("KVM Pool Name", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Storage Location", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Pool Type", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Size (GB)", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Available (GB)", ParameterTable.ColumnType.LONG));

        if (m_iAction == 6)
        {   //Add only to the Hosts' storage pools panel
            headings.add(new GenericColumnHeading("Image Repository", ParameterTable.ColumnType.BOOLEAN));
        }
        
        // Local constant set to true, so the three kvm-prefixed sample pools are always sent.
        boolean showRows = true;
        ParameterList[] rows;
        if (showRows)
        {
            Parameter[] poolRow1 = buildStoragePoolRow(1, "kvm");
            Parameter[] poolRow2 = buildStoragePoolRow(2, "kvm");
            Parameter[] poolRow3 = buildStoragePoolRow(3, "kvm");

            rows = new ParameterList[]{new ParameterList(poolRow1), 
                                       new ParameterList(poolRow2),
                                       new ParameterList(poolRow3)};
        }
        else
        {
            rows = new ParameterList[0];
        }
        
        // The pool table starts with no selection; the dependent-data call waits for a selected
        // row before it fills pool field 248.
        ParameterList[] selectedRows = new ParameterList[0];
        getParameterTable(27, 1, 1, headings, rows, selectedRows, Parameter.Visible.CONSTANT);
        getParameterText(248, 0, 0, "", Parameter.Visible.CONSTANT);
        getParameterText(25, 0, 0, "", true, Parameter.Visible.ACTIVE);
        getParameterLong(26, 0, 0, 0, Parameter.Visible.ACTIVE);
        getParameterSelectionList(249, 0, 0, new String[0], new String[0], Parameter.Visible.ACTIVE);
        // Emulation offers only the hard disk choice and preselects it, so new disks created here
        // are hard disks until action 12 replaces these options.
        getParameterSelectionList(290, 0, 0, new String[]{"Hard disk"}, new String[]{"Hard disk"}, new int[]{0}, Parameter.Visible.CONSTANT);
        getParameterSelectionList(281, 0, 0, new String[0], new String[0], Parameter.Visible.ACTIVE);
    }
    
    
    /**
     * Builds one pool row whose size and free values are offset by twice the prefix length. With
     * "kvm" the offset is 6, so pool 1 gets size 1030 and free 522, and pool 3 gets 3078 and 1554.
     */
    private Parameter[] buildStoragePoolRow(int i, String namePrefix)
    {
    	Parameter[] row;
        long delta = (namePrefix.length() * 2);
        
        ParameterText pool = createParameterText(1, "Pool Name", 0, 0, namePrefix + "Pool Name " + i, Parameter.Visible.CONSTANT);
        ParameterText location = createParameterText(2, "Location", 0, 0, "Location " + i, Parameter.Visible.CONSTANT);
        ParameterText type = createParameterText(3, "Pool Type", 0, 0, "NFS", Parameter.Visible.CONSTANT);
        ParameterLong size = createParameterLong(4, "Size", 0, 0, (1024 * i) + delta, Parameter.Visible.CONSTANT);
        ParameterLong available = createParameterLong(5, "Available", 0, 0, (516 * i)  + delta, Parameter.Visible.CONSTANT);
        ParameterBoolean repository = createParameterBoolean(6, "ImageRepository", false, Parameter.Visible.CONSTANT);

        // The repository cell is added only on a host edit, matching the extra heading added in
        // processCreateNewDisk.
        if (m_iAction == 6)
        {   //Add only to the Hosts' storage pools panel
            row = new Parameter[] {pool, location, type, size, available, repository};
        }
        else
        {
            row = new Parameter[] {pool, location, type, size, available};
        }

        return row;
    }
    
    
    /**
     * Twelve headings in the exact cell order of buildExistingDiskTableRow and createNewDiskRow; a
     * change here must be made in both builders.
     */
    private Vector<GenericColumnHeading> getAssignedDisksTableHeaders(){
        Vector<GenericColumnHeading> headings = new Vector<GenericColumnHeading>();
        headings.add(new GenericColumnHeading("Name", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Disk Identifier", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Original Priority", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Priority", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Just Added", ParameterTable.ColumnType.BOOLEAN));
        headings.add(new GenericColumnHeading("Should Remove", ParameterTable.ColumnType.BOOLEAN));
        headings.add(new GenericColumnHeading("Editable", ParameterTable.ColumnType.BOOLEAN));
        headings.add(new GenericColumnHeading("Disk Size", ParameterTable.ColumnType.LONG));
        headings.add(new GenericColumnHeading("Pool Name", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Disk Bus Type", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Disk Virtual Device", ParameterTable.ColumnType.TEXT));
        headings.add(new GenericColumnHeading("Disk Emulated Type", ParameterTable.ColumnType.TEXT));
        
        return headings;
    }
    
    
    @Override
    public void validate(Capability capability) throws VSMException
    {
        // Reads the validation type from 285 and the page from 286 in the capability's known
        // parameters, not in the inherited m_knownParms.
        ParameterList knownParms = capability.getKnownParameterList();

        ParameterText validationType =
            (ParameterText) knownParms.getParameter(285);
        ParameterText validationPage =
            (ParameterText) knownParms.getParameter(286);

        // FINAL and TARGET validations pass with no checks. PAGE runs the two page-specific
        // checks. A missing type, or any other type value, runs the stricter field checks in the
        // else branch.
        if ( (!(validationType != null && validationType.getValue().equals("FINAL"))) &&
             (!(validationType != null && validationType.getValue().equals("TARGET"))) )
        {        
            if ( validationType != null && validationType.getValue().equals("PAGE") )
            {
                if ( validationPage != null &&
                     validationPage.getValue().equals("CREATE_NEW_DISK_PAGE") )
                {
                    final String errorMsg;
                    ParameterText volumeLabelParm =
                        (ParameterText) knownParms.getParameter(25);
                    ParameterLong sizeParm =
                        (ParameterLong) knownParms.getParameter(26);
                    // Rejects only the exact combination of label "abc" with size 4; either value
                    // alone passes.
                    if ( volumeLabelParm != null && volumeLabelParm.getValue().equals("abc") &&
                         sizeParm != null && sizeParm.getValue() == 4 )
                    {
                        errorMsg = "A volume label of 'abc' cannot have a size of 4.";
                        throw new VSMCapabilityException( errorMsg );
                    }
                }
                else if ( validationPage != null &&
                          validationPage.getValue().equals("NAME_PAGE") )
                {
                    String errorMsg;
                    ParameterText nameParm =
                        (ParameterText) knownParms.getParameter(15);
                    if ( nameParm != null && nameParm.getValue().equals("nothing") )
                    {
                        errorMsg = "Page validation error for Name page!";
                        throw new VSMCapabilityException( errorMsg );
                    }
                }
            }
            else
            {
                // Each check below runs only when its page name matches, so on any one call at
                // most one of them applies.
                String errorMsg;
                if ( validationPage != null &&
                     validationPage.getValue().equals("NAME_PAGE") )
                {
                    ParameterText nameParm = 
                        (ParameterText) knownParms.getParameter(15);
                    if ( nameParm != null )
                    {
                        String name = nameParm.getValue();
                        // An empty or null name passes. A name such as "1vm" fails because its
                        // first character is a digit.
                        if (name != null && name.length() > 0)
                        {
                            Character firstChar = new Character(name.charAt(0));
                            if (Character.isDigit(firstChar.charValue()))
                            {
                                errorMsg = "Virtual server name cannot start with a number.";
                                throw new VSMCapabilityException( errorMsg );
                            }
                        }
                    }
                }
                if ( validationPage != null &&
                     validationPage.getValue().equals("CREATE_NEW_DISK_PAGE") )
                {
                    ParameterText volumeLabelParm =
                        (ParameterText) knownParms.getParameter(25);
                    if (volumeLabelParm != null)
                    {
                        String volumeLabel = volumeLabelParm.getValue();
                        // Same leading-digit rule as the name page: "2disk" fails, "disk2" passes.
                        if (volumeLabel != null && volumeLabel.length() > 0)
                        {
                            Character firstChar = new Character(volumeLabel.charAt(0));
                            if (Character.isDigit(firstChar.charValue()))
                            {
                                errorMsg = "Volume label cannot start with a number.";
                                throw new VSMCapabilityException( errorMsg );
                            }
                        }
                    }
                }               
                if ( validationPage != null &&
                     validationPage.getValue().equals("NETWORK_PAGE") )
                {
                    ParameterTable networkTable =
                        (ParameterTable) knownParms.getParameter(30);
                    if (networkTable != null)
                    {
                        ParameterList values = networkTable.getValues();
                        if (values != null)
                        {
                            // Every selected network row is checked; the first row whose MAC cell
                            // is present but empty or null fails, and rows without a MAC cell are
                            // skipped.
                            ParameterList[] rowValues = values.getNestedParameterLists();
                            for (int i=0; i<rowValues.length; i++)
                            {
                                ParameterText macAddressParm = 
                                    (ParameterText) rowValues[i].getParameter(203);
                                if (macAddressParm != null)
                                {
                                    String macAddress = macAddressParm.getValue();
                                    if (macAddress == null || macAddress.length() == 0)
                                    {
                                        errorMsg = "MAC Address doesn't fit guidelines";
                                        throw new VSMCapabilityException( errorMsg );
                                    }
                                }
                            }
                        }
                    }
                }           
                if ( validationPage != null &&
                     validationPage.getValue().equals("ADD_EDIT_STORAGE_POOL_PAGE") )
                { //In your real plug-in, you must normalize the pool name so it is NFS friendly
                    // Each of the pool name, description and location fails only when its value is
                    // exactly "none".
                    evaluateParameterText(knownParms, 297, "none", "Name is not valid");
                    evaluateParameterText(knownParms, 298, "none", "Description is not valid");
                    evaluateParameterText(knownParms, 299, "none", "Local directory is not valid");
                }

            }//end of else  - all others
        }
    }
    
    // Throws when the text parameter holds the given value
    private void evaluateParameterText(final ParameterList knownParms, int parmID, final String match, final String message) throws VSMCapabilityException
    {
        // The comparison uses equals on the parameter's value, so "None" or " none" pass; a
        // missing parameter is skipped.
        ParameterText parm =
        (ParameterText) knownParms.getParameter(parmID);
        if (parm != null && parm.getValue().equals(match))
        {
            throw new VSMCapabilityException(message);
        }
    }
}
