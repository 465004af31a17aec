/*
 * Supplies the English texts for this localization package as a java.util.ListResourceBundle. Each
 * public key constant holds its own name as its value, and the private CONTENTS table pairs each
 * key constant with a pattern text. Callers can pass a constant instead of a literal key, so a
 * misspelled key fails at compile time rather than at lookup. getContents hands the table to the
 * ResourceBundle machinery, which reads it to build its lookup map. Many texts carry {0}, {1} or
 * {2} placeholders that are filled from arguments when the message is formatted.
 */
package com.ibm.vmcontrol.ws.im.localization;

import java.util.ListResourceBundle;

/**
 * Only getContents has to be written, because ListResourceBundle supplies handleGetObject and
 * getKeys on top of it. Under ResourceBundle.getBundle with this class's name as base name, this
 * is the root-locale bundle. A subclass named with a locale suffix in the same package would be
 * searched first and would fall back to these entries for any key it lacks.
 */
public class Messages extends ListResourceBundle
{
    public static final String COPYRIGHT = 
        "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2008 " +
        "All Rights Reserved. US Government Users restricted Rights " +
        "- Use, Duplication or Disclosure restricted by GSA ADP " +
        "Schedule Contract with IBM Corp.";
     
    // Fully qualified class name of this class.
    public static final  String  CLASS_NAME = 
        "com.ibm.vmcontrol.ws.im.localization.Messages";

    
    // Property name and descriptions
    public static final String DEPLOY_PROP_NAME = "DEPLOY_PROP_NAME";
    /**
     * The name entry is a fixed label, while the description pattern takes two arguments.
     * Formatting it with "app1" and "srvA" gives: Customizable properties for deploying a new
     * virtual appliance "app1" to server(s) "srvA", with a trailing space, because the pattern
     * ends in one.
     */
    public static final String DEPLOY_PROP_DESCRIPTION = "DEPLOY_PROP_DESCRIPTION";

    /**
     * Label entry with no placeholders, so it can be fetched with getString and shown as is.
     */
    public static final String VA_CUST_PROP_NAME = "VA_CUST_PROP_NAME";
    /**
     * The description pattern takes a single argument, {0}, placed after the opening quotation
     * mark.
     */
    public static final String VA_CUST_PROP_DESCRIPTION = "VA_CUST_PROP_DESCRIPTION";
    
    /**
     * Unlike the other name entries, the text of this one is a single unspaced token rather than a
     * phrase.
     */
    public static final String CAPTURE_PROP_NAME = "CAPTURE_PROP_NAME";
    /**
     * Takes two arguments in order, the server and then the repository. Formatting with "vs1" and
     * "repo2" gives: Customizable properties for capturing virtual server "vs1" into repository
     * "repo2".
     */
    public static final String CAPTURE_PROP_DESCRIPTION = "CAPTURE_PROP_DESCRIPTION";
    
    /**
     * Both target texts take one argument wrapped in literal double quotes. Formatting with "srv7"
     * gives: Target "srv7" is a new deployment. The sibling key produces the same text ending in
     * "is an existing deployment".
     */
    public static final String TARGET_OID_IS_NEW_DEPLOYMENT = "TARGET_OID_IS_NEW_DEPLOYMENT";
    public static final String TARGET_OID_IS_EXISTING_DEPLOYMENT = "TARGET_OID_IS_EXISTING_DEPLOYMENT";
    
    /**
     * Label and one-argument description for the migrate customization; {0} is the server shown
     * inside double quotes.
     */
    public static final String MIGRATE_PROP_NAME = "MIGRATE_PROP_NAME";
    public static final String MIGRATE_PROP_DESCRIPTION = "MIGRATE_PROP_DESCRIPTION";

