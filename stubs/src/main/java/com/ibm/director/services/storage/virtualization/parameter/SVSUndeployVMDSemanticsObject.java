/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSUndeployVMDSemanticsObject (not
 * available here): take volumes (by default those of its disk group) off a virtual server.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.Arrays;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSUndeployVMDSemanticsObject {

    private final ResourceInstance guest;
    private final ResourceInstance diskGroup;
    private final ResourceInstance[] volumes;

    public SVSUndeployVMDSemanticsObject(ResourceInstance guest) {
        this(guest, null, null);
    }

    public SVSUndeployVMDSemanticsObject(ResourceInstance guest, ResourceInstance diskGroup) {
        this(guest, diskGroup, null);
    }

    public SVSUndeployVMDSemanticsObject(ResourceInstance guest, ResourceInstance diskGroup, ResourceInstance[] volumes) {
        this.guest = guest;
        this.diskGroup = diskGroup;
        this.volumes = volumes;
    }

    public ResourceInstance getGuest() {
        return guest;
    }

    public ResourceInstance getDiskGroup() {
        return diskGroup;
    }

    public List<ResourceInstance> getVolumes() {
        return list(volumes);
    }

    private static List<ResourceInstance> list(ResourceInstance[] a) {
        return a == null ? new java.util.ArrayList<>() : Arrays.asList(a);
    }
}
