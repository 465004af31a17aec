package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * <p/>
 * <p/>
 * The LssyscfgCmdCaller is a generic class for issuing lssyscfg commands to the HMC.<br>
 * Invokes lssyscfg
 */

public class LssyscfgCmdCaller
		extends BaseCommandCaller {

	// important to note that attr names are based on lssyscfg attributes
	/* ********* SYS ********************************************************************* */
	/** LSSYSCFG sys resource **/
	public static final String ATTR_NAME                         = "name";
	public static final String ATTR_NEW_NAME                     = "new_name";
	public static final String ATTR_LPAR_ID                      = "lpar_id";
	public static final String ATTR_STATE                        = "state";
	public static final String ATTR_AUTO_START                   = "auto_start";
	public static final String ATTR_BOOT_MODE                    = "boot_mode";

	public static final String ATTR_TYPE_MODEL                   = "type_model";
	public static final String ATTR_SERIAL_NUM                   = "serial_num";
	public static final String ATTR_SYS_TIME                     = "sys_time";

	public static final String ATTR_OS400_CAPABLE                = "os400_capable";
	public static final String ATTR_VIRTUAL_FC_CAPABLE           = "virtual_fc_capable";
	public static final String ATTR_MICRO_LPAR_CAPABLE           = "micro_lpar_capable";
	public static final String ATTR_SHARED_PROC_CAPABLE          = "shared_proc_capable";
	public static final String ATTR_ASSIGN_PHYS_IO_CAPABLE       = "assign_phys_io_capable";
	public static final String ATTR_MAX_LPARS                    = "max_lpars";
	public static final String ATTR_CURR_LPM_MAX_LPARS           = "curr_configured_max_lpars";
	public static final String ATTR_PEND_LPM_MAX_LPARS           = "pend_configured_max_lpars";
	public static final String ATTR_PEND_LPAR_CONFIG_STATE       = "pend_lpar_config_state";
	public static final String ATTR_CONFIG_VERSION               = "config_version";

	public static final String ATTR_LPAR_COMM_IPADDR             = "lpar_comm_ipaddr";
	public static final String ATTR_LPAR_COMM_DEFAULT            = "lpar_comm_default";
	public static final String ATTR_VIRTUAL_SWITCH_CAPABLE       = "virtual_switch_capable";
	public static final String ATTR_ACTIVE_LPAR_MOBILITY_CAPABLE = "active_lpar_mobility_capable";
	public static final String ATTR_INACTIVE_LPAR_MOBILITY_CAPABLE =
			"inactive_lpar_mobility_capable";
	public static final String ATTR_LPAR_PROC_COMPAT_MODES = "lpar_proc_compat_modes";
	public static final String ATTR_LPAR_POWER_MGMT_CAPABLE = "lpar_power_mgmt_capable";
	public static final String ATTR_LPAR_PROC_COMPAT_MODE_CAPABLE = "lpar_proc_compat_mode_capable";
	public static final String ATTR_ACTIVE_MEM_EXPANSION_CAPABLE = "active_mem_expansion_capable";
	public static final String ATTR_CAPABILITIES                 = "capabilities";
	public static final String ATTR_OS400_RESTRICTED_IO_CAPABLE  =
			"os400_restricted_io_mode_capable";
	public static final String ATTR_CUSTOM_MAC_ADDR_CAPABLE      = "custom_mac_addr_capable";
	public static final String ATTR_VIRTUAL_ETH_QOS_CAPABLE      = "virtual_eth_qos_capable";

	// ====  LPAR resource ==================================================

	public static final String ATTR_LPAR_ENV                = "lpar_env";
	public static final String ATTR_LPAR_TYPE               = "lpar_type";
	public static final String ATTR_DEFAULT_PROFILE         = "default_profile";
	public static final String ATTR_CURR_PROFILE         = "curr_profile";
	public static final String ATTR_WORK_GROUP_ID           = "work_group_id";
	public static final String ATTR_SHARED_PROC_POOL_UTIL_AUTH =
			"shared_proc_pool_util_auth";
	public static final String ATTR_LPAR_KEYLOCK = "lpar_keylock";
	public static final String ATTR_UPTIME = "uptime";
	public static final String ATTR_PROC_SYNCHRONIZED = "proc_synchronized";
	public static final String ATTR_MEM_SYNCHRONIZED = "mem_synchronized";
	public static final String ATTR_LPAR_PROC_COMPAT_MODE = "lpar_proc_compat_mode";
	public static final String ATTR_CURR_LPAR_PROC_COMPAT_MODE = "curr_lpar_proc_compat_mode";
	public static final String ATTR_LPAR_MSP = "msp";
	public static final String ATTR_LPAR_SUSPEND_CAPABLE = "suspend_capable";
	public static final String ATTR_REMOTE_RESTART_CAPABLE = "remote_restart_capable";
	public static final String ATTR_LPAR_REMOTE_RESTART_CAPABLE = "lpar_remote_restart_capable";
	public static final String ATTR_POWERVM_LPAR_REMOTE_RESTART_CAPABLE
															= "powervm_lpar_remote_restart_capable";
	public static final String ATTR_LPAR_RESEVED_STORAGE_DEVICE = "rs_device_name";
	public static final String ATTR_LPAR_PRIMARY_VIOS_NAME = "primary_rs_vios_name";
	public static final String ATTR_LPAR_SECONDARY_VIOS_NAME = "secondary_rs_vios_name";
	public static final String ATTR_LPAR_PRIMARY_VIOS_ID = "primary_rs_vios_id";
	public static final String ATTR_LPAR_SECONDARY_VIOS_ID = "secondary_rs_vios_id";
	public static final String ATTR_REMOTE_RESTART_STATUS = "remote_restart_status";
	public static final String ATTR_RMC_STATE = "rmc_state";
	public static final String ATTR_RMC_IPADDR = "rmc_ipaddr";
	public static final String ATTR_DLPAR_MEM_CAPABLE = "dlpar_mem_capable";
	public static final String ATTR_DLPAR_PROC_CAPABLE = "dlpar_proc_capable";
	public static final String ATTR_DLPAR_IO_CAPABLE = "dlpar_io_capable";
	public static final String ATTR_RMC_OSSHUTDOWN_CAPABLE = "rmc_osshutdown_capable";
	public static final String ATTR_VIOSMGR_CAPABLE			= "viosmgr_pass_through_capable";
	public static final String ATTR_OS400_RESTRICTED_IO_MODE = "os400_restricted_io_mode";

	/* ********* PROFILES **************************************************** */


	/**
	 * Named profile
	 **/
	public static final String ATTR_PROFILE_NAME = "profile_name";

	/**
	 * Named LPAR
	 **/
	public static final String ATTR_LPAR_NAME = "lpar_name";

	// ==== OSMODE FIELDS  =========================================

	/**
	 * OS payload.
	 */
	public static final String ATTR_OS_TYPE = "os_type";

	// ====  PROFILE resource ==================================================

	/*
	 * Indicates that all resources are to be considered for the profile.
	 *
	 * Memory, proc, and IO slot resources (all_resources) are
	 * "0=None, 1=All resources"
	 *
	 * In a Dynamic LPAR partition or when Operating System is OS/400, IO slot
	 * resource is
	 * "0=None, 1=Required, 2=All resources".
	 */
	public static final String ATTR_ALL_RESOURCES = "all_resources";

	/** Memory (MB) (for default profile) **/
	public static final String ATTR_MIN_MEM     = "min_mem";
	public static final String ATTR_DESIRED_MEM = "desired_mem";
	public static final String ATTR_MAX_MEM     = "max_mem";
	// Memory expansion factor
	public static final String ATTR_MEM_EXPANSION = "mem_expansion";

	/**
	 * Fields for processor resources
	 * Processing Mode is used to determine if it is Dedicated (0) or Shared (1)
	 **/
	public static final String ATTR_PROC_MODE             = "proc_mode";
	public static final String ATTR_MIN_PROC_UNITS        = "min_proc_units";
	public static final String ATTR_DESIRED_PROC_UNITS    = "desired_proc_units";
	public static final String ATTR_MAX_PROC_UNITS        = "max_proc_units";
	public static final String ATTR_MIN_PROCS             = "min_procs";
	public static final String ATTR_DESIRED_PROCS         = "desired_procs";
	public static final String ATTR_MAX_PROCS             = "max_procs";
	public static final String ATTR_SHARING_MODE          = "sharing_mode";
	/** Relative weight to allocate excess CPU to the virtual processor **/
	public static final String ATTR_UNCAP_WEIGHT          = "uncap_weight";
	/** List of I/O slots to assign to this partition **/
	public static final String ATTR_IO_SLOTS              = "io_slots";
	/** List of I/O pools?? **/
	public static final String ATTR_LPAR_IO_POOL_IDS      = "lpar_io_pool_ids";
	/** max number of virtual slots available to this lpar **/
	public static final String ATTR_MAX_VIRTUAL_SLOTS     = "max_virtual_slots";
	public static final String ATTR_VIRTUAL_ETH_ADAPTERS  = "virtual_eth_adapters";
	public static final String ATTR_VIRTUAL_SCSI_ADAPTERS = "virtual_scsi_adapters";
	public static final String ATTR_VIRTUAL_SERIAL_ADAPTERS = "virtual_serial_adapters";
	public static final String ATTR_VIRTUAL_FC_ADAPTERS   = "virtual_fc_adapters";
	public static final String ATTR_SHARED_PROC_POOL_ID   = "shared_proc_pool_id";
	public static final String ATTR_MEM_MODE              = "mem_mode";  // "0=Dedicated, 1=Shared
	public static final String ATTR_DESIRED_IO_ENTITLED_MEM = "desired_io_entitled_mem";
	public static final String ATTR_LOAD_SOURCE_SLOT      = "load_source_slot";
	public static final String ATTR_ALT_RESTART_DEVICE_SLOT = "alt_restart_device_slot";
	public static final String ATTR_CONSOLE_SLOT          = "console_slot";

	// Constants
	public static final String CONSOLE_SLOT_HMC = "hmc";
	public static final String NONE             = "none";
	public static final String SHARED           = "shared";

	private static final char QUOTE = '"';

	private static final String DASHDASHFILTER = "--filter";
	/*
	 * Flags for filtering
	 */
	private static final String LPARIDS       = "lpar_ids";
	private static final String LPARNAMES     = "lpar_names";
	private static final String PROFILENAMES  = "profile_names";

	// System MTMS used when neither a cec MTMS nor the auth handle supplies one
	private String mtms;
	// lssyscfg lpar command template: {0} is the system MTMS, {1} the lpar id
	public static final String LSSYSCFG_VIOSMGR = "lssyscfg -m {0} -r lpar -F \"viosmgr_pass"
			+ "_through_capable\" --filter \"lpar_ids=\"{1}\"\"\"";

	public static String copyright(){
		return "\n\nLicensed Materials - Property of Example Corp\nPackage: com.ibm.library.graphics\n(C) Copyright Example Corp. 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
	}

	/**
	 * Construct a generic lssyscfg command
	 *
	 * @param auth "SSHAuthHandle" representing the HMC userid and servername
	 */
	public LssyscfgCmdCaller(SSHAuthHandle auth){
		super(auth);
	}

	/**
	 * Construct a generic lssyscfg command
	 *
	 * @param auth "SSHAuthHandle" representing the HMC userid and servername
	 * @param _mtms mtms of system
	 */
	public LssyscfgCmdCaller(SSHAuthHandle auth,String _mtms){
		super(auth);
		this.setMtms(_mtms);
	}

	/**
	 * @return the system MTMS
	 */
	public String getMtms(){
		return mtms;
	}

	/**
	 * @param _mtms the system MTMS
	 */
	public void setMtms(String _mtms){
		mtms = _mtms;
	}

	/**
	 * Returns a Vector with the lssyscfg results (columns are returned in the same order as the
	 * fields specified)
	 *
	 * @param formatParms String[] with the list of fields to return
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getSystemInfo(String[] formatParms){
		return getInfo("sys", formatParms, null, null, null, null);
	}

	/**
	 * Returns a Vector with all the lssyscfg system attributes
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getAllSystemInfo(){
		return getInfo("sys", null, null, null, null, null);
	}

	/**
	 * Returns a Vector with lssyscfg results (columns are returned in the same order as the fields
	 * specified)
	 *
	 * @param formatParms String[] with the list of fields to return
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getLparInfo(String[] formatParms){
		return getLparInfo(formatParms, null);
	}

	/**
	 * Returns a Vector with lssyscfg results (columns are returned in the same order as the fields
	 * specified)
	 *
	 * @param formatParms String[] with the list of fields to return
	 * @param lparFilter int[]   with the desires list of lpar IDs
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getLparInfo(String[] formatParms, int[] lparFilter){
		return getInfo("lpar", formatParms, lparFilter, null, null, null);
	}

	/**
	 * Returns a Vector with lssyscfg results (columns are returned in the same order as the fields
	 * specified)
	 *
	 * @param formatParms String[] with the list of fields to return
	 * @param lparFilter int[]   with the desires list of lpar IDs
	 * @param dashm_cecMtms String   with the desired cec MTMS
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getLparInfo(String[] formatParms, int[] lparFilter, String dashm_cecMtms){
		return getInfo("lpar", formatParms, lparFilter, null, null, dashm_cecMtms);
	}

	/**
	 * Returns a Vector with lssyscfg results (columns are returned in the same order as the fields
	 * specified)
	 *
	 * @param formatParms String[] with the list of fields to return, null means get back a Vector
	 *            of Hashtables
	 * @param lparNameFilter String   with the desired lpar name
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getLparInfoByName(String[] formatParms, String lparNameFilter){
		return getInfo("lpar", formatParms, null, lparNameFilter, null, null);
	}

	/**
	 * Returns all the procpool information
	 *
	 * @param formatParms String[] with the list of fields to return, null means get back a
	 *            Vector of Hashtables
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getProcPoolInfo(String[] formatParms){
		return getProcPoolInfo(formatParms, null);
	}

	/**
	 * Returns a Vector with procpool information
	 *
	 * @param formatParms String[] with the list of fields to return, null means get back a
	 *            Vector of Hashtables
	 * @param procpoolFilter int[]   with the desired list of procpool IDs
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getProcPoolInfo(String[] formatParms, int[] procpoolFilter){
		return getInfo("procpool", formatParms, procpoolFilter, null, null, null);
	}

	/**
	 * Returns a Vector with lssyscfg results (columns are returned in the same order as the fields
	 * specified)
	 *
	 * @param formatParms String[] with the list of fields to return, null means get back a Vector
	 *            of Hashtables
	 * @param lparFilter int   with the desired lpar ID
	 * @param profileName String with this particular profile name
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 *
	 */
	public List getProfileInfo(String[] formatParms, int lparFilter, String profileName){
		return getInfo("prof", formatParms, new int[]{ lparFilter }, null, profileName, null);
	}

	/**
	 * Returns a Vector with lssyscfg results (columns are returned in the same order as the fields
	 * specified)
	 *
	 * @param formatParms String[] with the list of fields to return, null means get back a Vector
	 *            of Hashtables
	 * @param lparFilter int[]   with the desires list of lpar IDs
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getProfileInfo(String[] formatParms, int[] lparFilter){
		return getInfo("prof", formatParms, lparFilter, null, null, null);
	}

	/**
	 * Returns a Vector with lssyscfg results (columns are returned in the same order as the fields
	 * specified)
	 *
	 * @param formatParms String[] with the list of fields to return, null means get back a Vector
	 *            of Hashtables
	 *
	 * @return Vector - handle can be casted in a specific class if desired
	 */
	public List getProfileInfo(String[] formatParms){
		return getInfo("prof", formatParms, null, null, null, null);
	}

	/*
	 * This get lssyscfg info based on a lparid and profile name. The ids should be null safe.
	 *
	 * @return - a vector of hashes representing the attributes returned by lssyscfg
	 */
	private List
			getInfo(String resourceType, String[] formatParms, int[] lparFilter,
					String lparNameFilter, String profileName, String cecMTMS){
		// build lssyscfg to be able to invoke the supplied shell cmd with the supplied parms

		Vector lssyscfgParms = new Vector();
		lssyscfgParms.add("lssyscfg");
		lssyscfgParms.add("-m");
		if (null != cecMTMS) {
			lssyscfgParms.add(cecMTMS);
		} else if (m_auth.getMtms() != null) {
			lssyscfgParms.add(m_auth.getMtms());
		} else {
			lssyscfgParms.add(this.getMtms());
		}
		lssyscfgParms.add("-r");
		lssyscfgParms.add(resourceType);

		if (formatParms != null) {
			lssyscfgParms.add("-F");
			CSVRecord fparms = new CSVRecord();
			for (int i = 0; i < formatParms.length; i++)
				fparms.add(formatParms[i]);

			lssyscfgParms.add(fparms.toString());
		}

		if (lparFilter != null || lparNameFilter != null) {

			if (!this.isUsingDPSM()) {

				CSVRecord rec = new CSVRecord();

				if (lparFilter != null) {
					for (int i = 0; i < lparFilter.length; i++) {
						rec.add(new Integer(lparFilter[i]).toString());
					}
				} else {
					rec.add(lparNameFilter);
				}

				lssyscfgParms.add(DASHDASHFILTER);
				CSVRecord filter = new CSVRecord();
				if (lparFilter != null) {
					CSVRecord.append(filter, LPARIDS, rec.toString(), true);
				} else {
					CSVRecord.append(filter, LPARNAMES, rec.toString(), true);
				}
				if (profileName != null) {
					CSVRecord.append(filter, PROFILENAMES, profileName, true);
				}

				StringBuffer out = new StringBuffer();
				out.append(QUOTE); // use char literal not String
				out.append(filter.toString(true, true));
				out.append(QUOTE); // use char literal not String
				lssyscfgParms.add(new String(out));
			} else {

				// DPSM: the filter string is built by hand, each lpar id quoted
				lssyscfgParms.add(DASHDASHFILTER);
				StringBuffer buf = new StringBuffer("\"");
				buf.append(lparFilter != null ? LPARIDS : LPARNAMES);
				buf.append("=");

				if (lparFilter != null) {
					for (int i = 0; i < lparFilter.length; i++) {
						buf.append("\"");
						buf.append(Integer.toString(lparFilter[i]));
						buf.append("\"");
						if (i < lparFilter.length - 1) buf.append(",");
					}
				} else {
					buf.append("\"");
					buf.append(lparNameFilter);
					buf.append("\"");
				}

				if (profileName != null) {
					buf.append(",");
					buf.append("\"");
					buf.append(PROFILENAMES);
					buf.append("=");
					buf.append(profileName);
					buf.append("\"");
				} else {
					buf.append("\"");
				}

				buf.append("\"");

				lssyscfgParms.add(buf.toString());
			}
		}

		String[] parmsArray = new String[lssyscfgParms.size()];
		lssyscfgParms.copyInto(parmsArray);

		List retList = execute(parmsArray); // Invoke lssyscfg call

		String noResults = "No results were found."; //$NON-NLS-1$

		// build return vector. Each lpar info record is built into a Hashtable
		if (getExitValue() == 0) {
			Vector returnVector = new Vector(retList.size());
			ListIterator li = retList.listIterator();

			while (li.hasNext()) {
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();

				// a single record that does not match the format specs, or reports no results,
				// means an empty result
				if (retList.size() == 1 &&
						((formatParms != null && formatParms.length != values.length) ||
						(values[0] instanceof String && ((String) values[0])
								.equalsIgnoreCase(noResults)))) {
					return new Vector();

				} else {

					Hashtable theHash = new Hashtable(values.length);// parallel
																		// the
																		// value
																		// of
																		// no
																		// of
																		// fields
																		// in
																		// CSV
																		// rec

					if (formatParms != null) {
						for (int i = 0; i < formatParms.length; i++) {
							theHash.put(formatParms[i], values[i]);
						}
					} else {
						for (int i = 0; i < values.length; i++) {

							String[] pair = ((String) values[i]).split("=");
							if (pair.length == 2) {
								theHash.put(pair[0], pair[1]);
							}
						}
					}
					returnVector.add(theHash);
				}
			}

			return returnVector;
		} else
			return retList;// may need to check for other rc's that indicates results here
	}

	/*
	 * This gets the names of the systems managed by a remote HMC, reached through ssh.
	 *
	 * @return - a vector of system names
	 */
	public List getRemoteSystemInfo(String hostname, String userId){
		// build lssyscfg to be able to invoke the supplied shell cmd with the supplied parms

		Vector lssyscfgParms = new Vector();
		lssyscfgParms.add("ssh");
		lssyscfgParms.add(userId + "@" + hostname);
		lssyscfgParms.add("-o");
		lssyscfgParms.add("StrictHostKeyChecking=no");
		lssyscfgParms.add("lssyscfg");
		lssyscfgParms.add("-r");
		lssyscfgParms.add("sys");
		lssyscfgParms.add("-F");
		CSVRecord fparms = new CSVRecord();
		fparms.add("name");

		lssyscfgParms.add(fparms.toString());
		String[] parmsArray = new String[lssyscfgParms.size()];
		lssyscfgParms.copyInto(parmsArray);

		List retList = execute(false, parmsArray); // Invoke lssyscfg call

		// build return vector of the system names
		if (getExitValue() == 0) {
			Vector systemNameList = new Vector();
			ListIterator li = retList.listIterator();

			while (li.hasNext()) {
				CSVRecord record = (CSVRecord) li.next();
				Object[] values = record.toArray();

				for (int i = 0; i < values.length; i++) {
					systemNameList.add(values[i]);
				}

			}
			return systemNameList;
		} else
			return retList;// may need to check for other rc's that indicates results here
	}

	public static void main(String[] args){
		// mainline for testing
	}


}
