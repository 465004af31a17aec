/*
 * Supplies the Spanish text of a resource bundle: a table that pairs string keys with error,
 * warning and informational messages and with field labels, headers and option descriptions. The
 * public String constants name the keys, each holding its own name as its value, and CONTENTS
 * pairs every key with its Spanish text. getContents hands that table to ListResourceBundle, which
 * builds its lookup from it so that getString(key) returns the text. Messages carry numbered
 * placeholders such as {0} and doubled apostrophes in java.text.MessageFormat syntax, so a caller
 * that formats them must pass arguments in the order the placeholders number them. No state is
 * kept beyond these constants.
 */
package com.ibm.vmcontrol.rf.zmgr.nl1;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class for a Spanish locale because its simple name is the
 * bundle's base name followed by _es. A key missing here is then searched for in the parent
 * bundles of the chain, and getString throws MissingResourceException only when no bundle has it.
 * The library creates the class reflectively, which works through the implicit public no-argument
 * constructor, so adding a constructor with parameters and no no-argument one would stop the
 * bundle from loading.
 */
public class ZMGRBundleMRI_es extends ListResourceBundle {

	/**
	 * Not among the CONTENTS keys, so getString never returns it and it is reachable only as a
	 * static field. The concatenated literals are folded by the compiler into one compile-time
	 * constant, so classes that read it hold a copy inlined when they are compiled.
	 */
	public static final String COPYRIGHT = "Material con licencia - Propiedad de IBM " + "(C) Copyright IBM Corp. 2012 " + "Reservados todos los derechos Derechos restringidos de los usuarios del Gobierno "
			+ "de EE.UU - Utilizaci\u00f3n, duplicaci\u00f3n o divulgaci\u00f3n restringidas por el GSA ADP Schedule Contract con IBM Corp.";

	/**
	 * Holds this class's fully qualified name as a plain string, which the compiler does not
	 * track, so moving or renaming the class leaves it stale unless it is edited by hand. Like the
	 * other constants here it is inlined into referencing classes when they are compiled.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.zmgr.nl1.ZMGRBundleMRI_es";

	/**
	 * Error-message keys start here and run through ZMGR_DISK_NOT_AVAILABLE_ERR_MSG. The key's
	 * value, not the field name, is what CONTENTS maps and getString matches. Because these are
	 * compile-time constants, callers hold the string itself, so changing a value here without
	 * recompiling them leaves them asking for the old key. This message takes two arguments: the
	 * resource type, quoted, as {0} and the OID, unquoted, as {1}.
	 */
	public final static String ZMGR_RESOURCE_NOT_FOUND_ERR_MSG = "ZMGR_RESOURCE_NOT_FOUND_ERR_MSG";
	/**
	 * The single argument is the OID, placed without quotes. Formatted through MessageFormat with
	 * 42 it reads "DNZVMG101E No se ha encontrado el servidor con el OID 42."; a numeric argument
	 * goes through the locale's number format, so large values can come out with grouping
	 * separators, whereas a String argument is inserted as it is.
	 */
	public final static String ZMGR_SERVER_NOT_FOUND_ERR_MSG = "ZMGR_SERVER_NOT_FOUND_ERR_MSG";
	/**
	 * ''{0}'' is a placeholder between doubled apostrophes: MessageFormat turns each pair into one
	 * literal apostrophe, so the server name vs1 yields "asociado con el servidor 'vs1'". A lone
	 * apostrophe would instead open a quoted section in which {0} is printed literally rather than
	 * replaced, so new texts in this table must double any apostrophe meant to be shown.
	 */
	public final static String ZMGR_OS_NOT_FOUND_ERR_MSG = "ZMGR_OS_NOT_FOUND_ERR_MSG";
	public final static String ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG";
	public final static String ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG = "ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG";
	public final static String ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG";
	/**
	 * Three arguments, in order: the operating system name, the virtual server name and the
	 * operating system as discovered. With os1, vs1 and os2 the text says that 'os1', running on
	 * virtual server 'vs1', is not supported for capture and was discovered as 'os2'.
	 */
	public final static String ZMGR_UNSUPPORTED_OS_ERR_MSG = "ZMGR_UNSUPPORTED_OS_ERR_MSG";
	/**
	 * Takes the parameter name as {0} and its value as {1}. The text is two literals joined by +,
	 * which the compiler merges into a single constant pattern.
	 */
	public final static String ZMGR_BAD_PARAMETER_ERR_MSG = "ZMGR_BAD_PARAMETER_ERR_MSG";
	/**
	 * {0} is the image repository name and {1} is its object ID, and both are quoted in the
	 * output.
	 */
	public final static String ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG = "ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG";
	public final static String ZMGR_NO_DISKS_ERR_MSG = "ZMGR_NO_DISKS_ERR_MSG";
	public final static String ZMGR_NO_NETWORKS_ERR_MSG = "ZMGR_NO_NETWORKS_ERR_MSG";
	/**
	 * {0} is the object type and {1} is its ID; the text says that the object could not be
	 * obtained from the HMC.
	 */
	public final static String ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG = "ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG";
	public final static String ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG";
	public final static String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG";
	public final static String ZMGR_CAPTURE_UNEXPECTED_ERR_MSG = "ZMGR_CAPTURE_UNEXPECTED_ERR_MSG";
	public final static String ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG = "ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG";
	/**
	 * {0} is the virtual appliance and {1} is the repository it could not be stored in. As with
	 * ZMGR_BAD_PARAMETER_ERR_MSG, the text is joined from two literals.
	 */
	public final static String ZMGR_CAPTURE_PUTVA_ERR_MSG = "ZMGR_CAPTURE_PUTVA_ERR_MSG";
	public final static String ZMGR_HOST_NOT_FOUND_ERR_MSG = "ZMGR_HOST_NOT_FOUND_ERR_MSG";
	public final static String ZMGR_DEPLOY_UNEXPECTED_ERR_MSG = "ZMGR_DEPLOY_UNEXPECTED_ERR_MSG";
	public final static String ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG = "ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG";
	/**
	 * Takes no arguments. A pattern with no braces and no apostrophes passes through MessageFormat
	 * unchanged, so the getString result is already the final text.
	 */
	public final static String ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG = "ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG";
	public final static String ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG";
	public final static String ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG";
	public final static String ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG";
	public final static String ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG";
	public final static String ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG = "ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG";
	/**
	 * {0} and {1} are the lower and upper bounds of the allowed virtual network ID, in that order.
	 * With 1 and 100 the text says that the new ID must lie in the range from '1' to '100'.
	 */
	public final static String ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG = "ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG";
	/**
	 * {0} is the requested virtual network ID that is already in use, shown in quotes.
	 */
	public final static String ZMGR_VLANID_IN_USE_ERR_MSG = "ZMGR_VLANID_IN_USE_ERR_MSG";
	public final static String ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG = "ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG";
	/**
	 * Two arguments: {0} is the virtual server name and {1} is the host on which a server of that
	 * name already exists.
	 */
	public final static String ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG = "ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG";	
	/**
	 * Has no placeholder; the text says that a virtual server name is required.
	 */
	public final static String ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG = "ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG";
	/**
	 * The length limits 1 and 64 are written into the text rather than passed as arguments, so any
	 * change to the accepted name length needs this text edited to match.
	 */
	public final static String ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG = "ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG";
	public final static String ZMGR_SERVER_NAME_INVALID_ERR_MSG = "ZMGR_SERVER_NAME_INVALID_ERR_MSG";
	/**
	 * The words DEDICATED and SHARED are left untranslated in the text, as literal mode values
	 * rather than Spanish words.
	 */
	public final static String ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG = "ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG";
	public final static String ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG = "ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG";
	/**
	 * {0} is the virtual server whose current state does not allow the requested operation.
	 */
	public final static String ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG = "ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG";
	/**
	 * {0} names the virtual server that stayed busy until the request timed out.
	 */
	public final static String ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG = "ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG";
	public final static String ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG";
	/**
	 * Error form of ZMGR_SERVER_IS_STARTED_WARN_MSG. {0}, unquoted, is the virtual server, which
	 * the text says must be in the powered-off state.
	 */
	public final static String ZMGR_SERVER_IS_STARTED_ERR_MSG = "ZMGR_SERVER_IS_STARTED_ERR_MSG";
	/**
	 * {0} is the image repository, {1} the host and {2} the storage pool. Index {1} appears twice,
	 * and MessageFormat puts the same argument in each place, so the host is passed once and shown
	 * twice; with host h1, both spots read 'h1'.
	 */
	public final static String ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
	/**
	 * Same shape as the host variant, but {1} is the virtual server and {2} is the repository's
	 * storage pool, and no index repeats.
	 */
	public final static String ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG = "ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG";
	public final static String ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG = "ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG";
	/**
	 * This key and the next two each take one argument, an error message that the text quotes
	 * after describing a failed request, unexpected data or an unexpected error in dealings with
	 * the HMC.
	 */
	public final static String ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG = "ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG";
	public final static String ZMGR_ZMODEL_UNEXPECTED_ERR_MSG = "ZMGR_ZMODEL_UNEXPECTED_ERR_MSG";
	public final static String ZMGR_ZMODEL_UNKNOWN_ERR_MSG = "ZMGR_ZMODEL_UNKNOWN_ERR_MSG";
	/**
	 * Has no placeholder; the text says that deploying the virtual appliance can run on only one
	 * virtual server at a time.
	 */
	public final static String ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG = "ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG";
	public final static String ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG = "ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG";
	/**
	 * Unlike the keys around it, this name does not end in _ERR_MSG, yet its text carries an E
	 * code. The arguments are all unquoted: {0} is the appliance network, {1} is the target
	 * network and is used twice, and {2} is the emulation mode for which the virtual server has
	 * too few Ethernet adapters.
	 */
	public final static String ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION = "ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION";
	public final static String ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG = "ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG";
	/**
	 * The generic error, with no arguments.
	 */
	public final static String ZMGR_UNEXPECTED_ERR_MSG = "ZMGR_UNEXPECTED_ERR_MSG";
	/**
	 * Three arguments: {0} is the network adapter, {1} the network and {2} the virtual server
	 * whose MAC address could not be retrieved.
	 */
	public final static String ZMGR_NO_MAC_ADDRESS_ERR_MSG = "ZMGR_NO_MAC_ADDRESS_ERR_MSG";
	/**
	 * {0} is the emulation mode given by an OVF network adapter;
	 * ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG below takes the same argument for an OVF disk.
	 */
	public final static String ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG";
	public final static String ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG";
	/**
	 * {0} is the disk emulation mode from the OVF and {1} is the mode of the existing virtual
	 * server disk, in that order.
	 */
	public final static String ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG = "ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG";
	/**
	 * {0} is the virtual server whose boot sequence is out of order or holds values that are not
	 * allowed. ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG and the two boot-device keys after it cover
	 * duplicate devices and device kinds of which none are defined.
	 */
	public final static String ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG = "ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG";
	/**
	 * {0} is the storage volume, {1} the place where it is not currently hosted and {2} the
	 * virtual disk being created. The next key takes only {0} for the volume and {1} for the disk,
	 * with no host.
	 */
	public final static String ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG = "ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG";
	public final static String ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG = "ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG";
	/**
	 * This key and the next one take no arguments.
	 */
	public final static String ZMGR_NO_PERMISSION_ERR_MSG = "ZMGR_NO_PERMISSION_ERR_MSG";
	public final static String ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG = "ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG";
	/**
	 * {0} names the virtualization host that is missing from the HMC.
	 * ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG and ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG follow the
	 * same one-argument pattern.
	 */
	public final static String ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG";
	public final static String ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG = "ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG";
	/**
	 * {0} is the virtual network name and {1} is its network ID; the text reports that either one
	 * already exists.
	 */
	public final static String ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG = "ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG";
	public final static String ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG";
	public final static String ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG";
	/**
	 * {0} is the network adapter that the text says cannot be deleted.
	 */
	public final static String ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG = "ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG";
	/**
	 * Takes no arguments. The text fixes a rule of at least 0,1 processing units per virtual
	 * processor, written with a decimal comma as Spanish text expects; by that rule, 4 virtual
	 * processors need at least 0,4 units.
	 */
	public final static String ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG = "ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG";
	public final static String ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG = "ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG";
	/**
	 * {0} is the virtual server and {1} the host. Unlike ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG, the
	 * text says that the server is already being deployed there rather than that it exists.
	 */
	public final static String ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG = "ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG";
	public final static String ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG = "ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG";
	public final static String ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG = "ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG";
	/**
	 * {0} is the host for which the storage resource could not be created.
	 */
	public final static String ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG = "ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG";
	/**
	 * {0} is a disk name already used on the virtual server;
	 * ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG takes the same argument for a name already used on
	 * the HMC.
	 */
	public final static String ZMGR_DISK_ALREADY_EXISTS_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ERR_MSG";
	public final static String ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG = "ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG";
	public final static String ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG";
	/**
	 * {0} names the workload, both in this key and in the next one; they report that the workload
	 * is missing and that it is the default workload.
	 */
	public final static String ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG = "ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG";
	public final static String ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG = "ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG";
	public final static String ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG = "ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG";
	/**
	 * {0} is the storage resource and {1} is its host.
	 */
	public final static String ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG = "ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG";
	/**
	 * {0} is the OID, unquoted as in ZMGR_SERVER_NOT_FOUND_ERR_MSG, so a numeric OID goes through
	 * the same number formatting.
	 */
	public final static String ZMGR_DISK_NOT_AVAILABLE_ERR_MSG = "ZMGR_DISK_NOT_AVAILABLE_ERR_MSG";
	
