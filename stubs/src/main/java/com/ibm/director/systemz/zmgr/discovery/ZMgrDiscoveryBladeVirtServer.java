/*
 * Stand-in for the host's discovery of the virtual servers under a zManager (outside code that
 * cannot be had here): puts the ensemble of the zManager client stand-in into the resource cache
 * as the adapter reads it: the ensemble (SystemPool federates HybridSystem contains SystemChassis
 * contains host Server), its LogicalNetworks, its image repository (an ImageRepository based on the
 * ensemble's StoragePool, which the hosts use and control), and for each virtual server a Server hosted by its
 * host with its VirtualSystemSettings (processor and memory ResourceAllocationSettings), its
 * EthernetPorts and its LogicalVolume / StorageVolume / PhysicalVolume / SAN StorageVolume chains,
 * the SAN volumes that no disk group holds yet in the server's DiskGroup.
 */
package com.ibm.director.systemz.zmgr.discovery;

import java.util.ArrayList;
import java.util.List;

import com.ibm.director.systemz.zmgr.ZMgrCollectionUtils;
import com.ibm.director.systemz.zmgr.zmodel.ZMgrException;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_Ensemble;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_NetworkAdapter;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_StorageResource;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VHStorageResource;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualDisk;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualNetwork;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualServer;
import com.ibm.director.systemz.zmgr.zmodel.ibmz_VirtualizationHost;
import com.ibm.director.systemz.zmgr.zmodel.zMgrCollection;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import launcher.host.ResourceCache;

public class ZMgrDiscoveryBladeVirtServer {

    /** Puts the whole ensemble into the resource cache; the launcher calls it at the start. */
    public static void discoverEnsemble() throws ZMgrException, ResourceCachingException, ResourceCollectionException {
        zMgrCollection zMgrC = ZMgrCollectionUtils.getCollection();
        ibmz_Ensemble ensemble = zMgrC.getEnsemble();
        ResourceInstance pool = add(resource("SystemPool", "ensemble-" + ensemble.getObjectId(), ensemble.getName()));
        ResourceInstance hybrid = add(resource("HybridSystem", "hybrid-" + ensemble.getObjectId(), ensemble.getName()));
        ResourceInstance chassis = add(resource("SystemChassis", "chassis-" + ensemble.getObjectId(), ensemble.getName()));
        relate(pool, "federates", hybrid);
        relate(hybrid, "contains", chassis);
        for (ibmz_VirtualNetwork network : ensemble.getVirtualNetworks()) {
            relate(pool, "contains", logicalNetwork(network));
        }
        ResourceInstance storagePool = resource("StoragePool", "zmgr-pool-" + ensemble.getObjectId(), ensemble.getName());
        long capacity = ((Number) ensemble.get("storagePoolCapacity")).longValue();
        long used = 0;
        for (ibmz_StorageResource sr : ensemble.getStorageResources()) {
            used += sr.getSize();
        }
        storagePool.setProperty(new Property("TotalManagedSpace", Long.valueOf(capacity)));
        storagePool.setProperty(new Property("RemainingManagedSpace", Long.valueOf(capacity - used)));
        storagePool = add(storagePool);
        ResourceInstance repository = add(resource("ImageRepository", "zmgr-repository-" + ensemble.getObjectId(),
                ensemble.getName()));
        relate(repository, "basedOn", storagePool);
        for (ibmz_VirtualizationHost vh : zMgrC.getEnsemble().getHosts()) {
            ResourceInstance host = resource("Server", "zmgr-" + vh.getObjectId(), vh.getName());
            host.setProperty(new Property("HypervisorPlatformType", Integer.valueOf(vh.isSystemX() ? 10 : 11)));
            host.setProperty(new Property("HypervisorPlatformRoleSet", Integer.valueOf(6)));
            host.setProperty(new Property("Virtual", "false"));
            host.setProperty(new Property("Model", vh.getVHostType()));
            host.setProperty(new Property("HypervisorPlatformVersion", vh.getObjectId()));
            running(host, true);
            host = add(host);
            relate(chassis, "contains", host);
            relate(host, "uses", storagePool);
            relate(host, "controls", repository);
            ResourceInstance role = resource("SystemRole", "SystemRole:HostPlatform", "HostPlatform");
            role.setProperty(new Property("Name", "HostPlatform"));
            relate(host, "performs", add(role));
            for (ibmz_VHStorageResource vhsr : vh.getStorageResources()) {
                ZMgrDiscoveryBladeVirtStorage.buildSinglePhysicalVolumeHostRel(host, vhsr.getStorageResource());
            }
            for (ibmz_VirtualServer vs : vh.getVirtualServers()) {
                server(host, vh, vs);
            }
        }
    }

