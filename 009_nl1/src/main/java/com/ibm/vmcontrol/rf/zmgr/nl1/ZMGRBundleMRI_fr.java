/*
 * Supplies the French texts for a catalogue of messages and labels through the standard
 * ListResourceBundle mechanism. Each public String constant is a lookup key whose value equals its
 * own field name. The private CONTENTS table pairs every key with its French text. getContents
 * hands that table to ListResourceBundle, which builds its key-to-text map on the first lookup, so
 * callers read texts with getString and the constants. The table holds error messages first, then
 * one warning, then progress messages, then short labels, headers and option descriptions. Message
 * texts carry positional {0}, {1} and {2} placeholders in java.text.MessageFormat syntax, and most
 * labels have none.
 */
package com.ibm.vmcontrol.rf.zmgr.nl1;

import java.util.ListResourceBundle;

/**
 * Because the class extends ListResourceBundle, only getContents has to be written here, and the
 * inherited handleGetObject and getKeys answer lookups from its table. The _fr suffix makes
 * ResourceBundle.getBundle pick this class for a French-language locale when it is asked for the
 * base name ending in ZMGRBundleMRI. Keys that have no row here are then searched in any parent
 * bundle that getBundle chains above it.
 */
public class ZMGRBundleMRI_fr extends ListResourceBundle
{
   /**
    * A compile-time constant that is not a row of CONTENTS, so getString never returns it and it
    * plays no part in lookup. It mixes French and English wording and is kept as literal text
    * rather than as translated content.
    */
   public static final String COPYRIGHT = 
                "Eléments sous licence - Propriété d'Exemplar "+
                "(C) Copyright Exemplar Inc. 2012 " +
                "All Rights Reserved "+
                "US Government Users Restricted Rights - Use, duplicate "+
                "or disclosure restricted by GSA ADP Schedule Contract "+
                "with Exemplar Inc.";

   /**
    * Holds this class's fully qualified name as a plain literal. Nothing updates it when the class
    * is renamed or moved, so it must be kept equal to the package and class declarations by hand.
    */
   public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.zmgr.nl1.ZMGRBundleMRI_fr";

