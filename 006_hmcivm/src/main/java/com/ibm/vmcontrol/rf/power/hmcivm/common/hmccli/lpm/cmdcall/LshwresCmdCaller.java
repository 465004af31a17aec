/*
 * Builds lshwres listing commands, runs them through an SSH-authenticated command caller, and
 * turns the CSV output into one Hashtable per record. Each public get method fixes only the
 * resource type, optional subtype, level and extra options, then delegates to getSysLparInfo. That
 * method assembles the arguments in a fixed order (-m, -r, --rsubtype, --level, -F, --filter,
 * extras) and hands them to getInfo. On a zero exit value, getInfo keys each record's values by
 * the requested format names, or parses key=value pairs when no names were given. The managed
 * system comes from the auth handle first, and from the mtms field only when the handle has none.
 */
package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.cmdcall;

import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.SSHAuthHandle;
import com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util.CSVRecord;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Holds the lshwres attribute key strings and the query methods built on the inherited execute and
 * getExitValue calls; each instance works through the auth handle given to its constructor.
 */
public class LshwresCmdCaller extends BaseCommandCaller {

    //  Common keys
    public static final String ATTR_LPAR_NAME            	= "lpar_name";
    /**
     * Common keys, usable as entries of the formatParms array passed to the get methods; the same
     * strings come back as keys in the returned hashes.
     */
    public static final String ATTR_LPAR_ID              	= "lpar_id";
    public static final String ATTR_DRC_NAME             	= "drc_name";
    public static final String ATTR_UNIT_PHYS_LOC        	= "unit_phys_loc";
    public static final String ATTR_BUS_ID               	= "bus_id";
    public static final String ATTR_BACKPLANE_PHYS_LOC   	= "backplane_phys_loc";
    public static final String ATTR_BUS_DRC_INDEX        	= "bus_drc_index";
    public static final String ATTR_BUS_DRC_NAME         	= "bus_drc_name";
    public static final String ATTR_PHYS_LOC             	= "phys_loc";
    public static final String ATTR_DRC_INDEX            	= "drc_index";
    public static final String ATTR_SLOT_IO_POOL_ID      	= "slot_io_pool_id";
    public static final String ATTR_DESCRIPTION          	= "description";
    public static final String ATTR_FEATURE_CODES        	= "feature_codes";
    public static final String ATTR_PCI_VENDOR_ID        	= "pci_vendor_id";
    public static final String ATTR_PCI_DEVICE_ID        	= "pci_device_id";
    public static final String ATTR_PCI_SUBS_VENDOR_ID   	= "pci_subs_vendor_id";
    public static final String ATTR_PCI_SUBS_DEVICE_ID   	= "pci_subs_device_id";
    public static final String ATTR_PCI_CLASS            	= "pci_class";
    public static final String ATTR_PCI_REVISION_ID      	= "pci_revision_id";
    public static final String ATTR_BUS_GROUPING         	= "bus_grouping";
    public static final String ATTR_IOP                  	= "iop";
    public static final String ATTR_IOP_INFO_STALE       	= "iop_info_stale";
    public static final String ATTR_VPD_STALE            	= "vpd_stale";
    public static final String ATTR_VPD_TYPE             	= "vpd_type";
    public static final String ATTR_VPD_MODEL            	= "vpd_model";
    public static final String ATTR_VPD_SERIAL_NUM       	= "vpd_serial_num";
    public static final String ATTR_PARENT_SLOT_DRC_INDEX	= "parent_slot_drc_index";
    public static final String ATTR_MAX_IO_POOLS         	= "max_io_pools";
    public static final String ATTR_IO_POOL_ID           	= "io_pool_id";
    /**
     * Same string as the private LPARIDS constant used to build the --filter option.
     */
    public static final String ATTR_LPAR_IDS             	= "lpar_ids";
    public static final String ATTR_SLOTS                	= "slots";
    public static final String ATTR_LOAD_SOURCE_SLOT     	= "load_source_slot";
    public static final String ATTR_ALT_RESTART_DEVICE		= "alt_restart_device_slot";
    public static final String ATTR_CONSOLE_SLOT         	= "console_slot";
    /**
     * Unlike its neighbours this is a value, not a key: a string that may appear in a console-slot
     * field.
     */
    public static final String CONSOLE_SLOT_HMC				= "hmc";
    public static final String ATTR_ALT_CONSOLE_SLOT     	= "alt_console_slot";
    public static final String ATTR_OP_CONSOLE_SLOT     	= "op_console_slot";
    public static final String ATTR_SLOT_NUM             	= "slot_num";
    public static final String ATTR_STATE               	= "state";
    public static final String ATTR_IS_REQUIRED          	= "is_required";
    public static final String ATTR_MAX_VLANS_PER_PORT   	= "max_vlans_per_port";
    public static final String ATTR_MAC_PREFIX           	= "mac_prefix";
    public static final String ATTR_IEEE_VIRTUAL_ETH     	= "ieee_virtual_eth";
    public static final String ATTR_PORT_VLAN_ID         	= "port_vlan_id";
    public static final String ATTR_ADDL_VLAN_IDS        	= "addl_vlan_ids";
    public static final String ATTR_IS_TRUNK             	= "is_trunk";
    public static final String ATTR_MAC_ADDR             	= "mac_addr";
    public static final String ATTR_TRUNK_PRIORITY       	= "trunk_priority";
    public static final String ATTR_VSWITCH              	= "vswitch";
    public static final String ATTR_ALLOWED_OS_MAC_ADDRS 	= "allowed_os_mac_addrs";
    public static final String ATTR_QOS_PRIORITY         	= "qos_priority";
    public static final String ATTR_ADAPTER_TYPE			= "adapter_type";
    public static final String ATTR_REMOTE_LPAR_ID          = "remote_lpar_id";
    public static final String ATTR_REMOTE_LPAR_NAME        = "remote_lpar_name";
    public static final String ATTR_REMOTE_SLOT_NUM         = "remote_slot_num";
    public static final String ATTR_TOPOLOGY				= "topology";
    public static final String ATTR_SUPPORTS_HMC			= "supports_hmc";
    public static final String ATTR_WWPNS					= "wwpns";
    public static final String ATTR_CURR_MAX_VIRTUAL_SLOTS  = "curr_max_virtual_slots";
    public static final String ATTR_PEND_MAX_VIRTUAL_SLOTS  = "pend_max_virtual_slots";
    /**
     * Key name only; nothing in this class reads config or any other key itself.
     */
    public static final String ATTR_CONFIG				    = "config";

