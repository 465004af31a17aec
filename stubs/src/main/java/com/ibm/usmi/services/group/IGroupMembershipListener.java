/*
 * Stand-in for the host program's com.ibm.usmi.services.group.IGroupMembershipListener (not available
 * here): hears elements join and leave a group.
 */
package com.ibm.usmi.services.group;

public interface IGroupMembershipListener {

    void memberAdded(GroupEvent event);

    void memberRemoved(GroupEvent event);
}
