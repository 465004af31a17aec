/*
 * Stand-in for the host program's com.ibm.director.vsm.common.metrics.VSMMetricConstants (not available here):
 * the names of the virtualization metrics.
 */
package com.ibm.director.vsm.common.metrics;

public final class VSMMetricConstants {

    private VSMMetricConstants() {
    }

    public static final String CPU_UTILIZATION = "cpuUtilization";
    public static final String CPU_UTILIZATION_UNITS = "cpuUtilizationUnits";
    public static final String CPU_UTILIZATION_CAPPEDUNITS = "cpuUtilizationCappedunits";
    public static final String CPU_UTILIZATION_UNCAPPEDUNITS = "cpuUtilizationUncappedunits";
    public static final String CPU_USED = "cpuUsed";
    public static final String CPU_TIME = "cpuTime";
    public static final String CPU_READY = "cpuReady";
    public static final String CPU_ESTIMATED_DEMAND = "cpuEstimatedDemand";
    public static final String PROCESSOR_ALLOCATION = "processorAllocation";
    public static final String AVAILABLE_PROCESSORS = "availableProcessors";
    public static final String AVAILABLE_PROCESSING_UNITS = "availableProcessingUnits";
    public static final String ENTITLED_PROCESSING_UNITS = "entitledProcessingUnits";
    public static final String MEMORY_ALLOCATION = "memoryAllocation";
    public static final String AVAILABLE_MEMORY = "availableMemory";
    public static final String MEMORY_OVERCOMMITMENT = "memoryOvercommitment";
    public static final String PHYSICAL_MEMORY = "physicalMemory";
    public static final String IOENTITLED_MEMORY = "ioentitledMemory";
    public static final String MAPPED_IOENTITLED_MEMORY = "mappedIoentitledMemory";
    public static final String MEMORY_PAGE_FAULTS = "memoryPageFaults";
    public static final String MEMORY_PAGE_IN_DELAY = "memoryPageInDelay";
    public static final String NETWORK_BYTES_RECEIVED = "networkBytesReceived";
    public static final String NETWORK_BYTES_TRANSMITTED = "networkBytesTransmitted";
    public static final String NETWORK_PACKETS_RECEIVED = "networkPacketsReceived";
    public static final String NETWORK_PACKETS_TRANSMITTED = "networkPacketsTransmitted";
    public static final String NETWORK_BROADCAST_PACKETS_RECEIVED = "networkBroadcastPacketsReceived";
    public static final String NETWORK_BROADCAST_PACKETS_TRANSMITTED = "networkBroadcastPacketsTransmitted";
    public static final String NETWORK_MULTICAST_PACKETS_RECEIVED = "networkMulticastPacketsReceived";
    public static final String NETWORK_MULTICAST_PACKETS_TRANSMITTED = "networkMulticastPacketsTransmitted";
    public static final String NETWORK_PAUSE_FRAMES_RECEIVED = "networkPauseFramesReceived";
    public static final String NETWORK_PAUSE_FRAMES_TRANSMITTED = "networkPauseFramesTransmitted";
    public static final String NETWORK_ERROR_RATE = "networkErrorRate";
}
