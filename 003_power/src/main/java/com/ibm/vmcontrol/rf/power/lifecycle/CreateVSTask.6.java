package com.ibm.vmcontrol.rf.power.lifecycle;

import com.ibm.director.im.common.exceptions.SystemPoolException;
import com.ibm.director.rf.power.common.Utils;
import com.ibm.director.rf.power.common.hmccli.SSHAuthHandle;
import com.ibm.director.rf.power.common.hmccli.lpm.beans.PhysicalSlotViewBean;
import com.ibm.director.rf.power.common.hmccli.lpm.beans.PhysicalSlotViewBeanList;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.LslvCmdCaller;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.LsspCmdCaller;
import com.ibm.director.rf.power.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.director.rf.power.common.hmccli.lpm.util.CSVRecord;
import com.ibm.sysmgmt.resource.caching.ResourceCachingException;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.ResourceInstance;
import com.ibm.sysmgmt.resource.collection.ResourceReference;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Activator;
import com.ibm.vmcontrol.rf.power.lifecycle.pools.SystemPoolUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

public class CreateVSTask {
	// for logging
	private static String CLASSNAME = CreateVSTask.class.getName();
	private static Logger logger = Logger.getLogger(CLASSNAME);

	// misc
	private static String ZERO = "0";
	private static String ONE = "1";

	// host info cli tag that we'll need
	private static String[] HOSTINFO_LPAR_CONFIG_PARMS = new String[] { "state", "default_profile", "curr_profile",
			"lpar_id", "lpar_env" };

	private ResourceCachingService rcs = null;

