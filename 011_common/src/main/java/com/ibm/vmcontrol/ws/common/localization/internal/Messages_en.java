/*
 * Supplies the English text for a set of message keys through Java's ListResourceBundle mechanism.
 * Each public String constant is a key whose value is the same text as its name. The static
 * CONTENTS table pairs each key with a display string, and most of those strings are a message
 * identifier followed by text with numbered {n} placeholders. ResourceBundle calls getContents,
 * builds its lookup table from the returned pairs, and then answers getString or getObject by key.
 * Referring to the constants rather than to literal strings keeps a key and its table row aligned.
 */
package com.ibm.vmcontrol.ws.common.localization.internal;

import java.util.ListResourceBundle;

/**
 * Message resource "en" document
 * 
 * 
 */
public class Messages_en extends ListResourceBundle {
	/**
	 * This is not a key in CONTENTS, so a bundle lookup can never return it. It is reachable only
	 * as a Java constant.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Holds the fully qualified name of this class, spelled out to match the package and class
	 * declarations. Nothing derives it, so it must be edited by hand if the class is renamed or
	 * moved. It is not a bundle key either.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.common.localization.internal.Messages_en";//$NON-NLS-1$

	/**
	 * The bundle matches on the string value, not on the Java field name. Renaming a field keeps
	 * lookups working, but changing a value breaks any code that spells the key out as a literal.
	 * This key maps to a bare word with no identifier and no placeholders, so its text can be
	 * shown without formatting.
	 */
	public static final String UndefinedCapabilityValue = "UndefinedCapabilityValue";// $NON-NLS-0$

	/**
	 * The text takes one argument, shown inside square brackets. A newline then puts the retry
	 * advice on a second line.
	 */
	public static final String ERR_SERVICE_NOT_FOUND = "ERR_SERVICE_NOT_FOUND";// $NON-NLS-0$
	/**
	 * Argument {0} names the kind of object that was expected. For example, "Host" renders as "The
	 * given JSON object is not a [Host]."
	 */
	public static final String ERR_JSON_NOT_SERVER = "ERR_JSON_NOT_SERVER";// $NON-NLS-0$
	/**
	 * The text says the OID must be a long value and echoes the rejected input in brackets as {0}.
	 */
	public static final String ERR_BAD_OID = "ERR_BAD_OID";// $NON-NLS-0$
	/**
	 * Shares its first sentence with ERR_PARSING_JSON, but this row adds a retry line after a
	 * newline. Choose between the two by whether that advice line is wanted.
	 */
	public static final String ERR_PARSING_SERVER_JSON = "ERR_PARSING_SERVER_JSON";// $NON-NLS-0$
	/**
	 * Needs three arguments in this order: parameter name, parameter type, then the caught
	 * exception text. If this is formatted with MessageFormat, an argument that is left out leaves
	 * its placeholder, such as {2}, printed literally.
	 */
	public static final String ERR_CREATING_PROPS_ELEMENT = "ERR_CREATING_PROPS_ELEMENT";// $NON-NLS-0$
	public static final String ERR_BAD_SELECTION_LIST = "ERR_BAD_SELECTION_LIST";// $NON-NLS-0$
	/**
	 * The stored text ends with a space after {0}, and that space appears in the output.
	 */
	public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON";// $NON-NLS-0$
	/**
	 * Its two arguments are joined by a hyphen. For example, "cpu" and "4" render as "...JSON
	 * parameter: cpu-4 ".
	 */
	public static final String ERR_CREATING_PROPERTY_JSON = "ERR_CREATING_PROPERTY_JSON";// $NON-NLS-0$
	/**
	 * The \" sequences are Java string escapes, so the stored text has plain double quotes around
	 * rules. It takes the same three arguments in the same order as ERR_CREATING_PROPS_ELEMENT.
	 */
	public static final String ERR_CREATING_RULES_ELEMENT = "ERR_CREATING_RULES_ELEMENT"; // $NON-NLS-0$
	/**
	 * No placeholders, so no arguments are needed when it is formatted.
	 */
	public static final String ERR_NULL_PARAM_TABLE = "ERR_NULL_PARAM_TABLE"; // $NON-NLS-0$
	public static final String ERR_NULL_ROW = "ERR_NULL_ROW"; // $NON-NLS-0$
	/**
	 * Arguments are parameter name, then type, then the error detail, which lands on its own line
	 * after the embedded newline.
	 */
	public static final String ERR_OBTAINING_PARAM_VALUE = "ERR_OBTAINING_PARAM_VALUE"; // $NON-NLS-0$
	public static final String ERR_INVALID_DOM = "ERR_INVALID_DOM"; // $NON-NLS-0$
	/**
	 * Takes the parameter name, then the rejected value. The second line tells the user the value
	 * must be "true" or "false".
	 */
	public static final String ERR_NOT_BOOLEAN_PARAM = "ERR_NOT_BOOLEAN_PARAM"; // $NON-NLS-0$
	public static final String ERR_NOT_FLOAT_PARAM = "ERR_NOT_FLOAT_PARAM"; // $NON-NLS-0$
	/**
	 * The range messages take three arguments: parameter, offending value, limit. For example,
	 * "memory", "0.5" and "1" render as "...: 0.5 is less than 1 ".
	 */
	public static final String ERR_FLOAT_TOO_SMALL = "ERR_FLOAT_TOO_SMALL"; // $NON-NLS-0$
	/**
	 * Same argument order as ERR_FLOAT_TOO_SMALL, but here the offending value is wrapped in
	 * double quotes.
	 */
	public static final String ERR_FLOAT_TOO_BIG = "ERR_FLOAT_TOO_BIG"; // $NON-NLS-0$
	public static final String ERR_UNKNOWN_PARAM = "ERR_UNKNOWN_PARAM"; // $NON-NLS-0$
	/**
	 * The long-valued messages here mirror the float ones: parameter first, then the value, then
	 * the limit where there is one.
	 */
	public static final String ERR_NOT_LONG_PARAM = "ERR_NOT_LONG_PARAM"; // $NON-NLS-0$
	public static final String ERR_LONG_TOO_SMALL = "ERR_LONG_TOO_SMALL"; // $NON-NLS-0$
	public static final String ERR_LONG_TOO_BIG = "ERR_LONG_TOO_BIG"; // $NON-NLS-0$
	/**
	 * Both this and ERR_BAD_TABLE_PARAM take the parameter name in brackets, then the rejected
	 * selection.
	 */
	public static final String ERR_BAD_SELECTIONLIST_PARAM = "ERR_BAD_SELECTIONLIST_PARAM"; // $NON-NLS-0$
	public static final String ERR_BAD_TABLE_PARAM = "ERR_BAD_TABLE_PARAM"; // $NON-NLS-0$
	/**
	 * Argument {2} is the character limit and {1} is the string itself. The too-big variant quotes
	 * the string. Both texts end with a newline.
	 */
	public static final String ERR_STRING_TOO_SMALL = "ERR_STRING_TOO_SMALL"; // $NON-NLS-0$
	public static final String ERR_STRING_TOO_BIG = "ERR_STRING_TOO_BIG"; // $NON-NLS-0$
	/**
	 * Arguments are property name, target value, then the cause, all separated by colons in the
	 * rendered text.
	 */
	public static final String ERR_SETTING_PROPERTY = "ERR_SETTING_PROPERTY"; // $NON-NLS-0$
	public static final String ERR_MARSHAL_CAPABILITY_JSON = "ERR_MARSHAL_CAPABILITY_JSON"; // $NON-NLS-0$
	/**
	 * Takes the properties as {0} and the writer as {1}. The XML variant
	 * ERR_WRITING_CAPABILITY_XML uses the same order.
	 */
	public static final String ERR_WRITING_CAPABILITY_JSON = "ERR_WRITING_CAPABILITY_JSON"; // $NON-NLS-0$
	public static final String ERR_MARSHAL_CAPABILITY_TEXT = "ERR_MARSHAL_CAPABILITY_TEXT"; // $NON-NLS-0$

