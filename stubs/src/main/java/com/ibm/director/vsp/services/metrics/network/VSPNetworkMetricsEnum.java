/*
 * Stand-in for the host's system pool network metrics (not available here): each metric with the live
 * data resource id it is monitored under and the unit it is shown in.
 */
package com.ibm.director.vsp.services.metrics.network;

public enum VSPNetworkMetricsEnum {
    PEAK_BYTES_RECEIVED("PEAK_BYTES_RECEIVED", "bytes/s"),
    PEAK_BYTES_TRANSMITTED("PEAK_BYTES_TRANSMITTED", "bytes/s"),
    PEAK_PACKETS_RECEIVED("PEAK_PACKETS_RECEIVED", "packets/s"),
    PEAK_PACKETS_TRANSMITTED("PEAK_PACKETS_TRANSMITTED", "packets/s"),
    TOTAL_BYTES_RECEIVED("TOTAL_BYTES_RECEIVED", "bytes/s"),
    TOTAL_BYTES_TRANSMITTED("TOTAL_BYTES_TRANSMITTED", "bytes/s"),
    TOTAL_PACKETS_RECEIVED("TOTAL_PACKETS_RECEIVED", "packets/s"),
    TOTAL_PACKETS_TRANSMITTED("TOTAL_PACKETS_TRANSMITTED", "packets/s");

    private final String resourceId;
    private final String dspUnit;

    VSPNetworkMetricsEnum(String resourceId, String dspUnit) {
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
