/*
 * Supplies the Simplified Chinese (zh_CN) text for one message bundle by mapping string keys to
 * localized message patterns and display labels through java.util.ListResourceBundle. The public
 * key constants name each entry, and each key constant's value is spelled exactly like its own
 * identifier, so a caller can pass either the constant or the same literal. The static contents
 * array pairs each key with its text. ListResourceBundle reads that array through getContents when
 * it builds its lookup table, and ResourceBundle.getString then answers by key. Message patterns
 * carry an ID with a severity letter and MessageFormat-style {n} placeholders, which this class
 * returns unfilled.
 */
package com.ibm.vmcontrol.rf.zmgr.nl1;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class when the requested locale resolves to zh_CN. It
 * appends _zh_CN to the base name and creates the class through its implicit public no-argument
 * constructor, so adding only constructors that take parameters would stop the bundle from
 * loading. A key missing here is looked up in parent bundles on the candidate chain, the _zh
 * variant and then the base name, when those classes exist. getString throws
 * MissingResourceException when no bundle in the chain has the key.
 */
public class ZMGRBundleMRI_zh_CN extends ListResourceBundle {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp " + "\u00A9" + " Copyright Example Corp. 2012 "
            + "All Rights Reserved US Government Users Restricted Rights - Use, duplicate or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * A literal copy of this class's fully qualified name rather than a value read from
     * getClass(). Moving or renaming the class therefore leaves this string unchanged until
     * someone edits it by hand.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.zmgr.nl1.ZMGRBundleMRI_zh_CN";