   /**
    * Every key constant from here on holds a string equal to its own field name, so a lookup by
    * the constant and a lookup by the literal name reach the same row. These are compile-time
    * constants, so classes that use them get the value copied in when they compile, and changing a
    * value means recompiling them. The text for this key takes {0} as the resource type, in
    * quotes, and {1} as the object ID, without quotes. With the arguments disque and 7 it reads
    * "...de type 'disque' et ayant l'ID objet 7."
    */
   static public final String ZMGR_RESOURCE_NOT_FOUND_ERR_MSG = "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG";
   /**
    * The single argument {0} is the object ID, placed without quotes after "ID objet". If the text
    * is formatted by MessageFormat under a French locale and the ID is passed as a Number, digit
    * grouping is applied, so 12345 prints as "12 345" with a space-like separator. Passing the ID
    * as a String keeps its digits exactly as given.
    */
   static public final String ZMGR_SERVER_NOT_FOUND_ERR_MSG = "ZMGR_SERVER_NOT_FOUND_ERR_MSG";
   /**
    * {0} is the server name. The doubled apostrophes around it render as single quotes around the
    * value, so the argument server1 appears as 'server1'.
    */
   static public final String ZMGR_OS_NOT_FOUND_ERR_MSG = "ZMGR_OS_NOT_FOUND_ERR_MSG";
   /**
    * {0} is the repository's object ID and is unquoted, so the grouping behaviour described for
    * the server-not-found key also applies when a Number is passed here.
    */
   static public final String ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG";
   /**
    * The text takes {0} as the virtual disk's name and reports that the SAN volume behind that
    * disk is missing.
    */
   static public final String ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG = "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG";
   /**
    * This is the inverse lookup of the key above: {0} is the SAN volume's name and the text
    * reports that its virtual disk is missing.
    */
   static public final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG";
   /**
    * The text takes three arguments in this order: {0} the operating system, {1} the virtual
    * server it runs on, and {2} the type under which the system was recognised. All three appear
    * in quotes.
    */
   static public final String ZMGR_UNSUPPORTED_OS_ERR_MSG = "ZMGR_UNSUPPORTED_OS_ERR_MSG";
   /**
    * {0} is the parameter name and {1} its value, both quoted. With the arguments name and the
    * empty string, the value shows as a pair of empty quotes ''.
    */
   static public final String ZMGR_BAD_PARAMETER_ERR_MSG = "ZMGR_BAD_PARAMETER_ERR_MSG";
   /**
    * {0} is the repository name and {1} its object ID. Unlike the repository-not-found key, the ID
    * here sits inside quotes.
    */
   static public final String ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG = "ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG";
   /**
    * {0} is the server whose disks could not be located. The next key uses the same wording and
    * argument for networks.
    */
   static public final String ZMGR_NO_DISKS_ERR_MSG = "ZMGR_NO_DISKS_ERR_MSG";
   static public final String ZMGR_NO_NETWORKS_ERR_MSG = "ZMGR_NO_NETWORKS_ERR_MSG";
   /**
    * {0} is the object type and {1} its identifier, both quoted.
    */
   static public final String ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG = "ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG";
   /**
    * {0} is the virtual disk and {1} the server that should carry it. The network key below uses
    * the same argument order.
    */
   static public final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG";
   static public final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG";
   /**
    * This text has no placeholders and writes the apostrophe in "s'est" as a single character.
    * Under MessageFormat a single apostrophe opens a quoted run that suppresses placeholders, so
    * if an argument is ever added to a text like this one, every apostrophe in it must be doubled
    * the way the entries with arguments already do.
    */
   static public final String ZMGR_CAPTURE_UNEXPECTED_ERR_MSG = "ZMGR_CAPTURE_UNEXPECTED_ERR_MSG";
   static public final String ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG = "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG";
   /**
    * {0} is the virtual appliance and {1} the repository where storing it failed.
    */
   static public final String ZMGR_CAPTURE_PUTVA_ERR_MSG = "ZMGR_CAPTURE_PUTVA_ERR_MSG";
   static public final String ZMGR_HOST_NOT_FOUND_ERR_MSG = "ZMGR_HOST_NOT_FOUND_ERR_MSG";
   static public final String ZMGR_DEPLOY_UNEXPECTED_ERR_MSG = "ZMGR_DEPLOY_UNEXPECTED_ERR_MSG";
   /**
    * {0} is the virtual appliance and {1} the target server, both quoted.
    */
   static public final String ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG = "ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG";
   /**
    * This is a fixed sentence with no arguments.
    */
   static public final String ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG = "ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG";
   /**
    * {0} is the server whose capabilities were requested.
    */
   static public final String ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG";
   /**
    * Each of the four failed-to-get keys that start here takes a single {0}, the server name, and
    * differs only in the resource kind named: memory, processor, disk or network.
    */
   static public final String ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG";
   static public final String ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG";
   static public final String ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG";
   static public final String ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG";
   /**
    * {0} and {1} are the lower and upper bounds of the allowed range, both quoted. With the
    * arguments 2 and 10 the text ends "dans la plage '2' à '10'."
    */
   static public final String ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG = "ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG";
   /**
    * {0} is the ID that is already taken.
    */
   static public final String ZMGR_VLANID_IN_USE_ERR_MSG = "ZMGR_VLANID_IN_USE_ERR_MSG";
   static public final String ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG";
   /**
    * {0} is the virtual server and {1} the host it already exists on.
    */
   static public final String ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG = "ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG";
   /**
    * This text has no arguments and is paired with the name-length and name-format keys that
    * follow.
    */
   static public final String ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG = "ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG";
   /**
    * The bounds 1 and 64 are written into the text itself rather than passed as arguments, so
    * changing the allowed length means editing this text.
    */
   static public final String ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG = "ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG";
   /**
    * The allowed characters are spelled out literally in the text, so the text has to follow any
    * change to the naming rule. It takes no arguments.
    */
   static public final String ZMGR_SERVER_NAME_INVALID_ERR_MSG = "ZMGR_SERVER_NAME_INVALID_ERR_MSG";
   /**
    * DEDICATED and SHARED stay in English inside the French text as literal values, not as
    * placeholders.
    */
   static public final String ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG = "ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG";
   static public final String ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG = "ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG";
   /**
    * {0} is the virtual server whose current status does not allow the requested operation.
    */
   static public final String ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG = "ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG";
   /**
    * {0} is the virtual server that stayed busy until the request timed out.
    */
   static public final String ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG = "ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG";
   static public final String ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG";
   /**
    * {0} is the virtual server and is unquoted here. The text states that the server must be
    * powered off. The warning key further down covers the same condition as a warning rather than
    * an error.
    */
   static public final String ZMGR_SERVER_IS_STARTED_ERR_MSG = "ZMGR_SERVER_IS_STARTED_ERR_MSG";
   /**
    * This text takes three arguments and uses {1} twice: {0} is the repository, {1} the host and
    * {2} the storage pool. MessageFormat allows the same index to repeat, so with the arguments
    * r1, h1 and p1 the host name h1 appears in both places.
    */
   static public final String ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
   /**
    * {0} is the repository, {1} the virtual server and {2} the repository's storage pool, which
    * the server's host cannot reach.
    */
   static public final String ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
   /**
    * {0} is the repository whose storage pool was not found.
    */
   static public final String ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG";
   /**
    * Each of the three keys starting here takes {0} as an underlying error message and embeds it
    * in quotes. They differ in wording: a failed request, unexpected data, or an unexpected error.
    */
   static public final String ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG = "ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG";
   static public final String ZMGR_ZMODEL_UNEXPECTED_ERR_MSG = "ZMGR_ZMODEL_UNEXPECTED_ERR_MSG";
   static public final String ZMGR_ZMODEL_UNKNOWN_ERR_MSG = "ZMGR_ZMODEL_UNKNOWN_ERR_MSG";
   /**
    * A fixed sentence with no arguments, saying that a deploy targets only one virtual server at a
    * time.
    */
   static public final String ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG = "ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG";
   /**
    * {0} is the network adapter whose virtual network could not be found.
    */
   static public final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG";
   /**
    * This key has no _MSG suffix, unlike its neighbours, but is used the same way. The text takes
    * {0} as the appliance's network and {1} as the target network, which is repeated, plus {2} as
    * the emulation mode. None of them is quoted.
    */
   static public final String ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION = "ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION";
   /**
    * {0} is the host for which the storage resource paths could not be built.
    */
   static public final String ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG = "ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG";
   /**
    * A generic fixed sentence with no arguments.
    */
   static public final String ZMGR_UNEXPECTED_ERR_MSG = "ZMGR_UNEXPECTED_ERR_MSG";
   /**
    * This text takes three arguments in order: {0} the adapter, {1} the network and {2} the
    * virtual server.
    */
   static public final String ZMGR_NO_MAC_ADDRESS_ERR_MSG = "ZMGR_NO_MAC_ADDRESS_ERR_MSG";
   /**
    * {0} is the emulation mode given by the network adapter in the OVF. The disk key below takes
    * the same single argument.
    */
   static public final String ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG";
   static public final String ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG";
   /**
    * {0} is the emulation mode in the OVF disk and {1} the mode of the existing virtual server
    * disk. It is the mismatch between the two that blocks the deploy.
    */
   static public final String ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG";
   /**
    * {0} is the virtual server whose boot sequence is rejected.
    */
   static public final String ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG = "ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG";
   /**
    * {0} is the storage volume, {1} the host that does not currently host it, and {2} the virtual
    * disk being created.
    */
   static public final String ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG = "ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG";
   /**
    * {0} is the storage volume and {1} the virtual disk.
    */
   static public final String ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG = "ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG";
   /**
    * This key and the next have no arguments and use single apostrophes, following the rule noted
    * at the capture error key.
    */
   static public final String ZMGR_NO_PERMISSION_ERR_MSG = "ZMGR_NO_PERMISSION_ERR_MSG";
   static public final String ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG = "ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG";
   /**
    * {0} is the virtualization host that was not found.
    */
   static public final String ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG";
   static public final String ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG = "ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG";
   /**
    * {0} is the virtual network name and {1} its network ID. The text reports that either one
    * already exists.
    */
   static public final String ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG = "ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG";
   /**
    * {0} is the ensemble that was not found. The two keys that follow take {0} as a network name
    * and as an adapter name.
    */
   static public final String ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG";
   static public final String ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG";
   static public final String ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG = "ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG";
   /**
    * The minimum of 0,1 processing units per virtual processor is literal text with a French
    * decimal comma, not an argument, so it stays fixed in the wording.
    */
   static public final String ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG = "ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG";
   /**
    * This text has no arguments. The keys on either side use single apostrophes for the same
    * reason.
    */
   static public final String ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG = "ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG";
   /**
    * {0} is the virtual server and {1} the host where a deploy of that server is already under
    * way.
    */
   static public final String ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG = "ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG";
   /**
    * This key and the next are fixed sentences without arguments. They reject a boot device of a
    * kind that has none defined, first for network adapters and then for virtual disks.
    */
   static public final String ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG = "ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG";
   static public final String ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG = "ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG";
   /**
    * {0} is the host for which the storage resource was not created.
    */
   static public final String ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG = "ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG";
   /**
    * {0} is the disk name already used on the virtual server. The key further down with the ON_HMC
    * suffix uses the same argument.
    */
   static public final String ZMGR_DISK_ALREADY_EXISTS_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ERR_MSG";
   static public final String ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG";
   static public final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG";
   /**
    * {0} is the workload. The next key takes the same argument and reports that the workload is
    * the default one.
    */
   static public final String ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG = "ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG";
   static public final String ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG = "ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG";
   static public final String ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG";
   /**
    * {0} is the storage resource and {1} its host.
    */
   static public final String ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG";
   /**
    * {0} is an unquoted object ID, so the number-grouping note given for the server-not-found key
    * applies here as well.
    */
   static public final String ZMGR_DISK_NOT_AVAILABLE_ERR_MSG = "ZMGR_DISK_NOT_AVAILABLE_ERR_MSG";

