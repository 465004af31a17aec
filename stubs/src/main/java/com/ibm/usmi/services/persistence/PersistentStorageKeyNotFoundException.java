/*
 * Stand-in for the host program's com.ibm.usmi.services.persistence.PersistentStorageKeyNotFoundException (not available here).
 */
package com.ibm.usmi.services.persistence;

public class PersistentStorageKeyNotFoundException extends Exception {

    public PersistentStorageKeyNotFoundException() {
    }

    public PersistentStorageKeyNotFoundException(String message) {
        super(message);
    }

    public PersistentStorageKeyNotFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public PersistentStorageKeyNotFoundException(Throwable cause) {
        super(cause);
    }
}
