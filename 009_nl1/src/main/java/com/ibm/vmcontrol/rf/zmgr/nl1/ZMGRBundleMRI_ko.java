/*
 * Supplies the Korean text for messages and labels about virtual servers, disks, networks, storage
 * and appliance capture and deploy, as a ListResourceBundle. The key constants hold their own
 * names as values. CONTENTS pairs those keys with Korean patterns or labels. getContents hands
 * that table to ListResourceBundle, which builds a key-to-value map from it on first lookup and
 * then answers getString calls from that map. Message patterns start with an ID whose last letter
 * gives the severity (E, W or I) and use MessageFormat placeholders such as {0}, so callers pass
 * arguments by index. A key constant with no row in CONTENTS is looked for in the parent bundle
 * chain instead.
 */
package com.ibm.vmcontrol.rf.zmgr.nl1;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle matches the _ko suffix to a Korean locale, so the class name must keep
 * its base name plus that suffix. A key not found here is looked up in the parent bundle. If no
 * bundle in the chain has it, getString throws MissingResourceException.
 */
public class ZMGRBundleMRI_ko extends ListResourceBundle {

    /**
     * Has no row in CONTENTS, so no bundle lookup ever returns it; code reads it only by naming
     * the field directly.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor (C) Copyright Sample Vendor Ltd. 2012 All Rights Reserved US Government Users Restricted Rights - Use, duplicate or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Ltd.";

    /** The name of this class. */
    public final static String CLASS_NAME = "com.ibm.vmcontrol.rf.zmgr.nl1.ZMGRBundleMRI_ko";

