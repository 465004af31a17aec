/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.RelationshipFilter (not
 * available here): selects relationships of one type by filters on their source and target. Put in a
 * resource filter, a resource passes when it has such a relationship (or, with setExists(false),
 * when it has none); the filter on the far end must hold for the other resource.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.Objects;

public class RelationshipFilter implements java.io.Serializable {

    private String relationshipType;
    private ResourceFilter sourceFilter;
    private ResourceFilter targetFilter;
    private ResourceFilter otherEndFilter;
    private boolean exists = true;
    private boolean enforceDirectionality;

    public RelationshipFilter(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public String getRelationshipType() {
        return relationshipType;
    }

    public void setRelationshipType(String relationshipType) {
        this.relationshipType = relationshipType;
    }

    public ResourceFilter getSourceResourceFilter() {
        return sourceFilter;
    }

    public void setSourceResourceFilter(ResourceFilter filter) {
        sourceFilter = filter;
    }

    public ResourceFilter getTargetResourceFilter() {
        return targetFilter;
    }

    public void setTargetResourceFilter(ResourceFilter filter) {
        targetFilter = filter;
    }

    public void setResourceFilter(ResourceFilter filter) {
        otherEndFilter = filter;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public void setEnforceDirectionality(boolean enforce) {
        enforceDirectionality = enforce;
    }

    public boolean equivalent(RelationshipFilter other) {
        return other != null && Objects.equals(relationshipType, other.relationshipType)
                && same(sourceFilter, other.sourceFilter) && same(targetFilter, other.targetFilter);
    }

    private static boolean same(ResourceFilter a, ResourceFilter b) {
        return a == null ? b == null : a.equivalent(b);
    }

    /** Whether a relationship passes: its type and both ends. */
    public boolean matchesRelationship(RelationshipInstance rel, Relations relations) {
        if (relationshipType != null && !relationshipType.equalsIgnoreCase(rel.getRelationshipType())) {
            return false;
        }
        return end(sourceFilter, rel.getSourceReference(), relations)
                && end(targetFilter, rel.getTargetReference(), relations);
    }

    private static boolean end(ResourceFilter f, ResourceReference ref, Relations relations) {
        return f == null || f.matches(relations.resolve(ref), relations);
    }

    /**
     * Whether the resource has such a relationship: a source filter alone makes the resource the
     * target, a target filter alone makes it the source; with both or none it may be either end, and
     * the relationship must pass both filters.
     */
    boolean matchesResource(ResourceInstance r, Relations relations) {
        boolean found = false;
        ResourceReference me = r.getResourceReference();
        boolean mayBeSource = targetFilter != null || sourceFilter == null;
        // enforced directionality keeps a resource that no filter places at the relationship's source
        boolean mayBeTarget = sourceFilter != null || (targetFilter == null && !enforceDirectionality);
        for (RelationshipInstance rel : relations.relationshipsOf(me, relationshipType)) {
            boolean isSource = me.equals(rel.getSourceReference());
            boolean isTarget = me.equals(rel.getTargetReference());
            ResourceReference other = isSource ? rel.getTargetReference() : rel.getSourceReference();
            if (((isSource && mayBeSource) || (isTarget && mayBeTarget)) && matchesRelationship(rel, relations)
                    && end(otherEndFilter, other, relations)) {
                found = true;
                break;
            }
        }
        return found == exists;
    }
}
