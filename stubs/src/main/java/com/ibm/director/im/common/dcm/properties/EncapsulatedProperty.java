/*
 * Stand-in for the image manager's EncapsulatedProperty (host program, not available here): an
 * encapsulated server is one that a system pool manages, a pooled host or a server it hosts (the
 * ensemble manager sets their "Encapsulated" property).
 */
package com.ibm.director.im.common.dcm.properties;

import com.ibm.sysmgmt.resource.collection.ResourceFilter;

public class EncapsulatedProperty {

    /** The filter that selects the encapsulated servers. */
    public static ResourceFilter getEncapsulatedServerFilter() {
        return new ResourceFilter("Server", null, "Encapsulated='true'");
    }
}
