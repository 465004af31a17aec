/*
 * Runs a fixed series of list commands against the HMC or IVM that manages a Power system, all
 * over one SSH handle, and stores each parsed result in hTable. Each result is a list of
 * attribute-to-value records, keyed by a constant that names the query. The constructors set isHMC
 * and mtms before cmdCallers runs, because getConstant builds each attribute list from the manager
 * type, its version and values already stored by earlier queries. The system-level queries must
 * therefore be stored before the LPAR, profile and virtual ethernet queries that read them. A
 * failed query leaves its key absent and is reported through keyNotSetWarning, which can add
 * messages to the context, mark it failed, or throw on an SSH timeout. After loading, the public
 * getters only read hTable, mostly through getHashtable, and a few rebuild beans from profile
 * strings or split slash-separated NPIV topology text with getToken.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.discovery;

import com.ibm.director.vsm.services.logging.CommonLogger;
import com.ibm.tivoli.uim.model.UIMContext;
import com.ibm.vmcontrol.rf.power.hmcivm.common.Utils;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.EthernetPortBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PhysicalPortBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.PortControllerBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualEthernetBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.beans.VirtualScsiBean;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.CommandCallInvalidDataException;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LshwresCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslparmigrCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LslparutilCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LssyscfgCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall.LsvetCmdCaller;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;
import com.ibm.vmcontrol.rf.power.utilities.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Extended Discovery data for a Power system that has an HMC or IVM as a manager.
 * 
 * All commands are issued in one pass and their parsed output is kept in a table
 * keyed by command; the getter methods read from that table.
 *
 */
public class CLIData 
{
	public static String copyright() { return "\n\nLicensed Materials - Property of Example Vendor\nPackage: com.ibm.library.graphics\n(C) Copyright Example Vendor 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Vendor.\n\n"; }
	/**
	 * One list of parsed records per query key, where each record is a Hashtable from attribute
	 * name to string value. A key is present only when its query passed the check at its call
	 * site, so every reader has to cope with a null list for any key.
	 */
	private Hashtable<String, List<?>> hTable = new Hashtable<String, List<?>>();
	/**
	 * Selects between the HMC and IVM attribute lists in getConstant and changes the answers of
	 * getAssignPhysIoCapable, getMoverServicePartitions, useVirtualMemory and the two dlpar
	 * checks. It must be set before cmdCallers runs.
	 */
	private boolean isHMC = false;
	/**
	 * Copied from the handle's getMtms and returned unchanged by getMTMS. It stays null when the
	 * object is built from a ready table.
	 */
	private String mtms = null;

	/**
	 * These two strings are not attributes returned by a command. getNPIVControllers stores them
	 * as extra keys on FC server records, holding the derived controller token and the joined
	 * adapter tokens.
	 */
	public final static String FC_PORT_CONTROLLER = "FC port controller";
	public final static String FC_ADAPTER = "FC adapter";
	public final static String TRUE = "true";
	public final static String ONE = "1";
	/**
	 * Set only by the constructor that receives a context. While it is null, keyNotSetWarning logs
	 * failures but adds no messages and flags no failure, and only an SSH timeout stops the load.
	 */
	UIMContext context = null;
	
	/**
	 * Milliseconds since the epoch, taken when cmdCallers starts, so it marks the beginning of the
	 * load rather than its end. It stays 0 when the object is built from a ready table.
	 */
	private long timeStarted =  0;

	/**
	 * Each *_KEY string names one entry of hTable, and the array after it is the base attribute
	 * list for that query. getConstant may append attributes that depend on version or capability,
	 * while some queries pass the base array directly.
	 */
	private static final String DSC_LSHWRES_VETH_KEY = "POWER_EXT_DSC_LSHWRES_VETH";
	private static final String[] DSC_LSHWRES_VETH = new String[] {
			"lpar_name", "lpar_id", "slot_num", "state", "is_required", 
			"is_trunk", "ieee_virtual_eth", "port_vlan_id", 
			"addl_vlan_ids", "mac_addr", "trunk_priority"};
	
	private static final String DSC_LSHWRES_VSCSI_KEY = "POWER_EXT_DSC_LSHWRES_VSCSI";
	private static final String[] DSC_LSHWRES_VSCSI = new String[] {
			"lpar_id", "slot_num", "is_required", "remote_lpar_name", 
			"remote_lpar_id", "remote_slot_num", "adapter_type"};
	
	private static final String DSC_LSHWRES_FC_KEY = "POWER_EXT_DSC_LSHWRES_FC";
	private static final String[] DSC_LSHWRES_FC = new String[] {
			"lpar_id", "adapter_type", "slot_num", "remote_lpar_id", 
			"remote_slot_num"};
	
	private static final String DSC_LSHWRES_DRC_KEY = "POWER_EXT_DSC_LSHWRES_DRC";
	private static final String[] DSC_LSHWRES_DRC = new String[] {
			"lpar_id", "slot_num", "drc_name"};

	private static final String DSC_LSHWRES_SLOT_KEY = "POWER_EXT_DSC_LSHWRES_SLOT";
	private static final String[] DSC_LSHWRES_SLOT = new String[] {
			"lpar_name", "lpar_id", "phys_loc", "drc_index", "drc_name", "bus_id", "description"};
	
	private static final String DSC_LSHWRES_TAGGED_SLOT_KEY = "POWER_EXT_DSC_LSHWRES_TAGGED_SLOT";
	private static final String[] DSC_LSHWRES_TAGGED_SLOT = new String[] {
			"lpar_name","lpar_id","load_source_slot", "alt_restart_device_slot"};

	
	private static final String DSC_LSHWRES_MEM_SYS_KEY = "POWER_EXT_DSC_LSHWRES_MEM_SYS";
	private static final String[] DSC_LSHWRES_MEM_SYS = new String[] {
			"configurable_sys_mem", "curr_avail_sys_mem", "pend_avail_sys_mem", "installed_sys_mem", 
			"deconfig_sys_mem", "sys_firmware_mem", "mem_region_size", "required_min_mem_aix_linux", "required_min_mem_os400"};
	
	private static final String DSC_LSHWRES_MEMPOOL_SYS_KEY = "POWER_EXT_DSC_LSHWRES_MEMPOOL_SYS";
	private static final String[] DSC_LSHWRES_MEMPOOL_SYS = new String[] {
			"curr_pool_mem", "pend_pool_mem", "curr_max_pool_mem", 
			"pend_max_pool_mem", "sys_firmware_pool_mem", "paging_vios_names", "paging_vios_ids",
			"curr_avail_pool_mem", "pend_avail_pool_mem"};

	
	
	private static final String DSC_LSHWRES_MEM_LPAR_KEY = "POWER_EXT_DSC_LSHWRES_MEM_LPAR";
	private static final String[] DSC_LSHWRES_MEM_LPAR = new String[] {
		"lpar_name", "lpar_id", "curr_min_mem", "curr_mem", "curr_max_mem", 
		"pend_min_mem", "pend_mem", "pend_max_mem", "run_min_mem", "run_mem"};

	private static final String DSC_LSHWRES_PROC_LPAR_KEY = "POWER_EXT_DSC_LSHWRES_PROC_LPAR";
	private static final String[] DSC_LSHWRES_PROC_LPAR = new String[] {
			"lpar_name", "lpar_id", "curr_shared_proc_pool_id", "curr_proc_mode", "curr_min_proc_units",
			"curr_proc_units", "curr_max_proc_units", "curr_min_procs", "curr_procs", "curr_max_procs", 
			"curr_sharing_mode", "curr_uncap_weight", "pend_shared_proc_pool_id", "pend_proc_mode",
			"pend_min_proc_units", "pend_proc_units", "pend_max_proc_units", "pend_min_procs",
			"pend_procs", "pend_max_procs", "pend_sharing_mode", "pend_uncap_weight", "run_proc_units", 
			"run_procs", "run_uncap_weight"};  

	private static final String DSC_LSHWRES_PROC_POOL_KEY = "POWER_EXT_DSC_LSHWRES_PROC_POOL";
	private static final String[] DSC_LSHWRES_PROC_POOL = new String[] {
			"shared_proc_pool_id", "configurable_pool_proc_units", "curr_avail_pool_proc_units", 
			"pend_avail_pool_proc_units"};

	private static final String DSC_LSHWRES_PROC_SHARED_POOL_KEY = "POWER_EXT_DSC_LSHWRES_PROC_SHARED_POOL";
	private static final String[] DSC_LSHWRES_PROC_SHARED_POOL = new String[] {
			"shared_proc_pool_id", "name", "max_pool_proc_units", "curr_reserved_pool_proc_units",
			"pend_reserved_pool_proc_units", "lpar_names", "lpar_ids"};

	
	private static final String DSC_LSSYSCFG_PROF_KEY = "POWER_EXT_DSC_LSSYSCFG_PROF";
	private static final String[] DSC_LSSYSCFG_PROF = new String[] {
			"lpar_name", "os_type", "min_mem", "desired_mem", "max_mem", 
			"proc_mode", "min_proc_units", "desired_proc_units", "max_proc_units", 
			"min_procs", "desired_procs", "max_procs", "sharing_mode",
			"uncap_weight", "io_slots", "lpar_io_pool_ids",
			"max_virtual_slots", "virtual_eth_adapters", "virtual_scsi_adapters",
			"virtual_serial_adapters", "load_source_slot",
			"alt_restart_device_slot", "console_slot", "name", "lpar_id",  "auto_start",  "boot_mode", "all_resources"};

	private static final String DSC_LSSYSCFG_LPAR_KEY = "POWER_EXT_DSC_LSSYSCFG_LPAR";
	private static final String[] DSC_LSSYSCFG_LPAR = new String[] { 
			"name", "lpar_id", "state", "auto_start",
			"boot_mode", "lpar_env", "lpar_type", "default_profile", "curr_profile", "work_group_id", "shared_proc_pool_util_auth", "lpar_keylock"};

	private static final String DSC_LSSYSCFG_SYS_KEY = "POWER_EXT_DSC_LSSYSCFG_SYS";
	private static final String[] DSC_LSSYSCFG_SYS = new String[] {
			"type_model", "serial_num", "sys_time", "os400_capable",
		    "micro_lpar_capable", "shared_proc_capable", "max_lpars","active_lpar_mobility_capable", "inactive_lpar_mobility_capable","state"}; 

	private static final String DSC_LSLPARMIGR_SYS_KEY = "POWER_EXT_DSC_LSLPARMIGR_SYS";
	private static final String[] DSC_LSLPARMIGR_SYS = new String[] {
		"active_lpar_mobility_capable","inactive_lpar_mobility_capable","num_active_migrations_supported","num_inactive_migrations_supported" }; 
	
	private static final String DSC_LSHWRES_PROC_SYS_KEY = "POWER_EXT_DSC_LSHWRES_PROC_SYS";
	private static final String[] DSC_LSHWRES_PROC_SYS = new String[] {
	    "configurable_sys_proc_units" ,"curr_avail_sys_proc_units","pend_avail_sys_proc_units","installed_sys_proc_units","deconfig_sys_proc_units",
        "min_proc_units_per_virtual_proc","max_shared_proc_pools"};
	
	private static final String DSC_LSHWRES_RSPOOL_KEY = "POWER_EXT_DSC_LSHWRES_RSPOOL";
	private static final String[] DSC_LSHWRES_RSPOOL = new String[] {
		 "device_name","vios_name","vios_id","size","type","state","phys_loc","is_redundant","redundant_device_name","redundant_vios_name","redundant_vios_id" ,
		 "redundant_state","lpar_id","device_selection_type"
	};
	
	private static final String DSC_LSSYSCFG_SYS_RR_CAPABLE_KEY = "POWER_EXT_DSC_LSSYSCFG_SYS_RR_CAPABLE";
	private static final String[] DSC_LSSYSCFG_SYS_RR_CAPABLE = new String[] {
		"name", "lpar_remote_restart_capable"};
	
	private static final String DSC_LSSYSCFG_LPAR_RR_CAPABLE_KEY = "POWER_EXT_DSC_LSSYSCFG_LPAR_RR_CAPABLE";
	private static final String[] DSC_LSSYSCFG_LPAR_RR_CAPABLE = new String[] {
		"lpar_id","name", "remote_restart_status"};
	
	/**
	 * The HEA, Ethernet and physical port keys have no attribute arrays because their records come
	 * from the port bean classes rather than from a command caller.
	 */
	private static final String DSC_LSHWRES_HEA_KEY = "POWER_EXT_DSC_LSHWRES_HEA";
	
	private static final String DSC_LSHWRES_ETH_KEY = "POWER_EXT_DSC_LSHWRES_ETH";

	private static final String DSC_LSHWRES_PHYSPORT_KEY = "POWER_EXT_DSC_LSHWRES_PHYSPORT";
	
	private static final String DSC_LSVET_ACTCODES_KEY = "POWER_EXT_DSC_LSVET_ACTCODES";
	private static final String[] DSC_LSVET_ACTCODES = new String[] {
		 "anchor_card_ccin"};
	
	private static final String DSC_LSLPARUTIL_CONFIG_KEY = "POWER_EXT_DSC_LSLPARUTIL_CONFIG";
	private static final String[] DSC_LSLPARUTIL_CONFIG = new String[] {
		 "sample_rate"};
	
	private static final String CLASSNAME = CLIData.class.getName();
	private static final String LOGGER = CLASSNAME;
	private static final CommonLogger logger = new CommonLogger(Logger.getLogger(CLASSNAME), "Power" );
	
