package com.ibm.vmcontrol.ws.common.localization.internal;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese message bundle for the zh_TW locale. ResourceBundle.getBundle finds it by
 * the base name plus the "_zh_TW" suffix, so the class name and package must keep that pattern or
 * this locale silently falls back to a parent bundle. Every key here must also exist in the other
 * locale bundles under the same string, because lookup is by the key text, not by the Java
 * constant.
 */
public class Messages_zh_TW extends ListResourceBundle {
    /**
     * A compile-time constant, so any class that reads it holds its own inlined copy. Changing the
     * text has no effect there until those classes are recompiled.
     */
    public static final String COPYRIGHT =
        "Licensed Materials - Property of IBM "
        + "\u00A9 COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or "
        + "Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    /**
     * A plain literal, not derived from the class. If the class is moved or renamed, this must be
     * edited by hand to stay equal to the real fully qualified name.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.common.localization.internal.Messages_zh_TW";

    /**
     * Each key constant holds its own name as its value, and that string is what the bundle is
     * searched by. These are compile-time constants, so callers inline the literal; changing a
     * value without recompiling callers makes their lookups miss. Unlike the other entries, this
     * key's message has no DNZEMW id prefix and no placeholders.
     */
    public static final String UndefinedCapabilityValue = "UndefinedCapabilityValue"; //$NON-NLS-1$

    /** Used when a service is not found. */
    public static final String ERR_SERVICE_NOT_FOUND = "ERR_SERVICE_NOT_FOUND"; //$NON-NLS-1$

    /** Used when a JSONObject is provided but is not the expected server. */
    public static final String ERR_JSON_NOT_SERVER = "ERR_JSON_NOT_SERVER"; //$NON-NLS-1$

    /** Used when a server OID is not a long value. */
    public static final String ERR_BAD_OID = "ERR_BAD_OID"; //$NON-NLS-1$

    /** Used when a server JSON string cannot be parsed. */
    public static final String ERR_PARSING_SERVER_JSON = "ERR_PARSING_SERVER_JSON"; //$NON-NLS-1$

    /** Used when we fail to create a property element from a parameter. */
    public static final String ERR_CREATING_PROPS_ELEMENT = "ERR_CREATING_PROPS_ELEMENT"; //$NON-NLS-1$

    /** Used when a selection list does not contain a valid selection. */
    public static final String ERR_BAD_SELECTION_LIST = "ERR_BAD_SELECTION_LIST"; //$NON-NLS-1$

    /** Used when an exception occurs parsing an input JSON string. */
    public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON"; //$NON-NLS-1$

    /** Used when an exception occurs building a JSON property element from a JSON parameter. */
    public static final String ERR_CREATING_PROPERTY_JSON = "ERR_CREATING_PROPERTY_JSON"; //$NON-NLS-1$

    /** Used when there is an error creating the "rules" element for a parameter. */
    public static final String ERR_CREATING_RULES_ELEMENT = "ERR_CREATING_RULES_ELEMENT"; //$NON-NLS-1$

    /** Used when a parameter table is found to be null. */
    public static final String ERR_NULL_PARAM_TABLE = "ERR_NULL_PARAM_TABLE"; //$NON-NLS-1$

    /** Used when a table row is null. */
    public static final String ERR_NULL_ROW = "ERR_NULL_ROW"; //$NON-NLS-1$

    /** Used when a parameter value cannot be obtained. */
    public static final String ERR_OBTAINING_PARAM_VALUE = "ERR_OBTAINING_PARAM_VALUE"; //$NON-NLS-1$

    /** Used when parsing a source does not produce a valid DOM document. */
    public static final String ERR_INVALID_DOM = "ERR_INVALID_DOM"; //$NON-NLS-1$

    /** Used when a Boolean parameter has a value which cannot be converted into a Boolean value. */
    public static final String ERR_NOT_BOOLEAN_PARAM = "ERR_NOT_BOOLEAN_PARAM"; //$NON-NLS-1$

    /** Used when parsing a string value for a float parameter. */
    public static final String ERR_NOT_FLOAT_PARAM = "ERR_NOT_FLOAT_PARAM"; //$NON-NLS-1$

    /** Used when the value of a float parameter is less than its bottom limit. */
    public static final String ERR_FLOAT_TOO_SMALL = "ERR_FLOAT_TOO_SMALL"; //$NON-NLS-1$

    /** Used when the value of a float parameter is greater than its top limit. */
    public static final String ERR_FLOAT_TOO_BIG = "ERR_FLOAT_TOO_BIG"; //$NON-NLS-1$

    /** Used when handling an unknown custom parameter. */
    public static final String ERR_UNKNOWN_PARAM = "ERR_UNKNOWN_PARAM"; //$NON-NLS-1$

    /** Used when a long parameter has a value which cannot be converted into a long value. */
    public static final String ERR_NOT_LONG_PARAM = "ERR_NOT_LONG_PARAM"; //$NON-NLS-1$

    /** Used when the value of a long parameter is less than its bottom limit. */
    public static final String ERR_LONG_TOO_SMALL = "ERR_LONG_TOO_SMALL"; //$NON-NLS-1$

    /** Used when the value of a long parameter is greater than its top limit. */
    public static final String ERR_LONG_TOO_BIG = "ERR_LONG_TOO_BIG"; //$NON-NLS-1$

    /** Used when the value of a selection list parameter is not in the option list available to the user. */
    public static final String ERR_BAD_SELECTIONLIST_PARAM = "ERR_BAD_SELECTIONLIST_PARAM"; //$NON-NLS-1$

    /** Used when the value of a parameter table parameter is not in the option list of the user. */
    public static final String ERR_BAD_TABLE_PARAM = "ERR_BAD_TABLE_PARAM"; //$NON-NLS-1$

    /** Used when the value of a string parameter is shorter than its required length. */
    public static final String ERR_STRING_TOO_SMALL = "ERR_STRING_TOO_SMALL"; //$NON-NLS-1$

    /** Used when the value of a string parameter is greater than its limit. */
    public static final String ERR_STRING_TOO_BIG = "ERR_STRING_TOO_BIG"; //$NON-NLS-1$

    /** Used when a property cannot be set to a value. */
    public static final String ERR_SETTING_PROPERTY = "ERR_SETTING_PROPERTY"; //$NON-NLS-1$

    /** Used when an exception is thrown while marshalling a virtualization capability to a JSONObject. */
    public static final String ERR_MARSHAL_CAPABILITY_JSON = "ERR_MARSHAL_CAPABILITY_JSON"; //$NON-NLS-1$

    /** Used when the JSON representation of virtualization capability content cannot be written to a writer. */
    public static final String ERR_WRITING_CAPABILITY_JSON = "ERR_WRITING_CAPABILITY_JSON"; //$NON-NLS-1$

    /** Used when an exception is thrown while marshalling a capability to text. */
    public static final String ERR_MARSHAL_CAPABILITY_TEXT = "ERR_MARSHAL_CAPABILITY_TEXT"; //$NON-NLS-1$

    /** Used when there is an error creating an XML element. */
    public static final String WARN_CREATING_XML_ELEMENT = "WARN_CREATING_XML_ELEMENT"; //$NON-NLS-1$

    /** Used when there is a parameter type that is not supported in generating the XML content. */
    public static final String WARN_UNSUPPORTED_PARAM_TYPE = "WARN_UNSUPPORTED_PARAM_TYPE"; //$NON-NLS-1$