    /** An error */
    public final static String ZMGR_RESOURCE_NOT_FOUND_ERR_MSG = "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG";
    /**
     * The value equals the constant's name, so the string stored in CONTENTS and the string passed
     * to getString are the same literal. Passing the constant rather than a typed string turns a
     * misspelled key into a compile error instead of a MissingResourceException at run time.
     */
    public final static String ZMGR_SERVER_NOT_FOUND_ERR_MSG = "ZMGR_SERVER_NOT_FOUND_ERR_MSG";
    /**
     * Takes one argument, the server name, which prints between single apostrophes. In
     * MessageFormat a single apostrophe starts quoted text, so a literal apostrophe is written
     * twice: ''{0}'' with argument vs01 renders as 'vs01'.
     */
    public final static String ZMGR_OS_NOT_FOUND_ERR_MSG = "ZMGR_OS_NOT_FOUND_ERR_MSG";
    /**
     * Here {0} is not quoted. A Long OID such as 12345 is formatted with the Korean locale's
     * number format and prints as 12,345, so a caller that wants the raw digits passes a String
     * instead.
     */
    public final static String ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG";
    /**
     * This key and the next describe opposite lookups. This one names, in {0}, the virtual disk
     * whose SAN volume is missing; the next names the SAN volume whose virtual disk is missing.
     * The caller passes the object the lookup started from.
     */
    public final static String ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG = "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG";
    public final static String ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG";
    /**
     * Arguments are read by index, not by where they sit in the text. The Korean sentence puts
     * {1}, the virtual server, before {0}, the operating system, and ends with {2}, the OS that
     * was found. So the array {"os-a", "vs01", "os-b"} prints vs01 first.
     */
    public final static String ZMGR_UNSUPPORTED_OS_ERR_MSG = "ZMGR_UNSUPPORTED_OS_ERR_MSG";
    /**
     * Takes the parameter name in {0} and its value in {1}. A null element in the argument array
     * prints as the word null under MessageFormat, so a missing value still shows up in the text.
     */
    public final static String ZMGR_BAD_PARAMETER_ERR_MSG = "ZMGR_BAD_PARAMETER_ERR_MSG";
    /**
     * Quotes the repository name in {0} and its object ID in {1}. The ID is placed after the name
     * even though it is the second argument.
     */
    public final static String ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG = "ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG";
    /**
     * This key and the next take only the server name in {0}. They differ in whether no virtual
     * disks or no virtual networks were found for that server.
     */
    public final static String ZMGR_NO_DISKS_ERR_MSG = "ZMGR_NO_DISKS_ERR_MSG";
    public final static String ZMGR_NO_NETWORKS_ERR_MSG = "ZMGR_NO_NETWORKS_ERR_MSG";
    /**
     * Takes the object type in {0} and its ID in {1}, both quoted. Its text reports that the
     * object could not be obtained from the hardware management console.
     */
    public final static String ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG = "ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG";
    /**
     * Unlike ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG, this variant and the network one after it name
     * the missing item in {0} and the server that should own it in {1}.
     */
    public final static String ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG";
    public final static String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG";
    /**
     * Has no placeholders. MessageFormat ignores any arguments a caller supplies, so the text
     * comes out unchanged whatever array is passed.
     */
    public final static String ZMGR_CAPTURE_UNEXPECTED_ERR_MSG = "ZMGR_CAPTURE_UNEXPECTED_ERR_MSG";
    /**
     * Has no placeholders. Its text says the server cannot be captured because no disk image was
     * selected for the virtual appliance.
     */
    public final static String ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG = "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG";
    /**
     * Takes the appliance name in {0} and the target repository in {1}, both quoted.
     */
    public final static String ZMGR_CAPTURE_PUTVA_ERR_MSG = "ZMGR_CAPTURE_PUTVA_ERR_MSG";
    public final static String ZMGR_HOST_NOT_FOUND_ERR_MSG = "ZMGR_HOST_NOT_FOUND_ERR_MSG";
    /**
     * The deploy counterpart of ZMGR_CAPTURE_UNEXPECTED_ERR_MSG. Both take no arguments and give
     * no detail beyond the request type.
     */
    public final static String ZMGR_DEPLOY_UNEXPECTED_ERR_MSG = "ZMGR_DEPLOY_UNEXPECTED_ERR_MSG";
    /**
     * Takes the appliance in {0} and the server in {1}. The text says the appliance holds an image
     * that does not match that server.
     */
    public final static String ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG = "ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG";
    /**
     * Takes no arguments. Its text reports only that the hardware management console could not be
     * reached.
     */
    public final static String ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG = "ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG";
    public final static String ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG";
    /**
     * This key and the three after it share one pattern shape, with the server name in {0}. They
     * differ only in the resource kind: memory, processor, disk or network. A caller can pick the
     * key from the kind and reuse the same argument array.
     */
    public final static String ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG";
    public final static String ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG";
    public final static String ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG";
    public final static String ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG";
    /**
     * Takes the lower bound of the allowed ID range in {0} and the upper bound in {1}. An Integer
     * bound gets locale digit grouping, so 1000 prints as 1,000.
     */
    public final static String ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG = "ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG";
    /**
     * Takes the requested network ID in {0}. That ID is already in use.
     */
    public final static String ZMGR_VLANID_IN_USE_ERR_MSG = "ZMGR_VLANID_IN_USE_ERR_MSG";
    public final static String ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG";
    /**
     * Takes the virtual server name in {0} and the host in {1}.
     */
    public final static String ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG = "ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG";
    /**
     * Has no placeholders. It reports a missing virtual server name.
     */
    public final static String ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG = "ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG";
    /**
     * The allowed length range of 1 to 64 is written into the text as literal numbers, not
     * supplied as arguments. Formatting this key cannot show a different limit.
     */
    public final static String ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG = "ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG";
    public final static String ZMGR_SERVER_NAME_INVALID_ERR_MSG = "ZMGR_SERVER_NAME_INVALID_ERR_MSG";
    /**
     * The two accepted modes, DEDICATED and SHARED, appear in English inside the Korean text,
     * matching the literal parameter values.
     */
    public final static String ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG = "ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG";
    /**
     * Has no placeholders. It reports that the processor mode parameter was not supplied.
     */
    public final static String ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG = "ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG";
    /**
     * Takes the server name in {0}. Its text says the server is in a state that does not allow the
     * requested operation.
     */
    public final static String ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG = "ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG";
    /**
     * Takes the server name in {0}. The text reports both that the server is busy and that the
     * request timed out.
     */
    public final static String ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG = "ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG";
    public final static String ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG";
    /**
     * The error form of ZMGR_SERVER_IS_STARTED_WARN_MSG. Both take the server name in {0} without
     * apostrophes, so the name prints bare, unlike most patterns here.
     */
    public final static String ZMGR_SERVER_IS_STARTED_ERR_MSG = "ZMGR_SERVER_IS_STARTED_ERR_MSG";
    /**
     * A placeholder may appear more than once. {1}, the host, is printed twice. With {"repo1",
     * "hostA", "pool1"}, both mentions read 'hostA', and the pool 'pool1' comes first in the
     * sentence.
     */
    public final static String ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
    /**
     * Has the same three-argument shape as the previous key, but {1} is the virtual server rather
     * than the host. Its host is named only indirectly in the text.
     */
    public final static String ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
    /**
     * Takes the image repository name in {0}. The repository's storage pool could not be found.
     */
    public final static String ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG";
    /**
     * This key and the next two each take the underlying error text in {0}. They split console
     * failures into a rejected request, unexpected returned data, and any other error during the
     * exchange.
     */
    public final static String ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG = "ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG";
    public final static String ZMGR_ZMODEL_UNEXPECTED_ERR_MSG = "ZMGR_ZMODEL_UNEXPECTED_ERR_MSG";
    public final static String ZMGR_ZMODEL_UNKNOWN_ERR_MSG = "ZMGR_ZMODEL_UNKNOWN_ERR_MSG";
    /**
     * Has no placeholders. It states that an appliance can be deployed to only one virtual server
     * at a time.
     */
    public final static String ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG = "ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG";
    /**
     * Takes the network adapter name in {0}. No virtual network is associated with that adapter.
     */
    public final static String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG";
    /**
     * Its key lacks the _ERR_MSG ending the other error keys use, though its row sits among the
     * errors. It takes the appliance network in {0}, the target network in {1} (printed twice) and
     * the emulation mode in {2}, all unquoted.
     */
    public final static String ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION = "ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION";
    /**
     * Takes the host name in {0}. A storage resource path could not be created for that host.
     */
    public final static String ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG = "ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG";
    /**
     * A generic error with no placeholders, for failures no more specific key above describes.
     */
    public final static String ZMGR_UNEXPECTED_ERR_MSG = "ZMGR_UNEXPECTED_ERR_MSG";
    /**
     * The Korean sentence reads the three arguments in reverse: server {2}, then network {1}, then
     * adapter {0}. Callers still pass them in index order.
     */
    public final static String ZMGR_NO_MAC_ADDRESS_ERR_MSG = "ZMGR_NO_MAC_ADDRESS_ERR_MSG";
    /**
     * This key and the next report an invalid emulation mode named in the OVF, for a network
     * adapter or a disk, with the bad mode in {0}.
     */
    public final static String ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG";
    public final static String ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG";
    /**
     * Compares two modes: the disk's mode in the OVF goes in {0} and the existing server disk's
     * mode in {1}.
     */
    public final static String ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG";
    /**
     * Takes the server name in {0}. The text covers both a wrongly ordered boot sequence and an
     * invalid value.
     */
    public final static String ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG = "ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG";
    /**
     * Takes the storage name in {0}, the host in {1} and the virtual disk to be created in {2}.
     */
    public final static String ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG = "ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG";
    public final static String ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG = "ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG";
    /**
     * Has no placeholders. It reports a permission failure on the console for the current user.
     */
    public final static String ZMGR_NO_PERMISSION_ERR_MSG = "ZMGR_NO_PERMISSION_ERR_MSG";
    /**
     * Has no placeholders. It reports that the ensemble's management enablement level does not
     * allow the request.
     */
    public final static String ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG = "ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG";
    /**
     * This key and the later _DOES_NOT_EXIST keys for ensemble, network, disk, workload and
     * storage resource share the wording that the item does not exist on the hardware management
     * console, with its name in {0}. Only the storage resource one adds a host, in {1}.
     */
    public final static String ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG";
    /**
     * Has no placeholders. It reports that the console is not talking to the services it needs.
     */
    public final static String ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG = "ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG";
    /**
     * Takes the network name in {0} and the network ID in {1}. The text says either one already
     * exists in the ensemble.
     */
    public final static String ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG = "ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG";
    public final static String ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG";
    public final static String ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG";
    /**
     * Takes the adapter name in {0}. It reports that a resource monitoring and control adapter
     * cannot be deleted.
     */
    public final static String ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG = "ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG";
    /**
     * The minimum of 0.1 processing units per virtual processor is fixed in the text. For 4
     * virtual processors that means at least 0.4 units, but neither figure is passed as an
     * argument.
     */
    public final static String ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG = "ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG";
    /**
     * Has no placeholders. It reports that the same boot device was given more than once.
     */
    public final static String ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG = "ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG";
    /**
     * Takes the server in {0} and the host in {1}. Its text says a deployment of that server is
     * already in progress on the host.
     */
    public final static String ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG = "ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG";
    /**
     * This key and the next reject a boot device choice whose device kind is not defined: a
     * network adapter here, a virtual disk in the next.
     */
    public final static String ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG = "ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG";
    public final static String ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG = "ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG";
    /**
     * Takes the host name in {0}. A console storage resource could not be created for that host.
     */
    public final static String ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG = "ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG";
    /**
     * Differs in scope from ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG. This one reports a name clash
     * within the virtual server; the other reports a clash on the console.
     */
    public final static String ZMGR_DISK_ALREADY_EXISTS_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ERR_MSG";
    public final static String ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG";
    /**
     * Has no placeholders. It reports that the disk emulation mode parameter is required.
     */
    public final static String ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG";
    public final static String ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG = "ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG";
    /**
     * Takes the workload name in {0}. The text says that workload is the default one.
     */
    public final static String ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG = "ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG";
    public final static String ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG";
    public final static String ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG";
    /**
     * {0} is an OID printed without quotes, so a numeric argument gets locale digit grouping:
     * 98765 prints as 98,765.
     */
    public final static String ZMGR_DISK_NOT_AVAILABLE_ERR_MSG = "ZMGR_DISK_NOT_AVAILABLE_ERR_MSG";

    /** A warning */
    public final static String ZMGR_SERVER_IS_STARTED_WARN_MSG = "ZMGR_SERVER_IS_STARTED_WARN_MSG";

