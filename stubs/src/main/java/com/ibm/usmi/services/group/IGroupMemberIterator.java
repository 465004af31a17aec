/*
 * Stand-in for the host program's com.ibm.usmi.services.group.IGroupMemberIterator (not available here).
 */
package com.ibm.usmi.services.group;

import com.ibm.usmi.services.manageableelement.IManageableElement;

public interface IGroupMemberIterator {

    boolean hasNext();

    IManageableElement next();
}
