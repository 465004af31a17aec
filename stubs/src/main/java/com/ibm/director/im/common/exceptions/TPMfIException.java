/*
 * Stand-in for the host image manager's TPMfIException (not available here): the TPMfI (image
 * deployment) server cannot be set up or reached, with the reason for the user.
 */
package com.ibm.director.im.common.exceptions;

public class TPMfIException extends IMException {

    private static final long serialVersionUID = 1L;

    public TPMfIException(String message) {
        super(message);
    }
}
