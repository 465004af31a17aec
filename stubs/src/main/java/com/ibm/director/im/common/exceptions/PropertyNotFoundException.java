/*
 * Stand-in for the image manager's PropertyNotFoundException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class PropertyNotFoundException extends IMException {

    public PropertyNotFoundException(String message) {
        super(message);
    }

    public PropertyNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public PropertyNotFoundException(Throwable cause) {
        super(cause);
    }
}
