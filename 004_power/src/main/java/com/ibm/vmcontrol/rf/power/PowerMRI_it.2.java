package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Italian-locale bundle: ResourceBundle.getBundle picks it by the _it suffix when the base name
 * com.ibm.vmcontrol.rf.power.PowerMRI is requested for an Italian locale. A key absent here is
 * looked up in the parent bundles of the chain. If no bundle in the chain has the key, getString
 * throws MissingResourceException rather than returning null. Every field below holds a string
 * equal to its own name, so the field is a compile-checked alias for a lookup key. A caller that
 * misspells the field fails to compile; one that misspells a literal key fails only at run time.
 */
public class PowerMRI_it extends ListResourceBundle {

	/**
	 * Each value must match the key in the contents table exactly, case included. Changing the
	 * string without changing the table entry makes every lookup through this field miss. Because
	 * each value equals its field name, and field names are unique within the class, no two fields
	 * can share a key.
	 */
	public static final String DNZVMP756E = "DNZVMP756E"; 
	/**
	 * These fields are public static final Strings initialized with literals, so they are
	 * compile-time constants and are copied into every class that uses them. Changing a value
	 * takes effect in a caller only after that caller is recompiled.
	 */
	public static final String DNZVMP757E = "DNZVMP757E"; 
	public static final String DNZVMP758E = "DNZVMP758E"; 
	public static final String DNZVMP759E = "DNZVMP759E"; 
	public static final String DNZVMP760E = "DNZVMP760E"; 
	public static final String DNZVMP761E = "DNZVMP761E"; 
	public static final String DNZVMP762E = "DNZVMP762E"; 
	public static final String DNZVMP763E = "DNZVMP763E";
	public static final String DNZVMP764E = "DNZVMP764E";
	public static final String DNZVMP765E = "DNZVMP765E"; 
	public static final String DNZVMP766E = "DNZVMP766E"; 
	public static final String DNZVMP767E = "DNZVMP767E"; 
	public static final String DNZVMP768E = "DNZVMP768E";
	/**
	 * The one-letter suffix is part of the key. DNZVMP769I and a DNZVMP769E would be two separate
	 * entries, so a lookup must use the exact suffix.
	 */
	public static final String DNZVMP769I = "DNZVMP769I"; 
	public static final String DNZVMP770I = "DNZVMP770I";
	public static final String DNZVMP771I = "DNZVMP771I"; 
	public static final String DNZVMP772E = "DNZVMP772E";
	public static final String DNZVMP773I = "DNZVMP773I";    
	public static final String DNZVMP774E = "DNZVMP774E"; 
	public static final String DNZVMP775E = "DNZVMP775E"; 
	
	// messages for EMC PowerPath
	public static final String EMC_POWERPATH_INVALID_CMD_RESPONSE = "EMC_POWERPATH_INVALID_CMD_RESPONSE"; 
	/**
	 * These keys are plain strings like the rest. Grouping them under a heading has no effect on
	 * lookup, which goes by key alone.
	 */
	public static final String EMC_POWERPATH_UNSUPPORTED_VERSION = "EMC_POWERPATH_UNSUPPORTED_VERSION"; 
	public static final String EMC_POWERPATH_NO_OS = "EMC_POWERPATH_NO_OS"; 
	public static final String EMC_POWERPATH_NO_CONNECTION = "EMC_POWERPATH_NO_CONNECTION";
	public static final String EMC_OLD_VIOS_VERSION = "EMC_OLD_VIOS_VERSION";  
	public static final String EMC_POWERPATH_NOT_INSTALLED = "EMC_POWERPATH_NOT_INSTALLED";
	public static final String EMC_POWERPATH_BAD_PATHS = "EMC_POWERPATH_BAD_PATHS";   
	
	
	/**
	 * Lookups on these keys return localized text that differs per locale. Comparing the returned
	 * text against a fixed word works in one locale only, so code that needs a yes/no decision
	 * should branch on its own data, not on the label text.
	 */
	public static final String YES_LABEL  = "YES_LABEL";
	public static final String NO_LABEL  = "NO_LABEL" ;
	public static final String UNKNOWN_LABEL = "UNKNOWN_LABEL"; 
	public static final String TRUE_LABEL  = "TRUE_LABEL" ;
	public static final String FALSE_LABEL  = "FALSE_LABEL" ;
    public static final String NA_LABEL = "NA_LABEL";
    
