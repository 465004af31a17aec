package com.ibm.vmcontrol.rf.powericp;

import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.dcm.ResCachingWrapper;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.PropertyNotFoundException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.vsm.common.capabilities.ParameterList;
import com.ibm.director.vsm.common.capabilities.ParameterLong;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.director.vsm.common.capabilities.ParameterText;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTable;
import com.ibm.vmcontrol.rf.power.utilities.ExistingDisksTableRow;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTable;
import com.ibm.vmcontrol.rf.power.utilities.PoolStoragesTableRow;
import com.ibm.vmcontrol.rf.power.utilities.StorageMappingTableRow;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

/**
 * Base for the Power endpoint adapters. Subclasses decide which pool rows and existing disk rows
 * are eligible through the include methods. The filters here apply that eligibility check first
 * and compare capacities only for eligible rows, so an ineligible row is dropped whatever its
 * size.
 */
public abstract class PowerRFAdapter implements CommonCodeExtender {

    private static String CLASSNAME = PowerRFAdapter.class.getName();

    private static java.util.logging.Logger logger = Logger.getLogger();
   
    /**
     * Determines the smallest required capacity to be used later for pool
     * filtering.
     * 
     * @param diskInfos
     *            - Table containing disk information
     * @param locale
     *            - Session locale.
     * @return Smallest capacity required for any disk
     * @throws DeployException
     */
    private static Long
            getSmallestRequiredPoolFreeSpace(final EnvelopeType envelope,
                                             final List<DiskInfo> diskInfos,
                                             final Locale locale)
                    throws DeployException {
        // Zero marks "no minimum found yet". With an empty disk list the method returns 0.
        long smallestCapMegs = 0;

        for (DiskInfo diskInfo : diskInfos) {
            // Validation happens per disk inside the loop. The first disk without a capacity
            // aborts the whole computation, even if earlier disks were fine.
            String msg = OVFUtils.validateDiskCapacityIsSet(diskInfo, locale);
            if (msg != null) {
                throw new DeployException(msg);
            }

            // If this is an empty disk then we won't have a href to it. Still
            // it must take up at least 1 meg of space to create it in a pool.
            long capMegs = 1;
            if (diskInfo.getFileHref() != null) {
                // Only disks backed by an image contribute their size rounded up to a whole MB. A
                // disk with no href keeps the 1 MB floor set above.
                capMegs = diskInfo.getSizeToNextMBBoundary();
            } else {
                // From here on this is for logging only.
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(
                            Level.FINEST,
                            CLASSNAME,
                            "getSmallestRequiredPoolFreeSpace",
                            "OVF disk " + diskInfo.getOvfDiskID() + " does "
                                    + "not have an image so its required "
                                    + "space is 1MB.");
                }
            }

            // Keeps the minimum over all disks. For example, disks rounding to 2048 MB and 500 MB
            // plus one disk without an image give 1.
            if (smallestCapMegs == 0 || capMegs < smallestCapMegs) {
                smallestCapMegs = capMegs;
            }
        }
        return smallestCapMegs;
    }

    /**
     * Method that filters out storage pools that do not have free space
     * greater than the capacity required for deploying this OVF.
     * 
     * @param storagePoolTable
     *            - Input table for storage pools.
     * @param requiredCapacityMB
     *            - The capacity required by this OVF.
     * @param repositoryPoolOID
     *            - oid of the repository pool
     * @return The filtered storagePoolTable as a "flat" table.
     */
    private ParameterTable filterStoragePools(
            final ParameterTable storagePoolTable,
            final Long requiredCapacityMB,
            final Long repositoryPoolOID,
            boolean isVIOSNGdeploy) {
        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(
                    Level.FINEST,
                    CLASSNAME,
                    "filterStoragePools",
                    "------- Print pools table BEFORE filtering \n{0}");
            Utils.printParameterTable(storagePoolTable);
        }

        // The flat table is wrapped to read typed rows. The result below copies only id, label and
        // description, and gets new options.
        PoolStoragesTable poolTable = new PoolStoragesTable(storagePoolTable);
        List<PoolStoragesTableRow> poolRows = poolTable
                .getPoolStoragesTableRows();

        // Create a clone of the input table without any options
        ParameterTable result = new ParameterTable(storagePoolTable.getId(),
                                                   storagePoolTable.getLabel(),
                                                   storagePoolTable
                                                           .getDescription(),
                                                   0L, 0L);
        // Rows are kept in input order.
        ArrayList<ParameterList> filteredRows = new ArrayList<ParameterList>();
        for (PoolStoragesTableRow poolRow : poolRows) {
            if (includeStoragePoolTableRow(poolRow, repositoryPoolOID)) {
                Long freeSpaceMB = poolRow.getFreeSpaceMB();
                // The comparison is strict, so a pool whose free space exactly equals the
                // requirement is dropped. For example, required 100 and free 100 omits the pool,
                // while free 101 keeps it. Existing disks use >= instead. Both values are unboxed
                // here, so a null requiredCapacityMB or a row without free space throws
                // NullPointerException.
                if (freeSpaceMB > requiredCapacityMB) {
                    filteredRows.add(poolRow.getPoolStoragesTableRow());
                } else {
                   
                    // if it is SSp NG VA deploy and the pool is the same as the
                    // VA pool don't
                    // do this operation.
                   
                    if (isVIOSNGdeploy) {
                           
                        // For a VIOS NG deploy, a pool that is too small is still kept when it is
                        // the repository pool. The size requirement is waived only for that one
                        // pool. Long.compareTo throws NullPointerException if repositoryPoolOID is
                        // null, but only on this path, reached when a row is too small.
                        Long rowOID = poolRow.getPoolOID();
                        if (rowOID.compareTo(repositoryPoolOID) == 0) {
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(
                                            Level.FINEST,
                                            CLASSNAME,
                                            "filterStoragePools",
                                            "## SSP VIOS NG type of deploy and same pool as repos so NOT going to filter storage pool by size of smallest disk required. \n{0}");
                            }
                            filteredRows.add(poolRow.getPoolStoragesTableRow());
                            // Skip the omission log below, because this row was kept.
                            continue;
                        } else {
                            if (logger.isLoggable(Level.FINEST)) {
                                logger.logp(
                                            Level.FINEST,
                                            CLASSNAME,
                                            "filterStoragePools",
                                            "## SSP VIOS NG VA deploy this is not VA pool so do normal filtering. \n{0}");
                            }
                        }
                    } else {
                        if (logger.isLoggable(Level.FINEST)) {
                            logger.logp(
                                        Level.FINEST,
                                        CLASSNAME,
                                        "filterStoragePools",
                                        "## Not SSP VIOS NG VA deploy so do normal filtering. \n{0}");
                        }
                    }
                   
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME,
                                    "filterStoragePools",
                                        new StringBuilder()
                                                .append("Omitting pool ")
                                                .append(poolRow.getpoolNameForGUI())
                                                .append(" because it doesn't have enough free space.")
                                                .append(" Required space=")
                                                .append(requiredCapacityMB)
                                                .append(" Free Space=")
                                                .append(freeSpaceMB).toString());
                    }
                }
            }
        }
        // Add the options that we found to the newly created table if any.
        if (!filteredRows.isEmpty()) {
            result.setOptions(new ParameterList(
                    filteredRows.toArray(new ParameterList[filteredRows.size()])));
        }

        if (logger.isLoggable(Level.FINEST)) {
            logger.logp(
                    Level.FINEST,
                    CLASSNAME,
                    "filterStoragePools",
                    "------- Print pools table after filtering \n{0}");
            Utils.printParameterTable(result);
        }
        return result;
    }

    /**
     * Abstract method that is implemented differently for the various EPs.
     * Decides whether a storage pool row is included.
     * 
     * @param poolRow
*            - Pool Storage row to check.
     * @param repositoryPoolOID
     *            - OID of the repository pool.
     * @return A true if the row should be included in the GUI, false else.
     */
    protected abstract boolean
            includeStoragePoolTableRow(PoolStoragesTableRow poolRow,
                                       Long repositoryPoolOID);

    /**
     * Returns whether cloning to pools of type SSP storage is supported by the
     * EP.
     * 
     * @return True if SSP pool clones is supported by the EP, false else.
     */
    protected abstract boolean rfSupportsSSPPoolCopys();

    /**
     * Sets the default selection of the storage pool table rows.
     * 
     * @param poolTable
     *            - Input table for storage pools.
     * @param selectByDefault
     *            - Flag that indicates that we need to pre-select the rows.
     */
    protected abstract void
            setDefaultStoragePoolTableRowSelection(ParameterTable poolTable,
                                                   boolean selectByDefault);

    /**
     * Method that filters out existing disks that do not have capacity that can
     * accommodate the capacity required for deploying this OVF.
     * 
     * @param existingDisksTable
     *            - Input table for existing disks.
     * @param requiredCapacityMB
     *            - The capacity required by this OVF.
     * @return The filtered existingDisksTable as a "flat" table.
     */
    private ParameterTable
            filterExistingDisks(final ParameterTable existingDisksTable,
                                final Long requiredCapacityMB) {
        ArrayList<ParameterList> filteredRows = new ArrayList<ParameterList>();
        ExistingDisksTable disksTable = new ExistingDisksTable(
                existingDisksTable);
        List<ExistingDisksTableRow> diskRows = disksTable
                .getExistingDisksTableRows();
        if (logger.isLoggable(Level.FINEST))
            disksTable.dumpTableRows();
        // 1024 * 1024 = 1048576, which fits in int arithmetic before widening to long.
        long oneMeg = 1024 * 1024;
        // Create a clone of the input table without any options
        ParameterTable result = new ParameterTable(
                existingDisksTable.getId(),
                existingDisksTable.getLabel(),
                existingDisksTable.getDescription(),
                0L,
                0L);
        for (ExistingDisksTableRow row : diskRows) {
            if (includeExistingDisksPoolTableRow(row)) {
                // Integer division truncates toward zero. For example, 1572864 bytes (1.5 MB)
                // counts as 1 MB, so a disk needing 2 MB is rejected even though it holds more
                // than 1 MB.
                long capacityMB = row.getVolumeSizeInBytesHidden() / oneMeg;
                // Equal capacity is accepted, unlike the strict free-space test used for pools.
                if (capacityMB >= requiredCapacityMB) {
                    filteredRows.add(row.getExistingDiskTableRow());
                } else {
                    if (logger.isLoggable(Level.FINEST)) {
                        logger.logp(Level.FINEST, CLASSNAME,
                                "filterExistingDisks",
                                new StringBuilder()
                                        .append("Omitting existing disk ")
                                        .append(row.getVolumeName())
                                        .append(" because it doesn't have enough capacity.")
                                        .append(" Required space=")
                                        .append(requiredCapacityMB)
                                        .append(" Capacity=")
                                        .append(capacityMB).toString());
                    }
                }
            }
        }
        // Add the options that we found to the newly created table if any.
        if (!filteredRows.isEmpty()) {
            result.setOptions(new ParameterList(filteredRows
                    .toArray(new ParameterList[filteredRows.size()])));
        }
        return result;
    }

    /**
     * Abstract method that is implemented differently for the various EPs.
     * Decides whether an existing disk row is included.
     * 
     * @param disksRow
*            - Existing disk row to check.
     * @return A true if the row should be included in the GUI, false else.
     */
    protected abstract boolean
            includeExistingDisksPoolTableRow(ExistingDisksTableRow disksRow);

    /**
     * Returns the largest of the LPAR's storage sizes, in the units the size lookup reports. It
     * returns 0 when the LPAR reports no sizes. A null vsOID throws NullPointerException at
     * longValue.
     */
    public static final long getDiskSize(Long vsOID, Locale locale)
            throws DeployException {
        long largestDiskSize = 0;
        MessageUtil msgUtil = MessageUtil.getInstance(locale);
        ResourceCachingService rcs = ResCachingWrapper.getResCachingService();
        try {
            IManageableEndpoint lparMEP = LPARUtils.getTargetMEP(vsOID.longValue());
            long[] diskSizes = LPARUtils.getLparStorageSizes(rcs, lparMEP);

            for (long testDiskSize : diskSizes) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, "getDiskSize",
                            "LPAR disk size: " + testDiskSize);
                }
                // Only strictly larger values replace the running maximum, so negative sizes never
                // lift the result above 0.
                if (testDiskSize > largestDiskSize) {
                    largestDiskSize = testDiskSize;
                }
            }
            if (logger.isLoggable(Level.FINEST)) {
                logger.exiting(CLASSNAME, "getDiskSize", "Largest disk size = "
                        + largestDiskSize);
            }
            return largestDiskSize;
        } catch (ResourceNotFoundException e) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(
                        Level.FINEST,
                        CLASSNAME,
                        "getDiskSize",
                        "Could not find MEP for OID "
                                + vsOID);
            }
            // Each lookup failure is reported to the caller as the same localized
            // unexpected-deploy message. The original exception is kept as the cause.
            String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        } catch (PropertyNotFoundException e) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(
                        Level.FINEST,
                        CLASSNAME,
                        "getDiskSize",
                        "Cannot retreive disk size information for LPAR with OID "
                                + vsOID);
            }
            String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        } catch (ResourceCachingException e) {
            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(
                        Level.FINEST,
                        CLASSNAME,
                        "getDiskSize",
                        "Cannot retreive disk size information for LPAR with OID "
                                + vsOID);
            }
            String msg = msgUtil.getMessage("UNEXPECTED_DEPLOY_ERROR");
            throw new DeployException(msg, e);
        }
    }

    /**
     * Creates the storage resource row which can be used by the deployment
     * service. There are 3 modes of operation:
     * <UL>
     * <LI>Use the hidden clone volume.</li>
     * <LI>Reuse the selected existing volume.</li>
     * <li>Create a new volume in the selected pool.</li>
     * </UL>
     * 
     * @param mapRow
     *            - A hybrid map row containing information where to create the
     *            disk. Note, this class does not extend ParameterListSurrogate.
     * @param poolTable
     *            - Information about the pools selected by the user
     * @param disksTable
     *            - Information about the existing disks
     * @param cloneHiddenVolume
     *            - Pre-defined clone volume, or null
     * @param clonePool
     * @param envelope
     * @param volumeIndex
     *            - Index of this volume in the disk group.
     * @param locale
     *            - Session locale.
     * @return The resource row which should be used by the deployment.
     * @throws DeployException
     * @throws ResourceCollectionException
     */
    private ResourceInstance getCreateVSStorageResourceRow(
            final StorageMappingTableRow mapRow,
            final PoolStoragesTable poolTable,
            final ExistingDisksTable disksTable,
            final ResourceInstance cloneHiddenVolume,
            final ResourceInstance clonePool,
            final EnvelopeType envelope,
            final int volumeIndex,
            final Locale locale) throws DeployException,
            ResourceCollectionException {
        final String METHODNAME = "getCreateVSStorageResourceRow";
        // Entry and exit are traced at FINER, and step details at FINEST.
        if (logger.isLoggable(Level.FINER))
            logger.entering(CLASSNAME, METHODNAME);

        ResourceInstance volume = null;
        Long oid = mapRow.getAssignedOID();
        // The clone path is taken only when the map row is not a volume mapping and a hidden clone
        // volume exists. A volume mapping always reuses the existing disk, even when a clone
        // volume is supplied.
        if (!mapRow.isVolumeMapping() && cloneHiddenVolume != null) {
            if (logger.isLoggable(Level.FINEST))
                logger.logp(
                        Level.FINEST,
                        CLASSNAME,
                        METHODNAME,
                        "####>>>> (Multi) CLONE LU for this disk <<<< \n");
            // Update the storage server name.
            PoolStoragesTableRow poolRow = poolTable
                    .getPoolStoragesTableRowByOid(oid);
            String storageServers = poolRow.getStorageServers();
            // An empty storage server string is rejected, because the clone volume needs the
            // pool's storage server.
            if (storageServers.length() == 0) {
                logger.severe("StorageServer is empty: " + storageServers);
                String msg = MessageUtil.getInstance(locale).getMessage(
                        "OVF_VALIDATION_ERROR");
                throw new DeployException(msg);
            }
            if (logger.isLoggable(Level.FINEST))
                logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                        "storageServers cell for pools is ", storageServers);
            // Set the storage server and the volume type on the pre-defined
            // clone volume.
            ParameterText parmStorageServer = poolRow.getStorageServersParm();
            // The caller's cloneHiddenVolume is modified in place and returned. Properties set
            // here, and IndexInDiskGroup below, overwrite whatever an earlier call set on the same
            // instance.
            cloneHiddenVolume.setProperty(
                    new Property(
                            parmStorageServer.getPropertyName(),
                            parmStorageServer.getValue(),
                            parmStorageServer.getPropertyType()));
            cloneHiddenVolume.setProperty(new Property("VolumeType",
                                                    Constants.VOLUME_TYPE_LU_EXISTING_CLONED,
                                                    1));
            // Clone the disk from the selected disk.
            volume = cloneHiddenVolume;
        } else {// No clone volume: create a new volume or map an existing one.
            // Both branches below build a new ResourceInstance. This one creates a volume in the
            // pool selected by the map row's OID.
            if (!mapRow.isVolumeMapping()) {
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "####>>>> Create new volume for this disk <<<< \n");
                }
                // Create a new disk
                PoolStoragesTableRow poolRow = poolTable
                        .getPoolStoragesTableRowByOid(oid);
                Long diskSizeMB = mapRow.getDisksRequiredSize();
                // Only a positive size is accepted; zero or negative sizes fail validation.
                // Unboxing a null size throws NullPointerException.
                if (diskSizeMB <= 0) {
                    logger.severe("Invalid disk size of " + diskSizeMB
                            + "Mb was specified");
                    String msg = MessageUtil.getInstance(locale).getMessage(
                            "OVF_VALIDATION_ERROR");
                    throw new DeployException(msg);
                }

                String storageServers = poolRow.getStorageServers();
                String diskPool = poolRow.getDiskPool();

                // The pool row must name both a storage server and a disk pool before a volume can
                // be created in it.
                if (storageServers.isEmpty() || diskPool.isEmpty()) {
                    logger.severe("Storage pool row has null element");
                    String msg = MessageUtil.getInstance(locale).getMessage(
                            "OVF_VALIDATION_ERROR");
                    throw new DeployException(msg);
                }

                ParameterLong parmDiskSizeMB = poolRow.getDiskSizeParm();
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "diskSizeMB for volume is \n{0}", diskSizeMB);
                }
                // Use the ResourceId from the pool parameter.
                volume = new ResourceInstance(
                        parmDiskSizeMB.getResourceInstanceName(),
                        parmDiskSizeMB.getResourceId() + volumeIndex,
                        parmDiskSizeMB.getResourceInstanceType());
                // The size value comes from the map row's validated requirement; only the property
                // name and type are taken from the pool parameter.
                volume.setProperty(new Property(
                        parmDiskSizeMB.getPropertyName(),
                        diskSizeMB,
                        parmDiskSizeMB.getPropertyType()));
                ParameterText parmDiskUnits = poolRow.getDiskUnitsParm();
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "parmDiskUnits cell for pools is \n{0}",
                            parmDiskUnits.getValue());
                volume.setProperty(new Property(
                        parmDiskUnits.getPropertyName(),
                        parmDiskUnits.getValue(),
                        parmDiskUnits.getPropertyType()));
                ParameterText parmStorageServer = poolRow
                        .getStorageServersParm();
                // Checked again on the parameter object, which also catches a null value, because
                // this value is what gets written into the volume.
                if (parmStorageServer.getValue() == null
                        || parmStorageServer.getValue().length() == 0) {
                    logger.severe("StorageServer is null or empty: "
                            + parmStorageServer.getValue());
                    String msg = MessageUtil.getInstance(locale).getMessage(
                            "OVF_VALIDATION_ERROR");
                    throw new DeployException(msg);
                }
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "storageServers cell for pools is \n{0}",
                            parmStorageServer.getValue());
                volume.setProperty(new Property(
                                                parmStorageServer
                                                        .getPropertyName(),
                                                parmStorageServer.getValue(),
                                                parmStorageServer
                                                        .getPropertyType()));
                ParameterText parmDiskPool = poolRow.getDiskPoolParm();
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "parmdiskpool for pools is \n{0}",
                            parmDiskPool.getValue());
                volume.setProperty(new Property(
                                                parmDiskPool.getPropertyName(),
                                                parmDiskPool.getValue(),
                                                parmDiskPool.getPropertyType()));
            } else {
                //
                // Reuse existing disk.
                //
                if (logger.isLoggable(Level.FINEST)) {
                    logger.logp(
                            Level.FINEST,
                            CLASSNAME,
                            METHODNAME,
                            "####>>>> Mapped to existing volume for this disk volume <<<< \n");
                }
                // Reusing a disk looks up the existing disk row by the same assigned OID that the
                // other paths use to look up a pool row.
                ExistingDisksTableRow diskRow = disksTable
                        .getExistingDisksTableRowByOid(oid);
                ParameterText parmStorageServer = diskRow
                        .getStorageServerParm();
                ParameterLong parmVolumeOID = diskRow.getVolumeOIDParm();
                ParameterText parmVolumeType = diskRow.getVolumeTypeInternalParm();
                if (parmStorageServer.getValue() == null
                        || parmStorageServer.getValue().length() == 0) {
                    logger.severe("StorageServer is null or empty: "
                            + parmStorageServer.getValue());
                    String msg = MessageUtil.getInstance(locale).getMessage(
                            "OVF_VALIDATION_ERROR");
                    throw new DeployException(msg);
                }
                if (logger.isLoggable(Level.FINEST))
                    logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
                            "storageServers cell for existing disk is \n{0}",
                            parmStorageServer.getValue());
                // An existing-disk volume takes its identity from the storage server parameter of
                // the disk row. The volume OID and internal volume type are then carried over as
                // properties.
                volume = new ResourceInstance(
                        parmStorageServer.getResourceInstanceName(),
                        parmStorageServer.getResourceId(),
                        parmStorageServer.getResourceInstanceType());
                volume.setProperty(new Property(
                                                parmStorageServer
                                                        .getPropertyName(),
                                                parmStorageServer.getValue(),
                                                parmStorageServer
                                                        .getPropertyType()));
                volume.setProperty(new Property(
                        parmVolumeOID.getPropertyName(),
                        parmVolumeOID.getValue(),
                        parmVolumeOID.getPropertyType()));
                volume.setProperty(new Property(
                        parmVolumeType.getPropertyName(),
                        parmVolumeType.getValue(),
                        parmVolumeType.getPropertyType()));
            }
        }
        // Add a field with the index of this volume in the disk group.
        if (volume != null) {
            // Every path that returns a volume records its position in the disk group, including
            // the reused clone volume.
            volume.setProperty(new Property("IndexInDiskGroup",
                                            volumeIndex,
                                            7));

        }
        if (logger.isLoggable(Level.FINER)) {
            logger.exiting(CLASSNAME, METHODNAME, volume);
        }
        return volume;
    }


}
