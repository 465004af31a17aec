package com.ibm.vmcontrol.rf.zmgr.nl1;

import java.util.ListResourceBundle;

/**
 * Resource bundle with the zManager messages and labels.
 */
public class ZMGRBundleMRI extends ListResourceBundle
{

	public static final String COPYRIGHT = "Licensed Materials - Property of Acme (C) Copyright Acme Corp. 2012 All Rights Reserved US Government Users Restricted Rights - Use, duplicate or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	// The fully qualified name of this class
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.zmgr.nl1.ZMGRBundleMRI";

	// Error messages

	/** Resource with the given type and OID not found **/
	public static final String ZMGR_RESOURCE_NOT_FOUND_ERR_MSG = "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG";

	/** No server was found with the specified OID **/
	public static final String ZMGR_SERVER_NOT_FOUND_ERR_MSG = "ZMGR_SERVER_NOT_FOUND_ERR_MSG";

	/**
	 * zManager could not find an operating system resource for the specified virtual system
	 **/
	public static final String ZMGR_OS_NOT_FOUND_ERR_MSG = "ZMGR_OS_NOT_FOUND_ERR_MSG";

	/** zManager could not find a repository with the specified object id **/
	public static final String ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG";

	/** zManager could not locate a SAN_STORAGE_VOLUME for the virtual disk **/
	public static final String ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG = "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG";

	/** zManager could not locate a VIRTUAL_DISK for the SAN storage volume **/
	public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG";

	/** zManager does not support this OS type **/
	public static final String ZMGR_UNSUPPORTED_OS_ERR_MSG = "ZMGR_UNSUPPORTED_OS_ERR_MSG";

	/** zManager API receives bad input parameter **/
	public static final String ZMGR_BAD_PARAMETER_ERR_MSG = "ZMGR_BAD_PARAMETER_ERR_MSG";

	/** zManager does not support the specified image repository provider **/
	public static final String ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG = "ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG";

	/**
	 * zManager could not locate a VIRTUAL_DISK for the specified virtual system
	 **/
	public static final String ZMGR_NO_DISKS_ERR_MSG = "ZMGR_NO_DISKS_ERR_MSG";

	/** Unable to locate virtual networks associated with a server **/
	public static final String ZMGR_NO_NETWORKS_ERR_MSG = "ZMGR_NO_NETWORKS_ERR_MSG";

	/** Unable to obtain an object from the HMC **/
	public static final String ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG = "ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG";

	/**
	 * The virtual disk that is contained in the capture information is not found on the virtual system
	 **/
	public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG";

	/**
	 * The virtual network that is contained in the capture information is not found on the virtual system
	 **/
	public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG";

	/** An unexpected error occurred during the capture process. **/
	public static final String ZMGR_CAPTURE_UNEXPECTED_ERR_MSG = "ZMGR_CAPTURE_UNEXPECTED_ERR_MSG";

	/** No disk image was selected to be captured in the virtual appliance **/
	public static final String ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG = "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG";

	/** Unable to store virtual appliance in repository **/
	public static final String ZMGR_CAPTURE_PUTVA_ERR_MSG = "ZMGR_CAPTURE_PUTVA_ERR_MSG";

	/** Couldn't find the host to which a virtual system belong **/
	public static final String ZMGR_HOST_NOT_FOUND_ERR_MSG = "ZMGR_HOST_NOT_FOUND_ERR_MSG";

	/** An unexpected error occurred during the deploy process. **/
	public static final String ZMGR_DEPLOY_UNEXPECTED_ERR_MSG = "ZMGR_DEPLOY_UNEXPECTED_ERR_MSG";

	/**
	 * A virtual appliance contains a virtual server image that is not compatible with the target server
	 **/
	public static final String ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG = "ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG";

	/** zManager unable to connect to the HMC **/
	public static final String ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG = "ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG";

	/** zManager unable to get capabilities for the server **/
	public static final String ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG";

	/** zManager unable to get memory resources for the server **/
	public static final String ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG";

	/** zManager unable to get processor resources for the server **/
	public static final String ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG";

	/** zManager unable to get disk resources for the server **/
	public static final String ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG";

	/** zManager unable to get network resources for the server **/
	public static final String ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG";

	/** zManager virtual LAN ID value is not in the valid range **/
	public static final String ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG = "ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG";

	/** zManager new virtual LAN ID value is in use **/
	public static final String ZMGR_VLANID_IN_USE_ERR_MSG = "ZMGR_VLANID_IN_USE_ERR_MSG";

	/** zManager does not support the get capabilities action passed to it */
	public static final String ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG";

	/** zManager - virtual server already exists on host. */
	public static final String ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG = "ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG";

	/** zManager - virtual server name is required. */
	public static final String ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG = "ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG";

	/**
	 * zManager - virtual server name must be at least 1 character and less than or equal to 64 characters
	 * in length.
	 **/
	public static final String ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG = "ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG";

	/**
	 * zManager - virtual server name must begin with alphabetic characters, other characters may be alpha-numeric
	 * characters, a space or one of the following special characters:
	 * !@#$%^*()_+-=,.:;'~
	 **/
	public static final String ZMGR_SERVER_NAME_INVALID_ERR_MSG = "ZMGR_SERVER_NAME_INVALID_ERR_MSG";

	/** zManager - processor mode parameter is not a valid value. */
	public static final String ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG = "ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG";

	/** zManager - processor mode parameter is required. */
	public static final String ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG = "ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG";

	/** zManager - virtual server has a status that is not valid for processing the request. */
	public static final String ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG = "ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG";

	/** zManager - virtual server was busy and request timed out. */
	public static final String ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG = "ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG";

	/** zManager - virtual server does not exist. */
	public static final String ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG";

	/** zManager - virtual server is in a started state. */
	public static final String ZMGR_SERVER_IS_STARTED_ERR_MSG = "ZMGR_SERVER_IS_STARTED_ERR_MSG";

	/** zManager - storage pool is not accessible to host on which virtual appliance capture or deploy is. */
	public static final String ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";

	/** zManager - storage pool is not accessible to host on which server used for virtual appliance capture or deploy is. */
	public static final String ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";

	/** zManager - storage pool is not found. */
	public static final String ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG";

	/** zManager - Request to the HMC failed. */
	public static final String ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG = "ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG";

	/**
	 * zManager - Unexpected data was received from the HMC.
	 **/
	public static final String ZMGR_ZMODEL_UNEXPECTED_ERR_MSG = "ZMGR_ZMODEL_UNEXPECTED_ERR_MSG";