    /** Puts one new virtual server of the host into the resource cache. */
    public void singleServerDiscovery(IManageableElement hostME, ibmz_VirtualizationHost vh, ibmz_VirtualServer vs)
            throws ResourceCachingException, ResourceCollectionException {
        server(cache().byOid(hostME.getObjectID()), vh, vs);
    }

    private static void server(ResourceInstance host, ibmz_VirtualizationHost vh, ibmz_VirtualServer vs)
            throws ResourceCachingException, ResourceCollectionException {
        ResourceInstance server = resource("Server", "zmgr-" + vs.getObjectId(), vs.getName());
        server.setProperty(new Property("HypervisorPlatformType", Integer.valueOf(vh.isSystemX() ? 10 : 11)));
        server.setProperty(new Property("HypervisorPlatformRoleSet", Integer.valueOf(7)));
        server.setProperty(new Property("Virtual", "true"));
        server.setProperty(new Property("SystemId", vs.getObjectId()));
        server.setProperty(new Property("VMID", vs.getObjectId().toUpperCase()));
        server.setProperty(new Property("IPv4Address", new String[0])); // the manager reports no addresses
        running(server, "operating".equals(vs.getStatus()));
        server = add(server);
        relate(host, "hosts", server);
        // a server inventoried again: the ports of the adapters that it no longer has leave the inventory
        for (ResourceInstance port : cache().getRelatedResources(server.getResourceReference(), "contains", "EthernetPort")) {
            if (vs.getNetworkAdapters().stream().noneMatch(a -> port.getResourceId().equals("zmgr-" + a.getObjectId()))) {
                cache().removeResource(port.getResourceReference());
            }
        }
        advertise(server, vs, "GUESTPARMS", "autoStart", "dlparEnabled", null, null, null, "gpmpEnabled", "inbandMonEnabled",
                "keyboardLanguage");
        advertise(server, vs, "BOOTPARMS", "bootMode", "bootSequence", "bootNetClientIP", "bootNetSubnetIP",
                "bootNetGatewayIP", "bootNetServerIP");
        ResourceInstance settings = add(resource("VirtualSystemSettings", "zmgr-vssd-" + vs.getObjectId(), vs.getName()));
        relate(server, "definedUsing", settings);
        ResourceInstance processor = resource("ResourceAllocationSettings", "zmgr-proc-" + vs.getObjectId(), vs.getName());
        processor.setProperty(new Property("ResourceType", Integer.valueOf(2)));
        processor.setProperty(new Property("ResourceSubType", vs.getProcessingMode() == null ? "shared" : vs.getProcessingMode()));
        settings(processor, vs, "VirtualQuantity", "initVirtualProcs", "VirtualMinimum", "minVirtualProcs", "VirtualLimit",
                "maxVirtualProcs", "Reservation", "initDedicatedProcs", "Minimum", "minDedicatedProcs", "Limit", "maxDedicatedProcs");
        for (String[] units : new String[][] {{"VirtualQuantityPct", "initProcUnits"}, {"VirtualMinimumPct", "minProcUnits"},
            {"VirtualLimitPct", "maxProcUnits"}}) {
            if (vs.get(units[1]) != null) {
                processor.setProperty(new Property(units[0], Float.valueOf(((Number) vs.get(units[1])).floatValue())));
            }
        }
        relate(settings, "contains", add(processor));
        ResourceInstance memory = resource("ResourceAllocationSettings", "zmgr-mem-" + vs.getObjectId(), vs.getName());
        memory.setProperty(new Property("ResourceType", Integer.valueOf(3)));
        settings(memory, vs, "VirtualQuantity", "initMemory", "VirtualMinimum", "minMemory", "VirtualLimit", "maxMemory");
        relate(settings, "contains", add(memory));
        for (ibmz_NetworkAdapter adapter : vs.getNetworkAdapters()) {
            ResourceInstance port = resource("EthernetPort", "zmgr-" + adapter.getObjectId(), adapter.getName());
            port.setProperty(new Property("PermanentAddress", adapter.getMACAddress()));
            // an adapter without an emulation mode (a Power host's) reports none
            port.setProperty(new Property("SourceTokens", adapter.getEmulationMode() == null
                ? new String[] { "NETWORK-URI = " + adapter.getURI() }
                : new String[] { "EMULATION MODE = " + adapter.getEmulationMode(), "NETWORK-URI = " + adapter.getURI() }));
            port = add(port);
            relate(server, "contains", port);
            ResourceInstance network = logicalNetwork(adapter.getNetwork());
            relate(port, "memberOf", network);
            relate(server, "memberOf", network);
        }
        ResourceInstance diskGroup = null;
        int index = 0;
        for (ibmz_VirtualDisk disk : vs.getVirtualDisks()) {
            ibmz_VHStorageResource vhsr = vh.getStorageResource(disk.getBackingResourceId());
            ResourceInstance volume = resource("LogicalVolume", "zmgr-" + disk.getObjectId(), disk.getName());
            volume.setProperty(new Property("DeviceID", disk.getObjectId()));
            volume.setProperty(new Property("SourceTokens", new String[] { "EMULATION MODE = " + disk.getEmulationMode() }));
            volume.setProperty(new Property("RealSize", Long.valueOf(vhsr.getStorageResource().getSize())));
            volume = add(volume);
            relate(server, "contains", volume);
            ResourceInstance storage = resource("StorageVolume", "zmgr-sv-" + disk.getObjectId(), disk.getName());
            storage.setProperty(new Property("DeviceID", disk.getObjectId() + ":" + vhsr.getUniqueDeviceID()));
            storage.setProperty(new Property("Capacity", vhsr.getStorageResource().getSize()));
            storage = add(storage);
            relate(volume, "basedOn", storage);
            relate(storage, "basedOn", ZMgrDiscoveryBladeVirtStorage.buildSinglePhysicalVolumeHostRel(host, vhsr.getStorageResource()));
            ResourceInstance sanVolume = new ResourceInstance(null, "zmgr-san-" + vhsr.getStorageResource().getObjectId(), "StorageVolume");
            sanVolume.setProperty(new Property("IndexInDiskGroup", Integer.valueOf(index++)));
            sanVolume.setChangeOnly(true);
            cache().put(sanVolume);
            // the adapter groups the SAN volumes of the disks that it makes; the others join the server's group
            if (cache().getRelatedResources(sanVolume.getResourceReference(), "contains", "DiskGroup").length == 0) {
                if (diskGroup == null) {
                    diskGroup = add(resource("DiskGroup", "zmgr-dg-" + vs.getObjectId(), vs.getName()));
                }
                relate(diskGroup, "contains", sanVolume);
            }
        }
    }

