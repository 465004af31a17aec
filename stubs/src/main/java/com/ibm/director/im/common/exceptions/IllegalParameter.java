/*
 * Stand-in for the image manager's IllegalParameter (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class IllegalParameter extends IMException {

    public IllegalParameter(String message) {
        super(message);
    }

    public IllegalParameter(String message, Throwable cause) {
        super(message, cause);
    }

    public IllegalParameter(Throwable cause) {
        super(cause);
    }
}
