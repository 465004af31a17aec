/*
 * Stand-in for the host program's com.ibm.director.vsm.common.metrics.VSMMetricsEnum (not available
 * here): the metrics of hosts and virtual servers, each with its name; the AVAILABLE_* and physical
 * memory metrics are of hosts only.
 */
package com.ibm.director.vsm.common.metrics;

public enum VSMMetricsEnum {

    AVAILABLE_MEMORY("AvailableMemory", true),
    AVAILABLE_PROCESSING_UNITS("AvailableProcessingUnits", true),
    AVAILABLE_PROCESSORS("AvailableProcessors", true),
    CPU_ESTIMATED_DEMAND("CPUEstimatedDemand", false),
    CPU_READY("CPUReady", false),
    CPU_TIME("CPUTime", false),
    CPU_USED("CPUUsed", false),
    CPU_UTILIZATION("CPUUtilization", false),
    CPU_UTILIZATION_CAPPEDUNITS("CPUUtilizationCappedunits", false),
    CPU_UTILIZATION_UNCAPPEDUNITS("CPUUtilizationUncappedunits", false),
    CPU_UTILIZATION_UNITS("CPUUtilizationUnits", false),
    ENTITLED_PROCESSING_UNITS("EntitledProcessingUnits", false),
    IOENTITLED_MEMORY("IoentitledMemory", false),
    MAPPED_IOENTITLED_MEMORY("MappedIoentitledMemory", false),
    MEMORY_ALLOCATION("MemoryAllocation", false),
    MEMORY_OVERCOMMITMENT("MemoryOvercommitment", false),
    MEMORY_PAGE_FAULTS("MemoryPageFaults", false),
    MEMORY_PAGE_IN_DELAY("MemoryPageInDelay", false),
    NETWORK_BROADCAST_PACKETS_RECEIVED("NetworkBroadcastPacketsReceived", false),
    NETWORK_BROADCAST_PACKETS_TRANSMITTED("NetworkBroadcastPacketsTransmitted", false),
    NETWORK_BYTES_RECEIVED("NetworkBytesReceived", false),
    NETWORK_BYTES_TRANSMITTED("NetworkBytesTransmitted", false),
    NETWORK_ERROR_RATE("NetworkErrorRate", false),
    NETWORK_MULTICAST_PACKETS_RECEIVED("NetworkMulticastPacketsReceived", false),
    NETWORK_MULTICAST_PACKETS_TRANSMITTED("NetworkMulticastPacketsTransmitted", false),
    NETWORK_PACKETS_RECEIVED("NetworkPacketsReceived", false),
    NETWORK_PACKETS_TRANSMITTED("NetworkPacketsTransmitted", false),
    NETWORK_PAUSE_FRAMES_RECEIVED("NetworkPauseFramesReceived", false),
    NETWORK_PAUSE_FRAMES_TRANSMITTED("NetworkPauseFramesTransmitted", false),
    PHYSICAL_MEMORY("PhysicalMemory", true),
    PROCESSOR_ALLOCATION("ProcessorAllocation", false);

    private final String name;
    private final boolean hostOnly;

    VSMMetricsEnum(String name, boolean hostOnly) {
        this.name = name;
        this.hostOnly = hostOnly;
    }

    public String getName() {
        return name;
    }

    /** Whether the metric is kept for a target of that type ("Host" or "VirtualServer"). */
    public boolean isTgtTypeSupported(String targetType) {
        return "Host".equalsIgnoreCase(targetType) || !hostOnly;
    }

    /** The metric of that name, or null. */
    public static VSMMetricsEnum getEnumConst(String name) {
        for (VSMMetricsEnum m : values()) {
            if (m.name.equals(name) || m.name().equals(name)) {
                return m;
            }
        }
        return null;
    }
}
