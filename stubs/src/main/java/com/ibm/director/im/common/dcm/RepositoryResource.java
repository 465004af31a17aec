/*
 * Stand-in for the image manager's image repository resource access (host program, not available
 * here): repositories and the servers (VIOS) that control them.
 */
package com.ibm.director.im.common.dcm;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public final class RepositoryResource extends ResourceManager {

    public static final String TYPE = "ImageRepository";

    private RepositoryResource() {
    }

    public static ResourceInstance getRepository(Long oid) throws ResourceNotFoundException {
        return getResource(TYPE, oid);
    }

    /** The servers that control the repository. */
    public static ResourceInstance[] getControllingServers(ResourceInstance repository) throws ResourceNotFoundException {
        return getRelatedResources(repository, "controls", "Server");
    }

    /** The operating systems that control the repository. */
    public static ResourceInstance[] getControllingOperatingSystem(ResourceInstance repository)
            throws ResourceNotFoundException {
        return getRelatedResources(repository, "controls", "OperatingSystem");
    }
}
