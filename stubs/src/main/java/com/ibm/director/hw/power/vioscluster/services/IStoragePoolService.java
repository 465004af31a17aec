/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: the alert thresholds of a pool.
 */
package com.ibm.director.hw.power.vioscluster.services;

import com.ibm.director.hw.power.vioscluster.common.exception.ViosNgServiceException;
import com.ibm.director.hw.power.vioscluster.services.entities.Alert;

import java.util.List;

public interface IStoragePoolService {

    List<Alert> listAlertThresholds(String clusterId, String poolId, Object osEndpoint) throws ViosNgServiceException;
}
