/*
 * Checked exception that carries a summary message together with the ValidationResult behind it,
 * so a catcher can read both.
 */
package com.ibm.vmcontrol.ws.common.exceptions;

import com.ibm.vmcontrol.ws.common.validation.ValidationResult;

/**
 * Exception thrown when data doesn't pass the validation.
 *
 */
public class ValidationException extends Exception {
    /**
     *  generated serial id
     */
    private static final long serialVersionUID = -6656734555797002100L;
    
    /**
     * Kept as the same reference passed in; the constructor does not check it for null.
     */
    private ValidationResult validationResult;

    public ValidationException(String errorMsgs, ValidationResult validationResult){
        super(errorMsgs);
        this.validationResult = validationResult;
    }

    /**
     * Returns the result exactly as passed to the constructor.
     */
    public ValidationResult getValidationResult() {
        return validationResult;
    }
    
    /**
     * @return the licence notice
     */
    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Vendor\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Vendor Corp. 2009, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.\n\n";
    }
}
