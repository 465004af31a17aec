/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.SVSUnsupportedException (not available
 * here): the storage virtualizer does not offer that call.
 */
package com.ibm.director.services.storage.virtualization;

public class SVSUnsupportedException extends SVSException {

    public SVSUnsupportedException(String message) {
        super(message);
    }
}
