/*
 * Stand-in for the host program's discovery of the systems a DPSM server manages: puts each
 * managed system of the DPSM API stand-in into the resource cache as a host Server
 * (PlatformManagerType DPSM, MachineType, Model, SerialNumber) and each of its partitions as a
 * Server that the host "hosts" (VMID, OperatingState, IPv4Address (none), its system's MachineType, Model and
 * SerialNumber; a VIOS with its VirtualSystemType and its operating system), and follows the partitions the server creates,
 * powers, moves and removes.
 */
package launcher.host;

import com.ibm.dpsm.api.data.PartitionState;
import com.ibm.dpsm.api.keys.CECProperty;
import com.ibm.dpsm.api.keys.LPARProperty;
import com.ibm.dpsm.api.data.CECState;
import com.ibm.dpsm.api.remote.DpsmModel;
import com.ibm.dpsm.api.remote.DpsmModel.Cec;
import com.ibm.dpsm.api.remote.DpsmModel.Lpar;
import com.ibm.dpsm.api.remote.DpsmService;
import com.ibm.dpsm.api.remote.PSMAPIFactory;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;

public final class DpsmSystems implements DpsmModel.Listener {

    private final ResourceCache cache;

    private DpsmSystems(ResourceCache cache) {
        this.cache = cache;
    }

    /** Puts the systems and partitions of the DPSM server, as it starts, into the cache and follows their changes. */
    public static void discover(ResourceCache cache) throws Exception {
        DpsmModel model = ((DpsmService) PSMAPIFactory.restart()).model;
        DpsmSystems systems = new DpsmSystems(cache);
        for (Cec cec : model.cecs.values()) {
            ResourceInstance host = server(cec.mtms, cec.name, cec, false);
            host.setProperty(new Property("HypervisorPlatformRole", "HostPlatform"));
            host.setProperty(new Property("OperatingState",
                    Integer.valueOf(cec.props.getValue(CECProperty.CEC_STATE) == CECState.STATE_OPERATING ? 8 : 5)));
            long hostOid = cache.put(host);
            ResourceInstance role = new ResourceInstance("HostPlatform", "SystemRole:HostPlatform", "SystemRole");
            role.setProperty(new Property("Name", "HostPlatform"));
            RelationshipInstance performs = new RelationshipInstance(null, "performs");
            performs.setSourceReference(cache.byOid(hostOid));
            performs.setTargetReference(cache.byOid(cache.put(role)));
            cache.addRelationship(performs);
            for (Lpar lpar : cec.lpars.values()) {
                systems.changed(cec, lpar);
            }
        }
        model.listeners.removeIf(listener -> listener instanceof DpsmSystems);
        model.listeners.add(systems);
    }

    private static ResourceInstance server(String id, String name, Cec cec, boolean virtual) throws Exception {
        ResourceInstance ri = new ResourceInstance(name, id, "Server");
        ri.setProperty(new Property("Name", name));
        ri.setProperty(new Property("DisplayName", name));
        ri.setProperty(new Property("Guid", id));
        ri.setProperty(new Property("Virtual", String.valueOf(virtual)));
        ri.setProperty(new Property("HypervisorPlatformType", Integer.valueOf(8)));
        ri.setProperty(new Property("PlatformManagerType", "DPSM"));
        String[] typeModel = cec.mtms.split("\\*")[0].split("-");
        ri.setProperty(new Property("MachineType", typeModel[0]));
        ri.setProperty(new Property("Model", typeModel[1]));
        ri.setProperty(new Property("SerialNumber", cec.mtms.split("\\*")[1]));
        ri.setProperty(new Property("CommunicationState", Integer.valueOf(2)));
        ri.setProperty(new Property("AccessState", "Unlocked"));
        return ri;
    }

    /** The partition's Server as the system has it now, hosted by the system; gone when the system no longer has it. */
    @Override
    public void changed(Cec cec, Lpar lpar) {
        try {
            ResourceReference old = new ResourceReference(null, lpar.uid, "Server");
            for (RelationshipInstance hosts : cache.relationshipsOf(old, "hosts")) {
                cache.removeRelationship(hosts.getRelationshipId());
            }
            if (cec.lpars.get(lpar.id()) != lpar) {
                cache.removeResource(old);
                return;
            }
            ResourceInstance server = server(lpar.uid, lpar.name(), cec, true);
            server.setProperty(new Property("HypervisorPlatformRole", "VirtualContainer"));
            server.setProperty(new Property("VMID", String.valueOf(lpar.id())));
            server.setProperty(new Property("IPv4Address", new String[0])); // the DPSM API reports no addresses
            server.setProperty(new Property("OperatingState",
                    Integer.valueOf(lpar.props.getValue(LPARProperty.PARTITION_STATE) == PartitionState.STATE_RUNNING ? 8 : 5)));
            boolean vios = Boolean.TRUE.equals(lpar.props.getValue(LPARProperty.IS_TYPE_RPA_IOSERVER));
            if (vios) {
                server.setProperty(new Property("VirtualSystemType", "Virtual I/O Server"));
            }
            ResourceInstance stored = cache.byOid(cache.put(server));
            if (vios) { // the host discovers the VIOS's operating system on it
                ResourceInstance os = new ResourceInstance(lpar.name(), lpar.uid + "-os", "OperatingSystem");
                os.setProperty(new Property("DisplayName", lpar.name()));
                RelationshipInstance runsOn = new RelationshipInstance(lpar.uid + " os", "runsOn");
                runsOn.setSourceReference(cache.byOid(cache.put(os)));
                runsOn.setTargetReference(stored);
                cache.addRelationship(runsOn);
            }
            ResourceInstance host = cache.resolve(new ResourceReference(null, cec.mtms, "Server"));
            RelationshipInstance rel = new RelationshipInstance(cec.mtms + " hosts " + lpar.uid, "hosts");
            rel.setSourceReference(host);
            rel.setTargetReference(stored);
            cache.addRelationship(rel);
        } catch (Exception e) {
            throw new IllegalStateException("DPSM partition " + lpar.name() + " not put into the resource cache", e);
        }
    }
}
