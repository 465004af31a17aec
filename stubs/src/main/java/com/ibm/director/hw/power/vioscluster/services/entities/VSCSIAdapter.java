/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: a virtual SCSI server adapter with its mappings.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class VSCSIAdapter {
    private String name;
    private String drcName;
    private Mapping[] mappings;

    public VSCSIAdapter() {
    }

    public VSCSIAdapter(String name, String drcName, Mapping[] mappings) {
        this.name = name;
        this.drcName = drcName;
        this.mappings = mappings;
    }

    public String getName() {
        return name;
    }

    public String getDrcName() {
        return drcName;
    }

    public Mapping[] getMappings() {
        return mappings;
    }

    @Override
    public String toString() {
        return name;
    }
}
