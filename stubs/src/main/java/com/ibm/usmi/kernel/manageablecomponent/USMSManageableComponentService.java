/*
 * Stand-in for the host program's com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService
 * (not available here): the manageable element service over the resource cache. Servers, operating
 * systems and management consoles are endpoints; other resources are components.
 */
package com.ibm.usmi.kernel.manageablecomponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.ibm.sysmgmt.resource.caching.ResourceCachingListener;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableelement.IManageableElementListener;
import com.ibm.usmi.services.manageableelement.IManageableElementService;
import com.ibm.usmi.services.manageableelement.ManageableElementEvent;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.relationship.IRelationship;

import launcher.host.ManageableEndpoint;
import launcher.host.ResourceCache;

public class USMSManageableComponentService implements IManageableElementService {

    private static final Set<String> ENDPOINT_TYPES = Set.of("Server", "OperatingSystem", "HardwareManagementConsole");
    private static USMSManageableComponentService instance;

    private final ResourceCache cache;
    private final Map<IManageableElementListener, ResourceCachingListener> listeners = new ConcurrentHashMap<>();

    public USMSManageableComponentService(ResourceCache cache) {
        this.cache = cache;
        instance = this;
    }

    public static USMSManageableComponentService getInstance() {
        return instance;
    }

    public ResourceCache cache() {
        return cache;
    }

    /** The element for a resource of the cache. */
    public IManageableComponent component(ResourceInstance r) {
        return ENDPOINT_TYPES.contains(r.getResourceType()) ? new ManageableEndpoint(this, r)
                : new DefaultManageableComponent(this, r);
    }

    public IRelationship relationship(RelationshipInstance rel) {
        return new launcher.host.Relationship(this, rel);
    }

    public List<IManageableComponent> getByResourceType(List<String> types) {
        List<IManageableComponent> out = new ArrayList<>();
        for (ResourceInstance r : cache.all()) {
            if (types.contains(r.getResourceType())) {
                out.add(component(r));
            }
        }
        return out;
    }

    @Override
    public IManageableElement getByID(long oid) {
        ResourceInstance r = cache.byOid(oid);
        return r == null ? null : component(r);
    }

    @Override
    public List<IManageableElement> getByID(List<Long> oids) {
        List<IManageableElement> out = new ArrayList<>();
        for (Long oid : oids) {
            IManageableElement me = oid == null ? null : getByID(oid);
            if (me != null) {
                out.add(me);
            }
        }
        return out;
    }

    @Override
    public List<IManageableElement> getByGUID(String guid) {
        List<IManageableElement> out = new ArrayList<>();
        ResourceInstance r = cache.resolve(new ResourceReference(null, guid, null));
        if (r != null) {
            out.add(component(r));
        }
        return out;
    }

    @Override
    public List<Long> mapGUIDtoOIDs(String guid) {
        List<Long> out = new ArrayList<>();
        for (IManageableElement me : getByGUID(guid)) {
            out.add(me.getObjectID());
        }
        return out;
    }

    @Override
    public List<IManageableElement> getByProperty(Property property) {
        List<IManageableElement> out = new ArrayList<>();
        for (ResourceInstance r : cache.all()) {
            Property p = r.getProperty(property.getName());
            if (p != null && java.util.Objects.equals(p.getValue(), property.getValue())) {
                out.add(component(r));
            }
        }
        return out;
    }

    @Override
    public List<IManageableElement> getByCriteria(ResourceCollectionCriteria criteria) {
        List<IManageableElement> out = new ArrayList<>();
        for (ResourceListCriteria c : criteria.getResourceListCriteria()) {
            for (ResourceInstance r : c == null ? new ResourceInstance[0] : cache.getResources(c)) { // no criteria, no elements
                if (out.stream().noneMatch(e -> e.getObjectID() == r.getResourceReference().getInternalId())) {
                    out.add(component(r));
                }
            }
        }
        return out;
    }

    @Override
    public IManageableElement getHWControlME(IManageableEndpoint endpoint) {
        List<IManageableComponent> consoles = endpoint.getRelatedComponents(null, List.of("HardwareManagementConsole"));
        return consoles.isEmpty() ? null : consoles.get(0);
    }

    @Override
    public HARDWARE_CONTROL_TYPE getHWControlType(IManageableEndpoint endpoint) {
        return getHWControlME(endpoint) == null ? HARDWARE_CONTROL_TYPE.NONE : HARDWARE_CONTROL_TYPE.HMC;
    }

    @Override
    public void registerNotificationListener(IManageableElementListener listener, ResourceCollectionCriteria criteria) {
        ResourceCachingListener l = new ResourceCachingListener() {
            @Override
            public void resourcesAdded(ResourceInstance[] resources) {
                for (ResourceInstance r : resources) {
                    listener.manageableElementCreated(new ManageableElementEvent(component(r), new String[0]));
                }
            }

            @Override
            public void resourcesChanged(ResourceInstance[] oldResources, ResourceInstance[] newResources) {
                for (int i = 0; i < newResources.length; i++) {
                    List<String> changed = new ArrayList<>();
                    for (Property p : newResources[i].getProperties()) {
                        Property o = oldResources[i].getProperty(p.getName());
                        if (o == null || !String.valueOf(o.getValue()).equals(String.valueOf(p.getValue()))) {
                            changed.add(p.getName());
                        }
                    }
                    listener.manageableElementPropertiesChanged(
                            new ManageableElementEvent(component(newResources[i]), changed.toArray(new String[0])));
                }
            }

            @Override
            public void resourcesRemoved(ResourceInstance[] resources) {
                for (ResourceInstance r : resources) {
                    listener.manageableElementDeleted(new ManageableElementEvent(component(r), new String[0]));
                }
            }

            @Override
            public void relationshipsAdded(RelationshipInstance[] relationships) {
            }

            @Override
            public void relationshipsChanged(RelationshipInstance[] o, RelationshipInstance[] n) {
            }

            @Override
            public void relationshipsRemoved(RelationshipInstance[] relationships) {
            }
        };
        listeners.put(listener, l);
        ResourceListCriteria[] lists = criteria == null ? new ResourceListCriteria[0] : criteria.getResourceListCriteria();
        if (lists.length == 0) {
            cache.registerListener(l, new ResourceListCriteria(), 7);
        }
        for (ResourceListCriteria c : lists) {
            cache.registerListener(l, c, 7);
        }
    }

    @Override
    public void unregisterNotificationListener(IManageableElementListener listener) {
        ResourceCachingListener l = listeners.remove(listener);
        if (l != null) {
            cache.deregisterListener(l);
        }
    }
}
