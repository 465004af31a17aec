/*
 * Part of the stand-in for the host program's resource collection API: what a filter needs from the
 * store that holds the resources, to follow their relationships.
 */
package com.ibm.sysmgmt.resource.collection;

import java.util.List;

public interface Relations {

    /** The relationships of that type (every type when null) that have the resource at one end. */
    List<RelationshipInstance> relationshipsOf(ResourceReference resource, String relationshipType);

    /** The resource that a reference names, or null. */
    ResourceInstance resolve(ResourceReference reference);
}
