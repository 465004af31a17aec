/*
 * Stand-in for the image manager's system pool service: what the system pools that the ensemble
 * manager keeps hold. A pool's virtual servers are the children of its hosts (as the
 * virtualization service reports them), its workloads those whose members run on them; a pool can
 * keep its servers available (is HA capable) when it has more than one host. The storage
 * containers of hosts are the "StoragePool" resources the hosts "use", by their "Controller"; a
 * storage system pool's containers are those that every host uses and that meet the policy's
 * RAID level (their "RAID" property). Which hosts can join a pool, Ensembles tells.
 */
package launcher.host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.StorageSystemPoolException;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.interfaces.service.SystemPoolService;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.ensemble.server.core.api.Host;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public class Pools implements SystemPoolService {

    private final Ensembles ensembles;
    private final IVirtualizationService virtualization;
    private final ResourceCache cache;

    public Pools(Ensembles ensembles, IVirtualizationService virtualization, ResourceCache cache) {
        this.ensembles = ensembles;
        this.virtualization = virtualization;
        this.cache = cache;
    }

    private ServerEnsemble pool(long oid) throws SystemPoolException {
        for (ServerEnsemble pool : ensembles.getEnsembles()) {
            if (pool.getId() == oid) {
                return pool;
            }
        }
        throw new SystemPoolException("No system pool " + oid);
    }

    /** The OIDs of the virtual servers of the pool's hosts, as an "OID=a || OID=b" filter. */
    private String serversFilter(long poolOid) throws SystemPoolException {
        StringBuilder filter = new StringBuilder("OID=-1");
        for (Host host : pool(poolOid).getHosts()) {
            try {
                long[] children = virtualization.getChildren(host.getId(), "ALL", true, Locale.getDefault(), -1);
                for (long child : children == null ? new long[0] : children) {
                    filter.append(" || OID=").append(child);
                }
            } catch (Exception e) {
                throw new SystemPoolException("Cannot list the virtual servers of host " + host.getId() + ": " + e);
            }
        }
        return filter.toString();
    }

    @Override
    public ResourceListCriteria getAllVirtualServers(long systemPoolOid, IMEnvironment env) throws SystemPoolException {
        return new ResourceListCriteria("Server", null, serversFilter(systemPoolOid));
    }

    @Override
    public ResourceListCriteria getCandidateCriteria(Map<Property, String> criteria, IMEnvironment env) {
        return hosts(null, criteria);
    }

    @Override
    public ResourceListCriteria getCompatibleCriteria(Long systemPoolOid, IMEnvironment env) throws SystemPoolException {
        List<Host> hosts = pool(systemPoolOid).getHosts();
        return hosts(hosts.isEmpty() ? null : hosts.get(0).getId(), null);
    }

    /** The candidate hosts (Ensembles.candidates) as an "OID=a || OID=b" criteria. */
    private ResourceListCriteria hosts(Long like, Map<Property, String> criteria) {
        StringBuilder filter = new StringBuilder("OID=-1");
        for (Long oid : ensembles.candidates(like, criteria)) {
            filter.append(" || OID=").append(oid);
        }
        return new ResourceListCriteria("Server", null, filter.toString());
    }

    /** The candidates compatible with the host that, when a storage is chosen, use it. */
    @Override
    public ResourceListCriteria getCompatibleCriteria(Long hostOid, Long storageOid, Map<Property, String> criteria,
            IMEnvironment env) throws SystemPoolException {
        StringBuilder filter = new StringBuilder("OID=-1");
        for (Long oid : ensembles.candidates(hostOid, criteria)) {
            if (!oid.equals(hostOid) && (storageOid == null || uses(oid, storageOid))) {
                filter.append(" || OID=").append(oid);
            }
        }
        return new ResourceListCriteria("Server", null, filter.toString());
    }

    private boolean uses(long hostOid, long storageOid) throws SystemPoolException {
        try {
            for (ResourceInstance c : cache.getRelatedResources(cache.byOid(hostOid).getResourceReference(), "uses",
                    "StoragePool")) {
                if (c.getResourceReference().getInternalId() == storageOid) {
                    return true;
                }
            }
            return false;
        } catch (ResourceCachingException e) {
            throw new SystemPoolException(e.getMessage());
        }
    }

    /** Renames the pool and describes it anew. */
    @Override
    public void editSystemPool(Long systemPoolOid, String name, String description, IMEnvironment env)
            throws SystemPoolException {
        if (name == null || name.trim().isEmpty()) {
            throw new SystemPoolException("A system pool needs a name.");
        }
        pool(systemPoolOid).rename(name.trim(), description);
        ResourceInstance resource = cache.byOid(systemPoolOid);
        if (resource != null) {
            try {
                ensembles.updateEnsemble(String.valueOf(systemPoolOid), new Property[] {
                    new Property("DisplayName", name.trim()), new Property("Description", description)});
            } catch (ResourceCollectionException e) {
                throw new SystemPoolException(e.getMessage());
            }
        }
    }

    @Override
    public ResourceListCriteria getSystemPoolCriteria(String name) {
        return new ResourceListCriteria("SystemPool", null, "DisplayName='" + name.replace("'", "''") + "'");
    }

    /** File system storage records its serving operating system ("ServingOSName") and type ("FileSystemType"). */
    @Override
    public String getServingOSName(ResourceInstance storage) {
        Property p = storage.getProperty("ServingOSName");
        return p == null ? null : p.getValue();
    }

    @Override
    public String getFileSystemStorageType(ResourceInstance storage, List<Long> hostOids) {
        Property p = storage.getProperty("FileSystemType");
        return p == null ? null : p.getValue();
    }

    /** No network system pool exists (they are not entitled): none is relied on or connected. */
    @Override
    public Long getReliedOnNSP(Long systemPoolOid, IMEnvironment env) throws SystemPoolException {
        pool(systemPoolOid);
        return null;
    }

    @Override
    public Long getConnectedNSP(Long systemPoolOid, IMEnvironment env) throws SystemPoolException {
        pool(systemPoolOid);
        return null;
    }

    @Override
    public ResourceListCriteria getNSPSupportedCompatibleCriteria(Long networkSystemPoolOid, IMEnvironment env)
            throws SystemPoolException {
        throw new SystemPoolException("No network system pool " + networkSystemPoolOid);
    }

    @Override
    public ResourceListCriteria getNSPSupportedCandidateCriteria(Long networkSystemPoolOid,
            Map<Property, String> criteria, IMEnvironment env) throws SystemPoolException {
        throw new SystemPoolException("No network system pool " + networkSystemPoolOid);
    }

    @Override
    public ResourceListCriteria getNSPSupportedCompatibleCriteria(Long networkSystemPoolOid, Long storageOid,
            Long hostOid, Map<Property, String> criteria, IMEnvironment env) throws SystemPoolException {
        throw new SystemPoolException("No network system pool " + networkSystemPoolOid);
    }

    /** The storage containers that every host of the pool uses. */
    @Override
    public ResourceListCriteria getStorageProvider(Long systemPoolOid, IMEnvironment env) throws SystemPoolException {
        List<Long> hosts = new ArrayList<>();
        pool(systemPoolOid).getHosts().forEach(h -> hosts.add(h.getId()));
        StringBuilder filter = new StringBuilder("OID=-1");
        try {
            for (ArrayList<ResourceInstance> shared : getStorageSystemPoolContainers(hosts, env, null).values()) {
                for (ResourceInstance c : shared) {
                    filter.append(" || OID=").append(c.getResourceReference().getInternalId());
                }
            }
        } catch (StorageSystemPoolException e) {
            throw new SystemPoolException(e.getMessage());
        }
        return new ResourceListCriteria("StoragePool", null, filter.toString());
    }

    /** The licence server refuses: not entitled. */
    @Override
    public boolean isEntitledToNetworkSystemPools() {
        return com.ibm.director.im.common.VMCSKMConstants.getService().isEntitled(com.ibm.director.im.common.VMCSKMConstants.ensembleMgmtOffering);
    }

    @Override
    public ResourceListCriteria getAllHosts(long systemPoolOid, IMEnvironment env) throws SystemPoolException {
        StringBuilder filter = new StringBuilder("OID=-1");
        for (Host host : pool(systemPoolOid).getHosts()) {
            filter.append(" || OID=").append(host.getId());
        }
        return new ResourceListCriteria(null, null, filter.toString());
    }

    @Override
    public ResourceListCriteria getAllWorkloads(long systemPoolOid, IMEnvironment env) throws SystemPoolException {
        return Workloads.withMembers(serversFilter(systemPoolOid));
    }

    @Override
    public void deleteSystemPool(Long systemPoolOid, IMEnvironment env) throws SystemPoolException {
        ensembles.remove(pool(systemPoolOid).getId());
    }

    @Override
    public boolean isHACapable(Long systemPoolOid, IMEnvironment env) throws SystemPoolException {
        return pool(systemPoolOid).getHosts().size() > 1;
    }

    @Override
    public HashMap<String, ArrayList<ResourceInstance>> getStorageContainers(List<Long> hostOids, IMEnvironment env)
            throws SystemPoolException {
        HashMap<String, ArrayList<ResourceInstance>> byController = new HashMap<>();
        for (Long hostOid : hostOids) {
            ResourceInstance host = cache.byOid(hostOid);
            if (host == null) {
                throw new SystemPoolException("No host " + hostOid);
            }
            try {
                List<ResourceInstance> used = new ArrayList<>(List.of(cache.getRelatedResources(host.getResourceReference(), "uses",
                        "StoragePool")));
                for (ResourceInstance hosted : cache.getRelatedResources(host.getResourceReference(), "hosts", "Server")) {
                    used.addAll(List.of(cache.getRelatedResources(hosted.getResourceReference(), "uses", "StoragePool")));
                } // a Power system's storage is the pools that its VIOS use
                for (ResourceInstance container : used) {
                    Property controller = container.getProperty("Controller");
                    byController.computeIfAbsent(controller == null ? "" : controller.getValue(), k -> new ArrayList<>())
                            .add(container);
                }
            } catch (ResourceCachingException e) {
                throw new SystemPoolException(e.getMessage());
            }
        }
        return byController;
    }

    @Override
    public HashMap<String, ArrayList<ResourceInstance>> getStorageSystemPoolContainers(List<Long> hostOids,
            IMEnvironment env, SVSStoragePolicy policy) throws StorageSystemPoolException {
        HashMap<String, ArrayList<ResourceInstance>> shared = new HashMap<>();
        HashMap<String, ArrayList<ResourceInstance>> containers;
        try {
            containers = getStorageContainers(hostOids, env);
        } catch (SystemPoolException e) {
            throw new StorageSystemPoolException(e.getMessage());
        }
        for (Map.Entry<String, ArrayList<ResourceInstance>> e : containers.entrySet()) {
            for (ResourceInstance c : e.getValue()) {
                long users = e.getValue().stream().filter(o -> o.getResourceId().equals(c.getResourceId())).count();
                Property raid = c.getProperty("RAID");
                boolean meets = true;
                for (SVSStoragePolicyCriteria criterion : policy == null ? new ArrayList<SVSStoragePolicyCriteria>()
                        : policy.getPolicyCriteria()) {
                    meets &= raid != null && raid.getValue().equals(String.valueOf(criterion.getValue()));
                }
                ArrayList<ResourceInstance> list = shared.computeIfAbsent(e.getKey(), key -> new ArrayList<>());
                if (meets && users == hostOids.size()
                        && list.stream().noneMatch(o -> o.getResourceId().equals(c.getResourceId()))) {
                    list.add(c);
                }
            }
        }
        return shared;
    }
}
