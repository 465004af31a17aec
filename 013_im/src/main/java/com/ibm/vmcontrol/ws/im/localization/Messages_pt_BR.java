/*
 * Supplies the Brazilian Portuguese texts of a message bundle by handing the standard
 * ListResourceBundle machinery a fixed table of key and text pairs. Each public String key
 * constant holds a value equal to its own name, and the private CONTENTS array pairs those same
 * constants with the translated texts, so calling code can name a message by constant instead of
 * by a bare string. getContents returns that one shared array, and the base class reads it on the
 * first lookup and answers later getString or getObject calls from the map it builds. Many texts
 * carry numbered placeholders such as {0} and {1} that a caller fills in after lookup, so the
 * meaning of each argument index is part of each key's contract.
 */
package com.ibm.vmcontrol.ws.im.localization;

import java.util.ListResourceBundle;

/**
 * Brazilian Portuguese message texts, looked up by the key constants declared
 * in this class.
 */
public class Messages_pt_BR extends ListResourceBundle
{
	/**
	 * Literal fully qualified name of this class, matching the package and class declarations
	 * shown. Being plain text, it does not follow a rename or a package move, so both must be
	 * edited together. It has no row in CONTENTS, so it is not a bundle key.
	 */
	public final static String CLASS_NAME = "com.ibm.vmcontrol.ws.im.localization.Messages_pt_BR";
	public final static String COPYRIGHT = "Materiais Licenciados - Propriedade da Exemplo (C) COPYRIGHT 2007, 2008. Todos os Direitos Reservados. Direitos Restritos para Usuários do Governo dos Estados Unidos - Uso, duplicação ou divulgação restritos pelo documento GSA ADP Schedule Contract com a Exemplo Corp.";

