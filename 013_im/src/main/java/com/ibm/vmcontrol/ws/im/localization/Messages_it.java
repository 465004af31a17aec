/*
 * Supplies the Italian message texts for a java.util.ListResourceBundle, keyed by the public
 * String constants declared below. Each constant's value is identical to its own field name. The
 * private contents table pairs each key with a text, and many texts begin with a message code and
 * contain numbered placeholders such as {0}. ResourceBundle calls getContents to build its
 * key-to-text map, so callers reach the texts through getString or getObject with one of these
 * keys rather than through the table itself. Everything here is static and final, and the class
 * holds no per-instance state.
 */
package com.ibm.vmcontrol.ws.im.localization;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this class by its name: the _it suffix after the base name
 * Messages in the same package is what matches it to an Italian locale. Renaming the class or
 * moving its package therefore stops that lookup from finding these texts.
 */
public class Messages_it extends ListResourceBundle {

	/**
	 * Every key here is a compile-time constant, so javac copies its value into each class that
	 * reads it. If a value is changed, those callers must be recompiled too. The text paired with
	 * this key takes no argument.
	 */
	public static final String DEPLOY_PROP_NAME = "DEPLOY_PROP_NAME"; //$NON-NLS-1$

	/**
	 * The paired text takes two arguments: {0} is the new virtual machine and {1} is the servers.
	 * The backslash-escaped double quotes around them are ordinary characters in the Java string,
	 * so they do not stop either placeholder from being filled in.
	 */
	public static final String DEPLOY_PROP_DESCRIPTION = "DEPLOY_PROP_DESCRIPTION"; //$NON-NLS-1$

	/**
	 * The paired text has no placeholder, so it reads the same however many arguments a caller
	 * passes.
	 */
	public static final String VA_CUST_PROP_NAME = "VA_CUST_PROP_NAME"; //$NON-NLS-1$

	/**
	 * The paired text takes one argument, {0}, which names the virtual machine whose customizable
	 * properties are described.
	 */
	public static final String VA_CUST_PROP_DESCRIPTION = "VA_CUST_PROP_DESCRIPTION"; //$NON-NLS-1$

	/**
	 * The paired text is the single word forCapture, with no placeholder and no Italian wording.
	 */
	public static final String CAPTURE_PROP_NAME = "CAPTURE_PROP_NAME"; //$NON-NLS-1$

	/**
	 * The paired text takes two arguments in this order: {0} is the virtual server being captured
	 * and {1} is the repository it is captured into.
	 */
	public static final String CAPTURE_PROP_DESCRIPTION = "CAPTURE_PROP_DESCRIPTION"; //$NON-NLS-1$

	/**
	 * The paired text takes one argument, {0}, which is the target described as a new deployment.
	 */
	public static final String TARGET_OID_IS_NEW_DEPLOYMENT = "TARGET_OID_IS_NEW_DEPLOYMENT"; //$NON-NLS-1$

	/**
	 * This is the counterpart of the key above. Its text also takes one argument, {0}, which is
	 * the target described as an existing deployment.
	 */
	public static final String TARGET_OID_IS_EXISTING_DEPLOYMENT = "TARGET_OID_IS_EXISTING_DEPLOYMENT"; //$NON-NLS-1$

	/**
	 * The paired text is a fixed label with no placeholder.
	 */
	public static final String MIGRATE_PROP_NAME = "MIGRATE_PROP_NAME"; //$NON-NLS-1$

	/**
	 * The paired text takes one argument, {0}, which is the server being migrated.
	 */
	public static final String MIGRATE_PROP_DESCRIPTION = "MIGRATE_PROP_DESCRIPTION"; //$NON-NLS-1$


	/**
	 * In the table, this key's row ends with a trailing comma inside its braces. Java allows that
	 * in array initializers, so the row still has exactly two elements, key and text, which is
	 * what ListResourceBundle requires.
	 */
	public static final String UnknownState = "UnknownState"; //$NON-NLS-1$

	// NorthBoundActivator Messages
	public static final String NORTHBOUND_ACTIVATOR_LOGGER_INFO = "NORTHBOUND_ACTIVATOR_LOGGER_INFO";

	/**
	 * The paired text is written as two literals joined with +. Javac folds them into one constant
	 * string, so the bundle sees a single text whose {0} is the logger configuration file that
	 * could not be loaded.
	 */
	public static final String NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD = "NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD";

	// Workload Service Validation messages
	public static final String VALIDATION_TARGET_NOT_SPECIFIED = "VALIDATION_TARGET_NOT_SPECIFIED";

	/**
	 * The paired text puts {0} at the start of the sentence. The argument is the name of the
	 * required field that was missing when a workload was created by deployment.
	 */
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY";
	
	/**
	 * The paired text has no placeholder and states a fixed rule: a virtual machine cannot be
	 * deployed when capture servers are given.
	 */
	public static final String VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED";

	/**
	 * The paired text takes one argument, {0}, which is the virtual machine that was not found.
	 */
	public static final String VALIDATION_VA_DOES_NOT_EXIST = "VALIDATION_VA_DOES_NOT_EXIST";
	
	/**
	 * The paired text takes two arguments in this order: {0} is the target and {1} is the virtual
	 * machine it cannot deploy.
	 */
	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_VA = "VALIDATION_TARGET_DOES_NOT_SUPPORT_VA";
	
	/**
	 * This text mirrors the deploy variant above, but for manual workload creation. {0} is again
	 * the missing field name.
	 */
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL";
	
	/**
	 * The paired text has no placeholder.
	 */
	public static final String VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED";

	// OVA

	public static final String INFO_OVA_IS_SIGNED = "INFO_OVA_IS_SIGNED";
	
	/**
	 * The signature texts for OVA files, this one and the two neighbours, take no arguments and
	 * are complete sentences.
	 */
	public static final String INFO_OVA_SIGNATURE_VALIDATED = "INFO_OVA_SIGNATURE_VALIDATED";
	
	/**
	 * The paired text has no placeholder. It covers both a missing signature and an invalid one.
	 */
	public static final String ERROR_INVALID_OVA_SIGNATURE = "ERROR_INVALID_OVA_SIGNATURE";
	
	/**
	 * The paired text has no placeholder.
	 */
	public static final String INFO_UNSIGNED_OVA_IMPORT = "INFO_UNSIGNED_OVA_IMPORT";

	// Logger Factory Messages
	public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";


