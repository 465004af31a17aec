/*
 * Copies and manages the storage volumes of a virtual appliance image by pairing source and target
 * volumes and passing them to the inherited validation, allocation and copy routines. copyStorage
 * copies an appliance's volumes onto a server disk group one pair at a time, after
 * ensurePartitionIsDown has run. createCloneBaseVolume allocates a disk group shaped like the
 * image and, unless a system property says to skip it, copies the image into it.
 * cleanUpCloneBaseVolume holds a per-appliance lock while it frees a repository clone group that
 * has no linked volumes.
 */
package com.ibm.director.im.rf.phyp;

import com.ibm.director.im.common.IMEnvironment;
import com.ibm.director.im.common.dcm.ResourceManager;
import com.ibm.director.im.common.dcm.VirtualApplianceResource;
import com.ibm.director.im.common.exceptions.IMException;
import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.cr.RepositoryActivator;
import com.ibm.director.im.cr.common.CRSException;
import com.ibm.director.im.cr.common.CommonRepositoryService;
import com.ibm.director.services.storage.virtualization.SVSException;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.vmcontrol.rf.powericp.MessageUtil;
import com.ibm.vmcontrol.rf.powericp.ResourceLocks;
import com.ibm.vmcontrol.rf.powericp.Utils;

import java.util.List;

public class NextGenStorageManagerAdapter extends StorageManagerAdapterBase {
	static String copyright() {
		return Copyright.IBM_COPYRIGHT;
	}
	
	
	/**
	 * Copies each validated appliance volume to its server counterpart. An SVSException from any
	 * pair is logged, posted as a status message, recorded through ffdcLog and rethrown as an
	 * IMException, so later pairs are not copied.
	 */
	@Override
	protected void copyStorage(Long reposDiskGroupOID,
			ResourceInstance sourceVADiskGroup, 
			ResourceInstance powerLPAR, ResourceInstance serverDiskGroup,
			CopyDestination destination, List<String> sourceDiskDisplayNames,
			IMEnvironment env) throws IMException {

		String methodName = "copyStorage";
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(new Object[] { reposDiskGroupOID,
					sourceVADiskGroup, powerLPAR, serverDiskGroup,
					destination });
		}

		//  call validateAndGetVolumes to get back the volumes if all is validated
		ResourceInstance[][] volumes = validateAndGetVolumes(sourceVADiskGroup,
				serverDiskGroup, sourceDiskDisplayNames, env);
		// Index 0 holds the appliance volumes and index 1 the server volumes, and the loop below
		// pairs them by position.
		ResourceInstance[] VAStorageVols = volumes[0];
		ResourceInstance[] VSStorageVols = volumes[1];

		// spew diagnostics for debugging
		logVirtualApplianceStorage(sourceVADiskGroup, VAStorageVols, env);
		logVirtualServerStorage(serverDiskGroup, VSStorageVols, env);
		// Runs before any status message or copy, so an exception here leaves every volume
		// untouched.
		ensurePartitionIsDown(powerLPAR, env);

		MessageUtil msgUtil = MessageUtil.getInstance(env.getLocale());
		env.postStatusMessage(msgUtil.getMessage("COPY_IMAGES"));

