/*
 * Stand-in for the image manager's StorageSystemPoolException (host program, not available here).
 */
package com.ibm.director.im.common.exceptions;

public class StorageSystemPoolException extends IMException {

    public StorageSystemPoolException(String message) {
        super(message);
    }
}
