/*
 * Stand-in for the zManager client's ensemble (outside code that cannot be had here): the root of
 * the in-memory ensemble, holding its hosts, virtual networks, storage resources and workloads.
 */
package com.ibm.director.systemz.zmgr.zmodel;

import java.util.List;

public class ibmz_Ensemble extends ibmz_ManagedObject {

    public List<ibmz_VirtualNetwork> getVirtualNetworks() {
        return children(ibmz_VirtualNetwork.class);
    }

    public ibmz_VirtualNetwork getVirtualNetworkByVLAN(int vlanId) {
        return child(ibmz_VirtualNetwork.class, "vlanId", Integer.valueOf(vlanId));
    }

    public ibmz_VirtualNetwork createVirtualNetwork(ibmz_VirtualNetwork network) throws ZMgrFailedRequestException,
            ZMgrUnreachableException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        if (getVirtualNetworkByVLAN(network.getVlanId()) != null) {
            throw new ZMgrFailedRequestException(400, 131, "VLAN " + network.getVlanId() + " already exists");
        }
        return create(network);
    }

    public List<ibmz_VirtualizationHost> getHosts() {
        return children(ibmz_VirtualizationHost.class);
    }

    public List<ibmz_StorageResource> getStorageResources() {
        return children(ibmz_StorageResource.class);
    }

    public ibmz_Workload getWorkloadByName(String name) {
        return child(ibmz_Workload.class, "name", name);
    }
}