    /** Used when an exception is thrown because the marshaller has not been implemented. */
    public static final String WARN_MARSHALLER_NOT_IMPLEMENTED = "WARN_MARSHALLER_NOT_IMPLEMENTED"; //$NON-NLS-1$

    /** Used when an exception is thrown while marshalling a virtualization capability to XML. */
    public static final String ERR_MARSHAL_CAPABILITY_XML = "ERR_MARSHAL_CAPABILITY_XML"; //$NON-NLS-1$

    /** Used when the XML representation of virtualization capability content cannot be written to a writer. */
    public static final String ERR_WRITING_CAPABILITY_XML = "ERR_WRITING_CAPABILITY_XML"; //$NON-NLS-1$

    /**
     * Error issued when a selection list parameter has no valid options to select.
     */
    public static final String ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS = "ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS"; //$NON-NLS-1$

    /**
     * Error issued while trying to create a virtualization capability representation
     */
    public static final String ERR_CREATING_CAPABILITY_REP = "ERR_CREATING_CAPABILITY_REP"; //$NON-NLS-1$

    /**
     * Error issued while trying to construct a virtualization capability representation with a null media type
     */
    public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE"; //$NON-NLS-1$

    /**
     * Error occured while trying to read the representation stream.
     */
    public static final String ERROR_READING_REPRESENTATION = "ERROR_READING_REPRESENTATION"; //$NON-NLS-1$

    /**
     * Error occured when an XSLT stream is null.
     */
    public static final String NULL_XSLT_STREAM = "NULL_XSLT_STREAM"; //$NON-NLS-1$

    /**
     * Error occured when an XSLT stream can't be compiled.
     */
    public static final String ERROR_COMPILING_XSLT_FROM_STREAM = "ERROR_COMPILING_XSLT_FROM_STREAM"; //$NON-NLS-1$

    /**
     * Error occured when an XSLT Transform with a specified name is not found
     */
    public static final String XSLT_NOT_FOUND = "XSLT_NOT_FOUND"; //$NON-NLS-1$

    /**
     * Error occured when an Xslt File can't be compiled.
     */
    public static final String ERROR_COMPILING_XSLT_FROM_FILE = "ERROR_COMPILING_XSLT_FROM_FILE"; //$NON-NLS-1$

    /**
     * Error occured when the Xslt Reader is null.
     */
    public static final String NULL_XSLT_READER = "NULL_XSLT_READER"; //$NON-NLS-1$

    /**
     * Error occured when an Xslt can't be compiled from a reader.
     */
    public static final String ERROR_COMPILING_XSLT_FROM_READER = "ERROR_COMPILING_XSLT_FROM_READER"; //$NON-NLS-1$

    /**
     * Error occured when trying to access an XML source file for transformation.
     */
    public static final String XSLT_XML_SOURCE_DOES_NOT_EXIST = "XSLT_XML_SOURCE_DOES_NOT_EXIST"; //$NON-NLS-1$

    /**
     * Error occured when trying to transform an XML source file to the desired output.
     */
    public static final String ERROR_TRANSFORMING_XSLT_FILE = "ERROR_TRANSFORMING_XSLT_FILE"; //$NON-NLS-1$

    /**
     * Error occured when the XML source reader is null
     */
    public static final String XSLT_NULL_XML_READER = "XSLT_NULL_XML_READER"; //$NON-NLS-1$

    /**
     * Error occured when trying to transform XML in a reader to the desired output.
     */
    public static final String ERROR_TRANSFORMING_XSLT_READER = "ERROR_TRANSFORMING_XSLT_READER"; //$NON-NLS-1$

    /**
     * Error occured when trying to transform an XML stream with an XSLT
     */
    public static final String ERROR_TRANSFORMING_XML_STREAM = "ERROR_TRANSFORMING_XML_STREAM"; //$NON-NLS-1$

    /**
     * Exception thrown when an XSLT is not registered at the time of a requested transform.
     */
    public static final String XSLT_NOT_REGISTERED = "XSLT_NOT_REGISTERED"; //$NON-NLS-1$

    /**
     * Exception thrown when an XSLT file cannot be found.
     */
    public static final String XSLT_FILE_DOES_NOT_EXIST = "XSLT_FILE_DOES_NOT_EXIST"; //$NON-NLS-1$

    /**
     * Exception thrown when a transformer cannot be created for an XSLT file.
     */
    public static final String ERROR_CREATING_XSLT_TRANSFORM_FILE = "ERROR_CREATING_XSLT_TRANSFORM_FILE"; //$NON-NLS-1$

    /**
     * Exception thrown when an XML document cannot be transformed by a registered XSLT.
     */
    public static final String XSLT_ERROR_TRANSFORMING_XML_FILE = "XSLT_ERROR_TRANSFORMING_XML_FILE"; //$NON-NLS-1$

    /**
     * Exception thrown when a Null XML File is specified in an XSL transform method.
     */
    public static final String XSLT_NULL_XML_SOURCE_FILE = "XSLT_NULL_XML_SOURCE_FILE"; //$NON-NLS-1$

    /**
     * Exception thrown when a Null XSLT File is specified.
     */
    public static final String NULL_XSLT_FILE = "NULL_XSLT_FILE"; //$NON-NLS-1$

    /**
     * Exception thrown when a transform can't be created from a reader
     */
    public static final String ERROR_CREATING_XSLT_TRANSFORM_READER = "ERROR_CREATING_XSLT_TRANSFORM_READER"; //$NON-NLS-1$

    /**
     * Exception thrown when the XML source stream is null.
     */
    public static final String XSLT_NULL_XML_SOURCE_STREAM = "XSLT_NULL_XML_SOURCE_STREAM"; //$NON-NLS-1$

    /**
     * Exception thrown when a transform can't be created from a stream.
     */
    public static final String ERROR_CREATING_XSLT_TRANSFORM_STREAM = "ERROR_CREATING_XSLT_TRANSFORM_STREAM"; //$NON-NLS-1$

    /**
     * Exception thrown when a source XML stream can't be transformed.
     */
    public static final String XSLT_ERROR_TRANSFORMING_XML_STREAM = "XSLT_ERROR_TRANSFORMING_XML_STREAM"; //$NON-NLS-1$

    /**
     * Error occured when trying to transform an XML file as there is a null source XML file.
     */
    public static final String XSLT_NULL_XML_FILE = "XSLT_NULL_XML_FILE"; //$NON-NLS-1$

    /**
     * Error occured when trying to transform an XML file as there is a null source XSL file.
     */
    public static final String XSLT_NULL_XSL_FILE = "XSLT_NULL_XSL_FILE"; //$NON-NLS-1$

    /**
     * The Document or Element provided to XMLUtil methods is null
     */
    public static final String XML_UTIL_NULL_DOCUMENT = "XML_UTIL_NULL_DOCUMENT"; //$NON-NLS-1$

    /**
     * A null value was found, so a new text element/value pair is ignored
     */
    public static final String XML_UTIL_NULL_ELEMENT_NAME = "XML_UTIL_NULL_ELEMENT_NAME"; //$NON-NLS-1$

    /**
     * A null value was found for an element, so a default value is used
     */
    public static final String XML_UTIL_NULL_VALUE = "XML_UTIL_NULL_VALUE"; //$NON-NLS-1$

    /**
     * The message for this key has no placeholders, so no caller arguments appear in its text.
     */
    public static final String JOBS_API_URI_NOT_FOUND = "JOBS_API_URI_NOT_FOUND"; //$NON-NLS-1$

