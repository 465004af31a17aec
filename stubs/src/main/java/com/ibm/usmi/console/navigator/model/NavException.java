/*
 * Stand-in for the console framework's NavException (the host web console is not available here): an error of the navigation model
 */
package com.ibm.usmi.console.navigator.model;

public class NavException extends Exception {

    private static final long serialVersionUID = 1L;

    public NavException(String message) {
        super(message);
    }

    public NavException(String message, Throwable cause) {
        super(message, cause);
    }

    public NavException(Throwable cause) {
        super(cause);
    }
}
