package com.ibm.vmcontrol.ws.im.localization;

import java.util.ListResourceBundle;

/**
 * Korean bundle: ResourceBundle.getBundle loads this class for the base name
 * com.ibm.vmcontrol.ws.im.localization.Messages when the locale's language is Korean. Locale.KOREA
 * (ko_KR) also lands here if no Messages_ko_KR class or properties file exists. getBundle creates
 * the class by reflection, so it must stay public and keep a public no-argument constructor, here
 * the implicit one. A key with no row in contents is looked up in the parent bundle chain. If no
 * bundle in that chain has the key, getString throws MissingResourceException.
 */
public class Messages_ko extends ListResourceBundle {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM "  //$NON-NLS-1$
		+ "(C) COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users " //$NON-NLS-1$
		+ "restricted Rights - Use, Duplication or Disclosure restricted by " //$NON-NLS-1$
		+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * This must equal the fully qualified name of this class. It is a plain literal, so a rename
	 * or package move does not update it.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.im.localization.Messages_ko";  //$NON-NLS-1$
	
	
	// Deploy Customizations
	public static final String DEPLOY_PROP_NAME = "DEPLOY_PROP_NAME";
	// Customizable properties for deploying new virtual appliance "{0}" to server "{1}"
	public static final String DEPLOY_PROP_DESCRIPTION = "DEPLOY_PROP_DESCRIPTION";
	// Virtual Appliance Customization
	public static final String VA_CUST_PROP_NAME = "VA_CUST_PROP_NAME";
	// Customizable properties for virtual appliance "{0}
	public static final String VA_CUST_PROP_DESCRIPTION = "VA_CUST_PROP_DESCRIPTION"; 
	// forCapture
	public static final String CAPTURE_PROP_NAME = "CAPTURE_PROP_NAME";
	// Customizable properties for capturing virtual server "{0}" to repository "{1}"
	public static final String CAPTURE_PROP_DESCRIPTION = "CAPTURE_PROP_DESCRIPTION"; 
	// Target "{0}" is a new deployment.
	public static final String TARGET_OID_IS_NEW_DEPLOYMENT = "TARGET_OID_IS_NEW_DEPLOYMENT"; 
	// Target "{0}" is an existing deployment.
	public static final String TARGET_OID_IS_EXISTING_DEPLOYMENT = "TARGET_OID_IS_EXISTING_DEPLOYMENT"; 
	// Migrate Server Customizations
	public static final String MIGRATE_PROP_NAME = "MIGRATE_PROP_NAME";
	// Includes customizations to migrate server "{0}" from TPM for Images to VMControl 
	public static final String MIGRATE_PROP_DESCRIPTION = "MIGRATE_PROP_DESCRIPTION"; 

	/**
	 * The key string keeps the field's mixed case. Lookup compares keys exactly, so
	 * "UNKNOWN_STATE" or "unknownstate" would not reach this row.
	 */
	public static final String UnknownState = "UnknownState"; //$NON-NLS-1$

	// Using [{0}] as the logger configuration file.
	public static final String NORTHBOUND_ACTIVATOR_LOGGER_INFO = "NORTHBOUND_ACTIVATOR_LOGGER_INFO"; 
	// Unable to load the logger configuration file: {0}. Instead, the Director's logger configuration will be used
	public static final String NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD = "NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD"; 

	
	// Validation messages
	// The virtual appliance, target or virtual server were not specified. Workload cannot be created.
	public static final String VALIDATION_TARGET_NOT_SPECIFIED = "VALIDATION_TARGET_NOT_SPECIFIED"; 
	// {0} is a required field for preparing a workload for a deploy.
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY"; 
	// Servers should not be specified when targeting a deploy of a virtual appliance
	public static final String VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED"; 
	// Virtual appliance {0} does not exist.
	public static final String VALIDATION_VA_DOES_NOT_EXIST = "VALIDATION_VA_DOES_NOT_EXIST"; 
	// Target {0} does not support deployment of virtual appliance {1}.
	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_VA = "VALIDATION_TARGET_DOES_NOT_SUPPORT_VA"; 
	// {0} is a required field when creating a workload manually.
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL"; 
	// Virtual appliance should not be specified when targeting workload creation using supplied servers
	public static final String VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED";

	// validate OVA signature
	// This OVA is signed. Verifying the signature ...
	public static final String INFO_OVA_IS_SIGNED = "INFO_OVA_IS_SIGNED";
	// OVA signature validated successfully
	public static final String INFO_OVA_SIGNATURE_VALIDATED = "INFO_OVA_SIGNATURE_VALIDATED";
	// ERROR: invalid or missing OVA signature
	public static final String ERROR_INVALID_OVA_SIGNATURE = "ERROR_INVALID_OVA_SIGNATURE";
	// This OVA is unsigned: Importing it.
	public static final String INFO_UNSIGNED_OVA_IMPORT = "INFO_UNSIGNED_OVA_IMPORT";

	
	// Failed to initialize the {0} logger. 
	public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED"; 
	
	// Unable to determine which virtual appliance data model to use.
	public static final String ERR_UNDETERMINED_VA_DATA_MODEL = "ERR_UNDETERMINED_VA_DATA_MODEL";
	// Virtual appliance [{0}] not found.
	public static final String ERR_VA_NOT_FOUND = "ERR_VA_NOT_FOUND";
	// Searching for OVF data of virtual appliance [{0}].
	public static final String INFO_SEARCHING_OVF_VA = "INFO_SEARCHING_OVF_VA";
	// An error occurred while retrieving OVF XML of virtual appliance: [{0}].
	public static final String ERR_RETRIEVING_OVF_VA = "ERR_RETRIEVING_OVF_VA";
	// An error occurred while retrieving targets for new virtual server deployment of virtual appliance [{0}].
	public static final String ERR_RETRIEVING_NEW_VA_TARGETS = "ERR_RETRIEVING_NEW_VA_TARGETS";
	// An error occurred while retrieving targets for existing virtual server deployment of virtual appliance [{0}].
	public static final String ERR_RETRIEVING_EXISTING_VA_TARGETS = "ERR_RETRIEVING_EXISTING_VA_TARGETS";
	// The repository is not available.
	public static final String ERR_REPOS_NOT_AVAILABLE = "ERR_REPOS_NOT_AVAILABLE";
	// VA{0} cannot be deployed on this server.
	public static final String ERR_CANNOT_DEPLOY_VA = "ERR_CANNOT_DEPLOY_VA";
	// An error occurred while searching for customizations to deploy virtual appliance [{0}] to target [{1}].
	public static final String ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS = "ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS";
	// Virtual appliance with OID [{0}] cannot be deployed on server [{1}].
	public static final String ERR_NO_DEPLOY_VA_CUSTOMIZATIONS = "ERR_NO_DEPLOY_VA_CUSTOMIZATIONS";
	// The Director Task Service is unavailable.
	public static final String ERR_TASK_SERVICE_UNAVAILABLE = "ERR_TASK_SERVICE_UNAVAILABLE";
	// Virtual appliance deployment of [{0}] has started.
	public static final String VA_DEPLOYMENT_STARTED = "VA_DEPLOYMENT_STARTED";
	
