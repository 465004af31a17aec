/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSUndeployVMDSemanticsObject (not
 * available here): take volumes off a virtual server on a host.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.Arrays;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSUndeployVMDSemanticsObject {

    private final ResourceInstance guest;
    private final ResourceInstance host;
    private final ResourceInstance[] volumes;

    public SVSUndeployVMDSemanticsObject(ResourceInstance guest) {
        this(guest, null, null);
    }

    public SVSUndeployVMDSemanticsObject(ResourceInstance guest, ResourceInstance host) {
        this(guest, host, null);
    }

    public SVSUndeployVMDSemanticsObject(ResourceInstance guest, ResourceInstance host, ResourceInstance[] volumes) {
        this.guest = guest;
        this.host = host;
        this.volumes = volumes;
    }

    public ResourceInstance getGuest() {
        return guest;
    }

    public ResourceInstance getHost() {
        return host;
    }

    public List<ResourceInstance> getVolumes() {
        return list(volumes);
    }

    private static List<ResourceInstance> list(ResourceInstance[] a) {
        return a == null ? new java.util.ArrayList<>() : Arrays.asList(a);
    }
}
