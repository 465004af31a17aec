/*
 * Stand-in for the image manager's common repository service interface (host program, not
 * available here): the store of virtual appliances (their OVF descriptors) and their images in
 * the image repositories.
 */
package com.ibm.director.im.cr.common;

import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public interface CommonRepositoryService {

    /** How the images of an appliance are kept. */
    enum IMAGE_TYPE {
        BLOCK_BACKED, FILE_BACKED
    }

    boolean isCommonRepository(Long repositoryOID);

    void validateRepositorySubagentConnection(Long repositoryOID, IMEnvironment env) throws CRSException;

    /** Stores a new appliance's descriptor; returns the appliance's OID. */
    Long putVirtualAppliance(Long repositoryOID, String vaUuid, byte[] ovf, String name, String description,
            Locale locale) throws CRSException;

    Long putVirtualAppliance(Long repositoryOID, String vaUuid, byte[] ovf, String name, String description,
            ResourceInstance diskGroup, List<ResourceInstance> volumes, Set<Integer> diskTypes, IMEnvironment env)
            throws CRSException;

    /** Marks a stored appliance ready (1) or not (0) for use. */
    void setVirtualApplianceReady(Long repositoryOID, String vaUuid, int ready, Locale locale);

    /** Stores an image of an appliance in its container; returns 0, or a negative number on failure. */
    Long storeImage(Long repositoryOID, String vaUuid, ImageContainer container, Image image, IMEnvironment env);

    void removeVirtualAppliance(Long repositoryOID, String vaUuid, boolean removeImages, IMEnvironment env)
            throws CRSException;

    ResourceInstance getDeployedDiskGroup(Long repositoryOID, Long virtualApplianceOID, Long storagePoolOID,
            IMEnvironment env) throws CRSException;

    void setDeployedDiskGroup(Long repositoryOID, Long diskGroupOID, Long virtualApplianceOID, Long storagePoolOID,
            IMEnvironment env) throws CRSException;

    /** Copies the source images to the targets; returns null on success, else the failure. */
    String copyImages(Long repositoryOID, String[] sources, String[] targets, String sourceHost, String targetHost,
            IMEnvironment env) throws CRSException;

    void deployVA(ResourceInstance virtualAppliance, ResourceInstance diskGroup, IMEnvironment env,
            List<ResourceInstance> volumes) throws CRSException;
}
