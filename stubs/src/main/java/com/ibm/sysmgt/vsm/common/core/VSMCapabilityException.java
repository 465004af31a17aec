/*
 * Stand-in for the host program's com.ibm.sysmgt.vsm.common.core.VSMCapabilityException (not
 * available here): a capability (the choices of an action) could not be built.
 */
package com.ibm.sysmgt.vsm.common.core;

public class VSMCapabilityException extends VSMException {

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