	/**
	 * zManager - An unexpected error occurred interacting with the HMC.
	 **/
	public static final String ZMGR_ZMODEL_UNKNOWN_ERR_MSG = "ZMGR_ZMODEL_UNKNOWN_ERR_MSG";

	/**
	 * zManager deploy - deploy a virtual appliance to more than one virtual server at a time is not supported.
	 **/
	public static final String ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG = "ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG";

	/** zManager could not get the virtual network associated with a network adapter **/
	public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG";

	/**
	 * zManager error indicating that it cannot deploy the Virtual Appliance onto one of the selected virtual
	 * server using this set of mapping of network to Virtual Networks
	 **/
	public static final String ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION = "ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION";

	/** zManager could not get storage resource pathes for the HMC host **/
	public static final String ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG = "ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG";

	/**
	 * zManager - An unexpected error occurred and no other error message is appropriate
	 **/
	public static final String ZMGR_UNEXPECTED_ERR_MSG = "ZMGR_UNEXPECTED_ERR_MSG";

	/** zManager could not get MAC address for a network adapter **/
	public static final String ZMGR_NO_MAC_ADDRESS_ERR_MSG = "ZMGR_NO_MAC_ADDRESS_ERR_MSG";

	/**
	 * zManager error indicating that the network adapter in the OVF descriptor specifies an incorrect
	 * emulation mode
	 **/
	public static final String ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG";

	/**
	 * zManager error indicating that the virtual disk in the OVF descriptor specifies an incorrect
	 * emulation mode
	 **/
	public static final String ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG";

	/**
	 * zManager error indicating that the virtual disk on a z virtual server is using a different emulation mode which
	 * doesn't match with the one in OVF
	 **/
	public static final String ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG";

	/** Specified boot sequence is invalid **/
	public static final String ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG = "ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG";

	/**
	 * The SAN_STORAGE_VOLUME providing backing for the virtual disk was not found to be hosted by the correct server.
	 * The
	 * storage volume must be assigned to the host before it can be used to create the virtual disk.
	 **/
	public static final String ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG = "ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG";

	/** SAN_STORAGE_VOLUME cannot be used to create virtual disk due to incompatible state or type. **/
	public static final String ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG = "ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG";

	/** No permission to perform this action on the HMC **/
	public static final String ZMGR_NO_PERMISSION_ERR_MSG = "ZMGR_NO_PERMISSION_ERR_MSG";

	/**
	 * The management enablement level of the ensemble does not allow the request
	 **/
	public static final String ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG = "ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG";

	/**
	 * zManager - Virtualization host does not exist on the HMC.
	 **/
	public static final String ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG";

	/**
	 * zManager - HMC not communicating with services.
	 **/
	public static final String ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG = "ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG";

	/** zManager - VLAN name or ID already exists in the ensemble. */
	public static final String ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG = "ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG";

	/**
	 * zManager - Ensemble does not exist on the HMC.
	 **/
	public static final String ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG";

	/**
	 * zManager - Virtual network does not exist on the HMC.
	 **/
	public static final String ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG";

	/**
	 * zManager - Virtual Network adapter is a Resource Monitoring and Control adapter and cannot be deleted.
	 **/
	public static final String ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG = "ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG";

	/**
	 * zManager error indicating that at least 0.1 processing units are required for each desired virtual processor.
	 **/
	public static final String ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG = "ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG";

	/** zManager error indicating that the boot sequence contains duplicate boot devices. **/
	public static final String ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG = "ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG";

	/**
	 * zManager error indicating that the virtual server has a name that is reserved during virtual appliance
	 * deployment
	 **/
	public static final String ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG = "ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG";

	/**
	 * zManager - Boot device value may not be network adapter when no network adapters are defined.
	 **/
	public static final String ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG = "ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG";

	/**
	 * zManager - Boot device value may not be virtual disk when no virtual disks are defined.
	 **/
	public static final String ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG = "ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG";

	/**
	 * zManager - HMC storage resource could not be created.
	 **/
	public static final String ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG = "ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG";

	/**
	 * zManager - Disk name already exists for the virtual server.
	 **/
	public static final String ZMGR_DISK_ALREADY_EXISTS_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ERR_MSG";

	/**
	 * zManager - Virtual disk does not exist on the HMC.
	 **/
	public static final String ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG";

	/**
	 * zManager - Virtual disk emulation mode parameter is required.
	 **/
	public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG";

	/**
	 * zManager - Workload does not exist on the HMC.
	 **/
	public static final String ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG = "ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG";

	/**
	 * zManager - Workload is the default workload.
	 **/
	public static final String ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG = "ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG";

	/**
	 * zManager - Disk name already exists on the HMC.
	 **/
	public static final String ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG";

	/**
	 * zManager - Storage resource does not exist on the HMC.
	 **/
	public static final String ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG";

	/**
	 * zManager - Storage resource is not available for use.
	 **/
	public static final String ZMGR_DISK_NOT_AVAILABLE_ERR_MSG = "ZMGR_DISK_NOT_AVAILABLE_ERR_MSG";

	// Warning messages

	/** zManager warning indicating that the virtual server might be running.
	 **/
	public static final String ZMGR_SERVER_IS_STARTED_WARN_MSG = "ZMGR_SERVER_IS_STARTED_WARN_MSG";

	// Informational messages

	/** Log that a virtual appliance is being captured **/
	public static final String ZMGR_CAPTURE_PARAM_INFO_MSG = "ZMGR_CAPTURE_PARAM_INFO_MSG";

	/** Log that an OVF is being created for virtual appliance **/
	public static final String ZMGR_CAPTURE_CREATING_OVF_INFO_MSG = "ZMGR_CAPTURE_CREATING_OVF_INFO_MSG";

	/** Logging that virtual appliance is being created in a certain repository **/
	public static final String ZMGR_CAPTURE_CREATING_VA_INFO_MSG = "ZMGR_CAPTURE_CREATING_VA_INFO_MSG";

	/** The virtual appliance has been captured successfully **/
	public static final String ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG = "ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG";

	/**
	 * Starting a virtual server
	 **/
	public static final String ZMGR_STARTING_SERVER_INFO_MSG = "ZMGR_STARTING_SERVER_INFO_MSG";

	/**
	 * Deploying a new virtual appliance
	 **/
	public static final String ZMGR_DEPLOY_NEW_PARAM_INFO_MSG = "ZMGR_DEPLOY_NEW_PARAM_INFO_MSG";

	/**
	 * Deploying a virtual appliance to an existing virtual server
	 **/
	public static final String ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG = "ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG";

	/** A virtual server is being created from the virtual appliance **/
	public static final String ZMGR_DEPLOY_CREATING_VS_INFO_MSG = "ZMGR_DEPLOY_CREATING_VS_INFO_MSG";

