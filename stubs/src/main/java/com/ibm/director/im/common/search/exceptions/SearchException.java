/*
 * Stand-in for the image manager's SearchException (host program, not available here).
 */
package com.ibm.director.im.common.search.exceptions;

public class SearchException extends Exception {

    private static final long serialVersionUID = 1L;

    public SearchException(String message) {
        super(message);
    }
}
