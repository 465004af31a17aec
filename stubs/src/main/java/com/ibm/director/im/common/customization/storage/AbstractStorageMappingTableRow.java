/*
 * Stand-in for the image manager's AbstractStorageMappingTableRow (host program, not available here).
 */
package com.ibm.director.im.common.customization.storage;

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
}