	/** A virtual optical device is being configured on the virtual server for the customized deploy options */
	public static final String ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG = "ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG";

	/** Creating storage for virtual server on host **/
	public static final String ZMGR_CREATING_STORAGE_INFO_MSG = "ZMGR_CREATING_STORAGE_INFO_MSG";

	/** Attaching storage to host **/
	public static final String ZMGR_ATTACHING_STORAGE_INFO_MSG = "ZMGR_ATTACHING_STORAGE_INFO_MSG";

	/** Deploying storage to virtual server on host **/
	public static final String ZMGR_DEPLOYING_STORAGE_INFO_MSG = "ZMGR_DEPLOYING_STORAGE_INFO_MSG";

	// UI labels

	/** GB **/
	public static final String ZMGR_GB_LABEL = "ZMGR_GB_LABEL";

	/** MB **/
	public static final String ZMGR_MB_LABEL = "ZMGR_MB_LABEL";

	/** Intel E1000 **/
	public static final String ZMGR_E1000_LABEL = "ZMGR_E1000_LABEL";

	/** Realtek 8139 **/
	public static final String ZMGR_RTL8139_LABEL = "ZMGR_RTL8139_LABEL";

	/** RedHat virtio **/
	public static final String ZMGR_VIRTIO_LABEL = "ZMGR_VIRTIO_LABEL";

	/** Virtual disk **/
	public static final String ZMGR_DISK_BOOT_SEQ_LABEL = "ZMGR_DISK_BOOT_SEQ_LABEL";

	/** Network adapter **/
	public static final String ZMGR_NETWORK_BOOT_SEQ_LABEL = "ZMGR_NETWORK_BOOT_SEQ_LABEL";

	/** Virtual media **/
	public static final String ZMGR_MEDIA_BOOT_SEQ_LABEL = "ZMGR_MEDIA_BOOT_SEQ_LABEL";

	/** <empty> **/
	public static final String ZMGR_EMPTY_BOOT_SEQ_LABEL = "ZMGR_EMPTY_BOOT_SEQ_LABEL";

	/** VIRTIO **/
	public static final String ZMGR_DISK_VIRTIO_LABEL = "ZMGR_DISK_VIRTIO_LABEL";

	/** IDE **/
	public static final String ZMGR_DISK_IDE_LABEL = "ZMGR_DISK_IDE_LABEL";

	/** Normal **/
	public static final String ZMGR_NORMAL_BOOT_MODE_LABEL = "ZMGR_NORMAL_BOOT_MODE_LABEL";

	/** System Management Services (SMS) Menu **/
	public static final String ZMGR_SMS_BOOT_MODE_LABEL = "ZMGR_SMS_BOOT_MODE_LABEL";

	/** Diagnostic with Default Boot List **/
	public static final String ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL";

	/** Diagnostic with Stored Boot List **/
	public static final String ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL";

	/** Open Firmware Prompt **/
	public static final String ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL = "ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL";

	/** The name of the virtual server **/
	public static final String ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL = "ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL";

	/** Assigned Memory **/
	public static final String ZMGR_ASSIGNED_MEMORY_LABEL = "ZMGR_ASSIGNED_MEMORY_LABEL";

	/** Maximum Memory **/
	public static final String ZMGR_MAXIMUM_MEMORY_LABEL = "ZMGR_MAXIMUM_MEMORY_LABEL";

	/** Minimum Memory **/
	public static final String ZMGR_MINIMUM_MEMORY_LABEL = "ZMGR_MINIMUM_MEMORY_LABEL";

	/** Maximum Memory Units **/
	public static final String ZMGR_MAXIMUM_MEMORY_UNITS_LABEL = "ZMGR_MAXIMUM_MEMORY_UNITS_LABEL";

	/** Memory Units **/
	public static final String ZMGR_MEMORY_UNITS_LABEL = "ZMGR_MEMORY_UNITS_LABEL";

	/** Minimum Memory Units **/
	public static final String ZMGR_MINIMUM_MEMORY_UNITS_LABEL = "ZMGR_MINIMUM_MEMORY_UNITS_LABEL";

	/** Maximum Processors **/
	public static final String ZMGR_MAXIMUM_PROCESSORS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_LABEL";

	/** Minimum Processors **/
	public static final String ZMGR_MINIMUM_PROCESSORS_LABEL = "ZMGR_MINIMUM_PROCESSORS_LABEL";

	/** Assigned Processors **/
	public static final String ZMGR_ASSIGNED_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_LABEL";

	/** Assigned Virtual Processors **/
	public static final String ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL";

	/** Assigned Physical Processors **/
	public static final String ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL";

	/** Assigned Processing Units **/
	public static final String ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL";

	/** Minimum Processing Units **/
	public static final String ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL";

	/** Assigned Maximum Processing Units **/
	public static final String ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL";

	/** Virtual network name **/
	public static final String ZMGR_VLAN_NAME_LABEL = "ZMGR_VLAN_NAME_LABEL";

	/** Virtual network ID **/
	public static final String ZMGR_VLANID_LABEL = "ZMGR_VLANID_LABEL";

	/** Virtual servers that are connected to a virtual network **/
	public static final String ZMGR_VIRTUAL_SERVERS_LABEL = "ZMGR_VIRTUAL_SERVERS_LABEL";

	/** Processing Mode **/
	public static final String ZMGR_PROCESSING_MODE_LABEL = "ZMGR_PROCESSING_MODE_LABEL";

	/** Use Shared Processors **/
	public static final String ZMGR_PROC_SHARED_LABEL = "ZMGR_PROC_SHARED_LABEL";

	/** Use Dedicated Processors **/
	public static final String ZMGR_PROC_DEDICATED_LABEL = "ZMGR_PROC_DEDICATED_LABEL";

	/**
	 * Processor mode description for the command line
	 **/
	public static final String ZMGR_CLI_PROC_MODE_DESC_LABEL = "ZMGR_CLI_PROC_MODE_DESC_LABEL";

	/** Storage Resource **/
	public static final String ZMGR_STORAGE_RESOURCE_LABEL = "ZMGR_STORAGE_RESOURCE_LABEL";

	/** Size (MB) **/
	public static final String ZMGR_SIZE_MB_LABEL = "ZMGR_SIZE_MB_LABEL";

	/** Disk Name **/
	public static final String ZMGR_DISK_NAME_HEADER = "ZMGR_DISK_NAME_HEADER";

	/** Description **/
	public static final String ZMGR_DESCRIPTION_HEADER = "ZMGR_DESCRIPTION_HEADER";

