/*
 * Stand-in for the image manager's operating system resource access (host program, not available
 * here).
 */
package com.ibm.director.im.common.dcm;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public final class OperatingSystemResource extends ResourceManager {

    private OperatingSystemResource() {
    }

    /** The operating system of the OID, or the one that runs on the server of the OID. */
    public static ResourceInstance getOSSpecial(long oid) throws ResourceNotFoundException {
        ResourceInstance r = getResource(oid);
        ResourceInstance[] os = "OperatingSystem".equals(r.getResourceType()) ? new ResourceInstance[] {r}
                : getRelatedResources(r, "runsOn", "OperatingSystem");
        if (os.length == 0) {
            throw new ResourceNotFoundException("No operating system runs on " + getDisplayableName(r) + ".");
        }
        return os[0];
    }

    /** The access state of the protocol ("CAS", ...) on the system, from its "AccessInfo.<protocol>" property. */
    public static String getAccessInfo(ResourceInstance os, String protocol) {
        Property p = os.getProperty("AccessInfo." + protocol);
        return p == null ? null : p.getValue();
    }
}
