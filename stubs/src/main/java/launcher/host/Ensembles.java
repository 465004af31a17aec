/*
 * Stand-in for the host program's ensemble (system pool) manager: the system pools are kept in
 * memory; an evacuation plan moves each virtual server of a host (its children, as the
 * virtualization service reports them) to the other hosts of the host's pool in turn, and breaks
 * a rule when the pool has no other host. Diagnostics and performance marks go to the log.
 * A pool made here is a "SystemPool" resource that "contains" (and "federates") its hosts; a
 * pooled host and the servers it hosts are encapsulated (their "Encapsulated" property). A host
 * can join a pool when it is in none and meets the pool's criteria; it is compatible with hosts
 * that the same platform extension manages, or as the system pool tool of a resource feature
 * tells (the Power one). A host in maintenance mode has OperatingState 2. Network system pools are a
 * licensed offering that the licence server refuses, so there are none. As the member controller,
 * it runs an approved plan as a job of the relocate task, or drops it.
 */
package launcher.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import java.util.HashMap;
import java.util.stream.Collectors;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.im.common.interfaces.rf.ResourceFeature;
import com.ibm.director.im.common.interfaces.rf.SystemPoolTool;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.director.vsm.services.IVirtualizationService;
import com.ibm.ensemble.local.members.EnsembleMemberController;
import com.ibm.ensemble.server.core.api.HostFinder;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.services.scheduler.IJobActivation;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.ensemble.local.data.DataObject;
import com.ibm.ensemble.local.data.PlanResult;
import com.ibm.ensemble.local.data.ViolationEntry;
import com.ibm.ensemble.server.core.api.EMConstants;
import com.ibm.ensemble.server.core.api.EMException;
import com.ibm.ensemble.server.core.api.Host;
import com.ibm.ensemble.server.core.api.ServerEnsemble;
import com.ibm.ensemble.server.core.api.ServerEnsembleManager;

public class Ensembles implements ServerEnsembleManager, EnsembleMemberController {

    private static final Logger LOG = Logger.getLogger(Ensembles.class.getName());

    private final Map<Long, ServerEnsemble> ensembles = new ConcurrentHashMap<>();
    private final Map<String, PlanResult> plans = new ConcurrentHashMap<>();
    private final AtomicInteger planIds = new AtomicInteger();
    private final AtomicInteger performanceKeys = new AtomicInteger();
    private final IVirtualizationService virtualization;
    private final ResourceCache cache;
    private Jobs jobs;
    private Images images;

    public Ensembles(IVirtualizationService virtualization, ResourceCache cache) {
        this.virtualization = virtualization;
        this.cache = cache;
    }

    /** Creates a system pool of the hosts, on no chosen storage and not kept available; returns its OID. */
    public long create(String name, String description, List<Long> hostOids) {
        return create(name, description, hostOids, false, null);
    }

    /**
     * Creates a server system pool (SystemType 0) of the hosts, relying on the storage when one is
     * chosen; returns its OID. It keeps its servers available (PlacementCapability 1) when made
     * for live relocation; its ProxyType is
     * its first host's platform manager type and its Platform 3 when that host is a PowerVM one
     * (hypervisor platform type 8), as the Power system pool tool takes such pools.
     */
    public long create(String name, String description, List<Long> hostOids, boolean liveRelocation, Long storageOid) {
        if (name == null || name.trim().isEmpty() || hostOids.isEmpty()) {
            throw new EMException("A system pool needs a name and a host.");
        }
        checkFree(hostOids);
        ResourceInstance pool = new ResourceInstance(name.trim(), null, "SystemPool");
        pool.setProperty(property("DisplayName", name.trim()));
        pool.setProperty(property("Description", description == null ? "" : description));
        pool.setProperty(property("SystemType", "0"));
        pool.setProperty(property("PlacementCapability", Integer.valueOf(liveRelocation ? 1 : 0)));
        ResourceInstance first = cache.byOid(hostOids.get(0));
        Property manager = first.getProperty("PlatformManagerType");
        Property type = first.getProperty("HypervisorPlatformType");
        pool.setProperty(property("ProxyType", new String[] {manager == null ? null : manager.getValue()}));
        pool.setProperty(property("Platform", Integer.valueOf(type != null && "8".equals(type.getValue()) ? 3 : 0)));
        long oid = cache.put(pool);
        if (storageOid != null) { // the storage that the pool relies on
            relate(oid, "reliesOn", storageOid);
        }
        add(new ServerEnsemble(oid, name.trim(), description, EMConstants.EnsembleType.SERVER));
        addHosts(oid, hostOids);
        return oid;
    }