	/** Size (MB) **/
	public static final String ZMGR_SIZE_MB_HEADER = "ZMGR_SIZE_MB_HEADER";

	/** Size (GB) **/
	public static final String ZMGR_SIZE_GB_HEADER = "ZMGR_SIZE_GB_HEADER";

	/** Image **/
	public static final String ZMGR_IMAGE_HEADER = "ZMGR_IMAGE_HEADER";

	/** Assigned Storage **/
	public static final String ZMGR_ASSIGNED_STORAGE_HEADER = "ZMGR_ASSIGNED_STORAGE_HEADER";

	/** Virtual Networks on Host **/
	public static final String ZMGR_VIRTUAL_NETWORKS_ON_HOST = "ZMGR_VIRTUAL_NETWORKS_ON_HOST";

	/** Network **/
	public static final String ZMGR_NETWORK_HEADER = "ZMGR_NETWORK_HEADER";

	/** Captured from virtual server {0} connected to VLAN {1} on host {2}. **/
	public static final String ZMGR_VIRTUAL_NETWORK_DESCRIPTION = "ZMGR_VIRTUAL_NETWORK_DESCRIPTION";

	/** Total disk space: {0} MB **/
	public static final String ZMGR_TOTAL_DISK_SPACE_MB = "ZMGR_TOTAL_DISK_SPACE_MB";

	/** Identifier **/
	public static final String ZMGR_IDENTIFIER = "ZMGR_IDENTIFIER";

	/** Original Priority **/
	public static final String ZMGR_ORIGINAL_PRIORITY = "ZMGR_ORIGINAL_PRIORITY";

	/** Disk Priority **/
	public static final String ZMGR_PRIORITY = "ZMGR_PRIORITY";

	/** Just Added **/
	public static final String ZMGR_JUST_ADDED = "ZMGR_JUST_ADDED";

	/** Should Remove **/
	public static final String ZMGR_SHOULD_REMOVE = "ZMGR_SHOULD_REMOVE";

	/** Storage Pool **/
	public static final String ZMGR_STORAGE_POOL = "ZMGR_STORAGE_POOL";

	/** Disk Size **/
	public static final String ZMGR_DISK_SIZE = "ZMGR_DISK_SIZE";

	/** Emulation mode **/
	public static final String ZMGR_EMULATION_MODE = "ZMGR_EMULATION_MODE";

	/** Add Existing Disk **/
	public static final String ZMGR_ADD_EXISTING_DISK = "ZMGR_ADD_EXISTING_DISK";

	/** Add Disk Location **/
	public static final String ZMGR_ADD_DISK_LOCATION = "ZMGR_ADD_DISK_LOCATION";

	/** Storage pools description **/
	public static final String ZMGR_CLI_STORAGE_POOLS_DESC = "ZMGR_CLI_STORAGE_POOLS_DESC";

	/** Maximum Storage Pool Allocation **/
	public static final String ZMGR_MAX_ALLOCATION_LABEL = "ZMGR_MAX_ALLOCATION_LABEL";

	/** Name **/
	public static final String ZMGR_NAME = "ZMGR_NAME";

	/** First boot device **/
	public static final String ZMGR_BOOT_SEQUENCE_ONE_DESC = "ZMGR_BOOT_SEQUENCE_ONE_DESC";

	/** Second boot device **/
	public static final String ZMGR_BOOT_SEQUENCE_TWO_DESC = "ZMGR_BOOT_SEQUENCE_TWO_DESC";

	/** Third boot device **/
	public static final String ZMGR_BOOT_SEQUENCE_THREE_DESC = "ZMGR_BOOT_SEQUENCE_THREE_DESC";

	/** Start server automatically **/
	public static final String ZMGR_AUTO_START_DESC = "ZMGR_AUTO_START_DESC";

	/** Enable for Guest Platform Management Provider support **/
	public static final String ZMGR_GPMP_ENABLED_DESC = "ZMGR_GPMP_ENABLED_DESC";

	/** Enable Dynamic Logical Partitioning **/
	public static final String ZMGR_DLPAR_ENABLED_DESC = "ZMGR_DLPAR_ENABLED_DESC";

	/** Enable management of processor performance **/
	public static final String ZMGR_CPU_PERF_ENABLED_DESC = "ZMGR_CPU_PERF_ENABLED_DESC";

	/** Enable inband monitoring **/
	public static final String ZMGR_INBAND_MON_ENABLED_DESC = "ZMGR_INBAND_MON_ENABLED_DESC";

	/** Keyboard language **/
	public static final String ZMGR_KEYBOARD_LANG_DESC = "ZMGR_KEYBOARD_LANG_DESC";

	/** URM workload **/
	public static final String ZMGR_URM_WORKLOAD_DESC = "ZMGR_URM_WORKLOAD_DESC";

	/** Boot mode **/
	public static final String ZMGR_BOOT_MODE_DESC = "ZMGR_BOOT_MODE_DESC";

	/** Network boot subnet mask **/
	public static final String ZMGR_BOOT_NET_SUBNET_IP_DESC = "ZMGR_BOOT_NET_SUBNET_IP_DESC";

	/** Network boot virtual server IP address **/
	public static final String ZMGR_BOOT_NET_CLIENT_IP_DESC = "ZMGR_BOOT_NET_CLIENT_IP_DESC";

	/** Network boot gateway IP address **/
	public static final String ZMGR_BOOT_NET_GATEWAY_IP_DESC = "ZMGR_BOOT_NET_GATEWAY_IP_DESC";

	/**
	 * IP address of the boot server on which the disk boot source files reside
	 **/
	public static final String ZMGR_BOOT_NET_SERVER_IP_DESC = "ZMGR_BOOT_NET_SERVER_IP_DESC";

	/** Not available **/
	public static final String ZMGR_NOT_AVAILABLE = "ZMGR_NOT_AVAILABLE";

	/** Vendor **/
	public static final String ZMGR_VENDOR_LABEL = "ZMGR_VENDOR_LABEL";

	/** System z HMC This is the Vendor value of zManager **/
	public static final String ZMGR_VENDOR_VALUE_LABEL = "ZMGR_VENDOR_VALUE_LABEL";

	/** Virtual Server Count **/
	public static final String ZMGR_VS_COUNT_LABEL = "ZMGR_VS_COUNT_LABEL";

	/** Maximum Dedicated Processors **/
	public static final String ZMGR_MAX_DEDICATED_PROCS_LABEL = "ZMGR_MAX_DEDICATED_PROCS_LABEL";

	/** Maximum Virtual Processors **/
	public static final String ZMGR_MAX_VIRTUAL_PROCS_LABEL = "ZMGR_MAX_VIRTUAL_PROCS_LABEL";

