/*
 * Stand-in for the host program's com.ibm.usmi.services.group.GroupEvent (not available here): an
 * element (the source) joined or left a group.
 */
package com.ibm.usmi.services.group;

import java.util.EventObject;

import com.ibm.usmi.services.manageableelement.IManageableElement;

public class GroupEvent extends EventObject {

    private final IGroup group;

    public GroupEvent(IManageableElement member, IGroup group) {
        super(member);
        this.group = group;
    }

    public IGroup getGroup() {
        return group;
    }
}
