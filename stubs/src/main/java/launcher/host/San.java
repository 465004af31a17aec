/*
 * Stand-in for the host's storage management of SAN storage subsystems (devices reached through
 * their providers, not available here): the subsystems, pools and volumes of a data file
 * (san/san-model.json) in the resource cache, with one disk group of the volumes of each host
 * group and the image repositories on its pools (controlled by their VIOS); a VIOS disk whose unique id is a volume's is based on that volume and its VIOS uses the
 * volume's pool; volumes are made in a pool, copied (their content, a property) and mapped to a VIOS's
 * FC ports (the HMC stand-in's VIOS sees the LUN) as the storage virtualization asks.
 */
package launcher.host;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceReference;

import launcher.hmc.HmcModel;

public class San {

    public static final String DATA = "san/san-model.json";
    private static final long MB = 1048576L;

    private final ResourceCache cache;
    private final HmcModel hmc;

    public San(ResourceCache cache, HmcModel hmc) {
        this.cache = cache;
        this.hmc = hmc;
    }

    /** Puts the subsystems of the data file, their pools, volumes and host groups' disk groups in the cache. */
    public void discover() throws Exception {
        JSONObject data;
        try (InputStream in = San.class.getClassLoader().getResourceAsStream(DATA)) {
            data = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object o : data.getJSONArray("subsystems")) {
            JSONObject s = (JSONObject) o;
            ResourceInstance system = new ResourceInstance(s.getString("name"), "SAN:" + s.getString("name"), "StorageSubsystem");
            system.setProperty(new Property("MachineType", s.getString("machineType")));
            ResourceInstance subsystem = put(system, s.getString("name"));
            Map<String, ResourceInstance> pools = new HashMap<>();
            for (Object p : s.getJSONArray("pools")) {
                JSONObject pool = (JSONObject) p;
                String name = pool.getString("name");
                // a pool's id holds no '-': the Power adapter reads it back from between the dashes of a new volume's id
                ResourceInstance r = new ResourceInstance(name, (subsystem.getResourceId() + "/" + name).replace("-", ""), "StoragePool");
                r.setProperty(new Property("TotalManagedSpace", pool.getLong("sizeMB") * MB));
                r.setProperty(new Property("RemainingManagedSpace", pool.getLong("sizeMB") * MB));
                r.setProperty(new Property("SubsystemWWN", s.getString("wwn"))); // the port that its volumes are seen through
                r.setProperty(new Property("GUID", r.getResourceId())); // as a VIOS's storage container is compared
                pools.put(name, put(r, name));
                relate(subsystem, "hosts", pools.get(name));
            }
            for (Object r : s.optJSONArray("repositories") == null ? new JSONArray() : s.getJSONArray("repositories")) {
                JSONObject repo = (JSONObject) r; // an image repository on a pool, controlled by its VIOS once discovered
                ResourceInstance repository = put(new ResourceInstance(repo.getString("name"), "SAN:repository/"
                        + repo.getString("name"), "ImageRepository"), repo.getString("name"));
                relate(repository, "basedOn", pools.get(repo.getString("pool")));
                repositories.put(repository, repo.getString("vios"));
            }
            Map<String, ResourceInstance> groups = new HashMap<>();
            for (Object v : s.getJSONArray("volumes")) {
                JSONObject volume = (JSONObject) v;
                ResourceInstance r = createVolume(pools.get(volume.getString("pool")), volume.getString("name"),
                        volume.getLong("sizeMB"));
                r.setProperty(new Property("ExternalUniqueID", volume.getString("uniqueId")));
                cache.put(r);
                ResourceInstance group = groups.computeIfAbsent(volume.getString("hostGroup"), g -> put(
                        new ResourceInstance(g, subsystem.getResourceId() + "/group/" + g, "DiskGroup"), g));
                relate(group, "contains", r);
            }
        }
    }

    private final Map<ResourceInstance, String> repositories = new HashMap<>();

    /** Each VIOS of the data's repositories that the host has discovered controls its repository. */
    public void controlRepositories() {
        repositories.forEach((repo, vios) -> {
            ResourceInstance server = cache.resolve(new ResourceReference(null, vios, "Server"));
            if (server != null) {
                relate(server, "controls", repo);
            }
        });
    }

    private ResourceInstance put(ResourceInstance r, String name) {
        try {
            r.setProperty(new Property("Name", name));
            r.setProperty(new Property("DisplayName", name));
            if ("DiskGroup".equals(r.getResourceType())) { // the id of the group that a mobility attaches
                r.setProperty(new Property("CollectionID", name));
            }
        } catch (ResourceCollectionException e) {
            throw new IllegalStateException(e);
        }
        return cache.byOid(cache.put(r));
    }