    /** An informational */
    public final static String ZMGR_CAPTURE_PARAM_INFO_MSG = "ZMGR_CAPTURE_PARAM_INFO_MSG";
    /**
     * The capture informational keys are listed in CONTENTS in the order of the steps their texts
     * describe: parameters, OVF creation, appliance creation, success. Their message IDs run from
     * 700I to 704I.
     */
    public final static String ZMGR_CAPTURE_CREATING_OVF_INFO_MSG = "ZMGR_CAPTURE_CREATING_OVF_INFO_MSG";
    /**
     * Takes the appliance in {0} and the repository in {1}. The Korean sentence names the
     * repository first.
     */
    public final static String ZMGR_CAPTURE_CREATING_VA_INFO_MSG = "ZMGR_CAPTURE_CREATING_VA_INFO_MSG";
    public final static String ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG = "ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG";
    /**
     * Takes the server name in {0}, quoted. It reports that the server is starting.
     */
    public final static String ZMGR_STARTING_SERVER_INFO_MSG = "ZMGR_STARTING_SERVER_INFO_MSG";
    /**
     * This key and the next are the new and existing deploy variants. They differ in {1}: a host
     * name when deploying to a new server, a virtual server name when deploying to an existing
     * one.
     */
    public final static String ZMGR_DEPLOY_NEW_PARAM_INFO_MSG = "ZMGR_DEPLOY_NEW_PARAM_INFO_MSG";
    public final static String ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG = "ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG";
    /**
     * Takes three arguments: new server {0}, appliance {1}, host {2}. The sentence names the host
     * first.
     */
    public final static String ZMGR_DEPLOY_CREATING_VS_INFO_MSG = "ZMGR_DEPLOY_CREATING_VS_INFO_MSG";
    /**
     * Takes the server name in {0}. It reports that a virtual optical device is being set up to
     * deliver custom deploy options.
     */
    public final static String ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG = "ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG";
    /**
     * Of the three storage progress keys, this one takes server {0} and host {1}, the next takes
     * only host {0}, and the third takes server {0} and host {1} again.
     */
    public final static String ZMGR_CREATING_STORAGE_INFO_MSG = "ZMGR_CREATING_STORAGE_INFO_MSG";
    public final static String ZMGR_ATTACHING_STORAGE_INFO_MSG = "ZMGR_ATTACHING_STORAGE_INFO_MSG";
    public final static String ZMGR_DEPLOYING_STORAGE_INFO_MSG = "ZMGR_DEPLOYING_STORAGE_INFO_MSG";

