/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.SVSVolumeLabelException (not available here).
 */
package com.ibm.director.services.storage.virtualization;

public class SVSVolumeLabelException extends Exception {

    public SVSVolumeLabelException() {
    }

    public SVSVolumeLabelException(String message) {
        super(message);
    }

    public SVSVolumeLabelException(String message, Throwable cause) {
        super(message, cause);
    }

    public SVSVolumeLabelException(Throwable cause) {
        super(cause);
    }
}
