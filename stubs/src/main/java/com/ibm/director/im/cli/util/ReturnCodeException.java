/*
 * Stand-in for the image manager command line's ReturnCodeException (host program, not available
 * here): a refusal with the return code the command ends with.
 */
package com.ibm.director.im.cli.util;

public class ReturnCodeException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int returnCode;

    public ReturnCodeException(String message, int returnCode) {
        super(message);
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
