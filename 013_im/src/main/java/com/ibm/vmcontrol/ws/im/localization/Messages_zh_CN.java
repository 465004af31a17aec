/*
 * Supplies Simplified Chinese (zh_CN) text for the web service's property labels, log messages and
 * exception messages as a java.util.ListResourceBundle. Each public String constant is a lookup
 * key whose value equals its own name. The private contents table pairs those keys with translated
 * templates, and getContents hands that table to the ListResourceBundle machinery, which answers
 * getString and getObject calls from it. Templates carry numbered placeholders such as {0} and {1}
 * that callers fill with arguments, and most log and exception texts begin with a message
 * identifier.
 */
package com.ibm.vmcontrol.ws.im.localization;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle selects this class for the zh_CN locale by the suffix of its name, so
 * the package and base name must match the bundle name callers request; ListResourceBundle
 * supplies every lookup method and only needs getContents.
 */
public class Messages_zh_CN extends ListResourceBundle {
	
	/**
	 * Legal notice kept as a constant; it has no row in contents, so no bundle lookup ever returns
	 * it.
	 */
	public static final String COPYRIGHT = 
		"Licensed Materials - Property of IBM " + "\u00A9"
		+ " COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Fully qualified name of this class written as a literal, so it does not follow a move or
	 * rename and must be edited by hand to stay accurate.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.im.localization.Messages_zh_CN";	
	
	// Property keys
	
	public static final String DEPLOY_PROP_NAME = "DEPLOY_PROP_NAME";
	/**
	 * Lookups match the string value of a key, not the field name, so renaming a field is harmless
	 * while changing a value breaks every lookup that used the old string. This description
	 * template takes the virtual appliance in {0} and the target server in {1}.
	 */
	public static final String DEPLOY_PROP_DESCRIPTION = "DEPLOY_PROP_DESCRIPTION";
	public static final String VA_CUST_PROP_NAME = "VA_CUST_PROP_NAME";
	/**
	 * {0} is the virtual appliance whose customizable properties the label describes.
	 */
	public static final String VA_CUST_PROP_DESCRIPTION = "VA_CUST_PROP_DESCRIPTION";
	public static final String CAPTURE_PROP_NAME = "CAPTURE_PROP_NAME";
	/**
	 * {0} is the virtual server being captured and {1} the repository it is captured into.
	 */
	public static final String CAPTURE_PROP_DESCRIPTION = "CAPTURE_PROP_DESCRIPTION";
	/**
	 * Both TARGET_OID keys take one argument, the target in {0}, and differ only in saying whether
	 * it is a new or an existing deployment.
	 */
	public static final String TARGET_OID_IS_NEW_DEPLOYMENT = "TARGET_OID_IS_NEW_DEPLOYMENT";
	public static final String TARGET_OID_IS_EXISTING_DEPLOYMENT = "TARGET_OID_IS_EXISTING_DEPLOYMENT";
	/**
	 * The migrate description on the next line takes one argument, {0}, naming the server to
	 * migrate.
	 */
	public static final String MIGRATE_PROP_NAME = "MIGRATE_PROP_NAME";
	public static final String MIGRATE_PROP_DESCRIPTION = "MIGRATE_PROP_DESCRIPTION";
	/**
	 * The key string is the mixed-case UnknownState, and bundle keys are case-sensitive, so
	 * callers must use exactly that spelling.
	 */
	public static final String UnknownState = "UnknownState";

	// Logging Message Keys