    /**
     * No placeholders in the message; it is complete without arguments.
     */
    public static final String VMCONTROL_PROPERTIES_FILE_NOT_FOUND = "VMCONTROL_PROPERTIES_FILE_NOT_FOUND"; //$NON-NLS-1$

    /**
     * The message uses {1} before {0}. Arguments are picked by index, not by position in the text,
     * so callers pass them in the same order in every locale.
     */
    public static final String ERR_BAD_SERVER_OID = "ERR_BAD_SERVER_OID"; //$NON-NLS-1$

    /**
     * One placeholder, {0}, in the message.
     */
    public static final String ERR_BAD_SERVER_OID2 = "ERR_BAD_SERVER_OID2"; //$NON-NLS-1$

    /**
     * Two placeholders, {0} and {1}, shown as a bracketed pair separated by a comma.
     */
    public static final String ERR_CREATING_PARAMETER = "ERR_CREATING_PARAMETER"; //$NON-NLS-1$

    /**
     * The message puts {1} ahead of {0}. The translation reorders the text, while the argument
     * order stays fixed by the index numbers.
     */
    public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION"; //$NON-NLS-1$

    /**
     * One placeholder, {0}, for the parse detail.
     */
    public static final String ERR_BAD_JSON_REQUEST = "ERR_BAD_JSON_REQUEST"; //$NON-NLS-1$

    public static final String VALIDATION_SUCCESSFUL = "VALIDATION_SUCCESSFUL"; //$NON-NLS-1$

    /**
     * {0} sits on its own line between two newlines, so a multi-line detail string still reads as
     * a separate block.
     */
    public static final String VALIDATION_FAILED = "VALIDATION_FAILED"; //$NON-NLS-1$

    /**
     * One placeholder, {0}.
     */
    public static final String FILTER_NULL = "FILTER_NULL"; //$NON-NLS-1$

    /**
     * No placeholders in the message.
     */
    public static final String SYSTEM_STATE_NULL = "SYSTEM_STATE_NULL"; //$NON-NLS-1$

    /**
     * One placeholder, {0}.
     */
    public static final String COMPARE_STRING_NULL = "COMPARE_STRING_NULL"; //$NON-NLS-1$

    /**
     * No placeholders in the message.
     */
    public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL"; //$NON-NLS-1$

    /**
     * One placeholder, {0}, followed by a trailing space that is part of the stored text.
     */
    public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING"; //$NON-NLS-1$

    /**
     * One placeholder, {0}, followed by a trailing space.
     */
    public static final String ERROR_WRITING_JSON_STREAM = "ERROR_WRITING_JSON_STREAM"; //$NON-NLS-1$

    /**
     * No placeholders in the message.
     */
    public static final String ERROR_CREATING_DOM_BUILDER = "ERROR_CREATING_DOM_BUILDER"; //$NON-NLS-1$

    /**
     * No placeholders in the message.
     */
    public static final String ERROR_PARSING_XML_READER = "ERROR_PARSING_XML_READER"; //$NON-NLS-1$

    /**
     * One placeholder, {0}.
     */
    public static final String CANNOT_RENAME_JSON_PROPERTY = "CANNOT_RENAME_JSON_PROPERTY"; //$NON-NLS-1$

    /**
     * One placeholder, {0}, shown in square brackets. The key name is split over two lines only
     * for width.
     */
    public static final String PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED =
                    "PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED"; //$NON-NLS-1$

    /**
     * One placeholder, {0}, shown in square brackets.
     */
    public static final String PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED =
                    "PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED"; //$NON-NLS-1$

    /**
     * One placeholder, {0}, shown inside escaped double quotes.
     */
    public static final String ERR_PROGRESS_NOT_FOUND = "ERR_PROGRESS_NOT_FOUND"; //$NON-NLS-1$

    /**
     * One placeholder, {0}. The message id ends in I.
     */
    public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL"; //$NON-NLS-1$

    public static final String BAD_VERSION_FORMAT = "BAD_VERSION_FORMAT"; //$NON-NLS-1$

    /**
     * {0} is shown in quotes and {1} is the offending row text, also quoted. The message spells
     * out the expected row form "columnId:value;...", pairs joined by semicolons, for example
     * "a:1;b:2".
     */
    public static final String ERROR_VALIDATION_MISSING_ROW_VALUE = "ERROR_VALIDATION_MISSING_ROW_VALUE"; //$NON-NLS-1$

    /**
     * Two quoted placeholders, {0} and {1}.
     */
    public static final String ERROR_VALIDATION_BAD_TABLE_COLUMN_ID = "ERROR_VALIDATION_BAD_TABLE_COLUMN_ID"; //$NON-NLS-1$

    /**
     * No placeholders in the message.
     */
    public static final String ERROR_NULL_MANAGEABLE_ELEMENT = "ERROR_NULL_MANAGEABLE_ELEMENT"; //$NON-NLS-1$

    /**
     * Three placeholders, {0}, {1} and {2}, each separated by two spaces in the stored text.
     */
    public static final String ERR_INVALID_OFFERING_LICENSE = "ERR_INVALID_OFFERING_LICENSE"; //$NON-NLS-1$

    /**
     * No placeholders in the message.
     */
    public static final String JOB_SERVICE_UNAVAILABLE = "JOB_SERVICE_UNAVAILABLE"; //$NON-NLS-1$

    /**
     * No placeholders in the message.
     */
    public static final String ERR_INVALID_ADDREMOVEHOST_OPERATION = "ERR_INVALID_ADDREMOVEHOST_OPERATION"; //$NON-NLS-1$

    /**
     * No placeholders in the message.
     */
    public static final String ERR_INVALID_REMOVE_HOST = "ERR_INVALID_REMOVE_HOST"; //$NON-NLS-1$

    /**
     * One placeholder, {0}.
     */
    public static final String ERR_NULL_DATE_FILTER = "ERR_NULL_DATE_FILTER"; //$NON-NLS-1$

    /**
     * One placeholder, {0}, shown in square brackets.
     */
    public static final String ERR_NOT_OVF_PARAM = "ERR_NOT_OVF_PARAM"; //$NON-NLS-1$

    /** Used when the user is not authorized. */
    public static final String ERR_USER_NOT_AUTH = "ERR_USER_NOT_AUTH"; //$NON-NLS-1$

    /** Used when a row with the given index key does not exist in a table. */
    public static final String ERR_ROW_NOT_VALID = "ERR_ROW_NOT_VALID"; //$NON-NLS-1$

    /** Used when a customization set does not contain an instanceid. */
    public static final String ERR_MISSING_INSTANCE_ID = "ERR_MISSING_INSTANCE_ID"; //$NON-NLS-1$

    /** Used when the same instance ID occurs in multiple customization sets. */
    public static final String ERR_DUP_INSTANCE_ID = "ERR_DUP_INSTANCE_ID"; //$NON-NLS-1$

    /** Used when the value for numberToDeploy is invalid. */
    public static final String ERR_WORKLOAD_INVALID_NUM2DEPLOY = "ERR_WORKLOAD_INVALID_NUM2DEPLOY"; //$NON-NLS-1$

    /** Used when numberToDeploy is set to 1 and there are customization sets. */
    public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1 = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1"; //$NON-NLS-1$

    /** Used when numberToDeploy is not set and there are customization sets. */
    public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET =
                    "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET"; //$NON-NLS-1$

