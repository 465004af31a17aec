/*
 * Stand-in for the host's CIM client of the virtualization manager (old generation), which talks to the CIM server of an HMC or IVM: its failure.
 */
package com.ibm.director.vsm.cim.client;

public class VMCimClientException extends Exception {
    private static final long serialVersionUID = 1L;

    public VMCimClientException(String message) {
        super(message);
    }

    public VMCimClientException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    /** The message as the client reports it. */
    public String getValue() {
        return getMessage();
    }
}
