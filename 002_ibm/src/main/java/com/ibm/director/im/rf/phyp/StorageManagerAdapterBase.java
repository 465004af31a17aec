package com.ibm.director.im.rf.phyp;

import com.ibm.director.adt.ovf.data.DiskInfo;
import com.ibm.director.adt.ovf.exceptions.OVFException;
import com.ibm.director.adt.ovf.utils.OVFUtils;
import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ImageResource;
import com.ibm.director.im.common.dcm.RepositoryResource;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.exceptions.ResourceNotFoundException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.cr.RepositoryActivator;
import com.ibm.director.im.rf.phyp.plugin.PhypOVFUtils;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSCopyVMDOptions;
import com.ibm.director.services.storage.virtualization.parameter.SVSCopyVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSCreateVMDSemanticObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicy;
import com.ibm.director.services.storage.virtualization.parameter.SVSStoragePolicyCriteria;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualMultidiskReq;
import com.ibm.director.vsm.common.capabilities.Capability;
import com.ibm.director.vsm.common.capabilities.ParameterTable;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;

import org.dmtf.schemas.ovf.envelope.EnvelopeType;

/**
 * Base for storage adapters. captureDiskGroup allocates a new appliance disk group and copies
 * server volumes into it, deployAppliance copies appliance volumes to the server's existing disk
 * group, and free deletes a disk group. Subclasses supply the copy in copyStorage, which can use
 * validateAndGetVolumes and copyVolumes.
 */
public abstract class StorageManagerAdapterBase implements StorageManagerAdapter {

    public static final String NULL_STR = "null";

    private final String DEBUG_RETURN = "]\n";

    private final String DELETE_VMD_FAILED = "deleteVMD failed: ";

    private final String VA_STORAGE_VOLS = " VAStorageVols = [";

    protected final String SKIP_ROLLBACK_MESSAGE = "Skipping roll back of storage changes since com.ibm.director.im.rf.phyp.skipStorageRollbackAfterFailure=true is specified";