    private void checkFree(List<Long> hostOids) {
        for (Long host : hostOids) {
            if (cache.byOid(host) == null || poolOf(host) != null) {
                throw new EMException("The host " + host + " is unknown or already in a system pool.");
            }
        }
    }

    /** Adds the hosts, which must be in no pool, to the system pool. */
    public void addHosts(long poolOid, List<Long> hostOids) {
        ServerEnsemble ensemble = ensembles.get(poolOid);
        if (ensemble == null) {
            throw new EMException("No system pool " + poolOid);
        }
        checkFree(hostOids);
        for (Long host : hostOids) {
            relate(poolOid, "contains", host);
            relate(poolOid, "federates", host); // as the console's and the adapters' readers take it
            ensemble.getHosts().add(new Host(host));
            encapsulate(host, true);
        }
    }

    private void relate(long source, String type, long target) {
        RelationshipInstance rel = new RelationshipInstance(source + " " + type + " " + target, type);
        rel.setSourceReference(cache.byOid(source));
        rel.setTargetReference(cache.byOid(target));
        try {
            cache.addRelationship(rel);
        } catch (ResourceCachingException e) {
            throw new EMException(e.getMessage());
        }
    }

    private static Property property(String name, Object value) {
        try {
            return new Property(name, value);
        } catch (ResourceCollectionException e) {
            throw new EMException(e.getMessage());
        }
    }

    private void change(ResourceInstance resource, Property... properties) {
        ResourceInstance change = new ResourceInstance(resource.getResourceName(), resource.getResourceId(),
                resource.getResourceType());
        change.setProperties(properties);
        change.setChangeOnly(true);
        cache.put(change);
    }

    /** Marks the host and the servers it hosts encapsulated, or no longer. */
    private void encapsulate(long hostOid, boolean encapsulated) {
        ResourceInstance host = cache.byOid(hostOid);
        change(host, property("Encapsulated", Boolean.valueOf(encapsulated)));
        try {
            for (ResourceInstance server : cache.getRelatedResources(host.getResourceReference(), "hosts", "Server")) {
                change(server, property("Encapsulated", Boolean.valueOf(encapsulated)));
            }
        } catch (ResourceCachingException e) {
            throw new EMException(e.getMessage());
        }
    }

    /** The pool of the host, or null. */
    public ServerEnsemble poolOf(long hostOid) {
        for (ServerEnsemble e : ensembles.values()) {
            for (Host h : e.getHosts()) {
                if (h.getId() == hostOid) {
                    return e;
                }
            }
        }
        return null;
    }

    /** The resource features whose system pool tools tell which hosts can be pooled. */
    public void toolsOf(Images images) {
        this.images = images;
    }

