/*
 * Reads partition configuration from a platform manager's command line, caches it per partition,
 * and changes processors, memory and virtual adapters through further commands. initializeContext
 * fills lparTable from lssyscfg; loadProfiles, and loadBasicData which calls it, then attach
 * profile records and active processor and memory values, so they must run after it, and the
 * profile-based getters and setters fail until a matching profile record is loaded.
 * setEndpointProcessor and setEndpointMemory validate a SetVMInfo request against those values,
 * write it to the partition profile with chsyscfg and, on an active HMC partition, apply it live
 * with chhwres. The static methods add and remove virtual SCSI, VFC and Ethernet adapters on VIOS
 * and client partitions, choosing free slots and serializing work per VIOS through
 * VIOSSynchronizer locks and slot reservations.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.lifecycle;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.sysmgmt.resource.caching.ResourceCachingService;
import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgt.vsm.common.core.HMCIVMCommandInfo;
import com.ibm.sysmgt.vsm.common.core.SetVMInfo;
import com.ibm.sysmgt.vsm.common.core.VSMException;
import com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.vmcontrol.rf.power.Services;
import com.ibm.vmcontrol.rf.power.VSMProperty;
import com.ibm.vmcontrol.rf.power.endpoint.LparContextCommon;
import com.ibm.vmcontrol.rf.power.endpoint.VIOSSynchronizer;
import com.ibm.vmcontrol.rf.power.endpoint.data.MapBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.ldw.cmdcall.GenericCLICmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.MapBeanList;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualEthernetBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualFCBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualSlotBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChhwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.ChsyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.MksyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.RmdevCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.hmcivm.storage.StorageUtils;
import com.ibm.vmcontrol.rf.power.resources.ResourceUtils;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;
import com.ibm.vmcontrol.rf.power.utilities.MEUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Caches state and profile data for one or all partitions of a managed system and drives the
 * lssyscfg, lshwres, chsyscfg, chhwres and related command callers through the auth handle.
 * lparTable, isHMC, isSharedSSH, pmMEP, lparMEP, host_id, minProcUnitsPerProc, loadedVSlots, ONE,
 * ZERO and TIME_DELTA_LOGGER are inherited from LparContextCommon. Instance methods assume
 * initializeContext has filled lparTable, while the static methods take their own SSHAuthHandle.
 */
public class LparContext extends LparContextCommon
{
	private static String CLASSNAME = LparContext.class.getName();
	private static final CommonLogger logger = new CommonLogger(
			Logger.getLogger(CLASSNAME), "Power");

	/**
	 * Fragment of the error text chsyscfg can return when a profile update names a virtual slot
	 * already in use; addVIOSServerAdapter searches stdout and stderr for it, which is why that
	 * method forces the command's locale to Locale.US before running chsyscfg.
	 */
	private static final String HMC_DUP_VSLOT_ERR = "More than one virtual adapter has been specified for virtual slot number";

	/**
	 * Partition filter handed to the lssyscfg and lshwres queries of this instance: null covers
	 * every partition of the system, a one-element array covers the id given to initializeContext.
	 * loadProfiles reads only element 0, and a later initializeContext(null) leaves an earlier
	 * filter in place.
	 */
	private int[] lpar_filter = null;

	/**
	 * Command-line session used by every caller created in the instance methods; the constructors
	 * point it at host_id and the HMC flag unless the session is shared, in which case lssyscfg
	 * and lshwres callers get host_id through setBaseMTMS instead.
	 */
	private SSHAuthHandle auth;

	/**
	 * Columns read by initializeContext when the manager is not an HMC; the two dlpar_*_capable
	 * columns are needed only here, because on an HMC both capability flags are set to true
	 * without asking.
	 */
	private String[] LPAR_CONFIG_PARMS_IVM = { "state", "default_profile",
			"curr_profile", "lpar_id", "lpar_env", "dlpar_proc_capable",
			"dlpar_mem_capable" };

	private String[] LPAR_CONFIG_PARMS_HMC = { "state", "default_profile",
			"curr_profile", "lpar_id", "lpar_env" };

	/**
	 * System-wide column read by loadBasicData into minProcUnitsPerProc, the per-processor minimum
	 * used by the ratio checks in setEndpointProcessor.
	 */
	private String[] SYS_PROC_PARMS = { "min_proc_units_per_virtual_proc" };

	/**
	 * Pending and current processor columns parsed by LparData.updateProc; the pend_* values
	 * become the min, assigned and max fields, the curr_* values the current ones.
	 */
	private String[] LPAR_ACTIVE_PROC_PARMS = { "lpar_id", "curr_proc_mode",
			"pend_proc_mode", "curr_sharing_mode", "curr_uncap_weight",
			"pend_sharing_mode", "pend_uncap_weight", "pend_min_procs",
			"curr_procs", "pend_procs", "pend_max_procs", "pend_min_proc_units",
			"curr_proc_units", "pend_proc_units", "pend_max_proc_units", };

	/**
	 * Memory columns parsed by LparData.updateMem: pend_min_mem, pend_mem and pend_max_mem feed
	 * min, assigned and max, curr_mem the current amount.
	 */
	private String[] LPAR_ACTIVE_MEM_PARMS = { "lpar_id", "pend_min_mem",
			"curr_mem", "pend_mem", "pend_max_mem" };

	/**
	 * Slot columns for loadVirtualSlots; only lpar_id and slot_num are read from the results.
	 */
	private String[] LPAR_VSLOT_PARMS = { "lpar_id", "slot_num", "config",
			"state", "drc_name" };

	/**
	 * Profile columns read for a VIOS by getVIOSProfileInfo; findUnusedSlotInVios needs
	 * max_virtual_slots plus every adapter list to know which slots are taken.
	 */
	private static String[] VIOS_LPAR_CONFIG_PARMS = {
			"virtual_scsi_adapters", "virtual_eth_adapters",
			"virtual_serial_adapters", "max_virtual_slots", };

	/**
	 * Same VIOS profile columns plus virtual_fc_adapters, used by getVIOSProfileInfoVFC when the
	 * system reports VFC capability.
	 */
	private static String[] VIOS_LPAR_CONFIG_PARMS_HMC_7340 = {
			"virtual_scsi_adapters", "virtual_eth_adapters",
			"virtual_serial_adapters", "virtual_fc_adapters",
			"max_virtual_slots", };

	/**
	 * Columns for getProfileName; only default_profile or curr_profile is read from the first
	 * returned record.
	 */
	private static String[] HOSTINFO_LPAR_CONFIG_PARMS = { "state",
			"default_profile", "curr_profile", "lpar_id", "lpar_env" };

	/**
	 * Values returned by getPowerCompatibility; findUnusedSlotInVios compares against POWER6 to
	 * decide whether a slot at or below 10 may be used.
	 */
	private static String POWER5 = "POWER5";
	private static String POWER6 = "POWER6";
	private static String POWER7 = "POWER7";

	/**
	 * Binds the auth handle to host_id and to the HMC flag derived from pmMEP, so every command
	 * caller built from it later addresses this system.
	 */
	public LparContext(SSHAuthHandle auth, String host_id,
			IManageableEndpoint lparMEP, IManageableEndpoint pmMEP)
			throws VSMException
	{
		super(host_id, lparMEP);

		this.auth = auth;
		this.isHMC = MEUtils.isHMCMep(pmMEP);
		this.pmMEP = pmMEP;
		auth.setMtms(host_id);
		auth.setHMC(isHMC);
	}

	/**
	 * Variant for a shared SSH session: when isSharedSSH is true the handle's MTMS and HMC flag
	 * are left as they are, and the lssyscfg and lshwres queries of this instance name host_id
	 * through setBaseMTMS instead.
	 */
	public LparContext(SSHAuthHandle auth, String host_id,
			IManageableEndpoint lparMEP, IManageableEndpoint pmMEP,
			boolean isSharedSSH) throws VSMException
	{
		super(host_id, lparMEP);

		this.auth = auth;
		this.isHMC = MEUtils.isHMCMep(pmMEP);
		this.pmMEP = pmMEP;
		this.isSharedSSH = isSharedSSH;
		if (!isSharedSSH)
		{
			auth.setMtms(host_id);
			auth.setHMC(isHMC);
		}
	}

	/**
	 * Overload for callers that hold the endpoint; lparMEP is ignored and the string overload does
	 * the work.
	 */
	public void initializeContext(String lpar_id, IManageableEndpoint lparMEP)
			throws VSMException
	{
		initializeContext(lpar_id);
	}

	/**
	 * initializeContext
	 * 
	 * @throws VSMException
	 */
	public void initializeContext(String lpar_id) throws VSMException
	{
		// Runs lssyscfg for the filtered partitions and stores one LparData per returned record in
		// lparTable, keyed by lpar_id, so a repeated id replaces the earlier entry. Each record
		// must carry state, both profile names, lpar_env and lpar_id; failures go to
		// Utils.handleCLIErrorRC with code 221. Example: state Running with default_profile p1 and
		// curr_profile p2 gives isActive true and profileToUpdate p2, while Not Activated keeps
		// p1.
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "initializeContext", lpar_id);

		// A non-numeric id throws NumberFormatException from Integer.parseInt here, before any
		// command runs.
		if (lpar_id != null)
			lpar_filter = new int[]
			{
				Integer.parseInt(lpar_id)
			};

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		if (this.isSharedSSH)
		{
			lssyscfg.setBaseMTMS(this.host_id);
		}
		List cfgLparData;

		if (this.isHMC)
		{
			cfgLparData = lssyscfg.getLparInfo(LPAR_CONFIG_PARMS_HMC,
					lpar_filter);
		}
		else
		{
			cfgLparData = lssyscfg.getLparInfo(LPAR_CONFIG_PARMS_IVM,
					lpar_filter);
		}

