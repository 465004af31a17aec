/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: a tier of a pool.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class Tier {
    private PhysicalVolume[] physicalVolumes;
    private LU[] lus;

    public Tier() {
    }

    public Tier(PhysicalVolume[] physicalVolumes, LU[] lus) {
        this.physicalVolumes = physicalVolumes;
        this.lus = lus;
    }

    public PhysicalVolume[] getPhysicalVolumes() {
        return physicalVolumes;
    }

    public LU[] getLus() {
        return lus;
    }
}
