/*
 * Stand-in for the image manager's WorkloadTool interface (host program, not available here): what the
 * image manager asks of a resource feature's tool.
 */
package com.ibm.director.im.common.interfaces.rf;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import java.util.List;

public interface WorkloadTool {

    List<ResourceFilter> getSupportedVirtualServers(IMEnvironment env) throws WorkloadException;
}
