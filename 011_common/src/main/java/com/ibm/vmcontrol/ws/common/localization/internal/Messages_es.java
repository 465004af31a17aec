package com.ibm.vmcontrol.ws.common.localization.internal;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden, so key lookup, key enumeration and the fallback to a parent
 * bundle for keys missing here all come from ListResourceBundle. If no bundle in the chain has a
 * key, getString throws MissingResourceException instead of returning null.
 */
public class Messages_es extends ListResourceBundle {
	/**
	 * Holds a legal notice string, but it is not an entry in CONTENTS, so a bundle lookup can
	 * never return it; it is only reachable as a field. The trailing //$NON-NLS-1$ markers, here
	 * and below, tell Eclipse string-externalization tooling to leave each literal alone.
	 */
	public static final String COPYRIGHT =
		"Material bajo licencia - Propiedad de IBM (C) COPYRIGHT 2007, 2008 Reservados todos los derechos. "+
		"Derechos restringidos de los usuarios del gobierno de EE.UU. - El uso, la duplicaci\u00f3n o la divulgaci\u00f3n est\u00e1n "+
		"restringidos por el GSA ADP Schedule Contract con IBM Corp."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.common.localization.internal.Messages_es"; //$NON-NLS-1$

	/**
	 * The only key whose text has no message code and no placeholder. Looking it up returns the
	 * fixed word UNDEFINED, so it can be shown as a value as well as used as an error message.
	 */
	public static final String UndefinedCapabilityValue              = "UndefinedCapabilityValue"; //$NON-NLS-1$

	/**
	 * Its text takes one argument, the operation being attempted. The key strings here must match
	 * the keys used by any parent or sibling locale bundle, because lookup compares them as plain
	 * strings.
	 */
	public static final String ERR_SERVICE_NOT_FOUND = "ERR_SERVICE_NOT_FOUND"; //$NON-NLS-1$
	/**
	 * One argument, placed inside square brackets in the text: the kind of object the supplied
	 * JSON was expected to be.
	 */
	public static final String ERR_JSON_NOT_SERVER = "ERR_JSON_NOT_SERVER"; //$NON-NLS-1$
	/**
	 * One argument, the rejected OID value as it was passed in, shown in square brackets.
	 */
	public static final String ERR_BAD_OID = "ERR_BAD_OID"; //$NON-NLS-1$
	/**
	 * One argument, the JSON string that failed to parse. The text then asks the user to correct
	 * the input and retry.
	 */
	public static final String ERR_PARSING_SERVER_JSON = "ERR_PARSING_SERVER_JSON"; //$NON-NLS-1$
	/**
	 * Three arguments in order: parameter name, parameter type, and the caught exception. Passing
	 * them in another order would put the exception where the name belongs.
	 */
	public static final String ERR_CREATING_PROPS_ELEMENT = "ERR_CREATING_PROPS_ELEMENT"; //$NON-NLS-1$
	/**
	 * One argument, the name of the selection list that had no valid value.
	 */
	public static final String ERR_BAD_SELECTION_LIST = "ERR_BAD_SELECTION_LIST"; //$NON-NLS-1$
	/**
	 * One argument, the JSON string. Unlike ERR_PARSING_SERVER_JSON, its text has no advice to
	 * retry.
	 */
	public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON"; //$NON-NLS-1$

	/**
	 * Two arguments, which the text joins with a hyphen, as in name-value.
	 */
	public static final String ERR_CREATING_PROPERTY_JSON = "ERR_CREATING_PROPERTY_JSON"; //$NON-NLS-1$
	/**
	 * Same three-argument order as ERR_CREATING_PROPS_ELEMENT: parameter name, type, exception.
	 */
	public static final String ERR_CREATING_RULES_ELEMENT = "ERR_CREATING_RULES_ELEMENT"; //$NON-NLS-1$
	/**
	 * Takes no arguments, so a caller can show the looked-up text without formatting it.
	 */
	public static final String ERR_NULL_PARAM_TABLE = "ERR_NULL_PARAM_TABLE"; //$NON-NLS-1$
	/**
	 * No arguments. The text tells the user to pick an existing row.
	 */
	public static final String ERR_NULL_ROW = "ERR_NULL_ROW"; //$NON-NLS-1$
	/**
	 * Three arguments: name, type, and an exception message placed on its own line after the
	 * embedded newline.
	 */
	public static final String ERR_OBTAINING_PARAM_VALUE = "ERR_OBTAINING_PARAM_VALUE"; //$NON-NLS-1$
	/**
	 * No arguments, but the text holds an embedded \n, so it prints as two lines.
	 */
	public static final String ERR_INVALID_DOM = "ERR_INVALID_DOM"; //$NON-NLS-1$

	/**
	 * Two arguments, the parameter name in brackets and the value that is not a boolean. The text
	 * names true and false as the only accepted literals.
	 */
	public static final String ERR_NOT_BOOLEAN_PARAM = "ERR_NOT_BOOLEAN_PARAM"; //$NON-NLS-1$
	/**
	 * Two arguments, parameter name and the value that is not a number.
	 */
	public static final String ERR_NOT_FLOAT_PARAM = "ERR_NOT_FLOAT_PARAM"; //$NON-NLS-1$
	/**
	 * Three arguments: name, value, minimum. For example, name cpu, value 0.5 and minimum 1 give a
	 * text ending in "[cpu] era menor que el valor mínimo permitido: 0.5 es menor que 1".
	 */
	public static final String ERR_FLOAT_TOO_SMALL = "ERR_FLOAT_TOO_SMALL"; //$NON-NLS-1$
	/**
	 * Same three arguments as ERR_FLOAT_TOO_SMALL, but the value is wrapped in escaped double
	 * quotes and the third argument is the maximum.
	 */
	public static final String ERR_FLOAT_TOO_BIG = "ERR_FLOAT_TOO_BIG"; //$NON-NLS-1$
	/**
	 * One argument, the parameter name that is not a known customizable parameter.
	 */
	public static final String ERR_UNKNOWN_PARAM = "ERR_UNKNOWN_PARAM"; //$NON-NLS-1$
	/**
	 * Two arguments, parameter name and the value that is not a number.
	 */
	public static final String ERR_NOT_LONG_PARAM = "ERR_NOT_LONG_PARAM"; //$NON-NLS-1$

