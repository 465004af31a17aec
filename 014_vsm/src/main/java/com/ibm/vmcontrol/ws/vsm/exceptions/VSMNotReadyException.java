package com.ibm.vmcontrol.ws.vsm.exceptions;

/**
 * Thrown when the virtualization services cannot take requests yet.
 */
public class VSMNotReadyException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public VSMNotReadyException(String message) {
        super(message);
    }
}