	// Unable to access task: {0}.
	public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
	// An error occurred while deploying virtual appliance [{0}]: {1}
	public static final String ERR_BAD_DEPLOY_VA = "ERR_BAD_DEPLOY_VA";
	// The servers image service is not available.
	public static final String ERR_IMAGE_SERVICE_UNAVAILABLE = "ERR_IMAGE_SERVICE_UNAVAILABLE";

	// Virtual appliance [{0}] does not have any deployment targets.
	public static final String ERR_NO_TARGETS_FOUND = "ERR_NO_TARGETS_FOUND";
	// Server [{0}] is not a target of virtual appliance [{1}].
	public static final String ERR_TARGET_NOT_FOUND = "ERR_TARGET_NOT_FOUND";
	// Bad media type: [{0}].
	public static final String ERR_BAD_MEDIA_TYPE = "ERR_BAD_MEDIA_TYPE";
	// Unable to retrieve any virtual appliances.
	public static final String ERR_NO_VA_FOUND = "ERR_NO_VA_FOUND";
	// Unable to retrieve workload [{0}].
	public static final String ERR_WORKLOAD_NOT_FOUND = "ERR_WORKLOAD_NOT_FOUND";
	// An error occurred while parsing JSON string: {0}
	public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON";
	
	// An error occurred while marshalling virtual appliance [{0}] into JSON.
	public static final String ERR_MARSHALLING_VA = "ERR_MARSHALLING_VA";
	// An error occurred while writting the JSON representation of virtual appliance [{0}] to writer [{1}].
	public static final String ERR_WRITING_JSON_FOR_VA = "ERR_WRITING_JSON_FOR_VA";
	// An error occurred while marshalling virtual appliance [{0}] into XML.
	public static final String ERR_MARSHALLING_VA_XML = "ERR_MARSHALLING_VA_XML";
	// Media type is null.
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
	// Deployment service was created from {0}.
	public static final String INFO_NEW_DEPLOYMENT_SERVICE = "INFO_NEW_DEPLOYMENT_SERVICE";
	// Error unmarshalling JSON capture information. The JSON object invoked is not 'capture'.
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT";
	// Error unmarshalling JSON capture information. The 'name' is required.
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME";
	// Error unmarshalling JSON capture information. The 'capturable' OID is required.
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE";
	// Error unmarshalling JSON capture information. The 'capturable' must be a valid OID.
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE";
	// An error unmarshalling the JSON capture object: {0}.
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE = "ERR_UNMARSHALLING_JSON_CAPTURE";
	// Error unmarshalling JSON capture information. The 'repository' OID is required.
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY";
	// An error occurred while deleting virtual appliance [{0}]: {1}
	public static final String ERR_BAD_DELETE_VA = "ERR_BAD_DELETE_VA";
	// An error occurred while searching for customizations to import virtual appliance [{0}] to target [{1}].
	public static final String ERR_BAD_IMPORT_VA_CUSTOMIZATIONS = "ERR_BAD_IMPORT_VA_CUSTOMIZATIONS";
	// Bad repository OID: {0}
	public static final String ERR_BAD_REPOSITORY_OID = "ERR_BAD_REPOSITORY_OID";
	// New delete-va job [{0}] started. Refer to this URI about status: {1}
	public static final String MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED = "MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED";
	
	// An error occurred while marshalling workload [{0}] into XML.
	public static final String ERR_MARSHALLING_WORKLOAD_XML = "ERR_MARSHALLING_WORKLOAD_XML";
	// An error occurred while marshalling workload [{0}] into JSON.
	public static final String ERR_MARSHALLING_WORKLOAD = "ERR_MARSHALLING_WORKLOAD";
	// An error occurred while writting the JSON representation of workload [{0}] to writer [{1}].
	public static final String ERR_WRITING_JSON_FOR_WORKLOAD = "ERR_WRITING_JSON_FOR_WORKLOAD";
	// Workload could not be found: {0}.
	public static final String DNZEMW345E = "DNZEMW345E"; 
	// The State should be a valid ID for a state-changing operation.  The Current State is [{0}]
	public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";
	// Workload state: {0}
	public static final String WL_STATUS = "WL_STATUS";
	// An activation task is already in place for updating this workload. Refer to this URI for status: {0}
	public static final String UPDATE_WL_JOB_ALREADY_STARTED = "UPDATE_WL_JOB_ALREADY_STARTED";
	// Started a new activation task for updating this workload. Refer to this URI for status: {0}
	public static final String NEW_UPDATE_WL_JOB_STARTED = "NEW_UPDATE_WL_JOB_STARTED";
	// Workload update successfully completed.
	public static final String WL_UPDATE_COMPLETED = "WL_UPDATE_COMPLETED";
	// The workload OID is NULL.
	public static final String NULL_WORKLOAD_OID = "NULL_WORKLOAD_OID";
	// An error occurred while creating {0} representation for {1}.
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
	// An error occurred while retrieving the customizations for capturing server [{0}] as virtual appliance to repository [{1}]: {2}
	public static final String ERR_GETTING_CAPTURE_CUST = "ERR_GETTING_CAPTURE_CUST";
	// The workload is NULL.
	public static final String ERR_WORKLOAD_NULL = "ERR_WORKLOAD_NULL";
	// The capturable OID is NULL.
	public static final String ERR_NULL_CAPTURABLE_OID = "ERR_NULL_CAPTURABLE_OID";
	// The repository OID is NULL.
	public static final String ERR_NULL_REPOS_OID = "ERR_NULL_REPOS_OID";
	// The Capture information is NULL.
	public static final String ERR_NULL_CAPTURE_INFO = "ERR_NULL_CAPTURE_INFO";
	// Null virtual appliance file.
	public static final String ERR_NULL_VA_FILE = "ERR_NULL_VA_FILE";
	// The virtual appliance OID is NULL.
	public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
	// Bad virtual appliance OID format.
	public static final String ERR_BAD_VA_OID = "ERR_BAD_VA_OID";
	// A problem occurred while packing parameters for deleting virtual appliance: {0}
	public static final String ERR_PACKING_VA_DELETE_PARMS = "ERR_PACKING_VA_DELETE_PARMS";
	// Workloads must contain at least one virtual server.
	public static final String ERR_WORKLOAD_NO_SERVERS = "ERR_WORKLOAD_NO_SERVERS";
	// An error occurred while setting up workload properties: {0}
	public static final String ERR_WORKLOAD_PROPERTIES = "ERR_WORKLOAD_PROPERTIES";
	// An error occurred while creating workload: {0}
	public static final String ERR_WORKLOAD_CREATE = "ERR_WORKLOAD_CREATE";
	// An error occurred while retrieving capturable server criteria: {0}
	public static final String ERR_GETTING_CAPTURE_CRITERIA = "ERR_GETTING_CAPTURE_CRITERIA";
	// Workload [{0}] could not be found. 
	public static final String ERR_WORKLOAD_OID_NOT_FOUND = "ERR_WORKLOAD_OID_NOT_FOUND";
	// An error occurred while updating workload [{0}] state: {1}
	public static final String ERR_WORKLOAD_UPDATE_STATE = "ERR_WORKLOAD_UPDATE_STATE";
	// An error occurred while updating the workload: {0}
	public static final String ERR_WORKLOAD_UPDATE = "ERR_WORKLOAD_UPDATE";
	// The state id {0} is not supported. The only valid state transitions are Started(8) and Stopped(5).
	public static final String ERR_WORKLOAD_STATE = "ERR_WORKLOAD_STATE";
	// Unable to retrieve any criteria for querying virtual servers from [{0}] workload: {1}.
	public static final String ERR_WORKLOAD_GET_VS = "ERR_WORKLOAD_GET_VS";
	
