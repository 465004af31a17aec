/*
 * Supplies Japanese text for the message keys of a resource bundle to the standard Java
 * ResourceBundle lookup. Each public String constant names one key, and the CONTENTS table pairs
 * each key with its localized text. ListResourceBundle calls getContents, copies the pairs into
 * its own lookup table, and getString then returns the text paired with a key. The entries fall
 * into coded error, warning and progress messages with numbered placeholders, plus short labels,
 * headers and descriptions for displays. All key constants are compile-time constants, so the
 * order of their declarations against CONTENTS does not affect initialization.
 */
package com.ibm.vmcontrol.rf.zmgr.nl1;

import java.util.ListResourceBundle;

/**
 * The suffix _ja follows the ResourceBundle naming rule, so getBundle picks this class for a
 * Japanese locale when asked for the base name without the suffix. A key not present here is then
 * looked up in the parent bundle chain. If no bundle in the chain has it, getString throws
 * MissingResourceException.
 */
public class ZMGRBundleMRI_ja extends ListResourceBundle{
	/**
	 * A plain constant that is not a row in CONTENTS, so no bundle lookup ever returns it.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. 2012 All Rights Reserved";
	/**
	 * Holds the fully qualified name of this class as a literal string. It is not tied to the
	 * class itself, so moving or renaming the class leaves this value unchanged until it is edited
	 * by hand. It is not in CONTENTS either.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.zmgr.nl1.ZMGRBundleMRI_ja";
	
	/**
	 * Each key constant's value is spelled exactly like its field name, and the string value, not
	 * the field, is what lookups match. Renaming a field while keeping the string leaves lookups
	 * working. Editing the string breaks any caller or sibling bundle that still uses the old
	 * spelling. The paired text takes a resource type as {0} and an OID as {1}; with arguments
	 * disk and 42 the type appears inside quotes and 42 appears bare.
	 */
	public static final String ZMGR_RESOURCE_NOT_FOUND_ERR_MSG = "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG";
	public static final String ZMGR_SERVER_NOT_FOUND_ERR_MSG = "ZMGR_SERVER_NOT_FOUND_ERR_MSG";
	public static final String ZMGR_OS_NOT_FOUND_ERR_MSG = "ZMGR_OS_NOT_FOUND_ERR_MSG";
	public static final String ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG";
	public static final String ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG = "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG";
	public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG";
	/**
	 * The text puts placeholder {1} (the server) before {0} (the operating system) and {2} (the
	 * detected OS). Arguments bind by index, not by position in the sentence, so callers pass them
	 * in index order whatever word order the translation uses.
	 */
	public static final String ZMGR_UNSUPPORTED_OS_ERR_MSG = "ZMGR_UNSUPPORTED_OS_ERR_MSG";
	/**
	 * The text takes the parameter name as {0} and its value as {1}, each shown inside quotes.
	 */
	public static final String ZMGR_BAD_PARAMETER_ERR_MSG = "ZMGR_BAD_PARAMETER_ERR_MSG";
	public static final String ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG = "ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG";
	public static final String ZMGR_NO_DISKS_ERR_MSG = "ZMGR_NO_DISKS_ERR_MSG";
	public static final String ZMGR_NO_NETWORKS_ERR_MSG = "ZMGR_NO_NETWORKS_ERR_MSG";
	public static final String ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG = "ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG";
	/**
	 * This message and the next one both take the missing item as {0} and the server as {1}. The
	 * Japanese text names the server first, which works because the index decides which argument
	 * fills each spot.
	 */
	public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG";
	public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG";
	public static final String ZMGR_CAPTURE_UNEXPECTED_ERR_MSG = "ZMGR_CAPTURE_UNEXPECTED_ERR_MSG";
	public static final String ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG = "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG";
	/**
	 * The text takes the appliance as {0} and the target repository as {1}.
	 */
	public static final String ZMGR_CAPTURE_PUTVA_ERR_MSG = "ZMGR_CAPTURE_PUTVA_ERR_MSG";
	public static final String ZMGR_HOST_NOT_FOUND_ERR_MSG = "ZMGR_HOST_NOT_FOUND_ERR_MSG";
	public static final String ZMGR_DEPLOY_UNEXPECTED_ERR_MSG = "ZMGR_DEPLOY_UNEXPECTED_ERR_MSG";
	public static final String ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG = "ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG";
	public static final String ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG = "ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG";
	public static final String ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG";
	public static final String ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG";
	public static final String ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG";
	public static final String ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG";
	public static final String ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG";
	/**
	 * The text takes the lower bound as {0} and the upper bound as {1} of the allowed network ID
	 * range. With arguments 10 and 20 it reads as a range from '10' to '20', each value quoted.
	 */
	public static final String ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG = "ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG";
	public static final String ZMGR_VLANID_IN_USE_ERR_MSG = "ZMGR_VLANID_IN_USE_ERR_MSG";
	public static final String ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG";
	public static final String ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG = "ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG";
	public static final String ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG = "ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG";
	/**
	 * The text states the length limits 1 and 64 as literal digits with no placeholder. If the
	 * checks that raise this message change their limits, this text must be edited to match.
	 */
	public static final String ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG = "ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG";
	public static final String ZMGR_SERVER_NAME_INVALID_ERR_MSG = "ZMGR_SERVER_NAME_INVALID_ERR_MSG";
	public static final String ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG = "ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG";
	public static final String ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG = "ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG";
	public static final String ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG = "ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG";
	public static final String ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG = "ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG";
	public static final String ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG";
	/**
	 * Unlike most entries, the text places {0} without surrounding quotes, so the server name
	 * appears bare.
	 */
	public static final String ZMGR_SERVER_IS_STARTED_ERR_MSG = "ZMGR_SERVER_IS_STARTED_ERR_MSG";
	/**
	 * Placeholder {1} (the host) appears twice in the text, and a repeated index inserts the same
	 * argument at each spot. {0} is the repository and {2} is the storage pool.
	 */
	public static final String ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
	/**
	 * Takes the repository as {0}, the virtual server as {1} and the repository storage pool as
	 * {2}.
	 */
	public static final String ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";	
	public static final String ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG";
	public static final String ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG = "ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG";
	public static final String ZMGR_ZMODEL_UNEXPECTED_ERR_MSG = "ZMGR_ZMODEL_UNEXPECTED_ERR_MSG";
	public static final String ZMGR_ZMODEL_UNKNOWN_ERR_MSG = "ZMGR_ZMODEL_UNKNOWN_ERR_MSG";
	public static final String ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG = "ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG";
	public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG";
	/**
	 * Although this key does not end in ERR_MSG, its text is coded and worded as an error. The
	 * text uses {0} and {1} for the source and target networks and {2} for the emulation mode, and
	 * {1} appears twice.
	 */
	public static final String ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION = "ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION";
	public static final String ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG = "ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG";
	public static final String ZMGR_UNEXPECTED_ERR_MSG = "ZMGR_UNEXPECTED_ERR_MSG";
	/**
	 * Takes the adapter as {0}, the network as {1} and the virtual server as {2}.
	 */
	public static final String ZMGR_NO_MAC_ADDRESS_ERR_MSG = "ZMGR_NO_MAC_ADDRESS_ERR_MSG";
	public static final String ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG";
	public static final String ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG";
	/**
	 * Takes the disk emulation mode given in the OVF as {0} and the mode of the existing server
	 * disk as {1}.
	 */
	public static final String ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG";
	public static final String ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG = "ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG";
	/**
	 * This message and the next one take a storage volume as {0}. Here {1} is the host and {2} the
	 * disk; in the next entry {1} is the disk.
	 */
	public static final String ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG = "ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG";
	public static final String ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG = "ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG";
	public static final String ZMGR_NO_PERMISSION_ERR_MSG = "ZMGR_NO_PERMISSION_ERR_MSG";
	public static final String ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG = "ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG";
	public static final String ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG";
	public static final String ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG = "ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG";
	/**
	 * Takes the network name as {0} and the network ID as {1}.
	 */
	public static final String ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG = "ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG";
	public static final String ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG";
	public static final String ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG";
	public static final String ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG = "ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG";
	/**
	 * The per-processor minimum of 0.1 processing units is written into the text as a literal,
	 * with no placeholder.
	 */
	public static final String ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG = "ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG";
	public static final String ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG = "ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG";
	/**
	 * Takes the server as {0} and the host as {1}.
	 */
	public static final String ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG = "ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG";
	public static final String ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG = "ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG";
	public static final String ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG = "ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG";
	public static final String ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG = "ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG";
	public static final String ZMGR_DISK_ALREADY_EXISTS_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ERR_MSG";
	public static final String ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG";
	public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG";
	public static final String ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG = "ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG";
	public static final String ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG = "ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG";
	public static final String ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG";
	/**
	 * Takes the storage resource as {0} and the host as {1}.
	 */
	public static final String ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG";
	public static final String ZMGR_DISK_NOT_AVAILABLE_ERR_MSG = "ZMGR_DISK_NOT_AVAILABLE_ERR_MSG";
	/**
	 * A WARN_MSG key: its text code ends in W, where ERR_MSG keys carry codes ending in E. Like
	 * its error counterpart it places {0} unquoted.
	 */
	public static final String ZMGR_SERVER_IS_STARTED_WARN_MSG = "ZMGR_SERVER_IS_STARTED_WARN_MSG";
	/**
	 * INFO_MSG keys carry text codes ending in I. This one takes the virtual server as {0}, the
	 * appliance as {1} and the repository as {2}.
	 */
	public static final String ZMGR_CAPTURE_PARAM_INFO_MSG = "ZMGR_CAPTURE_PARAM_INFO_MSG";
	public static final String ZMGR_CAPTURE_CREATING_OVF_INFO_MSG = "ZMGR_CAPTURE_CREATING_OVF_INFO_MSG";
	public static final String ZMGR_CAPTURE_CREATING_VA_INFO_MSG = "ZMGR_CAPTURE_CREATING_VA_INFO_MSG";
	public static final String ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG = "ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG";
	public static final String ZMGR_STARTING_SERVER_INFO_MSG = "ZMGR_STARTING_SERVER_INFO_MSG";
	public static final String ZMGR_DEPLOY_NEW_PARAM_INFO_MSG = "ZMGR_DEPLOY_NEW_PARAM_INFO_MSG";
	public static final String ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG = "ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG";
	/**
	 * Takes the server as {0}, the appliance as {1} and the host as {2}. The Japanese text
	 * mentions {2} before {1}.
	 */
	public static final String ZMGR_DEPLOY_CREATING_VS_INFO_MSG = "ZMGR_DEPLOY_CREATING_VS_INFO_MSG";
	public static final String ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG = "ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG";
	public static final String ZMGR_CREATING_STORAGE_INFO_MSG = "ZMGR_CREATING_STORAGE_INFO_MSG";
	public static final String ZMGR_ATTACHING_STORAGE_INFO_MSG = "ZMGR_ATTACHING_STORAGE_INFO_MSG";
	public static final String ZMGR_DEPLOYING_STORAGE_INFO_MSG = "ZMGR_DEPLOYING_STORAGE_INFO_MSG";
	/**
	 * This label and the next one keep the unit abbreviations in Latin letters rather than
	 * translating them.
	 */
	public static final String ZMGR_GB_LABEL = "ZMGR_GB_LABEL";
	public static final String ZMGR_MB_LABEL = "ZMGR_MB_LABEL";
	/**
	 * This label and the next two name network adapter emulation choices, and their texts are kept
	 * as untranslated product names.
	 */
	public static final String ZMGR_E1000_LABEL = "ZMGR_E1000_LABEL";
	public static final String ZMGR_RTL8139_LABEL = "ZMGR_RTL8139_LABEL";
	public static final String ZMGR_VIRTIO_LABEL = "ZMGR_VIRTIO_LABEL";
	/**
	 * This label and the next three name the kinds of boot device. The last of them, an empty
	 * marker, is wrapped in angle brackets in its text.
	 */
	public static final String ZMGR_DISK_BOOT_SEQ_LABEL = "ZMGR_DISK_BOOT_SEQ_LABEL";
	public static final String ZMGR_NETWORK_BOOT_SEQ_LABEL = "ZMGR_NETWORK_BOOT_SEQ_LABEL";
	public static final String ZMGR_MEDIA_BOOT_SEQ_LABEL = "ZMGR_MEDIA_BOOT_SEQ_LABEL";
	public static final String ZMGR_EMPTY_BOOT_SEQ_LABEL = "ZMGR_EMPTY_BOOT_SEQ_LABEL";
	/**
	 * Disk emulation labels keep the interface names in Latin capitals.
	 */
	public static final String ZMGR_DISK_VIRTIO_LABEL = "ZMGR_DISK_VIRTIO_LABEL";
	public static final String ZMGR_DISK_IDE_LABEL = "ZMGR_DISK_IDE_LABEL";
	/**
	 * This label and the four that follow name the boot modes.
	 */
	public static final String ZMGR_NORMAL_BOOT_MODE_LABEL = "ZMGR_NORMAL_BOOT_MODE_LABEL";
	public static final String ZMGR_SMS_BOOT_MODE_LABEL = "ZMGR_SMS_BOOT_MODE_LABEL";
	public static final String ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL";
	public static final String ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL";
	public static final String ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL = "ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL";
	public static final String ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL = "ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL";
	public static final String ZMGR_ASSIGNED_MEMORY_LABEL = "ZMGR_ASSIGNED_MEMORY_LABEL";
	public static final String ZMGR_MAXIMUM_MEMORY_LABEL = "ZMGR_MAXIMUM_MEMORY_LABEL";
	public static final String ZMGR_MINIMUM_MEMORY_LABEL = "ZMGR_MINIMUM_MEMORY_LABEL";
	/**
	 * The memory unit labels render units with the word for a device or apparatus.
	 */
	public static final String ZMGR_MAXIMUM_MEMORY_UNITS_LABEL = "ZMGR_MAXIMUM_MEMORY_UNITS_LABEL";
	public static final String ZMGR_MEMORY_UNITS_LABEL = "ZMGR_MEMORY_UNITS_LABEL";
	public static final String ZMGR_MINIMUM_MEMORY_UNITS_LABEL = "ZMGR_MINIMUM_MEMORY_UNITS_LABEL";
	public static final String ZMGR_MAXIMUM_PROCESSORS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_LABEL";
	public static final String ZMGR_MINIMUM_PROCESSORS_LABEL = "ZMGR_MINIMUM_PROCESSORS_LABEL";
	public static final String ZMGR_ASSIGNED_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_LABEL";
	public static final String ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL";
	public static final String ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL";
	public static final String ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL";
	public static final String ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL";
	public static final String ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL";
	public static final String ZMGR_VLAN_NAME_LABEL = "ZMGR_VLAN_NAME_LABEL";
	public static final String ZMGR_VLANID_LABEL = "ZMGR_VLANID_LABEL";
	public static final String ZMGR_VIRTUAL_SERVERS_LABEL = "ZMGR_VIRTUAL_SERVERS_LABEL";
	public static final String ZMGR_PROCESSING_MODE_LABEL = "ZMGR_PROCESSING_MODE_LABEL";
	/**
	 * Describes shared and dedicated processor use in a sentence form. These sit alongside shorter
	 * labels of similar meaning further down, which have their own keys.
	 */
	public static final String ZMGR_PROC_SHARED_LABEL = "ZMGR_PROC_SHARED_LABEL";
	public static final String ZMGR_PROC_DEDICATED_LABEL = "ZMGR_PROC_DEDICATED_LABEL";
	/**
	 * The description explains both modes in one sentence, with the mode word in parentheses after
	 * each.
	 */
	public static final String ZMGR_CLI_PROC_MODE_DESC_LABEL = "ZMGR_CLI_PROC_MODE_DESC_LABEL";
	public static final String ZMGR_STORAGE_RESOURCE_LABEL = "ZMGR_STORAGE_RESOURCE_LABEL";
	/**
	 * This label and the header below carry the same text. Separate keys let each display context
	 * be changed without touching the other.
	 */
	public static final String ZMGR_SIZE_MB_LABEL = "ZMGR_SIZE_MB_LABEL";
	public static final String ZMGR_DISK_NAME_HEADER = "ZMGR_DISK_NAME_HEADER";
	public static final String ZMGR_DESCRIPTION_HEADER = "ZMGR_DESCRIPTION_HEADER";
	public static final String ZMGR_SIZE_MB_HEADER = "ZMGR_SIZE_MB_HEADER";
	public static final String ZMGR_SIZE_GB_HEADER = "ZMGR_SIZE_GB_HEADER";
	public static final String ZMGR_IMAGE_HEADER = "ZMGR_IMAGE_HEADER";
	public static final String ZMGR_ASSIGNED_STORAGE_HEADER = "ZMGR_ASSIGNED_STORAGE_HEADER";
	public static final String ZMGR_VIRTUAL_NETWORKS_ON_HOST = "ZMGR_VIRTUAL_NETWORKS_ON_HOST";
	public static final String ZMGR_NETWORK_HEADER = "ZMGR_NETWORK_HEADER";
	/**
	 * Takes the server as {0}, the VLAN as {1} and the host as {2}. The Japanese text names them
	 * from host to server, so arguments are still matched by index.
	 */
	public static final String ZMGR_VIRTUAL_NETWORK_DESCRIPTION = "ZMGR_VIRTUAL_NETWORK_DESCRIPTION";
	/**
	 * The unit follows a bare {0}. If the text is formatted with java.text.MessageFormat and a
	 * Japanese locale, a numeric argument gets locale grouping, so 2048 becomes "2,048 MB".
	 */
	public static final String ZMGR_TOTAL_DISK_SPACE_MB = "ZMGR_TOTAL_DISK_SPACE_MB";
	public static final String ZMGR_IDENTIFIER = "ZMGR_IDENTIFIER";
	public static final String ZMGR_ORIGINAL_PRIORITY = "ZMGR_ORIGINAL_PRIORITY";
	public static final String ZMGR_PRIORITY = "ZMGR_PRIORITY";
	public static final String ZMGR_JUST_ADDED = "ZMGR_JUST_ADDED";
	public static final String ZMGR_SHOULD_REMOVE = "ZMGR_SHOULD_REMOVE";
	public static final String ZMGR_STORAGE_POOL = "ZMGR_STORAGE_POOL";
	public static final String ZMGR_DISK_SIZE = "ZMGR_DISK_SIZE";
	public static final String ZMGR_EMULATION_MODE = "ZMGR_EMULATION_MODE";
	public static final String ZMGR_ADD_EXISTING_DISK = "ZMGR_ADD_EXISTING_DISK";
	public static final String ZMGR_ADD_DISK_LOCATION = "ZMGR_ADD_DISK_LOCATION";
	public static final String ZMGR_CLI_STORAGE_POOLS_DESC = "ZMGR_CLI_STORAGE_POOLS_DESC";
	public static final String ZMGR_MAX_ALLOCATION_LABEL = "ZMGR_MAX_ALLOCATION_LABEL";
	public static final String ZMGR_NAME = "ZMGR_NAME";
	/**
	 * These three descriptions name the first, second and third boot device slots.
	 */
	public static final String ZMGR_BOOT_SEQUENCE_ONE_DESC = "ZMGR_BOOT_SEQUENCE_ONE_DESC";
	public static final String ZMGR_BOOT_SEQUENCE_TWO_DESC = "ZMGR_BOOT_SEQUENCE_TWO_DESC";
	public static final String ZMGR_BOOT_SEQUENCE_THREE_DESC = "ZMGR_BOOT_SEQUENCE_THREE_DESC";
	public static final String ZMGR_AUTO_START_DESC = "ZMGR_AUTO_START_DESC";
	public static final String ZMGR_GPMP_ENABLED_DESC = "ZMGR_GPMP_ENABLED_DESC";
	public static final String ZMGR_DLPAR_ENABLED_DESC = "ZMGR_DLPAR_ENABLED_DESC";
	public static final String ZMGR_CPU_PERF_ENABLED_DESC = "ZMGR_CPU_PERF_ENABLED_DESC";
	public static final String ZMGR_INBAND_MON_ENABLED_DESC = "ZMGR_INBAND_MON_ENABLED_DESC";
	public static final String ZMGR_KEYBOARD_LANG_DESC = "ZMGR_KEYBOARD_LANG_DESC";
	public static final String ZMGR_URM_WORKLOAD_DESC = "ZMGR_URM_WORKLOAD_DESC";
	public static final String ZMGR_BOOT_MODE_DESC = "ZMGR_BOOT_MODE_DESC";
	/**
	 * These four descriptions cover the network boot addresses: subnet mask, client, gateway and
	 * boot server.
	 */
	public static final String ZMGR_BOOT_NET_SUBNET_IP_DESC = "ZMGR_BOOT_NET_SUBNET_IP_DESC";
	public static final String ZMGR_BOOT_NET_CLIENT_IP_DESC = "ZMGR_BOOT_NET_CLIENT_IP_DESC";
	public static final String ZMGR_BOOT_NET_GATEWAY_IP_DESC = "ZMGR_BOOT_NET_GATEWAY_IP_DESC";
	public static final String ZMGR_BOOT_NET_SERVER_IP_DESC = "ZMGR_BOOT_NET_SERVER_IP_DESC";
	public static final String ZMGR_NOT_AVAILABLE = "ZMGR_NOT_AVAILABLE";
	public static final String ZMGR_VENDOR_LABEL = "ZMGR_VENDOR_LABEL";
	/**
	 * A fixed product name used as a value. It is left untranslated and has no placeholder.
	 */
	public static final String ZMGR_VENDOR_VALUE_LABEL = "ZMGR_VENDOR_VALUE_LABEL";
	public static final String ZMGR_VS_COUNT_LABEL = "ZMGR_VS_COUNT_LABEL";
	public static final String ZMGR_MAX_DEDICATED_PROCS_LABEL = "ZMGR_MAX_DEDICATED_PROCS_LABEL";
	public static final String ZMGR_MAX_VIRTUAL_PROCS_LABEL = "ZMGR_MAX_VIRTUAL_PROCS_LABEL";
	public static final String ZMGR_MAX_PROCESSING_UNITS_LABEL = "ZMGR_MAX_PROCESSING_UNITS_LABEL";
	public static final String ZMGR_MEMORY_INCREMENT_LABEL = "ZMGR_MEMORY_INCREMENT_LABEL";
	public static final String ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL ="ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
	public static final String ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL ="ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
	public static final String ZMGR_HOST_TYPE_LABEL = "ZMGR_HOST_TYPE_LABEL";
	/**
	 * These two host type labels are kept in their untranslated forms.
	 */
	public static final String ZMGR_POWER_LABEL = "ZMGR_POWER_LABEL";
	public static final String ZMGR_X_HYP_LABEL = "ZMGR_X_HYP_LABEL";
	public static final String ZMGR_VIRT_PARENT_LABEL = "ZMGR_VIRT_PARENT_LABEL";
	public static final String ZMGR_SHARED_PROCESSORS_LABEL = "ZMGR_SHARED_PROCESSORS_LABEL";
	public static final String ZMGR_DEDICATED_PROCESSORS_LABEL = "ZMGR_DEDICATED_PROCESSORS_LABEL";
	public static final String ZMGR_PROCESSOR_MODE_LABEL = "ZMGR_PROCESSOR_MODE_LABEL";
	public static final String ZMGR_MIN_VIRTUAL_PROCS_LABEL = "ZMGR_MIN_VIRTUAL_PROCS_LABEL";
	public static final String ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL";
	public static final String ZMGR_MIN_DEDICATED_PROCS_LABEL = "ZMGR_MIN_DEDICATED_PROCS_LABEL";
	public static final String ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL = "ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL";
	public static final String ZMGR_ASSIGNED_MEMORY_SIZE_LABEL = "ZMGR_ASSIGNED_MEMORY_SIZE_LABEL";
	public static final String ZMGR_STORAGE_RESOURCE_NAME_LABEL = "ZMGR_STORAGE_RESOURCE_NAME_LABEL";
	public static final String ZMGR_VIRTUAL_DISK_NAME_LABEL = "ZMGR_VIRTUAL_DISK_NAME_LABEL";
	public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL";
	public static final String ZMGR_VIRTUAL_DISK_PRIORITY_LABEL = "ZMGR_VIRTUAL_DISK_PRIORITY_LABEL";
	public static final String ZMGR_VIRTUAL_DISK_TYPE_LABEL = "ZMGR_VIRTUAL_DISK_TYPE_LABEL";
	public static final String ZMGR_DISK_SIZE_MB_LABEL = "ZMGR_DISK_SIZE_MB_LABEL";
	public static final String ZMGR_ALLOCATED_FROM_LABEL = "ZMGR_ALLOCATED_FROM_LABEL";

