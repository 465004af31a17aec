/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.RelationshipInstance (not
 * available here): one typed relationship from a source resource to a target resource.
 */
package com.ibm.sysmgmt.resource.collection;

public class RelationshipInstance implements java.io.Serializable {

    private String relationshipId;
    private final String relationshipType;
    private ResourceReference source;
    private ResourceReference target;
    private boolean existence = true;
    private final java.util.Map<String, Property> properties = new java.util.LinkedHashMap<>();

    public RelationshipInstance(String relationshipId, String relationshipType) {
        this.relationshipId = relationshipId;
        this.relationshipType = relationshipType;
    }

    public String getRelationshipId() {
        return relationshipId;
    }

    public void setRelationshipId(String relationshipId) {
        this.relationshipId = relationshipId;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public ResourceReference getSourceReference() {
        return source;
    }

    public void setSourceReference(ResourceReference source) {
        this.source = source;
    }

    public void setSourceReference(ResourceInstance source) {
        this.source = source == null ? null : source.getResourceReference();
    }

    public ResourceReference getTargetReference() {
        return target;
    }

    public void setTargetReference(ResourceReference target) {
        this.target = target;
    }

    public void setTargetReference(ResourceInstance target) {
        this.target = target == null ? null : target.getResourceReference();
    }

    public void setProperty(Property property) {
        properties.put(property.getName(), property);
    }

    public Property getProperty(String name) {
        return properties.get(name);
    }

    public boolean getExistence() {
        return existence;
    }

    public void setExistence(boolean existence) {
        this.existence = existence;
    }

    @Override
    public String toString() {
        return source + " " + relationshipType + " " + target;
    }
}
