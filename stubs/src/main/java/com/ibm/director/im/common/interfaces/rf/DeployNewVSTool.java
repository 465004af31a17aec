/*
 * Stand-in for the image manager's DeployNewVSTool interface (host program, not available here): what the
 * image manager asks of a resource feature's tool.
 */
package com.ibm.director.im.common.interfaces.rf;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.DeployException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import java.util.List;

public interface DeployNewVSTool {

    boolean isDeployable(Long virtualApplianceOID, IMEnvironment env);

    ResourceListCriteria getSourceCriteria(Long hostOID, IMEnvironment env) throws IllegalParameter, DeployException;

    boolean canDeployTo(Long hostOID, IMEnvironment env);

    List<ResourceFilter> getTargetFilters(IMEnvironment env) throws IllegalParameter, DeployException;

    ResourceListCriteria getTargetCriteria(Long virtualApplianceOID, IMEnvironment env) throws IllegalParameter, DeployException;

    ResourceListCriteria getTargetCriteria(Long virtualApplianceOID, int numberToDeploy, IMEnvironment env) throws IllegalParameter, DeployException;

    List<CustomizationCollection> getCustomization(Long virtualApplianceOID, Long targetOID, List<CustomizationCollection> custList, IMEnvironment env) throws IllegalParameter, DeployException;

    CustomizationCollection getCustomization(Long virtualApplianceOID, Long hostOID, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, DeployException;

    void validate(Long virtualApplianceOID, Long targetOID, List<CustomizationCollection> custList, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException;

    void validate(Long virtualApplianceOID, Long hostOID, int numberToDeploy, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException;

    void preProcessing(Long virtualApplianceOID, Long targetOID, List<CustomizationCollection> custList, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException;

    void preProcessing(Long virtualApplianceOID, Long hostOID, int numberToDeploy, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException;

    List<Long> deploy(Long virtualApplianceOID, Long targetOID, List<CustomizationCollection> custList, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException;

    void deploy(Long virtualApplianceOID, Long hostOID, int numberToDeploy, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException;

    void postProcessing(Long virtualApplianceOID, Long targetOID, List<CustomizationCollection> custList, Exception exception, IMEnvironment env);

    void postProcessing(Long virtualApplianceOID, Long hostOID, int numberToDeploy, CustomizationCollection cust, Exception exception, IMEnvironment env);
}
