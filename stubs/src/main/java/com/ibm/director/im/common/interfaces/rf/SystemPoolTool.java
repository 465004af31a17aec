/*
 * Stand-in for the image manager's SystemPoolTool interface (host program, not available here):
 * what the system pool manager asks of a resource feature's system pool tool.
 */
package com.ibm.director.im.common.interfaces.rf;

import java.util.List;
import java.util.Map;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public interface SystemPoolTool {

    List<ResourceFilter> getAllCandidates(IMEnvironment env) throws SystemPoolException;

    List<ResourceFilter> getAllCandidates(Map<Property, String> properties, IMEnvironment env)
            throws SystemPoolException;

    List<ResourceFilter> getCandidatesBySysPool(Long systemPoolId, IMEnvironment env) throws SystemPoolException;

    List<ResourceFilter> getCandidatesByHost(Long initialHostOID, Map<Property, String> hostProperties,
            IMEnvironment env) throws SystemPoolException;

    boolean isCompatibleHost(Long targetHostOID, IMEnvironment env);

    boolean isCompatibleSP(Long systemPoolOid, IMEnvironment env);

    boolean isHACapable(Long systemPoolOid, IMEnvironment env);

    List<ResourceInstance> getHostIOVirtualizer(ResourceInstance host);
}
