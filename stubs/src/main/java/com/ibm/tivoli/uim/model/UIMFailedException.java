/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMFailedException (not available here).
 */
package com.ibm.tivoli.uim.model;

public class UIMFailedException extends UIMException {

    public UIMFailedException() {
    }

    public UIMFailedException(String message) {
        super(message);
    }

    public UIMFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    public UIMFailedException(Throwable cause) {
        super(cause);
    }
}
