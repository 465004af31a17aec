package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Japanese bundle: ResourceBundle.getBundle picks this class for a Japanese locale because of the
 * "_ja" suffix on the base name. A key not found here is looked up in the parent bundles, down to
 * the base-name bundle. Only if no bundle has it does getString throw MissingResourceException.
 */
public class PowerMRI_ja extends ListResourceBundle
{

	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
    public Object[][] getContents()
	{
		// ListResourceBundle calls this once, on the first lookup, and copies the rows into a map.
		// Each row must be a String key followed by its value. A null key or value throws
		// NullPointerException. If a key repeats, the later row replaces the earlier one.
		return CONTENTS;
	}

	/**
	 * Each constant's value is the lookup key itself, spelled the same as the constant's name.
	 * Callers pass the constant so the key text is written in only one place. Renaming a constant
	 * is harmless, but changing its string changes the key. Every other locale bundle with this
	 * base name must then use the new key, or lookups fall back to another locale or fail.
	 */
	public static final String CLI_NETWORK_ETHERNET_NETWORKS = "CLI_NETWORK_ETHERNET_NETWORKS"; //$NON-NLS-1$
	public static final String CLI_NETWORK_VIRTUAL_NETWORKS = "CLI_NETWORK_VIRTUAL_NETWORKS"; //$NON-NLS-1$
	public static final String CLI_DEVICES = "CLI_DEVICES"; //$NON-NLS-1$
	public static final String CLI_PHYSICAL_SLOTS = "CLI_PHYSICAL_SLOTS"; //$NON-NLS-1$
	public static final String CLI_MAKE_CHANGES_PERMANENT = "CLI_MAKE_CHANGES_PERMANENT"; //$NON-NLS-1$
	public static final String CLI_PROC_MODE_DESC = "CLI_PROC_MODE_DESC"; //$NON-NLS-1$
	public static final String CLI_NEW_VS_NAME_DESC = "CLI_NEW_VS_NAME_DESC"; //$NON-NLS-1$
	public static final String CLI_GOS_DESC = "CLI_GOS_DESC"; //$NON-NLS-1$
	public static final String CLI_I5LOADSOURCE_DESC = "CLI_I5LOADSOURCE_DESC"; //$NON-NLS-1$
	public static final String CLI_I5ALTRESTART_DESC = "CLI_I5ALTRESTART_DESC"; //$NON-NLS-1$
	public static final String CLI_STORAGE_POOLS_DESC = "CLI_STORAGE_POOLS_DESC"; //$NON-NLS-1$
	public static final String CLI_EXISTING_DISKS_DESC = "CLI_EXISTING_DISKS_DESC"; //$NON-NLS-1$
	public static final String CLI_NPIV_STORAGE_POOLS_DESC = "CLI_NPIV_STORAGE_POOLS_DESC"; //$NON-NLS-1$
	/**
	 * The //$NON-NLS-1$ marker only tells the Eclipse externalization check that the literal is
	 * not text to translate. It has no effect at run time, so keys with and without it behave the
	 * same.
	 */
	public static final String CLI_HOST_PROCESSOR_ALLOCATION = "CLI_HOST_PROCESSOR_ALLOCATION";
	public static final String CLI_HOST_MEMORY_ALLOCATION = "CLI_HOST_MEMORY_ALLOCATION";
	public static final String EDITVS_PROC_MODE_SHR_LABEL = "EDITVS_PROC_MODE_SHR_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_MODE_DED_LABEL = "EDITVS_PROC_MODE_DED_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_PRI_NONE_LABEL = "EDITVS_PROC_PRI_NONE_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_PRI_LOW_LABEL = "EDITVS_PROC_PRI_LOW_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_PRI_MED_LABEL = "EDITVS_PROC_PRI_MED_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_PRI_HIGH_LABEL = "EDITVS_PROC_PRI_HIGH_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_PROC_PRI_OTHER_LABEL = "EDITVS_PROC_PRI_OTHER_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_NET_PVID_LABEL = "EDITVS_NET_PVID_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_NET_VETH_LABEL = "EDITVS_NET_VETH_LABEL"; //$NON-NLS-1$
	public static final String EDITVS_NET_SLOT_LABEL = "EDITVS_NET_SLOT_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_CAPPED_LABEL = "CREATEVS_CAPPED_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_UNCAPPED_LABEL = "CREATEVS_UNCAPPED_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_MEM_UNIT_MB_LABEL = "CREATEVS_MEM_UNIT_MB_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_MEM_UNIT_GB_LABEL = "CREATEVS_MEM_UNIT_GB_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_FREE_SIZE_LABEL = "CREATEVS_DISKPOOL_FREE_SIZE_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL = "CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_SAN_LABEL = "CREATEVS_DISKPOOL_SAN_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_SSP_LABEL = "CREATEVS_DISKPOOL_SSP_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_SAN_PATH_LABEL = "CREATEVS_DISKPOOL_SAN_PATH_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_SAN_NAME_LABEL = "CREATEVS_DISKPOOL_SAN_NAME_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_VIOS_PATH_LABEL = "CREATEVS_DISKPOOL_VIOS_PATH_LABEL"; //$NON-NLS-1$
	public static final String CLI_MINIMUM_DISK_SIZE = "CLI_MINIMUM_DISK_SIZE";
	public static final String CLI_NO_PHYSICAL_VOLUMES_FOUND = "CLI_NO_PHYSICAL_VOLUMES_FOUND";
	public static final String CREATEVS_STORAGE_SYSTEM_POOL = "CREATEVS_STORAGE_SYSTEM_POOL";
	public static final String EDITHOST_VS_LABEL = "EDITHOST_VS_LABEL";
	public static final String EDITHOST_SHARED_LABEL = "EDITHOST_SHARED_LABEL";
	public static final String EDITHOST_PROCESSORS_LABEL = "EDITHOST_PROCESSORS_LABEL";
	public static final String EDITHOST_MIN_LABEL = "EDITHOST_MIN_LABEL";
	public static final String EDITHOST_ASSN_LABEL = "EDITHOST_ASSN_LABEL";
	public static final String EDITHOST_MAX_LABEL = "EDITHOST_MAX_LABEL";
	public static final String EDITHOST_SHARING_PRIORITY_LABEL = "EDITHOST_SHARING_PRIORITY_LABEL";
	public static final String EDITHOST_PROC_UNITS_LABEL = "EDITHOST_PROC_UNITS_LABEL";
	public static final String EDITHOST_MEM_LABEL = "EDITHOST_MEM_LABEL";
	public static final String EDITHOST_MEM_MIN_LABEL = "EDITHOST_MEM_MIN_LABEL";
	public static final String EDITHOST_MEM_ASSN_LABEL = "EDITHOST_MEM_ASSN_LABEL";
	public static final String EDITHOST_MEM_MAX_LABEL = "EDITHOST_MEM_MAX_LABEL";
	public static final String EDITHOST_PROC_MIN_LABEL = "EDITHOST_PROC_MIN_LABEL";
	public static final String EDITHOST_PROC_ASSN_LABEL = "EDITHOST_PROC_ASSN_LABEL";
	public static final String EDITHOST_PROC_MAX_LABEL = "EDITHOST_PROC_MAX_LABEL";
	public static final String EDITHOST_PROCUNITS_MIN_LABEL = "EDITHOST_PROCUNITS_MIN_LABEL";
	public static final String EDITHOST_PROCUNITS_ASSN_LABEL = "EDITHOST_PROCUNITS_ASSN_LABEL";
	public static final String EDITHOST_PROCUNITS_MAX_LABEL = "EDITHOST_PROCUNITS_MAX_LABEL";
	public static final String EDITHOST_DELETE_LABEL = "EDITHOST_DELETE_LABEL";
	public static final String EDITHOST_STATUS_LABEL = "EDITHOST_STATUS_LABEL";
	public static final String EDITHOST_STATUS_ASSN_LABEL = "EDITHOST_STATUS_ASSN_LABEL";
	public static final String EDITHOST_STATUS_NOT_ASSN_LABEL = "EDITHOST_STATUS_NOT_ASSN_LABEL";
	
