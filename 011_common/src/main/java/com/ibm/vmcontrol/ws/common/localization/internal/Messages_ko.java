/*
 * Supplies Korean texts for a set of message keys as a java.util.ListResourceBundle, which
 * ResourceBundle.getBundle picks for the ko locale through the _ko suffix in the class name. Each
 * public String constant is a lookup key whose value equals its own name, so the constant and the
 * literal key give the same lookup. CONTENTS pairs each key constant with one text, and
 * getContents hands that table to the base class, which builds its key-to-text lookup from it.
 * Texts start with a message ID token and carry MessageFormat-style {n} placeholders that the
 * caller fills in, so the number and order of arguments come from the text, not from the key.
 */
package com.ibm.vmcontrol.ws.common.localization.internal;

import java.util.ListResourceBundle;

/**
 * This class contains the IBM Systems Director Resource API message keys and their Korean text.
 */
public class Messages_ko extends ListResourceBundle
{

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM "
			+ "(C) COPYRIGHT 2007, 2008 All Rights Reserved. "
			+ "US Government Users restricted Rights - "
			+ "Use, Duplication or Disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.common.localization.internal.Messages_ko";

	/*
	 * Response code message keys
	 */

	public static final String ERR_SERVICE_NOT_FOUND = "ERR_SERVICE_NOT_FOUND";

	/**
	 * Unlike every other entry, its text has no message ID token and no placeholders. The key is
	 * mixed-case, and lookup is case-sensitive, so callers must spell it exactly as the constant's
	 * value.
	 */
	public static final String UndefinedCapabilityValue = "UndefinedCapabilityValue";

	/**
	 * Takes one argument, shown inside square brackets; an embedded newline puts the follow-up
	 * sentence on a second line.
	 */
	public static final String ERR_JSON_NOT_SERVER = "ERR_JSON_NOT_SERVER";

	/**
	 * Takes one argument, shown in square brackets; callers should pass the rejected value as
	 * given so it shows unchanged.
	 */
	public static final String ERR_BAD_OID = "ERR_BAD_OID";

	/**
	 * Takes one argument, followed directly by a period and a newline, so a detail string that
	 * already ends in a period prints two.
	 */
	public static final String ERR_PARSING_SERVER_JSON = "ERR_PARSING_SERVER_JSON";

	/**
	 * Takes three arguments, and {1} appears before {0}: arguments are matched by index, not by
	 * position, so (name, type, cause) prints the type first, with the cause placed after a
	 * newline.
	 */
	public static final String ERR_CREATING_PROPS_ELEMENT = "ERR_CREATING_PROPS_ELEMENT";

	/**
	 * Takes one argument, with no brackets or quotes around it.
	 */
	public static final String ERR_BAD_SELECTION_LIST = "ERR_BAD_SELECTION_LIST";

	/**
	 * Takes one argument, and the text ends in a trailing space that remains in the formatted
	 * result.
	 */
	public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON";

	/**
	 * Takes two arguments joined by a hyphen, so ("a", "b") prints as "a-b" with no spaces.
	 */
	public static final String ERR_CREATING_PROPERTY_JSON = "ERR_CREATING_PROPERTY_JSON";

	/**
	 * Takes three arguments, with {1} before {0} and {2} after a newline; the literal word is
	 * wrapped in double quotes, which MessageFormat leaves as they are, unlike apostrophes.
	 */
	public static final String ERR_CREATING_RULES_ELEMENT = "ERR_CREATING_RULES_ELEMENT";

	/**
	 * Has no placeholders, so any arguments the caller passes are ignored when the text is
	 * formatted.
	 */
	public static final String ERR_NULL_PARAM_TABLE = "ERR_NULL_PARAM_TABLE";

	/**
	 * Has no placeholders, and the whole text stays on a single line.
	 */
	public static final String ERR_NULL_ROW = "ERR_NULL_ROW";

	/**
	 * Takes three arguments, with {1} before {0}; {2} stands alone on the line after the newline,
	 * so it carries all the detail.
	 */
	public static final String ERR_OBTAINING_PARAM_VALUE = "ERR_OBTAINING_PARAM_VALUE";

	/**
	 * Has no placeholders; an embedded newline splits the text into two lines.
	 */
	public static final String ERR_INVALID_DOM = "ERR_INVALID_DOM";

	/**
	 * Takes two arguments, {0} in brackets and {1} after a colon; the accepted literals true and
	 * false are in double quotes, which stay literal.
	 */
	public static final String ERR_NOT_BOOLEAN_PARAM = "ERR_NOT_BOOLEAN_PARAM";

	/**
	 * Takes two arguments, the parameter name in brackets and the offending value after a colon.
	 */
	public static final String ERR_NOT_FLOAT_PARAM = "ERR_NOT_FLOAT_PARAM";

	/**
	 * Takes three arguments: {0} is bracketed, and {1} and {2} are compared in the second
	 * sentence, e.g. (p, 0.5, 1.0) puts 0.5 before 1.0.
	 */
	public static final String ERR_FLOAT_TOO_SMALL = "ERR_FLOAT_TOO_SMALL";

	/**
	 * Same three-argument layout as ERR_FLOAT_TOO_SMALL, except {1} is wrapped in double quotes;
	 * double quotes, unlike apostrophes, don't turn off placeholders in MessageFormat.
	 */
	public static final String ERR_FLOAT_TOO_BIG = "ERR_FLOAT_TOO_BIG";

	/**
	 * Takes one argument, shown in square brackets.
	 */
	public static final String ERR_UNKNOWN_PARAM = "ERR_UNKNOWN_PARAM";

	/**
	 * Takes two arguments, and the text ends in a trailing space.
	 */
	public static final String ERR_NOT_LONG_PARAM = "ERR_NOT_LONG_PARAM";

	/**
	 * Takes three arguments; under MessageFormat a Long argument gets locale grouping, so 10000
	 * prints as 10,000, and passing a String keeps the digits unchanged.
	 */
	public static final String ERR_LONG_TOO_SMALL = "ERR_LONG_TOO_SMALL";

	/**
	 * Takes three arguments like ERR_LONG_TOO_SMALL; here {1} is not quoted, unlike in
	 * ERR_FLOAT_TOO_BIG and ERR_STRING_TOO_BIG.
	 */
	public static final String ERR_LONG_TOO_BIG = "ERR_LONG_TOO_BIG";

	/**
	 * Takes two arguments; {1} follows the sentence's period, and the text ends in a trailing
	 * space.
	 */
	public static final String ERR_BAD_SELECTIONLIST_PARAM = "ERR_BAD_SELECTIONLIST_PARAM";

	/**
	 * Takes two arguments, {0} in brackets and {1} after a colon, with a trailing space at the
	 * end.
	 */
	public static final String ERR_BAD_TABLE_PARAM = "ERR_BAD_TABLE_PARAM";

	/**
	 * Takes three arguments, and the text ends in a newline, so anything appended after it starts
	 * on a fresh line.
	 */
	public static final String ERR_STRING_TOO_SMALL = "ERR_STRING_TOO_SMALL";

	/**
	 * Takes three arguments, with {1} in double quotes; like ERR_STRING_TOO_SMALL, the text ends
	 * in a newline.
	 */
	public static final String ERR_STRING_TOO_BIG = "ERR_STRING_TOO_BIG";

	/**
	 * Takes three arguments, used in order {0}, {1}, {2}, with the last one after a colon and a
	 * trailing space.
	 */
	public static final String ERR_SETTING_PROPERTY = "ERR_SETTING_PROPERTY";

	/**
	 * Takes one argument; the XML counterpart ERR_MARSHAL_CAPABILITY_XML has the same shape.
	 */
	public static final String ERR_MARSHAL_CAPABILITY_JSON = "ERR_MARSHAL_CAPABILITY_JSON";

	/**
	 * Takes two arguments, {0} and then {1}; ERR_WRITING_CAPABILITY_XML uses the same layout.
	 */
	public static final String ERR_WRITING_CAPABILITY_JSON = "ERR_WRITING_CAPABILITY_JSON";

