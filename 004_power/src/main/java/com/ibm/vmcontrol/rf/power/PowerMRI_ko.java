/*
 * Defines the Korean-locale member of a ListResourceBundle family, plus a long list of public
 * String constants whose values repeat their own names so that callers can pass them to getString
 * as lookup keys. getContents supplies the key/value table that ListResourceBundle turns into its
 * lookup map on first access. Here that table holds no pairs, so any key asked of this bundle is
 * resolved through the parent chain that ResourceBundle.getBundle builds, or fails with
 * MissingResourceException if no bundle in that chain holds it. The constants are never read by
 * the table itself; they only name keys for callers.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Korean resource bundle for MRI resources.
 *
 */

public class PowerMRI_ko extends ListResourceBundle {

	/**
	 * Message-id keys: each value is identical to its field name, so passing the constant to
	 * getString asks for exactly that key. As static final String fields initialised with
	 * literals, they are compile-time constants that javac inlines into calling classes, so
	 * changing a value here reaches a caller only after that caller is recompiled.
	 */
	public static final String DNZVMP757E = "DNZVMP757E"; //$NON-NLS-1$
	public static final String DNZVMP758E = "DNZVMP758E"; //$NON-NLS-1$
	public static final String DNZVMP759E = "DNZVMP759E"; //$NON-NLS-1$
	public static final String DNZVMP760E = "DNZVMP760E"; //$NON-NLS-1$
	public static final String DNZVMP761E = "DNZVMP761E"; //$NON-NLS-1$
	public static final String DNZVMP762E = "DNZVMP762E"; //$NON-NLS-1$
	public static final String DNZVMP763E = "DNZVMP763E"; //$NON-NLS-1$
	public static final String DNZVMP764E = "DNZVMP764E"; //$NON-NLS-1$
	public static final String DNZVMP765E = "DNZVMP765E"; //$NON-NLS-1$
	public static final String DNZVMP766E = "DNZVMP766E"; //$NON-NLS-1$
	public static final String DNZVMP767E = "DNZVMP767E"; //$NON-NLS-1$
	public static final String DNZVMP768E = "DNZVMP768E"; //$NON-NLS-1$
	public static final String DNZVMP769I = "DNZVMP769I"; //$NON-NLS-1$
	public static final String DNZVMP770I = "DNZVMP770I"; //$NON-NLS-1$
	public static final String DNZVMP771I = "DNZVMP771I"; //$NON-NLS-1$
	public static final String DNZVMP772E = "DNZVMP772E"; //$NON-NLS-1$
	public static final String DNZVMP773I = "DNZVMP773I"; //$NON-NLS-1$
	public static final String DNZVMP774E = "DNZVMP774E"; //$NON-NLS-1$
	public static final String DNZVMP775E = "DNZVMP775E"; //$NON-NLS-1$
	/**
	 * These keys follow the same value-equals-name rule as the message ids. If a value ever
	 * differs from its name, code using the constant asks for the value, not the name, so both
	 * must match the key any bundle in the chain defines. The NON-NLS marker tells Eclipse
	 * externalization tooling that the first literal on the line is a key, not text to translate.
	 */
	public static final String EMC_POWERPATH_INVALID_CMD_RESPONSE = "EMC_POWERPATH_INVALID_CMD_RESPONSE"; //$NON-NLS-1$	
	public static final String EMC_POWERPATH_UNSUPPORTED_VERSION = "EMC_POWERPATH_UNSUPPORTED_VERSION"; //$NON-NLS-1$	
	public static final String	EMC_POWERPATH_NO_OS = "EMC_POWERPATH_NO_OS"; //$NON-NLS-1$
	public static final String EMC_POWERPATH_NO_CONNECTION = "EMC_POWERPATH_NO_CONNECTION"; //$NON-NLS-1$
	public static final String EMC_OLD_VIOS_VERSION  = "EMC_OLD_VIOS_VERSION"; //$NON-NLS-1$
	public static final String EMC_POWERPATH_NOT_INSTALLED = "EMC_POWERPATH_NOT_INSTALLED"; //$NON-NLS-1$
	public static final String EMC_POWERPATH_BAD_PATHS = "EMC_POWERPATH_BAD_PATHS"; //$NON-NLS-1$
	
