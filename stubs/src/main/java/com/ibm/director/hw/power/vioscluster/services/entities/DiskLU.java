/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: a logical unit that holds a disk.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class DiskLU extends LU {
    private String label;

    public DiskLU(String id, long capacity, String linkedToLU, String label) {
        super(id, capacity, linkedToLU);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
