/*
 * Stand-in for the image manager's IMException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class IMException extends Exception {

    public IMException(String message) {
        super(message);
    }

    public IMException(String message, Throwable cause) {
        super(message, cause);
    }

    public IMException(Throwable cause) {
        super(cause);
    }
}