    /** The guest or boot settings that the server advertises: their values by position in its expression, empty when unset. */
    private static void advertise(ResourceInstance server, ibmz_VirtualServer vs, String name, String... settings)
            throws ResourceCachingException, ResourceCollectionException {
        List<String> values = new ArrayList<>();
        for (String setting : settings) {
            values.add(setting == null || vs.get(setting) == null ? "" : vs.get(setting).toString());
        }
        ResourceInstance capability = resource("Capability", "zmgr-" + name + "-" + vs.getObjectId(), name);
        capability.setProperty(new Property("Expression", String.join(":", values)));
        relate(server, "advertises", add(capability));
    }

    /** Each setting named by a pair (property, setting of the server) that the server has, as a Long. */
    private static void settings(ResourceInstance ri, ibmz_VirtualServer vs, String... pairs) throws ResourceCollectionException {
        for (int i = 0; i < pairs.length; i += 2) {
            if (vs.get(pairs[i + 1]) != null) {
                ri.setProperty(new Property(pairs[i], Long.valueOf(((Number) vs.get(pairs[i + 1])).longValue())));
            }
        }
    }

    private static ResourceInstance logicalNetwork(ibmz_VirtualNetwork network)
            throws ResourceCachingException, ResourceCollectionException {
        ResourceInstance ri = resource("LogicalNetwork", "zmgr-" + network.getObjectId(), network.getName());
        ri.setProperty(new Property("VLANid", network.getVlanId()));
        ri.setProperty(new Property("SourceTokens", new String[] { "VIRTUAL-NETWORK-URI = " + network.getURI() }));
        return add(ri);
    }

    private static void running(ResourceInstance server, boolean on) throws ResourceCollectionException {
        server.setProperty(new Property("OperatingState", Integer.valueOf(on ? 8 : 5)));
        server.setProperty(new Property("CommunicationState", Integer.valueOf(2)));
        server.setProperty(new Property("AccessState", "Unlocked"));
    }

    static ResourceInstance resource(String type, String id, String name) throws ResourceCollectionException {
        ResourceInstance ri = new ResourceInstance(name, id, type);
        ri.setProperty(new Property("Name", name));
        ri.setProperty(new Property("DisplayName", name));
        return ri;
    }

    static ResourceCache cache() {
        return USMSManageableComponentService.getInstance().cache();
    }

    static ResourceInstance add(ResourceInstance ri) {
        return cache().byOid(cache().put(ri));
    }

    static void relate(ResourceInstance source, String type, ResourceInstance target) throws ResourceCachingException {
        RelationshipInstance rel = new RelationshipInstance(source.getResourceId() + " " + type + " " + target.getResourceId(), type);
        rel.setSourceReference(source);
        rel.setTargetReference(target);
        cache().addRelationship(rel);
    }
}
