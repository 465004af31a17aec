/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.RelationshipList (not available
 * here): the relationships of one type in a resource collection.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.List;

public class RelationshipList implements java.io.Serializable {

    private final String relationshipType;
    private final String sourceType;
    private final String targetType;
    final List<RelationshipInstance> relationships = new ArrayList<>();

    public RelationshipList(String relationshipType, String sourceType, String targetType) {
        this.relationshipType = relationshipType;
        this.sourceType = sourceType;
        this.targetType = targetType;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTargetType() {
        return targetType;
    }

    public void addRelationships(RelationshipInstance[] rels) {
        relationships.addAll(java.util.Arrays.asList(rels));
    }

    public void removeRelationshipInstance(String relationshipId) {
        relationships.removeIf(r -> relationshipId != null && relationshipId.equals(r.getRelationshipId()));
    }

    public RelationshipInstance[] getRelationships() {
        return relationships.toArray(new RelationshipInstance[0]);
    }
}
