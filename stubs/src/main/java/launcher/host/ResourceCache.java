/*
 * Stand-in for the host program's resource caching service: an in-memory store of resources (each
 * given an object id, its OID) and relationships, answering queries with the filters of the
 * resource collection API and telling registered listeners of every change.
 */
package launcher.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingListener;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipList;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.Relations;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;

public class ResourceCache implements ResourceCachingService, Relations {

    private static final Logger LOG = Logger.getLogger(ResourceCache.class.getName());

    private final AtomicLong nextOid = new AtomicLong(1000);
    private final Map<String, ResourceInstance> byGuid = new LinkedHashMap<>();
    private final Map<Long, String> guidByOid = new LinkedHashMap<>();
    private final Map<String, RelationshipInstance> relationships = new LinkedHashMap<>();
    private final List<Registration> listeners = new CopyOnWriteArrayList<>();

    private static final class Registration {
        final ResourceCachingListener listener;
        final ResourceListCriteria resources;
        final RelationshipListCriteria relationships;

        Registration(ResourceCachingListener l, ResourceListCriteria r, RelationshipListCriteria rel) {
            listener = l;
            resources = r;
            relationships = rel;
        }
    }

    // ---- resources

    /** Adds the resource or, when its id is known, changes it; returns its OID. */
    public long put(ResourceInstance resource) {
        ResourceInstance old;
        ResourceInstance stored;
        synchronized (this) {
            String guid = resource.getResourceId();
            if (guid == null) {
                guid = UUID.randomUUID().toString();
                ResourceInstance named = new ResourceInstance(resource.getResourceName(), guid, resource.getResourceType());
                named.setProperties(resource.getProperties());
                resource = named;
            }
            old = byGuid.get(guid);
            stored = resource.copy();
            stored.setExistence(true);
            typed(stored);
            if (old != null) {
                long oid = old.getResourceReference().getInternalId();
                if (resource.getChangeOnly()) {
                    ResourceInstance merged = old.copy();
                    for (com.ibm.sysmgmt.resource.collection.Property p : stored.getProperties()) {
                        merged.setProperty(p);
                    }
                    if (stored.getResourceName() != null) {
                        merged.setResourceName(stored.getResourceName());
                    }
                    stored = merged;
                }
                stored.setOriginatedFromRCS(oid);
                stored.setChangeOnly(false);
            } else {
                // a resource found again takes back the OID of its removed copy that an integration handler gives it
                Object asked = stored.getProperty("OID") == null ? null : stored.getProperty("OID").getValueObject();
                long oid = asked instanceof Long && (Long) asked < nextOid.get() && !guidByOid.containsKey(asked)
                        ? (Long) asked : nextOid.getAndIncrement();
                stored.setOriginatedFromRCS(oid);
                stored.setChangeOnly(false);
                guidByOid.put(oid, guid);
            }
            // the host's resources carry their OID as a property too
            try {
                stored.setProperty(new com.ibm.sysmgmt.resource.collection.Property("OID",
                        stored.getResourceReference().getInternalId()));
                // and their type, where the adapters read a resource's kind (a Controller's)
                if (stored.getProperty("ObjectType") == null) {
                    stored.setProperty(new com.ibm.sysmgmt.resource.collection.Property("ObjectType",
                            stored.getResourceType()));
                }
            } catch (com.ibm.sysmgmt.resource.collection.ResourceCollectionException e) {
                throw new IllegalStateException(e);
            }
            byGuid.put(guid, stored);
        }
        role(stored);
        ResourceInstance[] now = {stored.copy()};
        if (old == null) {
            notify(now[0], null, l -> l.resourcesAdded(now));
        } else {
            ResourceInstance[] before = {old.copy()};
            notify(now[0], null, l -> l.resourcesChanged(before, now));
        }
        return stored.getResourceReference().getInternalId();
    }

