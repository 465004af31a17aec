/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy (not available here).
 */
package com.ibm.director.services.storage.virtualization.parameter;

public class SVSStoragePolicy {

    /** The RAID levels a storage policy can ask for. */
    public enum RAID { RAID0, RAID1, RAID5, RAID6, RAID10 }

    private SVSStoragePolicyCriteria policyCriteria;

    public SVSStoragePolicyCriteria getPolicyCriteria() {
        return policyCriteria;
    }

    public void setPolicyCriteria(SVSStoragePolicyCriteria policyCriteria) {
        this.policyCriteria = policyCriteria;
    }
}
