/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSMoveVMDSemanticsObject (not
 * available here): move volumes from one server to another.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSMoveVMDSemanticsObject {

    private final ResourceInstance[] volumes;
    private final ResourceInstance[] sourceHosts;
    private final ResourceInstance target;
    private final ResourceInstance[] targetHosts;

    public SVSMoveVMDSemanticsObject(ResourceInstance[] volumes, ResourceInstance[] sourceHosts, ResourceInstance target,
            ResourceInstance[] targetHosts) {
        this.volumes = volumes;
        this.sourceHosts = sourceHosts;
        this.target = target;
        this.targetHosts = targetHosts;
    }

    public ResourceInstance[] getVolumes() {
        return volumes;
    }

    public ResourceInstance[] getSourceHosts() {
        return sourceHosts;
    }

    public ResourceInstance getTarget() {
        return target;
    }
}