    // CPU attributes
    public static final String ATTR_CONFIGURABLE_SYS_PROC_UNITS    		= "configurable_sys_proc_units";
    /**
     * CPU keys: the curr_, pend_ and run_ prefixes mark separate fields for the same quantity, so
     * a caller must ask for each form it needs.
     */
    public static final String ATTR_CURR_AVAIL_SYS_PROC_UNITS      		= "curr_avail_sys_proc_units";
    public static final String ATTR_PEND_AVAIL_SYS_PROC_UNITS      		= "pend_avail_sys_proc_units";
    public static final String ATTR_INSTALLED_SYS_PROC_UNITS			= "installed_sys_proc_units";
    public static final String ATTR_DECONFIG_SYS_PROC_UNITS        		= "deconfig_sys_proc_units";
    public static final String ATTR_MIN_PROC_UNITS_PER_VIRTUAL_PROC		= "min_proc_units_per_virtual_proc";
    public static final String ATTR_MAX_SHARED_PROC_POOLS          		= "max_shared_proc_pools";
    public static final String ATTR_MAX_RECOMMENDED_SYS_VIRUTAL_PROCS	= "max_recommended_sys_virtual_procs";
    public static final String ATTR_CURR_SHARED_PROC_POOL_ID 			= "curr_shared_proc_pool_id";
    public static final String ATTR_CURR_PROC_MODE                 		= "curr_proc_mode";
    public static final String ATTR_CURR_MIN_PROC_UNITS            		= "curr_min_proc_units";
    public static final String ATTR_CURR_PROC_UNITS                		= "curr_proc_units";
    public static final String ATTR_CURR_MAX_PROC_UNITS            		= "curr_max_proc_units";
    public static final String ATTR_CURR_MIN_PROCS                 		= "curr_min_procs";
    public static final String ATTR_CURR_PROCS                     		= "curr_procs";
    public static final String ATTR_CURR_MAX_PROCS                 		= "curr_max_procs";
    public static final String ATTR_CURR_SHARING_MODE              		= "curr_sharing_mode";
    public static final String ATTR_CURR_UNCAP_WEIGHT              		= "curr_uncap_weight";
    public static final String ATTR_PEND_SHARED_PROC_POOL_ID 			= "pend_shared_proc_pool_id";
    public static final String ATTR_PEND_PROC_MODE                 		= "pend_proc_mode";
    public static final String ATTR_PEND_MIN_PROC_UNITS            		= "pend_min_proc_units";
    public static final String ATTR_PEND_PROC_UNITS                		= "pend_proc_units";
    public static final String ATTR_PEND_MAX_PROC_UNITS            		= "pend_max_proc_units";
    public static final String ATTR_PEND_MIN_PROCS                 		= "pend_min_procs";
    public static final String ATTR_PEND_PROCS                     		= "pend_procs";
    public static final String ATTR_PEND_MAX_PROCS                 		= "pend_max_procs";
    public static final String ATTR_PEND_SHARING_MODE              		= "pend_sharing_mode";
    public static final String ATTR_PEND_UNCAP_WEIGHT              		= "pend_uncap_weight";
    public static final String ATTR_RUN_PROC_UNITS                 		= "run_proc_units";
    public static final String ATTR_RUN_PROCS                      		= "run_procs";
    public static final String ATTR_RUN_UNCAP_WEIGHT               		= "run_uncap_weight";