	/**
	 * Three arguments, as for the float bounds: name, value, minimum.
	 */
	public static final String ERR_LONG_TOO_SMALL = "ERR_LONG_TOO_SMALL"; //$NON-NLS-1$
	/**
	 * Three arguments: name, value, maximum.
	 */
	public static final String ERR_LONG_TOO_BIG = "ERR_LONG_TOO_BIG"; //$NON-NLS-1$
	/**
	 * Two arguments, parameter name and the rejected selection.
	 */
	public static final String ERR_BAD_SELECTIONLIST_PARAM = "ERR_BAD_SELECTIONLIST_PARAM"; //$NON-NLS-1$
	/**
	 * Two arguments, parameter name and the rejected table value.
	 */
	public static final String ERR_BAD_TABLE_PARAM = "ERR_BAD_TABLE_PARAM"; //$NON-NLS-1$
	/**
	 * Three arguments: name, value, and the minimum length in characters.
	 */
	public static final String ERR_STRING_TOO_SMALL = "ERR_STRING_TOO_SMALL"; //$NON-NLS-1$

	/**
	 * Three arguments: name, quoted value, and the maximum length in characters.
	 */
	public static final String ERR_STRING_TOO_BIG = "ERR_STRING_TOO_BIG"; //$NON-NLS-1$
	/**
	 * Three arguments: property name, the value it was being set to, and a third detail, each
	 * separated by a colon in the text.
	 */
	public static final String ERR_SETTING_PROPERTY = "ERR_SETTING_PROPERTY"; //$NON-NLS-1$
	/**
	 * One argument, the properties object that could not be converted to JSON.
	 */
	public static final String ERR_MARSHAL_CAPABILITY_JSON = "ERR_MARSHAL_CAPABILITY_JSON"; //$NON-NLS-1$
	/**
	 * Two arguments: the properties object and the writer it was being written to.
	 */
	public static final String ERR_WRITING_CAPABILITY_JSON = "ERR_WRITING_CAPABILITY_JSON"; //$NON-NLS-1$
	/**
	 * One argument, the capability being converted to text.
	 */
	public static final String ERR_MARSHAL_CAPABILITY_TEXT = "ERR_MARSHAL_CAPABILITY_TEXT"; //$NON-NLS-1$

	/**
	 * One argument, the element name. The text says the element will be skipped, so the caller
	 * goes on instead of failing.
	 */
	public static final String WARN_CREATING_XML_ELEMENT = "WARN_CREATING_XML_ELEMENT"; //$NON-NLS-1$
	/**
	 * One argument, the unsupported parameter type.
	 */
	public static final String WARN_UNSUPPORTED_PARAM_TYPE = "WARN_UNSUPPORTED_PARAM_TYPE"; //$NON-NLS-1$
	/**
	 * One argument, the type whose converter is missing. The text contains a blank line made by
	 * two \n escapes.
	 */
	public static final String WARN_MARSHALLER_NOT_IMPLEMENTED = "WARN_MARSHALLER_NOT_IMPLEMENTED"; //$NON-NLS-1$

	/**
	 * One argument, the XML counterpart of ERR_MARSHAL_CAPABILITY_JSON.
	 */
	public static final String ERR_MARSHAL_CAPABILITY_XML = "ERR_MARSHAL_CAPABILITY_XML"; //$NON-NLS-1$

	/**
	 * Two arguments, the properties object and the writer, as for the JSON variant.
	 */
	public static final String ERR_WRITING_CAPABILITY_XML = "ERR_WRITING_CAPABILITY_XML"; //$NON-NLS-1$

	/**
	 * One argument, the parameter name, shown inside escaped double quotes.
	 */
	public static final String ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS = "ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS"; //$NON-NLS-1$

	/**
	 * Two arguments: the representation kind, then the capability.
	 */
	public static final String ERR_CREATING_CAPABILITY_REP = "ERR_CREATING_CAPABILITY_REP"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE"; //$NON-NLS-1$

	/**
	 * One argument describing the read failure.
	 */
	public static final String ERROR_READING_REPRESENTATION = "ERROR_READING_REPRESENTATION"; //$NON-NLS-1$
	/**
	 * No arguments. This and the XSLT keys below form one group whose texts mostly refer the user
	 * to software support.
	 */
	public static final String NULL_XSLT_STREAM = "NULL_XSLT_STREAM"; //$NON-NLS-1$

