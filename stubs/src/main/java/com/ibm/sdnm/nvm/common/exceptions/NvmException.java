/*
 * Stand-in for the host's network-virtualization (logical network) service API: its failure.
 */
package com.ibm.sdnm.nvm.common.exceptions;

public class NvmException extends Exception {
    private static final long serialVersionUID = 1L;

    public NvmException(String message) {
        super(message);
    }
}