	/** Maximum Processor Units **/
	public static final String ZMGR_MAX_PROCESSING_UNITS_LABEL = "ZMGR_MAX_PROCESSING_UNITS_LABEL";

	/** Memory Increment **/
	public static final String ZMGR_MEMORY_INCREMENT_LABEL = "ZMGR_MEMORY_INCREMENT_LABEL";

	/** Minimum Virtual Server Memory **/
	public static final String ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL";

	/** Maximum Virtual Server Memory **/
	public static final String ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL";

	/** Host Type **/
	public static final String ZMGR_HOST_TYPE_LABEL = "ZMGR_HOST_TYPE_LABEL";

	/** POWER-VM This is the value of Host Type for zManager **/
	public static final String ZMGR_POWER_LABEL = "ZMGR_POWER_LABEL";

	/** x-hyp This is the value of Host Type for zManager **/
	public static final String ZMGR_X_HYP_LABEL = "ZMGR_X_HYP_LABEL";

	/** Virtualization Parent **/
	public static final String ZMGR_VIRT_PARENT_LABEL = "ZMGR_VIRT_PARENT_LABEL";

	/** Shared Processors **/
	public static final String ZMGR_SHARED_PROCESSORS_LABEL = "ZMGR_SHARED_PROCESSORS_LABEL";

	/** Dedicated Processors **/
	public static final String ZMGR_DEDICATED_PROCESSORS_LABEL = "ZMGR_DEDICATED_PROCESSORS_LABEL";

	/** Processor Mode **/
	public static final String ZMGR_PROCESSOR_MODE_LABEL = "ZMGR_PROCESSOR_MODE_LABEL";

	/** Minimum VP **/
	public static final String ZMGR_MIN_VIRTUAL_PROCS_LABEL = "ZMGR_MIN_VIRTUAL_PROCS_LABEL";

	/** Assigned VP **/
	public static final String ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL";

	/** Minimum DP **/
	public static final String ZMGR_MIN_DEDICATED_PROCS_LABEL = "ZMGR_MIN_DEDICATED_PROCS_LABEL";

	/** Assigned DP **/
	public static final String ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL = "ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL";

	/** Assigned Memory Size (MB) **/
	public static final String ZMGR_ASSIGNED_MEMORY_SIZE_LABEL = "ZMGR_ASSIGNED_MEMORY_SIZE_LABEL";

	/** Storage Resource Name **/
	public static final String ZMGR_STORAGE_RESOURCE_NAME_LABEL = "ZMGR_STORAGE_RESOURCE_NAME_LABEL";

	/** Virtual Disk Name **/
	public static final String ZMGR_VIRTUAL_DISK_NAME_LABEL = "ZMGR_VIRTUAL_DISK_NAME_LABEL";

	/** Virtual Disk Emulation Mode **/
	public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL";

	/** Virtual Disk Priority **/
	public static final String ZMGR_VIRTUAL_DISK_PRIORITY_LABEL = "ZMGR_VIRTUAL_DISK_PRIORITY_LABEL";

	/** Virtual Disk Type **/
	public static final String ZMGR_VIRTUAL_DISK_TYPE_LABEL = "ZMGR_VIRTUAL_DISK_TYPE_LABEL";

	/** Disk Size (MB) **/
	public static final String ZMGR_DISK_SIZE_MB_LABEL = "ZMGR_DISK_SIZE_MB_LABEL";

	/** Allocated From **/
	public static final String ZMGR_ALLOCATED_FROM_LABEL = "ZMGR_ALLOCATED_FROM_LABEL";

	/**
	 * Supplies every key-value pair of this bundle to ListResourceBundle. ListResourceBundle calls
	 * this once, on the first lookup, and copies the rows into its own map; later getString calls
	 * search that map, not the array. Changes made to the array contents after that first lookup
	 * would therefore not reach lookups.
	 */
	@Override
	public Object[][] getContents()
	{
		// CONTENTS is declared further down, but it is a static field, so it is set when the class
		// is initialized. That finishes before any instance exists, so this method never sees it
		// as null. Textual order only matters between static initializers, and no other static
		// initializer here reads CONTENTS. The same array object is returned on every call.
		return CONTENTS;
	}