   /**
    * The only warning entry. {0} is the virtual server, unquoted. The text says the server may be
    * running and the task will fail unless it is powered off.
    */
   static public final String ZMGR_SERVER_IS_STARTED_WARN_MSG = "ZMGR_SERVER_IS_STARTED_WARN_MSG";

   /**
    * The progress messages start here. This one takes {0} as the virtual server, {1} as the
    * appliance and {2} as the repository.
    */
   static public final String ZMGR_CAPTURE_PARAM_INFO_MSG = "ZMGR_CAPTURE_PARAM_INFO_MSG";
   /**
    * {0} is the appliance whose OVF is being created. The next key takes the appliance as {0} and
    * the repository as {1}.
    */
   static public final String ZMGR_CAPTURE_CREATING_OVF_INFO_MSG = "ZMGR_CAPTURE_CREATING_OVF_INFO_MSG";
   static public final String ZMGR_CAPTURE_CREATING_VA_INFO_MSG = "ZMGR_CAPTURE_CREATING_VA_INFO_MSG";
   /**
    * {0} is the appliance that was captured.
    */
   static public final String ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG = "ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG";
   /**
    * {0} is the virtual server being started.
    */
   static public final String ZMGR_STARTING_SERVER_INFO_MSG = "ZMGR_STARTING_SERVER_INFO_MSG";
   /**
    * {0} is the appliance and {1} the host. The next key is the same except that {1} is an
    * existing virtual server.
    */
   static public final String ZMGR_DEPLOY_NEW_PARAM_INFO_MSG = "ZMGR_DEPLOY_NEW_PARAM_INFO_MSG";
   static public final String ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG = "ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG";
   /**
    * {0} is the new virtual server, {1} the appliance and {2} the host.
    */
   static public final String ZMGR_DEPLOY_CREATING_VS_INFO_MSG = "ZMGR_DEPLOY_CREATING_VS_INFO_MSG";
   /**
    * {0} is the virtual server that receives the optical device for the customization options.
    */
   static public final String ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG = "ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG";
   /**
    * {0} is the virtual host and {1} the host. The two keys that follow take a host, or a virtual
    * server and a host.
    */
   static public final String ZMGR_CREATING_STORAGE_INFO_MSG = "ZMGR_CREATING_STORAGE_INFO_MSG";
   static public final String ZMGR_ATTACHING_STORAGE_INFO_MSG = "ZMGR_ATTACHING_STORAGE_INFO_MSG";
   static public final String ZMGR_DEPLOYING_STORAGE_INFO_MSG = "ZMGR_DEPLOYING_STORAGE_INFO_MSG";