    /**
     * The only key in mixed case. Bundle lookups compare keys exactly, so the key is the literal
     * string "UnknownState", and "UNKNOWNSTATE" would not match.
     */
    public static final String UnknownState = "UnknownState";
    
    
    /**
     * Takes the configuration file name as {0}. From here on, each text begins with its message
     * identifier, so that identifier is part of the formatted output and not a separate field.
     */
    public static final String NORTHBOUND_ACTIVATOR_LOGGER_INFO = "NORTHBOUND_ACTIVATOR_LOGGER_INFO";
    /**
     * If this text is formatted with java.text.MessageFormat, the doubled single quote in the
     * second sentence prints as one apostrophe. A lone single quote would instead open a quoted
     * section in which placeholders are not replaced.
     */
    public static final String NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD = "NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD";
    /**
     * Fixed text with no arguments, used when none of the three kinds of input is present.
     */
    public static final String VALIDATION_TARGET_NOT_SPECIFIED = "VALIDATION_TARGET_NOT_SPECIFIED";
    /**
     * {0} is the name of the missing field. Formatting with "name" gives: name is a required field
     * when creating a workload via deploy.
     */
    public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY";
    /**
     * The deploy validation texts in this group and the two below take no arguments, so formatting
     * them returns the pattern unchanged.
     */
    public static final String VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED";
    public static final String VALIDATION_VA_DOES_NOT_EXIST = "VALIDATION_VA_DOES_NOT_EXIST";
    /**
     * Takes the target first and the appliance second, the same order as ERR_TARGET_NOT_FOUND.
     * ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS and ERR_NO_DEPLOY_VA_CUSTOMIZATIONS take them the other way
     * round, so check the order when passing arguments.
     */
    public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_VA = "VALIDATION_TARGET_DOES_NOT_SUPPORT_VA";
    /**
     * Same one-argument shape as the deploy variant above; only the closing phrase differs.
     */
    public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL";
    public static final String VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED";
    /**
     * The four signature messages carry no placeholders. The trailing dots in this one are literal
     * text and not a format element.
     */
    public static final String INFO_OVA_IS_SIGNED = "INFO_OVA_IS_SIGNED";
    public static final String INFO_OVA_SIGNATURE_VALIDATED = "INFO_OVA_SIGNATURE_VALIDATED";
    public static final String ERROR_INVALID_OVA_SIGNATURE = "ERROR_INVALID_OVA_SIGNATURE";
    public static final String INFO_UNSIGNED_OVA_IMPORT = "INFO_UNSIGNED_OVA_IMPORT";
    /**
     * {0} is placed at the very start of the text, right after the identifier. Formatting with
     * "trace" gives: trace logger initialization failed.
     */
    public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";
    /**
     * Fixed text; no argument is read even if one is passed, because MessageFormat ignores
     * arguments that have no matching placeholder.
     */
    public static final String ERR_UNDETERMINED_VA_DATA_MODEL = "ERR_UNDETERMINED_VA_DATA_MODEL";
    /**
     * {0} is followed directly by a period. Formatting with "123" gives: Virtual Appliance was not
     * found: 123.
     */
    public static final String ERR_VA_NOT_FOUND = "ERR_VA_NOT_FOUND";
    /**
     * The informational search message and the error below both take the same single OID argument,
     * so the two can be logged as a pair with one value.
     */
    public static final String INFO_SEARCHING_OVF_VA = "INFO_SEARCHING_OVF_VA";
    public static final String ERR_RETRIEVING_OVF_VA = "ERR_RETRIEVING_OVF_VA";
    /**
     * These two retrieval errors differ only in "new" versus "existing". Each takes the appliance
     * as {0}.
     */
    public static final String ERR_RETRIEVING_NEW_VA_TARGETS = "ERR_RETRIEVING_NEW_VA_TARGETS";
    public static final String ERR_RETRIEVING_EXISTING_VA_TARGETS = "ERR_RETRIEVING_EXISTING_VA_TARGETS";
    /**
     * Fixed text with no arguments.
     */
    public static final String ERR_REPOS_NOT_AVAILABLE = "ERR_REPOS_NOT_AVAILABLE";
    public static final String ERR_CANNOT_DEPLOY_VA = "ERR_CANNOT_DEPLOY_VA";
    /**
     * Takes the appliance as {0} and the target as {1}. Formatting with "va9" and "host3" gives:
     * ...deploying Virtual Appliance va9 to target host3.
     */
    public static final String ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS = "ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS";
    /**
     * Argument order matches the entry above: the appliance OID as {0}, then the server as {1}.
     */
    public static final String ERR_NO_DEPLOY_VA_CUSTOMIZATIONS = "ERR_NO_DEPLOY_VA_CUSTOMIZATIONS";
    public static final String ERR_TASK_SERVICE_UNAVAILABLE = "ERR_TASK_SERVICE_UNAVAILABLE";
    /**
     * {0} appears inside double quotes in the output. Formatting with "web" gives: Virtual
     * appliance "web" deployment has started.
     */
    public static final String VA_DEPLOYMENT_STARTED = "VA_DEPLOYMENT_STARTED";
    public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
    /**
     * Two arguments in order: the appliance as {0}, then a detail as {1}, separated by a colon and
     * a space.
     */
    public static final String ERR_BAD_DEPLOY_VA = "ERR_BAD_DEPLOY_VA";
    public static final String ERR_IMAGE_SERVICE_UNAVAILABLE = "ERR_IMAGE_SERVICE_UNAVAILABLE";
    /**
     * {0} is the appliance OID. No target argument is taken, unlike the single-target message
     * below.
     */
    public static final String ERR_NO_TARGETS_FOUND = "ERR_NO_TARGETS_FOUND";
    /**
     * Server OID as {0} and appliance OID as {1}, the same order as
     * VALIDATION_TARGET_DOES_NOT_SUPPORT_VA.
     */
    public static final String ERR_TARGET_NOT_FOUND = "ERR_TARGET_NOT_FOUND";
    /**
     * Takes the offending media type as {0}. ERR_NULL_MEDIA_TYPE covers the null case without an
     * argument.
     */
    public static final String ERR_BAD_MEDIA_TYPE = "ERR_BAD_MEDIA_TYPE";
    public static final String ERR_NO_VA_FOUND = "ERR_NO_VA_FOUND";
    public static final String ERR_WORKLOAD_NOT_FOUND = "ERR_WORKLOAD_NOT_FOUND";
    /**
     * {0} is the JSON text that failed to parse, so long inputs appear in full inside the message.
     */
    public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON";
    /**
     * The JSON and XML marshalling errors for an appliance take the same single argument and
     * differ only in the format named.
     */
    public static final String ERR_MARSHALLING_VA = "ERR_MARSHALLING_VA";
    /**
     * Two arguments: the appliance as {0} and the writer as {1}. MessageFormat renders objects
     * that are neither numbers nor dates through toString, so a Writer appears as its toString
     * result.
     */
    public static final String ERR_WRITING_JSON_FOR_VA = "ERR_WRITING_JSON_FOR_VA";
    public static final String ERR_MARSHALLING_VA_XML = "ERR_MARSHALLING_VA_XML";
    public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
    /**
     * {0} names where the deployment services were created. The text is informational and takes
     * exactly one argument.
     */
    public static final String INFO_NEW_DEPLOYMENT_SERVICE = "INFO_NEW_DEPLOYMENT_SERVICE";
    /**
     * In the capture parsing texts the double quotes come from Java \" escapes. MessageFormat
     * treats only single quotes specially, so these quotes appear in the output unchanged.
     */
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT";
    /**
     * No arguments; the field name is part of the fixed text.
     */
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME";
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE";
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE";
    /**
     * The generic capture parse error takes one argument as {0}, while its siblings in this group
     * are fixed texts.
     */
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE = "ERR_UNMARSHALLING_JSON_CAPTURE";
    public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY";
    /**
     * Appliance as {0} and detail as {1}, the same shape as ERR_BAD_DEPLOY_VA.
     */
    public static final String ERR_BAD_DELETE_VA = "ERR_BAD_DELETE_VA";
    /**
     * Same two-argument order as the deploy customization error: the appliance first, then the
     * target.
     */
    public static final String ERR_BAD_IMPORT_VA_CUSTOMIZATIONS = "ERR_BAD_IMPORT_VA_CUSTOMIZATIONS";
    /**
     * {0} is the rejected repository OID, followed by a trailing space.
     */
    public static final String ERR_BAD_REPOSITORY_OID = "ERR_BAD_REPOSITORY_OID";
    /**
     * The embedded \n splits the message into two lines: {0} fills the job in brackets on the
     * first, and {1} the status URI on the second. Formatting with "42" and "/jobs/42" gives two
     * lines, the second ending in /jobs/42.
     */
    public static final String MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED = "MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED";
    /**
     * XML and JSON marshalling errors for a workload. Each takes the workload as {0}.
     */
    public static final String ERR_MARSHALLING_WORKLOAD_XML = "ERR_MARSHALLING_WORKLOAD_XML";
    public static final String ERR_MARSHALLING_WORKLOAD = "ERR_MARSHALLING_WORKLOAD";
    /**
     * Two arguments, the workload and the writer. Under MessageFormat the doubled single quote
     * right after {0} prints as one apostrophe, so "wl1" becomes wl1' in the output.
     */
    public static final String ERR_WRITING_JSON_FOR_WORKLOAD = "ERR_WRITING_JSON_FOR_WORKLOAD";
    /**
     * Both the key constant and its value are the message identifier itself rather than a
     * descriptive name. Its wording is close to ERR_WORKLOAD_NOT_FOUND, but the two are separate
     * keys with different identifiers, so the key chosen decides which identifier is shown.
     */
    public static final String DNZEMW345E = "DNZEMW345E";
    /**
     * The input state is shown in brackets. Formatting with "x" gives: ...Input state: [x].
     */
    public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";
    /**
     * Informational text; {0} is the status value, printed through its toString if an object is
     * passed.
     */
    public static final String WL_STATUS = "WL_STATUS";
    /**
     * Both job texts use \n to put the URI on a second line. Each takes only the URI as {0}.
     */
    public static final String UPDATE_WL_JOB_ALREADY_STARTED = "UPDATE_WL_JOB_ALREADY_STARTED";
    public static final String NEW_UPDATE_WL_JOB_STARTED = "NEW_UPDATE_WL_JOB_STARTED";
    /**
     * Fixed completion text with no arguments.
     */
    public static final String WL_UPDATE_COMPLETED = "WL_UPDATE_COMPLETED";
    /**
     * The null-check texts here and below are fixed and carry no placeholders.
     */
    public static final String NULL_WORKLOAD_OID = "NULL_WORKLOAD_OID";
    /**
     * {0} is the kind of representation and {1} the object it was built for, in that order.
     */
    public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
    /**
     * The only three-argument pattern outside the migration group: the server as {0}, the
     * repository as {1}, and a detail as {2}.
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
     * {0} is the detail of the packing problem, after a colon.
     */
    public static final String ERR_PACKING_VA_DELETE_PARMS = "ERR_PACKING_VA_DELETE_PARMS";
    /**
     * Fixed text stating the minimum of one virtual server per workload.
     */
    public static final String ERR_WORKLOAD_NO_SERVERS = "ERR_WORKLOAD_NO_SERVERS";
    public static final String ERR_WORKLOAD_PROPERTIES = "ERR_WORKLOAD_PROPERTIES";
    public static final String ERR_WORKLOAD_CREATE = "ERR_WORKLOAD_CREATE";
    /**
     * {0} carries the underlying problem, after a colon and a space.
     */
    public static final String ERR_GETTING_CAPTURE_CRITERIA = "ERR_GETTING_CAPTURE_CRITERIA";
    /**
     * {0} is the workload OID. There is no trailing period, unlike ERR_VA_NOT_FOUND.
     */
    public static final String ERR_WORKLOAD_OID_NOT_FOUND = "ERR_WORKLOAD_OID_NOT_FOUND";
    /**
     * Two arguments: the state as {0}, then the detail as {1}.
     */
    public static final String ERR_WORKLOAD_UPDATE_STATE = "ERR_WORKLOAD_UPDATE_STATE";
    public static final String ERR_WORKLOAD_UPDATE = "ERR_WORKLOAD_UPDATE";
    /**
     * Only {0}, the requested state ID, varies; the allowed states and their numbers are fixed in
     * the text.
     */
    public static final String ERR_WORKLOAD_STATE = "ERR_WORKLOAD_STATE";
    /**
     * The workload as {0} and the cause as {1}.
     */
    public static final String ERR_WORKLOAD_GET_VS = "ERR_WORKLOAD_GET_VS";
    /**
     * Takes a context as {0} and a locale as {1}. A java.util.Locale argument renders through
     * toString, so Locale.US appears as en_US.
     */
    public static final String CREATE_VS_FACADE = "CREATE_VS_FACADE";
    /**
     * {0} is the repository OID that was not found.
     */
    public static final String REPOS_OID_NOT_FOUND = "REPOS_OID_NOT_FOUND";
    /**
     * The two texts for a modifiable object and its last change date take no arguments.
     */
    public static final String NULL_UPDATE_OBJECT = "NULL_UPDATE_OBJECT";
    public static final String NULL_LAST_CHANGE = "NULL_LAST_CHANGE";
    /**
     * Fixed text with no arguments.
     */
    public static final String NULL_SERVER_FILTER = "NULL_SERVER_FILTER";
    /**
     * The JSON marshalling and writing errors for a target server take the server as {0}, and the
     * writing error takes the writer as {1}.
     */
    public static final String ERR_MARSHALL_TARGET_SERVER = "ERR_MARSHALL_TARGET_SERVER";
    public static final String ERR_WRITING_TARGET_SERVER = "ERR_WRITING_TARGET_SERVER";
    /**
     * The two collection marshalling errors take no arguments, since they concern the whole
     * collection.
     */
    public static final String ERR_MARSHALL_TARGET_COLLECTION_JSON = "ERR_MARSHALL_TARGET_COLLECTION_JSON";
    public static final String ERR_MARSHALL_TARGET_COLLECTION_XML = "ERR_MARSHALL_TARGET_COLLECTION_XML";
    /**
     * XML counterparts of the target server errors above, with the same argument positions.
     */
    public static final String ERR_MARSHALL_TARGET_SERVER_XML = "ERR_MARSHALL_TARGET_SERVER_XML";
    public static final String ERR_WRITING_TARGET_SERVER_XML = "ERR_WRITING_TARGET_SERVER_XML";
    /**
     * Both arguments appear in double quotes: the field name as {0} and the bad value as {1}.
     * Formatting with "servers" and "abc" gives: "servers" contains a non-valid OID: "abc".
     */
    public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
    /**
     * {0} is the field that must hold an array of OIDs.
     */
    public static final String ERR_INVALID_OID_ARRAY = "ERR_INVALID_OID_ARRAY";
    /**
     * The OVA and OVF read errors are fixed texts with no arguments.
     */
    public static final String ERR_READING_OVA = "ERR_READING_OVA";
    public static final String ERR_READING_OVF = "ERR_READING_OVF";
    /**
     * Two arguments: {0} names where the representation was being created, and {1} holds the
     * detail. The single-target variant below has the same shape.
     */
    public static final String ERR_CREATING_TARGETS = "ERR_CREATING_TARGETS";
    public static final String ERR_CREATING_TARGET = "ERR_CREATING_TARGET";
    /**
     * The appliance and workload last-changed errors each take one detail argument as {0}.
     */
    public static final String ERR_DETERMINE_VA_DATE = "ERR_DETERMINE_VA_DATE";
    public static final String ERR_DETERMINE_WORKLOAD_DATE_CHANGED = "ERR_DETERMINE_WORKLOAD_DATE_CHANGED";
    /**
     * Fixed text with no arguments.
     */
    public static final String JAX_RS_ERROR = "JAX_RS_ERROR";
    /**
     * The appliance name in double quotes as {0}, then a detail as {1} after the colon.
     */
    public static final String VA_CREATED_VIA_CAPTURE = "VA_CREATED_VIA_CAPTURE";
    /**
     * {0} is shown in brackets. Formatting with "wl1" gives: Workload [wl1] creation started.
     */
    public static final String WORKLOAD_CREATION_STARTED = "WORKLOAD_CREATION_STARTED";
    /**
     * The resource type errors in this group are fixed texts, except RESOURCE_NOT_VALID_TARGET.
     */
    public static final String RESOURCE_NOT_VA = "RESOURCE_NOT_VA";
    public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";
    /**
     * {0} is the rejected resource type in double quotes; the list of valid targets is fixed text.
     */
    public static final String RESOURCE_NOT_VALID_TARGET = "RESOURCE_NOT_VALID_TARGET";
    /**
     * Fixed text; the repository counterpart of ERR_UNDETERMINED_VA_DATA_MODEL.
     */
    public static final String ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL = "ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL";
    public static final String ERR_REPOSITORY_NOT_FOUND = "ERR_REPOSITORY_NOT_FOUND";
    public static final String RESOURCE_NOT_A_REPOSITORY = "RESOURCE_NOT_A_REPOSITORY";
    /**
     * Generic marshalling and JSON stream errors, each with one detail argument as {0}.
     */
    public static final String ERR_MARSHALLING = "ERR_MARSHALLING";
    public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";
    /**
     * {0} is the capture candidate OID, shown in double quotes.
     */
    public static final String ERR_CAPTURABLE_NOT_FOUND = "ERR_CAPTURABLE_NOT_FOUND";
    /**
     * Fixed text with no arguments.
     */
    public static final String ERR_WORKLOAD_CREATION_NOT_SUPPORTED = "ERR_WORKLOAD_CREATION_NOT_SUPPORTED";
    /**
     * Fixed text with no arguments; the appliance delete counterpart, ERR_PACKING_VA_DELETE_PARMS,
     * takes a detail argument.
     */
    public static final String ERR_PACKING_DEPLOY_TASK_PARAMETERS = "ERR_PACKING_DEPLOY_TASK_PARAMETERS";
    /**
     * The parameter name q is part of the fixed text, wrapped in double quotes.
     */
    public static final String ERROR_MISSING_QUERY_PARAMETER_Q = "ERROR_MISSING_QUERY_PARAMETER_Q";
    /**
     * The system pool validation texts in this group are fixed, apart from
     * ERROR_REQUIRED_PARAMETER and ERR_WORKLOAD_GET_SP.
     */
    public static final String ERR_RESILIENT_SYSTEM_POOL = "ERR_RESILIENT_SYSTEM_POOL";
    public static final String VALIDATION_DP_ID_NOT_FOUND = "VALIDATION_DP_ID_NOT_FOUND";
    public static final String VALIDATION_DP_ID_SYSTEM_POOL = "VALIDATION_DP_ID_SYSTEM_POOL";
    /**
     * {0} is the missing query parameter name, shown in double quotes.
     */
    public static final String ERROR_REQUIRED_PARAMETER = "ERROR_REQUIRED_PARAMETER";
    public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";
    /**
     * The workload as {0} and the cause as {1}, the same shape as ERR_WORKLOAD_GET_VS.
     */
    public static final String ERR_WORKLOAD_GET_SP = "ERR_WORKLOAD_GET_SP";
    public static final String RESOURCE_NOT_SYSTEM_POOL = "RESOURCE_NOT_SYSTEM_POOL";
    /**
     * The word resilient is wrapped in single quotes. If formatted with MessageFormat, a single
     * quote opens a quoted section, so those marks are treated as quoting rather than printed as
     * is.
     */
    public static final String SYSTEM_POOL_NOT_RESILIENT = "SYSTEM_POOL_NOT_RESILIENT";
    public static final String VALIDATION_DP_ID_BAD = "VALIDATION_DP_ID_BAD";
    /**
     * Two arguments, each followed by a literal period. Formatting with "New target a" and
     * "Existing target b" gives: ...were requested. New target a. Existing target b.
     */
    public static final String VALIDATION_MIXED_DEPLOYMENT_TARGETS = "VALIDATION_MIXED_DEPLOYMENT_TARGETS";
    /**
     * One argument as {0} after a colon.
     */
    public static final String VIRTUALIZATION_OPERATION_ERROR = "VIRTUALIZATION_OPERATION_ERROR";
    /**
     * The \n moves the cause, {0}, to its own line after the fixed first sentence.
     */
    public static final String VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE = "VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE";
    /**
     * Two arguments: the new targets as {0} inside parentheses, then the cause as {1}.
     */
    public static final String VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS = "VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS";
    /**
     * {0} is the element name, shown in double quotes.
     */
    public static final String ERR_EXPECTED_AN_ARRAY = "ERR_EXPECTED_AN_ARRAY";
    /**
     * Both customization errors take the appliance as {0} in brackets and differ only in the fixed
     * wording.
     */
    public static final String UNK_ERROR_GET_VA_CUST = "UNK_ERROR_GET_VA_CUST";
    public static final String ERR_GET_VA_CUST = "ERR_GET_VA_CUST";
    /**
     * {0} is the appliance; no cause argument is taken.
     */
    public static final String ERR_VA_GET_VS = "ERR_VA_GET_VS";
    /**
     * {0} carries the packing problem detail.
     */
    public static final String ERR_PACKING_REBASE_PARMS = "ERR_PACKING_REBASE_PARMS";
    /**
     * Fixed text with no arguments.
     */
    public static final String ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS = "ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS";
    /**
     * Same two-line layout as the delete job message: job number as {0} in brackets, then the
     * status URI as {1} on the next line.
     */
    public static final String MSG_REBASE_JOB_NUMBER_STARTED = "MSG_REBASE_JOB_NUMBER_STARTED";
    /**
     * Fixed text with no arguments.
     */
    public static final String ERR_BAD_COMMIT_TYPE = "ERR_BAD_COMMIT_TYPE";
    /**
     * Same pattern shape as ERR_MARSHALLING under a different key and identifier; the key passed
     * decides which identifier appears.
     */
    public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";
    /**
     * {0} is the rejected query expression, placed at the start of the text.
     */
    public static final String NOT_VALID_EXPRESSION_QUERY = "NOT_VALID_EXPRESSION_QUERY";
    /**
     * The workload server, resilient option and workload delete texts in this group are fixed and
     * take no arguments.
     */
    public static final String ERROR_VS_CRITERIA_FOR_WORKLOAD = "ERROR_VS_CRITERIA_FOR_WORKLOAD";
    public static final String ERROR_NO_VALID_VS_FOR_WORKLOAD = "ERROR_NO_VALID_VS_FOR_WORKLOAD";
    public static final String ERROR_NOT_VALID_RESILIENT_POLICY = "ERROR_NOT_VALID_RESILIENT_POLICY";
    public static final String ERR_BAD_DELETE_WORKLOAD = "ERR_BAD_DELETE_WORKLOAD";
    public static final String MSG_NEW_DELETE_WORKLOAD_STARTED = "MSG_NEW_DELETE_WORKLOAD_STARTED";
    /**
     * Fixed text; the workload counterpart of the other data model criteria errors.
     */
    public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";
    /**
     * The migration group starts here. This first text is fixed and takes no arguments.
     */
    public static final String MIG_VALIDATION_TARGET_NOT_SPECIFIED = "MIG_VALIDATION_TARGET_NOT_SPECIFIED";
    /**
     * {0} is the missing field name.
     */
    public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE";
    /**
     * {0} appears twice. MessageFormat fills every occurrence of the same index from one argument,
     * so a single UUID fills both places.
     */
    public static final String VALIDATION_MIGSRV_DOES_NOT_EXIST = "VALIDATION_MIGSRV_DOES_NOT_EXIST";
    /**
     * Host system as {0} and server as {1}. This is the reverse of ERR_BAD_MIGRATE_CUSTOMIZATIONS,
     * MIGRATION_STARTED and ERR_BAD_MIGRATION, which take the server first.
     */
    public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE = "VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE";
    /**
     * The server as {0} and the host as {1}.
     */
    public static final String ERR_BAD_MIGRATE_CUSTOMIZATIONS = "ERR_BAD_MIGRATE_CUSTOMIZATIONS";
    /**
     * Fixed text with no arguments.
     */
    public static final String ERR_MIG_SERVICE_UNAVAILABLE = "ERR_MIG_SERVICE_UNAVAILABLE";
    /**
     * The server as {0} and the host system as {1}, each shown in double quotes.
     */
    public static final String MIGRATION_STARTED = "MIGRATION_STARTED";
    /**
     * Three arguments: the server as {0}, the host as {1}, and a detail as {2} after the colon.
     */
    public static final String ERR_BAD_MIGRATION = "ERR_BAD_MIGRATION";
    /**
     * Fixed text with no arguments.
     */
    public static final String ERR_NO_MIGSRV_FOUND = "ERR_NO_MIGSRV_FOUND";
    /**
     * JSON and XML marshalling errors for a migration source server; each takes the server as {0}.
     */
    public static final String ERR_MARSHALLING_MIGSRV = "ERR_MARSHALLING_MIGSRV";
    /**
     * The server as {0} and the writer as {1}, which renders through toString.
     */
    public static final String ERR_WRITING_JSON_FOR_MIGSRV = "ERR_WRITING_JSON_FOR_MIGSRV";
    public static final String ERR_MARSHALLING_MIGSRV_XML = "ERR_MARSHALLING_MIGSRV_XML";
    /**
     * The status URI as {0}, on a second line after the embedded \n.
     */
    public static final String UPDATE_MIGRATE_JOB_ALREADY_STARTED = "UPDATE_MIGRATE_JOB_ALREADY_STARTED";

