package com.ibm.vmcontrol.ws.common.exceptions;

import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Locale;

/**
 * Unchecked exception thrown when a requested service cannot be found.
 */
public class ServiceNotAvailableException extends RuntimeException {

    /** generated serial id */
    private static final long serialVersionUID = -6656734555797002100L;
    
    /** unavailable service */
    private Class<?> unavailableService;
    
    /**
     * Constructor.
     * 
     * @param service The service that cannot be found.
     * @param locale The Locale which the exception's message will be rendered in.
     */
    public ServiceNotAvailableException(Class<?> service, Locale locale) {
        // The message is localized once, at construction. getSimpleName drops the package, so
        // java.util.List appears as "List". A null service throws NullPointerException.
        super(LocalizedStringFetcher.getString("ERR_SERVICE_NOT_FOUND",
                locale, true, new Object[] { service.getSimpleName()}));
        // Kept so that handlers can tell which service was missing without parsing the localized
        // message.
        this.unavailableService = service;
    }
    
    /**
     * Gets the class of the service that cannot be found.
     * 
     * @return The class of the service that cannot be found.
     */
    public Class<?> getUnavailableService() {
        return unavailableService;
    }
    
    /**
     * @return the licence notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    }
    
}