    /** The schema types of the properties that discoveries hand as text and that their readers cast: type.property. */
    private static final Map<String, Class<?>> SCHEMA = new HashMap<>();
    static {
        for (String name : new String[] {"Capacity", "MaximumAllocation", "MinimumAllocation", "Increment", "Limit",
            "Reserved"}) {
            SCHEMA.put("ResourcePool." + name, Long.class);
        }
        for (String name : new String[] {"VirtualQuantity", "VirtualMinimum", "VirtualLimit", "Limit", "Reservation",
            "Minimum", "Weight"}) {
            SCHEMA.put("ResourceAllocationSettings." + name, Long.class);
        }
        SCHEMA.put("ResourcePool.ResourceType", Integer.class);
        SCHEMA.put("ResourcePool.Primordial", Boolean.class);
        SCHEMA.put("ResourceAllocationSettings.ResourceType", Integer.class);
        SCHEMA.put("ResourceAllocationSettings.ConsumerVisibility", Integer.class);
        SCHEMA.put("ResourceAllocationSettings.ChangeableType", Integer.class);
        SCHEMA.put("Slot.BusNumber", Short.class);
        for (String extent : new String[] {"StorageVolume.", "PhysicalVolume."}) {
            for (String name : new String[] {"BlockSize", "ConsumableBlocks", "NumberOfBlocks", "Capacity"}) {
                SCHEMA.put(extent + name, Long.class);
            }
            SCHEMA.put(extent + "ReservePolicy", Integer.class);
        }
        SCHEMA.put("VLANEndpointSettings.AccessVLAN", Integer.class);
        SCHEMA.put("VLANEndpointSettings.DefaultVLAN", Integer.class);
    }

    /**
     * Stores the resource's text values of typed properties as the schema has them, string arrays
     * (type 20) as String[], integer arrays (type 21) as int[]; a property without a value is not
     * stored (its readers find none).
     */
    private static void typed(ResourceInstance r) {
        for (Property p : r.getProperties()) {
            if (p.getValueObject() == null) {
                r.removeProperty(p.getName());
                continue;
            }
            if (p.getType() == 21 && p.getValueObject() instanceof Integer[]) {
                try {
                    p.setValueObject(Arrays.stream((Integer[]) p.getValueObject()).mapToInt(Integer::intValue).toArray());
                } catch (ResourceCollectionException e) {
                    LOG.log(Level.FINE, "kept as it is: " + p, e);
                }
            }
            if (p.getType() == 20 && p.getValueObject() instanceof Object[] && !(p.getValueObject() instanceof String[])) {
                Object[] values = (Object[]) p.getValueObject();
                try {
                    p.setValueObject(Arrays.copyOf(values, values.length, String[].class));
                } catch (ResourceCollectionException | ArrayStoreException e) {
                    LOG.log(Level.FINE, "kept as it is: " + p, e);
                }
            }
            String kind = "StoragePool".equals(r.getResourceType()) ? "ResourcePool" : r.getResourceType(); // a kind of it
            Class<?> type = SCHEMA.get(kind + "." + p.getName());
            if (type != null && p.getValueObject() instanceof String) {
                String text = (String) p.getValueObject();
                try {
                    p.setValueObject(type == Long.class ? Long.valueOf(text) : type == Integer.class ? Integer.valueOf(text)
                            : type == Short.class ? (Object) Short.valueOf(text) : Boolean.valueOf(text));
                } catch (NumberFormatException | ResourceCollectionException e) {
                    LOG.log(Level.FINE, "kept as text: " + p, e);
                }
            }
        }
    }

