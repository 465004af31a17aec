/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.StorageVirtualizerServices
 * (not available here): the host's storage virtualization manager. Multi-disk operations run in the
 * background (a Future) on the storage virtualizer extension that takes the server's host.
 */
package com.ibm.director.services.storage.virtualization;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.Future;

import com.ibm.director.services.storage.virtualization.parameter.SVSAttachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSCopyVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSCreateVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSMoveVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSSetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSGetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSStorageContainerSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSUndeployVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeDescriptor;
import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeFilter;
import com.ibm.director.services.storage.virtualization.parameter.StorageResourceMetric;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;

public interface StorageVirtualizerServices {

    Future<ResourceInstance> attachVirtualMultiDisk(SVSAttachVMDSemanticsObject attach, SVSExecutionContext context)
            throws SVSException;

    Future<ResourceInstance> detachVirtualMultiDisk(SVSDetachVMDSemanticsObject detach, SVSExecutionContext context)
            throws SVSException;

    Future<ResourceInstance> deployVirtualMultiDisk(SVSDeployVMDSemanticsObject deploy, SVSExecutionContext context)
            throws SVSException;

    Future<ResourceInstance> unDeployVirtualMultiDisk(SVSUndeployVMDSemanticsObject undeploy,
            SVSExecutionContext context) throws SVSException;

    Future<Boolean> deleteVirtualMultiDisk(SVSDeleteVMDSemanticsObject delete, SVSExecutionContext context)
            throws SVSException;

    Future<Boolean> copyVirtualMultiDisk(SVSCopyVMDSemanticObject copy, SVSExecutionContext context)
            throws SVSException;

    /** Makes a disk of each request (from the pool that is the source of the first semantic) in a new disk group. */
    Future<ResourceInstance> createVirtualMultiDisk(SVSCreateVMDSemanticObject[] semantics,
            SVSVirtualMultidiskReq[] requests, SVSExecutionContext context) throws SVSException;

    /** Takes the volumes off their first source host's server and puts them on the target. */
    Future<ResourceInstance> moveVirtualMultiDisk(SVSMoveVMDSemanticsObject move, SVSExecutionContext context)
            throws SVSException;

    Future<ResourceInstance> setVirtualMultiDiskOrder(SVSSetVMDOrderSemanticsObject order, SVSExecutionContext context)
            throws SVSException;

    /** The volumes the hosts reach that no server uses. */
    List<ResourceInstance> getAvailableStorageVolumesByHosts(SVSStorageContainerSemanticsObject hosts,
            SVSExecutionContext context) throws SVSException;

    /** Makes (or, given a group, fills) a disk group that contains the volumes. */
    ResourceInstance createDiskGroup(ResourceInstance diskGroup, ResourceInstance[] volumes) throws SVSException;

    /** Takes the volumes out of the group; with no volumes, deletes the group. */
    void deleteDiskGroup(ResourceInstance diskGroup, ResourceInstance[] volumes) throws SVSException;

    ResourceInstance[] getVirtualMultiDiskOrder(SVSGetVMDOrderSemanticsObject order) throws SVSException;

    List<ResourceInstance> getStorageContainersByHosts(SVSStorageContainerSemanticsObject containers,
            SVSExecutionContext context) throws SVSException;

    StorageResourceMetric getMetrics(ResourceInstance storage) throws SVSException;

    /** Name, description and type of a storage resource. */
    String[] getStorageDescription(ResourceInstance storage) throws SVSException;

    String[] getStorageRAIDLevels(ResourceInstance storage) throws SVSException;

    /** For each volume, the WWPNs of the host ports it is mapped to, each with the port. */
    HashMap<String, Object>[] getVolumeMappings(ResourceInstance[] volumes, ResourceInstance subsystem)
            throws SVSException;

    boolean areZoningSwitchesAccessibleToServers(List<ResourceInstance> servers) throws SVSException;

    /** The volume (by name) whose attributes match all the filter's search criteria; pvname null when not. */
    SVSVolumeDescriptor lookUpVolume(Hashtable<String, Hashtable<String, String>> volumes, SVSVolumeFilter filter,
            String volumeName) throws SVSException;

    void validateVolumeLabel(String label, ResourceInstance storage) throws SVSVolumeLabelException;
}
