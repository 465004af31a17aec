package com.ibm.vmcontrol.ws.common.localization.internal;

import java.util.ListResourceBundle;

public class Messages_ja extends ListResourceBundle {
	/**
	 * Not a bundle key: it has no pair in CONTENTS, so getString cannot return it. As a static
	 * final String set from a literal, it is a compile-time constant and is copied into any class
	 * that reads it. Such a class keeps the old text until it is recompiled.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2008 All Rights Reserved.";
	/**
	 * Holds the fully qualified name as a plain literal, not derived from getClass(). If the class
	 * is renamed or moved, this value stays the same and must be edited by hand. It is not a
	 * bundle key either. Being a compile-time constant, it is copied into any class that reads it.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.common.localization.internal.Messages_ja";

	//Definition of Success/Information messages

	/**
	 * English - undefined
	 */
	public static final String UndefinedCapabilityValue="UndefinedCapabilityValue";



	//Definition of error messages



	/**
	 * 	English -  DNZEMW751: Director Server: [{0}]was unavailable to complete the requested action. Try the request again.
	 */
	public static final String ERR_SERVICE_NOT_FOUND = "ERR_SERVICE_NOT_FOUND";

	/**
	 *
	 * 	English -  DNZEMW752: The specified JSON object is not of type [{0}]. Check the input and ensure the type is correct.
	 */
	public static final String ERR_JSON_NOT_SERVER="ERR_JSON_NOT_SERVER";

	/**
	 *
	 * 	English -  DNZEMW753: Server OIDs are expected to be long values. Local representation of server identifiers, such as URIs are not supported. The supplied value is [{0}].  Check the value and retry the request.
	 */
	public static final String ERR_BAD_OID="ERR_BAD_OID";

	/**
	 *
	 * 	English -  DNZEMW754: An exception occurred while parsing the specified JSON string: [{0}]. Correct the input and try the request again.
	 */
	public static final String ERR_PARSING_SERVER_JSON="ERR_PARSING_SERVER_JSON";

	/**
	 *
	 * 	English -  DNZEMW755: An exception occurred while creating the entity [property] for parameter [{0}] of type [{1}].    exception caught: [{2}] Correct the value and try the request again.
	 */
	public static final String ERR_CREATING_PROPS_ELEMENT="ERR_CREATING_PROPS_ELEMENT";

	/**
	 * The text for this key carries code DNZEMW757E and a single placeholder, {0}, so callers pass
	 * one argument. With java.text.MessageFormat, formatting with the argument "x" puts x where
	 * {0} stands, and any further arguments are dropped.
	 */
	public static final String ERR_BAD_SELECTION_LIST="ERR_BAD_SELECTION_LIST";

	/**
	 *
	 * 	English - DNZEMW758: An exception occurred while parsing the specified JSON string: [{0}] [{1}]. Correct the input and try the request again.
	 */
	public static final String ERR_PARSING_JSON="ERR_PARSING_JSON";;

	/**
	 *
	 * 	English - DNZEMW759: An exception occurred while creating the property(s) for JSON parameter [{0}]. exception caught: [{1}] [{2}]. Correct the input and try the request again.
	 */
	public static final String ERR_CREATING_PROPERTY_JSON="ERR_CREATING_PROPERTY_JSON";;

	/**
	 *
	 * 	English -  DNZEMW760W: An exception occurred while creating the entity "rules" for parameter [{0}] of type [{1}].    exception caught: [{2}] Exception is logged and ignored
	 */
	public static final String ERR_CREATING_RULES_ELEMENT="ERR_CREATING_RULES_ELEMENT";

	/**
	 *
	 * 	English - DNZEMW761W: The parameter table was null.
	 */
	public static final String ERR_NULL_PARAM_TABLE="ERR_NULL_PARAM_TABLE";

	/**
	 *
	 * 	English - DNZEMW762E: The row was null. Correct the value and retry the request with an existing row.
	 */
	public static final String ERR_NULL_ROW="ERR_NULL_ROW";

	/**
	 *
	 * 	English -  DNZEMW763E:  An exception occurred while obtaining the value for parameter [{0}] of type [{1}].    Exception: [{2}]
	 */
	public static final String ERR_OBTAINING_PARAM_VALUE="ERR_OBTAINING_PARAM_VALUE";

	/**
	 *
	 * 	English - DNZEMW764E: The source was parsed, but no valid DOM document was produced.  Correct the source and try the request again.
	 */
	public static final String ERR_INVALID_DOM="ERR_INVALID_DOM";

	/**
	 *
	 * 	English - DNZEMW765E: The value [{0}] of boolean parameter [{1}] is not a boolean value. Value must be "true" or "false".
	 */
	public static final String ERR_NOT_BOOLEAN_PARAM="ERR_NOT_BOOLEAN_PARAM";

	/**
	 *
	 * 	English -   DNZEMW766E: The value [{0}] of floating point parameter [{1}] is not a number. Correct the value and try the request again.
	 */
	public static final String ERR_NOT_FLOAT_PARAM="ERR_NOT_FLOAT_PARAM";

	/**
	 *
	 * 	English -   DNZEMW767E: The value of floating point parameter [{0}] is smaller than the minimum allowed. "{1}" is smaller than {2}.
	 */
	public static final String ERR_FLOAT_TOO_SMALL="ERR_FLOAT_TOO_SMALL";

	/**
	 *
	 * 	English -   DNZEMW768E: The value of floating point parameter [{0}] is larger than the maximum allowed. "{1}" is larger than {2}.
	 */
	public static final String ERR_FLOAT_TOO_BIG="ERR_FLOAT_TOO_BIG";

	/**
	 *
	 * 	English -   DNZEMW769E: Parameter [{0}] is not a known customizable parameter.
	 */
	public static final String ERR_UNKNOWN_PARAM="ERR_UNKNOWN_PARAM";

	/**
	 *
	 * 	English - DNZEMW770W: The value of long parameter [{0}] is not a number. Value was: [{1}].
	 */
	public static final String ERR_NOT_LONG_PARAM="ERR_NOT_LONG_PARAM";

	/**
	 *
	 * 	English -  DNZEMW771E: The value of long parameter [{0}] is smaller than the minimum allowed. {1} is smaller than {2}.
	 */
	public static final String ERR_LONG_TOO_SMALL="ERR_LONG_TOO_SMALL";

	/**
	 *
	 * 	English -  DNZEMW772W: The value of long parameter [{0}] is larger than the maximum allowed. {1} is larger than {2}.
	 */
	public static final String ERR_LONG_TOO_BIG="ERR_LONG_TOO_BIG";

	/**
	 *
	 * 	English -  DNZEMW773W: The value [{1}] of parameter selection list [{0}] was not a valid selection value.
	 */
	public static final String ERR_BAD_SELECTIONLIST_PARAM="ERR_BAD_SELECTIONLIST_PARAM";

	/**
	 *
	 * 	English -  DNZEMW774W: The value [{1}] of parameter table [{0}] was not a valid selection value.
	 */
	public static final String ERR_BAD_TABLE_PARAM="ERR_BAD_TABLE_PARAM";

	/**
	 *
	 * 	English - DNZEMW775E: The value of string parameter [{0}] was shorter than the minumum required length. [{1}] is shorter than [{2}] charaters.
	 */
	public static final String ERR_STRING_TOO_SMALL="ERR_STRING_TOO_SMALL";

	/**
	 *
	 * 	English - DNZEMW776E: The value of string parameter [{0}] was longer than the maximum allowed length. "{1}" is longer than [{2}] charaters.
	 */
	public static final String ERR_STRING_TOO_BIG="ERR_STRING_TOO_BIG";


	/**
	 *
	 * 	English - DNZEMW777E: An exception occurred while setting property [{0}]  to the value [{1}] exception: [{2}]
	 */
	public static final String ERR_SETTING_PROPERTY="ERR_SETTING_PROPERTY";

	/**
	 *
	 * 	English -  DNZEMW778E: An exception occurred while marshalling virtualization property [{0}] to JSON
	 */
	public static final String ERR_MARSHAL_CAPABILITY_JSON="ERR_MARSHAL_CAPABILITY_JSON";


	/**
	 *
	 * 	English -  DNZEMW779E: An error occurred while writing JSON for virtualization property: [{0}] to program [{1}]
	 */
	public static final String ERR_WRITING_CAPABILITY_JSON="ERR_WRITING_CAPABILITY_JSON";

	/**
	 *
	 * 	English - DNZEMW780W: An error occurred while marshalling capability [{0}] to text.  Exception:[{1}]
	 */
	public static final String ERR_MARSHAL_CAPABILITY_TEXT="ERR_MARSHAL_CAPABILITY_TEXT";