	/**
	 * Title and description are separate keys, so each can be looked up and translated on its own.
	 */
	public static final String VIOS_NOT_AVAILABLE="VIOS_NOT_AVAILABLE";
	public static final String VIOS_NOT_AVAILABLE_DESC="VIOS_NOT_AVAILABLE_DESC";
	
	/**
	 * Three product-specific keys share the single description key below. A text change to that
	 * description shows up for all three.
	 */
	public static final String VERSION_NOT_SUPPORTED_HMC="VERSION_NOT_SUPPORTED_HMC";
	public static final String VERSION_NOT_SUPPORTED_IVM="VERSION_NOT_SUPPORTED_IVM";
	public static final String VERSION_NOT_SUPPORTED_VIOS="VERSION_NOT_SUPPORTED_VIOS";
	public static final String VERSION_NOT_SUPPORTED_DESC="VERSION_NOT_SUPPORTED_DESC";
	
	/**
	 * These keys have no description key of their own in this group.
	 */
	public static final String VERSION_UNKNOWN_HMC="VERSION_UNKNOWN_HMC";
	public static final String VERSION_UNKNOWN_IVM="VERSION_UNKNOWN_IVM";
	public static final String VERSION_UNKNOWN_VIOS="VERSION_UNKNOWN_VIOS";
	
