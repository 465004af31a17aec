/*
 * Stand-in for the image manager's ImageService (host program, not available here): the service
 * that captures, imports and deploys virtual appliances and tells which resources each of those
 * operations can use.
 */
package com.ibm.director.im.common.interfaces.service;

import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.CreateRepositoryException;
import com.ibm.director.im.common.exceptions.DeleteException;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.ImportException;
import com.ibm.director.im.common.exceptions.ListCustomizationException;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import com.ibm.director.im.common.IMConstants;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.importdata.ImportObject;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

import java.util.List;

public interface ImageService {

    ResourceListCriteria getVirtualAppliancesCriteria();

    ResourceListCriteria getRepositoriesCriteria();

    ResourceListCriteria getCaptureCriteria(IMConstants.CaptureType type, IMEnvironment env) throws IllegalParameter, CaptureException;

    ResourceListCriteria getCaptureTargetCriteria(Long capturableOid, IMEnvironment env) throws IllegalParameter, CaptureException;

    ResourceListCriteria getDeployNewTargetCriteria(IMConstants.DeployTargetType type, Long[] hostOids, Long vaOid,
            IMEnvironment env) throws IllegalParameter, DeployException;

    /** The targets that the virtual appliance can be deployed to as a new server, of that type. */
    ResourceListCriteria getDeployNewTargetCriteria(IMConstants.DeployTargetType type, Long vaOid, IMEnvironment env) throws IllegalParameter, DeployException;

    /** The targets that the virtual appliance can be deployed to as a new server. */
    ResourceListCriteria getDeployNewTargetCriteria(Long vaOid, IMEnvironment env) throws IllegalParameter, DeployException;

    /** The targets that any virtual appliance can be deployed to as a new server. */
    ResourceListCriteria getDeployNewTargetCriteria(IMEnvironment env);

    /** The servers that can be captured. */
    ResourceListCriteria getCaptureCriteria(IMEnvironment env) throws IllegalParameter, CaptureException;

    ResourceListCriteria getDeployExistingTargetCriteria(IMEnvironment env) throws IllegalParameter, DeployException;

    ResourceListCriteria getDeployExistingTargetCriteria(Long vaOid, IMEnvironment env) throws IllegalParameter, DeployException;

    ResourceListCriteria getImportTargetCriteria(ImportObject importObject, IMEnvironment env) throws IllegalParameter, ImportException;

    CustomizationCollection getCaptureCustomization(Long capturableOid, Long repositoryOid,
            CustomizationCollection customization, IMEnvironment env) throws IMException;

    CustomizationCollection getDeployExistingCustomization(Long vaOid, List<Long> serverOids,
            CustomizationCollection customization, IMEnvironment env) throws IllegalParameter, DeployException;

    List<CustomizationCollection> getDeployNewCustomization(Long vaOid, Long targetOid,
            List<CustomizationCollection> customizations, IMEnvironment env) throws IllegalParameter, DeployException;

    CustomizationCollection getImportCustomization(ImportObject importObject, Long repositoryOid,
            CustomizationCollection customization, IMEnvironment env) throws IllegalParameter, ImportException;

    List<CustomizationCollection> listVACustomization(Long vaOid, List<CustomizationCollection> customizations,
            IMEnvironment env) throws IllegalParameter, ListCustomizationException;

    ImportObject getImportObjectFromFile(String fileName, IMEnvironment env) throws IllegalParameter, ImportException;

    boolean containDitigalSignature(ImportObject importObject, IMEnvironment env) throws IllegalParameter, ImportException;

    void validateCapture(String name, String description, Long capturableOid, Long repositoryOid,
            CustomizationCollection customization, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, CaptureException;

    Long capture(String name, String description, Long capturableOid, Long repositoryOid,
            CustomizationCollection customization, boolean async, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, CaptureException;

    void validateImport(ImportObject importObject, Long repositoryOid, CustomizationCollection customization,
            IMEnvironment env) throws IllegalParameter, ImportException;

    Long importOVF(ImportObject importObject, Long repositoryOid, CustomizationCollection customization,
            IMEnvironment env) throws ImportException;

    List<Long> deployExisting(Long vaOid, List<Long> serverOids, CustomizationCollection customization,
            boolean async, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException;

    Long deployNew(Property[] workloadProperties, Long vaOid, Long targetOid,
            List<CustomizationCollection> customizations, boolean async, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException;

    /** Deletes the virtual appliance for good (the deleting task's operation). */
    void deleteVirtualAppliance(Long vaOid, IMEnvironment env) throws DeleteException;

    /** The virtual appliances that deleting the repository deletes with it. */
    ResourceListCriteria getDelReposVACriteria(Long repositoryOid, IMEnvironment env) throws IllegalParameter, DeleteException;

    /** Deletes the repository and the virtual appliances it holds (the delete repository task's operation). */
    void deleteRepository(Long repositoryOid, IMEnvironment env) throws IllegalParameter, DeleteException;

    /** Writes the virtual appliance's package into the directory (the export task's operation); returns the file. */
    String exportVirtualAppliance(Long vaOid, IMConstants.ExportType type, String location, boolean sign,
            IMEnvironment env) throws IMException;

    /** Checks that the virtual servers can be rebased onto the virtual appliance, as rebase would. */
    void validateRebase(Long vaOid, List<Long> serverOids, IMEnvironment env)
            throws IllegalParameter, VSMCapabilityException, DeployException;

    /** Moves the virtual servers onto the version of the virtual appliance (the rebase task's operation). */
    void rebase(Long vaOid, List<Long> serverOids, IMEnvironment env)
            throws IllegalParameter, VSMCapabilityException, DeployException;

    /** The storage customization of a repository on the target system (the create repository wizard's storage page). */
    CustomizationCollection getReposTargetStgCustomization(Long targetOid, CustomizationCollection customization,
            IMEnvironment env) throws IllegalParameter, CreateRepositoryException;

    /** Creates an image repository controlled by the target system, on its storage (the create repository task's operation). */
    Long createRepository(String name, String description, Long targetOid, Long storageOid, IMEnvironment env)
            throws IllegalParameter, CreateRepositoryException;

    /** The systems that an image repository can be created on. */
    ResourceListCriteria getReposTargetMEPCriteria(IMEnvironment env) throws IllegalParameter, CreateRepositoryException;

    /** The virtual appliances that can be deleted. */
    ResourceListCriteria getDeleteCriteria(IMEnvironment env);

    /** The image repositories that can be deleted. */
    ResourceListCriteria getDeletableRepositoryCriteria(IMEnvironment env);
}
