/*
 * Stand-in for the image manager's common repository service (host program, not available here):
 * it keeps the virtual appliances that capture and import store, with their OVF descriptors, in
 * the resource cache, where the parts and the REST API find them: a VirtualAppliance resource
 * (its id the appliance's UUID; properties DisplayName, Description, OVFData, Ready) "uses" an
 * Image resource that the ImageRepository "contains"; each stored image is an ImageContainer
 * that the Image "contains". Disk groups deployed from an appliance are remembered by pool.
 */
package launcher.host;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ImageResource;
import com.ibm.director.im.common.dcm.RepositoryResource;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.im.cr.common.Image;
import com.ibm.director.im.cr.common.ImageContainer;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;

public class CommonRepository implements CommonRepositoryService {

    private final ResourceCache cache;
    /** "appliance OID/pool OID" to the OID of the disk group deployed from the appliance into the pool. */
    private final Map<String, Long> deployedDiskGroups = new ConcurrentHashMap<>();

    public CommonRepository(ResourceCache cache) {
        this.cache = cache;
    }

    private ResourceInstance repository(Long oid) throws CRSException {
        ResourceInstance r = oid == null ? null : cache.byOid(oid);
        if (r == null || !RepositoryResource.TYPE.equals(r.getResourceType())) {
            throw new CRSException("No image repository has the OID " + oid + ".");
        }
        return r;
    }

    private ResourceInstance byId(String id) {
        return cache.resolve(new ResourceReference(null, id, null));
    }

    private static void set(ResourceInstance r, String name, Object value) {
        try {
            r.setProperty(new Property(name, value));
        } catch (ResourceCollectionException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private void relate(ResourceInstance source, String type, ResourceInstance target) throws ResourceCachingException {
        RelationshipInstance rel = new RelationshipInstance(null, type);
        rel.setSourceReference(source.getResourceReference());
        rel.setTargetReference(target.getResourceReference());
        cache.addRelationship(rel);
    }

    @Override
    public boolean isCommonRepository(Long repositoryOID) {
        ResourceInstance r = repositoryOID == null ? null : cache.byOid(repositoryOID);
        return r != null && RepositoryResource.TYPE.equals(r.getResourceType());
    }

    @Override
    public void validateRepositorySubagentConnection(Long repositoryOID, IMEnvironment env) throws CRSException {
        repository(repositoryOID);
    }

    @Override
    public synchronized Long putVirtualAppliance(Long repositoryOID, String vaUuid, byte[] ovf, String name,
            String description, Locale locale) throws CRSException {
        ResourceInstance repository = repository(repositoryOID);
        ResourceInstance va = byId(vaUuid);
        boolean added = va == null;
        if (added) {
            va = new ResourceInstance(name, vaUuid, VirtualApplianceResource.TYPE);
            set(va, "Ready", 0);
        }
        va.setResourceName(name);
        set(va, "DisplayName", name);
        set(va, "Description", description == null ? "" : description);
        set(va, "OVFData", new String(ovf, StandardCharsets.UTF_8));
        long oid = cache.put(va);
        if (added) {
            ResourceInstance image = new ResourceInstance(name, vaUuid + "-image", ImageResource.TYPE);
            cache.put(image);
            try {
                relate(byId(vaUuid), "uses", byId(image.getResourceId()));
                relate(repository, "contains", byId(image.getResourceId()));
            } catch (ResourceCachingException e) {
                throw new CRSException(e.getMessage(), e);
            }
        }
        return oid;
    }

    @Override
    public Long putVirtualAppliance(Long repositoryOID, String vaUuid, byte[] ovf, String name, String description,
            ResourceInstance diskGroup, List<ResourceInstance> volumes, Set<Integer> diskTypes, IMEnvironment env)
            throws CRSException {
        Long oid = putVirtualAppliance(repositoryOID, vaUuid, ovf, name, description, env.getLocale());
        if (diskGroup != null && cache.resolve(diskGroup.getResourceReference()) != null) {
            try {
                relate(byId(vaUuid + "-image"), "uses", diskGroup);
            } catch (ResourceCachingException e) {
                throw new CRSException(e.getMessage(), e);
            }
        }
        return oid;
    }

    @Override
    public synchronized void setVirtualApplianceReady(Long repositoryOID, String vaUuid, int ready, Locale locale) {
        ResourceInstance va = byId(vaUuid);
        if (va != null) {
            set(va, "Ready", ready);
            cache.put(va);
        }
    }

    @Override
    public synchronized Long storeImage(Long repositoryOID, String vaUuid, ImageContainer container, Image image,
            IMEnvironment env) {
        ResourceInstance vaImage = byId(vaUuid + "-image");
        if (vaImage == null) {
            return -1L;
        }
        ResourceInstance stored = new ResourceInstance(container.getLocation(), image.getGuid(), "ImageContainer");
        set(stored, "DiskGroupGuid", container.getDiskGroupGuid() == null ? "" : container.getDiskGroupGuid());
        cache.put(stored);
        try {
            relate(vaImage, "contains", byId(image.getGuid()));
        } catch (ResourceCachingException e) {
            return -1L;
        }
        return 0L;
    }

    @Override
    public synchronized void removeVirtualAppliance(Long repositoryOID, String vaUuid, boolean removeImages,
            IMEnvironment env) throws CRSException {
        ResourceInstance va = byId(vaUuid);
        if (va == null) {
            throw new CRSException("No virtual appliance has the id " + vaUuid + ".");
        }
        ResourceInstance image = byId(vaUuid + "-image");
        if (image != null && removeImages) {
            try {
                for (ResourceInstance c : cache.getRelatedResources(image.getResourceReference(), "contains",
                        "ImageContainer")) {
                    cache.removeResource(c.getResourceReference());
                }
            } catch (ResourceCachingException e) {
                throw new CRSException(e.getMessage(), e);
            }
        }
        if (image != null) {
            cache.removeResource(image.getResourceReference());
        }
        cache.removeResource(va.getResourceReference());
    }

    @Override
    public ResourceInstance getDeployedDiskGroup(Long repositoryOID, Long virtualApplianceOID, Long storagePoolOID,
            IMEnvironment env) {
        Long group = deployedDiskGroups.get(virtualApplianceOID + "/" + storagePoolOID);
        return group == null ? null : cache.byOid(group);
    }

    @Override
    public void setDeployedDiskGroup(Long repositoryOID, Long diskGroupOID, Long virtualApplianceOID,
            Long storagePoolOID, IMEnvironment env) {
        deployedDiskGroups.put(virtualApplianceOID + "/" + storagePoolOID, diskGroupOID);
    }

    /** Each source and target must be a volume of the cache; null when they are, else what is wrong. */
    @Override
    public String copyImages(Long repositoryOID, String[] sources, String[] targets, String sourceHost,
            String targetHost, IMEnvironment env) {
        if (sources.length != targets.length) {
            return "There are " + sources.length + " images and " + targets.length + " targets.";
        }
        for (String id : concat(sources, targets)) {
            if (byId(id) == null) {
                return "The volume " + id + " is not known.";
            }
        }
        return null;
    }

    private static String[] concat(String[] a, String[] b) {
        String[] all = new String[a.length + b.length];
        System.arraycopy(a, 0, all, 0, a.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    @Override
    public void deployVA(ResourceInstance virtualAppliance, ResourceInstance diskGroup, IMEnvironment env,
            List<ResourceInstance> volumes) throws CRSException {
        try {
            relate(virtualAppliance, "deployedTo", diskGroup);
        } catch (ResourceCachingException e) {
            throw new CRSException(e.getMessage(), e);
        }
    }
}