	private static final Object[][] CONTENTS = {
			// Errors
			{ ZMGR_RESOURCE_NOT_FOUND_ERR_MSG,
					"DNZVMG100E Could not find the resource with type ''{0}'' and OID {1}." },
			{ ZMGR_SERVER_NOT_FOUND_ERR_MSG, "DNZVMG101E Could not find the server with OID {0}." },
			{ ZMGR_OS_NOT_FOUND_ERR_MSG,
					"DNZVMG102E Could not find the operating system associated with server ''{0}''." },
			{ ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG, "DNZVMG103E Could not find the image repository with OID {0}." },
			{ ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG,
					"DNZVMG104E Could not find the SAN Storage Volume associated with virtual disk ''{0}''." },
			{ ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG,
					"DNZVMG105E Could not find the virtual disk associated with SAN Storage Volume ''{0}''." },
			{ ZMGR_UNSUPPORTED_OS_ERR_MSG,
					"DNZVMG106E The operating system ''{0}'' that runs on virtual server ''{1}'' is not supported for capture. The OS is discovered as ''{2}''." },
			{ ZMGR_BAD_PARAMETER_ERR_MSG,
					"DNZVMG107E A required parameter is missing or is in the wrong format. The parameter name is ''{0}'' and the value is ''{1}''." },
			{ ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG,
					"DNZVMG108E The image repository ''{0}'' with object ID ''{1}'' is not a supported repository." },
			{ ZMGR_NO_DISKS_ERR_MSG,
					"DNZVMG109E No virtual disks can be located for server ''{0}''." },
			{ ZMGR_NO_NETWORKS_ERR_MSG,
					"DNZVMG110E No virtual networks can be located for server ''{0}''." },
			{ ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG, "DNZVMG111E Object of type ''{0}'' and id ''{1}'' can not be obtained from the HMC." },
			{ ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG,
					"DNZVMG112E Could not find the virtual disk ''{0}'' for server ''{1}''." },
			{ ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG,
					"DNZVMG113E Could not find the virtual network ''{0}'' for server ''{1}''." },
			{ ZMGR_CAPTURE_UNEXPECTED_ERR_MSG, "DNZVMG114E An error occurred during the capture request." },
			{ ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG,
					"DNZVMG115E Unable to capture virtual server. No disk image was selected to be captured in the virtual appliance." },
			{ ZMGR_CAPTURE_PUTVA_ERR_MSG, "DNZVMG116E Unable to store virtual appliance ''{0}'' in repository ''{1}''." },
			{ ZMGR_HOST_NOT_FOUND_ERR_MSG, "DNZVMG117E Could not find the host associated with virtual server ''{0}''." },
			{ ZMGR_DEPLOY_UNEXPECTED_ERR_MSG, "DNZVMG118E An error occurred during the deploy request." },
			{ ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG,
					"DNZVMG119E The virtual appliance ''{0}'' contains a virtual server image that is not compatible with server ''{1}''." },
			{ ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG, "DNZVMG120E Unable to connect to the Hardware Management Console." },
			{ ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG,
					"DNZVMG121E Unable to get capabilities for server ''{0}''." },
			{ ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG,
					"DNZVMG122E Could not retrieve memory resources for server ''{0}''." },
			{ ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG,
					"DNZVMG123E Could not retrieve processor resources for server ''{0}''." },
			{ ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG,
					"DNZVMG124E Could not retrieve disk resources for server ''{0}''." },
			{ ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG,
					"DNZVMG125E Could not retrieve network resources for server ''{0}''." },
			{ ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG,
					"DNZVMG126E New Virtual Network ID must be within the range ''{0}'' to ''{1}''." },
			{ ZMGR_VLANID_IN_USE_ERR_MSG, "DNZVMG127E New Virtual Network ID ''{0}'' is already being used." },
			{ ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG,
					"DNZVMG128E Get capabilities action ''{0}'' not supported for server ''{0}''." },
			{ ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG, "DNZVMG129E Virtual server ''{0}'' already exists on host ''{1}''." },
			{ ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG, "DNZVMG130E Virtual server name is required." },
			{ ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG,
					"DNZVMG131E Length of the virtual server name must be between 1 and 64." },
			{ ZMGR_SERVER_NAME_INVALID_ERR_MSG,
					"DNZVMG132E Virtual server name must begin with alphabetic characters, other characters may be alpha-numeric characters, a space or one of these special characters: !@#$%^*()_+-=,.:;'~." },
			{ ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG, "DNZVMG133E Processor Mode must be DEDICATED or SHARED." },
			{ ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG, "DNZVMG134E Processor Mode parameter is required." },
			{ ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG,
					"DNZVMG135E Virtual server ''{0}'' has a status that is not valid to perform the request." },
			{ ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG,
					"DNZVMG136E Virtual server ''{0}'' was busy and request timed out." },
			{ ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG, "DNZVMG137E Virtual server ''{0}'' does not exist." },
			{ ZMGR_SERVER_IS_STARTED_ERR_MSG,
					"DNZVMG138E The virtual server {0} needs to be in the powered off state." },
			{ ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG,
					"DNZVMG139E Unable to capture or deploy virtual appliances in image repository ''{0}'' to virtual servers on host ''{1}'' because storage pool ''{2}'' is not accessible to host ''{1}''." },
			{ ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG,
					"DNZVMG140E Unable to capture or deploy virtual appliances in image repository ''{0}'' using virtual server ''{1}'' because the repository storage pool ''{2}'' is not accessible to the host of the virtual server." },
			{ ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG,
					"DNZVMG141E Could not find the storage pool associated with image repository ''{0}''." },
			{ ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG,
					"DNZVMG142E A request to Hardware Management Console failed. The error message is ''{0}''." },
			{ ZMGR_ZMODEL_UNEXPECTED_ERR_MSG,
					"DNZVMG143E Unexpected data was received from the Hardware Management Console . The error message is ''{0}''." },
			{ ZMGR_ZMODEL_UNKNOWN_ERR_MSG,
					"DNZVMG144E An unexpected error occurred interacting with the Hardware Management Console. The error message is ''{0}''." },
			{ ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG,
					"DNZVMG145E Deploy virtual appliance can only be executed on one virtual server at a time." },
			{ ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG,
					"DNZVMG146E Could not find the virtual network associated with network adapter ''{0}''." },
			{ ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION,
					"DNZVMG147E Cannot deploy the virtual appliance. The mapping from virtual appliance network {0} to network {1} cannot be satisfied. The virtual server does not have enough virtual Ethernet adapters on network {1} with emulation mode {2} that to satisfy the mapping." },
			{ ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG,
					"DNZVMG148E Could not generate storage resource paths for host ''{0}''." },
			{ ZMGR_UNEXPECTED_ERR_MSG, "DNZVMG149E An unexpected error occurred." },
			{ ZMGR_NO_MAC_ADDRESS_ERR_MSG,
					"DNZVMG150E Could not retrieve MAC address for network adapter ''{0}'' on network ''{1}'' on virtual server ''{2}''." },
			{ ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG,
					"DNZVMG151E OVF network adapter has specified incorrect emulation mode ''{0}''." },
			{ ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG,
					"DNZVMG153E OVF disk has specified incorrect emulation mode ''{0}''." },
			{ ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG,
					"DNZVMG154E Cannot deploy the virtual appliance. A disk specified in the OVF has emulation mode ''{0}'' but the existing virtual server disk has emulation mode ''{1}''." },
			{ ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG,
					"DNZVMG155E Boot sequence is incorrect for virtual server ''{0}''. Either the order was specified incorrectly or illegal values were specified." },
			{ ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG,
					"DNZVMG156E Storage volume ''{0}'' is not currently hosted by ''{1}''. It can not be used for creation of virtual disk ''{2}''" },
			{ ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG,
					"DNZVMG157E Storage volume ''{0}'' can not be used for creation of virtual disk ''{1}''. It is either in use by another virtual server or is not the correct size and type." },
			{ ZMGR_NO_PERMISSION_ERR_MSG,
					"DNZVMG158E User does not have permission to perform this action on the Hardware Management Console." },
			{ ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG,
					"DNZVMG159E Management enablement level for the ensemble does not allow this request." },
			{ ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG,
					"DNZVMG160E Virtualization host ''{0}'' does not exist on the Hardware Management Console." },
			{ ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG,
					"DNZVMG161E Hardware Management Console is not communicating required services." },
			{ ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG,
					"DNZVMG162E Virtual network name ''{0}'' or network ID ''{1}'' already exists on the ensemble." },
			{ ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG,
					"DNZVMG163E Ensemble ''{0}'' does not exist on the Hardware Management Console." },
			{ ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG,
					"DNZVMG164E Virtual network ''{0}'' does not exist on the Hardware Management Console." },
			{ ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG,
					"DNZVMG165E Resource Monitoring and Control network adapter ''{0}'' cannot be deleted." },
			{ ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG,
					"DNZVMG167E You must have at least 0.1 processing units for each desired virtual processor." },
			{ ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG,
					"DNZVMG168E Duplicate boot devices specified." },
			{ ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG,
					"DNZVMG169E Virtual server ''{0}'' is already deploying on host ''{1}''." },
			{ ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG,
					"DNZVMG170E Boot device value may not be network adapter when no network adapters are defined." },
			{ ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG,
					"DNZVMG171E Boot device value may not be virtual disk when no virtual disks are defined." },
			{ ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG,
					"DNZVMG172E Hardware Management Console storage resource could not be created for host ''{0}''." },
			{ ZMGR_DISK_ALREADY_EXISTS_ERR_MSG,
					"DNZVMG173E Disk name ''{0}'' already exists for the virtual server." },
			{ ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG,
					"DNZVMG174E Virtual disk ''{0}'' does not exist on the Hardware Management Console." },
			{ ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG,
					"DNZVMG175E Virtual disk emulation mode parameter is required." },
			{ ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG,
					"DNZVMG176E Workload ''{0}'' does not exist on the Hardware Management Console." },
			{ ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG, "DNZVMG177E Workload ''{0}'' is the default workload." },
			{ ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG,
					"DNZVMG178E Disk name ''{0}'' already exists on the Hardware Management Console." },
			{ ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG,
					"DNZVMG179E Storage resource ''{0}'' associated with host ''{1}'' does not exist on the Hardware Management Console." },
			{ ZMGR_DISK_NOT_AVAILABLE_ERR_MSG,
					"DNZVMG180E Storage resource with OID {0} is not available for the virtual server." },
			// Warnings
			{ ZMGR_SERVER_IS_STARTED_WARN_MSG,
					"DNZVMG400W The virtual server {0} might be running. The virtual server must be powered off when the task begins, or the task will fail." },
			// Infos
			{ ZMGR_CAPTURE_PARAM_INFO_MSG,
					"DNZVMG700I Capturing virtual server ''{0}'' to virtual appliance ''{1}'' in repository ''{2}''." },
			{ ZMGR_CAPTURE_CREATING_OVF_INFO_MSG, "DNZVMG701I Creating OVF for virtual appliance ''{0}''." },
			{ ZMGR_CAPTURE_CREATING_VA_INFO_MSG,
					"DNZVMG703I Creating virtual appliance ''{0}'' in repository ''{1}''." },
			{ ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG,
					"DNZVMG704I Virtual appliance ''{0}'' was successfully captured." },
			{ ZMGR_STARTING_SERVER_INFO_MSG,
					"DNZVMG705I Starting virtual server ''{0}''." },
			{ ZMGR_DEPLOY_NEW_PARAM_INFO_MSG,
					"DNZVMG706I Deploying virtual appliance ''{0}'' to host ''{1}''." },
			{ ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG,
					"DNZVMG707I Deploying virtual appliance ''{0}'' to virtual server ''{1}''." },
			{ ZMGR_DEPLOY_CREATING_VS_INFO_MSG,
					"DNZVMG708I Creating virtual server ''{0}'' from virtual appliance ''{1}'' on host ''{2}''." },
			{ ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG,
					"DNZVMG709I Configuring a virtual optical device on virtual server ''{0}'' for the customized deploy options." },
			{ ZMGR_CREATING_STORAGE_INFO_MSG,
					"DNZVMG710I Creating storage for virtual server ''{0}'' on host ''{1}''." },
			{ ZMGR_ATTACHING_STORAGE_INFO_MSG,
					"DNZVMG711I Attaching storage to host ''{0}''." },
			{ ZMGR_DEPLOYING_STORAGE_INFO_MSG,
					"DNZVMG712I Deploying storage to virtual server ''{0}'' on host ''{1}''." },
			// UI labels
			{ ZMGR_GB_LABEL, "GB" },
			{ ZMGR_MB_LABEL, "MB" },
			{ ZMGR_E1000_LABEL, "Intel E1000" },
			{ ZMGR_RTL8139_LABEL, "Realtek 8139" },
			{ ZMGR_VIRTIO_LABEL, "RedHat virtio" },
			{ ZMGR_DISK_BOOT_SEQ_LABEL, "Virtual disk" },
			{ ZMGR_NETWORK_BOOT_SEQ_LABEL, "Network adapter" },
			{ ZMGR_MEDIA_BOOT_SEQ_LABEL, "Virtual media" },
			{ ZMGR_EMPTY_BOOT_SEQ_LABEL, "<empty>" },
			{ ZMGR_DISK_VIRTIO_LABEL, "VIRTIO" },
			{ ZMGR_DISK_IDE_LABEL, "IDE" },
			{ ZMGR_NORMAL_BOOT_MODE_LABEL, "Normal" },
			{ ZMGR_SMS_BOOT_MODE_LABEL, "System Management Services (SMS) Menu" },
			{ ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL, "Diagnostic with Default Boot List" },
			{ ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL, "Diagnostic with Stored Boot List" },
			{ ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL, "Open Firmware Prompt" },
			{ ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL, "The name of the virtual server" },
			{ ZMGR_ASSIGNED_MEMORY_LABEL, "Assigned Memory"},
			{ ZMGR_MAXIMUM_MEMORY_LABEL, "Maximum Memory"},
			{ ZMGR_MINIMUM_MEMORY_LABEL, "Minimum Memory"},
			{ ZMGR_MAXIMUM_MEMORY_UNITS_LABEL, "Maximum Memory Units"},
			{ ZMGR_MEMORY_UNITS_LABEL, "Memory Units"},
			{ ZMGR_MINIMUM_MEMORY_UNITS_LABEL, "Minimum Memory Units"},
			{ ZMGR_MAXIMUM_PROCESSORS_LABEL, "Maximum Processors" },
			{ ZMGR_MINIMUM_PROCESSORS_LABEL, "Minimum Processors" },
			{ ZMGR_ASSIGNED_PROCESSORS_LABEL, "Assigned Processors" },
			{ ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL, "Assigned Virtual Processors" },
			{ ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL, "Assigned Physical Processors" },
			{ ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL, "Assigned Processing Units" },
			{ ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL, "Minimum Processing Units" },
			{ ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL, "Assigned Maximum Processing Units" },
			{ ZMGR_VLAN_NAME_LABEL, "Virtual Network" },
			{ ZMGR_VLANID_LABEL, "Virtual Network ID" },
			{ ZMGR_VIRTUAL_SERVERS_LABEL, "Virtual Servers" },
			{ ZMGR_PROCESSING_MODE_LABEL, "Processing Mode" },
			{ ZMGR_PROC_SHARED_LABEL, "Use Shared Processors" },
			{ ZMGR_PROC_DEDICATED_LABEL, "Use Dedicated Processors" },
			{ ZMGR_CLI_PROC_MODE_DESC_LABEL,	"Indicates whether the virtual server will use physical or virtual processors (dedicated or shared mode)." },
			{ ZMGR_STORAGE_RESOURCE_LABEL, "Storage Resource" }, 
			{ ZMGR_SIZE_MB_LABEL, "Size (MB)" },
			{ ZMGR_DISK_NAME_HEADER, "Disk Name" }, 
			{ ZMGR_DESCRIPTION_HEADER, "Description"},
			{ ZMGR_SIZE_MB_HEADER, "Size (MB)"},
			{ ZMGR_SIZE_GB_HEADER, "Size (GB)"},
			{ ZMGR_IMAGE_HEADER, "Image"},
			{ ZMGR_ASSIGNED_STORAGE_HEADER, "Assigned Storage"},
			{ ZMGR_VIRTUAL_NETWORKS_ON_HOST, "Virtual Networks on Host"},
			{ ZMGR_NETWORK_HEADER, "Network"},
			{ ZMGR_VIRTUAL_NETWORK_DESCRIPTION, "Captured from virtual server ''{0}'' connected to VLAN ''{1}'' on host ''{2}''" },
			{ ZMGR_TOTAL_DISK_SPACE_MB, "{0} MB" },
			{ ZMGR_IDENTIFIER, "Identifier" },
			{ ZMGR_ORIGINAL_PRIORITY, "Original Priority" },
			{ ZMGR_PRIORITY, "Disk Priority" },
			{ ZMGR_JUST_ADDED, "Just Added" },
			{ ZMGR_SHOULD_REMOVE, "Should Remove" },
			{ ZMGR_STORAGE_POOL, "Storage Pool" },
			{ ZMGR_DISK_SIZE, "Disk Size" },
			{ ZMGR_EMULATION_MODE, "Emulation mode" },
			{ ZMGR_ADD_EXISTING_DISK, "Add Existing Disk" },
			{ ZMGR_ADD_DISK_LOCATION, "Add Disk Location" }, 
			{ ZMGR_CLI_STORAGE_POOLS_DESC, "The storage pools in which the virtual disk can be allocated."},
			{ ZMGR_MAX_ALLOCATION_LABEL, "Maximum Allocation (MB)" },
			{ ZMGR_NAME, "Name" },
			{ ZMGR_BOOT_SEQUENCE_ONE_DESC, "First boot device" },
			{ ZMGR_BOOT_SEQUENCE_TWO_DESC, "Second boot device" },
			{ ZMGR_BOOT_SEQUENCE_THREE_DESC, "Third boot device" },
			{ ZMGR_AUTO_START_DESC, "Start server automatically" },
			{ ZMGR_GPMP_ENABLED_DESC, "Enable for Guest Platform Management Provider support" },
			{ ZMGR_DLPAR_ENABLED_DESC, "Enable Dynamic Logical Partitioning" },
			{ ZMGR_CPU_PERF_ENABLED_DESC, "Enable management of processor performance" },
			{ ZMGR_INBAND_MON_ENABLED_DESC, "Enable inband monitoring" },
			{ ZMGR_KEYBOARD_LANG_DESC, "Keyboard language" },
			{ ZMGR_URM_WORKLOAD_DESC, "URM workload" },
			{ ZMGR_BOOT_MODE_DESC, "Boot mode" },
			{ ZMGR_BOOT_NET_SUBNET_IP_DESC, "Network boot subnet mask" },
			{ ZMGR_BOOT_NET_CLIENT_IP_DESC, "Network boot virtual server IP address" },
			{ ZMGR_BOOT_NET_GATEWAY_IP_DESC, "Network boot gateway IP address" },
			{ ZMGR_BOOT_NET_SERVER_IP_DESC, "IP address of the boot server on which the disk boot source files reside" },
			{ ZMGR_NOT_AVAILABLE, "Not available" },
			{ ZMGR_VENDOR_LABEL, "Vendor" },
			{ ZMGR_VENDOR_VALUE_LABEL, "System z HMC" },
			{ ZMGR_VS_COUNT_LABEL, "Virtual Server Count" },
			{ ZMGR_MAX_DEDICATED_PROCS_LABEL, "Maximum Dedicated Processors" },
			{ ZMGR_MAX_VIRTUAL_PROCS_LABEL, "Maximum Virtual Processors" },
			{ ZMGR_MAX_PROCESSING_UNITS_LABEL, "Maximum Processor Units" },
			{ ZMGR_MEMORY_INCREMENT_LABEL, "Virtual Server Memory Increment" },
			{ ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "Minimum Virtual Server Memory" },
			{ ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "Maximum Virtual Server Memory" },
			{ ZMGR_HOST_TYPE_LABEL, "Host Type" },
			{ ZMGR_POWER_LABEL, "POWER-VM" }, 			// In this string the pSeries hypervisor name
														// is expected to be POWER-VM
			{ ZMGR_X_HYP_LABEL, "x-hyp" },
			{ ZMGR_VIRT_PARENT_LABEL, "Virtualization Parent" },
			{ ZMGR_SHARED_PROCESSORS_LABEL, "Shared Processors" },
			{ ZMGR_DEDICATED_PROCESSORS_LABEL, "Dedicated Processors" },
			{ ZMGR_PROCESSOR_MODE_LABEL, "Processor Mode" },
			{ ZMGR_MIN_VIRTUAL_PROCS_LABEL, "Minimum Virtual Processors" },
			{ ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL, "Assigned Virtual Processors" },
			{ ZMGR_MIN_DEDICATED_PROCS_LABEL, "Minimum Dedicated Processors" },
			{ ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL, "Assigned Dedicated Processors" },
			{ ZMGR_ASSIGNED_MEMORY_SIZE_LABEL, "Assigned Memory Size (MB)" },
			{ ZMGR_STORAGE_RESOURCE_NAME_LABEL, "Storage Resource Name" },
			{ ZMGR_VIRTUAL_DISK_NAME_LABEL, "Virtual Disk Name" },
			{ ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL, "Virtual Disk Emulation Mode" },
			{ ZMGR_VIRTUAL_DISK_PRIORITY_LABEL, "Virtual Disk Priority" },
			{ ZMGR_VIRTUAL_DISK_TYPE_LABEL, "Virtual Disk Type" },
			{ ZMGR_DISK_SIZE_MB_LABEL, "Disk Size (MB)" },
			{ ZMGR_ALLOCATED_FROM_LABEL, "Allocated From" }
	};

}