    /**
     * Keys for the shared processor pool listings made by getProcPoolInfo and
     * getSharedProcPoolInfo.
     */
    public static final String ATTR_SHARED_PROC_POOL_ID            		= "shared_proc_pool_id";
    public static final String ATTR_CONFIGURABLE_POOL_PROC_UNITS   		= "configurable_pool_proc_units";
    public static final String ATTR_CURR_AVAIL_POOL_PROC_UNITS     		= "curr_avail_pool_proc_units";
    public static final String ATTR_PEND_AVAIL_POOL_PROC_UNITS     		= "pend_avail_pool_proc_units";
    /**
     * The pool name key is the bare string "name", not a prefixed form, so a hash key of "name"
     * maps to this constant.
     */
    public static final String ATTR_SHARED_PROC_POOL_NAME          		= "name";
    public static final String ATTR_MAX_POOL_PROC_UNITS                 = "max_pool_proc_units";
    public static final String ATTR_CURR_RESERVED_POOL_PROC_UNITS       = "curr_reserved_pool_proc_units";
    public static final String ATTR_PEND_RESERVED_POOL_PROC_UNITS		= "pend_reserved_pool_proc_units";
    public static final String ATTR_LPAR_NAMES                          = "lpar_names";


    // Memory attributes
    public static final String ATTR_CONFIGURABLE_SYS_MEM 				= "configurable_sys_mem";
    /**
     * Memory keys for the system level; used with getMemSysInfo.
     */
    public static final String ATTR_CURR_AVAIL_SYS_MEM 					= "curr_avail_sys_mem";
    public static final String ATTR_PEND_AVAIL_SYS_MEM 					= "pend_avail_sys_mem";
    public static final String ATTR_INSTALLED_SYS_MEM 					= "installed_sys_mem";
    public static final String ATTR_DECONFIG_SYS_MEM 					= "deconfig_sys_mem";
    public static final String ATTR_SYS_FIRMWARE_MEM 					= "sys_firmware_mem";
    public static final String ATTR_MEM_REGION_SIZE 					= "mem_region_size";
    public static final String ATTR_REQUIRED_MIN_MEM_AIX_LINUX			= "required_min_mem_aix_linux";
    public static final String ATTR_REQUIRED_MIN_MEM_OS400				= "required_min_mem_os400";
    public static final String ATTR_MAX_MEM_POOLS 						= "max_mem_pools";
    public static final String ATTR_CURR_POOL_MEM 						= "curr_pool_mem";
    public static final String ATTR_PEND_POOL_MEM 						= "pend_pool_mem";
    public static final String ATTR_CURR_MAX_POOL_MEM 					= "curr_max_pool_mem";
    public static final String ATTR_PEND_MAX_POOL_MEM 					= "pend_max_pool_mem";
    public static final String ATTR_CURR_AVAIL_POOL_MEM 				= "curr_avail_pool_mem";
    public static final String ATTR_PEND_AVAIL_POOL_MEM 				= "pend_avail_pool_mem";
    public static final String ATTR_SYS_FIRMWARE_POOL_MEM 				= "sys_firmware_pool_mem";
    public static final String ATTR_PAGING_VIOS_NAMES 				    = "paging_vios_names";
    public static final String ATTR_PAGING_VIOS_IDS 				    = "paging_vios_ids";

    /**
     * Per-partition memory keys, with the same curr_/pend_/run_ prefix scheme as the CPU keys.
     */
    public static final String ATTR_CURR_MIN_MEM 						= "curr_min_mem";
    public static final String ATTR_CURR_MEM 							= "curr_mem";
    public static final String ATTR_CURR_MAX_MEM 						= "curr_max_mem";
    public static final String ATTR_PEND_MIN_MEM 						= "pend_min_mem";
    public static final String ATTR_PEND_MEM 							= "pend_mem";
    public static final String ATTR_PEND_MAX_MEM 						= "pend_max_mem";
    public static final String ATTR_RUN_MIN_MEM 						= "run_min_mem";
    public static final String ATTR_RUN_MEM 							= "run_mem";

    /**
     * Key for the memory mode field; the two constants below are the values it is compared
     * against.
     */
    public static final String ATTR_MEM_MODE							= "mem_mode";
    /**
     * Value for the dedicated mode is the short form "ded", not the full word.
     */
    public static final String CURRENT_MEM_MODE_DEDICATED				= "ded";
    /**
     * Same string as the public SHARED constant further down.
     */
    public static final String CURRENT_MEM_MODE_SHARED 					= "shared";
    public static final String ATTR_PEND_MEM_WEIGHT 					= "pend_mem_weight";
    public static final String ATTR_CURR_MEM_WEIGHT 					= "curr_mem_weight";
    public static final String ATTR_RUN_MEM_WEIGHT 						= "run_mem_weight";
    public static final String ATTR_PEND_IO_ENTITLED_MEM 				= "pend_io_entitled_mem";
    public static final String ATTR_CURR_IO_ENTITLED_MEM 				= "curr_io_entitled_mem";
    public static final String ATTR_RUN_IO_ENTITLED_MEM 				= "run_io_entitled_mem";
    public static final String ATTR_AUTO_IO_ENTITLED_MEM 				= "auto_io_entitled_mem";

    public static final String ATTR_PRIMARY_PAGING_VIOS_NAME 			= "primary_paging_vios_name";
    public static final String ATTR_PRIMARY_PAGING_VIOS_ID 				= "primary_paging_vios_id";
    public static final String ATTR_SECONDARY_PAGING_VIOS_NAME			= "secondary_paging_vios_name";
    public static final String ATTR_SECONDARY_PAGING_VIOS_ID 			= "secondary_paging_vios_id";
    public static final String ATTR_CURR_PAGING_VIOS_ID 				= "curr_paging_vios_id";
    public static final String ATTR_CURR_PAGING_VIOS_NAME 				= "curr_paging_vios_name";