	/**
	 * 	English - DNZEMW781E: An error occured while creating element [{0}] exception [{1}].
	 */
	public static final String WARN_CREATING_XML_ELEMENT="WARN_CREATING_XML_ELEMENT";

	/**
	 * 	English - DNZEMW782E: param type {0}  is unsupported
	 */
	public static final String WARN_UNSUPPORTED_PARAM_TYPE="WARN_UNSUPPORTED_PARAM_TYPE";

	/**
	 * 	English - DNZEMW783E: Marshaller {0} has not been implemented.
	 */
	public static final String WARN_MARSHALLER_NOT_IMPLEMENTED="WARN_MARSHALLER_NOT_IMPLEMENTED";

 	/**
	 * English - DNZEMW784E: An error occurred while marshalling virtualization property [{0}] to XML.
	 */
	public static final String ERR_MARSHAL_CAPABILITY_XML="ERR_MARSHAL_CAPABILITY_XML";

	/**
	 *
	 * 	English -  DNZEMW785E: An error occurred while writing XML for virtualization property: [{0}] to program [{1}]
	 */
	public static final String ERR_WRITING_CAPABILITY_XML="ERR_WRITING_CAPABILITY_XML";

	/**
	 * English - DNZEMW787E: The selection list parameter [{0}] has no customizable options.  This parameter can not be customized.
	 */
	public static final String ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS="ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS";

	/**
	 * English - DNZEMW788E: An error occurred while creating representation for capability:[{0}], Exception:[{1}]
	 */
	public static final String ERR_CREATING_CAPABILITY_REP="ERR_CREATING_CAPABILITY_REP";

	/**
	 * English - DNZEMW789E: A null media type was passed.
	 */
	public static final String ERR_NULL_MEDIA_TYPE="ERR_NULL_MEDIA_TYPE";







	/**
	 *
	 * 	English - DNZEMW815E: An error occurred while reading the representation data. "[{0}]"
	 */
	public static final String ERROR_READING_REPRESENTATION="ERROR_READING_REPRESENTATION";


	/**
	 *
	 * 	English - DNZEMW816E: The XSLT stream was null.  Please check the XSLT stream source.
	 */
	public static final String NULL_XSLT_STREAM="NULL_XSLT_STREAM";

	/**
	 *
	 * 	English - DNZEMW817E: An error occurred while compiling the byte stream into an XSLT resource "{0}".  If problem persists, please contact support.
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_STREAM="ERROR_COMPILING_XSLT_FROM_STREAM";

	/**
	 *
	 * 	English - DNZEMW818E: An error occurred while locating the XSLT resource "{0}".  If problem persists, please contact support.
	 */
	public static final String XSLT_NOT_FOUND="XSLT_NOT_FOUND";

	/**
	 *
	 * 	English - DNZEMW819E: An error occurred while compiling the XSLT file "{0}" from file "{1}".  If problem persists, please contact support.
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_FILE="ERROR_COMPILING_XSLT_FROM_FILE";

	/**
	 *
	 * 	English - DNZEMW820E: The XSLT reader was null.  If problem persists, please contact support.
	 */
	public static final String NULL_XSLT_READER="NULL_XSLT_READER";

	/**
	 *
	 * 	English - DNZEMW821E: An error occurred while compiling the XSLT "{0}" from reader "{1}".  If problem persists, please contact support.
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_READER="ERROR_COMPILING_XSLT_FROM_READER";

	/**
	 *
	 * 	English - DNZEMW822E: XML source file "{0}" does not exist.  If problem persists, please contact support.
	 */
	public static final String XSLT_XML_SOURCE_DOES_NOT_EXIST="XSLT_XML_SOURCE_DOES_NOT_EXIST";

	/**
	 *
	 * 	English - DNZEMW823E: An error occurred while transforming XML file "{0}" with resource "{1}".  If problem persists, please contact support.
	 */
	public static final String ERROR_TRANSFORMING_XSLT_FILE="ERROR_TRANSFORMING_XSLT_FILE";

	/**
	 *
	 * 	English - DNZEMW824E: The XML source reader was null. If problem persists, please contact support.
	 */
	public static final String XSLT_NULL_XML_READER="XSLT_NULL_XML_READER";

	/**
	 *
	 * 	English - DNZEMW825E: An error occurred while transforming XML with reader using resource "[{0}]".  If problem persists, please contact support.
	 */
	public static final String ERROR_TRANSFORMING_XSLT_READER="ERROR_TRANSFORMING_XSLT_READER";

	/**
	 *
	 * 	English - DNZEMW827E: An error occurred while transforming XML stream using resource "[{0}]".  Please correct the XML and try again.
	 */
	public static final String ERROR_TRANSFORMING_XML_STREAM="ERROR_TRANSFORMING_XML_STREAM";

	/**
	 *
	 * 	English - DNZEMW828E: The XSLT resource registered as [{0}] was not found.  Registration may not have occurred for this resource.
	 */
	public static final String XSLT_NOT_REGISTERED="XSLT_NOT_REGISTERED";

	/**
	 *
	 * 	English - DNZEMW829E: XSLT file [{0}] specified does not exist.  If problem persists, please contact support.
	 */
	public static final String XSLT_FILE_DOES_NOT_EXIST="XSLT_FILE_DOES_NOT_EXIST";

	/**
	 *
	 * 	English - DNZEMW830E: An error occurred while creating the transformer for XSLT file [{0}].
	 */
	public static final String ERROR_CREATING_XSLT_TRANSFORM_FILE="ERROR_CREATING_XSLT_TRANSFORM_FILE";

	/**
	 *
	 * 	English - DNZEMW831E: An error occurred while transforming XML file "[{0}]" with XSLT resource "[{1}]".  Please correct the XML and try again.
	 */
	public static final String XSLT_ERROR_TRANSFORMING_XML_FILE="XSLT_ERROR_TRANSFORMING_XML_FILE";

	/**
	 *
	 * 	English - DNZEMW832E: The XML source file was null. If problem persists, please contact support.
	 */
	public static final String XSLT_NULL_XML_SOURCE_FILE="XSLT_NULL_XML_SOURCE_FILE";

	/**
	 *
	 * 	English - DNZEMW833E: The XSLT file was null. If problem persists, please contact support.
	 */
	public static final String NULL_XSLT_FILE="NULL_XSLT_FILE";

	/**
	 *
	 * 	English - DNZEMW834E: An error occurred while creating the transformer using reader resource [{0}].
	 */
	public static final String ERROR_CREATING_XSLT_TRANSFORM_READER="ERROR_CREATING_XSLT_TRANSFORM_READER";

	/**
	 *
	 * 	English - DNZEMW836E: The XML source stream was null. If problem persists, please contact support.
	 */
	public static final String XSLT_NULL_XML_SOURCE_STREAM="XSLT_NULL_XML_SOURCE_STREAM";

	/**
	 *
	 * 	English - DNZEMW837E: An error occurred while creating the transformer using stream "[{0}]".  If problem persists, please contact support.
	 */
	public static final String ERROR_CREATING_XSLT_TRANSFORM_STREAM="ERROR_CREATING_XSLT_TRANSFORM_STREAM";

	/**
	 *
	 * 	English - DNZEMW838E: An error occurred while transforming XML stream using XSLT resource "{0}".  If problem persists, please contact support.
	 */
	public static final String XSLT_ERROR_TRANSFORMING_XML_STREAM="XSLT_ERROR_TRANSFORMING_XML_STREAM";

	/**
	 *
	 * 	English - DNZEMW871E: The XML source file was null. If problem persists, please contact support.
	 */
	public static final String XSLT_NULL_XML_FILE="XSLT_NULL_XML_FILE";

	/**
	 *
	 * 	English - DNZEMW872E: The Xsl source file was null. If problem persists, please contact support.
	 */
	public static final String XSLT_NULL_XSL_FILE="XSLT_NULL_XSL_FILE";

	/**
	 *
	 * 	English - DNZEMW878E: A null document or element was received:{0},{1}.  If problem persists, please contact support.
	 */
	public static final String XML_UTIL_NULL_DOCUMENT="XML_UTIL_NULL_DOCUMENT";

	/**
	 *
	 * 	English - DNZEMW879W: A null value was found.  Ignoring new text element and value pair: [{0},{1}]
	 */
	public static final String XML_UTIL_NULL_ELEMENT_NAME="XML_UTIL_NULL_ELEMENT_NAME";

