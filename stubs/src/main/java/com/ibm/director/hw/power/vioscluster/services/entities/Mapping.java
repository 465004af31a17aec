/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: the mapping of a logical unit to a client partition.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class Mapping {
    private String vtd;
    private String udid;
    private String drcLabel;

    public Mapping() {
    }

    public Mapping(String vtd, String udid, String drcLabel) {
        this.vtd = vtd;
        this.udid = udid;
        this.drcLabel = drcLabel;
    }

    public String getVtd() {
        return vtd;
    }

    public String getUdid() {
        return udid;
    }

    public String getDrcLabel() {
        return drcLabel;
    }

    @Override
    public String toString() {
        return vtd + " " + udid + " " + drcLabel;
    }
}
