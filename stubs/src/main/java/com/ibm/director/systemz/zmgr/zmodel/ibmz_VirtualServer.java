/*
 * Stand-in for the zManager client's virtual server (outside code that cannot be had here): its
 * settings by name, its virtual disks and network adapters, its status.
 */
package com.ibm.director.systemz.zmgr.zmodel;

import java.util.ArrayList;
import java.util.List;

public class ibmz_VirtualServer extends ibmz_ManagedObject {

    public String getStatus() {
        Object status = get("status");
        return status == null ? "not-operating" : (String) status;
    }

    /** Starts or stops the server, as the manager's power operations do. */
    public void setOperating(boolean on) throws ZMgrFailedRequestException {
        live();
        props.put("status", on ? "operating" : "not-operating");
    }

    public String getVSType() {
        return (String) get("type");
    }

    public void setVSType(String type) {
        props.put("type", type);
    }

    public boolean isPower() {
        return "power-vm".equals(getVSType());
    }

    public boolean isSystemX() {
        return "x-hyp".equals(getVSType());
    }

    public String getProcessingMode() {
        return (String) get("processingMode");
    }

    public void setProcessingMode(String mode) {
        props.put("processingMode", mode);
    }

    public Integer getMinMemory() {
        return integer("minMemory");
    }

    public Integer getInitMemory() {
        return integer("initMemory");
    }

    public Integer getMaxMemory() {
        return integer("maxMemory");
    }

    public void setMinMemory(int memory) {
        props.put("minMemory", memory);
    }

    public void setInitMemory(int memory) {
        props.put("initMemory", memory);
    }

    public void setMaxMemory(int memory) {
        props.put("maxMemory", memory);
    }

    public void setMinVirtualProcs(int procs) {
        props.put("minVirtualProcs", procs);
    }

    public void setInitVirtualProcs(int procs) {
        props.put("initVirtualProcs", procs);
    }

    public void setMaxVirtualProcs(int procs) {
        props.put("maxVirtualProcs", procs);
    }

    public void setMinDedicatedProcs(int procs) {
        props.put("minDedicatedProcs", procs);
    }

    public void setInitDedicatedProcs(int procs) {
        props.put("initDedicatedProcs", procs);
    }

    public void setMaxDedicatedProcs(int procs) {
        props.put("maxDedicatedProcs", procs);
    }

    public void setMinProcUnits(Float units) {
        props.put("minProcUnits", units);
    }

    public void setInitProcUnits(Float units) {
        props.put("initProcUnits", units);
    }

    public void setMaxProcUnits(Float units) {
        props.put("maxProcUnits", units);
    }

    public void setAutoStart(Boolean on) {
        props.put("autoStart", on);
    }

    public void setGPMPEnabled(Boolean on) {
        props.put("gpmpEnabled", on);
    }

    public void setDLPAREnabled(Boolean on) {
        props.put("dlparEnabled", on);
    }

    public void setInbandMonEnabled(boolean on) {
        props.put("inbandMonEnabled", on);
    }

    public void setCPUPerfMgmtEnabled(boolean on) {
        props.put("cpuPerfMgmtEnabled", on);
    }

    public void setKeyboardLanguage(String language) {
        props.put("keyboardLanguage", language);
    }

    public void setBootMode(String mode) {
        props.put("bootMode", mode);
    }

    public void setBootNetClientIP(String ip) {
        props.put("bootNetClientIP", ip);
    }

    public void setBootNetSubnetIP(String ip) {
        props.put("bootNetSubnetIP", ip);
    }

    public void setBootNetGatewayIP(String ip) {
        props.put("bootNetGatewayIP", ip);
    }

    public void setBootNetServerIP(String ip) {
        props.put("bootNetServerIP", ip);
    }

    @SuppressWarnings("unchecked")
    public List<String> getBootSequence() {
        return (List<String>) get("bootSequence");
    }

    public void setBootSequence(List<String> sequence) {
        props.put("bootSequence", new ArrayList<String>(sequence));
    }

    public String getMountedMediaName() {
        return (String) get("mountedMediaName");
    }

    /** Mounts the image (an ISO of the given name) as the server's virtual media. */
    public void mountVirtualMediaImage(byte[] image, String name) throws ZMgrFailedRequestException,
            ZMgrUnreachableException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        live();
        if (getMountedMediaName() != null) {
            throw new ZMgrFailedRequestException(409, 2, getMountedMediaName() + " is mounted");
        }
        props.put("mountedMediaName", name);
        props.put("mountedMedia", image.clone());
    }

    public void unmountVirtualMedia() throws ZMgrFailedRequestException, ZMgrUnreachableException,
            ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        live();
        props.remove("mountedMediaName");
    }

    public List<ibmz_VirtualDisk> getVirtualDisks() {
        return children(ibmz_VirtualDisk.class);
    }

    public ibmz_VirtualDisk getVirtualDisk(String id) {
        for (ibmz_VirtualDisk disk : getVirtualDisks()) {
            if (disk.getObjectId().equals(id)) {
                return disk;
            }
        }
        return null;
    }

    public ibmz_VirtualDisk createVirtualDisk(ibmz_VirtualDisk disk) throws ZMgrFailedRequestException,
            ZMgrUnreachableException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        if (!(collection.objects.get(disk.getBackingResourceId()) instanceof ibmz_VHStorageResource)) {
            throw new ZMgrFailedRequestException(404, 2, "no storage resource " + disk.getBackingResourceId());
        }
        return create(disk);
    }

    /** Puts the disks in the given order, which becomes the order that getVirtualDisks returns. */
    public void reorderVirtualDisks(List<ibmz_VirtualDisk> order) throws ZMgrFailedRequestException,
            ZMgrUnreachableException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        live();
        for (ibmz_VirtualDisk disk : order) {
            disk.live();
            collection.objects.remove(disk.getObjectId());
            collection.objects.put(disk.getObjectId(), disk);
        }
    }

    public List<ibmz_NetworkAdapter> getNetworkAdapters() {
        return children(ibmz_NetworkAdapter.class);
    }

    public ibmz_NetworkAdapter createNetworkAdapter(ibmz_NetworkAdapter adapter) throws ZMgrFailedRequestException,
            ZMgrUnreachableException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        if (adapter.getNetwork() == null) {
            throw new ZMgrFailedRequestException(404, 3, "no virtual network for the adapter");
        }
        adapter.props.put("macAddress", String.format("02:00:00:00:%02x:%02x",
                collection.objects.size() / 256 % 256, collection.objects.size() % 256));
        return create(adapter);
    }

    public void updateVirtualServer(ibmz_VirtualServer values) throws ZMgrFailedRequestException,
            ZMgrUnreachableException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        update(values);
    }

    public void deleteVirtualServer() throws ZMgrFailedRequestException, ZMgrUnreachableException,
            ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        live();
        if ("operating".equals(getStatus())) {
            throw new ZMgrFailedRequestException(409, 1, getName() + " is operating");
        }
        delete();
    }

    private Integer integer(String name) {
        Number value = (Number) get(name);
        return value == null ? null : value.intValue();
    }
}