	/**
	 *
	 * 	English - DNZEMW880I: A null value was found for element {0}.  Setting value to "{1}".
	 */
	public static final String XML_UTIL_NULL_VALUE="XML_UTIL_NULL_VALUE";

	/**
	 *
	 * English - DNZEMW881E: Management Server Job API URI is not known.
	 *           This severely impacts asynchronous operations in the Virtualization Manager REST API.
	 */
	public static final String JOBS_API_URI_NOT_FOUND="JOBS_API_URI_NOT_FOUND";

	/**
	 * English - DNZEMW882W: An error occurred while loading the web service properties file.
	 */
	public static final String VMCONTROL_PROPERTIES_FILE_NOT_FOUND="VMCONTROL_PROPERTIES_FILE_NOT_FOUND";

	/**
	 * The text for this key carries code DNZEMW883E with placeholders {0} and {1}, and {1} comes
	 * before {0}. Arguments are matched by index, not by where they fall in the text: formatting
	 * with java.text.MessageFormat and the arguments "A" and "B" puts "B" first and "A" second.
	 * Reordering the arguments at a call site to follow the text would swap the values shown.
	 */
	public static final String ERR_BAD_SERVER_OID="ERR_BAD_SERVER_OID";

	/**
	 * A separate key from ERR_BAD_SERVER_OID, with its own code, DNZEMW884E, and only {0} in its
	 * text, so it takes a single argument. With java.text.MessageFormat a second argument is left
	 * out of the output. The two keys are not interchangeable. Formatting the other key with one
	 * argument prints {1} literally in place of the missing value.
	 */
	public static final String ERR_BAD_SERVER_OID2="ERR_BAD_SERVER_OID2";

	/**
	 *
	 * English - DNZEMW885E: An error occurred while creating a parameter for name:[{0}] ,value:[{1}] pair.
	 */
	public static final String ERR_CREATING_PARAMETER="ERR_CREATING_PARAMETER";

	/**
	 *
	 * English - DNZEMW886E: An error occurred while creating a representation {0} for resource {1}.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION="ERR_CREATING_RESOURCE_REPRESENTATION";

    /**
     * English - DNZEMW887E: An error occurred while parsing the specified JSON representation. error: [{0}] Correct the input and try the request again.
     */
    public static final String ERR_BAD_JSON_REQUEST="ERR_BAD_JSON_REQUEST";

	/**
	 * English - DNZEMW888I:  Validation of the resource completed successfully.
	 */
	public static final String VALIDATION_SUCCESSFUL="VALIDATION_SUCCESSFUL";

	/**
	 * English - DNZEMW889E:  Resource failed validation:
	 * {0} Correct the input string and retry the request.
	 */
	public static final String VALIDATION_FAILED="VALIDATION_FAILED";

	/**
	 * English - DNZEMW890E: Null object received in filtering:[{0}]  If problem persists, please contact support.
	 */
	public static final String FILTER_NULL="FILTER_NULL";

	/**
	 * English - DNZEMW891E: The passed system state was null.  Please contact support if problem persists.
	 */
	public static final String SYSTEM_STATE_NULL="SYSTEM_STATE_NULL";

	/**
	 * English - DNZEMW892E: A null compare string was received to compare with [{0}].  If problem persists, please contact support.
	 */
	public static final String COMPARE_STRING_NULL="COMPARE_STRING_NULL";

	/**
	 * English - DNZEMW893E: The query parameters were null.  Please contact support if problem persists.
	 */
	public static final String QUERY_PARAMETERS_NULL="QUERY_PARAMETERS_NULL";

	/**
	 * English - DNZEMW894E: An error occurred while marshalling:[{0}]
	 */
	public static final String ERROR_MARSHALLING="ERROR_MARSHALLING";

	/**
	 * English - DNZEMW895E: An error occurred while writing JSON Stream. exception:[{0}]
	 */
	public static final String ERROR_WRITING_JSON_STREAM="ERROR_WRITING_JSON_STREAM";

	/**
	 * English - DNZEMW896E: An error occurred while creating XML DOM Builder.
	 */
	public static final String ERROR_CREATING_DOM_BUILDER="ERROR_CREATING_DOM_BUILDER";

	/**
	 * English - DNZEMW897E: An error occurred while parsing the XML with reader.
	 */
	public static final String ERROR_PARSING_XML_READER="ERROR_PARSING_XML_READER";

	/**
	 * English - DNZEMW898E: Cannot rename property [{0}] as it does not exist on the passed JSON object.  Please contact support if problem persists.
	 */
	public static final String CANNOT_RENAME_JSON_PROPERTY="CANNOT_RENAME_JSON_PROPERTY";

	/**
	 * English - DNZEMW900E:  The parameter table named [{0}] has no options and will be ignored.
	 */
	public static final String PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED";

	/**
	 * English - DNZEMW901E:  The parameter table named [{0}] has no headings and will be ignored.
	 */
	public static final String PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED";

	/**
	 * English - DNZEMW903E: Progress not found for \"{0}\".
	 * Retry the request.
	 */
	public static final String ERR_PROGRESS_NOT_FOUND="ERR_PROGRESS_NOT_FOUND";

	/**
	 * English - DNZEMW904I: The OID of the resource {0} is null. Not able to output a URI for this resource.
	 */
	public static final String RESOURCE_OID_NULL="RESOURCE_OID_NULL";

	/**
	 * English - DNZEMW905E:  Invalid format for ISDAPIVersion value: [{0}] Format is #.#.#.# Example: 6.2.0.0
	 */
	public static final String BAD_VERSION_FORMAT = "BAD_VERSION_FORMAT";

	/**
	 * English - DNZEMW906E:  The rows to add for key: [{0}] are not in the correct format: [{1}].
	 * They must be in the form: columnId:value;...
	 */
	public static final String ERROR_VALIDATION_MISSING_ROW_VALUE="ERROR_VALIDATION_MISSING_ROW_VALUE";


	/**
	 * English - DNZEMW907E: The rows to add for key: [{0}] specify an unknown columnId in the value: [{1}]
	 * Correct the value and retry the request.
	 */
	public static final String ERROR_VALIDATION_BAD_TABLE_COLUMN_ID="ERROR_VALIDATION_BAD_TABLE_COLUMN_ID";

	/**
	 * English - DNZEMW908E:An internal error occurred while adding a resource into the temporary persistence.
	 * Retry the request.  If the error persists, contact support
	 */
	public static final String ERROR_NULL_MANAGEABLE_ELEMENT="ERROR_NULL_MANAGEABLE_ELEMENT";


	/**
	 * English - DNZEMW910E: The offering license for {0}, version: {1}, build: {2}, is either invalid or expired. Contact your sales representative to
	 * obtain a license.
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE="ERR_INVALID_OFFERING_LICENSE";

	/**
	 * English - DNZEMW911E: The job service is unavailable. Retry the request. If the error persists,
	 * contact support.
	 */
	public static final String JOB_SERVICE_UNAVAILABLE="JOB_SERVICE_UNAVAILABLE";

	/**
	 * English - DNZEMW912E: The parameters are invalid. Adding/removing hosts in a single request
	 * is not supported. Correct the value and retry the request.
	 */
	public static final String ERR_INVALID_ADDREMOVEHOST_OPERATION="ERR_INVALID_ADDREMOVEHOST_OPERATION";

	/**
	 * English - DNZEMW913E: Only 1 host can be removed in a single request. Correct the value and retry the request.
	 */
	public static final String ERR_INVALID_REMOVE_HOST="ERR_INVALID_REMOVE_HOST";

	/**
	 * English - DNZEMW914E: An null compare date was received to compare with {0}.  Correct the value and retry the request.
	 */
	public static final String ERR_NULL_DATE_FILTER="ERR_NULL_DATE_FILTER";

	 /**
	 * English - DNZEMW915E: [{0}] is not a valid OVF customization property. Correct the value and retry the request.
	 */
	public static final String ERR_NOT_OVF_PARAM="ERR_NOT_OVF_PARAM";


	/**
	 *
	 * English - DNZEMW916E: User [{0}] is not authorized to access the requested resource. Retry the request with an authorized user.
	 */
	public static final String ERR_USER_NOT_AUTH="ERR_USER_NOT_AUTH";

	/**
	 *
	 * English - DNZEMW917E: No row containing key: [{0}] found in: [{1}] table. Correct the input and retry the request.
	 */
	public static final String ERR_ROW_NOT_VALID="ERR_ROW_NOT_VALID";

