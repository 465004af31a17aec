/*
 * Supplies English text for message and label keys through the standard ListResourceBundle
 * mechanism. Each key constant holds a string equal to its own name, and the static contents table
 * pairs each key with either a message pattern or a plain label. ResourceBundle calls getContents
 * on the first lookup and builds its own key map from the pairs. No instance fields exist, so
 * every instance serves the same table. Message patterns begin with a code whose final letter (E,
 * W or I) matches the key's _ERR_, _WARN_ or _INFO_ suffix, and they use MessageFormat
 * placeholders with doubled single quotes.
 */
package com.ibm.vmcontrol.rf.zmgr.nl1;

import java.util.ListResourceBundle;

/**
 * English message resource bundle for zManager message text and labels.
 */
public class ZMGRBundleMRI_en extends ListResourceBundle
{

    /**
     * NL String Externalization class
     */
    public ZMGRBundleMRI_en(){
        // ResourceBundle.getBundle creates this class by reflection through a public no-argument
        // constructor, so this constructor must stay public and parameterless. The explicit
        // super() adds nothing beyond what Java would insert anyway. The lookup table is not built
        // here; ListResourceBundle builds it later from getContents.
        super();
    }
    /**
     * ListResourceBundle calls this lazily, on the first getObject, getString or key-set request,
     * and copies each {key, value} row into its own hash map; all later lookups are served from
     * that map. The same static array is returned on every call rather than a copy. A null key or
     * null value in any row makes that first load throw NullPointerException, and when two rows
     * share a key the later row wins.
     */
    public Object[][] getContents(){
        return contents;
    }

