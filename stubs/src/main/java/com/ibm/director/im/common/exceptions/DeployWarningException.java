/*
 * Stand-in for the image manager's DeployWarningException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class DeployWarningException extends DeployException {

    public DeployWarningException(String message) {
        super(message);
    }

    public DeployWarningException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeployWarningException(Throwable cause) {
        super(cause);
    }
}
