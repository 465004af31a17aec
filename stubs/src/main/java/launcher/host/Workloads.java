/*
 * Stand-in for the image manager's workload service: workloads are "WorkloadInstance" resources
 * of the resource cache whose members are the servers related to them by "memberOf"; starting,
 * stopping, suspending or resuming one powers each member on, off, to suspended or back through the power service, then
 * sets the workload's operating state (8 started, 5 stopped, 17 suspended); a new workload takes its members' state. The criteria select from the
 * cache: a workload's members, the hosts that perform the host role for them ("hosts"), and the
 * virtual servers that are in no workload yet (the candidates).
 */
package launcher.host;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.director.im.common.interfaces.service.WorkloadService;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.powermgt.powerservice.PowerMgmtService;

public class Workloads implements WorkloadService {

    static final String TYPE = "WorkloadInstance";

    private final ResourceCache cache;
    private final PowerMgmtService power;

    public Workloads(ResourceCache cache, PowerMgmtService power) {
        this.cache = cache;
        this.power = power;
    }

    /** Resources of the type and filter that have the relationship to a resource of the target filter. */
    public static ResourceListCriteria related(String type, String filter, String relationship, ResourceFilter target,
            boolean exists) {
        ResourceFilter resources = new ResourceFilter(type, null, filter);
        RelationshipFilterClause clause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        RelationshipFilter related = new RelationshipFilter(relationship);
        related.setTargetResourceFilter(target);
        related.setExists(exists);
        clause.addRelationshipFilter(related);
        resources.addRelationshipFilterClause(clause);
        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.addResourceFilter(resources);
        return criteria;
    }

    /** The workloads that have a member that passes the server filter. */
    static ResourceListCriteria withMembers(String serverFilter) {
        ResourceFilter workloads = new ResourceFilter(TYPE, null, null);
        RelationshipFilterClause clause = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        RelationshipFilter members = new RelationshipFilter("memberOf");
        members.setSourceResourceFilter(new ResourceFilter("Server", null, serverFilter));
        clause.addRelationshipFilter(members);
        workloads.addRelationshipFilterClause(clause);
        ResourceListCriteria criteria = new ResourceListCriteria();
        criteria.addResourceFilter(workloads);
        return criteria;
    }

    private ResourceInstance workload(Long oid) throws WorkloadException {
        ResourceInstance w = oid == null ? null : cache.byOid(oid);
        if (w == null || !TYPE.equals(w.getResourceType())) {
            throw new WorkloadException("No workload " + oid);
        }
        return w;
    }

    private void change(ResourceInstance w, Property[] properties) throws WorkloadException {
        ResourceInstance change = new ResourceInstance(w.getResourceName(), w.getResourceId(), TYPE);
        change.setProperties(properties);
        change.setChangeOnly(true);
        cache.put(change);
    }

    @Override
    public Long createWorkload(Property[] properties, Long[] serverOids, IMEnvironment env) throws WorkloadException {
        String name = null;
        for (Property p : properties) {
            if ("DisplayName".equals(p.getName()) || "Name".equals(p.getName())) {
                name = p.getValue();
            }
        }
        ResourceInstance w = new ResourceInstance(name, null, TYPE);
        w.setProperties(properties);
        long oid = cache.put(w);
        try {
            w = cache.byOid(oid);
            String state = null; // its members' state where they agree (8 started, 5 stopped, 17 suspended), else 0
            for (Long server : serverOids) {
                Property s = cache.byOid(server).getProperty("OperatingState");
                String v = s == null ? "0" : s.getValue();
                state = state == null || state.equals(v) ? v : "0";
            }
            w.setProperty(new Property("OperatingState", state == null ? "5" : state));
            change(w, w.getProperties());
            for (Long server : serverOids) {
                RelationshipInstance member = new RelationshipInstance(null, "memberOf");
                member.setSourceReference(cache.byOid(server));
                member.setTargetReference(w);
                cache.addRelationship(member);
            }
        } catch (ResourceCachingException | ResourceCollectionException e) {
            cache.removeResource(w.getResourceReference());
            throw new WorkloadException(e);
        }
        return oid;
    }

    @Override
    public void updateWorkload(Long workloadOid, Property[] properties, IMEnvironment env) throws WorkloadException {
        ResourceInstance w = workload(workloadOid).copy();
        for (Property p : properties) {
            if ("Name".equals(p.getName()) && p.getValue() != null) {
                w.setResourceName(p.getValue()); // a new name renames the workload
            }
        }
        change(w, properties);
    }

