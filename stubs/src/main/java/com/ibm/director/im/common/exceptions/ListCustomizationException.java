/*
 * Stand-in for the image manager's ListCustomizationException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class ListCustomizationException extends IMException {

    public ListCustomizationException(String message) {
        super(message);
    }

    public ListCustomizationException(String message, Throwable cause) {
        super(message, cause);
    }

    public ListCustomizationException(Throwable cause) {
        super(cause);
    }
}