	/**
	 * One argument, the XSLT name.
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_STREAM = "ERROR_COMPILING_XSLT_FROM_STREAM"; //$NON-NLS-1$
	/**
	 * One argument, the name of the XSLT that was not found.
	 */
	public static final String XSLT_NOT_FOUND = "XSLT_NOT_FOUND"; //$NON-NLS-1$
	/**
	 * Two arguments: the XSLT name, then the file it was compiled from.
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_FILE = "ERROR_COMPILING_XSLT_FROM_FILE"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String NULL_XSLT_READER = "NULL_XSLT_READER"; //$NON-NLS-1$

	/**
	 * Two arguments: the XSLT name, then the reader.
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_READER = "ERROR_COMPILING_XSLT_FROM_READER"; //$NON-NLS-1$

	/**
	 * One argument, the XML source file that does not exist.
	 */
	public static final String XSLT_XML_SOURCE_DOES_NOT_EXIST = "XSLT_XML_SOURCE_DOES_NOT_EXIST"; //$NON-NLS-1$
	/**
	 * Two arguments: the XML file first, then the XSLT.
	 */
	public static final String ERROR_TRANSFORMING_XSLT_FILE = "ERROR_TRANSFORMING_XSLT_FILE"; //$NON-NLS-1$
	/**
	 * No arguments.
	 */
	public static final String XSLT_NULL_XML_READER = "XSLT_NULL_XML_READER"; //$NON-NLS-1$
	/**
	 * One argument, the XSLT.
	 */
	public static final String ERROR_TRANSFORMING_XSLT_READER = "ERROR_TRANSFORMING_XSLT_READER"; //$NON-NLS-1$
	/**
	 * One argument, the XSLT. Its text asks the user to correct the XML instead of contacting
	 * support.
	 */
	public static final String ERROR_TRANSFORMING_XML_STREAM = "ERROR_TRANSFORMING_XML_STREAM"; //$NON-NLS-1$
	/**
	 * One argument, the unregistered XSLT name. The text says it must be registered first.
	 */
	public static final String XSLT_NOT_REGISTERED = "XSLT_NOT_REGISTERED"; //$NON-NLS-1$
	/**
	 * One argument, the missing XSLT file.
	 */
	public static final String XSLT_FILE_DOES_NOT_EXIST = "XSLT_FILE_DOES_NOT_EXIST"; //$NON-NLS-1$
	/**
	 * One argument, the XSLT whose transformer could not be built.
	 */
	public static final String ERROR_CREATING_XSLT_TRANSFORM_FILE = "ERROR_CREATING_XSLT_TRANSFORM_FILE"; //$NON-NLS-1$
	/**
	 * Two arguments in the same order as ERR_TRANSFORMING_XSLT_FILE, XML file then XSLT, though
	 * the advice in the text differs.
	 */
	public static final String XSLT_ERROR_TRANSFORMING_XML_FILE = "XSLT_ERROR_TRANSFORMING_XML_FILE"; //$NON-NLS-1$
	/**
	 * No arguments. The keys from here to XSLT_NULL_XSL_FILE also take none, except
	 * ERROR_CREATING_XSLT_TRANSFORM_READER, which takes the reader.
	 */
	public static final String XSLT_NULL_XML_SOURCE_FILE = "XSLT_NULL_XML_SOURCE_FILE"; //$NON-NLS-1$
	public static final String NULL_XSLT_FILE = "NULL_XSLT_FILE"; //$NON-NLS-1$
	public static final String ERROR_CREATING_XSLT_TRANSFORM_READER = "ERROR_CREATING_XSLT_TRANSFORM_READER"; //$NON-NLS-1$
	public static final String XSLT_NULL_XML_SOURCE_STREAM = "XSLT_NULL_XML_SOURCE_STREAM"; //$NON-NLS-1$
	public static final String ERROR_CREATING_XSLT_TRANSFORM_STREAM = "ERROR_CREATING_XSLT_TRANSFORM_STREAM"; //$NON-NLS-1$
	public static final String XSLT_ERROR_TRANSFORMING_XML_STREAM = "XSLT_ERROR_TRANSFORMING_XML_STREAM"; //$NON-NLS-1$
	public static final String XSLT_NULL_XML_FILE = "XSLT_NULL_XML_FILE"; //$NON-NLS-1$
	public static final String XSLT_NULL_XSL_FILE = "XSLT_NULL_XSL_FILE"; //$NON-NLS-1$

	/**
	 * Two arguments, the document and the element, either of which may be the null one.
	 */
	public static final String XML_UTIL_NULL_DOCUMENT = "XML_UTIL_NULL_DOCUMENT"; //$NON-NLS-1$

	/**
	 * Two arguments, shown as a bracketed pair. The text says the pair is skipped.
	 */
	public static final String XML_UTIL_NULL_ELEMENT_NAME = "XML_UTIL_NULL_ELEMENT_NAME"; //$NON-NLS-1$

	/**
	 * Two arguments: the element name and the value substituted for the null, shown in quotes.
	 */
	public static final String XML_UTIL_NULL_VALUE = "XML_UTIL_NULL_VALUE"; //$NON-NLS-1$

	/**
	 * No arguments. The text describes a missing URI rather than a failed request.
	 */
	public static final String JOBS_API_URI_NOT_FOUND = "JOBS_API_URI_NOT_FOUND"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String VMCONTROL_PROPERTIES_FILE_NOT_FOUND = "VMCONTROL_PROPERTIES_FILE_NOT_FOUND"; //$NON-NLS-1$

	/**
	 * Two arguments: the rejected OID, then the server.
	 */
	public static final String ERR_BAD_SERVER_OID = "ERR_BAD_SERVER_OID"; //$NON-NLS-1$
	/**
	 * One argument, the OID. It is a variant of ERR_BAD_SERVER_OID for use when no server value is
	 * at hand.
	 */
	public static final String ERR_BAD_SERVER_OID2 = "ERR_BAD_SERVER_OID2"; //$NON-NLS-1$

	/**
	 * Two arguments, the name and the value, shown as a bracketed pair.
	 */
	public static final String ERR_CREATING_PARAMETER = "ERR_CREATING_PARAMETER"; //$NON-NLS-1$

	/**
	 * Two arguments: the representation kind, then the source it was built from.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION"; //$NON-NLS-1$

	/**
	 * One argument, the JSON representation that could not be parsed.
	 */
	public static final String ERR_BAD_JSON_REQUEST = "ERR_BAD_JSON_REQUEST"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String VALIDATION_SUCCESSFUL = "VALIDATION_SUCCESSFUL"; //$NON-NLS-1$
	/**
	 * One argument, the failure detail, placed between two embedded newlines so it stands on its
	 * own line.
	 */
	public static final String VALIDATION_FAILED = "VALIDATION_FAILED"; //$NON-NLS-1$

	/**
	 * One argument naming what could not be filtered.
	 */
	public static final String FILTER_NULL = "FILTER_NULL"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String SYSTEM_STATE_NULL = "SYSTEM_STATE_NULL"; //$NON-NLS-1$

