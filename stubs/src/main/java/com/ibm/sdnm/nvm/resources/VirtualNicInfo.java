/*
 * Stand-in for the host's network-virtualization (logical network) service API: a virtual NIC: its MAC address, the logical network named for it, and its attachment.
 */
package com.ibm.sdnm.nvm.resources;

public class VirtualNicInfo {
    private final String macAddress;
    private final String networkName;
    private final VSwitchHandle handle;

    public VirtualNicInfo(String macAddress, String networkName, VSwitchHandle handle) {
        this.macAddress = macAddress;
        this.networkName = networkName;
        this.handle = handle;
    }

    public String getMACAddress() {
        return macAddress;
    }

    public String getNetworkName() {
        return networkName;
    }

    public VSwitchHandle getHandle() {
        return handle;
    }

    @Override
    public String toString() {
        return macAddress + " " + (networkName != null ? networkName : handle.getVSwitchName() + "/" + handle.getPvid());
    }
}