	//Some strings used across the board
	public static final String	YES_LABEL = "YES_LABEL"; //$NON-NLS-1$
	/**
	 * These label keys carry key names, not Korean text, so they read the same in every locale.
	 * Displayed text comes only from a getString lookup, which in this bundle resolves through the
	 * parent chain.
	 */
	public static final String	NO_LABEL = "NO_LABEL"; //$NON-NLS-1$
	public static final String	UNKNOWN_LABEL = "UNKNOWN_LABEL"; //$NON-NLS-1$
	public static final String	TRUE_LABEL = "TRUE_LABEL"; //$NON-NLS-1$
	public static final String	FALSE_LABEL = "FALSE_LABEL"; //$NON-NLS-1$
	public static final String	NA_LABEL = "NA_LABEL"; //$NON-NLS-1$
	public static final String	SYSTEM_LABEL = "SYSTEM_LABEL"; //$NON-NLS-1$
	public static final String	SELECT_LABEL = "SELECT_LABEL"; //$NON-NLS-1$
	public static final String	DESCRIPTION_LABEL = "DESCRIPTION_LABEL"; //$NON-NLS-1$
	public static final String	PERMANENT_LABEL = "PERMANENT_LABEL"; //$NON-NLS-1$
	public static final String	SIZE_LABEL = "SIZE_LABEL"; //$NON-NLS-1$
	public static final String	SIZE_MB_LABEL = "SIZE_MB_LABEL"; //$NON-NLS-1$
	public static final String	LOC_LABEL = "LOC_LABEL"; //$NON-NLS-1$
	public static final String	NAME_LABEL = "NAME_LABEL"; //$NON-NLS-1$
	public static final String	NONE_LABEL = "NONE_LABEL"; //$NON-NLS-1$
	public static final String	POOL_LABEL = "POOL_LABEL"; //$NON-NLS-1$
	
	/**
	 * These three keys and the next one drop the _LABEL suffix used elsewhere, but they are looked
	 * up the same way, and each value still equals its field name.
	 */
	public static final String SDNM_SDNC_FUNCTIONAL = "SDNM_SDNC_FUNCTIONAL"; //$NON-NLS-1$
	public static final String SDNC_NOT_INSTALLED = "SDNC_NOT_INSTALLED"; //$NON-NLS-1$
	public static final String NOT_IN_NETWORK_SYSTEM_POOL = "NOT_IN_NETWORK_SYSTEM_POOL"; //$NON-NLS-1$

	public static final String NM_RELOCATE_ERR_REASONS = "NM_RELOCATE_ERR_REASONS"; //$NON-NLS-1$
	
