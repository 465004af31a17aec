/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.MessageException (not available here).
 */
package com.ibm.sysmgmt.utils;

public class MessageException extends Exception {

    public MessageException() {
    }

    public MessageException(String message) {
        super(message);
    }

    public MessageException(String message, Throwable cause) {
        super(message, cause);
    }

    public MessageException(Throwable cause) {
        super(cause);
    }
}
