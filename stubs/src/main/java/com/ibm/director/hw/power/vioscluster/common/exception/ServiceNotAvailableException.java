/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: the failure when the service is not available.
 */
package com.ibm.director.hw.power.vioscluster.common.exception;

public class ServiceNotAvailableException extends Exception {
    private static final long serialVersionUID = 1L;

    public ServiceNotAvailableException(String message) {
        super(message);
    }
}
