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

    /** A failure of a deploy to several servers; the message names the failure of each. */
    public DeployException(String message, DeployExceptionVSData vsData) {
        super(message + " " + vsData);
    }
}
