/*
 * Stand-in for the host image manager's MigrationException (not available here): a failure of the
 * migration service, with a message for the user.
 */
package com.ibm.director.im.common.exceptions;

public class MigrationException extends IMException {

    private static final long serialVersionUID = 1L;

    public MigrationException(String message) {
        super(message);
    }
}