	//Disk labels
	public static final String DISK_VDISK_LABEL = "DISK_VDISK_LABEL"; //$NON-NLS-1$
	/**
	 * The free-space keys come in separate GB and MB forms. A caller picks the key that matches
	 * the unit of the number it shows, because a bundle holds only strings and does no unit
	 * conversion.
	 */
	public static final String DISK_PHYSVOL_LABEL = "DISK_PHYSVOL_LABEL"; //$NON-NLS-1$
	public static final String DISK_STGVOL_LABEL = "DISK_STGVOL_LABEL"; //$NON-NLS-1$
	public static final String DISK_POOL_LABEL = "DISK_POOL_LABEL"; //$NON-NLS-1$
	public static final String DISK_STORAGE_SERVER_LABEL = "DISK_STORAGE_SERVER_LABEL"; //$NON-NLS-1$
	public static final String DISK_STORAGE_SERVERS_LABEL = "DISK_STORAGE_SERVERS_LABEL"; //$NON-NLS-1$
	public static final String DISK_STORAGE_SERVER_PATH_LABEL = "DISK_STORAGE_SERVER_PATH_LABEL"; //$NON-NLS-1$
	public static final String DISK_STORAGE_SERVER_PATHS_LABEL = "DISK_STORAGE_SERVER_PATHS_LABEL"; //$NON-NLS-1$
	public static final String DISK_STORAGE_SERVER_VIOS_PATHS_LABEL = "DISK_STORAGE_SERVER_VIOS_PATHS_LABEL"; //$NON-NLS-1$
	public static final String DISK_STORAGE_SERVER_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_PATH_COUNT_LABEL"; //$NON-NLS-1$
	public static final String DISK_STORAGE_SERVER_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_COUNT_LABEL"; //$NON-NLS-1$
	public static final String DISK_VDISK_STATUS_LABEL = "DISK_VDISK_STATUS_LABEL"; //$NON-NLS-1$
	public static final String DISK_FREESPACE_GB_LABEL = "DISK_FREESPACE_GB_LABEL"; //$NON-NLS-1$
	public static final String DISK_FREESPACE_MB_LABEL = "DISK_FREESPACE_MB_LABEL"; //$NON-NLS-1$
	public static final String DISK_PRIORITY_LABEL = "DISK_PRIORITY_LABEL"; //$NON-NLS-1$
	public static final String DISK_CLIENT_ADAPTER_ID_LABEL = "DISK_CLIENT_ADAPTER_ID_LABEL"; //$NON-NLS-1$
	public static final String DISK_SERVER_ADAPTER_ID_LABEL = "DISK_SERVER_ADAPTER_ID_LABEL"; //$NON-NLS-1$

	//Network labels
	public static final String NET_VS_LABEL = "NET_VS_LABEL"; //$NON-NLS-1$
	/**
	 * The VLAN bridge yes and no keys are two separate keys rather than one text that takes a
	 * flag. A caller shows a bridged state by choosing one of the two keys for each value.
	 */
	public static final String NET_VNET_LABEL = "NET_VNET_LABEL"; //$NON-NLS-1$
	public static final String NET_VSWITCH_LABEL = "NET_VSWITCH_LABEL"; //$NON-NLS-1$
	public static final String NET_BRIDGED_LABEL = "NET_BRIDGED_LABEL"; //$NON-NLS-1$
	public static final String NET_VSWITCH_VLAN_HEADER_LABEL = "NET_VSWITCH_VLAN_HEADER_LABEL"; //$NON-NLS-1$
	public static final String NET_VLAN_BRIDGE_NO_LABEL = "NET_VLAN_BRIDGE_NO_LABEL"; //$NON-NLS-1$
	public static final String NET_VLAN_BRIDGE_YES_LABEL = "NET_VLAN_BRIDGE_YES_LABEL"; //$NON-NLS-1$
	public static final String LOGICAL_NET_LABEL = "LOGICAL_NET_LABEL"; //$NON-NLS-1$
	public static final String NET_TYPE_LABEL = "NET_TYPE_LABEL"; //$NON-NLS-1$

	/**
	 * The deployment-state group pairs one heading key with three state keys. Code that shows a
	 * deployment state maps each state it knows to one of those three keys, so a new state needs a
	 * new key here.
	 */
	public static final String VLAN_ID_LABEL = "VLAN_ID_LABEL"; //$NON-NLS-1$
	public static final String PROF_NAME_LABEL = "PROF_NAME_LABEL"; //$NON-NLS-1$
	public static final String TEMPLATE_NAME_LABEL = "TEMPLATE_NAME_LABEL"; //$NON-NLS-1$
	public static final String DEPLOYMENT_STATE_LABEL = "DEPLOYMENT_STATE_LABEL"; //$NON-NLS-1$
	public static final String DEPLOYMENT_STATE_NEW_ON_HOST_LABEL = "DEPLOYMENT_STATE_NEW_ON_HOST_LABEL"; //$NON-NLS-1$
	public static final String DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL = "DEPLOYMENT_STATE_EXISTING_ON_HOST_LABEL"; //$NON-NLS-1$
	public static final String DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL = "DEPLOYMENT_STATE_TEMPLATE_PROF_ONLY_LABEL"; //$NON-NLS-1$
	
