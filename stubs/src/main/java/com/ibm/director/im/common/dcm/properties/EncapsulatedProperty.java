/*
 * Stand-in for the image manager's EncapsulatedProperty (host program, not available here): an
 * encapsulated server is a virtual server, one that a host hosts ("Virtual" true).
 */
package com.ibm.director.im.common.dcm.properties;

import com.ibm.sysmgmt.resource.collection.ResourceFilter;

public class EncapsulatedProperty {

    /** The filter that selects the encapsulated (virtual) servers. */
    public static ResourceFilter getEncapsulatedServerFilter() {
        return new ResourceFilter("Server", null, "Virtual=true");
    }
}
