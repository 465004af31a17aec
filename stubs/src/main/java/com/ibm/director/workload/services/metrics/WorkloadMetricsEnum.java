/*
 * Stand-in for the host's workload metrics (not available here): each metric with the live
 * data resource id it is monitored under and the unit it is shown in.
 */
package com.ibm.director.workload.services.metrics;

public enum WorkloadMetricsEnum {
    AVG_DIR_CPU_UTIL("AVG_DIR_CPU_UTIL", "%"),
    PEAK_DIR_CPU_UTIL("PEAK_DIR_CPU_UTIL", "%"),
    PEAK_DIR_DISK_SPACE_USED("PEAK_DIR_DISK_SPACE_USED", "GB"),
    PEAK_DIR_IP_PACK_REC_PER_SEC("PEAK_DIR_IP_PACK_REC_PER_SEC", "packets/s"),
    PEAK_DIR_IP_PACK_SENT_PER_SEC("PEAK_DIR_IP_PACK_SENT_PER_SEC", "packets/s"),
    PEAK_DIR_MEM_USED("PEAK_DIR_MEM_USED", "MB"),
    TOTAL_DIR_DISK_SPACE_USED("TOTAL_DIR_DISK_SPACE_USED", "GB"),
    TOTAL_DIR_IP_PACK_REC_PER_SEC("TOTAL_DIR_IP_PACK_REC_PER_SEC", "packets/s"),
    TOTAL_DIR_IP_PACK_SENT_PER_SEC("TOTAL_DIR_IP_PACK_SENT_PER_SEC", "packets/s"),
    TOTAL_DIR_MEM_USED("TOTAL_DIR_MEM_USED", "MB"),
    TOTAL_DIR_PROC_COUNT("TOTAL_DIR_PROC_COUNT", "processors");

    private final String resourceId;
    private final String dspUnit;

    WorkloadMetricsEnum(String resourceId, String dspUnit) {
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
