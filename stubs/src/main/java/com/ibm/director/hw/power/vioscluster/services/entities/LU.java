/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: a logical unit of a pool.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class LU {
    private String id;
    private long capacity;
    private String linkedToLU;

    public LU() {
    }

    public LU(String id, long capacity, String linkedToLU) {
        this.id = id;
        this.capacity = capacity;
        this.linkedToLU = linkedToLU;
    }

    public String getId() {
        return id;
    }

    public long getCapacity() {
        return capacity;
    }

    public String getLinkedToLU() {
        return linkedToLU;
    }
}
