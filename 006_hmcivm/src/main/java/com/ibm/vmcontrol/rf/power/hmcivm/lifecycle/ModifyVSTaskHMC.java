package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.vmcontrol.rf.power.hmcivm.remoterestart.utilities.RemoteRestartHMCCleanupUtilities;
import com.ibm.director.hw.power.vioscluster.services.entities.Mapping;
import com.ibm.director.vsm.common.VSMActivationContext;
import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sdnm.nvm.resources.PhypVSHandle;
import com.ibm.sdnm.nvm.resources.PhypVepaVSHandle;
import com.ibm.sdnm.nvm.resources.VSwitchHandle;
import com.ibm.sdnm.nvm.resources.VirtualNicInfo;
import com.ibm.sdnm.nvm.resources.attributes.QoSInfo;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceList;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.sysmgt.vsm.common.core.SetVMInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.task.IActivationContext;
import com.ibm.vmcontrol.rf.power.Constants;
import com.ibm.vmcontrol.rf.power.endpoint.LparContextCommon;
import com.ibm.vmcontrol.rf.power.endpoint.ViosNG;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.Activator;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualEthernetBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualFCBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MkvdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.HmclUtils;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.rollback.ModifyVSTaskRollbackHMC;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.StorageUtils;
import com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.ModifyVSTaskRollbackCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VSTaskCommon;
import com.ibm.vmcontrol.rf.power.network.NVMUtils;
import com.ibm.vmcontrol.rf.power.network.NetworkWrapper;
import com.ibm.vmcontrol.rf.power.resources.NPIVStorageResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.JobLogUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;
import com.ibm.vmcontrol.rf.power.utilities.RscUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * ModifyVSTask for HMC or IVM managed systems.
 */
public class ModifyVSTaskHMC extends ModifyVSTaskCommon {

    public static String copyright() {
        return "\n\nLicensed Materials - Property of IBM\n" +
                "Package: com.ibm.library.graphics\n" +
                "(C) Copyright IBM Corp. 2007, 2012. All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication or\n" +
                "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    }

	// Contains the name of this class for logger.
	private static String CLASSNAME = ModifyVSTaskHMC.class.getName();
	// Create a trace/logging object.
	private final static CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");
	// Contains the SSH Authentication handle.
	private SSHAuthHandle auth = null;

	/**
	 * Modify a virtual server by applying changes from the input ResourceList.
	 * 
	 * @param virtualServerID
	 *            The id of the virtual server to change.
	 * @param resourceAllocations
	 *            The ResourceList containing the information to change.
	 * @param vsmContext
	 *            The VSMActivationContext for the task.
	 * @throws VSMException
	 *             Thrown if unsuccessful.
	 */
	public void modifyVS(long virtualServerID,
			ResourceList resourceAllocations, VSMActivationContext vsmContext)
			throws VSMException {

		String METHODNAME = "modifyVS";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Hold the default and translated error messages.
		String dftMsg = "";
		String trnsMsg = "";

		// Process basic task information.
		beginTask(virtualServerID, vsmContext);

		// beginTask runs first; the checks here read isDPSMManaged, rcs and pmMEP. A failed
		// version or SSH check throws before the try, so no job-log error entry is made and
		// endTaskWithException is not called.
		if (!isDPSMManaged) {
			// Make sure that this is a supported version of HMC or IVM.
			// Note for DPSM managed systems, the checks will be done in DPSM.
			if (!Utils.isSupportedVersion(
					MEUtils.getPlatformManagerVersion(rcs, pmMEP), isHMC)) {
				throw new VSMException(LogUtils.pMsgE("004", null,
						"Unsupported HMC or IVM version"));
			}
		}

		// Do some precondition checks if it's not DPSM managed.
		if (!isDPSMManaged) {
			// If we do not have a useable SSH access point then the request will
			// fail.
			if (RscUtils.getUseableRSAPsByType(pmMEP, "SSH").isEmpty()) {
				String msg = LogUtils.pMsg("NO_USEABLE_ACCESS_POINT_LABEL",
						new String[] { "SSH",
								MEUtils.getMEName(pmMEP) },
						"SSH RSAP is not useable for "
								+ MEUtils.getMEName(pmMEP));
				throw new VSMException(msg);
			}
		}
		try {
			// Process all of the resource allocations for this task.
			processModifyVSResources(resourceAllocations);

			// Set up the authenticator handle
			// The auth handle will be null for DPSM managed systems.
			if (!isDPSMManaged) {
				// The auth handle is created only for non-DPSM systems. For DPSM the LparContext
				// receives a null handle.
				auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(),
						activationContext);
				auth.setHMC(isHMC);
				auth.setMtms(mtms);
			}
			// Set up the lpar context
			LparContext lparContext = new LparContext(auth, mtms, targetMEP,
					pmMEP);
			initializeLparContext(lparContext);

			// Set VS Memory.
			modifyVSMemory(lparContext);
			JobLogUtils.updateProgress(activationContext,
					"PROGRESSCATEGORYOVERALL", 20);
			// Set VS Processors.
			modifyVSProcessor(lparContext);
			JobLogUtils.updateProgress(activationContext,
					"PROGRESSCATEGORYOVERALL", 40);

			// Set VS VFC Adapters.
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"Before setEndpointVFC call:npivCount=" + npivCount);
			}
			if (npivCount > 0) {
				modifyVSVFC(lparContext);
			}

