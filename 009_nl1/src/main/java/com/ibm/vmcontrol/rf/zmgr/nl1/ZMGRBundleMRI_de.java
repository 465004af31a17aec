package com.ibm.vmcontrol.rf.zmgr.nl1;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; getString, getObject and getKeys come from ListResourceBundle,
 * which turns CONTENTS into a map. Adding a text takes two steps: a key constant below and a
 * matching row in CONTENTS. A constant with no row makes getString throw MissingResourceException
 * for that key unless a parent bundle in the lookup chain supplies it.
 */
public class ZMGRBundleMRI_de extends ListResourceBundle
{
  /**
   * Joining literals with + keeps this a compile-time constant. It is not a key in CONTENTS, so no
   * bundle lookup returns it, and nothing in this class reads it.
   */
  public static final String COPYRIGHT = "Licensed Materials - Property of IBM" +
    " (C) Copyright IBM Corp. 2012" +
    " All Rights Reserved US Government Users Restricted Rights - Use, duplicate or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Holds the fully qualified class name as a literal, so renaming or moving the class leaves this
   * value as it is. It is not a bundle key and has no row in CONTENTS.
   */
  public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.zmgr.nl1.ZMGRBundleMRI_de";

  /**
   * Error message keys begin here, and their texts carry IDs ending in E. Every key is a
   * compile-time constant, so classes that use it get the string copied in when they are compiled;
   * changing a key's value also needs those users rebuilt, while the CONTENTS row follows on its
   * own because it names the constant. The text for this key takes {0} as the resource type and
   * {1} as the object ID.
   */
  public static final String ZMGR_RESOURCE_NOT_FOUND_ERR_MSG = "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG";
  /**
   * Takes the object ID as its only argument, inserted bare without quotes; formatted with the
   * argument 42 the text after the ID reads "Der Server mit der Objektkennung 42 wurde nicht
   * gefunden."
   */
  public static final String ZMGR_SERVER_NOT_FOUND_ERR_MSG = "ZMGR_SERVER_NOT_FOUND_ERR_MSG";
  /**
   * In these texts ''{0}'' is how MessageFormat writes a literal apostrophe on each side of the
   * argument: formatting with the server name web01 gives "Das dem Server 'web01' zugeordnete
   * Betriebssystem wurde nicht gefunden." Written with single apostrophes, MessageFormat would
   * treat them as quoting and print {0} literally.
   */
  public static final String ZMGR_OS_NOT_FOUND_ERR_MSG = "ZMGR_OS_NOT_FOUND_ERR_MSG";
  /**
   * Takes the repository object ID as {0}, inserted without quotes.
   */
  public static final String ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG";
  /**
   * This text and the next are mirror images: this one takes the virtual disk name and reports its
   * SAN volume missing, the next takes the volume name and reports its virtual disk missing.
   */
  public static final String ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG = "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG";
  public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG";
  /**
   * Takes three arguments: {0} the operating system, {1} the virtual server and {2} the system it
   * was recognised as, all three quoted.
   */
  public static final String ZMGR_UNSUPPORTED_OS_ERR_MSG = "ZMGR_UNSUPPORTED_OS_ERR_MSG";
  /**
   * Takes the parameter name as {0} and its value as {1}; with the arguments memory and abc the
   * text ends "Der Parametername lautet 'memory' und der Wert ist 'abc'."
   */
  public static final String ZMGR_BAD_PARAMETER_ERR_MSG = "ZMGR_BAD_PARAMETER_ERR_MSG";
  /**
   * {0} is the repository name and {1} its object ID, both quoted.
   */
  public static final String ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG = "ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG";
  /**
   * This text and the next each take the server name as {0}; they differ only in reporting missing
   * disks versus missing networks.
   */
  public static final String ZMGR_NO_DISKS_ERR_MSG = "ZMGR_NO_DISKS_ERR_MSG";
  public static final String ZMGR_NO_NETWORKS_ERR_MSG = "ZMGR_NO_NETWORKS_ERR_MSG";
  /**
   * Takes the object type as {0} and its ID as {1}, naming the Hardware Management Console as the
   * source that failed.
   */
  public static final String ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG = "ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG";
  /**
   * Takes the disk name as {0} and the server name as {1}; the next key's text has the same shape
   * for a virtual network.
   */
  public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG";
  public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG";
  /**
   * A fixed text with no placeholders or apostrophes, so getString alone is enough and passing it
   * through MessageFormat leaves it unchanged.
   */
  public static final String ZMGR_CAPTURE_UNEXPECTED_ERR_MSG = "ZMGR_CAPTURE_UNEXPECTED_ERR_MSG";
  /**
   * Fixed text without arguments, used when capture has no disk image selected.
   */
  public static final String ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG = "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG";
  /**
   * Takes the virtual appliance name as {0} and the repository as {1}.
   */
  public static final String ZMGR_CAPTURE_PUTVA_ERR_MSG = "ZMGR_CAPTURE_PUTVA_ERR_MSG";
  /**
   * Takes the virtual server name as {0}, the server whose host was not found.
   */
  public static final String ZMGR_HOST_NOT_FOUND_ERR_MSG = "ZMGR_HOST_NOT_FOUND_ERR_MSG";
  /**
   * Deploy counterpart of the fixed capture failure text above; it takes no arguments.
   */
  public static final String ZMGR_DEPLOY_UNEXPECTED_ERR_MSG = "ZMGR_DEPLOY_UNEXPECTED_ERR_MSG";
  /**
   * Takes the virtual appliance as {0} and the incompatible server as {1}.
   */
  public static final String ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG = "ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG";
  /**
   * Fixed connection failure text; it takes no arguments.
   */
  public static final String ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG = "ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG";
  /**
   * Each text from here to the network resource key takes the server name as {0}; the four
   * resource texts differ only in the kind of resource named.
   */
  public static final String ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG";
  public static final String ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG";
  public static final String ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG";
  public static final String ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG";
  public static final String ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG";
  /**
   * Takes the lower bound as {0} and the upper bound as {1}; with the arguments 1 and 10 the text
   * reads "Die ID des neuen virtuellen Netzes muß im Bereich zwischen '1' und '10' liegen."
   */
  public static final String ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG = "ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG";
  /**
   * Takes the ID already in use as {0}.
   */
  public static final String ZMGR_VLANID_IN_USE_ERR_MSG = "ZMGR_VLANID_IN_USE_ERR_MSG";
  public static final String ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG";
  /**
   * Takes the server name as {0} and the host as {1}.
   */
  public static final String ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG = "ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG";
  /**
   * Fixed text without arguments, for a missing virtual server name.
   */
  public static final String ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG = "ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG";
  /**
   * The length range 1 to 64 is written into the text itself rather than passed as arguments, so a
   * different limit needs this German text changed.
   */
  public static final String ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG = "ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG";
  public static final String ZMGR_SERVER_NAME_INVALID_ERR_MSG = "ZMGR_SERVER_NAME_INVALID_ERR_MSG";
  /**
   * The accepted mode values DEDICATED and SHARED appear literally in the text and are not
   * translated.
   */
  public static final String ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG = "ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG";
  public static final String ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG = "ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG";
  /**
   * Takes the virtual server name as {0}; the text does not name the state or the operation.
   */
  public static final String ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG = "ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG";
  /**
   * Takes the virtual server name as {0}; the text reports both the busy server and the time limit
   * being exceeded.
   */
  public static final String ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG = "ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG";
  public static final String ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG";
  /**
   * Takes the virtual server name as {0}, inserted without quotes; the warning key further down
   * has a matching text that says the server may be active.
   */
  public static final String ZMGR_SERVER_IS_STARTED_ERR_MSG = "ZMGR_SERVER_IS_STARTED_ERR_MSG";
  /**
   * The text uses {1} twice, and MessageFormat fills every occurrence of an index: with repository
   * R1, host H1 and pool P1 it says the host 'H1' appears in both places and names pool 'P1'.
   */
  public static final String ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
  /**
   * Takes the repository as {0}, the virtual server as {1} and the repository storage pool as {2};
   * unlike the previous text it does not name the host.
   */
  public static final String ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
  /**
   * Takes the repository name as {0}.
   */
  public static final String ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG";
  /**
   * The three Hardware Management Console failure texts from here each take the error message text
   * as {0}, quoted, and differ in whether the request failed, returned unexpected data or hit an
   * unexpected error.
   */
  public static final String ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG = "ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG";
  public static final String ZMGR_ZMODEL_UNEXPECTED_ERR_MSG = "ZMGR_ZMODEL_UNEXPECTED_ERR_MSG";
  public static final String ZMGR_ZMODEL_UNKNOWN_ERR_MSG = "ZMGR_ZMODEL_UNKNOWN_ERR_MSG";
  /**
   * Fixed text without arguments, saying deploy works on one virtual server at a time.
   */
  public static final String ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG = "ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG";
  /**
   * Takes the network adapter name as {0}.
   */
  public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG";
  /**
   * Despite lacking the _ERR_MSG suffix this key maps to an E message. Its text takes the
   * appliance network {0}, the target network {1} twice and the emulation mode {2}, all inserted
   * without quotes.
   */
  public static final String ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION = "ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION";
  /**
   * Takes the host name as {0}.
   */
  public static final String ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG = "ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG";
  /**
   * Catch-all fixed text with no arguments.
   */
  public static final String ZMGR_UNEXPECTED_ERR_MSG = "ZMGR_UNEXPECTED_ERR_MSG";
  /**
   * Takes the adapter as {0}, the network as {1} and the virtual server as {2}, all quoted.
   */
  public static final String ZMGR_NO_MAC_ADDRESS_ERR_MSG = "ZMGR_NO_MAC_ADDRESS_ERR_MSG";
  /**
   * This text and the next each take the emulation mode named in the OVF as {0}; one concerns
   * network adapters, the other disks.
   */
  public static final String ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG";
  public static final String ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG";
  /**
   * Takes the emulation mode from the OVF file as {0} and the mode of the existing server's disk
   * as {1}.
   */
  public static final String ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG";
  /**
   * Takes the virtual server name as {0}; the text covers both a wrongly given order and invalid
   * values.
   */
  public static final String ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG = "ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG";
  /**
   * Takes the storage volume as {0}, the expected host as {1} and the virtual disk to be created
   * as {2}.
   */
  public static final String ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG = "ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG";
  /**
   * Takes the storage volume as {0} and the virtual disk as {1}; the text lists use by another
   * server and wrong size or type as causes.
   */
  public static final String ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG = "ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG";
  /**
   * This text and the next are fixed and take no arguments.
   */
  public static final String ZMGR_NO_PERMISSION_ERR_MSG = "ZMGR_NO_PERMISSION_ERR_MSG";
  public static final String ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG = "ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG";
  /**
   * Takes the virtualization host name as {0}.
   */
  public static final String ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG";
  public static final String ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG = "ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG";
  /**
   * Takes the network name as {0} and its ID as {1}; either one clashing triggers the same text.
   */
  public static final String ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG = "ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG";
  /**
   * This text and the next each take a single name, the ensemble or the virtual network, as {0}.
   */
  public static final String ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG";
  public static final String ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG";
  /**
   * Takes the network adapter name as {0}.
   */
  public static final String ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG = "ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG";
  /**
   * The 0.1 units per virtual processor is written into the text with a German decimal comma as
   * 0,1 and is not an argument; by that rule 4 virtual processors need at least 0,4 processing
   * units.
   */
  public static final String ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG = "ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG";
  /**
   * Fixed text with no arguments, for a boot device named more than once.
   */
  public static final String ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG = "ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG";
  /**
   * Takes the virtual server as {0} and the host as {1}; the text says deployment of that server
   * is already under way.
   */
  public static final String ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG = "ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG";
  /**
   * This text and the next take no arguments and reject a boot device type when none of that type
   * is defined.
   */
  public static final String ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG = "ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG";
  public static final String ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG = "ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG";
  /**
   * Takes the host name as {0}.
   */
  public static final String ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG = "ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG";
  /**
   * Takes the disk name as {0}; the HMC-wide variant of this check has its own key further down.
   */
  public static final String ZMGR_DISK_ALREADY_EXISTS_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ERR_MSG";
  public static final String ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG";
  /**
   * Fixed text for a missing virtual disk emulation mode parameter.
   */
  public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG";
  /**
   * This text and the next take the workload name as {0}.
   */
  public static final String ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG = "ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG";
  public static final String ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG = "ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG";
  /**
   * Takes the disk name as {0}, checked against the Hardware Management Console rather than one
   * virtual server.
   */
  public static final String ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG";
  /**
   * Takes the storage resource as {0} and its host as {1}.
   */
  public static final String ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG";
  /**
   * Takes the storage resource OID as {0}, inserted without quotes.
   */
  public static final String ZMGR_DISK_NOT_AVAILABLE_ERR_MSG = "ZMGR_DISK_NOT_AVAILABLE_ERR_MSG";

