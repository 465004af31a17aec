/*
 * Stand-in for the image manager's AddResourceException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class AddResourceException extends IMException {

    public AddResourceException(String message) {
        super(message);
    }

    public AddResourceException(String message, Throwable cause) {
        super(message, cause);
    }

    public AddResourceException(Throwable cause) {
        super(cause);
    }
}
