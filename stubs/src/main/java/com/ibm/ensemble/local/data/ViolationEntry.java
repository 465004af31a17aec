/*
 * Stand-in for the host's ensemble manager ViolationEntry (host program, not available here): a
 * rule a plan breaks, with the virtual servers and hosts concerned.
 */
package com.ibm.ensemble.local.data;

import java.util.List;

public class ViolationEntry {

    private final String violationType;
    private final String reason;
    private final List<Long> virtualServerOIDs;
    private final List<Long> physicalServerOIDs;

    public ViolationEntry(String violationType, String reason, List<Long> virtualServerOIDs,
            List<Long> physicalServerOIDs) {
        this.violationType = violationType;
        this.reason = reason;
        this.virtualServerOIDs = virtualServerOIDs;
        this.physicalServerOIDs = physicalServerOIDs;
    }

    public String getViolationType() {
        return violationType;
    }

    public String getReason() {
        return reason;
    }

    public List<Long> getVirtualServerOID() {
        return virtualServerOIDs;
    }

    public List<Long> getPhysicalServerOID() {
        return physicalServerOIDs;
    }
}