  /**
   * The only warning key; its text carries an ID ending in W and takes the virtual server name as
   * {0} without quotes.
   */
  public static final String ZMGR_SERVER_IS_STARTED_WARN_MSG = "ZMGR_SERVER_IS_STARTED_WARN_MSG";

  /**
   * Informational keys begin here, with IDs ending in I. This text takes the virtual server {0},
   * the appliance {1} and the repository {2}.
   */
  public static final String ZMGR_CAPTURE_PARAM_INFO_MSG = "ZMGR_CAPTURE_PARAM_INFO_MSG";
  /**
   * Takes the virtual appliance name as {0}.
   */
  public static final String ZMGR_CAPTURE_CREATING_OVF_INFO_MSG = "ZMGR_CAPTURE_CREATING_OVF_INFO_MSG";
  /**
   * Takes the appliance as {0} and the repository as {1}.
   */
  public static final String ZMGR_CAPTURE_CREATING_VA_INFO_MSG = "ZMGR_CAPTURE_CREATING_VA_INFO_MSG";
  /**
   * This text and the next each take one name as {0}: the captured appliance or the server being
   * started.
   */
  public static final String ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG = "ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG";
  public static final String ZMGR_STARTING_SERVER_INFO_MSG = "ZMGR_STARTING_SERVER_INFO_MSG";
  /**
   * This text and the next take the appliance as {0}; {1} is a host for a new server and an
   * existing virtual server otherwise.
   */
  public static final String ZMGR_DEPLOY_NEW_PARAM_INFO_MSG = "ZMGR_DEPLOY_NEW_PARAM_INFO_MSG";
  public static final String ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG = "ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG";
  /**
   * Takes the new server as {0}, the appliance as {1} and the host as {2}; with vs1, va1 and h1 it
   * reads "Der virtuelle Server 'vs1' wird aus der virtuellen Einheit 'va1' auf dem Host 'h1'
   * erstellt."
   */
  public static final String ZMGR_DEPLOY_CREATING_VS_INFO_MSG = "ZMGR_DEPLOY_CREATING_VS_INFO_MSG";
  /**
   * Takes the virtual server name as {0}.
   */
  public static final String ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG = "ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG";
  /**
   * Takes the virtual server as {0} and the host as {1}; the deploying-storage text two keys on
   * has the same argument order.
   */
  public static final String ZMGR_CREATING_STORAGE_INFO_MSG = "ZMGR_CREATING_STORAGE_INFO_MSG";
  /**
   * Takes only the host as {0}.
   */
  public static final String ZMGR_ATTACHING_STORAGE_INFO_MSG = "ZMGR_ATTACHING_STORAGE_INFO_MSG";
  public static final String ZMGR_DEPLOYING_STORAGE_INFO_MSG = "ZMGR_DEPLOYING_STORAGE_INFO_MSG";

