/*
 * Stand-in for the zManager client's ZMgrUnknownErrorException (outside code that cannot be had here).
 */
package com.ibm.director.systemz.zmgr.zmodel;

public class ZMgrUnknownErrorException extends ZMgrException {

    public ZMgrUnknownErrorException(String message) {
        super(message);
    }
}
