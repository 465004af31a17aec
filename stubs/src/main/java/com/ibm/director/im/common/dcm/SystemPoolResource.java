/*
 * Stand-in for the image manager's SystemPoolResource (host program, not available here): the
 * system pools in the resource cache and the hosts they federate.
 */
package com.ibm.director.im.common.dcm;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public class SystemPoolResource {

    public static ResourceInstance getResource(long oid) throws ResourceNotFoundException {
        return ResourceManager.getResource("SystemPool", oid);
    }

    public static ResourceInstance getSystemPoolResource(long oid) throws ResourceNotFoundException {
        return getResource(oid);
    }

    /** The hosts (servers) that the pool federates. */
    public static ResourceInstance[] getRelatedHosts(ResourceInstance pool) throws ResourceNotFoundException {
        return ResourceManager.getRelatedResources(pool, "Federates", "Server");
    }
}
