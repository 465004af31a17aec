/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSSetVMDOrderSemanticsObject (not
 * available here): set the order of a server's disks.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSSetVMDOrderSemanticsObject {

    private final ResourceInstance server;
    private final ResourceInstance[] volumes;
    private final ResourceInstance[] hosts;
    private final ResourceInstance[] guests;

    public SVSSetVMDOrderSemanticsObject(ResourceInstance server, ResourceInstance[] volumes, ResourceInstance[] hosts,
            ResourceInstance[] guests) {
        this.server = server;
        this.volumes = volumes;
        this.hosts = hosts;
        this.guests = guests;
    }

    public ResourceInstance getServer() {
        return server;
    }

    public ResourceInstance[] getVolumes() {
        return volumes;
    }

    public ResourceInstance[] getHosts() {
        return hosts;
    }

    public ResourceInstance[] getGuests() {
        return guests;
    }
}