	/**
	 * Title and description pair, as with the keys above.
	 */
	public static final String VIRTUAL_RESOURCES_ERROR = "VIRTUAL_RESOURCES_ERROR";
	public static final String VIRTUAL_RESOURCES_ERROR_DESC = "VIRTUAL_RESOURCES_ERROR_DESC";
	/**
	 * Topology display keys. As with every key here, the string must stay unique within the bundle
	 * or one row replaces another.
	 */
	public static final String TOPOL_VIRTUAL_SCSI = "TOPOL_VIRTUAL_SCSI"; //$NON-NLS-1$
	public static final String TOPOL_VIRTUAL_ETH = "TOPOL_VIRTUAL_ETH"; //$NON-NLS-1$
	public static final String TOPOL_VLAN = "TOPOL_VLAN"; //$NON-NLS-1$
	public static final String TOPOL_VSWITCH = "TOPOL_VSWITCH"; //$NON-NLS-1$
	public static final String TOPOL_VIOS = "TOPOL_VIOS"; //$NON-NLS-1$
	public static final String TOPOL_I5OS = "TOPOL_I5OS"; //$NON-NLS-1$
	public static final String TOPOL_AIXLINUX = "TOPOL_AIXLINUX"; //$NON-NLS-1$
	public static final String TOPOL_MEMDEFINED = "TOPOL_MEMDEFINED"; //$NON-NLS-1$
	public static final String TOPOL_MEMCURRENT = "TOPOL_MEMCURRENT"; //$NON-NLS-1$
	public static final String TOPOL_PROCDEFINED = "TOPOL_PROCDEFINED"; //$NON-NLS-1$
	public static final String TOPOL_PROCCURRENT = "TOPOL_PROCCURRENT"; //$NON-NLS-1$
	public static final String TOPOL_I5TAGGEDIO = "TOPOL_I5TAGGEDIO"; //$NON-NLS-1$
	public static final String TOPOL_SYSMEMPOOL = "TOPOL_SYSMEMPOOL"; //$NON-NLS-1$
	public static final String TOPOL_SYSPROCPOOL = "TOPOL_SYSPROCPOOL"; //$NON-NLS-1$
	public static final String TOPOL_SHAREDPROCPOOL = "TOPOL_SHAREDPROCPOOL"; //$NON-NLS-1$
	public static final String TOPOL_DEFAULTPROCPOOL = "TOPOL_DEFAULTPROCPOOL"; //$NON-NLS-1$
	public static final String TOPOL_SHAREDMEMPOOL = "TOPOL_SHAREDMEMPOOL";//$NON-NLS-1$
	/**
	 * Keys for failure messages. Whatever placeholders the text uses are filled in by the caller,
	 * not by this bundle.
	 */
	public static final String COMMAND_FAILED = "COMMAND_FAILED"; //$NON-NLS-1$
	public static final String CAS_RSAP_NOT_AVAILABLE="CAS_RSAP_NOT_AVAILABLE";
	public static final String SSH_RSAP_NOT_AVAILABLE="SSH_RSAP_NOT_AVAILABLE";
	