	/**
	 * The text says the element will be ignored, so it fits a case where processing continues past
	 * the failure.
	 */
	public static final String WARN_CREATING_XML_ELEMENT = "WARN_CREATING_XML_ELEMENT"; // $NON-NLS-0$
	public static final String WARN_UNSUPPORTED_PARAM_TYPE = "WARN_UNSUPPORTED_PARAM_TYPE"; // $NON-NLS-0$
	/**
	 * The double newline leaves a blank line before the support advice.
	 */
	public static final String WARN_MARSHALLER_NOT_IMPLEMENTED = "WARN_MARSHALLER_NOT_IMPLEMENTED"; // $NON-NLS-0$
	public static final String ERR_MARSHAL_CAPABILITY_XML = "ERR_MARSHAL_CAPABILITY_XML"; // $NON-NLS-0$
	public static final String ERR_WRITING_CAPABILITY_XML = "ERR_WRITING_CAPABILITY_XML"; // $NON-NLS-0$
	/**
	 * The escaped quotes put the parameter name in double quotes in the output.
	 */
	public static final String ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS = "ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS"; // $NON-NLS-0$
	public static final String ERR_CREATING_CAPABILITY_REP = "ERR_CREATING_CAPABILITY_REP"; // $NON-NLS-0$
	/**
	 * No placeholders. The text is shown as stored.
	 */
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE"; // $NON-NLS-0$

	// XSLT
	public static final String ERROR_READING_REPRESENTATION = "ERROR_READING_REPRESENTATION"; // $NON-NLS-0$
	/**
	 * In this group, the null-input messages take no arguments. The compile and transform messages
	 * take the stylesheet name as {0} and, where a file or reader is involved, that source as {1}.
	 */
	public static final String NULL_XSLT_STREAM = "NULL_XSLT_STREAM"; // $NON-NLS-0$
	public static final String ERROR_COMPILING_XSLT_FROM_STREAM = "ERROR_COMPILING_XSLT_FROM_STREAM"; // $NON-NLS-0$
	public static final String XSLT_NOT_FOUND = "XSLT_NOT_FOUND"; // $NON-NLS-0$
	/**
	 * Takes the stylesheet name first and the file second, matching the two-argument order of
	 * ERROR_COMPILING_XSLT_FROM_READER.
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_FILE = "ERROR_COMPILING_XSLT_FROM_FILE"; // $NON-NLS-0$

	public static final String NULL_XSLT_READER = "NULL_XSLT_READER"; // $NON-NLS-0$
	public static final String ERROR_COMPILING_XSLT_FROM_READER = "ERROR_COMPILING_XSLT_FROM_READER"; // $NON-NLS-0$
	/**
	 * Argument {0} is the XML source file that was not found.
	 */
	public static final String XSLT_XML_SOURCE_DOES_NOT_EXIST = "XSLT_XML_SOURCE_DOES_NOT_EXIST"; // $NON-NLS-0$

