/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: a shared storage pool.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class Pool {
    private String id;
    private String name;
    private long capacity;
    private Long availableCapacity;
    private String raidLevel;
    private Tier[] tiers;

    public Pool() {
    }

    public Pool(String id, String name, long capacity, Long availableCapacity, String raidLevel, Tier[] tiers) {
        this.id = id;
        this.name = name;
        this.capacity = capacity;
        this.availableCapacity = availableCapacity;
        this.raidLevel = raidLevel;
        this.tiers = tiers;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getCapacity() {
        return capacity;
    }

    public Long getAvailableCapacity() {
        return availableCapacity;
    }

    public String getRaidLevel() {
        return raidLevel;
    }

    public Tier[] getTiers() {
        return tiers;
    }
}
