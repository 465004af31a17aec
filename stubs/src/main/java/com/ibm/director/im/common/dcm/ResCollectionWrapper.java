/*
 * Stand-in for the image manager's ResCollectionWrapper (host program, not available here):
 * gathers changes to the host's resource cache and makes them on submit.
 */
package com.ibm.director.im.common.dcm;

import java.util.ArrayList;
import java.util.List;

import com.ibm.director.im.common.exceptions.AddResourceException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;

public class ResCollectionWrapper {

    private final List<ResourceInstance> removals = new ArrayList<ResourceInstance>();

    /** Removes the resource, and with it its relationships, on submit. */
    public void removeResourceAndRelationships(ResourceInstance resource) throws ResourceNotFoundException {
        if (USMSManageableComponentService.getInstance().cache().resolve(resource.getResourceReference()) == null) {
            throw new ResourceNotFoundException("The resource " + resource.getResourceName() + " is not known.");
        }
        removals.add(resource);
    }

    public void submit() throws AddResourceException {
        try {
            for (ResourceInstance resource : removals) {
                USMSManageableComponentService.getInstance().cache().removeResource(resource.getResourceReference());
            }
            removals.clear();
        } catch (Exception e) {
            throw new AddResourceException(e);
        }
    }
}