    void relate(ResourceInstance source, String type, ResourceInstance target) {
        RelationshipInstance rel = new RelationshipInstance(source.getResourceId() + " " + type + " " + target.getResourceId(), type);
        rel.setSourceReference(source);
        rel.setTargetReference(target);
        try {
            cache.addRelationship(rel);
        } catch (ResourceCachingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether the pool is a subsystem's. */
    public boolean isSanPool(ResourceInstance pool) {
        return subsystem(pool) != null;
    }

    /** The subsystem that hosts the pool, or null. */
    private ResourceInstance subsystem(ResourceInstance pool) {
        for (RelationshipInstance rel : cache.relationshipsOf(pool.getResourceReference(), "hosts")) {
            ResourceInstance source = cache.resolve(rel.getSourceReference());
            if (source != null && "StorageSubsystem".equals(source.getResourceType())) {
                return source;
            }
        }
        return null;
    }

    /** A new volume of the size in the pool, which has that much less space left. */
    public synchronized ResourceInstance createVolume(ResourceInstance pool, String name, long sizeMB)
            throws ResourceCollectionException {
        ResourceInstance p = cache.resolve(pool.getResourceReference());
        long remaining = Long.parseLong(p.getProperty("RemainingManagedSpace").getValue()) - sizeMB * MB;
        if (remaining < 0) {
            throw new ResourceCollectionException("The pool " + p.getResourceName() + " has no room for " + sizeMB + " MB.");
        }
        p.setProperty(new Property("RemainingManagedSpace", remaining));
        cache.put(p);
        String id = UUID.randomUUID().toString();
        name = name != null ? name : "volume-" + id.substring(0, 8); // a request may name none: the subsystem names it
        ResourceInstance v = new ResourceInstance(name, p.getResourceId() + "/" + id, "StorageVolume");
        v.setProperty(new Property("BlockSize", 512L));
        v.setProperty(new Property("NumberOfBlocks", sizeMB * MB / 512));
        v.setProperty(new Property("ConsumableBlocks", sizeMB * MB / 512));
        v.setProperty(new Property("Capacity", sizeMB * MB));
        v.setProperty(p.getProperty("SubsystemWWN"));
        v.setProperty(new Property("ExternalUniqueID", "3321360050768018086" + Long.toHexString(UUID.randomUUID()
                .getMostSignificantBits()).toUpperCase() + "04214503IBMfcp"));
        v = put(v, name);
        relate(v, "allocatedFrom", p);
        relate(subsystem(p), "contains", v);
        return v;
    }

    /** Copies the source volume's content to the target. */
    public void copy(ResourceInstance source, ResourceInstance target) throws ResourceCollectionException {
        ResourceInstance s = cache.resolve(source.getResourceReference());
        ResourceInstance t = cache.resolve(target.getResourceReference());
        Property content = s.getProperty("Content");
        t.setProperty(new Property("Content", content != null ? content.getValue() : s.getResourceId()));
        cache.put(t);
    }

    /** Maps the volume to the VIOS's FC ports: the HMC stand-in's VIOS sees a new LUN, its disk once it configures its devices. */
    public boolean map(ResourceInstance volume, ResourceInstance vios) {
        ResourceInstance v = cache.resolve(volume.getResourceReference());
        return hmc != null && vios != null && hmc.mapLun(vios.getResourceId(), v.getProperty("ExternalUniqueID").getValue(),
                Long.parseLong(v.getProperty("Capacity").getValue()) / MB);
    }

    /** Relates each VIOS disk of the discovered data whose unique id is a volume's to that volume, its VIOS to the volume's pool. */
    public void link(ResourceCollection discovered) {
        for (ResourceList list : discovered.getResourceLists()) {
            if (!"PhysicalVolume".equals(list.getResourceType())) {
                continue;
            }
            for (ResourceInstance pv : list.getResources()) {
                Property id = pv.getProperty("ExternalUniqueID");
                ResourceInstance disk = cache.resolve(pv.getResourceReference());
                for (ResourceInstance v : id == null || disk == null ? new ResourceInstance[0] : cache.getResources("StorageVolume")) {
                    Property vid = v.getProperty("ExternalUniqueID");
                    if (vid != null && vid.getValue().equals(id.getValue())) {
                        relate(disk, "basedOn", v);
                        for (ResourceInstance pool : related(v, "allocatedFrom", "StoragePool")) {
                            for (ResourceInstance vios : related(disk, "contains", "Server")) {
                                relate(vios, "uses", pool);
                            }
                        }
                    }
                }
            }
        }
    }

    private ResourceInstance[] related(ResourceInstance r, String type, String targetType) {
        try {
            return cache.getRelatedResources(r.getResourceReference(), type, targetType);
        } catch (ResourceCachingException e) {
            return new ResourceInstance[0];
        }
    }
}
