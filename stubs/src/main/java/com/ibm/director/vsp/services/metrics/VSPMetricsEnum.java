/*
 * Stand-in for the host's system pool (processor and memory) metrics (not available here): each metric with the live
 * data resource id it is monitored under and the unit it is shown in.
 */
package com.ibm.director.vsp.services.metrics;

public enum VSPMetricsEnum {
    ALLOCATED_MEMORY("ALLOCATED_MEMORY", "MB"),
    ALLOCATED_PROCESSOR("ALLOCATED_PROCESSOR", "processors"),
    AVG_CPU_UTILIZATION("AVG_CPU_UTILIZATION", "%"),
    FREE_MEMORY("FREE_MEMORY", "MB"),
    FREE_PROCESSOR("FREE_PROCESSOR", "processors"),
    LARGEST_SLICE_MEMORY_ALLOCATED("LARGEST_SLICE_MEMORY_ALLOCATED", "MB"),
    LARGEST_SLICE_PROCESSOR_ALLOCATED("LARGEST_SLICE_PROCESSOR_ALLOCATED", "processors"),
    PEAK_CPU_UTILIZATION("PEAK_CPU_UTILIZATION", "%"),
    TOTAL_MEMORY("TOTAL_MEMORY", "MB"),
    TOTAL_PROCESSOR("TOTAL_PROCESSOR", "processors"),
    UNAVAILABLE_MEMORY("UNAVAILABLE_MEMORY", "MB"),
    UNAVAILABLE_PROCESSOR("UNAVAILABLE_PROCESSOR", "processors");

    private final String resourceId;
    private final String dspUnit;

    VSPMetricsEnum(String resourceId, String dspUnit) {
        this.resourceId = resourceId;
        this.dspUnit = dspUnit;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getDspUnit() {
        return dspUnit;
    }
}
