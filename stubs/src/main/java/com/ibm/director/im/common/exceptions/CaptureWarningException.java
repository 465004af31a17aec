/*
 * Stand-in for the image manager's CaptureWarningException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class CaptureWarningException extends CaptureException {

    public CaptureWarningException(String message) {
        super(message);
    }

    public CaptureWarningException(String message, Throwable cause) {
        super(message, cause);
    }

    public CaptureWarningException(Throwable cause) {
        super(cause);
    }
}