    // Fibre Channel attributes for NPIV
    public static final String ATTR_DEVICE_NAME							= "device_name";
    /**
     * Fibre Channel keys; ATTR_VIOS_NAMES and ATTR_VIOS_IDS are the plural list forms of the
     * single-valued keys below them.
     */
    public static final String ATTR_VIOS_NAME							= "vios_name";
    public static final String ATTR_VIOS_NAMES							= "vios_names";
    public static final String ATTR_VIOS_IDS							= "vios_ids";
    public static final String ATTR_REDUNDANT_VIOS_NAME					= "redundant_vios_name";
    public static final String ATTR_SIZE								= "size";
    public static final String ATTR_VIOS_ID								= "vios_id";
    public static final String ATTR_REDUNDANT_VIOS_ID					= "redundant_vios_id";
    public static final String ATTR_TYPE								= "type";
    public static final String ATTR_REDUNDANT_DEVICE_NAME				= "redundant_device_name";
    public static final String ATTR_IS_REDUNDANT						= "is_redundant";
    public static final String ATTR_REDUNDANT_STATE						= "redundant_state";
    public static final String ATTR_DEVICE_SELECTION_TYPE				= "device_selection_type";
    public static final String ATTR_NUM_WWPNS_REMAINING					= "num_wwpns_remaining";
    public static final String ATTR_WWPN_PREFIX							= "wwpn_prefix";

    // Virtual Fibre Channel attributes for NPIV
    public static final String ATTR_ADAPTER_ID							= "adapter_id";
    /**
     * Virtual Fibre Channel adapter keys for NPIV listings.
     */
    public static final String ATTR_CONTROLLER_TYPE						= "controller_type";
    public static final String ATTR_PHYS_PORT_ID						= "phys_port_id";
    public static final String ATTR_LOGICAL_PORT_ID						= "logical_port_id";

    // Physical Port Attributes (HEA)
    public static final String ATTR_PHYS_PORT_LOC						= "phys_port_loc";
    /**
     * Two keys for the logical port id list: this one and the "logical_port_ids" spelling on the
     * next line, so a caller must pick the one its target reports.
     */
    public static final String ATTR_LOG_PORT_IDS						= "log_port_ids";
    public static final String ATTR_LOG_PORT_IDS_IVM					= "logical_port_ids";
    public static final String ATTR_PORT_COUNTERS						= "port_counters";

    // Physical Port Counter Attributes (HEA)
    public static final String ATTR_RECV_OCTETS							= "recv_octets";
    /**
     * Receive counter keys for physical ports, read through getPhysPortStats; the numeric suffixes
     * name packet length ranges in bytes.
     */
    public static final String ATTR_RECV_PACKETS_0_64					= "recv_packets_0_64";
    public static final String ATTR_RECV_PACKETS_65_127					= "recv_packets_65_127";
    public static final String ATTR_RECV_PACKETS_128_255				= "recv_packets_128_255";
    public static final String ATTR_RECV_PACKETS_256_511				= "recv_packets_256_511";
    public static final String ATTR_RECV_PACKETS_512_1023				= "recv_packets_512_1023";
    public static final String ATTR_RECV_PACKETS_1024_MAX				= "recv_packets_1024_max";
    public static final String ATTR_RECV_PACKETS_DROPPED_BAD_FCS		= "recv_packets_dropped_bad_FCS";
    public static final String ATTR_RECV_PACKETS_DROPPED_INTERNAL_MAC_ERROR		= "recv_packets_dropped_internal_mac_error";
    public static final String ATTR_RECV_PACKETS_DROPPED_IN_RANGE_LENGTH_ERROR		= "recv_packets_dropped_in_range_length_error";
    public static final String ATTR_RECV_PACKETS_DROPPED_OUT_OF_RANGE_LENGTH_ERROR	= "recv_packets_dropped_out_of_range_length_error";
    public static final String ATTR_RECV_PACKETS_DROPPED_FRAME_TOO_LONG = "recv_packets_dropped_frame_too_long";
    public static final String ATTR_RECV_PACKETS_DROPPED_JABBER			= "recv_packets_dropped_jabber";
    public static final String ATTR_RECV_SYMBOL_ERROR					= "recv_symbol_error";
    public static final String ATTR_RECV_CODE_ERROR						= "recv_code_error";
    public static final String ATTR_RECV_RUNT_FRAME						= "recv_runt_frame";
    public static final String ATTR_RECV_FRAGMENTS						= "recv_fragments";
    public static final String ATTR_RECV_UNSUPPORTED_OPCODE				= "recv_unsupported_opcode";
    public static final String ATTR_RECV_CONTROL_PAUSE_FRAMES			= "recv_control_pause_frames";
    public static final String ATTR_RECV__SEARCH_BUSY					= "recv_search_busy";
    public static final String ATTR_RECV_PACKETS_DROPPED_FILTER			= "recv_packets_dropped_filter";
    public static final String ATTR_RECV_PACKETS_DROPPED_OTHER			= "recv_packets_dropped_other";
    public static final String ATTR_RECV_PACKETS_DROPPED_ALIGNMENT		= "recv_packets_dropped_alignment";
    public static final String ATTR_RECV_MC_PACKETS						= "recv_MC_packets";
    public static final String ATTR_RECV_BC_PACKETS						= "recv_BC_packets";

