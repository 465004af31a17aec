/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceCollectionContextCriteria
 * (not available here): which context resources a resource collection brings along.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.List;

public class ResourceCollectionContextCriteria implements java.io.Serializable {

    final List<ResourceListCriteria> lists = new ArrayList<>();

    public void addResourceListCriteria(ResourceListCriteria criteria) {
        lists.add(criteria);
    }

    public ResourceListCriteria[] getResourceListCriteria() {
        return lists.toArray(new ResourceListCriteria[0]);
    }
}
