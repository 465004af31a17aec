/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSCreateVMDSemanticObject (not
 * available here): create disks for a server (or in a disk group), maybe as clones.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.Arrays;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSCreateVMDSemanticObject {

    private final ResourceInstance source;
    private final ResourceInstance target;
    private ResourceInstance targetDiskGroup;
    private ResourceInstance[] volumes;
    private boolean clone;

    public SVSCreateVMDSemanticObject(ResourceInstance source) {
        this(source, null);
    }

    public SVSCreateVMDSemanticObject(ResourceInstance source, ResourceInstance target) {
        this.source = source;
        this.target = target;
    }

    public ResourceInstance getSource() {
        return source;
    }

    public ResourceInstance getTarget() {
        return target;
    }

    public void setClone(boolean clone) {
        this.clone = clone;
    }

    public void setTargetDiskGroup(ResourceInstance group) {
        targetDiskGroup = group;
    }

    public void setVolumes(ResourceInstance[] volumes) {
        this.volumes = volumes;
    }

    public List<ResourceInstance> getVolumes() {
        return list(volumes);
    }

    private static List<ResourceInstance> list(ResourceInstance[] a) {
        return a == null ? new java.util.ArrayList<>() : Arrays.asList(a);
    }
}