	/**
	 * Each key constant from here on holds a string equal to its own name: for example,
	 * DEPLOY_PROP_NAME is "DEPLOY_PROP_NAME". The CONTENTS row is built from the constant, so
	 * within this file the key and its text stay paired even if the value changes. A lookup made
	 * with the literal string rather than the constant would then miss.
	 */
	public final static String DEPLOY_PROP_NAME = "DEPLOY_PROP_NAME";
	/**
	 * Its text takes two arguments: the appliance as {0} and the server list as {1}. Filled with
	 * "va1" and "srvA", it reads ...dispositivo virtual "va1" para o(s) servidor(es) "srvA",
	 * followed by the trailing space kept in the literal.
	 */
	public final static String DEPLOY_PROP_DESCRIPTION = "DEPLOY_PROP_DESCRIPTION";
	/**
	 * Like DEPLOY_PROP_NAME, this name key and the other _PROP_NAME keys have texts without the
	 * message identifier prefix that most later rows carry.
	 */
	public final static String VA_CUST_PROP_NAME = "VA_CUST_PROP_NAME";
	public final static String VA_CUST_PROP_DESCRIPTION = "VA_CUST_PROP_DESCRIPTION";
	/**
	 * Its text is a single untranslated token rather than a Portuguese phrase, so output for this
	 * key is that same word whatever the language of the surrounding messages.
	 */
	public final static String CAPTURE_PROP_NAME = "CAPTURE_PROP_NAME";
	/**
	 * Takes the virtual server being captured as {0} and the target repository as {1}, both shown
	 * in quotes.
	 */
	public final static String CAPTURE_PROP_DESCRIPTION = "CAPTURE_PROP_DESCRIPTION";
	/**
	 * Forms a pair with the next key. The two texts differ only in stating a new deployment versus
	 * an existing one, and each shows the target in quotes as {0}.
	 */
	public final static String TARGET_OID_IS_NEW_DEPLOYMENT = "TARGET_OID_IS_NEW_DEPLOYMENT";
	public final static String TARGET_OID_IS_EXISTING_DEPLOYMENT = "TARGET_OID_IS_EXISTING_DEPLOYMENT";
	/**
	 * The migrate description at the next line takes only the server as {0}. The source and
	 * destination systems are fixed words in the text, not arguments.
	 */
	public final static String MIGRATE_PROP_NAME = "MIGRATE_PROP_NAME";
	public final static String MIGRATE_PROP_DESCRIPTION = "MIGRATE_PROP_DESCRIPTION";
	/**
	 * The only key constant in mixed case. Its value is still its own name, "UnknownState", and
	 * bundle keys are compared as case-sensitive strings, so a lookup must use that exact casing.
	 * Its text is a single word with no identifier prefix.
	 */
	public final static String UnknownState = "UnknownState";
	/**
	 * From this key on, most texts start with a message identifier that is repeated in a block
	 * comment beside the row in CONTENTS. That comment is only a note for readers; users see the
	 * identifier inside the string, so the two should be changed together.
	 */
	public final static String NORTHBOUND_ACTIVATOR_LOGGER_INFO = "NORTHBOUND_ACTIVATOR_LOGGER_INFO";
	/**
	 * The warning text takes the logger configuration file as {0}, then states in fixed words
	 * which configuration will be used instead. No argument names the fallback.
	 */
	public final static String NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD = "NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD";
	/**
	 * The VALIDATION_ keys describe input rejected while a workload is being created. This one
	 * takes no argument and reports that neither an appliance, a target nor a virtual server was
	 * given.
	 */
	public final static String VALIDATION_TARGET_NOT_SPECIFIED = "VALIDATION_TARGET_NOT_SPECIFIED";
	/**
	 * Takes the name of the missing field as {0}. It differs from the _MANUAL key below only in
	 * the creation mode the text names, so callers must pick the key that matches the path they
	 * are on.
	 */
	public final static String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY";
	/**
	 * This text and the _VA_SHOULD_NOT_BE_SPECIFIED text below describe the same conflict from the
	 * two opposite sides: capture servers given along with an appliance to deploy. Neither takes
	 * an argument.
	 */
	public final static String VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED";
	public final static String VALIDATION_VA_DOES_NOT_EXIST = "VALIDATION_VA_DOES_NOT_EXIST";
	/**
	 * Takes the target as {0} and the appliance as {1}. Swapping the arguments produces a sentence
	 * that is grammatical but names the wrong objects.
	 */
	public final static String VALIDATION_TARGET_DOES_NOT_SUPPORT_VA = "VALIDATION_TARGET_DOES_NOT_SUPPORT_VA";
	public final static String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL";
	public final static String VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED";
	/**
	 * The four OVA keys cover the signature path: a notice that the package is signed and checking
	 * has begun, a notice that the check passed, an error for a missing or bad signature, and a
	 * notice for an unsigned import. None of them takes an argument.
	 */
	public final static String INFO_OVA_IS_SIGNED = "INFO_OVA_IS_SIGNED";
	public final static String INFO_OVA_SIGNATURE_VALIDATED = "INFO_OVA_SIGNATURE_VALIDATED";
	public final static String ERROR_INVALID_OVA_SIGNATURE = "ERROR_INVALID_OVA_SIGNATURE";
	public final static String INFO_UNSIGNED_OVA_IMPORT = "INFO_UNSIGNED_OVA_IMPORT";
	/**
	 * Takes the logger name as {0}.
	 */
	public final static String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";
	/**
	 * The texts for this key and for the repository and workload data model keys below are fixed
	 * sentences with no argument. Callers that need to report the underlying cause must log it
	 * separately.
	 */
	public final static String ERR_UNDETERMINED_VA_DATA_MODEL = "ERR_UNDETERMINED_VA_DATA_MODEL";
	public final static String ERR_VA_NOT_FOUND = "ERR_VA_NOT_FOUND";
	/**
	 * Both OVF keys take the appliance OID as {0}: one as an informational notice that a search
	 * has begun, the other as the error when retrieving the OVF XML fails.
	 */
	public final static String INFO_SEARCHING_OVF_VA = "INFO_SEARCHING_OVF_VA";
	public final static String ERR_RETRIEVING_OVF_VA = "ERR_RETRIEVING_OVF_VA";
	/**
	 * The new and existing deployment target errors both take the appliance as {0}.
	 * ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS further down has the same wording with no argument at
	 * all.
	 */
	public final static String ERR_RETRIEVING_NEW_VA_TARGETS = "ERR_RETRIEVING_NEW_VA_TARGETS";
	public final static String ERR_RETRIEVING_EXISTING_VA_TARGETS = "ERR_RETRIEVING_EXISTING_VA_TARGETS";
	public final static String ERR_REPOS_NOT_AVAILABLE = "ERR_REPOS_NOT_AVAILABLE";
	/**
	 * Takes the appliance as {0}. The text refers to all current servers collectively, with no
	 * argument for a specific one.
	 */
	public final static String ERR_CANNOT_DEPLOY_VA = "ERR_CANNOT_DEPLOY_VA";
	/**
	 * Takes the appliance as {0} and the target as {1}. ERR_BAD_IMPORT_VA_CUSTOMIZATIONS uses the
	 * same two-argument order for the import case.
	 */
	public final static String ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS = "ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS";
	public final static String ERR_NO_DEPLOY_VA_CUSTOMIZATIONS = "ERR_NO_DEPLOY_VA_CUSTOMIZATIONS";
	public final static String ERR_TASK_SERVICE_UNAVAILABLE = "ERR_TASK_SERVICE_UNAVAILABLE";
	/**
	 * The texts of this key and ERR_TASK_NOT_FOUND carry identifiers with the same number,
	 * differing only in the final letter, so a log search by number alone matches both messages.
	 */
	public final static String VA_DEPLOYMENT_STARTED = "VA_DEPLOYMENT_STARTED";
	public final static String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
	/**
	 * Takes the appliance as {0} and a detail text as {1}, joined by a colon.
	 */
	public final static String ERR_BAD_DEPLOY_VA = "ERR_BAD_DEPLOY_VA";
	public final static String ERR_IMAGE_SERVICE_UNAVAILABLE = "ERR_IMAGE_SERVICE_UNAVAILABLE";
	public final static String ERR_NO_TARGETS_FOUND = "ERR_NO_TARGETS_FOUND";
	/**
	 * Takes the server OID as {0} and the appliance OID as {1}, in the reverse order from
	 * ERR_NO_DEPLOY_VA_CUSTOMIZATIONS, which puts the appliance first.
	 */
	public final static String ERR_TARGET_NOT_FOUND = "ERR_TARGET_NOT_FOUND";
	/**
	 * The bad media type text shows the rejected value as {0}. The null case has its own key,
	 * ERR_NULL_MEDIA_TYPE, whose text has no argument, because there is no value to show.
	 */
	public final static String ERR_BAD_MEDIA_TYPE = "ERR_BAD_MEDIA_TYPE";
	public final static String ERR_NO_VA_FOUND = "ERR_NO_VA_FOUND";
	public final static String ERR_WORKLOAD_NOT_FOUND = "ERR_WORKLOAD_NOT_FOUND";
	/**
	 * Takes the JSON string or parse detail as {0}. The capture-specific parse errors further down
	 * each have their own key.
	 */
	public final static String ERR_PARSING_JSON = "ERR_PARSING_JSON";
	/**
	 * The JSON and XML marshalling errors for an appliance each take the appliance as {0}. The
	 * JSON writing error adds the writer as {1}.
	 */
	public final static String ERR_MARSHALLING_VA = "ERR_MARSHALLING_VA";
	public final static String ERR_WRITING_JSON_FOR_VA = "ERR_WRITING_JSON_FOR_VA";
	public final static String ERR_MARSHALLING_VA_XML = "ERR_MARSHALLING_VA_XML";
	public final static String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
	public final static String INFO_NEW_DEPLOYMENT_SERVICE = "INFO_NEW_DEPLOYMENT_SERVICE";
	/**
	 * The capture parse keys name the expected JSON element or member literally inside their texts
	 * (capture, name, capturable, repository), so renaming a member in the JSON format requires
	 * editing the text by hand.
	 */
	public final static String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT";
	public final static String ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME";
	public final static String ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE";
	public final static String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE";
	public final static String ERR_UNMARSHALLING_JSON_CAPTURE = "ERR_UNMARSHALLING_JSON_CAPTURE";
	public final static String ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY";
	/**
	 * Takes the appliance as {0} and the error detail as {1}.
	 */
	public final static String ERR_BAD_DELETE_VA = "ERR_BAD_DELETE_VA";
	public final static String ERR_BAD_IMPORT_VA_CUSTOMIZATIONS = "ERR_BAD_IMPORT_VA_CUSTOMIZATIONS";
	public final static String ERR_BAD_REPOSITORY_OID = "ERR_BAD_REPOSITORY_OID";
	/**
	 * The text holds a line break (\n): the job number goes in brackets as {0} on the first line,
	 * and the status URI as {1} on the second.
	 */
	public final static String MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED = "MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED";
	public final static String ERR_MARSHALLING_WORKLOAD_XML = "ERR_MARSHALLING_WORKLOAD_XML";
	public final static String ERR_MARSHALLING_WORKLOAD = "ERR_MARSHALLING_WORKLOAD";
	public final static String ERR_WRITING_JSON_FOR_WORKLOAD = "ERR_WRITING_JSON_FOR_WORKLOAD";
	/**
	 * Named after its own identifier rather than after its meaning. Its value "DNZEMW345E" is both
	 * the lookup key and the identifier that opens its text, so for this row the key and the
	 * displayed identifier are the same string.
	 */
	public final static String DNZEMW345E = "DNZEMW345E";
	/**
	 * Takes the rejected input state as {0} and shows it in square brackets.
	 */
	public final static String ERR_INVALID_STATE = "ERR_INVALID_STATE";
	public final static String WL_STATUS = "WL_STATUS";
	/**
	 * Both job messages here put the status URI as {0} after a line break. One says the job was
	 * already running, the other that a new one has started.
	 */
	public final static String UPDATE_WL_JOB_ALREADY_STARTED = "UPDATE_WL_JOB_ALREADY_STARTED";
	public final static String NEW_UPDATE_WL_JOB_STARTED = "NEW_UPDATE_WL_JOB_STARTED";
	public final static String WL_UPDATE_COMPLETED = "WL_UPDATE_COMPLETED";
	/**
	 * The null-argument keys in this stretch (workload OID, workload, capturable OID, repository
	 * OID, capture information, appliance file, appliance OID) all have fixed texts with no
	 * placeholder.
	 */
	public final static String NULL_WORKLOAD_OID = "NULL_WORKLOAD_OID";
	/**
	 * Takes the representation kind as {0} and the resource as {1}.
	 */
	public final static String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
	/**
	 * One of the few texts with three arguments: the capture server as {0}, the repository as {1}
	 * and the error detail as {2}. Passing only two arguments leaves the last position unfilled.
	 */
	public final static String ERR_GETTING_CAPTURE_CUST = "ERR_GETTING_CAPTURE_CUST";
	public final static String ERR_WORKLOAD_NULL = "ERR_WORKLOAD_NULL";
	public final static String ERR_NULL_CAPTURABLE_OID = "ERR_NULL_CAPTURABLE_OID";
	public final static String ERR_NULL_REPOS_OID = "ERR_NULL_REPOS_OID";
	public final static String ERR_NULL_CAPTURE_INFO = "ERR_NULL_CAPTURE_INFO";
	public final static String ERR_NULL_VA_FILE = "ERR_NULL_VA_FILE";
	public final static String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
	/**
	 * Unlike most texts here, this one ends without a full stop. It takes no argument, so the bad
	 * OID itself is not shown.
	 */
	public final static String ERR_BAD_VA_OID = "ERR_BAD_VA_OID";
	public final static String ERR_PACKING_VA_DELETE_PARMS = "ERR_PACKING_VA_DELETE_PARMS";
	/**
	 * States the rule that a workload must contain at least one virtual server. It has no
	 * argument, so it does not report the count that was found.
	 */
	public final static String ERR_WORKLOAD_NO_SERVERS = "ERR_WORKLOAD_NO_SERVERS";
	public final static String ERR_WORKLOAD_PROPERTIES = "ERR_WORKLOAD_PROPERTIES";
	public final static String ERR_WORKLOAD_CREATE = "ERR_WORKLOAD_CREATE";
	public final static String ERR_GETTING_CAPTURE_CRITERIA = "ERR_GETTING_CAPTURE_CRITERIA";
	public final static String ERR_WORKLOAD_OID_NOT_FOUND = "ERR_WORKLOAD_OID_NOT_FOUND";
	/**
	 * Takes the workload as {0} and the failure detail as {1}. The general update error on the
	 * next line takes only the detail as {0}.
	 */
	public final static String ERR_WORKLOAD_UPDATE_STATE = "ERR_WORKLOAD_UPDATE_STATE";
	public final static String ERR_WORKLOAD_UPDATE = "ERR_WORKLOAD_UPDATE";
	/**
	 * Takes the rejected state ID as {0}. The two accepted states and their numbers are literal
	 * text rather than arguments, so they change only if the text itself is edited.
	 */
	public final static String ERR_WORKLOAD_STATE = "ERR_WORKLOAD_STATE";
	public final static String ERR_WORKLOAD_GET_VS = "ERR_WORKLOAD_GET_VS";
	/**
	 * An informational text taking the context as {0} and the language code as {1}.
	 */
	public final static String CREATE_VS_FACADE = "CREATE_VS_FACADE";
	public final static String REPOS_OID_NOT_FOUND = "REPOS_OID_NOT_FOUND";
	public final static String NULL_UPDATE_OBJECT = "NULL_UPDATE_OBJECT";
	public final static String NULL_LAST_CHANGE = "NULL_LAST_CHANGE";
	public final static String NULL_SERVER_FILTER = "NULL_SERVER_FILTER";
	/**
	 * The target server marshalling and writing errors come in JSON and XML forms. The writing
	 * errors take the server as {0} and the writer as {1}, while the collection errors take no
	 * argument.
	 */
	public final static String ERR_MARSHALL_TARGET_SERVER = "ERR_MARSHALL_TARGET_SERVER";
	public final static String ERR_WRITING_TARGET_SERVER = "ERR_WRITING_TARGET_SERVER";
	public final static String ERR_MARSHALL_TARGET_COLLECTION_JSON = "ERR_MARSHALL_TARGET_COLLECTION_JSON";
	public final static String ERR_MARSHALL_TARGET_COLLECTION_XML = "ERR_MARSHALL_TARGET_COLLECTION_XML";
	public final static String ERR_MARSHALL_TARGET_SERVER_XML = "ERR_MARSHALL_TARGET_SERVER_XML";
	public final static String ERR_WRITING_TARGET_SERVER_XML = "ERR_WRITING_TARGET_SERVER_XML";
	/**
	 * Takes the name of the element holding the value as {0} and the bad OID as {1}, both quoted.
	 * The array form on the next line takes only the element name.
	 */
	public final static String ERR_INVALID_OID = "ERR_INVALID_OID";
	public final static String ERR_INVALID_OID_ARRAY = "ERR_INVALID_OID_ARRAY";
	/**
	 * The OVA and OVF texts in these two rows refer to the file the user sent. Neither takes an
	 * argument, so the file name is not shown.
	 */
	public final static String ERR_READING_OVA = "ERR_READING_OVA";
	public final static String ERR_READING_OVF = "ERR_READING_OVF";
	/**
	 * Both target representation errors take the location as {0} and the failure detail as {1}.
	 */
	public final static String ERR_CREATING_TARGETS = "ERR_CREATING_TARGETS";
	public final static String ERR_CREATING_TARGET = "ERR_CREATING_TARGET";
	/**
	 * The appliance and workload date errors are parallel texts that each take the detail as {0}.
	 */
	public final static String ERR_DETERMINE_VA_DATE = "ERR_DETERMINE_VA_DATE";
	public final static String ERR_DETERMINE_WORKLOAD_DATE_CHANGED = "ERR_DETERMINE_WORKLOAD_DATE_CHANGED";
	public final static String JAX_RS_ERROR = "JAX_RS_ERROR";
	public final static String VA_CREATED_VIA_CAPTURE = "VA_CREATED_VIA_CAPTURE";
	/**
	 * The texts for this key and RESOURCE_NOT_VA share the same identifier number and differ only
	 * in the final letter, the same pattern as the earlier deployment and task pair.
	 */
	public final static String WORKLOAD_CREATION_STARTED = "WORKLOAD_CREATION_STARTED";
	public final static String RESOURCE_NOT_VA = "RESOURCE_NOT_VA";
	public final static String RESOURCE_NOT_WORKLOAD= "RESOURCE_NOT_WORKLOAD";
	/**
	 * Takes the resource type as {0}. The list of accepted target kinds is fixed text, so adding a
	 * target kind also means editing this text.
	 */
	public final static String RESOURCE_NOT_VALID_TARGET= "RESOURCE_NOT_VALID_TARGET";
	public final static String ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL = "ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL";
	public final static String ERR_REPOSITORY_NOT_FOUND = "ERR_REPOSITORY_NOT_FOUND";
	public final static String RESOURCE_NOT_A_REPOSITORY = "RESOURCE_NOT_A_REPOSITORY";
	/**
	 * A separate key from ERROR_MARSHALLING, which differs only in its prefix. Both texts take {0}
	 * but carry different identifiers, and looking up one never returns the other's row.
	 */
	public final static String ERR_MARSHALLING = "ERR_MARSHALLING";
	public final static String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";
	public final static String ERR_CAPTURABLE_NOT_FOUND = "ERR_CAPTURABLE_NOT_FOUND";
	public final static String ERR_WORKLOAD_CREATION_NOT_SUPPORTED = "ERR_WORKLOAD_CREATION_NOT_SUPPORTED";
	public final static String ERR_PACKING_DEPLOY_TASK_PARAMETERS = "ERR_PACKING_DEPLOY_TASK_PARAMETERS";
	/**
	 * Names the query parameter q literally in its text. ERROR_REQUIRED_PARAMETER below is the
	 * general form and takes the parameter name as {0}.
	 */
	public final static String ERROR_MISSING_QUERY_PARAMETER_Q = "ERROR_MISSING_QUERY_PARAMETER_Q";
	/**
	 * The resilient and deploymentplanid keys in this stretch describe the rule that these inputs
	 * apply only when the target is a system pool. Their texts take no argument.
	 */
	public final static String ERR_RESILIENT_SYSTEM_POOL = "ERR_RESILIENT_SYSTEM_POOL";
	public final static String VALIDATION_DP_ID_NOT_FOUND = "VALIDATION_DP_ID_NOT_FOUND";
	public final static String VALIDATION_DP_ID_SYSTEM_POOL = "VALIDATION_DP_ID_SYSTEM_POOL";
	public final static String ERROR_REQUIRED_PARAMETER = "ERROR_REQUIRED_PARAMETER";
	/**
	 * A fixed text for the case where the query parameter collection is null, as opposed to a
	 * single missing parameter.
	 */
	public final static String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";
	/**
	 * Takes the workload as {0} and the detail as {1}, the same shape as the virtual server
	 * criteria error ERR_WORKLOAD_GET_VS.
	 */
	public final static String ERR_WORKLOAD_GET_SP = "ERR_WORKLOAD_GET_SP";
	public final static String RESOURCE_NOT_SYSTEM_POOL = "RESOURCE_NOT_SYSTEM_POOL";
	public final static String SYSTEM_POOL_NOT_RESILIENT = "SYSTEM_POOL_NOT_RESILIENT";
	public final static String VALIDATION_DP_ID_BAD = "VALIDATION_DP_ID_BAD";
	/**
	 * Takes two fragments as {0} and {1}, each followed by a full stop in the text. The caller
	 * supplies both halves of the explanation.
	 */
	public final static String VALIDATION_MIXED_DEPLOYMENT_TARGETS = "VALIDATION_MIXED_DEPLOYMENT_TARGETS";
	/**
	 * Its identifier number is lower than those of the rows around it. Row position in CONTENTS
	 * does not affect lookup, which goes by key. The _WITH_CAUSE variant on the next line puts the
	 * cause after a line break.
	 */
	public final static String VIRTUALIZATION_OPERATION_ERROR = "VIRTUALIZATION_OPERATION_ERROR";
	public final static String VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE= "VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE";
	/**
	 * Takes the new target as {0} and a cause text as {1}.
	 */
	public final static String VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS= "VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS";
	public final static String ERR_EXPECTED_AN_ARRAY= "ERR_EXPECTED_AN_ARRAY";
	/**
	 * Both appliance customization errors take the appliance as {0} in square brackets. One covers
	 * an unknown error and the other a raised exception, so callers pick between them by the kind
	 * of failure.
	 */
	public final static String UNK_ERROR_GET_VA_CUST= "UNK_ERROR_GET_VA_CUST";
	public final static String ERR_GET_VA_CUST= "ERR_GET_VA_CUST";
	public final static String ERR_VA_GET_VS= "ERR_VA_GET_VS";
	/**
	 * Takes the detail as {0}. The rebase job message two rows down follows the delete job layout,
	 * with the job as {0} and the status URI as {1} after a line break.
	 */
	public final static String ERR_PACKING_REBASE_PARMS= "ERR_PACKING_REBASE_PARMS";
	public final static String ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS = "ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS";
	public final static String MSG_REBASE_JOB_NUMBER_STARTED = "MSG_REBASE_JOB_NUMBER_STARTED";
	public final static String ERR_BAD_COMMIT_TYPE= "ERR_BAD_COMMIT_TYPE";
	public final static String ERROR_MARSHALLING = "ERROR_MARSHALLING";
	/**
	 * Takes the rejected expression as {0}, placed at the start of the sentence.
	 */
	public final static String NOT_VALID_EXPRESSION_QUERY = "NOT_VALID_EXPRESSION_QUERY";
	public final static String ERROR_VS_CRITERIA_FOR_WORKLOAD = "ERROR_VS_CRITERIA_FOR_WORKLOAD";
	public final static String ERROR_NO_VALID_VS_FOR_WORKLOAD = "ERROR_NO_VALID_VS_FOR_WORKLOAD";
	/**
	 * A fixed text with no argument, so the rejected option value is not shown.
	 */
	public final static String ERROR_NOT_VALID_RESILIENT_POLICY = "ERROR_NOT_VALID_RESILIENT_POLICY";
	/**
	 * The workload delete error and start notice are fixed texts. Unlike the appliance delete
	 * messages, neither names a workload or a job.
	 */
	public final static String ERR_BAD_DELETE_WORKLOAD="ERR_BAD_DELETE_WORKLOAD";
	public final static String MSG_NEW_DELETE_WORKLOAD_STARTED="MSG_NEW_DELETE_WORKLOAD_STARTED";
    public final static String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";
    /**
     * The migration keys from here to the end mirror the deployment keys: validation,
     * customization, service availability, start notice, failure, marshalling and job status.
     */
    public final static String MIG_VALIDATION_TARGET_NOT_SPECIFIED = "MIG_VALIDATION_TARGET_NOT_SPECIFIED";
    public final static String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE";
    /**
     * Uses {0} twice. Placeholders may repeat, so with the argument "abc" both positions show
     * "abc" and the caller passes the UUID only once.
     */
    public final static String VALIDATION_MIGSRV_DOES_NOT_EXIST = "VALIDATION_MIGSRV_DOES_NOT_EXIST";
    /**
     * Takes the host system as {0} and the server as {1}, the reverse of the
     * VALIDATION_TARGET_DOES_NOT_SUPPORT_VA order, where the target also comes first but the
     * appliance second.
     */
    public final static String VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE = "VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE";
    public final static String ERR_BAD_MIGRATE_CUSTOMIZATIONS = "ERR_BAD_MIGRATE_CUSTOMIZATIONS";
    public final static String ERR_MIG_SERVICE_UNAVAILABLE = "ERR_MIG_SERVICE_UNAVAILABLE";
    /**
     * Takes the server as {0} and the host system as {1}, both in quotes.
     */
    public final static String MIGRATION_STARTED = "MIGRATION_STARTED";
    /**
     * Takes the server as {0}, the host as {1} and the failure detail as {2}.
     */
    public final static String ERR_BAD_MIGRATION = "ERR_BAD_MIGRATION";
    public final static String ERR_NO_MIGSRV_FOUND = "ERR_NO_MIGSRV_FOUND";
    /**
     * The JSON and XML migration source marshalling errors take the server as {0}. The JSON
     * writing error adds the writer as {1}.
     */
    public final static String ERR_MARSHALLING_MIGSRV = "ERR_MARSHALLING_MIGSRV";
    public final static String ERR_WRITING_JSON_FOR_MIGSRV = "ERR_WRITING_JSON_FOR_MIGSRV";
    public final static String ERR_MARSHALLING_MIGSRV_XML = "ERR_MARSHALLING_MIGSRV_XML";
    /**
     * Follows the job-already-started layout used for workload updates: a line break, then the
     * status URI as {0}.
     */
    public final static String UPDATE_MIGRATE_JOB_ALREADY_STARTED = "UPDATE_MIGRATE_JOB_ALREADY_STARTED";
    
