/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMException (not available here).
 */
package com.ibm.tivoli.uim.model;

public class UIMException extends Exception {

    public UIMException() {
    }

    public UIMException(String message) {
        super(message);
    }

    public UIMException(String message, Throwable cause) {
        super(message, cause);
    }

    public UIMException(Throwable cause) {
        super(cause);
    }
}
