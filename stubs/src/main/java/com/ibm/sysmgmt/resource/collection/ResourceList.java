/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceList (not available
 * here): the resources of one type in a resource collection.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.List;

public class ResourceList implements java.io.Serializable {

    private final String resourceType;
    final List<ResourceInstance> resources = new ArrayList<>();

    public ResourceList(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void addResourceInstance(ResourceInstance instance) {
        resources.add(instance);
    }

    public ResourceInstance[] getResources() {
        return resources.toArray(new ResourceInstance[0]);
    }

    public void removeResourceInstance(String resourceId) {
        resources.removeIf(r -> resourceId != null && resourceId.equals(r.getResourceId()));
    }

    public ResourceInstance getResourceInstance(String resourceId) {
        for (ResourceInstance r : resources) {
            if (resourceId != null && resourceId.equals(r.getResourceId())) {
                return r;
            }
        }
        return null;
    }
}
