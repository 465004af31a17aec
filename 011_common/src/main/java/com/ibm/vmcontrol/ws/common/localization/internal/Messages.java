/*
 * Supplies the default English text for the web-service messages as a
 * java.util.ListResourceBundle. Each public message-id constant holds a string equal to its own
 * name and serves as a lookup key. The private CONTENTS table pairs each such key with its text,
 * and ListResourceBundle reads that table through getContents. CLASS_NAME equals this class's
 * fully qualified name, the form a ResourceBundle.getBundle call takes, so moving or renaming the
 * class without changing it breaks that lookup. Most texts begin with a DNZEMW number and a
 * severity letter and carry placeholders {0}, {1}… that are filled from arguments in the order
 * each text uses them. Adding a message takes both a constant and a row.
 */
package com.ibm.vmcontrol.ws.common.localization.internal;

import java.util.ListResourceBundle;

/**
 * Contains the static field names and their default (English) text.
 * 
 * Numeric Language Codes of the form DNZEMW000E/W/I:<br>
 * <ul>
 * <li>E indicates the message relates to an error condition/exception</li>
 * <li>W indicates the message relates to a warning/informational condition</li>
 * <li>I indicates the message relates to an informational condition</li>
 * </ul>
 */
public class Messages extends ListResourceBundle {
	/**
	 * Kept as a compile-time constant only; it has no row in CONTENTS, so no bundle lookup ever
	 * returns it.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * My class name. This value is equal
	 * to "com.ibm.vmcontrol.ws.common.localization.internal.Messages"
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws."
			+ "common.localization.internal.Messages";

	/**
	 * ListResourceBundle calls this when it builds its key-to-text table and turns each {key,
	 * text} row into an entry, so getString(ERR_BAD_OID) then yields the 753E text. A key with no
	 * row ends in MissingResourceException unless a parent bundle supplies it. A row with a null
	 * key or a null text makes that loading step throw.
	 */
	@Override
	public Object[][] getContents() {
		// Hands back the one static array itself rather than building rows on each call. Class
		// initialization fills CONTENTS before any instance can exist, so the array is already set
		// when this runs.
		return CONTENTS;
	}

	// =========================
	// General message ids.
	// =========================
	public static final String UndefinedCapabilityValue = "UndefinedCapabilityValue";

	//=========================
	// Reference message ids for performing validation, etc.
	//=========================
	public static final String ERR_SERVICE_NOT_FOUND = "ERR_SERVICE_NOT_FOUND";
	/**
	 * Text 752E takes one argument, the kind of object the JSON was expected to be, shown in
	 * brackets.
	 */
	public static final String ERR_JSON_NOT_SERVER = "ERR_JSON_NOT_SERVER";

