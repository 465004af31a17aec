/*
 * Stand-in for the zManager client's network adapter of a virtual server (outside code that
 * cannot be had here).
 */
package com.ibm.director.systemz.zmgr.zmodel;

public class ibmz_NetworkAdapter extends ibmz_ManagedObject {

    public ibmz_VirtualNetwork getNetwork() {
        return (ibmz_VirtualNetwork) collection.objects.get(get("network"));
    }

    public void setNetwork(ibmz_VirtualNetwork network) {
        props.put("network", network.getObjectId());
        collection = network.collection;
    }

    public String getEmulationMode() {
        return (String) get("emulationMode");
    }

    public void setEmulationMode(String mode) {
        props.put("emulationMode", mode);
    }

    public String getMACAddress() {
        return (String) get("macAddress");
    }

    public void deleteNetworkAdapter() throws ZMgrFailedRequestException, ZMgrUnreachableException,
            ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        delete();
    }
}
