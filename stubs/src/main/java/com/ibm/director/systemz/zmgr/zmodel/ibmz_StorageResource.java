/*
 * Stand-in for the zManager client's storage resource of the ensemble (outside code that cannot
 * be had here): a volume, its size in bytes, and the hosts it is attached to.
 */
package com.ibm.director.systemz.zmgr.zmodel;

public class ibmz_StorageResource extends ibmz_ManagedObject {

    public String getUniqueDeviceID() {
        return (String) get("uniqueDeviceID");
    }

    public long getSize() {
        Number size = (Number) get("size");
        return size == null ? 0L : size.longValue();
    }

    public void setSize(long size) {
        props.put("size", size);
    }

    public boolean isFCP() {
        return "fcp".equals(get("type"));
    }

    /** Free while no virtual disk of the ensemble is backed by it. */
    public boolean isFree() {
        for (ibmz_ManagedObject mo : collection.objects.values()) {
            if (mo instanceof ibmz_VHStorageResource && !((ibmz_VHStorageResource) mo).isFree()
                    && objectId.equals(mo.get("storageResource"))) {
                return false;
            }
        }
        return true;
    }

    public void updateStorageResource(ibmz_StorageResource values) throws ZMgrFailedRequestException,
            ZMgrUnreachableException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        update(values);
    }

    public void deleteStorageResource() throws ZMgrFailedRequestException, ZMgrUnreachableException,
            ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        for (ibmz_ManagedObject mo : collection.objects.values()) {
            if (mo instanceof ibmz_VHStorageResource && objectId.equals(mo.get("storageResource"))) {
                throw new ZMgrFailedRequestException(409, 143, getName() + " is still attached to a host");
            }
        }
        delete();
    }
}
