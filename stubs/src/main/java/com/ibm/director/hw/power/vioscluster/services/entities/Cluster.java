/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: a cluster of VIO servers.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

/**
 * Holds a cluster's id, name, partitions, physical volumes and pools, set only through the
 * constructor.
 */
public class Cluster {
    private String id;
    private String name;
    private Partition[] partitions;
    private PhysicalVolume[] physicalVolumes;
    private Pool[] pools;

    public Cluster() {
    }

    public Cluster(String id, String name, Partition[] partitions, PhysicalVolume[] physicalVolumes, Pool[] pools) {
        this.id = id;
        this.name = name;
        this.partitions = partitions;
        this.physicalVolumes = physicalVolumes;
        this.pools = pools;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Partition[] getPartitions() {
        return partitions;
    }

    public PhysicalVolume[] getPhysicalVolumes() {
        return physicalVolumes;
    }

    public Pool[] getPools() {
        return pools;
    }
}
