/*
 * Stand-in for the image manager's CRSException (host program, not available here).
 */
package com.ibm.director.im.cr.common;

public class CRSException extends Exception {

    public CRSException(String message) {
        super(message);
    }

    public CRSException(String message, Throwable cause) {
        super(message, cause);
    }

    public CRSException(Throwable cause) {
        super(cause);
    }
}
