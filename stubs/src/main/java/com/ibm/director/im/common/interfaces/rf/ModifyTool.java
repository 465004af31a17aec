/*
 * Stand-in for the image manager's ModifyTool interface (host program, not available here): what the
 * image manager asks of a resource feature's tool.
 */
package com.ibm.director.im.common.interfaces.rf;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.ModifyException;

public interface ModifyTool {

    /** Checks a changed descriptor of an appliance and stores it in place of the old one. */
    void modify(Long virtualApplianceOID, byte[] ovf, IMEnvironment env) throws ModifyException;
}
