/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSCopyVMDOptions (not
 * available here): how disks are copied.
 */
package com.ibm.director.services.storage.virtualization.parameter;

public class SVSCopyVMDOptions {

    /** The kind of copy. */
    public enum CopyType { BLOCK, FILE }

    private final CopyType copyType;
    private boolean persistRelationship;
    private boolean spaceEfficient;

    public SVSCopyVMDOptions(CopyType copyType) {
        this.copyType = copyType;
    }

    public CopyType getCopyType() {
        return copyType;
    }

    public void setPersistRelationship(boolean persist) {
        persistRelationship = persist;
    }

    public void setSpaceEfficient(boolean spaceEfficient) {
        this.spaceEfficient = spaceEfficient;
    }
}
