/*
 * Stand-in for the host program's com.ibm.usmi.services.persistence.PersistentStorageException (not available here).
 */
package com.ibm.usmi.services.persistence;

public class PersistentStorageException extends Exception {

    public PersistentStorageException() {
    }

    public PersistentStorageException(String message) {
        super(message);
    }

    public PersistentStorageException(String message, Throwable cause) {
        super(message, cause);
    }

    public PersistentStorageException(Throwable cause) {
        super(cause);
    }
}
