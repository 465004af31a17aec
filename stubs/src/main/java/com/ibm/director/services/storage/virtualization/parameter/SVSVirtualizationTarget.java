/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget (not
 * available here): the host (and the guest and its hypervisor) a storage call acts on.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public class SVSVirtualizationTarget {

    private final IManageableEndpoint host;
    private final IManageableEndpoint target;
    private final IManageableEndpoint hypervisor;

    public SVSVirtualizationTarget(IManageableEndpoint host, IManageableEndpoint target, IManageableEndpoint hypervisor) {
        this.host = host;
        this.target = target;
        this.hypervisor = hypervisor;
    }

    public IManageableEndpoint getHost() {
        return host;
    }

    public IManageableEndpoint getTarget() {
        return target;
    }

    public IManageableEndpoint getHypervisor() {
        return hypervisor;
    }
}
