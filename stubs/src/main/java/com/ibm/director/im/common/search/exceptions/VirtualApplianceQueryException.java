/*
 * Stand-in for the image manager's VirtualApplianceQueryException (host program, not available here): a saved
 * search query that cannot be saved, found or removed.
 */
package com.ibm.director.im.common.search.exceptions;

public class VirtualApplianceQueryException extends Exception {

    private static final long serialVersionUID = 1L;

    public VirtualApplianceQueryException(String message) {
        super(message);
    }
}