        // Keys
    public static final String ZMGR_RESOURCE_NOT_FOUND_ERR_MSG = "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG";
    /**
     * Each key constant's value is the same text as its name, so a row in contents and a caller's
     * lookup match only while both go through the constant. Renaming a constant is harmless, but
     * changing its string value changes the lookup key. These are compile-time constants, so Java
     * copies their values into every class that uses them, and callers must be recompiled after a
     * value change.
     */
    public static final String ZMGR_SERVER_NOT_FOUND_ERR_MSG = "ZMGR_SERVER_NOT_FOUND_ERR_MSG";
    /**
     * In MessageFormat syntax a lone single quote starts literal text in which braces are not
     * placeholders, while a doubled quote prints one quote character. So ''{0}'' prints the
     * argument wrapped in single quotes: "vs1" gives "...associated with server 'vs1'."
     */
    public static final String ZMGR_OS_NOT_FOUND_ERR_MSG = "ZMGR_OS_NOT_FOUND_ERR_MSG";
    /**
     * This pattern ends in "OID {0}." with no quotes around the value. Under an English locale a
     * String argument "12345" prints unchanged, but an Integer 12345 goes through the locale
     * number format and prints as "12,345". The argument type passed by the caller therefore
     * decides how an OID looks.
     */
    public static final String ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG";
    public static final String ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG = "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG";
    public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG";
    /**
     * The three placeholders are filled by position: {0} the operating system name, {1} the
     * virtual server, {2} the discovered OS text. Arguments "a", "vs1", "b" give "...system 'a'
     * that runs on virtual server 'vs1' ... discovered as 'b'." If the argument array is shorter
     * than three, MessageFormat prints the missing placeholder literally, for example "{2}".
     */
    public static final String ZMGR_UNSUPPORTED_OS_ERR_MSG = "ZMGR_UNSUPPORTED_OS_ERR_MSG";
    /**
     * The name goes in {0} and the value in {1}. Arguments "mem" and "x" give "The parameter name
     * is 'mem' and the value is 'x'." A null argument is printed by MessageFormat as the word
     * null, inside the quotes.
     */
    public static final String ZMGR_BAD_PARAMETER_ERR_MSG = "ZMGR_BAD_PARAMETER_ERR_MSG";
    public static final String ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG = "ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG";
    public static final String ZMGR_NO_DISKS_ERR_MSG = "ZMGR_NO_DISKS_ERR_MSG";
    public static final String ZMGR_NO_NETWORKS_ERR_MSG = "ZMGR_NO_NETWORKS_ERR_MSG";
    /**
     * Takes the object type in {0} and its id in {1}, both quoted, so a numeric id printed through
     * the locale number format appears with grouping inside the quotes, for example '1,024'.
     */
    public static final String ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG = "ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG";
    public static final String ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG";
    public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG";
    /**
     * This pattern has no placeholders and no quotes, so MessageFormat returns the text as written
     * and ignores any arguments it is given.
     */
    public static final String ZMGR_CAPTURE_UNEXPECTED_ERR_MSG = "ZMGR_CAPTURE_UNEXPECTED_ERR_MSG";
    public static final String ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG = "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG";
    /**
     * {0} is the appliance and {1} the repository. Arguments "va1" and "r1" give "Unable to store
     * virtual appliance 'va1' in repository 'r1'."
     */
    public static final String ZMGR_CAPTURE_PUTVA_ERR_MSG = "ZMGR_CAPTURE_PUTVA_ERR_MSG";
    public static final String ZMGR_HOST_NOT_FOUND_ERR_MSG = "ZMGR_HOST_NOT_FOUND_ERR_MSG";
    public static final String ZMGR_DEPLOY_UNEXPECTED_ERR_MSG = "ZMGR_DEPLOY_UNEXPECTED_ERR_MSG";
    public static final String ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG = "ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG";
    /**
     * Fixed text with no arguments; the console is not named by any placeholder.
     */
    public static final String ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG = "ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG";
    public static final String ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG";
    public static final String ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG";
    public static final String ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG";
    public static final String ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG";
    public static final String ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG";
    /**
     * Takes the lower bound in {0} and the upper bound in {1}. Integer arguments 100 and 2000
     * print as "'100' to '2,000'" under an English locale because Number arguments get grouping
     * separators; passing the bounds as Strings prints them digit for digit.
     */
    public static final String ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG = "ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG";
    /**
     * Takes the rejected network ID as its only argument, shown quoted.
     */
    public static final String ZMGR_VLANID_IN_USE_ERR_MSG = "ZMGR_VLANID_IN_USE_ERR_MSG";
    public static final String ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG";
    /**
     * {0} is the virtual server and {1} the host; swapping the argument order swaps the names in
     * the sentence.
     */
    public static final String ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG = "ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG";
    public static final String ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG = "ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG";
    /**
     * The bounds 1 and 64 are literal text in this message. No argument or constant supplies them,
     * so the text does not change when any limit elsewhere changes.
     */
    public static final String ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG = "ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG";
    /**
     * The three Java string literals are joined at compile time into a single pattern string. The
     * message takes no arguments.
     */
    public static final String ZMGR_SERVER_NAME_INVALID_ERR_MSG = "ZMGR_SERVER_NAME_INVALID_ERR_MSG";
    /**
     * The two accepted modes appear as literal words in the text, not as arguments.
     */
    public static final String ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG = "ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG";
    public static final String ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG = "ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG";
    /**
     * Takes the virtual server name as its only argument.
     */
    public static final String ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG = "ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG";
    public static final String ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG = "ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG";
    public static final String ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG";
    /**
     * The pattern is built from three constant pieces that Java folds into one string at compile
     * time: "... server {0} needs ...". Unlike most rows, this placeholder has no surrounding
     * quotes, so "vs1" gives "The virtual server vs1 needs to be in the powered off state."
     */
    public static final String ZMGR_SERVER_IS_STARTED_ERR_MSG = "ZMGR_SERVER_IS_STARTED_ERR_MSG";
    /**
     * {1} appears twice, so one host argument prints in both places. Arguments "r", "h", "p" give
     * "...repository 'r' to virtual servers on host 'h' because storage pool 'p' is not accessible
     * to host 'h'."
     */
    public static final String ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
    /**
     * Takes three arguments, each used once: repository {0}, virtual server {1}, storage pool {2}.
     */
    public static final String ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
    public static final String ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG";
    /**
     * This message and the next two each take a single error text as {0}. MessageFormat inserts
     * argument strings as values, not as pattern text, so braces or quotes inside the error text
     * print as they are.
     */
    public static final String ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG = "ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG";
    public static final String ZMGR_ZMODEL_UNEXPECTED_ERR_MSG = "ZMGR_ZMODEL_UNEXPECTED_ERR_MSG";
    public static final String ZMGR_ZMODEL_UNKNOWN_ERR_MSG = "ZMGR_ZMODEL_UNKNOWN_ERR_MSG";
    /**
     * Fixed text, no arguments.
     */
    public static final String ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG = "ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG";
    public static final String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG";
    /**
     * Five literals are folded into one pattern. {0} and {1} are unquoted, {1} is used twice and
     * {2} once. Arguments "n1", "n2", "m" give "...appliance network n1 to network n2 cannot be
     * satisfied ... on network n2 with emulation mode m ...".
     */
    public static final String ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION = "ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION";
    public static final String ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG = "ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG";
    /**
     * Generic fixed text with no placeholders.
     */
    public static final String ZMGR_UNEXPECTED_ERR_MSG = "ZMGR_UNEXPECTED_ERR_MSG";
    /**
     * The two literals join into one pattern taking adapter {0}, network {1} and virtual server
     * {2}, in that order.
     */
    public static final String ZMGR_NO_MAC_ADDRESS_ERR_MSG = "ZMGR_NO_MAC_ADDRESS_ERR_MSG";
    /**
     * Takes the emulation mode named in the OVF as {0}. The next row follows the same form for
     * disks.
     */
    public static final String ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG";
    public static final String ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG";
    /**
     * {0} is the mode from the OVF disk and {1} the mode of the existing server disk. Arguments
     * "a" and "b" give "...emulation mode 'a' but the existing virtual server disk has emulation
     * mode 'b'."
     */
    public static final String ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG";
    /**
     * Takes the virtual server name as its only argument.
     */
    public static final String ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG = "ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG";
    /**
     * Takes three arguments: volume {0}, host {1} and the virtual disk being created {2}.
     */
    public static final String ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG = "ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG";
    /**
     * Takes two arguments: volume {0} and virtual disk {1}. The text covers both the in-use case
     * and the size and type case.
     */
    public static final String ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG = "ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG";
    /**
     * This row and the next are fixed text with no arguments.
     */
    public static final String ZMGR_NO_PERMISSION_ERR_MSG = "ZMGR_NO_PERMISSION_ERR_MSG";
    public static final String ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG = "ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG";
    public static final String ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG";
    public static final String ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG = "ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG";
    /**
     * {0} is the network name and {1} the network ID. An Integer ID of 1500 prints as '1,500'
     * under an English locale.
     */
    public static final String ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG = "ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG";
    public static final String ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG";
    public static final String ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG";
    public static final String ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG = "ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG";
    /**
     * Fixed text with no arguments. The 0.1-per-processor rule is literal wording; by it, 4
     * virtual processors call for at least 0.4 processing units.
     */
    public static final String ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG = "ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG";
    /**
     * Fixed text with no arguments.
     */
    public static final String ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG = "ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG";
    /**
     * {0} is the virtual server and {1} the host.
     */
    public static final String ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG = "ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG";
    /**
     * This row and the next are fixed text, one for network adapters and one for virtual disks as
     * the boot device.
     */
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
     * Three literals fold into "...OID {0} is not available...", with the placeholder unquoted. An
     * Integer 1234567 prints as 1,234,567 and a String prints as given.
     */
    public static final String ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG";
    public static final String ZMGR_DISK_NOT_AVAILABLE_ERR_MSG = "ZMGR_DISK_NOT_AVAILABLE_ERR_MSG";
    /**
     * The only warning row; its code ends in W. Like the error row for a started server it leaves
     * {0} unquoted, so the name prints bare.
     */
    public static final String ZMGR_SERVER_IS_STARTED_WARN_MSG = "ZMGR_SERVER_IS_STARTED_WARN_MSG";
    /**
     * Informational rows from here carry codes ending in I. This one takes the virtual server {0},
     * the appliance {1} and the repository {2}.
     */
    public static final String ZMGR_CAPTURE_PARAM_INFO_MSG = "ZMGR_CAPTURE_PARAM_INFO_MSG";
    public static final String ZMGR_CAPTURE_CREATING_OVF_INFO_MSG = "ZMGR_CAPTURE_CREATING_OVF_INFO_MSG";
    public static final String ZMGR_CAPTURE_CREATING_VA_INFO_MSG = "ZMGR_CAPTURE_CREATING_VA_INFO_MSG";
    public static final String ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG = "ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG";
    public static final String ZMGR_STARTING_SERVER_INFO_MSG = "ZMGR_STARTING_SERVER_INFO_MSG";
    /**
     * {0} is the appliance and {1} the host. The next row uses {1} for a virtual server instead.
     */
    public static final String ZMGR_DEPLOY_NEW_PARAM_INFO_MSG = "ZMGR_DEPLOY_NEW_PARAM_INFO_MSG";
    public static final String ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG = "ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG";
    /**
     * The argument order here is server {0}, appliance {1}, host {2}, which differs from the two
     * rows before it. A caller reusing their argument order would misplace the names.
     */
    public static final String ZMGR_DEPLOY_CREATING_VS_INFO_MSG = "ZMGR_DEPLOY_CREATING_VS_INFO_MSG";
    public static final String ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG = "ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG";
    /**
     * {0} is the virtual server and {1} the host. The next row takes only a host as {0}, and the
     * one after takes server then host again.
     */
    public static final String ZMGR_CREATING_STORAGE_INFO_MSG = "ZMGR_CREATING_STORAGE_INFO_MSG";
    public static final String ZMGR_ATTACHING_STORAGE_INFO_MSG = "ZMGR_ATTACHING_STORAGE_INFO_MSG";
    public static final String ZMGR_DEPLOYING_STORAGE_INFO_MSG = "ZMGR_DEPLOYING_STORAGE_INFO_MSG";
    /**
     * Label rows start here. Most are plain text with no braces or quotes, fetched with getString
     * and shown as they are; two rows further on do contain placeholders.
     */
    public static final String ZMGR_GB_LABEL = "ZMGR_GB_LABEL";
    public static final String ZMGR_MB_LABEL = "ZMGR_MB_LABEL";
    /**
     * These three keys map network adapter emulation choices to display names.
     */
    public static final String ZMGR_E1000_LABEL = "ZMGR_E1000_LABEL";
    public static final String ZMGR_RTL8139_LABEL = "ZMGR_RTL8139_LABEL";
    public static final String ZMGR_VIRTIO_LABEL = "ZMGR_VIRTIO_LABEL";
    /**
     * These four keys name boot sequence entries. The angle brackets in "<empty>" are literal
     * characters and carry no markup meaning inside the bundle.
     */
    public static final String ZMGR_DISK_BOOT_SEQ_LABEL = "ZMGR_DISK_BOOT_SEQ_LABEL";
    public static final String ZMGR_NETWORK_BOOT_SEQ_LABEL = "ZMGR_NETWORK_BOOT_SEQ_LABEL";
    public static final String ZMGR_MEDIA_BOOT_SEQ_LABEL = "ZMGR_MEDIA_BOOT_SEQ_LABEL";
    public static final String ZMGR_EMPTY_BOOT_SEQ_LABEL = "ZMGR_EMPTY_BOOT_SEQ_LABEL";
    public static final String ZMGR_DISK_VIRTIO_LABEL = "ZMGR_DISK_VIRTIO_LABEL";
    public static final String ZMGR_DISK_IDE_LABEL = "ZMGR_DISK_IDE_LABEL";
    /**
     * These five keys name boot mode choices for display.
     */
    public static final String ZMGR_NORMAL_BOOT_MODE_LABEL = "ZMGR_NORMAL_BOOT_MODE_LABEL";
    public static final String ZMGR_SMS_BOOT_MODE_LABEL = "ZMGR_SMS_BOOT_MODE_LABEL";
    public static final String ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL";
    public static final String ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL";
    public static final String ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL = "ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL";
    public static final String ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL = "ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL";
    /**
     * Memory labels for assigned, maximum and minimum values, then their unit captions.
     */
    public static final String ZMGR_ASSIGNED_MEMORY_LABEL = "ZMGR_ASSIGNED_MEMORY_LABEL";
    public static final String ZMGR_MAXIMUM_MEMORY_LABEL = "ZMGR_MAXIMUM_MEMORY_LABEL";
    public static final String ZMGR_MINIMUM_MEMORY_LABEL = "ZMGR_MINIMUM_MEMORY_LABEL";
    public static final String ZMGR_MAXIMUM_MEMORY_UNITS_LABEL = "ZMGR_MAXIMUM_MEMORY_UNITS_LABEL";
    public static final String ZMGR_MEMORY_UNITS_LABEL = "ZMGR_MEMORY_UNITS_LABEL";
    public static final String ZMGR_MINIMUM_MEMORY_UNITS_LABEL = "ZMGR_MINIMUM_MEMORY_UNITS_LABEL";
    public static final String ZMGR_MAXIMUM_PROCESSORS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_LABEL";
    public static final String ZMGR_MINIMUM_PROCESSORS_LABEL = "ZMGR_MINIMUM_PROCESSORS_LABEL";
    public static final String ZMGR_ASSIGNED_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_LABEL";
    /**
     * This text is identical to the row for ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL. Equal values under
     * different keys are allowed; only a repeated key would collapse two rows into one.
     */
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
     * Shared and dedicated processor choices shown as actions. ZMGR_CLI_PROC_MODE_DESC_LABEL below
     * describes the same choice as a sentence.
     */
    public static final String ZMGR_PROC_SHARED_LABEL = "ZMGR_PROC_SHARED_LABEL";
    public static final String ZMGR_PROC_DEDICATED_LABEL = "ZMGR_PROC_DEDICATED_LABEL";
    public static final String ZMGR_CLI_PROC_MODE_DESC_LABEL = "ZMGR_CLI_PROC_MODE_DESC_LABEL";
    public static final String ZMGR_STORAGE_RESOURCE_LABEL = "ZMGR_STORAGE_RESOURCE_LABEL";
    /**
     * This row has the same text as ZMGR_SIZE_MB_HEADER, yet the two keys stay independent, so
     * either can be reworded alone.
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
     * Although it sits among labels, this row is a pattern taking virtual server {0}, VLAN {1} and
     * host {2}. Arguments "vs1", "v2", "h1" give "Captured from virtual server 'vs1' connected to
     * VLAN 'v2' on host 'h1'". Read raw with getString, each doubled quote stays as two
     * characters.
     */
    public static final String ZMGR_VIRTUAL_NETWORK_DESCRIPTION = "ZMGR_VIRTUAL_NETWORK_DESCRIPTION";
    /**
     * A pattern, not fixed text. An Integer 20480 gives "20,480 MB". A Double 1.23456 gives "1.235
     * MB", because the default number format rounds to three fraction digits.
     */
    public static final String ZMGR_TOTAL_DISK_SPACE_MB = "ZMGR_TOTAL_DISK_SPACE_MB";
    public static final String ZMGR_IDENTIFIER = "ZMGR_IDENTIFIER";
    /**
     * These keys label disk table columns: priority before and after change, plus flags for added
     * and to-be-removed disks.
     */
    public static final String ZMGR_ORIGINAL_PRIORITY = "ZMGR_ORIGINAL_PRIORITY";
    public static final String ZMGR_PRIORITY = "ZMGR_PRIORITY";
    public static final String ZMGR_JUST_ADDED = "ZMGR_JUST_ADDED";
    public static final String ZMGR_SHOULD_REMOVE = "ZMGR_SHOULD_REMOVE";
    /**
     * Captions for disk placement and sizing inputs. ZMGR_CLI_STORAGE_POOLS_DESC below is a full
     * sentence rather than a short caption.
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
     * The three boot device descriptions are ordinal: first, second, third.
     */
    public static final String ZMGR_BOOT_SEQUENCE_ONE_DESC = "ZMGR_BOOT_SEQUENCE_ONE_DESC";
    public static final String ZMGR_BOOT_SEQUENCE_TWO_DESC = "ZMGR_BOOT_SEQUENCE_TWO_DESC";
    public static final String ZMGR_BOOT_SEQUENCE_THREE_DESC = "ZMGR_BOOT_SEQUENCE_THREE_DESC";
    public static final String ZMGR_AUTO_START_DESC = "ZMGR_AUTO_START_DESC";
    /**
     * These four keys describe on/off options as imperative phrases.
     */
    public static final String ZMGR_GPMP_ENABLED_DESC = "ZMGR_GPMP_ENABLED_DESC";
    public static final String ZMGR_DLPAR_ENABLED_DESC = "ZMGR_DLPAR_ENABLED_DESC";
    public static final String ZMGR_CPU_PERF_ENABLED_DESC = "ZMGR_CPU_PERF_ENABLED_DESC";
    public static final String ZMGR_INBAND_MON_ENABLED_DESC = "ZMGR_INBAND_MON_ENABLED_DESC";
    public static final String ZMGR_KEYBOARD_LANG_DESC = "ZMGR_KEYBOARD_LANG_DESC";
    public static final String ZMGR_URM_WORKLOAD_DESC = "ZMGR_URM_WORKLOAD_DESC";
    public static final String ZMGR_BOOT_MODE_DESC = "ZMGR_BOOT_MODE_DESC";
    /**
     * These four keys describe network boot address fields: subnet mask, server address, gateway
     * and boot server.
     */
    public static final String ZMGR_BOOT_NET_SUBNET_IP_DESC = "ZMGR_BOOT_NET_SUBNET_IP_DESC";
    public static final String ZMGR_BOOT_NET_CLIENT_IP_DESC = "ZMGR_BOOT_NET_CLIENT_IP_DESC";
    public static final String ZMGR_BOOT_NET_GATEWAY_IP_DESC = "ZMGR_BOOT_NET_GATEWAY_IP_DESC";
    public static final String ZMGR_BOOT_NET_SERVER_IP_DESC = "ZMGR_BOOT_NET_SERVER_IP_DESC";
    /**
     * Shown as a value when data is absent, not as a field caption.
     */
    public static final String ZMGR_NOT_AVAILABLE = "ZMGR_NOT_AVAILABLE";
    public static final String ZMGR_VENDOR_LABEL = "ZMGR_VENDOR_LABEL";
    /**
     * Holds a displayed value rather than a caption, paired with ZMGR_VENDOR_LABEL.
     */
    public static final String ZMGR_VENDOR_VALUE_LABEL = "ZMGR_VENDOR_VALUE_LABEL";
    public static final String ZMGR_VS_COUNT_LABEL = "ZMGR_VS_COUNT_LABEL";
    public static final String ZMGR_MAX_DEDICATED_PROCS_LABEL = "ZMGR_MAX_DEDICATED_PROCS_LABEL";
    public static final String ZMGR_MAX_VIRTUAL_PROCS_LABEL = "ZMGR_MAX_VIRTUAL_PROCS_LABEL";
    public static final String ZMGR_MAX_PROCESSING_UNITS_LABEL = "ZMGR_MAX_PROCESSING_UNITS_LABEL";
    public static final String ZMGR_MEMORY_INCREMENT_LABEL = "ZMGR_MEMORY_INCREMENT_LABEL";
    public static final String ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
    public static final String ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
    /**
     * ZMGR_HOST_TYPE_LABEL is a caption, and the next two keys hold host type values shown under
     * it.
     */
    public static final String ZMGR_HOST_TYPE_LABEL = "ZMGR_HOST_TYPE_LABEL";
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
    /**
     * Last key constant. A new key needs both a constant here and a matching row in contents, or
     * getString throws MissingResourceException when no bundle in the parent chain has the key.
     */
    public static final String ZMGR_ALLOCATED_FROM_LABEL = "ZMGR_ALLOCATED_FROM_LABEL";

