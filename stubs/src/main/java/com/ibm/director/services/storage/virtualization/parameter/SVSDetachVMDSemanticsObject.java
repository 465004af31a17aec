/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject (not
 * available here): detach volumes from a virtual server (through its hypervisors).
 */
package com.ibm.director.services.storage.virtualization.parameter;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSDetachVMDSemanticsObject {

    private final ResourceInstance[] volumes;
    private final ResourceInstance guest;
    private final ResourceInstance[] hypervisors;

    public SVSDetachVMDSemanticsObject(ResourceInstance[] volumes, ResourceInstance guest) {
        this(volumes, guest, null);
    }

    public SVSDetachVMDSemanticsObject(ResourceInstance[] volumes, ResourceInstance guest, ResourceInstance[] hypervisors) {
        this.volumes = volumes;
        this.guest = guest;
        this.hypervisors = hypervisors;
    }

    public ResourceInstance[] getVolumes() {
        return volumes == null ? new ResourceInstance[0] : volumes;
    }

    /** The resource the volumes are detached from (the server, or its disk group). */
    public ResourceInstance getDiskGroup() {
        return guest;
    }

    public ResourceInstance[] getHypervisors() {
        return hypervisors;
    }
}
