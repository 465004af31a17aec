/*
 * Stand-in for the image manager's SnapshotException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class SnapshotException extends IMException {

    public SnapshotException(String message) {
        super(message);
    }
}
