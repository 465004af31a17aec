/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.SVSUnsupportedException (not available here).
 */
package com.ibm.director.services.storage.virtualization;

public class SVSUnsupportedException extends Exception {

    public SVSUnsupportedException() {
    }

    public SVSUnsupportedException(String message) {
        super(message);
    }

    public SVSUnsupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public SVSUnsupportedException(Throwable cause) {
        super(cause);
    }
}