	//Slot labels
	public static final String SLOT_PHYSICAL_SLOTS_LABEL = "SLOT_PHYSICAL_SLOTS_LABEL"; //$NON-NLS-1$
	/**
	 * As in every other group, the value equals the name; renaming the field without the value
	 * keeps the looked-up key unchanged.
	 */
	public static final String SLOT_BUS_LABEL = "SLOT_BUS_LABEL"; //$NON-NLS-1$
	
	
	//Add all non-server specific information property labels
	public static final String	HMC_LABEL = "HMC_LABEL"; //$NON-NLS-1$
	/**
	 * Keys for host and management-console properties that are not tied to one server. Like the
	 * rest, they resolve only through getString, and inlining means callers see edits only after
	 * recompiling.
	 */
	public static final String	IVM_LABEL = "IVM_LABEL"; //$NON-NLS-1$
	public static final String	DPSM_LABEL = "DPSM_LABEL"; //$NON-NLS-1$
	public static final String	VENDOR_LABEL = "VENDOR_LABEL"; //$NON-NLS-1$
	public static final String	VERSION_LABEL = "VERSION_LABEL"; //$NON-NLS-1$
	public static final String	VSCOUNT_LABEL = "VSCOUNT_LABEL"; //$NON-NLS-1$
	public static final String	HOST_TYPE_LABEL = "HOST_TYPE_LABEL"; //$NON-NLS-1$
	public static final String  UTILITY_VIRTUAL_SERVER_LABEL ="UTILITY_VIRTUAL_SERVER_LABEL"; //$NON-NLS-1$

	//Add all environment extension property labels
	public static final String	ENVIRONMENT_LABEL = "ENVIRONMENT_LABEL"; //$NON-NLS-1$
	/**
	 * The environment and processor keys split min, assigned and max into a whole-processor form
	 * and a _SHARE_ form. Code that shows a processor setting must pick the form that matches the
	 * processor mode it displays.
	 */
	public static final String	I5OS_LABEL = "I5OS_LABEL"; //$NON-NLS-1$
	public static final String	AIX_LINUX_LABEL = "AIX_LINUX_LABEL"; //$NON-NLS-1$
	public static final String	VIOS_LABEL = "VIOS_LABEL"; //$NON-NLS-1$
	public static final String	PROC_MODE_LABEL = "PROC_MODE_LABEL"; //$NON-NLS-1$
	public static final String	PROC_DEDICATED_LABEL = "PROC_DEDICATED_LABEL"; //$NON-NLS-1$
	public static final String	PROC_SHARED_LABEL = "PROC_SHARED_LABEL"; //$NON-NLS-1$
	public static final String	PROC_COMPATIBILITY_MODES_LABEL = "PROC_COMPATIBILITY_MODES_LABEL"; //$NON-NLS-1$
	public static final String	PROC_AVAILABLE_LABEL = "PROC_AVAILABLE_LABEL"; //$NON-NLS-1$
	public static final String	PROC_CONFIGURABLE_LABEL = "PROC_CONFIGURABLE_LABEL"; //$NON-NLS-1$
	public static final String	PROC_COUNT_LABEL = "PROC_COUNT_LABEL"; //$NON-NLS-1$
	public static final String	PROC_AVAILABLE_SHARES_LABEL = "PROC_AVAILABLE_SHARES_LABEL"; //$NON-NLS-1$
	public static final String	PROC_CONFIGURABLE_SHARES_LABEL = "PROC_CONFIGURABLE_SHARES_LABEL"; //$NON-NLS-1$
	public static final String	PROC_INSTALLED_SHARES_LABEL = "PROC_INSTALLED_SHARES_LABEL"; //$NON-NLS-1$
	public static final String	PROC_DLPAR_LABEL = "PROC_DLPAR_LABEL"; //$NON-NLS-1$
	public static final String	PROC_MIN_LABEL = "PROC_MIN_LABEL"; //$NON-NLS-1$
	public static final String	PROC_ASSIGNED_LABEL = "PROC_ASSIGNED_LABEL"; //$NON-NLS-1$
	public static final String	PROC_MAX_LABEL = "PROC_MAX_LABEL"; //$NON-NLS-1$
	public static final String	PROC_MIN_SHARE_LABEL = "PROC_MIN_SHARE_LABEL"; //$NON-NLS-1$
	public static final String	PROC_ASSIGNED_SHARE_LABEL = "PROC_ASSIGNED_SHARE_LABEL"; //$NON-NLS-1$
	public static final String	PROC_MAX_SHARE_LABEL = "PROC_MAX_SHARE_LABEL"; //$NON-NLS-1$
	public static final String	PROC_SHARED_POOL_LABEL = "PROC_SHARED_POOL_LABEL"; //$NON-NLS-1$

