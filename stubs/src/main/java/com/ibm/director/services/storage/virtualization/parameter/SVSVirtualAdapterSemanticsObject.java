/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSVirtualAdapterSemanticsObject (not
 * available here): the virtual adapters to make or remove: hypervisors, servers and the recommended port groups.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.ArrayList;
import java.util.List;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public class SVSVirtualAdapterSemanticsObject {

    private final IManageableEndpoint[] hypervisors;
    private final IManageableEndpoint[] virtualServers;
    private final List<List<ResourceInstance>> portGroups;

    public SVSVirtualAdapterSemanticsObject(IManageableEndpoint[] hypervisors, IManageableEndpoint[] virtualServers,
            List<List<ResourceInstance>> portGroups) {
        this.hypervisors = hypervisors;
        this.virtualServers = virtualServers;
        this.portGroups = portGroups == null ? new ArrayList<>() : portGroups;
    }

    public IManageableEndpoint[] getHypervisors() {
        return hypervisors;
    }

    public IManageableEndpoint[] getVirtualServers() {
        return virtualServers;
    }

    public List<List<ResourceInstance>> getRecommendedPortGroups() {
        return portGroups;
    }

    /** The ports of all the recommended groups. */
    public List<ResourceInstance> getRecommendedPorts() {
        List<ResourceInstance> ports = new ArrayList<>();
        portGroups.forEach(ports::addAll);
        return ports;
    }
}
