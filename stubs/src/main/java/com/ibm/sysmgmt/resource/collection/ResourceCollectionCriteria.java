/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria (not
 * available here): what a resource collection holds, as resource and relationship lists.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResourceCollectionCriteria implements java.io.Serializable {

    private final List<ResourceListCriteria> resourceLists = new ArrayList<>();
    private final List<RelationshipListCriteria> relationshipLists = new ArrayList<>();
    private ResourceCollectionContextCriteria contextCriteria;
    private int buildDepth;
    private int folderThreshold;

    public void addResourceListCriteria(ResourceListCriteria criteria) {
        resourceLists.add(criteria);
    }

    public ResourceListCriteria[] getResourceListCriteria() {
        return resourceLists.toArray(new ResourceListCriteria[0]);
    }

    public void setResourceListCriteria(ResourceListCriteria[] criteria) {
        resourceLists.clear();
        resourceLists.addAll(Arrays.asList(criteria));
    }

    public void addRelationshipListCriteria(RelationshipListCriteria criteria) {
        relationshipLists.add(criteria);
    }

    public RelationshipListCriteria[] getRelationshipListCriteria() {
        return relationshipLists.toArray(new RelationshipListCriteria[0]);
    }

    public ResourceCollectionContextCriteria getContextCriteria() {
        return contextCriteria;
    }

    public void setContextCriteria(ResourceCollectionContextCriteria contextCriteria) {
        this.contextCriteria = contextCriteria;
    }

    public void setBuildDepth(int buildDepth) {
        this.buildDepth = buildDepth;
    }

    public void setFolderThreshold(int folderThreshold) {
        this.folderThreshold = folderThreshold;
    }
}
