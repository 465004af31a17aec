/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject (not
 * available here): detach a disk group (its volumes) from hosts, or from a virtual server.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSDetachVMDSemanticsObject {

    private final ResourceInstance[] targets;
    private final ResourceInstance diskGroup;
    private final ResourceInstance[] volumes;

    public SVSDetachVMDSemanticsObject(ResourceInstance[] targets, ResourceInstance diskGroup) {
        this(targets, diskGroup, null);
    }

    public SVSDetachVMDSemanticsObject(ResourceInstance[] targets, ResourceInstance diskGroup, ResourceInstance[] volumes) {
        this.targets = targets;
        this.diskGroup = diskGroup;
        this.volumes = volumes;
    }

    public ResourceInstance[] getVolumes() {
        return volumes == null ? new ResourceInstance[0] : volumes;
    }

    public ResourceInstance getDiskGroup() {
        return diskGroup;
    }

    /** The hosts (VIOS) or the virtual server the disk group is detached from. */
    public ResourceInstance[] getTargets() {
        return targets == null ? new ResourceInstance[0] : targets;
    }
}