    /**
     * Every key constant from here down follows one rule: its value is its own identifier's
     * spelling. Java forbids two fields with the same name, so this also keeps every key distinct.
     * These are compile-time constants, so classes that use them get the string inlined when they
     * are compiled, and changing a value here means recompiling those callers. DNZVMG100E takes
     * {0} as the resource type and {1} as the OID. For example, the arguments ("disk", 42) put
     * disk inside the quotes and 42 after OID.
     */
    public static final String ZMGR_RESOURCE_NOT_FOUND_ERR_MSG =                     "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG";
    /**
     * Takes one argument, {0}, the server OID, left unquoted. If MessageFormat gets no arguments,
     * the placeholder stays in the output as the literal text {0} and nothing fails, so a missing
     * argument shows up only as visible braces.
     */
    public static final String ZMGR_SERVER_NOT_FOUND_ERR_MSG =                       "ZMGR_SERVER_NOT_FOUND_ERR_MSG";
    /**
     * {0} is the server name. It sits between full-width quotes, which MessageFormat treats as
     * ordinary characters, so those quotes need no escaping and appear unchanged in the output.
     */
    public static final String ZMGR_OS_NOT_FOUND_ERR_MSG =                           "ZMGR_OS_NOT_FOUND_ERR_MSG";
    /**
     * {0} is the repository OID and appears bare, in the same style as the OID in DNZVMG101E.
     */
    public static final String ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG =                   "ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG";
    /**
     * {0} names the virtual disk whose SAN volume could not be found. The next key, DNZVMG105E, is
     * the reverse case and takes the volume as {0}.
     */
    public static final String ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG =           "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG";
    public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG =                 "ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG";
    /**
     * Takes three arguments: {0} the operating system checked, {1} the virtual server, and {2} the
     * operating system actually found. Placeholders bind by index, not position, so callers pass
     * them in this order whatever the word order of the Chinese sentence.
     */
    public static final String ZMGR_UNSUPPORTED_OS_ERR_MSG =                         "ZMGR_UNSUPPORTED_OS_ERR_MSG";
    /**
     * {0} is the parameter name and {1} its value. The text covers both a missing and a malformed
     * parameter, so {1} may be empty; a null argument is printed by MessageFormat as the word
     * null.
     */
    public static final String ZMGR_BAD_PARAMETER_ERR_MSG =                          "ZMGR_BAD_PARAMETER_ERR_MSG";
    /**
     * The Chinese sentence puts {1}, the object identity, before {0}, the repository name. For
     * example, the arguments ("repoA", "7") read 7 first and repoA second, and the caller's
     * argument order stays the same.
     */
    public static final String ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG =                "ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG";
    /**
     * {0} is the server name. The following network key, DNZVMG110E, uses the same single
     * argument.
     */
    public static final String ZMGR_NO_DISKS_ERR_MSG =                               "ZMGR_NO_DISKS_ERR_MSG";
    public static final String ZMGR_NO_NETWORKS_ERR_MSG =                            "ZMGR_NO_NETWORKS_ERR_MSG";
    /**
     * {0} is the object type and {1} its identifier. Both are quoted, and the text says the object
     * could not be fetched from the HMC.
     */
    public static final String ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG =                     "ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG";
    /**
     * {0} is the disk and {1} the server. The arguments ("d1", "vs1") yield a sentence naming vs1
     * before d1, because Chinese word order differs while the indexes stay fixed.
     */
    public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG =           "ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG";
    /**
     * Same argument layout as the disk variant just above: {0} is the network and {1} the server,
     * and the sentence again shows {1} first.
     */
    public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG =        "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG";
    /**
     * Has no placeholders, so any arguments a caller supplies are silently ignored by
     * MessageFormat.
     */
    public static final String ZMGR_CAPTURE_UNEXPECTED_ERR_MSG =                     "ZMGR_CAPTURE_UNEXPECTED_ERR_MSG";
    /**
     * Has no placeholders. The text states that the appliance selected no disk image to capture.
     */
    public static final String ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG =               "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG";
    /**
     * {0} is the virtual appliance and {1} the repository it could not be stored in.
     */
    public static final String ZMGR_CAPTURE_PUTVA_ERR_MSG =                          "ZMGR_CAPTURE_PUTVA_ERR_MSG";
    public static final String ZMGR_HOST_NOT_FOUND_ERR_MSG =                         "ZMGR_HOST_NOT_FOUND_ERR_MSG";
    /**
     * Has no placeholders. It is the deploy counterpart of the generic capture failure,
     * DNZVMG114E.
     */
    public static final String ZMGR_DEPLOY_UNEXPECTED_ERR_MSG =                      "ZMGR_DEPLOY_UNEXPECTED_ERR_MSG";
    /**
     * {0} is the appliance and {1} the server whose image it does not match.
     */
    public static final String ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG =    "ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG";
    /**
     * Has no arguments. The text names the console itself, so nothing in it varies with the call.
     */
    public static final String ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG =                  "ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG";
    /**
     * {0} is the server, as in the four resource-retrieval failures that follow (memory,
     * processor, disk and network), DNZVMG122E to 125E.
     */
    public static final String ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG =            "ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG";
    public static final String ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG =         "ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG";
    public static final String ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG =      "ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG";
    public static final String ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG =           "ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG";
    public static final String ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG =        "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG";
    /**
     * {0} is the lower bound and {1} the upper bound of the allowed ID range, both quoted. For
     * example, (2, 10) gives a sentence requiring an ID between 2 and 10. The bundle checks no
     * range itself; it only renders the numbers it is given.
     */
    public static final String ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG =                    "ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG";
    /**
     * {0} is the ID already in use.
     */
    public static final String ZMGR_VLANID_IN_USE_ERR_MSG =                          "ZMGR_VLANID_IN_USE_ERR_MSG";
    public static final String ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG =   "ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG";
    /**
     * {0} is the virtual server and {1} the host it already exists on.
     */
    public static final String ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG =                  "ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG";
    /**
     * Has no arguments. The text simply states that a virtual server name is required.
     */
    public static final String ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG =              "ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG";
    /**
     * The bounds 1 and 64 are literal characters in DNZVMG131E, not placeholders. No argument
     * changes them, and the text must be edited here if the limits it describes change.
     */
    public static final String ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG =             "ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG";
    public static final String ZMGR_SERVER_NAME_INVALID_ERR_MSG =                    "ZMGR_SERVER_NAME_INVALID_ERR_MSG";
    /**
     * The two allowed choices are written into the text as the Chinese words for dedicated and
     * shared, so the pattern takes no arguments.
     */
    public static final String ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG =                 "ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG";
    /**
     * Has no arguments.
     */
    public static final String ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG =                "ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG";
    /**
     * {0} is the virtual server whose current state rejects the request.
     */
    public static final String ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG =         "ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG";
    /**
     * {0} is the server. The text reports both that the server is busy and that the request timed
     * out.
     */
    public static final String ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG =                    "ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG";
    public static final String ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG =          "ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG";
    /**
     * {0} is unquoted here. DNZVMG400W, under ZMGR_SERVER_IS_STARTED_WARN_MSG, is the
     * warning-level sibling and takes the same single argument.
     */
    public static final String ZMGR_SERVER_IS_STARTED_ERR_MSG =                      "ZMGR_SERVER_IS_STARTED_ERR_MSG";
    /**
     * {1} appears twice in DNZVMG139E. MessageFormat substitutes the same argument at both spots,
     * so three arguments fill four placeholders: {0} the repository, {1} the host, and {2} the
     * storage pool.
     */
    public static final String ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG =       "ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
    /**
     * {0} is the repository, {1} the virtual server, and {2} the repository's storage pool. The
     * sentence names {1} and {2} before {0}.
     */
    public static final String ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG =         "ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
    /**
     * {0} is the image repository whose storage pool was not found.
     */
    public static final String ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG =      "ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG";
    /**
     * This key and the next two each take {0}, the error message text passed along from the
     * console. They differ only in wording: failed request (142E), unexpected data (143E) and
     * unexpected error (144E).
     */
    public static final String ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG =                  "ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG";
    public static final String ZMGR_ZMODEL_UNEXPECTED_ERR_MSG =                      "ZMGR_ZMODEL_UNEXPECTED_ERR_MSG";
    public static final String ZMGR_ZMODEL_UNKNOWN_ERR_MSG =                         "ZMGR_ZMODEL_UNKNOWN_ERR_MSG";
    /**
     * Has no arguments. The text states that an appliance deploys to only one virtual server at a
     * time.
     */
    public static final String ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG =    "ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG";
    /**
     * {0} is the network adapter whose virtual network could not be found.
     */
    public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG =              "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG";
    /**
     * The key lacks the _ERR_MSG suffix its neighbours carry, yet its value is error DNZVMG147E.
     * {0} is the appliance network, {1} the target network, which appears twice, and {2} the
     * emulation mode.
     */
    public static final String ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION =           "ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION";
    /**
     * {0} is the host for which no storage resource path could be built.
     */
    public static final String ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG =             "ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG";
    /**
     * Has no arguments. It is the most general error text in this bundle.
     */
    public static final String ZMGR_UNEXPECTED_ERR_MSG =                             "ZMGR_UNEXPECTED_ERR_MSG";
    /**
     * {0} is the adapter, {1} the network and {2} the virtual server. The Chinese sentence
     * mentions {2} first, then {1}, then {0}.
     */
    public static final String ZMGR_NO_MAC_ADDRESS_ERR_MSG =                         "ZMGR_NO_MAC_ADDRESS_ERR_MSG";
    /**
     * {0} is the emulation mode named for an OVF network adapter. The disk variant on the next key
     * uses the same single argument.
     */
    public static final String ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG =             "ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG";
    public static final String ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG =                "ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG";
    /**
     * {0} is the disk emulation mode given in the OVF and {1} the mode of the existing virtual
     * server disk. For example, ("VIRTIO", "IDE") shows the mismatch between the two.
     */
    public static final String ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG =             "ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG";
    /**
     * {0} is the virtual server whose boot sequence was rejected.
     */
    public static final String ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG =                  "ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG";
    /**
     * {0} is the storage volume, {1} the host, and {2} the virtual disk that was to be created.
     * Unlike most patterns here, this one ends without a closing full stop.
     */
    public static final String ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG =             "ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG";
    /**
     * {0} is the volume and {1} the virtual disk. The text gives two reasons at once: the volume
     * is in use, or its size and type do not match.
     */
    public static final String ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG =             "ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG";
    /**
     * Has no arguments.
     */
    public static final String ZMGR_NO_PERMISSION_ERR_MSG =                          "ZMGR_NO_PERMISSION_ERR_MSG";
    /**
     * Has no arguments.
     */
    public static final String ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG =          "ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG";
    public static final String ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG =               "ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG";
    public static final String ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG =             "ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG";
    /**
     * {0} is the virtual network name and {1} the network ID. Either one being taken triggers this
     * same text.
     */
    public static final String ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG =                    "ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG";
    public static final String ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG =                "ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG";
    public static final String ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG =            "ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG";
    /**
     * {0} is the adapter name. The adapter type is written into the text inside full-width quotes
     * rather than passed as an argument.
     */
    public static final String ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG =  "ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG";
    /**
     * The ratio of 0.1 processing units per virtual processor is literal text. For example, 4
     * virtual processors would need at least 0.4 units by the stated rule, but the bundle only
     * reports this and enforces nothing.
     */
    public static final String ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG =             "ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG";
    /**
     * Has no arguments.
     */
    public static final String ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG =                     "ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG";
    /**
     * {0} is the virtual server and {1} the host it was already deployed to.
     */
    public static final String ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG =           "ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG";
    public static final String ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG =          "ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG";
    public static final String ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG =             "ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG";
    /**
     * {0} is the host for which the HMC storage resource could not be created.
     */
    public static final String ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG =                   "ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG";
    /**
     * {0} is the disk name already used on the virtual server. DNZVMG178E, under
     * ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG, is the console-wide variant.
     */
    public static final String ZMGR_DISK_ALREADY_EXISTS_ERR_MSG =                    "ZMGR_DISK_ALREADY_EXISTS_ERR_MSG";
    public static final String ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG =               "ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG";
    /**
     * Has no arguments.
     */
    public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG =   "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG";
    /**
     * {0} is the workload name; the next key, DNZVMG177E, takes the same argument.
     */
    public static final String ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG =                "ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG";
    public static final String ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG =                    "ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG";
    public static final String ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG =             "ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG";
    /**
     * {0} is the storage resource and {1} the host it should be associated with.
     */
    public static final String ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG =        "ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG";
    /**
     * {0} is the OID and appears unquoted. This is the last error ID, DNZVMG180E; the error
     * patterns use IDs 100 through 180.
     */
    public static final String ZMGR_DISK_NOT_AVAILABLE_ERR_MSG =                  "ZMGR_DISK_NOT_AVAILABLE_ERR_MSG";

