/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: the result of a map request.
 */
package com.ibm.director.hw.power.vioscluster.services.result;

import com.ibm.director.hw.power.vioscluster.services.entities.Mapping;

public class MappingResult extends ViosNgResult {
    private Mapping mapping;

    public MappingResult(int statusCode, ViosNgError[] errors, Mapping mapping) {
        super(statusCode, errors);
        this.mapping = mapping;
    }

    public Mapping getMapping() {
        return mapping;
    }
}
