/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceReference (not available
 * here): names one resource by its id (GUID) and type; the internal id (OID) is given by the cache.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.Objects;

public class ResourceReference implements java.io.Serializable {

    private String resourceName;
    private String resourceId;
    private final String resourceType;
    private Long internalId;

    public ResourceReference(String resourceName, String resourceId, String resourceType) {
        this.resourceName = resourceName;
        this.resourceId = resourceId;
        this.resourceType = resourceType;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceType() {
        return resourceType;
    }

    public Long getInternalId() {
        return internalId;
    }

    void setInternalId(Long internalId) {
        this.internalId = internalId;
    }

    void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceReference && Objects.equals(resourceId, ((ResourceReference) o).resourceId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(resourceId);
    }

    @Override
    public String toString() {
        return resourceType + ":" + resourceName + "(" + resourceId + ")";
    }
}
