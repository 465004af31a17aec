/*
 * Stand-in for the image manager's ImportTool interface (host program, not available here): what the
 * image manager asks of a resource feature's tool.
 */
package com.ibm.director.im.common.interfaces.rf;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.ImportException;

public interface ImportTool {

    /**
     * Checks an appliance's descriptor and stores it in the repository; returns the appliance's OID,
     * or null when the descriptor is not one for this resource feature.
     */
    Long importVirtualAppliance(Long repositoryOID, byte[] ovf, IMEnvironment env) throws ImportException;
}
