/*
 * Stand-in for the host program's com.ibm.usmi.services.group.IGroupExtension (not available here): a
 * group that a part declares (plugin.xml point com.ibm.usmi.services.group.groupExtension): the
 * criteria of its members and the translator of its name.
 */
package com.ibm.usmi.services.group;

import com.ibm.sysmgmt.resource.collection.ResourceCollectionCriteria;

public interface IGroupExtension {

    ResourceCollectionCriteria getCriteria();

    IGroupTranslator getGroupTranslator();
}