	//=========================
	// Reference message ids for parsing JSON.
	//=========================
	public static final String ERR_BAD_OID = "ERR_BAD_OID";
	/**
	 * 754E and 758E (ERR_PARSING_JSON) open with the same words "Error parsing JSON string: {0}".
	 * Only 754E adds the advice to correct the input, so in logs the number is what tells the two
	 * apart.
	 */
	public static final String ERR_PARSING_SERVER_JSON = "ERR_PARSING_SERVER_JSON";
	/**
	 * 755E takes three arguments in this order: parameter name, parameter type, then the caught
	 * exception on its own line.
	 */
	public static final String ERR_CREATING_PROPS_ELEMENT = "ERR_CREATING_PROPS_ELEMENT";
	/**
	 * 757E takes only the selection list's name, not the rejected value; 773E-style detail is
	 * under ERR_BAD_SELECTIONLIST_PARAM.
	 */
	public static final String ERR_BAD_SELECTION_LIST = "ERR_BAD_SELECTION_LIST";
	/**
	 * 758E takes the string that failed to parse as its single argument.
	 */
	public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON";
	/**
	 * 759E joins its two arguments with a hyphen. With "disk" and "size", the text reads
	 * "parameter: disk-size".
	 */
	public static final String ERR_CREATING_PROPERTY_JSON = "ERR_CREATING_PROPERTY_JSON";
	/**
	 * The text carries the letter W (760W), so by the class's code scheme this is a warning in
	 * spite of the ERR_ prefix. It takes name, type and exception in the same order as 755E.
	 */
	public static final String ERR_CREATING_RULES_ELEMENT = "ERR_CREATING_RULES_ELEMENT";
	/**
	 * 761W has no placeholder and needs no arguments; like 760W, its severity letter is W although
	 * the name starts with ERR_.
	 */
	public static final String ERR_NULL_PARAM_TABLE = "ERR_NULL_PARAM_TABLE";
	/**
	 * 762E names no row. ERR_ROW_NOT_VALID (917E) is the variant that reports the key and the
	 * table.
	 */
	public static final String ERR_NULL_ROW = "ERR_NULL_ROW";
	/**
	 * 763E takes name and type, then puts the third argument on a line of its own.
	 */
	public static final String ERR_OBTAINING_PARAM_VALUE = "ERR_OBTAINING_PARAM_VALUE";
	/**
	 * 764E has no placeholder, so it reports the failure without naming the source.
	 */
	public static final String ERR_INVALID_DOM = "ERR_INVALID_DOM";
	/**
	 * 765E takes the parameter name and the rejected text. The text itself states "true" and
	 * "false" as the only accepted values.
	 */
	public static final String ERR_NOT_BOOLEAN_PARAM = "ERR_NOT_BOOLEAN_PARAM";
	/**
	 * 766E to 768E cover float parameters. This one takes the name and the value that failed to
	 * read as a number.
	 */
	public static final String ERR_NOT_FLOAT_PARAM = "ERR_NOT_FLOAT_PARAM";
	/**
	 * Arguments are name, given value, minimum. With ("ratio", "0.1", "0.5") the end reads "0.1 is
	 * less than 0.5".
	 */
	public static final String ERR_FLOAT_TOO_SMALL = "ERR_FLOAT_TOO_SMALL";
	/**
	 * Same argument order as 767E, with the maximum third. Unlike 767E, the given value is wrapped
	 * in double quotes.
	 */
	public static final String ERR_FLOAT_TOO_BIG = "ERR_FLOAT_TOO_BIG";
	/**
	 * 769E takes only the parameter name.
	 */
	public static final String ERR_UNKNOWN_PARAM = "ERR_UNKNOWN_PARAM";
	/**
	 * In the long group, 770W and 772W carry W while 771E carries E. So only the too-small case is
	 * an error by its letter.
	 */
	public static final String ERR_NOT_LONG_PARAM = "ERR_NOT_LONG_PARAM";
	/**
	 * Arguments are name, given value, minimum, matching the float case 767E.
	 */
	public static final String ERR_LONG_TOO_SMALL = "ERR_LONG_TOO_SMALL";
	/**
	 * Arguments are name, given value, maximum. The letter is W.
	 */
	public static final String ERR_LONG_TOO_BIG = "ERR_LONG_TOO_BIG";
	/**
	 * 773W takes the parameter name and the selection that matched no option.
	 */
	public static final String ERR_BAD_SELECTIONLIST_PARAM = "ERR_BAD_SELECTIONLIST_PARAM";
	/**
	 * 774W has the same two-argument shape as 773W, used for table parameters.
	 */
	public static final String ERR_BAD_TABLE_PARAM = "ERR_BAD_TABLE_PARAM";
	/**
	 * 775E takes name, value and minimum length in characters. The text ends with a line break.
	 */
	public static final String ERR_STRING_TOO_SMALL = "ERR_STRING_TOO_SMALL";
	/**
	 * 776E quotes the value. With ("host", "abcdef", "4") it ends "\"abcdef\" is greater than 4
	 * characters." followed by a line break.
	 */
	public static final String ERR_STRING_TOO_BIG = "ERR_STRING_TOO_BIG";
	/**
	 * 777E takes property, intended value and cause, set apart by colons in that order.
	 */
	public static final String ERR_SETTING_PROPERTY = "ERR_SETTING_PROPERTY";
	/**
	 * 778E takes what was being marshalled. 784E is the XML counterpart with the same single
	 * argument.
	 */
	public static final String ERR_MARSHAL_CAPABILITY_JSON = "ERR_MARSHAL_CAPABILITY_JSON";
	/**
	 * 779E takes the properties first and the writer second. 785E mirrors it for XML.
	 */
	public static final String ERR_WRITING_CAPABILITY_JSON = "ERR_WRITING_CAPABILITY_JSON";
	/**
	 * 780W covers text output and is a warning, while its JSON and XML siblings 778E and 784E are
	 * errors.
	 */
	public static final String ERR_MARSHAL_CAPABILITY_TEXT = "ERR_MARSHAL_CAPABILITY_TEXT";

	//=========================
	// Reference message ids for Marshaling XML
	//=========================
	public static final String WARN_CREATING_XML_ELEMENT = "WARN_CREATING_XML_ELEMENT";
	/**
	 * Like WARN_CREATING_XML_ELEMENT (781E), this carries E in its text (782E) despite the WARN_
	 * prefix. It takes the unsupported type.
	 */
	public static final String WARN_UNSUPPORTED_PARAM_TYPE = "WARN_UNSUPPORTED_PARAM_TYPE";
	/**
	 * 783E's "\n" + "\n" leaves a blank line between the statement and the support advice.
	 */
	public static final String WARN_MARSHALLER_NOT_IMPLEMENTED = "WARN_MARSHALLER_NOT_IMPLEMENTED";
	/**
	 * Same single argument as the JSON form 778E.
	 */
	public static final String ERR_MARSHAL_CAPABILITY_XML = "ERR_MARSHAL_CAPABILITY_XML";
	/**
	 * Two arguments, properties then writer, as in 779E.
	 */
	public static final String ERR_WRITING_CAPABILITY_XML = "ERR_WRITING_CAPABILITY_XML";
	
	/**
	 * 787E wraps the parameter name in double quotes where most texts use square brackets.
	 */
	public static final String ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS = "ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS";

	//=========================
	// Reference message ids for parsing construcing and writing representations
	//=========================
	public static final String ERR_CREATING_CAPABILITY_REP = "ERR_CREATING_CAPABILITY_REP";

	//=========================
	// Reference message ids for reading representation
	//=========================
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";

	//=========================
	// Reference message ids for reading objects of type Representation
	//=========================
	public static final String ERROR_READING_REPRESENTATION = "ERROR_READING_REPRESENTATION";

