/*
 * Attaches and detaches storage volumes between a client LPAR and a VIOS, and provides smaller
 * VIOS device helpers, all as static methods over DPSM-backed context and command objects. Attach
 * validates both endpoints, reuses a server/client VSCSI adapter pair found in the VIOS map beans
 * or creates one, maps each volume (a vtd for non-LU volumes, ViosNG for LUs), records the links
 * in the resource cache, and undoes its own work in reverse order when a mapping fails. Detach
 * groups the volumes by the vhost they are mapped through, removes their mappings, and deletes a
 * vhost and its adapter pair once no other mapping is left on it. The remaining helpers remove
 * physical volumes (EMC PowerPath devices first), adjust reservation policy, run cfgdev, query
 * viosmgr pass-through capability with lssyscfg, read LUN ids and pick logical volume names. Every
 * VIOS device change here runs inside the whole-VIOS lock, which is released in a finally block
 * only when it was actually acquired.
 */
package com.ibm.vmcontrol.rf.power.dpsm.storage;

import com.ibm.director.hw.power.vioscluster.services.entities.Mapping;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.dpsm.api.data.ManagerCommandResult;
import com.ibm.dpsm.api.data.PropertySet;
import com.ibm.dpsm.api.data.VIOSlscmdFields;
import com.ibm.dpsm.api.keys.LPARProfileProperty;
import com.ibm.dpsm.api.keys.VIOSProperty;
import com.ibm.dpsm.api.keys.VirtualSCSIProperty;
import com.ibm.dpsm.api.ops.ManagerManagement;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMLpar;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.DPSMVios;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.LparContextDPSM;
import com.ibm.vmcontrol.rf.power.dpsm.endpoint.command.ViosCommandImplementationFactory;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMThreadContext;
import com.ibm.vmcontrol.rf.power.dpsm.utilities.DPSMUtils;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.ViosNG;
import com.ibm.vmcontrol.rf.power.endpoint.command.DPSMCommandCaller;
import com.ibm.vmcontrol.rf.power.endpoint.command.interfaces.IViosCommand;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.resources.Device;
import com.ibm.vmcontrol.rf.power.resources.NGResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.PhysicalVolume;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.storage.DeployHypervisorParmsCommon;
import com.ibm.vmcontrol.rf.power.storage.EMCPowerPathCommandCaller;
import com.ibm.vmcontrol.rf.power.storage.StorageUtilsCommon;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Power Storage utility routines for DPSM environment that are called by the
 * southbound implementation.
 */
@Copyright(value = "\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n" + "US Government Users Restricted Rights - Use, duplication or\n" + "disclosure restricted by GSA ADP Schedule Contract with\n" + "IBM Corp.\n\n\n")
public class StorageUtilsDPSM extends StorageUtilsCommon{


	/**
	 * Used both as the logger name and as the source class in every entering, exiting and logp
	 * call.
	 */
	private static String CLASSNAME = StorageUtilsDPSM.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	/**
	 * Shares the class name, so enabling time-delta logging for this class covers both
	 * configureDevices and getVioMgrCapable.
	 */
	public final static String TIME_DELTA_LOGGER = CLASSNAME;
	/**
	 * Ends with a space so that a device name can be appended directly.
	 */
	public final static String RMDEV = "rmdev -dev ";
	public final static String RCS_NOT_AVIL = "Internal error.  ResourceCachingService not available";
	/**
	 * MessageFormat pattern: {0} takes the host MTMS and {1} the VIOS VMID in getVioMgrCapable,
	 * and -F limits the output to the single viosmgr_pass_through_capable field, so stdout holds
	 * one value that can be parsed as an int.
	 */
	private final static String LSSYSCFG_VIOSMGR = "lssyscfg -m {0} -r lpar --filter lpar_ids={1} -F viosmgr_pass_through_capable";

