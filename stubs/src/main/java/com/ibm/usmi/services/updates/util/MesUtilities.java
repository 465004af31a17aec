/*
 * Stand-in for the host program's com.ibm.usmi.services.updates.util.MesUtilities (not available
 * here): elements for resources, and their names.
 */
package com.ibm.usmi.services.updates.util;

import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public final class MesUtilities {

    private MesUtilities() {
    }

    /** The element of a resource of the cache, or null. */
    public static IManageableElement getElementForResource(ResourceInstance resource) {
        USMSManageableComponentService s = USMSManageableComponentService.getInstance();
        ResourceInstance known = s.cache().resolve(resource.getResourceReference());
        return known == null ? null : s.component(known);
    }

    public static String getElementName(IManageableEndpoint endpoint) {
        com.ibm.sysmgmt.resource.collection.Property p = endpoint.getProperty("DisplayName", null);
        return p == null ? null : p.getValue();
    }
}