	//=========================
	// Reference message ids for XSLT transformations
	//=========================
	// XSLT
	public static final String NULL_XSLT_STREAM = "NULL_XSLT_STREAM";
	/**
	 * 817E, 819E and 821E report compile failures for stream, file and reader sources. All take
	 * the XSLT name first; the file and reader forms add the source as a second argument.
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_STREAM = "ERROR_COMPILING_XSLT_FROM_STREAM";
	/**
	 * 818E takes the XSLT name.
	 */
	public static final String XSLT_NOT_FOUND = "XSLT_NOT_FOUND";
	/**
	 * Arguments are XSLT name, then file.
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_FILE = "ERROR_COMPILING_XSLT_FROM_FILE";
	/**
	 * 820E has no placeholder.
	 */
	public static final String NULL_XSLT_READER = "NULL_XSLT_READER";
	/**
	 * Arguments are XSLT name, then reader.
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_READER = "ERROR_COMPILING_XSLT_FROM_READER";
	/**
	 * 822E takes the XML file name. 829E is the matching text for a missing XSLT file.
	 */
	public static final String XSLT_XML_SOURCE_DOES_NOT_EXIST = "XSLT_XML_SOURCE_DOES_NOT_EXIST";
	/**
	 * Arguments are the XML file first and the XSLT second. 831E uses the same first sentence and
	 * order and differs only in its advice line.
	 */
	public static final String ERROR_TRANSFORMING_XSLT_FILE = "ERROR_TRANSFORMING_XSLT_FILE";
	/**
	 * 824E has no placeholder.
	 */
	public static final String XSLT_NULL_XML_READER = "XSLT_NULL_XML_READER";
	/**
	 * 825E is the one text in this XSLT group that ends without an advice line.
	 */
	public static final String ERROR_TRANSFORMING_XSLT_READER = "ERROR_TRANSFORMING_XSLT_READER";
	/**
	 * 827E takes the XSLT name, while 838E (XSLT_ERROR_TRANSFORMING_XML_STREAM) takes no argument.
	 */
	public static final String ERROR_TRANSFORMING_XML_STREAM = "ERROR_TRANSFORMING_XML_STREAM";
	/**
	 * 828E takes the name under which the XSLT was looked up.
	 */
	public static final String XSLT_NOT_REGISTERED = "XSLT_NOT_REGISTERED";
	/**
	 * 829E takes the XSLT file name.
	 */
	public static final String XSLT_FILE_DOES_NOT_EXIST = "XSLT_FILE_DOES_NOT_EXIST";
	/**
	 * 830E takes the XSLT name.
	 */
	public static final String ERROR_CREATING_XSLT_TRANSFORM_FILE = "ERROR_CREATING_XSLT_TRANSFORM_FILE";
	/**
	 * Same argument order as 823E, XML file then XSLT, but advises correcting the XML.
	 */
	public static final String XSLT_ERROR_TRANSFORMING_XML_FILE = "XSLT_ERROR_TRANSFORMING_XML_FILE";
	/**
	 * 832E and 871E (XSLT_NULL_XML_FILE) have identical wording, so only the number tells the
	 * reports apart.
	 */
	public static final String XSLT_NULL_XML_SOURCE_FILE = "XSLT_NULL_XML_SOURCE_FILE";
	/**
	 * 833E has no placeholder.
	 */
	public static final String NULL_XSLT_FILE = "NULL_XSLT_FILE";
	/**
	 * 834E takes the reader.
	 */
	public static final String ERROR_CREATING_XSLT_TRANSFORM_READER = "ERROR_CREATING_XSLT_TRANSFORM_READER";
	/**
	 * 836E has no placeholder.
	 */
	public static final String XSLT_NULL_XML_SOURCE_STREAM = "XSLT_NULL_XML_SOURCE_STREAM";
	/**
	 * 837E has no placeholder.
	 */
	public static final String ERROR_CREATING_XSLT_TRANSFORM_STREAM = "ERROR_CREATING_XSLT_TRANSFORM_STREAM";
	/**
	 * 838E has no placeholder.
	 */
	public static final String XSLT_ERROR_TRANSFORMING_XML_STREAM = "XSLT_ERROR_TRANSFORMING_XML_STREAM";
	/**
	 * Wording matches 832E exactly.
	 */
	public static final String XSLT_NULL_XML_FILE = "XSLT_NULL_XML_FILE";
	/**
	 * 872E has no placeholder.
	 */
	public static final String XSLT_NULL_XSL_FILE = "XSLT_NULL_XSL_FILE";

	// XML Util
	public static final String XML_UTIL_NULL_DOCUMENT = "XML_UTIL_NULL_DOCUMENT";
	/**
	 * 879W shows both members of the rejected pair in brackets, element first.
	 */
	public static final String XML_UTIL_NULL_ELEMENT_NAME = "XML_UTIL_NULL_ELEMENT_NAME";
	/**
	 * 880I is informational. With ("name", "n/a") it reads "Null value found for element name.
	 * Setting value to \"n/a\"."
	 */
	public static final String XML_UTIL_NULL_VALUE = "XML_UTIL_NULL_VALUE";

	//=========================
	// Reference message ids for HTTP connection issues
	//=========================
	public static final String JOBS_API_URI_NOT_FOUND = "JOBS_API_URI_NOT_FOUND";
	/**
	 * 882W has no placeholder.
	 */
	public static final String VMCONTROL_PROPERTIES_FILE_NOT_FOUND = "VMCONTROL_PROPERTIES_FILE_NOT_FOUND";

	//=========================
	// Reference message ids for servers
	//=========================
	public static final String ERR_BAD_SERVER_OID = "ERR_BAD_SERVER_OID";
	/**
	 * 884E omits the server. 883E (ERR_BAD_SERVER_OID) takes the OID first and the server second.
	 */
	public static final String ERR_BAD_SERVER_OID2 = "ERR_BAD_SERVER_OID2";
	/**
	 * 885E shows name and value as a bracketed pair.
	 */
	public static final String ERR_CREATING_PARAMETER = "ERR_CREATING_PARAMETER";