    /**
     * The hosts in no pool that meet the criteria and, when like is given, are compatible with it:
     * a host that a resource feature's system pool tool takes (its candidate filters) as that tool
     * tells, another when the platform extension of like manages it and it has the criteria's
     * property values.
     */
    public List<Long> candidates(Long like, Map<Property, String> criteria) {
        List<ResourceFilter> taken = new ArrayList<>();
        List<ResourceFilter> meet = new ArrayList<>();
        for (ResourceFeature feature : images == null ? new ArrayList<ResourceFeature>() : images.features()) {
            SystemPoolTool tool = feature.getSystemPoolTool();
            try {
                if (tool != null) { // the tool takes the criteria away as it reads them
                    taken.addAll(tool.getAllCandidates(null));
                    Map<Property, String> c = criteria == null ? new HashMap<>() : new HashMap<>(criteria);
                    meet.addAll(like == null ? tool.getAllCandidates(c, null) : tool.getCandidatesByHost(like, c, null));
                }
            } catch (SystemPoolException e) {
                LOG.log(Level.WARNING, "the candidate hosts of " + feature.getId(), e);
            }
        }
        Object platform = like == null ? null : platform(like);
        List<Long> out = new ArrayList<>();
        for (ResourceInstance host : cache.getResources(new ResourceListCriteria("Server", null, "Virtual=false"))) {
            long oid = host.getResourceReference().getInternalId();
            boolean meets = poolOf(oid) == null;
            if (taken.stream().anyMatch(f -> f.matches(host, cache))) {
                meets &= meet.stream().anyMatch(f -> f.matches(host, cache));
            } else {
                meets &= like == null || platform != null && platform.equals(platform(oid));
                for (Map.Entry<Property, String> c : criteria == null ? new HashMap<Property, String>().entrySet()
                        : criteria.entrySet()) {
                    Object wanted = c.getKey().getValueObject();
                    Property has = host.getProperty(c.getKey().getName());
                    meets &= Boolean.FALSE.equals(wanted) || has != null && String.valueOf(wanted).equals(has.getValue());
                }
            }
            if (meets) {
                out.add(oid);
            }
        }
        return out;
    }

    private Object platform(long hostOid) {
        Object extension = ((Virtualization) virtualization).host(hostOid);
        return extension == null ? null : extension.getClass();
    }

    @Override
    public HostFinder getHostFinder() {
        return hostOid -> candidates(hostOid, null).stream().filter(h -> !h.equals(hostOid)).map(Host::new)
                .collect(Collectors.toList());
    }

    @Override
    public void removeHost(long hostOid, Locale locale) {
        ServerEnsemble pool = poolOf(hostOid);
        if (pool == null) {
            throw new EMException("The host " + hostOid + " is in no system pool.");
        }
        cache.removeRelationship(pool.getId() + " contains " + hostOid);
        cache.removeRelationship(pool.getId() + " federates " + hostOid);
        encapsulate(hostOid, false);
    }

    @Override
    public void exitMaintenanceMode(long hostOid, Locale locale) {
        ResourceInstance host = cache.byOid(hostOid);
        Property state = host == null ? null : host.getProperty("OperatingState");
        if (poolOf(hostOid) == null || state == null || !"2".equals(state.getValue())) {
            throw new EMException("The host " + hostOid + " is in no system pool or not in maintenance mode.");
        }
        change(host, property("OperatingState", Integer.valueOf(8)));
    }

    @Override
    public void updateEnsemble(String systemPoolOid, Property[] properties) {
        ResourceInstance pool = cache.byOid(Long.parseLong(systemPoolOid));
        if (pool == null || !"SystemPool".equals(pool.getResourceType())) {
            throw new EMException("No system pool " + systemPoolOid);
        }
        change(pool, properties);
    }

    @Override
    public void setServerSPReliesOnNetworkSP(Long systemPoolOid, Long networkSystemPoolOid, IMEnvironment env) {
        throw new EMException("No network system pool " + networkSystemPoolOid);
    }

    @Override
    public void clearServerSPReliesOnNetworkSP(Long systemPoolOid, Long networkSystemPoolOid, IMEnvironment env) {
        throw new EMException("No network system pool " + networkSystemPoolOid);
    }

    /** Makes a system pool known. */
    public void add(ServerEnsemble ensemble) {
        ensembles.put(ensemble.getId(), ensemble);
    }

    /** Forgets a system pool. */
    public void remove(long oid) {
        ensembles.remove(oid);
    }

    @Override
    public List<ServerEnsemble> getEnsembles() {
        return new ArrayList<>(ensembles.values());
    }