	// VA MESSAGES
	public static final String ERR_UNDETERMINED_VA_DATA_MODEL = "ERR_UNDETERMINED_VA_DATA_MODEL"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the identifier of the virtual machine that
	 * was not found.
	 */
	public static final String ERR_VA_NOT_FOUND = "ERR_VA_NOT_FOUND"; //$NON-NLS-1$
	/**
	 * Doubled apostrophes, as in dell''OVF, follow java.text.MessageFormat pattern syntax, where
	 * two apostrophes print as one. Formatting this text with the argument 42 would produce
	 * ...dell'OVF per la macchina virtuale con OID: 42. A single apostrophe instead begins a
	 * quoted run in which braces are not read as placeholders.
	 */
	public static final String INFO_SEARCHING_OVF_VA = "INFO_SEARCHING_OVF_VA"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the virtual machine OID whose OVF XML
	 * could not be retrieved.
	 */
	public static final String ERR_RETRIEVING_OVF_VA = "ERR_RETRIEVING_OVF_VA"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the virtual machine whose new-deployment
	 * targets were being searched.
	 */
	public static final String ERR_RETRIEVING_NEW_VA_TARGETS = "ERR_RETRIEVING_NEW_VA_TARGETS"; //$NON-NLS-1$
	public static final String ERR_RETRIEVING_EXISTING_VA_TARGETS = "ERR_RETRIEVING_EXISTING_VA_TARGETS"; //$NON-NLS-1$
	/**
	 * The paired text has no placeholder.
	 */
	public static final String ERR_REPOS_NOT_AVAILABLE = "ERR_REPOS_NOT_AVAILABLE"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the virtual machine that cannot be
	 * deployed on the current servers.
	 */
	public static final String ERR_CANNOT_DEPLOY_VA = "ERR_CANNOT_DEPLOY_VA"; //$NON-NLS-1$
	/**
	 * The paired text is built from two joined literals and takes two arguments: {0} is the
	 * virtual machine and {1} is the deployment target.
	 */
	public static final String ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS = "ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS"; //$NON-NLS-1$
	/**
	 * The paired text takes two arguments: {0} is the virtual machine OID and {1} is the server.
	 */
	public static final String ERR_NO_DEPLOY_VA_CUSTOMIZATIONS = "ERR_NO_DEPLOY_VA_CUSTOMIZATIONS"; //$NON-NLS-1$
	public static final String ERR_TASK_SERVICE_UNAVAILABLE = "ERR_TASK_SERVICE_UNAVAILABLE"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the virtual machine whose deployment
	 * started, shown inside literal double quotes.
	 */
	public static final String VA_DEPLOYMENT_STARTED = "VA_DEPLOYMENT_STARTED"; //$NON-NLS-1$
	public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND"; //$NON-NLS-1$
	/**
	 * The paired text takes two arguments: {0} is the virtual machine and {1} is the error detail
	 * appended after the colon.
	 */
	public static final String ERR_BAD_DEPLOY_VA = "ERR_BAD_DEPLOY_VA"; //$NON-NLS-1$
	public static final String ERR_IMAGE_SERVICE_UNAVAILABLE = "ERR_IMAGE_SERVICE_UNAVAILABLE"; //$NON-NLS-1$
	public static final String ERR_NO_TARGETS_FOUND = "ERR_NO_TARGETS_FOUND"; //$NON-NLS-1$
	public static final String ERR_TARGET_NOT_FOUND = "ERR_TARGET_NOT_FOUND"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the media type that was rejected.
	 */
	public static final String ERR_BAD_MEDIA_TYPE = "ERR_BAD_MEDIA_TYPE"; //$NON-NLS-1$
	public static final String ERR_NO_VA_FOUND = "ERR_NO_VA_FOUND"; //$NON-NLS-1$
	public static final String ERR_WORKLOAD_NOT_FOUND = "ERR_WORKLOAD_NOT_FOUND"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the JSON string that failed to parse. It
	 * also uses a doubled apostrophe in l''analisi, so it prints with a single apostrophe.
	 */
	public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON"; //$NON-NLS-1$
	public static final String ERR_MARSHALLING_VA = "ERR_MARSHALLING_VA"; //$NON-NLS-1$
	/**
	 * The paired text takes two arguments: {0} is the virtual machine and {1} is the writer the
	 * JSON was being written to.
	 */
	public static final String ERR_WRITING_JSON_FOR_VA = "ERR_WRITING_JSON_FOR_VA"; //$NON-NLS-1$
	public static final String ERR_MARSHALLING_VA_XML = "ERR_MARSHALLING_VA_XML"; //$NON-NLS-1$
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE"; //$NON-NLS-1$

	/**
	 * The paired text takes one argument, {0}, which is where the deployment services were
	 * created.
	 */
	public static final String INFO_NEW_DEPLOYMENT_SERVICE = "INFO_NEW_DEPLOYMENT_SERVICE"; //$NON-NLS-1$
	
	// JSON Exceptions
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT";
	/**
	 * The texts of the JSON capture-parsing keys, this one and its neighbours, quote the JSON
	 * field names capture, name, capturable and repository literally inside escaped double quotes.
	 * Those names are not translated.
	 */
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE";
	/**
	 * The paired text takes one argument, {0}, which is the detail of the capture object that
	 * could not be parsed.
	 */
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE = "ERR_UNMARSHALLING_JSON_CAPTURE";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY";
	/**
	 * The paired text takes two arguments: {0} is the virtual machine being deleted and {1} is the
	 * error detail.
	 */
	public static final String ERR_BAD_DELETE_VA = "ERR_BAD_DELETE_VA"; //$NON-NLS-1$
	/**
	 * The paired text is built from two joined literals and takes two arguments: {0} is the
	 * virtual machine and {1} is the target.
	 */
	public static final String ERR_BAD_IMPORT_VA_CUSTOMIZATIONS = "ERR_BAD_IMPORT_VA_CUSTOMIZATIONS"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the repository OID that was not valid.
	 */
	public static final String ERR_BAD_REPOSITORY_OID = "ERR_BAD_REPOSITORY_OID"; //$NON-NLS-1$
	/**
	 * The paired text takes two arguments: {0} is the job and {1} is the status URI. The embedded
	 * \n puts the URI sentence on its own line.
	 */
	public static final String MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED = "MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED"; //$NON-NLS-1$