	/**
	 * Has the same first sentence and argument order as XSLT_ERROR_TRANSFORMING_XML_FILE. This row
	 * advises contacting support, while that one asks the user to correct the XML.
	 */
	public static final String ERROR_TRANSFORMING_XSLT_FILE = "ERROR_TRANSFORMING_XSLT_FILE"; // $NON-NLS-0$
	public static final String XSLT_NULL_XML_READER = "XSLT_NULL_XML_READER"; // $NON-NLS-0$
	public static final String ERROR_TRANSFORMING_XSLT_READER = "ERROR_TRANSFORMING_XSLT_READER"; // $NON-NLS-0$
	public static final String ERROR_TRANSFORMING_XML_STREAM = "ERROR_TRANSFORMING_XML_STREAM"; // $NON-NLS-0$
	/**
	 * Argument {0} is the name under which the stylesheet was expected to be registered.
	 */
	public static final String XSLT_NOT_REGISTERED = "XSLT_NOT_REGISTERED"; // $NON-NLS-0$
	// XSLT

	public static final String XSLT_FILE_DOES_NOT_EXIST = "XSLT_FILE_DOES_NOT_EXIST"; // $NON-NLS-0$
	/**
	 * Of the transformer-creation messages, the file variant takes the stylesheet name, the reader
	 * variant takes the reader, and the stream variant takes no argument.
	 */
	public static final String ERROR_CREATING_XSLT_TRANSFORM_FILE = "ERROR_CREATING_XSLT_TRANSFORM_FILE"; // $NON-NLS-0$
	public static final String XSLT_ERROR_TRANSFORMING_XML_FILE = "XSLT_ERROR_TRANSFORMING_XML_FILE"; // $NON-NLS-0$
	/**
	 * Its text is identical to the one for XSLT_NULL_XML_FILE, but the message identifiers differ,
	 * so output shows which key was used.
	 */
	public static final String XSLT_NULL_XML_SOURCE_FILE = "XSLT_NULL_XML_SOURCE_FILE"; // $NON-NLS-0$
	public static final String NULL_XSLT_FILE = "NULL_XSLT_FILE"; // $NON-NLS-0$
	public static final String ERROR_CREATING_XSLT_TRANSFORM_READER = "ERROR_CREATING_XSLT_TRANSFORM_READER"; // $NON-NLS-0$
	public static final String XSLT_NULL_XML_SOURCE_STREAM = "XSLT_NULL_XML_SOURCE_STREAM"; // $NON-NLS-0$
	public static final String ERROR_CREATING_XSLT_TRANSFORM_STREAM = "ERROR_CREATING_XSLT_TRANSFORM_STREAM"; // $NON-NLS-0$
	public static final String XSLT_ERROR_TRANSFORMING_XML_STREAM = "XSLT_ERROR_TRANSFORMING_XML_STREAM"; // $NON-NLS-0$
	public static final String XSLT_NULL_XML_FILE = "XSLT_NULL_XML_FILE";
	public static final String XSLT_NULL_XSL_FILE = "XSLT_NULL_XSL_FILE";

	// XMLUtil

	public static final String XML_UTIL_NULL_DOCUMENT = "XML_UTIL_NULL_DOCUMENT"; // $NON-NLS-0$
	/**
	 * The text tells the reader that the element-value pair [{0}, {1}] is dropped rather than
	 * written.
	 */
	public static final String XML_UTIL_NULL_ELEMENT_NAME = "XML_UTIL_NULL_ELEMENT_NAME"; // $NON-NLS-0$
	/**
	 * Argument {1} is the replacement value that is substituted. It appears between double quotes,
	 * so an empty string renders as "".
	 */
	public static final String XML_UTIL_NULL_VALUE = "XML_UTIL_NULL_VALUE";

	/**
	 * Takes no arguments. The text warns that asynchronous operations are affected.
	 */
	public static final String JOBS_API_URI_NOT_FOUND = "JOBS_API_URI_NOT_FOUND";
	public static final String VMCONTROL_PROPERTIES_FILE_NOT_FOUND = "VMCONTROL_PROPERTIES_FILE_NOT_FOUND";
	
	/**
	 * This variant names the server as {1}. ERR_BAD_SERVER_OID2 drops that argument for cases
	 * where only the OID is at hand.
	 */
	public static final String ERR_BAD_SERVER_OID = "ERR_BAD_SERVER_OID";
	public static final String ERR_BAD_SERVER_OID2 = "ERR_BAD_SERVER_OID2";
	public static final String ERR_CREATING_PARAMETER = "ERR_CREATING_PARAMETER";
	/**
	 * Argument {0} is the kind of representation and {1} is what it was being created for.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
	public static final String ERR_BAD_JSON_REQUEST = "ERR_BAD_JSON_REQUEST";
	/**
	 * Informational and argument-free. Its counterpart VALIDATION_FAILED places {0} between two
	 * newlines, so the failure detail gets a line of its own.
	 */
	public static final String VALIDATION_SUCCESSFUL = "VALIDATION_SUCCESSFUL";
	public static final String VALIDATION_FAILED = "VALIDATION_FAILED";
	public static final String FILTER_NULL = "FILTER_NULL";
	public static final String SYSTEM_STATE_NULL = "SYSTEM_STATE_NULL";
	/**
	 * Has the same first sentence as ERR_NULL_DATE_FILTER. This row points to support, while that
	 * one asks for corrected input.
	 */
	public static final String COMPARE_STRING_NULL = "COMPARE_STRING_NULL";
	public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";
	public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";
	public static final String ERROR_WRITING_JSON_STREAM = "ERROR_WRITING_JSON_STREAM";
	public static final String ERROR_CREATING_DOM_BUILDER = "ERROR_CREATING_DOM_BUILDER";
	public static final String ERROR_PARSING_XML_READER = "ERROR_PARSING_XML_READER";
	/**
	 * The row for this key writes "doesn''t" with a doubled apostrophe, which is MessageFormat's
	 * escape for one quote. A single apostrophe there would open a quoted section and stop {0}
	 * from being replaced.
	 */
	public static final String CANNOT_RENAME_JSON_PROPERTY = "CANNOT_RENAME_JSON_PROPERTY";

