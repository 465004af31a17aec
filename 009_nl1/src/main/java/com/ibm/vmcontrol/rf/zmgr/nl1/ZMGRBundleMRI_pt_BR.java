/*
 * Supplies the Brazilian Portuguese texts for the zmgr message and label keys as a
 * java.util.ListResourceBundle. Each ZMGR_ constant is a key string equal to its own name, and the
 * private CONTENTS table pairs each key with its translated text. A lookup through ResourceBundle
 * calls getContents on the first key request and indexes the returned pairs. Beyond that the class
 * holds no state except these static constants. Error, warning and informational messages begin
 * with a coded identifier and may carry numbered placeholders for arguments, while the labels are
 * plain display strings. A key declared here has no text in this locale until a matching pair is
 * also added to CONTENTS.
 */
package com.ibm.vmcontrol.rf.zmgr.nl1;

import java.util.ListResourceBundle;

/**
 * Found by the standard ResourceBundle naming rule: a getBundle call for this package's
 * ZMGRBundleMRI base name with locale pt_BR resolves to this class through its _pt_BR suffix. A
 * key missing here is then sought in any less specific bundle of that family that exists.
 * Extending ListResourceBundle means only getContents has to be written here; key lookup, key
 * enumeration and caching of the pairs are handled by the superclass.
 */
public class ZMGRBundleMRI_pt_BR extends ListResourceBundle {
	/**
	 * Notice text kept only as a public constant. It is not listed in CONTENTS, so a bundle lookup
	 * cannot return it and it is reachable only by naming the field. The backslash-u sequences in
	 * the second sentence are ordinary Java Unicode escapes for accented letters, resolved by the
	 * compiler.
	 */
	public static final String COPYRIGHT = 
			  "Licensed Materials - Property of Example Corp (C) Copyright Example Corp. 2012 All Rights Reserved " +
			  "Direitos Restritos para Usu\u00E1rios do Governo dos Estados Unidos - Uso, duplica\u00E7\u00E3o ou divulga\u00E7\u00E3o restritos pelo documento GSA ADP Schedule Contract com a Example Corp.";
	