  /**
   * Label keys begin here; their texts carry no message ID and no placeholders, so getString
   * returns them ready to show.
   */
  public static final String ZMGR_GB_LABEL = "ZMGR_GB_LABEL";
  public static final String ZMGR_MB_LABEL = "ZMGR_MB_LABEL";
  /**
   * The texts for these three adapter models are the model names, kept untranslated.
   */
  public static final String ZMGR_E1000_LABEL = "ZMGR_E1000_LABEL";
  public static final String ZMGR_RTL8139_LABEL = "ZMGR_RTL8139_LABEL";
  public static final String ZMGR_VIRTIO_LABEL = "ZMGR_VIRTIO_LABEL";
  /**
   * Labels for the kinds of boot device; the empty-slot label's text is the literal <leer>, with
   * the angle brackets as part of the text.
   */
  public static final String ZMGR_DISK_BOOT_SEQ_LABEL = "ZMGR_DISK_BOOT_SEQ_LABEL";
  public static final String ZMGR_NETWORK_BOOT_SEQ_LABEL = "ZMGR_NETWORK_BOOT_SEQ_LABEL";
  public static final String ZMGR_MEDIA_BOOT_SEQ_LABEL = "ZMGR_MEDIA_BOOT_SEQ_LABEL";
  public static final String ZMGR_EMPTY_BOOT_SEQ_LABEL = "ZMGR_EMPTY_BOOT_SEQ_LABEL";
  /**
   * Disk emulation mode labels whose texts are the mode names VIRTIO and IDE unchanged.
   */
  public static final String ZMGR_DISK_VIRTIO_LABEL = "ZMGR_DISK_VIRTIO_LABEL";
  public static final String ZMGR_DISK_IDE_LABEL = "ZMGR_DISK_IDE_LABEL";
  /**
   * Labels for the boot modes, from normal start through the firmware prompt.
   */
  public static final String ZMGR_NORMAL_BOOT_MODE_LABEL = "ZMGR_NORMAL_BOOT_MODE_LABEL";
  public static final String ZMGR_SMS_BOOT_MODE_LABEL = "ZMGR_SMS_BOOT_MODE_LABEL";
  public static final String ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL";
  public static final String ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL";
  public static final String ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL = "ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL";
  /**
   * Describes the virtual server name field.
   */
  public static final String ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL = "ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL";
  /**
   * Memory labels follow: assigned, maximum and minimum amounts, then the same three as memory
   * units.
   */
  public static final String ZMGR_ASSIGNED_MEMORY_LABEL = "ZMGR_ASSIGNED_MEMORY_LABEL";
  public static final String ZMGR_MAXIMUM_MEMORY_LABEL = "ZMGR_MAXIMUM_MEMORY_LABEL";
  public static final String ZMGR_MINIMUM_MEMORY_LABEL = "ZMGR_MINIMUM_MEMORY_LABEL";
  public static final String ZMGR_MAXIMUM_MEMORY_UNITS_LABEL = "ZMGR_MAXIMUM_MEMORY_UNITS_LABEL";
  public static final String ZMGR_MEMORY_UNITS_LABEL = "ZMGR_MEMORY_UNITS_LABEL";
  public static final String ZMGR_MINIMUM_MEMORY_UNITS_LABEL = "ZMGR_MINIMUM_MEMORY_UNITS_LABEL";
  /**
   * Processor labels follow: counts, then assigned virtual and physical processors, then
   * processing units.
   */
  public static final String ZMGR_MAXIMUM_PROCESSORS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_LABEL";
  public static final String ZMGR_MINIMUM_PROCESSORS_LABEL = "ZMGR_MINIMUM_PROCESSORS_LABEL";
  public static final String ZMGR_ASSIGNED_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_LABEL";
  public static final String ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL";
  public static final String ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL";
  public static final String ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL";
  public static final String ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL";
  public static final String ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL";
  /**
   * Virtual network name and ID labels.
   */
  public static final String ZMGR_VLAN_NAME_LABEL = "ZMGR_VLAN_NAME_LABEL";
  public static final String ZMGR_VLANID_LABEL = "ZMGR_VLANID_LABEL";
  public static final String ZMGR_VIRTUAL_SERVERS_LABEL = "ZMGR_VIRTUAL_SERVERS_LABEL";
  /**
   * The processing mode label and its two choices, shared and dedicated processors.
   */
  public static final String ZMGR_PROCESSING_MODE_LABEL = "ZMGR_PROCESSING_MODE_LABEL";
  public static final String ZMGR_PROC_SHARED_LABEL = "ZMGR_PROC_SHARED_LABEL";
  public static final String ZMGR_PROC_DEDICATED_LABEL = "ZMGR_PROC_DEDICATED_LABEL";
  /**
   * Longer description of the processor mode option, naming both the physical and virtual cases.
   */
  public static final String ZMGR_CLI_PROC_MODE_DESC_LABEL = "ZMGR_CLI_PROC_MODE_DESC_LABEL";
  /**
   * Storage resource label.
   */
  public static final String ZMGR_STORAGE_RESOURCE_LABEL = "ZMGR_STORAGE_RESOURCE_LABEL";
  /**
   * The extra space before = does not matter; this label's text is identical to that of
   * ZMGR_SIZE_MB_HEADER.
   */
  public static final String ZMGR_SIZE_MB_LABEL  = "ZMGR_SIZE_MB_LABEL";

  // For table headers
  public static final String ZMGR_DISK_NAME_HEADER = "ZMGR_DISK_NAME_HEADER";
  /**
   * Header texts for disk tables: name, description, size in MB and GB, image and assigned
   * storage.
   */
  public static final String ZMGR_DESCRIPTION_HEADER = "ZMGR_DESCRIPTION_HEADER";
  public static final String ZMGR_SIZE_MB_HEADER = "ZMGR_SIZE_MB_HEADER";
  public static final String ZMGR_SIZE_GB_HEADER = "ZMGR_SIZE_GB_HEADER";
  public static final String ZMGR_IMAGE_HEADER = "ZMGR_IMAGE_HEADER";
  public static final String ZMGR_ASSIGNED_STORAGE_HEADER = "ZMGR_ASSIGNED_STORAGE_HEADER";
  /**
   * Lacks the HEADER suffix but belongs with the headers; its text is a table title for virtual
   * networks on the host.
   */
  public static final String ZMGR_VIRTUAL_NETWORKS_ON_HOST = "ZMGR_VIRTUAL_NETWORKS_ON_HOST";
  /**
   * Header text for the network column.
   */
  public static final String ZMGR_NETWORK_HEADER = "ZMGR_NETWORK_HEADER";

