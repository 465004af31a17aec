/*
 * Stand-in for the zManager client's failed-request exception (outside code that cannot be had
 * here): the HTTP status and reason code with which the manager refused a request.
 */
package com.ibm.director.systemz.zmgr.zmodel;

public class ZMgrFailedRequestException extends ZMgrException {

    private final int httpStatus;
    private final int reasonCode;

    public ZMgrFailedRequestException(int httpStatus, int reasonCode, String message) {
        super("HTTP " + httpStatus + " reason " + reasonCode + ": " + message);
        this.httpStatus = httpStatus;
        this.reasonCode = reasonCode;
    }

    public int getHTTPStatus() {
        return httpStatus;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public String getZMgrMessage() {
        return getMessage();
    }
}