	/**
	 * One argument, the value that the null string was to be compared with.
	 */
	public static final String COMPARE_STRING_NULL = "COMPARE_STRING_NULL"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL"; //$NON-NLS-1$

	/**
	 * One argument, the item that could not be marshalled.
	 */
	public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING"; //$NON-NLS-1$

	/**
	 * One argument, the failure detail.
	 */
	public static final String ERROR_WRITING_JSON_STREAM = "ERROR_WRITING_JSON_STREAM"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String ERROR_CREATING_DOM_BUILDER = "ERROR_CREATING_DOM_BUILDER"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String ERROR_PARSING_XML_READER = "ERROR_PARSING_XML_READER"; //$NON-NLS-1$

	/**
	 * One argument, the property name that is absent from the JSON object.
	 */
	public static final String CANNOT_RENAME_JSON_PROPERTY = "CANNOT_RENAME_JSON_PROPERTY"; //$NON-NLS-1$

	/**
	 * One argument, the table name. The text says the table will be ignored.
	 */
	public static final String PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED"; //$NON-NLS-1$
	/**
	 * One argument, the table name. Same outcome as the previous key, but the cause is missing
	 * headings instead of missing options.
	 */
	public static final String PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED"; //$NON-NLS-1$

	/**
	 * One argument, the resource, shown in escaped quotes.
	 */
	public static final String ERR_PROGRESS_NOT_FOUND = "ERR_PROGRESS_NOT_FOUND"; //$NON-NLS-1$

	/**
	 * One argument, the resource OID.
	 */
	public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL"; //$NON-NLS-1$

	/**
	 * One argument, the badly formatted version value. The text shows the expected dotted
	 * four-part form.
	 */
	public static final String BAD_VERSION_FORMAT = "BAD_VERSION_FORMAT"; //$NON-NLS-1$

	/**
	 * Two arguments, the key and the badly formatted row value. The text gives the expected form
	 * as column id, colon, value, and semicolon-separated pairs.
	 */
	public static final String ERROR_VALIDATION_MISSING_ROW_VALUE = "ERROR_VALIDATION_MISSING_ROW_VALUE"; //$NON-NLS-1$
	/**
	 * Two arguments, the key and the unknown column id, each in escaped quotes.
	 */
	public static final String ERROR_VALIDATION_BAD_TABLE_COLUMN_ID = "ERROR_VALIDATION_BAD_TABLE_COLUMN_ID"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String ERROR_NULL_MANAGEABLE_ELEMENT = "ERROR_NULL_MANAGEABLE_ELEMENT"; //$NON-NLS-1$

	/**
	 * Three arguments, placed one after another with double spaces between them.
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE = "ERR_INVALID_OFFERING_LICENSE"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String JOB_SERVICE_UNAVAILABLE = "JOB_SERVICE_UNAVAILABLE"; //$NON-NLS-1$
	/**
	 * No arguments.
	 */
	public static final String ERR_INVALID_ADDREMOVEHOST_OPERATION = "ERR_INVALID_ADDREMOVEHOST_OPERATION"; //$NON-NLS-1$
	/**
	 * No arguments.
	 */
	public static final String ERR_INVALID_REMOVE_HOST = "ERR_INVALID_REMOVE_HOST"; //$NON-NLS-1$

	/**
	 * One argument, the value that the null string was to be compared with.
	 */
	public static final String ERR_NULL_DATE_FILTER = "ERR_NULL_DATE_FILTER"; //$NON-NLS-1$

	/**
	 * One argument, the property name, shown in brackets.
	 */
	public static final String ERR_NOT_OVF_PARAM = "ERR_NOT_OVF_PARAM"; //$NON-NLS-1$

	/**
	 * One argument, the user, shown in escaped quotes.
	 */
	public static final String ERR_USER_NOT_AUTH = "ERR_USER_NOT_AUTH"; //$NON-NLS-1$

	/**
	 * Two arguments: the row key, then the table.
	 */
	public static final String ERR_ROW_NOT_VALID = "ERR_ROW_NOT_VALID"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String ERR_MISSING_INSTANCE_ID = "ERR_MISSING_INSTANCE_ID"; //$NON-NLS-1$

	/**
	 * One argument, the repeated instance id.
	 */
	public static final String ERR_DUP_INSTANCE_ID = "ERR_DUP_INSTANCE_ID"; //$NON-NLS-1$

	/**
	 * One argument, the rejected count. The text says it must be a number greater than 0.
	 */
	public static final String ERR_WORKLOAD_INVALID_NUM2DEPLOY = "ERR_WORKLOAD_INVALID_NUM2DEPLOY"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1 = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1"; //$NON-NLS-1$

	/**
	 * No arguments.
	 */
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET"; //$NON-NLS-1$

	/**
	 * One argument, the query parameters, shown inside spaced brackets.
	 */
	public static final String VALIDATION_PARAMETERS_NOT_VALID = "VALIDATION_PARAMETERS_NOT_VALID"; //$NON-NLS-1$

	/**
	 * One argument, the input data, shown inside spaced brackets.
	 */
	public static final String VALIDATION_DATA_NOT_VALID = "VALIDATION_DATA_NOT_VALID"; //$NON-NLS-1$

	/**
	 * Two arguments: the property, then the JSON array it was found in.
	 */
	public static final String VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES = "VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES"; //$NON-NLS-1$

	/**
	 * Two arguments, separated by a comma without a space.
	 */
	public static final String JSON_UTIL_NULL_OBJECT = "JSON_UTIL_NULL_OBJECT"; //$NON-NLS-1$

	/**
	 * Two arguments, shown as a bracketed pair. The text says the pair is skipped.
	 */
	public static final String JSON_UTIL_NULL_PROPERTY_NAME = "JSON_UTIL_NULL_PROPERTY_NAME"; //$NON-NLS-1$

