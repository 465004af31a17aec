/*
 * Stand-in for the image manager's DeployExistingVSTool interface (host program, not available here): what the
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

public interface DeployExistingVSTool {

    boolean isDeployable(Long virtualApplianceOID, IMEnvironment env);

    ResourceListCriteria getSourceCriteria(Long serverOID, IMEnvironment env) throws IllegalParameter, DeployException;

    boolean canDeployTo(Long serverOID, IMEnvironment env);

    List<ResourceFilter> getTargetFilters(IMEnvironment env) throws IllegalParameter, DeployException;

    ResourceListCriteria getTargetCriteria(Long virtualApplianceOID, IMEnvironment env) throws IllegalParameter, DeployException;

    CustomizationCollection getCustomization(Long virtualApplianceOID, List<Long> serverOIDs, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, DeployException;

    void validate(Long virtualApplianceOID, List<Long> serverOIDs, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException;

    void preProcessing(Long virtualApplianceOID, List<Long> serverOIDs, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException;

    void deploy(Long virtualApplianceOID, List<Long> serverOIDs, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, DeployException;

    void postProcessing(Long virtualApplianceOID, List<Long> serverOIDs, CustomizationCollection cust, Exception exception, IMEnvironment env);
}
