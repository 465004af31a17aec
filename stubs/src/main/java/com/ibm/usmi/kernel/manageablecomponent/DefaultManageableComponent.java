/*
 * Stand-in for the host program's com.ibm.usmi.kernel.manageablecomponent.DefaultManageableComponent
 * (not available here): a manageable component backed by a resource of the resource cache; it reads
 * the resource afresh on every call.
 */
package com.ibm.usmi.kernel.manageablecomponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.services.manageablecomponent.IManageableComponent;
import com.ibm.usmi.services.relationship.IRelationship;
import com.tivoli.twg.engine.TWGManagedObject;

public class DefaultManageableComponent extends TWGManagedObject implements IManageableComponent {

    protected final USMSManageableComponentService service;
    private final long oid;
    private final String guid;
    private final String type;

    public DefaultManageableComponent(USMSManageableComponentService service, ResourceInstance resource) {
        this.service = service;
        this.oid = resource.getResourceReference().getInternalId();
        this.guid = resource.getResourceId();
        this.type = resource.getResourceType();
    }

    @Override
    public long getObjectID() {
        return oid;
    }

    @Override
    public String getGUID() {
        return guid;
    }

    @Override
    public String getResourceType() {
        return type;
    }

    @Override
    public String getName() {
        ResourceInstance r = getResourceInstance();
        return r == null ? null : r.getResourceName();
    }

    /** The resource as the cache holds it now (null once it is deleted). */
    public ResourceInstance getResourceInstance() {
        return service.cache().byOid(oid);
    }

    @Override
    public Property getProperty(String name, Locale locale) {
        ResourceInstance r = getResourceInstance();
        if (r == null) {
            return null;
        }
        Property p = r.getProperty(name);
        if (p == null && ("OID".equals(name) || "GUID".equals(name))) {
            p = new Property(name, "OID".equals(name) ? 8 : 1);
            try {
                p.setValueObject("OID".equals(name) ? (Object) oid : guid);
            } catch (com.ibm.sysmgmt.resource.collection.ResourceCollectionException e) {
                return null;
            }
        }
        if (p == null && ("DisplayName".equals(name) || "Name".equals(name))) {
            p = new Property(name, 1);
            try {
                p.setValueObject(r.getResourceName());
            } catch (com.ibm.sysmgmt.resource.collection.ResourceCollectionException e) {
                return null;
            }
        }
        return p;
    }

    @Override
    public void setProperty(Property property) {
        ResourceInstance r = new ResourceInstance(null, guid, type);
        r.setProperty(property);
        r.setChangeOnly(true);
        service.cache().put(r);
    }

    @Override
    public void delete() {
        service.cache().removeResource(new ResourceReference(null, guid, type));
    }

    /** Pairs of relationship type and target type when both lists are as long, else any of each. */
    @Override
    public List<IManageableComponent> getRelatedComponents(List<String> relationshipTypes, List<String> targetTypes) {
        List<IManageableComponent> out = new ArrayList<>();
        ResourceReference me = new ResourceReference(null, guid, type);
        boolean pairs = relationshipTypes != null && targetTypes != null && relationshipTypes.size() == targetTypes.size();
        for (RelationshipInstance rel : service.cache().relationshipsOf(me, null)) {
            ResourceReference other = guid.equals(rel.getSourceReference().getResourceId())
                    ? rel.getTargetReference() : rel.getSourceReference();
            ResourceInstance o = service.cache().resolve(other);
            if (o == null) {
                continue;
            }
            boolean match = false;
            if (pairs) {
                for (int i = 0; i < relationshipTypes.size() && !match; i++) {
                    match = relationshipTypes.get(i).equalsIgnoreCase(rel.getRelationshipType())
                            && targetTypes.get(i).equalsIgnoreCase(o.getResourceType());
                }
            } else {
                match = (relationshipTypes == null || relationshipTypes.stream().anyMatch(rel.getRelationshipType()::equalsIgnoreCase))
                        && (targetTypes == null || targetTypes.stream().anyMatch(o.getResourceType()::equalsIgnoreCase));
            }
            if (match && out.stream().noneMatch(c -> c.getObjectID() == o.getResourceReference().getInternalId())) {
                out.add(service.component(o));
            }
        }
        return out;
    }

    @Override
    public List<IRelationship> getRelationships(List<String> relationshipTypes) {
        List<IRelationship> out = new ArrayList<>();
        for (RelationshipInstance rel : service.cache().relationshipsOf(new ResourceReference(null, guid, type), null)) {
            if (relationshipTypes == null || relationshipTypes.stream().anyMatch(rel.getRelationshipType()::equalsIgnoreCase)) {
                out.add(service.relationship(rel));
            }
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DefaultManageableComponent && ((DefaultManageableComponent) o).oid == oid;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(oid);
    }

    @Override
    public String toString() {
        return type + "(" + oid + "," + guid + ")";
    }
}
