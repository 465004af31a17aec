/*
 * Stand-in for the zManager client's ZMgrUnexpectedResultsException (outside code that cannot be had here).
 */
package com.ibm.director.systemz.zmgr.zmodel;

public class ZMgrUnexpectedResultsException extends ZMgrException {

    public ZMgrUnexpectedResultsException(String message) {
        super(message);
    }
}