	/**
	 * Two arguments: the property name and the substituted value, which appears inside quotes with
	 * two spaces on each side.
	 */
	public static final String JSON_UTIL_NULL_PROPERTY_VALUE = "JSON_UTIL_NULL_PROPERTY_VALUE"; //$NON-NLS-1$

	/**
	 * Two arguments, the row key and the caught exception.
	 */
	public static final String ERR_ADDING_ROW_TO_TABLE_JSON = "ERR_ADDING_ROW_TO_TABLE_JSON"; //$NON-NLS-1$

	/**
	 * Three arguments: the parameter, the column label, and the exception.
	 */
	public static final String ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON = "ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON"; //$NON-NLS-1$

	/**
	 * One argument, the column.
	 */
	public static final String PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED = "PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED"; //$NON-NLS-1$

	/**
	 * One argument, the query parameters, shown inside spaced brackets.
	 */
	public static final String DEFAULT_PARAMETERS_NOT_VALID = "DEFAULT_PARAMETERS_NOT_VALID"; //$NON-NLS-1$

	/**
	 * Five arguments: a field, the parameter, a value in brackets, then the column minimum and
	 * maximum. For example, arguments x, p, 7, 1 and 5 end the text with "p [7] ... para la
	 * columna [1, 5]".
	 */
	public static final String PARAMETER_LONG_OUTSIDE_RANGE = "PARAMETER_LONG_OUTSIDE_RANGE"; //$NON-NLS-1$