    /**
     * The host's platform roles: a system that its discovery marks with a role (the property
     * HypervisorPlatformRole, or the role set 6 of a host and 7 of a virtual server; a management
     * console is a platform manager) performs the SystemRole resource of that name.
     */
    private void role(ResourceInstance r) {
        Property p = r.getProperty("HypervisorPlatformRole");
        Property set = r.getProperty("HypervisorPlatformRoleSet");
        String role = p != null ? p.getValue()
                : set != null && "6".equals(set.getValue()) ? "HostPlatform"
                : set != null && "7".equals(set.getValue()) ? "VirtualContainer"
                : "HardwareManagementConsole".equals(r.getResourceType()) ? "PlatformManager" : null;
        if (role == null || "SystemRole".equals(r.getResourceType())) {
            return;
        }
        ResourceInstance systemRole = new ResourceInstance(role, "SystemRole:" + role, "SystemRole");
        try {
            systemRole.setProperty(new Property("Name", role, 1));
            if (resolve(systemRole.getResourceReference()) == null) {
                put(systemRole);
            }
            RelationshipInstance performs = new RelationshipInstance(null, "performs");
            performs.setSourceReference(r.getResourceReference());
            performs.setTargetReference(systemRole.getResourceReference());
            addRelationship(performs);
        } catch (ResourceCollectionException | ResourceCachingException e) {
            LOG.log(Level.WARNING, "no role for " + r, e);
        }
    }

    private synchronized ResourceInstance find(ResourceReference ref) {
        if (ref == null) {
            return null;
        }
        ResourceInstance r = ref.getResourceId() == null ? null : byGuid.get(ref.getResourceId());
        if (r == null && ref.getInternalId() != null) {
            String guid = guidByOid.get(ref.getInternalId());
            r = guid == null ? null : byGuid.get(guid);
        }
        return r;
    }

    /** The resource with that OID, or null. */
    public synchronized ResourceInstance byOid(long oid) {
        String guid = guidByOid.get(oid);
        ResourceInstance r = guid == null ? null : byGuid.get(guid);
        return r == null ? null : r.copy();
    }

    public synchronized List<ResourceInstance> all() {
        List<ResourceInstance> out = new ArrayList<>();
        for (ResourceInstance r : byGuid.values()) {
            out.add(r.copy());
        }
        return out;
    }

    @Override
    public ResourceInstance resolve(ResourceReference reference) {
        return find(reference);
    }

    @Override
    public synchronized List<RelationshipInstance> relationshipsOf(ResourceReference resource, String type) {
        List<RelationshipInstance> out = new ArrayList<>();
        ResourceInstance r = find(resource);
        ResourceReference me = r == null ? resource : r.getResourceReference();
        for (RelationshipInstance rel : relationships.values()) {
            if ((type == null || type.equalsIgnoreCase(rel.getRelationshipType()))
                    && (me.equals(rel.getSourceReference()) || me.equals(rel.getTargetReference()))) {
                out.add(rel);
            }
        }
        return out;
    }

    @Override
    public void addResource(ResourceInstance resource) {
        long oid = put(resource);
        if (resource.getResourceId() == null) {
            synchronized (this) {
                resource.setResourceId(guidByOid.get(oid)); // the caller's instance names the added resource
            }
        }
        resource.setOriginatedFromRCS(oid);
    }

    @Override
    public void changeResource(ResourceInstance resource) throws ResourceCachingException {
        if (resource.getResourceId() == null && resource.getResourceReference().getInternalId() == null) {
            throw new ResourceCachingException("No id on the resource to change: " + resource.getResourceName());
        }
        ResourceInstance known = find(resource.getResourceReference());
        if (known != null && resource.getResourceId() == null) {
            ResourceInstance withId = new ResourceInstance(resource.getResourceName(), known.getResourceId(),
                    known.getResourceType());
            withId.setProperties(resource.getProperties());
            withId.setChangeOnly(resource.getChangeOnly());
            resource = withId;
        }
        put(resource);
    }

    @Override
    public void changeResources(ResourceInstance[] resources) throws ResourceCachingException {
        for (ResourceInstance r : resources) {
            changeResource(r);
        }
    }

