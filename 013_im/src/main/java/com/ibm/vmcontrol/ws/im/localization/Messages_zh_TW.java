package com.ibm.vmcontrol.ws.im.localization;

import java.util.ListResourceBundle;

/**
 * 
 * This class holds all of the translations used in the Image Repository
 * 
 */
public class Messages_zh_TW extends ListResourceBundle {

	/**
	 * This text has no row in CONTENTS, so it is only a plain constant and can't be fetched
	 * through the bundle under any key.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM \u00a9 COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.im.localization.Messages_zh_TW";
	/**
	 * From here down, each key's value equals its own name, so the identifier in code and the
	 * string used for a lookup are the same. CONTENTS refers to the constants rather than to
	 * literals, so changing a value here changes the key of its row automatically.
	 */
	public static final String DEPLOY_PROP_NAME = "DEPLOY_PROP_NAME";
	/**
	 * Its text in CONTENTS wraps both slots in escaped double quotes, so the VA and target ids
	 * appear quoted in the finished sentence, with {0} first and {1} second.
	 */
	public static final String DEPLOY_PROP_DESCRIPTION = "DEPLOY_PROP_DESCRIPTION"; // 0 - VA
	// OID, 1
	// -
	// target
	// OID
	public static final String VA_CUST_PROP_NAME = "VA_CUST_PROP_NAME";
	public static final String VA_CUST_PROP_DESCRIPTION = "VA_CUST_PROP_DESCRIPTION"; // 0
	// -
	// VA
	// OID
	public static final String CAPTURE_PROP_NAME = "CAPTURE_PROP_NAME";
	/**
	 * The text places the server slot {0} before the repository slot {1}, so callers must pass the
	 * server first and the repository second.
	 */
	public static final String CAPTURE_PROP_DESCRIPTION = "CAPTURE_PROP_DESCRIPTION"; // 0
	// -
	// server
	// OID,
	// 1
	// -
	// Repos
	// OID
	public static final String TARGET_OID_IS_NEW_DEPLOYMENT = "TARGET_OID_IS_NEW_DEPLOYMENT"; // 0
	// -
	// server
	// OID
	public static final String TARGET_OID_IS_EXISTING_DEPLOYMENT = "TARGET_OID_IS_EXISTING_DEPLOYMENT"; // 0
	// -
	// server
	// OID

	public static final String MIGRATE_PROP_NAME = "MIGRATE_PROP_NAME";
	/**
	 * The text has a single slot, which the migratable server id fills; the migration source and
	 * destination in the rest of the sentence are fixed words, not arguments.
	 */
	public static final String MIGRATE_PROP_DESCRIPTION = "MIGRATE_PROP_DESCRIPTION"; // 0 - MigratableServer OID 
	
	/************************************************************************************
	 * Names for the state constants
	 ************************************************************************************/
	public static final String UnknownState = "UnknownState";

	/************************************************************************************
	 * Activation Messages
	 ************************************************************************************/
	public static final String NORTHBOUND_ACTIVATOR_LOGGER_INFO = "NORTHBOUND_ACTIVATOR_LOGGER_INFO"; // 0
	// -
	// logger
	// properties
	// file
	public static final String NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD = "NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD"; // 0
	// -
	// logger
	// properties
	// file

	//Create Workload validations

	public static final String VALIDATION_TARGET_NOT_SPECIFIED = "VALIDATION_TARGET_NOT_SPECIFIED"; // no
	// params
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY"; // 0
	// -
	// required
	// field
	// name
	public static final String VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED"; // no
	// params
	public static final String VALIDATION_VA_DOES_NOT_EXIST = "VALIDATION_VA_DOES_NOT_EXIST"; // 0
	// -va
	// OID
	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_VA = "VALIDATION_TARGET_DOES_NOT_SUPPORT_VA"; // 0
	// -
	// target
	// OID;
	// 1 -
	// VA
	// OID
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL"; // 0
	// -
	// required
	// field
	// name
	public static final String VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED"; // no
	// params

	//OVA Signing Messages
	public static final String INFO_OVA_IS_SIGNED = "INFO_OVA_IS_SIGNED"; // no
	// params
	public static final String INFO_OVA_SIGNATURE_VALIDATED = "INFO_OVA_SIGNATURE_VALIDATED"; // no
	// params
	public static final String ERROR_INVALID_OVA_SIGNATURE = "ERROR_INVALID_OVA_SIGNATURE"; // no
	// params
	public static final String INFO_UNSIGNED_OVA_IMPORT = "INFO_UNSIGNED_OVA_IMPORT"; // no
	// params

	//Log messages
	public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED"; // 0
	// -
	// logger
	// name

	//Virtual appliance error messages
	public static final String ERR_UNDETERMINED_VA_DATA_MODEL = "ERR_UNDETERMINED_VA_DATA_MODEL"; // no
	// params
	public static final String ERR_VA_NOT_FOUND = "ERR_VA_NOT_FOUND"; // 0
	// -
	// va
	// OID

	//Create virtual appliance error messages
	public static final String INFO_SEARCHING_OVF_VA = "INFO_SEARCHING_OVF_VA"; // 0
	// -
	// va
	// OID
	public static final String ERR_RETRIEVING_OVF_VA = "ERR_RETRIEVING_OVF_VA"; // 0
	// -
	// va
	// OID
	public static final String ERR_RETRIEVING_NEW_VA_TARGETS = "ERR_RETRIEVING_NEW_VA_TARGETS"; // 0
	// -
	// error
	// message
	public static final String ERR_RETRIEVING_EXISTING_VA_TARGETS = "ERR_RETRIEVING_EXISTING_VA_TARGETS"; // 0
	// -
	// error
	// message
	public static final String ERR_REPOS_NOT_AVAILABLE = "ERR_REPOS_NOT_AVAILABLE"; // no
	// params
	public static final String ERR_CANNOT_DEPLOY_VA = "ERR_CANNOT_DEPLOY_VA"; // 0-va
	// OID

