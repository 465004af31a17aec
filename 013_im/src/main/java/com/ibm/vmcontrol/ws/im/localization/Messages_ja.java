/*
 * Supplies the ja-locale message texts for property labels, status notices, validation failures
 * and error reports, packaged as a java.util.ListResourceBundle. The public String constants are
 * the lookup keys, and the private CONTENTS table pairs each key with one template string.
 * getContents hands that table to the ListResourceBundle machinery, which copies it into a map the
 * first time any key is requested. After that, getString(key) on this bundle returns the matching
 * template. Templates carry MessageFormat-style {n} slots; nothing here fills them, so a caller
 * supplies the arguments and formats the text itself.
 */
package com.ibm.vmcontrol.ws.im.localization;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle reaches this class through the _ja suffix on a base name when the
 * requested locale's language is ja. It creates the bundle through the implicit public no-argument
 * constructor, so that constructor must stay reachable. A key missing from CONTENTS is then looked
 * up in the parent bundle, if the loader set one. If no bundle in the chain has the key, getString
 * throws MissingResourceException.
 */
public class Messages_ja extends ListResourceBundle {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2008 All Rights Reserved.";

	/**
	 * Holds this class's own fully qualified name as a literal rather than reading it from the
	 * class object. Moving the class to another package or renaming it leaves this value naming
	 * the old location unless it is edited at the same time.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.im.localization.Messages_ja";

	// Property Names
	public static final String DEPLOY_PROP_NAME = "DEPLOY_PROP_NAME";
	/**
	 * Every key constant from here down stores a value identical to its own name, and each one
	 * keys exactly one CONTENTS row, in declaration order. A lookup therefore works whether a
	 * caller passes the constant or the same literal text. These are compile-time constants, which
	 * Java copies into every class that reads them, so changing a value needs those callers
	 * recompiled. A bundle still keyed on the old text would stop matching.
	 */
	public static final String DEPLOY_PROP_DESCRIPTION = "DEPLOY_PROP_DESCRIPTION";
	/**
	 * The text for this key has no {n} slot, so a caller can show what getString returns without
	 * formatting it.
	 */
	public static final String VA_CUST_PROP_NAME = "VA_CUST_PROP_NAME";
	/**
	 * The template takes one argument, {0}, and nothing else; with MessageFormat, any further
	 * arguments a caller passes are ignored.
	 */
	public static final String VA_CUST_PROP_DESCRIPTION = "VA_CUST_PROP_DESCRIPTION";
	/**
	 * Unlike its neighbours, the text under this key is the plain ASCII word forCapture, written
	 * without escapes, so the lookup returns exactly the characters the source shows.
	 */
	public static final String CAPTURE_PROP_NAME = "CAPTURE_PROP_NAME";
	/**
	 * Takes {0} and then {1}, each enclosed in double quotation marks that appear in the output.
	 * With MessageFormat.format(text, "s1", "r1"), s1 fills the first quoted slot and r1 the
	 * second.
	 */
	public static final String CAPTURE_PROP_DESCRIPTION = "CAPTURE_PROP_DESCRIPTION";
	/**
	 * Takes one argument, {0}, inside double quotes. The next key has a template of the same
	 * shape, so a caller chooses between the two keys by case and passes the same single value to
	 * either.
	 */
	public static final String TARGET_OID_IS_NEW_DEPLOYMENT = "TARGET_OID_IS_NEW_DEPLOYMENT";
	/**
	 * Same layout as the previous template: one double-quoted {0} and no other slots.
	 */
	public static final String TARGET_OID_IS_EXISTING_DEPLOYMENT = "TARGET_OID_IS_EXISTING_DEPLOYMENT";
	/**
	 * Plain label text with no slots.
	 */
	public static final String MIGRATE_PROP_NAME = "MIGRATE_PROP_NAME";
	/**
	 * Takes one argument, {0}, in double quotes; the rest of the template is fixed text.
	 */
	public static final String MIGRATE_PROP_DESCRIPTION = "MIGRATE_PROP_DESCRIPTION";

	/**
	 * The only key written in mixed case. ResourceBundle keys are compared case-sensitively, so
	 * looking up UNKNOWNSTATE or unknownState misses this row. Its text has no slots.
	 */
	public static final String UnknownState = "UnknownState";

	/**
	 * From this key to the end of CONTENTS, every template begins with a token made of the letters
	 * DNZEMW, three digits and one letter, followed by a space. That lets a message found in a log
	 * be traced back to its row. This template takes {0} after the token.
	 */
	public static final String NORTHBOUND_ACTIVATOR_LOGGER_INFO = "NORTHBOUND_ACTIVATOR_LOGGER_INFO";
	/**
	 * Takes a single {0}, placed in the first sentence; the second sentence is fixed text.
	 */
	public static final String NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD = "NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD";
	/**
	 * No slots; the whole text, including its token, is returned unchanged.
	 */
	public static final String VALIDATION_TARGET_NOT_SPECIFIED = "VALIDATION_TARGET_NOT_SPECIFIED";
	/**
	 * Takes {0} for the name of the missing field. The sibling keys ending in _MANUAL and _MIGRATE
	 * use the same single-slot shape, so a caller switches key by path and passes the same field
	 * name.
	 */
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY";
	/**
	 * Fixed text with no slots.
	 */
	public static final String VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED";
	/**
	 * Takes {0} once.
	 */
	public static final String VALIDATION_VA_DOES_NOT_EXIST = "VALIDATION_VA_DOES_NOT_EXIST";
	/**
	 * Takes {0} and {1}, with {0} appearing first in the text. MessageFormat fills slots by index,
	 * not by position, so argument order must follow the slot numbers.
	 */
	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_VA = "VALIDATION_TARGET_DOES_NOT_SUPPORT_VA";
	/**
	 * Takes one argument, {0}.
	 */
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL";
	/**
	 * Fixed text with no slots.
	 */
	public static final String VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED = "VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED";

	/**
	 * This key and the next three have no slots, so their texts can be logged directly from
	 * getString.
	 */
	public static final String INFO_OVA_IS_SIGNED = "INFO_OVA_IS_SIGNED";
	public static final String INFO_OVA_SIGNATURE_VALIDATED = "INFO_OVA_SIGNATURE_VALIDATED";
	public static final String ERROR_INVALID_OVA_SIGNATURE = "ERROR_INVALID_OVA_SIGNATURE";
	/**
	 * The last of the four signature-related texts; no slots.
	 */
	public static final String INFO_UNSIGNED_OVA_IMPORT = "INFO_UNSIGNED_OVA_IMPORT";

	/**
	 * Takes {0}, placed directly after the token and a space.
	 */
	public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";

	/**
	 * No slots. The later keys ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL and
	 * ERR_UNDETERMINED_WORKLOAD_DATA_MODEL follow the same pattern with their own tokens.
	 */
	public static final String ERR_UNDETERMINED_VA_DATA_MODEL = "ERR_UNDETERMINED_VA_DATA_MODEL";
	/**
	 * Takes {0} at the end, followed by a closing punctuation mark that is part of the template.
	 */
	public static final String ERR_VA_NOT_FOUND = "ERR_VA_NOT_FOUND";
	/**
	 * Takes {0} once, in the middle of the text.
	 */
	public static final String INFO_SEARCHING_OVF_VA = "INFO_SEARCHING_OVF_VA";
	/**
	 * Takes {0} once; its layout mirrors the previous key's text.
	 */
	public static final String ERR_RETRIEVING_OVF_VA = "ERR_RETRIEVING_OVF_VA";
	/**
	 * Takes {0} at the end. The next key has the same slot layout, so a caller switches key by
	 * deployment kind and passes the same argument.
	 */
	public static final String ERR_RETRIEVING_NEW_VA_TARGETS = "ERR_RETRIEVING_NEW_VA_TARGETS";
	public static final String ERR_RETRIEVING_EXISTING_VA_TARGETS = "ERR_RETRIEVING_EXISTING_VA_TARGETS";
	/**
	 * Fixed text with no slots.
	 */
	public static final String ERR_REPOS_NOT_AVAILABLE = "ERR_REPOS_NOT_AVAILABLE";
	/**
	 * Takes {0} once.
	 */
	public static final String ERR_CANNOT_DEPLOY_VA = "ERR_CANNOT_DEPLOY_VA";
	/**
	 * Takes {0} then {1} in reading order.
	 */
	public static final String ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS = "ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS";
	/**
	 * Here {1} appears before {0} in the text. MessageFormat.format(text, "a", "b") therefore
	 * prints b before a, and callers must pass arguments by slot number, not by where they show in
	 * the sentence.
	 */
	public static final String ERR_NO_DEPLOY_VA_CUSTOMIZATIONS = "ERR_NO_DEPLOY_VA_CUSTOMIZATIONS";
	/**
	 * Fixed text with no slots.
	 */
	public static final String ERR_TASK_SERVICE_UNAVAILABLE = "ERR_TASK_SERVICE_UNAVAILABLE";
	/**
	 * Its token shares the digits 307 with the token of ERR_TASK_NOT_FOUND and differs only in the
	 * final letter. A log search must use the whole token to find one row. Takes {0} in double
	 * quotes.
	 */
	public static final String VA_DEPLOYMENT_STARTED = "VA_DEPLOYMENT_STARTED";
	/**
	 * Takes {0} at the end; see the token note on the line above.
	 */
	public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
	/**
	 * Takes {0} then {1}, and the text ends with a space after {1} that is part of the returned
	 * string.
	 */
	public static final String ERR_BAD_DEPLOY_VA = "ERR_BAD_DEPLOY_VA";
	/**
	 * Fixed text with no slots.
	 */
	public static final String ERR_IMAGE_SERVICE_UNAVAILABLE = "ERR_IMAGE_SERVICE_UNAVAILABLE";
	/**
	 * Takes {0} once.
	 */
	public static final String ERR_NO_TARGETS_FOUND = "ERR_NO_TARGETS_FOUND";
	/**
	 * Takes {0} then {1} in reading order.
	 */
	public static final String ERR_TARGET_NOT_FOUND = "ERR_TARGET_NOT_FOUND";
	/**
	 * Takes {0} at the end.
	 */
	public static final String ERR_BAD_MEDIA_TYPE = "ERR_BAD_MEDIA_TYPE";
	/**
	 * Fixed text with no slots.
	 */
	public static final String ERR_NO_VA_FOUND = "ERR_NO_VA_FOUND";
	/**
	 * Takes {0} and ends with a trailing space. The key DNZEMW345E below has a similar one-slot
	 * shape but its own token, so the key chosen decides which token is logged.
	 */
	public static final String ERR_WORKLOAD_NOT_FOUND = "ERR_WORKLOAD_NOT_FOUND";
	/**
	 * Takes {0} and ends with a trailing space.
	 */
	public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON";
	/**
	 * Takes {0} once. The _XML sibling two lines down has the same slot layout and a different
	 * token.
	 */
	public static final String ERR_MARSHALLING_VA = "ERR_MARSHALLING_VA";
	/**
	 * Takes {0} then {1}, in that order.
	 */
	public static final String ERR_WRITING_JSON_FOR_VA = "ERR_WRITING_JSON_FOR_VA";
	/**
	 * Takes {0} once.
	 */
	public static final String ERR_MARSHALLING_VA_XML = "ERR_MARSHALLING_VA_XML";
	/**
	 * Fixed text with no slots.
	 */
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
	/**
	 * Takes {0} once.
	 */
	public static final String INFO_NEW_DEPLOYMENT_SERVICE = "INFO_NEW_DEPLOYMENT_SERVICE";
	/**
	 * This key and the next five cover JSON capture parsing. Their texts name the fields capture,
	 * name, capturable and repository as literal double-quoted ASCII words rather than slots. Only
	 * the plain ERR_UNMARSHALLING_JSON_CAPTURE takes an argument, {0}.
	 */
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE = "ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE";
	/**
	 * The one capture-parsing template with a slot: {0} at the end, followed by a trailing space.
	 */
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE = "ERR_UNMARSHALLING_JSON_CAPTURE";
	public static final String ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY = "ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY";
	/**
	 * Takes {0} then {1}, with a trailing space.
	 */
	public static final String ERR_BAD_DELETE_VA = "ERR_BAD_DELETE_VA";
	/**
	 * Takes {0} then {1} in reading order.
	 */
	public static final String ERR_BAD_IMPORT_VA_CUSTOMIZATIONS = "ERR_BAD_IMPORT_VA_CUSTOMIZATIONS";
	/**
	 * Takes {0} with a trailing space.
	 */
	public static final String ERR_BAD_REPOSITORY_OID = "ERR_BAD_REPOSITORY_OID";
	/**
	 * The text spans two lines because of an embedded \n. {0} sits inside square brackets on the
	 * first line and {1} at the end of the second. The second line starts with a space, which is
	 * part of the string.
	 */
	public static final String MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED = "MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED";

