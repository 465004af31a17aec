/*
 * Stand-in for the host program's com.ibm.usmi.services.group.IGroup (not available here): a group of
 * manageable elements, its members those that its criteria select.
 */
package com.ibm.usmi.services.group;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;

public interface IGroup {

    String getGroupID();

    /** The group's members, each once. */
    IGroupMemberIterator getGroupMemberIterator();

    /** The members that also pass the criteria. */
    IGroupMemberIterator getGroupMemberIterator(ResourceCollectionCriteria criteria, Object sort, boolean deep);

    int getMemberCount();

    void setProperty(Property property);

    void delete();

    void registerChangeListener(IGroupMembershipListener listener, boolean deep);

    void unregisterChangeListener(IGroupMembershipListener listener);
}
