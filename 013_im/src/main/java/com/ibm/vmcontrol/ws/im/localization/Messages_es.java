/*
 * Holds the Spanish texts of a message catalogue as a ListResourceBundle, so the standard
 * ResourceBundle lookup can return them for a Spanish locale. Public String constants name the
 * lookup keys, and each one holds a string spelled exactly like its own field name. The private
 * CONTENTS table pairs that same string with the Spanish text. getContents hands the table to
 * ListResourceBundle, which copies it into its own key map on the first lookup and answers
 * getString or getObject from that map afterwards. Most texts open with a message identifier and
 * carry numbered {n} placeholders in MessageFormat pattern style, filled when the message is
 * formatted.
 */
package com.ibm.vmcontrol.ws.im.localization;

import java.util.ListResourceBundle;

/**
 * Extends ListResourceBundle, so getContents is the only method the class must supply, while key
 * lookup, the key set and the fallback to a parent bundle all come from the superclass.
 * ResourceBundle.getBundle picks this class when the base name is this package's Messages and the
 * locale's language is Spanish, because the loader builds candidate class names by adding suffixes
 * such as _es. A key missing here is looked up in the parent bundle that getBundle set, and a key
 * found in no bundle ends in MissingResourceException.
 */
public class Messages_es extends ListResourceBundle {
    /**
     * Not a lookup key: no row of CONTENTS uses this text, so asking the bundle for it finds
     * nothing here. As a compile-time constant, its text is inlined into every class that reads
     * the field.
     */
    public static final String COPYRIGHT = "Material bajo licencia - Propiedad de IBM (C) COPYRIGHT 2007, 2008 Reservados todos los derechos. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * A literal copy of this class's fully qualified name, equal to what
     * Messages_es.class.getName() returns. Because it is a plain literal, moving or renaming the
     * class leaves it unchanged unless it is edited by hand. It is not a key in CONTENTS.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.im.localization.Messages_es";
    //Start of translation
    public static final String DEPLOY_PROP_NAME = "DEPLOY_PROP_NAME";
    /**
     * Each key constant from here down has a matching row in CONTENTS, and the rows follow the
     * same order as the constants. Lookup matches the string value, not the field name, so
     * renaming a field is harmless. Editing a value without editing its row makes getString miss
     * here and fall through to the parent bundle. This text takes two arguments, {0} and {1}, each
     * wrapped in double quotes. MessageFormat treats double quotes as ordinary characters, so the
     * quotes print around the values.
     */
    public static final String DEPLOY_PROP_DESCRIPTION = "DEPLOY_PROP_DESCRIPTION";
    /**
     * The name rows of these customization pairs hold a short title and no placeholders, so
     * formatting them with arguments leaves the text unchanged, since MessageFormat ignores
     * arguments that no placeholder uses.
     */
    public static final String VA_CUST_PROP_NAME = "VA_CUST_PROP_NAME";
    /**
     * This description takes a single argument, {0}. If a caller passes two values, only the first
     * appears in the output.
     */
    public static final String VA_CUST_PROP_DESCRIPTION = "VA_CUST_PROP_DESCRIPTION";
    /**
     * The description paired with this name takes two arguments, the server first and the
     * repository second.
     */
    public static final String CAPTURE_PROP_NAME = "CAPTURE_PROP_NAME";
    /**
     * Worked example for its row: MessageFormat.format(text, "vs1", "repoA") yields "Propiedades
     * personalizables para capturar el servidor virtual \"vs1\" en el repositorio \"repoA\" ",
     * including the trailing space that the row's text ends with.
     */
    public static final String CAPTURE_PROP_DESCRIPTION = "CAPTURE_PROP_DESCRIPTION";
    /**
     * This text and the next differ only in their final word, and each takes the target identifier
     * as {0}. Swapping the two keys still formats without error, so only the wording shows the
     * mistake.
     */
    public static final String TARGET_OID_IS_NEW_DEPLOYMENT = "TARGET_OID_IS_NEW_DEPLOYMENT";
    public static final String TARGET_OID_IS_EXISTING_DEPLOYMENT = "TARGET_OID_IS_EXISTING_DEPLOYMENT";
    /**
     * The migrate name and description pair; the description takes the server as its only
     * argument, {0}.
     */
    public static final String MIGRATE_PROP_NAME = "MIGRATE_PROP_NAME";
    public static final String MIGRATE_PROP_DESCRIPTION = "MIGRATE_PROP_DESCRIPTION";
    /**
     * The only key written in mixed case; lookup is case-sensitive, so "UNKNOWNSTATE" or
     * "unknownState" would miss this row. Its text is a single word with no identifier and no
     * placeholder.
     */
    public static final String UnknownState = "UnknownState";

