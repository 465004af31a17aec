/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject (not
 * available here): attach a disk group (or the given volumes of it) to servers: partitions or their VIOS.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.Arrays;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSAttachVMDSemanticsObject {

    private final ResourceInstance[] targets;
    private final ResourceInstance diskGroup;
    private final ResourceInstance[] volumes;
    private ResourceInstance[] backingHypervisor;
    private boolean failAttach;
    private boolean skipSANAttach;

    public SVSAttachVMDSemanticsObject(ResourceInstance[] targets, ResourceInstance diskGroup) {
        this(targets, diskGroup, null);
    }

    public SVSAttachVMDSemanticsObject(ResourceInstance[] targets, ResourceInstance diskGroup, ResourceInstance[] volumes) {
        this.targets = targets;
        this.diskGroup = diskGroup;
        this.volumes = volumes;
    }

    public List<ResourceInstance> getTargets() {
        return list(targets);
    }

    public ResourceInstance getDiskGroup() {
        return diskGroup;
    }

    /** The volumes to attach, none when the whole disk group is. */
    public List<ResourceInstance> getVolumes() {
        return list(volumes);
    }

    public ResourceInstance[] getBackingHypervisor() {
        return backingHypervisor;
    }

    public void setBackingHypervisor(ResourceInstance[] hypervisors) {
        backingHypervisor = hypervisors;
    }

    public void setFailAttach(boolean failAttach) {
        this.failAttach = failAttach;
    }

    public void setSkipSANAttach(boolean skip) {
        skipSANAttach = skip;
    }

    private static List<ResourceInstance> list(ResourceInstance[] a) {
        return a == null ? new java.util.ArrayList<>() : Arrays.asList(a);
    }
}