	/**
	 * One argument, the included error message, placed before the advice about buying a license.
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT = "ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT"; //$NON-NLS-1$

	/**
	 * Returns the content of this resource bundle.
	 *
	 * @return Object[][] - Array containing Error message keys and translated text
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy, so any change a caller makes to it
		// is seen by every later caller.
		return CONTENTS;
	}

	private static final Object[][] CONTENTS = {
		{UndefinedCapabilityValue, "UNDEFINED"}, //$NON-NLS-1$

	{ERR_SERVICE_NOT_FOUND, "DNZEMW751E No est\u00e1 disponible un servicio de Director necesario para llevar a cabo la operaci\u00f3n: [{0}]\nVuelva a intentar la solicitud."}, //$NON-NLS-1$

	{ERR_JSON_NOT_SERVER, "DNZEMW752E El objeto JSON proporcionado no es un [{0}].\nCorrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{ERR_BAD_OID, "DNZEMW753E Es necesario que el OID de servidor sea un valor largo. El valor pasado era [{0}].\nCorrija el valor y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{ERR_PARSING_SERVER_JSON, "DNZEMW754E Error al analizar la serie JSON: {0}.\nCorrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{ERR_CREATING_PROPS_ELEMENT, "DNZEMW755E Error al crear el elemento [property] para el par\u00e1metro {0} de tipo {1}\nSe ha detectado excepci\u00f3n: {2}\nCorrija el valor y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{ERR_BAD_SELECTION_LIST, "DNZEMW757E La lista de selecci\u00f3n {0} no ten\u00eda un valor v\u00e1lido."}, //$NON-NLS-1$
	{ERR_PARSING_JSON, "DNZEMW758E Error al analizar la serie JSON: {0} "}, //$NON-NLS-1$
	{ERR_CREATING_PROPERTY_JSON, "DNZEMW759E Error al crear la propiedad del par\u00e1metro JSON proporcionado: {0}-{1} "}, //$NON-NLS-1$

	{ERR_CREATING_RULES_ELEMENT, "DNZEMW760W Error al crear el elemento \"rules\" del par\u00e1metro {0} de tipo {1}\nExcepci\u00f3n detectada: {2} "}, //$NON-NLS-1$
	{ERR_NULL_PARAM_TABLE, "DNZEMW761W La tabla de par\u00e1metros es nula."}, //$NON-NLS-1$

	{ERR_NULL_ROW, "DNZEMW762E La fila es nula. Corrija el valor para seleccionar una fila existente y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	// obtaining parameter value: <name> of type <type>\n<exception message>
	{ERR_OBTAINING_PARAM_VALUE, "DNZEMW763E Error al obtener el valor del par\u00e1metro {0} de tipo {1}\n{2} "}, //$NON-NLS-1$

	{ERR_INVALID_DOM, "DNZEMW764E El an\u00e1lisis del origen no ha producido un documento DOM v\u00e1lido.\nCorrija el origen y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{ERR_NOT_BOOLEAN_PARAM, "DNZEMW765E El valor del par\u00e1metro booleano [{0}] no era un valor booleano: {1}\nEl valor debe ser \"true\" o \"false\"."}, //$NON-NLS-1$

	{ERR_NOT_FLOAT_PARAM, "DNZEMW766E El valor del par\u00e1metro flotante [{0}] no era un n\u00famero: {1}\nCorrija el valor y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{ERR_FLOAT_TOO_SMALL, "DNZEMW767E El valor del par\u00e1metro flotante [{0}] era menor que el valor m\u00ednimo permitido: {1} es menor que {2} "}, //$NON-NLS-1$

	{ERR_FLOAT_TOO_BIG, "DNZEMW768E El valor del par\u00e1metro flotante [{0}] era mayor que el valor m\u00e1ximo permitido: \"{1}\" es mayor que {2} "}, //$NON-NLS-1$

	{ERR_UNKNOWN_PARAM, "DNZEMW769E El par\u00e1metro [{0}] no es un par\u00e1metro personalizable conocido."}, //$NON-NLS-1$

	{ERR_NOT_LONG_PARAM, "DNZEMW770W El valor del par\u00e1metro largo [{0}] no era un n\u00famero: {1} "}, //$NON-NLS-1$

	{ERR_LONG_TOO_SMALL, "DNZEMW771E El valor del par\u00e1metro largo [{0}] era menor que el valor m\u00ednimo permitido: {1} es menor que {2} "}, //$NON-NLS-1$

	{ERR_LONG_TOO_BIG, "DNZEMW772W El valor del par\u00e1metro largo [{0}] era mayor que el valor m\u00e1ximo permitido: {1} es mayor que {2} "}, //$NON-NLS-1$

	{ERR_BAD_SELECTIONLIST_PARAM, "DNZEMW773W El valor del par\u00e1metro de lista de selecci\u00f3n [{0}] no es una selecci\u00f3n v\u00e1lida: {1} "}, //$NON-NLS-1$
	{ERR_BAD_TABLE_PARAM, "DNZEMW774W El valor del par\u00e1metro de tabla [{0}] no es una selecci\u00f3n v\u00e1lida: {1} "}, //$NON-NLS-1$
	{ERR_STRING_TOO_SMALL, "DNZEMW775E El valor del par\u00e1metro de serie [{0}] era menor que la longitud m\u00ednima necesaria: {1} es menor que {2}caracteres"}, //$NON-NLS-1$
	{ERR_STRING_TOO_BIG, "DNZEMW776E El valor del par\u00e1metro de serie [{0}] era mayor que la longitud m\u00e1xima necesaria: \"{1}\" es mayor que {2} caracteres"}, //$NON-NLS-1$

	{ERR_SETTING_PROPERTY, "DNZEMW777E Error al establecer la propiedad: {0} como: {1}: {2} "}, //$NON-NLS-1$

	{ERR_MARSHAL_CAPABILITY_JSON, "DNZEMW778E Error al ordenar las propiedades de virtualizaci\u00f3n: {0} en JSON."}, //$NON-NLS-1$

	{ERR_WRITING_CAPABILITY_JSON, "DNZEMW779E Error de grabaci\u00f3n de JSON de las propiedades de virtualizaci\u00f3n: {0} en el grabador {1} "}, //$NON-NLS-1$

	{ERR_MARSHAL_CAPABILITY_TEXT, "DNZEMW780W Error al ordenar la capacidad: {0} en el texto."}, //$NON-NLS-1$

	{WARN_CREATING_XML_ELEMENT, "DNZEMW781E Error al crear el elemento [{0}]. Se omitir\u00e1."}, //$NON-NLS-1$

	{WARN_UNSUPPORTED_PARAM_TYPE, "DNZEMW782E Tipo de par\u00e1metro no soportado: {0} "}, //$NON-NLS-1$

	{WARN_MARSHALLER_NOT_IMPLEMENTED, "DNZEMW783E El convertidor para {0} a\u00fan no se ha implementado.\n\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{ERR_MARSHAL_CAPABILITY_XML, "DNZEMW784E Error al ordenar las propiedades de virtualizaci\u00f3n: {0} en XML."}, //$NON-NLS-1$

	{ERR_WRITING_CAPABILITY_XML, "DNZEMW785E Error de grabaci\u00f3n de XML de las propiedades de virtualizaci\u00f3n: {0} en el grabador {1} "}, //$NON-NLS-1$

	{ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS, "DNZEMW787E El par\u00e1metro \"{0}\" no tiene opciones de personalizaci\u00f3n. No intente personalizarlo."}, //$NON-NLS-1$

	{ERR_CREATING_CAPABILITY_REP, "DNZEMW788E Error al crear la representaci\u00f3n de {0} de la prestaci\u00f3n: {1}\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{ERR_NULL_MEDIA_TYPE, "DNZEMW789E El tipo de medio es nulo. Si el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{ERROR_READING_REPRESENTATION, "DNZEMW815E Error al leer los datos de representaci\u00f3n: {0}"}, //$NON-NLS-1$

	{NULL_XSLT_STREAM, "DNZEMW816E La secuencia XSLT es nula. Compruebe el origen de la secuencia XSLT."}, //$NON-NLS-1$
	{ERROR_COMPILING_XSLT_FROM_STREAM, "DNZEMW817E Error al compilar XSLT {0} de la corriente de corriente de bytes.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{XSLT_NOT_FOUND, "DNZEMW818E No se ha encontrado XSLT {0}.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{ERROR_COMPILING_XSLT_FROM_FILE, "DNZEMW819E Error al compilar XSLT {0} del archivo {1}\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{NULL_XSLT_READER, "DNZEMW820E El lector de XSLT es nulo.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{ERROR_COMPILING_XSLT_FROM_READER, "DNZEMW821E Error al compilar XSLT {0} del lector {1}.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{XSLT_XML_SOURCE_DOES_NOT_EXIST, "DNZEMW822E El archivo de origen XML {0} no existe.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{ERROR_TRANSFORMING_XSLT_FILE, "DNZEMW823E Error al transformar el archivo XML {0} con XSLT {1}.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{XSLT_NULL_XML_READER, "DNZEMW824E El lector de origen XML es nulo.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{ERROR_TRANSFORMING_XSLT_READER, "DNZEMW825E Error al transformar el XML en un lector con XSLT {0}"}, //$NON-NLS-1$

	{ERROR_TRANSFORMING_XML_STREAM, "DNZEMW827E Error al transformar la corriente XML con XSLT {0}\nCorrija el XML y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{XSLT_NOT_REGISTERED, "DNZEMW828E El XSLT denominado {0} no se ha registrado. Registre primero el XSLT."}, //$NON-NLS-1$
	{XSLT_FILE_DOES_NOT_EXIST, "DNZEMW829E El archivo XSLT {0} no existe.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{ERROR_CREATING_XSLT_TRANSFORM_FILE, "DNZEMW830E Error al crear el transformador para XSLT {0}.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{XSLT_ERROR_TRANSFORMING_XML_FILE, "DNZEMW831E Error al transformar el archivo XML {0} con XSLT {1}.\nCorrija el XML y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{XSLT_NULL_XML_SOURCE_FILE, "DNZEMW832E El archivo de origen XML es nulo.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{NULL_XSLT_FILE, "DNZEMW833E El archivo XSLT es nulo.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{ERROR_CREATING_XSLT_TRANSFORM_READER, "DNZEMW834E Error al crear el transformador para XSLT utilizando el lector {0}.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{XSLT_NULL_XML_SOURCE_STREAM, "DNZEMW836E La corriente de origen XML es nula.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{ERROR_CREATING_XSLT_TRANSFORM_STREAM, "DNZEMW837E Error al crear el transformador para XSLT para la corriente.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{XSLT_ERROR_TRANSFORMING_XML_STREAM, "DNZEMW838E Error al transformar la corriente XML utilizando la corriente XSL.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{XSLT_NULL_XML_FILE, "DNZEMW871E El archivo de origen XML es nulo.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{XSLT_NULL_XSL_FILE, "DNZEMW872E El archivo de origen XSL es nulo.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{XML_UTIL_NULL_DOCUMENT, "DNZEMW878E Se ha recibido documento o elemento nulo: {0}, {1}.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{XML_UTIL_NULL_ELEMENT_NAME, "DNZEMW879W Se ha encontrado un valor nulo. Omitiendo el par valor-elemento de texto nuevo: [{0}, {1}]."}, //$NON-NLS-1$

	{XML_UTIL_NULL_VALUE, "DNZEMW880I Se ha encontrado un valor nulo para el elemento {0}. Estableciendo el valor como \"{1}\"."}, //$NON-NLS-1$

	{JOBS_API_URI_NOT_FOUND, "DNZEMW881E No se conoce el URI de la API de trabajos del servidor de gesti\u00f3n. Esto tendr\u00e1 implicaciones negativas significativas para las operaciones as\u00edncronas en las API REST del gestor de virtualizaci\u00f3n."}, //$NON-NLS-1$
	{VMCONTROL_PROPERTIES_FILE_NOT_FOUND, "DNZEMW882W El archivo de propiedades de servicios web del gestor de virtualizaci\u00f3n no se ha podido cargar."}, //$NON-NLS-1$

	{ERR_BAD_SERVER_OID, "DNZEMW883E OID no permitido {0} para el servidor {1} "}, //$NON-NLS-1$
	{ERR_BAD_SERVER_OID2, "DNZEMW884E OID no permitido {0} para el servidor solicitado."}, //$NON-NLS-1$

	{ERR_CREATING_PARAMETER, "DNZEMW885E Error al crear del par\u00e1metro para el par nombre-valor: [{0}, {1}]."}, //$NON-NLS-1$
	{ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW886E Error al crear la representaci\u00f3n {0} de: {1}."}, //$NON-NLS-1$
	{ERR_BAD_JSON_REQUEST, "DNZEMW887E Error al analizar la representaci\u00f3n JSON dada: {0}. Corrija la entrada e intente la solicitud de nuevo."}, //$NON-NLS-1$

	{VALIDATION_SUCCESSFUL, "DNZEMW888I La validaci\u00f3n de recursos fue satisfactoria."}, //$NON-NLS-1$

	{VALIDATION_FAILED, "DNZEMW889E Ha fallado la validaci\u00f3n de recurso: \n{0}\nCorrija la serie de entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{FILTER_NULL, "DNZEMW890E No se puede filtrar objeto nulo: {0}.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{SYSTEM_STATE_NULL, "DNZEMW891E El estado del sistema proporcionado es nulo. Si el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{COMPARE_STRING_NULL, "DNZEMW892E La serie a comparar con {0} era nula.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{QUERY_PARAMETERS_NULL, "DNZEMW893E Los par\u00e1metros de consulta son nulos. Si el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$

	{ERROR_MARSHALLING, "DNZEMW894E Error al ordenar: {0} "}, //$NON-NLS-1$
	{ERROR_WRITING_JSON_STREAM, "DNZEMW895E Error al grabar la secuencia JSON: {0} "}, //$NON-NLS-1$

	{ERROR_CREATING_DOM_BUILDER, "DNZEMW896E Error al crear los programas de creaci\u00f3n de modelo de objetos de documento XML."}, //$NON-NLS-1$

	{ERROR_PARSING_XML_READER, "DNZEMW897E Error al analizar el XML en el lector."}, //$NON-NLS-1$

	{CANNOT_RENAME_JSON_PROPERTY, "DNZEMW898E No se puede renombrar la propiedad {0} porque no existe en el objeto JSON proporcionado.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED, "DNZEMW900E La tabla de par\u00e1metros denominada [{0}] no tiene opciones de selecci\u00f3n; por lo tanto, no se tendr\u00e1 en cuenta."}, //$NON-NLS-1$
	{PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED, "DNZEMW901E La tabla de par\u00e1metros denominada [{0}] no tiene cabeceras; por lo tanto, no se tendr\u00e1 en cuenta."}, //$NON-NLS-1$
	{ERR_PROGRESS_NOT_FOUND, "DNZEMW903E No hay ning\u00fan progreso asociado con el recurso \"{0}\"\nVuelva a intentar la solicitud."}, //$NON-NLS-1$
	{RESOURCE_OID_NULL, "DNZEMW904I El OID {0} de recurso es nulo. No se imprimi\u00f3 el URI de este recurso."}, //$NON-NLS-1$
	{BAD_VERSION_FORMAT, "DNZEMW905E El formato del valor ISDAPIVersion es incorrecto: {0}\nEl formato es #.#.#.# Ejemplo: 6.2.0.0"}, //$NON-NLS-1$
	{ERROR_VALIDATION_MISSING_ROW_VALUE, "DNZEMW906E El valor de la fila que se est\u00e1 a\u00f1adiendo para la clave: \"{0}\" tiene un formato incorrecto: \"{1}\". El formato debe ser: idColumna:valor;..."}, //$NON-NLS-1$
	{ERROR_VALIDATION_BAD_TABLE_COLUMN_ID, "DNZEMW907E El valor de la fila que se est\u00e1 a\u00f1adiendo para la clave: \"{0}\" tiene especificado un ID de columna desconocido: \"{1}\".\nCorrija el valor y vuelva a intentar la solicitud."}, //$NON-NLS-1$
	{ERROR_NULL_MANAGEABLE_ELEMENT, "DNZEMW908E Se ha producido un error interno al intentar a\u00f1adir el recurso a la persistencia temporal. Vuelva intentar la solicitud. Si el error persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{ERR_INVALID_OFFERING_LICENSE, "DNZEMW910E La licencia del producto {0}  {1}  {2} no es v\u00e1lida o ha caducado. Para comprar una licencia, p\u00f3ngase en contacto con el representante."}, //$NON-NLS-1$
	{JOB_SERVICE_UNAVAILABLE, "DNZEMW911E El servicio de trabajos no est\u00e1 disponible. Vuelva intentar la solicitud. Si el error persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{ERR_INVALID_ADDREMOVEHOST_OPERATION, "DNZEMW912E Par\u00e1metro no v\u00e1lido. No se pueden realizar la adici\u00f3n y la eliminaci\u00f3n de host en una sola solicitud. Corrija el valor y vuelva a intentar la solicitud."}, //$NON-NLS-1$
	{ERR_INVALID_REMOVE_HOST, "DNZEMW913E S\u00f3lo se puede eliminar un \u00fanico host en una solicitud individual. Corrija el valor y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{ERR_NULL_DATE_FILTER, "DNZEMW914E La serie para comparar con {0} era nula. Corrija el valor y vuelva a intentar la solicitud."}, //$NON-NLS-1$
	{ERR_NOT_OVF_PARAM, "DNZEMW915E [{0}] no es una propiedad de personalizaci\u00f3n v\u00e1lida. Corrija el valor y vuelva a intentar la solicitud."}, //$NON-NLS-1$
	{ERR_USER_NOT_AUTH, "DNZEMW916E \"{0}\" no est\u00e1 autorizado a acceder al recurso solicitado. Vuelva a intentar la solicitud con un usuario autorizado."}, //$NON-NLS-1$
	{ERR_ROW_NOT_VALID, "DNZEMW917E La fila con la clave {0} no existe en la tabla {1}. Corrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$
	{ERR_MISSING_INSTANCE_ID, "DNZEMW918E La propiedad instanceid no se ha especificado para uno o m\u00e1s conjuntos de propiedades en customizationSets. Debe especificarse para todos los conjuntos de propiedades en customizationSets. Corrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$
	{ERR_DUP_INSTANCE_ID, "DNZEMW919E La propiedad instanceid [{0}] se ha especificado varias veces en customizationSets. Todos los conjuntos de propiedades de customizationSets deben tener un ID de instancia exclusivo. Corrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$
	{ERR_WORKLOAD_INVALID_NUM2DEPLOY, "DNZEMW920E El valor de numberToDeploy no es v\u00e1lido: {0}. Debe ser un valor num\u00e9rico mayor que 0.\nCorrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$
	{ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1, "DNZEMW921E No se puede utilizar la construcci\u00f3n customizationSets cuando la propiedad numberToDeploy se establece en 1. Corrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$
	{ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET, "DNZEMW922E No se puede utilizar la construcci\u00f3n customizationSets si no est\u00e1 establecida la propiedad numberToDeploy. Corrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$
	{VALIDATION_PARAMETERS_NOT_VALID, "DNZEMW923E Los par\u00e1metros de consulta dados [ {0} ] no son v\u00e1lidos para esta solicitud. Corrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{VALIDATION_DATA_NOT_VALID, "DNZEMW924E Los datos de entrada dados[ {0} ] no son v\u00e1lidos para la solicitud. Corrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES, "DNZEMW925E La propiedad dada {0} en la matriz JSON {1} no es v\u00e1lida para la solicitud. Corrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$

	{JSON_UTIL_NULL_OBJECT, "DNZEMW926E Se ha recibido un objeto JSON nulo: {0},{1}.\nSi el problema persiste, p\u00f3ngase en contacto con el servicio de soporte de software."}, //$NON-NLS-1$
	{JSON_UTIL_NULL_PROPERTY_NAME, "DNZEMW927W No se ha encontrado la propiedad. Omitiendo el par propiedad-valor: [{0},{1}]."}, //$NON-NLS-1$
	{JSON_UTIL_NULL_PROPERTY_VALUE, "DNZEMW928I Se ha encontrado un valor nulo para la propiedad {0}. Estableciendo el valor como \"  {1}  \"."}, //$NON-NLS-1$
	{ERR_ADDING_ROW_TO_TABLE_JSON, "DNZEMW929W Error al a\u00f1adir la fila con la clave :{0} a la tabla de par\u00e1metros.\nExcepci\u00f3n detectada: {1}."}, //$NON-NLS-1$
	{ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON, "DNZEMW930W Se ha producido un error al a\u00f1adir el par\u00e1metro dado: {0} de la etiqueta de la columna{1} a la tabla de par\u00e1metros.\nExcepci\u00f3n detectada: {2}."}, //$NON-NLS-1$
	{PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED, "DNZEMW931W La columna {0} no tiene ninguna propiedad."}, //$NON-NLS-1$
	{DEFAULT_PARAMETERS_NOT_VALID, "DNZEMW932W Los par\u00e1metros de consulta dados [ {0} ] no son v\u00e1lidos para la solicitud cuando el encabezado de http de ISDAPIVersion no se establece o se establece en 6.1.2.0 o menos. Corrija la entrada y vuelva a intentar la solicitud."}, //$NON-NLS-1$
	{PARAMETER_LONG_OUTSIDE_RANGE, "DNZEMW933E El valor especificado para el {0} en la columna para el par\u00e1metro {1} [{2}] est\u00e1 fuera del rango m\u00ednimo / m\u00e1ximo para la columna [{3}, {4}]"}, //$NON-NLS-1$

	{ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT,"DNZEMW934E La licencia de la oferta no es v\u00e1lida o ha caducado. Revise el mensaje e error incluido: {0} Para comprar una licencia, p\u00f3ngase en contacto con el representante."}, //$NON-NLS-1$
	};
}