    /**
     * From this key on, each row's text starts with a message identifier, then a space, then the
     * message, while the first eleven rows have no identifier. Code that strips or parses the
     * identifier must handle both shapes. Here {0} is filled with the logger configuration file
     * being used.
     */
    public static final String NORTHBOUND_ACTIVATOR_LOGGER_INFO = "NORTHBOUND_ACTIVATOR_LOGGER_INFO";
    /**
     * {0} follows the colon with no space, so the argument prints right against it, e.g.
     * "...registrador:log.cfg. Se utilizará...".
     */
    public static final String NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD = "NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD";
    /**
     * Takes no arguments; the text covers the case where none of the three inputs was supplied.
     */
    public static final String VALIDATION_TARGET_NOT_SPECIFIED = "VALIDATION_TARGET_NOT_SPECIFIED";
    /**
     * {0} is the missing field's name and comes right after the identifier. Example: format(text,
     * "name") gives "DNZEMW253E name es un campo necesario cuando se crea una carga de trabajo
     * mediante despliegue."
     */
    public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY";
    public static final String VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED";
    public static final String VALIDATION_VA_DOES_NOT_EXIST = "VALIDATION_VA_DOES_NOT_EXIST";
    /**
     * Argument order matters: {0} is the target and {1} is the VA. Swapping them yields a readable
     * but wrong sentence.
     */
    public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_VA = "VALIDATION_TARGET_DOES_NOT_SUPPORT_VA";
    /**
     * The manual counterpart of the deploy text above, with the same single field-name argument
     * {0}.
     */
    public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL";
    public static final String VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED";
    /**
     * These four signature texts take no arguments. One is worded for a signed package being
     * checked, one for a check that succeeded, one for a missing or invalid signature, and one for
     * an unsigned import.
     */
    public static final String INFO_OVA_IS_SIGNED = "INFO_OVA_IS_SIGNED";
    public static final String INFO_OVA_SIGNATURE_VALIDATED = "INFO_OVA_SIGNATURE_VALIDATED";
    public static final String ERROR_INVALID_OVA_SIGNATURE = "ERROR_INVALID_OVA_SIGNATURE";
    public static final String INFO_UNSIGNED_OVA_IMPORT = "INFO_UNSIGNED_OVA_IMPORT";
    public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";
    /**
     * Takes no arguments; compare the repositories and workload variants further down, which keep
     * the same shape.
     */
    public static final String ERR_UNDETERMINED_VA_DATA_MODEL = "ERR_UNDETERMINED_VA_DATA_MODEL";
    public static final String ERR_VA_NOT_FOUND = "ERR_VA_NOT_FOUND";
    /**
     * {0} is an OID, printed exactly as the caller formats it.
     */
    public static final String INFO_SEARCHING_OVF_VA = "INFO_SEARCHING_OVF_VA";
    public static final String ERR_RETRIEVING_OVF_VA = "ERR_RETRIEVING_OVF_VA";
    /**
     * The new-deployment and existing-deployment variants each take the VA as {0}.
     */
    public static final String ERR_RETRIEVING_NEW_VA_TARGETS = "ERR_RETRIEVING_NEW_VA_TARGETS";
    public static final String ERR_RETRIEVING_EXISTING_VA_TARGETS = "ERR_RETRIEVING_EXISTING_VA_TARGETS";
    public static final String ERR_REPOS_NOT_AVAILABLE = "ERR_REPOS_NOT_AVAILABLE";
    public static final String ERR_CANNOT_DEPLOY_VA = "ERR_CANNOT_DEPLOY_VA";
    /**
     * {0} is the VA and {1} the target. Example: ("va7", "srvA") yields "...desplegar el
     * dispositivo virtual va7 en el destino srvA."
     */
    public static final String ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS = "ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS";
    /**
     * Example of how a numeric argument is formatted: MessageFormat formats an Integer with locale
     * number formatting. Under an English (US) default locale, 1234 becomes "1,234", so "con el
     * OID 1,234". Passing the OID as a String keeps its digits exactly as given.
     */
    public static final String ERR_NO_DEPLOY_VA_CUSTOMIZATIONS = "ERR_NO_DEPLOY_VA_CUSTOMIZATIONS";
    public static final String ERR_TASK_SERVICE_UNAVAILABLE = "ERR_TASK_SERVICE_UNAVAILABLE";
    public static final String VA_DEPLOYMENT_STARTED = "VA_DEPLOYMENT_STARTED";
    public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
    /**
     * {0} is the VA and {1} follows a colon, usually carrying the failure detail; like many rows,
     * the text ends with a space.
     */
    public static final String ERR_BAD_DEPLOY_VA = "ERR_BAD_DEPLOY_VA";
    public static final String ERR_IMAGE_SERVICE_UNAVAILABLE = "ERR_IMAGE_SERVICE_UNAVAILABLE";
    public static final String ERR_NO_TARGETS_FOUND = "ERR_NO_TARGETS_FOUND";
    public static final String ERR_TARGET_NOT_FOUND = "ERR_TARGET_NOT_FOUND";
    /**
     * {0} is the rejected media type; the next media-type text covers a null one and takes no
     * argument.
     */
    public static final String ERR_BAD_MEDIA_TYPE = "ERR_BAD_MEDIA_TYPE";
    public static final String ERR_NO_VA_FOUND = "ERR_NO_VA_FOUND";
    public static final String ERR_WORKLOAD_NOT_FOUND = "ERR_WORKLOAD_NOT_FOUND";
    /**
     * {0} takes the text that failed to parse, or a description of it, after the colon.
     */
    public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON";
    public static final String ERR_MARSHALLING_VA = "ERR_MARSHALLING_VA";
    /**
     * Two arguments: {0} is the VA and {1} the writer it was being written to. With MessageFormat,
     * an argument that is neither a number nor a date is printed through its toString.
     */
    public static final String ERR_WRITING_JSON_FOR_VA = "ERR_WRITING_JSON_FOR_VA";
    public static final String ERR_MARSHALLING_VA_XML = "ERR_MARSHALLING_VA_XML";
    public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
    public static final String INFO_NEW_DEPLOYMENT_SERVICE = "INFO_NEW_DEPLOYMENT_SERVICE";
    /**
     * The capture-parsing texts quote the names of the expected JSON members in double quotes and
     * take no arguments. The exception is the general capture text, which takes the cause as {0}.
     */
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT";
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME";
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE";
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE";
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE = "ERR_UNMARSHALLING_JSON_CAPTURE";
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY";
    public static final String ERR_BAD_DELETE_VA = "ERR_BAD_DELETE_VA";
    public static final String ERR_BAD_IMPORT_VA_CUSTOMIZATIONS = "ERR_BAD_IMPORT_VA_CUSTOMIZATIONS";
    public static final String ERR_BAD_REPOSITORY_OID = "ERR_BAD_REPOSITORY_OID";
    /**
     * The \n escape puts a line break inside the text, so the message prints on two lines: the job
     * in square brackets as {0} on the first, and the status URI as {1} on the second.
     */
    public static final String MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED = "MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED";
    public static final String ERR_MARSHALLING_WORKLOAD_XML = "ERR_MARSHALLING_WORKLOAD_XML";
    public static final String ERR_MARSHALLING_WORKLOAD = "ERR_MARSHALLING_WORKLOAD";
    public static final String ERR_WRITING_JSON_FOR_WORKLOAD = "ERR_WRITING_JSON_FOR_WORKLOAD";
    /**
     * The only key named after its message identifier rather than its meaning; its text starts
     * with that same identifier and takes the workload as {0}.
     */
    public static final String DNZEMW345E = "DNZEMW345E";
    /**
     * {0} prints inside square brackets, so an empty argument gives "Estado de entrada: []." and
     * the brackets show that nothing was supplied.
     */
    public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";
    public static final String WL_STATUS = "WL_STATUS";
    /**
     * Both update-job texts put the status URI {0} on a second line after an embedded \n.
     */
    public static final String UPDATE_WL_JOB_ALREADY_STARTED = "UPDATE_WL_JOB_ALREADY_STARTED";
    public static final String NEW_UPDATE_WL_JOB_STARTED = "NEW_UPDATE_WL_JOB_STARTED";
    public static final String WL_UPDATE_COMPLETED = "WL_UPDATE_COMPLETED";
    public static final String NULL_WORKLOAD_OID = "NULL_WORKLOAD_OID";
    public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
    /**
     * The only text here with three arguments: {0} server, {1} repository and {2} cause. A caller
     * passing just two leaves "{2}" printed literally, because MessageFormat writes a placeholder
     * with no argument back as is.
     */
    public static final String ERR_GETTING_CAPTURE_CUST = "ERR_GETTING_CAPTURE_CUST";
    public static final String ERR_WORKLOAD_NULL = "ERR_WORKLOAD_NULL";
    public static final String ERR_NULL_CAPTURABLE_OID = "ERR_NULL_CAPTURABLE_OID";
    public static final String ERR_NULL_REPOS_OID = "ERR_NULL_REPOS_OID";
    public static final String ERR_NULL_CAPTURE_INFO = "ERR_NULL_CAPTURE_INFO";
    public static final String ERR_NULL_VA_FILE = "ERR_NULL_VA_FILE";
    public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
    public static final String ERR_BAD_VA_OID = "ERR_BAD_VA_OID";
    public static final String ERR_PACKING_VA_DELETE_PARMS = "ERR_PACKING_VA_DELETE_PARMS";
    public static final String ERR_WORKLOAD_NO_SERVERS = "ERR_WORKLOAD_NO_SERVERS";
    public static final String ERR_WORKLOAD_PROPERTIES = "ERR_WORKLOAD_PROPERTIES";
    public static final String ERR_WORKLOAD_CREATE = "ERR_WORKLOAD_CREATE";
    public static final String ERR_GETTING_CAPTURE_CRITERIA = "ERR_GETTING_CAPTURE_CRITERIA";
    public static final String ERR_WORKLOAD_OID_NOT_FOUND = "ERR_WORKLOAD_OID_NOT_FOUND";
    public static final String ERR_WORKLOAD_UPDATE_STATE = "ERR_WORKLOAD_UPDATE_STATE";
    public static final String ERR_WORKLOAD_UPDATE = "ERR_WORKLOAD_UPDATE";
    /**
     * Takes the rejected state ID as {0}; the accepted states are written into the text itself, so
     * adding another allowed state means editing this row as well.
     */
    public static final String ERR_WORKLOAD_STATE = "ERR_WORKLOAD_STATE";
    public static final String ERR_WORKLOAD_GET_VS = "ERR_WORKLOAD_GET_VS";
    /**
     * {0} is the context and {1} the locale. A Locale argument prints through Locale.toString,
     * e.g. new Locale("es", "ES") appears as "es_ES".
     */
    public static final String CREATE_VS_FACADE = "CREATE_VS_FACADE";
    public static final String REPOS_OID_NOT_FOUND = "REPOS_OID_NOT_FOUND";
    public static final String NULL_UPDATE_OBJECT = "NULL_UPDATE_OBJECT";
    public static final String NULL_LAST_CHANGE = "NULL_LAST_CHANGE";
    public static final String NULL_SERVER_FILTER = "NULL_SERVER_FILTER";
    public static final String ERR_MARSHALL_TARGET_SERVER = "ERR_MARSHALL_TARGET_SERVER";
    public static final String ERR_WRITING_TARGET_SERVER = "ERR_WRITING_TARGET_SERVER";
    public static final String ERR_MARSHALL_TARGET_COLLECTION_JSON = "ERR_MARSHALL_TARGET_COLLECTION_JSON";
    public static final String ERR_MARSHALL_TARGET_COLLECTION_XML = "ERR_MARSHALL_TARGET_COLLECTION_XML";
    public static final String ERR_MARSHALL_TARGET_SERVER_XML = "ERR_MARSHALL_TARGET_SERVER_XML";
    public static final String ERR_WRITING_TARGET_SERVER_XML = "ERR_WRITING_TARGET_SERVER_XML";
    /**
     * {0} names the field and {1} is the offending value, both in double quotes; the array variant
     * on the next line takes only the field name.
     */
    public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
    public static final String ERR_INVALID_OID_ARRAY = "ERR_INVALID_OID_ARRAY";
    public static final String ERR_READING_OVA = "ERR_READING_OVA";
    public static final String ERR_READING_OVF = "ERR_READING_OVF";
    /**
     * The plural and singular target texts both take {0} for where the failure happened and {1}
     * for the cause, separated by " : ".
     */
    public static final String ERR_CREATING_TARGETS = "ERR_CREATING_TARGETS";
    public static final String ERR_CREATING_TARGET = "ERR_CREATING_TARGET";
    /**
     * The VA and workload date texts each take the cause as {0}.
     */
    public static final String ERR_DETERMINE_VA_DATE = "ERR_DETERMINE_VA_DATE";
    public static final String ERR_DETERMINE_WORKLOAD_DATE_CHANGED = "ERR_DETERMINE_WORKLOAD_DATE_CHANGED";
    public static final String JAX_RS_ERROR = "JAX_RS_ERROR";
    public static final String VA_CREATED_VIA_CAPTURE = "VA_CREATED_VIA_CAPTURE";
    public static final String WORKLOAD_CREATION_STARTED = "WORKLOAD_CREATION_STARTED";
    public static final String RESOURCE_NOT_VA = "RESOURCE_NOT_VA";
    public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";
    /**
     * {0} is the rejected resource type. The list of valid target types is fixed in the text, not
     * filled from arguments.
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
     * Takes no arguments and names the query parameter "q" itself; the general required-parameter
     * text below takes the parameter name as {0}.
     */
    public static final String ERROR_MISSING_QUERY_PARAMETER_Q = "ERROR_MISSING_QUERY_PARAMETER_Q";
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
     * {0} and {1} are each followed by a period in the pattern, so arguments that already end in a
     * period print with two.
     */
    public static final String VALIDATION_MIXED_DEPLOYMENT_TARGETS = "VALIDATION_MIXED_DEPLOYMENT_TARGETS";
    /**
     * The plain text puts the cause after a colon. The WITH_CAUSE variant on the next line moves
     * it onto a new line after "Causado por:".
     */
    public static final String VIRTUALIZATION_OPERATION_ERROR = "VIRTUALIZATION_OPERATION_ERROR";
    public static final String VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE= "VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE";
    /**
     * {0} lists the new deployment targets and {1} gives the cause.
     */
    public static final String VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS = "VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS";
    /**
     * {0} is the JSON element name, in double quotes, that should have held an array.
     */
    public static final String ERR_EXPECTED_AN_ARRAY = "ERR_EXPECTED_AN_ARRAY";
    /**
     * Both customization-retrieval texts wrap the VA in square brackets as {0}; the UNK_ variant
     * is worded for an unknown error.
     */
    public static final String UNK_ERROR_GET_VA_CUST = "UNK_ERROR_GET_VA_CUST";
    public static final String ERR_GET_VA_CUST = "ERR_GET_VA_CUST";
    public static final String ERR_VA_GET_VS = "ERR_VA_GET_VS";
    public static final String ERR_PACKING_REBASE_PARMS = "ERR_PACKING_REBASE_PARMS";
    public static final String ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS = "ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS";
    /**
     * Like the delete-job text, this one breaks the line with \n between the job {0} and the
     * status URI {1}.
     */
    public static final String MSG_REBASE_JOB_NUMBER_STARTED = "MSG_REBASE_JOB_NUMBER_STARTED";
    public static final String ERR_BAD_COMMIT_TYPE = "ERR_BAD_COMMIT_TYPE";
    public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";
    /**
     * {0} is the rejected query expression, printed first after the identifier.
     */
    public static final String NOT_VALID_EXPRESSION_QUERY = "NOT_VALID_EXPRESSION_QUERY";
    public static final String ERROR_VS_CRITERIA_FOR_WORKLOAD = "ERROR_VS_CRITERIA_FOR_WORKLOAD";
    public static final String ERROR_NO_VALID_VS_FOR_WORKLOAD = "ERROR_NO_VALID_VS_FOR_WORKLOAD";
    public static final String ERROR_NOT_VALID_RESILIENT_POLICY = "ERROR_NOT_VALID_RESILIENT_POLICY";
    public static final String ERR_BAD_DELETE_WORKLOAD = "ERR_BAD_DELETE_WORKLOAD";
    public static final String MSG_NEW_DELETE_WORKLOAD_STARTED = "MSG_NEW_DELETE_WORKLOAD_STARTED";
    public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";
    