    @Override
    public void removeWorkload(Long workloadOid, IMEnvironment env) throws WorkloadException {
        cache.removeResource(workload(workloadOid).getResourceReference());
    }

    private void setState(Long workloadOid, String state, String action) throws WorkloadException {
        workload(workloadOid);
        for (ResourceInstance server : cache.getResources(getMemberCriteria(workloadOid, null))) {
            if (power.run(((Number) server.getProperty("OID").getValueObject()).longValue(), action) != 0) {
                throw new WorkloadException("Could not power " + server.getResourceName() + " of workload " + workloadOid);
            }
        }
        try {
            change(workload(workloadOid), new Property[] {new Property("OperatingState", state)});
        } catch (ResourceCollectionException e) {
            throw new WorkloadException(e);
        }
    }

    @Override
    public void startWorkload(Long workloadOid, IMEnvironment env) throws WorkloadException {
        setState(workloadOid, "8", PowerMgmtService.POWER_ON);
    }

    @Override
    public void stopWorkload(Long workloadOid, IMEnvironment env) throws WorkloadException {
        setState(workloadOid, "5", PowerMgmtService.POWER_OFF_NOW);
    }

    @Override
    public void suspendWorkload(Long workloadOid, IMEnvironment env) throws WorkloadException {
        setState(workloadOid, "17", "com.ibm.sysmgt.powermgt.powerservice.Suspend");
    }

    @Override
    public void resumeWorkload(Long workloadOid, IMEnvironment env) throws WorkloadException {
        setState(workloadOid, "8", "com.ibm.sysmgt.powermgt.powerservice.Resume");
    }

    @Override
    public ResourceListCriteria getWorkloadCriteria(int[] states, IMEnvironment env) {
        StringBuilder filter = new StringBuilder("OperatingState==-1");
        for (int state : states) {
            filter.append(" || OperatingState==").append(state);
        }
        return new ResourceListCriteria(TYPE, null, filter.toString());
    }

    @Override
    public ResourceListCriteria getSuspendableWLCriteria(IMEnvironment env) {
        return getWorkloadCriteria(new int[] {8}, env);
    }

    @Override
    public ResourceListCriteria getResumableWLCriteria(IMEnvironment env) {
        return getWorkloadCriteria(new int[] {17}, env);
    }

    @Override
    public ResourceListCriteria getAllSystemPoolsCriteria() {
        return new ResourceListCriteria("SystemPool");
    }

    @Override
    public ResourceListCriteria getWorkloadCriteria(IMEnvironment env) {
        return new ResourceListCriteria(TYPE);
    }

    @Override
    public ResourceListCriteria getWorkloadCriteria(Long workloadOid, IMEnvironment env) {
        return new ResourceListCriteria(TYPE, null, "OID=" + workloadOid);
    }

    @Override
    public ResourceListCriteria getMemberCriteria(Long workloadOid, IMEnvironment env) {
        return members(workloadOid);
    }

    @Override
    public ResourceListCriteria getRelatedHostCriteria(Long workloadOid, IMEnvironment env) {
        return hostsOf(workloadOid);
    }

    /** The hosts of the workload's members. */
    public static ResourceListCriteria hostsOf(Long workloadOid) {
        return related("Server", null, "hosts", members(workloadOid).getResourceFilters()[0], true);
    }

    private static ResourceListCriteria members(Long workloadOid) {
        return related("Server", null, "memberOf", new ResourceFilter(TYPE, null, "OID=" + workloadOid), true);
    }

    @Override
    public ResourceListCriteria getRelatedSystemPoolCriteria(Long workloadOid, IMEnvironment env) {
        return related("SystemPool", null, "contains",
                getRelatedHostCriteria(workloadOid, env).getResourceFilters()[0], true);
    }

    @Override
    public ResourceListCriteria getMemberCandidateCriteria(IMEnvironment env) {
        return related("Server", "Virtual=true", "memberOf", new ResourceFilter(TYPE), false);
    }

    @Override
    public ResourceListCriteria getMemberCandidateCriteria(Property[] properties, IMEnvironment env) {
        return getMemberCandidateCriteria(env);
    }

    @Override
    public ResourceListCriteria getMemberCompatibleCriteria(Long serverOid, IMEnvironment env) {
        return related("Server", "Virtual=true && OID!=" + serverOid, "memberOf", new ResourceFilter(TYPE), false);
    }

    @Override
    public ResourceListCriteria getMemberCompatibleCriteria(Property[] properties, Long serverOid, IMEnvironment env) {
        return getMemberCompatibleCriteria(serverOid, env);
    }
}
