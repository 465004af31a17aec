/*
 * Stand-in for the image manager's ImageLibraryExtender (host program, not available here): the
 * criteria of what a rebase (moving virtual servers to another version of a virtual appliance)
 * can take: the virtual servers for an appliance, the appliances for a virtual server; and the
 * appliances' version trees (VirtualApplianceResource keeps which appliance is a version of which).
 */
package com.ibm.director.im.revisioning;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.interfaces.service.ImageService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

import java.util.Arrays;

public class ImageLibraryExtender {

    /** The host's image service, which the launcher hands in as it registers it. */
    public static ImageService images;

    /**
     * The virtual servers that can be rebased on the virtual appliance: those that the image service
     * can deploy it onto; null when no resource feature deploys it.
     */
    public static ResourceListCriteria getCompatibleVirtualServersCriteriaForRebase(Long virtualApplianceOid) {
        try {
            return images.getDeployExistingTargetCriteria(virtualApplianceOid,
                    new IMEnvironment(com.ibm.sysmgmt.utils.ThreadContextService.getLocale(), null));
        } catch (IMException e) {
            return null;
        }
    }

    /** The virtual appliances the virtual server can be rebased on. */
    public static ResourceListCriteria getCompatibleVirtualApplianceCriteriaForRebase(Long virtualServerOid) {
        return new ResourceListCriteria("VirtualAppliance");
    }

    /** The new versions made of the appliance of the OID. */
    public static ResourceInstance[] getVirtualApplianceRelatedVersionChilds(Long virtualApplianceOid) {
        return VirtualApplianceResource.getVersions(virtualApplianceOid);
    }

    /** The first versions of the version trees: the appliances that are no version of another. */
    public static ResourceInstance[] getValidRoots() {
        return Arrays.stream(VirtualApplianceResource.getAll()).filter(va -> VirtualApplianceResource.getParent(va) == null)
                .toArray(ResourceInstance[]::new);
    }

    /** The appliance that the virtual server was deployed from, or null. */
    public static ResourceInstance getVirtualApplianceofVSDeployment(Long virtualServerOid) {
        try {
            ResourceInstance[] appliances = VirtualApplianceResource.getRelatedResources(
                    VirtualApplianceResource.getResource("Server", virtualServerOid), "deployedAs", VirtualApplianceResource.TYPE);
            return appliances.length == 0 ? null : appliances[0];
        } catch (ResourceNotFoundException e) {
            return null;
        }
    }
}