	/**
	 * Appends lpar_proc_compat_mode to dashI using the mode common to every host in the target
	 * host's system pool.
	 */
	private void setProcCompatibility(CSVRecord dashI, IManageableEndpoint hostMEP) throws ResourceCachingException,
			VSMException, SystemPoolException {
		// First see if the host belongs to a system pool.
		ResourceReference[] refList = SystemPoolUtils.getSystemPoolFromHost(rcs, hostMEP);

		// A host outside any system pool keeps its own compat mode settings untouched.
		if (refList == null || refList.length == 0) {
			return;
		}

		// Only the first pool reference is used.
		ResourceInstance[] hosts = SystemPoolUtils.getHostsFromSystemPool(Utils.getTargetOID(rcs.getResource(refList[0])));
		if (hosts == null || hosts.length == 0) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("There are no hosts in the System Pool.");
			}
			return;
		}

		List<String> modes = getProcModes(hostMEP.getGUID(), hostMEP.getResourceType());
		if (modes == null || modes.size() == 0) {
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The Target Host does not have a list of compattible modse.");
			}
			return;
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("The initial list of modes is: " + modes);
		}

		// If the current host is in a system pool and there is more than one host in the pool
		// then we have to take the modes that are capable of working with all host in the pool.

		// Update common modes with all those of the other members of the pool.
		for (ResourceInstance host : hosts) {
			// retainAll narrows the list to the modes every pool member supports. For example,
			// [POWER7, POWER8] retained against [POWER8] leaves [POWER8]. The pool's host list may
			// include the target host itself, which leaves the list unchanged.
			modes.retainAll(getProcModes(host.getResourceId(), host.getResourceType()));
			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The updated list of modes is: " + modes);
			}
		}

		// Now is the modes list has any compatible modes ensure VC is aware of one and not the "default".
		for (String procMode : modes) {
			if ((procMode != null) && (!procMode.equalsIgnoreCase("default") && !procMode.equals(""))) {
				if (logger.isLoggable(Level.FINEST)) {
					logger.finest("Setting lpar_proc_compat_mode to " + procMode);
				}

				CSVRecord.append(dashI, "lpar_proc_compat_mode", procMode, true);
				return;
			}
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("There was not a common proc compatibility mode in the pool.  Setting lpar_proc_compat_mode to default.");
		}

	}

	/**
	 * Reads the compat modes advertised by the first Capability of the resource. Null means none
	 * are known, and callers treat null and an empty list alike. The returned list is a new
	 * ArrayList that can be modified.
	 */
	private List<String> getProcModes(String rscID, String rscType) throws VSMException, ResourceCachingException {

		ResourceInstance[] capabilites = Activator.getRCS().getRelatedResources(
				new ResourceReference(null, rscID, rscType), "Advertises", "Capability");
		if (capabilites == null || capabilites.length == 0) {

			if (logger.isLoggable(Level.FINEST)) {
				logger.finest("The capabilities is missing for this host.");
			}

			return null;
		}
		String expressionProp = capabilites[0].getProperty("Expression").getValue();

		if (expressionProp == null) {
			return null;
		}

		if (logger.isLoggable(Level.FINEST)) {
			logger.finest("Expression Prop from Capabilities: " + expressionProp);
		}

		if (expressionProp.length() == 0) {
			return null;

		}
		String[] procModes = null;
		// The expression is a comma-separated list of name=value pairs. Only the first pair whose
		// text contains lparProcCompatModes is used, and its value is split on '/'. For example,
		// "lparProcCompatModes=POWER7/POWER8" gives [POWER7, POWER8].
		String[] parmList = expressionProp.split(",");
		for (String parm : parmList) {
			if (parm.contains("lparProcCompatModes")) {
				String[] tokens = parm.split("=");
				procModes = tokens[1].split("/");

				break;
			}
		}

		if (procModes == null) {
			return null;
		}

		// modifiable copy, the caller narrows it with retainAll
		return new ArrayList<String>(Arrays.asList(procModes));

	}

	/**
	 * Generates an unused LPAR ID, does the CLI calls to iterate over the existing defined
	 * logical partitions
	 * 
	 * @param auth
	 * @throws VSMException
	 */
	private static synchronized String findUnusedLparId(SSHAuthHandle auth) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "findUnusedLparId");
		}

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		List maxLparData = null;
		if (!auth.isHMC()) {
			String[] maxLparParms = new String[] { "curr_configured_max_lpars", "max_lpars" };
			maxLparData = lssyscfg.getSystemInfo(maxLparParms);
		} else {
			String[] maxLparParms = new String[] { "max_lpars" };
			maxLparData = lssyscfg.getSystemInfo(maxLparParms);
		}

		// lssyscfg could return a code > 0 and warning is only rc, we'll use exit value
		if (lssyscfg.getExitValue() != 0 || maxLparData == null || maxLparData.size() == 0) {
			Utils.handleCLIErrorRC(lssyscfg.toString(), maxLparData, 221L);
		}
		// Only the first record of the system info is read.
		Hashtable<String, String> maxLparRecord = (Hashtable<String, String>) maxLparData.get(0);

		// 1000 is the upper bound when max_lpars is not reported.
		int maxLpars = 1000;
		int configMaxLpars = 1000;
		String maxLparStr = (String) maxLparRecord.get("max_lpars");
		if (maxLparStr != null) {
			maxLpars = Integer.parseInt(maxLparStr);
			// Take the minimum from the max_lpars and curr_configured_max_lpars values but we only want curr_configured_max_lpars outside an HMC environment.
			if (!auth.isHMC()) {
				maxLparStr = (String) maxLparRecord.get("curr_configured_max_lpars");
				if (maxLparStr != null) {
					configMaxLpars = Integer.parseInt(maxLparStr);
					maxLpars = Math.min(maxLpars, configMaxLpars);
				}
			}
		}

		int unusedId = -1;

		String[] parms = new String[] { "lpar_id" };
		List res = lssyscfg.getLparInfo(parms);
		// lssyscfg could return a code > 0 and warning is only rc, we'll use exit value
		if (lssyscfg.getExitValue() != 0) {
			Utils.handleCLIErrorRC(lssyscfg.toString(), res, 80L);
		}

		// When every allowed ID is already taken by a listed partition, this fails before
		// scanning.
		if (res.size() >= maxLpars) {
			String dft = "Unable to find unused lpar id";
			throw new VSMException(Utils.pMsgE("070", null, dft, CLASSNAME, "findUnusedLparId"));
		}

		// LPAR IDs are 1-based, so the scan runs from 1 up to and including maxLpars. The first ID
		// that is neither in use nor reserved wins. Each candidate is checked against every listed
		// partition.
		for (int i = 1; i <= maxLpars; i++) {
			ListIterator li = res.listIterator();
			boolean found = false;
			while (li.hasNext()) {
				Hashtable record = (Hashtable) li.next();

				// Every listed record must carry a numeric lpar_id.
				int usedId = Integer.parseInt((String) record.get("lpar_id"));
				if (usedId == i) {
					found = true;
					break;
				}
			}

			// make sure it's not in the reserved instances as well
			if (!found) {
				if (!isReservedLPARID(i)) {
					unusedId = i;
					// The ID is reserved before the lock is released. Because the method is static
					// synchronized, two concurrent creates cannot both pick the same free ID
					// between the check and the reservation.
					addReservedLPARID(i);
					break;
				} else {
					logger.warning("LPAR ID " + i + " is reserved");
				}
			}
		}

		if (unusedId == -1) {
			String dft = "Unable to find unused lpar id";
			throw new VSMException(Utils.pMsgE("070", null, dft, CLASSNAME, "findUnusedLparId"));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "findUnusedLparId", Integer.toString(unusedId));
		}

		return Integer.toString(unusedId);
	}

	/**
	 * Convenience method to generate an error message if the label is missing for a required field.
	 * 
	 * @param record
	 * @param label
	 * @return string value of label
	 * @throws VSMException
	 *             if label field was missing from the input record
	 */
	private static String getRequiredField(Hashtable record, String label) throws VSMException {
		String res = (String) record.get(label);
		// An absent label fails, while an empty value is returned as is.
		if (res == null) {
			String dft = "Internal Error: required label field missing: " + label;
			throw new VSMException(Utils.pMsgE("072", null, dft, CLASSNAME, "getRequiredField"));
		}
		return res;
	}

	/**
	 * 
	 * helper to find the VIOS partition ID
	 * 
	 * @throws VSMException
	 */
	private static String getViosID(Hashtable record, boolean isHMC) throws VSMException {
		String viosID = (String) record.get("vios_id");
		if (viosID == null) {
			// An HMC requires vios_id in the record. Outside an HMC the partition ID "1" is
			// assumed.
			if (isHMC) {
				String dft = "A VIOS partition identifier needs to be specified for HMC.";
				throw new VSMException(Utils.pMsgE("072", null, dft, CLASSNAME, "getViosID"));
			}

			// for IVM, this was the default
			viosID = ONE;
		}

		return viosID;
	}

	/**
	 * Finds the the first unused logical volume name in the format <code>lp<LPAR-id>vd<n></code>
	 * 
	 * @param auth
	 * @param lparId
	 * @throws VSMException
	 */
	private static String findUnusedLV(SSHAuthHandle auth, String lparId) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "findUnusedLV", lparId);
		}

		ArrayList<String> lvnames = null;

		LslvCmdCaller lslv = new LslvCmdCaller(auth);
		List listLV = lslv.getNoOSLVInfo(new String[] { "lvname" });
		if ((lslv.getExitValue() == 0) && (listLV != null)) {
			lvnames = new ArrayList<String>();
			// Get lvnames if the lslv command returns 0
			for (Hashtable<String, String> record : (List<Hashtable<String, String>>) listLV) {
				String lvname = record.get("lvname");
				// Empty names are dropped so that they never match a candidate name.
				if (lvname != null && lvname.length() > 0) {
					lvnames.add(lvname);
				}
			}
		} else {
			// lslv command failed, take the names from the storage pools
			lvnames = getLVNamesFromSP(auth);
		}

		if (logger.isLoggable(Level.FINEST))
			logger.finest("lvnames " + lvnames);

		StringBuffer bfr = new StringBuffer("");
		bfr.append("lp");
		bfr.append(lparId);
		bfr.append("vd");
		String prefix = "lp" + lparId + "vd";

		String res = prefix + ONE;
		int vd;
		// Suffixes run from 1 to 999. For example, for lparId 5 with lp5vd1 and lp5vd2 taken, the
		// result is lp5vd3.
		for (vd = 1; vd < 1000; vd++) {
			res = prefix + Integer.toString(vd);
			if (!lvnames.contains(res)) {
				break;
			}
		}

		// The fixed name newLV is used only when all 999 suffixes for this partition are taken.
		if (vd == 1000) {
			res = "newLV";
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "findUnusedLV", res);
		}

		return res;
	}

	/**
	 * Lists the logical volume names found in all logical volume storage pools.
	 * 
	 * @param auth
	 * @throws VSMException
	 */
	public static ArrayList<String> getLVNamesFromSP(SSHAuthHandle auth) throws VSMException {
		String METHODNAME = "getLVNamesFromSP";
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getLVNamesFromSP");
		}

		ArrayList<String> result = new ArrayList<String>();

		LsspCmdCaller lssp = new LsspCmdCaller(auth);
		List listPools = lssp.getAllLVPools(new String[] { "pool" });
		if ((lssp.getExitValue() != 0) || (listPools == null))
			Utils.handleCLIErrorRC(lssp.toString(), listPools, 221L);
		ArrayList<String> lvpoolNames = new ArrayList<String>();
		for (Hashtable<String, String> record : (List<Hashtable<String, String>>) listPools) {
			String poolName = record.get("pool");
			if (poolName != null && poolName.length() > 0) {
				if (logger.isLoggable(Level.FINEST))
					logger.finest("LVPOOL =" + poolName);
				lvpoolNames.add(poolName);
			}
		}
		// The block device listing is queried only when at least one named pool exists. With no
		// pools the result is an empty list.
		if (lvpoolNames.size() > 0) {
			String[] poolNamesArr = (String[]) lvpoolNames.toArray(new String[lvpoolNames.size()]);

			List listLV = lssp.getAllBDInfo(poolNamesArr, LsspCmdCaller.RECOMMENDED_FBPOOL_FILE_PROPERTIES_ATTRIBUTES);
			if ((lssp.getExitValue() != 0) || (listLV == null))
				Utils.handleCLIErrorRC(lssp.toString(), listLV, 221L);
			for (Hashtable<String, String> record : (List<Hashtable<String, String>>) listLV) {
				String lvName = record.get("name");
				if (lvName != null && lvName.length() > 0) {
					if (logger.isLoggable(Level.FINEST))
						logger.finest("LV =" + lvName);
					result.add(lvName);
				}

			}
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getLVNamesFromSP");
		}

		return result;
	}

	/**
	 * Reads the profile name of the partition with a lssyscfg call to the managed host.
	 * 
	 * @param lparId
	 *            ID of the partition to query
	 * @param getDefault
	 *            when true the checks the default_profile attribute, other wise the curr_profile
	 *            attribute
	 * @throws VSMException
	 */
	private static String getProfileName(String lparId, boolean getDefault, SSHAuthHandle auth) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getProfileName", lparId);
		}

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		// lparId must be a decimal string, because it is parsed before the query.
		List cfg = lssyscfg.getLparInfo(HOSTINFO_LPAR_CONFIG_PARMS, new int[] { Integer.parseInt(lparId) });
		if (lssyscfg.getExitValue() != 0 || cfg.size() == 0) {
			Utils.handleCLIErrorRC(lssyscfg.toString(), cfg, 221L);
		}

		Hashtable record = (Hashtable) cfg.get(0);

		String prof;
		// Only the requested attribute is returned, and it is null if lssyscfg did not report it.
		if (getDefault) {
			prof = (String) record.get("default_profile");
		} else {
			prof = (String) record.get("curr_profile");
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getProfileName", prof);
		}

		return prof;
	}

	/*
	 * Obtains the DRC index for the physical location name given by looking it up in the list of
	 * physical slots.
	 */

	private static String lookupDRCIndex(String drcName, SSHAuthHandle auth) throws VSMException {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "lookupDRCIndexFromName");
		}

		String result = "";

		// A null or empty location name is rejected, because there is nothing to look up.
		if (drcName != null && drcName.length() != 0) {

			// Get all the physical slots.
			ArrayList slots = new ArrayList(1);
			slots = getPhysicalSlots(slots, false, null, false, 0, auth);

			ListIterator li = slots.listIterator();
			while (li.hasNext()) {
				Hashtable slotRecord = (Hashtable) li.next();

				String slotName = (String) slotRecord.get("phys_location");
				String slotIndex = (String) slotRecord.get("physicalslot_drc_index");

				// Physical locations are matched case-insensitively. A matching slot that has no
				// DRC index still ends in the not-found error below.
				if (slotName != null && slotName.equalsIgnoreCase(drcName)) {
					result = slotIndex;
					break;
				}
			}

			if (result == null || result.length() == 0) {
				String dft = "Could not find the DRC Index for the slot physical location " + drcName + " specified.";
				throw new VSMException(Utils.pMsgE("064", null, dft, CLASSNAME, "lookupDRCIndex"));
			}
		} else {
			String dft = "Must specify a Physical Location (DRC Name) if a DRC Index is not specified.";
			throw new VSMException(Utils.pMsgE("064", null, dft, CLASSNAME, "lookupDRCIndex"));
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "lookupDRCIndexFromName", new Object[] { drcName, result });
		}

		return result;
	}

	/***************************************************************************
	 * Extracts a list of records representing devices by physical location.
	 * <P>
	 * The keys for each device record:
	 * <ul>
	 * <li>type: always 'physicalslot'
	 * <li>phys_location
	 * <li>physicalslot_drc_index
	 * <li>physicalslot_bus_id
	 * <li>description
	 * <li>action: indicates the designated partition
	 * <li>sharing_virtual_server_names: the name of designated partition (Informational)
	 * <li>oid: the VC slash-encoded ID of the designated partition (Informational and only when
	 * found)
	 * </ul>
	 * 
	 * @param devices
	 * @param auth
	 * @param useLssyscfgResults
	 * @param inactiveIOSlots
	 */
	private static ArrayList getPhysicalSlots(ArrayList devices, boolean useLssyscfgResults,
			Hashtable inactiveIOSlots, boolean filterLpar, long lpar_id, SSHAuthHandle auth) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "getPhysicalSlots");
		}
		PhysicalSlotViewBeanList slotBeanList = new PhysicalSlotViewBeanList(auth);
		PhysicalSlotViewBean[] slotBeans = slotBeanList.getSlots();

		for (int i = 0; i < slotBeans.length; i++) {
			// build up properties for each device (assume no adapters by default)
			Hashtable dev = new Hashtable(1);

			// get the lparid and lpar name
			long devLparId;
			String devLparName;
			if (useLssyscfgResults) {
				// pick the lpar id slot assignment from list of virtual servers instead of
				// the adapter/slot beans
				PhysicalSlotViewBean inactiveIOSlot = (PhysicalSlotViewBean) inactiveIOSlots.get(slotBeans[i]
						.getDrcIndex());
				if (inactiveIOSlot != null) {
					devLparId = inactiveIOSlot.getLparId();
					devLparName = inactiveIOSlot.getLparName();
				} else {
					devLparId = 0;
					devLparName = slotBeans[i].getLparName();
				}
			} else {
				devLparId = slotBeans[i].getLparId();
				// -1 from the slot bean means the slot is not assigned to any partition.
				if (devLparId == -1)
					devLparId = 0;

				// only return slot action=assign if the lpar is filtered by user selection
				if (filterLpar && (devLparId == lpar_id))
					devLparId = lpar_id;
				else
					devLparId = 0;

				devLparName = slotBeans[i].getLparName();
			}

			dev.put("type", "physicalslot");
			dev.put("phys_location", slotBeans[i].getDrcName());
			dev.put("physicalslot_drc_index", slotBeans[i].getDrcIndex());
			dev.put("physicalslot_bus_id", Long.toString(slotBeans[i].getBusId()));
			dev.put("description", slotBeans[i].getDescription());
			dev = setDeviceAction(dev, devLparId, devLparName, (long[][]) null);

			devices.add(dev);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "getPhysicalSlots");
		}

		return devices;

	}

	/**
	 * Sets the device attributes based on the specified data.
	 * 
	 * @param dev
	 * @param devLparId
	 * @param devLparName
	 */
	private static Hashtable setDeviceAction(Hashtable dev, long devLparId, String devLparName, long[][] lpar2OidMap) {
		// Add the unassigned/assigned flag to see of a slot is assigned to a luaparition
		if (devLparId == 0) {
			// the value set is unassigned instead of n/a
			dev.put("action", "unassign");
		} else {
			dev.put("action", "assign");

			// 65535 marks a slot assigned to a partition that is not identified. Negative IDs
			// other than -1 reach the final branch and are labelled Unknown.
			if (devLparId > 0 && devLparId != 65535) {
				// only add the lpar name if a partition name was assigned in the string
				dev.put("sharing_virtual_server_names", devLparName);

				// found the physical slot, now we need to find the vc oid of the managed os
				if (lpar2OidMap != null) {
					// Each row is {lparId, oid}. Every row is checked, so when IDs repeat the last
					// matching row sets the oid.
					for (int i = 0; i < lpar2OidMap.length; i++) {
						if (lpar2OidMap[i][0] == devLparId)
							dev.put("oid", Long.toString(lpar2OidMap[i][1]));
					}
				}

			} else if (devLparId == 65535) {
				dev.put("sharing_virtual_server_names", "Assigned to unknown virtual server.");
			} else
				dev.put("sharing_virtual_server_names", "Unknown");
		}
		return dev;
	}

	/***************************************************************************
	 * Constructs a request suitable for the pci or slot keys for a <code>chhwres</code> command or
	 * inclusion as an "physical io" entry string in a partition profile. The details of the string
	 * are as follows:
	 * <P>
	 * drc_index/pool_id/required_flag
	 * 
	 * @param drcIndex
	 * @param poolID
	 */
	private static String createPhysSlotString(String drcIndex, String poolID, boolean required) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "createPhysSlotString", new Object[] { drcIndex, poolID });
		}

		StringBuffer adapBfr = new StringBuffer("");
		adapBfr.append(drcIndex);
		adapBfr.append('/');
		// An empty pool ID, or one equal to "none" in any case, leaves the middle field empty. For
		// example, "21010201", "3", required gives "21010201/3/1", while pool "none" gives
		// "21010201//1".
		if (poolID != null && poolID.length() > 0 && !"none".equalsIgnoreCase(poolID)) {
			adapBfr.append(poolID);
		}
		adapBfr.append('/');
		if (required) {
			adapBfr.append(ONE);
		} else {
			adapBfr.append(ZERO);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "createPhysSlotString");
		}
		return new String(adapBfr);
	}

	/***************************************************************************
	 * Constructs a request suitable for the "virtual_eth_adapters" key for a chhwres command or
	 * inclusion as an virtual adapter entry string in a partition profile.
	 * 
	 * @param slot
	 * @param pvid
	 * @param vlans
	 */
	private static String createVethAdapterString(String slot, String pvid, String vlans, boolean isTrunk,
			int trunkPriority, boolean required) {
		if (logger.isLoggable(Level.FINER)) {
			logger.entering(CLASSNAME, "createVethAdapterString", new Object[] { slot, pvid, vlans });
		}

		// The format is slot/ieee/pvid/vlans/priority/required. For example, slot 2, pvid 1, vlans
		// "10,20", not trunk, required gives "2/1/1/10,20/0/1". Without vlans it gives
		// "2/0/1//0/1".
		StringBuffer adapBfr = new StringBuffer("");
		adapBfr.append(slot);
		adapBfr.append('/');
		// check the vlan values, it it is null or a 0 length, treat it as ieee=0
		if (vlans != null && vlans.length() > 0) {
			adapBfr.append(ONE);
		} else {
			adapBfr.append(ZERO);
		}
		adapBfr.append('/');
		adapBfr.append(pvid);
		adapBfr.append('/');
		// check the vlan values, it it is null or a 0 length, treat it as ieee=0
		if (vlans != null && vlans.length() > 0) {
			adapBfr.append(vlans);
		}
		adapBfr.append('/');
		// trunk priority
		if (isTrunk) {
			adapBfr.append(Integer.toString(trunkPriority));
		} else {
			adapBfr.append(ZERO);
		}
		adapBfr.append('/');

		if (required) {
			adapBfr.append(ONE);
		} else {
			adapBfr.append(ZERO);
		}

		if (logger.isLoggable(Level.FINER)) {
			logger.exiting(CLASSNAME, "createVethAdapterString", adapBfr);
		}

		return new String(adapBfr);
	}
}
