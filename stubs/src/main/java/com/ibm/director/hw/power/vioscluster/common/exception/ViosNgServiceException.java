/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: its failure.
 */
package com.ibm.director.hw.power.vioscluster.common.exception;

public class ViosNgServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    public ViosNgServiceException(String message) {
        super(message);
    }
}