	public static final String SYSTEM_LABEL = "SYSTEM_LABEL";
    public static final String SELECT_LABEL = "SELECT_LABEL" ;
    public static final String DESCRIPTION_LABEL  = "DESCRIPTION_LABEL" ;
    public static final String PERMANENT_LABEL  = "PERMANENT_LABEL" ;
    public static final String SIZE_LABEL = "SIZE_LABEL"; 
    public static final String SIZE_MB_LABEL = "SIZE_MB_LABEL"; 
    public static final String LOC_LABEL = "LOC_LABEL"; 
	public static final String NAME_LABEL  = "NAME_LABEL" ;
	public static final String NONE_LABEL = "NONE_LABEL";
    public static final String POOL_LABEL = "POOL_LABEL";
    
    /**
     * The key string stays identical across every language bundle in the chain. Only the text
     * stored under it is translated.
     */
    public static final String SDNM_SDNC_FUNCTIONAL = "SDNM_SDNC_FUNCTIONAL";
    public static final String SDNC_NOT_INSTALLED = "SDNC_NOT_INSTALLED";
    public static final String NOT_IN_NETWORK_SYSTEM_POOL= "NOT_IN_NETWORK_SYSTEM_POOL";
    public static final String NM_RELOCATE_ERR_REASONS  = "NM_RELOCATE_ERR_REASONS";
	
	// Disk   
	public static final String DISK_VDISK_LABEL = "DISK_VDISK_LABEL" ;
	public static final String DISK_PHYSVOL_LABEL = "DISK_PHYSVOL_LABEL" ;
	public static final String DISK_STGVOL_LABEL = "DISK_STGVOL_LABEL" ;
	public static final String DISK_POOL_LABEL = "DISK_POOL_LABEL" ;
	public static final String DISK_STORAGE_SERVER_LABEL = "DISK_STORAGE_SERVER_LABEL" ;
	public static final String DISK_STORAGE_SERVERS_LABEL = "DISK_STORAGE_SERVERS_LABEL" ;
	public static final String DISK_STORAGE_SERVER_PATH_LABEL = "DISK_STORAGE_SERVER_PATH_LABEL" ;
	public static final String DISK_STORAGE_SERVER_PATHS_LABEL = "DISK_STORAGE_SERVER_PATHS_LABEL" ;
	public static final String DISK_STORAGE_SERVER_VIOS_PATHS_LABEL = "DISK_STORAGE_SERVER_VIOS_PATHS_LABEL" ;
	public static final String DISK_STORAGE_SERVER_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_PATH_COUNT_LABEL" ;
	public static final String DISK_STORAGE_SERVER_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_COUNT_LABEL" ;
	public static final String DISK_VDISK_STATUS_LABEL = "DISK_VDISK_STATUS_LABEL" ;
	public static final String DISK_FREESPACE_GB_LABEL = "DISK_FREESPACE_GB_LABEL" ;
	public static final String DISK_FREESPACE_MB_LABEL = "DISK_FREESPACE_MB_LABEL" ;
	public static final String DISK_PRIORITY_LABEL = "DISK_PRIORITY_LABEL" ;
	public static final String DISK_CLIENT_ADAPTER_ID_LABEL = "DISK_CLIENT_ADAPTER_ID_LABEL" ;
	public static final String DISK_SERVER_ADAPTER_ID_LABEL = "DISK_SERVER_ADAPTER_ID_LABEL" ;