    /**
     * Each row is {key constant, text}. Rows are grouped visually into error, warning,
     * informational and label sections, but that grouping has no effect on lookup. Because the key
     * constants are compile-time constants, they are already set when this array is initialised.
     * The trailing comma after the last row is legal in a Java array initializer.
     */
    private static final Object[][] contents =

    // Do not modify the keys on left side of mapping! Only modify TEXT! //

    {
        // Keys
        { ZMGR_RESOURCE_NOT_FOUND_ERR_MSG,
            "DNZVMG100E Could not find the resource with type ''{0}'' and OID {1}." },

        { ZMGR_SERVER_NOT_FOUND_ERR_MSG, "DNZVMG101E Could not find the server with OID {0}." },

        { ZMGR_OS_NOT_FOUND_ERR_MSG, "DNZVMG102E Could not find the operating system associated with server ''{0}''." },

        { ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG, "DNZVMG103E Could not find the image repository with OID {0}." },

        { ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG,
            "DNZVMG104E Could not find the SAN Storage Volume associated with virtual disk ''{0}''." },

        { ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG,
            "DNZVMG105E Could not find the virtual disk associated with SAN Storage Volume ''{0}''." },

        { ZMGR_UNSUPPORTED_OS_ERR_MSG,
            "DNZVMG106E The operating system ''{0}'' that runs on virtual server ''{1}'' is not supported for capture. The OS is discovered as ''{2}''." },

        { ZMGR_BAD_PARAMETER_ERR_MSG, "DNZVMG107E A required parameter is missing or is in the wrong format. The parameter name is ''{0}'' and the value is ''{1}''." },

        { ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG, "DNZVMG108E The image repository ''{0}'' with object ID ''{1}'' is not a supported repository." },

        { ZMGR_NO_DISKS_ERR_MSG, "DNZVMG109E No virtual disks can be located for server ''{0}''." },

        { ZMGR_NO_NETWORKS_ERR_MSG, "DNZVMG110E No virtual networks can be located for server ''{0}''." },

        { ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG, "DNZVMG111E Object of type ''{0}'' and id ''{1}'' can not be obtained from the HMC." },

        { ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG, "DNZVMG112E Could not find the virtual disk ''{0}'' for server ''{1}''." },

        { ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG, "DNZVMG113E Could not find the virtual network ''{0}'' for server ''{1}''." },

        { ZMGR_CAPTURE_UNEXPECTED_ERR_MSG, "DNZVMG114E An error occurred during the capture request." },

        { ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG,
            "DNZVMG115E Unable to capture virtual server. No disk image was selected to be captured in the virtual appliance." },

        { ZMGR_CAPTURE_PUTVA_ERR_MSG,
                                            "DNZVMG116E Unable to store virtual appliance ''{0}'' in repository ''{1}''." },

        { ZMGR_HOST_NOT_FOUND_ERR_MSG, "DNZVMG117E Could not find the host associated with virtual server ''{0}''." },

        { ZMGR_DEPLOY_UNEXPECTED_ERR_MSG, "DNZVMG118E An error occurred during the deploy request." },

        { ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG,
            "DNZVMG119E The virtual appliance ''{0}'' contains a virtual server image that is not compatible with server ''{1}''." },

        {
            ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG,
                "DNZVMG120E Unable to connect to the Hardware Management Console." },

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

        { ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG,
            "DNZVMG129E Virtual server ''{0}'' already exists on host ''{1}''." },

        { ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG, "DNZVMG130E Virtual server name is required." },

        { ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG,
            "DNZVMG131E Length of the virtual server name must be between 1 and 64." },

        {
            ZMGR_SERVER_NAME_INVALID_ERR_MSG,
                "DNZVMG132E Virtual server name must begin with alphabetic characters, " +
                    		  "other characters may be alpha-numeric characters, a space or one of " +
                    		  "these special characters: !@#$%^*()_+-=,.:;\'~." },

        { ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG, "DNZVMG133E Processor Mode must be DEDICATED or SHARED." },

        { ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG, "DNZVMG134E Processor Mode parameter is required." },

        { ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG,
            "DNZVMG135E Virtual server ''{0}'' has a status that is not valid to perform the request." },

        { ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG, "DNZVMG136E Virtual server ''{0}'' was busy and request timed out." },

        { ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG, "DNZVMG137E Virtual server ''{0}'' does not exist." },

        { ZMGR_SERVER_IS_STARTED_ERR_MSG, "DNZVMG138E The virtual server "
            + "{0}"     + " needs to be in the powered off state." },

        { ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG,
            "DNZVMG139E Unable to capture or deploy virtual appliances in image repository ''{0}'' to " +
            		   "virtual servers on host ''{1}'' because storage pool ''{2}'' is not accessible to host ''{1}''." },

        { ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG,
            "DNZVMG140E Unable to capture or deploy virtual appliances in image repository ''{0}'' using " +
                   "virtual server ''{1}'' because the repository storage pool ''{2}'' is not accessible to the host of the virtual server." },

        {
            ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG,
                "DNZVMG141E Could not find the storage pool associated with image repository ''{0}''." },

        {
            ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG,
                "DNZVMG142E A request to Hardware Management Console failed. The error message is ''{0}''." },

        {
            ZMGR_ZMODEL_UNEXPECTED_ERR_MSG,
                "DNZVMG143E Unexpected data was received from the Hardware Management Console . " +
                    		  "The error message is ''{0}''." },

        {
            ZMGR_ZMODEL_UNKNOWN_ERR_MSG,
                "DNZVMG144E An unexpected error occurred interacting with the Hardware Management Console. " +
                    		  "The error message is ''{0}''." },

        {
            ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG,
                "DNZVMG145E Deploy virtual appliance can only be executed on one virtual server at a time." },

        { ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG,
            "DNZVMG146E Could not find the virtual network associated with network adapter ''{0}''." },

        { ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION,
            "DNZVMG147E Cannot deploy the virtual appliance. The mapping from virtual appliance network "
            + "{0}"     + " to network "
            + "{1}"     + " cannot be satisfied. The virtual server does not have enough virtual Ethernet adapters "
            + "on network {1} with emulation mode {2} that to satisfy the mapping."},

        { ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG, "DNZVMG148E Could not generate storage resource paths for host ''{0}''." },

        { ZMGR_UNEXPECTED_ERR_MSG, "DNZVMG149E An unexpected error occurred." },

        { ZMGR_NO_MAC_ADDRESS_ERR_MSG, "DNZVMG150E Could not retrieve MAC address for network adapter ''{0}''"
                                               + " on network ''{1}'' on virtual server ''{2}''." },

        { ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG, "DNZVMG151E OVF network adapter has specified incorrect emulation mode ''{0}''." },

        { ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG153E OVF disk has specified incorrect emulation mode ''{0}''." },

        { ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG,
                                                       "DNZVMG154E Cannot deploy the virtual appliance. A disk specified in the OVF has emulation mode "
                                                       + "''{0}'' but the existing virtual server disk has emulation mode ''{1}''." },

        { ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG,
                                                  "DNZVMG155E Boot sequence is incorrect for virtual server ''{0}''. Either the order was specified incorrectly or illegal values were specified." },

        { ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG,
                                                       "DNZVMG156E Storage volume ''{0}'' is not currently hosted by ''{1}''. It can not "
                                                       + "be used for creation of virtual disk ''{2}''" },

        { ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG,
                                                       "DNZVMG157E Storage volume ''{0}'' can not be used for creation of virtual disk ''{1}''. It is"
                                                       + " either in use by another virtual server or is not the correct size and type." },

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

        {  ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG,
            "DNZVMG163E Ensemble ''{0}'' does not exist on the Hardware Management Console."},

        {  ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG,
            "DNZVMG164E Virtual network ''{0}'' does not exist on the Hardware Management Console."},

        {  ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG,
            "DNZVMG165E Resource Monitoring and Control network adapter ''{0}'' cannot be deleted."},

        {
            ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG,
                "DNZVMG167E You must have at least 0.1 processing units for each desired virtual processor." },

        { ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG,
            "DNZVMG168E Duplicate boot devices specified." },

        { ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG,
            "DNZVMG169E Virtual server ''{0}'' is already deploying on host ''{1}''." },

        {  ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG,
            "DNZVMG170E Boot device value may not be network adapter when no network adapters are defined."},

        {  ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG,
            "DNZVMG171E Boot device value may not be virtual disk when no virtual disks are defined."},

        {  ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG,
            "DNZVMG172E Hardware Management Console storage resource could not be created for host ''{0}''."},

        {  ZMGR_DISK_ALREADY_EXISTS_ERR_MSG,
            "DNZVMG173E Disk name ''{0}'' already exists for the virtual server."},

        {  ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG,
            "DNZVMG174E Virtual disk ''{0}'' does not exist on the Hardware Management Console."},

        {  ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG,
            "DNZVMG175E Virtual disk emulation mode parameter is required."},

        {  ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG,
            "DNZVMG176E Workload ''{0}'' does not exist on the Hardware Management Console."},

        {  ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG,
            "DNZVMG177E Workload ''{0}'' is the default workload."},

        {  ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG,
            "DNZVMG178E Disk name ''{0}'' already exists on the Hardware Management Console."},

        {  ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG,
            "DNZVMG179E Storage resource ''{0}'' associated with host ''{1}'' does not exist on the Hardware Management Console."},

        {  ZMGR_DISK_NOT_AVAILABLE_ERR_MSG,
            "DNZVMG180E Storage resource with OID " + "{0}" + " is not available for the virtual server."},

        { ZMGR_SERVER_IS_STARTED_WARN_MSG, "DNZVMG400W "
            + "The virtual server "     + "{0}"     + " might be running. The virtual server must be powered off" +
            		" when the task begins, or the task will fail." },

        // ////////////////// 700 ///////////////////////

        { ZMGR_CAPTURE_PARAM_INFO_MSG, "DNZVMG700I Capturing virtual server ''{0}'' to virtual appliance ''{1}'' in repository ''{2}''." },

        { ZMGR_CAPTURE_CREATING_OVF_INFO_MSG, "DNZVMG701I Creating OVF for virtual appliance ''{0}''." },

        { ZMGR_CAPTURE_CREATING_VA_INFO_MSG, "DNZVMG703I Creating virtual appliance ''{0}'' in repository ''{1}''." },

        { ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG, "DNZVMG704I Virtual appliance ''{0}'' was successfully captured." },

        { ZMGR_STARTING_SERVER_INFO_MSG, "DNZVMG705I Starting virtual server ''{0}''." },

        { ZMGR_DEPLOY_NEW_PARAM_INFO_MSG, "DNZVMG706I Deploying virtual appliance ''{0}'' to host ''{1}''." },

        { ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG, "DNZVMG707I Deploying virtual appliance ''{0}'' to virtual server ''{1}''." },

        { ZMGR_DEPLOY_CREATING_VS_INFO_MSG, "DNZVMG708I Creating virtual server ''{0}'' from virtual appliance ''{1}'' on host ''{2}''." },

        { ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG,
            "DNZVMG709I Configuring a virtual optical device on virtual server ''{0}'' for the customized deploy options." },

        { ZMGR_CREATING_STORAGE_INFO_MSG, "DNZVMG710I Creating storage for virtual server ''{0}'' on host ''{1}''." },

        { ZMGR_ATTACHING_STORAGE_INFO_MSG, "DNZVMG711I Attaching storage to host ''{0}''." },

        { ZMGR_DEPLOYING_STORAGE_INFO_MSG, "DNZVMG712I Deploying storage to virtual server ''{0}'' on host ''{1}''." },

        // ////////////////// LABELS ///////////////////////

        { ZMGR_GB_LABEL, "GB" }, { ZMGR_MB_LABEL, "MB" }, { ZMGR_E1000_LABEL, "Intel E1000" },

        { ZMGR_RTL8139_LABEL, "Realtek 8139" }, { ZMGR_VIRTIO_LABEL, "RedHat virtio" },

        { ZMGR_DISK_BOOT_SEQ_LABEL, "Virtual disk" }, { ZMGR_NETWORK_BOOT_SEQ_LABEL, "Network adapter" },

        { ZMGR_MEDIA_BOOT_SEQ_LABEL, "Virtual media" }, { ZMGR_EMPTY_BOOT_SEQ_LABEL, "<empty>" },

        { ZMGR_DISK_VIRTIO_LABEL, "VIRTIO" }, { ZMGR_DISK_IDE_LABEL, "IDE" },

        { ZMGR_NORMAL_BOOT_MODE_LABEL, "Normal" }, { ZMGR_SMS_BOOT_MODE_LABEL, "System Management Services (SMS) Menu" },

        { ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL, "Diagnostic with Default Boot List" },

        { ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL, "Diagnostic with Stored Boot List" },

        { ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL, "Open Firmware Prompt" },

        { ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL, "The name of the virtual server" },

        { ZMGR_ASSIGNED_MEMORY_LABEL, "Assigned Memory" }, { ZMGR_MAXIMUM_MEMORY_LABEL, "Maximum Memory" },

        { ZMGR_MINIMUM_MEMORY_LABEL, "Minimum Memory" }, { ZMGR_MAXIMUM_MEMORY_UNITS_LABEL, "Maximum Memory Units" }, { ZMGR_MEMORY_UNITS_LABEL, "Memory Units" },

        { ZMGR_MINIMUM_MEMORY_UNITS_LABEL, "Minimum Memory Units" }, { ZMGR_MAXIMUM_PROCESSORS_LABEL, "Maximum Processors" },

        { ZMGR_MINIMUM_PROCESSORS_LABEL, "Minimum Processors" }, { ZMGR_ASSIGNED_PROCESSORS_LABEL, "Assigned Processors" },

        { ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL, "Assigned Virtual Processors" },

        { ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL, "Assigned Physical Processors" },

        { ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL, "Assigned Processing Units" },

        { ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL, "Minimum Processing Units" },

        { ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL, "Assigned Maximum Processing Units" },

        { ZMGR_VLAN_NAME_LABEL, "Virtual Network" }, { ZMGR_VLANID_LABEL, "Virtual Network ID" },

        { ZMGR_VIRTUAL_SERVERS_LABEL, "Virtual Servers" },

        { ZMGR_PROCESSING_MODE_LABEL, "Processing Mode" }, { ZMGR_PROC_SHARED_LABEL, "Use Shared Processors" },

        { ZMGR_PROC_DEDICATED_LABEL, "Use Dedicated Processors" },

        { ZMGR_CLI_PROC_MODE_DESC_LABEL,
            "Indicates whether the virtual server will use physical or virtual processors (dedicated or shared mode)." },

        { ZMGR_STORAGE_RESOURCE_LABEL, "Storage Resource" }, { ZMGR_SIZE_MB_LABEL, "Size (MB)" }

        ,

        { ZMGR_DISK_NAME_HEADER, "Disk Name" }, { ZMGR_DESCRIPTION_HEADER, "Description" },

        { ZMGR_SIZE_MB_HEADER, "Size (MB)" }, { ZMGR_SIZE_GB_HEADER, "Size (GB)" },

        { ZMGR_IMAGE_HEADER, "Image" }, { ZMGR_ASSIGNED_STORAGE_HEADER, "Assigned Storage" }

        ,

        { ZMGR_VIRTUAL_NETWORKS_ON_HOST, "Virtual Networks on Host" }, { ZMGR_NETWORK_HEADER, "Network" },

        { ZMGR_VIRTUAL_NETWORK_DESCRIPTION, "Captured from virtual server ''{0}'' connected to VLAN ''{1}'' on host ''{2}''" } ,
        { ZMGR_TOTAL_DISK_SPACE_MB, "{0} MB" },

        { ZMGR_IDENTIFIER, "Identifier" },

        { ZMGR_ORIGINAL_PRIORITY, "Original Priority" },

        { ZMGR_PRIORITY, "Disk Priority" },

        { ZMGR_JUST_ADDED, "Just Added" },

        { ZMGR_SHOULD_REMOVE, "Should Remove" },

        { ZMGR_STORAGE_POOL, "Storage Pool" }

        , { ZMGR_DISK_SIZE, "Disk Size" },

        { ZMGR_EMULATION_MODE, "Emulation mode" }, { ZMGR_ADD_EXISTING_DISK, "Add Existing Disk" },

        { ZMGR_ADD_DISK_LOCATION, "Add Disk Location" }, { ZMGR_CLI_STORAGE_POOLS_DESC, "The storage pools in which the virtual disk can be allocated." },

        { ZMGR_MAX_ALLOCATION_LABEL, "Maximum Allocation (MB)" }, { ZMGR_NAME, "Name" },

        { ZMGR_BOOT_SEQUENCE_ONE_DESC, "First boot device" }, { ZMGR_BOOT_SEQUENCE_TWO_DESC, "Second boot device" },

        { ZMGR_BOOT_SEQUENCE_THREE_DESC, "Third boot device" }, { ZMGR_AUTO_START_DESC, "Start server automatically" },

        { ZMGR_GPMP_ENABLED_DESC, "Enable for Guest Platform Management Provider support" },

        { ZMGR_DLPAR_ENABLED_DESC, "Enable Dynamic Logical Partitioning" },

        { ZMGR_CPU_PERF_ENABLED_DESC, "Enable management of processor performance" },

        { ZMGR_INBAND_MON_ENABLED_DESC, "Enable inband monitoring" }, { ZMGR_KEYBOARD_LANG_DESC, "Keyboard language" },

        { ZMGR_URM_WORKLOAD_DESC, "URM workload" },

        { ZMGR_BOOT_MODE_DESC, "Boot mode" },

        { ZMGR_BOOT_NET_SUBNET_IP_DESC, "Network boot subnet mask" },

        { ZMGR_BOOT_NET_CLIENT_IP_DESC, "Network boot virtual server IP address" },

        { ZMGR_BOOT_NET_GATEWAY_IP_DESC, "Network boot gateway IP address" },

        {
            ZMGR_BOOT_NET_SERVER_IP_DESC,
                "IP address of the boot server on which the disk boot source files reside" },

        { ZMGR_NOT_AVAILABLE, "Not available" }, { ZMGR_VENDOR_LABEL, "Vendor" },

        { ZMGR_VENDOR_VALUE_LABEL, "System z HMC" },

        { ZMGR_VS_COUNT_LABEL, "Virtual Server Count" },

        { ZMGR_MAX_DEDICATED_PROCS_LABEL, "Maximum Dedicated Processors" },

        { ZMGR_MAX_VIRTUAL_PROCS_LABEL, "Maximum Virtual Processors" },

        { ZMGR_MAX_PROCESSING_UNITS_LABEL, "Maximum Processor Units" },

        { ZMGR_MEMORY_INCREMENT_LABEL, "Virtual Server Memory Increment" },

        { ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "Minimum Virtual Server Memory" },

        { ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL, "Maximum Virtual Server Memory" },

        { ZMGR_HOST_TYPE_LABEL, "Host Type" }, { ZMGR_POWER_LABEL, "POWER-VM" },

        { ZMGR_X_HYP_LABEL, "x-hyp" }, { ZMGR_VIRT_PARENT_LABEL, "Virtualization Parent" },

        { ZMGR_SHARED_PROCESSORS_LABEL, "Shared Processors" }, { ZMGR_DEDICATED_PROCESSORS_LABEL, "Dedicated Processors" },

        { ZMGR_PROCESSOR_MODE_LABEL, "Processor Mode" }, { ZMGR_MIN_VIRTUAL_PROCS_LABEL, "Minimum Virtual Processors" },

        { ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL, "Assigned Virtual Processors" },

        { ZMGR_MIN_DEDICATED_PROCS_LABEL, "Minimum Dedicated Processors" },

        { ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL, "Assigned Dedicated Processors" },

        { ZMGR_ASSIGNED_MEMORY_SIZE_LABEL, "Assigned Memory Size (MB)" },

        { ZMGR_STORAGE_RESOURCE_NAME_LABEL, "Storage Resource Name" },

        { ZMGR_VIRTUAL_DISK_NAME_LABEL, "Virtual Disk Name" },

        { ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL, "Virtual Disk Emulation Mode" },

        { ZMGR_VIRTUAL_DISK_PRIORITY_LABEL, "Virtual Disk Priority" },

        { ZMGR_VIRTUAL_DISK_TYPE_LABEL, "Virtual Disk Type" },

        { ZMGR_DISK_SIZE_MB_LABEL, "Disk Size (MB)" }, { ZMGR_ALLOCATED_FROM_LABEL, "Allocated From" },

    };

    /**
     * A public constant outside contents, so bundle lookups never return it. Its concatenation is
     * folded into one string at compile time.
     */
    public static final String COPYRIGHT =
                                           "Licensed Materials - " + "Property of Acme Systems (C) " + "Copyright Acme Systems 2012 All Rights "
                                               + "Reserved US Government Users " + "Restricted Rights - Use, duplicate "
                                               + "or disclosure restricted by GSA "
                                               + "ADP Schedule Contract with Acme Systems" + ".";

    /**
     * A literal copy of this class's fully qualified name, not derived from getClass(), so it does
     * not follow a rename or move. The _en suffix is what ResourceBundle.getBundle appends when it
     * looks up the base name for an English locale.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.zmgr.nl1.ZMGRBundleMRI_en";
}
