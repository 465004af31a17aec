/*
 * Stand-in for the zManager client's virtual disk of a virtual server (outside code that cannot
 * be had here): backed by a host storage resource.
 */
package com.ibm.director.systemz.zmgr.zmodel;

public class ibmz_VirtualDisk extends ibmz_ManagedObject {

    public String getBackingResourceId() {
        return (String) get("backingResourceId");
    }

    public void setBackingResource(ibmz_VHStorageResource resource) {
        props.put("backingResourceId", resource.getObjectId());
    }

    public void setType(String type) {
        props.put("type", type);
    }

    public String getEmulationMode() {
        return (String) get("emulationMode");
    }

    public void setEmulationMode(String mode) {
        props.put("emulationMode", mode);
    }

    public void updateVirtualDisk(ibmz_VirtualDisk values) throws ZMgrFailedRequestException,
            ZMgrUnreachableException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        update(values);
    }

    public void deleteVirtualDisk() throws ZMgrFailedRequestException, ZMgrUnreachableException,
            ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        delete();
    }
}
