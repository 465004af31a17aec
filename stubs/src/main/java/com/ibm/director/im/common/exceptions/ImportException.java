/*
 * Stand-in for the image manager's ImportException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class ImportException extends IMException {

    public ImportException(String message) {
        super(message);
    }

    public ImportException(String message, Throwable cause) {
        super(message, cause);
    }

    public ImportException(Throwable cause) {
        super(cause);
    }
}
