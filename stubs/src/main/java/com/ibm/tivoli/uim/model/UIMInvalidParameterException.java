/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMInvalidParameterException (not available here).
 */
package com.ibm.tivoli.uim.model;

public class UIMInvalidParameterException extends UIMException {

    public UIMInvalidParameterException() {
    }

    public UIMInvalidParameterException(String message) {
        super(message);
    }

    public UIMInvalidParameterException(String message, Throwable cause) {
        super(message, cause);
    }

    public UIMInvalidParameterException(Throwable cause) {
        super(cause);
    }
}