	/**
	 * Label keys for path counts. The numbers are supplied at display time, not stored here.
	 */
	public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";
	public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";
	public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL = "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL = "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL"; //$NON-NLS-1$
	
	/**
	 * The MPIO algorithm label and description are separate from the option keys that follow.
	 */
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC = "CREATEVS_GUI_MPIO_ALGORITHM_DESC"; //$NON-NLS-1$
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL = "CREATEVS_GUI_MPIO_ALGORITHM_LABEL"; //$NON-NLS-1$
	
	/**
	 * One key per selectable algorithm. Adding a choice means adding a key here and a text in
	 * every locale bundle.
	 */
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER = "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER"; //$NON-NLS-1$
	public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN = "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN"; //$NON-NLS-1$

	public static final String CLI_MPIO_ALGORITHM_DESC = "CLI_MPIO_ALGORITHM_DESC"; //$NON-NLS-1$
	
	/**
	 * The screen label and the command-line description for path priority are kept as distinct
	 * keys.
	 */
	public static final String CREATEVS_MPIO_PATH_PRIORITY = "CREATEVS_MPIO_PATH_PRIORITY"; //$NON-NLS-1$
	public static final String CLI_MPIO_PATH_PRIORITY_DESC = "CLI_MPIO_PATH_PRIORITY_DESC"; //$NON-NLS-1$
	public static final String CREATEVS_VIOS_LV_DESC="CREATEVS_VIOS_LV_DESC";

	public static final String CREATEVS_VIOS_LV_TYPE="CREATEVS_VIOS_LV_TYPE";
	public static final String CREATEVS_VIOS_PV_DESC="CREATEVS_VIOS_PV_DESC";
	public static final String ERROR_LOOKUP_VERSION_EXCEPTION = "ERROR_LOOKUP_VERSION_EXCEPTION";
	public static final String CREATEVS_VIOS_PV_TYPE="CREATEVS_VIOS_PV_TYPE";
	
	public static final String CREATEVS_SAN_CLASSIC_VOL_DESC="CREATEVS_SAN_CLASSIC_VOL_DESC";
	public static final String CREATEVS_SAN_CLASSIC_VOL_TYPE="CREATEVS_SAN_CLASSIC_VOL_TYPE";
	
	public static final String CREATEVS_SAN_NPIV_VOL_DESC="CREATEVS_SAN_NPIV_VOL_DESC";
	public static final String CREATEVS_SAN_NPIV_VOL_TYPE="CREATEVS_SAN_NPIV_VOL_TYPE";
	
	
	
	public static final String CREATEVS_NG_LU_VOL_DESC="CREATEVS_NG_LU_VOL_DESC";
	public static final String CREATEVS_NG_LU_VOL_TYPE="CREATEVS_NG_LU_VOL_TYPE";
	
	public static final String CREATEVS_NG_POOL_TYPE="CREATEVS_NG_POOL_TYPE";
	
	// actual header
	public static final String CREATEVS_VOLUME_NAME_HDR = "CREATEVS_VOLUME_NAME_HDR";
	public static final String CREATEVS_STORAGE_POOL_HDR = "CREATEVS_STORAGE_POOL_HDR";
	
	public static final String CREATEVS_DISKPOOL_NG_NAME_LABEL = "CREATEVS_DISKPOOL_NG_NAME_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_DISKPOOL_NG_DESC_LABEL = "CREATEVS_DISKPOOL_NG_DESC_LABEL"; //$NON-NLS-1$
	
	public static final String CREATEVS_UNIQUE_DEVICE_ID_LABEL = "CREATEVS_UNIQUE_DEVICE_ID_LABEL"; //$NON-NLS-1$
	public static final String CREATEVS_UDID_LABEL = "CREATEVS_UDID_LABEL"; //$NON-NLS-1$
	public static final String TYPE_LABEL="TYPE_LABEL";
	public static final String SIZE_GB_LABEL="SIZE_GB_LABEL";
	public static final String RESERVE_POLICY="RESERVE_POLICY"; //$NON-NLS-1$
	
