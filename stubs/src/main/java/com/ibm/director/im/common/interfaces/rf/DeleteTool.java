/*
 * Stand-in for the image manager's DeleteTool interface (host program, not available here): what the
 * image manager asks of a resource feature's tool.
 */
package com.ibm.director.im.common.interfaces.rf;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.DeleteException;

public interface DeleteTool {

    /** Removes an appliance and its images from its repository. */
    void delete(Long virtualApplianceOID, IMEnvironment env) throws DeleteException;
}
