/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMNotSupportedException (not available here).
 */
package com.ibm.tivoli.uim.model;

public class UIMNotSupportedException extends UIMException {

    public UIMNotSupportedException() {
    }

    public UIMNotSupportedException(String message) {
        super(message);
    }

    public UIMNotSupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public UIMNotSupportedException(Throwable cause) {
        super(cause);
    }
}
