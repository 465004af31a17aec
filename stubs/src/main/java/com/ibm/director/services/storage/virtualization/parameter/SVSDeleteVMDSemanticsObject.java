/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject (not
 * available here): delete a disk group, or the given volumes of it.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.Arrays;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSDeleteVMDSemanticsObject {

    private final ResourceInstance diskGroup;
    private final ResourceInstance[] volumes;

    public SVSDeleteVMDSemanticsObject(ResourceInstance diskGroup) {
        this(diskGroup, null);
    }

    public SVSDeleteVMDSemanticsObject(ResourceInstance diskGroup, ResourceInstance[] volumes) {
        this.diskGroup = diskGroup;
        this.volumes = volumes;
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
