/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject (not
 * available here): attach volumes to a virtual server (through its hypervisors).
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.Arrays;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSAttachVMDSemanticsObject {

    private final ResourceInstance[] volumes;
    private final ResourceInstance guest;
    private ResourceInstance[] backingHypervisor;
    private boolean failAttach;
    private boolean skipSANAttach;

    public SVSAttachVMDSemanticsObject(ResourceInstance[] volumes, ResourceInstance guest) {
        this(volumes, guest, null);
    }

    public SVSAttachVMDSemanticsObject(ResourceInstance[] volumes, ResourceInstance guest, ResourceInstance[] hypervisors) {
        this.volumes = volumes;
        this.guest = guest;
        this.backingHypervisor = hypervisors;
    }

    public List<ResourceInstance> getVolumes() {
        return list(volumes);
    }

    public ResourceInstance getGuest() {
        return guest;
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
