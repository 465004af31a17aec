/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria (not
 * available here): one criterion of a storage policy (affinity to a pool, a RAID level), whether it is a must, and its weight.
 */
package com.ibm.director.services.storage.virtualization.parameter;

public class SVSStoragePolicyCriteria {

    /** What a criterion is about. */
    public enum PolicyCriteriaType { AFFINITY, RAID }

    private final PolicyCriteriaType type;
    private final Object value;
    private final boolean mandatory;
    private final int weight;

    public SVSStoragePolicyCriteria(PolicyCriteriaType type, Object value, boolean mandatory, int weight) {
        this.type = type;
        this.value = value;
        this.mandatory = mandatory;
        this.weight = weight;
    }

    public PolicyCriteriaType getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public int getWeight() {
        return weight;
    }
}
