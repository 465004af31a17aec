/*
 * Stand-in for the image manager's server resource access (host program, not available here):
 * servers (virtual servers, hosts) of the resource cache and their operating systems.
 */
package com.ibm.director.im.common.dcm;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.collection.Property;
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

    /** Whether the server is a virtual server (its "Virtual" property is true). */
    public static boolean isVirtual(ResourceInstance server) {
        return flag(server, "Virtual");
    }

    /** Whether the virtual server is encapsulated (its "Encapsulated" property is true). */
    public static boolean isEncapsulated(ResourceInstance server) {
        return flag(server, "Encapsulated");
    }

    private static boolean flag(ResourceInstance server, String name) {
        Property p = server.getProperty(name);
        return p != null && Boolean.parseBoolean(p.getValue());
    }

    /** The operating system that runs on the server, or null. */
    public static ResourceInstance getOperatingSystem(ResourceInstance server) throws ResourceNotFoundException {
        ResourceInstance[] os = getRelatedResources(server, null, "OperatingSystem");
        return os.length == 0 ? null : os[0];
    }
}
