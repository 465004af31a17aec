/*
 * Stand-in for the image manager's QueryTool interface (host program, not available here): what the
 * image manager asks of a resource feature's tool.
 */
package com.ibm.director.im.common.interfaces.rf;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.IMException;

public interface QueryTool {

    /** The descriptor of an appliance. */
    byte[] getOVF(Long virtualApplianceOID, IMEnvironment env) throws IMException;
}