	public static final String NET_VS_LABEL = "NET_VS_LABEL"  ;
	public static final String NET_VNET_LABEL = "NET_VNET_LABEL" ;
	public static final String NET_VSWITCH_LABEL = "NET_VSWITCH_LABEL" ;
	public static final String NET_BRIDGED_LABEL = "NET_BRIDGED_LABEL" ;
	public static final String NET_VSWITCH_VLAN_HEADER_LABEL = "NET_VSWITCH_VLAN_HEADER_LABEL" ;
	public static final String NET_VLAN_BRIDGE_NO_LABEL = "NET_VLAN_BRIDGE_NO_LABEL" ;
	public static final String NET_VLAN_BRIDGE_YES_LABEL = "NET_VLAN_BRIDGE_YES_LABEL" ;
	
	public static final String LOGICAL_NET_LABEL = "LOGICAL_NET_LABEL";
	public static final String NET_TYPE_LABEL = "NET_TYPE_LABEL";
	public static final String VLAN_ID_LABEL = "VLAN_ID_LABEL";
	
	public static final String PROF_NAME_LABEL = "PROF_NAME_LABEL";
	public static final String TEMPLATE_NAME_LABEL = "TEMPLATE_NAME_LABEL";
    /**
     * A key spelled with extra spaces around the assignment is unaffected, since only the
     * literal's characters form the key.
     */
    public static final  String DEPLOYMENT_STATE_LABEL =  "DEPLOYMENT_STATE_LABEL";
    public static final  String DEPLOYMENT_STATE_NEW_ON_HOST_LABEL = "DEPLOYMENT_STATE_NEW_ON_HOST_LABEL";
    public static final  String DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL = "DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL";
    public static final  String DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL =  "DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL";
	
	// Slot
	public static final String SLOT_PHYSICAL_SLOTS_LABEL = "SLOT_PHYSICAL_SLOTS_LABEL";
	public static final String SLOT_BUS_LABEL = "SLOT_BUS_LABEL";
	
	// Host
	public static final String HMC_LABEL = "HMC_LABEL";
	public static final String IVM_LABEL = "IVM_LABEL";
	public static final String DPSM_LABEL = "DPSM_LABEL";
	public static final String VENDOR_LABEL = "VENDOR_LABEL";
	public static final String VERSION_LABEL = "VERSION_LABEL";
	public static final String VSCOUNT_LABEL = "VSCOUNT_LABEL";
	public static final String HOST_TYPE_LABEL = "HOST_TYPE_LABEL";
	public static final String UTILITY_VIRTUAL_SERVER_LABEL = "UTILITY_VIRTUAL_SERVER_LABEL";
	
	public static final String ENVIRONMENT_LABEL = "ENVIRONMENT_LABEL";
	public static final String I5OS_LABEL = "I5OS_LABEL";
	public static final String AIX_LINUX_LABEL = "AIX_LINUX_LABEL";
	public static final String VIOS_LABEL = "VIOS_LABEL";
	
