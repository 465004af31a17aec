/*
 * Stand-in for the host's ensemble manager EMException (host program, not available here).
 */
package com.ibm.ensemble.server.core.api;

public class EMException extends Exception {

    private static final long serialVersionUID = 1L;

    public EMException(String message) {
        super(message);
    }

    /** The message for the user, in the locale. */
    public String getLocalizedMsgString(java.util.Locale locale) {
        return getMessage();
    }
}
