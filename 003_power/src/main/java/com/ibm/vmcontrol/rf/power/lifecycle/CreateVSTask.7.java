package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.director.rf.power.common.Constants;
import com.ibm.director.rf.power.common.ResourceUtils;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.rf.power.common.hmccli.SSHAuthHandle;
import com.ibm.director.rf.power.common.hmccli.lpm.beans.MapBean;
import com.ibm.director.rf.power.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.RmlvCmdCaller;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.RmsyscfgCmdCaller;
import com.ibm.director.services.storage.virtualization.StorageVirtualizerServices;
import com.ibm.director.services.storage.virtualization.parameter.SVSDeleteVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSDetachVMDSemanticsObject;
import com.ibm.director.services.storage.virtualization.parameter.SVSExecutionContext;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Activator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Records what a create run has made on a host (LPAR, VIOS adapters, logical volumes, SAN disk
 * groups) so that rollback can undo only those pieces.
 */
public class CreateVSTask {
	private static String CLASSNAME = CreateVSTask.class.getName();
	private static Logger logger = Logger.getLogger(CreateVSTask.CLASSNAME);
	private ResourceCachingService rcs = null;
	boolean isHMC;
	private String userInputName = "";
	
	
	/* maps a VIOS ID to the logical volumes created on it.  Used for rollback */
	private HashMap<String, ArrayList<String>> logicalVolumesCreated = new HashMap<String, ArrayList<String>>();
	
	/**
	 * Pool name for each logical volume, kept at the same index and under the same VIOS ID as
	 * logicalVolumesCreated. Both lists must grow together, because rollback reads them pairwise
	 * by index.
	 */
	private HashMap<String, ArrayList<String>> logicalVolumesCreatedPools = new HashMap<String, ArrayList<String>>();

	
	/**
	 * SAN disk groups attached to each VIOS, keyed by VIOS ID. Rollback detaches them before it
	 * deletes anything in sanDiskGroupsCreated.
	 */
	private HashMap<String, ArrayList<ResourceInstance>> sanDiskGroupsAttached = new HashMap<String, ArrayList<ResourceInstance>>();
	
	/**
	 * The first element also serves as the disk group that orphaned storage volumes are removed
	 * from.
	 */
	private ArrayList<ResourceInstance> sanDiskGroupsCreated = new ArrayList<ResourceInstance>();

	private ArrayList<ResourceInstance> orphanedStorageVolumes = new ArrayList<ResourceInstance>();
	/**
	 * Rollback deletes the LPAR only when this is true.
	 */
	private boolean lparCreated = false;

	/**
	 * Rollback removes client VSCSI mappings on each VIOS only when this is true and the
	 * connection is an HMC.
	 */
	private boolean viosServerAdapterCreated = false;

	/**
	 * Parsed as a long during rollback. While null, rollback deletes no managed endpoint.
	 */
	String newLparOID = null;

	// Checks that the LPAR name is not already used on the host and contains only allowed characters.

	public void validateLPARName(long deviceID, String userInput) throws VSMException {
		IManageableEndpoint hostMEP = null;
		ResourceReference lpars[] = null;
		try {
			// A failed lookup is only logged and leaves lpars null, so the duplicate-name check is
			// skipped and only the character check runs.
			hostMEP = Utils.getTargetMEP(deviceID);
			lpars = Utils.getLparsOffHost(rcs, hostMEP);
		} catch (Exception e) {
			if (logger.isLoggable(Level.SEVERE)) {
				logger.severe(e.getLocalizedMessage());
			}
		}
		if (lpars != null) {
			for (ResourceReference lpar : lpars) {
				// Names match regardless of case, so "Lpar1" clashes with an existing "LPAR1".
				if (userInput.equalsIgnoreCase(lpar.getResourceName())) {
					String dftMsg = "The virtual server name " + userInput + " is already used.";
					throw new VSMException(Utils.pMsgE("117", null, dftMsg, CLASSNAME, "validateLPARName"));
				}
			}
		}
		// The following checks the allowed lpar name characters.
		final String illegalChars = "()\\<>*$&?|[]'\"`";
		for (int i = 0; i < userInput.length(); i++) {
			char letter = userInput.charAt(i);
			// Only printable ASCII from space (0x20) through '~' (0x7e) is allowed, minus
			// illegalChars. An empty name passes this loop.
			if ((letter < 0x20) || (letter > 0x7e) || (illegalChars.indexOf(letter) >= 0)) {
				final String[] subs = { userInput, Character.valueOf(letter).toString() };
				String dftMsg = "The following characters are invalid for an lpar name: " + illegalChars;
				throw new VSMException(Utils.pMsgE("091", subs, dftMsg, CLASSNAME, "validateLPARName"));
			}
		}
	}

