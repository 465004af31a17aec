/*
 * Stand-in for the image manager's DeployException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class DeployException extends IMException {

    public DeployException(String message) {
        super(message);
    }

    public DeployException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeployException(Throwable cause) {
        super(cause);
    }
}
