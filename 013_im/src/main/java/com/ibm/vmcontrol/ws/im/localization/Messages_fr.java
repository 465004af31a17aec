package com.ibm.vmcontrol.ws.im.localization;

import java.util.ListResourceBundle;

/**
 * This class contains externalized strings unique to the French locale.
 * */
public class Messages_fr extends ListResourceBundle 
{
	/**
	 * Notice text kept only as a Java constant; it is not a row of contents, so a bundle lookup
	 * with this value as key finds nothing here.
	 */
	public static final String COPYRIGHT = "Eléments sous licence - Propriété d'Exemplar Systems (C) COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Exemplar Systems.";
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.im.localization.Messages_fr";
	/**
	 * Keys from here on are spelled exactly as their constant names, and ResourceBundle keys are
	 * case-sensitive, so the literal "DEPLOY_PROP_NAME" and this constant reach the same row. Its
	 * text is a plain title with no identifier and no placeholder.
	 */
	public static final String DEPLOY_PROP_NAME = "DEPLOY_PROP_NAME";
	/**
	 * The row takes {0} for the appliance and {1} for the servers, and writes d''un with a doubled
	 * apostrophe. Run through MessageFormat with arguments "vaA" and "srv1", it gives ...d'un
	 * nouveau dispositif virtuel "vaA" sur le ou les serveurs "srv1".
	 */
	public static final String DEPLOY_PROP_DESCRIPTION = "DEPLOY_PROP_DESCRIPTION";
	/**
	 * Title text for appliance customization, with no placeholder and no identifier.
	 */
	public static final String VA_CUST_PROP_NAME = "VA_CUST_PROP_NAME";
	/**
	 * Description row with a single {0} placeholder for the appliance being customized.
	 */
	public static final String VA_CUST_PROP_DESCRIPTION = "VA_CUST_PROP_DESCRIPTION";
	/**
	 * The row for this key holds the literal forCapture, the one text in the Capture group that is
	 * not a French sentence.
	 */
	public static final String CAPTURE_PROP_NAME = "CAPTURE_PROP_NAME";
	/**
	 * Capture description: {0} is the virtual server being captured and {1} is the repository
	 * receiving it, both shown in double quotes.
	 */
	public static final String CAPTURE_PROP_DESCRIPTION = "CAPTURE_PROP_DESCRIPTION";
	/**
	 * Pairs with TARGET_OID_IS_EXISTING_DEPLOYMENT. Both texts put the target in quotes as {0} and
	 * differ only in saying new or existing deployment.
	 */
	public static final String TARGET_OID_IS_NEW_DEPLOYMENT = "TARGET_OID_IS_NEW_DEPLOYMENT";
	public static final String TARGET_OID_IS_EXISTING_DEPLOYMENT = "TARGET_OID_IS_EXISTING_DEPLOYMENT";
	/**
	 * Migration group title, with no placeholder.
	 */
	public static final String MIGRATE_PROP_NAME = "MIGRATE_PROP_NAME";
	/**
	 * {0} is the server being migrated. The text names the source and destination products
	 * literally.
	 */
	public static final String MIGRATE_PROP_DESCRIPTION = "MIGRATE_PROP_DESCRIPTION";
	/**
	 * The only mixed-case key. Its row is the last in contents and maps to Inconnu, with no
	 * identifier and no placeholder.
	 */
	public static final String UnknownState = "UnknownState";
	/**
	 * DNZEMW250I: {0} is the path of the logging configuration file that was used.
	 */
	public static final String NORTHBOUND_ACTIVATOR_LOGGER_INFO = "NORTHBOUND_ACTIVATOR_LOGGER_INFO";
	/**
	 * DNZEMW251W: {0} is the configuration file that failed to load. The text says the Director
	 * logging configuration is used instead.
	 */
	public static final String NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD = "NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD";
	/**
	 * DNZEMW252E: no placeholder. It reports that no appliance, target or virtual server was
	 * given, so the workload cannot be created.
	 */
	public static final String VALIDATION_TARGET_NOT_SPECIFIED = "VALIDATION_TARGET_NOT_SPECIFIED";
	/**
	 * DNZEMW253E: {0} names the mandatory field missing when a workload is created by deployment.
	 * VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL has the same form for manual creation.
	 */
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY";
	/**
	 * DNZEMW254E: no placeholder. Deploying an appliance is refused when capture servers were also
	 * given.
	 */
	public static final String VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED";
	/**
	 * DNZEMW255E: {0} is the appliance that does not exist.
	 */
	public static final String VALIDATION_VA_DOES_NOT_EXIST = "VALIDATION_VA_DOES_NOT_EXIST";
	/**
	 * DNZEMW256E: {0} is the target and {1} is the appliance it cannot deploy, in that order.
	 */
	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_VA = "VALIDATION_TARGET_DOES_NOT_SUPPORT_VA";
	/**
	 * DNZEMW257E: {0} names the mandatory field missing for manual workload creation.
	 */
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL";
	/**
	 * DNZEMW258E: the reverse of VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED. Workloads cannot be
	 * built from given servers when an appliance is also specified.
	 */
	public static final String VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED";
	/**
	 * DNZEMW259I through DNZEMW262I cover OVA signature handling: signed and being validated,
	 * validated, invalid or missing, unsigned import. None of the four takes arguments.
	 */
	public static final String INFO_OVA_IS_SIGNED = "INFO_OVA_IS_SIGNED";
	public static final String INFO_OVA_SIGNATURE_VALIDATED = "INFO_OVA_SIGNATURE_VALIDATED";
	public static final String ERROR_INVALID_OVA_SIGNATURE = "ERROR_INVALID_OVA_SIGNATURE";
	public static final String INFO_UNSIGNED_OVA_IMPORT = "INFO_UNSIGNED_OVA_IMPORT";
	/**
	 * DNZEMW269E: {0} is the logger whose initialization failed.
	 */
	public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";
	/**
	 * DNZEMW296E: no placeholder. ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL (399E) and
	 * ERR_UNDETERMINED_WORKLOAD_DATA_MODEL (435E) say the same thing for repositories and
	 * workloads.
	 */
	public static final String ERR_UNDETERMINED_VA_DATA_MODEL = "ERR_UNDETERMINED_VA_DATA_MODEL";
	/**
	 * DNZEMW297E: {0} is the appliance that could not be found.
	 */
	public static final String ERR_VA_NOT_FOUND = "ERR_VA_NOT_FOUND";
	/**
	 * DNZEMW298I: {0} is the object ID of the appliance being searched for in OVF.
	 */
	public static final String INFO_SEARCHING_OVF_VA = "INFO_SEARCHING_OVF_VA";
	/**
	 * DNZEMW299E: same {0} object ID as INFO_SEARCHING_OVF_VA, reporting that its OVF XML could
	 * not be extracted.
	 */
	public static final String ERR_RETRIEVING_OVF_VA = "ERR_RETRIEVING_OVF_VA";
	/**
	 * DNZEMW300E and DNZEMW301E take the appliance as {0}. The first concerns targets for a new
	 * virtual server, the second targets for an existing one.
	 */
	public static final String ERR_RETRIEVING_NEW_VA_TARGETS = "ERR_RETRIEVING_NEW_VA_TARGETS";
	public static final String ERR_RETRIEVING_EXISTING_VA_TARGETS = "ERR_RETRIEVING_EXISTING_VA_TARGETS";
	/**
	 * DNZEMW302E: no placeholder. It says the repositories may be unavailable.
	 */
	public static final String ERR_REPOS_NOT_AVAILABLE = "ERR_REPOS_NOT_AVAILABLE";
	/**
	 * DNZEMW303E: {0} is the appliance that cannot be deployed to any current server.
	 */
	public static final String ERR_CANNOT_DEPLOY_VA = "ERR_CANNOT_DEPLOY_VA";
	/**
	 * DNZEMW304E: {0} is the appliance and {1} the target whose customization properties failed to
	 * load.
	 */
	public static final String ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS = "ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS";
	/**
	 * DNZEMW305E: {0} is the appliance object ID and {1} the server it cannot be deployed to.
	 */
	public static final String ERR_NO_DEPLOY_VA_CUSTOMIZATIONS = "ERR_NO_DEPLOY_VA_CUSTOMIZATIONS";
	/**
	 * DNZEMW306E: no placeholder. It reports that the Director task service is unavailable.
	 */
	public static final String ERR_TASK_SERVICE_UNAVAILABLE = "ERR_TASK_SERVICE_UNAVAILABLE";
	/**
	 * DNZEMW307I: {0} is the appliance whose deployment has started, shown in double quotes.
	 */
	public static final String VA_DEPLOYMENT_STARTED = "VA_DEPLOYMENT_STARTED";
	/**
	 * DNZEMW307E: {0} is the task that is not available.
	 */
	public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
	/**
	 * DNZEMW308E: {0} is the appliance and {1} the error detail of the failed deployment.
	 */
	public static final String ERR_BAD_DEPLOY_VA = "ERR_BAD_DEPLOY_VA";
	/**
	 * DNZEMW309E: no placeholder. Image Service is unavailable in this Director instance.
	 */
	public static final String ERR_IMAGE_SERVICE_UNAVAILABLE = "ERR_IMAGE_SERVICE_UNAVAILABLE";
	/**
	 * DNZEMW310E: {0} is the object ID of an appliance with no deployment targets.
	 */
	public static final String ERR_NO_TARGETS_FOUND = "ERR_NO_TARGETS_FOUND";
	/**
	 * DNZEMW311E: argument order is server object ID as {0}, then appliance object ID as {1}, the
	 * reverse of ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS where the appliance comes first.
	 */
	public static final String ERR_TARGET_NOT_FOUND = "ERR_TARGET_NOT_FOUND";
	/**
	 * DNZEMW312E: {0} is the rejected media type. ERR_NULL_MEDIA_TYPE (321E) covers the null case
	 * without an argument.
	 */
	public static final String ERR_BAD_MEDIA_TYPE = "ERR_BAD_MEDIA_TYPE";
	/**
	 * DNZEMW313E: no placeholder. No appliance was found.
	 */
	public static final String ERR_NO_VA_FOUND = "ERR_NO_VA_FOUND";
	/**
	 * DNZEMW314E: {0} is the workload not found. The wording matches DNZEMW345E apart from the
	 * identifier and the closing period.
	 */
	public static final String ERR_WORKLOAD_NOT_FOUND = "ERR_WORKLOAD_NOT_FOUND";
	/**
	 * DNZEMW315E: {0} is the JSON string that failed to parse.
	 */
	public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON";
	/**
	 * DNZEMW316E is the JSON and DNZEMW319E the XML conversion failure for appliance {0}.
	 * DNZEMW317E adds the writer as {1} for a failed JSON write.
	 */
	public static final String ERR_MARSHALLING_VA = "ERR_MARSHALLING_VA";
	public static final String ERR_WRITING_JSON_FOR_VA = "ERR_WRITING_JSON_FOR_VA";
	public static final String ERR_MARSHALLING_VA_XML = "ERR_MARSHALLING_VA_XML";
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
	/**
	 * DNZEMW328I: {0} is where the deployment services were created.
	 */
	public static final String INFO_NEW_DEPLOYMENT_SERVICE = "INFO_NEW_DEPLOYMENT_SERVICE";
	/**
	 * DNZEMW330E through DNZEMW335E report JSON capture parsing errors. Only DNZEMW334E takes an
	 * argument, {0}. The others quote the expected JSON field names literally: capture, nom,
	 * capturable and référentiel.
	 */
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE = "ERR_UNMARSHALLING_JSON_CAPTURE";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY";
	/**
	 * DNZEMW336E: {0} is the appliance and {1} the reason the deletion failed.
	 */
	public static final String ERR_BAD_DELETE_VA = "ERR_BAD_DELETE_VA";
	/**
	 * DNZEMW337E: {0} is the appliance and {1} the target whose import customization properties
	 * failed to load.
	 */
	public static final String ERR_BAD_IMPORT_VA_CUSTOMIZATIONS = "ERR_BAD_IMPORT_VA_CUSTOMIZATIONS";
	/**
	 * DNZEMW339E: {0} is the invalid repository object ID.
	 */
	public static final String ERR_BAD_REPOSITORY_OID = "ERR_BAD_REPOSITORY_OID";
	/**
	 * DNZEMW340I: {0} is the job number in brackets. After the \n line break, {1} is the URI to
	 * check for status.
	 */
	public static final String MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED = "MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED";
	/**
	 * DNZEMW341E is the XML and DNZEMW342E the JSON conversion failure for workload {0}.
	 * DNZEMW343E adds the writer as {1}.
	 */
	public static final String ERR_MARSHALLING_WORKLOAD_XML = "ERR_MARSHALLING_WORKLOAD_XML";
	public static final String ERR_MARSHALLING_WORKLOAD = "ERR_MARSHALLING_WORKLOAD";
	public static final String ERR_WRITING_JSON_FOR_WORKLOAD = "ERR_WRITING_JSON_FOR_WORKLOAD";
	/**
	 * The only constant named after its message identifier rather than its meaning. Its text
	 * reports workload {0} not found.
	 */
	public static final String DNZEMW345E = "DNZEMW345E";
	/**
	 * DNZEMW346E: {0}, in brackets, is the state given as input. The text requires an ID from the
	 * operating-state enumeration.
	 */
	public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";
	/**
	 * DNZEMW347I: {0} is the workload status.
	 */
	public static final String WL_STATUS = "WL_STATUS";
	/**
	 * DNZEMW348I (already started) and DNZEMW349I (newly started) both put a \n line break before
	 * {0}, the URI for the update job's activation status.
	 */
	public static final String UPDATE_WL_JOB_ALREADY_STARTED = "UPDATE_WL_JOB_ALREADY_STARTED";
	public static final String NEW_UPDATE_WL_JOB_STARTED = "NEW_UPDATE_WL_JOB_STARTED";
	/**
	 * DNZEMW350I: no placeholder. It reports a completed workload update.
	 */
	public static final String WL_UPDATE_COMPLETED = "WL_UPDATE_COMPLETED";
	/**
	 * DNZEMW351E: no placeholder. The workload object ID is null.
	 */
	public static final String NULL_WORKLOAD_OID = "NULL_WORKLOAD_OID";
	/**
	 * DNZEMW352E: {0} is the kind of representation and {1} the object it was being created for.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
	/**
	 * DNZEMW353E: {0} is the server and {1} the repository, both in brackets, and {2} is the
	 * detail. It is one of two rows using {2}; the other is ERR_BAD_MIGRATION.
	 */
	public static final String ERR_GETTING_CAPTURE_CUST = "ERR_GETTING_CAPTURE_CUST";
	/**
	 * DNZEMW354E through DNZEMW360E are argument-free messages for a null or malformed input:
	 * workload, capturable ID, repository ID, capture info, appliance file, appliance ID, and
	 * appliance ID format.
	 */
	public static final String ERR_WORKLOAD_NULL = "ERR_WORKLOAD_NULL";
	public static final String ERR_NULL_CAPTURABLE_OID = "ERR_NULL_CAPTURABLE_OID";
	public static final String ERR_NULL_REPOS_OID = "ERR_NULL_REPOS_OID";
	public static final String ERR_NULL_CAPTURE_INFO = "ERR_NULL_CAPTURE_INFO";
	public static final String ERR_NULL_VA_FILE = "ERR_NULL_VA_FILE";
	public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
	public static final String ERR_BAD_VA_OID = "ERR_BAD_VA_OID";
	/**
	 * DNZEMW361E: {0} is the problem met while packing the appliance delete parameters.
	 */
	public static final String ERR_PACKING_VA_DELETE_PARMS = "ERR_PACKING_VA_DELETE_PARMS";
	/**
	 * DNZEMW362E: no placeholder. It states the rule that a workload must hold at least one
	 * virtual server.
	 */
	public static final String ERR_WORKLOAD_NO_SERVERS = "ERR_WORKLOAD_NO_SERVERS";
	/**
	 * DNZEMW363E (setting properties) and DNZEMW364E (creating the workload) each take the error
	 * detail as {0}.
	 */
	public static final String ERR_WORKLOAD_PROPERTIES = "ERR_WORKLOAD_PROPERTIES";
	public static final String ERR_WORKLOAD_CREATE = "ERR_WORKLOAD_CREATE";
	/**
	 * DNZEMW365E: {0} is the error met while getting the criteria for capturable servers.
	 */
	public static final String ERR_GETTING_CAPTURE_CRITERIA = "ERR_GETTING_CAPTURE_CRITERIA";
	/**
	 * DNZEMW367E: {0} is the object ID of the workload that was not found.
	 */
	public static final String ERR_WORKLOAD_OID_NOT_FOUND = "ERR_WORKLOAD_OID_NOT_FOUND";
	/**
	 * DNZEMW368E: {0} is the workload and {1} the error from the state update.
	 */
	public static final String ERR_WORKLOAD_UPDATE_STATE = "ERR_WORKLOAD_UPDATE_STATE";
	/**
	 * DNZEMW369E: {0} is the error from the workload update.
	 */
	public static final String ERR_WORKLOAD_UPDATE = "ERR_WORKLOAD_UPDATE";
	/**
	 * DNZEMW370E: {0} is the rejected state ID, and the text names Démarré (8) and Arrêté (5) as
	 * the only allowed transitions. Formatted with 3, it reads L'ID état 3 n'est pas pris en
	 * charge. followed by that list.
	 */
	public static final String ERR_WORKLOAD_STATE = "ERR_WORKLOAD_STATE";
	/**
	 * DNZEMW371E: {0} is the workload and {1} the reason its virtual-server query criteria could
	 * not be obtained.
	 */
	public static final String ERR_WORKLOAD_GET_VS = "ERR_WORKLOAD_GET_VS";
	/**
	 * DNZEMW372I: {0} is the context and {1} the locale used to create the virtualization services
	 * facade.
	 */
	public static final String CREATE_VS_FACADE = "CREATE_VS_FACADE";
	/**
	 * DNZEMW374E: {0} is the object ID of the repository that was not found.
	 */
	public static final String REPOS_OID_NOT_FOUND = "REPOS_OID_NOT_FOUND";
	/**
	 * DNZEMW375E, DNZEMW376E and DNZEMW378E take no arguments. They cover a null update object, a
	 * null last-change date and null servers passed to a filter.
	 */
	public static final String NULL_UPDATE_OBJECT = "NULL_UPDATE_OBJECT";
	public static final String NULL_LAST_CHANGE = "NULL_LAST_CHANGE";
	public static final String NULL_SERVER_FILTER = "NULL_SERVER_FILTER";
	/**
	 * DNZEMW379E (JSON) and DNZEMW383E (XML) report conversion failures for target server {0}.
	 * DNZEMW380E and DNZEMW384E add the writer as {1} for failed writes.
	 */
	public static final String ERR_MARSHALL_TARGET_SERVER = "ERR_MARSHALL_TARGET_SERVER";
	public static final String ERR_WRITING_TARGET_SERVER = "ERR_WRITING_TARGET_SERVER";
	/**
	 * DNZEMW381E (JSON) and DNZEMW382E (XML) cover the target collection as a whole and take no
	 * arguments.
	 */
	public static final String ERR_MARSHALL_TARGET_COLLECTION_JSON = "ERR_MARSHALL_TARGET_COLLECTION_JSON";
	public static final String ERR_MARSHALL_TARGET_COLLECTION_XML = "ERR_MARSHALL_TARGET_COLLECTION_XML";
	public static final String ERR_MARSHALL_TARGET_SERVER_XML = "ERR_MARSHALL_TARGET_SERVER_XML";
	public static final String ERR_WRITING_TARGET_SERVER_XML = "ERR_WRITING_TARGET_SERVER_XML";
	/**
	 * DNZEMW385E: {0} is the field, in quotes, and {1} the invalid object ID it contained.
	 */
	public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
	/**
	 * DNZEMW386E: {0}, in quotes, is the element that must be an array of object IDs.
	 */
	public static final String ERR_INVALID_OID_ARRAY = "ERR_INVALID_OID_ARRAY";
	/**
	 * DNZEMW387E (OVA) and DNZEMW388E (OVF) report a user-sent file that could not be read.
	 * Neither takes arguments.
	 */
	public static final String ERR_READING_OVA = "ERR_READING_OVA";
	public static final String ERR_READING_OVF = "ERR_READING_OVF";
	/**
	 * DNZEMW389E is for the target collection and DNZEMW390E for a single target server. Both take
	 * the location as {0} and the error as {1}.
	 */
	public static final String ERR_CREATING_TARGETS = "ERR_CREATING_TARGETS";
	public static final String ERR_CREATING_TARGET = "ERR_CREATING_TARGET";
	/**
	 * DNZEMW391E (appliance) and DNZEMW392E (workload) take the error met while finding the
	 * last-change date as {0}.
	 */
	public static final String ERR_DETERMINE_VA_DATE = "ERR_DETERMINE_VA_DATE";
	public static final String ERR_DETERMINE_WORKLOAD_DATE_CHANGED = "ERR_DETERMINE_WORKLOAD_DATE_CHANGED";
	/**
	 * DNZEMW394E: no placeholder. It reports an error in the JAX-RS implementation.
	 */
	public static final String JAX_RS_ERROR = "JAX_RS_ERROR";
	/**
	 * DNZEMW395I: {0}, in quotes, is the appliance being captured and {1} the further detail.
	 */
	public static final String VA_CREATED_VIA_CAPTURE = "VA_CREATED_VIA_CAPTURE";
	/**
	 * DNZEMW396I: {0}, in brackets, is the workload whose creation has started.
	 */
	public static final String WORKLOAD_CREATION_STARTED = "WORKLOAD_CREATION_STARTED";
	/**
	 * DNZEMW396E and DNZEMW397E take no arguments. They report that a resource is not an
	 * appliance, or not a workload.
	 */
	public static final String RESOURCE_NOT_VA = "RESOURCE_NOT_VA";
	public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";
	/**
	 * DNZEMW398E: {0} is the rejected resource type. The text lists servers, operating systems,
	 * system pools and workload instances as the valid targets.
	 */
	public static final String RESOURCE_NOT_VALID_TARGET = "RESOURCE_NOT_VALID_TARGET";
	/**
	 * DNZEMW399E: no placeholder. The repositories counterpart of ERR_UNDETERMINED_VA_DATA_MODEL.
	 */
	public static final String ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL = "ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL";
	/**
	 * DNZEMW400E: {0} is the repository that was not found.
	 */
	public static final String ERR_REPOSITORY_NOT_FOUND = "ERR_REPOSITORY_NOT_FOUND";
	/**
	 * DNZEMW401E: no placeholder. The resource is not an image repository.
	 */
	public static final String RESOURCE_NOT_A_REPOSITORY = "RESOURCE_NOT_A_REPOSITORY";
	/**
	 * DNZEMW402E: {0} is the conversion error. ERROR_MARSHALLING (428E) has the same wording under
	 * a different identifier.
	 */
	public static final String ERR_MARSHALLING = "ERR_MARSHALLING";
	/**
	 * DNZEMW403E: {0} is the error from writing the JSON stream.
	 */
	public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";
	/**
	 * DNZEMW404E: {0}, in quotes, is the object ID that was not found or is not a valid capture
	 * candidate.
	 */
	public static final String ERR_CAPTURABLE_NOT_FOUND = "ERR_CAPTURABLE_NOT_FOUND";
	/**
	 * DNZEMW405E: no placeholder. It says workload creation is unsupported and that deployment
	 * will be tried through the non-interactive deploy task instead.
	 */
	public static final String ERR_WORKLOAD_CREATION_NOT_SUPPORTED = "ERR_WORKLOAD_CREATION_NOT_SUPPORTED";
	/**
	 * DNZEMW406E: no placeholder. It reports a problem packing the appliance deploy parameters.
	 */
	public static final String ERR_PACKING_DEPLOY_TASK_PARAMETERS = "ERR_PACKING_DEPLOY_TASK_PARAMETERS";
	/**
	 * DNZEMW407E names the missing query parameter q literally rather than through a placeholder.
	 */
	public static final String ERROR_MISSING_QUERY_PARAMETER_Q = "ERROR_MISSING_QUERY_PARAMETER_Q";
	/**
	 * DNZEMW408E: no placeholder. The resilient parameter is allowed only when the target is a
	 * system pool.
	 */
	public static final String ERR_RESILIENT_SYSTEM_POOL = "ERR_RESILIENT_SYSTEM_POOL";
	/**
	 * DNZEMW409E (property missing) and DNZEMW410E both concern the deploymentplanid workload
	 * property when deploying to a system pool.
	 */
	public static final String VALIDATION_DP_ID_NOT_FOUND = "VALIDATION_DP_ID_NOT_FOUND";
	public static final String VALIDATION_DP_ID_SYSTEM_POOL = "VALIDATION_DP_ID_SYSTEM_POOL";
	/**
	 * DNZEMW411E: {0}, in quotes, is the query parameter this service requires.
	 */
	public static final String ERROR_REQUIRED_PARAMETER = "ERROR_REQUIRED_PARAMETER";
	/**
	 * DNZEMW412E: no placeholder. The query parameters are null.
	 */
	public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";
	/**
	 * DNZEMW413E: {0} is the workload and {1} the reason its system-pool query criteria could not
	 * be obtained.
	 */
	public static final String ERR_WORKLOAD_GET_SP = "ERR_WORKLOAD_GET_SP";
	/**
	 * DNZEMW414E (not a system pool) and DNZEMW415E (pool does not support resilient) take no
	 * arguments.
	 */
	public static final String RESOURCE_NOT_SYSTEM_POOL = "RESOURCE_NOT_SYSTEM_POOL";
	public static final String SYSTEM_POOL_NOT_RESILIENT = "SYSTEM_POOL_NOT_RESILIENT";
	/**
	 * DNZEMW416E: no placeholder. The deploymentplanid property is invalid.
	 */
	public static final String VALIDATION_DP_ID_BAD = "VALIDATION_DP_ID_BAD";
	/**
	 * DNZEMW417E: {0} and {1} describe the two deployment types that were mixed, each followed by
	 * a period.
	 */
	public static final String VALIDATION_MIXED_DEPLOYMENT_TARGETS = "VALIDATION_MIXED_DEPLOYMENT_TARGETS";
	/**
	 * DNZEMW373E: {0} is the virtualization error. Its row sits next to CREATE_VS_FACADE in
	 * contents, which has no effect because lookup goes by key, not position.
	 */
	public static final String VIRTUALIZATION_OPERATION_ERROR = "VIRTUALIZATION_OPERATION_ERROR";
	/**
	 * DNZEMW418E: like VIRTUALIZATION_OPERATION_ERROR, except a \n line break comes before the
	 * cause, {0}.
	 */
	public static final String VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE = "VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE";
	/**
	 * DNZEMW419E: {0} is the new deployment target found in the list and {1} the cause, since only
	 * one new deployment is supported.
	 */
	public static final String VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS = "VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS";
	/**
	 * DNZEMW420E: {0}, in quotes, is the element that should have been a JSON array.
	 */
	public static final String ERR_EXPECTED_AN_ARRAY = "ERR_EXPECTED_AN_ARRAY";
	/**
	 * DNZEMW421E (unexpected error) and DNZEMW422E (caught exception) both take the appliance, in
	 * brackets, as {0}.
	 */
	public static final String UNK_ERROR_GET_VA_CUST = "UNK_ERROR_GET_VA_CUST";
	public static final String ERR_GET_VA_CUST = "ERR_GET_VA_CUST";
	/**
	 * DNZEMW423E: {0} is the appliance whose virtual-server query criteria could not be obtained.
	 */
	public static final String ERR_VA_GET_VS = "ERR_VA_GET_VS";
	/**
	 * DNZEMW424E: {0} is the problem met while packing the rebase parameters.
	 */
	public static final String ERR_PACKING_REBASE_PARMS = "ERR_PACKING_REBASE_PARMS";
	/**
	 * DNZEMW425E: no placeholder. It reports an error finding targets for existing virtual
	 * servers.
	 */
	public static final String ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS = "ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS";
	/**
	 * DNZEMW426I: {0} is the job number in brackets. After the \n line break, {1} is the status
	 * URI.
	 */
	public static final String MSG_REBASE_JOB_NUMBER_STARTED = "MSG_REBASE_JOB_NUMBER_STARTED";
	/**
	 * DNZEMW427E: no placeholder. The commit type format is incorrect.
	 */
	public static final String ERR_BAD_COMMIT_TYPE = "ERR_BAD_COMMIT_TYPE";
	/**
	 * DNZEMW428E: same wording as ERR_MARSHALLING, with the conversion error as {0}.
	 */
	public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";
	/**
	 * DNZEMW429E: {0} is the text rejected as a query expression.
	 */
	public static final String NOT_VALID_EXPRESSION_QUERY = "NOT_VALID_EXPRESSION_QUERY";
	/**
	 * DNZEMW430E (collecting server criteria failed) and DNZEMW431E (no eligible server) take no
	 * arguments.
	 */
	public static final String ERROR_VS_CRITERIA_FOR_WORKLOAD = "ERROR_VS_CRITERIA_FOR_WORKLOAD";
	public static final String ERROR_NO_VALID_VS_FOR_WORKLOAD = "ERROR_NO_VALID_VS_FOR_WORKLOAD";
	/**
	 * DNZEMW432E: no placeholder. No valid resilient option was given.
	 */
	public static final String ERROR_NOT_VALID_RESILIENT_POLICY = "ERROR_NOT_VALID_RESILIENT_POLICY";
	/**
	 * DNZEMW433E (deletion failed) and DNZEMW434I (deletion started) cover workload deletion and
	 * take no arguments.
	 */
	public static final String ERR_BAD_DELETE_WORKLOAD = "ERR_BAD_DELETE_WORKLOAD";
	public static final String MSG_NEW_DELETE_WORKLOAD_STARTED = "MSG_NEW_DELETE_WORKLOAD_STARTED";
	/**
	 * DNZEMW435E: no placeholder. The workloads counterpart of ERR_UNDETERMINED_VA_DATA_MODEL.
	 */
	public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";
	/**
	 * DNZEMW436E through DNZEMW448I make up the migration group. DNZEMW436E takes no arguments and
	 * says neither server nor host system was specified.
	 */
	public static final String MIG_VALIDATION_TARGET_NOT_SPECIFIED = "MIG_VALIDATION_TARGET_NOT_SPECIFIED";
	/**
	 * DNZEMW437E: {0} names the mandatory field missing for migration.
	 */
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE";
	/**
	 * DNZEMW438E uses {0} twice. MessageFormat puts the same first argument in both places, so an
	 * argument "u-1" shows up in both sentences.
	 */
	public static final String VALIDATION_MIGSRV_DOES_NOT_EXIST = "VALIDATION_MIGSRV_DOES_NOT_EXIST";
	/**
	 * DNZEMW439E: {0} is the host system and {1} the server it cannot receive.
	 */
	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE = "VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE";
	/**
	 * DNZEMW440E: {0} is the server and {1} the host whose migration properties failed to load.
	 */
	public static final String ERR_BAD_MIGRATE_CUSTOMIZATIONS = "ERR_BAD_MIGRATE_CUSTOMIZATIONS";
	/**
	 * DNZEMW441E: no placeholder. The migration task is unavailable.
	 */
	public static final String ERR_MIG_SERVICE_UNAVAILABLE = "ERR_MIG_SERVICE_UNAVAILABLE";
	/**
	 * DNZEMW442I: {0} is the server and {1} the host system, both in quotes.
	 */
	public static final String MIGRATION_STARTED = "MIGRATION_STARTED";
	/**
	 * DNZEMW443E: {0} is the server, {1} the host and {2} the error from the migration.
	 */
	public static final String ERR_BAD_MIGRATION = "ERR_BAD_MIGRATION";
	/**
	 * DNZEMW444E: no placeholder. No server managed by the source product was found.
	 */
	public static final String ERR_NO_MIGSRV_FOUND = "ERR_NO_MIGSRV_FOUND";
	/**
	 * DNZEMW445E (JSON) and DNZEMW447E (XML) report conversion failures for migration source
	 * server {0}. DNZEMW446E adds the writer as {1}.
	 */
	public static final String ERR_MARSHALLING_MIGSRV = "ERR_MARSHALLING_MIGSRV";
	public static final String ERR_WRITING_JSON_FOR_MIGSRV = "ERR_WRITING_JSON_FOR_MIGSRV";
	public static final String ERR_MARSHALLING_MIGSRV_XML = "ERR_MARSHALLING_MIGSRV_XML";
	/**
	 * DNZEMW448I: a \n line break comes before {0}, the URI for the migration job's activation
	 * status.
	 */
	public static final String UPDATE_MIGRATE_JOB_ALREADY_STARTED = "UPDATE_MIGRATE_JOB_ALREADY_STARTED";
	
