package com.ibm.vmcontrol.ws.common.exceptions;

/**
 * Exception that can occur when marshalling (converting an object into its serialized
 * representation) fails.
 *
 */
public class MarshallingException extends Exception {

    /** serialVersionUID */
    private static final long serialVersionUID = 5403656449740400193L;

    /**
     * Build a new MarshallingException from a cause.
     * @param cause The exception that might have happened.
     */
    public MarshallingException(Throwable cause) {
        // Only a cause is accepted, so the message becomes the cause's toString(), or null when
        // the cause is null.
        super(cause);
    }
    
    /**
     * @return the licence notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    }

}
