package com.ibm.vmcontrol.rf.power.storage;

import com.ibm.director.services.storage.virtualization.parameter.SVSITL;
import com.ibm.director.services.storage.virtualization.parameter.SVSITLNexusInfo;
import com.ibm.director.services.storage.virtualization.parameter.SVSVirtualDiskSemantics;
import com.ibm.director.services.storage.virtualization.parameter.SVSVolumeFilter;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.data.EndpointDataUtils.LuaRecovery;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.EMCPowerPathCommandCaller.EMCPath;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon.VolumeDescriptor;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class VolumeMatcherCommon.
 * Common fields and methods for the volume matchers for VIOS volumes
 */
@Copyright("\n" + 
	"\n" + 
	"Licensed Materials - Property of IBM\n" + 
	"\n" + 
	"(C) Copyright IBM Corp. 2012, 2013 All Rights Reserved.\n" + 
	"\n" + 
	"US Government Users Restricted Rights - Use, duplication or\n" + 
	"disclosure restricted by GSA ADP Schedule Contract with\n" + 
	"IBM Corp.\n" + 
	"\n" + 
	"\n")

public abstract class VolumeMatcherCommon extends VolumeBase {

	private static String CLASSNAME = VolumeMatcherCommon.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");			
	/**
	 * lookupVolumes clears this timing key in its finally block.
	 */
	public static final String TIME_DELTA_LOGGER = CLASSNAME;

	/**
	 * The VIOS endpoint all commands and locks in this class act on.
	 */
	protected IManageableEndpoint viosMEP = null;
	protected String viosLparID = null;
	// if the volume filter includes an lua recovery request, record it
	protected SVSVirtualDiskSemantics semantics;
	protected List<String> actualViosIwwpns = null;

	protected static final String VIOS_CLEANUP = "VIOS CLEANUP: ";		// a common prefix for log messages to clean up stale volumes, etc.
	protected static final String PROP_VAL_FAILED = "Failed";
	protected static final String NOT_EMC = "Not EMC";

	
	public static final String ATTR_SIZE_IN_MB = "size_in_mb";
	/**
	 * attrHash and attrRecord are passed to setPVAttrHash on every match, so each match call
	 * reuses the same tables on this instance.
	 */
	protected Hashtable<String, Hashtable<String, String>> attrHash = new Hashtable<String, Hashtable<String, String>>();
	protected Hashtable<String, String> attrRecord = new Hashtable<String, String>();
	
	// used if VIOS level before query storage or lua recovery
	protected HashMap<String, String> lsdevVolsBeforeCfgDev = null;			// hash of lsdev device names->device states before cfgmgr
	protected HashMap<String, String> lsdevVolsAfterCfgDev = null;			// hash of lsdev device names->device states after cfgmgr
	protected HashMap<String, String> lsdevVolNamesToSearch = null;
	protected HashMap<String, Hashtable<String, String>> lsdevVolAttrsToSearch = null;
	protected PhysicalVolume[] viosMgrVolsAfterCfgDev = null;				// results of query storage
	/**
	 * Keyed by initiator WWPN; entries provide "conn" and "name".
	 */
	protected HashMap<String, List<Hashtable<String, String>>> lspathInitiatorMap = new HashMap<String, List<Hashtable<String, String>>>();
	/**
	 * Keyed by PV name; entries provide "parent" and "conn". Every key in pathsToRemoveByName
	 * needs an entry here.
	 */
	protected HashMap<String, List<Hashtable<String, String>>> lspathNameMap = new HashMap<String, List<Hashtable<String, String>>>();
	/**
	 * Filled by processVolumeFilterForStalePath and read by cleanupStalePaths; this class only
	 * adds to it.
	 */
	protected HashMap<String, List<Hashtable<String, String>>> pathsToRemoveByName = new HashMap<String, List<Hashtable<String, String>>>();
	/**
	 * Keyed by hdisk name; entries provide "status", read by cleanupOldStyle.
	 */
	protected Hashtable<String, List<Hashtable<String, String>>> lspathHdiskMap = new Hashtable<String, List<Hashtable<String, String>>>();
	
