/*
 * Stand-in for the host's network-virtualization (logical network) service API: the attachment of a virtual NIC of a Power host.
 */
package com.ibm.sdnm.nvm.resources;

import com.ibm.sdnm.nvm.resources.attributes.QoSInfo;

import java.util.Set;

public class PhypVSHandle extends VSwitchHandle {

    public PhypVSHandle(String vSwitchName, String pvid, Set<String> trunkedVlans, QoSInfo qosInfo) {
        super(vSwitchName, pvid, trunkedVlans, qosInfo);
    }
}
