/*
 * Stand-in for the host's discovery of the storage under a zManager (outside code that cannot be
 * had here): the PhysicalVolume of a storage resource that a host reaches, based on the storage
 * system's StorageVolume of that resource (its DeviceID the resource's unique device id).
 */
package com.ibm.director.systemz.zmgr.discovery;

import com.ibm.director.systemz.zmgr.zmodel.ibmz_StorageResource;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class ZMgrDiscoveryBladeVirtStorage {

    /** Puts the physical volume of the storage resource, contained by the host, into the cache. */
    public static ResourceInstance buildSinglePhysicalVolumeHostRel(ResourceInstance host, ibmz_StorageResource sr)
            throws ResourceCollectionException {
        ResourceInstance pv = ZMgrDiscoveryBladeVirtServer.resource("PhysicalVolume",
                "zmgr-" + host.getResourceId() + "-" + sr.getObjectId(), sr.getName());
        pv.setProperty(new Property("ExternalUniqueID", sr.getUniqueDeviceID()));
        pv.setProperty(new Property("Capacity", sr.getSize()));
        pv = ZMgrDiscoveryBladeVirtServer.add(pv);
        ResourceInstance volume = ZMgrDiscoveryBladeVirtServer.resource("StorageVolume", "zmgr-san-" + sr.getObjectId(), sr.getName());
        volume.setProperty(new Property("DeviceID", sr.getUniqueDeviceID()));
        volume.setProperty(new Property("Capacity", sr.getSize()));
        volume = ZMgrDiscoveryBladeVirtServer.add(volume);
        try {
            ZMgrDiscoveryBladeVirtServer.relate(host, "contains", pv);
            ZMgrDiscoveryBladeVirtServer.relate(pv, "basedOn", volume);
        } catch (ResourceCachingException e) {
            throw new ResourceCollectionException(e.getMessage());
        }
        return pv;
    }
}