	// Creating the virtualization service facade using {0} context and {1} locale.
	public static final String CREATE_VS_FACADE = "CREATE_VS_FACADE";
	
	// Repository with OID [{0}] not found.
	public static final String REPOS_OID_NOT_FOUND = "REPOS_OID_NOT_FOUND";
	// The updatable object is NULL.
	public static final String NULL_UPDATE_OBJECT = "NULL_UPDATE_OBJECT";

	// The last change date is NULL for this updatable object.
	public static final String NULL_LAST_CHANGE = "NULL_LAST_CHANGE";
	// Unable to filter NULL servers.
	public static final String NULL_SERVER_FILTER = "NULL_SERVER_FILTER";

	// An error occurred while marshalling target server [{0}] into JSON.
	public static final String ERR_MARSHALL_TARGET_SERVER = "ERR_MARSHALL_TARGET_SERVER";
	// An error occurred while writting the JSON of target server [{0}] to writer [{1}].
	public static final String ERR_WRITING_TARGET_SERVER = "ERR_WRITING_TARGET_SERVER";
	// An error occurred while marshalling the collection of targets into JSON.
	public static final String ERR_MARSHALL_TARGET_COLLECTION_JSON = "ERR_MARSHALL_TARGET_COLLECTION_JSON";
	// An error occurred while marshalling the collection of targets into XML.
	public static final String ERR_MARSHALL_TARGET_COLLECTION_XML = "ERR_MARSHALL_TARGET_COLLECTION_XML";
	// An error occurred while marshalling target server [{0}] into XML.
	public static final String ERR_MARSHALL_TARGET_SERVER_XML = "ERR_MARSHALL_TARGET_SERVER_XML";
	// An error occurred while writing XML to writer [{1}] supplied by target server [{0}].
	public static final String ERR_WRITING_TARGET_SERVER_XML = "ERR_WRITING_TARGET_SERVER_XML";
	
	// "{0}" contains an invalid OID: {1}
	public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
	// "{0}" should be an array of OIDs.
	public static final String ERR_INVALID_OID_ARRAY = "ERR_INVALID_OID_ARRAY";
	// An error occurred while reading uploaded OVA file.
	public static final String ERR_READING_OVA = "ERR_READING_OVA";
	// An error occurred while reading uploaded OVF file.
	public static final String ERR_READING_OVF = "ERR_READING_OVF";
	// An error occurred while creating representation for targets from {0}: {1}
	public static final String ERR_CREATING_TARGETS = "ERR_CREATING_TARGETS";
	// An error occurred while creating representation for target server from {0}: {1}
	public static final String ERR_CREATING_TARGET = "ERR_CREATING_TARGET";
	// An error occurred while determining last change date for this virtual appliance: {0}
	public static final String ERR_DETERMINE_VA_DATE = "ERR_DETERMINE_VA_DATE";
	// An error occurred while determining last change date for this workload: {0}
	public static final String ERR_DETERMINE_WORKLOAD_DATE_CHANGED = "ERR_DETERMINE_WORKLOAD_DATE_CHANGED";
	// An error has occurred in the JAX-RS implementation.
	public static final String JAX_RS_ERROR = "JAX_RS_ERROR";
	// Virtual appliance "{0}" is being created by capture of {1}.
	public static final String VA_CREATED_VIA_CAPTURE = "VA_CREATED_VIA_CAPTURE";
	// Workload creation started for [{0}].
	public static final String WORKLOAD_CREATION_STARTED = "WORKLOAD_CREATION_STARTED";

	// The resource instance is not a virtual appliance.
	public static final String RESOURCE_NOT_VA = "RESOURCE_NOT_VA";
	// The resource instance is not a workload.
	public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";
	// The resource instance of type "{0}" is not a valid target. Valid targets include Servers, OperatingSystems, SystemPools and WorkloadInstances.
	public static final String RESOURCE_NOT_VALID_TARGET = "RESOURCE_NOT_VALID_TARGET";

	// Unable to determine which repositories data model to use.
	public static final String ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL = "ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL";
	// Repository [{0}] not found.
	public static final String ERR_REPOSITORY_NOT_FOUND = "ERR_REPOSITORY_NOT_FOUND";

	// The resource instance is not an image repository.
	public static final String RESOURCE_NOT_A_REPOSITORY = "RESOURCE_NOT_A_REPOSITORY";

	// An error occurred while marshalling: {0}.
	public static final String ERR_MARSHALLING = "ERR_MARSHALLING";
	// An error occurred while writing a JSON stream: {0}.
	public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";
	// Capture candidate with OID "{0}" could not be found or does not refer to a resource that can be a valid capture candidate.
	public static final String ERR_CAPTURABLE_NOT_FOUND = "ERR_CAPTURABLE_NOT_FOUND";

	// Workload creation is not supported. Deployment is attempted through the non-interactive deploy task.
	public static final String ERR_WORKLOAD_CREATION_NOT_SUPPORTED = "ERR_WORKLOAD_CREATION_NOT_SUPPORTED";
	// A problem occurred while packing parameters for virtual appliance deployment.
	public static final String ERR_PACKING_DEPLOY_TASK_PARAMETERS = "ERR_PACKING_DEPLOY_TASK_PARAMETERS";
	
	// The "q" mandatory query parameter is missing.
	public static final String ERROR_MISSING_QUERY_PARAMETER_Q = "ERROR_MISSING_QUERY_PARAMETER_Q";
	
	// Only "resilient" parameters can be provided when the target is a system pool.
	public static final String ERR_RESILIENT_SYSTEM_POOL = "ERR_RESILIENT_SYSTEM_POOL";

	// A "deploymentplanid" entry was not found in the workload. This entry is required when deploying to a system pool.
	public static final String VALIDATION_DP_ID_NOT_FOUND = "VALIDATION_DP_ID_NOT_FOUND";
	
	// A "deploymentplanid" entry can only be specified in the workload when deploying to a system pool.
	public static final String VALIDATION_DP_ID_SYSTEM_POOL = "VALIDATION_DP_ID_SYSTEM_POOL";
	

