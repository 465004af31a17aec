/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: the clusters.
 */
package com.ibm.director.hw.power.vioscluster.services;

import com.ibm.director.hw.power.vioscluster.common.exception.ViosNgServiceException;
import com.ibm.director.hw.power.vioscluster.services.entities.Cluster;

public interface IClusterService {

    Cluster getCluster(String clusterId, Object osEndpoint) throws ViosNgServiceException;
}
