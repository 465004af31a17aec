/*
 * Stand-in for the host program's com.ibm.usmi.services.group.IGroup (not available here).
 */
package com.ibm.usmi.services.group;

public interface IGroup {

    /** The group's members, each once. */
    IGroupMemberIterator getGroupMemberIterator();

    int getMemberCount();
}