		// An empty result is handled like a failed command; the loop below runs only when at least
		// one record came back.
		if ((lssyscfg.getExitValue() != 0) || (cfgLparData == null)
				|| (cfgLparData.size() == 0))
		{
			Utils.handleCLIErrorRC(lssyscfg.toString(), cfgLparData, 221L);
		}
		else
		{
			for (int i = 0; i < cfgLparData.size(); i++)
			{
				LparData lparData = new LparData();

				Hashtable record = (Hashtable) cfgLparData.get(i);

				String dftProf = (String) record.get("default_profile");
				String currProf = (String) record.get("curr_profile");
				String lparState = (String) record.get("state");
				String lparEnv = (String) record.get("lpar_env");
				String lparID = (String) record.get("lpar_id");

				if ((dftProf == null) || (currProf == null) || (lparState == null)
						|| (lparEnv == null) || (lparID == null))
				{
					Utils.handleCLIErrorRC(lssyscfg.toString(), cfgLparData, 221L);
				}

				lparData.lpar_id = Long.parseLong(lparID);
				lparData.state = lparState;
				lparData.profileToUpdate = dftProf;
				// These three states count as active and switch the profile to update to the
				// running profile; Not Activated sets isActive false, and any other state leaves
				// isActive at the value LparData starts with.
				if (lparState.equalsIgnoreCase("Running")
						|| lparState.equalsIgnoreCase("Open Firmware")
						|| lparState.equalsIgnoreCase("Starting"))
				{
					lparData.isActive = true;
					lparData.profileToUpdate = currProf;
				}
				else
					if (lparState.equalsIgnoreCase("Not Activated"))
						lparData.isActive = false;

				// Only the environments os400 and vioserver set a flag; any other environment
				// leaves isOS400 and isVIOS as LparData starts them.
				if (lparEnv.equalsIgnoreCase("os400"))
					lparData.isOS400 = true;
				else
					if (lparEnv.equalsIgnoreCase("vioserver"))
						lparData.isVIOS = true;

				// On an HMC dynamic processor and memory changes are taken as possible; on IVM
				// each flag comes from its dlpar column and is true only when the column equals
				// ONE, ignoring case.
				if (this.isHMC)
				{
					lparData.isDLPARMemCapable = true;
					lparData.isDLPARProcCapable = true;
				}
				else
				{
					lparData.isDLPARMemCapable = false;
					lparData.isDLPARProcCapable = false;
					String dlpar = (String) record.get("dlpar_proc_capable");
					if (dlpar == null)
					{
						Utils.handleCLIErrorRC(lssyscfg.toString(), cfgLparData,
								221L);
					}
					if (dlpar.equalsIgnoreCase(ONE))
					{
						lparData.isDLPARProcCapable = true;
					}
					dlpar = (String) record.get("dlpar_mem_capable");
					if (dlpar == null)
					{
						Utils.handleCLIErrorRC(lssyscfg.toString(), cfgLparData,
								221L);
					}
					if (dlpar.equalsIgnoreCase(ONE))
					{
						lparData.isDLPARMemCapable = true;
					}

				}

				// The key is the parsed Long id, so lookups elsewhere must use a Long, not the
				// string id.
				lparTable.put(Long.parseLong(lparID), lparData);
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, "initializeContext",
							lparTable.toString());
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "initializeContext");
	}

	public void loadProfiles() throws VSMException
	{
		// Reads every profile of the filtered partitions with lssyscfg and attaches each to the
		// matching LparData: all of them go into allProfs, and the one whose name equals
		// profileToUpdate, ignoring case, becomes profRecord. It walks lparTable, so
		// initializeContext must run first. A partition with no matching profile keeps the empty
		// profRecord it was built with, and getProfRecord then throws for it.
		final String METHOD = "loadProfiles";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHOD);

		String[] profParms = null;
		// The two column lists differ only in virtual_fc_adapters, which is requested only when
		// the partition endpoint reports VFC capability.
		boolean vfcCapable = ResourceUtils.isVirtualFCCapable(lparMEP);
		if (vfcCapable)
		{
			profParms = new String[]
			{ "name", "lpar_id", "min_mem", "desired_mem", "max_mem",
					"proc_mode", "min_procs", "desired_procs", "max_procs",
					"min_proc_units", "desired_proc_units", "max_proc_units",
					"sharing_mode", "uncap_weight", "io_slots",
					"virtual_scsi_adapters", "virtual_eth_adapters",
					"virtual_fc_adapters", "virtual_serial_adapters",
					"max_virtual_slots", "alt_restart_device_slot",
					"load_source_slot", };

		}
		else
		{
			profParms = new String[]
			{ "name", "lpar_id", "min_mem", "desired_mem", "max_mem",
					"proc_mode", "min_procs", "desired_procs", "max_procs",
					"min_proc_units", "desired_proc_units", "max_proc_units",
					"sharing_mode", "uncap_weight", "io_slots",
					"virtual_scsi_adapters", "virtual_eth_adapters",
					"virtual_serial_adapters", "max_virtual_slots",
					"alt_restart_device_slot", "load_source_slot", };

		}

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		if (this.isSharedSSH)
		{
			lssyscfg.setBaseMTMS(this.host_id);
		}
		List cfgProfData = null;
		// Without a filter every profile on the system is listed; with one, only the filtered
		// partition's profiles are requested, passing null as the profile name.
		if (lpar_filter == null)
		{
			cfgProfData = lssyscfg.getProfileInfo(profParms);
		}
		else
		{
			cfgProfData = lssyscfg.getProfileInfo(profParms, lpar_filter[0],
					null);
		}

		// An empty list is accepted here, unlike in initializeContext; partitions then simply get
		// no profiles.
		if ((lssyscfg.getExitValue() != 0) || (cfgProfData == null))
		{
			Utils.handleCLIErrorRC(lssyscfg.toString(), cfgProfData, 221L);
		}

		Iterator iter = lparTable.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<Long, LparContextCommon.LparDataCommon> entry = (Map.Entry) iter
					.next();

			String lparID = entry.getKey().toString();
			LparData lparData = (LparData) entry.getValue();

			// Each partition scans the whole profile list, matching by the text of its id, so the
			// ids must be equal as strings, e.g. key 3 matches lpar_id "3" but not "03".
			for (int i = 0; i < cfgProfData.size(); i++)
			{
				Hashtable<String, String> profRecord = (Hashtable) cfgProfData
						.get(i);

				String profLparID = profRecord.get("lpar_id");
				String profName = profRecord.get("name");

				if ((profLparID != null) && profLparID.equals(lparID)
						&& (profName != null))
				{
					lparData.allProfs.add(profRecord);
					// A null profileToUpdate means no profile can be selected; the profile is
					// still listed in allProfs.
					if (lparData.profileToUpdate != null)
					{
						if (profName.equalsIgnoreCase(lparData.profileToUpdate))
						{
							lparData.profRecord = profRecord;
						}
					}

				}

			}

		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHOD);

	}

	public void loadBasicData() throws VSMException
	{
		// Loads profiles first, then the pending and current processor and memory values of the
		// filtered partitions from lshwres, and finally the system's minimum processing units per
		// virtual processor. Only active partitions receive processor and memory values; for
		// inactive ones setEndpointProcessor and setEndpointMemory work from the profile record
		// instead.
		final String METHOD = "loadBasicData";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHOD);

		loadProfiles();
		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
		if (this.isSharedSSH)
		{
			lshwres.setBaseMTMS(this.host_id);
		}

		// Both lshwres calls reuse one caller, so each exit value is checked right after its own
		// call, before the next call replaces it.
		List procData = lshwres.getProcLparInfo(LPAR_ACTIVE_PROC_PARMS,
				lpar_filter);
		if ((lshwres.getExitValue() != 0) || (procData == null))
		{
			Utils.handleCLIErrorRC(lshwres.toString(), procData, 221L);
		}
		List memData = lshwres.getMemLparInfo(LPAR_ACTIVE_MEM_PARMS,
				lpar_filter);
		if ((lshwres.getExitValue() != 0) || (memData == null))
		{
			Utils.handleCLIErrorRC(lshwres.toString(), memData, 221L);
		}

		// populate the above two into lpardatatable
		Iterator iter = lparTable.entrySet().iterator();
		while (iter.hasNext())
		{
			Map.Entry<Long, LparContextCommon.LparDataCommon> entry = (Map.Entry) iter
					.next();

			String lparID = entry.getKey().toString();
			LparData lparData = (LparData) entry.getValue();
			// For each of processor and memory data the first record whose lpar_id text equals the
			// key is used; later records for the same id are ignored because of the break.
			if (lparData.isActive)
			{
				for (int i = 0; i < procData.size(); i++)
				{
					Hashtable<String, String> procRecord = (Hashtable) procData
							.get(i);
					String procLparID = procRecord.get("lpar_id");

					if ((procLparID != null) && procLparID.equals(lparID))
					{
						lparData.updateProc(procRecord);
						break;
					}
				}
				for (int i = 0; i < memData.size(); i++)
				{
					Hashtable<String, String> memRecord = (Hashtable) memData
							.get(i);
					String memLparID = memRecord.get("lpar_id");

					if ((memLparID != null) && memLparID.equals(lparID))
					{
						lparData.updateMem(memRecord);
						break;
					}
				}
			}

		}

		// Exactly one system record is expected; any other count, a null list or a non-zero exit
		// goes to the CLI error handler.
		List procSysData = lshwres.getProcSysInfo(SYS_PROC_PARMS);
		if ((lshwres.getExitValue() != 0) || (procSysData == null)
				|| (procSysData.size() != 1))
		{
			Utils.handleCLIErrorRC(lshwres.toString(), procSysData, 221L);
		}

		Hashtable<String, String> procSysRecord = (Hashtable) procSysData.get(0);
		String minPer = procSysRecord.get("min_proc_units_per_virtual_proc");

		// The parsed value feeds the ratio checks in setEndpointProcessor, e.g. 0.1 means 2
		// processors need at least 0.2 processing units; a missing or non-numeric value raises
		// message 090 with the received text.
		if (minPer != null)
		{
			try
			{
				minProcUnitsPerProc = Double.parseDouble(minPer);
			}
			catch (NumberFormatException nfe)
			{
				String dft = "Received an invalid value for min_proc_units_per_virtual_proc: "
						+ minPer;
				throw new VSMException(LogUtils.pMsgE("090", null, dft,
						CLASSNAME, METHOD));
			}
		}
		else
		{
			String dft = "Received an invalid value for min_proc_units_per_virtual_proc: null";
			throw new VSMException(LogUtils.pMsgE("090", null, dft, CLASSNAME,
					METHOD));
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHOD);
	}

	public List<Integer> loadVirtualSlots(Long lparID) throws VSMException
	{
		// Returns the virtual slot numbers of lparID from lshwres and caches them: the first call
		// fills virtualSlots for every partition in lparTable at once and sets loadedVSlots, and
		// later calls return the cached list without asking again. An id not in lparTable gets a
		// new empty list; otherwise the list returned is the one held in the LparData, so changing
		// it changes the cache.
		final String METHODNAME = "loadVirtualSlots";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, lparID);

		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData == null)
		{
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, METHODNAME, "lparData is null");
			return new ArrayList<Integer>();
		}

		if (loadedVSlots)
		{
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, METHODNAME, "have loaded vslots");
			return lparData.virtualSlots;
		}

		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
		if (this.isSharedSSH)
		{
			throw new VSMException(LogUtils.pMsgE("016", null, "Need to add support for shared SSH", CLASSNAME, METHODNAME));
		}
		List vslotData = lshwres.getGeneralSlotInfo(LPAR_VSLOT_PARMS, lpar_filter);
		if ((lshwres.getExitValue() != 0) || (vslotData == null))
		{
			Utils.handleCLIErrorRC(lshwres.toString(), vslotData, 221L);
		}
		Iterator iter = lparTable.entrySet().iterator();

		while (iter.hasNext())
		{
			Map.Entry<Long, LparContextCommon.LparDataCommon> entry = (Map.Entry) iter.next();

			String entryLparID = entry.getKey().toString();
			LparData entryLparData = (LparData) entry.getValue();

			for (int i = 0; i < vslotData.size(); i++)
			{
				Hashtable<String, String> record = (Hashtable) vslotData.get(i);

				String vslotLparID = record.get("lpar_id");
				String slotNum = record.get("slot_num");
				if (logger.isLoggable(Level.FINEST))
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
							"slot lpar and num: " + vslotLparID + " " + slotNum);

				// Records with no lpar_id or slot_num are skipped; a non-numeric slot_num throws
				// NumberFormatException.
				if ((vslotLparID != null) && vslotLparID.equals(entryLparID) && slotNum != null)
				{
					entryLparData.virtualSlots.add(Integer.parseInt(slotNum));
				}
			}
		}
		// The flag is shared by all partitions of this context, so one load counts for every
		// partition in lparTable.
		loadedVSlots = true;

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return lparTable.get(lparID).virtualSlots;
	}

	/**
	 * setEndpointProcessor
	 * 
	 * @param lpar_id
	 * @throws VSMException
	 */
	public void setEndpointProcessor(long lpar_id, SetVMInfo setInfo,
			boolean saveActiveHMCToProfile) throws VSMException
	{
		// Validates a processor change in setInfo, writes it to the partition profile and, for an
		// active partition on an HMC, applies it live with chhwres. Order: round units, read the
		// profile, pick the value to validate for each of min, assigned and max, check ranges and
		// processor-to-unit ratios, build the chsyscfg record, write the profile and switch
		// profiles, adjust the running partition, and finally copy effective values back into
		// setInfo for fields not requested. Every failed check throws before anything is written.
		final String METHODNAME = "setEndpointProcessor";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		boolean isActive = isActive(lpar_id);

		// CPU mode 1 selects the shared-processor checks and attributes below; any other value is
		// handled as dedicated, where processing units are neither validated nor written.
		boolean isSharedProcMode = (setInfo.getCPUMode() == 1);

		// Round the proc unit values before checking for modifications
		if (setInfo.isCPUMinProcUnitsModified())
			setInfo.setCPUMinProcUnits((Math.round(setInfo
					.getCPUMinProcUnits() * 100.0)) / 100.0);
		// Rounding to two decimals happens before validation and before the value is written, e.g.
		// 0.456 becomes Math.round(45.6) = 46, then 0.46.
		if (setInfo.isCPUAssignedProcUnitsModified())
			setInfo.setCPUAssignedProcUnits((Math.round(setInfo
					.getCPUAssignedProcUnits() * 100.0)) / 100.0);
		if (setInfo.isCPUMaxProcUnitsModified())
			setInfo.setCPUMaxProcUnits((Math.round(setInfo
					.getCPUMaxProcUnits() * 100.0)) / 100.0);

		// Throws unless loadProfiles found a profile named like profileToUpdate for this
		// partition.
		Hashtable profRecord = getProfRecord(lpar_id);

		// A missing or non-numeric processor count in the profile throws NumberFormatException
		// from Short.parseShort.
		short profMinProcs = Short.parseShort((String) profRecord
				.get("min_procs"));
		short profDesiredProcs = Short.parseShort((String) profRecord
				.get("desired_procs"));
		short profMaxProcs = Short.parseShort((String) profRecord
				.get("max_procs"));

		// For shared proc mode, these value may be null
		String profStr = (String) profRecord.get("min_proc_units");
		// Profile processing units are used only in shared mode and only when present and not the
		// text null; otherwise min stays -1 and desired and max stay 100, e.g. a dedicated request
		// keeps -1, 100 and 100.
		double profMinProcUnits = -1;
		if (isSharedProcMode && (profStr != null)
				&& !profStr.equalsIgnoreCase("null"))
			profMinProcUnits = Double.parseDouble(profStr);

		profStr = (String) profRecord.get("desired_proc_units");
		double profDesiredProcUnits = 100;
		if (isSharedProcMode && (profStr != null)
				&& !profStr.equalsIgnoreCase("null"))
		{
			profDesiredProcUnits = Double.parseDouble(profStr);
		}
		profStr = (String) profRecord.get("max_proc_units");
		double profMaxProcUnits = 100;
		if (isSharedProcMode && (profStr != null)
				&& !profStr.equalsIgnoreCase("null"))
		{
			profMaxProcUnits = Double.parseDouble(profStr);
		}

		// Collect the values to validate min<=assigned<=max
		short minProcsForValidate = 0;
		short assignedProcsForValidate = 0;
		short maxProcsForValidate = 0;
		double minProcUnitsForValidate = 0.0;
		double assignedProcUnitsForValidate = 0.0;
		double maxProcUnitsForValidate = 0.0;

		// Minimum and maximum take part only for an inactive partition; for an active one they
		// stay 0, and every check that uses them is skipped.
		if (!isActive)
		{
			if (setInfo.isCPUMinProcsModified())
				minProcsForValidate = setInfo.getCPUMinProcs();
			else
				minProcsForValidate = profMinProcs;

			if (isSharedProcMode)
			{
				if (setInfo.isCPUMinProcUnitsModified())
					minProcUnitsForValidate = setInfo.getCPUMinProcUnits();
				else
					minProcUnitsForValidate = profMinProcUnits;
			}
		}

		// Assigned comes from the request if set, else from the profile's desired value for an
		// inactive partition, else from getAssignedProcs for an active one.
		if (setInfo.isCPUAssignedProcsModified())
			assignedProcsForValidate = setInfo.getCPUAssignedProcs();
		else if (!isActive)
			assignedProcsForValidate = profDesiredProcs;
		else
			assignedProcsForValidate = getAssignedProcs(lpar_id);

		// In dedicated mode an unrequested unit value stays 0.0; the checks below that use units
		// all require shared mode.
		if (setInfo.isCPUAssignedProcUnitsModified())
			assignedProcUnitsForValidate = setInfo.getCPUAssignedProcUnits();
		else if (isSharedProcMode)
		{
			if (!isActive)
				assignedProcUnitsForValidate = profDesiredProcUnits;
			else
				assignedProcUnitsForValidate = getAssignedProcUnits(lpar_id);

		}

		if (!isActive)
		{
			if (setInfo.isCPUMaxProcsModified())
				maxProcsForValidate = setInfo.getCPUMaxProcs();
			else
				maxProcsForValidate = profMaxProcs;

			if (isSharedProcMode)
			{
				if (setInfo.isCPUMaxProcUnitsModified())
					maxProcUnitsForValidate = setInfo.getCPUMaxProcUnits();
				else
					maxProcUnitsForValidate = profMaxProcUnits;
			}
		}
		// Validate the values to make sure min<=assigned<=max
		if (!isActive)
		{
			// Each check fires only when one of the two values it compares was changed, so an
			// already inconsistent profile does not block an unrelated change. Example: min set to
			// 3 while the profile desires 2 gives 3 > 2 and message 106.
			if ((setInfo.isCPUMinProcsModified() || setInfo
					.isCPUAssignedProcsModified())
					&& (minProcsForValidate > assignedProcsForValidate))
			{
				String dft = "Minimum Processors is greater than Assigned";
				String[] subs = { Long.toString(minProcsForValidate),
						Long.toString(assignedProcsForValidate) };
				throw new VSMException(LogUtils.pMsgE("106", subs, dft,
						CLASSNAME, METHODNAME));
			}

			if (isSharedProcMode
					&& (setInfo.isCPUMinProcUnitsModified() || setInfo
							.isCPUAssignedProcUnitsModified())
					&& (minProcUnitsForValidate > assignedProcUnitsForValidate))
			{
				String dft = "Minimum Processing Units is greater than Assigned";
				String[] subs = {
						Double.toString(minProcUnitsForValidate),
						Double.toString(assignedProcUnitsForValidate) };
				throw new VSMException(LogUtils.pMsgE("124", subs, dft,
						CLASSNAME, METHODNAME));
			}

			if ((setInfo.isCPUAssignedProcsModified() || setInfo
					.isCPUMaxProcsModified())
					&& (assignedProcsForValidate > maxProcsForValidate))

			{
				String dft = "Assigned Processors is greater than Maximum";
				String[] subs = { Long.toString(assignedProcsForValidate),
						Long.toString(maxProcsForValidate) };
				throw new VSMException(LogUtils.pMsgE("107", subs, dft,
						CLASSNAME, METHODNAME));
			}
			if (isSharedProcMode
					&& (setInfo.isCPUAssignedProcUnitsModified() || setInfo
							.isCPUMaxProcUnitsModified())
					&& (assignedProcUnitsForValidate > maxProcUnitsForValidate))
			{
				String dft = "Assigned Processing Units is greater than Maximum";
				String[] subs = {
						Double.toString(assignedProcUnitsForValidate),
						Double.toString(maxProcUnitsForValidate) };
				throw new VSMException(LogUtils.pMsgE("125", subs, dft,
						CLASSNAME, METHODNAME));
			}

		}
		// Values are scaled by 100 and cast to long, which truncates toward zero, e.g. 1.5 units
		// become 150 and 2 processors 200. With minProcUnitsPerProc 0.1, 2 processors need at
		// least 200 * 0.1 = 20, i.e. 0.2 units; 1 processor with 1.5 units fails the not-less-than
		// check because 100 < 150.
		if (isSharedProcMode)
		{
			// Compare processors and processing units scaled by 100
			long procUnitMin = (long) (minProcUnitsForValidate * 100d);
			long procUnitAssigned = (long) (assignedProcUnitsForValidate * 100d);
			long procUnitMax = (long) (maxProcUnitsForValidate * 100d);

			long procMin = minProcsForValidate * 100;
			long procAssigned = assignedProcsForValidate * 100;
			long procMax = maxProcsForValidate * 100;

			// min processors times minProcUnitsPerProc must not exceed the
			// min processing units
			if (!isActive
					&& (setInfo.isCPUMinProcsModified() || setInfo
							.isCPUMinProcUnitsModified())
					&& ((procMin * minProcUnitsPerProc) > procUnitMin))
			{
				String[] subs =
				{ Long.toString(minProcsForValidate),
						Double.toString(minProcUnitsPerProc),
						Double.toString(minProcUnitsForValidate), };
				String dft = "Minimum Processors times " + subs[1]
						+ " cannot be greater than Minimum Processing Units.";
				throw new VSMException(LogUtils.pMsgE("108", subs, dft,
						CLASSNAME, METHODNAME));
			}

			// min processors must not be less than the min processing units
			if (!isActive
					&& (setInfo.isCPUMinProcsModified() || setInfo
							.isCPUMinProcUnitsModified())
					&& (procMin < procUnitMin))
			{
				String[] subs =
				{ Long.toString(minProcsForValidate),
						Double.toString(minProcUnitsForValidate), };
				String dft = "Minimum Processors cannot be less than Minimum Processing Units.";
				throw new VSMException(LogUtils.pMsgE("111", subs, dft,
						CLASSNAME, METHODNAME));
			}

			// assigned processors times minProcUnitsPerProc must not exceed
			// the assigned processing units
			if ((setInfo.isCPUAssignedProcsModified() || setInfo
					.isCPUAssignedProcUnitsModified())
					&& (procAssigned * minProcUnitsPerProc) > procUnitAssigned)
			{
				String[] subs =
				{ Long.toString(assignedProcsForValidate),
						Double.toString(minProcUnitsPerProc),
						Double.toString(assignedProcUnitsForValidate), };
				String dft = "Assigned Processors times " + subs[1]
						+ " cannot be greater than Assigned Processing Units.";
				throw new VSMException(LogUtils.pMsgE("109", subs, dft,
						CLASSNAME, METHODNAME));
			}

			// assigned processors must not be less than the assigned
			// processing units
			if ((setInfo.isCPUAssignedProcsModified() || setInfo
					.isCPUAssignedProcUnitsModified())
					&& (procAssigned < procUnitAssigned))
			{
				String[] subs =
				{ Long.toString(assignedProcsForValidate),
						Double.toString(assignedProcUnitsForValidate), };
				String dft = "Assigned Processors cannot be less than Assigned Processing Units.";
				throw new VSMException(LogUtils.pMsgE("112", subs, dft,
						CLASSNAME, METHODNAME));
			}

			// max processors times minProcUnitsPerProc must not exceed the
			// max processing units
			if (!isActive
					&& (setInfo.isCPUMaxProcsModified() || setInfo
							.isCPUMaxProcUnitsModified())
					&& (procMax * minProcUnitsPerProc) > procUnitMax)
			{
				String[] subs =
				{ Long.toString(maxProcsForValidate),
						Double.toString(minProcUnitsPerProc),
						Double.toString(maxProcUnitsForValidate), };
				String dft = "Maximum Processors times " + subs[1]
						+ " cannot be greater than Maximum Processing Units.";
				throw new VSMException(LogUtils.pMsgE("110", subs, dft,
						CLASSNAME, METHODNAME));
			}

			// max processors must not be less than the max processing units
			if (!isActive
					&& (setInfo.isCPUMaxProcsModified() || setInfo
							.isCPUMaxProcUnitsModified())
					&& (procMax < procUnitMax))
			{
				String[] subs =
				{ Long.toString(maxProcsForValidate),
						Double.toString(maxProcUnitsForValidate), };
				String dft = "Maximum Processors cannot be less than Maximum Processing Units.";
				throw new VSMException(LogUtils.pMsgE("113", subs, dft,
						CLASSNAME, METHODNAME));
			}

		}
		// Build the chsyscfg attributes to keep the profile in sync
		CSVRecord dashI = new CSVRecord();
		// Profile minimum and maximum are written only for inactive partitions; the assigned value
		// may be written for active ones as well.
		if (setInfo.isCPUMinProcsModified() && !isActive)
		{
			short shval = setInfo.getCPUMinProcs();
			CSVRecord.append(dashI, "min_procs", Short.toString(shval),
					true);
		}

		if (setInfo.isCPUMinProcUnitsModified() && !isActive
				&& (setInfo.getCPUMode() == 1))
		{
			double dbval = setInfo.getCPUMinProcUnits();
			CSVRecord.append(dashI, "min_proc_units", Double.toString(dbval),
					true);
		}

		// desired_procs is written on IVM, for an inactive partition, or when
		// saveActiveHMCToProfile is set. On an active HMC partition with that flag, a value
		// outside the profile range widens it, e.g. profile min 2, max 4 and a new value 1 append
		// min_procs=1 and store 1 as the new minimum in setInfo.
		if (setInfo.isCPUAssignedProcsModified())
		{
			short shval = setInfo.getCPUAssignedProcs();
			if (!auth.isHMC() || !isActive
					|| (isActive && saveActiveHMCToProfile))
			{
				CSVRecord.append(dashI, "desired_procs", Short.toString(shval),
						true);
			}
			if (auth.isHMC() && isActive && saveActiveHMCToProfile)
			{
				if (shval < profMinProcs)
				{
					CSVRecord.append(dashI, "min_procs",
							Short.toString(shval), true);
					setInfo.setCPUMinProcs(shval); // set new value to be saved
				}
				if (shval > profMaxProcs)
				{
					CSVRecord.append(dashI, "max_procs",
							Short.toString(shval), true);
					setInfo.setCPUMaxProcs(shval); // set new value to be saved
				}
			}
		}

		// Same rule for processing units, e.g. profile min 0.5 and a new 0.3 on an active HMC
		// partition with the save flag append min_proc_units=0.3 and store it in setInfo.
		if (setInfo.isCPUAssignedProcUnitsModified()
				&& (setInfo.getCPUMode() == 1))
		{
			double dbval = setInfo.getCPUAssignedProcUnits();
			if (!auth.isHMC() || !isActive
					|| (isActive && saveActiveHMCToProfile))
			{
				CSVRecord.append(dashI, "desired_proc_units",
						Double.toString(dbval), true);
			}
			if (auth.isHMC() && isActive && saveActiveHMCToProfile)
			{
				if (dbval < profMinProcUnits)
				{
					CSVRecord.append(dashI, "min_proc_units",
							Double.toString(dbval), true);
					setInfo.setCPUMinProcUnits(dbval); // set new value to be saved
				}
				if (dbval > profMaxProcUnits)
				{
					CSVRecord.append(dashI, "max_proc_units",
							Double.toString(dbval), true);
					setInfo.setCPUMaxProcUnits(dbval); // set new value to be saved
				}
			}
		}

		if (setInfo.isCPUMaxProcsModified() && !isActive)
		{
			short shval = setInfo.getCPUMaxProcs();
			CSVRecord.append(dashI, "max_procs", Short.toString(shval),
					true);
		}
		if (setInfo.isCPUMaxProcUnitsModified() && !isActive
				&& (setInfo.getCPUMode() == 1))
		{
			double dbval = setInfo.getCPUMaxProcUnits();
			CSVRecord.append(dashI, "max_proc_units", Double.toString(dbval),
					true);
		}

		// Share priority -2 means capped; any other value writes uncapped with that weight, e.g.
		// 128 gives sharing_mode=uncap and uncap_weight=128. It is saved under the same IVM,
		// inactive or save-flag rule as desired_procs.
		if (setInfo.isCPUSharePriorityModified()
				&& (setInfo.getCPUMode() == 1))
		{
			if (!auth.isHMC() || !isActive
					|| (isActive && saveActiveHMCToProfile))
			{
				short shval = setInfo.getCPUSharePriority();
				if (shval == -2)
				{
					CSVRecord.append(dashI, "sharing_mode", "cap", true);
				}
				else
				{
					CSVRecord.append(dashI, "sharing_mode", "uncap",
							true);
					CSVRecord.append(dashI, "uncap_weight",
							Short.toString(shval), true);
				}
			}
		}

		// Save values to profile
		writeProfile(lpar_id, dashI);
		// writeProfile does nothing for an empty record, but switchProfiles still runs; on an
		// active HMC partition it sets default_profile to the profile just updated.
		switchProfiles(lpar_id);

		// Update active lpar
		if (isHMC && isActive)
		{
			// Live changes are sent as differences from getAssignedProcs and getAssignedProcUnits,
			// each with its own remove-or-add direction.
			int procsDiff = 0;
			boolean procsDown = false;
			double procUnitsDiff = 0.0;
			boolean procUnitsDown = false;

			String add = "a";
			String rem = "r";
			short wait = 0;

			if (setInfo.isCPUAssignedProcsModified())
			{
				// Example: 3 requested while 5 are assigned gives -2, stored as 2 with procsDown
				// true.
				procsDiff = setInfo.getCPUAssignedProcs()
						- getAssignedProcs(lpar_id);
				if (procsDiff < 0)
				{
					procsDiff = Math.abs(procsDiff);
					procsDown = true;
				}
			}

			if (setInfo.isCPUAssignedProcUnitsModified()
					&& (setInfo.getCPUMode() == 1))
			{
				procUnitsDiff = setInfo.getCPUAssignedProcUnits()
						- getAssignedProcUnits(lpar_id);
				if (procUnitsDiff < 0.0)
				{
					procUnitsDiff = Math.abs(procUnitsDiff);
					procUnitsDown = true;

				}
			}

			// The wait argument passed to chhwres is 10 except for os400 partitions, which get 0.
			if (!isOS400(lpar_id))
			{
				wait = 10;
			}
			else
			{
				wait = 0;
			}

			ChhwresCmdCaller chhwres = new ChhwresCmdCaller(auth);
			if (this.isSharedSSH)
			{
				throw new VSMException(LogUtils.pMsgE("016", null,
						"Need to add support for shared SSH", CLASSNAME,
						METHODNAME));
			}
			int retcode = 0;
			List results = new ArrayList();
			// Same direction for both deltas needs one chhwres call carrying both; opposite
			// directions need two calls, removal first, and the addition runs only if the removal
			// succeeded. Example: processors 4 to 2 and units 1.0 to 1.5 remove 2 processors with
			// 0.0 units, then add 0.5 units. With both deltas zero no call is made and retcode
			// stays 0.
			if (procsDown == procUnitsDown)
			{
				if (procsDown)
				{
					// Remove
					results = chhwres.changeProcessors(rem, lpar_id,
							(short) procsDiff, procUnitsDiff, wait);
					retcode = chhwres.getExitValue();
				}
				else
				{
					// Add
					if ((procsDiff > 0) || (procUnitsDiff > 0.0))
					{
						results = chhwres.changeProcessors(add, lpar_id,
								(short) procsDiff, procUnitsDiff, wait);
						retcode = chhwres.getExitValue();
					}
				}
			}
			else
			{
				if (procsDown)
				{
					// remove processors, then add processing units
					results = chhwres.changeProcessors(rem, lpar_id,
							(short) procsDiff, 0.0, wait);
					retcode = chhwres.getExitValue();
					if (retcode == 0 && procUnitsDiff > 0.0)
					{
						results = chhwres.changeProcessors(add, lpar_id,
								(short) 0, procUnitsDiff, wait);
						retcode = chhwres.getExitValue();
					}
				}
				else
				{
					// remove processing units, then add processors
					results = chhwres.changeProcessors(rem, lpar_id, (short) 0,
							procUnitsDiff, wait);
					retcode = chhwres.getExitValue();
					if (retcode == 0 && procsDiff > 0)
					{
						results = chhwres.changeProcessors(add, lpar_id,
								(short) procsDiff, 0.0, wait);
						retcode = chhwres.getExitValue();

					}
				}
			}

			// change the share weight; -2 means capped, otherwise uncapped
			// with the given weight
			if (setInfo.isCPUSharePriorityModified()
					&& (setInfo.getCPUMode() == 1)
					&& (retcode == 0))
			{
				// The sharing attributes are sent only when the earlier chhwres calls succeeded;
				// the quoted value looks like "sharing_mode=uncap,uncap_weight=128", or
				// "sharing_mode=cap" for -2.
				StringBuffer bfr = new StringBuffer("\"");

				short val = setInfo.getCPUSharePriority();
				if (val == -2)
				{
					bfr.append("sharing_mode");
					bfr.append('=');
					bfr.append("cap"); // value of cap/uncap
				}
				else
				{
					bfr.append("sharing_mode");
					bfr.append('=');
					bfr.append("uncap"); // value of cap/uncap
					bfr.append(',');
					bfr.append("uncap_weight");
					bfr.append('=');
					bfr.append(Short.toString(setInfo.getCPUSharePriority())); // value of uncap_weight

				}
				bfr.append('"');

				String attrs = new String(bfr);

				results = chhwres.setProcessors(lpar_id, attrs);
				retcode = chhwres.getExitValue();
			}

			// One check covers whichever chhwres call ran last, with code 240; earlier failures
			// stop later calls through the retcode guards.
			if (retcode != 0)
			{
				Utils.handleCLIErrorRC(chhwres.toString(), results, 240L);
			}
		} // end of isactive block

		// Back-fill fields that were not requested so the caller sees the effective configuration:
		// profile values for an inactive partition, current getter values for an active one.
		// Minimum and maximum are back-filled only when inactive, and unit fields only in shared
		// mode.
		if (!isActive && !setInfo.isCPUMinProcsModified())
		{
			setInfo.setCPUMinProcs(profMinProcs);
		}

		if (isSharedProcMode && !isActive && !setInfo.isCPUMinProcUnitsModified())
		{
			setInfo.setCPUMinProcUnits(profMinProcUnits);
		}

		if (!setInfo.isCPUAssignedProcsModified())
		{
			// For an active partition the unrequested assigned value is read through
			// getAssignedProcs rather than from the profile.
			setInfo.setCPUAssignedProcs(!isActive ? profDesiredProcs
					: getAssignedProcs(lpar_id));
		}

		if (isSharedProcMode && !setInfo.isCPUAssignedProcUnitsModified())
		{
			setInfo.setCPUAssignedProcUnits(!isActive ? profDesiredProcUnits
					: getAssignedProcUnits(lpar_id));
		}

		if (!isActive && !setInfo.isCPUMaxProcsModified())
		{
			setInfo.setCPUMaxProcs(profMaxProcs);
		}

		if (isSharedProcMode && !isActive && !setInfo.isCPUMaxProcUnitsModified())
		{
			setInfo.setCPUMaxProcUnits(profMaxProcUnits);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * setEndpointMemory
	 * 
	 * @param lpar_id
	 * @throws VSMException
	 */
	public void setEndpointMemory(long lpar_id, SetVMInfo setInfo,
			boolean saveActiveHMCToProfile) throws VSMException
	{
		// Memory counterpart of setEndpointProcessor: validates min <= assigned <= max for an
		// inactive partition, writes the changed values to the profile, switches profiles, resizes
		// an active HMC partition with chhwres, and back-fills setInfo from the profile for
		// unrequested fields of an inactive partition.
		final String METHODNAME = "setEndpointMemory";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		Hashtable profRecord = getProfRecord(lpar_id);
		if (profRecord == null && logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME, "prof record is null");
		}

		// Profile memory values must be present and numeric; Long.parseLong throws
		// NumberFormatException otherwise.
		long profMinMem = Long.parseLong((String) profRecord.get("min_mem"));
		long profDesiredMem = Long.parseLong((String) profRecord
				.get("desired_mem"));
		long profMaxMem = Long.parseLong((String) profRecord.get("max_mem"));

		boolean isActive = isActive(lpar_id);

		// When the lpar is not active, verify that the values being saved
		// are still within the min<=assigned<=max range
		if (!isActive)
		{
			long minForValidate;
			long assignedForValidate;
			long maxForValidate;

			if (setInfo.isMemMinModified())
				minForValidate = setInfo.getMemMin();
			else
				minForValidate = profMinMem;

			if (setInfo.isMemAssignedModified())
				assignedForValidate = setInfo.getMemAssigned();
			else
				assignedForValidate = profDesiredMem;

			if (setInfo.isMemMaxModified())
				maxForValidate = setInfo.getMemMax();
			else
				maxForValidate = profMaxMem;

			// As with processors, each check fires only when one of its two values changed, e.g.
			// min 4096 against a profile desired of 2048 gives message 104.
			if ((setInfo.isMemMinModified() || setInfo.isMemAssignedModified())
					&& (minForValidate > assignedForValidate))
			{
				String dft = "Minimum Memory is greater than Assigned Memory";
				String[] subs = { Long.toString(minForValidate),
						Long.toString(assignedForValidate) };
				throw new VSMException(LogUtils.pMsgE("104", subs, dft,
						CLASSNAME, METHODNAME));
			}
			if ((setInfo.isMemAssignedModified() || setInfo.isMemMaxModified())
					&& (assignedForValidate > maxForValidate))
			{
				String dft = "Assigned Memory is greater than Maximum Memory";
				String[] subs = { Long.toString(assignedForValidate),
						Long.toString(maxForValidate) };
				throw new VSMException(LogUtils.pMsgE("105", subs, dft,
						CLASSNAME, METHODNAME));
			}
		}
		// Build the chsyscfg attributes to keep the profile in sync
		CSVRecord dashI = new CSVRecord();
		if (setInfo.isMemMinModified() && !isActive)
		{
			long longval = setInfo.getMemMin();
			CSVRecord.append(dashI, "min_mem", Long.toString(longval),
					true);
		}

		// An explicit assigned value wins over the plain memory value when both are set; the save
		// rule and range widening match desired_procs, e.g. profile max 8192 and a new 16384 on an
		// active HMC partition with the save flag append max_mem=16384.
		if (setInfo.isMemAssignedModified() || setInfo.isMemoryModified())
		{
			long longval = (setInfo.isMemAssignedModified() ? setInfo
					.getMemAssigned() : setInfo.getMemory());
			if (!auth.isHMC() || !isActive
					|| (isActive && saveActiveHMCToProfile))
			{
				CSVRecord.append(dashI, "desired_mem", Long.toString(longval),
						true);
			}
			if (auth.isHMC() && isActive && saveActiveHMCToProfile)
			{
				if (longval < profMinMem)
				{
					CSVRecord.append(dashI, "min_mem", Long.toString(longval),
							true);
					setInfo.setMemMin(longval); // set the min with the minimum
												// required
				}
				if (longval > profMaxMem)
				{
					CSVRecord.append(dashI, "max_mem", Long.toString(longval),
							true);
					setInfo.setMemMax(longval); // set the max with the minimum
												// allowed
				}
			}
		}

		if (setInfo.isMemMaxModified() && !isActive)
		{
			long longval = setInfo.getMemMax();
			CSVRecord.append(dashI, "max_mem",
					Long.toString(longval), true);
		}

		// Profiles are written and switched only when something changed, unlike the processor
		// path.
		if (dashI.size() > 0)
		{
			writeProfile(lpar_id, dashI);
			switchProfiles(lpar_id);
		}
		// The live resize uses the difference from getAssignedMem, e.g. 4096 assigned and 3072
		// requested remove 1024 with wait 10; no change means no chhwres call.
		if (isHMC && isActive)
		{
			long memDiff = 0;
			boolean memDown = false;
			String add = "a";
			String rem = "r";

			if (setInfo.isMemAssignedModified() || setInfo.isMemoryModified())
			{
				long newmem = (setInfo.isMemAssignedModified() ? setInfo
						.getMemAssigned() : setInfo.getMemory());
				memDiff = newmem - getAssignedMem(lpar_id);
				if (memDiff < 0)
				{
					memDiff = Math.abs(memDiff);
					memDown = true;
				}
			}

			ChhwresCmdCaller chhwres = new ChhwresCmdCaller(auth);
			if (this.isSharedSSH)
			{
				throw new VSMException(LogUtils.pMsgE("016", null,
						"Need to add support for shared SSH", CLASSNAME,
						METHODNAME));
			}
			int retcode = 0;
			List results = new ArrayList();
			short wait = 10;
			if (memDown)
			{
				// Remove
				results = chhwres.changeMemory(rem, lpar_id, memDiff, wait);
				retcode = chhwres.getExitValue();

			}
			else
			{
				// Add
				if (memDiff > 0)
				{
					results = chhwres.changeMemory(add, lpar_id, memDiff, wait);
					retcode = chhwres.getExitValue();
				}
			}
			if (retcode != 0)
			{
				Utils.handleCLIErrorRC(chhwres.toString(), results, 240L);
			}
		} // end of isactive block

		// Back-fill runs only for an inactive partition; an active partition's setInfo keeps just
		// the requested fields and any range widening above.
		if (!isActive && !setInfo.isMemMinModified())
		{
			setInfo.setMemMin(profMinMem); // init to current
		}

		if (!isActive && !setInfo.isMemAssignedModified())
		{
			setInfo.setMemAssigned(profDesiredMem); // init to current
		}

		if (!isActive && !setInfo.isMemMaxModified())
		{
			setInfo.setMemMax(profMaxMem); // init to current
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	public void switchProfiles(long lpar_id) throws VSMException
	{
		// On an HMC, for an active partition only, sets the partition's default_profile to
		// profileToUpdate, which for an active partition is the current profile chosen in
		// initializeContext; otherwise it does nothing. A failed chsyscfg goes to the CLI error
		// handler with code 233.
		final String METHODNAME = "switchProfiles";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		if (isHMC && isActive(lpar_id))
		{
			ChsyscfgCmdCaller chsyscfg = new ChsyscfgCmdCaller(auth);
			if (this.isSharedSSH)
			{
				throw new VSMException(LogUtils.pMsgE("016", null,
						"Need to add support for shared SSH", CLASSNAME,
						METHODNAME));
			}

			CSVRecord dashI = new CSVRecord();
			dashI.clear();
			CSVRecord.append(dashI, "default_profile",
					getProfileToUpdate(lpar_id), true);
			CSVRecord.append(dashI, "lpar_id", Long.toString(lpar_id),
					true);

			List results = chsyscfg.setLparInfo(dashI);
			if (chsyscfg.getExitValue() != 0)
			{
				Utils.handleCLIErrorRC(chsyscfg.toString(), results, 233L);
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Gets the profile name for this lpar
	 * 
	 * @param lparId
	 *            lpar id
	 * @param getDefault
	 *            true to get default profile name, false to get current profile
	 *            name
	 */
	public String getProfileName(String lparId, boolean getDefault)
			throws VSMException
	{
		// Queries lssyscfg afresh on each call, independent of lparTable, and returns the default
		// or current profile name of the partition; the result is null if the column is absent
		// from the record.
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "getProfileName");

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		if (this.isSharedSSH)
		{
			lssyscfg.setBaseMTMS(this.host_id);
		}

		List cfg = lssyscfg.getLparInfo(HOSTINFO_LPAR_CONFIG_PARMS,
				new int[]
				{ Integer.parseInt(lparId) });

		// An empty result goes to the CLI error handler before the first record is read.
		if ((lssyscfg.getExitValue() != 0) || (cfg.size() == 0))
		{
			Utils.handleCLIErrorRC(lssyscfg.toString(), cfg, 221L);
		}

		Hashtable record = (Hashtable) cfg.get(0);

		String prof;
		if (getDefault)
			prof = (String) record.get("default_profile");
		else
			prof = (String) record.get("curr_profile");

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "getProfileName");

		return prof;

	}

	public void checkLparState(IManageableEndpoint lparMEP, Long lparID)
			throws VSMException
	{
		// Checks that the cached partition state and the endpoint's OperatingState property agree
		// with an operation. An unknown lparID returns without checking. The state must be
		// Running, Open Firmware, Not Activated or Starting; the property must be 8, 3 or 5, where
		// 8 and 3 require an active partition and 5 an inactive one. Each mismatch raises message
		// 074 naming the endpoint.
		final String METHODNAME = "checkLparState";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, lparID);

		if (!isKnownLparID(lparID))
		{
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, METHODNAME, "lpar id is not known");

			return;
		}

		LparData lparData = (LparData) lparTable.get(lparID);
		String lparState = lparData.state;

		if (!(lparState.equalsIgnoreCase("Running")
				|| lparState.equalsIgnoreCase("Open Firmware")
				|| lparState.equalsIgnoreCase("Not Activated") || lparState
					.equalsIgnoreCase("Starting")))
		{
			String[] subs =
			{ MEUtils.getMEName(lparMEP), lparState };
			String dft = "Virtual server " + subs[0]
					+ " is in wrong state to perform the operation: " + lparState;
			throw new VSMException(LogUtils.pMsgE("074",
					subs, dft, CLASSNAME, METHODNAME));
		}

		// A missing property raises message 005 with the code -20 passed to VSMException.
		Property opStateProp = lparMEP.getProperty(
				"OperatingState", Locale.getDefault());
		if (opStateProp == null)
		{
			String[] subs =
			{ MEUtils.getMEName(lparMEP) };
			String dft = "The OperatingState property is not set for " + subs[0];
			throw new VSMException(
					LogUtils.pMsgE(
							"005",
							subs, dft, CLASSNAME, METHODNAME),
					-20);
		}

		// A non-numeric property value throws NumberFormatException from Integer.parseInt.
		int opState = Integer.parseInt(opStateProp.getValue());

		// only operating states 8, 3 and 5 are accepted
		if (!(opState == 8
				|| opState == 3 || opState == 5))
		{
			// this mean that the endpoint state is wrong
			String[] subs =
			{ MEUtils.getMEName(lparMEP), opStateProp.getDisplayValue() };
			String dft = "Virtual server " + subs[0]
					+ " is in wrong state to perform the operation: " + subs[1];
			throw new VSMException(LogUtils.pMsgE("074",
					subs, dft, CLASSNAME, METHODNAME));
		}

		if (opState == 8
				|| opState == 3)
		{
			if (lparData.isActive)
			{
				if (logger.isLoggable(Level.FINER))
					logger.exiting(CLASSNAME, METHODNAME);

				return;
			}
			else
			{
				String[] subs =
				{ MEUtils.getMEName(lparMEP), lparState };
				String dft = "Virtual server " + subs[0]
						+ " is in wrong state to perform the operation: "
						+ lparState;
				throw new VSMException(LogUtils.pMsgE("074",
						subs, dft, CLASSNAME, METHODNAME));
			}
		}

		if (opState == 5 && lparData.isActive)
		{
			String[] subs =
			{ MEUtils.getMEName(lparMEP), lparState };
			String dft = "Virtual server " + subs[0]
					+ " is in wrong state to perform the operation: " + lparState;
			throw new VSMException(LogUtils.pMsgE("074",
					subs, dft, CLASSNAME, METHODNAME));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

	}

	public void writeProfile(long lparID, CSVRecord dashI) throws VSMException
	{
		// Sends the attributes in dashI to the profile named by profileToUpdate with chsyscfg. An
		// lparID missing from lparTable makes it a no-op, as does an empty record. The name and
		// lpar_id keys are appended to the caller's record, so the record holds them after the
		// call.
		final String METHODNAME = "writeProfile";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "writeProfile", dashI);

		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData != null)
		{
			ChsyscfgCmdCaller chsyscfg = new ChsyscfgCmdCaller(auth);
			if (this.isSharedSSH)
			{
				throw new VSMException(LogUtils.pMsgE("016", null,
						"Need to add support for shared SSH", CLASSNAME,
						METHODNAME));
			}

			if (dashI.size() > 0)
			{
				CSVRecord
						.append(dashI, "name", getProfileToUpdate(lparID), true);
				CSVRecord.append(dashI, "lpar_id", Long.toString(lparID), true);

				List results = chsyscfg.setProfileInfo(dashI);
				if (chsyscfg.getExitValue() != 0)
				{
					Utils.handleCLIErrorRC(chsyscfg.toString(), results, 233L);
				}
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "writeProfile");
	}

	/**
	 * Static form for callers without a context: the profile is named explicitly, no lparTable
	 * lookup is made, and the caller's record is again extended with name and lpar_id.
	 */
	public static void writeProfile(long lparID, String profileName,
			CSVRecord dashI, SSHAuthHandle auth) throws VSMException
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "writeProfile(lparID,profileName,dashI)",
					dashI);

		ChsyscfgCmdCaller chsyscfg = new ChsyscfgCmdCaller(auth);
		if (dashI.size() > 0)
		{
			CSVRecord.append(dashI, "name", profileName, true);
			CSVRecord.append(dashI, "lpar_id", Long.toString(lparID), true);

			List results = chsyscfg.setProfileInfo(dashI);
			if (chsyscfg.getExitValue() != 0)
			{
				Utils.handleCLIErrorRC(chsyscfg.toString(), results, 233L);
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "writeProfile(lparID,profileName,dashI)");
	}

	/**
	 * Throws message 016 when the partition is unknown or its profile name is null or empty, so
	 * callers never get a blank profile name.
	 */
	public String getProfileToUpdate(Long lparID) throws VSMException
	{
		LparData lparData = (LparData) lparTable.get(lparID);
		String result = null;
		if (lparData != null)
		{
			result = lparData.profileToUpdate;
		}

		if ((result == null) || (result.length() == 0))
		{
			String dftMsg = "Profile to update is null or empty";
			String trnsMsg = LogUtils.pMsgE("016", null, dftMsg,
					CLASSNAME, "getProfileToUpdate");
			throw new VSMException(trnsMsg);
		}

		return result;
	}

	/**
	 * Returns the record held in LparData itself; it is empty until loadProfiles matches a profile
	 * by name, and an empty or missing record throws message 016.
	 */
	public Hashtable<String, String> getProfRecord(Long lparID)
			throws VSMException
	{
		LparData lparData = (LparData) lparTable.get(lparID);
		Hashtable<String, String> result = null;
		if (lparData != null)
		{
			result = lparData.profRecord;
		}

		if ((result == null) || (result.size() == 0))
		{
			String dftMsg = "Profile record is null or empty";
			String trnsMsg = LogUtils.pMsgE("016", null, dftMsg,
					CLASSNAME, "getProfRecord");
			throw new VSMException(trnsMsg);
		}

		return result;
	}

	/**
	 * Returns the state text cached by initializeContext; unknown partitions and blank states
	 * throw.
	 */
	public String getState(Long lparID) throws VSMException
	{
		LparData lparData = (LparData) lparTable.get(lparID);
		String result = null;
		if (lparData != null)
		{
			result = lparData.state;
		}

		if ((result == null) || (result.isEmpty()))
		{
			String dftMsg = "State is null or empty";
			String trnsMsg = LogUtils.pMsgE("016", null, dftMsg,
					CLASSNAME, "getProfRecord");
			throw new VSMException(trnsMsg);
		}

		return result;
	}

	/**
	 * Returns -1 only for a partition missing from lparTable; otherwise the search in LparData
	 * either returns a slot or throws.
	 */
	public int findUnusedSlotInProfile(Long lparID, int startSlot)
			throws VSMException
	{
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData != null)
		{
			return lparData.findUnusedSlotInProfile(startSlot);
		}

		return -1;
	}

	/**
	 * Add the VIOS VFC server adapter for connecting to remote client
	 * 
	 * @param viosID
	 *            string lparID of VIOS
	 * @param remoteLpar
	 *            string lparID of remote lpar
	 * @param remoteSlot
	 *            string slot number on remoteLpar
	 * @param viosProfName
	 *            string profile name of VIOS
	 * @param viosMEP
	 *            is the VIOS MEP
	 * @return unusedSlot integer slot on the VIOS used for the new adapter
	 */
	public static String addVIOSVfcServerAdapter(String viosID,
			String remoteLpar, String remoteSlot, String viosProfName,
			IManageableEndpoint viosMEP, SSHAuthHandle auth)
			throws VSMException
	{
		// Adds a server VFC adapter on a VIOS for remoteLpar and remoteSlot and returns its slot.
		// Steps: pick a free slot, take the VIOS slot write lock, add the adapter live with
		// chhwres and append it to the VIOS profile, then run cfgdev under the whole-VIOS lock.
		// Failures undo earlier steps: a failed profile write removes the live adapter, a failed
		// cfgdev removes both, and any failure before cfgdev drops the slot reservation.
		final String METHODNAME = "addVIOSVfcServerAdapter";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// findUnusedSlotInVios marks the slot it returns through addReservedVSlot or
		// switchReservedVSlot and releases only its own read lock, so the reservation is settled
		// below by setting a time to live or removing it.
		int slot = findUnusedSlotInVios(viosID, remoteLpar, remoteSlot,
				viosProfName, viosMEP, auth);
		String unusedSlot = Integer.toString(slot);

		try
		{
			// need writer and the flag to indicate that this is a
			// server call
			if (!VIOSSynchronizer.lockVIOSForSlot(viosMEP, false, true, true,
					VSMProperty.getLongCmdLockingWait()))
			{
				throw new Exception("Unable to obtain write lock");
			}
		}
		catch (Exception e)
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
			throw new VSMException(e.getLocalizedMessage());
		}

		ChhwresCmdCaller chhwres = new ChhwresCmdCaller(auth);
		ChsyscfgCmdCaller chsyscfg = new ChsyscfgCmdCaller(auth);
		CSVRecord dashI = new CSVRecord();
		try
		{
			// The live adapter is added before the profile is changed, so the cleanup below only
			// has to remove it from the running VIOS.
			List res = chhwres.addVFCAdapter(Long.parseLong(viosID),
					3, "server",
					unusedSlot, remoteLpar, remoteSlot);
			if (chhwres.getExitValue() != 0)
			{
				Utils.handleCLIErrorRC(chhwres.toString(), res, 237L);
			}

			// appendPlusEqual adds to the adapter list instead of replacing it; the entry comes
			// from createVFCAdapterString, e.g. slot 12 for client 5 slot 3 gives 12/server/5//3//
			// followed by the ZERO constant.
			CSVRecord
					.appendPlusEqual(
							dashI,
							"virtual_fc_adapters",
							createVFCAdapterString(unusedSlot,
									"server", remoteLpar,
									remoteSlot, false), true);
			CSVRecord.append(dashI, "name", viosProfName, true);
			CSVRecord.append(dashI, "lpar_id", viosID, true);
			res = chsyscfg.setProfileInfo(dashI);
			if (chsyscfg.getExitValue() != 0)
			{
				logger.warning("Cleanup after chsyscfg.");
				// Cleanup
				chhwres.removeVFCAdapter(Long.parseLong(viosID),
						3, unusedSlot);
				if (chhwres.getExitValue() != 0)
				{
					logger.warning("Cleanup Failed after chsyscfg. "
							+ chhwres.toString());
				}
				Utils.handleCLIErrorRC(chsyscfg.toString(), res, 237L);
			}
			// Success keeps the reservation with a time to live; the catch below removes it
			// instead.
			VIOSSynchronizer.setReservedVSlotTimeToLive(slot, viosMEP);
		}
		catch (Exception e)
		{
			VIOSSynchronizer.removeReservedVSlot(slot, viosMEP);
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
					e.getLocalizedMessage(), e);
			throw new VSMException(e.getLocalizedMessage());
		}
		finally
		{
			// The slot write lock is released on every path, including after the exception is
			// rethrown.
			VIOSSynchronizer.unlockVIOSForSlot(viosMEP, false, true);
		}

		// Configure the new adapter on the VIOS with cfgdev
		boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
				viosMEP, true, VSMProperty.getLongCmdLockingWait());

		// The whole-VIOS lock is optional: the result of lockWholeVIOSIgnoreError only decides
		// whether the finally block unlocks, and cfgdev runs either way.
		try
		{
			GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "cfgdev -dev vio0");
			}

			// A non-zero return code removes the live adapter, takes the entry back out of the
			// profile with appendMinusEqual and raises message 067 carrying the command output;
			// failures of that cleanup are only logged.
			HMCIVMCommandInfo cmdInfo = gencmd.genericCLI("cfgdev -dev vio0",
					true);

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
			{
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, "cfgdev -dev vio0");
				TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
			}

			if (cmdInfo.getReturnCode() != 0)
			{
				logger.warning("Cleanup after cfgdev.");
				// Cleanup
				chhwres.removeVFCAdapter(Long.parseLong(viosID),
						1, unusedSlot);
				if (chhwres.getExitValue() != 0)
				{
					logger.warning("Cleanup Failed after cfgdev. "
							+ chhwres.toString());
				}

				dashI = new CSVRecord();
				CSVRecord
						.appendMinusEqual(
								dashI,
								"virtual_fc_adapters",
								createVFCAdapterString(unusedSlot,
										"server", remoteLpar,
										remoteSlot, false), true);
				CSVRecord.append(dashI, "name", viosProfName, true);
				CSVRecord.append(dashI, "lpar_id", viosID, true);
				chsyscfg.setProfileInfo(dashI);
				if (chsyscfg.getExitValue() != 0)
				{
					logger.warning("Cleanup Failed after cfgdev. "
							+ chsyscfg.toString());
				}
				String[] subs =
				{ cmdInfo.getOutputString(), "cfgdev" };
				String dft = subs[1] + " received error: " + subs[0];
				throw new VSMException(LogUtils.pMsgE("067", subs, dft,
						CLASSNAME, METHODNAME));
			}

			// Output longer than one character after trimming is logged as a warning even when
			// cfgdev succeeds.
			if ((cmdInfo.getStdOutString() != null)
					&& (cmdInfo.getStdOutString().trim().length() > 1)
					&& logger.isLoggable(Level.WARNING))
			{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
						"Stdout output from the cfgdev command:\n"
								+ cmdInfo.getStdOutString());
			}
			if ((cmdInfo.getStdErrString() != null)
					&& (cmdInfo.getStdErrString().trim().length() > 1)
					&& logger.isLoggable(Level.WARNING))
			{
				logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
						"Stderr output from the cfgdev command:\n"
								+ cmdInfo.getStdErrString());
			}
		}
		finally
		{
			if (gotVIOSLock)
				VIOSSynchronizer.unlockWholeVIOS(viosMEP);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, unusedSlot);

		return unusedSlot;
	}

	/**
	 * Removes the VFC adapter with the unused slot number on the VIOS
	 * 
	 * @param viosMEP
	 *            VIOS mep. Passed in for synchronized access to VIOS
	 * 
	 * @param viosID
	 *            String lpar ID of VIOS
	 * 
	 * @param viosSlot
	 *            string of the vfc server slot on the VIOS
	 * 
	 * @param clientID
	 *            lpar ID of client of the VFC server adapter
	 * 
	 * @param viosProfName
	 *            string name of VIOS profile
	 * 
	 * @param isAny
	 *            true if not connected to any client on the VFC server adapter
	 *            or wildcard
	 * 
	 */
	public static void removeVIOSVfcAdapter(IManageableEndpoint viosMEP,
			String viosID, String viosSlot, String viosProfName, long clientID,
			boolean isAny, List lshwresVfcAdaps, SSHAuthHandle auth)
			throws VSMException
	{
		// Removes the server VFC adapter at viosSlot that serves clientID, first from the VIOS
		// profile, then from the running VIOS. Under the VIOS slot write lock it parses the
		// profile's virtual_fc_adapters into beans, removes each server entry whose slot and
		// remote partition match, and keeps the rest. Live adapters come from the caller's lshwres
		// list: a server adapter on this VIOS at that slot is removed unless a kept profile entry
		// at the same slot is marked required.
		final String METHODNAME = "removeVIOSVfcAdapter";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// A non-numeric viosSlot throws NumberFormatException before any lock is taken.
		long svrSlot = Long.parseLong(viosSlot);

		try
		{
			// need writer and the flag to indicate that this is a
			// server call
			if (!VIOSSynchronizer.lockVIOSForSlot(viosMEP, false, true, true,
					VSMProperty.getLongCmdLockingWait()))
			{
				throw new Exception("Unable to obtain write lock");
			}
		}
		catch (Exception e)
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
			throw new VSMException(e.getLocalizedMessage());
		}

		try
		{
			List vfcProfileBeans = new ArrayList(1);
			List res = getVIOSProfileInfoVFC(viosID, viosProfName, auth);
			ListIterator li = res.listIterator();
			while (li.hasNext())
			{
				Hashtable record = (Hashtable) li.next();
				String vfcAdaps = (String) record.get("virtual_fc_adapters");

				// "none" is returned if there are no vfcs
				if ((vfcAdaps == null)
						|| "none".equalsIgnoreCase(vfcAdaps))
				{
					continue;
				}

				// The adapter list is split on commas and each entry on slashes; an entry the bean
				// cannot parse raises message 066 before the profile is changed.
				CSVRecord vfcCSVs = new CSVRecord(vfcAdaps, true, ",");
				Object vfcStrs[] = vfcCSVs.toArray();
				for (int i = 0; i < vfcStrs.length; i++)
				{
					CSVRecord adapCSV = new CSVRecord((String) vfcStrs[i],
							true, "/");
					try
					{
						VirtualFCBean fcBean = new VirtualFCBean(
								Long.parseLong(viosID), adapCSV);
						vfcProfileBeans.add(fcBean);
					}
					catch (CommandCallInvalidDataException e)
					{
						String[] subs =
						{ e.getLocalizedMessage(), "" };
						String dft = "Unable to remove VIOS adapter: "
								+ subs[1];
						throw new VSMException(LogUtils.pMsgE("066", subs, dft,
								CLASSNAME, METHODNAME));

					}
				}

			}

			ChsyscfgCmdCaller chsyscfg = new ChsyscfgCmdCaller(auth);
			ListIterator profLI = vfcProfileBeans.listIterator();
			ArrayList keepProfBeans = new ArrayList(1);
			while (profLI.hasNext())
			{
				VirtualFCBean fcBean = (VirtualFCBean) profLI.next();
				if (logger.isLoggable(Level.FINEST))
					logger.finest("checking FC Bean: " + fcBean.toString());
				// Matching needs the slot, the server type and the remote partition; e.g. slot 12
				// serving client 5 is dropped only when clientID is 5.
				if ((fcBean.getSlotNum() == svrSlot)
						&& fcBean.getAdapterType().equalsIgnoreCase(
								"server")
						&& (fcBean.getRemoteLparId() == clientID))
				{

					CSVRecord dashI = new CSVRecord();

					// The entry to take out is rebuilt from the bean, including its remote slot
					// and required flag, so it matches the text already in the profile.
					CSVRecord.appendMinusEqual(
							dashI,
							"virtual_fc_adapters",
							createVFCAdapterString(
									String.valueOf(fcBean.getSlotNum()),
									"server",
									String.valueOf(fcBean.getRemoteLparId()),
									String.valueOf(fcBean.getRemoteSlotNum()),
									fcBean.isRequired()), true);

					CSVRecord.append(dashI, "name", viosProfName, true);
					CSVRecord.append(dashI, "lpar_id", viosID, true);
					if (logger.isLoggable(Level.FINEST))
						logger.finest("removing VFC from profile: "
								+ dashI.toString());
					res = chsyscfg.setProfileInfo(dashI);
					if (chsyscfg.getExitValue() != 0)
					{
						Utils.handleCLIErrorRC(chsyscfg.toString(), res, 237L);
					}
				}
				else
				{
					keepProfBeans.add(fcBean);
				}

			}

			li = lshwresVfcAdaps.listIterator();

			while (li.hasNext())
			{
				Hashtable record = (Hashtable) li.next();
				String lpar = (String) record.get("lpar_id");
				String slot = (String) record.get("slot_num");
				String type = (String) record.get("adapter_type");
				if ((lpar != null) && lpar.equals(viosID) && (slot != null)
						&& slot.equalsIgnoreCase(viosSlot)
						&& (type != null)
						&& type.equalsIgnoreCase("server"))
				{
					int slotNum = Integer.parseInt(slot);
					// A required entry at the same slot keeps the live adapter; this list was
					// filtered above, so entries just removed from the profile no longer protect
					// their slot.
					boolean requiredInProf = false;
					ListIterator tempLI = keepProfBeans.listIterator();

					while (tempLI.hasNext())
					{
						VirtualFCBean profBean = (VirtualFCBean) tempLI.next();
						if ((profBean.getSlotNum() == slotNum)
								&& profBean.isRequired())
						{
							requiredInProf = true;

							break;
						}
					}

					if (!requiredInProf)
					{
						try
						{
							ChhwresCmdCaller chhwres = new ChhwresCmdCaller(
									auth);
							res = chhwres.removeVFCAdapter(
									Long.parseLong(viosID),
									3, slot);
							if (chhwres.getExitValue() != 0)
							{
								Utils.handleCLIErrorRC(chhwres.toString(), res,
										237L);
							}
						}
						catch (VSMException e)
						{
							// failures removing the adapter are ignored
						}
					}
				}
			}
		}
		finally
		{
			VIOSSynchronizer.unlockVIOSForSlot(viosMEP, false, true);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	/**
	 * Add the VIOS server adapter for connecting to remote client
	 * 
	 * @param viosID
	 *            string lparID of VIOS
	 * @param remoteLpar
	 *            string lparID of remote lpar
	 * @param remoteSlot
	 *            string slot number on remoteLpar
	 * @param viosProfName
	 *            string profile name of VIOS
	 * @param viosMEP
	 *            is the VIOS MEP
	 * @return unusedSlot integer slot on the VIOS used for the new adapter
	 */
	public static String addVIOSServerAdapter(String viosID,
			String remoteLpar, String remoteSlot, String viosProfName,
			IManageableEndpoint viosMEP, SSHAuthHandle auth)
			throws VSMException
	{
		// Short form: passes areAllLUs false, so cfgdev always runs, and returns only the slot
		// number.
		Map<String, String> slotInfo = addVIOSServerAdapter(viosID, remoteLpar, remoteSlot, viosProfName, viosMEP, false, auth);

		return slotInfo.get("slot_num");
	}
	
	public static Map<String, String> addVIOSServerAdapter(String viosID,
			String remoteLpar, String remoteSlot, String viosProfName,
			IManageableEndpoint viosMEP, boolean areAllLUs, SSHAuthHandle auth)
			throws VSMException
	{
		// Adds a server VSCSI adapter on a VIOS for remoteLpar and remoteSlot and returns its slot
		// under slot_num, plus drc_name when chhwres chose the slot. The adapter is added live
		// under both VIOS locks, then saved to the VIOS profile either by a chsyscfg += edit or,
		// with the mksyscfg-o system property, by saving the running configuration with mksyscfg.
		// cfgdev then runs unless skipping is allowed; each failure undoes the earlier steps
		// before raising.
		final String METHODNAME = "addVIOSServerAdapter";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		HashMap<String, String> retSlotInfo = new HashMap<String,String>();
		int slot = -1; // dynamically get the slot
		String unusedSlot = null;
		boolean isHMC = false;
		IManageableEndpoint pmMEP = null;
		pmMEP = MEUtils.getPlatformManagerMEP(viosMEP, true);
		isHMC = MEUtils.isHMCMep(pmMEP);
		// on HMC V7R7.6.0 and later chhwres assigns the slot itself
		boolean supportHmcV7R760 = isHMC && Utils.isSupportedVersion(
				MEUtils.getPlatformManagerVersion(Services.getRCS(), pmMEP), "V7R7.6.0", isHMC)
				&& !Boolean.getBoolean("hmcdpsm760wo1554");
		// when set, the VIOS profile is saved with mksyscfg instead of
		// being updated with chsyscfg
		boolean supportSaveProf = Boolean.getBoolean("mksyscfg-o");
		// On older managers the slot is chosen and reserved up front; on HMC V7R7.6.0 or later,
		// unless the hmcdpsm760wo1554 system property is true, slot stays -1 and unusedSlot null,
		// so chhwres is asked to pick the slot itself.
		if (!supportHmcV7R760)
		{
			slot = findUnusedSlotInVios(viosID, remoteLpar, remoteSlot,
				viosProfName, viosMEP, auth);
			unusedSlot = Integer.toString(slot);
		}
		ChhwresCmdCaller chhwres = new ChhwresCmdCaller(auth);
		ChsyscfgCmdCaller chsyscfg = new ChsyscfgCmdCaller(auth);
		CSVRecord dashI = new CSVRecord();

		MksyscfgCmdCaller mksyscfg = new MksyscfgCmdCaller(auth);

		try
		{
			// Lock order is the slot write lock, then the optional whole-VIOS lock around chhwres
			// only; both are released in finally blocks.
			if (!VIOSSynchronizer.lockVIOSForSlot(viosMEP, false, true, true,
					VSMProperty.getLongCmdLockingWait()))
			{
				throw new Exception("Unable to obtain write lock");
			}
		}
		catch (Exception e)
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
			throw new VSMException(e.getLocalizedMessage());
		}

		try
		{
			List res = null;
			boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
					viosMEP, true, VSMProperty.getLongCmdLockingWait());
			try
			{
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
					TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

				res = chhwres.addVSCSIAdapter(Long.parseLong(viosID),
						3,
						"server", unusedSlot, remoteLpar,
						remoteSlot);
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, chhwres.toString());
				if (chhwres.getExitValue() != 0)
				{
					Utils.handleCLIErrorRC(chhwres.toString(), res, 237L);
				}
			} 
			finally
			{
				if (gotVIOSLock)
					VIOSSynchronizer.unlockWholeVIOS(viosMEP);

			}

			// when chhwres chose the slot, its output holds the drc name
			// and the slot number
			if (slot == -1)
			{
				// The first output record supplies the DRC name in its first value and the slot in
				// its second, e.g. a second value of 12 sets slot 12, which is then reserved so
				// other callers skip it.
				String drcName = null;
				if (res != null
						&& res.size() > 0)
				{
					CSVRecord record = (CSVRecord)res.get(0);
					Object[] values = record.toArray();
					if ( values != null 
							& values.length > 1)
					{
						drcName = (String)values[0];
						unusedSlot = (String)values[1];					
						slot = Integer.parseInt(unusedSlot);
						retSlotInfo.put("drc_name", drcName);
						VIOSSynchronizer.addReservedVSlot(slot, viosMEP);
					}
				}
			}

			// save the VIOS profile in bulk instead of a chsyscfg update
			if (supportSaveProf)
			{
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
					TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

				// Saves the running VIOS configuration into viosProfName; a failure removes the
				// live adapter and goes to the CLI error handler with code 237.
				mksyscfg.saveCurLparConfigToProf(viosID, viosProfName, true);
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, chsyscfg.toString());
				if (mksyscfg.getExitValue() != 0)
				{
					logger.warning("Cleanup after chsyscfg.");
					// Cleanup
					chhwres.removeVSCSIAdapter(Long.parseLong(viosID),
							3, unusedSlot);
					if (chhwres.getExitValue() != 0)
					{
						logger.warning("Cleanup Failed after chsyscfg. "
								+ chhwres.toString());
					}
					Utils.handleCLIErrorRC(chsyscfg.toString(), res, 237L);
				}
			}
			else
			{
				// Default path edits the profile: the entry is appended with += in the format
				// createVSCSIAdapterString produces, e.g. 12/server/5//3/ followed by the ZERO
				// constant.
				CSVRecord
					.appendPlusEqual(
						dashI,
						"virtual_scsi_adapters",
						createVSCSIAdapterString(unusedSlot,
								"server", remoteLpar,
								remoteSlot, false), true);
				CSVRecord.append(dashI, "name", viosProfName, true);
				CSVRecord.append(dashI, "lpar_id", viosID, true);
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
					TimeDeltaLogger.reset(TIME_DELTA_LOGGER);
				// use English output so the error text can be checked below
				chsyscfg.setOverrideLocale(Locale.US);

				res = chsyscfg.setProfileInfo(dashI);
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, chsyscfg.toString());
				if (chsyscfg.getExitValue() != 0)
				{
					// A duplicate-slot error is retried by saving the whole running configuration
					// to the profile; any other error, or a failed save, removes the live adapter
					// and raises through the CLI error handler with code 237.
					boolean saveSuccessful = false;
					// on a duplicate slot error, save the current
					// configuration to the profile instead
					String stdOut = chsyscfg.getStdOut();
					String stdErr = chsyscfg.getStdErr();
					if((stdOut != null && stdOut.contains(HMC_DUP_VSLOT_ERR))
						||(stdErr != null && stdErr.contains(HMC_DUP_VSLOT_ERR)))
					{
						mksyscfg.saveCurLparConfigToProf(viosID, viosProfName, true);
						if (mksyscfg.getExitValue() == 0)
						{
							saveSuccessful = true;
						}
					}
					if (!saveSuccessful)
					{
						logger.warning("Cleanup after chsyscfg.");
						// Cleanup
						chhwres.removeVSCSIAdapter(Long.parseLong(viosID),
								3, unusedSlot);
						if (chhwres.getExitValue() != 0)
						{
							logger.warning("Cleanup Failed after chsyscfg. "
									+ chhwres.toString());
						}
						Utils.handleCLIErrorRC(chsyscfg.toString(), res, 237L);
					}
				}
			}
			VIOSSynchronizer.setReservedVSlotTimeToLive(slot, viosMEP);
		}
		catch (Exception e)
		{
			// Any failure in this block drops the slot reservation and is rethrown as a
			// VSMException with the same message; the lock is still released by finally.
			VIOSSynchronizer.removeReservedVSlot(slot, viosMEP);
			logger.logp(Level.SEVERE, CLASSNAME, METHODNAME,
					e.getLocalizedMessage(), e);
			throw new VSMException(e.getLocalizedMessage());
		}
		finally
		{ 
			VIOSSynchronizer.unlockVIOSForSlot(viosMEP, false, true);
		}

		// cfgdev is skipped only when all devices are LUs on HMC V7R7.6.0
		// or later
		if(!areAllLUs || Boolean.getBoolean("notssp3") || !supportHmcV7R760) 
		{
			// The notssp3 system property forces cfgdev even on the newer HMC path; as in the VFC
			// method, the whole-VIOS lock result only decides the unlock.
			boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
			viosMEP, true, VSMProperty.getLongCmdLockingWait());
			try
			{
				GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
					TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

				HMCIVMCommandInfo cmdInfo = gencmd.genericCLI("cfgdev -dev vio0",
					true);

				if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
				{
					TimeDeltaLogger.log(TIME_DELTA_LOGGER, "cfgdev -dev vio0");
					TimeDeltaLogger.clean(TIME_DELTA_LOGGER);
				}
				// On a cfgdev failure the live adapter is removed, the profile is put back either
				// by a -= edit or by saving the running configuration again, and message 067 is
				// extended with notes from StorageUtils when missing hdisk paths or defined hdisks
				// exceed their thresholds. Cleanup failures are only logged.
				if (cmdInfo.getReturnCode() != 0)
				{
					logger.warning("Cleanup after cfgdev.");
					// Cleanup
					chhwres.removeVSCSIAdapter(Long.parseLong(viosID),
							1, unusedSlot);
					if (chhwres.getExitValue() != 0)
					{
						logger.warning("Cleanup Failed after cfgdev. "
								+ chhwres.toString());
					}

					// with the bulk profile save, the profile is saved again
					// instead of being edited
					if (!supportSaveProf)
					{		
						dashI = new CSVRecord();
						CSVRecord.appendMinusEqual(dashI, "virtual_scsi_adapters",
									createVSCSIAdapterString(unusedSlot,
										"server", remoteLpar,
										remoteSlot, false), true);
						CSVRecord.append(dashI, "name", viosProfName, true);
						CSVRecord.append(dashI, "lpar_id", viosID, true);
						chsyscfg.setProfileInfo(dashI);
						if (chsyscfg.getExitValue() != 0)
						{
							logger.warning("Cleanup Failed after cfgdev. "
								+ chsyscfg.toString());
						}
					}
					else
					{
						mksyscfg.saveCurLparConfigToProf(viosID, viosProfName, true);
						if (mksyscfg.getExitValue() != 0)
						{
							logger.warning("Cleanup Failed after cfgdev. "
								+ mksyscfg.toString());
						}	
					}
					String missingPaths = "";
					String definedHdisks = "";
					if (StorageUtils.checkForMissingHdiskPaths(auth))
					{
						missingPaths = " The number of missing hdisk paths has exceeded the"
								+ " threshold.";
					}
					if (StorageUtils.checkForDefinedHdisks(auth))
					{
						definedHdisks = " The number of defined hdisks has exceeded the threshold.";
					}
					String[] subs =
					{ cmdInfo.getOutputString(), "cfgdev" };
					String dft = subs[1] + " received error: " + subs[0];
					throw new VSMException(LogUtils.pMsgE("067", subs, dft,
							CLASSNAME, METHODNAME) + missingPaths + definedHdisks);
				}

				if ((cmdInfo.getStdOutString() != null)
						&& (cmdInfo.getStdOutString().trim().length() > 1)
						&& logger.isLoggable(Level.WARNING))
				{
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
							"Stdout output from the cfgdev command:\n"
									+ cmdInfo.getStdOutString());
				}
				if ((cmdInfo.getStdErrString() != null)
						&& (cmdInfo.getStdErrString().trim().length() > 1)
						&& logger.isLoggable(Level.WARNING))
				{
					logger.logp(Level.WARNING, CLASSNAME, METHODNAME,
							"Stderr output from the cfgdev command:\n"
									+ cmdInfo.getStdErrString());

				}
			} 
			finally
			{
				if (gotVIOSLock)
					VIOSSynchronizer.unlockWholeVIOS(viosMEP);
			}
			
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, unusedSlot);

		// slot_num is set on every successful return; drc_name is present only when chhwres chose
		// the slot.
		retSlotInfo.put("slot_num", unusedSlot);
		return retSlotInfo;
	}

	/**
	 * Removes the VSCSI adapter with the unused slot number on the VIOS 
	 * 
	 * @param viosMEP VIOS mep. Passed in for synchronized access to VIOS
	 * 
	 * @param viosID String lpar ID of VIOS
	 * 
	 * @param viosSlot string of the vhost server slot on the VIOS
	 * 
	 * @param clientID lpar ID of client of the VHOST server adapter
	 * 
	 * @param viosProfName string name of VIOS profile
	 * 
	 * @param isAny true if not connected to any client on the vhost or wildcard
	 * 
	 */
	public static void removeVIOSVScsiAdapter(IManageableEndpoint viosMEP, String viosID,
			String viosSlot, String viosProfName, 
			long clientID, boolean isAny, List lshwresVscsiAdaps, SSHAuthHandle auth) throws VSMException
	{
		// Removes the server VSCSI adapter at viosSlot, first from the VIOS profile and then from
		// the running VIOS, under the VIOS slot write lock. A profile entry matches on slot,
		// server type and remote partition: with isAny that partition must be the literal 65535,
		// otherwise clientID. Live adapters come from lshwresVscsiAdaps when given, matched by
		// VIOS id, slot and server type; with a null list viosSlot is removed directly.
		// removeVSCSIAdapter keeps slots still required by kept profile entries.
		final String METHODNAME = "removeVIOSVScsiAdapter";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME, new Object[]{viosID, viosSlot, viosProfName, clientID, isAny});

		long svrSlot = Long.parseLong(viosSlot);

		try
		{
			if( !VIOSSynchronizer.lockVIOSForSlot(viosMEP, false, true, true, VSMProperty.getLongCmdLockingWait()) )
			{
				throw new Exception("Unable to obtain write lock");
			}
		}
		catch( Exception e )
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
			throw new VSMException(e.getLocalizedMessage());
		}
		
		try
		{
			List vscsiProfileBeans = new ArrayList(1);
			List res = getVIOSProfileInfo(viosID, viosProfName, auth);
			ListIterator li = res.listIterator();		
			while( li.hasNext() )
			{       
				Hashtable record = (Hashtable) li.next();
				String vscsiAdaps = (String) record.get("virtual_scsi_adapters");
        	
				// "none" is returned if there are no vscsi
				if( vscsiAdaps == null || "none".equalsIgnoreCase( vscsiAdaps ) )
					continue;

				CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
				Object[] vscsiStrs = vscsiCSVs.toArray();        
				for( int i=0;i<vscsiStrs.length;i++ )
				{               
					// Entries that fail to parse raise message 066 before any profile change is
					// made.
					CSVRecord adapCSV = new CSVRecord((String) vscsiStrs[i], true, "/");
					try
					{
						VirtualScsiBean scsiBean = new VirtualScsiBean(Long.parseLong(viosID), adapCSV);                              
						vscsiProfileBeans.add(scsiBean);
					}
					catch( CommandCallInvalidDataException e )
					{
						String[] subs = { e.getLocalizedMessage(), "" };
						String dft = "Unable to remove VIOS adapter: " + subs[1];					
						throw new VSMException(LogUtils.pMsgE("066", subs, dft, 
								CLASSNAME, METHODNAME));
        			
					}
				}

			}

			ChsyscfgCmdCaller chsyscfg = new ChsyscfgCmdCaller(auth);   
			ListIterator profLI = vscsiProfileBeans.listIterator();
			ArrayList keepProfBeans = new ArrayList(1);
			while( profLI.hasNext() )
			{               
				VirtualScsiBean scsiBean = (VirtualScsiBean) profLI.next();             
				
				if( ( scsiBean.getSlotNum() == svrSlot) &&
						scsiBean.getAdapterType().equalsIgnoreCase("server") &&
						( ( isAny && scsiBean.getRemoteLparId() == 65535L) || 
							( !isAny && scsiBean.getRemoteLparId() == clientID ) ) )
				{    
					CSVRecord dashI = new CSVRecord();
					// The entry to remove is rebuilt with empty remote fields, e.g. slot 5 gives
					// 5/server//// followed by the ONE or ZERO constant from the bean's required
					// flag.
					CSVRecord.appendMinusEqual(dashI, "virtual_scsi_adapters", 
							createVSCSIAdapterString(Integer.toString(scsiBean.getSlotNum()), 
											"server", null, null, scsiBean.isRequired()), 
											true);
					CSVRecord.append(dashI, "name", viosProfName, true);
					CSVRecord.append(dashI, "lpar_id", viosID, true);
					res = chsyscfg.setProfileInfo(dashI);
					if( chsyscfg.getExitValue() != 0 )
					{                                      
						Utils.handleCLIErrorRC(chsyscfg.toString(), res, 237L);
					}
				}
				else
					keepProfBeans.add(scsiBean);
			}

			if( lshwresVscsiAdaps != null )
			{
				// remove the matching server adapters reported by lshwres
				li = lshwresVscsiAdaps.listIterator();
				while( li.hasNext() )
			    {               
					Hashtable record = (Hashtable) li.next();
					String lpar = (String) record.get("lpar_id");
					String slot = (String) record.get("slot_num");    
					String type = (String) record.get("adapter_type");
					if( (lpar != null) && lpar.equals(viosID) && 
						(slot != null) && slot.equalsIgnoreCase(viosSlot) && 
						(type != null) && type.equalsIgnoreCase("server") )
					{
							removeVSCSIAdapter(viosID, slot, keepProfBeans, auth);
					}
				}
			}
			else
			{
				removeVSCSIAdapter(viosID, viosSlot, keepProfBeans, auth);
			}
		}
		finally
		{
			VIOSSynchronizer.unlockVIOSForSlot(viosMEP, false, true);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	private static void removeVSCSIAdapter(String viosID, String slot, ArrayList<?> keepProfBeans, SSHAuthHandle auth) 
		throws VSMException
	{
		// Removes one live VSCSI adapter from the VIOS with chhwres unless a kept profile bean at
		// the same slot is marked required; a non-numeric slot throws NumberFormatException, and a
		// chhwres failure does not stop the caller from moving on to the next slot.
		final String METHODNAME = "removeVSCSIAdapter";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		int slotNum = Integer.parseInt(slot);
		boolean requiredInProf = false;
		ListIterator tempLI = keepProfBeans.listIterator();
		while( tempLI.hasNext() )
		{
			VirtualScsiBean profBean = (VirtualScsiBean)tempLI.next();
			if( (profBean.getSlotNum() == slotNum) && profBean.isRequired() )
			{
				requiredInProf = true;
				break;
			}
		}
		if( !requiredInProf )
		{
			try
			{
				ChhwresCmdCaller chhwres = new ChhwresCmdCaller(auth);
				List res = chhwres.removeVSCSIAdapter(Long.parseLong(viosID),
						3, slot);
				if( chhwres.getExitValue() != 0 )
				{
					Utils.handleCLIErrorRC(chhwres.toString(), res, 237L);
				}
			}
			catch( VSMException e1 )
			{
				// failures removing the adapter are ignored
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	public static void addClientVScsiAdapter(long clientID,
			String clientSlot, String viosID, String viosSlot,
			SSHAuthHandle auth) throws VSMException
	{
		// Adds a client VSCSI adapter to a client partition live with chhwres, pointing at the
		// VIOS server slot; no VIOS lock is taken and no profile is updated here, and a failure
		// goes to the CLI error handler with code 221.
		final String METHODNAME = "addClientVScsiAdapter";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		List result = null;
		long lparId = clientID;
		int wait = 3;
		String adapterType = "client";
		String slot = clientSlot;
		String remoteLparId = viosID;
		String remoteSlot = viosSlot;

		ChhwresCmdCaller chhwresCmd = new ChhwresCmdCaller(auth);
		result = chhwresCmd.addVSCSIAdapter(lparId, wait, adapterType, slot,
				remoteLparId, remoteSlot);

		if (chhwresCmd.getExitValue() != 0)
		{
			Utils.handleCLIErrorRC(chhwresCmd.toString(), result, 221L);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	public static void addClientVFCAdapter(long clientID, String clientSlot,
			String viosID, String viosSlot, SSHAuthHandle auth)
			throws VSMException
	{
		// VFC counterpart of addClientVScsiAdapter, with the same wait of 3, no locking and no
		// profile change.
		final String METHODNAME = "addClientVFCAdapter";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		List result = null;
		long lparId = clientID;
		int wait = 3;
		String adapterType = "client";
		String slot = clientSlot;
		String remoteLparId = viosID;
		String remoteSlot = viosSlot;

		ChhwresCmdCaller chhwresCmd = new ChhwresCmdCaller(auth);
		result = chhwresCmd.addVFCAdapter(lparId, wait, adapterType, slot,
				remoteLparId, remoteSlot);

		if (chhwresCmd.getExitValue() != 0)
		{
			Utils.handleCLIErrorRC(chhwresCmd.toString(), result, 221L);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	public static void removeClientVScsiAdapter(long clientID,
			String clientSlot, SSHAuthHandle auth) throws VSMException
	{
		// Removes a client VSCSI adapter from the running client partition only; the profile is
		// not touched.
		final String METHODNAME = "removeClientVScsiAdapter";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		List result = null;
		long lparId = clientID;
		int wait = 3;
		String slot = clientSlot;

		ChhwresCmdCaller chhwresCmd = new ChhwresCmdCaller(auth);
		result = chhwresCmd.removeVSCSIAdapter(lparId, wait, slot);

		if (chhwresCmd.getExitValue() != 0)
		{
			Utils.handleCLIErrorRC(chhwresCmd.toString(), result, 221L);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	public static void addVirtualEthernetAdapter(long lparID, String slot,
			String ieeeVirtualEth, String portVlanId, String addlVlanIds,
			String isTrunk, String trunkPriority, String vswitch,
			String macAddr, String allowedOsMacAddrs, String qOsPriority,
			SSHAuthHandle auth) throws VSMException
	{
		// Adds a virtual Ethernet adapter live, passing every attribute as text unchanged to
		// chhwres with wait 3; nothing is validated here.
		final String METHODNAME = "addVirtualEthernetAdapter";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		List result = null;
		int wait = 3;

		ChhwresCmdCaller chhwresCmd = new ChhwresCmdCaller(auth);
		result = chhwresCmd.addVEthAdapter(lparID, wait, slot, ieeeVirtualEth,
				portVlanId, addlVlanIds, isTrunk, trunkPriority, vswitch,
				macAddr, allowedOsMacAddrs, qOsPriority);

		if (chhwresCmd.getExitValue() != 0)
		{
			Utils.handleCLIErrorRC(chhwresCmd.toString(), result, 221L);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	public static void removeVirtualEthernetAdapter(long lparID, String slot,
			SSHAuthHandle auth) throws VSMException
	{
		// Removes the virtual Ethernet adapter at slot from the running partition with wait 3;
		// failures go to the CLI error handler with code 221.
		final String METHODNAME = "removeVirtualEthernetAdapter";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		List result = null;
		int wait = 3;

		ChhwresCmdCaller chhwresCmd = new ChhwresCmdCaller(auth);
		result = chhwresCmd.removeVEthAdapter(lparID, wait, slot);

		if (chhwresCmd.getExitValue() != 0)
		{
			Utils.handleCLIErrorRC(chhwresCmd.toString(), result, 221L);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	public static void cleanupVIOSForClient(String viosID, String clientId,
			String viosProfName, MapBeanList mapBeanList,
			List lshwresVscsiAdaps, SSHAuthHandle auth) throws VSMException
	{
		// Frees VIOS resources that served only clientId, in this order: removes the collected
		// vtds with rmdev, removes the collected vhosts with a generic rmdev -dev command, removes
		// the client's server entries from the VIOS profile, and removes the matching live server
		// adapters not required by a remaining profile entry. No VIOSSynchronizer lock is taken
		// here. Device removal failures go to the CLI error handler, vtds with code 232 and vhosts
		// with 238.
		final String METHODNAME = "cleanupVIOSForClient";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		if (logger.isLoggable(Level.FINEST))
		{
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME, "viosID="
					+ viosID + " clientId=" + clientId + " viosProfName="
					+ viosProfName + " total number of Mapbeans="
					+ mapBeanList.getAllMapBeans().length);
		}
		// Collect the vtds and vhosts of the map beans where the input
		// clientId is the only remote lpar, and remove them
		Vector vhostsToRemove = new Vector(1);
		Vector vtdsToRemove = new Vector(1);

		ChhwresCmdCaller chhwres = new ChhwresCmdCaller(auth);
		GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
		RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);

		Vector mapBeansForClient = mapBeanList.getMapBeansForLpar(Long
				.parseLong(clientId));
		if (logger.isLoggable(Level.FINEST))
			logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
					"Number of mapBean's for client=" + mapBeansForClient.size());
		

		ListIterator li = mapBeansForClient.listIterator();
		while( li.hasNext() )
		{
			MapBean mapBean = (MapBean)li.next();
			if (logger.isLoggable(Level.FINEST))
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, mapBean
						.toString());
			}
			// Only remove vios resources if the map bean is for a single
			// remote lpar client
			if ( (!mapBean.isAny()) 
					&& (mapBean.getRemoteLparIds().size() == 1) 
					&& (mapBean.getFCName().equals("")))
			{
				// For example a bean listing clients 5 and 6 is skipped, leaving its vhost and
				// vtd; a bean with an empty host or device name contributes only the other name.
				String vhost = mapBean.getHostName();
				if ((vhost != null) && (vhost.length() != 0))
				{
					// Vector.contains keeps each name once even when several map beans share a
					// vhost or vtd.
					if (!vhostsToRemove.contains(vhost))
					{
						if (logger.isLoggable(Level.FINEST))
						{
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
									"Add to remove list, vhost=" + vhost);
						}
						vhostsToRemove.add(vhost);
					}

				}
				String vdev = mapBean.getVirtualDeviceName();
				if ((vdev != null) && (vdev.length() != 0))
				{
					if (!vtdsToRemove.contains(vdev))
					{
						if (logger.isLoggable(Level.FINEST))
						{
							logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
									"Add to remove list, vtd=" + vdev);
						}
						vtdsToRemove.add(vdev);
					}
				}
			}
		}

		// remove vtds
		li = vtdsToRemove.listIterator();
		while( li.hasNext() )
		{
			String vtd = (String)li.next();
			List res = rmvdev.removeDevice(vtd);
			if( rmvdev.getExitValue() != 0 )
			{
				Utils.handleCLIErrorRC(rmvdev.toString(), res, 232L);
			}
			if( logger.isLoggable(Level.FINEST) )
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"'rmvdev -vtd " + vtd + "' successful");
			}											

		}

		li = vhostsToRemove.listIterator();
		while( li.hasNext() )
		{
			String vhost = (String)li.next();
			// remove the vhost
			String cmd = "rmdev -dev " + vhost;
			// A failed rmdev passes its stderr to the CLI error handler as a one-element list.
			HMCIVMCommandInfo cmdInfo = gencmd.genericCLI(cmd, true);
			if( cmdInfo.getReturnCode() != 0 )
			{
				ArrayList<String> tempres = new ArrayList<String>();
				tempres.add(gencmd.getStdErr());
				Utils.handleCLIErrorRC(cmd, tempres, 238L);
			}
			if( logger.isLoggable(Level.FINEST) )
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
						"'rmdev -dev " + vhost + "' successful");
			}			
		}

		// Now remove the client's server adapters from the VIOS profile

		List vscsiProfileBeans = new ArrayList(1);
		// The profile is read after the devices are gone; an entry that fails to parse raises
		// message 090.
		List res = getVIOSProfileInfo(viosID, viosProfName, auth);
		li = res.listIterator();
		while( li.hasNext() )
		{
			Hashtable record = (Hashtable) li.next();
			String vscsiAdaps = (String) record.get("virtual_scsi_adapters");
			       
			if( vscsiAdaps == null || "none".equalsIgnoreCase( vscsiAdaps ) )
				continue;
	        
			CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
			Object[] vscsiStrs = vscsiCSVs.toArray();        
			for( int i=0;i<vscsiStrs.length;i++ )
			{               
				CSVRecord adapCSV = new CSVRecord((String) vscsiStrs[i], true, "/");
				try
				{
					VirtualScsiBean scsiBean = new VirtualScsiBean(Long.parseLong(viosID), adapCSV);                              
					vscsiProfileBeans.add(scsiBean);
				}
				catch( CommandCallInvalidDataException e )
				{
					String dft = "Internal Error. " + e.getLocalizedMessage();
					throw new VSMException(LogUtils.pMsgE("090", null, dft,
							CLASSNAME, METHODNAME));
				}
			}
		}

		ChsyscfgCmdCaller chsyscfg = new ChsyscfgCmdCaller(auth);
		ListIterator profLI = vscsiProfileBeans.listIterator();
		ArrayList keepProfBeans = new ArrayList(1);
		while( profLI.hasNext() )
        {               
			VirtualScsiBean scsiBean = (VirtualScsiBean) profLI.next();
                     
			// Every server entry whose remote partition is the client is removed from the profile,
			// whatever its slot, unlike removeVIOSVScsiAdapter which matches one slot.
			if( (scsiBean.getRemoteLparId() == Long.parseLong(clientId)) &&
					scsiBean.getAdapterType().equalsIgnoreCase("server") )
			{            	
				CSVRecord dashI = new CSVRecord();
				CSVRecord.appendMinusEqual(dashI, "virtual_scsi_adapters",
						createVSCSIAdapterString(Integer.toString(
								scsiBean.getSlotNum()),
								"server", null, null,
								scsiBean.isRequired()), 
								true);
				CSVRecord.append(dashI, "name", viosProfName, true);
				CSVRecord.append(dashI, "lpar_id", viosID, true);            	
				res = chsyscfg.setProfileInfo(dashI);            	
				if (chsyscfg.getExitValue() != 0)
				{
					Utils.handleCLIErrorRC(chsyscfg.toString(), res, 237L);
				}
				
			}
			else
			{
				keepProfBeans.add(scsiBean);			
			}			
        }

		// From here only the kept entries can protect a live slot from removal.
		vscsiProfileBeans = keepProfBeans;
		
		li = lshwresVscsiAdaps.listIterator();
		while( li.hasNext() )
		{               
			Hashtable record = (Hashtable) li.next();
			String lpar = (String) record.get("lpar_id");
			String slot = (String) record.get("slot_num");    
			String remoteLpar = (String) record.get("remote_lpar_id"); 
			String type = (String) record.get("adapter_type");
			// Live adapters match on VIOS id, remote_lpar_id equal to clientId ignoring case, and
			// server type.
			if ((lpar != null) && lpar.equals(viosID)
						&& (remoteLpar != null) && remoteLpar.equalsIgnoreCase(clientId) 
						&& (type != null) && type.equalsIgnoreCase("server"))
			{
				// keep the slot if it is still required in the profile
				int slotNum = Integer.parseInt(slot);
				boolean requiredInProf = false;
				ListIterator tempLI = vscsiProfileBeans.listIterator();
				while( tempLI.hasNext() )
				{
					VirtualScsiBean profBean = (VirtualScsiBean)tempLI.next();
					if( (profBean.getSlotNum() == slotNum) && profBean.isRequired() )
					{
						requiredInProf = true;
						break;
					}
				}
				if( !requiredInProf )
				{
					try
					{
						res = chhwres.removeVSCSIAdapter(Long.parseLong(viosID),
								3, slot);
						if( chhwres.getExitValue() != 0 )
						{
							Utils.handleCLIErrorRC(chhwres.toString(), res, 237L);
						}
					}
					catch( VSMException e1 )
					{
						// failures removing the adapter are ignored
					}
					if (logger.isLoggable(Level.FINEST))
					{
							logger
								.logp(Level.FINEST, CLASSNAME, METHODNAME,
									"chhwres.removeVSCSIAdapter(), viosID="
										+ viosID + " slot=" + slot + " successful");
					}
				}
			}		
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	public static void cleanupVIOSForNpivClient(IManageableEndpoint viosMEP, String viosID,
			String clientId, String viosProfName, MapBeanList mapBeanList,
			List lshwresVfcAdaps, SSHAuthHandle auth) throws VSMException
	{
		// On an HMC only, for each map bean of the client: removes the logical device named by the
		// bean's host name with rmdev, then calls removeVIOSVfcAdapter for the bean's server slot,
		// which takes its own VIOS slot lock. No single-client filter like the one in
		// cleanupVIOSForClient is applied to the beans. On IVM it returns at once.
		final String METHODNAME = "cleanupVIOSForNpivClient";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);
		if (!auth.isHMC())
		{
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, METHODNAME, "not HMC");

			return;
		}

		Vector vhostsToRemove = new Vector(1);

		ChhwresCmdCaller chhwres = new ChhwresCmdCaller(auth);
		GenericCLICmdCaller gencmd = new GenericCLICmdCaller(auth);
		RmdevCmdCaller rmvdev = new RmdevCmdCaller(auth);

		Vector mapBeansForClient = mapBeanList.getMapBeansForLpar(Long
				.parseLong(clientId));

		ListIterator li = mapBeansForClient.listIterator();
		while( li.hasNext() )
		{
			MapBean mapBean = (MapBean)li.next();

			if (logger.isLoggable(Level.FINEST))
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME,
				"map bean hostname and isAny and remotelpars: " + mapBean.getHostName()
				+ " " + mapBean.isAny() + " " + mapBean.getRemoteLparIds().size());
			}

				String vfchost = mapBean.getHostName();

				RmdevCmdCaller rmdevCaller = new RmdevCmdCaller(auth);

				List vfcHostList = rmdevCaller.removeLogicalDevice(vfchost);
				if( rmdevCaller.getExitValue() != 0 )
				{
					Utils.handleCLIErrorRC(rmdevCaller.toString(), vfcHostList, 221L);
				}

				removeVIOSVfcAdapter(viosMEP, viosID, mapBean.getServerSlot(), viosProfName, 
					Long.parseLong(clientId), false, lshwresVfcAdaps, auth);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);
	}

	private static List getVIOSProfileInfo(String viosID, String viosProfName,
			SSHAuthHandle auth) throws VSMException
	{
		// Reads the named VIOS profile's SCSI, Ethernet, serial and slot-count columns; a failed
		// lssyscfg goes to the CLI error handler with code 221.
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "getVIOSProfileInfo", new String[]
			{ viosID, viosProfName });

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);

		String[] parms = VIOS_LPAR_CONFIG_PARMS;

		List res = lssyscfg.getProfileInfo(parms, Integer.parseInt(viosID),
				viosProfName);

		if (lssyscfg.getExitValue() != 0)
		{
			Utils.handleCLIErrorRC(lssyscfg.toString(), res, 221L);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "getVIOSProfileInfo");

		return res;
	}

	private static List getVIOSProfileInfoVFC(String viosID,
			String viosProfName, SSHAuthHandle auth) throws VSMException
	{
		// Same as getVIOSProfileInfo but also requests virtual_fc_adapters.
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "getVIOSProfileInfoVFC", new String[]
			{ viosID, viosProfName });

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);

		String[] parms = VIOS_LPAR_CONFIG_PARMS_HMC_7340;

		List res = lssyscfg.getProfileInfo(parms, Integer.parseInt(viosID),
				viosProfName);

		if (lssyscfg.getExitValue() != 0)
		{
			Utils.handleCLIErrorRC(lssyscfg.toString(), res, 221L);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "getVIOSProfileInfoVFC");

		return res;
	}

	private static Set getUsedVIOSSlots(String viosId, CSVRecord vserialCSVs,
			List vethBeans, List vscsiBeans, List vfcBeans, SSHAuthHandle auth)
			throws VSMException
	{
		final String METHODNAME = "getUsedVIOSSlots";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "getUsedVIOSSlots", viosId);

		/*
		 * Builds the set of used VIO Server slot numbers from the HMC
		 * lshwres slot data and the VIO Server profile adapters.
		 * Input: viosId, vserialCSVs, vethBeans, vscsiBeans, vfcBeans, auth
		 * Output: usedSlots
		 */

		HashSet usedSlots = new HashSet();

		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
			TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

		// Get HMC slot info for the VIO Server
		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
		String[] parms = new String[]
		{ "slot_num", };

		// Live slots and profile slots are merged into one HashSet, so a slot listed both by
		// lshwres and by the profile counts once; a non-numeric slot text throws
		// NumberFormatException.
		List res = lshwres.getGeneralSlotInfo(parms, new int[]
		{ Integer.parseInt(viosId) });

		if (lshwres.getExitValue() != 0)
		{
			Utils.handleCLIErrorRC(lshwres.toString(), res, 221L);
		}

		if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
			TimeDeltaLogger.log(TIME_DELTA_LOGGER, "getUsedVIOSSlots");

		ListIterator li = res.listIterator();
		while (li.hasNext())
		{
			Hashtable record = (Hashtable) li.next();
			String slot = (String) record.get("slot_num");
			usedSlots.add(Integer.valueOf(slot));
		}
		// End of HMC slot information collection

		// Read in virtual Ethernet slots from profile
		li = vethBeans.listIterator();
		while (li.hasNext())
		{
			VirtualEthernetBean vethBean = (VirtualEthernetBean) li.next();
			usedSlots.add(new Integer(vethBean.getSlotNum()));
		}
		// End of VIO Server Ethernet slot information from profile

		// Read in virtual SCSI slots from profile
		li = vscsiBeans.listIterator();
		while (li.hasNext())
		{
			VirtualScsiBean vscsiBean = (VirtualScsiBean) li.next();
			usedSlots.add(new Integer(vscsiBean.getSlotNum()));
		}
		// End of VIO Server SCSI slot information from profile
		// Read in virtual FC slots from profile
		li = vfcBeans.listIterator();
		while (li.hasNext())
		{
			VirtualFCBean vfcBean = (VirtualFCBean) li.next();
			usedSlots.add(new Integer(vfcBean.getSlotNum()));
		}
		// End of VIO Server FC slot information from profile

		// Add the virtual serial slots from the profile
		ArrayList vserialList = new ArrayList(1);
		Object[] vserialStrs = vserialCSVs.toArray();
		for (int i = 0; i < vserialStrs.length; i++)
		{
			vserialList.add(new CSVRecord((String) vserialStrs[i], true, "/"));
		}
		li = vserialList.listIterator();
		while (li.hasNext())
		{
			CSVRecord vserial = (CSVRecord) li.next();
			String[] vserialFields = vserial.toArray(new String[0]);

			// Each serial entry must split into exactly 7 fields, the first being its slot; any
			// other count raises message 050.
			if (vserialFields.length == 7)
			{
				usedSlots.add(Integer.valueOf(vserialFields[0]));
			}
			else
			{
				String[] subs = { "", "" };
				String dft = "Invalid vserial record" + (Object[]) vserialFields;
				throw new VSMException(LogUtils.pMsgE("050", subs, dft,
						CLASSNAME, METHODNAME));
			}
		}
		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, viosId);

		return usedSlots;
	}

	public static boolean isVirtualFCCapable(IManageableEndpoint lparMEP,
			SSHAuthHandle auth) throws VSMException
	{
		// Returns true when the managed system reports virtual_fc_capable equal to ONE, but asks
		// only when the manager qualifies: a DPSM session always asks and counts as an HMC;
		// otherwise the manager version is checked against V7R3.4.0 and, for IVM, also against
		// 2.1.1.0. With DPSM pmMEP stays null, and the short-circuited condition never reads it.
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "isVirtualFCCapable");

		boolean result = false;

		boolean isUsingDPSM = auth.isUsingDPSM();
		boolean isHMC = false;
		IManageableEndpoint pmMEP = null;
		if( isUsingDPSM )
		{
			isHMC = true;
		}
		else
		{
			pmMEP = MEUtils.getPlatformManagerMEP(lparMEP, true);
			isHMC = MEUtils.isHMCMep(pmMEP);
		}

		if( isUsingDPSM || 
			Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(Services.getRCS(), pmMEP), "V7R3.4.0", isHMC) || 
			(!isHMC && Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(Services.getRCS(), pmMEP), "2.1.1.0", isHMC)) )
		{
			LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
			List sysInfo = null;
			String[] sysInfoParms = new String[]
			{ "virtual_fc_capable" };
			sysInfo = lssyscfg.getSystemInfo(sysInfoParms);

			if ((lssyscfg.getExitValue() != 0) || (sysInfo == null)
					|| (sysInfo.size() == 0))
			{
				Utils.handleCLIErrorRC(lssyscfg.toString(), sysInfo, 221L);
			}

			Hashtable<String, String> record = (Hashtable) sysInfo.get(0);
			String vfcCapable = record.get("virtual_fc_capable");
			if (vfcCapable.equals(ONE))
			{
				result = true;
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "isVirtualFCCapable");

		return result;
	}

	public static int getFirstUnreservedVSlot(boolean isHMC)
	{
		// first usable virtual slot: 2 on HMC, 4 on IVM
		if (isHMC)
			return 2;
		
		return 4;
	}

	public static String createVSCSIAdapterString(String slot, String type,
			String remoteLpar, String remoteSlot, boolean isRequired)
	{
		// Builds a profile entry slot/type/remoteLpar//remoteSlot/flag, with null remote parts
		// left as empty fields; e.g. (12, server, 5, 3, true) gives 12/server/5//3/ followed by
		// the ONE constant.
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "createVSCSIAdapterString",
					new String[]
					{ slot, type, remoteLpar, remoteSlot });

		StringBuffer adapBfr = new StringBuffer("");
		adapBfr.append(slot);
		adapBfr.append('/');
		adapBfr.append(type);
		adapBfr.append('/');
		if (remoteLpar != null)
			adapBfr.append(remoteLpar);
		adapBfr.append("//");
		if (remoteSlot != null)
			adapBfr.append(remoteSlot);
		adapBfr.append('/');
		if (isRequired)
			adapBfr.append(ONE);
		else
			adapBfr.append(ZERO);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "createVSCSIAdapterString");

		return new String(adapBfr);
	}

	/**
	 * Same entry without WWPNs.
	 */
	public static String createVFCAdapterString(String slot, String type,
			String remoteLpar, String remoteSlot, boolean isRequired)
	{
		return createVFCAdapterString(slot, type, remoteLpar, remoteSlot, null,
				isRequired);
	}

	public static String createVFCAdapterString(String slot, String type,
			String remoteLpar, String remoteSlot, String wwpns,
			boolean isRequired)
	{
		// Builds slot/type/remoteLpar//remoteSlot, then either // and the flag, or /\"wwpns\"/ and
		// the flag with backslash-escaped quotes, as the inline field list shows; a null
		// remoteSlot becomes empty. Example: (12, client, 1, 5, w1,w2, false) gives
		// 12/client/1//5/\"w1,w2\"/ followed by ZERO.
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "createVFCAdapterString",
					new String[]
					{ slot, type, remoteLpar, remoteSlot });

		StringBuffer adapBfr = new StringBuffer("");
		adapBfr.append(slot);
		adapBfr.append('/');
		adapBfr.append(type);
		adapBfr.append('/');
		adapBfr.append(remoteLpar);
		adapBfr.append("//");
		if (remoteSlot == null)
		{
			remoteSlot = "";
		}
		adapBfr.append(remoteSlot);

		if ((wwpns != null) && (wwpns.length() != 0))
		{
			adapBfr.append('/');
			// slot_num/adapter_type/remote_lpar_id/remote_lpar_name/remote_slot_num/wwpn_pair
			adapBfr.append("\\\"" + wwpns + "\\\"");
			adapBfr.append('/');
		}
		else
		{
			adapBfr.append("//");
		}

		if (isRequired)
			adapBfr.append(ONE);
		else
			adapBfr.append(ZERO);

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "createVFCAdapterString");

		return new String(adapBfr);
	}

	/**
	 * Parses a profile record's virtual_scsi_adapters into beans owned by partition id; null or
	 * none gives an empty list, and any unparsable entry raises message 090.
	 */
	public static ArrayList<VirtualScsiBean> buildVirtualScsiBeans(
			Hashtable profRecord, long id) throws VSMException
	{
		ArrayList<VirtualScsiBean> vscsiClientBeans = new ArrayList<VirtualScsiBean>(
				1);
		String vscsiAdaps = (String) profRecord.get("virtual_scsi_adapters");
		if (vscsiAdaps != null && !"none".equalsIgnoreCase(vscsiAdaps))
		{
			CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
			Object[] vscsiStrs = vscsiCSVs.toArray();
			for (int i = 0; i < vscsiStrs.length; i++)
			{
				CSVRecord adapCSV = new CSVRecord((String) vscsiStrs[i], true,
						"/");
				try
				{
					VirtualScsiBean vscsiBean = new VirtualScsiBean(id, adapCSV);
					vscsiClientBeans.add(vscsiBean);
				}
				catch (CommandCallInvalidDataException e)
				{
					String dft = "Internal Error. " + e.getLocalizedMessage();
					throw new VSMException(LogUtils.pMsgE("090", null, dft,
							CLASSNAME, "buildVirtualScsiBeans"));
				}
			}
		}

		return vscsiClientBeans;
	}

	/**
	 * VFC counterpart, reading virtual_fc_adapters.
	 */
	public static ArrayList<VirtualFCBean> buildVirtualFCBeans(
			Hashtable profRecord, long id) throws VSMException
	{
		ArrayList<VirtualFCBean> vfcClientBeans = new ArrayList<VirtualFCBean>(1);
		String vfcAdaps = (String) profRecord.get("virtual_fc_adapters");
		if (vfcAdaps != null && !"none".equalsIgnoreCase(vfcAdaps))
		{
			CSVRecord vfcCSVs = new CSVRecord(vfcAdaps, true, ",");
			Object[] vfcStrs = vfcCSVs.toArray();
			for (int i = 0; i < vfcStrs.length; i++)
			{
				CSVRecord adapCSV = new CSVRecord((String) vfcStrs[i], true,
						"/");
				try
				{
					VirtualFCBean vfcBean = new VirtualFCBean(id, adapCSV);
					vfcClientBeans.add(vfcBean);
				}
				catch (CommandCallInvalidDataException e)
				{
					String dft = "Internal Error. " + e.getLocalizedMessage();
					throw new VSMException(LogUtils.pMsgE("090", null, dft,
							CLASSNAME, "buildVirtualScsiBeans"));
				}
			}
		}

		return vfcClientBeans;
	}

	/**
	 * Returns the client slot of the first client bean that points at this VIOS and at the map
	 * bean's server slot, or -1 when none does.
	 */
	public static int findClientSlotForMapBean(
			List<VirtualScsiBean> vscsiClientBeans, long viosIDLong, MapBean map)
	{

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "findClientSlotForMapBean");

		VirtualScsiBean vscsiClient = findVirtualScsiBeanForMapBean(
				vscsiClientBeans, viosIDLong, map);
		if (vscsiClient != null)
		{
			logger.exiting(CLASSNAME, "findClientSlotForMapBean", "found in slot " +
					vscsiClient.getSlotNum());
			return vscsiClient.getSlotNum();
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "findClientSlotForMapBean", "not found");

		return -1;
	}

	/**
	 * Match example: a client bean with remote partition 2 and remote slot 12 matches viosIDLong 2
	 * and a server slot of "12"; the server slot is parsed on each comparison, so a non-numeric
	 * one throws NumberFormatException.
	 */
	public static VirtualScsiBean findVirtualScsiBeanForMapBean(
			List<VirtualScsiBean> vscsiClientBeans, long viosIDLong, MapBean map)
	{

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "findVirtualScsiBeanForMapBean");

		for (VirtualScsiBean vscsiClient : vscsiClientBeans)
		{
			if ((vscsiClient.getRemoteLparId() == viosIDLong)
					&& (vscsiClient.getRemoteSlotNum() == Integer.parseInt(map
							.getServerSlot())))
			{
				if (logger.isLoggable(Level.FINER))
					logger.exiting(CLASSNAME, "findVirtualScsiBeanForMapBean",
							"found in slot " + vscsiClient.getSlotNum());
				return vscsiClient;
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "findVirtualScsiBeanForMapBean",
					"not found");

		return null;
	}

	/**
	 * Same match as findVirtualScsiBeanForMapBean over VFC client beans, returning the slot or -1.
	 */
	public static int findVfcClientSlotForMapBean(
			List<VirtualFCBean> vfcClientBeans, long viosIDLong, MapBean map)
	{
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "findClientSlotForMapBean");

		for (VirtualFCBean vfcClient : vfcClientBeans)
		{
			if ((vfcClient.getRemoteLparId() == viosIDLong)
					&& (vfcClient.getRemoteSlotNum() == Integer.parseInt(map
							.getServerSlot())))
			{
				if (logger.isLoggable(Level.FINER))
					logger.exiting(CLASSNAME, "findClientSlotForMapBean",
							"found in slot " + vfcClient.getSlotNum());
				return vfcClient.getSlotNum();
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "findClientSlotForMapBean", "not found");

		return -1;
	}

	private static int findUnusedSlotInVios(String viosID, String remoteLpar,
			String remoteSlot, String viosProfName,
			IManageableEndpoint viosMEP, SSHAuthHandle auth)
			throws VSMException
	{
		// Chooses and reserves a free virtual slot on a VIOS. Under the VIOS slot read lock it
		// parses the VIOS profile's adapter lists, merges them with the live slots from
		// getUsedVIOSSlots under the optional whole-VIOS lock, then scans slots from 2 up to
		// max_virtual_slots - 1. The first free slot up to 10 is reserved first; the first free
		// slot above 10 then takes over that reservation and is preferred. The reservation stays
		// in place after return for the caller to settle.
		final String METHODNAME = "findUnusedSlotInVios";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		// Read the VIOS profile and used slots, then return the next
		// slot that is not used

		Set usedSlots = null;
		int slotToUse;
		boolean isVfcCapable = isVirtualFCCapable(viosMEP, auth);

		try
		{
			if (!VIOSSynchronizer.lockVIOSForSlot(viosMEP, true, false, true,
				VSMProperty.getLongCmdLockingWait()))
			{
				throw new Exception("Unable to obtain read lock");
			}
		}
		catch (Exception e)
		{
			logger.logp(Level.WARNING, CLASSNAME, METHODNAME, "Exception", e);
			throw new VSMException(e.getLocalizedMessage());
		}
		try
		{
			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
				TimeDeltaLogger.reset(TIME_DELTA_LOGGER);

			List viosProfInfo = null;
			if (isVfcCapable)
			{
				viosProfInfo = getVIOSProfileInfoVFC(viosID, viosProfName, auth);
			}
			else
			{
				viosProfInfo = getVIOSProfileInfo(viosID, viosProfName, auth);
			}

			if (TimeDeltaLogger.isEnabled(TIME_DELTA_LOGGER))
				TimeDeltaLogger.log(TIME_DELTA_LOGGER, METHODNAME + " "
						+ viosMEP);

			int maxVSlot;
			int startSlot;
			int endSlot;

			// Only the first profile record is read; max_virtual_slots must be numeric.
			Hashtable profRecord = (Hashtable) viosProfInfo.get(0);
			maxVSlot = Integer.parseInt((String) profRecord
					.get("max_virtual_slots"));
			startSlot = 2;
			endSlot = maxVSlot;

			// Store Virtual Ethernet, Serial and SCSI beans from the profile

			// Read Virtual Serial device information
			String vserialAdaps = (String) profRecord
					.get("virtual_serial_adapters");
			CSVRecord vserialCSVs = new CSVRecord();
			if ((vserialAdaps != null)
					&& !"none".equalsIgnoreCase(vserialAdaps))
			{
				vserialCSVs = new CSVRecord(vserialAdaps, true, ",");
			}

			// Read in Virtual Ethernet adapter list
			ArrayList<VirtualEthernetBean> vethBeans = new ArrayList<VirtualEthernetBean>(1);
			String vethAdaps = (String) profRecord.get("virtual_eth_adapters");
			if (vethAdaps != null && !"none".equalsIgnoreCase(vethAdaps))
			{
				CSVRecord vethCSVs = new CSVRecord(vethAdaps, true, ",");
				
				Object vethStrs[] = vethCSVs.toArray();
				for (int i = 0; i < vethStrs.length; i++)
				{
					CSVRecord vethCSV = new CSVRecord((String) vethStrs[i], true, "/");
					try
					{
						VirtualEthernetBean vethBean = new VirtualEthernetBean(
								Integer.parseInt(viosID), vethCSV, 0);
						vethBeans.add(vethBean);
					}
					catch ( CommandCallInvalidDataException ccivde )
					{
						String[] subs = { ccivde.getLocalizedMessage(), "ccivde" };
						String dft = subs[1];
						throw new VSMException(LogUtils.pMsgE("050", subs, dft,
								CLASSNAME, METHODNAME));
					}
				}
			}
			// End of Virtual Ethernet adapter list

			// Read Virtual SCSI adapter list
			ArrayList<VirtualScsiBean> vscsiBeans = new ArrayList<VirtualScsiBean>(1);
			String vscsiAdaps = (String) profRecord.get("virtual_scsi_adapters");
			if (vscsiAdaps != null && !"none".equalsIgnoreCase(vscsiAdaps))
			{
				CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
				Object vscsiStrs[] = vscsiCSVs.toArray();
				for (int i = 0; i < vscsiStrs.length; i++)
				{
					CSVRecord adapCSV = new CSVRecord((String) vscsiStrs[i], true, "/");
					try
					{
						VirtualScsiBean vscsiBean = new VirtualScsiBean(Integer
								.parseInt(viosID), adapCSV);
						vscsiBeans.add(vscsiBean);
					}
					catch (CommandCallInvalidDataException e)
					{
						String[] subs = { e.getLocalizedMessage(), "" };
						String dft = subs[1];
						throw new VSMException(LogUtils.pMsgE("050", subs, dft,
								CLASSNAME, METHODNAME));
					}
				}
			}
			// End of Virtual SCSI adapter list

			// Read Virtual FC adapter list
			ArrayList<VirtualFCBean> vfcBeans = new ArrayList<VirtualFCBean>(1);
			if (isVfcCapable)
			{
				String vfcAdaps = (String) profRecord
						.get("virtual_fc_adapters");
				if (vfcAdaps != null
						&& !"none".equalsIgnoreCase(vfcAdaps))
				{
					CSVRecord vfcCSVs = new CSVRecord(vfcAdaps, true, ",");
					Object vfcStrs[] = vfcCSVs.toArray();

					for (int i = 0; i < vfcStrs.length; i++)
					{
						CSVRecord adapCSV = new CSVRecord((String) vfcStrs[i],
								true, "/");
						try
						{
							VirtualFCBean vfcBean = new VirtualFCBean(Integer
									.parseInt(viosID), adapCSV);
							vfcBeans.add(vfcBean);
						}
						catch (CommandCallInvalidDataException e)
						{
							String dft = "Internal Error. "
									+ e.getLocalizedMessage();
							throw new VSMException(LogUtils.pMsgE("090", null,
									dft, CLASSNAME, METHODNAME));
						}
					}
				}
			}

		
			usedSlots = null;
			// The optional whole-VIOS lock guards only the lshwres read; a failure to get it is
			// ignored, and only a lock actually obtained is released.
			boolean gotVIOSLock = VIOSSynchronizer.lockWholeVIOSIgnoreError(
					viosMEP, true, VSMProperty.getLongCmdLockingWait());
			try
			{
				usedSlots = getUsedVIOSSlots(viosID, vserialCSVs, vethBeans, vscsiBeans, vfcBeans, auth);
			}

			finally
			{
				if (gotVIOSLock)
					VIOSSynchronizer.unlockWholeVIOS(viosMEP);

			}
			
			if (logger.isLoggable(Level.FINEST))
			{
				logger.finest("maxVSlot=" + maxVSlot);
				StringBuilder sb = new StringBuilder();
				Iterator<Integer> usedSlotNums = usedSlots.iterator();
				while( usedSlotNums.hasNext() )
				{
					Integer usedSlotNum = usedSlotNums.next();
					if( sb.length() > 0 )
						sb.append(",");
					sb.append(usedSlotNum.intValue());
				}
				logger.finest("usedSlots=" + sb.toString());
			}
			

			boolean found;

			// From startSlot to maxVSlot check whether a slot is in
			// usedSlots; the first free slot up to vasiEndSlot and the first
			// free slot after it are reserved
			int afterVasiUnusedSlot = -1; // Post VASI reserved slot
			int vasiUnusedSlot = -1; // Preferred slot
			int vasiEndSlot = 10;
			// Worked example with max_virtual_slots 20 and used slots 2, 3 and 4: slot 5 is
			// reserved as vasiUnusedSlot, 6 to 10 are passed over, and slot 11 takes over the
			// reservation and becomes the result. With max 11 only slots 2 to 10 are scanned, so 5
			// is returned with a warning, or rejected with message 065 on a POWER6 system.
			for (int testSlot = startSlot; testSlot < maxVSlot; testSlot++)
			{
				found = false;
				for (Iterator i = usedSlots.iterator(); i.hasNext();)
				{
					Integer usedSlot = (Integer) i.next();
					if (usedSlot.intValue() == testSlot)
					{
						found = true;
						break;
					}

				}

				if (!found)
				{
					if ((testSlot <= vasiEndSlot) && (vasiUnusedSlot == -1))
					{
						// A refused reservation leaves vasiUnusedSlot at -1, so the next free slot
						// up to 10 is tried.
						if (VIOSSynchronizer.addReservedVSlot(testSlot, viosMEP))
						{
							vasiUnusedSlot = testSlot;
						}
					}
					else if ((testSlot > vasiEndSlot)
							&& (afterVasiUnusedSlot == -1))
					{
						// switchReservedVSlot moves the reservation from vasiUnusedSlot to
						// testSlot; if it is refused the scan goes on to the next free slot above
						// 10.
						if (VIOSSynchronizer.switchReservedVSlot(vasiUnusedSlot, testSlot, viosMEP))
						{
							afterVasiUnusedSlot = testSlot;
						}
					}
				}
			}

			if (logger.isLoggable(Level.FINEST))
				logger.finest("afterVasiUnusedSlot=" + afterVasiUnusedSlot + " vasiUnusedSlot=" + vasiUnusedSlot);

			if (afterVasiUnusedSlot != -1)
			{
				slotToUse = afterVasiUnusedSlot;
			}
			else if (vasiUnusedSlot != -1)
			{
				String powerCompat = getPowerCompatibility(auth);
				if (powerCompat.equalsIgnoreCase(POWER6))
				{
					String[] subs = { viosID };
					String dft = "No available virtual slots in VIOS LPAR ID "
							+ subs[0] + ".";
					throw new VSMException(LogUtils.pMsgE("065", subs, dft,
							CLASSNAME, METHODNAME));
				}
				slotToUse = vasiUnusedSlot;
				if (logger.isLoggable(Level.WARNING))
					logger.warning("Using slot number " + slotToUse
							+ ", which may be a reserved slot.");
			}
			else
			{
				String[] subs =
				{ viosID };
				String dft = "No available virtual slots in VIOS LPAR ID "
						+ subs[0] + ".";
				throw new VSMException(LogUtils.pMsgE("065", subs, dft,
						CLASSNAME, METHODNAME));
			}

			if (logger.isLoggable(Level.FINEST))
				logger.finest("slotToUse=" + slotToUse);

		}
		finally
		{
			// Only the read lock is released here; the chosen slot stays reserved.
			VIOSSynchronizer.unlockVIOSForSlot(viosMEP, true, false);
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return slotToUse;
	}

	private static String getPowerCompatibility(SSHAuthHandle auth)
			throws VSMException
	{
		// Reads lpar_proc_compat_modes of the system and returns POWER7 if the text contains
		// POWER7, else POWER6 if it contains POWER6, else POWER5; POWER7 is checked first, so a
		// list naming both gives POWER7, and an empty result also gives POWER5.
		final String METHODNAME = "getPowerCompatibility";
		if (logger.isLoggable(Level.FINER))
		{
			logger.entering(CLASSNAME, METHODNAME);
		}

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		String[] parms =
		{ "lpar_proc_compat_modes", };

		List cmdCallList = lssyscfg.getSystemInfo(parms);
		if (lssyscfg.getExitValue() != 0)
		{
			Utils.handleCLIErrorRC(lssyscfg.toString(), cmdCallList, 221L);
		}
		Iterator cmdCallIter = cmdCallList.iterator();
		if (cmdCallIter.hasNext())
		{
			Hashtable<String, String> table = (Hashtable) cmdCallIter.next();
			String procCompatModes = table.get("lpar_proc_compat_modes");
			if (procCompatModes.contains("POWER7"))
			{
				if (logger.isLoggable(Level.FINEST))
				{
					logger
							.logp(
									Level.FINEST,
									CLASSNAME,
									METHODNAME,
									"Returning from "
											+ METHODNAME
											+ ", POWER7 System found, 2 reserved slots used.");
				}
				return POWER7;
			}
			else if (procCompatModes.contains("POWER6"))
			{
				if (logger.isLoggable(Level.FINEST))
				{
					logger
							.logp(
									Level.FINEST,
									CLASSNAME,
									METHODNAME,
									"Returning from "
											+ METHODNAME
											+ ", POWER6 System found, 11 reserved slots used.");
				}
				return POWER6;
			}
			else
			{
				if (logger.isLoggable(Level.FINEST))
				{
					logger
							.logp(
									Level.FINEST,
									CLASSNAME,
									METHODNAME,
									"Returning from "
											+ METHODNAME
											+ ", POWER5 System found, 2 reserved slots used.");
				}
				return POWER5;//default
			}
		}

		if (logger.isLoggable(Level.FINER))
		{
			logger.exiting(CLASSNAME, METHODNAME);
		}
		return POWER5;// default
	}

	public void checkEndpointState(LparDataCommon lparData) throws VSMException
	{
		// Checks only the cached state text, accepting the same four states as checkLparState and
		// raising message 074 for any other.
		final String METHODNAME = "checkEndpointState";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		String lparState = ((LparData) lparData).state;

		if (!(lparState.equalsIgnoreCase("Running")
				|| lparState.equalsIgnoreCase("Open Firmware")
				|| lparState.equalsIgnoreCase("Not Activated") || lparState
					.equalsIgnoreCase("Starting")))
		{
			String[] subs =
			{ MEUtils.getMEName(lparMEP), lparState };
			String dft = "Virtual server " + subs[0]
					+ " is in wrong state to perform the operation: " + lparState;
			throw new VSMException(LogUtils.pMsgE("074",
					subs, dft, CLASSNAME, METHODNAME));
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME, lparState);

	}

	/**
	 * Per-partition cache kept in lparTable. state and the profile fields come from
	 * initializeContext and loadProfiles; the adapter lists and maxVSlot are parsed lazily from
	 * profRecord on the first findUnusedSlotInProfile call and then reused, so later profile
	 * changes are not seen by that search. As an inner class it reads the outer isHMC, auth and
	 * lparMEP.
	 */
	private class LparData extends LparDataCommon
	{
		public String state;
		/**
		 * Starts empty, not null, so getProfRecord can tell an unmatched profile by its size.
		 */
		public Hashtable<String, String> profRecord = new Hashtable<String, String>();
		public ArrayList<Hashtable<String, String>> allProfs = new ArrayList<Hashtable<String, String>>();

		private ArrayList<CSVRecord> vserialList = null;
		private ArrayList<VirtualEthernetBean> vethBeans = null;
		private ArrayList<VirtualScsiBean> vscsiBeans = null;
		private ArrayList<VirtualFCBean> vfcBeans = null;
		private int maxVSlot = -1;

		// Constructor
		private LparData()
		{
			super();
		}

		/**
		 * Returns the first free slot from startSlot. On an HMC, used slots come from this
		 * partition's profile (Ethernet, SCSI, serial, and VFC when the endpoint is VFC-capable)
		 * and the scan stops before maxVSlot; on IVM they come from live lshwres slot data and
		 * maxVSlot itself is tried. Example on an HMC: max 10, profile slots 2, 3 and 5, startSlot
		 * 2 gives 4. No free slot raises message 068, and any NumberFormatException becomes
		 * message 016.
		 */
		private int findUnusedSlotInProfile(int startSlot) throws VSMException
		{
			final String METHODNAME = "findUnusedSlotInProfile";
			if (logger.isLoggable(Level.FINER))
				logger.entering(CLASSNAME, METHODNAME, Integer
						.toString(startSlot));

			int unusedSlot = -1;
			try
			{
				// Get maxVSlot
				if (profRecord == null)
				{
					throw new VSMException(LogUtils.pMsgE("016", null,
							"Internal error.  Prof record is null", CLASSNAME,
							METHODNAME));
				}
				// max_virtual_slots is read once and kept in maxVSlot for later calls.
				if (maxVSlot == -1)
				{
					String maxSlots = profRecord.get("max_virtual_slots");
					if (maxSlots == null)
					{
						throw new VSMException(LogUtils.pMsgE("016", null,
								"Internal error.  Max Virtual Slots is null",
								CLASSNAME, METHODNAME));
					}
					maxVSlot = Integer.parseInt(maxSlots);
				}

				// Get used slots
				// if HMC then use the profile slot info
				if (isHMC)
				{
					if (vserialList == null)
					{
						CSVRecord vserialCSVs = new CSVRecord();
						String vserialAdaps = profRecord
								.get("virtual_serial_adapters");
						if ((vserialAdaps != null) && !"none".equalsIgnoreCase(vserialAdaps))
						{
							vserialCSVs = new CSVRecord(vserialAdaps, true, ",");
						}
						vserialList = new ArrayList<CSVRecord>(1);
						Object[] vserialStrs = vserialCSVs.toArray();
						for (int i = 0; i < vserialStrs.length; i++)
						{
							vserialList.add(new CSVRecord((String) vserialStrs[i], true, "/"));
						}
					}
					if (vethBeans == null)
					{
						vethBeans = new ArrayList<VirtualEthernetBean>(1);
						String vethAdaps = profRecord
								.get("virtual_eth_adapters");
						if ((vethAdaps != null) && !"none".equalsIgnoreCase(vethAdaps))
						{
							CSVRecord vethCSVs = new CSVRecord(vethAdaps, true, ",");
							Object[] vethStrs = vethCSVs.toArray();
							for (int i = 0; i < vethStrs.length; i++)
							{
								CSVRecord adapCSV = new CSVRecord((String) vethStrs[i], true, "/");
								try
								{
									VirtualEthernetBean vethBean = new VirtualEthernetBean(lpar_id, adapCSV, 0);
									vethBeans.add(vethBean);
								}
								catch (CommandCallInvalidDataException ccivde)
								{
									String[] subs = { ccivde.getLocalizedMessage(), "ccivde" };
									String dft = subs[1];
									throw new VSMException(LogUtils.pMsgE("050",
											subs, dft, CLASSNAME, METHODNAME));
								}
							}
						}
					}
					if (vscsiBeans == null)
					{
						vscsiBeans = new ArrayList<VirtualScsiBean>(1);
						String vscsiAdaps = profRecord
								.get("virtual_scsi_adapters");
						if ((vscsiAdaps != null)
								&& !"none".equalsIgnoreCase(vscsiAdaps))
						{
							CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps,
									true, ",");
							Object[] vscsiStrs = vscsiCSVs.toArray();
							for (int i = 0; i < vscsiStrs.length; i++)
							{
								CSVRecord adapCSV = new CSVRecord(
										(String) vscsiStrs[i], true, "/");
								try
								{
									VirtualScsiBean vscsiBean = new VirtualScsiBean(
											lpar_id, adapCSV);
									vscsiBeans.add(vscsiBean);
								}
								catch (CommandCallInvalidDataException e)
								{
									String dft = "Internal Error. "
											+ e.getLocalizedMessage();
									throw new VSMException(LogUtils.pMsgE("090",
											null, dft, CLASSNAME, METHODNAME));
								}
							}
						}
					}
					
					if ( LparContext.this.isSharedSSH )
					{
						throw new VSMException(LogUtils.pMsgE("016", null,
							"Need to add support for shared SSH", CLASSNAME,
							METHODNAME));
					}
				
					// vfcBeans stays null when the endpoint is not VFC-capable, which the scan
					// below checks for.
					if ( ResourceUtils.isVirtualFCCapable(lparMEP) ) 
					{
						if (vfcBeans == null)
						{
							vfcBeans = new ArrayList<VirtualFCBean>(1);
							String vfcAdaps = profRecord 
								.get("virtual_fc_adapters");
							if ((vfcAdaps != null)
									&& !"none".equalsIgnoreCase(vfcAdaps))
							{
								CSVRecord vfcCSVs = new CSVRecord(vfcAdaps,
										true, ",");
								Object[] vfcStrs = vfcCSVs.toArray();
								for (int i = 0; i < vfcStrs.length; i++)
								{
									CSVRecord adapCSV = new CSVRecord((String) vfcStrs[i], true, "/");
									try
									{
										VirtualFCBean vfcBean = new VirtualFCBean(lpar_id, adapCSV);
										vfcBeans.add(vfcBean);
									}
									catch (CommandCallInvalidDataException e)
									{
										String dft = "Internal Error. " + e.getLocalizedMessage();
										throw new VSMException(LogUtils.pMsgE("090",
											null, dft, CLASSNAME, METHODNAME));
									}
								}
							}
						}
					}
					// Find first free slot
					for (int i = startSlot; i < maxVSlot; i++)
					{
						// Compare current slot i with each used slot
						boolean found = false;
						for (Iterator iter = vethBeans.listIterator(); iter.hasNext();)
						{
							VirtualEthernetBean veth = (VirtualEthernetBean) iter.next();
							if (veth.getSlotNum() == i)
							{
								found = true;
								break;
							}
						}
						if (!found)
						{
							for (Iterator iter = vscsiBeans.iterator(); iter.hasNext();)
							{
								VirtualScsiBean vscsi = (VirtualScsiBean) iter.next();
								if (vscsi.getSlotNum() == i)
								{
									found = true;
									break;
								}
							}
						}
						if (!found && (vfcBeans != null))
						{
							for (Iterator iter = vfcBeans.iterator(); iter.hasNext();)
							{
								VirtualFCBean vfc = (VirtualFCBean) iter.next();
								if (vfc.getSlotNum() == i)
								{
									found = true;
									break;
								}
							}
						}
						if (!found)
						{
							for (Iterator iter = vserialList.iterator(); iter.hasNext();)
							{
								CSVRecord vserial = (CSVRecord) iter.next();
								String[] vserialFields = vserial.toArray(new String[0]);
								// Each serial entry must have exactly 7 fields, the first being
								// its slot; otherwise message 090 is raised.
								if (vserialFields.length != 7)
								{
									String dft = "Internal Error. Invalid vserial record: "
											+ vserialFields;
									throw new VSMException(LogUtils.pMsgE("090",
											null, dft, CLASSNAME, METHODNAME));
								}
								if (Integer.parseInt(vserialFields[0]) == i)
								{
									found = true;
									break;
								}
							}
						}
						if (!found)
						{
							unusedSlot = i;
							break;
						}
					}
				}
				else // IVM
				{
					// Obtain slot information using lshwres command for all
					// devices
					LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
					// The lshwres query targets the lpar_id held in the profile record.
					String profLparID = profRecord.get("lpar_id");
					List slots = lshwres.getGeneralSlotInfo(new String[]
					{ "slot_num" },
							new int[]
							{ Integer.parseInt(profLparID) });

					if ((lshwres.getExitValue() != 0) || (slots == null))
					{
						Utils.handleCLIErrorRC(lshwres.toString(), slots, 221L);
					}
					else
					{
						// Compare all slots and get an unused slot
						for (int slot = startSlot; slot <= maxVSlot; slot++)
						{
							// The IVM scan includes maxVSlot itself, e.g. max 10 tries slot 10,
							// which the HMC scan above does not.
							boolean foundSlot = false;
							for (Iterator iter = slots.iterator(); iter.hasNext();)
							{
								Hashtable slotInfo = (Hashtable) iter.next();
								// check if this slot is already used
								String slot_num = (String) slotInfo.get("slot_num");
								int slotNum = Integer.parseInt(slot_num);
								if (slotNum == slot)
								{
									foundSlot = true;
									break;
								}
							}
							if (!foundSlot) // available, use it !
							{
								unusedSlot = slot;
								break;
							}
						}
					}
				}

				if (unusedSlot == -1)
				{
					String dft = "The virtual server does not have enough virtual slots to make the disk or optical assignments.";
					throw new VSMException(LogUtils.pMsgE("068", null, dft,
							CLASSNAME, METHODNAME));
				}

			}
			catch (NumberFormatException nfe)
			{
				String dft = "NumberFormatException in virtual server or vios data";
				throw new VSMException(LogUtils.pMsgE("016", null, dft,
						CLASSNAME, METHODNAME, nfe));
			}

			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, METHODNAME);

			return unusedSlot;
		}

		/**
		 * Copies the pending min, assigned and max memory and the current memory from an lshwres
		 * record; a missing value throws NumberFormatException.
		 */
		private void updateMem(Hashtable record)
		{
			if (logger.isLoggable(Level.FINER))
				logger.entering(CLASSNAME, "updateMem", record);

			minMem = Long.parseLong((String) record.get("pend_min_mem"));
			assignedMem = Long.parseLong((String) record.get("pend_mem"));
			maxMem = Long.parseLong((String) record.get("pend_max_mem"));
			currMem = Long.parseLong((String) record.get("curr_mem"));

			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, "updateMem");
		}

		/**
		 * Resets the processor fields to -1 or false, then fills the shared-mode values only when
		 * the pending or current mode is shared, and the uncapped weight only when the sharing
		 * mode is uncap. Processor counts are parsed in every mode; e.g. a dedicated partition
		 * keeps each unit field at -1.0.
		 */
		private void updateProc(Hashtable record)
		{
			if (logger.isLoggable(Level.FINER))
				logger.entering(CLASSNAME, "updateProc", record);

			isPendSharedProcMode = false;
			isPendUncapped = false;
			pendUncapWeight = -1;
			minProcUnits = -1.0;
			assignedProcUnits = -1.0;
			maxProcUnits = -1.0;
			minProcs = -1;
			assignedProcs = -1;
			minProcs = -1;

			isCurrSharedProcMode = false;
			isCurrUncapped = false;
			currUncapWeight = -1;
			currProcUnits = -1.0;
			currProcs = -1;

			String procMode = (String) record.get("pend_proc_mode");
			if (procMode.equalsIgnoreCase("shared"))
			{
				isPendSharedProcMode = true;

				String shareMode = (String) record.get("pend_sharing_mode");
				if (shareMode.equalsIgnoreCase("uncap"))
				{
					isPendUncapped = true;
					pendUncapWeight = Short.parseShort((String) record
							.get("pend_uncap_weight"));

				}
				minProcUnits = Double.parseDouble((String) record
						.get("pend_min_proc_units"));
				assignedProcUnits = Double.parseDouble((String) record
						.get("pend_proc_units"));
				maxProcUnits = Double.parseDouble((String) record
						.get("pend_max_proc_units"));
			}

			procMode = (String) record.get("curr_proc_mode");
			if (procMode.equalsIgnoreCase("shared"))
			{
				isCurrSharedProcMode = true;

				String shareMode = (String) record.get("curr_sharing_mode");
				if (shareMode.equalsIgnoreCase("uncap"))
				{
					isCurrUncapped = true;
					currUncapWeight = Short.parseShort((String) record
							.get("curr_uncap_weight"));

				}
				currProcUnits = Double.parseDouble((String) record
						.get("curr_proc_units"));
			}

			minProcs = Short.parseShort((String) record.get("pend_min_procs"));
			assignedProcs = Short.parseShort((String) record.get("pend_procs"));
			maxProcs = Short.parseShort((String) record.get("pend_max_procs"));
			currProcs = Short.parseShort((String) record.get("curr_procs"));

			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, "updateProc");
		}

		@Override
		public String toString()
		{
			return super.toString() + " LparData [state=" + state
					+ ", profRecord=" + profRecord + ", allProfs=" + allProfs
					+ ", vserialList=" + vserialList + ", vethBeans="
					+ vethBeans + ", vscsiBeans=" + vscsiBeans + ", vfcBeans="
					+ vfcBeans + ", maxVSlot=" + maxVSlot + "]";
		}

	}

	/**
	 * Returns virtual Ethernet beans from lshwres for the whole filtered set of partitions; lparID
	 * is used only to return an empty list when the partition is not in lparTable. On an HMC at
	 * V7R3.3.0 or later that reports vswitch capability, the extended attribute set is requested.
	 */
	public List<VirtualEthernetBean> getVethSlotInfo(Long lparID, ResourceCachingService rcs) throws VSMException
	{
		ArrayList<VirtualEthernetBean> adapters = new ArrayList<VirtualEthernetBean>();

		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "getVethSlotInfo", lparID);

		//check whether we even have the lpar's data yet
		LparData lparData = (LparData) lparTable.get(lparID);
		if (lparData == null)
		{
			if (logger.isLoggable(Level.FINER))
				logger.exiting(CLASSNAME, "getVethSlotInfo", "lparData is null");
			return new ArrayList<VirtualEthernetBean>();
		}

		//grab the format parms
		String[] formatParms = VirtualEthernetBean.RECOMMENDED_LHWRES_ATTRIBUTES;
		// If HMC, get extra attributes to support vswitches
		if (this.isHMC
				&& Utils.isSupportedVersion(MEUtils.getPlatformManagerVersion(
							rcs, this.pmMEP), "V7R3.3.0", this.isHMC) &&
					isVSwitchCapable())
		{
			formatParms = VirtualEthernetBean.RECOMMENDED_LHWRES_ATTRIBUTES_733;
		}

		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
		if (this.isSharedSSH)
		{
			lshwres.setBaseMTMS(this.host_id);
		}
		List vethData = lshwres.getLparVethSlotInfo(formatParms, lpar_filter);
		if ((lshwres.getExitValue() != 0) || (vethData == null))
		{
			Utils.handleCLIErrorRC(lshwres.toString(), vethData, 221L);
		}

		Object obj;
		Iterator iter = vethData.iterator();

		while (iter.hasNext())
		{
			obj = iter.next();
			try
			{
				// An unparsable record raises message 016 and discards the beans built so far.
				adapters.add(new VirtualEthernetBean((Hashtable) obj, 0));
			}
			catch (CommandCallInvalidDataException e)
			{
				String dftMsg = "Corrupted Data for Network Adapter";
				String trnsMsg = LogUtils.pMsgE("016", null, dftMsg,
						CLASSNAME, "getVethSlotInfo");
				throw new VSMException(trnsMsg);
			}
		}

		return adapters;
	}

	/**
	 * Returns virtual SCSI beans from lshwres for the filtered partitions; a record the bean
	 * cannot parse raises message 016.
	 */
	public List<VirtualScsiBean> getVscsiSlotInfo() throws VSMException
	{
		final String METHODNAME = "getVscsiSlotInfo()";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		ArrayList<VirtualScsiBean> beans = new ArrayList<VirtualScsiBean>();

		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
		if (this.isSharedSSH)
		{
			throw new VSMException(LogUtils.pMsgE("016", null,
					"Need to add support for shared SSH", CLASSNAME,
					METHODNAME));
		}
		List vscsiData;
		vscsiData = lshwres.getLparVSCSISlotInfo(
				MapBeanList.RECOMMENDED_SCSI_SLOT_LPAR_ATTRIBUTES, lpar_filter);
		if ((lshwres.getExitValue() != 0) || (vscsiData == null))
		{
			Utils.handleCLIErrorRC(lshwres.toString(), vscsiData, 221L);
		}

		List<Hashtable<String, String>> lparVSCSIs = vscsiData;
		for (Hashtable<String, String> record : lparVSCSIs)
		{
			if (logger.isLoggable(Level.FINEST))
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, record
						.toString());
			}
			try
			{
				beans.add(new VirtualScsiBean(record));
			}
			catch (CommandCallInvalidDataException e)
			{
				String dftMsg = "Corrupted Data for VSCSI Adapter";
				String trnsMsg = LogUtils.pMsgE("016", null, dftMsg,
						CLASSNAME, METHODNAME);
				throw new VSMException(trnsMsg);
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return beans;
	}
	
	/**
	 * Reads virtual_scsi_adapters of the client's profiles with a null profile name and parses
	 * only the first returned record; null or none yields an empty list, and any exception while
	 * parsing is rethrown as a VSMException with its message.
	 */
	public List<VirtualScsiBean> getVscsiSlotInfoFromProfile(
		String clientLparID) throws VSMException
	{
		final String METHODNAME = "getClientSlot";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "getClientSlot", new Object[]
				{ clientLparID });

		String[] profParms = new String[]
		{ "virtual_scsi_adapters", };

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		List profResults = lssyscfg.getProfileInfo(profParms, Integer
				.parseInt(clientLparID), null);

		if ((lssyscfg.getExitValue() != 0) || (profResults.size() == 0))
		{
			Utils.handleCLIErrorRC(lssyscfg.toString(), profResults, 221L);
		}

		Hashtable<String, String> profRecord = (Hashtable) profResults.get(0);
		String vscsiAdaps = profRecord.get("virtual_scsi_adapters");
		if (logger.isLoggable(Level.FINEST))
		{
			logger.logp(Level.FINEST, CLASSNAME, "getClientSlot", vscsiAdaps);
		}

		List<VirtualScsiBean> vscsiBeans = new ArrayList<VirtualScsiBean>();
		if (vscsiAdaps != null && !"none".equalsIgnoreCase(vscsiAdaps))
		{
			CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
			Object[] vscsiStrs = vscsiCSVs.toArray();
			for (int i = 0; i < vscsiStrs.length; i++)
			{
				CSVRecord adapCSV = new CSVRecord((String) vscsiStrs[i], true,
						"/");
				VirtualScsiBean scsiBean = null;
				try
				{
					scsiBean = new VirtualScsiBean(Long
							.parseLong(clientLparID), adapCSV);
					vscsiBeans.add(scsiBean);
				}
				catch (Exception e)
				{
					logger.logp(Level.WARNING, CLASSNAME, "getClientSlot",
							"Exception", e);
					throw new VSMException(e.getLocalizedMessage());
				}

			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "getClientSlot", Integer
					.valueOf(vscsiBeans.size()));

		return vscsiBeans;
	}

	/**
	 * Same as getVscsiSlotInfoFromProfile but asks for the named profile.
	 */
	public List<VirtualScsiBean> getVscsiAdaptersFromProfile(
		String clientLparID, String profName) throws VSMException
	{
		final String METHODNAME = "getVscsiAdaptersFromProfile";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, "getVscsiAdaptersFromProfile",
					new Object[]
					{ clientLparID, profName });

		String[] profParms = new String[]
		{ "virtual_scsi_adapters", };

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(auth);
		List profResults = lssyscfg.getProfileInfo(profParms, Integer
				.parseInt(clientLparID), profName);

		if ((lssyscfg.getExitValue() != 0) || (profResults.size() == 0))
		{
			Utils.handleCLIErrorRC(lssyscfg.toString(), profResults, 221L);
		}

		Hashtable<String, String> profRecord = (Hashtable) profResults.get(0);
		String vscsiAdaps = profRecord.get("virtual_scsi_adapters");
		if (logger.isLoggable(Level.FINEST))
		{
			logger.logp(Level.FINEST, CLASSNAME, "getVscsiAdaptersFromProfile",
					vscsiAdaps);
		}

		List<VirtualScsiBean> vscsiBeans = new ArrayList<VirtualScsiBean>();
		if (vscsiAdaps != null && !"none".equalsIgnoreCase(vscsiAdaps))
		{
			CSVRecord vscsiCSVs = new CSVRecord(vscsiAdaps, true, ",");
			Object[] vscsiStrs = vscsiCSVs.toArray();
			for (int i = 0; i < vscsiStrs.length; i++)
			{
				CSVRecord adapCSV = new CSVRecord((String) vscsiStrs[i], true,
						"/");
				VirtualScsiBean scsiBean = null;
				try
				{
					scsiBean = new VirtualScsiBean(Long
							.parseLong(clientLparID), adapCSV);
					vscsiBeans.add(scsiBean);
				}
				catch (Exception e)
				{
					logger.logp(Level.WARNING, CLASSNAME,
							"getVscsiAdaptersFromProfile", "Exception", e);
					throw new VSMException(e.getLocalizedMessage());
				}

			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, "getVscsiAdaptersFromProfile", Integer
					.valueOf(vscsiBeans.size()));

		return vscsiBeans;
	}	
	
	/**
	 * Returns VFC beans from lshwres for the filtered partitions, or an empty list when the
	 * endpoint is not VFC-capable.
	 */
	public List<VirtualFCBean> getVfcSlotInfo() throws VSMException
	{
		final String METHODNAME = "getVfcSlotInfo()";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		ArrayList<VirtualFCBean> beans = new ArrayList<VirtualFCBean>();

		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
		if (this.isSharedSSH)
		{
			throw new VSMException(LogUtils.pMsgE("016", null,
					"Need to add support for shared SSH", CLASSNAME,
					METHODNAME));
		}

		List<Hashtable<String, String>> lparVFCs = new ArrayList<Hashtable<String, String>>();
		if ( ResourceUtils.isVirtualFCCapable(lparMEP)) 
		{
			List vfcData;
			vfcData = lshwres.getLparFCSlotInfo(
				VirtualFCBean.RECOMMENDED_LHWRES_ATTRIBUTES, lpar_filter);
			
			if ((lshwres.getExitValue() != 0) || (vfcData == null))
			{
				Utils.handleCLIErrorRC(lshwres.toString(), vfcData, 221L);
			}
			lparVFCs = vfcData;
			for (Hashtable<String, String> record : lparVFCs)
			{
				if (logger.isLoggable(Level.FINEST))
				{
					logger.logp(Level.FINEST, CLASSNAME, METHODNAME, record
							.toString());
				}
				try
				{
					beans.add(new VirtualFCBean(record));
				}
				catch (CommandCallInvalidDataException e)
				{
					String dftMsg = "Corrupted Data for VFC Adapter";
					String trnsMsg = LogUtils.pMsgE("016", null, dftMsg,
							CLASSNAME, METHODNAME);
					throw new VSMException(trnsMsg);
				}
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return beans;
	}

	/**
	 * Builds a slot bean per lshwres record with drc_name, slot_num and lpar_id; any exception,
	 * such as a non-numeric slot, becomes message 016.
	 */
	public List<VirtualSlotBean> getVSlotInfo() throws VSMException
	{
		final String METHODNAME = "getVSlotInfo()";
		if (logger.isLoggable(Level.FINER))
			logger.entering(CLASSNAME, METHODNAME);

		ArrayList<VirtualSlotBean> beans = new ArrayList<VirtualSlotBean>();

		LshwresCmdCaller lshwres = new LshwresCmdCaller(auth);
		if (this.isSharedSSH)
		{
			throw new VSMException(LogUtils.pMsgE("016", null,
					"Need to add support for shared SSH", CLASSNAME,
					METHODNAME));
		}

		List<Hashtable<String, String>> lparVslots = new ArrayList<Hashtable<String, String>>();
		List vslotData;
		vslotData = lshwres.getGeneralSlotInfo(
			MapBeanList.RECOMMENDED_DRC_ATTRIBUTES, lpar_filter);
		
		if ((lshwres.getExitValue() != 0) || (vslotData == null))
		{
			Utils.handleCLIErrorRC(lshwres.toString(), vslotData, 221L);
		}
		lparVslots = vslotData;
		for (Hashtable<String, String> record : lparVslots)
		{
			if (logger.isLoggable(Level.FINEST))
			{
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, record
						.toString());
			}
			try
			{
				VirtualSlotBean bean = new VirtualSlotBean();
				bean.setDrcName(record.get("drc_name"));
				bean.setSlotNum(Integer.parseInt(record.get("slot_num")));
				bean.setLparId(Long.parseLong(record.get("lpar_id")));
				beans.add(bean);
			}
			catch (Exception e)
			{
				logger.throwing(CLASSNAME,METHODNAME,e);
				String dftMsg = "Corrupted Data for Vslot";
				String trnsMsg = LogUtils.pMsgE("016", null, dftMsg,
						CLASSNAME, METHODNAME);
				throw new VSMException(trnsMsg);
			}
		}

		if (logger.isLoggable(Level.FINER))
			logger.exiting(CLASSNAME, METHODNAME);

		return beans;
	}
	
	/**
	 * False on IVM; otherwise true when any system record reports virtual_switch_capable equal to
	 * ONE, ignoring case.
	 */
	private boolean isVSwitchCapable() throws VSMException
	{
		if (!isHMC)
			return false;

		LssyscfgCmdCaller lssyscfg = new LssyscfgCmdCaller(
				auth);
		if (this.isSharedSSH)
		{
			lssyscfg.setBaseMTMS(this.host_id);
		}

		// If HMC is capable of vswitches, it will tell us.
		String[] formatParms = new String[1];
		formatParms[0] = "virtual_switch_capable";
		List dataList = lssyscfg.getSystemInfo(formatParms);
		if ((lssyscfg.getExitValue() != 0) || (dataList == null))
		{
			Utils.handleCLIErrorRC(lssyscfg.toString(), dataList, 221L);
		}

		Object obj;
		Iterator iter = dataList.iterator();

		while (iter.hasNext())
		{
			obj = iter.next();
			Hashtable<String, String> record = (Hashtable) obj;
			String capable = record.get("virtual_switch_capable");
			if (capable.equalsIgnoreCase(ONE))
				return true;
		}

		return false;
	}
}
