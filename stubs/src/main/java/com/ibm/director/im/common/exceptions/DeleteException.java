/*
 * Stand-in for the image manager's DeleteException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class DeleteException extends IMException {

    public DeleteException(String message) {
        super(message);
    }

    public DeleteException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeleteException(Throwable cause) {
        super(cause);
    }
}
