package com.ibm.vmcontrol.ws.common.exceptions;

import com.ibm.vmcontrol.ws.common.localization.internal.LocalizedStringFetcher;

import java.util.Locale;

/**
 * Exception that can occur when parsing a request fails.
 *
 */
public class UnmarshallingException extends RuntimeException {

    /** serialVersionUID */
    private static final long serialVersionUID = 5403656449740400193L;

    /**
     * Build a new UnmarshallingException from an error message.
     * @param msg The error message.
     */
    public UnmarshallingException(String msg) {
        super(msg);
    }
    
    /**
     * Build a new UnmarshallingException from the exception that made the parsing fail.
     * @param cause The exception that might have happened.
     */
    public UnmarshallingException(Throwable cause) {
        super(cause);
    }

    /**
     * Unlike the one-argument constructor, msg is placed inside the localized ERR_BAD_JSON_REQUEST
     * text rather than used as the whole message.
     */
    public UnmarshallingException(String msg, Locale locale) {
        super(LocalizedStringFetcher.getString("ERR_BAD_JSON_REQUEST",
                locale, true, new Object[]{msg}));
    }

    /**
     * Build a new UnmarshallingException from a cause; a trailing period of its message is dropped.
     * @param cause The exception that might have happened.
     */
    public UnmarshallingException(Throwable cause, Locale locale) {
        // Removes only one trailing period, so "Unexpected token." becomes "Unexpected token" and
        // "End.." becomes "End.". A null message is passed on as null, and a null cause throws
        // NullPointerException.
        super(LocalizedStringFetcher.getString("ERR_BAD_JSON_REQUEST",
                locale, true, new Object[]{cause.getMessage() != null && cause.getMessage().endsWith(".") ?
                        cause.getMessage().subSequence(0, cause.getMessage().length() - 1) : cause.getMessage()
                }), cause);
    }
    
    /**
     * @return the licence notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    }

}