	/**
	 * The shared-priority group has one heading key and five value keys: NONE, LOW, MEDIUM, HIGH
	 * and OTHER. Code that maps a priority to text chooses among the five, so adding a level means
	 * adding a key here and text wherever the key is resolved.
	 */
	public static final String	PROC_SHARED_PRIORITY_LABEL = "PROC_SHARED_PRIORITY_LABEL"; //$NON-NLS-1$
	public static final String	PROC_SHARED_PRIORITY_NONE_LABEL = "PROC_SHARED_PRIORITY_NONE_LABEL"; //$NON-NLS-1$
	public static final String	PROC_SHARED_PRIORITY_LOW_LABEL = "PROC_SHARED_PRIORITY_LOW_LABEL"; //$NON-NLS-1$
	public static final String	PROC_SHARED_PRIORITY_MEDIUM_LABEL = "PROC_SHARED_PRIORITY_MEDIUM_LABEL"; //$NON-NLS-1$
	public static final String	PROC_SHARED_PRIORITY_HIGH_LABEL = "PROC_SHARED_PRIORITY_HIGH_LABEL"; //$NON-NLS-1$
	public static final String	PROC_SHARED_PRIORITY_OTHER_LABEL = "PROC_SHARED_PRIORITY_OTHER_LABEL"; //$NON-NLS-1$

	/**
	 * Memory keys use the same min, assigned and max pattern as the processor keys above, but with
	 * no separate share form.
	 */
	public static final String	MEM_BLOCK_SIZE_LABEL = "MEM_BLOCK_SIZE_LABEL"; //$NON-NLS-1$
	public static final String	MEM_AVAILABLE_LABEL = "MEM_AVAILABLE_LABEL"; //$NON-NLS-1$
	public static final String	MEM_CONFIGURABLE_LABEL = "MEM_CONFIGURABLE_LABEL"; //$NON-NLS-1$
	public static final String	MEM_INSTALLED_LABEL = "MEM_INSTALLED_LABEL"; //$NON-NLS-1$
	public static final String	MEM_DLPAR_LABEL = "MEM_DLPAR_LABEL"; //$NON-NLS-1$
	public static final String	MEM_MIN_LABEL = "MEM_MIN_LABEL"; //$NON-NLS-1$
	public static final String	MEM_ASSIGNED_LABEL = "MEM_ASSIGNED_LABEL"; //$NON-NLS-1$
	public static final String	MEM_MAX_LABEL = "MEM_MAX_LABEL"; //$NON-NLS-1$

	/**
	 * Two keys for one related feature: one for support and one for the factor value.
	 */
	public static final String	AME_SUPPORT_LABEL = "AME_SUPPORT_LABEL"; //$NON-NLS-1$
	public static final String	AME_FACTOR_LABEL = "AME_FACTOR_LABEL"; //$NON-NLS-1$

	/**
	 * Capability keys: one flag-style key each for remote restart and suspend/resume, and one key
	 * each for their per-system maximum counts.
	 */
	public static final String	REMOTE_RESTART_LABEL = "REMOTE_RESTART_LABEL"; //$NON-NLS-1$
	public static final String	SUSPEND_RESUME_LABEL = "SUSPEND_RESUME_LABEL"; //$NON-NLS-1$
	public static final String	MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_SUSPEND_CAPABLE_LPARS_LABEL"; //$NON-NLS-1$
	public static final String	MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL = "MAX_NUMBER_OF_REMOTE_RESTART_CAPABLE_LPARS_LABEL"; //$NON-NLS-1$
	