    //messages for migration
    public static final String MIG_VALIDATION_TARGET_NOT_SPECIFIED = "MIG_VALIDATION_TARGET_NOT_SPECIFIED";
    /**
     * The migration keys follow the same pattern as the rest: values equal field names, and each
     * has a row near the end of CONTENTS, under its own comment there.
     */
    public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE";
    /**
     * {0} appears twice in the text. MessageFormat reuses the same argument for both, so a single
     * value fills both places.
     */
    public static final String VALIDATION_MIGSRV_DOES_NOT_EXIST = "VALIDATION_MIGSRV_DOES_NOT_EXIST";
    public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE = "VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE";  
    public static final String ERR_BAD_MIGRATE_CUSTOMIZATIONS = "ERR_BAD_MIGRATE_CUSTOMIZATIONS";
    public static final String ERR_MIG_SERVICE_UNAVAILABLE = "ERR_MIG_SERVICE_UNAVAILABLE";
    public static final String MIGRATION_STARTED = "MIGRATION_STARTED";
    /**
     * Three arguments: {0} server, {1} host and {2} the cause after the colon.
     */
    public static final String ERR_BAD_MIGRATION = "ERR_BAD_MIGRATION";
    public static final String ERR_NO_MIGSRV_FOUND = "ERR_NO_MIGSRV_FOUND";
    public static final String ERR_MARSHALLING_MIGSRV = "ERR_MARSHALLING_MIGSRV";
    public static final String ERR_WRITING_JSON_FOR_MIGSRV = "ERR_WRITING_JSON_FOR_MIGSRV";
    public static final String ERR_MARSHALLING_MIGSRV_XML = "ERR_MARSHALLING_MIGSRV_XML";
    /**
     * The last key, matching the last row of CONTENTS. Its text puts the status URI {0} on a
     * second line after \n, as the workload update text does.
     */
    public static final String UPDATE_MIGRATE_JOB_ALREADY_STARTED = "UPDATE_MIGRATE_JOB_ALREADY_STARTED";
    //End of translation

