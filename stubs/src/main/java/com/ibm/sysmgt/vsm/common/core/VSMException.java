/*
 * Stand-in for the host program's com.ibm.sysmgt.vsm.common.core.VSMException (not available here):
 * the error of a virtualization task, with its return code and optional globalized message.
 */
package com.ibm.sysmgt.vsm.common.core;

import com.ibm.sysmgmt.utils.GlobalizedMessage;

public class VSMException extends Exception {

    public static final int RC_COMPLETED_WITH_FAILURES = 2;

    private int rc;
    private GlobalizedMessage globalizedMessage;

    public VSMException() {
    }

    public VSMException(String message) {
        super(message);
    }

    public VSMException(String message, int rc) {
        super(message);
        this.rc = rc;
    }

    public VSMException(String message, Throwable cause) {
        super(message, cause);
    }

    public VSMException(Throwable cause) {
        super(cause);
    }

    public int getRC() {
        return rc;
    }

    public void setRC(int rc) {
        this.rc = rc;
    }

    public GlobalizedMessage getGlobalizedMessage() {
        return globalizedMessage;
    }

    public void setGlobalizedMessage(GlobalizedMessage message) {
        globalizedMessage = message;
    }

    @Override
    public String getLocalizedMessage() {
        return globalizedMessage != null ? globalizedMessage.toString() : super.getLocalizedMessage();
    }
}