   /**
    * The labels start here. These two use the French unit abbreviations Go and Mo.
    */
   static public final String ZMGR_GB_LABEL = "ZMGR_GB_LABEL";
   static public final String ZMGR_MB_LABEL = "ZMGR_MB_LABEL";
   /**
    * The texts for these three adapter labels are model names that stay untranslated.
    */
   static public final String ZMGR_E1000_LABEL = "ZMGR_E1000_LABEL";
   static public final String ZMGR_RTL8139_LABEL = "ZMGR_RTL8139_LABEL";
   static public final String ZMGR_VIRTIO_LABEL = "ZMGR_VIRTIO_LABEL";
   /**
    * These four labels name the kinds of boot device. The last of them is shown for an empty slot
    * and is written as a bracketed word.
    */
   static public final String ZMGR_DISK_BOOT_SEQ_LABEL = "ZMGR_DISK_BOOT_SEQ_LABEL";
   static public final String ZMGR_NETWORK_BOOT_SEQ_LABEL = "ZMGR_NETWORK_BOOT_SEQ_LABEL";
   static public final String ZMGR_MEDIA_BOOT_SEQ_LABEL = "ZMGR_MEDIA_BOOT_SEQ_LABEL";
   static public final String ZMGR_EMPTY_BOOT_SEQ_LABEL = "ZMGR_EMPTY_BOOT_SEQ_LABEL";
   /**
    * Disk emulation mode labels whose texts are the literal mode names.
    */
   static public final String ZMGR_DISK_VIRTIO_LABEL = "ZMGR_DISK_VIRTIO_LABEL";
   static public final String ZMGR_DISK_IDE_LABEL = "ZMGR_DISK_IDE_LABEL";
   /**
    * Boot mode labels. The SMS text spells out the abbreviation inside the French wording.
    */
   static public final String ZMGR_NORMAL_BOOT_MODE_LABEL = "ZMGR_NORMAL_BOOT_MODE_LABEL";
   static public final String ZMGR_SMS_BOOT_MODE_LABEL = "ZMGR_SMS_BOOT_MODE_LABEL";
   static public final String ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL";
   static public final String ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL";
   static public final String ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL = "ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL";
   /**
    * The memory and processor labels that start here carry no arguments and are plain captions.
    */
   static public final String ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL = "ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL";
   static public final String ZMGR_ASSIGNED_MEMORY_LABEL = "ZMGR_ASSIGNED_MEMORY_LABEL";
   static public final String ZMGR_MAXIMUM_MEMORY_LABEL = "ZMGR_MAXIMUM_MEMORY_LABEL";
   static public final String ZMGR_MINIMUM_MEMORY_LABEL = "ZMGR_MINIMUM_MEMORY_LABEL";
   static public final String ZMGR_MAXIMUM_MEMORY_UNITS_LABEL = "ZMGR_MAXIMUM_MEMORY_UNITS_LABEL";
   static public final String ZMGR_MEMORY_UNITS_LABEL = "ZMGR_MEMORY_UNITS_LABEL";
   static public final String ZMGR_MINIMUM_MEMORY_UNITS_LABEL = "ZMGR_MINIMUM_MEMORY_UNITS_LABEL";
   static public final String ZMGR_MAXIMUM_PROCESSORS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_LABEL";
   static public final String ZMGR_MINIMUM_PROCESSORS_LABEL = "ZMGR_MINIMUM_PROCESSORS_LABEL";
   static public final String ZMGR_ASSIGNED_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_LABEL";
   static public final String ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL";
   static public final String ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL";
   static public final String ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL";
   static public final String ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL";
   static public final String ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL";
   static public final String ZMGR_VLAN_NAME_LABEL = "ZMGR_VLAN_NAME_LABEL";
   static public final String ZMGR_VLANID_LABEL = "ZMGR_VLANID_LABEL";
   static public final String ZMGR_VIRTUAL_SERVERS_LABEL = "ZMGR_VIRTUAL_SERVERS_LABEL";
   static public final String ZMGR_PROCESSING_MODE_LABEL = "ZMGR_PROCESSING_MODE_LABEL";
   static public final String ZMGR_PROC_SHARED_LABEL = "ZMGR_PROC_SHARED_LABEL";
   static public final String ZMGR_PROC_DEDICATED_LABEL = "ZMGR_PROC_DEDICATED_LABEL";
   /**
    * A description text that explains the shared and dedicated processor modes in one sentence.
    */
   static public final String ZMGR_CLI_PROC_MODE_DESC_LABEL = "ZMGR_CLI_PROC_MODE_DESC_LABEL";
   static public final String ZMGR_STORAGE_RESOURCE_LABEL  = "ZMGR_STORAGE_RESOURCE_LABEL";
   static public final String ZMGR_SIZE_MB_LABEL = "ZMGR_SIZE_MB_LABEL";
   /**
    * These column headers carry no arguments. The MB header has the same text as the size label
    * above it.
    */
   static public final String ZMGR_DISK_NAME_HEADER = "ZMGR_DISK_NAME_HEADER";
   static public final String ZMGR_DESCRIPTION_HEADER = "ZMGR_DESCRIPTION_HEADER";
   static public final String ZMGR_SIZE_MB_HEADER = "ZMGR_SIZE_MB_HEADER";
   static public final String ZMGR_SIZE_GB_HEADER = "ZMGR_SIZE_GB_HEADER";
   static public final String ZMGR_IMAGE_HEADER = "ZMGR_IMAGE_HEADER";
   static public final String ZMGR_ASSIGNED_STORAGE_HEADER = "ZMGR_ASSIGNED_STORAGE_HEADER";
   static public final String ZMGR_VIRTUAL_NETWORKS_ON_HOST = "ZMGR_VIRTUAL_NETWORKS_ON_HOST";
   static public final String ZMGR_NETWORK_HEADER = "ZMGR_NETWORK_HEADER";
   /**
    * This label takes three arguments: {0} the virtual server, {1} the VLAN and {2} the host. It
    * is the only label here with more than one argument.
    */
   static public final String ZMGR_VIRTUAL_NETWORK_DESCRIPTION = "ZMGR_VIRTUAL_NETWORK_DESCRIPTION";
   /**
    * Takes a single {0}, the size. Under MessageFormat with a French locale and a Number argument,
    * 2048 renders as "2 048 Mo" with a space-like grouping separator.
    */
   static public final String ZMGR_TOTAL_DISK_SPACE_MB = "ZMGR_TOTAL_DISK_SPACE_MB";
   static public final String ZMGR_IDENTIFIER = "ZMGR_IDENTIFIER";
   /**
    * Captions for disk priority and for the just-added and should-remove flags.
    */
   static public final String ZMGR_ORIGINAL_PRIORITY = "ZMGR_ORIGINAL_PRIORITY";
   static public final String ZMGR_PRIORITY = "ZMGR_PRIORITY";
   static public final String ZMGR_JUST_ADDED = "ZMGR_JUST_ADDED";
   static public final String ZMGR_SHOULD_REMOVE = "ZMGR_SHOULD_REMOVE";
   static public final String ZMGR_STORAGE_POOL = "ZMGR_STORAGE_POOL";
   static public final String ZMGR_DISK_SIZE = "ZMGR_DISK_SIZE";
   static public final String ZMGR_EMULATION_MODE = "ZMGR_EMULATION_MODE";
   /**
    * Captions for adding a disk, either an existing one or a disk location.
    */
   static public final String ZMGR_ADD_EXISTING_DISK = "ZMGR_ADD_EXISTING_DISK";
   static public final String ZMGR_ADD_DISK_LOCATION = "ZMGR_ADD_DISK_LOCATION";
   static public final String ZMGR_CLI_STORAGE_POOLS_DESC = "ZMGR_CLI_STORAGE_POOLS_DESC";
   static public final String ZMGR_MAX_ALLOCATION_LABEL = "ZMGR_MAX_ALLOCATION_LABEL";
   static public final String ZMGR_NAME = "ZMGR_NAME";
   /**
    * Captions for the first, second and third boot device slots, given as French ordinals.
    */
   static public final String ZMGR_BOOT_SEQUENCE_ONE_DESC = "ZMGR_BOOT_SEQUENCE_ONE_DESC";
   static public final String ZMGR_BOOT_SEQUENCE_TWO_DESC = "ZMGR_BOOT_SEQUENCE_TWO_DESC";
   static public final String ZMGR_BOOT_SEQUENCE_THREE_DESC = "ZMGR_BOOT_SEQUENCE_THREE_DESC";
   /**
    * Descriptions of the on/off options for a virtual server.
    */
   static public final String ZMGR_AUTO_START_DESC = "ZMGR_AUTO_START_DESC";
   static public final String ZMGR_GPMP_ENABLED_DESC = "ZMGR_GPMP_ENABLED_DESC";
   static public final String ZMGR_DLPAR_ENABLED_DESC = "ZMGR_DLPAR_ENABLED_DESC";
   static public final String ZMGR_CPU_PERF_ENABLED_DESC = "ZMGR_CPU_PERF_ENABLED_DESC";
   static public final String ZMGR_INBAND_MON_ENABLED_DESC = "ZMGR_INBAND_MON_ENABLED_DESC";
   static public final String ZMGR_KEYBOARD_LANG_DESC = "ZMGR_KEYBOARD_LANG_DESC";
   static public final String ZMGR_URM_WORKLOAD_DESC = "ZMGR_URM_WORKLOAD_DESC";
   static public final String ZMGR_BOOT_MODE_DESC = "ZMGR_BOOT_MODE_DESC";
   /**
    * Descriptions of the four network boot addresses: subnet mask, client, gateway and server.
    */
   static public final String ZMGR_BOOT_NET_SUBNET_IP_DESC = "ZMGR_BOOT_NET_SUBNET_IP_DESC";
   static public final String ZMGR_BOOT_NET_CLIENT_IP_DESC = "ZMGR_BOOT_NET_CLIENT_IP_DESC";
   static public final String ZMGR_BOOT_NET_GATEWAY_IP_DESC = "ZMGR_BOOT_NET_GATEWAY_IP_DESC";
   static public final String ZMGR_BOOT_NET_SERVER_IP_DESC = "ZMGR_BOOT_NET_SERVER_IP_DESC";
   static public final String ZMGR_NOT_AVAILABLE = "ZMGR_NOT_AVAILABLE";
   /**
    * The vendor label and its value are separate keys, so the caption and the value can be
    * translated independently.
    */
   static public final String ZMGR_VENDOR_LABEL = "ZMGR_VENDOR_LABEL";
   static public final String ZMGR_VENDOR_VALUE_LABEL = "ZMGR_VENDOR_VALUE_LABEL";
   /**
    * Host capability captions for counts and limits of processors and memory.
    */
   static public final String ZMGR_VS_COUNT_LABEL = "ZMGR_VS_COUNT_LABEL";
   static public final String ZMGR_MAX_DEDICATED_PROCS_LABEL = "ZMGR_MAX_DEDICATED_PROCS_LABEL";
   static public final String ZMGR_MAX_VIRTUAL_PROCS_LABEL = "ZMGR_MAX_VIRTUAL_PROCS_LABEL";
   static public final String ZMGR_MAX_PROCESSING_UNITS_LABEL = "ZMGR_MAX_PROCESSING_UNITS_LABEL";
   static public final String ZMGR_MEMORY_INCREMENT_LABEL = "ZMGR_MEMORY_INCREMENT_LABEL";
   static public final String ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
   static public final String ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
   static public final String ZMGR_HOST_TYPE_LABEL = "ZMGR_HOST_TYPE_LABEL";
   /**
    * Host type names that stay literal and untranslated in the French bundle.
    */
   static public final String ZMGR_POWER_LABEL = "ZMGR_POWER_LABEL";
   static public final String ZMGR_X_HYP_LABEL = "ZMGR_X_HYP_LABEL";
   static public final String ZMGR_VIRT_PARENT_LABEL = "ZMGR_VIRT_PARENT_LABEL";
   static public final String ZMGR_SHARED_PROCESSORS_LABEL = "ZMGR_SHARED_PROCESSORS_LABEL";
   static public final String ZMGR_DEDICATED_PROCESSORS_LABEL = "ZMGR_DEDICATED_PROCESSORS_LABEL";
   static public final String ZMGR_PROCESSOR_MODE_LABEL = "ZMGR_PROCESSOR_MODE_LABEL";
   static public final String ZMGR_MIN_VIRTUAL_PROCS_LABEL = "ZMGR_MIN_VIRTUAL_PROCS_LABEL";
   static public final String ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL";
   static public final String ZMGR_MIN_DEDICATED_PROCS_LABEL = "ZMGR_MIN_DEDICATED_PROCS_LABEL";
   static public final String ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL = "ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL";
   /**
    * Captions for the memory size in MB and for the storage and disk fields.
    */
   static public final String ZMGR_ASSIGNED_MEMORY_SIZE_LABEL = "ZMGR_ASSIGNED_MEMORY_SIZE_LABEL";
   static public final String ZMGR_STORAGE_RESOURCE_NAME_LABEL = "ZMGR_STORAGE_RESOURCE_NAME_LABEL";
   static public final String ZMGR_VIRTUAL_DISK_NAME_LABEL = "ZMGR_VIRTUAL_DISK_NAME_LABEL";
   static public final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL";
   static public final String ZMGR_VIRTUAL_DISK_PRIORITY_LABEL = "ZMGR_VIRTUAL_DISK_PRIORITY_LABEL";
   static public final String ZMGR_VIRTUAL_DISK_TYPE_LABEL = "ZMGR_VIRTUAL_DISK_TYPE_LABEL";
   static public final String ZMGR_DISK_SIZE_MB_LABEL = "ZMGR_DISK_SIZE_MB_LABEL";
   static public final String ZMGR_ALLOCATED_FROM_LABEL = "ZMGR_ALLOCATED_FROM_LABEL";

/**
 * Called by ListResourceBundle rather than by users of the bundle. The superclass reads the array
 * on the first lookup and builds its map from it, and later lookups use that map. Each row must be
 * a two-element array holding a String key and its value; a null key or value makes that load
 * throw NullPointerException. If a key appears twice, the later row wins, because rows are put
 * into the map in order.
 */
@Override
public Object[][] getContents() {
	// Returns the same static array on every call. The bundle keeps no per-instance state, and the
	// array is fully built during class initialization, before any instance can call this method.
	return CONTENTS;
}

/**
 * Its place after getContents does not matter, because static fields are initialized when the
 * class is initialized, before any instance exists. Row order has no effect on lookup, but every
 * key constant needs one row; a key missing here falls through to any parent bundle, and getString
 * throws MissingResourceException if it is found nowhere. Texts with arguments double each
 * apostrophe so that MessageFormat prints a single one.
 */
private static final Object[][] CONTENTS = {
	   {ZMGR_RESOURCE_NOT_FOUND_ERR_MSG, "DNZVMG100E Impossible de trouver la ressource de type ''{0}'' et ayant l''ID objet {1}."},
	   {ZMGR_SERVER_NOT_FOUND_ERR_MSG, "DNZVMG101E Le serveur ayant l''ID objet {0} est introuvable."},
	   {ZMGR_OS_NOT_FOUND_ERR_MSG, "DNZVMG102E Le système d''exploitation associé au serveur ''{0}'' est introuvable."},
	   {ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG, "DNZVMG103E Le référentiel d''images dont l''ID objet est {0} est introuvable."},
	   {ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG, "DNZVMG104E Le volume de stockage SAN associé au disque virtuel ''{0}'' est introuvable."},
	   {ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG, "DNZVMG105E Le disque virtuel associé au volume de stockage SAN ''{0}'' est introuvable."},
	   {ZMGR_UNSUPPORTED_OS_ERR_MSG, "DNZVMG106E Le système d''exploitation ''{0}'' qui s''exécute sur le serveur virtuel ''{1}'' n''est pas pris en charge pour la capture. Le système d''exploitation est reconnu comme ''{2}''."},
	   {ZMGR_BAD_PARAMETER_ERR_MSG, "DNZVMG107E Un paramètre requis est manquant ou dans un format incorrect. Le nom du paramètre est ''{0}'' et la valeur ''{1}''."},
	   {ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG, "DNZVMG108E Le référentiel d''images ''{0}'' ayant l''ID objet ''{1}'' n''est pas un référentiel pris en charge."},
	   {ZMGR_NO_DISKS_ERR_MSG, "DNZVMG109E Aucun disque virtuel ne peut être localisé sur le serveur ''{0}''."},
	   {ZMGR_NO_NETWORKS_ERR_MSG, "DNZVMG110E Aucun réseau virtuel ne peut être localisé sur le serveur ''{0}''."},
	   {ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG, "DNZVMG111E L''objet de type ''{0}'' et ayant l''ID ''{1}'' peut être obtenu à partir de la console HMC."},
	   {ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG, "DNZVMG112E Le disque virtuel ''{0}'' pour le serveur ''{1}'' est introuvable."},
	   {ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG, "DNZVMG113E Le réseau virtuel ''{0}'' pour le serveur ''{1}'' est introuvable."},
	   {ZMGR_CAPTURE_UNEXPECTED_ERR_MSG, "DNZVMG114E Une erreur s'est produite au cours de la demande de capture."},
	   {ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG, "DNZVMG115E Impossible de capturer le serveur virtuel. Aucune image de disque n'a été sélectionnée en vue de sa capture dans le dispositif virtuel."},
	   {ZMGR_CAPTURE_PUTVA_ERR_MSG, "DNZVMG116E Impossible de stocker le dispositif virtuel ''{0}'' dans le référentiel ''{1}''."},
	   {ZMGR_HOST_NOT_FOUND_ERR_MSG, "DNZVMG117E L''hôte associé au serveur virtuel ''{0}'' est introuvable."},
	   {ZMGR_DEPLOY_UNEXPECTED_ERR_MSG, "DNZVMG118E Une erreur s'est produite au cours de la demande de déploiement."},
	   {ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG, "DNZVMG119E Le dispositif virtuel ''{0}'' contient une image de serveur virtuel qui n''est pas compatible avec le serveur ''{1}''."},
	   {ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG, "DNZVMG120E Impossible de se connecter à la console HMC."},
	   {ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG, "DNZVMG121E Impossible d''obtenir les fonctions pour le serveur ''{0}''."},
	   {ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG, "DNZVMG122E Impossible d''extraire les ressources de mémoire du serveur ''{0}''."},
	   {ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG, "DNZVMG123E Impossible d''extraire les ressources de processeur du serveur ''{0}''."},
	   {ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG, "DNZVMG124E Impossible d''extraire les ressources de disque du serveur ''{0}''."},
	   {ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG, "DNZVMG125E Impossible d''extraire les ressources de réseau du serveur ''{0}''."},
	   {ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG, "DNZVMG126E Le nouvel ID de réseau virtuel doit être dans la plage ''{0}'' à ''{1}''."},
	   {ZMGR_VLANID_IN_USE_ERR_MSG, "DNZVMG127E Le nouvel ID de réseau virtuel ''{0}'' est déjà utilisé."},
	   {ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG, "DNZVMG128E L''action d''obtention des fonctions ''{0}'' n''est pas prise en charge pour le serveur ''{0}''."},
	   {ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG, "DNZVMG129E Le serveur virtuel ''{0}'' existe déjà sur l''hôte''{1}''."},
	   {ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG, "DNZVMG130E Le nom de serveur virtuel est requis."},
	   {ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG, "DNZVMG131E La longueur du nom du serveur virtuel doit être comprise entre 1 et 64."},
	   {ZMGR_SERVER_NAME_INVALID_ERR_MSG, "DNZVMG132E Le nom du serveur virtuel doit commencer par des caractères alphabétiques ; les autres caractères peuvent être des caractères alphanumériques, un espace ou l'un des caractères spéciaux suivants : !@#$%^*()_+-=,.:;'~."},
	   {ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG, "DNZVMG133E Le mode processeur doit être DEDICATED ou SHARED."},
	   {ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG, "DNZVMG134E Le paramètre Mode processeur est requis."},
	   {ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG, "DNZVMG135E Le serveur virtuel ''{0}'' a un statut non valide pour exécuter la requête."},
	   {ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG, "DNZVMG136E Le serveur virtuel ''{0}'' est occupé et la requête a expiré."},
	   {ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG, "DNZVMG137E Le serveur virtuel ''{0}'' n''existe pas."},
	   {ZMGR_SERVER_IS_STARTED_ERR_MSG, "DNZVMG138E Le serveur virtuel {0} doit être à l''état hors tension."},
	   {ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG139E Impossible de capturer ou de déployer des dispositifs virtuels dans le référentiel d''images ''{0}'' vers des serveurs virtuels sur l''hôte ''{1}'' car le pool de stockage ''{2}'' n''est pas accessible pour l''hôte ''{1}''."},
	   {ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG140E Impossible de capturer ou de déployer des dispositifs virtuels dans le référentiel d''images ''{0}'' à l''aide du serveur virtuel ''{1}'' car le pool de stockage de référentiel ''{2}'' n''est pas accessible pour l''hôte du serveur virtuel."},
	   {ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG, "DNZVMG141E Le pool de stockage associé au référentiel d''images ''{0}'' est introuvable."},
	   {ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG, "DNZVMG142E Une requête destinée à la console HMC a échoué. Le message d''erreur est ''{0}''."},
	   {ZMGR_ZMODEL_UNEXPECTED_ERR_MSG, "DNZVMG143E Des données inattendues ont été reçues de la console HMC. Le message d''erreur est ''{0}''."},
	   {ZMGR_ZMODEL_UNKNOWN_ERR_MSG, "DNZVMG144E Une erreur inattendue s''est produite lors de l''interaction avec la console HMC. Le message d''erreur est ''{0}''."},
	   {ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG, "DNZVMG145E Le déploiement du dispositif virtuel peut être exécuté sur un seul serveur virtuel à la fois."},
	   {ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG, "DNZVMG146E Le réseau virtuel associé à l''adaptateur réseau ''{0}'' est introuvable."},
	   {ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION, "DNZVMG147E Déploiement du dispositif virtuel impossible. Le mappage du réseau du dispositif virtuel {0} vers le réseau {1} est impossible. Le serveur virtuel n''est pas équipé d''un nombre suffisant de cartes Ethernet virtuelles sur le réseau {1} en mode émulation {2} nécessaires au mappage."},
	   {ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG, "DNZVMG148E Impossible de générer les chemins de ressources de stockage pour l''hôte ''{0}''."},
	   {ZMGR_UNEXPECTED_ERR_MSG, "DNZVMG149E Une erreur inattendue est survenue."},
	   {ZMGR_NO_MAC_ADDRESS_ERR_MSG, "DNZVMG150E Impossible d''extraire l''adresse MAC de l''adaptateur de réseau ''{0}'' sur le réseau ''{1}'' sur le serveur virtuel ''{2}''."},
	   {ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG, "DNZVMG151E L''adaptateur de réseau OVF a spécifié un mode d''émulation incorrect ''{0}''."},
	   {ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG153E Le disque OVF a spécifié un mode d''émulation incorrect ''{0}''."},
	   {ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG154E Déploiement du dispositif virtuel impossible. Un disque spécifié dans OVF a le mode d''émulation ''{0}'' mais le disque du serveur virtuel existant a le mode d''émulation ''{1}''."},
	   {ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG, "DNZVMG155E La séquence d''amorçage est incorrecte pour le serveur virtuel ''{0}''. L''ordre n''a pas été spécifié correctement ou des valeurs non autorisées ont été spécifiées."},
	   {ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG, "DNZVMG156E Le volume de stockage ''{0}'' n''est pas hébergé actuellement par ''{1}''. Il ne peut pas être utilisé pour la création du disque virtuel ''{2}''"},
	   {ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG, "DNZVMG157E Le volume de stockage ''{0}'' ne peut pas être utilisé pour la création du disque virtuel ''{1}''. Il est utilisé par un autre serveur virtuel ou sa taille et son type est incorrect."},
	   {ZMGR_NO_PERMISSION_ERR_MSG, "DNZVMG158E L'utilisateur ne dispose pas des droits d'accès nécessaires pour exécuter cette action dans la console HMC."},
	   {ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG, "DNZVMG159E Le niveau d'activation de gestion pour l'ensemble n'autorise pas cette requête."},
	   {ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG, "DNZVMG160E L''hôte de virtualisation ''{0}'' n''existe pas sur la console HMC."},
	   {ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG, "DNZVMG161E La console HMC ne communique pas les services requis."},
	   {ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG, "DNZVMG162E Le nom du réseau virtuel ''{0}'' ou l''ID de réseau ''{1}'' existe déjà sur l''ensemble."},
	   {ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG163E L''ensemble ''{0}'' n''existe pas sur la console HMC."},
	   {ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG164E Le réseau virtuel ''{0}'' n''existe pas sur la console HMC."},
	   {ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG, "DNZVMG165E L''adaptateur de réseau Resource Monitoring and Control ''{0}'' ne peut pas être supprimé."},
	   {ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG, "DNZVMG167E Vous devez disposez au moins de 0,1 unités de traitement pour chaque processeur virtuel voulu."},
	   {ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG, "DNZVMG168E Des unités d'amorçage en double ont été spécifiées."},
	   {ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG, "DNZVMG169E Le serveur virtuel ''{0}'' est déjà en cours de déploiement sur l''hôte ''{1}''."},
	   {ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG, "DNZVMG170E La valeur de l'unité d'amorçage peut ne pas être l'adaptateur de réseau lorsqu'aucun adaptateur de réseau n'est défini."},
	   {ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG, "DNZVMG171E La valeur de l'unité d'amorçage peut ne pas être un disque virtuel lorsqu'aucun disque virtuel n'est défini."},
	   {ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG, "DNZVMG172E La ressource de stockage de la console HMC n''a pas été créée pour l''hôte ''{0}''."},
	   {ZMGR_DISK_ALREADY_EXISTS_ERR_MSG, "DNZVMG173E Le nom du disque ''{0}'' existe déjà pour le serveur virtuel."},
	   {ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG174E Le disque virtuel ''{0}'' n''existe pas sur la console HMC."},
	   {ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG, "DNZVMG175E Le paramètre de mode d'émulation du disque virtuel est requis."},
	   {ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG, "DNZVMG176E La charge de travail ''{0}'' n''existe pas sur la console HMC."},
	   {ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG, "DNZVMG177E La charge de travail ''{0}'' est la charge de travail par défaut."},
	   {ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG, "DNZVMG178E Le nom du disque ''{0}'' existe déjà sur la console HMC."},
	   {ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG179E La ressource de stockage ''{0}'' associée à l''hôte ''{1}'' n''existe pas sur la console HMC."},
	   {ZMGR_DISK_NOT_AVAILABLE_ERR_MSG, "DNZVMG180E La ressource de stockage avec l''ID objet {0} n''est pas disponible pour le serveur virtuel."},


	   {ZMGR_SERVER_IS_STARTED_WARN_MSG, "DNZVMG400W Le serveur virtuel {0} est peut-être en cours d''exécution. Le serveur virtuel doit être mis hors tension lors du démarrage de la tâche. Dans le cas contraire, la tâche échoue."},

	   {ZMGR_CAPTURE_PARAM_INFO_MSG, "DNZVMG700I Capture du serveur virtuel ''{0}'' vers le dispositif virtuel ''{1}'' dans le référentiel ''{2}''."},
	   {ZMGR_CAPTURE_CREATING_OVF_INFO_MSG, "DNZVMG701I Création d''OVF pour le dispositif virtuel ''{0}''."},
	   {ZMGR_CAPTURE_CREATING_VA_INFO_MSG, "DNZVMG703I Création du dispositif virtuel ''{0}'' dans le référentiel ''{1}''."},
	   {ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG, "DNZVMG704I Le dispositif virtuel ''{0}'' a été capturé avec succès."},
	   {ZMGR_STARTING_SERVER_INFO_MSG, "DNZVMG705I Démarrage du serveur virtuel ''{0}''."},
	   {ZMGR_DEPLOY_NEW_PARAM_INFO_MSG, "DNZVMG706I Déploiement du dispositif virtuel ''{0}'' sur l''hôte ''{1}''."},
	   {ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG, "DNZVMG707I Déploiement du dispositif virtuel ''{0}'' sur le serveur virtuel ''{1}''."},
	   {ZMGR_DEPLOY_CREATING_VS_INFO_MSG, "DNZVMG708I Création du serveur virtuel ''{0}'' depuis le dispositif virtuel ''{1}'' sur l''hôte ''{2}''."},
	   {ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG, "DNZVMG709I Configuration d''une unité optique virtuelle sur le serveur virtuel ''{0}'' pour les options de déploiement personnalisées."},
	   {ZMGR_CREATING_STORAGE_INFO_MSG, "DNZVMG710I Création d''un espace de stockage pour l''hôte virtuel ''{0}'' sur l''hôte ''{1}''."},
	   {ZMGR_ATTACHING_STORAGE_INFO_MSG, "DNZVMG711I Rattachement du stockage à l''hôte ''{0}''."},
	   {ZMGR_DEPLOYING_STORAGE_INFO_MSG, "DNZVMG712I Déploiement de l''espace de stockage sur le serveur virtuel ''{0}'' sur l''hôte ''{1}''."},

	   {ZMGR_GB_LABEL, "Go"},
	   {ZMGR_MB_LABEL, "Mo"},
	   {ZMGR_E1000_LABEL, "Intel E1000"},
	   {ZMGR_RTL8139_LABEL, "Realtek 8139"},
	   {ZMGR_VIRTIO_LABEL, "RedHat virtio"},
	   {ZMGR_DISK_BOOT_SEQ_LABEL, "Disque virtuel"},
	   {ZMGR_NETWORK_BOOT_SEQ_LABEL, "Adaptateur de réseau"},
	   {ZMGR_MEDIA_BOOT_SEQ_LABEL, "Supports virtuels"},
	   {ZMGR_EMPTY_BOOT_SEQ_LABEL, "<vide>"},
	   {ZMGR_DISK_VIRTIO_LABEL, "VIRTIO"},
	   {ZMGR_DISK_IDE_LABEL, "IDE"},
	   {ZMGR_NORMAL_BOOT_MODE_LABEL, "Normal"}, 
	   {ZMGR_SMS_BOOT_MODE_LABEL, "Menu SMS (System Management Services)"}, 
	   {ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL, "Diagnostic avec liste des unités d'amorçage par défaut"}, 
	   {ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL, "Diagnostic avec liste des unités d'amorçage stockées"}, 
	   {ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL, "Invite de microprogramme ouvert"}, 
	   {ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL, "Le nom du serveur virtuel"},
	   {ZMGR_ASSIGNED_MEMORY_LABEL, "Mémoire affectée"}, 
	   {ZMGR_MAXIMUM_MEMORY_LABEL, "Mémoire maximale"}, 
	   {ZMGR_MINIMUM_MEMORY_LABEL, "Mémoire minimale"}, 
	   {ZMGR_MAXIMUM_MEMORY_UNITS_LABEL, "Unités de mémoire maximale"}, 
	   {ZMGR_MEMORY_UNITS_LABEL, "Unités de mémoire"},
	   {ZMGR_MINIMUM_MEMORY_UNITS_LABEL, "Unités de mémoire minimale"}, 
	   {ZMGR_MAXIMUM_PROCESSORS_LABEL, "Nombre maximal de processeurs"}, 
	   {ZMGR_MINIMUM_PROCESSORS_LABEL, "Nombre minimal de processeurs"}, 
	   {ZMGR_ASSIGNED_PROCESSORS_LABEL, "Nombre de processeurs affectés"},
	   {ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL, "Processeurs virtuels affectés"},
	   {ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL, "Processeurs physiques affectés"},
	   {ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL, "Unités de traitement affectées"}, 
	   {ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL, "Unités de traitement minimum"}, 
	   {ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL, "Unités de traitement maximal affectées"}, 
	   {ZMGR_VLAN_NAME_LABEL, "Réseau virtuel"}, 
	   {ZMGR_VLANID_LABEL, "ID réseau virtuel"}, 
	   {ZMGR_VIRTUAL_SERVERS_LABEL, "Serveurs virtuels"},
	   {ZMGR_PROCESSING_MODE_LABEL, "Mode de traitement"}, 
	   {ZMGR_PROC_SHARED_LABEL, "Utiliser les processeurs partagés"}, 
	   {ZMGR_PROC_DEDICATED_LABEL, "Utiliser les processeurs dédiés"},
	   {ZMGR_CLI_PROC_MODE_DESC_LABEL, "Indique si le serveur virtuel utilise des processeurs virtuels ou physiques (mode partagé ou dédié)."},
	   {ZMGR_STORAGE_RESOURCE_LABEL, "Ressource de stockage"}, 
	   {ZMGR_SIZE_MB_LABEL, "Taille (Mo)"}, 
	   {ZMGR_DISK_NAME_HEADER, "Nom du disque"}, 
	   {ZMGR_DESCRIPTION_HEADER, "Description"}, 
	   {ZMGR_SIZE_MB_HEADER, "Taille (Mo)"}, 
	   {ZMGR_SIZE_GB_HEADER, "Taille (Go)"},
	   {ZMGR_IMAGE_HEADER, "Image"},
	   {ZMGR_ASSIGNED_STORAGE_HEADER, "Stockage affecté"},
	   {ZMGR_VIRTUAL_NETWORKS_ON_HOST, "Réseaux virtuels sur l'hôte"},
	   {ZMGR_NETWORK_HEADER, "Réseau"},
	   {ZMGR_VIRTUAL_NETWORK_DESCRIPTION, "Capturé à partir du serveur virtuel ''{0}'' connecté au réseau VLAN ''{1}'' sur l''hôte ''{2}''"},
	   {ZMGR_TOTAL_DISK_SPACE_MB, "{0} Mo"}, 
	   {ZMGR_IDENTIFIER, "Identifiant"},
	   {ZMGR_ORIGINAL_PRIORITY, "Priorité d'origine"}, 
	   {ZMGR_PRIORITY, "Priorité du disque"},	   
	   {ZMGR_JUST_ADDED, "Récemment ajouté"},
	   {ZMGR_SHOULD_REMOVE, "Doit supprimer"},
	   {ZMGR_STORAGE_POOL, "Pool de stockage"},
	   {ZMGR_DISK_SIZE, "Taille de disque"},
	   {ZMGR_EMULATION_MODE, "Mode d'émulation"},
	   {ZMGR_ADD_EXISTING_DISK, "Ajouter un disque existant"},
	   {ZMGR_ADD_DISK_LOCATION, "Ajouter un emplacement de disque"},
	   {ZMGR_CLI_STORAGE_POOLS_DESC, "Pools de stockage dans lesquels le disque virtuel ne peut pas être alloué."},
	   {ZMGR_MAX_ALLOCATION_LABEL, "Allocation maximale (Mo)"},
	   {ZMGR_NAME, "Nom"},
	   {ZMGR_BOOT_SEQUENCE_ONE_DESC, "Première unité d'amorçage"}, 
	   {ZMGR_BOOT_SEQUENCE_TWO_DESC, "Deuxième unité d'amorçage"}, 
	   {ZMGR_BOOT_SEQUENCE_THREE_DESC, "Troisième unité d'amorçage"},
	   {ZMGR_AUTO_START_DESC, "Démarrer le serveur automatiquement"}, 
	   {ZMGR_GPMP_ENABLED_DESC, "Activer la prise en charge de Guest Platform Management Provider"}, 
	   {ZMGR_DLPAR_ENABLED_DESC, "Activer le partitionnement logique dynamique"}, 
	   {ZMGR_CPU_PERF_ENABLED_DESC, "Activer la gestion des performances du processeur"}, 
	   {ZMGR_INBAND_MON_ENABLED_DESC, "Activer la surveillance interne"}, 
	   {ZMGR_KEYBOARD_LANG_DESC, "Langue du clavier"},
	   {ZMGR_URM_WORKLOAD_DESC, "Charge de travail URM"},
	   {ZMGR_BOOT_MODE_DESC, "Mode d'amorçage"},
	   {ZMGR_BOOT_NET_SUBNET_IP_DESC, "Masque de sous-réseau d'amorçage du réseau"},
	   {ZMGR_BOOT_NET_CLIENT_IP_DESC, "Adresse IP du serveur virtuel d'amorçage du réseau"},
	   {ZMGR_BOOT_NET_GATEWAY_IP_DESC, "Adresse IP de la passerelle d'amorçage du réseau"},
	   {ZMGR_BOOT_NET_SERVER_IP_DESC, "Adresse IP du serveur d'amorçage sur lequel se trouvent les fichiers source d'amorçage du disque"},
	   {ZMGR_NOT_AVAILABLE, "Non disponible"},
	   {ZMGR_VENDOR_LABEL, "Fournisseur"},
	   {ZMGR_VENDOR_VALUE_LABEL, "Console HMC System z"},
	   {ZMGR_VS_COUNT_LABEL, "Nombre de serveurs virtuels"}, 
	   {ZMGR_MAX_DEDICATED_PROCS_LABEL, "Nombre maximal de processeurs dédiés"}, 
	   {ZMGR_MAX_VIRTUAL_PROCS_LABEL, "Nombre maximal de processeurs virtuels"}, 
	   {ZMGR_MAX_PROCESSING_UNITS_LABEL, "Nombre maximal d'unités de traitement"}, 
	   {ZMGR_MEMORY_INCREMENT_LABEL, "Incrément de mémoire du serveur virtuel"}, 
	   {ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "Mémoire minimale du serveur virtuel"}, 
	   {ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "Mémoire maximale du serveur virtuel"},
	   {ZMGR_HOST_TYPE_LABEL, "Type d'hôte"}, 
	   {ZMGR_POWER_LABEL, "POWER-VM"}, 
	   {ZMGR_X_HYP_LABEL, "x-hyp"}, 
	   {ZMGR_VIRT_PARENT_LABEL, "Parent de la virtualisation"}, 
	   {ZMGR_SHARED_PROCESSORS_LABEL, "Processeurs partagés"},
	   {ZMGR_DEDICATED_PROCESSORS_LABEL, "Processeurs dédiés"}, 
	   {ZMGR_PROCESSOR_MODE_LABEL, "Mode processeur"},
	   {ZMGR_MIN_VIRTUAL_PROCS_LABEL, "Nombre minimal de processeurs virtuels"}, 
	   {ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL, "Processeurs virtuels affectés"}, 
	   {ZMGR_MIN_DEDICATED_PROCS_LABEL, "Nombre minimal de processeurs dédiés"},
	   {ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL, "Processeurs dédiés affectés"}, 
	   {ZMGR_ASSIGNED_MEMORY_SIZE_LABEL, "Taille de mémoire affectée (Mo)"}, 
	   {ZMGR_STORAGE_RESOURCE_NAME_LABEL, "Nom de ressource de stockage"},
	   {ZMGR_VIRTUAL_DISK_NAME_LABEL, "Nom du disque virtuel"}, 
	   {ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL, "Mode d'émulation du disque virtuel"}, 
	   {ZMGR_VIRTUAL_DISK_PRIORITY_LABEL, "Priorité du disque virtuel"}, 
	   {ZMGR_VIRTUAL_DISK_TYPE_LABEL, "Type de disque virtuel"}, 
	   {ZMGR_DISK_SIZE_MB_LABEL, "Taille du disque (Mo)"}, 
	   {ZMGR_ALLOCATED_FROM_LABEL, "Attribué par"}, 
	};
}