    /**
     * The only warning-level entry. Its ID ends in W, just as the IDs of _ERR_MSG rows end in E
     * and those of _INFO_MSG rows end in I. The text says the server may be running and must be
     * powered off when the task starts.
     */
    public static final String ZMGR_SERVER_IS_STARTED_WARN_MSG =                     "ZMGR_SERVER_IS_STARTED_WARN_MSG";
    /**
     * {0} is the server, {1} the appliance and {2} the repository. DNZVMG700I opens the run of
     * progress messages numbered from 700.
     */
    public static final String ZMGR_CAPTURE_PARAM_INFO_MSG =                         "ZMGR_CAPTURE_PARAM_INFO_MSG";
    /**
     * {0} is the appliance whose OVF is being created.
     */
    public static final String ZMGR_CAPTURE_CREATING_OVF_INFO_MSG =                  "ZMGR_CAPTURE_CREATING_OVF_INFO_MSG";
    /**
     * {0} is the appliance and {1} the repository. The sentence places {1} before {0}.
     */
    public static final String ZMGR_CAPTURE_CREATING_VA_INFO_MSG =                   "ZMGR_CAPTURE_CREATING_VA_INFO_MSG";
    /**
     * {0} is the appliance that was captured successfully.
     */
    public static final String ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG =                    "ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG";
    public static final String ZMGR_STARTING_SERVER_INFO_MSG =                       "ZMGR_STARTING_SERVER_INFO_MSG";
    /**
     * {0} is the appliance and {1} the target host. The next key is the same message for an
     * existing virtual server instead of a host.
     */
    public static final String ZMGR_DEPLOY_NEW_PARAM_INFO_MSG =                      "ZMGR_DEPLOY_NEW_PARAM_INFO_MSG";
    public static final String ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG =                 "ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG";
    /**
     * {0} is the new server, {1} the appliance and {2} the host. The Chinese sentence reads {2},
     * then {1}, then {0}, so the arguments ("vs1", "va1", "h1") appear in the text as h1, va1,
     * vs1.
     */
    public static final String ZMGR_DEPLOY_CREATING_VS_INFO_MSG =                    "ZMGR_DEPLOY_CREATING_VS_INFO_MSG";
    /**
     * {0} is the virtual server on which the virtual optical device is set up for the
     * customization options.
     */
    public static final String ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG =       "ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG";

    /**
     * {0} is the virtual server and {1} the host. The Chinese text names the host first.
     */
    public static final String ZMGR_CREATING_STORAGE_INFO_MSG =                      "ZMGR_CREATING_STORAGE_INFO_MSG";
    /**
     * {0} is the host that storage is being attached to.
     */
    public static final String ZMGR_ATTACHING_STORAGE_INFO_MSG =                     "ZMGR_ATTACHING_STORAGE_INFO_MSG";
    /**
     * {0} is the virtual server and {1} the host, in the same layout as DNZVMG710I.
     */
    public static final String ZMGR_DEPLOYING_STORAGE_INFO_MSG =                     "ZMGR_DEPLOYING_STORAGE_INFO_MSG";

    // ZMGR Lookup keys
    public static final String ZMGR_GB_LABEL =                                       "ZMGR_GB_LABEL";
    /**
     * Both unit labels map to the same Latin abbreviations in this locale rather than to Chinese
     * words.
     */
    public static final String ZMGR_MB_LABEL =                                       "ZMGR_MB_LABEL";

    /**
     * The three adapter emulation labels keep their vendor model names in Latin script instead of
     * translating them.
     */
    public static final String ZMGR_E1000_LABEL =                                    "ZMGR_E1000_LABEL";            // Intel e1000
    public static final String ZMGR_RTL8139_LABEL =                                  "ZMGR_RTL8139_LABEL";          // Realtek rtl8139
    public static final String ZMGR_VIRTIO_LABEL =                                   "ZMGR_VIRTIO_LABEL";           // RedHat virtio

    /**
     * Three of the four boot-sequence labels become Chinese words. The empty marker keeps its
     * angle brackets around the translated word.
     */
    public static final String ZMGR_DISK_BOOT_SEQ_LABEL =                            "ZMGR_DISK_BOOT_SEQ_LABEL";    // Virtual disk
    public static final String ZMGR_NETWORK_BOOT_SEQ_LABEL =                         "ZMGR_NETWORK_BOOT_SEQ_LABEL"; // Network Adapter
    public static final String ZMGR_MEDIA_BOOT_SEQ_LABEL =                           "ZMGR_MEDIA_BOOT_SEQ_LABEL";   // Virtual media
    public static final String ZMGR_EMPTY_BOOT_SEQ_LABEL =                           "ZMGR_EMPTY_BOOT_SEQ_LABEL";   // <Empty>

    // Storage device emulation modes
    public static final String ZMGR_DISK_VIRTIO_LABEL =                              "ZMGR_DISK_VIRTIO_LABEL";              // Virtio Disk
    /**
     * Both disk emulation labels stay as uppercase Latin codes in this locale.
     */
    public static final String ZMGR_DISK_IDE_LABEL =                                 "ZMGR_DISK_IDE_LABEL";                 // IDE Disk

    // Boot mode values
    public static final String ZMGR_NORMAL_BOOT_MODE_LABEL =                         "ZMGR_NORMAL_BOOT_MODE_LABEL";                 // normal
    /**
     * The boot mode labels are display text only; nothing in this class ties them to any boot mode
     * value a server accepts.
     */
    public static final String ZMGR_SMS_BOOT_MODE_LABEL =                            "ZMGR_SMS_BOOT_MODE_LABEL";                    // SMS menu
    public static final String ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL =            "ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL";     // diagnostic, default boot list
    public static final String ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL =              "ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL";      // diagnostic, stored boot list
    public static final String ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL =          "ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL";   // open firmware prompt

    // Edit/create virtual server parms
    public static final String ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL =                 "ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL";         // Virtual server name
    public static final String ZMGR_ASSIGNED_MEMORY_LABEL =                          "ZMGR_ASSIGNED_MEMORY_LABEL";                  // Assigned memory
    public static final String ZMGR_MAXIMUM_MEMORY_LABEL =                           "ZMGR_MAXIMUM_MEMORY_LABEL";                   // Maximum memory
    public static final String ZMGR_MINIMUM_MEMORY_LABEL =                           "ZMGR_MINIMUM_MEMORY_LABEL";                   // Minimum memory
    /**
     * The three memory-unit labels, maximum, plain and minimum, translate to counts of memory
     * units.
     */
    public static final String ZMGR_MAXIMUM_MEMORY_UNITS_LABEL =                     "ZMGR_MAXIMUM_MEMORY_UNITS_LABEL";             // Maximum memory units
    public static final String ZMGR_MEMORY_UNITS_LABEL =                             "ZMGR_MEMORY_UNITS_LABEL";                     // Memory units
    public static final String ZMGR_MINIMUM_MEMORY_UNITS_LABEL =                     "ZMGR_MINIMUM_MEMORY_UNITS_LABEL";             // Minimum memory units
    public static final String ZMGR_MAXIMUM_PROCESSORS_LABEL =                       "ZMGR_MAXIMUM_PROCESSORS_LABEL";               // Maximum  processors
    public static final String ZMGR_MINIMUM_PROCESSORS_LABEL =                       "ZMGR_MINIMUM_PROCESSORS_LABEL";               // Minimum processors
    public static final String ZMGR_ASSIGNED_PROCESSORS_LABEL =                      "ZMGR_ASSIGNED_PROCESSORS_LABEL";              // Assigned processors
    /**
     * Its Chinese value is identical to that of ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL. The two keys
     * are separate rows, so editing one leaves the other unchanged.
     */
    public static final String ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL =              "ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL";      // Assigned Virtual Processors
    public static final String ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL =             "ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL";     // Assigned Physical Processors
    public static final String ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL =                "ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL";        // Assigned Processing Units
    public static final String ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL =                 "ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL";         // Minimum Processing Units
    /**
     * Its Chinese value, like the trailing English text, includes the word for assigned as well as
     * maximum.
     */
    public static final String ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL =                 "ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL";         // Assigned Maximum Processing Units
    public static final String ZMGR_VLAN_NAME_LABEL =                                "ZMGR_VLAN_NAME_LABEL";                        // Virtual Network
    public static final String ZMGR_VLANID_LABEL =                                   "ZMGR_VLANID_LABEL";                           // Virtual Network ID
    public static final String ZMGR_VIRTUAL_SERVERS_LABEL =                          "ZMGR_VIRTUAL_SERVERS_LABEL";                  // Virtual Servers