	// "{0}" is a required query parameter for this service
	public static final String ERROR_REQUIRED_PARAMETER = "ERROR_REQUIRED_PARAMETER";
	
	// Query parameters are null.
	public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";
		
	// Unable to retrieve any criteria for querying system pool from [{0}] workload: {1}.
	public static final String ERR_WORKLOAD_GET_SP = "ERR_WORKLOAD_GET_SP";
	
	// The resource instance is not a system pool.
	public static final String RESOURCE_NOT_SYSTEM_POOL = "RESOURCE_NOT_SYSTEM_POOL";
	
	// The system pool does not support the 'resilient' parameter.
	public static final String SYSTEM_POOL_NOT_RESILIENT = "SYSTEM_POOL_NOT_RESILIENT";


	// The workload "deploymentplanid" entry is not valid.
	public static final String VALIDATION_DP_ID_BAD = "VALIDATION_DP_ID_BAD";
	
	// It was requested that you combine deployment types. Deploying {0}, {1}.
	public static final String VALIDATION_MIXED_DEPLOYMENT_TARGETS = "VALIDATION_MIXED_DEPLOYMENT_TARGETS";
	// An error occurred during the current virtualization operation: {0}
	public static final String VIRTUALIZATION_OPERATION_ERROR = "VIRTUALIZATION_OPERATION_ERROR";

	// An error occurred during the current virtualization operation.\nCause: {0}
	public static final String VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE = "VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE";

	
	// The deployment list contains multiple new deployment targets {0}. Multiple simultaneous new deployments are not supported. Cause: {1}.
	public static final String VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS = "VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS";
	
	// Expected a JSON array for element "{0}".
	public static final String ERR_EXPECTED_AN_ARRAY = "ERR_EXPECTED_AN_ARRAY";
	
	// An unknown error occurred while searching for customization of virtual appliance [{0}].
	public static final String UNK_ERROR_GET_VA_CUST = "UNK_ERROR_GET_VA_CUST";
	
	// An exception occurred while searching for customizations for virtual appliance [{0}].
	public static final String ERR_GET_VA_CUST = "ERR_GET_VA_CUST";
	
	// Unable to retrieve any criteria for querying virtual servers of virtual appliance [{0}].
	public static final String ERR_VA_GET_VS = "ERR_VA_GET_VS";

	// A problem occurred while packing parameters for rebasing: {0}
	public static final String ERR_PACKING_REBASE_PARMS = "ERR_PACKING_REBASE_PARMS";
	
	// An error occurred while finding targets for existing virtual server deployment.
	public static final String ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS = "ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS";
	
	// New rebase-job [{0}] started. Refer to this URI for status: {1}
	public static final String MSG_REBASE_JOB_NUMBER_STARTED = "MSG_REBASE_JOB_NUMBER_STARTED";
	
	// Bad commit type format.
	public static final String ERR_BAD_COMMIT_TYPE = "ERR_BAD_COMMIT_TYPE";
	
	// An error occurred during marshalling {0}.
	public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";
	
	// {0} is not a valid query expression.
	public static final String NOT_VALID_EXPRESSION_QUERY = "NOT_VALID_EXPRESSION_QUERY";
	
	// An error occurred while collecting servers criteria for the workload.
	public static final String ERROR_VS_CRITERIA_FOR_WORKLOAD = "ERROR_VS_CRITERIA_FOR_WORKLOAD";
	
	// Could not find a valid candidate server/s.
	public static final String ERROR_NO_VALID_VS_FOR_WORKLOAD = "ERROR_NO_VALID_VS_FOR_WORKLOAD";
	
	// Not a valid resilient policy.
	public static final String ERROR_NOT_VALID_RESILIENT_POLICY = "ERROR_NOT_VALID_RESILIENT_POLICY";
	// An error occurred while deleting the workload.
	public static final String ERR_BAD_DELETE_WORKLOAD = "ERR_BAD_DELETE_WORKLOAD";
	// A new delete-workload operation has been started.
	public static final String MSG_NEW_DELETE_WORKLOAD_STARTED = "MSG_NEW_DELETE_WORKLOAD_STARTED";
	// Unable to determine which workload data model to use.
	public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";

	// The server can't be migrated from TPM for Images to VMControl because the server or host system was not specified.
	public static final String MIG_VALIDATION_TARGET_NOT_SPECIFIED = "MIG_VALIDATION_TARGET_NOT_SPECIFIED"; 
	// The server can't be migrated from TPM for Images to VMControl. {0} is a required field.
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE"; 
	// The server with UUID {0} can't be migrated from TPM for Images to VMControl. The server with UUID of {0} doesn't exist.
	public static final String VALIDATION_MIGSRV_DOES_NOT_EXIST = "VALIDATION_MIGSRV_DOES_NOT_EXIST"; 
	// The server can't be migrated from TPM for Images to VMControl. Host system {0} is not a valid target for migrating server {1} from TPM for Images to VMControl.
	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE = "VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE"; 

	// An error occurred while searching for customizations to migrate server [{0}] to host [{1}].
	public static final String ERR_BAD_MIGRATE_CUSTOMIZATIONS = "ERR_BAD_MIGRATE_CUSTOMIZATIONS";
	// The server's migration service to migrate the server from TPM for Images is not available.
	public static final String ERR_MIG_SERVICE_UNAVAILABLE = "ERR_MIG_SERVICE_UNAVAILABLE";
	// Server migration of [{0}] to [{1}] has started.
	public static final String MIGRATION_STARTED = "MIGRATION_STARTED";
	// An error occurred while migrating server [{0}] to host [{1}] using TPM for Images [{2}].
	public static final String ERR_BAD_MIGRATION = "ERR_BAD_MIGRATION";
	// Unable to retrieve any servers that are managed by TPM for Images.
	public static final String ERR_NO_MIGSRV_FOUND = "ERR_NO_MIGSRV_FOUND";
	// An error occurred while marshalling migration source server [{0}] into JSON.
	public static final String ERR_MARSHALLING_MIGSRV = "ERR_MARSHALLING_MIGSRV";
	// An error occurred while writting the JSON representation of migration source server [{0}] to writer [{1}].
	public static final String ERR_WRITING_JSON_FOR_MIGSRV = "ERR_WRITING_JSON_FOR_MIGSRV";
	// An error occurred while marshalling migration source server [{0}] into XML.
	public static final String ERR_MARSHALLING_MIGSRV_XML = "ERR_MARSHALLING_MIGSRV_XML";
	// An activation task is already in place for migrating this server.  Refer to this URI about status: {0}.
	public static final String UPDATE_MIGRATE_JOB_ALREADY_STARTED = "UPDATE_MIGRATE_JOB_ALREADY_STARTED";
	
	
	/**
	 * ListResourceBundle calls this once per bundle instance, on the first lookup, and copies
	 * every pair into its own map. Later writes into the array do not reach a bundle that has
	 * already loaded. The method returns the shared static array, not a copy. A caller that writes
	 * into the result changes what every instance loaded afterwards sees.
	 */
	public Object[][] getContents() {
		return contents;
	}

