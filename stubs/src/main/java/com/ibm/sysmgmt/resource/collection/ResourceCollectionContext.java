/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceCollectionContext (not
 * available here): the context resources that came with a resource collection.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.List;

public class ResourceCollectionContext implements java.io.Serializable {

    private final List<ResourceInstance> instances = new ArrayList<>();

    public void addResourceInstance(ResourceInstance instance) {
        instances.add(instance);
    }

    public ResourceInstance[] getResourceInstances() {
        return instances.toArray(new ResourceInstance[0]);
    }

    public ResourceInstance getResourceInstance(String resourceId) {
        for (ResourceInstance r : instances) {
            if (r.getResourceId() != null && r.getResourceId().equals(resourceId)) {
                return r;
            }
        }
        return null;
    }
}