    /**
     * The unit labels keep their Latin letters in this locale. ZMGR_TOTAL_DISK_SPACE_MB writes MB
     * into its own pattern instead of using this key.
     */
    public final static String ZMGR_GB_LABEL = "ZMGR_GB_LABEL";
    public final static String ZMGR_MB_LABEL = "ZMGR_MB_LABEL";
    /**
     * The three network adapter emulation labels hold model names, which are left untranslated.
     */
    public final static String ZMGR_E1000_LABEL = "ZMGR_E1000_LABEL";
    public final static String ZMGR_RTL8139_LABEL = "ZMGR_RTL8139_LABEL";
    public final static String ZMGR_VIRTIO_LABEL = "ZMGR_VIRTIO_LABEL";
    /**
     * These four labels are the boot device choices. The empty choice's text contains angle
     * brackets, which MessageFormat passes through unchanged because only braces and apostrophes
     * are special.
     */
    public final static String ZMGR_DISK_BOOT_SEQ_LABEL = "ZMGR_DISK_BOOT_SEQ_LABEL";
    public final static String ZMGR_NETWORK_BOOT_SEQ_LABEL = "ZMGR_NETWORK_BOOT_SEQ_LABEL";
    public final static String ZMGR_MEDIA_BOOT_SEQ_LABEL = "ZMGR_MEDIA_BOOT_SEQ_LABEL";
    public final static String ZMGR_EMPTY_BOOT_SEQ_LABEL = "ZMGR_EMPTY_BOOT_SEQ_LABEL";
    /**
     * This label and the next are the disk emulation mode names, kept as uppercase Latin text.
     */
    public final static String ZMGR_DISK_VIRTIO_LABEL = "ZMGR_DISK_VIRTIO_LABEL";
    public final static String ZMGR_DISK_IDE_LABEL = "ZMGR_DISK_IDE_LABEL";
    /**
     * These five labels are the boot mode choices, ordered from a normal boot to the firmware
     * prompt.
     */
    public final static String ZMGR_NORMAL_BOOT_MODE_LABEL = "ZMGR_NORMAL_BOOT_MODE_LABEL";
    public final static String ZMGR_SMS_BOOT_MODE_LABEL = "ZMGR_SMS_BOOT_MODE_LABEL";
    public final static String ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL";
    public final static String ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL";
    public final static String ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL = "ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL";
    /**
     * A field description, not a message. Its value has no placeholders.
     */
    public final static String ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL = "ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL";
    /**
     * The memory labels come in two groups: assigned, maximum and minimum amounts, then the unit
     * labels that follow.
     */
    public final static String ZMGR_ASSIGNED_MEMORY_LABEL = "ZMGR_ASSIGNED_MEMORY_LABEL";
    public final static String ZMGR_MAXIMUM_MEMORY_LABEL = "ZMGR_MAXIMUM_MEMORY_LABEL";
    public final static String ZMGR_MINIMUM_MEMORY_LABEL = "ZMGR_MINIMUM_MEMORY_LABEL";
    public final static String ZMGR_MAXIMUM_MEMORY_UNITS_LABEL = "ZMGR_MAXIMUM_MEMORY_UNITS_LABEL";
    public final static String ZMGR_MEMORY_UNITS_LABEL = "ZMGR_MEMORY_UNITS_LABEL";
    public final static String ZMGR_MINIMUM_MEMORY_UNITS_LABEL = "ZMGR_MINIMUM_MEMORY_UNITS_LABEL";
    /**
     * The processor count labels cover maximum, minimum and assigned amounts, and then the virtual
     * and physical forms of the assigned count.
     */
    public final static String ZMGR_MAXIMUM_PROCESSORS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_LABEL";
    public final static String ZMGR_MINIMUM_PROCESSORS_LABEL = "ZMGR_MINIMUM_PROCESSORS_LABEL";
    public final static String ZMGR_ASSIGNED_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_LABEL";
    public final static String ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL";
    public final static String ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL";
    /**
     * The processing unit labels pair with ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG, which sets the
     * 0.1 unit minimum for each virtual processor.
     */
    public final static String ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL";
    public final static String ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL";
    public final static String ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL";
    /**
     * This label and the next label the network name and its ID, the same values that
     * ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG takes as {0} and {1}.
     */
    public final static String ZMGR_VLAN_NAME_LABEL = "ZMGR_VLAN_NAME_LABEL";
    public final static String ZMGR_VLANID_LABEL = "ZMGR_VLANID_LABEL";
    public final static String ZMGR_VIRTUAL_SERVERS_LABEL = "ZMGR_VIRTUAL_SERVERS_LABEL";
    /**
     * The processing mode label, followed by the texts for its shared and dedicated choices.
     */
    public final static String ZMGR_PROCESSING_MODE_LABEL = "ZMGR_PROCESSING_MODE_LABEL";
    public final static String ZMGR_PROC_SHARED_LABEL = "ZMGR_PROC_SHARED_LABEL";
    public final static String ZMGR_PROC_DEDICATED_LABEL = "ZMGR_PROC_DEDICATED_LABEL";
    /**
     * A CLI help text describing the mode choice. It has no placeholders, even though it sits
     * among the short labels.
     */
    public final static String ZMGR_CLI_PROC_MODE_DESC_LABEL = "ZMGR_CLI_PROC_MODE_DESC_LABEL";
    public final static String ZMGR_STORAGE_RESOURCE_LABEL = "ZMGR_STORAGE_RESOURCE_LABEL";
    public final static String ZMGR_SIZE_MB_LABEL = "ZMGR_SIZE_MB_LABEL";
    /**
     * The _HEADER keys read as table column titles. ZMGR_SIZE_MB_LABEL and ZMGR_SIZE_MB_HEADER
     * have the same text, which is allowed because only keys must be unique in CONTENTS.
     */
    public final static String ZMGR_DISK_NAME_HEADER = "ZMGR_DISK_NAME_HEADER";
    public final static String ZMGR_DESCRIPTION_HEADER = "ZMGR_DESCRIPTION_HEADER";
    public final static String ZMGR_SIZE_MB_HEADER = "ZMGR_SIZE_MB_HEADER";
    public final static String ZMGR_SIZE_GB_HEADER = "ZMGR_SIZE_GB_HEADER";
    public final static String ZMGR_IMAGE_HEADER = "ZMGR_IMAGE_HEADER";
    public final static String ZMGR_ASSIGNED_STORAGE_HEADER = "ZMGR_ASSIGNED_STORAGE_HEADER";
    /**
     * Labels the list of virtual networks on a host. It takes no arguments.
     */
    public final static String ZMGR_VIRTUAL_NETWORKS_ON_HOST = "ZMGR_VIRTUAL_NETWORKS_ON_HOST";
    public final static String ZMGR_NETWORK_HEADER = "ZMGR_NETWORK_HEADER";
    /**
     * Unlike the labels around it, this is a three-argument pattern: captured server {0}, VLAN
     * {1}, host {2}, each quoted.
     */
    public final static String ZMGR_VIRTUAL_NETWORK_DESCRIPTION = "ZMGR_VIRTUAL_NETWORK_DESCRIPTION";
    /**
     * {0} is filled by MessageFormat, so an Integer 20480 gives 20,480MB, with locale grouping and
     * no space before the unit.
     */
    public final static String ZMGR_TOTAL_DISK_SPACE_MB = "ZMGR_TOTAL_DISK_SPACE_MB";
    public final static String ZMGR_IDENTIFIER = "ZMGR_IDENTIFIER";
    /**
     * The original and current priority labels let a table show a disk's priority before and after
     * an edit.
     */
    public final static String ZMGR_ORIGINAL_PRIORITY = "ZMGR_ORIGINAL_PRIORITY";
    public final static String ZMGR_PRIORITY = "ZMGR_PRIORITY";
    /**
     * This label and the next mark rows in a disk list, one as just added and one as due for
     * removal.
     */
    public final static String ZMGR_JUST_ADDED = "ZMGR_JUST_ADDED";
    public final static String ZMGR_SHOULD_REMOVE = "ZMGR_SHOULD_REMOVE";
    /**
     * These labels name the fields used when adding a disk: pool, size, emulation mode, existing
     * disk and location.
     */
    public final static String ZMGR_STORAGE_POOL = "ZMGR_STORAGE_POOL";
    public final static String ZMGR_DISK_SIZE = "ZMGR_DISK_SIZE";
    public final static String ZMGR_EMULATION_MODE = "ZMGR_EMULATION_MODE";
    public final static String ZMGR_ADD_EXISTING_DISK = "ZMGR_ADD_EXISTING_DISK";
    public final static String ZMGR_ADD_DISK_LOCATION = "ZMGR_ADD_DISK_LOCATION";
    /**
     * A CLI help text with no placeholders. It describes the pools that virtual disks can be
     * allocated from.
     */
    public final static String ZMGR_CLI_STORAGE_POOLS_DESC = "ZMGR_CLI_STORAGE_POOLS_DESC";
    /**
     * The maximum allocation label carries its MB unit inside the text, not as an argument.
     */
    public final static String ZMGR_MAX_ALLOCATION_LABEL = "ZMGR_MAX_ALLOCATION_LABEL";
    public final static String ZMGR_NAME = "ZMGR_NAME";
    /**
     * The first, second and third boot device descriptions line up with the ordered boot sequence
     * checked by ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG.
     */
    public final static String ZMGR_BOOT_SEQUENCE_ONE_DESC = "ZMGR_BOOT_SEQUENCE_ONE_DESC";
    public final static String ZMGR_BOOT_SEQUENCE_TWO_DESC = "ZMGR_BOOT_SEQUENCE_TWO_DESC";
    public final static String ZMGR_BOOT_SEQUENCE_THREE_DESC = "ZMGR_BOOT_SEQUENCE_THREE_DESC";
    /**
     * These five descriptions label on/off options for a server. None takes arguments.
     */
    public final static String ZMGR_AUTO_START_DESC = "ZMGR_AUTO_START_DESC";
    public final static String ZMGR_GPMP_ENABLED_DESC = "ZMGR_GPMP_ENABLED_DESC";
    public final static String ZMGR_DLPAR_ENABLED_DESC = "ZMGR_DLPAR_ENABLED_DESC";
    public final static String ZMGR_CPU_PERF_ENABLED_DESC = "ZMGR_CPU_PERF_ENABLED_DESC";
    public final static String ZMGR_INBAND_MON_ENABLED_DESC = "ZMGR_INBAND_MON_ENABLED_DESC";
    /**
     * The keyboard language, workload and boot mode descriptions are field captions, not messages.
     */
    public final static String ZMGR_KEYBOARD_LANG_DESC = "ZMGR_KEYBOARD_LANG_DESC";
    public final static String ZMGR_URM_WORKLOAD_DESC = "ZMGR_URM_WORKLOAD_DESC";
    public final static String ZMGR_BOOT_MODE_DESC = "ZMGR_BOOT_MODE_DESC";
    /**
     * The four network boot descriptions label the subnet mask, the server's own IP address, the
     * gateway address and the boot server address.
     */
    public final static String ZMGR_BOOT_NET_SUBNET_IP_DESC = "ZMGR_BOOT_NET_SUBNET_IP_DESC";
    public final static String ZMGR_BOOT_NET_CLIENT_IP_DESC = "ZMGR_BOOT_NET_CLIENT_IP_DESC";
    public final static String ZMGR_BOOT_NET_GATEWAY_IP_DESC = "ZMGR_BOOT_NET_GATEWAY_IP_DESC";
    public final static String ZMGR_BOOT_NET_SERVER_IP_DESC = "ZMGR_BOOT_NET_SERVER_IP_DESC";
    /**
     * Shown where a value cannot be obtained. It takes no arguments.
     */
    public final static String ZMGR_NOT_AVAILABLE = "ZMGR_NOT_AVAILABLE";
    /**
     * The vendor caption and its fixed value. The value is a product name, left as Latin text.
     */
    public final static String ZMGR_VENDOR_LABEL = "ZMGR_VENDOR_LABEL";
    public final static String ZMGR_VENDOR_VALUE_LABEL = "ZMGR_VENDOR_VALUE_LABEL";
    /**
     * These host capability labels cover server count, processor limits, memory increment and
     * virtual server memory bounds.
     */
    public final static String ZMGR_VS_COUNT_LABEL = "ZMGR_VS_COUNT_LABEL";
    public final static String ZMGR_MAX_DEDICATED_PROCS_LABEL = "ZMGR_MAX_DEDICATED_PROCS_LABEL";
    public final static String ZMGR_MAX_VIRTUAL_PROCS_LABEL = "ZMGR_MAX_VIRTUAL_PROCS_LABEL";
    public final static String ZMGR_MAX_PROCESSING_UNITS_LABEL = "ZMGR_MAX_PROCESSING_UNITS_LABEL";
    public final static String ZMGR_MEMORY_INCREMENT_LABEL = "ZMGR_MEMORY_INCREMENT_LABEL";
    public final static String ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
    public final static String ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
    /**
     * The host type caption, followed by the two host type values, which are kept as Latin text.
     */
    public final static String ZMGR_HOST_TYPE_LABEL = "ZMGR_HOST_TYPE_LABEL";
    public final static String ZMGR_POWER_LABEL = "ZMGR_POWER_LABEL";
    public final static String ZMGR_X_HYP_LABEL = "ZMGR_X_HYP_LABEL";
    public final static String ZMGR_VIRT_PARENT_LABEL = "ZMGR_VIRT_PARENT_LABEL";
    /**
     * The processor labels repeat the shared and dedicated split of the processing mode labels
     * above, with minimum and assigned counts for each mode.
     */
    public final static String ZMGR_SHARED_PROCESSORS_LABEL = "ZMGR_SHARED_PROCESSORS_LABEL";
    public final static String ZMGR_DEDICATED_PROCESSORS_LABEL = "ZMGR_DEDICATED_PROCESSORS_LABEL";
    public final static String ZMGR_PROCESSOR_MODE_LABEL = "ZMGR_PROCESSOR_MODE_LABEL";
    public final static String ZMGR_MIN_VIRTUAL_PROCS_LABEL = "ZMGR_MIN_VIRTUAL_PROCS_LABEL";
    public final static String ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL";
    public final static String ZMGR_MIN_DEDICATED_PROCS_LABEL = "ZMGR_MIN_DEDICATED_PROCS_LABEL";
    public final static String ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL = "ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL";
    /**
     * The disk detail labels. The two that take sizes carry the MB unit in their text.
     */
    public final static String ZMGR_ASSIGNED_MEMORY_SIZE_LABEL = "ZMGR_ASSIGNED_MEMORY_SIZE_LABEL";
    public final static String ZMGR_STORAGE_RESOURCE_NAME_LABEL = "ZMGR_STORAGE_RESOURCE_NAME_LABEL";
    public final static String ZMGR_VIRTUAL_DISK_NAME_LABEL = "ZMGR_VIRTUAL_DISK_NAME_LABEL";
    public final static String ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL";
    public final static String ZMGR_VIRTUAL_DISK_PRIORITY_LABEL = "ZMGR_VIRTUAL_DISK_PRIORITY_LABEL";
    public final static String ZMGR_VIRTUAL_DISK_TYPE_LABEL = "ZMGR_VIRTUAL_DISK_TYPE_LABEL";
    public final static String ZMGR_DISK_SIZE_MB_LABEL = "ZMGR_DISK_SIZE_MB_LABEL";
    public final static String ZMGR_ALLOCATED_FROM_LABEL = "ZMGR_ALLOCATED_FROM_LABEL";

