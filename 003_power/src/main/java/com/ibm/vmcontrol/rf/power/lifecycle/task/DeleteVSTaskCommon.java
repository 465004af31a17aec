package com.ibm.vmcontrol.rf.power.lifecycle.task;

import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;
import com.ibm.vmcontrol.rf.power.storage.VolumeCleanerCommon;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.MessageUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Common logic for delete virtual server (delete VS permanently) operations
 * This implements most of the logic of the DeleteVS task.
 * It can be customized slightly by subclasses
 */

abstract public class DeleteVSTaskCommon extends VSTaskCommon {
	private static String CLASSNAME = DeleteVSTaskCommon.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");

	// common variables
	IActivationContext context = null;
	protected String userName = null;
	protected Locale userLocale = null;
	protected boolean removeStorage = false; // permanent deletion - true
	protected boolean powerOffLpar = true;  // if LPAR is in a powered on state, power it off first - true
	protected IManageableEndpoint targetMEP = null;
	protected ResourceInstance targetLpar = null;

	protected IManageableEndpoint osMEP = null;
	protected IManageableEndpoint hostMEP = null;
	protected IManageableEndpoint pmMEP = null;
	protected List<IManageableEndpoint> viosMEPs = null;
	protected boolean isDPSMManaged = false;
	protected boolean isHMCCompatible = true;
	
	// LPAR to delete
	protected long virtualServerID = 0;
	protected String lparName = null;
	protected Long lparID = null;
	protected boolean lparDeleted = false;

	// error condition
	protected boolean error = false;
	protected String errorMsg = "";
	
	// NPIV or VSCSI logical volumes 
	protected HashMap<Long, Vector<String>> lvsToRemoveByVIOS = new HashMap<Long, Vector<String>>();

	// Client LV for a VIOS
	protected Map<Long, List<String>> clientDCMLVsByVIOS = new HashMap<Long, List<String>>();
	// Client pools for a VIOS paired with client LVs
	protected Map<Long, List<String>> clientDCMPoolsByVIOS = new HashMap<Long, List<String>>();
	
	// VIOS cleanup parameters, keep track for the VIOS's we check
	protected Map<Long, CleanUpVIOSParms> cleanupVIOSParms = new HashMap<Long, CleanUpVIOSParms>();
	
	// VIOS cleanup resources, store SVC volumes for the storage cleanup task
	protected Map<Long, ResourceUtils.VIOSCleanupResources> viosCleanupResources = new HashMap<Long, ResourceUtils.VIOSCleanupResources>();
	
	// NG client LU for a VIOS -- find these resources for SAN and NG storage
	protected Map<Long, List<ResourceReference>> clientSSPLUsByVIOS = new HashMap<Long, List<ResourceReference>>();
	/**
	 * Put before LU identifiers in leak messages, so SSP units can be told apart from hdisk and LV
	 * names.
	 */
	protected static String LU_PREFIX = "VIOS SSP LogicalUnitID=";

	// dangling physical volume in DCM
	protected HashMap<Long, List<ResourceInstance>> physVolsInDCM = new HashMap< Long, List<ResourceInstance>>();	

	// delete VMD parameters
	protected HashMap<String, ResourceInstance> allDiskGroupMap = new HashMap<String, ResourceInstance>();
	
	// removeClonedLUMap contains list of AIX clones, which are removed
	protected HashMap<ResourceInstance, Map<String, ResourceInstance>> removeClonedLUMap = null;
	
	// storage services
	protected ResourceCachingService rcs = null;
	protected StorageVirtualizerServices svs = null;
	
	private static final String VOLUME_SHARING_CHECK_ENABLE_PROPERTY = "VMC_VOLUME_SHARING_CHECK_ENABLE";

	/**
	 * Read on every call. The check is on unless the property is set to something other than
	 * "true" (case ignored); e.g. "false" or "no" turns it off.
	 */
	private static boolean isVolumeSharingCheckEnabled() {

		String propertyString = System.getProperty(VOLUME_SHARING_CHECK_ENABLE_PROPERTY, "true");
		return Boolean.parseBoolean(propertyString);
	}

	/**
	 * Called once per recorded LV name, which is passed as the last argument.
	 */
	protected abstract void removeLV(IManageableEndpoint viosMEP, IViosCommand viosCmd, String cmd) throws VSMException;

	/**
	 * Initialize global state, set target parameters
	 * @throws VSMException
	 */
	protected void beginTask(long virtualServerID, IActivationContext context, Locale userLocale) throws VSMException {
		final String METHODNAME = "beginTask";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, virtualServerID);

		this.virtualServerID = virtualServerID;
		this.context = context;
		this.userLocale = userLocale;
		if ((context != null) && (context.getUser() != null) && (context.getUser().getName() != null)) {
			this.userName = context.getUser().getName();
		}
		this.targetMEP = MEUtils.getTargetMEP(virtualServerID);
		this.lparName = MEUtils.getMEName(targetMEP);
		this.targetLpar = ResourceUtils.getResourceInstance(targetMEP);
		LogUtils.logAuditRecord("VMC_DELETE_VS", lparName);
		this.osMEP = MEUtils.getOSForServer(targetMEP);		//may be null
		JobLogUtils.setStatusForTarget(context, targetMEP, 1);
		
		String[] subsStart = new String[] { lparName };
		String dftMsgStart = "Delete VS Permanently started for system " + subsStart[0];
		String trnsMsgStart = LogUtils.pMsgI("537", subsStart, dftMsgStart, CLASSNAME, METHODNAME);
		JobLogUtils.jobLog(context, trnsMsgStart, 50, targetMEP);

		this.rcs = Services.getRCS();
		this.svs = Services.getStgVirtualizerService();
		this.allDiskGroupMap = new HashMap<String, ResourceInstance>();

		this.removeClonedLUMap = new HashMap<ResourceInstance, Map<String, ResourceInstance>>(); // no AIX clones to remove initially

		// find VIOS servers that this LPAR has virtual devices from
		this.hostMEP = MEUtils.getHostMEP(targetMEP);
		this.isDPSMManaged = MEUtils.isDPSMManaged(targetMEP);
		// pmMEP is set only when not DPSM managed. Otherwise it stays null and HMC compatibility
		// is assumed.
		if (!isDPSMManaged){
			this.pmMEP = MEUtils.getPlatformManagerMEP(targetMEP);
			this.isHMCCompatible = MEUtils.isHMCMep(pmMEP);
		}
		else{
			this.isHMCCompatible = true;
		}
		
		// 59 - The operation is not supported on running LPARs.
		boolean isActive = MEUtils.isLparActive(targetMEP);
		// A running LPAR is accepted only when powerOffLpar is true, which is the default.
		if (isActive && (!powerOffLpar)) {
			String dftMsg = "The operation is not supported on running virtual servers.";
			String errorString = LogUtils.pMsgE("059", null, dftMsg, CLASSNAME, METHODNAME);
			if (logger.isLoggable(Level.SEVERE)) logger.severe(errorString);
			throw new VSMException(errorString);
		}
		// 58 - The operation is not supported on VIO Servers.
		boolean isVIOS = MEUtils.isVIOS(targetMEP);
		if (isVIOS) {
			String dftMsg = "The operation is not supported on Virtual I/O Servers.";
			String errorString = LogUtils.pMsgE("058", null, dftMsg, CLASSNAME, METHODNAME);
			if (logger.isLoggable(Level.SEVERE)) logger.severe(errorString);
			throw new VSMException(errorString);
		}

