/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: the result of a request that creates a logical unit.
 */
package com.ibm.director.hw.power.vioscluster.services.result;

import com.ibm.director.hw.power.vioscluster.services.entities.LU;

public class LUResult extends ViosNgResult {
    private LU lu;

    public LUResult(int statusCode, ViosNgError[] errors, LU lu) {
        super(statusCode, errors);
        this.lu = lu;
    }

    public LU getLu() {
        return lu;
    }
}
