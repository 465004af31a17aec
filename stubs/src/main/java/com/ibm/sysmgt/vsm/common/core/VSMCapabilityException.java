/*
 * Stand-in for the host program's com.ibm.sysmgt.vsm.common.core.VSMCapabilityException (not available here).
 */
package com.ibm.sysmgt.vsm.common.core;

public class VSMCapabilityException extends Exception {

    public VSMCapabilityException() {
    }

    public VSMCapabilityException(String message) {
        super(message);
    }

    public VSMCapabilityException(String message, Throwable cause) {
        super(message, cause);
    }

    public VSMCapabilityException(Throwable cause) {
        super(cause);
    }
}