	/**
	 * Takes one argument, the same shape as the JSON and XML marshalling keys but with its own key
	 * and ID.
	 */
	public static final String ERR_MARSHAL_CAPABILITY_TEXT = "ERR_MARSHAL_CAPABILITY_TEXT";

	/**
	 * Takes one argument in square brackets; the key keeps its WARN_ spelling, and the text is
	 * looked up only by that exact string.
	 */
	public static final String WARN_CREATING_XML_ELEMENT = "WARN_CREATING_XML_ELEMENT";

	/**
	 * Takes one argument after a colon, and the text ends in a trailing space.
	 */
	public static final String WARN_UNSUPPORTED_PARAM_TYPE = "WARN_UNSUPPORTED_PARAM_TYPE";

	/**
	 * Takes one argument; two newlines in a row leave a blank line before the last sentence.
	 */
	public static final String WARN_MARSHALLER_NOT_IMPLEMENTED = "WARN_MARSHALLER_NOT_IMPLEMENTED";

	/**
	 * Takes one argument, with the same layout as ERR_MARSHAL_CAPABILITY_JSON.
	 */
	public static final String ERR_MARSHAL_CAPABILITY_XML = "ERR_MARSHAL_CAPABILITY_XML";

	/**
	 * Takes two arguments, {0} and then {1}, matching ERR_WRITING_CAPABILITY_JSON.
	 */
	public static final String ERR_WRITING_CAPABILITY_XML = "ERR_WRITING_CAPABILITY_XML";

	/**
	 * Takes one argument in double quotes; the key uses the ERROR_ prefix rather than ERR_, and
	 * lookups must match that spelling exactly.
	 */
	public static final String ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS = "ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS";

	/**
	 * Takes two arguments; {1} comes right before a newline, after which a fixed sentence follows.
	 */
	public static final String ERR_CREATING_CAPABILITY_REP = "ERR_CREATING_CAPABILITY_REP";

	/**
	 * Has no placeholders, so a caller can't add a detail to this text.
	 */
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";

	/**
	 * Takes one argument at the very end, with no trailing punctuation or space.
	 */
	public static final String ERROR_READING_REPRESENTATION = "ERROR_READING_REPRESENTATION";

	/*
	 * XML transformer message keys
	 */
	static final public String NULL_XSLT_STREAM = "NULL_XSLT_STREAM";

	/**
	 * Takes one argument; the FILE and READER variants take two.
	 */
	static final public String ERROR_COMPILING_XSLT_FROM_STREAM = "ERROR_COMPILING_XSLT_FROM_STREAM";

	/**
	 * Takes one argument, followed by a newline and a fixed sentence.
	 */
	static final public String XSLT_NOT_FOUND = "XSLT_NOT_FOUND";

	/**
	 * Takes two arguments, with {1} printed before {0}, so argument order and print order differ.
	 */
	static final public String ERROR_COMPILING_XSLT_FROM_FILE = "ERROR_COMPILING_XSLT_FROM_FILE";

	/**
	 * Has no placeholders, like NULL_XSLT_STREAM and NULL_XSLT_FILE.
	 */
	static final public String NULL_XSLT_READER = "NULL_XSLT_READER";

	/**
	 * Takes two arguments, with {1} before {0}, the same order as ERROR_COMPILING_XSLT_FROM_FILE.
	 */
	static final public String ERROR_COMPILING_XSLT_FROM_READER = "ERROR_COMPILING_XSLT_FROM_READER";

	/**
	 * Takes one argument, followed by a newline.
	 */
	static final public String XSLT_XML_SOURCE_DOES_NOT_EXIST = "XSLT_XML_SOURCE_DOES_NOT_EXIST";

	/**
	 * Takes two arguments, with {1} printed before {0}.
	 */
	static final public String ERROR_TRANSFORMING_XSLT_FILE = "ERROR_TRANSFORMING_XSLT_FILE";

	/**
	 * Has no placeholders.
	 */
	static final public String XSLT_NULL_XML_READER = "XSLT_NULL_XML_READER";

	/**
	 * Takes one argument, and the text stays on a single line with no newline.
	 */
	static final public String ERROR_TRANSFORMING_XSLT_READER = "ERROR_TRANSFORMING_XSLT_READER";

	/**
	 * Takes one argument; a newline splits the text, and XSLT_ERROR_TRANSFORMING_XML_STREAM, which
	 * has no placeholder, is a separate key.
	 */
	static final public String ERROR_TRANSFORMING_XML_STREAM = "ERROR_TRANSFORMING_XML_STREAM";

	/**
	 * Takes one argument, and the text stays on a single line.
	 */
	static final public String XSLT_NOT_REGISTERED = "XSLT_NOT_REGISTERED";

	/**
	 * Takes one argument, followed by a newline.
	 */
	static final public String XSLT_FILE_DOES_NOT_EXIST = "XSLT_FILE_DOES_NOT_EXIST";

	/**
	 * Takes one argument, the same as the READER variant, while the STREAM variant takes none.
	 */
	static final public String ERROR_CREATING_XSLT_TRANSFORM_FILE = "ERROR_CREATING_XSLT_TRANSFORM_FILE";

	/**
	 * Takes two arguments, with {1} before {0}; it has the same placeholder layout as
	 * ERROR_TRANSFORMING_XSLT_FILE but its own key and ID, so the key chosen decides which ID
	 * appears.
	 */
	static final public String XSLT_ERROR_TRANSFORMING_XML_FILE = "XSLT_ERROR_TRANSFORMING_XML_FILE";

	/**
	 * Has no placeholders; XSLT_NULL_XML_FILE is a separate key with its own ID.
	 */
	static final public String XSLT_NULL_XML_SOURCE_FILE = "XSLT_NULL_XML_SOURCE_FILE";

	/**
	 * Has no placeholders.
	 */
	static final public String NULL_XSLT_FILE = "NULL_XSLT_FILE";

	/**
	 * Takes one argument.
	 */
	static final public String ERROR_CREATING_XSLT_TRANSFORM_READER = "ERROR_CREATING_XSLT_TRANSFORM_READER";

	/**
	 * Has no placeholders.
	 */
	static final public String XSLT_NULL_XML_SOURCE_STREAM = "XSLT_NULL_XML_SOURCE_STREAM";

	/**
	 * Has no placeholders, unlike the FILE and READER transform keys, which each take one
	 * argument.
	 */
	static final public String ERROR_CREATING_XSLT_TRANSFORM_STREAM = "ERROR_CREATING_XSLT_TRANSFORM_STREAM";

	/**
	 * Has no placeholders, so a formatted text can't name the stream or the stylesheet.
	 */
	static final public String XSLT_ERROR_TRANSFORMING_XML_STREAM = "XSLT_ERROR_TRANSFORMING_XML_STREAM";

	/**
	 * Has no placeholders; the order of the modifiers differs from the keys above, which has no
	 * effect in Java.
	 */
	public static final String XSLT_NULL_XML_FILE = "XSLT_NULL_XML_FILE";

	/**
	 * Has no placeholders.
	 */
	public static final String XSLT_NULL_XSL_FILE = "XSLT_NULL_XSL_FILE";

	/*
	 * XmlUtil message keys
	 */
	public static final String XML_UTIL_NULL_DOCUMENT = "XML_UTIL_NULL_DOCUMENT";

	/**
	 * Takes two arguments inside one pair of square brackets, separated by a comma and a space.
	 */
	public static final String XML_UTIL_NULL_ELEMENT_NAME = "XML_UTIL_NULL_ELEMENT_NAME";

	/**
	 * Takes two arguments, with {1} in double quotes; JSON_UTIL_NULL_PROPERTY_VALUE has the same
	 * layout.
	 */
	public static final String XML_UTIL_NULL_VALUE = "XML_UTIL_NULL_VALUE";