    /*
     * Repository storage pool base path
     */
    public static final String REPOSPATH = "/VMCONTROL/IMAGE/REPOS/";

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\nProgram License Number: L-XXXX-XXXXXX\n(C) Copyright Example Corp. 2009,2012 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }

    // Enum defining the destination for an image copy.
    // This can be either to the appliance disk group in the repository,
    // or to the disk group of the virtual server
    protected enum CopyDestination {
        /**
         * Used only by copyVolumes to choose the source and target arrays.
         */
        TO_APPLIANCE, TO_SERVER
    }



    /*
     * Allocate storage and update diskGroup passed in.
     */
    protected ResourceInstance allocateStorage(ResourceInstance newOrUpdatedDiskGroup,
                                               ResourceInstance storagePool, 
                                               List<Long> diskSizes, 
                                               List<String> volumeNames,
                                               String reposPath, 
                                               String reposName,
                                               String applianceName, 
                                               IMEnvironment env) throws IMException {

        // Requests one volume per diskSizes entry in a single SVS call and returns the disk group
        // SVS reports. Size checks run first unless disabled, and any failure is thrown as
        // IMException before storage is created.
        MessageUtil m = MessageUtil.getInstance(env.getLocale());
        String msg = null;

        if (Logger.isEnterExitLoggable()) {
            Logger.entering(diskSizes);
        }
        ResourceInstance diskGroup = null;

        // Update GUI that storage allocation is underway.
        msg = m.getMessage("ALLOCATING_SAN_VOLUMES");
        env.postStatusMessage(msg);

        if (Logger.isInfoLoggable()) {
            msg = m.getMessage("ALLOCATING_SAN_VOLUMES");
            Logger.info(msg);
            StringBuilder dbgmsg = new StringBuilder();
            dbgmsg.append("StorageManagerAdapter.allocateStorage:\n");
            if (newOrUpdatedDiskGroup != null) {
                dbgmsg.append("  newOrUpdatedDiskGroup = [" + newOrUpdatedDiskGroup.toString() + DEBUG_RETURN);
            }
            dbgmsg.append("  Target storagePool = [" + storagePool.getResourceName() + DEBUG_RETURN);
            dbgmsg.append("  diskSizes = [" + diskSizes + DEBUG_RETURN);
            dbgmsg.append("  volumeNames = [" + volumeNames + DEBUG_RETURN);

            Logger.info(dbgmsg.toString());
        }

        StorageVirtualizerServices svs = PhypActivator.getStorageVirtualizerServices();
        if (svs == null) {
            msg = m.getMessage("INTERNAL_ERROR");
            env.postStatusMessage(msg);
            Logger.severe(msg);
            Logger.severe("No StorageVirtualizerServices");
            throw new IMException(msg);
        }

        // Check the space available in the storage pool before allocating.  Skip if property set
        Boolean skipCheck = Boolean.getBoolean("com.ibm.director.im.phyp.skipSizeChecksOnAllocate");
        // Boolean.getBoolean is true only for the value "true" in any case; when the property is
        // unset, the checks run.
        if (!skipCheck) {
            // Disk sizes are compared as MB. For example, sizes 1024, 4096 and 512 give a total of
            // 5632 and a largest of 4096.
            long totalSize = 0;
            long largestSize = 0;
            for (Long aSize : diskSizes) {
                if (aSize > largestSize) {
                    largestSize = aSize.longValue();
                }
                totalSize += aSize.longValue();
            }
            
            
            boolean isSSPpool = PhypUtils.isStgPoolSSVIOSNG(storagePool, m);

            String availableCapacity = ResourceManager.getProperty(storagePool, "RemainingManagedSpace");
            if (Logger.isDebugLoggable()) {
                Logger.debug(storagePool.getResourceName() + " has " + availableCapacity + " RemainingManagedSpace");
            }

            
            // A pool without the RemainingManagedSpace property skips both capacity checks.
            if (availableCapacity != null) {
                // RemainingManagedSpace is parsed as bytes, and a non-numeric value throws
                // NumberFormatException out of this method. The division to MB truncates:
                // 5368709120 bytes gives 5120 MB, and 5369757695 bytes still gives 5120.
                long acLong = Long.parseLong(availableCapacity);
                // Free storage in bytes, converted to MB.
                long remainingSpaceMB = acLong / 1048576;
                
                // Pools other than SSP pools are checked for total free space and for the largest single disk request
                if (!isSSPpool) {
                    if (remainingSpaceMB < totalSize) {
                        IMException re = new IMException(m.getMessage("STORAGE_POOL_CAPACITY", new String[] { storagePool.getResourceName(), Long.toString(remainingSpaceMB),
                            Long.toString(totalSize) }));
                        Logger.throwing(re);
                        throw re;
                    }

                    // Enough total space is not sufficient: the largest single requested disk must
                    // also fit in the pool's largest free slice as SVS reports it. An SVS error
                    // while reading it aborts with INTERNAL_ERROR.
                    long largestSlice = 0;
                    try {
                        largestSlice = svs.getMetrics(storagePool).getLargestSlice();
                        if (Logger.isDebugLoggable()) {
                            Logger.debug(storagePool.getResourceName() + " has " + Long.toString(largestSlice) + " free in it's largest slice.");
                        }
                    } catch (SVSException e) {
                        Logger.throwing(e);
                        msg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");
                        env.postStatusMessage(msg);
                        env.postStatusMessage(e.getMessage());
                        Logger.severe(msg);
                        Logger.severe(e.getMessage());
                        IMException ime = new IMException(msg, e);
                        ime.setStackTrace(e.getStackTrace());
                        throw ime;
                    }
                    if (largestSlice < largestSize) {
                        IMException re = new IMException(m.getMessage("STORAGE_POOL_CAPACITY", new String[] { storagePool.getResourceName(), Long.toString(largestSlice),
                            Long.toString(largestSize) }));
                        Logger.throwing(re);
                        throw re;
                    }
                    
                } else {
                    // SSP VIOS NG pools skip both the total-space check and the largest-slice
                    // check.
                    if (Logger.isDebugLoggable()) {
                        Logger.debug(storagePool.getResourceName() + " is an SSP VIOS NG type of pool so skipping check for free storage and pool largest slice.");
                    }
                }
            }
        } else {
            Logger.severe("Skipping size checks on allocated because com.ibm.director.im.phyp.skipSizeChecksOnAllocate=true");
        }

        // There is one request per disk size, stored at position i in the iteration order of
        // diskSizes.
        int numberOfDisks = diskSizes.size();
        SVSVirtualMultidiskReq[] mDiskReqs = new SVSVirtualMultidiskReq[numberOfDisks];

        String volumeName = null;
        int size = 0;

        int i = 0;

        diskGroup = newOrUpdatedDiskGroup;
        SVSCreateVMDSemanticObject[] smObject = new SVSCreateVMDSemanticObject[1];
        // One semantic object carries the target disk group for all requests. Null asks for a new
        // group, as captureDiskGroup does, and a given group has the volumes added to it.
        smObject[0] = new SVSCreateVMDSemanticObject((ResourceInstance) null, diskGroup);

        if (Logger.isDebugLoggable())
            Logger.debug("------- Loop copying " + diskSizes.size() + " disks into DG ----- ");

        boolean firstCreate = true;
        for (Long diskSize : diskSizes) {
            size = diskSize.intValue();

            // With an appliance name, every request carries that same name; captureDiskGroup
            // always passes one. Otherwise names are taken by position, so volumeNames must have
            // at least as many entries as diskSizes.
            if (applianceName != null) {
                volumeName = applianceName;
            } else {
                volumeName = volumeNames.get(i);
            }
            if (Logger.isDebugLoggable()) {
                Logger.debug("Creating volume " + i + "  name " + volumeName);
            }

            SVSStoragePolicy stgPolicy = new SVSStoragePolicy("VMControl-Phyp");
            SVSStoragePolicyCriteria crit = new SVSStoragePolicyCriteria(SVSStoragePolicyCriteria.PolicyCriteriaType.AFFINITY,
                storagePool, false, 10);

            stgPolicy.setPolicyCriteria(crit);

            mDiskReqs[i] = new SVSVirtualMultidiskReq(size, volumeName, stgPolicy);
            // Need to translate the provided storage path into the containing directory
            // as well as set the volume name based on the root name in the path
            if (reposPath != null) {
                mDiskReqs[i].setRespositoryPath(reposPath);
            }
            mDiskReqs[i].setUseVolNameAsIs(false);
            // force SVS to esnure the volume names are changed
            mDiskReqs[i].setForceVolNameRules(true);

            if (Logger.isInfoLoggable()) {
                if (newOrUpdatedDiskGroup == null) {
                    msg = m.getMessage("SVS_CREATE_VOLUME", new String[] { Integer.toString(size) });
                } else {
                    msg = m.getMessage("SVS_ADD_VOLUME", new String[] { Integer.toString(size), newOrUpdatedDiskGroup.getResourceName() });
                }
                // Send this message both to the GUI and the log
                env.postStatusMessage(msg);

                Logger.info(msg);
            }

            i++;
        }

        try {
            
            
            
            // This check runs after the requests are built but before SVS is called, so nothing is
            // created. The IMException is not among the catches below and propagates unchanged.
            if (Boolean.getBoolean("com.ibm.vmcontrol.phyp.stopCapture")) {
                throw new IMException("Stopping capture based on enabled com.ibm.vmcontrol.phyp.stopCapture property");
            }

            // PERFORM the createVirtualMultidisk
            Future<ResourceInstance> createDiskTask = svs.createVirtualMultiDisk(smObject, mDiskReqs, new SVSExecutionContext(null, env.getLocale()));

            if (firstCreate) {
                firstCreate = false;
                // Waits at most 3600 seconds, one hour; a timeout is reported as
                // FAILED_TO_CREATE_DISKGROUP.
                diskGroup = createDiskTask.get(3600, TimeUnit.SECONDS);
                if (diskGroup == null) {
                    msg = m.getMessage("FAILED_TO_CREATE_DISKGROUP");
                    Logger.severe("Failed to get the disk group containing the disk required for this operation: " + msg);
                    throw new IMException(msg);
                }

                msg = m.getMessage("NEW_DISK_GROUP", new String[] { diskGroup.getResourceName() });
                env.postStatusMessage(msg);

                if (Logger.isInfoLoggable()) {
                    Logger.info("SVS returned disk group: " + diskGroup.toString());
                }
                // The caller's disk group argument is replaced by the group SVS returned, and that
                // group is what the method returns.
                newOrUpdatedDiskGroup = diskGroup;
            }
        } catch (SVSException e) {
            Logger.throwing(e);
            IMException re = new IMException(e.getMessage());
            re.setStackTrace(e.getStackTrace());
            throw re;
        } catch (InterruptedException e) {
            Logger.throwing(e);
            IMException re = new IMException(m.getMessage("FAILED_TO_CREATE_DISKGROUP"));
            re.setStackTrace(e.getStackTrace());
            throw re;
        } catch (ExecutionException e) {
            Logger.throwing(e);
            IMException re = null;
            // If the execution exception is because of an SVS error, let's get that error. Otherwise send a
            // generic "failed to create disk group" error.
            if (e.getCause() instanceof SVSException) {
                re = new IMException(e.getCause().getMessage());
            } else {
                re = new IMException(m.getMessage("FAILED_TO_CREATE_DISKGROUP"));
            }
            // The message comes from the SVS cause when there is one, but the stack trace is taken
            // from the ExecutionException wrapper.
            re.setStackTrace(e.getStackTrace());
            throw re;
        } catch (TimeoutException e) {
            Logger.throwing(e);
            IMException re = new IMException(m.getMessage("FAILED_TO_CREATE_DISKGROUP"));
            re.setStackTrace(e.getStackTrace());
            throw re;
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }

        return newOrUpdatedDiskGroup;
    }



    /**
     * deployAppliance() does whatever is necessary for storage to install a appliance template to a new system. This needs
     * to be done after the target system has been selected by the user.
     */
    @Override
    public ResourceInstance deployAppliance(Long virtualApplianceOID, Long deployTargetServerOid, Capability parameters, IMEnvironment env) throws IMException {

        // Resolves the appliance, image, repository and target server, then finds the server's
        // single disk group and its volumes. It then finds the appliance disk group, picks the
        // target volumes from the OVF disks, and copies appliance to server. Returns the server's
        // disk group.
        ResourceInstance va = null;
        ResourceInstance image = null;
        ResourceInstance repos = null;
        ResourceInstance targetServer = null;
        ResourceInstance[] targetDiskGroups = null;
        ResourceInstance targetDiskGroup = null;

        Long repositoryOID = null;

        if (Logger.isEnterExitLoggable()) {
            Logger.entering(new Object[] { virtualApplianceOID, deployTargetServerOid });
        }

        MessageUtil m = MessageUtil.getInstance(env.getLocale());
        String cmd = null;
        String msg = null;

        ResourceInstance VADiskGroup = null;
        List<String> targetVolNames = new ArrayList<String>();

        try {
            // Get the appliance, its image and the repository holding it.
            //
            va = VirtualApplianceResource.getVirtualAppliance(virtualApplianceOID);
            image = VirtualApplianceResource.getAssimilatedImage(va);

            repos = ImageResource.getRepository(image);
            repositoryOID = RepositoryResource.getOid(repos);

            targetServer = ResourceManager.getResource(deployTargetServerOid);

            // Use the VS common code to get the disk group for the server
            //
            targetDiskGroups = StorageResourceUtils.getDiskGroupForServer(targetServer, env.getLocale());
            if (targetDiskGroups == null) {
                Logger.severe("StorageManagerAdapter.deployAppliance: No disk group for VS " + targetServer.getResourceName() + ".");
                msg = m.getMessage("CANNOT_GET_DISKGROUP_FOR_SERVER", new String[] { targetServer.getResourceName() });
                throw new IMException(msg);
            }

            // Exactly one disk group is required. Having none and having more than one are
            // reported as separate errors.
            if (targetDiskGroups.length != 1) {
                Logger.severe("StorageManagerAdapter.deployAppliance: " + targetDiskGroups.length + " disk groups for VS " + targetServer.getResourceName() + ".");
                msg = m.getMessage("MULTIPLE_DISKGROUPS_FOR_SERVER", new String[] { targetServer.getResourceName() });
                throw new IMException(msg);
            }

            targetDiskGroup = targetDiskGroups[0];

            // Use the common code to get the SAN volumes in the SAN disk group - the logic to get this can vary so is split to a
            // generic method
            //
            List<String> volNames = StorageResourceUtils.getVolumeDisplayNames(targetDiskGroup, env);

            if (volNames == null || volNames.size() == 0) {
                Logger.severe("No storage volumes found for disk group " + targetServer.getResourceName() + ".");
                msg = m.getMessage("CANNOT_GET_STORAGE_VOLUME_FOR_SERVER", new String[] { targetDiskGroup.getResourceName(), targetServer.getResourceName() });
                throw new IMException(msg);

            }

            // The VA disk group is named after the first image container
            //
            ResourceInstance aContainer = (ImageResource.getImageContainers(image))[0];
            VADiskGroup = ResourceManager.getResource("DiskGroup", "Name", aContainer.getResourceName());
            if (VADiskGroup == null) {
                cmd = "ResourceManager.getResource(\"DiskGroup\", \"Name\", \"" + aContainer.getResourceName() + "\")";
                Logger.severe("StorageManagerAdapter.deployAppliance: command [" + targetDiskGroups.length + "] FAILED getting disk groups for VA.");
                msg = m.getMessage("FAIL_TO_COMPLETE_CMD", new String[] { cmd });
                throw new IMException(msg);
            }

            // Use the OVF disk info so only the volumes whose VA disk has an image become copy targets
            //
            EnvelopeType envelope = VirtualApplianceResource.getEnvelope(va);

            try {
                List<DiskInfo> diskInfos = OVFUtils.getDiskInfo(envelope.getVirtualSystem(), PhypOVFUtils.getInstance().getSupportedRASDDiskTypes(), env.getLocale());

                int targetServerVolumeNameIndex = 0;
                // The index advances for every OVF disk, even one without an image, so each disk
                // stays matched to the server volume at its position. For example, disks A
                // (image), B (none) and C (image) with volumes v1, v2, v3 give targets [v1, v3].
                for (DiskInfo info : diskInfos) {
                    if (info.getFileHref() != null) {
                        // volNames must have at least as many entries as the OVF lists disks, or
                        // get throws IndexOutOfBoundsException.
                        targetVolNames.add(volNames.get(targetServerVolumeNameIndex));
                    } else {
                        if (Logger.isDebugLoggable()) {
                            Logger.debug("The VA disk " + info.getOvfDiskID() + " does not have an image, so VS SAN volume " + volNames.get(targetServerVolumeNameIndex)
                                    + " will not receive an image.  It will not be the target of an image copy.");
                        }
                    }
                    targetServerVolumeNameIndex++;
                }
            } catch (OVFException e1) {
                Logger.throwing(e1);
                IMException ie = new IMException(e1.getMessage());
                ie.setStackTrace(e1.getStackTrace());
                throw ie;
            }

            if (Logger.isDebugLoggable()) {
                Logger.debug("*********> Copy VA images to these target VS DS volumes in VS DG IN THIS ORDER :\n");
                for (String vsVolName : targetVolNames) {

                    Logger.debug("-------> volume: " + vsVolName + " \n");
                }

                Logger.debug("*********> VA copy to VS Starting.\n");
            }

        } catch (ResourceNotFoundException e) {
            Logger.throwing(e);
            msg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");
            IMException ime = new IMException(msg, e);
            ime.setStackTrace(e.getStackTrace());
            throw ime;
        } catch (SVSException e) {
            Logger.throwing(e);
            IMException ime = new IMException(e.getMessage(), e);
            ime.setStackTrace(e.getStackTrace());
            throw ime;
        }

        // At this point we expect to do the same copy regardless of what
        // VMM we're talking to .. so we'll have subclasses implement that
        // in "copyStorage".
        //
        copyStorage(repositoryOID, VADiskGroup, targetServer, targetDiskGroup, CopyDestination.TO_SERVER, targetVolNames, env);

        if (Logger.isDebugLoggable()) {
            Logger.debug("*******>>> VS copy completed.\n");
        }

        if (Logger.isInfoLoggable()) {
            Logger.info("Images successfully deployed to target VS.\n");
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }
        return targetDiskGroup;
    }

    /**
     * captureDiskGroup() This is called when a disk group has been defined and is ready to be captured into a
     * appliance. We're expected to allocate storage within the repository, copy the disk image, and return
     * the newly allocated appliance disk group.
     */
    @Override
    public ResourceInstance captureDiskGroup(Long repositoryOID, ResourceInstance sourceDiskGroup, ResourceInstance sourceServer, ParameterTable captureDisksTable,
                                             String applianceName, IMEnvironment env) throws IMException {

        // Filters the source volumes, allocates a new repository disk group of matching sizes, and
        // copies the server volumes into it. If the copy fails, the new group is freed before
        // rethrowing.
        ResourceInstance VADiskGroup = null;

        if (Logger.isEnterExitLoggable()) {
            Logger.entering(sourceDiskGroup);
        }

        if (Logger.isInfoLoggable()) {
            StringBuilder msg = new StringBuilder();
            msg.append("StorageManagerAdapter.captureDiskGroup:\n");
            msg.append("  repositoryId = [" + repositoryOID.toString() + DEBUG_RETURN);
            msg.append("  targetDiskGroup = [" + sourceDiskGroup.getResourceName() + DEBUG_RETURN);
            msg.append("  targetServer = [" + sourceServer.getResourceName() + DEBUG_RETURN);
            Logger.info(msg.toString());
        }

        MessageUtil m = MessageUtil.getInstance(env.getLocale());

        String msg = null;
        List<Long> diskSizes = null;
        List<String> diskNames = null;

        // Allocate the diskgroup based on the source disk sizes
        try {
            ResourceInstance repository = RepositoryResource.getRepository(repositoryOID);
            String reposName = ResourceManager.getDisplayableName(repository);

            diskSizes = StorageResourceUtils.getDiskSizes(sourceDiskGroup, env);
            diskNames = StorageResourceUtils.getVolumeDisplayNames(sourceDiskGroup, env);

            // A disk group with no volumes reaches diskNames.get(0) in the else branch and throws
            // IndexOutOfBoundsException.
            if (diskNames.size() > 1) {
                //
                // Without a capture disks table only the non-OVF volumes are captured, and exactly one must remain.
                // With a capture disks table only the disks selected in it are captured.
                if (captureDisksTable == null) {
                    Logger.info("NO capture disk group disk count starting COUNT:" + diskNames.size());

                    int i = 0;

                    // For example, [disk1, OVFVolume1] becomes [disk1] and passes. [disk1, disk2]
                    // is left unchanged and fails the count check below.
                    for (String name : diskNames) {
                        Logger.info("Vol Name: " + name);
                        if (name.startsWith("OVFVolume")) {
                            Logger.info("REMOVING the OVFVolume so NOT captured ");
                            // The same index is removed from both lists so each size stays paired
                            // with its name. The break ends the for-each right after the removal,
                            // which avoids a ConcurrentModificationException, and means only the
                            // first OVFVolume name is dropped.
                            diskSizes.remove(i);
                            diskNames.remove(i);
                            break;
                        }
                        i++;
                    }

                    Logger.info("NO capture disk group disk COUNTAFTER:" + diskNames.size());

                    // Any count other than one after the OVF removal fails with INTERNAL_ERROR.
                    if (diskNames.size() != 1) {
                        Logger.severe("Can only capture with disk group OR when VS has one volume, " + diskNames.size() + " found.");
                        msg = m.getMessage("INTERNAL_ERROR");
                        throw new IMException(msg);
                    }
                } else {
                    Logger.info("Check to remove disks if more than one and not selected - starting COUNT:" + diskNames.size());
                    int i = 0;

                    List<Long> diskSizesStart = new ArrayList<Long>();
                    List<String> diskNamesStart = new ArrayList<String>();

                    // The selection relies on getVolumeOIDs, getDiskSizes and
                    // getVolumeDisplayNames returning the same volumes in the same order, because
                    // position i is used across all three lists.
                    List<Long> diskGroupOIDs = StorageResourceUtils.getVolumeOIDs(sourceDiskGroup, env);
                    List<Long> diskTableCaptureOIDs = PhypCapabilities.getDiskOIDs(captureDisksTable, env);

                    String serverName = ResourceManager.getProperty(sourceServer, "DisplayName");
                    if (serverName == null) {
                        // Keeps the status message readable when the server has no DisplayName.
                        serverName = NULL_STR;
                    }

                    env.postStatusMessage(m.getMessage("CAPTURING_SELECTED_DISK_IMAGES", new String[] { serverName }));

                    for (Long diskOid : diskGroupOIDs) {
                        if (diskTableCaptureOIDs.contains(diskOid)) {
                            diskSizesStart.add(diskSizes.get(i));
                            diskNamesStart.add(diskNames.get(i));
                            env.postStatusMessage(m.getMessage("DISK_IMAGE_TO_BE_CAPTURED", new String[] { diskNames.get(i), diskSizes.get(i).toString() }));
                            Logger.info("ADDING " + diskNames.get(i) + " selected by capture disks table ");
                        } else {
                            Logger.info("REMOVING " + diskNames.get(i) + " as was not selected by capture disks table ");
                        }
                        i++;
                    }

                    // If no OID from the table matches, both lists are empty, and they are passed
                    // on to allocateStorage as they are.
                    diskSizes = diskSizesStart;
                    diskNames = diskNamesStart;

                    Logger.info("Ending count after removing not selected disks COUNTAFTER:" + diskNames.size());
                }
            } else {
                Logger.info("Only one disk in captured VS diskgroup: " + diskNames.get(0) + " - always selected");
            }

            // Progress is set to 45 once the disks are chosen, 55 after allocation and 85 after
            // the copy.
            env.setOverallProgress(45);

            // Allocate space in the image repository.
            ResourceInstance storagePool = PhypUtils.getReposStgPool(repository, m);

            // The image repository path that is used for this capture operation is composed of a leading /,
            //  followed by the mount point for the image repository (VMCONTROL/IMAGE/REPOS/), followed by the
            //  image repository name and the appliance name.  Characters SVS does not accept are replaced
            //  via the removeInvalidCharactersForSVS() method.
            // 
            String reposImagePath = removeInvalidCharactersForSVS(REPOSPATH + reposName + applianceName);

            // The path joins the repository and appliance names with no separator, and the whole
            // string is cleaned. For example, repository "repo 1" and appliance "app.v2" give
            // "/VMCONTROL/IMAGE/REPOS/repo_1app-v2".
            VADiskGroup = allocateStorage(null, // create a new volumegroup
                                          storagePool, diskSizes, diskNames, reposImagePath, reposName, applianceName, env);

        } catch (ResourceNotFoundException e) {
            Logger.throwing(e);
            msg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");
            IMException ime = new IMException(msg, e);
            ime.setStackTrace(e.getStackTrace());
            throw ime;
        } catch (SVSException e) {
            Logger.throwing(e);
            IMException ime = new IMException(e.getMessage(), e);
            ime.setStackTrace(e.getStackTrace());
            throw ime;
        }

        env.setOverallProgress(55);

        // At this point we expect to do the same copy regardless of what VMM we're talking to ..
        // so we'll have subclasses implement that in "copyStorage".
        //
        try {
            // The filtered diskNames tell copyStorage which server volumes are copied into the new
            // appliance group.
            copyStorage(repositoryOID, VADiskGroup, sourceServer, sourceDiskGroup, CopyDestination.TO_APPLIANCE, diskNames, env);
        } catch (Exception e) {
            // An Exception has occurred during the image copy from the VS disk group to the
            // VA disk group.  First, convert this exception to an IMException.  If the
            // exception is already an IMException, leave it alone.
            IMException ime = null;
            if (e instanceof IMException) {
                ime = (IMException) e;
            } else {
                msg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");
                ime = new IMException(msg, e);
                ime.setStackTrace(e.getStackTrace());
                Logger.throwing(e);
            }

            // Delete the created disk group.  Do a try/catch around the free() attempt because
            // we don't want to mask the original exception.
            Logger.severe("Attempting to free storage for the Virtual Appliance");
            try {
                // free does nothing while the skip-rollback property is set, and it only reports
                // delete failures. Anything it still throws is logged and dropped, so the caller
                // always receives ime.
                free(VADiskGroup, env);
            } catch (Exception ee) {
                Logger.throwing(ee);
                Logger.severe("Errors encountered while removing storage for the virtual appliance image.");
                Logger.severe(ee.getClass().getName() + " -- " + ee.getMessage());
            }
            Logger.severe("Finished attempt to free storage for the Virtual Appliance");

            // Re-throw the original exception.
            throw ime;
        }

        env.setOverallProgress(85);

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }

        return VADiskGroup;
    }

    /*
     * SVS does not strip some invalid characters - make sure to remove before calling
     */
    private static String removeInvalidCharactersForSVS(String name) {
        // Only '.' becomes '-' and ' ' becomes '_'. For example, "my app.v1" becomes "my_app-v1".
        // It is applied to the whole path, so a dot anywhere in it is replaced.
        return name.replace('.', '-').replace(' ', '_');
    }

    /**
     * free() is called when we need to free the storage previously associated with a virtual appliance. This can happen
     * when removing a virtual appliance from a repository... or after virtual appliance instantiation it is no longer considered
     * a "virtual appliance" but is simply another system that happens to have a disk group.
     */
    @Override
    public void free(ResourceInstance diskGroupRI, IMEnvironment env) throws IMException {

        // diskGroupRI must be non-null, because its name is read for the status message.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(diskGroupRI.getResourceName());
        }

        // Skip rolling back storage changes when the property is set.
        Boolean skipCleanup = Boolean.getBoolean("com.ibm.director.im.rf.phyp.skipStorageRollbackAfterFailure");
        // Boolean.getBoolean is true only when the system property is set to "true" in any case.
        // While it is set, free does nothing for any caller, not only after a failed copy.
        if (skipCleanup) {
            if (Logger.isWarningLoggable()) {
                Logger.warning(SKIP_ROLLBACK_MESSAGE);
            }

            if (Logger.isEnterExitLoggable()) {
                Logger.exiting();
            }
            return; // skip the free operation
        }

        MessageUtil m = MessageUtil.getInstance(env.getLocale());

        String msg = m.getMessage("FREEING_DISK_GROUP", new String[] { diskGroupRI.getResourceName() });
        env.postStatusMessage(msg);
        Logger.info(msg);


        // This method takes SVS from RepositoryActivator, while the other methods here use
        // PhypActivator.
        StorageVirtualizerServices svs = RepositoryActivator.getStorageVirtualizerServices();
        if (svs == null) {
            msg = m.getMessage("INTERNAL_ERROR");
            env.postStatusMessage(msg);
            Logger.severe(msg);
            Logger.severe("No StorageVirtualizerServices");
            throw new IMException(msg);
        }

        SVSDeleteVMDSemanticsObject delSem = new SVSDeleteVMDSemanticsObject(diskGroupRI);

        try {
            Future<Boolean> deleteDiskTask = svs.deleteVirtualMultiDisk(delSem, new SVSExecutionContext(env.getContext(), env.getLocale()));
            // The Boolean result is ignored and the wait is at most 3600 seconds. Every delete
            // failure, a timeout included, is only logged at info level and posted, so a normal
            // return does not show that the disk group was removed.
            deleteDiskTask.get(3600, TimeUnit.SECONDS);
        } catch (SVSException e) {
            // Don't throw an exception; report the failure and continue.
            Logger.info(DELETE_VMD_FAILED + e.getMessage());
            msg = m.getMessage("FREEING_DISK_GROUP_FAILED", new String[] { e.getMessage() });
            env.postStatusMessage(msg);
        } catch (InterruptedException e) {
            // Don't throw an exception; report the failure and continue.
            Logger.info(DELETE_VMD_FAILED + e.getMessage());
            msg = m.getMessage("FREEING_DISK_GROUP_FAILED", new String[] { e.getMessage() });
            env.postStatusMessage(msg);
        } catch (ExecutionException e) {
            // Don't throw an exception; report the failure and continue.
            Logger.info(DELETE_VMD_FAILED + e.getMessage());
            msg = m.getMessage("FREEING_DISK_GROUP_FAILED", new String[] { e.getMessage() });
            env.postStatusMessage(msg);
        } catch (TimeoutException e) {
            // Don't throw an exception; report the failure and continue.
            Logger.info(DELETE_VMD_FAILED + e.getMessage());
            msg = m.getMessage("FREEING_DISK_GROUP_FAILED", new String[] { e.getMessage() });
            env.postStatusMessage(msg);
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }
    }

    /*
     * Gets the storage volumes for the VA and for the specified vsDiskGroup and validates that the higher-level SVS code
     * correctly returned the same number of volumes.
     * @returns a two-element array containing resource instances. The first is the set of storage (i.e. SAN) volumes that match
     * the diskGroup provided, and the second is the set of corresponding volumes for the VS disk group.
     */
    protected ResourceInstance[][] validateAndGetVolumes(ResourceInstance vaDiskGroup, ResourceInstance serverDiskGroup, List<String> diskNames, IMEnvironment env)

    throws IMException {
        // Server volumes are picked by DisplayName membership in diskNames, after OVF volumes are
        // dropped, and keep the order the SVS lookup returns; the order of diskNames is not used.
        // Only the counts are compared with the appliance volumes, and copyVolumes pairs the two
        // arrays by position.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(new Object[] { vaDiskGroup, serverDiskGroup });
        }

        // Get the volumes of the VA disk group, and the VS volumes whose names are in diskNames.
        //
        ResourceInstance[] VAStorageVols = StorageResourceUtils.getStorageVolumesForSANDiskGroup(vaDiskGroup, env);
        ResourceInstance[] ALLVSStorageVols = StorageResourceUtils.getStorageVolumesForSANDiskGroup(serverDiskGroup, env);

        // Remove any OVF files from the disks before proceeding
        //
        ALLVSStorageVols = StorageResourceUtils.removeOVFVolumeFromStorageVolumes(ALLVSStorageVols, env.getLocale());

        List<ResourceInstance> VSStorageVolsList = new ArrayList<ResourceInstance>();

        if (Logger.isDebugLoggable()) {
            Logger.debug("+++> diskNames size " + diskNames.size());
            for (String name : diskNames) {
                Logger.debug("+++> diskName " + name);
            }
        }

        String name = null;
        // This counter is 1-based and is used only in log lines.
        int i = 1;
        for (ResourceInstance volume : ALLVSStorageVols) {
            name = ResourceManager.getProperty(volume, "DisplayName");

            if (Logger.isDebugLoggable()) {
                Logger.debug("+++> Volume " + i + " name " + name);
            }

            // A server volume without a DisplayName fails the whole operation, even if it would
            // not have been selected.
            if (name == null) {
                if (Logger.isSevereLoggable()) {
                    Logger.severe("No DisplayName property found for StorageVolume: " + volume);
                }
                throw new IMException(MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR"));
            }

            // Two volumes with the same DisplayName both match, while duplicate entries in
            // diskNames add nothing.
            if (diskNames.contains(name)) {
                if (Logger.isDebugLoggable()) {
                    Logger.debug("+++> ADD Volume " + i + " name " + name);
                }

                VSStorageVolsList.add(volume);
            }
            i++;
        }
        ResourceInstance VSStorageVols[] = new ResourceInstance[VSStorageVolsList.size()];
        VSStorageVolsList.toArray(VSStorageVols);

        // These checks run after filtering; an empty set on either side fails with
        // FAIL_TO_COMPLETE_CMD naming the lookup.
        if (VAStorageVols == null || VAStorageVols.length == 0) {
            MessageUtil m = MessageUtil.getInstance(env.getLocale());
            String cmd = "ResourceInstance[] VAStorageVols = StorageResourceUtils.getStorageVolumesForSANDiskGroup(" + vaDiskGroup.getResourceName() + ")";
            String msg = m.getMessage("FAIL_TO_COMPLETE_CMD", new String[] { cmd });
            throw new IMException(msg);
        }

        if (VSStorageVols == null || VSStorageVols.length == 0) {
            MessageUtil m = MessageUtil.getInstance(env.getLocale());
            String cmd = "ResourceInstance[] ALLVSStorageVols = StorageResourceUtils.getStorageVolumesForSANDiskGroup(" + serverDiskGroup.getResourceName() + ")";
            String msg = m.getMessage("FAIL_TO_COMPLETE_CMD", new String[] { cmd });
            throw new IMException(msg);
        }

        if (Logger.isDebugLoggable()) {
            StringBuilder msg = new StringBuilder();
            msg.append("  VAStorageVols = [");
            for (ResourceInstance ri : VAStorageVols) {
                msg.append(ri.getResourceName() + ",");
            }
            msg.append("]\n");

            msg.append("  VSStorageVols = [");
            for (ResourceInstance ri : VSStorageVols) {
                msg.append(ri.getResourceName() + ",");
            }
            msg.append("]\n");

            Logger.debug(msg.toString());
        }

        // We really need to be sure that there is a one-to-one correlation between the vols returned from the appliance and the vols
        // returned from the VS server. Otherwise, the image we copy will have the wrong data on it.
        //
        if (VAStorageVols.length != VSStorageVols.length) {
            // For example, 2 appliance volumes against 3 selected server volumes fail here, and
            // the message names only the appliance lookup.
            MessageUtil m = MessageUtil.getInstance(env.getLocale());
            String cmd = "StorageResourceUtils.getStorageVolumesForSANDiskGroup(" + vaDiskGroup.getResourceName() + ")";
            String msg = m.getMessage("FAIL_TO_COMPLETE_CMD", new String[] { cmd });
            throw new IMException(msg);
        }

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting("Validation completed successfully.");
        }

        return new ResourceInstance[][] { VAStorageVols, VSStorageVols };
    }

    /**
     * The standard algorithm for copying the volumes once we have figured out which volumes are affected.
     */
    protected void copyVolumes(ResourceInstance[] VAStorageVols, ResourceInstance[] VSStorageVols, CopyDestination destination, IMEnvironment env) throws IMException, SVSException {

        // The direction only decides which array is the source: TO_APPLIANCE copies server volumes
        // onto appliance volumes, and TO_SERVER does the reverse. The arrays go to SVS in the
        // positions validateAndGetVolumes returned them.
        ResourceInstance[] src = null;
        ResourceInstance[] tgt = null;

        if (Logger.isEnterExitLoggable()) {
            Logger.entering(destination);
        }

        if (destination == CopyDestination.TO_APPLIANCE) {
            src = VSStorageVols;
            tgt = VAStorageVols;
        } else if (destination == CopyDestination.TO_SERVER) {
            src = VAStorageVols;
            tgt = VSStorageVols;
        }

        SVSExecutionContext context = new SVSExecutionContext(env.getContext(), env.getLocale());
        // Block-level copy, with no persisted relationship between source and target and no
        // space-efficient targets.
        SVSCopyVMDOptions copyOptions = new SVSCopyVMDOptions(SVSCopyVMDOptions.CopyType.BLOCK);
        copyOptions.setPersistRelationship(false);
        copyOptions.setSpaceEfficient(false);
        SVSCopyVMDSemanticObject copySemantics = new SVSCopyVMDSemanticObject(src, tgt, copyOptions);

        try {
            StorageVirtualizerServices svs = PhypActivator.getStorageVirtualizerServices();
            if (svs == null) {
                MessageUtil m = MessageUtil.getInstance(env.getLocale());
                String msg = m.getMessage("INTERNAL_ERROR");
                env.postStatusMessage(msg);
                Logger.severe(msg);
                Logger.severe("No StorageVirtualizerServices");
                throw new IMException(msg);
            }

            // PERFORM the copyVirtualMultidisk
            Future<Boolean> copyFuture = svs.copyVirtualMultiDisk(copySemantics, context);
            // Waits with no time limit, unlike the one-hour waits for create and delete. A false
            // result carries no reason and ends as INTERNAL_ERROR.
            Boolean status = copyFuture.get();
            if (!status) {

                if (Logger.isDebugLoggable()) {
                    Logger.debug("copyVMD failed UNKNOWN reasons NO exceptiont thrown");
                }

                StringBuilder msg = new StringBuilder();
                msg.append(" FAILED copy from " + destination + VA_STORAGE_VOLS);
                for (ResourceInstance ri : src) {
                    msg.append(ri.getResourceName() + ",");
                }
                msg.append("]\n");

                if (Logger.isDebugLoggable()) {
                    Logger.debug(msg.toString());
                }

                String iMsg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");

                IMException ime = new IMException(iMsg);
                Logger.throwing(ime);
                throw ime;
            }
        } catch (ExecutionException e) {
            // Get the original cause that was thrown by the copy task
            Throwable cause = e.getCause();
            // Only an SVSException cause leaves as itself, which is why the method declares
            // SVSException; any other cause becomes INTERNAL_ERROR. This rethrow is not caught
            // again by the catch (Exception) below, because sibling catch clauses do not catch
            // each other's throws.
            if (cause instanceof SVSException) {
                if (Logger.isDebugLoggable()) {
                    Logger.debug("copyVMD failed with SVS exception: " + cause.getMessage());
                }
                StringBuilder msg = new StringBuilder();
                msg.append(" FAILED with SVS exception copy from " + destination + VA_STORAGE_VOLS);
                for (ResourceInstance ri : src) {
                    msg.append(ri.getResourceName() + ",");
                }
                msg.append("]\n");

                if (Logger.isDebugLoggable()) {
                    Logger.debug(msg.toString());
                }

                Logger.throwing(cause, Level.WARNING);
                throw (SVSException) cause;
            } else {

                if (Logger.isDebugLoggable()) {
                    Logger.debug("copyVMD failed UNKNOWN execution exception: " + e.getMessage());
                }

                StringBuilder msg = new StringBuilder();
                msg.append(" FAILED copy from " + destination + VA_STORAGE_VOLS);
                for (ResourceInstance ri : src) {
                    msg.append(ri.getResourceName() + ",");
                }
                msg.append("]\n");

                if (Logger.isDebugLoggable()) {
                    Logger.debug(msg.toString());
                }

                String iMsg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");

                IMException ime = new IMException(iMsg, e);
                ime.setStackTrace(e.getStackTrace());
                Logger.throwing(ime);
                throw ime;
            }

        } catch (Exception e) {

            // Every exception raised inside the try and not caught above lands here: the
            // IMExceptions thrown for a missing SVS or a false status, and any SVSException thrown
            // directly by copyVirtualMultiDisk rather than through the future. Each one leaves as
            // a new INTERNAL_ERROR IMException wrapping the original.
            if (Logger.isDebugLoggable()) {
                Logger.debug("copyVMD failed UNKNOWN exception: " + e.getMessage());
            }

            StringBuilder msg = new StringBuilder();
            msg.append(" FAILED copy from " + destination + VA_STORAGE_VOLS);
            for (ResourceInstance ri : src) {
                msg.append(ri.getResourceName() + ",");
            }
            msg.append("]\n");

            if (Logger.isDebugLoggable()) {
                Logger.debug(msg.toString());
            }

            String iMsg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");

            IMException ime = new IMException(iMsg, e);
            ime.setStackTrace(e.getStackTrace());
            Logger.throwing(ime, Level.WARNING);
            throw ime;
        }
        if (Logger.isEnterExitLoggable()) {
            StringBuilder msg = new StringBuilder();
            msg.append(" Finished copy from " + destination + VA_STORAGE_VOLS);
            for (ResourceInstance ri : src) {
                msg.append(ri.getResourceName() + ",");
            }
            msg.append("]\n");

            Logger.exiting(msg.toString());
        }

    }

    /*
     * Unlink each volume in this list, logging those that are linked to an LU.
     * A VSMException while doing so is rethrown as an IMException.
     */
    protected void checkAndUnlinkExistingVolumes(ResourceInstance[] VSStorageVols, IMEnvironment env)

    throws IMException, SVSException {
        // Every volume is passed to unLink; the linked-LU test only decides whether a debug line
        // is written. Only VSMException is converted to IMException, and the first one stops the
        // loop before later volumes are handled.
        Logger.entering();
        for (ResourceInstance volume : VSStorageVols) {
            try {
                if (PhypUtils.isVolumeLinkedLU(volume)) {
                    if (Logger.isDebugLoggable()) {
                        Logger.debug("Unlinking Link LU " + volume.getResourceName());
                    }
                }
                unLink(volume, env);

            } catch (VSMException e) {

                if (Logger.isDebugLoggable()) {
                    Logger.debug("Unlink volume " + volume.getResourceName() + " failed UNKNOWN exception: " + e.getMessage());
                }

                String iMsg = MessageUtil.getInstance(env.getLocale()).getMessage("INTERNAL_ERROR");

                IMException ime = new IMException(iMsg, e);
                ime.setStackTrace(e.getStackTrace());
                Logger.throwing(ime);
                throw ime;
            }
        }
        Logger.exiting();
    }

    /*
     * @param volume to unlink
     */
    protected void unLink(ResourceInstance volume, IMEnvironment env) {
        // Does nothing beyond entry and exit logging in this class, and
        // checkAndUnlinkExistingVolumes calls it for every volume.
        Logger.entering();

        Logger.exiting();
    }

    /*
     * This is the part of the flow that gets decidedly VMM-dependent. Each VMM subclass implements this method accoring
     * to it's almighty wisdom.
     */
    protected abstract void copyStorage(Long repositoryOID, ResourceInstance vaDiskGroup, ResourceInstance server, ResourceInstance serverDiskGroup, CopyDestination destination,
                                        List<String> volumeNames, IMEnvironment env) throws IMException;

    /*
     * Make sure the partition is down. If there is any problem determining and if necessary making it down, we will throw an
     * IMException with the appropriate error message.
     */
    protected void ensurePartitionIsDown(ResourceInstance server, IMEnvironment env)

    throws IMException {

        // Delegates to VSMAdapter with the server's OID; any IMException from it propagates.
        if (Logger.isEnterExitLoggable()) {
            Logger.entering(ResourceManager.getDisplayableName(server));
        }

        // Let the VS resource make sure the partition is stopped.
        new VSMAdapter().ensurePartitionIsStopped(ResourceManager.getOid(server), env);

        if (Logger.isEnterExitLoggable()) {
            Logger.exiting();
        }
    }

    /*
     * Logs the storage volumes and their corresponding device IDs for a virtual appliance.
     * @param diskGroup the DiskGroup instance
     * @param storageVolumes the array of StorageVolume instances corresponding to diskGroup
     */
    protected void logVirtualApplianceStorage(ResourceInstance diskGroup, ResourceInstance[] storageVolumes, IMEnvironment env) {
        // Missing DeviceID or Capacity properties appear as null in the lists. With debug logging
        // on, the details go to the status stream, not the log.
        ArrayList<String> volumeNames = new ArrayList<String>();
        ArrayList<String> volumeIDs = new ArrayList<String>();
        ArrayList<String> volumeSizes = new ArrayList<String>();

        for (ResourceInstance ri : storageVolumes) {
            volumeNames.add(ResourceManager.getDisplayableName(ri));
            volumeIDs.add(ResourceManager.getProperty(ri, "DeviceID"));
            volumeSizes.add(ResourceManager.getProperty(ri, "Capacity"));
        }

        String dgName = diskGroup.getResourceName();
        MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
        String message = messageUtil.getMessage("ECHO_VA_STORAGE", new String[] { dgName, volumeNames.toString() });
        env.postStatusMessage(message);

        if (Logger.isDebugLoggable()) {
            env.postStatusMessage("DEBUG: SAN volume names: " + volumeNames + ". SAN volume DeviceIDs:" + volumeIDs + ". SAN volume sizes:" + volumeSizes);
        }
    }

    /*
     * Logs the storage volumes and their corresponding device IDs for a virtual server.
     * @param diskGroup the DiskGroup instance
     * @param storageVolumes the array of StorageVolume instances corresponding to diskGroup
     */
    protected void logVirtualServerStorage(ResourceInstance diskGroup, ResourceInstance[] storageVolumes, IMEnvironment env) {
        // Same as logVirtualApplianceStorage, using the ECHO_VS_STORAGE message.
        ArrayList<String> volumeNames = new ArrayList<String>();
        ArrayList<String> volumeIDs = new ArrayList<String>();
        ArrayList<String> volumeSizes = new ArrayList<String>();

        for (ResourceInstance ri : storageVolumes) {
            volumeNames.add(ResourceManager.getDisplayableName(ri));
            volumeIDs.add(ResourceManager.getProperty(ri, "DeviceID"));
            volumeSizes.add(ResourceManager.getProperty(ri, "Capacity"));
        }
        String dgName = diskGroup.getResourceName();
        MessageUtil messageUtil = MessageUtil.getInstance(env.getLocale());
        String message = messageUtil.getMessage("ECHO_VS_STORAGE", new String[] { dgName, volumeNames.toString() });
        env.postStatusMessage(message);

        if (Logger.isDebugLoggable()) {
            env.postStatusMessage("DEBUG: SAN volume names: " + volumeNames + ". SAN volume DeviceIDs:" + volumeIDs + ". SAN volume sizes:" + volumeSizes);
        }
    }
}
