/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceListCriteria (not
 * available here): asks for resources of a type that pass a query string and any of its filters.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResourceListCriteria implements java.io.Serializable {

    private String resourceType;
    private String queryType;
    private String queryString;
    private final List<ResourceFilter> filters = new ArrayList<>();
    private boolean excludeNonDisplayable;

    public ResourceListCriteria() {
    }

    public ResourceListCriteria(String resourceType) {
        this.resourceType = resourceType;
    }

    public ResourceListCriteria(String resourceType, String queryType, String queryString) {
        this.resourceType = resourceType;
        this.queryType = queryType;
        this.queryString = queryString;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getQueryType() {
        return queryType;
    }

    public String getQueryString() {
        return queryString;
    }

    public void setQueryString(String queryString) {
        this.queryString = queryString;
    }

    public void addResourceFilter(ResourceFilter filter) {
        filters.add(filter);
    }

    public ResourceFilter[] getResourceFilters() {
        return filters.toArray(new ResourceFilter[0]);
    }

    public void setResourceFilters(ResourceFilter[] resourceFilters) {
        filters.clear();
        if (resourceFilters != null) {
            filters.addAll(Arrays.asList(resourceFilters));
        }
    }

    public void setExcludeNonDisplayable(boolean exclude) {
        excludeNonDisplayable = exclude;
    }

    /** Whether a resource passes: its type, the query string and one of the filters (if any). */
    public boolean matches(ResourceInstance r, Relations relations) {
        if (resourceType != null && !resourceType.isEmpty()
                && !new ResourceFilter(resourceType).matches(r, relations)) {
            return false;
        }
        if (!Query.matches(queryString, r)) {
            return false;
        }
        if (filters.isEmpty()) {
            return true;
        }
        for (ResourceFilter f : filters) {
            if (f.matches(r, relations)) {
                return true;
            }
        }
        return false;
    }
}