	//Deploy virtual appliance error messages
	public static final String ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS = "ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS"; // 0
	// -
	// vaoid,
	// 1 -
	// target
	// Oid
	public static final String ERR_NO_DEPLOY_VA_CUSTOMIZATIONS = "ERR_NO_DEPLOY_VA_CUSTOMIZATIONS"; // 0
	// -
	// vaoid,
	// 1 -
	// target
	// Oid
	public static final String ERR_TASK_SERVICE_UNAVAILABLE = "ERR_TASK_SERVICE_UNAVAILABLE"; // no
	// params
	public static final String VA_DEPLOYMENT_STARTED = "VA_DEPLOYMENT_STARTED"; // 0-VA
	// OID
	public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND"; // 0-task
	// Oid
	public static final String ERR_BAD_DEPLOY_VA = "ERR_BAD_DEPLOY_VA"; // 0-VAOid,
	// 1 -
	// error
	// string

	//Import virtual appliance error messages
	public static final String ERR_IMAGE_SERVICE_UNAVAILABLE = "ERR_IMAGE_SERVICE_UNAVAILABLE"; // no
	// params

	//Export virtual appliance error messages
	public static final String ERR_NO_TARGETS_FOUND = "ERR_NO_TARGETS_FOUND"; // 0-VAOid

	//Resource parser messages
	public static final String ERR_TARGET_NOT_FOUND = "ERR_TARGET_NOT_FOUND"; // 0-target
	// Oid, 1 -
	// VAOid
	public static final String ERR_BAD_MEDIA_TYPE = "ERR_BAD_MEDIA_TYPE"; // 0
	// -
	// content
	// type

	//Resource access messages
	public static final String ERR_NO_VA_FOUND = "ERR_NO_VA_FOUND"; // no
	// params
	public static final String ERR_WORKLOAD_NOT_FOUND = "ERR_WORKLOAD_NOT_FOUND"; // 0-workloadOid
	/**
	 * The one argument is the exception's string, which the text appends after a colon at the end
	 * of the message.
	 */
	public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON"; // 0
	// -
	// Excp
	// String
	public static final String ERR_MARSHALLING_VA = "ERR_MARSHALLING_VA"; // 0
	// -
	// VAOid
	public static final String ERR_WRITING_JSON_FOR_VA = "ERR_WRITING_JSON_FOR_VA"; // 0-
	// VAOid 1-Writer String;

	public static final String ERR_MARSHALLING_VA_XML = "ERR_MARSHALLING_VA_XML"; // 0
	// -
	// VAOid

	//For Capture Resource Parser
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE"; // no
	// params

	public static final String INFO_NEW_DEPLOYMENT_SERVICE = "INFO_NEW_DEPLOYMENT_SERVICE"; // 0
	// -
	// NMS

	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT"; // no
	// params
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME"; // no
	// params
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE"; // no
	// params
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE"; // no
	// params
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE = "ERR_UNMARSHALLING_JSON_CAPTURE"; // 0
	// -
	// Excp
	// String
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY"; // no
	// params

	//Delete Virtual Appliance
	public static final String ERR_BAD_DELETE_VA = "ERR_BAD_DELETE_VA"; // 0-VAOid,
	// 1 -
	// error
	// string

	//Import Virtual Appliance
	public static final String ERR_BAD_IMPORT_VA_CUSTOMIZATIONS = "ERR_BAD_IMPORT_VA_CUSTOMIZATIONS"; // 0
	// -
	// vaoid,
	// 1 -
	// target
	// Oid
	public static final String ERR_BAD_REPOSITORY_OID = "ERR_BAD_REPOSITORY_OID"; // 0-repos Oid

	/**
	 * The text embeds a newline, so the bracketed job number {0} prints on the first line and the
	 * status URI {1} on the second.
	 */
	public static final String MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED = "MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED"; // 0
	// -
	// Job
	// No
	// 1 -
	// URI