	public static final String NORTHBOUND_ACTIVATOR_LOGGER_INFO = "NORTHBOUND_ACTIVATOR_LOGGER_INFO";
	/**
	 * {0} is the path of the logger configuration file that could not be loaded; the text goes on
	 * to say another configuration is used instead.
	 */
	public static final String NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD = "NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD";
	/**
	 * The validation keys from here through VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED describe
	 * rejected workload creation requests; this one has no placeholder, so it shows the same text
	 * whatever arguments are passed.
	 */
	public static final String VALIDATION_TARGET_NOT_SPECIFIED = "VALIDATION_TARGET_NOT_SPECIFIED";
	/**
	 * {0} is the name of the required field missing from a deploy request; the MANUAL variant
	 * below uses {0} the same way for manual creation.
	 */
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY";
	public static final String VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED";
	public static final String VALIDATION_VA_DOES_NOT_EXIST = "VALIDATION_VA_DOES_NOT_EXIST";
	/**
	 * {0} is the target and {1} the virtual appliance, the reverse of the order in
	 * DEPLOY_PROP_DESCRIPTION, so callers must pass the target first here.
	 */
	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_VA = "VALIDATION_TARGET_DOES_NOT_SUPPORT_VA";
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL";
	public static final String VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED";
	/**
	 * The four OVA signature keys cover a signed package, a validated signature, an invalid or
	 * missing signature and an unsigned import; none of them take arguments.
	 */
	public static final String INFO_OVA_IS_SIGNED = "INFO_OVA_IS_SIGNED";
	public static final String INFO_OVA_SIGNATURE_VALIDATED = "INFO_OVA_SIGNATURE_VALIDATED";
	public static final String ERROR_INVALID_OVA_SIGNATURE = "ERROR_INVALID_OVA_SIGNATURE";
	public static final String INFO_UNSIGNED_OVA_IMPORT = "INFO_UNSIGNED_OVA_IMPORT";
	/**
	 * {0} names the logger whose initialization failed.
	 */
	public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";
	/**
	 * Exception messages start here; their rows follow the logging rows in contents, but row order
	 * plays no part in lookup.
	 */
	public static final String ERR_UNDETERMINED_VA_DATA_MODEL = "ERR_UNDETERMINED_VA_DATA_MODEL";
	public static final String ERR_VA_NOT_FOUND = "ERR_VA_NOT_FOUND";
	public static final String INFO_SEARCHING_OVF_VA = "INFO_SEARCHING_OVF_VA";
	/**
	 * {0} is the OID of the virtual appliance whose OVF XML could not be retrieved.
	 */
	public static final String ERR_RETRIEVING_OVF_VA = "ERR_RETRIEVING_OVF_VA";
	public static final String ERR_RETRIEVING_NEW_VA_TARGETS = "ERR_RETRIEVING_NEW_VA_TARGETS";
	public static final String ERR_RETRIEVING_EXISTING_VA_TARGETS = "ERR_RETRIEVING_EXISTING_VA_TARGETS";
	public static final String ERR_REPOS_NOT_AVAILABLE = "ERR_REPOS_NOT_AVAILABLE";
	/**
	 * {0} is the virtual appliance that no current server can host.
	 */
	public static final String ERR_CANNOT_DEPLOY_VA = "ERR_CANNOT_DEPLOY_VA";
	/**
	 * {0} is the virtual appliance and {1} the deployment target whose customization properties
	 * could not be retrieved.
	 */
	public static final String ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS = "ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS";
	/**
	 * The template reports that the appliance with OID {0} cannot be deployed on server {1}.
	 */
	public static final String ERR_NO_DEPLOY_VA_CUSTOMIZATIONS = "ERR_NO_DEPLOY_VA_CUSTOMIZATIONS";
	public static final String ERR_TASK_SERVICE_UNAVAILABLE = "ERR_TASK_SERVICE_UNAVAILABLE";
	public static final String VA_DEPLOYMENT_STARTED = "VA_DEPLOYMENT_STARTED";
	public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
	/**
	 * {0} is the appliance and {1} the error detail; the template keeps a trailing space after
	 * {1}, as many templates in this table do.
	 */
	public static final String ERR_BAD_DEPLOY_VA = "ERR_BAD_DEPLOY_VA";
	public static final String ERR_IMAGE_SERVICE_UNAVAILABLE = "ERR_IMAGE_SERVICE_UNAVAILABLE";
	public static final String ERR_NO_TARGETS_FOUND = "ERR_NO_TARGETS_FOUND";
	/**
	 * {0} is the server OID and {1} the appliance OID, so the server comes first for this key.
	 */
	public static final String ERR_TARGET_NOT_FOUND = "ERR_TARGET_NOT_FOUND";
	public static final String ERR_BAD_MEDIA_TYPE = "ERR_BAD_MEDIA_TYPE";
	public static final String ERR_NO_VA_FOUND = "ERR_NO_VA_FOUND";
	public static final String ERR_WORKLOAD_NOT_FOUND = "ERR_WORKLOAD_NOT_FOUND";
	/**
	 * {0} carries whatever detail the caller supplies about the JSON that failed to parse.
	 */
	public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON";
	public static final String ERR_MARSHALLING_VA = "ERR_MARSHALLING_VA";
	/**
	 * {0} is the appliance and {1} the writer its JSON was being written to.
	 */
	public static final String ERR_WRITING_JSON_FOR_VA = "ERR_WRITING_JSON_FOR_VA";
	public static final String ERR_MARSHALLING_VA_XML = "ERR_MARSHALLING_VA_XML";
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
	public static final String INFO_NEW_DEPLOYMENT_SERVICE = "INFO_NEW_DEPLOYMENT_SERVICE";
	/**
	 * The ERR_UNMARSHALLING_JSON_CAPTURE keys report problems in a capture request body; only the
	 * generic ERR_UNMARSHALLING_JSON_CAPTURE takes an argument, while the others name the missing
	 * or wrong field in fixed text.
	 */
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE";
	/**
	 * The row for this key ends its inner array with a trailing comma, which Java array
	 * initializers allow, so the row still holds exactly two elements.
	 */
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE = "ERR_UNMARSHALLING_JSON_CAPTURE";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY";
	public static final String ERR_BAD_DELETE_VA = "ERR_BAD_DELETE_VA";
	public static final String ERR_BAD_IMPORT_VA_CUSTOMIZATIONS = "ERR_BAD_IMPORT_VA_CUSTOMIZATIONS";
	public static final String ERR_BAD_REPOSITORY_OID = "ERR_BAD_REPOSITORY_OID";
	/**
	 * {0} is the job number and {1} the status URI; the embedded newline puts the URI sentence on
	 * its own line when the message is shown.
	 */
	public static final String MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED = "MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED";
	public static final String ERR_MARSHALLING_WORKLOAD_XML = "ERR_MARSHALLING_WORKLOAD_XML";
	public static final String ERR_MARSHALLING_WORKLOAD = "ERR_MARSHALLING_WORKLOAD";
	public static final String ERR_WRITING_JSON_FOR_WORKLOAD = "ERR_WRITING_JSON_FOR_WORKLOAD";
	/**
	 * This key is named after its own message identifier rather than its meaning; its text reports
	 * that the workload given in {0} cannot be found.
	 */
	public static final String DNZEMW345E = "DNZEMW345E";
	/**
	 * {0} is the rejected state input, shown inside square brackets in the template.
	 */
	public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";
	public static final String WL_STATUS = "WL_STATUS";
	/**
	 * Both workload update job keys take only the job status URI in {0}, placed after an embedded
	 * newline.
	 */
	public static final String UPDATE_WL_JOB_ALREADY_STARTED = "UPDATE_WL_JOB_ALREADY_STARTED";
	public static final String NEW_UPDATE_WL_JOB_STARTED = "NEW_UPDATE_WL_JOB_STARTED";
	public static final String WL_UPDATE_COMPLETED = "WL_UPDATE_COMPLETED";
	public static final String NULL_WORKLOAD_OID = "NULL_WORKLOAD_OID";
	/**
	 * The template puts {1} before {0} to suit the Chinese word order; substitution goes by index,
	 * so callers still pass the representation kind as {0} and the resource as {1}.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
	/**
	 * Three arguments: {0} is the server, {1} the repository and {2} the error detail.
	 */
	public static final String ERR_GETTING_CAPTURE_CUST = "ERR_GETTING_CAPTURE_CUST";
	public static final String ERR_WORKLOAD_NULL = "ERR_WORKLOAD_NULL";
	public static final String ERR_NULL_CAPTURABLE_OID = "ERR_NULL_CAPTURABLE_OID";
	public static final String ERR_NULL_REPOS_OID = "ERR_NULL_REPOS_OID";
	public static final String ERR_NULL_CAPTURE_INFO = "ERR_NULL_CAPTURE_INFO";
	public static final String ERR_NULL_VA_FILE = "ERR_NULL_VA_FILE";
	public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
	public static final String ERR_BAD_VA_OID = "ERR_BAD_VA_OID";
	/**
	 * {0} carries the detail of the failure that occurred while packing the delete parameters.
	 */
	public static final String ERR_PACKING_VA_DELETE_PARMS = "ERR_PACKING_VA_DELETE_PARMS";
	/**
	 * Fixed text saying a workload needs at least one virtual server; it takes no arguments.
	 */
	public static final String ERR_WORKLOAD_NO_SERVERS = "ERR_WORKLOAD_NO_SERVERS";
	public static final String ERR_WORKLOAD_PROPERTIES = "ERR_WORKLOAD_PROPERTIES";
	public static final String ERR_WORKLOAD_CREATE = "ERR_WORKLOAD_CREATE";
	public static final String ERR_GETTING_CAPTURE_CRITERIA = "ERR_GETTING_CAPTURE_CRITERIA";
	public static final String ERR_WORKLOAD_OID_NOT_FOUND = "ERR_WORKLOAD_OID_NOT_FOUND";
	public static final String ERR_WORKLOAD_UPDATE_STATE = "ERR_WORKLOAD_UPDATE_STATE";
	public static final String ERR_WORKLOAD_UPDATE = "ERR_WORKLOAD_UPDATE";
	/**
	 * {0} is the unsupported state identifier; the numeric codes shown beside the started and
	 * stopped states are literal text in the template, not placeholders.
	 */
	public static final String ERR_WORKLOAD_STATE = "ERR_WORKLOAD_STATE";
	public static final String ERR_WORKLOAD_GET_VS = "ERR_WORKLOAD_GET_VS";
	/**
	 * {0} is the context and {1} the locale used when the facade is created.
	 */
	public static final String CREATE_VS_FACADE = "CREATE_VS_FACADE";
	public static final String REPOS_OID_NOT_FOUND = "REPOS_OID_NOT_FOUND";
	public static final String NULL_UPDATE_OBJECT = "NULL_UPDATE_OBJECT";
	public static final String NULL_LAST_CHANGE = "NULL_LAST_CHANGE";
	public static final String NULL_SERVER_FILTER = "NULL_SERVER_FILTER";
	/**
	 * Target server and target collection marshalling have separate JSON and XML keys, and the
	 * writer variants take the writer in {1} after the server in {0}.
	 */
	public static final String ERR_MARSHALL_TARGET_SERVER = "ERR_MARSHALL_TARGET_SERVER";
	public static final String ERR_WRITING_TARGET_SERVER = "ERR_WRITING_TARGET_SERVER";
	public static final String ERR_MARSHALL_TARGET_COLLECTION_JSON = "ERR_MARSHALL_TARGET_COLLECTION_JSON";
	public static final String ERR_MARSHALL_TARGET_COLLECTION_XML = "ERR_MARSHALL_TARGET_COLLECTION_XML";
	public static final String ERR_MARSHALL_TARGET_SERVER_XML = "ERR_MARSHALL_TARGET_SERVER_XML";
	public static final String ERR_WRITING_TARGET_SERVER_XML = "ERR_WRITING_TARGET_SERVER_XML";
	/**
	 * {0} is the element that holds the bad value and {1} the invalid OID text;
	 * ERR_INVALID_OID_ARRAY uses {0} the same way.
	 */
	public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
	public static final String ERR_INVALID_OID_ARRAY = "ERR_INVALID_OID_ARRAY";
	public static final String ERR_READING_OVA = "ERR_READING_OVA";
	public static final String ERR_READING_OVF = "ERR_READING_OVF";
	public static final String ERR_CREATING_TARGETS = "ERR_CREATING_TARGETS";
	public static final String ERR_CREATING_TARGET = "ERR_CREATING_TARGET";
	/**
	 * Both last-change date keys take the underlying error detail in {0}.
	 */
	public static final String ERR_DETERMINE_VA_DATE = "ERR_DETERMINE_VA_DATE";
	public static final String ERR_DETERMINE_WORKLOAD_DATE_CHANGED = "ERR_DETERMINE_WORKLOAD_DATE_CHANGED";
	public static final String JAX_RS_ERROR = "JAX_RS_ERROR";
	/**
	 * {0} is the appliance name and {1} further detail about the capture.
	 */
	public static final String VA_CREATED_VIA_CAPTURE = "VA_CREATED_VIA_CAPTURE";
	public static final String WORKLOAD_CREATION_STARTED = "WORKLOAD_CREATION_STARTED";
	/**
	 * RESOURCE_NOT_VA, RESOURCE_NOT_WORKLOAD and RESOURCE_NOT_A_REPOSITORY take no arguments,
	 * while RESOURCE_NOT_VALID_TARGET takes the resource type in {0} and lists the accepted target
	 * kinds in its text.
	 */
	public static final String RESOURCE_NOT_VA = "RESOURCE_NOT_VA";
	public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";
	public static final String RESOURCE_NOT_VALID_TARGET = "RESOURCE_NOT_VALID_TARGET";
	public static final String ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL = "ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL";
	public static final String ERR_REPOSITORY_NOT_FOUND = "ERR_REPOSITORY_NOT_FOUND";
	public static final String RESOURCE_NOT_A_REPOSITORY = "RESOURCE_NOT_A_REPOSITORY";
	/**
	 * Same wording as ERROR_MARSHALLING further down but a separate key with its own identifier,
	 * so each caller gets the identifier of the key it uses; both take the detail in {0}.
	 */
	public static final String ERR_MARSHALLING = "ERR_MARSHALLING";
	public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";
	public static final String ERR_CAPTURABLE_NOT_FOUND = "ERR_CAPTURABLE_NOT_FOUND";
	public static final String ERR_WORKLOAD_CREATION_NOT_SUPPORTED = "ERR_WORKLOAD_CREATION_NOT_SUPPORTED";
	public static final String ERR_PACKING_DEPLOY_TASK_PARAMETERS = "ERR_PACKING_DEPLOY_TASK_PARAMETERS";
	/**
	 * The missing parameter is named literally in this text, while ERROR_REQUIRED_PARAMETER takes
	 * the parameter name in {0}.
	 */
	public static final String ERROR_MISSING_QUERY_PARAMETER_Q = "ERROR_MISSING_QUERY_PARAMETER_Q";
	/**
	 * The resilient and deploymentplanid keys from here through VALIDATION_DP_ID_BAD quote those
	 * parameter and property names in ASCII inside the Chinese text, so they are shown
	 * untranslated.
	 */
	public static final String ERR_RESILIENT_SYSTEM_POOL = "ERR_RESILIENT_SYSTEM_POOL";
	public static final String VALIDATION_DP_ID_NOT_FOUND = "VALIDATION_DP_ID_NOT_FOUND";
	public static final String VALIDATION_DP_ID_SYSTEM_POOL = "VALIDATION_DP_ID_SYSTEM_POOL";
	public static final String ERROR_REQUIRED_PARAMETER = "ERROR_REQUIRED_PARAMETER";
	public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";
	public static final String ERR_WORKLOAD_GET_SP = "ERR_WORKLOAD_GET_SP";
	public static final String RESOURCE_NOT_SYSTEM_POOL = "RESOURCE_NOT_SYSTEM_POOL";
	public static final String SYSTEM_POOL_NOT_RESILIENT = "SYSTEM_POOL_NOT_RESILIENT";
	public static final String VALIDATION_DP_ID_BAD = "VALIDATION_DP_ID_BAD";
	/**
	 * {0} and {1} are filled in order after the fixed opening sentence, each followed by a full
	 * stop in the template.
	 */
	public static final String VALIDATION_MIXED_DEPLOYMENT_TARGETS = "VALIDATION_MIXED_DEPLOYMENT_TARGETS";
	/**
	 * This variant puts the cause on the same line, while
	 * VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE puts it after an embedded newline.
	 */
	public static final String VIRTUALIZATION_OPERATION_ERROR = "VIRTUALIZATION_OPERATION_ERROR";
	public static final String VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE = "VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE";
	/**
	 * {0} names the new deployment target and {1} the reason.
	 */
	public static final String VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS = "VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS";
	public static final String ERR_EXPECTED_AN_ARRAY = "ERR_EXPECTED_AN_ARRAY";
	/**
	 * Both appliance customization keys take the appliance in {0}; this one covers an unknown
	 * error and ERR_GET_VA_CUST a thrown exception.
	 */
	public static final String UNK_ERROR_GET_VA_CUST = "UNK_ERROR_GET_VA_CUST";
	public static final String ERR_GET_VA_CUST = "ERR_GET_VA_CUST";
	public static final String ERR_VA_GET_VS = "ERR_VA_GET_VS";
	/**
	 * {0} is the version the rebase targets.
	 */
	public static final String ERR_PACKING_REBASE_PARMS = "ERR_PACKING_REBASE_PARMS";
	public static final String ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS = "ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS";
	public static final String MSG_REBASE_JOB_NUMBER_STARTED = "MSG_REBASE_JOB_NUMBER_STARTED";
	public static final String ERR_BAD_COMMIT_TYPE = "ERR_BAD_COMMIT_TYPE";
	public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";
	/**
	 * {0} is the query expression text that was rejected.
	 */
	public static final String NOT_VALID_EXPRESSION_QUERY = "NOT_VALID_EXPRESSION_QUERY";	
	public static final String ERROR_VS_CRITERIA_FOR_WORKLOAD = "ERROR_VS_CRITERIA_FOR_WORKLOAD";
	public static final String ERROR_NO_VALID_VS_FOR_WORKLOAD = "ERROR_NO_VALID_VS_FOR_WORKLOAD";
	public static final String ERROR_NOT_VALID_RESILIENT_POLICY = "ERROR_NOT_VALID_RESILIENT_POLICY";
	public static final String ERR_BAD_DELETE_WORKLOAD = "ERR_BAD_DELETE_WORKLOAD";
	/**
	 * Fixed text without arguments, unlike the delete-appliance start message, which includes a
	 * job number and a status URI.
	 */
	public static final String MSG_NEW_DELETE_WORKLOAD_STARTED = "MSG_NEW_DELETE_WORKLOAD_STARTED";
	public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";
	/**
	 * The migration keys from here to the end follow the deploy keys' pattern: validation,
	 * customization retrieval, start and failure messages, and marshalling to JSON or XML.
	 */
	public static final String MIG_VALIDATION_TARGET_NOT_SPECIFIED = "MIG_VALIDATION_TARGET_NOT_SPECIFIED";
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE";
	/**
	 * {0} is the UUID and appears twice in the template; the one argument fills both places.
	 */
	public static final String VALIDATION_MIGSRV_DOES_NOT_EXIST = "VALIDATION_MIGSRV_DOES_NOT_EXIST";
	/**
	 * {0} is the host system and {1} the server, the reverse of ERR_BAD_MIGRATE_CUSTOMIZATIONS,
	 * where {0} is the server and {1} the host.
	 */
	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE = "VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE";
	public static final String ERR_BAD_MIGRATE_CUSTOMIZATIONS = "ERR_BAD_MIGRATE_CUSTOMIZATIONS";
	public static final String ERR_MIG_SERVICE_UNAVAILABLE = "ERR_MIG_SERVICE_UNAVAILABLE";
	public static final String MIGRATION_STARTED = "MIGRATION_STARTED";
	/**
	 * Three arguments: {0} is the server, {1} the host and {2} the error detail.
	 */
	public static final String ERR_BAD_MIGRATION = "ERR_BAD_MIGRATION";
	public static final String ERR_NO_MIGSRV_FOUND = "ERR_NO_MIGSRV_FOUND";
	public static final String ERR_MARSHALLING_MIGSRV = "ERR_MARSHALLING_MIGSRV";
	public static final String ERR_WRITING_JSON_FOR_MIGSRV = "ERR_WRITING_JSON_FOR_MIGSRV";
	public static final String ERR_MARSHALLING_MIGSRV_XML = "ERR_MARSHALLING_MIGSRV_XML";
	/**
	 * Only the job status URI is substituted, after an embedded newline.
	 */
	public static final String UPDATE_MIGRATE_JOB_ALREADY_STARTED = "UPDATE_MIGRATE_JOB_ALREADY_STARTED";
	