    /**
     * ListResourceBundle reads this array when it first builds its lookup map. Later getString
     * calls use that map rather than calling this method again.
     */
    public Object[][] getContents() {
        // Returns the shared static table itself, so every instance of this bundle sees the same
        // rows.
        return CONTENTS;
    }

    /**
     * Each row must be a two-element {key, value} pair with a String key. ListResourceBundle
     * throws NullPointerException on a null key or value. If two rows share a key, the later row
     * overwrites the earlier one in the map. The key constants used here are compile-time
     * constants, so they are inlined and never null during class initialization.
     */
    private final static Object[][] CONTENTS = {
       // .... ERROR
       { ZMGR_RESOURCE_NOT_FOUND_ERR_MSG, "DNZVMG100E 유형이 ''{0}''이고 OID가 {1}인 자원을 찾을 수 없습니다." },
       { ZMGR_SERVER_NOT_FOUND_ERR_MSG, "DNZVMG101E OID가 {0}인 서버를 찾을 수 없습니다." },
       { ZMGR_OS_NOT_FOUND_ERR_MSG, "DNZVMG102E ''{0}'' 서버와 연관된 운영 체제를 찾을 수 없습니다." },
       { ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG, "DNZVMG103E OID가 {0}인 이미지 저장소를 찾을 수 없습니다." },
       { ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG, "DNZVMG104E ''{0}'' 가상 디스크와 연관된 SAN 스토리지 볼륨을 찾을 수 없습니다." },
       { ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG, "DNZVMG105E ''{0}'' SAN 스토리지 볼륨과 연관된 가상 디스크를 찾을 수 없습니다." },
       { ZMGR_UNSUPPORTED_OS_ERR_MSG, "DNZVMG106E ''{1}'' 가상 서버에서 실행하는 ''{0}'' 운영 체제에서는 캡처가 지원되지 않습니다. OS가 ''{2}''(으)로 발견되었습니다." },
       { ZMGR_BAD_PARAMETER_ERR_MSG, "DNZVMG107E 필수 매개변수가 누락되었거나 형식이 잘못되었습니다. 매개변수 이름은 ''{0}''이고 값은 ''{1}''입니다." },
       { ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG, "DNZVMG108E 오브젝트 ID가 ''{1}''인 이미지 저장소 ''{0}''은(는) 지원되는 저장소가 아닙니다." },
       { ZMGR_NO_DISKS_ERR_MSG, "DNZVMG109E ''{0}'' 서버에 대한 가상 디스크를 찾을 수 없습니다." },
       { ZMGR_NO_NETWORKS_ERR_MSG, "DNZVMG110E ''{0}'' 서버에 대한 가상 네트워크를 찾을 수 없습니다." },
       { ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG, "DNZVMG111E HMC에서 유형 ''{0}'' 및 ID ''{1}''의 오브젝트를 확보할 수 없습니다." },
       { ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG, "DNZVMG112E ''{1}'' 서버에 대한 가상 디스크 ''{0}''을(를) 찾을 수 없습니다." },
       { ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG, "DNZVMG113E ''{1}'' 서버에 대한 가상 네트워크 ''{0}''을(를) 찾을 수 없습니다." },
       { ZMGR_CAPTURE_UNEXPECTED_ERR_MSG, "DNZVMG114E 캡처 요청 중 오류가 발생했습니다." },
       { ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG, "DNZVMG115E 가상 서버를 캡처할 수 없습니다. 가상 어플라이언스에서 캡처하려고 선택한 디스크 이미지가 없습니다." },
       { ZMGR_CAPTURE_PUTVA_ERR_MSG, "DNZVMG116E 가상 어플라이언스 ''{0}''을(를) 저장소 ''{1}''에 저장할 수 없습니다." },
       { ZMGR_HOST_NOT_FOUND_ERR_MSG, "DNZVMG117E ''{0}'' 가상 서버와 연관된 호스트를 찾을 수 없습니다." },
       { ZMGR_DEPLOY_UNEXPECTED_ERR_MSG, "DNZVMG118E 배치 요청 중 오류가 발생했습니다." },
       { ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG, "DNZVMG119E 가상 어플라이언스 ''{0}''에 ''{1}'' 서버와 호환되지 않는 가상 서버 이미지가 포함되어 있습니다." },
       { ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG, "DNZVMG120E 하드웨어 관리 콘솔에 연결할 수 없습니다." },
       { ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG, "DNZVMG121E ''{0}'' 서버의 기능을 가져올 수 없습니다." },
       { ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG, "DNZVMG122E ''{0}'' 서버에 대한 메모리 자원을 검색할 수 없습니다." },
       { ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG, "DNZVMG123E ''{0}'' 서버에 대한 프로세서 자원을 검색할 수 없습니다." },
       { ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG, "DNZVMG124E ''{0}'' 서버에 대한 디스크 자원을 검색할 수 없습니다." },
       { ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG, "DNZVMG125E ''{0}'' 서버에 대한 네트워크 자원을 검색할 수 없습니다." },
       { ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG, "DNZVMG126E 새 가상 네트워크 ID는 ''{0}'' - {1}'' 범위 내에 있어야 합니다." },
       { ZMGR_VLANID_IN_USE_ERR_MSG, "DNZVMG127E 새 가상 네트워크 ID ''{0}''을(를) 이미 사용 중입니다." },
       { ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG, "DNZVMG128E 기능 가져오기 조치 ''{0}''이(가) 서버 ''{0}''에 대해 지원되지 않습니다." },
       { ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG, "DNZVMG129E ''{0}'' 가상 서버가 ''{1}'' 호스트에 이미 있습니다." },
       { ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG, "DNZVMG130E 가상 서버 이름이 필요합니다." },
       { ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG, "DNZVMG131E 가상 서버 이름의 길이는 1 - 64 사이여야 합니다." },
       { ZMGR_SERVER_NAME_INVALID_ERR_MSG, "DNZVMG132E 가상 서버 이름은 영문자로 시작되어야 하며 기타 문자는 영숫자, 공백 또는 특수 문자(!@#$%^*()_+-=,.:;'~)중 하나가 될 수 있습니다." },
       { ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG, "DNZVMG133E 프로세서 모드는 DEDICATED 또는 SHARED이어야 합니다." },
       { ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG, "DNZVMG134E 프로세서 모드 매개변수가 필요합니다." },
       { ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG, "DNZVMG135E ''{0}'' 가상 서버가 요청을 수행하는 데 올바르지 않은 상태에 있습니다." },
       { ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG, "DNZVMG136E 가상 서버 ''{0}''이(가) 사용 중이며 요청이 시간종료되었습니다." },
       { ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG, "DNZVMG137E ''{0}'' 가상 서버가 존재하지 않습니다." },
       { ZMGR_SERVER_IS_STARTED_ERR_MSG, "DNZVMG138E {0} 가상 서버가 전원이 꺼진 상태에 있어야 합니다." },
       { ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG139E ''{2}'' 스토리지 풀에서 ''{1}'' 호스트에 액세스할 수 없기 때문에 ''{0}'' 이미지 저장소의 가상 어플라이언스를 ''{1}'' 호스트의 가상 서버로 캡처하거나 배치할 수 없습니다." },
       { ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG140E ''{2}'' 저장소 스토리지 풀에서 가상 서버의 호스트에 액세스할 수 없기 때문에 ''{1}'' 가상 서버를 사용하여 ''{0}'' 이미지 저장소에서 가상 어플라이언스를 캡처하거나 배치할 수 없습니다." },
       { ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG, "DNZVMG141E ''{0}'' 이미지 저장소와 연관된 스토리지 풀을 찾을 수 없습니다." },
       { ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG, "DNZVMG142E 하드웨어 관리 콘솔에 대한 요청에 실패했습니다. 오류 메시지는 ''{0}''입니다." },
       { ZMGR_ZMODEL_UNEXPECTED_ERR_MSG, "DNZVMG143E 하드웨어 관리 콘솔에서 예상치 않은 데이터를 수신했습니다. 오류 메시지는 ''{0}''입니다." },
       { ZMGR_ZMODEL_UNKNOWN_ERR_MSG, "DNZVMG144E 하드웨어 관리 콘솔과 상호 작용 중 예상치 않은 오류가 발생했습니다. 오류 메시지는 ''{0}''입니다." },
       { ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG, "DNZVMG145E 가상 어플라이언스 배치는 한 번에 하나의 가상 서버에서만 실행될 수 있습니다." },
       { ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG, "DNZVMG146E ''{0}'' 네트워크 어댑터와 연관된 가상 네트워크를 찾을 수 없습니다." },
       { ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION, "DNZVMG147E 가상 어플라이언스를 조치할 수 없습니다. {0} 가상 어플라이언스 네트워크에서 {1} 네트워크로 맵핑할 수 없습니다. 가상 서버가 에뮬레이션 모드 {2}을(를) 사용하는 {1} 네트워크에서 맵핑을 충족하는 충분한 가상 이더넷 어댑터를 가지고 있지 않습니다." },
       { ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG, "DNZVMG148E 호스트 ''{0}''에 대한 스토리지 자원 경로를 생성할 수 없습니다." },
       { ZMGR_UNEXPECTED_ERR_MSG, "DNZVMG149E 예상치 않은 오류가 발생했습니다." },
       { ZMGR_NO_MAC_ADDRESS_ERR_MSG, "DNZVMG150E 가상 서버 ''{2}''의 네트워크 ''{1}''에 있는 네트워크 어댑터 ''{0}''에 대한 MAC 주소를 검색할 수 없습니다." },
       { ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG, "DNZVMG151E OVF 네트워크 어댑터가 올바르지 않은 에뮬레이션 모드 ''{0}''을(를) 지정했습니다." },
       { ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG153E OVF 디스크가 올바르지 않은 에뮬레이션 모드 ''{0}''을(를) 지정했습니다." },
       { ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG154E 가상 어플라이언스를 조치할 수 없습니다. OVF에 지정된 디스크는 에뮬레이션 모드 ''{0}''을(를) 사용하지만 기존 가상 서버 디스크는 에뮬레이션 모드 ''{1}''을(를) 사용합니다." },
       { ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG, "DNZVMG155E 부트 순서가 가상 서버 ''{0}''에 대해 올바르지 않습니다. 순서가 잘못 지정되었거나 올바르지 않은 값이 지정되었습니다." },
       { ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG, "DNZVMG156E 스토리지 이름 ''{0}''이(가) 현재 ''{1}''에 의해 호스트되지 않습니다. 가상 디스크 ''{2}''을(를) 작성하는 데 사용할 수 없습니다." },
       { ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG, "DNZVMG157E 스토리지 볼륨 ''{0}''을(를) 가상 디스크 {1}''을(를) 작성하는 데 사용할 수 없습니다. 다른 가상 서버에서 사용 중이거나 올바른 크기 및 유형이 아닙니다." },
       { ZMGR_NO_PERMISSION_ERR_MSG, "DNZVMG158E 사용자가 하드웨어 관리 콘솔에서 이 조치를 수행할 권한을 가지고 있지 않습니다." },
       { ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG, "DNZVMG159E 앙상블에 대한 관리 인에이블먼트 레벨이 이 요청을 허용하지 않습니다." },
       { ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG, "DNZVMG160E ''{0}'' 가상 호스트가 하드웨어 관리 콘솔에 존재하지 않습니다." },
       { ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG, "DNZVMG161E 하드웨어 관리 콘솔이 필수 서비스와 통신 중이지 않습니다." },
       { ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG, "DNZVMG162E 가상 네트워크 이름 ''{0}'' 또는 네트워크 ID ''{1}''이(가) 앙상블에 이미 존재합니다." },
       { ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG163E 앙상블 ''{0}''이(가) 하드웨어 관리 콘솔에 존재하지 않습니다." },
       { ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG164E 가상 네트워크 ''{0}''이(가) 하드웨어 관리 콘솔에 존재하지 않습니다." },
       { ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG, "DNZVMG165E 자원 모니터링 및 제어 네트워크 어댑터 ''{0}''을(를) 삭제할 수 없습니다." },
       { ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG, "DNZVMG167E 원하는 각 가상 프로세서에 대해 최소 0.1 처리 유닛이 있어야 합니다." },
       { ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG, "DNZVMG168E 중복 부트 장치가 지정되었습니다." },
       { ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG, "DNZVMG169E ''{0}'' 가상 서버가 ''{1}'' 호스트에서 이미 배치 중입니다." },
       { ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG, "DNZVMG170E 네트워크 어댑터가 정의되지 않은 경우 부트 장치 값은 네트워크 어댑터가 아닐 수 있습니다." },
       { ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG, "DNZVMG171E 가상 디스크가 정의되지 않은 경우 부트 장치 값은 가상 디스크가 아닐 수 있습니다." },
       { ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG, "DNZVMG172E 호스트 ''{0}''에 대한 하드웨어 관리 콘솔 스토리지 자원을 작성할 수 없습니다." },
       { ZMGR_DISK_ALREADY_EXISTS_ERR_MSG, "DNZVMG173E 가상 서버에 대한 디스크 이름 ''{0}''이(가) 이미 존재합니다." },
       { ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG174E 가상 디스크 ''{0}''이(가) 하드웨어 관리 콘솔에 존재하지 않습니다." },
       { ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG, "DNZVMG175E 가상 디스크 에뮬레이션 모드 매개변수가 필요합니다." },
       { ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG, "DNZVMG176E 워크로드 ''{0}''이(가) 하드웨어 관리 콘솔에 존재하지 않습니다." },
       { ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG, "DNZVMG177E 워크로드 ''{0}''은(는) 기본 워크로드입니다." },
       { ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG, "DNZVMG178E 디스크 이름 ''{0}''이(가) 하드웨어 관리 콘솔에 이미 존재합니다." },
       { ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG179E ''{1}'' 호스트와 연관된 스토리지 자원 ''{0}''이(가) 하드웨어 관리 콘솔에 존재하지 않습니다." },
       { ZMGR_DISK_NOT_AVAILABLE_ERR_MSG, "DNZVMG180E 가상 서버에 {0} OID를 가진 스토리지 자원을 사용할 수 없습니다." },

       // .... WARNING
       { ZMGR_SERVER_IS_STARTED_WARN_MSG, "DNZVMG400W 가상 서버 {0}이(가) 실행 중일 수 있습니다. 태스크가 시작되면 가상 서버의 전원을 꺼야 합니다. 그렇지 않으면 태스크에 실패합니다." },

       // .... INFORMATIONAL
       { ZMGR_CAPTURE_PARAM_INFO_MSG, "DNZVMG700I 가상 서버 ''{0}''을(를) 저장소 ''{2}''의 가상 어플라이언스 ''{1}''(으)로 캡처 중입니다." },
       { ZMGR_CAPTURE_CREATING_OVF_INFO_MSG, "DNZVMG701I 가상 어플라이언스 ''{0}''에 대한 OVF를 작성 중입니다." },
       { ZMGR_CAPTURE_CREATING_VA_INFO_MSG, "DNZVMG703I ''{1}'' 저장소에서 가상 어플라이언스 ''{0}''을(를) 작성 중입니다." },
       { ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG, "DNZVMG704I 가상 어플라이언스 ''{0}''이(가) 캡처되었습니다." },
       { ZMGR_STARTING_SERVER_INFO_MSG, "DNZVMG705I ''{0}'' 가상 서버를 시작 중입니다." },
       { ZMGR_DEPLOY_NEW_PARAM_INFO_MSG, "DNZVMG706I ''{0}'' 가상 어플라이언스를 호스트 ''{1}''(으)로 배치 중입니다." },
       { ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG, "DNZVMG707I ''{0}'' 가상 어플라이언스를 가상 서버 ''{1}''(으)로 배치 중입니다." },
       { ZMGR_DEPLOY_CREATING_VS_INFO_MSG, "DNZVMG708I 호스트 ''{2}''의 가상 어플라이언스 ''{1}''에서 가상 서버 ''{0}''을(를) 작성 중입니다." },
       { ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG, "DNZVMG709I 사용자 정의된 배치 옵션에 대해 가상 서버 ''{0}''에서 가상 광학 장치를 구성 중입니다." },
       { ZMGR_CREATING_STORAGE_INFO_MSG, "DNZVMG710I 호스트 ''{1}''에서 가상 서버 ''{0}''에 대한 스토리지를 작성 중입니다." },
       { ZMGR_ATTACHING_STORAGE_INFO_MSG, "DNZVMG711I 호스트 ''{0}''에 스토리지를 연결 중입니다." },
       { ZMGR_DEPLOYING_STORAGE_INFO_MSG, "DNZVMG712I 호스트 ''{1}''에 있는 가상 서버 ''{0}''(으)로 스토리지를 배치 중입니다." },
            
       // .... LABEL
       { ZMGR_GB_LABEL, "GB" },
       { ZMGR_MB_LABEL, "MB" },
       { ZMGR_E1000_LABEL, "Intel E1000" },
       { ZMGR_RTL8139_LABEL, "Realtek 8139" },
       { ZMGR_VIRTIO_LABEL, "RedHat virtio" },
       { ZMGR_DISK_BOOT_SEQ_LABEL, "가상 디스크" },
       { ZMGR_NETWORK_BOOT_SEQ_LABEL, "네트워크 어댑터" },
       { ZMGR_MEDIA_BOOT_SEQ_LABEL, "가상 매체" },
       { ZMGR_EMPTY_BOOT_SEQ_LABEL, "<비어 있음>" },
       { ZMGR_DISK_VIRTIO_LABEL, "VIRTIO" },
       { ZMGR_DISK_IDE_LABEL, "IDE" },
       { ZMGR_NORMAL_BOOT_MODE_LABEL, "정상" },
       { ZMGR_SMS_BOOT_MODE_LABEL, "시스템 관리 서비스(SMS) 메뉴" },
       { ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL, "기본 부트 목록으로 진단" },
       { ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL, "저장된 부트 목록으로 진단" },
       { ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL, "개방형 펌웨어 프롬프트" },        
       { ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL, "가상 서버의 이름" },
       { ZMGR_ASSIGNED_MEMORY_LABEL, "지정된 메모리" },
       { ZMGR_MAXIMUM_MEMORY_LABEL, "최대 메모리" },
       { ZMGR_MINIMUM_MEMORY_LABEL, "최소 메모리" },
       { ZMGR_MAXIMUM_MEMORY_UNITS_LABEL, "최소 메모리 유닛" },
       { ZMGR_MEMORY_UNITS_LABEL, "메모리 유닛" },
       { ZMGR_MINIMUM_MEMORY_UNITS_LABEL, "최소 메모리 유닛" },
       { ZMGR_MAXIMUM_PROCESSORS_LABEL, "최대 프로세서" },
       { ZMGR_MINIMUM_PROCESSORS_LABEL, "최소 프로세서" },
       { ZMGR_ASSIGNED_PROCESSORS_LABEL, "지정된 프로세서" },
       { ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL, "지정된 가상 프로세서" },
       { ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL, "지정된 실제 프로세서" },
       { ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL, "지정된 처리 유닛" },
       { ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL, "최소 처리 유닛" },
       { ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL, "지정된 최대 처리 유닛" },
       { ZMGR_VLAN_NAME_LABEL, "가상 네트워크" },
       { ZMGR_VLANID_LABEL, "가상 네트워크 ID" },
       { ZMGR_VIRTUAL_SERVERS_LABEL, "가상 서버" },
       { ZMGR_PROCESSING_MODE_LABEL, "처리 모드" },
       { ZMGR_PROC_SHARED_LABEL, "공유 프로세서 사용" },
       { ZMGR_PROC_DEDICATED_LABEL, "전용 프로세서 사용" },
       { ZMGR_CLI_PROC_MODE_DESC_LABEL, "가상 서버가 실제 또는 가상 프로세서(전용 또는 공유 모드)를 사용할 것인지 여부를 표시합니다." },
       { ZMGR_STORAGE_RESOURCE_LABEL, "스토리지 자원" },
       { ZMGR_SIZE_MB_LABEL, "크기(MB)" },
       { ZMGR_DISK_NAME_HEADER, "디스크 이름" },
       { ZMGR_DESCRIPTION_HEADER, "설명" },
       { ZMGR_SIZE_MB_HEADER, "크기(MB)" },
       { ZMGR_SIZE_GB_HEADER, "크기(GB)" },
       { ZMGR_IMAGE_HEADER, "이미지" },
       { ZMGR_ASSIGNED_STORAGE_HEADER, "지정된 스토리지" },
       { ZMGR_VIRTUAL_NETWORKS_ON_HOST, "호스트의 가상 네트워크" },
       { ZMGR_NETWORK_HEADER, "네트워크" },        
       { ZMGR_VIRTUAL_NETWORK_DESCRIPTION, "''{2}'' 호스트의 VLAN ''{1}''(으)로 연결된 가상 서버 ''{0}''에서 캡처함" },
       { ZMGR_TOTAL_DISK_SPACE_MB, "{0}MB" },
       { ZMGR_IDENTIFIER, "식별자" },
       { ZMGR_ORIGINAL_PRIORITY, "원래 우선순위" },
       { ZMGR_PRIORITY, "디스크 우선순위" },
       { ZMGR_JUST_ADDED, "방금 추가됨" },
       { ZMGR_SHOULD_REMOVE, "제거해야 함" },
       { ZMGR_STORAGE_POOL, "스토리지 풀" },
       { ZMGR_DISK_SIZE, "디스크 크기" },
       { ZMGR_EMULATION_MODE, "에뮬레이션 모드" },
       { ZMGR_ADD_EXISTING_DISK, "기존 디스크 추가" },
       { ZMGR_ADD_DISK_LOCATION, "디스크 위치 추가" },
       { ZMGR_CLI_STORAGE_POOLS_DESC, "가상 디스크를 할당할 수 있는 스토리지 풀입니다." },
       { ZMGR_MAX_ALLOCATION_LABEL, "최대 할당(MB)" },
       { ZMGR_NAME, "이름" },
       { ZMGR_BOOT_SEQUENCE_ONE_DESC, "첫 번째 부트 장치" },
       { ZMGR_BOOT_SEQUENCE_TWO_DESC, "두 번째 부트 장치" },
       { ZMGR_BOOT_SEQUENCE_THREE_DESC, "세 번째 부트 장치" },
       { ZMGR_AUTO_START_DESC, "자동으로 서버 시작" },
       { ZMGR_GPMP_ENABLED_DESC, "게스트 플랫폼 관리 제공자 지원 사용" },
       { ZMGR_DLPAR_ENABLED_DESC, "동적 논리적 파티셔닝 사용" },
       { ZMGR_CPU_PERF_ENABLED_DESC, "프로세서 성능 관리 사용" },
       { ZMGR_INBAND_MON_ENABLED_DESC, "인밴드 모니터링 사용" },
       { ZMGR_KEYBOARD_LANG_DESC, "키보드 언어" },
       { ZMGR_URM_WORKLOAD_DESC, "URM 워크로드" },
       { ZMGR_BOOT_MODE_DESC, "부트 모드" },
       { ZMGR_BOOT_NET_SUBNET_IP_DESC, "네트워크 부트 서브넷 마스크" },
       { ZMGR_BOOT_NET_CLIENT_IP_DESC, "네트워크 부트 가상 서버 IP 주소" },
       { ZMGR_BOOT_NET_GATEWAY_IP_DESC, "네트워크 부트 게이트웨이 IP 주소" },
       { ZMGR_BOOT_NET_SERVER_IP_DESC, "디스크 부트 소스 파일이 상주하는 부트 서버의 IP 주소" },
       { ZMGR_NOT_AVAILABLE, "사용할 수 없음" },
       { ZMGR_VENDOR_LABEL, "벤더" },
       { ZMGR_VENDOR_VALUE_LABEL, "System z HMC" },
       { ZMGR_VS_COUNT_LABEL, "가상 서버 수" },
       { ZMGR_MAX_DEDICATED_PROCS_LABEL, "최대 전용 프로세서" },
       { ZMGR_MAX_VIRTUAL_PROCS_LABEL, "최대 가상 프로세서" },
       { ZMGR_MAX_PROCESSING_UNITS_LABEL, "최대 프로세서 유닛" },
       { ZMGR_MEMORY_INCREMENT_LABEL, "가상 서버 메모리 증가" },
       { ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "최소 가상 서버 메모리" },
       { ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "최대 가상 서버 메모리" },
       { ZMGR_HOST_TYPE_LABEL, "호스트 유형" },
       { ZMGR_POWER_LABEL, "POWER-VM" },
       { ZMGR_X_HYP_LABEL, "x-hyp" },
       { ZMGR_VIRT_PARENT_LABEL, "가상화 상위" },
       { ZMGR_SHARED_PROCESSORS_LABEL, "공유 프로세서" },
       { ZMGR_DEDICATED_PROCESSORS_LABEL, "전용 프로세서" },
       { ZMGR_PROCESSOR_MODE_LABEL, "프로세서 모드" },
       { ZMGR_MIN_VIRTUAL_PROCS_LABEL, "최소 가상 프로세서" },
       { ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL, "지정된 가상 프로세서" },
       { ZMGR_MIN_DEDICATED_PROCS_LABEL, "최소 전용 프로세서" },
       { ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL, "지정된 전용 프로세서" },
       { ZMGR_ASSIGNED_MEMORY_SIZE_LABEL, "지정된 메모리 크기(MB)" },
       { ZMGR_STORAGE_RESOURCE_NAME_LABEL, "스토리지 자원 이름" },
       { ZMGR_VIRTUAL_DISK_NAME_LABEL, "가상 디스크 이름" },
       { ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL, "가상 디스크 에뮬레이션 모드" },
       { ZMGR_VIRTUAL_DISK_PRIORITY_LABEL, "가상 디스크 우선순위" },
       { ZMGR_VIRTUAL_DISK_TYPE_LABEL, "가상 디스크 유형" },
       { ZMGR_DISK_SIZE_MB_LABEL, "디스크 크기(MB)" },
       { ZMGR_ALLOCATED_FROM_LABEL, "할당 위치" }
    };

}
