/*
 * Stand-in for the host's VIOS shared-storage-pool (cluster) service API: the logical units of a cluster and their mappings to client partitions. The endpoint and context arguments are the host's objects.
 */
package com.ibm.director.hw.power.vioscluster.services;

import com.ibm.director.hw.power.vioscluster.common.exception.ViosNgServiceException;
import com.ibm.director.hw.power.vioscluster.services.entities.LU;
import com.ibm.director.hw.power.vioscluster.services.entities.Partition;
import com.ibm.director.hw.power.vioscluster.services.entities.ViosPartition;
import com.ibm.director.hw.power.vioscluster.services.result.LUResult;
import com.ibm.director.hw.power.vioscluster.services.result.MappingResult;
import com.ibm.director.hw.power.vioscluster.services.result.ViosNgResult;

import java.util.List;

/**
 * Declares logical-unit operations on a cluster: creating an image from a virtual optical device,
 * mapping, unmapping, removing and listing units and mappings, each able to throw
 * ViosNgServiceException.
 */
public interface ILogicalUnitService {

    LUResult createImageFromVirtualOpticalDevice(String clusterId, String partitionId, String drcName,
            String filePath, String fileContent, String tier, long size, Object osEndpoint, Object context)
            throws ViosNgServiceException;

    MappingResult map(String clusterId, String luId, String drcName, String vhost, String vtd,
            Partition client, Object osEndpoint, Object context) throws ViosNgServiceException;

    ViosNgResult unmap(String clusterId, String vtd, String drcName, Object osEndpoint, Object context)
            throws ViosNgServiceException;

    ViosNgResult removeLU(String clusterId, String luId, Object osEndpoint, Object context)
            throws ViosNgServiceException;

    List<ViosPartition> listMappings(String clusterId, String luId, Object osEndpoint)
            throws ViosNgServiceException;

    List<LU> listLUs(String clusterId, String poolId, List<String> luIds, Object osEndpoint)
            throws ViosNgServiceException;
}
