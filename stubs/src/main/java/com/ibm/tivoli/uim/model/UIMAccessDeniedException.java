/*
 * Stand-in for the host program's com.ibm.tivoli.uim.model.UIMAccessDeniedException (not available here).
 */
package com.ibm.tivoli.uim.model;

public class UIMAccessDeniedException extends UIMException {

    public UIMAccessDeniedException() {
    }

    public UIMAccessDeniedException(String message) {
        super(message);
    }

    public UIMAccessDeniedException(String message, Throwable cause) {
        super(message, cause);
    }

    public UIMAccessDeniedException(Throwable cause) {
        super(cause);
    }
}