	/**
	 * The keys in this group share the RR_ prefix. Some end in _LABEL and some do not, and each
	 * string is used exactly as written.
	 */
	public static final String RR_INDEX_LABEL="RR_INDEX_LABEL";
	public static final String RR_NAME_LABEL="RR_NAME_LABEL";
	public static final String RR_SIZE="RR_SIZE";
	public static final String RR_PRIMARY_VIOS_LABEL="RR_PRIMARY_VIOS_LABEL";
	public static final String RR_SECONDARY_VIOS_LABEL="RR_SECONDARY_VIOS_LABEL";
	public static final String RR_HOST_LABEL="RR_HOST_LABEL";
	public static final String RR_PARTITION_LABEL="RR_PARTITION_LABEL";
	public static final String RR_PRIMARY_VIOS_ID_LABEL="RR_PRIMARY_VIOS_ID_LABEL";
	public static final String RR_SECONDARY_VIOS_ID_LABEL="RR_SECONDARY_VIOS_ID_LABEL";
	public static final String RR_REASSIGN_RSD_LABEL="RR_REASSIGN_RSD_LABEL";
	public static final String RR_UUID_LABEL="RR_UUID_LABEL";
	public static final String RR_SPACE_REQ="RR_SPACE_REQ";
	public static final String RR_TABLE_DESCRIPTION="RR_TABLE_DESCRIPTION";
	
	
	/**
	 * The E2E_ keys are used exactly as spelled, including E2E_PYSICAL_ADAPTER_LABEL. Correcting
	 * the spelling in one bundle alone would break the lookup in the others.
	 */
	public static final String E2E_VIOS_LABEL = "E2E_VIOS_LABEL";
	public static final String E2E_VIOS_PORT_ADAPTER_LABEL = "E2E_VIOS_PORT_ADAPTER_LABEL";
	public static final String E2E_BACKING_DEVICE_LABEL = "E2E_BACKING_DEVICE_LABEL";
	public static final String E2E_PYSICAL_ADAPTER_LABEL = "E2E_PYSICAL_ADAPTER_LABEL";
	public static final String E2E_VIOS_STORAGE_POOL_LABEL = "E2E_VIOS_STORAGE_POOL_LABEL";
	public static final String E2E_CLIENT_PORT_ADAPTER_LABEL = "E2E_CLIENT_PORT_ADAPTER_LABEL";
	public static final String E2E_VIRTUAL_SCSI_DEVICE_LABEL = "E2E_VIRTUAL_SCSI_DEVICE_LABEL";
	public static final String E2E_CLIENT_SERVER_LABEL = "E2E_CLIENT_SERVER_LABEL";
	public static final String E2E_SAN_VOLUME_LABEL = "E2E_SAN_VOLUME_LABEL";
	public static final String E2E_SAN_POOL_LABEL = "E2E_SAN_POOL_LABEL";
	public static final String E2E_STORAGE_SUBSYSTEM_LABEL = "E2E_STORAGE_SUBSYSTEM_LABEL";
	public static final String E2E_FC_SWITCH_LABEL = "E2E_FC_SWITCH_LABEL";
	public static final String E2E_CLIENT_VOLUME_LABEL = "E2E_CLIENT_VOLUME_LABEL";
	public static final String E2E_UNIQUE_ID_LABEL="E2E_UNIQUE_ID_LABEL";
	
	public static final String OR_LABEL = "OR_LABEL";
	
	public static final String MAX_ALLOCATION_LABEL = "MAX_ALLOCATION_LABEL";
	/**
	 * Relocation job-log keys come as error, detailed and warning variants. The remote-restart
	 * group below uses the same three suffixes, so a new severity would need a key in both groups.
	 */
	public static final String RELOCATION_JOB_LOG_ERROR_MESSAGES = "RELOCATION_JOB_LOG_ERROR_MESSAGES";
	public static final String RELOCATION_JOB_LOG_DETAILED_MESSAGES = "RELOCATION_JOB_LOG_DETAILED_MESSAGES";
	public static final String RELOCATION_JOB_LOG_WARNING_MESSAGES = "RELOCATION_JOB_LOG_WARNING_MESSAGES";
	
	public static final String REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES = "REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES";
	public static final String REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES = "REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES";
	public static final String REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES = "REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES";
	
	public static final String NO_USEABLE_ACCESS_POINT_LABEL = "NO_USEABLE_ACCESS_POINT_LABEL";
	

}