  /**
   * One of two texts outside the message block that take arguments: {0} server, {1} VLAN and {2}
   * host; with vs1, vlan1 and h1 it reads "Erfassung vom virtuellen Server 'vs1', der mit VLAN
   * 'vlan1' auf Host 'h1' verbunden ist."
   */
  public static final String ZMGR_VIRTUAL_NETWORK_DESCRIPTION = "ZMGR_VIRTUAL_NETWORK_DESCRIPTION";
  /**
   * Its text is {0} followed by MB, so the argument "512" formats as "512 MB"; the unit is not
   * translated.
   */
  public static final String ZMGR_TOTAL_DISK_SPACE_MB = "ZMGR_TOTAL_DISK_SPACE_MB";
  /**
   * Field names for a disk entry follow: identifier, original and current priority, and two state
   * flags.
   */
  public static final String ZMGR_IDENTIFIER = "ZMGR_IDENTIFIER";
  public static final String ZMGR_ORIGINAL_PRIORITY = "ZMGR_ORIGINAL_PRIORITY";
  public static final String ZMGR_PRIORITY = "ZMGR_PRIORITY";
  /**
   * Text for a disk entry just added; the next key's text marks one to be removed.
   */
  public static final String ZMGR_JUST_ADDED = "ZMGR_JUST_ADDED";
  public static final String ZMGR_SHOULD_REMOVE = "ZMGR_SHOULD_REMOVE";
  /**
   * Field names for adding a disk: storage pool, size, emulation mode, existing disk and disk
   * location.
   */
  public static final String ZMGR_STORAGE_POOL = "ZMGR_STORAGE_POOL";
  public static final String ZMGR_DISK_SIZE = "ZMGR_DISK_SIZE";
  public static final String ZMGR_EMULATION_MODE = "ZMGR_EMULATION_MODE";
  public static final String ZMGR_ADD_EXISTING_DISK = "ZMGR_ADD_EXISTING_DISK";
  public static final String ZMGR_ADD_DISK_LOCATION = "ZMGR_ADD_DISK_LOCATION";
  /**
   * Description text for the storage pools a virtual disk may be assigned to.
   */
  public static final String ZMGR_CLI_STORAGE_POOLS_DESC = "ZMGR_CLI_STORAGE_POOLS_DESC";
  /**
   * Its text includes the unit, (MB), in parentheses.
   */
  public static final String ZMGR_MAX_ALLOCATION_LABEL = "ZMGR_MAX_ALLOCATION_LABEL";
  /**
   * Generic name label.
   */
  public static final String ZMGR_NAME = "ZMGR_NAME";

  /**
   * Descriptions for the first, second and third boot device slots.
   */
  public static final String ZMGR_BOOT_SEQUENCE_ONE_DESC = "ZMGR_BOOT_SEQUENCE_ONE_DESC";
  public static final String ZMGR_BOOT_SEQUENCE_TWO_DESC = "ZMGR_BOOT_SEQUENCE_TWO_DESC";
  public static final String ZMGR_BOOT_SEQUENCE_THREE_DESC = "ZMGR_BOOT_SEQUENCE_THREE_DESC";
  /**
   * Option descriptions for server settings: auto start, management provider support, dynamic
   * partitioning, processor performance and in-band monitoring.
   */
  public static final String ZMGR_AUTO_START_DESC = "ZMGR_AUTO_START_DESC";
  public static final String ZMGR_GPMP_ENABLED_DESC = "ZMGR_GPMP_ENABLED_DESC";
  public static final String ZMGR_DLPAR_ENABLED_DESC = "ZMGR_DLPAR_ENABLED_DESC";
  public static final String ZMGR_CPU_PERF_ENABLED_DESC = "ZMGR_CPU_PERF_ENABLED_DESC";
  public static final String ZMGR_INBAND_MON_ENABLED_DESC = "ZMGR_INBAND_MON_ENABLED_DESC";
  /**
   * Descriptions for keyboard language, workload and boot mode settings.
   */
  public static final String ZMGR_KEYBOARD_LANG_DESC = "ZMGR_KEYBOARD_LANG_DESC";
  public static final String ZMGR_URM_WORKLOAD_DESC = "ZMGR_URM_WORKLOAD_DESC";
  public static final String ZMGR_BOOT_MODE_DESC = "ZMGR_BOOT_MODE_DESC";
  /**
   * Descriptions for the network boot addresses: subnet mask, client, gateway and boot server.
   */
  public static final String ZMGR_BOOT_NET_SUBNET_IP_DESC = "ZMGR_BOOT_NET_SUBNET_IP_DESC";
  public static final String ZMGR_BOOT_NET_CLIENT_IP_DESC = "ZMGR_BOOT_NET_CLIENT_IP_DESC";
  public static final String ZMGR_BOOT_NET_GATEWAY_IP_DESC = "ZMGR_BOOT_NET_GATEWAY_IP_DESC";
  public static final String ZMGR_BOOT_NET_SERVER_IP_DESC = "ZMGR_BOOT_NET_SERVER_IP_DESC";
  
  /**
   * Text shown for a value that is not available.
   */
  public static final String ZMGR_NOT_AVAILABLE = "ZMGR_NOT_AVAILABLE";

  /**
   * Vendor label and its value text, the name of the management console.
   */
  public static final String ZMGR_VENDOR_LABEL = "ZMGR_VENDOR_LABEL";
  public static final String ZMGR_VENDOR_VALUE_LABEL = "ZMGR_VENDOR_VALUE_LABEL";
  /**
   * Host capability labels follow: server count, processor and processing unit limits, memory
   * increment and memory bounds.
   */
  public static final String ZMGR_VS_COUNT_LABEL = "ZMGR_VS_COUNT_LABEL";
  public static final String ZMGR_MAX_DEDICATED_PROCS_LABEL = "ZMGR_MAX_DEDICATED_PROCS_LABEL";
  public static final String ZMGR_MAX_VIRTUAL_PROCS_LABEL = "ZMGR_MAX_VIRTUAL_PROCS_LABEL";
  public static final String ZMGR_MAX_PROCESSING_UNITS_LABEL = "ZMGR_MAX_PROCESSING_UNITS_LABEL";
  public static final String ZMGR_MEMORY_INCREMENT_LABEL = "ZMGR_MEMORY_INCREMENT_LABEL";
  public static final String ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
  public static final String ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
  /**
   * Host type label; the next two keys' texts are the type values, left untranslated.
   */
  public static final String ZMGR_HOST_TYPE_LABEL = "ZMGR_HOST_TYPE_LABEL";
  public static final String ZMGR_POWER_LABEL = "ZMGR_POWER_LABEL";
  public static final String ZMGR_X_HYP_LABEL = "ZMGR_X_HYP_LABEL";
  /**
   * Its text begins with the escaped capital Ü of Übergeordnetes.
   */
  public static final String ZMGR_VIRT_PARENT_LABEL = "ZMGR_VIRT_PARENT_LABEL";

