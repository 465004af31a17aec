/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: a disk of a cluster.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class PhysicalVolume {
    private String name;
    private String udId;
    private long capacity;

    public PhysicalVolume() {
    }

    public PhysicalVolume(String name, String udId, long capacity) {
        this.name = name;
        this.udId = udId;
        this.capacity = capacity;
    }

    public String getName() {
        return name;
    }

    public String getUdId() {
        return udId;
    }

    public long getCapacity() {
        return capacity;
    }
}
