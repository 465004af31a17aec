/*
 * Stand-in for the host's network virtualization service (network manager): logical networks kept
 * in memory. A logical network is a VLAN on a virtual switch ("<switch> VLAN <id>"), made when a
 * virtual NIC (LAN endpoint) of a virtual server is first put on it, and deployed on the hosts of
 * its servers; relocating a NIC's network deploys it on the target host. Network Control is not
 * installed here, so a network that the target host lacks is not recommended for relocation.
 */
package launcher.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sdnm.nvm.resources.LogicalNetwork;
import com.ibm.sdnm.nvm.resources.NvmConstants.DeploymentState;
import com.ibm.sdnm.nvm.resources.PhypVSHandle;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;
import com.ibm.sdnm.nvm.services.NetworkVirtualizationService;
import com.ibm.sdnm.nvm.services.RelocationAvailability;
import com.ibm.sdnm.nvm.services.VirtualNicInfoFactory;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;

public class NetworkVirtualization implements NetworkVirtualizationService {

    private final ResourceCache cache;
    private final VirtualNicInfoFactory factory = new VirtualNicInfoFactory();
    private final Map<String, LogicalNetwork> networks = new LinkedHashMap<>();
    /** The logical network of each virtual NIC, by the LAN endpoint's OID. */
    private final Map<Long, LogicalNetwork> nics = new HashMap<>();

    public NetworkVirtualization(ResourceCache cache) {
        this.cache = cache;
    }

    @Override
    public boolean isNetworkControlInstalledAndLicensed() {
        return false;
    }

    @Override
    public VirtualNicInfoFactory getVirtualNicInfoFactory() {
        return factory;
    }

    /** The networks deployed on a host, or those a virtual server is on. */
    @Override
    public synchronized List<LogicalNetwork> getLogicalNetworks(long serverOid) throws NvmException {
        List<LogicalNetwork> out = new ArrayList<>();
        for (LogicalNetwork n : networks.values()) {
            if (n.getDeploymentState(serverOid) != null || n.getVirtualServerIds().contains(serverOid)) {
                out.add(n);
            }
        }
        return out;
    }

    @Override
    public synchronized LogicalNetwork getLogicalNetwork(long vnicOid) {
        return nics.get(vnicOid);
    }

    @Override
    public synchronized LogicalNetwork getLogicalNetwork(String name) {
        return networks.get(name);
    }

    @Override
    public synchronized String getLogicalNetworkName(long vnicOid) {
        LogicalNetwork n = nics.get(vnicOid);
        return n == null ? null : n.getName();
    }

    /** Deploys the network on the host whose OID the callers give (or on the host of a server's). */
    @Override
    public synchronized VirtualNicInfo configureNetwork(long vsOid, String networkName, String macAddress)
            throws NvmException {
        Long host = hostOf(vsOid);
        LogicalNetwork n = named(networkName, host != null ? host : vsOid);
        n.getDeployments().putIfAbsent(host != null ? host : vsOid, DeploymentState.New_On_Host);
        return new VirtualNicInfo(macAddress, n.getName(),
                new PhypVSHandle(n.getVirtualSwitchName(), String.valueOf(n.getVlanId()), null, null));
    }

    /** Takes back a deployment that configureNetwork made and no NIC uses. */
    @Override
    public synchronized void unconfigureNetwork(long hostOid, String networkName, String macAddress)
            throws NvmException {
        named(networkName, hostOid).getDeployments().remove(hostOid, DeploymentState.New_On_Host);
    }

