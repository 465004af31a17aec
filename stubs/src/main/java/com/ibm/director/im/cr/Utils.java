/*
 * Stand-in for the common repository's utilities (host program, not available here): the OVF
 * descriptor carried in a capability (parameter 171), filters of repositories and appliances,
 * and the VIOS partitions of a host.
 */
package com.ibm.director.im.cr;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ImageResource;
import com.ibm.director.im.common.dcm.RepositoryResource;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterByteArray;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.RelationshipFilter;
import com.ibm.sysmgmt.resource.collection.RelationshipFilterClause;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public final class Utils {

    /** The capability parameter that carries the appliance's OVF descriptor. */
    private static final int OVF_PARAMETER = 171;

    private Utils() {
    }

    public static byte[] getEnvelopeContentsFromCapability(Capability cap, Locale locale) throws DeployException {
        ParameterByteArray ovf = cap == null ? null : (ParameterByteArray) cap.getKnownParameter(OVF_PARAMETER);
        if (ovf == null || ovf.getValue() == null) {
            throw new DeployException("The customization has no OVF descriptor.");
        }
        return ovf.getValue();
    }

    public static EnvelopeType getEnvelopeFromCapability(Capability cap, Locale locale) throws DeployException {
        try {
            return OVFUtils.loadEnvelopeFromByteArray(getEnvelopeContentsFromCapability(cap, locale), "file");
        } catch (OVFException e) {
            throw new DeployException(e.getMessage(), e);
        }
    }

    public static void setEnvelopeContentsIntoCapability(Capability cap, byte[] ovf, Locale locale)
            throws DeployException {
        ParameterByteArray param = cap == null ? null : (ParameterByteArray) cap.getKnownParameter(OVF_PARAMETER);
        if (param == null) {
            throw new DeployException("The customization has no OVF descriptor.");
        }
        param.setValue(ovf);
    }

    private static RelationshipFilterClause related(ResourceFilter other) {
        RelationshipFilter rel = new RelationshipFilter(null);
        rel.setResourceFilter(other);
        RelationshipFilterClause clause = new RelationshipFilterClause(RelationshipFilterClause.UNION);
        clause.addRelationshipFilter(rel);
        return clause;
    }

    public static ResourceFilter getImageRepositoryResourceFilter() {
        return getImageRepositoryResourceFilter(null);
    }

    /** Whether the repository is a common repository, the image repositories of the host. */
    public static boolean isCRRepository(ResourceInstance repository) {
        return repository != null && RepositoryResource.TYPE.equals(repository.getResourceType());
    }

    /** The image repositories that a server of the filter controls. */
    public static ResourceFilter getImageRepositoryResourceFilter(ResourceFilter serversFilter) {
        ResourceFilter filter = new ResourceFilter(RepositoryResource.TYPE);
        if (serversFilter != null) {
            filter.addRelationshipFilterClause(related(serversFilter));
        }
        return filter;
    }

    /** The virtual appliances whose image is in a repository of the filter. */
    public static ResourceFilter getAllVirtualApplianceFilter(ResourceFilter repositoriesFilter) {
        ResourceFilter filter = new ResourceFilter(VirtualApplianceResource.TYPE);
        if (repositoriesFilter != null) {
            ResourceFilter images = new ResourceFilter(ImageResource.TYPE);
            images.addRelationshipFilterClause(related(repositoriesFilter));
            filter.addRelationshipFilterClause(related(images));
        }
        return filter;
    }

    /** Whether the storage pool is in a shared storage pool (VIOS cluster) subsystem. */
    public static boolean isStgPoolSSVIOSNG(ResourceInstance pool) throws ResourceNotFoundException {
        for (ResourceInstance ss : ResourceManager.getRelatedResources(pool, "hosts", "StorageSubsystem")) {
            Property type = ss.getProperty("MachineType");
            if (type != null && "VIOS Cluster".equals(type.getValue())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the partition of the OID is a Virtual I/O Server. */
    public static boolean isVIOS(Long oid) {
        ResourceInstance[] r = ResourceManager.convertOidsToResources(java.util.Collections.singletonList(oid));
        Property type = r.length == 0 ? null : r[0].getProperty("VirtualSystemType");
        return type != null && "Virtual I/O Server".equalsIgnoreCase(type.getValue());
    }

    /** The Virtual I/O Server partitions that the host hosts. */
    public static List<ResourceInstance> getVIOSonHost(ResourceInstance host, IMEnvironment env)
            throws ResourceNotFoundException {
        List<ResourceInstance> vios = new ArrayList<ResourceInstance>();
        for (ResourceInstance lpar : ResourceManager.getRelatedResources(host, "hosts", "Server")) {
            if (isVIOS(ResourceManager.getOid(lpar))) {
                vios.add(lpar);
            }
        }
        return vios;
    }
}