	/**
	 * ListResourceBundle calls this the first time a key is looked up or the keys are listed, and
	 * builds its lookup map from the returned pairs. A later row with the same key overwrites an
	 * earlier one in that map. A null key or null value in any row throws NullPointerException at
	 * that load. Every value here is a String, so getString's cast succeeds for each key.
	 */
	public Object[][] getContents() {
		// Returns the static array itself on each call. Because the superclass copies the pairs
		// into its own map once, later changes to the array are not seen by a bundle instance that
		// has already loaded.
		return CONTENTS;
	}
	
	/**
	 * Each row is a {key, text} pair, and row order has no effect on lookup. Adding a message
	 * needs both a key constant and a row here. A constant with no row makes getString fall back
	 * to the parent chain and then throw MissingResourceException. Message texts start with a code
	 * whose last letter matches the kind of key. They use {n} placeholders, and doubled single
	 * quotes are the MessageFormat escape for one literal quote. For example, formatting the first
	 * row with arguments disk and 42 yields the type and OID wrapped in single quotes and bare
	 * respectively.
	 */
	private static final Object[][] CONTENTS = {
			{ZMGR_RESOURCE_NOT_FOUND_ERR_MSG, "DNZVMG100E タイプ ''{0}'' および OID {1} のリソースが見つかりませんでした。"},
			{ZMGR_SERVER_NOT_FOUND_ERR_MSG, "DNZVMG101E OID {0} のサーバーが見つかりませんでした。"},
			{ZMGR_OS_NOT_FOUND_ERR_MSG, "DNZVMG102E サーバー ''{0}'' に関連付けられたオペレーティング・システムが見つかりませんでした。"},
			{ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG, "DNZVMG103E OID {0} のイメージ・リポジトリーが見つかりませんでした。"},
			{ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG, "DNZVMG104E 仮想ディスク ''{0}'' に関連付けられた SAN ストレージ・ボリュームが見つかりませんでした。"},
			{ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG, "DNZVMG105E SAN ストレージ・ボリューム ''{0}'' に関連付けられた仮想ディスクが見つかりませんでした。"},
			{ZMGR_UNSUPPORTED_OS_ERR_MSG, "DNZVMG106E 仮想サーバー ''{1}'' で稼働するオペレーティング・システム ''{0}'' の取り込みはサポートされていません。 OS は ''{2}'' として検出されています。"},
			{ZMGR_BAD_PARAMETER_ERR_MSG, "DNZVMG107E 必須パラメーターがないか、またはその形式が正しくありません。パラメーター名は ''{0}''、値は ''{1}'' です。"},
			{ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG, "DNZVMG108E オブジェクト ID ''{1}'' のイメージ・リポジトリー ''{0}'' は、サポートされているリポジトリーではありません。"},
			{ZMGR_NO_DISKS_ERR_MSG, "DNZVMG109E サーバー ''{0}'' の仮想ディスクが見つかりません。"},
			{ZMGR_NO_NETWORKS_ERR_MSG, "DNZVMG110E サーバー ''{0}'' の仮想ネットワークが見つかりません。"},
			{ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG, "DNZVMG111E タイプ ''{0}''、ID ''{1}'' のオブジェクトを HMC から取得できません。"},
			{ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG, "DNZVMG112E サーバー ''{1}'' の仮想ディスク ''{0}'' が見つかりませんでした。"},
			{ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG, "DNZVMG113E サーバー ''{1}'' の仮想ネットワーク ''{0}'' が見つかりませんでした。"},
			{ZMGR_CAPTURE_UNEXPECTED_ERR_MSG, "DNZVMG114E 取り込み要求中にエラーが発生しました。"},
			{ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG, "DNZVMG115E 仮想サーバーを取り込むことができません。仮想アプライアンスで取り込まれるディスク・イメージが選択されていませんでした。"},
			{ZMGR_CAPTURE_PUTVA_ERR_MSG, "DNZVMG116E 仮想アプライアンス ''{0}'' をリポジトリー ''{1}'' に保管できません。"},
			{ZMGR_HOST_NOT_FOUND_ERR_MSG, "DNZVMG117E 仮想サーバー ''{0}'' に関連付けられたホストが見つけられませんでした。"},
			{ZMGR_DEPLOY_UNEXPECTED_ERR_MSG, "DNZVMG118E デプロイ要求中にエラーが発生しました。"},
			{ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG, "DNZVMG119E 仮想アプライアンス ''{0}'' に、サーバー ''{1}'' との互換性がない仮想サーバー・イメージが含まれています。"},
			{ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG, "DNZVMG120E ハードウェア管理コンソールに接続できません。"},
			{ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG, "DNZVMG121E サーバー ''{0}'' の機能を取得できません。"},
			{ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG, "DNZVMG122E サーバー ''{0}'' のメモリー・リソースを取得できません。"},
			{ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG, "DNZVMG123E サーバー ''{0}'' のプロセッサー・リソースを取得できません。"},
			{ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG, "DNZVMG124E サーバー ''{0}'' のディスク・リソースを取得できません。"},
			{ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG, "DNZVMG125E サーバー ''{0}'' のネットワーク・リソースを取得できません。"},
			{ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG, "DNZVMG126E 新規仮想ネットワーク ID は ''{0}'' から ''{1}'' の範囲内になければなりません。"},
			{ZMGR_VLANID_IN_USE_ERR_MSG, "DNZVMG127E 新規仮想ネットワーク ID ''{0}'' は既に使用されています。"},
			{ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG, "DNZVMG128E 機能の取得アクション ''{0}'' は、サーバー ''{0}'' ではサポートされていません。"},
			{ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG, "DNZVMG129E 仮想サーバー ''{0}'' は既にホスト ''{1}'' に存在します。"},
			{ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG, "DNZVMG130E 仮想サーバー名は必須です。"},
			{ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG, "DNZVMG131E 仮想サーバー名の長さは 1 から 64 でなければなりません。"},
			{ZMGR_SERVER_NAME_INVALID_ERR_MSG, "DNZVMG132E 仮想サーバー名の先頭は英字でなければなりません。 先頭以外には、英数字、スペース、または特殊文字 !@#$%^*()_+-=,.:;'~ のいずれかを使用できます。"},
			{ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG, "DNZVMG133E プロセッサー・モードは DEDICATED または SHARED でなければなりません。"},
			{ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG, "DNZVMG134E プロセッサー・モード・パラメーターは必須です。"},
			{ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG, "DNZVMG135E 仮想サーバー ''{0}'' の状況が、要求の実行には無効です。"},
			{ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG, "DNZVMG136E 仮想サーバー ''{0}'' が使用中であるため、要求はタイムアウトになりました。"},
			{ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG, "DNZVMG137E 仮想サーバー ''{0}'' が存在しません。"},
			{ZMGR_SERVER_IS_STARTED_ERR_MSG, "DNZVMG138E 仮想サーバー {0} は電源オフ状態でなければなりません。"},
			{ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG139E ストレージ・プール ''{2}'' がホスト ''{1}'' にアクセスできないため、イメージ・リポジトリー ''{0}'' 内の仮想アプライアンスをホスト ''{1}'' 上の仮想サーバーに取り込むことができないか、デプロイできません。"},
			{ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG140E リポジトリー・ストレージ・プール ''{2}'' が仮想サーバー ''{1}'' のホストにアクセスできないため、仮想サーバーを使用してイメージ・リポジトリー ''{0}'' 内の仮想アプライアンスを取り込むこともデプロイすることもできません。"},
			{ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG, "DNZVMG141E イメージ・リポジトリー ''{0}'' に関連付けられたストレージ・プールが見つかりませんでした。"},
			{ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG, "DNZVMG142E ハードウェア管理コンソールに対する要求が失敗しました。 エラー・メッセージは ''{0}'' です。"},
			{ZMGR_ZMODEL_UNEXPECTED_ERR_MSG, "DNZVMG143E 予期されていなかったデータをハードウェア管理コンソールから受け取りました。 エラー・メッセージは ''{0}'' です。"},
			{ZMGR_ZMODEL_UNKNOWN_ERR_MSG, "DNZVMG144E ハードウェア管理コンソールとの対話中に予期しないエラーが発生しました。 エラー・メッセージは ''{0}'' です。"},
			{ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG, "DNZVMG145E 仮想アプライアンスのデプロイは、一度に 1 つの仮想サーバーでのみ実行できます。"},
			{ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG, "DNZVMG146E ネットワーク・アダプター ''{0}'' に関連付けられた仮想ネットワークが見つかりませんでした。"},
			{ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION, "DNZVMG147E 仮想アプライアンスをデプロイできません。仮想アプライアンス・ネットワーク {0} から ネットワーク {1} へのマッピングを満たすことができません。仮想サーバーは、マッピングを満たすために十分な数の仮想イーサネット・アダプターを、エミュレーション・モード {2} のネットワーク {1} 上に持っていません。"},
			{ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG, "DNZVMG148E ホスト ''{0}'' のストレージ・リソース・パスを生成できませんでした。"},
			{ZMGR_UNEXPECTED_ERR_MSG, "DNZVMG149E 予期しないエラーが発生しました。"},
			{ZMGR_NO_MAC_ADDRESS_ERR_MSG, "DNZVMG150E 仮想サーバー ''{2}'' のネットワーク ''{1}'' でネットワーク・アダプター ''{0}'' の MAC アドレスを取得できませんでした。"},
			{ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG, "DNZVMG151E OVF ネットワーク・アダプターに指定されたエミュレーション・モード ''{0}'' が正しくありません。"},
			{ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG153E OVF ディスクに指定されたエミュレーション・モード ''{0}'' が正しくありません。"},
			{ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG154E 仮想アプライアンスをデプロイできません。OVF に指定されたディスクのエミュレーション・モードは ''{0}'' ですが、既存の仮想サーバー・ディスクのエミュレーション・モードは ''{1}'' です。"},
			{ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG, "DNZVMG155E 仮想サーバー ''{0}'' のブート・シーケンスが正しくありません。 指定された順序が正しくないか、正しくない値が指定されました。"},
			{ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG, "DNZVMG156E ストレージ・ボリューム ''{0}'' は現在、''{1}'' によってホストされていません。 仮想ディスク ''{2}'' の作成には使用できません。"},
			{ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG, "DNZVMG157E ストレージ・ボリューム ''{0}'' は、仮想ディスク ''{1}'' の作成に使用できません。 別の仮想サーバーで使用中であるか、サイズおよびタイプが正しくありません。"},
			{ZMGR_NO_PERMISSION_ERR_MSG, "DNZVMG158E ハードウェア管理コンソールでこのアクションを実行するための許可がユーザーにありません。"},
			{ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG, "DNZVMG159E アンサンブルの管理有効化レベルでは、この要求は許可されていません。"},
			{ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG, "DNZVMG160E 仮想化ホスト ''{0}'' がハードウェア管理コンソールに存在しません。"},
			{ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG, "DNZVMG161E ハードウェア管理コンソールが必要なサービスと通信していません。"},
			{ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG, "DNZVMG162E 仮想ネットワーク名 ''{0}'' またはネットワーク ID ''{1}'' は既にアンサンブルに存在します。"},
			{ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG163E アンサンブル ''{0}'' がハードウェア管理コンソールに存在しません。"},
			{ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG164E 仮想ネットワーク ''{0}'' がハードウェア管理コンソールに存在しません。"},
			{ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG, "DNZVMG165E リソース・モニターおよび制御ネットワーク・アダプター ''{0}'' を削除できません。"},
			{ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG, "DNZVMG167E 必要な仮想プロセッサーごとに、少なくとも 0.1 処理単位が必要です。"},
			{ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG, "DNZVMG168E 重複するブート・デバイスが指定されました。"},
			{ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG, "DNZVMG169E 仮想サーバー ''{0}'' は既にホスト ''{1}'' にデプロイ中です。"},
			{ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG, "DNZVMG170E ネットワーク・アダプターが定義されていない場合は、ブート・デバイス値にネットワーク・アダプターを指定できません。"},
			{ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG, "DNZVMG171E 仮想ディスクが定義されていない場合は、ブート・デバイス値に仮想ディスクを指定できません。"},
			{ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG, "DNZVMG172E ホスト ''{0}'' 用のハードウェア管理コンソール・ストレージ・リソースを作成できませんでした。"},
			{ZMGR_DISK_ALREADY_EXISTS_ERR_MSG, "DNZVMG173E ディスク名 ''{0}'' は既に仮想サーバーに存在します。"},
			{ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG174E 仮想ディスク ''{0}'' がハードウェア管理コンソールに存在しません。"},
			{ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG, "DNZVMG175E 仮想ディスク・エミュレーション・モード・パラメーターが必要です。"},
			{ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG, "DNZVMG176E ワークロード ''{0}'' がハードウェア管理コンソールに存在しません。"},
			{ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG, "DNZVMG177E ワークロード ''{0}'' はデフォルトのワークロードです。"},
			{ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG, "DNZVMG178E ディスク名 ''{0}'' は既にハードウェア管理コンソールに存在します。"},
			{ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG179E ホスト ''{1}'' に関連付けられたストレージ・リソース ''{0}'' が、ハードウェア管理コンソールに存在しません。"},
			{ZMGR_DISK_NOT_AVAILABLE_ERR_MSG, "DNZVMG180E OID {0} のストレージ・リソースは、仮想サーバーに使用できません。"},
			{ZMGR_SERVER_IS_STARTED_WARN_MSG, "DNZVMG400W 仮想サーバー {0} が稼働している可能性があります。 このタスクの開始時には、仮想サーバーの電源をオフにする必要があります。そうしないと、このタスクは失敗します。"},
			{ZMGR_CAPTURE_PARAM_INFO_MSG, "DNZVMG700I 仮想サーバー ''{0}'' を、リポジトリー ''{2}'' 内の仮想アプライアンス ''{1}'' に取り込み中です。"},
			{ZMGR_CAPTURE_CREATING_OVF_INFO_MSG, "DNZVMG701I 仮想アプライアンス ''{0}'' の OVF を作成中です。"},
			{ZMGR_CAPTURE_CREATING_VA_INFO_MSG, "DNZVMG703I 仮想アプライアンス ''{0}'' をリポジトリー ''{1}'' に作成中です。"},
			{ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG, "DNZVMG704I 仮想アプライアンス ''{0}'' が正常に取り込まれました。"},
			{ZMGR_STARTING_SERVER_INFO_MSG, "DNZVMG705I 仮想サーバー ''{0}'' を始動中です。"},
			{ZMGR_DEPLOY_NEW_PARAM_INFO_MSG, "DNZVMG706I 仮想アプライアンス ''{0}'' をホスト ''{1}'' にデプロイ中です。"},
			{ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG, "DNZVMG707I 仮想アプライアンス ''{0}'' を仮想サーバー ''{1}'' にデプロイ中です。"},
			{ZMGR_DEPLOY_CREATING_VS_INFO_MSG, "DNZVMG708I 仮想サーバー ''{0}'' を、ホスト ''{2}'' 上の仮想アプライアンス ''{1}'' から作成中です。"},
			{ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG, "DNZVMG709I カスタマイズ済みのデプロイ・オプションに合わせて仮想サーバー ''{0}'' 上の仮想光ディスク・デバイスを構成中です。"},
			{ZMGR_CREATING_STORAGE_INFO_MSG, "DNZVMG710I 仮想サーバー ''{0}'' をホスト ''{1}'' に作成中です。"},
			{ZMGR_ATTACHING_STORAGE_INFO_MSG, "DNZVMG711I ストレージをホスト ''{0}'' に接続中です。"},
			{ZMGR_DEPLOYING_STORAGE_INFO_MSG, "DNZVMG712I ストレージをホスト ''{1}'' 上の仮想サーバー ''{0}'' にデプロイ中です。"},
			{ZMGR_GB_LABEL, "GB"},
			{ZMGR_MB_LABEL, "MB"},
			{ZMGR_E1000_LABEL, "Intel E1000"},
			{ZMGR_RTL8139_LABEL, "Realtek 8139"},
			{ZMGR_VIRTIO_LABEL, "RedHat virtio"},
			{ZMGR_DISK_BOOT_SEQ_LABEL, "仮想ディスク"},
			{ZMGR_NETWORK_BOOT_SEQ_LABEL, "ネットワーク・アダプター"},
			{ZMGR_MEDIA_BOOT_SEQ_LABEL, "仮想メディア"},
			{ZMGR_EMPTY_BOOT_SEQ_LABEL, "<空>"},
			{ZMGR_DISK_VIRTIO_LABEL, "VIRTIO"},
			{ZMGR_DISK_IDE_LABEL, "IDE"},
			{ZMGR_NORMAL_BOOT_MODE_LABEL, "正常"},
			{ZMGR_SMS_BOOT_MODE_LABEL, "システム管理サービス (SMS) メニュー"},
			{ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL, "デフォルト・ブート・リストを使用した診断"},
			{ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL, "保管済みブート・リストを使用した診断"},
			{ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL, "オープン・ファームウェア・プロンプト"},
			{ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL, "仮想サーバーの名前"},			
			{ZMGR_ASSIGNED_MEMORY_LABEL, "割り当て済みメモリー"},
			{ZMGR_MAXIMUM_MEMORY_LABEL, "最大メモリー"},
			{ZMGR_MINIMUM_MEMORY_LABEL, "最小メモリー"},
			{ZMGR_MAXIMUM_MEMORY_UNITS_LABEL, "最大メモリー装置"},
			{ZMGR_MEMORY_UNITS_LABEL, "メモリー装置"},
			{ZMGR_MINIMUM_MEMORY_UNITS_LABEL, "最小メモリー装置"},
			{ZMGR_MAXIMUM_PROCESSORS_LABEL, "最大プロセッサー数"},
			{ZMGR_MINIMUM_PROCESSORS_LABEL, "最小プロセッサー数"},
			{ZMGR_ASSIGNED_PROCESSORS_LABEL, "割り当て済みプロセッサー数"},
			{ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL, "割り当て済み仮想プロセッサー数"},
			{ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL, "割り当て済み物理プロセッサー数"},
			{ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL, "割り当て済み処理装置数"},			
			{ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL, "最小処理装置数"},
			{ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL, "割り当て済み最大処理装置数"},
			{ZMGR_VLAN_NAME_LABEL, "仮想ネットワーク"},
			{ZMGR_VLANID_LABEL, "仮想ネットワーク ID"},
			{ZMGR_VIRTUAL_SERVERS_LABEL, "仮想サーバー"},
			{ZMGR_PROCESSING_MODE_LABEL, "処理モード"},
			{ZMGR_PROC_SHARED_LABEL, "共用プロセッサーの使用"},
			{ZMGR_PROC_DEDICATED_LABEL, "専用プロセッサーの使用"},
			{ZMGR_CLI_PROC_MODE_DESC_LABEL, "仮想サーバーが物理プロセッサー (専用モード) を使用するか、仮想プロセッサー (共用モード) を使用するかを示します。"},
			{ZMGR_STORAGE_RESOURCE_LABEL, "ストレージ・リソース"},
			{ZMGR_SIZE_MB_LABEL, "サイズ (MB)"},
			{ZMGR_DISK_NAME_HEADER, "ディスク名"},
			{ZMGR_DESCRIPTION_HEADER, "説明"},
			{ZMGR_SIZE_MB_HEADER, "サイズ (MB)"},
			{ZMGR_SIZE_GB_HEADER, "サイズ (GB)"},
			{ZMGR_IMAGE_HEADER, "イメージ"},
			{ZMGR_ASSIGNED_STORAGE_HEADER, "割り当て済みストレージ"},
			{ZMGR_VIRTUAL_NETWORKS_ON_HOST, "ホスト上の仮想ネットワーク"},
			{ZMGR_NETWORK_HEADER, "ネットワーク"},
			{ZMGR_VIRTUAL_NETWORK_DESCRIPTION, "ホスト ''{2}'' 上の VLAN ''{1}'' に接続された仮想サーバー ''{0}'' から取り込み済み"},
			{ZMGR_TOTAL_DISK_SPACE_MB, "{0} MB"},
			{ZMGR_IDENTIFIER, "ID"},
			{ZMGR_ORIGINAL_PRIORITY, "元の優先順位"},
			{ZMGR_PRIORITY, "ディスク優先順位"},
			{ZMGR_JUST_ADDED, "追加済み"},
			{ZMGR_SHOULD_REMOVE, "要削除"},
			{ZMGR_STORAGE_POOL, "ストレージ・プール"},
			{ZMGR_DISK_SIZE, "ディスク・サイズ"},
			{ZMGR_EMULATION_MODE, "エミュレーション・モード"},
			{ZMGR_ADD_EXISTING_DISK, "既存ディスクの追加"},
			{ZMGR_ADD_DISK_LOCATION, "ディスク・ロケーションの追加"},
			{ZMGR_CLI_STORAGE_POOLS_DESC, "仮想ディスクの割り振り場所にできるストレージ・プール。"},
			{ZMGR_MAX_ALLOCATION_LABEL, "最大割り振り (MB)"},
			{ZMGR_NAME, "名前"},
			{ZMGR_BOOT_SEQUENCE_ONE_DESC, "第 1 ブート・デバイス"},
			{ZMGR_BOOT_SEQUENCE_TWO_DESC, "第 2 ブート・デバイス"},
			{ZMGR_BOOT_SEQUENCE_THREE_DESC, "第 3 ブート・デバイス"},
			{ZMGR_AUTO_START_DESC, "サーバーの自動始動"},
			{ZMGR_GPMP_ENABLED_DESC, "ゲスト・プラットフォーム管理プロバイダー・サポートで使用可能にする"},
			{ZMGR_DLPAR_ENABLED_DESC, "動的ロジカル・パーティショニングを使用可能にする"},
			{ZMGR_CPU_PERF_ENABLED_DESC, "プロセッサー・パフォーマンスの管理を使用可能にする"},
			{ZMGR_INBAND_MON_ENABLED_DESC, "インバンド・モニターを使用可能にする"},
			{ZMGR_KEYBOARD_LANG_DESC, "キーボード言語"},
			{ZMGR_URM_WORKLOAD_DESC, "URM ワークロード"},
			{ZMGR_BOOT_MODE_DESC, "ブート・モード"},
			{ZMGR_BOOT_NET_SUBNET_IP_DESC, "ネットワーク・ブート・サブネット・マスク"},
			{ZMGR_BOOT_NET_CLIENT_IP_DESC, "ネットワーク・ブート仮想サーバー IP アドレス"},
			{ZMGR_BOOT_NET_GATEWAY_IP_DESC, "ネットワーク・ブート・ゲートウェイ IP アドレス"},
			{ZMGR_BOOT_NET_SERVER_IP_DESC, "ディスク・ブート・ソース・ファイルがあるブート・サーバーの IP アドレス"},
			{ZMGR_NOT_AVAILABLE, "使用不可"},	
			{ZMGR_VENDOR_LABEL, "ベンダー"},
			{ZMGR_VENDOR_VALUE_LABEL, "System z HMC"},
			{ZMGR_VS_COUNT_LABEL, "仮想サーバー・カウント"},
			{ZMGR_MAX_DEDICATED_PROCS_LABEL, "最大専用プロセッサー数"},
			{ZMGR_MAX_VIRTUAL_PROCS_LABEL, "最大仮想プロセッサー数"},
			{ZMGR_MAX_PROCESSING_UNITS_LABEL, "最大処理装置数"},
			{ZMGR_MEMORY_INCREMENT_LABEL, "仮想サーバー・メモリー増分"},
			{ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "最小仮想サーバー・メモリー"},
			{ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "最大仮想サーバー・メモリー"},
			{ZMGR_HOST_TYPE_LABEL, "ホスト・タイプ"},
			{ZMGR_POWER_LABEL, "POWER-VM"},
			{ZMGR_X_HYP_LABEL, "x-hyp"},
			{ZMGR_VIRT_PARENT_LABEL, "仮想化の親"},
			{ZMGR_SHARED_PROCESSORS_LABEL, "共有プロセッサー"},
			{ZMGR_DEDICATED_PROCESSORS_LABEL, "専用プロセッサー"},
			{ZMGR_PROCESSOR_MODE_LABEL, "プロセッサー・モード"},
			{ZMGR_MIN_VIRTUAL_PROCS_LABEL, "最小仮想プロセッサー数"},
			{ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL, "割り当て済み仮想プロセッサー数"},
			{ZMGR_MIN_DEDICATED_PROCS_LABEL, "最小専用プロセッサー数"},
			{ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL, "割り当て済み専用プロセッサー数"},
			{ZMGR_ASSIGNED_MEMORY_SIZE_LABEL, "割り当て済みメモリー・サイズ (MB)"},
			{ZMGR_STORAGE_RESOURCE_NAME_LABEL, "ストレージ・リソース名"},
			{ZMGR_VIRTUAL_DISK_NAME_LABEL, "仮想ディスク名"},
			{ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL, "仮想ディスク・エミュレーション・モード"},
			{ZMGR_VIRTUAL_DISK_PRIORITY_LABEL, "仮想ディスク優先順位"},
			{ZMGR_VIRTUAL_DISK_TYPE_LABEL, "仮想ディスク・タイプ"},
			{ZMGR_DISK_SIZE_MB_LABEL, "ディスク・サイズ (MB)"},
			{ZMGR_ALLOCATED_FROM_LABEL, "割り振り元"}
	};
}