	/**
	 * Remote-restart state keys. Each state has its own key, so code that shows a state needs one
	 * entry per state it can report, and an unmapped state has no text here. These lines have no
	 * space around the equals sign; that makes no difference to the values.
	 */
	public static final String REMOTE_RESTART_RESTART_INVALID_LABEL="REMOTE_RESTART_RESTART_INVALID_LABEL"; //$NON-NLS-1$
	public static final String REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL="REMOTE_RESTART_SOURCE_REMOTE_RESTARTING_LABEL"; //$NON-NLS-1$
	public static final String REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL="REMOTE_RESTART_DESTINATION_REMOTE_RESTARTING_LABEL"; //$NON-NLS-1$
	public static final String REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL="REMOTE_RESTART_REMOTE_RESTARTABLE_LABEL"; //$NON-NLS-1$
	public static final String REMOTE_RESTART_REMOTE_RESTARTED_LABEL="REMOTE_RESTART_REMOTE_RESTARTED_LABEL"; //$NON-NLS-1$
	public static final String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL="REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_LABEL"; //$NON-NLS-1$
	public static final String REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL="REMOTE_RESTART_FORCE_SOURCE_SIDE_RESTART_LABEL"; //$NON-NLS-1$
	public static final String REMOTE_RESTART_PROFILE_RESTORED_LABEL="REMOTE_RESTART_PROFILE_RESTORED_LABEL"; //$NON-NLS-1$
	public static final String REMOTE_RESTART_CLEANUP_FAILED_LABEL="REMOTE_RESTART_CLEANUP_FAILED_LABEL"; //$NON-NLS-1$
	public static final String REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL="REMOTE_RESTART_RESERVE_STORAGE_DEVICE_UPDATE_FAILED_WITH_OVERRIDE_LABEL";//$NON-NLS-1$
	
	/**
	 * Heading key for the remote-restart state that the keys above fill in.
	 */
	public static final String	REMOTE_RESTART_STATUS_LABEL  = "REMOTE_RESTART_STATUS_LABEL"; //$NON-NLS-1$
	//CLI processor keys
	public static final String CLI_PROC_MIN_SHARED_DESC = "CLI_PROC_MIN_SHARED_DESC"; //$NON-NLS-1$
	/**
	 * CLI processor description keys keep shared and dedicated forms apart for min, assigned and
	 * max, and add separate _UNIT_ keys. Command-line help picks one key for each option it
	 * describes.
	 */
	public static final String CLI_PROC_MIN_DEDICATED_DESC = "CLI_PROC_MIN_DEDICATED_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_INACTIVE_ASSIGNED_DESC = "CLI_PROC_INACTIVE_ASSIGNED_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_SHARED_ASSIGNED_DESC = "CLI_PROC_SHARED_ASSIGNED_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_DEDICATED_ASSIGNED_DESC = "CLI_PROC_DEDICATED_ASSIGNED_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_ACTIVE_ASSIGNED_DESC = "CLI_PROC_ACTIVE_ASSIGNED_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_MAX_SHARED_DESC = "CLI_PROC_MAX_SHARED_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_MAX_DEDICATED_DESC = "CLI_PROC_MAX_DEDICATED_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_UNIT_MIN_DESC = "CLI_PROC_UNIT_MIN_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_INACTIVE_ASSIGNED_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC = "CLI_PROC_UNIT_ACTIVE_ASSIGNED_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_UNIT_MAX_DESC = "CLI_PROC_UNIT_MAX_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_SHRPRI_DESC = "CLI_PROC_SHRPRI_DESC"; //$NON-NLS-1$
	public static final String CLI_PROC_SHRMODE_DESC = "CLI_PROC_SHRMODE_DESC"; //$NON-NLS-1$
	