    @Override
    public void removeResource(ResourceReference resource) {
        ResourceInstance old;
        List<RelationshipInstance> gone = new ArrayList<>();
        synchronized (this) {
            old = find(resource);
            if (old == null) {
                return;
            }
            byGuid.remove(old.getResourceId());
            guidByOid.remove(old.getResourceReference().getInternalId());
            relationships.values().removeIf(rel -> {
                boolean hit = old.getResourceReference().equals(rel.getSourceReference())
                        || old.getResourceReference().equals(rel.getTargetReference());
                if (hit) {
                    gone.add(rel);
                }
                return hit;
            });
        }
        ResourceInstance removed = old.copy();
        removed.setExistence(false);
        ResourceInstance[] arr = {removed};
        notify(removed, null, l -> l.resourcesRemoved(arr));
        notifyRelationships(gone, false);
    }

    @Override
    public void removeResources(ResourceReference[] resources) {
        for (ResourceReference r : resources) {
            removeResource(r);
        }
    }

    @Override
    public ResourceInstance getResource(ResourceReference resource) throws ResourceCachingException {
        ResourceInstance r = find(resource);
        if (r == null) {
            throw new ResourceCachingException("Resource not found: " + resource);
        }
        return r.copy();
    }

    @Override
    public ResourceReference getResourceReference(ResourceReference resource) throws ResourceCachingException {
        return getResource(resource).getResourceReference();
    }

    @Override
    public ResourceInstance[] getResources(ResourceListCriteria criteria) {
        List<ResourceInstance> out = new ArrayList<>();
        for (ResourceInstance r : all()) {
            if (criteria == null || criteria.matches(r, this)) {
                out.add(r);
            }
        }
        return out.toArray(new ResourceInstance[0]);
    }

    @Override
    public ResourceInstance[] getResources(ResourceReference[] resources) {
        List<ResourceInstance> out = new ArrayList<>();
        for (ResourceReference ref : resources) {
            ResourceInstance r = find(ref);
            if (r != null) {
                out.add(r.copy());
            }
        }
        return out.toArray(new ResourceInstance[0]);
    }

    @Override
    public ResourceInstance[] getResources(String resourceType) {
        return getResources(new ResourceListCriteria(resourceType));
    }

    @Override
    public ResourceReference[] getResourceReferences(ResourceListCriteria criteria) {
        return Arrays.stream(getResources(criteria)).map(ResourceInstance::getResourceReference)
                .toArray(ResourceReference[]::new);
    }

    @Override
    public ResourceReference[] getResourceReferences(String resourceType) {
        return getResourceReferences(new ResourceListCriteria(resourceType));
    }

    // ---- relationships

    @Override
    public void addRelationship(RelationshipInstance relationship) throws ResourceCachingException {
        addRelationships(new RelationshipInstance[] {relationship});
    }

    @Override
    public void addRelationships(RelationshipInstance[] rels) throws ResourceCachingException {
        List<RelationshipInstance> added = new ArrayList<>();
        synchronized (this) {
            for (RelationshipInstance rel : rels) {
                ResourceInstance s = find(rel.getSourceReference());
                ResourceInstance t = find(rel.getTargetReference());
                if (s == null || t == null) {
                    throw new ResourceCachingException("Relationship end not in the cache: " + rel);
                }
                RelationshipInstance stored = new RelationshipInstance(rel.getRelationshipId(), rel.getRelationshipType());
                stored.setSourceReference(s.getResourceReference());
                stored.setTargetReference(t.getResourceReference());
                if (stored.getRelationshipId() == null) {
                    stored.setRelationshipId(s.getResourceId() + ":" + rel.getRelationshipType() + ":" + t.getResourceId());
                }
                rel.setRelationshipId(stored.getRelationshipId());
                if (relationships.put(stored.getRelationshipId(), stored) == null) {
                    added.add(stored);
                }
            }
        }
        notifyRelationships(added, true);
    }

    @Override
    public void removeRelationship(String relationshipId) {
        RelationshipInstance old;
        synchronized (this) {
            old = relationships.remove(relationshipId);
        }
        if (old != null) {
            notifyRelationships(List.of(old), false);
        }
    }

    @Override
    public void removeRelationships(String[] relationshipIds) {
        for (String id : relationshipIds) {
            removeRelationship(id);
        }
    }