	public static final String ERR_MARSHALLING_WORKLOAD_XML = "ERR_MARSHALLING_WORKLOAD_XML"; // 0
	// -
	// workloadOid
	//Workload Error Messages
	public static final String ERR_MARSHALLING_WORKLOAD = "ERR_MARSHALLING_WORKLOAD"; // 0
	// -
	// workloadOid
	public static final String ERR_WRITING_JSON_FOR_WORKLOAD = "ERR_WRITING_JSON_FOR_WORKLOAD"; // 0-
	// WorkloadOid,
	// 1 - Writer
	// string
	public static final String DNZEMW345E = "DNZEMW345E";
	/**
	 * The text encloses the rejected input state in square brackets, so an empty or blank state
	 * still shows up visibly as [] in the message.
	 */
	public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE"; // 0
	// -
	// state
	// code
	public static final String WL_STATUS = "WL_STATUS"; // 0-WL status 
	/**
	 * The keys from here to the end of the migration group have no argument notes; the slot count
	 * can be read from the CONTENTS text. This one takes one argument, the job status URI, which
	 * the text places on a new line.
	 */
	public static final String UPDATE_WL_JOB_ALREADY_STARTED = "UPDATE_WL_JOB_ALREADY_STARTED";
	/**
	 * Like the key above, this takes one argument, the status URI, printed after an embedded
	 * newline; only the opening sentence differs.
	 */
	public static final String NEW_UPDATE_WL_JOB_STARTED = "NEW_UPDATE_WL_JOB_STARTED";
	public static final String WL_UPDATE_COMPLETED = "WL_UPDATE_COMPLETED";
	public static final String NULL_WORKLOAD_OID = "NULL_WORKLOAD_OID";
	/**
	 * The text places {1} before {0} to suit Chinese word order, which reads roughly as the {0}
	 * representation of {1}. Callers keep the same argument order in every locale, and each
	 * translation reorders the output by slot index.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
	/**
	 * This takes three arguments: the server being captured {0}, the target repository {1} and the
	 * error text {2}. The first two appear in square brackets.
	 */
	public static final String ERR_GETTING_CAPTURE_CUST = "ERR_GETTING_CAPTURE_CUST";
	public static final String ERR_WORKLOAD_NULL = "ERR_WORKLOAD_NULL";
	public static final String ERR_NULL_CAPTURABLE_OID = "ERR_NULL_CAPTURABLE_OID";
	public static final String ERR_NULL_REPOS_OID = "ERR_NULL_REPOS_OID";
	public static final String ERR_NULL_CAPTURE_INFO = "ERR_NULL_CAPTURE_INFO";
	public static final String ERR_NULL_VA_FILE = "ERR_NULL_VA_FILE";
	/**
	 * This takes no arguments; the text states only that the OID is null, with no slot for naming
	 * which request carried it.
	 */
	public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
	public static final String ERR_BAD_VA_OID = "ERR_BAD_VA_OID";
	public static final String ERR_PACKING_VA_DELETE_PARMS = "ERR_PACKING_VA_DELETE_PARMS";
	/**
	 * This takes no arguments; the text says a workload must contain at least one virtual server.
	 */
	public static final String ERR_WORKLOAD_NO_SERVERS = "ERR_WORKLOAD_NO_SERVERS";
	public static final String ERR_WORKLOAD_PROPERTIES = "ERR_WORKLOAD_PROPERTIES";
	public static final String ERR_WORKLOAD_CREATE = "ERR_WORKLOAD_CREATE";
	public static final String ERR_GETTING_CAPTURE_CRITERIA = "ERR_GETTING_CAPTURE_CRITERIA";
	public static final String ERR_WORKLOAD_OID_NOT_FOUND = "ERR_WORKLOAD_OID_NOT_FOUND";
	/**
	 * This takes two arguments: the state being applied {0} and the error text {1}.
	 */
	public static final String ERR_WORKLOAD_UPDATE_STATE = "ERR_WORKLOAD_UPDATE_STATE";
	public static final String ERR_WORKLOAD_UPDATE = "ERR_WORKLOAD_UPDATE";
	/**
	 * The one argument is the rejected state id. The text also names the two accepted state ids as
	 * fixed numbers, so a change to the allowed transitions needs a matching change to this text.
	 */
	public static final String ERR_WORKLOAD_STATE = "ERR_WORKLOAD_STATE";
	public static final String ERR_WORKLOAD_GET_VS = "ERR_WORKLOAD_GET_VS";
	/**
	 * This takes two arguments, the context {0} and the locale {1}. Its text is informational,
	 * unlike the error texts around it.
	 */
	public static final String CREATE_VS_FACADE = "CREATE_VS_FACADE";
	public static final String REPOS_OID_NOT_FOUND = "REPOS_OID_NOT_FOUND";
	public static final String NULL_UPDATE_OBJECT = "NULL_UPDATE_OBJECT";
	public static final String NULL_LAST_CHANGE = "NULL_LAST_CHANGE";
	public static final String NULL_SERVER_FILTER = "NULL_SERVER_FILTER";
	public static final String ERR_MARSHALL_TARGET_SERVER = "ERR_MARSHALL_TARGET_SERVER";
	/**
	 * This takes two arguments, the target server {0} and the writer {1}; the XML variant further
	 * down has the same two slots.
	 */
	public static final String ERR_WRITING_TARGET_SERVER = "ERR_WRITING_TARGET_SERVER";
	public static final String ERR_MARSHALL_TARGET_COLLECTION_JSON = "ERR_MARSHALL_TARGET_COLLECTION_JSON";
	public static final String ERR_MARSHALL_TARGET_COLLECTION_XML = "ERR_MARSHALL_TARGET_COLLECTION_XML";
	public static final String ERR_MARSHALL_TARGET_SERVER_XML = "ERR_MARSHALL_TARGET_SERVER_XML";
	public static final String ERR_WRITING_TARGET_SERVER_XML = "ERR_WRITING_TARGET_SERVER_XML";

	/**
	 * This takes two arguments: {0} is the name of the element holding the value, and {1} is the
	 * offending OID. Both are wrapped in escaped double quotes.
	 */
	public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
	/**
	 * The one argument is the element name, quoted; the text says that element must be an array of
	 * OIDs.
	 */
	public static final String ERR_INVALID_OID_ARRAY = "ERR_INVALID_OID_ARRAY";
	public static final String ERR_READING_OVA = "ERR_READING_OVA";
	public static final String ERR_READING_OVF = "ERR_READING_OVF";
	/**
	 * This takes two arguments, the source used to build the representation {0} and the error text
	 * {1}. ERR_CREATING_TARGET below uses the same layout for a single target server.
	 */
	public static final String ERR_CREATING_TARGETS = "ERR_CREATING_TARGETS";
	public static final String ERR_CREATING_TARGET = "ERR_CREATING_TARGET";
	/**
	 * The one argument is the error text; the matching workload key on the next line has the same
	 * single slot.
	 */
	public static final String ERR_DETERMINE_VA_DATE = "ERR_DETERMINE_VA_DATE";
	public static final String ERR_DETERMINE_WORKLOAD_DATE_CHANGED = "ERR_DETERMINE_WORKLOAD_DATE_CHANGED";

	public static final String JAX_RS_ERROR = "JAX_RS_ERROR";
	/**
	 * This takes two arguments, the appliance name {0} in quotes and a second value {1} after a
	 * colon.
	 */
	public static final String VA_CREATED_VIA_CAPTURE = "VA_CREATED_VIA_CAPTURE";
	public static final String WORKLOAD_CREATION_STARTED = "WORKLOAD_CREATION_STARTED";
	public static final String RESOURCE_NOT_VA = "RESOURCE_NOT_VA";
	public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";
	/**
	 * The one argument is the resource type, in quotes. The list of valid target types after it is
	 * fixed text and must be edited by hand if the accepted types change.
	 */
	public static final String RESOURCE_NOT_VALID_TARGET = "RESOURCE_NOT_VALID_TARGET";
	public static final String ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL = "ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL";
	public static final String ERR_REPOSITORY_NOT_FOUND = "ERR_REPOSITORY_NOT_FOUND";
	public static final String RESOURCE_NOT_A_REPOSITORY = "RESOURCE_NOT_A_REPOSITORY";
	public static final String ERR_MARSHALLING = "ERR_MARSHALLING";
	public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";
	public static final String ERR_CAPTURABLE_NOT_FOUND = "ERR_CAPTURABLE_NOT_FOUND";
	public static final String ERR_WORKLOAD_CREATION_NOT_SUPPORTED = "ERR_WORKLOAD_CREATION_NOT_SUPPORTED";
	public static final String ERR_PACKING_DEPLOY_TASK_PARAMETERS = "ERR_PACKING_DEPLOY_TASK_PARAMETERS";
	/**
	 * This takes no arguments, because the missing parameter's name q is written into the text
	 * itself. ERROR_REQUIRED_PARAMETER covers any other parameter name through its slot.
	 */
	public static final String ERROR_MISSING_QUERY_PARAMETER_Q = "ERROR_MISSING_QUERY_PARAMETER_Q";