	// Processor
	public static final String PROC_MODE_LABEL = "PROC_MODE_LABEL";
	public static final String PROC_DEDICATED_LABEL = "PROC_DEDICATED_LABEL";
	public static final String PROC_SHARED_LABEL = "PROC_SHARED_LABEL";
	public static final String PROC_COMPATIBILITY_MODES_LABEL = "PROC_COMPATIBILITY_MODES_LABEL";
	public static final String PROC_AVAILABLE_LABEL = "PROC_AVAILABLE_LABEL";
	public static final String PROC_CONFIGURABLE_LABEL = "PROC_CONFIGURABLE_LABEL";
	public static final String PROC_COUNT_LABEL = "PROC_COUNT_LABEL";
	public static final String PROC_AVAILABLE_SHARES_LABEL = "PROC_AVAILABLE_SHARES_LABEL";
	public static final String PROC_CONFIGURABLE_SHARES_LABEL = "PROC_CONFIGURABLE_SHARES_LABEL";
	public static final String PROC_INSTALLED_SHARES_LABEL = "PROC_INSTALLED_SHARES_LABEL";
	public static final String PROC_DLPAR_LABEL = "PROC_DLPAR_LABEL";
	public static final String PROC_MIN_LABEL = "PROC_MIN_LABEL";
	public static final String PROC_ASSIGNED_LABEL = "PROC_ASSIGNED_LABEL";
	public static final String PROC_MAX_LABEL = "PROC_MAX_LABEL";
	public static final String PROC_MIN_SHARE_LABEL = "PROC_MIN_SHARE_LABEL";
	public static final String PROC_ASSIGNED_SHARE_LABEL = "PROC_ASSIGNED_SHARE_LABEL";
	public static final String PROC_MAX_SHARE_LABEL = "PROC_MAX_SHARE_LABEL";
	public static final String PROC_SHARED_POOL_LABEL = "PROC_SHARED_POOL_LABEL";
	public static final String PROC_SHARED_PRIORITY_LABEL = "PROC_SHARED_PRIORITY_LABEL";
	public static final String PROC_SHARED_PRIORITY_NONE_LABEL = "PROC_SHARED_PRIORITY_NONE_LABEL";
	public static final String PROC_SHARED_PRIORITY_LOW_LABEL = "PROC_SHARED_PRIORITY_LOW_LABEL";
	public static final String PROC_SHARED_PRIORITY_MEDIUM_LABEL = "PROC_SHARED_PRIORITY_MEDIUM_LABEL";
	public static final String PROC_SHARED_PRIORITY_HIGH_LABEL = "PROC_SHARED_PRIORITY_HIGH_LABEL";
	public static final String PROC_SHARED_PRIORITY_OTHER_LABEL = "PROC_SHARED_PRIORITY_OTHER_LABEL";
	
	// Memory
	public static final String MEM_BLOCK_SIZE_LABEL = "MEM_BLOCK_SIZE_LABEL";
	public static final String MEM_AVAILABLE_LABEL = "MEM_AVAILABLE_LABEL";
	public static final String MEM_CONFIGURABLE_LABEL = "MEM_CONFIGURABLE_LABEL";
	public static final String MEM_INSTALLED_LABEL = "MEM_INSTALLED_LABEL";
	public static final String MEM_DLPAR_LABEL = "MEM_DLPAR_LABEL";
	public static final String MEM_MIN_LABEL = "MEM_MIN_LABEL";
	public static final String MEM_ASSIGNED_LABEL = "MEM_ASSIGNED_LABEL";
	public static final String MEM_MAX_LABEL = "MEM_MAX_LABEL";
	public static final String AME_SUPPORT_LABEL = "AME_SUPPORT_LABEL";
	public static final String AME_FACTOR_LABEL = "AME_FACTOR_LABEL";
	
	// Server
	public final static String REMOTE_RESTART_LABEL = "REMOTE_RESTART_LABEL";
	public final static String SUSPEND_RESUME_LABEL = "SUSPEND_RESUME_LABEL";
	public final static String MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL";
	public final static String MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL";
	public static final String REMOTE_RESTART_STATUS_LABEL = "REMOTE_RESTART_STATUS_LABEL";
	public static final String REMOTE_RESTART_RESTART_INVALID_LABEL = "REMOTE_RESTART_RESTART_INVALID_LABEL";
	public static final String REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL";
	public static final String REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL";
	public static final String REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL = "REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL";
	public static final String REMOTE_RESTART_REMOTE_RESTARTED_LABEL = "REMOTE_RESTART_REMOTE_RESTARTED_LABEL";
	public static final String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL";
	public static final String REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL = "REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL";
	public static final String REMOTE_RESTART_PROFILE_RESTORED_LABEL = "REMOTE_RESTART_PROFILE_RESTORED_LABEL";
	public static final String REMOTE_RESTART_CLEANUP_FAILED_LABEL = "REMOTE_RESTART_CLEANUP_FAILED_LABEL";
	public static final String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL";
	