        for (int i = 0; i < VAStorageVols.length; i++) {
            try {
    			// Each copyVolumes call gets one-element arrays, so appliance volume i goes only
    			// to server volume i and a failure is tied to one pair; pairs copied before the
    			// failure stay copied.
    			ResourceInstance [] va = new ResourceInstance[]{VAStorageVols[i]};
    			ResourceInstance [] vs = new ResourceInstance[]{VSStorageVols[i]};
    			copyVolumes(va, vs, destination, env);
            }
            catch (SVSException e) {
			            Logger.severe("Failed NG copyVMD because of SVSException " + e.getMessage());
			            Logger.throwing(e);
			            env.postStatusMessage(e.getMessage());
			            // The IMException takes the SVSException's message and stack trace, so the
			            // rethrown error still points at the storage failure.
			            IMException ime = new IMException(e.getMessage());
			            ime.setStackTrace(e.getStackTrace());
	
			            // The argument array records the call's inputs and both volume arrays for
			            // the failure log.
			            Utils.ffdcLog(ime, this, this.getClass().getName(),
			                    methodName, 10,
			                    1, new Object[] { 
			                    	        reposDiskGroupOID, sourceVADiskGroup,
			                    	        powerLPAR, serverDiskGroup, destination, env,
			                    	        env.getLocale(), VAStorageVols,VSStorageVols});
			            throw ime;
			}
        }
			  
	}
	
	/**
	 * Allocates a disk group in the given pool with the image's disk sizes and names, then copies
	 * the image volumes into it toward the server. The new group is returned even when the copy is
	 * skipped.
	 */
	@Override
	public ResourceInstance createCloneBaseVolume(
			ResourceInstance sourceVADiskGroup,
			ResourceInstance storagePool, IMEnvironment env)
			throws IMException, SVSException  {
		if (Logger.isEnterExitLoggable()) {
			Logger.entering(new Object[] { sourceVADiskGroup, storagePool });
		}
		ResourceInstance cloneDiskGroup = null;
		List<Long> diskSizes = StorageResourceUtils.getDiskSizes(
				sourceVADiskGroup, env);
		List<String> diskNames = StorageResourceUtils
				.getVolumeDisplayNames(sourceVADiskGroup, env);
		cloneDiskGroup = allocateStorage(null, storagePool,
				diskSizes, diskNames, null, null, null, env);

		// need to grab new list of display names
		// in case storage manager upated them
		diskNames = StorageResourceUtils.getVolumeDisplayNames(
				cloneDiskGroup, env);

		// call validateAndGetVolumes to get back the volumes if all is validated
		ResourceInstance[][] volumes = validateAndGetVolumes(sourceVADiskGroup,cloneDiskGroup,diskNames,env);
		
		// Validation runs on the names read back from the new group, so the clone volumes are
		// matched against what was actually allocated.
		ResourceInstance[] VAImageVols = volumes[0];
		ResourceInstance[] VACloneVols = volumes[1];
		        
		// Boolean.getBoolean reads a JVM system property and is true only when it equals "true",
		// ignoring case. If the property is unset, the copy runs.
		Boolean skipNGCopyVMD = Boolean.getBoolean(OverrideParameters.SKIP_NG_COPYVMD);
	 
		if (!skipNGCopyVMD) {
			MessageUtil m = MessageUtil.getInstance(env.getLocale());
			env.postStatusMessage(m.getMessage("COPY_IMAGES"));
			copyVolumes(VAImageVols, VACloneVols, CopyDestination.TO_SERVER, env);

		}
		else {
			 // The group allocated above is still returned below, without the image data.
			 Logger.severe("Skipping NG copyVMD because "+OverrideParameters.SKIP_NG_COPYVMD+"=true");
		}
		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}
		return cloneDiskGroup;
	}
	

	/**
	 * Frees the hidden clone disk group that the repository holds for this appliance, but only
	 * when none of its volumes is linked. If the lock is busy or no group is found, nothing
	 * changes.
	 */
	@Override
	public void cleanUpCloneBaseVolume(Long virtualApplianceOID, Long reposOID,
			Long reposStgPoolOID, ResourceInstance va, IMEnvironment env)
			throws IMException, SVSException {

		if (Logger.isEnterExitLoggable()) {
			Logger.entering(va);
		}
		ResourceInstance cloneDiskGroup = null;

		// Grab a lock on the va for creating clone copies.
		// If the lock cannot be obtained, the hidden base clone
		// is left in place.
		String vaOID = VirtualApplianceResource.getApplianceId(va);
		// The lock is keyed on the id read from va. A false result skips all work, including the
		// unlock in the finally block.
		boolean lockObtained = ResourceLocks
				.lockVAForCreatingHiddenCloneCopy(vaOID);
		if (lockObtained) {
			try {
			// Let's see if there is an existing clone copy stored in the image
			// repo
			CommonRepositoryService imageRepository = RepositoryActivator
					.getCommonRepositoryService();
			// A CRSException counts as no stored group: it is reported only when debug logging is
			// on, and cloneDiskGroup stays null so nothing is freed.
			try {

				cloneDiskGroup = imageRepository
						.getDeployedDiskGroup(reposOID,
								virtualApplianceOID, reposStgPoolOID, env);
			} catch (CRSException e) {
				if (Logger.isDebugLoggable()) {
					Logger.debug("## SSP VIOS NG CRSException: "
							+ e.getMessage());
					Logger.debug("## SSP VIOS NG Looked for hidden internal base copy of image for "
									+ ResourceManager
											.getDisplayableName(va)
									+ " va oid "
									+ virtualApplianceOID.toString()
									+ " and was NOT found in repos "
									+ reposOID.toString()
									+ " so have to create a new one in storage pool "
									+ reposStgPoolOID.toString());
					env
							.postStatusMessage("Did not find internal base copy of image in repository "
									+ reposOID.toString()
									+ " that could be used to deploy VA "
									+ ResourceManager
											.getDisplayableName(va)
									+ " as a clone.");
				}

			}
			if (cloneDiskGroup != null) {
				ResourceInstance[] storageVolumes = StorageResourceUtils
						.getVirtualMultiDiskOrder(cloneDiskGroup, env);
				boolean foundALinkedCloneLU = false;
				// Stops at the first linked volume, since one link is enough to keep the whole
				// group.
				for (ResourceInstance cloneLU : storageVolumes) {
					boolean isLinked = StorageResourceUtils
							.isVolumeLinkedTo(cloneLU, env);
					if (isLinked) {
						if (Logger.isDebugLoggable()) {
							Logger.debug("## SSP VIOS NG  VA DG clone volume "
									+ cloneLU
									+ " referenced by link LU");
						}
						foundALinkedCloneLU = true;
						break;
					} else {

						if (Logger.isDebugLoggable()) {
							Logger.debug("## SSP VIOS NG  VA DG clone volume "
									+ cloneLU
									+ " was NOT referenced by link LU");
						}
					}
				}
				if (!foundALinkedCloneLU) {
					if (Logger.isDebugLoggable()) {
						Logger.debug("## SSP VIOS NG  Nothing was linked to VA clone DG so is being cleaned up on as part of deploy clean up");
					}
					// Any exception from free is logged and swallowed, so cleanup errors do not
					// propagate and the lock is still released.
					try {
					free(cloneDiskGroup, env);
					}
					catch (Exception ee) {
						Logger.throwing(ee);
						Logger.severe("## SSP VIOS NG Errors encountered while trying to clean up internal copy DG for the virtual appliance image.");
						Logger.severe(ee.getClass().getName()+" -- "+ee.getMessage());
					}
				}
				else {
					if (Logger.isDebugLoggable()) {
						Logger.debug("## SSP VIOS NG  There was at least one link LU to VA DG clone so is being left around and not cleaned up");
					}
				}
			}
			} finally {
				// Runs after a successful lock on every path, including exceptions from the
				// repository lookup or the link checks, so this method does not leave the
				// appliance locked.
				ResourceLocks.unlockVAForCreatingHiddenCloneCopy(vaOID);
			}
		}

		if (Logger.isEnterExitLoggable()) {
			Logger.exiting();
		}

	}}
