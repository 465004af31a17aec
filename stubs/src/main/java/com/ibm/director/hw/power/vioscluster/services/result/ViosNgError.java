/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: one error of a request; its cause is the cluster state concerned.
 */
package com.ibm.director.hw.power.vioscluster.services.result;

import com.ibm.director.hw.power.vioscluster.services.entities.Cluster;

public class ViosNgError {
    private int errorCode;
    private String message;
    private Cluster cause;

    public ViosNgError() {
    }

    public ViosNgError(int errorCode, String message, Cluster cause) {
        this.errorCode = errorCode;
        this.message = message;
        this.cause = cause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Cluster getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return errorCode + ": " + message;
    }
}