    /**
     * Transmit counter keys; the 255_511 range here starts at 255, while the receive key above
     * uses 256_511.
     */
    public static final String ATTR_TRANS_MC_PACKETS					= "trans_MC_packets";
    public static final String ATTR_TRANS_BC_PACKETS					= "trans_BC_packets";
    public static final String ATTR_TRANS_OCTETS						= "trans_octets";
    public static final String ATTR_TRANS_PACKETS_LENGTH_0_64			= "trans_packets_length_0_64";
    public static final String ATTR_TRANS_PACKETS_LENGTH_65_127			= "trans_packets_length_65_127";
    public static final String ATTR_TRANS_PACKETS_LENGTH_128_255		= "trans_packets_length_128_255";
    public static final String ATTR_TRANS_PACKETS_LENGTH_255_511		= "trans_packets_length_255_511";
    public static final String ATTR_TRANS_PACKETS_LENGTH_512_1023		= "trans_packets_length_512_1023";
    public static final String ATTR_TRANS_PACKETS_LENGTH_1024_MAX		= "trans_packets_length_1024_max";
    public static final String ATTR_TRANS_PACKETS_DROPPED_BAD_FCS		= "trans_packets_dropped_bad_FCS";
    public static final String ATTR_TRANS_CONTROL_PAUSE_FRAMES			= "trans_control_pause_frames";
    public static final String ATTR_TRANS_TX_LOCAL_FAULT_PACKETS		= "trans_tx_local_fault_packets";
    public static final String ATTR_TRANS_TX_REMOTE_FAULT_PACKETS		= "trans_tx_remote_fault_packets";
    public static final String ATTR_TRANS_TX_PACKETS_DROPPED_INT_MAC_ERROR		= "trans_tx_packets_dropped_int_MAC_error";
    public static final String ATTR_TRANS_PACKETS_RETRIED_SINGLE_COLLISION		= "trans_packets_retried_single_collision";
    public static final String ATTR_TRANS_PACKETS_RETRIED_MULTIPLE_COLLISION	= "trans_packets_retried_multiple_collision";
    public static final String ATTR_TRANS_PACKETS_SIGNAL_QUALITY		= "trans_packets_signal_quality";
    public static final String ATTR_TRANS_PACKETS_DEFERRED				= "trans_packets_deferred";
    public static final String ATTR_TRANS_PACKETS_LATE_COLLISIONS		= "trans_packets_late_collisions";
    public static final String ATTR_TRANS_PACKETS_EXCESSIVE_COLLISIONS	= "trans_packets_excessive_collisions";
    public static final String ATTR_TRANS_PACKETS_NO_CARRIER			= "trans_packets_no_carrier";
    public static final String ATTR_RECV_OVERRUN_FRAMES_DROPPED			= "recv_overrun_frames_dropped";

