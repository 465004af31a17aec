/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSMoveVMDSemanticsObject (not
 * available here): move volumes from one server to another.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSMoveVMDSemanticsObject {

    private final ResourceInstance[] sourceHosts;
    private final ResourceInstance[] targetHosts;
    private final ResourceInstance[] volumes;

    /** Moves the volumes of the disk group from the source hosts (VIOS) to the target hosts. */
    public SVSMoveVMDSemanticsObject(ResourceInstance[] sourceHosts, ResourceInstance[] targetHosts,
            ResourceInstance diskGroup, ResourceInstance[] volumes) {
        this.sourceHosts = sourceHosts;
        this.targetHosts = targetHosts;
        this.volumes = volumes;
    }

    public ResourceInstance[] getVolumes() {
        return volumes;
    }

    public ResourceInstance[] getSourceHosts() {
        return sourceHosts;
    }

    /** The host the volumes move to. */
    public ResourceInstance getTarget() {
        return targetHosts == null || targetHosts.length == 0 ? null : targetHosts[0];
    }
}