	/**
	 *
	 * English - DNZEMW918E:  The property instanceid was not specified for 1 or more property sets in customizationSets.
	 * The instanceid must be specified for every property set in customizationSets.
	 *  Correct the input and retry the request.
	 */
	public static final String ERR_MISSING_INSTANCE_ID="ERR_MISSING_INSTANCE_ID";

	/**
	 *
	 * English - DNZEMW919E: Instance id property [{0}] is specified more than once in customizationSets.  Unique instance ids are required for each property
	 * set in customizationSets.
	 *  Correct the input and retry the request.
	 */
	public static final String ERR_DUP_INSTANCE_ID="ERR_DUP_INSTANCE_ID";

	/**
	 *
	 * English - DNZEMW920E: The numberToDeploy value is not valid: {0}. Expecting greater than 0 numeric value.
	 * Correct the input and retry the request.
	 */
	public static final String ERR_WORKLOAD_INVALID_NUM2DEPLOY="ERR_WORKLOAD_INVALID_NUM2DEPLOY";

	/**
	 *
	 * English - DNZEMW921E:  Cannot use customizationSets construct when the numberToDeploy property is set to 1.  Correct the input and retry the request.
	 */
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1="ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1";

	/**
	 *
	 * English - DNZEMW922E: Cannot use customizationSets construct when a numberToDeploy property is not specified.
	 * Correct the input and retry the request.
	 */
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET="ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET";

	/**
	 *
	 * 	English - DNZEMW923E: The specified query parameter [ {0} ] is not valid for this request. Correct the input and retry the request.
	 */
	public static final String VALIDATION_PARAMETERS_NOT_VALID="VALIDATION_PARAMETERS_NOT_VALID";

	/**
	 *
	 * 	English - DNZEMW924E: The specified input data [ {0} ] is not valid for this request. Correct the input and retry the request.
	 */
	public static final String VALIDATION_DATA_NOT_VALID="VALIDATION_DATA_NOT_VALID";

	/**
	 *
	 * 	English - DNZEMW925E: Specified property {1} within the {0} JSON array is not valid for this request. Correct the input and retry the request.
	 */
	public static final String VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES="VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES";

	/**
	 *
	 * 	English - DNZEMW926E:  A null JSON object was received: {0},{1}.  If problem persists, please contact support.
	 */
	public static final String JSON_UTIL_NULL_OBJECT="JSON_UTIL_NULL_OBJECT";

	/**
	 *
	 * 	English - DNZEMW927W: A null property was found.  Ignoring property and value pair: [{0},{1}]
	 */
	public static final String JSON_UTIL_NULL_PROPERTY_NAME="JSON_UTIL_NULL_PROPERTY_NAME";

	/**
	 *
	 * 	English - DNZEMW928I: A null value was found for property {0}.  Setting value to "{1}".
	 */
	public static final String JSON_UTIL_NULL_PROPERTY_VALUE="JSON_UTIL_NULL_PROPERTY_VALUE";

	/**
	 *
	 * English - DNZEMW929W: An exception occurred while adding a row to the key: [{0}] in the parameter table. Exception caught: [{1}].
	 */
	public static final String ERR_ADDING_ROW_TO_TABLE_JSON="ERR_ADDING_ROW_TO_TABLE_JSON";

	/**
	 *
	 * English - DNZEMW930W: An exception occurred while adding the specified param: [{0}] to the parameter table column labeled:[{1}]. Exception caught: [{2}].
	 */
	public static final String ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON="ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON";

	/**
	 *
	 * English - DNZEMW931W: The column: [{0}] does not have any properties.
	 */
	public static final String PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED = "PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED";

	/**
	 *
	 * English - DNZEMW932W: When ISDAPIVersion http header is not set - or set less than 6.1.2.0 then the specified query parameter [ {0} ] is not valid for this request. Correct the input and retry the request.
	 */
	public static final String DEFAULT_PARAMETERS_NOT_VALID="DEFAULT_PARAMETERS_NOT_VALID";

	 /**
	 * English - DNZEMW933E: The supplied value [{2}] for column: [{0}] of parameter: [{1}] was not within the
	 * allowable min/max range for this column [{3} and {4}].
	 */
	public static final String PARAMETER_LONG_OUTSIDE_RANGE="PARAMETER_LONG_OUTSIDE_RANGE";

	 /**
	 * English - DNZEMW934E: The offering license is either invalid or expired. [{0}].
	 * Contact your sales representative to obtain a license.
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT="ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT";



	/**
	 * Message keys paired with their Japanese texts.
	 */

