/*
 * Stand-in for the image manager's ImageLibraryExtender (host program, not available here): the
 * criteria of what a rebase (moving virtual servers to another version of a virtual appliance)
 * can take: the virtual servers for an appliance, the appliances for a virtual server.
 */
package com.ibm.director.im.revisioning;

import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public class ImageLibraryExtender {

    /** The virtual servers that can be rebased on the virtual appliance. */
    public static ResourceListCriteria getCompatibleVirtualServersCriteriaForRebase(Long virtualApplianceOid) {
        return new ResourceListCriteria("Server", null, "Virtual = true");
    }

    /** The virtual appliances the virtual server can be rebased on. */
    public static ResourceListCriteria getCompatibleVirtualApplianceCriteriaForRebase(Long virtualServerOid) {
        return new ResourceListCriteria("VirtualAppliance");
    }
}