	public static final String ERR_MARSHALLING_WORKLOAD_XML = "ERR_MARSHALLING_WORKLOAD_XML"; //$NON-NLS-1$
	public static final String ERR_MARSHALLING_WORKLOAD = "ERR_MARSHALLING_WORKLOAD"; //$NON-NLS-1$
	public static final String ERR_WRITING_JSON_FOR_WORKLOAD = "ERR_WRITING_JSON_FOR_WORKLOAD"; //$NON-NLS-1$
	/**
	 * Unlike its neighbours, this key is named after the message code that also opens its text.
	 * Its value is still the same as its name, so a lookup uses the string DNZEMW345E. The text
	 * takes one argument, {0}, which is the workload that was not found.
	 */
	public static final String DNZEMW345E = "DNZEMW345E"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the state that was supplied as input.
	 */
	public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the workload status.
	 */
	public static final String WL_STATUS = "WL_STATUS"; //$NON-NLS-1$
	/**
	 * The paired text joins three literals and takes one argument, {0}, which is the status URI of
	 * the job already running. The \n inside it starts a new line before the URI sentence.
	 */
	public static final String UPDATE_WL_JOB_ALREADY_STARTED = "UPDATE_WL_JOB_ALREADY_STARTED"; //$NON-NLS-1$
	/**
	 * This is the counterpart of the key above for a job that has just started. It also takes one
	 * argument, {0}, the status URI, placed after an embedded newline.
	 */
	public static final String NEW_UPDATE_WL_JOB_STARTED = "NEW_UPDATE_WL_JOB_STARTED"; //$NON-NLS-1$
	public static final String WL_UPDATE_COMPLETED = "WL_UPDATE_COMPLETED"; //$NON-NLS-1$
	public static final String NULL_WORKLOAD_OID = "NULL_WORKLOAD_OID"; //$NON-NLS-1$
	/**
	 * The paired text takes two arguments: {0} is the kind of representation and {1} is what it
	 * was being created for.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION"; //$NON-NLS-1$
	/**
	 * The paired text takes three arguments. With the arguments s1, r1 and timeout, it would end
	 * ...del server [s1] come macchina virtuale nel repository [r1]: timeout. The square brackets
	 * are literal characters.
	 */
	public static final String ERR_GETTING_CAPTURE_CUST = "ERR_GETTING_CAPTURE_CUST"; //$NON-NLS-1$
	public static final String ERR_WORKLOAD_NULL = "ERR_WORKLOAD_NULL"; //$NON-NLS-1$
	public static final String ERR_NULL_CAPTURABLE_OID = "ERR_NULL_CAPTURABLE_OID"; //$NON-NLS-1$
	public static final String ERR_NULL_REPOS_OID = "ERR_NULL_REPOS_OID"; //$NON-NLS-1$
	public static final String ERR_NULL_CAPTURE_INFO = "ERR_NULL_CAPTURE_INFO"; //$NON-NLS-1$
	public static final String ERR_NULL_VA_FILE = "ERR_NULL_VA_FILE"; //$NON-NLS-1$
	public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID"; //$NON-NLS-1$
	public static final String ERR_BAD_VA_OID = "ERR_BAD_VA_OID"; //$NON-NLS-1$
	public static final String ERR_PACKING_VA_DELETE_PARMS = "ERR_PACKING_VA_DELETE_PARMS"; //$NON-NLS-1$
	/**
	 * The paired text has no placeholder and states that a workload needs at least one virtual
	 * server.
	 */
	public static final String ERR_WORKLOAD_NO_SERVERS = "ERR_WORKLOAD_NO_SERVERS"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the error detail from setting workload
	 * properties.
	 */
	public static final String ERR_WORKLOAD_PROPERTIES = "ERR_WORKLOAD_PROPERTIES"; //$NON-NLS-1$
	public static final String ERR_WORKLOAD_CREATE = "ERR_WORKLOAD_CREATE"; //$NON-NLS-1$
	public static final String ERR_GETTING_CAPTURE_CRITERIA = "ERR_GETTING_CAPTURE_CRITERIA"; //$NON-NLS-1$
	public static final String ERR_WORKLOAD_OID_NOT_FOUND = "ERR_WORKLOAD_OID_NOT_FOUND"; //$NON-NLS-1$
	/**
	 * The paired text takes two arguments: {0} is the workload and {1} is the error detail.
	 */
	public static final String ERR_WORKLOAD_UPDATE_STATE = "ERR_WORKLOAD_UPDATE_STATE"; //$NON-NLS-1$
	public static final String ERR_WORKLOAD_UPDATE = "ERR_WORKLOAD_UPDATE"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the unsupported state ID. The digits in
	 * parentheses further on are literal text, because only braces mark placeholders.
	 */
	public static final String ERR_WORKLOAD_STATE = "ERR_WORKLOAD_STATE"; //$NON-NLS-1$
	/**
	 * The paired text is built from two joined literals and takes two arguments: {0} is the
	 * workload and {1} is the error detail.
	 */
	public static final String ERR_WORKLOAD_GET_VS = "ERR_WORKLOAD_GET_VS"; //$NON-NLS-1$
	/**
	 * The paired text takes two arguments in this order: {0} is the context and {1} is the locale
	 * used to create the facade.
	 */
	public static final String CREATE_VS_FACADE = "CREATE_VS_FACADE"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the repository OID that was not found.
	 */
	public static final String REPOS_OID_NOT_FOUND = "REPOS_OID_NOT_FOUND"; //$NON-NLS-1$
	public static final String NULL_UPDATE_OBJECT = "NULL_UPDATE_OBJECT"; //$NON-NLS-1$
	public static final String NULL_LAST_CHANGE = "NULL_LAST_CHANGE"; //$NON-NLS-1$
	public static final String NULL_SERVER_FILTER = "NULL_SERVER_FILTER"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the target server being marshalled to
	 * JSON.
	 */
	public static final String ERR_MARSHALL_TARGET_SERVER = "ERR_MARSHALL_TARGET_SERVER"; //$NON-NLS-1$
	/**
	 * The paired text takes two arguments: {0} is the target server and {1} is the writer.
	 */
	public static final String ERR_WRITING_TARGET_SERVER = "ERR_WRITING_TARGET_SERVER"; //$NON-NLS-1$
	/**
	 * The JSON and XML collection keys, this one and the next, take no arguments and differ only
	 * in the output format they name.
	 */
	public static final String ERR_MARSHALL_TARGET_COLLECTION_JSON = "ERR_MARSHALL_TARGET_COLLECTION_JSON"; //$NON-NLS-1$
	public static final String ERR_MARSHALL_TARGET_COLLECTION_XML = "ERR_MARSHALL_TARGET_COLLECTION_XML"; //$NON-NLS-1$
	public static final String ERR_MARSHALL_TARGET_SERVER_XML = "ERR_MARSHALL_TARGET_SERVER_XML"; //$NON-NLS-1$
	/**
	 * The paired text is built from two joined literals and takes two arguments: {0} is the target
	 * server and {1} is the writer it was written to.
	 */
	public static final String ERR_WRITING_TARGET_SERVER_XML = "ERR_WRITING_TARGET_SERVER_XML"; //$NON-NLS-1$
	/**
	 * The paired text takes two arguments: {0} is the element that holds the bad value and {1} is
	 * the OID text, both shown inside literal double quotes.
	 */
	public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
	/**
	 * The paired text takes one argument, {0}, which is the element that must be an array of OIDs.
	 */
	public static final String ERR_INVALID_OID_ARRAY = "ERR_INVALID_OID_ARRAY";
	public static final String ERR_READING_OVA = "ERR_READING_OVA";
	public static final String ERR_READING_OVF = "ERR_READING_OVF";
	/**
	 * The plural and singular target keys, this one and the next, both take two arguments: {0} is
	 * where the representation was built and {1} is the error detail.
	 */
	public static final String ERR_CREATING_TARGETS = "ERR_CREATING_TARGETS";
	public static final String ERR_CREATING_TARGET = "ERR_CREATING_TARGET";
	/**
	 * The date keys, this one and the next, each take one argument, {0}, which is the error detail
	 * from working out the last-modified date.
	 */
	public static final String ERR_DETERMINE_VA_DATE = "ERR_DETERMINE_VA_DATE";
	public static final String ERR_DETERMINE_WORKLOAD_DATE_CHANGED = "ERR_DETERMINE_WORKLOAD_DATE_CHANGED";
	public static final String JAX_RS_ERROR = "JAX_RS_ERROR";
	public static final String VA_CREATED_VIA_CAPTURE = "VA_CREATED_VIA_CAPTURE";
	public static final String WORKLOAD_CREATION_STARTED = "WORKLOAD_CREATION_STARTED";
	/**
	 * The paired text has no placeholder.
	 */
	public static final String RESOURCE_NOT_VA = "RESOURCE_NOT_VA"; //$NON-NLS-1$
	public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the resource type that was rejected. It
	 * then lists the kinds of target that are accepted.
	 */
	public static final String RESOURCE_NOT_VALID_TARGET = "RESOURCE_NOT_VALID_TARGET"; //$NON-NLS-1$

