/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: a client or VIOS partition of a cluster.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class Partition {
    private String id;
    private String name;

    public Partition() {
    }

    public Partition(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name + "(" + id + ")";
    }
}