	/**
	 * The only warning key, and its text carries a W code. {0}, unquoted, is the virtual server
	 * that may still be running.
	 */
	public final static String ZMGR_SERVER_IS_STARTED_WARN_MSG = "ZMGR_SERVER_IS_STARTED_WARN_MSG";
	
	/**
	 * Informational keys, whose codes end in I, start here and run through
	 * ZMGR_DEPLOYING_STORAGE_INFO_MSG. This one takes {0} for the virtual server, {1} for the
	 * virtual appliance and {2} for the repository. The two capture messages after it take the
	 * appliance alone, then the appliance followed by the repository.
	 */
	public final static String ZMGR_CAPTURE_PARAM_INFO_MSG = "ZMGR_CAPTURE_PARAM_INFO_MSG";
	public final static String ZMGR_CAPTURE_CREATING_OVF_INFO_MSG = "ZMGR_CAPTURE_CREATING_OVF_INFO_MSG";
	public final static String ZMGR_CAPTURE_CREATING_VA_INFO_MSG = "ZMGR_CAPTURE_CREATING_VA_INFO_MSG";
	/**
	 * {0} is the appliance that was captured successfully.
	 */
	public final static String ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG = "ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG";
	/**
	 * {0} is the virtual server being started.
	 */
	public final static String ZMGR_STARTING_SERVER_INFO_MSG = "ZMGR_STARTING_SERVER_INFO_MSG";	
	/**
	 * Both deploy-parameter messages put the appliance in {0}. The target in {1} is a host for a
	 * new deployment and a virtual server for an existing one.
	 */
	public final static String ZMGR_DEPLOY_NEW_PARAM_INFO_MSG = "ZMGR_DEPLOY_NEW_PARAM_INFO_MSG";
	public final static String ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG = "ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG";
	/**
	 * Three arguments: {0} is the virtual server being created, {1} the appliance it comes from
	 * and {2} the host.
	 */
	public final static String ZMGR_DEPLOY_CREATING_VS_INFO_MSG = "ZMGR_DEPLOY_CREATING_VS_INFO_MSG";
	/**
	 * {0} is the virtual server that receives a virtual optical device for the custom deploy
	 * options.
	 */
	public final static String ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG = "ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG";
	/**
	 * Storage progress messages: the creating and deploying messages take {0} for the virtual
	 * server and {1} for the host, while the attaching message takes the host alone as {0}.
	 */
	public final static String ZMGR_CREATING_STORAGE_INFO_MSG = "ZMGR_CREATING_STORAGE_INFO_MSG";
	public final static String ZMGR_ATTACHING_STORAGE_INFO_MSG = "ZMGR_ATTACHING_STORAGE_INFO_MSG";
	public final static String ZMGR_DEPLOYING_STORAGE_INFO_MSG = "ZMGR_DEPLOYING_STORAGE_INFO_MSG";
	
