/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.caching.ResourceCachingService (not
 * available here): the store of every resource and relationship the server knows.
 */
package com.ibm.sysmgmt.resource.caching;

import com.ibm.sysmgmt.resource.collection.RelationshipInstance;
import com.ibm.sysmgmt.resource.collection.RelationshipListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceCollection;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;

public interface ResourceCachingService {

    void addResource(ResourceInstance resource) throws ResourceCachingException;

    void changeResource(ResourceInstance resource) throws ResourceCachingException;

    void changeResources(ResourceInstance[] resources) throws ResourceCachingException;

    void removeResource(ResourceReference resource) throws ResourceCachingException;

    void removeResources(ResourceReference[] resources) throws ResourceCachingException;

    ResourceInstance getResource(ResourceReference resource) throws ResourceCachingException;

    ResourceReference getResourceReference(ResourceReference resource) throws ResourceCachingException;

    ResourceInstance[] getResources(ResourceListCriteria criteria) throws ResourceCachingException;

    ResourceInstance[] getResources(ResourceReference[] resources) throws ResourceCachingException;

    ResourceInstance[] getResources(String resourceType) throws ResourceCachingException;

    ResourceReference[] getResourceReferences(ResourceListCriteria criteria) throws ResourceCachingException;

    ResourceReference[] getResourceReferences(String resourceType) throws ResourceCachingException;

    void addRelationship(RelationshipInstance relationship) throws ResourceCachingException;

    void addRelationships(RelationshipInstance[] relationships) throws ResourceCachingException;

    void removeRelationship(String relationshipId) throws ResourceCachingException;

    void removeRelationships(String[] relationshipIds) throws ResourceCachingException;

    RelationshipInstance[] getRelationships(RelationshipListCriteria criteria) throws ResourceCachingException;

    RelationshipInstance[] getRelationships(String relationshipType, String sourceType, String targetType)
            throws ResourceCachingException;

    /** The resources at the far end of that resource's relationships of the type, of the target type. */
    ResourceReference[] getRelatedReferences(ResourceReference resource, String relationshipType, String targetType)
            throws ResourceCachingException;

    ResourceInstance[] getRelatedResources(ResourceReference resource, String relationshipType, String targetType)
            throws ResourceCachingException;

    ResourceCollection getResourceCollection(ResourceCollectionCriteria criteria) throws ResourceCachingException;

    /** Adds, changes and (existence false) removes what the collection holds. */
    void updateResourceCollection(ResourceCollection collection) throws ResourceCachingException;

    void registerListener(ResourceCachingListener listener, ResourceListCriteria criteria, int events)
            throws ResourceCachingException;

    void registerListener(ResourceCachingListener listener, RelationshipListCriteria criteria, int events)
            throws ResourceCachingException;

    void deregisterListener(ResourceCachingListener listener) throws ResourceCachingException;
}
