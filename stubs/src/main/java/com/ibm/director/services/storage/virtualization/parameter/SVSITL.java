/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.parameter.SVSITL (not
 * available here): one initiator-target-LUN path of a disk.
 */
package com.ibm.director.services.storage.virtualization.parameter;

public class SVSITL {

    private final String iwwpn;
    private final String twwpn;
    private final String lua;

    public SVSITL(String iwwpn, String twwpn, String lua) {
        this.iwwpn = iwwpn;
        this.twwpn = twwpn;
        this.lua = lua;
    }

    public String getIwwpn() {
        return iwwpn;
    }

    public String getTwwpn() {
        return twwpn;
    }

    public String getLua() {
        return lua;
    }
}