	/**
	 * Implements the one abstract method of ListResourceBundle; the base class reads the returned
	 * pairs into its lookup table and answers getString and getObject from that table.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so a caller that modified it would
		// alter this table for every holder of the reference.
		return contents;
	}
	
	/**
	 * Each row is a two-element array of a String key and its translated template;
	 * ListResourceBundle requires keys to be Strings. A key with no row here sends getString to
	 * the parent bundle, if any, and then to a MissingResourceException.
	 */
	static private final Object[][] contents = {

		{ DEPLOY_PROP_NAME, "部署定制" },
		{ DEPLOY_PROP_DESCRIPTION, "用于将新的虚拟设备“{0}”部署到“{1}”服务器的可定制属性" },
		{ VA_CUST_PROP_NAME, "虚拟设备定制" }, 
		{ VA_CUST_PROP_DESCRIPTION, "虚拟设备 {0} 的可定制属性\" " },
		{ CAPTURE_PROP_NAME, "forCapture" }, 
		{ CAPTURE_PROP_DESCRIPTION, "用于将虚拟服务器“{0}”捕获到存储库“{1}”中的可定制属性" }, 
		{ TARGET_OID_IS_NEW_DEPLOYMENT, "目标“{0}”是一个新部署" }, 
		{ TARGET_OID_IS_EXISTING_DEPLOYMENT, "目标“{0}”是一个现有部署" }, 
		{ MIGRATE_PROP_NAME, "定制迁移服务器" }, 
		{ MIGRATE_PROP_DESCRIPTION, "用于将服务器“{0}”从 TPM for Images 迁移到 VMControl 的可定制属性" }, 
		{ UnknownState, "未知" }, 

		// Logging messages

		{ NORTHBOUND_ACTIVATOR_LOGGER_INFO,
			"DNZEMW250I 正在使用记录器配置文件：{0}" },
		{ NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD,
			"DNZEMW251W 未能装入记录器配置文件：{0}。将使用 Director 的记录器配置文件。" },
		{ VALIDATION_TARGET_NOT_SPECIFIED,
			"DNZEMW252E 未指定虚拟设备、目标或虚拟服务器。无法创建工作负载。" },
		{ VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY,
			"DNZEMW253E 通过部署来创建工作负载时，{0} 是一个必需的字段。" },
		{ VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED,
			"DNZEMW254E 如果指定了 Capture 服务器，那么无法部署虚拟设备。" },
		{ VALIDATION_VA_DOES_NOT_EXIST,
			"DNZEMW255E 虚拟设备 {0} 不存在。" },
		{ VALIDATION_TARGET_DOES_NOT_SUPPORT_VA,
			"DNZEMW256E 目标 {0} 不支持部署虚拟设备 {1}。" },
		{ VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL,
			"DNZEMW257E 手动创建工作负载时，{0} 是一个必需的字段。" },
		{ VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED,
			"DNZEMW258E 如果指定了虚拟设备，那么无法创建具有所给定的服务器的工作负载。" },
		{ INFO_OVA_IS_SIGNED,
			"DNZEMW259I 此 OVA 已签名。正在验证签名..." },
		{ INFO_OVA_SIGNATURE_VALIDATED,
			"DNZEMW260I 已成功验证 OVA 签名。" },
		{ ERROR_INVALID_OVA_SIGNATURE,
			"DNZEMW261E OVA 签名无效或者缺少 OVA 签名。" },
		{ INFO_UNSIGNED_OVA_IMPORT,
			"DNZEMW262I 导入无签名的 OVA。" },
		{ LOGGER_INIT_FAILED,
			"DNZEMW269E {0} 记录器初始化失败。" },

		// Exception messages	
		{ ERR_UNDETERMINED_VA_DATA_MODEL,
			"DNZEMW296E 无法确定虚拟设备数据模型条件。" },
		{ ERR_VA_NOT_FOUND,
			"DNZEMW297E 找不到虚拟设备：{0}。" },
		{ INFO_SEARCHING_OVF_VA, 
			"DNZEMW298I 正在搜索 OID 为 {0} 的虚拟设备的 OVF。" },
		{ ERR_RETRIEVING_OVF_VA,
			"DNZEMW299E 检索 OID 为 {0} 的虚拟设备 OVF XML 时出错。" }, 
		{ ERR_RETRIEVING_NEW_VA_TARGETS,
			"DNZEMW300E 查找 VA {0} 的新增虚拟服务器部署的目标时出错。" }, 
		{ ERR_RETRIEVING_EXISTING_VA_TARGETS,
			"DNZEMW301E 查找 VA {0} 的现有虚拟服务器部署的目标时出错。" }, 
		{ ERR_REPOS_NOT_AVAILABLE,
			"DNZEMW302E 存储库可能不可用。" }, 
		{ ERR_CANNOT_DEPLOY_VA,
			"DNZEMW303E 无法在当前的任何服务器中部署 VA {0}。" }, 
		{ ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS,
			"DNZEMW304E 检索用于将虚拟设备 {0} 部署到目标 {1} 的定制属性时发生了错误。" }, 
		{ ERR_NO_DEPLOY_VA_CUSTOMIZATIONS,
			"DNZEMW305E 无法在服务器 {1} 上部署 OID 为 {0} 的虚拟设备。" }, 
		{ ERR_TASK_SERVICE_UNAVAILABLE,
			"DNZEMW306E Director 任务服务不可用。" }, 
		{ VA_DEPLOYMENT_STARTED,
			"DNZEMW307I 已启动部署虚拟设备“{0}”。" }, 
		{ ERR_TASK_NOT_FOUND,
			"DNZEMW307E 任务不可用：{0}。" }, 
		{ ERR_BAD_DEPLOY_VA,
			"DNZEMW308E 部署虚拟设备 {0} 时发生了错误：{1} " }, 
		{ ERR_IMAGE_SERVICE_UNAVAILABLE,
			"DNZEMW309E 映像服务在此 Director 实例中不可用。" }, 
		{ ERR_NO_TARGETS_FOUND,
			"DNZEMW310E OID 为 {0} 的虚拟设备没有任何可用的部署目标。" }, 
		{ ERR_TARGET_NOT_FOUND,
			"DNZEMW311E OID 为 {0} 的服务器不是 OID 为 {1} 的虚拟设备的部署目标。" }, 
		{ ERR_BAD_MEDIA_TYPE,
			"DNZEMW312E 介质类型 {0} 错误。" }, 
		{ ERR_NO_VA_FOUND,
			"DNZEMW313E 找不到任何虚拟设备。" }, 
		{ ERR_WORKLOAD_NOT_FOUND,
			"DNZEMW314E 找不到工作负载：{0} " }, 
		{ ERR_PARSING_JSON,
			"DNZEMW315E 解析 JSON 字符串时出错：{0} " }, 
		{ ERR_MARSHALLING_VA,
			"DNZEMW316E 将虚拟设备 {0} 编组为 JSON 时出错。" }, 
		{ ERR_WRITING_JSON_FOR_VA,
			"DNZEMW317E 将虚拟设备 {0} 的 JSON 表示写入写程序 {1} 时出错。" }, 
		{ ERR_MARSHALLING_VA_XML,
			"DNZEMW319E 将虚拟设备 {0} 编组为 XML 时出错。" }, 
		{ ERR_NULL_MEDIA_TYPE,
			"DNZEMW321E 介质类型为空。" }, 
		{ INFO_NEW_DEPLOYMENT_SERVICE,
			"DNZEMW328I 在 {0} 中创建了部署服务。" }, 
		{ ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT,
			"DNZEMW330E 解析 JSON 捕获信息时出错。未将 JSON 对象称为“捕获”。" }, 
		{ ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME,
			"DNZEMW331E 解析 JSON 捕获信息时出错：需要“名称”。" }, 
		{ ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE,
			"DNZEMW332E 解析 JSON 捕获信息时出错：需要“可捕获”OID。" }, 
		{ ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE,
			"DNZEMW333E 解析 JSON 捕获信息时出错：“可捕获”应当是一个有效的 OID。", }, 
		{ ERR_UNMARSHALLING_JSON_CAPTURE,
			"DNZEMW334E 解析 JSON 捕获对象时出错：{0} " }, 
		{ ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY,
			"DNZEMW335E 解析 JSON 捕获信息时出错：需要“存储库”OID。" }, 
		{ ERR_BAD_DELETE_VA,
			"DNZEMW336E 删除虚拟设备 {0} 时发生了错误：{1} " }, 
		{ ERR_BAD_IMPORT_VA_CUSTOMIZATIONS,
			"DNZEMW337E 检索用于将虚拟设备 {0} 导入目标 {1} 的定制属性时发生了错误。" }, 
		{ ERR_BAD_REPOSITORY_OID,
			"DNZEMW339E 存储库 OID 无效：{0} " }, 
		{ MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED,
			"DNZEMW340I 新的“删除虚拟设备”作业 [{0}] 已启动。\n 请参阅以下 URI 以了解状态：{1} " }, 
		{ ERR_MARSHALLING_WORKLOAD_XML,
			"DNZEMW341E 将工作负载 {0} 编组为 XML 时出错。" }, 
		{ ERR_MARSHALLING_WORKLOAD,
			"DNZEMW342E 将工作负载 {0} 编组为 JSON 时出错。" }, 
		{ ERR_WRITING_JSON_FOR_WORKLOAD,
			"DNZEMW343E 将工作负载 {0} 的 JSON 表示写入写程序 {1} 时出错。" }, 
		{ DNZEMW345E,
			"DNZEMW345E 找不到工作负载：{0}。" }, 
		{ ERR_INVALID_STATE,
			"DNZEMW346E 状态需要是“运作状态”枚举中的标识。输入状态：[{0}]。" }, 
		{ WL_STATUS,
			"DNZEMW347I 工作负载状态为：{0} " }, 
		{ UPDATE_WL_JOB_ALREADY_STARTED,
			"DNZEMW348I 已启动用于更新此工作负载的作业激活。\n 请参阅以下 URI 以了解作业激活状态：{0} " }, 
		{ NEW_UPDATE_WL_JOB_STARTED,
			"DNZEMW349I 已启动用于更新工作负载的新的作业激活。\n 请参阅以下 URI 以了解作业激活状态：{0} " }, 
		{ WL_UPDATE_COMPLETED,
			"DNZEMW350I 已成功完成工作负载的更新。" }, 
		{ NULL_WORKLOAD_OID,
			"DNZEMW351E 工作负载 OID 为空。" }, 
		{ ERR_CREATING_RESOURCE_REPRESENTATION,
			"DNZEMW352E 为 {1} 创建 {0} 表示时出错。" }, 
		{ ERR_GETTING_CAPTURE_CUST,
			"DNZEMW353E 获取用于将服务器 {0}] 作为虚拟设备捕获到存储库 [{1}] 的定制时出错：{2} " }, 
		{ ERR_WORKLOAD_NULL,
			"DNZEMW354E 工作负载为空。" }, 
		{ ERR_NULL_CAPTURABLE_OID,
			"DNZEMW355E 可捕获 OID 为空。" }, 
		{ ERR_NULL_REPOS_OID,
			"DNZEMW356E 存储库 OID 为空。" }, 
		{ ERR_NULL_CAPTURE_INFO,
			"DNZEMW357E 捕获信息为空。" }, 
		{ ERR_NULL_VA_FILE,
			"DNZEMW358E 虚拟设备文件为空。" }, 
		{ ERR_NULL_VA_OID,
			"DNZEMW359E 虚拟设备 OID 为空。" }, 
		{ ERR_BAD_VA_OID,
			"DNZEMW360E 虚拟设备 OID 格式不正确。" }, 
		{ ERR_PACKING_VA_DELETE_PARMS,
			"DNZEMW361E 压缩用于删除虚拟设备的参数时发生了问题：{0} " }, 
		{ ERR_WORKLOAD_NO_SERVERS,
			"DNZEMW362E 工作负载必须至少包含一个虚拟服务器。" }, 
		{ ERR_WORKLOAD_PROPERTIES,
			"DNZEMW363E 设置工作负载属性时出错：{0} " }, 
		{ ERR_WORKLOAD_CREATE,
			"DNZEMW364E 创建工作负载时出错：{0} " }, 
		{ ERR_GETTING_CAPTURE_CRITERIA,
			"DNZEMW365E 获得可捕获的服务器条件时出错：{0} " }, 
		{ ERR_WORKLOAD_OID_NOT_FOUND,
			"DNZEMW367E 找不到 OID 为 {0} 的工作负载" }, 
		{ ERR_WORKLOAD_UPDATE_STATE,
			"DNZEMW368E 更新工作负载状态 {0} 时出错：{1} " }, 
		{ ERR_WORKLOAD_UPDATE,
			"DNZEMW369E 更新工作负载时出错：{0} " }, 
		{ ERR_WORKLOAD_STATE,
			"DNZEMW370E 状态标识 {0} 不受支持。允许的状态过渡仅包括“已启动”(8) 和“已停止”(5)。" }, 
		{ ERR_WORKLOAD_GET_VS,
			"DNZEMW371E 未能获得在工作负载 {0} 中查询虚拟服务器的条件：{1} " }, 
		{ CREATE_VS_FACADE,
			"DNZEMW372I 正在创建虚拟化服务外观，上下文为：{0}，语言环境为：{1} " }, 
		{ REPOS_OID_NOT_FOUND,
			"DNZEMW374E 找不到 OID 为 {0} 的存储库。" }, 
		{ NULL_UPDATE_OBJECT,
			"DNZEMW375E 可修改的对象为空。" }, 
		{ NULL_LAST_CHANGE,
			"DNZEMW376E 可修改的最近一次更改日期为空。" }, 
		{ NULL_SERVER_FILTER,
			"DNZEMW378E 无法过滤空服务器。" }, 
		{ ERR_MARSHALL_TARGET_SERVER,
			"DNZEMW379E 将目标服务器 {0} 编组为 JSON 时出错。" }, 
		{ ERR_WRITING_TARGET_SERVER,
			"DNZEMW380E 将目标服务器 {0} 的 JSON 写入写程序 {1} 时出错。" }, 
		{ ERR_MARSHALL_TARGET_COLLECTION_JSON,
			"DNZEMW381E 将目标集合编组为 JSON 时出错。" }, 
		{ ERR_MARSHALL_TARGET_COLLECTION_XML,
			"DNZEMW382E 将目标集合编组为 XML 时出错。" }, 
		{ ERR_MARSHALL_TARGET_SERVER_XML,
			"DNZEMW383E 将目标服务器 {0} 编组为 XML 时出错。" }, 
		{ ERR_WRITING_TARGET_SERVER_XML,
			"DNZEMW384E 将 XML 从目标服务器 {0} 写入所给定的写程序 {1} 时出错。" }, 
		{ ERR_INVALID_OID,
			"DNZEMW385E “{0}”包含无效的 OID：“{1}”" }, 
		{ ERR_INVALID_OID_ARRAY,
			"DNZEMW386E “{0}”必须是由 OID 组成的数组。" }, 
		{ ERR_READING_OVA,
			"DNZEMW387E 读取由用户发送的 OVA 文件时出错。" },
		{ ERR_READING_OVF,
			"DNZEMW388E 读取由用户发送的 OVF 文件时出错。" },
		{ ERR_CREATING_TARGETS, 
			"DNZEMW389E 为 {0} 中的目标创建表示时出错：{1} " },
		{ ERR_CREATING_TARGET, 
			"DNZEMW390E 为 {0} 中的目标服务器创建表示时出错：{1} " },
		{ ERR_DETERMINE_VA_DATE,
		    "DNZEMW391E 确定此虚拟设备的最近一次更改的日期时出错：{0} " },
		{ ERR_DETERMINE_WORKLOAD_DATE_CHANGED,	
		    "DNZEMW392E 确定此工作负载的最后一次更改的日期时出错：{0} " },
		{ JAX_RS_ERROR,
		    "DNZEMW394E JAX-RS 实现中出错。" },
		{ VA_CREATED_VIA_CAPTURE,
		    "DNZEMW395I 正在捕获虚拟设备“{0}”：{1} " },
		{ WORKLOAD_CREATION_STARTED,
		    "DNZEMW396I 已启动创建工作负载 [{0}]。" },
		{ RESOURCE_NOT_VA,
		    "DNZEMW396E 资源实例不是虚拟设备。" },
		{ RESOURCE_NOT_WORKLOAD,
		    "DNZEMW397E 资源实例不是工作负载。" },
		{ RESOURCE_NOT_VALID_TARGET,
		    "DNZEMW398E 类型为“{0}”的资源实例是无效目标。有效目标为“服务器”、“操作系统”、“系统池”和“工作负载实例”。" },
		{ ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL,
			"DNZEMW399E 无法确定存储库数据模型条件。" },
		{ ERR_REPOSITORY_NOT_FOUND,
			"DNZEMW400E 找不到存储库：{0}。" },
		{ RESOURCE_NOT_A_REPOSITORY,
		    "DNZEMW401E 资源实例不是映像存储库。" },
		{ ERR_MARSHALLING,
		    "DNZEMW402E 编组时出错：{0} " },
		{ ERR_WRITING_JSON_STREAM,
		    "DNZEMW403E 写入 JSON 流时出错：{0} " },
		{ ERR_CAPTURABLE_NOT_FOUND,
		    "DNZEMW404E 找不到 OID 为“{0}”的捕获候选者，或者资源是无效的捕获候选者。" },
		{ ERR_WORKLOAD_CREATION_NOT_SUPPORTED,
		    "DNZEMW405E 不支持创建工作负载。将尝试通过部署非交互式任务来进行部署。" },
		{ ERR_PACKING_DEPLOY_TASK_PARAMETERS,
		    "DNZEMW406E 压缩用于部署虚拟设备的参数时发生了问题。" },
		{ ERROR_MISSING_QUERY_PARAMETER_Q,
		    "DNZEMW407E 缺少必需的查询参数“q”。" },
		{ ERR_RESILIENT_SYSTEM_POOL,
		    "DNZEMW408E 仅当目标是系统池时，才允许使用“resilient”参数。" },
		{ VALIDATION_DP_ID_NOT_FOUND,
		    "DNZEMW409E 在工作负载中找不到“deploymentplanid”属性。部署到系统池时，此属性是必需的。" },
		{ VALIDATION_DP_ID_SYSTEM_POOL,
		    "DNZEMW410E 仅当部署到系统池时，才能在工作负载中指定“deploymentplanid”属性。" },
		{ ERROR_REQUIRED_PARAMETER,
		    "DNZEMW411E 对于此服务，“{0}”是一个必需的查询参数。" },
		{ QUERY_PARAMETERS_NULL,
		    "DNZEMW412E 查询参数为空。" },
		{ ERR_WORKLOAD_GET_SP,
		    "DNZEMW413E 未能获得查询与工作负载 {0} 相关的系统池应满足的条件：{1} " },
		{ RESOURCE_NOT_SYSTEM_POOL,
		    "DNZEMW414E 资源实例不是系统池。" },
		{ SYSTEM_POOL_NOT_RESILIENT,
		    "DNZEMW415E 系统池不支持“resilient”参数。" },
		{ VALIDATION_DP_ID_BAD,
		    "DNZEMW416E 工作负载中的“deploymentplanid”属性无效。" },
		{ VALIDATION_MIXED_DEPLOYMENT_TARGETS,
		    "DNZEMW417E 请求了组合的部署类型。{0}。{1}。" },
		{ VIRTUALIZATION_OPERATION_ERROR,
		    "DNZEMW373E 执行当前虚拟化操作期间发生了错误：{0} " },
		{ VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE,
			"DNZEMW418E 执行当前虚拟化操作期间发生了错误。\n原因：{0} " },
		{ VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS,
			"DNZEMW419E 部署目标列表中至少包含一个新的部署目标 ({0})，但是不支持存在多个新的部署。 原因：{1} " },
		{ ERR_EXPECTED_AN_ARRAY,
			"DNZEMW420E 期望元素“{0}”的 JSON 数组" },		
		{ UNK_ERROR_GET_VA_CUST,
			"DNZEMW421E 检索虚拟设备 [{0}] 的定制时发生未知错误" },
		{ ERR_GET_VA_CUST,
			"DNZEMW422E 检索虚拟设备 [{0}] 的定制时抛出了异常" },
		{ ERR_VA_GET_VS,
			"DNZEMW423E 未能获得查询虚拟设备 {0} 的虚拟服务器时应满足的条件" },
		{ ERR_PACKING_REBASE_PARMS,
			"DNZEMW424E 压缩用于替换为版本 {0} 的参数时发生了问题。" }, 
		{ ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS,
			"DNZEMW425E 查找现有虚拟服务器部署的目标时出错。" },
		{ MSG_REBASE_JOB_NUMBER_STARTED,
			"DNZEMW426I 新的“替换修订版”作业 [{0}] 已启动。\n 请参阅以下 URI 以了解状态：{1} " },
		{ ERR_BAD_COMMIT_TYPE,
			"DNZEMW427E 落实类型格式不正确。" },
		{ ERROR_MARSHALLING,
		    "DNZEMW428E 编组时出错：{0} " },
		{ NOT_VALID_EXPRESSION_QUERY,
			"DNZEMW429E {0} 是无效的查询表达式。" },
		{ ERROR_VS_CRITERIA_FOR_WORKLOAD,
			"DNZEMW430E 收集用于工作负载的服务器条件时出错" },
		{ ERROR_NO_VALID_VS_FOR_WORKLOAD,
			"DNZEMW431E 找不到有效的候选服务器" },
		{ ERROR_NOT_VALID_RESILIENT_POLICY,
			"DNZEMW432E 没有有效的弹性选项。" },
		{ ERR_BAD_DELETE_WORKLOAD,
			"DNZEMW433E 删除工作负载时发生了错误。" },
		{ MSG_NEW_DELETE_WORKLOAD_STARTED,
			"DNZEMW434I 已启动新的“删除工作负载”操作。" },
		{ ERR_UNDETERMINED_WORKLOAD_DATA_MODEL,
			"DNZEMW435E 未能确定工作负载数据模型条件。" }, 
		{ MIG_VALIDATION_TARGET_NOT_SPECIFIED,
			"DNZEMW436E 无法将服务器从 TPM for Images 迁移到 VMControl，因为没有指定服务器或主机系统。" },
		{ VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE,
			"DNZEMW437E 无法将服务器从 TPM for Images 迁移到 VMControl。{0} 是一个必需的字段。" },
		{ VALIDATION_MIGSRV_DOES_NOT_EXIST,
			"DNZEMW438E 无法将 UUID 为 {0} 的服务器从 TPM for Images 迁移到 VMControl。 UUID 为 {0} 的服务器不存在。" },
		{ VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE,
			"DNZEMW439E 无法将服务器从 TPM for Images 迁移到 VMControl。主机系统 {0} 并不是将服务器 {1} 从 TPM for Images 迁移到 VMControl 时的有效目标。" },
		{ ERR_BAD_MIGRATE_CUSTOMIZATIONS,
			"DNZEMW440E 检索用于将服务器 {0} 迁移到主机 {1} 的定制属性时发生了错误。" }, 
		{ ERR_MIG_SERVICE_UNAVAILABLE,
			"DNZEMW441E 未提供将服务器从 TPM for Images 迁移到 VMControl 的任务。" },
		{ MIGRATION_STARTED,
			"DNZEMW442I 已开始将服务器“{0}”迁移到主机系统“{1}”。" },
		{ ERR_BAD_MIGRATION,
			"DNZEMW443E 使用 TPM for Images 将服务器 {0} 迁移到主机 {1} 时发生了错误：{2} " }, 
		{ ERR_NO_MIGSRV_FOUND,
			"DNZEMW444E 找不到由 TPM for Images 管理的服务器。" }, 
		{ ERR_MARSHALLING_MIGSRV,
			"DNZEMW445E 将迁移源服务器 {0} 编组为 JSON 时发生了错误。" }, 
		{ ERR_WRITING_JSON_FOR_MIGSRV,
			"DNZEMW446E 将迁移源服务器 {0} 的 JSON 表示写入写程序 {1} 时发生了错误。" }, 
		{ ERR_MARSHALLING_MIGSRV_XML,
			"DNZEMW447E 将迁移源服务器 {0} 编组为 XML 时发生了错误。" }, 
		{ UPDATE_MIGRATE_JOB_ALREADY_STARTED,
			"DNZEMW448I 已启动用于迁移服务器的作业激活。\n 请参阅以下 URI 以了解作业激活状态：{0} " }, 
	};
}
