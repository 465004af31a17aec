/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.SVSException (not available
 * here): the error of a storage virtualization call.
 */
package com.ibm.director.services.storage.virtualization;

public class SVSException extends Exception {

    public SVSException(String message) {
        super(message);
    }

    public SVSException(String message, Throwable cause) {
        super(message, cause);
    }

    public SVSException(Throwable cause) {
        super(cause);
    }
}
