/*
 * Stand-in for the image manager's CaptureException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class CaptureException extends IMException {

    public CaptureException(String message) {
        super(message);
    }

    public CaptureException(String message, Throwable cause) {
        super(message, cause);
    }

    public CaptureException(Throwable cause) {
        super(cause);
    }
}