    @Override
    public synchronized RelationshipInstance[] getRelationships(RelationshipListCriteria criteria) {
        List<RelationshipInstance> out = new ArrayList<>();
        for (RelationshipInstance rel : relationships.values()) {
            if (criteria.matches(rel, this)) {
                out.add(rel);
            }
        }
        return out.toArray(new RelationshipInstance[0]);
    }

    @Override
    public RelationshipInstance[] getRelationships(String relationshipType, String sourceType, String targetType) {
        return getRelationships(new RelationshipListCriteria(relationshipType, sourceType, targetType));
    }

    @Override
    public ResourceReference[] getRelatedReferences(ResourceReference resource, String relationshipType,
            String targetType) throws ResourceCachingException {
        return Arrays.stream(getRelatedResources(resource, relationshipType, targetType))
                .map(ResourceInstance::getResourceReference).toArray(ResourceReference[]::new);
    }

    @Override
    public ResourceInstance[] getRelatedResources(ResourceReference resource, String relationshipType,
            String targetType) throws ResourceCachingException {
        ResourceInstance me = find(resource);
        if (me == null) {
            throw new ResourceCachingException("Resource not found: " + resource);
        }
        List<ResourceInstance> out = new ArrayList<>();
        for (RelationshipInstance rel : relationshipsOf(me.getResourceReference(), relationshipType)) {
            ResourceReference other = me.getResourceReference().equals(rel.getSourceReference())
                    ? rel.getTargetReference() : rel.getSourceReference();
            ResourceInstance o = find(other);
            if (o != null && (targetType == null || targetType.isEmpty() || targetType.equalsIgnoreCase(o.getResourceType()))
                    && out.stream().noneMatch(x -> x.getResourceId().equals(o.getResourceId()))) {
                out.add(o.copy());
            }
        }
        return out.toArray(new ResourceInstance[0]);
    }

    // ---- collections

    @Override
    public ResourceCollection getResourceCollection(ResourceCollectionCriteria criteria) {
        ResourceCollection rc = new ResourceCollection();
        for (ResourceListCriteria c : criteria.getResourceListCriteria()) {
            for (ResourceFilter f : c.getResourceFilters() == null ? new ResourceFilter[0] : c.getResourceFilters()) {
                if (f.getResourceType() != null && rc.getResourceList(f.getResourceType()) == null) {
                    rc.setResourceList(new ResourceList(f.getResourceType())); // a list for each type asked, empty when none is found
                }
            }
            for (ResourceInstance r : getResources(c)) {
                rc.addResourceInstance(c.getResourceType() != null ? c.getResourceType() : r.getResourceType(), r);
            }
        }
        for (RelationshipListCriteria c : criteria.getRelationshipListCriteria()) {
            for (RelationshipInstance r : getRelationships(c)) {
                rc.addRelationshipInstance(r.getRelationshipType(), r);
            }
        }
        return rc;
    }

    /**
     * Gives each resource that a discovery hands without an id the one the host keeps for it:
     * its type, name and source tokens, after the id of a known resource related to it, so that
     * the relationships of the collection (which share its reference) find it and a later
     * discovery changes it.
     */
    private static void identify(ResourceCollection collection) {
        Map<String, String> stale = new HashMap<>(); // a stale copy that the discovery hands names the one found again
        for (ResourceList list : collection.getResourceLists()) {
            for (ResourceInstance r : list.getResources()) {
                if (!r.getExistence() && r.getResourceId() != null) {
                    stale.put(r.getResourceType() + ":" + r.getResourceName(), r.getResourceId());
                }
            }
        }
        for (ResourceList list : collection.getResourceLists()) {
            for (ResourceInstance r : list.getResources()) {
                if (r.getResourceId() != null) {
                    continue;
                }
                if (stale.containsKey(r.getResourceType() + ":" + r.getResourceName())) {
                    r.setResourceId(stale.get(r.getResourceType() + ":" + r.getResourceName()));
                    continue;
                }
                String owner = "";
                for (RelationshipList rels : collection.getRelationshipLists()) {
                    for (RelationshipInstance rel : rels.getRelationships()) {
                        ResourceReference other = rel.getSourceReference() == r.getResourceReference()
                                ? rel.getTargetReference()
                                : rel.getTargetReference() == r.getResourceReference() ? rel.getSourceReference() : null;
                        if (owner.isEmpty() && other != null && other.getResourceId() != null) {
                            owner = other.getResourceId() + "/" + rel.getRelationshipType() + "/";
                        }
                    }
                }
                Property tokens = r.getProperty("SourceTokens");
                r.setResourceId(owner + r.getResourceType() + ":" + r.getResourceName() + ":"
                        + (tokens != null && tokens.getValueObject() instanceof String[]
                                ? String.join(",", (String[]) tokens.getValueObject()) : ""));
            }
        }
    }

