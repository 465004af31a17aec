/*
 * Stand-in for the host program's com.ibm.sysmgt.vsm.common.core.VSMException (not available here).
 */
package com.ibm.sysmgt.vsm.common.core;

public class VSMException extends Exception {

    public VSMException() {
    }

    public VSMException(String message) {
        super(message);
    }

    public VSMException(String message, Throwable cause) {
        super(message, cause);
    }

    public VSMException(Throwable cause) {
        super(cause);
    }
}