	//=========================
	// Reference message ids for creating representations
	//=========================
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";

	//=========================
	// Reference message ids for performing validation, etc.
	//=========================
	public static final String ERR_BAD_JSON_REQUEST = "ERR_BAD_JSON_REQUEST";
	/**
	 * 888I is informational and needs no arguments.
	 */
	public static final String VALIDATION_SUCCESSFUL = "VALIDATION_SUCCESSFUL";
	/**
	 * 889E sets its argument between two line breaks, so a multi-line reason stands apart from the
	 * surrounding text.
	 */
	public static final String VALIDATION_FAILED = "VALIDATION_FAILED";
	/**
	 * 890E takes a description of the object that was null.
	 */
	public static final String FILTER_NULL = "FILTER_NULL";
	public static final String SYSTEM_STATE_NULL = "SYSTEM_STATE_NULL";
	/**
	 * 892E shares its first sentence with 914E (ERR_NULL_DATE_FILTER); only the advice line
	 * differs.
	 */
	public static final String COMPARE_STRING_NULL = "COMPARE_STRING_NULL";
	/**
	 * 893E has no placeholder.
	 */
	public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";

	//=========================
	// Reference message ids for writing/marshalling to JSON
	//=========================
	public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";
	/**
	 * 895E takes the failure detail.
	 */
	public static final String ERROR_WRITING_JSON_STREAM = "ERROR_WRITING_JSON_STREAM";

	//=========================
	// Reference message ids for performing XML parsing, transformation, etc.
	//=========================
	public static final String ERROR_CREATING_DOM_BUILDER = "ERROR_CREATING_DOM_BUILDER";
	/**
	 * 897E has no placeholder.
	 */
	public static final String ERROR_PARSING_XML_READER = "ERROR_PARSING_XML_READER";


	// JSON Util
	public static final String CANNOT_RENAME_JSON_PROPERTY = "CANNOT_RENAME_JSON_PROPERTY";
	/**
	 * The text writes doesn''t. When formatted with java.text.MessageFormat, a doubled quote
	 * yields one apostrophe, while a lone one starts a quoted section in which placeholders are
	 * not replaced. Any new apostrophe in a text that is formatted must therefore be doubled.
	 */
	public static final String JSON_UTIL_NULL_OBJECT = "JSON_UTIL_NULL_OBJECT";
	/**
	 * 927W shows the ignored property and value as a bracketed pair.
	 */
	public static final String JSON_UTIL_NULL_PROPERTY_NAME = "JSON_UTIL_NULL_PROPERTY_NAME";
	/**
	 * 928I pads its second argument with two spaces on each side inside the quotes. "x" appears as
	 * "  x  ".
	 */
	public static final String JSON_UTIL_NULL_PROPERTY_VALUE = "JSON_UTIL_NULL_PROPERTY_VALUE";

