/*
 * Maintains the assigned disks table of a capability: a ParameterTable with ID 272 whose rows each
 * describe one disk as a ParameterList of typed cells keyed by the PARAM_ column IDs. The
 * constructor finds or creates the table and caches its rows. The add methods all go through
 * addRow, which skips a disk ID already present and active, picks a priority, builds a full row
 * and appends it. The query, status and load source methods then read or change the cached rows.
 * The CLI/REST flag fixed at construction decides whether empty cells are shown with blank values
 * or hidden.
 */
package com.ibm.vmcontrol.rf.power.lifecycle.capabilities;

import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.Parameter.Visible;
import com.ibm.director.vsm.common.capabilities.ParameterBoolean;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterTable.ColumnHeading;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Wraps one capability's disk table. An instance holds a reference to the table object itself, so
 * every change made here lands directly in the capability passed to the constructor. The cached
 * row array must be replaced whenever the table's options change, which is why only
 * addRow(ParameterList) and resetTable assign it after construction.
 */
public class AssignedDisksTable {

    /**
     * Passed to the logger's entering and exiting calls in addRow, and used to look up the
     * java.util.logging Logger that CommonLogger wraps.
     */
    private static String CLASSNAME = AssignedDisksTable.class.getName();
    // Trace group
    private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power"); 

    // Column names and IDs for the assigned disks table
		
    public static final int PARAM_DISK_NAME                 = 25;  
    /**
     * Column IDs are looked up with ParameterList.getParameter, not by position in the row, so
     * their numbers need not match the column order; the disk ID column is the key that addRow,
     * isDiskAlreadyInTable and the load source setters use to match rows.
     */
    public static final int PARAM_DISK_ID                   = 273; 
    /**
     * The current priority decides the order returned by getRowsSortedByPriority, and its maximum
     * feeds getNextAvailablePriority; the original priority column starts with the same value when
     * addRow builds the row.
     */
    public static final int PARAM_PRIORITY                  = 275;
    public static final int PARAM_ORIG_PRIORITY             = 274;
    /**
     * The newly-added and removal flags are read together: newly added plus removal means the row
     * is ignored, removal without newly added means an existing disk is to be removed.
     */
    public static final int PARAM_NEWLY_ADDED               = 276;
    public static final int PARAM_REMOVAL_FLAG              = 277;
    public static final int PARAM_EDITABLE_FLAG             = 278;
    public static final int PARAM_DISK_OID                  = 0;    
    /**
     * Display copy of the storage servers with "$" turned into ","; the raw "$"-separated string
     * lives in PARAM_STG_SERVERS, which is the one carrying the StorageServer property.
     */
    public static final int PARAM_STG_SERVERS_GUI           = 1;    
    public static final int PARAM_POOL_NAME                 = 2;    
    public static final int PARAM_POOL_OID                  = 3;    
    /**
     * Holds the translated display text of the disk type, while PARAM_DISK_TYPE keeps the raw type
     * constant that getAssignedDiskList reads back.
     */
    public static final int PARAM_DISK_TYPE_GUI             = 4;   
    public static final int PARAM_DISK_SIZE_MB              = 5;    
    public static final int PARAM_DISK_UNITS                = 6;    
    public static final int PARAM_DISK_STATUS               = 7;   
    public static final int PARAM_SAN_DISK_NAME             = 8;
    public static final int PARAM_SAN_DISK_ID               = 9;
    public static final int PARAM_SAN_DISK_OID              = 10;
    public static final int PARAM_SAN_POOL_NAME             = 11;
    public static final int PARAM_SAN_POOL_OID              = 12;
    public static final int PARAM_LOCATION                  = 13;
    public static final int PARAM_RELOCATE                  = 14;
    public static final int PARAM_BOOTABLE                  = 15;
    public static final int PARAM_STG_COMPATIBLE            = 16; 
    /**
     * Both IBM i load source columns are text cells holding "true" or "false", written by addRow,
     * the reset methods and the set methods.
     */
    public static final int PARAM_LOADSOURCE_IBMI           = 17; 
    public static final int PARAM_ALTLOADSOURCE_IBMI        = 18; 
    public static final int PARAM_DISK_TYPE                 = 20; 
    public static final int PARAM_STG_SERVERS               = 21;
    public static final int PARAM_MPIO_DISK_NAMES           = 22;
    public static final int PARAM_VIOS_COUNT                = 23;
    public static final int PARAM_CLIENT_SLOT				= 24;
    public static final int PARAM_SERVER_SLOT				= 26;
    public static final int PARAM_DISK_ASPTYPE				= 27;

    /**
     * The table parameter found or created in the capability's known parameter list; its options
     * hold the rows.
     */
    private ParameterTable _diskTable;
    // Cached copy of disk table rows to make code simpler
    private ParameterList[] _diskTableRows;
    // If true, we're operating the caps in CLI/REST mode
    private boolean _cliRestMode = false;
    
    // Constructor

    public AssignedDisksTable(Capability capabilities) {
        // Determine if we're in CLI/REST mode
        _cliRestMode = CapabilityUtils.isCliRest(capabilities);
        // Initialize a reference to the disk table
        _diskTable = initTable(capabilities); 
        // Cache contents of table
        ParameterList options = _diskTable.getOptions();
        // A table with no options yet gives an empty cache, so the loops below and addRow's array
        // copy work on zero rows without a null check.
        _diskTableRows = (options != null) ? options.getNestedParameterLists() : new ParameterList[0];

    }
    
    // Public methods to add/get data from the disk table 
    
    public void addCreateNewDisk(String diskName, String resourceId, long priority, 
            String type, Long diskSizeMB, String vioServers, String pool) {
        
        // Use the current time as OID and to make the resource ID unique
        long diskOid = System.currentTimeMillis();
        // The time is appended so each created disk gets a distinct ID, for example resourceId "X"
        // at time 12345 becomes "X12345". Two calls in the same millisecond with the same
        // resourceId produce equal IDs, and addRow then ignores the second while the first is
        // active.
        resourceId = resourceId + String.valueOf(diskOid);

        // New disks are marked newly added, so addRow gives them status "Add", and a later removal
        // mark makes setDiskStatus turn them into "Ignore" rather than "Remove".
        boolean newlyAdded = true;
        boolean editableFlag = false;

        // No pool OID known
        long poolOid = 0L;

        // The following attributes only apply to existing disks
        String sanVolumeName = null;
        String sanPoolName = null;
        // Bootable
        boolean bootable = false;
        // Storage compatible
        boolean stgCompatible = false;
        
        // Zero slots leave the client and server adapter columns hidden in GUI mode, since addRow
        // only shows them for values above zero or in CLI/REST mode.
        long clientSlot = 0;
        long serverSlot = 0;
        String aspType = null;
        
        // Add the disk to the table
        addRow(diskName, resourceId, diskOid, priority, type, diskSizeMB, vioServers, pool, poolOid, 
                sanVolumeName, null, 0L, sanPoolName, 0L, null, null, null, newlyAdded, editableFlag, bootable, 
                stgCompatible, clientSlot, serverSlot, aspType);
    }
    
    /**
     * Adds a disk that already exists in storage but is newly attached, so it is flagged newly
     * added like a created disk. The SAN volume and pool names are shown when non-empty. The
     * caller supplies the OID, and a priority of 0 lets addRow choose the next free one.
     */
    public void addExistingDisk(String diskName, String resourceId, long diskOid, long priority, String type,
            long diskSizeMB, String vioServers, String pool, String location, String relocate,
            String sanVolumeName, String sanPoolName) {        
        
        boolean newlyAdded = true;
        boolean editableFlag = false;
        boolean bootable = false;

        // No pool OID known
        long poolOid = 0L;

        String mpioDiskNames = null;
        boolean stgCompatible = false;
        
        long clientSlot = 0;
        long serverSlot = 0;
        String aspType = null;
        
        // Add the disk to the table
        addRow(diskName, resourceId, diskOid, priority, type, diskSizeMB, vioServers, pool, poolOid, 
                sanVolumeName, null, 0L, sanPoolName, 0L, location, relocate, mpioDiskNames, newlyAdded, 
                editableFlag, bootable, stgCompatible, clientSlot, serverSlot, aspType);
    }
    