  /**
   * Processor mode labels for shared and dedicated processors and the mode itself.
   */
  public static final String ZMGR_SHARED_PROCESSORS_LABEL = "ZMGR_SHARED_PROCESSORS_LABEL";
  public static final String ZMGR_DEDICATED_PROCESSORS_LABEL = "ZMGR_DEDICATED_PROCESSORS_LABEL";
  public static final String ZMGR_PROCESSOR_MODE_LABEL = "ZMGR_PROCESSOR_MODE_LABEL";
  /**
   * Minimum and assigned counts for virtual and dedicated processors.
   */
  public static final String ZMGR_MIN_VIRTUAL_PROCS_LABEL = "ZMGR_MIN_VIRTUAL_PROCS_LABEL";
  public static final String ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL";
  public static final String ZMGR_MIN_DEDICATED_PROCS_LABEL = "ZMGR_MIN_DEDICATED_PROCS_LABEL";
  public static final String ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL = "ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL";
  /**
   * Its text spells the unit out as Megabyte instead of MB.
   */
  public static final String ZMGR_ASSIGNED_MEMORY_SIZE_LABEL = "ZMGR_ASSIGNED_MEMORY_SIZE_LABEL";
  /**
   * Virtual disk field labels follow: storage resource, name, emulation mode, priority, type, size
   * in MB and source.
   */
  public static final String ZMGR_STORAGE_RESOURCE_NAME_LABEL = "ZMGR_STORAGE_RESOURCE_NAME_LABEL";
  public static final String ZMGR_VIRTUAL_DISK_NAME_LABEL = "ZMGR_VIRTUAL_DISK_NAME_LABEL";
  public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL";
  public static final String ZMGR_VIRTUAL_DISK_PRIORITY_LABEL = "ZMGR_VIRTUAL_DISK_PRIORITY_LABEL";
  public static final String ZMGR_VIRTUAL_DISK_TYPE_LABEL = "ZMGR_VIRTUAL_DISK_TYPE_LABEL";
  public static final String ZMGR_DISK_SIZE_MB_LABEL = "ZMGR_DISK_SIZE_MB_LABEL";
  public static final String ZMGR_ALLOCATED_FROM_LABEL = "ZMGR_ALLOCATED_FROM_LABEL";

  /**
   * ListResourceBundle calls this when it builds its lookup map, so the table it returns decides
   * every key and text this bundle can give out.
   */
  @Override
  public Object[][] getContents()
  {
    // Returns the shared static array itself on every call, not a new one.
    return CONTENTS;
  }