	// REPOSITORY MESSAGES
	public static final String ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL = "ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL"; //$NON-NLS-1$
	/**
	 * The paired text takes one argument, {0}, which is the repository that was not found.
	 */
	public static final String ERR_REPOSITORY_NOT_FOUND = "ERR_REPOSITORY_NOT_FOUND"; //$NON-NLS-1$
	public static final String RESOURCE_NOT_A_REPOSITORY = "RESOURCE_NOT_A_REPOSITORY"; //$NON-NLS-1$
	/**
	 * This key's text matches ERROR_MARSHALLING apart from its message code. Lookups match keys
	 * exactly, so each of the two keys returns only its own text. Both take one argument, {0}.
	 */
	public static final String ERR_MARSHALLING = "ERR_MARSHALLING"; //$NON-NLS-1$
	public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM"; //$NON-NLS-1$
	/**
	 * The paired text is built from two joined literals and takes one argument, {0}, which is the
	 * OID of the capture candidate.
	 */
	public static final String ERR_CAPTURABLE_NOT_FOUND = "ERR_CAPTURABLE_NOT_FOUND"; //$NON-NLS-1$
	public static final String ERR_WORKLOAD_CREATION_NOT_SUPPORTED = "ERR_WORKLOAD_CREATION_NOT_SUPPORTED"; //$NON-NLS-1$
	public static final String ERR_PACKING_DEPLOY_TASK_PARAMETERS = "ERR_PACKING_DEPLOY_TASK_PARAMETERS"; //$NON-NLS-1$
	/**
	 * The paired text takes no argument and names the required query parameter q inside literal
	 * double quotes.
	 */
	public static final String ERROR_MISSING_QUERY_PARAMETER_Q = "ERROR_MISSING_QUERY_PARAMETER_Q"; //$NON-NLS-1$
	public static final String ERR_RESILIENT_SYSTEM_POOL = "ERR_RESILIENT_SYSTEM_POOL"; //$NON-NLS-1$
	/**
	 * The deploymentplanid validation keys, this one, the next and VALIDATION_DP_ID_BAD, take no
	 * arguments. Each quotes the property name literally.
	 */
	public static final String VALIDATION_DP_ID_NOT_FOUND = "VALIDATION_DP_ID_NOT_FOUND";
	public static final String VALIDATION_DP_ID_SYSTEM_POOL = "VALIDATION_DP_ID_SYSTEM_POOL";
	/**
	 * The paired text takes one argument, {0}, which is the name of the required query parameter.
	 */
	public static final String ERROR_REQUIRED_PARAMETER = "ERROR_REQUIRED_PARAMETER"; //$NON-NLS-1$
	public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL"; //$NON-NLS-1$
	/**
	 * The paired text takes two arguments: {0} is the workload and {1} is the error detail.
	 */
	public static final String ERR_WORKLOAD_GET_SP = "ERR_WORKLOAD_GET_SP"; //$NON-NLS-1$
	public static final String RESOURCE_NOT_SYSTEM_POOL = "RESOURCE_NOT_SYSTEM_POOL"; //$NON-NLS-1$
	public static final String SYSTEM_POOL_NOT_RESILIENT = "SYSTEM_POOL_NOT_RESILIENT"; //$NON-NLS-1$
	public static final String VALIDATION_DP_ID_BAD = "VALIDATION_DP_ID_BAD";
	/**
	 * The paired text takes two arguments, {0} and {1}, placed as two separate sentences after the
	 * fixed lead-in.
	 */
	public static final String VALIDATION_MIXED_DEPLOYMENT_TARGETS = "VALIDATION_MIXED_DEPLOYMENT_TARGETS";
	/**
	 * The paired text takes one argument, {0}, which is the error detail. The _WITH_CAUSE variant
	 * below puts its {0} after an embedded newline instead.
	 */
	public static final String VIRTUALIZATION_OPERATION_ERROR = "VIRTUALIZATION_OPERATION_ERROR";
	public static final String VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE = "VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE";
	/**
	 * The paired text takes two arguments: {0} is the new deployment target and {1} is the
	 * underlying cause.
	 */
	public static final String VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS = "VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS";
	/**
	 * The paired text takes one argument, {0}, which is the element that was expected to hold a
	 * JSON array.
	 */
	public static final String ERR_EXPECTED_AN_ARRAY = "ERR_EXPECTED_AN_ARRAY"; //$NON-NLS-1$

	/**
	 * The customization keys, this one and the next, each take one argument, {0}, which is the
	 * virtual machine shown in literal square brackets.
	 */
	public static final String UNK_ERROR_GET_VA_CUST = "UNK_ERROR_GET_VA_CUST";
	public static final String ERR_GET_VA_CUST = "ERR_GET_VA_CUST";
	/**
	 * The paired text takes one argument, {0}, which is the virtual machine whose virtual-server
	 * query criteria could not be obtained.
	 */
	public static final String ERR_VA_GET_VS = "ERR_VA_GET_VS";
	/**
	 * The paired text takes one argument, {0}, which is the error detail from packing the rebase
	 * parameters.
	 */
	public static final String ERR_PACKING_REBASE_PARMS = "ERR_PACKING_REBASE_PARMS";
	public static final String ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS = "ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS";
	/**
	 * The paired text takes two arguments: {0} is the job and {1} is the status URI, placed after
	 * an embedded newline.
	 */
	public static final String MSG_REBASE_JOB_NUMBER_STARTED = "MSG_REBASE_JOB_NUMBER_STARTED";
	public static final String ERR_BAD_COMMIT_TYPE = "ERR_BAD_COMMIT_TYPE";
	public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";
	
	/**
	 * The paired text takes one argument, {0}, which is the expression that was rejected.
	 */
	public static final String NOT_VALID_EXPRESSION_QUERY = "NOT_VALID_EXPRESSION_QUERY";
	public static final String ERROR_VS_CRITERIA_FOR_WORKLOAD = "ERROR_VS_CRITERIA_FOR_WORKLOAD";
	public static final String ERROR_NO_VALID_VS_FOR_WORKLOAD = "ERROR_NO_VALID_VS_FOR_WORKLOAD";
	public static final String ERROR_NOT_VALID_RESILIENT_POLICY = "ERROR_NOT_VALID_RESILIENT_POLICY";
        /**
         * The workload delete keys, this one and the next, take no arguments.
         */
        public static final String ERR_BAD_DELETE_WORKLOAD = "ERR_BAD_DELETE_WORKLOAD";
        public static final String MSG_NEW_DELETE_WORKLOAD_STARTED = "MSG_NEW_DELETE_WORKLOAD_STARTED";
        public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";

        // Migration Service Messages
    	public static final String MIG_VALIDATION_TARGET_NOT_SPECIFIED = "MIG_VALIDATION_TARGET_NOT_SPECIFIED";
    	/**
    	 * The paired text takes one argument, {0}, which is the missing field name.
    	 */
    	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE";
    	/**
    	 * The paired text uses {0} twice, so a single argument fills both places. Passing abc
    	 * would print the UUID abc in both sentences.
    	 */
    	public static final String VALIDATION_MIGSRV_DOES_NOT_EXIST = "VALIDATION_MIGSRV_DOES_NOT_EXIST";
    	/**
    	 * The paired text takes two arguments: {0} is the host system and {1} is the server being
    	 * migrated.
    	 */
    	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE = "VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE";
    	/**
    	 * The paired text takes two arguments: {0} is the server and {1} is the host.
    	 */
    	public static final String ERR_BAD_MIGRATE_CUSTOMIZATIONS = "ERR_BAD_MIGRATE_CUSTOMIZATIONS";
    	public static final String ERR_MIG_SERVICE_UNAVAILABLE = "ERR_MIG_SERVICE_UNAVAILABLE";
    	/**
    	 * The paired text takes two arguments, both shown inside literal double quotes: {0} is the
    	 * server and {1} is the host system.
    	 */
    	public static final String MIGRATION_STARTED = "MIGRATION_STARTED";
    	/**
    	 * The paired text takes three arguments: {0} is the server, {1} is the host and {2} is the
    	 * error detail.
    	 */
    	public static final String ERR_BAD_MIGRATION = "ERR_BAD_MIGRATION";
    	public static final String ERR_NO_MIGSRV_FOUND = "ERR_NO_MIGSRV_FOUND";
    	/**
    	 * The JSON and XML keys for the migration source server, this one and
    	 * ERR_MARSHALLING_MIGSRV_XML, each take one argument, {0}, which is the source server.
    	 */
    	public static final String ERR_MARSHALLING_MIGSRV = "ERR_MARSHALLING_MIGSRV";
    	/**
    	 * The paired text takes two arguments: {0} is the migration source server and {1} is the
    	 * writer.
    	 */
    	public static final String ERR_WRITING_JSON_FOR_MIGSRV = "ERR_WRITING_JSON_FOR_MIGSRV";
    	public static final String ERR_MARSHALLING_MIGSRV_XML = "ERR_MARSHALLING_MIGSRV_XML";
    	/**
    	 * The paired text takes one argument, {0}, which is the status URI, placed after an
    	 * embedded newline.
    	 */
    	public static final String UPDATE_MIGRATE_JOB_ALREADY_STARTED = "UPDATE_MIGRATE_JOB_ALREADY_STARTED";
   /**
   * Name of the class implementing this map.
   */
  public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.im.localization.Messages_it"; //$NON-NLS-1$


