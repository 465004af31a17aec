package com.ibm.vmcontrol.rf.zmgr.common;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.nls.CommonMRI;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.Parameter;
import com.ibm.director.vsm.common.capabilities.ParameterFloat;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.ExistingDisksTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.ExistingDisksTableRow;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.PoolStoragesTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.StorageMappingTable;
import com.ibm.vmcontrol.rf.zmgr.common.capabilitybeans.StorageMappingTableRow;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

@Copyright("""


Licensed Materials - Property of IBM

(C) Copyright IBM Corp. 2012 All Rights Reserved.

US Government Users Restricted Rights - Use, duplication or
disclosure restricted by GSA ADP Schedule Contract with
IBM Corp.


""")
public class ZMgrCapabilityUtils {
    private static final String CLASSNAME = ZMgrCapabilityUtils.class.getName();

    /**
     * Fills known parameter 243 with the host's free SAN storage volumes that hold at least
     * smallestDiskInMB. Each row has name, size in GB, description, and hidden byte size, OID and
     * row index. Does nothing if the capability lacks that parameter. Resource lookup failures are
     * thrown as VSMCapabilityException.
     */
    public static void initStorageResourceTableForDeployNew(Capability capability, IzMgrVSAttrs vsAttrs, long smallestDiskInMB, IMEnvironment env)
            throws VSMCapabilityException {
        final String methodName = "initStorageResourceTableForDeployNew";
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, "initStorageResourceTableForDeployNew");