    /** Used when query parameters are not valid for the request. */
    public static final String VALIDATION_PARAMETERS_NOT_VALID = "VALIDATION_PARAMETERS_NOT_VALID"; //$NON-NLS-1$

    /** Used when data is not valid for the request. */
    public static final String VALIDATION_DATA_NOT_VALID = "VALIDATION_DATA_NOT_VALID"; //$NON-NLS-1$

    /** Used when an object in a JSON array is not a valid object for the request. */
    public static final String VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES = "VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES"; //$NON-NLS-1$

    /** Used when a null JSONObject is received. */
    public static final String JSON_UTIL_NULL_OBJECT = "JSON_UTIL_NULL_OBJECT"; //$NON-NLS-1$

    /** Used when a null property name is discovered within a JSONObject name pair. */
    public static final String JSON_UTIL_NULL_PROPERTY_NAME = "JSON_UTIL_NULL_PROPERTY_NAME"; //$NON-NLS-1$

    /** Used when a null property value is discovered within a JSONObject name pair. */
    public static final String JSON_UTIL_NULL_PROPERTY_VALUE = "JSON_UTIL_NULL_PROPERTY_VALUE"; //$NON-NLS-1$

    /** Used when an exception occurs building a JSON parameter table row */
    public static final String ERR_ADDING_ROW_TO_TABLE_JSON = "ERR_ADDING_ROW_TO_TABLE_JSON"; //$NON-NLS-1$

    /** Used when an exception occurs adding a JSON propery for a table column parameter */
    public static final String ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON = "ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON"; //$NON-NLS-1$

    /** Used when a table column does not have any properties */
    public static final String PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED =
                    "PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED"; //$NON-NLS-1$

    /** Used when no or older ISDAPI version and the incoming values are invalid for the request. */
    public static final String DEFAULT_PARAMETERS_NOT_VALID = "DEFAULT_PARAMETERS_NOT_VALID"; //$NON-NLS-1$

    /** Used when value specified for LONG capability is outside of the min and max values */
    public static final String PARAMETER_LONG_OUTSIDE_RANGE = "PARAMETER_LONG_OUTSIDE_RANGE"; //$NON-NLS-1$

    /**
     * Its message takes a single placeholder, {0}, while ERR_INVALID_OFFERING_LICENSE takes three.
     * The two keys are not interchangeable for a caller with a fixed argument list.
     */
    public static final String ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT = "ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT"; //$NON-NLS-1$

    /**
     * Returns the shared CONTENTS array, not a copy. ListResourceBundle calls this on first lookup
     * and copies the pairs into its own map, so edits made to the array after that are not seen by
     * the bundle.
     */
    @Override
    public Object[][] getContents() {
        return CONTENTS;
    }

