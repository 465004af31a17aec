/*
 * Stand-in for the host program's com.ibm.director.vsm.common.metrics.VSMMetricsEnum (not available here):
 * the virtualization metrics, each with its name and the resource types it is measured on.
 */
package com.ibm.director.vsm.common.metrics;

import java.util.Arrays;
import java.util.List;

public enum VSMMetricsEnum {
    CPU_UTILIZATION(VSMMetricConstants.CPU_UTILIZATION, "Host", "VirtualServer", "ProcessorPool"),
    CPU_UTILIZATION_UNITS(VSMMetricConstants.CPU_UTILIZATION_UNITS, "Host", "VirtualServer", "ProcessorPool"),
    CPU_UTILIZATION_CAPPEDUNITS(VSMMetricConstants.CPU_UTILIZATION_CAPPEDUNITS, "VirtualServer"),
    CPU_UTILIZATION_UNCAPPEDUNITS(VSMMetricConstants.CPU_UTILIZATION_UNCAPPEDUNITS, "VirtualServer"),
    CPU_USED(VSMMetricConstants.CPU_USED, "VirtualServer"),
    CPU_TIME(VSMMetricConstants.CPU_TIME, "Host", "VirtualServer"),
    CPU_READY(VSMMetricConstants.CPU_READY, "VirtualServer"),
    CPU_ESTIMATED_DEMAND(VSMMetricConstants.CPU_ESTIMATED_DEMAND, "VirtualServer"),
    PROCESSOR_ALLOCATION(VSMMetricConstants.PROCESSOR_ALLOCATION, "Host", "ProcessorPool"),
    AVAILABLE_PROCESSORS(VSMMetricConstants.AVAILABLE_PROCESSORS, "Host", "ProcessorPool"),
    AVAILABLE_PROCESSING_UNITS(VSMMetricConstants.AVAILABLE_PROCESSING_UNITS, "Host", "ProcessorPool"),
    ENTITLED_PROCESSING_UNITS(VSMMetricConstants.ENTITLED_PROCESSING_UNITS, "VirtualServer"),
    MEMORY_ALLOCATION(VSMMetricConstants.MEMORY_ALLOCATION, "Host", "MemoryPool"),
    AVAILABLE_MEMORY(VSMMetricConstants.AVAILABLE_MEMORY, "Host", "MemoryPool"),
    MEMORY_OVERCOMMITMENT(VSMMetricConstants.MEMORY_OVERCOMMITMENT, "Host", "MemoryPool"),
    PHYSICAL_MEMORY(VSMMetricConstants.PHYSICAL_MEMORY, "VirtualServer", "MemoryPool"),
    IOENTITLED_MEMORY(VSMMetricConstants.IOENTITLED_MEMORY, "VirtualServer"),
    MAPPED_IOENTITLED_MEMORY(VSMMetricConstants.MAPPED_IOENTITLED_MEMORY, "VirtualServer"),
    MEMORY_PAGE_FAULTS(VSMMetricConstants.MEMORY_PAGE_FAULTS, "MemoryPool"),
    MEMORY_PAGE_IN_DELAY(VSMMetricConstants.MEMORY_PAGE_IN_DELAY, "MemoryPool"),
    NETWORK_BYTES_RECEIVED(VSMMetricConstants.NETWORK_BYTES_RECEIVED, "PhysicalPort"),
    NETWORK_BYTES_TRANSMITTED(VSMMetricConstants.NETWORK_BYTES_TRANSMITTED, "PhysicalPort"),
    NETWORK_PACKETS_RECEIVED(VSMMetricConstants.NETWORK_PACKETS_RECEIVED, "PhysicalPort"),
    NETWORK_PACKETS_TRANSMITTED(VSMMetricConstants.NETWORK_PACKETS_TRANSMITTED, "PhysicalPort"),
    NETWORK_BROADCAST_PACKETS_RECEIVED(VSMMetricConstants.NETWORK_BROADCAST_PACKETS_RECEIVED, "PhysicalPort"),
    NETWORK_BROADCAST_PACKETS_TRANSMITTED(VSMMetricConstants.NETWORK_BROADCAST_PACKETS_TRANSMITTED, "PhysicalPort"),
    NETWORK_MULTICAST_PACKETS_RECEIVED(VSMMetricConstants.NETWORK_MULTICAST_PACKETS_RECEIVED, "PhysicalPort"),
    NETWORK_MULTICAST_PACKETS_TRANSMITTED(VSMMetricConstants.NETWORK_MULTICAST_PACKETS_TRANSMITTED, "PhysicalPort"),
    NETWORK_PAUSE_FRAMES_RECEIVED(VSMMetricConstants.NETWORK_PAUSE_FRAMES_RECEIVED, "PhysicalPort"),
    NETWORK_PAUSE_FRAMES_TRANSMITTED(VSMMetricConstants.NETWORK_PAUSE_FRAMES_TRANSMITTED, "PhysicalPort"),
    NETWORK_ERROR_RATE(VSMMetricConstants.NETWORK_ERROR_RATE, "PhysicalPort");

    private final String name;
    private final List<String> targetTypes;

    VSMMetricsEnum(String name, String... targetTypes) {
        this.name = name;
        this.targetTypes = Arrays.asList(targetTypes);
    }

    /** The metric's name. */
    public String getName() {
        return name;
    }

    /** Whether the metric is measured on resources of the type (Host, VirtualServer, ProcessorPool, ...). */
    public boolean isTgtTypeSupported(String targetType) {
        return targetTypes.contains(targetType);
    }

    /** The metric of the name; null for an unknown name. */
    public static VSMMetricsEnum getEnumConst(String name) {
        for (VSMMetricsEnum metric : values()) {
            if (metric.name.equals(name)) {
                return metric;
            }
        }
        return null;
    }
}
