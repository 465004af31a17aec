package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * French-locale bundle. ResourceBundle.getBundle selects this class by its "_fr" suffix when the
 * requested locale's language is French. Any key missing here is looked up in the parent bundle of
 * the chain that getBundle builds, so a partial translation still resolves.
 */
public class PowerMRI_fr extends ListResourceBundle {
    /**
     * Each constant's value is the same text as its name. Callers pass the constant as the lookup
     * key, so changing a value without changing the matching key in the bundle contents makes that
     * lookup fail with MissingResourceException.
     */
    public static final String CLI_NETWORK_ETHERNET_NETWORKS = "CLI_NETWORK_ETHERNET_NETWORKS";

    public static final String CLI_NETWORK_VIRTUAL_NETWORKS = "CLI_NETWORK_VIRTUAL_NETWORKS";

    public static final String CLI_DEVICES = "CLI_DEVICES";

    public static final String CLI_PHYSICAL_SLOTS = "CLI_PHYSICAL_SLOTS";

    public static final String CLI_MAKE_CHANGES_PERMANENT = "CLI_MAKE_CHANGES_PERMANENT";

    public static final String CREATEVS_STORAGE_SYSTEM_POOL = "CREATEVS_STORAGE_SYSTEM_POOL";

    public static final String CLI_PROC_MODE_DESC = "CLI_PROC_MODE_DESC";

    public static final String CLI_NEW_VS_NAME_DESC = "CLI_NEW_VS_NAME_DESC";

    public static final String CLI_GOS_DESC = "CLI_GOS_DESC";

    public static final String CLI_I5LOADSOURCE_DESC = "CLI_I5LOADSOURCE_DESC";

    public static final String CLI_I5ALTRESTART_DESC = "CLI_I5ALTRESTART_DESC";

    public static final String CLI_STORAGE_POOLS_DESC = "CLI_STORAGE_POOLS_DESC";

    public static final String CLI_EXISTING_DISKS_DESC = "CLI_EXISTING_DISKS_DESC";

    public static final String CLI_NPIV_STORAGE_POOLS_DESC = "CLI_NPIV_STORAGE_POOLS_DESC";

    public static final String CLI_HOST_PROCESSOR_ALLOCATION = "CLI_HOST_PROCESSOR_ALLOCATION";

    public static final String CLI_HOST_MEMORY_ALLOCATION = "CLI_HOST_MEMORY_ALLOCATION";

    public static final String EDITVS_PROC_MODE_SHR_LABEL = "EDITVS_PROC_MODE_SHR_LABEL";

    public static final String EDITVS_PROC_MODE_DED_LABEL = "EDITVS_PROC_MODE_DED_LABEL";

    public static final String EDITVS_PROC_PRI_NONE_LABEL = "EDITVS_PROC_PRI_NONE_LABEL";

    public static final String EDITVS_PROC_PRI_LOW_LABEL = "EDITVS_PROC_PRI_LOW_LABEL";

    public static final String EDITVS_PROC_PRI_MED_LABEL = "EDITVS_PROC_PRI_MED_LABEL";

    public static final String EDITVS_PROC_PRI_HIGH_LABEL = "EDITVS_PROC_PRI_HIGH_LABEL";

    public static final String EDITVS_PROC_PRI_OTHER_LABEL = "EDITVS_PROC_PRI_OTHER_LABEL";

    public static final String EDITVS_NET_PVID_LABEL = "EDITVS_NET_PVID_LABEL";

    public static final String EDITVS_NET_VETH_LABEL = "EDITVS_NET_VETH_LABEL";

    public static final String EDITVS_NET_SLOT_LABEL = "EDITVS_NET_SLOT_LABEL";

    public static final String CREATEVS_CAPPED_LABEL = "CREATEVS_CAPPED_LABEL";

    public static final String CREATEVS_UNCAPPED_LABEL = "CREATEVS_UNCAPPED_LABEL";

