/*
 * Stand-in for the host's network-virtualization (logical network) service API: the VSI (VEPA) data of a virtual NIC.
 */
package com.ibm.sdnm.nvm.resources.attributes;

public class VepaInfo {
    private final String vsiType;
    private final String vsiManagerId;
    private final String vsiTypeIdVersion;
    private final String vsiInstanceId;

    public VepaInfo(String vsiType, String vsiManagerId, String vsiTypeIdVersion, String vsiInstanceId) {
        this.vsiType = vsiType;
        this.vsiManagerId = vsiManagerId;
        this.vsiTypeIdVersion = vsiTypeIdVersion;
        this.vsiInstanceId = vsiInstanceId;
    }

    public String getVSIType() {
        return vsiType;
    }

    public String getVSIManagerID() {
        return vsiManagerId;
    }

    public String getVSITypeIDVersion() {
        return vsiTypeIdVersion;
    }

    public String getVSIInstanceID() {
        return vsiInstanceId;
    }
}