    /**
     * Each row has two elements, the key constant and its text. ListResourceBundle requires the
     * key to be a String and the text to be non-null. Row order has no effect on lookup: the base
     * class puts the rows into a map in order, so if two rows ever share a key, the later one
     * replaces the earlier. When a text is passed through java.text.MessageFormat, {n} is replaced
     * by argument n, and a single quote begins a quoted span, so a literal quote must be written
     * as two.
     */
    private static final Object[][] CONTENTS = {
		{DEPLOY_PROP_NAME, "Customiza\u00E7\u00E3o da Implementa\u00E7\u00E3o"},
		{DEPLOY_PROP_DESCRIPTION, "Propriedades customiz\u00E1veis para implementa\u00E7\u00E3o de um novo dispositivo virtual \"{0}\" para o(s) servidor(es) \"{1}\" "},
		{VA_CUST_PROP_NAME, "Customiza\u00E7\u00E3o do Dispositivo Virtual"},
		{VA_CUST_PROP_DESCRIPTION, "Propriedades customiz\u00E1veis para dispositivo virtual \"{0} "},
		{CAPTURE_PROP_NAME, "forCapture"},
		{CAPTURE_PROP_DESCRIPTION, "Propriedades customiz\u00E1veis para captura do servidor virtual \"{0}\" no reposit\u00F3rio \"{1}\" "},
		{TARGET_OID_IS_NEW_DEPLOYMENT, "O destino \"{0}\" \u00E9 uma nova implementa\u00E7\u00E3o"},
		{TARGET_OID_IS_EXISTING_DEPLOYMENT, "O destino \"{0}\" \u00E9 uma implementa\u00E7\u00E3o existente"},
		{MIGRATE_PROP_NAME, "Migrar customiza\u00E7\u00E3o do servidor"},
		{MIGRATE_PROP_DESCRIPTION, "Propriedades customiz\u00E1veis para migrar um servidor \"{0}\" a partir do TPM for Images para VMControl"},
		{UnknownState, "Desconhecido"},
		{NORTHBOUND_ACTIVATOR_LOGGER_INFO, /* DNZEMW250I */ "DNZEMW250I Utilizando o arquivo de configura\u00E7\u00E3o do criador de logs: {0}"},
		{NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD, /* DNZEMW251W */ "DNZEMW251W N\u00E3o foi poss\u00EDvel carregar o arquivo de configura\u00E7\u00E3o do criador de logs: {0}. A configura\u00E7\u00E3o do criador de logs do Director ser\u00E1 utilizada."},
		{VALIDATION_TARGET_NOT_SPECIFIED, /* DNZEMW252E */ "DNZEMW252E Nenhum dispositivo virtual, destino ou servidor virtual foi especificado. A carga de trabalho n\u00E3o pode ser criada."},
		{VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY, /* DNZEMW253E */ "DNZEMW253E {0} \u00E9 um campo obrigat\u00F3rio na cria\u00E7\u00E3o de uma carga de trabalho via implementa\u00E7\u00E3o."},
		{VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED, /* DNZEMW254E */ "DNZEMW254E N\u00E3o \u00E9 poss\u00EDvel implementar o dispositivo virtual quando os servidores de captura s\u00E3o especificados."},
		{VALIDATION_VA_DOES_NOT_EXIST, /* DNZEMW255E */ "DNZEMW255E O dispositivo virtual {0} n\u00E3o existe."},
		{VALIDATION_TARGET_DOES_NOT_SUPPORT_VA, /* DNZEMW256E */ "DNZEMW256E O destino {0} n\u00E3o suporta a implementa\u00E7\u00E3o do dispositivo virtual {1} "},
		{VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL, /* DNZEMW257E */ "DNZEMW257E {0} \u00E9 um campo necess\u00E1rio na cria\u00E7\u00E3o de uma carga de trabalho manualmente."},
		{VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED, /* DNZEMW258E */ "DNZEMW258E N\u00E3o \u00E9 poss\u00EDvel criar cargas de trabalho com o(s) servidor(es) especificado(s) se o dispositivo virtual for especificado."},
		{INFO_OVA_IS_SIGNED, /* DNZEMW259I */"DNZEMW259I Este OVA est\u00E1 assinado. Validando a assinatura..."},
		{INFO_OVA_SIGNATURE_VALIDATED, /* DNZEMW260I */"DNZEMW260I A assinatura OVA foi validada com \u00EAxito."},
		{ERROR_INVALID_OVA_SIGNATURE, /* DNZEMW261E */"DNZEMW261E Assinatura OVA inv\u00E1lida ou ausente."},
		{INFO_UNSIGNED_OVA_IMPORT, /* DNZEMW262I */"DNZEMW262I Importa\u00E7\u00E3o de OVA n\u00E3o assinada."},
		{LOGGER_INIT_FAILED, /* DNZEMW269E */ "DNZEMW269E Falha na inicializa\u00E7\u00E3o do criador de logs {0}."},
		{ERR_UNDETERMINED_VA_DATA_MODEL, /* DNZEMW296E */ "DNZEMW296E Os crit\u00E9rios do modelo de dados dos Dispositivos Virtuais n\u00E3o puderam ser determinados."},
		{ERR_VA_NOT_FOUND, /* DNZEMW297E */ "DNZEMW297E O Dispositivo Virtual n\u00E3o foi localizado: {0}."},
		{INFO_SEARCHING_OVF_VA, /* DNZEMW298I */ "DNZEMW298I Procurando OVF para Dispositivo Virtual com OID: {0}."},
		{ERR_RETRIEVING_OVF_VA, /* DNZEMW299E */ "DNZEMW299E Erro recuperando XML do OVF para Dispositivo Virtual com OID: {0}."},
		{ERR_RETRIEVING_NEW_VA_TARGETS, /* DNZEMW300E */ "DNZEMW300E Erro na localiza\u00E7\u00E3o de destinos para uma nova implementa\u00E7\u00E3o de servidor virtual para VA: {0}."},
		{ERR_RETRIEVING_EXISTING_VA_TARGETS, /* DNZEMW301E */ "DNZEMW301E Erro na localiza\u00E7\u00E3o de destinos para uma implementa\u00E7\u00E3o de servidor virtual existente para VA: {0}."},
		{ERR_REPOS_NOT_AVAILABLE, /* DNZEMW302E */ "DNZEMW302E Os reposit\u00F3rios podem n\u00E3o estar dispon\u00EDveis."},
		{ERR_CANNOT_DEPLOY_VA, /* DNZEMW303E */ "DNZEMW303E N\u00E3o \u00E9 poss\u00EDvel implementar VA {0} em qualquer servidor atual."},
		{ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS, /* DNZEMW304E */ "DNZEMW304E Ocorreu um erro durante a recupera\u00E7\u00E3o das propriedades de customiza\u00E7\u00E3o para implementa\u00E7\u00E3o do Dispositivo Virtual {0} para destino {1}."},
		{ERR_NO_DEPLOY_VA_CUSTOMIZATIONS, /* DNZEMW305E */ "DNZEMW305E N\u00E3o \u00E9 poss\u00EDvel implementar o Dispositivo Virtual com OID {0} no servidor {1}."},
		{ERR_TASK_SERVICE_UNAVAILABLE, /* DNZEMW306E */"DNZEMW306E O Servi\u00E7o de Tarefa do Director n\u00E3o est\u00E1 dispon\u00EDvel."},
		{VA_DEPLOYMENT_STARTED, /* DNZEMW307I */"DNZEMW307I Implementa\u00E7\u00E3o do dispositivo virtual \"{0}\" foi iniciada."},
		{ERR_TASK_NOT_FOUND, /* DNZEMW307E */"DNZEMW307E Tarefa n\u00E3o dispon\u00EDvel: {0}."},
		{ERR_BAD_DEPLOY_VA, /* DNZEMW308E */"DNZEMW308E Ocorreu erro na implementa\u00E7\u00E3o do Dispositivo Virtual {0}: {1} "},
		{ERR_IMAGE_SERVICE_UNAVAILABLE, /* DNZEMW309E */"DNZEMW309E O Image Service n\u00E3o est\u00E1 dispon\u00EDvel nesta inst\u00E2ncia do Director."},
		{ERR_NO_TARGETS_FOUND, /* DNZEMW310E */ "DNZEMW310E O Dispositivo Virtual com OID {0} n\u00E3o possui nenhum destino de implementa\u00E7\u00E3o."},
		{ERR_TARGET_NOT_FOUND, /* DNZEMW311E */ "DNZEMW311E O servidor com OID {0} n\u00E3o \u00E9 um destino de implementa\u00E7\u00E3o para o Dispositivo Virtual com OID {1}."},
		{ERR_BAD_MEDIA_TYPE, /* DNZEMW312E */ "DNZEMW312E Tipo de m\u00EDdia inv\u00E1lido: {0}."},
		{ERR_NO_VA_FOUND, /* DNZEMW313E */ "DNZEMW313E N\u00E3o foi localizado nenhum Dispositivo Virtual."},
		{ERR_WORKLOAD_NOT_FOUND, /* DNZEMW314E */ "DNZEMW314E A carga de trabalho n\u00E3o foi localizada: {0} "},
		{ERR_PARSING_JSON, /* DNZEMW315E */ "DNZEMW315E Erro analisando a Cadeia JSON: {0} "},
		{ERR_MARSHALLING_VA, /* DNZEMW316E */ "DNZEMW316E Erro delegando o dispositivo virtual {0} em JSON."},
		{ERR_WRITING_JSON_FOR_VA, /* DNZEMW317E */ "DNZEMW317E Erro gravando a representa\u00E7\u00E3o do JSON do dispositivo virtual {0} para o gravador {1}."},
		{ERR_MARSHALLING_VA_XML, /* DNZEMW319E */ "DNZEMW319E Erro delegando dispositivo virtual {0} em XML."},
		{ERR_NULL_MEDIA_TYPE, /* DNZEMW321E */ "DNZEMW321E O tipo de m\u00EDdia \u00E9 nulo."},
		{INFO_NEW_DEPLOYMENT_SERVICE, /* DNZEMW328I */ "DNZEMW328I Servi\u00E7os de implementa\u00E7\u00E3o criados em {0}."},
		{ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT, /* DNZEMW330E */ "DNZEMW330E Erro analisando informa\u00E7\u00F5es de captura do JSON. O objeto JSON n\u00E3o se chama \"capture\"."},
		{ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME, /* DNZEMW331E */ "DNZEMW331E Erro analisando informa\u00E7\u00F5es de captura do JSON: \"name\" \u00E9 necess\u00E1rio."},
		{ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE, /* DNZEMW332E */ "DNZEMW332E Erro analisando informa\u00E7\u00F5es de captura do JSON: OID \"capturable\" \u00E9 necess\u00E1rio."},
		{ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE, /* DNZEMW333E */ "DNZEMW333E Erro analisando informa\u00E7\u00F5es de captura do JSON: \"capturable\" deve ser um OID v\u00E1lido."},
		{ERR_UNMARSHALLING_JSON_CAPTURE, /* DNZEMW334E */ "DNZEMW334E Erro analisando o objeto de captura do JSON: {0} "},
		{ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY, /* DNZEMW335E */ "DNZEMW335E Erro analisando informa\u00E7\u00F5es de captura do JSON: OID \"repository\" \u00E9 necess\u00E1rio."},
		{ERR_BAD_DELETE_VA, /* DNZEMW336E */"DNZEMW336E Ocorreu um erro ao excluir o Dispositivo Virtual {0}: {1} "},
		{ERR_BAD_IMPORT_VA_CUSTOMIZATIONS, /* DNZEMW337E */ "DNZEMW337E Ocorreu erro na recupera\u00E7\u00E3o de propriedades de customiza\u00E7\u00E3o para importa\u00E7\u00E3o do Dispositivo Virtual {0} para destino {1}."},
		{ERR_BAD_REPOSITORY_OID, /* DNZEMW339E */ "DNZEMW339E O OID do reposit\u00F3rio n\u00E3o \u00E9 v\u00E1lido: {0} "},
		{MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED, /* DNZEMW340I */ "DNZEMW340I Nova tarefa \"Delete Virtual Appliance\" [{0}] iniciada.\nConsulte o URI a seguir para status: {1} "},
		{ERR_MARSHALLING_WORKLOAD_XML, /* DNZEMW341E */ "DNZEMW341E Erro delegando a carga de trabalho {0} em XML."},
		{ERR_MARSHALLING_WORKLOAD, /* DNZEMW342E */ "DNZEMW342E Erro dlegando a carga de trabalho {0} em JSON."},
		{ERR_WRITING_JSON_FOR_WORKLOAD, /* DNZEMW343E */ "DNZEMW343E Erro gravando representa\u00E7\u00E3o do JSON da carga de trabalho {0}' para gravador {1}."},
		{DNZEMW345E, /* DNZEMW345E */ "DNZEMW345E A carga de trabalho foi localizada: {0}."},
		{ERR_INVALID_STATE, /* DNZEMW346E */ "DNZEMW346E O estado precisa ser o ID a partir da enumera\u00E7\u00E3o do Estado de Opera\u00E7\u00E3o. Estado da entrada: [{0}]."},
		{WL_STATUS, /* DNZEMW347I */ "DNZEMW347I O status da carga de trabalho \u00E9: {0} "},
		{UPDATE_WL_JOB_ALREADY_STARTED, /* DNZEMW348I */ "DNZEMW348I A ativa\u00E7\u00E3o da tarefa para atualiza\u00E7\u00E3o dessa carga de trabalho j\u00E1 foi iniciada.\nConsulte o URI a seguir para obter o status de ativa\u00E7\u00E3o da tarefa: {0} "},
		{NEW_UPDATE_WL_JOB_STARTED, /* DNZEMW349I */ "DNZEMW349I Nova ativa\u00E7\u00E3o de tarefa para atualiza\u00E7\u00E3o do plano de reloca\u00E7\u00E3o foi iniciada.\nConsulte o URI a seguir para obter o status de ativa\u00E7\u00E3o da tarefa: {0} "},
		{WL_UPDATE_COMPLETED, /* DNZEMW350I */ "DNZEMW350I A atualiza\u00E7\u00E3o da carga de trabalho foi conclu\u00EDda com \u00EAxito."},
		{NULL_WORKLOAD_OID, /* DNZEMW351E */ "DNZEMW351E O OID da carga de trabalho \u00E9 nulo."},
		{ERR_CREATING_RESOURCE_REPRESENTATION, /* DNZEMW352E */ "DNZEMW352E Erro criando representa\u00E7\u00E3o {0} para {1}."},
		{ERR_GETTING_CAPTURE_CUST, /* DNZEMW353E */ "DNZEMW353E Erro na obten\u00E7\u00E3o da customiza\u00E7\u00E3o para o servidor de captura [{0}] com um dispositivo virtual no reposit\u00F3rio [{1}]: {2} "},
		{ERR_WORKLOAD_NULL, /* DNZEMW354E */ "DNZEMW354E A carga de trabalho \u00E9 nula."},
		{ERR_NULL_CAPTURABLE_OID, /* DNZEMW355E */"DNZEMW355E O OID captur\u00E1vel \u00E9 nulo."},
		{ERR_NULL_REPOS_OID, /* DNZEMW356E */"DNZEMW356E O OID do reposit\u00F3rio \u00E9 nulo."},
		{ERR_NULL_CAPTURE_INFO, /* DNZEMW357E */"DNZEMW357E As informa\u00E7\u00F5es de captura s\u00E3o nulas."},
		{ERR_NULL_VA_FILE, /* DNZEMW358E */"DNZEMW358E O arquivo do Dispositivo Virtual \u00E9 nulo."},
		{ERR_NULL_VA_OID, /* DNZEMW359E */"DNZEMW359E O OID do Dispositivo Virtual \u00E9 nulo."},
		{ERR_BAD_VA_OID, /* DNZEMW360E */"DNZEMW360E O formato OID do Dispositivo Virtual est\u00E1 incorreto"},
		{ERR_PACKING_VA_DELETE_PARMS, /* DNZEMW361E */"DNZEMW361E Problema no empacotamento dos par\u00E2metros para a exclus\u00E3o do dispositivo virtual: {0} "},
		{ERR_WORKLOAD_NO_SERVERS, /* DNZEMW362E */ "DNZEMW362E Uma carga de trabalho deve conter no m\u00EDnimo um servidor virtual."},
		{ERR_WORKLOAD_PROPERTIES, /* DNZEMW363E */ "DNZEMW363E Erro configurando propriedades da carga de trabalho: {0} "},
		{ERR_WORKLOAD_CREATE, /* DNZEMW364E */ "DNZEMW364E Erro na cria\u00E7\u00E3o da carga de trabalho: {0} "},
		{ERR_GETTING_CAPTURE_CRITERIA, /* DNZEMW365E */ "DNZEMW365E Erro na obten\u00E7\u00E3o dos crit\u00E9rios captur\u00E1veis do servidor: {0} "},
		{ERR_WORKLOAD_OID_NOT_FOUND, /* DNZEMW367E */ "DNZEMW367E A carga de trabalho com OID {0} n\u00E3o foi localizada"},
		{ERR_WORKLOAD_UPDATE_STATE, /* DNZEMW368E */"DNZEMW368E Erro na atualiza\u00E7\u00E3o do estado da carga de trabalho {0}: {1} "},
		{ERR_WORKLOAD_UPDATE, /* DNZEMW369E */"DNZEMW369E Erro na atualiza\u00E7\u00E3o da carga de trabalho: {0} "},
		{ERR_WORKLOAD_STATE, /* DNZEMW370E */"DNZEMW370E O ID de Estado {0} n\u00E3o \u00E9 suportado. Apenas s\u00E3o permitidas transi\u00E7\u00F5es de estado para Iniciado (8) e Interrompido (5)."},
		{ERR_WORKLOAD_GET_VS, /* DNZEMW371E */ 	"DNZEMW371E N\u00E3o foi poss\u00EDvel obter os crit\u00E9rios para os servidores virtuais de consulta na carga de trabalho {0}: {1} "},
		{CREATE_VS_FACADE, /* DNZEMW372I */ "DNZEMW372I Criando fachada dos servi\u00E7os de virtualiza\u00E7\u00E3o com contexto: {0} e c\u00F3digo do idioma: {1} "},
		{REPOS_OID_NOT_FOUND, /* DNZEMW374E */ "DNZEMW374E O reposit\u00F3rio com OID {0} n\u00E3o foi localizado."},
		{NULL_UPDATE_OBJECT, /* DNZEMW375E */ "DNZEMW375E O objeto modific\u00E1vel \u00E9 nulo."},
		{NULL_LAST_CHANGE, /* DNZEMW376E */ "DNZEMW376E A \u00FAltima data alterado em \u00E9 nula."},
		{NULL_SERVER_FILTER, /* DNZEMW378E */ "DNZEMW378E N\u00E3o \u00E9 poss\u00EDvel filtrar servidores nulos."},
		{ERR_MARSHALL_TARGET_SERVER, /* DNZEMW379E */ "DNZEMW379E Erro delegando o servidor de destino: {0} em JSON."},
		{ERR_WRITING_TARGET_SERVER, /* DNZEMW380E */ "DNZEMW380E Erro gravando o JSON do servidor de destino: {0} para o gravador {1} "},
		{ERR_MARSHALL_TARGET_COLLECTION_JSON, /* DNZEMW381E */ "DNZEMW381E Erro delegando a coleta de destino em JSON."},
		{ERR_MARSHALL_TARGET_COLLECTION_XML, /* DNZEMW382E */ "DNZEMW382E Erro delegando a coleta de destino em XML."},
		{ERR_MARSHALL_TARGET_SERVER_XML, /* DNZEMW383E */ "DNZEMW383E Erro delegando o servidor de destino: {0} em XML."},
		{ERR_WRITING_TARGET_SERVER_XML, /* DNZEMW384E */ "DNZEMW384E Erro gravando o XML a partir do servidor de destino: {0} no gravador especificado {1} "},
		{ERR_INVALID_OID, /* DNZEMW385E */ "DNZEMW385E \"{0}\" cont\u00E9m um OID inv\u00E1lido: \"{1}\" "},
		{ERR_INVALID_OID_ARRAY, /* DNZEMW386E */ "DNZEMW386E \"{0}\" deve ser uma matriz de OIDs."},
		{ERR_READING_OVA, /* DNZEMW387E */ "DNZEMW387E Erro lendo arquivo OVA enviado pelo usu\u00E1rio."},
		{ERR_READING_OVF, /* DNZEMW388E */ "DNZEMW388E Erro gravando arquivo OVF enviado pelo usu\u00E1rio."},
		{ERR_CREATING_TARGETS, /* DNZEMW389E */ "DNZEMW389E Erro criando representa\u00E7\u00E3o para destinos em {0}: {1} "},
		{ERR_CREATING_TARGET, /* DNZEMW390E */ "DNZEMW390E Erro criando representa\u00E7\u00E3o para servidor de destino em {0}: {1} "},
		{ERR_DETERMINE_VA_DATE, /* DNZEMW391E */ "DNZEMW391E Erro determinando a \u00FAltima data alterado em para este Dispositivo Virtual: {0} "},
		{ERR_DETERMINE_WORKLOAD_DATE_CHANGED, /* DNZEMW392E */ "DNZEMW392E Erro determinando a \u00FAltima data alterada em para esta Carga de Trabalho: {0} "},
		{JAX_RS_ERROR, /* DNZEMW394E */ "DNZEMW394E Erro na implementa\u00E7\u00E3o JAX-RS."},
		{VA_CREATED_VIA_CAPTURE, /* DNZEMW395I */ "DNZEMW395I O Dispositivo Virtual \"{0}\" est\u00E1 sendo capturado: {1} "},
		{WORKLOAD_CREATION_STARTED, /* DNZEMW396I */ "DNZEMW396I Iniciada a cria\u00E7\u00E3o da carga de trabalho [{0}]."},
		{RESOURCE_NOT_VA, /* DNZEMW396E */ "DNZEMW396E A inst\u00E2ncia de recurso n\u00E3o \u00E9 um Dispositivo Virtual."},
		{RESOURCE_NOT_WORKLOAD, /* DNZEMW397E */ "DNZEMW397E A inst\u00E2ncia de recurso n\u00E3o \u00E9 uma Carga de Trabalho."},
		{RESOURCE_NOT_VALID_TARGET, /* DNZEMW398E */ "DNZEMW398E A inst\u00E2ncia de recurso do tipo \"{0}\" n\u00E3o \u00E9 um destino v\u00E1lido. Os destinos v\u00E1lidos s\u00E3o Servidores, OperatingSystems, SystemPools e WorkloadInstances."},
		{ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL, /* DNZEMW399E */ "DNZEMW399E Os crit\u00E9rios do modelo de dados do reposit\u00F3rio n\u00E3o p\u00F4de ser determinado."},
		{ERR_REPOSITORY_NOT_FOUND, /* DNZEMW400E */ "DNZEMW400E O reposit\u00F3rio n\u00E3o foi localizado: {0}."},
		{RESOURCE_NOT_A_REPOSITORY, /* DNZEMW401E */ "DNZEMW401E A inst\u00E2ncia de recurso n\u00E3o \u00E9 um Reposit\u00F3rio de Imagem."},
		{ERR_MARSHALLING, /* DNZEMW402E */ "DNZEMW402E Erro delegando: {0} "},
		{ERR_WRITING_JSON_STREAM, /* DNZEMW403E */ "DNZEMW403E Erro gravando o fluxo do JSON: {0} "},
		{ERR_CAPTURABLE_NOT_FOUND, /* DNZEMW404E */ "DNZEMW404E Candidato de captura com OID \"{0}\" n\u00E3o foi localizado ou o recurso n\u00E3o \u00E9 um candidato de captura v\u00E1lido."},
		{ERR_WORKLOAD_CREATION_NOT_SUPPORTED, /* DNZEMW405E */ "DNZEMW405E A cria\u00E7\u00E3o da carga de trabalho n\u00E3o \u00E9 suportada. A implementa\u00E7\u00E3o ser\u00E1 tentada via implementa\u00E7\u00E3o de tarefa n\u00E3o interativa."},
		{ERR_PACKING_DEPLOY_TASK_PARAMETERS, /* DNZEMW406E */ "DNZEMW406E Problema a empacotar os par\u00E2metros para a implementa\u00E7\u00E3o de dispositivo virtual."},
		{ERROR_MISSING_QUERY_PARAMETER_Q, /* DNZEMW407E */ "DNZEMW407E O par\u00E2metro de consulta obrigat\u00F3rio \"q\" est\u00E1 ausente."},
		{ERR_RESILIENT_SYSTEM_POOL, /* DNZEMW408E */ "DNZEMW408E O par\u00E2metro \"resilient\" \u00E9 permitido somente se o destino for um conjunto de sistemas."},
		{VALIDATION_DP_ID_NOT_FOUND, /* DNZEMW409E */ "DNZEMW409E A propriedade \"deploymentplanid\" n\u00E3o foi localizada na carga de trabalho. Ela \u00E9 necess\u00E1ria ao implementar para um conjunto de sistemas."},
		{VALIDATION_DP_ID_SYSTEM_POOL, /* DNZEMW410E */ "DNZEMW410E A propriedade \"deploymentplanid\" na carga de trabalho pode ser especificada apenas quando a implementa\u00E7\u00E3o \u00E9 para um conjunto de sistemas."},
		{ERROR_REQUIRED_PARAMETER, /* DNZEMW411E */ "DNZEMW411E \"{0}\" \u00E9 um par\u00E2metro de consulta necess\u00E1rio para este servi\u00E7o."},
		{QUERY_PARAMETERS_NULL, /* DNZEMW412E */ "DNZEMW412E Os par\u00E2metros de consulta s\u00E3o nulos."},
		{ERR_WORKLOAD_GET_SP, /* DNZEMW413E */ "DNZEMW413E N\u00E3o foi poss\u00EDvel obter os crit\u00E9rios para conjuntos de sistema de consulta relacionados \u00E0 carga de trabalho {0}: {1} "},
		{RESOURCE_NOT_SYSTEM_POOL, /* DNZEMW414E */ "DNZEMW414E A inst\u00E2ncia de recurso n\u00E3o \u00E9 um Conjunto de Sistema."},
		{SYSTEM_POOL_NOT_RESILIENT, /* DNZEMW415E */ "DNZEMW415E O conjunto de sistema n\u00E3o suporta o par\u00E2metro 'resilient'."},
		{VALIDATION_DP_ID_BAD, /* DNZEMW416E */ "DNZEMW416E A propriedade \"deploymentplanid\" na carga de trabalho n\u00E3o \u00E9 v\u00E1lida."},
		{VALIDATION_MIXED_DEPLOYMENT_TARGETS, /* DNZEMW417E */ "DNZEMW417E Tipos de implementa\u00E7\u00F5es combinados foram requisitados. {0}. {1}."},
		{VIRTUALIZATION_OPERATION_ERROR, /* DNZEMW373E */"DNZEMW373E Ocorreu erro durante a opera\u00E7\u00E3o de virtualiza\u00E7\u00E3o atual: {0} "},
		{VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE, /* DNZEMW418E */"DNZEMW418E Ocorreu erro durante a opera\u00E7\u00E3o de virtualiza\u00E7\u00E3o atual.\nCausado por: {0} "},
		{VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS, /* DNZEMW419E */"DNZEMW419E A lista de destinos de implementa\u00E7\u00E3o continha no m\u00EDnimo um novo destino de implementa\u00E7\u00E3o ({0}), mas m\u00FAltiplas novas implementa\u00E7\u00F5es n\u00E3o s\u00E3o suportadas. Causado por: {1} "},
		{ERR_EXPECTED_AN_ARRAY, /* DNZEMW420E */"DNZEMW420E Matriz JSON esperada para o elemento \"{0}\" "},
		{UNK_ERROR_GET_VA_CUST, /* DNZEMW421E */"DNZEMW421E Erro desconhecido na recupera\u00E7\u00E3o da customiza\u00E7\u00E3o para o Dispositivo Virtual [{0}]"},
		{ERR_GET_VA_CUST, /* DNZEMW422E */"DNZEMW422E Exce\u00E7\u00E3o gerada na recupera\u00E7\u00E3o da customiza\u00E7\u00E3o para o Dispositivo Virtual [{0}]"},
		{ERR_VA_GET_VS, /* DNZEMW423E */"DNZEMW423E N\u00E3o foi poss\u00EDvel obter os crit\u00E9rios para servidores virtuais de consulta para o dispositivo virtual {0} "},
		{ERR_PACKING_REBASE_PARMS, /* DNZEMW424E */"DNZEMW424E Problema ao empacotar os par\u00E2metros para a substitui\u00E7\u00E3o pela vers\u00E3o: {0} "},
		{ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS, /* DNZEMW425E */"DNZEMW425E Erro localizando destinos para uma implementa\u00E7\u00E3o de servidor virtual existente."},
		{MSG_REBASE_JOB_NUMBER_STARTED, /* DNZEMW426I */ "DNZEMW426I Nova tarefa \"Replase revision\" [{0}] iniciada.\nConsulte o URI a seguir para obter o status: {1} "},
		{ERR_BAD_COMMIT_TYPE, /* DNZEMW427E */ "DNZEMW427E O formato do tipo de consolida\u00E7\u00E3o est\u00E1 incorreto."},
		{ERROR_MARSHALLING, /* DNZEMW428E */ "DNZEMW428E Erro delegando: {0} "},
		{NOT_VALID_EXPRESSION_QUERY, /* DNZEMW429E */ "DNZEMW429E {0} n\u00E3o \u00E9 uma express\u00E3o de consulta v\u00E1lida."},
		{ERROR_VS_CRITERIA_FOR_WORKLOAD, /* DNZEMW430E */ "DNZEMW430E Erro ao coletar os crit\u00E9rios do servidor para carga de trabalho."},
		{ERROR_NO_VALID_VS_FOR_WORKLOAD, /* DNZEMW431E */ "DNZEMW431E Nenhum servidor candidato v\u00E1lido localizado"},
		{ERROR_NOT_VALID_RESILIENT_POLICY, /* DNZEMW432E */ "DNZEMW432E N\u00E3o \u00E9 uma op\u00E7\u00E3o resiliente v\u00E1lida."},
		{ERR_BAD_DELETE_WORKLOAD, /* DNZEMW433E */ "DNZEMW433E Ocorreu erro ao excluir as cargas de trabalho."},
		{MSG_NEW_DELETE_WORKLOAD_STARTED, /* DNZEMW434I */ "DNZEMW434I Opera\u00E7\u00E3o Nova Exclus\u00E3o de carga de trabalho iniciada."},
		{ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, /* DNZEMW435E */ "DNZEMW435E Os crit\u00E9rios do modelo de dados da carga de trabalho n\u00E3o puderam ser determinados."},
        {MIG_VALIDATION_TARGET_NOT_SPECIFIED, /* DNZEMW436E */ "DNZEMW436E N\u00E3o \u00E9 poss\u00EDvel migrar um servidor a partir do TPM for Images para o VMControl porque nenhum servidor ou sistema host foi especificado."},
        {VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE, /* DNZEMW437E */ "DNZEMW437E N\u00E3o \u00E9 poss\u00EDvel migrar um servidor a partir do TPM for Images para o VMControl. {0} \u00E9 um campo necess\u00E1rio."},
        {VALIDATION_MIGSRV_DOES_NOT_EXIST, /* DNZEMW438E */ "DNZEMW438E N\u00E3o \u00E9 poss\u00EDvel migrar um servidor com o UUID {0} a partir do TPM for Images para o VMControl. O servidor com o UUID {0} n\u00E3o existe."},
        {VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE, /* DNZEMW439E */ "DNZEMW439E N\u00E3o \u00E9 poss\u00EDvel migrar um servidor a partir do TPM for Images para o VMControl. O sistema host {0} n\u00E3o \u00E9 um destino v\u00E1lido para migrar o servidor {1} a partir do TPM for Images para o VMControl."},
        {ERR_BAD_MIGRATE_CUSTOMIZATIONS, /* DNZEMW440E */ "DNZEMW440E Ocorreu um erro durante a recupera\u00E7\u00E3o das propriedades de customiza\u00E7\u00E3o para migrar o servidor {0} para o host {1}."},
        {ERR_MIG_SERVICE_UNAVAILABLE, /* DNZEMW441E */ "DNZEMW441E A tarefa de migra\u00E7\u00E3o do servidor a partir do TPM for Images para o VMControl n\u00E3o est\u00E1 dispon\u00EDvel."},
        {MIGRATION_STARTED, /* DNZEMW442I */ "DNZEMW442I A migra\u00E7\u00E3o do servidor \"{0}\" para o sistema host \"{1}\" foi iniciada."},
        {ERR_BAD_MIGRATION, /* DNZEMW443E */ "DNZEMW443E Ocorreu um erro ao migrar o servidor {0} para o host {1} usando o TPM for Images: {2} "},
        {ERR_NO_MIGSRV_FOUND, /* DNZEMW444E */ "DNZEMW444E Nenhum servidor gerenciado pelo TPM for Images foi localizado."},
        {ERR_MARSHALLING_MIGSRV, /* DNZEMW445E */ "DNZEMW445E Ocorreu um erro ao delegar o servidor de origem de migra\u00E7\u00E3o {0} no JSON."},
        {ERR_WRITING_JSON_FOR_MIGSRV, /* DNZEMW446E */ "DNZEMW446E Ocorreu um erro ao gravar a representa\u00E7\u00E3o JSON do servidor de origem de migra\u00E7\u00E3o {0} para o gravador {1}."},
        {ERR_MARSHALLING_MIGSRV_XML, /* DNZEMW447E */ "DNZEMW447E Ocorreu um erro ao delegar o servidor de origem de migra\u00E7\u00E3o {0} no XML."},
        {UPDATE_MIGRATE_JOB_ALREADY_STARTED, /* DNZEMW448I */ "DNZEMW448I A ativa\u00E7\u00E3o da tarefa para migrar o servidor j\u00E1 foi iniciada.\nConsulte o URI a seguir para obter o status da ativa\u00E7\u00E3o da tarefa: {0} "}
	};

	/*
	 * (non-Javadoc)
	 *
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the shared static array itself, not a copy. The base class reads it on the first
		// lookup of each bundle instance and serves all later lookups from the map it built from
		// the array at that time.
		return CONTENTS;
	}
}
