/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.collection.ResourceCollectionException (not available here).
 */
package com.ibm.sysmgmt.resource.collection;

public class ResourceCollectionException extends Exception {

    public ResourceCollectionException() {
    }

    public ResourceCollectionException(String message) {
        super(message);
    }

    public ResourceCollectionException(String message, Throwable cause) {
        super(message, cause);
    }

    public ResourceCollectionException(Throwable cause) {
        super(cause);
    }
}
