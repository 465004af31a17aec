/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy (not
 * available here): where new storage may come from: a named policy with its criteria.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.ArrayList;
import java.util.List;

public class SVSStoragePolicy {

    /** RAID levels a policy may ask for. */
    public enum RAID { RAID0, RAID1, RAID5, RAID6, RAID10 }

    private final String name;
    private final List<SVSStoragePolicyCriteria> criteria = new ArrayList<>();

    public SVSStoragePolicy() {
        this(null);
    }

    public SVSStoragePolicy(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPolicyCriteria(SVSStoragePolicyCriteria criterion) {
        criteria.add(criterion);
    }

    public List<SVSStoragePolicyCriteria> getPolicyCriteria() {
        return criteria;
    }
}