	/**
	 * Undoes a partial create in this order: LPAR, then each VIOS's mappings, logical volumes and
	 * disk group attachments, then the created disk groups. Each step catches its own failure so
	 * later steps still run. All messages are gathered and thrown as one VSMException at the end.
	 */
	private void rollback(IManageableEndpoint hostMEP, String newLparId, SSHAuthHandle auth, VSMActivationContext vsmContext, IActivationContext context)
	throws VSMException {
		final String METHODNAME = "rollback";

		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		boolean rollbackOK = true;
		StringBuffer errorMsgs = new StringBuffer(Constants.EMPTY);
		logger.warning("ROLLBACK: Starting roll back of Create VS on host " + Utils.getMEPName(hostMEP)
				+ ", lpar id " + newLparId);

		/* See if we have to delete the lpar */
		if (this.lparCreated) {
			try {
				RmsyscfgCmdCaller rmsyscfg = new RmsyscfgCmdCaller(auth);
				// newLparId must be numeric, otherwise parseLong throws and the step counts as a
				// failed LPAR delete.
				List res = rmsyscfg.deleteLpar(Long.parseLong(newLparId));

				if (rmsyscfg.getExitValue() != 0) {
					Utils.handleCLIErrorRC(rmsyscfg.toString(), res, 234L);
				}
				logger.warning("ROLLBACK: LPAR was deleted.");
				// The endpoint is deleted only after the LPAR delete did not throw, because any
				// exception jumps to the catch block first.
				if (newLparOID != null) {
					final IManageableEndpoint endpoint = Utils.getTargetMEP(Long.parseLong(newLparOID));
					if (endpoint != null) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "Before MEP deleted in rollback");
						endpoint.delete();
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "After MEP deleted in rollback");
						}
					} else {
						logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "null for MEP in rollback");
					}
				}
			} catch (Exception e) {
				rollbackOK = false;
				String trnsMsg = Utils.pMsgE("549", new String[] { this.userInputName }, "Failed to delete the LPAR",
						CLASSNAME, METHODNAME);
				if (vsmContext.getWriteLogs() && (context != null)) {
					context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
					context.logMessage(trnsMsg, 50, hostMEP);
				}

				errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
				.append(trnsMsg);

				logger.log(Level.WARNING, "ROLLBACK: Unable to delete the LPAR.  Error: " + e.getMessage(), e);

			}
		}

		/* What VIOSes are believed to be associated with this client lpar ?
		 * Try to delete those association. */

		List<IManageableEndpoint> viosMEPs = Utils.getVIOSServers(rcs, hostMEP);
		for (IManageableEndpoint viosMEP : viosMEPs) {
			logger.warning("ROLLBACK: Processing VIOS  " + Utils.getMEPName(viosMEP));
			String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
			// This changes the shared auth handle, so every later command in this pass goes to
			// this VIOS. The last VIOS ID stays set after rollback returns.
			auth.setViosID(viosID);
			try {
				if (auth.isHMC() && this.viosServerAdapterCreated) {

					logger.warning("ROLLBACK: Attempting to delete the client's vtds, vhosts, and vscsi adapters on VIOS "
							+ Utils.getMEPName(viosMEP));
					// get all the scsi slots attached to the MEPs lpar

					LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
					List vscsiAdaps = lshwres.getLparVSCSISlotInfo(MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, null);
					if ((lshwres.getExitValue() != 0) || (vscsiAdaps == null)) {
						Utils.handleCLIErrorRC(lshwres.toString(), vscsiAdaps, 221L);
					}
					// get all the virt slots attached to the MEPs lpar

					List virtSlots = lshwres.getGeneralSlotInfo(MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, null);
					if ((lshwres.getExitValue() != 0) || (virtSlots == null)) {
						Utils.handleCLIErrorRC(lshwres.toString(), virtSlots, 221L);
					}

					MapBeanList mapBeanList = new MapBeanList(auth);
					// start by caching the slot and SCSI info

					mapBeanList.setVscsiPreload(vscsiAdaps);
					mapBeanList.setDRCPreload(virtSlots);
					mapBeanList.setPlatformVersion(this.isHMC ? MapBeanList.VERSION_UNKNOWN : MapBeanList.IVM);

					// turn off SCSI consolidation

					mapBeanList.disableSCSIConsolidation();
					mapBeanList.disableRemoteAnyLookup();

					// viosID must be numeric here, or parseInt throws and the step is logged as a
					// failed VSCSI cleanup.
					mapBeanList.generateSCSI(Integer.parseInt(viosID));

					// just output the mapbeans for debugging purposes

					if (mapBeanList.getAllMapBeans() != null) {
						for (MapBean bean : mapBeanList.getAllMapBeans()) {
							logger.warning("ROLLBACK: " + bean.toString());
						}
					}

					final String viosProf = getProfileName(viosID, false, auth);

					LparContext.cleanupVIOSForClient(viosID, newLparId, viosProf, mapBeanList, vscsiAdaps, auth);

					logger.warning("ROLLBACK: The client's vtds, vhosts, and vscsi adapters were deleted on VIOS "
							+ Utils.getMEPName(viosMEP));
				}
			} catch (Exception e) {
				rollbackOK = false;
				String trnsMsg = Utils.pMsgE("550", new String[] { Utils.getMEPName(viosMEP), newLparId },
						"Failed to delete VIOS VSCSI", CLASSNAME, "rollback");
				if (vsmContext.getWriteLogs() && (context != null)) {
					context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
					context.logMessage(trnsMsg, 50, hostMEP);
				}

				errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
				.append(trnsMsg);

				logger.log(Level.WARNING,
						"ROLLBACK: Unable to delete the client's VIOS vtd, vhost, or vscsi adapter.  Error: "
						+ e.getMessage(), e);

			}
			/* Have we created any logical volumes on this VIO? */

			ArrayList<String> volsCreated = this.logicalVolumesCreated.get(viosID);
			ArrayList<String> volsCreatedPools = this.logicalVolumesCreatedPools.get(viosID);

			if ((volsCreated != null) && (volsCreatedPools != null)) {
				RmlvCmdCaller rmlv = new RmlvCmdCaller(auth);
				// Each volume is removed first with rmlv and then from the resource cache. A
				// failure on one volume does not stop the rest.
				for (int q = 0; q < volsCreated.size(); q++) {
					String volCreated = volsCreated.get(q);
					// Read before the try, so this relies on the pool list being at least as long
					// as the volume list.
					String poolName = volsCreatedPools.get(q);
					try {

						logger.warning("ROLLBACK: Attempting to delete logical volume: " + volCreated);

						List result = rmlv.removeDevice(volCreated);
						if (rmlv.getExitValue() != 0) {
							Utils.handleCLIErrorRC(rmlv.toString(), result, 228L);
						}

						ResourceUtils.removeVIOSStorageVolume(rcs, viosMEP, volCreated, poolName);
						logger.warning("ROLLBACK: Deleted logical volume: " + volCreated);
					} catch (Exception e) {
						rollbackOK = false;
						String trnsMsg = Utils.pMsgE("551", new String[] { volCreated, Utils.getMEPName(viosMEP) },
								"Failed to delete logical volume", CLASSNAME, "rollback");
						if (vsmContext.getWriteLogs() && (context != null)) {
							context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
							context.logMessage(trnsMsg, 50, hostMEP);
						}

						errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
						.append(trnsMsg);

						logger.log(Level.WARNING, "ROLLBACK: Unable to delete the client's logical volume "
								+ volCreated + ".  Error: " + e.getMessage(), e);
					}
				}
			}

			/* Remove any orphaned storage volumes from their disk group. */

			if (!this.orphanedStorageVolumes.isEmpty()) {
				ResourceInstance currentDG = null;
				if (!this.sanDiskGroupsCreated.isEmpty()) {
					currentDG = this.sanDiskGroupsCreated.get(0);
				}
				StorageResourceUtils.removeVolumesFromDiskGroup(this.orphanedStorageVolumes, currentDG);

			}

			/* Have we attached any disk groups to this VIOS? Detach them. */

			ArrayList<ResourceInstance> diskGroupsAttached = this.sanDiskGroupsAttached.get(viosID);

			if (diskGroupsAttached != null) {
				StorageVirtualizerServices svs = Activator.getStorageService();

				if (svs != null) {
					for (ResourceInstance diskGroupAttached : diskGroupsAttached) {
						try {
							logger.warning("ROLLBACK: Attempting to detach SAN disk group: "
									+ diskGroupAttached.getResourceName());
							ResourceInstance viosRsc = ResourceUtils.getResource(rcs,
									new ResourceReference(null, viosMEP.getGUID(), viosMEP.getResourceType()));

							SVSDetachVMDSemanticsObject detachSemObj = new SVSDetachVMDSemanticsObject(
									new ResourceInstance[] { viosRsc }, diskGroupAttached);
							SVSExecutionContext svsContext = new SVSExecutionContext(vsmContext.getWriteLogs()
									? context : null, Utils.getLocale());

							Future<ResourceInstance> detachDiskTask = svs.detachVirtualMultiDisk(detachSemObj,
									svsContext);
							// Waits up to 600 seconds for the detach.
							detachDiskTask.get(600L, TimeUnit.SECONDS);
							logger.warning("ROLLBACK: Completed detach SAN disk group: "
									+ diskGroupAttached.getResourceName());
						} catch (TimeoutException te) {
							rollbackOK = false;
							String trnsMsg1 = Utils.pMsgE(
									"145",
									new String[] { "5" },
									"ROLLBACK: Storage Manager operation did not complete in 5 minutes.", CLASSNAME,
							"rollback");
							String trnsMsg2 = Utils.pMsgE("552", new String[] { diskGroupAttached.getResourceName() },
									"Failed to delete SAN disk group", CLASSNAME, "rollback");
							if (vsmContext.getWriteLogs() && (context != null)) {
								context.logMessage(trnsMsg1, 50, hostMEP);
								context.logMessage(trnsMsg2, 50, hostMEP);
							}
							errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE)
							.append(trnsMsg2);

							// After a timeout, the remaining disk groups on this VIOS are not
							// detached. The loop then moves on to the next VIOS.
							break;
						} catch (Exception e) {
							rollbackOK = false;
							String trnsMsg = Utils.pMsgE("552",
									new String[] { diskGroupAttached.getResourceName() },
									"Failed to delete SAN disk group", CLASSNAME, "rollback");
							if (vsmContext.getWriteLogs() && (context != null)) {
								context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
								context.logMessage(trnsMsg, 50, hostMEP);
							}
							errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
							.append(trnsMsg);
							logger.log(Level.WARNING, "ROLLBACK: Unable to detach the disk group " + diskGroupAttached
									+ "from VIOS " + Utils.getMEPName(viosMEP) + ".  Error: " + e.getMessage(), e);

						}
					}
				} else {
					rollbackOK = false;
					String trnsMsg1 = Utils.pMsgE("142", null, "ROLLBACK: StorageManager service is not running.",
							CLASSNAME, "rollback");
					String trnsMsg2 = Utils.pMsgE("552", new String[] { "unknown" },
							"Failed to delete SAN disk group", CLASSNAME, "rollback");
					if (vsmContext.getWriteLogs() && (context != null)) {
						context.logMessage(trnsMsg1, 50, hostMEP);
						context.logMessage(trnsMsg2, 50, hostMEP);
					}
					errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE)
					.append(trnsMsg2);
					// This break exits the VIOS loop itself. Any VIOSes not yet reached get no
					// VSCSI, logical volume or disk group cleanup.
					break;
				}
			}
		} // end of vio loop

		// try to remove any created SAN disk groups

		if (this.sanDiskGroupsCreated.size() > 0) {
			StorageVirtualizerServices svs = Activator.getStorageService();
			if (svs != null) {
				outer: for (ResourceInstance diskGroupCreated : this.sanDiskGroupsCreated) {
					try {
						logger.warning("ROLLBACK: Attempting to delete SAN disk group: "
								+ diskGroupCreated.getResourceName());
						SVSExecutionContext svsContext = new SVSExecutionContext(vsmContext.getWriteLogs() ? context
								: null, Utils.getLocale());
						SVSDeleteVMDSemanticsObject semObject = new SVSDeleteVMDSemanticsObject(
								diskGroupCreated);
						svsContext = new SVSExecutionContext(vsmContext.getWriteLogs() ? context : null,
								Utils.getLocale());

						Future<Boolean> deleteDiskTask = svs.deleteVirtualMultiDisk(semObject, svsContext);
						Boolean result = deleteDiskTask.get(600L, TimeUnit.SECONDS);
						// Only a null result marks the rollback as failed. A false result is just
						// logged.
						if (result != null) {
							if (result.booleanValue()) {
								logger.warning("ROLLBACK: Completed delete SAN disk group: "
										+ diskGroupCreated.getResourceName());
							} else {
								logger.warning("ROLLBACK: Boolean returned by SVS is false");
							}
						} else {
							rollbackOK = false;
							logger.warning("ROLLBACK: Boolean returned by SVS is null");
						}
					} catch (TimeoutException te) {
						rollbackOK = false;
						String trnsMsg1 = Utils.pMsgE("145",
								new String[] { "5" },
								"ROLLBACK: Storage Manager operation did not complete in 5 minutes.", CLASSNAME,
						"rollback");
						String trnsMsg2 = Utils.pMsgE("552", new String[] { diskGroupCreated.getResourceName() },
								"Failed to delete SAN disk group", CLASSNAME, "rollback");
						if (vsmContext.getWriteLogs() && (context != null)) {
							context.logMessage(trnsMsg1, 50, hostMEP);
							context.logMessage(trnsMsg2, 50, hostMEP);
						}
						errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE)
						.append(trnsMsg2);
						// After a timeout, the remaining created disk groups are not attempted.
						// The timed-out task is not cancelled.
						break outer;
					} catch (Exception e) {
						rollbackOK = false;
						String trnsMsg = Utils.pMsgE("552", new String[] { diskGroupCreated.getResourceName() },
								"Failed to delete SAN disk group", CLASSNAME, "rollback");
						if (vsmContext.getWriteLogs() && (context != null)) {
							context.logMessage(e.getLocalizedMessage(), 50, hostMEP);
							context.logMessage(trnsMsg, 50, hostMEP);
						}
						errorMsgs.append(Constants.NEWLINE).append(e.getLocalizedMessage()).append(Constants.NEWLINE)
						.append(trnsMsg);
						logger.log(Level.WARNING, "ROLLBACK: Unable to delete the disk group " + diskGroupCreated
								+ ".  Error: " + e.getMessage(), e);
					}
				} // end of sanDiskGroupsCreated loop
			} else {
				rollbackOK = false;

				String trnsMsg1 = Utils.pMsgE("142", null, "ROLLBACK: StorageManager service is not running.",
						CLASSNAME, "rollback");
				String trnsMsg2 = Utils.pMsgE("552", new String[] { "unknown" },
						"Failed to delete SAN disk group", CLASSNAME, "rollback");
				if (vsmContext.getWriteLogs() && (context != null)) {
					context.logMessage(trnsMsg1, 50, hostMEP);
					context.logMessage(trnsMsg2, 50, hostMEP);
				}
				errorMsgs.append(Constants.NEWLINE).append(trnsMsg1).append(Constants.NEWLINE)
				.append(trnsMsg2);
			}
		}
		// Any step that failed makes the whole rollback throw, carrying every collected message
		// separated by newlines.
		if (rollbackOK == false) {
			throw new VSMException(errorMsgs.toString());
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}
	} // end of rollback method
}