	/**
	 * Label keys start here. From this point most texts have no placeholders and are plain display
	 * strings; GB and MB are kept untranslated.
	 */
	public final static String ZMGR_GB_LABEL = "ZMGR_GB_LABEL";
	public final static String ZMGR_MB_LABEL = "ZMGR_MB_LABEL";
	
	/**
	 * Network adapter emulation labels. Their texts are adapter model names kept in their original
	 * form.
	 */
	public final static String ZMGR_E1000_LABEL = "ZMGR_E1000_LABEL";
	public final static String ZMGR_RTL8139_LABEL = "ZMGR_RTL8139_LABEL";
	public final static String ZMGR_VIRTIO_LABEL = "ZMGR_VIRTIO_LABEL";
	
	/**
	 * Boot-sequence device labels. The empty entry maps to the literal <empty>, which
	 * MessageFormat leaves as it is because angle brackets have no meaning in its patterns.
	 */
	public final static String ZMGR_DISK_BOOT_SEQ_LABEL = "ZMGR_DISK_BOOT_SEQ_LABEL";
	public final static String ZMGR_NETWORK_BOOT_SEQ_LABEL = "ZMGR_NETWORK_BOOT_SEQ_LABEL";
	public final static String ZMGR_MEDIA_BOOT_SEQ_LABEL = "ZMGR_MEDIA_BOOT_SEQ_LABEL";
	public final static String ZMGR_EMPTY_BOOT_SEQ_LABEL = "ZMGR_EMPTY_BOOT_SEQ_LABEL";
	
	/**
	 * Disk emulation labels, kept as the uppercase names VIRTIO and IDE.
	 */
	public final static String ZMGR_DISK_VIRTIO_LABEL = "ZMGR_DISK_VIRTIO_LABEL";
	public final static String ZMGR_DISK_IDE_LABEL = "ZMGR_DISK_IDE_LABEL";
	
	/**
	 * Boot mode labels. From here on several texts hold accented letters written directly, as in
	 * Menú, where earlier texts use Unicode escapes. Escapes are turned into characters before
	 * compilation and give the same strings, but direct letters depend on the compiler reading the
	 * source in the encoding it was saved in.
	 */
	public final static String ZMGR_NORMAL_BOOT_MODE_LABEL = "ZMGR_NORMAL_BOOT_MODE_LABEL";
	public final static String ZMGR_SMS_BOOT_MODE_LABEL = "ZMGR_SMS_BOOT_MODE_LABEL";
	public final static String ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL";
	public final static String ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL = "ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL";
	public final static String ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL = "ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL";
	
	/**
	 * Description of the virtual server name field.
	 */
	public final static String ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL = "ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL";
	
	/**
	 * Labels for assigned, maximum and minimum memory; the next group labels the matching memory
	 * units.
	 */
	public final static String ZMGR_ASSIGNED_MEMORY_LABEL = "ZMGR_ASSIGNED_MEMORY_LABEL";
	public final static String ZMGR_MAXIMUM_MEMORY_LABEL = "ZMGR_MAXIMUM_MEMORY_LABEL";
	public final static String ZMGR_MINIMUM_MEMORY_LABEL = "ZMGR_MINIMUM_MEMORY_LABEL";

	public final static String ZMGR_MAXIMUM_MEMORY_UNITS_LABEL = "ZMGR_MAXIMUM_MEMORY_UNITS_LABEL";
	public final static String ZMGR_MEMORY_UNITS_LABEL = "ZMGR_MEMORY_UNITS_LABEL";
	public final static String ZMGR_MINIMUM_MEMORY_UNITS_LABEL = "ZMGR_MINIMUM_MEMORY_UNITS_LABEL";

	/**
	 * Processor count labels for maximum, minimum and assigned processors, with separate virtual
	 * and physical variants of the assigned label.
	 */
	public final static String ZMGR_MAXIMUM_PROCESSORS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_LABEL";
	public final static String ZMGR_MINIMUM_PROCESSORS_LABEL = "ZMGR_MINIMUM_PROCESSORS_LABEL";
	public final static String ZMGR_ASSIGNED_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_LABEL";
	public final static String ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL";
	public final static String ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL = "ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL";
	/**
	 * Processing-unit labels for the assigned, minimum and maximum amounts.
	 */
	public final static String ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL = "ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL";
	public final static String ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL";
	public final static String ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL = "ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL";

	/**
	 * Labels for the virtual network name and ID, and for the list of virtual servers.
	 */
	public final static String ZMGR_VLAN_NAME_LABEL = "ZMGR_VLAN_NAME_LABEL";
	public final static String ZMGR_VLANID_LABEL = "ZMGR_VLANID_LABEL";
	public final static String ZMGR_VIRTUAL_SERVERS_LABEL = "ZMGR_VIRTUAL_SERVERS_LABEL";
	
	/**
	 * A processing mode label, texts for choosing shared or dedicated processors, and a
	 * description saying whether the server will use physical or virtual processors.
	 */
	public final static String ZMGR_PROCESSING_MODE_LABEL = "ZMGR_PROCESSING_MODE_LABEL";
	public final static String ZMGR_PROC_SHARED_LABEL = "ZMGR_PROC_SHARED_LABEL";
	public final static String ZMGR_PROC_DEDICATED_LABEL = "ZMGR_PROC_DEDICATED_LABEL";	
	public final static String ZMGR_CLI_PROC_MODE_DESC_LABEL = "ZMGR_CLI_PROC_MODE_DESC_LABEL";
	
	/**
	 * ZMGR_SIZE_MB_LABEL maps to the same text as ZMGR_SIZE_MB_HEADER below. Equal texts under
	 * distinct keys work, whereas a key repeated in CONTENTS would keep only its later value.
	 */
	public final static String ZMGR_STORAGE_RESOURCE_LABEL = "ZMGR_STORAGE_RESOURCE_LABEL";
	public final static String ZMGR_SIZE_MB_LABEL = "ZMGR_SIZE_MB_LABEL";
	
	/**
	 * Header texts for disk name, description, size in MB and in GB, image and assigned storage.
	 */
	public final static String ZMGR_DISK_NAME_HEADER = "ZMGR_DISK_NAME_HEADER";
	public final static String ZMGR_DESCRIPTION_HEADER = "ZMGR_DESCRIPTION_HEADER";
	public final static String ZMGR_SIZE_MB_HEADER = "ZMGR_SIZE_MB_HEADER";
	public final static String ZMGR_SIZE_GB_HEADER = "ZMGR_SIZE_GB_HEADER";
	public final static String ZMGR_IMAGE_HEADER = "ZMGR_IMAGE_HEADER";
	public final static String ZMGR_ASSIGNED_STORAGE_HEADER = "ZMGR_ASSIGNED_STORAGE_HEADER";
	
	/**
	 * Network labels. ZMGR_VIRTUAL_NETWORK_DESCRIPTION takes {0} for the virtual server, {1} for
	 * the VLAN and {2} for the host, and says that the network was captured from that server.
	 */
	public final static String ZMGR_VIRTUAL_NETWORKS_ON_HOST = "ZMGR_VIRTUAL_NETWORKS_ON_HOST";
	public final static String ZMGR_NETWORK_HEADER = "ZMGR_NETWORK_HEADER";
	public final static String ZMGR_VIRTUAL_NETWORK_DESCRIPTION = "ZMGR_VIRTUAL_NETWORK_DESCRIPTION";
	/**
	 * The text is just {0} followed by MB: the String argument 512 gives "512 MB", while a number
	 * goes through the locale's number format first.
	 */
	public final static String ZMGR_TOTAL_DISK_SPACE_MB = "ZMGR_TOTAL_DISK_SPACE_MB";
	
