/*
 * Stand-in for the zManager client's workload resource group (outside code that cannot be had
 * here): the names of its virtual servers.
 */
package com.ibm.director.systemz.zmgr.zmodel;

import java.util.ArrayList;
import java.util.List;

public class ibmz_Workload extends ibmz_ManagedObject {

    @SuppressWarnings("unchecked")
    public void addVirtualServer(ibmz_VirtualServer vs) throws ZMgrFailedRequestException,
            ZMgrUnreachableException, ZMgrUnexpectedResultsException, ZMgrUnknownErrorException {
        live();
        if (flag("isDefault")) {
            throw new ZMgrFailedRequestException(400, 60, "the default workload takes no members");
        }
        vs.live();
        List<String> members = (List<String>) props.computeIfAbsent("virtualServers", k -> new ArrayList<String>());
        members.add(vs.getObjectId());
    }
}