    public static final String CREATEVS_MEM_UNIT_MB_LABEL = "CREATEVS_MEM_UNIT_MB_LABEL";

    public static final String CREATEVS_MEM_UNIT_GB_LABEL = "CREATEVS_MEM_UNIT_GB_LABEL";

    public static final String CREATEVS_DISKPOOL_FREE_SIZE_LABEL = "CREATEVS_DISKPOOL_FREE_SIZE_LABEL";

    public static final String CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL = "CREATEVS_DISKPOOL_VIOS_LOCAL_LABEL";

    public static final String CREATEVS_DISKPOOL_SAN_LABEL = "CREATEVS_DISKPOOL_SAN_LABEL";

    public static final String CREATEVS_DISKPOOL_SSP_LABEL = "CREATEVS_DISKPOOL_SSP_LABEL";

    public static final String CREATEVS_DISKPOOL_SAN_PATH_LABEL = "CREATEVS_DISKPOOL_SAN_PATH_LABEL";

    public static final String CREATEVS_DISKPOOL_SAN_NAME_LABEL = "CREATEVS_DISKPOOL_SAN_NAME_LABEL";

    public static final String CREATEVS_DISKPOOL_VIOS_PATH_LABEL = "CREATEVS_DISKPOOL_VIOS_PATH_LABEL";

    public static final String CLI_MINIMUM_DISK_SIZE = "CLI_MINIMUM_DISK_SIZE";

    public static final String CLI_NO_PHYSICAL_VOLUMES_FOUND = "CLI_NO_PHYSICAL_VOLUMES_FOUND";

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

    public static final String VIOS_NOT_AVAILABLE = "VIOS_NOT_AVAILABLE";

    public static final String VIOS_NOT_AVAILABLE_DESC = "VIOS_NOT_AVAILABLE_DESC";

    public static final String VERSION_NOT_SUPPORTED_HMC = "VERSION_NOT_SUPPORTED_HMC";

    public static final String VERSION_NOT_SUPPORTED_IVM = "VERSION_NOT_SUPPORTED_IVM";

    public static final String VERSION_NOT_SUPPORTED_VIOS = "VERSION_NOT_SUPPORTED_VIOS";

    public static final String VERSION_NOT_SUPPORTED_DESC = "VERSION_NOT_SUPPORTED_DESC";

    public static final String VERSION_UNKNOWN_HMC = "VERSION_UNKNOWN_HMC";

    public static final String VERSION_UNKNOWN_IVM = "VERSION_UNKNOWN_IVM";

    public static final String VERSION_UNKNOWN_VIOS = "VERSION_UNKNOWN_VIOS";

    public static final String VIRTUAL_RESOURCES_ERROR = "VIRTUAL_RESOURCES_ERROR";

    public static final String VIRTUAL_RESOURCES_ERROR_DESC = "VIRTUAL_RESOURCES_ERROR_DESC";

    public static final String TOPOL_VIRTUAL_SCSI = "TOPOL_VIRTUAL_SCSI";

    public static final String TOPOL_VIRTUAL_ETH = "TOPOL_VIRTUAL_ETH";

    public static final String TOPOL_VLAN = "TOPOL_VLAN";

    public static final String TOPOL_VSWITCH = "TOPOL_VSWITCH";

    public static final String TOPOL_VIOS = "TOPOL_VIOS";

    public static final String TOPOL_I5OS = "TOPOL_I5OS";

    public static final String TOPOL_AIXLINUX = "TOPOL_AIXLINUX";

    public static final String TOPOL_MEMDEFINED = "TOPOL_MEMDEFINED";

    public static final String TOPOL_MEMCURRENT = "TOPOL_MEMCURRENT";

    public static final String TOPOL_PROCDEFINED = "TOPOL_PROCDEFINED";

    public static final String TOPOL_PROCCURRENT = "TOPOL_PROCCURRENT";

    public static final String TOPOL_I5TAGGEDIO = "TOPOL_I5TAGGEDIO";

