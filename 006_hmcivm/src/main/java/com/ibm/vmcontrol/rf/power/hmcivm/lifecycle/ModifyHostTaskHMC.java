package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.LVViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.LVViewBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VGViewBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsvgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MklvCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmlvCmdCaller;
import com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyHostTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskCommon;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Update Platform Managed VS task for HMC or IVM
 * 
 */
public class ModifyHostTaskHMC extends ModifyHostTaskCommon {

	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	private static String CLASSNAME = ModifyHostTaskHMC.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(ModifyHostTaskHMC.CLASSNAME), "Power");
	private SSHAuthHandle auth = null;

	/**
	 * Modifies the host memory, processor, and storage.
	 * 
	 * @param virtualHostID
	 * @param resourceAllocations : Updated resource allocations.
	 * @param context
	 *            : Activation context to send log and status updates
	 * @exception VSMException
	 */
	public void modifyHost(long virtualHostID, ResourceList resourceAllocations, IActivationContext context)
			throws VSMException {
		final String METHODNAME = "modifyHost";
		if (logger.isLoggable(Level.FINER)) { // polyspace RTE:FINER_LOG_ON
			logger.entering(CLASSNAME, METHODNAME);
		}

		String dftMsg = "";
		String trnsMsg = "";
		LparContext lparContext = null;

		// Set the params we need
		beginTask(virtualHostID, context);

		// Check if the HMC or IVM version supports the update task.
		if (!isDPSMManaged) {
			// When DPSM manages the platform, the FW and HMC/IVM versions are
			// taken from the cache
			if (!Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(
					rcs, pmMEP), isHMC)) {
				// This is thrown before the try, so no connection is opened and neither
				// endTaskSuccess nor endTaskWithException runs.
				throw new VSMException(LogUtils.pMsgE(
						"004",
						null,
						"Unsupported HMC or IVM version"));
			}
		}

		try {
			if (!isDPSMManaged) {
				// Init auth (this will ultimately validate your credentials)
				// Use PM endpoint to create the credential handle
				auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(), context);
				auth.setHMC(isHMC);
				auth.setMtms(mtms);
			}

			// Now we'll iterate over all lpars applying memory and
			// processor changes
			for (int j = 0; j < allLpars.size(); j++) {
				// A failure on one LPAR is logged, appended to CLIFailureMsg and flagged, and the
				// loop then moves on to the next LPAR.
				try {
					// get Lpar specific data we need
					if (allLpars.get(j) instanceof IManageableEndpoint) {
						lparMEP = (IManageableEndpoint) allLpars.get(j);
					} else {
						// It isn't an Lpar, move on
						if (overallProgress < LPAR_OVERALL_PCT)
							overallProgress += lparUpdatePercent;
						// Update progress
						JobLogUtils.updateProgress(activationContext, "PROGRESSCATEGORYOVERALL",
								overallProgress);
						continue;
					}
					lparName = MEUtils.getMEName(lparMEP);
					// A VMID that is not a number throws NumberFormatException, which is caught
					// below for this LPAR only.
					lparID = Long.valueOf(MEUtils.getMEPropertyString(lparMEP, "VMID"));
					isOS400 = (ResourceUtils.getLparEnvironment(rcs, lparMEP) == 0);
					isActive = MEUtils.isLparActive(lparMEP);
					// Targets are cleared so values from the previous LPAR do not carry over. Both
					// still null after parsing means this LPAR has no memory or processor change.
					targetMemAlloc = null;
					targetProcAlloc = null;

					// parse the resource alloc tree and set the targets for
					// memory and processor
					processModifyHostMemProcResources(resourceAllocations);
					// If we have nothing to do, continue
					if (targetMemAlloc == null && targetProcAlloc == null) {
						if (overallProgress < LPAR_OVERALL_PCT)
							overallProgress += lparUpdatePercent;
						// Update progress
						JobLogUtils.updateProgress(activationContext, "PROGRESSCATEGORYOVERALL",
								overallProgress);
						continue;
					}
					// Update the job log
					String[] msgSubs1 = { lparName };

					// Retrieve the translated message from the Nls properties
					// file
					dftMsg = "Processor or Memory updates started for virtual server, " //$NON-NLS-1$
							+ msgSubs1[0] + "."; //$NON-NLS-1$

					// String translation
					trnsMsg = LogUtils.pMsgI("570", msgSubs1, dftMsg, CLASSNAME,
							METHODNAME);

					// Logging
					JobLogUtils.jobLog(activationContext, trnsMsg, 50, lparMEP);

					// Create context for this lpar, and reuse it to
					// alleviate creating it in each called method
					lparContext = new LparContext(auth, mtms, lparMEP, pmMEP);

					// Initialize the Lpar context data, e.g. Proc and Mem
					// context
					// Target Values
					initializeLparContext(lparContext);

					// Processing Memory changes
					modifyHostMemory(lparContext);

					// Processing Processor changes
					modifyHostProcessor(lparContext);
				} catch (Exception e) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							e.getLocalizedMessage());

					// Log in Task Log
					JobLogUtils.jobLogTaskError(activationContext, null,
							e.getLocalizedMessage(), hostMEP, 3);
					CLIFailureMsg.append(Constants.NEWLINE).append(
							e.getLocalizedMessage());
					modifyHostError = true;
				}

				// Progress advances for failed LPARs as well.
				if (overallProgress < LPAR_OVERALL_PCT)
					overallProgress += lparUpdatePercent;

				// Update progress
				JobLogUtils.updateProgress(context,
						"PROGRESSCATEGORYOVERALL", overallProgress);
			}// end lpar loop
			
			// Loops over, lpars are done being processed
			overallProgress = LPAR_OVERALL_PCT;

			// Update progress
			JobLogUtils.updateProgress(context,
					"PROGRESSCATEGORYOVERALL", overallProgress);


			/*
			 * Process VSCSI adapter resources
			 */
			// loop thru and process each resource alloc for the scsi client
			// adapter
			processModifyHostVSCSIResources(resourceAllocations);
			// VSCSI changes run once, after all LPARs. A failure there is caught by the outer
			// handler, not the per-LPAR one.
			if (setInfo.isDeviceLabelsModified())
				modifyHostVSCSI();
		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
					e.getLocalizedMessage(), e);

			// Log in Task Log
			JobLogUtils.jobLogTaskError(activationContext, null,
					e.getLocalizedMessage(), hostMEP, 3);
			CLIFailureMsg.append(Constants.NEWLINE).append(e.getLocalizedMessage());
			modifyHostError = true;
		} catch (Throwable t) {
			dftMsg = "Received a Throwable: " + t.getClass().getName();
			trnsMsg = LogUtils.pMsgE("016", null, dftMsg, CLASSNAME,
					METHODNAME);
			JobLogUtils.jobLogTaskError(activationContext, null, trnsMsg,
					hostMEP, 3);
			CLIFailureMsg.append(Constants.NEWLINE).append(trnsMsg);
			modifyHostError = true;
		}

		// The connection is released on success and on failure alike.
		if (auth != null)
			Utils.releaseConnection(auth);

		// Update progress
		JobLogUtils.updateProgress(context, "PROGRESSCATEGORYOVERALL",
				OVERALL_DONE);

		// A failure on any single LPAR or in VSCSI processing makes the whole task end with an
		// exception.
		if (!modifyHostError) {
			// success
			endTaskSuccess();
		} else {
			// failed
			endTaskWithException();
		}

		if (logger.isLoggable(Level.FINER)) { // polyspace RTE:FINER_LOG_ON
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	/**
	 * Runs a command on the virtual servers of a managed host, validating
	 * the minimum memory of each.
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void runCommand(
			int commandID,
			long hostOID,
			Map<String, List<Property>> deviceIDToParamsMap,
			List<Property> msgParams,
			IActivationContext context) throws VSMException {
		final String METHODNAME = "runCommand"; //$NON-NLS-1$
		if (logger.isLoggable(Level.FINER)) { // polyspace RTE:FINER_LOG_ON
			logger.entering(CLASSNAME, METHODNAME,
					new Object[] { commandID, deviceIDToParamsMap, context });
		}

		long validateRC = 0;

		String lparOID = "";
		List<Property> params = null;
		LparContext lparContext = null;
		// Set the params we need
		
		ModifyVSTaskHMC mTask = new ModifyVSTaskHMC();

		try {

			// This call is inside the try, unlike in modifyHost, so a failure here is logged and
			// the command ends through endRunCommandWithException.
			beginRunCommand(commandID, hostOID);

			if (!isDPSMManaged) {
				// Init auth (this will ultimately validate your credentials)
				auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(), context);
				auth.setHMC(isHMC);
				auth.setMtms(mtms);
			}

			Iterator<String> lparItr = deviceIDToParamsMap.keySet().iterator();

			while (null != lparItr && lparItr.hasNext()) {
				try {
					// get Lpar specific data we need
					lparOID = lparItr.next();

					// A key that is not a number throws here, and the server then gets the "088"
					// message.
					lparMEP = MEUtils.getTargetMEP(Long.parseLong(lparOID));

					lparName = MEUtils.getMEName(lparMEP);

					lparID = Long.valueOf(MEUtils.getMEPropertyString(lparMEP,
							"VMID"));

					params = deviceIDToParamsMap.get(lparOID);

					// When a server has no parameters, the validation steps are skipped.
					if (null != params) {
						processRunCommandParms(params);
						
						// If our memory parameters weren't set, we can't proceed to the next stage...
						if (!setInfo.isMemMinModified() || !setInfo.isMemMaxModified()) {
							String dftMsg = "Missing memory parameters for virtual server " + lparName;
							String trnsMsg = LogUtils.pMsgE("087",
									null,
									dftMsg,
									CLASSNAME,
									METHODNAME);
							
							retMsgList.add(new Property(
									"ValidateMemoryErrorMessage",
									trnsMsg, 1));
							
							// This continue skips the result block below, so a server with missing
							// memory bounds gets only the "087" message and never "088" or "121".
							// modifyHostError is still false here because it was reset at the end
							// of the previous pass.
							continue; 
						}

						// Create context for this lpar
						lparContext = new LparContext(auth, mtms, lparMEP,
								pmMEP);

						// Initialize the Lpar context data, e.g. Proc and Mem
						// context
						// Target Values
						initializeLparContext(lparContext);
						
						// Using ModifyVSTaskHMC to validate the minimum memory
						// Prepare task for memory validation
						mTask.prepareTaskForMemoryValidation(auth, Long.parseLong(lparOID));
						
						// Validate the minimum memory to run the command
						validateRC = mTask.validateMinMem(lparContext, setInfo);
					}
				} catch (Exception e) {

					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							e.getLocalizedMessage(), e);
					modifyHostError = true;
				} catch (Throwable t) {
					logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							t.getLocalizedMessage(), t);
					modifyHostError = true;
				}

				if (!modifyHostError) {
					// A nonzero return from validateMinMem is reported as a message and does not
					// set the error flag.
					if (validateRC != 0) {
						
						String[] subs = { lparName };
						String dftMsg = "The memory validation for system " 
										+ subs[0] 
										+ " was unsuccessful.  The minimum memory is too small for the maximum memory.";
													
						String trnsMsg = LogUtils.pMsgE("121",
								subs,
								dftMsg,
								CLASSNAME,
								METHODNAME);
						
						retMsgList.add(new Property(
								"ValidateMemoryErrorMessage",
								trnsMsg, 1));
					}
				} else {

					// return the return code for the device for the failed
					// command
					String[] subsEnd = { Integer.toString(commandID) };
					String dftMsgEnd = "An error occurred executing command " 
										+ subsEnd[0] 
										+ " on virtual server " 
										+ lparName;

					String trnsMsgEnd = LogUtils.pMsgE("088",
							subsEnd,
							dftMsgEnd,
							CLASSNAME,
							METHODNAME);
					
					retMsgList.add(new Property(
							"ValidateMemoryErrorMessage",
							trnsMsgEnd, 1));
				}

				
				// reset the error flag for each device/LPAR
				modifyHostError = false;
			} // end while loop

		} catch (Exception e) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
					e.getLocalizedMessage(), e);
			modifyHostError = true;
		} catch (Throwable t) {
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
					t.getLocalizedMessage(), t);
			modifyHostError = true;
		}

		if (auth != null)
			Utils.releaseConnection(auth);

		if (!modifyHostError) {
			// success
			endRunCommandSuccess(msgParams);
		} else {
			// failed
			endRunCommandWithException(commandID);
		}

		if (logger.isLoggable(Level.FINER)) { // polyspace RTE:FINER_LOG_ON
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	/**
	 * Sets the VSCSI mappings and logical volumes for the VIOS LPAR w/ the new
	 * device labels passed in.
	 * 
	 * @exception VSMException
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	protected void setEndpointVSCSI() throws VSMException, Exception {
		final String METHODNAME = "setEndpointVSCSI";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}
		MapBeanList.MapBeanListPreload mapPreload = null;

		Hashtable<String, LVViewBeanList> viosLVs = new Hashtable<String, LVViewBeanList>();
		Hashtable<String, MapBeanList> viosMapBeanLists = new Hashtable<String, MapBeanList>();
		// storage pools whose free space changed, keyed by vios object id
		Hashtable<Long, List<String>> viosChangedPools = new Hashtable<Long, List<String>>();

		// get the new volume device labels
		DeviceLabels devs = setInfo.getDeviceLabels();

		// collect the new and existing logical volume device labels
		List lvLabels = devs.getListByType(Constants.VOLUME_TYPE_LV_NEW);
		lvLabels.addAll(devs.getListByType(Constants.VOLUME_TYPE_LV_EXISTING));
		
		// Spreads the remaining disk progress over the labels with integer division; a remaining
		// span of 30 over 4 labels gives 7 per label. An empty list divides by 1 to avoid
		// ArithmeticException.
		int diskUpdatePercent = (DISK_OVERALL_PCT - overallProgress) / ((lvLabels.size() == 0) ? 1
				: lvLabels.size());

		// When labels outnumber the remaining span the quotient is 0, and a step of 1 keeps
		// progress moving.
		if (diskUpdatePercent == 0)
			diskUpdatePercent = 1;

		// loop thru all the device labels adding each one
		ListIterator li = lvLabels.listIterator();

		// then iterate those LVs adding the mappings we need
		// go through each device label...
		while (li.hasNext()) {
			Hashtable lvLabel = (Hashtable) li.next();

			String action = ModifyVSTaskCommon.getRequiredField(lvLabel, "action");
			String vg = ModifyVSTaskCommon.getRequiredField(lvLabel, "disk_pool_name");
			String name = ModifyVSTaskCommon.getRequiredField(lvLabel, "name");

			// get the vios id to generate the scsi mappings for
			String viosID = ModifyVSTaskCommon.getViosID(lvLabel, auth.isHMC());
			// Command callers built from auth act on the VIOS set here. It is set for every label
			// because consecutive labels may name different VIOS partitions.
			auth.setViosID(viosID);
			
			// get IME for the vios we are modifying
			IManageableEndpoint viosMEP = MEUtils.getTargetMEP(Long
					.parseLong((String) lvLabel.get("oid")));

			// Map and volume lists are fetched once per VIOS and cached by VIOS id. The map
			// preload is fetched once and shared by all VIOS partitions.
			LVViewBeanList lvBeanList = viosLVs.get(viosID);
			MapBeanList maps = viosMapBeanLists.get(viosID);

			// if we haven't retrieved the storage mappings and lv creation data
			// yet for this vios
			if (lvBeanList == null) {

				// if we haven't already gotten it from an earlier vios then
				// retrieve the map preloads
				if (null == mapPreload) {

					try {
						mapPreload = MapBeanList.getMapPreLoads(auth);
					} catch (CommandCallException cce) {
						// handle the error
						Utils.handleCLIErrorRC(cce.getCommandCaller().toString(),
								cce.getErrorList(),
								221L);
					}
				}

				// obtain the maplist for the vios
				MapBeanList tmpMaps = MapBeanList.getMapBeanList(mapPreload,
						auth);

				tmpMaps.disableSCSIConsolidation();
				// ensure remote lpar name is retrieved for all maps regardless
				// of
				// type
				tmpMaps.enableRemoteAnyLookupAllProfiles();

				try {
					// generate the scsi mappings
					tmpMaps.generateSCSI(Integer.parseInt(viosID));

					// create the view bean list
					LVViewBeanList tmpLVBeanList = new LVViewBeanList(tmpMaps, auth);

					// reset the maps and map view bean list
					maps = tmpMaps;
					lvBeanList = tmpLVBeanList;

					// save off the maps and map view bean list
					viosLVs.put(viosID, lvBeanList);
					viosMapBeanLists.put(viosID, maps);
				} catch (Exception e) {
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
							"Exception", e);
					// Wrapping aborts the whole method, so later labels are skipped and no pool
					// free space is refreshed.
					throw new VSMException(e.getLocalizedMessage());
				}

			}

			LVViewBean[] existingLVs = lvBeanList.getLVs();

			/* Delete existing lv's that are defined to be deleted */
			if (action.equalsIgnoreCase("delete")) {
				boolean foundIt = false;
				boolean inUse = false;
				String usingLpar = "unknown";
				// look for that lv in our list of existing lvs
				for (LVViewBean existingLV : existingLVs) {
					// if we found the one we really want
					if (existingLV.getVgName().equalsIgnoreCase(vg)
							&& existingLV.getLvName().equalsIgnoreCase(name)) {
						foundIt = true;

						// that lv is in this pool (which is what we care
						// about), so
						// check if any mappings are assigned to it
						MapBean[] allMaps = maps.getAllMapBeans();
						// Removable mappings are removed as they are met, even when another
						// mapping later marks the volume in use. The volume can then lose some
						// mappings and still not be deleted.
						for (MapBean map : allMaps) {
							if (map.getDeviceName() == null
									|| map.getVirtualDeviceName() == null)
								continue;
							// if the mapping is defined to the lv planned
							// for deletion
							if (map.getDeviceName().equalsIgnoreCase(name)) {
								// remove the mapping if it is scoped to all
								// partitions without a remote partition, or if
								// it is not scoped to all partitions and is not
								// bound to a client
								if ((map.isAny() && map.getRemoteLparId() == 0)
										||
										(!map.isAny() && (!maps.isClient(Long
												.toString(map.getRemoteLparId()),
												viosID,
												map)))) {
									String vtd = map.getVirtualDeviceName();

									// removing the scsi mapping
									RmdevCmdCaller rmvdev = new RmdevCmdCaller(
											auth);
									List results = rmvdev.removeDevice(vtd);

									if (rmvdev.getExitValue() != 0)
										Utils.handleCLIErrorRC(
												rmvdev.toString(),
												results,
												237L);
								} // end if (not lpar specific or is bound to
									// lpar)
								else {
									String remName = map
											.getRemoteLparName();

									if (null != remName
											&& remName.length() > 0)
										usingLpar = remName;

									inUse = true;
								}

							} // end if devicename matches our lv
						} // end for each (map in maps)

						// if we didn't find a mapping to the lv we care about
						if (!inUse) {
							// remove the lv
							RmlvCmdCaller rmlv = new RmlvCmdCaller(auth);
							List result = rmlv
									.removeDevice(existingLV.getLvName());
							if (rmlv.getExitValue() != 0)
								Utils.handleCLIErrorRC(
										rmlv.toString(),
										result,
										228L);

							// Changed pools are kept per VIOS object id without duplicates, so
							// each VIOS is queried once after the loop and each pool is updated
							// once.
							List<String> changedPools = viosChangedPools
									.get(viosMEP.getObjectID());

							if (null == changedPools)
								changedPools = new ArrayList<String>();

							if (!changedPools.contains(vg)) {
								// add to our changed pools list
								changedPools.add(vg);
							}
							viosChangedPools
									.put(viosMEP.getObjectID(), changedPools);
						} else {
							// the lv is still assigned to another partition,
							// so it cannot be deleted

							String dft = "Logical volume "
									+ existingLV.getLvName()
									+ " in storage pool "
									+ existingLV.getVgName()
									+ " is assigned to virtual server "
									+ usingLpar
									+ ".  Unable to delete.";
							String[] subs = { existingLV.getLvName(),
									usingLpar };
							String msg = LogUtils.pMsgE("120", subs, dft,
									CLASSNAME, METHODNAME);

							// write to the job log
							JobLogUtils.jobLog(activationContext, msg, 50,
									hostMEP);

							CLIFailureMsg.append(Constants.NEWLINE).append(msg);
							// The error is only recorded here. Remaining labels and the free space
							// refresh still run, and the exception is thrown at the end.
							modifyHostError = true;

						}

						// Only the first volume matching both pool and name is handled.
						break;

					} // end if name / pool matches

				} // end for each (existing lv)

				if (!foundIt) {
					// didn't find it
					if (logger.isLoggable(Level.FINEST)) {
						String msg = "Logical volume " + name
								+ " in storage pool " + vg
								+ " could not be found.  Unable to delete.";

						logger.logp(Level.FINEST, CLASSNAME, METHODNAME, msg);
					}
				}

				// inUse stays false when the volume was not found on the VIOS, so the CEM record
				// is removed in that case too.
				if (!inUse) {
					// update in the CEM
					ResourceUtils.removeVIOSStorageVolume(rcs, viosMEP, name,
							vg);
				}

			} // end delete if

			if (action.equalsIgnoreCase("create")) {
				// need to create this lv
				String size = ModifyVSTaskCommon.getRequiredField(lvLabel, "size");

				boolean foundIt = false;
				// loop through existing ones to see if ours is there
				for (int i = 0; i < existingLVs.length; i++) {
					// if our disk name is already there
					if (existingLVs[i].getLvName().equalsIgnoreCase(name)) {
						foundIt = true;

						logger.info("Logical volume "
								+ existingLVs[i].getLvName()
								+ " in storage pool "
								+ existingLVs[i].getVgName()
								+ " already exists.  Unable to create.");

						// use the existing lv's actual size rather than the
						// one passed in
						size = Long.toString(existingLVs[i].getSize());
						break;

					} // end if the lv already exists

				} // end for each existing lv

				if (!foundIt) {
					// need to create this lv because it is not already there
					MklvCmdCaller mklv = new MklvCmdCaller(auth);
					// A size that is not a number throws NumberFormatException out of this method.
					List result = mklv.createLV(name,
							vg,
							Long.parseLong(size),
							"M");

					if (mklv.getExitValue() != 0)
						Utils.handleCLIErrorRC(
								mklv.toString(),
								result,
								223L);

					List<String> changedPools = viosChangedPools
							.get(viosMEP.getObjectID());

					if (null == changedPools)
						changedPools = new ArrayList<String>();

					// if this pools free space hasn't already been updated
					if (!changedPools.contains(vg)) {
						// add to our changed pools list
						changedPools.add(vg);
					}

					viosChangedPools.put(viosMEP.getObjectID(), changedPools);

				}

				ResourceUtils.makeVIOSStorageVolume(rcs,
						viosMEP,
						name,
						vg,
						Long.parseLong(size),
						null);

			} // end create if

			// The cap is checked before adding, so overallProgress can pass DISK_OVERALL_PCT by
			// one step. The report after the loop sends exactly DISK_OVERALL_PCT.
			if (overallProgress < DISK_OVERALL_PCT)
				overallProgress += diskUpdatePercent;

			// Update progress
			JobLogUtils.updateProgress(activationContext, "PROGRESSCATEGORYOVERALL",
					overallProgress);

		} // end while backing devices

		JobLogUtils.updateProgress(activationContext, "PROGRESSCATEGORYOVERALL",
				DISK_OVERALL_PCT);

		// Free space is read after all creates and deletes, with one lsvg query per VIOS that has
		// changed pools.
		for (Map.Entry<Long, List<String>> entry : viosChangedPools.entrySet()) {
			Long viosOID = entry.getKey();

			IManageableEndpoint viosMEP = MEUtils.getTargetMEP(viosOID);

			List<String> changedPools = entry.getValue();

			// The VIOS id is set again because auth still points at the VIOS of the last label
			// processed.
			auth.setViosID(ResourceUtils.getLparIDForLpar(viosMEP));

			LsvgCmdCaller cmdCaller = new LsvgCmdCaller(auth);

			List<?> lsVGResults = cmdCaller
					.getAllSPInfo(VGViewBean.RECOMMENDED_VG_ATTRIBUTES);

			if (cmdCaller.getExitValue() != 0)
				Utils.handleCLIErrorRC(
						cmdCaller.toString(),
						(List) lsVGResults,
						221L);

			// for each storage pool that changed free size
			for (String changedPool : changedPools) {

				// for each storage pool
				for (Hashtable<String, String> vgRecord : (List<Hashtable<String, String>>) lsVGResults) {
					// build vgbean from command output
					VGViewBean vgBean = new VGViewBean(vgRecord, auth);

					// if this is the pool we need to update CEM for
					if (vgBean.getName().equalsIgnoreCase(changedPool)) {
						// need to update the storage pools free size
						ResourceUtils.setStoragePoolFreeSpace(rcs, viosMEP, vgBean
								.getName(), vgBean.getFreeSize());
					}
				}

			}
		}

		// If modifyHostError throw exception
		if (modifyHostError) {
			// CLIFailureMsg holds every failure message appended during the task.
			throw new VSMException(CLIFailureMsg.toString());
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

}