	// Parameter tables, progress, licensing and workload deployment
	public static final String PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED";
	/**
	 * 900E and 901E carry E although their texts say the table will only be ignored.
	 */
	public static final String PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED";
	/**
	 * 903E puts the resource in double quotes and advises a retry.
	 */
	public static final String ERR_PROGRESS_NOT_FOUND = "ERR_PROGRESS_NOT_FOUND";
	/**
	 * 904I is informational and takes the resource name.
	 */
	public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL";
	/**
	 * 905E takes the rejected value. The text spells out the expected shape of four dot-separated
	 * numbers.
	 */
	public static final String BAD_VERSION_FORMAT = "BAD_VERSION_FORMAT";
	/**
	 * 906E takes the key and the rejected value. The expected row shape is columnId:value pairs
	 * separated by semicolons.
	 */
	public static final String ERROR_VALIDATION_MISSING_ROW_VALUE = "ERROR_VALIDATION_MISSING_ROW_VALUE";
	/**
	 * 907E takes the key and the unrecognized column id.
	 */
	public static final String ERROR_VALIDATION_BAD_TABLE_COLUMN_ID = "ERROR_VALIDATION_BAD_TABLE_COLUMN_ID";
	/**
	 * 908E has no placeholder.
	 */
	public static final String ERROR_NULL_MANAGEABLE_ELEMENT = "ERROR_NULL_MANAGEABLE_ELEMENT";
	/**
	 * The joined pieces read "The {0}  {1}  {2} offering license", so with ("A", "B", "C") the
	 * text starts "The A  B  C offering license", with two spaces between arguments.
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE = "ERR_INVALID_OFFERING_LICENSE";
	/**
	 * 911E has no placeholder.
	 */
	public static final String JOB_SERVICE_UNAVAILABLE = "JOB_SERVICE_UNAVAILABLE";
	/**
	 * 912E has no placeholder.
	 */
	public static final String ERR_INVALID_ADDREMOVEHOST_OPERATION = "ERR_INVALID_ADDREMOVEHOST_OPERATION";
	/**
	 * 913E has no placeholder.
	 */
	public static final String ERR_INVALID_REMOVE_HOST = "ERR_INVALID_REMOVE_HOST";
	/**
	 * 914E takes the value being compared against.
	 */
	public static final String ERR_NULL_DATE_FILTER = "ERR_NULL_DATE_FILTER";
	/**
	 * 915E takes the rejected property name.
	 */
	public static final String ERR_NOT_OVF_PARAM = "ERR_NOT_OVF_PARAM";
	/**
	 * 916E takes the user, in double quotes.
	 */
	public static final String ERR_USER_NOT_AUTH = "ERR_USER_NOT_AUTH";
	/**
	 * 917E takes the row key first and the table second.
	 */
	public static final String ERR_ROW_NOT_VALID = "ERR_ROW_NOT_VALID";
	/**
	 * 918E has no placeholder. The text states that every set in customizationSets needs an
	 * instanceid.
	 */
	public static final String ERR_MISSING_INSTANCE_ID = "ERR_MISSING_INSTANCE_ID";
	/**
	 * 919E takes the repeated instanceid.
	 */
	public static final String ERR_DUP_INSTANCE_ID = "ERR_DUP_INSTANCE_ID";
	/**
	 * 920E takes the rejected value. The text requires a number greater than 0.
	 */
	public static final String ERR_WORKLOAD_INVALID_NUM2DEPLOY = "ERR_WORKLOAD_INVALID_NUM2DEPLOY";
	/**
	 * 921E and 922E have no placeholder; they cover numberToDeploy set to 1 and numberToDeploy
	 * unset.
	 */
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1 = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1";
	/**
	 * No placeholder; this is the unset counterpart of 921E.
	 */
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET";
	/**
	 * 923E takes the list of rejected query parameters.
	 */
	public static final String VALIDATION_PARAMETERS_NOT_VALID = "VALIDATION_PARAMETERS_NOT_VALID";
	/**
	 * 924E takes the rejected input data.
	 */
	public static final String VALIDATION_DATA_NOT_VALID = "VALIDATION_DATA_NOT_VALID";
	/**
	 * 925E takes the property first and the array name second.
	 */
	public static final String VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES = "VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES";
	/**
	 * 929W takes the row key and the caught exception.
	 */
	public static final String ERR_ADDING_ROW_TO_TABLE_JSON = "ERR_ADDING_ROW_TO_TABLE_JSON";
	/**
	 * 930W takes parameter, column label and exception, in that order.
	 */
	public static final String ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON = "ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON";
	/**
	 * 931W takes the column name.
	 */
	public static final String PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED = "PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED";
	/**
	 * 932W takes the rejected query parameters. The text ties the rejection to the ISDAPIVersion
	 * header being absent or low.
	 */
	public static final String DEFAULT_PARAMETERS_NOT_VALID = "DEFAULT_PARAMETERS_NOT_VALID";
	/**
	 * 933E takes five arguments. With ("size", "disk", "0", "1", "10") it reads "...for the size
	 * column for the disk parameter [0] is outside of the min/max range for the column [1, 10]".
	 */
	public static final String PARAMETER_LONG_OUTSIDE_RANGE = "PARAMETER_LONG_OUTSIDE_RANGE";
	/**
	 * 934E takes a single argument, placed right after "error message:- ".
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT = "ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT";
	/**
	 * 935E uses the same first three arguments as 933E: column, parameter, value.
	 */
	public static final String PARAMETER_LONG_REQUIRED = "PARAMETER_LONG_REQUIRED";


