/*
 * Stand-in for the host's network-virtualization (logical network) service API: the factory of virtual NIC descriptions.
 */
package com.ibm.sdnm.nvm.services;

import com.ibm.sdnm.nvm.resources.PhypVSHandle;
import com.ibm.sdnm.nvm.resources.PhypVepaVSHandle;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;
import com.ibm.sdnm.nvm.resources.attributes.QoSInfo;
import com.ibm.sdnm.nvm.resources.attributes.VepaInfo;

import java.util.Set;

public class VirtualNicInfoFactory {

    /** A NIC on the named logical network; its attachment is the network's. */
    public VirtualNicInfo createVirtualNicInfo(long vsOid, String networkName, String macAddress, QoSInfo qosInfo,
            VepaInfo vepaInfo) {
        return new VirtualNicInfo(macAddress, networkName, null);
    }

    /** A NIC of a Power host on the virtual switch and port VLAN id. */
    public VirtualNicInfo createVirtualNicInfo(long hostOid, String pvid, String macAddress, String vSwitchName,
            long slot, QoSInfo qosInfo, VepaInfo vepaInfo) {
        return vepaInfo == null ? createPhypVirtualNicInfo(hostOid, macAddress, pvid, vSwitchName, slot, qosInfo, null)
                : createPhypVepaVirtualNicInfo(hostOid, macAddress, pvid, vSwitchName, slot, qosInfo, null, vepaInfo);
    }

    public VirtualNicInfo createPhypVirtualNicInfo(long hostOid, String macAddress, String pvid, String vSwitchName,
            long slot, QoSInfo qosInfo, Set<String> trunkedVlans) {
        return new VirtualNicInfo(macAddress, null, new PhypVSHandle(vSwitchName, pvid, trunkedVlans, qosInfo));
    }

    public VirtualNicInfo createPhypVepaVirtualNicInfo(long hostOid, String macAddress, String pvid, String vSwitchName,
            long slot, QoSInfo qosInfo, Set<String> trunkedVlans, VepaInfo vepaInfo) {
        return new VirtualNicInfo(macAddress, null,
                new PhypVepaVSHandle(vSwitchName, pvid, trunkedVlans, qosInfo, vepaInfo));
    }

    public VepaInfo createVepaInfo(String vsiType, String vsiManagerId, String vsiTypeIdVersion, String vsiInstanceId) {
        return new VepaInfo(vsiType, vsiManagerId, vsiTypeIdVersion, vsiInstanceId);
    }

    public QoSInfo createQoSInfo(int rateLimit, boolean rateLimitEnabled, int priority, boolean priorityEnabled) {
        return new QoSInfo(rateLimit, rateLimitEnabled, priority, priorityEnabled);
    }
}
