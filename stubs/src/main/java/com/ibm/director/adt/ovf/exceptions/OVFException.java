/*
 * Stand-in for the appliance toolkit's OVF OVFException (host program, not available here).
 */
package com.ibm.director.adt.ovf.exceptions;

public class OVFException extends Exception {

    public OVFException(String message) {
        super(message);
    }

    public OVFException(String message, Throwable cause) {
        super(message, cause);
    }

    public OVFException(Throwable cause) {
        super(cause);
    }
}
