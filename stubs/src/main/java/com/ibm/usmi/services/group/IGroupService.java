/*
 * Stand-in for the host program's com.ibm.usmi.services.group.IGroupService (not available here).
 */
package com.ibm.usmi.services.group;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;

public interface IGroupService {

    /** The group of the id, or null. */
    IGroup getByGroupID(String groupId);

    /** A new group of the elements the criteria select. */
    IGroup createDynamicGroup(String name, String description, boolean hidden, boolean temporary, boolean a,
            boolean b, ResourceCollectionCriteria criteria, Object parent);
}
