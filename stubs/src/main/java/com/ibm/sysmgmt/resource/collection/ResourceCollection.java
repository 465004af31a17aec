/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceCollection (not
 * available here): resources and relationships gathered by list name (usually the type).
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ResourceCollection implements java.io.Serializable {

    private final Map<String, ResourceList> resources = new LinkedHashMap<>();
    private final Map<String, RelationshipList> relationships = new LinkedHashMap<>();
    private ResourceCollectionContext context = new ResourceCollectionContext();
    private String name;
    private String id;

    public ResourceCollection() {
    }

    /** A collection about one resource (its name and id). */
    public ResourceCollection(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public void addResourceInstance(String listName, ResourceInstance instance) {
        resources.computeIfAbsent(listName, ResourceList::new).addResourceInstance(instance);
    }

    public void addResources(String listName, ResourceInstance[] instances) {
        for (ResourceInstance r : instances) {
            addResourceInstance(listName, r);
        }
    }

    public void setResources(String listName, ResourceInstance[] instances) {
        resources.remove(listName);
        addResources(listName, instances);
    }

    public ResourceInstance[] getResources(String listName) {
        ResourceList l = resources.get(listName);
        return l == null ? new ResourceInstance[0] : l.getResources();
    }

    public void setResourceList(ResourceList list) {
        if (list == null) { // no list (of a query that found none) leaves the collection as it is
            return;
        }
        resources.put(list.getResourceType(), list);
    }

    public void removeResourceList(String listName) {
        resources.remove(listName);
    }

    public ResourceInstance getResourceInstance(String listName, String resourceId) {
        ResourceList l = resources.get(listName);
        return l == null ? null : l.getResourceInstance(resourceId);
    }

    public void removeResourceInstance(String listName, String resourceId) {
        ResourceList l = resources.get(listName);
        if (l != null) {
            l.removeResourceInstance(resourceId);
        }
    }

    public void removeRelationshipList(String relationshipType, String sourceType, String targetType) {
        relationships.remove(relationshipType);
    }

    public ResourceList getResourceList(String listName) {
        return resources.get(listName);
    }

    public ResourceList[] getResourceLists() {
        return resources.values().toArray(new ResourceList[0]);
    }

    public void addRelationshipInstance(String relationshipType, RelationshipInstance rel) {
        relationships.computeIfAbsent(relationshipType, t -> new RelationshipList(t, null, null)).relationships.add(rel);
    }

    public void addRelationships(String relationshipType, RelationshipInstance[] rels) {
        for (RelationshipInstance r : rels) {
            addRelationshipInstance(relationshipType, r);
        }
    }

    public void setRelationships(String relationshipType, RelationshipInstance[] rels) {
        relationships.remove(relationshipType);
        addRelationships(relationshipType, rels);
    }

    public RelationshipInstance[] getRelationships(String relationshipType) {
        RelationshipList l = relationships.get(relationshipType);
        return l == null ? new RelationshipInstance[0] : l.getRelationships();
    }

    public RelationshipInstance[] getRelationships(String relationshipType, String sourceType, String targetType) {
        List<RelationshipInstance> out = new ArrayList<>();
        RelationshipListCriteria c = new RelationshipListCriteria(relationshipType, sourceType, targetType);
        for (RelationshipInstance r : getRelationships(relationshipType)) {
            if (c.matches(r, null)) {
                out.add(r);
            }
        }
        return out.toArray(new RelationshipInstance[0]);
    }

    public RelationshipList getRelationshipList(String relationshipType) {
        return relationships.get(relationshipType);
    }

    public RelationshipList getRelationshipList(String relationshipType, String sourceType, String targetType) {
        RelationshipList l = new RelationshipList(relationshipType, sourceType, targetType);
        for (RelationshipInstance r : getRelationships(relationshipType, sourceType, targetType)) {
            l.relationships.add(r);
        }
        return l;
    }

    public RelationshipList[] getRelationshipLists() {
        return relationships.values().toArray(new RelationshipList[0]);
    }

    /** The relationships that have the resource at either end. */
    public RelationshipInstance[] getResourceRelationships(ResourceInstance resource) {
        List<RelationshipInstance> out = new ArrayList<>();
        for (RelationshipList l : relationships.values()) {
            for (RelationshipInstance r : l.relationships) {
                if (resource.getResourceReference().equals(r.getSourceReference())
                        || resource.getResourceReference().equals(r.getTargetReference())) {
                    out.add(r);
                }
            }
        }
        return out.toArray(new RelationshipInstance[0]);
    }

    public ResourceCollectionContext getResourceCollectionContext() {
        return context;
    }

    public void setResourceCollectionContext(ResourceCollectionContext context) {
        this.context = context;
    }

    public boolean isEmpty() {
        return resources.values().stream().allMatch(l -> l.resources.isEmpty())
                && relationships.values().stream().allMatch(l -> l.relationships.isEmpty());
    }
}
