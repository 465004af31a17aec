/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: an alert threshold of a pool.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class Alert {
    private Integer thresholdPercentage;

    public Alert() {
    }

    public Alert(Integer thresholdPercentage) {
        this.thresholdPercentage = thresholdPercentage;
    }

    public Integer getThresholdPercentage() {
        return thresholdPercentage;
    }
}