	private static final Object[][] contents = {
	
		{DEPLOY_PROP_NAME, "전개 사용자 정의"},
		{DEPLOY_PROP_DESCRIPTION, "새 가상 어플라이언스 \"{0}\"을(를) \"{1}\" 서버에 전개하기 위한 사용자 정의 가능한 등록정보"},
		{VA_CUST_PROP_NAME, "가상 어플라이언스 사용자 정의"},
		{VA_CUST_PROP_DESCRIPTION, "가상 어플라이언스 \"{0}에 대한 사용자 정의 가능한 등록정보"},
		{CAPTURE_PROP_NAME, "forCapture"},
		{CAPTURE_PROP_DESCRIPTION, "가상 서버 \"{0}\"을(를) \"{1}\" 저장소로 캡처하기 위한 사용자 정의 가능한 등록정보"},
		{TARGET_OID_IS_NEW_DEPLOYMENT, "\"{0}\" 대상이 새 전개입니다."},
		{TARGET_OID_IS_EXISTING_DEPLOYMENT, "\"{0}\" 대상이 기존 전개입니다."},
		{MIGRATE_PROP_NAME, "이주 서버 사용자 정의"},
		{MIGRATE_PROP_DESCRIPTION, "\"{0}\" 서버를 TPM for Images에서 VMControl로 이주하기 위한 사용자 정의 가능한 등록정보"},
		{UnknownState, "알 수 없음"},
		{NORTHBOUND_ACTIVATOR_LOGGER_INFO, "DNZEMW250I 로거 구성 파일 사용 중: {0}"},
		{NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD, "DNZEMW251W 로거 구성 파일을 로드할 수 없습니다: {0}. Director의 로거 구성이 사용됩니다."},
		{VALIDATION_TARGET_NOT_SPECIFIED, "DNZEMW252E 가상 어플라이언스, 대상 또는 가상 서버가 지정되지 않았습니다. 워크로드를 작성할 수 없습니다."},
		{VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY, "DNZEMW253E 전개를 통해 워크로드를 작성할 때 {0}은(는) 필수 필드입니다."},
		{VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED, "DNZEMW254E 서버 캡처 시기를 지정할 경우 가상 어플라이언스를 전개할 수 없습니다."},
		{VALIDATION_VA_DOES_NOT_EXIST, "DNZEMW255E {0} 가상 어플라이언스가 존재하지 않습니다."},
		{VALIDATION_TARGET_DOES_NOT_SUPPORT_VA, "DNZEMW256E {0} 대상이 {1} 가상 어플라이언스의 전개를 지원하지 않습니다."},
		{VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL, "DNZEMW257E 워크로드를 수동으로 작성할 때 {0}은(는) 필수 필드입니다."},
		{VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED, "DNZEMW258E 가상 어플라이언스가 지정된 경우 제공된 서버를 사용하여 워크로드를 작성할 수 없습니다."},
		{INFO_OVA_IS_SIGNED, "DNZEMW259I 이 OVA는 서명되었습니다. 서명 검증 중..."},
		{INFO_OVA_SIGNATURE_VALIDATED, "DNZEMW260I OVA 서명이 성공적으로 검증되었습니다."},
		{ERROR_INVALID_OVA_SIGNATURE, "DNZEMW261E 올바르지 않거나 누락된 OVA 서명입니다."},
		{INFO_UNSIGNED_OVA_IMPORT, "DNZEMW262I 서명되지 않은 OVA 가져오기입니다."},
		{LOGGER_INIT_FAILED, "DNZEMW269E {0} 로거 초기화가 실패했습니다."},
		{ERR_UNDETERMINED_VA_DATA_MODEL, "DNZEMW296E 가상 어플라이언스 데이터 모델 기준을 판별할 수 없습니다."},
		{ERR_VA_NOT_FOUND, "DNZEMW297E 가상 어플라이언스를 찾을 수 없습니다: {0}."},
		{INFO_SEARCHING_OVF_VA, "DNZEMW298I OID가 {0}인 가상 어플라이언스의 OVF를 검색 중입니다."},
		{ERR_RETRIEVING_OVF_VA, "DNZEMW299E OID가 {0}인 가상 어플라이언스의 OVF XML을 검색하는 동안 오류가 발생했습니다."},
		{ERR_RETRIEVING_NEW_VA_TARGETS, "DNZEMW300E VA {0}에 대한 새 가상 서버 전개의 대상을 찾는 동안 오류가 발생했습니다."},
		{ERR_RETRIEVING_EXISTING_VA_TARGETS, "DNZEMW301E VA {0}에 대한 기존 가상 서버 전개의 대상을 찾는 동안 오류가 발생했습니다."},
		{ERR_REPOS_NOT_AVAILABLE, "DNZEMW302E 저장소를 사용하지 못할 수 있습니다."},
		{ERR_CANNOT_DEPLOY_VA, "DNZEMW303E 현재 서버에서 VA{0}을(를) 전개할 수 없습니다."},
		{ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS, "DNZEMW304E {0} 가상 어플라이언스를 {1} 대상에 전개하기 위한 사용자 정의 등록정보를 검색하는 동안 오류가 발생했습니다."},
		{ERR_NO_DEPLOY_VA_CUSTOMIZATIONS, "DNZEMW305E {1} 서버에서 OID가 {0}인 가상 어플라이언스를 전개할 수 없습니다."},
		{ERR_TASK_SERVICE_UNAVAILABLE, "DNZEMW306E Director 태스크 서비스를 사용할 수 없습니다."},
		{VA_DEPLOYMENT_STARTED, "DNZEMW307I \"{0}\" 가상 어플라이언스 전개가 시작되었습니다."},
		{ERR_TASK_NOT_FOUND, "DNZEMW307E 태스크를 사용할 수 없습니다: {0}."},
		{ERR_BAD_DEPLOY_VA, "DNZEMW308E {0} 가상 어플라이언스를 전개하는 동안 오류 발생: {1} "},
		{ERR_IMAGE_SERVICE_UNAVAILABLE, "DNZEMW309E 이 Director 인스턴스에서 이미지 서비스를 사용할 수 없습니다."},
		{ERR_NO_TARGETS_FOUND, "DNZEMW310E OID가 {0}인 가상 어플라이언스에 사용 가능한 전개 대상이 없습니다."},
		{ERR_TARGET_NOT_FOUND, "DNZEMW311E OID가 {0}인 서버는 OID가 {1}인 가상 어플라이언스의 전개 대상이 아닙니다."},
		{ERR_BAD_MEDIA_TYPE, "DNZEMW312E 잘못된 매체 유형입니다: {0}."},
		{ERR_NO_VA_FOUND, "DNZEMW313E 가상 어플라이언스를 찾을 수 없습니다."},
		{ERR_WORKLOAD_NOT_FOUND, "DNZEMW314E 워크로드를 찾을 수 없음: {0} "},
		{ERR_PARSING_JSON, "DNZEMW315E JSON 스트링을 구문 분석하는 동안 오류 발생: {0} "},
		{ERR_MARSHALLING_VA, "DNZEMW316E {0} 가상 어플라이언스를 JSON으로 마샬링하는 동안 오류가 발생했습니다."},
		{ERR_WRITING_JSON_FOR_VA, "DNZEMW317E {0} 가상 어플라이언스의 JSON 표시를 {1} 기록기에 쓰는 동안 오류가 발생했습니다."},
		{ERR_MARSHALLING_VA_XML, "DNZEMW319E {0} 가상 어플라이언스를 XML로 마샬링하는 동안 오류가 발생했습니다."},
		{ERR_NULL_MEDIA_TYPE, "DNZEMW321E 매체 유형이 널(null)입니다."},
		{INFO_NEW_DEPLOYMENT_SERVICE, "DNZEMW328I 전개 서비스가 {0}에서 작성되었습니다."},
		{ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT, "DNZEMW330E JSON 캡처 정보를 구문 분석하는 동안 오류가 발생했습니다. JSON 오브젝트가 호출된 \"capture\"가 아닙니다."},
		{ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME, "DNZEMW331E JSON 캡처 정보를 구문 분석하는 동안 오류가 발생했습니다. \"name\"이 필요합니다."},
		{ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE, "DNZEMW332E JSON 캡처 정보를 구문 분석하는 동안 오류가 발생했습니다. \"capturable\" OID가 필요합니다."},
		{ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE, "DNZEMW333E JSON 캡처 정보를 구문 분석하는 동안 오류가 발생했습니다. \"capturable\"은 유효한 OID여야 합니다."},
		{ERR_UNMARSHALLING_JSON_CAPTURE, "DNZEMW334E JSON 캡처 오브젝트를 구문 분석하는 동안 오류 발생: {0} "},
		{ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY, "DNZEMW335E JSON 캡처 정보를 구문 분석하는 동안 오류가 발생했습니다. \"repository\" OID가 필요합니다."},
		{ERR_BAD_DELETE_VA, "DNZEMW336E {0} 가상 어플라이언스를 삭제하는 동안 오류 발생: {1} "},
		{ERR_BAD_IMPORT_VA_CUSTOMIZATIONS, "DNZEMW337E {0} 가상 어플라이언스를 {1} 대상으로 가져오기 위한 사용자 정의 등록정보를 검색하는 동안 오류가 발생했습니다."},
		{ERR_BAD_REPOSITORY_OID, "DNZEMW339E 저장소 OID가 올바르지 않음: {0} "},
		{MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED, "DNZEMW340I 새 \"가상 어플라이언스 삭제\" 작업 [{0}]이(가) 시작되었습니다.\n상태에 대해서는 다음 URI를 참조하십시오: {1} "},
		{ERR_MARSHALLING_WORKLOAD_XML, "DNZEMW341E {0} 워크로드를 XML로 마샬링하는 동안 오류가 발생했습니다."},
		{ERR_MARSHALLING_WORKLOAD, "DNZEMW342E {0} 워크로드를 JSON으로 마샬링하는 동안 오류가 발생했습니다."},
		{ERR_WRITING_JSON_FOR_WORKLOAD, "DNZEMW343E {0} 워크로드의 JSON 표시를 {1} 기록기에 쓰는 동안 오류가 발생했습니다."},
		{DNZEMW345E, "DNZEMW345E 워크로드를 찾을 수 없습니다: {0}."},
		{ERR_INVALID_STATE, "DNZEMW346E 상태가 조작 상태 열거의 ID가 되어야 합니다. 입력 상태는 [{0}]입니다."},
		{WL_STATUS, "DNZEMW347I 워크로드 상태: {0} "},
		{UPDATE_WL_JOB_ALREADY_STARTED, "DNZEMW348I 이 워크로드를 갱신하기 위한 작업 활성화가 이미 시작되었습니다.\n작업 활성화 상태에 대해서는 다음 URI를 참조하십시오: {0} "},
		{NEW_UPDATE_WL_JOB_STARTED, "DNZEMW349I 워크로드를 갱신하기 위한 새 작업 활성화가 시작되었습니다.\n작업 활성화 상태에 대해서는 다음 URI를 참조하십시오: {0} "},
		{WL_UPDATE_COMPLETED, "DNZEMW350I 워크로드 갱신이 성공적으로 완료되었습니다."},
		{NULL_WORKLOAD_OID, "DNZEMW351E 워크로드 OID가 널(null)입니다."},
		{ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW352E {1}에 대한 {0} 표시를 작성하는 동안 오류가 발생했습니다."},
		{ERR_GETTING_CAPTURE_CUST, "DNZEMW353E [{0}] 서버를 가상 어플라이언스로서 [{1}] 저장소로 캡처하기 위해 사용자 정의를 가져오는 동안 오류 발생: {2} "},
		{ERR_WORKLOAD_NULL, "DNZEMW354E 워크로드가 널(null)입니다."},
		{ERR_NULL_CAPTURABLE_OID, "DNZEMW355E 캡처 가능한 OID가 널(null)입니다."},
		{ERR_NULL_REPOS_OID, "DNZEMW356E 저장소 OID가 널(null)입니다."},
		{ERR_NULL_CAPTURE_INFO, "DNZEMW357E 캡처 정보가 널(null)입니다."},
		{ERR_NULL_VA_FILE, "DNZEMW358E 가상 어플라이언스 파일이 널(null)입니다."},
		{ERR_NULL_VA_OID, "DNZEMW359E 가상 어플라이언스 OID가 널(null)입니다."},
		{ERR_BAD_VA_OID, "DNZEMW360E 가상 어플라이언스 OID 형식이 올바르지 않습니다."},
		{ERR_PACKING_VA_DELETE_PARMS, "DNZEMW361E 가상 어플라이언스 삭제에 대한 매개변수를 팩하는 동안 문제 발생: {0} "},
		{ERR_WORKLOAD_NO_SERVERS, "DNZEMW362E 워크로드에 하나 이상의 가상 서버가 포함되어야 합니다."},
		{ERR_WORKLOAD_PROPERTIES, "DNZEMW363E 워크로드 등록정보를 설정하는 동안 오류 발생: {0} "},
		{ERR_WORKLOAD_CREATE, "DNZEMW364E 워크로드를 작성하는 동안 오류 발생: {0} "},
		{ERR_GETTING_CAPTURE_CRITERIA, "DNZEMW365E 캡처 가능한 서버 기준을 가져오는 동안 오류 발생: {0} "},
		{ERR_WORKLOAD_OID_NOT_FOUND, "DNZEMW367E OID가 {0}인 워크로드를 찾을 수 없습니다."},
		{ERR_WORKLOAD_UPDATE_STATE, "DNZEMW368E {0} 워크로드 상태를 갱신하는 동안 오류 발생: {1} "},
		{ERR_WORKLOAD_UPDATE, "DNZEMW369E 워크로드를 갱신하는 동안 오류 발생: {0} "},
		{ERR_WORKLOAD_STATE, "DNZEMW370E {0} 상태 ID는 지원되지 않습니다. 허용되는 상태 전환은 시작됨(8) 및 정지됨(5) 뿐입니다."},
		{ERR_WORKLOAD_GET_VS, "DNZEMW371E {0} 워크로드에서 가상 서버를 쿼리하기 위한 기준을 가져올 수 없음: {1} "},
		{CREATE_VS_FACADE, "DNZEMW372I {0} 컨텍스트 및 {1} 로케일을 사용하여 가상화 서비스 모양을 작성 중입니다."},
		{REPOS_OID_NOT_FOUND, "DNZEMW374E OID가 {0}인 저장소를 찾을 수 없습니다."},
		{NULL_UPDATE_OBJECT, "DNZEMW375E 수정 가능한 오브젝트가 널(null)입니다."},
		{NULL_LAST_CHANGE, "DNZEMW376E 수정 가능한 마지막 변경 날짜가 널(null)입니다."},
		{NULL_SERVER_FILTER, "DNZEMW378E 널(null) 서버를 필터링할 수 없습니다."},
		{ERR_MARSHALL_TARGET_SERVER, "DNZEMW379E {0} 대상 서버를 JSON으로 마샬링하는 동안 오류가 발생했습니다."},
		{ERR_WRITING_TARGET_SERVER, "DNZEMW380E {0} 대상 서버의 JSON을 {1} 기록기에 쓰는 동안 오류가 발생했습니다."},
		{ERR_MARSHALL_TARGET_COLLECTION_JSON, "DNZEMW381E 대상 컬렉션을 JSON으로 마샬링하는 동안 오류가 발생했습니다."},
		{ERR_MARSHALL_TARGET_COLLECTION_XML, "DNZEMW382E 대상 컬렉션을 XML로 마샬링하는 동안 오류가 발생했습니다."},
		{ERR_MARSHALL_TARGET_SERVER_XML, "DNZEMW383E {0} 대상 서버를 XML로 마샬링하는 동안 오류가 발생했습니다."},
		{ERR_WRITING_TARGET_SERVER_XML, "DNZEMW384E {0} 대상 서버에서 제공된 {1} 기록기로 XML을 쓰는 동안 오류가 발생했습니다."},
		{ERR_INVALID_OID, "DNZEMW385E \"{0}\"에 올바르지 않은 OID가 포함되어 있습니다. \"{1}\" "},
		{ERR_INVALID_OID_ARRAY, "DNZEMW386E \"{0}\"은(는) OID 어레이여야 합니다."},
		{ERR_READING_OVA, "DNZEMW387E 사용자가 송신한 OVA 파일을 읽는 동안 오류가 발생했습니다."},
		{ERR_READING_OVF, "DNZEMW388E 사용자가 송신한 OVF 파일을 읽는 동안 오류가 발생했습니다."},
		{ERR_CREATING_TARGETS, "DNZEMW389E {0}에서 대상에 대한 표시를 작성하는 동안 오류 발생: {1} "},
		{ERR_CREATING_TARGET, "DNZEMW390E {0}에서 대상 서버에 대한 표시를 작성하는 동안 오류 발생: {1} "},
		{ERR_DETERMINE_VA_DATE, "DNZEMW391E 이 가상 어플라이언스에 대한 마지막 변경 날짜를 판별하는 동안 오류 발생: {0} "},
		{ERR_DETERMINE_WORKLOAD_DATE_CHANGED, "DNZEMW392E 이 워크로드에 대한 마지막 변경 날짜를 판별하는 동안 오류 발생: {0} "},
		{JAX_RS_ERROR, "DNZEMW394E JAX-RS 구현에서 오류가 발생했습니다."},
		{VA_CREATED_VIA_CAPTURE, "DNZEMW395I \"{0}\" 가상 어플라이언스가 캡처되는 중임: {1} "},
		{WORKLOAD_CREATION_STARTED, "DNZEMW396I [{0}] 워크로드 작성이 시작되었습니다."},
		{RESOURCE_NOT_VA, "DNZEMW396E 자원 인스턴스가 가상 어플라이언스가 아닙니다."},
		{RESOURCE_NOT_WORKLOAD, "DNZEMW397E 자원 인스턴스가 워크로드가 아닙니다."},
		{RESOURCE_NOT_VALID_TARGET, "DNZEMW398E \"{0}\" 유형의 자원 인스턴스가 유효한 대상이 아닙니다. 유효한 대상은 Servers, OperatingSystems, SystemPools 및 WorkloadInstances입니다."},
		{ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL, "DNZEMW399E 저장소 데이터 모델 기준을 판별할 수 없습니다."},
		{ERR_REPOSITORY_NOT_FOUND, "DNZEMW400E 저장소를 찾을 수 없습니다: {0}."},
		{RESOURCE_NOT_A_REPOSITORY, "DNZEMW401E 자원 인스턴스가 이미지 저장소가 아닙니다."},
		{ERR_MARSHALLING, "DNZEMW402E 마샬링하는 동안 오류 발생: {0} "},
		{ERR_WRITING_JSON_STREAM, "DNZEMW403E JSON 스트림을 쓰는 동안 오류 발생: {0} "},
		{ERR_CAPTURABLE_NOT_FOUND, "DNZEMW404E OID가 \"{0}\"인 캡처 후보를 찾을 수 없거나 자원이 유효한 캡처 후보가 아닙니다."},
		{ERR_WORKLOAD_CREATION_NOT_SUPPORTED, "DNZEMW405E 워크로드 작성이 지원되지 않습니다. 비대화식 전개 태스크를 통해 전개를 시도합니다."},
		{ERR_PACKING_DEPLOY_TASK_PARAMETERS, "DNZEMW406E 가상 어플라이언스 전개에 대한 매개변수를 팩하는 동안 문제가 발생했습니다."},
		{ERROR_MISSING_QUERY_PARAMETER_Q, "DNZEMW407E \"q\" 필수 쿼리 매개변수가 누락되었습니다."},
		{ERR_RESILIENT_SYSTEM_POOL, "DNZEMW408E 대상이 시스템 풀인 경우 \"resilient\" 매개변수만 허용됩니다."},
		{VALIDATION_DP_ID_NOT_FOUND, "DNZEMW409E \"deploymentplanid\" 등록정보를 워크로드에서 찾을 수 없습니다. 이 등록정보는 시스템 풀에 전개할 때 필요합니다."},
		{VALIDATION_DP_ID_SYSTEM_POOL, "DNZEMW410E 시스템 풀에 전개하는 경우에만 워크로드에서 \"deploymentplanid\" 등록정보를 지정할 수 있습니다."},
		{ERROR_REQUIRED_PARAMETER, "DNZEMW411E \"{0}\"은(는) 이 서비스에 대한 필수 쿼리 매개변수입니다."},
		{QUERY_PARAMETERS_NULL, "DNZEMW412E 쿼리 매개변수가 널(null)입니다."},
		{ERR_WORKLOAD_GET_SP, "DNZEMW413E {0} 워크로드에 관련된 시스템 풀을 쿼리하기 위한 기준을 가져올 수 없음: {1} "},
		{RESOURCE_NOT_SYSTEM_POOL, "DNZEMW414E 자원 인스턴스가 시스템 풀이 아닙니다."},
		{SYSTEM_POOL_NOT_RESILIENT, "DNZEMW415E 시스템 풀이 'resilient' 매개변수를 지원하지 않습니다."},
		{VALIDATION_DP_ID_BAD, "DNZEMW416E 워크로드의 \"deploymentplanid\" 등록정보가 올바르지 않습니다."},
		{VALIDATION_MIXED_DEPLOYMENT_TARGETS, "DNZEMW417E 결합된 전개 유형이 요청되었습니다. {0}. {1}."},
		{VIRTUALIZATION_OPERATION_ERROR, "DNZEMW373E 현재 가상화 조작 중에 오류 발생: {0} "},
		{VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE, "DNZEMW418E 현재 가상화 조작 중에 오류가 발생했습니다.\n원인: {0} "},
		{VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS, "DNZEMW419E 전개 대상 목록에 하나 이상의 새 전개 대상({0})이 포함되어 있지만 여러 개의 새 전개는 지원되지 않습니다. 원인: {1} "},
		{ERR_EXPECTED_AN_ARRAY, "DNZEMW420E \"{0}\" 요소에 대해 JSON 어레이가 필요합니다."},
		{UNK_ERROR_GET_VA_CUST, "DNZEMW421E [{0}] 가상 어플라이언스에 대한 사용자 정의를 검색하는 동안 알 수 없는 오류가 발생했습니다."},
		{ERR_GET_VA_CUST, "DNZEMW422E [{0}] 가상 어플라이언스에 대한 사용자 정의를 검색하는 동안 예외가 발생했습니다."},
		{ERR_VA_GET_VS, "DNZEMW423E {0} 가상 어플라이언스의 가상 서버를 쿼리하기 위한 기준을 가져올 수 없습니다."},
		{ERR_PACKING_REBASE_PARMS, "DNZEMW424E 버전 바꾸기에 대한 매개변수를 팩하는 동안 문제 발생: {0} "},
		{ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS, "DNZEMW425E 기존 가상 서버 전개의 대상을 찾는 동안 오류가 발생했습니다."},
		{MSG_REBASE_JOB_NUMBER_STARTED, "DNZEMW426I 새 \"개정판 바꾸기\" 작업 [{0}]이(가) 시작되었습니다.\n상태에 대해서는 다음 URI를 참조하십시오: {1} "},
		{ERR_BAD_COMMIT_TYPE, "DNZEMW427E 커미트 유형 형식이 올바르지 않습니다."},
		{ERROR_MARSHALLING, "DNZEMW428E 마샬링하는 동안 오류 발생: {0} "},
		{NOT_VALID_EXPRESSION_QUERY, "DNZEMW429E {0}은(는) 올바른 쿼리 표현식이 아닙니다."},
		{ERROR_VS_CRITERIA_FOR_WORKLOAD, "DNZEMW430E 워크로드에 대한 서버 기준 수집 중 오류가 발생했습니다."},
		{ERROR_NO_VALID_VS_FOR_WORKLOAD, "DNZEMW431E 올바른 후보 서버를 찾을 수 없습니다."},
		{ERROR_NOT_VALID_RESILIENT_POLICY, "DNZEMW432E 올바른 복원 옵션이 아닙니다."},
		{ERR_BAD_DELETE_WORKLOAD, "DNZEMW433E 워크로드를 삭제하는 중 오류가 발생했습니다."},
		{MSG_NEW_DELETE_WORKLOAD_STARTED, "DNZEMW434I 새로운 삭제 워크로드 조작가 시작되었습니다."},
		{ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, "DNZEMW435E 워크로드 데이터 모델 기준을 판별하지 못했습니다."},
		{MIG_VALIDATION_TARGET_NOT_SPECIFIED, "DNZEMW436E 지정한 서버 또는 호스트 시스템이 없기 때문에 서버를 TPM for Images에서 VMControl로 이주할 수 없습니다."},
		{VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE, "DNZEMW437E 서버를 TPM for Images에서 VMControl로 이주할 수 없습니다. {0}은(는) 필수 필드입니다."},
		{VALIDATION_MIGSRV_DOES_NOT_EXIST, "DNZEMW438E UUID가 {0}인 서버를 TPM for Images에서 VMControl로 이주할 수 없습니다. UUID가 {0}인 서버가 없습니다."},
		{VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE, "DNZEMW439E 서버를 TPM for Images에서 VMControl로 이주할 수 없습니다. {0} 호스트 시스템은 {1} 서버를 TPM for Images에서 VMControl로 이주하기 위한 올바른 대상이 아닙니다."},
		{ERR_BAD_MIGRATE_CUSTOMIZATIONS, "DNZEMW440E {0} 서버를 {1} 호스트로 이주하기 위한 사용자 정의 등록정보를 검색하는 중 오류가 발생했습니다."},
		{ERR_MIG_SERVICE_UNAVAILABLE, "DNZEMW441E 서버를 TPM for Images에서 VMControl로 이주하기 위한 태스크를 사용할 수 없습니다."},
		{MIGRATION_STARTED, "DNZEMW442I \"{0}\" 서버를 \"{1}\" 호스트 시스템으로 이주하는 작업이 시작되었습니다."},
		{ERR_BAD_MIGRATION, "DNZEMW443E TPM for Images {2}을(를) 사용하여 {0} 서버를 {1} 호스트로 이주하는 동안 오류가 발생했습니다."},
		{ERR_NO_MIGSRV_FOUND, "DNZEMW444E TPM for Images로 관리되는 서버를 찾을 수 없습니다."},
		{ERR_MARSHALLING_MIGSRV, "DNZEMW445E {0} 이주 소스 서버를 JSON으로 마샬링할 때 오류가 발생했습니다."},
		{ERR_WRITING_JSON_FOR_MIGSRV, "DNZEMW446E {0} 이주 소스 서버의 JSON 표현을 {1} 기록기에 작성할 때 오류가 발생했습니다."},
		{ERR_MARSHALLING_MIGSRV_XML, "DNZEMW447E {0} 이주 소스 서버를 XML로 마샬링할 때 오류가 발생했습니다."},
		{UPDATE_MIGRATE_JOB_ALREADY_STARTED, "DNZEMW448I 서버 이주를 위한 작업 활성화가 이미 시작되었습니다.\n작업 활성화 상태에 대해 다음 URL {0}을(를) 참조하십시오."}		
		
	};
}
