/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSStorageContainerSemanticsObject (not
 * available here): ask for the storage containers (pools) that hosts can use under a policy.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SVSStorageContainerSemanticsObject {

    private final ResourceInstance[] hosts;
    private final SVSStoragePolicy policy;

    public SVSStorageContainerSemanticsObject(ResourceInstance host, SVSStoragePolicy policy) {
        this(new ResourceInstance[] {host}, policy);
    }

    public SVSStorageContainerSemanticsObject(ResourceInstance[] hosts, SVSStoragePolicy policy) {
        this.hosts = hosts;
        this.policy = policy;
    }

    public ResourceInstance[] getHosts() {
        return hosts;
    }

    public SVSStoragePolicy getPolicy() {
        return policy;
    }
}
