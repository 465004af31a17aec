package com.ibm.vmcontrol.ws.em.localization;

import java.util.ListResourceBundle;

/**
 * Acts as the root bundle for the base name in CLASS_NAME. Under standard ResourceBundle lookup, a
 * locale-specific bundle found for that base name chains to this class, so it falls back here for
 * any key it does not define. A key that is in neither throws MissingResourceException from
 * getString.
 */
public class Messages extends ListResourceBundle {
	final public static String COPYRIGHT = "Licensed Materials - Property of Sample Maker (C) COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Sample Maker Ltd."; 
	/**
	 * The value matches this class's fully qualified name, so it can serve as the base name for
	 * ResourceBundle.getBundle. Renaming or moving the class without editing this string would
	 * make such lookups fail with MissingResourceException. It is also not a key in CONTENTS.
	 */
	final public static String CLASS_NAME = "com.ibm.vmcontrol.ws.em.localization.Messages";
	/**
	 * This is the only key whose name is in mixed case. Like the other keys, its value equals its
	 * own name and maps to "Unknown" in CONTENTS.
	 */
	final public static String UnknownState = "UnknownState";

	
	// placement resource Strings
	final public static String PLACEMENT_PLAN_RECOMMENDATIONS = "PLACEMENT_PLAN_RECOMMENDATIONS";
	/**
	 * Each key is a static final String set from a literal, which makes it a compile-time constant
	 * that the compiler copies into every class that uses it. Changing a key's value therefore
	 * also requires recompiling those classes, and the matching CONTENTS row must change with it
	 * or lookups miss.
	 */
	final public static String PLACEMENT_PLAN_RESOURCES_MSG = "PLACEMENT_PLAN_RESOURCES_MSG";
	/**
	 * Keys named ITERATIVE_LABEL take the item's number as {0}. Formatting "Recommendation {0}:"
	 * with the argument 2, for instance, yields "Recommendation 2:", so a caller can repeat the
	 * label once per item.
	 */
	final public static String PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL = "PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL";
	final public static String PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS";
	final public static String PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS";
	/**
	 * Most of these placement patterns end in a trailing space after {0}. That space belongs to
	 * the value, so any caller that concatenates the formatted pieces gets it as separator text.
	 */
	final public static String PLACEMENT_PLAN_RECOMMENDATION_HOST_ID = "PLACEMENT_PLAN_RECOMMENDATION_HOST_ID";
	final public static String PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY = "PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY";
	final public static String PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ = "PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ";
	final public static String PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU = "PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU";
	final public static String PLACEMENT_PLAN_REQUIREMENTS = "PLACEMENT_PLAN_REQUIREMENTS";
	final public static String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS";
	final public static String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA";
	final public static String PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS = "PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS";
	final public static String PLACEMENT_PLAN_LOCATION_GROUPS = "PLACEMENT_PLAN_LOCATION_GROUPS";
	final public static String PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL = "PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL";
	/**
	 * This pattern has the same text as the one under
	 * PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL, but the two are separate keys.
	 * Changing one does not change the other.
	 */
	final public static String PLACEMENT_PLAN_LOCATION_GROUPS_VS = "PLACEMENT_PLAN_LOCATION_GROUPS_VS";
	final public static String PLACEMENT_PLAN_AVAILABLE_RESOURCES = "PLACEMENT_PLAN_AVAILABLE_RESOURCES";
	final public static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS";
	final public static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST";
	final public static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU";
	final public static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY";
	final public static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU";
	final public static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS";
	final public static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL";
	final public static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU";
	final public static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY";
	final public static String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU";

	
	
	
	/**
	 * For the keys from here on, the text begins with a message identifier, while the key is only
	 * the constant's name. Renaming a constant therefore leaves the identifier users see
	 * unchanged, and editing the identifier inside the text needs no code change elsewhere.
	 */
	final public static String ERROR_CREATING_LOGGER = "ERROR_CREATING_LOGGER";
    final public static String NULL_MEDIA_TYPE = "NULL_MEDIA_TYPE";
    /**
     * This key and ERR_CREATING_RESOURCE_REPRESENTATION are distinct strings with different texts.
     * Each takes {0} and {1}, so a caller must pass two arguments, in that order, to fill both.
     */
    final public static String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION";
    final public static String ERROR_CREATING_SYSTEM_POOL_RESOURCE = "ERROR_CREATING_SYSTEM_POOL_RESOURCE";
    final public static String SYSTEM_POOL_NOT_FOUND = "SYSTEM_POOL_NOT_FOUND"; 
    /**
     * The pattern has two slots, {0} and {1}. Formatting with only one argument leaves the second
     * placeholder printed literally as {1}.
     */
    final public static String PROBLEM_RETREIVING_HOST = "PROBLEM_RETREIVING_HOST";
    final public static String PROBLEM_RETREIVING_WORKLOAD = "PROBLEM_RETREIVING_WORKLOAD";
    final public static String COLLECT_WORKLOADS = "COLLECT_WORKLOADS";
    final public static String WORKLOADS_FOUND = "WORKLOADS_FOUND";
    final public static String WORKLOADS = "WORKLOADS";
    final public static String NULL_SYSPOOL_FILTER = "NULL_SYSPOOL_FILTER";
    final public static String NULL_SYS_STATUS = "NULL_SYS_STATUS";
    final public static String NULL_SYS_TYPE = "NULL_SYS_TYPE";
    final public static String ERR_MARSHALLING_TARGET_JSON = "ERR_MARSHALLING_TARGET_JSON";
    final public static String ERR_MARSHALLING_STORAGE_XML = "ERR_MARSHALLING_STORAGE_XML";
    final public static String ERR_WRITING_STORAGE_XML = "ERR_WRITING_STORAGE_XML";
    final public static String ERR_MARSHALLING = "ERR_MARSHALLING";
    final public static String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";
    final public static String ERR_CREATING_STORAGES_REP = "ERR_CREATING_STORAGES_REP";
    /**
     * The backslash-escaped quotes in this row's literal become plain double quotes in the
     * message, so the user sees the parameter name host in quotes.
     */
    final public static String HOST_NOT_SPECIFIED = "HOST_NOT_SPECIFIED";
    final public static String GET_STORAGE_ERROR = "GET_STORAGE_ERROR";
    /**
     * This pattern places {0} inside escaped double quotes, so the name the caller passes appears
     * quoted in the message text.
     */
    final public static String ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT";    
    final public static String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS";
    final public static String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID";
    final public static String ERR_UNMARSHALLING_JSON_RELOCATE = "ERR_UNMARSHALLING_JSON_RELOCATE";
    /**
     * This pattern and the one for ERR_RELOC_NOT_FOUND each take one argument, the identifier that
     * could not be found, placed where {0} stands.
     */
    final public static String ERR_RELOC_TARGET_NOT_FOUND = "ERR_RELOC_TARGET_NOT_FOUND";
    final public static String ERR_RELOC_NOT_FOUND = "ERR_RELOC_NOT_FOUND";
    final public static String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
    final public static String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
    final public static String CREATED_RELOCATION_PLAN = "CREATED_RELOCATION_PLAN";
    final public static String ERR_INVALID_STATE = "ERR_INVALID_STATE";
    final public static String RP_NOT_MODIFIABLE = "RP_NOT_MODIFIABLE";
    /**
     * The \n inside this row's literal splits the message over two lines, and the URI passed as
     * {0} lands on the second line. UPDATE_RP_JOB_ALREADY_STARTED uses the same layout.
     */
    final public static String NEW_UPDATE_RP_JOB_STARTED = "NEW_UPDATE_RP_JOB_STARTED";
    final public static String UPDATE_RP_JOB_ALREADY_STARTED = "UPDATE_RP_JOB_ALREADY_STARTED";
    final public static String NULL_RELOCATION_PLAN = "NULL_RELOCATION_PLAN";
    final public static String RELOCATION_PLAN_BAD_TARGET = "RELOCATION_PLAN_BAD_TARGET";
    final public static String RELOCATION_PLAN_UPDATE_STATE_ERROR = "RELOCATION_PLAN_UPDATE_STATE_ERROR";
    /**
     * The text writes out a state number for Started by hand. Nothing in this class ties that
     * number to any state definition, so it must be edited manually if that number changes.
     */
    final public static String RELOCATION_PLAN_BAD_STATE ="RELOCATION_PLAN_BAD_STATE";
    final public static String ERR_HOST_NOT_FOUND ="ERR_HOST_NOT_FOUND";
    final public static String SYS_POOL_ERROR = "SYS_POOL_ERROR";
    final public static String VALIDATION_ERROR_NO_RELOCATION_TARGET = "VALIDATION_ERROR_NO_RELOCATION_TARGET";
    final public static String VALIDATION_ERROR_INVALID_RELOCATION_TARGET = "VALIDATION_ERROR_INVALID_RELOCATION_TARGET";
    /**
     * The pattern quotes the virtual server name passed as {0}.
     * VALIDATION_ERROR_INVALID_RELOCATION_TARGET likewise quotes the target passed as {0}.
     */
    final public static String VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED = "VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED";
    final public static String ERR_CREATING_STORAGESYSPOOL_REP = "ERR_CREATING_STORAGESYSPOOL_REP";
    final public static String ERR_MARSHALLING_STORAGESYSPOOL_XML= "ERR_MARSHALLING_STORAGESYSPOOL_XML";
    final public static String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";
    /**
     * This is the last key constant, and its row closes CONTENTS. Adding a new message means
     * declaring a constant and adding a matching row, since a constant without a row only throws
     * MissingResourceException when looked up.
     */
    final public static String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";

