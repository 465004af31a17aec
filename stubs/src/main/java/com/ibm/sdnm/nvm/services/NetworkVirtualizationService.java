/*
 * Stand-in for the host's network-virtualization (logical network) service API: the service itself: logical networks and the virtual NICs of virtual servers on them.
 */
package com.ibm.sdnm.nvm.services;

import com.ibm.sdnm.nvm.common.exceptions.NvmException;
import com.ibm.sdnm.nvm.resources.LogicalNetwork;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;

import java.util.List;

public interface NetworkVirtualizationService {

    boolean isNetworkControlInstalledAndLicensed() throws NvmException;

    VirtualNicInfoFactory getVirtualNicInfoFactory();

    List<LogicalNetwork> getLogicalNetworks(long serverOid) throws NvmException;

    /** The logical network of a virtual NIC (LAN endpoint). */
    LogicalNetwork getLogicalNetwork(long vnicOid) throws NvmException;

    LogicalNetwork getLogicalNetwork(String name) throws NvmException;

    String getLogicalNetworkName(long vnicOid) throws NvmException;

    /** Prepares the named network for a NIC of the virtual server. */
    VirtualNicInfo configureNetwork(long vsOid, String networkName, String macAddress) throws NvmException;

    void unconfigureNetwork(long hostOid, String networkName, String macAddress) throws NvmException;

    /** Records the virtual NIC on the logical network of the VLAN. */
    void addVirtualServer(long vnicOid, int vlanId, VirtualNicInfo vnicInfo) throws NvmException;

    void removeVirtualServer(long vnicOid) throws NvmException;

    RelocationAvailability isVirtualServerLogicalNetworkRelocatable(long vnicOid, long targetServerOid)
            throws NvmException;

    VirtualNicInfo relocateVirtualServerLogicalNetwork(long vnicOid, long targetServerOid, boolean force)
            throws NvmException;

    VirtualNicInfo relocateVirtualServerLogicalNetwork(long vnicOid, long targetServerOid, boolean force,
            String vSwitchName) throws NvmException;
}