    /**
     * Same as the other addExistingDisk but with no SAN volume or pool, so both SAN name cells are
     * blank in CLI/REST mode and hidden in GUI mode.
     */
    public void addExistingDisk(String diskName, String resourceId, long diskOid, long priority, String type,
            long diskSizeMB, String vioServers, String pool, String location, String relocate) {        
        
        boolean newlyAdded = true;
        boolean editableFlag = false;
        boolean bootable = false;

        // No pool OID known
        long poolOid = 0L;

        String sanVolumeName = null;
        String sanPoolName = null;
        String mpioDiskNames = null;
        boolean stgCompatible = false;
        
        long clientSlot = 0;
        long serverSlot = 0;
        String aspType = null;
        
        // Add the disk to the table
        addRow(diskName, resourceId, diskOid, priority, type, diskSizeMB, vioServers, pool, poolOid, 
                sanVolumeName, null, 0L, sanPoolName, 0L, location, relocate, mpioDiskNames, newlyAdded, 
                editableFlag, bootable, stgCompatible, clientSlot, serverSlot, aspType);
    }
    
    /**
     * Loads a disk that is already assigned, copying every attribute from the AssignedDisk.
     * Because newlyAdded is false, the row gets status "Assigned", and a later removal mark makes
     * setDiskStatus set it to "Remove".
     */
    public void addAssignedDisk(AssignedDisk assignedDisk) {
        
        boolean newlyAdded = false;
        boolean editableFlag = false;
        // Passing 0 as the priority always makes addRow assign the next free one, so loaded disks
        // take priorities in call order: three calls on an empty table give 1, 2 and 3.
        long origPriority = 0L;
        
        addRow(assignedDisk.getDiskName(), assignedDisk.getDiskResourceId(), assignedDisk.getDiskOid(),
                origPriority, assignedDisk.getDiskType(), assignedDisk.getDiskSizeMB(), 
                assignedDisk.getStorageServers(), assignedDisk.getPoolName(), assignedDisk.getPoolOid(), 
                assignedDisk.getSanDiskName(), assignedDisk.getSanDiskResourceId(), assignedDisk.getSanDiskOid(),
                assignedDisk.getSanPoolName(), assignedDisk.getSanPoolOid(), assignedDisk.getLocation(), 
                assignedDisk.getRelocate(), assignedDisk.getMpioDiskNames(), newlyAdded, editableFlag, 
                assignedDisk.isBootable(), assignedDisk.isStorageCompatible(), assignedDisk.getClientSlot(),
                assignedDisk.getServerSlot(), assignedDisk.getAspType());
    }