	private static final Object[][] CONTENTS = {
		{UndefinedCapabilityValue, "\u672a\u5b9a\u7fa9"},
		{ERR_SERVICE_NOT_FOUND,
			"DNZEMW751E \u64cd\u4f5c\u306e\u5b9f\u884c\u306b\u5fc5\u8981\u306a Director \u30b5\u30fc\u30d3\u30b9\u304c\u4f7f\u7528\u4e0d\u53ef\u3067\u3059: [{0}]\n\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERR_JSON_NOT_SERVER,
			"DNZEMW752E \u6307\u5b9a\u3055\u308c\u305f JSON \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306f [{0}] \u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002\n\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERR_BAD_OID,
			"DNZEMW753E \u30b5\u30fc\u30d0\u30fc OID \u306f long \u5024\u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002\u6e21\u3055\u308c\u305f\u5024\u306f [{0}] \u3067\u3057\u305f\u3002\n\u5024\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERR_PARSING_SERVER_JSON,
			"DNZEMW754E JSON \u30b9\u30c8\u30ea\u30f3\u30b0\u3092\u89e3\u6790\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}\u3002\n\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERR_CREATING_PROPS_ELEMENT,
			"DNZEMW755E \u30bf\u30a4\u30d7 {1} \u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u306b\u5bfe\u3057\u3066\u30a8\u30ec\u30e1\u30f3\u30c8 [property] \u3092\u4f5c\u6210\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\ncatch \u3055\u308c\u305f\u4f8b\u5916: {2}\n\u5024\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERR_BAD_SELECTION_LIST,
			"DNZEMW757E \u9078\u629e\u30ea\u30b9\u30c8 {0} \u306b\u306f\u3001\u6709\u52b9\u306a\u5024\u304c\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
		{ERR_PARSING_JSON,
			"DNZEMW758E JSON \u30b9\u30c8\u30ea\u30f3\u30b0\u3092\u89e3\u6790\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} "},
		{ERR_CREATING_PROPERTY_JSON,
			"DNZEMW759E \u6307\u5b9a\u3055\u308c\u305f JSON \u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}-{1} "},
		{ERR_CREATING_RULES_ELEMENT,
			"DNZEMW760W \u30bf\u30a4\u30d7 {1} \u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u306e\u30a8\u30ec\u30e1\u30f3\u30c8 \"rules\" \u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\n catch \u3055\u308c\u305f\u4f8b\u5916: {2} "},
		{ERR_NULL_PARAM_TABLE,
			"DNZEMW761W \u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u30fb\u30c6\u30fc\u30d6\u30eb\u304c\u30cc\u30eb\u3067\u3059\u3002"},
		{ERR_NULL_ROW,
			"DNZEMW762E \u884c\u304c\u30cc\u30eb\u3067\u3059\u3002 \u5024\u3092\u4fee\u6b63\u3057\u3066\u65e2\u5b58\u306e\u884c\u3092\u9078\u629e\u3057\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERR_OBTAINING_PARAM_VALUE,
			"DNZEMW763E \u30bf\u30a4\u30d7 {1} \u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u306e\u5024\u3092\u53d6\u5f97\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\n {2} "},
		{ERR_INVALID_DOM,
			"DNZEMW764E \u30bd\u30fc\u30b9\u304c\u89e3\u6790\u3055\u308c\u307e\u3057\u305f\u304c\u3001\u6709\u52b9\u306a DOM \u6587\u66f8\u306f\u751f\u6210\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002\n\u30bd\u30fc\u30b9\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERR_NOT_BOOLEAN_PARAM,
			"DNZEMW765E \u30d6\u30fc\u30eb\u30fb\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u306e\u5024 [{0}] \u306f\u30d6\u30fc\u30eb\u5024\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f: {1}\n\u5024\u306f \"true\" \u307e\u305f\u306f \"false\" \u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002"},
		{ERR_NOT_FLOAT_PARAM,
			"DNZEMW766E \u6d6e\u52d5\u5c0f\u6570\u70b9\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u306e\u5024 [{0}] \u306f\u6570\u5024\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f: {1}\n\u5024\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERR_FLOAT_TOO_SMALL,
			"DNZEMW767E \u6d6e\u52d5\u5c0f\u6570\u70b9\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [{0}] \u306e\u5024\u304c\u6700\u5c0f\u8a31\u53ef\u5024\u3088\u308a\u5c0f\u3055\u3044\u5024\u3067\u3057\u305f\u3002 {1} \u306f {2} \u3088\u308a\u5c0f\u3055\u3044\u5024\u3067\u3059\u3002"},
		{ERR_FLOAT_TOO_BIG,
			"DNZEMW768E \u6d6e\u52d5\u5c0f\u6570\u70b9\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [{0}] \u306e\u5024\u304c\u6700\u5927\u8a31\u53ef\u5024\u3088\u308a\u5927\u304d\u3044\u5024\u3067\u3057\u305f\u3002 \"{1}\" \u306f {2} \u3088\u308a\u5927\u304d\u3044\u5024\u3067\u3059\u3002"},
		{ERR_UNKNOWN_PARAM,
			"DNZEMW769E \u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [{0}] \u306f\u3001\u65e2\u77e5\u306e\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u53ef\u80fd\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002"},
		{ERR_NOT_LONG_PARAM,
			"DNZEMW770W \u9577\u7cbe\u5ea6\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [{0}] \u306e\u5024\u304c\u6570\u5024\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3067\u3057\u305f: {1} "},
		{ERR_LONG_TOO_SMALL,
			"DNZEMW771E \u9577\u7cbe\u5ea6\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [{0}] \u306e\u5024\u304c\u6700\u5c0f\u8a31\u53ef\u5024\u3088\u308a\u5c0f\u3055\u3044\u5024\u3067\u3057\u305f\u3002 {1} \u306f {2} \u3088\u308a\u5c0f\u3055\u3044\u5024\u3067\u3059\u3002"},
		{ERR_LONG_TOO_BIG,
			"DNZEMW772W \u9577\u7cbe\u5ea6\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [{0}] \u306e\u5024\u304c\u6700\u5927\u8a31\u53ef\u5024\u3088\u308a\u5927\u304d\u3044\u5024\u3067\u3057\u305f\u3002 {1} \u306f {2} \u3088\u308a\u5927\u304d\u3044\u5024\u3067\u3059\u3002"},
		{ERR_BAD_SELECTIONLIST_PARAM,
			"DNZEMW773W \u9078\u629e\u30ea\u30b9\u30c8\u30fb\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [{0}] \u306e\u5024\u306f\u6709\u52b9\u306a\u9078\u629e\u5024\u3067\u306f\u3042\u308a\u307e\u305b\u3093: {1} "},
		{ERR_BAD_TABLE_PARAM,
			"DNZEMW774W \u30c6\u30fc\u30d6\u30eb\u30fb\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [{0}] \u306e\u5024\u306f\u6709\u52b9\u306a\u9078\u629e\u5024\u3067\u306f\u3042\u308a\u307e\u305b\u3093: {1} "},
		{ERR_STRING_TOO_SMALL,
			"DNZEMW775E \u30b9\u30c8\u30ea\u30f3\u30b0\u30fb\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [{0}] \u306e\u5024\u304c\u5fc5\u8981\u6700\u4f4e\u9650\u306e\u9577\u3055\u3088\u308a\u77ed\u3044\u9577\u3055\u3067\u3057\u305f\u3002 {1} \u306f {2} \u6587\u5b57\u672a\u6e80\u3067\u3059\u3002"},
		{ERR_STRING_TOO_BIG,
			"DNZEMW776E \u30b9\u30c8\u30ea\u30f3\u30b0\u30fb\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [{0}] \u306e\u5024\u304c\u3001\u8a31\u53ef\u3055\u308c\u308b\u6700\u5927\u306e\u9577\u3055\u3092\u8d85\u3048\u3066\u3044\u307e\u3057\u305f\u3002 \"{1}\" \u306f {2} \u6587\u5b57\u3092\u8d85\u3048\u3066\u3044\u307e\u3059\u3002\n"},
		{ERR_SETTING_PROPERTY,
			"DNZEMW777E \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc {0} \u3092 {1} \u306b\u8a2d\u5b9a\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {2} "},
		{ERR_MARSHAL_CAPABILITY_JSON,
			"DNZEMW778E \u4eee\u60f3\u5316\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc {0} \u3092 JSON \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
		{ERR_WRITING_CAPABILITY_JSON,
			"DNZEMW779E \u4eee\u60f3\u5316\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc {0} \u306e JSON \u3092\u66f8\u304d\u8fbc\u307f\u30d7\u30ed\u30b0\u30e9\u30e0 {1} \u306b\u66f8\u304d\u8fbc\u3080\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f"},
		{ERR_MARSHAL_CAPABILITY_TEXT,
			"DNZEMW780W \u6a5f\u80fd {0} \u3092\u30c6\u30ad\u30b9\u30c8\u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
		{WARN_CREATING_XML_ELEMENT,
			"DNZEMW781E \u30a8\u30ec\u30e1\u30f3\u30c8 [{0}] \u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002 \u3053\u308c\u306f\u7121\u8996\u3055\u308c\u307e\u3059\u3002"},
		{WARN_UNSUPPORTED_PARAM_TYPE,
			"DNZEMW782E \u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u30fb\u30bf\u30a4\u30d7 {0} \u306f\u30b5\u30dd\u30fc\u30c8\u3055\u308c\u3066\u3044\u307e\u305b\u3093"},
		{WARN_MARSHALLER_NOT_IMPLEMENTED,
			"DNZEMW783E {0} \u306e\u30de\u30fc\u30b7\u30e3\u30e9\u30fc\u306f\u307e\u3060\u5b9f\u88c5\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002\n\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044\u3002"},
		{ERR_MARSHAL_CAPABILITY_XML,
			"DNZEMW784E \u4eee\u60f3\u5316\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc {0} \u3092 XML \u306b\u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
		{ERR_WRITING_CAPABILITY_XML,
			"DNZEMW785E \u4eee\u60f3\u5316\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc {0} \u306e XML \u3092\u66f8\u304d\u8fbc\u307f\u30d7\u30ed\u30b0\u30e9\u30e0 {1} \u306b\u66f8\u304d\u8fbc\u3080\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f"},
		{ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS,
			"DNZEMW787E \u30d1\u30e9\u30e1\u30fc\u30bf\u30fc \"{0}\" \u306b\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30aa\u30d7\u30b7\u30e7\u30f3\u306f\u3042\u308a\u307e\u305b\u3093\u3002 \u3053\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3092\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u3057\u3088\u3046\u3068\u3057\u306a\u3044\u3067\u304f\u3060\u3055\u3044\u3002"},
		{ERR_CREATING_CAPABILITY_REP,
			"DNZEMW788E \u6a5f\u80fd {0} \u306e\u8868\u73fe\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {1}\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044\u3002"},
		{ERR_NULL_MEDIA_TYPE,
			"DNZEMW789E \u30e1\u30c7\u30a3\u30a2\u30fb\u30bf\u30a4\u30d7\u304c\u30cc\u30eb\u3067\u3059\u3002 \u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044\u3002"},
		{ERROR_READING_REPRESENTATION,
			"DNZEMW815E \u8868\u73fe\u30c7\u30fc\u30bf\u3092\u8aad\u307f\u53d6\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}"},
		{NULL_XSLT_STREAM,
			"DNZEMW816E XSLT \u30b9\u30c8\u30ea\u30fc\u30e0\u304c\u30cc\u30eb\u3067\u3059\u3002 XSLT \u30b9\u30c8\u30ea\u30fc\u30e0\u30fb\u30bd\u30fc\u30b9\u3092\u691c\u67fb\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERROR_COMPILING_XSLT_FROM_STREAM,
			"DNZEMW817E \u30d0\u30a4\u30c8\u30fb\u30b9\u30c8\u30ea\u30fc\u30e0\u304b\u3089 XSLT {0} \u3092\u30b3\u30f3\u30d1\u30a4\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XSLT_NOT_FOUND,
			"DNZEMW818E XSLT {0} \u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERROR_COMPILING_XSLT_FROM_FILE,
			"DNZEMW819E {1} \u30d5\u30a1\u30a4\u30eb\u304b\u3089 XSLT {0} \u3092\u30b3\u30f3\u30d1\u30a4\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{NULL_XSLT_READER,
			"DNZEMW820E XSLT \u8aad\u307f\u53d6\u308a\u30d7\u30ed\u30b0\u30e9\u30e0\u304c\u30cc\u30eb\u3067\u3059\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERROR_COMPILING_XSLT_FROM_READER,
			"DNZEMW821E \u8aad\u307f\u53d6\u308a\u30d7\u30ed\u30b0\u30e9\u30e0 {1} \u304b\u3089 XSLT {0} \u3092\u30b3\u30f3\u30d1\u30a4\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XSLT_XML_SOURCE_DOES_NOT_EXIST,
			"DNZEMW822E XML \u30bd\u30fc\u30b9\u30fb\u30d5\u30a1\u30a4\u30eb {0} \u304c\u5b58\u5728\u3057\u307e\u305b\u3093\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERROR_TRANSFORMING_XSLT_FILE,
			"DNZEMW823E XSLT {1} \u3092\u4f7f\u7528\u3057\u3066 XML \u30d5\u30a1\u30a4\u30eb {0} \u3092\u5909\u63db\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XSLT_NULL_XML_READER,
			"DNZEMW824E XML \u30bd\u30fc\u30b9\u8aad\u307f\u53d6\u308a\u30d7\u30ed\u30b0\u30e9\u30e0\u304c\u30cc\u30eb\u3067\u3059\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERROR_TRANSFORMING_XSLT_READER,
			"DNZEMW825E XSLT {0} \u3092\u4f7f\u7528\u3057\u3066\u8aad\u307f\u53d6\u308a\u30d7\u30ed\u30b0\u30e9\u30e0\u3067 XML \u3092\u5909\u63db\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f"},
		{ERROR_TRANSFORMING_XML_STREAM,
			"DNZEMW827E XSLT {0} \u3092\u4f7f\u7528\u3057\u3066 XML \u30b9\u30c8\u30ea\u30fc\u30e0\u3092\u5909\u63db\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\nXML \u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XSLT_NOT_REGISTERED,
			"DNZEMW828E {0} \u3068\u3044\u3046\u540d\u524d\u306e XSLT \u306f\u767b\u9332\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002 \u6700\u521d\u306b\u3001\u3053\u306e XSLT \u3092\u767b\u9332\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XSLT_FILE_DOES_NOT_EXIST,
			"DNZEMW829E XSLT \u30d5\u30a1\u30a4\u30eb {0} \u304c\u5b58\u5728\u3057\u307e\u305b\u3093\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERROR_CREATING_XSLT_TRANSFORM_FILE,
			"DNZEMW830E XSLT {0} \u306e\u5909\u63db\u30d7\u30ed\u30b0\u30e9\u30e0\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XSLT_ERROR_TRANSFORMING_XML_FILE,
			"DNZEMW831E XSLT {1} \u3092\u4f7f\u7528\u3057\u3066 XML \u30d5\u30a1\u30a4\u30eb {0} \u3092\u5909\u63db\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\nXML \u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XSLT_NULL_XML_SOURCE_FILE,
			"DNZEMW832E XML \u30bd\u30fc\u30b9\u30fb\u30d5\u30a1\u30a4\u30eb\u304c\u30cc\u30eb\u3067\u3059\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{NULL_XSLT_FILE,
			"DNZEMW833E XSLT \u30d5\u30a1\u30a4\u30eb\u304c\u30cc\u30eb\u3067\u3059\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERROR_CREATING_XSLT_TRANSFORM_READER,
			"DNZEMW834E \u8aad\u307f\u53d6\u308a\u30d7\u30ed\u30b0\u30e9\u30e0 {0} \u3092\u4f7f\u7528\u3057\u3066 XSLT \u306e\u5909\u63db\u30d7\u30ed\u30b0\u30e9\u30e0\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XSLT_NULL_XML_SOURCE_STREAM,
			"DNZEMW836E XML \u30bd\u30fc\u30b9\u30fb\u30b9\u30c8\u30ea\u30fc\u30e0\u304c\u30cc\u30eb\u3067\u3059\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{ERROR_CREATING_XSLT_TRANSFORM_STREAM,
			"DNZEMW837E \u30b9\u30c8\u30ea\u30fc\u30e0\u304b\u3089 XSLT \u306e\u5909\u63db\u30d7\u30ed\u30b0\u30e9\u30e0\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XSLT_ERROR_TRANSFORMING_XML_STREAM,
			"DNZEMW838E XSLT \u30b9\u30c8\u30ea\u30fc\u30e0\u3092\u4f7f\u7528\u3057\u3066 XML \u30b9\u30c8\u30ea\u30fc\u30e0\u3092\u5909\u63db\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XSLT_NULL_XML_FILE,
			"DNZEMW871E XML \u30bd\u30fc\u30b9\u30fb\u30d5\u30a1\u30a4\u30eb\u304c\u30cc\u30eb\u3067\u3059\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XSLT_NULL_XSL_FILE,
			"DNZEMW872E Xsl \u30bd\u30fc\u30b9\u30fb\u30d5\u30a1\u30a4\u30eb\u304c\u30cc\u30eb\u3067\u3059\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XML_UTIL_NULL_DOCUMENT,
			"DNZEMW878E \u30cc\u30eb\u306e\u6587\u66f8\u307e\u305f\u306f\u30a8\u30ec\u30e1\u30f3\u30c8\u304c\u53d7\u4fe1\u3055\u308c\u307e\u3057\u305f: {0}\u3001{1}\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{XML_UTIL_NULL_ELEMENT_NAME,
			"DNZEMW879W \u30cc\u30eb\u5024\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f\u3002 \u65b0\u898f\u306e\u30c6\u30ad\u30b9\u30c8\u30fb\u30a8\u30ec\u30e1\u30f3\u30c8\u3068\u5024\u306e\u30da\u30a2\u3092\u7121\u8996\u3057\u3066\u3044\u307e\u3059: [{0}\u3001{1}]\u3002"},
		{XML_UTIL_NULL_VALUE,
			"DNZEMW880I \u30a8\u30ec\u30e1\u30f3\u30c8 {0} \u306b\u5bfe\u3057\u3066\u30cc\u30eb\u5024\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f\u3002 \u5024\u3092 \"{1}\" \u306b\u8a2d\u5b9a\u3057\u3066\u3044\u307e\u3059\u3002"},
		{JOBS_API_URI_NOT_FOUND,
			"DNZEMW881E \u7ba1\u7406\u30b5\u30fc\u30d0\u30fc\u30fb\u30b8\u30e7\u30d6 API URI \u304c\u4e0d\u660e\u3067\u3059\u3002\u3053\u308c\u306f\u3001Virtualization Manager REST API \u3067\u306e\u975e\u540c\u671f\u64cd\u4f5c\u306b\u91cd\u5927\u306a\u60aa\u5f71\u97ff\u3092\u53ca\u307c\u3057\u307e\u3059\u3002"},
		{VMCONTROL_PROPERTIES_FILE_NOT_FOUND,
			"DNZEMW882W Virtualization Manager \u306e Web \u30b5\u30fc\u30d3\u30b9\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb\u30d5\u30a1\u30a4\u30eb\u3092\u30ed\u30fc\u30c9\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
		{ERR_BAD_SERVER_OID,
			"DNZEMW883E \u30b5\u30fc\u30d0\u30fc {1} \u306e OID {0} \u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093"},
		{ERR_BAD_SERVER_OID2,
			"DNZEMW884E \u8981\u6c42\u3055\u308c\u305f\u30b5\u30fc\u30d0\u30fc\u306e OID {0} \u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093\u3002"},
		{ERR_CREATING_PARAMETER,
			"DNZEMW885E \u540d\u524d\u3068\u5024\u306e\u30da\u30a2\u306b\u5bfe\u3057\u3066\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: [{0}\u3001{1}]\u3002"},
		{ERR_CREATING_RESOURCE_REPRESENTATION,
			"DNZEMW886E {1} \u306e {0} \u8868\u73fe\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
		{ERR_BAD_JSON_REQUEST,
			"DNZEMW887E \u6307\u5b9a\u306e JSON \u8868\u73fe\u3092\u89e3\u6790\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0}\u3002\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {VALIDATION_SUCCESSFUL,
			"DNZEMW888I \u30ea\u30bd\u30fc\u30b9\u306e\u691c\u8a3c\u304c\u6b63\u5e38\u306b\u7d42\u4e86\u3057\u307e\u3057\u305f\u3002"},
		{VALIDATION_FAILED,
			"DNZEMW889E \u30ea\u30bd\u30fc\u30b9\u3092\u59a5\u5f53\u6027\u691c\u67fb\u3067\u304d\u307e\u305b\u3093\u3067\u3057\u305f:\n{0}\n\u5165\u529b\u6587\u5b57\u5217\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{FILTER_NULL,
			"DNZEMW890E \u30cc\u30eb\u306e\u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306f\u30d5\u30a3\u30eb\u30bf\u30ea\u30f3\u30b0\u3067\u304d\u307e\u305b\u3093: {0}\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{SYSTEM_STATE_NULL,
			"DNZEMW891E \u6307\u5b9a\u3055\u308c\u305f\u30b7\u30b9\u30c6\u30e0\u306e\u72b6\u614b\u304c\u30cc\u30eb\u3067\u3059\u3002 \u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044\u3002"},
		{COMPARE_STRING_NULL,
			"DNZEMW892E {0} \u306b\u5bfe\u3057\u3066\u6bd4\u8f03\u3059\u308b\u30b9\u30c8\u30ea\u30f3\u30b0\u304c\u30cc\u30eb\u3067\u3057\u305f\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{QUERY_PARAMETERS_NULL,
			"DNZEMW893E \u7167\u4f1a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u304c\u30cc\u30eb\u3067\u3059\u3002 \u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044\u3002"},
		{ERROR_MARSHALLING,
		 "DNZEMW894E \u30de\u30fc\u30b7\u30e3\u30eb\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} "},
		{ERROR_WRITING_JSON_STREAM,
		 "DNZEMW895E JSON \u30b9\u30c8\u30ea\u30fc\u30e0\u3092\u66f8\u304d\u8fbc\u3080\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f: {0} "},
		{ERROR_CREATING_DOM_BUILDER,
		 "DNZEMW896E XML DOM \u30d3\u30eb\u30c0\u30fc\u3092\u4f5c\u6210\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
		{ERROR_PARSING_XML_READER,
		 "DNZEMW897E \u8aad\u307f\u53d6\u308a\u30d7\u30ed\u30b0\u30e9\u30e0\u3067 XML \u3092\u89e3\u6790\u3057\u3066\u3044\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
		{CANNOT_RENAME_JSON_PROPERTY,
		 "DNZEMW898E \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc {0} \u306f\u3001\u6307\u5b9a\u306e JSON \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u306b\u5b58\u5728\u3057\u306a\u3044\u305f\u3081\u540d\u524d\u5909\u66f4\u3067\u304d\u307e\u305b\u3093\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED,
		 "DNZEMW900E [{0}] \u3068\u3044\u3046\u540d\u524d\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u30fb\u30c6\u30fc\u30d6\u30eb\u306b\u306f\u9078\u629e\u30aa\u30d7\u30b7\u30e7\u30f3\u304c\u306a\u3044\u305f\u3081\u3001\u3053\u306e\u30c6\u30fc\u30d6\u30eb\u306f\u7121\u8996\u3055\u308c\u307e\u3059\u3002"},
		{PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED,
		 "DNZEMW901E [{0}] \u3068\u3044\u3046\u540d\u524d\u306e\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u30fb\u30c6\u30fc\u30d6\u30eb\u306b\u306f\u898b\u51fa\u3057\u304c\u306a\u3044\u305f\u3081\u3001\u3053\u306e\u30c6\u30fc\u30d6\u30eb\u306f\u7121\u8996\u3055\u308c\u307e\u3059\u3002"},
		{ERR_PROGRESS_NOT_FOUND,
		 "DNZEMW903E \u30ea\u30bd\u30fc\u30b9 \"{0}\" \u306b\u95a2\u3059\u308b\u9032\u884c\u72b6\u6cc1\u306f\u3042\u308a\u307e\u305b\u3093\u3002\n\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{RESOURCE_OID_NULL,
		 "DNZEMW904I \u30ea\u30bd\u30fc\u30b9 {0} \u306e OID \u306f\u30cc\u30eb\u3067\u3059\u3002 \u3053\u306e\u30ea\u30bd\u30fc\u30b9\u306e URI \u306f\u51fa\u529b\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002"},
		{BAD_VERSION_FORMAT,
		"DNZEMW905E ISDAPIVersion \u5024\u306e\u5f62\u5f0f\u304c\u6b63\u3057\u304f\u3042\u308a\u307e\u305b\u3093: {0}\n\u5f62\u5f0f\u306f #.#.#.# \u3067\u3059\u3002\u4f8b: 6.2.0.0"},
	    {ERROR_VALIDATION_MISSING_ROW_VALUE,
			 "DNZEMW906E \u30ad\u30fc \"{0}\" \u306b\u3064\u3044\u3066\u8ffd\u52a0\u3055\u308c\u308b\u884c\u306e\u5024\u304c\u6b63\u3057\u3044\u5f62\u5f0f\u3067\u306f\u3042\u308a\u307e\u305b\u3093: \"{1}\"\u3002 \u6b21\u306e\u5f62\u5f0f\u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093: columnId:value;..."},
	    {ERROR_VALIDATION_BAD_TABLE_COLUMN_ID,
			 "DNZEMW907E \u30ad\u30fc \"{0}\" \u306b\u5bfe\u3057\u3066\u8ffd\u52a0\u3055\u308c\u3088\u3046\u3068\u3057\u3066\u3044\u308b\u884c\u306e\u5024\u306b\u3001\u4e0d\u660e\u306a columnId \u304c\u6307\u5b9a\u3055\u308c\u3066\u3044\u307e\u3059: \"{1}\"\u3002\n\u5024\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {ERROR_NULL_MANAGEABLE_ELEMENT,
			 "DNZEMW908E \u30ea\u30bd\u30fc\u30b9\u3092\u4e00\u6642\u7684\u306a\u6c38\u7d9a\u6027\u306b\u8ffd\u52a0\u3057\u3088\u3046\u3068\u3057\u3066\u3001\u5185\u90e8\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u30a8\u30e9\u30fc\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044\u3002"},
	    {ERR_INVALID_OFFERING_LICENSE,
			 "DNZEMW910E {0}  {1}  {2} \u30aa\u30d5\u30a1\u30ea\u30f3\u30b0\u30fb\u30e9\u30a4\u30bb\u30f3\u30b9\u304c\u7121\u52b9\u304b\u3001\u307e\u305f\u306f\u671f\u9650\u5207\u308c\u306b\u306a\u3063\u3066\u3044\u307e\u3059\u3002\u30e9\u30a4\u30bb\u30f3\u30b9\u3092\u8cfc\u5165\u3059\u308b\u306b\u306f\u3001\u62c5\u5f53\u8005\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044\u3002"},
	   {JOB_SERVICE_UNAVAILABLE,
			 "DNZEMW911E \u30b8\u30e7\u30d6\u30fb\u30b5\u30fc\u30d3\u30b9\u304c\u4f7f\u7528\u4e0d\u53ef\u3067\u3059\u3002\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u30a8\u30e9\u30fc\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044\u3002"},
	    {ERR_INVALID_ADDREMOVEHOST_OPERATION,
			 "DNZEMW912E \u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u304c\u7121\u52b9\u3067\u3059\u3002\u5358\u4e00\u306e\u8981\u6c42\u3067\u30db\u30b9\u30c8\u306e\u8ffd\u52a0/\u524a\u9664\u306f\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002\u5024\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
        {ERR_INVALID_REMOVE_HOST,
			"DNZEMW913E \u5358\u4e00\u306e\u8981\u6c42\u3067\u524a\u9664\u3067\u304d\u308b\u30db\u30b9\u30c8\u306f 1 \u3064\u306e\u307f\u3067\u3059\u3002\u5024\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {ERR_NULL_DATE_FILTER,
			 "DNZEMW914E {0} \u306b\u5bfe\u3057\u3066\u6bd4\u8f03\u3059\u308b\u30b9\u30c8\u30ea\u30f3\u30b0\u304c\u30cc\u30eb\u3067\u3057\u305f\u3002 \u5024\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {ERR_NOT_OVF_PARAM,
			 "DNZEMW915E [{0}] \u306f\u6709\u52b9\u306a\u30ab\u30b9\u30bf\u30de\u30a4\u30ba\u30fb\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3067\u306f\u3042\u308a\u307e\u305b\u3093\u3002\u5024\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {ERR_USER_NOT_AUTH,
			 "DNZEMW916E \"{0}\" \u306f\u3001\u8981\u6c42\u3055\u308c\u305f\u30ea\u30bd\u30fc\u30b9\u3078\u306e\u30a2\u30af\u30bb\u30b9\u3092\u8a31\u53ef\u3055\u308c\u3066\u3044\u307e\u305b\u3093\u3002 \u8a31\u53ef\u30e6\u30fc\u30b6\u30fc\u3067\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {ERR_ROW_NOT_VALID,
			 "DNZEMW917E \u30ad\u30fc {0} \u3092\u542b\u3080\u884c\u304c {1} \u30c6\u30fc\u30d6\u30eb\u306b\u5b58\u5728\u3057\u307e\u305b\u3093\u3002\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {ERR_MISSING_INSTANCE_ID,
			 "DNZEMW918E instanceid \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u304c\u3001customizationSets \u5185\u306e 1 \u3064\u4ee5\u4e0a\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb\u30bb\u30c3\u30c8\u306b\u5bfe\u3057\u3066\u6307\u5b9a\u3055\u308c\u307e\u305b\u3093\u3067\u3057\u305f\u3002\u3053\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u306f\u3001customizationSets \u5185\u306e\u3059\u3079\u3066\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb\u30bb\u30c3\u30c8\u306b\u5bfe\u3057\u3066\u6307\u5b9a\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {ERR_DUP_INSTANCE_ID,
			 "DNZEMW919E \u30a4\u30f3\u30b9\u30bf\u30f3\u30b9 ID \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc [{0}] \u304c customizationSets \u5185\u3067\u8907\u6570\u56de\u6307\u5b9a\u3055\u308c\u307e\u3057\u305f\u3002customizationSets \u5185\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u30fb\u30bb\u30c3\u30c8\u3054\u3068\u306b\u56fa\u6709\u306e\u30a4\u30f3\u30b9\u30bf\u30f3\u30b9 ID \u304c\u5fc5\u8981\u3067\u3059\u3002\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {ERR_WORKLOAD_INVALID_NUM2DEPLOY,
			"DNZEMW920E numberToDeploy \u306e\u5024\u304c\u7121\u52b9\u3067\u3059: {0}\u3002\u3053\u306e\u5024\u306f 0 \u3088\u308a\u5927\u304d\u3044\u6570\u5024\u3067\u306a\u3051\u308c\u3070\u306a\u308a\u307e\u305b\u3093\u3002\n\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1,
			 "DNZEMW921E numberToDeploy \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u304c 1 \u306b\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u308b\u3068\u304d\u306f customizationSets \u69cb\u6210\u4f53\u3092\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	   {ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET,
			 "DNZEMW922E numberToDeploy \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u306a\u3044\u3068\u304d\u306f customizationSets \u69cb\u6210\u4f53\u3092\u4f7f\u7528\u3067\u304d\u307e\u305b\u3093\u3002\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	   {VALIDATION_PARAMETERS_NOT_VALID,
			 "DNZEMW923E \u6307\u5b9a\u306e\u7167\u4f1a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [ {0} ] \u306f\u3001\u3053\u306e\u8981\u6c42\u306b\u306f\u7121\u52b9\u3067\u3059\u3002\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {VALIDATION_DATA_NOT_VALID,
			 "DNZEMW924E \u6307\u5b9a\u306e\u5165\u529b\u30c7\u30fc\u30bf [ {0} ] \u306f\u3001\u3053\u306e\u8981\u6c42\u306b\u306f\u7121\u52b9\u3067\u3059\u3002\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES,
			 "DNZEMW925E {0} JSON \u30a2\u30ec\u30a4\u5185\u306e\u6307\u5b9a\u306e\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc {1} \u306f\u3001\u3053\u306e\u8981\u6c42\u306b\u306f\u7121\u52b9\u3067\u3059\u3002\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {JSON_UTIL_NULL_OBJECT,
			 "DNZEMW926E \u30cc\u30eb\u306e JSON \u30aa\u30d6\u30b8\u30a7\u30af\u30c8\u304c\u53d7\u4fe1\u3055\u308c\u307e\u3057\u305f: {0}\u3001{1}\u3002\n\u554f\u984c\u304c\u89e3\u6c7a\u3057\u306a\u3044\u5834\u5408\u306f\u3001\u30bd\u30d5\u30c8\u30a6\u30a7\u30a2\u30fb\u30b5\u30dd\u30fc\u30c8\u306b\u9023\u7d61\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
	    {JSON_UTIL_NULL_PROPERTY_NAME,
			 "DNZEMW927W \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093\u3002\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u3068\u5024\u306e\u30da\u30a2\u306f\u7121\u8996\u3055\u308c\u307e\u3059: [{0}\u3001{1}]\u3002"},
	    {JSON_UTIL_NULL_PROPERTY_VALUE,
			 "DNZEMW928I \u30d7\u30ed\u30d1\u30c6\u30a3\u30fc {0} \u306b\u5bfe\u3057\u3066\u30cc\u30eb\u5024\u304c\u898b\u3064\u304b\u308a\u307e\u3057\u305f\u3002\u5024\u306f\u300c{1}\u300d\u306b\u8a2d\u5b9a\u3055\u308c\u307e\u3059\u3002"},
	    {ERR_ADDING_ROW_TO_TABLE_JSON,
			 "DNZEMW929W \u30ad\u30fc {0} \u306e\u884c\u3092\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u30fb\u30c6\u30fc\u30d6\u30eb\u306b\u8ffd\u52a0\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u4f8b\u5916\u304c catch \u3055\u308c\u307e\u3057\u305f: {1}\u3002"},
	    {ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON,
			 "DNZEMW930W \u5217\u30e9\u30d9\u30eb {1} \u306e\u6307\u5b9a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc {0} \u3092\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u30fb\u30c6\u30fc\u30d6\u30eb\u306b\u8ffd\u52a0\u3059\u308b\u3068\u304d\u306b\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002\n\u4f8b\u5916\u304c catch \u3055\u308c\u307e\u3057\u305f: {2}\u3002"},
	    {PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED,
			 "DNZEMW931W \u5217 {0} \u306b\u30d7\u30ed\u30d1\u30c6\u30a3\u30fc\u304c\u3042\u308a\u307e\u305b\u3093\u3002"},
        {DEFAULT_PARAMETERS_NOT_VALID,
			 "DNZEMW932W ISDAPIVersion http \u30d8\u30c3\u30c0\u30fc\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u306a\u3044\u304b\u3001\u307e\u305f\u306f 6.1.2.0 \u672a\u6e80\u306b\u8a2d\u5b9a\u3055\u308c\u3066\u3044\u308b\u5834\u5408\u3001\u6307\u5b9a\u306e\u7167\u4f1a\u30d1\u30e9\u30e1\u30fc\u30bf\u30fc [ {0} ] \u306f\u3001\u3053\u306e\u8981\u6c42\u306b\u306f\u7121\u52b9\u3067\u3059\u3002\u5165\u529b\u3092\u4fee\u6b63\u3057\u3066\u3001\u8981\u6c42\u3092\u518d\u8a66\u884c\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		 {PARAMETER_LONG_OUTSIDE_RANGE,
			 "DNZEMW933E {1} \u30d1\u30e9\u30e1\u30fc\u30bf\u30fc\u306e {0} \u5217\u306b\u5bfe\u3057\u3066\u6307\u5b9a\u3055\u308c\u305f\u5024 [{2}] \u306f\u3001\u5217\u306e\u6700\u5c0f/\u6700\u5927\u306e\u7bc4\u56f2 [{3} \u304a\u3088\u3073 {4}] \u306b\u3042\u308a\u307e\u305b\u3093\u3002"},
	    {ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT,
    		 "DNZEMW934E \u30aa\u30d5\u30a1\u30ea\u30f3\u30b0\u30fb\u30e9\u30a4\u30bb\u30f3\u30b9\u304c\u7121\u52b9\u304b\u3001\u6709\u52b9\u671f\u9650\u304c\u5207\u308c\u3066\u3044\u307e\u3059\u3002\u8868\u793a\u3055\u308c\u308b\u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8 {0} \u3092\u78ba\u8a8d\u3057\u3066\u304f\u3060\u3055\u3044\u3002\u30e9\u30a4\u30bb\u30f3\u30b9\u3092\u8cfc\u5165\u3059\u308b\u306b\u306f\u3001\u62c5\u5f53\u8005\u306b\u304a\u554f\u3044\u5408\u308f\u305b\u304f\u3060\u3055\u3044\u3002"},
	  };



	/**
	 * This method returns the entire contents array
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static array itself, not a copy, on every call. ListResourceBundle reads it
		// once, on the first lookup, into its own key table. Later changes to the array or its
		// rows do not reach getString, but any other caller of getContents does see them. On that
		// first read every row must be a String key followed by a non-null value. A null key or
		// value throws NullPointerException, and a key that is not a String throws
		// ClassCastException. A key listed twice keeps the text of the later row and raises no
		// error.
		return CONTENTS;
	}



}
