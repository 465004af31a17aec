/*
 * Stand-in for the image manager's WorkloadService (host program, not available here): workloads
 * (groups of virtual servers deployed together) and the criteria that select their members and
 * the resources related to them.
 */
package com.ibm.director.im.common.interfaces.service;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.exceptions.WorkloadException;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public interface WorkloadService {

    Long createWorkload(Property[] properties, Long[] serverOids, IMEnvironment env) throws WorkloadException;

    void updateWorkload(Long workloadOid, Property[] properties, IMEnvironment env) throws WorkloadException;

    void removeWorkload(Long workloadOid, IMEnvironment env) throws WorkloadException;

    ResourceListCriteria getWorkloadCriteria(IMEnvironment env) throws WorkloadException;

    /** Every system pool (a workload's servers can be kept available within one). */
    ResourceListCriteria getAllSystemPoolsCriteria() throws WorkloadException;

    ResourceListCriteria getWorkloadCriteria(Long workloadOid, IMEnvironment env) throws WorkloadException;

    ResourceListCriteria getMemberCriteria(Long workloadOid, IMEnvironment env) throws WorkloadException;

    ResourceListCriteria getRelatedHostCriteria(Long workloadOid, IMEnvironment env) throws WorkloadException;

    ResourceListCriteria getRelatedSystemPoolCriteria(Long workloadOid, IMEnvironment env) throws WorkloadException;

    ResourceListCriteria getMemberCandidateCriteria(IMEnvironment env) throws WorkloadException;

    ResourceListCriteria getMemberCandidateCriteria(Property[] properties, IMEnvironment env) throws WorkloadException;

    ResourceListCriteria getMemberCompatibleCriteria(Long serverOid, IMEnvironment env) throws WorkloadException;

    ResourceListCriteria getMemberCompatibleCriteria(Property[] properties, Long serverOid, IMEnvironment env) throws WorkloadException;

    /** Starts the virtual servers of the workload (the start task's operation). */
    void startWorkload(Long workloadOid, IMEnvironment env) throws WorkloadException;

    /** Stops the virtual servers of the workload (the stop task's operation). */
    void stopWorkload(Long workloadOid, IMEnvironment env) throws WorkloadException;

    /** Suspends the virtual servers of the workload (the suspend task's operation). */
    void suspendWorkload(Long workloadOid, IMEnvironment env) throws WorkloadException;
    /** Resumes the suspended virtual servers of the workload (the resume task's operation). */
    void resumeWorkload(Long workloadOid, IMEnvironment env) throws WorkloadException;

    /** The workloads in one of the operating states. */
    ResourceListCriteria getWorkloadCriteria(int[] states, IMEnvironment env) throws WorkloadException;

    /** The workloads that can be suspended: the started ones. */
    ResourceListCriteria getSuspendableWLCriteria(IMEnvironment env) throws WorkloadException;

    /** The workloads that can be resumed: the suspended ones. */
    ResourceListCriteria getResumableWLCriteria(IMEnvironment env) throws WorkloadException;
}