	/**
	 * CLIENT_MSG is compared with adapter_type values. LPAR_ID_MSG and SHARED_POOL_ID_MSG are the
	 * attribute names used as lookup filters in the getters.
	 */
	private static String CLIENT_MSG = "client";
	private static String LPAR_ID_MSG = "lpar_id";
	private static String SHARED_POOL_ID_MSG = "shared_proc_pool_id";
	/**
	 * Get the constant for the currently supported version of the HMC
	 * @param version String containing the version of the HMC that is being talked to
	 * @param key The key representing attributes string wanted
	 * @return The array of strings for the key passed
	 */
	private String[] getConstant(String version, String key)
	{
		// Starts from the base array for the key and appends extras whenever
		// Utils.isSupportedVersion accepts the version against a threshold; HMC and IVM use
		// different thresholds and extras. A key not handled here gives an empty array, and so do
		// the remote restart and reserved storage keys on an IVM or when their version check
		// fails. For example, an HMC system query that passes every check asks for the 10 base
		// attributes plus 7 extras, 17 in all.
		ArrayList<String> strArray = new ArrayList<String>();
		if(isHMC)
		{
			if(key.equalsIgnoreCase(DSC_LSSYSCFG_SYS_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSSYSCFG_SYS));

				if(Utils.isSupportedVersion(version,"V7R3.5.0",isHMC))
					strArray.add("capabilities");

				if(Utils.isSupportedVersion(version,"V7R3.3.0",isHMC))
					strArray.add("virtual_switch_capable");
				
				if(Utils.isSupportedVersion(version,"V7R3.4.0M2",isHMC)) {
					strArray.add("lpar_proc_compat_modes");
					strArray.add("virtual_fc_capable");
					strArray.add("lpar_proc_compat_mode_capable");
				}

				if(Utils.isSupportedVersion(version,"V7R7.1.0",isHMC)) 
					strArray.add("active_mem_expansion_capable");
				
				if(Utils.isSupportedVersion(version,"V7R7.2.0",isHMC)) 
					strArray.add("lpar_power_mgmt_capable");

			}
			else if(key.equalsIgnoreCase(DSC_LSSYSCFG_SYS_RR_CAPABLE_KEY))
			{
				if(Utils.isSupportedVersion(version,"V7R7.6.0",isHMC)) { // only supported on 7760 and beyond
					strArray.addAll(Arrays.asList(DSC_LSSYSCFG_SYS_RR_CAPABLE));
				}
			}
			else if(key.equalsIgnoreCase(DSC_LSLPARMIGR_SYS_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSLPARMIGR_SYS));
				if(Utils.isSupportedVersion(version,"V7R7.6.0",isHMC)) { // only supported on 7760 and beyond
					strArray.add("sys_firmware_num_active_migrations_supported");
				}
			}

			else if(key.equalsIgnoreCase(DSC_LSHWRES_MEM_SYS_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSHWRES_MEM_SYS));