   /**
    * Returns the contents of all the keys in this file.
    */
   @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself, with no copy. ListResourceBundle reads it to
        // fill its own lookup map, and each pair needs a non-null String key and a non-null value,
        // or the bundle rejects it when loading.
        return CONTENTS;
    }
    
    /**
     * Each row is a {key, text} pair, and its position in the array does not affect lookup. The
     * array is built when the class is initialised, which happens before any instance can call
     * getContents. To add a message, add a key constant above and a pair here. If a key appeared
     * in two pairs, the later pair would replace the earlier one in the lookup map.
     */
    private static final Object[][] CONTENTS = 
    {
        {DEPLOY_PROP_NAME, "Deployment Customization"},
        {DEPLOY_PROP_DESCRIPTION,
            "Customizable properties for deploying a new virtual appliance " +
                "\"{0}\" to server(s) \"{1}\" "},
        {VA_CUST_PROP_NAME, "Virtual Appliance Customization"},
        {VA_CUST_PROP_DESCRIPTION, "Customizable properties for virtual appliance \"{0} "},
        {CAPTURE_PROP_NAME, "forCapture"},
        {CAPTURE_PROP_DESCRIPTION, "Customizable properties for capturing virtual server "
            + "\"{0}\" into repository \"{1}\" "},
        {TARGET_OID_IS_NEW_DEPLOYMENT, "Target \"{0}\" is a new deployment"},
        {TARGET_OID_IS_EXISTING_DEPLOYMENT, "Target \"{0}\" is an existing deployment"},
        {MIGRATE_PROP_NAME, "Migrate server customization"},
        {MIGRATE_PROP_DESCRIPTION, "Customizable properties for migrating a server \"{0}\" from TPM for Images to VMControl"},
        
        {UnknownState, "Unknown"},
        
        {NORTHBOUND_ACTIVATOR_LOGGER_INFO,  
            "DNZEMW250I Using logger configuration file: {0}"},
        {NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD,  
            "DNZEMW251W Could not load logger configuration file: {0}. " +
                "Director''s logger configuration will be used."},
        
        {VALIDATION_TARGET_NOT_SPECIFIED, 
            "DNZEMW252E No virtual appliance, target, or virtual servers was specified. Workload cannot be created."},
        {VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY, 
            "DNZEMW253E {0} is a required field when creating a workload via deploy."},
        {VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED, 
            "DNZEMW254E Unable to deploy virtual appliance if when capture servers are specified."},
        {VALIDATION_VA_DOES_NOT_EXIST, 
            "DNZEMW255E Virtual appliance {0} does not exist."},
        {VALIDATION_TARGET_DOES_NOT_SUPPORT_VA,
            "DNZEMW256E Target {0} does not support deployment of virtual appliance {1} "},
        {VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL,
            "DNZEMW257E {0} is a required field when creating a workload manually."},
        {VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED, 
            "DNZEMW258E Unable to create workloads with the given server(s) if virtual appliance is specified."},
        
        {INFO_OVA_IS_SIGNED, 
            "DNZEMW259I This OVA is signed. Validating signature..."},
        {INFO_OVA_SIGNATURE_VALIDATED, 
            "DNZEMW260I OVA Signature successfully validated."},
        {ERROR_INVALID_OVA_SIGNATURE, 
            "DNZEMW261E Invalid or missing OVA signature."},
        {INFO_UNSIGNED_OVA_IMPORT, 
            "DNZEMW262I Unsigned OVA import."},
        
        {LOGGER_INIT_FAILED, 
            "DNZEMW269E {0} logger initialization failed."},
            
        {ERR_UNDETERMINED_VA_DATA_MODEL, 
            "DNZEMW296E Virtual Appliances data model criteria could not be determined."},
        {ERR_VA_NOT_FOUND,
            "DNZEMW297E Virtual Appliance was not found: {0}."},
        {INFO_SEARCHING_OVF_VA,
            "DNZEMW298I Searching OVF for Virtual Appliance with OID: {0}."},
        {ERR_RETRIEVING_OVF_VA, 
            "DNZEMW299E Error retrieving OVF XML for Virtual Appliance with OID: {0}."},
        {ERR_RETRIEVING_NEW_VA_TARGETS,
            "DNZEMW300E Error finding targets for a new virtual server deployment for VA: {0}."},
        {ERR_RETRIEVING_EXISTING_VA_TARGETS,
            "DNZEMW301E Error finding targets for an existing virtual server deployment for VA: {0}."},
        {ERR_REPOS_NOT_AVAILABLE,
            "DNZEMW302E Repositories may not be available."},
        {ERR_CANNOT_DEPLOY_VA,
            "DNZEMW303E It is not possible to deploy VA {0} in any of the current servers."},
        {ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS,
            "DNZEMW304E Error occurred while retrieving customization properties for deploying Virtual Appliance {0} to target {1}."},
        {ERR_NO_DEPLOY_VA_CUSTOMIZATIONS,
            "DNZEMW305E It is not possible to deploying Virtual Appliance with OID {0} on server {1}."},
        {ERR_TASK_SERVICE_UNAVAILABLE,
            "DNZEMW306E The Director Task Service is not available."},
        {VA_DEPLOYMENT_STARTED,
            "DNZEMW307I Virtual appliance \"{0}\" deployment has started."},
        {ERR_TASK_NOT_FOUND,
            "DNZEMW307E Task not available: {0}."},
        {ERR_BAD_DEPLOY_VA,
            "DNZEMW308E Error occurred deploying Virtual Appliance {0}: {1} "},
        {ERR_IMAGE_SERVICE_UNAVAILABLE,
            "DNZEMW309E The Image Service is not available in this Director instance."},
        {ERR_NO_TARGETS_FOUND,
            "DNZEMW310E Virtual Appliance with OID {0} does not have any available deployment targets."},
        {ERR_TARGET_NOT_FOUND,
            "DNZEMW311E Server with OID {0} is not a deployment target for Virtual Appliance with OID {1}."},
        {ERR_BAD_MEDIA_TYPE,
            "DNZEMW312E Bad media type: {0}."},
        {ERR_NO_VA_FOUND,
            "DNZEMW313E No Virtual Appliances were found."},
        {ERR_WORKLOAD_NOT_FOUND,
            "DNZEMW314E Workload was not found: {0} "},
        {ERR_PARSING_JSON,
            "DNZEMW315E Error parsing JSON String: {0} "},
        {ERR_MARSHALLING_VA,
            "DNZEMW316E Error marshalling virtual appliance {0} into JSON."},
        {ERR_WRITING_JSON_FOR_VA,
            "DNZEMW317E Error writing JSON representation of virtual appliance {0} to writer {1}."},
        {ERR_MARSHALLING_VA_XML,
            "DNZEMW319E Error marshalling virtual appliance {0} into XML."},
        {ERR_NULL_MEDIA_TYPE,
            "DNZEMW321E Media type is null."},
        
        {INFO_NEW_DEPLOYMENT_SERVICE,
            "DNZEMW328I Deployment services created in {0}."},
        
        {ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT,
            "DNZEMW330E Error parsing JSON capture information. JSON object is not called \"capture\"."},
        {ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME,
            "DNZEMW331E Error parsing JSON capture information: \"name\"is required."},
        {ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE,
            "DNZEMW332E Error parsing JSON capture information: \"capturable\" OID is required."},
        {ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE,
            "DNZEMW333E Error parsing JSON capture information: \"capturable\" should be a valid OID."},
        {ERR_UNMARSHALLING_JSON_CAPTURE,
            "DNZEMW334E Error parsing JSON capture object: {0} "},
        {ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY,
            "DNZEMW335E Error parsing JSON capture information: \"repository\"OID is required."},
        
        {ERR_BAD_DELETE_VA, "DNZEMW336E Error occurred deleting Virtual Appliance {0}: {1} "},
        {ERR_BAD_IMPORT_VA_CUSTOMIZATIONS, "DNZEMW337E Error occurred while retrieving customization properties for importing Virtual Appliance {0} to target {1}."},
        {ERR_BAD_REPOSITORY_OID, "DNZEMW339E Repository OID is not valid: {0} "},
        
        {MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED,
            "DNZEMW340I New \"Delete Virtual Appliance\" job [{0}] started.\n" +
            "Refer to the following URI for status: {1} "},
        {ERR_MARSHALLING_WORKLOAD_XML, "DNZEMW341E Error marshalling workload {0} into XML."},
        {ERR_MARSHALLING_WORKLOAD, "DNZEMW342E Error marshalling workload {0} into JSON."},
        {ERR_WRITING_JSON_FOR_WORKLOAD, "DNZEMW343E Error writing JSON representation of workload {0}'' to writer {1}."},
        
        {DNZEMW345E, "DNZEMW345E Workload was not found: {0}."},
        {ERR_INVALID_STATE, "DNZEMW346E State needs to be the ID from the Operating State enumeration. Input state: [{0}]."},
        {WL_STATUS, "DNZEMW347I Workload status is: {0} "},
        {UPDATE_WL_JOB_ALREADY_STARTED,
            "DNZEMW348I Job activation for updating this workload has already started.\n" +
            "Refer to the following URI for job activation status: {0} "},
        {NEW_UPDATE_WL_JOB_STARTED,
            "DNZEMW349I New job activation for updating the workload was started.\n" +
            "Refer to the following URI for job activation status: {0} "},
        {WL_UPDATE_COMPLETED, "DNZEMW350I The workload update completed successfully."},
        
        {NULL_WORKLOAD_OID, "DNZEMW351E Workload OID is null."},
        {ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW352E Error creating {0} representation for {1}."},
        {ERR_GETTING_CAPTURE_CUST, "DNZEMW353E Error obtaining customization for capturing server [{0}] as a virtual appliance into repository [{1}]: {2} "},
        {ERR_WORKLOAD_NULL, "DNZEMW354E Workload is null."},
        {ERR_NULL_CAPTURABLE_OID, "DNZEMW355E Capturable OID is null."},
        {ERR_NULL_REPOS_OID, "DNZEMW356E Repository OID is null."},
        {ERR_NULL_CAPTURE_INFO, "DNZEMW357E Capture information is null."},
        {ERR_NULL_VA_FILE, "DNZEMW358E Virtual Appliance file is null."},
        {ERR_NULL_VA_OID, "DNZEMW359E Virtual Appliance OID is null."},
        {ERR_BAD_VA_OID, "DNZEMW360E Virtual Appliance OID format is incorrect"},
        {ERR_PACKING_VA_DELETE_PARMS, "DNZEMW361E Problem packing the parameters for the virtual appliance delete: {0} "},
        
        {ERR_WORKLOAD_NO_SERVERS, "DNZEMW362E A workload must contain at least one virtual server."},
        {ERR_WORKLOAD_PROPERTIES, "DNZEMW363E Error setting up workload properties: {0} "},
        {ERR_WORKLOAD_CREATE, "DNZEMW364E Error creating workload: {0} "},
        {ERR_GETTING_CAPTURE_CRITERIA, "DNZEMW365E Error obtaining capturable servers criteria: {0} "},
        {ERR_WORKLOAD_OID_NOT_FOUND, "DNZEMW367E Workload with OID {0} was not found"},
        {ERR_WORKLOAD_UPDATE_STATE, "DNZEMW368E Error updating workload state {0}: {1} "},
        {ERR_WORKLOAD_UPDATE, "DNZEMW369E Error updating workload : {0} "},
        {ERR_WORKLOAD_STATE, "DNZEMW370E State ID {0} is not supported. Only state transitions allowed are to Started (8) and Stopped (5)."},
        {ERR_WORKLOAD_GET_VS, "DNZEMW371E Could not obtain criteria to query virtual servers in workload {0}: {1} "},
        {CREATE_VS_FACADE, "DNZEMW372I Creating virtualization services facade with context: {0} and locale: {1} "},
        
        {REPOS_OID_NOT_FOUND, "DNZEMW374E Repository with OID {0} was not found."},
        {NULL_UPDATE_OBJECT, "DNZEMW375E Modifiable object is null."},
        {NULL_LAST_CHANGE, "DNZEMW376E Modifiable last change date is null."},
        
        {NULL_SERVER_FILTER, "DNZEMW378E Cannot filter null servers."},
        {ERR_MARSHALL_TARGET_SERVER, "DNZEMW379E Error marshalling target server: {0} into JSON."},
        {ERR_WRITING_TARGET_SERVER, "DNZEMW380E Error writing JSON of target server: {0} to writer {1} "},
        {ERR_MARSHALL_TARGET_COLLECTION_JSON, "DNZEMW381E Error marshalling target collection into JSON."},
        {ERR_MARSHALL_TARGET_COLLECTION_XML, "DNZEMW382E Error marshalling target collection into XML."},
        {ERR_MARSHALL_TARGET_SERVER_XML, "DNZEMW383E Error marshalling target server: {0} into XML."},
        {ERR_WRITING_TARGET_SERVER_XML, "DNZEMW384E Error writing XML from target server: {0} into the given writer {1} "},
        {ERR_INVALID_OID, "DNZEMW385E \"{0}\" contains a non-valid OID: \"{1}\" "},
        
        {ERR_INVALID_OID_ARRAY, "DNZEMW386E \"{0}\" must be an array of OIDs."},
        {ERR_READING_OVA, "DNZEMW387E Error reading OVA file sent by user."},
        {ERR_READING_OVF, "DNZEMW388E Error reading OVF file sent by user."},
        {ERR_CREATING_TARGETS, "DNZEMW389E Error creating representation for targets in {0}: {1} "},
        {ERR_CREATING_TARGET, "DNZEMW390E Error creating representation for target server in {0}: {1} "},
        {ERR_DETERMINE_VA_DATE, "DNZEMW391E Error determining the last changed date for this Virtual Appliance: {0} "},
        {ERR_DETERMINE_WORKLOAD_DATE_CHANGED, "DNZEMW392E Error determining the last changed date for this Workload: {0} "},
        {JAX_RS_ERROR, "DNZEMW394E Error in the JAX-RS implementation."},
        {VA_CREATED_VIA_CAPTURE, "DNZEMW395I Virtual Appliance \"{0}\" is being captured: {1} "},
        {WORKLOAD_CREATION_STARTED, "DNZEMW396I Workload [{0}] creation started."},
        
        {RESOURCE_NOT_VA, "DNZEMW396E Resource instance is not a Virtual Appliance."},
        {RESOURCE_NOT_WORKLOAD, "DNZEMW397E Resource instance is not a Workload."},
        {RESOURCE_NOT_VALID_TARGET, "DNZEMW398E Resource instance of type \"{0}\" is not a valid target. Valid targets are Servers, OperatingSystems, SystemPools, and WorkloadInstances."},
        {ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL, "DNZEMW399E Repositories data model criteria could not be determined."},
        {ERR_REPOSITORY_NOT_FOUND, "DNZEMW400E Repository was not found: {0}."},
        {RESOURCE_NOT_A_REPOSITORY, "DNZEMW401E Resource instance is not an Image Repository."},
        {ERR_MARSHALLING, "DNZEMW402E Error marshalling: {0} "},
        {ERR_WRITING_JSON_STREAM, "DNZEMW403E Error writing JSON stream: {0} "},
        {ERR_CAPTURABLE_NOT_FOUND, "DNZEMW404E Capture candidate with OID \"{0}\" was not found, or resource is not a valid capture candidate."},
        {ERR_WORKLOAD_CREATION_NOT_SUPPORTED, "DNZEMW405E Workload creation not supported. Will attempt the deployment via the deploy non-interactive task."},
        
        {ERR_PACKING_DEPLOY_TASK_PARAMETERS, "DNZEMW406E Problem packing the parameters for the virtual appliance deployment."},
        {ERROR_MISSING_QUERY_PARAMETER_Q, "DNZEMW407E Mandatory query parameter \"q\" is missing."},
        {ERR_RESILIENT_SYSTEM_POOL, "DNZEMW408E The \"resilient\" parameter is only allowed if the target is a system pool."},
        {VALIDATION_DP_ID_NOT_FOUND, "DNZEMW409E The \"deploymentplanid\" property was not found in the workload. It is required when deploying to a system pool."},
        {VALIDATION_DP_ID_SYSTEM_POOL, "DNZEMW410E The \"deploymentplanid\" property in the workload can only be specified when deploying to a system pool."},
        {ERROR_REQUIRED_PARAMETER, "DNZEMW411E \"{0}\" is a required query parameter for this service."},
        {QUERY_PARAMETERS_NULL, "DNZEMW412E Query parameters are null."},
        {ERR_WORKLOAD_GET_SP, "DNZEMW413E Could not obtain criteria to query system pools related to workload {0}: {1} "},
        {RESOURCE_NOT_SYSTEM_POOL, "DNZEMW414E Resource instance is not a System Pool."},
        {SYSTEM_POOL_NOT_RESILIENT, "DNZEMW415E The system pool does not support the 'resilient' parameter"},
        {VALIDATION_DP_ID_BAD, "DNZEMW416E The \"deploymentplanid\" property in the workload is not valid."},
        {VALIDATION_MIXED_DEPLOYMENT_TARGETS, "DNZEMW417E Combined deployments types were requested. {0}. {1}."},
        {VIRTUALIZATION_OPERATION_ERROR, "DNZEMW373E Error occurred during the current virtualization operation: {0} "},
        {VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE,
            "DNZEMW418E Error occurred during the current virtualization operation.\n" +
            "Caused by: {0} "},
        {VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS,
            "DNZEMW419E The list of deployment targets contained at least one new deployment targets ({0}), but multiple new deployments are not supported. " +
            "Caused by: {1} "},
        
        {ERR_EXPECTED_AN_ARRAY, "DNZEMW420E Expected a JSON array for element \"{0}\" "},
        {UNK_ERROR_GET_VA_CUST, "DNZEMW421E Unknown error retrieving customization for Virtual Appliance [{0}]"},
        {ERR_GET_VA_CUST, "DNZEMW422E Exception thrown retrieving customization for Virtual Appliance [{0}]"},
        {ERR_VA_GET_VS, "DNZEMW423E Could not obtain criteria to query virtual servers for virtual appliance {0} "},
        {ERR_PACKING_REBASE_PARMS, "DNZEMW424E Problem packing the parameters for the replace with version: {0} "},
        {ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS, "DNZEMW425E Error finding targets for a existing virtual server deployment."},
        {MSG_REBASE_JOB_NUMBER_STARTED,
            "DNZEMW426I New \"Replase revision\" job [{0}] started.\n" +
            "Refer to the following URI for status: {1} "},
        {ERR_BAD_COMMIT_TYPE,  "DNZEMW427E Commit type format is incorrect"},
        {ERROR_MARSHALLING,  "DNZEMW428E Error marshalling: {0} "},
        {NOT_VALID_EXPRESSION_QUERY,  "DNZEMW429E {0} is not valid query expression."},
    
        {ERROR_VS_CRITERIA_FOR_WORKLOAD,  "DNZEMW430E Error collecting server criteria for workload"},
        {ERROR_NO_VALID_VS_FOR_WORKLOAD,  "DNZEMW431E No valid candidate server found"},
        {ERROR_NOT_VALID_RESILIENT_POLICY, "DNZEMW432E Not valid resilient option."},
        {ERR_BAD_DELETE_WORKLOAD, "DNZEMW433E Error occurred while deleting workloads."},
        {MSG_NEW_DELETE_WORKLOAD_STARTED, "DNZEMW434I New Delete workload operation started."},
        {ERR_UNDETERMINED_WORKLOAD_DATA_MODEL,  "DNZEMW435E Workload data model criteria could not be determined."},

        {MIG_VALIDATION_TARGET_NOT_SPECIFIED, 
            "DNZEMW436E Unable to migrate a server from TPM for Images to VMControl because no server or host system was specified."},
        {VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE, 
            "DNZEMW437E Unable to migrate server from TPM for Images to VMControl. {0} is a required field."},
        {VALIDATION_MIGSRV_DOES_NOT_EXIST, 
            "DNZEMW438E Unable to migrate server with UUID {0} from TPM for Images to VMControl. The server with UUID {0} does not exist."},
        {VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE, 
            "DNZEMW439E Unable to migrate server from TPM for Images to VMControl. Host system {0} is not a valid target for migrating server {1} from TPM for Images to VMControl."},
        {ERR_BAD_MIGRATE_CUSTOMIZATIONS, 
            "DNZEMW440E An error occurred while retrieving customization properties for migrating server {0} to host {1}."},
        {ERR_MIG_SERVICE_UNAVAILABLE,
            "DNZEMW441E The task for migratiing a server from TPM for Images to VMControl is not available."},
        {MIGRATION_STARTED,
            "DNZEMW442I The migration of server \"{0}\" to host system \"{1}\" has started."},
        {ERR_BAD_MIGRATION,
            "DNZEMW443E An error occurred while migrating server {0} to host {1} using TPM for Images: {2} "},
        {ERR_NO_MIGSRV_FOUND,
            "DNZEMW444E No servers managed by TPM for Images were found."},
        {ERR_MARSHALLING_MIGSRV,
            "DNZEMW445E An error occurred when marshalling migration source server {0} into JSON."},
        {ERR_WRITING_JSON_FOR_MIGSRV,
            "DNZEMW446E An error occurred when writing JSON representation of migration source server {0} to writer {1}."},
        {ERR_MARSHALLING_MIGSRV_XML,
            "DNZEMW447E An error occurred when marshalling migration source server {0} into XML."},
        {UPDATE_MIGRATE_JOB_ALREADY_STARTED,
            "DNZEMW448I Job activation for migrating server has already started.\n" +
            "Refer to the following URI for job activation status: {0} "}
    };
    
    
}