	/**
	 * Fully qualified name of this class written as a literal. It matches the package and class
	 * declarations above, but nothing ties the two together, so moving or renaming the class means
	 * editing this string by hand. It is not a bundle key and has no entry in CONTENTS.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.zmgr.nl1.ZMGRBundleMRI_pt_BR"; 

	/**
	 * Start of the error keys. ResourceBundle matches on each constant's value, and that value is
	 * the constant's own name, so editing a value changes the key. The CONTENTS pair that uses the
	 * constant follows along, but a caller holding the literal text would then miss. These are
	 * compile-time constant strings, so other classes get the value inlined and keep the old one
	 * until they are recompiled. Takes two arguments: {0}, a resource type shown in quotes, and
	 * {1}, an object identifier shown bare.
	 */
	public static final String ZMGR_RESOURCE_NOT_FOUND_ERR_MSG = "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG";
	/**
	 * One argument, the server's object identifier, inserted without quotes. The repository key
	 * two lines down follows the same pattern with the repository's identifier.
	 */
	public static final String ZMGR_SERVER_NOT_FOUND_ERR_MSG = "ZMGR_SERVER_NOT_FOUND_ERR_MSG";
	/**
	 * One argument, the server name, shown in quotes. The text reports that no operating system
	 * associated with that server was found.
	 */
	public static final String ZMGR_OS_NOT_FOUND_ERR_MSG = "ZMGR_OS_NOT_FOUND_ERR_MSG";
	public static final String ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG";
	/**
	 * This key and the next look up in opposite directions. This one takes the virtual disk name
	 * and reports its SAN volume missing. The next takes the SAN volume name and reports its
	 * virtual disk missing, so the kind of argument swaps between the two.
	 */
	public static final String ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG = "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG";
	public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG";
	/**
	 * Takes three arguments in order: the operating system name, the virtual server that runs it,
	 * and the operating system as it was discovered. The text says that system is not supported
	 * for capture.
	 */
	public static final String ZMGR_UNSUPPORTED_OS_ERR_MSG = "ZMGR_UNSUPPORTED_OS_ERR_MSG";
	/**
	 * Two arguments, the parameter name and then its value, both in quotes. One text covers both a
	 * parameter that is absent and one in the wrong format.
	 */
	public static final String ZMGR_BAD_PARAMETER_ERR_MSG = "ZMGR_BAD_PARAMETER_ERR_MSG";
	/**
	 * Two arguments, the repository name and then its object identifier. The two keys after it
	 * each take only the server name, one for missing disks and one for missing networks.
	 */
	public static final String ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG = "ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG";
	public static final String ZMGR_NO_DISKS_ERR_MSG = "ZMGR_NO_DISKS_ERR_MSG";
	public static final String ZMGR_NO_NETWORKS_ERR_MSG = "ZMGR_NO_NETWORKS_ERR_MSG";
	/**
	 * Two arguments, the object type and its identifier. The text reports that the object could
	 * not be obtained from the management console.
	 */
	public static final String ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG = "ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG";
	/**
	 * This disk key and the network key on the next line both take the item name first and the
	 * virtual server name second.
	 */
	public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG";
	public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG";
	/**
	 * The capture and deploy unexpected-error keys take no arguments, so their texts carry no
	 * cause. Where a cause is available as text, the three console-failure keys further down take
	 * it as a placeholder.
	 */
	public static final String ZMGR_CAPTURE_UNEXPECTED_ERR_MSG = "ZMGR_CAPTURE_UNEXPECTED_ERR_MSG";
	/**
	 * No arguments. The text says the virtual server cannot be captured because no disk image was
	 * chosen for the virtual appliance.
	 */
	public static final String ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG = "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG";
	/**
	 * Two arguments, the virtual appliance name and then the repository it could not be stored in.
	 */
	public static final String ZMGR_CAPTURE_PUTVA_ERR_MSG = "ZMGR_CAPTURE_PUTVA_ERR_MSG";
	/**
	 * One argument, the virtual server whose host was not found.
	 */
	public static final String ZMGR_HOST_NOT_FOUND_ERR_MSG = "ZMGR_HOST_NOT_FOUND_ERR_MSG";
	public static final String ZMGR_DEPLOY_UNEXPECTED_ERR_MSG = "ZMGR_DEPLOY_UNEXPECTED_ERR_MSG";
	/**
	 * Two arguments, the virtual appliance first and then the server its image is not compatible
	 * with.
	 */
	public static final String ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG = "ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG";
	/**
	 * No arguments. The text reports only that no connection to the console could be made.
	 */
	public static final String ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG = "ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG";
	/**
	 * This capabilities key and the four retrieval keys after it each take the server name as
	 * their only argument, one key per resource kind: memory, processor, disk and network.
	 */
	public static final String ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG";
	public static final String ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG";
	public static final String ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG";
	public static final String ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG";
	public static final String ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG";
	/**
	 * Two arguments that bound the allowed virtual network ID, low first and high second. For
	 * example, arguments 10 and 20 give a text saying the new ID must lie between '10' and '20',
	 * with the quotes.
	 */
	public static final String ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG = "ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG";
	/**
	 * One argument, the virtual network ID that is already taken.
	 */
	public static final String ZMGR_VLANID_IN_USE_ERR_MSG = "ZMGR_VLANID_IN_USE_ERR_MSG";
	public static final String ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG";
	/**
	 * Two arguments, the virtual server name and then the host on which it already exists.
	 */
	public static final String ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG = "ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG";
	/**
	 * None of the three name-check keys here takes arguments. The length text has its limits 1 and
	 * 64 written into the translation, and the character text spells out the allowed special
	 * characters, so both change only by editing the wording.
	 */
	public static final String ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG = "ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG";
	public static final String ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG = "ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG";
	public static final String ZMGR_SERVER_NAME_INVALID_ERR_MSG = "ZMGR_SERVER_NAME_INVALID_ERR_MSG";
	/**
	 * The mode words DEDICATED and SHARED are left untranslated inside the Portuguese sentence.
	 * The next key, for a missing mode, takes no arguments.
	 */
	public static final String ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG = "ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG";
	public static final String ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG = "ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG";
	/**
	 * The status, busy and does-not-exist keys each take the virtual server name in quotes. The
	 * busy text adds that the request timed out.
	 */
	public static final String ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG = "ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG";
	public static final String ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG = "ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG";
	public static final String ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG";
	/**
	 * One argument, the server name, inserted without quotes. The warning key further down covers
	 * the same powered-on state with a softer text.
	 */
	public static final String ZMGR_SERVER_IS_STARTED_ERR_MSG = "ZMGR_SERVER_IS_STARTED_ERR_MSG";
	/**
	 * Three arguments: repository, host and storage pool. {1} appears twice in the text, so the
	 * one host argument fills both places and no fourth argument is needed.
	 */
	public static final String ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
	/**
	 * Three arguments: repository, virtual server and the repository's storage pool. The next key
	 * takes only the repository name.
	 */
	public static final String ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
	public static final String ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG";
	/**
	 * This key and the two after it each take the console's own error text as their only quoted
	 * argument. They split by cause: a failed request, unexpected data received, and an unknown
	 * error while interacting.
	 */
	public static final String ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG = "ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG";
	public static final String ZMGR_ZMODEL_UNEXPECTED_ERR_MSG = "ZMGR_ZMODEL_UNEXPECTED_ERR_MSG";
	public static final String ZMGR_ZMODEL_UNKNOWN_ERR_MSG = "ZMGR_ZMODEL_UNKNOWN_ERR_MSG";
	/**
	 * No arguments. The text states that a virtual appliance deploy runs on one virtual server at
	 * a time.
	 */
	public static final String ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG = "ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG";
	/**
	 * One argument, the network adapter whose virtual network could not be found.
	 */
	public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG";
	/**
	 * Three arguments: the appliance network, the target network and the emulation mode. {1}
	 * appears twice in the text, so the one network argument fills both places.
	 */
	public static final String ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION = "ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION";
	/**
	 * One argument, the host whose storage resource paths could not be built. The next key is the
	 * generic unexpected error and takes no arguments.
	 */
	public static final String ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG = "ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG";
	public static final String ZMGR_UNEXPECTED_ERR_MSG = "ZMGR_UNEXPECTED_ERR_MSG";
	/**
	 * Three arguments in order: the network adapter, its network and the virtual server.
	 */
	public static final String ZMGR_NO_MAC_ADDRESS_ERR_MSG = "ZMGR_NO_MAC_ADDRESS_ERR_MSG";
	/**
	 * The OVF adapter key and the OVF disk key each take the bad emulation mode. The deploy disk
	 * key after them takes the OVF disk's mode first and the existing disk's mode second.
	 */
	public static final String ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG";
	public static final String ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG";
	public static final String ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG";
	/**
	 * One argument, the virtual server whose boot order was rejected. The text covers both wrong
	 * order and illegal values.
	 */
	public static final String ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG = "ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG";
	/**
	 * Three arguments: the storage volume, the host that should hold it, and the virtual disk
	 * being created. The next key takes two: the volume and then the disk.
	 */
	public static final String ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG = "ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG";
	public static final String ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG = "ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG";
	/**
	 * The permission, management-enablement-level and console-services keys take no arguments.
	 */
	public static final String ZMGR_NO_PERMISSION_ERR_MSG = "ZMGR_NO_PERMISSION_ERR_MSG";
	public static final String ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG = "ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG";
	/**
	 * One argument, the host virtualization that was not found.
	 */
	public static final String ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG";
	public static final String ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG = "ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG";
	/**
	 * Two arguments, the virtual network name and then its ID. The ensemble and
	 * network-virtualization keys after it each take one name.
	 */
	public static final String ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG = "ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG";
	public static final String ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG";
	public static final String ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG";
	/**
	 * One argument, the monitoring network adapter that cannot be deleted.
	 */
	public static final String ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG = "ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG";
	/**
	 * No arguments. The 0,1 in the text is fixed wording with a comma as the decimal sign, not a
	 * formatted number, so it stays as written.
	 */
	public static final String ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG = "ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG";
	/**
	 * The duplicate-device key and the two no-adapter and no-disk boot keys below take no
	 * arguments. The reserved-name key between them takes the virtual server and then the host.
	 */
	public static final String ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG = "ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG";
	public static final String ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG = "ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG";
	public static final String ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG = "ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG";
	public static final String ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG = "ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG";
	/**
	 * One argument, the host for which the console storage resource could not be created. The
	 * disk-exists and disk-missing keys after it each take the disk name.
	 */
	public static final String ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG = "ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG";
	public static final String ZMGR_DISK_ALREADY_EXISTS_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ERR_MSG";
	public static final String ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG";
	/**
	 * No arguments. The text says the virtual disk emulation mode parameter is required.
	 */
	public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG";
	/**
	 * Both workload keys take the workload name. The second reports that the named workload is the
	 * default one.
	 */
	public static final String ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG = "ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG";
	public static final String ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG = "ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG";
	/**
	 * One argument, the disk name already present on the console.
	 */
	public static final String ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG";
	/**
	 * Two arguments, the storage resource and then its host. The next key takes a storage resource
	 * identifier without quotes.
	 */
	public static final String ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG";
	public static final String ZMGR_DISK_NOT_AVAILABLE_ERR_MSG = "ZMGR_DISK_NOT_AVAILABLE_ERR_MSG";
	public static final String ZMGR_SERVER_IS_STARTED_WARN_MSG = "ZMGR_SERVER_IS_STARTED_WARN_MSG";
	/**
	 * Capture progress keys. This one takes the virtual server, the appliance and the repository.
	 * The OVF key takes the appliance, the creating key takes the appliance and the repository,
	 * and the success key takes the appliance.
	 */
	public static final String ZMGR_CAPTURE_PARAM_INFO_MSG = "ZMGR_CAPTURE_PARAM_INFO_MSG";
	public static final String ZMGR_CAPTURE_CREATING_OVF_INFO_MSG = "ZMGR_CAPTURE_CREATING_OVF_INFO_MSG";
	public static final String ZMGR_CAPTURE_CREATING_VA_INFO_MSG = "ZMGR_CAPTURE_CREATING_VA_INFO_MSG";
	public static final String ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG = "ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG";
	/**
	 * One argument, the virtual server being started.
	 */
	public static final String ZMGR_STARTING_SERVER_INFO_MSG = "ZMGR_STARTING_SERVER_INFO_MSG";
	/**
	 * Deploy progress keys. This one takes the appliance and the host. The next takes the
	 * appliance and the existing virtual server.
	 */
	public static final String ZMGR_DEPLOY_NEW_PARAM_INFO_MSG = "ZMGR_DEPLOY_NEW_PARAM_INFO_MSG";
	public static final String ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG = "ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG";
	/**
	 * Three arguments: the new virtual server, the appliance it is built from, and the host. The
	 * customization key after it takes only the virtual server.
	 */
	public static final String ZMGR_DEPLOY_CREATING_VS_INFO_MSG = "ZMGR_DEPLOY_CREATING_VS_INFO_MSG";
	public static final String ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG = "ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG";
	/**
	 * The three storage progress keys take the virtual server and the host, the host alone, and
	 * the virtual server and the host, in that order.
	 */
	public static final String ZMGR_CREATING_STORAGE_INFO_MSG = "ZMGR_CREATING_STORAGE_INFO_MSG";
	public static final String ZMGR_ATTACHING_STORAGE_INFO_MSG = "ZMGR_ATTACHING_STORAGE_INFO_MSG";
	public static final String ZMGR_DEPLOYING_STORAGE_INFO_MSG = "ZMGR_DEPLOYING_STORAGE_INFO_MSG";
	/**
	 * Start of the label keys. Labels have no message code, and only the network description and
	 * total disk space entries have placeholders. The others contain no braces or doubled
	 * apostrophes to resolve.
	 */
	public static final String ZMGR_GB_LABEL = "ZMGR_GB_LABEL";
	public static final String ZMGR_MB_LABEL = "ZMGR_MB_LABEL";
	/**
	 * The three network adapter model labels and the two disk interface labels are device model
	 * names rather than Portuguese words, so their text is the same as the name shown in any
	 * language.
	 */
	public static final String ZMGR_E1000_LABEL = "ZMGR_E1000_LABEL";
	public static final String ZMGR_RTL8139_LABEL = "ZMGR_RTL8139_LABEL";
	public static final String ZMGR_VIRTIO_LABEL = "ZMGR_VIRTIO_LABEL";
	/**
	 * Boot device labels for disk, network and media. The empty-slot label is the literal text in
	 * angle brackets.
	 */
	public static final String ZMGR_DISK_BOOT_SEQ_LABEL = "ZMGR_DISK_BOOT_SEQ_LABEL";
	public static final String ZMGR_NETWORK_BOOT_SEQ_LABEL = "ZMGR_NETWORK_BOOT_SEQ_LABEL";
	public static final String ZMGR_MEDIA_BOOT_SEQ_LABEL = "ZMGR_MEDIA_BOOT_SEQ_LABEL";
	public static final String ZMGR_EMPTY_BOOT_SEQ_LABEL = "ZMGR_EMPTY_BOOT_SEQ_LABEL";
	public static final String ZMGR_DISK_VIRTIO_LABEL = "ZMGR_DISK_VIRTIO_LABEL";
	public static final String ZMGR_DISK_IDE_LABEL = "ZMGR_DISK_IDE_LABEL";
	/**
	 * The five boot mode labels. The Portuguese texts follow the same order as the keys.
	 */
	public static final String ZMGR_NORMAL_BOOT_MODE_LABEL = "ZMGR_NORMAL_BOOT_MODE_LABEL";
	public static final String ZMGR_SMS_BOOT_MODE_LABEL = "ZMGR_SMS_BOOT_MODE_LABEL";
	public static final String ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL";
	public static final String ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL";
	public static final String ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL = "ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL";
	public static final String ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL = "ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL";
	/**
	 * Memory labels. The assigned, maximum and minimum labels each have a separate units variant,
	 * so a screen can pick either form.
	 */
	public static final String ZMGR_ASSIGNED_MEMORY_LABEL = "ZMGR_ASSIGNED_MEMORY_LABEL";
	public static final String ZMGR_MAXIMUM_MEMORY_LABEL = "ZMGR_MAXIMUM_MEMORY_LABEL";
	public static final String ZMGR_MINIMUM_MEMORY_LABEL = "ZMGR_MINIMUM_MEMORY_LABEL";
	public static final String ZMGR_MAXIMUM_MEMORY_UNITS_LABEL = "ZMGR_MAXIMUM_MEMORY_UNITS_LABEL";
	public static final String ZMGR_MEMORY_UNITS_LABEL = "ZMGR_MEMORY_UNITS_LABEL";
	public static final String ZMGR_MINIMUM_MEMORY_UNITS_LABEL = "ZMGR_MINIMUM_MEMORY_UNITS_LABEL";
	/**
	 * Processor count labels. The virtual, physical and processing-unit variants are distinct
	 * keys, even where the Portuguese reads alike.
	 */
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
	 * The shared and dedicated option labels. The command-line description after them says which
	 * mode chooses physical or virtual processors.
	 */
	public static final String ZMGR_PROC_SHARED_LABEL = "ZMGR_PROC_SHARED_LABEL";
	public static final String ZMGR_PROC_DEDICATED_LABEL = "ZMGR_PROC_DEDICATED_LABEL";
	public static final String ZMGR_CLI_PROC_MODE_DESC_LABEL = "ZMGR_CLI_PROC_MODE_DESC_LABEL";
	public static final String ZMGR_STORAGE_RESOURCE_LABEL = "ZMGR_STORAGE_RESOURCE_LABEL";
	public static final String ZMGR_SIZE_MB_LABEL = "ZMGR_SIZE_MB_LABEL";
	/**
	 * Table headers. ZMGR_SIZE_MB_HEADER and ZMGR_SIZE_MB_LABEL carry the same text but are
	 * separate keys, so each can change without the other.
	 */
	public static final String ZMGR_DISK_NAME_HEADER = "ZMGR_DISK_NAME_HEADER";
	public static final String ZMGR_DESCRIPTION_HEADER = "ZMGR_DESCRIPTION_HEADER";
	public static final String ZMGR_SIZE_MB_HEADER = "ZMGR_SIZE_MB_HEADER";
	public static final String ZMGR_SIZE_GB_HEADER = "ZMGR_SIZE_GB_HEADER";
	public static final String ZMGR_IMAGE_HEADER = "ZMGR_IMAGE_HEADER";
	public static final String ZMGR_ASSIGNED_STORAGE_HEADER = "ZMGR_ASSIGNED_STORAGE_HEADER";
	/**
	 * Heading for the list of virtual networks on a host. The next key is the single-word network
	 * header.
	 */
	public static final String ZMGR_VIRTUAL_NETWORKS_ON_HOST = "ZMGR_VIRTUAL_NETWORKS_ON_HOST";
	public static final String ZMGR_NETWORK_HEADER = "ZMGR_NETWORK_HEADER";
	/**
	 * Three arguments: the virtual server, the VLAN and the host. The text describes a network
	 * captured from that server.
	 */
	public static final String ZMGR_VIRTUAL_NETWORK_DESCRIPTION = "ZMGR_VIRTUAL_NETWORK_DESCRIPTION";
	/**
	 * One argument, the size. If it is formatted by java.text.MessageFormat with a pt_BR locale, a
	 * numeric 2048 gets that locale's grouping separator and prints as 2.048 MB.
	 */
	public static final String ZMGR_TOTAL_DISK_SPACE_MB = "ZMGR_TOTAL_DISK_SPACE_MB";
	public static final String ZMGR_IDENTIFIER = "ZMGR_IDENTIFIER";
	/**
	 * Labels for the disk editing columns: identifier, original and current priority, and the
	 * just-added and should-remove flags.
	 */
	public static final String ZMGR_ORIGINAL_PRIORITY = "ZMGR_ORIGINAL_PRIORITY";
	public static final String ZMGR_PRIORITY = "ZMGR_PRIORITY";
	public static final String ZMGR_JUST_ADDED = "ZMGR_JUST_ADDED";
	public static final String ZMGR_SHOULD_REMOVE = "ZMGR_SHOULD_REMOVE";
	/**
	 * Labels for choosing where a disk lives: pool, size, emulation mode, existing disk and
	 * location. The command-line pool description and maximum allocation follow.
	 */
	public static final String ZMGR_STORAGE_POOL = "ZMGR_STORAGE_POOL";
	public static final String ZMGR_DISK_SIZE = "ZMGR_DISK_SIZE";
	public static final String ZMGR_EMULATION_MODE = "ZMGR_EMULATION_MODE";
	public static final String ZMGR_ADD_EXISTING_DISK = "ZMGR_ADD_EXISTING_DISK";
	public static final String ZMGR_ADD_DISK_LOCATION = "ZMGR_ADD_DISK_LOCATION";
	public static final String ZMGR_CLI_STORAGE_POOLS_DESC = "ZMGR_CLI_STORAGE_POOLS_DESC";
	public static final String ZMGR_MAX_ALLOCATION_LABEL = "ZMGR_MAX_ALLOCATION_LABEL";
	public static final String ZMGR_NAME = "ZMGR_NAME";
	/**
	 * The first, second and third boot device descriptions. They are separate keys, so a list
	 * longer than three has no text here.
	 */
	public static final String ZMGR_BOOT_SEQUENCE_ONE_DESC = "ZMGR_BOOT_SEQUENCE_ONE_DESC";
	public static final String ZMGR_BOOT_SEQUENCE_TWO_DESC = "ZMGR_BOOT_SEQUENCE_TWO_DESC";
	public static final String ZMGR_BOOT_SEQUENCE_THREE_DESC = "ZMGR_BOOT_SEQUENCE_THREE_DESC";
	/**
	 * Descriptions of the server's on/off options, followed by the keyboard language, workload and
	 * boot mode descriptions.
	 */
	public static final String ZMGR_AUTO_START_DESC = "ZMGR_AUTO_START_DESC";
	public static final String ZMGR_GPMP_ENABLED_DESC = "ZMGR_GPMP_ENABLED_DESC";
	public static final String ZMGR_DLPAR_ENABLED_DESC = "ZMGR_DLPAR_ENABLED_DESC";
	public static final String ZMGR_CPU_PERF_ENABLED_DESC = "ZMGR_CPU_PERF_ENABLED_DESC";
	public static final String ZMGR_INBAND_MON_ENABLED_DESC = "ZMGR_INBAND_MON_ENABLED_DESC";
	public static final String ZMGR_KEYBOARD_LANG_DESC = "ZMGR_KEYBOARD_LANG_DESC";
	public static final String ZMGR_URM_WORKLOAD_DESC = "ZMGR_URM_WORKLOAD_DESC";
	public static final String ZMGR_BOOT_MODE_DESC = "ZMGR_BOOT_MODE_DESC";
	/**
	 * Descriptions for the four network boot addresses: subnet mask, client, gateway and boot
	 * server.
	 */
	public static final String ZMGR_BOOT_NET_SUBNET_IP_DESC = "ZMGR_BOOT_NET_SUBNET_IP_DESC";
	public static final String ZMGR_BOOT_NET_CLIENT_IP_DESC = "ZMGR_BOOT_NET_CLIENT_IP_DESC";
	public static final String ZMGR_BOOT_NET_GATEWAY_IP_DESC = "ZMGR_BOOT_NET_GATEWAY_IP_DESC";
	public static final String ZMGR_BOOT_NET_SERVER_IP_DESC = "ZMGR_BOOT_NET_SERVER_IP_DESC";
	public static final String ZMGR_NOT_AVAILABLE = "ZMGR_NOT_AVAILABLE";
	/**
	 * Vendor label and its value. The value is a product name kept untranslated.
	 */
	public static final String ZMGR_VENDOR_LABEL = "ZMGR_VENDOR_LABEL";
	public static final String ZMGR_VENDOR_VALUE_LABEL = "ZMGR_VENDOR_VALUE_LABEL";
	public static final String ZMGR_VS_COUNT_LABEL = "ZMGR_VS_COUNT_LABEL";
	public static final String ZMGR_MAX_DEDICATED_PROCS_LABEL = "ZMGR_MAX_DEDICATED_PROCS_LABEL";
	public static final String ZMGR_MAX_VIRTUAL_PROCS_LABEL = "ZMGR_MAX_VIRTUAL_PROCS_LABEL";
	public static final String ZMGR_MAX_PROCESSING_UNITS_LABEL = "ZMGR_MAX_PROCESSING_UNITS_LABEL";
	public static final String ZMGR_MEMORY_INCREMENT_LABEL = "ZMGR_MEMORY_INCREMENT_LABEL";
	public static final String ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
	public static final String ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
	/**
	 * Host type label and the two host type values, which stay untranslated.
	 */
	public static final String ZMGR_HOST_TYPE_LABEL = "ZMGR_HOST_TYPE_LABEL";
	public static final String ZMGR_POWER_LABEL = "ZMGR_POWER_LABEL";
	public static final String ZMGR_X_HYP_LABEL = "ZMGR_X_HYP_LABEL";
	public static final String ZMGR_VIRT_PARENT_LABEL = "ZMGR_VIRT_PARENT_LABEL";
	/**
	 * Processor capability labels. ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL has the same text as
	 * ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL, but the two are separate keys.
	 */
	public static final String ZMGR_SHARED_PROCESSORS_LABEL = "ZMGR_SHARED_PROCESSORS_LABEL";
	public static final String ZMGR_DEDICATED_PROCESSORS_LABEL = "ZMGR_DEDICATED_PROCESSORS_LABEL";
	public static final String ZMGR_PROCESSOR_MODE_LABEL = "ZMGR_PROCESSOR_MODE_LABEL";
	public static final String ZMGR_MIN_VIRTUAL_PROCS_LABEL = "ZMGR_MIN_VIRTUAL_PROCS_LABEL";
	public static final String ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL";
	public static final String ZMGR_MIN_DEDICATED_PROCS_LABEL = "ZMGR_MIN_DEDICATED_PROCS_LABEL";
	public static final String ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL = "ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL";
	public static final String ZMGR_ASSIGNED_MEMORY_SIZE_LABEL = "ZMGR_ASSIGNED_MEMORY_SIZE_LABEL";
	/**
	 * Virtual disk detail labels. The allocated-from key on the last line also gives the final
	 * CONTENTS entry.
	 */
	public static final String ZMGR_STORAGE_RESOURCE_NAME_LABEL = "ZMGR_STORAGE_RESOURCE_NAME_LABEL";
	public static final String ZMGR_VIRTUAL_DISK_NAME_LABEL = "ZMGR_VIRTUAL_DISK_NAME_LABEL";
	public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL";
	public static final String ZMGR_VIRTUAL_DISK_PRIORITY_LABEL = "ZMGR_VIRTUAL_DISK_PRIORITY_LABEL";
	public static final String ZMGR_VIRTUAL_DISK_TYPE_LABEL = "ZMGR_VIRTUAL_DISK_TYPE_LABEL";
	public static final String ZMGR_DISK_SIZE_MB_LABEL = "ZMGR_DISK_SIZE_MB_LABEL";
	public static final String ZMGR_ALLOCATED_FROM_LABEL = "ZMGR_ALLOCATED_FROM_LABEL";
	     