	/**
	 * Has no placeholders, and the whole text is one line with no newline.
	 */
	public static final String JOBS_API_URI_NOT_FOUND = "JOBS_API_URI_NOT_FOUND";

	/**
	 * Has no placeholders.
	 */
	public static final String VMCONTROL_PROPERTIES_FILE_NOT_FOUND = "VMCONTROL_PROPERTIES_FILE_NOT_FOUND";

	/*
	 * Marshaller message keys
	 */
	public static final String ERR_BAD_SERVER_OID = "ERR_BAD_SERVER_OID";

	/**
	 * Takes one argument; the related ERR_BAD_SERVER_OID takes two, with {1} before {0}.
	 */
	public static final String ERR_BAD_SERVER_OID2 = "ERR_BAD_SERVER_OID2";

	/**
	 * Takes two arguments inside one pair of square brackets, separated by a comma and a space.
	 */
	public static final String ERR_CREATING_PARAMETER = "ERR_CREATING_PARAMETER";

	/**
	 * Takes two arguments, with {1} printed before {0}.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";

	/**
	 * Takes one argument, placed before a period on the same line.
	 */
	public static final String ERR_BAD_JSON_REQUEST = "ERR_BAD_JSON_REQUEST";

	/*
	 * Validation utility message keys
	 */
	public static final String VALIDATION_SUCCESSFUL = "VALIDATION_SUCCESSFUL";

	/**
	 * Takes one argument on a line of its own between two newlines, so a detail that spans several
	 * lines keeps its layout.
	 */
	public static final String VALIDATION_FAILED = "VALIDATION_FAILED";

	/**
	 * Takes one argument, followed by a period and a newline.
	 */
	public static final String FILTER_NULL = "FILTER_NULL";

	/**
	 * Has no placeholders.
	 */
	public static final String SYSTEM_STATE_NULL = "SYSTEM_STATE_NULL";

	/**
	 * Takes one argument; ERR_NULL_DATE_FILTER has the same one-argument shape with its own key
	 * and ID.
	 */
	public static final String COMPARE_STRING_NULL = "COMPARE_STRING_NULL";

	/**
	 * Has no placeholders.
	 */
	public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";

	/**
	 * Takes one argument, and the text ends in a trailing space.
	 */
	public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";

	/**
	 * Takes one argument, and the text ends in a trailing space.
	 */
	public static final String ERROR_WRITING_JSON_STREAM = "ERROR_WRITING_JSON_STREAM";

	/**
	 * Has no placeholders, so the cause isn't part of this text and must be reported separately.
	 */
	public static final String ERROR_CREATING_DOM_BUILDER = "ERROR_CREATING_DOM_BUILDER";

	/**
	 * Has no placeholders.
	 */
	public static final String ERROR_PARSING_XML_READER = "ERROR_PARSING_XML_READER";

	/**
	 * Takes one argument, followed later by a newline.
	 */
	public static final String CANNOT_RENAME_JSON_PROPERTY = "CANNOT_RENAME_JSON_PROPERTY";

	/**
	 * Takes one argument in square brackets.
	 */
	public static final String PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED";

	/**
	 * Takes one argument in square brackets, the same layout as the OPTIONS variant.
	 */
	public static final String PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED";

	/**
	 * Takes one argument in double quotes; a space comes right before the newline.
	 */
	public static final String ERR_PROGRESS_NOT_FOUND = "ERR_PROGRESS_NOT_FOUND";

	/**
	 * Takes one argument.
	 */
	public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL";

	/**
	 * Takes one argument, followed by a newline; the text also shows the expected four-part dotted
	 * pattern and a sample, and a # outside a choice subformat prints literally under
	 * MessageFormat.
	 */
	public static final String BAD_VERSION_FORMAT = "BAD_VERSION_FORMAT";

	/**
	 * Takes two arguments, both in double quotes; the text shows the expected row layout as
	 * columnId:value pairs split by semicolons, e.g. a:1;b:2.
	 */
	public static final String ERROR_VALIDATION_MISSING_ROW_VALUE = "ERROR_VALIDATION_MISSING_ROW_VALUE";

	/**
	 * Takes two arguments, both in double quotes, {0} and then {1}.
	 */
	public static final String ERROR_VALIDATION_BAD_TABLE_COLUMN_ID = "ERROR_VALIDATION_BAD_TABLE_COLUMN_ID";

	/**
	 * Has no placeholders.
	 */
	public static final String ERROR_NULL_MANAGEABLE_ELEMENT = "ERROR_NULL_MANAGEABLE_ELEMENT";

	/**
	 * Takes three arguments separated by two spaces each, so ("A", "", "C") prints "A    C" with
	 * four spaces, since both gaps stay when {1} is empty.
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE = "ERR_INVALID_OFFERING_LICENSE";

	/**
	 * Has no placeholders.
	 */
	public static final String JOB_SERVICE_UNAVAILABLE = "JOB_SERVICE_UNAVAILABLE";

	/**
	 * Has no placeholders.
	 */
	public static final String ERR_INVALID_ADDREMOVEHOST_OPERATION = "ERR_INVALID_ADDREMOVEHOST_OPERATION";

	/**
	 * Has no placeholders.
	 */
	public static final String ERR_INVALID_REMOVE_HOST = "ERR_INVALID_REMOVE_HOST";

	/**
	 * Takes one argument; the layout matches COMPARE_STRING_NULL, but the key and ID are separate.
	 */
	public static final String ERR_NULL_DATE_FILTER = "ERR_NULL_DATE_FILTER";

	/**
	 * Takes one argument in square brackets.
	 */
	public static final String ERR_NOT_OVF_PARAM = "ERR_NOT_OVF_PARAM";

	/**
	 * Takes one argument in double quotes.
	 */
	public static final String ERR_USER_NOT_AUTH = "ERR_USER_NOT_AUTH";

	/**
	 * Takes two arguments, {0} and then {1}.
	 */
	public static final String ERR_ROW_NOT_VALID = "ERR_ROW_NOT_VALID";

	/**
	 * Has no placeholders; the property and structure names instanceid and customizationSets
	 * appear as literal text.
	 */
	public static final String ERR_MISSING_INSTANCE_ID = "ERR_MISSING_INSTANCE_ID";

	/**
	 * Takes one argument, in square brackets placed right after the literal instanceid with no
	 * space.
	 */
	public static final String ERR_DUP_INSTANCE_ID = "ERR_DUP_INSTANCE_ID";

	/**
	 * Takes one argument; passing the raw value as a String shows it as sent, e.g. "abc" or "-1",
	 * with no number formatting.
	 */
	public static final String ERR_WORKLOAD_INVALID_NUM2DEPLOY = "ERR_WORKLOAD_INVALID_NUM2DEPLOY";

	/**
	 * Has no placeholders; the literal 1 and numberToDeploy are fixed in the text.
	 */
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1 = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1";

	/**
	 * Has no placeholders; it is the companion of ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1 with its own
	 * ID.
	 */
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET";

	/**
	 * Takes one argument in square brackets.
	 */
	public static final String VALIDATION_PARAMETERS_NOT_VALID = "VALIDATION_PARAMETERS_NOT_VALID";

	/**
	 * Takes one argument in square brackets.
	 */
	public static final String VALIDATION_DATA_NOT_VALID = "VALIDATION_DATA_NOT_VALID";

	/*
	 * JsonUtil message keys
	 */
	public static final String JSON_UTIL_NULL_OBJECT = "JSON_UTIL_NULL_OBJECT";

	/**
	 * Takes two arguments inside one pair of brackets with no space after the comma, unlike
	 * XML_UTIL_NULL_ELEMENT_NAME.
	 */
	public static final String JSON_UTIL_NULL_PROPERTY_NAME = "JSON_UTIL_NULL_PROPERTY_NAME";

	/**
	 * Takes two arguments, with {1} in double quotes.
	 */
	public static final String JSON_UTIL_NULL_PROPERTY_VALUE = "JSON_UTIL_NULL_PROPERTY_VALUE";

