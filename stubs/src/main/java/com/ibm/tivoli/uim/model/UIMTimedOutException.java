/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMTimedOutException (not available here).
 */
package com.ibm.tivoli.uim.model;

public class UIMTimedOutException extends UIMException {

    public UIMTimedOutException() {
    }

    public UIMTimedOutException(String message) {
        super(message);
    }

    public UIMTimedOutException(String message, Throwable cause) {
        super(message, cause);
    }

    public UIMTimedOutException(Throwable cause) {
        super(cause);
    }
}