	/**
	 * Labels for disk properties: identifier, original and current priority, the newly-added and
	 * must-remove markers, storage pool, size, emulation mode, adding an existing disk or a disk
	 * location, a description of the storage pools the disk can be allocated in, maximum
	 * allocation in MB, and name.
	 */
	public final static String ZMGR_IDENTIFIER = "ZMGR_IDENTIFIER";
	public final static String ZMGR_ORIGINAL_PRIORITY = "ZMGR_ORIGINAL_PRIORITY";
	public final static String ZMGR_PRIORITY = "ZMGR_PRIORITY";
	public final static String ZMGR_JUST_ADDED = "ZMGR_JUST_ADDED";
	public final static String ZMGR_SHOULD_REMOVE = "ZMGR_SHOULD_REMOVE";
	public final static String ZMGR_STORAGE_POOL = "ZMGR_STORAGE_POOL";
	public final static String ZMGR_DISK_SIZE = "ZMGR_DISK_SIZE";
	public final static String ZMGR_EMULATION_MODE = "ZMGR_EMULATION_MODE";
	public final static String ZMGR_ADD_EXISTING_DISK = "ZMGR_ADD_EXISTING_DISK";
	public final static String ZMGR_ADD_DISK_LOCATION = "ZMGR_ADD_DISK_LOCATION";
	public final static String ZMGR_CLI_STORAGE_POOLS_DESC = "ZMGR_CLI_STORAGE_POOLS_DESC";
	public final static String ZMGR_MAX_ALLOCATION_LABEL = "ZMGR_MAX_ALLOCATION_LABEL";
	public final static String ZMGR_NAME = "ZMGR_NAME";
	
	/**
	 * Labels for the first, second and third boot devices.
	 */
	public final static String ZMGR_BOOT_SEQUENCE_ONE_DESC = "ZMGR_BOOT_SEQUENCE_ONE_DESC";
	public final static String ZMGR_BOOT_SEQUENCE_TWO_DESC = "ZMGR_BOOT_SEQUENCE_TWO_DESC";
	public final static String ZMGR_BOOT_SEQUENCE_THREE_DESC = "ZMGR_BOOT_SEQUENCE_THREE_DESC";
	
	/**
	 * Label for the option that starts the server automatically.
	 */
	public final static String ZMGR_AUTO_START_DESC = "ZMGR_AUTO_START_DESC";
	
	/**
	 * Descriptions of three options that enable the features these keys name.
	 */
	public final static String ZMGR_GPMP_ENABLED_DESC = "ZMGR_GPMP_ENABLED_DESC";
	public final static String ZMGR_DLPAR_ENABLED_DESC = "ZMGR_DLPAR_ENABLED_DESC";
	public final static String ZMGR_CPU_PERF_ENABLED_DESC = "ZMGR_CPU_PERF_ENABLED_DESC";
	
	/**
	 * Description of the in-band monitoring option.
	 */
	public final static String ZMGR_INBAND_MON_ENABLED_DESC = "ZMGR_INBAND_MON_ENABLED_DESC";
	
	/**
	 * Descriptions for keyboard language, workload and boot mode, and for the four network-boot
	 * addresses: subnet mask, virtual server IP, gateway IP, and the IP of the boot server that
	 * holds the boot source files.
	 */
	public final static String ZMGR_KEYBOARD_LANG_DESC = "ZMGR_KEYBOARD_LANG_DESC";
	public final static String ZMGR_URM_WORKLOAD_DESC = "ZMGR_URM_WORKLOAD_DESC";
	public final static String ZMGR_BOOT_MODE_DESC = "ZMGR_BOOT_MODE_DESC";
	public final static String ZMGR_BOOT_NET_SUBNET_IP_DESC = "ZMGR_BOOT_NET_SUBNET_IP_DESC";
	public final static String ZMGR_BOOT_NET_CLIENT_IP_DESC = "ZMGR_BOOT_NET_CLIENT_IP_DESC";
	public final static String ZMGR_BOOT_NET_GATEWAY_IP_DESC = "ZMGR_BOOT_NET_GATEWAY_IP_DESC";
	public final static String ZMGR_BOOT_NET_SERVER_IP_DESC = "ZMGR_BOOT_NET_SERVER_IP_DESC";
	
	/**
	 * Maps to a plural Spanish phrase for not available.
	 */
	public final static String ZMGR_NOT_AVAILABLE = "ZMGR_NOT_AVAILABLE";
	
	/**
	 * A vendor label and a fixed vendor value, followed by host labels for the virtual server
	 * count, the maximum dedicated and virtual processors, the maximum processing units, and the
	 * memory increment, minimum and maximum.
	 */
	public final static String ZMGR_VENDOR_LABEL = "ZMGR_VENDOR_LABEL";
	public final static String ZMGR_VENDOR_VALUE_LABEL = "ZMGR_VENDOR_VALUE_LABEL";
	public final static String ZMGR_VS_COUNT_LABEL = "ZMGR_VS_COUNT_LABEL";
	public final static String ZMGR_MAX_DEDICATED_PROCS_LABEL = "ZMGR_MAX_DEDICATED_PROCS_LABEL";
	public final static String ZMGR_MAX_VIRTUAL_PROCS_LABEL = "ZMGR_MAX_VIRTUAL_PROCS_LABEL";
	public final static String ZMGR_MAX_PROCESSING_UNITS_LABEL = "ZMGR_MAX_PROCESSING_UNITS_LABEL";
	public final static String ZMGR_MEMORY_INCREMENT_LABEL = "ZMGR_MEMORY_INCREMENT_LABEL";
	public final static String ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
	public final static String ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL = "ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL";
	/**
	 * A host type label and two host type values whose texts stay in their original form.
	 */
	public final static String ZMGR_HOST_TYPE_LABEL = "ZMGR_HOST_TYPE_LABEL";
	public final static String ZMGR_POWER_LABEL = "ZMGR_POWER_LABEL";
	public final static String ZMGR_X_HYP_LABEL = "ZMGR_X_HYP_LABEL";
	/**
	 * Label for the parent virtualization.
	 */
	public final static String ZMGR_VIRT_PARENT_LABEL = "ZMGR_VIRT_PARENT_LABEL";
	
	/**
	 * Processor mode labels. ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL maps to the same text as
	 * ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL yet stays a separate key.
	 */
	public final static String ZMGR_SHARED_PROCESSORS_LABEL = "ZMGR_SHARED_PROCESSORS_LABEL";
	public final static String ZMGR_DEDICATED_PROCESSORS_LABEL = "ZMGR_DEDICATED_PROCESSORS_LABEL";
	public final static String ZMGR_PROCESSOR_MODE_LABEL = "ZMGR_PROCESSOR_MODE_LABEL";
	public final static String ZMGR_MIN_VIRTUAL_PROCS_LABEL = "ZMGR_MIN_VIRTUAL_PROCS_LABEL";
	public final static String ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL = "ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL";
	public final static String ZMGR_MIN_DEDICATED_PROCS_LABEL = "ZMGR_MIN_DEDICATED_PROCS_LABEL";
	public final static String ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL = "ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL";
	/**
	 * Storage and virtual disk field labels; the memory and disk size labels state MB in their
	 * text.
	 */
	public final static String ZMGR_ASSIGNED_MEMORY_SIZE_LABEL = "ZMGR_ASSIGNED_MEMORY_SIZE_LABEL";
	public final static String ZMGR_STORAGE_RESOURCE_NAME_LABEL = "ZMGR_STORAGE_RESOURCE_NAME_LABEL";
	public final static String ZMGR_VIRTUAL_DISK_NAME_LABEL = "ZMGR_VIRTUAL_DISK_NAME_LABEL";
	public final static String ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL = "ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL";
	public final static String ZMGR_VIRTUAL_DISK_PRIORITY_LABEL = "ZMGR_VIRTUAL_DISK_PRIORITY_LABEL";
	public final static String ZMGR_VIRTUAL_DISK_TYPE_LABEL = "ZMGR_VIRTUAL_DISK_TYPE_LABEL";
	public final static String ZMGR_DISK_SIZE_MB_LABEL = "ZMGR_DISK_SIZE_MB_LABEL";
	/**
	 * The last key; its pair is the final row of CONTENTS.
	 */
	public final static String ZMGR_ALLOCATED_FROM_LABEL = "ZMGR_ALLOCATED_FROM_LABEL";
	

