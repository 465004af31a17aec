/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: a VIO server with its virtual SCSI adapters.
 */
package com.ibm.director.hw.power.vioscluster.services.entities;

public class ViosPartition {
    private String id;
    private String name;
    private VSCSIAdapter[] vSCSIAdapters;

    public ViosPartition() {
    }

    public ViosPartition(String id, String name, VSCSIAdapter[] vSCSIAdapters) {
        this.id = id;
        this.name = name;
        this.vSCSIAdapters = vSCSIAdapters;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public VSCSIAdapter[] getVSCSIAdapters() {
        return vSCSIAdapters;
    }

    @Override
    public String toString() {
        return name + "(" + id + ")";
    }
}