	/**
	 * This and the next key take the table name in brackets, and both texts state that the table
	 * is ignored.
	 */
	public static final String PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED";
	public static final String PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED";

	/**
	 * Argument {0} is the resource, shown in double quotes.
	 */
	public static final String ERR_PROGRESS_NOT_FOUND = "ERR_PROGRESS_NOT_FOUND";

	public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL"; // 904I
	/**
	 * Argument {0} is the rejected version value. The text shows the expected dotted four-part
	 * format with an example.
	 */
	public static final String BAD_VERSION_FORMAT = "BAD_VERSION_FORMAT"; // 905E
	
	/**
	 * Arguments are the row key and the rejected value. The text states the expected
	 * "columnId:value;..." layout.
	 */
	public static final String ERROR_VALIDATION_MISSING_ROW_VALUE = "ERROR_VALIDATION_MISSING_ROW_VALUE";//906E
	public static final String ERROR_VALIDATION_BAD_TABLE_COLUMN_ID = "ERROR_VALIDATION_BAD_TABLE_COLUMN_ID";//907E
	public static final String ERROR_NULL_MANAGEABLE_ELEMENT = "ERROR_NULL_MANAGEABLE_ELEMENT"; // 908E

	/**
	 * The row for this key is three literals joined with +, which the compiler folds into one
	 * pattern with {0}, {1} and {2}. Each join keeps the spaces on both sides, so "A", "B" and "C"
	 * render as "The A  B  C offering license...".
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE = "ERR_INVALID_OFFERING_LICENSE"; // 910E
	public static final String JOB_SERVICE_UNAVAILABLE = "JOB_SERVICE_UNAVAILABLE"; // 911E
	/**
	 * Takes no arguments. The text forbids adding and removing hosts in the same request.
	 */
	public static final String ERR_INVALID_ADDREMOVEHOST_OPERATION = "ERR_INVALID_ADDREMOVEHOST_OPERATION"; // 912E
	public static final String ERR_INVALID_REMOVE_HOST = "ERR_INVALID_REMOVE_HOST";//913E
	public static final String ERR_NULL_DATE_FILTER = "ERR_NULL_DATE_FILTER";//914E
	public static final String ERR_NOT_OVF_PARAM = "ERR_NOT_OVF_PARAM"; // 915E
	public static final String ERR_USER_NOT_AUTH = "ERR_USER_NOT_AUTH"; // 916E
	public static final String ERR_ROW_NOT_VALID = "ERR_ROW_NOT_VALID"; // 917E
	public static final String ERR_MISSING_INSTANCE_ID = "ERR_MISSING_INSTANCE_ID";//918E
	/**
	 * Argument {0} is the repeated instanceid value. ERR_MISSING_INSTANCE_ID above takes no
	 * argument.
	 */
	public static final String ERR_DUP_INSTANCE_ID = "ERR_DUP_INSTANCE_ID";//919E
	/**
	 * Argument {0} is the rejected count. The text requires a number greater than 0.
	 */
	public static final String ERR_WORKLOAD_INVALID_NUM2DEPLOY = "ERR_WORKLOAD_INVALID_NUM2DEPLOY";//920E
	/**
	 * This and the next key take no arguments. Both reject customizationSets, depending on whether
	 * numberToDeploy is 1 or unset.
	 */
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1 = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1";//921E
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET";//922E

	/**
	 * Takes the offending query parameters as {0}. DEFAULT_PARAMETERS_NOT_VALID uses the same
	 * argument and adds the header-version condition to the text.
	 */
	public static final String VALIDATION_PARAMETERS_NOT_VALID = "VALIDATION_PARAMETERS_NOT_VALID"; //923E
	public static final String VALIDATION_DATA_NOT_VALID = "VALIDATION_DATA_NOT_VALID";//924E
	/**
	 * Arguments are the property name, then the JSON array it was found in.
	 */
	public static final String VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES = "VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES";//925E
	public static final String JSON_UTIL_NULL_OBJECT = "JSON_UTIL_NULL_OBJECT";//926E
	public static final String JSON_UTIL_NULL_PROPERTY_NAME = "JSON_UTIL_NULL_PROPERTY_NAME";//927W
	/**
	 * The row pads {1} with two spaces on each side inside the quotes, so a value x renders as "
	 * x  ".
	 */
	public static final String JSON_UTIL_NULL_PROPERTY_VALUE = "JSON_UTIL_NULL_PROPERTY_VALUE";//928I