	/**
	 * Takes {0} once; pairs with the JSON variant on the next line, which uses a different token.
	 */
	public static final String ERR_MARSHALLING_WORKLOAD_XML = "ERR_MARSHALLING_WORKLOAD_XML";
	/**
	 * Takes {0} once.
	 */
	public static final String ERR_MARSHALLING_WORKLOAD = "ERR_MARSHALLING_WORKLOAD";
	/**
	 * Takes {0} then {1}. Directly after {0} the template has two apostrophes. MessageFormat turns
	 * a doubled apostrophe into one, so format(text, "w1", "out") shows w1 followed by a single
	 * apostrophe. Text used straight from getString keeps both.
	 */
	public static final String ERR_WRITING_JSON_FOR_WORKLOAD = "ERR_WRITING_JSON_FOR_WORKLOAD";
	/**
	 * The key is named after the token its own text begins with, and its value equals that name
	 * like every other key. Takes {0}.
	 */
	public static final String DNZEMW345E = "DNZEMW345E";
	/**
	 * Takes {0} inside square brackets near the end.
	 */
	public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";
	/**
	 * Its CONTENTS row places the braces on different lines from the other rows, but it is the
	 * same two-element key and text pair. Takes {0} with a trailing space.
	 */
	public static final String WL_STATUS = "WL_STATUS";
	/**
	 * Two-line text through an embedded \n, with {0} at the end of the second line. The next key
	 * has the same shape and its own token.
	 */
	public static final String UPDATE_WL_JOB_ALREADY_STARTED = "UPDATE_WL_JOB_ALREADY_STARTED";
	/**
	 * Two-line text with {0} at the end after the \n.
	 */
	public static final String NEW_UPDATE_WL_JOB_STARTED = "NEW_UPDATE_WL_JOB_STARTED";
	/**
	 * Fixed text with no slots.
	 */
	public static final String WL_UPDATE_COMPLETED = "WL_UPDATE_COMPLETED";
	/**
	 * Fixed text with no slots. ERR_WORKLOAD_NULL and the ERR_NULL_ keys below also have no slots,
	 * so their texts can be used without formatting.
	 */
	public static final String NULL_WORKLOAD_OID = "NULL_WORKLOAD_OID";
	/**
	 * Here {1} precedes {0} in the text: format(text, "a", "b") prints b first and then a. Pass
	 * arguments by slot number.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
	/**
	 * Takes three arguments. {0} and {1} each sit inside square brackets and {2} comes last.
	 * format(text, "s", "r", "e") places s in the first brackets, r in the second and e at the
	 * end.
	 */
	public static final String ERR_GETTING_CAPTURE_CUST = "ERR_GETTING_CAPTURE_CUST";
	/**
	 * Fixed text with no slots.
	 */
	public static final String ERR_WORKLOAD_NULL = "ERR_WORKLOAD_NULL";
	public static final String ERR_NULL_CAPTURABLE_OID = "ERR_NULL_CAPTURABLE_OID";
	public static final String ERR_NULL_REPOS_OID = "ERR_NULL_REPOS_OID";
	public static final String ERR_NULL_CAPTURE_INFO = "ERR_NULL_CAPTURE_INFO";
	/**
	 * Fixed text with no slots.
	 */
	public static final String ERR_NULL_VA_FILE = "ERR_NULL_VA_FILE";
	public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
	/**
	 * Fixed text with no slots and no closing punctuation.
	 */
	public static final String ERR_BAD_VA_OID = "ERR_BAD_VA_OID";
	/**
	 * Takes {0} with a trailing space.
	 */
	public static final String ERR_PACKING_VA_DELETE_PARMS = "ERR_PACKING_VA_DELETE_PARMS";
	/**
	 * Contains a literal digit that is plain text, not a slot; the template takes no arguments.
	 */
	public static final String ERR_WORKLOAD_NO_SERVERS = "ERR_WORKLOAD_NO_SERVERS";
	/**
	 * Takes {0} with a trailing space.
	 */
	public static final String ERR_WORKLOAD_PROPERTIES = "ERR_WORKLOAD_PROPERTIES";
	/**
	 * Takes {0} with a trailing space.
	 */
	public static final String ERR_WORKLOAD_CREATE = "ERR_WORKLOAD_CREATE";
	/**
	 * Takes {0} with a trailing space.
	 */
	public static final String ERR_GETTING_CAPTURE_CRITERIA = "ERR_GETTING_CAPTURE_CRITERIA";
	/**
	 * Takes {0} once.
	 */
	public static final String ERR_WORKLOAD_OID_NOT_FOUND = "ERR_WORKLOAD_OID_NOT_FOUND";
	/**
	 * Takes {0} then {1}.
	 */
	public static final String ERR_WORKLOAD_UPDATE_STATE = "ERR_WORKLOAD_UPDATE_STATE";
	/**
	 * Takes {0} with a trailing space.
	 */
	public static final String ERR_WORKLOAD_UPDATE = "ERR_WORKLOAD_UPDATE";
	/**
	 * Takes {0}. The digits in parentheses later in the text are literal characters, not slots, so
	 * they print unchanged whatever arguments are given.
	 */
	public static final String ERR_WORKLOAD_STATE = "ERR_WORKLOAD_STATE";
	/**
	 * Takes {0} then {1}; ERR_WORKLOAD_GET_SP further down has the same two-slot layout and its
	 * own token.
	 */
	public static final String ERR_WORKLOAD_GET_VS = "ERR_WORKLOAD_GET_VS";
	/**
	 * Takes {0} then {1}, with no trailing punctuation.
	 */
	public static final String CREATE_VS_FACADE = "CREATE_VS_FACADE";

