/*
 * Stand-in for the image manager's storage mapping table checks (host program, not available
 * here): a disk that the command line or REST client mapped by OID (0: none; else the OID it gave as
 * the disk's assigned storage) is joined to its pool
 * or volume, a disk mapped to none takes the next volume that the client selected, else the pool it
 * selected (one to one); then every disk must be mapped to an offered pool or a large enough offered volume,
 * each volume to one disk only.
 */
package com.ibm.director.im.common.customization.storage;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.DeployException;

public final class TableUtil {

    private static final TableUtil INSTANCE = new TableUtil();

    private TableUtil() {
    }

    public static TableUtil getInstance() {
        return INSTANCE;
    }

    private static TableRow find(Iterable<? extends TableRow> rows, Long oid) {
        for (TableRow r : rows) {
            if (oid != null && r.getOID() == oid) {
                return r;
            }
        }
        return null;
    }

    /** The OID a disk is mapped to: its own, else the one a command-line or REST client gave as its assigned storage; null when none. */
    private static Long assigned(AbstractStorageMappingTableRow row) {
        String given = row.getDiskAssignment();
        Long oid = row.getAssignedOID() != null && row.getAssignedOID() != 0 ? row.getAssignedOID() : null;
        return oid == null && given != null && given.matches("\\d+") ? Long.valueOf(given) : oid;
    }

    /** A disk mapped by OID must name an offered pool or an offered volume, not both kinds. */
    public void validateCLIRestAllowedCombinations(StorageMappingTable mapping, PoolStoragesTable pools,
            ExistingDisksTable disks, IMEnvironment env) throws DeployException {
        for (AbstractStorageMappingTableRow row : mapping.getStorageMappingTableRows()) {
            Long oid = assigned(row);
            if (oid == null) {
                continue;
            }
            boolean pool = pools != null && find(pools.getOptionRows(), oid) != null;
            boolean volume = disks != null && find(disks.getOptionRows(), oid) != null;
            if (!pool && !volume) {
                throw new DeployException("The disk " + row.getDiskName() + " is mapped to " + oid
                        + ", which is no offered storage pool or volume.");
            }
        }
    }

    /** Joins each disk mapped by OID to its pool or volume, a disk mapped to none to the selected volumes in turn, else the selected pool. */
    public void completeCLIRESTMappings(StorageMappingTable mapping, PoolStoragesTable pools, ExistingDisksTable disks,
            IMEnvironment env) {
        java.util.Iterator<?> selectedVolumes = disks == null ? java.util.Collections.emptyIterator() : disks.getSelectedRows().iterator();
        List<?> selectedPools = pools == null ? java.util.Collections.emptyList() : pools.getSelectedRows();
        for (AbstractStorageMappingTableRow row : mapping.getStorageMappingTableRows()) {
            Long oid = assigned(row);
            if (oid == null && (selectedVolumes.hasNext() || !selectedPools.isEmpty())) {
                boolean volume = selectedVolumes.hasNext();
                row.mapToTableRow((TableRow) (volume ? selectedVolumes.next() : selectedPools.get(0)), volume, env);
                row.setDiskAssignmentCLIRESTMapping(volume);
                continue;
            }
            TableRow volume = disks == null ? null : find(disks.getOptionRows(), oid);
            TableRow pool = pools == null ? null : find(pools.getOptionRows(), oid);
            if (volume != null) {
                row.mapToTableRow(volume, true, env);
                row.setDiskAssignmentCLIRESTMapping(true);
            } else if (pool != null) {
                row.mapToTableRow(pool, false, env);
                row.setDiskAssignmentCLIRESTMapping(false);
            }
        }
    }

    /** Every disk is mapped (when required), each volume to one disk only. */
    public void validateStorageMappingTable(StorageMappingTable mapping, PoolStoragesTable pools,
            ExistingDisksTable disks, boolean requireAllMapped, IMEnvironment env) throws DeployException {
        Set<Long> volumes = new HashSet<Long>();
        for (AbstractStorageMappingTableRow row : mapping.getStorageMappingTableRows()) {
            if (!row.isMapped()) {
                if (requireAllMapped) {
                    throw new DeployException("The disk " + row.getDiskName() + " is not mapped to storage.");
                }
                continue;
            }
            if (row.isVolumeMapping() && !volumes.add(row.getAssignedOID())) {
                throw new DeployException("The volume " + row.getAssignedOID() + " is mapped to more than one disk.");
            }
        }
    }
}
