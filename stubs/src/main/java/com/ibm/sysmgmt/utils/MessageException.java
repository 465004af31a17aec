/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.MessageException (not available here): an
 * error whose message is meant for the user.
 */
package com.ibm.sysmgmt.utils;

public class MessageException extends Exception {

    public MessageException(String message) {
        super(message);
    }
}