	/**
	 * Takes {0} once.
	 */
	public static final String REPOS_OID_NOT_FOUND = "REPOS_OID_NOT_FOUND";
	/**
	 * This key and the next two have fixed texts with no slots.
	 */
	public static final String NULL_UPDATE_OBJECT = "NULL_UPDATE_OBJECT";
	public static final String NULL_LAST_CHANGE = "NULL_LAST_CHANGE";
	public static final String NULL_SERVER_FILTER = "NULL_SERVER_FILTER";
	/**
	 * Takes {0} once. The next five keys mix single-slot and two-slot layouts: the writing
	 * variants take {0} then {1}, and the two collection variants take none.
	 */
	public static final String ERR_MARSHALL_TARGET_SERVER = "ERR_MARSHALL_TARGET_SERVER";
	public static final String ERR_WRITING_TARGET_SERVER = "ERR_WRITING_TARGET_SERVER";
	/**
	 * Fixed text with no slots, as is the XML sibling on the next line.
	 */
	public static final String ERR_MARSHALL_TARGET_COLLECTION_JSON = "ERR_MARSHALL_TARGET_COLLECTION_JSON";
	public static final String ERR_MARSHALL_TARGET_COLLECTION_XML = "ERR_MARSHALL_TARGET_COLLECTION_XML";
	/**
	 * Takes {0} once.
	 */
	public static final String ERR_MARSHALL_TARGET_SERVER_XML = "ERR_MARSHALL_TARGET_SERVER_XML";
	/**
	 * Takes {0} then {1}, in reading order.
	 */
	public static final String ERR_WRITING_TARGET_SERVER_XML = "ERR_WRITING_TARGET_SERVER_XML";
	/**
	 * Takes {0} and {1}, each in double quotes, with a trailing space after the second.
	 */
	public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
	/**
	 * Takes {0} in double quotes at the start of the sentence.
	 */
	public static final String ERR_INVALID_OID_ARRAY = "ERR_INVALID_OID_ARRAY";
	/**
	 * This key and the next have fixed texts with no slots.
	 */
	public static final String ERR_READING_OVA = "ERR_READING_OVA";
	public static final String ERR_READING_OVF = "ERR_READING_OVF";
	/**
	 * Takes {0} then {1}. ERR_CREATING_TARGET on the next line has the same layout and a different
	 * token.
	 */
	public static final String ERR_CREATING_TARGETS = "ERR_CREATING_TARGETS";
	public static final String ERR_CREATING_TARGET = "ERR_CREATING_TARGET";
	/**
	 * Takes {0} with a trailing space; the next key's template has the same shape.
	 */
	public static final String ERR_DETERMINE_VA_DATE = "ERR_DETERMINE_VA_DATE";
	public static final String ERR_DETERMINE_WORKLOAD_DATE_CHANGED = "ERR_DETERMINE_WORKLOAD_DATE_CHANGED";
	/**
	 * Fixed text with no slots; the ASCII name JAX-RS inside it is literal text.
	 */
	public static final String JAX_RS_ERROR = "JAX_RS_ERROR";
	/**
	 * Takes {0} in double quotes and {1} at the end.
	 */
	public static final String VA_CREATED_VIA_CAPTURE = "VA_CREATED_VIA_CAPTURE";
	/**
	 * Takes {0} inside square brackets. Its token shares the digits 396 with the token of
	 * RESOURCE_NOT_VA and differs only in the final letter.
	 */
	public static final String WORKLOAD_CREATION_STARTED = "WORKLOAD_CREATION_STARTED";
	/**
	 * Fixed text with no slots.
	 */
	public static final String RESOURCE_NOT_VA = "RESOURCE_NOT_VA";
	public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";
	/**
	 * Takes {0} in double quotes. The text then lists four accepted type names in plain ASCII
	 * (Servers, OperatingSystems, SystemPools, WorkloadInstances) as literal text, so a change to
	 * the accepted set means editing this text by hand.
	 */
	public static final String RESOURCE_NOT_VALID_TARGET = "RESOURCE_NOT_VALID_TARGET";
	public static final String ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL = "ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL";
	/**
	 * Takes {0} at the end.
	 */
	public static final String ERR_REPOSITORY_NOT_FOUND = "ERR_REPOSITORY_NOT_FOUND";
	/**
	 * Fixed text with no slots.
	 */
	public static final String RESOURCE_NOT_A_REPOSITORY = "RESOURCE_NOT_A_REPOSITORY";
	/**
	 * Same one-slot shape as ERROR_MARSHALLING below but with a different token. The two keys
	 * differ only in their prefix, so the key a caller uses decides which token is logged.
	 */
	public static final String ERR_MARSHALLING = "ERR_MARSHALLING";
	/**
	 * Takes {0} with a trailing space.
	 */
	public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";
	/**
	 * Takes {0} in double quotes.
	 */
	public static final String ERR_CAPTURABLE_NOT_FOUND = "ERR_CAPTURABLE_NOT_FOUND";
	/**
	 * Fixed text with no slots.
	 */
	public static final String ERR_WORKLOAD_CREATION_NOT_SUPPORTED = "ERR_WORKLOAD_CREATION_NOT_SUPPORTED";
	public static final String ERR_PACKING_DEPLOY_TASK_PARAMETERS = "ERR_PACKING_DEPLOY_TASK_PARAMETERS";
	/**
	 * The parameter name q appears as a literal double-quoted letter, not a slot; the template
	 * takes no arguments. ERROR_REQUIRED_PARAMETER below carries the name as {0} instead.
	 */
	public static final String ERROR_MISSING_QUERY_PARAMETER_Q = "ERROR_MISSING_QUERY_PARAMETER_Q";
	/**
	 * The word resilient appears in double quotes as fixed text. Double quotes have no special
	 * meaning to MessageFormat, so they print as written whether or not the text is formatted.
	 */
	public static final String ERR_RESILIENT_SYSTEM_POOL = "ERR_RESILIENT_SYSTEM_POOL";
	/**
	 * Names the property deploymentplanid as literal double-quoted text with no slots; this key
	 * and the next, and VALIDATION_DP_ID_BAD, all write that name out in full.
	 */
	public static final String VALIDATION_DP_ID_NOT_FOUND = "VALIDATION_DP_ID_NOT_FOUND";
	public static final String VALIDATION_DP_ID_SYSTEM_POOL = "VALIDATION_DP_ID_SYSTEM_POOL";
	/**
	 * Takes {0} in double quotes at the start of the sentence.
	 */
	public static final String ERROR_REQUIRED_PARAMETER = "ERROR_REQUIRED_PARAMETER";
	/**
	 * Fixed text with no slots.
	 */
	public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";
	/**
	 * Takes {0} then {1}, with a trailing space.
	 */
	public static final String ERR_WORKLOAD_GET_SP = "ERR_WORKLOAD_GET_SP";
	public static final String RESOURCE_NOT_SYSTEM_POOL = "RESOURCE_NOT_SYSTEM_POOL";
	/**
	 * Contains the word resilient between single apostrophes. In MessageFormat a single apostrophe
	 * opens a quoted section, so formatting drops both apostrophes and shows the word bare, while
	 * text used straight from getString keeps them.
	 */
	public static final String SYSTEM_POOL_NOT_RESILIENT = "SYSTEM_POOL_NOT_RESILIENT";
	public static final String VALIDATION_DP_ID_BAD = "VALIDATION_DP_ID_BAD";
	/**
	 * Takes {0} and {1} as two separate sentences, each followed by its own closing mark.
	 */
	public static final String VALIDATION_MIXED_DEPLOYMENT_TARGETS = "VALIDATION_MIXED_DEPLOYMENT_TARGETS";
	/**
	 * Its token's number sits out of sequence with the rows around it, so tokens cannot be assumed
	 * to rise in row order. Takes {0}.
	 */
	public static final String VIRTUALIZATION_OPERATION_ERROR = "VIRTUALIZATION_OPERATION_ERROR";
	/**
	 * An embedded \n splits the text, and {0} appears after a fixed label on the second line.
	 */
	public static final String VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE = "VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE";
	/**
	 * Takes {0} inside parentheses mid-sentence and {1} after a fixed label at the end.
	 */
	public static final String VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS = "VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS";

	/**
	 * Takes {0} in double quotes.
	 */
	public static final String ERR_EXPECTED_AN_ARRAY = "ERR_EXPECTED_AN_ARRAY";
	/**
	 * Takes {0} inside square brackets. ERR_GET_VA_CUST on the next line has the same layout with
	 * a different token, so the key choice decides which text is shown.
	 */
	public static final String UNK_ERROR_GET_VA_CUST = "UNK_ERROR_GET_VA_CUST";
	public static final String ERR_GET_VA_CUST = "ERR_GET_VA_CUST";
	/**
	 * Takes {0} once.
	 */
	public static final String ERR_VA_GET_VS = "ERR_VA_GET_VS";
	/**
	 * Takes {0} with a trailing space.
	 */
	public static final String ERR_PACKING_REBASE_PARMS = "ERR_PACKING_REBASE_PARMS";
	/**
	 * Fixed text with no slots.
	 */
	public static final String ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS = "ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS";
	/**
	 * Two-line text via \n, with {0} in square brackets on the first line and {1} at the end of
	 * the second; same shape as MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED.
	 */
	public static final String MSG_REBASE_JOB_NUMBER_STARTED = "MSG_REBASE_JOB_NUMBER_STARTED";
	/**
	 * Fixed text with no slots.
	 */
	public static final String ERR_BAD_COMMIT_TYPE = "ERR_BAD_COMMIT_TYPE";
	/**
	 * Takes {0} with a trailing space; see the note on ERR_MARSHALLING above.
	 */
	public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";
	/**
	 * Takes {0} at the start of the sentence.
	 */
	public static final String NOT_VALID_EXPRESSION_QUERY = "NOT_VALID_EXPRESSION_QUERY";
	/**
	 * This key and the next three have fixed texts with no slots.
	 */
	public static final String ERROR_VS_CRITERIA_FOR_WORKLOAD = "ERROR_VS_CRITERIA_FOR_WORKLOAD";
	public static final String ERROR_NO_VALID_VS_FOR_WORKLOAD = "ERROR_NO_VALID_VS_FOR_WORKLOAD";
	public static final String ERROR_NOT_VALID_RESILIENT_POLICY = "ERROR_NOT_VALID_RESILIENT_POLICY";
	public static final String ERR_BAD_DELETE_WORKLOAD = "ERR_BAD_DELETE_WORKLOAD";
	/**
	 * Fixed text with no slots; a slash in the middle is plain text.
	 */
	public static final String MSG_NEW_DELETE_WORKLOAD_STARTED = "MSG_NEW_DELETE_WORKLOAD_STARTED";
	/**
	 * Fixed text with no slots.
	 */
	public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";