    /**
     * Returns a fixed licence banner string built from literals; no method in this class calls it.
     */
    public static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp.\n(C) Copyright Example Corp. All Rights Reserved.\n\n";
    }

    /**
     * All 46 receive and transmit counter keys in declaration order, receive first; suited for
     * passing whole as formatParms to getPhysPortStats.
     */
    public static final String[] ATTR_ALL_HEA_STATS =	{ ATTR_RECV_OCTETS					,
        ATTR_RECV_PACKETS_0_64				,
        ATTR_RECV_PACKETS_65_127			,
        ATTR_RECV_PACKETS_128_255			,
        ATTR_RECV_PACKETS_256_511			,
        ATTR_RECV_PACKETS_512_1023			,
        ATTR_RECV_PACKETS_1024_MAX			,
        ATTR_RECV_PACKETS_DROPPED_BAD_FCS	,
        ATTR_RECV_PACKETS_DROPPED_INTERNAL_MAC_ERROR	,
        ATTR_RECV_PACKETS_DROPPED_IN_RANGE_LENGTH_ERROR	,
        ATTR_RECV_PACKETS_DROPPED_OUT_OF_RANGE_LENGTH_ERROR ,
        ATTR_RECV_PACKETS_DROPPED_FRAME_TOO_LONG,
        ATTR_RECV_PACKETS_DROPPED_JABBER	,
        ATTR_RECV_SYMBOL_ERROR				,
        ATTR_RECV_CODE_ERROR				,
        ATTR_RECV_RUNT_FRAME				,
        ATTR_RECV_FRAGMENTS					,
        ATTR_RECV_UNSUPPORTED_OPCODE		,
        ATTR_RECV_CONTROL_PAUSE_FRAMES		,
        ATTR_RECV__SEARCH_BUSY				,
        ATTR_RECV_PACKETS_DROPPED_FILTER	,
        ATTR_RECV_PACKETS_DROPPED_OTHER		,
        ATTR_RECV_PACKETS_DROPPED_ALIGNMENT	,
        ATTR_RECV_MC_PACKETS 				,
        ATTR_RECV_BC_PACKETS 				,
        ATTR_TRANS_MC_PACKETS 				,
        ATTR_TRANS_BC_PACKETS 				,
        ATTR_TRANS_OCTETS 					,
        ATTR_TRANS_PACKETS_LENGTH_0_64 		,
        ATTR_TRANS_PACKETS_LENGTH_65_127 	,
        ATTR_TRANS_PACKETS_LENGTH_128_255 	,
        ATTR_TRANS_PACKETS_LENGTH_255_511 	,
        ATTR_TRANS_PACKETS_LENGTH_512_1023 	,
        ATTR_TRANS_PACKETS_LENGTH_1024_MAX 	,
        ATTR_TRANS_PACKETS_DROPPED_BAD_FCS 	,
        ATTR_TRANS_CONTROL_PAUSE_FRAMES 	,
        ATTR_TRANS_TX_LOCAL_FAULT_PACKETS	,
        ATTR_TRANS_TX_REMOTE_FAULT_PACKETS	,
        ATTR_TRANS_TX_PACKETS_DROPPED_INT_MAC_ERROR	,
        ATTR_TRANS_PACKETS_RETRIED_SINGLE_COLLISION,
        ATTR_TRANS_PACKETS_RETRIED_MULTIPLE_COLLISION,
        ATTR_TRANS_PACKETS_SIGNAL_QUALITY	,
        ATTR_TRANS_PACKETS_DEFERRED 		,
        ATTR_TRANS_PACKETS_LATE_COLLISIONS 	,
        ATTR_TRANS_PACKETS_EXCESSIVE_COLLISIONS,
        ATTR_TRANS_PACKETS_NO_CARRIER
    };

    /**
     * Plain value strings, distinct from the keys above; SHARED has the same text as
     * CURRENT_MEM_MODE_SHARED.
     */
    public static final String NONE 		= "none";
    public static final String UNAVAILABLE 	= "unavailable";
    public static final String SHARED 		= "shared";


    // constant definitions
    private static final String SYS = "sys";
    /**
     * Level and resource names passed as --level or -r values; SYS, LPAR and SLOT are also reused
     * as subtype or level in several getters.
     */
    private static final String LPAR = "lpar";
    private static final String SLOT = "slot";
    private static final String VIRTUALIO = "virtualio";
    private static final String HEA = "hea";
    private static final String RSPOOL = "rspool";
    private static final String RSDEV = "rsdev";
    /**
     * Option name that precedes the lpar_ids filter value in both filter branches of
     * getSysLparInfo.
     */
    private static final String DASHDASHFILTER = "--filter";
    private static final String LPARIDS = "lpar_ids";


    /**
     * Fallback managed-system id, used only when the auth handle's getMtms returns null; stays
     * null unless set.
     */
    private String mtms = null;



    /**
     *
     * @param auth
     */
    public LshwresCmdCaller( SSHAuthHandle auth ) {
        // Leaves mtms null, so every query depends on the auth handle supplying a managed-system
        // id.
        super(auth);
    }
    public LshwresCmdCaller( SSHAuthHandle auth, String mtms  ) {
        super(auth);
        // Stores the fallback id through the setter; the handle's own id still wins when it has
        // one.
        setMtms(mtms);
    }

    /**
     * @return Returns the mtms.
     */
    public String getMtms() {
        return mtms;
    }
    /**
     * @param mtms The mtms to set.
     */
    public void setMtms(String mtms) {
        // Can be changed between queries; each call to getSysLparInfo reads the current value.
        this.mtms = mtms;
    }

    //============-  INFO COLLECTION METHODS =============================================
    
    public List getMemSysInfo(String[] formatParms, long maxMem) {
    	// A negative value omits the --maxmem option
    	if (maxMem >= 0L) {
    		// Any value of zero or more is sent, so maxMem 4096 adds "--maxmem 4096" after the
    		// other options, and 0 adds "--maxmem 0".
    		String[] moreParms = {"--maxmem",Long.toString(maxMem)};
    		return getSysLparInfo("mem", null, SYS, formatParms, null, moreParms);
    	}
    	return getSysLparInfo("mem", null, SYS, formatParms, null, null );
    }

    public List getMemLparInfo(String[] formatParms, int[] lparIds) {

        // A null lparIds array adds no --filter option, so every partition is listed.
        return getSysLparInfo("mem", null, LPAR, formatParms, lparIds, null );
    }

    public List getMemSysPoolInfo( String[] formatParms ) {
        // Builds exactly the same command as getSharedMemPoolInfo: resource mempool with no
        // subtype and no level.
        return getSysLparInfo("mempool", null, null, formatParms, null, null );
    }

    public List getProcSysInfo( String[] formatParms ) {
        return getSysLparInfo("proc", null, SYS, formatParms, null, null );
    }

    public List getProcPoolInfo( String[] formatParms ) {
        // Uses level "pool" under resource proc, unlike getSharedProcPoolInfo, which uses resource
        // procpool with no level.
        return getSysLparInfo("proc", null, "pool", formatParms, null, null );
    }

    public List getProcLparInfo( String[] formatParms, int[] lparIds ) {
        return getSysLparInfo("proc", null, LPAR, formatParms, lparIds, null );
    }

    public List getFCSysInfo( String[] formatParms ) {
        // System-level virtual Fibre Channel listing; takes no partition filter.
        return getSysLparInfo(VIRTUALIO, "fc", SYS, formatParms, null, null );
    }

    public List getLparFCSlotInfo( String[] formatParms, int[] lparIds ) {
        // Per-partition virtual Fibre Channel adapters; the eth and scsi getters below differ only
        // in the subtype.
        return getSysLparInfo(VIRTUALIO, "fc", LPAR, formatParms, lparIds, null );
    }
    
    public List getLparVethSlotInfo( String[] formatParms, int[] lparIds ) {
        return getSysLparInfo(VIRTUALIO, "eth", LPAR, formatParms, lparIds, null );
    }
    
    public List getLparVSCSISlotInfo( String[] formatParms, int[] lparIds ) {
        return getSysLparInfo(VIRTUALIO, "scsi", LPAR, formatParms, lparIds, null );
        
    }
    
    public List getLPARVirtSlotInfo( String[] formatParms, int[] lparIds ) {
        // Subtype slot at level lpar, so one record per partition rather than per slot.
        return getSysLparInfo(VIRTUALIO, "slot", LPAR, formatParms, lparIds, null );
    }
    
    public List getGeneralSlotInfo( String[] formatParms, int[] lparIds ) {
		// Same subtype as the previous getter, but level slot gives one record per virtual slot,
		// filtered by the given ids.
		return getSysLparInfo(VIRTUALIO, "slot", SLOT, formatParms, lparIds, null );
	}

    public List getPhysicalSlotInfo(String[] formatParms, int[] lparIds ) {
    	// Physical I/O uses SLOT as the subtype and sends no --level option.
    	return getSysLparInfo("io", SLOT, null, formatParms, lparIds, null);
    }

    public List getTaggedIOInfo(String[] formatParms, int[] lparIds) {
    	// Tagged I/O subtype under resource io, also sent without a level.
    	return getSysLparInfo("io", "taggedio", null, formatParms, lparIds, null);
    }

    public List getHeaPortController(String[] formatParms ) {
    	// Physical HEA data at the system level; getPhysPorts below lists the same subtype per
    	// port.
    	return getSysLparInfo(HEA, "phys", SYS, formatParms, null, null);
    }

    public List getEthPorts(String[] formatParms ) {
    	// Logical HEA ports, listed per port.
    	return getSysLparInfo(HEA, "logical", "port", formatParms, null, null );
    }

    public List getPhysPorts(String[] formatParms ) {
    	return getSysLparInfo(HEA, "phys", "port", formatParms, null, null );
    }

    /**
     *
     * @param theResourceType
     * @param theResourceSubType
     * @param level
     * @param formatParms
     * @param lparIds
     * @param moreParms
     * @return
     */
    public List getSysLparInfo(String theResourceType, String theResourceSubType, String level, String[] formatParms, int[] lparIds, String[] moreParms) {

        // Execute lshwres command to get information
    	Vector<String> parmsVector = new Vector<String>();

		// Each option and its value are separate elements, so the vector becomes the argument
		// array given to execute.
		parmsVector.add("lshwres");
	    parmsVector.add("-m");


	    // The auth handle's managed-system id takes precedence; the instance's mtms field is read
	    // only when the handle's is null.
	    if (m_auth.getMtms() != null ) {
	    	parmsVector.add(m_auth.getMtms());
	    } else {
	    	parmsVector.add(getMtms());
	    }
	    parmsVector.add("-r");
	    parmsVector.add(theResourceType);
	    // A null subtype or level drops the whole option, flag included, not just its value.
	    if (theResourceSubType != null) {
	    	parmsVector.add("--rsubtype");
	    	parmsVector.add(theResourceSubType);
	    }
	    if (level != null) {
	    	parmsVector.add("--level");
	    	parmsVector.add(level);
	    }

	    //----- Set -F parm ------------------------------------------
	    if ( formatParms != null ) {
	    	// The names go into a single argument after -F, joined by CSVRecord.toString; their
	    	// order sets the order of values in each output record, which getInfo relies on when
	    	// pairing names with values.
	    	parmsVector.add("-F");
	    	CSVRecord fparms = new CSVRecord();
	    	for (int i=0; i<formatParms.length; i++) {
	    		fparms.add(formatParms[i]);
	    	}
	    	parmsVector.add(fparms.toString());
	    }

	    //---- set --filter -----------------------------------------
	    if ( lparIds != null ) {
	        // isUsingDPSM is inherited and picks between the two ways of writing the same lpar_ids
	        // filter.
	        if (!isUsingDPSM()) {
	            CSVRecord rec       = new CSVRecord();
	            // A non-null but empty array still adds --filter, with an empty id list.
	            for (int i = 0; i < lparIds.length; i++) {
	                rec.add(new Integer(lparIds[i]).toString());

	            }
	            // Following statements format list of lparIds into a string
	            // that will satisfy the lshwres filter.
	            parmsVector.add(DASHDASHFILTER);
	            CSVRecord filter = new CSVRecord();
	            // Builds a record holding lpar_ids with the joined ids as its value; the boolean
	            // arguments here and to toString are CSVRecord options, so the exact quoting is
	            // decided there.
	            CSVRecord.append( filter  ,  LPARIDS ,rec.toString()  ,  true );
	            parmsVector.add(filter.toString(true,true));
	        }
            else {
                // Under DPSM the filter is built by hand with each id quoted.
                String lparIdOpt    =   "lpar_ids";
                parmsVector.add(DASHDASHFILTER);
                // Example: ids {1,3} build the single argument "lpar_ids="1","3""" (the opening
                // quote, each id quoted and comma-separated, then two closing quotes).
                StringBuffer buf    =   new StringBuffer("\"").append(lparIdOpt).append("=");
                for (int i = 0; i < lparIds.length; i++) {
                    //converting lparIDs from int to string
                    buf.append("\"");
                    buf.append(Integer.toString(lparIds[i]));
                    buf.append("\"");
                    
                    // No comma after the last id, so one id gives "lpar_ids="5""".
                    if (i < lparIds.length - 1){
                        buf.append(",");
                    }
                }
                
                buf.append("\"");
                buf.append("\"");
                parmsVector.add(buf.toString());
            }
        }
	    
	    // Extra options go last and unchanged, for example "--maxmem" and its value from
	    // getMemSysInfo, or "--stat" from getPhysPortStats.
	    if (moreParms != null){
	    	for (int i = 0; i < moreParms.length; i++){
	    		parmsVector.add(moreParms[i]);
	    	}
	    }

	    // execute takes an array, so the vector is copied into one sized to its current element
	    // count.
	    String[] callParms = new String[parmsVector.size()];
	    parmsVector.copyInto(callParms);
	    // Get info and return
        return getInfo(callParms, formatParms);
    }


	/**
	 * @param callParms
	 * @param formatParms
	 * @return
	 */
	private List getInfo(String[] callParms, String[] formatParms) {
		// Returns a list of Hashtables on success, an empty Vector when the single record signals
		// no data, and the raw execute result when the exit value is non-zero.
		List retList;

	    // execute and getExitValue are inherited; the exit value read below belongs to this call,
	    // so the two must run in this order.
	    retList = execute( callParms );
	    String noResults = "No results were found.";

	    // On a non-zero exit value the records are not converted, and callers get back whatever
	    // execute returned.
	    if ( getExitValue() == 0 ) {
	      java.util.Vector returnVector = new java.util.Vector(  retList.size());
	      java.util.ListIterator li = retList.listIterator();
	      while ( li.hasNext() ) {
		// Each element of the execute result is cast to CSVRecord; its values are split fields of
		// one output line.
		CSVRecord record = (CSVRecord)li.next();
		Object[] values = record.toArray();
		// Checked only when exactly one record came back: an empty result is returned if its field
		// count differs from the requested names, or if its first field reads "No results were
		// found." (compared ignoring case). Example: names {"lpar_id","curr_procs"} with a single
		// one-field record gives an empty Vector.
		if (retList.size() == 1 && (formatParms != null
            && formatParms.length != values.length  || (values[0] instanceof String  &&
                    ((String)values[0]).equalsIgnoreCase(noResults)))) {
		  return new java.util.Vector();
		}
		// A new hash per record, so records never share keys or values.
		Hashtable theHash = new Hashtable(values.length);
		if ( formatParms != null ) {
		  // Pairs by position: the i-th requested name maps to the i-th field, which is why the -F
		  // order matters.
		  for ( int i=0; i < formatParms.length; i++ ) {
		    theHash.put( formatParms[i], values[i]);
		  }
		}
		else {
		  for ( int i=0; i < values.length; i++ ) {
		    // Without format names each field is expected as key=value; "curr_procs=2" stores
		    // curr_procs -> "2".
		    String[] pair = ((String)values[i]).split("=");
		    // A field with no "=" or with more than one, such as "a=b=c", splits into other than
		    // two parts and is left out.
		    if ( pair.length == 2 ) {
		      theHash.put( pair[0], pair[1]);
		    }
		  }
		}
		// Hashes are added in the order execute returned the records.
		returnVector.add( theHash );
	      }
	      return returnVector;
	    }

	    return retList;
	}

    public List getPhysPortStats( String[] formatParms ) {
    	// "--stat" is appended after all other options to request port counters; pair it with
    	// ATTR_ALL_HEA_STATS or a subset as the format names.
    	return getSysLparInfo(HEA, "phys", "port", formatParms, null, new String[] {"--stat"} );
    }
    
    public List getSharedProcPoolInfo( String[] formatParms ) {
    	// Resource procpool with no subtype or level; compare getProcPoolInfo, which asks for proc
    	// at level pool.
    	return getSysLparInfo("procpool", null, null, formatParms, null, null);
    }
    
    public List getSharedMemPoolInfo( String[] formatParms ) {
    	// Identical command to getMemSysPoolInfo.
    	return getSysLparInfo("mempool", null, null, formatParms, null, null);
    }
    
    /**
     * get Reserved storage device
     * @return
     */
    public List getSysReservedStorageDeviceInfo(String[] formatParms) {
        // Reserved storage devices: resource rspool with subtype rsdev and no level.
        return getSysLparInfo(RSPOOL, RSDEV, null, formatParms, null, null);
    }
    
    /**
     * get Reserved storage device pool
     * @return
     */
    public List getSysReservedStorageDevicePoolViosInfo(String[] formatParms) {
        // Same resource without a subtype, so the records describe the pool itself rather than its
        // devices.
        return getSysLparInfo(RSPOOL, null, null, formatParms, null, null);
    }
    
}
