/*
 * Stand-in for the zManager client's virtualization host (outside code that cannot be had here):
 * its limits for virtual servers, its virtual servers and its host storage resources.
 */
package com.ibm.director.systemz.zmgr.zmodel;

import java.util.List;

public class ibmz_VirtualizationHost extends ibmz_ManagedObject {

    public String getVHostType() {
        return (String) get("type");
    }

    public boolean isPower() {
        return "power-vm".equals(getVHostType());
    }

    public boolean isSystemX() {
        return "x-hyp".equals(getVHostType());
    }

    @SuppressWarnings("unchecked")
    public boolean featureListContains(String feature) {
        List<String> features = (List<String>) get("features");
        return features != null && features.contains(feature);
    }

    @SuppressWarnings("unchecked")
    public List<String> getSupportedKeyboardLanguages() {
        return (List<String>) get("supportedKeyboardLanguages");
    }

    public Integer getVSMaxVirtualProcs() {
        return integer("vsMaxVirtualProcs");
    }

    public Integer getVSMaxDedicatedProcs() {
        return integer("vsMaxDedicatedProcs");
    }

    public Float getVSMaxProcUnits() {
        Number value = (Number) get("vsMaxProcUnits");
        return value == null ? null : value.floatValue();
    }

    public Integer getVSMinMemory() {
        return integer("vsMinMemory");
    }

    public Integer getVSMaxMemory() {
        return integer("vsMaxMemory");
    }

    public Integer getVSMemoryIncrement() {
        return integer("vsMemoryIncrement");
    }

    public List<ibmz_VirtualServer> getVirtualServers() {
        return children(ibmz_VirtualServer.class);
    }

    public ibmz_VirtualServer getVirtualServerByName(String name) {
        return child(ibmz_VirtualServer.class, "name", name);
    }

    public ibmz_VirtualServer createVirtualServer(ibmz_VirtualServer vs) throws ZMgrFailedRequestException,
            ZMgrUnreachableException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        if (getVirtualServerByName(vs.getName()) != null) {
            throw new ZMgrFailedRequestException(400, 101, vs.getName() + " already exists on " + getName());
        }
        return create(vs);
    }

    public List<ibmz_VHStorageResource> getStorageResources() {
        return children(ibmz_VHStorageResource.class);
    }

    public ibmz_VHStorageResource getStorageResource(String id) {
        ibmz_ManagedObject mo = collection.objects.get(id);
        return mo instanceof ibmz_VHStorageResource && mo.parent == this ? (ibmz_VHStorageResource) mo : null;
    }

    public ibmz_VHStorageResource createVHStorageResource(ibmz_VHStorageResource resource) throws ZMgrFailedRequestException,
            ZMgrUnreachableException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        if (resource.getStorageResource() == null) {
            throw new ZMgrFailedRequestException(404, 2, "no storage resource for the host storage resource");
        }
        return create(resource);
    }

    /**
     * Adds a storage resource to the ensemble and attaches it to this host through the given FCP
     * paths ("host WWPN,target WWPN,LUN"); its unique device id is the target WWPN and LUN of the
     * first path.
     */
    public ibmz_VHStorageResource createStorageResourcePair(String name, String type, long size, String description,
            String[] paths) throws ZMgrFailedRequestException, ZMgrUnreachableException,
            ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        ibmz_Ensemble ensemble = collection.getEnsemble();
        if (ensemble.child(ibmz_StorageResource.class, "name", name) != null) {
            throw new ZMgrFailedRequestException(400, 8, "storage resource " + name + " already exists");
        }
        StoragePath first = StoragePath.FCP_Path.parsePath(paths[0]);
        ibmz_StorageResource sr = new ibmz_StorageResource();
        sr.setName(name);
        sr.setDescription(description);
        sr.setSize(size);
        sr.props.put("type", type);
        sr.props.put("uniqueDeviceID", first.toString().substring(first.toString().indexOf(',') + 1).replace(",", "").toUpperCase());
        sr = ensemble.create(sr);
        ibmz_VHStorageResource vhsr = new ibmz_VHStorageResource();
        vhsr.setStorageResource(sr);
        for (String path : paths) {
            vhsr.addPath(StoragePath.FCP_Path.parsePath(path));
        }
        return create(vhsr);
    }

    private Integer integer(String name) {
        Number value = (Number) get(name);
        return value == null ? null : value.intValue();
    }
}