    /**
     * The ensemble of the OID; for an OID of no ensemble, a handle whose state cannot be read (as
     * the manager's handle of a removed ensemble).
     */
    @Override
    public ServerEnsemble getEnsemble(final long oid) {
        ServerEnsemble ensemble = ensembles.get(oid);
        return ensemble != null ? ensemble : new ServerEnsemble(oid, null, null, null) {
            @Override
            public EMConstants.EnsembleState getState() throws EMException {
                throw new EMException("No system pool " + oid);
            }
        };
    }

    /** The plan generated under the id, or null. */
    public PlanResult getPlan(String planId) {
        return plans.get(planId);
    }

    /** The job service that runs approved plans with the relocate task. */
    public void runPlansWith(Jobs jobs) {
        this.jobs = jobs;
    }

    @Override
    public PlanResult getPlanResult(String planId) {
        return plans.get(planId);
    }

    @Override
    public int executePlan(String planId) {
        PlanResult plan = plans.get(planId);
        if (plan == null || jobs == null) {
            return 1;
        }
        try {
            IJobActivation run = jobs.activateNoninteractiveTask(jobs.getByTaskID(RelocateTask.TASK_ID), null, null,
                    Arrays.asList(property("PLAN_ID", planId)));
            plan.setJobId(String.valueOf(run.getJob().getID()));
            return 0;
        } catch (MessageException e) {
            LOG.log(Level.WARNING, "plan " + planId + " did not start", e);
            return 1;
        }
    }

    @Override
    public int cancelPlan(String planId) {
        return plans.remove(planId) == null ? 1 : 0;
    }

    @Override
    public PlanResult generateEvacuationPlan(long hostOid, String planType) throws EMException {
        ServerEnsemble pool = poolOf(hostOid);
        if (pool == null) {
            throw new EMException("Host " + hostOid + " is in no system pool");
        }
        long[] servers;
        try {
            servers = virtualization.getChildren(hostOid, "ALL", true, Locale.getDefault(), -1);
        } catch (Exception e) {
            throw new EMException("Cannot list the virtual servers of host " + hostOid + ": " + e.getMessage());
        }
        List<Long> others = new ArrayList<>();
        for (Host h : pool.getHosts()) {
            if (h.getId() != hostOid) {
                others.add(h.getId());
            }
        }
        List<PlanResult.PlanEntry> entries = new ArrayList<>();
        List<ViolationEntry> violations = new ArrayList<>();
        if (servers != null && servers.length > 0) {
            if (others.isEmpty()) {
                List<Long> stranded = new ArrayList<>();
                for (long s : servers) {
                    stranded.add(s);
                }
                violations.add(new ViolationEntry(planType, "No other host in system pool " + pool.getName(),
                        stranded, Arrays.asList(hostOid)));
            } else {
                for (int i = 0; i < servers.length; i++) {
                    entries.add(new PlanResult.PlanEntry(PlanResult.RELOCATE_VE_OPERATION, servers[i], others.get(i % others.size())));
                }
            }
        }
        PlanResult plan = new PlanResult(String.valueOf(planIds.incrementAndGet()), entries, violations, false);
        plans.put(plan.getPlanId(), plan);
        return plan;
    }

    @Override
    public void cancelEvacuation(long hostOid, String planId) {
        plans.remove(planId);
    }

    @Override
    public void cancelEvacuation(Set<Long> serverOids, String planId) {
        plans.remove(planId);
    }

    @Override
    public void diagnose(Throwable error, Level level, String systemPoolOid, String hostOid, String serverOid,
            DataObject data, Logger logger) {
        (logger != null ? logger : LOG).log(level, "pool " + systemPoolOid + ", host " + hostOid + ", server "
                + serverOid + ": " + data, error);
    }

    @Override
    public int createBeginPerformanceObject(String oid, String command, String phase, String data) {
        int key = performanceKeys.incrementAndGet();
        LOG.fine(key + " " + command + " " + phase + " " + oid + " " + data);
        return key;
    }

    @Override
    public void createEndPerformanceObject(int startKey, String oid, String command, String phase, String data) {
        LOG.fine(startKey + " " + command + " " + phase + " " + oid + " " + data);
    }
}
