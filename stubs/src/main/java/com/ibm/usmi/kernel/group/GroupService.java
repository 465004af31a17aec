/*
 * Stand-in for the host program's group service: groups of manageable elements, each defined by
 * criteria over the resources that the host knows, so that its members are the elements that
 * match them now. The host's predefined groups are here: "Hosts" (servers that perform the host
 * platform role), "Virtual Farms" (farms) and "Virtual Servers" (virtual servers).
 */
package com.ibm.usmi.kernel.group;

import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.usmi.services.group.GroupEvent;
import com.ibm.usmi.services.group.IGroup;
import com.ibm.usmi.services.group.IGroupExtension;
import com.ibm.usmi.services.group.IGroupTranslator;
import com.ibm.usmi.services.group.IGroupMembershipListener;
import com.ibm.usmi.services.manageableelement.IManageableElementListener;
import com.ibm.usmi.services.manageableelement.ManageableElementEvent;
import com.ibm.usmi.services.group.IGroupMemberIterator;
import com.ibm.usmi.services.group.IGroupService;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupService implements IGroupService {

    private static final GroupService INSTANCE = new GroupService();

    private final Map<String, Group> groups = new ConcurrentHashMap<>();
    private java.util.function.Supplier<List<Object>> extensions;

    private GroupService() {
        ResourceListCriteria hosts = new ResourceListCriteria();
        ResourceFilter servers = new ResourceFilter("Server", null, null);
        RelationshipFilterClause performs = new RelationshipFilterClause(RelationshipFilterClause.INTERSECTION);
        RelationshipFilter role = new RelationshipFilter("performs");
        role.setTargetResourceFilter(new ResourceFilter("SystemRole", null, "Name='HostPlatform'"));
        performs.addRelationshipFilter(role);
        servers.addRelationshipFilterClause(performs);
        hosts.addResourceFilter(servers);
        // a host discovered with its role as a property (HostPlatform, or the role set of a host: 5, 6)
        hosts.addResourceFilter(new ResourceFilter("Server", null,
                "HypervisorPlatformRole='HostPlatform' || HypervisorPlatformRoleSet=5 || HypervisorPlatformRoleSet=6"));
        add("HOSTS", "Hosts", hosts);
        add("VIRTUAL_FARMS", "Virtual Farms", new ResourceListCriteria("Farm"));
        add("VIRTUAL_SERVERS", "Virtual Servers", new ResourceListCriteria("Server", null, "Virtual='true'"));
    }

    public static GroupService getInstance() {
        return INSTANCE;
    }

    /** Defines a group: its members are the elements that the criteria select. */
    public void add(String groupId, String name, ResourceListCriteria criteria) {
        ResourceCollectionCriteria members = new ResourceCollectionCriteria();
        members.addResourceListCriteria(criteria);
        groups.put(groupId, new Group(groupId, name, members));
    }

    /**
     * Defines the groups the parts declare: a class XyzGroup is the group XYZ (VirtualAppliancesGroup:
     * VIRTUAL_APPLIANCES), named by its translator.
     */
    public void addExtensions(java.util.function.Supplier<List<Object>> extensions) {
        this.extensions = extensions;
    }

    private synchronized void loadExtensions() {
        java.util.function.Supplier<List<Object>> declared = extensions;
        extensions = null;
        if (declared == null) {
            return;
        }
        for (Object o : declared.get()) {
            if (o instanceof IGroupExtension) {
                IGroupExtension g = (IGroupExtension) o;
                String id = o.getClass().getSimpleName().replaceFirst("Group$", "")
                        .replaceAll("([a-z])([A-Z])", "$1_$2").toUpperCase();
                IGroupTranslator t = g.getGroupTranslator();
                String name = t == null ? id : t.getString(java.util.Locale.getDefault(), "DisplayName");
                groups.put(id, new Group(id, name == null ? id : name, g.getCriteria()));
            }
        }
    }

    @Override
    public IGroup createDynamicGroup(String name, String description, boolean hidden, boolean temporary, boolean a,
            boolean b, ResourceCollectionCriteria criteria, Object parent) {
        String id = name + "#" + java.util.UUID.randomUUID();
        Group g = new Group(id, name, criteria);
        groups.put(id, g);
        return g;
    }

    @Override
    public IGroup getByGroupID(String groupId) {
        loadExtensions();
        return groups.get(groupId);
    }

    /** The group of the name, or null. */
    public IGroup getByName(String name) {
        loadExtensions();
        for (Group g : groups.values()) {
            if (g.name.equals(name)) {
                return g;
            }
        }
        return null;
    }

    private final class Group implements IGroup {

        final String id;
        final String name;
        final ResourceCollectionCriteria criteria;
        final Map<String, Property> properties = new ConcurrentHashMap<>();
        final Map<IGroupMembershipListener, IManageableElementListener> listeners = new ConcurrentHashMap<>();

        Group(String id, String name, ResourceCollectionCriteria criteria) {
            this.id = id;
            this.name = name;
            this.criteria = criteria;
        }

        @Override
        public String getGroupID() {
            return id;
        }

        @Override
        public IGroupMemberIterator getGroupMemberIterator(ResourceCollectionCriteria more, Object sort, boolean deep) {
            List<IManageableElement> also = USMSManageableComponentService.getInstance().getByCriteria(more);
            final Iterator<IManageableElement> it = members().stream()
                    .filter(m -> also.stream().anyMatch(x -> x.getObjectID() == m.getObjectID())).iterator();
            return new IGroupMemberIterator() {
                @Override
                public boolean hasNext() {
                    return it.hasNext();
                }

                @Override
                public IManageableElement next() {
                    return it.next();
                }
            };
        }

        @Override
        public void setProperty(Property property) {
            properties.put(property.getName(), property);
        }

        @Override
        public void delete() {
            groups.remove(id);
            listeners.keySet().forEach(this::unregisterChangeListener);
        }

        @Override
        public void registerChangeListener(IGroupMembershipListener listener, boolean deep) {
            IManageableElementListener l = new IManageableElementListener() {
                @Override
                public void manageableElementCreated(ManageableElementEvent e) {
                    listener.memberAdded(new GroupEvent((IManageableElement) e.getSource(), Group.this));
                }

                @Override
                public void manageableElementDeleted(ManageableElementEvent e) {
                    listener.memberRemoved(new GroupEvent((IManageableElement) e.getSource(), Group.this));
                }

                @Override
                public void manageableElementPropertiesChanged(ManageableElementEvent e) {
                }
            };
            listeners.put(listener, l);
            USMSManageableComponentService.getInstance().registerNotificationListener(l, criteria);
        }

        @Override
        public void unregisterChangeListener(IGroupMembershipListener listener) {
            IManageableElementListener l = listeners.remove(listener);
            if (l != null) {
                USMSManageableComponentService.getInstance().unregisterNotificationListener(l);
            }
        }

        private List<IManageableElement> members() {
            return USMSManageableComponentService.getInstance().getByCriteria(criteria);
        }

        @Override
        public IGroupMemberIterator getGroupMemberIterator() {
            final Iterator<IManageableElement> members = members().iterator();
            return new IGroupMemberIterator() {
                @Override
                public boolean hasNext() {
                    return members.hasNext();
                }

                @Override
                public IManageableElement next() {
                    return members.next();
                }
            };
        }

        @Override
        public int getMemberCount() {
            return members().size();
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
