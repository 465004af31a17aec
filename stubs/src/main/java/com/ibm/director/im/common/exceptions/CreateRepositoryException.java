/*
 * Stand-in for the host image manager's CreateRepositoryException (not available here): a
 * repository cannot be created, with the reason for the user.
 */
package com.ibm.director.im.common.exceptions;

public class CreateRepositoryException extends IMException {

    private static final long serialVersionUID = 1L;

    public CreateRepositoryException(String message) {
        super(message);
    }
}
