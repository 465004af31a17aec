/*
 * Stand-in for the zManager client's ZMgrUnreachableException (outside code that cannot be had here).
 */
package com.ibm.director.systemz.zmgr.zmodel;

public class ZMgrUnreachableException extends ZMgrException {

    public ZMgrUnreachableException(String message) {
        super(message);
    }
}