	/** Adding of json parameter value to the parameter table failed */
	public static final String ERR_ADDING_ROW_TO_TABLE_JSON = "ERR_ADDING_ROW_TO_TABLE_JSON";

	/** Addition of json column parameter to a table parameter failed */
	public static final String ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON = "ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON";

	/**
	 * Takes one argument.
	 */
	public static final String PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED = "PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED";

	/**
	 * Takes two arguments, with {1} printed before {0}.
	 */
	public static final String VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES = "VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES";

	/**
	 * Takes one argument in square brackets; the header name and the version threshold are literal
	 * text, so changing the threshold check elsewhere leaves this text unchanged.
	 */
	public static final String DEFAULT_PARAMETERS_NOT_VALID = "DEFAULT_PARAMETERS_NOT_VALID";

	/**
	 * Takes five arguments: {1}, then {0}, then [{2}] and the range [{3}, {4}], so ("c", "p", 12,
	 * 0, 10) prints p, c, [12] and [0, 10].
	 */
	public static final String PARAMETER_LONG_OUTSIDE_RANGE = "PARAMETER_LONG_OUTSIDE_RANGE";

	/**
	 * Takes one argument, unlike the three-argument ERR_INVALID_OFFERING_LICENSE, which has a
	 * separate key and ID.
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT = "ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT";

	/**
	 * ListResourceBundle calls this when it first needs its lookup table and builds the table from
	 * the returned pairs; a key with no pair here falls through to the parent bundle, if there is
	 * one, and otherwise the lookup throws MissingResourceException.
	 */
	@Override
	public Object[][] getContents()
	{
		// Returns the static array itself, not a copy; the base class copies the pairs into its
		// own lookup, so later edits to the array are not seen.
		return CONTENTS;
	}

