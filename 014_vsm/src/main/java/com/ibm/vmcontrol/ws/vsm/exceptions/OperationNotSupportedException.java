/*
 * Reports an operation that the server can't carry out as an HTTP 404 with a localized plain-text
 * message. There are two forms: one with just the operation, and one that also names the system.
 */
package com.ibm.vmcontrol.ws.vsm.exceptions;

import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;

import java.util.Locale;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;

/**
 * Throws an HTTP 404 (NOT_FOUND) error if a resource method is called
 * with a server that does not support the operation
 */
public class OperationNotSupportedException extends WebApplicationException {
    
    private static final long serialVersionUID = -6656734555797002100L;

    /**
     * Fills the ERR_INVALID_ACTION template with the operation as placeholder {0}.
     */
    public OperationNotSupportedException(String operation, Locale locale) {
        super(Response.status(Response.Status.NOT_FOUND)
                        .entity(LocalizedStringFetcher.getString("ERR_INVALID_ACTION", locale, operation))
                        .type("text/plain")
                        .build());
    }
    
    /**
     * The system comes first in the parameter list but second in the message: the operation stays
     * {0} and the system becomes {1}. A template that uses only {0} ignores the extra argument,
     * because MessageFormat skips arguments it has no placeholder for.
     */
    public OperationNotSupportedException(String system, String operation, Locale locale) {
        super(Response.status(Response.Status.NOT_FOUND)
                        .entity(LocalizedStringFetcher.getString("ERR_INVALID_ACTION", locale, operation, system))
                        .type("text/plain")
                        .build());
    }
}