	// Resilient workload messages
	public static final String ERR_RESILIENT_SYSTEM_POOL = "ERR_RESILIENT_SYSTEM_POOL";
	/**
	 * This takes no arguments; the property name deploymentplanid is fixed in the text, which says
	 * the property is required when deploying to a system pool.
	 */
	public static final String VALIDATION_DP_ID_NOT_FOUND = "VALIDATION_DP_ID_NOT_FOUND";
	/**
	 * This is the converse check of the key above. The text says the same property may only be
	 * given when the target is a system pool, and it takes no arguments.
	 */
	public static final String VALIDATION_DP_ID_SYSTEM_POOL = "VALIDATION_DP_ID_SYSTEM_POOL";

	// Resilient System Pool additions
	public static final String ERROR_REQUIRED_PARAMETER = "ERROR_REQUIRED_PARAMETER";
	/**
	 * This takes no arguments; the message reports only that the query parameters are null.
	 */
	public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";
	public static final String ERR_WORKLOAD_GET_SP = "ERR_WORKLOAD_GET_SP";
	public static final String RESOURCE_NOT_SYSTEM_POOL = "RESOURCE_NOT_SYSTEM_POOL";
	public static final String SYSTEM_POOL_NOT_RESILIENT = "SYSTEM_POOL_NOT_RESILIENT";
	public static final String VALIDATION_DP_ID_BAD = "VALIDATION_DP_ID_BAD";
	
	/**
	 * This takes two arguments, and the text follows each with a full stop, so both are rendered
	 * as separate sentences describing the conflicting deployment kinds.
	 */
	public static final String VALIDATION_MIXED_DEPLOYMENT_TARGETS = "VALIDATION_MIXED_DEPLOYMENT_TARGETS";
	
	public static final String VIRTUALIZATION_OPERATION_ERROR = "VIRTUALIZATION_OPERATION_ERROR";
	/**
	 * This differs from VIRTUALIZATION_OPERATION_ERROR above only in layout: the cause {0} goes on
	 * its own line after an embedded newline instead of following a colon.
	 */
	public static final String VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE = "VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE";
	/**
	 * This takes two arguments: {0} is the new deployment target, shown in parentheses, and {1} is
	 * the reason.
	 */
	public static final String VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS = "VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS";
	
	//WL Monitoring messages
	public static final String ERR_EXPECTED_AN_ARRAY="ERR_EXPECTED_AN_ARRAY";
	/**
	 * The one argument is the appliance id in square brackets. ERR_GET_VA_CUST below uses the same
	 * slot for the case where an exception was thrown.
	 */
	public static final String UNK_ERROR_GET_VA_CUST="UNK_ERROR_GET_VA_CUST";
	public static final String ERR_GET_VA_CUST="ERR_GET_VA_CUST";
	//Picker messages
	public static final String ERR_VA_GET_VS="ERR_VA_GET_VS";
	
	//Rebase messages
	public static final String ERR_PACKING_REBASE_PARMS="ERR_PACKING_REBASE_PARMS";
	public static final String ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS="ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS";
	/**
	 * Like the delete-job message, this prints the bracketed job number {0} and then, after an
	 * embedded newline, the status URI {1}.
	 */
	public static final String MSG_REBASE_JOB_NUMBER_STARTED="MSG_REBASE_JOB_NUMBER_STARTED";
	public static final String ERR_BAD_COMMIT_TYPE="ERR_BAD_COMMIT_TYPE";
	//Add workloads error messages
	public static final String ERROR_MARSHALLING="ERROR_MARSHALLING";
	/**
	 * The one argument is the rejected query expression, placed at the start of the sentence.
	 */
	public static final String NOT_VALID_EXPRESSION_QUERY="NOT_VALID_EXPRESSION_QUERY";
	public static final String ERROR_VS_CRITERIA_FOR_WORKLOAD="ERROR_VS_CRITERIA_FOR_WORKLOAD";
	public static final String ERROR_NO_VALID_VS_FOR_WORKLOAD="ERROR_NO_VALID_VS_FOR_WORKLOAD";
	public static final String ERROR_NOT_VALID_RESILIENT_POLICY="ERROR_NOT_VALID_RESILIENT_POLICY";
	
	//Workload deletion error messages
	public static final String ERR_BAD_DELETE_WORKLOAD="ERR_BAD_DELETE_WORKLOAD";
	/**
	 * This takes no arguments; unlike the appliance delete message, the text carries no job number
	 * or status URI.
	 */
	public static final String MSG_NEW_DELETE_WORKLOAD_STARTED="MSG_NEW_DELETE_WORKLOAD_STARTED";
	public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL="ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";
		
	// migration messages 
	public static final String MIG_VALIDATION_TARGET_NOT_SPECIFIED = "MIG_VALIDATION_TARGET_NOT_SPECIFIED";// no params
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE";// 0 - required field name
	/**
	 * The text uses {0} twice, so the single UUID argument appears twice in the output; callers
	 * still pass only one value.
	 */
	public static final String VALIDATION_MIGSRV_DOES_NOT_EXIST = "VALIDATION_MIGSRV_DOES_NOT_EXIST";// 0 -migratableserver UUID 	
	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE = "VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE";// 0- OID of host system ;1- OID of migratableserver
	public static final String ERR_BAD_MIGRATE_CUSTOMIZATIONS =  "ERR_BAD_MIGRATE_CUSTOMIZATIONS";// 0- OID of migratableserver; 1- OID of host system
	public static final String ERR_MIG_SERVICE_UNAVAILABLE = "ERR_MIG_SERVICE_UNAVAILABLE";// no parameter
	public static final String MIGRATION_STARTED =  "MIGRATION_STARTED";// 0- name of migrated server; 1- OID of host system
	/**
	 * This takes three arguments: the server {0}, the host {1} and the exception text {2}, which
	 * the text places after a colon.
	 */
	public static final String ERR_BAD_MIGRATION =  "ERR_BAD_MIGRATION";// 0- OID of migratableserver; 1- OID of host system; 2- excp string
	public static final String ERR_NO_MIGSRV_FOUND = "ERR_NO_MIGSRV_FOUND"; //no parameter 
	public static final String ERR_MARSHALLING_MIGSRV = "ERR_MARSHALLING_MIGSRV";// 0 -migratableserver OID
	public static final String ERR_WRITING_JSON_FOR_MIGSRV = "ERR_WRITING_JSON_FOR_MIGSRV";//0 -migratableserver OID; 1- Writer
	public static final String ERR_MARSHALLING_MIGSRV_XML  = "ERR_MARSHALLING_MIGSRV_XML";// 0-originating server OID
	/**
	 * The one argument is the job status URI, placed after an embedded newline in the same pattern
	 * as UPDATE_WL_JOB_ALREADY_STARTED.
	 */
	public static final String UPDATE_MIGRATE_JOB_ALREADY_STARTED = "UPDATE_MIGRATE_JOB_ALREADY_STARTED";


