/*
 * Stand-in for the image manager's SystemPoolService (host program, not available here): system
 * pools (groups of hosts), their members and the storage their hosts share.
 */
package com.ibm.director.im.common.interfaces.service;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.StorageSystemPoolException;
import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface SystemPoolService {

    ResourceListCriteria getAllVirtualServers(long systemPoolOid, IMEnvironment env) throws SystemPoolException;

    /** Whether network system pools are entitled (a licensed offering). */
    boolean isEntitledToNetworkSystemPools();

    /** The hosts of the system pool. */
    ResourceListCriteria getAllHosts(long systemPoolOid, IMEnvironment env) throws SystemPoolException;

    ResourceListCriteria getAllWorkloads(long systemPoolOid, IMEnvironment env) throws SystemPoolException;

    boolean isHACapable(Long systemPoolOid, IMEnvironment env) throws SystemPoolException;

    /** Deletes the system pool; its hosts stay (the delete task's operation). */
    void deleteSystemPool(Long systemPoolOid, IMEnvironment env) throws SystemPoolException;

    /** The storage containers the hosts reach, by storage controller. */
    HashMap<String, ArrayList<ResourceInstance>> getStorageContainers(List<Long> hostOids, IMEnvironment env)
            throws SystemPoolException;

    /** The storage containers shared by the hosts that meet the policy (null: any), by controller. */
    HashMap<String, ArrayList<ResourceInstance>> getStorageSystemPoolContainers(List<Long> hostOids, IMEnvironment env,
            SVSStoragePolicy policy) throws StorageSystemPoolException;

    /** The hosts that can start a system pool: in no pool, meeting each pooling criterion (property, operator). */
    ResourceListCriteria getCandidateCriteria(java.util.Map<com.ibm.sysmgmt.resource.collection.Property, String> criteria,
            IMEnvironment env) throws SystemPoolException;

    /** The hosts that can join the system pool: candidates that its hosts' platform also manages. */
    ResourceListCriteria getCompatibleCriteria(Long systemPoolOid, IMEnvironment env) throws SystemPoolException;

    /** The hosts that can join a pool with the host: candidates compatible with it that use the storage (null: any). */
    ResourceListCriteria getCompatibleCriteria(Long hostOid, Long storageOid,
            java.util.Map<com.ibm.sysmgmt.resource.collection.Property, String> criteria, IMEnvironment env)
            throws SystemPoolException;

    /** Gives the system pool a new name and description. */
    void editSystemPool(Long systemPoolOid, String name, String description, IMEnvironment env) throws SystemPoolException;

    /** The network system pool that the system pool relies on, or null. */
    Long getReliedOnNSP(Long systemPoolOid, IMEnvironment env) throws SystemPoolException;

    /** The network system pool that every host of the system pool is connected to, or null. */
    Long getConnectedNSP(Long systemPoolOid, IMEnvironment env) throws SystemPoolException;

    ResourceListCriteria getNSPSupportedCompatibleCriteria(Long networkSystemPoolOid, IMEnvironment env)
            throws SystemPoolException;

    ResourceListCriteria getNSPSupportedCandidateCriteria(Long networkSystemPoolOid,
            java.util.Map<com.ibm.sysmgmt.resource.collection.Property, String> criteria, IMEnvironment env)
            throws SystemPoolException;

    ResourceListCriteria getNSPSupportedCompatibleCriteria(Long networkSystemPoolOid, Long storageOid, Long hostOid,
            java.util.Map<com.ibm.sysmgmt.resource.collection.Property, String> criteria, IMEnvironment env)
            throws SystemPoolException;

    /** The storage that the hosts of the system pool share. */
    ResourceListCriteria getStorageProvider(Long systemPoolOid, IMEnvironment env) throws SystemPoolException;

    /** The system pools of the name. */
    ResourceListCriteria getSystemPoolCriteria(String name) throws SystemPoolException;

    /** The name of the operating system that serves the file system storage, or null for other storage. */
    String getServingOSName(ResourceInstance storage);

    /** The file system type of the storage as the hosts reach it, or null. */
    String getFileSystemStorageType(ResourceInstance storage, List<Long> hostOids);
}
