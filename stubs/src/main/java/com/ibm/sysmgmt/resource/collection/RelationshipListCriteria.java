/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.RelationshipListCriteria (not
 * available here): asks for the relationships of one type between resources of two types, narrowed
 * by relationship filters (any of them may match).
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RelationshipListCriteria implements java.io.Serializable {

    private String relationshipType;
    private String sourceType;
    private String targetType;
    private final List<RelationshipFilter> filters = new ArrayList<>();
    private boolean excludeNonDisplayable;

    public RelationshipListCriteria() {
    }

    public RelationshipListCriteria(String relationshipType, String sourceType, String targetType) {
        this.relationshipType = relationshipType;
        this.sourceType = sourceType;
        this.targetType = targetType;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTargetType() {
        return targetType;
    }

    public void addRelationshipFilter(RelationshipFilter filter) {
        filters.add(filter);
    }

    public void setRelationshipFilters(RelationshipFilter[] relationshipFilters) {
        filters.clear();
        filters.addAll(Arrays.asList(relationshipFilters));
    }

    public void setExcludeNonDisplayable(boolean exclude) {
        excludeNonDisplayable = exclude;
    }

    /** Whether a relationship passes these criteria. */
    public boolean matches(RelationshipInstance rel, Relations relations) {
        if (relationshipType != null && !relationshipType.isEmpty()
                && !relationshipType.equalsIgnoreCase(rel.getRelationshipType())) {
            return false;
        }
        if (!type(sourceType, rel.getSourceReference()) || !type(targetType, rel.getTargetReference())) {
            return false;
        }
        if (filters.isEmpty()) {
            return true;
        }
        for (RelationshipFilter f : filters) {
            if (f.matchesRelationship(rel, relations)) {
                return true;
            }
        }
        return false;
    }

    private static boolean type(String type, ResourceReference ref) {
        return type == null || type.isEmpty() || (ref != null && ResourceFilter.isA(ref.getResourceType(), type));
    }
}