    public static final String ZMGR_PROCESSING_MODE_LABEL =                          "ZMGR_PROCESSING_MODE_LABEL";                  // Processing Mode
    public static final String ZMGR_PROC_SHARED_LABEL =                              "ZMGR_PROC_SHARED_LABEL";                      // Use shared processors
    public static final String ZMGR_PROC_DEDICATED_LABEL =                           "ZMGR_PROC_DEDICATED_LABEL";                   // Use dedicated processors
    /**
     * The value is a full sentence ending in a Chinese full stop, unlike the bare labels around
     * it. The processor choices are given in parentheses.
     */
    public static final String ZMGR_CLI_PROC_MODE_DESC_LABEL =                       "ZMGR_CLI_PROC_MODE_DESC_LABEL";               // Specifies if the virtual server should use physical processors or a virtual processor, shared or dedication mode (for CLI)
    public static final String ZMGR_STORAGE_RESOURCE_LABEL =                         "ZMGR_STORAGE_RESOURCE_LABEL";                 // Storage Resources
    /**
     * ZMGR_SIZE_MB_LABEL and ZMGR_SIZE_MB_HEADER map to the same text, with the MB unit in
     * parentheses.
     */
    public static final String ZMGR_SIZE_MB_LABEL =                                  "ZMGR_SIZE_MB_LABEL";                          // Size
    public static final String ZMGR_DISK_NAME_HEADER =                               "ZMGR_DISK_NAME_HEADER";                       // Disk name
    public static final String ZMGR_DESCRIPTION_HEADER =                             "ZMGR_DESCRIPTION_HEADER";                     // Description
    public static final String ZMGR_SIZE_MB_HEADER =                                 "ZMGR_SIZE_MB_HEADER";                         // Size in MB
    /**
     * The gigabyte header keeps the same layout as the MB one, with only the unit changed.
     */
    public static final String ZMGR_SIZE_GB_HEADER =                                 "ZMGR_SIZE_GB_HEADER";                         // Size in GB
    public static final String ZMGR_IMAGE_HEADER =                                   "ZMGR_IMAGE_HEADER";                           // Image
    public static final String ZMGR_ASSIGNED_STORAGE_HEADER =                        "ZMGR_ASSIGNED_STORAGE_HEADER";                // Assigned storage
    public static final String ZMGR_VIRTUAL_NETWORKS_ON_HOST =                       "ZMGR_VIRTUAL_NETWORKS_ON_HOST";               // Virtual Networks on Host
    public static final String ZMGR_NETWORK_HEADER =                                 "ZMGR_NETWORK_HEADER";                         // Network
    /**
     * The English trailing text doubles its apostrophes because MessageFormat treats a single
     * ASCII apostrophe as a quote. The Chinese value uses full-width quotes, which need no
     * doubling. Its word order is {2}, {1}, {0}, so the arguments ("vs1", "10", "hostA") appear as
     * hostA, 10, vs1.
     */
    public static final String ZMGR_VIRTUAL_NETWORK_DESCRIPTION =                    "ZMGR_VIRTUAL_NETWORK_DESCRIPTION";            // Captured from Virtual Server ''{0}'', connected to VLAN ''{1}'' on Host ''{2}''
    /**
     * If formatted with MessageFormat and the Integer 2048, {0} goes through the locale's number
     * format, which groups digits, so the result is 2,048 MB. A String argument "2048" would
     * appear unchanged.
     */
    public static final String ZMGR_TOTAL_DISK_SPACE_MB =                            "ZMGR_TOTAL_DISK_SPACE_MB";                    // {0} MB
    public static final String ZMGR_IDENTIFIER =                                     "ZMGR_IDENTIFIER";                             // Identifier
    public static final String ZMGR_ORIGINAL_PRIORITY =                              "ZMGR_ORIGINAL_PRIORITY";                      // Original Priority
    public static final String ZMGR_PRIORITY =                                       "ZMGR_PRIORITY";                               // Disk Priority
    /**
     * The value describes a disk row that was added in the current edit; the next key marks rows
     * due for removal.
     */
    public static final String ZMGR_JUST_ADDED =                                     "ZMGR_JUST_ADDED";                             // Just Added
    public static final String ZMGR_SHOULD_REMOVE =                                  "ZMGR_SHOULD_REMOVE";                          // Should Remove
    public static final String ZMGR_STORAGE_POOL =                                   "ZMGR_STORAGE_POOL";                           // Storage Pool
    public static final String ZMGR_DISK_SIZE =                                      "ZMGR_DISK_SIZE";                              // Disk Size
    public static final String ZMGR_EMULATION_MODE =                                 "ZMGR_EMULATION_MODE";                         // Emulation mode
    public static final String ZMGR_ADD_EXISTING_DISK =                              "ZMGR_ADD_EXISTING_DISK";                      // Add Existing Disk
    public static final String ZMGR_ADD_DISK_LOCATION =                              "ZMGR_ADD_DISK_LOCATION";                      // Add Disk Location
    public static final String ZMGR_CLI_STORAGE_POOLS_DESC =                         "ZMGR_CLI_STORAGE_POOLS_DESC";                 // Storage pools that can host virtual disks
    /**
     * The Chinese value adds an (MB) unit even though neither the key nor its trailing English
     * text mentions one.
     */
    public static final String ZMGR_MAX_ALLOCATION_LABEL =                           "ZMGR_MAX_ALLOCATION_LABEL";                   // Maximum Allocation
    public static final String ZMGR_NAME =                                           "ZMGR_NAME";                                   // Name
    /**
     * The three ordinal boot-device descriptions translate to first, second and third. Together
     * with the boot sequence labels above, they describe up to three boot slots.
     */
    public static final String ZMGR_BOOT_SEQUENCE_ONE_DESC =                         "ZMGR_BOOT_SEQUENCE_ONE_DESC";                   // First Boot Device
    public static final String ZMGR_BOOT_SEQUENCE_TWO_DESC =                         "ZMGR_BOOT_SEQUENCE_TWO_DESC";                   // Second Boot Device
    public static final String ZMGR_BOOT_SEQUENCE_THREE_DESC =                       "ZMGR_BOOT_SEQUENCE_THREE_DESC";                 // Third Boot Device
    public static final String ZMGR_AUTO_START_DESC =                                "ZMGR_AUTO_START_DESC";                          // Automatically start the server
    /**
     * The provider name is wrapped in full-width quotes. MessageFormat does not treat these as
     * quoting, so the text survives formatting unchanged.
     */
    public static final String ZMGR_GPMP_ENABLED_DESC =                              "ZMGR_GPMP_ENABLED_DESC";                        // Enable support for the guest platform management provider
    public static final String ZMGR_DLPAR_ENABLED_DESC =                             "ZMGR_DLPAR_ENABLED_DESC";                       // Enable dynamic logical partitioning
    public static final String ZMGR_CPU_PERF_ENABLED_DESC =                          "ZMGR_CPU_PERF_ENABLED_DESC";                    // Enable processor performance management
    public static final String ZMGR_INBAND_MON_ENABLED_DESC =                        "ZMGR_INBAND_MON_ENABLED_DESC";                  // Enable in-band monitoring
    public static final String ZMGR_KEYBOARD_LANG_DESC =                             "ZMGR_KEYBOARD_LANG_DESC";                       // Keyboard language
    /**
     * The URM prefix stays in Latin script; only the word for workload is translated.
     */
    public static final String ZMGR_URM_WORKLOAD_DESC =                              "ZMGR_URM_WORKLOAD_DESC";                        // URM workload
    public static final String ZMGR_BOOT_MODE_DESC =                                 "ZMGR_BOOT_MODE_DESC";                           // Boot mode
    public static final String ZMGR_BOOT_NET_SUBNET_IP_DESC =                        "ZMGR_BOOT_NET_SUBNET_IP_DESC";                  // Net Boot Subnet Mask
    public static final String ZMGR_BOOT_NET_CLIENT_IP_DESC =                        "ZMGR_BOOT_NET_CLIENT_IP_DESC";                  // Net Boot Virtual Server IP Address
    public static final String ZMGR_BOOT_NET_GATEWAY_IP_DESC =                       "ZMGR_BOOT_NET_GATEWAY_IP_DESC";                 // Net Boot Gateway IP Address
    /**
     * The value is a full description rather than a short label. It names the server that holds
     * the disk's boot source file.
     */
    public static final String ZMGR_BOOT_NET_SERVER_IP_DESC =                        "ZMGR_BOOT_NET_SERVER_IP_DESC";                  // IP address of the boot server where the boot source file for the disk resides
    public static final String ZMGR_NOT_AVAILABLE =                                  "ZMGR_NOT_AVAILABLE";                            // Not Available

