/*
 * Stand-in for the image manager's ResourceNotFoundException (host program, not available here).
 * Unchecked: the parts catch it around calls that declare no such exception.
 */
package com.ibm.director.im.common.exceptions;

public class ResourceNotFoundException extends RuntimeException {

    public ResourceNotFoundException(String message) {
        super(message);
    }

    public ResourceNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResourceNotFoundException(Throwable cause) {
        super(cause);
    }
}