	/**
	 * Each inner array is a {key, text} pair, and each key constant above has exactly one pair, so
	 * no entry shadows another. The order of the pairs has no effect on lookup. Declaring CONTENTS
	 * after the keys is fine because the keys are compile-time constants. A null key or text would
	 * make the base class fail with NullPointerException when it builds its lookup.
	 */
	private static final Object[][] CONTENTS =
	{
			{ UndefinedCapabilityValue, "UNDEFINED" },

			{
					ERR_SERVICE_NOT_FOUND,
					"DNZEMW751E \uC870\uC791\uC744 \uC774\uD589\uD558\uB294 \uB370 \uD544\uC694\uD55C Director \uC11C\uBE44\uC2A4\uB97C \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC74C: [{0}]\n\uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_JSON_NOT_SERVER,
					"DNZEMW752E \uC81C\uACF5\uB41C JSON \uC624\uBE0C\uC81D\uD2B8\uAC00 [{0}]\uC774(\uAC00) \uC544\uB2D9\uB2C8\uB2E4.\n\uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_BAD_OID,
					"DNZEMW753E \uC11C\uBC84 OID\uB294 \uAE34 \uAC12\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4. \uC804\uB2EC\uB41C \uAC12\uC740 [{0}]\uC600\uC2B5\uB2C8\uB2E4.\n\uAC12\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_PARSING_SERVER_JSON,
					"DNZEMW754E JSON \uC2A4\uD2B8\uB9C1 \uAD6C\uBB38 \uBD84\uC11D \uC911 \uC624\uB958 \uBC1C\uC0DD: {0}.\n\uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_CREATING_PROPS_ELEMENT,
					"DNZEMW755E {1} \uC720\uD615\uC758 {0} \uB9E4\uAC1C\uBCC0\uC218\uC5D0 \uB300\uD55C [property] \uC694\uC18C\uB97C \uC791\uC131\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n\uC608\uC678 \uBC1C\uC0DD: {2}\n\uAC12\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_BAD_SELECTION_LIST,
					"DNZEMW757E {0} \uC120\uD0DD \uBAA9\uB85D\uC5D0 \uC720\uD6A8\uD55C \uAC12\uC774 \uC5C6\uC2B5\uB2C8\uB2E4." },

			{
					ERR_PARSING_JSON,
					"DNZEMW758E JSON \uC2A4\uD2B8\uB9C1\uC744 \uAD6C\uBB38 \uBD84\uC11D\uD558\uB294 \uB3D9\uC548 \uC624\uB958 \uBC1C\uC0DD: {0} " },

			{
					ERR_CREATING_PROPERTY_JSON,
					"DNZEMW759E \uC81C\uACF5\uB41C JSON \uB9E4\uAC1C\uBCC0\uC218\uC5D0 \uB300\uD55C \uD2B9\uC131\uC744 \uC791\uC131\uD558\uB294 \uB3D9\uC548 \uC624\uB958 \uBC1C\uC0DD: {0}-{1} " },

			{
					ERR_CREATING_RULES_ELEMENT,
					"DNZEMW760W {1} \uC720\uD615\uC758 {0} \uB9E4\uAC1C\uBCC0\uC218\uC5D0 \uB300\uD55C \"rules\" \uC694\uC18C\uB97C \uC791\uC131\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n\uC608\uC678 \uBC1C\uC0DD: {2} " },

			{
					ERR_NULL_PARAM_TABLE,
					"DNZEMW761W \uB9E4\uAC1C\uBCC0\uC218 \uD14C\uC774\uBE14\uC774 \uB110\uC785\uB2C8\uB2E4." },

			{
					ERR_NULL_ROW,
					"DNZEMW762E \uD589\uC774 \uB110\uC785\uB2C8\uB2E4. \uAC12\uC744 \uC815\uC815\uD558\uC5EC \uAE30\uC874 \uD589\uC744 \uC120\uD0DD\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_OBTAINING_PARAM_VALUE,
					"DNZEMW763E {1} \uC720\uD615\uC758 {0} \uB9E4\uAC1C\uBCC0\uC218\uC5D0 \uB300\uD55C \uAC12\uC744 \uAC00\uC838\uC624\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n{2} " },

			{
					ERR_INVALID_DOM,
					"DNZEMW764E \uC18C\uC2A4 \uAD6C\uBB38 \uBD84\uC11D\uC5D0\uC11C \uC720\uD6A8\uD55C DOM \uBB38\uC11C\uAC00 \uC0DD\uC131\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.\n\uC18C\uC2A4\uB97C \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_NOT_BOOLEAN_PARAM,
					"DNZEMW765E \uBD80\uC6B8 \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC758 \uAC12\uC774 \uBD80\uC6B8 \uAC12\uC774 \uC544\uB2D8: {1}\n\uAC12\uC740 \"true\" \uB610\uB294 \"false\"\uC5EC\uC57C \uD569\uB2C8\uB2E4." },

			{
					ERR_NOT_FLOAT_PARAM,
					"DNZEMW766E \uBD80\uB3D9 \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC758 \uAC12\uC774 \uC22B\uC790\uAC00 \uC544\uB2D8: {1}\n\uAC12\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_FLOAT_TOO_SMALL,
					"DNZEMW767E \uBD80\uB3D9 \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC758 \uAC12\uC774 \uD5C8\uC6A9\uB41C \uCD5C\uC18C \uAC12\uBCF4\uB2E4 \uC791\uC2B5\uB2C8\uB2E4. {1}\uC774(\uAC00) {2}\uBCF4\uB2E4 \uC791\uC2B5\uB2C8\uB2E4." },

			{
					ERR_FLOAT_TOO_BIG,
					"DNZEMW768E \uBD80\uB3D9 \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC758 \uAC12\uC774 \uD5C8\uC6A9\uB41C \uCD5C\uB300 \uAC12\uBCF4\uB2E4 \uD07D\uB2C8\uB2E4. \"{1}\"\uC774(\uAC00) {2}\uBCF4\uB2E4 \uD07D\uB2C8\uB2E4." },

			{
					ERR_UNKNOWN_PARAM,
					"DNZEMW769E [{0}] \uB9E4\uAC1C\uBCC0\uC218\uAC00 \uC54C\uB824\uC9C4 \uC0AC\uC6A9\uC790 \uC815\uC758 \uAC00\uB2A5\uD55C \uB9E4\uAC1C\uBCC0\uC218\uAC00 \uC544\uB2D9\uB2C8\uB2E4." },

			{
					ERR_NOT_LONG_PARAM,
					"DNZEMW770W \uAE34 \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC758 \uAC12\uC774 \uC22B\uC790\uAC00 \uC544\uB2D8: {1} " },

			{
					ERR_LONG_TOO_SMALL,
					"DNZEMW771E \uAE34 \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC758 \uAC12\uC774 \uD5C8\uC6A9\uB41C \uCD5C\uC18C \uAC12\uBCF4\uB2E4 \uC791\uC2B5\uB2C8\uB2E4. {1}\uC774(\uAC00) {2}\uBCF4\uB2E4 \uC791\uC2B5\uB2C8\uB2E4." },

			{
					ERR_LONG_TOO_BIG,
					"DNZEMW772W \uAE34 \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC758 \uAC12\uC774 \uD5C8\uC6A9\uB41C \uCD5C\uB300 \uAC12\uBCF4\uB2E4 \uD07D\uB2C8\uB2E4. {1}\uC774(\uAC00) {2}\uBCF4\uB2E4 \uD07D\uB2C8\uB2E4." },

			{
					ERR_BAD_SELECTIONLIST_PARAM,
					"DNZEMW773W \uC120\uD0DD \uBAA9\uB85D \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC758 \uAC12\uC774 \uC720\uD6A8\uD55C \uC120\uD0DD\uC774 \uC544\uB2D9\uB2C8\uB2E4. {1} " },

			{
					ERR_BAD_TABLE_PARAM,
					"DNZEMW774W \uD14C\uC774\uBE14 \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC758 \uAC12\uC774 \uC720\uD6A8\uD55C \uC120\uD0DD\uC774 \uC544\uB2D8: {1} " },

			{
					ERR_STRING_TOO_SMALL,
					"DNZEMW775E \uC2A4\uD2B8\uB9C1 \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC758 \uAC12\uC774 \uCD5C\uC18C \uD544\uC694 \uAE38\uC774\uBCF4\uB2E4 \uC791\uC74C: {1}\uC774(\uAC00) {2}\uC790\uBCF4\uB2E4 \uC791\uC2B5\uB2C8\uB2E4.\n" },

			{
					ERR_STRING_TOO_BIG,
					"DNZEMW776E [{0}] \uC2A4\uD2B8\uB9C1 \uB9E4\uAC1C\uBCC0\uC218\uC758 \uAC12\uC774 \uCD5C\uB300 \uD5C8\uC6A9 \uAE38\uC774\uBCF4\uB2E4 \uD07D\uB2C8\uB2E4. \"{1}\"\uC774(\uAC00) {2}\uC790\uBCF4\uB2E4 \uD07D\uB2C8\uB2E4.\n" },

			{
					ERR_SETTING_PROPERTY,
					"DNZEMW777E {0} \uD2B9\uC131\uC744 {1}(\uC73C)\uB85C \uC124\uC815\uD558\uB294 \uB3D9\uC548 \uC624\uB958 \uBC1C\uC0DD: {2} " },

			{
					ERR_MARSHAL_CAPABILITY_JSON,
					"DNZEMW778E {0} \uAC00\uC0C1\uD654 \uD2B9\uC131\uC744 JSON\uC73C\uB85C \uB9C8\uC0EC\uB9C1\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },

			{
					ERR_WRITING_CAPABILITY_JSON,
					"DNZEMW779E {0} \uAC00\uC0C1\uD654 \uD2B9\uC131\uC758 JSON\uC744 {1} \uAE30\uB85D\uAE30\uC5D0 \uC4F0\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },

			{
					ERR_MARSHAL_CAPABILITY_TEXT,
					"DNZEMW780W {0} \uC131\uB2A5\uC744 \uD14D\uC2A4\uD2B8\uB85C \uB9C8\uC0EC\uB9C1\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },

			{
					WARN_CREATING_XML_ELEMENT,
					"DNZEMW781E [{0}] \uC694\uC18C\uB97C \uC791\uC131\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. \uBB34\uC2DC\uB429\uB2C8\uB2E4." },

			{
					WARN_UNSUPPORTED_PARAM_TYPE,
					"DNZEMW782E \uC9C0\uC6D0\uB418\uC9C0 \uC54A\uB294 \uB9E4\uAC1C\uBCC0\uC218 \uC720\uD615: {0} " },

			{
					WARN_MARSHALLER_NOT_IMPLEMENTED,
					"DNZEMW783E {0}\uC5D0 \uB300\uD55C \uB9C8\uC0EC\uB7EC\uAC00 \uAD6C\uD604\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.\n\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_MARSHAL_CAPABILITY_XML,
					"DNZEMW784E {0} \uAC00\uC0C1\uD654 \uD2B9\uC131\uC744 XML\uB85C \uB9C8\uC0EC\uB9C1\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },

			{
					ERR_WRITING_CAPABILITY_XML,
					"DNZEMW785E {0} \uAC00\uC0C1\uD654 \uD2B9\uC131\uC758 XML\uC744 {1} \uAE30\uB85D\uAE30\uC5D0 \uC4F0\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },

			{
					ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS,
					"DNZEMW787E \"{0}\" \uB9E4\uAC1C\uBCC0\uC218\uC5D0 \uC0AC\uC6A9\uC790 \uC815\uC758 \uC635\uC158\uC774 \uC5C6\uC2B5\uB2C8\uB2E4. \uC0AC\uC6A9\uC790 \uC815\uC758\uB97C \uC2DC\uB3C4\uD558\uC9C0 \uB9C8\uC2ED\uC2DC\uC624." },

			{
					ERR_CREATING_CAPABILITY_REP,
					"DNZEMW788E \uAE30\uB2A5 {0} \uD45C\uC2DC\uB97C \uC791\uC131\uD558\uB294 \uC911 \uC624\uB958 \uBC1C\uC0DD: {1}\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_NULL_MEDIA_TYPE,
					"DNZEMW789E \uB9E4\uCCB4 \uC720\uD615\uC774 \uB110\uC785\uB2C8\uB2E4. \uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERROR_READING_REPRESENTATION,
					"DNZEMW815E \uD45C\uC2DC \uB370\uC774\uD130\uB97C \uC77D\uB294 \uB3D9\uC548 \uC624\uB958 \uBC1C\uC0DD: {0}" },

			{
					NULL_XSLT_STREAM,
					"DNZEMW816E XSLT \uC2A4\uD2B8\uB9BC\uC774 \uB110\uC785\uB2C8\uB2E4. XSLT \uC2A4\uD2B8\uB9BC \uC18C\uC2A4\uB97C \uD655\uC778\uD558\uC2ED\uC2DC\uC624." },

			{
					ERROR_COMPILING_XSLT_FROM_STREAM,
					"DNZEMW817E \uBC14\uC774\uD2B8 \uC2A4\uD2B8\uB9BC\uC5D0\uC11C XSLT {0}\uC744(\uB97C) \uCEF4\uD30C\uC77C\uB9C1 \uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					XSLT_NOT_FOUND,
					"DNZEMW818E XSLT {0}\uC744(\uB97C) \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERROR_COMPILING_XSLT_FROM_FILE,
					"DNZEMW819E {1} \uD30C\uC77C\uC5D0\uC11C XSLT {0}\uC744(\uB97C) \uCEF4\uD30C\uC77C\uB9C1 \uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					NULL_XSLT_READER,
					"DNZEMW820E XSLT \uD310\uB3C5\uAE30\uAC00 \uB110\uC785\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERROR_COMPILING_XSLT_FROM_READER,
					"DNZEMW821E {1} \uD310\uB3C5\uAE30\uC5D0\uC11C XSLT {0}\uC744(\uB97C) \uCEF4\uD30C\uC77C\uB9C1 \uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					XSLT_XML_SOURCE_DOES_NOT_EXIST,
					"DNZEMW822E XML \uC18C\uC2A4 \uD30C\uC77C\uC778 {0}\uC774(\uAC00) \uC874\uC7AC\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERROR_TRANSFORMING_XSLT_FILE,
					"DNZEMW823E {1} XSLT\uB97C \uC0AC\uC6A9\uD558\uC5EC {0} XML \uD30C\uC77C\uC744 \uBCC0\uD658\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					XSLT_NULL_XML_READER,
					"DNZEMW824E XML \uC18C\uC2A4 \uD310\uB3C5\uAE30\uAC00 \uB110\uC785\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERROR_TRANSFORMING_XSLT_READER,
					"DNZEMW825E \uD310\uB3C5\uAE30\uC5D0\uC11C XSLT {0}\uC744(\uB97C) \uC0AC\uC6A9\uD558\uC5EC XML\uC744 \uBCC0\uD658\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },

			{
					ERROR_TRANSFORMING_XML_STREAM,
					"DNZEMW827E XSLT {0}\uC744(\uB97C) \uC0AC\uC6A9\uD558\uC5EC XML \uC2A4\uD2B8\uB9BC\uC744 \uBCC0\uD658\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\nXML\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					XSLT_NOT_REGISTERED,
					"DNZEMW828E {0}\uB77C\uB294 XSLT\uAC00 \uB4F1\uB85D\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4. \uBA3C\uC800 XSLT\uB97C \uB4F1\uB85D\uD558\uC2ED\uC2DC\uC624." },

			{
					XSLT_FILE_DOES_NOT_EXIST,
					"DNZEMW829E XSLT \uD30C\uC77C {0}\uC774(\uAC00) \uC874\uC7AC\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERROR_CREATING_XSLT_TRANSFORM_FILE,
					"DNZEMW830E XSLT {0}\uC5D0 \uB300\uD55C \uBCC0\uD658\uAE30\uB97C \uC791\uC131\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					XSLT_ERROR_TRANSFORMING_XML_FILE,
					"DNZEMW831E {1} XSLT\uB97C \uC0AC\uC6A9\uD558\uC5EC {0} XML \uD30C\uC77C\uC744 \uBCC0\uD658\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\nXML\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					XSLT_NULL_XML_SOURCE_FILE,
					"DNZEMW832E XML \uC18C\uC2A4 \uD30C\uC77C\uC774 \uB110\uC785\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					NULL_XSLT_FILE,
					"DNZEMW833E XSLT \uD30C\uC77C\uC774 \uB110\uC785\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERROR_CREATING_XSLT_TRANSFORM_READER,
					"DNZEMW834E {0} \uD310\uB3C5\uAE30\uB97C \uC0AC\uC6A9\uD558\uC5EC XSLT\uC5D0 \uB300\uD55C \uBCC0\uD658\uAE30\uB97C \uC791\uC131\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },


			{
					XSLT_NULL_XML_SOURCE_STREAM,
					"DNZEMW836E XML \uC18C\uC2A4 \uC2A4\uD2B8\uB9BC\uC774 \uB110\uC785\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERROR_CREATING_XSLT_TRANSFORM_STREAM,
					"DNZEMW837E XSLT\uC5D0 \uB300\uD55C \uBCC0\uD658\uAE30\uB97C \uC791\uC131\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					XSLT_ERROR_TRANSFORMING_XML_STREAM,
					"DNZEMW838E XSLT \uC2A4\uD2B8\uB9BC\uC744 \uC0AC\uC6A9\uD558\uC5EC XML \uC2A4\uD2B8\uB9BC\uC744 \uBCC0\uD658\uD558\uB294 \uC911 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					XSLT_NULL_XML_FILE,
					"DNZEMW871E XML \uC18C\uC2A4 \uD30C\uC77C\uC774 \uB110\uC785\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					XSLT_NULL_XSL_FILE,
					"DNZEMW872E Xsl \uC18C\uC2A4 \uD30C\uC77C\uC774 \uB110\uC785\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					XML_UTIL_NULL_DOCUMENT,
					"DNZEMW878E \uB110 \uBB38\uC11C \uB610\uB294 \uC694\uC18C \uC218\uC2E0: {0}, {1}.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					XML_UTIL_NULL_ELEMENT_NAME,
					"DNZEMW879W \uB110 \uAC12\uC774 \uBC1C\uACAC\uB418\uC5C8\uC2B5\uB2C8\uB2E4. [{0}, {1}]\uC758 \uC0C8 \uD14D\uC2A4\uD2B8 \uC694\uC18C-\uAC12 \uC30D\uC744 \uBB34\uC2DC\uD569\uB2C8\uB2E4." },

			{
					XML_UTIL_NULL_VALUE,
					"DNZEMW880I {0} \uC694\uC18C\uC5D0 \uB300\uD574 \uB110 \uAC12\uC774 \uBC1C\uACAC\uB418\uC5C8\uC2B5\uB2C8\uB2E4. \uAC12\uC744 \"{1}\"(\uC73C)\uB85C \uC124\uC815\uD569\uB2C8\uB2E4." },

			{
					JOBS_API_URI_NOT_FOUND,
					"DNZEMW881E \uAD00\uB9AC \uC11C\uBC84 \uC791\uC5C5 API URI\uB97C \uC54C \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uC774\uB294 \uAC00\uC0C1\uD654 \uAD00\uB9AC\uC790 REST API\uC5D0\uC11C \uBE44\uB3D9\uAE30 \uC870\uC791\uC5D0 \uB300\uD574 \uC0C1\uB2F9\uD788 \uBD80\uC815\uC801 \uC758\uBBF8\uB97C \uAC00\uC9D1\uB2C8\uB2E4." },

			{
					VMCONTROL_PROPERTIES_FILE_NOT_FOUND,
					"DNZEMW882W \uAC00\uC0C1\uD654 \uAD00\uB9AC\uC790 \uC6F9 \uC11C\uBE44\uC2A4 \uD2B9\uC131 \uD30C\uC77C\uC744 \uB85C\uB4DC\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4." },

			{
					ERR_BAD_SERVER_OID,
					"DNZEMW883E {1} \uC11C\uBC84\uC5D0 \uB300\uD55C \uC798\uBABB\uB41C OID {0} " },

			{
					ERR_BAD_SERVER_OID2,
					"DNZEMW884E \uC694\uCCAD\uB41C \uC11C\uBC84\uC5D0 \uB300\uD574 \uC798\uBABB\uB41C OID {0}\uC785\uB2C8\uB2E4." },

			{
					ERR_CREATING_PARAMETER,
					"DNZEMW885E [{0}, {1}]\uC758 \uC774\uB984-\uAC12 \uC30D\uC5D0 \uB300\uD55C \uB9E4\uAC1C\uBCC0\uC218\uB97C \uC791\uC131\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },

			{
					ERR_CREATING_RESOURCE_REPRESENTATION,
					"DNZEMW886E {1}\uC5D0 \uB300\uD55C {0} \uD45C\uC2DC\uB97C \uC791\uC131\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },

			{
					ERR_BAD_JSON_REQUEST,
					"DNZEMW887E \uC81C\uACF5\uB41C JSON \uD45C\uC2DC \uAD6C\uBB38 \uBD84\uC11D \uC911 \uC624\uB958 \uBC1C\uC0DD: {0}. \uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					VALIDATION_SUCCESSFUL,
					"DNZEMW888I \uC790\uC6D0 \uAC80\uC99D\uC5D0 \uC131\uACF5\uD588\uC2B5\uB2C8\uB2E4." },

			{
					VALIDATION_FAILED,
					"DNZEMW889E \uC790\uC6D0 \uC720\uD6A8\uC131 \uAC80\uC99D \uC2E4\uD328: \n{0}\n\uC785\uB825 \uC2A4\uD2B8\uB9C1\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{ FILTER_NULL, "DNZEMW890E \uB110 \uC624\uBE0C\uC81D\uD2B8\uB97C \uD544\uD130\uB9C1\uD560 \uC218 \uC5C6\uC74C: {0}.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{ SYSTEM_STATE_NULL, "DNZEMW891E \uC81C\uACF5\uB41C \uC2DC\uC2A4\uD15C\uC758 \uC0C1\uD0DC\uAC00 \uB110\uC785\uB2C8\uB2E4. \uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{ COMPARE_STRING_NULL, "DNZEMW892E {0}\uACFC \uBE44\uAD50\uD558\uB294 \uC2A4\uD2B8\uB9C1\uC774 \uB110\uC785\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{ QUERY_PARAMETERS_NULL, "DNZEMW893E \uCFFC\uB9AC \uB9E4\uAC1C\uBCC0\uC218\uAC00 \uB110\uC785\uB2C8\uB2E4. \uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERROR_MARSHALLING,
					"DNZEMW894E \uB9C8\uC0EC\uB9C1\uD558\uB294 \uB3D9\uC548 \uC624\uB958 \uBC1C\uC0DD: {0} " },

			{
					ERROR_WRITING_JSON_STREAM,
					"DNZEMW895E JSON \uC2A4\uD2B8\uB9BC\uC744 \uC4F0\uB294 \uB3D9\uC548 \uC624\uB958 \uBC1C\uC0DD: {0} " },

			{
					ERROR_CREATING_DOM_BUILDER,
					"DNZEMW896E XML DOM \uBE4C\uB354\uB97C \uC791\uC131\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },

			{
					ERROR_PARSING_XML_READER,
					"DNZEMW897E \uD310\uB3C5\uAE30\uC5D0\uC11C XML\uC744 \uAD6C\uBB38 \uBD84\uC11D\uD558\uB294 \uB3D9\uC548 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4." },

			{
					CANNOT_RENAME_JSON_PROPERTY,
					"DNZEMW898E {0} \uD2B9\uC131\uC774 \uC81C\uACF5\uB41C JSON \uC624\uBE0C\uC81D\uD2B8\uC5D0 \uC5C6\uC73C\uBBC0\uB85C \uC774\uB984\uC744 \uBC14\uAFC0 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED,
					"DNZEMW900E [{0}] \uB9E4\uAC1C\uBCC0\uC218 \uD14C\uC774\uBE14\uC5D0 \uC120\uD0DD \uC635\uC158\uC774 \uC5C6\uC73C\uBBC0\uB85C \uBB34\uC2DC\uB429\uB2C8\uB2E4." },

			{
					PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED,
					"DNZEMW901E [{0}] \uB9E4\uAC1C\uBCC0\uC218 \uD14C\uC774\uBE14\uC5D0 \uD45C\uC81C\uAC00 \uC5C6\uC73C\uBBC0\uB85C \uBB34\uC2DC\uB429\uB2C8\uB2E4." },

			{
					ERR_PROGRESS_NOT_FOUND,
					"DNZEMW903E \"{0}\" \uC790\uC6D0\uACFC \uAD00\uB828\uB41C \uC9C4\uD589 \uC0C1\uD0DC\uAC00 \uC5C6\uC2B5\uB2C8\uB2E4. \n\uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					RESOURCE_OID_NULL,
					"DNZEMW904I \uC790\uC6D0 {0} OID\uAC00 \uB110\uC785\uB2C8\uB2E4. \uC774 \uC790\uC6D0\uC758 URI\uAC00 \uC778\uC1C4\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4." },

			{
					BAD_VERSION_FORMAT,
					"DNZEMW905E ISDAPIVersion \uAC12\uC758 \uD615\uC2DD\uC774 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4: {0}\n\uD615\uC2DD\uC740 #.#.#.#\uC785\uB2C8\uB2E4. \uC608: 6.2.0.0" },

			{
					ERROR_VALIDATION_MISSING_ROW_VALUE,
					"DNZEMW906E \uD0A4\uC5D0 \uB300\uD574 \uCD94\uAC00\uD560 \uD589\uC758 \uAC12: \"{0}\"\uC758 \uD615\uC2DD\uC774 \uC62C\uBC14\uB974\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4: \"{1}\". \uC62C\uBC14\uB978 \uD615\uC2DD\uC740 \uB2E4\uC74C\uACFC \uAC19\uC2B5\uB2C8\uB2E4: columnId:value;..." },

			{
					ERROR_VALIDATION_BAD_TABLE_COLUMN_ID,
					"DNZEMW907E \uD0A4\uC5D0 \uB300\uD574 \uCD94\uAC00\uD560 \uD589\uC758 \uAC12: \"{0}\"\uC5D0 \uC54C \uC218 \uC5C6\uB294 \uC5F4 ID\uAC00 \uC9C0\uC815\uB418\uC5B4 \uC788\uC2B5\uB2C8\uB2E4: \"{1}\".\n\uAC12\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERROR_NULL_MANAGEABLE_ELEMENT,
					"DNZEMW908E \uC790\uC6D0\uC744 \uC784\uC2DC \uC9C0\uC18D\uC131\uC5D0 \uCD94\uAC00\uD558\uB294 \uC911 \uB0B4\uBD80 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4. \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624. \uC624\uB958\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_INVALID_OFFERING_LICENSE,
					"DNZEMW910E {0}  {1}  {2} \uC624\uD37C\uB9C1 \uB77C\uC774\uC13C\uC2A4\uAC00 \uC62C\uBC14\uB974\uC9C0 \uC54A\uAC70\uB098 \uB9CC\uAE30\uB418\uC5C8\uC2B5\uB2C8\uB2E4. \uB77C\uC774\uC13C\uC2A4\uB97C \uAD6C\uC785\uD558\uB824\uBA74 \uB2F4\uB2F9\uC790\uC5D0\uAC8C \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					JOB_SERVICE_UNAVAILABLE,
					"DNZEMW911E \uC791\uC5C5 \uC11C\uBE44\uC2A4\uB97C \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624. \uC624\uB958\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_INVALID_ADDREMOVEHOST_OPERATION,
					"DNZEMW912E \uC62C\uBC14\uB974\uC9C0 \uC54A\uC740 \uB9E4\uAC1C\uBCC0\uC218\uC785\uB2C8\uB2E4. \uD638\uC2A4\uD2B8 \uCD94\uAC00 \uBC0F \uC81C\uAC70\uB97C \uB2E8\uC77C \uC694\uCCAD\uC5D0\uC11C \uC218\uD589\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uAC12\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_INVALID_REMOVE_HOST,
					"DNZEMW913E \uB2E8\uC77C \uC694\uCCAD\uC5D0\uC11C \uD558\uB098\uC758 \uD638\uC2A4\uD2B8\uB9CC \uC81C\uAC70\uD560 \uC218 \uC788\uC2B5\uB2C8\uB2E4. \uAC12\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_NULL_DATE_FILTER,
					"DNZEMW914E {0}\uC5D0 \uB300\uD574 \uBE44\uAD50\uD560 \uC2A4\uD2B8\uB9C1\uC774 \uB110\uC785\uB2C8\uB2E4. \uAC12\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_NOT_OVF_PARAM,
					"DNZEMW915E [{0}]\uC740(\uB294) \uC720\uD6A8\uD55C \uC0AC\uC6A9\uC790 \uC815\uC758 \uD2B9\uC131\uC774 \uC544\uB2D9\uB2C8\uB2E4. \uAC12\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_USER_NOT_AUTH,
					"DNZEMW916E \"{0}\"\uC740(\uB294) \uC694\uCCAD\uD55C \uC790\uC6D0\uC5D0 \uC561\uC138\uC2A4\uD560 \uAD8C\uD55C\uC774 \uC5C6\uC2B5\uB2C8\uB2E4. \uC778\uC99D\uB41C \uC0AC\uC6A9\uC790\uB85C \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_ROW_NOT_VALID,
					"DNZEMW917E \uD0A4\uAC00 {0}\uC778 \uD589\uC774 {1} \uD14C\uC774\uBE14\uC5D0 \uC5C6\uC2B5\uB2C8\uB2E4. \uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_MISSING_INSTANCE_ID,
					"DNZEMW918E instanceid \uD2B9\uC131\uC774 customizationSets\uC758 \uD2B9\uC131 \uC138\uD2B8 \uD558\uB098 \uC774\uC0C1\uC5D0 \uB300\uD574 \uC9C0\uC815\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4. customizationSets\uC758 \uBAA8\uB4E0 \uD2B9\uC131 \uC138\uD2B8\uC5D0 \uB300\uD574 \uC9C0\uC815\uD574\uC57C \uD569\uB2C8\uB2E4. \uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_DUP_INSTANCE_ID,
					"DNZEMW919E instanceid \uD2B9\uC131[{0}]\uC774 customizationSets\uC5D0\uC11C \uC5EC\uB7EC \uBC88 \uC9C0\uC815\uB418\uC5C8\uC2B5\uB2C8\uB2E4. customizationSets\uC758 \uAC01 \uD2B9\uC131 \uC138\uD2B8\uC5D0\uB294 \uACE0\uC720\uD55C instanceid\uAC00 \uC788\uC5B4\uC57C \uD569\uB2C8\uB2E4. \uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_WORKLOAD_INVALID_NUM2DEPLOY,
					"DNZEMW920E numberToDeploy \uAC12\uC774 \uC720\uD6A8\uD558\uC9C0 \uC54A\uC74C: {0}. \uC774\uAC83\uC740 0\uBCF4\uB2E4 \uD070 \uC22B\uC790 \uAC12\uC774\uC5B4\uC57C \uD569\uB2C8\uB2E4.\n\uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1,
					"DNZEMW921E numberToDeploy \uD2B9\uC131\uC774 1\uB85C \uC124\uC815\uB41C \uACBD\uC6B0 customizationSets \uAD6C\uC870\uB97C \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uC785\uB825\uC744 \uC218\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uB2E4\uC2DC \uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET,
					"DNZEMW922E numberToDeploy \uD2B9\uC131\uC744 \uC124\uC815\uD558\uC9C0 \uC54A\uC740 \uACBD\uC6B0 customizationSets \uAD6C\uC870\uB97C \uC0AC\uC6A9\uD560 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					VALIDATION_PARAMETERS_NOT_VALID,
					"DNZEMW923E \uC81C\uACF5\uB41C \uCFFC\uB9AC \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC774(\uAC00) \uC694\uCCAD\uC5D0 \uC720\uD6A8\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					VALIDATION_DATA_NOT_VALID,
					"DNZEMW924E \uC81C\uACF5\uB41C \uC785\uB825 \uB370\uC774\uD130 [{0}]\uC774(\uAC00) \uC694\uCCAD\uC5D0 \uC720\uD6A8\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES,
					"DNZEMW925E {1} JSON \uC5B4\uB808\uC774\uC5D0\uC11C \uC81C\uACF5\uB41C \uD2B9\uC131 {0}\uC774(\uAC00) \uC694\uCCAD\uC5D0 \uC720\uD6A8\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					JSON_UTIL_NULL_OBJECT,
					"DNZEMW926E \uB110 JSON \uC624\uBE0C\uC81D\uD2B8 \uC218\uC2E0: {0},{1}.\n\uBB38\uC81C\uAC00 \uC9C0\uC18D\uB418\uBA74 \uC18C\uD504\uD2B8\uC6E8\uC5B4 \uC9C0\uC6D0\uC5D0 \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },

			{
					JSON_UTIL_NULL_PROPERTY_NAME,
					"DNZEMW927W \uD2B9\uC131\uC744 \uCC3E\uC744 \uC218 \uC5C6\uC2B5\uB2C8\uB2E4. \uD2B9\uC131-\uAC12 \uC30D \uBB34\uC2DC: [{0},{1}]." },

			{
					JSON_UTIL_NULL_PROPERTY_VALUE,
					"DNZEMW928I {0} \uD2B9\uC131\uC5D0 \uB300\uD574 \uB110\uAC12\uC774 \uBC1C\uACAC\uB418\uC5C8\uC2B5\uB2C8\uB2E4. \uAC12\uC744 \"{1}\"(\uC73C)\uB85C \uC124\uC815\uD569\uB2C8\uB2E4." },

			{
					ERR_ADDING_ROW_TO_TABLE_JSON,
					"DNZEMW929W {0} \uD0A4\uAC00 \uC788\uB294 \uD589\uC744 \uB9E4\uAC1C\uBCC0\uC218 \uD14C\uC774\uBE14\uC5D0 \uCD94\uAC00\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4.\n\uC608\uC678 \uCC98\uB9AC(catch)\uAC00 \uC644\uB8CC\uB428: {1}." },

			{
					ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON,
					"DNZEMW930W \uC5F4 \uB808\uC774\uBE14 {1}\uC758 \uC81C\uACF5\uB41C \uB9E4\uAC1C\uBCC0\uC218 {0}\uC744(\uB97C) \uB9E4\uAC1C\uBCC0\uC218 \uD14C\uC774\uBE14\uC5D0 \uCD94\uAC00\uD558\uB294 \uC911\uC5D0 \uC624\uB958\uAC00 \uBC1C\uC0DD\uD588\uC2B5\uB2C8\uB2E4 \n\uC608\uC678 \uCC98\uB9AC(catch)\uAC00 \uC644\uB8CC\uB428: {2}." },

			{
					PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED,
					"DNZEMW931W {0} \uC5F4\uC5D0 \uD2B9\uC131\uC774 \uC5C6\uC2B5\uB2C8\uB2E4." },

			{
					DEFAULT_PARAMETERS_NOT_VALID,
					"DNZEMW932W ISDAPIVersion http \uD5E4\uB354\uAC00 \uC124\uC815\uB418\uC9C0 \uC54A\uC558\uAC70\uB098 6.1.2.0 \uC774\uD558\uB85C \uC124\uC815\uB41C \uACBD\uC6B0 \uC694\uCCAD\uC5D0 \uB300\uD574 \uC81C\uACF5\uB41C \uCFFC\uB9AC \uB9E4\uAC1C\uBCC0\uC218 [{0}]\uC774(\uAC00) \uC720\uD6A8\uD558\uC9C0 \uC54A\uC2B5\uB2C8\uB2E4. \uC785\uB825\uC744 \uC815\uC815\uD558\uACE0 \uC694\uCCAD\uC744 \uC7AC\uC2DC\uB3C4\uD558\uC2ED\uC2DC\uC624." },

			{
					PARAMETER_LONG_OUTSIDE_RANGE,
					"DNZEMW933E {1} \uB9E4\uAC1C\uBCC0\uC218\uC758 {0} \uC5F4\uC5D0 \uB300\uD574 \uC9C0\uC815\uB41C \uAC12 [{2}]\uC774(\uAC00) \uD574\uB2F9 \uC5F4\uC758 \uCD5C\uC18C\uAC12/\uCD5C\uB300\uAC12 \uBC94\uC704 [{3}, {4}]\uC744(\uB97C) \uBC97\uC5B4\uB0AC\uC2B5\uB2C8\uB2E4." },

			{
					ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT,
					"DNZEMW934E \uC624\uD37C\uB9C1 \uB77C\uC774\uC13C\uC2A4\uAC00 \uC62C\uBC14\uB974\uC9C0 \uC54A\uAC70\uB098 \uB9CC\uB8CC\uB418\uC5C8\uC2B5\uB2C8\uB2E4. \uD3EC\uD568\uB41C \uC624\uB958 \uBA54\uC2DC\uC9C0\uB97C \uAC80\uD1A0\uD558\uC2ED\uC2DC\uC624:- {0}. \uB77C\uC774\uC13C\uC2A4\uB97C \uAD6C\uC785\uD558\uB824\uBA74 \uB2F4\uB2F9\uC790\uC5D0\uAC8C \uBB38\uC758\uD558\uC2ED\uC2DC\uC624." },


	};

}
