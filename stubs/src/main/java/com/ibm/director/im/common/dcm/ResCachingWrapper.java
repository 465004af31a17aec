/*
 * Stand-in for the image manager's access to the resource caching service (host program, not
 * available here): the host's resource cache, and resources by OID.
 */
package com.ibm.director.im.common.dcm;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.usmi.kernel.manageablecomponent.USMSManageableComponentService;

public final class ResCachingWrapper {

    private ResCachingWrapper() {
    }

    public static ResourceCachingService getResCachingService() {
        return USMSManageableComponentService.getInstance().cache();
    }

    /** The resource of the OID, or null. */
    static ResourceInstance getResourceInstanceByOid(Long oid) {
        return oid == null ? null : USMSManageableComponentService.getInstance().cache().byOid(oid);
    }

    public static ResourceInstance getResourceInstanceByID(Long oid) throws ResourceNotFoundException {
        ResourceInstance r = getResourceInstanceByOid(oid);
        if (r == null) {
            throw new ResourceNotFoundException("No resource has the OID " + oid + ".");
        }
        return r;
    }

    public static ResourceReference[] getRelatedReferences(ResourceReference resource, String relationshipType,
            String targetType) throws ResourceNotFoundException {
        try {
            return getResCachingService().getRelatedReferences(resource, relationshipType, targetType);
        } catch (ResourceCachingException e) {
            throw new ResourceNotFoundException(e.getMessage(), e);
        }
    }
}