  static private final Object[][] CONTENTS = 
  { 
    { ZMGR_RESOURCE_NOT_FOUND_ERR_MSG, "DNZVMG100E Die Ressource mit Typ ''{0}'' und Objektkennung {1} wurde nicht gefunden." },
    { ZMGR_SERVER_NOT_FOUND_ERR_MSG, "DNZVMG101E Der Server mit der Objektkennung {0} wurde nicht gefunden." },
    { ZMGR_OS_NOT_FOUND_ERR_MSG, "DNZVMG102E Das dem Server ''{0}'' zugeordnete Betriebssystem wurde nicht gefunden." },
    { ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG, "DNZVMG103E Das Image-Repository mit der Objektkennung {0} wurde nicht gefunden." },
    { ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG, "DNZVMG104E Der der virtuellen Platte ''{0}'' zugeordnete SAN-Speicherdatentr\u00e4ger wurde nicht gefunden." },
    { ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG, "DNZVMG105E Die dem SAN-Speicherdatentr\u00e4ger ''{0}'' zugeordnete virtuelle Platte wurde nicht gefunden." },
    { ZMGR_UNSUPPORTED_OS_ERR_MSG, "DNZVMG106E Das Betriebssystem ''{0}'', das auf dem virtuellen Server ''{1}'' ausgef\u00fchrt wird, wird nicht f\u00fcr die Erfassung unterst\u00fctzt. Das Betriebssystem wird als ''{2}'' erkannt." },
    { ZMGR_BAD_PARAMETER_ERR_MSG, "DNZVMG107E Ein erforderlicher Parameter fehlt oder besitzt ein falsches Format. Der Parametername lautet ''{0}'' und der Wert ist ''{1}''." },
    { ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG, "DNZVMG108E Das Image-Repository ''{0}'' mit der Objekt-ID ''{1}'' ist kein unterst\u00fctztes Repository." },
    { ZMGR_NO_DISKS_ERR_MSG, "DNZVMG109E F\u00fcr den Server ''{0}'' k\u00f6nnen keine virtuellen Platten gefunden werden." },
    { ZMGR_NO_NETWORKS_ERR_MSG, "DNZVMG110E F\u00fcr den Server ''{0}'' k\u00f6nnen keine virtuellen Netze gefunden werden." },
    { ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG, "DNZVMG111E Objekt mit Typ ''{0}'' und ID ''{1}'' kann nicht von der Hardware Management Console abgerufen werden." },
    { ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG, "DNZVMG112E Die virtuelle Platte ''{0}'' f\u00fcr den Server ''{1}'' wurde nicht gefunden." },
    { ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG, "DNZVMG113E Das virtuelle Netz ''{0}'' f\u00fcr den Server ''{1}'' wurde nicht gefunden." },
    { ZMGR_CAPTURE_UNEXPECTED_ERR_MSG, "DNZVMG114E Bei der Erfassungsanforderung ist ein Fehler aufgetreten." },
    { ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG, "DNZVMG115E Der virtuelle Server kann nicht erfasst werden. Es wurde kein Plattenimage f\u00fcr die Erfassung in der virtuellen Einheit ausgew\u00e4hlt." },
    { ZMGR_CAPTURE_PUTVA_ERR_MSG, "DNZVMG116E Die virtuelle Einheit ''{0}'' kann nicht in Repository ''{1}'' gespeichert werden." },
    { ZMGR_HOST_NOT_FOUND_ERR_MSG, "DNZVMG117E Der dem virtuellen Server ''{0}'' zugeordnete Host wurde nicht gefunden." },
    { ZMGR_DEPLOY_UNEXPECTED_ERR_MSG, "DNZVMG118E Bei der Bereitstellungsanforderung ist ein Fehler aufgetreten." },
    { ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG, "DNZVMG119E Die virtuelle Einheit ''{0}'' enth\u00e4lt ein Image eines virtuellen Servers, das nicht mit dem Server ''{1}'' kompatibel ist." },
    { ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG, "DNZVMG120E Es kann keine Verbindung zur Hardware Management Console hergestellt werden." },
    { ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG, "DNZVMG121E Die Funktionalit\u00e4t des Servers ''{0}'' kann nicht abgerufen werden." },
    { ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG, "DNZVMG122E Die Speicherressourcen f\u00fcr den Server ''{0}'' konnten nicht abgerufen werden." },
    { ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG, "DNZVMG123E Die Prozessorressourcen f\u00fcr den Server ''{0}'' konnten nicht abgerufen werden." },
    { ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG, "DNZVMG124E Die Plattenressourcen f\u00fcr den Server ''{0}'' konnten nicht abgerufen werden." },
    { ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG, "DNZVMG125E Die Netzressourcen f\u00fcr den Server ''{0}'' konnten nicht abgerufen werden." },
    { ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG, "DNZVMG126E Die ID des neuen virtuellen Netzes mu\u00df im Bereich zwischen ''{0}'' und ''{1}'' liegen." },
    { ZMGR_VLANID_IN_USE_ERR_MSG, "DNZVMG127E Die ID ''{0}'' des virtuellen Netzes wird bereits verwendet." },
    { ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG, "DNZVMG128E Die Aktion ''{0}'' zum Abrufen der Funktionalit\u00e4t wird f\u00fcr den Server ''{0}'' nicht unterst\u00fctzt." },
    { ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG, "DNZVMG129E Der virtuelle Server ''{0}'' ist auf dem Host ''{1}'' bereits vorhanden." },
    { ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG, "DNZVMG130E Ein Name f\u00fcr den virtuellen Server ist erforderlich." },
    { ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG, "DNZVMG131E Der Name des virtuellen Servers muss zwischen 1 und 64 Zeichen umfassen." },
    { ZMGR_SERVER_NAME_INVALID_ERR_MSG, "DNZVMG132E Der Name des virtuellen Servers muss mit einem Buchstaben beginnen; die \u00fcbrigen Zeichen d\u00fcrfen alphanumerische Zeichen, ein Leerzeichen oder eines der folgenden Sonderzeichen sein: !@#$%^*()_+-=,.:;'~." },
    { ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG, "DNZVMG133E G\u00fcltige Werte f\u00fcr den Prozessormodus sind DEDICATED und SHARED." },
    { ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG, "DNZVMG134E Der Parameter 'Prozessormodus' ist erforderlich." },
    { ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG, "DNZVMG135E Der virtuelle Server ''{0}'' weist einen Status auf, der f\u00fcr die Ausf\u00fchrung der Anforderung nicht g\u00fcltig ist." },
    { ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG, "DNZVMG136E Der virtuelle Server ''{0}'' war ausgelastet und die Anforderung hat das Zeitlimit \u00fcberschritten." },
    { ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG, "DNZVMG137E Der virtuelle Server ''{0}'' ist nicht vorhanden." },
    { ZMGR_SERVER_IS_STARTED_ERR_MSG, "DNZVMG138E Der virtuelle Server {0} muss sich im Status ausgeschaltet befinden." },
    { ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG139E Es k\u00f6nnen keine virtuellen Einheiten im Image-Repository ''{0}'' auf virtuellen Servern des Hosts ''{1}'' erfasst oder bereitgestellt werden, weil der Host ''{1}'' nicht auf den Speicherpool ''{2}'' zugreifen kann." },
    { ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG140E Es k\u00f6nnen keine virtuellen Einheiten im Image-Repository ''{0}'' mit dem virtuellen Server ''{1}'' erfasst oder bereitgestellt werden, weil der Host des virtuellen Servers nicht auf den Repository-Speicherpool ''{2}'' zugreifen kann." },
    { ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG, "DNZVMG141E Der dem Image-Repository ''{0}'' zugeordnete Speicherpool wurde nicht gefunden." },
    { ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG, "DNZVMG142E Eine Anforderung an die Hardware Management Console ist fehlgeschlagen. Die Fehlernachricht lautet ''{0}''." },
    { ZMGR_ZMODEL_UNEXPECTED_ERR_MSG, "DNZVMG143E Von der Hardware Management Console wurden nicht erwartete Daten empfangen. Die Fehlernachricht lautet ''{0}''." },
    { ZMGR_ZMODEL_UNKNOWN_ERR_MSG, "DNZVMG144E Bei der Interaktion mit der Hardware Management Console ist ein unerwarteter Fehler aufgetreten. Die Fehlernachricht lautet ''{0}''." },
    { ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG, "DNZVMG145E Die Bereitstellung einer virtuellen Einheit kann nur auf einem virtuellen Server gleichzeitig erfolgen." },
    { ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG, "DNZVMG146E Das dem Netzadapter ''{0}'' zugeordnete virtuelle Netz wurde nicht gefunden." },
    { ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION, "DNZVMG147E Die virtuelle Einheit kann nicht bereitgestellt werden. Die Zuordnung vom Netz der virtuellen Einheit {0} zum Netz {1} kann nicht durchgef\u00fchrt werden. Der virtuelle Server weist nicht gen\u00fcgend virtuelle Ethernet-Adapter im Netz {1} mit Emulationsmodus {2} auf, die f\u00fcr die Zuordnung ben\u00f6tigt werden." },
    { ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG, "DNZVMG148E Speicherressourcenpfade f\u00fcr Host ''{0}'' konnten nicht generiert werden." },
    { ZMGR_UNEXPECTED_ERR_MSG, "DNZVMG149E Ein unerwarteter Fehler ist aufgetreten." },
    { ZMGR_NO_MAC_ADDRESS_ERR_MSG, "DNZVMG150E Die MAC-Adresse f\u00fcr den Netzadapter ''{0}'' im Netz ''{1}'' auf dem virtuellen Server ''{2}'' konnte nicht abgerufen werden." },
    { ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG, "DNZVMG151E OVF-Netzadapter hat falschen Emulationsmodus ''{0}'' angegeben." },
    { ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG153E OVF-Platte hat falschen Emulationsmodus ''{0}'' angegeben." },
    { ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG154E Die virtuelle Einheit kann nicht bereitgestellt werden. Eine in der OVF-Datei angegebene Platte weist den Emulationsmodus ''{0}'' auf; dagegen weist die Platte des vorhandenen virtuellen Servers den Emulationsmodus ''{1}'' auf." },
    { ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG, "DNZVMG155E Die Startreihenfolge f\u00fcr den virtuellen Server ''{0}'' ist falsch. Entweder wurde die Reihenfolge nicht ordnungsgem\u00e4\u00df angegeben oder es wurden ung\u00fcltige Werte angegeben." },
    { ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG, "DNZVMG156E Der Speicherdatentr\u00e4ger ''{0}'' wird gegenw\u00e4rtig nicht von ''{1}'' gehostet. Er kann nicht zur Erstellung der virtuellen Platte ''{2}'' verwendet werden." },
    { ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG, "DNZVMG157E Der Speicherdatentr\u00e4ger ''{0}'' kann nicht zur Erstellung der virtuellen Platte ''{1}'' verwendet werden. Entweder ist er durch einen anderen virtuellen Server belegt oder die Gr\u00f6\u00dfe bzw. der Typ ist falsch." },
    { ZMGR_NO_PERMISSION_ERR_MSG, "DNZVMG158E Benutzer ist nicht berechtigt, diese Aktion auf der Hardware Management Console auszuf\u00fchren." },
    { ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG, "DNZVMG159E Die Managementaktivierungsstufe f\u00fcr das Ensemble l\u00e4sst diese Anforderung nicht zu." },
    { ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG, "DNZVMG160E Der Virtualisierungshost ''{0}'' ist auf der Hardware Management Console nicht vorhanden." },
    { ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG, "DNZVMG161E Die Hardware Management Console kommuniziert nicht mit den erforderlichen Services." },
    { ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG, "DNZVMG162E Der Name ''{0}'' oder die ID ''{1}'' des virtuellen Netzes ist auf dem Ensemble bereits vorhanden." },
    { ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG163E Das Ensemble ''{0}'' ist auf der Hardware Management Console nicht vorhanden." },
    { ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG164E Das virtuelle Netz ''{0}'' ist auf der Hardware Management Console nicht vorhanden." },
    { ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG, "DNZVMG165E Der Netzadapter ''{0}'' von Resource Monitoring and Control kann nicht gel\u00f6scht werden." },
    { ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG, "DNZVMG167E F\u00fcr jeden vorgesehenen virtuellen Prozessor m\u00fcssen mindestens 0,1 Verarbeitungseinheiten verf\u00fcgbar sein." },
    { ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG, "DNZVMG168E Doppelte Booteinheiten angegeben." },
    { ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG, "DNZVMG169E Der virtuelle Server ''{0}'' wird bereits auf dem Host ''{1}'' bereitgestellt." },
    { ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG, "DNZVMG170E Es darf kein Netzadapter als Booteinheit angegeben werden, wenn keine Netzadapter definiert sind." },
    { ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG, "DNZVMG171E Es darf keine virtuelle Platte als Booteinheit angegeben werden, wenn keine virtuellen Platten definiert sind." },
    { ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG, "DNZVMG172E Hardware Management Console: Speicherressource f\u00fcr Host ''{0}'' konnte nicht erstellt werden." },
    { ZMGR_DISK_ALREADY_EXISTS_ERR_MSG, "DNZVMG173E Plattenname ''{0}'' ist bei dem virtuellen Server bereits vorhanden." },
    { ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG174E Die virtuelle Platte ''{0}'' ist auf der Hardware Management Console nicht vorhanden." },
    { ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG, "DNZVMG175E Der Parameter f\u00fcr den Emulationsmodus der virtuellen Platte ist erforderlich." },
    { ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG, "DNZVMG176E Die Workload ''{0}'' ist auf der Hardware Management Console nicht vorhanden." },
    { ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG, "DNZVMG177E Workload ''{0}'' ist die Standardworkload." },
    { ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG, "DNZVMG178E Plattenname ''{0}'' ist auf der Hardware Management Console bereits vorhanden." },
    { ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG179E Die Speicherressource ''{0}'', die dem Host ''{1}'' zugeordnet ist, ist auf der Hardware Management Console nicht vorhanden." },
    { ZMGR_DISK_NOT_AVAILABLE_ERR_MSG, "DNZVMG180E Speicherressource mit OID {0} steht f\u00fcr den virtuellen Server nicht zur Verf\u00fcgung." },
    
    // Warning messages
    { ZMGR_SERVER_IS_STARTED_WARN_MSG, "DNZVMG400W Der virtuelle Server {0} ist m\u00f6glicherweise aktiv. Der virtuelle Server muss ausgeschaltet sein, wenn die Task beginnt, da sie andernfalls fehlschl\u00e4gt." },

     // Informational messages
    { ZMGR_CAPTURE_PARAM_INFO_MSG, "DNZVMG700I Der virtuelle Server ''{0}'' wird in der virtuellen Einheit ''{1}'' in Repository ''{2}'' erfasst." },
    { ZMGR_CAPTURE_CREATING_OVF_INFO_MSG, "DNZVMG701I OVF f\u00fcr virtuelle Einheit ''{0}'' wird erstellt." },
    { ZMGR_CAPTURE_CREATING_VA_INFO_MSG, "DNZVMG703I Die virtuelle Einheit ''{0}'' wird in dem Repository ''{1}'' erstellt." },
    { ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG, "DNZVMG704I Die virtuelle Einheit ''{0}'' wurde erfolgreich erfasst." },
    { ZMGR_STARTING_SERVER_INFO_MSG, "DNZVMG705I Der virtuelle Server ''{0}'' wird gestartet." },
    { ZMGR_DEPLOY_NEW_PARAM_INFO_MSG, "DNZVMG706I Die virtuelle Einheit ''{0}'' wird auf dem Host ''{1}'' bereitgestellt." },
    { ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG, "DNZVMG707I Die virtuelle Einheit ''{0}'' wird auf dem virtuellen Server ''{1}'' bereitgestellt." },
    { ZMGR_DEPLOY_CREATING_VS_INFO_MSG, "DNZVMG708I Der virtuelle Server ''{0}'' wird aus der virtuellen Einheit ''{1}'' auf dem Host ''{2}'' erstellt." },
    { ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG, "DNZVMG709I Auf dem virtuellen Server ''{0}'' wird f\u00fcr die angepassten Bereitstellungsoptionen eine virtuelle optische Einheit konfiguriert." },
    { ZMGR_CREATING_STORAGE_INFO_MSG, "DNZVMG710I F\u00fcr den virtuellen Server ''{0}'' auf dem Host ''{1}'' wird Speicher erstellt." },
    { ZMGR_ATTACHING_STORAGE_INFO_MSG, "DNZVMG711I An den Host ''{0}'' wird Speicher angeh\u00e4ngt." },
    { ZMGR_DEPLOYING_STORAGE_INFO_MSG, "DNZVMG712I Auf dem virtuellen Server ''{0}'' auf dem Host ''{1}'' wird Speicher bereitgestellt." },
    
    { ZMGR_GB_LABEL, "GB" },
    { ZMGR_MB_LABEL, "MB" },
    { ZMGR_E1000_LABEL, "Intel E1000" },
    { ZMGR_RTL8139_LABEL, "Realtek 8139" },
    { ZMGR_VIRTIO_LABEL, "RedHat Virtio" },
    { ZMGR_DISK_BOOT_SEQ_LABEL, "Virtuelle Platte" },
    { ZMGR_NETWORK_BOOT_SEQ_LABEL, "Netzadapter" },
    { ZMGR_MEDIA_BOOT_SEQ_LABEL, "Virtueller Datentr\u00e4ger" },
    { ZMGR_EMPTY_BOOT_SEQ_LABEL, "<leer>" },
    { ZMGR_DISK_VIRTIO_LABEL, "VIRTIO" },
    { ZMGR_DISK_IDE_LABEL, "IDE" },
    { ZMGR_NORMAL_BOOT_MODE_LABEL, "Normal" },
    { ZMGR_SMS_BOOT_MODE_LABEL, "Men\u00fc der System Management Services (SMS)" },
    { ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL, "Diagnose mit Standardbootliste" },
    { ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL, "Diagnose mit gespeicherter Bootliste" },
    { ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL, "Open Firmware-Eingabeaufforderung" },
    { ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL, "Der Name des virtuellen Servers" },
    { ZMGR_ASSIGNED_MEMORY_LABEL, "Zugeordneter Hauptspeicher" },
    { ZMGR_MAXIMUM_MEMORY_LABEL, "Maximale Hauptspeicherkapazit\u00e4t" },
    { ZMGR_MINIMUM_MEMORY_LABEL, "Minimale Hauptspeicherkapazit\u00e4t" },
    { ZMGR_MAXIMUM_MEMORY_UNITS_LABEL, "Maximum Hauptspeichereinheiten" },
    { ZMGR_MEMORY_UNITS_LABEL, "Hauptspeichereinheiten" },
    { ZMGR_MINIMUM_MEMORY_UNITS_LABEL, "Minimum Hauptspeichereinheiten" },
    { ZMGR_MAXIMUM_PROCESSORS_LABEL, "Maximum Prozessoren" },
    { ZMGR_MINIMUM_PROCESSORS_LABEL, "Minimum Prozessoren" },
    { ZMGR_ASSIGNED_PROCESSORS_LABEL, "Zugewiesene Prozessoren" },
    { ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL, "Zugewiesene virtuelle Prozessoren" },
    { ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL, "Zugewiesene physische Prozessoren" },
    { ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL, "Zugewiesene Verarbeitungseinheiten" },
    { ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL, "Minimum Verarbeitungseinheiten" },
    { ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL, "Maximum zugewiesener Verarbeitungseinheiten" },
    
    { ZMGR_VLAN_NAME_LABEL, "Virtuelles Netz" },
    { ZMGR_VLANID_LABEL, "ID des virtuellen Netzes" },
    { ZMGR_VIRTUAL_SERVERS_LABEL, "Virtuelle Server" },
    { ZMGR_PROCESSING_MODE_LABEL, "Verarbeitungsmodus" },
    { ZMGR_PROC_SHARED_LABEL, "Gemeinsam genutzte Prozessoren verwenden" },
    { ZMGR_PROC_DEDICATED_LABEL, "Dedizierte Prozessoren verwenden" },
    { ZMGR_CLI_PROC_MODE_DESC_LABEL, "Gibt an, ob der virtuelle Server physische oder virtuelle Prozessoren verwendet (dedizierter Modus oder Modus f\u00fcr gemeinsame Nutzung)." },
    
    { ZMGR_STORAGE_RESOURCE_LABEL, "Speicherressource" },
    { ZMGR_SIZE_MB_LABEL, "Gr\u00f6\u00dfe (MB)" } ,
    { ZMGR_DISK_NAME_HEADER, "Plattenname" } ,
    { ZMGR_DESCRIPTION_HEADER, "Beschreibung" } ,
    { ZMGR_SIZE_MB_HEADER, "Gr\u00f6\u00dfe (MB)" } ,
    { ZMGR_SIZE_GB_HEADER, "Gr\u00f6\u00dfe (GB)" } ,
    { ZMGR_IMAGE_HEADER, "Image" } ,
    { ZMGR_ASSIGNED_STORAGE_HEADER, "Zugeordneter Speicher" },
    { ZMGR_VIRTUAL_NETWORKS_ON_HOST, "Virtuelle Netze auf dem Host" },
    { ZMGR_NETWORK_HEADER, "Netz" },
    
    { ZMGR_VIRTUAL_NETWORK_DESCRIPTION, "Erfassung vom virtuellen Server ''{0}'', der mit VLAN ''{1}'' auf Host ''{2}'' verbunden ist." },
    { ZMGR_TOTAL_DISK_SPACE_MB, "{0} MB" },
    { ZMGR_IDENTIFIER, "Kennung" },
    { ZMGR_ORIGINAL_PRIORITY, "Urspr\u00fcngliche Priorit\u00e4t" },
    { ZMGR_PRIORITY, "Plattenpriorit\u00e4t" },
    { ZMGR_JUST_ADDED, "Gerade hinzugef\u00fcgt" },
    { ZMGR_SHOULD_REMOVE, "Soll entfernt werden" },
    { ZMGR_STORAGE_POOL, "Speicherpool" },
    { ZMGR_DISK_SIZE, "Plattengr\u00f6\u00dfe" },
    { ZMGR_EMULATION_MODE, "Emulationsmodus" },
    { ZMGR_ADD_EXISTING_DISK, "Vorhandene Platte hinzuf\u00fcgen" },
    { ZMGR_ADD_DISK_LOCATION, "Plattenposition hinzuf\u00fcgen" },
    { ZMGR_CLI_STORAGE_POOLS_DESC, "Die Speicherpools, denen die virtuelle Platte zugeordnet werden kann." }, 
    { ZMGR_MAX_ALLOCATION_LABEL, "Maximale Zuordnung (MB)" },
    { ZMGR_NAME, "Name" },

    { ZMGR_BOOT_SEQUENCE_ONE_DESC, "Erste Booteinheit" },
    { ZMGR_BOOT_SEQUENCE_TWO_DESC, "Zweite Booteinheit" },
    { ZMGR_BOOT_SEQUENCE_THREE_DESC, "Dritte Booteinheit" },
    { ZMGR_AUTO_START_DESC, "Server automatisch starten" },
    { ZMGR_GPMP_ENABLED_DESC, "Unterst\u00fctzung von Guest Platform Management Provider aktivieren" },
    { ZMGR_DLPAR_ENABLED_DESC, "Dynamische logische Partitionierung aktivieren" },
    { ZMGR_CPU_PERF_ENABLED_DESC, "Verwaltung der Prozessorleistung aktivieren" },
    { ZMGR_INBAND_MON_ENABLED_DESC, "Inband-Monitoring aktivieren" },
    { ZMGR_KEYBOARD_LANG_DESC, "Tastatursprache" },
    { ZMGR_URM_WORKLOAD_DESC, "URM-Workload" },
    { ZMGR_BOOT_MODE_DESC, "Bootmodus" },
    { ZMGR_BOOT_NET_SUBNET_IP_DESC, "Teilnetzmaske f\u00fcr Netzboot" },
    { ZMGR_BOOT_NET_CLIENT_IP_DESC, "IP-Adresse des virtuellen Servers f\u00fcr Netzboot" },
    { ZMGR_BOOT_NET_GATEWAY_IP_DESC, "IP-Adresse des Gateways f\u00fcr Netzboot" },
    { ZMGR_BOOT_NET_SERVER_IP_DESC, "IP-Adresse des Boot-Servers, der die Quellendateien zum Booten der Platte enth\u00e4lt" },
    
    { ZMGR_NOT_AVAILABLE, "Nicht verf\u00fcgbar" },

    { ZMGR_VENDOR_LABEL, "Hersteller" },
    { ZMGR_VENDOR_VALUE_LABEL, "Hardware Management Console von System z" },
    { ZMGR_VS_COUNT_LABEL, "Anzahl virtueller Server" },
    { ZMGR_MAX_DEDICATED_PROCS_LABEL, "Maximum dedizierter Prozessoren" },
    { ZMGR_MAX_VIRTUAL_PROCS_LABEL, "Maximum virtueller Prozessoren" },
    { ZMGR_MAX_PROCESSING_UNITS_LABEL, "Maximum Verarbeitungseinheiten" },
    { ZMGR_MEMORY_INCREMENT_LABEL, "Speicherinkrement f\u00fcr virtuellen Server" },
    { ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "Minimaler Hauptspeicher f\u00fcr virtuellen Server" }, 
    { ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "Maximaler Hauptspeicher f\u00fcr virtuellen Server" }, 
    { ZMGR_HOST_TYPE_LABEL, "Hosttyp" }, 
    { ZMGR_POWER_LABEL, "POWER-VM" }, 
    { ZMGR_X_HYP_LABEL, "x-hyp" }, 
    { ZMGR_VIRT_PARENT_LABEL, "\u00dcbergeordnetes Objekt der Virtualisierung" }, 

    { ZMGR_SHARED_PROCESSORS_LABEL, "Gemeinsam genutzte Prozessoren" },
    { ZMGR_DEDICATED_PROCESSORS_LABEL, "Dedizierte Prozessoren" },
    { ZMGR_PROCESSOR_MODE_LABEL, "Prozessormodus" },
    { ZMGR_MIN_VIRTUAL_PROCS_LABEL, "Minimum virtueller Prozessoren" },
    { ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL, "Zugewiesene virtuelle Prozessoren" },
    { ZMGR_MIN_DEDICATED_PROCS_LABEL, "Minimum dedizierter Prozessoren" },
    { ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL, "Zugewiesene dedizierte Prozessoren" },
    { ZMGR_ASSIGNED_MEMORY_SIZE_LABEL, "Zugewiesene Hauptspeichergr\u00f6\u00dfe (Megabyte)" },
    { ZMGR_STORAGE_RESOURCE_NAME_LABEL, "Name der Speicherressource" },
    { ZMGR_VIRTUAL_DISK_NAME_LABEL, "Name der virtuellen Platte" },
    { ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL, "Emulationsmodus der virtuellen Platte" },
    { ZMGR_VIRTUAL_DISK_PRIORITY_LABEL, "Priorit\u00e4t der virtuellen Platte" },
    { ZMGR_VIRTUAL_DISK_TYPE_LABEL, "Typ der virtuellen Platte" },
    { ZMGR_DISK_SIZE_MB_LABEL, "Plattengr\u00f6\u00dfe (MB)" },
    { ZMGR_ALLOCATED_FROM_LABEL, "Zugeordnet von" }    
  };
}
