/*
 * Stand-in for the host's system pool storage metrics (not available here): each metric with the live
 * data resource id it is monitored under and the unit it is shown in.
 */
package com.ibm.director.vsp.services.metrics;

public enum VSPStorageMetricsEnum {
    ALLOCATED_STORAGE("ALLOCATED_STORAGE", "GB"),
    FREE_STORAGE("FREE_STORAGE", "GB"),
    LARGEST_SLICE_STORAGE("LARGEST_SLICE_STORAGE", "GB"),
    TOTAL_STORAGE("TOTAL_STORAGE", "GB");

    private final String resourceId;
    private final String dspUnit;

    VSPStorageMetricsEnum(String resourceId, String dspUnit) {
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
