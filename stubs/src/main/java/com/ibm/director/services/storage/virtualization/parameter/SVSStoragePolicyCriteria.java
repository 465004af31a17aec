/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria (not available here).
 */
package com.ibm.director.services.storage.virtualization.parameter;

public class SVSStoragePolicyCriteria {

    public enum PolicyCriteriaType { RAID }

    private final PolicyCriteriaType type;
    private final Object value;
    private final boolean preferred;
    private final int weight;

    public SVSStoragePolicyCriteria(PolicyCriteriaType type, Object value, boolean preferred, int weight) {
        this.type = type;
        this.value = value;
        this.preferred = preferred;
        this.weight = weight;
    }

    public Object getValue() {
        return value;
    }
}