    // Host resource vendor-specific properties
    public static final String ZMGR_VENDOR_LABEL =                                   "ZMGR_VENDOR_LABEL";                           // Vendor
    /**
     * The vendor value stays in Latin script, untranslated in this locale.
     */
    public static final String ZMGR_VENDOR_VALUE_LABEL =                             "ZMGR_VENDOR_VALUE_LABEL";                     // System z HMC
    public static final String ZMGR_VS_COUNT_LABEL =                                 "ZMGR_VS_COUNT_LABEL";                         // virtual server count
    public static final String ZMGR_MAX_DEDICATED_PROCS_LABEL =                      "ZMGR_MAX_DEDICATED_PROCS_LABEL";              // max dedicated processor count
    public static final String ZMGR_MAX_VIRTUAL_PROCS_LABEL =                        "ZMGR_MAX_VIRTUAL_PROCS_LABEL";                // max virtual processor count
    /**
     * The Chinese value uses the word for processor units where the neighbouring assigned and
     * minimum labels say processing units.
     */
    public static final String ZMGR_MAX_PROCESSING_UNITS_LABEL =                     "ZMGR_MAX_PROCESSING_UNITS_LABEL";             // max processing unit count
    public static final String ZMGR_MEMORY_INCREMENT_LABEL =                         "ZMGR_MEMORY_INCREMENT_LABEL";                 // virtual server memory increment
    public static final String ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL =            "ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL";    // minimum virtual server memory
    public static final String ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL =            "ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL";    // maximum virtual server memory

    // Virtual server resource vendor-specific properties
    public static final String ZMGR_HOST_TYPE_LABEL =                                "ZMGR_HOST_TYPE_LABEL";                        // host type
    /**
     * Both host type values stay in Latin script exactly as written in their trailing comments.
     */
    public static final String ZMGR_POWER_LABEL =                                    "ZMGR_POWER_LABEL";                            // POWER-VM
    public static final String ZMGR_X_HYP_LABEL =                                    "ZMGR_X_HYP_LABEL";                            // x-hyp

    public static final String ZMGR_VIRT_PARENT_LABEL =                              "ZMGR_VIRT_PARENT_LABEL";                      // virtualization parent
    /**
     * The shared and dedicated processor mode names map to short Chinese phrases. These differ
     * from the longer "use ... processors" labels under ZMGR_PROC_SHARED_LABEL and
     * ZMGR_PROC_DEDICATED_LABEL.
     */
    public static final String ZMGR_SHARED_PROCESSORS_LABEL =                        "ZMGR_SHARED_PROCESSORS_LABEL";                // Shared processor mode name/value
    public static final String ZMGR_DEDICATED_PROCESSORS_LABEL =                     "ZMGR_DEDICATED_PROCESSORS_LABEL";             // Dedicated processor mode name/value

    public static final String ZMGR_PROCESSOR_MODE_LABEL =                           "ZMGR_PROCESSOR_MODE_LABEL";                   // processor mode
    public static final String ZMGR_MIN_VIRTUAL_PROCS_LABEL =                        "ZMGR_MIN_VIRTUAL_PROCS_LABEL";                // min virtual processor count
    public static final String ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL =                   "ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL";           // assigned virtual processor count
    public static final String ZMGR_MIN_DEDICATED_PROCS_LABEL =                      "ZMGR_MIN_DEDICATED_PROCS_LABEL";              // min dedicated processor count
    public static final String ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL =                 "ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL";         // assigned dedicated processor count
    /**
     * The value adds an (MB) unit in parentheses, as the disk size label under
     * ZMGR_DISK_SIZE_MB_LABEL also does.
     */
    public static final String ZMGR_ASSIGNED_MEMORY_SIZE_LABEL =                     "ZMGR_ASSIGNED_MEMORY_SIZE_LABEL";             // assigned virtual server memory size
    public static final String ZMGR_STORAGE_RESOURCE_NAME_LABEL =                    "ZMGR_STORAGE_RESOURCE_NAME_LABEL";            // hyp storage resource name
    public static final String ZMGR_VIRTUAL_DISK_NAME_LABEL =                        "ZMGR_VIRTUAL_DISK_NAME_LABEL";                // virtual disk name
    public static final String ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL =              "ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL";      // virtual disk emulation mode
    public static final String ZMGR_VIRTUAL_DISK_PRIORITY_LABEL =                    "ZMGR_VIRTUAL_DISK_PRIORITY_LABEL";            // virtual disk priority
    public static final String ZMGR_VIRTUAL_DISK_TYPE_LABEL =                        "ZMGR_VIRTUAL_DISK_TYPE_LABEL";                // virtual disk type
    public static final String ZMGR_DISK_SIZE_MB_LABEL =                             "ZMGR_DISK_SIZE_MB_LABEL";                     // disk size
    /**
     * Last key constant. Its row is also the last row of contents, matching the order in which the
     * keys are declared.
     */
    public static final String ZMGR_ALLOCATED_FROM_LABEL =                           "ZMGR_ALLOCATED_FROM_LABEL";                   // Allocated from

    /**
     * ListResourceBundle calls this when it first needs its lookup table, and copies the pairs
     * into its own map. The method returns the shared static array itself rather than a copy, so
     * every call returns the same object.
     */
    @Override
    public Object[][] getContents() {
        // Static initialization finishes before any instance can be created, so contents is
        // already assigned here and this never returns null.
        return contents;
    }