    // Get the disk ID / volume name mappings for all disks in the table
    public Map<String,String> getDiskIdTable() {
        // LinkedHashMap keeps insertion order, so callers iterate the disks in ascending priority.
        Map<String,String> diskIdToName = new LinkedHashMap<String,String>();
        // Use priority order, only the disks in use
        List<ParameterList> sortedRows = getRowsSortedByPriority();
        // Then extract diskId and name for each disk
        for (ParameterList row : sortedRows) {
            String diskId = getTextParameter(row, PARAM_DISK_ID);
            String diskName = getTextParameter(row, PARAM_DISK_NAME);
            // If two active rows share a disk ID, the later row's name overwrites the earlier
            // value while the entry keeps its first position.
            diskIdToName.put(diskId, diskName);
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("Added entry to table, diskId=" + diskId + " name=" + diskName);
            }
        }
        return diskIdToName;
    }
    
    /**
     * Rebuilds AssignedDisk objects from the active rows in ascending priority; removed rows are
     * left out. The priority value itself, the flags, the status and the load source columns are
     * not copied, so only the list position carries the priority.
     */
    public List<AssignedDisk> getAssignedDiskList() {
        List<AssignedDisk> assignedDiskList = new ArrayList<AssignedDisk>();
        // Use priority order
        List<ParameterList> sortedRows = getRowsSortedByPriority();
        for(ParameterList row : sortedRows) {
            AssignedDisk assignedDisk = new AssignedDisk();
            assignedDisk.setClientSlot(getLongParameter(row, PARAM_CLIENT_SLOT));
            assignedDisk.setServerSlot(getLongParameter(row, PARAM_SERVER_SLOT));
            assignedDisk.setDiskName(getTextParameter(row, PARAM_DISK_NAME));
            assignedDisk.setDiskOid(getLongParameter(row, PARAM_DISK_OID));
            assignedDisk.setDiskType(getTextParameter(row, PARAM_DISK_TYPE));
            assignedDisk.setDiskSizeMB(getLongParameter(row, PARAM_DISK_SIZE_MB));
            assignedDisk.setDiskResourceId(getTextParameter(row, PARAM_DISK_ID));
            assignedDisk.setStorageServers(getTextParameter(row, PARAM_STG_SERVERS));
            assignedDisk.setPoolOid(getLongParameter(row, PARAM_POOL_OID));
            assignedDisk.setPoolName(getTextParameter(row, PARAM_POOL_NAME));
            assignedDisk.setSanDiskName(getTextParameter(row, PARAM_SAN_DISK_NAME));
            assignedDisk.setSanDiskOid(getLongParameter(row, PARAM_SAN_DISK_OID));
            assignedDisk.setSanDiskResourceId(getTextParameter(row, PARAM_SAN_DISK_ID));
            assignedDisk.setSanPoolName(getTextParameter(row, PARAM_SAN_POOL_NAME));
            assignedDisk.setSanPoolOid(getLongParameter(row, PARAM_SAN_POOL_OID));
            assignedDisk.setLocation(getTextParameter(row, PARAM_LOCATION));
            assignedDisk.setRelocate(getTextParameter(row, PARAM_RELOCATE));
            assignedDisk.setBootable(getBooleanParameter(row, PARAM_BOOTABLE));
            assignedDisk.setStorageCompatible(getBooleanParameter(row, PARAM_STG_COMPATIBLE));
            assignedDisk.setMpioDiskNames(getTextParameter(row, PARAM_MPIO_DISK_NAMES));
            assignedDisk.setAspType(getTextParameter(row, PARAM_DISK_ASPTYPE));
            
            // The list order is the sorted row order, so index 0 is the lowest priority number.
            assignedDiskList.add(assignedDisk);
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("Added disk to list, " + assignedDisk.toString());
            }
        }

        return assignedDiskList;
    }

    /**
     * Clears both options and values, so the table shows no rows in either GUI or CLI/REST mode.
     * The empty cache lets the next addRow start a fresh table; the next priority assigned is 1.
     */
    public void resetTable() {
        // Create an empty table
        _diskTable.setOptions(null);
        _diskTable.setValues(null);
        _diskTableRows = new ParameterList[0];
    }

    /**
     * Puts every row's load source cell back to the unmarked state: value "false", empty property
     * and resource names, property type 0 and no resource ID. setLoadSourceDisk does not clear
     * other rows, so calling this first leaves only the chosen disk marked.
     */
    public void resetLoadSourceAll() {
        
        for (ParameterList row : _diskTableRows) {
            // Extract load source parameter
            ParameterText loadSourceParm = (ParameterText) row.getParameter(PARAM_LOADSOURCE_IBMI);
            // Set to default value
            loadSourceParm.setValue("false");
            // Blanking the property name and resource fields undoes what setLoadSourceDisk wrote,
            // so the cell no longer carries the IBMILoadSource property.
            loadSourceParm.setPropertyName("");
            loadSourceParm.setPropertyType(0);
            loadSourceParm.setResourceInstanceType("");
            loadSourceParm.setResourceInstanceName("");
            loadSourceParm.setResourceId(null);
            loadSourceParm.setVisibility(Visible.HIDDEN);
        }
    }

    /**
     * Same reset as resetLoadSourceAll, applied to the alternate load source column; call it
     * before setAltLoadSourceDisk so only one disk stays marked.
     */
    public void resetAltLoadSourceAll() {
        
        for (ParameterList row : _diskTableRows) {
            // Extract alternate load source parameter
            ParameterText altLoadSourceParm = (ParameterText) row.getParameter(PARAM_ALTLOADSOURCE_IBMI);
            // Set to default value
            altLoadSourceParm.setValue("false");
            altLoadSourceParm.setPropertyName("");
            altLoadSourceParm.setPropertyType(0);
            altLoadSourceParm.setResourceInstanceType("");
            altLoadSourceParm.setResourceInstanceName("");
            altLoadSourceParm.setResourceId(null);
            altLoadSourceParm.setVisibility(Visible.HIDDEN);
        }
    }
    
    /**
     * Marks the IBM i load source on every row whose disk ID equals the input, removed rows
     * included, by setting the cell to "true" and tagging it with the IBMILoadSource property of
     * the StorageVolume named after the disk. An ID that matches no row changes nothing.
     */
    public void setLoadSourceDisk(String inputDiskId) {

        for (ParameterList row : _diskTableRows) {
            String diskId = getTextParameter(row, PARAM_DISK_ID);
            // The row's ID is the receiver of equals, so a null inputDiskId simply matches
            // nothing.
            if (diskId.equals(inputDiskId)) {
                String diskName = getTextParameter(row, PARAM_DISK_NAME);
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Setting 'IBM-i load source' property to 'true' for diskId=" 
                            + diskId + " name=" + diskName);
                }
                ParameterText loadSourceParm = (ParameterText) row.getParameter(PARAM_LOADSOURCE_IBMI);
                loadSourceParm.setValue("true");
                loadSourceParm.setPropertyName("IBMILoadSource");
                loadSourceParm.setPropertyType(1);
                loadSourceParm.setResourceInstanceType("StorageVolume");
                loadSourceParm.setResourceInstanceName(diskName);
                loadSourceParm.setResourceId(diskId);
                loadSourceParm.setVisibility(Visible.HIDDEN);
            }
        }
    }

    /**
     * Same marking as setLoadSourceDisk but on the alternate load source column, tagged with the
     * IBMIAltLoadSource property.
     */
    public void setAltLoadSourceDisk(String inputDiskId) {

        for (ParameterList row : _diskTableRows) {
            String diskId = getTextParameter(row, PARAM_DISK_ID);
            if (diskId.equals(inputDiskId)) {
                String diskName = getTextParameter(row, PARAM_DISK_NAME);
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Setting 'IBM-i alternate load source' to 'true' for diskId=" 
                            + diskId + " name=" + diskName);
                }
                ParameterText altLoadSourceParm = (ParameterText) row.getParameter(PARAM_ALTLOADSOURCE_IBMI);
                altLoadSourceParm.setValue("true");
                altLoadSourceParm.setPropertyName("IBMIAltLoadSource");
                altLoadSourceParm.setPropertyType(1);
                altLoadSourceParm.setResourceInstanceType("StorageVolume");
                altLoadSourceParm.setResourceInstanceName(diskName);
                altLoadSourceParm.setResourceId(diskId);
                altLoadSourceParm.setVisibility(Visible.HIDDEN);
            }
        }
    }
    
    /**
     * Finalizes the DiskStatus cells before the table is used. Rows for existing disks with the
     * removal flag become "Remove", and newly added rows with the removal flag become "Ignore".
     * Any other row keeps the "Add" or "Assigned" value addRow gave it.
     */
    public void setDiskStatus() {
        for (ParameterList row : _diskTableRows) {
            // Extract values from table to determine if we need to check any changes 
            String diskId = getTextParameter(row, PARAM_DISK_ID);
            String diskName = getTextParameter(row, PARAM_DISK_NAME);

            // Retrieve disk status attribute
            ParameterText diskStatusParm = (ParameterText) row.getParameter(PARAM_DISK_STATUS);
            // Check if this row is an existing disk that needs to be removed
            if (isExistingRemovedRow(row)) {
                // Set disk status to "Remove"
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Setting 'DiskStatus' property to 'Remove' for diskId=" + diskId + " name=" + diskName);
                }
                diskStatusParm.setValue("Remove");
            } else if (isNewlyAddedRemovedRow(row)) {
                // Set disk status to "Ignore"
                if (logger.isLoggable(Level.FINEST)) {
                    logger.finest("Setting 'DiskStatus' property to 'Ignore' for diskId=" + diskId + " name=" + diskName);
                }
                // A disk that was added and then removed in the same edit was never attached, so
                // it is marked to be skipped rather than removed.
                diskStatusParm.setValue("Ignore");
            }
        }
    }

    // Method to get disk names from disks that are to be newly created (not pre-existing)
    public List<String> getCreateNewDiskNames() {

        // Walks rows in table order, not priority order, and collects the names of disks whose IDs
        // ResourceUtils recognises as new logical volume, physical volume or LU IDs. Rows added
        // and then removed are skipped; an empty table gives an empty list.
        List<String> names = new ArrayList<String>();
        
        // Get newly created disks from the assigned disks table
        for (ParameterList row : _diskTableRows) {
            // Skip disks that aren't actually being used
            if (isNewlyAddedRemovedRow(row)) {
                continue;
            } 
            // The test is by resource ID form only, so newlyAdded does not decide here; existing
            // disks added through addExistingDisk are left out only if their IDs are not of a
            // new-resource form.
            if (isCreateNewRow(row)) {
                // Found a newly created disk
                String diskName = getTextParameter(row, PARAM_DISK_NAME);
                names.add(diskName);
            }
        }
        return names;
    }

    /**
     * Dumps every column of every row, removed ones included, at FINEST level; the level check
     * keeps the long string from being built otherwise.
     */
    public void logContents() {
        
        if (logger.isLoggable(Level.FINEST)) {
            logger.finest("Dump of AssignedDisksTable contents, number of rows=" + _diskTableRows.length);
            for (ParameterList row : _diskTableRows) {
                logger.finest(" diskName=" + getTextParameter(row, PARAM_DISK_NAME) +
                        " diskId=" + getTextParameter(row, PARAM_DISK_ID) +
                        " priority=" + getLongParameter(row, PARAM_PRIORITY) +
                        " origPriority=" + getLongParameter(row, PARAM_ORIG_PRIORITY) +
                        " newlyAdded=" + getBooleanParameter(row, PARAM_NEWLY_ADDED) +
                        " removalFlag=" + getBooleanParameter(row, PARAM_REMOVAL_FLAG) +
                        " editableFlag=" + getBooleanParameter(row, PARAM_EDITABLE_FLAG) +
                        " diskOid=" + getLongParameter(row, PARAM_DISK_OID) +
                        " stgServersGui=" + getTextParameter(row, PARAM_STG_SERVERS_GUI) +
                        " poolName=" + getTextParameter(row, PARAM_POOL_NAME) +
                        " poolOid=" + getLongParameter(row, PARAM_POOL_OID) +
                        " diskTypeGui=" + getTextParameter(row, PARAM_DISK_TYPE_GUI) +
                        " diskSizeMB=" + getLongParameter(row, PARAM_DISK_SIZE_MB) +
                        " diskStatus=" + getTextParameter(row, PARAM_DISK_STATUS) +
                        " sanDiskName=" + getTextParameter(row, PARAM_SAN_DISK_NAME) +
                        " sanDiskId=" +  getTextParameter(row, PARAM_SAN_DISK_ID) +
                        " sanDiskOid=" +  getLongParameter(row, PARAM_SAN_DISK_OID) +
                        " sanPoolName=" +  getTextParameter(row, PARAM_SAN_POOL_NAME) +
                        " sanPoolOid=" +  getLongParameter(row, PARAM_SAN_POOL_OID) +
                        " location=" + getTextParameter(row, PARAM_LOCATION) +
                        " relocatable=" + getTextParameter(row, PARAM_RELOCATE) +
                        " bootable=" + getBooleanParameter(row, PARAM_BOOTABLE) +
                        " stgCompatible=" + getBooleanParameter(row, PARAM_STG_COMPATIBLE) +
                        " loadSource=" + getTextParameter(row, PARAM_LOADSOURCE_IBMI) +
                        " altLoadSource=" + getTextParameter(row, PARAM_ALTLOADSOURCE_IBMI) +
                        " diskType=" + getTextParameter(row, PARAM_DISK_TYPE) +
                        " stgServers=" + getTextParameter(row, PARAM_STG_SERVERS) +
                        " mpioDiskNames=" + getTextParameter(row, PARAM_MPIO_DISK_NAMES) +
                        " viosCount=" + getLongParameter(row, PARAM_VIOS_COUNT) +
                        " clientSlot=" + getLongParameter(row, PARAM_CLIENT_SLOT) +
                        " serverSlot=" + getLongParameter(row, PARAM_SERVER_SLOT) +
                        " aspType=" + getTextParameter(row, PARAM_DISK_ASPTYPE));
            }
        }
    }

    // Private methods

    private ParameterTable initTable(Capability capabilities) {
        // Retrieve info we need from the capability
        ParameterList parmList = capabilities.getKnownParameterList();
        // The capability ID only selects the table description below.
        int id = capabilities.getId(); 

        // Look for table, create it if it hasn't been initialized yet
        ParameterTable diskTable = (ParameterTable) parmList.getParameter(272);
        // A table created here is put into the capability's parameter list.
        if (diskTable == null) {
            // The new table starts with no options, so the constructor's cache becomes empty;
            // adding it to parmList makes it part of the capability.
            diskTable = new ParameterTable(272, "", "", 0L, 0L);
            parmList.addParameter(diskTable);
        }

        // CONSTANT visibility doubles as the marker that setup has already been done, so headings,
        // limits, label and description are written only once per table.
        if (diskTable.getVisibility() != Visible.CONSTANT) {
            // Set up the column headings
            diskTable.setColumnHeadingList(getColumnHeadingList(diskTable));
            // Set common table values
            diskTable.setVisibility(Visible.CONSTANT);
            diskTable.setMin(0L);
            diskTable.setMax(0L);
            diskTable.setLabel("assigneddisks");
            
            // ID 4 selects the create-table description message and ID 1 the modify-table one; any
            // other ID leaves the description unset.
            if (id == 4)
            	 diskTable.setDescription(LogUtils.pMsg("CLI_ASSIGNED_DISKS_TABLE_CREATE", null, "Assigned Disks Table"));
            else if (id == 1)
            	 diskTable.setDescription(LogUtils.pMsg("CLI_ASSIGNED_DISKS_TABLE_MODIFY", null, "Assigned Disks Table"));
        }

        return diskTable;
    }

    // Utility method to create and return column headings for assigned disks table

    @SuppressWarnings("deprecation")
	private List<ColumnHeading> getColumnHeadingList(ParameterTable diskTable) {
        
        // Keeps an existing non-empty heading list. Otherwise it builds all 33 headings: a column
        // labelled "hidden" has no GUI heading, and the others take a translated message with an
        // English fallback. The order of the list below must match the order addRow puts cells
        // into a row.
        List<ColumnHeading> columnHeadings = diskTable.getColumnHeadingList();
        
        // Add the column headings if the table hasn't been defined yet        
        if (columnHeadings == null || columnHeadings.size() == 0) {
            // Disk name - text parameter
            ColumnHeading diskName                  = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("CREATEVS_VOLUME_NAME_HDR", null, "Volume Name"),
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // Disk id - text parameter
            ColumnHeading diskId                    = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // Priority - long parameter
            ColumnHeading priority                  = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("DISK_PRIORITY_LABEL", null, "Disk Priority"),
                                                                        "diskpriority", 
                                                                        ParameterTable.ColumnType.LONG, 
                                                                        false, false, false);
            // Original priority - long parameter
            ColumnHeading origPriority              = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.LONG, 
                                                                        false, false, false);
            // Newly added - boolean parameter
            ColumnHeading newlyAdded                = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI 
                                                                        null, 
                                                                        ParameterTable.ColumnType.BOOLEAN, 
                                                                        false, false, false);
            // Removal flag - boolean parameter
            ColumnHeading removalFlag               = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.BOOLEAN, 
                                                                        false, false, false);
            // Editable flag - boolean parameter
            ColumnHeading editableFlag              = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI 
                                                                        null, 
                                                                        ParameterTable.ColumnType.BOOLEAN, 
                                                                        false, false, false);
            
            // Disk OID - long parameter
            ColumnHeading diskOid                   = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.LONG, 
                                                                        true, false, false);
            // Storage servers, GUI field - text parameter
            ColumnHeading stgServersGui             = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("DISK_STORAGE_SERVERS_LABEL", null, "Storage Servers"),
                                                                            null, 
                                                                            ParameterTable.ColumnType.TEXT, 
                                                                            false, false, false);
            // Pool name - text parameter
            ColumnHeading poolName                  = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("CREATEVS_STORAGE_POOL_HDR", null, "Storage Pool"), 
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // Pool OID - long parameter
            ColumnHeading poolOid                   = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.LONG, 
                                                                        false, false, false);
            // Disk type, GUI field - text parameter
            ColumnHeading diskTypeGui               = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("TYPE_LABEL", null, "Type"), 
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // Disk size, GUI field - long parameter
            ColumnHeading diskSizeMB                = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("SIZE_MB_LABEL", null, "Size (MB)"), 
                                                                        null, 
                                                                        ParameterTable.ColumnType.LONG,
                                                                        false, false, false);
            // Disk units - text parameter
            ColumnHeading diskUnits                 = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            
            // Disk status - text parameter
            ColumnHeading diskStatus               = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);

            // SAN disk name - text parameter 
            ColumnHeading sanDiskName               = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("E2E_SAN_VOLUME_LABEL", null, "SAN Volume"),
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // SAN disk ID - text parameter 
            ColumnHeading sanDiskId                 = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // SAN disk OID - long parameter 
            ColumnHeading sanDiskOid                = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.LONG, 
                                                                        false, false, false);
            // SAN pool name - text parameter 
            ColumnHeading sanPoolName               = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("E2E_SAN_POOL_LABEL", null, "SAN Pool"),
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // SAN pool OID - long parameter 
            ColumnHeading sanPoolOid                = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.LONG, 
                                                                        false, false, false);
            // Location - text parameter
            ColumnHeading location                  = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("LOC_LABEL", null, "Location"),
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // Relocatable - text parameter
            ColumnHeading relocate                 = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("RESERVE_POLICY", null, "Relocatable"),
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // Bootable - boolean parameter
            ColumnHeading bootable                  = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.BOOLEAN, 
                                                                        false, false, false);
            // Storage compatible - boolean parameter
            ColumnHeading stgCompatible             = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.BOOLEAN, 
                                                                        false, false, false);
            // Load source for IBM i subsystem - text parameter
            ColumnHeading loadSource                = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // Alternate load source for IBM i subsystem - text parameter
            ColumnHeading altLoadSource             = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // Disk type - text parameter
            ColumnHeading diskType                  = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // Storage servers - text parameter
            ColumnHeading stgServers                = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // MPIO disk names - text parameter
            ColumnHeading mpioDiskNames             = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            // VIOS count - long parameter
            ColumnHeading viosCount                 = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("DISK_STORAGE_SERVER_VIOS_COUNT_LABEL", null, "VIOS Count"),
                                                                        null, 
                                                                        ParameterTable.ColumnType.LONG, 
                                                                        false, false, false);  
            
            // Client slot - long parameter
            ColumnHeading clientSlot                 = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("DISK_CLIENT_ADAPTER_ID_LABEL", null, "Client Adapter ID"),
                                                                        null, 
                                                                        ParameterTable.ColumnType.LONG, 
                                                                        false, false, false); 

            // Server slot - long parameter
            ColumnHeading serverSlot                 = diskTable.new ColumnHeading(
                                                                        LogUtils.pMsg("DISK_SERVER_ADAPTER_ID_LABEL", null, "Server Adapter ID"),
                                                                        null, 
                                                                        ParameterTable.ColumnType.LONG, 
                                                                        false, false, false);   
            
            // ASP type - text parameter
            ColumnHeading aspType                  = diskTable.new ColumnHeading(
                                                                        "hidden",   // no GUI
                                                                        null, 
                                                                        ParameterTable.ColumnType.TEXT, 
                                                                        false, false, false);
            
            // Heading order matches the cell order in addRow's newRow list, one heading per cell.
            columnHeadings = new ArrayList<ColumnHeading>();
            columnHeadings.add(diskName);
            columnHeadings.add(diskId);
            columnHeadings.add(priority);
            columnHeadings.add(origPriority);
            columnHeadings.add(newlyAdded);
            columnHeadings.add(removalFlag);
            columnHeadings.add(editableFlag);
            columnHeadings.add(diskOid);
            columnHeadings.add(stgServersGui);
            columnHeadings.add(poolName);
            columnHeadings.add(poolOid);
            columnHeadings.add(diskTypeGui);
            columnHeadings.add(diskSizeMB);
            columnHeadings.add(diskUnits);
            columnHeadings.add(diskStatus);
            columnHeadings.add(sanDiskName);
            columnHeadings.add(sanDiskId);
            columnHeadings.add(sanDiskOid);
            columnHeadings.add(sanPoolName);
            columnHeadings.add(sanPoolOid);
            columnHeadings.add(location);
            columnHeadings.add(relocate);
            columnHeadings.add(bootable);
            columnHeadings.add(stgCompatible);
            columnHeadings.add(loadSource);
            columnHeadings.add(altLoadSource);
            columnHeadings.add(diskType);
            columnHeadings.add(stgServers);
            columnHeadings.add(mpioDiskNames);
            columnHeadings.add(viosCount);
            columnHeadings.add(clientSlot);
            columnHeadings.add(serverSlot);
            columnHeadings.add(aspType);
        }

        return columnHeadings;
    }

    // Method to add an individual row to the assigned disks table
    private void addRow(String diskName, String diskId, long diskOid, long priority, String type,
        long diskSizeMB, String vioServers, String pool, long poolOid, String sanVolumeName, 
        String sanDiskId, long sanDiskOid, String sanPoolName, long sanPoolOid, 
        String location, String relocate, String mpioDiskNames, boolean newlyAdded, boolean editableFlag,
        boolean bootable, boolean stgCompatible, long clientSlot, long serverSlot, String aspType) {

        // Builds and appends one row holding all 33 cells. A duplicate active disk ID is ignored.
        // For each optional value, a non-empty value is shown; an empty value is shown blank in
        // CLI/REST mode and hidden in GUI mode.
        String METHODNAME = "addRow";
        if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[]{diskName, diskId});

        // Check if this disk is already in the table - search table for rows with the same diskId
        if (isDiskAlreadyInTable(diskId)) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.finest("Disk with name=" + diskName + " and diskId=" + diskId + " already in table, request ignored");
            }
            // Ignoring, rather than replacing, means the first active row for a disk ID keeps its
            // values; a row whose disk was marked removed does not block re-adding the same ID.
            return;
        }
        
        // A caller-given non-zero priority is kept even if another row already uses it; 0 picks
        // the largest existing priority plus one, for example rows 1 and 4 give 5.
        long nextPriority = 0L;
        if(priority != 0)
        	nextPriority = priority;
        else
        	nextPriority = getNextAvailablePriority();
        
        // Every new row starts with both load source cells "false"; only the set methods mark a
        // disk.
        String loadSourceDeactive = "false";
        String altLoadSourceDeactive = "false";        

        // Create parameters for each column of a table row 
        ParameterText diskNameParm              = new ParameterText(PARAM_DISK_NAME, "", "");
        // Each cell is created with its column ID and empty strings for the other two constructor
        // arguments; values and visibility are filled in below.
        ParameterText diskIdParm                = new ParameterText(PARAM_DISK_ID, "", "");
        ParameterLong priorityParm              = new ParameterLong(PARAM_PRIORITY, "", "");
        ParameterLong origPriorityParm          = new ParameterLong(PARAM_ORIG_PRIORITY, "", "");
        ParameterBoolean newlyAddedParm         = new ParameterBoolean(PARAM_NEWLY_ADDED, "", "");
        ParameterBoolean removalFlagParm        = new ParameterBoolean(PARAM_REMOVAL_FLAG, "", "");
        ParameterBoolean editableFlagParm       = new ParameterBoolean(PARAM_EDITABLE_FLAG, "", "");
        ParameterLong diskOidParm               = new ParameterLong(PARAM_DISK_OID, "", "");
        ParameterText stgServersGuiParm         = new ParameterText(PARAM_STG_SERVERS_GUI, "", "");
        ParameterText poolNameParm              = new ParameterText(PARAM_POOL_NAME, "", "");
        ParameterLong poolOidParm               = new ParameterLong(PARAM_POOL_OID, "", "");
        ParameterText diskTypeParmGui           = new ParameterText(PARAM_DISK_TYPE_GUI, "", "");
        ParameterLong diskSizeMBParm            = new ParameterLong(PARAM_DISK_SIZE_MB, "", "");
        ParameterText diskUnitsParm             = new ParameterText(PARAM_DISK_UNITS, "", "");
        ParameterText diskStatusParm            = new ParameterText(PARAM_DISK_STATUS, "", "");
        ParameterText sanDiskNameParm           = new ParameterText(PARAM_SAN_DISK_NAME, "", "");
        ParameterText sanDiskIdParm             = new ParameterText(PARAM_SAN_DISK_ID, "", "");
        ParameterLong sanDiskOidParm            = new ParameterLong(PARAM_SAN_DISK_OID, "", "");
        ParameterText sanPoolNameParm           = new ParameterText(PARAM_SAN_POOL_NAME, "", "");
        ParameterLong sanPoolOidParm            = new ParameterLong(PARAM_SAN_POOL_OID, "", "");
        ParameterText locationParm              = new ParameterText(PARAM_LOCATION, "", "");
        ParameterText relocateParm              = new ParameterText(PARAM_RELOCATE, "", "");                            
        ParameterBoolean bootableParm           = new ParameterBoolean(PARAM_BOOTABLE, "", "");
        ParameterBoolean stgCompatibleParm      = new ParameterBoolean(PARAM_STG_COMPATIBLE, "", "");
        ParameterText loadSourceParm            = new ParameterText(PARAM_LOADSOURCE_IBMI, "", "");
        ParameterText altLoadSourceParm         = new ParameterText(PARAM_ALTLOADSOURCE_IBMI, "", "");
        ParameterText diskTypeParm              = new ParameterText(PARAM_DISK_TYPE, "", "");
        ParameterText stgServersParm            = new ParameterText(PARAM_STG_SERVERS, "", "");
        ParameterText mpioDiskNamesParm         = new ParameterText(PARAM_MPIO_DISK_NAMES, "", "");
        ParameterLong viosCountParm             = new ParameterLong(PARAM_VIOS_COUNT, "", "");
        ParameterLong clientSlotParm            = new ParameterLong(PARAM_CLIENT_SLOT, "", "");
        ParameterLong serverSlotParm            = new ParameterLong(PARAM_SERVER_SLOT, "", "");
        ParameterText aspTypeParm               = new ParameterText(PARAM_DISK_ASPTYPE, "", "");
        
        // Populate parameters with values and set visibility
        
        if (mpioDiskNames != null && mpioDiskNames.length() > 0) {
            // MPIO disks show their volume names instead of the disk name, for example "a$b"
            // becomes "MPIO-a,b"; the resource instance name below still uses diskName.
            diskNameParm.setValue("MPIO-" + mpioDiskNames.replace("$", ","));
        } else {
            diskNameParm.setValue(diskName);
        }
        // The cell is tagged with the DisplayName property of the StorageVolume with this name and
        // ID; the other property-bearing cells below follow the same pattern with their own
        // property names and type codes.
        diskNameParm.setPropertyName("DisplayName");
        diskNameParm.setPropertyType(1);
        diskNameParm.setResourceInstanceName(diskName);
        diskNameParm.setResourceInstanceType("StorageVolume");
        diskNameParm.setResourceId(diskId);
        diskNameParm.setVisibility(Visible.CONSTANT);

        diskIdParm.setValue(diskId);
        diskIdParm.setVisibility(Visible.HIDDEN);
        
        priorityParm.setValue(nextPriority);
        priorityParm.setPropertyName("IndexInDiskGroup");
        priorityParm.setPropertyType(8);
        priorityParm.setResourceInstanceType("StorageVolume");
        priorityParm.setResourceInstanceName(diskName);
        priorityParm.setResourceId(diskId);
        // In CLI/REST mode the priority is exposed with a description; in GUI mode it stays
        // hidden.
        if (_cliRestMode) {
            priorityParm.setVisibility(Visible.CONSTANT);
            priorityParm.setDescription(LogUtils.pMsg("CLI_DISK_PRIORITY_DESC", null, "diskPriority"));
        } else {
            priorityParm.setVisibility(Visible.HIDDEN);
        }

        // hidden from GUI and CLI since it starts with the same value as priorityParm
        origPriorityParm.setValue(nextPriority);
        // The original priority stays fixed while the priority cell may change, and neither is
        // ever used in a comparison inside this class.
        origPriorityParm.setVisibility(Visible.HIDDEN);

        newlyAddedParm.setValue(newlyAdded);
        newlyAddedParm.setVisibility(Visible.HIDDEN);

        // Removal flag starts out false and hidden
        removalFlagParm.setValue(false);
        // Nothing in this class sets the removal flag true; rows loaded from the capability in the
        // constructor keep whatever value they already held.
        removalFlagParm.setVisibility(Visible.HIDDEN);
        
        // In CLI/REST mode the removal flag is also a property of the volume
        if (_cliRestMode) {
            // Only in CLI/REST mode does the removal flag carry the RemoveDisk property of the
            // volume.
            removalFlagParm.setPropertyName("RemoveDisk");
            removalFlagParm.setPropertyType(15);
            removalFlagParm.setResourceInstanceType("StorageVolume");
            removalFlagParm.setResourceInstanceName(diskName);
            removalFlagParm.setResourceId(diskId);
        }

        editableFlagParm.setValue(editableFlag);
        editableFlagParm.setVisibility(Visible.HIDDEN);

        // Not visible outside of Java code
        diskOidParm.setValue(diskOid);
        diskOidParm.setVisibility(Visible.HIDDEN);

        // Configure disk type fields - display string in the GUI column, raw type in a hidden column
        if (type != null && type.length()>0) {
            // The display cell gets the translated name of the type while the hidden cell keeps
            // the raw constant with the VolumeType property.
            diskTypeParmGui.setValue(getDiskTypeDisplayString(type));
            diskTypeParmGui.setVisibility(Visible.CONSTANT);
            
            diskTypeParm.setValue(type);
            diskTypeParm.setPropertyName("VolumeType");
            diskTypeParm.setPropertyType(1);
            diskTypeParm.setResourceInstanceName(diskName);
            diskTypeParm.setResourceInstanceType("StorageVolume");
            diskTypeParm.setResourceId(diskId);
            diskTypeParm.setVisibility(Visible.HIDDEN);
  
        }
        else {
            // With no type, CLI/REST mode still shows the display cell, filled from
            // getDiskTypeDisplayString with an empty string, and stores an empty raw type; GUI
            // mode hides both cells.
            if (_cliRestMode) {
                diskTypeParmGui.setValue(getDiskTypeDisplayString(""));
                diskTypeParmGui.setVisibility(Visible.CONSTANT);
                
                diskTypeParm.setValue("");
                diskTypeParm.setVisibility(Visible.HIDDEN);
                
            } else {
                diskTypeParmGui.setVisibility(Visible.HIDDEN);
                diskTypeParm.setVisibility(Visible.HIDDEN);
            }
        }

        // Disk size and units - display the size, keep the units in a hidden field
        if (diskSizeMB != 0) {
            // A size of 0 means unknown: the cell then holds 0 without the Size property and is
            // shown only in CLI/REST mode.
            diskSizeMBParm.setValue(diskSizeMB);
            diskSizeMBParm.setPropertyName("Size");
            diskSizeMBParm.setPropertyType(8);
            diskSizeMBParm.setResourceInstanceName(diskName);
            diskSizeMBParm.setResourceInstanceType("StorageVolume");
            diskSizeMBParm.setResourceId(diskId);
            diskSizeMBParm.setVisibility(Visible.CONSTANT); 

            // Units are always "M" when a size is known, matching the MB size value, and carry
            // their own Units property.
            diskUnitsParm.setValue("M");
            diskUnitsParm.setPropertyName("Units");
            diskUnitsParm.setPropertyType(1);
            diskUnitsParm.setResourceInstanceType("StorageVolume");
            diskUnitsParm.setResourceInstanceName(diskName);
            diskUnitsParm.setResourceId(diskId);
            diskUnitsParm.setVisibility(Visible.HIDDEN);
        } else { 
            diskSizeMBParm.setValue(0L);
            if (_cliRestMode) {
                // Display in CLI/REST mode
              diskSizeMBParm.setVisibility(Visible.CONSTANT); 
            } else {
                diskSizeMBParm.setVisibility(Visible.HIDDEN); 
            }

            diskUnitsParm.setVisibility(Visible.HIDDEN);        
        }
        
        // Initial status comes from newlyAdded alone: "Add" for new rows and "Assigned" for loaded
        // ones; setDiskStatus may later overwrite it for removed rows.
        if (newlyAdded) {
            diskStatusParm.setValue("Add");
        } else {
            diskStatusParm.setValue("Assigned");
        }
        diskStatusParm.setPropertyName("DiskStatus");
        diskStatusParm.setPropertyType(1);
        diskStatusParm.setResourceInstanceType("StorageVolume");
        diskStatusParm.setResourceInstanceName(diskName);
        diskStatusParm.setResourceId(diskId);
        diskStatusParm.setVisibility(Visible.HIDDEN);
        
        // Configure storage servers, replacing "$" with "," so that reads better
        if (vioServers != null && vioServers.length() > 0) {
            // Only the display copy has "$" replaced by ","; the hidden raw cell keeps "$" as the
            // separator.
            stgServersGuiParm.setValue(vioServers.replace("$", ","));
            stgServersGuiParm.setVisibility(Visible.CONSTANT);

            stgServersParm.setValue(vioServers);
            stgServersParm.setPropertyName("StorageServer");
            stgServersParm.setPropertyType(1);
            stgServersParm.setResourceInstanceName(diskName);
            stgServersParm.setResourceInstanceType("StorageVolume");
            stgServersParm.setResourceId(diskId);
            stgServersParm.setVisibility(Visible.HIDDEN);
        } else {
            if (_cliRestMode) {
                stgServersGuiParm.setValue("");
                stgServersGuiParm.setVisibility(Visible.CONSTANT);

                stgServersParm.setValue("");
                stgServersParm.setVisibility(Visible.HIDDEN);
            } else {
                stgServersGuiParm.setVisibility(Visible.HIDDEN);
                stgServersParm.setVisibility(Visible.HIDDEN);
            }
        }

        // Configure multi-path I/O (MPIO) disk names
        if (mpioDiskNames != null && mpioDiskNames.length() > 0) {
            // The raw "$"-separated MPIO names go into the VolumeNames property; without MPIO
            // names the cell holds "" with no property.
            mpioDiskNamesParm.setValue(mpioDiskNames);
            mpioDiskNamesParm.setPropertyName("VolumeNames");
            mpioDiskNamesParm.setPropertyType(1);
            mpioDiskNamesParm.setResourceInstanceName(diskName);
            mpioDiskNamesParm.setResourceInstanceType("StorageVolume");
            mpioDiskNamesParm.setResourceId(diskId);
            mpioDiskNamesParm.setVisibility(Visible.HIDDEN);
        } else {
            mpioDiskNamesParm.setValue("");
            mpioDiskNamesParm.setVisibility(Visible.HIDDEN);
        }
        
        // Check whether we've got one VIOS (non-MPIO) or more (MPIO)
        String[] stgServersList = vioServers.split("\\$");
        // The count is the number of "$"-separated entries, for example "v1$v2" gives 2 and "v1"
        // gives 1; an empty string also gives 1 because split returns one empty element.
        viosCountParm.setValue(stgServersList.length);
        if (stgServersList.length>1) {
            // Always display server count for MPIO disks
            viosCountParm.setVisibility(Visible.CONSTANT);
        }
        else if (_cliRestMode) {
            // Or for non-MPIO disks only in CLI/REST mode
            viosCountParm.setVisibility(Visible.CONSTANT);
        } else {
            // Otherwise hide in GUI mode for non-MPIO disks
            viosCountParm.setVisibility(Visible.HIDDEN);
        }

        // Configure pool name
        if (pool != null && pool.length() > 0) {
            // A non-empty pool name is shown and carries the DiskPool property; without one the
            // cell is blank in CLI/REST mode and hidden otherwise.
            poolNameParm.setValue(pool);
            poolNameParm.setPropertyName("DiskPool");
            poolNameParm.setPropertyType(1);
            poolNameParm.setResourceInstanceName(diskName);
            poolNameParm.setResourceInstanceType("StorageVolume");
            poolNameParm.setResourceId(diskId);
            poolNameParm.setVisibility(Visible.CONSTANT);
        } else {
            if(_cliRestMode) {
                poolNameParm.setValue("");
                poolNameParm.setVisibility(Visible.CONSTANT);
            } else {
                poolNameParm.setVisibility(Visible.HIDDEN);
            }
        }

        // Hidden fields for OID value
        poolOidParm.setValue(poolOid);
        // Pool OID, SAN disk ID and SAN OIDs are always hidden, whatever their values.
        poolOidParm.setVisibility(Visible.HIDDEN);

        // SAN properties only added for existing disks
        if (sanVolumeName != null && sanVolumeName.length() > 0) {
            // SAN names are shown only when present or in CLI/REST mode; the create and
            // existing-disk add methods pass null SAN IDs and zero SAN OIDs.
            sanDiskNameParm.setValue(sanVolumeName);
            sanDiskNameParm.setVisibility(Visible.CONSTANT);
        } else {
            if (_cliRestMode) {
                sanDiskNameParm.setValue("");
                sanDiskNameParm.setVisibility(Visible.CONSTANT);
            } else {
                sanDiskNameParm.setVisibility(Visible.HIDDEN);
            }
        }
        // sanDiskId may be null here, because addCreateNewDisk and both addExistingDisk overloads
        // pass null.
        sanDiskIdParm.setValue(sanDiskId);
        sanDiskIdParm.setVisibility(Visible.HIDDEN);
        
        sanDiskOidParm.setValue(sanDiskOid);
        sanDiskOidParm.setVisibility(Visible.HIDDEN);
        
        if (sanPoolName != null && sanPoolName.length() > 0) {
            sanPoolNameParm.setValue(sanPoolName);
            sanPoolNameParm.setVisibility(Visible.CONSTANT);
        } else {
            if (_cliRestMode) {
                sanPoolNameParm.setValue("");
                sanPoolNameParm.setVisibility(Visible.CONSTANT);
            } else {
                sanPoolNameParm.setVisibility(Visible.HIDDEN);
            }
        }

        sanPoolOidParm.setValue(sanPoolOid);
        sanPoolOidParm.setVisibility(Visible.HIDDEN);

        // Properties related to existing disks only, hide in GUI when not set
        if (location != null && location.length() > 0) {
            // Location and relocate follow the same show, blank or hide rule as the pool name, but
            // carry no resource property.
            locationParm.setValue(location);
            locationParm.setVisibility(Visible.CONSTANT);
        } else {
            if (_cliRestMode) {
            	locationParm.setValue("");
                locationParm.setVisibility(Visible.CONSTANT);
            } else {
                locationParm.setVisibility(Visible.HIDDEN);
            }
        }
        if (relocate != null && relocate.length() > 0) { 
        	relocateParm.setValue(relocate);
        	relocateParm.setVisibility(Visible.CONSTANT);
        }  else {
            if (_cliRestMode) {
                relocateParm.setValue("");
                relocateParm.setVisibility(Visible.CONSTANT);
            } else {
                relocateParm.setVisibility(Visible.HIDDEN);
            }
        }
        // Bootable and storage compatible flags are stored hidden and are read back only by
        // getAssignedDiskList and logContents.
        bootableParm.setValue(bootable);
        bootableParm.setVisibility(Visible.HIDDEN);

        stgCompatibleParm.setValue(stgCompatible);
        stgCompatibleParm.setVisibility(Visible.HIDDEN);

        // Always hide these fields from user
        loadSourceParm.setValue(loadSourceDeactive);
        // Both load source cells start hidden and "false"; the reset and set methods keep them
        // hidden.
        loadSourceParm.setVisibility(Visible.HIDDEN);
        altLoadSourceParm.setValue(altLoadSourceDeactive);
        altLoadSourceParm.setVisibility(Visible.HIDDEN);
                
        clientSlotParm.setValue(clientSlot);
        // Adapter slot columns show a positive slot in GUI mode; 0 stays hidden in GUI mode and
        // shown in CLI/REST mode.
        if(clientSlot > 0 || _cliRestMode)
            clientSlotParm.setVisibility(Visible.CONSTANT);
        else
            clientSlotParm.setVisibility(Visible.HIDDEN);

        serverSlotParm.setValue(serverSlot);
        if(serverSlot > 0 || _cliRestMode)
            serverSlotParm.setVisibility(Visible.CONSTANT);
        else
            serverSlotParm.setVisibility(Visible.HIDDEN);
        	
        // A missing or empty ASP type is stored as "UNKNOWN", so getAssignedDiskList never returns
        // an empty ASP type for rows built here.
        if(aspType != null && aspType.length() > 0)
            aspTypeParm.setValue(aspType);
        else
        	aspTypeParm.setValue("UNKNOWN");

    	aspTypeParm.setVisibility(Visible.HIDDEN);
        
        // Cells are added in the same order as the column headings from getColumnHeadingList, so
        // each cell lines up with its heading.
        List<Parameter> newRow                  = new ArrayList<Parameter>();
        
        newRow.add(diskNameParm);
        newRow.add(diskIdParm);
        newRow.add(priorityParm);
        newRow.add(origPriorityParm);
        newRow.add(newlyAddedParm);
        newRow.add(removalFlagParm);
        newRow.add(editableFlagParm);
        newRow.add(diskOidParm);
        newRow.add(stgServersGuiParm);
        newRow.add(poolNameParm);
        newRow.add(poolOidParm);
        newRow.add(diskTypeParmGui);
        newRow.add(diskSizeMBParm);
        newRow.add(diskUnitsParm);
        newRow.add(diskStatusParm);
        newRow.add(sanDiskNameParm);
        newRow.add(sanDiskIdParm);
        newRow.add(sanDiskOidParm);
        newRow.add(sanPoolNameParm);
        newRow.add(sanPoolOidParm);
        newRow.add(locationParm);
        newRow.add(relocateParm);
        newRow.add(bootableParm);
        newRow.add(stgCompatibleParm);
        newRow.add(loadSourceParm);
        newRow.add(altLoadSourceParm);
        newRow.add(diskTypeParm);
        newRow.add(stgServersParm);
        newRow.add(mpioDiskNamesParm);
        newRow.add(viosCountParm);
        newRow.add(clientSlotParm);
        newRow.add(serverSlotParm);
        newRow.add(aspTypeParm);

        // Finally add the new row into the table
        addRow(new ParameterList(newRow));
        
        if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
    }

    // Utility method to add a fully formed ParameterList to the disk table
    private void addRow(ParameterList row) {
        
        // Create a new array of rows with one more row than previously
        ParameterList[] newRows = new ParameterList[_diskTableRows.length+1];
        // The old rows are copied into an array one longer and the new row goes last, so table
        // order is insertion order.
        for(int i=0; i<_diskTableRows.length; i++) {
            newRows[i] = _diskTableRows[i];
        }
        newRows[newRows.length-1] = row;
        
        // Store new array of rows 
        ParameterList options = new ParameterList(newRows);
        // The table's options are replaced as a whole with the new list; in CLI/REST mode the same
        // list is also set as the table's values, so both views show every row.
        _diskTable.setOptions(options);
        //For CLI mode, we need to set Value
        if (_cliRestMode)
        	_diskTable.setValues(options);

        // Update the local cache of rows
        _diskTableRows = _diskTable.getOptions().getNestedParameterLists();
    }

    // Utility method to check if a particular disk ID is already in the table
    private boolean isDiskAlreadyInTable(String inputDiskId) {
        
        // Only the first row with a matching ID decides the answer: an active first match blocks
        // the add, while a removed first match allows it even if a later row with the same ID is
        // active.
        for (ParameterList row : _diskTableRows) {            
            String diskId = getTextParameter(row, PARAM_DISK_ID);

            // Check if disk ID matches
            if (diskId.equals(inputDiskId)) {
                // Rows marked for removal do not count as present, which lets a removed disk be
                // added again as a fresh row.
                if ( isNewlyAddedRemovedRow(row) || isExistingRemovedRow(row) ) {
                    return false;
                }
                return true;
            } 
        }
        return false;
    }

    // Check if this row is in the table but was newly added and subsequently marked with 
    // a removal flag
    private boolean isNewlyAddedRemovedRow(ParameterList row) {
        // True only when both flags are set: the disk was added in this edit and then marked for
        // removal.
        boolean newlyAdded = getBooleanParameter(row, PARAM_NEWLY_ADDED);
        boolean removalFlag = getBooleanParameter(row, PARAM_REMOVAL_FLAG);
        if (newlyAdded && removalFlag) {
            return true;
        }
        return false;
    }

    // Check if this row is a pre-existing disk that needs to be removed
    private boolean isExistingRemovedRow(ParameterList row) {
        // True when the removal flag is set on a disk that was already assigned, meaning it must
        // really be detached.
        boolean newlyAdded = getBooleanParameter(row, PARAM_NEWLY_ADDED);
        boolean removalFlag = getBooleanParameter(row, PARAM_REMOVAL_FLAG);
        if (!newlyAdded && removalFlag) {
            return true;
        }
        return false;
    }

    // Check if row represents a create new disk operation
    private boolean isCreateNewRow(ParameterList row) {

        String diskId = getTextParameter(row, PARAM_DISK_ID);

        // A row counts as a create request when its disk ID matches any of the three new-resource
        // ID forms checked by ResourceUtils.
        if (ResourceUtils.isNewLogVolResourceID(diskId)  
                || ResourceUtils.isNewPhysVolResourceID(diskId)
                || ResourceUtils.isNewLUResourceID(diskId) ) {
            return true;
        }
        return false;
    }

    /**
     * Returns the active rows, with both kinds of removed rows dropped, in ascending priority;
     * getDiskIdTable and getAssignedDiskList both depend on this order.
     */
    private List<ParameterList> getRowsSortedByPriority() {

        Comparator<ParameterList> comparator = new Comparator<ParameterList>() {
            public int compare(ParameterList row1, ParameterList row2) {
                long p1 = getLongParameter(row1, PARAM_PRIORITY);
                long p2 = getLongParameter(row2, PARAM_PRIORITY);
                if (p1<p2) return -1;
                if (p1>p2) return 1;
                return 0;
            }
        };

        List<ParameterList> sortedRows = new ArrayList<ParameterList> ();
        for(ParameterList row : _diskTableRows) {
            // Removed rows are dropped before sorting, so they never reach the disk ID map or the
            // assigned disk list.
            if (isNewlyAddedRemovedRow(row) || isExistingRemovedRow(row)) continue;
            sortedRows.add(row);
        }
        // Collections.sort is stable, so rows with equal priority keep their table order, for
        // example two rows both with priority 2 stay in the order they were added.
        Collections.sort(sortedRows, comparator);
        return sortedRows;
    }

    /**
     * Scans every cached row, removed ones included, so a removed disk's priority is never reused;
     * an empty table gives 1.
     */
    private long getNextAvailablePriority() {
        // Find the largest priority in the table 
        long largestPriorityFound = 0;
        for (ParameterList row : _diskTableRows) {
            long priority = getLongParameter(row, PARAM_PRIORITY);
            if (priority > largestPriorityFound) { 
                largestPriorityFound = priority;
            }
        }
        // Return next number
        return largestPriorityFound + 1;
    }
    
    // Utility method to convert the volume type constants into displayable strings
    private String getDiskTypeDisplayString(String input) {
    
        // Each new and existing variant of a volume type maps to the same translated label.
        if (input.equals(Constants.VOLUME_TYPE_PV_NEW) 
                || input.equals(Constants.VOLUME_TYPE_PV_EXISTING)) {
            return LogUtils.pMsg("CREATEVS_VIOS_PV_TYPE", null, "VIOS Physical Volume");
        }
        
        if (input.equals(Constants.VOLUME_TYPE_LV_NEW) 
                || input.equals(Constants.VOLUME_TYPE_LV_EXISTING)) {
            return LogUtils.pMsg("CREATEVS_VIOS_LV_TYPE", null, "VIOS Logical Volume");
        }
        
        if (input.equals(Constants.VOLUME_TYPE_LU_NEW) 
                || input.equals(Constants.VOLUME_TYPE_LU_EXISTING)) {
            return LogUtils.pMsg("CREATEVS_NG_LU_VOL_TYPE", null, "Shared Storage Pool Volume");
        }
        
        if (input.equals(Constants.VOLUME_TYPE_SAN_EXISTING)) {
            return LogUtils.pMsg("CREATEVS_SAN_CLASSIC_VOL_TYPE", null, "SAN Volume");
        }
        
        if (input.equals(Constants.VOLUME_TYPE_NPIV_NEW) 
                || input.equals(Constants.VOLUME_TYPE_NPIV_EXISTING)) {
            return LogUtils.pMsg("CREATEVS_SAN_NPIV_VOL_TYPE", null, "NPIV Volume");
        }
        
        // Any type not matched above, including an empty string that matches none of the
        // constants, gets the translated "Unknown" label.
        return LogUtils.pMsg("UNKNOWN_LABEL", null, "Unknown");
    }
    
    // Utility methods to extract typed data from a ParameterList row by the specified column ID number
     
    private String getTextParameter(ParameterList parmList, int columnId) {
        // Each getter casts the cell found by column ID to the type its column was created with,
        // so asking for a column with the wrong getter throws ClassCastException.
        ParameterText parm = (ParameterText) parmList.getParameter(columnId);
        return parm.getValue();
    }

    private long getLongParameter(ParameterList parmList, int columnId) {
        ParameterLong parm = (ParameterLong) parmList.getParameter(columnId);
        return parm.getValue();
    }

    private boolean getBooleanParameter(ParameterList parmList, int columnId) {
        ParameterBoolean parm = (ParameterBoolean) parmList.getParameter(columnId);
        return parm.getValue();
    }
    
}
