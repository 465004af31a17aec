/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: the identity of a cluster.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class ClusterInfo {
    private String id;
    private String name;

    public ClusterInfo() {
    }

    public ClusterInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
