/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: a client or VIOS partition of a cluster.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class Partition {
    private String id;
    private String name;
    private String hostname;

    public Partition() {
    }

    public Partition(String id, String name, String hostname) {
        this.id = id;
        this.name = name;
        this.hostname = hostname;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHostname() {
        return hostname;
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
