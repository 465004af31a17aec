/*
 * Stand-in for the zManager client's host storage resource (outside code that cannot be had
 * here): a storage resource of the ensemble as one host reaches it, with its paths.
 */
package com.ibm.director.systemz.zmgr.zmodel;

import java.util.ArrayList;
import java.util.List;

public class ibmz_VHStorageResource extends ibmz_ManagedObject {

    public ibmz_StorageResource getStorageResource() {
        return (ibmz_StorageResource) collection.objects.get(get("storageResource"));
    }

    public void setStorageResource(ibmz_StorageResource resource) {
        props.put("storageResource", resource.getObjectId());
        collection = resource.collection;
    }

    @SuppressWarnings("unchecked")
    public void addPath(StoragePath path) {
        ((List<String>) props.computeIfAbsent("paths", k -> new ArrayList<String>())).add(path.toString());
    }

    public String getUniqueDeviceID() {
        ibmz_StorageResource resource = getStorageResource();
        return resource == null ? null : resource.getUniqueDeviceID();
    }

    @Override
    public String getName() {
        String name = super.getName();
        return name != null || getStorageResource() == null ? name : getStorageResource().getName();
    }

    @Override
    public String getDescription() {
        String description = super.getDescription();
        return description != null || getStorageResource() == null ? description : getStorageResource().getDescription();
    }

    /** Free while no virtual disk of this host is backed by it. */
    public boolean isFree() {
        for (ibmz_ManagedObject mo : collection.objects.values()) {
            if (mo instanceof ibmz_VirtualDisk && objectId.equals(mo.get("backingResourceId"))) {
                return false;
            }
        }
        return true;
    }

    public void deleteVHStorageResource() throws ZMgrFailedRequestException, ZMgrUnreachableException,
            ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        if (!isFree()) {
            throw new ZMgrFailedRequestException(409, 1, getName() + " backs a virtual disk");
        }
        delete();
    }

}