	// Processor CLI descriptions
	public final static String CLI_PROC_MIN_SHARED_DESC = "CLI_PROC_MIN_SHARED_DESC";
	/**
	 * Descriptions used by the command-line interface share one flat key space with the labels
	 * above. A new key must differ from every existing one, or two fields would return the same
	 * text.
	 */
	public final static String CLI_PROC_MIN_DEDICATED_DESC = "CLI_PROC_MIN_DEDICATED_DESC";
	public final static String CLI_PROC_INACTIVE_ASSIGNED_DESC = "CLI_PROC_INACTIVE_ASSIGNED_DESC";
	public final static String CLI_PROC_SHARED_ASSIGNED_DESC = "CLI_PROC_SHARED_ASSIGNED_DESC";
	public final static String CLI_PROC_DEDICATED_ASSIGNED_DESC = "CLI_PROC_DEDICATED_ASSIGNED_DESC";
	public final static String CLI_PROC_ACTIVE_ASSIGNED_DESC = "CLI_PROC_ACTIVE_ASSIGNED_DESC";
	public final static String CLI_PROC_MAX_SHARED_DESC = "CLI_PROC_MAX_SHARED_DESC";
	public final static String CLI_PROC_MAX_DEDICATED_DESC = "CLI_PROC_MAX_DEDICATED_DESC";
	public final static String CLI_PROC_UNIT_MIN_DESC = "CLI_PROC_UNIT_MIN_DESC";
    public final static String CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC";
	public final static String CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC";
	public final static String CLI_PROC_UNIT_MAX_DESC = "CLI_PROC_UNIT_MAX_DESC";
	public final static String CLI_PROC_SHRPRI_DESC = "CLI_PROC_SHRPRI_DESC";
	public final static String CLI_PROC_SHRMODE_DESC = "CLI_PROC_SHRMODE_DESC";
	
	// Memory CLI labels
	public static final String CLI_MEM_UNITS = "CLI_MEM_UNITS";
	public static final String CLI_MIN_MEM_UNITS = "CLI_MIN_MEM_UNITS";
	public static final String CLI_MAX_MEM_UNITS = "CLI_MAX_MEM_UNITS";
	public static final String CLI_MEM_ASSIGNED_MEM_UNITS = "CLI_MEM_ASSIGNED_MEM_UNITS";
	
	// Memory CLI descriptions
	public final static String CLI_MEM_MIN_DESC = "CLI_MEM_MIN_DESC";
	public final static String CLI_MEM_INACTIVE_ASSIGNED_DESC = "CLI_MEM_INACTIVE_ASSIGNED_DESC";
	public final static String CLI_MEM_ACTIVE_ASSIGNED_DESC = "CLI_MEM_ACTIVE_ASSIGNED_DESC";
	public final static String CLI_MEM_MAX_DESC = "CLI_MEM_MAX_DESC";
	
	// AME CLI labels
	public static final String CLI_AME_FACTOR = "CLI_AME_FACTOR";
	
	//  Disk CLI descriptions 
	public final static String CLI_DISK_PRIORITY_DESC = "CLI_DISK_PRIORITY_DESC";
	public final static String CLI_ADD_EXISTING_DISK_DESC = "CLI_ADD_EXISTING_DISK_DESC";
	public final static String CLI_ADD_DISK_LOCATION_DESC = "CLI_ADD_DISK_LOCATION_DESC";
	public final static String CLI_DISK_NAME_DESC = "CLI_DISK_NAME_DESC";
	public final static String CLI_DISK_SIZE_DESC = "CLI_DISK_SIZE_DESC";
    public final static String CLI_DISK_PHYSICAL_VOLUMES_TABLE = "CLI_DISK_PHYSICAL_VOLUMES_TABLE";
    public final static String CLI_DISK_VIRTUAL_DISKS_TABLE = "CLI_DISK_VIRTUAL_DISKS_TABLE";
    public final static String CLI_ASSIGNED_DISKS_TABLE_MODIFY = "CLI_ASSIGNED_DISKS_TABLE_MODIFY";
    public final static String CLI_ASSIGNED_DISKS_TABLE_CREATE = "CLI_ASSIGNED_DISKS_TABLE_CREATE";
    public final static String CLI_DISK_VIOS_NG_DISKS_TABLE = "CLI_DISK_VIOS_NG_DISKS_TABLE";
    public final static String CLI_DISK_NPIV_DISKS_TABLE = "CLI_DISK_NPIV_DISKS_TABLE";
}
