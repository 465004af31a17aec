/*
 * Stand-in for the host's network-virtualization (logical network) service API: where a virtual NIC is attached: virtual switch, port VLAN id, trunked VLANs, QoS.
 */
package com.ibm.sdnm.nvm.resources;

import com.ibm.sdnm.nvm.resources.attributes.QoSInfo;

import java.util.Set;

public class VSwitchHandle {
    private final String vSwitchName;
    private final String pvid;
    private final Set<String> trunkedVlans;
    private final QoSInfo qosInfo;

    public VSwitchHandle(String vSwitchName, String pvid, Set<String> trunkedVlans, QoSInfo qosInfo) {
        this.vSwitchName = vSwitchName;
        this.pvid = pvid;
        this.trunkedVlans = trunkedVlans;
        this.qosInfo = qosInfo;
    }

    public String getVSwitchName() {
        return vSwitchName;
    }

    public String getPvid() {
        return pvid;
    }

    public Set<String> getTrunkedVlans() {
        return trunkedVlans;
    }

    public QoSInfo getQoSInfo() {
        return qosInfo;
    }
}
