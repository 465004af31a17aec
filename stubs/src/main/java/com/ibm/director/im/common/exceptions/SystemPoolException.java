/*
 * Stand-in for the image manager's SystemPoolException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class SystemPoolException extends IMException {

    public SystemPoolException(String message) {
        super(message);
    }
}