    @Override
    public void updateResourceCollection(ResourceCollection collection) throws ResourceCachingException {
        identify(collection);
        java.util.Set<String> handed = new java.util.HashSet<>(); // a stale copy of what is found again stays
        for (ResourceList list : collection.getResourceLists()) {
            for (ResourceInstance r : list.getResources()) {
                if (r.getExistence()) {
                    handed.add(r.getResourceId());
                }
            }
        }
        for (ResourceList list : collection.getResourceLists()) {
            for (ResourceInstance r : list.getResources()) {
                if (r.getExistence()) {
                    put(r);
                } else if (!handed.contains(r.getResourceId())) {
                    removeResource(r.getResourceReference());
                }
            }
        }
        for (RelationshipList list : collection.getRelationshipLists()) {
            for (RelationshipInstance rel : list.getRelationships()) {
                if (rel.getExistence()) {
                    addRelationship(rel);
                    handed.add(rel.getRelationshipId());
                }
            }
        }
        for (RelationshipList list : collection.getRelationshipLists()) {
            for (RelationshipInstance rel : list.getRelationships()) {
                if (rel.getExistence() || handed.contains(rel.getRelationshipId())) {
                    continue;
                } else if (rel.getRelationshipId() != null) {
                    removeRelationship(rel.getRelationshipId());
                } else {
                    for (RelationshipInstance known : relationshipsOf(rel.getSourceReference(), rel.getRelationshipType())) {
                        if (!handed.contains(known.getRelationshipId()) && rel.getTargetReference() != null
                                && find(rel.getTargetReference()) != null
                                && find(rel.getTargetReference()).getResourceReference().equals(known.getTargetReference())) {
                            removeRelationship(known.getRelationshipId());
                        }
                    }
                }
            }
        }
    }

    // ---- listeners

    @Override
    public void registerListener(ResourceCachingListener listener, ResourceListCriteria criteria, int events) {
        listeners.add(new Registration(listener, criteria, null));
    }

    @Override
    public void registerListener(ResourceCachingListener listener, RelationshipListCriteria criteria, int events) {
        listeners.add(new Registration(listener, null, criteria));
    }

    @Override
    public void deregisterListener(ResourceCachingListener listener) {
        listeners.removeIf(r -> r.listener == listener);
    }

    private void notify(ResourceInstance resource, RelationshipInstance rel, Consumer<ResourceCachingListener> call) {
        for (Registration reg : listeners) {
            boolean wanted = resource != null
                    ? reg.resources != null && reg.resources.matches(resource, this)
                    : reg.relationships != null && reg.relationships.matches(rel, this);
            if (wanted) {
                try {
                    call.accept(reg.listener);
                } catch (RuntimeException e) {
                    LOG.log(Level.WARNING, "resource cache listener failed", e);
                }
            }
        }
    }

    private void notifyRelationships(List<RelationshipInstance> rels, boolean added) {
        for (RelationshipInstance rel : rels) {
            RelationshipInstance[] arr = {rel};
            notify(null, rel, added ? l -> l.relationshipsAdded(arr) : l -> l.relationshipsRemoved(arr));
        }
    }
}
