/*
 * Stand-in for the image manager's ImageService (host program, not available here): the service
 * that captures, imports and deploys virtual appliances and tells which resources each of those
 * operations can use.
 */
package com.ibm.director.im.common.interfaces.service;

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

    ResourceListCriteria getCaptureCriteria(IMConstants.CaptureType type, IMEnvironment env);

    ResourceListCriteria getCaptureTargetCriteria(Long capturableOid, IMEnvironment env);

    ResourceListCriteria getDeployNewTargetCriteria(IMConstants.DeployTargetType type, Long[] hostOids, Long vaOid,
            IMEnvironment env);

    ResourceListCriteria getDeployExistingTargetCriteria(IMEnvironment env);

    ResourceListCriteria getDeployExistingTargetCriteria(Long vaOid, IMEnvironment env);

    ResourceListCriteria getImportTargetCriteria(ImportObject importObject, IMEnvironment env);

    CustomizationCollection getCaptureCustomization(Long capturableOid, Long repositoryOid,
            CustomizationCollection customization, IMEnvironment env);

    CustomizationCollection getDeployExistingCustomization(Long vaOid, List<Long> serverOids,
            CustomizationCollection customization, IMEnvironment env);

    List<CustomizationCollection> getDeployNewCustomization(Long vaOid, Long targetOid,
            List<CustomizationCollection> customizations, IMEnvironment env);

    CustomizationCollection getImportCustomization(ImportObject importObject, Long repositoryOid,
            CustomizationCollection customization, IMEnvironment env);

    List<CustomizationCollection> listVACustomization(Long vaOid, List<CustomizationCollection> customizations,
            IMEnvironment env);

    ImportObject getImportObjectFromFile(String fileName, IMEnvironment env);

    boolean containDitigalSignature(ImportObject importObject, IMEnvironment env);

    void validateCapture(String name, String description, Long capturableOid, Long repositoryOid,
            CustomizationCollection customization, IMEnvironment env);

    Long capture(String name, String description, Long capturableOid, Long repositoryOid,
            CustomizationCollection customization, boolean async, IMEnvironment env);

    void validateImport(ImportObject importObject, Long repositoryOid, CustomizationCollection customization,
            IMEnvironment env);

    Long importOVF(ImportObject importObject, Long repositoryOid, CustomizationCollection customization,
            IMEnvironment env);

    List<Long> deployExisting(Long vaOid, List<Long> serverOids, CustomizationCollection customization,
            boolean async, IMEnvironment env);

    Long deployNew(Property[] workloadProperties, Long vaOid, Long targetOid,
            List<CustomizationCollection> customizations, boolean async, IMEnvironment env);

    /** Deletes the virtual appliance for good (the deleting task's operation). */
    void deleteVirtualAppliance(Long vaOid, IMEnvironment env);

    /** Moves the virtual servers onto the version of the virtual appliance (the rebase task's operation). */
    void rebase(Long vaOid, List<Long> serverOids, IMEnvironment env);
}