	/**
	 * The thirteen migration keys start here. Of them, this one, ERR_MIG_SERVICE_UNAVAILABLE and
	 * ERR_NO_MIGSRV_FOUND take no arguments.
	 */
	public static final String MIG_VALIDATION_TARGET_NOT_SPECIFIED = "MIG_VALIDATION_TARGET_NOT_SPECIFIED";
	/**
	 * Takes {0} for the missing field, like the _DEPLOY and _MANUAL variants above.
	 */
	public static final String VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE = "VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE";
	/**
	 * Uses {0} twice. format(text, "u1") puts u1 in both places, because MessageFormat replaces
	 * every occurrence of a slot with the same argument.
	 */
	public static final String VALIDATION_MIGSRV_DOES_NOT_EXIST = "VALIDATION_MIGSRV_DOES_NOT_EXIST";
	/**
	 * Takes {0} then {1}, in reading order.
	 */
	public static final String VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE = "VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE";
	/**
	 * Takes {0} then {1}.
	 */
	public static final String ERR_BAD_MIGRATE_CUSTOMIZATIONS = "ERR_BAD_MIGRATE_CUSTOMIZATIONS";
	public static final String ERR_MIG_SERVICE_UNAVAILABLE = "ERR_MIG_SERVICE_UNAVAILABLE";
	/**
	 * Takes {0} and {1}, each in double quotes.
	 */
	public static final String MIGRATION_STARTED = "MIGRATION_STARTED";
	/**
	 * Here {2} appears before {0} and {1}. format(text, "a", "b", "c") prints c first, then a,
	 * then b. With only two arguments, MessageFormat leaves the literal {2} in the output.
	 */
	public static final String ERR_BAD_MIGRATION = "ERR_BAD_MIGRATION";
	public static final String ERR_NO_MIGSRV_FOUND = "ERR_NO_MIGSRV_FOUND";
	/**
	 * Takes {0} once; the _XML variant two lines down has the same shape.
	 */
	public static final String ERR_MARSHALLING_MIGSRV = "ERR_MARSHALLING_MIGSRV";
	/**
	 * Takes {0} then {1}, in reading order.
	 */
	public static final String ERR_WRITING_JSON_FOR_MIGSRV = "ERR_WRITING_JSON_FOR_MIGSRV";
	/**
	 * Takes {0} once.
	 */
	public static final String ERR_MARSHALLING_MIGSRV_XML = "ERR_MARSHALLING_MIGSRV_XML";
	/**
	 * Two-line text via \n, with {0} at the end of the second line; same shape as
	 * UPDATE_WL_JOB_ALREADY_STARTED.
	 */
	public static final String UPDATE_MIGRATE_JOB_ALREADY_STARTED = "UPDATE_MIGRATE_JOB_ALREADY_STARTED";