        ParameterTable diskTable = (ParameterTable) capability.getKnownParameter(243);
        if (diskTable != null) {
            try {
                ArrayList<ParameterList> allRows = new ArrayList<ParameterList>();

                // Without a host, the table is still configured below but has no options. Together
                // with a minimum of 1, this leaves nothing that can be selected.
                if (vsAttrs.hasHost()) {
                    ResourceInstance[] sansvArray = null;
                    try {
                        ResourceInstance hostRI = ResourceManager.getResource(vsAttrs.getHostMEP().getObjectID());
                        sansvArray = ZMgrRCSUtils.getFreeSANStorageVolumes(hostRI);
                    } catch (ResourceNotFoundException e) {
                        throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
                    } catch (ResourceCachingException e) {
                        throw ZMgrExceptionUtils.convertToVSMCapabilityException(e);
                    }
                    if (sansvArray != null) {
                        if (sansvArray.length > 0) {
                            // MB to bytes, e.g. 10240 MB gives 10,737,418,240 bytes. Volumes at
                            // exactly this size are included.
                            long minCapacity = smallestDiskInMB * 1024L * 1024L; // convert min capacity from MB to bytes
                            for (ResourceInstance sansv : sansvArray) {
                                Property capacityProp = sansv.getProperty("Capacity");
                                // A volume with no Capacity property counts as 0 bytes, so it is
                                // listed only when smallestDiskInMB is zero or negative.
                                long capacity = (capacityProp == null) ? 0L : ((Long) capacityProp.getValueObject()).longValue();
                                if (capacity >= minCapacity) {
                                    String name = ZMgrUtils.getDisplayName(sansv);
                                    ParameterText disk = new ParameterText(0, "", "");
                                    disk.setValue(name);
                                    disk.setPropertyName("diskName");
                                    disk.setPropertyType(1);
                                    disk.setResourceInstanceType("StorageVolume");
                                    disk.setResourceInstanceName(name);
                                    disk.setVisibility(Parameter.Visible.CONSTANT);

                                    ParameterFloat diskSize = new ParameterFloat(1, "", "");
                                    // Whole gigabytes only: the long division truncates before the
                                    // value reaches the float, so a 1,610,612,736-byte volume
                                    // shows as 1.0 and anything under 1 GiB shows as 0.0. The
                                    // exact size is kept in the hidden sizeInBytes column.
                                    diskSize.setValue(capacity / 1024L / 1024L / 1024L);
                                    diskSize.setPropertyName("diskSize");
                                    diskSize.setPropertyType(13);
                                    diskSize.setResourceInstanceType("StorageVolume");
                                    diskSize.setResourceInstanceName(name);
                                    diskSize.setVisibility(Parameter.Visible.CONSTANT);

                                    ParameterText description = new ParameterText(2, "", "");
                                    description.setValue(ZMgrUtils.getPropertyString(sansv, "Description"));
                                    description.setPropertyName("description");
                                    description.setPropertyType(1);
                                    description.setResourceInstanceType("StorageVolume");
                                    description.setResourceInstanceName(name);
                                    description.setVisibility(Parameter.Visible.CONSTANT);

                                    ParameterLong sizeInBytes = new ParameterLong(3, "", "");
                                    sizeInBytes.setValue(capacity);
                                    sizeInBytes.setPropertyType(8);
                                    sizeInBytes.setVisibility(Parameter.Visible.HIDDEN);

                                    long storageVolumeOID = ResourceManager.getOid(sansv);
                                    ParameterLong oid = new ParameterLong(4, "", "");
                                    oid.setValue(storageVolumeOID);
                                    oid.setPropertyType(8);
                                    oid.setVisibility(Parameter.Visible.HIDDEN);

                                    ParameterLong rowIndex = new ParameterLong(5, "", "");
                                    // The row index reuses the volume OID, so it matches the
                                    // hidden oid column. It is the column whose heading alone
                                    // passes true as its first flag.
                                    rowIndex.setValue(storageVolumeOID);
                                    rowIndex.setPropertyType(8);
                                    rowIndex.setVisibility(Parameter.Visible.HIDDEN);

                                    ParameterList row = new ParameterList(
                                            new Parameter[] { disk, diskSize, description, sizeInBytes, oid, rowIndex });
                                    allRows.add(row);
                                }
                            }
                        }
                    }
                }

                // Set up the column headings
                ArrayList<ParameterTable.ColumnHeading> tableHeadings = new ArrayList<ParameterTable.ColumnHeading>();
                tableHeadings.add(diskTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_DISK_NAME_HEADER",
                        ZMgrUtils.getLocale()), null, ParameterTable.ColumnType.TEXT, false, false, false));
                // FLOAT heading matches the ParameterFloat size column at position 1.
                tableHeadings.add(diskTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_SIZE_GB_HEADER",
                        ZMgrUtils.getLocale()), null, ParameterTable.ColumnType.FLOAT, false, false, false));
                tableHeadings.add(diskTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_DESCRIPTION_HEADER",
                        ZMgrUtils.getLocale()), null, ParameterTable.ColumnType.TEXT, false, false, false));
                tableHeadings.add(diskTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.LONG, false,
                        false, false));
                tableHeadings.add(diskTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.LONG, false,
                        false, false));
                // Headings must stay in the same order as the row parameters at positions 0 to 5.
                // Only this last heading, for rowIndex, passes true as its first flag.
                tableHeadings.add(diskTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.LONG, true,
                        false, false));

                ParameterList[] pArray = new ParameterList[0];

                // Set up the table
                diskTable.setColumnHeadingList(tableHeadings);
                // Exactly one volume must be selected.
                diskTable.setMin(1L);
                diskTable.setMax(1L);
                diskTable.setResourceInstanceType("StorageVolume");
                diskTable.setResourceInstanceName("StorageVolume");
                diskTable.setPropertyName("StorageVolumeID");
                diskTable.setPropertyType(1);
                diskTable.setOptions(new ParameterList(allRows.toArray(new ParameterList[0])));
                // Starts with no selection. The user's choice comes back through the values, which
                // the assign step reads.
                diskTable.setValues(new ParameterList(pArray));
                diskTable.setVisibility(Parameter.Visible.CONSTANT);
                diskTable.setDescription("");
            } catch (VSMException vsme) {
                // Logs the failure to FFDC before converting it, so the original exception stays
                // available once it becomes a capability exception.
                ZMgrUtils.ffdcLog(vsme, ZMgrCapabilityUtils.class.getClass(), CLASSNAME, "initStorageResourceTableForDeployNew", 0, 1,
                        new Object[] { capability });
                throw ZMgrExceptionUtils.convertToVSMCapabilityException(vsme);
            }
        }
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, "initStorageResourceTableForDeployNew");
    }

    /**
     * Fills known parameter 135 with the storage pools reachable from the host and from the
     * appliance's image control point. Each row has name, max allocation, description, and hidden
     * OID and index. Does nothing if the capability lacks that parameter.
     */
    public static void initStoragePoolTableForDeployNew(Capability capability, IzMgrVSAttrs vsAttrs, ResourceInstance virtualAppliance,
            IMEnvironment env) throws VSMCapabilityException {
        final String methodName = "initAssignToStoragePoolForDeployNew";
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, "initAssignToStoragePoolForDeployNew");

        ParameterTable poolTable = (ParameterTable) capability.getKnownParameter(135);
        if (poolTable != null) {
            ArrayList<ParameterList> allRows = new ArrayList<ParameterList>();

            if (vsAttrs.hasHost()) {
                ResourceInstance host = null;
                try {
                    IManageableEndpoint hostMEP = vsAttrs.getHostMEP();
                    host = ResourceManager.getResource((hostMEP).getObjectID());
                } catch (ResourceNotFoundException rnfe) {
                    ZMgrUtils.ffdcLog(rnfe, ZMgrCapabilityUtils.class.getClass(), CLASSNAME, "initAssignToStoragePoolForDeployNew", 0, 1,
                            new Object[] { capability, virtualAppliance, env });
                    // Only the message of the lookup failure is carried into the capability
                    // exception, after the full exception has been written to the FFDC log.
                    throw new VSMCapabilityException(rnfe.getMessage());
                }
                StorageVirtualizerServices svs = ZMgrServices.getStgVirtualizerService();
                ResourceInstance icp = null;
                try {
                    icp = ZMgrRCSUtils.getImageContolPointFromAppliance(virtualAppliance);
                } catch (ResourceNotFoundException rnfe) {
                    ZMgrUtils.ffdcLog(rnfe, ZMgrCapabilityUtils.class.getClass(), CLASSNAME, "initAssignToStoragePoolForDeployNew", 0, 1,
                            new Object[] { capability, host, virtualAppliance, env });
                    throw ZMgrExceptionUtils.convertToVSMCapabilityException(rnfe);
                }

                // Pools are looked up for both the host and the appliance's image control point,
                // so the list can hold pools from either system.
                ResourceInstance[] systems = new ResourceInstance[] { host, icp };

                List<ResourceInstance> storagePools = ZMgrRCSUtils.getStoragePools(systems, env.getContext(), env.getLocale());

                for (ResourceInstance storagePool : storagePools) {
                    Long poolOID = ResourceManager.getOid(storagePool);
                    String poolName = ZMgrUtils.getDisplayName(storagePool);
                    String desc = ZMgrUtils.getPropertyString(storagePool, "Description");
                    long availableMB = 0L;
                    try {
                        // If the metrics call fails, the pool is still listed, with 0 in the
                        // max-allocation column, and the failure is logged at SEVERE.
                        availableMB = svs.getMetrics(storagePool).getLargestSlice();
                    } catch (SVSException svse) {
                        if (Log.logger.isLoggable(Level.SEVERE))
                            Log.logger.logp(Level.SEVERE, CLASSNAME, "initAssignToStoragePoolForDeployNew", "getLargestSlice failed for pool="
                                    + poolName, svse);
                    }

                    ParameterText name = new ParameterText(248, "", "");
                    ParameterLong freeSpace = new ParameterLong(1, "", "");
                    ParameterText description = new ParameterText(2, "", "");
                    ParameterLong oid = new ParameterLong(3, "", "");
                    ParameterLong index = new ParameterLong(4, "", "");

                    name.setValue(poolName);
                    name.setPropertyName("DiskPool");
                    name.setPropertyType(1);
                    name.setResourceInstanceType("StoragePool");
                    name.setResourceInstanceName(poolName);
                    name.setVisibility(Parameter.Visible.CONSTANT);

                    // Shown in MB under the max-allocation heading; column type LONG matches this
                    // ParameterLong.
                    freeSpace.setValue(availableMB);
                    freeSpace.setPropertyName("freeSpace");
                    freeSpace.setPropertyType(1);
                    freeSpace.setResourceInstanceType("StoragePool");
                    freeSpace.setResourceInstanceName(poolName);
                    freeSpace.setVisibility(Parameter.Visible.CONSTANT);

                    description.setValue(desc);
                    description.setPropertyName("description");
                    description.setPropertyType(1);
                    description.setResourceInstanceType("StoragePool");
                    description.setResourceInstanceName(poolName);
                    description.setVisibility(Parameter.Visible.CONSTANT);

                    oid.setValue(poolOID);
                    oid.setPropertyName("OID");
                    oid.setPropertyType(8);
                    oid.setResourceInstanceType("StoragePool");
                    oid.setVisibility(Parameter.Visible.HIDDEN);

                    index.setValue(poolOID);
                    index.setPropertyName("index");
                    index.setPropertyType(8);
                    index.setResourceInstanceType("StoragePool");
                    index.setVisibility(Parameter.Visible.HIDDEN);

                    ParameterList row = new ParameterList(new Parameter[] { name, freeSpace, description, oid, index });
                    allRows.add(row);
                }
            }

            // Setup the column headings
            ArrayList<ParameterTable.ColumnHeading> tableHeadings = new ArrayList<ParameterTable.ColumnHeading>();
            tableHeadings.add(poolTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_NAME", env.getLocale()),
                    null, ParameterTable.ColumnType.TEXT, false, false, false));
            tableHeadings.add(poolTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_MAX_ALLOCATION_LABEL",
                    env.getLocale()), null, ParameterTable.ColumnType.LONG, false, false, false));
            tableHeadings.add(poolTable.new ColumnHeading(ZMgrStringFetcher.getString("ZMGR_DESCRIPTION_HEADER", env.getLocale()),
                    null, ParameterTable.ColumnType.TEXT, false, false, false));
            tableHeadings.add(poolTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.LONG, false,
                    false, false));
            // Only this last heading, for the index column, passes true as its first flag, as in
            // the disk table.
            tableHeadings.add(poolTable.new ColumnHeading("hidden", null, ParameterTable.ColumnType.LONG, true,
                    false, false));

            ParameterList[] pArray = new ParameterList[0];

            // Setup the table
            poolTable.setColumnHeadingList(tableHeadings);
            // Exactly one pool must be selected; the values start empty, so nothing is
            // preselected.
            poolTable.setMin(1L);
            poolTable.setMax(1L);
            poolTable.setResourceInstanceType("StoragePool");
            poolTable.setResourceInstanceName("StoragePools");
            poolTable.setPropertyName("StoragePoolID");
            poolTable.setPropertyType(1);
            poolTable.setOptions(new ParameterList(allRows.toArray(new ParameterList[0])));
            poolTable.setValues(new ParameterList(pArray));
            poolTable.setVisibility(Parameter.Visible.CONSTANT);
            String description = ZMgrStringFetcher.getString("ZMGR_CLI_STORAGE_POOLS_DESC", env.getLocale());
            poolTable.setDescription(description);
        }

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, "initAssignToStoragePoolForDeployNew");
    }

    /**
     * Records the selected existing volume in mapping table 250. It then shows or hides warning
     * parameter 261, depending on whether that volume exceeds the image disk's required size. Does
     * nothing unless both tables 243 and 250 are present.
     */
    public static void assignToStorageResourceForDeployNew(Capability capability, IMEnvironment env) {
        final String methodName = "assignToStorageResourceForDeployNew";
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, "assignToStorageResourceForDeployNew");

        ParameterTable diskTable = (ParameterTable) capability.getKnownParameter(243);

        ParameterTable storageMappingTable = (ParameterTable) capability
                .getKnownParameter(250);

        if (diskTable != null && storageMappingTable != null) {
            StorageMappingTable mappingTable = new StorageMappingTable(storageMappingTable);
            ExistingDisksTable disksTable = new ExistingDisksTable(diskTable);
            // The disk path passes true here, where the pool path passes false. The selected
            // mapping rows are read only after this call.
            setMappingInMappingTable(storageMappingTable, mappingTable, disksTable, true, env);
            // Warn when the assigned volume is larger than the disk requires
            List<StorageMappingTableRow> mappingTableSelectedRows = mappingTable.getStorageMappingTableSelectedRows();
            for (StorageMappingTableRow row : mappingTableSelectedRows) {
                Long imageRequiredSize = row.getDisksRequiredSize();
                // Only the first selected existing-disk row is compared. Each selected mapping row
                // overwrites the same warning parameter, so with several mapping rows the last one
                // decides whether the warning is shown.
                List<ExistingDisksTableRow> selectedExistingDiskRows = disksTable.getSelectedRows();
                if (selectedExistingDiskRows.size() >= 1) {
                    ExistingDisksTableRow diskRow = selectedExistingDiskRows.get(0);
                    ParameterText warningVolMsgParm = (ParameterText) capability
                            .getKnownParameter(261);
                    // Without the warning parameter, no comparison is made.
                    if (warningVolMsgParm != null) {
                        Long mapVolSize = diskRow.getVolumeSizeInBytesHidden();
                        // Bytes to MB for comparison with the required size, e.g. 21,474,836,480
                        // bytes gives 20480 MB; the division drops any part of a MB.
                        long volSizeMB = mapVolSize / (1024 * 1024);
                        // The warning appears only when the volume is strictly larger than the
                        // disk requires. An equal or smaller volume hides the message rather than
                        // leaving an earlier one showing.
                        if (imageRequiredSize < volSizeMB) {
                            String volumeWarning = CommonMRI.getString("DEPLOY_NEW_VOLUMES_WARNING_MESSAGE", env.getLocale(), new String[] {
                                    diskRow.getName(), Long.toString(volSizeMB), row.getDiskName(),
                                    Long.toString(imageRequiredSize.longValue()) });
                            warningVolMsgParm.setVisibility(Parameter.Visible.CONSTANT);
                            warningVolMsgParm.setValue(volumeWarning);
                        } else {
                            warningVolMsgParm.setVisibility(Parameter.Visible.NOT_SUPPORTED);
                        }
                    }
                }

            }
        }

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, "assignToStorageResourceForDeployNew");
    }

    /**
     * Records the selected storage pool in mapping table 250. Does nothing unless both tables 135
     * and 250 are present. Unlike the disk path, it sets no size warning.
     */
    public static void assignToStoragePoolForDeployNew(Capability capability, IMEnvironment env) {
        final String methodName = "assignToStoragePoolForDeployNew";
        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.entering(CLASSNAME, "assignToStoragePoolForDeployNew");

        ParameterTable storageMappingTable = (ParameterTable) capability
                .getKnownParameter(250);
        ParameterTable storagePoolTable = (ParameterTable) capability.getKnownParameter(135);

        if (storagePoolTable != null && storageMappingTable != null) {
            StorageMappingTable mappingTable = new StorageMappingTable(storageMappingTable);
            PoolStoragesTable poolsTable = new PoolStoragesTable(storagePoolTable);
            setMappingInMappingTable(storageMappingTable, mappingTable, poolsTable, false, env);
        }

        if (Log.logger.isLoggable(Level.FINER))
            Log.logger.exiting(CLASSNAME, "assignToStoragePoolForDeployNew");
    }


}
