/*
 * Stand-in for the host image manager's TPMfIServer (not available here): the TPMfI (image
 * deployment) server that the console set up: the server resource, its HTTP port and name.
 */
package com.ibm.director.im.common.tpmfi;

public class TPMfIServer {

    private final long oid;
    private final String name;
    private final int httpPort;

    public TPMfIServer(long oid, String name, int httpPort) {
        this.oid = oid;
        this.name = name;
        this.httpPort = httpPort;
    }

    public long getOid() {
        return oid;
    }

    public String getName() {
        return name;
    }

    public int getHttpPort() {
        return httpPort;
    }
}