  /**
   * String containing the copyright statement for this class.
   */
  public final static String COPYRIGHT =
    "Materiale su licenza - Propriet\u00E0 della Acme " + //$NON-NLS-1$
    "(C) COPYRIGHT 2007, 2008 " + //$NON-NLS-1$
    "Tutti i diritti riservati. " + //$NON-NLS-1$
    "Limitazioni previste per gli Utenti del Governo degli Stati Uniti - " + //$NON-NLS-1$
    "L'uso, la duplicazione o la divulgazione sono limitati dal GSA " + //$NON-NLS-1$
    "ADP Schedule Contract con la Acme Corp."; //$NON-NLS-1$


  /**
   * @see java.util.ResourceBundle#getContents()
   */
  public Object[][] getContents() {
    // This returns the shared static table itself, not a copy. ListResourceBundle reads it to
    // build its lookup map the first time a key is requested. Each row must hold a String key and
    // a non-null text, or loading fails with NullPointerException for a null and
    // ClassCastException for a non-String key. If a key ever appeared in two rows, the later row
    // would replace the earlier one in the map.
    return contents;
  }


  /**
   * Contents to be used by this resource bundle.
   *
   * Note: Plain text (ASCII) can be used for the resource bundle.
   * Unicode characters should be converted to ASCII using the
   * native2ascii tool.
   */
  private static final Object[] [] contents = {
   
	  
	  { DEPLOY_PROP_NAME, "Personalizzazione distribuzione" }, 
	  { DEPLOY_PROP_DESCRIPTION, "Le propriet\u00E0 personalizzabili per la distribuzione di una nuova macchina virtuale \"{0}\" sui server \"{1}\" "}, 
	  
	  { VA_CUST_PROP_NAME, "Personalizzazione macchina virtuale" }, 
	  { VA_CUST_PROP_DESCRIPTION, "Le propriet\u00E0 personalizzabili per la macchina virtuale \"{0} "}, 

	  { CAPTURE_PROP_NAME, "forCapture" }, 
	  { CAPTURE_PROP_DESCRIPTION, "Le propriet\u00E0 personalizzabili per la cattura del server virtuale \"{0}\" nel repository \"{1}\" "}, 
	  
  	  { TARGET_OID_IS_NEW_DEPLOYMENT, "La destinazione \"{0}\" \u00E8 una nuova distribuzione" }, 
	  { TARGET_OID_IS_EXISTING_DEPLOYMENT, "La destinazione \"{0}\" \u00E8 una distribuzione esistente" }, 
		  
	  { MIGRATE_PROP_NAME, "Migra personalizzazione server" }, 
	  { MIGRATE_PROP_DESCRIPTION, "Le propriet\u00E0 personalizzabili per la migrazione di un server \"{0}\" da TPM for Images a VMControl"},
	  { UnknownState, "Sconosciuto", }, 
	  
	  // NorthBoundActivator Messages
	  { NORTHBOUND_ACTIVATOR_LOGGER_INFO, "DNZEMW250I Utilizzo del file di configurazione del logger: {0}"   },  
	  { NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD, "DNZEMW251W Impossibile caricare il file di configurazione del logger: {0}. " +
	  											"Verr\u00E0 utilizzata la configurazione del logger di Director." },

	  // Workload Service Validation messages
      { VALIDATION_TARGET_NOT_SPECIFIED, "DNZEMW252E Nessuna macchina virtuale, destinazione o server virtuale specificato. Impossibile creare il carico di lavoro." },
      { VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY, "DNZEMW253E {0} \u00E8 un campo richiesto quando si crea un carico di lavoro mediante una distribuzione." },
      { VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED, "DNZEMW254E Impossibile distribuire una macchina virtuale se sono specificati i server di cattura." },
      { VALIDATION_VA_DOES_NOT_EXIST, "DNZEMW255E La macchina virtuale {0} non esiste." },
      { VALIDATION_TARGET_DOES_NOT_SUPPORT_VA, "DNZEMW256E La destinazione {0} non supporta la distribuzione della macchina virtuale {1} " },	    
      { VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL, "DNZEMW257E {0} \u00E8 un campo richiesto quando si crea un carico di lavoro manualmente." },
      { VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED, "DNZEMW258E Impossibile creare i carichi di lavoro con il server specificato se \u00E8 stata specificata una macchina virtuale." },
      
      // OVA Import Messages
      { INFO_OVA_IS_SIGNED, "DNZEMW259I Questo OVA \u00E8 firmato. Convalida firma in corso..." },
      { INFO_OVA_SIGNATURE_VALIDATED, "DNZEMW260I La firma OVA \u00E8 stata correttamente convalidata." },
      { ERROR_INVALID_OVA_SIGNATURE, "DNZEMW261E Firma OVA mancante o non valida." },
      { INFO_UNSIGNED_OVA_IMPORT, "DNZEMW262I Importazione OVA non firmato." },

	  // Logger Factory Messages
	  { LOGGER_INIT_FAILED, "DNZEMW269E Inizializzazione del logger {0} non riuscita." },
		  
	  // VA MESSAGES
      { ERR_UNDETERMINED_VA_DATA_MODEL,  "DNZEMW296E Impossibile determinare i criteri del modello di dati delle macchine virtuali." },
      { ERR_VA_NOT_FOUND,  "DNZEMW297E La macchina virtuale non \u00E8 stata trovata: {0}." },
      { INFO_SEARCHING_OVF_VA,  "DNZEMW298I Ricerca dell''OVF per la macchina virtuale con OID: {0}." },
      { ERR_RETRIEVING_OVF_VA,  "DNZEMW299E Errore durante il richiamo dell''XML OVF per la macchina virtuale con OID: {0}." },
      { ERR_RETRIEVING_NEW_VA_TARGETS,  "DNZEMW300E Errore durante la ricerca di destinazioni per la nuova distribuzione del server virtuale per VA: {0}." },
      { ERR_RETRIEVING_EXISTING_VA_TARGETS,  "DNZEMW301E Errore durante la ricerca delle destinazioni per una distribuzione del server virtuale esistente per" +
      															 "VA: {0}." },
      { ERR_REPOS_NOT_AVAILABLE,  "DNZEMW302E I repository potrebbero non essere disponibili." },
      { ERR_CANNOT_DEPLOY_VA,  "DNZEMW303E Impossibile distribuire VA {0} sui server correnti." },
      { ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS,  "DNZEMW304E Si \u00E8 verificato un errore durante il richiamo delle propriet\u00E0 di personalizzazione" +
						" per la distribuzione della macchina virtuale {0} sulla destinazione {1}." }, 
      { ERR_NO_DEPLOY_VA_CUSTOMIZATIONS,  "DNZEMW305E Impossibile distribuire la macchina virtuale con OID {0} sul server {1}." },
      { ERR_TASK_SERVICE_UNAVAILABLE,  "DNZEMW306E Il servizio di attivit\u00E0 di Director non \u00E8 disponibile." },
      { VA_DEPLOYMENT_STARTED,  "DNZEMW307I La distribuzione della macchina virtuale \"{0}\" \u00E8 stata avviata." },
      { ERR_TASK_NOT_FOUND,  "DNZEMW307E Attivit\u00E0 non disponibile: {0}." },
      { ERR_BAD_DEPLOY_VA,  "DNZEMW308E Si \u00E8 verificato un errore durante la distribuzione della macchina virtuale {0}: {1} " },
      { ERR_IMAGE_SERVICE_UNAVAILABLE,  "DNZEMW309E Il servizio di immagine non \u00E8 disponibile in questa istanza di Director." },

	  { ERR_NO_TARGETS_FOUND, "DNZEMW310E La macchina virtuale con OID {0} non ha destinazioni di distribuzione disponibili." },
	  { ERR_TARGET_NOT_FOUND, "DNZEMW311E Il server con OID {0} non \u00E8 una destinazione di distribuzione per la macchina virtuale con OID {1}." },
	  { ERR_BAD_MEDIA_TYPE, "DNZEMW312E Tipo di supporto non corretto: {0}."},
	  { ERR_NO_VA_FOUND, "DNZEMW313E Nessuna macchina virtuale trovata." },
	  { ERR_WORKLOAD_NOT_FOUND, "DNZEMW314E Il carico di lavoro non \u00E8 stato trovato: {0} " },
	  { ERR_PARSING_JSON, "DNZEMW315E Errore durante l''analisi della stringa JSON: {0} " },
      { ERR_MARSHALLING_VA, "DNZEMW316E Errore durante il marshalling della macchina virtuale {0} in JSON." },
      { ERR_WRITING_JSON_FOR_VA, "DNZEMW317E Errore durante la scrittura della rappresentazione JSON della macchina virtuale {0} sul writer {1}." },
      { ERR_MARSHALLING_VA_XML, "DNZEMW319E Errore durante il marshalling della macchina virtuale {0} in XML." },
      { ERR_NULL_MEDIA_TYPE, "DNZEMW321E Il tipo di supporto \u00E8 null." },
	
	  { INFO_NEW_DEPLOYMENT_SERVICE, "DNZEMW328I I servizi di distribuzione sono stati creati in {0}." }, 
	
	  // JSON Exceptions
	  { ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT,  "DNZEMW330E Errore durante l'analisi delle informazioni di cattura JSON. L'oggetto JSON non \u00E8 denominato \"capture\"." }, 
	  { ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME,  "DNZEMW331E Errore durante l'analisi delle informazioni di cattura JSON: \"name\" \u00E8 richiesto." }, 
	  { ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE,  "DNZEMW332E Errore durante l'analisi delle informazioni di cattura JSON: l'OID \"capturable\" \u00E8 richiesto." }, 
	  { ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE,  "DNZEMW333E Errore durante l'analisi delle informazioni di cattura JSON: \"capturable\" deve essere un OID valido." }, 
	  { ERR_UNMARSHALLING_JSON_CAPTURE,  "DNZEMW334E Errore durante l''analisi dell''oggetto di cattura JSON: {0} " }, 
	  { ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY,  "DNZEMW335E Errore durante l'analisi delle informazioni di cattura JSON: l'OID \"repository\" \u00E8 richiesto." }, 
	  { ERR_BAD_DELETE_VA,  "DNZEMW336E Si \u00E8 verificato un errore durante l''eliminazione della macchina virtuale {0}: {1} " }, 
	  { ERR_BAD_IMPORT_VA_CUSTOMIZATIONS,  "DNZEMW337E Si \u00E8 verificato un errore durante il richiamo delle propriet\u00E0 di personalizzazione" +
	  												 " per l'importazione della macchina virtuale {0} sulla destinazione {1}." }, 
	  { ERR_BAD_REPOSITORY_OID,  "DNZEMW339E L''OID repository non \u00E8 valido: {0} " }, 
	  { MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED,  "DNZEMW340I Il nuovo lavoro \"Elimina macchina virtuale\" [{0}] \u00E8 stato avviato.\nFare riferimento al seguente URI per lo stato: {1} " }, 
	
	  { ERR_MARSHALLING_WORKLOAD_XML, "DNZEMW341E Errore durante il marshalling del carico di lavoro {0} in XML."}, 
	  { ERR_MARSHALLING_WORKLOAD, "DNZEMW342E Errore durante il marshalling del carico di lavoro {0} in JSON."}, 
	  { ERR_WRITING_JSON_FOR_WORKLOAD, "DNZEMW343E Errore durante la scrittura della rappresentazione JSON del carico di lavoro" +
	  										 "{0}'' sulwriter {1}."}, 
	  { DNZEMW345E, "DNZEMW345E Il carico di lavoro non \u00E8 stato trovato: {0}."}, 
	  { ERR_INVALID_STATE, "DNZEMW346E Lo stato deve essere l''ID dalla numerazione dello stato operativo." +
	  										 " Stato di input: {0}]."}, 
	  { WL_STATUS, "DNZEMW347I Lo stato del carico di lavoro \u00E8: {0} " }, 
	  
	  { UPDATE_WL_JOB_ALREADY_STARTED, "DNZEMW348I L''attivazione del lavoro per l''aggiornamento di questo carico" +
	  									" di lavoro \u00E8 gi\u00E0 stata avviata.\n Fare riferimento al seguente URI per lo stato" +
	  									" dell''attivazione del lavoro: {0} "}, 
	  { NEW_UPDATE_WL_JOB_STARTED, "DNZEMW349I L''attivazione del nuovo lavoro per l''aggiornamento del carico di lavoro" +
	  									" \u00E8 stata avviata. \nFare riferimento al seguente URI per lo stato" +
	  									" dell''attivazione del lavoro: {0} " }, 
	  { WL_UPDATE_COMPLETED, "DNZEMW350I L'aggiornamento del carico di lavoro \u00E8 stato completato correttamente." }, 
	  { NULL_WORKLOAD_OID, "DNZEMW351E L'OID del carico di lavoro \u00E8 null." }, 
	  { ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW352E Errore durante la creazione della rappresentazione {0} per {1}." }, 
	  { ERR_GETTING_CAPTURE_CUST, "DNZEMW353E Errore durante l''ottenimento della personalizzazione per la cattura del server" +
	  										" [{0}] come macchina virtuale nel repository [{1}]: {2} " }, 
	  { ERR_WORKLOAD_NULL, "DNZEMW354E Il carico di lavoro \u00E8 null." }, 
	  { ERR_NULL_CAPTURABLE_OID, "DNZEMW355E L'OID catturabile \u00E8 null." }, 
	  { ERR_NULL_REPOS_OID, "DNZEMW356E L'OID repository \u00E8 null." }, 
	  { ERR_NULL_CAPTURE_INFO, "DNZEMW357E Le informazioni di cattura sono null." }, 
	  { ERR_NULL_VA_FILE, "DNZEMW358E Il file della macchina virtuale \u00E8 null." }, 
	  { ERR_NULL_VA_OID, "DNZEMW359E L'OID della macchina virtuale \u00E8 null." }, 
	  { ERR_BAD_VA_OID, "DNZEMW360E Il formato dell'OID della macchina virtuale non \u00E8 corretto" }, 
	  { ERR_PACKING_VA_DELETE_PARMS, "DNZEMW361E Problema durante l''assemblaggio dei parametri per l''eliminazione della macchina virtuale: {0} " }, 
	  { ERR_WORKLOAD_NO_SERVERS, "DNZEMW362E Un carico di lavoro deve contenere almeno un server virtuale." }, 
	  { ERR_WORKLOAD_PROPERTIES, "DNZEMW363E Errore durante l''impostazioni delle propriet\u00E0 del carico di lavoro: {0} " }, 
	  { ERR_WORKLOAD_CREATE, "DNZEMW364E Errore durante la creazione del carico di lavoro: {0} " }, 
	  { ERR_GETTING_CAPTURE_CRITERIA, "DNZEMW365E Errore durante l'ottenimento dei criteri dei server catturabili: {0} " }, 
	  { ERR_WORKLOAD_OID_NOT_FOUND, "DNZEMW367E Il carico di lavoro con OID {0} non \u00E8 stato trovato" }, 
	  { ERR_WORKLOAD_UPDATE_STATE, "DNZEMW368E Errore durante l''aggiornamento dello stato del carico di lavoro {0}: {1} " }, 
	  { ERR_WORKLOAD_UPDATE, "DNZEMW369E Errore durante l'aggiornamento del carico di lavoro: {0} " }, 
	  { ERR_WORKLOAD_STATE, "DNZEMW370E L''ID stato {0} non \u00E8 supportato. " +
	  		"Soltanto le transizioni di stato consentite possono avere lo stato Avviato (8) e Arrestato (5)." }, 
	  { ERR_WORKLOAD_GET_VS, "DNZEMW371E Impossibile ottenere i criteri per interrogare i server virtuali nel carico di lavoro" +
	  										"{0}: {1} " }, 
	  { CREATE_VS_FACADE, "DNZEMW372I Creazione del facade dei servizi di virtualizzazione con contesto: {0} e locale: {1} " }, 
	  { REPOS_OID_NOT_FOUND, "DNZEMW374E Il repository con OID {0} non \u00E8 stato trovato." }, 
	  { NULL_UPDATE_OBJECT, "DNZEMW375E L'oggetto modificabile \u00E8 null." }, 
	  { NULL_LAST_CHANGE, "DNZEMW376E La data dell'ultima modifica modificabile \u00E8 null." }, 
	  { NULL_SERVER_FILTER, "DNZEMW378E Impossibile filtrare i server null." },
	  { ERR_MARSHALL_TARGET_SERVER, "DNZEMW379E Errore durante il marshalling del server di destinazione {0} in JSON." }, 
	  { ERR_WRITING_TARGET_SERVER, "DNZEMW380E Errore durante la scrittura di JSON del server di destinazione {0} sul writer {1} " }, 
	  { ERR_MARSHALL_TARGET_COLLECTION_JSON, "DNZEMW381E Errore durante il marshalling della raccolta di destinazione in JSON." }, 
	  { ERR_MARSHALL_TARGET_COLLECTION_XML, "DNZEMW382E Errore durante il marshalling della raccolta di destinazione in XML." },
	  { ERR_MARSHALL_TARGET_SERVER_XML, "DNZEMW383E Errore durante il marshalling del server di destinazione {0} in XML." },
	  { ERR_WRITING_TARGET_SERVER_XML, "DNZEMW384E Errore durante la scrittura di XML dal server di destinazione" +
	  										" {0} sul writer specificato {1} "}, 
	  { ERR_INVALID_OID, "DNZEMW385E \"{0}\" contiene un OID non valido: \"{1}\" "}, 
	  { ERR_INVALID_OID_ARRAY, "DNZEMW386E \"{0}\" deve essere un''array di OID."}, 
	  { ERR_READING_OVA, "DNZEMW387E Errore durante la lettura del file OVA inviato dall'utente."}, 
	  { ERR_READING_OVF, "DNZEMW388E Errore durante la lettura del file OVF inviato dall'utente."}, 
	  { ERR_CREATING_TARGETS, "DNZEMW389E Errore durante la creazione della rappresentazione per le destinazioni in {0}: {1} "}, 
	  { ERR_CREATING_TARGET, "DNZEMW390E Errore durante la creazione della rappresentazione per il server" +
	  										" di destinazione in {0}: {1} "}, 
	  { ERR_DETERMINE_VA_DATE, "DNZEMW391E Errore durante la determinazione dell''ultima modifica" +
	  										" della data per questa macchina virtuale: {0} "}, 
	  { ERR_DETERMINE_WORKLOAD_DATE_CHANGED, "DNZEMW392E Errore durante la determinazione" +
	  										" dell''ultima modifica della data per questo carico di lavoro: {0} "}, 
	  { JAX_RS_ERROR, "DNZEMW394E Errore nell'implementazione JAX-RS."}, 
	  { VA_CREATED_VIA_CAPTURE, "DNZEMW395I La macchina virtuale \"{0}\" sta per essere catturata: {1} "}, 
	  { WORKLOAD_CREATION_STARTED, "DNZEMW396I Creazione del carico di lavoro [{0}] avviata."}, 
	  { RESOURCE_NOT_VA, "DNZEMW396E L'istanza della risorsa non \u00E8 una macchina virtuale."}, 
	  { RESOURCE_NOT_WORKLOAD, "DNZEMW397E L'istanza della risorsa non \u00E8 un carico di lavoro."},
	  { RESOURCE_NOT_VALID_TARGET, "DNZEMW398E L''istanza della risorsa di tipo \"{0}\" non \u00E8 una destinazione valida." +
	  									" Le destinazioni valide sono Servers, OperatingSystems, SystemPools e WorkloadInstances."},
  	  			
	  // REPOSITORY MESSAGES
	  			{ ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL, "DNZEMW399E Impossibile determinare i criteri del modello di dati dei repository." }, 
	  			{ ERR_REPOSITORY_NOT_FOUND, "DNZEMW400E Il repository non \u00E8 stato trovato: {0}." }, 
	  			{ RESOURCE_NOT_A_REPOSITORY, "DNZEMW401E L'istanza della risorsa non \u00E8 un repository di immagini." }, 
	  			{ ERR_MARSHALLING, "DNZEMW402E Errore durante il marshalling: {0} "}, 
	  			{ ERR_WRITING_JSON_STREAM, "DNZEMW403E Errore durante la scrittura del flusso JSON: {0} "}, 
	  			{ ERR_CAPTURABLE_NOT_FOUND, "DNZEMW404E Il candidato alla cattura con OID \"{0}\" non \u00E8 stato trovato" +
	  													" oppure la risorsa non \u00E8 un candidato valido."}, 
	  			{ ERR_WORKLOAD_CREATION_NOT_SUPPORTED, "DNZEMW405E La creazione del carico di lavoro non \u00E8 supportata." +
	  													" Verr\u00E0 effettuato un tentativo di distribuzione mediante l'attivit\u00E0 non interattiva di distribuzione."}, 
	  			{ ERR_PACKING_DEPLOY_TASK_PARAMETERS, "DNZEMW406E Problema durante l'assemblaggio dei parametri per la distribuzione della macchina virtuale."}, 
	  			{ ERROR_MISSING_QUERY_PARAMETER_Q, "DNZEMW407E Il parametro obbligatorio della query \"q\" non \u00E8 presente."}, 
	  			{ ERR_RESILIENT_SYSTEM_POOL, "DNZEMW408E Il parametro \"resilient\" \u00E8 consentito solo se la destinazione \u00E8 un pool di sistema."}, 
	  			{ VALIDATION_DP_ID_NOT_FOUND, "DNZEMW409E La propriet\u00E0 \"deploymentplanid\" non \u00E8 stata trovata nel carico di lavoro. Essa \u00E8 richiesta durante la distribuzione su un pool di sistema."},   
	  			{ VALIDATION_DP_ID_SYSTEM_POOL, "DNZEMW410E La propriet\u00E0 \"deploymentplanid\" nel carico di lavoro pu\u00F2 essere specificata solo durante la distribuzione su un pool di sistema."},      			
	  			{ ERROR_REQUIRED_PARAMETER, "DNZEMW411E \"{0}\" \u00E8 un parametro obbligatorio per la query per questo servizio."}, 
	  			{ QUERY_PARAMETERS_NULL, "DNZEMW412E I parametri della query sono null."}, 
	  			{ ERR_WORKLOAD_GET_SP, "DNZEMW413E Impossibile ottenere i criteri per interrogare i pool di sistema correlati al" +
	  													" carico di lavoro {0}: {1} "}, 
	  			{ RESOURCE_NOT_SYSTEM_POOL, "DNZEMW414E L'istanza della risorsa non \u00E8 un pool di sistema."}, 
	  			{ SYSTEM_POOL_NOT_RESILIENT, "DNZEMW415E Il pool di sistema non supporta il parametro 'resilient'"},
	  			{ VALIDATION_DP_ID_BAD, "DNZEMW416E La propriet\u00E0 \"deploymentplanid\" nel carico di lavoro non \u00E8 valida."},
	  			{ VALIDATION_MIXED_DEPLOYMENT_TARGETS, "DNZEMW417E Sono stati richiesti tipi di distribuzione combinati. {0}. {1}."},
	  			{ VIRTUALIZATION_OPERATION_ERROR, "DNZEMW373E Si \u00E8 verificato un errore durante l''operazione di virtualizzazione" +
	  													" corrente: {0} " }, 
	  			{ VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE, "DNZEMW418E Si \u00E8 verificato un errore durante l''operazione di virtualizzazione" +
													" corrente.\nL''errore \u00E8 causato da: {0} " },
	  			{ VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS, "DNZEMW419E L''elenco di destinazioni di distribuzione conteneva" +
	  					" almeno una nuova destinazione di distribuzione({0}), ma non sono supportate pi\u00F9 distribuzioni nuove." +
	  					" L''errore \u00E8 causato da: {1} " },
	  			{ ERR_EXPECTED_AN_ARRAY, "DNZEMW420E Era prevista una array JSON per l''elemento \"{0}\" "},
	  
	  // VA MESSAGES
        { UNK_ERROR_GET_VA_CUST, "DNZEMW421E Errore sconosciuto durante il richiamo della personalizzazione per la"+
        				" macchina virtuale [{0}]" }, 
        { ERR_GET_VA_CUST, "DNZEMW422E Eccezione emessa durante il richiamo della personalizzazione per la macchina" +
        			" virtuale [{0}]" }, 
        { ERR_VA_GET_VS, "DNZEMW423E Impossibile ottenere i criteri per interrogare i server virtuali per la macchina" +
        			" virtuale {0} "},
	  			{ ERR_PACKING_REBASE_PARMS,  "DNZEMW424E Problema durante l'assemblaggio dei parametri" +
				" per la sostituzione con la versione: {0} " }, 
	  			{ ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS,  "DNZEMW425E Errore durante la ricerca di destinazioni per una distribuzione" +
	  																" su un server virtuale esistente." },  
	  			{ MSG_REBASE_JOB_NUMBER_STARTED,  "DNZEMW426I Il nuovo lavoro \"Sostituisci revisione\" [{0}] \u00E8 stato avviato.\nFare" +
	  												" riferimento al seguente URI per lo stato: {1} " }, 
	  			{ ERR_BAD_COMMIT_TYPE, "DNZEMW427E Il formato del tipo di commit non \u00E8 corretto" }, 
	  			{ ERROR_MARSHALLING, "DNZEMW428E Errore durante il marshalling: {0} "}, 
                { NOT_VALID_EXPRESSION_QUERY,  "DNZEMW429E {0} non \u00E8 un''espressione di query valida."} ,
                { ERROR_VS_CRITERIA_FOR_WORKLOAD, "DNZEMW430E Errore durante la raccolta dei criteri del server per il carico di lavoro"},
                { ERROR_NO_VALID_VS_FOR_WORKLOAD, "DNZEMW431E Nessun server candidato valido trovato"},
                { ERROR_NOT_VALID_RESILIENT_POLICY, "DNZEMW432E Nessuna opzione flessibile valida."},
                { ERR_BAD_DELETE_WORKLOAD,  "DNZEMW433E Si \u00E8 verificato un errore durante l''eliminazione dei carichi di lavoro." }, 
                { MSG_NEW_DELETE_WORKLOAD_STARTED,  "DNZEMW434I Nuova operazione di eliminazione del carico di lavoro avviata." }, 	  			
	  			{ ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, "DNZEMW435E Impossibile determinare i criteri del modello di dati del carico di lavoro." }, 
	  			{ MIG_VALIDATION_TARGET_NOT_SPECIFIED, "DNZEMW436E Impossibile migrare un server da TPM for Images a VMControl in quanto non \u00E8 stato specificato un server o un sistema host."},
	  			{ VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE, "DNZEMW437E Impossibile migrare il server da TPM for Images a VMControl. {0} \u00E8 un campo richiesto."},
	  			{ VALIDATION_MIGSRV_DOES_NOT_EXIST, "DNZEMW438E Impossibile migrare il server con UUID {0} da TPM for Images a" +
	  					"VMControl. Il server con UUID {0} non esiste."},
	  			{ VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE, "DNZEMW439E Impossibile migrare il server da TPM for Images a VMControl. Il sistema host" +
	  					" {0} non \u00E8 una destinazione valida per la migrazione del server {1} da TPM for Images a" +
	  					"VMControl."},
	  			{ ERR_BAD_MIGRATE_CUSTOMIZATIONS, "DNZEMW440E Si \u00E8 verificato un errore durante il richiamo delle propriet\u00E0" +
	  					" di personalizzazione per la migrazione del server {0} sull''host {1}."},
	  			{ ERR_MIG_SERVICE_UNAVAILABLE, "DNZEMW441E L'attivit\u00E0 di migrazione di un server da TPM for Images a VMControl non \u00E8 disponibile."},
	  			{ MIGRATION_STARTED, "DNZEMW442I La migrazione del server \"{0}\" sul sistema host \"{1}\" \u00E8 iniziata."},
	  			{ ERR_BAD_MIGRATION, "DNZEMW443E Si \u00E8 verificato un errore durante la migrazione del server {0} sull'host {1} mediante" +
	  					" TPM for Images: {2} "},
	  			{ ERR_NO_MIGSRV_FOUND, "DNZEMW444E Nessun server gestito da TPM for Images trovato."},
	  			{ ERR_MARSHALLING_MIGSRV, "DNZEMW445E Si \u00E8 verificato un errore durante il marshalling della migrazione del" +
	  					" server di origine {0} in JSON."},
	  			{ ERR_WRITING_JSON_FOR_MIGSRV, "DNZEMW446E Si \u00E8 verificato un errore durante la scrittura della rappresentazione JSON" +
	  					" del server di origine migrazione {0} sul programma di scrittura {1}."},
	  			{ ERR_MARSHALLING_MIGSRV_XML, "DNZEMW447E Si \u00E8 verificato un errore durante il marshalling della migrazione del" +
	  					" server di origine {0} in XML."},
	  			{ UPDATE_MIGRATE_JOB_ALREADY_STARTED,  "DNZEMW448I L''attivazione del lavoro per la migrazione del server \u00E8 gi\u00E0 avviata." +
	  					"\nFare riferimento al seguente URI per lo stato di attivazione del lavoro: {0} " } 
  
  };

}
