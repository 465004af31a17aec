/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSDeviceDetails (not
 * available here): how a disk is attached (bus type, whether a client adapter is made).
 */
package com.ibm.director.services.storage.virtualization.parameter;

public class SVSDeviceDetails {

    private final String[] busType;
    private final boolean createClientAdapter;

    public SVSDeviceDetails(String[] busType, boolean createClientAdapter) {
        this.busType = busType;
        this.createClientAdapter = createClientAdapter;
    }

    public String[] getbusType() {
        return busType;
    }

    public boolean getCreateClientAdapter() {
        return createClientAdapter;
    }
}
