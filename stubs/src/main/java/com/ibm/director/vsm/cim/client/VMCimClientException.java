/*
 * Stand-in for the host's CIM client of the virtualization manager (old generation), which talks to the CIM server of an HMC or IVM: its failure.
 */
package com.ibm.director.vsm.cim.client;

public class VMCimClientException extends Exception {
    private static final long serialVersionUID = 1L;

    /** The client's error code; 1: the CIM server could not be reached. */
    private final long value;

    public VMCimClientException(String message) {
        super(message);
        this.value = 1;
    }

    public VMCimClientException(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.value = cause instanceof VMCimClientException ? ((VMCimClientException) cause).value : 1;
    }

    public long getValue() {
        return value;
    }
}
