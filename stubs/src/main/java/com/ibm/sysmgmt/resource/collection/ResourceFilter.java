/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceFilter (not available
 * here): selects resources by type, id, internal ids, a filter string and relationship clauses.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class ResourceFilter implements java.io.Serializable {

    private String resourceType;
    private String resourceId;
    private String queryType;
    private String filterString;
    private final List<Long> internalIds = new ArrayList<>();
    private final List<RelationshipFilterClause> relationshipClauses = new ArrayList<>();
    private final List<ResourceFilterClause> resourceClauses = new ArrayList<>();
    private final List<ResourceFilter> resourceFilters = new ArrayList<>();

    public ResourceFilter() {
    }

    public ResourceFilter(String resourceType) {
        this.resourceType = resourceType;
    }

    public ResourceFilter(String resourceId, String resourceType) {
        this.resourceId = resourceId;
        this.resourceType = resourceType;
    }

    public ResourceFilter(String resourceId, String resourceType, String queryType, String filterString) {
        this(resourceType, queryType, filterString);
        this.resourceId = resourceId;
    }

    public ResourceFilter(String resourceType, String queryType, String filterString) {
        this.resourceType = resourceType;
        this.queryType = queryType;
        this.filterString = filterString;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public void setFilterString(String filterString) {
        this.filterString = filterString;
    }

    public String getFilterString() {
        return filterString;
    }

    public void addInternalId(long id) {
        internalIds.add(id);
    }

    public void addInternalId(Long id) {
        internalIds.add(id);
    }

    public void setInternalIds(Long[] ids) {
        internalIds.clear();
        if (ids != null) {
            internalIds.addAll(Arrays.asList(ids));
        }
    }

    public void addRelationshipFilterClause(RelationshipFilterClause clause) {
        relationshipClauses.add(clause);
    }

    public void setRelationshipFilterClauses(RelationshipFilterClause[] clauses) {
        relationshipClauses.clear();
        if (clauses != null) {
            relationshipClauses.addAll(Arrays.asList(clauses));
        }
    }

    public void addResourceFilterClause(ResourceFilterClause clause) {
        resourceClauses.add(clause);
    }

    public void setResourceFilterClauses(ResourceFilterClause[] clauses) {
        resourceClauses.clear();
        if (clauses != null) {
            resourceClauses.addAll(Arrays.asList(clauses));
        }
    }

    /** A nested filter that a resource must pass as well. */
    public void addResourceFilter(ResourceFilter filter) {
        resourceFilters.add(filter);
    }

    public boolean equivalent(ResourceFilter other) {
        return other != null && Objects.equals(resourceType, other.resourceType)
                && Objects.equals(resourceId, other.resourceId) && Objects.equals(filterString, other.filterString)
                && internalIds.equals(other.internalIds);
    }

    /** Whether the resource passes this filter; relations follows its relationships. */
    public boolean matches(ResourceInstance r, Relations relations) {
        if (r == null) {
            return false;
        }
        if (resourceType != null && !resourceType.isEmpty() && !typeMatches(r.getResourceType())) {
            return false;
        }
        if (resourceId != null && !resourceId.equals(r.getResourceId())) {
            return false;
        }
        if (!internalIds.isEmpty() && !internalIds.contains(r.getResourceReference().getInternalId())) {
            return false;
        }
        if (!Query.matches(filterString, r)) {
            return false;
        }
        for (ResourceFilter f : resourceFilters) {
            if (!f.matches(r, relations)) {
                return false;
            }
        }
        for (ResourceFilterClause c : resourceClauses) {
            if (!c.matches(r, relations)) {
                return false;
            }
        }
        for (RelationshipFilterClause c : relationshipClauses) {
            if (!c.matches(r, relations)) {
                return false;
            }
        }
        return true;
    }

    private boolean typeMatches(String type) {
        return isA(type, resourceType);
    }

    /** Whether a resource of the type is one of the wanted type (the host's types and their kinds). */
    static boolean isA(String type, String wanted) {
        if (wanted == null || wanted.isEmpty() || "ManagedElement".equals(wanted) || wanted.equalsIgnoreCase(type)) {
            return true;
        }
        switch (wanted) {
            case "System":
                return "Server".equals(type) || "ComputerSystem".equals(type)
                        || "HardwareManagementConsole".equals(type) || "StorageSubsystem".equals(type);
            case "ComputerSystem":
                return "Server".equals(type) || "HardwareManagementConsole".equals(type);
            case "ResourcePool":
                return "StoragePool".equals(type);
            case "Controller":
                return "ParallelController".equals(type) || "PortController".equals(type);
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return "ResourceFilter[" + resourceType + "," + resourceId + "," + filterString + "," + internalIds + "]";
    }
}