	/**
	 * Attach the given volumes on the specified VIOS to the
	 * specified client LPAR.  First check the VIOS to make sure 
	 * that a VSCSI device pair is set up between |lparMEP| and
	 * |viosMEP|.  If not, create a new pair.  Then map each
	 * volume to the vhost on |viosMEP|.
	 * 
	 * @param lparMEP
	 *   Client LPAR
	 * @param viosMEP
	 *   VIOS
	 * @param volumes
	 *   Volumes to attach to the {@literal <client, vios>} pair.
	 * @param updateDCM
	 *   Indicates if the DCM should be updated.
	 * @param forceCreateClientAdapter
	 *   Indicates if a new adapter pair must be created.
	 * @param hyperParms
	 *   Optional deploy parameters that may predetermine the client slot.
	 * @param svsContext
	 *   Execution context.
	 * @return the updated storage volume information.  Note that some 
	 * information, such as the device name assigned by the vios might 
	 * only be available at this time
	 * @exception VSMException
	 */
	public static ResourceInstance[] updateVIOSForClientAttach(IManageableEndpoint lparMEP, IManageableEndpoint viosMEP, ResourceInstance[] volumes, boolean updateDCM, boolean forceCreateClientAdapter, DeployHypervisorParmsCommon hyperParms, SVSExecutionContext svsContext) throws VSMException {

		final String METHODNAME = "updateVIOSForClientAttach";
		// Sized to the input, but a slot is filled only when updateDCM is true, with the input
		// instance for an LU and with the cached StorageVolume matched by name otherwise; with
		// updateDCM false, or when no cached volume matches, slots stay null.
		ResourceInstance[] resultStgVols = new ResourceInstance[volumes.length];
		int resultNdex = 0;
		try {
			if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[] {lparMEP, viosMEP});
			LogUtils.setLocale(svsContext.getLocale());
			IActivationContext context = svsContext.getActivationContext();
			// userName stays null when there is no activation context or user, and null is then
			// passed to every context and command object created below.
			String userName = null;
			if (context != null && context.getUser() != null) userName = context.getUser().getName();		

			// Runs before any flag such as viosSetDeployedPVNoReserve is read in the volume loop.
			loadVSMProperties();

			/* validate */
			if (MEUtils.isVIOS(lparMEP))
			{
				String dftMsg = "The operation is not supported on Virtual I/O Servers.";
				throw new VSMException(LogUtils.pMsgE("058", null, dftMsg, CLASSNAME, "updateVIOSForClientAttach"));
			}
			String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");
			String clientLparID = MEUtils.getMEPropertyString(lparMEP, "VMID");
			// Both VMIDs must parse as long; a NumberFormatException is wrapped into a
			// VSMException by the outer catch.
			long client_lpar_id = Long.parseLong(clientLparID);
			long vios_lpar_id = Long.parseLong(viosLparID);
			boolean skipCreatingClientAdapter = false;
			String predeterminedClientSlot = null;
			// Deploy parameters can state that the client adapter for this VIOS already exists and
			// give its slot, so that only the server side has to be created.
			if (hyperParms != null) {
				skipCreatingClientAdapter = hyperParms.isSkipCreateClientAdapterForVIOS(viosMEP);
				if (skipCreatingClientAdapter) predeterminedClientSlot = hyperParms.getClientSlotForVIOS(viosMEP);
			}
			// Either a forced creation or a predetermined client slot skips the search for an
			// existing connection below.
			boolean forceCreateServerAdapter = forceCreateClientAdapter || skipCreatingClientAdapter;			
			boolean createdServerVSCSI = false;
			boolean createdClientVSCSI = false;

			/* make sure discovery has run for both the lpar and vios */
			if (!ResourceUtils.checkResourcesDiscovered(Services.getRCS(), lparMEP, null)) {
				String[] subs = {MEUtils.getMEName(lparMEP)};
				throw new VSMException(LogUtils.pMsgE("018", subs, "Virtual Resources discovery has not completed for "+subs[0]));
			}
			if (!ResourceUtils.checkResourcesDiscovered(Services.getRCS(), viosMEP, null)) {
				String[] subs = {MEUtils.getMEName(viosMEP)};
				throw new VSMException(LogUtils.pMsgE("018", subs, "Virtual Resources discovery has not completed for "+subs[0]));
			}			

			/* Grab data out of hypervisor tables to see if there are slots set up for <lpar, vios> pair */
			// Generic "Connection" variables
			String vhost = null;
			String clientSlot = predeterminedClientSlot;
			String serverSlot = null;
			String drcName = null;
			// Vscsi Context
			LparContextDPSM lparContext = null;
			LparContextDPSM viosContext = null;
			// The running state decides where client adapters are read from during the lookup and
			// whether a new adapter pair may be created at all.
			boolean isActive = MEUtils.isLparActive(lparMEP);
			boolean foundConnection = false;
			if (!forceCreateServerAdapter) {
				// Try to get all the information for existing connection
				lparContext = new LparContextDPSM(lparMEP, userName, svsContext.getLocale());
				lparContext.initializeContext(lparMEP);
				lparContext.loadCECData();
				lparContext.loadProfiles();
				// Grab data out of hypervisor tables to see if there are slots set up for <lpar, vios> pair
				viosContext = new LparContextDPSM(viosMEP, userName, svsContext.getLocale());
				viosContext.initializeContext(viosMEP);
				// Sharing CecData and Profiles info 
				viosContext.setCECData(lparContext.getCECData());
				viosContext.loadProfiles();
				PropertySet<VirtualSCSIProperty>[] clentAdapsToProcess = null;
				// A running client reports its live virtual SCSI adapters; a stopped one is read
				// from its profile record, which must exist.
				if (isActive) {
					// Grab the virtual scsi adapters that contain the given {client, vios}
					clentAdapsToProcess = lparContext.getVirtualSCSIProperties(client_lpar_id);
				} else {
					// If the client LPAR is down, grab the vscsi adapters from the profile
					lparContext.loadBasicData();
					PropertySet<LPARProfileProperty> profRecord = lparContext.getProfRecord(client_lpar_id);
					if (profRecord == null) throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Prof record is null", CLASSNAME, METHODNAME));
					clentAdapsToProcess = (PropertySet[])profRecord.getValue(LPARProfileProperty.VIRTUAL_SCSI_ADAPTERS);
				}
				// get the vhost/slot connection for client/server pair.  
				IViosCommand viosCmd = ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, svsContext.getLocale());
				// Each map bean describes one mapping on a VIOS vhost, including its server slot,
				// DRC name and remote LPAR ids.
				List<MapBean> beansList = viosCmd.getMapBeanList(false).getMapBeans();				
				int cSlot = -1;
				for (MapBean mapBean : beansList) {
					Vector<Long> remLparIds = mapBean.getRemoteLparIds();
					// A plain bean matches when its single remote LPAR id is the client; an "any"
					// bean matches when its id list holds the client. Example: client id 5 matches
					// an any bean with remote ids [3, 5] but not a plain bean with remote id 3.
					if ((!mapBean.isAny() && (mapBean.getRemoteLparId() == client_lpar_id)) ||
							(mapBean.isAny() && (remLparIds != null && remLparIds.contains(client_lpar_id)))) {
						// These values are copied before the client slot is confirmed, so a
						// matching bean whose client slot is not found still leaves them set when
						// the loop ends without a connection.
						serverSlot = mapBean.getServerSlot();
						vhost = mapBean.getHostName();
						drcName = mapBean.getDrcName();
						// -1 means the client has no adapter that points back to this VIOS server
						// slot; the search then continues with the next bean.
						cSlot = lparContext.findClientSlotForMapBean(clentAdapsToProcess, vios_lpar_id, mapBean);
						if (cSlot != -1) {
							if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.finest("Server adapter with client as remote, slot="+serverSlot);
							foundConnection = true;
							clientSlot = Integer.toString(cSlot);
							break;
						} 
					}
				}
			}
			if (foundConnection && !forceCreateServerAdapter) {
				// A found connection must supply all four values; otherwise the attach stops
				// before changing anything.
				if (vhost == null || drcName == null) throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Unable to find vhost or drcName", CLASSNAME, METHODNAME));
				if (clientSlot == null || serverSlot == null) throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Unable to find client slot or server slot", CLASSNAME, METHODNAME));
				if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.finest("Found HMC connection: vhost/serverSlot/clientSlot/drcName= "+vhost+"/"+serverSlot+"/"+clientSlot+"/"+drcName);
			} else {
				// Create the necessary connection; not possible while the client is running.

				if (isActive) {
					String dftMsg = "The operation is not supported on running virtual servers.";
					throw new VSMException(LogUtils.pMsgE("059", null, dftMsg, CLASSNAME, "updateVIOSForClientAttach"));
				}

				if (forceCreateServerAdapter || !foundConnection) {
					serverSlot = null;
					vhost = null;
				}
				// The client context is rebuilt here because the lookup branch is skipped whenever
				// creation was forced.
				if (!skipCreatingClientAdapter) {
					lparContext = new LparContextDPSM(lparMEP, userName, svsContext.getLocale());
					lparContext.initializeContext(lparMEP);
					lparContext.loadCECData();
					lparContext.loadProfiles();
					// Get an unallocated client slot
					int cSlot = lparContext.findUnusedAdapterSlotNumber(client_lpar_id,lparContext.getFirstUnreservedVSlot(client_lpar_id));
					if (cSlot == -1) throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Error finding unused client slot", CLASSNAME, METHODNAME));
					clientSlot = Integer.toString(cSlot);

				}

				// serverSlot is cleared above, also when it was left from a matching bean whose
				// client slot wasn't found, so a new adapter pair is created here.
				if (serverSlot == null) {
					/* Create the server adapter and find the associated vhost on the VIOS */
					boolean areVolumesAllLUs = areAllLUs(volumes);
					// cfgdev is needed unless all volumes are LUs and "notssp3" is not set
					boolean cfgdevNeeded = (!areVolumesAllLUs) || (areVolumesAllLUs && Boolean.getBoolean("notssp3"));
					// Rebuilt with its own CEC data, since the lookup branch may not have created
					// a VIOS context. Example for the flag above: all LU volumes with notssp3
					// unset give false, so no vhost lookup is required when the DRC name comes
					// back; a single non-LU volume gives true.
					viosContext = new LparContextDPSM(viosMEP, userName, svsContext.getLocale());
					viosContext.initializeContext(viosMEP);
					viosContext.loadCECData();
					// The returned map is read for the "drc_name" and "slot_num" keys; a missing
					// DRC name triggers the adapter listing below.
					Map<String, String> retSlotInfo = viosContext.addVIOSServerAdapter(viosLparID, clientLparID, clientSlot, areVolumesAllLUs);
					drcName = retSlotInfo.get("drc_name");
					serverSlot = retSlotInfo.get("slot_num");
					// Set as soon as the server adapter exists, so that both rollback paths know
					// to remove it.
					createdServerVSCSI = true;
					
					IViosCommand viosCmd = ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, svsContext.getLocale());
					Device[] vadapters = null;

					// The fresh adapter list is matched by comparing the new server slot with the
					// slot number taken from each adapter's physical location; the match supplies
					// both vhost and DRC name. Otherwise an empty array stands in, used only in
					// the warning.
					if (drcName == null || cfgdevNeeded){
						// Get the most updated hardware info.
						vadapters = viosCmd.getDevicesByTypeAndState("adapter", null, true, false, true);
						for (Device vadapter: vadapters) {
							if (serverSlot.equalsIgnoreCase(getSlotNumFromDrcName(vadapter.getPhysLoc()))) {
								vhost = vadapter.getName();
								drcName = vadapter.getPhysLoc();
								break;
							}
						}	
					}else{
						vadapters = new Device[0];
					}
					
					// In the all-LU case vhost may stay null here; the LU mapping in the volume
					// loop fills it from the mapping's DRC label.
					if ((vhost == null && cfgdevNeeded) || drcName == null) {
						logger.logp(java.util.logging.Level.WARNING, CLASSNAME, METHODNAME, "Unable to find vhost or drcName, Virtual adapters are "+Arrays.toString(vadapters));
						throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Unable to find vhost or drcName", CLASSNAME, METHODNAME));
					}

					if (clientSlot == null || serverSlot == null) throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Unable to find client slot or server slot", CLASSNAME, METHODNAME));
					if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.finest("Creating HMC connection: vhost/serverSlot/clientSlot/drcName= "+vhost+"/"+serverSlot+"/"+clientSlot+"/"+drcName);

					// The client adapter is added to the client's profile record with the new
					// client slot, the VIOS LPAR id and the new server slot, so the pair points at
					// each other.
					if (!skipCreatingClientAdapter) {
						DPSMLpar lpar = new DPSMLpar(lparContext.getAPIData());
						try {
							lpar.createProfileVirtualSCSIAdapter(lparContext.getProfRecord(client_lpar_id), (short)0, Integer.parseInt(clientSlot), (int)vios_lpar_id, Integer.parseInt(serverSlot));
							createdClientVSCSI = true;
						} catch (VSMException e) {
							// Rollback creation of vhost and server vscsi
							try {
								// Only the server side exists at this point, so only it is undone;
								// the vhost device is removed only when cfgdevNeeded, the case in
								// which a vhost name was required above.
								if (createdServerVSCSI) {
									DPSMVios vios = new DPSMVios(viosMEP, userName, svsContext.getLocale());
									logger.warning("ROLLBACK: Error creating the vscsi client adapter.  Removing vhost "+vhost);
									if (cfgdevNeeded) {
										vios.removeDevice(vhost);
									}
									logger.warning("ROLLBACK: Remove vhost complete: "+vhost);
									logger.warning("ROLLBACK: Removing vscsi server adapter, slot = "+serverSlot);
									viosContext.removeVIOSServerAdapter(viosLparID, serverSlot, client_lpar_id, false,viosContext.getVirtualSCSIProperties(vios_lpar_id));
									logger.warning("ROLLBACK: Completed rollback");
								}
							} catch (Exception e1) {
								logger.warning("ROLLBACK: Removed vhost or server vscsi failed with error: "+e1.getLocalizedMessage());
							}
							throw e; 
						}
					}	
				}

			}

			/* Attach each volume to the vhost */
			String lunId = null;
			// Keyed by vtd name so the rollback can unmap exactly what this call created; a
			// repeated vtd name would replace the earlier entry.
			HashMap<String, ResourceInstance> volumesMapped = new HashMap<String, ResourceInstance>();
			try {
				for (ResourceInstance volume : volumes) {
					// Make sure we have anything that we need
					String volName = null;
					// A missing Name property or value ends the loop with a VSMException, which
					// triggers the rollback below.
					Property nameProp = volume.getProperty("Name");
					if (nameProp != null) volName = nameProp.getValue();
					if (volName == null) throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Volume ME does not have a Name property", CLASSNAME, METHODNAME));            	  
					if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.finest("StorageVolume: "+volume);
					
					/* Setup a mapping from the server to the client for this volume */
					// Make sure that the volume is not set to reserve_policy mode
					boolean isLU = NGResourceUtils.isVolumeAnLU(volume.getResourceReference());
					DPSMVios vios = new DPSMVios(viosMEP, userName, svsContext.getLocale());
					ViosNG viosNG = new ViosNG(viosMEP);
					String vtd = null;
					if (!isLU) {
						Property setNoReserveProp = volume.getProperty("SetNoReserve");	
						Boolean setNoReserveOverride = null;
						if (setNoReserveProp != null) setNoReserveOverride = (Boolean)setNoReserveProp.getValueObject();
						// no_reserve is applied when the global setting is on and the volume's
						// SetNoReserve property is absent or true. Example: setting on with
						// SetNoReserve false skips the change for that volume.
						if (viosSetDeployedPVNoReserve && ((setNoReserveOverride == null) || setNoReserveOverride)) {
							setPhysicalVolumeNoReserve(vios, volume);
						}
						// The lock is requested with a wait time; the returned flag tells whether
						// it was acquired, and unlock runs only in that case.
						boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
						try {
							vtd = vios.makeVirtDev(vhost, volName);
						} finally {
            				if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(viosMEP);
						}
					} else {
						Mapping mapping = viosNG.mapLU(volume, drcName, client_lpar_id, lparMEP, svsContext);
						// get vtd and vhost
						vtd = (String) mapping.getVtd();
						// Only fills vhost when it is still unknown, as in the all-LU case where
						// no vhost was looked up during adapter creation.
						if (vhost == null) vhost = (String) mapping.getDrcLabel();
					}
					/* obtain the lunId of the device */
					lunId = getLunIdForVtd(vios, vtd);
					
					// Save this volume in the map used for rollback
					volumesMapped.put(vtd, volume);

					// Update the DCM
					if (updateDCM) {
						// LUs are linked by resource reference, other volumes by name and resource
						// type.
						if (isLU) {
							StorageResourceUtils.makeClientToVIOS(Services.getRCS(), viosMEP, lparMEP, volume.getResourceReference(), "StorageVolume", vhost, clientSlot, serverSlot, drcName, lunId, isLU, false);
						} else {
							// Link the StorageVolume to make client to VIOS connection
							String rscType = "StorageVolume";
							// If the associated StoragePool can't be determined, mark the PhysicalVolume as directly connected to client
							if (volume.getResourceType().equalsIgnoreCase("PhysicalVolume")) {
								List<ResourceReference> sps = ResourceUtils.getRelatedSourceResources(Services.getRCS(), volume.getResourceReference(), "StoragePool", "contains");
								if (sps.isEmpty()) {
									rscType = "PhysicalVolume";
								}
							}
							StorageResourceUtils.makeClientToVIOS(Services.getRCS(), viosMEP, lparMEP, volName, rscType, vhost, clientSlot, serverSlot, drcName, lunId, isLU, false);
						}

						if (!isLU) {
							// Look up the storage volume for this disk on the VIOS
							List<ResourceReference> stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(Services.getRCS(), viosMEP);
							// The cached StorageVolume is matched by name ignoring case; the
							// length check stops a write past the array end.
							for (ResourceReference stgVol : stgVols) {
								if (stgVol.getResourceName().equalsIgnoreCase(volName)) {
									// get the storage volume
									if (resultNdex == resultStgVols.length) throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Too many storage volumes retrieved", CLASSNAME, METHODNAME));
									resultStgVols[resultNdex++] = ResourceUtils.getResource(Services.getRCS(), stgVol);
									break;
								}
							}
						} else {
							resultStgVols[resultNdex++] = volume;
						}
					}
				} // end for volume
			} catch(VSMException ve) { /* Roll back */
				logger.warning("ROLLBACK: Error mapping one of the volumes.  Unmapping all the volumes.");
				ViosNG viosNG = new ViosNG(viosMEP);
				DPSMVios vios = new DPSMVios(viosMEP, userName, svsContext.getLocale());
				DPSMLpar lpar = new DPSMLpar(lparMEP, userName, svsContext.getLocale());
				/*Unmap any volumes that have been mapped */
				if (volumesMapped.size() > 0) {
					boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
					try {
						for (Map.Entry<String, ResourceInstance> entry : volumesMapped.entrySet()) {
							String vtd = entry.getKey();
							ResourceInstance volumeMapped = entry.getValue();
							String volumeNameMapped = volumeMapped.getProperty("Name").getValue();
							// An empty vtd name cannot be removed, so such an entry is skipped.
							if (vtd.length() > 0) {
								boolean isLU = NGResourceUtils.isVolumeAnLU(volumeMapped.getResourceReference());
								if (isLU) {
									viosNG.unmapLU(volumeMapped, vtd, drcName, svsContext);
								} else {
									vios.removeVirtDev(vtd);							
								}

								// Unmapping was successful.  Remove the removed volumes from the DCM
								if (!isLU) {
									String rscType = "StorageVolume";
									/*
									 * If the associated StoragePool can't be
									 * determined, mark the PhysicalVolume as directly connected to client
									 */
									if (volumeMapped.getResourceType().equalsIgnoreCase(
											"PhysicalVolume")) {
										List<ResourceReference> sps = ResourceUtils
												.getRelatedSourceResources(
														Services.getRCS(),
														volumeMapped.getResourceReference(),
														"StoragePool", "contains");

										if (sps.isEmpty()) {
											rscType = "PhysicalVolume";
										}
									}
									// The final true is also passed for LUs below, in contrast
									// with detach, which passes it only when the vhost itself goes
									// away.
									ResourceUtils.removeVIOSClient(isLU, Services.getRCS(), lparMEP, viosMEP, volumeNameMapped, rscType, true);
								} else {
									ResourceUtils.removeVIOSClient(isLU, Services.getRCS(), lparMEP, viosMEP, volumeMapped.getResourceReference(), "StorageVolume", true);
								}
								logger.warning("ROLLBACK: Unmapping volume complete: "+volumeNameMapped);
							}
						}
					} catch(Exception e1) {
						logger.logp(java.util.logging.Level.WARNING, CLASSNAME, METHODNAME,"ROLLBACK: Unmapping volume failed with error: "+e1.getLocalizedMessage(), e1);
					} finally {
						if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(viosMEP);
					}

				}
				/*Remove vhost and server vscsi */
				if (createdServerVSCSI) {
					try {
						/* Remove vhost */
						if (vhost != null) {
							logger.warning("ROLLBACK: Removing vhost "+vhost);
							boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
                        	try {
                        		vios.removeDevice(vhost);
                        	} finally {
                    			if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(viosMEP);
                        	}
							logger.warning("ROLLBACK: Removing vhost complete: "+vhost);
						} else {
							logger.warning("ROLLBACK: vhost is null. Not attempting to remove.");
						}

						/* Remove server vscsi */
						logger.warning("ROLLBACK: Removing server vscsi, server slot =  "+serverSlot);
						// A fresh VIOS context with reloaded CEC data and profiles is built so
						// that the removal sees the server adapter created earlier in this call.
						viosContext = new LparContextDPSM(viosMEP, userName, svsContext.getLocale());
						viosContext.initializeContext(viosMEP);
						viosContext.loadCECData();
						viosContext.loadProfiles();
						viosContext.removeVIOSServerAdapter(viosLparID, serverSlot, client_lpar_id, false, viosContext.getVirtualSCSIProperties(vios_lpar_id));
						logger.warning("ROLLBACK: Removing server vscsi complete, server slot = "+serverSlot);

					} catch (VSMException e1) {
						logger.warning("ROLLBACK: Remove vhost or server vscsi failed with error: "+e1.getLocalizedMessage());
					}
				}
				/*Remove client vscsi */
				if (createdClientVSCSI) {
					try {
						logger.warning("ROLLBACK: Removing client vscsi, client slot =  "+clientSlot);
						lparContext = new LparContextDPSM(lparMEP, userName, svsContext.getLocale());
						lparContext.initializeContext(lparMEP);
						lparContext.loadProfiles();
						// The client slot string was produced by Integer.toString, so parsing it
						// back cannot fail here.
						lpar.removeProfileVirtualSCSIAdapter(lparContext.getProfile(client_lpar_id), Integer.parseInt(clientSlot));
						logger.warning("ROLLBACK: Remove client vscsi complete, client slot =  "+clientSlot);
					} catch(VSMException e1) {
						logger.warning("ROLLBACK: Remove client vscsi failed with error: "+e1.getLocalizedMessage());
					}
				}
				logger.warning("ROLLBACK: Completed rollback");
				throw ve;
			}

			/* Update the DCM, but there was no volume to map */
			if (updateDCM && volumes.length == 0) {
				// Establish the client/VIOS connection, but there is no volume given
				// Note: The null ResourceReference argument will help make a client/VIOS
				// connection regardless of whether a volume is already mapped to that client
				StorageResourceUtils.makeClientToVIOS(Services.getRCS(), viosMEP, lparMEP, (ResourceReference)null, "StorageVolume", vhost, clientSlot, serverSlot, drcName, null, false, false);
			}
		} catch (Exception e) {
			// Every failure is logged once here; other exceptions are wrapped so that callers only
			// see VSMException.
			logger.logp(java.util.logging.Level.SEVERE, CLASSNAME, METHODNAME,"Exception occurred in Power-RF deployVirtualDisks() southbound code", e);
			if (e instanceof VSMException) throw (VSMException)e;
			else throw new VSMException(e);
		} finally {
			if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		}
		return resultStgVols;
	}


	/**
	 * Detach the given volumes on the specified VIOS from the
	 * specified client LPAR.  When no other devices remain on a
	 * vhost, the vhost and the VSCSI adapter pair are removed too.
	 * 
	 * @param lparMEP Client LPAR
	 * @param viosMEP VIOS
	 * @param volumes Volumes to detach from the {@literal <client, vios>} pair.
	 * @param updateDCM Indicates if the DCM should be updated.
	 * @param svsContext Execution context.
	 * @return the detached volumes if the DCM is updated, otherwise null
	 * @exception VSMException
	 */
	public static ResourceInstance[] updateVIOSForClientDetach(IManageableEndpoint lparMEP, IManageableEndpoint viosMEP, ResourceInstance[] volumes, boolean updateDCM, SVSExecutionContext svsContext) throws VSMException {
		final String METHODNAME = "updateVIOSForClientDetach";
		// Stays null unless updateDCM is true.
		ResourceInstance [] result = null;
		try {
			if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME,METHODNAME, new Object[] {lparMEP,viosMEP});
			LogUtils.setLocale(svsContext.getLocale());			
			IActivationContext context = svsContext.getActivationContext();
			String userName = null;
			if (context != null && context.getUser() != null) userName = context.getUser().getName();		

			/* validate */
			if (MEUtils.isVIOS(lparMEP)){
				String dftMsg = "The operation is not supported on Virtual I/O Servers.";
				throw new VSMException(LogUtils.pMsgE("058", null, dftMsg, CLASSNAME, "updateVIOSForClientDetach"));
			}

			/* make sure discovery has run for both the lpar and vios */
			if (!ResourceUtils.checkResourcesDiscovered(Services.getRCS(), lparMEP, null)) {
				String[] subs = {MEUtils.getMEName(lparMEP)};
				throw new VSMException(LogUtils.pMsgE("018", subs, "Virtual Resources discovery has not completed for "+subs[0]));
			}
			if (!ResourceUtils.checkResourcesDiscovered(Services.getRCS(), viosMEP, null)) {
				String[] subs = {MEUtils.getMEName(viosMEP)};
				throw new VSMException(LogUtils.pMsgE("018", subs, "Virtual Resources discovery has not completed for "+subs[0]));
			}			

			/* Grab hypervisor H/W info. We might need to detach multiple slot pairs and vhosts */
			ResourceCachingService rcs = Services.getRCS();
			// The cache service is used for the resource lookups and unlinking below, so it is
			// checked once up front.
			if (rcs == null) throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  ResourceCachingService not available", CLASSNAME, METHODNAME));

			MEUtils.getHostMEP(viosMEP);
			String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");
			String clientLparID = MEUtils.getMEPropertyString(lparMEP, "VMID");
			long client_lpar_id = Long.parseLong(clientLparID);
			long vios_lpar_id = Long.parseLong(viosLparID);
			// Vscsi Context
			DPSMVios vios = new DPSMVios(viosMEP, userName, svsContext.getLocale());
			DPSMLpar lpar = new DPSMLpar(lparMEP, userName, svsContext.getLocale());
			ViosNG viosNG = new ViosNG(viosMEP);

			/* Get all the vscsi info for this machine before unmapping any devices. */
			LparContextDPSM viosContext = new LparContextDPSM(viosMEP, userName, svsContext.getLocale());
			viosContext.initializeContext(viosMEP);
			viosContext.loadCECData();
			viosContext.loadProfiles();
			LparContextDPSM lparContext = new LparContextDPSM(lparMEP, userName, svsContext.getLocale());
			lparContext.initializeContext(lparMEP);
			// Sharing CecData and Profiles info 
			lparContext.setCECData(viosContext.getCECData());
			lparContext.loadProfiles();

			// One LU map is kept per LU volume name, and the lookup below uses the map of the
			// volume being detached. Only LU volumes have an entry.
			HashMap<String, String> luVtdsByDrcName = null;
			HashMap<String, HashMap<String, String>> luVtdsByVolName = new HashMap<String, HashMap<String, String>>();
			// detachSlotPairsByVhost maps a vhost name to its client/server slot pair,
			// detachVolumesByVhost collects the volumes mapped through that vhost, and
			// detachVolumesByName lets a map bean's device name lead back to its volume.
			HashMap <String, StorageResourceUtils.VSCSISlotPair> detachSlotPairsByVhost = new HashMap<String, StorageResourceUtils.VSCSISlotPair>();
			HashMap <String, List<ResourceInstance>> detachVolumesByVhost = new HashMap<String, List<ResourceInstance>>();
			HashMap <String, ResourceInstance> detachVolumesByName = new HashMap<String, ResourceInstance>();
			// Slot pairs come from the cached client-to-VIOS relations, not from the VIOS itself.
			List<StorageResourceUtils.VSCSISlotPair> slotPairs = StorageResourceUtils.getVSCSISlotPairsFromClient2VIOS(lparMEP, viosMEP);
			// With null volumes nothing is detached, and with updateDCM set an empty array is
			// returned.
			if (volumes != null) {
				for (ResourceInstance volume : volumes) {
					// Make sure we have anything that we need
					Property volNameProp = volume.getProperty("Name");
					// An absent, null or empty name stops the detach before any device is touched.
					if ((volNameProp == null) || (volNameProp.getValue() == null) || (volNameProp.getValue().length() == 0)) {
						String[] subs = {LogUtils.getProductName(true),volume.getResourceId()};
						String dft = "Could not find DisplayName property on "+subs[1]+".";
						throw new VSMException(LogUtils.pMsgE("008", subs, dft, CLASSNAME, METHODNAME));
					}
					String volName = volNameProp.getValue();
					if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.finest("Volume: "+volName);
					boolean isLU = NGResourceUtils.isVolumeAnLU(volume.getResourceReference());
					// The DRC-name-to-vtd map of each LU is read now, before any mapping is
					// removed.
					if (isLU) {
						/*Use DRC name as key, and VTD as value*/
						luVtdsByDrcName = viosNG.getLUVTDsByDRCName(volume, svsContext);
						luVtdsByVolName.put(volName, luVtdsByDrcName);
					}
					// A volume is matched to a vhost by resource id, ignoring case; a volume
					// mapped through several vhosts is added under each of them.
					for (StorageResourceUtils.VSCSISlotPair slotPair : slotPairs) {
						if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.finest("SlotPair "+slotPair);
						String vhostName = slotPair.getServerSPIPort().getResourceName();
						/* Look at the StorageVolumes mapped to that slot pair.
						 * It may have multiple StgVols mapped to it
						 */
						List<ResourceReference> stgVols = StorageResourceUtils.getStorageVolumesForVhost(slotPair.getServerSPIPort(), viosMEP);
						for (ResourceReference stgVol : stgVols) {
							if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.finest("SlotPair StgVol "+stgVol);
							if (stgVol.getResourceId().equalsIgnoreCase(volume.getResourceId())) {
								// This volume is mapped through this vhost
								detachSlotPairsByVhost.put(vhostName, slotPair);
								detachVolumesByName.put(volName, volume);
								List<ResourceInstance> vhostVolumes = detachVolumesByVhost.get(vhostName);
								// The list is created the first time a vhost gets a volume.
								if (vhostVolumes == null) {
									vhostVolumes = new ArrayList<ResourceInstance>();
								}
								vhostVolumes.add(volume);
								detachVolumesByVhost.put(vhostName, vhostVolumes);
							}
						}
					}
				}
			}

			// get the vhost/slot connection mapping for client/server. 
			IViosCommand viosCmd = ViosCommandImplementationFactory.getIViosCommand(viosMEP, userName, svsContext.getLocale());
			// The map beans are read once, after the grouping and before any removal, so the
			// counts below reflect the state before detaching.
			List<MapBean> beansList = viosCmd.getMapBeanList(false).getMapBeans();				
			for (Map.Entry<String, StorageResourceUtils.VSCSISlotPair> entry : detachSlotPairsByVhost.entrySet()) {
				String vhostName = entry.getKey();
				StorageResourceUtils.VSCSISlotPair detachSlotPair = entry.getValue();
				List<ResourceInstance> detachVolumes = detachVolumesByVhost.get(vhostName);
				if (detachVolumes == null) continue;
				List <MapBean> detachBeans = new ArrayList<MapBean>();
				boolean vhostIsAny = false;
				String vhostServerSlot = null;

				// Counts every mapping on the vhost; comparing it with the beans chosen for detach
				// decides whether the vhost is kept. Example: 3 mappings with 2 detached keeps the
				// vhost; 2 of 2 removes it together with its adapter pair.
				int numBeansForVhost = 0;
				for (MapBean mapBean : beansList) {
					if (mapBean.getHostName().equalsIgnoreCase(vhostName)) {
						numBeansForVhost++;
					}
				}
				for (ResourceInstance detachVolume : detachVolumes) {
					String volName = detachVolume.getProperty("Name").getValue();
					for (MapBean mapBean : beansList) {
						if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.logp(java.util.logging.Level.FINEST, CLASSNAME, METHODNAME, "mapBean "+mapBean.toString());
						if (mapBean.getHostName().equalsIgnoreCase(vhostName)) {							
							// Any "any" bean on the vhost marks the whole vhost, and the server
							// slot is taken from the last bean seen on it.
							if (mapBean.isAny()) vhostIsAny = true;
							vhostServerSlot = mapBean.getServerSlot();
							if (NGResourceUtils.isVolumeAnLU(detachVolume.getResourceReference())) {
								// An LU bean matches when the vtd recorded for the bean's DRC name
								// equals the bean's virtual device name; a non-LU bean matches on
								// its backing device name.
								String luVtd = luVtdsByVolName.get(volName).get(mapBean.getDrcName());
								if (luVtd != null && luVtd.equalsIgnoreCase(mapBean.getVirtualDeviceName())) {
									detachBeans.add(mapBean);
								}
							} else {
								if (mapBean.getDeviceName().equalsIgnoreCase(volName)) {
									detachBeans.add(mapBean);
								}
							}
						}
					}
				}
				/* Check if there are other devices on this vhost.  If so, we keep
				 * the vhost and the adapters.  Otherwise, we remove them.
				 */
				boolean vhostHasOtherDevs = numBeansForVhost > detachBeans.size();
				// One lock covers every removal for this vhost, including the vhost and adapter
				// deletion.
				boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
				try {
					for (MapBean detachBean : detachBeans) {
						if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.logp(java.util.logging.Level.FINEST, CLASSNAME, METHODNAME, "detachBean "+detachBean.toString());
						// The volume is found through the bean's device name.
						ResourceInstance detachVolume = detachVolumesByName.get(detachBean.getDeviceName());

						/* Remove the vtds */
						boolean isLU = NGResourceUtils.isVolumeAnLU(detachVolume.getResourceReference());
						// A bean without a virtual device name skips the unmapping but still
						// updates the cache.
						if (detachBean.getVirtualDeviceName() != null) {
							if (isLU) {
								viosNG.unmapLU(detachVolume, detachBean.getVirtualDeviceName(), detachBean.getDrcName(), svsContext);
							} else {
								vios.removeVirtDev(detachBean.getVirtualDeviceName());
							}
						}
						if (updateDCM) {
							// Unlink the storage volume
							if (!isLU){
								// The last argument is true only when the vhost is being removed
								// as well.
								ResourceUtils.removeVIOSClient(isLU, rcs, lparMEP, viosMEP, detachBean.getDeviceName(), "StorageVolume", !vhostHasOtherDevs);
							}else{
								ResourceUtils.removeVIOSClient(isLU, rcs, lparMEP, viosMEP, detachVolume.getResourceReference(), "StorageVolume", !vhostHasOtherDevs);
							}
						}

					}
					if (!vhostHasOtherDevs) {
						/* Remove the vhost */
						if (!vhostIsAny) {
							vios.removeDevice(vhostName);
							/* Delete server vscsi */
							viosContext.removeVIOSServerAdapter(viosLparID, vhostServerSlot, client_lpar_id, false, viosContext.getVirtualSCSIProperties(vios_lpar_id));
						}
						/* Delete client vscsi */
						lpar.removeProfileVirtualSCSIAdapter(lparContext.getProfile(client_lpar_id), Integer.parseInt(detachSlotPair.getClientSlot()));
					}						
				} finally {
					if (gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(viosMEP);
				}
			}

			if (updateDCM) {
				// Return all volumes that we removed
				result = new ResourceInstance[detachVolumesByName.size()];
				int i = 0;
				for (Map.Entry<String, ResourceInstance> entry : detachVolumesByName.entrySet()) {
					String volName = entry.getKey();
					ResourceInstance detachVolume = entry.getValue();
					boolean isLU = NGResourceUtils.isVolumeAnLU(detachVolume.getResourceReference());
					if (isLU) {
						result[i++] = detachVolume;
					} else {
						// A non-LU volume is looked up by name ignoring case, first among the VIOS
						// physical volumes and then among its storage volumes.
						boolean isPV = false;
						List<ResourceReference> physVols = ResourceUtils.getPhysicalVolumeRefsForVIOS(rcs, viosMEP);
						for (ResourceReference physVol : physVols) {
							if (physVol.getResourceName().equalsIgnoreCase(volName)) {
								result[i++] = ResourceUtils.getResource(rcs, physVol);
								isPV = true;
								break;
							}
						}
						if (!isPV) {
							/* Not a Physical Volume, so try the storage volumes */
							List<ResourceReference> stgVols = ResourceUtils.getStorageVolumeRefsForVIOS(rcs, viosMEP);
							for (ResourceReference stgVol : stgVols){
								if (stgVol.getResourceName().equalsIgnoreCase(volName)) {
									result[i++] = ResourceUtils.getResource(rcs, stgVol);
									break;
								}
							}
						}
					}
				}
			}			
		} catch (Exception e) {
			// Same wrapping rule as in attach: everything reaches the caller as a VSMException.
			logger.logp(java.util.logging.Level.SEVERE, CLASSNAME, METHODNAME,"Exception occurred in Power-RF undeployVirtualDisks() southbound code", e);
			if (e instanceof VSMException) throw (VSMException)e;
			else throw new VSMException(e);
		} finally {
			if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
		}
		return result;
	}

	/**
	 * Removes each volume device from the VIOS and then from the resource cache, handling EMC
	 * PowerPath volumes before the others, with the whole VIOS locked for the duration.
	 */
	public static void removePhysicalVolumes(IManageableEndpoint viosMEP, ResourceInstance[] volumes, String userName, Locale locale)throws VSMException {
		final String METHODNAME = "removePhysicalVolumes";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[] {MEUtils.getMEName(viosMEP)});
		LogUtils.setLocale(locale);
		MEUtils.getHostMEP(viosMEP);
		// The lock is taken before the try block and the PowerPath caller is closed in its finally
		// block, so both are released even when a removal fails.
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
		EMCPowerPathCommandCaller emcCmd = new EMCPowerPathCommandCaller(viosMEP);
		try {

			// The copy is handed to sortEMCPowerPathVolumes, and the second loop below removes
			// each volume still in that list with a plain device removal.
			List<ResourceInstance> nonPowerPathVols = new ArrayList<ResourceInstance>();
			for(ResourceInstance volume: volumes){
				nonPowerPathVols.add(volume);
			}
			List<ResourceInstance> emcPowerPathVolumes =  sortEMCPowerPathVolumes(nonPowerPathVols, viosMEP, emcCmd);

			// The PowerPath check runs only when EMC volumes are present; if PowerPath is missing,
			// the error names the first EMC volume and nothing has been removed yet.
			if(!emcPowerPathVolumes.isEmpty()){
				// Determine if EMC PowerPath is installed once and caches it.
				boolean isPowerPathInstalled = isPowerPathInstalled(viosMEP, userName, locale);				
				if(!isPowerPathInstalled){
					String msg = LogUtils.pMsg("EMC_POWERPATH_NOT_INSTALLED", new String[]{ emcPowerPathVolumes.get(0).getResourceName(), 
							MEUtils.getMEName(viosMEP)} , "EMC PowerPath is not installed on  " + MEUtils.getMEName(viosMEP));
					throw new VSMException(msg);
				}
				emcCmd.setIsPowerPathInstalled(isPowerPathInstalled);
			}

			// Each PowerPath volume needs a non-empty name; it is then removed from the device
			// layer before its cache entry is removed.
			for(ResourceInstance emcPowerPathVol : emcPowerPathVolumes){
				/* Get the name of the device */
				String volName = emcPowerPathVol.getResourceName();
				if ((volName == null) || (volName.length() == 0)) {
					String[] subs = {LogUtils.getProductName(true), emcPowerPathVol.getResourceId()};
					String dft = "Could not find the Name property on "+subs[1]+".";                
					throw new VSMException(LogUtils.pMsgE("008", subs, dft, CLASSNAME, METHODNAME));
				}
				if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.finest("Volume:"+volName);
				removeEMCPowerPathVolume(viosMEP,emcCmd,volName,userName,locale);					
				removePhysicalVolumeFromDCM(viosMEP,emcPowerPathVol, locale);
			}

			for(ResourceInstance volume: nonPowerPathVols) {
				/* Get the name of the device */
				String volName = volume.getResourceName();
				if ((volName == null) || (volName.length() == 0)) {
					String[] subs = {LogUtils.getProductName(true), volume.getResourceId()};
					String dft = "Could not find the Name property on "+subs[1]+".";                
					throw new VSMException(LogUtils.pMsgE("008", subs, dft, CLASSNAME, METHODNAME));
				}
				if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.finest("Volume:"+volName);
				// A new DPSMVios is created for every volume in this loop.
				DPSMVios vios = new DPSMVios(viosMEP, userName, locale);
				vios.removeDevice(volName);
				removePhysicalVolumeFromDCM(viosMEP,volume, locale);
			}
		} finally {
			if ( gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(viosMEP);
			emcCmd.close();
		}
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}



	/**
	 * Reads the volume's I/O paths first, then runs the powermt removal, removes the device and
	 * each path device, and saves the PowerPath configuration last, so the path names are known
	 * before the device is gone.
	 */
	public static void removeEMCPowerPathVolume(IManageableEndpoint viosMEP, EMCPowerPathCommandCaller emcCmd,String volName,String userName,  Locale locale) throws VSMException{
		final String METHODNAME = "removeEMCPowerPathVolume";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME, volName);
		// Get the IO paths before the device is removed
		List<EMCPowerPathCommandCaller.EMCPath> paths = emcCmd.getIOPathsForDev(volName);
		emcCmd.callPowerMTRemoveCommand(volName,true);
		DPSMVios vios = new DPSMVios(viosMEP, userName, locale);
		vios.removeDevice(volName);
		for (EMCPowerPathCommandCaller.EMCPath path : paths) {
			vios.removeDevice(path.getIopath());
		}
		emcCmd.callPowerMTSaveCommand();

		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Get a device's attributes
	 */
	public static Hashtable<String,String> getDeviceAttributes(DPSMVios vios, String devName) throws VSMException {
		final String METHODNAME = "getDeviceAttributes";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME, devName);
		/* Query the device attributes */
		Hashtable<String,String> attrrecord = vios.getDeviceAttributes(devName);
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, attrrecord);
		return attrrecord;
	}

	/**
	 * Set a device's attribute
	 * @param devName
	 * @param attr
	 * @throws VSMException
	 */
	public static void setDeviceAttribute(DPSMVios vios, String devName, String attr) throws VSMException {
		final String METHODNAME = "setDeviceAttribute";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[]{devName, attr});
		vios.changeDeviceAttribute(devName, attr);
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}      


	/**
	 * Set "reserve_policy" device attribute to "no_reserve",
	 * if |currentRP| is single_path or PR_exclusive.
	 */
	public static boolean setDeviceAttributeNoReserve(DPSMVios vios, String volName, String currentRP) throws VSMException {
		final String METHODNAME = "setDeviceAttributeNoReserve";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME, new Object[]{volName, currentRP});
		boolean result = false;
		if (currentRP != null) {
			if (currentRP.equalsIgnoreCase("single_path") || currentRP.equalsIgnoreCase("PR_exclusive")) {
				setDeviceAttribute(vios, volName, "reserve_policy=no_reserve");
				result = true;
			}
		}
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	} 

	/**
	 * single_path or PR_exclusive is changed to no_reserve on the VIOS, stores ReservePolicy 1 in
	 * the cache and returns true; PR_shared only stores 4 and returns false; no_reserve or a
	 * missing attribute changes nothing.
	 */
	public static boolean setPhysicalVolumeNoReserve(DPSMVios vios,ResourceInstance pv) throws VSMException {
		final String METHODNAME = "setPhysicalVolumeNoReserve";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME, pv.getResourceReference());
		boolean result = false;

		/* Get the name of the device */
		String volName = null;
		Property nameProp = pv.getProperty("Name");
		if (nameProp != null) volName = nameProp.getValue();
		if (volName == null) throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Volume ME does not have a Name property", CLASSNAME, METHODNAME));
		boolean needToChangeDCM = false;
		/* Read the reservation policy of the device*/
		int newDCMVal = -1;
		// Requires the device to have a Name property, because the attributes are read by device
		// name.
		Hashtable<String,String> attrRecord = getDeviceAttributes(vios, volName);
		String rpOnVios = attrRecord.get("reserve_policy");		
		if (rpOnVios != null) {
			// Potential values from vios:  no_reserve, PR_exclusive, PR_shared, single_path
			if (rpOnVios.equalsIgnoreCase("single_path")) {
				setDeviceAttribute(vios, volName, "reserve_policy=no_reserve");
				result = true;
				newDCMVal = 1;
				needToChangeDCM = true;
			} else if (rpOnVios.equalsIgnoreCase("PR_exclusive")) {
				setDeviceAttribute(vios, volName, "reserve_policy=no_reserve");
				result = true;
				newDCMVal = 1;
				needToChangeDCM = true;
			} else if (rpOnVios.equalsIgnoreCase("PR_shared")) {
				newDCMVal = 4;
				needToChangeDCM = true;
			}
		}
		if (needToChangeDCM) {
			// set the ReservePolicy on the PhysicalVolume and the StorageVolume DCM rsc
			ResourceCachingService rcs = Services.getRCS();
			// The physical volume and its StorageVolume get the same value, so both cache entries
			// agree; any failure here becomes a single VSMException.
			try {
				pv.setProperty(new Property("ReservePolicy",Integer.valueOf(newDCMVal), 10));
				rcs.changeResource(pv);
				ResourceReference svRef = StorageResourceUtils.getStorageVolumeForPhysicalVolume(pv.getResourceReference());
				ResourceInstance sv = ResourceUtils.getResource(rcs, svRef);
				sv.setProperty(new Property("ReservePolicy",Integer.valueOf(newDCMVal), 10));
				rcs.changeResource(sv);
			} catch(Exception e) {
				throw new VSMException(LogUtils.pMsgE("016", null, "Internal error.  Cannot set ReservePolicy on PhysicalVolume "+pv.getResourceReference(), CLASSNAME, METHODNAME));
			}
		}
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}

	/**
	 * Run the 'cfgdev' command on the vios
	 * @param viosMEP VIOS
	 * @exception VSMException if the VIOS has no discovered FC port controllers
	 */
	public static void configureDevices(DPSMVios vios,IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "configureDevices";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME, viosMEP);
		List<ResourceReference> portCtlerRefs = StorageResourceUtils.getFCPortControllersForVIOS(viosMEP);
		if (portCtlerRefs.size() > 0){
			boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(viosMEP, true, VSMProperty.getLongCmdLockingWait());
			try{
				for (ResourceReference portCtlerRef : portCtlerRefs) {
					if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
						TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
					}
					if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, portCtlerRef.toString());
					/* Run the 'cfgdev' command on the FC port controllers. */
					vios.configureDevices(portCtlerRef.getResourceName());	
					if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) {
						TimeDeltaLogger.log(TIME_DELTA_LOGGER, "configureDevices"+portCtlerRef.toString());
					}	
				}
			}
			finally{
				if(gotVIOSLock) VIOSSynchronizer.unlockWholeVIOS(viosMEP);
			}

			if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);

		} else {
			String[] subs = {MEUtils.getMEName(viosMEP)};            
			throw new VSMException(LogUtils.pMsgE("018", subs, "VIOS server "+subs[0]+" does not contain any discovered FC port controllers, unable to run 'cfgdev' command.", CLASSNAME, METHODNAME));
		} 
	}

	/**
	 * Determine whether this VIOS is viosmgr pass-through capable.
	 * @param userName
	 * @param locale 
	 * @param viosMEP
	 * @return the capability value reported by lssyscfg, or 0 if not capable or unknown
	 * @exception VSMException
	 */
	public static int getVioMgrCapable(String userName, Locale locale, IManageableEndpoint viosMEP) throws VSMException {
		final String METHODNAME = "getVioMgrCapable";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME, viosMEP);
		if (isViosForceSlowVolumeLookup()) {
			if (logger.isLoggable(java.util.logging.Level.FINER)) {
				logger.finer("Capability test for fast volume lookup: Not supported on IVM, or VIOSForceSlowVolumeLookup=true");
				logger.exiting(CLASSNAME, METHODNAME, false);
			}
			return 0;
		}
		IManageableEndpoint hostMEP = MEUtils.getHostMEP(viosMEP);
		String cmd = MessageFormat.format(LSSYSCFG_VIOSMGR, new Object[] {MEUtils.getMTMS(hostMEP), MEUtils.getMEPropertyString(viosMEP, "VMID")});
		int result = 0;
		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
		ManagerCommandResult cmdResult;
		
		IThreadContext saveCtx = null;
		// In an FSM environment the current thread context is saved and replaced with a DPSM one
		// carrying the caller's locale, so that the manager call runs under it.
		if (DPSMUtils.isFSMEnvironment()) {
			IThreadContext threadCtx = ThreadContextService.getCurrent();
			if (threadCtx != null) {
				saveCtx = threadCtx;
				ThreadContextService.resetCurrent();
			}
			threadCtx = new DPSMThreadContext("DPSM POWER RF", "root", null);						
			threadCtx.setLocale(locale);
			try {
				ThreadContextService.setCurrent(threadCtx);
			} catch(Exception e) {
				if (logger.isLoggable(java.util.logging.Level.SEVERE)) logger.logp(java.util.logging.Level.SEVERE, CLASSNAME, METHODNAME, "ThreadContext error "+e.getLocalizedMessage(), e);
			}
		}		
		
		try {
			ManagerManagement mgrMgmt = (ManagerManagement)DPSMUtils.getManager(userName, locale, viosMEP, ManagerManagement.class);
			cmdResult = DPSMCommandCaller.executeCommand(mgrMgmt, cmd, DPSMCommandCaller.TIMEOUT_10MIN);
		} finally {
			// The context is reset even outside FSM, and a saved one is restored; a failure to set
			// it is only logged.
			ThreadContextService.resetCurrent();
			if (saveCtx != null) {
				try {
					ThreadContextService.setCurrent(saveCtx);
				} catch(Exception e) {
					if (logger.isLoggable(java.util.logging.Level.SEVERE)) logger.logp(java.util.logging.Level.SEVERE, CLASSNAME, METHODNAME, "ThreadContext error "+e.getLocalizedMessage(), e);
				}
			}
		}

		int rc = cmdResult.getExitValue();
		if (rc != 0) {
			if (logger.isLoggable(java.util.logging.Level.INFO)) {
				logger.info("Capability test for h2vios_query_storage: "+"lssyscfg returned with error; "+"Cannot use the command.  The error is: "+cmdResult.getStdErr()+Constants.NEWLINE+cmdResult.getStdOut());
			}
		} else {
			try {
				result = Integer.parseInt(cmdResult.getStdOut().trim());
				// Negative values are clamped so that callers only see 0 or a positive capability.
				if (result < 0) result = 0;
			} catch(NumberFormatException nfe) {
				if (logger.isLoggable(java.util.logging.Level.INFO)) {
					logger.info("Capability test for h2vios_query_storage: "+"lssyscfg returned with error; "+"Cannot use the command.  The error is: "+nfe.getLocalizedMessage()+Constants.NEWLINE+cmdResult.getStdOut());
				}
			}
		}
		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER)) TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME);
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, result);
		return result;
	}


	/**
	 * Reads the LogicalUnitAddr attribute of the vtd; a missing or empty value is only logged and
	 * returned as it is, null included.
	 */
	public static String getLunIdForVtd(DPSMVios vios,String vtdName)throws VSMException {
		final String METHODNAME = "getLunIdForVtd";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME,new Object[] {vtdName});

		Hashtable<String,String> vtdAttrs = vios.getDeviceAttributes(vtdName);
		String lunId = vtdAttrs.get("LogicalUnitAddr");
		if (lunId == null || lunId.isEmpty()){
			logger.warning("lunId attribute is null or empty for device="+vtdName);
		}
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME,new String("lunId="+lunId));
		return lunId;
	}

	/**
	 * Delegates to the VIOS object, which resolves the LUN id from the vhost and device name.
	 */
	public static String getLunIdForStorageVolume(DPSMVios vios,String vhostName,String deviceName)throws VSMException {
		final String METHODNAME = "getLunIdForStorageVolume";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME,new Object[] {vhostName,deviceName});
		String lunId = vios.getLunIdForStorageVolume(vhostName,deviceName);
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME,new String("lunId="+lunId));
		return lunId;
	}

	/**
	 * Units "G", in any case, multiply the size by 1024 before the call; any other unit passes the
	 * size unchanged. Example: 2 with "g" becomes 2048.
	 */
	public static void createNewLV(IViosCommand viosCmd, String name,String vg, long size,String units) throws VSMException {
		final String METHODNAME = "createNewLV";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		if (units.equalsIgnoreCase("G")) size = size * 1024;
		viosCmd.makeLogicalVolume(name, size, vg);
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Collects the BDNAME field of every existing virtual disk and returns the first name of
	 * prefix plus 1 to 999 not in use, compared case-sensitively. Example: prefix "lv" with lv1
	 * and lv2 taken gives "lv3"; all 999 taken gives "newLV".
	 */
	public static String findUnusedLV(IViosCommand viosCmd,String prefix) throws VSMException {
		final String METHODNAME = "findUnusedLV";		
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		List<PropertySet<VIOSProperty>> existingLVs = viosCmd.getVirtualDisks();		
		List<String> lvnames = new ArrayList<String>();
		for (PropertySet<VIOSProperty> existingLV : existingLVs) {
			PropertySet fields = (PropertySet)existingLV.getValue(VIOSProperty.VIOSSLSFieldsProperty);
			String lvName = (String)fields.getValue(VIOSlscmdFields.FIELD_LSSP.BDNAME);
			lvnames.add(lvName);
		}
		if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.finest("lvnames="+lvnames.toString());
		String res = prefix+"1";
		int vd;
		for (vd = 1; vd < 1000; vd++) {
			res = prefix+Integer.toString(vd);
			if (!lvnames.contains(res)) break;
		}
		if (vd == 1000) res = "newLV";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, res);
		return res;
	}

	/**
	 * Builds a new DPSMVios on every call and asks it directly, so each call queries again.
	 */
	public static boolean isPowerPathInstalled(IManageableEndpoint viosMEP, String userName, Locale locale) throws VSMException {
		DPSMVios vios = new DPSMVios(viosMEP, userName, locale);
		return vios.isPowerPathInstalled();
	}


	/**
	 * Checks the physical volume and, if it has a vtd, takes the vtd's parent device as the vhost;
	 * the bean carries vhost, vtd and volume name, with vhost and vtd null when there is no vtd or
	 * the parent has no name.
	 */
	public static MapBean getVhostMappingForPV(DPSMVios vios,String pvName) throws VSMException {
		final String METHODNAME = "getVhostMappingForPV";
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.entering(CLASSNAME, METHODNAME,new Object[] {pvName});
		PhysicalVolume pv = vios.checkDev(pvName);
		if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.logp(java.util.logging.Level.FINEST, CLASSNAME, METHODNAME, pv.toString());
		String name = pv.name; String vtdName = null; String vhostName = null;
		if (pv.vtd != null && !pv.vtd.isEmpty()){
			Device vhost = vios.getDeviceParent(pv.vtd);
			if (logger.isLoggable(java.util.logging.Level.FINEST)) logger.logp(java.util.logging.Level.FINEST, CLASSNAME, METHODNAME, vhost.toString());
			if (vhost.getName()!=null && !vhost.getName().isEmpty()){
				vtdName = pv.vtd;
				vhostName = vhost.getName();
			}
		}
		MapBean bean = new MapBean(vhostName, vtdName, name, null);
		if (logger.isLoggable(java.util.logging.Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, bean.toString());
		return bean;
	}
}