	/**
	 * This method returns the messages table
	 * 
	 * @return this locale's message table.
	 * 
	 */
    @Override
    public Object[][] getContents() { 
      // Returns the shared static array itself rather than a copy. ListResourceBundle reads it
      // once per bundle instance to build its lookup map, so changing the array after the first
      // lookup does not change what that bundle returns.
      return CONTENTS; 
    } 

    /**
     * Each inner array holds a key and then its text. ListResourceBundle loads these pairs into a
     * map, so a null key or text throws NullPointerException on the first lookup, and a repeated
     * key keeps only its last text. Entry order does not affect lookup; the section comments only
     * group entries by kind. If the texts are formatted by java.text.MessageFormat, '' prints one
     * apostrophe, so ''{0}'' with argument disk1 prints 'disk1' in quotes, while a bare {1} prints
     * its argument plainly.
     */
    private static final Object[][] CONTENTS = { 
    	// Error messages
    	{ZMGR_RESOURCE_NOT_FOUND_ERR_MSG,          "DNZVMG100E N\u00E3o foi poss\u00EDvel localizar o recurso com o tipo ''{0}'' e OID {1}."}, 
    	{ZMGR_SERVER_NOT_FOUND_ERR_MSG,            "DNZVMG101E N\u00E3o foi poss\u00EDvel localizar o servidor com OID {0}."}, 
    	{ZMGR_OS_NOT_FOUND_ERR_MSG,                "DNZVMG102E N\u00E3o foi poss\u00EDvel localizar o sistema operacional associado ao servidor ''{0}''."}, 
    	{ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG,        "DNZVMG103E N\u00E3o foi poss\u00EDvel localizar o reposit\u00F3rio de imagens com OID {0}."}, 
    	{ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG,"DNZVMG104E N\u00E3o foi poss\u00EDvel localizar o Volume de Armazenamento SAN associado ao disco virtual ''{0}''."}, 
    	{ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG,      "DNZVMG105E N\u00E3o foi poss\u00EDvel localizar o disco virtual associadas ao Volume de Armazenamento SAN ''{0}''."}, 
    	{ZMGR_UNSUPPORTED_OS_ERR_MSG,              "DNZVMG106E O sistema operacional ''{0}'' que \u00E9 executado no servidor virtual ''{1}'' n\u00E3o \u00E9 suportada para captura. O S.O. foi descoberto como ''{2}''."}, 
    	{ZMGR_BAD_PARAMETER_ERR_MSG,               "DNZVMG107E Um par\u00E2metro necess\u00E1rio est\u00E1 ausente ou no formato errado. O nome do par\u00E2metro \u00E9 ''{0}'' e o valor \u00E9 ''{1}''."}, 
    	{ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG,     "DNZVMG108E O reposit\u00F3rio de imagem ''{0}'' com ID do objeto ''{1}'' n\u00E3o \u00E9 um reposit\u00F3rio suportado."}, 
    	{ZMGR_NO_DISKS_ERR_MSG,                    "DNZVMG109E Nenhum disco virtual pode ser localizado para o servidor ''{0}''."}, 
    	{ZMGR_NO_NETWORKS_ERR_MSG,                 "DNZVMG110E Nenhuma rede virtual pode ser localizada para o servidor ''{0}''."}, 
    	{ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG,          "DNZVMG111E O objeto do tipo ''{0}'' e id ''{1}'' n\u00E3o pode ser obtido a partir do HMC."}, 
    	{ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG,"DNZVMG112E N\u00E3o foi poss\u00EDvel localizar o disco virtual ''{0}'' p ara o servidor''{1}''."}, 
    	{ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG,"DNZVMG113E N\u00E3o foi poss\u00EDvel localizar a rede virtual ''{0}'' para o servidor ''{1}''."}, 
    	{ZMGR_CAPTURE_UNEXPECTED_ERR_MSG,          "DNZVMG114E Ocorreu um erro durante a solicita\u00E7\u00E3o de captura."}, 
    	{ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG,    "DNZVMG115E N\u00E3o foi poss\u00EDvel capturar o servidor virtual. Nenhuma imagem de disco foi selecionada para ser capturada no dispositivo virtual."}, 
    	{ZMGR_CAPTURE_PUTVA_ERR_MSG,               "DNZVMG116E Imposs\u00EDvel armazenar o dispositivo virtual ''{0}'' no reposit\u00F3rio ''{1}''."}, 
    	{ZMGR_HOST_NOT_FOUND_ERR_MSG,              "DNZVMG117E N\u00E3o foi poss\u00EDvel localizar o host associado ao servidor virtual ''{0}''."}, 
    	{ZMGR_DEPLOY_UNEXPECTED_ERR_MSG,           "DNZVMG118E Ocorreu um erro durante a solicita\u00E7\u00E3o de implementa\u00E7\u00E3o."}, 
    	{ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG,"DNZVMG119E O dispositivo virtual ''{0}'' cont\u00E9m uma imagem de servidor virtual que n\u00E3o \u00E9 compat\u00EDvel com o servidor ''{1}''."}, 
    	{ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG,       "DNZVMG120E N\u00E3o \u00E9 poss\u00EDvel se conectar ao Hardware Management Console."}, 
    	{ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG, "DNZVMG121E N\u00E3o \u00E9 poss\u00EDvel obter as capacidades para o servidor ''{0}''."},
    	{ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG,"DNZVMG122E N\u00E3o foi poss\u00EDvel recuperar recursos de mem\u00F3ria para o servidor ''{0}''."},
    	{ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG,"DNZVMG123E N\u00E3o foi poss\u00EDvel recuperar recursos do processador para o servidor ''{0}''."},
    	{ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG,"DNZVMG124E N\u00E3o foi poss\u00EDvel recuperar recursos de disco para o servidor ''{0}''."},
    	{ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG,"DNZVMG125E N\u00E3o foi poss\u00EDvel recuperar recursos de rede para o servidor ''{0}''."},
    	{ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG,         "DNZVMG126E Novo ID de Rede Virtual deve estar dentro do intervalo de ''{0}'' at\u00e9 ''{1}''."},
    	{ZMGR_VLANID_IN_USE_ERR_MSG,               "DNZVMG127E O novo ID de Rede Virtual ''{0}'' j\u00e1 est\u00e1 sendo utilizado."},
    	{ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG,	"DNZVMG128E Obter a a\u00e7\u00e3o de capacidades ''{0}'' n\u00e3o \u00e9 suportado para o servidor ''{0}''."},
    	{ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG,		"DNZVMG129E O servidor virtual ''{0}'' j\u00e1 existe no host ''{1}''."},
    	{ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG,	"DNZVMG130E \u00c9 necess\u00e1rio o nome do servidor virtual."},
    	{ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG,	"DNZVMG131E O comprimento do nome do servidor virtual deve ser entre 1 e 64."},
    	{ZMGR_SERVER_NAME_INVALID_ERR_MSG,			"DNZVMG132E O nome do servidor virtual deve come\u00e7ar com caracteres alfab\u00e9ticos; os outros caracteres podem ser caracteres alfanum\u00e9ricos, um espa\u00e7o ou um dos seguintes caracteres especiais : !@#$%^*()_+-=,.:; ~ '."},
    	{ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG,		"DNZVMG133E O Modo de Processador deve ser DEDICATED ou SHARED."},
    	{ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG,		"DNZVMG134E O par\u00e2metro do Modo do Processador \u00e9 necess\u00e1rio."},
    	{ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG, "DNZVMG135E O servidor virtual ''{0}'' tem um status que n\u00e3o \u00e9 v\u00e1lido para desempenhar a solicita\u00e7\u00e3o."},
    	{ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG,			"DNZVMG136E O servidor virtual ''{0}'' estava ocupado e a solicita\u00e7\u00e3o atingiu o tempo limite."},
    	{ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG, "DNZVMG137E O servidor virtual ''{0}'' n\u00e3o existe."},
    	{ZMGR_SERVER_IS_STARTED_ERR_MSG,			"DNZVMG138E O servidor virtual {0} precisa estar no estado desligado."},
    	{ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG139E N\u00e3o \u00e9 poss\u00edvel capturar ou implementar dispositivos virtuais no reposit\u00f3rio de imagem ''{0}'' para servidores virtuais no host ''{1}'' porque o conjunto de armazenamento ''{2}'' n\u00e3o \u00e9 acess\u00edvel ao host ''{1}''."},
    	{ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG140E N\u00e3o \u00e9 poss\u00edvel capturar ou implementar dispositivos virtuais no reposit\u00f3rio de imagem ''{0}'' usando o servidor virtual ''{1}'' porque o conjunto de armazenamentos de reposit\u00f3rio ''{2}'' n\u00e3o \u00e9 acess\u00edvel ao host do servidor virtual."},
    	{ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG, "DNZVMG141E N\u00e3o foi poss\u00edvel localizar o conjunto de armazenamento associado ao reposit\u00f3rio de imagem ''{0}''."},
    	{ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG, "DNZVMG142E Uma solicita\u00e7\u00e3o ao Hardware Management Console falhou. A mensagem de erro \u00e9 ''{0}''."},
    	{ZMGR_ZMODEL_UNEXPECTED_ERR_MSG, "DNZVMG143E Dados inesperados foram recebidos a partir do Hardware Management Console. A mensagem de erro \u00e9 ''{0}''."},
    	{ZMGR_ZMODEL_UNKNOWN_ERR_MSG, "DNZVMG144E Ocorreu um erro inesperado ao interagir com o Hardware Management Console. A mensagem de erro \u00e9 ''{0}''."},
    	{ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG, "DNZVMG145E A implementa\u00e7\u00e3o de Dispositivo Virtual s\u00f3 pode ser executada em um servidor virtual por vez."},
    	{ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG, "DNZVMG146E N\u00e3o foi poss\u00edvel localizar a rede virtual associada ao adaptador de rede''{0}''."},
    	{ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION, "DNZVMG147E N\u00e3o \u00e9 poss\u00edvel implementar o dispositivo virtual. O mapeamento da rede de dispositivos virtuais {0} na rede {1} n\u00e3o pode ser satisfeito. O servidor virtual n\u00e3o possui adaptadores Ethernet suficientes na rede {1} com modo de emula\u00e7\u00e3o{2} para satisfazer o mapeamento."},
    	{ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG, "DNZVMG148E N\u00e3o foi poss\u00edvel gerar os caminhos de recurso de armazenamento para o host ''{0}''."},
    	{ZMGR_UNEXPECTED_ERR_MSG, "DNZVMG149E Ocorreu um erro inesperado."},
    	{ZMGR_NO_MAC_ADDRESS_ERR_MSG, "DNZVMG150E N\u00e3o foi poss\u00edvel recuperar o endere\u00e7o MAC para o adaptador de rede''{0}'' na rede ''{1}'' no servidor virtual ''{2}''."},
    	{ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG, "DNZVMG151E O adaptador de rede OVF especificou o modo de emula\u00e7\u00e3o incorreto ''{0}''."},
    	{ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG153E O disco OVF especificou o modo de emula\u00e7\u00e3o incorreto ''{0}''."},
    	{ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG154E N\u00e3o \u00e9 poss\u00edvel implementar o dispositivo virtual. Um disco especificado no OVF possui modo de emula\u00e7\u00e3o ''{0}'', mas o disco do servidor virtual existente possui o modo de emula\u00e7\u00e3o ''{1}''."},
    	{ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG, "DNZVMG155E A sequ\u00eancia de inicializa\u00e7\u00e3o est\u00e1 incorreta para o servidor virtual ''{0}''. A ordem foi especificada incorretamente ou valores ilegais foram especificados."},
    	{ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG, "DNZVMG156E O volume de armazenamento ''{0}'' n\u00e3o \u00e9 atualmente hospedado por ''{1}''. Ele n\u00e3o pode ser usado para cria\u00e7\u00e3o de disco virtual ''{2}''"},
    	{ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG, "DNZVMG157E O Volume de Armazenamento ''{0}'' n\u00e3o pode ser utilizado para a cria\u00e7\u00e3o de disco virtual ''{1}''. Ele est\u00e1 em uso por outro servidor virtual ou n\u00e3o \u00e9 o tamanho e tipo corretos."},
    	{ZMGR_NO_PERMISSION_ERR_MSG, "DNZVMG158E O usu\u00e1rio n\u00e3o tem permiss\u00e3o para executar esta a\u00e7\u00e3o no Hardware Management Console."},
    	{ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG, "DNZVMG159E O n\u00edvel de ativa\u00e7\u00e3o de gerenciamento para o conjunto n\u00e3o permite esta solicita\u00e7\u00e3o."},
    	{ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG, "DNZVMG160E A virtualiza\u00e7\u00e3o do host ''{0}'' n\u00e3o existe no Hardware Management Console."},
    	{ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG, "DNZVMG161E O Hardware Management Console n\u00e3o est\u00e1 comunicando os servi\u00e7os necess\u00e1rios."},
    	{ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG, "DNZVMG162E O nome da rede virtual ''{0}'' ou ID de rede ''{1}'' j\u00e1 existe no conjunto."},
    	{ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG163E O conjunto ''{0}'' n\u00e3o existe no Hardware Management Console."},
    	{ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG164E A virtualiza\u00e7\u00e3o de rede ''{0}'' n\u00e3o existe no Hardware Management Console."},
    	{ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG, "DNZVMG165E O adaptador de rede Resource Monitoring and Control ''{0}'' n\u00e3o pode ser exclu\u00eddo."},
    	{ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG, "DNZVMG167E Voc\u00ea deve ter pelo menos 0,1 unidade de processamento para cada processador virtual desejado."},
    	{ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG, "DNZVMG168E Dispositivos de inicializa\u00e7\u00e3o duplicados especificados."},
    	{ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG, "DNZVMG169E O servidor virtual ''{0}'' j\u00e1 est\u00e1 implementado no host ''{1}''."},
    	{ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG, "DNZVMG170E O valor de dispositivo de inicializa\u00e7\u00e3o n\u00e3o pode ser o adaptador de rede quando n\u00e3o houver adaptadores de rede definidos."},
    	{ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG, "DNZVMG171E O valor de dispositivo de inicializa\u00e7\u00e3o n\u00e3o pode ser o disco virtual quando n\u00e3o houver discos virtuais definidos."},
    	{ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG, "DNZVMG172E O recurso de armazenamento do Hardware Management Console n\u00e3o p\u00f4de ser criado para o host ''{0}''."},
    	{ZMGR_DISK_ALREADY_EXISTS_ERR_MSG, "DNZVMG173E O nome do disco ''{0}'' j\u00e1 existe para o servidor virtual."},
    	{ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG174E O disco virtual ''{0}'' n\u00e3o existe no Hardware Management Console."},
    	{ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG, "DNZVMG175E \u00c9 necess\u00e1rio o par\u00e2metro do modo de emula\u00e7\u00e3o do disco virtual."},
    	{ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG, "DNZVMG176E A carga de trabalho ''{0}'' n\u00e3o existe no Hardware Management Console."},
    	{ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG, "DNZVMG177E A carga de trabalho ''{0}'' \u00e9 a carga de trabalho padr\u00e3o."},
    	{ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG, "DNZVMG178E O nome do disco ''{0}'' j\u00e1 existe no Hardware Management Console."},
    	{ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG179E O recurso de armazenamento ''{0}'' associado ao host ''{1}'' n\u00e3o existe no Hardware Management Console."},
    	{ZMGR_DISK_NOT_AVAILABLE_ERR_MSG, "DNZVMG180E O recurso de armazenamento com OID {0} n\u00e3o est\u00e1 dispon\u00edvel para o servidor virtual."},
		
    	// Warning messages
    	{ZMGR_SERVER_IS_STARTED_WARN_MSG, "DNZVMG400W O servidor virtual {0} pode estar em execu\u00e7\u00e3o. O servidor virtual deve estar desligado quando a tarefa iniciar ou a tarefa falhar\u00e1."},
    	
    	// Informational messages
    	{ZMGR_CAPTURE_PARAM_INFO_MSG, "DNZVMG700I Capturando o servidor virtual ''{0}'' para o dispositivo virtual ''{1}'' no reposit\u00f3rio ''{2}''."},
    	{ZMGR_CAPTURE_CREATING_OVF_INFO_MSG, "DNZVMG701I Criando OVF para dispositivo virtual ''{0}''."},
    	{ZMGR_CAPTURE_CREATING_VA_INFO_MSG, "DNZVMG703I Criando o dispositivo virtual ''{0}'' no reposit\u00f3rio ''{1}''."},
    	{ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG, "DNZVMG704I O dispositivo virtual ''{0}'' foi capturado com sucesso."},
    	{ZMGR_STARTING_SERVER_INFO_MSG, "DNZVMG705I Iniciando o servidor virtual ''{0}''."},
    	{ZMGR_DEPLOY_NEW_PARAM_INFO_MSG, "DNZVMG706I Implementando o dispositivo virtual ''{0}'' no host ''{1}''."},
    	{ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG, "DNZVMG707I Implementando o dispositivo virtual ''{0}'' no servidor virtual ''{1}''."},
    	{ZMGR_DEPLOY_CREATING_VS_INFO_MSG, "DNZVMG708I Criando o servidor virtual ''{0}'' a partir do dispositivo virtual ''{1}'' no host ''{2}''."},
    	{ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG, "DNZVMG709I Configurando um dispositivo \u00f3tico virtual no servidor virtual ''{0}'' para as op\u00e7\u00f5es de implementa\u00e7\u00e3o customizadas."},
    	{ZMGR_CREATING_STORAGE_INFO_MSG, "DNZVMG710I Criando de armazenamento para o servidor virtual ''{0}'' no host ''{1}''."},
    	{ZMGR_ATTACHING_STORAGE_INFO_MSG, "DNZVMG711I Anexando o armazenamento ao host ''{0}''."},
    	{ZMGR_DEPLOYING_STORAGE_INFO_MSG, "DNZVMG712I Implementando o armazenamento no servidor virtual ''{0}'' no host ''{1}''."},
    	
    	// LABELS...
    	{ZMGR_GB_LABEL, "GB"},
    	{ZMGR_MB_LABEL, "MB"},
    	{ZMGR_E1000_LABEL, "Intel E1000"},
    	{ZMGR_RTL8139_LABEL, "Realtek 8139"},
    	{ZMGR_VIRTIO_LABEL, "RedHat virtio"},
    	{ZMGR_DISK_BOOT_SEQ_LABEL, "Disco virtual"},
    	{ZMGR_NETWORK_BOOT_SEQ_LABEL, "Placa de rede"},
    	{ZMGR_MEDIA_BOOT_SEQ_LABEL, "M\u00eddia virtual"},
    	{ZMGR_EMPTY_BOOT_SEQ_LABEL, "<empty>"},
    	{ZMGR_DISK_VIRTIO_LABEL, "VIRTIO"},
    	{ZMGR_DISK_IDE_LABEL, "IDE"},
    	{ZMGR_NORMAL_BOOT_MODE_LABEL, "Normal"},
    	{ZMGR_SMS_BOOT_MODE_LABEL, "Menu do System Management Services (SMS)"},
    	{ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL, "Diagn\u00f3stico com Lista de Inicializa\u00e7\u00e3o Padr\u00e3o"},
    	{ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL, "Diagn\u00f3stico com Lista de Inicializa\u00e7\u00e3o Armazenada"},
    	{ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL, "Abrir Prompt do Firmware"},
    	{ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL, "O nome do servidor virtual"},
    	{ZMGR_ASSIGNED_MEMORY_LABEL, "Mem\u00f3ria Designada"},
    	{ZMGR_MAXIMUM_MEMORY_LABEL, "Mem\u00f3ria M\u00e1xima"},
    	{ZMGR_MINIMUM_MEMORY_LABEL, "Mem\u00f3ria M\u00ednima"},
    	{ZMGR_MAXIMUM_MEMORY_UNITS_LABEL, "Unidades de Mem\u00f3ria M\u00e1ximas"},
    	{ZMGR_MEMORY_UNITS_LABEL, "Unidades de Mem\u00f3ria"},
    	{ZMGR_MINIMUM_MEMORY_UNITS_LABEL, "Unidades de Mem\u00f3ria M\u00ednimas"},
    	{ZMGR_MAXIMUM_PROCESSORS_LABEL, "N\u00famero M\u00e1ximo de Processadores"},
    	{ZMGR_MINIMUM_PROCESSORS_LABEL, "N\u00famero M\u00ednimo de Processadores"},
    	{ZMGR_ASSIGNED_PROCESSORS_LABEL, "Processadores Designados"},
    	{ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL, "Processadores Virtuais Designados"},
    	{ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL, "Processadores F\u00edsicos Designados"},
    	{ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL, "Unidades de Processamento Designadas"},
    	{ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL, "Unidades de Processamento M\u00ednimas"},
    	{ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL, "Unidades de Processamento M\u00e1ximas Designadas"},
    	{ZMGR_VLAN_NAME_LABEL, "Rede Virtual"},
    	{ZMGR_VLANID_LABEL, "ID da Rede Virtual"},
    	{ZMGR_VIRTUAL_SERVERS_LABEL, "Servidores Virtuais"},
    	{ZMGR_PROCESSING_MODE_LABEL, "Modo de Processamento"},
    	{ZMGR_PROC_SHARED_LABEL, "Utilizar Processadores Compartilhados"},
    	{ZMGR_PROC_DEDICATED_LABEL, "Utilizar Processadores Dedicados"},
    	{ZMGR_CLI_PROC_MODE_DESC_LABEL, "Indica se o servidor virtual utilizar\u00e1 processadores f\u00edsicos ou virtuais (modo dedicado ou compartilhado)."},
    	{ZMGR_STORAGE_RESOURCE_LABEL, "Recurso de Armazenamento"},
    	{ZMGR_SIZE_MB_LABEL, "Tamanho (MB)"},
    	{ZMGR_DISK_NAME_HEADER, "Nome do Disco"},
    	{ZMGR_DESCRIPTION_HEADER, "Descri\u00e7\u00e3o"},
    	{ZMGR_SIZE_MB_HEADER, "Tamanho (MB)"},
    	{ZMGR_SIZE_GB_HEADER, "Tamanho (GB)"},
    	{ZMGR_IMAGE_HEADER, "Imagem"},
    	{ZMGR_ASSIGNED_STORAGE_HEADER, "Armazenamento Designado"},
    	{ZMGR_VIRTUAL_NETWORKS_ON_HOST, "Redes Virtuais no Host" },
    	{ZMGR_NETWORK_HEADER, "Rede"},
    	{ZMGR_VIRTUAL_NETWORK_DESCRIPTION, "Capturado do servidor virtual ''{0}'' conectado \u00c0 VLAN''{1}'' no host ''{2}''"},
    	{ZMGR_TOTAL_DISK_SPACE_MB, "{0} MB"},
    	{ZMGR_IDENTIFIER, "Identificador"},
    	{ZMGR_ORIGINAL_PRIORITY, "Prioridade Original"},
    	{ZMGR_PRIORITY, "Prioridade do Disco"},
    	{ZMGR_JUST_ADDED, "Rec\u00e9m-inclu\u00eddo"},
    	{ZMGR_SHOULD_REMOVE, "Deve Remover"},
    	{ZMGR_STORAGE_POOL, "Conjunto de Armazenamentos"},
    	{ZMGR_DISK_SIZE, "Tamanho do Disco"},
    	{ZMGR_EMULATION_MODE, "Modo de Emula\u00e7\u00e3o"},
    	{ZMGR_ADD_EXISTING_DISK, "Incluir Disco Existente"},
    	{ZMGR_ADD_DISK_LOCATION, "Incluir Local de Disco"},
    	{ZMGR_CLI_STORAGE_POOLS_DESC, "Os conjuntos de armazenamentos nos quais o disco virtual pode ser alocado."},
    	{ZMGR_MAX_ALLOCATION_LABEL, "Aloca\u00e7\u00e3o M\u00e1xima (MB)"},
    	{ZMGR_NAME, "Nome"},
    	{ZMGR_BOOT_SEQUENCE_ONE_DESC, "Primeiro dispositivo de inicializa\u00e7\u00e3o"},
    	{ZMGR_BOOT_SEQUENCE_TWO_DESC, "Segundo dispositivo de inicializa\u00e7\u00e3o"},
    	{ZMGR_BOOT_SEQUENCE_THREE_DESC, "Terceiro dispositivo de inicializa\u00e7\u00e3o"},
    	{ZMGR_AUTO_START_DESC, "Iniciar o servidor automaticamente"},
    	{ZMGR_GPMP_ENABLED_DESC, "Ativar para suporte do Guest Platform Management Provider"},
    	{ZMGR_DLPAR_ENABLED_DESC, "Ativar Particionamento L\u00f3gico Din\u00e2mico"},
    	{ZMGR_CPU_PERF_ENABLED_DESC, "Ativar o gerenciamento de desempenho do processador"},
    	{ZMGR_INBAND_MON_ENABLED_DESC, "Ativar monitoramento in-band"},
    	{ZMGR_KEYBOARD_LANG_DESC, "Idioma do teclado"},
    	{ZMGR_URM_WORKLOAD_DESC, "Carga de trabalho de URM"},
    	{ZMGR_BOOT_MODE_DESC, "Modo de inicializa\u00e7\u00e3o"},
    	{ZMGR_BOOT_NET_SUBNET_IP_DESC, "M\u00e1scara de sub-rede de inicializa\u00e7\u00e3o da rede"},
    	{ZMGR_BOOT_NET_CLIENT_IP_DESC, "Endere\u00e7o IP do servidor virtual de inicializa\u00e7\u00e3o da rede"},
    	{ZMGR_BOOT_NET_GATEWAY_IP_DESC, "Endere\u00e7o IP do gateway de inicializa\u00e7\u00e3o da rede"},
    	{ZMGR_BOOT_NET_SERVER_IP_DESC, "Endere\u00e7o IP do servidor de inicializa\u00e7\u00e3o no qual os arquivos de origem de inicializa\u00e7\u00e3o de disco residem"},
    	{ZMGR_NOT_AVAILABLE, "N\u00e3o-dispon\u00edvel"},
    	{ZMGR_VENDOR_LABEL, "Fornecedor"},
    	{ZMGR_VENDOR_VALUE_LABEL, "System z HMC"},
    	{ZMGR_VS_COUNT_LABEL, "Contagem do Servidor Virtual"},
    	{ZMGR_MAX_DEDICATED_PROCS_LABEL, "M\u00e1ximo de Processadores Dedicados"},
    	{ZMGR_MAX_VIRTUAL_PROCS_LABEL, "M\u00e1ximo de Processadores Virtuais"},
    	{ZMGR_MAX_PROCESSING_UNITS_LABEL, "Unidades do Processador M\u00e1ximas"},
    	{ZMGR_MEMORY_INCREMENT_LABEL, "Incremento de Mem\u00f3ria do Servidor Virtual"},
    	{ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "M\u00ednimo de Mem\u00f3ria do Servidor Virtual"},
    	{ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "M\u00e1ximo de Mem\u00f3ria do Servidor Virtual"},
    	{ZMGR_HOST_TYPE_LABEL, "Tipo de Host"},
    	{ZMGR_POWER_LABEL, "POWER-VM"}, 
    	{ZMGR_X_HYP_LABEL, "x-hyp"}, 
    	{ZMGR_VIRT_PARENT_LABEL, "Virtualiza\u00e7\u00e3o Pai"}, 
    	{ZMGR_SHARED_PROCESSORS_LABEL, "Processadores Compartilhados"}, 
    	{ZMGR_DEDICATED_PROCESSORS_LABEL, "Processadores Dedicados"}, 
    	{ZMGR_PROCESSOR_MODE_LABEL, "Modo do Processador"}, 
    	{ZMGR_MIN_VIRTUAL_PROCS_LABEL, "M\u00ednimo de Processadores Virtuais"}, 
    	{ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL, "Processadores Virtuais Designados"}, 
    	{ZMGR_MIN_DEDICATED_PROCS_LABEL, "M\u00ednimo de Processadores Dedicados"}, 
    	{ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL, "Processadores Dedicados Designados"}, 
    	{ZMGR_ASSIGNED_MEMORY_SIZE_LABEL, "Tamanho Designado de Mem\u00f3ria (MB)"}, 
    	{ZMGR_STORAGE_RESOURCE_NAME_LABEL, "Nome do Recurso de Armazenamento"}, 
    	{ZMGR_VIRTUAL_DISK_NAME_LABEL, "Nome do Disco Virtual"}, 
    	{ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL, "Modo de Emula\u00e7\u00e3o do Disco Virtual"}, 
    	{ZMGR_VIRTUAL_DISK_PRIORITY_LABEL, "Prioridade do Disco Virtual"}, 
    	{ZMGR_VIRTUAL_DISK_TYPE_LABEL, "Tipo de Disco Virtual"}, 
    	{ZMGR_DISK_SIZE_MB_LABEL, "Tamanho do Disco (MB)"}, 
    	{ZMGR_ALLOCATED_FROM_LABEL, "Alocado de"}
    }; 

}
