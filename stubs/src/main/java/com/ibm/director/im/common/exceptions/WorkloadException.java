/*
 * Stand-in for the image manager's WorkloadException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class WorkloadException extends IMException {

    public WorkloadException(String message) {
        super(message);
    }

    public WorkloadException(String message, Throwable cause) {
        super(message, cause);
    }

    public WorkloadException(Throwable cause) {
        super(cause);
    }
}
