/*
 * Stand-in for the image manager's image resource access (host program, not available here):
 * an appliance's image, the repository that holds it and its containers.
 */
package com.ibm.director.im.common.dcm;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public final class ImageResource extends ResourceManager {

    public static final String TYPE = "Image";

    private ImageResource() {
    }

    public static ResourceInstance getRepository(ResourceInstance image) throws ResourceNotFoundException {
        ResourceInstance[] repos = getRelatedResources(image, null, RepositoryResource.TYPE);
        if (repos.length == 0) {
            throw new ResourceNotFoundException("The image " + getDisplayableName(image) + " is in no repository.");
        }
        return repos[0];
    }

    public static ResourceInstance[] getImageContainers(ResourceInstance image) throws ResourceNotFoundException {
        return getRelatedResources(image, null, "ImageContainer");
    }
}
