/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSGetVMDOrderSemanticsObject (not
 * available here): ask for the order of a server's disks.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSGetVMDOrderSemanticsObject {

    private final ResourceInstance server;

    public SVSGetVMDOrderSemanticsObject(ResourceInstance server) {
        this.server = server;
    }

    public ResourceInstance getServer() {
        return server;
    }
}
