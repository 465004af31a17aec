/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSITLNexusInfo (not
 * available here): the paths (ITL) to one disk, with its device id and vendor.
 */
package com.ibm.director.services.storage.virtualization.parameter;

import java.util.ArrayList;
import java.util.List;

public class SVSITLNexusInfo {

    private final String deviceID;
    private final String vendor;
    private final List<SVSITL> itl = new ArrayList<>();

    public SVSITLNexusInfo(String deviceID, String vendor) {
        this.deviceID = deviceID;
        this.vendor = vendor;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getVendor() {
        return vendor;
    }

    public List<SVSITL> getITL() {
        return itl;
    }
}
