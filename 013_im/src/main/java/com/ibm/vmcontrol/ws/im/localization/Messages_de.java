package com.ibm.vmcontrol.ws.im.localization;

import java.util.ListResourceBundle;

/**
 * German message bundle. ResourceBundle.getBundle finds it through the "_de" suffix on the base
 * name in this package, so the class name and package must stay as they are. Each row in CONTENTS
 * pairs a key constant with a text. A key that has no row here is looked up in the parent bundle,
 * if there is one; if no bundle in the chain has it, getString throws MissingResourceException.
 * The texts are patterns for MessageFormat: {n} takes the n-th argument, and a single quote opens
 * quoted text, so a literal apostrophe has to be written twice in any pattern that gets formatted.
 * Every error, warning and info text starts with its message ID, for example DNZEMW252E, ending in
 * I, W or E as in the constant's Javadoc. Keep that prefix when a text is reworded.
 */
public class Messages_de extends ListResourceBundle
    {	
  /**
   * This string has no row in CONTENTS, so getString never returns it. It is a compile-time
   * constant, so classes that refer to it hold their own copy of the text and need recompiling
   * after a change.
   */
  public static final String COPYRIGHT =	"Lizenziertes Material - Eigentum der IBM, (C) COPYRIGHT 2007, 2008. Alle Rechte vorbehalten. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * The name is written out by hand, not taken from Messages_de.class.getName(). A rename or
   * package move leaves it stale unless it is edited as well.
   */
  public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.im.localization.Messages_de";
  
  // Property extensions for virtual appliance customization
  public static final String DEPLOY_PROP_NAME = "DEPLOY_PROP_NAME";
  /**
   * Like every key in this class, the value is the constant's own name. That string, not the Java
   * field name, is what the bundle matches, so changing the value means a different key. The
   * pattern takes two arguments: {0} is the new virtual appliance and {1} the server(s).
   */
  public static final String DEPLOY_PROP_DESCRIPTION = "DEPLOY_PROP_DESCRIPTION";
  /**
   * Its text is the name shown for the appliance customization property during import. It takes no
   * arguments, so it needs no MessageFormat escaping.
   */
  public static final String VA_CUST_PROP_NAME = "VA_CUST_PROP_NAME";
  /**
   * The pattern takes one argument, {0}, the virtual appliance whose customizable properties are
   * described.
   */
  public static final String VA_CUST_PROP_DESCRIPTION = "VA_CUST_PROP_DESCRIPTION";
  /**
   * Unlike the other property names, the text for this key is "forCapture", not German wording.
   * Changing that text changes the name callers get back from this bundle.
   */
  public static final String CAPTURE_PROP_NAME = "CAPTURE_PROP_NAME";
  /**
   * The pattern takes two arguments: {0} is the virtual server being captured and {1} the
   * repository it is captured into.
   */
  public static final String CAPTURE_PROP_DESCRIPTION = "CAPTURE_PROP_DESCRIPTION";
  // Descriptions of the deployment type of a target
  public static final String TARGET_OID_IS_NEW_DEPLOYMENT = "TARGET_OID_IS_NEW_DEPLOYMENT";
  /**
   * Counterpart of TARGET_OID_IS_NEW_DEPLOYMENT above. Both patterns take one argument, {0}, the
   * target, and differ only in saying new or existing deployment.
   */
  public static final String TARGET_OID_IS_EXISTING_DEPLOYMENT = "TARGET_OID_IS_EXISTING_DEPLOYMENT";

  // Property extensions for TPM for Images Migrate
  public static final String MIGRATE_PROP_NAME = "MIGRATE_PROP_NAME";
  /**
   * The pattern takes one argument, {0}, the server being migrated from TPM for Images to
   * VMControl.
   */
  public static final String MIGRATE_PROP_DESCRIPTION = "MIGRATE_PROP_DESCRIPTION";
  
  /** State Unknown Description. */
  public static final String UnknownState = "UnknownState";

  /**
   * DNZEMW250I The following configuration file is used for logging: {0}
   */
  public static final String NORTHBOUND_ACTIVATOR_LOGGER_INFO = "NORTHBOUND_ACTIVATOR_LOGGER_INFO";

  /**
   * DNZEMW251W The properties file {0} containing the logging configuration failed to load correctly.  Using Director default logging configuration.
   */
  public static final String NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD = "NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD";
  
  /**
   * DNZEMW252E No virtual appliances, targets, or servers were specified.  Cannot create workload.
   */
  public static final String VALIDATION_TARGET_NOT_SPECIFIED = "VALIDATION_TARGET_NOT_SPECIFIED";
  /**
   * DNZEMW253E {0} is a required field when creating a workload using Deployment.
   */
  public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY";
  /**
   * DNZEMW254E Cannot deploy a virtual appliance when capture servers are specified.
   */
  public static final String VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED";
  /**
   * DNZEMW255E The virtual appliance {0} does not exist.
   */
  public static final String VALIDATION_VA_DOES_NOT_EXIST = "VALIDATION_VA_DOES_NOT_EXIST";
  /**
   * DNZEMW256E Virtual appliance {1}'s target {0} is not a valid target for Deployment.
   */
  public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_VA = "VALIDATION_TARGET_DOES_NOT_SUPPORT_VA";
  /**
   * DNZEMW257E {0} is a required field when creating a workload manually.  
   */
  public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL";
  /**
   * DNZEMW258E Cannot create workloads with given server(s) when a virtual appliance is specified.
   */
  public static final String VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED";
  /**
   * DNZEMW259I This OVA file is signed. Validating signature...
   */
  public static final String INFO_OVA_IS_SIGNED = "INFO_OVA_IS_SIGNED";
  /**
   * DNZEMW260I OVA signature successfully validated.
   */
  public static final String INFO_OVA_SIGNATURE_VALIDATED = "INFO_OVA_SIGNATURE_VALIDATED";
  /**
   * DNZEMW261E Invalid or missing OVA signature.
   */
  public static final String ERROR_INVALID_OVA_SIGNATURE = "ERROR_INVALID_OVA_SIGNATURE";
  /**
   * DNZEMW262I The OVA import is unsigned.
   */
  public static final String INFO_UNSIGNED_OVA_IMPORT = "INFO_UNSIGNED_OVA_IMPORT";
  /**
   * DNZEMW269E Initialization of the {0} Logger failed.
   */
  public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";
  /**
  * DNZEMW296E The criteria for the virtual appliance data model could not be 
  * determined.
  */
  public static final String ERR_UNDETERMINED_VA_DATA_MODEL = "ERR_UNDETERMINED_VA_DATA_MODEL";
  /**
  * DNZEMW297E Virtual appliance not found: {0}.
  */
  public static final String ERR_VA_NOT_FOUND = "ERR_VA_NOT_FOUND";
  /**
  * {0} is the virtual appliance object ID
  * DNZEMW298I Searching for the OVF file for the virtual appliance with the object ID {0}
  */
  public static final String INFO_SEARCHING_OVF_VA = "INFO_SEARCHING_OVF_VA";
  /**
  * {0} is the object ID of the virtual appliance
  * DNZEMW299E Could not get the OVF XML document for the virtual appliance with the object ID {0}.
  */
  public static final String ERR_RETRIEVING_OVF_VA = "ERR_RETRIEVING_OVF_VA";
  /**
  * {0} is the object ID of the virtual appliance for which we attempted to get the new targets
  * 
  * DNZEMW300E Could not get targets for deploying a new virtual system for the virtual appliance {0}
  */
  public static final String ERR_RETRIEVING_NEW_VA_TARGETS = "ERR_RETRIEVING_NEW_VA_TARGETS";
  /**
  * {0} is the object ID of the virtual appliance for which we attempted to get the existing targets
  * 
  * DNZEMW301E Could not get targets for deploying to an existing virtual system for the virtual appliance {0}
  */
  public static final String ERR_RETRIEVING_EXISTING_VA_TARGETS = "ERR_RETRIEVING_EXISTING_VA_TARGETS";
  /**
  * DNZEMW302E Repositories may not be available
  */
  public static final String ERR_REPOS_NOT_AVAILABLE = "ERR_REPOS_NOT_AVAILABLE";
  /**
  * DNZEMW303E Cannot deploy virtual appliance {0} to any of the current targets. 
  */
  public static final String ERR_CANNOT_DEPLOY_VA = "ERR_CANNOT_DEPLOY_VA";
  /**
  * DNZEMW304E Problem retrieving properties for deploying virtual appliance {0} to target {1}
  */
  public static final String ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS = "ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS";
  /**
  * DNZEMW305E Cannot deploy the virtual appliance with object ID {0} to the server with object ID {1}. 
  */
  public static final String ERR_NO_DEPLOY_VA_CUSTOMIZATIONS = "ERR_NO_DEPLOY_VA_CUSTOMIZATIONS";
  /**
  * DNZEMW306E The Director task service is not available.
  */
  public static final String ERR_TASK_SERVICE_UNAVAILABLE = "ERR_TASK_SERVICE_UNAVAILABLE";
  /**
  * DNZEMW307I Deployment of virtual appliance "{0}" started.
  */
  public static final String VA_DEPLOYMENT_STARTED = "VA_DEPLOYMENT_STARTED";

  /**
  * DNZEMW307E Task not found {0}. 
  */
  public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
  /**
  * DNZEMW308E Problem deploying virtual appliance {0}: {1}
  */
  public static final String ERR_BAD_DEPLOY_VA = "ERR_BAD_DEPLOY_VA";
  /**
  * DNZEMW309E The image and content service is not available in this instance of Director.
  */
  public static final String ERR_IMAGE_SERVICE_UNAVAILABLE = "ERR_IMAGE_SERVICE_UNAVAILABLE";
  /**
  * DNZEMW310E Virtual appliance with object ID {0} does not have any targets available for deployment.
  */
  public static final String ERR_NO_TARGETS_FOUND = "ERR_NO_TARGETS_FOUND";
  /**
  * DNZEMW311E Server with object ID {0} is not a target for the Virtual Appliance with object ID {1}. 
  */
  public static final String ERR_TARGET_NOT_FOUND = "ERR_TARGET_NOT_FOUND";
  /**
  * The specified media type is not valid.
  * DNZEMW312E The media type {0} is invalid
  */
  public static final String ERR_BAD_MEDIA_TYPE = "ERR_BAD_MEDIA_TYPE";
  /**
  * DNZEMW313E No Virtual Appliances were found. 
  */
  public static final String ERR_NO_VA_FOUND = "ERR_NO_VA_FOUND";
  /**
  * DNZEMW314E Could not find workload: {0} 
  */
  public static final String ERR_WORKLOAD_NOT_FOUND = "ERR_WORKLOAD_NOT_FOUND";
  /**
  * DNZEMW315E Problem parsing JSON string: {0}
  */
  public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON";
  /**
  * There was an error marshalling the virtual appliance {0}
  * DNZEMW316E There was an error marshalling the virtual appliance {0}
  */
  public static final String ERR_MARSHALLING_VA = "ERR_MARSHALLING_VA";
  /**
  * There was an error writing the JSON representation of virtual appliance {0} to the output stream {1}
  * DNZEMW317E There was an error writing the JSON representation of virtual appliance {0} to the output stream {1}
  */
  public static final String ERR_WRITING_JSON_FOR_VA = "ERR_WRITING_JSON_FOR_VA";
  /**
  * There was an error marshalling the virtual appliance {0} in XML
  * DNZEMW319E There was an error marshalling the virtual appliance {0} in XML
  */
  public static final String ERR_MARSHALLING_VA_XML = "ERR_MARSHALLING_VA_XML";
  /**
  * The media type is null
  * DNZEMW321E The media type is null.
  */
  public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
  /**
   * DNZEMW328I Deployment services created at {0}.
   */
  public static final String INFO_NEW_DEPLOYMENT_SERVICE = "INFO_NEW_DEPLOYMENT_SERVICE";
  /**
  * DNZEMW330E JSON capture information parsing failed: the JSON object is not named "capture".
  */
  public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT";
  /**
  * This error occurs if the name property is missing when the capture JSON object is being parsed. The name property is mandatory.
  * DNZEMW331E JSON capture information parsing failed: name is required.
  */
  public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME";
  /**
  * Capturable is mandatory when capturing a VS to a repository.
  * DNZEMW332E JSON capture information parsing failed: Capturable object ID is required.
  */
  public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE";
  /**
  * This error occurs if the capturable OID is invalid in the received capture object
  * DNZEMW333E JSON capture information parsing failed: capturable should be a valid OID.
  */
  public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE";
  /**
  * DNZEMW334E Parsing capture json object failed: {0}
  */
  public static final String ERR_UNMARSHALLING_JSON_CAPTURE = "ERR_UNMARSHALLING_JSON_CAPTURE";
  /**
  * Repository is mandatory when capturing a VS to a repository.
  * DNZEMW335E JSON capture information parsing failed: repository object ID is required.
  */
  public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY";
  /**
  * Unable to delete virtual appliance {0}
  * DNZEMW336E Error deleting virtual appliance {0}: {1}
  */
  public static final String ERR_BAD_DELETE_VA = "ERR_BAD_DELETE_VA";
  /**
  * {0} is the object ID of the virtual appliance being imported
  * DNZEMW337E Problem retrieving properties for importing virtual appliance {0} to target {1}
  */
  public static final String ERR_BAD_IMPORT_VA_CUSTOMIZATIONS = "ERR_BAD_IMPORT_VA_CUSTOMIZATIONS";
  /**
   * DNZEMW339E Repository OID is not valid: {0}
   */
  public static final String ERR_BAD_REPOSITORY_OID = "ERR_BAD_REPOSITORY_OID";
  /**
   * DNZEMW340I Started a new job [{0}] for deleting a virtual appliance.\n You may check on its status at the following URI: {1}
   */
  public static final String MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED = "MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED";
  /**
  * There was an error marshalling workload {0} in XML.
  * DNZEMW341E There was an error marshalling workload {0} in XML.
  */
  public static final String ERR_MARSHALLING_WORKLOAD_XML = "ERR_MARSHALLING_WORKLOAD_XML";
  /**
  * There was an error marshalling the workload {0} to JSON
  * DNZEMW342E There was an error marshalling the workload {0} to JSON
  */
  public static final String ERR_MARSHALLING_WORKLOAD = "ERR_MARSHALLING_WORKLOAD";
  /**
  * There was an error writing the JSON representation of workload {0} to the output stream {1}.
  * DNZEMW343E There was an error writing the JSON representation of workload {0} to the output stream {1}.
  */
  public static final String ERR_WRITING_JSON_FOR_WORKLOAD = "ERR_WRITING_JSON_FOR_WORKLOAD";
  /**
  * DNZEMW345E Could not find workload: {0}
  */
  public static final String DNZEMW345E = "DNZEMW345E";

  /**
  * Invalid state
  * DNZEMW346E Invalid state: [{0}]. State must be ID from the OperationalMode enumeration 
  */
  public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";
  /**
  * Workload status
  * DNZEMW347I Workload status is: {0}
  */
  public static final String WL_STATUS = "WL_STATUS";
  /**
  * DNZEMW348I Workload update job activation has been already started for this workload. \nCheck the status of the activation job in the following URL: {0}
  */
  public static final String UPDATE_WL_JOB_ALREADY_STARTED = "UPDATE_WL_JOB_ALREADY_STARTED";
  /**
  * DNZEMW349I Started a new workload update job activation.\nCheck the status of the activation job in the following URL: {0}
  */
  public static final String NEW_UPDATE_WL_JOB_STARTED = "NEW_UPDATE_WL_JOB_STARTED";
  /**
  * DNZEMW350I Workload update completed successfully.
  */
  public static final String WL_UPDATE_COMPLETED = "WL_UPDATE_COMPLETED";
  /**
  * DNZEMW351E WorkloadOid is null
  */
  public static final String NULL_WORKLOAD_OID = "NULL_WORKLOAD_OID";
  /**
  * DNZEMW352E An error occurred while creating the {0} representation for {1}
  */
  public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
  /**
   * DNZEMW353E There was a error getting the customizations for capturing server [{0}] as a virtual appliance in repository [{1}] - {2}
   */
  public static final String ERR_GETTING_CAPTURE_CUST = "ERR_GETTING_CAPTURE_CUST";
  /**
   * DNZEMW354E Workload is null
   */
  public static final String ERR_WORKLOAD_NULL = "ERR_WORKLOAD_NULL";
  /**
   * DNZEMW355E Capturable OID is null
   */
  public static final String ERR_NULL_CAPTURABLE_OID = "ERR_NULL_CAPTURABLE_OID";
  /**
   * DNZEMW356E The repository OID is null
   */
  public static final String ERR_NULL_REPOS_OID = "ERR_NULL_REPOS_OID";
  /**
   * DNZEMW357E The capture information is null
   */
  public static final String ERR_NULL_CAPTURE_INFO = "ERR_NULL_CAPTURE_INFO";
  /**
   * DNZEMW358E The virtual appliance file is null
   */
  public static final String ERR_NULL_VA_FILE = "ERR_NULL_VA_FILE";
  /**
   * DNZEMW359E The virtual appliance object ID is null
   */
  public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
  /**
  * DNZEMW360E The virtual appliance OID is not in the correct form
  */
  public static final String ERR_BAD_VA_OID = "ERR_BAD_VA_OID";
  /**
  * DNZEMW361E Problem while packing the parameters for deleting a virtual appliance: {0}
  */
  public static final String ERR_PACKING_VA_DELETE_PARMS = "ERR_PACKING_VA_DELETE_PARMS";
  /**
  * A workload must contain at least one virtual system
  * DNZEMW362E A workload must contain at least one virtual system
  */
  public static final String ERR_WORKLOAD_NO_SERVERS = "ERR_WORKLOAD_NO_SERVERS";
  /**
  * There was a problem setting up workload properties: {0}
  * DNZEMW363E There was a problem setting up workload properties: {0}
  */
  public static final String ERR_WORKLOAD_PROPERTIES = "ERR_WORKLOAD_PROPERTIES";
  /**
  * Error when creating the workload {0}
  * DNZEMW364E Error when creating the workload {0}
  */
  public static final String ERR_WORKLOAD_CREATE = "ERR_WORKLOAD_CREATE";

  /**
   * Error when getting capture criteria
   * DNZEMW365E There was a problem getting the capturable server criteria: {0}
   */
  public static final String ERR_GETTING_CAPTURE_CRITERIA = "ERR_GETTING_CAPTURE_CRITERIA";
  /**
   * Workload not found
   * DNZEMW367E Workload with object ID {0} was not found
   */
  public static final String ERR_WORKLOAD_OID_NOT_FOUND = "ERR_WORKLOAD_OID_NOT_FOUND";
  /**
  * Error updating the workload state
  * DNZEMW368E There was a problem updating the workload state {0}: {1}
  */
  public static final String ERR_WORKLOAD_UPDATE_STATE = "ERR_WORKLOAD_UPDATE_STATE";

  /**
  * Workload update problem
  * DNZEMW369E Error updating the workload: {0}
  */
  public static final String ERR_WORKLOAD_UPDATE = "ERR_WORKLOAD_UPDATE";

  /**
  * Problem with workload state ID
  * DNZEMW370E State ID {0} is not supported. Only transitions to Started (8) and Stopped (5) are permitted.
  */
  public static final String ERR_WORKLOAD_STATE = "ERR_WORKLOAD_STATE";

  /**
  * Problem getting the VS query criteria
  * DNZEMW371E There was a problem getting the VS query criteria for workload {0}:  {1}
  */
  public static final String ERR_WORKLOAD_GET_VS = "ERR_WORKLOAD_GET_VS";

  /**
  * Create the virtualization services facade with context x and locale y
  * DNZEMW372I Creating Virtualization Services facade with context {0} and Locale {1}
  */
  public static final String CREATE_VS_FACADE = "CREATE_VS_FACADE";
  /**
  * No repository found for OID x
  * DNZEMW374E No repository found for OID {0}
  */
  public static final String REPOS_OID_NOT_FOUND = "REPOS_OID_NOT_FOUND";
  /**
  * Problem - Updatable object is null
  * DNZEMW375E Updatable object is null
  */
  public static final String NULL_UPDATE_OBJECT = "NULL_UPDATE_OBJECT";
  /**
  * Problem - the lastChange is null
  * DNZEMW376E The updatable last change date is null
  */
  public static final String NULL_LAST_CHANGE = "NULL_LAST_CHANGE";
  /**
   * Error while filtering server by ID.
   * DNZEMW378E Cannot filter null servers.
   */
  public static final String NULL_SERVER_FILTER = "NULL_SERVER_FILTER";

  /**
   * DNZEMW379E there was an error marshalling target server {0} to json
   */
  public static final String ERR_MARSHALL_TARGET_SERVER = "ERR_MARSHALL_TARGET_SERVER";
  
  /**
   * DNZEMW380E there was an error writing the JSON representation of target server {0} to the output stream {1}
   */
  public static final String ERR_WRITING_TARGET_SERVER = "ERR_WRITING_TARGET_SERVER";
  
  /**
   * DNZEMW381E There was an error marshalling the target collection to JSON.
   */
  public static final String ERR_MARSHALL_TARGET_COLLECTION_JSON = "ERR_MARSHALL_TARGET_COLLECTION_JSON";
  
  /**
   * DNZEMW382E There was an error marshalling the target collection to XML.
   */
  public static final String ERR_MARSHALL_TARGET_COLLECTION_XML = "ERR_MARSHALL_TARGET_COLLECTION_XML";
  
  /**
   * Key for DNZEMW383E. Its pattern in CONTENTS takes one argument, {0}, the target server that
   * could not be marshalled to XML.
   */
  public static final String ERR_MARSHALL_TARGET_SERVER_XML = "ERR_MARSHALL_TARGET_SERVER_XML";
  
  /**
   * Key for DNZEMW384E. {0} is the target server and {1} the output it was being written to as
   * XML.
   */
  public static final String ERR_WRITING_TARGET_SERVER_XML = "ERR_WRITING_TARGET_SERVER_XML";

  /**
   *  DNZEMW385E {0} contains an invalid object identifier: {1}
   */
  public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
  
  /**
   *  DNZEMW386E {0} should be an array of object identifiers
   */
  public static final String ERR_INVALID_OID_ARRAY = "ERR_INVALID_OID_ARRAY";

  /**
   *  DNZEMW387E There was an error reading the user supplied OVA file
   */
  public static final String ERR_READING_OVA = "ERR_READING_OVA";

  /**
   *  DNZEMW388E There was an error reading the user supplied OVF file
   */
  public static final String ERR_READING_OVF = "ERR_READING_OVF";

  /**
   *  DNZEMW389E There was an error occurred creating the representation for the targets in {0}: {1}
   */
  public static final String ERR_CREATING_TARGETS = "ERR_CREATING_TARGETS";
  
  /**
   *  DNZEMW390E There was an error occurred creating the representation for the target server in {0}: {1}
   */
  public static final String ERR_CREATING_TARGET = "ERR_CREATING_TARGET";
  
  /**
   *  DNZEMW391E Could not determine date last changed for this Virtual Appliance: {0}
   */
  public static final String ERR_DETERMINE_VA_DATE = "ERR_DETERMINE_VA_DATE";

   /**
   *  DNZEMW392E Could not determine date last changed for this Workload: {0}
   */
  public static final String ERR_DETERMINE_WORKLOAD_DATE_CHANGED = "ERR_DETERMINE_WORKLOAD_DATE_CHANGED";
  
  /**
   *  DNZEMW394E System error in the JAX-RS implementation
   */
  public static final String JAX_RS_ERROR = "JAX_RS_ERROR";
  
  /**
   *  DNZEMW395I Capturing virtual appliance "{0}": {1}
   */
  public static final String VA_CREATED_VIA_CAPTURE = "VA_CREATED_VIA_CAPTURE";
  
  /**
   *  DNZEMW396I Workload [{0}] creation started.
   */
  public static final String WORKLOAD_CREATION_STARTED = "WORKLOAD_CREATION_STARTED";

  /**
   * This error occurs when the JAX-RS provider receives a virtual appliance resource instance
   * that it can not bind to virtual appliance data objects.
   * DNZEMW396E The resource instance is not a Virtual Appliance.
   */
  public static final String RESOURCE_NOT_VA = "RESOURCE_NOT_VA";

  /**
   * This error occurs when the JAX-RS provider receives a workload resource instance that it
   * can not bind to workload data objects.
   * DNZEMW397E The resource instance is not a Workload.
   */
  public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";

  /**
   * This error occurs when the JAX-RS provider receives a resource instance of unsupported type
   * as a deployment target.
   * DNZEMW398E Resource instance of type "{0}" is not a valid deployment target: acceptable types are servers, platforms, system pools, and workload instances.
   */
  public static final String RESOURCE_NOT_VALID_TARGET = "RESOURCE_NOT_VALID_TARGET";

  /**
  * The criteria for the repository data model could not be 
  * determined.
  */
  public static final String ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL = "ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL";

  /**
  * This error occurs if a specified repository resource URI does not resolve to a repository.
  * DNZEMW400E Repository not found: {0}
  */
  public static final String ERR_REPOSITORY_NOT_FOUND = "ERR_REPOSITORY_NOT_FOUND";

  /**
  * This error occurs when the JAX-RS provider receives a repository resource instance that it
  * can not bind to repository data objects.
  * DNZEMW401E The resource instance is not an image repository.
  */
  public static final String RESOURCE_NOT_A_REPOSITORY = "RESOURCE_NOT_A_REPOSITORY";

  /**
   * DNZEMW402E Error when marshalling: {0}
   */
  public static final String ERR_MARSHALLING = "ERR_MARSHALLING";

  /**
   * DNZEMW403E Error while writing JSON stream to output: {0}
   */
  public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";

  /**
   * DNZEMW404E Specified capture candidate with object ID "{0}" was not found or the resources is not a valid capture candidate.
   */
  public static final String ERR_CAPTURABLE_NOT_FOUND = "ERR_CAPTURABLE_NOT_FOUND";

  /**
   * DNZEMW405E Workload creation is not supported - attempting deployment using non-interactive deployment task.
   */
  public static final String ERR_WORKLOAD_CREATION_NOT_SUPPORTED = "ERR_WORKLOAD_CREATION_NOT_SUPPORTED";

  /**
   * DNZEMW406E A problem occurred while packing the parameters for deploying a virtual appliance.
   */
  public static final String ERR_PACKING_DEPLOY_TASK_PARAMETERS = "ERR_PACKING_DEPLOY_TASK_PARAMETERS";

  /**
   *  DNZEMW407E The mandatory query parameter 'q' is missing.
   */
  public static final String ERROR_MISSING_QUERY_PARAMETER_Q = "ERROR_MISSING_QUERY_PARAMETER_Q";

  /**
   * DNZEMW408E The parameter "resilient" is only allowed when target is a system pool
   */
  public static final String ERR_RESILIENT_SYSTEM_POOL = "ERR_RESILIENT_SYSTEM_POOL";


  /**
   * DNZEMW409E Property 'deploymentplanid' is not found in the workload. This is required for deploying to a system pool
   */
  public static final String VALIDATION_DP_ID_NOT_FOUND = "VALIDATION_DP_ID_NOT_FOUND";

  /**
   * DNZEMW410E Property 'deploymentplanid' can only be specified when deploying to a system pool
   */
  public static final String VALIDATION_DP_ID_SYSTEM_POOL = "VALIDATION_DP_ID_SYSTEM_POOL";

  /**
   *  DNZEMW411E "{0}" is a required query parameter for this service.
   */
  public static final String ERROR_REQUIRED_PARAMETER = "ERROR_REQUIRED_PARAMETER";

  /**
   *  DNZEMW412E Query parameters are null.
   */
  public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";

  /**
   * Problem getting the query criteria for system pools
   * DNZEMW413E There was a problem getting the system pool query criteria for workload {0}:  {1}
   */
  public static final String ERR_WORKLOAD_GET_SP = "ERR_WORKLOAD_GET_SP";

  /**
   * DNZEMW414E The resource instance is not a system pool.
   */
  public static final String RESOURCE_NOT_SYSTEM_POOL = "RESOURCE_NOT_SYSTEM_POOL";
  
  /**
   * DNZEMW415E The system pool does not support the parameter 'resilient'
   */
  public static final String SYSTEM_POOL_NOT_RESILIENT = "SYSTEM_POOL_NOT_RESILIENT";

  /**
   * DNZEMW416E Property 'deploymentplanid' in the workload is not valid
   */
  public static final String VALIDATION_DP_ID_BAD = "VALIDATION_DP_ID_BAD";


  /**
   * DNZEMW417E Mixed deployment types are requested. {0}. {1}
   */
  public static final String VALIDATION_MIXED_DEPLOYMENT_TARGETS = "VALIDATION_MIXED_DEPLOYMENT_TARGETS";
  /**
   * DNZEMW419E The list of deployment targets contains at least one new deployment target ({0}), but multiple new deployments are not supported. Cause: {1}
   */
  public static final String VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS = "VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS";

  /**
  * DNZEMW373E An error occurred during the current virtualization operation: {0}
  */
  public static final String VIRTUALIZATION_OPERATION_ERROR = "VIRTUALIZATION_OPERATION_ERROR";
  /**
  * DNZEMW418E An error occurred during the current virtualization operation.\n Cause: {0}
  */
  public static final String VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE = "VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE";

  /**
   * DNZEMW420E Expected a JSON array for element \"{0}\"
   */
  public static final String ERR_EXPECTED_AN_ARRAY = "ERR_EXPECTED_AN_ARRAY";
  /**
   * DNZEMW421E There is an unknown error while getting customization for virtual appliance [{0}]
   */
  public static final String UNK_ERROR_GET_VA_CUST = "UNK_ERROR_GET_VA_CUST";
  /**
   * DNZEMW422E There is an exception while getting customization for virtual appliance [{0}]
   */
  public static final String ERR_GET_VA_CUST = "ERR_GET_VA_CUST";
  /**
  * There was a problem getting the VS query criteria for VA {0}
  * DNZEMW423E There was a problem getting the VS query criteria for VA {0}
  */
  public static final String ERR_VA_GET_VS = "ERR_VA_GET_VS";

  /**
  * DNZEMW424E A problem occurred while packing the parameters for rebasing to version {0}.
  */
  public static final String ERR_PACKING_REBASE_PARMS = "ERR_PACKING_REBASE_PARMS";
  /**
  * DNZEMW425E Could not get targets for deploying to an existing virtual system
  */
  public static final String ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS = "ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS";
  /**
   * DNZEMW426I Started a new job [{0}] for rebasing a virtual appliance.\n You may check on its status at the following URI: {1}
   */
  public static final String MSG_REBASE_JOB_NUMBER_STARTED = "MSG_REBASE_JOB_NUMBER_STARTED";
  /**
  * DNZEMW427E The format of the commit type is bad.
  */
  public static final String ERR_BAD_COMMIT_TYPE = "ERR_BAD_COMMIT_TYPE";

  /**
   * DNZEMW428E Error when marshalling: {0}
   */
  public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";

  /**
   * DNZEMW429E {0} is not a valid expression query.
   */
  public static final String NOT_VALID_EXPRESSION_QUERY = "NOT_VALID_EXPRESSION_QUERY";

  /**
  * Error capturing server criteria for workload 
  * DNZEMW430E Error capturing server criteria for workload 
  */
  public static final String ERROR_VS_CRITERIA_FOR_WORKLOAD = "ERROR_VS_CRITERIA_FOR_WORKLOAD";

  /**
  * No valid server found as candidate
  * DNZEMW431E No valid server found as candidate
  */
  public static final String ERROR_NO_VALID_VS_FOR_WORKLOAD = "ERROR_NO_VALID_VS_FOR_WORKLOAD";

  /**
  * Not Valid resilient policy
  * DNZEMW432E Not valid resilient policy 
  */
  public static final String ERROR_NOT_VALID_RESILIENT_POLICY = "ERROR_NOT_VALID_RESILIENT_POLICY";

  /**
   *  DNZEMW433E Problem while deleting workload(s)
   */
  public static final String ERR_BAD_DELETE_WORKLOAD = "ERR_BAD_DELETE_WORKLOAD";

  /**
   *  DNZEMW434I New delete workload(s) operation submitted
   */
  public static final String MSG_NEW_DELETE_WORKLOAD_STARTED = "MSG_NEW_DELETE_WORKLOAD_STARTED";

  /**
  * The criteria for the workload data model could not be 
  * determined.
  */
  public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";     

   /**
   * DNZEMW436E Cannot migrate a server in TPM for Images to VMControl when no server or host is specified.
   */
  public static final String MIG_VALIDATION_TARGET_NOT_SPECIFIED = "MIG_VALIDATION_TARGET_NOT_SPECIFIED";
  
  /**
   * DNZEMW437E Cannot migrate a server in TPM for Images to VMControl.  {0} is a required field.
   */
  public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE";
  
   /**
   * DNZEMW438E Server with UUID {0} in TPM for Images cannot be migrated to VMControl.    Server with UUID {0} does not exist.
   */
  public static final String VALIDATION_MIGSRV_DOES_NOT_EXIST = "VALIDATION_MIGSRV_DOES_NOT_EXIST";
  
  /**
   * DNZEMW439E Cannot migrate a server in TPM for Images to VMControl.    Host system {0} is not a valid target for migration of server {1} from TPM for Images to VMControl.
   */
  public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE = "VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE";
   
  /**
   * DNZEMW440E Problem retrieving properties for migrating server {0} to target {1}
   */
  public static final String ERR_BAD_MIGRATE_CUSTOMIZATIONS = "ERR_BAD_MIGRATE_CUSTOMIZATIONS";
  /**
   * DNZEMW441E The Director Task for migrating a server from TPM for Images to VMControl is not available.
   */
  public static final String ERR_MIG_SERVICE_UNAVAILABLE = "ERR_MIG_SERVICE_UNAVAILABLE";
  
  /**
   * DNZEMW442I Migration of server "{0}" to host "{1}" started.
   */
  public static final String MIGRATION_STARTED = "MIGRATION_STARTED";


  /**
   * DNZEMW443E Problem migrating server {0} to host {1} using TPM for Images: {2}
   */
  public static final String ERR_BAD_MIGRATION = "ERR_BAD_MIGRATION";
  
  /**
   * DNZEMW444E No servers managed by TPM for Images were found. 
   */
  public static final String ERR_NO_MIGSRV_FOUND = "ERR_NO_MIGSRV_FOUND";

  
  /**
   * DNZEMW445E There was an error marshalling the source server {0} for migration to JSON
   */
  public static final String ERR_MARSHALLING_MIGSRV = "ERR_MARSHALLING_MIGSRV";

  
  /**
   * DNZEMW446E There was an error writing the JSON representation of source server {0} for migration to the output stream {1}
   */
  public static final String ERR_WRITING_JSON_FOR_MIGSRV  = "ERR_WRITING_JSON_FOR_MIGSRV";

  
  /**
   * DNZEMW447E There was an error marshalling the source server {0} for migration in XML
   */
  public static final String ERR_MARSHALLING_MIGSRV_XML = "ERR_MARSHALLING_MIGSRV_XML";

  /**
   * DNZEMW448I Migration job activation has been already started for this server. \nCheck the status of the activation job in the following URL: {0}
   */
  public static final String UPDATE_MIGRATE_JOB_ALREADY_STARTED = "UPDATE_MIGRATE_JOB_ALREADY_STARTED";
  
  /**
   * Returns the key and message pairs of this resource bundle.
   *
   * @return The mapping between message keys and message patterns.
   */
  public Object[][] getContents()
    {
    // Returns the one static CONTENTS array itself, not a copy, so every call hands back the same
    // rows. ListResourceBundle builds its own key map from these rows on the first lookup. In that
    // map a later row with a repeated key replaces the earlier one, and a null key or value makes
    // the build fail with a NullPointerException. CONTENTS is declared below this method, which is
    // fine because static initialization is done before any instance method can run.
    return CONTENTS;
    }

  /** The array which contains the mapping between the message symbolic name (key) and the
   * actual ready made message which will be received by the clients. The ready made messages
   * can include also parameters such as {0} and {1} and they can be passed to
   * as a MessageFormat instance. I.e. the message is actually a pattern.*/
  private static final Object[][] CONTENTS =
    {
    // Name of the property to add VA specific properties during deployment
    { DEPLOY_PROP_NAME, "Anpassung der Implementierung" },
    { DEPLOY_PROP_DESCRIPTION, "Anpassbare Eigenschaften f\u00fcr die Implementierung einer neuen virtuellen Einheit \"{0}\" auf Server(n) \"{1}\" " },
    // Name of the property to add VA specific properties during import
    { VA_CUST_PROP_NAME, "Anpassung der virtuellen Einheit" },
    { VA_CUST_PROP_DESCRIPTION, "Anpassbare Eigenschaften f\u00fcr die virtuelle Einheit \"{0} " },
    // Name to add customization to capture a virtual appliance
    { CAPTURE_PROP_NAME, "forCapture" },
    { CAPTURE_PROP_DESCRIPTION, "Anpassbare Eigenschaften f\u00fcr das Erfassen des virtuellen Servers \"{0}\" im Repository \"{1}\" " },
    { TARGET_OID_IS_NEW_DEPLOYMENT, "Das Ziel \"{0}\" ist eine neue Implementierung." },
    { TARGET_OID_IS_EXISTING_DEPLOYMENT, "Das Ziel \"{0}\" ist eine bestehende Implementierung." },
    // Name of the property to add server specific properties during migration
    { MIGRATE_PROP_NAME, "Anpassung der Migration des Servers" },
    { MIGRATE_PROP_DESCRIPTION, "Anpassbare Eigenschaften f\u00fcr die Migration des Servers \"{0}\" aus TPM for Images zu VMControl" },
    { UnknownState, "Unbekannt" },
    { NORTHBOUND_ACTIVATOR_LOGGER_INFO, "DNZEMW250I F\u00fcr die Protokollfunktion wird folgende Konfigurationsdatei verwendet: {0}"},
    { NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD, "DNZEMW251W Die Konfigurationsdatei {0} der Protokollfunktion konnte nicht geladen werden. Es wird die Konfiguration der Director-Protokollfunktion verwendet." },
    { VALIDATION_TARGET_NOT_SPECIFIED, "DNZEMW252E Es wurden keine virtuellen Einheiten, Ziele oder virtuellen Server angegeben. Die Workload kann nicht erstellt werden." },
    { VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY, "DNZEMW253E {0} ist ein erforderliches Feld, wenn eine Workload \u00fcber das Deployment-Tool erstellt wird." },
    { VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED, "DNZEMW254E eine virtuelle Einheit kann nicht implementiert werden, wenn Capture-Server angegeben sind." },
    { VALIDATION_VA_DOES_NOT_EXIST, "DNZEMW255E Die virtuelle Einheit {0} ist nicht vorhanden." },
    { VALIDATION_TARGET_DOES_NOT_SUPPORT_VA, "DNZEMW256E Das Ziel {0} unterst\u00fctzt nicht die Implementierung der virtuellen Einheit {1}."},
    { VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL, "DNZEMW257E {0} ist ein erforderliches Feld, wenn eine Workload manuell erstellt wird." },
    { VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED, "DNZEMW258E Es k\u00f6nnen keine Workloads mit dem/den gegebenen Server(n) erstellt werden, wenn eine virtuelle Einheit angegeben ist." },
    { INFO_OVA_IS_SIGNED, "DNZEMW259I Diese OVA-Datei ist signiert. Die Signatur wird validiert..." },
    { INFO_OVA_SIGNATURE_VALIDATED, "DNZEMW260I Die OVA-Signatur wurde erfolgreich validiert." },
    { ERROR_INVALID_OVA_SIGNATURE, "DNZEMW261E Ung\u00fcltige oder fehlende OVA-Signatur." },
    { INFO_UNSIGNED_OVA_IMPORT, "DNZEMW262I Der OVA-Import ist nicht signiert." },
    { LOGGER_INIT_FAILED, "DNZEMW269E Die Initialisierung der {0}-Protokollfunktion ist fehlgeschlagen." },
    { ERR_UNDETERMINED_VA_DATA_MODEL, "DNZEMW296E Die Kriterien f\u00fcr das Datenmodell virtueller Einheiten konnten nicht ermittelt werden." },
    { ERR_VA_NOT_FOUND, "DNZEMW297E Die virtuelle Einheit wurde nicht gefunden: {0}." },
    { INFO_SEARCHING_OVF_VA, "DNZEMW298I Die OVF-Datei f\u00fcr die virtuelle Einheit mit der Objekt-ID {0} wird gesucht." },
    { ERR_RETRIEVING_OVF_VA, "DNZEMW299E Die OVF-XML-Datei f\u00fcr die virtuelle Einheit mit der Objekt-ID {0} kann nicht abgerufen werden." },
    { ERR_RETRIEVING_NEW_VA_TARGETS, "DNZEMW300E Es k\u00f6nnen keine Ziele f\u00fcr die Implementierung eines neuen virtuellen Servers f\u00fcr die virtuelle Einheit {0} gefunden werden." },
    { ERR_RETRIEVING_EXISTING_VA_TARGETS, "DNZEMW301E Es k\u00f6nnen keine Ziele f\u00fcr die Implementierung eines bestehenden virtuellen Servers f\u00fcr die virtuelle Einheit {0} gefunden werden." },
    { ERR_REPOS_NOT_AVAILABLE, "DNZEMW302E Die Repositorys sind m\u00f6glicherweise nicht verf\u00fcgbar." },
    { ERR_CANNOT_DEPLOY_VA, "DNZEMW303E Es ist nicht m\u00f6glich, die virtuelle Einheit {0} auf einem der aktuellen Server zu implementieren." },
    { ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS, "DNZEMW304E Beim Abrufen der Anpassungseigenschaften f\u00fcr die Implementierung der virtuellen Einheit {0} auf dem Ziel {1} ist ein Fehler aufgetreten." },
    { ERR_NO_DEPLOY_VA_CUSTOMIZATIONS, "DNZEMW305E Es ist nicht m\u00f6glich, die virtuelle Einheit mit der Objekt-ID {0} auf dem Server {1} zu implementieren." },
    { ERR_TASK_SERVICE_UNAVAILABLE, "DNZEMW306E Der Task-Service von Director ist nicht verf\u00fcgbar." },
    { VA_DEPLOYMENT_STARTED, "DNZEMW307I Die Implementierung der virtuellen Einheit \"{0}\" wurde gestartet." },
    { ERR_TASK_NOT_FOUND, "DNZEMW307E Task nicht verf\u00fcgbar: {0}." },
    { ERR_BAD_DEPLOY_VA, "DNZEMW308E Beim Implementieren der virtuellen Einheit {0} ist ein Fehler aufgetreten: {1} " },
    { ERR_IMAGE_SERVICE_UNAVAILABLE, "DNZEMW309E Der Image-Service ist in dieser Director-Instanz nicht verf\u00fcgbar." },
    { ERR_NO_TARGETS_FOUND, "DNZEMW310E Die virtuelle Einheit mit der Objekt-ID {0} besitzt keine verf\u00fcgbaren Implementierungsziele." },
    { ERR_TARGET_NOT_FOUND, "DNZEMW311E Der Server mit der Objekt-ID {0} ist kein Implementierungsziel f\u00fcr die virtuelle Einheit mit der Objekt-ID {1}." },
    { ERR_BAD_MEDIA_TYPE, "DNZEMW312E Ung\u00fcltiger Medientyp: {0}." },
    { ERR_NO_VA_FOUND, "DNZEMW313E Es wurden keine virtuellen Einheiten gefunden." },
    { ERR_WORKLOAD_NOT_FOUND, "DNZEMW314E Die Workload wurde nicht gefunden: {0} " },
    { ERR_PARSING_JSON, "DNZEMW315E Bei der Analyse einer JSON-Zeichenfolge ist ein Fehler aufgetreten: {0} " },
    { ERR_MARSHALLING_VA, "DNZEMW316E Beim Marshalling der virtuellen Einheit {0} in JSON ist ein Fehler aufgetreten." },
    { ERR_WRITING_JSON_FOR_VA, "DNZEMW317E Beim Schreiben der JSON-Darstellung der virtuellen Einheit {0} in das Ausgabeprogramm {1} ist ein Fehler aufgetreten." },
    { ERR_MARSHALLING_VA_XML, "DNZEMW319E Beim Marshalling der virtuellen Einheit {0} in XML ist ein Fehler aufgetreten." },
    { ERR_NULL_MEDIA_TYPE, "DNZEMW321E Der Medientyp weist den Wert null auf." },
    { INFO_NEW_DEPLOYMENT_SERVICE, "DNZEMW328I Implementierungsservices wurden in {0} erstellt." },
    { ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT, "DNZEMW330E Bei der Analyse der JSON-Erfassungsinformationen ist ein Fehler aufgetreten. Das JSON-Objekt hei\u00dft nicht \"capture\"." },
    { ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME, "DNZEMW331E Fehler bei der Analyse der JSON-Erfassungsinformationen: \"name\" ist erforderlich." },
    { ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE, "DNZEMW332E Fehler bei der Analyse der JSON-Erfassungsinformationen: Die Objekt-ID \"capturable\" ist erforderlich."}, 
    { ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE, "DNZEMW333E Fehler bei der Analyse der JSON-Erfassungsinformationen: \"capturable\" sollte eine g\u00fcltige Objekt-ID sein." },
    { ERR_UNMARSHALLING_JSON_CAPTURE, "DNZEMW334E Fehler bei der Analyse des JSON-Erfassungsobjekts: {0} " },
    { ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY, "DNZEMW335E Fehler bei der Analyse der JSON-Erfassungsinformationen: Die Objekt-ID \"repository\" ist erforderlich."},
    { ERR_BAD_DELETE_VA, "DNZEMW336E Beim L\u00f6schen der virtuellen Einheit {0} ist ein Fehler aufgetreten: {1} " },
    { ERR_BAD_IMPORT_VA_CUSTOMIZATIONS, "DNZEMW337E Beim Abrufen der Anpassungseigenschaften f\u00fcr den Import der virtuellen Einheit {0} auf dem Ziel {1} ist ein Fehler aufgetreten." },
    { ERR_BAD_REPOSITORY_OID, "DNZEMW339E Die Objekt-ID des Repositorys ist nicht g\u00fcltig: {0} " },
    { MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED, "DNZEMW340I Ein neuer Job \"Virtuelle Einheit l\u00f6schen\" [{0}] wurde gestartet.\nUnter dem folgenden URI k\u00f6nnen Sie den Status abrufen: {1} " },
    { ERR_MARSHALLING_WORKLOAD_XML, "DNZEMW341E Beim Marshalling der Workload {0} in XML ist ein Fehler aufgetreten." },
    { ERR_MARSHALLING_WORKLOAD, "DNZEMW342E Beim Marshalling der Workload {0} in JSON ist ein Fehler aufgetreten." },
    { ERR_WRITING_JSON_FOR_WORKLOAD, "DNZEMW343E Beim Schreiben der JSON-Darstellung der Workload {0} in das Ausgabeprogramm {1} ist ein Fehler aufgetreten." },
    { DNZEMW345E, "DNZEMW345E Die Workload wurde nicht gefunden: {0}." },
    { ERR_INVALID_STATE, "DNZEMW346E Der Status muss die ID aus der Aufz\u00e4hlung \"Betriebsart\" sein. Eingabestatus: [{0}]." },
    { WL_STATUS, "DNZEMW347I Der Workloadstatus ist: {0} " },
    { UPDATE_WL_JOB_ALREADY_STARTED, "DNZEMW348I Die Jobaktivierung f\u00fcr die Aktualisierung dieser Workload ist bereits gestartet worden.\nUnter dem folgenden URI k\u00f6nnen Sie den Jobaktivierungsstatus abrufen: {0} " },
    { NEW_UPDATE_WL_JOB_STARTED, "DNZEMW349I Eine neue Jobaktivierung f\u00fcr die Aktualisierung der Workload wurde gestartet.\nUnter dem folgenden URI k\u00f6nnen Sie den Jobaktivierungsstatus abrufen: {0} " },
    { WL_UPDATE_COMPLETED, "DNZEMW350I Die Aktualisierung der Workload wurde erfolgreich abgeschlossen." },
    { NULL_WORKLOAD_OID, "DNZEMW351E Die Objekt-ID der Workload weist den Wert null auf." },
    { ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW352E Beim Erstellen der {0}-Darstellung f\u00fcr {1} ist ein Fehler aufgetreten." }, 
    { ERR_GETTING_CAPTURE_CUST, "DNZEMW353E Beim Abrufen der Anpassung f\u00fcr das Erfassen des Servers [{0}] als virtuelle Einheit im Repository [{1}] ist ein Fehler aufgetreten: {2} " }, 
    { ERR_WORKLOAD_NULL, "DNZEMW354E Die Workload weist den Wert null auf." }, 
    { ERR_NULL_CAPTURABLE_OID, "DNZEMW355E Die Objekt-ID Capturable weist den Wert null auf." }, 
    { ERR_NULL_REPOS_OID, "DNZEMW356E Die Objekt-ID des Repositorys weist den Wert null auf." }, 
    { ERR_NULL_CAPTURE_INFO, "DNZEMW357E Die Erfassungsinformationen weisen den Wert null auf." }, 
    { ERR_NULL_VA_FILE, "DNZEMW358E Die Datei der virtuellen Einheit weist den Wert null auf." }, 
    { ERR_NULL_VA_OID, "DNZEMW359E Die Objekt-ID der virtuellen Einheit weist den Wert null auf." }, 
    { ERR_BAD_VA_OID, "DNZEMW360E Die Objekt-ID der virtuellen Einheit besitzt ein falsches Format." }, 
    { ERR_PACKING_VA_DELETE_PARMS, "DNZEMW361E Beim Packen der Parameter f\u00fcr das L\u00f6schen der virtuellen Einheit ist ein Problem aufgetreten: {0} " }, 
    { ERR_WORKLOAD_NO_SERVERS, "DNZEMW362E Eine Workload muss mindestens einen virtuellen Server enthalten." }, 
    { ERR_WORKLOAD_PROPERTIES, "DNZEMW363E Beim Einrichten der Workloadeigenschaften ist ein Fehler aufgetreten: {0} " }, 
    { ERR_WORKLOAD_CREATE, "DNZEMW364E Fehler beim Erstellen der Workload: {0} " }, 
    { ERR_GETTING_CAPTURE_CRITERIA, "DNZEMW365E Beim Abrufen der Kriterien f\u00fcr erfassbare Server ist ein Fehler aufgetreten: {0} " }, 
    { ERR_WORKLOAD_OID_NOT_FOUND, "DNZEMW367E Die Workload mit der Objekt-ID {0} wurde nicht gefunden." }, 
    { ERR_WORKLOAD_UPDATE_STATE, "DNZEMW368E Beim Aktualisieren des Workloadstatus {0} ist ein Fehler aufgetreten: {1} " }, 
    { ERR_WORKLOAD_UPDATE, "DNZEMW369E Fehler beim Aktualisieren der Workload: {0} " }, 
    { ERR_WORKLOAD_STATE, "DNZEMW370E Die Status-ID {0} wird nicht unterst\u00fctzt. Es sind nur Zustands\u00fcberg\u00e4nge zu \"Started\" (8) und \"Stopped\" (5) zul\u00e4ssig." },
    { ERR_WORKLOAD_GET_VS, "DNZEMW371E Es konnten keine Kriterien f\u00fcr die Abfrage virtueller Server in der Workload {0} abgerufen werden: {1} " },
    { CREATE_VS_FACADE, "DNZEMW372I Die Fassade der Virtualisierungsservices mit dem Kontext {0} und der Locale {1} wird erstellt." },
    { REPOS_OID_NOT_FOUND, "DNZEMW374E Das Repository mit der Objekt-ID {0} wurde nicht gefunden." },
    { NULL_UPDATE_OBJECT, "DNZEMW375E Ein \u00e4nderbares Objekt weist den Wert null auf." },
    { NULL_LAST_CHANGE, "DNZEMW376E Das \u00e4nderbare Datum der letzten \u00c4nderung weist den Wert null auf." },
    { NULL_SERVER_FILTER, "DNZEMW378E Nullserver k\u00f6nnen nicht gefiltert werden." },
    { ERR_MARSHALL_TARGET_SERVER, "DNZEMW379E Beim Marshalling des Zielservers {0} in JSON ist ein Fehler aufgetreten." },
    { ERR_WRITING_TARGET_SERVER, "DNZEMW380E Beim JSON-Schreibvorgang des Zielservers {0} in das Ausgabeprogramm {1} ist ein Fehler aufgetreten." }, 
    { ERR_MARSHALL_TARGET_COLLECTION_JSON, "DNZEMW381E Beim Marshalling der Zielgruppe in JSON ist ein Fehler aufgetreten."},
    { ERR_MARSHALL_TARGET_COLLECTION_XML, "DNZEMW382E Beim Marshalling der Zielgruppe in XML ist ein Fehler aufgetreten."},
    { ERR_MARSHALL_TARGET_SERVER_XML, "DNZEMW383E Beim Marshalling des Zielservers {0} in XML ist ein Fehler aufgetreten." }, 
    { ERR_WRITING_TARGET_SERVER_XML, "DNZEMW384E Beim XML-Schreibvorgang von dem Zielserver {0} in das gegebene Ausgabeprogramm {1} ist ein Fehler aufgetreten."},
    { ERR_INVALID_OID, "DNZEMW385E \"{0}\" enth\u00e4lt eine ung\u00fcltige Objekt-ID: \"{1}\" "}, 
    { ERR_INVALID_OID_ARRAY, "DNZEMW386E \"{0}\" muss ein Array von Objekt-IDs sein." }, 
    { ERR_READING_OVA, "DNZEMW387E Beim Lesen einer vom Benutzer gesendeten OVA-Datei ist ein Fehler aufgetreten."},
    { ERR_READING_OVF, "DNZEMW388E Beim Lesen einer vom Benutzer gesendeten OVF-Datei ist ein Fehler aufgetreten."},
    { ERR_CREATING_TARGETS, "DNZEMW389E Beim Erstellen der Darstellung f\u00fcr die Ziele in {0} ist ein Fehler aufgetreten: {1} " }, 
    { ERR_CREATING_TARGET, "DNZEMW390E Beim Erstellen der Darstellung f\u00fcr den Zielserver in {0} ist ein Fehler aufgetreten: {1} " }, 
    { ERR_DETERMINE_VA_DATE, "DNZEMW391E Das Datum der letzten \u00c4nderung f\u00fcr diese virtuelle Einheit konnte nicht ermittelt werden: {0} " },
    { ERR_DETERMINE_WORKLOAD_DATE_CHANGED, "DNZEMW392E Das Datum der letzten \u00c4nderung f\u00fcr diese Workload konnte nicht ermittelt werden: {0} " },
    { JAX_RS_ERROR, "DNZEMW394E Fehler in der JAX-RS-Implementierung." },
    { VA_CREATED_VIA_CAPTURE, "DNZEMW395I Die virtuelle Einheit \"{0}\" wird gerade erfasst: {1} " },
    { WORKLOAD_CREATION_STARTED, "DNZEMW396I Die Erstellung der Workload [{0}] wurde gestartet." },
    { RESOURCE_NOT_VA, "DNZEMW396E Die Ressourceninstanz ist keine virtuelle Einheit."},
    { RESOURCE_NOT_WORKLOAD, "DNZEMW397E Die Ressourceninstanz ist keine Workload."},
    { RESOURCE_NOT_VALID_TARGET, "DNZEMW398E Die Ressourceninstanz des Typs \"{0}\" ist kein g\u00fcltiges Ziel. G\u00fcltige Ziele sind Server, Betriebssysteme, Systempools und Workloadinstanzen."},

    { ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL, "DNZEMW399E Die Kriterien f\u00fcr das Datenmodell von Repositorys konnten nicht ermittelt werden." },
    { ERR_REPOSITORY_NOT_FOUND, "DNZEMW400E Das Repository wurde nicht gefunden: {0}." },
    { RESOURCE_NOT_A_REPOSITORY, "DNZEMW401E Die Ressourceninstanz ist kein Image-Repository."},
    { ERR_MARSHALLING, "DNZEMW402E Fehler beim Marshalling: {0} " },
    { ERR_WRITING_JSON_STREAM, "DNZEMW403E Beim Schreiben eines JSON-Datenstroms ist ein Fehler aufgetreten: {0} " },
    { ERR_CAPTURABLE_NOT_FOUND, "DNZEMW404E Der Erfassungskandidat mit der Objekt-ID \"{0}\" wurde nicht gefunden, oder die Ressource ist kein g\u00fcltiger Erfassungskandidat." },
    { ERR_WORKLOAD_CREATION_NOT_SUPPORTED, "DNZEMW405E Die Workloaderstellung wird nicht unterst\u00fctzt. Es wird versucht, die Implementierung \u00fcber die nicht interaktive Deployment-Task durchzuf\u00fchren."},
    { ERR_PACKING_DEPLOY_TASK_PARAMETERS, "DNZEMW406E Beim Packen der Parameter f\u00fcr die Implementierung der virtuellen Einheit ist ein Problem aufgetreten." },
    { ERROR_MISSING_QUERY_PARAMETER_Q, "DNZEMW407E Der obligatorische Abfrageparameter \"q\" fehlt." },
    { ERR_RESILIENT_SYSTEM_POOL, "DNZEMW408E Der Parameter \"resilient\" ist nur zul\u00e4ssig, wenn das Ziel ein Systempool ist." },

    { VALIDATION_DP_ID_NOT_FOUND, "DNZEMW409E Die Eigenschaft \"deploymentplanid\" wurde in der Workload nicht gefunden. Sie ist bei der Implementierung in einem Systempool erforderlich." },
    { VALIDATION_DP_ID_SYSTEM_POOL, "DNZEMW410E Die Eigenschaft \"deploymentplanid\" in der Workload kann nur bei der Implementierung in einem Systempool angegeben werden." },
    { ERROR_REQUIRED_PARAMETER, "DNZEMW411E \"{0}\" ist ein erforderlicher Abfrageparameter f\u00fcr diesen Service."},
    { QUERY_PARAMETERS_NULL, "DNZEMW412E Abfrageparameter weisen den Wert null auf." },
    { ERR_WORKLOAD_GET_SP, "DNZEMW413E Es konnten keine Kriterien f\u00fcr die Abfrage von Systempools bez\u00fcglich der Workload {0} abgerufen werden: {1} " },
    { RESOURCE_NOT_SYSTEM_POOL, "DNZEMW414E Die Ressourceninstanz ist kein Systempool." },
    { SYSTEM_POOL_NOT_RESILIENT, "DNZEMW415E Der Systempool unterst\u00fctzt nicht den Parameter 'resilient'." },
    { VALIDATION_DP_ID_BAD, "DNZEMW416E Die Eigenschaft \"deploymentplanid\" in der Workload ist nicht g\u00fcltig." },
    { VALIDATION_MIXED_DEPLOYMENT_TARGETS, "DNZEMW417E Es wurden Typen kombinierter Implementierungen angefordert. {0}. {1}." },
    { VIRTUALIZATION_OPERATION_ERROR, "DNZEMW373E W\u00e4hrend der aktuellen Virtualisierungsoperation ist ein Fehler aufgetreten: {0} " },
    { VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE, "DNZEMW418E W\u00e4hrend der aktuellen Virtualisierungsoperation ist ein Fehler aufgetreten.\nUrsache: {0} " },
    { VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS, "DNZEMW419E Die Liste der Implementierungsziele enthielt mindestens ein neues Implementierungsziel ({0}); mehrfache neue Implementierungen werden jedoch nicht unterst\u00fctzt. Ursache: {1} " },
    { ERR_EXPECTED_AN_ARRAY, "DNZEMW420E F\u00fcr das Element \"{0}\" wurde ein JSON-Array erwartet." }, 
    { UNK_ERROR_GET_VA_CUST, "DNZEMW421E Beim Abrufen der Anpassung f\u00fcr die virtuelle Einheit [{0}] ist ein unbekannter Fehler aufgetreten." }, 
    { ERR_GET_VA_CUST, "DNZEMW422E Beim Abrufen der Anpassung f\u00fcr die virtuelle Einheit [{0}] wurde eine Ausnahmebedingung ausgel\u00f6st." }, 
    { ERR_VA_GET_VS, "DNZEMW423E Es konnten keine Kriterien f\u00fcr die Abfrage virtueller Server f\u00fcr die virtuelle Einheit {0} abgerufen werden." }, 
    { ERR_PACKING_REBASE_PARMS, "DNZEMW424E Beim Packen der Parameter f\u00fcr das Ersetzen durch die Version {0} ist ein Problem aufgetreten." }, 
    { ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS, "DNZEMW425E Es k\u00f6nnen keine Ziele f\u00fcr die Implementierung eines bestehenden virtuellen Servers gefunden werden." }, 
    { MSG_REBASE_JOB_NUMBER_STARTED, "DNZEMW426I Ein neuer Job \"\u00dcberarbeitung ersetzen\" [{0}] wurde gestartet.\nUnter dem folgenden URI k\u00f6nnen Sie den Status abrufen: {1} " },
    { ERR_BAD_COMMIT_TYPE, "DNZEMW427E Das Format des Committyps ist falsch." },
    { ERROR_MARSHALLING, "DNZEMW428E Fehler beim Marshalling: {0} " },
    { NOT_VALID_EXPRESSION_QUERY, "DNZEMW429E {0} ist kein g\u00fcltiger Abfrageausdruck." },
    { ERROR_VS_CRITERIA_FOR_WORKLOAD, "DNZEMW430E Fehler beim Erfassen der Serverkriterien f\u00fcr die Workload" },
    { ERROR_NO_VALID_VS_FOR_WORKLOAD, "DNZEMW431E Es wurde kein g\u00fcltiger Server als Kandidat gefunden" },
    { ERROR_NOT_VALID_RESILIENT_POLICY, "DNZEMW432E Keine g\u00fcltige ausfallsichere Option." },
    { ERR_BAD_DELETE_WORKLOAD, "DNZEMW433E Beim L\u00f6schen von Workloads ist ein Fehler aufgetreten." },
    { MSG_NEW_DELETE_WORKLOAD_STARTED, "DNZEMW434I Neue Operation zum L\u00f6schen von Workloads gestartet." },
	{ ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, "DNZEMW435E Die Kriterien f\u00fcr das Datenmodell von Workloads konnten nicht ermittelt werden." },
	{ MIG_VALIDATION_TARGET_NOT_SPECIFIED, "DNZEMW436E Aus TPM for Images kann kein Server zu VMControl migriert werden, da kein Server oder Hostsystem angegeben wurde." },
	{ VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE, "DNZEMW437E Aus TPM for Images kann kein Server zu VMControl migriert werden. {0} ist ein erforderliches Feld." },
	{ VALIDATION_MIGSRV_DOES_NOT_EXIST, "DNZEMW438E Der Server mit der UUID {0} kann nicht aus TPM for Images zu VMControl migriert werden. Der Server mit der UUID {0} ist nicht vorhanden." },
	{ VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE, "DNZEMW439E Aus TPM for Images kann kein Server zu VMControl migriert werden. Das Hostsystem {0} ist kein g\u00fcltiges Ziel f\u00fcr die Migration des Servers {1} aus TPM for Images zu VMControl." },
	{ ERR_BAD_MIGRATE_CUSTOMIZATIONS, "DNZEMW440E Beim Abrufen der Anpassungseigenschaften f\u00fcr die Migration des Servers {0} zum Host {1} ist ein Fehler aufgetreten." },
	{ ERR_MIG_SERVICE_UNAVAILABLE, "DNZEMW441E Die Task f\u00fcr die Migration eines Servers aus TPM for Images zu VMControl ist nicht verf\u00fcgbar." },
	{ MIGRATION_STARTED, "DNZEMW442I Die Migration des Servers \"{0}\" zum Hostsystem \"{1}\" wurde gestartet." },
	{ ERR_BAD_MIGRATION, "DNZEMW443E Beim Migrieren des Servers {0} zum Host {1} mit TPM for Images ist ein Fehler aufgetreten: {2} " },
	{ ERR_NO_MIGSRV_FOUND, "DNZEMW444E Es wurden keine Server gefunden, die von TPM for Images verwaltet werden." },
	{ ERR_MARSHALLING_MIGSRV, "DNZEMW445E Beim Marshaling des Quellenservers {0} f\u00fcr die Migration in JSON ist ein Fehler aufgetreten." },
	{ ERR_WRITING_JSON_FOR_MIGSRV, "DNZEMW446E Beim Schreiben der JSON-Darstellung des Quellenservers {0} f\u00fcr die Migration an das Ausgabeprogramm {1} ist ein Fehler aufgetreten." },
	{ ERR_MARSHALLING_MIGSRV_XML, "DNZEMW447E Beim Marshaling des Quellenservers {0} f\u00fcr die Migration in XML ist ein Fehler aufgetreten." },
	{ UPDATE_MIGRATE_JOB_ALREADY_STARTED, "DNZEMW448I Die Jobaktivierung f\u00fcr die Migration des Servers ist bereits gestartet worden.\nUnter dem folgenden URI k\u00f6nnen Sie den Jobaktivierungsstatus abrufen: {0} " }, 
 	};
	


    }