	/**
	 * Called by ListResourceBundle, not by user code, when the bundle first needs its lookup map.
	 * Each key and value is copied into that map, so a null key or value in the table raises
	 * NullPointerException at that point.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the same static array on every call rather than a copy. Once the superclass has
		// built its map, later changes to the array do not reach a bundle that has already loaded.
		return CONTENTS;
	}

	private static final Object[][] CONTENTS = {
			{

			DEPLOY_PROP_NAME, "\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba" },
			{

			DEPLOY_PROP_DESCRIPTION,
					"\u65b0\u898f\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 \"{0}\" \u3092\u30b5\u30fc\u30d0\u30fc \"{1}\" \u306b\u30c7\u30d7\u30ed\u30a4\u3059\u308b\u305f\u3081\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u53ef\u80fd\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc" },
			{

			VA_CUST_PROP_NAME, "\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u30fb\u30ab\u30b9\u30bf\u30de\u30a4\u30ba" },
			{

			VA_CUST_PROP_DESCRIPTION,
					"\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 \"{0} \u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u53ef\u80fd\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc" },
			{

			CAPTURE_PROP_NAME, "forCapture" },
			{

			CAPTURE_PROP_DESCRIPTION,
					"\u4eee\u60f3\u30b5\u30fc\u30d0\u30fc \"{0}\" \u3092\u30ea\u30dd\u30b8\u30c8\u30ea\u30fc \"{1}\" \u306b\u53d6\u308a\u8fbc\u3080\u305f\u3081\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u53ef\u80fd\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc" },
			{

			TARGET_OID_IS_NEW_DEPLOYMENT,
					"\u30bf\u30fc\u30b2\u30c3\u30c8 \"{0}\" \u306f\u65b0\u898f\u306e\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u3067\u3059" },
			{

			TARGET_OID_IS_EXISTING_DEPLOYMENT,
					"\u30bf\u30fc\u30b2\u30c3\u30c8 \"{0}\" \u306f\u65e2\u5b58\u306e\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u3067\u3059" },
			{

			MIGRATE_PROP_NAME, "\u30b5\u30fc\u30d0\u30fc\u79fb\u884c\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba" },
			{

			MIGRATE_PROP_DESCRIPTION,
					"\u30b5\u30fc\u30d0\u30fc \"{0}\" \u3092 TPM for Images \u304b\u3089 VMControl \u306b\u79fb\u884c\u3059\u308b\u305f\u3081\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u53ef\u80fd\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc" },
			{

			UnknownState, "\u4e0d\u660e" },
			{

			NORTHBOUND_ACTIVATOR_LOGGER_INFO,
					"DNZEMW250I \u30ed\u30ac\u30fc\u69cb\u6210\u30d5\u30a1\u30a4\u30eb {0} \u3092\u4f7f\u7528\u3057\u3066\u3044\u307e\u3059" },
			{

			NORTHBOUND_ACTIVATOR_BAD_LOGGER_LOAD,
					"DNZEMW251W \u30ed\u30ac\u30fc\u69cb\u6210\u30d5\u30a1\u30a4\u30eb {0} \u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002Director \u306e\u30ed\u30ac\u30fc\u69cb\u6210\u304c\u4f7f\u7528\u3055\u308c\u307e\u3059\u3002" },
			{

			VALIDATION_TARGET_NOT_SPECIFIED,
					"DNZEMW252E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u3001\u30bf\u30fc\u30b2\u30c3\u30c8\u3001\u4eee\u60f3\u30b5\u30fc\u30d0\u30fc\u304c\u6307\u5b9a\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u306f\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002" },
			{

			VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_DEPLOY,
					"DNZEMW253E \u30c7\u30d7\u30ed\u30a4\u306b\u3088\u3063\u3066\u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u3092\u4f5c\u6210\u3059\u308b\u5834\u5408\u3001{0} \u306f\u5fc5\u9808\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u3059\u3002" },
			{

			VALIDATION_SERVERS_SHOULD_NOT_BE_SPECIFIED,
					"DNZEMW254E \u53d6\u308a\u8fbc\u307f\u30b5\u30fc\u30d0\u30fc\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u308b\u5834\u5408\u306f\u3001\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u3092\u30c7\u30d7\u30ed\u30a4\u3067\u304d\u307e\u305b\u3093\u3002" },
			{

			VALIDATION_VA_DOES_NOT_EXIST,
					"DNZEMW255E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 {0} \u306f\u5b58\u5728\u3057\u307e\u305b\u3093\u3002" },
			{

			VALIDATION_TARGET_DOES_NOT_SUPPORT_VA,
					"DNZEMW256E \u30bf\u30fc\u30b2\u30c3\u30c8 {0} \u3067\u306f\u3001\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 {1} \u306e\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093" },
			{

			VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MANUAL,
					"DNZEMW257E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u3092\u624b\u52d5\u3067\u4f5c\u6210\u3059\u308b\u5834\u5408\u3001{0} \u306f\u5fc5\u9808\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u3059\u3002" },
			{

			VALIDATION_VA_SHOULD_NOT_BE_SPECIFIED,
					"DNZEMW258E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u308b\u5834\u5408\u306f\u3001\u6307\u5b9a\u306e\u30b5\u30fc\u30d0\u30fc\u3092\u4f7f\u7528\u3057\u3066\u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u3092\u4f5c\u6210\u3059\u308b\u3053\u3068\u306f\u3067\u304d\u307e\u305b\u3093\u3002" },
			{

			INFO_OVA_IS_SIGNED,
					"DNZEMW259I \u3053\u306e OVA \u306f\u7f72\u540d\u3055\u308c\u3066\u3044\u307e\u3059\u3002\u7f72\u540d\u3092\u691c\u8a3c\u3057\u3066\u3044\u307e\u3059..." },
			{

			INFO_OVA_SIGNATURE_VALIDATED,
					"DNZEMW260I OVA \u7f72\u540d\u304c\u6b63\u5e38\u306b\u691c\u8a3c\u3055\u308c\u307e\u3057\u305f\u3002" },
			{

			ERROR_INVALID_OVA_SIGNATURE,
					"DNZEMW261E OVA \u7f72\u540d\u304c\u7121\u52b9\u3067\u3042\u308b\u304b\u3001\u307e\u305f\u306f\u5b58\u5728\u3057\u307e\u305b\u3093\u3002" },
			{

			INFO_UNSIGNED_OVA_IMPORT,
					"DNZEMW262I \u7f72\u540d\u3055\u308c\u3066\u3044\u306a\u3044 OVA \u30a4\u30f3\u30dd\u30fc\u30c8\u3067\u3059\u3002" },
			{

			LOGGER_INIT_FAILED,
					"DNZEMW269E {0} \u30ed\u30ac\u30fc\u3092\u521d\u671f\u5316\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
			{

			ERR_UNDETERMINED_VA_DATA_MODEL,
					"DNZEMW296E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u306e\u30c7\u30fc\u30bf\u30fb\u30e2\u30c7\u30eb\u57fa\u6e96\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
			{

			ERR_VA_NOT_FOUND,
					"DNZEMW297E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f: {0}\u3002" },
			{

			INFO_SEARCHING_OVF_VA,
					"DNZEMW298I OID {0} \u306e\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u306e OVF \u3092\u691c\u7d22\u3057\u3066\u3044\u307e\u3059\u3002" },
			{

			ERR_RETRIEVING_OVF_VA,
					"DNZEMW299E OID {0} \u306e\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u306e OVF XML \u3092\u53d6\u5f97\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_RETRIEVING_NEW_VA_TARGETS,
					"DNZEMW300E VA \u306e\u65b0\u898f\u4eee\u60f3\u30b5\u30fc\u30d0\u30fc\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u306e\u305f\u3081\u306e\u30bf\u30fc\u30b2\u30c3\u30c8\u3092\u691c\u7d22\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}\u3002" },
			{

			ERR_RETRIEVING_EXISTING_VA_TARGETS,
					"DNZEMW301E VA \u306e\u65e2\u5b58\u306e\u4eee\u60f3\u30b5\u30fc\u30d0\u30fc\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u306e\u305f\u3081\u306e\u30bf\u30fc\u30b2\u30c3\u30c8\u3092\u691c\u7d22\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}\u3002" },
			{

			ERR_REPOS_NOT_AVAILABLE,
					"DNZEMW302E \u30ea\u30dd\u30b8\u30c8\u30ea\u30fc\u304c\u4f7f\u7528\u4e0d\u53ef\u306e\u53ef\u80fd\u6027\u304c\u3042\u308a\u307e\u3059\u3002" },
			{

			ERR_CANNOT_DEPLOY_VA,
					"DNZEMW303E \u73fe\u884c\u30b5\u30fc\u30d0\u30fc\u306e\u3044\u305a\u308c\u306b\u3082 VA {0} \u3092\u30c7\u30d7\u30ed\u30a4\u3067\u304d\u307e\u305b\u3093\u3002" },
			{

			ERR_BAD_DEPLOY_VA_CUSTOMIZATIONS,
					"DNZEMW304E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 {0} \u3092\u30bf\u30fc\u30b2\u30c3\u30c8 {1} \u306b\u30c7\u30d7\u30ed\u30a4\u3059\u308b\u305f\u3081\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3092\u53d6\u5f97\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_NO_DEPLOY_VA_CUSTOMIZATIONS,
					"DNZEMW305E \u30b5\u30fc\u30d0\u30fc {1} \u306b OID {0} \u306e\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u3092\u30c7\u30d7\u30ed\u30a4\u3067\u304d\u307e\u305b\u3093\u3002" },
			{

			ERR_TASK_SERVICE_UNAVAILABLE,
					"DNZEMW306E Director \u30bf\u30b9\u30af\u30fb\u30b5\u30fc\u30d3\u30b9\u304c\u4f7f\u7528\u4e0d\u53ef\u3067\u3059\u3002" },
			{

			VA_DEPLOYMENT_STARTED,
					"DNZEMW307I \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 \"{0}\" \u306e\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u304c\u958b\u59cb\u3055\u308c\u307e\u3057\u305f\u3002" },
			{

			ERR_TASK_NOT_FOUND,
					"DNZEMW307E \u30bf\u30b9\u30af\u3092\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093: {0}\u3002" },
			{

			ERR_BAD_DEPLOY_VA,
					"DNZEMW308E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 {0} \u3092\u30c7\u30d7\u30ed\u30a4\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {1} " },
			{

			ERR_IMAGE_SERVICE_UNAVAILABLE,
					"DNZEMW309E \u3053\u306e Director \u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u3067\u30a4\u30e1\u30fc\u30b8\u30fb\u30b5\u30fc\u30d3\u30b9\u304c\u4f7f\u7528\u4e0d\u53ef\u3067\u3059\u3002" },
			{

			ERR_NO_TARGETS_FOUND,
					"DNZEMW310E OID {0} \u306e\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u306b\u3001\u4f7f\u7528\u53ef\u80fd\u306a\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30bf\u30fc\u30b2\u30c3\u30c8\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },
			{

			ERR_TARGET_NOT_FOUND,
					"DNZEMW311E OID {0} \u306e\u30b5\u30fc\u30d0\u30fc\u306f\u3001OID {1} \u306e\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u306e\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30bf\u30fc\u30b2\u30c3\u30c8\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
			{

			ERR_BAD_MEDIA_TYPE,
					"DNZEMW312E \u30e1\u30c7\u30a3\u30a2\u30fb\u30bf\u30a4\u30d7\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093: {0}\u3002" },
			{

			ERR_NO_VA_FOUND,
					"DNZEMW313E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
			{

			ERR_WORKLOAD_NOT_FOUND,
					"DNZEMW314E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f: {0} " },
			{

			ERR_PARSING_JSON,
					"DNZEMW315E JSON \u30b9\u30c8\u30ea\u30f3\u30b0\u3092\u89e3\u6790\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			ERR_MARSHALLING_VA,
					"DNZEMW316E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 {0} \u3092 JSON \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_WRITING_JSON_FOR_VA,
					"DNZEMW317E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 {0} \u306e JSON \u8868\u73fe\u3092\u66f8\u304d\u8fbc\u307f\u30d7\u30ed\u30b0\u30e9\u30e0 {1} \u306b\u66f8\u304d\u8fbc\u3080\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_MARSHALLING_VA_XML,
					"DNZEMW319E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 {0} \u3092 XML \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_NULL_MEDIA_TYPE,
					"DNZEMW321E \u30e1\u30c7\u30a3\u30a2\u30fb\u30bf\u30a4\u30d7\u304c\u30cc\u30eb\u3067\u3059\u3002" },
			{

			INFO_NEW_DEPLOYMENT_SERVICE,
					"DNZEMW328I {0} \u3067\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30b5\u30fc\u30d3\u30b9\u304c\u4f5c\u6210\u3055\u308c\u307e\u3057\u305f\u3002" },
			{

			ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_OBJECT,
					"DNZEMW330E JSON \u53d6\u308a\u8fbc\u307f\u60c5\u5831\u3092\u89e3\u6790\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002 JSON \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c \"capture\" \u3068\u306a\u3063\u3066\u3044\u307e\u305b\u3093\u3002" },
			{

			ERR_UNMARSHALLING_JSON_CAPTURE_NO_NAME,
					"DNZEMW331E JSON \u53d6\u308a\u8fbc\u307f\u60c5\u5831\u3092\u89e3\u6790\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\"name\" \u304c\u5fc5\u8981\u3067\u3059\u3002" },
			{

			ERR_UNMARSHALLING_JSON_CAPTURE_NO_CAPTURABLE,
					"DNZEMW332E JSON \u53d6\u308a\u8fbc\u307f\u60c5\u5831\u3092\u89e3\u6790\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\"capturable\" OID \u304c\u5fc5\u8981\u3067\u3059\u3002" },
			{

			ERR_UNMARSHALLING_JSON_CAPTURE_WRONG_CAPTURABLE,
					"DNZEMW333E JSON \u53d6\u308a\u8fbc\u307f\u60c5\u5831\u3092\u89e3\u6790\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\"capturable\" \u306f\u6709\u52b9\u306a OID \u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002" },
			{

			ERR_UNMARSHALLING_JSON_CAPTURE,
					"DNZEMW334E JSON \u53d6\u308a\u8fbc\u307f\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u3092\u89e3\u6790\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			ERR_UNMARSHALLING_JSON_CAPTURE_NO_REPOSITORY,
					"DNZEMW335E JSON \u53d6\u308a\u8fbc\u307f\u60c5\u5831\u3092\u89e3\u6790\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\"repository\" OID \u304c\u5fc5\u8981\u3067\u3059\u3002" },
			{

			ERR_BAD_DELETE_VA,
					"DNZEMW336E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 {0} \u3092\u524a\u9664\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {1} " },
			{

			ERR_BAD_IMPORT_VA_CUSTOMIZATIONS,
					"DNZEMW337E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 {0} \u3092\u30bf\u30fc\u30b2\u30c3\u30c8 {1} \u306b\u30a4\u30f3\u30dd\u30fc\u30c8\u3059\u308b\u305f\u3081\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3092\u53d6\u5f97\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_BAD_REPOSITORY_OID,
					"DNZEMW339E \u30ea\u30dd\u30b8\u30c8\u30ea\u30fc OID \u304c\u7121\u52b9\u3067\u3059: {0} " },
			{

			MSG_NEW_DELETE_VA_JOB_NUMBER_STARTED,
					"DNZEMW340I \u65b0\u898f\u306e\u300c\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u306e\u524a\u9664\u300d\u30b8\u30e7\u30d6 [{0}] \u304c\u958b\u59cb\u3055\u308c\u307e\u3057\u305f\u3002\n \u72b6\u6cc1\u306b\u3064\u3044\u3066\u306f\u3001\u6b21\u306e URI \u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044: {1} " },
			{

			ERR_MARSHALLING_WORKLOAD_XML,
					"DNZEMW341E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9 {0} \u3092 XML \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_MARSHALLING_WORKLOAD,
					"DNZEMW342E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9 {0} \u3092 JSON \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_WRITING_JSON_FOR_WORKLOAD,
					"DNZEMW343E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9 {0}'' \u306e JSON \u8868\u73fe\u3092\u66f8\u304d\u8fbc\u307f\u30d7\u30ed\u30b0\u30e9\u30e0 {1} \u306b\u66f8\u304d\u8fbc\u3080\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			DNZEMW345E,
					"DNZEMW345E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f: {0}\u3002" },
			{

			ERR_INVALID_STATE,
					"DNZEMW346E \u72b6\u614b\u306f\u3001\u4f5c\u52d5\u72b6\u614b\u306e\u4e00\u89a7\u8868\u306b\u3042\u308b ID \u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002\u5165\u529b\u72b6\u614b: [{0}]\u3002" },
			{

			
				WL_STATUS,"DNZEMW347I \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u72b6\u6cc1: {0} "
				},{

			UPDATE_WL_JOB_ALREADY_STARTED,
					"DNZEMW348I \u3053\u306e\u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u3092\u66f4\u65b0\u3059\u308b\u305f\u3081\u306e\u30b8\u30e7\u30d6\u30fb\u30a2\u30af\u30c6\u30a3\u30d6\u5316\u306f\u3059\u3067\u306b\u958b\u59cb\u3055\u308c\u3066\u3044\u307e\u3059\u3002\n \u30b8\u30e7\u30d6\u30fb\u30a2\u30af\u30c6\u30a3\u30d6\u5316\u72b6\u6cc1\u306b\u3064\u3044\u3066\u306f\u3001\u6b21\u306e URI \u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044: {0} " },
			{

			NEW_UPDATE_WL_JOB_STARTED,
					"DNZEMW349I \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u3092\u66f4\u65b0\u3059\u308b\u305f\u3081\u306e\u65b0\u898f\u30b8\u30e7\u30d6\u30fb\u30a2\u30af\u30c6\u30a3\u30d6\u5316\u304c\u958b\u59cb\u3055\u308c\u307e\u3057\u305f\u3002\n \u30b8\u30e7\u30d6\u30fb\u30a2\u30af\u30c6\u30a3\u30d6\u5316\u72b6\u6cc1\u306b\u3064\u3044\u3066\u306f\u3001\u6b21\u306e URI \u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044: {0} " },
			{

			WL_UPDATE_COMPLETED,
					"DNZEMW350I \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u66f4\u65b0\u304c\u6b63\u5e38\u306b\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002" },
			{

			NULL_WORKLOAD_OID,
					"DNZEMW351E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9 OID \u304c\u30cc\u30eb\u3067\u3059\u3002" },
			{

			ERR_CREATING_RESOURCE_REPRESENTATION,
					"DNZEMW352E {1} \u306e {0} \u8868\u73fe\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_GETTING_CAPTURE_CUST,
					"DNZEMW353E \u30b5\u30fc\u30d0\u30fc [{0}] \u3092\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u3068\u3057\u3066\u30ea\u30dd\u30b8\u30c8\u30ea\u30fc [{1}] \u306b\u53d6\u308a\u8fbc\u3080\u305f\u3081\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3092\u53d6\u5f97\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {2} " },
			{

			ERR_WORKLOAD_NULL, "DNZEMW354E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u304c\u30cc\u30eb\u3067\u3059\u3002" },
			{

			ERR_NULL_CAPTURABLE_OID,
					"DNZEMW355E \u53d6\u308a\u8fbc\u307f\u53ef\u80fd OID \u304c\u30cc\u30eb\u3067\u3059\u3002" },
			{

			ERR_NULL_REPOS_OID, "DNZEMW356E \u30ea\u30dd\u30b8\u30c8\u30ea\u30fc OID \u304c\u30cc\u30eb\u3067\u3059\u3002" },
			{

			ERR_NULL_CAPTURE_INFO,
					"DNZEMW357E \u53d6\u308a\u8fbc\u307f\u60c5\u5831\u304c\u30cc\u30eb\u3067\u3059\u3002" },
			{

			ERR_NULL_VA_FILE, "DNZEMW358E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u30fb\u30d5\u30a1\u30a4\u30eb\u304c\u30cc\u30eb\u3067\u3059\u3002" },
			{

			ERR_NULL_VA_OID,
					"DNZEMW359E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 OID \u304c\u30cc\u30eb\u3067\u3059\u3002" },
			{

			ERR_BAD_VA_OID,
					"DNZEMW360E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 OID \u5f62\u5f0f\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093" },
			{

			ERR_PACKING_VA_DELETE_PARMS,
					"DNZEMW361E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u524a\u9664\u7528\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3092\u30d1\u30c3\u30af\u3059\u308b\u3068\u304d\u306b\u554f\u984c\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			ERR_WORKLOAD_NO_SERVERS,
					"DNZEMW362E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u306b\u306f\u4eee\u60f3\u30b5\u30fc\u30d0\u30fc\u304c\u5c11\u306a\u304f\u3068\u3082 1 \u3064\u542b\u307e\u308c\u3066\u3044\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002" },
			{

			ERR_WORKLOAD_PROPERTIES,
					"DNZEMW363E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3092\u30bb\u30c3\u30c8\u30a2\u30c3\u30d7\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			ERR_WORKLOAD_CREATE,
					"DNZEMW364E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			ERR_GETTING_CAPTURE_CRITERIA,
					"DNZEMW365E \u53d6\u308a\u8fbc\u307f\u53ef\u80fd\u30b5\u30fc\u30d0\u30fc\u57fa\u6e96\u3092\u53d6\u5f97\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			ERR_WORKLOAD_OID_NOT_FOUND,
					"DNZEMW367E OID {0} \u306e\u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f" },
			{

			ERR_WORKLOAD_UPDATE_STATE,
					"DNZEMW368E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u72b6\u614b {0} \u3092\u66f4\u65b0\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {1} " },
			{

			ERR_WORKLOAD_UPDATE,
					"DNZEMW369E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u3092\u66f4\u65b0\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			ERR_WORKLOAD_STATE,
					"DNZEMW370E \u72b6\u614b ID {0} \u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002 \u300c\u958b\u59cb\u6e08\u307f (8)\u300d\u3068\u300c\u505c\u6b62 (5)\u300d\u3078\u306e\u72b6\u614b\u9077\u79fb\u306e\u307f\u304c\u8a31\u53ef\u3055\u308c\u3066\u3044\u307e\u3059\u3002" },
			{

			ERR_WORKLOAD_GET_VS,
					"DNZEMW371E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9 {0} \u3067\u4eee\u60f3\u30b5\u30fc\u30d0\u30fc\u3092\u7167\u4f1a\u3059\u308b\u305f\u3081\u306e\u57fa\u6e96\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f: {1} " },
			{

			CREATE_VS_FACADE,
					"DNZEMW372I \u30b3\u30f3\u30c6\u30ad\u30b9\u30c8 {0} \u304a\u3088\u3073\u30ed\u30b1\u30fc\u30eb {1} \u3067\u4eee\u60f3\u5316\u30b5\u30fc\u30d3\u30b9\u30fb\u30d5\u30a1\u30b5\u30fc\u30c9\u3092\u4f5c\u6210\u3057\u3066\u3044\u307e\u3059" },
			{

			REPOS_OID_NOT_FOUND,
					"DNZEMW374E OID {0} \u306e\u30ea\u30dd\u30b8\u30c8\u30ea\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
			{

			NULL_UPDATE_OBJECT,
					"DNZEMW375E \u5909\u66f4\u53ef\u80fd\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u30cc\u30eb\u3067\u3059\u3002" },
			{

			NULL_LAST_CHANGE,
					"DNZEMW376E \u5909\u66f4\u53ef\u80fd\u306a\u6700\u7d42\u5909\u66f4\u65e5\u304c\u30cc\u30eb\u3067\u3059\u3002" },
			{

			NULL_SERVER_FILTER,
					"DNZEMW378E \u30cc\u30eb\u306e\u30b5\u30fc\u30d0\u30fc\u306f\u30d5\u30a3\u30eb\u30bf\u30ea\u30f3\u30b0\u3067\u304d\u307e\u305b\u3093\u3002" },
			{

			ERR_MARSHALL_TARGET_SERVER,
					"DNZEMW379E \u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30b5\u30fc\u30d0\u30fc {0} \u3092 JSON \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_WRITING_TARGET_SERVER,
					"DNZEMW380E \u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30b5\u30fc\u30d0\u30fc {0} \u306e JSON \u3092\u66f8\u304d\u8fbc\u307f\u30d7\u30ed\u30b0\u30e9\u30e0 {1} \u306b\u66f8\u304d\u8fbc\u3080\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f" },
			{

			ERR_MARSHALL_TARGET_COLLECTION_JSON,
					"DNZEMW381E \u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30b3\u30ec\u30af\u30b7\u30e7\u30f3\u3092 JSON \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_MARSHALL_TARGET_COLLECTION_XML,
					"DNZEMW382E \u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30b3\u30ec\u30af\u30b7\u30e7\u30f3\u3092 XML \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_MARSHALL_TARGET_SERVER_XML,
					"DNZEMW383E \u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30b5\u30fc\u30d0\u30fc {0} \u3092 XML \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_WRITING_TARGET_SERVER_XML,
					"DNZEMW384E \u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30b5\u30fc\u30d0\u30fc {0} \u304b\u3089\u3001\u6307\u5b9a\u306e\u66f8\u304d\u8fbc\u307f\u30d7\u30ed\u30b0\u30e9\u30e0 {1} \u306b XML \u3092\u66f8\u304d\u8fbc\u3080\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_INVALID_OID,
					"DNZEMW385E \u7121\u52b9\u306a OID \u304c \"{0}\" \u306b\u542b\u307e\u308c\u3066\u3044\u307e\u3059: \"{1}\" " },
			{

			ERR_INVALID_OID_ARRAY,
					"DNZEMW386E \"{0}\" \u306f OID \u306e\u30a2\u30ec\u30a4\u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002" },
			{

			ERR_READING_OVA,
					"DNZEMW387E \u30e6\u30fc\u30b6\u30fc\u306b\u3088\u3063\u3066\u9001\u4fe1\u3055\u308c\u305f OVA \u30d5\u30a1\u30a4\u30eb\u3092\u8aad\u307f\u53d6\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_READING_OVF,
					"DNZEMW388E \u30e6\u30fc\u30b6\u30fc\u306b\u3088\u3063\u3066\u9001\u4fe1\u3055\u308c\u305f OVF \u30d5\u30a1\u30a4\u30eb\u3092\u8aad\u307f\u53d6\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_CREATING_TARGETS,
					"DNZEMW389E {0} \u3067\u30bf\u30fc\u30b2\u30c3\u30c8\u306e\u8868\u73fe\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {1} " },
			{

			ERR_CREATING_TARGET,
					"DNZEMW390E {0} \u3067\u30bf\u30fc\u30b2\u30c3\u30c8\u30fb\u30b5\u30fc\u30d0\u30fc\u306e\u8868\u73fe\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {1} " },
			{

			ERR_DETERMINE_VA_DATE,
					"DNZEMW391E \u3053\u306e\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u306e\u6700\u7d42\u5909\u66f4\u65e5\u3092\u5224\u5225\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			ERR_DETERMINE_WORKLOAD_DATE_CHANGED,
					"DNZEMW392E \u3053\u306e\u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u306e\u6700\u7d42\u5909\u66f4\u65e5\u3092\u5224\u5225\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			JAX_RS_ERROR,
					"DNZEMW394E JAX-RS \u5b9f\u88c5\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			VA_CREATED_VIA_CAPTURE,
					"DNZEMW395I \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 \"{0}\" \u3092\u53d6\u308a\u8fbc\u3093\u3067\u3044\u307e\u3059: {1} " },
			{

			WORKLOAD_CREATION_STARTED,
					"DNZEMW396I \u30ef\u30fc\u30af\u30ed\u30fc\u30c9 [{0}] \u306e\u4f5c\u6210\u304c\u958b\u59cb\u3055\u308c\u307e\u3057\u305f\u3002" },
			{

			RESOURCE_NOT_VA,
					"DNZEMW396E \u30ea\u30bd\u30fc\u30b9\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u304c\u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
			{

			RESOURCE_NOT_WORKLOAD,
					"DNZEMW397E \u30ea\u30bd\u30fc\u30b9\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u304c\u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
			{

			RESOURCE_NOT_VALID_TARGET,
					"DNZEMW398E \u30bf\u30a4\u30d7 \"{0}\" \u306e\u30ea\u30bd\u30fc\u30b9\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u306f\u7121\u52b9\u306a\u30bf\u30fc\u30b2\u30c3\u30c8\u3067\u3059\u3002 \u6709\u52b9\u306a\u30bf\u30fc\u30b2\u30c3\u30c8\u306f\u3001Servers\u3001OperatingSystems\u3001SystemPools\u3001\u304a\u3088\u3073 WorkloadInstances \u3067\u3059\u3002" },
			{

			ERR_UNDETERMINED_REPOSITORIES_DATA_MODEL,
					"DNZEMW399E \u30ea\u30dd\u30b8\u30c8\u30ea\u30fc\u306e\u30c7\u30fc\u30bf\u30fb\u30e2\u30c7\u30eb\u57fa\u6e96\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
			{

			ERR_REPOSITORY_NOT_FOUND,
					"DNZEMW400E \u30ea\u30dd\u30b8\u30c8\u30ea\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f: {0}\u3002" },
			{

			RESOURCE_NOT_A_REPOSITORY,
					"DNZEMW401E \u30ea\u30bd\u30fc\u30b9\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u304c\u30a4\u30e1\u30fc\u30b8\u30fb\u30ea\u30dd\u30b8\u30c8\u30ea\u30fc\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
			{

			ERR_MARSHALLING,
					"DNZEMW402E \u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			ERR_WRITING_JSON_STREAM,
					"DNZEMW403E JSON \u30b9\u30c8\u30ea\u30fc\u30e0\u3092\u66f8\u304d\u8fbc\u3080\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			ERR_CAPTURABLE_NOT_FOUND,
					"DNZEMW404E OID \"{0}\" \u306e\u53d6\u308a\u8fbc\u307f\u5019\u88dc\u304c\u898b\u3064\u304b\u3089\u306a\u304b\u3063\u305f\u304b\u3001\u307e\u305f\u306f\u30ea\u30bd\u30fc\u30b9\u304c\u3001\u6709\u52b9\u306a\u53d6\u308a\u8fbc\u307f\u5019\u88dc\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
			{

			ERR_WORKLOAD_CREATION_NOT_SUPPORTED,
					"DNZEMW405E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u306e\u4f5c\u6210\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002 \u975e\u5bfe\u8a71\u5f0f\u30bf\u30b9\u30af\u306e\u30c7\u30d7\u30ed\u30a4\u306b\u3088\u3063\u3066\u3001\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u304c\u8a66\u884c\u3055\u308c\u307e\u3059\u3002" },
			{

			ERR_PACKING_DEPLOY_TASK_PARAMETERS,
					"DNZEMW406E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u7528\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3092\u30d1\u30c3\u30af\u3059\u308b\u3068\u304d\u306b\u554f\u984c\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERROR_MISSING_QUERY_PARAMETER_Q,
					"DNZEMW407E \u5fc5\u9808\u7167\u4f1a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc \"q\" \u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002" },
			{

			ERR_RESILIENT_SYSTEM_POOL,
					"DNZEMW408E \"resilient\" \u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u306f\u3001\u30bf\u30fc\u30b2\u30c3\u30c8\u304c\u30b7\u30b9\u30c6\u30e0\u30fb\u30d7\u30fc\u30eb\u306e\u5834\u5408\u306b\u306e\u307f\u4f7f\u7528\u3067\u304d\u307e\u3059\u3002" },
			{

			VALIDATION_DP_ID_NOT_FOUND,
					"DNZEMW409E \"deploymentplanid\" \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u304c\u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u306b\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002 \u3053\u308c\u306f\u3001\u30b7\u30b9\u30c6\u30e0\u30fb\u30d7\u30fc\u30eb\u3078\u306e\u30c7\u30d7\u30ed\u30a4\u6642\u306b\u5fc5\u8981\u3067\u3059\u3002" },
			{

			VALIDATION_DP_ID_SYSTEM_POOL,
					"DNZEMW410E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u5185\u306e \"deploymentplanid\" \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u306f\u3001\u30b7\u30b9\u30c6\u30e0\u30fb\u30d7\u30fc\u30eb\u3078\u306e\u30c7\u30d7\u30ed\u30a4\u6642\u306b\u306e\u307f\u6307\u5b9a\u3067\u304d\u307e\u3059\u3002" },
			{

			ERROR_REQUIRED_PARAMETER,
					"DNZEMW411E \"{0}\" \u306f\u3001\u3053\u306e\u30b5\u30fc\u30d3\u30b9\u306b\u5fc5\u9808\u306e\u7167\u4f1a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3067\u3059\u3002" },
			{

			QUERY_PARAMETERS_NULL,
					"DNZEMW412E \u7167\u4f1a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u304c\u30cc\u30eb\u3067\u3059\u3002" },
			{

			ERR_WORKLOAD_GET_SP,
					"DNZEMW413E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9 {0} \u306b\u95a2\u9023\u3059\u308b\u30b7\u30b9\u30c6\u30e0\u30fb\u30d7\u30fc\u30eb\u3092\u7167\u4f1a\u3059\u308b\u305f\u3081\u306e\u57fa\u6e96\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f: {1} " },
			{

			RESOURCE_NOT_SYSTEM_POOL,
					"DNZEMW414E \u30ea\u30bd\u30fc\u30b9\u30fb\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9\u304c\u30b7\u30b9\u30c6\u30e0\u30fb\u30d7\u30fc\u30eb\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
			{

			SYSTEM_POOL_NOT_RESILIENT,
					"DNZEMW415E \u3053\u306e\u30b7\u30b9\u30c6\u30e0\u30fb\u30d7\u30fc\u30eb\u306f 'resilient' \u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3092\u30b5\u30dd\u30fc\u30c8\u3057\u3066\u3044\u307e\u305b\u3093" },
			{

			VALIDATION_DP_ID_BAD,
					"DNZEMW416E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u5185\u306e \"deploymentplanid\" \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u306f\u7121\u52b9\u3067\u3059\u3002" },
			{

			VALIDATION_MIXED_DEPLOYMENT_TARGETS,
					"DNZEMW417E \u7d50\u5408\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30bf\u30a4\u30d7\u304c\u8981\u6c42\u3055\u308c\u307e\u3057\u305f\u3002 {0}\u3002 {1}\u3002" },
			{

			VIRTUALIZATION_OPERATION_ERROR,
					"DNZEMW373E \u73fe\u5728\u306e\u4eee\u60f3\u5316\u64cd\u4f5c\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			VIRTUALIZATION_OPERATION_ERROR_WITH_CAUSE,
					"DNZEMW418E \u73fe\u5728\u306e\u4eee\u60f3\u5316\u64cd\u4f5c\u3067\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u539f\u56e0: {0} " },
			{

			VALIDATION_MULTIPLE_DEPLOY_NEW_TARGETS,
					"DNZEMW419E \u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30bf\u30fc\u30b2\u30c3\u30c8\u306e\u30ea\u30b9\u30c8\u306b\u3001\u8907\u6570\u306e\u65b0\u898f\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u30fb\u30bf\u30fc\u30b2\u30c3\u30c8 ({0}) \u304c\u542b\u307e\u308c\u3066\u3044\u307e\u3057\u305f\u304c\u3001\u8907\u6570\u306e\u65b0\u898f\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002 \u539f\u56e0: {1} " },
			{

			ERR_EXPECTED_AN_ARRAY,
					"DNZEMW420E \u30a8\u30ec\u30e1\u30f3\u30c8 \"{0}\" \u306e JSON \u30a2\u30ec\u30a4\u304c\u4e88\u671f\u3055\u308c\u307e\u3057\u305f" },
			{

			UNK_ERROR_GET_VA_CUST,
					"DNZEMW421E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 [{0}] \u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3092\u53d6\u5f97\u3059\u308b\u3068\u304d\u306b\u3001\u4e0d\u660e\u306a\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f" },
			{

			ERR_GET_VA_CUST,
					"DNZEMW422E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 [{0}] \u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3092\u53d6\u5f97\u3059\u308b\u3068\u304d\u306b\u4f8b\u5916\u304c\u30b9\u30ed\u30fc\u3055\u308c\u307e\u3057\u305f" },
			{

			ERR_VA_GET_VS,
					"DNZEMW423E \u4eee\u60f3\u30a2\u30d7\u30e9\u30a4\u30a2\u30f3\u30b9 {0} \u306e\u4eee\u60f3\u30b5\u30fc\u30d0\u30fc\u3092\u7167\u4f1a\u3059\u308b\u305f\u3081\u306e\u57fa\u6e96\u3092\u53d6\u5f97\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f" },
			{

			ERR_PACKING_REBASE_PARMS,
					"DNZEMW424E \u30d0\u30fc\u30b8\u30e7\u30f3\u3067\u7f6e\u304d\u63db\u3048\u308b\u305f\u3081\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3092\u30d1\u30c3\u30af\u3059\u308b\u3068\u304d\u306b\u554f\u984c\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			ERR_RETRIEVING_DEPLOY_EXISTING_TARGETS,
					"DNZEMW425E \u65e2\u5b58\u306e\u4eee\u60f3\u30b5\u30fc\u30d0\u30fc\u30fb\u30c7\u30d7\u30ed\u30a4\u30e1\u30f3\u30c8\u7528\u306e\u30bf\u30fc\u30b2\u30c3\u30c8\u3092\u691c\u7d22\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			MSG_REBASE_JOB_NUMBER_STARTED,
					"DNZEMW426I \u65b0\u898f\u306e\u300c\u30ea\u30d3\u30b8\u30e7\u30f3\u306e\u7f6e\u304d\u63db\u3048\u300d\u30b8\u30e7\u30d6 [{0}] \u304c\u958b\u59cb\u3055\u308c\u307e\u3057\u305f\u3002\n \u72b6\u6cc1\u306b\u3064\u3044\u3066\u306f\u3001\u6b21\u306e URI \u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044: {1} " },
			{

			ERR_BAD_COMMIT_TYPE,
					"DNZEMW427E \u30b3\u30df\u30c3\u30c8\u30fb\u30bf\u30a4\u30d7\u5f62\u5f0f\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093" },
			{

			ERROR_MARSHALLING,
					"DNZEMW428E \u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} " },
			{

			NOT_VALID_EXPRESSION_QUERY,
					"DNZEMW429E {0} \u306f\u3001\u6709\u52b9\u306a\u7167\u4f1a\u5f0f\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
			{

			ERROR_VS_CRITERIA_FOR_WORKLOAD,
					"DNZEMW430E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u7528\u306e\u30b5\u30fc\u30d0\u30fc\u57fa\u6e96\u3092\u53ce\u96c6\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u3001\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERROR_NO_VALID_VS_FOR_WORKLOAD,
					"DNZEMW431E \u6709\u52b9\u306a\u5019\u88dc\u30b5\u30fc\u30d0\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002" },
			{

			ERROR_NOT_VALID_RESILIENT_POLICY,
					"DNZEMW432E \u6709\u52b9\u306a\u56de\u5fa9\u529b\u30aa\u30d7\u30b7\u30e7\u30f3\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
			{

			ERR_BAD_DELETE_WORKLOAD,
					"DNZEMW433E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u3092\u524a\u9664\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u3001\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			MSG_NEW_DELETE_WORKLOAD_STARTED,
					"DNZEMW434I \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u306e\u65b0\u898f\u4f5c\u6210/\u524a\u9664\u64cd\u4f5c\u3092\u958b\u59cb\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_UNDETERMINED_WORKLOAD_DATA_MODEL,
					"DNZEMW435E \u30ef\u30fc\u30af\u30ed\u30fc\u30c9\u30fb\u30c7\u30fc\u30bf\u30fb\u30e2\u30c7\u30eb\u57fa\u6e96\u3092\u5224\u5225\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
			{

			MIG_VALIDATION_TARGET_NOT_SPECIFIED,
					"DNZEMW436E \u30b5\u30fc\u30d0\u30fc\u3082\u30db\u30b9\u30c8\u30fb\u30b7\u30b9\u30c6\u30e0\u3082\u6307\u5b9a\u3055\u308c\u3066\u3044\u306a\u3044\u305f\u3081\u3001\u30b5\u30fc\u30d0\u30fc\u3092 TPM for Images \u304b\u3089 VMControl \u306b\u79fb\u884c\u3067\u304d\u307e\u305b\u3093\u3002" },
			{

			VALIDATION_REQUIRED_FIELD_NOT_SPECIFIED_MIGRATE,
					"DNZEMW437E \u30b5\u30fc\u30d0\u30fc\u3092 TPM for Images \u304b\u3089 VMControl \u306b\u79fb\u884c\u3067\u304d\u307e\u305b\u3093\u3002 {0} \u306f\u5fc5\u9808\u30d5\u30a3\u30fc\u30eb\u30c9\u3067\u3059\u3002" },
			{

			VALIDATION_MIGSRV_DOES_NOT_EXIST,
					"DNZEMW438E UUID {0} \u306e\u30b5\u30fc\u30d0\u30fc\u3092 TPM for Images \u304b\u3089 VMControl \u306b\u79fb\u884c\u3067\u304d\u307e\u305b\u3093\u3002 UUID {0} \u306e\u30b5\u30fc\u30d0\u30fc\u306f\u5b58\u5728\u3057\u307e\u305b\u3093\u3002" },
			{

			VALIDATION_TARGET_DOES_NOT_SUPPORT_MIGRATE,
					"DNZEMW439E \u30b5\u30fc\u30d0\u30fc\u3092 TPM for Images \u304b\u3089 VMControl \u306b\u79fb\u884c\u3067\u304d\u307e\u305b\u3093\u3002 \u30db\u30b9\u30c8\u30fb\u30b7\u30b9\u30c6\u30e0 {0} \u306f\u3001\u30b5\u30fc\u30d0\u30fc {1} \u3092 TPM for Images \u304b\u3089 VMControl \u306b\u79fb\u884c\u3059\u308b\u3068\u304d\u306e\u6709\u52b9\u306a\u30bf\u30fc\u30b2\u30c3\u30c8\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002" },
			{

			ERR_BAD_MIGRATE_CUSTOMIZATIONS,
					"DNZEMW440E \u30b5\u30fc\u30d0\u30fc {0} \u3092\u30db\u30b9\u30c8 {1} \u306b\u79fb\u884c\u3059\u308b\u305f\u3081\u306e \u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3092\u53d6\u5f97\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u3001\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_MIG_SERVICE_UNAVAILABLE,
					"DNZEMW441E \u30b5\u30fc\u30d0\u30fc\u3092 TPM for Images \u304b\u3089 VMControl \u306b\u79fb\u884c\u3059\u308b\u305f\u3081\u306e\u30bf\u30b9\u30af\u304c\u3042\u308a\u307e\u305b\u3093\u3002" },
			{

			MIGRATION_STARTED,
					"DNZEMW442I \u30b5\u30fc\u30d0\u30fc \"{0}\" \u306e\u30db\u30b9\u30c8\u30fb\u30b7\u30b9\u30c6\u30e0 \"{1}\" \u3078\u306e \u79fb\u884c\u3092\u958b\u59cb\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_BAD_MIGRATION,
					"DNZEMW443E TPM for Images {2} \u3092\u4f7f\u7528\u3057\u3066\u3001\u30b5\u30fc\u30d0\u30fc {0} \u3092 \u30db\u30b9\u30c8 {1} \u306b\u79fb\u884c\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u3001\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_NO_MIGSRV_FOUND,
					"DNZEMW444E TPM for Images \u306b\u3088\u3063\u3066\u7ba1\u7406\u3055\u308c\u3066\u3044\u308b\u30b5\u30fc\u30d0\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002" },
			{

			ERR_MARSHALLING_MIGSRV,
					"DNZEMW445E \u79fb\u884c\u30bd\u30fc\u30b9\u30fb\u30b5\u30fc\u30d0\u30fc {0} \u3092 JSON \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u3001\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_WRITING_JSON_FOR_MIGSRV,
					"DNZEMW446E \u79fb\u884c\u30bd\u30fc\u30b9\u30fb\u30b5\u30fc\u30d0\u30fc {0} \u306e JSON \u8868\u8a18\u3092\u30e9\u30a4\u30bf\u30fc {1} \u306b \u66f8\u304d\u8fbc\u3093\u3067\u3044\u308b\u3068\u304d\u306b\u3001\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			ERR_MARSHALLING_MIGSRV_XML,
					"DNZEMW447E \u79fb\u884c\u30bd\u30fc\u30b9\u30fb\u30b5\u30fc\u30d0\u30fc {0} \u3092 XML \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u3001\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002" },
			{

			UPDATE_MIGRATE_JOB_ALREADY_STARTED,
					"DNZEMW448I \u30b5\u30fc\u30d0\u30fc\u3092\u79fb\u884c\u3059\u308b\u305f\u3081\u306e\u30b8\u30e7\u30d6\u30fb\u30a2\u30af\u30c6\u30a3\u30d6\u5316\u306f\u3059\u3067\u306b\u958b\u59cb\u3055\u308c\u3066\u3044\u307e\u3059\u3002\n \u30b8\u30e7\u30d6\u30fb\u30a2\u30af\u30c6\u30a3\u30d6\u5316\u72b6\u6cc1\u306b\u3064\u3044\u3066\u306f\u3001\u6b21\u306e URI \u3092\u53c2\u7167\u3057\u3066\u304f\u3060\u3055\u3044: {0} "}

	};
}
