/*
 * Stand-in for the host program's com.ibm.usmi.services.group.IGroupService (not available here).
 */
package com.ibm.usmi.services.group;

public interface IGroupService {

    /** The group of the id, or null. */
    IGroup getByGroupID(String groupId);
}
