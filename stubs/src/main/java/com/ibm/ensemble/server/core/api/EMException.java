/*
 * Stand-in for the host's ensemble manager EMException (host program, not available here): unchecked, as
 * the web services and the console's remove-host bean call getEnsemble without catching it and the
 * add-host and remove-from-pool wizards catch it.
 */
package com.ibm.ensemble.server.core.api;

public class EMException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public EMException(String message) {
        super(message);
    }

    /** The message for the user, in the locale. */
    public String getLocalizedMsgString(java.util.Locale locale) {
        return getMessage();
    }
}
