/*
 * Stand-in for the common agent's command output (host program, not available here).
 */
package com.ibm.tivoli.tpm.osgi.service;

public class OutputHolder {

    private final int returnCode;
    private final String result;
    private final String errorString;

    public OutputHolder(int returnCode, String result, String errorString) {
        this.returnCode = returnCode;
        this.result = result;
        this.errorString = errorString;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String metaGetReturnResult() {
        return result;
    }

    public String metaGetReturnErrorString() {
        return errorString;
    }
}