			//Set Virtual Ethernet if cli rest input/ resources from viewmgr (ie by vm renew)
			//with device label input.
			if (setInfo.isDeviceLabelsModified()) {
				// If this is a VIOS, deviceLabels are not allowed
				if (lparContext.isVIOS(lparID)) {
					// Vios Server: changes to disk, network, or slots are not allowed
					dftMsg = "Not allowed to change disk, network, or I/O slots on a "
							+ "VIOS virtual server.";
					trnsMsg = LogUtils.pMsgE("058", null, dftMsg, CLASSNAME,
							METHODNAME);
					modifyVSError = true;
					throw new VSMException(trnsMsg);
				}

				// If the VS is currently active and neither the Veth nor the storage
				// volumes are being changed, then no disk, resource, net changes allowed.
				if (lparContext.isActive(lparID) && !updatingVeth
						&& !updatingStgVols) {
					// On an active server the label changes go ahead only when veths or storage
					// volumes are updated. Slot or optical changes alone are refused here, even
					// though they would otherwise run.
					dftMsg = "Not allowed to change disk, network, or I/O slots "
							+ "when the virtual server is active.";
					trnsMsg = LogUtils.pMsgE("059", null, dftMsg, CLASSNAME,
							METHODNAME);
					modifyVSError = true;
					throw new VSMException(trnsMsg);
				}
				//add veth if requested either by USMI or CLI-REST.
				if (updatingVeth) {
					modifyVSVirtualEthernet(lparContext);
				}
				JobLogUtils.updateProgress(activationContext,
						"PROGRESSCATEGORYOVERALL", 60);
				// Set VS Slots.
				if (updatingSlots) {
					modifyVSSlots(lparContext);
				}
				JobLogUtils.updateProgress(activationContext,
						"PROGRESSCATEGORYOVERALL", 80);
				// Set VS VSCSI.
				if (updatingStgVols || updatingOpticals) {
					modifyVSVSCSI(lparContext);
				}
				JobLogUtils.updateProgress(activationContext,
						"PROGRESSCATEGORYOVERALL", 90);
			} else {
				// No device labels were given; only the veth changes are applied.
				if (deviceLabels.getList() == null
						|| deviceLabels.getList().size() == 0) {
					// Without modified device labels, veth changes apply only when the label list
					// is null or empty. With labels present but unmodified, nothing is changed
					// here.
					if (updatingVeth) {
						modifyVSVirtualEthernet(lparContext);
					}
				}
			}
			// Set any I5 tagged I/O values.
			if (updatingI5TaggedIO) {
				modifyVSI5TaggedIO(lparContext);
			}
		}

		catch (Exception e) {
			// Log the error and mark the task as failed.
			logger.severe(e.getLocalizedMessage());
			// Every exception from the steps above ends up here. It is logged, added to
			// CLIFailureMsg and turned into modifyVSError, so the method returns normally after
			// endTaskWithException.
			JobLogUtils.jobLogTaskError(activationContext, null,
					e.getLocalizedMessage(), targetMEP,
					3);
			CLIFailureMsg.append(Constants.NEWLINE);
			CLIFailureMsg.append(e.getLocalizedMessage());
			modifyVSError = true;
		}

		// Release the authenticator handle.
		if (auth != null) {
			// Released once for both the success and failure paths, after the catch.
			Utils.releaseConnection(auth);
		}

		// Progress moves 20, 40, then 60, 80 and 90 only on the device-label path, and always ends
		// at 100.
		JobLogUtils.updateProgress(activationContext, "PROGRESSCATEGORYOVERALL",
				100);
		// End the task with either success or an exception.
		if (!modifyVSError) {
			endTaskSuccess();

		}

		else {
			endTaskWithException();
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	/**
	 * Validates the memory settings of a virtual server.
	 * 
	 * @param commandID
	 * @param deviceID
	 * @param params
	 * @param context
	 * @throws VSMException
	 */
	public void runCommand(int commandID, long deviceID,
			List<Property> params, IActivationContext context)
			throws VSMException {

		final String METHODNAME = "runCommand";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Holds the return code of the memory validation; non-zero values
		// indicate validation errors.
		long validateRC = 0;

		try {
			// Process basic task information.
			beginRunCommand(commandID, deviceID);

			// Process all of the parameters for this task.
			processRunCommandParms(params);

			if (!isDPSMManaged) {
				// Set up the authenticator handle
				auth = Utils.getAuthHandle(pmMEP, Activator.getBundleContext(),
						context);
				auth.setHMC(isHMC);
				auth.setMtms(mtms);
			}
			// Set up the lpar context
			LparContext lparContext = new LparContext(auth, mtms, targetMEP,
					pmMEP);
			initializeLparContext(lparContext);

			// Check the memory settings.
			validateRC = validateMinMem(lparContext, setInfo);
		} catch (VSMException e) {
			// Only VSMException is caught. Any other exception leaves the method before the auth
			// handle is released.
			logger.severe(e.getLocalizedMessage());
			modifyVSError = true;
		}

		// Release the auth handle.
		if (auth != null) {
			Utils.releaseConnection(auth);
		}

		// End the task with either success or an exception.

		if (!modifyVSError) {
			// A non-zero validation code throws the message below after the auth handle is
			// released. Neither endRunCommandSuccess nor endRunCommandWithException runs in that
			// case.
			if (validateRC != 0) {

				// The minimum memory is too small for the maximum memory.
				String[] msgSubs = { MEUtils.getMEName(targetMEP) };
				String dftMsgEnd = "The memory validation for system "
						+ msgSubs[0]
						+ " was unsuccessful.  The minimum memory is "
						+ "too small for the maximum memory.";
				if (logger.isLoggable(Level.FINER)) {
					logger.exiting(CLASSNAME, METHODNAME);
				}
				throw new VSMException(LogUtils.pMsgE("121", msgSubs, dftMsgEnd));
			}
			endRunCommandSuccess(params);
		}

		else {
			endRunCommandWithException(commandID);
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	/**
	 * 
	 * The method modifies or removes the Ethernet Adapters.
	 * 
	 * @param lparContextCommon
	 * @throws VSMException 
	 */
	@Override
	protected void setEndpointNetwork(LparContextCommon lparContextCommon)
			throws VSMException {
		String METHODNAME = "setEndpointNetwork";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "setEndpointNetwork");
		}

		//DLPAR failure triggered for verifying rollback.
		boolean triggerDlparErr = Boolean.getBoolean("vethDlparErr");

		LparContext lparContext = (LparContext) lparContextCommon;

		// find a location for the new veth record
		Hashtable profRecord = lparContext.getProfRecord(lparID);

		// Create a CSVRecord to hold lines to be added to chuck input -I to modify
		// the chosen profile.
		CSVRecord dashI = new CSVRecord();

		// Get the first Unresvered Vslot in this lpar

		int unusedClientSlot = LparContext.getFirstUnreservedVSlot(auth
				.isHMC());
		// Get the max Vslot
		int maxVSlot = Integer.parseInt((String) profRecord
				.get("max_virtual_slots"));

		CSVRecord vserialCSVs = buildVirtualSerialCSVs(profRecord);
		ArrayList<VirtualScsiBean> vscsiClientBeans = new ArrayList<VirtualScsiBean>();
		ArrayList<VirtualEthernetBean> vethBeans = new ArrayList<VirtualEthernetBean>();

		vscsiClientBeans = LparContext.buildVirtualScsiBeans(profRecord, lparID);
		ArrayList<VirtualFCBean> vfcBeans = new ArrayList<VirtualFCBean>();
		vfcBeans = LparContext.buildVirtualFCBeans(profRecord, lparID);

		// Maps slot number to the raw profile string of each existing veth. Slots rewritten below
		// are taken out. Whatever remains is handed to the removal rollback for the leftover
		// veths, together with the slots removed there.
		HashMap<Integer, String> origProfVethStrs = new HashMap<Integer, String>();

		// transfer the contents of virtual_eth_adapters object to vethBeans
		vethBeans = buildVirtualEthernetBeans(profRecord, lparID.longValue(),
				origProfVethStrs);

		//using this clone which is consumed in the main loop but used in a second
		//loop just below it to process the left overs
		ArrayList<VirtualEthernetBean> vethBeansClone = (ArrayList<VirtualEthernetBean>) vethBeans
				.clone();

		DeviceLabels devs = setInfo.getDeviceLabels();

		// Stays true only when there is at least one network label and every label with a
		// LABEL_RESOURCE_ID has one starting with "NewVeth_". Labels without a resource id do not
		// clear it. It selects plus-equal profile writing and suppresses removal of unmatched
		// veths.
		boolean allNewVeths = true;

		ArrayList<String> vethSlotsInUse = new ArrayList<String>();
		ListIterator li = devs.getListByType("network_adapter")
				.listIterator();

		// In the CLI REST scenario, when no veth had existed for a VM, but
		// user wants to add multiple veths to it
		// (using multiple -N in the input), we need to pick those multiple
		// unique slot numbers all

		// in the beginning while creating these avoiding conflict or duplicates.
		if (!li.hasNext()) {
			allNewVeths = false;
		}
		while (li.hasNext()) {
			Hashtable label = (Hashtable) li.next();
			if (allNewVeths) {
				String rId = (String) label.get("LABEL_RESOURCE_ID");
				// In CLI REST scenario, NewVeth_* resource id needs to be processed
				// differently.
				if (rId != null && !rId.startsWith("NewVeth_")) {
					allNewVeths = false;
				}
			}
			String vethSlot = (String) label.get("slot");
			if (vethSlot != null && vethSlot.length() > 0) {
				vethSlotsInUse.add(vethSlot);
			}
		}
		// For cli rest, the slot numbers of the existing vethBeans are in use
		// as well.
		if (isCLIRest && vethBeans != null && vethBeans.size() > 0) {
			// For CLI REST the slots of the existing adapters count as taken as well, so new veths
			// are never placed on them. Duplicates are skipped.
			for (VirtualEthernetBean vethB : vethBeans) {
				if (vethB != null) {
					String slotNum = String.valueOf(vethB.getSlotNum());
					if (!vethSlotsInUse.contains(slotNum)) {
						vethSlotsInUse.add(slotNum);
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "vethSlotsInUse = "
					+ vethSlotsInUse);
		}

		List netLabels = devs.getListByType("network_adapter");
		List<Hashtable<String, String>> newNetLabels = new ArrayList<Hashtable<String, String>>();

		li = netLabels.listIterator();
		CSVRecord netAdapsCSV = new CSVRecord();
		ArrayList<VirtualEthernetBean> vethBeansUsed = new ArrayList<VirtualEthernetBean>();
		//HashMap to hold information about vethBeans
		HashMap<VirtualEthernetBean, Hashtable<String, String>> modVethSlots = new HashMap<VirtualEthernetBean, Hashtable<String, String>>();

		//Following section of code attempts to find an exact match with an existing
		//network bean from |VM| :
		//- if found it creates a csv for the input to set endpoint on it later in
		//  this method.
		//- if not found, it attempts to find if it could be modifying an existing
		//  slot in the following order:
		// - if an valid existing slot number is passed for a different device,
		//	 then save it in a modVethSlots hashtable
		//	 if slot not passed, new slot is created (based on the unusedClientSlot calculation
		//	 explained above).
		while (li.hasNext()) {
			Hashtable label = (Hashtable) li.next();
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "label: "
						+ label);
			}
			String vethSlot = (String) label.get("slot");
			String vethPvid = (String) label
					.get("network_adapter_port_vlan_id");
			String lnet = (String) label.get("name");
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "lnet: " + lnet);
			}
			// The logical network's PVID replaces the label value when the label has none. In CLI
			// REST it also replaces the label value whenever an explicit slot is given. The label
			// is updated so later readers see the same PVID.
			if (vethPvid == null
					|| (isCLIRest && vethSlot != null
							&& vethSlot.trim().length() > 0)) {
				// get the pvid of the logical network
				vethPvid = String.valueOf(NVMUtils.getPvid(lnet, hostMEP));
				label.put("network_adapter_port_vlan_id", vethPvid);
			}
			String vethAddl = (String) label
					.get("network_adapter_additional_vlans");
			//If no slot is given, a new veth will be configured in 
			//the following loop. findUnusedSlot will make sure no conflicts.

			if (!isCLIRest && (vethSlot == null || vethSlot.length() == 0)) {
				// Only non-CLI-REST labels without a slot take this path; they skip matching
				// against existing veths entirely. The slot chosen is not added to vethSlotsInUse,
				// so the increment below is what stops the next label from getting the same one.
				// For example, if 5 is found, the next search starts at 6.
				unusedClientSlot = findUnusedSlot(unusedClientSlot,
						vethSlotsInUse, vscsiClientBeans, vserialCSVs,
						vfcBeans, maxVSlot);
				vethSlot = Integer.toString(unusedClientSlot);
				label.put("slot", vethSlot);
				// label is available in the format required by 
				// updateVethsInDCM now.
				newNetLabels.add(label);
				unusedClientSlot++;
				continue;
			}

			boolean assigned = false;
			boolean mod = false;
			boolean vethSlotIsNull = false;
			// In the CLI REST case an empty slot reaches here. With vethSlotIsNull set,
			// matchingSlot stays false for every bean, so the label falls through to the new-veth
			// path below.
			if (vethSlot == null || vethSlot.trim().length() <= 0) {
				vethSlotIsNull = true;
			}

			// Iterates the shallow clone so that matched beans can be removed without touching
			// vethBeans. Any bean still in vethBeansClone after all labels are processed is
			// treated as a leftover: it is removed from the partition and inventory after the
			// profile switch.
			ListIterator vethLI = vethBeansClone.listIterator();
			while (vethLI.hasNext()) {
				VirtualEthernetBean bean = (VirtualEthernetBean) vethLI.next();
				boolean matchingSlot = false;
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"bean.slotNum: " + bean.getSlotNum() + " vethSlot: "
									+ vethSlot);
				}
				if (!vethSlotIsNull) {
					//check to see for match of slot/ invalid slot.
					try {
						// On a non-numeric slot, vethSlotIsNull is set so the remaining beans skip
						// the parse. The label then cannot match any bean.
						matchingSlot = bean.getSlotNum() == Integer
								.parseInt(vethSlot);
					} catch (NumberFormatException formatExp) {
						vethSlotIsNull = true;
					}
				}

				if (!matchingSlot) {
					continue;
				}
				Long lanOid = NVMUtils.getLANEPOid(targetMEP,
						String.valueOf(bean.getSlotNum()));
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"lanOid: " + lanOid);
				}

				if (lanOid != null) {
					//  find the network according to its OID
					NetworkWrapper netWrap = NVMUtils.getLogicalNetwork(
							lanOid.longValue(), MEUtils.getMEName(hostMEP));
					String existingLnet = null;

					if (netWrap != null) {
						existingLnet = netWrap.getName();
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
									"existingLnet: " + existingLnet);
						}
					}

					// A match needs the slot's LAN endpoint to resolve to a logical network with
					// the same name as the label. When no network is found, existingLnet stays
					// null and this comparison is false.
					if (lnet.equals(existingLnet)) {
						assigned = true;
						if (vethSlot == null || vethSlot.trim().length() <= 0) {
							vethSlot = String.valueOf(bean.getSlotNum());
						}

						// if AddlVlans != null, set it as a csv string
						if (bean.getAddlVlans() != null
								&& bean.getAddlVlans().size() > 0) {
							vethAddl = NVMUtils
									.collectionToString(bean.getAddlVlans());
							if (logger.isLoggable(Level.FINEST)) {
								logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
										"vethAddl = " + vethAddl
												+ " bean.getAddlVlans() = "
												+ bean.getAddlVlans());
							}
						} else {
							//no additional vlans; use an empty string.
							vethAddl = "";
						}
					}

				}

				// Any label reaching this point has a slot that parsed and equals the bean's slot
				// number, so vethSlot is numeric both for the CSV key and for the Integer.valueOf
				// removal below. In the else branch the CLI REST condition therefore holds as
				// well. A slot match on a different network queues the bean in modVethSlots in
				// both modes.
				if (assigned) {
					CSVRecord.append(netAdapsCSV, vethSlot,
							createVethAdapterString(vethSlot, vethPvid,
									vethAddl, bean.isTrunk(),
									bean.getTrunkPriority(),
									bean.isRequired(), bean.getVSwitch(),
									bean.getMacAddr(),
									bean.getAllowedOSMacAddrs(),
									bean.getQoSPriority(), isHMC), false);

					//remove the veth slot from original profile veths, other
					//wise in case of removal of existing veth, they would be
					//removed anyway.

					origProfVethStrs.remove(Integer.valueOf(vethSlot));
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"modVethSlots.add  " + bean.getSlotNum()
										+ " lnet = " + label.get("name"));
					}

					//remove this bean from consideration.
					vethLI.remove();

					// go to next label
					break;
				} else {
					// can not find anything
					if (!isCLIRest || (vethSlot != null
							&& vethSlot.trim().length() > 0 && bean
								.getSlotNum() == Integer.parseInt(vethSlot))) {
						//Save the bean to modify in the modVethSlots hashtable
						//to be processed later in the code below.
						modVethSlots.put(bean, label);
						mod = true;
						vethLI.remove();
						break;
					}

				}
			}
			// Neither an exact match nor a slot to reconnect was found. CLI REST labels get a
			// fresh slot here. Other labels keep the slot they gave, which matched no existing
			// veth, and are created on it.
			if (!assigned && !mod) {
				// for cli rest scenario, if we reached here, it means that
				// we couldn't find an exact veth device/ lnet
				// match with any of the existing veths
				// and we'll therefore have to create a new veth now.
				if (isCLIRest) {
					unusedClientSlot = findUnusedSlot(unusedClientSlot,
							vethSlotsInUse, vscsiClientBeans, vserialCSVs,
							vfcBeans, maxVSlot);
					vethSlot = Integer.toString(unusedClientSlot);
					label.put("slot", vethSlot);
					unusedClientSlot++;

				}
				newNetLabels.add(label);
			}
		}

		//Virtual NIC info keyed by network name.
		HashMap<String, VirtualNicInfo> vNicTable = new HashMap<String, VirtualNicInfo>();
		//Virtual NIC info keyed by label resource id, used to update the DCM.
		HashMap<String, VirtualNicInfo> vNicTable1 = new HashMap<String, VirtualNicInfo>();
		if (modVethSlots.size() > 0) {

			//iterate through the hashMap
			ResourceReference lanRef = null;
			Hashtable<String, String> l = null;
			for (VirtualEthernetBean b : modVethSlots.keySet()) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"mod slot=" + b.getSlotNum() + " "
									+ b.getMacAddr());
				}
				l = modVethSlots.get(b);

				// LAN endpoint names have the form "IBM:<slot>*<virtual system identifier>". For
				// example, slot 4 gives "IBM:4*" followed by the identifier.
				StringBuffer buf = new StringBuffer("IBM:");
				buf.append(b.getSlotNum());
				buf.append("*");
				buf.append(ResourceUtils.getVirtualSystemIdentifier(targetMEP,
						false));
				String lanName = buf.toString();
				lanRef = NVMUtils.findLANEPWithName(lanName, targetMEP);

				if (lanRef != null) {
					NetworkWrapper net = NVMUtils.getLogicalNetwork(
							lanRef.getInternalId(), MEUtils.getMEName(hostMEP));
					//the slot is already connected to the requested network.
					if (net != null && net.getName().equals(l.get("name"))) {
						if (logger.isLoggable(Level.FINEST)) {
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
									"found the same logical network "
											+ net.getName());
						}
						// The slot already carries the requested network, so no CSV entry is
						// produced. The slot's string stays in origProfVethStrs.
						continue;
					}

					// The old network relation is dropped before the new network is configured.
					// The relation is then recreated under the same LAN endpoint with the new
					// PVID.
					NVMUtils.removeLogicalNetworkForVS(lanRef.getInternalId(),
							MEUtils.getMEName(targetMEP),
							MEUtils.getMEName(hostMEP), targetMEP);

					// Use configureNetwork to configure the network for this vs.
					VirtualNicInfo vnic = NVMUtils.configureNetwork(
							hostMEP.getObjectID(), l.get("name"), null);
					NVMUtils.updateVlanEPSettings(targetMEP, vnic, lanRef);

					//update the relations
					NVMUtils.updateLogicalNetworkForVS(lanRef.getInternalId(),
							Integer.parseInt(((PhypVSHandle) vnic.getHandle())
									.getPvid()), vnic,
							MEUtils.getMEName(targetMEP),
							MEUtils.getMEName(hostMEP));

					PhypVSHandle handle = (PhypVSHandle) vnic.getHandle();
					Set<String> addVlans = null;
					addVlans = handle.getTrunkedVlans();

					StringBuffer buff = new StringBuffer();
					boolean first = true;

					// Joins the trunked VLANs with commas in set iteration order. For example,
					// {"10","20"} gives "10,20"; no VLANs gives "".
					if (addVlans != null && addVlans.size() > 0) {

						for (String vlanEntry : addVlans) {
							if (!first) {
								buff.append(",");
							}
							buff.append(vlanEntry);
							first = false;
						}
					}
					String vethSlot = String.valueOf(b.getSlotNum());
					String vswitch = handle.getVSwitchName();
					String vethStr = "";
					String macAddr = vnic.getMACAddress();
					// The long form with MAC and QoS priority is used only when a MAC is present
					// and QoS priority is enabled. Otherwise the short form carries just slot,
					// PVID, VLANs and vswitch.
					if (macAddr != null && macAddr.trim().length() > 0
							&& handle.getQoSInfo() != null
							&& handle.getQoSInfo().isPriorityEnabled()) {
						int qosPriority = -1;
						if (handle.getQoSInfo().isPriorityEnabled()) {
							qosPriority = handle.getQoSInfo().getPriority();
						}
						vethStr = createVethAdapterString(vethSlot,
								handle.getPvid(), buff.toString(), false, 0,
								true, vswitch, macAddr, "", qosPriority, isHMC);
					} else {
						vethStr = createVethAdapterString(vethSlot,
								handle.getPvid(), buff.toString(), false, 0,
								true, vswitch, isHMC);
					}
					CSVRecord.append(netAdapsCSV, vethSlot, vethStr, false);

					//remove veth from cloned resource profile strings if it is
					//a mix. otherwise it would get removed.  If it is all mod then
					//it wont have been added in the first place.
					origProfVethStrs.remove(Integer.valueOf(vethSlot));

				} else {
					//assign it as a new veth bean, it will eventually be
					//processed in the next code.
					l.put("slot", String.valueOf(b.getSlotNum()));
					newNetLabels.add(l);
				}
			}
		}

		// Both rollbacks are registered before the first adapter or inventory change below. They
		// are marked invalid only after writeProfile and switchProfiles both return.
		ModifyVSTaskRollbackCommon.NetworkDCMRollback vethDcmRollback = new ModifyVSTaskRollbackCommon.NetworkDCMRollback(
				this.targetMEP, vNicTable1, true);
		ModifyVSTaskRollbackHMC.NetworkProfileRollback vethProfRollback = new ModifyVSTaskRollbackHMC.NetworkProfileRollback(
				lparContext, lparID.longValue(), true);

		rollback.insertNetworkRollback(vethProfRollback);
		rollback.insertNetworkRollback(vethDcmRollback);

		if (!newNetLabels.isEmpty()) {
			for (Hashtable<String, String> l : newNetLabels) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINER, CLASSNAME, METHODNAME, " DEBUG l="
							+ l);
				}
				VirtualNicInfo vnicInfo = NVMUtils.configureNetwork(
						hostMEP.getObjectID(), l.get("name"), null);
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "riName "
							+ l.get("name") + " mac = "
							+ vnicInfo.getMACAddress());
				}

				//New logical Networks with vlan ids.  Need this information 
				//to make a veth adapter.
				PhypVSHandle phyphandle = (PhypVSHandle) vnicInfo.getHandle();
				Set<String> addVlans = null;

				addVlans = phyphandle.getTrunkedVlans();

				StringBuffer buff = new StringBuffer();
				boolean first = true;

				if (addVlans != null && addVlans.size() > 0) {
					for (String vlanEntry : addVlans) {
						if (!first) {
							buff.append(",");
						}
						buff.append(vlanEntry);
						first = false;
					}
				}
				String vethSlot = l.get("slot");
				String vswitch = null;
				try {
					vswitch = phyphandle.getVSwitchName();
				} catch (NoSuchMethodError e) {
					//Catch in case for some reason this method does not exists
					//Use log and Ethernet0.
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
							"Exception: " + e.getLocalizedMessage());
				}
				// A missing or blank vswitch name, including the NoSuchMethodError case above,
				// falls back to "ETHERNET0".
				if (vswitch == null || vswitch.trim().length() <= 0) {
					vswitch = "ETHERNET0";
				}

				String macAddr = vnicInfo.getMACAddress();
				String vethStr = "";
				if (macAddr != null && macAddr.trim().length() > 0
						&& phyphandle.getQoSInfo() != null
						&& phyphandle.getQoSInfo().isPriorityEnabled()) {
					int qosPriority = -1;
					if (phyphandle.getQoSInfo().isPriorityEnabled()) {
						qosPriority = phyphandle.getQoSInfo().getPriority();
					}
					vethStr = createVethAdapterString(vethSlot,
							phyphandle.getPvid(), buff.toString(), false, 0,
							true, vswitch, macAddr, "", phyphandle.getQoSInfo()
									.getPriority(), isHMC);
				} else {

					vethStr = createVethAdapterString(vethSlot,
							phyphandle.getPvid(), buff.toString(), false, 0,
							true, vswitch, isHMC);
				}

				//add a veth
				if (lparContext.isActive(lparID) || triggerDlparErr) {
					// Reached when the partition is active, or when the vethDlparErr system
					// property is "true" (Boolean.getBoolean), so the live add also runs against
					// an inactive partition. The profile entry below is recorded either way.
					VSwitchHandle handle = vnicInfo.getHandle();
					boolean phypVepaVS = handle instanceof PhypVepaVSHandle;
					boolean phypVS = handle instanceof PhypVSHandle;
					if ((null != handle) && (phypVepaVS || phypVS)) {
						QoSInfo qOs = null;
						String qOsPriority = null;
						qOs = phypVepaVS ? ((PhypVepaVSHandle) handle)
								.getQoSInfo() : qOs;
						qOs = phypVS ? ((PhypVSHandle) handle).getQoSInfo()
								: qOs;
						qOsPriority = null != qOs
								&& qOs.isPriorityEnabled() ? String
								.valueOf(qOs
										.getPriority()) : qOsPriority;
						String slot = l.get("slot");
						String portVlanId = l
								.get("network_adapter_port_vlan_id");
						String allowedOsMacAddrs = null;
						Set<String> trunkedVLans = null;
						trunkedVLans = phypVepaVS ? ((PhypVepaVSHandle) handle)
								.getTrunkedVlans() : trunkedVLans;
						trunkedVLans = phypVS ? ((PhypVSHandle) handle)
								.getTrunkedVlans() : trunkedVLans;
						// "1" is passed when the handle has trunked VLANs, "0" otherwise. The
						// trunk flag "0" and trunk priority "1" are fixed for adapters added here.
						String ieeeVirtualEth = trunkedVLans.isEmpty() ? "0"
								: "1";
						String isTrunk = "0";
						String trunkPriority = "1";
						String addlVlanIds = null;
						if (!trunkedVLans.isEmpty()) {
							StringBuilder sb = new StringBuilder();
							for (String id : trunkedVLans) {
								sb.append(id).append(",");
							}
							// Drops the trailing comma: {"10","20"} builds "10,20," and ends as
							// "10,20".
							if (trunkedVLans.size() > 0) {
								sb.delete(sb.length() - 1, sb.length());
							}
							addlVlanIds = sb.toString();
						}
						// IVM managed systems get no vswitch, MAC or QoS settings.
						if (MEUtils.isIVMManaged(targetMEP)) {

							LparContext.addVirtualEthernetAdapter(lparID, slot,
									ieeeVirtualEth, portVlanId, addlVlanIds,
									isTrunk, trunkPriority, null, null, null,
									null, auth);
						} else {
							LparContext.addVirtualEthernetAdapter(lparID, slot,
									ieeeVirtualEth, portVlanId, addlVlanIds,
									isTrunk, trunkPriority, vswitch, macAddr,
									allowedOsMacAddrs, qOsPriority, auth);
						}
					}

				}

				CSVRecord.append(netAdapsCSV, vethSlot, vethStr, false);
				//rollback entry for veths configured by deviceLabels.
				vethProfRollback.addVethConfig(vethSlot, vethStr);
				//remove veth from cloned resource profile strings
				origProfVethStrs.remove(Integer.valueOf(vethSlot));
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "riName "
							+ l.get("name") + " mac = "
							+ vnicInfo.getMACAddress());
				}
				// vNicTable1 is keyed by LABEL_RESOURCE_ID. Labels sharing a resource id overwrite
				// each other, so the last one configured is kept.
				vNicTable.put(l.get("name"), vnicInfo);
				//the map should contain the VNicInfo for this veth.
				//since the label may be split into multiple veths labels
				vNicTable1.put(
						l.get("LABEL_RESOURCE_ID"),
						vnicInfo);
				vethDcmRollback.addSuccessNetLabel(l);
			}

			// Use update inventory to clean up the information in the Director 
			// inventory.
			DeviceLabels deviceLabels = new DeviceLabels();
			// This local hides the deviceLabels field for the rest of the block. Only the labels
			// created above are passed to updateVethsInDCM.
			deviceLabels.setListByType("network_adapter",
					newNetLabels);

			List<Object[]> lanEPLookup = NVMUtils.updateVethsInDCM(targetMEP,
					deviceLabels, vNicTable1);
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"lanEPLookup = " + lanEPLookup);
			}
			ResourceReference lanRef = null;
			VirtualNicInfo vnic = null;
			// Each entry holds the LAN endpoint resource name at index 0 and its VirtualNicInfo at
			// index 1.
			for (Object[] lanEPInfo : lanEPLookup) {
				String rName = (String) lanEPInfo[0];
				vnic = (VirtualNicInfo) lanEPInfo[1];
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "rName = "
							+ rName);
				}
				// find the LAN EP by name
				lanRef = NVMUtils.findLANEPWithName(rName, targetMEP);
				if (lanRef != null) {
					//Update the logical network relations for the VS.
					NVMUtils.updateLogicalNetworkForVS(lanRef.getInternalId(),
							Integer.parseInt(((PhypVSHandle) vnic.getHandle())
									.getPvid()), vnic,
							MEUtils.getMEName(targetMEP),
							MEUtils.getMEName(hostMEP));
				}
			}
		}

		if (netAdapsCSV.size() > 0) {
			// Plus-equal is used only for CLI REST with all labels new; existing adapters were
			// never matched there and are not in netAdapsCSV. Every other case writes the list
			// built above with the plain append.
			if (isCLIRest && allNewVeths) {
				CSVRecord.appendPlusEqual(dashI, "virtual_eth_adapters",
						netAdapsCSV.toString(true, false), true);
			} else {
				CSVRecord
						.append(dashI, "virtual_eth_adapters",
								netAdapsCSV.toString(true, false), true);
			}
			dashI.setChuckHack();
		}

		//No network labels: remove all existing veths from the profile.
		if (netLabels.size() == 0) {
			// With no network labels netAdapsCSV is empty at this point. It is refilled with every
			// existing adapter so all of them are minus-equalled from the profile.
			netAdapsCSV.clear();
			ListIterator vethLI = vethBeans.listIterator();
			while (vethLI.hasNext()) {
				VirtualEthernetBean bean = (VirtualEthernetBean) vethLI.next();
				CSVRecord.append(netAdapsCSV,
						Integer.toString(bean.getSlotNum()),
						bean.toCSVString(), false);
			}
			if (netAdapsCSV.size() > 0) {
				CSVRecord.appendMinusEqual(dashI, "virtual_eth_adapters",
						netAdapsCSV.toString(true, false), true);
				dashI.setChuckHack();
			}
		}

		// The profile is written and switched before any leftover veth is removed below. A failure
		// in the removal loop therefore leaves the new profile in place.
		lparContext.writeProfile(lparID.longValue(), dashI);
		lparContext.switchProfiles(lparID);

		vethDcmRollback.setInvalid();
		vethProfRollback.setInvalid();
		//remove the veths that are left over.

		if (!isCLIRest || !allNewVeths) {
			// Skipped for CLI REST with all labels new, where unmatched existing veths must stay.
			if (vethBeansClone.size() > 0) {
				ResourceFilter rfilter = null;
				ResourceListCriteria crit = null;
				ResourceInstance[] insts = null;
				ResourceReference[] refs = null;
				ResourceReference lanRef = null;
				ArrayList<ResourceReference> allRemoved = new ArrayList<ResourceReference>();
				// New rollbacks for the removal phase. allRemoved is filled after registration,
				// and origProfVethStrs still holds the original strings of the slots being
				// removed.
				vethDcmRollback = new ModifyVSTaskRollbackCommon.NetworkDCMRollback(this.targetMEP,
						allRemoved);
				vethProfRollback = new ModifyVSTaskRollbackHMC.NetworkProfileRollback(
						lparContext, lparID.longValue(), origProfVethStrs, false);
				rollback.insertNetworkRollback(vethProfRollback);
				rollback.insertNetworkRollback(vethDcmRollback);
				for (VirtualEthernetBean b : vethBeansClone) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"slot=" + b.getSlotNum() + " "
										+ b.getMacAddr());
					}
					StringBuffer buf = new StringBuffer("IBM:");
					buf.append(b.getSlotNum());
					buf.append("*");
					// need to remove the network connection for lpar
					buf.append(ResourceUtils.getVirtualSystemIdentifier(
							targetMEP, false));
					String lanName = buf.toString();
					lanRef = NVMUtils.findLANEPWithName(lanName, targetMEP);

					if (lanRef != null) {
						//removeLogicalNetworkForVS also updates the inventories of the involved
						//EndPoints
						if (lparContext.isActive(lparID) || triggerDlparErr) {
							// As with the add, the live removal runs only when the partition is
							// active or the vethDlparErr property is set. The profile change was
							// already written above.
							String slot = Integer.toString(b.getSlotNum());
							LparContext.removeVirtualEthernetAdapter(lparID,
									slot, auth);
						}

						//remove veth from cloned resource profile strings after successful removal.
						origProfVethStrs.remove(Integer.valueOf(b.getSlotNum()));
						NVMUtils.removeLogicalNetworkForVS(
								lanRef.getInternalId(),
								MEUtils.getMEName(targetMEP),
								MEUtils.getMEName(hostMEP), targetMEP);
					}

					// For example, "IBM:4*<id>" becomes
					// "IBM:4*<id>.switchport.vlanendpointsettingdata"; the device name parsed from
					// it gives the slot.
					String settingsName = buf.toString()
							+ ".switchport.vlanendpointsettingdata";

					rfilter = new ResourceFilter("VLANEndpointSettings", null,
							"Name = '" + settingsName + "'");
					crit = new ResourceListCriteria();
					crit.addResourceFilter(rfilter);
					try {
						refs = rcs.getResourceReferences(crit);
						if (refs != null) {
							for (ResourceReference r : refs) {
								// add the vlan endpoint settings data
								allRemoved.add(r);

								String slot = ResourceUtils
										.parseDeviceName(settingsName);
								if (logger.isLoggable(Level.FINEST)) {
									logger.logp(Level.FINER, CLASSNAME,
											METHODNAME, "slot = " + slot);
								}
								// add the vlan endpoints for this slot
								List<ResourceReference> vlanEPs = ResourceUtils
										.getVLANEndpointRefsForLpar(rcs,
												targetMEP);
								for (ResourceReference vlanEP : vlanEPs) {
									if (ResourceUtils
											.parseDeviceName(
													vlanEP.getResourceName())
											.equalsIgnoreCase(slot)) {
										allRemoved.add(vlanEP);
									}
								}
								// add the lan endpoints for this slot
								List<ResourceReference> lanEPs = ResourceUtils
										.getRelatedTargetResources(
												rcs,
												new ResourceReference(
														null,
														targetMEP.getGUID(),
														targetMEP
																.getResourceType()),
												"LANEndpoint", "hosts");
								for (ResourceReference lanEP : lanEPs) {
									logger.logp(Level.FINER, CLASSNAME,
											METHODNAME, "lanEP = " + lanEP);
									if (ResourceUtils
											.parseDeviceName(
													lanEP.getResourceName())
											.equalsIgnoreCase(slot)) {
										allRemoved.add(lanEP);
									}
								}
								// add the ethernet port for this slot
								List<ResourceReference> ethPorts = ResourceUtils
										.getRelatedTargetResources(
												rcs,
												new ResourceReference(
														null,
														targetMEP.getGUID(),
														targetMEP
																.getResourceType()),
												"EthernetPort", "contains");
								for (ResourceReference ethPort : ethPorts) {
									logger.logp(Level.FINER, CLASSNAME,
											METHODNAME, "ethPort = " + ethPort);
									//the fourth space separated field of the name is the slot
									String[] ethArr = ethPort
											.getResourceName().split(" ");
									// Ethernet port names are split on spaces. Only a four-field
									// name whose last field equals the slot is removed.
									if (ethArr.length == 4
											&& ethArr[3].equals(slot)) {
										allRemoved.add(ethPort);
									}
								}
							}
						}
					} catch (ResourceCachingException e) {
					}
				}
				ResourceReference[] tmp = new ResourceReference[0];
				try {
					logger.logp(Level.FINER, CLASSNAME, METHODNAME,
							"allRemoved = " + allRemoved);
					// All collected references are removed in one call. A caching error becomes a
					// VSMException after the profile has already been switched.
					rcs.removeResources(allRemoved.toArray(tmp));
				} catch (ResourceCachingException rce) {
					throw new VSMException(LogUtils.pMsgE("016", null,
							rce.getLocalizedMessage(), CLASSNAME,
							"updateVethAdapterForLpar"));
				}

			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	@Override
	/**
	 * This method manages the I/O slots and the i5/OS tagged I/O slots.
	 * 
	 * @param lparContextCommon
	 * @return Hashtable of the tagged I/O assignments by DRC index
	 * @throws VSMException 
	 */
	protected Hashtable<String, String> setEndpointSlots(
			LparContextCommon lparContextCommon) throws VSMException {
		String METHODNAME = "setEndpointSlots";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		Hashtable<String, String> i5TaggedIOResult = new Hashtable<String, String>();

		LparContext lparContext = (LparContext) lparContextCommon;

		Hashtable profRecord = lparContext.getProfRecord(lparID);

		// Create a CSVRecord to hold lines to be added to chuck input -I to modify
		// the chosen profile.	
		CSVRecord dashI = new CSVRecord();
		CSVRecord dashIPart2 = new CSVRecord();
		CSVRecord dashIPart3 = new CSVRecord();
		DeviceLabels devs = setInfo.getDeviceLabels();

		// parse out existing io slots.
		Hashtable currentIoslotsHash = new Hashtable();
		String currentIoslotsStr = (String) profRecord.get("io_slots");

		// io_slots is a comma list of "drc/pool/required" entries, or "none". For example,
		// "21010003/2/1" is stored under "21010003" as the three-field array. Any entry without
		// exactly three fields aborts the method.
		if (currentIoslotsStr != null
				&& (!"none".equalsIgnoreCase(currentIoslotsStr))) {
			CSVRecord currentIoslotsCSV = new CSVRecord(currentIoslotsStr,
					true, ",");
			String[] currentIoslots = currentIoslotsCSV
					.toArray(new String[0]);
			String[] csvStrs;
			for (int i = 0; i < currentIoslots.length; i++) {
				CSVRecord csv = new CSVRecord(currentIoslots[i], true, "/");
				csvStrs = csv.toArray(new String[0]);
				if (csvStrs.length != 3) {
					String dft = "Internal Error. Invalid ioslot format: "
							+ currentIoslots[i];
					throw new VSMException(LogUtils.pMsgE("090", null, dft,
							CLASSNAME, METHODNAME));
				}
				// hash by drc index and store the entire string
				currentIoslotsHash.put(csvStrs[0], csvStrs);
			}
		}

		String currentLoadSource = "";
		String currentAltRestartDevice = "";

		if (lparContext.isOS400(lparID)) {
			// parse out existing load source and alt restart device
			String attr = (String) profRecord.get("load_source_slot");
			if (attr != null && attr.length() > 0
					&& (!"none".equalsIgnoreCase(attr))) {
				currentLoadSource = attr;
			}
			attr = (String) profRecord.get("alt_restart_device_slot");
			if (attr != null && attr.length() > 0
					&& (!"none".equalsIgnoreCase(attr))) {
				currentAltRestartDevice = attr;
			}
		}

		// Store new io slots.
		CSVRecord ioslotsToAddCSV = new CSVRecord();
		CSVRecord ioslotsToRemoveCSV = new CSVRecord();
		CSVRecord ioslotsToRemoveFirstCSV = new CSVRecord();

		boolean foundLoadSourceLabel = false;
		boolean foundAltRestartLabel = false;
		// Process the requested physicalslot label changes.
		List ioslotLabels = devs.getListByType("physicalslot");
		ListIterator li = ioslotLabels.listIterator();

		while (li.hasNext()) {
			Hashtable label = (Hashtable) li.next();
			String action = getRequiredField(label, "action");
			String labelDrcIndex = getRequiredField(label,
					"physicalslot_drc_index");
			String labelLoadSource = (String) label
					.get("i5os_load_source");
			String labelAltRestart = (String) label
					.get("i5os_alt_restart_device");

			// We can only process one load source and one alt restart per request,
			// and only for labels that are not unassigned.
			boolean isLoadSourceLabel = false;
			// Only the first label flagged as load source, and the first flagged as alt restart,
			// count per request; later flags are ignored. Unassign labels never set either. Both
			// roles may fall on the same label.
			if (lparContext.isOS400(lparID) && !action.equalsIgnoreCase("unassign")) {
				if (!foundLoadSourceLabel && labelLoadSource != null
						&& labelLoadSource.equalsIgnoreCase("true")) {
					isLoadSourceLabel = true;
					foundLoadSourceLabel = true;
					i5TaggedIOResult.put("LOADSOURCE", labelDrcIndex);
				}
			}

			boolean isAltRestartLabel = false;
			if (lparContext.isOS400(lparID) && !action.equalsIgnoreCase("unassign")) {
				if (!foundAltRestartLabel && labelAltRestart != null
						&& (labelAltRestart.equalsIgnoreCase("true"))) {
					isAltRestartLabel = true;
					foundAltRestartLabel = true;
					i5TaggedIOResult.put("ALTRESTARTDEVICE", labelDrcIndex);
				}
			}
			String[] assignedIOSlot = (String[]) currentIoslotsHash
					.get(labelDrcIndex);
			boolean assigned = (null != assignedIOSlot);

			// Assigning a slot that is already in io_slots adds nothing here. Only its load source
			// or alt restart settings may change further down.
			if (action.equalsIgnoreCase("assign") && !assigned) {
				CSVRecord.append(
						ioslotsToAddCSV,
						labelDrcIndex,
						createPhysSlotString(labelDrcIndex, null,
								isLoadSourceLabel), false);
				if (isLoadSourceLabel) { // add load source
					CSVRecord.append(dashIPart2, "load_source_slot",
							labelDrcIndex, true);
				}

				if (isAltRestartLabel) { //add alt restart
					CSVRecord.append(dashIPart2, "alt_restart_device_slot",
							labelDrcIndex, true);
				}

			}

			boolean removed = false;
			// The removal entry is built from the current entry's pool and required fields.
			// Unassigning a slot that is not in io_slots is ignored.
			if (action.equalsIgnoreCase("unassign") && assigned) {
				removed = true;
				CSVRecord.append(
						ioslotsToRemoveCSV,
						labelDrcIndex,
						createPhysSlotString(labelDrcIndex,
								assignedIOSlot[1],
								assignedIOSlot[2].equals("1")), false);
			}

			// The slot is already assigned and stays assigned; update the
			// load source and alt restart settings if they changed.
			if (lparContext.isOS400(lparID) && (assigned && !removed)) {
				boolean altRestartChanged = isAltRestartLabel
						&& !labelDrcIndex
								.equalsIgnoreCase(currentAltRestartDevice);
				if (isLoadSourceLabel
						&& !labelDrcIndex.equalsIgnoreCase(currentLoadSource)) {
					// A load source must end up on a required slot. A slot whose third io_slots
					// field is already "1" only needs load_source_slot changed. Otherwise it is
					// removed first and re-added with the required flag in the second write,
					// together with load_source_slot.
					if (assignedIOSlot[2].equals("1")) {
						// current device is required, change load source and alt restart
						// directly.
						CSVRecord.append(dashI, "load_source_slot",
								labelDrcIndex, true);
						if (altRestartChanged) {
							CSVRecord.append(dashI,
									"alt_restart_device_slot", labelDrcIndex,
									true);
						}
					} else {
						// current device is not required, need to do the unassign, 
						//assign, load source/ alt restart sequence.
						CSVRecord.append(
								ioslotsToRemoveFirstCSV,
								labelDrcIndex,
								createPhysSlotString(labelDrcIndex,
										assignedIOSlot[1],
										assignedIOSlot[2].equals("1")), false);
						CSVRecord.append(ioslotsToAddCSV, labelDrcIndex,
								createPhysSlotString(labelDrcIndex,
										assignedIOSlot[1], true), false); //isRequired=true
						CSVRecord.append(dashIPart2, "load_source_slot",
								labelDrcIndex, true);
						if (altRestartChanged) {
							CSVRecord.append(dashIPart2,
									"alt_restart_device_slot", labelDrcIndex,
									true);
						}
					}
				} else if (altRestartChanged) {
					CSVRecord.append(dashI, "alt_restart_device_slot",
							labelDrcIndex, true);
				}
			}
		} // end while processing labels

		// append the remove load source commands, if any
		if (ioslotsToRemoveFirstCSV.size() > 0) {
			CSVRecord.appendMinusEqual(dashI, "io_slots",
					ioslotsToRemoveFirstCSV.toString(), true);
		}

		// append the add io_slots record.
		if (ioslotsToAddCSV.size() > 0) {
			CSVRecord.appendPlusEqual(dashIPart2, "io_slots",
					ioslotsToAddCSV.toString(), true);
		}

		// append the remove io_slots record.
		if (ioslotsToRemoveCSV.size() > 0) {
			CSVRecord.appendMinusEqual(dashIPart3, "io_slots",
					ioslotsToRemoveCSV.toString(), true);
		}

		// Change the chosen profile.
		lparContext.writeProfile(this.lparID.longValue(), dashI);

		// Change the chosen profile.
		lparContext.writeProfile(this.lparID.longValue(), dashIPart2);

		// Change the chosen profile.
		lparContext.writeProfile(this.lparID.longValue(), dashIPart3);

		// Three separate writes in this order: dashI carries direct load source or alt restart
		// changes and the removal of a non-required current slot. dashIPart2 re-adds slots and
		// sets load source or alt restart on them. dashIPart3 removes unassigned slots last. An
		// empty record is still passed to writeProfile.
		lparContext.switchProfiles(this.lparID);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		// Holds LOADSOURCE and ALTRESTARTDEVICE mapped to DRC indexes, and only for flagged labels
		// that were not unassigns. It is empty otherwise.
		return i5TaggedIOResult;
	}

	/**
	 *  This method modifies the Virtual SCSI Client Adapters.
	 *
	 * @param lparContextCommon
	 * @throws VSMException
	 * @throws Exception
	 */
	@Override
	protected void setEndpointVSCSI(LparContextCommon lparContextCommon)
			throws VSMException, Exception {
		String METHODNAME = "setEndpointVSCSI";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		LparContext lparContext = (LparContext) lparContextCommon;
		Hashtable profRecord = lparContext.getProfRecord(lparID);

		int unusedClientSlot = LparContext.getFirstUnreservedVSlot(auth
				.isHMC());
		int maxVSlot = Integer.parseInt((String) profRecord
				.get("max_virtual_slots"));
		CSVRecord vserialCSVs = buildVirtualSerialCSVs(profRecord);
		ArrayList<VirtualScsiBean> vscsiClientBeans = new ArrayList<VirtualScsiBean>();
		vscsiClientBeans = LparContext.buildVirtualScsiBeans(profRecord, lparID);
		ArrayList<VirtualFCBean> vfcBeans = new ArrayList<VirtualFCBean>();
		vfcBeans = LparContext.buildVirtualFCBeans(profRecord, lparID);

		DeviceLabels devs = setInfo.getDeviceLabels();
		MapBeanList.MapBeanListPreload mapPreLoad = null;
		Hashtable<String, MapBeanList> viosMaps = null;
		String viosID = null;
		String previousViosID = "";
		String drcName = null;
		Hashtable<String, String> serverSlotsForUnmapped = new Hashtable<String, String>();
		Hashtable<String, String> clientSlotsForUnmapped = new Hashtable<String, String>();
		Hashtable<String, String> vhostsForUnmapped = new Hashtable<String, String>();
		Hashtable<String, String> drcNamesForUnmapped = new Hashtable<String, String>();
		Hashtable<String, ArrayList<String>> serverSlotsForMapped = new Hashtable<String, ArrayList<String>>();
		boolean mpioRequestErrorsOccurred = false;

		ArrayList<String> vethSlotsInUse = new ArrayList<String>();
		// When veths are not being updated, slots in use by veths come from the inventory's VLAN
		// endpoint settings. Slots named in network labels are added in both cases.
		if (!updatingVeth) {
			List<ResourceReference> vlanEPSettingRefs = ResourceUtils.getVLANEndpointSettingRefsForLpar(rcs, targetMEP);
			String slot;
			for (ResourceReference vlanEPSettingRef : vlanEPSettingRefs) {
				slot = ResourceUtils.parseDeviceName(vlanEPSettingRef.getResourceName());
				vethSlotsInUse.add(slot);
			}
		}

		ListIterator li = devs.getListByType("network_adapter").listIterator();
		while (li.hasNext()) {
			Hashtable<String, String> label = (Hashtable) li.next();
			String vethSlot = label.get("slot");
			if (vethSlot != null && vethSlot.length() > 0) {
				vethSlotsInUse.add(vethSlot);
			}
		}
		ResourceInstance currentDG = StorageResourceUtils.getSANDiskGroupForLpar(targetMEP);
		String remoteLparId = ResourceUtils.getLparIDForLpar(targetMEP);

		// Keep track of the vhosts that have been unmapped.
		Hashtable<String, Vector<String>> unmappedVhosts = new Hashtable<String, Vector<String>>();
		List labels = getStorageVolumeLabels(devs);
		labels.addAll(devs.getListByType("optical"));

		li = labels.listIterator();
		setLabelForceCreateClientAdapter(targetMEP, labels, auth.isHMC());

		boolean isLU;
		boolean assigned;
		boolean makeChanges;
		boolean labelMatchesVIOS;
		boolean inventoryOutOfSync = false;

		int i;

		while (li.hasNext()) {
			Hashtable<String, String> label = (Hashtable) li.next();
			String type = getRequiredField(label, "type");
			boolean forceCreateClientAdapter = false;
			// The action (assign or unassign)
			String action = getRequiredField(label,
					"action");
			// Name of the storage volume.
			String name = getRequiredField(label,
					"name");
			// The device_name of the volume.
			String deviceName = getRequiredField(label,
					"device_name");
			viosID = getViosID(label, auth.isHMC());

			// A label whose MPIO VIOS servers are not all available is skipped, and the remaining
			// labels are still processed. The error is raised once after the loop, before the
			// profile switch.
			if (!isAllMPIOViosAvailable(label)) {
				logViosNotAvailableError(label);
				mpioRequestErrorsOccurred = true;
				continue;
			}
			// Only for the first map is the premise valid that inventory is in sync with the VIOS servers.
			if (!inventoryOutOfSync) {
				forceCreateClientAdapter = Boolean.parseBoolean(label.get("FORCE-CREATE-CLIENT_ADAPTER"));
			} else {
				if (!viosID.equals(previousViosID)) {
					// force create the client adapter if a new vios is encountered
					forceCreateClientAdapter = true;
				}
			}

			previousViosID = viosID;
			// viosID must be numeric; a non-numeric id throws NumberFormatException out of the
			// method.
			long viosIDLong = Long.parseLong(viosID);

			IManageableEndpoint viosMEP = MEUtils.getTargetMEP(Long.parseLong(label.get("oid")));
			ViosNG viosNG = new ViosNG(viosMEP);

			// Check to see what type of resource type we're dealing with.
			String volumeType = type;

			String devRscType = (!volumeType.equalsIgnoreCase("optical")) ? "StorageVolume"
					: "PhysicalVolume";

			isLU = volumeType.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_NEW)
					|| volumeType.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING);

			// The preload is fetched once per call. Maps per VIOS are cached in viosMaps, keyed by
			// the VIOS endpoint's VMID.
			if (mapPreLoad == null || viosMaps == null) {
				try {
					mapPreLoad = MapBeanList.getMapPreLoads(auth);
				} catch (CommandCallException cce) {
					Utils.handleCLIErrorRC(cce.getCommandCaller().toString(),
							cce.getErrorList(), 221L);
				}
				viosMaps = new Hashtable<String, MapBeanList>();
			}

			String viosLparID = MEUtils.getMEPropertyString(viosMEP, "VMID");

			if (!viosMaps.containsKey(viosLparID)) {
				MapBeanList mapBeanList = MapBeanList.getMapBeanList(mapPreLoad, auth);
				mapBeanList.disableSCSIConsolidation();
				mapBeanList.enableRemoteAnyLookupAllProfiles();
				// The VIOS id on the shared auth handle is switched for generateSCSI and reset to
				// the label's VIOS below. Later commands go to whichever VIOS was set last.
				auth.setViosID(viosLparID);

				try {
					mapBeanList.generateSCSI(Integer.parseInt(viosLparID));
					viosMaps.put(viosLparID, mapBeanList);
				} catch (CommandCallException cce) {
					throw new VSMException(cce.getLocalizedMessage());
				}
			}

			if (logger.isLoggable(Level.FINE)) {
				logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Request Info: action=" + action
						+ " name=" + name + " deviceName=" + deviceName + " type=" + volumeType + " viosID=" + viosID);
			}

			auth.setViosID(viosID);
			assigned = false;
			// The lookup uses the label's viosID. When that differs from the VMID key stored
			// above, no map is found and the label is skipped.
			MapBeanList mapBeanList = viosMaps.get(viosID);

			if (mapBeanList == null) {
				logger.logp(Level.FINE, CLASSNAME, METHODNAME, "VIOS " + viosID + " does not exist.");
				continue;
			}

			Vector lparMaps = mapBeanList.getMapBeansForLpar(lparID);
			ListIterator lparLI = lparMaps.listIterator();
			// Used to unlink this volume for unassign operations.
			List<String> assignedVtds = new ArrayList<String>();

			// The volume counts as assigned only when its device is mapped to this partition and a
			// client slot for the mapping exists. Every such VTD is collected so an unassign
			// removes all of them.
			while (lparLI.hasNext()) {
				MapBean map = (MapBean) lparLI.next();
				int clientSlot = LparContext.findClientSlotForMapBean(vscsiClientBeans, viosIDLong, map);

				if (map.getDeviceName() != null && map.getVirtualDeviceName() != null) {
					if (map.getDeviceName().equalsIgnoreCase(deviceName)) {
						if (clientSlot != -1) {
							if (logger.isLoggable(Level.FINE)) {
								logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Is assigned");
							}
							assigned = true;
							assignedVtds.add(map.getVirtualDeviceName());
							String assignedVhost = map.getHostName();

							if (action.equalsIgnoreCase("assign")) {
								StorageResourceUtils.makeClientToVIOS(rcs, viosMEP,
										targetMEP, name, devRscType, assignedVhost,
										Integer.toString(clientSlot), map.getServerSlot(),
										map.getDrcName(), map.getLunID(), isLU, true);

								if (volumeType.equalsIgnoreCase(Constants.VOLUME_TYPE_PV_EXISTING)
										|| (volumeType.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING))) {
									ResourceReference stgVol = ResourceUtils.findVIOSStorageDevice(rcs, viosMEP,
											name, devRscType, isLU);
									currentDG = StorageResourceUtils.addVolumeToDiskGroup(
											rcs, ResourceUtils.getResource(rcs, stgVol),
											isLU, currentDG, null);
								}
							}
						}
					}
				}
			}

			if (action.equalsIgnoreCase("assign") && !assigned) {
				String serverSlotForUnmapped = serverSlotsForUnmapped.get(viosID);
				String clientSlotForUnmapped = clientSlotsForUnmapped.get(viosID);
				String vhostForUnmapped = vhostsForUnmapped.get(viosID);
				String drcNameForUnmapped = drcNamesForUnmapped.get(viosID);
				makeChanges = true;
				MapBean[] allMaps = mapBeanList.getAllMapBeans();

				if (allMaps != null) {
					// Ensure the drive is not already assigned to another lpar.
					for (i = 0; i < allMaps.length; i++) {
						// Assigning refuses a device mapped to another partition. For a dedicated
						// mapping, the other partition must be a client of that VIOS. For an "any"
						// mapping, any non-zero remote partition id other than this one refuses.
						if (allMaps[i].getDeviceName() != null && allMaps[i].getVirtualDeviceName() != null
								&& allMaps[i].getDeviceName().equalsIgnoreCase(deviceName)) {
							if (!allMaps[i].isAny()) {
								long remLparID = allMaps[i].getRemoteLparId();

								if (lparID.longValue() != remLparID
										&& mapBeanList.isClient(Long.toString(remLparID), viosID, allMaps[i])) {
									String[] subs = { deviceName };
									String dft = "Cannot assign device " + deviceName + " to the virtual server.  "
											+ "The device is in use by another virtual server.";
									throw new VSMException(LogUtils.pMsgE("137", subs,
											dft, CLASSNAME, METHODNAME));
								}
							} else {
								Vector<Long> remLparIDs = allMaps[i].getRemoteLparIds();

								for (Long l : remLparIDs) {
									long remLparID = l.longValue();

									if (remLparID != 0 && remLparID != lparID.longValue()) {
										String[] subs = { deviceName };
										String dft = "Cannot assign device " + deviceName
												+ " to the virtual server.  The device is in use by another virtual server.";
										throw new VSMException(LogUtils.pMsgE("137", subs,
												dft, CLASSNAME, METHODNAME));
									}
								}
							}
						}
					}

					for (i = 0; i < allMaps.length; i++) {
						if (allMaps[i].getDeviceName() != null && allMaps[i].getVirtualDeviceName() != null
								&& allMaps[i].getDeviceName().equalsIgnoreCase(deviceName)) {
							// An "any" mapping, or this partition's mapping without a client
							// adapter, is reworked. The whole vhost is unmapped, the device is
							// mapped again, and a client adapter is created unless one already
							// exists for that server slot.
							String vhost = allMaps[i].getHostName();
							String vtd = allMaps[i].getVirtualDeviceName();
							String serverSlotForVhost = allMaps[i].getServerSlot();
							drcName = allMaps[i].getDrcName();
							long remLparID = allMaps[i].getRemoteLparId();

							// This mapping has no client adapter.  Create the client adapter.
							if ((allMaps[i].isAny())
									|| (!allMaps[i].isAny()
										&& (lparID.longValue() == remLparID) && (LparContext
											.findClientSlotForMapBean(vscsiClientBeans, viosIDLong, allMaps[i]) == -1))) {
								if (logger.isLoggable(Level.FINE)) {
									logger.logp(Level.FINE, CLASSNAME, METHODNAME, "No client adapter.  Mapped on: " + vhost);
								}

								// Unmap the mapping so that a new adapter can be added.  Add it to the list
								// of unmapped entries so that it can be mapped by the next drive.
								unmapVhost(unmappedVhosts, allMaps, viosID, vhost, devRscType, targetMEP, viosMEP, rcs, auth);

								if (isLU == false) {
									MkvdevCmdCaller mkvdev = new MkvdevCmdCaller(auth);
									List results = mkvdev.mapScsi(name, vhost);

									if (mkvdev.getExitValue() != 0) {
										Utils.handleCLIErrorRC(mkvdev.toString(), results, 226L);
									}

									vtd = mkvdev.parseMapScsiOutput(results);
								} else {
									ResourceReference volumeRef = ResourceUtils.findVIOSStorageDevice(rcs, viosMEP, name, devRscType, isLU);
									ResourceInstance volume = ResourceUtils.getResource(rcs, volumeRef);
									Mapping mapping = viosNG.mapLU(volume, drcName, lparID, targetMEP, getSvsContext());
									vtd = mapping.getVtd();
								}

								rollback.insertStorageRollback(
										new ModifyVSTaskRollbackHMC.StorageVIOSVTDRollbackHMC(viosMEP, targetMEP, vhost, name,
												devRscType, isLU, drcName, vtd, getSvsContext(), auth, false));

								// Query out the LUN id.
								String lunId = StorageUtils.getLunIdForVtd(auth, vtd);
								// At most one client adapter is made per VIOS server slot. Later
								// devices on the same server slot only get the VIOS virtual target
								// in inventory.
								ArrayList<String> serverSlotsForVIOSMapped = serverSlotsForMapped.get(viosID);

								if (serverSlotsForVIOSMapped == null) {
									serverSlotsForVIOSMapped = new ArrayList<String>();
								}

								// Create one client adapter per VIOS server slot.
								if (!serverSlotsForVIOSMapped.contains(serverSlotForVhost)) {
									if (logger.isLoggable(Level.FINE)) {
										logger.logp(Level.FINE, CLASSNAME, METHODNAME,  "Making client adapter to: " + vhost);
									}

									unusedClientSlot = findUnusedSlot(unusedClientSlot, vethSlotsInUse, vscsiClientBeans, vserialCSVs, vfcBeans, maxVSlot);

									// Modify the chosen profile.
									String clientSlotForVhost = Integer.toString(unusedClientSlot);
									unusedClientSlot++;
									CSVRecord vscsiClientAdapsToCreate = new CSVRecord();
									CSVRecord.append(vscsiClientAdapsToCreate, viosID,
											LparContext.createVSCSIAdapterString(clientSlotForVhost, "client", viosID, serverSlotForVhost, false), false);
									CSVRecord dashI = new CSVRecord();
									CSVRecord.appendPlusEqual(dashI, "virtual_scsi_adapters", vscsiClientAdapsToCreate.toString(), true);
									lparContext.writeProfile(lparID.longValue(), dashI);

									if (lparContext.isActive(lparID)) {
										LparContext.addClientVScsiAdapter(lparID, clientSlotForVhost, viosID, serverSlotForVhost, auth);
									}

									serverSlotsForVIOSMapped.add(serverSlotForVhost);
									serverSlotsForMapped.put(viosID, serverSlotsForVIOSMapped);

									// The first adapter created per VIOS is remembered. Later
									// unmapped devices on that VIOS are mapped onto it instead of
									// creating another pair.
									if (clientSlotForUnmapped == null) {
										clientSlotForUnmapped = clientSlotForVhost;
										clientSlotsForUnmapped.put(viosID, clientSlotForUnmapped);
									}

									if (serverSlotForUnmapped == null) {
										serverSlotForUnmapped = serverSlotForVhost;
										serverSlotsForUnmapped.put(viosID, serverSlotForUnmapped);
									}

									if (vhostForUnmapped == null) {
										vhostForUnmapped = vhost;
										drcNameForUnmapped = drcName;
										vhostsForUnmapped.put(viosID, vhostForUnmapped);
										drcNamesForUnmapped.put(viosID, drcName);
									}

									StorageResourceUtils.makeClientToVIOS(rcs, viosMEP, targetMEP, name, devRscType, vhost,
											clientSlotForVhost, serverSlotForVhost, drcName, lunId, isLU, true);
								} else {
									if (logger.isLoggable(Level.FINE)) {
										logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Client adapter already created: " + vhost);
									}

									ResourceUtils.makeVIOSVirtualTarget(rcs, viosMEP, remoteLparId, name, devRscType, vhost, lunId, isLU);
								}

								if (volumeType.equalsIgnoreCase(Constants.VOLUME_TYPE_PV_EXISTING)
										|| (volumeType.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING))) {
									ResourceReference stgVol = ResourceUtils.findVIOSStorageDevice(
											rcs, viosMEP, name, devRscType, isLU);
									currentDG = StorageResourceUtils.addVolumeToDiskGroup(rcs,
											ResourceUtils.getResource(rcs, stgVol), isLU, currentDG, null);
								}

								// Mapping is done, so neither the connection search nor the new
								// adapter pair below applies to this label.
								makeChanges = false;
							}

							// Mappings of another partition that is a client of this VIOS already
							// caused a refusal above. Only mappings where isClient was false reach
							// here, and they get their vhost and VIOS server adapter removed.
							if ((!allMaps[i].isAny()) && (lparID.longValue() != remLparID)) {
								if (logger.isLoggable(Level.FINE)) {
									logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Dedicated to other lpar.  Mapped on: " + vhost);
								}

								// Only the first unmapping of a vhost in this call removes the
								// vhost and server adapter. Repeats return false.
								if (unmapVhost(unmappedVhosts, allMaps, viosID, vhost, devRscType, targetMEP, viosMEP, rcs, auth)) {
									GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
									HMCIVMCommandInfo cmdInfo = gencmd.genericCLI("rmdev -dev " + vhost, true);

									if (cmdInfo.getReturnCode() != 0) {
										String[] subs = { gencmd.getStdErr(), "rmdev -dev " + vhost };
										throw new VSMException(LogUtils.pMsgE("061", subs, subs[0], CLASSNAME, METHODNAME));
									}

									String viosProf = getProfileName(viosID, false, auth);
									LparContext.removeVIOSVScsiAdapter(viosMEP, viosID,
											serverSlotForVhost, viosProf, lparID, false, mapPreLoad.vscsiPreload, auth);
								}
							}
						}
					}
				}

				// Look for an existing connection to the VIOS.
				if (makeChanges && serverSlotForUnmapped == null) {
					// With no remembered connection for this VIOS, an existing client adapter of
					// this partition is reused. It must match the label's client and server slots,
					// unless the label is forced or inventory is already out of sync.
					if (logger.isLoggable(Level.FINE)) {
						logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Unmapped.  Finding connection");
					}

					labelMatchesVIOS = false;
					boolean foundConnection = false;
					lparLI = lparMaps.listIterator();

					while (lparLI.hasNext() && !foundConnection) {
						MapBean map = (MapBean) lparLI.next();
						int clientSlot = LparContext.findClientSlotForMapBean(vscsiClientBeans, viosIDLong, map);

						if (clientSlot != -1) {
							if (!map.isAny()
									|| (map.isAny() && ((map.getVirtualDeviceName() == null) || (map.getVirtualDeviceName().length() == 0)))) {
								if (logger.isLoggable(Level.FINE)) {
									logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Found connection to: " + map.getHostName());
								}

								// Check the client slot and vios slot to make sure
								// they match the label. If there is no match then this adapter
								// cannot be used, unless the client adapter is forced or
								// inventory is out of sync.
								if (forceCreateClientAdapter
										|| inventoryOutOfSync
										|| verifyFoundConnection(label,
												Integer.toString(clientSlot), map.getServerSlot())) {
									labelMatchesVIOS = true;

									clientSlotsForUnmapped.put(viosID,
											Integer.toString(clientSlot));
									clientSlotForUnmapped = Integer
											.toString(clientSlot);
									serverSlotsForUnmapped.put(viosID,
											map.getServerSlot());
									serverSlotForUnmapped = map
											.getServerSlot();
									vhostsForUnmapped
											.put(viosID, map.getHostName());
									drcNamesForUnmapped.put(viosID,
											map.getDrcName());
									vhostForUnmapped = map
											.getHostName();
									drcNameForUnmapped = map
											.getDrcName();
									foundConnection = true;
								}
							}
						}
					}
					


					// Only for the first map is the premise valid that inventory is in sync with the VIOS servers.
					if (!inventoryOutOfSync) {
						// Set at most once per call, by the first label that could not match an
						// existing connection and was not forced. It is never cleared afterwards.
						if (!forceCreateClientAdapter && !labelMatchesVIOS) {
							if (logger.isLoggable(Level.WARNING)) {
								logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Inventory is out of sync: " + label);
							}
							
							inventoryOutOfSync = true;
						}
					}
				}

				// Create a new server and client adapter pair.
				if (makeChanges && (serverSlotForUnmapped == null || forceCreateClientAdapter)) {
					// A forced label gets a new server and client pair even when a connection was
					// found or remembered. The slots stored for this VIOS are overwritten.
					if (logger.isLoggable(Level.FINE)) {
						logger.logp(Level.FINE, CLASSNAME, METHODNAME, "No connection found");
					}

					unusedClientSlot = findUnusedSlot(unusedClientSlot, vethSlotsInUse, vscsiClientBeans, vserialCSVs, vfcBeans, maxVSlot);
					clientSlotForUnmapped = Integer.toString(unusedClientSlot);
					unusedClientSlot++;
					clientSlotsForUnmapped.put(viosID, clientSlotForUnmapped);

					String viosProf = getProfileName(viosID, false, auth);
					serverSlotForUnmapped = LparContext.addVIOSServerAdapter(viosID, Long.toString(lparID.longValue()), clientSlotForUnmapped, viosProf, viosMEP, auth);
					serverSlotsForUnmapped.put(viosID, serverSlotForUnmapped);

					try {
						// Mappings are read again with remote "any" lookup off, to learn the vhost
						// and DRC name of the server slot just created. If no bean has that slot,
						// the vhost stays unset.
						MapBeanList.MapBeanListPreload tempMapPreLoad = MapBeanList.getMapPreLoads(auth);
						MapBeanList tempMap = MapBeanList.getMapBeanList(tempMapPreLoad, auth);
						tempMap.disableRemoteAnyLookup();
						tempMap.disableSCSIConsolidation();
						tempMap.generateSCSI((int) viosIDLong);

						MapBean[] tempBeans = tempMap.getAllMapBeans();

						for (int tempIndex = 0; tempIndex < tempBeans.length; tempIndex++) {
							if (tempBeans[tempIndex].getServerSlot().equalsIgnoreCase(serverSlotForUnmapped)) {
								vhostForUnmapped = tempBeans[tempIndex].getHostName();
								drcNameForUnmapped = tempBeans[tempIndex].getDrcName();

								vhostsForUnmapped.put(viosID, tempBeans[tempIndex].getHostName());
								drcNamesForUnmapped.put(viosID, tempBeans[tempIndex].getDrcName());
							}
						}
					} catch (CommandCallException cce) {
						Utils.handleCLIErrorRC(cce.getCommandCaller().toString(), cce.getErrorList(), 221L);
					}

					CSVRecord vscsiClientAdapsToCreate = new CSVRecord();
					CSVRecord.append(vscsiClientAdapsToCreate, viosID,
							LparContext.createVSCSIAdapterString(clientSlotForUnmapped, "client", viosID, serverSlotForUnmapped, false), false);
					CSVRecord dashI = new CSVRecord();
					CSVRecord.appendPlusEqual(dashI, "virtual_scsi_adapters", vscsiClientAdapsToCreate.toString(), true);
					lparContext.writeProfile(lparID.longValue(), dashI);

					if (lparContext.isActive(lparID)) {
						LparContext.addClientVScsiAdapter(lparID, clientSlotForUnmapped, viosID, serverSlotForUnmapped, auth);
					}

					// The LUN id is not known yet, so the client is linked without one.
					StorageResourceUtils.makeClientToVIOS(rcs, viosMEP, targetMEP, name, devRscType, vhostForUnmapped,
							clientSlotForUnmapped, serverSlotForUnmapped, drcNameForUnmapped, null, isLU, true);
				}

				// Without a vhost the whole label loop ends here. Remaining labels are not
				// processed, while the MPIO check and profile switch below still run.
				if (makeChanges && vhostForUnmapped == null) {
					logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Error finding vhost for VSCSI server adapter.");
					break;
				} else {
					// Map the device on the found or created vhost.
					if (makeChanges) {
						if (logger.isLoggable(Level.FINE)) {
							logger.logp(Level.FINE, CLASSNAME, METHODNAME, "Making vdev on: " + vhostForUnmapped);
						}

						String vtd = null;

						if (!isLU) {
							MkvdevCmdCaller mkvdev = new MkvdevCmdCaller(auth);
							List results = mkvdev.mapScsi(name, vhostForUnmapped);

							if (mkvdev.getExitValue() != 0) {
								Utils.handleCLIErrorRC(mkvdev.toString(), results, 226L);
							}

							vtd = mkvdev.parseMapScsiOutput(results);
						} else {
							ResourceReference volumeRef = ResourceUtils.findVIOSStorageDevice(rcs, viosMEP, name, devRscType, isLU);
							ResourceInstance volume = ResourceUtils.getResource(rcs, volumeRef);
							Mapping mapping = viosNG.mapLU(volume, drcNameForUnmapped, lparID, targetMEP, getSvsContext());
							vtd = mapping.getVtd();
						}

						rollback.insertStorageRollback(
								new ModifyVSTaskRollbackHMC.StorageVIOSVTDRollbackHMC(viosMEP, targetMEP, vhostForUnmapped, name,
										devRscType, isLU, drcNameForUnmapped, vtd, getSvsContext(), auth, false));
						// Query out the LUN id.
						String lunId = StorageUtils.getLunIdForVtd(auth, vtd);

						StorageResourceUtils.makeClientToVIOS(rcs, viosMEP, targetMEP, name, devRscType, vhostForUnmapped,
								clientSlotForUnmapped, serverSlotForUnmapped,
								drcNameForUnmapped, lunId, isLU, true);

						if (volumeType.equalsIgnoreCase(Constants.VOLUME_TYPE_PV_EXISTING)
								|| (volumeType.equalsIgnoreCase(Constants.VOLUME_TYPE_LU_EXISTING))) {
							ResourceReference stgVol = ResourceUtils.findVIOSStorageDevice(rcs, viosMEP,
									name, devRscType, isLU);
							currentDG = StorageResourceUtils.addVolumeToDiskGroup(rcs,
									ResourceUtils.getResource(rcs, stgVol), isLU, currentDG, null);
						}

						// Make the VIOS virtual target entries.
						ResourceUtils.makeVIOSVirtualTarget(rcs, viosMEP,
								remoteLparId, name, devRscType, vhostForUnmapped, lunId, isLU);
					}
				}
			}

			if (action.equalsIgnoreCase("unassign") && assigned) {
				// Ensure the drive is not used by any another lpar.
				if (auth.isHMC()) {
					// On HMC, unassigning is refused when the device is mapped to more than one
					// partition. The message lists their non-empty names separated by spaces, for
					// example "lparA lparB ", or "unknown".
					MapBean[] allMaps = mapBeanList.getAllMapBeans();

					if (allMaps != null) {
						for (i = 0; i < allMaps.length; i++) {
							if ((allMaps[i].getDeviceName() != null)
									&& (allMaps[i].getVirtualDeviceName() != null)) {
								if (allMaps[i].getDeviceName().equalsIgnoreCase(deviceName)) {
									if (allMaps[i].getRemoteLparIds().size() > 1) {
										Vector<String> remNames = allMaps[i].getRemoteLparNames();
										StringBuffer lnames = new StringBuffer("");

										for (int ndex = 0; ndex < remNames.size(); ndex++) {
											String lname = remNames.elementAt(ndex);

											if (lname != null && lname.length() > 0) {
												lnames.append(lname);
												lnames.append(' ');
											}
										}

										String subStr = "unknown";

										if (lnames.length() > 0) {
											subStr = lnames.toString();
										}

										String[] subs = { deviceName, subStr };
										String dft = "Cannot unassign device " + deviceName + ". It is in use by the following lpars: " + subStr;
										throw new VSMException(LogUtils.pMsgE("089", subs, dft, CLASSNAME, METHODNAME));
									}
								}
							}
						}
					}
				}

				for (String assignedVtd : assignedVtds) {
					if (logger.isLoggable(Level.FINE)) {
						logger.logp(Level.FINE, CLASSNAME, METHODNAME, "rmvdev -vtd " + assignedVtd);
					}

					RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);
					List results = rmvdev.removeDevice(assignedVtd);

					if (rmvdev.getExitValue() != 0) {
						Utils.handleCLIErrorRC(rmvdev.toString(), results, 232L);
					}
				}
			}

			// Inventory entries are removed for every unassign, including volumes that were not
			// found assigned.
			if (action.equalsIgnoreCase("unassign")) {
				// Remove the associated VIOS and Virtual storage entries.
				ResourceUtils.removeVIOSClient(isLU, rcs, targetMEP, viosMEP, name, devRscType);
			}
		}

		// throw error if one or more mpio requests had problems
		if (mpioRequestErrorsOccurred) {
			// Thrown before switchProfiles. Profile writes and mappings made for the other labels
			// stay in place.
			String dftMsg = "Unable to perform all requested storage operations due to VIOS servers being unavailable";
			throw new VSMException(LogUtils.pMsgE("567", null, dftMsg, CLASSNAME, METHODNAME));
		}
		
		// Change the chosen profile.
		lparContext.switchProfiles(lparID);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return;
	}

	/**
	 * Modify the endpoint values for the npiv storage.
	 * 
	 * @param lparContextCommon
	 *            Contains lpar details.
	 * @throws VSMException
	 *             Thrown if unsuccessful.
	 */

	@Override
	public void setEndpointVFC(LparContextCommon lparContextCommon)
			throws VSMException, Exception {

		final String METHODNAME = "setEndpointVFC";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		boolean assignDisk = false;
		boolean unassignDisk = false;

		String lparName = MEUtils.getMEName(targetMEP);
		String diskStatus = "";
		for (ResourceInstance storageVolume : updatedNPIVStgVolumes) {
			String name = storageVolume.getResourceName();
			String removeDisk = RscUtils.getPropertyString(lparName,
					storageVolume, "RemoveDisk", false);
			// RemoveDisk=true overrides DiskStatus. Otherwise only "Add" and "Remove" are acted
			// on, and a missing or other value skips the volume.
			if (removeDisk != null && removeDisk.equals("true")) {
				diskStatus = "Remove";
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Setting 'DiskStatus=Remove' for storage volume with name="
									+ name
									+ " because 'RemoveDisk=true' property is set");
				}
			} else {
				diskStatus = RscUtils.getPropertyString(lparName,
						storageVolume, "DiskStatus", false);
				if ((diskStatus == null)
						|| (!diskStatus.equals("Add") && !diskStatus
								.equals("Remove"))) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(
								Level.FINEST,
								CLASSNAME,
								METHODNAME,
								"Ignore storage volume with name="
										+ name
										+ ", 'DiskStatus' property is not 'Add' or 'Remove'");
					}
					continue;
				}
			}
			long indexInDiskGroup = ResourceUtils
					.getIndexInDiskGroupForVolume(storageVolume);
			// Volumes without IndexInDiskGroup are skipped even when their status is Add or
			// Remove.
			if (indexInDiskGroup == -1) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Ignore storage volume with name=" + name
									+ ", 'IndexInDiskGroup' property is not set");
				}
				continue;
			}
			if (diskStatus.equals("Add")) {
				userInputStgVolumes.add(storageVolume);
				assignDisk = true;
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Assign: userInputStgVolumes : "
									+ userInputStgVolumes);
				}
			} else {
				userInputStgVolumesforDetach.add(storageVolume);
				unassignDisk = true;
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Unassign : userInputStgVolumesforDetach :"
									+ userInputStgVolumesforDetach);
				}
			}
		}

		// When any volume is marked Add, only attachment runs. Volumes marked Remove are still
		// collected into userInputStgVolumesforDetach but are not detached in this call.
		if (assignDisk) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"Attaching Disk(s)");
			}

			processUserInputVolumes(this.hostMEP, this.activationContext, vsmContext, true);
			if ((activationContext != null)
					&& vsmContext.getProgressIndicator()) {
				activationContext.updateProgress(
						"PROGRESSCATEGORYOVERALL", 50L);
			}

			// get the next client slot
			nextClientSlot = LparContext.getFirstUnreservedVSlot(auth
					.isHMC());
			if (logger.isLoggable(Level.FINEST)) {

				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"next client slot = " + nextClientSlot);
			}

			// nextClientSlot was reset to the first unreserved slot just above, so the client
			// adapters built here start their slot search from it.
			makeVFCClient2Server();
		} else if (unassignDisk) {

			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"Detaching Disk(s)");
			}

			for (ResourceInstance userInputStgVolume : userInputStgVolumesforDetach) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"Client storage volume for Detach= "
									+ userInputStgVolume);
				}
				if (NPIVStorageResourceUtils.isSVusingNPIV(userInputStgVolume)) {
					if (logger.isLoggable(Level.FINEST)) {
						logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
								"NPIV SAN Volume=" + userInputStgVolume);
					}
					ResourceInstance storageVolume = ResourceUtils.getResource(
							rcs, userInputStgVolume.getResourceReference());

					ResourceInstance diskGroup = StorageResourceUtils
							.getSANDiskGroupForSANVolume(userInputStgVolume
									.getResourceReference());
					String collID = RscUtils.getPropertyString(lparName,
							diskGroup, "CollectionID");
					// A detach request is added only for NPIV volumes whose disk group has a
					// non-empty CollectionID.
					if (collID.length() > 0) {
						VSTaskCommon.DetachVMDParms parms = addDetachVMDRequest(
								diskGroup, collID,
								ResourceUtils.VolumeType.NPIV_VOL_EXISTING);
						parms.addVolume(storageVolume);
						parms.setLparResource(ResourceUtils
								.getResourceInstance(this.targetMEP));
					}
				}
			}

			removeVFCClient2Server();

		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	/**
	 *  This method modifies the i5-tagged I/O related settings.
	 * 
	 * @param lparContextCommon
	 * @throws VSMException
	 * @throws ResourceCachingException
	 */
	@Override
	protected void setEndpointIBMiSettings(LparContextCommon lparContextCommon)
			throws VSMException, ResourceCachingException {
		String METHODNAME = "setEndpointIBMiSettings";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		// Return if not OS400.
		if (!isOS400) {
			return;
		}

		LparContext lparContext = (LparContext) lparContextCommon;
		Property settingsPurposeProp = null;
		String loadSourceValue = null;
		String altRestartValue = null;

		// Retrieve the new loadSource and alt restart values.
		if (i5LoadSource != null) {
			Property loadSourceProp = i5LoadSource
					.getProperty("LoadSource");
			if (loadSourceProp != null) {
				// The property value may be a String array, in which case only the first element
				// is used.
				if (loadSourceProp.getValueObject() instanceof String[]) {
					loadSourceValue = ((String[]) loadSourceProp
							.getValueObject())[0];
				} else {
					loadSourceValue = loadSourceProp.getValue();
				}
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("i5 load source resource is "
							+ loadSourceValue);
				}
			}
		}

		if (i5AltRestartDevice != null) {
			Property altRestartProp = i5AltRestartDevice
					.getProperty("AltRestart");
			if (altRestartProp != null) {
				if (altRestartProp.getValueObject() instanceof String[]) {
					altRestartValue = ((String[]) altRestartProp
							.getValueObject())[0];
				} else {
					altRestartValue = altRestartProp.getValue();
				}
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("i5 alt restart resource is "
							+ altRestartValue);
				}
			}
		}

		String currentLoadSource = ""; // "" means none
		String currentAltRestartDevice = ""; // "" means none
		String newLoadSource = "";
		String newAltRestartDevice = "";

		// Load the InvTagIORelatedSettingsData and existing (current) LOADSOURCE and ALTRESTARTDEVICE settings.

		ResourceInstance invTagIORASD = ResourceUtils.getResource(rcs,
				new ResourceReference(null, i5LoadSource.getResourceId(),
						i5LoadSource.getResourceType()));
		// The tagged I/O settings resource is looked up through i5LoadSource's id and type.
		// SettingsPurpose is a comma list; for example, "LOADSOURCE=5,ALTRESTARTDEVICE=6" gives a
		// current load source "5" and alt restart "6".
		settingsPurposeProp = invTagIORASD == null ? null : invTagIORASD
				.getProperty("SettingsPurpose");

		if (settingsPurposeProp != null) {
			String settingsPurposeValue = settingsPurposeProp.getValue();
			String [] settings = settingsPurposeValue.split(",");
			for(String setting: settings){
				if(setting.startsWith("LOADSOURCE")){
					currentLoadSource = setting.substring(setting.indexOf('=') + 1);
				}
				if(setting.startsWith("ALTRESTARTDEVICE")){
					currentAltRestartDevice = setting.substring(setting.indexOf('=') + 1);
				}
			}
		}

		VirtualScsiBean loadSourceVScsiBean = null;
		VirtualScsiBean altRestartVScsiBean = null;

		// Find the client slot of the new load source device. The load source is
		// only updated if its slot differs from the current one.

		ResourceListCriteria rlc = new ResourceListCriteria();
		rlc.addResourceFilter(new ResourceFilter(loadSourceValue,
				"StorageExtent"));
		ResourceInstance[] i5LoadSourceResources = rcs.getResources(rlc);

		// The load source changes only when exactly one StorageExtent has that name and it is a
		// StorageVolume. Otherwise newLoadSource stays "".
		if (i5LoadSourceResources != null && i5LoadSourceResources.length == 1) {
			ResourceInstance newLoadSourceRI = i5LoadSourceResources[0];
			// Is the instance a storage volume?
			if ("StorageVolume".equals(newLoadSourceRI
					.getResourceType())) {

				// Get the related VIOS resource reference.
				ResourceReference viosRef = ResourceUtils
						.getViosRefForStorageVolume(rcs,
								newLoadSourceRI.getResourceReference());

				List<VirtualScsiBean> vScsiBeans = lparContext.getVscsiSlotInfoFromProfile(Long.toString(lparID.longValue()));

				MapBeanList mapBeanList = null;
				String viosLparID = null;
				// The auth handle's VIOS id is switched for the map query and restored after the
				// loop. If several VIOS endpoints match the GUID, the last one's map is used.
				String originalViosID = auth.getViosID();

				for (IManageableEndpoint mep : viosMEPs) {
					if (mep.getGUID().equals(viosRef.getResourceId())) {
						viosLparID = ResourceUtils.getLparIDForLpar(mep);
						auth.setViosID(viosLparID);
						try {
							MapBeanList.MapBeanListPreload preload = MapBeanList
									.getMapPreLoads(auth);
							mapBeanList = MapBeanList.getMapBeanList(preload,
									auth);
							mapBeanList.generateSCSI();
						} catch (CommandCallException cce) {
							throw new VSMException(cce.getLocalizedMessage());
						}
					}
				}
				auth.setViosID(originalViosID);

				MapBean mapBean = mapBeanList
						.getMapBeanForDevice(newLoadSourceRI
								.getResourceName());

				loadSourceVScsiBean = LparContext
						.findVirtualScsiBeanForMapBean(vScsiBeans,
								Long.valueOf(viosLparID), mapBean);

				if (loadSourceVScsiBean != null) {
					int clientSlot = loadSourceVScsiBean.getSlotNum();
					// Set the load source value to be saved - only if the load source values
					// are different.
					if (!currentLoadSource.equals(Integer.toString(clientSlot))) {
						// Recorded only when the client slot differs from the current one, so an
						// unchanged load source leaves newLoadSource empty.
						newLoadSource = Integer.toString(clientSlot);
					}
				}
			}
		}

		// Parse the new AltRestart device
		if ("none".equalsIgnoreCase(altRestartValue) && currentAltRestartDevice.isEmpty()) {
			// The new alt restart value is none and there is no current alt
			// restart device: nothing to update.
			newAltRestartDevice = "";
		} else if ("none".equalsIgnoreCase(altRestartValue)) {
			// The current alt restart device is removed.
			newAltRestartDevice = altRestartValue;
		} else {
			// Otherwise locate the instance by name
			// and set the newAltRestartValue to the associated slotNumber.

			ResourceListCriteria rlc2 = new ResourceListCriteria();
			// Reached for any alt restart value other than "none", null included. A "none" value
			// instead leaves nothing to update when no device is current, or sets "none" when one
			// is, which is then written as alt_restart_device_slot.
			rlc2.addResourceFilter(new ResourceFilter(altRestartValue,
					"StorageExtent"));
			ResourceInstance[] i5AltRestartResources = rcs.getResources(rlc2);

			if (i5AltRestartResources != null && i5AltRestartResources.length == 1) {
				ResourceInstance newAltRestartRI = i5AltRestartResources[0];
				// Is the instance a storage volume?
				if ("StorageVolume".equals(newAltRestartRI
						.getResourceType())) {

					// Get the related VIOS resource reference.
					ResourceReference viosRef = ResourceUtils
							.getViosRefForStorageVolume(rcs, newAltRestartRI.getResourceReference());

					List<VirtualScsiBean> vScsiBeans = lparContext.getVscsiSlotInfoFromProfile(Long.toString(lparID.longValue()));

					MapBeanList mapBeanList = null;
					String viosLparID = null;
					String originalViosID = auth.getViosID();

					for (IManageableEndpoint mep : viosMEPs) {
						if (mep.getGUID().equals(viosRef.getResourceId())) {
							viosLparID = ResourceUtils.getLparIDForLpar(mep);
							auth.setViosID(viosLparID);
							try {
								MapBeanList.MapBeanListPreload preload = MapBeanList.getMapPreLoads(auth);
								mapBeanList = MapBeanList.getMapBeanList(preload, auth);
								mapBeanList.generateSCSI();
							} catch (CommandCallException cce) {
								throw new VSMException(cce.getLocalizedMessage());
							}
						}
					}
					auth.setViosID(originalViosID);

					MapBean mapBean = mapBeanList.getMapBeanForDevice(newAltRestartRI.getResourceName());

					altRestartVScsiBean = LparContext.findVirtualScsiBeanForMapBean(vScsiBeans,
							Long.valueOf(viosLparID), mapBean);

					if (altRestartVScsiBean != null) {
						int clientSlot = altRestartVScsiBean.getSlotNum();
						// Set the alt restart value to be saved - only if the alt restart values
						// are different.
						if (!currentAltRestartDevice.equals(Integer
								.toString(clientSlot))) {
							newAltRestartDevice = Integer.toString(clientSlot);
						}
					}
				}
			}
		}

		if (logger.isLoggable(Level.FINE)) {
			logger.fine(new StringBuilder().append("\nnewLoadSource: '")
					.append(newLoadSource).append("'")
					.append("\nnewAltRestartDevice: '")
					.append(newAltRestartDevice).append("'")
					.append("\ncurrentLoadSource: '")
					.append(currentLoadSource).append("'").append("\n")
					.append("currentAltRestartDevice: '")
					.append(currentAltRestartDevice).append("'").toString());
		}

		// Build the updated tagged I/O values and write the changes to the profile.

		Hashtable<String, String> updatedTaggedIO = new Hashtable<String, String>();
		// If neither a new LoadSource nor a new AlternateRestartDevice is set,
		// keep the current values.
		if (newLoadSource.isEmpty() && newAltRestartDevice.isEmpty()) {
			// With nothing new, no profile write happens, but inventory is still updated.
			// LOADSOURCE is always put, possibly as "", and ALTRESTARTDEVICE only when one is
			// current.
			updatedTaggedIO.put("LOADSOURCE", currentLoadSource);
			if(!currentAltRestartDevice.isEmpty()) {
				updatedTaggedIO.put("ALTRESTARTDEVICE", currentAltRestartDevice);
			}
		} else {
			CSVRecord clientAdaps = new CSVRecord();
			CSVRecord dashI = new CSVRecord();
			if (!newLoadSource.isEmpty()) {
				updatedTaggedIO.put("LOADSOURCE", newLoadSource);
				String viosID = Long.toString(loadSourceVScsiBean.getRemoteLparId());
				String clientSlot = Integer.toString(loadSourceVScsiBean.getSlotNum());
				String serverSlot = Integer.toString(loadSourceVScsiBean.getRemoteSlotNum());
				// The load source's client adapter is written into virtual_scsi_adapters with the
				// final flag true. This differs from the adapters created in setEndpointVSCSI,
				// which pass false.
				CSVRecord.append(clientAdaps, viosID, LparContext.createVSCSIAdapterString(clientSlot, "client", viosID, serverSlot, true), false);
				CSVRecord.append(dashI, "load_source_slot", clientSlot, true);
			} else {
				updatedTaggedIO.put("LOADSOURCE", currentLoadSource);
			}
			if (!newAltRestartDevice.isEmpty()) {
				updatedTaggedIO.put("ALTRESTARTDEVICE", newAltRestartDevice);
				if (!"none".equalsIgnoreCase(newAltRestartDevice)) {
					String clientSlot = Integer.toString(altRestartVScsiBean.getSlotNum());
					// If the new loadSource is not passed by user, we should use current
					// value to check if new alt restart value is same as new loadSource value.
					String rightLoadSource = newLoadSource.isEmpty() ? currentLoadSource : newLoadSource;
					// Adds the alt restart adapter only when its slot differs from the effective
					// load source slot, so one slot is never listed twice. alt_restart_device_slot
					// is written in both cases.
					if (!newAltRestartDevice.equals(rightLoadSource)) {
						String viosID = Long.toString(altRestartVScsiBean.getRemoteLparId());
						String serverSlot = Integer.toString(altRestartVScsiBean.getRemoteSlotNum());
						CSVRecord.append(clientAdaps, viosID, LparContext.createVSCSIAdapterString(clientSlot, "client", viosID, serverSlot, true), false);
					}	
					CSVRecord.append(dashI, "alt_restart_device_slot", clientSlot, true);
				} else {
					CSVRecord.append(dashI, "alt_restart_device_slot", newAltRestartDevice, true);
				}
			} else if (!currentAltRestartDevice.isEmpty()){
				updatedTaggedIO.put("ALTRESTARTDEVICE", currentAltRestartDevice);
			}

			if (!clientAdaps.isEmpty()) {
				CSVRecord.append(dashI, "virtual_scsi_adapters", clientAdaps.toString(), true);
			}

			LparContext.writeProfile(lparID.longValue(), lparContext.getProfileName(Long.toString(lparID.longValue()), true), dashI, auth);
		}

		// Runs whether or not the profile was written, with the values chosen above.
		ResourceUtils.updateTaggedIOForLpar(rcs, isOS400, updatedTaggedIO, i5LoadSource, i5AltRestartDevice, targetMEP);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

	}

	/**
	 * Build an ArrayList of Veth beans for the virtual server.  Returns an
	 * empty ArrayList if no Virtual Ethernet adapters are currently defined.
	 *
	 * @param profRecord
	 *            A Hashtable representation of the profile.
	 * @param id
	 *            Identifies the lparID.
	 * @return An ArrayList of Veth beans, containing an entry for each Veth adapter, which
	 *         may be empty.
	 * 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static ArrayList<VirtualEthernetBean> buildVirtualEthernetBeans(
			Hashtable profRecord, long id) throws VSMException {
		final String METHODNAME = "buildVirtualEthernetBeans";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		ArrayList<VirtualEthernetBean> vethBeans = new ArrayList<VirtualEthernetBean>(
				1);

		// virtual_eth_adapters is a comma list of "/"-separated records. A missing value or "none"
		// yields an empty list, and a record the bean rejects aborts with a VSMException.
		String vethAdaps = (String) profRecord.get("virtual_eth_adapters");
		if (vethAdaps != null) {
			if (!("none".equalsIgnoreCase(vethAdaps))) {
				CSVRecord vethCSVs = new CSVRecord(vethAdaps, true, ",");
				Object[] vethStrs = vethCSVs.toArray();
				CSVRecord adapCSV;
				VirtualEthernetBean vethBean;

				for (int i = 0; i < vethStrs.length; i++) {
					adapCSV = new CSVRecord((String) vethStrs[i], true, "/");

					try {

						vethBean = new VirtualEthernetBean(id, adapCSV, 0);
						vethBeans.add(vethBean);
					} catch (CommandCallInvalidDataException ccivde) {
						String dft = "Internal Error. "
								+ ccivde.getLocalizedMessage();
						throw new VSMException(LogUtils.pMsgE("090", null, dft,
								CLASSNAME, "buildVirtualEthernetBeans"));

					}
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, vethBeans);
		}
		return vethBeans;
	}

	/**
	 * Build an ArrayList of Veth beans for the virtual server and optionally
	 * record the profile veth string of each adapter by slot number.
	 * 
	 * @param profRecord
	 *            A Hashtable representation of the profile.
	 * @param id
	 *            Identifies the lparID.
	 * @param profVethStrs
	 *            current veth configuration on the profile
	 * @return An ArrayList of Veth beans, containing an entry for each Veth adapter, which
	 *         may be empty.
	 * 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static ArrayList<VirtualEthernetBean> buildVirtualEthernetBeans(
			Hashtable profRecord, long id, HashMap<Integer, String> profVethStrs)
			throws VSMException {
		ArrayList<VirtualEthernetBean> vethBeans = new ArrayList<VirtualEthernetBean>(
				1);

		String vethAdaps = (String) profRecord.get("virtual_eth_adapters");
		if (vethAdaps != null) {
			if (!("none".equalsIgnoreCase(vethAdaps))) {
				CSVRecord vethCSVs = new CSVRecord(vethAdaps, true, ",");
				Object[] vethStrs = vethCSVs.toArray();
				CSVRecord adapCSV;
				VirtualEthernetBean vethBean;

				for (int i = 0; i < vethStrs.length; i++) {
					adapCSV = new CSVRecord((String) vethStrs[i], true, "/");

					try {
						vethBean = new VirtualEthernetBean(id, adapCSV, 0);
						vethBeans.add(vethBean);
						// Keyed by slot number; two records with the same slot keep the later raw
						// string.
						if (profVethStrs != null) {
							profVethStrs.put(vethBean.getSlotNum(),
									(String) vethStrs[i]);
						}
					} catch (CommandCallInvalidDataException ccivde) {
						String dft = "Internal Error. "
								+ ccivde.getLocalizedMessage();
						throw new VSMException(LogUtils.pMsgE("090", null, dft,
								CLASSNAME, "buildVirtualEthernetBeans"));

					}
				}
			}
		}
		return vethBeans;
	}

	/**
	 * Look for an unused virtual slot, starting at startSlot and below maxVSlot.
	 * 
	 * @param startSlot
	 *            The slot that should be used as a starting point to find if a client slot is in use already.
	 * @param vethSlots
	 *            List of String slot numbers.
	 * @param vscsiClientBeans
	 *            List of VirtualScsiBeans.
	 * @param vserialCSVs
	 *            List of CSVRecords.
	 * @param vfcBeans
	 *            List of VirtualFCBeans
	 * @param maxVSlot
	 *            The max slot for the virtual server
	 * @return The unused slot number.
	 * @throws VSMException
	 *             Thrown if unsuccessful.
	 */
	@SuppressWarnings("rawtypes")
	private static int findUnusedSlot(int startSlot, List vethSlots,
			List vscsiClientBeans, CSVRecord vserialCSVs, List vfcBeans,
			int maxVSlot) throws VSMException {
		String METHODNAME = "findUnusedSlot";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME,
					Integer.toString(startSlot));
		}

		// Load the virtual serial CSVs.
		ArrayList vserialList = new ArrayList(1);
		// The serial adapter strings are parsed again on every call.
		Object[] vserialStrs = vserialCSVs.toArray();
		int i;

		for (i = 0; i < vserialStrs.length; i++) {
			vserialList.add(new CSVRecord((String) vserialStrs[i], true, "/"));
		}

		boolean found;
		VirtualScsiBean vscsi;
		VirtualFCBean vfc;
		int unusedSlot = -1;

		// Scans from startSlot up to but excluding maxVSlot. For example, start 2, veth slot "2",
		// VSCSI slot 3 and max 10 return 4; with max 4 no slot is free and the method throws.
		for (i = startSlot; i < maxVSlot; i++) { // found min unused
			found = false;

			// Check in used vethSlots
			ListIterator vethLI = vethSlots.listIterator();
			String vethSlot;

			while (vethLI.hasNext()) {
				vethSlot = (String) vethLI.next();

				// Every veth slot string must be numeric, or NumberFormatException ends the
				// search.
				if (Integer.parseInt(vethSlot) == i) {
					found = true;
					break;
				}
			}

			// Check in used vscsiClientBeans
			ListIterator vscsiLI = vscsiClientBeans.listIterator();

			while (!found && vscsiLI.hasNext()) {
				vscsi = (VirtualScsiBean) vscsiLI.next();

				if (vscsi.getSlotNum() == i) {
					found = true;
					break;
				}
			}

			// Check in used virtual serial adapters
			ListIterator vserialLI = vserialList.listIterator();
			String[] vserialFields;

			while (!found && vserialLI.hasNext()) {
				vserialFields = ((CSVRecord) vserialLI.next())
						.toArray(new String[0]);

				// Each virtual serial record must have exactly seven "/" fields, and its first
				// field is the slot number.
				if (vserialFields.length != 7) {
					String dft = "Internal Error. Invalid vserial record: "
							+ vserialFields;
					throw new VSMException(LogUtils.pMsgE("090", null, dft,
							CLASSNAME, METHODNAME));
				}

				if (Integer.parseInt(vserialFields[0]) == i) {
					found = true;
					break;
				}
			}

			// Check in used vfcBeans
			ListIterator vfcLI = vfcBeans.listIterator();

			while (!found && vfcLI.hasNext()) {
				vfc = (VirtualFCBean) vfcLI.next();

				if (vfc.getSlotNum() == i) {
					found = true;
					break;
				}
			}

			if (!found) // found a usable slot
			{
				unusedSlot = i;
				break;
			}
		}

		if (unusedSlot == -1) {
			String dft = "The virtual server does not have enough virtual slots to make "
					+ "the disk or optical assignments.";
			throw new VSMException(LogUtils.pMsgE("068", null, dft, CLASSNAME,
					METHODNAME));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME,
					Integer.valueOf(unusedSlot));
		}

		return unusedSlot;
	}

	/**
	 * Construct a CSVRecord of the virtual serial adapter records for the
	 * virtual server.
	 * 
	 * @param profRecord
	 *            A Hashtable representation of the profile.
	 * @return CSVRecord of virtual serial adapters, containing an entry for each adapter, which
	 *         may be empty.
	 * 
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static CSVRecord buildVirtualSerialCSVs(Hashtable profRecord) {
		String METHODNAME = "buildVirtualSerialCSVs";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		CSVRecord vserialCSVs = new CSVRecord();
		String vserialAdaps = (String) profRecord.get("virtual_serial_adapters");

		// A missing value or "none" yields an empty record.
		if (vserialAdaps != null) {
			if (!("none".equalsIgnoreCase(vserialAdaps))) {
				vserialCSVs = new CSVRecord(vserialAdaps, true, ",");
			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, vserialCSVs.toString());
		}

		return vserialCSVs;
	}

	// Build up "drc/poolID/isRequired" string.
	private static String createPhysSlotString(String drcIndex, String poolID,
			boolean isRequired) {

		final String METHODNAME = "createPhysSlotString";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { drcIndex,
					poolID });
		}

		// For example, ("21010003", null, true) gives "21010003//1" and ("21010003", "2", false)
		// gives "21010003/2/0". A "none" pool is written as empty.
		StringBuffer adapBfr = new StringBuffer("");
		adapBfr.append(drcIndex);
		adapBfr.append("/");
		if (poolID != null && poolID.length() > 0
				&& !("none".equalsIgnoreCase(poolID))) {
			adapBfr.append(poolID);
		}
		adapBfr.append("/");
		if (isRequired) {
			adapBfr.append("1");
		} else {
			adapBfr.append("0");
		}

		String result = new String(adapBfr);
		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, result);
		}

		return result;
	}

	/**
	 * Unmap the VSCSI adapter if needed. This method ensures that the vhost is
	 * not unmapped more than once.
	 * 
	 * @param unmappedVhosts
	 *            A list of maps that have already been unmapped on the VIOS
	 *            server.
	 * @param allMaps
	 *            All the MapBeans available on the VIOS.
	 * @param viosID
	 *            The VIOS server partition ID.
	 * @param vhost
	 *            The vhost to unmap if needed.
	 * @param devRscType
	 *            Determine if this is a Lv or PV mapping to the virtual
	 *            servers.
	 * @param rcs
	 *            The ResourceCaching service.
	 * @param auth
	 *            The authentication handle.
	 * @return true if the vhost was unmapped, false if it was already unmapped.
	 * @throws VSMException
	 *             Thrown if unable to unmap the vhost.
	 */
	private boolean unmapVhost(
			Hashtable<String, Vector<String>> unmappedVhosts,
			MapBean[] allMaps, String viosID, String vhost,
			String devRscType, IManageableEndpoint lparMEP,
			IManageableEndpoint viosMEP, ResourceCachingService rcs,
			SSHAuthHandle auth) throws VSMException {
		String METHODNAME = "unmapVhost";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, new Object[] { viosID,
					vhost });
		}

		Vector<String> unmappedVhostsForVIOS = unmappedVhosts.get(viosID);
		RmdevCmdCaller rmvdev;
		List results;

		// Unmapped vhosts are tracked per VIOS id, so the same vhost name on another VIOS is
		// unmapped separately.
		if (unmappedVhostsForVIOS == null) {
			unmappedVhostsForVIOS = new Vector<String>();
		}

		// Ensure that the drive is only unmapped once.
		if (unmappedVhostsForVIOS.contains(vhost)) {
			if (logger.isLoggable(Level.FINER)) {
				logger.exiting(CLASSNAME, METHODNAME, "Already unmapped");
			}
			return false;
		}

		// Remove mapping from virtual target connection.
		for (MapBean mapBean : allMaps) {
			// Every virtual target device on the vhost is removed, not only the one for the device
			// being assigned.
			if (mapBean.getHostName().equals(vhost)) {
				if (logger.isLoggable(Level.FINER)) {
					logger.logp(Level.FINER, CLASSNAME, METHODNAME, "unmapping: " + mapBean.getVirtualDeviceName());
				}

				rmvdev = new RmdevCmdCaller(auth);
				results = rmvdev.removeDevice(mapBean.getVirtualDeviceName());

				if (rmvdev.getExitValue() != 0) {
					Utils.handleCLIErrorRC(rmvdev.toString(), results, 232L);
				}
			}
		}

		// Recorded only after all removals on the vhost have been attempted.
		unmappedVhostsForVIOS.add(vhost);
		unmappedVhosts.put(viosID, unmappedVhostsForVIOS);

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		return true;
	}

	/**
	 * Retrieve the profile name.
	 * 
	 * @param lparId
	 *            Identifies the VIOS id.
	 * @param getDefault
	 *            Indicates whether to retrieve the default or current profile
	 *            name.
	 * @param auth
	 *            The authentication handle.
	 * @return The profile name.
	 * @throws VSMException
	 *             Thrown if an error occurs while retrieving the name.
	 */
	private static String getProfileName(String lparId, boolean getDefault,
			SSHAuthHandle auth) throws VSMException {
		String METHODNAME = "getProfileName";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME, lparId);
		}

		// Contains the lssyscfg args for getting lpar config data
		final String HOSTINFO_LPAR_CONFIG_PARMS[] = { "state",
				"default_profile", "curr_profile", "lpar_id", "lpar_env", };

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		List cfg = lssyscfg.getLparInfo(HOSTINFO_LPAR_CONFIG_PARMS,
				new int[] { Integer.parseInt(lparId) });

		// A non-zero exit or an empty result is passed to the CLI error handler. Otherwise only
		// the first record is read.
		if ((lssyscfg.getExitValue() != 0) || (cfg.size() == 0)) {
			Utils.handleCLIErrorRC(lssyscfg.toString(), cfg, 221L);
		}

		Hashtable<String, String> record = (Hashtable<String, String>) cfg.get(0);
		String prof;

		if (getDefault) {
			prof = record.get("default_profile");
		} else {
			prof = record.get("curr_profile");
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME, prof);
		}

		return prof;
	}
	/**
	 * Validates that the minimum memory is large enough for the maximum memory.
	 * 
	 * @return 0 if valid, 39 if the minimum memory is too small.
	 */
	protected long validateMinMem(LparContextCommon lparContext, SetVMInfo vmInfo) {
		final String METHODNAME = "validateMinMem";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, METHODNAME);
		}

		long minmem;

		// The flag passed to getRequiredMinMemForMax is false for OS400 and true for every other
		// partition.
		if (lparContext.isOS400(lparID)) {
			minmem = HmclUtils.getRequiredMinMemForMax(vmInfo.getMemMax(), false, auth); // is OS400
		} else {
			minmem = HmclUtils.getRequiredMinMemForMax(vmInfo.getMemMax(), true, auth);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, METHODNAME);
		}

		// A minimum of 0 is treated as not given and always passes. Otherwise a value below the
		// required minimum for the maximum returns 39.
		if (vmInfo.getMemMin() != 0 && vmInfo.getMemMin() < minmem) {
			return 39L;
		}

		return 0L;
	}

	public void prepareTaskForMemoryValidation(SSHAuthHandle handle, long lparOID) {
		// Sets only the partition id and auth handle, so validateMinMem can run without beginTask.
		lparID = lparOID;
		auth = handle;
	}

	protected String findUnusedLV(IManageableEndpoint viosMEP, String viosID) throws VSMException {
		String prefix = "";
		// The prefix uses the partition id when one is set, for example 7 gives "lp7vd", and
		// otherwise the VIOS id, for example "2" gives "vios2vd".
		if (lparID != null) {
			prefix = "lp" + lparID + "vd";
		} else {
			prefix = "vios" + viosID + "vd";
		}
		return StorageUtils.findUnusedLV(auth, viosID, prefix);
	}

	@Override
	protected void createNewLV(IManageableEndpoint viosMEP, String name, String vg, long size, String units) throws VSMException {
		StorageUtils.createNewLV(auth, viosMEP, name, vg, size, units);
	}

	/**
	 * Refreshes the reserved storage devices of the partition after its storage changed: refdev on
	 * the HMC.
	 */
	@Override
	protected void refreshReservedStorageDevice() throws VSMException {
		RemoteRestartHMCCleanupUtilities.refdevPartition(hostMEP, lparID.toString(), auth);
	}
}