    private static final Object[][] CONTENTS = {{UndefinedCapabilityValue, "\u672a\u5b9a\u7fa9"}, //$NON-NLS-1$ //$NON-NLS-2$
                                                {ERR_SERVICE_NOT_FOUND, "DNZEMW751E \u7121\u6cd5\u4f7f\u7528\u5b8c\u6210\u4f5c\u696d\u6240\u9700\u7684 Director \u670d\u52d9\uff1a[{0}]\n\u8acb\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_JSON_NOT_SERVER, "DNZEMW752E \u7d66\u5b9a\u7684 JSON \u7269\u4ef6\u4e0d\u662f [{0}]\u3002\n\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_BAD_OID, "DNZEMW753E \u4f3a\u670d\u5668 OID \u5fc5\u9808\u662f long \u503c\u3002\u50b3\u5165\u503c\u662f [{0}]\u3002\n\u8acb\u66f4\u6b63\u503c\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_PARSING_SERVER_JSON, "DNZEMW754E \u5256\u6790 JSON \u5b57\u4e32\u6642\u767c\u751f\u932f\u8aa4\uff1a{0}\u3002\n\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_CREATING_PROPS_ELEMENT, "DNZEMW755E \u5efa\u7acb\u53c3\u6578 {0}\uff08\u985e\u578b\u70ba {1}\uff09\u7684\u5143\u7d20 [property] \u6642\u767c\u751f\u932f\u8aa4\n\u6355\u6349\u5230\u7570\u5e38\u72c0\u6cc1\uff1a{2}\n\u8acb\u66f4\u6b63\u503c\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_BAD_SELECTION_LIST, "DNZEMW757E \u9078\u9805\u6e05\u55ae {0} \u4e0d\u5177\u6709\u6709\u6548\u7684\u503c\u3002"}, //$NON-NLS-1$
                                                {ERR_PARSING_JSON, "DNZEMW758E \u5256\u6790 JSON \u5b57\u4e32\u6642\u767c\u751f\u932f\u8aa4\uff1a{0} "}, //$NON-NLS-1$
                                                {ERR_CREATING_PROPERTY_JSON, "DNZEMW759E \u91dd\u5c0d\u7d66\u5b9a\u7684 JSON \u53c3\u6578\u5efa\u7acb\u5167\u5bb9\u6642\u767c\u751f\u932f\u8aa4\uff1a{0}-{1} "}, //$NON-NLS-1$
                                                {ERR_CREATING_RULES_ELEMENT, "DNZEMW760W \u91dd\u5c0d\u53c3\u6578 {0}\uff08\u985e\u578b\u70ba {1}\uff09\u5efa\u7acb\u5143\u7d20 \"rules\" \u6642\u767c\u751f\u932f\u8aa4\n\u6355\u6349\u5230\u7570\u5e38\u72c0\u6cc1\uff1a{2} "}, //$NON-NLS-1$
                                                {ERR_NULL_PARAM_TABLE, "DNZEMW761W \u53c3\u6578\u8868\u683c\u662f\u7a7a\u503c\u3002"}, //$NON-NLS-1$
                                                {ERR_NULL_ROW, "DNZEMW762E \u5217\u662f\u7a7a\u503c\u3002 \u8acb\u66f4\u6b63\u503c\u4ee5\u9078\u53d6\u73fe\u6709\u5217\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_OBTAINING_PARAM_VALUE, "DNZEMW763E \u53d6\u5f97\u53c3\u6578 {0}\uff08\u985e\u578b\u70ba {1}\uff09\u7684\u503c\u6642\u767c\u751f\u932f\u8aa4\n{2} "}, //$NON-NLS-1$
                                                {ERR_INVALID_DOM, "DNZEMW764E \u5256\u6790\u539f\u59cb\u6a94\u672a\u7522\u751f\u6709\u6548\u7684 DOM \u6587\u4ef6\u3002\n\u8acb\u66f4\u6b63\u539f\u59cb\u6a94\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_NOT_BOOLEAN_PARAM, "DNZEMW765E \u5e03\u6797\u53c3\u6578 [{0}] \u7684\u503c\u4e0d\u662f\u5e03\u6797\u503c\uff1a{1}\n\u503c\u5fc5\u9808\u662f \"true\" \u6216 \"false\"\u3002"}, //$NON-NLS-1$
                                                {ERR_NOT_FLOAT_PARAM, "DNZEMW766E \u6d6e\u9ede\u53c3\u6578 [{0}] \u7684\u503c\u4e0d\u662f\u6578\u5b57\uff1a{1}\n\u8acb\u66f4\u6b63\u503c\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_FLOAT_TOO_SMALL, "DNZEMW767E \u6d6e\u9ede\u53c3\u6578 [{0}] \u7684\u503c\u5c0f\u65bc\u5141\u8a31\u7684\u6700\u5c0f\u503c\uff1a{1} \u5c0f\u65bc {2} "}, //$NON-NLS-1$
                                                {ERR_FLOAT_TOO_BIG, "DNZEMW768E \u6d6e\u9ede\u53c3\u6578 [{0}] \u7684\u503c\u5927\u65bc\u5141\u8a31\u7684\u6700\u5927\u503c\uff1a\"{1}\" \u5927\u65bc {2} "}, //$NON-NLS-1$
                                                {ERR_UNKNOWN_PARAM, "DNZEMW769E \u53c3\u6578 [{0}] \u4e0d\u662f\u5df2\u77e5\u7684\u53ef\u81ea\u8a02\u53c3\u6578\u3002"}, //$NON-NLS-1$
                                                {ERR_NOT_LONG_PARAM, "DNZEMW770W \u9577\u53c3\u6578 [{0}] \u7684\u503c\u4e0d\u662f\u6578\u5b57\uff1a{1} "}, //$NON-NLS-1$
                                                {ERR_LONG_TOO_SMALL, "DNZEMW771E \u9577\u53c3\u6578 [{0}] \u7684\u503c\u5c0f\u65bc\u5141\u8a31\u7684\u6700\u5c0f\u503c\uff1a{1} \u5c0f\u65bc {2} "}, //$NON-NLS-1$
                                                {ERR_LONG_TOO_BIG, "DNZEMW772W \u9577\u53c3\u6578 [{0}] \u7684\u503c\u5927\u65bc\u5141\u8a31\u7684\u6700\u5927\u503c\uff1a{1} \u5927\u65bc {2} "}, //$NON-NLS-1$
                                                {ERR_BAD_SELECTIONLIST_PARAM, "DNZEMW773W \u9078\u9805\u6e05\u55ae\u53c3\u6578 [{0}] \u7684\u503c\u4e0d\u662f\u6709\u6548\u7684\u9078\u9805\uff1a{1} "}, //$NON-NLS-1$
                                                {ERR_BAD_TABLE_PARAM, "DNZEMW774W \u8868\u683c\u53c3\u6578 [{0}] \u7684\u503c\u4e0d\u662f\u6709\u6548\u7684\u9078\u9805\uff1a{1} "}, //$NON-NLS-1$
                                                {ERR_STRING_TOO_SMALL, "DNZEMW775E \u5b57\u4e32\u53c3\u6578 [{0}] \u7684\u503c\u5c11\u65bc\u5fc5\u8981\u7684\u9577\u5ea6\u4e0b\u9650\uff1a{1} \u5c11\u65bc {2} \u500b\u5b57\u5143\u3002\n"}, //$NON-NLS-1$
                                                {ERR_STRING_TOO_BIG, "DNZEMW776E \u5b57\u4e32\u53c3\u6578 [{0}] \u7684\u503c\u5927\u65bc\u5141\u8a31\u7684\u9577\u5ea6\u4e0a\u9650\uff1a \"{1}\" \u5927\u65bc {2} \u500b\u5b57\u5143\u3002\n"}, //$NON-NLS-1$
                                                {ERR_SETTING_PROPERTY, "DNZEMW777E \u5c07\u5167\u5bb9 {0} \u8a2d\u70ba {1} \u6642\u767c\u751f\u932f\u8aa4\uff1a{2} "}, //$NON-NLS-1$
                                                {ERR_MARSHAL_CAPABILITY_JSON, "DNZEMW778E \u5c07\u865b\u64ec\u5316\u5167\u5bb9 {0} \u914d\u7f6e\u81f3 JSON \u6642\u767c\u751f\u932f\u8aa4\u3002"}, //$NON-NLS-1$
                                                {ERR_WRITING_CAPABILITY_JSON, "DNZEMW779E \u5c07\u865b\u64ec\u5316\u5167\u5bb9 {0} \u7684 JSON \u5beb\u5165\u5230\u5beb\u51fa\u5668 {1} \u6642\u767c\u751f\u932f\u8aa4"}, //$NON-NLS-1$
                                                {ERR_MARSHAL_CAPABILITY_TEXT, "DNZEMW780W \u5c07\u529f\u80fd {0} \u914d\u7f6e\u81f3\u6587\u5b57\u6642\u767c\u751f\u932f\u8aa4\u3002"}, //$NON-NLS-1$
                                                {WARN_CREATING_XML_ELEMENT, "DNZEMW781E \u5efa\u7acb\u5143\u7d20 [{0}] \u6642\u767c\u751f\u932f\u8aa4\u3002\u5c07\u5ffd\u7565\u5b83\u3002"}, //$NON-NLS-1$
                                                {WARN_UNSUPPORTED_PARAM_TYPE, "DNZEMW782E \u4e0d\u53d7\u652f\u63f4\u7684\u53c3\u6578\u985e\u578b\uff1a{0} "}, //$NON-NLS-1$
                                                {WARN_MARSHALLER_NOT_IMPLEMENTED, "DNZEMW783E \u5c1a\u672a\u5be6\u4f5c {0} \u7684\u914d\u7f6e\u5668\u3002\n\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERR_MARSHAL_CAPABILITY_XML, "DNZEMW784E \u5c07\u865b\u64ec\u5316\u5167\u5bb9 {0} \u914d\u7f6e\u81f3 XML \u6642\u767c\u751f\u932f\u8aa4\u3002"}, //$NON-NLS-1$
                                                {ERR_WRITING_CAPABILITY_XML, "DNZEMW785E \u5c07\u865b\u64ec\u5316\u5167\u5bb9 {0} \u7684 XML \u5beb\u5165\u5230\u5beb\u51fa\u5668 {1} \u6642\u767c\u751f\u932f\u8aa4"}, //$NON-NLS-1$
                                                {ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS, "DNZEMW787E \u53c3\u6578 \"{0}\" \u4e0d\u5177\u6709\u81ea\u8a02\u4f5c\u696d\u9078\u9805\u3002\u8acb\u52ff\u5617\u8a66\u81ea\u8a02\u5b83\u3002"}, //$NON-NLS-1$
                                                {ERR_CREATING_CAPABILITY_REP, "DNZEMW788E \u5efa\u7acb\u300c\u529f\u80fd\u300d{0} \u8868\u793a\u6cd5\u6642\u767c\u751f\u932f\u8aa4\uff1a{1}\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERR_NULL_MEDIA_TYPE, "DNZEMW789E \u5a92\u9ad4\u985e\u578b\u662f\u7a7a\u503c\u3002 \u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERROR_READING_REPRESENTATION, "DNZEMW815E \u8b80\u53d6\u8868\u793a\u6cd5\u8cc7\u6599\u6642\u767c\u751f\u932f\u8aa4\uff1a{0}"}, //$NON-NLS-1$
                                                {NULL_XSLT_STREAM, "DNZEMW816E XSLT \u4e32\u6d41\u662f\u7a7a\u503c\u3002\u8acb\u9a57\u8b49 XSLT \u4e32\u6d41\u4f86\u6e90\u3002"}, //$NON-NLS-1$
                                                {ERROR_COMPILING_XSLT_FROM_STREAM, "DNZEMW817E \u5f9e\u4f4d\u5143\u7d44\u4e32\u6d41\u7de8\u8b6f XSLT {0} \u6642\u767c\u751f\u932f\u8aa4\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {XSLT_NOT_FOUND, "DNZEMW818E \u627e\u4e0d\u5230 XSLT {0}\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERROR_COMPILING_XSLT_FROM_FILE, "DNZEMW819E \u5f9e\u6a94\u6848 {1} \u7de8\u8b6f XSLT {0} \u6642\u767c\u751f\u932f\u8aa4\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {NULL_XSLT_READER, "DNZEMW820E XSLT \u8b80\u53d6\u5668\u662f\u7a7a\u503c\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERROR_COMPILING_XSLT_FROM_READER, "DNZEMW821E \u5f9e\u8b80\u53d6\u5668 {1} \u7de8\u8b6f XSLT {0} \u6642\u767c\u751f\u932f\u8aa4\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {XSLT_XML_SOURCE_DOES_NOT_EXIST, "DNZEMW822E XML \u539f\u59cb\u6a94 {0} \u4e0d\u5b58\u5728\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERROR_TRANSFORMING_XSLT_FILE, "DNZEMW823E \u4f7f\u7528 XSLT {1} \u8f49\u63db XML \u6a94 {0} \u6642\u767c\u751f\u932f\u8aa4\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {XSLT_NULL_XML_READER, "DNZEMW824E XML \u539f\u59cb\u6a94\u8b80\u53d6\u5668\u662f\u7a7a\u503c\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERROR_TRANSFORMING_XSLT_READER, "DNZEMW825E \u5728\u8b80\u53d6\u5668\u4e2d\u4f7f\u7528 XSLT {0} \u8f49\u63db XML \u6642\u767c\u751f\u932f\u8aa4"}, //$NON-NLS-1$
                                                {ERROR_TRANSFORMING_XML_STREAM, "DNZEMW827E \u4f7f\u7528 XSLT {0} \u8f49\u63db XML \u4e32\u6d41\u6642\u767c\u751f\u932f\u8aa4\n\u8acb\u66f4\u6b63 XML\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {XSLT_NOT_REGISTERED, "DNZEMW828E \u5c1a\u672a\u767b\u9304\u540d\u7a31\u70ba {0} \u7684 XSLT\u3002\u8acb\u5148\u767b\u9304 XSLT\u3002"}, //$NON-NLS-1$
                                                {XSLT_FILE_DOES_NOT_EXIST, "DNZEMW829E XSLT \u6a94 {0} \u4e0d\u5b58\u5728\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERROR_CREATING_XSLT_TRANSFORM_FILE, "DNZEMW830E \u5efa\u7acb XSLT {0} \u7684\u8f49\u63db\u5668\u6642\u767c\u751f\u932f\u8aa4\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {XSLT_ERROR_TRANSFORMING_XML_FILE, "DNZEMW831E \u4f7f\u7528 XSLT {1} \u8f49\u63db XML \u6a94 {0} \u6642\u767c\u751f\u932f\u8aa4\u3002\n\u8acb\u66f4\u6b63 XML\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {XSLT_NULL_XML_SOURCE_FILE, "DNZEMW832E XML \u539f\u59cb\u6a94\u662f\u7a7a\u503c\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {NULL_XSLT_FILE, "DNZEMW833E XSLT \u6a94\u662f\u7a7a\u503c\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERROR_CREATING_XSLT_TRANSFORM_READER, "DNZEMW834E \u4f7f\u7528\u8b80\u53d6\u5668 {0} \u5efa\u7acb XSLT \u7684\u8f49\u63db\u5668\u6642\u767c\u751f\u932f\u8aa4\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {XSLT_NULL_XML_SOURCE_STREAM, "DNZEMW836E XML \u4f86\u6e90\u4e32\u6d41\u662f\u7a7a\u503c\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERROR_CREATING_XSLT_TRANSFORM_STREAM, "DNZEMW837E \u5f9e\u4e32\u6d41\u5efa\u7acb XSLT \u7684\u8f49\u63db\u5668\u6642\u767c\u751f\u932f\u8aa4\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {XSLT_ERROR_TRANSFORMING_XML_STREAM, "DNZEMW838E \u4f7f\u7528 XSLT \u4e32\u6d41\u8f49\u63db XML \u4e32\u6d41\u6642\u767c\u751f\u932f\u8aa4\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {XSLT_NULL_XML_FILE, "DNZEMW871E XML \u539f\u59cb\u6a94\u662f\u7a7a\u503c\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {XSLT_NULL_XSL_FILE, "DNZEMW872E Xsl \u539f\u59cb\u6a94\u662f\u7a7a\u503c\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {XML_UTIL_NULL_DOCUMENT, "DNZEMW878E \u63a5\u6536\u5230\u7a7a\u503c\u300c\u6587\u4ef6\u300d\u6216\u300c\u5143\u7d20\u300d\uff1a{0}\u3001{1}\u3002\n \u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {XML_UTIL_NULL_ELEMENT_NAME, "DNZEMW879W \u767c\u73fe\u7a7a\u503c\u3002\u5ffd\u7565\u65b0\u7684\u6587\u5b57\u5143\u7d20\u503c\u914d\u5c0d\uff1a[{0}\u3001{1}]\u3002"}, //$NON-NLS-1$
                                                {XML_UTIL_NULL_VALUE, "DNZEMW880I \u767c\u73fe\u5143\u7d20 {0} \u7684\u7a7a\u503c\u3002\u5c07\u503c\u8a2d\u70ba \"{1}\"\u3002"}, //$NON-NLS-1$
                                                {JOBS_API_URI_NOT_FOUND, "DNZEMW881E \u7ba1\u7406\u4f3a\u670d\u5668\u300c\u5de5\u4f5c API URI\u300d\u4e0d\u660e\u3002\u9019\u5c07\u5c0d\u865b\u64ec\u5316\u7ba1\u7406\u7a0b\u5f0f REST API \u4e2d\u7684\u975e\u540c\u6b65\u4f5c\u696d\u9020\u6210\u91cd\u5927\u7684\u8ca0\u9762\u5f71\u97ff\u3002"}, //$NON-NLS-1$
                                                {VMCONTROL_PROPERTIES_FILE_NOT_FOUND, "DNZEMW882W \u7121\u6cd5\u8f09\u5165\u865b\u64ec\u5316\u7ba1\u7406\u7a0b\u5f0f Web \u670d\u52d9\u5167\u5bb9\u6a94\u3002"}, //$NON-NLS-1$
                                                {ERR_BAD_SERVER_OID, "DNZEMW883E \u300c\u4f3a\u670d\u5668\u300d{1} \u7684 OID {0} \u7121\u6548"}, //$NON-NLS-1$
                                                {ERR_BAD_SERVER_OID2, "DNZEMW884E \u6240\u8981\u6c42\u7684\u300c\u4f3a\u670d\u5668\u300d\u7684 OID {0} \u7121\u6548\u3002"}, //$NON-NLS-1$
                                                {ERR_CREATING_PARAMETER, "DNZEMW885E \u5efa\u7acb\u540d\u7a31/\u503c\u914d\u5c0d\u7684\u300c\u53c3\u6578\u300d\u6642\u767c\u751f\u932f\u8aa4\uff1a[{0}\uff0c{1}]\u3002"}, //$NON-NLS-1$
                                                {ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW886E \u5efa\u7acb {1} \u7684 {0} \u8868\u793a\u6cd5\u6642\u767c\u751f\u932f\u8aa4\u3002"}, //$NON-NLS-1$
                                                {ERR_BAD_JSON_REQUEST, "DNZEMW887E \u5256\u6790\u7d66\u5b9a\u7684 JSON \u8868\u793a\u6cd5\u6642\u767c\u751f\u932f\u8aa4\uff1a{0}\u3002\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {VALIDATION_SUCCESSFUL, "DNZEMW888I \u8cc7\u6e90\u9a57\u8b49\u6210\u529f\u3002"}, //$NON-NLS-1$
                                                {VALIDATION_FAILED, "DNZEMW889E \u8cc7\u6e90\u9a57\u8b49\u5931\u6557\uff1a\n{0}\n\u8acb\u66f4\u6b63\u8f38\u5165\u5b57\u4e32\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {FILTER_NULL, "DNZEMW890E \u7121\u6cd5\u904e\u6ffe\u7a7a\u503c\u7269\u4ef6\uff1a{0}\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {SYSTEM_STATE_NULL, "DNZEMW891E \u7d66\u5b9a\u7684\u7cfb\u7d71\u72c0\u614b\u662f\u7a7a\u503c\u3002 \u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {COMPARE_STRING_NULL, "DNZEMW892E \u8981\u8207 {0} \u6bd4\u8f03\u7684\u5b57\u4e32\u662f\u7a7a\u503c\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {QUERY_PARAMETERS_NULL, "DNZEMW893E \u67e5\u8a62\u53c3\u6578\u662f\u7a7a\u503c\u3002 \u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERROR_MARSHALLING, "DNZEMW894E \u914d\u7f6e\u6642\u767c\u751f\u932f\u8aa4\uff1a{0} "}, //$NON-NLS-1$
                                                {ERROR_WRITING_JSON_STREAM, "DNZEMW895E \u5beb\u5165 JSON \u4e32\u6d41\u6642\u767c\u751f\u932f\u8aa4\uff1a{0} "}, //$NON-NLS-1$
                                                {ERROR_CREATING_DOM_BUILDER, "DNZEMW896E \u5efa\u7acb XML DOM \u5efa\u7f6e\u5668\u6642\u767c\u751f\u932f\u8aa4\u3002"}, //$NON-NLS-1$
                                                {ERROR_PARSING_XML_READER, "DNZEMW897E \u5728\u8b80\u53d6\u5668\u4e2d\u5256\u6790 XML \u6642\u767c\u751f\u932f\u8aa4\u3002"}, //$NON-NLS-1$
                                                {CANNOT_RENAME_JSON_PROPERTY, "DNZEMW898E \u7121\u6cd5\u91cd\u65b0\u547d\u540d\u5167\u5bb9 {0}\uff0c\u56e0\u70ba\u5b83\u4e0d\u5b58\u5728\u65bc\u7d66\u5b9a\u7684 JSON \u7269\u4ef6\u4e2d\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED, "DNZEMW900E \u540d\u7a31\u70ba [{0}] \u7684\u53c3\u6578\u8868\u683c\u6c92\u6709\u4efb\u4f55\u9078\u53d6\u9078\u9805\uff0c\u56e0\u6b64\u5c07\u5ffd\u7565\u5b83\u3002"}, //$NON-NLS-1$
                                                {PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED, "DNZEMW901E \u540d\u7a31\u70ba [{0}] \u7684\u53c3\u6578\u8868\u683c\u6c92\u6709\u4efb\u4f55\u6a19\u984c\uff0c\u56e0\u6b64\u5c07\u5ffd\u7565\u5b83\u3002"}, //$NON-NLS-1$
                                                {ERR_PROGRESS_NOT_FOUND, "DNZEMW903E \u6c92\u6709\u8207\u8cc7\u6e90 \"{0}\" \u76f8\u95dc\u806f\u7684\u9032\u5ea6\u3002\n\u8acb\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {RESOURCE_OID_NULL, "DNZEMW904I \u8cc7\u6e90 {0} OID \u662f\u7a7a\u503c\u3002\u672a\u5217\u5370\u6b64\u8cc7\u6e90\u7684 URI\u3002"}, //$NON-NLS-1$
                                                {BAD_VERSION_FORMAT, "DNZEMW905E ISDAPIVersion \u503c\u7684\u683c\u5f0f\u4e0d\u6b63\u78ba\uff1a{0}\n\u683c\u5f0f\u70ba #.#.#.# \u7bc4\u4f8b\uff1a6.2.0.0"}, //$NON-NLS-1$
                                                {ERROR_VALIDATION_MISSING_ROW_VALUE, "DNZEMW906E \u8981\u91dd\u5c0d\u7d22\u5f15\u9375 \"{0}\" \u65b0\u589e\u7684\u5217\u503c\u683c\u5f0f\u4e0d\u6b63\u78ba\uff1a\"{1}\"\u3002\u683c\u5f0f\u61c9\u8a72\u662f\uff1acolumnId:value;..."}, //$NON-NLS-1$
                                                {ERROR_VALIDATION_BAD_TABLE_COLUMN_ID, "DNZEMW907E \u8981\u91dd\u5c0d\u7d22\u5f15\u9375 \"{0}\" \u65b0\u589e\u7684\u5217\u503c\u6307\u5b9a\u4e86\u4e0d\u660e\u7684 columnId\uff1a\"{1}\"\u3002\n\u8acb\u66f4\u6b63\u503c\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERROR_NULL_MANAGEABLE_ELEMENT, "DNZEMW908E \u8a66\u5716\u5c07\u8cc7\u6e90\u65b0\u589e\u81f3\u66ab\u5b58\u6301\u7e8c\u6027\u6642\u767c\u751f\u5167\u90e8\u932f\u8aa4\u3002\u8acb\u91cd\u8a66\u8981\u6c42\u3002\u5982\u679c\u4ecd\u6709\u932f\u8aa4\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERR_INVALID_OFFERING_LICENSE, "DNZEMW910E {0}  {1}  {2} \u7522\u54c1\u8207\u670d\u52d9\u6388\u6b0a\u7121\u6548\u6216\u5df2\u904e\u671f\u3002\u5982\u679c\u8981\u8cfc\u8cb7\u6388\u6b0a\uff0c\u8acb\u806f\u7d61\u5ba2\u6236\u670d\u52d9\u4ee3\u8868\u3002"}, //$NON-NLS-1$
                                                {JOB_SERVICE_UNAVAILABLE, "DNZEMW911E \u5de5\u4f5c\u670d\u52d9\u7121\u6cd5\u4f7f\u7528\u3002\u8acb\u91cd\u8a66\u8981\u6c42\u3002\u5982\u679c\u4ecd\u6709\u932f\u8aa4\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {ERR_INVALID_ADDREMOVEHOST_OPERATION, "DNZEMW912E \u7121\u6548\u7684\u300c\u53c3\u6578\u300d\u3002\u7121\u6cd5\u5728\u55ae\u4e00\u8981\u6c42\u4e2d\u57f7\u884c\u65b0\u589e\u53ca\u79fb\u9664\u4e3b\u6a5f\u3002\u8acb\u66f4\u6b63\u503c\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_INVALID_REMOVE_HOST, "DNZEMW913E \u55ae\u4e00\u8981\u6c42\u4e2d\u53ea\u80fd\u79fb\u9664\u4e00\u500b\u4e3b\u6a5f\u3002\u8acb\u66f4\u6b63\u503c\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_NULL_DATE_FILTER, "DNZEMW914E \u8981\u91dd\u5c0d {0} \u6bd4\u8f03\u7684\u5b57\u4e32\u662f\u7a7a\u503c\u3002 \u8acb\u66f4\u6b63\u503c\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_NOT_OVF_PARAM, "DNZEMW915E [{0}] \u4e0d\u662f\u6709\u6548\u7684\u81ea\u8a02\u4f5c\u696d\u5167\u5bb9\u3002\u8acb\u66f4\u6b63\u503c\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_USER_NOT_AUTH, "DNZEMW916E \"{0}\" \u672a\u7372\u6388\u6b0a\u4f86\u5b58\u53d6\u6240\u8981\u6c42\u7684\u8cc7\u6e90\u3002 \u8acb\u4ee5\u6388\u6b0a\u4f7f\u7528\u8005\u8eab\u5206\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_ROW_NOT_VALID, "DNZEMW917E {1} \u8868\u683c\u4e2d\u4e0d\u5b58\u5728\u7d22\u5f15\u9375\u70ba {0} \u7684\u5217\u3002\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_MISSING_INSTANCE_ID, "DNZEMW918E \u672a\u5c0d customizationSets \u4e2d\u4e00\u500b\u4ee5\u4e0a\u5167\u5bb9\u96c6\u6307\u5b9a instanceid \u5167\u5bb9\u3002\u5fc5\u9808\u5c0d customizationSets \u4e2d\u7684\u6240\u6709\u5167\u5bb9\u96c6\u6307\u5b9a\u5b83\u3002\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_DUP_INSTANCE_ID, "DNZEMW919E \u5728 customizationSets \u4e2d\u5df2\u591a\u6b21\u6307\u5b9a instanceid \u5167\u5bb9 [{0}]\u3002customizationSets \u4e2d\u7684\u6bcf\u4e00\u500b\u5167\u5bb9\u96c6\u90fd\u9808\u5177\u6709\u552f\u4e00\u7684 instanceid\u3002\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_WORKLOAD_INVALID_NUM2DEPLOY, "DNZEMW920E numberToDeploy \u7684\u503c\u7121\u6548\uff1a{0}\u3002\u5b83\u5fc5\u9808\u662f\u5927\u65bc 0 \u7684\u6578\u503c\u3002\n\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1, "DNZEMW921E \u7576 numberToDeploy \u5167\u5bb9\u8a2d\u70ba 1 \u6642\uff0c\u7121\u6cd5\u4f7f\u7528 customizationSets \u5efa\u69cb\u3002\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET, "DNZEMW922E \u672a\u8a2d\u5b9a numberToDeploy \u5167\u5bb9\u6642\uff0c\u7121\u6cd5\u4f7f\u7528 customizationSets \u5efa\u69cb\u3002\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {VALIDATION_PARAMETERS_NOT_VALID, "DNZEMW923E \u7d66\u5b9a\u7684\u67e5\u8a62\u53c3\u6578 [{0}] \u4e0d\u9069\u7528\u65bc\u8a72\u8981\u6c42\u3002\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {VALIDATION_DATA_NOT_VALID, "DNZEMW924E \u7d66\u5b9a\u7684\u8f38\u5165\u8cc7\u6599 [{0}] \u4e0d\u9069\u7528\u65bc\u8a72\u8981\u6c42\u3002\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES, "DNZEMW925E {1} JSON \u9663\u5217\u4e2d\u7d66\u5b9a\u7684\u5167\u5bb9 {0} \u4e0d\u9069\u7528\u65bc\u8a72\u8981\u6c42\u3002\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {JSON_UTIL_NULL_OBJECT, "DNZEMW926E \u63a5\u6536\u5230\u7a7a\u503c JSON \u7269\u4ef6\uff1a{0}\u3001{1}\u3002\n\u5982\u679c\u4ecd\u6709\u554f\u984c\uff0c\u8acb\u806f\u7d61\u300c\u8edf\u9ad4\u652f\u63f4\u4e2d\u5fc3\u300d\u3002"}, //$NON-NLS-1$
                                                {JSON_UTIL_NULL_PROPERTY_NAME, "DNZEMW927W \u627e\u4e0d\u5230\u5167\u5bb9\u3002\u5c07\u5ffd\u7565\u5167\u5bb9\u503c\u7d44\uff1a[{0},{1}]\u3002"}, //$NON-NLS-1$
                                                {JSON_UTIL_NULL_PROPERTY_VALUE, "DNZEMW928I \u767c\u73fe\u5167\u5bb9 {0} \u662f\u7a7a\u503c\u3002\u5c07\u503c\u8a2d\u70ba \"{1}\"\u3002"}, //$NON-NLS-1$
                                                {ERR_ADDING_ROW_TO_TABLE_JSON, "DNZEMW929W \u5c07\u7d22\u5f15\u9375\u70ba {0} \u7684\u5217\u65b0\u589e\u81f3\u53c3\u6578\u8868\u683c\u6642\u767c\u751f\u932f\u8aa4\u3002\n\u6355\u6349\u5230\u7570\u5e38\u72c0\u6cc1\uff1a{1}\u3002"}, //$NON-NLS-1$
                                                {ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON, "DNZEMW930W \u5c07\u76f4\u6b04\u6a19\u7c64 {1} \u7684\u7d66\u5b9a\u53c3\u6578 {0} \u65b0\u589e\u81f3\u53c3\u6578\u8868\u683c\u6642\u767c\u751f\u932f\u8aa4\u3002\n\u6355\u6349\u5230\u7570\u5e38\u72c0\u6cc1\uff1a{2}\u3002"}, //$NON-NLS-1$
                                                {PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED, "DNZEMW931W \u76f4\u6b04 {0} \u6c92\u6709\u4efb\u4f55\u5167\u5bb9\u3002"}, //$NON-NLS-1$
                                                {DEFAULT_PARAMETERS_NOT_VALID, "DNZEMW932W \u7576 ISDAPIVersion HTTP \u6a19\u982d\u672a\u8a2d\u5b9a\uff0c\u6216\u8005\u8a2d\u70ba 6.1.2.0 \u6216\u8f03\u65e9\u7248\u672c\u6642\uff0c\u7d66\u5b9a\u7684\u67e5\u8a62\u53c3\u6578 [{0}] \u4e0d\u9069\u7528\u65bc\u8a72\u8981\u6c42\u3002\u8acb\u66f4\u6b63\u8f38\u5165\uff0c\u7136\u5f8c\u91cd\u8a66\u8981\u6c42\u3002"}, //$NON-NLS-1$
                                                {PARAMETER_LONG_OUTSIDE_RANGE, "DNZEMW933E \u7d66 {1} \u53c3\u6578\u7684 {0} \u76f4\u6b04\u6307\u5b9a\u7684\u503c [{2}]\uff0c\u8d85\u51fa\u4e86\u76f4\u6b04\u7684\u7bc4\u570d\u4e0b\u9650/\u4e0a\u9650 [{3} \u5230 {4}]"}, //$NON-NLS-1$

                                                {ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT, "DNZEMW934E \u7522\u54c1\u8207\u670d\u52d9\u6388\u6b0a\u7121\u6548\u6216\u5df2\u904e\u671f\u3002\u8acb\u6aa2\u95b1\u6240\u5305\u542b\u7684\u932f\u8aa4\u8a0a\u606f\uff1a{0}\u3002\u5982\u679c\u8981\u8cfc\u8cb7\u6388\u6b0a\uff0c\u8acb\u806f\u7d61\u5ba2\u6236\u670d\u52d9\u4ee3\u8868\u3002"}, //$NON-NLS-1$
    };
}
