/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: the clusters that a VIO server belongs to.
 */
package com.ibm.director.hw.power.vioscluster.services;

import com.ibm.director.hw.power.vioscluster.common.exception.ViosNgServiceException;
import com.ibm.director.hw.power.vioscluster.services.entities.ClusterInfo;

import java.util.List;

public interface IViosEndPointService {

    List<ClusterInfo> listClusters(Object osEndpoint) throws ViosNgServiceException;
}
