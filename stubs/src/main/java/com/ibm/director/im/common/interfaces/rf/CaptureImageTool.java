/*
 * Stand-in for the image manager's CaptureImageTool interface (host program, not available here): what the
 * image manager asks of a resource feature's tool.
 */
package com.ibm.director.im.common.interfaces.rf;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.CaptureException;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgt.vsm.common.core.VSMCapabilityException;
import java.util.List;

public interface CaptureImageTool {

    boolean isCapturable(Long serverOID, IMEnvironment env);

    List<ResourceFilter> getSourceFilters(IMEnvironment env) throws IllegalParameter, CaptureException;

    ResourceListCriteria getTargetCriteria(Long serverOID, IMEnvironment env) throws IllegalParameter, CaptureException;

    CustomizationCollection getCustomization(Long serverOID, Long repositoryOID, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, CaptureException, IMException;

    void validate(String applianceName, String applianceDescription, Long serverOID, Long repositoryOID, CustomizationCollection cust, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, CaptureException;

    void preProcessing(String applianceName, String applianceDescription, Long serverOID, Long repositoryOID, CustomizationCollection cust, String vaUuid, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, CaptureException;

    void capture(String applianceName, String applianceDescription, Long serverOID, Long repositoryOID, CustomizationCollection cust, String vaUuid, IMEnvironment env) throws IllegalParameter, VSMCapabilityException, CaptureException;

    void postProcessing(String applianceName, String applianceDescription, Long serverOID, Long repositoryOID, CustomizationCollection cust, String vaUuid, Exception exception, IMEnvironment env);
}