				if(Utils.isSupportedVersion(version,"V7R3.4.0",isHMC)) 
					strArray.add("max_mem_pools");
			}
			else if(key.equalsIgnoreCase(DSC_LSSYSCFG_LPAR_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSSYSCFG_LPAR));
				
				// Reads the system table, so the system query must already be stored. If that
				// query failed, the getter returns "" and "msp" is not requested, which later
				// leaves getMoverServicePartitions empty.
				if (getActiveLparMobilityCapable().equals("1")) { //curr_msp
					strArray.add("msp");
				}
				
				if(Utils.isSupportedVersion(version,"V7R3.4.0M2",isHMC)) {
					if (getLparProcCompatModeCapable().equals("1")) {
						strArray.add("curr_lpar_proc_compat_mode");
					}
				}
			}
			else if(key.equalsIgnoreCase(DSC_LSSYSCFG_LPAR_RR_CAPABLE_KEY))
			{
				if(Utils.isSupportedVersion(version,"V7R7.6.0",isHMC)) // only supported on 7760 and beyond
					strArray.addAll(Arrays.asList(DSC_LSSYSCFG_LPAR_RR_CAPABLE));
			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_RSPOOL_KEY))
			{
				if(Utils.isSupportedVersion(version,"V7R7.6.0",isHMC)) // only supported on 7760 and beyond
					strArray.addAll(Arrays.asList(DSC_LSHWRES_RSPOOL));
			}
			else if(key.equalsIgnoreCase(DSC_LSSYSCFG_PROF_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSSYSCFG_PROF));

				// Only report shared_proc_pool_id when the system has more than one
				// shared processor pool and is micro-partition capable
				
				if(Utils.isSupportedVersion(version,"V7R3.3.0",isHMC)) {
					// Both values come from earlier queries, processor system and system info.
					// With max_shared_proc_pools "4" and micro_lpar_capable "1" the pool id is
					// requested; with "1" pool it is not, and getProfSharedProcPoolID then falls
					// back to "0". Integer.parseInt throws on any non-numeric value.
					String mPool = getMaxSharedProcPools();
					String capPool = getMicroLparCapable();
					if (mPool != null && Integer.parseInt(mPool) > 1) {
						if (capPool != null && Integer.parseInt(capPool) == 1) {
							strArray.add("shared_proc_pool_id");
						}
					}
				}
				
				if(Utils.isSupportedVersion(version,"V7R3.4.0M2",isHMC)) {
					// getMaxMemPools answers "0" when the memory query stored no max_mem_pools, so
					// the shared-memory profile attributes are requested only when the system
					// reported memory pools.
					if(!getMaxMemPools().equalsIgnoreCase("0"))
						strArray.add("desired_io_entitled_mem");
					if (getLparProcCompatModeCapable().equals("1")) {
						strArray.add("lpar_proc_compat_mode");
					}
				}
				
				if(Utils.isSupportedVersion(version,"V7R3.4.0",isHMC)) {
					if(!getMaxMemPools().equalsIgnoreCase("0"))
						strArray.add("mem_mode");
					String cap = getVirtualFCCapable();
					if (cap != null && cap.equals("1")) {
						strArray.add("virtual_fc_adapters");
					}
				}
			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_VETH_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSHWRES_VETH));	
				if(Utils.isSupportedVersion(version,"V7R3.3.0",isHMC))
				{
					// vswitch is requested only when the system query reported
					// virtual_switch_capable "1". Otherwise the virtual ethernet records have no
					// vswitch, and getVethSwitch returns "VSWITCH0".
					String vSwitch = getVirtualSwitchCapable();
					if(vSwitch != null && vSwitch.equalsIgnoreCase("1"))
						strArray.add("vswitch");
				}

			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_MEM_LPAR_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSHWRES_MEM_LPAR));	
				
				if(Utils.isSupportedVersion(version,"V7R3.4.0M2",isHMC))
				{
					// Shared memory attributes, only when memory pools exist
					if(!getMaxMemPools().equalsIgnoreCase("0"))
					{
						// The three weight values, mem_mode and the four I/O entitled values are
						// what getMemMode, getPendIoEntitiledMem and useVirtualMemory later read
						// from the LPAR memory table.
						strArray.add("pend_mem_weight");
						strArray.add("curr_mem_weight");
						strArray.add("run_mem_weight");
						
						strArray.add("mem_mode");
						
						strArray.add("pend_io_entitled_mem");
						strArray.add("curr_io_entitled_mem");
						strArray.add("run_io_entitled_mem");
						
						strArray.add("auto_io_entitled_mem");
					}
				}
			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_MEMPOOL_SYS_KEY))		
				strArray.addAll(Arrays.asList(DSC_LSHWRES_MEMPOOL_SYS));	

			else if(key.equalsIgnoreCase(DSC_LSHWRES_VSCSI_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSHWRES_VSCSI));	
				
				if(Utils.isSupportedVersion(version,"V7R3.4.0M2",isHMC))
				{
					strArray.add("topology");
				}
			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_FC_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSHWRES_FC));	
				if(Utils.isSupportedVersion(version,"V7R3.4.0M2",isHMC))
				{
					// Topology is requested only while the global Utils.collectLshwresTopology
					// flag is set, but wwpns is requested whenever the version check passes.
					// getNPIVControllers needs topology, and getVirtualFCAdapters needs wwpns.
					if (Utils.collectLshwresTopology) // run with collecting of the topology or not
						strArray.add("topology");
					strArray.add("wwpns");
				}
			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_PROC_SYS_KEY)) {
				strArray.addAll(Arrays.asList(DSC_LSHWRES_PROC_SYS));
				if(Utils.isSupportedVersion(version,"V7R7.6.0",isHMC)) { // only supported on 7760 and beyond
					strArray.add("max_recommended_sys_virtual_procs");
				}
			}
		}
		else // IVMs
		{
			if(key.equalsIgnoreCase(DSC_LSSYSCFG_SYS_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSSYSCFG_SYS));
				// An IVM reports assign_phys_io_capable as an attribute, whereas
				// getAssignPhysIoCapable answers "1" for an HMC without reading it.
				strArray.add("assign_phys_io_capable");
				
				if(Utils.isSupportedVersion(version,"2.1.1.0",isHMC))
					strArray.add("capabilities");
				
				if(Utils.isSupportedVersion(version,"1.5.2.1",isHMC))
					strArray.add("virtual_fc_capable");
				
				if(Utils.isSupportedVersion(version,"2.1.1.0",isHMC)) {
					strArray.add("lpar_proc_compat_modes");
					strArray.add("lpar_proc_compat_mode_capable");
				}
				
			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_MEM_SYS_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSHWRES_MEM_SYS));
			}
			else if(key.equalsIgnoreCase(DSC_LSSYSCFG_LPAR_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSSYSCFG_LPAR));	
				// The dlpar flags are requested only from an IVM, because isMemDlparCapable and
				// isProcDlparCapable return true on an HMC without looking at them.
				strArray.add("dlpar_mem_capable");
				strArray.add("dlpar_proc_capable");
				if(Utils.isSupportedVersion(version,"2.1.1.0",isHMC)) {
					if (getLparProcCompatModeCapable().equals("1")) {
						strArray.add("curr_lpar_proc_compat_mode");
					}
				}
			}
			else if(key.equalsIgnoreCase(DSC_LSSYSCFG_PROF_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSSYSCFG_PROF));
				
				if(Utils.isSupportedVersion(version,"1.5.2.1",isHMC)) {
					String cap = getVirtualFCCapable();
					if (cap != null && cap.equals("1")) {
						strArray.add("virtual_fc_adapters");
					}
				}
				
				if(Utils.isSupportedVersion(version,"2.1.1.0",isHMC)) {
					if (getLparProcCompatModeCapable().equals("1")) {
						strArray.add("lpar_proc_compat_mode");
					}
				}
			}
			else if(key.equalsIgnoreCase(DSC_LSLPARMIGR_SYS_KEY))		// TODO - check this constant definition for IVMs, it might not apply here
			{
				strArray.addAll(Arrays.asList(DSC_LSLPARMIGR_SYS));
			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_VETH_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSHWRES_VETH));	
			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_MEM_LPAR_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSHWRES_MEM_LPAR));	
			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_MEMPOOL_SYS_KEY))		
				strArray.addAll(Arrays.asList(DSC_LSHWRES_MEMPOOL_SYS));	
			
			else if(key.equalsIgnoreCase(DSC_LSHWRES_VSCSI_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSHWRES_VSCSI));	
				
				if(Utils.isSupportedVersion(version,"2.1.2.0",isHMC))
				{
					strArray.add("topology");
				}
			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_FC_KEY))
			{
				strArray.addAll(Arrays.asList(DSC_LSHWRES_FC));	
				if(Utils.isSupportedVersion(version,"2.1.2.0",isHMC))
				{
					if (Utils.collectLshwresTopology) // run with collecting of the topology or not
						strArray.add("topology");
					strArray.add("wwpns");
				}
			}
			else if(key.equalsIgnoreCase(DSC_LSHWRES_PROC_SYS_KEY))
				strArray.addAll(Arrays.asList(DSC_LSHWRES_PROC_SYS));
		}
		// The array keeps the order in which attributes were added, which is the order handed to
		// the command caller.
		return strArray.toArray(new String[strArray.size()]);
	}

	/**
	 * Determine if the system is capable of using virtual FC adapters.
	 * @return The values of "1" means it is capable
	 */
	private String getVirtualFCCapable() {
		// Unlike the public getVirtualFcCapable, this returns null when the system table or the
		// attribute is missing, so getConstant checks for null before comparing.
		return getValue(DSC_LSSYSCFG_SYS_KEY,"virtual_fc_capable");	
	}
	
	/**
	 * Construct the data for a system by running all the discovery commands.
	 * @param auth SSH handle of the platform manager to be queried
	 * @param version String containing the version of the HMC that is being talked to
	 * @param context The context that collects messages and failures
	 */
	CLIData(SSHAuthHandle auth, String version, UIMContext context) throws Exception
	{
		// The context has to be set before cmdCallers so that queries failing during the load can
		// report into it.
		this.context = context;
		final String METHODNAME="CLIData";
		String op = "LOAD PHYP DATA FOR " + auth.getMtms();
		// The start value from the first trace call is passed to the closing call, so the pair of
		// trace records brackets the whole command run for this system.
		long start = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, op);
		//Need to determine if this data is being collected for an IVM or HMC
		isHMC = auth.isHMC();
		// Both values come from the handle and must be set before cmdCallers, because getConstant
		// reads isHMC for every attribute list.
		mtms = auth.getMtms();
		
		cmdCallers(auth, version, null);
		LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, start, op);
	}
	
	CLIData(SSHAuthHandle auth, String version, int [] lparFilter) throws Exception 
	{
		// This variant passes an LPAR filter to the per-LPAR queries and leaves context null.
		// Failed queries are then only logged, and only an SSH timeout aborts construction.
		final String METHODNAME="CLIData";
		String op = "LOAD PHYP DATA FOR " + auth.getMtms();
		long start = LogUtils.pTrace(logger, CLASSNAME, METHODNAME, true, 0, op);
		//Need to determine if this data is being collected for an IVM or HMC
		isHMC = auth.isHMC();
		mtms = auth.getMtms();
		
		
		cmdCallers(auth, version, lparFilter);

		LogUtils.pTrace(logger, CLASSNAME, METHODNAME, false, start, op);
	}

    /**
     * This method issues all of the CMD callers and assembles the data all at once.
     * @param auth
     * @param version
     * @throws Exception
     */
	private void cmdCallers(SSHAuthHandle auth, String version,
			int[] lparFilter) throws Exception {
		final String METHODNAME="cmdCallers";

		// Recorded before any command runs, so getTimeStarted reflects when collection began.
		timeStarted = System.currentTimeMillis(); // used for assigning the data as an indication when this was loaded.
		
		logger.info("+++++VMC POWER INVENTORY - cmdCallers start at " + new Date() + " for " + auth.getMtms());
		/*
		 * Issue the lshwres and lssyscfg commands to talk to the HMC
		 */
		//Collect vscsi info
		LshwresCmdCaller lshwresCaller = new LshwresCmdCaller(auth);
		// Each caller object is reused for several commands, and its getExitValue describes only
		// the latest one. Every result is therefore checked right after its own call, before the
		// next call on the same caller.
		LssyscfgCmdCaller lssyscfgCaller = new LssyscfgCmdCaller(auth);
		LslparmigrCmdCaller lslparmigrCaller = new LslparmigrCmdCaller(auth);

		List<?> scsiInfo = null;
		// rc starts at -1 so that, when topology collection is off, the merge condition below
		// fails and the base result is stored alone.
		Integer rc = -1;
		if(Utils.collectLshwresTopology)
		{
			scsiInfo = lshwresCaller.getLparVSCSISlotInfo(getConstant(version, DSC_LSHWRES_VSCSI_KEY), lparFilter);
			rc = lshwresCaller.getExitValue();
		}	
			//Always collect without topology as well; the topology data is merged in when available
				List<?> scsiInfo2 = lshwresCaller.getLparVSCSISlotInfo(DSC_LSHWRES_VSCSI, lparFilter );
				// The base VSCSI query always runs and decides whether the key is set. When the
				// topology query also succeeded with at least one record, mergeVscsiData uses it
				// as the primary side and adds clients that only the base query returned.
				Integer rc2 = lshwresCaller.getExitValue();
				if(rc2 == 0 && scsiInfo2 != null)
				{
					List<?> mergeList = scsiInfo2;
					//Merge the data from the two clients
					if(rc == 0 && scsiInfo != null && scsiInfo.size() > 0)
						mergeList = mergeVscsiData((Vector) scsiInfo, (Vector) scsiInfo2);
					hTable.put(DSC_LSHWRES_VSCSI_KEY, mergeList);
					
				}//End rc2 == 0 && scsiInfo2 != null)
				else
					keyNotSetWarning(scsiInfo2, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_VSCSI_KEY, rc2);
			
				
			
		//Collect drc info
			List<?> drcInfo = lshwresCaller.getGeneralSlotInfo(DSC_LSHWRES_DRC, lparFilter);
		if (lshwresCaller.getExitValue() == 0 && drcInfo != null)
			hTable.put(DSC_LSHWRES_DRC_KEY, drcInfo);
		else
			keyNotSetWarning(drcInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_DRC_KEY, Integer.valueOf(lshwresCaller.getExitValue()));
		
		//Collect physical slot info
		List<?> slotInfo = lshwresCaller.getPhysicalSlotInfo(DSC_LSHWRES_SLOT, lparFilter);
		if (lshwresCaller.getExitValue() == 0 && slotInfo != null)
			hTable.put(DSC_LSHWRES_SLOT_KEY, slotInfo);
		else
			keyNotSetWarning(slotInfo, lshwresCaller.toString(), auth.getHost().toString(),DSC_LSHWRES_SLOT_KEY, Integer.valueOf(lshwresCaller.getExitValue()));
		
		//Collect tagged slot info
		List<?> taggedSlotInfo = lshwresCaller.getTaggedIOInfo(DSC_LSHWRES_TAGGED_SLOT, lparFilter);
		// Tagged slots, like several later queries, count an empty list as a failure. Tagged slots
		// are one of the minor keys in keyNotSetWarning, so that failure is only logged.
		if (lshwresCaller.getExitValue() == 0 && taggedSlotInfo != null && taggedSlotInfo.size() > 0)
			hTable.put(DSC_LSHWRES_TAGGED_SLOT_KEY, taggedSlotInfo);
		else
			keyNotSetWarning(taggedSlotInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_TAGGED_SLOT_KEY, Integer.valueOf(lshwresCaller.getExitValue()));
		
		//Collect memory system info
		List<?> memSysInfo = lshwresCaller.getMemSysInfo(getConstant(version, DSC_LSHWRES_MEM_SYS_KEY), 0);
		if (lshwresCaller.getExitValue() == 0 && memSysInfo != null)
			hTable.put(DSC_LSHWRES_MEM_SYS_KEY, memSysInfo);
		else 
			keyNotSetWarning(memSysInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_MEM_SYS_KEY, Integer.valueOf(lshwresCaller.getExitValue()));
		
		//need to then re-run the lshwres call again with the mem_region_size since it has now been returned
		String memRegion = getValue(DSC_LSHWRES_MEM_SYS_KEY, "mem_region_size");
		if (memRegion != null)
		{
			memSysInfo = lshwresCaller.getMemSysInfo(getConstant(version, DSC_LSHWRES_MEM_SYS_KEY), Long.parseLong(memRegion));
			if(lshwresCaller.getExitValue() == 0 && memSysInfo != null)
				hTable.put(DSC_LSHWRES_MEM_SYS_KEY, memSysInfo);
			else
				keyNotSetWarning(memSysInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_MEM_SYS_KEY,  Integer.valueOf(lshwresCaller.getExitValue()));
		}

		//Collect memory lpar info
		List<?> memLparInfo = lshwresCaller.getMemLparInfo(getConstant(version, DSC_LSHWRES_MEM_LPAR_KEY), lparFilter);
		if (lshwresCaller.getExitValue() == 0 && memLparInfo != null)
			hTable.put(DSC_LSHWRES_MEM_LPAR_KEY, memLparInfo);
		else
			keyNotSetWarning(memLparInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_MEM_LPAR_KEY, Integer.valueOf(lshwresCaller.getExitValue()));
		
		
		//Collect proc system info, falling back to the base attribute list on failure
		List<?> procSysInfo = lshwresCaller.getProcSysInfo(getConstant(version, DSC_LSHWRES_PROC_SYS_KEY));
		// A non-zero exit for the version-specific list, for example when
		// max_recommended_sys_virtual_procs is rejected, triggers a retry with the base array. The
		// retry's exit value then decides whether the key is set.
		if(lshwresCaller.getExitValue() != 0)
			procSysInfo = lshwresCaller.getProcSysInfo(DSC_LSHWRES_PROC_SYS);
		if(lshwresCaller.getExitValue() == 0 && procSysInfo != null)
			hTable.put(DSC_LSHWRES_PROC_SYS_KEY, procSysInfo);
		else
			keyNotSetWarning(procSysInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_PROC_SYS_KEY, Integer.valueOf(lshwresCaller.getExitValue()));
		
		//Collect proc lpar info, always with the base list of attributes
		List<?> procLparInfo = lshwresCaller.getProcLparInfo(DSC_LSHWRES_PROC_LPAR, lparFilter);
		if(lshwresCaller.getExitValue() == 0 && procLparInfo != null)
			hTable.put(DSC_LSHWRES_PROC_LPAR_KEY, procLparInfo);
		else
			keyNotSetWarning(procLparInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_PROC_LPAR_KEY, Integer.valueOf(lshwresCaller.getExitValue()));
		
		//Collect proc system pool info
		List<?>procPoolSysInfo = lshwresCaller.getProcPoolInfo(DSC_LSHWRES_PROC_POOL);
		if(lshwresCaller.getExitValue() == 0 && procPoolSysInfo != null)
			hTable.put(DSC_LSHWRES_PROC_POOL_KEY, procPoolSysInfo);
		else
			keyNotSetWarning(procPoolSysInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_PROC_POOL_KEY, Integer.valueOf(lshwresCaller.getExitValue()));

		//Collect shared proc pool info
		List<?>procSharedPoolSysInfo = lshwresCaller.getSharedProcPoolInfo(DSC_LSHWRES_PROC_SHARED_POOL);
		if(lshwresCaller.getExitValue() == 0 && procSharedPoolSysInfo != null)
			hTable.put(DSC_LSHWRES_PROC_SHARED_POOL_KEY, procSharedPoolSysInfo);
		else
			keyNotSet(procSharedPoolSysInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_PROC_SHARED_POOL_KEY, lshwresCaller.getExitValue());

		//Collect sys info
		List<?>sysInfo = lssyscfgCaller.getSystemInfo(getConstant(version, DSC_LSSYSCFG_SYS_KEY));
		if(lssyscfgCaller.getExitValue() == 0 && sysInfo != null && sysInfo.size() > 0)
			hTable.put(DSC_LSSYSCFG_SYS_KEY, sysInfo);
		else
			keyNotSetWarning(sysInfo, lssyscfgCaller.toString(), auth.getHost().toString(), DSC_LSSYSCFG_SYS_KEY, Integer.valueOf(lssyscfgCaller.getExitValue()));
		
		//Collect lpar info
		List<?>lparInfo = lssyscfgCaller.getLparInfo(getConstant(version, DSC_LSSYSCFG_LPAR_KEY), lparFilter);	
		if(lssyscfgCaller.getExitValue() == 0 && lparInfo != null && lparInfo.size() > 0)
			hTable.put(DSC_LSSYSCFG_LPAR_KEY, lparInfo);
		else
			keyNotSetWarning(lparInfo, lssyscfgCaller.toString(), auth.getHost().toString(), DSC_LSSYSCFG_LPAR_KEY, Integer.valueOf(lssyscfgCaller.getExitValue()));
		
		//Save the default profile names for filtering the profiles
		List<String> dftProfNames = getDefaultProfileNames();

		//Collect lpar profile info, keeping only the default profile of each LPAR
		List<?>profInfo = lssyscfgCaller.getProfileInfo(getConstant(version, DSC_LSSYSCFG_PROF_KEY), lparFilter);
		// Profiles are kept by name only, compared with the default_profile values of all LPARs
		// together. A profile of one LPAR can therefore be kept because another LPAR's default has
		// the same name, and the filtered list is stored even when it ends up empty.
		if(dftProfNames != null && lssyscfgCaller.getExitValue() == 0 && profInfo != null && profInfo.size() > 0)
		{
			@SuppressWarnings({ "rawtypes", "unchecked" })
			ArrayList<Hashtable<?, ?>> dftProfs = new ArrayList();
			for(int i = 0; i < profInfo.size(); i++) 
			{
				Hashtable profRecord = (Hashtable)profInfo.get(i);
				String profName = (String)profRecord.get("name");
				if (profName != null && dftProfNames.contains(profName))
					dftProfs.add(profRecord);
			}
				
			hTable.put(DSC_LSSYSCFG_PROF_KEY, dftProfs);
		}
		else
		{
			keyNotSetWarning(profInfo, lssyscfgCaller.toString(), auth.getHost().toString(), DSC_LSSYSCFG_PROF_KEY, Integer.valueOf(lssyscfgCaller.getExitValue()));
		}
		
		//Collect virtual ethernet
		List<?>ethInfo = lshwresCaller.getLparVethSlotInfo(getConstant(version, DSC_LSHWRES_VETH_KEY), lparFilter);
		if(lshwresCaller.getExitValue() == 0 && ethInfo != null && ethInfo.size() > 0)
			hTable.put(DSC_LSHWRES_VETH_KEY, ethInfo);
		else
			keyNotSetWarning(ethInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_VETH_KEY, Integer.valueOf(lshwresCaller.getExitValue()));

		//Collect HEA
		ArrayList<Hashtable<String, String>> heaPorts = new ArrayList<Hashtable<String, String>>();
		PortControllerBean portBean = null;
		// Any exception while building the HEA bean is taken as no HEA and logged at FINEST only.
		// The failure report passes rc 0, so a missing HEA never raises the timeout exception, and
		// the HEA key is a minor key that is only logged.
		try
		{
			portBean = new PortControllerBean(null, auth);	
			heaPorts.add(portBean.getHash());
		}
		//Do not set any key and continue on in this case, the lpar probably just doesn't have an HEA defined
		catch(Exception e)
		{
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());
			}
		}
		// heaPorts is created above and is never null here, so only its size decides whether the
		// key is set.
		if(heaPorts != null && heaPorts.size() > 0)
			hTable.put(DSC_LSHWRES_HEA_KEY, heaPorts);
		else
			keyNotSetWarning(heaPorts, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_HEA_KEY, Integer.valueOf(0), true);

		//Collect Ethernet ports
		ArrayList<Hashtable<String, String>> ethPorts = null;
		EthernetPortBean ethBean = null;
		// Same pattern as the HEA bean: the bean builds its record list, a thrown exception leaves
		// ethPorts null, and the report uses rc 0 and skipFail true.
		try
		{
			ethBean = new EthernetPortBean(null, auth);
			ethPorts = ethBean.getList();
		}
		//Do not set any key and continue on in this case, the lpar probably just doesn't have an Eth port defined
		catch(Exception e)
		{
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());
			}
		}
		if(ethPorts != null && ethPorts.size() > 0)
			hTable.put(DSC_LSHWRES_ETH_KEY, ethPorts);
		else
			keyNotSetWarning(ethPorts, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_ETH_KEY, Integer.valueOf(0), true);
		
		ArrayList<Hashtable<String, String>> physPorts = null;
		PhysicalPortBean physBean = null;
		try
		{
			// Unlike the other port beans, this one also receives isHMC, so it can query the two
			// managers differently.
			physBean = new PhysicalPortBean(null, auth, isHMC);
			physPorts = physBean.getList();
		}
		catch(Exception e)
		{
			if (logger.isLoggable(Level.FINEST)) {
				logger.logp(Level.FINEST, CLASSNAME, METHODNAME, e.getLocalizedMessage());
			}
		}
		if(physPorts != null && physPorts.size() > 0)
			hTable.put(DSC_LSHWRES_PHYSPORT_KEY, physPorts);
		else
			keyNotSetWarning(physPorts, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_PHYSPORT_KEY, Integer.valueOf(0), true);

		//Collect memory pool for the system
		List<?> memPoolInfo = lshwresCaller.getMemSysPoolInfo(getConstant(version, DSC_LSHWRES_MEMPOOL_SYS_KEY));
		if(lshwresCaller.getExitValue() == 0 && memPoolInfo != null && memPoolInfo.size() > 0)
			hTable.put(DSC_LSHWRES_MEMPOOL_SYS_KEY, memPoolInfo);
		else
			keyNotSetWarning(memPoolInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_MEMPOOL_SYS_KEY, Integer.valueOf(lshwresCaller.getExitValue()));

		//Collect FCs 
		List<?> fcInfo = lshwresCaller.getLparFCSlotInfo(getConstant(version, DSC_LSHWRES_FC_KEY), lparFilter);
		if(lshwresCaller.getExitValue() == 0 && fcInfo != null && fcInfo.size() > 0)
			hTable.put(DSC_LSHWRES_FC_KEY, fcInfo);
		else
			keyNotSetWarning(fcInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_FC_KEY, Integer.valueOf(lshwresCaller.getExitValue()));
		
		//Collect sys reserved storage pool info
		List<?> rsPoolInfo = lshwresCaller.getSysReservedStorageDeviceInfo(getConstant(version, DSC_LSHWRES_RSPOOL_KEY));
		if(lshwresCaller.getExitValue() == 0 && rsPoolInfo != null && rsPoolInfo.size() > 0)
			hTable.put(DSC_LSHWRES_RSPOOL_KEY, rsPoolInfo);
		else
			keyNotSetWarning(rsPoolInfo, lshwresCaller.toString(), auth.getHost().toString(), DSC_LSHWRES_RSPOOL_KEY, Integer.valueOf(0)); // it is okay to not have any data as they might not be a sys reserved storage pool on this system
		
		// Collect Remote Restart information
		lparInfo = lssyscfgCaller.getLparInfo(getConstant(version, DSC_LSSYSCFG_LPAR_RR_CAPABLE_KEY), lparFilter);	
		if(lssyscfgCaller.getExitValue() == 0 && lparInfo != null && lparInfo.size() > 0)
			hTable.put(DSC_LSSYSCFG_LPAR_RR_CAPABLE_KEY, lparInfo);
		else
			keyNotSetWarning(lparInfo, lssyscfgCaller.toString(), auth.getHost().toString(), DSC_LSSYSCFG_LPAR_RR_CAPABLE_KEY, Integer.valueOf(lssyscfgCaller.getExitValue()));
		
		sysInfo = lssyscfgCaller.getSystemInfo(getConstant(version, DSC_LSSYSCFG_SYS_RR_CAPABLE_KEY)); // requires a seperate lssyscfg call to handle the non LPAR remote restart stuff
		if(lssyscfgCaller.getExitValue() == 0 && sysInfo != null && sysInfo.size() > 0)
			hTable.put(DSC_LSSYSCFG_SYS_RR_CAPABLE_KEY, sysInfo);
		else
			keyNotSetWarning(sysInfo, lssyscfgCaller.toString(), auth.getHost().toString(), DSC_LSSYSCFG_SYS_RR_CAPABLE_KEY, Integer.valueOf(lssyscfgCaller.getExitValue()));
		
		// Collect mobility info
		List<?> migInfo = lslparmigrCaller.getSystemInfo(getConstant(version, DSC_LSLPARMIGR_SYS_KEY));
		if (lslparmigrCaller.getExitValue() == 0 && migInfo != null && migInfo.size() > 0)
			hTable.put(DSC_LSLPARMIGR_SYS_KEY, migInfo);
		else
			keyNotSetWarning(migInfo, lslparmigrCaller.toString(), auth.getHost().toString(), DSC_LSLPARMIGR_SYS_KEY, Integer.valueOf(lslparmigrCaller.getExitValue()));
				
		LslparutilCmdCaller lslparutil = new LslparutilCmdCaller(auth);
		List<?> utilInfo = lslparutil.getConfigInfo(DSC_LSLPARUTIL_CONFIG);
		// Utilization configuration and activation codes must come back as exactly one record.
		// Zero or several records are reported as a failure, and the key stays unset.
		if (lslparutil.getExitValue() == 0 && utilInfo != null && utilInfo.size() == 1)
			hTable.put(DSC_LSLPARUTIL_CONFIG_KEY, utilInfo);
		else
			keyNotSetWarning(utilInfo, lslparutil.toString(), auth.getHost().toString(), DSC_LSLPARUTIL_CONFIG_KEY, Integer.valueOf(lslparutil.getExitValue()));
		
		LsvetCmdCaller lsvet = new LsvetCmdCaller(auth);
		List<?> actCodeInfo = lsvet.getActivationCodes(DSC_LSVET_ACTCODES);
		if (lsvet.getExitValue() == 0 && actCodeInfo != null && actCodeInfo.size() == 1)
			hTable.put(DSC_LSVET_ACTCODES_KEY, actCodeInfo);
		else
			keyNotSetWarning(actCodeInfo, lsvet.toString(), auth.getHost().toString(), DSC_LSVET_ACTCODES_KEY, Integer.valueOf(lsvet.getExitValue()));
		
		logger.info("+++++VMC POWER INVENTORY cmdCallers end for " + auth.getMtms());
	}



	/**
	 * Adds client entries from the secondary data that are missing in the primary data
	 * but have a matching server entry there.
	 * @param primary
	 * @param secondary
	 * @return the primary entries plus the added client entries
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List<?> mergeVscsiData(Vector primary, Vector secondary) {
		// same size: nothing is missing in the primary data
		
		if(primary.size() == secondary.size())
			return primary;
		
		// The result is built in a new vector, so the vector passed as primary keeps its contents.
		// The records added from secondary are the same Hashtable objects, and each of them gets a
		// topology entry put into it.
		Vector prim = new Vector();
		prim.addAll(primary);
		
		// find clients in secondary
		Iterator li_sec = secondary.iterator();
  	  	// Only client records of the secondary list are considered. A client already in primary
  	  	// with the same lpar_id, slot_num, remote_lpar_id and remote_slot_num is skipped, and only
  	  	// a missing one goes on to the server search.
  	  	while(li_sec.hasNext()){
  	  		boolean found = false;
  	  		Hashtable info_sec = (Hashtable)li_sec.next();
  	  		String lpar_id_sec = (String)info_sec.get("lpar_id");
  	  		String slot_num_sec = (String)info_sec.get("slot_num");
  	  		String remote_lpar_id_sec = (String)info_sec.get("remote_lpar_id");
  	  		String remote_slot_num_sec = (String)info_sec.get("remote_slot_num");
	  	 	String adapter_type_sec = (String)info_sec.get("adapter_type");
	  	 	
	  	 	if(CLIENT_MSG.equals(adapter_type_sec)){
	  	 		// find this in primary
		  	 	Iterator li_prim = primary.iterator();
		  	  	while(li_prim.hasNext()){
		  	  		Hashtable info_prim = (Hashtable)li_prim.next();
		  	  		String lpar_id = (String)info_prim.get("lpar_id");
		  	  		String slot_num = (String)info_prim.get("slot_num");
		  	  		String remote_lpar_id = (String)info_prim.get("remote_lpar_id");
		  	  		String remote_slot_num = (String)info_prim.get("remote_slot_num");
			  	 	String adapter_type = (String)info_prim.get("adapter_type");
			  	 	
			  	 	if(	CLIENT_MSG.equals(adapter_type) && lpar_id.equals(lpar_id_sec) && 
			  	 			slot_num.equals(slot_num_sec) && remote_lpar_id.equals(remote_lpar_id_sec) &&
			  	 			remote_slot_num.equals(remote_slot_num_sec)){ // found matching client info
			  	 		found = true;
			  	 		break;
			  	 	}
	  	 		}
		  	  	if(found == false) { // no matching client info 
		  	  		// find this server info in primary and add a client info for that.
		  	  		li_prim = primary.iterator();
			  	  	while(li_prim.hasNext()){
			  	  		
			  	  		Hashtable info_prim = (Hashtable)li_prim.next();
			  	  		String lpar_id = (String)info_prim.get("lpar_id");
			  	  		String slot_num = (String)info_prim.get("slot_num");
			  	  		String remote_lpar_id = (String)info_prim.get("remote_lpar_id");
			  	  		String remote_slot_num = (String)info_prim.get("remote_slot_num");
				  	 	String adapter_type = (String)info_prim.get("adapter_type");
				  	 	String topology = (String)info_prim.get("topology");
				  	 	
				  	 	// A server matches when its remote side points at the client's lpar and
				  	 	// slot, or at "any", and its own lpar and slot are the client's remote
				  	 	// ones. For example, a client in LPAR 3 slot 5 pointing at 1/10 matches a
				  	 	// server in LPAR 1 slot 10 whose remote lpar and slot are "any". The
				  	 	// client then takes that server's topology and is added; a client with no
				  	 	// matching server is left out.
				  	 	if("server".equals(adapter_type) && 
				  	 		(remote_lpar_id.equals(lpar_id_sec) || remote_lpar_id.equals("any")) && 
				  	 		(remote_slot_num.equals(slot_num_sec) || remote_slot_num.equals("any")) &&
				  	 			lpar_id.equals(remote_lpar_id_sec) && slot_num.equals(remote_slot_num_sec)){ // found matching server info
				  	 		info_sec.put("topology", topology); // add the topology from server info to client info
				  	 		prim.add(info_sec); // add this to the primary data
				  	 	}
	  	 		
		  	  		}
		  	  	}
	  	 	}
  	  	}
	return prim;
	}

	/**
	 * Constructor from already collected data, used for unit testing
	 * @param buffer
	 * @param isHMC
	 */
	CLIData(Hashtable buffer, boolean isHMC)
	{
		// The given table is used as it is and no commands run. mtms stays null, context stays
		// null and timeStarted stays 0.
		hTable = buffer;
		this.isHMC = isHMC;
		
	}
	
	/***********************************
	 * Access methods for the customer interface
	 ***********************************/
	public String getRunMem(int lparID)
	{
		// The per-LPAR getters pass the id as an int, which getValue turns into its decimal string
		// and compares with the record's lpar_id by equals. A null result means no record for that
		// LPAR, no such attribute, or a key that was never set.
		return getValue(DSC_LSHWRES_MEM_LPAR_KEY, "run_mem", LPAR_ID_MSG, lparID);
	}
	
	public String getConfigSysMem()
	{
		return getValue(DSC_LSHWRES_MEM_SYS_KEY, "configurable_sys_mem");
	}

	public String getPendAvailSysMem()
	{
		return getValue(DSC_LSHWRES_MEM_SYS_KEY, "pend_avail_sys_mem");
	}
	
	public String getInstalledSysMem()
	{
		return getValue(DSC_LSHWRES_MEM_SYS_KEY, "installed_sys_mem");
	}

	
	public String getPendMem(int lparID)
	{
		return getValue(DSC_LSHWRES_MEM_LPAR_KEY, "pend_mem", LPAR_ID_MSG, lparID);
	}
	
	public String getPendMinMem(int lparID)
	{
		return getValue(DSC_LSHWRES_MEM_LPAR_KEY, "pend_min_mem", LPAR_ID_MSG, lparID);
	}
	
	public String getReqMinMemAIX()
	{
		return getValue(DSC_LSHWRES_MEM_SYS_KEY, "required_min_mem_aix_linux");
	}

	public String getReqMinMemOS400()
	{
		return getValue(DSC_LSHWRES_MEM_SYS_KEY, "required_min_mem_os400");
	}

	public boolean getCapability(String cap)
	{
		boolean result = false;
		// Quotes are stripped and the comma-separated list is searched for an exact match. For
		// example, a stored capabilities value of "\"a,b\"" becomes "a,b", so cap "b" gives true
		// while "B" or "a,b" gives false; a missing attribute or an empty cap gives false.
		String capabilities = getValue(DSC_LSSYSCFG_SYS_KEY, "capabilities");
		if (capabilities != null && capabilities.length() > 0 && 
		    cap != null && cap.length() > 0)
		{
			capabilities = capabilities.replaceAll("\"", "");
			StringTokenizer tok0 = new StringTokenizer(capabilities, ",");
			while (tok0.hasMoreTokens())
			{
				if (cap.equals(tok0.nextToken()) == true)
				{
					result = true;
					break;
				}
			}
		}
		
		return result;
	}
	
	public String getProfMinMem(int lparID)
	{
	   return getValue(DSC_LSSYSCFG_PROF_KEY, "min_mem", LPAR_ID_MSG, lparID);	
	}
	
	public String getProfVirtualFCAdapters(int lparID, String slot)
	{
		// Returns "" when the profile has no virtual_fc_adapters. That attribute is only requested
		// when virtual_fc_capable is "1".
		String fcAdapters = getValue(DSC_LSSYSCFG_PROF_KEY, "virtual_fc_adapters", LPAR_ID_MSG, lparID);
		if (fcAdapters == null)
			return "";
		String[] list = fcAdapters.split(",");
		if (logger.isLoggable(Level.FINEST)) {
			logger.logp(Level.FINEST, CLASSNAME, "getProfVirtualFCAdapters", Arrays.toString(list));
		}
		// each adapter spans two comma separated entries
		for (int i = 0; i<list.length-1; i++) {
			// ++i consumes the following entry, so entries 0-1, 2-3 and so on form the pairs, and
			// an odd last entry is never read. For example, "\"4/client/1/v1/30/w1" and "w2\""
			// join to "\"4/client/1/v1/30/w1,w2\""; token 1 is "\"4", which matches slot "4" once
			// the quote is removed, and the joined text is returned with its quotes.
			String adapter = list[i] + "," + list[++i];
			String fcSlot  = getToken(adapter, 1, "/");
			fcSlot=fcSlot.replace("\"", "");
			if (slot.equals(fcSlot))
				return adapter;
		}
		
		return "";
	}

	public String getProfAllResources(int lparID)
	{
	   return getValue(DSC_LSSYSCFG_PROF_KEY, "all_resources", LPAR_ID_MSG, lparID);	
	}
	
	public String getProfSharingMode(int lparID)
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "sharing_mode", LPAR_ID_MSG, lparID);	
	}
	
	public String getProfUncapWeight(int lparID)
	{
	   return getValue(DSC_LSSYSCFG_PROF_KEY, "uncap_weight", LPAR_ID_MSG, lparID);	
	}
	
	public String getPendMaxMem(int lparID) 
	{
		return getValue(DSC_LSHWRES_MEM_LPAR_KEY, "pend_max_mem", LPAR_ID_MSG, lparID);
	}

	public String getProfMaxMem(int lparID) 
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "max_mem", LPAR_ID_MSG, lparID);
	}
	
	public String getProfDesiredMem(int lparID) 
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "desired_mem", LPAR_ID_MSG, lparID);
	}
	
	public String getProfProcMode(int lparID) 
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "proc_mode", LPAR_ID_MSG, lparID);
	}

	public String getProfProcCompatMode(int lparID)
	{
		 return getValue(DSC_LSSYSCFG_PROF_KEY, "lpar_proc_compat_mode", LPAR_ID_MSG, lparID);	 
	}

	public String getCurrProcCompatMode(int lparID) 
	{
	   // This value comes from the LPAR table, not the profile, and it is requested only when
	   // lpar_proc_compat_mode_capable is "1".
	   return getValue(DSC_LSSYSCFG_LPAR_KEY, "curr_lpar_proc_compat_mode", LPAR_ID_MSG, lparID);		
	}

	public String getSysFirmMem()
	{
		return getValue(DSC_LSHWRES_MEM_SYS_KEY, "sys_firmware_mem");
	}

	public String getMemRegionSize()
	{
		return getValue(DSC_LSHWRES_MEM_SYS_KEY, "mem_region_size");
	}
	
	public String getConfigSysProcUnits()
	{
		return getValue(DSC_LSHWRES_PROC_SYS_KEY, "configurable_sys_proc_units");
	}

	public String getMaxSharedProcPools()
	{
		// getConstant parses this value as an int before asking for profile pool ids, so the
		// processor system query must run before the profile query.
		return getValue(DSC_LSHWRES_PROC_SYS_KEY, "max_shared_proc_pools");
	}

	public String getMaxRecommendedSysVirtualProcs()
	{
		return getValue(DSC_LSHWRES_PROC_SYS_KEY, "max_recommended_sys_virtual_procs");
	}

	private String getMicroLparCapable() {
		// Null when the system table lacks it; getConstant checks for null before parsing.
		return getValue(DSC_LSSYSCFG_SYS_KEY, "micro_lpar_capable");
	}
	
	public String getLparProcCompatModes()
	{
		// Returns "" instead of null for a missing value, so callers can compare with equals
		// without a null check.
		String ret = getValue(DSC_LSSYSCFG_SYS_KEY, "lpar_proc_compat_modes");
		if (ret != null)
				return ret;
		
		return "";
	}
	
	public String getPendAvailSysProcUnits()
	{
		return getValue(DSC_LSHWRES_PROC_SYS_KEY, "pend_avail_sys_proc_units");
	}
	
	public String getMinProcUnitsPerVirtProc()
	{
		return getValue(DSC_LSHWRES_PROC_SYS_KEY, "min_proc_units_per_virtual_proc");
	}

	
	public String getInstalledSysProcUnits()
	{
		return getValue(DSC_LSHWRES_PROC_SYS_KEY, "installed_sys_proc_units");
	}

	public String getPendMinProcUnits(int lparID) 
	{
		return getValue(DSC_LSHWRES_PROC_LPAR_KEY, "pend_min_proc_units", LPAR_ID_MSG, lparID);
	}

	public String getPendProcUnits(int lparID) 
	{
		return getValue(DSC_LSHWRES_PROC_LPAR_KEY, "pend_proc_units", LPAR_ID_MSG, lparID);
	}

	public String getPendMaxProcUnits(int lparID) 
	{
		return getValue(DSC_LSHWRES_PROC_LPAR_KEY, "pend_max_proc_units", LPAR_ID_MSG, lparID);
	}
	
	public String getPendMinProcs(int lparID)
	{
		return getValue(DSC_LSHWRES_PROC_LPAR_KEY, "pend_min_procs", LPAR_ID_MSG, lparID);
	}

	public String getPendProcs(int lparID)
	{
		return getValue(DSC_LSHWRES_PROC_LPAR_KEY, "pend_procs", LPAR_ID_MSG, lparID);
	}
	
	public String getPendMaxProcs(int lparID)
	{
		return getValue(DSC_LSHWRES_PROC_LPAR_KEY, "pend_max_procs", LPAR_ID_MSG, lparID);
	}
	
	public String getPendSharingMode(int lparID)
	{
		return getValue(DSC_LSHWRES_PROC_LPAR_KEY, "pend_sharing_mode", LPAR_ID_MSG, lparID);
	}

	public String getPendUncapWeight(int lparID)
	{
		return getValue(DSC_LSHWRES_PROC_LPAR_KEY, "pend_uncap_weight", LPAR_ID_MSG, lparID);
	}

	public String getPendSharedProcPoolID(int lparID)
	{
		return getValue(DSC_LSHWRES_PROC_LPAR_KEY, "pend_shared_proc_pool_id", LPAR_ID_MSG, lparID);
	}

	public String getProcMode(int lparID) 
	{
		return getValue(DSC_LSHWRES_PROC_LPAR_KEY, "curr_proc_mode", LPAR_ID_MSG, lparID);
	}
	
	public String getLoadSource(int lparID)
	{
		return getValue(DSC_LSHWRES_TAGGED_SLOT_KEY, "load_source_slot", LPAR_ID_MSG, lparID);
	}

	public String getAltRestartDevice(int lparID)
	{
		return getValue(DSC_LSHWRES_TAGGED_SLOT_KEY, "alt_restart_device_slot", LPAR_ID_MSG, lparID);
	}

	public String getProfLoadSource(int lparID)
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "load_source_slot", LPAR_ID_MSG, lparID);
	}

	public String getProfAltRestartDevice(int lparID)
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "alt_restart_device_slot", LPAR_ID_MSG, lparID);
	}

	public String getOS400Capable()
	{
		return getValue(DSC_LSSYSCFG_SYS_KEY, "os400_capable");
	}
	
	public String getActiveMemExpansionCapable()
	{
		return getValue(DSC_LSSYSCFG_SYS_KEY, "active_mem_expansion_capable");
	}

	public String getVirtualSwitchCapable()
	{
		return getValue(DSC_LSSYSCFG_SYS_KEY, "virtual_switch_capable");
	}

	public String getAssignPhysIoCapable()
	{
		// Always "1" for an HMC; only an IVM reports the attribute
		if(isHMC)
			return "1";
		else
			return  getValue(DSC_LSSYSCFG_SYS_KEY, "assign_phys_io_capable"); 
	}

	public String getVirtualSystemIdentifier(int lparID)
	{
		// The two parts come from the first system record. For example, LPAR 5 with type_model "T"
		// and serial_num "S" gives "5*T*S".
		String typeModel = getValue(DSC_LSSYSCFG_SYS_KEY, "type_model");
		String serial = getValue(DSC_LSSYSCFG_SYS_KEY, "serial_num");
		// Format: <lparID>*<type_model>*<serial_num>
		return Integer.toString(lparID).concat("*").concat(typeModel).concat("*").concat(serial);	
	}
	
	public String getRemoteRestartLparCapable()
	{
		// Any value other than "1", including an absent key on an IVM, where the query asks for
		// nothing, gives "0".
		String remoteRestartCapable = getValue(DSC_LSSYSCFG_SYS_RR_CAPABLE_KEY, "lpar_remote_restart_capable");
		if (remoteRestartCapable != null && remoteRestartCapable.equalsIgnoreCase("1"))
			return "1";
		return "0";
	}
	
	public boolean getRemoteRestartCapable(int lparID)
	{
		// Any value present except the literal text "null" counts as capable. A missing record, or
		// a key never stored, gives false.
		String value = getValue(DSC_LSSYSCFG_LPAR_RR_CAPABLE_KEY, "remote_restart_status", LPAR_ID_MSG, lparID);
		if(value != null && !value.equalsIgnoreCase("null"))
			return true;
		return false;
	}
	
	public String getMoverServicePartitions() {
		StringBuffer result = new StringBuffer();
		
		// MSP flags exist only when the LPAR query added "msp", which getConstant does only for a
		// mobility-capable HMC. On an HMC the result lists each lpar_id whose msp is "1", each
		// followed by "/", for example "2/4/". An IVM gives the fixed "1/", and a system that is
		// not capable gives "".
		if (getActiveLparMobilityCapable().equalsIgnoreCase("1")) { // msp is only collected when the system is mobility capable
			if(isHMC) {
				if (getActiveLparMobilityCapable().equals("1")) {					
					@SuppressWarnings("unchecked")
					List<Hashtable<String, String>> records = (List<Hashtable<String, String>>)hTable.get(DSC_LSSYSCFG_LPAR_KEY);
					if (records != null) {
						for (Hashtable<String, String> record : records) {
							String msp = record.get("msp");
							if (msp != null && msp.equals("1")) {
								result.append(record.get("lpar_id")).append("/");
							}
						}
					}
				}
			} else {
				result.append("1").append("/");
			}
		}												
		
		return result.toString();
	}

	
	/* --- non LPAR specific methods */

	public String getLparProcCompatModeCapable()
	{
		// getConstant calls equals on this result, so returning "" for a missing value keeps that
		// call from failing when the system query failed.
		String ret = getValue(DSC_LSSYSCFG_SYS_KEY, "lpar_proc_compat_mode_capable");
		if (ret != null)
				return ret;
		
		return "";
	}

	/**
	 * activemigration capability flag
	 */
	public String getActiveLparMobilityCapable()
	{
		// Read by getConstant and getMoverServicePartitions; "" when the system query failed,
		// which both treat as not capable.
		String ret = getValue(DSC_LSSYSCFG_SYS_KEY, "active_lpar_mobility_capable");
		if (ret != null)
				return ret;
		
		return "";
	}

	public String getVirtualFcCapable()
	{
		String ret = getValue(DSC_LSSYSCFG_SYS_KEY, "virtual_fc_capable");
		if (ret != null)
				return ret;
		
		return "";
	}
	/**
	 * inactivemigration capability flag
	 */
	public String getInactiveLparMobilityCapable()
	{
		String ret = getValue(DSC_LSSYSCFG_SYS_KEY, "inactive_lpar_mobility_capable");
		if (ret != null)
				return ret;
		
		return "";
	}
	
	public String getLparPowerMgmtCapable()
	{
		String ret = getValue(DSC_LSSYSCFG_SYS_KEY, "lpar_power_mgmt_capable");
		if (ret != null)
				return ret;
		
		return "";
	}

	public String getNumActiveMigSup()
	{
		// The three migration counts come from the mobility query's first record and are "" when
		// that query failed.
		String ret = getValue(DSC_LSLPARMIGR_SYS_KEY, "num_active_migrations_supported");
		if (ret != null)
			return ret;
			
		return "";
	}

	public String getNumInactiveMigSup()
	{
		String ret = getValue(DSC_LSLPARMIGR_SYS_KEY, "num_inactive_migrations_supported");
		if (ret != null)
			return ret;
			
		return "";
	}

	public String getSysFirmwareActiveMig()
	{
		String ret = getValue(DSC_LSLPARMIGR_SYS_KEY, "sys_firmware_num_active_migrations_supported");
		if (ret != null)
			return ret;
			
		return "";
	}

	public String getAnchorCardCCIN()
	{
		// The activation code key is set only when the query returned exactly one record, so this
		// reads that single record or gives "".
		String ret = getValue(DSC_LSVET_ACTCODES_KEY, "anchor_card_ccin");
		if (ret != null)
			return ret;
			
		return "";
	}

	public String getMetricsSampleRate()
	{
		String ret = getValue(DSC_LSLPARUTIL_CONFIG_KEY, "sample_rate");
		if (ret != null)
			return ret;
			
		return "";
	}


	
	public String getProfLparEnv(int lparID)
	{
		// This reads the LPAR table, not the profile table; isOS400 compares the result with
		// "os400".
		return getValue(DSC_LSSYSCFG_LPAR_KEY, "lpar_env", LPAR_ID_MSG, lparID);
	}

	public String getProfSharedProcPoolID(int lparID)
	{
		// "0" is returned when the profile has no shared_proc_pool_id, which includes every
		// profile whose query did not request it.
		String pool = getValue(DSC_LSSYSCFG_PROF_KEY, "shared_proc_pool_id", LPAR_ID_MSG, lparID);
		if (pool != null)
			return pool;
		
		return "0";
	}

	public String  getMaxMemPools()
	{
		// "0" when not collected: an IVM never requests it, and on an HMC it needs the version
		// check. getConstant and useVirtualMemory both read "0" as no memory pools.
		String pool = getValue(DSC_LSHWRES_MEM_SYS_KEY, "max_mem_pools");
		if (pool != null)
			return pool;
		
		return "0";
	}



	public String getProfMinProcUnits(int lparID) 
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "min_proc_units", LPAR_ID_MSG, lparID);
	}
	
	public String getProfDesiredProcUnits(int lparID) 
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "desired_proc_units", LPAR_ID_MSG, lparID);
	}
	
	public String getProfMaxProcUnits(int lparID) 
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "max_proc_units", LPAR_ID_MSG, lparID);
	}
	
	public String getProfMinProcs(int lparID) 
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "min_procs", LPAR_ID_MSG, lparID);
	}
	
	public String getProfDesiredProcs(int lparID) 
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "desired_procs", LPAR_ID_MSG, lparID);
	}
	
	public String getProfMaxProcs(int lparID) 
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "max_procs", LPAR_ID_MSG, lparID);
	}

	 public String getConfigPoolProcUnits(int procPool_id)
	 {
		 // Pool lookups filter on shared_proc_pool_id, compared as the decimal string of the int.
		 return getValue(DSC_LSHWRES_PROC_POOL_KEY, "configurable_pool_proc_units", SHARED_POOL_ID_MSG, procPool_id);
	 }

	 public String getMaxPoolProcUnits(Integer procPool_id)
	 {
		// procPool_id is unboxed with intValue, so a null argument throws NullPointerException.
		return  getValue(DSC_LSHWRES_PROC_SHARED_POOL_KEY,  "max_pool_proc_units", SHARED_POOL_ID_MSG, procPool_id.intValue());
	 }
	 
	 public String getPendReservedPoolProcUnits(Integer procPool_id) {
		 return  getValue(DSC_LSHWRES_PROC_SHARED_POOL_KEY,  "pend_reserved_pool_proc_units", SHARED_POOL_ID_MSG, procPool_id.intValue());

	 }
	 
	 public String getPendAvailPoolProcUnits(Integer procPool_id)
	 {
		return  getValue(DSC_LSHWRES_PROC_POOL_KEY,  "pend_avail_pool_proc_units", SHARED_POOL_ID_MSG, procPool_id.intValue());
	 }
	 
	 public String getLparsUsingProcPool(Integer procPool_id)
	 {
		 return  getValue(DSC_LSHWRES_PROC_SHARED_POOL_KEY,  "lpar_ids", SHARED_POOL_ID_MSG, procPool_id.intValue());
	 }
	 
	 public Double getSumActiveLpars(Integer procPool_id)
	 {
		 // Adds pend_proc_units of each running LPAR listed in the pool's lpar_ids. For example,
		 // "1,3" with both running at "0.5" and "1.2" gives 1.7; a stopped LPAR, an empty entry or
		 // the value "none" adds nothing, and parse errors throw.
		 Double ret = 0.0;
		 String lparStr = getLparsUsingProcPool(procPool_id);
		 if (lparStr != null && !lparStr.equals("none"))
		 {
			 String[] lpars = lparStr.split(",");
			 for (int i=0; i < lpars.length; i++)
			 {
				 if (lpars[i] != null && lpars[i].length() > 0)
					{
					 if (isRunning(Integer.parseInt(lpars[i])))
					 {
						 String pendProcs = getPendProcUnits(Integer.parseInt(lpars[i]));
						 if (pendProcs != null)
							 ret += Double.parseDouble(pendProcs);
					 }
					}
			 }
		 }
		 
		 return ret;
	 }
	 
	 public boolean isMemDlparCapable(int lparID)
	 {
		 // An HMC always answers true; on an IVM only dlpar_mem_capable equal to "1" from the LPAR
		 // table counts.
		 if(isHMC)
			 return true;

		 String dlparCap = getValue(DSC_LSSYSCFG_LPAR_KEY, "dlpar_mem_capable", LPAR_ID_MSG, lparID);
		 if (dlparCap != null && dlparCap.equals("1"))
			 return true;
		 
		 return false;
	 }

	 public boolean isProcDlparCapable(int lparID)
	 {
		 if(isHMC)
			 return true;

		 String dlparCap = getValue(DSC_LSSYSCFG_LPAR_KEY, "dlpar_proc_capable", LPAR_ID_MSG, lparID);
		 if (dlparCap != null && dlparCap.equals("1"))
			 return true;
		 
		 return false;
	 }
	 
	 public ArrayList<String> getHEAControllers()
	 {
		 ArrayList<String> controller = new ArrayList<String>();
		 // Returns at most one entry, the adapter_id of the first HEA record, or an empty list
		 // when there is no HEA key or no such attribute.
		 String hea = getValue(DSC_LSHWRES_HEA_KEY, "adapter_id");
		 if (hea != null)
		 {
			 controller.add(hea);
			 return controller;
		 }
		 else
		 {
			 return  controller;
		 }
	 }
	 
	@SuppressWarnings( "unchecked")
	public ArrayList getLogicalVolumes()
	{
		// VSCSI records come first, then FC records; both keep their stored order and the records
		// themselves are shared, not copied.
		ArrayList lVols = new ArrayList();
		lVols.addAll(getSPILogicalVolumes());
		 List info1 = (List)hTable.get(DSC_LSHWRES_FC_KEY);
		 if (info1 != null)
		 {
			 lVols.addAll(info1);
		 }
		 
		return lVols; 
	}
	
	public ArrayList getSPILogicalVolumes(){
		ArrayList lVols = new ArrayList();
		List info0 = (List)hTable.get(DSC_LSHWRES_VSCSI_KEY);
		if(info0 != null)
			lVols.addAll(info0);
		return lVols;
	}

	public ArrayList getEthernetPorts(){
		ArrayList ePorts = new ArrayList();
		@SuppressWarnings("unchecked")
		ArrayList<Hashtable<String, String>> info = (ArrayList<Hashtable<String, String>>)hTable.get(DSC_LSHWRES_ETH_KEY);
		// The stored list itself is returned, so changes made by the caller alter hTable. A fresh
		// empty list is returned only when the key is missing.
		if(info != null)
			return info; // no copy here
		return ePorts;
	}

	public ArrayList getPhysicalPorts(){
		ArrayList pPorts = new ArrayList();		
		@SuppressWarnings("unchecked")
		ArrayList<Hashtable<String, String>> info = (ArrayList<Hashtable<String, String>> )hTable.get(DSC_LSHWRES_PHYSPORT_KEY);
		if(info != null)
			return info; // no copy here
		return pPorts;
	}
	
	public boolean isRunning(int lparID)
	{
		// "Running", "Open Firmware" and "Starting" count as running; any other state, or an LPAR
		// not in the table, gives false. Several getters use this to choose between live adapter
		// data and profile data.
		String state = getValue(DSC_LSSYSCFG_LPAR_KEY, "state", LPAR_ID_MSG, lparID);
		if (state != null && (state.equals("Running") || state.equals("Open Firmware") || state.equals("Starting")))
			return true;
		
		return false;
	}

	@SuppressWarnings({"unchecked", "rawtypes" })
	private ArrayList<String> getDefaultProfileNames()
	{
		// Returns null, not an empty list, when the LPAR query failed, which cmdCallers treats as
		// a reason not to store profiles. A record without default_profile adds a null entry.
		ArrayList<String> profList = new ArrayList<String>();
		List info = (List)hTable.get(DSC_LSSYSCFG_LPAR_KEY);
		if (info == null)
			return null;
		
		for (Iterator li=info.iterator(); li.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li.next(); 
			profList.add((String)infoTable.get("default_profile"));
		} 	
		
		return profList;
	}


	/**
	 * Get the value for NON virtual ethernet commands, virtual eth can span multiple lpars and reside in more then one table
	 * @param key
	 * @param value
	 * @return The value as a string from the key and value pair
	 */
	private String getValue(String key, String value)
	{
		// An empty filter name makes getHashtable return the first record of the key, which suits
		// keys that hold one system-wide record.
		return getValue(key, value, "", "");
	}

	/**
	 * Get the value for NON virtual ethernet commands, virtual eth can span multiple lpars and reside in more then one table
	 * @param key
	 * @param value
	 * @param filterName
	 * @param filter This is used to determine if this is the table you want.
	 * @return The value as a string from the key and value pair
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private String getValue(String key, String value,  String filterName, int filter)
	{
		String strFilter = Integer.toString(filter);
		return getValue(key, value, filterName, strFilter);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private String getValue(String key, String value,  String filterName, String filter)
	{
		// getHashtable never returns null, so a missing key, record or attribute all end up as a
		// null result here.
		return (String)(getHashtable(key, filterName, filter)).get(value);	
	}
	
	@SuppressWarnings("rawtypes")
	private Hashtable getHashtable(String key, String filterName, String filter)
	{
		// Returns the first record whose filter attribute equals the filter string, or the first
		// record when no filter name is given. An empty Hashtable stands for not found.
		List info = (List)hTable.get(key);
		if (info == null)
			return new Hashtable<Object, Object>();

		for (Iterator li0=info.iterator(); li0.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li0.next(); 
			if (filterName.length() <= 0)
			{
				// Return first instance only when no filter is given
				return infoTable;
			}
			else
			{
				String filterOutput = (String)infoTable.get(filterName);
				if (filterOutput != null && filterOutput.equals(filter))
				{
					return infoTable;
				}
			}
		} 
		return new Hashtable<Object, Object>();
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private String getValue(String key, String value, int index){ 
		// Positional lookup for the veth and VSCSI index getters. It gives "" when the key is
		// missing or the index is past the end, but null when the record exists without the
		// attribute.
		List info = (List)hTable.get(key);
		if (info == null)
			return "";
		 
		if (info.size() > index){
			Hashtable infoTable = (Hashtable)info.get(index); 
			String str = (String)infoTable.get(value);
			return str;
		}
		else
			return "";
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ArrayList getLparIDs()
	{
		ArrayList lparList = new ArrayList();
		// The ids come from the stored profiles after the default-profile filter, so an LPAR with
		// no kept profile is not listed, and the list is empty when the profile key is missing.
		List info = (List)hTable.get(DSC_LSSYSCFG_PROF_KEY);
		if (info == null)
			return lparList;
		
		for (Iterator li=info.iterator(); li.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li.next(); 
			lparList.add((String)infoTable.get(LPAR_ID_MSG));
		} 	
		
		return lparList;
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList getLparIDsFromLssyscfgLpar()
	{
		ArrayList lparList = new ArrayList();
		// Unlike getLparIDs, this returns null when the LPAR key is missing.
		List info = (List)hTable.get(DSC_LSSYSCFG_LPAR_KEY);
		if (info == null)
			return null;
		
		for (Iterator li=info.iterator(); li.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li.next(); 
			lparList.add((String)infoTable.get(LPAR_ID_MSG));
		} 	
		
		return lparList;
	}
	
	@SuppressWarnings("unchecked")
	public ArrayList getDRCnames()
	{
		ArrayList dcrNameList = new ArrayList();
		 
		// One entry per physical slot record, in stored order; these names feed the getSlot*
		// lookups below.
		List info = (List)hTable.get(DSC_LSHWRES_SLOT_KEY);
		if (info == null)
			return dcrNameList;
		
		for (Iterator li=info.iterator(); li.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li.next(); 
			dcrNameList.add((String)infoTable.get("drc_name"));
		} 	
		
		return dcrNameList;
	}
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ArrayList<?> getProcPoolIDs()
	{
		ArrayList lparList = new ArrayList();
		// Use the shared proc pool list, fall back to the proc pool list when empty
		List info = (List)hTable.get(DSC_LSHWRES_PROC_SHARED_POOL_KEY);
		if (info == null || info.size() == 0)
			info =  (List)hTable.get(DSC_LSHWRES_PROC_POOL_KEY);

		if (info == null)
			return null;
		
		for (Iterator li=info.iterator(); li.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li.next(); 
			lparList.add((String)infoTable.get(SHARED_POOL_ID_MSG));
		} 	
		
		return lparList;
	}

	
	@SuppressWarnings({"rawtypes"})
	private void keyNotSet(List list, String cmd, String ip, String key, Integer rc) throws Exception 
	{
		// This quieter variant only logs at fine level and never touches the context.
		logger.fine("Extended Discovery on POWER system " + ip + " failed to set key " + key);
		String errMsg;
		if (list != null && list.size() > 0){
			errMsg = (String)list.get(0);
			logger.fine("Command failed: " + cmd);
			logger.fine(errMsg);
		}
		
		// An exit value of -10 is treated as an SSH timeout, and the load is aborted with an
		// exception.
		if (rc == -10) 
			throw new Exception("SSH command time out detected.");
	}

	
	@SuppressWarnings("rawtypes")
	private void keyNotSetWarning(List list, String cmd, String ip, String key, Integer rc) throws Exception 
	{
		keyNotSetWarning(list, cmd, ip, key, rc, false);
	}
	

	@SuppressWarnings("rawtypes")
	private void keyNotSetWarning(List list, String cmd, String ip, String key, Integer rc, boolean skipFail) throws Exception 
	{
		
		// The host text is split on whitespace, and the third part, when present, is used as the
		// system name in the messages; ip.substring(1) omits the first character of the host text.
		String[] pfm = ip.split("\\s");
		
		// Failures for the following keys are minor and only logged
		if (key.equals(DSC_LSHWRES_FC_KEY) || key.equals(DSC_LSHWRES_TAGGED_SLOT_KEY) ||
			key.equals(DSC_LSHWRES_MEMPOOL_SYS_KEY) || key.equals(DSC_LSHWRES_HEA_KEY) ||
			key.equals(DSC_LSHWRES_ETH_KEY) || key.equals(DSC_LSHWRES_PHYSPORT_KEY) ||
			key.equals(DSC_LSHWRES_RSPOOL_KEY) || key.equals(DSC_LSSYSCFG_SYS_RR_CAPABLE_KEY) ||
			key.equals(DSC_LSSYSCFG_LPAR_RR_CAPABLE_KEY))
		{
			// The listed keys are minor: their failures are only logged at info level, never added
			// to the context, and never mark it failed.
			logger.info("Command : \"" + cmd + "\"" + " failed on platform manager " + ip.substring(1));
		
			if (pfm != null && pfm.length>= 3)
				logger.info("Inventory on POWER system " + pfm[2] + " failed to collect all virtualization resources.  Refer to the previous message");
		}
		else if (context != null)
		{
			((ArrayList<String>)context.getValue("ATKSRVMessages")).add("Command : \"" + cmd + "\"" + " failed on platform manager " + ip.substring(1));
			
			if (pfm != null && pfm.length>= 3)
				((ArrayList<String>)context.getValue("ATKSRVMessages")).add("Inventory on POWER system " + pfm[2] + " failed to collect all virtualization resources.  Refer to the previous message");
			
			// skipFail matters only for keys outside the minor list, with a context present; it
			// keeps messages but suppresses the failure flag.
			if(!skipFail){
				// Let inventory fail for this attribute
				Utilities.setContextFailure(context,"Server");
			}
			
		}
		
		logger.warning("Extended Discovery on POWER system " + ip + " failed to set key " + key);
		logger.warning("Command failed: " + cmd);
		String errMsg;
		if (list != null && list.size() > 0){
			errMsg = (String)list.get(0);
			logger.warning(errMsg);
		}
		
		// For a timeout, the message and the failure flag are added whenever a context exists,
		// even for minor keys, and the exception always propagates out of cmdCallers and the
		// constructor.
		if (rc == -10){
			if (context != null) {
			 ((ArrayList<String>)context.getValue("ATKSRVMessages")).add("SSH command time out detected.");
			Utilities.setContextFailure(context,"Server");
			}
			throw new Exception("SSH command time out detected.");
		}
			
	}

	public String getSlotDRCindex(String drcName)
	{
		// Slot lookups return the first physical slot record whose drc_name, or drc_index for
		// getSlotLparID, equals the argument exactly, and null when none matches.
		return getValue(DSC_LSHWRES_SLOT_KEY, "drc_index", "drc_name", drcName);
	}

	public String getSlotBusID(String drcName)
	{
		return getValue(DSC_LSHWRES_SLOT_KEY, "bus_id", "drc_name", drcName);
	}

	public String getSlotDescription(String drcName)
	{
		return getValue(DSC_LSHWRES_SLOT_KEY, "description", "drc_name", drcName);
	}

	public String getSlotLparID(String drcIndex)
	{
		return getValue(DSC_LSHWRES_SLOT_KEY, "lpar_id", "drc_index", drcIndex);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public String getLparIDsFromIndex(String drc_index)
	{
		// Collects lpar ids from the stored profiles, joined with "/", for example "2/5". A
		// running LPAR is included only when the live slot record for this DRC index names it. A
		// stopped LPAR is included when its profile io_slots text contains the index as a
		// substring.
		StringBuffer lparIDs = new StringBuffer("");
		List info = hTable.get(DSC_LSSYSCFG_PROF_KEY);
		if (info == null)
			return "";
		for (Iterator li0 = info.iterator(); li0.hasNext(); )
		{
			// This local hTable is the profile record and hides the field of the same name inside
			// the loop.
			Hashtable hTable = (Hashtable)li0.next();
			String slots = (String)hTable.get("io_slots");
			String lparID = (String)hTable.get(LPAR_ID_MSG);
			
			// For an LPAR that is running on the system, though the slot is reserved to an LPAR
			// we should just get the slot_lpar_id or lpar_id attribute of the slot from lshwres.
			if (isRunning(Integer.parseInt(lparID))){
				String activeLparID = getSlotLparID(drc_index);
				if(activeLparID != null && activeLparID.equals(lparID)){
					if (lparIDs.length() == 0)
						lparIDs.append(lparID);
					else
					{
						lparIDs.append('/');
						lparIDs.append(lparID);
					}	
				}
			}
			else{ // LPAR is not running
				if (slots.contains(drc_index))
				{
					if (lparIDs.length() == 0)
						lparIDs.append(lparID);
					else
					{
						lparIDs.append('/');
						lparIDs.append(lparID);
					}
				}
			}
		}
		return lparIDs.toString();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public ArrayList<VirtualScsiBean> getSlots(String lparID)
	{
		// The profile is looked up by the lpar_id string as given, compared exactly, so "03" does
		// not find LPAR 3. A missing profile or the value "none" gives an empty list.
		Hashtable record = getHashtable(DSC_LSSYSCFG_PROF_KEY, LPAR_ID_MSG, lparID);
		ArrayList beans = new ArrayList();
		String scsiAdaps = (String)record.get("virtual_scsi_adapters");
		String lparId = (String)record.get(LPAR_ID_MSG);

		if (scsiAdaps == null || "none".equalsIgnoreCase(scsiAdaps))
			return beans;
		CSVRecord scsiCSVs = new CSVRecord(scsiAdaps, true, ",");
		Object[] scsiStrs = scsiCSVs.toArray();
		for (int i = 0; i < scsiStrs.length; i++)
		{
			try
			{	
				// Each comma-separated adapter entry is split on "/" into a VirtualScsiBean. An
				// entry the bean rejects with CommandCallInvalidDataException is skipped and
				// logged at FINEST, so the result can be shorter than the adapter list.
				VirtualScsiBean scsiBean = new VirtualScsiBean(Long.parseLong(lparId), new CSVRecord((String)scsiStrs[i], true, "/"));
				beans.add(scsiBean);
			} catch (CommandCallInvalidDataException ccivde)
			{
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, "getSlots", ccivde.getLocalizedMessage());
				}
			}
		}
		
		return beans;
	}
	
	@SuppressWarnings({ "rawtypes" })
	public int getVethSlotEntries()
	{
		List l = hTable.get(DSC_LSHWRES_VETH_KEY);
		// This count is the valid index range for the getVeth* getters below.
		return l != null ? l.size() : 0;
	}

	public String getVethMacAddr(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "mac_addr", index);
	}

	public String getVethSlot(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "slot_num", index);
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList<VirtualEthernetBean> getVethInfo(int lparid)
	{
		// Builds beans from the profile's virtual_eth_adapters text, not from the live adapter
		// table, and gives each the profile's lpar_name. An unparsable entry is skipped and logged
		// at FINEST.
		Hashtable newTable = getHashtable(DSC_LSSYSCFG_PROF_KEY, LPAR_ID_MSG, Integer.toString(lparid));
		ArrayList aList = new ArrayList();
		String vethAdaps = (String)newTable.get("virtual_eth_adapters");
		String lparName = (String)newTable.get("lpar_name");

		if (vethAdaps == null || "none".equalsIgnoreCase(vethAdaps))
			return aList;
		CSVRecord vethCSVs = new CSVRecord(vethAdaps, true, ",");
		Object[] vethStrs = vethCSVs.toArray();
		for (int i = 0; i < vethStrs.length; i++)
		{
			try
			{
				VirtualEthernetBean vethBean = new VirtualEthernetBean(lparid, new CSVRecord((String)vethStrs[i], true, "/"), 0);
				vethBean.setLparName(lparName);
				aList.add(vethBean);
				
			} catch (CommandCallInvalidDataException ccivde)
			{
				if (logger.isLoggable(Level.FINEST)) {
					logger.logp(Level.FINEST, CLASSNAME, "getVethInfo", ccivde.getLocalizedMessage());
				}
			}
		}
		return aList;
	}
	
	/** Get the LPAR ID for a given index (row) of the vethernet adapters table.
	 * @param index is the index (row) of the vethernet adater
	 * @return the lpar ID assigned to this vethernet adapter
	 */
	public String getVethLparID(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "lpar_id", index);
	}

	/** Get the state for a given index (row) of the vethernet adapters table.
	 * @param index is the index (row) of the vethernet adater
	 * @return the state assigned to this vethernet adapter
	 */
	public String getVethState(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "state", index);
	}

		
	/** Determine if the vethernet adapter is a trunk.
	 * @param index  is the index (row) of the vethernet adater
	 * @return the is_trunk value of the adapter
	 */
	public String getVethIsTrunk(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "is_trunk", index);
	}
	
	public String getVethTrunkPriority(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "trunk_priority", index);
	}
	public String getVethIEEEVirtualEth(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "ieee_virtual_eth", index);
	}
	public String getVethPortVlanID(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "port_vlan_id", index);
	}
	public String getVethAddlVlanIDs(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "addl_vlan_ids", index);
	}
	public String getVethDRCName(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "drc_name", index);
	}
	public String getVethSwitch(int index)
	{
		// vswitch is absent when the virtual switch attribute was not requested, which includes
		// every IVM, and then "VSWITCH0" is returned.
		String ret = getValue(DSC_LSHWRES_VETH_KEY, "vswitch", index);
		if (ret == null || ret.length() == 0)
			ret = "VSWITCH0";
		
		return ret;
	}

	/**
	 * Get the virtual switch of the profile's virtual ethernet adapter in the given slot.
	 * @param lparid
	 * @param slotnumber
	 * @return vswitch that matches slot num or VSWITCH0 (default) if not found by slot num 
	 */
	public String getVswitch(int lparid, int slotnumber) {
		// The first profile adapter in the given slot with a non-empty vswitch wins; otherwise
		// "VSWITCH0" is returned.
		ArrayList<VirtualEthernetBean> list = getVethInfo(lparid); 
		Iterator<VirtualEthernetBean> li = list.iterator();
		while (li.hasNext()) {
			VirtualEthernetBean b = li.next();
			if (b.getSlotNum() == slotnumber && b.getVSwitch().length() > 0){
				return b.getVSwitch();
			}
		}
		return "VSWITCH0"; // default aka vswitch for all slots
	}

	public String getAllowedOSMACAddrs(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "allowed_os_mac_addrs", index);
	}
	public String getQoSPriority(int index)
	{
		return getValue(DSC_LSHWRES_VETH_KEY, "qos_priority", index);
	}
	
	@SuppressWarnings({ "rawtypes" })
	public int getVscsiSlotEntries()
	{
		List l = hTable.get(DSC_LSHWRES_VSCSI_KEY);
		return l != null ? l.size() : 0;
	}

	@SuppressWarnings({ "rawtypes" })
	public List<?> getVscsiSlots()
	{
		// The stored list itself is returned when present, so changes by the caller alter hTable.
		List list = hTable.get(DSC_LSHWRES_VSCSI_KEY);
		if(list == null){
			return new ArrayList();
		}else{
			return list;
		}
	}
	public String getVscsiSlot(int index)
	{
		return getValue(DSC_LSHWRES_VSCSI_KEY, "slot_num", index);
	}
	
	public String getVscsiRemoteSlot(int index)
	{
		return getValue(DSC_LSHWRES_VSCSI_KEY, "remote_slot_num", index);
	}

	public String getVscsiLparID(int index)
	{
		return getValue(DSC_LSHWRES_VSCSI_KEY, "lpar_id", index);
	}

	public String getVscsiAdapterType(int index)
	{
		return getValue(DSC_LSHWRES_VSCSI_KEY, "adapter_type", index);
	}

	public String getVscsiRemoteLpar(int index)
	{
		return getValue(DSC_LSHWRES_VSCSI_KEY, "remote_lpar_id", index);
	}

	public boolean getProfSlotIsTrunk(String slotNum, String lparId) {
		// The slot is compared as text with the decimal form of the bean's slot number, so "05"
		// does not match slot 5. No match gives false, and the same rule applies to the three
		// methods below.
		ArrayList<VirtualEthernetBean> aList = getVethInfo(Integer.parseInt(lparId));
		if (aList != null) {
			Iterator li0 = aList.iterator();
			while (li0.hasNext()) {
				VirtualEthernetBean bean = (VirtualEthernetBean)li0.next();
				Integer slotNumber = bean.getSlotNum();
				if (slotNum.equals(String.valueOf(slotNumber)))
					return bean.isTrunk();
			}
		}
		
		return false;
	}

	public int getProfSlotTrunkPriority(String slotNum, String lparId) {
		ArrayList<VirtualEthernetBean> aList = getVethInfo(Integer.parseInt(lparId));
		if (aList != null) {
		for (Iterator li0 = aList.iterator(); li0.hasNext();) 
		{ 
			VirtualEthernetBean bean = (VirtualEthernetBean)li0.next();
			Integer slotNumber = bean.getSlotNum();
			 if (slotNum.equals(String.valueOf(slotNumber)))
					return bean.getTrunkPriority();
		}
		}
		
		return 0;
	}
	
	public boolean getProfSlotIEEEVirtualEth(String slotNum, String lparId) {

		ArrayList<VirtualEthernetBean> aList = getVethInfo(Integer.parseInt(lparId));
		if (aList != null) {
		for (Iterator li0 = aList.iterator(); li0.hasNext();) 
		{ 
			VirtualEthernetBean bean = (VirtualEthernetBean)li0.next();
			Integer slotNumber = bean.getSlotNum();
			 if (slotNum.equals(String.valueOf(slotNumber)))
					return bean.isIEEE();
		}
		}
		
		return false;
	}
	
	public String getProfSlotPVID(String slotNum, String lparId) {
		ArrayList<VirtualEthernetBean> aList = getVethInfo(Integer.parseInt(lparId));
		if (aList != null) {
		for (Iterator li0 = aList.iterator(); li0.hasNext();) 
		{ 
			VirtualEthernetBean bean = (VirtualEthernetBean)li0.next();
			Integer slotNumber = bean.getSlotNum();
			 if (slotNum.equals(String.valueOf(slotNumber)))
					return Integer.toString(bean.getPortVlanId());
		}
		}
		
		return "";
	}
	
	/**
	 * Exposes the live table, including any keys that getNPIVControllers has added to FC records.
	 */
	public Hashtable<String, List<?>> getRootTable(){
		return hTable;
	}

	public ArrayList<String> getVethVLANs()
	{
		ArrayList<String> vLanList = new ArrayList<String>(); 
		// One entry per distinct vswitch and VLAN pair across all adapter rows, covering the port
		// VLAN and each additional VLAN. For example, a row on VSWITCH0 with port VLAN 1 and
		// additional VLANs "10,20" adds "vswitch=VSWITCH0,port_vlan_id=1", then the same text
		// ending in 10 and in 20.
		int total = getVethSlotEntries();
		for(int index = 0; index < total; index++)
		{	
			String out = "vswitch=" + getVethSwitch(index) + "," + "port_vlan_id" + "=" + getVethPortVlanID(index) ;
			if(!vLanList.contains(out))
				vLanList.add(out);
			String addVlans = getVethAddlVlanIDs(index);
			StringTokenizer tok0 = new StringTokenizer(addVlans, ",");
			while (tok0.hasMoreTokens())
			{
				out = "vswitch="+ getVethSwitch(index) + ","+ "port_vlan_id" + "=" + tok0.nextToken() ;
				if(!vLanList.contains(out))
						vLanList.add(out);
			}
		}
		
		return vLanList;
	}

	public boolean isOS400(String slotLparID)
	{
		// "none" means no LPAR, so the result is false; any other value must be numeric for
		// parseInt.
		if (!(slotLparID.equals("none")))
		{
			if (getProfLparEnv(Integer.parseInt(slotLparID)).equals("os400"))
				return true;
		}
		return false;
	}

	public boolean isHMC()
	{
		return isHMC;	
	}

	public String getMTMS()
	{
		return mtms;	
	}

	public boolean isAltDevice(String slotDRCindex)
	{
		@SuppressWarnings("rawtypes")
		List info = this.hTable.get(DSC_LSHWRES_TAGGED_SLOT_KEY);
		if (info != null)
		{
			@SuppressWarnings("unchecked")
			Iterator li0 = info.iterator();
			while (li0.hasNext())
			{
				@SuppressWarnings("rawtypes")
				Hashtable hTable = (Hashtable)li0.next();
				String index = (String)hTable.get("load_source_slot");
				if (slotDRCindex.equals(index))
				{
					String altDev = (String)hTable.get("alt_restart_device_slot");
					if (altDev != null && altDev.length() > 0 && !altDev.equalsIgnoreCase("none"))
						return true;
				}
			}
		}
		return false;
	}

	public boolean isLoadSource(String slotDRCindex)
	{
		@SuppressWarnings("rawtypes")
		List info = this.hTable.get(DSC_LSHWRES_TAGGED_SLOT_KEY);
		if (info != null)
		{
			@SuppressWarnings("unchecked")
			Iterator li0 = info.iterator();
			while (li0.hasNext())
			{
				@SuppressWarnings("rawtypes")
				Hashtable hTable = (Hashtable)li0.next();
				String index = (String)hTable.get("load_source_slot");
				if (slotDRCindex.equals(index))
				{
					String altDev = (String)hTable.get("alt_restart_device_slot");
					if (altDev == null || altDev.length() == 0 || altDev.equalsIgnoreCase("none"))
						return true;
				}
				
			}
		}
		return false;
	}

	public boolean useVirtualMemory(Integer lpar_id) 
	{   
		// check if HMC, IVM does not support active memory sharing	
		// check if memory pools exist on the system
		if(isHMC && !getMaxMemPools().equalsIgnoreCase("0"))
    	{
            // use the current mode when running, otherwise the profile mode
            String memMode = null;
            if(isRunning(lpar_id))
                memMode = getMemMode(lpar_id);
            else
                memMode = getProfMemMode(lpar_id);
            
            if (memMode != null && memMode.equalsIgnoreCase("shared"))
        	{
        		return true;
        	}
    	}
    	return false;
    }

	public String getProfMemMode(int lpar_id)
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "mem_mode", LPAR_ID_MSG, lpar_id);
	}

	public String getMemMode(int lpar_id)
	{
		return getValue(DSC_LSHWRES_MEM_LPAR_KEY, "mem_mode", LPAR_ID_MSG, lpar_id);
	}

	public String getMemPoolLimit() {
		return getValue(DSC_LSHWRES_MEMPOOL_SYS_KEY, "curr_max_pool_mem");
	}

	public String getMemPoolSysFirm()
	{
		return getValue(DSC_LSHWRES_MEMPOOL_SYS_KEY, "sys_firmware_pool_mem");
	}
	
	public String getMemPoolCurrAvail()
	{
		return getValue(DSC_LSHWRES_MEMPOOL_SYS_KEY, "curr_avail_pool_mem");
	}

	public String getMemPoolPendAvail()
	{
		return getValue(DSC_LSHWRES_MEMPOOL_SYS_KEY, "pend_avail_pool_mem");
	}
	
	public String getPendIoEntitiledMem(int lparID)
	{
		return getValue(DSC_LSHWRES_MEM_LPAR_KEY, "pend_io_entitled_mem", LPAR_ID_MSG, lparID);
	}
	
	public String getProfDesiredIoEntitledMem(int lparID)
	{
		return getValue(DSC_LSSYSCFG_PROF_KEY, "desired_io_entitled_mem", LPAR_ID_MSG, lparID);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList getNPIVControllers() 
	{
		// Keeps FC server records that have a topology and a non-empty fourth slash token, and
		// adds FC_PORT_CONTROLLER and FC_ADAPTER to those stored records. For the example
		// topology, the slash parts are "C10-V2", "6", "4,C8-P0-T1,ff3385a4", "5" and "24", so the
		// controller is "5".
		ArrayList cList = new ArrayList();
		List info = (List)hTable.get(DSC_LSHWRES_FC_KEY);;
		if (info == null)
			return new ArrayList();
		
		for (Iterator li=info.iterator(); li.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li.next(); 
			String topology =(String)infoTable.get("topology");
			String adapterType =(String)infoTable.get("adapter_type");
			if (adapterType != null && adapterType.equals("server") && topology != null && topology.length() > 0) 
			{
				// topology syntax : C<client slot num>-V<vios id/vios slot num>-C<vios slot num>, C<physloc>, <phys fc port> 
				// Example C10-V2/6/4,C8-P0-T1,ff3385a4/5/24
				String vfcHost = getToken(topology, 4, "/");
				// Returns "" when no record shares the controller, and the empty string is then
				// stored as the adapter value.
				String vfc = getViosVFC(info, vfcHost);
				if (vfc == null)
					vfc = "";
				if (vfcHost.length() > 0)
				{	
					infoTable.put(FC_PORT_CONTROLLER, vfcHost);
					infoTable.put(FC_ADAPTER, vfc);
					cList.add(infoTable);
				}
			}
		} 
		
		return cList;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private String getViosVFC(List info, String vfcHost)
	{
		// Joins token 5 of every FC record whose token 4 equals vfcHost with "/". For example, two
		// records with controller "5" and fifth tokens "24" and "25" give "24/25".
		String adapters = "";
		for (Iterator li=info.iterator(); li.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li.next(); 
			String topology =(String)infoTable.get("topology");
			if (topology != null && topology.length() > 0 && vfcHost.equals(getToken(topology, 4, "/")))
			{
			    //Example topology value
				//topologyC10-V2/7/4,C7-P0-T0,ff31eac1/8/5
				String adap = getToken(topology, 5, "/");
				if (adapters.length() > 0)
					adapters += "/";
				adapters += adap;
				
			}
		}
		return adapters;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList getNPIVclients()
	{
		ArrayList aList = new ArrayList();
		// Running clients come from the live FC table, and stopped clients come from profile text.
		aList.addAll(getNPIVActiveClients());
		aList.addAll(getNPIVInactiveClients());
		return aList;
	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList getNPIVActiveClients()
	{
		// Client records of running LPARs only, taken as stored; a record missing adapter_type or
		// lpar_id is skipped.
		ArrayList cList = new ArrayList();
		List info = (List)hTable.get(DSC_LSHWRES_FC_KEY);;
		if (info == null)
			return new ArrayList();
		
		for (Iterator li=info.iterator(); li.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li.next();
			String adapterType =(String)infoTable.get("adapter_type");
			String lparId =(String)infoTable.get(LPAR_ID_MSG);
			if (adapterType != null && lparId != null)
			{
				if (adapterType.equals(CLIENT_MSG) && isRunning(Integer.parseInt(lparId)))
				{
					cList.add(infoTable);
				}
			}
		} 
		
		return cList;
	}
	
	/**
	 * This method gets ALL inactive NPIV clients
	 * @return ArrayList of NPIV adapter info hashtables
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList getNPIVInactiveClients()
	{
		// Profile text is parsed for client adapters of LPARs that are not running, and each match
		// becomes a new two-entry table with slot_num and lpar_id. Quotes are removed before the
		// comma split, and token 2 must equal "client".
		ArrayList cList = new ArrayList();
		List info = (List)hTable.get(DSC_LSSYSCFG_PROF_KEY);
		if (info == null)
			return new ArrayList();
		
		for (Iterator li=info.iterator(); li.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li.next();
			String vfcAdapters =(String)infoTable.get("virtual_fc_adapters");
			if (vfcAdapters != null && vfcAdapters.length() > 0){
				vfcAdapters = vfcAdapters.replaceAll("\"", "");
				StringTokenizer tok = new StringTokenizer(vfcAdapters, ",");
				while (tok.hasMoreTokens()){
					String adapterStr = tok.nextToken();
					String adapterType = getToken(adapterStr, 2, "/");
					String lparId =(String)infoTable.get(LPAR_ID_MSG);
					if (lparId != null && adapterType!= null)
					{
						if (adapterType.equals(CLIENT_MSG) && !isRunning(Integer.parseInt(lparId)))
						{
							String slot = getToken(adapterStr, 1, "/");
							Hashtable nTable = new Hashtable();
							nTable.put("slot_num", slot);
							nTable.put(LPAR_ID_MSG, lparId);
							cList.add(nTable);
						}
					}
				}
			}
		} 
		
		return cList;
	}
	
	/**
	 * This method returns component of npiv topology which is separated by /
	 * @param str1 string to be parsed
	 * @param place which token to get, starting at 1
	 * @param delim the delimiter
	 * @return token
	 */
	public static String getToken(String str1, int place, String delim){
		// Empty fields become " " and are reported as "", and a trailing slash is padded so the
		// last field stays countable. For example, "4/client//x/" gives token 3 "" and token 5 "".
		// When the sixth part contains a quote and there are at least 11 parts, parts 10 and 11
		// are returned joined by "*" with quotes removed. str1 must be non-null and non-empty.
		String path = null;
	
		str1 = str1.replace("//", "/ /");
		
		char last = str1.charAt(str1.length()-1);
		if (last == '/')
			str1 += " ";
		String[] aStr = str1.split(delim);
		if (place == 6 && aStr.length >= 11 && aStr[place-1].contains("\"")){
			path = aStr[10];
			path = path.replace("\"", "");
			return (aStr[9] + "*" + path);
		}
		else if (aStr.length >= place && aStr[place-1] != null && !aStr[place-1].equals(" ")){
			return aStr[place-1];
		}
		return "";
	}
	
	/**
	 * This method is used for partnerOS data item
	 * @param npivLpar virtual partition id
	 * @param npivSlot virtual slot number
	 * @return ArrayList
	 */
	@SuppressWarnings("rawtypes")
	public ArrayList getNPIVRemoteLpars(String npivLpar, String npivSlot)
	{
		// Combines running-client records from the FC table with records rebuilt from stopped
		// LPARs' profiles.
		ArrayList list = new ArrayList();
		list.addAll(getNPIVActiveRemoteLpars(npivLpar, npivSlot));
		list.addAll(getNPIVInactiveRemoteLpars(npivLpar, npivSlot));
		return list;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList getNPIVActiveRemoteLpars(String npivLpar, String npivSlot)
	{
		// Unlike the other lookups here, a missing FC key gives null.
		ArrayList cList = new ArrayList();
		List info = (List)hTable.get(DSC_LSHWRES_FC_KEY);;
		if (info == null)
			return null;
		
		for (Iterator li=info.iterator(); li.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li.next();
			String adapterType =(String)infoTable.get("adapter_type");
			String lparId =(String)infoTable.get(LPAR_ID_MSG);
			if (adapterType != null && adapterType.equals(CLIENT_MSG) && isRunning(Integer.parseInt(lparId)))
			{
				String rlparId =(String)infoTable.get("remote_lpar_id");
				String slot =(String)infoTable.get("slot_num");
				String rslot =(String)infoTable.get("remote_slot_num");
				if (npivLpar.equals(rlparId) && npivSlot.equals(rslot))
				{
					cList.add(infoTable);
				}
			}
		} 
		
		return cList;
	}	
	
	/**
	 * This method gets ALL inactive NPIV clients' related info for partner OS data item
	 * @return ArrayList of NPIV adapter info hashtables
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public ArrayList getNPIVInactiveRemoteLpars(String npivLpar, String npivSlot)
	{
		// For stopped LPARs, token 3 of each profile adapter is the remote lpar and token 5 is the
		// remote slot. For example, "4/client/1/v1/30" matches npivLpar "1" and npivSlot "30" and
		// becomes a table with slot 4.
		ArrayList cList = new ArrayList();
		List info = (List)hTable.get(DSC_LSSYSCFG_PROF_KEY);
		if (info == null)
			return new ArrayList();
		
		for (Iterator li=info.iterator(); li.hasNext();) 
		{ 
			Hashtable infoTable = (Hashtable)li.next();
			String vfcAdapters =(String)infoTable.get("virtual_fc_adapters");
			if (vfcAdapters == null)
				continue;
			vfcAdapters = vfcAdapters.replaceAll("\"", "");
			StringTokenizer tok = new StringTokenizer(vfcAdapters, ",");
			while (tok.hasMoreTokens()){
				String adapterStr = tok.nextToken();
				String adapterType = getToken(adapterStr, 2, "/");
				String lparId =(String)infoTable.get(LPAR_ID_MSG);
				if (lparId != null && adapterType != null)
				{	
					if (adapterType.equals(CLIENT_MSG) && !isRunning(Integer.parseInt(lparId)))
					{
						String rlparId = getToken(adapterStr, 3, "/");
						String slot = getToken(adapterStr, 1, "/");
						String rslot = getToken(adapterStr, 5, "/");
						if (npivLpar.equals(rlparId) && npivSlot.equals(rslot))
						{
							Hashtable nTable = new Hashtable();
							nTable.put("slot_num", slot);
							nTable.put("remote_slot_num", rslot);
							nTable.put(LPAR_ID_MSG, lparId);
							nTable.put("remote_lpar_id", rlparId);
							nTable.put("adapter_type", adapterType);
							cList.add(nTable);
						}
						
					}
				}
			}
		} 
		
		return cList;
	}
	
	/**
	 * This method returns part of npiv topology which is separated by comma
	 * @param topology string to be parsed
	 * @param i place of the token within each part
	 * @param delim the delimiter within each part
	 * @return ArrayList
	 */
	public static ArrayList getTokenArray(String topology, int i, String delim){
		// Splits the text on commas and applies getToken with the same place and delimiter to each
		// part, giving one entry per part, possibly "".
		ArrayList aList = new ArrayList();	
			
		StringTokenizer tok = new StringTokenizer(topology, ",");
		while (tok.hasMoreElements())
			aList.add(getToken((String)tok.nextElement(), i, delim));
		
		return aList;
	}
	
	public String getHostState() {
		// Reads state from the system record, not from any LPAR; "" when the system query failed.
		String ret = getValue(DSC_LSSYSCFG_SYS_KEY, "state");
		if (ret != null)
				return ret;
		
		return "";
	}
	
	public String getMemPoolCurrentSize() {
		return getValue(DSC_LSHWRES_MEMPOOL_SYS_KEY, "curr_pool_mem");
	}
	

    /**
     * Get the WWPNs of the virtual fc adapter of an LPAR in the given slot.
     * 
     * @param lpar_id
     * @param slot
     */
    public String getVirtualFCAdapters(String lpar_id, String slot) {
    	
        // Takes all FC records of the LPAR and returns the wwpns of the first one in the given
        // slot. That is null when wwpns was not requested, and "" when no record matches.
        ArrayList<Hashtable> list = getHashtableArray(DSC_LSHWRES_FC_KEY, "lpar_id", lpar_id);
        
        for (Hashtable table : list) {
        	String filter = (String)table.get("slot_num");
            if (filter != null && filter.equals(slot)) {
                return (String)table.get("wwpns");
            }
        }
        return ""; //If the LPAR can be configured for NPIV but doesn't have any virtual fc connections yet, return an empty string.
    }
    
    @SuppressWarnings("rawtypes")
    private ArrayList<Hashtable> getHashtableArray(String key, String filterName, String filter)
    {
        // Unlike getHashtable, an empty filter name matches nothing here, so the result is then
        // empty.
        ArrayList<Hashtable> results = new ArrayList<Hashtable>();
        List info = (List)hTable.get(key);
        
        if (info == null)
            return new ArrayList<Hashtable>();
        
        for (Iterator li=info.iterator(); li.hasNext();) 
        { 
            Hashtable infoTable = (Hashtable)li.next(); 
            if (filterName.length() > 0)
            {
                String filterOutput = (String)infoTable.get(filterName);
                if (filterOutput != null && filterOutput.equals(filter))
                {
                    results.add(infoTable);
                }
            }
        }   
        return results;
    }    
    
    /**
     * Get time when the data collection was started.
     * 
     * @return long milliseconds
     */
    public long getTimeStarted(){
    	// Set at the start of cmdCallers, and 0 when the object was built from a ready table.
    	return timeStarted;
    }

}
