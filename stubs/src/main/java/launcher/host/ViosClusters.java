/*
 * Stand-in for the host's VIOS shared storage pool (cluster) service, ILogicalUnitService (a
 * service that commands the VIOS of a cluster, not rebuilt): no VIOS of the stand-ins is in a
 * cluster, so it knows no cluster and refuses each request that names one, as the service does
 * for an unknown cluster.
 */
package launcher.host;

import java.util.List;

import com.ibm.director.hw.power.vioscluster.common.exception.ViosNgServiceException;
import com.ibm.director.hw.power.vioscluster.services.ILogicalUnitService;
import com.ibm.director.hw.power.vioscluster.services.entities.LU;
import com.ibm.director.hw.power.vioscluster.services.entities.Partition;
import com.ibm.director.hw.power.vioscluster.services.entities.ViosPartition;
import com.ibm.director.hw.power.vioscluster.services.result.LUResult;
import com.ibm.director.hw.power.vioscluster.services.result.MappingResult;
import com.ibm.director.hw.power.vioscluster.services.result.ViosNgResult;

public final class ViosClusters implements ILogicalUnitService {

    private static ViosNgServiceException unknown(String clusterId) {
        return new ViosNgServiceException("The VIOS cluster " + clusterId + " was not found.");
    }

    @Override
    public LUResult createImageFromVirtualOpticalDevice(String clusterId, String partitionId, String drcName,
            String filePath, String fileContent, String tier, long size, Object osEndpoint, Object context)
            throws ViosNgServiceException {
        throw unknown(clusterId);
    }

    @Override
    public MappingResult map(String clusterId, String luId, String drcName, String vhost, String vtd,
            Partition client, Object osEndpoint, Object context) throws ViosNgServiceException {
        throw unknown(clusterId);
    }

    @Override
    public ViosNgResult unmap(String clusterId, String vtd, String drcName, Object osEndpoint, Object context)
            throws ViosNgServiceException {
        throw unknown(clusterId);
    }

    @Override
    public ViosNgResult removeLU(String clusterId, String luId, Object osEndpoint, Object context)
            throws ViosNgServiceException {
        throw unknown(clusterId);
    }

    @Override
    public List<ViosPartition> listMappings(String clusterId, String luId, Object osEndpoint)
            throws ViosNgServiceException {
        throw unknown(clusterId);
    }

    @Override
    public List<LU> listLUs(String clusterId, String poolId, List<String> luIds, Object osEndpoint)
            throws ViosNgServiceException {
        throw unknown(clusterId);
    }
}