	/**
	 * ListResourceBundle calls this when a lookup first needs the table and reads each row as a
	 * key at index 0 and a value at index 1. A row with a null key or value makes that loading
	 * fail with a NullPointerException.
	 */
	@Override
	public Object[][] getContents() {
		// Every call returns the same static array, so the table is built once, when the class
		// initializes, no matter how many bundle instances ask for it.
		return CONTENTS;
	}
	/**
	 * Row order doesn't affect lookups, because ListResourceBundle copies the rows into a map. A
	 * key declared above without a row here is simply absent from this bundle. Apart from the
	 * first rows up to UnknownState, each text starts with its message id, followed by the
	 * sentence. When a caller passes "123" for ERR_VA_NOT_FOUND, the {0} slot in its text becomes
	 * 123.
	 */
	private static final Object[][] CONTENTS = {
			{ DEPLOY_PROP_NAME, "部署自訂作業" },
			{
					DEPLOY_PROP_DESCRIPTION,
					"可自訂的內容，用於部署新的虛擬裝置 \"{0}\" 到伺服器 \"{1}\" " },
			{ VA_CUST_PROP_NAME, "虛擬裝置自訂作業" },
			{ VA_CUST_PROP_DESCRIPTION, "虛擬裝置 \"{0} 的可自訂內容" },
			{ CAPTURE_PROP_NAME, "forCapture" },
			{
					CAPTURE_PROP_DESCRIPTION,
					"可自訂的內容，用於將虛擬伺服器 \"{0}\" 擷取到儲存庫 \"{1}\" " },
			{ TARGET_OID_IS_NEW_DEPLOYMENT, "目標 \"{0}\" 是新的部署" },
			{ TARGET_OID_IS_EXISTING_DEPLOYMENT, "目標 \"{0}\" 是現有的部署" },
			{ MIGRATE_PROP_NAME, "移轉伺服器自訂作業" },
			{ MIGRATE_PROP_DESCRIPTION, "用於將伺服器 \"{0}\" 從 TPM for Images 移轉至 VMControl 的可自訂內容" },
			{ UnknownState, "不明" },
			{ NORTHBOUND_ACTIVATOR_LOGGER_INFO, "DNZEMW250I 使用日誌程式配置檔：{0}" },
			{ NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD, "DNZEMW251W 無法載入日誌程式配置檔：{0}。將使用 Director 的日誌程式配置。" },
			{ VALIDATION_TARGET_NOT_SPECIFIED, "DNZEMW252E 未指定任何虛擬裝置、目標或虛擬伺服器。無法建立工作量。" },
			{
					VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY,
					"DNZEMW253E {0} 是透過部署建立工作量時的必要欄位。" },
			{ VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED, "DNZEMW254E 指定擷取伺服器時，無法部署虛擬裝置。" },
			{ VALIDATION_VA_DOES_NOT_EXIST, "DNZEMW255E 虛擬裝置 {0} 不存在。" },
			{ VALIDATION_TARGET_DOES_NOT_SUPPORT_VA, "DNZEMW256E 目標 {0} 不支援部署虛擬裝置 {1} " },
			{ VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL, "DNZEMW257E {0} 是手動建立工作量時的必要欄位。" },
			{ VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED, "DNZEMW258E 如果指定虛擬裝置，則無法使用給定的伺服器來建立工作量。" },
			{ INFO_OVA_IS_SIGNED, "DNZEMW259I 這個 OVA 已簽章。正在驗證簽章..." },
			{ INFO_OVA_SIGNATURE_VALIDATED, "DNZEMW260I 已順利驗證「OVA 簽章」。" },
			{ ERROR_INVALID_OVA_SIGNATURE, "DNZEMW261E OVA 簽章無效或遺漏。" },
			{ INFO_UNSIGNED_OVA_IMPORT, "DNZEMW262I 未簽章的 OVA 匯入。" },
			{ LOGGER_INIT_FAILED, "DNZEMW269E {0} 日誌程式起始設定失敗。" }, { ERR_UNDETERMINED_VA_DATA_MODEL, "DNZEMW296E 無法判定「虛擬裝置」資料模型準則。" },
			{ ERR_VA_NOT_FOUND, "DNZEMW297E 找不到「虛擬裝置」：{0}。" },
			{ INFO_SEARCHING_OVF_VA, "DNZEMW298I 正在 OVF 中搜尋 OID 為 {0} 的「虛擬裝置」。" },
			{ ERR_RETRIEVING_OVF_VA, "DNZEMW299E 在 OVF XML 擷取 OID 為 {0} 的「虛擬裝置」時發生錯誤。" },
			{ ERR_RETRIEVING_NEW_VA_TARGETS, "DNZEMW300E 在新虛擬伺服器部署的目標中尋找 VA 時發生錯誤：{0}。" },
			{ ERR_RETRIEVING_EXISTING_VA_TARGETS, "DNZEMW301E 在現有虛擬伺服器部署的目標中尋找 VA 時發生錯誤：{0}。" },
			{ ERR_REPOS_NOT_AVAILABLE, "DNZEMW302E 可能無法使用儲存庫。" }, { ERR_CANNOT_DEPLOY_VA, "DNZEMW303E 在目前任何伺服器中，無法部署 VA {0}。" },
			{ ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS, "DNZEMW304E 擷取自訂作業內容以便將「虛擬裝置」{0} 部署至目標 {1} 時發生錯誤。" },
			{ ERR_NO_DEPLOY_VA_CUSTOMIZATIONS, "DNZEMW305E 在伺服器 {1} 上，無法部署 OID 為 {0} 的「虛擬裝置」。" },
			{ ERR_TASK_SERVICE_UNAVAILABLE, "DNZEMW306E 無法使用「Director 作業服務」。" },
			{ VA_DEPLOYMENT_STARTED, "DNZEMW307I 虛擬裝置 \"{0}\" 部署已啟動。" },
			{ ERR_TASK_NOT_FOUND, "DNZEMW307E 無法使用作業：{0}。" },
			{ ERR_BAD_DEPLOY_VA, "DNZEMW308E 部署「虛擬裝置」{0} 時發生錯誤：{1} " },
			{ ERR_IMAGE_SERVICE_UNAVAILABLE, "DNZEMW309E 在此 Director 實例中無法使用「映像檔服務」。" },
			{ ERR_NO_TARGETS_FOUND, "DNZEMW310E OID 為 {0} 的「虛擬裝置」不具有任何可用的部署目標。" },
			{ ERR_TARGET_NOT_FOUND, "DNZEMW311E OID 為 {0} 的伺服器不是「虛擬裝置」（OID 為 {1}）的部署目標。" },
			{ ERR_BAD_MEDIA_TYPE, "DNZEMW312E 媒體類型不正確：{0}。" }, { ERR_NO_VA_FOUND, "DNZEMW313E 找不到任何「虛擬裝置」。" },
			{ ERR_WORKLOAD_NOT_FOUND, "DNZEMW314E 找不到工作量：{0} " },
			{ ERR_PARSING_JSON, "DNZEMW315E 剖析「JSON 字串」時發生錯誤：{0} " },
			{ ERR_MARSHALLING_VA, "DNZEMW316E 將虛擬裝置 {0} 配置成為 JSON 時發生錯誤。" },
			{ ERR_WRITING_JSON_FOR_VA, "DNZEMW317E 將虛擬裝置 {0} 的 JSON 表示法寫入到寫出器 {1} 時發生錯誤。" },
			{ ERR_MARSHALLING_VA_XML, "DNZEMW319E 將虛擬裝置 {0} 配置成為 XML 時發生錯誤。" },
			{ ERR_NULL_MEDIA_TYPE, "DNZEMW321E 媒體類型是空值。" },
			{ INFO_NEW_DEPLOYMENT_SERVICE, "DNZEMW328I 已在 {0} 中建立部署服務。" },
			{ ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT, "DNZEMW330E 剖析 JSON 擷取資訊時發生錯誤。JSON 物件不是稱為「擷取」。" },
			{ ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME, "DNZEMW331E 剖析 JSON 擷取資訊時發生錯誤：需要「名稱」。" },
			{ ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE, "DNZEMW332E 剖析 JSON 擷取資訊時發生錯誤：需要「可擷取」OID。" },
			{
					ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE,
					"DNZEMW333E 剖析 JSON 擷取資訊時發生錯誤：「可擷取」應該是有效的 OID。" },
			{ ERR_UNMARSHALLING_JSON_CAPTURE, "DNZEMW334E 剖析 JSON 擷取物件時發生錯誤：{0} " },
			{ ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY, "DNZEMW335E 剖析 JSON 擷取資訊時發生錯誤：需要「儲存庫」OID。" },
			{ ERR_BAD_DELETE_VA, "DNZEMW336E 刪除「虛擬裝置」{0} 時發生錯誤：{1} " },
			{ ERR_BAD_IMPORT_VA_CUSTOMIZATIONS, "DNZEMW337E 擷取自訂作業內容以便將「虛擬裝置」{0} 匯入至目標 {1} 時發生錯誤。" },
			{ ERR_BAD_REPOSITORY_OID, "DNZEMW339E 儲存庫 OID 無效：{0} " },
			{
					MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED,
					"DNZEMW340I 已啟動新的「刪除虛擬裝置」工作 [{0}]。\n如需狀態，請參閱下列 URI：{1} " },
			{ ERR_MARSHALLING_WORKLOAD_XML, "DNZEMW341E 將工作量 {0} 配置成為 XML 時發生錯誤。" },
			{ ERR_MARSHALLING_WORKLOAD, "DNZEMW342E 將工作量 {0} 配置成為 JSON 時發生錯誤。" },
			{ ERR_WRITING_JSON_FOR_WORKLOAD, "DNZEMW343E 將工作量 {0} 的 JSON 表示法寫入到寫出器 {1} 時發生錯誤。" },
			{ DNZEMW345E, "DNZEMW345E 找不到工作量：{0}。" },
			{ ERR_INVALID_STATE,
			"DNZEMW346E 狀態需要是來自「操作狀態」列舉的 ID。輸入狀態：[{0}]。" },
			{ WL_STATUS, "DNZEMW347I 工作量狀態是：{0} " },
			{
					UPDATE_WL_JOB_ALREADY_STARTED,
					"DNZEMW348I 已啟動工作啟動，以便更新此工作量。\n如需工作啟動狀態，請參閱下列 URI：{0} " },
			{
					NEW_UPDATE_WL_JOB_STARTED,
					"DNZEMW349I 已啟動新的工作啟動，以便更新工作量。\n如需工作啟動狀態，請參閱下列 URI：{0} " },
			{ WL_UPDATE_COMPLETED, "DNZEMW350I 工作量更新已順利完成。" },
			{ NULL_WORKLOAD_OID, "DNZEMW351E 工作量 OID 是空值。" },
			{
					ERR_CREATING_RESOURCE_REPRESENTATION,
					"DNZEMW352E 建立 {1} 的 {0} 表示法時發生錯誤。" },
			{
					ERR_GETTING_CAPTURE_CUST,
					"DNZEMW353E 取得用於擷取伺服器 [{0}] 的自訂作業，作為虛擬裝置放入儲存庫 [{1}] 時發生錯誤：{2} " },
			{ ERR_WORKLOAD_NULL, "DNZEMW354E 工作量是空值。" },
			{ ERR_NULL_CAPTURABLE_OID, "DNZEMW355E 可擷取 OID 是空值。" }, { ERR_NULL_REPOS_OID, "DNZEMW356E 儲存庫 OID 是空值。" },
			{ ERR_NULL_CAPTURE_INFO, "DNZEMW357E 擷取資訊是空值。" }, { ERR_NULL_VA_FILE, "DNZEMW358E 「虛擬裝置」檔案是空值。" },
			{ ERR_NULL_VA_OID, "DNZEMW359E 「虛擬裝置」OID 是空值。" }, { ERR_BAD_VA_OID, "DNZEMW360E 「虛擬裝置」OID 格式不正確" },
			{ ERR_PACKING_VA_DELETE_PARMS, "DNZEMW361E 包裝虛擬裝置刪除的參數時發生問題：{0} " },
			{ ERR_WORKLOAD_NO_SERVERS, "DNZEMW362E 工作量必須包含至少一個虛擬伺服器。" },
			{ ERR_WORKLOAD_PROPERTIES, "DNZEMW363E 設定工作量內容時發生錯誤：{0} " },
			{ ERR_WORKLOAD_CREATE, "DNZEMW364E 建立工作量時發生錯誤：{0} " },
			{ ERR_GETTING_CAPTURE_CRITERIA, "DNZEMW365E 取得可擷取伺服器準則時發生錯誤：{0} " },
			{ ERR_WORKLOAD_OID_NOT_FOUND, "DNZEMW367E 找不到 OID 為 {0} 的工作量" },
			{ ERR_WORKLOAD_UPDATE_STATE, "DNZEMW368E 更新工作量狀態 {0} 時發生錯誤：{1} " },
			{ ERR_WORKLOAD_UPDATE, "DNZEMW369E 更新工作量時發生錯誤：{0} " },
			{ ERR_WORKLOAD_STATE, "DNZEMW370E 不支援狀態 ID {0}。只容許狀態轉移為「已啟動 (8)」和「已停止 (5)」。" },
			{ ERR_WORKLOAD_GET_VS, "DNZEMW371E 無法取得準則以查詢工作量 {0} 中的虛擬伺服器：{1} " },
			{ CREATE_VS_FACADE, "DNZEMW372I 正在建立虛擬化服務 Facade，且使用環境定義：{0} 及語言環境：{1} " },
			{ VIRTUALIZATION_OPERATION_ERROR, "DNZEMW373E 目前的虛擬化作業期間發生錯誤：{0} " },
			{ REPOS_OID_NOT_FOUND, "DNZEMW374E 找不到 OID 為 {0} 的儲存庫。" },
			{ NULL_UPDATE_OBJECT, "DNZEMW375E 可修改的物件是空值。" },
			{ NULL_LAST_CHANGE, "DNZEMW376E 可修改的前次變更日期是空值。" },
			{ NULL_SERVER_FILTER, "DNZEMW378E 無法過濾空值伺服器。" },
			{ ERR_MARSHALL_TARGET_SERVER, "DNZEMW379E 將目標伺服器 {0} 配置成為 JSON 時發生錯誤。" },
			{ ERR_WRITING_TARGET_SERVER, "DNZEMW380E 將目標伺服器 {0} 的 JSON 寫入到寫出器 {1} 時發生錯誤" },
			{ ERR_MARSHALL_TARGET_COLLECTION_JSON, "DNZEMW381E 將目標集合配置成為 JSON 時發生錯誤。" },
			{ ERR_MARSHALL_TARGET_COLLECTION_XML, "DNZEMW382E 將目標集合配置成為 XML 時發生錯誤。" },
			{ ERR_MARSHALL_TARGET_SERVER_XML, "DNZEMW383E 將目標伺服器 {0} 配置成為 XML 時發生錯誤。" },
			{ ERR_WRITING_TARGET_SERVER_XML, "DNZEMW384E 將 XML 從目標伺服器 {0} 寫入到給定寫出器 {1} 時發生錯誤。" },
			{ ERR_INVALID_OID, "DNZEMW385E \"{0}\" 包含無效的 OID：\"{1}\" " },
			{ ERR_INVALID_OID_ARRAY, "DNZEMW386E \"{0}\" 必須是 OID 的陣列。" },
			{ ERR_READING_OVA, "DNZEMW387E 讀取使用者所傳送的 OVA 檔案時發生錯誤。" },
			{ ERR_READING_OVF, "DNZEMW388E 讀取使用者所傳送的 OVF 檔案時發生錯誤。" },
			{ ERR_CREATING_TARGETS, "DNZEMW389E 以 {0} 建立目標的表示法時發生錯誤：{1} " },
			{ ERR_CREATING_TARGET, "DNZEMW390E 以 {0} 建立目標伺服器的表示法時發生錯誤：{1} " },
			{ ERR_DETERMINE_VA_DATE, "DNZEMW391E 判定此「虛擬裝置」的前次變更日期時發生錯誤：{0} " },
			{ ERR_DETERMINE_WORKLOAD_DATE_CHANGED, "DNZEMW392E 判定此「工作量」的前次變更日期時發生錯誤：{0} " },
			{ JAX_RS_ERROR, "DNZEMW394E JAX-RS 實作中發生錯誤。" },
			{ VA_CREATED_VIA_CAPTURE, "DNZEMW395I 正在擷取「虛擬裝置」\"{0}\"：{1} " },
			{ WORKLOAD_CREATION_STARTED, "DNZEMW396I 已啟動工作量 [{0}] 建立。" },
			{ RESOURCE_NOT_VA, "DNZEMW396E 資源實例不是「虛擬裝置」。" },
			{ RESOURCE_NOT_WORKLOAD, "DNZEMW397E 資源實例不是「工作量」。" },
			{
					RESOURCE_NOT_VALID_TARGET,
					"DNZEMW398E 類型為 \"{0}\" 的資源實例不是有效的目標。有效的目標為 Server、OperatingSystem、SystemPool 及 WorkloadInstance。" },
			{ ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL, "DNZEMW399E 無法判定「儲存庫」資料模型準則。" },
			{ ERR_REPOSITORY_NOT_FOUND, "DNZEMW400E 找不到儲存庫：{0}。" },
			{ RESOURCE_NOT_A_REPOSITORY, "DNZEMW401E 資源實例不是「映像檔儲存庫」。" },
			{ ERR_MARSHALLING, "DNZEMW402E 配置時發生錯誤：{0} " },
			{ ERR_WRITING_JSON_STREAM, "DNZEMW403E 寫入 JSON 串流時發生錯誤：{0} " },
			{ ERR_CAPTURABLE_NOT_FOUND, "DNZEMW404E 找不到 OID 為 \"{0}\" 的擷取備用項目，或是資源不是有效的擷取備用項目。" },
			{
					ERR_WORKLOAD_CREATION_NOT_SUPPORTED,
					"DNZEMW405E 不支援工作量建立。將透過部署非互動式作業來嘗試部署。" },
			{ ERR_PACKING_DEPLOY_TASK_PARAMETERS, "DNZEMW406E 包裝虛擬裝置部署的參數時發生問題。" },
			{ ERROR_MISSING_QUERY_PARAMETER_Q, "DNZEMW407E 遺漏必要的查詢參數 \"q\"。" },
			{ ERR_RESILIENT_SYSTEM_POOL, "DNZEMW408E 只有在目標是系統儲存區時，才容許 \"resilient\" 參數。" },
			{ VALIDATION_DP_ID_NOT_FOUND, "DNZEMW409E 工作量中找不到 \"deploymentplanid\" 內容。部署至系統儲存區時需要它。" },
			{
					VALIDATION_DP_ID_SYSTEM_POOL,
					"DNZEMW410E 工作量中的 \"deploymentplanid\" 內容只能在部署至系統儲存區時指定。" },
			{ ERROR_REQUIRED_PARAMETER, "DNZEMW411E \"{0}\" 是這個服務的必要查詢參數。" },
			{ QUERY_PARAMETERS_NULL, "DNZEMW412E 查詢參數是空值。" },
			{ ERR_WORKLOAD_GET_SP, "DNZEMW413E 無法取得準則以查詢與工作量 {0} 相關的系統儲存區：{1} " },
			{ RESOURCE_NOT_SYSTEM_POOL, "DNZEMW414E 資源實例不是「系統儲存區」。" },
			{ SYSTEM_POOL_NOT_RESILIENT, "DNZEMW415E 系統儲存區不支援 'resilient' 參數" },
			{ VALIDATION_DP_ID_BAD, "DNZEMW416E 工作量中的 \"deploymentplanid\" 內容無效。" },
			{ VALIDATION_MIXED_DEPLOYMENT_TARGETS, "DNZEMW417E 已要求結合的部署類型。{0}。{1}。" },
			{ VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE, "DNZEMW418E 目前的虛擬化作業期間發生錯誤。\n原因：{0} " },
			{
					VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS,
					"DNZEMW419E 部署目標清單包含至少一個新的部署目標 ({0})，但不支援多個新部署。 原因：{1} " },
			{ ERR_EXPECTED_AN_ARRAY,"DNZEMW420E 預期元素 \"{0}\" 要有 JSON 陣列" },
			{ UNK_ERROR_GET_VA_CUST,"DNZEMW421E 擷取「虛擬裝置」[{0}] 的自訂作業時發生不明錯誤" },
			{ ERR_GET_VA_CUST,"DNZEMW422E 擷取「虛擬裝置」[{0}] 的自訂作業時擲出異常狀況" },
			{ ERR_VA_GET_VS,"DNZEMW423E 無法取得準則以查詢虛擬裝置 {0} 的虛擬伺服器" },
			{ ERR_PACKING_REBASE_PARMS, "DNZEMW424E 包裝取代為版本的參數時發生問題：{0} " },
			{ ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS, "DNZEMW425E 尋找現有虛擬伺服器部署的目標時發生錯誤。" },
			{ MSG_REBASE_JOB_NUMBER_STARTED, "DNZEMW426I 已啟動新的「取代修訂」工作 [{0}]。\n如需狀態，請參閱下列 URI：{1} " },
			{ ERR_BAD_COMMIT_TYPE, "DNZEMW427E 確定類型格式不正確" },
			{ ERROR_MARSHALLING, "DNZEMW428E 配置時發生錯誤：{0} " }, { NOT_VALID_EXPRESSION_QUERY, "DNZEMW429E {0} 不是有效的查詢表示式。" },
			{ ERROR_VS_CRITERIA_FOR_WORKLOAD, "DNZEMW430E 收集工作量的伺服器準則時發生錯誤" },
			{ ERROR_NO_VALID_VS_FOR_WORKLOAD, "DNZEMW431E 找不到有效的備用伺服器" },
			{ ERROR_NOT_VALID_RESILIENT_POLICY, "DNZEMW432E 無效的恢復選項。" },
			{ ERR_BAD_DELETE_WORKLOAD, "DNZEMW433E 刪除工作量時發生錯誤。" },
			{ MSG_NEW_DELETE_WORKLOAD_STARTED, "DNZEMW434I 已啟動新的「刪除工作量」作業。" },
			{ ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, "DNZEMW435E 無法判定工作量資料模型準則。" },
			{
					MIG_VALIDATION_TARGET_NOT_SPECIFIED,
					"DNZEMW436E 無法將伺服器從 TPM for Images 移轉至 VMControl，因為未指定伺服器或主機系統。" },
			{
					VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE,
					"DNZEMW437E 無法將伺服器從 TPM for Images 移轉至 VMControl。 {0} 是必要欄位。" },
			{ VALIDATION_MIGSRV_DOES_NOT_EXIST, "DNZEMW438E 無法將 UUID 為 {0} 的伺服器從 TPM for Images 移轉至 VMControl。 UUID 為 {0} 的伺服器不存在。" },
			{
					VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE,
					"DNZEMW439E 無法將伺服器從 TPM for Images 移轉至 VMControl。 主機系統 {0} 不是將伺服器 {1} 從 TPM for Images 移轉至 VMControl 的有效目標。" },
			{ ERR_BAD_MIGRATE_CUSTOMIZATIONS, "DNZEMW440E 擷取用於將伺服器 {0} 移轉至主機 {1} 的自訂作業內容時發生錯誤。" },
			{ ERR_MIG_SERVICE_UNAVAILABLE, "DNZEMW441E 將伺服器從 TPM for Images 移轉至 VMControl 的作業無法使用。" },
			{ MIGRATION_STARTED, "DNZEMW442I 將伺服器 \"{0}\" 移轉至主機系統 \"{1}\" 已啟動。" },
			{ ERR_BAD_MIGRATION, "DNZEMW443E 使用 TPM for Images 將伺服器 {0} 移轉至主機 {1} 時發生錯誤：{2} " },
			{ ERR_NO_MIGSRV_FOUND, "DNZEMW444E 找不到由 TPM for Images 管理的伺服器。" },
			{ ERR_MARSHALLING_MIGSRV, "DNZEMW445E 將移轉來源伺服器 {0} 配置至 JSON 時發生錯誤。" },
			{ ERR_WRITING_JSON_FOR_MIGSRV, "DNZEMW446E 將移轉來源伺服器 {0} 的 JSON 表示法寫入至寫出器 {1} 時發生錯誤。" },
			{ ERR_MARSHALLING_MIGSRV_XML, "DNZEMW447E 將來源伺服器 {0} 配置至 XML 時發生錯誤。" },
			{ UPDATE_MIGRATE_JOB_ALREADY_STARTED, "DNZEMW448I 已啟動要移轉伺服器的工作。\n如需工作啟動狀態，請參閱下列 URI：{0} " }, };

}
