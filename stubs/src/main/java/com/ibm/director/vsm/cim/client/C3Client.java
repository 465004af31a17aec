/*
 * Stand-in for the host's CIM client of the virtualization manager (old generation), which talks to the CIM server of an HMC or IVM: the connection to a CIM server. No CIM server can be reached here: a client is made for the address, and each request through it fails with VMCimClientException.
 */
package com.ibm.director.vsm.cim.client;

public class C3Client {

    private final String address;

    private C3Client(String address) {
        this.address = address;
    }

    /** The client of the CIM server of the managed element with that OID. */
    public static C3Client generateC3Client(long oid) throws VMCimClientException {
        return new C3Client("oid:" + oid);
    }

    /** The client of the CIM server named by the access info (host:port). */
    public static C3Client generateC3Client(String accessInfo) throws VMCimClientException {
        if (accessInfo == null || accessInfo.trim().isEmpty()) {
            throw new VMCimClientException("no CIM access info");
        }
        return new C3Client(accessInfo);
    }

    public String getAddress() {
        return address;
    }

    /** Sends a request to the CIM server; there is none to reach. */
    public Object request(String what) throws VMCimClientException {
        throw new VMCimClientException("CIM server " + address + " is not reachable: " + what);
    }
}
