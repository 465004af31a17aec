/*
 * Stand-in for the host program's relationship element: a relationship of the resource cache seen
 * as an element, with its two ends.
 */
package launcher.host;

import java.util.Locale;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.relationship.IRelationship;

public class Relationship implements IRelationship {

    private final USMSManageableComponentService service;
    private final RelationshipInstance rel;

    public Relationship(USMSManageableComponentService service, RelationshipInstance rel) {
        this.service = service;
        this.rel = rel;
    }

    @Override
    public long getObjectID() {
        return rel.getRelationshipId().hashCode();
    }

    @Override
    public String getGUID() {
        return rel.getRelationshipId();
    }

    @Override
    public String getResourceType() {
        return rel.getRelationshipType();
    }

    @Override
    public String getRelationshipType() {
        return rel.getRelationshipType();
    }

    @Override
    public Property getProperty(String name, Locale locale) {
        return rel.getProperty(name);
    }

    @Override
    public void setProperty(Property property) {
        rel.setProperty(property);
    }

    @Override
    public void delete() {
        service.cache().removeRelationship(rel.getRelationshipId());
    }

    @Override
    public IManageableElement getSource() {
        ResourceInstance r = service.cache().resolve(rel.getSourceReference());
        return r == null ? null : service.component(r);
    }

    @Override
    public IManageableElement getTarget() {
        ResourceInstance r = service.cache().resolve(rel.getTargetReference());
        return r == null ? null : service.component(r);
    }

    @Override
    public String getTargetType() {
        ResourceInstance r = service.cache().resolve(rel.getTargetReference());
        return r != null ? r.getResourceType() : rel.getTargetReference().getResourceType();
    }
}
