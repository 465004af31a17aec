/*
 * Stand-in for the common repository's query tool (host program, not available here): the
 * descriptor of an appliance of the repository.
 */
package com.ibm.director.im.cr.tools;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.interfaces.rf.QueryTool;

public class QueryToolImpl implements QueryTool {

    @Override
    public byte[] getOVF(Long virtualApplianceOID, IMEnvironment env) throws IMException {
        try {
            return VirtualApplianceResource.getOVFData(VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID));
        } catch (ResourceNotFoundException e) {
            throw new IMException(e.getMessage(), e);
        }
    }
}