	/**
	 * This overrides ListResourceBundle's abstract getContents. ListResourceBundle calls it when
	 * it first needs its lookup map, so every row must have a non-null key and value, or that
	 * loading throws NullPointerException.
	 */
	@Override
	public Object[][] getContents() {
		// This returns the array held in the static field directly, so every call yields the same
		// array object rather than a new one.
		return CONTENTS;
	}
	
    /**
     * This field is declared after getContents, but it is filled during class initialization,
     * which finishes before any instance exists, so getContents never sees it unset. Each row is a
     * key and its text. Row order does not affect lookup, and if a key appeared twice, the later
     * row would replace the earlier one in the bundle's map.
     */
    private static final Object[][] CONTENTS = {
		{ UnknownState, "Unknown" },
		{ PLACEMENT_PLAN_RECOMMENDATIONS, "Recommendations" },
		{ PLACEMENT_PLAN_RESOURCES_MSG, "There are not enough resources for all of the virtual servers to run together. One of the following solutions may provide the required number amount of resource:" },
		{ PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL, "Recommendation {0}:" },
		{ PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS, "You can modify the existing hosts to have the following resources:" },
		{ PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS, "You can add hosts with the following resources:" },
		{ PLACEMENT_PLAN_RECOMMENDATION_HOST_ID, "Host ID: {0} " },
		{ PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY, "Memory: {0} " },
		{ PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ, "CPU Frequency: {0} " },
		{ PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU, "VCPU: {0} " },
		{ PLACEMENT_PLAN_REQUIREMENTS, "Requirements" },
		{ PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS, "Mininum hosts required: {0} " },
		{ PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA, "Mininum hosts required for HA: {0} " },
		{ PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS, "Location Groups: {0} " },
		{ PLACEMENT_PLAN_LOCATION_GROUPS, "Location Groups" },
		{ PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL, "Location Group {0}:" },
		{ PLACEMENT_PLAN_LOCATION_GROUPS_VS, "Virtual Server ID: {0} " },
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES, "Available Resources" },
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS, "Hosts" },
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST, "Host ID: {0} " },
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU, "Available CPU: {0} " },
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY, "Available Memory: {0} " },
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU, "Available VCPU: {0} " },
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS, "Virtual Servers" },
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL, "Virtual Server ID: {0} " },
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU, "Required CPU: {0} " },
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY, "Required Memory: {0} " },
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU, "Required VCPU: {0} " },
		{ ERROR_CREATING_LOGGER, "DNZEMW000W Error creating logger." },
		{ NULL_MEDIA_TYPE, "DNZEMW001E Given media type is null." },
		{ ERROR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW002E Error creating {0} representation for resource {1}." },
		{ ERROR_CREATING_SYSTEM_POOL_RESOURCE, "DNZEMW003E Error creating system pool resource: {0}." },
		{ SYSTEM_POOL_NOT_FOUND, "DNZEMW004E System Pool not found: {0}." },
		{ PROBLEM_RETREIVING_HOST, "DNZEMW005E Problem retrieving host {0} from the VSM Web services: {1}." },
		{ PROBLEM_RETREIVING_WORKLOAD, "DNZEMW006E Problem retrieving workload {0} from the IM Web services." },
		{ COLLECT_WORKLOADS, "DNZEMW007I Getting workloads for system pool: {0} " },
		{ WORKLOADS_FOUND, "DNZEMW008I Number of workloads found: {0} " },
		{ WORKLOADS, "DNZEMW009I Workload: {0} " },
		{ NULL_SYSPOOL_FILTER, "DNZEMW010E Cannot filter null system pool object." },
		{ NULL_SYS_STATUS, "DNZEMW011E The given system's status is null." },
		{ NULL_SYS_TYPE, "DNZEMW012E The given system's type is null." },
		{ ERR_MARSHALLING_TARGET_JSON, "DNZEMW013E Error marshalling target collection into JSON." },
		{ ERR_MARSHALLING_STORAGE_XML, "DNZEMW015E Error marshalling storage: {0} into XML." },
		{ ERR_WRITING_STORAGE_XML, "DNZEMW016E Error writing XML from storage: {0} into the given writer {1} " },
		{ ERR_MARSHALLING, "DNZEMW017E Error marshalling: {0} " },
		{ ERR_WRITING_JSON_STREAM, "DNZEMW018E Error writing JSON stream: {0} " },
		{ ERR_CREATING_STORAGES_REP, "DNZEMW019E Error creating representation for storages in {0} : {1} " },
		{ HOST_NOT_SPECIFIED, "DNZEMW020E The \"host\" query parameter must be specified." },
		{ GET_STORAGE_ERROR, "DNZEMW022E Error occurred collecting storage containers: {0} " },
		{ ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT, "DNZEMW023E Error parsing JSON relocate information. JSON object is not called \"{0}\"." },
		{ ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS, "DNZEMW024E Error parsing JSON relocate information. One \"host\" or \"virtualServer\" must be specified." },
		{ ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID, "DNZEMW025E Error parsing JSON relocate information. Bad OID value for \"host\" or \"virtualServer\"." },
		{ ERR_UNMARSHALLING_JSON_RELOCATE, "DNZEMW026E Error parsing JSON relocationPlan object: {0} " },
		{ ERR_RELOC_TARGET_NOT_FOUND, "DNZEMW028E Virtual server or host with OID {0} could not be found." },
		{ ERR_RELOC_NOT_FOUND, "DNZEMW029E Relocation plan with ID {0} could not be found." },
		{ ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW032E Error creating {0} representation for {1}." },
		{ ERR_NULL_MEDIA_TYPE, "DNZEMW033E Media type is null." },
		{ CREATED_RELOCATION_PLAN, "DNZEMW034E Created relocation plan [{0}]." },
		{ ERR_INVALID_STATE, "DNZEMW038E State needs to be the ID from the Operating State enumeration. Input state: [{0}]." },
		{ RP_NOT_MODIFIABLE, "DNZEMW039E Relocation plan is invalid and can not be modified. State is: {0} " },
		{ NEW_UPDATE_RP_JOB_STARTED, "DNZEMW040I New job activation for updating the relocation plan was started.\nRefer to the following URI for job activation status: {0} " },
		{ UPDATE_RP_JOB_ALREADY_STARTED, "DNZEMW041I Job activation for updating this relocation plan has already started.\nRefer to the following URI for job activation status: {0} " },
		{ NULL_RELOCATION_PLAN, "DNZEMW042E The Relocation Plan is null." },
		{ RELOCATION_PLAN_BAD_TARGET, "DNZEMW043E Unable to find target for relocation. OID: {0} " },
		{ RELOCATION_PLAN_UPDATE_STATE_ERROR, "DNZEMW044E Only relocation plan \"state\" can be modified." },
		{ RELOCATION_PLAN_BAD_STATE, "DNZEMW045E State ID {0} is not supported. Only state transitions allowed are to Started (8)." },
		{ ERR_HOST_NOT_FOUND, "DNZEMW046E Host {0} was not found." },
		{ SYS_POOL_ERROR, "DNZEMW047E Error occurred during the current system pool operation: {0} " },
		{ VALIDATION_ERROR_NO_RELOCATION_TARGET, "DNZEMW048E No relocation target was specified." },
		{ VALIDATION_ERROR_INVALID_RELOCATION_TARGET, "DNZEMW049E The given relocation target does not exist, or exists but is neither a host or a virtual server: \"{0}\" " },
		{ VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED, "DNZEMW050E Virtual server \"{0}\" is not encapsulated, therefore it cannot be relocated." },
		{ ERR_CREATING_STORAGESYSPOOL_REP, "DNZEMW051E Error creating representation for storage system pool in {0} : {1} " },
		{ ERR_MARSHALLING_STORAGESYSPOOL_XML, "DNZEMW052E Error marshalling storage system pool: {0} into XML." },
		{ ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, "DNZEMW053E Workload data model criteria could not be determined." },
		{ RESOURCE_NOT_WORKLOAD, "DNZEMW054E Resource instance is not a Workload." }
    };

}
