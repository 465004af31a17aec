/*
 * Stand-in for the host's network-virtualization (logical network) service API: the quality of service of a virtual NIC.
 */
package com.ibm.sdnm.nvm.resources.attributes;

public class QoSInfo {
    private final int rateLimit;
    private final boolean rateLimitEnabled;
    private final int priority;
    private final boolean priorityEnabled;

    public QoSInfo(int rateLimit, boolean rateLimitEnabled, int priority, boolean priorityEnabled) {
        this.rateLimit = rateLimit;
        this.rateLimitEnabled = rateLimitEnabled;
        this.priority = priority;
        this.priorityEnabled = priorityEnabled;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isPriorityEnabled() {
        return priorityEnabled;
    }
}