	public static final String ERR_ADDING_ROW_TO_TABLE_JSON = "ERR_ADDING_ROW_TO_TABLE_JSON";//929W
	/**
	 * Arguments are the parameter, the column label, then the caught exception text.
	 */
	public static final String ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON = "ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON";//930W
	public static final String PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED = "PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED";//931W
	public static final String DEFAULT_PARAMETERS_NOT_VALID = "DEFAULT_PARAMETERS_NOT_VALID"; //932W
	/**
	 * Needs five arguments: column, parameter, value, minimum, maximum. For example, ("size",
	 * "disk", "0", "1", "10") renders as "...[0] is outside of the min/max range for the column
	 * [1, 10]".
	 */
	public static final String PARAMETER_LONG_OUTSIDE_RANGE = "PARAMETER_LONG_OUTSIDE_RANGE";//933E
	/**
	 * The row for this key is three literals folded at compile time into one pattern. Its single
	 * placeholder {0} receives the included error text.
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT = "ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT"; // 934E
	/**
	 * Takes the same first three arguments as PARAMETER_LONG_OUTSIDE_RANGE, but no range bounds.
	 */
	public static final String PARAMETER_LONG_REQUIRED = "PARAMETER_LONG_REQUIRED";//935E
	
	
	
	

/**
 * ListResourceBundle calls this the first time it needs its lookup table and loads the pairs into
 * a map. Row order therefore has no effect, and a later row with a duplicate key replaces an
 * earlier one. A null key or value makes loading throw NullPointerException. A key with no row
 * makes getString throw MissingResourceException unless a parent bundle supplies it.
 */
@Override
public Object[][] getContents() {
    // Returns the shared static array itself, not a copy.
    return CONTENTS;
}

private static final Object[][] CONTENTS =
{
    { UndefinedCapabilityValue, "UNDEFINED" }, //$NON-NLS-1$
    { ERR_SERVICE_NOT_FOUND, "DNZEMW751E A Director service necessary to fulfill the operation is not available: [{0}]\nRetry the request." }, //$NON-NLS-1$ 
    { ERR_JSON_NOT_SERVER, "DNZEMW752E The given JSON object is not a [{0}].\nCorrect the input and retry the request." }, //$NON-NLS-1$
    { ERR_BAD_OID, "DNZEMW753E Server OID needs to be a long value. Passed-in value was [{0}].\nCorrect the value and retry the request." }, //$NON-NLS-1$
    { ERR_PARSING_SERVER_JSON, "DNZEMW754E Error parsing JSON string: {0}.\nCorrect the input and retry the request." }, //$NON-NLS-1$
    { ERR_CREATING_PROPS_ELEMENT, "DNZEMW755E Error creating element [property] for parameter {0} of type {1}\nException caught: {2}\nCorrect the value and retry the request." }, //$NON-NLS-1$
    { ERR_BAD_SELECTION_LIST, "DNZEMW757E Selection list {0} did not have a valid value." }, //$NON-NLS-1$
    { ERR_PARSING_JSON, "DNZEMW758E Error parsing JSON string: {0} " }, //$NON-NLS-1$
    { ERR_CREATING_PROPERTY_JSON, "DNZEMW759E Error creating property for the given JSON parameter: {0}-{1} " }, //$NON-NLS-1$   
    { ERR_CREATING_RULES_ELEMENT, "DNZEMW760W Error creating element \"rules\" for parameter {0} of type {1}\nException caught: {2} " }, //$NON-NLS-1$
    { ERR_NULL_PARAM_TABLE, "DNZEMW761W Parameter table is null." }, //$NON-NLS-1$
    { ERR_NULL_ROW, "DNZEMW762E Row is null. Correct the value to select an existing row and retry the request." }, //$NON-NLS-1$
    { ERR_OBTAINING_PARAM_VALUE, "DNZEMW763E Error obtaining value for parameter {0} of type {1}\n{2} " }, //$NON-NLS-1$
    { ERR_INVALID_DOM, "DNZEMW764E Parsing of source did not yield a valid DOM document.\nCorrect the source and retry the request." }, //$NON-NLS-1$
    { ERR_NOT_BOOLEAN_PARAM, "DNZEMW765E The value of boolean Parameter [{0}] was not a boolean value: {1}\nValue must be \"true\" or \"false\"." }, //$NON-NLS-1$
    { ERR_NOT_FLOAT_PARAM, "DNZEMW766E The value of float Parameter [{0}] was not a number: {1}\nCorrect the value and retry the request." }, //$NON-NLS-1$
    { ERR_FLOAT_TOO_SMALL, "DNZEMW767E The value of float Parameter [{0}] was less than the minimum value allowed: {1} is less than {2} " }, //$NON-NLS-1$
    { ERR_FLOAT_TOO_BIG, "DNZEMW768E The value of float Parameter [{0}] was greater than the maximum value allowed: \"{1}\" is greater than {2}." }, //$NON-NLS-1$
    { ERR_UNKNOWN_PARAM, "DNZEMW769E Parameter [{0}] is not a known customizable parameter." }, //$NON-NLS-1$
    { ERR_NOT_LONG_PARAM, "DNZEMW770W The value of long Parameter [{0}] was not a number: {1} " }, //$NON-NLS-1$
    { ERR_LONG_TOO_SMALL, "DNZEMW771E The value of long Parameter [{0}] was less than the minimum value allowed: {1} is less than {2} " }, //$NON-NLS-1$
    { ERR_LONG_TOO_BIG, "DNZEMW772W The value of long Parameter [{0}] was greater than the maximum value allowed: {1} is greater than {2}." }, //$NON-NLS-1$
    { ERR_BAD_SELECTIONLIST_PARAM, "DNZEMW773W The value of selection list Parameter [{0}] is not a valid selection: {1} " }, //$NON-NLS-1$
    { ERR_BAD_TABLE_PARAM, "DNZEMW774W The value of table Parameter [{0}] is not a valid selection: {1} " }, //$NON-NLS-1$
    { ERR_STRING_TOO_SMALL, "DNZEMW775E The value of string Parameter [{0}] was less than the minimum required length: {1} is less than {2} characters.\n" }, //$NON-NLS-1$
    { ERR_STRING_TOO_BIG, "DNZEMW776E The value of string Parameter [{0}] was greater than the maximum allowed length: \"{1}\" is greater than {2} characters.\n" }, //$NON-NLS-1$
    { ERR_SETTING_PROPERTY, "DNZEMW777E Error setting property : {0} to: {1}: {2} " }, //$NON-NLS-1$
    { ERR_MARSHAL_CAPABILITY_JSON, "DNZEMW778E Error marshalling virtualization properties: {0} into JSON." }, //$NON-NLS-1$
    { ERR_WRITING_CAPABILITY_JSON, "DNZEMW779E Error writing JSON of virtualization properties: {0} to writer {1} " }, //$NON-NLS-1$ 
    { ERR_MARSHAL_CAPABILITY_TEXT, "DNZEMW780W Error marshalling capability: {0} into text." }, //$NON-NLS-1$

    { WARN_CREATING_XML_ELEMENT, "DNZEMW781E Error creating element [{0}]. It will be ignored." }, //$NON-NLS-1$ 
    { WARN_UNSUPPORTED_PARAM_TYPE, "DNZEMW782E Unsupported parameter type: {0} " }, //$NON-NLS-1$
    { WARN_MARSHALLER_NOT_IMPLEMENTED, "DNZEMW783E Marshaller for {0} has not yet been implemented.\n\nIf the problem persists, contact Software Support." }, //$NON-NLS-1$
    { ERR_MARSHAL_CAPABILITY_XML, "DNZEMW784E Error marshalling virtualization properties: {0} into XML." }, //$NON-NLS-1$
    { ERR_WRITING_CAPABILITY_XML, "DNZEMW785E Error writing XML of virtualization properties: {0} to writer {1} " }, //$NON-NLS-1$
    { ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS, "DNZEMW787E Parameter \"{0}\" has no customization options. Do not try to customize it." }, //$NON-NLS-1$
    { ERR_CREATING_CAPABILITY_REP, "DNZEMW788E Error creating Capability {0} representation: {1}\nIf the problem persists, contact Software Support." }, //$NON-NLS-1$ 
    { ERR_NULL_MEDIA_TYPE, "DNZEMW789E Media type is null. If the problem persists, contact Software Support." }, //$NON-NLS-1$

    { ERROR_READING_REPRESENTATION, "DNZEMW815E Error while reading representation data: {0}" },//$NON-NLS-1$

    { NULL_XSLT_STREAM, "DNZEMW816E XSLT stream is null. Please verify the XSLT stream source." },//$NON-NLS-1$
    { ERROR_COMPILING_XSLT_FROM_STREAM, "DNZEMW817E Error compiling XSLT {0} from byte stream.\nIf the problem persists, contact Software Support." }, //$NON-NLS-1$
    { XSLT_NOT_FOUND, "DNZEMW818E XSLT {0} not found.\nIf the problem persists, contact Software Support." }, //$NON-NLS-1$
    { ERROR_COMPILING_XSLT_FROM_FILE, "DNZEMW819E Error compiling XSLT {0} from file {1}\nIf the problem persists, contact Software Support." },//$NON-NLS-1$

    { NULL_XSLT_READER, "DNZEMW820E XSLT reader is null.\nIf the problem persists, contact Software Support." },//$NON-NLS-1$
    { ERROR_COMPILING_XSLT_FROM_READER, "DNZEMW821E Error compiling XSLT {0} from reader {1}.\nIf the problem persists, contact Software Support." },//$NON-NLS-1$
    { XSLT_XML_SOURCE_DOES_NOT_EXIST, "DNZEMW822E XML source file {0} does not exist.\nIf the problem persists, contact Software Support." },//$NON-NLS-1$

    { ERROR_TRANSFORMING_XSLT_FILE, "DNZEMW823E Error transforming XML file {0} with XSLT {1}.\nIf the problem persists, contact Software Support." },//$NON-NLS-1$
    { XSLT_NULL_XML_READER, "DNZEMW824E XML source reader is null.\nIf the problem persists, contact Software Support." }, //$NON-NLS-1$
    { ERROR_TRANSFORMING_XSLT_READER, "DNZEMW825E Error transforming XML in reader with XSLT {0}" }, //$NON-NLS-1$ 
    { ERROR_TRANSFORMING_XML_STREAM, "DNZEMW827E Error transforming XML stream with XSLT {0}\nCorrect the XML and retry the request." }, //$NON-NLS-1$
    { XSLT_NOT_REGISTERED, "DNZEMW828E XSLT named {0} has not been registered. Please register the XSLT first." },//$NON-NLS-1$

    { XSLT_FILE_DOES_NOT_EXIST, "DNZEMW829E XSLT file {0} does not exist.\nIf the problem persists, contact Software Support." }, //$NON-NLS-1$
    { ERROR_CREATING_XSLT_TRANSFORM_FILE, "DNZEMW830E Error creating transformer for XSLT {0}.\nIf the problem persists, contact Software Support." }, //$NON-NLS-1$
    { XSLT_ERROR_TRANSFORMING_XML_FILE, "DNZEMW831E Error transforming XML file {0} with XSLT {1}.\nCorrect the XML and retry the request." },//$NON-NLS-1$
    { XSLT_NULL_XML_SOURCE_FILE, "DNZEMW832E XML source file is null.\nIf the problem persists, contact Software Support." },
    { NULL_XSLT_FILE, "DNZEMW833E XSLT file is null.\nIf the problem persists, contact Software Support." },
    { ERROR_CREATING_XSLT_TRANSFORM_READER, "DNZEMW834E Error creating transformer for XSLT using reader {0}.\nIf the problem persists, contact Software Support." }, //$NON-NLS-1$ 
    { XSLT_NULL_XML_SOURCE_STREAM, "DNZEMW836E XML source stream is null.\nIf the problem persists, contact Software Support." },

    { ERROR_CREATING_XSLT_TRANSFORM_STREAM, "DNZEMW837E Error creating transformer for XSLT from stream.\nIf the problem persists, contact Software Support." }, //$NON-NLS-1$ 
    { XSLT_ERROR_TRANSFORMING_XML_STREAM, "DNZEMW838E Error transforming XML stream using the XSLT stream.\nIf the problem persists, contact Software Support." }, //$NON-NLS-1$

    { XSLT_NULL_XML_FILE, "DNZEMW871E XML source file is null.\nIf the problem persists, contact Software Support." },//$NON-NLS-1$

    { XSLT_NULL_XSL_FILE, "DNZEMW872E Xsl source file is null.\nIf the problem persists, contact Software Support." },//$NON-NLS-1$

    { XML_UTIL_NULL_DOCUMENT, "DNZEMW878E Null Document or Element received: {0}, {1}.\nIf the problem persists, contact Software Support." }, //$NON-NLS-1$
    { XML_UTIL_NULL_ELEMENT_NAME, "DNZEMW879W Null value found. Ignoring new text element-value pair: [{0}, {1}]." }, //$NON-NLS-1$
    { XML_UTIL_NULL_VALUE, "DNZEMW880I Null value found for element {0}. Setting value to \"{1}\"." },//$NON-NLS-1$

    { JOBS_API_URI_NOT_FOUND, "DNZEMW881E Management server Jobs API URI is unknown. This will have significant negative implications for asynchronous operations in the virtualization manager REST APIs." },//$NON-NLS-1$
    { VMCONTROL_PROPERTIES_FILE_NOT_FOUND, "DNZEMW882W The virtualization manager web services properties file could not be loaded." },//$NON-NLS-1$
    
    { ERR_BAD_SERVER_OID, "DNZEMW883E Illegal OID {0} for Server {1} " },//$NON-NLS-1$
    { ERR_BAD_SERVER_OID2, "DNZEMW884E Illegal OID {0} for the requested Server." },//$NON-NLS-1$
    { ERR_CREATING_PARAMETER, "DNZEMW885E Error creating Parameter for name-value pair: [{0}, {1}]." },//$NON-NLS-1$
    { ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW886E Error creating {0} representation for: {1}." },//$NON-NLS-1$
    { ERR_BAD_JSON_REQUEST, "DNZEMW887E Error parsing the given JSON representation: {0}. Correct the input and retry the request." },//$NON-NLS-1$
    { VALIDATION_SUCCESSFUL, "DNZEMW888I Resource validation was successful." },//$NON-NLS-1$
    { VALIDATION_FAILED, "DNZEMW889E Resource validation failed: \n{0}\nCorrect the input string and retry the request." },//$NON-NLS-1$
    { FILTER_NULL, "DNZEMW890E Cannot filter null object: {0}.\nIf the problem persists, contact Software Support." },//$NON-NLS-1$
    { SYSTEM_STATE_NULL, "DNZEMW891E The given system's state is null. If the problem persists, contact Software Support." },//$NON-NLS-1$
    { COMPARE_STRING_NULL, "DNZEMW892E String to compare against {0} was null.\nIf the problem persists, contact Software Support." },//$NON-NLS-1$
    { QUERY_PARAMETERS_NULL, "DNZEMW893E Query parameters are null. If the problem persists, contact Software Support." },//$NON-NLS-1$

    { ERROR_MARSHALLING, "DNZEMW894E Error marshalling: {0} " },//$NON-NLS-1$
    { ERROR_WRITING_JSON_STREAM, "DNZEMW895E Error writing JSON stream: {0} " },//$NON-NLS-1$
    { ERROR_CREATING_DOM_BUILDER, "DNZEMW896E Error creating XML DOM builders."},//$NON-NLS-1$
    { ERROR_PARSING_XML_READER, "DNZEMW897E Error parsing XML in reader."},//$NON-NLS-1$
    { CANNOT_RENAME_JSON_PROPERTY, "DNZEMW898E Cannot rename property {0} because it doesn''t exist in the given JSON object.\nIf the problem persists, contact Software Support."},//$NON-NLS-1$
    
    { PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED, "DNZEMW900E Parameter table named [{0}] does not have any selection options, so it will be ignored."},//$NON-NLS-1$
    { PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED, "DNZEMW901E Parameter table named [{0}] does not have any headings, so it will be ignored."},//$NON-NLS-1$
    { ERR_PROGRESS_NOT_FOUND, "DNZEMW903E There is no progress associated with resource \"{0}\"\nRetry the request." },//$NON-NLS-1$

    { RESOURCE_OID_NULL, "DNZEMW904I Resource {0} OID is null.The URI for this resource was not printed."},//$NON-NLS-1$ 
    { BAD_VERSION_FORMAT, "DNZEMW905E The format of the ISDAPIVersion value is incorrect: {0}\nFormat is #.#.#.# Example: 6.2.0.0"}, //$NON-NLS-1$ 
    { ERROR_VALIDATION_MISSING_ROW_VALUE, "DNZEMW906E The value of the row being added for key: \"{0}\" has an incorrect format: \"{1}\". The format should be: columnId:value;..."},//$NON-NLS-1$ 
    { ERROR_VALIDATION_BAD_TABLE_COLUMN_ID, "DNZEMW907E The value of the row being added for key: \"{0}\" has an unknown columnId specified: \"{1}\".\nCorrect the value and retry the request."},//$NON-NLS-1$
    { ERROR_NULL_MANAGEABLE_ELEMENT, "DNZEMW908E An internal error occurred attempting to add the resource to the temporary persistence. Retry the request. If the error persists, contact Software Support."},//$NON-NLS-1$
    
    { ERR_INVALID_OFFERING_LICENSE, "DNZEMW910E The {0} " + " {1} " + " {2} offering license is invalid or expired.To purchase a license, contact your representative."}, //$NON-NLS-1$ //$NON-NLS-2$
    { JOB_SERVICE_UNAVAILABLE, "DNZEMW911E The job service is not available. Retry the request. If the error persists, contact Software Support." }, //$NON-NLS-1$
    { ERR_INVALID_ADDREMOVEHOST_OPERATION, "DNZEMW912E Invalid Parameter. Add and remove host cannot be performed in single request. Correct the value and retry the request." }, //$NON-NLS-1$
    { ERR_INVALID_REMOVE_HOST, "DNZEMW913E Only one host can be removed in a single request. Correct the value and retry the request." },//$NON-NLS-1$
    { ERR_NULL_DATE_FILTER, "DNZEMW914E String to compare against {0} was null. Correct the value and retry the request." },//$NON-NLS-1$
    { ERR_NOT_OVF_PARAM, "DNZEMW915E [{0}] is not a valid customization property. Correct the value and retry the request." },//$NON-NLS-1$
    { ERR_USER_NOT_AUTH, "DNZEMW916E \"{0}\" is not authorized to access the requested resource. Retry the request with an authorized user." },//$NON-NLS-1$
    { ERR_ROW_NOT_VALID, "DNZEMW917E Row with key {0} does not exist in the {1} table. Correct the input and retry the request." },//$NON-NLS-1$
    { ERR_MISSING_INSTANCE_ID, "DNZEMW918E The instanceid property was not specified for one or more set of properties in the customizationSets. It must be specified for all sets of properties in customizationSets. Correct the input and retry the request." },//$NON-NLS-1$ 
    { ERR_DUP_INSTANCE_ID, "DNZEMW919E The instanceid property [{0}] was specified multiple times in the customizationSets. Each set of properties in customizationSets must have a unique instanceid. Correct the input and retry the request." },//$NON-NLS-1$ 
    { ERR_WORKLOAD_INVALID_NUM2DEPLOY, "DNZEMW920E The value for numberToDeploy is not valid: {0}. It must be a numeric value greater than 0.\nCorrect the input and retry the request." },//$NON-NLS-1$
    { ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1, "DNZEMW921E Cannot use the customizationSets construct when the numberToDeploy property is set to 1. Correct the input and retry the request." },//$NON-NLS-1$
    { ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET, "DNZEMW922E Cannot use the customizationSets construct when the numberToDeploy property is not set. Correct the input and retry the request." },//$NON-NLS-1$    
    
	{ VALIDATION_PARAMETERS_NOT_VALID, "DNZEMW923E The given query parameters [ {0} ] are not valid for the request. Please correct the input and retry the request."}, //$NON-NLS-1$
    { VALIDATION_DATA_NOT_VALID, "DNZEMW924E The given input data[ {0} ] not valid for the request. Please correct the input and retry the request."}, //$NON-NLS-1$
    { VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES, "DNZEMW925E The given property {0} in the {1} JSON array is not valid for the request. Please correct the input and retry the request." }, //$NON-NLS-1$ 

    { JSON_UTIL_NULL_OBJECT, "DNZEMW926E Null JSON object received: {0},{1}.\nIf the problem persists, contact Software Support." },//$NON-NLS-1$ 
    { JSON_UTIL_NULL_PROPERTY_NAME, "DNZEMW927W Property not found. Ignoring property-value pair: [{0},{1}]." },//$NON-NLS-1$ 
    { JSON_UTIL_NULL_PROPERTY_VALUE, "DNZEMW928I Null value found for property {0}. Setting value to \"  {1}  \"." },//$NON-NLS-1$
    
    { ERR_ADDING_ROW_TO_TABLE_JSON, "DNZEMW929W Error adding row with key :{0} to parameter table.\nException caught: {1}." },//$NON-NLS-1$
    { ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON, "DNZEMW930W Error occurred while adding the given parameter: {0} of column label {1} to parameter table.\nException caught: {2}." },//$NON-NLS-1$
    { PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED, "DNZEMW931W The column {0} does not have any properties." },//$NON-NLS-1$

    { DEFAULT_PARAMETERS_NOT_VALID, "DNZEMW932W The given query parameters [ {0} ] are not valid for the request when the ISDAPIVersion http header is not set or is set to 6.1.2.0 or less. Please correct the input and retry the request." }, //$NON-NLS-1$
    { PARAMETER_LONG_OUTSIDE_RANGE, "DNZEMW933E Value specified for the {0} column for the {1} parameter [{2}] is outside of the min/max range for the column [{3}, {4}]"}, //$NON-NLS-1$
    { ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT, "DNZEMW934E The offering license is invalid or expired."+ "Please review the included error message:- " + "{0} To purchase a license, contact your representative."}, //$NON-NLS-1$ 
    { PARAMETER_LONG_REQUIRED, "DNZEMW935E Value specified for the {0} column for the {1} parameter [{2}] is not numeric."}, //$NON-NLS-1$

};

}
