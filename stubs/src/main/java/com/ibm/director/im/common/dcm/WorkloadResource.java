/*
 * Stand-in for the image manager's WorkloadResource (host program, not available here): what the
 * image manager knows of each workload, here its resource and the virtual appliances deployed in it, which the
 * image-manager stand-in records when it deploys.
 */
package com.ibm.director.im.common.dcm;

import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.usmi.services.manageableelement.IManageableElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WorkloadResource extends ResourceManager {

    private static final Map<Long, List<IManageableElement>> DEPLOYED = new ConcurrentHashMap<>();

    /** The workload's resource. */
    public static ResourceInstance getWorkloadResource(Long oid) throws ResourceNotFoundException {
        return ResourceManager.getResource("WorkloadInstance", oid);
    }

    /** The virtual appliances deployed in the workload, first deployed first. */
    public static List<IManageableElement> getVirtualAppliancesDeployed(IManageableElement workload)
            throws ResourceNotFoundException {
        if (workload == null) {
            throw new ResourceNotFoundException("workload");
        }
        return new ArrayList<>(DEPLOYED.getOrDefault(workload.getObjectID(), new ArrayList<>()));
    }

    /** The hosts of the workload's members. */
    public static ResourceListCriteria getRelatedHostCriteria(IManageableElement workload) {
        return launcher.host.Workloads.hostsOf(workload.getObjectID());
    }

    /** Records that the virtual appliance was deployed in the workload. */
    public static void addVirtualApplianceDeployed(long workloadOid, IManageableElement virtualAppliance) {
        DEPLOYED.computeIfAbsent(workloadOid, k -> new ArrayList<>()).add(virtualAppliance);
    }
}
