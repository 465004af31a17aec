package com.ibm.vmcontrol.ws.vsm.exceptions;

import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/**
 * Throws an HTTP 404 (NOT_FOUND) error if a server resource method is called
 * with an invalid server ID
 */
public class ServerNotFoundException extends WebApplicationException {
    
    private static final long serialVersionUID = -6656734555797002100L;

    /**
     * Throws an HTTP 404 status code showing that the server Id specified
     * was not found
     */
    public ServerNotFoundException(String host, Locale locale) {
        // The host fills placeholder 0. Like the other not-found errors, this is a plain-text 404.
        super(Response.status(Response.Status.NOT_FOUND)
                        .entity(LocalizedStringFetcher.getString("ERR_SERVER_NOT_FOUND", locale, host))
                        .type("text/plain")
                        .build());
    }
}
