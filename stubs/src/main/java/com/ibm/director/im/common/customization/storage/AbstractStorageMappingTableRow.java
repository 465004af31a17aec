/*
 * Stand-in for the image manager's AbstractStorageMappingTableRow (host program, not available here).
 */
package com.ibm.director.im.common.customization.storage;

import com.ibm.director.im.common.IMEnvironment;

public abstract class AbstractStorageMappingTableRow {

    /** Set when completeCLIRESTMappings mapped the row from a CLI/REST existing-disks or pool table. */
    private boolean cliRestToExistingDisksTable;
    private boolean cliRestToPoolTable;

    public void setDiskAssignmentCLIRESTMapping(boolean toExistingDisksTable) {
        cliRestToExistingDisksTable = toExistingDisksTable;
        cliRestToPoolTable = !toExistingDisksTable;
    }

    public boolean isDiskAssignmentCLIRESTMappingToExistingDisksTable() {
        return cliRestToExistingDisksTable;
    }

    public boolean isDiskAssignmentCLIRESTMappingToPoolTable() {
        return cliRestToPoolTable;
    }

    public abstract String getDiskName();

    public abstract boolean isMapped();

    public abstract Long getAssignedOID();

    public abstract String getDiskAssignment();

    public abstract boolean isVolumeMapping();

    public abstract void setMapped(boolean mapped);

    public abstract void setAssignedOID(Long assignedOID);

    public abstract void setDiskAssignment(String diskAssignment);

    public abstract void setVolumeMapping(boolean volumeMapping);

    /** Maps this disk to the selected volume (isVolumeMapping) or storage pool row. */
    public void mapToTableRow(TableRow row, boolean isVolumeMapping, IMEnvironment env) {
        setMapped(true);
        setAssignedOID(row.getOID());
        setDiskAssignment(row.getName());
        setVolumeMapping(isVolumeMapping);
    }
}