		// May be empty. preprocessStorage looks the VIOS list up again rather than using this
		// field.
		viosMEPs = MEUtils.getVIOSServers(hostMEP);	// may return empty list
		// parseLong throws NumberFormatException, not VSMException, when VMID is missing or not
		// decimal. preprocessStorage needs lparID set; while it is null, its Long.toString call
		// throws NullPointerException.
		lparID = Long.parseLong(MEUtils.getMEPropertyString(targetMEP, "VMID", true));
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	* Process storage for the target LPAR on each VIOS
	* collect disk groups, detachVMD requests and client volumes to remove, keyed by objectID of the VIOS managed endpoint
	*/
	protected void preprocessStorage() throws VSMException {
		final String METHODNAME = "preprocessStorage";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		List<IManageableEndpoint> viosMEPs = MEUtils.getVIOSServers(hostMEP);	// may return empty list

		// process logical and physical volumes on each VIOS
		for (IManageableEndpoint viosMEP : viosMEPs) {
			if (logger.isLoggable(Level.FINEST)) logger.finest("VIOS MEP name=" + MEUtils.getMEName(viosMEP));

			// get old storage volume resources, must always check for VSCSI storage to create disk groups
			ResourceUtils.VIOSCleanupResources cleanupResources = ResourceUtils.findVIOSCleanupResourcesForClient(Long.toString(this.lparID), viosMEP, false);
			List<ResourceReference> clientStgVolRefs = cleanupResources.getBackingStgVols();
			viosCleanupResources.put(viosMEP.getObjectID(), cleanupResources);
			
			// first add VSCSI disks, NPIV disks next
			List<ResourceReference> allStorageVolRefs = new ArrayList<ResourceReference>();
			allStorageVolRefs.addAll(clientStgVolRefs);
			// NPIV volumes belong to the LPAR, not to this VIOS, so they are looked up again on
			// every VIOS iteration.
			ResourceReference stgRefs[] = NPIVStorageResourceUtils.getStgVolsForLpar(targetMEP, true);
			if (stgRefs != null && stgRefs.length > 0) {
				for (ResourceReference stgRef : stgRefs) {
					allStorageVolRefs.add(stgRef);
				}
			}

			List<ResourceReference> clientSSPLUs = new ArrayList<ResourceReference>();

			// only copy disk group storage volumes for later removal here
			if (!removeStorage) {
				for (ResourceReference clientStgVolRef : allStorageVolRefs) {
					if (logger.isLoggable(Level.FINEST)) logger.finest("Client StorageVolume= " + clientStgVolRef);
					// check for linked clone
					if (NGResourceUtils.isVolumeClonedLU(clientStgVolRef)) {
						if (logger.isLoggable(Level.FINEST)) logger.finest("VIOS-NG linked clone detected, name=" + 
							clientStgVolRef.getResourceName());
						// get the SSP resource for the cloned VM
						ResourceInstance diskGroup = NGResourceUtils.getDiskGroupForLU(clientStgVolRef);
						String collID = RscUtils.getPropertyString(MEUtils.getMEName(viosMEP), diskGroup, "CollectionID");
						// A disk group without a CollectionID is skipped, since allDiskGroupMap is
						// keyed by it.
						if (collID.length() > 0) {
							if (logger.isLoggable(Level.FINEST)) logger.finest("Add disk group for VIOS-NG linked clone, DiskGroup=" + diskGroup.getResourceName());
							allDiskGroupMap.put(collID, diskGroup);
							// make sure disk group is in the linked clone list
							Map<String, ResourceInstance> storageVolumeMap = removeClonedLUMap.get(diskGroup);
							if (storageVolumeMap == null) {
								storageVolumeMap = new HashMap<String, ResourceInstance>();
							}
							// add just once
							if (!storageVolumeMap.containsKey(clientStgVolRef.getResourceId())) {
								// Keyed by resource ID, so a clone volume seen again from another
								// VIOS is stored once.
								storageVolumeMap.put(clientStgVolRef.getResourceId(), ResourceUtils.getResource(rcs, clientStgVolRef));
							}
							removeClonedLUMap.put(diskGroup, storageVolumeMap);
							clientSSPLUs.add(clientStgVolRef);
						}
					} else {  // not a VIOSNG LU, most likely, a SAN device
						ResourceInstance storageVolume = ResourceUtils.getResource(rcs, clientStgVolRef);
						if (NPIVStorageResourceUtils.isSVusingNPIV(storageVolume)) {
							if (logger.isLoggable(Level.FINEST)) logger.finest("NPIV SAN Volume=" + storageVolume.getResourceReference());
							ResourceInstance diskGroup = StorageResourceUtils.getSANDiskGroupForSANVolume(storageVolume.getResourceReference());
							String collID = RscUtils.getPropertyString(diskGroup, "CollectionID"); 	
							if (collID.length() > 0) {		// must be present
								// add NPIV map to parameters for detachVMD task for LPAR
								// pass just the volume name as input, do not pass the datastore map explicitly
								DetachVMDParms parms = addDetachVMDRequest(diskGroup, collID, ResourceUtils.VolumeType.NPIV_VOL_EXISTING);
                                parms.addVolume(storageVolume);
								parms.setLparResource(targetLpar);
							}
						}
					}
				}
			}
			// Remove if asked to remove storage
			// get disk group for SAN volume, physical volume
			if (removeStorage) {
				// These two lists are parallel: pool i belongs to LV i, and removeLogicalVolumes
				// pairs them by index.
				List<String> clientDCMLVs = new ArrayList<String>();
				List<String> clientDCMPools = new ArrayList<String>();
				if (logger.isLoggable(Level.FINEST)) logger.finest("removeStorage=true");
				for (ResourceReference clientStgVolRef : allStorageVolRefs) {
					if (logger.isLoggable(Level.FINEST)) logger.finest("Client StorageVolume=" + clientStgVolRef);
					ResourceReference stgPoolRef = ResourceUtils.getStoragePoolRefForStorageVolume(viosMEP, clientStgVolRef, rcs);
					// find the LV
					if (ResourceUtils.isVolumeForPhysicalVolume(clientStgVolRef, stgPoolRef)) {
						// find the PV linked to this
						ResourceReference phyVolRef = ResourceUtils.getRelatedTargetResource(rcs, viosMEP, stgPoolRef, "PhysicalVolume", "contains");
						if (logger.isLoggable(Level.FINEST)) logger.finest("PhysicalVolume=" + phyVolRef);
						ArrayList<ResourceInstance> sanDiskGroups = StorageResourceUtils.getSANDiskGroupForPhysicalVolume(rcs, phyVolRef);
						// The PV is handled only when exactly one SAN disk group is found. With
						// none or several it is neither recorded for DCM cleanup nor detached.
						if (sanDiskGroups.size() == 1) { 
							// assume this is true
							ResourceInstance sanDiskGroup = sanDiskGroups.get(0);
							if (logger.isLoggable(Level.FINEST)) logger.finest("SAN DiskGroup=" + sanDiskGroup.getResourceReference());
							// pass PV resources to cleanup for DCM, add what are being removed
							List<ResourceInstance> pvsInDCM = physVolsInDCM.get(viosMEP.getObjectID());
							if (pvsInDCM == null) {
								pvsInDCM = new ArrayList<ResourceInstance>();
							}
							if (logger.isLoggable(Level.FINEST)) logger.finest("adding to physVolsInDCM, physVol =  "+ phyVolRef);
							// A PV that cannot be read is logged and left out. The VIOS entry is
							// still stored below, possibly with an empty list.
							try {
								pvsInDCM.add(ResourceUtils.getResource(rcs, phyVolRef));
							} catch (Exception e) {
								logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Problem retrieving the PV from the database: " + phyVolRef.toString() + " ", e);
							}
							physVolsInDCM.put(viosMEP.getObjectID(), pvsInDCM);

							ResourceReference sanVolumeRef = StorageResourceUtils.getSANVolumeForPhysicalVolume(rcs, phyVolRef);
							if (sanVolumeRef != null) {
								if (logger.isLoggable(Level.FINEST)) logger.finest("Physical volume's SAN volume=" + sanVolumeRef);
								ResourceInstance sanVolume = ResourceUtils.getResource(rcs, sanVolumeRef);
								String collID = RscUtils.getPropertyString(sanDiskGroup, "CollectionID"); 	
								if (collID.length() > 0) {		// must be present
									// remove vSCSI from the VIOS, VIOS needs to be up and running
									DetachVMDParms parms = addDetachVMDRequest(sanDiskGroup, collID, ResourceUtils.VolumeType.VIOS_PV_EXISTING);
	                                parms.addVolume(sanVolume);
	                                // Recording the VIOS with its PV lets canDeleteDiskGroup and
	                                // the leak reports match this request to the VIOS.
	                                parms.addViosMEPAndPV(viosMEP, phyVolRef);
	                                // add the disk group for later deletion
									allDiskGroupMap.put(collID, sanDiskGroup);
								} // valid PV with key
							}
						}
					} else {
						ResourceInstance storageVolume = ResourceUtils.getResource(rcs, clientStgVolRef);
						if (NPIVStorageResourceUtils.isSVusingNPIV(storageVolume)) {
							// remove NPIV resources
							if (logger.isLoggable(Level.FINEST)) logger.finest("NPIV SAN Volume=" + storageVolume.getResourceReference());
							ResourceInstance diskGroup = StorageResourceUtils.getSANDiskGroupForSANVolume(storageVolume.getResourceReference());
							String collID = RscUtils.getPropertyString(diskGroup, "CollectionID"); 	
							if (collID.length() > 0) {		// must be present
								// add NPIV map to parameters for detachVMD task for LPAR
								// pass just the volume name as input, do not pass the datastore map explicitly
								DetachVMDParms parms = addDetachVMDRequest(diskGroup, collID, ResourceUtils.VolumeType.NPIV_VOL_EXISTING);
	                            parms.addVolume(storageVolume);
								parms.setLparResource(targetLpar);
								allDiskGroupMap.put(collID, diskGroup);
							}
						} else if (NGResourceUtils.isVolumeAnLU(clientStgVolRef)) {
							if (logger.isLoggable(Level.FINEST)) logger.finest("VIOS NG LogicalUnit=" + clientStgVolRef);
							ResourceInstance diskGroup = NGResourceUtils.getDiskGroupForLU(clientStgVolRef);
							String collID = RscUtils.getPropertyString(MEUtils.getMEName(viosMEP), diskGroup, "CollectionID");
							if (collID.length() > 0) {
								allDiskGroupMap.put(collID, diskGroup);
								// an LU to delete instead of a vscsi disk
								clientSSPLUs.add(clientStgVolRef);
							}
						} else {  // client LV without associated physical volume
							clientDCMLVs.add(clientStgVolRef.getResourceName());
							clientDCMPools.add(ResourceUtils.parseDeviceName(stgPoolRef.getResourceName()));
							if (logger.isLoggable(Level.FINEST)) logger.finest("LogicalVolume= " + clientStgVolRef);
						}
					}
				}
				// Stored for every VIOS, even when empty, so later lookups for this VIOS find a
				// list.
				Long oid = viosMEP.getObjectID();
				clientDCMLVsByVIOS.put(oid, clientDCMLVs);
				clientDCMPoolsByVIOS.put(oid, clientDCMPools);
				// save client SSP resources too
				clientSSPLUsByVIOS.put(oid, clientSSPLUs);
			} // if removeStorage
		} // foreach viosMEP

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Remove logical volumes for target LPAR on a VIOS
	 * @throws VSMException 
	 */
	protected void removeLogicalVolumes(IViosCommand viosCmd, IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "removeLogicalVolumes";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, viosMEP);

		if (removeStorage) {
			// Null when no logical volumes were recorded for this VIOS.
			List <String> lvsToRemove = lvsToRemoveByVIOS.get(viosMEP.getObjectID());
			if (lvsToRemove != null) {
				for (String lvToRemove: lvsToRemove) {
					if (logger.isLoggable(Level.FINEST)) logger.finest("Removing logical volume: rmlv -f " + lvToRemove);
					removeLV(viosMEP, viosCmd, lvToRemove);
				}
			}

			Long oid = viosMEP.getObjectID();

			// remove from the DC map also
			List<String> clientDCMLVs = clientDCMLVsByVIOS.get(oid);
			List<String> clientDCMPools = clientDCMPoolsByVIOS.get(oid);

			// Precondition: preprocessStorage ran with removeStorage for this VIOS. Otherwise
			// these lists are null and size() throws NullPointerException. When the sizes differ,
			// no DCM entry is removed.
			if (clientDCMLVs.size() == clientDCMPools.size()) {
				int i = 0;
				for (String clientLV : clientDCMLVs) {
					if (logger.isLoggable(Level.FINEST)) logger.finest("Removing logical volume from DCM, name= " + clientLV);
					ResourceUtils.removeVIOSStorageVolume(rcs, viosMEP, clientLV, clientDCMPools.get(i));
					i++;
				}
			}
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	
	
	/**
	 * Record that removal of storage on this VIOS MEP was completed
	 * @throws VSMException 
	 */
	protected void recordVIOSVscsiCleanupCompleted(IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "recordVIOSVscsiCleanupCompleted";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, viosMEP);

		// only need to save storage volume removal status
		for (Map.Entry<String, DetachVMDParms> entry: detachVMDRequests.entrySet()) {
			DetachVMDParms parms = entry.getValue();
			if (logger.isLoggable(Level.FINEST)) logger.finest("Recording successful VIOS cleanup into detachVMD request, detachVMDParms=" + parms.toString());
			parms.addCleanedVIOSMEP(viosMEP);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	

	/**
	 * Check whether storage delete was attempted for resources that have been cleaned.
	 * This is done only when some VIOS could not be cleaned up of associated virtual resources
	 * @throws VSMException 
	 */
	protected void checkLeakedStorageForVIOSCleanError(IManageableEndpoint checkViosMEP, CleanUpVIOSParms.CleanUpType type, String errMsg) throws VSMException {
		final String METHODNAME = "checkLeakedStorageForVIOSCleanError";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, checkViosMEP);

		if (removeStorage) {

			StringBuffer volsBuf = new StringBuffer();

			// find SAN volumes for SVC and NPIV storage that were not removed
			for (Map.Entry<String, DetachVMDParms> entry: detachVMDRequests.entrySet()) {
				DetachVMDParms parms = entry.getValue();
				if (logger.isLoggable(Level.FINEST)) logger.finest("Checking leaked storage for detachVMD request, detachVMDParms=" + parms.toString());
				ResourceUtils.VolumeType volType = parms.getVolumeType();
				// NPIV volumes add nothing here. Only PVs of VIOS_PV_EXISTING requests on the
				// checked VIOS are listed.
				if (volType == ResourceUtils.VolumeType.NPIV_VOL_EXISTING) {
					// no VIOS to check, NPIV volumes not detachable
				} else if (volType == ResourceUtils.VolumeType.VIOS_PV_EXISTING) {
					List<IManageableEndpoint> detachViosMEPs = parms.getVSCSIViosMEPs();
					for (IManageableEndpoint detachViosMEP : detachViosMEPs) {
						// check for specified VIOS
						if (detachViosMEP.getObjectID() == checkViosMEP.getObjectID()) {
							// just look for corresponding volumes, no need to check more
							List<ResourceReference> pvRefs = parms.getPVsForVIOS(detachViosMEP);
							if (!pvRefs.isEmpty()) {
								// just build names for logging purposes
								for (ResourceReference pvRef : pvRefs) {
									if (volsBuf.length() > 0) {
										volsBuf.append(",").append(" ");
									}
									volsBuf.append(pvRef.getResourceName());
								}
							}
						}  // specified vios
					}
				}
			}  // foreach

			Long oid = checkViosMEP.getObjectID();
			
			// find client logical volumes that are not associated with physical volumes
			List<String> clientDCMLVs = clientDCMLVsByVIOS.get(oid);
			// add this to the buffer too
			if (clientDCMLVs != null && ! clientDCMLVs.isEmpty()) {
				for (String clientDCMLV : clientDCMLVs) {
					// just build names for logging purposes
					if (volsBuf.length() > 0) {
						volsBuf.append(",").append(" ");
					}
					volsBuf.append(clientDCMLV);
				}
			}
			
			// also add SSP disks
			List<ResourceReference> clientSSPLUs = clientSSPLUsByVIOS.get(oid);
			if (clientSSPLUs != null && ! clientSSPLUs.isEmpty()) {
				for (ResourceReference clientSSPLU : clientSSPLUs) {
					String luID = NGResourceUtils.getLUIdentifier(
							ResourceUtils.getResource(rcs, clientSSPLU));
					// just build names for logging purposes
					if (volsBuf.length() > 0) {
						volsBuf.append(",").append(" ");
					}
					volsBuf.append(LU_PREFIX + luID);
				}
			}
			
			 // JVM system properties that default to false
			 boolean noErrorForNotRunning = Boolean.getBoolean("com.ibm.vmcontrol.rf.power.DeleteVS.NoErrorOnPoweredOffVIOS");
			 boolean noErrorForOptionalClean = Boolean.getBoolean("com.ibm.vmcontrol.rf.power.DeleteVS.NoErrorForOptionalClean");

			
			// give a warning or error, depending on the type of cleanup and system property
			// if there are leaked volumes of any type, report errors
			if (volsBuf.length() > 0) {

				String[] subs = new String[] {MEUtils.getMEName(checkViosMEP), volsBuf.toString()};
				// Volume names are joined with ", ", e.g. "hdisk4, lv01". This default text is
				// used only for the NOT_RUNNING case.
				String dftMsg = "VIOS " + subs[0] + " is powered off, with volumes " + subs[1];
				if (type == CleanUpVIOSParms.CleanUpType.NOT_RUNNING) {
					if (! noErrorForNotRunning) {
						String trnsMsg = LogUtils.pMsgE("568", subs, dftMsg, CLASSNAME, METHODNAME);
						VSMException e = new VSMException(trnsMsg);
						// trace this exception with arguments, then throw it
						logger.log( e, this, 596,
                            		new String[] { clientDCMLVsByVIOS.toString(),
                            		clientSSPLUsByVIOS.toString(),
                            		detachVMDRequests.toString() });
						throw e;
					} else {
						String trnsMsg = LogUtils.pMsgW("568", subs, dftMsg, CLASSNAME, METHODNAME);
						JobLogUtils.jobLog(context, trnsMsg, 50, targetMEP);
					}
				}
				String[] optsubs = new String[] {errMsg, MEUtils.getMEName(checkViosMEP), volsBuf.toString()};
				String optMsg = "VIOS " + optsubs[1] + " has vScsi adapters " + optsubs[2] + " but the client side doesn't have the corresponding adapters.";
				if (type == CleanUpVIOSParms.CleanUpType.OPTIONAL_CLEAN) {
					if (! noErrorForOptionalClean) {
						String trnsMsgOpt = LogUtils.pMsgE("777", optsubs, optMsg, CLASSNAME, METHODNAME);
						VSMException e = new VSMException(trnsMsgOpt);
						logger.fine(" Taking the Optional path to clean up the dangling disks adapters. ");
						// trace this exception with arguments, then throw it
						logger.log( e, this, 612,
								new String[] { clientDCMLVsByVIOS.toString(),
								clientSSPLUsByVIOS.toString(),
								detachVMDRequests.toString() });
						throw e;
					} else {
						String trnsMsgOpt = LogUtils.pMsgW("777", optsubs, optMsg, CLASSNAME, METHODNAME);
						JobLogUtils.jobLog(context, trnsMsgOpt, 50, targetMEP);
					}
				}
			}
		} // if removeStorage
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	
	protected void checkVIOSCleanupException() throws VSMException {
		final String METHODNAME = "checkVIOSCleanupException";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		/*
		 * Find errors that happened during cleanup with exceptions as part of the parms
		 */
		if (logger.isLoggable(Level.FINEST)) logger.finest("cleanupVIOSParms =" + cleanupVIOSParms.toString());
		for (Map.Entry<Long, CleanUpVIOSParms> entry: cleanupVIOSParms.entrySet()) {
			CleanUpVIOSParms parms = entry.getValue();
			// A FAIL status without a stored exception is not thrown here, although it still
			// blocks disk group deletion in canDeleteDiskGroup. With several failed VIOS, HashMap
			// order decides which error is thrown.
			if (parms.getCleanupStatus() == CleanUpVIOSParms.CleanUpStatus.FAIL && parms.getCleanupError() != null) {
				
				logger.logp(Level.SEVERE,  CLASSNAME,  METHODNAME, "VIOS Cleanup error", parms.getCleanupError());
				logger.log( parms.getCleanupError(), this, 699,
		                	new Object[]{cleanupVIOSParms.toString()}  );

				// Leaked storage goes to the job log before the exception leaves, since the caller
				// only sees the first failure.
				reportLeakedStorageForVIOSCleanError();

	            throw parms.getCleanupError();
			}
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}


	/**
	 * Check for VIOS cleanup errors before processing storage, when NPIV volumes
	 * or SSP logical units are involved.
 	 * @throws VSMException 
 	 */
	protected void svsPreCheck() throws VSMException {
		final String METHODNAME = "svsPreCheck";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		// need to check for VIOS cleanup errors if NPIV was used
		boolean checkForVIOSCleanupErrors = false; 
		// Only NPIV detach requests or collected SSP logical units make an earlier VIOS failure
		// fatal before anything is detached. For other storage the check waits for the finally
		// block in processSVSStorage.
		for (Map.Entry<String, DetachVMDParms> entry: detachVMDRequests.entrySet()) {
			DetachVMDParms parms = entry.getValue();
			if (logger.isLoggable(Level.FINEST)) logger.finest("Checking NPIV for detachVMD request, detachVMDParms=" + parms.toString());
			if (parms.getVolumeType() == ResourceUtils.VolumeType.NPIV_VOL_EXISTING) {
				checkForVIOSCleanupErrors = true;  
				break;
			} 
		}
		
		// also check for SSP, NG thin storage since failure to clean up would leak storage
		for (Map.Entry<Long, List<ResourceReference>> entry: clientSSPLUsByVIOS.entrySet()) {
			if (! entry.getValue().isEmpty()) {
				checkForVIOSCleanupErrors = true;
			}
		}
		
		if (checkForVIOSCleanupErrors) {
			checkVIOSCleanupException();  // prints error log with exceptions				
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * A disk group may be deleted unless a VIOS_PV_EXISTING detach request for it either did not
	 * complete or has a VIOS whose recorded cleanup status is not SUCCESS. A VIOS with no entry in
	 * cleanupVIOSParms counts as cleaned. NPIV requests, a null disk group, or a group with no
	 * request always give true.
	 */
	protected boolean canDeleteDiskGroup(ResourceInstance diskGroup) {
		final String METHODNAME = "canDeleteDiskGroup";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, diskGroup);
		// a VSCSI disk group can be deleted only if its detach completed and all its VIOS were cleaned up
		boolean result = true;
	    for (Map.Entry<String, DetachVMDParms> entry: detachVMDRequests.entrySet()) {
	       DetachVMDParms parms = entry.getValue();
	       if (logger.isLoggable(Level.FINEST)) logger.finest("Checking canDelete for detachVMD request, detachVMDParms=" + parms.toString());
	       ResourceInstance detachDG = parms.getDiskGroup();
	       // find disk group for detach VMD parms
	       if (diskGroup != null && detachDG != null && diskGroup.getResourceId().equals(detachDG.getResourceId())) {
	       	   if (parms.getVolumeType() == ResourceUtils.VolumeType.VIOS_PV_EXISTING) {
    	       	   // verify all VIOS cleaned up
    	           List<IManageableEndpoint> detachViosMEPs = parms.getVSCSIViosMEPs();
    	           boolean allViosCleaned = true;
    	           for (IManageableEndpoint detachViosMEP : detachViosMEPs) {
    	              Long oid = detachViosMEP.getObjectID();
    	              if (cleanupVIOSParms.containsKey(oid)) {
    	                 if (cleanupVIOSParms.get(oid).getCleanupStatus() != CleanUpVIOSParms.CleanUpStatus.SUCCESS) {
    	                    // can be one of not attempted or fail
    	                    allViosCleaned = false; 
    	                    break;
    	                 }
    	              }
    	           }
    	           if ((! parms.isCompletedSuccess()) || (! allViosCleaned)) {
    	       	       String msg = "Could not delete Diskgroup " + diskGroup; 
    	               logger.log( new VSMException(msg), this, 687,
			                		new String[]{parms.toString(), cleanupVIOSParms.toString()}  );

    	               if (logger.isLoggable(Level.SEVERE)) {
    	                  logger.logp( Level.SEVERE, CLASSNAME, METHODNAME, msg + 
    	                  			Constants.NEWLINE + parms.toString() + 
                               Constants.NEWLINE + cleanupVIOSParms.toString() );
    	               }
    	               result = false;
    	               break;
    	           }
    	       } 
	       }
	    }
	    if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
	    return result;
	}
	
	/**
	 * Report that the storage was not cleaned up because cleanup of virtual resources associated with it on a VIOS and
	 * the VIOS had failed previously
	 * Report to the job log but also do trace it
	 * @throws VSMException 
	 */
	protected void reportLeakedStorageForVIOSCleanError() throws VSMException {
		final String METHODNAME = "reportLeakedStorageForVIOSCleanError";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINEST)) logger.finest("cleanupVIOSParms =" + cleanupVIOSParms.toString());
		if (logger.isLoggable(Level.FINEST)) logger.finest("clientSSPLUsByVIOS = " + clientSSPLUsByVIOS.toString());
		for (Map.Entry<String, DetachVMDParms> entry: detachVMDRequests.entrySet()) {
			DetachVMDParms parms = entry.getValue();
			if (logger.isLoggable(Level.FINEST)) logger.finest("Checking leaked storage for detachVMD request, detachVMDParms=" + parms.toString());
			ResourceUtils.VolumeType volType = parms.getVolumeType();
			if (volType == ResourceUtils.VolumeType.NPIV_VOL_EXISTING) {
				// no VIOS to check, NPIV volumes not detachable
			} else if (volType == ResourceUtils.VolumeType.VIOS_PV_EXISTING) {
				List<IManageableEndpoint> detachViosMEPs = parms.getVSCSIViosMEPs();
				boolean allViosCleaned = true;
				for (IManageableEndpoint detachViosMEP : detachViosMEPs) {
					Long oid = detachViosMEP.getObjectID();
					if (cleanupVIOSParms.containsKey(oid)) {
						if (cleanupVIOSParms.get(oid).getCleanupStatus() != CleanUpVIOSParms.CleanUpStatus.SUCCESS) {
							// can be one of not attempted or fail
							allViosCleaned = false;
							break;
						}
					}
				}
				// Storage counts as leaked only when the detach failed after every VIOS was
				// cleaned. When a VIOS was not cleaned, the detach is expected to be missing and
				// nothing is reported here.
				if (allViosCleaned && (! parms.isCompletedSuccess())) {
					// report leaked storage, usually one volume per vios but could be several
                    for (IManageableEndpoint detachViosMEP : detachViosMEPs) {
                    	List<ResourceReference> pvs = parms.getPVsForVIOS(detachViosMEP);
                    	List<ResourceInstance> sanVols = parms.getVolumes();
                        // PVs and SAN volumes are paired by position, so reporting is skipped for
                        // this VIOS when the counts differ.
                        if (pvs.size() == sanVols.size()) {
                        	int i = 0;
                        	for (ResourceInstance sanVol : sanVols) {
                        		// report missing hdisks and storage pool info
								try {
									// The index advances before anything can throw, so a failure
									// on one volume does not shift the pairing of later ones.
									ResourceReference pvRef = pvs.get(i++);
                                    ResourceReference poolRef = StorageResourceUtils.getSANPoolForSANVolume(sanVol.getResourceReference());
                                    String[] stgDesc = svs.getStorageDescription(ResourceUtils.getResource(rcs, poolRef));
                                    String stgCntler = stgDesc[0];
                                    String poolName = stgDesc[1];
                                    String[] subs = new String[] {pvRef.getResourceName(), MEUtils.getMEName(detachViosMEP), 
                                    		RscUtils.getPropertyString(sanVol, "DisplayName"), stgCntler, poolName };
								    String dftMsg = "Leaked volume: " + Arrays.toString(subs);

                                    String trnsMsg = LogUtils.pMsgE("569", subs, dftMsg, CLASSNAME, METHODNAME);
                                    JobLogUtils.jobLog(context, trnsMsg, 50, targetMEP);
                            		// print exception in log
                            		logger.log( new VSMException(trnsMsg), this, 1000,
        			                		new String[]{parms.toString(), cleanupVIOSParms.toString()}  );
                                    
								} catch (Exception e) {
									// ignore error, this is just reporting
									 logger.logp( Level.WARNING, CLASSNAME, METHODNAME, "Error reporting leaked volumes", e);
								}
                        	}
                        }
                    }
				}
			} else if (volType == ResourceUtils.VolumeType.VIOS_LV_EXISTING) {
				IManageableEndpoint viosMEP = parms.getViosMEP();
				long oid = viosMEP.getObjectID();
				List<String> lvsToRemove = parms.getLVsToRemove();
    			if (cleanupVIOSParms.containsKey(oid)) {
    				if (cleanupVIOSParms.get(oid).getCleanupStatus() == CleanUpVIOSParms.CleanUpStatus.SUCCESS) {
    					if (! parms.isCompletedSuccess()) {
	                    	// report leaked LVs too
	                        for (String lvToRemove : lvsToRemove) {
                                String[] subs = new String[] {lvToRemove, MEUtils.getMEName(viosMEP) };
							    String dftMsg = "Leaked volume: " + Arrays.toString(subs);

		                        String trnsMsg = LogUtils.pMsgE("572", subs, dftMsg, CLASSNAME, METHODNAME);
		                        JobLogUtils.jobLog(context, trnsMsg, 50, targetMEP);
								// print error in log
		                        logger.log( new VSMException(trnsMsg), this, 1001,
	        			                new String[]{parms.toString(), cleanupVIOSParms.toString(),
	        			                lvsToRemove.toString()} );
	                        }
    					}
                    }
    			}
			}
		}
		
		// also process SSP volumes
		for (Map.Entry<Long, List<ResourceReference>> entry: clientSSPLUsByVIOS.entrySet()) {
			IManageableEndpoint viosMEP = MEUtils.getTargetMEP(entry.getKey());
			Long oid = viosMEP.getObjectID();
			if (cleanupVIOSParms.containsKey(oid)) {
				if (cleanupVIOSParms.get(oid).getCleanupStatus() == CleanUpVIOSParms.CleanUpStatus.SUCCESS) {
					List<ResourceReference> clientSSPLUs = entry.getValue();
					if (clientSSPLUs != null && ! clientSSPLUs.isEmpty()) {
						for (ResourceReference clientSSPLU : clientSSPLUs) {
							// report LU volumes too
							String[] subs = new String[] {NGResourceUtils.getLUIdentifier(
								ResourceUtils.getResource(rcs, clientSSPLU)), MEUtils.getMEName(viosMEP) };
							String dftMsg = "Leaked volume: " + Arrays.toString(subs);
							String trnsMsg = LogUtils.pMsgE("572", subs, dftMsg, CLASSNAME, METHODNAME);
							JobLogUtils.jobLog(context, trnsMsg, 50, targetMEP);
							// print exception in log
							logger.log( new VSMException(trnsMsg), this, 1002,
                		                new String[]{clientSSPLUsByVIOS.toString(), cleanupVIOSParms.toString() } );
						}
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	} 
	
	/**
	 * Check virtualized storage sharing for a storage volume
	 * @throws VSMException 
	*/
	private String checkSVSharing(ResourceReference sanVol, ResourceReference hdiskSV) throws VSMException {
		final String METHODNAME = "checkSVSharing";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, "sanVol=" + sanVol.getResourceName());

		// verify there are other hdisks referencing it
		String msg = null;
		// returns null if this is a logical unit
		if (NGResourceUtils.isVolumeAnLU(hdiskSV)) {
			return msg;  // no LUs to check, not shared
		}

		// check relationship here to the server
		List<ResourceReference> LPARs = StorageResourceUtils.getServerUsesStorageVolume(rcs, hdiskSV);
		// No warning is produced when nothing uses the hdisk, or when the target LPAR is still
		// among its users, even if other LPARs are listed too. Otherwise only the first other LPAR
		// is named.
		if (LPARs.isEmpty() || LPARs.contains(targetLpar.getResourceReference())) {
			// all done if this is the only LPAR or this is the last reference to the volume
		} else {
			// shared with another LPAR
			String volName = RscUtils.getDisplayName(ResourceUtils.getResource(rcs, sanVol));
			String otherLPAR = RscUtils.getDisplayName(ResourceUtils.getResource(rcs, LPARs.get(0)));
			String deletingLPAR = MEUtils.getMEName(targetMEP);
			String[] subs = new String[] {volName, otherLPAR, deletingLPAR };
			String dftMsg = "The storage volume " + volName + " cannot be deleted because it is "
					+ "still attached to another LPAR " + otherLPAR + ". "
					+ "This can happen if the same storage volume is shared by more than one LPAR. The virtual disks "
					+ "have been detached from the LPAR " + deletingLPAR + ". If the current Delete operation fails, "
					+ "retry the Delete operation on the LPAR " + deletingLPAR + " for successfully deleting this LPAR. "
					+ "The storage volume " + volName + " will actually get deleted only when the other LPAR "
					+ otherLPAR + " is deleted.";

			msg = LogUtils.pMsgW("578", subs, dftMsg, CLASSNAME, METHODNAME);
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, dftMsg);
		}

		return msg;
	}

	/**
	 * check if there are volumes in the given diskGroup which are 
	 * being referenced by a hdisk by another LPAR
	 * 	 find warning message, if not empty throw exception 
	 *   before throwing the caught exception from SVS
	 */ 
	private String checkVolumeSharing(ResourceInstance diskGroup) throws VSMException {
		final String METHODNAME = "checkVolumeSharing";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, "diskGroup=" + diskGroup.getResourceName());
		
		// find linked storage volumes and check too...
		List<ResourceReference> sanVolumeList = null;
		try {
			sanVolumeList = StorageResourceUtils.getSANVolumesForDiskGroup(diskGroup.getResourceReference());
		} catch (VSMException e) {
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getMessage());
		}
		// If the SAN volumes cannot be looked up, no sharing warning is added and the SVS error is
		// reported alone.
		if (sanVolumeList == null) {
			// exception is not meaningful
			return null;
		}
			
		// find SAN volumes from the disk group 
		String warningMsg = null;
		for (ResourceReference sanVolume : sanVolumeList) {
			if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "StorageVolume="
					+ sanVolume.getResourceName());
			List<ResourceReference> pvRefs = StorageResourceUtils.getPhysicalVolumesForSANVolume(sanVolume);
			if (pvRefs != null && !pvRefs.isEmpty()) {
				for (ResourceReference pvRef : pvRefs) {
					ResourceReference hdiskSV = StorageResourceUtils.getStorageVolumeForPhysicalVolume(pvRef);
					// PVs without a storage volume are skipped.
					if (hdiskSV == null) {
						continue;
					}
					warningMsg = checkSVSharing(sanVolume, hdiskSV);
				}
			} else {
				warningMsg = checkSVSharing(sanVolume, sanVolume);
			}
		} // examine disks in the map

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		return warningMsg;
	}


 	/**
 	 * Process virtualized storage resources - detach and delete the volumes being used, including: 
	 * SVC storage: cleanup devices on the VIOS, delete PV resource on VIOS, disk group in SVC
	 * NPIV storage: delete SV
 	 * @throws Exception 
 	 */
	protected void processSVSStorage(VolumeCleanerCommon cleaner)
			throws Exception {
		final String METHODNAME = "processSVSStorage";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		// Runs before any detach, so NPIV and SSP storage is not touched after a VIOS cleanup
		// failure.
		svsPreCheck();
		
		try {
		   // for each disk group and a list of volumes
		   for (Map.Entry<String, DetachVMDParms> entry: detachVMDRequests.entrySet()) {
			   DetachVMDParms parms = entry.getValue();
			   if (logger.isLoggable(Level.FINEST)) logger.finest("Processing detachVMD request, detachVMDParms=" + parms.toString());
			   // A request that cannot be detached is logged and skipped without failing the task.
			   if (parms.canDetach() == false) {
			  	  // skip this 
			  	  String msg = "Skipping detach for " + parms.toString();
			  	  if (logger.isLoggable(Level.SEVERE)) {
			  		logger.logp( Level.SEVERE, CLASSNAME, METHODNAME, msg );			   		
			  	  }
			  	  logger.log(new VSMException( msg), this, 808,
								new Object[] { msg }  );

			  	  continue;
			   }
			   try {
				   // only detach VMDs, delete where possible later
				   SVSDetachVMDSemanticsObject detachSemObj =  parms.getSemObjectForDelete();
					
				   // cleanup devices on the VIOS for the SAN volumes
				   cleaner.cleanupDevicesForSanVolumes(parms.getVolumes(), parms.getVSCSIViosMEPs(), false);				
				   SVSExecutionContext svsContext = new SVSExecutionContext(context, LogUtils.getLocale());
				   Future<ResourceInstance> detachDiskTask = 
					 svs.detachVirtualMultiDisk(detachSemObj, svsContext);
				   // wait up to 60 minutes for completion of this task
				   detachDiskTask.get(3600L, TimeUnit.SECONDS);
				   parms.setCompletedSuccess();
			   } catch (TimeoutException te) {
				   // throw exception here
				   String dft = "Operation did not complete in 60 minutes.";
				   String[] subs = new String[] {"60"};
				   throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
			   } catch (ExecutionException ee) {
				   throw new VSMException( ee.getCause().getLocalizedMessage());
			   } 
		   }
		
		   for (String collID : allDiskGroupMap.keySet()) {
			   ResourceInstance diskGroup = allDiskGroupMap.get(collID);
			   try {
				    if (logger.isLoggable(Level.FINEST)) logger.finest("Calling deleteVirtualMultiDisk for diskGroup=" + diskGroup.getResourceName());
	                // skip disk group if some of its VIOS hdisks could not be cleared, so it is not cleared fully
	                if (! canDeleteDiskGroup(diskGroup)) {
	            	  continue;
	                }
	                // make sure DCM is cleaned of physical volumes being deleted
	                removeDCMPhysicalVolumes();
				    
	                // linked clones: delete only the listed storage volumes from the disk group
	                Map<String, ResourceInstance> storageVolumeMap = removeClonedLUMap.get(diskGroup);
	                SVSDeleteVMDSemanticsObject deleteSemObject;
	                // For linked clones only the listed clone volumes are deleted from the disk
	                // group; otherwise the whole disk group is deleted.
	                if (storageVolumeMap != null) {
	                	List<ResourceInstance> storageVolumeList = new ArrayList<ResourceInstance>();
	                    for (Map.Entry<String, ResourceInstance> entry : storageVolumeMap.entrySet()) {
	                    	storageVolumeList.add( entry.getValue());
	                    }
	                    ResourceInstance[] storageVolumes = storageVolumeList.toArray(new ResourceInstance[storageVolumeList.size()]);
	                    if (logger.isLoggable(Level.FINEST)) {
	                    	for (ResourceInstance storageVolume : storageVolumes) {
	                    		logger.finest("Deleting link clone storageVolume=" + storageVolume.getResourceName() + " from diskGroup=" + diskGroup.getResourceName());
	                    	}
	                    }
	                    deleteSemObject = new SVSDeleteVMDSemanticsObject(diskGroup, storageVolumes);
	                    
	                }else {
	                	deleteSemObject = new SVSDeleteVMDSemanticsObject(diskGroup);
	                }
                  
					SVSExecutionContext svsContext = new SVSExecutionContext(context, LogUtils.getLocale());
					Future<Boolean> deleteDiskTask = 
						svs.deleteVirtualMultiDisk(deleteSemObject, svsContext);
					// wait up to 60 minutes for completion of this task
					Boolean result = deleteDiskTask.get(3600L, TimeUnit.SECONDS);
					// A false or null result is only logged, and the loop goes on as if the delete
					// succeeded.
					if (result != null) {
						if (result.booleanValue()) {
							if (logger.isLoggable(Level.FINEST)) logger.finest("SVS returned true");
						} else {
							logger.warning("SVS returned false");
						}
					} else {
						// no return
						logger.warning("SVS returned null");
					}
               } catch (TimeoutException te) {
					// throw exception here
					String dft = "Operation did not complete in 60 minutes.";
					String[] subs = new String[] {"60"};
					throw new VSMException(LogUtils.pMsgE("145", subs, dft, CLASSNAME, METHODNAME));
				} catch (ExecutionException ee) {
					// check if volume being removed is being used by another LPAR
					String warningMsg = null;
					// Sharing is checked only for whole-disk-group deletes, and only while the
					// system property has not turned it off. The warning is put in front of the
					// SVS error text.
					if (removeClonedLUMap.get(diskGroup) == null) {
						if (isVolumeSharingCheckEnabled()) {// normal case, not a linked AIX clone
							warningMsg = checkVolumeSharing(diskGroup);
						}
					}
					if (warningMsg != null) {
						throw new VSMException(warningMsg + "\n" + ee.getCause().getLocalizedMessage());
					} else {
						throw new VSMException(ee.getCause().getLocalizedMessage());
					}
				}	
			}
		} finally {
		   // Runs even when the detach or delete loop has thrown. If it throws too, its exception
		   // replaces the one already in flight, so a VIOS cleanup failure is what the caller
		   // sees.
		   checkVIOSCleanupException();
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

 	/**
 	 * Process network resources - remove the logical networks of the LAN endpoints hosted by the target LPAR
 	 * @throws VSMException 
 	 */
	protected void processNetwork() throws VSMException {
		final String METHODNAME = "processNetwork";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		// query the LAN endpoints hosted by the target LPAR
		List<ResourceReference> lanEPs = ResourceUtils.getRelatedTargetResources(rcs, new ResourceReference(null, targetMEP.getGUID(), 
		                  targetMEP.getResourceType()), "LANEndpoint", "hosts");
		for (ResourceReference lanEP : lanEPs) {
	       NVMUtils.removeLogicalNetworkForVS(lanEP.getInternalId(), lparName, MEUtils.getMEName(hostMEP), targetMEP);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	protected void deleteMEP(IManageableEndpoint mep) {
		final String METHODNAME = "deleteMEP";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, mep);

		try {
			// A failure to delete is only logged, so it does not change the task result.
			mep.delete();
		} catch (Exception e) {
			// ignore exception
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception on MEP delete", e);
		}

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}
	

	/**
	 * Log successful task completion and take any final steps
	 * Delete managed endpoints here if needed
	 */
	protected void endTaskSuccess() {
		final String METHODNAME = "endTaskSuccess";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		// 538  Permanently Delete request completed succesfully for system {0}.
		   String[] subsEnd = new String[] { MEUtils.getMEName(targetMEP) };
		   String dftMsgEnd = "Permanently Delete request completed succesfully for virtual server " + subsEnd[0];
		   String trnsMsgEnd = LogUtils.pMsgI("538", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);
		   JobLogUtils.jobLog(context, trnsMsgEnd, 50, targetMEP);

		// Status 2 marks success; beginTask sets 1 and endTaskWithException sets 3.
		JobLogUtils.setStatusForTarget(context, targetMEP, 2);

		// delete the OS (if any)
		if (lparDeleted && osMEP != null)
			deleteMEP(osMEP);

		// now delete the LPAR MEP itself, only when not DPSM managed
		if (! isDPSMManaged && lparDeleted && (targetMEP != null))
			deleteMEP(targetMEP);

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}


	/**
	 * Record exception into the job log and take other error steps
	 * Much of the relevant information was already logged
	 * When this is called the cause of failure was already logged, so it's ok to 
	 * do minimal or no logging here
	 */
	protected void endTaskWithException(String msg) throws VSMException {
		final String METHODNAME = "endTaskWithException";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		// The job log gets the message as passed; the prefix below applies only to the thrown
		// exception.
		JobLogUtils.jobLog(context, msg, 50, targetMEP);
		errorMsg = msg;
		if (errorMsg == null)
			errorMsg = "";
		
		// add a message prefix to error messages in case something came without one
		if ( (! errorMsg.contains(LogUtils.POWER_MSG_PREFIX)) && (! errorMsg.contains(LogUtils.COMMON_MSG_PREFIX)) ) {
			if (errorMsg.contains("TPC Service handle")) {
                errorMsg = errorMsg + MessageUtils.loadMessage(
                        "DNZVMP776E", null,
                        "DeleteVMD operation failed. Either the workload could not be stopped within the allocated time or there is a member deletion failure. You may re-try the deletion."
                    );
			} else {
				errorMsg = "DNZVMP999E " + errorMsg;
			}
		} else {
			errorMsg = msg;
		}

		// 539  Delete VS request failed for system {0}.
		   String[] subsEnd = new String[] { MEUtils.getMEName(targetMEP) };
		   String dftMsgEnd = "Permanently Delete request failed for virtual server " + subsEnd[0];
		   String trnsMsgEnd = LogUtils.pMsgE("539", subsEnd, dftMsgEnd, CLASSNAME, METHODNAME);
		   JobLogUtils.jobLog(context, trnsMsgEnd, 50, targetMEP);
		JobLogUtils.setStatusForTarget(context, targetMEP, 3);
		// Unlike endTaskSuccess, this deletes the LPAR endpoint even when DPSM managed, and it
		// leaves the OS endpoint.
		if (lparDeleted && targetMEP != null)
			deleteMEP(targetMEP);

		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		// Always throws, so callers never continue after this.
		throw new VSMException(errorMsg, 1);
	}
	
	
	// remove leftover physical volumes from the DCM
	protected void removeDCMPhysicalVolumes() {
		final String METHODNAME = "removeDCMPhysicalVolumes";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		
		Locale locale = LogUtils.getLocale();
		
		for (Map.Entry<Long, List<ResourceInstance>> entry : physVolsInDCM.entrySet()) {
			Long viosOID = entry.getKey();
			for(ResourceInstance pvToDelete : entry.getValue()) {
				try {
					// Re-read from the cache, because the PV may have been removed or changed
					// since preprocessStorage.
					ResourceInstance deleteRI = rcs.getResource(pvToDelete.getResourceReference());
					
					if (deleteRI != null) {
						
						Property pvToDeleteUniqID = pvToDelete
								.getProperty("ExternalUniqueID");
						Property deleteRIUniqID = deleteRI
								.getProperty("ExternalUniqueID");

						// The cached PV is removed only when its ExternalUniqueID still matches
						// the one captured in preprocessStorage. A PV resource that now describes
						// a different disk, or one missing the property, is left alone.
						if (pvToDeleteUniqID != null
								&& deleteRIUniqID != null
								&& pvToDeleteUniqID.getValue().equals(
										deleteRIUniqID.getValue())) {

							logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
									"Deleting leftover PhysicalVolume from DCM: "
											+ deleteRI + Constants.NEWLINE
											+ pvToDelete);

							StorageUtilsCommon.removePhysicalVolumeFromDCM(MEUtils.getTargetMEP(viosOID), deleteRI, locale);
						}
					}
				} catch (Exception e) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
							"Exception removing PhysicalVolume " + pvToDelete, e);
				}
			}
		}
		
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Per-VIOS cleanup state, stored in cleanupVIOSParms under the VIOS object ID. It starts as
	 * NO_CLEAN and NOT_ATTEMPTED, and only SUCCESS counts as cleaned.
	 */
	public static class CleanUpVIOSParms {
		
		public enum CleanUpType { NOT_RUNNING, NO_CLEAN, OPTIONAL_CLEAN, MUST_CLEAN };
		public enum CleanUpStatus { NOT_ATTEMPTED, SUCCESS, FAIL };
		
		private CleanUpType cleanupType = CleanUpType.NO_CLEAN;
		private CleanUpStatus cleanupStatus = CleanUpStatus.NOT_ATTEMPTED;
		private VSMException cleanupError = null;
		private List<MapBean> cleanupBeans = new ArrayList<MapBean>();
		
		public CleanUpVIOSParms() {
			
		}
		public CleanUpType getCleanupType() {
			return cleanupType;
		}
		public void setCleanupType(CleanUpType cleanupType) {
			this.cleanupType = cleanupType;
		}
		public CleanUpStatus getCleanupStatus() {
			return cleanupStatus;
		}
		public void setCleanupStatus(CleanUpStatus cleanupStatus) {
			this.cleanupStatus = cleanupStatus;
		}
		/**
		 * Use this rather than setCleanupStatus(FAIL), because checkVIOSCleanupException throws
		 * only when an error is stored.
		 */
		public void setCleanupFailStatus(VSMException vsme) {
			this.cleanupStatus = CleanUpStatus.FAIL;
			this.cleanupError = vsme;
		}
		public VSMException getCleanupError() {
			return cleanupError;
		}
		public List<MapBean> getCleanupBeans() {
			return cleanupBeans;
		}
		public void setCleanupBeans(List<MapBean> cleanupBeans) {
			this.cleanupBeans = cleanupBeans;
		}
		@Override
		public String toString() {
			return "CleanUpVIOSParms [cleanupType=" + cleanupType
					+ ", cleanupStatus=" + cleanupStatus + ", cleanupError="
					+ cleanupError + ", cleanupBeans=" + cleanupBeans + "]";
		}
	} // class
}
