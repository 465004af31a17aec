/*
 * Stand-in for the image manager's server resource access (host program, not available here):
 * servers (virtual servers, hosts) of the resource cache and their operating systems.
 */
package com.ibm.director.im.common.dcm;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public final class ServerResource extends ResourceManager {

    public static final String TYPE = "Server";

    private ServerResource() {
    }

    public static ResourceInstance getServer(Long oid) throws ResourceNotFoundException {
        return getResource(TYPE, oid);
    }

    /** The server of the OID, read again from the cache. */
    public static ResourceInstance getServerSpecial(Long oid) throws ResourceNotFoundException {
        return getServer(oid);
    }

    /** The operating system that runs on the server, or null. */
    public static ResourceInstance getOperatingSystem(ResourceInstance server) throws ResourceNotFoundException {
        ResourceInstance[] os = getRelatedResources(server, null, "OperatingSystem");
        return os.length == 0 ? null : os[0];
    }
}