    public static final String TOPOL_SYSMEMPOOL = "TOPOL_SYSMEMPOOL";

    public static final String TOPOL_SYSPROCPOOL = "TOPOL_SYSPROCPOOL";

    public static final String TOPOL_SHAREDPROCPOOL = "TOPOL_SHAREDPROCPOOL";

    public static final String TOPOL_DEFAULTPROCPOOL = "TOPOL_DEFAULTPROCPOOL";

    public static final String TOPOL_SHAREDMEMPOOL = "TOPOL_SHAREDMEMPOOL";

    public static final String COMMAND_FAILED = "COMMAND_FAILED";

    public static final String CAS_RSAP_NOT_AVAILABLE = "CAS_RSAP_NOT_AVAILABLE";

    public static final String SSH_RSAP_NOT_AVAILABLE = "SSH_RSAP_NOT_AVAILABLE";

    public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";

    public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";

    public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL = "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL";

    public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL = "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL";

    public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC = "CREATEVS_GUI_MPIO_ALGORITHM_DESC";

    public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL = "CREATEVS_GUI_MPIO_ALGORITHM_LABEL";

    public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER = "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER";

    public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN = "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN";

    public static final String CLI_MPIO_ALGORITHM_DESC = "CLI_MPIO_ALGORITHM_DESC";

    public static final String CREATEVS_MPIO_PATH_PRIORITY = "CREATEVS_MPIO_PATH_PRIORITY";

    public static final String CLI_MPIO_PATH_PRIORITY_DESC = "CLI_MPIO_PATH_PRIORITY_DESC";

    public static final String CREATEVS_VIOS_LV_DESC = "CREATEVS_VIOS_LV_DESC";

    public static final String CREATEVS_VIOS_LV_TYPE = "CREATEVS_VIOS_LV_TYPE";

    public static final String CREATEVS_VIOS_PV_DESC = "CREATEVS_VIOS_PV_DESC";

    /**
     * Declaration order here has no effect on lookups, because keys are matched by string
     * equality.
     */
    public static final String ERROR_LOOKUP_VERSION_EXCEPTION = "ERROR_LOOKUP_VERSION_EXCEPTION";

    public static final String CREATEVS_VIOS_PV_TYPE = "CREATEVS_VIOS_PV_TYPE";

    public static final String CREATEVS_SAN_CLASSIC_VOL_DESC = "CREATEVS_SAN_CLASSIC_VOL_DESC";

    public static final String CREATEVS_SAN_CLASSIC_VOL_TYPE = "CREATEVS_SAN_CLASSIC_VOL_TYPE";

    public static final String CREATEVS_SAN_NPIV_VOL_DESC = "CREATEVS_SAN_NPIV_VOL_DESC";

    public static final String CREATEVS_SAN_NPIV_VOL_TYPE = "CREATEVS_SAN_NPIV_VOL_TYPE";

    public static final String CREATEVS_NG_LU_VOL_DESC = "CREATEVS_NG_LU_VOL_DESC";

    public static final String CREATEVS_NG_LU_VOL_TYPE = "CREATEVS_NG_LU_VOL_TYPE";

    public static final String CREATEVS_NG_POOL_TYPE = "CREATEVS_NG_POOL_TYPE";

    public static final String CREATEVS_VOLUME_NAME_HDR = "CREATEVS_VOLUME_NAME_HDR";

    public static final String CREATEVS_STORAGE_POOL_HDR = "CREATEVS_STORAGE_POOL_HDR";

    public static final String CREATEVS_DISKPOOL_NG_NAME_LABEL = "CREATEVS_DISKPOOL_NG_NAME_LABEL";

    public static final String CREATEVS_DISKPOOL_NG_DESC_LABEL = "CREATEVS_DISKPOOL_NG_DESC_LABEL";

    public static final String CREATEVS_UNIQUE_DEVICE_ID_LABEL = "CREATEVS_UNIQUE_DEVICE_ID_LABEL";