    /**
     * Each row is a two-element pair: a key followed by its value. ListResourceBundle requires the
     * key to be a String and both entries to be non-null. Otherwise it throws ClassCastException
     * or NullPointerException while building its table, and the whole bundle fails, not just that
     * entry. Row order does not affect lookups; if a key appeared twice, the later row would
     * replace the earlier one. Error, warning and info patterns come first, then plain labels, in
     * the same grouping as the constants. The English end-of-line comments on rows are not part of
     * any value.
     */
    private static final Object[][] contents = {
        {ZMGR_RESOURCE_NOT_FOUND_ERR_MSG,                   "DNZVMG100E 找不到具有类型“{0}”和 OID {1} 的资源。"},
        {ZMGR_SERVER_NOT_FOUND_ERR_MSG,                     "DNZVMG101E 找不到 OID 为 {0} 的服务器。"},
        {ZMGR_OS_NOT_FOUND_ERR_MSG,                         "DNZVMG102E 找不到与服务器“{0}”关联的操作系统。"},
        {ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG,                 "DNZVMG103E 找不到 OID 为 {0} 的映像存储库。"},
        {ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG,         "DNZVMG104E 找不到与虚拟盘“{0}”关联的 SAN 存储卷。"},
        {ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG,               "DNZVMG105E 找不到与 SAN 存储卷“{0}”关联的虚拟盘。"},
        {ZMGR_UNSUPPORTED_OS_ERR_MSG,                       "DNZVMG106E 在虚拟服务器“{1}”上运行的操作系统“{0}”不支持捕获操作。所发现的操作系统为“{2}”。"},
        {ZMGR_BAD_PARAMETER_ERR_MSG,                        "DNZVMG107E 缺少必需参数或该参数格式不正确。 参数名称为“{0}”，值为“{1}”。"},
        {ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG,              "DNZVMG108E 具有对象标识“{1}”的映像存储库“{0}”不是受支持的存储库。"},
        {ZMGR_NO_DISKS_ERR_MSG,                             "DNZVMG109E 找不到服务器“{0}”的任何虚拟盘。"},
        {ZMGR_NO_NETWORKS_ERR_MSG,                          "DNZVMG110E 找不到服务器“{0}”的任何虚拟网络。"},
        {ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG,                   "DNZVMG111E 无法从 HMC 获取类型为“{0}”且标识为“{1}”的对象。"},
        {ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG,         "DNZVMG112E 找不到服务器“{1}”的虚拟盘“{0}”。"},
        {ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG,      "DNZVMG113E 找不到服务器“{1}”的虚拟网络“{0}”。"},
        {ZMGR_CAPTURE_UNEXPECTED_ERR_MSG,                   "DNZVMG114E 捕获请求期间发生错误。"},
        {ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG,             "DNZVMG115E 无法捕获虚拟服务器。虚拟设备中未选择要捕获的任何磁盘映像。"},
        {ZMGR_CAPTURE_PUTVA_ERR_MSG,                        "DNZVMG116E 无法将虚拟设备“{0}”存储在存储库“{1}”中。"},
        {ZMGR_HOST_NOT_FOUND_ERR_MSG,                       "DNZVMG117E 找不到与虚拟服务器“{0}”关联的主机。"},
        {ZMGR_DEPLOY_UNEXPECTED_ERR_MSG,                    "DNZVMG118E 部署请求期间发生错误。"},
        {ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG,  "DNZVMG119E 虚拟设备“{0}”包含与服务器“{1}”不兼容的虚拟服务器映像。"},
        {ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG,                "DNZVMG120E 无法连接硬件管理控制台。"},
        {ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG,          "DNZVMG121E 无法获取服务器“{0}”的能力。"},
        {ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG,       "DNZVMG122E 无法检索服务器“{0}”的内存资源。"},
        {ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG,    "DNZVMG123E 无法检索服务器“{0}”的处理器资源。"},
        {ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG,         "DNZVMG124E 无法检索服务器“{0}”的磁盘资源。"},
        {ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG,      "DNZVMG125E 无法检索服务器“{0}”的网络资源。"},
        {ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG,                  "DNZVMG126E 新虚拟网络标识必须在“{0}”到“{1}”的范围内。"},
        {ZMGR_VLANID_IN_USE_ERR_MSG,                        "DNZVMG127E 新虚拟网络标识“{0}”已在使用中。"},
        {ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG, "DNZVMG128E 服务器“{0}”不支持获取功能操作“{0}”。"},
        {ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG,                "DNZVMG129E 虚拟服务器“{0}”已在主机“{1}”上存在。"},
        {ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG,            "DNZVMG130E 需要虚拟服务器名称。"},
        {ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG,           "DNZVMG131E 虚拟服务器名称的长度必须在 1 和 64 之间。"},
        {ZMGR_SERVER_NAME_INVALID_ERR_MSG,                  "DNZVMG132E 虚拟服务器名称必须以字母字符开头，其他字符可以是字母数字字符、空格或以下特殊字符之一：!@#$%^*()_+-=,.:;'~。"},
        {ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG,               "DNZVMG133E 处理器方式必须是“专用”或“共享”。"},
        {ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG,              "DNZVMG134E 需要处理器方式参数。"},
        {ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG,       "DNZVMG135E 虚拟服务器“{0}”的状态对于执行请求是无效的。"},
        {ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG,                  "DNZVMG136E 虚拟服务器“{0}”忙碌，请求已超时。"},
        {ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG,        "DNZVMG137E 虚拟服务器“{0}”不存在。"},
        {ZMGR_SERVER_IS_STARTED_ERR_MSG,                    "DNZVMG138E 虚拟服务器 {0} 需要处于已断电状态。"},
        {ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG,     "DNZVMG139E 由于主机“{1}”不可访问存储池“{2}”，因此无法将映像存储库“{0}”中的虚拟设备捕获或部署至主机“{1}”上的虚拟服务器。"},
        {ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG,       "DNZVMG140E 由于虚拟服务器“{1}”的主机无法访问存储库存储池“{2}”，因此无法使用该虚拟服务器来捕获或部署映像存储库“{0}”中的虚拟设备。"},
        {ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG,    "DNZVMG141E 找不到与映像存储库“{0}”关联的存储池。"},
        {ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG,                "DNZVMG142E 对硬件管理控制台的请求失败。错误消息为“{0}”。"},
        {ZMGR_ZMODEL_UNEXPECTED_ERR_MSG,                    "DNZVMG143E 从硬件管理控制台收到意外数据。错误消息为“{0}”。"},
        {ZMGR_ZMODEL_UNKNOWN_ERR_MSG,                       "DNZVMG144E 与硬件管理控制台交互时发生意外错误。错误消息为“{0}”。"},
        {ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG,  "DNZVMG145E 一次仅可在一个虚拟服务器上执行虚拟设备的部署。"},
        {ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG,            "DNZVMG146E 找不到与网络适配器“{0}”关联的虚拟网络。"},
        {ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION,         "DNZVMG147E 无法部署虚拟设备。无法进行从虚拟设备网络 {0}到网络 {1} 的映射。在仿真方式为 {2} 的网络 {1} 上，虚拟服务器没有足够的虚拟以太网适配器来满足此映射。"},
        {ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG,           "DNZVMG148E 无法生成主机“{0}”的存储资源路径。"},
        {ZMGR_UNEXPECTED_ERR_MSG,                           "DNZVMG149E 发生了意外错误。"},
        {ZMGR_NO_MAC_ADDRESS_ERR_MSG,                       "DNZVMG150E 无法在虚拟服务器“{2}”上检索网络“{1}”上的网络适配器“{0}”的 MAC 地址。"},
        {ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG,           "DNZVMG151E OVF 网络适配器已指定不正确的仿真方式“{0}”。"},
        {ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG,              "DNZVMG153E OVF 磁盘已指定不正确的仿真方式“{0}”。"},
        {ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG,           "DNZVMG154E 无法部署虚拟设备。OVF 中指定的磁盘具有仿真方式“{0}”，但是现有虚拟服务器磁盘具有仿真方式“{1}”。"},
        {ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG,                "DNZVMG155E 虚拟服务器“{0}”的引导顺序不正确。 未正确指定顺序，或指定了非法值。"},
        {ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG,           "DNZVMG156E 存储卷“{0}”当前未由“{1}”承载。它无法用于创建虚拟盘“{2}”"},
        {ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG,           "DNZVMG157E 存储卷“{0}”无法用于创建虚拟盘“{1}”。它正由其他虚拟服务器使用，或其大小和类型不正确。"},
        {ZMGR_NO_PERMISSION_ERR_MSG,                        "DNZVMG158E 用户没有在硬件管理控制台上执行此操作的许可权。"},
        {ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG,        "DNZVMG159E 集合体的管理启用级别不允许此请求。"},
        {ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG,             "DNZVMG160E 硬件管理控制台上不存在虚拟化主机“{0}”。"},
        {ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG,           "DNZVMG161E 硬件管理控制台未在与所需服务通信。"},
        {ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG,                  "DNZVMG162E 虚拟网络名“{0}”或网络标识“{1}”已在集合体上存在。"},
        {ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG,              "DNZVMG163E 硬件管理控制台上不存在集合体“{0}”。"},
        {ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG,          "DNZVMG164E 硬件管理控制台上不存在虚拟网络“{0}”。"},
        {ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG,"DNZVMG165E 无法删除“资源监视和控制”网络适配器“{0}”。"},
        {ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG,           "DNZVMG167E 针对每个所需的虚拟处理器，您必须具有至少 0.1 个处理单元。"},
        {ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG,                   "DNZVMG168E 指定了重复的引导设备。"},
        {ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG,         "DNZVMG169E 虚拟服务器“{0}”已部署到主机“{1}”上。"},
        {ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG,        "DNZVMG170E 当未定义任何网络适配器时，引导设备值可以不是网络适配器。"},
        {ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG,           "DNZVMG171E 当未定义任何虚拟盘时，引导设备值可以不是虚拟盘。"},
        {ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG,                 "DNZVMG172E 无法创建主机“{0}”的硬件管理控制台存储资源。"},
        {ZMGR_DISK_ALREADY_EXISTS_ERR_MSG,                  "DNZVMG173E 虚拟服务器的磁盘名“{0}”已存在。"},
        {ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG,             "DNZVMG174E 硬件管理控制台上不存在虚拟盘“{0}”。"},
        {ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG, "DNZVMG175E 需要虚拟盘仿真方式参数。"},
        {ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG,              "DNZVMG176E 硬件管理控制台上不存在工作负载“{0}”。"},
        {ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG,                  "DNZVMG177E 工作负载“{0}”是缺省工作负载。"},
        {ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG,           "DNZVMG178E 硬件管理控制台上已存在磁盘名“{0}”。"},
        {ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG,      "DNZVMG179E 硬件管理控制台上不存在与主机“{1}”关联的存储资源“{0}”。"},
        {ZMGR_DISK_NOT_AVAILABLE_ERR_MSG,                   "DNZVMG180E OID 为 {0} 的存储资源不可用于虚拟服务器。"},
        {ZMGR_SERVER_IS_STARTED_WARN_MSG,                   "DNZVMG400W 虚拟服务器 {0} 可能正在运行。在任务开始时必须关闭虚拟服务器的电源，否则该任务将会失败。"},
        {ZMGR_CAPTURE_PARAM_INFO_MSG,                       "DNZVMG700I 正在将虚拟服务器“{0}”捕获至存储库“{2}”中的虚拟设备“{1}”。"},
        {ZMGR_CAPTURE_CREATING_OVF_INFO_MSG,                "DNZVMG701I 正在为虚拟设备“{0}”创建 OVF。"},
        {ZMGR_CAPTURE_CREATING_VA_INFO_MSG,                 "DNZVMG703I 正在存储库“{1}”中创建虚拟设备“{0}”。"},
        {ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG,                  "DNZVMG704I 已成功捕获虚拟设备“{0}”。"},
        {ZMGR_STARTING_SERVER_INFO_MSG,                     "DNZVMG705I 正在启动虚拟服务器“{0}”。"},
        {ZMGR_DEPLOY_NEW_PARAM_INFO_MSG,                    "DNZVMG706I 正在将虚拟设备“{0}”部署至主机“{1}”。"},
        {ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG,               "DNZVMG707I 正在将虚拟设备“{0}”部署至虚拟服务器“{1}”。"},
        {ZMGR_DEPLOY_CREATING_VS_INFO_MSG,                  "DNZVMG708I 正在从主机“{2}”上的虚拟设备“{1}”中创建虚拟服务器“{0}”。"},
        {ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG,     "DNZVMG709I 正为定制部署选项在虚拟服务器“{0}”上配置虚拟光学设备。"},
        {ZMGR_CREATING_STORAGE_INFO_MSG,                    "DNZVMG710I 正在为主机“{1}”上的虚拟服务器“{0}”创建存储器。"},
        {ZMGR_ATTACHING_STORAGE_INFO_MSG,                   "DNZVMG711I 正在将存储器连接至主机“{0}”。"},
        {ZMGR_DEPLOYING_STORAGE_INFO_MSG,                   "DNZVMG712I 正在将存储器部署至主机“{1}”上的虚拟服务器“{0}”。"},

        // ZMGR lookup/translation values
        {ZMGR_GB_LABEL,                                     "GB"},  // Gigabytes
        {ZMGR_MB_LABEL,                                     "MB"},  // Megabytes

        // Network adapter emulation modes.
        {ZMGR_E1000_LABEL,                                  "Intel E1000"},   // Intel e1000
        {ZMGR_RTL8139_LABEL,                                "Realtek 8139"},  // Realtek rtl8139
        {ZMGR_VIRTIO_LABEL,                                 "RedHat virtio"}, // RedHat virtio

        {ZMGR_DISK_BOOT_SEQ_LABEL,                          "虚拟盘"},           // Virtual disk
        {ZMGR_NETWORK_BOOT_SEQ_LABEL,                       "网络适配器"},         // Network adapter
        {ZMGR_MEDIA_BOOT_SEQ_LABEL,                         "虚拟介质"},          // Virtual media
        {ZMGR_EMPTY_BOOT_SEQ_LABEL,                         "<空>"},             // <Empty>

        {ZMGR_DISK_VIRTIO_LABEL,                            "VIRTIO"},    // Virtio Disk
        {ZMGR_DISK_IDE_LABEL,                               "IDE"},       // IDE Disk

        {ZMGR_NORMAL_BOOT_MODE_LABEL,                       "正常"},                                         // normal
        {ZMGR_SMS_BOOT_MODE_LABEL,                          "系统管理服务 (SMS) 菜单"},                        // SMS menu
        {ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL,           "使用缺省引导列表诊断"},                           // diagnostic, default boot list
        {ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL,            "使用存储的引导列表诊断"},                         // diagnostic, stored boot list
        {ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL,         "开放式固件提示"},                                // open firmware prompt

        {ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL,               "虚拟服务器的名称"},
        {ZMGR_ASSIGNED_MEMORY_LABEL,                        "已分配的内存"},
        {ZMGR_MAXIMUM_MEMORY_LABEL,                         "最大内存"},
        {ZMGR_MINIMUM_MEMORY_LABEL,                         "最小内存"},
        {ZMGR_MAXIMUM_MEMORY_UNITS_LABEL,                   "最大内存单元数"},
        {ZMGR_MEMORY_UNITS_LABEL,                           "内存单元数"},
        {ZMGR_MINIMUM_MEMORY_UNITS_LABEL,                   "最小内存单元数"},
        {ZMGR_MAXIMUM_PROCESSORS_LABEL,                     "最大处理器数"},
        {ZMGR_MINIMUM_PROCESSORS_LABEL,                     "最小处理器数"},
        {ZMGR_ASSIGNED_PROCESSORS_LABEL,                    "已分配的处理器数"},
        {ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL,            "已分配的虚拟处理器数"},
        {ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL,           "已分配的物理处理器数"},
        {ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL,              "已分配的处理单元数"},
        {ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL,               "最小处理单元数"},
        {ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL,               "已分配的最大处理单元数"},
        {ZMGR_VLAN_NAME_LABEL,                              "虚拟网络"},
        {ZMGR_VLANID_LABEL,                                 "虚拟网络标识"},
        {ZMGR_VIRTUAL_SERVERS_LABEL,                        "虚拟服务器"},
        {ZMGR_PROCESSING_MODE_LABEL,                        "处理方式"},
        {ZMGR_PROC_SHARED_LABEL,                            "使用共享处理器"},
        {ZMGR_PROC_DEDICATED_LABEL,                         "使用专用处理器"},
        {ZMGR_CLI_PROC_MODE_DESC_LABEL,                     "指示虚拟服务器将使用物理处理器还是虚拟处理器（专用或共享方式）。"},
        {ZMGR_STORAGE_RESOURCE_LABEL,                       "存储资源"},                                      // Storage resources
        {ZMGR_SIZE_MB_LABEL,                                "大小 (MB)"},                                    // Size in megabytes
        {ZMGR_DISK_NAME_HEADER,                             "磁盘名称"},                                      // Disk name
        {ZMGR_DESCRIPTION_HEADER,                           "描述"},                                      // Description
        {ZMGR_SIZE_MB_HEADER,                               "大小 (MB)"},                                    // Size in megabytes
        {ZMGR_SIZE_GB_HEADER,                               "大小 (GB)"},                                    // Size in gigabytes
        {ZMGR_IMAGE_HEADER,                                 "映像"},                                        // Image
        {ZMGR_ASSIGNED_STORAGE_HEADER,                      "指定的存储器"},                                   // Assigned Storage
        {ZMGR_VIRTUAL_NETWORKS_ON_HOST,                     "主机上的虚拟网络"},                               // Virtual networks on host
        {ZMGR_NETWORK_HEADER,                               "网络"},                                      // network
        {ZMGR_VIRTUAL_NETWORK_DESCRIPTION,                  "已从连接到主机“{2}”上 VLAN“{1}”的虚拟服务器“{0}”捕获"}, // description of virtual network captured from a virtual server
        {ZMGR_TOTAL_DISK_SPACE_MB,                          "{0} MB"},                                      // size in MB
        {ZMGR_IDENTIFIER,                                   "标识"},                                        // Object identifier
        {ZMGR_ORIGINAL_PRIORITY,                            "原始优先级"},                                    // Original Priority
        {ZMGR_PRIORITY,                                     "磁盘优先级"},                                      // Disk Priority
        {ZMGR_JUST_ADDED,                                   "刚刚已添加"},                                      // Just Added
        {ZMGR_SHOULD_REMOVE,                                "应该除去"},                                      // Should Be Removed
        {ZMGR_STORAGE_POOL,                                 "存储池"},                                      // Storage Pool
        {ZMGR_DISK_SIZE,                                    "磁盘大小"},                                      // Disk Size
        {ZMGR_EMULATION_MODE,                               "仿真方式"},                                      // Emulation Mode
        {ZMGR_ADD_EXISTING_DISK,                            "添加现有磁盘"},                                  // Add Existing Disk
        {ZMGR_ADD_DISK_LOCATION,                            "添加磁盘位置"},                                  // Add Disk Location
        {ZMGR_CLI_STORAGE_POOLS_DESC,                       "可以分配虚拟盘的存储池。"},                                 // The storage pool from which a virtual disk can be allocated.
        {ZMGR_MAX_ALLOCATION_LABEL,                         "最大分配量 (MB)"},                                   // Maximum amount of storage that can be allocated from the pool
        {ZMGR_NAME,                                         "名称"},
        {ZMGR_BOOT_SEQUENCE_ONE_DESC,                       "第一个引导设备"},
        {ZMGR_BOOT_SEQUENCE_TWO_DESC,                       "第二个引导设备"},
        {ZMGR_BOOT_SEQUENCE_THREE_DESC,                     "第三个引导设备"},
        {ZMGR_AUTO_START_DESC,                              "自动启动服务器"},
        {ZMGR_GPMP_ENABLED_DESC,                            "启用“访客平台管理提供程序”支持"},
        {ZMGR_DLPAR_ENABLED_DESC,                           "启用动态逻辑分区"},
        {ZMGR_CPU_PERF_ENABLED_DESC,                        "启用处理器性能管理"},
        {ZMGR_INBAND_MON_ENABLED_DESC,                      "启用频带内监视"},
        {ZMGR_KEYBOARD_LANG_DESC,                           "键盘语言"},
        {ZMGR_URM_WORKLOAD_DESC,                            "URM 工作负载"},
        {ZMGR_BOOT_MODE_DESC,                               "引导方式"},
        {ZMGR_BOOT_NET_SUBNET_IP_DESC,                      "网络引导子网掩码"},
        {ZMGR_BOOT_NET_CLIENT_IP_DESC,                      "网络引导虚拟服务器 IP 地址"},
        {ZMGR_BOOT_NET_GATEWAY_IP_DESC,                     "网络引导网关 IP 地址"},
        {ZMGR_BOOT_NET_SERVER_IP_DESC,                      "磁盘引导源文件所在的引导服务器的 IP 地址"},
        {ZMGR_NOT_AVAILABLE,                                "不可用"},                              // Not Available
        {ZMGR_VENDOR_LABEL,                                 "供应商"},                              // Vendor
        {ZMGR_VENDOR_VALUE_LABEL,                           "System z HMC"},                        // System z HMC
        {ZMGR_VS_COUNT_LABEL,                               "虚拟服务器计数"},                          // virtual server count
        {ZMGR_MAX_DEDICATED_PROCS_LABEL,                    "最大专用处理器数"},                        // max dedicated processor count
        {ZMGR_MAX_VIRTUAL_PROCS_LABEL,                      "最大虚拟处理器数"},                        // max virtual processor count
        {ZMGR_MAX_PROCESSING_UNITS_LABEL,                   "最大处理器单元数"},                        // max processing unit count
        {ZMGR_MEMORY_INCREMENT_LABEL,                       "虚拟服务器内存增量"},                      // virtual server memory increment
        {ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL,          "最小虚拟服务器内存"},                      // minimum virtual server memory
        {ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL,          "最大虚拟服务器内存"},                      // maximum virtual server memory
        {ZMGR_HOST_TYPE_LABEL,                              "主机类型"},                            // host type
        {ZMGR_POWER_LABEL,                                  "POWER-VM"},                            // POWER-VM
        {ZMGR_X_HYP_LABEL,                                  "x-hyp"},                               // x-hyp
        {ZMGR_VIRT_PARENT_LABEL,                            "虚拟化父代"},                               // virtualization parent
        {ZMGR_SHARED_PROCESSORS_LABEL,                      "共享处理器"},                               // Shared processor mode name/value
        {ZMGR_DEDICATED_PROCESSORS_LABEL,                   "专用处理器"},                               // Dedicated processor mode name/value
        {ZMGR_PROCESSOR_MODE_LABEL,                         "处理器方式"},                               // processor mode
        {ZMGR_MIN_VIRTUAL_PROCS_LABEL,                      "最小虚拟处理器数"},                            // min virtual processor count
        {ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL,                 "已分配的虚拟处理器数"},                         // assigned virtual processor count
        {ZMGR_MIN_DEDICATED_PROCS_LABEL,                    "最小专用处理器数"},                            // min dedicated processor count
        {ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL,               "已分配的专用处理器数"},                         // assigned dedicated processor count
        {ZMGR_ASSIGNED_MEMORY_SIZE_LABEL,                   "已分配的内存大小 (MB)"},                        // assigned virtual server memory size
        {ZMGR_STORAGE_RESOURCE_NAME_LABEL,                  "存储资源名称"},                              // hyp storage resource name
        {ZMGR_VIRTUAL_DISK_NAME_LABEL,                      "虚拟盘名称"},                               // virtual disk name
        {ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL,            "虚拟盘仿真方式"},                           // virtual disk emulation mode
        {ZMGR_VIRTUAL_DISK_PRIORITY_LABEL,                  "虚拟盘优先级"},                             // virtual disk priority
        {ZMGR_VIRTUAL_DISK_TYPE_LABEL,                      "虚拟盘类型"},                               // virtual disk type
        {ZMGR_DISK_SIZE_MB_LABEL,                           "磁盘大小 (MB)"},                            // disk size
        {ZMGR_ALLOCATED_FROM_LABEL,                         "分配自"},                                  // Allocated from
    };

}