    //Start of no translation
    private static final Object[][] CONTENTS =
    {{"DEPLOY_PROP_NAME","Personalización de despliegue"},
    {"DEPLOY_PROP_DESCRIPTION","Propiedades personalizables para desplegar un dispositivo virtual nuevo \"{0}\" en el servidor o servidores \"{1}\" "},
    {"VA_CUST_PROP_NAME","Personalización de dispositivo virtual"},
    {"VA_CUST_PROP_DESCRIPTION","Propiedades personalizables para el dispositivo virtual \"{0} "},
    {"CAPTURE_PROP_NAME","forCapture"},
    {"CAPTURE_PROP_DESCRIPTION","Propiedades personalizables para capturar el servidor virtual \"{0}\" en el repositorio \"{1}\" "},
    {"TARGET_OID_IS_NEW_DEPLOYMENT","El destino \"{0}\" es un despliegue nuevo."},
    {"TARGET_OID_IS_EXISTING_DEPLOYMENT","El destino \"{0}\" es un despliegue existente."},
    {"MIGRATE_PROP_NAME","Personalización de migración de servidor"},
    {"MIGRATE_PROP_DESCRIPTION","Propiedades personalizables de migración de un servidor \"{0}\" desde TPM for Images a VMControl"},
    {"UnknownState","Desconocido"},
    
    {"NORTHBOUND_ACTIVATOR_LOGGER_INFO","DNZEMW250I Uso del archivo de configuración del registrador: {0}"},
    {"NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD","DNZEMW251W No se ha podido cargar el archivo de configuración del registrador:{0}. Se utilizará la configuración del registrador de Director."},
    {"VALIDATION_TARGET_NOT_SPECIFIED","DNZEMW252E No se ha especificado ningún dispositivo virtual, destino o servidor virtual. No se puede crear la carga de trabajo."},
    {"VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY","DNZEMW253E {0} es un campo necesario cuando se crea una carga de trabajo mediante despliegue."},
    {"VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED","DNZEMW254E No se puede desplegar un dispositivo virtual si se especifican los servidores de captura."},
    {"VALIDATION_VA_DOES_NOT_EXIST","DNZEMW255E El dispositivo virtual {0} no existe."},
    {"VALIDATION_TARGET_DOES_NOT_SUPPORT_VA","DNZEMW256E El destino {0} no admite el despliegue del dispositivo virtual {1} "},
    {"VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL","DNZEMW257E {0} es un campo necesario cuando se crea una carga de trabajo manualmente."},
    {"VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED","DNZEMW258E No se pueden crear cargas de trabajo con los servidores proporcionados si se especifica el dispositivo virtual."},
    {"INFO_OVA_IS_SIGNED","DNZEMW259I Este OVA está firmado. Firma de validación..."},
    {"INFO_OVA_SIGNATURE_VALIDATED","DNZEMW260I La firma OVA se ha validado satisfactoriamente."},
    {"ERROR_INVALID_OVA_SIGNATURE","DNZEMW261E Falta la firma OVA o no es válida."},
    {"INFO_UNSIGNED_OVA_IMPORT","DNZEMW262I Importación de OVA sin firmar."},
    {"LOGGER_INIT_FAILED","DNZEMW269E La inicialización del registrador {0} ha fallado."},
    {"ERR_UNDETERMINED_VA_DATA_MODEL","DNZEMW296E Los criterios del modelo de datos de Dispositivos virtuales no se ha podido determinar."},
    {"ERR_VA_NOT_FOUND","DNZEMW297E No se ha encontrado el dispositivo virtual: {0}."},
    {"INFO_SEARCHING_OVF_VA","DNZEMW298I Búsqueda de OVF para el dispositivo virtual con el OID: {0}."},
    {"ERR_RETRIEVING_OVF_VA","DNZEMW299E Error al recuperar el XML de OVF para el dispositivo virtual con el OID: {0}."},
    {"ERR_RETRIEVING_NEW_VA_TARGETS","DNZEMW300E Error al encontrar los destinos de un despliegue de servidores virtuales nuevo para el dispositivo virtual: {0}."},
    {"ERR_RETRIEVING_EXISTING_VA_TARGETS","DNZEMW301E Error al encontrar los destinos de un despliegue de servidores virtuales existente para el dispositivo virtual: {0}."},
    {"ERR_REPOS_NOT_AVAILABLE", "DNZEMW302E Es posible que los repositorios no estén disponibles."},
    {"ERR_CANNOT_DEPLOY_VA","DNZEMW303E No se puede desplegar el dispositivo virtual {0} en ninguno de los servidores actuales."},
    {"ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS","DNZEMW304E Se ha producido un error al recuperar las propiedades de personalización para desplegar el dispositivo virtual {0} en el destino {1}."},
    {"ERR_NO_DEPLOY_VA_CUSTOMIZATIONS","DNZEMW305E No se puede desplegar el dispositivo virtual con el OID {0} en el servidor {1}."},
    {"ERR_TASK_SERVICE_UNAVAILABLE","DNZEMW306E El servicio de tareas de Director no está disponible."},
    {"VA_DEPLOYMENT_STARTED","DNZEMW307I Se ha iniciado el despliegue del dispositivo virtual \"{0}\"."},
    {"ERR_TASK_NOT_FOUND","DNZEMW307E Tarea no disponible: {0}."},
    {"ERR_BAD_DEPLOY_VA", "DNZEMW308E Se ha producido un error al desplegar el dispositivo virtual {0}: {1} "},
    {"ERR_IMAGE_SERVICE_UNAVAILABLE", "DNZEMW309E Image Service no está disponible en esta instancia de Director."},
    {"ERR_NO_TARGETS_FOUND","DNZEMW310E El dispositivo virtual con el OID {0} no tiene ningún destino de despliegue disponible."},
    {"ERR_TARGET_NOT_FOUND","DNZEMW311E El servidor con el OID {0} no es un destino de despliegue para el dispositivo virtual con el OID {1}."},
    {"ERR_BAD_MEDIA_TYPE","DNZEMW312E Tipo de medio erróneo: {0}."},
    {"ERR_NO_VA_FOUND","DNZEMW313E No se ha encontrado ningún dispositivo virtual."},
    {"ERR_WORKLOAD_NOT_FOUND","DNZEMW314E No se ha encontrado la carga de trabajo: {0} "},
    {"ERR_PARSING_JSON", "DNZEMW315E Error al analizar la serie JSON: {0} "},
    {"ERR_MARSHALLING_VA", "DNZEMW316E Error al ordenar el dispositivo virtual {0} en JSON."},
    {"ERR_WRITING_JSON_FOR_VA", "DNZEMW317E Error al grabar la representación JSON del dispositivo virtual {0} en el grabador {1}."},
    {"ERR_MARSHALLING_VA_XML", "DNZEMW319E Error al ordenar el dispositivo virtual {0} en XML."},
    {"ERR_NULL_MEDIA_TYPE", "DNZEMW321E El tipo de medio es nulo."},
    {"INFO_NEW_DEPLOYMENT_SERVICE", "DNZEMW328I Servicios de despliegue creados en {0}."},
    {"ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT","DNZEMW330E Error al analizar la información de captura JSON. El objeto JSON no se denomina \"captura\"."},
    {"ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME","DNZEMW331E Error al analizar la información de captura JSON: se requiere el \"nombre\"."},
    {"ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE","DNZEMW332E Error al analizar la información de captura JSON: se requiere el OID \"capturable\"."},
    {"ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE","DNZEMW333E Error al analizar la información de captura JSON: \"capturable\" debe ser un OID válido."},
    {"ERR_UNMARSHALLING_JSON_CAPTURE", "DNZEMW334E Error al analizar el objeto de captura JSON: {0} "},
    {"ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY","DNZEMW335E Error al analizar la información de captura JSON: se requiere el OID \"repositorio\"."},
    {"ERR_BAD_DELETE_VA", "DNZEMW336E Se ha producido un error al suprimir el dispositivo virtual {0}: {1} "},
    {"ERR_BAD_IMPORT_VA_CUSTOMIZATIONS","DNZEMW337E Se ha producido un error al recuperar las propiedades de personalización para importar el dispositivo virtual {0} en el destino {1}."},
    {"ERR_BAD_REPOSITORY_OID","DNZEMW339E El OID de repositorio no es válido: {0} "},
    {"MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED","DNZEMW340I Se ha iniciado el nuevo trabajo \"Suprimir dispositivo virtual\" [{0}].\nConsulte el siguiente URI para conocer el estado: {1} "},
    {"ERR_MARSHALLING_WORKLOAD_XML","DNZEMW341E Error al ordenar la carga de trabajo {0} en XML."},
    {"ERR_MARSHALLING_WORKLOAD","DNZEMW342E Error al ordenar la carga de trabajo {0} en JSON."},
    {"ERR_WRITING_JSON_FOR_WORKLOAD","DNZEMW343E Error al grabar la representación JSON de la carga de trabajo {0} en el grabador {1}."},
    {"DNZEMW345E","DNZEMW345E No se ha encontrado la carga de trabajo: {0}."},
    {"ERR_INVALID_STATE", "DNZEMW346E Es necesario que el estado sea el ID de la enumeración del estado operativo. Estado de entrada: [{0}]."},
    {"WL_STATUS","DNZEMW347I El estado de la carga de trabajo es: {0} "},
    {"UPDATE_WL_JOB_ALREADY_STARTED","DNZEMW348I Ya se ha iniciado la activación de trabajo para actualizar esta carga de trabajo.\nConsulte el siguiente URI para obtener información sobre el estado de activación del trabajo: {0}"},
    {"NEW_UPDATE_WL_JOB_STARTED","DNZEMW349I Se ha iniciado la activación de un nuevo trabajo para actualizar la carga de trabajo.\nConsulte el siguiente URI para obtener información sobre el estado de activación del trabajo: {0}"},
    {"WL_UPDATE_COMPLETED","DNZEMW350I La actualización de la carga de trabajo ha finalizado satisfactoriamente."},
    {"NULL_WORKLOAD_OID","DNZEMW351E El OID de la carga de trabajo es nulo."},
    {"ERR_CREATING_RESOURCE_REPRESENTATION","DNZEMW352E Error al crear la representación {0} de {1}."},
    {"ERR_GETTING_CAPTURE_CUST","DNZEMW353E Error al obtener la personalización para capturar el servidor [{0}] como un dispositivo virtual en el repositorio {1}]: {2} "},
    {"ERR_WORKLOAD_NULL","DNZEMW354E La carga de trabajo es nula."},
    {"ERR_NULL_CAPTURABLE_OID","DNZEMW355E El OID capturable es nulo."},
    {"ERR_NULL_REPOS_OID","DNZEMW356E El OID repositorio es nulo."},
    {"ERR_NULL_CAPTURE_INFO","DNZEMW357E La información de captura es nula."},
    {"ERR_NULL_VA_FILE","DNZEMW358E El archivo de dispositivo virtual es nulo."},
    {"ERR_NULL_VA_OID","DNZEMW359E El OID de dispositivo virtual es nulo."},
    {"ERR_BAD_VA_OID","DNZEMW360E El formato del OID de dispositivo virtual es nulo."},
    {"ERR_PACKING_VA_DELETE_PARMS","DNZEMW361E Problema al empaquetar los parámetros para la eliminación del dispositivo virtual: {0} "},
    {"ERR_WORKLOAD_NO_SERVERS","DNZEMW362E Una carga de trabajo debe contener al menos un servidor virtual."},
    {"ERR_WORKLOAD_PROPERTIES","DNZEMW363E Error al configurar las propiedades de la carga de trabajo: {0} "},
    {"ERR_WORKLOAD_CREATE","DNZEMW364E Error al crear carga de trabajo: {0} "},
    {"ERR_GETTING_CAPTURE_CRITERIA","DNZEMW365E Error al obtener los criterios de servidores capturables: {0} "},
    {"ERR_WORKLOAD_OID_NOT_FOUND","DNZEMW367E No se ha encontrado la carga de trabajo con el OID {0} "},
    {"ERR_WORKLOAD_UPDATE_STATE","DNZEMW368E Error al actualizar el estado de la carga de trabajo {0}: {1} "},
    {"ERR_WORKLOAD_UPDATE","DNZEMW369E Error al actualizar carga de trabajo: {0} "},
    {"ERR_WORKLOAD_STATE","DNZEMW370E El ID de estado {0} no está soportado. Las únicas transiciones de estado permitidas son a Iniciado (8) y a Detenido (5)."},
    {"ERR_WORKLOAD_GET_VS","DNZEMW371E No se pueden obtener los criterios de consulta de los servidores virtuales en la carga de trabajo {0}: {1} "},
    {"CREATE_VS_FACADE","DNZEMW372I Creación de fachada de servicios de virtualización con contexto: {0} y entorno local: {1} "},
    {"REPOS_OID_NOT_FOUND","DNZEMW374E No se ha encontrado el repositorio con el OID {0}."},
    {"NULL_UPDATE_OBJECT","DNZEMW375E El objeto modificable es nulo."},
    {"NULL_LAST_CHANGE","DNZEMW376E La última fecha de cambio modificable es nula."},
    {"NULL_SERVER_FILTER","DNZEMW378E No se pueden filtrar servidores nulos."},
    {"ERR_MARSHALL_TARGET_SERVER","DNZEMW379E Error al ordenar el servidor de destino: {0} en JSON."},
    {"ERR_WRITING_TARGET_SERVER","DNZEMW380E Error de grabación de JSON del servidor de destino: {0} en el grabador {1} "},
    {"ERR_MARSHALL_TARGET_COLLECTION_JSON","DNZEMW381E Error al ordenar la colección de destino en JSON."},
    {"ERR_MARSHALL_TARGET_COLLECTION_XML","DNZEMW382E Error al ordenar la colección de destino en XML."},
    {"ERR_MARSHALL_TARGET_SERVER_XML","DNZEMW383E Error al ordenar el servidor de destino: {0} en XML."},
    {"ERR_WRITING_TARGET_SERVER_XML","DNZEMW384E Error al grabar el XML del servidor de destino: {0} en el grabador proporcionado {1} "},
    {"ERR_INVALID_OID", "DNZEMW385E \"{0}\" contiene un OID no válido: \"{1}\" "},
    {"ERR_INVALID_OID_ARRAY", "DNZEMW386E \"{0}\" debe ser una matriz de OID."},
    {"ERR_READING_OVA","DNZEMW387E Error al leer el archivo OVA enviado por el usuario."},
    {"ERR_READING_OVF","DNZEMW388E Error al leer el archivo OVF enviado por el usuario."},
    {"ERR_CREATING_TARGETS", "DNZEMW389E Error al crear la representación de los destinos en {0} : {1} "},
    {"ERR_CREATING_TARGET", "DNZEMW390E Error al crear la representación del servidor de destino en {0} : {1} "},
    {"ERR_DETERMINE_VA_DATE", "DNZEMW391E Error al determinar la última fecha modificada de este dispositivo virtual: {0} "},
    {"ERR_DETERMINE_WORKLOAD_DATE_CHANGED", "DNZEMW392E Error al determinar la última fecha modificada de esta carga de trabajo: {0} "},    
    {"JAX_RS_ERROR","DNZEMW394E Error en la implementación de JAX-RS."},
    {"VA_CREATED_VIA_CAPTURE","DNZEMW395I Se está capturando el dispositivo virtual \"{0}\": {1} "},
    {"WORKLOAD_CREATION_STARTED","DNZEMW396I Se ha iniciado la creación de la carga de trabajo [{0}]."},
    {"RESOURCE_NOT_VA","DNZEMW396E La instancia de recurso no es un dispositivo virtual."},
    {"RESOURCE_NOT_WORKLOAD","DNZEMW397E La instancia de recurso no es una carga de trabajo."},
    {"RESOURCE_NOT_VALID_TARGET","DNZEMW398E La instancia de recurso de tipo \"{0}\" no es un destino válido. Los destinos válidos son Servers, OperatingSystems, SystemPools y WorkloadInstances."},
    {"ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL","DNZEMW399E Los criterios del modelo de datos de Repositorios no se ha podido determinar."},
    {"ERR_REPOSITORY_NOT_FOUND","DNZEMW400E No se ha encontrado el repositorio: {0}."},
    {"RESOURCE_NOT_A_REPOSITORY","DNZEMW401E La instancia de recurso no es un repositorio de Image."},
    {"ERR_MARSHALLING","DNZEMW402E Error al ordenar: {0} "},
    {"ERR_WRITING_JSON_STREAM","DNZEMW403E Error al grabar la secuencia JSON: {0} "},
    {"ERR_CAPTURABLE_NOT_FOUND","DNZEMW404E No se ha encontrado el candidato de captura con el OID \"{0}\" o el recurso no es un candidato de captura válido."},
    {"ERR_WORKLOAD_CREATION_NOT_SUPPORTED","DNZEMW405E La creación de carga de trabajo creación no está soportada. Se intentará el despliegue mediante la tarea de despliegue no interactivo."},
    {"ERR_PACKING_DEPLOY_TASK_PARAMETERS","DNZEMW406E Problema al empaquetar los parámetros para el despliegue del dispositivo virtual."},
    {"ERROR_MISSING_QUERY_PARAMETER_Q","DNZEMW407E Falta el parámetro de consulta obligatorio \"q\"."},
    {"ERR_RESILIENT_SYSTEM_POOL","DNZEMW408E El parámetro \"resilient\" solo se permite si el destino es una agrupación de sistemas."},
    {"VALIDATION_DP_ID_NOT_FOUND","DNZEMW409E No se ha encontrado la propiedad \"deploymentplanid\" en la carga de trabajo. Es necesario al desplegar una agrupación de sistemas."},
    {"VALIDATION_DP_ID_SYSTEM_POOL","DNZEMW410E La propiedad \"deploymentplanid\" de la carga de trabajo solo se puede especificar cuando se realiza un despliegue en una agrupación de sistemas."},
    {"ERROR_REQUIRED_PARAMETER","DNZEMW411E \"{0}\" es un parámetro de consulta necesario para este servicio."},
    {"QUERY_PARAMETERS_NULL","DNZEMW412E Los parámetros de consulta son nulos."},
    {"ERR_WORKLOAD_GET_SP","DNZEMW413E No se pueden obtener los criterios de consulta de las agrupaciones de sistemas relacionadas con la carga de trabajo{0}: {1} "},
    {"RESOURCE_NOT_SYSTEM_POOL","DNZEMW414E La instancia de recurso no es una agrupación de sistemas."},
    {"SYSTEM_POOL_NOT_RESILIENT","DNZEMW415E La agrupación de sistemas no admite el parámetro 'resilient'"},
    {"VALIDATION_DP_ID_BAD","DNZEMW416E La propiedad \"deploymentplanid\" de la carga de trabajo no es válida."},
    {"VALIDATION_MIXED_DEPLOYMENT_TARGETS","DNZEMW417E Se solicitaron tipos de despliegue combinados. {0}. {1}."},
    {"VIRTUALIZATION_OPERATION_ERROR","DNZEMW373E Se ha producido un error durante la operación de virtualización actual: {0} "},
    {"VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE","DNZEMW418E Se ha producido un error durante la operación de virtualización actual.\nCausado por: {0} "},    
    {"VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS","DNZEMW419E La lista de destinos de despliegue contenía al menos uno de los destinos de despliegue nuevos ({0}), pero varios despliegues nuevos no están soportados. Causado por: {1} "},
    {"ERR_EXPECTED_AN_ARRAY","DNZEMW420E Se esperaba una matriz JSON para el elemento \"{0}\" "},
    {"UNK_ERROR_GET_VA_CUST","DNZEMW421E Error desconocido al recuperar la personalización del dispositivo virtual [{0}]"},
    {"ERR_GET_VA_CUST","DNZEMW422E Excepción lanzada al recuperar la personalización del dispositivo virtual [{0}]"},
    {"ERR_VA_GET_VS","DNZEMW423E No se pueden obtener los criterios de consulta de los servidores virtuales para el dispositivo virtual {0} "},
    {"ERR_PACKING_REBASE_PARMS", "DNZEMW424E Problema al empaquetar los parámetros de la sustitución con versión: {0} "},
    {"ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS","DNZEMW425E Error al encontrar los destinos de un despliegue de servidor virtual existente."},
    {"MSG_REBASE_JOB_NUMBER_STARTED","DNZEMW426I El nuevo trabajo \"Replase revision\" [{0}] se ha iniciado.\nConsulte el siguiente URI para conocer el estado: {1} "},    
    {"ERR_BAD_COMMIT_TYPE","DNZEMW427E El formato de tipo de confirmación es incorrecto."},
    {"ERROR_MARSHALLING","DNZEMW428E Error al ordenar: {0} "},
    {"NOT_VALID_EXPRESSION_QUERY","DNZEMW429E {0} no es una expresión de consulta válida."},
    {"ERROR_VS_CRITERIA_FOR_WORKLOAD","DNZEMW430E Error al recopilar los criterios del servidor para la carga de trabajo."},
    {"ERROR_NO_VALID_VS_FOR_WORKLOAD","DNZEMW431E No se ha encontrado ningún servidor candidato válido."},
    {"ERROR_NOT_VALID_RESILIENT_POLICY","DNZEMW432E No hay ninguna opción de resistencia válida."},
    {"ERR_BAD_DELETE_WORKLOAD","DNZEMW433E Se ha producido un error al suprimir las cargas de trabajo."},
    {"MSG_NEW_DELETE_WORKLOAD_STARTED","DNZEMW434I Se ha iniciado una nueva operación de eliminación de carga de trabajo."},
    {"ERR_UNDETERMINED_WORKLOAD_DATA_MODEL","DNZEMW435E No se han podido determinar los criterios del modelo de datos de carga de trabajo."},    
    
    //exception messages for TPM for Images migration
    {"MIG_VALIDATION_TARGET_NOT_SPECIFIED","DNZEMW436E No se puede migrar un servidor desde TPM for Images a VMControl porque no se ha especificado ningún servidor ni ningún sistema host."},
    {"VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE","DNZEMW437E No se puede migrar el servidor desde TPM for Images a VMControl. {0} es un campo necesario."},
    {"VALIDATION_MIGSRV_DOES_NOT_EXIST","DNZEMW438E No se puede migrar el servidor con el UUID {0} desde TPM for Images a VMControl. No existe el servidor con el UUID {0}."},
    {"VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE","DNZEMW439E No se puede migrar el servidor desde TPM for Images a VMControl. El sistema principal {0} no es un destino válido para migrar el servidor {1} desde TPM for Images a VMControl."},  
    {"ERR_BAD_MIGRATE_CUSTOMIZATIONS","DNZEMW440E Se ha producido un error al recuperar las propiedades de personalización para migrar el servidor {0} al host {1}."},
    {"ERR_MIG_SERVICE_UNAVAILABLE","DNZEMW441E La tarea de migración de un servidor desde TPM for Images a VMControl no está disponible."},
    {"MIGRATION_STARTED","DNZEMW442I Se ha iniciado la migración del servidor \"{0}\" al sistema host \"{1}\"."},
    {"ERR_BAD_MIGRATION","DNZEMW443E Se ha producido un error al migrar el servidor {0} al host {1} mediante TPM for Images: {2} "},
    {"ERR_NO_MIGSRV_FOUND","DNZEMW444E No se ha encontrado ningún servidor gestionado por TPM for Images."},
    {"ERR_MARSHALLING_MIGSRV","DNZEMW445E Se ha producido un error al ordenar el servidor de origen de la migración {0} en JSON."},
    {"ERR_WRITING_JSON_FOR_MIGSRV","DNZEMW446E Se ha producido un error al escribir la representación JSON del servidor de origen de la migración {0} en el grabador {1}."},
    {"ERR_MARSHALLING_MIGSRV_XML","DNZEMW447E Se ha producido un error al ordenar el servidor de origen de la migración {0} en XML."},
    {"UPDATE_MIGRATE_JOB_ALREADY_STARTED","DNZEMW448I Ya se ha iniciado la activación de trabajo para actualizar este servidor virtual.\nConsulte el siguiente URI para obtener información sobre el estado de activación del trabajo: {0} "}
    
    };

    /**
     * Returns the same static array on every call; each row is a two-element array of a String key
     * and its text. ListResourceBundle reads the array once, on its first lookup, and keeps its
     * own map afterwards. A duplicate key would leave the later row's text in that map, and a null
     * key or value makes that loading fail with NullPointerException.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
    //End of no translation
}
