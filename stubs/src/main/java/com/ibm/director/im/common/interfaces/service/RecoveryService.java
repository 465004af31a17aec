/*
 * Stand-in for the image manager's RecoveryService (host program, not available here): snapshots
 * of virtual servers, which a server can be rolled back to.
 */
package com.ibm.director.im.common.interfaces.service;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.customization.CustomizationCollection;
import com.ibm.director.im.common.exceptions.IllegalParameter;
import com.ibm.director.im.common.exceptions.SnapshotException;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public interface RecoveryService {

    /** The virtual servers that a snapshot can be taken of. */
    ResourceListCriteria getCreateSnapshotSourceCriteria(IMEnvironment env);

    /** The snapshots, which can be deleted. */
    ResourceListCriteria getDeleteSnapshotCriteria(IMEnvironment env);

    /** The virtual servers that have a snapshot to roll back to. */
    ResourceListCriteria getRollbackSnapshotTargetCriteria(IMEnvironment env);

    /** The snapshots of the virtual server. */
    ResourceListCriteria getRollbackSnapshotCriteria(Long serverOid, IMEnvironment env);

    void validateCreateSnapshot(String name, String description, Long serverOid, CustomizationCollection customization,
            IMEnvironment env) throws IllegalParameter, SnapshotException;

    /** Takes a snapshot of the virtual server; returns the snapshot's OID. */
    Long createSnapshot(String name, String description, Long serverOid, CustomizationCollection customization,
            IMEnvironment env) throws IllegalParameter, SnapshotException;

    void deleteSnapshot(Long snapshotOid, IMEnvironment env) throws SnapshotException;

    /** The customization of rolling the virtual server back to its snapshot. */
    CustomizationCollection getRollbackSnapshotCustomization(Long snapshotOid, Long serverOid,
            CustomizationCollection customization, IMEnvironment env) throws SnapshotException;

    void rollbackSnapshot(Long snapshotOid, Long serverOid, CustomizationCollection customization, IMEnvironment env)
            throws SnapshotException;
}
