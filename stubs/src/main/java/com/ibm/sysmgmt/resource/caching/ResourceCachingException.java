/*
 * Stand-in for the host program's com.ibm.sysmgmt.resource.caching.ResourceCachingException (not
 * available here).
 */
package com.ibm.sysmgmt.resource.caching;

public class ResourceCachingException extends Exception {

    public ResourceCachingException(String message) {
        super(message);
    }

    public ResourceCachingException(String message, Throwable cause) {
        super(message, cause);
    }
}
