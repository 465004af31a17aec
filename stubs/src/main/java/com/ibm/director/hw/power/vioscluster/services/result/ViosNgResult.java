/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: the result of a request: status code 0 for success, else the errors.
 */
package com.ibm.director.hw.power.vioscluster.services.result;

public class ViosNgResult {
    private int statusCode;
    private ViosNgError[] errors;

    public ViosNgResult() {
    }

    public ViosNgResult(int statusCode, ViosNgError[] errors) {
        this.statusCode = statusCode;
        this.errors = errors;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public ViosNgError[] getErrors() {
        return errors;
    }

    @Override
    public String toString() {
        return "status " + statusCode + (errors == null ? "" : " " + java.util.Arrays.toString(errors));
    }
}
