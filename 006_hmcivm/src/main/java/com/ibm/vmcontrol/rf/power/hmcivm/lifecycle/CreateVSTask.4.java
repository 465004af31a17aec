package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.power.accesspoint.cim.CIMEventProcessor;
import com.ibm.sysmgt.vsm.common.core.DeviceLabels;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.listener.PowerMEPListener;
import com.ibm.vmcontrol.rf.power.lifecycle.task.CreateVSTaskCommon;
import com.ibm.vmcontrol.rf.power.lifecycle.task.VSTaskCommon;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.resources.StorageResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CreateVSTask extends CreateVSTaskCommon {

	private static String CLASSNAME = CreateVSTask.class.getName();
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power");
	private ResourceCachingService rcs = null;
	SSHAuthHandle auth = null;

	private Boolean createVSLock = Boolean.TRUE;
	/**
	 * This limit applies to each wait, not to the whole retry loop.
	 */
	private long CREATEVS_MAX_TIME = 300000; // 5 * 60 *1000 = 5 minutes
	private PowerMEPListener mepListener = null;
	IManageableEndpoint pmMEP = null;
	CSVRecord dashI = new CSVRecord();
	CSVRecord clientVSCSIAdaps = new CSVRecord();
	CSVRecord clientVethAdaps = new CSVRecord();

	/**
	 * Create Lpar MEP - that creates the new Lpar on the HMC.
	 * @throws VSMException
	 */
	private void createLparMEP() throws VSMException {
		final String METHODNAME = "createLparMEP";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "createLparMEP");

		// Retry if you can't find the lparOID using the
		// new LPAR's name.
		int createMEPRetryCount = Integer.getInteger("com.ibm.vmcontrol.rf.power.hmcivm.lifecycle.CreateVSMEPRetryCount", 1);
		//Find the MEP for the new LPAR
		int count = 0;	// This will keep track if this is the first time into this do loop.
		// Each pass calls createLPAR and then waits up to CREATEVS_MAX_TIME for the OID. The loop
		// stops once an OID is found or after createMEPRetryCount + 1 passes, because count is
		// post-incremented in the condition. With the default retry count of 1, that is at most
		// two passes, about 10 minutes of listener waits.
		do {
			// On a retry, the task registers with the listener by name again and resets
			// createVSLock before createLPAR runs. This lets the OID reported by the next event
			// reach this task.
			if(count>0)
			{
				// Register again with the listener to wait for the new LPAR OID.
				createVSLock = Boolean.TRUE;
				mepListener.registerCreateVSTaskForSynchronizationByName(uniqueLparName, this);
			}
			CIMEventProcessor.createLPAR(pmMEP, ResourceUtils.getResource(rcs, new ResourceReference(null, hostMEP.getGUID(), hostMEP.getResourceType())), newLparId);

			if (logger.isLoggable(Level.FINEST)) logger.finest("Just after call to CIMEventProcessor.createLPAR()");

			// Get the MEP for the new LPAR using the listener.
			if(newLparOID==null){
				// Wait for CIMEventProcessor to call the listener. It might never call the listener,
				// hence the timeout.
				waitForLparOID(CREATEVS_MAX_TIME);

				// Get the new LPAR OID reported by the listener
				newLparOID = getNewLPAROID(uniqueLparName);
			}else{
				logger.warning("MEP already existed, binding power mgmt tasks");
				// The OID was already set before the wait, so the wait is skipped and power tasks
				// are bound straight away.
				bindPowerMgtTasks(Long.parseLong(newLparOID));
			}
			// The listener entry for this name is removed after every pass, whether or not an OID
			// came back.
			removeNewLPAROID(uniqueLparName);
			// If no OID was reported, try doing the search for it.
			if (newLparOID==null) {
				logger.warning("Didn't get the OID from the MEP Listener");
				// Fall back to searching the MEPs for user name + uvmid
				logger.warning("Searching MEPs for user name and user vmid: "+profileName+" "+newLparId);
				logger.log(new VSMException("Starting DNZVMP711E avoidance for " + hostMTMS), this, 10000,
						new String[] { hostMTMS, newLparId, profileName} );
				// The fallback search uses profileName and newLparId. Power tasks are bound only
				// if the search finds an OID.
				newLparOID = searchLparMEPs(hostMEP, true, profileName, newLparId);
				if (newLparOID!=null)
					bindPowerMgtTasks(Long.parseLong(newLparOID));
			}
		} while (newLparOID==null&&count++<createMEPRetryCount);

		// Failing to find the OID is only logged here, not thrown. The method returns with
		// newLparOID still null.
		if (newLparOID==null){
			logger.log(new VSMException("Could not find LPAR MEP.  DNZVMP711E " + hostMTMS), this, 10001,
					new String[] { hostMTMS, newLparId, profileName} );
		}
		if (logger.isLoggable(Level.FINEST)) logger.finest("MEPListener woke up createVS thread at: " + System.currentTimeMillis());

		logger.warning("New LPAR OID is: " + newLparOID);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "createLparMEP");
	}

	/**
	 * Query the HMC for the new LPAR ID
	 * @param auth SSHAuthHandle
	 * @throws VSMException
	 */
	private void setNewLparID(final SSHAuthHandle auth) throws VSMException{
		final String METHODNAME = "setNewLparID";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, profileName);

		try {

			// Set this cmd caller up
			LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);

			// Set up the filter map
			String [] filter = new String[1];
			// Only the lpar_id column is requested for the LPAR named profileName.
			filter[0] = "lpar_id";

			//Make the call
			List results = lssyscfg.getLparInfoByName(filter,profileName);

			// Check the return code
			if ((lssyscfg.getExitValue()!=0)
				||(results==null)||(results.size()!=1))
				Utils.handleCLIErrorRC(lssyscfg.toString(),results, 0xe1);

			// Any result other than exactly one row with exit value 0 is passed to
			// Utils.handleCLIErrorRC before the first row is read.
			@SuppressWarnings("unchecked")
			Hashtable<String, String> lssyscfgData = (Hashtable<String, String>) results.get(0);

			newLparId = lssyscfgData.get("lpar_id");

			// The id is paired with the host MTMS because LPAR ids repeat across hosts. For
			// example, id 7 becomes "7*" followed by hostMTMS.
			uniqueLparID = newLparId + "*" + hostMTMS;

		} catch (Exception e) {
			// Any failure, including a bad cast or an empty list, is rethrown as a VSMException
			// tied to hostMEP.
			throw new VSMException(LogUtils.loadDPSMErrorWrapperMessage(hostMEP, e.getLocalizedMessage(), null, CLASSNAME, METHODNAME, e));
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME, newLparId);
	}

	/**
	 * Construct veth adapter strings
	 * @param deviceLabels
	 * @throws VSMException
	 */
	protected void makeVethAdapters(DeviceLabels deviceLabels) throws VSMException {
		final String METHODNAME = "makeVethAdapters";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		if (deviceLabels != null) {
			@SuppressWarnings("unchecked")
			List devices = deviceLabels.getList();
			ListIterator li = devices.listIterator();
			while (li.hasNext()) {
				Hashtable record = (Hashtable) li.next();
				String type = getRequiredField(record, "type");
				if (type.equalsIgnoreCase("network_adapter")) {
					if (logger.isLoggable(Level.FINER)) logger.finer(CLASSNAME + "." + METHODNAME + " " + "nextClientSlot entering veth creation "+nextClientSlot);

					// The slot is taken before nextClientSlot is incremented. If nextClientSlot is
					// 5, two network adapters get slots 5 and 6, and nextClientSlot ends at 7.
					String slot = Integer.toString(nextClientSlot++);

					// The chosen slot is written back into the caller's device record.
					record.put("slot", slot);
					String pvid = getRequiredField(record,"network_adapter_port_vlan_id");
					// A missing or non-numeric QoS priority leaves the default of -1
					String qosPriority = (String)record.get("QoSPriority");
					int priorityVal = -1;
					try {
						priorityVal = Integer.parseInt(qosPriority);
					}catch (java.lang.NumberFormatException e1) {
						// We should just ignore the qos priority ...
					}
					String vswitch = (String)record.get("VSwitchName");
					//			we need to track the adapters with the correct slot id
					if (logger.isLoggable(Level.FINER)) logger.finer(CLASSNAME + "." + METHODNAME + " " + "nextClientSlot before createVethAdapterString "+nextClientSlot);
					String macAddr = (String)record.get("QoSMacAddr");
					macAddr = macAddr==null ? "" : (String)record.get("QoSMacAddr");

					//check the system capabilities
					//check wether the current system can support customize mac address
					LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
					//		check system capability
					boolean custMAC_QoS = false;
					// System capabilities are queried once for each network adapter record, not
					// once per call.
					List output = lssyscfg.getSystemInfo(new String[] { "capabilities" } );
					if ((lssyscfg.getExitValue()!=0) || (output == null)){
						if (logger.isLoggable(Level.SEVERE)) logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
								"Unable to extract system capabilities");
						Utils.handleCLIErrorRC(lssyscfg.toString(),output, 0xdd);//can't get system capabilities.
					}
					else
					{
						@SuppressWarnings("unchecked")
						List<Hashtable> capabilities = (List<Hashtable>)output;
						if(capabilities.size()>0)
						{
							// check whether the current system supports customized MAC and QoS priority settings
							@SuppressWarnings("unchecked")
							Iterator capIter = output.iterator();
							while (capIter.hasNext()) {
								@SuppressWarnings("unchecked")
								Hashtable<String, String> capRet = (Hashtable<String, String>) capIter.next();
								if (capRet.containsKey("capabilities")) {
									String retCapsStr = capRet.get("capabilities");
									if (logger.isLoggable(Level.FINEST))
										logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "system caps = " + retCapsStr);
									if (retCapsStr.contains("custom_mac_addr_capable")||retCapsStr.contains("virtual_eth_qos_capable")) {
										if (logger.isLoggable(Level.FINEST))
											logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "suport customize mac & qos");
										custMAC_QoS = false;
									}
									break;
								}
							}
						}
						else{
							if (logger.isLoggable(Level.FINEST))
								logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The system is NOT capable of restricted IO");
						}
					}
					// macAddr is passed only when custMAC_QoS is true; otherwise the MAC argument
					// is null.
					if (custMAC_QoS) {
						CSVRecord.append(clientVethAdaps, slot, createVethAdapterString(slot, pvid,
								(String)record.get("network_adapter_additional_vlans"), false, 0, true,vswitch, macAddr, null, priorityVal, isHMC), false);

					}else {
						CSVRecord.append(clientVethAdaps, slot,createVethAdapterString(slot, pvid, (String)record.get("network_adapter_additional_vlans"), false, 0, true,vswitch, null, null,priorityVal, isHMC), false);
					}
				}
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Construct physical slot strings.
	 * @param deviceLabels
	 * @param auth
	 * @throws VSMException
	 */
	private void appendSlotsandI5(DeviceLabels deviceLabels, final SSHAuthHandle auth) throws VSMException {
		final String METHODNAME = "appendSlotsandI5";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);
		if (deviceLabels != null) {
			CSVRecord physSlots = new CSVRecord();
			@SuppressWarnings("unchecked")
			List devices = deviceLabels.getList();
			String i5LoadSource = "";
			String i5AltRestartDevice = "";
			ListIterator li = devices.listIterator();
			while (li.hasNext()) {
				boolean slotRequired = false;
				Hashtable record = (Hashtable) li.next();
				String type = getRequiredField(record, "type");
				if (type.equalsIgnoreCase("physicalslot")) {
					getRequiredField(record, "action");
					String drcIndex = (String)record.get("physicalslot_drc_index");
					String drcName = (String)record.get("phys_location");
					// A missing or empty DRC index is resolved from phys_location.
					if (drcIndex == null || drcIndex.length() == 0)
						drcIndex = lookupDRCIndex(drcName, auth);
					// The i5 load source and alternate restart tags are read only when the LPAR is
					// not AIX. If several records carry the same tag, the last one wins.
					if (!isAIX) {
						String tag = (String)record.get("i5os_load_source");
						if (tag != null && tag.equalsIgnoreCase("true")) {
							i5LoadSource = drcIndex;
							// Only the load source slot is marked required in its slot string.
							slotRequired = true;
						}
						tag = (String)record.get("i5os_alt_restart_device");
						if (tag != null && tag.equalsIgnoreCase("true")) {
							i5AltRestartDevice = drcIndex;
						}
					}
					// Slot strings are keyed by DRC index.
					CSVRecord.append(physSlots, drcIndex, createPhysSlotString(drcIndex, null, slotRequired), false);
				}
			}
			if (physSlots.size() != 0){
				CSVRecord.append(dashI, "io_slots", physSlots.toString(), true); //overwrite a previous I/O slot description, if present
			}else if(!isAIX){
				LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
				//		check system capability
				List output = lssyscfg.getSystemInfo(new String[] { "capabilities" } );
				if ((lssyscfg.getExitValue()!=0) || (output == null)){
					if (logger.isLoggable(Level.SEVERE)) logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
							"Unable to extract system capabilities");
					Utils.handleCLIErrorRC(lssyscfg.toString(),output, 0xdd);//can't get system capabilities.
				}
				else
				{
					@SuppressWarnings("unchecked")
					List<Hashtable> capabilities = (List<Hashtable>)output;
					if(capabilities.size()>0)
					{
						// if the current system can support os400 restrictedio, we turning on the restricted IO by default
						@SuppressWarnings("unchecked")
						Iterator capIter = output.iterator();
						while (capIter.hasNext()) {
							@SuppressWarnings("unchecked")
							Hashtable<String, String> capRet = (Hashtable<String, String>) capIter.next();
							if (capRet.containsKey("capabilities")) {
								String retCapsStr = capRet.get("capabilities");
								if (logger.isLoggable(Level.FINEST))
									logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "system caps = " + retCapsStr);
								if (retCapsStr.contains("os400_restricted_io_mode_capable")) {
									if (logger.isLoggable(Level.FINEST))
										logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "enable restricted io");
									CSVRecord.append(dashI, "os400_restricted_io_mode", 1, true);
								}
								// Only the first row with a capabilities key is checked; later
								// rows are ignored.
								break;
							}
						}
					}
					else{
						if (logger.isLoggable(Level.FINEST))
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "The system is NOT capable of restricted IO");
					}
				}
			}
			if (!isAIX) {
				// an HMC profile uses the HMC console, otherwise slot 1 is the console slot
				if (isHMC)
					CSVRecord.append(dashI, "console_slot", "hmc", true);
				else
					CSVRecord.append(dashI, "console_slot", "1", true);
			}
			// Without a tagged load source, slot 1 is the default, but only for a non-HMC, non-AIX
			// profile.
			if (i5LoadSource.length() > 0)
				CSVRecord.append(dashI, "load_source_slot", i5LoadSource, true);
			else
				if (!isHMC && !isAIX)
					CSVRecord.append(dashI, "load_source_slot", "1", true);
			if (i5AltRestartDevice.length() > 0)
				CSVRecord.append(dashI, "alt_restart_device_slot", i5AltRestartDevice, true);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Write the virtual SCSI and Eth adapters to the client profile
	 * @throws VSMException
	 */
	private void writeVirtualAdaptersToClientProfile() throws VSMException {
		final String METHODNAME = "writeVirtualAdaptersToClientProfile";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME);

		logger.finest("client vscsi adapters = " + clientVSCSIAdaps);
		logger.finest("client veth adapters = " + clientVethAdaps);
		// Nothing is written when there are no virtual SCSI or Ethernet adapters.
		if (clientVSCSIAdaps.size() != 0 || clientVethAdaps.size() != 0){
			// dashI is cleared, so io_slots and the console and load source settings built earlier
			// are not part of this write. Only the virtual adapter attributes go into this profile
			// update.
			dashI.clear();
			if (clientVSCSIAdaps.size() != 0)
				CSVRecord.append(dashI, "virtual_scsi_adapters", clientVSCSIAdaps.toString(), true);
			if (clientVethAdaps.size() != 0){
				CSVRecord.append(dashI, "virtual_eth_adapters", clientVethAdaps.toString(true, false), true);
			}

			dashI.setChuckHack();
			// newLparId must already be set to a numeric id; parseLong fails on null or
			// non-numeric text.
			LparContext.writeProfile(Long.parseLong(newLparId), profileName, dashI, auth);
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Add client adapter to I/O slot profile rec
	 * @param slotPairs
	 * @param viosMEP
	 * @param parms
	 */
	private void addVSCSIClientAdapterProfileRecord(List<StorageResourceUtils.VSCSISlotPair> slotPairs, IManageableEndpoint viosMEP, VSTaskCommon.DeployParms parms) throws VSMException {
		final String METHODNAME = "addVSCSIClientAdapterProfileRecord";
		if (logger.isLoggable(Level.FINER)) logger.entering(CLASSNAME, METHODNAME, parms);
		String predeterminedClientSlot = parms.getClientSlotForVIOS(viosMEP);
		// With no predetermined client slot for this VIOS, no adapter record is added.
		if (predeterminedClientSlot != null){
			String viosID = ResourceUtils.getLparIDForLpar(viosMEP);
			for (StorageResourceUtils.VSCSISlotPair slotPair : slotPairs) {
				if (logger.isLoggable(Level.FINEST)) logger.logp(Level.FINEST, CLASSNAME, METHODNAME, slotPair.toString());
				// Every slot pair whose client slot matches adds an adapter string keyed by the
				// VIOS LPAR id.
				if(slotPair.getClientSlot().equals(predeterminedClientSlot)){
					String serverSlot = slotPair.getServerSlot();
					CSVRecord.append(clientVSCSIAdaps, viosID,
							LparContext.createVSCSIAdapterString(predeterminedClientSlot, "client", viosID, serverSlot, false), false);
				}
			}
		}
		if (logger.isLoggable(Level.FINER)) logger.exiting(CLASSNAME, METHODNAME);
	}

}
