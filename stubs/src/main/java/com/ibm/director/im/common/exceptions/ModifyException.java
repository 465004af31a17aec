/*
 * Stand-in for the image manager's ModifyException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class ModifyException extends IMException {

    public ModifyException(String message) {
        super(message);
    }

    public ModifyException(String message, Throwable cause) {
        super(message, cause);
    }

    public ModifyException(Throwable cause) {
        super(cause);
    }
}
