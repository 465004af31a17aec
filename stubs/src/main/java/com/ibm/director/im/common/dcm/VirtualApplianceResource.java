/*
 * Stand-in for the image manager's virtual appliance resource access (host program, not
 * available here): an appliance of the resource cache, its id, its OVF descriptor (the "OVFData"
 * property) and its image. A capture that makes a new version of an appliance records that
 * appliance's OID as the new one's "ParentVA"; an appliance with none is the first version (the
 * trunk) of its version tree, version 1; the n-th version made of version v is v.n.
 */
package com.ibm.director.im.common.dcm;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Comparator;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public final class VirtualApplianceResource extends ResourceManager {

    public static final String TYPE = "VirtualAppliance";

    private VirtualApplianceResource() {
    }

    /** Every virtual appliance. */
    public static ResourceInstance[] getAll() {
        return getResources(new ResourceListCriteria(TYPE));
    }

    public static ResourceInstance getVirtualAppliance(Long oid) throws ResourceNotFoundException {
        return getResource(TYPE, oid);
    }

    public static ResourceInstance getResource(Long oid) throws ResourceNotFoundException {
        return getVirtualAppliance(oid);
    }

    /** The appliance's own id (its UUID). */
    public static String getApplianceId(ResourceInstance appliance) {
        return appliance.getResourceId();
    }

    public static byte[] getOVFData(ResourceInstance appliance) throws IMException {
        String ovf = getProperty(appliance, "OVFData");
        if (ovf == null) {
            throw new IMException("The virtual appliance " + getDisplayableName(appliance) + " has no OVF descriptor.");
        }
        return ovf.getBytes(StandardCharsets.UTF_8);
    }

    public static EnvelopeType getEnvelope(ResourceInstance appliance) throws IMException {
        try {
            return OVFUtils.loadEnvelopeFromByteArray(getOVFData(appliance), getDisplayableName(appliance));
        } catch (OVFException e) {
            throw new IMException(e.getMessage(), e);
        }
    }

    public static EnvelopeType getEnvelope(Long oid) throws IMException, ResourceNotFoundException {
        return getEnvelope(getVirtualAppliance(oid));
    }

    /** The image that the appliance was made from. */
    public static ResourceInstance getAssimilatedImage(ResourceInstance appliance) throws ResourceNotFoundException {
        ResourceInstance[] images = getRelatedResources(appliance, null, ImageResource.TYPE);
        if (images.length == 0) {
            throw new ResourceNotFoundException("The virtual appliance " + getDisplayableName(appliance) + " has no image.");
        }
        return images[0];
    }

    public static ResourceInstance getRepository(ResourceInstance appliance) throws ResourceNotFoundException {
        return ImageResource.getRepository(getAssimilatedImage(appliance));
    }

    /** The appliance that this one is a new version of, or null. */
    public static ResourceInstance getParent(ResourceInstance appliance) {
        String parent = getProperty(appliance, "ParentVA");
        return parent == null || parent.isEmpty() ? null : ResCachingWrapper.getResourceInstanceByOid(Long.valueOf(parent));
    }

    /** The new versions made of the appliance of the OID, oldest first. */
    public static ResourceInstance[] getVersions(Long oid) {
        ResourceInstance[] versions = getResources(new ResourceListCriteria(TYPE, null, "ParentVA='" + oid + "'"));
        Arrays.sort(versions, Comparator.comparing(ResourceManager::getOid));
        return versions;
    }

    private static ResourceInstance getTrunk(ResourceInstance appliance) {
        ResourceInstance parent = getParent(appliance);
        return parent == null ? appliance : getTrunk(parent);
    }

    public static Long getTrunkId(ResourceInstance appliance) {
        return getOid(getTrunk(appliance));
    }

    public static String getTrunkName(ResourceInstance appliance) {
        return getDisplayableName(getTrunk(appliance));
    }

    public static String getRevisionVersion(ResourceInstance appliance) {
        ResourceInstance parent = getParent(appliance);
        if (parent == null) {
            return "1";
        }
        ResourceInstance[] siblings = getVersions(getOid(parent));
        int n = 1;
        while (n < siblings.length && !getOid(siblings[n - 1]).equals(getOid(appliance))) {
            n++;
        }
        return getRevisionVersion(parent) + "." + n;
    }

    /** The virtual servers deployed from the appliance (related to it by "deployedAs"). */
    public static ResourceListCriteria getDeployedAsCriteria(ResourceInstance appliance) {
        return launcher.host.Workloads.related("Server", null, "deployedAs",
                new com.ibm.sysmgmt.resource.collection.ResourceFilter(TYPE, null, "OID=" + getOid(appliance)), true);
    }
}