	private static final Object[][] CONTENTS = { 
		{ ZMGR_RESOURCE_NOT_FOUND_ERR_MSG,
				"DNZVMG100E No se ha encontrado el recurso con el tipo ''{0}'' y el OID {1}." },
		{ ZMGR_SERVER_NOT_FOUND_ERR_MSG,
				"DNZVMG101E No se ha encontrado el servidor con el OID {0}." },
		{ ZMGR_OS_NOT_FOUND_ERR_MSG,
				"DNZVMG102E No se ha encontrado el sistema operativo asociado con el servidor ''{0}''." },
		{ ZMGR_REPOSITORY_NOT_FOUND_ERR_MSG,
				"DNZVMG103E No se ha podido encontrar el repositorio de im\u00E1genes con el OID {0}." },
		{ ZMGR_SAN_STORAGE_VOLUME_NOT_FOUND_ERR_MSG,
				"DNZVMG104E No se ha encontrado el volumen de almacenamiento SAN asociado con el disco virtual ''{0}''." },
		{ ZMGR_VIRTUAL_DISK_NOT_FOUND_ERR_MSG,
				"DNZVMG105E No se ha encontrado el disco virtual asociado con el volumen de almacenamiento SAN ''{0}''." },
		{ ZMGR_UNSUPPORTED_OS_ERR_MSG,
				"DNZVMG106E El sistema operativo ''{0}'' que se ejecuta en el servidor virtual ''{1}'' no est\u00E1 soportado para la captura. El sistema operativo se descubre como ''{2}''." },
		{ ZMGR_BAD_PARAMETER_ERR_MSG,
				"DNZVMG107E Falta un par\u00E1metro necesario o tiene un formato incorrecto."
						+ "El nombre del par\u00E1metro es ''{0}'' y el valor es ''{1}''." },
		{ ZMGR_INCOMPATIBLE_REPOSITORY_ERR_MSG,
				"DNZVMG108E El repositorio de im\u00E1genes ''{0}'' con el ID de objeto ''{1}'' no es un repositorio soportado." },
		{ ZMGR_NO_DISKS_ERR_MSG,
				"DNZVMG109E No pueden ubicarse discos virtuales para el servidor ''{0}''." },
		{ ZMGR_NO_NETWORKS_ERR_MSG,
				"DNZVMG110E No pueden ubicarse redes virtuales para el servidor ''{0}''." },
		{ ZMGR_ZMODEL_OBJECT_LOAD_ERR_MSG,
				"DNZVMG111E El objeto de tipo ''{0}'' y el ID ''{1}'' no puede obtener de la HMC." }, 
		{ ZMGR_VIRTUAL_DISK_NOT_FOUND_ON_VS_ERR_MSG,
				"DNZVMG112E No se ha encontrado el disco virtual ''{0}'' para el servidor ''{1}''." },
		{ ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ON_VS_ERR_MSG,
				"DNZVMG113E No se ha encontrado la red virtual ''{0}'' para el servidor ''{1}''." },
		{ ZMGR_CAPTURE_UNEXPECTED_ERR_MSG,
				"DNZVMG114E Se ha producido un error durante la solicitud de captura." },
		{ ZMGR_CAPTURE_NO_DISK_SELECTED_ERR_MSG,
				"DNZVMG115E No se puede capturar el servidor virtual. "
						+ "No se ha seleccionado ninguna imagen de disco para ser capturada en el dispositivo virtual." },
		{ ZMGR_CAPTURE_PUTVA_ERR_MSG,
				"DNZVMG116E No se puede almacenar el dispositivo virtual ''{0}'' en el repositorio"
						+ "''{1}''." },
		{ ZMGR_HOST_NOT_FOUND_ERR_MSG,
				"DNZVMG117E No se ha encontrado el host asociado con el servidor virtual ''{0}''." },
		{ ZMGR_DEPLOY_UNEXPECTED_ERR_MSG,
				"DNZVMG118E Se ha producido un error durante la solicitud de despliegue." },
		{ ZMGR_APPLIANCE_AND_SERVER_NOT_COMPATIBLE_ERR_MSG,
				"DNZVMG119E El dispositivo virtual ''{0}'' contiene una imagen de servidor virtual"
						+ " que no es compatible con el servidor ''{1}''." },
		{ ZMGR_CANNOT_CONNECT_TO_HMC_ERR_MSG,
				"DNZVMG120E No se puede conectar a la consola de gesti\u00F3n de hardware." },
		{ ZMGR_GET_CAPABILITIES_UNEXPECTED_ERR_MSG,
				"DNZVMG121E No se pueden obtener las prestaciones para el servidor ''{0}''." },
		{ ZMGR_FAILED_TO_GET_MEMORY_RESOURCES_ERR_MSG,
				"DNZVMG122E No se han podido recuperar recursos de memoria para el servidor ''{0}''." },
		{ ZMGR_FAILED_TO_GET_PROCESSOR_RESOURCES_ERR_MSG,
				"DNZVMG123E No se han podido recuperar recursos de procesador para el servidor ''{0}''." },
		{ ZMGR_FAILED_TO_GET_DISK_RESOURCES_ERR_MSG,
				"DNZVMG124E No se han podido recuperar recursos de disco para el servidor ''{0}''." },
		{ ZMGR_FAILED_TO_GET_NETWORK_RESOURCES_ERR_MSG,
				"DNZVMG125E No se han podido recuperar recursos de red para el servidor ''{0}''." },
		{ ZMGR_VLANID_NOT_IN_RANGE_ERR_MSG,
				"DNZVMG126E El nuevo ID de red virtual debe estar en el rango de ''{0}'' a ''{1}''." },
		{ ZMGR_VLANID_IN_USE_ERR_MSG,
				"DNZVMG127E El nuevo ID de red virtual ''{0}'' ya se est\u00E1 utilizando." },
		{ ZMGR_GET_CAPABILITIES_UNSUPPORTED_ACTION_ERR_MSG,
				"DNZVMG128E La acci\u00F3n Obtener prestaciones ''{0}'' no est\u00E1 soportada para el servidor ''{0}''." },
		{ ZMGR_SERVER_ALREADY_EXISTS_ERR_MSG,
				"DNZVMG129E El servidor virtual ''{0}'' ya existe en el host ''{1}''."},
		{ ZMGR_SERVER_REQUIRES_NAME_PARM_ERR_MSG, "DNZVMG130E El nombre de servidor virtual es necesario."},
		{ ZMGR_SERVER_INVALID_NAME_LENGTH_ERR_MSG, "DNZVMG131E El nombre de servidor virtual debe tener una longitud entre 1 y 64."},
		{ ZMGR_SERVER_NAME_INVALID_ERR_MSG, "DNZVMG132E El nombre de servidor virtual debe empezar por un car\u00E1cter alfab\u00E9tico y los otros caracteres pueden ser un car\u00E1cter alfanum\u00E9rico, un espacio o uno de estos caracteres especiales: !@#$%^*()_+-=,.:;'~."},
		{ ZMGR_PROCESSOR_MODE_INVALID_ERR_MSG, "DNZVMG133E La modalidad de procesador debe ser DEDICATED o SHARED."},
		{ ZMGR_PROCESSOR_MODE_REQUIRED_ERR_MSG, "DNZVMG134E El par\u00E1metro de modalidad de procesador es necesario."},
		{ ZMGR_STATUS_NOT_VALID_FOR_OPERATION_ERR_MSG, "DNZVMG135E El servidor virtual ''{0}'' tiene un estado que no es v\u00E1lido para ejecutar la solicitud."},
		{ ZMGR_VIRTUAL_SERVER_BUSY_ERR_MSG, "DNZVMG136E El servidor virtual ''{0}'' estaba ocupado y la solicitud ha excedido el tiempo de espera."},
		{ ZMGR_VIRTUAL_SERVER_DOES_NOT_EXIST_ERR_MSG, "DNZVMG137E El servidor virtual ''{0}'' no existe."},
		{ ZMGR_SERVER_IS_STARTED_ERR_MSG, "DNZVMG138E El servidor virtual {0} debe estar en el estado de apagado." },
		{ ZMGR_HOST_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG139E No se pueden capturar o desplegar los dispositivos virtuales del repositorio de im\u00E1genes ''{0}'' en los servidores virtuales o el host ''{1}'' porque la agrupaci\u00F3n de almacenamiento ''{2}'' no es accesible para el host ''{1}''." },
		{ ZMGR_VS_STORAGE_POOL_NOT_ACCESSABLE_ERR_MSG, "DNZVMG140E No se pueden capturar o desplegar dispositivos virtuales del repositorio de im\u00E1genes ''{0}'' utilizando el servidor virtual ''{1}'' porque la agrupaci\u00F3n de almacenamiento de repositorio ''{2}'' no es accesible para el host del servidor virtual." },
		{ ZMGR_REPOSITORY_STORAGE_POOL_NOT_FOUND_ERR_MSG, "DNZVMG141E No se ha encontrado la agrupaci\u00F3n de almacenamiento asociada con el repositorio de im\u00E1genes ''{0}''." },
		{ ZMGR_ZMODEL_FAILED_REQUEST_ERR_MSG, "DNZVMG142E Una solicitud a la consola de gesti\u00F3n de hardware ha fallado. El mensaje de error es ''{0}''." },
		{ ZMGR_ZMODEL_UNEXPECTED_ERR_MSG, "DNZVMG143E Se han recibido datos inesperados de la consola de gesti\u00F3n de hardware. El mensaje de error es ''{0}''." },
		{ ZMGR_ZMODEL_UNKNOWN_ERR_MSG, "DNZVMG144E Se ha producido un error inesperado al interactuar con la consola de gesti\u00F3n de hardware. El mensaje de error es ''{0}''." },
		{ ZMGR_DEPLOY_EXISTING_TO_MULTIPLE_SERVERS_ERR_MSG, "DNZVMG145E El dispositivo virtual de despliegue s\u00F3lo puede ejecutarse en un servidor virtual cada vez."},
		{ ZMGR_VIRTUAL_NETWORK_NOT_FOUND_ERR_MSG, "DNZVMG146E No se ha encontrado la red virtual asociada con el adaptador de red ''{0}''."},
		{ ZMGR_ERROR_CANNOT_DEPLOY_VS_NET_EMULATION, "DNZVMG147E No se puede desplegar el dispositivo virtual. No se ha podido realizar la correlaci\u00F3n de la red de dispositivos virtuales {0} con la red {1} . El servidor virtual no tiene suficientes adaptadores Ethernet virtuales en la red {1} con la modalidad de emulaci\u00F3n {2} para satisfacer la correlaci\u00F3n."},
		{ ZMGR_HOST_STORAGE_RESOURCE_PATH_ERR_MSG, "DNZVMG148E No se han podido generar las v\u00EDas de acceso de recursos de almacenamiento para el host ''{0}''."},
		{ ZMGR_UNEXPECTED_ERR_MSG, "DNZVMG149E Se ha producido un error inesperado."},
		{ ZMGR_NO_MAC_ADDRESS_ERR_MSG, "DNZVMG150E No se ha podido recuperar la direcci\u00F3n MAC del adaptador de red ''{0}'' en la red ''{1}'' en el servidor virtual ''{2}''."},
		{ ZMGR_OVF_NETWORK_EMULATION_MODE_ERR_MSG, "DNZVMG151E El adaptador de red OVF ha especificado una modalidad de emulaci\u00F3n incorrecta ''{0}''."},
		{ ZMGR_OVF_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG153E El disco OVF ha especificado una modalidad de emulaci\u00F3n incorrecta ''{0}''."},
		{ ZMGR_DEPLOY_DISK_EMULATION_MODE_ERR_MSG, "DNZVMG154E No se puede desplegar el dispositivo virtual. Un disco especificado en el OVF tiene la modalidad de emulaci\u00F3n ''{0}'', pero el disco de servidor virtual existente tiene la modalidad de emulaci\u00F3n ''{1}''."},
		{ ZMGR_INVALID_BOOT_SEQUENCE_ERR_MSG, "DNZVMG155E La secuencia de arranque es incorrecta para el servidor virtual ''{0}''. El orden se ha especificado incorrectamente o se han especificado valores no permitidos."}, 
		{ ZMGR_EXISTING_VOLUME_NOT_HOSTED_ERR_MSG, "DNZVMG156E El volumen de almacenamiento ''{0}'' no est\u00E1 alojado actualmente en ''{1}''. No se puede utilizar para la creaci\u00F3n del disco virtual ''{2}''" },
		{ ZMGR_EXISTING_VOLUME_COMPATIBLE_ERR_MSG, "DNZVMG157E El volumen de almacenamiento ''{0}'' no se puede utilizar para la creaci\u00F3n del disco virtual ''{1}''. Se est\u00E1 utilizando en otro servidor virtual o no tiene el tipo y el tama\u00F1o correctos." }, 
		{ ZMGR_NO_PERMISSION_ERR_MSG, "DNZVMG158E El usuario no tiene permiso para ejecutar esta acci\u00F3n en la consola de gesti\u00F3n de hardware." }, 
		{ ZMGR_MGMT_ENABLEMENT_LEVEL_NOT_SET_ERR_MSG, "DNZVMG159E El nivel de habilitaci\u00F3n de gesti\u00F3n para el conjunto no permite esta solicitud." }, 
		{ ZMGR_VIRT_HOST_DOES_NOT_EXIST_ERR_MSG, "DNZVMG160E El host de virtualizaci\u00F3n ''{0}'' no existe en la consola de gesti\u00F3n de hardware." }, 
		{ ZMGR_HMC_NOT_COMM_WITH_SERVICES_ERR_MSG, "DNZVMG161E La consola de gesti\u00F3n de hardware no se est\u00E1 comunicando con los servicios necesarios." }, 
		{ ZMGR_VLAN_ALREADY_EXISTS_ERR_MSG, "DNZVMG162E El nombre de red virtual ''{0}'' o el ID de red ''{1}'' ya existe en el conjunto." },
		{ ZMGR_ENSEMBLE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG163E El conjunto ''{0}'' no existe en la consola de gesti\u00F3n de hardware." },
		{ ZMGR_VIRT_NETWORK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG164E La red virtual ''{0}'' no existe en la consola de gesti\u00F3n de hardware."},
		{ ZMGR_ADAPTER_IS_RSC_MONITORING_AND_CONTROL_ERR_MSG, "DNZVMG165E El adaptador de red de Supervisi\u00F3n y control de recursos ''{0}'' no puede suprimirse." },
		{ ZMGR_NOT_ENOUGH_PROCESSOR_UNITS_ERR_MSG, "DNZVMG167E Debe tener al menos 0,1 unidades de proceso para cada procesador virtual que desee." },
		{ ZMGR_DUPE_BOOT_SEQUENCE_ERR_MSG, "DNZVMG168E Se han especificado dispositivos de arranque duplicados." },
		{ ZMGR_VIRTUAL_SERVER_NAME_RESERVED_ERR_MSG, "DNZVMG169E El servidor virtual ''{0}'' ya se est\u00E1 desplegando en el host ''{1}''." },
		{ ZMGR_NETWORK_ADAPTER_BOOT_SEQUENCE_ERR_MSG, "DNZVMG170E El valor del dispositivo de arranque no puede ser un adaptador de red cuando no hay adaptadores de red definidos." },
		{ ZMGR_VIRTUAL_DISK_BOOT_SEQUENCE_ERR_MSG, "DNZVMG171E El valor del dispositivo de arranque no puede ser un disco virtual cuando no hay discos virtuales definidos." },
		{ ZMGR_HMC_STORAGE_RESOURCE_ERR_MSG, "DNZVMG172E No se ha podido crear el recurso de almacenamiento de la consola de gesti\u00F3n de hardware para el host ''{0}''." },
		{ ZMGR_DISK_ALREADY_EXISTS_ERR_MSG, "DNZVMG173E El nombre de disco ''{0}'' ya existe para el servidor virtual." },
		{ ZMGR_VIRT_DISK_DOES_NOT_EXIST_ERR_MSG, "DNZVMG174E El disco virtual ''{0}'' no existe en la consola de gesti\u00F3n de hardware." },
		{ ZMGR_VIRTUAL_DISK_EMULATION_MODE_REQUIRED_ERR_MSG, "DNZVMG175E El par\u00E1metro de modalidad de emulaci\u00F3n del disco virtual es necesario." },
		{ ZMGR_WORKLOAD_DOES_NOT_EXIST_ERR_MSG, "DNZVMG176E La carga de trabajo ''{0}'' no existe en la consola de gesti\u00F3n de hardware." },
		{ ZMGR_WORKLOAD_IS_DEFAULT_ERR_MSG, "DNZVMG177E La carga de trabajo ''{0}'' es la carga de trabajo predeterminada." },
		{ ZMGR_DISK_ALREADY_EXISTS_ON_HMC_ERR_MSG, "DNZVMG178E El nombre de disco ''{0}'' ya existe para la consola de gesti\u00F3n de hardware." },
		{ ZMGR_STORAGE_RESOURCE_DOES_NOT_EXIST_ERR_MSG, "DNZVMG179E El recurso de almacenamiento ''{0}'' asociado con el host ''{1}'' no existe en la consola de gesti\u00F3n de hardware." },
		{ ZMGR_DISK_NOT_AVAILABLE_ERR_MSG, "DNZVMG180E El recurso de almacenamiento con el OID {0} no est\u00E1 disponible para el servidor virtual." },

		
		
		{ ZMGR_SERVER_IS_STARTED_WARN_MSG,
				"DNZVMG400W Es posible que el servidor virtual {0} esté en ejecuci\u00F3n. El servidor virtual debe estar apagado cuando empieza la tarea o la tarea fallará." },

				
		{ ZMGR_CAPTURE_PARAM_INFO_MSG,
				"DNZVMG700I Capturando el servidor virtual ''{0}'' del dispositivo virtual ''{1}'' en el repositorio ''{2}''." },
		{ ZMGR_CAPTURE_CREATING_OVF_INFO_MSG,
				"DNZVMG701I Creando OVF para el dispositivo virtual ''{0}''." },
		{ ZMGR_CAPTURE_CREATING_VA_INFO_MSG,
				"DNZVMG703I Creando el dispositivo virtual ''{0}'' en el repositorio ''{1}''." },		
		{ ZMGR_CAPTURE_SUCCESSFUL_INFO_MSG,
				"DNZVMG704I El dispositivo virtual ''{0}'' se ha capturado satisfactoriamente." },
		{ ZMGR_STARTING_SERVER_INFO_MSG,
				"DNZVMG705I Iniciando el servidor virtual ''{0}''." },
		{ ZMGR_DEPLOY_NEW_PARAM_INFO_MSG,
				"DNZVMG706I Desplegando el dispositivo virtual ''{0}'' en el host ''{1}''." },
		{ ZMGR_DEPLOY_EXISTING_PARAM_INFO_MSG,
				"DNZVMG707I Desplegando el dispositivo virtual ''{0}'' en el servidor virtual ''{1}''." },		
		{ ZMGR_DEPLOY_CREATING_VS_INFO_MSG,
				"DNZVMG708I Creando el servidor virtual ''{0}'' del dispositivo virtual ''{1}'' en el host ''{2}''." },
		{ ZMGR_DEPLOY_DELIVERING_CUSTOMIZATION_INFO_MSG,
				"DNZVMG709I Configurando un dispositivo \u00F3ptico virtual en el servidor virtual ''{0}'' para las opciones de despliegue personalizadas." },
		{ ZMGR_CREATING_STORAGE_INFO_MSG,
				"DNZVMG710I Creando almacenamiento para el servidor virtual ''{0}'' en el host ''{1}''." },
		{ ZMGR_ATTACHING_STORAGE_INFO_MSG,
				"DNZVMG711I Adjuntando almacenamiento al host ''{0}''." },
		{ ZMGR_DEPLOYING_STORAGE_INFO_MSG,
				"DNZVMG712I Desplegando almacenamiento en el servidor virtual ''{0}'' en el host ''{1}''." },	
				
		{ ZMGR_GB_LABEL,
				"GB" }, 
		{ ZMGR_MB_LABEL,
				"MB" },	
				
		{ ZMGR_E1000_LABEL,
				"Intel E1000" }, 
		{ ZMGR_RTL8139_LABEL,
				"Realtek 8139" }, 		
		{ ZMGR_VIRTIO_LABEL,
				"RedHat Virtio" },		
				
		{ ZMGR_DISK_BOOT_SEQ_LABEL,
				"Disco virtual" }, 
		{ ZMGR_NETWORK_BOOT_SEQ_LABEL,
				"Adaptador de red" }, 
		{ ZMGR_MEDIA_BOOT_SEQ_LABEL,
				"Soporte virtual" }, 
		{ ZMGR_EMPTY_BOOT_SEQ_LABEL,
				"<empty>" },		
				
		{ ZMGR_DISK_VIRTIO_LABEL,
				"VIRTIO" }, 
		{ ZMGR_DISK_IDE_LABEL,
				"IDE" },
						
		{ ZMGR_NORMAL_BOOT_MODE_LABEL,
				"Normal" }, 
		{ ZMGR_SMS_BOOT_MODE_LABEL,
				"Menú de servicios de gestión del sistema (SMS)" },
		{ ZMGR_DIAGNOSTIC_DEFAULT_BOOT_MODE_LABEL,
				"Diagnóstico con lista de arranque predeterminado" },
		{ ZMGR_DIAGNOSTIC_STORED_BOOT_MODE_LABEL,
				"Diagnóstico con lista de arranque almacenado" },
		{ ZMGR_OPEN_FIRMWARE_PROMPT_BOOT_MODE_LABEL,
				"Indicador de firmware abierto" },
				
		{ ZMGR_VIRTUAL_SERVER_NAME_DESC_LABEL,
				"El nombre del servidor virtual" },

		{ ZMGR_ASSIGNED_MEMORY_LABEL,
				"Memoria asignada" },
		{ ZMGR_MAXIMUM_MEMORY_LABEL,
				"Memoria máxima" },
		{ ZMGR_MINIMUM_MEMORY_LABEL,
				"Memoria mínima" },
		
		{ ZMGR_MAXIMUM_MEMORY_UNITS_LABEL,
				"Unidades máximas de memoria" },
		{ ZMGR_MEMORY_UNITS_LABEL,
				"Unidades de memoria" },
		{ ZMGR_MINIMUM_MEMORY_UNITS_LABEL,
				"Unidades mínimas de memoria" },
				
		{ ZMGR_MAXIMUM_PROCESSORS_LABEL,
				"Número máximo de procesadores" },
		{ ZMGR_MINIMUM_PROCESSORS_LABEL,
				"Número mínimo de procesadores" },
		{ ZMGR_ASSIGNED_PROCESSORS_LABEL,
				"Procesadores asignados" }, 
		{ ZMGR_ASSIGNED_VIRTUAL_PROCESSORS_LABEL,
				"Procesadores virtuales asignados" }, 
		{ ZMGR_ASSIGNED_PHYSICAL_PROCESSORS_LABEL,
				"Procesadores físicos asignados" },
		{ ZMGR_ASSIGNED_PROCESSORS_UNITS_LABEL,
				"Unidades de proceso asignadas" },
		{ ZMGR_MINIMUM_PROCESSORS_UNITS_LABEL,
				"Número mínimo de unidades de proceso" },		
		{ ZMGR_MAXIMUM_PROCESSORS_UNITS_LABEL,
				"Número máximo asignado de unidades de proceso" },				
				
		{ ZMGR_VLAN_NAME_LABEL,
				"Red virtual" },
		{ ZMGR_VLANID_LABEL,
				"ID de red virtual" },
		{ ZMGR_VIRTUAL_SERVERS_LABEL,
				"Servidores virtuales" },
				
		{ ZMGR_PROCESSING_MODE_LABEL,
				"Modalidad de proceso" },
		{ ZMGR_PROC_SHARED_LABEL,
				"Utilizar procesadores compartidos" },
		{ ZMGR_PROC_DEDICATED_LABEL,
				"Utilizar procesadores dedicados" },
		{ ZMGR_CLI_PROC_MODE_DESC_LABEL,
				"Indica si el servidor virtual utilizará procesadores físicos o virtuales (modalidad dedicada o compartida)." },
				
		{ ZMGR_STORAGE_RESOURCE_LABEL,
				"Recurso de almacenamiento" },
		{ ZMGR_SIZE_MB_LABEL,
				"Tamaño (MB)" },
				
		{ ZMGR_DISK_NAME_HEADER,
				"Nombre de disco" },
		{ ZMGR_DESCRIPTION_HEADER,
				"Descripción" },
		{ ZMGR_SIZE_MB_HEADER,
				"Tamaño (MB)" },
		{ ZMGR_SIZE_GB_HEADER,
				"Tamaño (GB)" },		
		{ ZMGR_IMAGE_HEADER,
				"Imagen" },
		{ ZMGR_ASSIGNED_STORAGE_HEADER,
				"Almacenamiento asignado" },

		{ ZMGR_VIRTUAL_NETWORKS_ON_HOST,
				"Redes virtuales en el host" },
		{ ZMGR_NETWORK_HEADER,
				"Red" },
		{ ZMGR_VIRTUAL_NETWORK_DESCRIPTION,
				"Se ha capturado desde el servidor virtual ''{0}'' conectado a la VLAN ''{1}'' en el host ''{2}''" },
		{ ZMGR_TOTAL_DISK_SPACE_MB,
				"{0} MB" },
				
		{ ZMGR_IDENTIFIER,
				"Identificador" },
		{ ZMGR_ORIGINAL_PRIORITY,
				"Prioridad original" },
		{ ZMGR_PRIORITY,
				"Prioridad de disco" },
		{ ZMGR_JUST_ADDED,
				"Añadido recientemente" },
		{ ZMGR_SHOULD_REMOVE,
				"Debe eliminar" },
		{ ZMGR_STORAGE_POOL,
				"Agrupación de almacenamiento" },
		{ ZMGR_DISK_SIZE,
				"Tamaño del disco" },
		{ ZMGR_EMULATION_MODE,
				"Modalidad de emulación" },
		{ ZMGR_ADD_EXISTING_DISK,
				"Añadir disco existente" },
		{ ZMGR_ADD_DISK_LOCATION,
				"Añadir ubicación de disco" },
		{ ZMGR_CLI_STORAGE_POOLS_DESC,
				"Las agrupaciones de almacenamiento en las que se puede asignar el disco virtual." },
		{ ZMGR_MAX_ALLOCATION_LABEL,
				"Asignación máxima (MB)" },
		{ ZMGR_NAME,
				"Nombre" },			
				
		{ ZMGR_BOOT_SEQUENCE_ONE_DESC,
				"Primer dispositivo de arranque" },
		{ ZMGR_BOOT_SEQUENCE_TWO_DESC,
				"Segundo dispositivo de arranque" },
		{ ZMGR_BOOT_SEQUENCE_THREE_DESC,
				"Tercer dispositivo de arranque" },				
		{ ZMGR_AUTO_START_DESC,
				"Iniciar servidor automáticamente" },
				
		{ ZMGR_GPMP_ENABLED_DESC,
				"Soporte de Habilitar para proveedor de gestión de plataforma invitado" },
		{ ZMGR_DLPAR_ENABLED_DESC,
				"Habilitar particionamiento lógico dinámico" },
		{ ZMGR_CPU_PERF_ENABLED_DESC,
				"Habilitar gestión de rendimiento del procesador" },				
				
		{ ZMGR_INBAND_MON_ENABLED_DESC,
				"Habilitar supervisión en banda" },
				
		{ ZMGR_KEYBOARD_LANG_DESC,
				"Idioma de teclado" },		
		{ ZMGR_URM_WORKLOAD_DESC,
				"Carga de trabajo de URM" },		
		{ ZMGR_BOOT_MODE_DESC,
				"Modalidad de arranque" },		
		{ ZMGR_BOOT_NET_SUBNET_IP_DESC,
				"Máscara de subred de arranque de red" },		
		{ ZMGR_BOOT_NET_CLIENT_IP_DESC,
				"Dirección IP de servidor virtual de arranque de red" },	
		{ ZMGR_BOOT_NET_GATEWAY_IP_DESC,
				"Dirección IP de pasarela de arranque de red" },		
		{ ZMGR_BOOT_NET_SERVER_IP_DESC,
				"Dirección IP del servidor de arranque en el que residen los archivos de origen de arranque de disco" },
				
		{ ZMGR_NOT_AVAILABLE,
				"No disponibles" }, 
		{ ZMGR_VENDOR_LABEL,
				"Proveedor" },
		{ ZMGR_VENDOR_VALUE_LABEL,
				"HMC de System z" },
		{ ZMGR_VS_COUNT_LABEL,
				"Número de servidores virtuales" },
		{ ZMGR_MAX_DEDICATED_PROCS_LABEL,
				"Máximo de procesadores dedicados" },
		{ ZMGR_MAX_VIRTUAL_PROCS_LABEL,
				"Máximo de procesadores virtuales" },
		{ ZMGR_MAX_PROCESSING_UNITS_LABEL,
				"Máximo de unidades de procesador" },
		{ ZMGR_MEMORY_INCREMENT_LABEL,
				"Incremento de memoria de servidor virtual" },
		{ ZMGR_MINIMUM_VIRTUAL_SERVER_MEMORY_LABEL,
				"Mínimo de memoria de servidor virtual" },
		{ ZMGR_MAXIMUM_VIRTUAL_SERVER_MEMORY_LABEL,
				"Máximo de memoria de servidor virtual" },
		{ ZMGR_HOST_TYPE_LABEL,
				"Tipo de host" },
		{ ZMGR_POWER_LABEL,
				"POWER-VM" },
		{ ZMGR_X_HYP_LABEL,
				"x-hyp" },
		{ ZMGR_VIRT_PARENT_LABEL,
				"Virtualización padre" },
		
		{ ZMGR_SHARED_PROCESSORS_LABEL,
				"Procesadores compartidos" },
		{ ZMGR_DEDICATED_PROCESSORS_LABEL,
				"Procesadores dedicados" },
		{ ZMGR_PROCESSOR_MODE_LABEL,
				"Modalidad de procesador" },
		{ ZMGR_MIN_VIRTUAL_PROCS_LABEL,
				"Mínimo de procesadores virtuales" },
		{ ZMGR_ASSIGNED_VIRTUAL_PROCS_LABEL,
				"Procesadores virtuales asignados" },
		{ ZMGR_MIN_DEDICATED_PROCS_LABEL,
				"Mínimo de procesadores dedicados" },
		{ ZMGR_ASSIGNED_DEDICATED_PROCS_LABEL,
				"Procesadores dedicados asignados" },
		{ ZMGR_ASSIGNED_MEMORY_SIZE_LABEL,
				"Tamaño de memoria asignada (MB)" },
		{ ZMGR_STORAGE_RESOURCE_NAME_LABEL,
				"Nombre de recurso de almacenamiento" },
		{ ZMGR_VIRTUAL_DISK_NAME_LABEL,
				"Nombre de disco virtual" },
		{ ZMGR_VIRTUAL_DISK_EMULATION_MODE_LABEL,
				"Modalidad de emulación de disco virtual" },
		{ ZMGR_VIRTUAL_DISK_PRIORITY_LABEL,
				"Prioridad de disco virtual" },
		{ ZMGR_VIRTUAL_DISK_TYPE_LABEL,
				"Tipo de disco virtual" },
		{ ZMGR_DISK_SIZE_MB_LABEL,
				"Tamaño de disco (MB)" },
		{ ZMGR_ALLOCATED_FROM_LABEL,
				"Asignado desde" }
	};

	/**
	 * Returns the shared static array itself, not a copy. ListResourceBundle calls this method
	 * when it first needs its lookup table and builds that table from every pair, so later key
	 * lookups go through the table rather than this array.
	 */
	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}
}
