/*
 * Stand-in for the host's network-virtualization (logical network) service API: the attachment of a virtual NIC of a Power host with VSI data.
 */
package com.ibm.sdnm.nvm.resources;

import com.ibm.sdnm.nvm.resources.attributes.QoSInfo;
import com.ibm.sdnm.nvm.resources.attributes.VepaInfo;

import java.util.Set;

public class PhypVepaVSHandle extends PhypVSHandle {
    private final VepaInfo vepaInfo;

    public PhypVepaVSHandle(String vSwitchName, String pvid, Set<String> trunkedVlans, QoSInfo qosInfo,
            VepaInfo vepaInfo) {
        super(vSwitchName, pvid, trunkedVlans, qosInfo);
        this.vepaInfo = vepaInfo;
    }

    public VepaInfo getVepaInfo() {
        return vepaInfo;
    }
}