	/**
	 * ListResourceBundle calls this when it first needs a key and copies the pairs into its own
	 * map. A null key or value in any row makes that step throw NullPointerException, and if two
	 * rows share a key, the later row wins.
	 */
	@Override
	public Object [][] getContents() 
	{
		// Returns the static array itself, so every call hands back the same array object.
		return contents;
	}
	
	/**
	 * Each row is {key, French text}. Row order does not affect lookup, so the BEGIN/END groupings
	 * are there only for reading. Under MessageFormat, {n} takes the n-th argument, '' gives one
	 * apostrophe, and a lone apostrophe starts a quoted span whose braces are kept as written. \"
	 * and \n are Java escapes for a double quote and a line break.
	 */
	private static final Object [][] contents = 
	{
        // BEGIN: Deploy
        {DEPLOY_PROP_NAME, "Personnalisation du déploiement" },
        {DEPLOY_PROP_DESCRIPTION, "Propriétés personnalisables pour le déploiement d''un nouveau dispositif virtuel \"{0}\" sur le ou les serveurs \"{1}\" "},
        {VA_CUST_PROP_NAME, "Personnalisation d'un dispositif virtuel" },
        {VA_CUST_PROP_DESCRIPTION, "Propriétés personnalisables du dispositif virtuel \"{0} " },
        {TARGET_OID_IS_NEW_DEPLOYMENT, "La cible \"{0}\" est un nouveau déploiement" },
        {TARGET_OID_IS_EXISTING_DEPLOYMENT, "La cible \"{0}\" est un déploiement existant" },
        // END: Deploy


        // BEGIN: Capture
        {CAPTURE_PROP_NAME, "forCapture" },
        {CAPTURE_PROP_DESCRIPTION, "Propriétés personnalisables pour la capture du serveur virtuel \"{0}\" dans le référentiel \"{1}\" " },
        // END: Capture

        // BEGIN: Migration
        {MIGRATE_PROP_NAME, "Personnalisation de la migration du serveur" },
        {MIGRATE_PROP_DESCRIPTION, "Propriétés personnalisables pour la migration d'un serveur \"{0}\" depuis TPM for Images vers VMControl" },
        // END: Migration

        // BEGIN NorthBoundActivator

        {NORTHBOUND_ACTIVATOR_LOGGER_INFO, "DNZEMW250I Utilisation du fichier de configuration du journal des événements : {0}"},
        {NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD, "DNZEMW251W Impossible de charger le fichier de configuration du journal des événements : {0}. La configuration du journal des événements de Director sera utilisée."},
        // END NorthBoundActivator
        
        {VALIDATION_TARGET_NOT_SPECIFIED, "DNZEMW252E Aucun dispositif virtuel, aucune cible ou aucun serveur virtuel n'a été spécifié. La charge de travail ne peut pas être créée."},
        {VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY, "DNZEMW253E {0} est une zone obligatoire pour la création d''une charge de travail par le biais d''un déploiement."},
        {VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED, "DNZEMW254E Impossible de déployer un dispositif_virtuel si des serveurs de capture ont été spécifiés."},
        {VALIDATION_VA_DOES_NOT_EXIST, "DNZEMW255E Le dispositif virtuel {0} n''existe pas."},
        {VALIDATION_TARGET_DOES_NOT_SUPPORT_VA, "DNZEMW256E La cible {0} ne prend pas en charge le déploiement du dispositif virtuel {1} "},
        {VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL, "DNZEMW257E {0} est une zone obligatoire pour la création manuelle d''une charge de travail."},
        {VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED, "DNZEMW258E Impossible de créer des charges de travail avec le ou les serveurs donnés si le dispositif virtuel est spécifié."},

        {INFO_OVA_IS_SIGNED, "DNZEMW259I Cet OVA est signé. Validation de la signature..."},
        {INFO_OVA_SIGNATURE_VALIDATED, "DNZEMW260I La signature OVA a été validée."},
        {ERROR_INVALID_OVA_SIGNATURE, "DNZEMW261E Signature OVA non valide ou manquante."},
        {INFO_UNSIGNED_OVA_IMPORT, "DNZEMW262I Importation OVA non signée."},
        {LOGGER_INIT_FAILED, "DNZEMW269E L''initialisation du journal des événements {0} a échoué."},
        
        {ERR_UNDETERMINED_VA_DATA_MODEL, "DNZEMW296E Les critères du modèle de données des dispositifs virtuels n'ont pas pu être déterminés."},
        {ERR_VA_NOT_FOUND, "DNZEMW297E Impossible de trouver le dispositif virtuel : {0}."},
        {INFO_SEARCHING_OVF_VA, "DNZEMW298I Recherche dans OVF du dispositif virtuel ayant l''ID objet : {0}."},
        {ERR_RETRIEVING_OVF_VA, "DNZEMW299E Erreur lors de l''extraction de XML OVF du dispositif virtuel ayant l''ID objet : {0}."},
        {ERR_RETRIEVING_NEW_VA_TARGETS, "DNZEMW300E Erreur lors de la recherche de cibles pour le déploiement d''un nouveau serveur virtuel pour le dispositif virtuel : {0}."},
        {ERR_RETRIEVING_EXISTING_VA_TARGETS, "DNZEMW301E Erreur lors de la recherche de cibles pour le déploiement d''un serveur virtuel existant pour le dispositif virtuel : {0}."},
        {ERR_REPOS_NOT_AVAILABLE, "DNZEMW302E Les référentiels ne sont peut-être pas disponibles."},
        {ERR_CANNOT_DEPLOY_VA, "DNZEMW303E Il n''est pas possible de déployer le dispositif virtuel {0} dans aucun des serveurs en cours."},
        {ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS, "DNZEMW304E Une erreur s''est produite lors de l''extraction des propriétés de personnalisation pour le déploiement du dispositif virtuel {0} vers la cible {1}."},
        {ERR_NO_DEPLOY_VA_CUSTOMIZATIONS, "DNZEMW305E Il n''est pas possible de déployer le dispositif virtuel ayant l''ID objet {0} sur le serveur {1}."},
        {ERR_TASK_SERVICE_UNAVAILABLE, "DNZEMW306E Le service de tâche Director n'est pas disponible."},
        {VA_DEPLOYMENT_STARTED, "DNZEMW307I Le déploiement du dispositif virtuel \"{0}\" a démarré."},
        {ERR_TASK_NOT_FOUND, "DNZEMW307E Tâche non disponible : {0}."},
        {ERR_BAD_DEPLOY_VA, "DNZEMW308E Erreur lors du déploiement du dispositif virtuel {0} : {1} "},
        {ERR_IMAGE_SERVICE_UNAVAILABLE, "DNZEMW309E Image Service n'est pas disponible dans cette instance de Director."},
        {ERR_NO_TARGETS_FOUND, "DNZEMW310E Le dispositif virtuel ayant l''ID objet {0} n''a pas de cibles de déploiement disponibles."},
        {ERR_TARGET_NOT_FOUND, "DNZEMW311E Le serveur ayant l''ID objet {0} n''est pas une cible de déploiement pour le dispositif virtuel ayant l''ID objet {1}."},
        {ERR_BAD_MEDIA_TYPE, "DNZEMW312E Type de support incorrect : {0}."},
        {ERR_NO_VA_FOUND, "DNZEMW313E Aucun dispositif virtuel trouvé."},
        {ERR_WORKLOAD_NOT_FOUND, "DNZEMW314E Charge de travail introuvable : {0} "},
        {ERR_PARSING_JSON, "DNZEMW315E Erreur lors de l''analyse syntaxique de la chaîne JSON : {0} "},
        {ERR_MARSHALLING_VA, "DNZEMW316E Erreur lors de la conversion des paramètres du dispositif virtuel {0} au format JSON."},
        {ERR_WRITING_JSON_FOR_VA, "DNZEMW317E Erreur lors de l''écriture de la représentation JSON du dispositif virtuel {0} dans le programme d''écriture {1}."},
        {ERR_MARSHALLING_VA_XML, "DNZEMW319E Erreur lors de la conversion des paramètres du dispositif virtuel {0} au format XML."},
        {ERR_NULL_MEDIA_TYPE, "DNZEMW321E Le type de support est null."},
        {INFO_NEW_DEPLOYMENT_SERVICE, "DNZEMW328I Services de déploiement créés dans {0}."},
        {ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT, "DNZEMW330E Erreur lors de l'analyse syntaxique des informations de capture de JSON. L'objet JSON n'est pas appelé \"capture\"."},
        {ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME, "DNZEMW331E Erreur lors de l'analyse syntaxique des informations de capture JSON : \"nom\" est obligatoire."},
        {ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE, "DNZEMW332E Erreur lors de l'analyse syntaxique des informations de capture JSON : l'ID objet \"capturable\" est obligatoire."},
        {ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE, "DNZEMW333E Erreur lors de l'analyse syntaxique des informations de capture JSON : \"capturable\" doit être un ID objet valide."},
        {ERR_UNMARSHALLING_JSON_CAPTURE, "DNZEMW334E Erreur lors de l''analyse syntaxique de l''objet de capture JSON : {0} "},
        {ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY, "DNZEMW335E Erreur lors de l'analyse syntaxique des informations de capture JSON : l'ID objet de \"référentiel\" est obligatoire."},
        {ERR_BAD_DELETE_VA, "DNZEMW336E Erreur lors de la suppression du dispositif virtuel {0} : {1} "},
        {ERR_BAD_IMPORT_VA_CUSTOMIZATIONS, "DNZEMW337E Erreur lors de l'extraction des propriétés de personnalisation pour l'importation du dispositif virtuel {0} sur la cible {1}."},
        {ERR_BAD_REPOSITORY_OID, "DNZEMW339E L''ID objet du référentiel n''est pas valide : {0} "},
        {MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED, "DNZEMW340I Le nouveau travail \"Supprimer un dispositif virtuel\" [{0}] a démarré.\nReportez-vous à l''URI suivant pour le statut : {1} "},
        {ERR_MARSHALLING_WORKLOAD_XML, "DNZEMW341E Erreur lors de la conversion des paramètres de la charge de travail {0} au format XML."},
        {ERR_MARSHALLING_WORKLOAD, "DNZEMW342E Erreur lors de la conversion des paramètres de la charge de travail {0} au format JSON."},
        {ERR_WRITING_JSON_FOR_WORKLOAD, "DNZEMW343E Erreur lors de l''écriture de la représentation JSON de la charge de travail {0} dans le programme d''écriture {1}."},
        {DNZEMW345E, "DNZEMW345E Charge de travail introuvable : {0}."},
        {ERR_INVALID_STATE, "DNZEMW346E L''état doit être l''ID issu de l''énumération de l''état de fonctionnement. Etat en entrée : [{0}]."},
        {WL_STATUS, "DNZEMW347I Le statut de la charge de travail est : {0} "},
        {UPDATE_WL_JOB_ALREADY_STARTED, "DNZEMW348I L''activation de travail pour la mise à jour de cette charge de travail a déjà démarré.\nReportez-vous à l''URI suivant pour le statut d''activation du travail : {0} "},
        {NEW_UPDATE_WL_JOB_STARTED, "DNZEMW349I L''activation du nouveau travail pour la mise à jour de la charge de travail a démarré.\nReportez-vous à l''URI suivant pour le statut d''activation du travail : {0} "},
        {WL_UPDATE_COMPLETED, "DNZEMW350I La mise à jour de la charge de travail a abouti."},
        {NULL_WORKLOAD_OID, "DNZEMW351E L'ID objet de la charge de travail est null."},
        {ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW352E Erreur lors de la création de la représentation {0} de {1}."},
        {ERR_GETTING_CAPTURE_CUST, "DNZEMW353E Erreur lors de l''obtention de la personnalisation pour la capture du serveur [{0}] en tant que dispositif virtuel dans le référentiel [{1}] : {2} "},
        {ERR_WORKLOAD_NULL, "DNZEMW354E La charge de travail est null."},
        {ERR_NULL_CAPTURABLE_OID, "DNZEMW355E L'ID objet pouvant être capturé est null."},
        {ERR_NULL_REPOS_OID, "DNZEMW356E L'ID objet du référentiel est null."},
        {ERR_NULL_CAPTURE_INFO, "DNZEMW357E Les informations de capture sont null."},
        {ERR_NULL_VA_FILE, "DNZEMW358E Le fichier du dispositif virtuel est null."},
        {ERR_NULL_VA_OID, "DNZEMW359E L'ID objet du dispositif virtuel est null."},
        {ERR_BAD_VA_OID, "DNZEMW360E Le format de l'ID objet du dispositif virtuel est incorrect"},
        {ERR_PACKING_VA_DELETE_PARMS, "DNZEMW361E Problème lié à la compression des paramètres de suppression du dispositif virtuel : {0} "},
        {ERR_WORKLOAD_NO_SERVERS, "DNZEMW362E Une charge de travail doit contenir au moins un serveur virtuel."},
        {ERR_WORKLOAD_PROPERTIES, "DNZEMW363E Erreur lors de la définition des propriétés de la charge de travail : {0} "},
        {ERR_WORKLOAD_CREATE, "DNZEMW364E Erreur lors de la création de la charge de travail : {0} "},
        {ERR_GETTING_CAPTURE_CRITERIA, "DNZEMW365E Erreur lors de l'obtention des critères de serveurs qui peuvent être capturés : {0} "},
        {ERR_WORKLOAD_OID_NOT_FOUND, "DNZEMW367E La charge de travail ayant l'ID objet {0} est introuvable"},
        {ERR_WORKLOAD_UPDATE_STATE, "DNZEMW368E Erreur lors de la mise à jour de l''état de la charge de travail {0} : {1} "},
        {ERR_WORKLOAD_UPDATE, "DNZEMW369E Erreur lors de la mise à jour de la charge de travail : {0} "},
        {ERR_WORKLOAD_STATE, "DNZEMW370E L''ID état {0} n''est pas pris en charge. Seules les transitions d''état vers Démarré (8) et Arrêté (5) sont autorisées."},
        {ERR_WORKLOAD_GET_VS, "DNZEMW371E Impossible d''obtenir les critères de requête des serveurs virtuels dans la charge de travail {0} : {1} "},
        {CREATE_VS_FACADE, "DNZEMW372I Création de la façade des services de virtualisation avec le contexte : {0} et les paramètres régionaux : {1} "},
        {VIRTUALIZATION_OPERATION_ERROR, "DNZEMW373E Erreur lors de la virtualisation en cours : {0} "},
        {REPOS_OID_NOT_FOUND, "DNZEMW374E Le référentiel avec l''ID objet {0} est introuvable."},
        {NULL_UPDATE_OBJECT, "DNZEMW375E L'objet modifiable est null."},
        {NULL_LAST_CHANGE, "DNZEMW376E La date modifiable de la dernière modification est null."},
        {NULL_SERVER_FILTER, "DNZEMW378E Impossible de filtrer les serveurs null."},
        {ERR_MARSHALL_TARGET_SERVER, "DNZEMW379E Erreur lors de la conversion des paramètres du serveur cible : {0} au format JSON."},
        {ERR_WRITING_TARGET_SERVER, "DNZEMW380E Erreur lors de l''écriture JSON du serveur cible : {0} dans le programme d''écriture {1} "},
        {ERR_MARSHALL_TARGET_COLLECTION_JSON, "DNZEMW381E Erreur lors de la conversion des paramètres de la collecte de cibles au format JSON."},
        {ERR_MARSHALL_TARGET_COLLECTION_XML, "DNZEMW382E Erreur lors de la conversion des paramètres de la collecte de cibles au format XML."},
        {ERR_MARSHALL_TARGET_SERVER_XML, "DNZEMW383E Erreur lors de la conversion des paramètres du serveur cible : {0} au format XML."},
        {ERR_WRITING_TARGET_SERVER_XML, "DNZEMW384E Erreur lors de l''écriture XML depuis le serveur cible : {0} vers le programme d''écriture donné {1} "},
        {ERR_INVALID_OID, "DNZEMW385E \"{0}\" contient un ID objet non valide : \"{1}\" "},
        {ERR_INVALID_OID_ARRAY, "DNZEMW386E \"{0}\" doit être une grappe d''ID objet."},
        {ERR_READING_OVA, "DNZEMW387E Erreur lors de la lecture du fichier OVA envoyé par l'utilisateur."},
        {ERR_READING_OVF, "DNZEMW388E Erreur lors de la lecture du fichier OVF envoyé par l'utilisateur."},
        {ERR_CREATING_TARGETS, "DNZEMW389E Erreur lors de la création de la représentation des cibles dans {0} : {1} "},
        {ERR_CREATING_TARGET, "DNZEMW390E Erreur lors de la création de la représentation du serveur cible dans {0} : {1} "},
        {ERR_DETERMINE_VA_DATE, "DNZEMW391E Erreur lors de la détermination de la date de la dernière modification pour ce dispositif virtuel : {0} "},
        {ERR_DETERMINE_WORKLOAD_DATE_CHANGED, "DNZEMW392E Erreur lors de la détermination de la date de la dernière modification pour cette charge de travail : {0} "},
        {JAX_RS_ERROR, "DNZEMW394E Erreur lors de l'implémentation JAX-RS."},
        {VA_CREATED_VIA_CAPTURE, "DNZEMW395I Le dispositif virtuel \"{0}\" est en cours de capture : {1} "},
        {WORKLOAD_CREATION_STARTED, "DNZEMW396I La création de la charge de travail [{0}] a démarré."},
        {RESOURCE_NOT_VA, "DNZEMW396E L'instance de ressource n'est pas un dispositif virtuel."},
        {RESOURCE_NOT_WORKLOAD, "DNZEMW397E L'instance de ressource n'est pas une charge de travail."},
        {RESOURCE_NOT_VALID_TARGET, "DNZEMW398E L''instance de ressource de type \"{0}\" n''est pas une cible valide. Les cibles valides sont Serveurs, SystèmesExploitation, PoolsSystème et InstanceChargeTravail."},
        {ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL, "DNZEMW399E Les critères du modèle de données des référentiels n'ont pas pu être déterminés."},
        {ERR_REPOSITORY_NOT_FOUND, "DNZEMW400E Référentiel introuvable : {0}."},
        {RESOURCE_NOT_A_REPOSITORY, "DNZEMW401E L'instance de ressource n'est pas un référentiel d'images."},
        {ERR_MARSHALLING, "DNZEMW402E Erreur lors de la conversion des paramètres : {0} "},
        {ERR_WRITING_JSON_STREAM, "DNZEMW403E Erreur lors de l''écriture du flux JSON : {0} "},
        {ERR_CAPTURABLE_NOT_FOUND, "DNZEMW404E Le candidat à la capture ayant l''ID objet \"{0}\" est introuvable ou la ressource n''est pas un candidat valide à la capture."},
        {ERR_WORKLOAD_CREATION_NOT_SUPPORTED, "DNZEMW405E La création de charge de travail n'est pas prise en charge. Une tentative de déploiement via la tâche de déploiement non interactif sera effectuée."},
        {ERR_PACKING_DEPLOY_TASK_PARAMETERS, "DNZEMW406E Problème lié à la compression des paramètres de déploiement de dispositif virtuel."},
        {ERROR_MISSING_QUERY_PARAMETER_Q, "DNZEMW407E Le paramètre de requête obligatoire \"q\" manque."},
        {ERR_RESILIENT_SYSTEM_POOL, "DNZEMW408E Le paramètre \"resilient\" n'est autorisé que si la cible est un pool système."},
        {VALIDATION_DP_ID_NOT_FOUND, "DNZEMW409E La propriété \"deploymentplanid\" est introuvable dans la charge de travail. Elle est obligatoire en cas de déploiement ver un pool système."},
        {VALIDATION_DP_ID_SYSTEM_POOL, "DNZEMW410E La propriété \"deploymentplanid\" dans la charge de travail peut être spécifiée en cas de déploiement vers un pool système."},
        {ERROR_REQUIRED_PARAMETER, "DNZEMW411E \"{0}\" est un paramètre de requête obligatoire pour ce service."},
        {QUERY_PARAMETERS_NULL, "DNZEMW412E Les paramètres de requête sont null."},
        {ERR_WORKLOAD_GET_SP, "DNZEMW413E Impossible d''obtenir les critères de requête des pools système relatifs à la charge de travail {0} : {1} "},
        {RESOURCE_NOT_SYSTEM_POOL, "DNZEMW414E L'instance de ressource n'est pas un pool système."},
        {SYSTEM_POOL_NOT_RESILIENT, "DNZEMW415E Le pool système ne prend pas en charge le paramètre 'resilient'"},
        {VALIDATION_DP_ID_BAD, "DNZEMW416E La propriété \"deploymentplanid\" dans la charge de travail n'est pas valide."},
        {VALIDATION_MIXED_DEPLOYMENT_TARGETS, "DNZEMW417E Des types de déploiement combinés ont été demandés. {0}. {1}."},
        {VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE, "DNZEMW418E Erreur lors de la virtualisation en cours.\nOrigine : {0} "},
        {VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS, "DNZEMW419E La liste des cibles de déploiement contenait au moins une nouvelle cible de déploiement ({0}), mais plusieurs nouveaux déploiements ne sont pas pris en charge. Origine : {1} "},
        {ERR_EXPECTED_AN_ARRAY, "DNZEMW420E Une grappe JSON attendue pour l''élément \"{0}\" "},
        {UNK_ERROR_GET_VA_CUST, "DNZEMW421E Erreur inattendue lors de l''extraction de la personnalisation du dispositif virtuel [{0}]"},
        {ERR_GET_VA_CUST, "DNZEMW422E Exception interceptée lors de l''extraction de la personnalisation du dispositif virtuel [{0}]"},
        {ERR_VA_GET_VS, "DNZEMW423E Impossible d''obtenir les critères de requête des serveurs virtuels pour le dispositif virtuel {0} "},
        {ERR_PACKING_REBASE_PARMS, "DNZEMW424E Problème lié à la compression des paramètres de la version de remplacement : {0} "},
        {ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS, "DNZEMW425E Erreur liée à la recherche de cibles pour le déploiement des serveurs virtuels existants."},
        {MSG_REBASE_JOB_NUMBER_STARTED, "DNZEMW426I Le nouveau travail \"Supprimer révision\" [{0}] a démarré.\nReportez-vous à l'URI suivant pour le statut : {1} "},
        {ERR_BAD_COMMIT_TYPE, "DNZEMW427E Le format du type de validation (commit) est incorrect"},
        {ERROR_MARSHALLING, "DNZEMW428E Erreur lors de la conversion des paramètres : {0} "},
        {NOT_VALID_EXPRESSION_QUERY, "DNZEMW429E {0} n''est pas une expression de requête valide."},
        {ERROR_VS_CRITERIA_FOR_WORKLOAD, "DNZEMW430E Erreur lors de la collecte des critères de serveur pour la charge de travail"},
        {ERROR_NO_VALID_VS_FOR_WORKLOAD, "DNZEMW431E Aucun serveur éligible valide trouvé"},
        {ERROR_NOT_VALID_RESILIENT_POLICY, "DNZEMW432E Pas d'option \"resilient\" valide."},
        {ERR_BAD_DELETE_WORKLOAD, "DNZEMW433E Erreur lors de la suppression des charges de travail."},
        {MSG_NEW_DELETE_WORKLOAD_STARTED, "DNZEMW434I La nouvelle opération de suppression de la charge de travail a démarré."},
        {ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, "DNZEMW435E Les critères du modèle de données des charges de travail n'ont pas pu être déterminés."},
        {MIG_VALIDATION_TARGET_NOT_SPECIFIED, "DNZEMW436E Impossible de faire migrer un serveur depuis TPM for Images vers VMControl car aucun serveur ni aucun système hôte n'a été précisé."},
        {VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE, "DNZEMW437E Impossible de faire migrer un serveur depuis TPM for Images vers VMControl. {0} est une zone obligatoire."},
        {VALIDATION_MIGSRV_DOES_NOT_EXIST, "DNZEMW438E Impossible de faire migrer le serveur dont l''identificateur unique universel est {0} depuis TPM for Images vers VMControl. Le serveur dont l''identificateur unique universel est {0} n''existe pas."},
        {VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE, "DNZEMW439E Impossible de faire migrer un serveur depuis TPM for Images vers VMControl. Le système hôte {0} n'est pas une cible valide pour la migration du serveur {1} depuis TPM for Images vers VMControl."},
        {ERR_BAD_MIGRATE_CUSTOMIZATIONS, "DNZEMW440E Une erreur s''est produite lors de l''extraction des propriétés pour la migragion du serveur {0} vers l''hôte {1}."},
        {ERR_MIG_SERVICE_UNAVAILABLE, "DNZEMW441E La tâche de migration d'un serveur depuis TPM for Images vers VMControl n'est pas disponible."},
        {MIGRATION_STARTED, "DNZEMW442I La migration du serveur \"{0}\" vers le système hôte \"{1}\" a démarré."},
        {ERR_BAD_MIGRATION, "DNZEMW443E Une erreur s'est produite lors de la migration du serveur {0} vers l'hôte {1} via TPM for Images : {2} "},
        {ERR_NO_MIGSRV_FOUND, "DNZEMW444E Aucun serveur géré par TPM for Images trouvé."},
        {ERR_MARSHALLING_MIGSRV, "DNZEMW445E Une erreur s''est produite lors de la conversion de paramètres du serveur source de migration {0} en JSON."},
        {ERR_WRITING_JSON_FOR_MIGSRV, "DNZEMW446E Une erreur s'est produite lors de l'écriture de la représentation JSON du serveur source de migration {0} dans l'éditeur {1}."},
        {ERR_MARSHALLING_MIGSRV_XML, "DNZEMW447E Une erreur s''est produite lors de la conversion de paramètres du serveur source de migration {0} en XML."},
        {UPDATE_MIGRATE_JOB_ALREADY_STARTED, "DNZEMW448I L''activation du travail pour la migration du serveur a démarré.\nReportez-vous à l''URI suivant pour le statut d''activation du travail : {0} "},
        
        {UnknownState, "Inconnu"},
	};
	
}