	/**
	 * Each row is {key, text}. Row order does not affect lookup: the JSON_UTIL rows sit after 925E
	 * although their constants are declared earlier. Keys should stay distinct so that a lookup
	 * has one text to return.
	 */
	private static final Object[][] CONTENTS = {
			{
					UndefinedCapabilityValue,
					"UNDEFINED"
			},
			{
					ERR_SERVICE_NOT_FOUND,
					"DNZEMW751E A Director service necessary to fulfill the operation is not available: [{0}]\n"
							+ "Retry the request."
			},
			{
					ERR_JSON_NOT_SERVER,
					"DNZEMW752E The given JSON object is not a [{0}].\n"
							+ "Correct the input and retry the request."
			},
			{
					ERR_BAD_OID,
					"DNZEMW753E Server OID needs to be a long value. Passed-in value was [{0}].\n"
							+ "Correct the value and retry the request."
			},
			{
					ERR_PARSING_SERVER_JSON,
					"DNZEMW754E Error parsing JSON string: {0}.\n"
							+ "Correct the input and retry the request."
			},
			{
					ERR_CREATING_PROPS_ELEMENT,
					"DNZEMW755E Error creating element [property] for parameter {0} of type {1}\n"
							+ "Exception caught: {2}\n"
							+ "Correct the value and retry the request."
			},
			{
					ERR_BAD_SELECTION_LIST,
					"DNZEMW757E Selection list {0} did not have a valid value."
			},
			{
					ERR_PARSING_JSON,
					"DNZEMW758E Error parsing JSON string: {0} "
			},
			{
					ERR_CREATING_PROPERTY_JSON,
					"DNZEMW759E Error creating property for the given JSON parameter: {0}-{1} "
			},
			{
					ERR_CREATING_RULES_ELEMENT,
					"DNZEMW760W Error creating element \"rules\" for parameter {0} of "
							+ "type {1}\n"
							+ "Exception caught: {2} "
			},
			{
					ERR_NULL_PARAM_TABLE,
					"DNZEMW761W Parameter table is null."
			},
			{
					ERR_NULL_ROW,
					"DNZEMW762E Row is null. Correct the value to select an existing row and retry the request."
			},
			{
					ERR_OBTAINING_PARAM_VALUE,
					"DNZEMW763E Error obtaining value for parameter {0} of type {1}\n{2} "
			},
			{
					ERR_INVALID_DOM,
					"DNZEMW764E Parsing of source did not yield a valid DOM document.\n"
							+ "Correct the source and retry the request."
			},
			{
					ERR_NOT_BOOLEAN_PARAM,
					"DNZEMW765E The value of boolean Parameter [{0}] was not a boolean value: {1}\n"
							+ "Value must be \"true\" or \"false\"."
			},
			{
					ERR_NOT_FLOAT_PARAM,
					"DNZEMW766E The value of float Parameter [{0}] was not a number: {1}\n"
							+ "Correct the value and retry the request."
			},
			{
					ERR_FLOAT_TOO_SMALL,
					"DNZEMW767E The value of float Parameter [{0}] was less than the minimum value allowed: {1} is less than {2} "
			},
			{
					ERR_FLOAT_TOO_BIG,
					"DNZEMW768E The value of float Parameter [{0}] was greater than the maximum value allowed: \"{1}\" is greater than {2}."
			},
			{
					ERR_UNKNOWN_PARAM,
					"DNZEMW769E Parameter [{0}] is not a known customizable parameter."
			},
			{
					ERR_NOT_LONG_PARAM,
					"DNZEMW770W The value of long Parameter [{0}] was not a number: {1} "
			},
			{
					ERR_LONG_TOO_SMALL,
					"DNZEMW771E The value of long Parameter [{0}] was less than the minimum value allowed: {1} is less than {2} "
			},
			{
					ERR_LONG_TOO_BIG,
					"DNZEMW772W The value of long Parameter [{0}] was greater than the maximum value allowed: {1} is greater than {2}."
			},
			{
					ERR_BAD_SELECTIONLIST_PARAM,
					"DNZEMW773W The value of selection list Parameter [{0}] is not a valid selection: {1} "
			},
			{
					ERR_BAD_TABLE_PARAM,
					"DNZEMW774W The value of table Parameter [{0}] is not a valid selection: {1} "
			},
			{
					ERR_STRING_TOO_SMALL,
					"DNZEMW775E The value of string Parameter [{0}] was less than the minimum required length: {1} is less than {2} characters.\n"
			},
			{
					ERR_STRING_TOO_BIG,
					"DNZEMW776E The value of string Parameter [{0}] was greater than the maximum allowed length: \"{1}\" is greater than {2} characters.\n"
			},
			{
					ERR_SETTING_PROPERTY,
					"DNZEMW777E Error setting property : {0} to: {1}: {2} "
			},
			{
					ERR_MARSHAL_CAPABILITY_JSON,
					"DNZEMW778E Error marshalling virtualization properties: {0} into JSON."
			},
			{
					ERR_WRITING_CAPABILITY_JSON,
					"DNZEMW779E Error writing JSON of virtualization properties: {0} to writer {1} "
			},
			{
					ERR_MARSHAL_CAPABILITY_TEXT,
					"DNZEMW780W Error marshalling capability: {0} into text."
			},
			{
					WARN_CREATING_XML_ELEMENT,
					"DNZEMW781E Error creating element [{0}]. It will be ignored."
			},
			{
					WARN_UNSUPPORTED_PARAM_TYPE,
					"DNZEMW782E Unsupported parameter type: {0} "
			},
			{
					WARN_MARSHALLER_NOT_IMPLEMENTED,
					"DNZEMW783E Marshaller for {0} has not yet been implemented.\n"
							+ "\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					ERR_MARSHAL_CAPABILITY_XML,
					"DNZEMW784E Error marshalling virtualization properties: {0} into XML."
			},
			{
					ERR_WRITING_CAPABILITY_XML,
					"DNZEMW785E Error writing XML of virtualization properties: {0} to writer {1} "
			},
			{
					ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS,
					"DNZEMW787E Parameter \"{0}\" has no customization options. Do not try to customize it."
			},
			{
					ERR_CREATING_CAPABILITY_REP,
					"DNZEMW788E Error creating Capability {0} representation: {1}\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					ERR_NULL_MEDIA_TYPE,
					"DNZEMW789E Media type is null. If the problem persists, contact Software Support."
			},
			{
					ERROR_READING_REPRESENTATION,
					"DNZEMW815E Error while reading representation data: {0}"
			},
			{
					NULL_XSLT_STREAM,
					"DNZEMW816E XSLT stream is null. Please verify the XSLT stream source."
			},
			{
					ERROR_COMPILING_XSLT_FROM_STREAM,
					"DNZEMW817E Error compiling XSLT {0} from byte stream.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					XSLT_NOT_FOUND,
					"DNZEMW818E XSLT {0} not found.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					ERROR_COMPILING_XSLT_FROM_FILE,
					"DNZEMW819E Error compiling XSLT {0} from file {1}\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					NULL_XSLT_READER,
					"DNZEMW820E XSLT reader is null.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					ERROR_COMPILING_XSLT_FROM_READER,
					"DNZEMW821E Error compiling XSLT {0} from reader {1}.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					XSLT_XML_SOURCE_DOES_NOT_EXIST,
					"DNZEMW822E XML source file {0} does not exist.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					ERROR_TRANSFORMING_XSLT_FILE,
					"DNZEMW823E Error transforming XML file {0} with XSLT {1}.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					XSLT_NULL_XML_READER,
					"DNZEMW824E XML source reader is null.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					ERROR_TRANSFORMING_XSLT_READER,
					"DNZEMW825E Error transforming XML in reader with XSLT {0}"
			},
			{
					ERROR_TRANSFORMING_XML_STREAM,
					"DNZEMW827E Error transforming XML stream with XSLT {0}\n"
							+ "Correct the XML and retry the request."
			},
			{
					XSLT_NOT_REGISTERED,
					"DNZEMW828E XSLT named {0} has not been registered. Please register the XSLT first."
			},
			{
					XSLT_FILE_DOES_NOT_EXIST,
					"DNZEMW829E XSLT file {0} does not exist.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					ERROR_CREATING_XSLT_TRANSFORM_FILE,
					"DNZEMW830E Error creating transformer for XSLT {0}.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					XSLT_ERROR_TRANSFORMING_XML_FILE,
					"DNZEMW831E Error transforming XML file {0} with XSLT {1}.\n"
							+ "Correct the XML and retry the request."
			},
			{
					XSLT_NULL_XML_SOURCE_FILE,
					"DNZEMW832E XML source file is null.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					NULL_XSLT_FILE,
					"DNZEMW833E XSLT file is null.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					ERROR_CREATING_XSLT_TRANSFORM_READER,
					"DNZEMW834E Error creating transformer for XSLT using reader {0}.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					XSLT_NULL_XML_SOURCE_STREAM,
					"DNZEMW836E XML source stream is null.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					ERROR_CREATING_XSLT_TRANSFORM_STREAM,
					"DNZEMW837E Error creating transformer for XSLT from stream.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					XSLT_ERROR_TRANSFORMING_XML_STREAM,
					"DNZEMW838E Error transforming XML stream using the XSLT stream.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					XSLT_NULL_XML_FILE,
					"DNZEMW871E XML source file is null.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					XSLT_NULL_XSL_FILE,
					"DNZEMW872E Xsl source file is null.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					XML_UTIL_NULL_DOCUMENT,
					"DNZEMW878E Null Document or Element received: {0}, {1}.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					XML_UTIL_NULL_ELEMENT_NAME,
					"DNZEMW879W Null value found. Ignoring new text element-value pair: [{0}, {1}]."
			},
			{
					XML_UTIL_NULL_VALUE,
					"DNZEMW880I Null value found for element {0}. Setting value to \"{1}\"."
			},
			{
					JOBS_API_URI_NOT_FOUND,
					"DNZEMW881E Management server Jobs API URI is unknown. This will have significant negative implications for asynchronous operations in the virtualization manager REST APIs."
			},
			{
					VMCONTROL_PROPERTIES_FILE_NOT_FOUND,
					"DNZEMW882W The virtualization manager web services properties file could not be loaded."
			},
			{
					ERR_BAD_SERVER_OID,
					"DNZEMW883E Illegal OID {0} for Server {1} "
			},
			{
					ERR_BAD_SERVER_OID2,
					"DNZEMW884E Illegal OID {0} for the requested Server."
			},
			{
					ERR_CREATING_PARAMETER,
					"DNZEMW885E Error creating Parameter for name-value pair: [{0}, {1}]."
			},
			{
					ERR_CREATING_RESOURCE_REPRESENTATION,
					"DNZEMW886E Error creating {0} representation for: {1}."
			},
			{
					ERR_BAD_JSON_REQUEST,
					"DNZEMW887E Error parsing the given JSON representation: {0}. Correct the input and retry the request."
			},
			{
					VALIDATION_SUCCESSFUL,
					"DNZEMW888I Resource validation was successful."
			},
			{
					VALIDATION_FAILED,
					"DNZEMW889E Resource validation failed: \n{0}\n"
							+ "Correct the input string and retry the request."
			},
			{
					FILTER_NULL,
					"DNZEMW890E Cannot filter null object: {0}.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					SYSTEM_STATE_NULL,
					"DNZEMW891E The given system's state is null. If the problem persists, contact Software Support."
			},
			{
					COMPARE_STRING_NULL,
					"DNZEMW892E String to compare against {0} was null.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					QUERY_PARAMETERS_NULL,
					"DNZEMW893E Query parameters are null. If the problem persists, contact Software Support."
			},
			{
					ERROR_MARSHALLING,
					"DNZEMW894E Error marshalling: {0} "
			},
			{
					ERROR_WRITING_JSON_STREAM,
					"DNZEMW895E Error writing JSON stream: {0} "
			},
			{
					ERROR_CREATING_DOM_BUILDER,
					"DNZEMW896E Error creating XML DOM builders."
			},
			{
					ERROR_PARSING_XML_READER,
					"DNZEMW897E Error parsing XML in reader."
			},
			{
					CANNOT_RENAME_JSON_PROPERTY,
					"DNZEMW898E Cannot rename property {0} because it doesn''t exist in the given JSON object.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED,
					"DNZEMW900E Parameter table named [{0}] does not have any selection options, so it will be ignored."
			},
			{
					PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED,
					"DNZEMW901E Parameter table named [{0}] does not have any headings, so it will be ignored."
			},
			{
					ERR_PROGRESS_NOT_FOUND,
					"DNZEMW903E There is no progress associated with resource \"{0}\"\n"
							+ "Retry the request."
			},
			{
					RESOURCE_OID_NULL,
					"DNZEMW904I Resource {0} OID is null.The URI for this resource was not printed."
			},
			{
					BAD_VERSION_FORMAT,
					"DNZEMW905E The format of the ISDAPIVersion value is incorrect: {0}\n"
							+ "Format is #.#.#.# Example: 6.2.0.0"
			},
			{
					ERROR_VALIDATION_MISSING_ROW_VALUE,
					"DNZEMW906E The value of the row being added for key: \"{0}\" has an incorrect format: \"{1}\". The format should be: columnId:value;..."
			},
			{
					ERROR_VALIDATION_BAD_TABLE_COLUMN_ID,
					"DNZEMW907E The value of the row being added for key: \"{0}\" has an unknown columnId specified: \"{1}\".\n"
							+ "Correct the value and retry the request."
			},
			{
					ERROR_NULL_MANAGEABLE_ELEMENT,
					"DNZEMW908E An internal error occurred attempting to add the resource to the temporary persistence. Retry the request. If the error persists, contact Software Support."
			},
			{
					ERR_INVALID_OFFERING_LICENSE,
					"DNZEMW910E The {0} " + " {1} " + " {2} "
							+ "offering license is invalid or expired." +
							"To purchase a license, contact your representative."
			},
			{
					JOB_SERVICE_UNAVAILABLE,
					"DNZEMW911E The job service is not available. Retry the request. If the error persists, contact Software Support."
			},
			{
					ERR_INVALID_ADDREMOVEHOST_OPERATION,
					"DNZEMW912E Invalid Parameter. Add and remove host cannot be performed in single request. Correct the value and retry the request."
			},
			{
					ERR_INVALID_REMOVE_HOST,
					"DNZEMW913E Only one host can be removed in a single request. Correct the value and retry the request."
			},
			{
					ERR_NULL_DATE_FILTER,
					"DNZEMW914E String to compare against {0} was null. Correct the value and retry the request."
			},
			{
					ERR_NOT_OVF_PARAM,
					"DNZEMW915E [{0}] is not a valid customization property. Correct the value and retry the request."
			},
			{
					ERR_USER_NOT_AUTH,
					"DNZEMW916E \"{0}\" is not authorized to access the requested resource. Retry the request with an authorized user."
			},
			{
					ERR_ROW_NOT_VALID,
					"DNZEMW917E Row with key {0} does not exist in the {1} table. Correct the input and retry the request."
			},
			{
					ERR_MISSING_INSTANCE_ID,
					"DNZEMW918E The instanceid property was not specified for one or more set of properties in the customizationSets. It must be specified for all sets of properties in customizationSets. Correct the input and retry the request."
			},
			{
					ERR_DUP_INSTANCE_ID,
					"DNZEMW919E The instanceid property [{0}] was specified multiple times in the customizationSets. Each set of properties in customizationSets must have a unique instanceid. Correct the input and retry the request."
			},
			{
					ERR_WORKLOAD_INVALID_NUM2DEPLOY,
					"DNZEMW920E The value for numberToDeploy is not valid: {0}. It must be a numeric value greater than 0.\n"
							+ "Correct the input and retry the request."
			},
			{
					ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1,
					"DNZEMW921E Cannot use the customizationSets construct when the numberToDeploy property is set to 1. Correct the input and retry the request."
			},
			{
					ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET,
					"DNZEMW922E Cannot use the customizationSets construct when the numberToDeploy property is not set. Correct the input and retry the request."
			},
			{
					VALIDATION_PARAMETERS_NOT_VALID,
					"DNZEMW923E The given query parameters [ {0} ] are not valid for the request. Please correct the input and retry the request."
			},
			{
					VALIDATION_DATA_NOT_VALID,
					"DNZEMW924E The given input data[ {0} ] not valid for the request. Please correct the input and retry the request."
			},
			{
					VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES,
					"DNZEMW925E The given property {0} in the {1} JSON array is not valid for the request. Please correct the input and retry the request."
			},
			{
					JSON_UTIL_NULL_OBJECT,
					"DNZEMW926E Null JSON object received: {0},{1}.\n"
							+ "If the problem persists, contact Software Support."
			},
			{
					JSON_UTIL_NULL_PROPERTY_NAME,
					"DNZEMW927W Property not found. Ignoring property-value pair: [{0},{1}]."
			},
			{
					JSON_UTIL_NULL_PROPERTY_VALUE,
					"DNZEMW928I Null value found for property {0}. Setting value to \"  {1}  \"."
			},
			{
					ERR_ADDING_ROW_TO_TABLE_JSON,
					"DNZEMW929W Error adding row with key :{0} to parameter table.\nException caught: {1}."
			},
			{
					ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON,
					"DNZEMW930W Error occurred while adding the given parameter: {0} of column label {1} to parameter table.\nException caught: {2}."
			},
			{
					PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED,
					"DNZEMW931W The column {0} does not have any properties."
			},
			{
					DEFAULT_PARAMETERS_NOT_VALID,
					"DNZEMW932W The given query parameters [ {0} ] are not valid for the request when the ISDAPIVersion http header is not set or is set to 6.1.2.0 or less. Please correct the input and retry the request."
			},
			{
					PARAMETER_LONG_OUTSIDE_RANGE,
					"DNZEMW933E Value specified for the {0} column for the {1} parameter ["+"{2}] is outside of the min/max range for the column "+
							"["+"{3}, {4}]"
			},
			{
			ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT,
			"DNZEMW934E The offering license is invalid or expired."
					+ "Please review the included error message:- "+ "{0} To purchase a license, contact your representative."
			},
			{
					PARAMETER_LONG_REQUIRED,
					"DNZEMW935E Value specified for the {0} column for the {1} parameter ["+"{2}] is not numeric."
			}
	}; // End of list...
} // End class.
