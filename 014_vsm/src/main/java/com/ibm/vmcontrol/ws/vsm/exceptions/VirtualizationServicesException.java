package com.ibm.vmcontrol.ws.vsm.exceptions;

import com.ibm.vmcontrol.ws.vsm.localization.LocalizedStringFetcher;

import java.util.Locale;

/**
 * Checked, unlike the HTTP exceptions in this package, so callers must turn it into a response
 * themselves.
 */
public class VirtualizationServicesException extends Exception {    
    
    private static final long serialVersionUID = -6656734555797002100L;
    
    /**
     * Create a VirtualizationServicesException with the specified message
     * @param msg
     */
    public VirtualizationServicesException(String msg) {
        super(msg);
    }

    /**
     * Create a VirtualizationServicesException with the specified generic causing exception object
     * 
     * @param cause the causing exception
     * @param locale the locale
     * 
     */
    public VirtualizationServicesException(Throwable cause, Locale locale) {
        // The cause only appears in the message text, as placeholder 0. It is not chained, so
        // getCause() returns null.
        super(LocalizedStringFetcher.getString("ERR_DIRECTOR_SERVICE_ERROR", locale, cause));
    }
}