    public static final String CREATEVS_UDID_LABEL = "CREATEVS_UDID_LABEL";

    public static final String TYPE_LABEL = "TYPE_LABEL";

    public static final String SIZE_GB_LABEL = "SIZE_GB_LABEL";

    public static final String RESERVE_POLICY = "RESERVE_POLICY";

    public static final String RR_INDEX_LABEL = "RR_INDEX_LABEL";

    public static final String RR_NAME_LABEL = "RR_NAME_LABEL";

    public static final String RR_SIZE = "RR_SIZE";

    public static final String RR_PRIMARY_VIOS_LABEL = "RR_PRIMARY_VIOS_LABEL";

    public static final String RR_SECONDARY_VIOS_LABEL = "RR_SECONDARY_VIOS_LABEL";

    public static final String RR_HOST_LABEL = "RR_HOST_LABEL";

    public static final String RR_PARTITION_LABEL = "RR_PARTITION_LABEL";

    public static final String RR_PRIMARY_VIOS_ID_LABEL = "RR_PRIMARY_VIOS_ID_LABEL";

    public static final String RR_SECONDARY_VIOS_ID_LABEL = "RR_SECONDARY_VIOS_ID_LABEL";

    public static final String RR_REASSIGN_RSD_LABEL = "RR_REASSIGN_RSD_LABEL";

    public static final String RR_UUID_LABEL = "RR_UUID_LABEL";

    public static final String RR_SPACE_REQ = "RR_SPACE_REQ";

    public static final String RR_TABLE_DESCRIPTION = "RR_TABLE_DESCRIPTION";

    public static final String E2E_VIOS_LABEL = "E2E_VIOS_LABEL";

    public static final String E2E_VIOS_PORT_ADAPTER_LABEL = "E2E_VIOS_PORT_ADAPTER_LABEL";

    public static final String E2E_BACKING_DEVICE_LABEL = "E2E_BACKING_DEVICE_LABEL";

    /**
     * The key text must be kept exactly as spelled. Lookups compare strings, so a corrected
     * spelling here alone would no longer match the key used in the bundle contents or by callers.
     */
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

    public static final String E2E_UNIQUE_ID_LABEL = "E2E_UNIQUE_ID_LABEL";

    public static final String OR_LABEL = "OR_LABEL";

    public static final String MAX_ALLOCATION_LABEL = "MAX_ALLOCATION_LABEL";

    public static final String RELOCATION_JOB_LOG_ERROR_MESSAGES = "RELOCATION_JOB_LOG_ERROR_MESSAGES";

    public static final String RELOCATION_JOB_LOG_DETAILED_MESSAGES = "RELOCATION_JOB_LOG_DETAILED_MESSAGES";

    public static final String RELOCATION_JOB_LOG_WARNING_MESSAGES = "RELOCATION_JOB_LOG_WARNING_MESSAGES";

    public static final String REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES = "REMOTE_RESTART_JOB_LOG_ERROR_MESSAGES";

    public static final String REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES = "REMOTE_RESTART_JOB_LOG_DETAILED_MESSAGES";

    public static final String REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES = "REMOTE_RESTART_JOB_LOG_WARNING_MESSAGES";

    /**
     * As with the other keys, the spelling is part of the key and must match character for
     * character wherever it is used.
     */
    public static final String NO_USEABLE_ACCESS_POINT_LABEL = "NO_USEABLE_ACCESS_POINT_LABEL";

    /**
     * ListResourceBundle calls this when the bundle's lookup table is first needed and loads every
     * {key, value} pair into a map. A null key or value in any row causes a NullPointerException.
     * If a key appears twice, the later row replaces the earlier one. This override is public,
     * while the inherited method is protected.
     */
    @Override
    public Object[][] getContents() {
        // The field itself is returned, not a copy.
        return CONTENTS;
    }
}
