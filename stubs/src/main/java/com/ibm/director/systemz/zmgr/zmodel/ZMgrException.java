/*
 * Stand-in for the zManager client's base exception (outside code that cannot be had here).
 */
package com.ibm.director.systemz.zmgr.zmodel;

public class ZMgrException extends Exception {

    public ZMgrException(String message) {
        super(message);
    }
}