	//CLI memory keys
	public static final String CLI_MEM_UNITS = "CLI_MEM_UNITS"; //$NON-NLS-1$
	/**
	 * CLI memory keys: unit keys paired with descriptions for min, inactive assigned, active
	 * assigned and max, plus one key for the memory expansion factor option.
	 */
	public static final String CLI_MIN_MEM_UNITS = "CLI_MIN_MEM_UNITS"; //$NON-NLS-1$
	public static final String CLI_MAX_MEM_UNITS = "CLI_MAX_MEM_UNITS"; //$NON-NLS-1$
	public static final String CLI_MEM_ASSIGNED_MEM_UNITS = "CLI_MEM_ASSIGNED_MEM_UNITS"; //$NON-NLS-1$
	public static final String CLI_MEM_MIN_DESC = "CLI_MEM_MIN_DESC"; //$NON-NLS-1$
	public static final String CLI_MEM_INACTIVE_ASSIGNED_DESC = "CLI_MEM_INACTIVE_ASSIGNED_DESC"; //$NON-NLS-1$
	public static final String CLI_MEM_ACTIVE_ASSIGNED_DESC = "CLI_MEM_ACTIVE_ASSIGNED_DESC"; //$NON-NLS-1$
	public static final String CLI_MEM_MAX_DESC = "CLI_MEM_MAX_DESC"; //$NON-NLS-1$
	public static final String CLI_AME_FACTOR = "CLI_AME_FACTOR"; //$NON-NLS-1$
	
	//CLI disk keys
	public static final String CLI_DISK_PRIORITY_DESC = "CLI_DISK_PRIORITY_DESC"; //$NON-NLS-1$
	/**
	 * CLI disk keys: description keys for options, plus table keys. The modify and create table
	 * keys are distinct, so each command names its own heading even where the content is alike.
	 */
	public static final String CLI_ADD_EXISTING_DISK_DESC = "CLI_ADD_EXISTING_DISK_DESC"; //$NON-NLS-1$
	public static final String CLI_ADD_DISK_LOCATION_DESC = "CLI_ADD_DISK_LOCATION_DESC"; //$NON-NLS-1$
	public static final String CLI_DISK_NAME_DESC = "CLI_DISK_NAME_DESC"; //$NON-NLS-1$
	public static final String CLI_DISK_SIZE_DESC = "CLI_DISK_SIZE_DESC"; //$NON-NLS-1$
	public static final String CLI_DISK_PHYSICAL_VOLUMES_TABLE = "CLI_DISK_PHYSICAL_VOLUMES_TABLE"; //$NON-NLS-1$
	public static final String CLI_DISK_VIRTUAL_DISKS_TABLE = "CLI_DISK_VIRTUAL_DISKS_TABLE"; //$NON-NLS-1$
	public static final String CLI_ASSIGNED_DISKS_TABLE_MODIFY = "CLI_ASSIGNED_DISKS_TABLE_MODIFY"; //$NON-NLS-1$
	public static final String CLI_ASSIGNED_DISKS_TABLE_CREATE = "CLI_ASSIGNED_DISKS_TABLE_CREATE"; //$NON-NLS-1$
	public static final String CLI_DISK_VIOS_NG_DISKS_TABLE = "CLI_DISK_VIOS_NG_DISKS_TABLE"; //$NON-NLS-1$
	public static final String CLI_DISK_NPIV_DISKS_TABLE = "CLI_DISK_NPIV_DISKS_TABLE"; //$NON-NLS-1$

	/**
	 * ListResourceBundle expects each row to be a two-element pair of a String key and a value. A
	 * null key or value causes a NullPointerException when the lookup map is built, and if a key
	 * is repeated the later pair replaces the earlier one. With no rows, this bundle adds nothing
	 * of its own, and every key falls through to its parent.
	 */
	private static final Object[][] CONTENTS = {};

	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle calls this method
	 * when it first builds the lookup map for a bundle instance, so changes made to the array
	 * after that point are not seen by lookups on that instance.
	 */
	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}
}