	// EMC PowerPath-related fields 
	private boolean isAnyVolumeEMC = false;
	protected EMCPowerPathCommandCaller emcCmd = null; 
	
	
	/**
	 * Lookup volumes
	 * 
	 * @param volFilters
	 *            the volume filters
	 * @return the volume descriptors
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected List<VolumeDescriptor> lookupVolumes(List<SVSVolumeFilter> volFilters) throws VSMException {
		final String METHODNAME = "lookupVolumes";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[] {MEUtils.getMEName(viosMEP)});

		ArrayList<VolumeDescriptor> volDescs = new ArrayList<VolumeDescriptor>();
		
		// build the initial list of volume descriptors
		for (SVSVolumeFilter volFilter : volFilters) {
			List<String[]> searchCrits = volFilter.searchCrits;
			
			// validate volume filter
			// each search criteria element is a key/value pair [key,value]
			for (String[] searchCrit : searchCrits) {
				// Every criterion must be a two-element non-null pair. A bad filter fails here,
				// before the try block, so nothing has been configured yet and no rollback or
				// close runs.
				if (searchCrit.length != 2 || searchCrit[0] == null || searchCrit[1] == null) {
					// log this - should not have happened.  This means the VSM services has a bug.
					throw new VSMException(LogUtils.pMsgE("016", null, 
							"Internal error.  Search attributes size not = 2, or element is null", CLASSNAME, METHODNAME));
				}
				if (logger.isLoggable(Level.FINEST))  {
					logger.finest("Search Criteria: " + searchCrit[0] + "/" + searchCrit[1]);
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "VolFilter fields: {0} {1} {2} {3} {4} {5}", new Object[] {volFilter.ieee_volname, volFilter.lun_id, volFilter.unique_id, volFilter.vol_name, volFilter.ww_name, volFilter.scsi_id});
				}
			}

			// volDescs is built in the same order as volFilters. Every later pass pairs them by
			// index, so the two lists must stay aligned.
			VolumeDescriptor volDesc = new VolumeDescriptor();
			volDesc.vol_name = volFilter.vol_name;
			volDesc.sanWWPNs = volFilter.ww_name;
			volDesc.sanLUNIds = volFilter.lun_id;
			volDescs.add(volDesc);
		}
		
		try {
			// This runs before preprocessVolumeTypes and the passes below, all of which read the
			// VIOS capability flags.
			getVioMgrCapableBase(viosMEP);
			preprocessVolumeTypes(volFilters, volDescs);
			
			boolean volsNotFound = true;
			volsNotFound = lookupVolumesByLUARecovery(volFilters, volDescs);
			if (volsNotFound) {
				volsNotFound = lookupVolumesFromVIOS(volFilters, volDescs);
			}

			if (volsNotFound && !isViosMgrQueryStorageCapable) {
				// The lsdev pass inside lookupVolumesFromVIOS searched only devices that first
				// appeared during this configure. This pass widens the search to every device
				// listed after configuration, reusing the attribute cache.
				lsdevVolNamesToSearch = lsdevVolsAfterCfgDev;
				volsNotFound = lookupVolumesByLsdev(volFilters, volDescs);
			}

			// Cleanup and retry happen only when no volume is EMC and LUA recovery was not
			// applicable. This is the exact negation of the gate in lookupVolumesByLUARecovery.
			if (volsNotFound && !isAnyVolumeEMC 
					&& (!isViosMgrLUARecoveryCapable || semantics==null || semantics.getItlNexusInfo()==null || semantics.getItlNexusInfo().isEmpty())) {
				// Path data is gathered before cleanupOldStyle, which reads lspathHdiskMap to
				// decide whether all paths of a device are bad.
				gatherLspathInfo();
				
				// in case I did not find the volume, it may be because old volumes are preventing a new volume.  Clean them up
				// and try looking for the volumes again.  cleanupOldStyle cleans up "old style" volumes where the unique id attribute is set to the ieee name attribute
				// on older devices.
				cleanupOldStyle(volFilters, volDescs);
				volsNotFound = lookupVolumesFromVIOS(volFilters, volDescs);
			}
			
			// search for EMC PowerPath Pseudo Name
			if (volsNotFound && isAnyVolumeEMC) {
				volsNotFound = lookupVolumesFromVIOS(volFilters, volDescs);
			}
			
			// The descriptors are still returned after rollback. Unmatched entries keep a null
			// pvname, so callers must check each one.
			if (volsNotFound)  {
				rollbackConfiguredVolumes(volDescs);
			}

		} catch (Exception e) {
			// A failure rolls back any configured volumes and is rethrown as a new VSMException.
			// That exception carries only the message; the original exception is logged here.
			rollbackConfiguredVolumes(volDescs);
			logger.log(e, this, 1000, new Object[] {volDescs.toString()});
			// throw the VSM exception again, so that it does not get wrapped - need to get the error message
			throw new VSMException(e.getLocalizedMessage());
		} finally {
			// Always runs, so the PowerPath command caller is closed and per-call timing data is
			// cleared on success and failure alike.
			close();
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return volDescs;
	}

	/**
	 * Lookup volumes from VIOS calls the VIO infrastructure software to configure the virtual volumes and
	 * bring them into the physical volume list.  then it matches the physical volumes to the filter.
	 * 
	 * @param volFilters the volume filters
	 * @param volDescs the volume descriptors
	 * @return true, if we did not find all the volumes
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected boolean lookupVolumesFromVIOS(List<SVSVolumeFilter> volFilters,
			List<VolumeDescriptor> volDescs) throws VSMException {
		final String METHODNAME = "lookupVolumesFromVIOS";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, viosMEP);

		// vendorConfigOnly stays true only if every descriptor is either already matched or had
		// its vendor path device configured by LUA recovery. An empty descriptor list also leaves
		// it true.
		boolean volsNotMatched = false;
		boolean vendorConfigOnly = true;
		
		// determine if we need to configure all volumes on the VIOS or only EMC volumes
		for(VolumeDescriptor volDesc: volDescs) {
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, volDesc.toString());
			if (volDesc.pvname == null && !volDesc.vendorPathDeviceConfigured) {
				vendorConfigOnly = false;
				break;
			}
		}
		
		if (isViosMgrQueryStorageCapable || isViosMgrQueryCommonBlockStorageCapable) {
			
			// Call 'cfgdev', which is also called to configure the virtual adapters.  Don't lock 
			// during the configure (long cmd locking wait). assume that if others call cfgdev in the meantime, the 
			// cfgdevs will run serially.  At the end we are immediately going to do a query storage
			// to get the new PVs, and if one disappears and reappears without getting into the database,
			// we will see the change on the query-storage.
			
			// if this is EMC, need to call specific command.
			// if nothing in the list required configuration, then just do the cfgmgr
			if (vendorConfigOnly) 
				vendorConfigureDevices();
			else
				configureDevices();	
			
			// When only the common-block capability is present, devices are configured but nothing
			// is matched here, and volsNotMatched stays false.
			if (isViosMgrQueryStorageCapable) {
				// we have the viomgr query storage command.  Use that to check the new volumes.
				// lock the VIOS for all accesses to the query storage routines
				boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true,
					VSMProperty.getLongCmdLockingWait());
				try {
					// The whole-VIOS lock is requested just above, so lockTaken is passed as true.
					// A null name asks for every PV.
					viosMgrVolsAfterCfgDev = callViosQueryStorage(true, null);
					// findNewVIOSPVs reads viosMgrVolsAfterCfgDev, so it must follow the query.
					Map <String, PhysicalVolume> newViosPVs = findNewVIOSPVs();		// keep track of the physical volumes that need to be added to the database

					// process each volume filter 
					for (int v = 0; v < volFilters.size(); v++) {
						SVSVolumeFilter volFilter = volFilters.get(v);
						VolumeDescriptor volDesc = volDescs.get(v);
						// if this volume has not been matched, match it
						if (volDesc.pvname == null) {
							// query storage case.  go through the physical volumes looking for one that matches
							// the volume filter
							boolean oneMatched = false;
							boolean multipleMatched = false;
							PhysicalVolume matchedPV = null;
							for (PhysicalVolume viosPV: viosMgrVolsAfterCfgDev) {
								// with multipathing, the ieee_volname reported for each PV can point to the same serial number, 
								//    so only match with unique_id
								viosPV.subsystemwwn = null;
								viosPV.lunid = null;
								viosPV.ieeevolumename = null;
								viosPV.parent = null;
								// processVolumeFilter returns true on a mismatch, so the negation
								// means this PV matched. A matched PV is removed from newViosPVs
								// so that saveNewVIOSPVs does not add it; processMatchedVolume
								// handles it instead.
								if (!processVolumeFilter(volFilter, volDesc, viosPV)) {
									// This Physical Volume was matched so remove from the new PV list
									newViosPVs.remove(viosPV.externaluniqueid);
									// verify that this volume filter was not already matched - if so we have an exception.
									multipleMatched = StorageUtilsCommon.isVolumeAlreadyMatched(volDesc, viosPV.name);
									// If the filter was already matched, the filter is treated as
									// unmatched and the scan of PVs stops.
									if (!multipleMatched) {
										oneMatched = true;
										// Only name, reserve policy, unique id, size and physical
										// location are copied into the matched record. The cleared
										// fields stay null.
										matchedPV = new PhysicalVolume();
										matchedPV.name = viosPV.name;
										matchedPV.setReservepolicy(viosPV.getReservepolicy());
										matchedPV.externaluniqueid = viosPV.externaluniqueid;
										matchedPV.setSize(viosPV.getSize());
										matchedPV.physicallocation = viosPV.physicallocation;
									}
									else {
										oneMatched = false;
										break;
									}
								}
							}
							if (oneMatched) {
								processMatchedVolume(volDesc, matchedPV, true);
							} else {
								volsNotMatched = true;
								if (viosMgrVolsAfterCfgDev != null) {
									String msg = "VOLUME NOT FOUND ON QUERY STORAGE for " + viosMEP + " " + volFilter.volRI.toString() + " " + Arrays.toString(viosMgrVolsAfterCfgDev);
									logger.log(new VSMException("VOLUME NOT FOUND ON QUERY STORAGE"), this, 10, new String[] {msg});
								}
							}
						}
					}
					// New PVs are saved while the VIOS lock is still held, after matched ones have
					// been taken out.
					saveNewVIOSPVs(newViosPVs);
				} finally {
					if (gotVIOSLock) {
						VIOSSynchronizer.unlockWholeVIOS(viosMEP);
					}
				}
			}
		} else {
			// save the list of devices before configuration to see what devices are new after cfgdev (this needs to happen before we
			// call type specific code to avoid deleting devices that we may find is new)		
			lsdevVolsBeforeCfgDev = getAllHdiskNamesandStates();	
			
			configureDevices();
			
			// save the list of devices after configuration so that we have a list of "new" devices post-configuration
			lsdevVolsAfterCfgDev = getAllHdiskNamesandStates();
		
			// now compile a list of only the newly configured names
			lsdevVolNamesToSearch = new HashMap<String, String>();
			lsdevVolAttrsToSearch = new HashMap<String, Hashtable<String, String>>();
			for (Map.Entry<String, String> entry : lsdevVolsAfterCfgDev.entrySet()) {
				String pvName = entry.getKey();
				String pvState = entry.getValue();
				// A device present before configure is never searched here, even if its state
				// changed. The state stored is the post-configure one.
				if (!lsdevVolsBeforeCfgDev.containsKey(pvName)) {
					lsdevVolNamesToSearch.put(pvName, pvState);
				}
			}
			// The lsdev search uses the freshly built name and attribute maps, so attributes are
			// re-read for each configure pass.
			volsNotMatched = lookupVolumesByLsdev(volFilters, volDescs);
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, volsNotMatched);
		return volsNotMatched;
	}
	

	
	/**
	 * Lookup volumes by using the lua recovery command
	 * 
	 * @param volFilters the volume filters
	 * @param volDescs the volume descriptors
	 * @return true, if we did not find all the volumes
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected boolean lookupVolumesByLUARecovery(List<SVSVolumeFilter> volFilters,
			List<VolumeDescriptor> volDescs) throws VSMException {
		final String METHODNAME = "lookupVolumesByLUARecovery";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, viosMEP);

		boolean volsNotMatched = false;
		
		if (isViosMgrLUARecoveryCapable && semantics!=null && semantics.getItlNexusInfo() !=null &&  !semantics.getItlNexusInfo().isEmpty()) {
			// we have the viomgr lua recovery command.  Use that to check the new volumes.
			// lock the VIOS for all accesses to the viomgr command
			boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true,
				VSMProperty.getLongCmdLockingWait());
			try {
				// select the version of the lua recovery command we need for this VIOS
				String version = isViosMgrLUARecoveryV2Capable ? "2" : "1";
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "cmd version = " + version);
				
				// fill in the filters based on the lua recovery semantics.  The device ids will match the disk unique ids
				List<LuaRecovery> requestedRecoveries = new ArrayList<LuaRecovery>();
				// A filter gets one request per nexus whose device id equals its unique_id,
				// ignoring case. A nexus with an empty ITL list produces no request.
				for (SVSVolumeFilter volFilter : volFilters) {
					String deviceID = volFilter.unique_id;
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, deviceID);
					
					List<SVSITLNexusInfo> nexusList = semantics.getItlNexusInfo();
					for (SVSITLNexusInfo nexus : nexusList){
						if (logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, nexus.getDeviceID());

						// check the devices match
						if (nexus.getDeviceID().equalsIgnoreCase(deviceID)) {
							// If the ITL nexus device ID matches the disk ID for the filter and the ITL nexus list is not empty, 
							// recover this volume.
							if (nexus.getITL()!=null && !nexus.getITL().isEmpty()) {
								String vendor = nexus.getVendor();
								List<String> initiatorWWPNs = new ArrayList<String>();
								List<String> targetWWPNs = new ArrayList<String>();
								List<String> lunIds = new ArrayList<String>();
								// The ITLs become three index-aligned lists. Two ITLs (i1,t1,L1)
								// and (i2,t2,L2) give initiators [i1,i2], targets [t1,t2] and LUN
								// ids [conv(L1),conv(L2)].
								List<SVSITL> itls = nexus.getITL();
								// get the WWPNs and LUNs for the path recovery from the list of ITLs in the nexus
								for (SVSITL itl : itls) {
									initiatorWWPNs.add(itl.getIwwpn());
									targetWWPNs.add(itl.getTwwpn());
									lunIds.add(StorageUtilsCommon.convertSANLunToVIOSLUN(itl.getLua()));
								}
								// create the recovery request for this device
								LuaRecovery requestedRecovery = new LuaRecovery(vendor, deviceID, initiatorWWPNs, targetWWPNs, lunIds);
								if (logger.isLoggable(Level.FINEST))
									logger.logp(Level.FINEST, CLASSNAME, METHODNAME, requestedRecovery.toString());
								requestedRecoveries.add(requestedRecovery);
							}
						}
					}
				}
				// With no requests, the command is skipped and the result list stays empty, so
				// every unmatched filter is reported as not found.
				List<LuaRecovery> resultRecoveries = new ArrayList<LuaRecovery>();
				// call the lua recovery command for all the volume connections.  this will make the virtual volume connections
				// for all the devices in the filter. 
				// pass the lock that we already got for the whole VIOS to the routine
				if (!requestedRecoveries.isEmpty()) {
					resultRecoveries = callViosLUARecovery(version, true, requestedRecoveries);
				}

				// We have the results now from the lua recovery command.  Look for any results that did not complete properly
				// and retry those, keeping the good ones.
				List<LuaRecovery> goodRecoveries = new ArrayList<LuaRecovery>();
				// rerun the luarecovery command if we had bad results on any of the volumes
				List<LuaRecovery> retryResults = new ArrayList<LuaRecovery>();
				List<LuaRecovery> retryRequests = new ArrayList<LuaRecovery>();
				for (LuaRecovery resultRecovery : resultRecoveries) {
					if (logger.isLoggable(Level.FINEST))
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "status=" + resultRecovery.getStatus());

					// 3 is the status treated as complete. Any other status is re-requested once
					// with the same vendor, device id, WWPNs and LUN ids. There is no second
					// retry.
					if (resultRecovery.getStatus() != 3) {
						// the recovery did not complete - rerun it
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
								"Retrying due to LUA RECOVERY STATUS != 3 for " + viosMEP + " " + resultRecovery.toString(), viosMEP.getObjectID());
						retryRequests.add(new LuaRecovery(resultRecovery.getVendor(), resultRecovery.getDeviceID(), resultRecovery.getInitiatorWWPNs(), 
								resultRecovery.getTargetWWPNs(), resultRecovery.getLunIds()));
					}
					else {
						// this status matches the requested recovery, keep it.
						goodRecoveries.add(resultRecovery);
					}
				}
				// From here on, resultRecoveries holds the first-round successes plus every retry
				// result. A retry that failed again stays in the list and later lands in
				// luaRecoveryErrorResult.
				resultRecoveries = goodRecoveries;
				// run the retry request set
				if (!retryRequests.isEmpty()) {
					retryResults = callViosLUARecovery(version, true, retryRequests);
				}
				if (!retryResults.isEmpty()) {
					// add the good recoveries from the first iteration and the results (or none) from the second iteration
					resultRecoveries.addAll(retryResults);
				}

				// Now process the results
				// process using this volume filter
				for (int v = 0; v < volFilters.size(); v++) {
					VolumeDescriptor volDesc = volDescs.get(v);
					SVSVolumeFilter volFilter = volFilters.get(v);
					// if this volume has not been matched, match it
					if (volDesc.pvname == null) {
						String deviceID = volFilter.unique_id;
						boolean oneMatched = false;
						// go through each result looking for a correct match
						for (LuaRecovery resultRecovery : resultRecoveries) {
							if (logger.isLoggable(Level.FINEST))
								logger.logp(Level.FINEST, CLASSNAME, METHODNAME, resultRecovery.toString());
							if (deviceID != null && deviceID.equalsIgnoreCase(resultRecovery.getDeviceID())) {
								if (resultRecovery.getStatus() == 3) {
									// check the pvname and uniqueid for the results
									if (resultRecovery.getUnique_id() == null || resultRecovery.getUnique_id().isEmpty()) {
										// A completed recovery with no unique id only records that
										// the vendor path device was configured. It does not count
										// as a match, so the filter stays unmatched.
										// lookupVolumesFromVIOS then configures only vendor
										// devices if every other descriptor is already matched.
										volDesc.vendorPathDeviceConfigured = true;
									}
									else  {
										// Only one completed result with a unique id is accepted
										// per filter. A second one for the same device id makes
										// the whole output invalid.
										if (!oneMatched)  {
											oneMatched = true;
										} else {
											// there was already a match.  invalid output - two devices matched.
											throw new VSMException("Command error:  invalid lua_recovery results: " + resultRecoveries.toString());

										}
										PhysicalVolume matchedPV = new PhysicalVolume();
										matchedPV.name = resultRecovery.getPvName();
										matchedPV.externaluniqueid = resultRecovery.getUnique_id();
										// the volume descriptor needs a pvname and a serial number
										if (matchedPV.name == null || matchedPV.name.isEmpty() || matchedPV.externaluniqueid == null || matchedPV.externaluniqueid.isEmpty()) {
											throw new VSMException("Command error:  viomgr lua_recovery did not return correct attributes: " + resultRecovery.toString());
										}
										// add the additional attributes for the new virtual disk
										PhysicalVolume[] viosPVs = callViosQueryStorage(true, matchedPV.name);
										// The single-PV query must return exactly one record.
										// Reserve policy, size and location come only from it,
										// because lua_recovery does not report them.
										if (viosPVs.length != 1) {
											throw new VSMException("Command error:  viomgr query_storage did not return attributes for physical volume " + matchedPV.name);
										}
										matchedPV.setReservepolicy(viosPVs[0].getReservepolicy());						
										matchedPV.setSize(viosPVs[0].getSize());
										matchedPV.physicallocation = viosPVs[0].physicallocation;
										if (logger.isLoggable(Level.FINEST))
											logger.logp(Level.FINEST, CLASSNAME, METHODNAME, matchedPV.toString());
										processMatchedVolume(volDesc, matchedPV, false);
									}
								}
								else {
									logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, 
											"LUA RECOVERY STATUS != 3 for " + viosMEP + " " + resultRecovery.toString(), viosMEP.getObjectID());
									volDesc.luaRecoveryErrorResult = resultRecovery;
								}
							}
						}
						// volsNotMatched is set if any unmatched filter found no usable result,
						// including one that only configured a vendor path.
						if (!oneMatched) {
							volsNotMatched = true;
						}
					}
				}
			} finally {
				if (gotVIOSLock) {
					VIOSSynchronizer.unlockWholeVIOS(viosMEP);
				}
			}

		} else {
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "could not run lua_recovery");
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "isViosMgrLUARecoveryCapable=" + isViosMgrLUARecoveryCapable);
				if (semantics==null)
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "semantics is null");
				else {
					if (semantics.getItlNexusInfo() ==null)
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "semantics.getItlNexusInfo() is null");
					else {
						if (semantics.getItlNexusInfo().isEmpty())
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "semantics.getItlNexusInfo() list is empty");
					}
				}
			}
			// Reporting "not found" when LUA recovery cannot run lets the caller fall through to
			// the configure and query pass.
			volsNotMatched = true;
		}
		
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, volsNotMatched);
		return volsNotMatched;
	}

	
	/**
	 * Lookup volumes from VIOS by using the lsdev -attr command to search through the devices
	 * that have been configured.
	 * 
	 * @param volFilters
	 *            the volume filters
	 * @param volDescs
	 *            the volume descriptors
	 * @return true, if we did not find all the volumes
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected boolean lookupVolumesByLsdev(List<SVSVolumeFilter> volFilters,	List<VolumeDescriptor> volDescs) throws VSMException {
		final String METHODNAME = "lookupVolumesByLsdev";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, viosMEP);

		boolean volsNotMatched = false;

		// One PhysicalVolume is overwritten for every device and filter. Anything to keep is
		// copied into a new matchedPV.
		PhysicalVolume viosPV = new PhysicalVolume();
		// now locate every volume name to find the attributes that we need for matching
		// process using this volume filter
		for (int v = 0; v < volFilters.size(); v++) {
			SVSVolumeFilter volFilter = volFilters.get(v);
			VolumeDescriptor volDesc = volDescs.get(v);
			// if this volume has not been matched, match it
			if (volDesc.pvname == null) {
				boolean oneMatched = false;
				boolean multipleMatched = false;
				PhysicalVolume matchedPV = null;
				for (String pvName : lsdevVolNamesToSearch.keySet()) {
					Hashtable<String, String> pvAttrs = lsdevVolAttrsToSearch.get(pvName);
					// Attributes are fetched at most once per device per pass and cached, so later
					// filters reuse them. Both lsdevVolNamesToSearch and lsdevVolAttrsToSearch
					// must be non-null here.
					if (pvAttrs==null) {
						pvAttrs = getDeviceAttributes(pvName);
						lsdevVolAttrsToSearch.put(pvName, pvAttrs);
					}

					// create a volume definition for matching
					viosPV.name = pvName;
					viosPV.setReservePolicyFromVIOSAttribute(pvAttrs.get("reserve_policy"));
					viosPV.externaluniqueid = pvAttrs.get("unique_id");
					viosPV.subsystemwwn = null;
					viosPV.lunid = null;
					viosPV.ieeevolumename = pvAttrs.get("ieee_volname");
					// Size 1 is a placeholder for matching only. The matched record gets size 0 to
					// mark the size as unknown.
					viosPV.setSize(1);		// no size available in PV attrs for lsdev
					viosPV.physicallocation = null;
					viosPV.parent = null;
					if (!processVolumeFilter(volFilter, volDesc, viosPV)) {
						// This Physical Volume was matched - save off the attributes.
						// verify that this volume filter was not already matched - if so we have an exception.
						multipleMatched = StorageUtilsCommon.isVolumeAlreadyMatched(volDesc, viosPV.name);
						if (!multipleMatched) {
							oneMatched = true;
							matchedPV = new PhysicalVolume();
							matchedPV.name = viosPV.name;
							matchedPV.setReservepolicy(viosPV.getReservepolicy());
							matchedPV.ieeevolumename = viosPV.ieeevolumename;
							// A device without a unique_id attribute uses its ieee_volname as the
							// unique id of the matched record.
							if (viosPV.externaluniqueid != null) {
								matchedPV.externaluniqueid = viosPV.externaluniqueid;
							}
							else {
								// no unique ID attribute - use the ieee volume name as the unique ID
								matchedPV.externaluniqueid = viosPV.ieeevolumename;
							}
							matchedPV.setSize(0);	// size unknown	
						}
						else {
							oneMatched = false;
							break;
						}
					}
				}
				// Only the follow-up processing holds the VIOS lock. The device scan above runs
				// unlocked.
				if (oneMatched) {
					// we have a match.  Now need to finish building the volume descriptor, which will be based on the physical volume.
					//use the matching volume
					boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true,
						VSMProperty.getLongCmdLockingWait());
					try {
						processMatchedVolume(volDesc, matchedPV, true);
					} finally {
						if (gotVIOSLock) {
							VIOSSynchronizer.unlockWholeVIOS(viosMEP);
						}
					}
				} else {
					volsNotMatched = true;
				}
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, volsNotMatched);
		return volsNotMatched;
	}

	
	/**
	 * Process the volume filter by validating a HDisk versus the volume information contained in the filter
	 * 
	 * @param volFilter
	 *            the volume filter
	 * @param volDesc
	 *            the volume descriptor
	 * @param viosPV
	 *            the physical volume record
	 * @return true, if the volume attributes from the VIOS pv did not match the filter
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected boolean processVolumeFilter(SVSVolumeFilter volFilter, VolumeDescriptor volDesc, PhysicalVolume viosPV) throws VSMException {
		final String METHODNAME = "processVolumeFilter";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, viosPV.toString());
					
		// Callers may pass a null volDesc; cleanupOldStyle does.
		boolean volNotFound = false;

		// compare the physical volume to the filter.  If they match, the volume has been 
		// matched - return false results from the match routine.
		 
		if (StorageUtilsCommon.volumeMatch(viosPV.name, volFilter, 
				StorageUtilsCommon.setPVAttrHash(attrHash, attrRecord, viosPV.name, viosPV.externaluniqueid, viosPV.ieeevolumename,viosPV.subsystemwwn,viosPV.lunid))) {
			if (logger.isLoggable(Level.FINER)) {
				logger.logp(Level.FINER, CLASSNAME, METHODNAME, "MATCHED PV: {0}", new Object[] { viosPV.toString() });
			}
		}
		else {
			volNotFound = true;
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, volNotFound);
		return volNotFound;
	}

	/**
	 * Find stale paths - paths that point to path locations
	 * where the later device has been configured.
	 *
	 * this method populates a hash (pathsToRemoveByName) of the lspath records that
	 * will be removed by method cleanupStalePaths().
	 * 
	 * @param volFilters the volume filters
	 * @param volDescs the volume descriptors
	 * @throws VSMException the VSM exception
	 */
	protected void findStalePaths(List<SVSVolumeFilter> volFilters, ArrayList<VolumeDescriptor> volDescs) throws VSMException {
		final String METHODNAME = "findStalePaths";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// process using this volume filter
		for (int v = 0; v < volFilters.size(); v++) {
			SVSVolumeFilter volFilter = volFilters.get(v);
			VolumeDescriptor volDesc = volDescs.get(v);
			// if this volume has not been matched, match it
			if (volDesc.pvname == null) {
				processVolumeFilterForStalePath(volFilter);
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * Process volume filter to gather up the stale path information.
	 *
	 * this method populates a hash (pathsToRemoveByName) of the lspath records that
	 * will be removed by method cleanupStalePaths().
	 * 
	 * @param volFilter the volume filter
	 * @throws VSMException the VSM exception
	 */
	protected void processVolumeFilterForStalePath(SVSVolumeFilter volFilter)
			throws VSMException {
		final String METHODNAME = "processVolumeFilterForStalePath";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,
					"processVolumeFilterForStalePath");

		// no initiator WWPN is available here, so an empty one is used
		String volFilterInitiatorWWPN = "".toUpperCase();	
		// ww_name is a comma-separated list of target WWPNs and is split without trimming.
		// "0xA1,0xB2" gives two targets, while "0xA1, 0xB2" leaves a leading space on the second.
		String[] volFilterTargetWWPNs = null;
		if (volFilter.ww_name != null) {
			volFilterTargetWWPNs = volFilter.ww_name.split(",");
		}
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME,
					"processVolumeFilterForStalePath", "volFilterInitiatorWWPN: {0} volFilterTargetWWPNs: {1}",
					new Object[] { volFilterInitiatorWWPN, volFilterTargetWWPNs });
		if (volFilterInitiatorWWPN == null || volFilterTargetWWPNs == null) {
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, "processVolumeFilterForStalePath", volFilterInitiatorWWPN
						+ volFilterTargetWWPNs);
			return;
		}
		// The lookup key is the empty initiator WWPN set above. Only paths stored under that key
		// are considered.
		List<Hashtable<String,String>> pathsByInitiator = lspathInitiatorMap.get(volFilterInitiatorWWPN);
		if (pathsByInitiator == null) {
			// No paths for initiator on VIOS.
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, "processVolumeFilterForStalePath",
						"No paths for SVS initiator " + volFilterInitiatorWWPN);
			return;
		}
		for (Hashtable<String,String> pathByInitiator : pathsByInitiator) {
			String conn = pathByInitiator.get("conn"); 
			String pvName = pathByInitiator.get("name"); 
			if (conn == null || conn.isEmpty() || pvName == null || pvName.isEmpty()) {
				continue;
			}
			// parse "connection" into target WWPN and LUN id
			String[] parsed = conn.split(",");
			if (parsed == null || parsed.length != 2 || parsed[0] == null || parsed[1] == null) {
				continue;
			}
			// conn holds "targetWWPN,LUNid" without prefixes, so "0x" is added to compare with the
			// filter. For example, "abc,1" gives target "0xabc" and LUN "0x1". A conn with other
			// than two fields is skipped.
			String pathTargetWWPN = "0x" + parsed[0];
			String pathTargetLUNId = "0x" + parsed[1]; 			
			// Attempt to match every destination WWPN in the volume filter
			for (String volFilterTargetWWPN : volFilterTargetWWPNs) {
				if (pathTargetWWPN.equalsIgnoreCase(volFilterTargetWWPN)) {
					if (StorageUtilsCommon.volumeMatch(pvName, volFilter, 
							StorageUtilsCommon.setPVAttrHash(attrHash, attrRecord, pvName, null, null, pathTargetWWPN, pathTargetLUNId))) {
						// One list is kept per PV name. Each path that matches a filter target is
						// appended, so a path can appear more than once if several filter targets
						// match it.
						List<Hashtable<String,String>> entriesToRemove = pathsToRemoveByName.get(pvName);
						if (entriesToRemove == null) {
							entriesToRemove = new Vector<Hashtable<String,String>>();  
						}
						entriesToRemove.add(pathByInitiator);
						if (logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME,
							"processVolumeFilterForStalePath",
							"Adding path to remove for {0}: paths to remove are now: {1}", 
							new Object[] { pvName, entriesToRemove });
						pathsToRemoveByName.put(pvName, entriesToRemove);
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,
				"processVolumeFilterForStalePath");
	}

	/**
	 * Cleanup stale paths.  this method goes through the list of paths that need
	 * to be removed and removes them, in case those paths are preventing new devices from
	 * being discovered.
	 * 
	 * This method will remove the whole device if all paths for
	 * that device need to be removed; otherwise only the stale paths are removed.
	 * 
	 * @throws VSMException the VSM exception
	 */
	protected void cleanupStalePaths()
			throws VSMException {
		final String METHODNAME = "cleanupStalePaths";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME,
					"cleanupStalePaths");

		for (Map.Entry<String, List<Hashtable<String, String>>> entry : pathsToRemoveByName.entrySet()) {
			String pvName = entry.getKey();
			List<Hashtable<String, String>> pathsForPV = lspathNameMap.get(pvName);
			List<Hashtable<String, String>> pathsToRemoveForPV = entry.getValue();
			if (logger.isLoggable(Level.FINEST))
				logger.logp(Level.FINEST, CLASSNAME,
					"cleanupStalePaths", "Paths for PV {0}: Paths to remove for PV: {1}",
					new Object[] { pathsForPV, pathsToRemoveForPV });
			boolean removingAllPaths = true;
			// A current path counts as stale only if a to-be-removed entry has the same parent and
			// the same conn.
			for (Hashtable<String, String> pathForPV: pathsForPV) {
				String pathForPVParent = pathForPV.get("parent");
				String pathForPVConn = pathForPV.get("conn");
				boolean removing = false;
				for(Hashtable<String, String> pathToRemoveForPV: pathsToRemoveForPV) {
					if (pathForPVParent.equals(pathToRemoveForPV.get("parent")) &&
						pathForPVConn.equals(pathToRemoveForPV.get("conn"))) {
						removing = true;
						break;
					}
				}
				if (!removing) {
					removingAllPaths = false;
					break;
				}
			}
			// If lspathNameMap holds an empty list for this PV, the check loop never runs,
			// removingAllPaths stays true, and the whole device is removed.
			if (removingAllPaths) {
				if (logger.isLoggable(Level.WARNING)) {
					logger.logp(Level.WARNING, CLASSNAME,
							METHODNAME,
							VIOS_CLEANUP + "All paths for physical volume {0} on VIOS {1}"
							+ " are stale.\nThe paths are: {2}.  \nRemoving this volume"
							+ " so that the VIOS can configure the new volume.", 
							new Object[] {pvName, MEUtils.getMEName(viosMEP),pathsForPV});
					logger.logp(Level.WARNING, CLASSNAME,
							METHODNAME,
							VIOS_CLEANUP + "\"Stale path\" means that a path on an existing physical volume "
							+ "is preventing the VIOS from configuring a new volume at the same location " 
							+ "(initiator WWPN/targetWWPN/LUN id).");
				}
				removeDevice(pvName);
			}
			else {
				for(Hashtable<String, String> pathToRemoveForPV: pathsToRemoveForPV) {
					if (logger.isLoggable(Level.WARNING)) {
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
								VIOS_CLEANUP + "A path for physical volume {0} on VIOS {1}"
								+ " is stale.\nThe path is: {2}.  \nRemoving this path"
								+ " so that the VIOS can configure the new volume.", 
								new Object[] {pvName,MEUtils.getMEName(viosMEP), pathToRemoveForPV});
						logger.logp(Level.WARNING, CLASSNAME,
								METHODNAME,
								VIOS_CLEANUP + "\"Stale path\" means that a path on an existing physical volume "
								+ "is preventing the VIOS from configuring a new volume at the same location "
								+ "(initiator WWPN/targetWWPN/LUN id).");
					}
					// Partial removal goes path by path using only the conn value of each stale
					// entry.
					removeDevicePath(pvName, pathToRemoveForPV.get("conn"));
				}
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME,
				"cleanupStalePaths");
	}

	/**
	 * Cleanup old style.  this method removes old-style volumes, whose unique ID
	 * attribute does not correlate to the SAN volume at the same WWPN and LUN ID.
	 * It also removes volumes whose paths are all failed or missing, or which
	 * are in the defined state.
	 * 
	 * @param volFilters the volume filters
	 * @param volDescs the volume descriptors
	 * @throws VSMException the VSM exception
	 */
	protected void cleanupOldStyle(List<SVSVolumeFilter> volFilters, ArrayList<VolumeDescriptor> volDescs) throws VSMException {
		final String METHODNAME = "cleanupOldStyle";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// if isViosMgrQueryStorageCapable, initialize the lsdevVolNamesToSearch array
		if (isViosMgrQueryStorageCapable) {
			// With query storage, no lsdev name list exists yet. All hdisks are listed and the
			// attribute cache is started empty. Otherwise the names left by the earlier lsdev
			// passes are reused.
			lsdevVolNamesToSearch = getAllHdiskNamesandStates();
			lsdevVolAttrsToSearch = new HashMap<String, Hashtable<String, String>>();
		}
		int maxOutofSyncSearch = StorageUtilsCommon.getViosSlowVolumeLookupMaxVolumes();
		int volCount = lsdevVolNamesToSearch.size();
		// -1 means no limit. Otherwise the out-of-sync attribute check only runs when the device
		// count is at or under the maximum. With a maximum of 50, 50 hdisks are checked and 80 are
		// not, because each check may cost one attribute query per device.
		boolean doOutofSync = (maxOutofSyncSearch==-1 || volCount <= maxOutofSyncSearch);
		// process using this volume filter
		for (int v = 0; v < volFilters.size(); v++) {
			SVSVolumeFilter volFilter = volFilters.get(v);
			VolumeDescriptor volDesc = volDescs.get(v);
			// if this volume has not been matched, match it
			if (volDesc.pvname == null) {
				
				// create a temporary volume filter to submit back to matcher
				SVSVolumeFilter tmpVolFilter = new SVSVolumeFilter();
				List<String[]> tmpSearchCrits = new ArrayList<String[]>();
				// This single criterion array is shared by both checks below. The list is cleared
				// and the array refilled before each check, so the temporary filter holds exactly
				// one criterion at a time: first lun_id, then unique_id.
				String[] tmpSearchCrit = new String[2];
				tmpVolFilter.searchCrits = tmpSearchCrits;
				tmpVolFilter.ww_name = volFilter.ww_name;
				tmpVolFilter.lun_id = volFilter.lun_id;
				tmpVolFilter.vol_name = volFilter.vol_name;
				tmpVolFilter.unique_id = volFilter.unique_id;
				tmpVolFilter.ieee_volname = volFilter.ieee_volname;

				PhysicalVolume viosPV = new PhysicalVolume();			
				// for each hdisk in the volume, get the attributes and see if they match the volume filter
				for (Map.Entry<String, String> entry : lsdevVolNamesToSearch.entrySet()) {
					String pvname = entry.getKey();
					String pvDevState = entry.getValue();
					boolean needToRemoveVolume = false;
					if (logger.isLoggable(Level.FINER))
						logger.finer ("lsdev state for PV " + pvDevState);
                    
                    // check if the connections of the volume are alive or not
                    List<Hashtable<String, String>> pvPaths = lspathHdiskMap.get(pvname);                    
                    if (logger.isLoggable(Level.FINER))
                        logger.finer ("lspath for PV "+pvPaths);
                    
                    boolean pathsAllBad = false;
                    // pathsAllBad is true only when the PV has at least one path and every path
                    // status is "Missing" or "Failed", compared ignoring case. A PV with no lspath
                    // entries, or any path with a null status, counts as not all bad.
                    if (pvPaths != null && !pvPaths.isEmpty()) {
                        pathsAllBad = true;
                        for(Hashtable<String, String> pvPath: pvPaths) {
                            String pvPathState = pvPath.get("status");
                            if (pvPathState == null 
                                    || (!pvPathState.equalsIgnoreCase("Missing") && !pvPathState.equalsIgnoreCase("Failed"))) {
                                pathsAllBad = false;
                                break;
                            }
                        }
                    }
                    
					// if all the volume paths are bad, we can assume that the virtual volume is unmapped and is a stale mapping
					// clean up if it has a defined state also
					if (StorageUtilsCommon.isViosHdiskBadPathCleanUp() && pathsAllBad 
							|| StorageUtilsCommon.isViosHdiskDefinedStateCleanUp() && pvDevState != null && pvDevState.equalsIgnoreCase("Defined")) {
						// The condition groups as (bad-path cleanup enabled and all paths bad) or
						// (defined-state cleanup enabled and state "Defined"), since && binds
						// tighter than ||.
						needToRemoveVolume = true;
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
							VIOS_CLEANUP + "Removing physical volume {0} on VIOS {1} due to all paths failed or missing, or defined device state. Device state is {2}.  Paths are: {3}.",
								new Object[] { pvname, MEUtils.getMEName(viosMEP), pvDevState, pvPaths });
					}

					// the rest of these calls are expecting the attribute table to be populated.  if it is not, populate it now.  we will keep it in a cache
					// for later processing
					else if (StorageUtilsCommon.isViosHdiskOutofSyncCleanUp() && doOutofSync) {
						// The out-of-sync check runs only for devices not already marked for
						// removal by the path or state checks.
						Hashtable<String, String> attrrecord = lsdevVolAttrsToSearch.get(pvname);
						if (attrrecord == null) {
							if (logger.isLoggable(Level.FINER))
								logger.finer ("cleanvolume: getting attibutes for pvname: "+ pvname);
							// An attribute query failure skips only this device's out-of-sync
							// check, and the failure is not cached.
							try {
								attrrecord = getDeviceAttributes(pvname);
							} catch (VSMException e) {
								// log the error and skip the attribute check for this device
								logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
										"cleanvolume: lsdev -attr error: " + e.getLocalizedMessage(), e);
							}
						}

						if (attrrecord != null) {
							lsdevVolAttrsToSearch.put(pvname, attrrecord);

							String cleanVolumeAttrUniqueId = attrrecord.get("unique_id");
							String cleanVolumeAttrIEEEVolName = attrrecord.get("ieee_volname");
							String cleanVolumeAttrWWName = attrrecord.get("ww_name");
							String cleanVolumeAttrLunID = attrrecord.get("lun_id");
							
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, 
									"CleanVolume attributes {0} {1} {2} {3} ", new Object[] {
										cleanVolumeAttrUniqueId, cleanVolumeAttrIEEEVolName,cleanVolumeAttrWWName,cleanVolumeAttrLunID });
	
							// 1st, if lun_id and ww_name are not null, check against them for matching
							if (volFilter.lun_id != null && volFilter.ww_name != null && volFilter.unique_id != null) {
								// This is reached only when the filter has lun_id, ww_name and
								// unique_id. Without all three, no out-of-sync removal happens for
								// this device.
								tmpSearchCrits.clear();
								tmpSearchCrit[0] = "lun_id";
								tmpSearchCrit[1] = volFilter.lun_id;
								tmpSearchCrits.add(tmpSearchCrit);
	
								// create a volume definition for matching
								viosPV.name = pvname;
								viosPV.setReservePolicyFromVIOSAttribute(attrrecord.get("reserve_policy"));
								viosPV.externaluniqueid = null;
								viosPV.subsystemwwn = cleanVolumeAttrWWName;
								viosPV.lunid = cleanVolumeAttrLunID;
								viosPV.ieeevolumename = null;
								viosPV.setSize(1);		// no size available in PV attrs for lsdev
								viosPV.physicallocation = null;
								viosPV.parent = null;
								
								// The first check matches the device's ww_name and lun_id
								// attributes against the filter's lun_id criterion. Unique id and
								// ieee name are cleared so they cannot influence this step. A null
								// volDesc is passed because no descriptor is being filled.
								if (!processVolumeFilter(tmpVolFilter, null, viosPV)) {
									// found a volume matching the wwn and lunid.  check against the unique id
									tmpSearchCrits.clear();
									tmpSearchCrit[0] = "unique_id";
									tmpSearchCrit[1] = volFilter.unique_id; 
									tmpSearchCrits.add(tmpSearchCrit);
			
									// create a volume definition for matching
									viosPV.externaluniqueid = cleanVolumeAttrUniqueId;
									viosPV.subsystemwwn = null;
									viosPV.lunid = null;
									viosPV.ieeevolumename = cleanVolumeAttrIEEEVolName;
									
									// A true result here means the device at the filter's WWPN and
									// LUN id does not carry the filter's unique id. That mismatch
									// is what marks the device for removal.
									if (processVolumeFilter(tmpVolFilter, null, viosPV)) {
										// found a volume matching the ww/lunid but not the unique id
										if (logger.isLoggable(Level.FINEST)) 
											logger.logp(Level.FINEST, CLASSNAME, METHODNAME, pvname);
										needToRemoveVolume = true;
										logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
											VIOS_CLEANUP + "Removing physical volume {0} on VIOS {1} because its unique_id or ieee_volname attribute does not correlate to the serial number of the SAN volume located at the WWPN and LUN ID.", 
											new Object[] {pvname,MEUtils.getMEName(viosMEP)});
										logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
											VIOS_CLEANUP + "Physical volume attributes were: unique_id={0}, ieee_volname={1}, ww_name={2}, lun_id={3}", 
											new Object[] {cleanVolumeAttrUniqueId, cleanVolumeAttrIEEEVolName, cleanVolumeAttrWWName, cleanVolumeAttrLunID });
										logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
											VIOS_CLEANUP + "Physical volume paths were: {0}",
											new Object[] {pvPaths });
										logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
											VIOS_CLEANUP + "SAN volume attributes are: serial number={0}, ww port names={1}, luns={2}", 
											new Object[] {volFilter.unique_id, volFilter.ww_name, volFilter.lun_id });
									}
								}
							} 
						}
					}
					// A removal failure is logged and the scan continues with the next device.
					if (needToRemoveVolume) {
						try {
							removeDevice(pvname);
						} catch (VSMException e) {
							logger.logp(Level.WARNING, CLASSNAME, METHODNAME, 
								VIOS_CLEANUP + "Received error on cleaning up physical volume {0}.  Error: {1}.  Unable to clean up this volume.",
									new Object[] { pvname, e.getLocalizedMessage() });
						}
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * preprocess the volume types before we call down and start manipulating the VIOS
	 * @param volFilters
	 * @param volDescs
	 * @throws VSMException
	 */
	private void preprocessVolumeTypes(List<SVSVolumeFilter> volFilters, List<VolumeDescriptor> volDescs) throws VSMException {
		final String METHODNAME = "preprocessVolumeTypes";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		// mark all volumes that are EMC in the volume descriptors.
		// if so, we will find out if powerpath is installed.  The EMC requirement is for VIOS level 2.2.1.0 or later,
		// so we won't allow EMC devices to be added to older levels.
		isAnyVolumeEMC = false;
		
		// Setting the system property "<this class name>.SkipPreprocess" to true skips EMC
		// detection. isAnyVolumeEMC then stays false and emcCmd is not created.
		if (Boolean.getBoolean(VolumeMatcherCommon.class.getName() + ".SkipPreprocess"))
			return;
		
		for (int i = 0; i <volFilters.size(); i++) {
			SVSVolumeFilter volFilter = volFilters.get(i);
			VolumeDescriptor volDesc = volDescs.get(i);
			
			// find if the volume is EMC by looking at the volume info
			if (StorageResourceUtils.isVolumeEMC(volFilter.volRI)) {
				isAnyVolumeEMC = true;
				volDesc.isEMC = true;
			}
		}
	
		// if the VIOS was determined to be an old level that does not support query storage, 
		// there is no support for EMC volumes.  fail.
		if (isAnyVolumeEMC && !isViosMgrQueryStorageCapable) {
			// This check fails the request before any device is configured or removed on an older
			// VIOS.
			String msg = LogUtils.pMsg("EMC_OLD_VIOS_VERSION", 
					new String[] {MEUtils.getMEName(viosMEP), "2.2.1.0"}, 
					"EMC support requires the VIOS to be at version 2.2.1.0 or later");
			throw new VSMException(msg);
		}
		// if the VIOS has EMC devices, check to see if PowerPath is installed on the VIOS
		if (isAnyVolumeEMC) {
			emcCmd = new EMCPowerPathCommandCaller(viosMEP);
			// emcCmd is kept only when PowerPath is installed. A null emcCmd makes
			// vendorConfigureDevices and vendorCheckPaths do nothing.
			if (!isPowerPathInstalled()) {
				emcCmd = null;
			}
			else {
				 emcCmd.setIsPowerPathInstalled(true);
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Configure devices for a VIOS where we have validated that only vendor device types are involved
	 * @throws VSMException
	 */
	protected void vendorConfigureDevices() throws VSMException {
		final String METHODNAME = "vendorConfigureDevices";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		
		// currently only EMC vendor types supported
		if (emcCmd != null) {
			// lock the command during the configmgr for accesses that need to be serial
			boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true,
				VSMProperty.getLongCmdLockingWait());
			try {
				List<ResourceReference> portCtlerRefs =	StorageResourceUtils.getFCPortControllersForVIOS(viosMEP);
				
				// The PowerPath config command runs once per FC port controller of the VIOS. With
				// no controllers it does not run at all.
				for (int i = 0; i < portCtlerRefs.size(); i++) {
					emcCmd.callPowerMTConfigCommand();
				}
			} finally {
				if (gotVIOSLock) {
					VIOSSynchronizer.unlockWholeVIOS(viosMEP);
				}
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}


	/**
	 * verify that the volume has at least one path in the alive state
	 * @param volDesc
	 * @throws VSMException
	 */
	protected void vendorCheckPaths(VolumeDescriptor volDesc) throws VSMException {
		final String METHODNAME = "vendorCheckPaths";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Only EMC descriptors are checked, and only when PowerPath was found installed.
		if (volDesc.isEMC && emcCmd != null) {
			List<EMCPath> paths = emcCmd.getIOPathsForDev(volDesc.pvname);
			
			// need at least one path in 'Alive' state
			boolean foundAlive = false;
			// An empty path list, or one where no state equals lowercase "alive" exactly, throws.
			for (EMCPath path : paths) {
				if (path.getState().equals("alive")) {
					foundAlive = true;
					break;
				}
			}
			if (!foundAlive) {
				String msg = LogUtils.pMsg("EMC_POWERPATH_BAD_PATHS", 
						new String[] {volDesc.pvname},
						"EMC PowerPath disk " + volDesc.pvname + "has no paths in the alive state.");
				throw new VSMException(msg);
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	/**
	 * get a map of the physical volume database records for the VIOS.
	 * 
	 * @param viosMEP
	 *            
	 * @return the map
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected Map<String, ResourceReference> getDatabasePVMap(IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "getDatabasePVMap";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, viosMEP);
		
		Map<String, ResourceReference> pvsMap = new HashMap<String, ResourceReference>();
		
		// With the DisableRefreshAllPVsOnAttach system property set to true, the map is empty. A
		// lookup failure is logged and also yields an empty or partial map.
		try {
			// if we are set to skip the function to refresh the VIOS PVs, do not return any valid PVs
			if (!Boolean.getBoolean("com.ibm.vmcontrol.rf.power.storage.DisableRefreshAllPVsOnAttach")) {
				List<ResourceReference> pvRefs = ResourceUtils.getPhysicalVolumeRefsForVIOS(Services.getRCS(), viosMEP);
				for (ResourceReference pvRef : pvRefs) {
					pvsMap.put(pvRef.getResourceName(), pvRef);
				}
			}
		} 
		 catch (Exception e) {
			// do not rethrow, but log the error
			logger.log(e, this, 110, new String[] {METHODNAME});
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, METHODNAME, e);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
		
		return pvsMap;
	}

	/**
	 * find the new VIOS physical volumes by comparing the volumes
	 * in the database to the volumes reported by the query storage command
	 * 
	 * @return the new physical volumes keyed by unique id
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected Map <String, PhysicalVolume> findNewVIOSPVs() throws VSMException {
		final String METHODNAME = "findNewVIOSPVs";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, viosMEP);

		Map <String, PhysicalVolume> newViosPVs = new HashMap <String, PhysicalVolume>();
		
		try {
			// if we are set to skip the function to refresh the VIOS PVs, do not return any valid PVs
			if (!Boolean.getBoolean("com.ibm.vmcontrol.rf.power.storage.DisableRefreshAllPVsOnAttach")) {
				// get the existing database PVs for the VIOS
				Map<String, ResourceReference> existingDatabasePVs = getDatabasePVMap(viosMEP);
				// were any of the PVs in the VIOS's not found in the database?  If so they have to be added.
				for (PhysicalVolume viosPV : viosMgrVolsAfterCfgDev) {
					// New PVs are detected by device name but stored by unique id. Two queried PVs
					// with the same unique id leave only the later one in the map.
					if (!existingDatabasePVs.containsKey(viosPV.name)) {
						// just save the physical volume record against the unique id.
						newViosPVs.put(viosPV.externaluniqueid, viosPV);
					}
				}
			}
		} 
		 catch (Exception e) {
			// do not rethrow, but log the error
			logger.log(e, this, 100, new String[] {METHODNAME});
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, METHODNAME, e);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, newViosPVs);
		
		return newViosPVs;
	}


	/**
	 * save off the newly found VIOS physical volumes into the database
	 * 
	 * @param newViosPVs
	 *            the viosPVs
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected void saveNewVIOSPVs(Map <String, PhysicalVolume> newViosPVs) throws VSMException {
		final String METHODNAME = "saveNewVIOSPVs";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, viosMEP);

		// Any exception ends the loop and is only logged. PVs after the failing one are not saved,
		// and the caller continues.
		try {
			// save off the new volumes
			for (Map.Entry<String, PhysicalVolume> entry : newViosPVs.entrySet()) {
				String uniqID = entry.getKey();
				PhysicalVolume newPV = entry.getValue();
				// check for an existing database pv with the same unique id; if one exists, skip it
				ResourceReference[] existingDatabasePVs = StorageResourceUtils.getPhysicalVolumeByUniqueID(viosMEP, uniqID);
				// This repeats the database check by unique id. If getDatabasePVMap failed and
				// returned an empty map, every queried PV looks new, and this check still skips
				// those already stored.
				if (existingDatabasePVs != null && existingDatabasePVs.length != 0) {
					continue;
				}
				String parent = getPVParent(newPV);
				// if we have the parent, create it and add it to the database
				if (parent != null) {
					logger.info("VolumeMatcher is adding PV to the database: " + newPV.toString());
					logger.logMessage("VolumeMatcher is adding PV to the database: " + newPV.toString());

					// we only create the volumes for the VIOS
					StorageResourceUtils.makeVIOSPhysicalVolume(Services.getRCS(), viosMEP, newPV.name, 
							newPV.physicallocation, newPV.getSize(), newPV.externaluniqueid, null, 
							null, null, parent, null, newPV.getReservePolicyVIOSAttribute());
				}
				else {
					// no parent: do not add this volume to the database
					logger.log(new VSMException("No FC parent for " + newPV.toString()), 
							this, 50, new String[] {METHODNAME});
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, "No FC parent for " + newPV.toString());
				}
			}
		} 
		 catch (Exception e) {
			// do not rethrow, but log the error
			logger.log(e, this, 20, new String[] {METHODNAME});
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME, METHODNAME, e);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, newViosPVs);	
	}

	
	private void close () {
		// called when VIOS is done to free up any resources
		final String METHODNAME="close";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, emcCmd);
		// emcCmd is null unless an EMC volume was found and PowerPath is installed.
		if (emcCmd != null) {
			emcCmd.close();
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}
	
	// vendor routines.  these require EMC knowledge so move 'em into this common area
	/**
	 * check if EMC PowerPath is installed on the VIOS
	 * @return true, if the EMC PowerPath product is installed
	 * @throws VSMException
	 */
	protected abstract boolean isPowerPathInstalled() throws VSMException;

	/**
	 * Call query storage.  This should only be implemented by concrete platform-specific subclasses.
	 *
	 * @param lockTaken - true if we already took the VIOS lock
	 * @param pvName - the physical volume to query, or null for all
	 * @return the physical volumes reported by the VIOS
	 * @throws VSMException
	 */
	protected abstract PhysicalVolume[] callViosQueryStorage(boolean lockTaken, String pvName) throws VSMException;

	/**
	 * Call lua recovery.  This should only be implemented by concrete platform-specific subclasses.
	 *
	 * @param version - the version of the command, 1 or 2
	 * @param lockTaken - true if we already took the VIOS lock
	 * @param requestedRecoveries - the list of volume requests to ask for recovery
 	 * @return results from the command, one entry per requested volume
 	 * @throws VSMException
	 */
	protected abstract List<LuaRecovery> callViosLUARecovery(String version, boolean lockTaken, List<LuaRecovery> requestedRecoveries) throws VSMException;


	/**
	 * Process a volume.  This should only be implemented by concrete platform-specific subclasses.
	 * 
	 * @param volDesc - the volume descriptor to populate with data
	 * @param matchedPV - the physical volume data
	 * @param queryStorage - true if get PV attributes through query storage (else through lua recovery, in which case some attributes are missing and must be determined
     * @throws VSMException - the VSM exception
	 */
	protected abstract void processMatchedVolume(VolumeDescriptor volDesc, PhysicalVolume matchedPV, boolean queryStorage) throws VSMException;

	/**
	 * Gets a list of all device names and states for HDisks on the VIOS.
	 * or EMC Pseudo Names and some states on the VIOS
	 * This should only be implemented by concrete platform-specific subclasses.
	 * 
	 * @return the HDisks on the VIOS with their states
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected abstract HashMap<String, String> getAllHdiskNamesandStates() throws VSMException;

    /**
     * Gets a list of all device paths and their states for HDisks on the VIOS.
     * This should only be implemented by concrete platform-specific subclasses.
     * 
     * @return a list of path data
     * @throws VSMException
     *             the VSM exception
     */
    protected abstract List<Hashtable<String, String>> getDevicePaths() throws VSMException;
	
	/**
	 * Remove a device.
	 * This should only be implemented by concrete platform-specific subclasses.
	 * 
	 * @param pvName
	 *            the device name
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected abstract void removeDevice(String pvName) throws VSMException;
	
	/**
	 * Remove a device path.
	 * This should only be implemented by concrete platform-specific subclasses.
	 * 
	 * @param pvName
	 *            the device name
     * @param conn 
     *            the connection to remove
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected abstract void removeDevicePath(String pvName, String conn) throws VSMException;

	/**
	 * Gets the device attributes for a device.
	 * 
	 * This should only be implemented by concrete platform-specific subclasses.
	 *
	 * @param pvName the pv name
	 * @return - the hashtable of attribute/value pairs
	 * @throws VSMException the vSM exception
	 */
	protected abstract Hashtable<String, String> getDeviceAttributes(String pvName) throws VSMException;
	
	/**
	 * Calls VIOS to configure all devices.
	 *
	 * This should only be implemented by concrete platform-specific subclasses.
	 * 
	 * @throws VSMException the VSM exception
	 */
	protected abstract void configureDevices() throws VSMException;

	/**
	 * Sets the device attribute for a vios physical volume to no reserve.
	 * 
	 * This should only be implemented by concrete platform-specific subclasses.
	 * @param viosPV the physical volume
	 * @return true - if the no_reserve policy was actually set (i.e. it needed to update the database)
	 * @throws VSMException
	 *             the vSM exception
	 */
	protected abstract boolean setDeviceAttributeNoReserve(PhysicalVolume viosPV) throws VSMException;

	/**
	 * Rollback of any volumes that were configured.  This is for use when the lookup was
	 * unsuccessful or failed with an exception.
	 * 
	 * This should only be implemented by concrete platform-specific subclasses.
	 * 
	 * @param volDescs - the volume descriptors for the rollback
	 */
	protected abstract String rollbackConfiguredVolumes (List<VolumeDescriptor> volDescs);

	/**
	 * Get the SVS initiator WWPN's (strings) from the VIOS which can match the connection info from 
     * a volume search filter.
	 * 
	 * This should only be implemented by concrete platform-specific subclasses.
	 *
	 * @return the list of WWPNs
     * 
	 * @throws VSMException
	 *             the vSM exception
	 */
	protected abstract List<String> getFCPortWWPNsForVIOS()	throws VSMException;
	
	/**
	 * Gather the lspath information for a VIOS.
	 * This should only be implemented by concrete platform-specific subclasses.
	 * 
	 * @throws VSMException
	 *             the VSM exception
	 */
	protected abstract void gatherLspathInfo() throws VSMException;

	/**
	 * Determines if we can unmap all paths of a PV from all vhosts.  used to determine if a command is valid
	 * for a volume with multiple paths
	 *
	 * @param pvname the physical volume name
	 * @return - true if the PV can be unmapped
	 * @throws VSMException the vSM exception
	 */
	protected abstract boolean canUnmapPVFromVhost(String pvname)	throws VSMException;
	
	/**
	 * Gets the parent FC adapter name for a PV.
	 * This should only be implemented by concrete platform-specific subclasses.
	 *
	 * @param pv - the physical volume
	 * @return - the name of the parent FC adapter for that PV
	 * @throws VSMException the vSM exception
	 */
	protected abstract String getPVParent(PhysicalVolume pv) throws VSMException;
}
