package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Chinese (China) resource bundle for the PowerMRI message family. ResourceBundle.getBundle picks
 * this class by name, so the locale suffix must stay exactly _zh_CN. A key this bundle does not
 * map falls back to the parent bundle in the locale chain, ending at the base bundle.
 */
public class PowerMRI_zh_CN extends ListResourceBundle {
   /**
    * Each constant's value is identical to its field name, and that value is the lookup key passed
    * to getString. Renaming a field is harmless, but changing its string value breaks the match
    * with the same key in the base and other locale bundles. Because these are compile-time
    * constant Strings, classes that use them hold a copy of the value, so any change to a value
    * needs those classes rebuilt.
    */
   public final static String DNZVMP757E = "DNZVMP757E";
   public final static String DNZVMP758E = "DNZVMP758E";
   public final static String DNZVMP759E = "DNZVMP759E";
   public final static String DNZVMP760E = "DNZVMP760E";
   public final static String DNZVMP761E = "DNZVMP761E";
   public final static String DNZVMP762E = "DNZVMP762E";
   public final static String DNZVMP763E = "DNZVMP763E";
   public final static String DNZVMP764E = "DNZVMP764E";
   public final static String DNZVMP765E = "DNZVMP765E";
   public final static String DNZVMP766E = "DNZVMP766E";
   public final static String DNZVMP767E = "DNZVMP767E";
   public final static String DNZVMP768E = "DNZVMP768E";
   public final static String DNZVMP769I = "DNZVMP769I";
   public final static String DNZVMP770I = "DNZVMP770I";
   public final static String DNZVMP771I = "DNZVMP771I";
   public final static String DNZVMP772E = "DNZVMP772E";
   public final static String DNZVMP773I = "DNZVMP773I";
   public final static String DNZVMP774E = "DNZVMP774E";
   public final static String DNZVMP775E = "DNZVMP775E";
   /**
    * The keys from here down are descriptive names rather than numbered message IDs. They follow
    * the same rule: the string must match the key used in every other locale bundle of this
    * family.
    */
   public final static String EMC_POWERPATH_INVALID_CMD_RESPONSE =
      "EMC_POWERPATH_INVALID_CMD_RESPONSE";
   public final static String EMC_POWERPATH_UNSUPPORTED_VERSION =
      "EMC_POWERPATH_UNSUPPORTED_VERSION";
   public final static String EMC_POWERPATH_NO_OS = "EMC_POWERPATH_NO_OS";
   public final static String EMC_POWERPATH_NO_CONNECTION =
      "EMC_POWERPATH_NO_CONNECTION";
   public final static String EMC_OLD_VIOS_VERSION = "EMC_OLD_VIOS_VERSION";
   public final static String EMC_POWERPATH_NOT_INSTALLED =
      "EMC_POWERPATH_NOT_INSTALLED";
   public final static String EMC_POWERPATH_BAD_PATHS =
      "EMC_POWERPATH_BAD_PATHS";
   /**
    * These are short display words shared across many screens. A change to one key string affects
    * every caller that passes the constant, not one field.
    */
   public final static String YES_LABEL = "YES_LABEL";
   public final static String NO_LABEL = "NO_LABEL";
   public final static String UNKNOWN_LABEL = "UNKNOWN_LABEL";
   public final static String TRUE_LABEL = "TRUE_LABEL";
   public final static String FALSE_LABEL = "FALSE_LABEL";
   public final static String NA_LABEL = "NA_LABEL";
   public final static String SYSTEM_LABEL = "SYSTEM_LABEL";
   public final static String SELECT_LABEL = "SELECT_LABEL";
   public final static String DESCRIPTION_LABEL = "DESCRIPTION_LABEL";
   public final static String PERMANENT_LABEL = "PERMANENT_LABEL";
   public final static String SIZE_LABEL = "SIZE_LABEL";
   public final static String SIZE_MB_LABEL = "SIZE_MB_LABEL";
   public final static String LOC_LABEL = "LOC_LABEL";
   public final static String NAME_LABEL = "NAME_LABEL";
   public final static String NONE_LABEL = "NONE_LABEL";
   public final static String POOL_LABEL = "POOL_LABEL";
   /**
    * This group is not named with the _LABEL suffix, yet it lives in the same key space. Every key
    * string in the bundle has to be distinct, or two messages would resolve to one entry.
    */
   public final static String SDNM_SDNC_FUNCTIONAL =
      "SDNM_SDNC_FUNCTIONAL";
   public final static String SDNC_NOT_INSTALLED =
      "SDNC_NOT_INSTALLED";
   public final static String NOT_IN_NETWORK_SYSTEM_POOL =
      "NOT_IN_NETWORK_SYSTEM_POOL";
   public final static String NM_RELOCATE_ERR_REASONS =
      "NM_RELOCATE_ERR_REASONS";
   /**
    * The DISK_, NET_, PROC_ and MEM_ prefixes below group the keys by resource area. The prefix is
    * part of the key string itself, so regrouping a constant means changing its lookup key too.
    */
   public final static String DISK_VDISK_LABEL = "DISK_VDISK_LABEL";
   public final static String DISK_PHYSVOL_LABEL = "DISK_PHYSVOL_LABEL";
   public final static String DISK_STGVOL_LABEL = "DISK_STGVOL_LABEL";
   public final static String DISK_POOL_LABEL = "DISK_POOL_LABEL";
   public final static String DISK_STORAGE_SERVER_LABEL =
      "DISK_STORAGE_SERVER_LABEL";
   public final static String DISK_STORAGE_SERVERS_LABEL =
      "DISK_STORAGE_SERVERS_LABEL";
   public final static String DISK_STORAGE_SERVER_PATH_LABEL =
      "DISK_STORAGE_SERVER_PATH_LABEL";
   public final static String DISK_STORAGE_SERVER_PATHS_LABEL =
      "DISK_STORAGE_SERVER_PATHS_LABEL";
   public final static String DISK_STORAGE_SERVER_VIOS_PATHS_LABEL =
      "DISK_STORAGE_SERVER_VIOS_PATHS_LABEL";
   public final static String DISK_STORAGE_SERVER_PATH_COUNT_LABEL =
      "DISK_STORAGE_SERVER_PATH_COUNT_LABEL";
   public final static String DISK_STORAGE_SERVER_VIOS_COUNT_LABEL =
      "DISK_STORAGE_SERVER_VIOS_COUNT_LABEL";
   public final static String DISK_VDISK_STATUS_LABEL =
      "DISK_VDISK_STATUS_LABEL";
   /**
    * The GB and MB variants are separate keys so each unit keeps its own translated text. Callers
    * choose the key that matches the unit of the number they format.
    */
   public final static String DISK_FREESPACE_GB_LABEL =
      "DISK_FREESPACE_GB_LABEL";
   public final static String DISK_FREESPACE_MB_LABEL =
      "DISK_FREESPACE_MB_LABEL";
   public final static String DISK_PRIORITY_LABEL = "DISK_PRIORITY_LABEL";
   public final static String DISK_CLIENT_ADAPTER_ID_LABEL =
      "DISK_CLIENT_ADAPTER_ID_LABEL";
   public final static String DISK_SERVER_ADAPTER_ID_LABEL =
      "DISK_SERVER_ADAPTER_ID_LABEL";
   public final static String NET_VS_LABEL = "NET_VS_LABEL";
   public final static String NET_VNET_LABEL = "NET_VNET_LABEL";
   public final static String NET_VSWITCH_LABEL = "NET_VSWITCH_LABEL";
   public final static String NET_BRIDGED_LABEL = "NET_BRIDGED_LABEL";
   public final static String NET_VSWITCH_VLAN_HEADER_LABEL =
      "NET_VSWITCH_VLAN_HEADER_LABEL";
   public final static String NET_VLAN_BRIDGE_NO_LABEL =
      "NET_VLAN_BRIDGE_NO_LABEL";
   public final static String NET_VLAN_BRIDGE_YES_LABEL =
      "NET_VLAN_BRIDGE_YES_LABEL";
   public final static String LOGICAL_NET_LABEL = "LOGICAL_NET_LABEL";
   public final static String NET_TYPE_LABEL = "NET_TYPE_LABEL";
   public final static String VLAN_ID_LABEL = "VLAN_ID_LABEL";
   public final static String PROF_NAME_LABEL = "PROF_NAME_LABEL";
   public final static String TEMPLATE_NAME_LABEL = "TEMPLATE_NAME_LABEL";
   public final static String DEPLOYMENT_STATE_LABEL = "DEPLOYMENT_STATE_LABEL";
   public final static String DEPLOYMENT_STATE_NEW_ON_HOST_LABEL =
      "DEPLOYMENT_STATE_NEW_ON_HOST_LABEL";
   public final static String DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL =
      "DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL";
   public final static String DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL =
      "DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL";
   public final static String SLOT_PHYSICAL_SLOTS_LABEL =
      "SLOT_PHYSICAL_SLOTS_LABEL";
   public final static String SLOT_BUS_LABEL = "SLOT_BUS_LABEL";
   public final static String HMC_LABEL = "HMC_LABEL";
   public final static String IVM_LABEL = "IVM_LABEL";
   public final static String DPSM_LABEL = "DPSM_LABEL";
   public final static String VENDOR_LABEL = "VENDOR_LABEL";
   public final static String VERSION_LABEL = "VERSION_LABEL";
   public final static String VSCOUNT_LABEL = "VSCOUNT_LABEL";
   public final static String HOST_TYPE_LABEL = "HOST_TYPE_LABEL";
   public final static String UTILITY_VIRTUAL_SERVER_LABEL =
      "UTILITY_VIRTUAL_SERVER_LABEL";
   public final static String ENVIRONMENT_LABEL = "ENVIRONMENT_LABEL";
   public final static String I5OS_LABEL = "I5OS_LABEL";
   public final static String AIX_LINUX_LABEL = "AIX_LINUX_LABEL";
   public final static String VIOS_LABEL = "VIOS_LABEL";
   public final static String PROC_MODE_LABEL = "PROC_MODE_LABEL";
   public final static String PROC_DEDICATED_LABEL = "PROC_DEDICATED_LABEL";
   public final static String PROC_SHARED_LABEL = "PROC_SHARED_LABEL";
   public final static String PROC_COMPATIBILITY_MODES_LABEL =
      "PROC_COMPATIBILITY_MODES_LABEL";
   public final static String PROC_AVAILABLE_LABEL = "PROC_AVAILABLE_LABEL";
   public final static String PROC_CONFIGURABLE_LABEL =
      "PROC_CONFIGURABLE_LABEL";
   public final static String PROC_COUNT_LABEL = "PROC_COUNT_LABEL";
   public final static String PROC_AVAILABLE_SHARES_LABEL =
      "PROC_AVAILABLE_SHARES_LABEL";
   public final static String PROC_CONFIGURABLE_SHARES_LABEL =
      "PROC_CONFIGURABLE_SHARES_LABEL";
   public final static String PROC_INSTALLED_SHARES_LABEL =
      "PROC_INSTALLED_SHARES_LABEL";
   public final static String PROC_DLPAR_LABEL = "PROC_DLPAR_LABEL";
   public final static String PROC_MIN_LABEL = "PROC_MIN_LABEL";
   public final static String PROC_ASSIGNED_LABEL = "PROC_ASSIGNED_LABEL";
   public final static String PROC_MAX_LABEL = "PROC_MAX_LABEL";
   public final static String PROC_MIN_SHARE_LABEL = "PROC_MIN_SHARE_LABEL";
   public final static String PROC_ASSIGNED_SHARE_LABEL =
      "PROC_ASSIGNED_SHARE_LABEL";
   public final static String PROC_MAX_SHARE_LABEL = "PROC_MAX_SHARE_LABEL";
   public final static String PROC_SHARED_POOL_LABEL = "PROC_SHARED_POOL_LABEL";
   /**
    * The priority names from NONE to OTHER are separate keys rather than one pattern. Adding a
    * priority level means adding a new key to every locale bundle of the family.
    */
   public final static String PROC_SHARED_PRIORITY_LABEL =
      "PROC_SHARED_PRIORITY_LABEL";
   public final static String PROC_SHARED_PRIORITY_NONE_LABEL =
      "PROC_SHARED_PRIORITY_NONE_LABEL";
   public final static String PROC_SHARED_PRIORITY_LOW_LABEL =
      "PROC_SHARED_PRIORITY_LOW_LABEL";
   public final static String PROC_SHARED_PRIORITY_MEDIUM_LABEL =
      "PROC_SHARED_PRIORITY_MEDIUM_LABEL";
   public final static String PROC_SHARED_PRIORITY_HIGH_LABEL =
      "PROC_SHARED_PRIORITY_HIGH_LABEL";
   public final static String PROC_SHARED_PRIORITY_OTHER_LABEL =
      "PROC_SHARED_PRIORITY_OTHER_LABEL";
   public final static String MEM_BLOCK_SIZE_LABEL = "MEM_BLOCK_SIZE_LABEL";
   public final static String MEM_AVAILABLE_LABEL = "MEM_AVAILABLE_LABEL";
   public final static String MEM_CONFIGURABLE_LABEL =
      "MEM_CONFIGURABLE_LABEL";
   public final static String MEM_INSTALLED_LABEL = "MEM_INSTALLED_LABEL";
   public final static String MEM_DLPAR_LABEL = "MEM_DLPAR_LABEL";
   public final static String MEM_MIN_LABEL = "MEM_MIN_LABEL";
   public final static String MEM_ASSIGNED_LABEL = "MEM_ASSIGNED_LABEL";
   public final static String MEM_MAX_LABEL = "MEM_MAX_LABEL";
   public final static String AME_SUPPORT_LABEL = "AME_SUPPORT_LABEL";
   public final static String AME_FACTOR_LABEL = "AME_FACTOR_LABEL";
   public final static String REMOTE_RESTART_LABEL = "REMOTE_RESTART_LABEL";
   public final static String SUSPEND_RESUME_LABEL = "SUSPEND_RESUME_LABEL";
   /**
    * These long keys are longer than the rest, but only the exact string matters for lookup. A
    * single changed character in one makes it resolve to nothing in the bundle chain.
    */
   public final static String MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL";
   public final static String MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL= "MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL";
   /**
    * Each REMOTE_RESTART_ state key below stands for one text shown for that state. A new state
    * needs its own key here and in the base bundle, or it falls back to the base text.
    */
   public final static String REMOTE_RESTART_STATUS_LABEL = "REMOTE_RESTART_STATUS_LABEL";
   public final static String REMOTE_RESTART_RESTART_INVALID_LABEL = "REMOTE_RESTART_RESTART_INVALID_LABEL";
   public final static String REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL";
   public final static String REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL = "REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL";
   public final static String REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL = "REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL";
   public final static String REMOTE_RESTART_REMOTE_RESTARTED_LABEL = "REMOTE_RESTART_REMOTE_RESTARTED_LABEL";
   public final static String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL";
   public final static String REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL = "REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL";
   public final static String REMOTE_RESTART_PROFILE_RESTORED_LABEL = "REMOTE_RESTART_PROFILE_RESTORED_LABEL";
   public final static String REMOTE_RESTART_CLEANUP_FAILED_LABEL = "REMOTE_RESTART_CLEANUP_FAILED_LABEL";
   public final static String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL = "REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL";
   /**
    * The CLI_ keys hold command-line help and prompt text, separate from the _LABEL keys above.
    * The shared and dedicated variants of min, max and assigned are distinct keys, so each
    * processor mode keeps its own wording.
    */
   public final static String CLI_PROC_MIN_SHARED_DESC = "CLI_PROC_MIN_SHARED_DESC";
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
   /**
    * The memory-unit keys are split by context (general, minimum, maximum, assigned). Each prompt
    * can then be worded on its own while the number stays the same.
    */
   public final static String CLI_MEM_UNITS = "CLI_MEM_UNITS";
   public final static String CLI_MIN_MEM_UNITS = "CLI_MIN_MEM_UNITS";
   public final static String CLI_MAX_MEM_UNITS = "CLI_MAX_MEM_UNITS";
   public final static String CLI_MEM_ASSIGNED_MEM_UNITS = "CLI_MEM_ASSIGNED_MEM_UNITS";
   public final static String CLI_MEM_MIN_DESC = "CLI_MEM_MIN_DESC";
   public final static String CLI_MEM_INACTIVE_ASSIGNED_DESC = "CLI_MEM_INACTIVE_ASSIGNED_DESC";
   public final static String CLI_MEM_ACTIVE_ASSIGNED_DESC = "CLI_MEM_ACTIVE_ASSIGNED_DESC";
   public final static String CLI_MEM_MAX_DESC = "CLI_MEM_MAX_DESC";
   public final static String CLI_AME_FACTOR = "CLI_AME_FACTOR";
   public final static String CLI_DISK_PRIORITY_DESC = "CLI_DISK_PRIORITY_DESC";
   public final static String CLI_ADD_EXISTING_DISK_DESC = "CLI_ADD_EXISTING_DISK_DESC";
   public final static String CLI_ADD_DISK_LOCATION_DESC = "CLI_ADD_DISK_LOCATION_DESC";
   public final static String CLI_DISK_NAME_DESC = "CLI_DISK_NAME_DESC";
   public final static String CLI_DISK_SIZE_DESC = "CLI_DISK_SIZE_DESC";
   /**
    * The table keys name headings for disk listings. The _MODIFY and _CREATE variants of the
    * assigned-disks table are kept as two keys so each operation can carry its own heading.
    */
   public final static String CLI_DISK_PHYSICAL_VOLUMES_TABLE = "CLI_DISK_PHYSICAL_VOLUMES_TABLE";
   public final static String CLI_DISK_VIRTUAL_DISKS_TABLE = "CLI_DISK_VIRTUAL_DISKS_TABLE";
   public final static String CLI_ASSIGNED_DISKS_TABLE_MODIFY = "CLI_ASSIGNED_DISKS_TABLE_MODIFY";
   public final static String CLI_ASSIGNED_DISKS_TABLE_CREATE = "CLI_ASSIGNED_DISKS_TABLE_CREATE";
   public final static String CLI_DISK_VIOS_NG_DISKS_TABLE = "CLI_DISK_VIOS_NG_DISKS_TABLE";
   public final static String CLI_DISK_NPIV_DISKS_TABLE = "CLI_DISK_NPIV_DISKS_TABLE";

}