    @Override
    public synchronized void addVirtualServer(long vnicOid, int vlanId, VirtualNicInfo vnicInfo) throws NvmException {
        String vswitch = vnicInfo.getHandle() != null ? vnicInfo.getHandle().getVSwitchName()
                : named(vnicInfo.getNetworkName()).getVirtualSwitchName();
        String name = vswitch + " VLAN " + vlanId;
        LogicalNetwork n = networks.get(name);
        if (n == null) {
            n = new LogicalNetwork(networks.size() + 1, name, name, "VLAN", "Active", vlanId, vswitch, name);
            networks.put(name, n);
        }
        removeVirtualServer(vnicOid);
        nics.put(vnicOid, n);
        ResourceInstance server = hostingOf(vnicOid);
        if (server != null) {
            long oid = server.getResourceReference().getInternalId();
            if (!n.getVirtualServerIds().contains(oid)) {
                n.getVirtualServerIds().add(oid);
                n.getVirtualServerNames().add(server.getResourceName());
            }
            Long host = hostOf(oid);
            if (host != null) {
                n.getDeployments().put(host, DeploymentState.Existing_On_Host);
            }
        }
    }

    @Override
    public synchronized void removeVirtualServer(long vnicOid) throws NvmException {
        LogicalNetwork n = nics.remove(vnicOid);
        ResourceInstance server = hostingOf(vnicOid);
        if (n != null && server != null && !nics.containsValue(n)) {
            int i = n.getVirtualServerIds().indexOf(server.getResourceReference().getInternalId());
            if (i >= 0) {
                n.getVirtualServerIds().remove(i);
                n.getVirtualServerNames().remove(i);
            }
        }
    }

    @Override
    public synchronized RelocationAvailability isVirtualServerLogicalNetworkRelocatable(long vnicOid,
            long targetServerOid) throws NvmException {
        LogicalNetwork n = nics.get(vnicOid);
        return n == null || n.getDeploymentState(targetServerOid) == DeploymentState.Existing_On_Host
                ? RelocationAvailability.OK : RelocationAvailability.NOT_RECOMMENDED_NETWORK_CONTROL_NOT_INSTALLED;
    }

    @Override
    public VirtualNicInfo relocateVirtualServerLogicalNetwork(long vnicOid, long targetServerOid, boolean force)
            throws NvmException {
        return relocateVirtualServerLogicalNetwork(vnicOid, targetServerOid, force, null);
    }

    @Override
    public synchronized VirtualNicInfo relocateVirtualServerLogicalNetwork(long vnicOid, long targetServerOid,
            boolean force, String vSwitchName) throws NvmException {
        LogicalNetwork n = nics.get(vnicOid);
        if (n == null) {
            throw new NvmException("The virtual NIC " + vnicOid + " is on no logical network.");
        }
        n.getDeployments().put(targetServerOid, DeploymentState.Existing_On_Host);
        ResourceInstance nic = cache.byOid(vnicOid);
        Object mac = nic == null || nic.getProperty("MACAddress") == null ? null
                : nic.getProperty("MACAddress").getValue();
        return new VirtualNicInfo((String) mac, n.getName(), new PhypVSHandle(
                vSwitchName != null ? vSwitchName : n.getVirtualSwitchName(), String.valueOf(n.getVlanId()), null, null));
    }

    /** The named network; none named, the host's default: the first deployed on it. */
    private LogicalNetwork named(String name, long hostOid) throws NvmException {
        List<LogicalNetwork> onHost = getLogicalNetworks(hostOid);
        return (name == null || name.isEmpty()) && !onHost.isEmpty() ? onHost.get(0) : named(name);
    }

    private LogicalNetwork named(String name) throws NvmException {
        LogicalNetwork n = networks.get(name);
        if (n == null) {
            throw new NvmException("There is no logical network " + name + ".");
        }
        return n;
    }

    /** The source of the "hosts" relationship whose target has that OID. */
    private ResourceInstance hostingOf(long oid) {
        ResourceInstance r = cache.byOid(oid);
        if (r == null) {
            return null;
        }
        for (RelationshipInstance rel : cache.relationshipsOf(r.getResourceReference(), "hosts")) {
            if (r.getResourceReference().equals(rel.getTargetReference())) {
                return cache.resolve(rel.getSourceReference());
            }
        }
        return null;
    }

    private Long hostOf(long serverOid) {
        ResourceInstance host = hostingOf(serverOid);
        ResourceReference ref = host == null ? null : host.getResourceReference();
        return ref == null ? null : ref.getInternalId();
    }
}
