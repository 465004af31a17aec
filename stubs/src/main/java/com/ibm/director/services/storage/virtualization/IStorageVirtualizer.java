/*
 * Stand-in for the host program's com.ibm.director.services.storage.virtualization.IStorageVirtualizer (not available
 * here): the extension that provisions virtual disks and
 * adapters on the hosts of one platform.
 */
package com.ibm.director.services.storage.virtualization;

import com.ibm.director.services.storage.virtualization.parameter.SVSDeviceDetails;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSSetVMDOrderSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualAdapterSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualDiskSemantics;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualizationTarget;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;

public interface IStorageVirtualizer {

    boolean isCompatibleTarget(IManageableEndpoint target);

    ResourceInstance[] createVirtualDisks(SVSVirtualizationTarget target, SVSVirtualDiskSemantics semantics,
            ResourceInstance[] images, String[] labels, SVSExecutionContext context) throws SVSException;

    ResourceInstance[] deployVirtualDisks(SVSVirtualizationTarget target, ResourceInstance[] vmDisks,
            SVSExecutionContext context) throws SVSException;

    ResourceInstance[] deployVirtualDisks(SVSVirtualizationTarget target, SVSDeviceDetails details,
            ResourceInstance[] vmDisks, Object hypervisorSpecificParams, SVSExecutionContext context)
            throws SVSException;

    ResourceInstance[] undeployVirtualDisks(SVSVirtualizationTarget target, ResourceInstance[] vmDisks,
            SVSExecutionContext context) throws SVSException;

    boolean deleteVirtualDisk(IManageableEndpoint host, ResourceInstance[] disks, SVSExecutionContext context)
            throws SVSException;

    ResourceInstance[] getVSDiskOrder(ResourceInstance server, ResourceInstance[] storageVolumes) throws SVSException;

    boolean setVirtualMultiDiskOrder(SVSSetVMDOrderSemanticsObject order, SVSExecutionContext context)
            throws SVSException;

    IManageableElement resizeVirtualDisk(SVSVirtualizationTarget target, IManageableElement disk, long size,
            SVSExecutionContext context) throws SVSException;

    void copyVirtualDisk(SVSVirtualizationTarget target, ResourceInstance sourceDisk, ResourceInstance destinationDisk,
            SVSExecutionContext context) throws SVSException;

    ResourceInstance createFile(SVSVirtualizationTarget target, SVSVirtualMultidiskReq diskReq,
            ResourceInstance fileSystem, SVSExecutionContext context) throws SVSException;

    void deleteFile(IManageableEndpoint host, ResourceInstance file, SVSExecutionContext context) throws SVSException;

    void createVirtualAdapter(SVSVirtualAdapterSemanticsObject target, SVSExecutionContext context)
            throws SVSException;

    void deleteVirtualAdapter(SVSVirtualAdapterSemanticsObject target, SVSExecutionContext context)
            throws SVSException;

    Object removeVirtualDiskLocks(SVSVirtualizationTarget target, SVSDeviceDetails details, Object hypervisorParms,
            ResourceInstance[] vmDisks, SVSExecutionContext context) throws SVSException;

    Object restoreVirtualDiskLocks(SVSVirtualizationTarget target, SVSDeviceDetails details, Object hypervisorParms,
            ResourceInstance[] vmDisks, SVSExecutionContext context) throws SVSException;
}
