/*
 * Signals that a requested connection ID is unknown, by raising an HTTP 404 that carries a
 * localized plain-text message.
 */
package com.ibm.vmcontrol.ws.vsm.exceptions;

import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

public class ConnectionNotFoundException extends WebApplicationException {
    
    private static final long serialVersionUID = -6656734555797002100L;

    /**
     * Throws an HTTP 404 status code showing that the Connection Id specified
     * was not found
     */
    public ConnectionNotFoundException(final String connectionID, final Locale locale) {
        // The response is built when the exception is constructed, with the connection ID as
        // placeholder {0}. If the bundle or key is missing, LocalizedStringFetcher returns null
        // and the 404 goes out without a body.
        super(Response.status(Response.Status.NOT_FOUND)
                        .entity(LocalizedStringFetcher.getString("ERROR_CONNECTION_NOT_FOUND", locale, connectionID))
                        .type("text/plain")
                        .build());
    }
}
