/*
 * Stand-in for the host program's storage virtualization manager: disk groups and volume lookups over
 * the resource cache, and the multi-disk operations handed, on a background thread, to the storage
 * virtualizer extension (plugin.xml point ...storage.virtualization.storageVirtualizer) that takes
 * the host of the server.
 */
package launcher.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.Function;

import com.ibm.director.services.storage.virtualization.IStorageVirtualizer;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.SVSVolumeLabelException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSCopyVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSCreateVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSMoveVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSSetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeviceDetails;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSGetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSStorageContainerSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria;
import com.ibm.director.services.storage.virtualization.parameter.SVSUndeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeDescriptor;
import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeFilter;
import com.ibm.director.services.storage.virtualization.parameter.StorageResourceMetric;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.NamedThreadFactory;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public class StorageVirtualization implements StorageVirtualizerServices {

    public static final String POINT = "com.ibm.director.services.storage.virtualization.storageVirtualizer";

    private final ResourceCache cache;
    private final USMSManageableComponentService elements;
    private final Function<String, List<Object>> extensions;
    private final ExecutorService pool = Executors.newCachedThreadPool(new NamedThreadFactory("storage"));

    private final San san;

    public StorageVirtualization(ResourceCache cache, USMSManageableComponentService elements,
            Function<String, List<Object>> extensions, San san) {
        this.cache = cache;
        this.elements = elements;
        this.extensions = extensions;
        this.san = san;
    }

    private IManageableEndpoint endpoint(ResourceInstance r) {
        ResourceInstance known = r == null ? null : cache.resolve(r.getResourceReference());
        Object me = known == null ? null : elements.component(known);
        return me instanceof IManageableEndpoint ? (IManageableEndpoint) me : null;
    }

    /** The host of a virtual server (the server that hosts it), or the server itself. */
    private IManageableEndpoint hostOf(ResourceInstance server) {
        ResourceInstance known = server == null ? null : cache.resolve(server.getResourceReference());
        if (known == null) {
            return null;
        }
        for (RelationshipInstance rel : cache.relationshipsOf(known.getResourceReference(), "hosts")) {
            if (known.getResourceReference().equals(rel.getTargetReference())) {
                return endpoint(cache.resolve(rel.getSourceReference()));
            }
        }
        return endpoint(known);
    }

    private IStorageVirtualizer virtualizer(IManageableEndpoint host) throws SVSException {
        for (Object o : extensions.apply(POINT)) {
            if (o instanceof IStorageVirtualizer && host != null && ((IStorageVirtualizer) o).isCompatibleTarget(host)) {
                return (IStorageVirtualizer) o;
            }
        }
        throw new SVSException("No storage virtualizer takes " + host);
    }

    private static ResourceInstance[] array(List<ResourceInstance> l) {
        return l.toArray(new ResourceInstance[0]);
    }

    private static <T> T first(T[] a) {
        return a == null || a.length == 0 ? null : a[0];
    }

    private <T> Future<T> run(Callable<T> work) {
        return pool.submit(work);
    }

    @Override
    public Future<ResourceInstance> attachVirtualMultiDisk(SVSAttachVMDSemanticsObject attach, SVSExecutionContext ctx)
            throws SVSException {
        List<ResourceInstance> volumes = attach.getVolumes().isEmpty() ? related(attach.getDiskGroup(), "contains") : attach.getVolumes();
        List<Callable<ResourceInstance[]>> deploys = new ArrayList<>();
        for (ResourceInstance target : attach.getTargets()) {
            ResourceInstance known = cache.resolve(target.getResourceReference());
            if (known.getProperty("VirtualSystemType") == null) { // a partition sees the SAN's volumes through its VIOS
                IManageableEndpoint host = hostOf(target);
                IStorageVirtualizer v = virtualizer(host);
                SVSVirtualizationTarget t = new SVSVirtualizationTarget(host, endpoint(target), null);
                deploys.add(() -> v.deployVirtualDisks(t, array(volumes), ctx));
                continue;
            }
            // a VIOS itself: the SAN maps it the volumes that it does not see yet, whose disks it configures and finds
            List<ResourceInstance> disks = related(known, "contains");
            List<ResourceInstance> unseen = new ArrayList<>();
            for (ResourceInstance sv : volumes) {
                if (sanVolume(sv) && related(sv, "basedOn").stream().noneMatch(disks::contains) && san.map(sv, known)) {
                    unseen.add(sv);
                }
            }
            if (!unseen.isEmpty()) {
                IStorageVirtualizer v = virtualizer(endpoint(known));
                SVSVirtualizationTarget t = new SVSVirtualizationTarget(endpoint(known), null, null);
                deploys.add(() -> {
                    ResourceInstance[] found = v.createVirtualDisks(t, null, array(unseen), null, ctx);
                    for (int i = 0; i < found.length; i++) {
                        san.relate(found[i], "basedOn", unseen.get(i));
                    }
                    return found;
                });
            }
        }
        return run(() -> {
            for (Callable<ResourceInstance[]> deploy : deploys) {
                deploy.call();
            }
            return attach.getDiskGroup();
        });
    }

    @Override
    public Future<ResourceInstance> detachVirtualMultiDisk(SVSDetachVMDSemanticsObject detach, SVSExecutionContext ctx)
            throws SVSException {
        ResourceInstance group = known(detach.getDiskGroup());
        ResourceInstance server = detach.getTargets().length == 0 ? null : known(detach.getTargets()[0]);
        if (server == null || !"true".equals(text(server, "Virtual")) || text(server, "VirtualSystemType") != null) {
            return run(() -> group); // from hosts (VIOS): the SAN's mapping, which is not modelled
        }
        IManageableEndpoint host = hostOf(server); // from a virtual server
        IStorageVirtualizer v = virtualizer(host);
        SVSVirtualizationTarget t = new SVSVirtualizationTarget(host, endpoint(server), null);
        return run(() -> first(v.undeployVirtualDisks(t, detach.getVolumes(), ctx)));
    }

    @Override
    public Future<ResourceInstance> deployVirtualMultiDisk(SVSDeployVMDSemanticsObject deploy, SVSExecutionContext ctx)
            throws SVSException {
        if (deploy.getGuest() != null && "DiskGroup".equals(deploy.getGuest().getResourceType())) {
            return deployDiskGroup(deploy, ctx);
        }
        IManageableEndpoint host = hostOf(deploy.getGuest());
        IStorageVirtualizer v = virtualizer(host);
        SVSVirtualizationTarget t = new SVSVirtualizationTarget(host, endpoint(deploy.getGuest()), null);
        return run(() -> first(v.deployVirtualDisks(t, deploy.getDetails(), deploy.getVolumes(),
                deploy.getHypSpecificParameter(), ctx)));
    }

    /**
     * Deploys a disk group to the server of guestGUID on the host of the first hypervisor GUID: its
     * storage volumes as the host's physical volumes based on them, the labels as their bus types.
     */
    private Future<ResourceInstance> deployDiskGroup(SVSDeployVMDSemanticsObject deploy, SVSExecutionContext ctx)
            throws SVSException {
        ResourceInstance group = deploy.getGuest();
        IManageableEndpoint host = endpoint(cache.resolve(new ResourceReference(null, deploy.getHostHypervisorGUIDs()[0], null)));
        IStorageVirtualizer v = virtualizer(host);
        ResourceInstance server = cache.resolve(new ResourceReference(null, deploy.getGuestGUID(), null));
        List<ResourceInstance> hostVolumes = related(cache.resolve(new ResourceReference(null, host.getGUID(), null)), "contains");
        List<ResourceInstance> volumes = new ArrayList<>();
        List<ResourceInstance> unseen = new ArrayList<>();
        for (ResourceInstance sv : related(group, "contains")) {
            int seen = volumes.size();
            for (ResourceInstance pv : related(sv, "basedOn")) {
                if ("PhysicalVolume".equals(pv.getResourceType()) && hostVolumes.contains(pv)) {
                    volumes.add(pv);
                }
            }
            if (volumes.size() == seen && sanVolume(sv) // a SAN volume that the VIOS does not see yet: mapped to its ports
                    && san.map(sv, cache.resolve(new ResourceReference(null, host.getGUID(), null)))) {
                unseen.add(sv);
            }
        }
        SVSVirtualizationTarget t = new SVSVirtualizationTarget(host, endpoint(server), null);
        SVSDeviceDetails details = new SVSDeviceDetails(deploy.getLabels(), false);
        // Runs in the caller's thread: the zManager adapter waits for it holding its collection lock.
        java.util.concurrent.FutureTask<ResourceInstance> task = new java.util.concurrent.FutureTask<>(() -> {
            if (!unseen.isEmpty()) { // the VIOS configures and finds their disks
                ResourceInstance[] disks = v.createVirtualDisks(t, null, array(unseen), deploy.getLabels(), ctx);
                for (int i = 0; i < disks.length; i++) {
                    san.relate(disks[i], "basedOn", unseen.get(i));
                    volumes.add(disks[i]);
                }
            }
            v.deployVirtualDisks(t, details, array(volumes), deploy.getHypSpecificParameter(), ctx);
            return group;
        });
        task.run();
        return task;
    }

    @Override
    public Future<ResourceInstance> unDeployVirtualMultiDisk(SVSUndeployVMDSemanticsObject undeploy,
            SVSExecutionContext ctx) throws SVSException {
        IManageableEndpoint host = hostOf(undeploy.getGuest());
        IStorageVirtualizer v = virtualizer(host);
        SVSVirtualizationTarget t = new SVSVirtualizationTarget(host, endpoint(undeploy.getGuest()), null);
        // the guest's own disk that stands on each volume (through the host's physical volume), where it has one
        List<ResourceInstance> disks = new ArrayList<>();
        for (ResourceInstance sv : undeploy.getVolumes().isEmpty() ? related(undeploy.getDiskGroup(), "contains")
                : undeploy.getVolumes()) {
            disks.add(related(undeploy.getGuest(), "contains").stream().flatMap(lv -> related(lv, "basedOn").stream())
                    .filter(d -> "StorageVolume".equals(d.getResourceType()) && related(d, "basedOn").stream()
                            .anyMatch(pv -> related(pv, "basedOn").stream().anyMatch(o -> o.getResourceId().equals(sv.getResourceId()))))
                    .findFirst().orElse(sv));
        }
        return run(() -> { // the disk group, which its callers keep, where one is given
            ResourceInstance undeployed = first(v.undeployVirtualDisks(t, array(disks), ctx));
            return undeploy.getDiskGroup() != null ? undeploy.getDiskGroup() : undeployed;
        });
    }

    @Override
    public Future<Boolean> deleteVirtualMultiDisk(SVSDeleteVMDSemanticsObject delete, SVSExecutionContext ctx)
            throws SVSException {
        List<ResourceInstance> disks = delete.getVolumes().isEmpty() ? related(delete.getDiskGroup(), "contains")
                : delete.getVolumes();
        IManageableEndpoint host = disks.isEmpty() ? null : hostOf(firstUser(disks.get(0)));
        if (host == null) {
            return run(() -> {
                deleteDiskGroup(delete.getDiskGroup(), null);
                return true;
            });
        }
        IStorageVirtualizer v = virtualizer(host);
        return run(() -> v.deleteVirtualDisk(host, array(disks), ctx));
    }

    @Override
    public Future<Boolean> copyVirtualMultiDisk(SVSCopyVMDSemanticObject copy, SVSExecutionContext ctx)
            throws SVSException {
        ResourceInstance[] sources = copy.getSources();
        if (sources.length > 0 && sanVolume(sources[0])) {
            return run(() -> {
                for (int i = 0; i < sources.length && i < copy.getTargets().length; i++) {
                    san.copy(sources[i], copy.getTargets()[i]);
                }
                return true;
            });
        }
        IManageableEndpoint host = sources.length == 0 ? null : hostOf(firstUser(sources[0]));
        IStorageVirtualizer v = virtualizer(host);
        SVSVirtualizationTarget t = new SVSVirtualizationTarget(host, null, null);
        return run(() -> {
            for (int i = 0; i < sources.length && i < copy.getTargets().length; i++) {
                v.copyVirtualDisk(t, sources[i], copy.getTargets()[i], ctx);
            }
            return true;
        });
    }

    @Override
    public Future<ResourceInstance> createVirtualMultiDisk(SVSCreateVMDSemanticObject[] semantics,
            SVSVirtualMultidiskReq[] requests, SVSExecutionContext ctx) throws SVSException {
        SVSCreateVMDSemanticObject first = semantics == null || semantics.length == 0 ? null : semantics[0];
        ResourceInstance pool = first == null ? null : first.getSource();
        ResourceInstance server = first == null ? null : first.getTarget();
        ResourceInstance sanPool = pool != null && san.isSanPool(pool) ? pool : affinity(requests); // the source may be the VIOS
        if (sanPool != null && san.isSanPool(sanPool)) {
            return run(() -> {
                List<ResourceInstance> made = new ArrayList<>();
                for (SVSVirtualMultidiskReq req : requests) {
                    made.add(san.createVolume(sanPool, req.getName(), req.getSize()));
                }
                return createDiskGroup(server != null && "DiskGroup".equals(server.getResourceType()) ? server : null,
                        array(made));
            });
        }
        IManageableEndpoint host = server != null ? hostOf(server) : hostOfPool(pool);
        IStorageVirtualizer v = virtualizer(host);
        SVSVirtualizationTarget t = new SVSVirtualizationTarget(host, endpoint(server), null);
        return run(() -> {
            List<ResourceInstance> made = new ArrayList<>();
            for (SVSVirtualMultidiskReq req : requests) {
                made.add(v.createFile(t, req, pool, ctx));
            }
            return createDiskGroup(null, array(made));
        });
    }

    /** The pool that the first request's policy asks for. */
    private static ResourceInstance affinity(SVSVirtualMultidiskReq[] requests) {
        if (requests != null && requests.length > 0 && requests[0].getPolicy() != null) {
            for (SVSStoragePolicyCriteria c : requests[0].getPolicy().getPolicyCriteria()) {
                if (c.getType() == SVSStoragePolicyCriteria.PolicyCriteriaType.AFFINITY && c.getValue() instanceof ResourceInstance) {
                    return (ResourceInstance) c.getValue();
                }
            }
        }
        return null;
    }

    /** Whether the volume is allocated from a subsystem's pool. */
    private boolean sanVolume(ResourceInstance volume) {
        for (ResourceInstance pool : related(cache.resolve(volume.getResourceReference()), "allocatedFrom")) {
            if (san.isSanPool(pool)) {
                return true;
            }
        }
        return false;
    }

    /** The first server that reaches the pool. */
    private IManageableEndpoint hostOfPool(ResourceInstance pool) {
        for (ResourceInstance r : related(pool, null)) {
            if ("Server".equals(r.getResourceType())) {
                return endpoint(r);
            }
        }
        return null;
    }

    @Override
    public Future<ResourceInstance> moveVirtualMultiDisk(SVSMoveVMDSemanticsObject move, SVSExecutionContext ctx)
            throws SVSException {
        ResourceInstance[] sources = move.getSourceHosts();
        IManageableEndpoint from = sources == null || sources.length == 0 ? null : endpoint(sources[0]);
        IManageableEndpoint to = hostOf(move.getTarget());
        IStorageVirtualizer vFrom = virtualizer(from);
        IStorageVirtualizer vTo = virtualizer(to);
        return run(() -> {
            vFrom.undeployVirtualDisks(new SVSVirtualizationTarget(from, null, null), move.getVolumes(), ctx);
            return first(vTo.deployVirtualDisks(new SVSVirtualizationTarget(to, endpoint(move.getTarget()), null),
                    move.getVolumes(), ctx));
        });
    }

    @Override
    public Future<ResourceInstance> setVirtualMultiDiskOrder(SVSSetVMDOrderSemanticsObject order, SVSExecutionContext ctx)
            throws SVSException {
        ResourceInstance[] hosts = order.getHosts();
        IStorageVirtualizer v = virtualizer(hosts != null && hosts.length > 0 ? endpoint(hosts[0]) : hostOf(order.getServer()));
        return run(() -> v.setVirtualMultiDiskOrder(order, ctx) ? order.getServer() : null);
    }

    @Override
    public List<ResourceInstance> getAvailableStorageVolumesByHosts(SVSStorageContainerSemanticsObject hosts,
            SVSExecutionContext ctx) {
        List<ResourceInstance> out = new ArrayList<>();
        for (ResourceInstance host : hosts.getHosts()) {
            for (ResourceInstance v : related(host, null)) {
                if ("StorageVolume".equals(v.getResourceType()) && !used(v)
                        && out.stream().noneMatch(x -> x.getResourceId().equals(v.getResourceId()))) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    private boolean used(ResourceInstance volume) {
        for (RelationshipInstance rel : cache.relationshipsOf(volume.getResourceReference(), "uses")) {
            if (volume.getResourceReference().equals(rel.getTargetReference())) {
                return true;
            }
        }
        return false;
    }

    /** The server that uses a volume (the other end of its first relationship to a server), or the volume. */
    private ResourceInstance firstUser(ResourceInstance volume) {
        ResourceInstance v = cache.resolve(volume.getResourceReference());
        if (v == null) {
            return volume;
        }
        for (RelationshipInstance rel : cache.relationshipsOf(v.getResourceReference(), null)) {
            ResourceInstance o = cache.resolve(v.getResourceReference().equals(rel.getSourceReference())
                    ? rel.getTargetReference() : rel.getSourceReference());
            if (o != null && "Server".equals(o.getResourceType())) {
                return o;
            }
        }
        return v;
    }

    private List<ResourceInstance> related(ResourceInstance r, String type) {
        try {
            return r == null ? new ArrayList<>() : Arrays.asList(cache.getRelatedResources(r.getResourceReference(), type, null));
        } catch (ResourceCachingException e) {
            return new ArrayList<>();
        }
    }

    @Override
    public ResourceInstance createDiskGroup(ResourceInstance diskGroup, ResourceInstance[] volumes) throws SVSException {
        try {
            String id = UUID.randomUUID().toString(); // a new group is named by its id, as the image containers name it
            ResourceInstance group = diskGroup != null ? diskGroup : new ResourceInstance(id, id, "DiskGroup");
            if (diskGroup == null) {
                group.setProperty(new Property("Name", id));
            }
            cache.put(group);
            for (ResourceInstance v : volumes) {
                RelationshipInstance rel = new RelationshipInstance(null, "contains");
                rel.setSourceReference(group);
                rel.setTargetReference(v);
                cache.addRelationship(rel);
            }
            return cache.getResource(group.getResourceReference());
        } catch (ResourceCachingException | ResourceCollectionException e) {
            throw new SVSException(e.getMessage(), e);
        }
    }

    @Override
    public void deleteDiskGroup(ResourceInstance diskGroup, ResourceInstance[] volumes) {
        if (volumes == null) {
            cache.removeResource(diskGroup.getResourceReference());
            return;
        }
        for (ResourceInstance v : volumes) {
            for (RelationshipInstance rel : cache.relationshipsOf(diskGroup.getResourceReference(), "contains")) {
                ResourceInstance t = cache.resolve(rel.getTargetReference());
                if (t != null && t.getResourceId().equals(v.getResourceId())) {
                    cache.removeRelationship(rel.getRelationshipId());
                }
            }
        }
    }

    @Override
    public ResourceInstance[] getVirtualMultiDiskOrder(SVSGetVMDOrderSemanticsObject order) throws SVSException {
        List<ResourceInstance> volumes = new ArrayList<>();
        for (ResourceInstance r : related(order.getServer(), null)) {
            if ("StorageVolume".equals(r.getResourceType())) {
                volumes.add(r);
            }
        }
        if ("DiskGroup".equals(order.getServer().getResourceType())) {
            return array(volumes); // a disk group's order is its own
        }
        return virtualizer(hostOf(order.getServer())).getVSDiskOrder(order.getServer(), array(volumes));
    }

    @Override
    public List<ResourceInstance> getStorageContainersByHosts(SVSStorageContainerSemanticsObject containers,
            SVSExecutionContext context) {
        List<ResourceInstance> out = new ArrayList<>();
        for (ResourceInstance host : containers.getHosts()) {
            List<ResourceInstance> own = related(host, "hosts"); // its local pools are not containers
            for (ResourceInstance r : related(host, null)) {
                if ("StoragePool".equals(r.getResourceType()) && allowed(r, containers)
                        && own.stream().noneMatch(x -> x.getResourceId().equals(r.getResourceId()))
                        && out.stream().noneMatch(x -> x.getResourceId().equals(r.getResourceId()))) {
                    out.add(r);
                }
            }
        }
        return out;
    }

    /** A mandatory affinity criterion of the policy names the one pool allowed. */
    private static boolean allowed(ResourceInstance pool, SVSStorageContainerSemanticsObject containers) {
        if (containers.getPolicy() == null) {
            return true;
        }
        for (SVSStoragePolicyCriteria c : containers.getPolicy().getPolicyCriteria()) {
            if (c.isMandatory() && c.getType() == SVSStoragePolicyCriteria.PolicyCriteriaType.AFFINITY
                    && c.getValue() instanceof ResourceInstance
                    && !((ResourceInstance) c.getValue()).getResourceId().equals(pool.getResourceId())) {
                return false;
            }
        }
        return true;
    }

    private ResourceInstance known(ResourceInstance r) throws SVSException {
        ResourceInstance k = r == null ? null : cache.resolve(r.getResourceReference());
        if (k == null) {
            throw new SVSException("Storage resource not known: " + r);
        }
        return k;
    }

    private static Long number(ResourceInstance r, String name) {
        Property p = r.getProperty(name);
        return p == null || p.getValueObject() == null ? null : Long.valueOf(p.getValue());
    }

    private static String text(ResourceInstance r, String name) {
        Property p = r.getProperty(name);
        return p == null ? null : p.getValue();
    }

    @Override
    public StorageResourceMetric getMetrics(ResourceInstance storage) throws SVSException {
        ResourceInstance r = known(storage);
        // in MB, as the callers read them: a VIOS pool's Limit is its size and its Capacity the free space (MB),
        // a pool's managed spaces are bytes
        Long limit = number(r, "Limit");
        Long total = number(r, "TotalManagedSpace") != null ? number(r, "TotalManagedSpace") >> 20
                : limit != null ? limit : number(r, "Capacity");
        Long remaining = number(r, "RemainingManagedSpace") != null ? number(r, "RemainingManagedSpace") >> 20
                : limit == null ? null : number(r, "Capacity");
        Long largest = number(r, "LargestSlice") != null ? number(r, "LargestSlice") : remaining;
        return new StorageResourceMetric(total, remaining, largest);
    }

    /** Name, description and kind: a named PoolType, else STORAGE_POOL for a pool (discovery numbers its PoolType), else the type. */
    @Override
    public String[] getStorageDescription(ResourceInstance storage) throws SVSException {
        ResourceInstance r = known(storage);
        String type = text(r, "PoolType");
        if (type == null || type.matches("\\d+")) {
            type = "StoragePool".equals(r.getResourceType()) ? "STORAGE_POOL" : r.getResourceType();
        }
        return new String[] {r.getResourceName(), text(r, "Description"), type};
    }

    @Override
    public String[] getStorageRAIDLevels(ResourceInstance storage) throws SVSException {
        Property p = known(storage).getProperty("RAIDLevels");
        return p == null ? new String[0] : p.getEnumValues();
    }

    @Override
    @SuppressWarnings("unchecked")
    public HashMap<String, Object>[] getVolumeMappings(ResourceInstance[] volumes, ResourceInstance subsystem) {
        HashMap<String, Object>[] out = new HashMap[volumes.length];
        for (int i = 0; i < volumes.length; i++) {
            out[i] = new HashMap<>();
            for (ResourceInstance port : related(volumes[i], null)) {
                String wwpn = text(port, "PermanentAddress");
                if (wwpn != null) {
                    out[i].put(wwpn, port);
                }
            }
        }
        return out;
    }

    @Override
    public boolean areZoningSwitchesAccessibleToServers(List<ResourceInstance> servers) {
        return true;
    }

    @Override
    public SVSVolumeDescriptor lookUpVolume(Hashtable<String, Hashtable<String, String>> volumes, SVSVolumeFilter filter,
            String volumeName) {
        SVSVolumeDescriptor d = new SVSVolumeDescriptor();
        Hashtable<String, String> attrs = volumes.get(volumeName);
        if (attrs == null) {
            return d;
        }
        boolean matched = false;
        for (String[] crit : filter.searchCrits) {
            String have = attrs.get(crit[0]);
            if (have == null) { // an attribute that the disk does not tell (lsdev gives no ww_name or lun_id)
                continue;
            }
            if (crit.length < 2 || crit[1] == null || !have.equalsIgnoreCase(crit[1].trim())) {
                return d;
            }
            matched = true;
        }
        d.pvname = matched ? volumeName : null;
        return d;
    }

    /** A label is 1 to 64 letters, digits, '_', '-' or '.'. */
    @Override
    public void validateVolumeLabel(String label, ResourceInstance storage) throws SVSVolumeLabelException {
        List<String> errors = new ArrayList<>();
        if (label == null || label.isEmpty() || label.length() > 64) {
            errors.add("The volume label must have 1 to 64 characters: " + label);
        } else if (!label.matches("[A-Za-z0-9_.-]+")) {
            errors.add("The volume label may hold only letters, digits, '_', '-' and '.': " + label);
        }
        if (!errors.isEmpty()) {
            throw new SVSVolumeLabelException(errors.toArray(new String[0]));
        }
    }
}
