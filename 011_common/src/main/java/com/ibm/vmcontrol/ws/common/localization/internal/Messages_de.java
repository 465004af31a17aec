/*
 * Supplies the German texts of a message bundle. getContents hands ListResourceBundle a table of
 * rows, each pairing one of the String key constants declared here with a German sentence;
 * ResourceBundle builds its key lookup from that table. A caller asking for a key such as
 * ERR_BAD_OID gets back the German text with its {0}, {1} placeholders still unfilled, and the
 * caller supplies the arguments. Each key string repeats its constant's name, so the constant and
 * the literal name give the same lookup. Adding a message takes both a key constant and a matching
 * row in CONTENTS, because a key with no row is not found in this bundle.
 */
package com.ibm.vmcontrol.ws.common.localization.internal;

import java.util.ListResourceBundle;

/**
 * German version of the Messages class.
 *
 */
public class Messages_de extends ListResourceBundle
{   
    /**
     * Holds a legal notice as text. It is neither a key nor a row in CONTENTS, so bundle lookups
     * never return it.
     */
    public static final String COPYRIGHT = 
       "Licensed Materials - Property of IBM " +
    "(C) COPYRIGHT 2007, 2008 All Rights Reserved. " +
    "US Government Users restricted Rights - Use, Duplication or " +
    "Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    	
    /**
     * Holds this class's fully qualified name as a plain literal. Nothing derives it from the
     * class itself, so it must be edited by hand if the class is moved or renamed.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.common.localization.internal.Messages_de";
    
    // the contents who doesn't have a message in the internalized properties
    public static final String UndefinedCapabilityValue = "UndefinedCapabilityValue";
    
    /**
     * Its text takes one argument: the name of the unavailable service, shown in square brackets,
     * followed by a request to retry.
     */
    public static final String ERR_SERVICE_NOT_FOUND = "ERR_SERVICE_NOT_FOUND";
    /**
     * Argument {0} is the kind of object the given JSON was expected to be, shown in brackets.
     */
    public static final String ERR_JSON_NOT_SERVER = "ERR_JSON_NOT_SERVER";
	/**
	 * Argument {0} is the value that was passed as a server object ID but is not a long. For
	 * example, "abc" reads "Der übergebene Wert war [abc]".
	 */
	public static final String ERR_BAD_OID = "ERR_BAD_OID";
	/**
	 * Argument {0} carries the parser's error detail, and the text adds a request to correct the
	 * input.
	 */
	public static final String ERR_PARSING_SERVER_JSON = "ERR_PARSING_SERVER_JSON";
	/**
	 * Takes three arguments: the parameter name {0}, its type {1}, and the caught exception {2},
	 * which is printed on its own line.
	 */
	public static final String ERR_CREATING_PROPS_ELEMENT = "ERR_CREATING_PROPS_ELEMENT";
	/**
	 * Argument {0} names the selection list that had no valid value. The text takes no further
	 * arguments.
	 */
	public static final String ERR_BAD_SELECTION_LIST = "ERR_BAD_SELECTION_LIST" ;
    /**
     * Like ERR_PARSING_SERVER_JSON, it takes the parser detail as {0}, but its text ends there
     * with no request to correct the input.
     */
    public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON"; 
    /**
     * Takes two arguments, printed joined by a hyphen as "{0}-{1}".
     */
    public static final String ERR_CREATING_PROPERTY_JSON = "ERR_CREATING_PROPERTY_JSON";
    /**
     * Takes the same three arguments as ERR_CREATING_PROPS_ELEMENT (parameter, type, caught
     * exception), but its text carries a W-suffixed identifier.
     */
    public static final String ERR_CREATING_RULES_ELEMENT = "ERR_CREATING_RULES_ELEMENT";
    /**
     * Its text has no placeholders, so any arguments passed with it are not shown.
     */
    public static final String ERR_NULL_PARAM_TABLE = "ERR_NULL_PARAM_TABLE";
    /**
     * Has no placeholders. The text asks the user to pick an existing row.
     */
    public static final String ERR_NULL_ROW = "ERR_NULL_ROW";
    /**
     * Takes the parameter name {0} and type {1}; the detail {2} follows on a separate line.
     */
    public static final String ERR_OBTAINING_PARAM_VALUE = "ERR_OBTAINING_PARAM_VALUE";
    /**
     * Has no placeholders, so the text does not show the source that failed to parse.
     */
    public static final String ERR_INVALID_DOM = "ERR_INVALID_DOM";
    /**
     * Takes the parameter name {0} and the rejected value {1}. The text states that only "true" or
     * "false" is accepted.
     */
    public static final String ERR_NOT_BOOLEAN_PARAM = "ERR_NOT_BOOLEAN_PARAM";
    /**
     * Takes the parameter name {0} and the non-numeric value {1}.
     */
    public static final String ERR_NOT_FLOAT_PARAM = "ERR_NOT_FLOAT_PARAM";
    /**
     * Takes the name {0}, the value {1} and the minimum {2}. For example, a parameter cpu given
     * 0.5 with a minimum of 1 reads "[cpu] ... 0.5 ist kleiner als 1".
     */
    public static final String ERR_FLOAT_TOO_SMALL = "ERR_FLOAT_TOO_SMALL";
    /**
     * Takes the same three arguments as the lower-bound message, but the value {1} appears inside
     * double quotes.
     */
    public static final String ERR_FLOAT_TOO_BIG = "ERR_FLOAT_TOO_BIG";
    /**
     * Argument {0} is the parameter name that matched no known customizable parameter.
     */
    public static final String ERR_UNKNOWN_PARAM = "ERR_UNKNOWN_PARAM";
    /**
     * Takes the parameter name {0} and the text {1} that could not be read as a whole number.
     */
    public static final String ERR_NOT_LONG_PARAM = "ERR_NOT_LONG_PARAM";
    /**
     * Takes the name {0}, the value {1} and the minimum {2}. For example, 0 against a minimum of 1
     * reads "0 ist kleiner als 1".
     */
    public static final String ERR_LONG_TOO_SMALL = "ERR_LONG_TOO_SMALL";
    /**
     * Takes the name {0}, the value {1} and the maximum {2}, in the same order as the lower-bound
     * message.
     */
    public static final String ERR_LONG_TOO_BIG = "ERR_LONG_TOO_BIG";
    /**
     * Takes the parameter name {0} and the value {1} that is not among the list's choices.
     */
    public static final String ERR_BAD_SELECTIONLIST_PARAM = "ERR_BAD_SELECTIONLIST_PARAM";
    /**
     * Takes the table parameter name {0} and the rejected value {1}.
     */
    public static final String ERR_BAD_TABLE_PARAM = "ERR_BAD_TABLE_PARAM";
    /**
     * Takes the name {0}, the string value {1} and the minimum length {2} in characters. For
     * example, "ab" against a minimum of 3 reads "ab ist kürzer als 3 Zeichen". The text ends with
     * a line break.
     */
    public static final String ERR_STRING_TOO_SMALL = "ERR_STRING_TOO_SMALL";
    /**
     * Takes the same three arguments, with the value quoted and {2} as the maximum character
     * count.
     */
    public static final String ERR_STRING_TOO_BIG = "ERR_STRING_TOO_BIG";
    /**
     * Takes the property name {0}, the intended value {1} and the error {2}.
     */
    public static final String ERR_SETTING_PROPERTY = "ERR_SETTING_PROPERTY";
    /**
     * Argument {0} identifies the capability object whose conversion to JSON failed.
     */
    public static final String ERR_MARSHAL_CAPABILITY_JSON = "ERR_MARSHAL_CAPABILITY_JSON";
    /**
     * Takes the capability {0} and the writer {1} that the JSON output was being sent to.
     */
    public static final String ERR_WRITING_CAPABILITY_JSON = "ERR_WRITING_CAPABILITY_JSON";
    /**
     * Argument {0} identifies the capability that could not be rendered as text.
     */
    public static final String ERR_MARSHAL_CAPABILITY_TEXT = "ERR_MARSHAL_CAPABILITY_TEXT";
    /**
     * Argument {0} is the element name. The text says the element is skipped rather than failing
     * the whole build.
     */
    public static final String WARN_CREATING_XML_ELEMENT = "WARN_CREATING_XML_ELEMENT";
    /**
     * Argument {0} is the parameter type that has no handling.
     */
    public static final String WARN_UNSUPPORTED_PARAM_TYPE = "WARN_UNSUPPORTED_PARAM_TYPE";
    /**
     * Argument {0} names the format or type whose marshaller is missing. The text is followed by a
     * blank line.
     */
    public static final String WARN_MARSHALLER_NOT_IMPLEMENTED = "WARN_MARSHALLER_NOT_IMPLEMENTED";
    /**
     * The XML counterpart of ERR_MARSHAL_CAPABILITY_JSON, with the capability as {0}.
     */
    public static final String ERR_MARSHAL_CAPABILITY_XML = "ERR_MARSHAL_CAPABILITY_XML";
	/**
	 * The XML counterpart of the JSON writer message, taking the capability {0} and the writer
	 * {1}.
	 */
	public static final String ERR_WRITING_CAPABILITY_XML = "ERR_WRITING_CAPABILITY_XML";
	/**
	 * Argument {0} is the parameter name in quotes. The text tells the user not to customize that
	 * parameter.
	 */
	public static final String ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS = "ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS";
    /**
     * Takes the capability {0} and the kind of representation {1} that could not be built.
     */
    public static final String ERR_CREATING_CAPABILITY_REP = "ERR_CREATING_CAPABILITY_REP";
    /**
     * Has no placeholders.
     */
    public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
    /**
     * Argument {0} carries the detail of the read failure.
     */
    public static final String ERROR_READING_REPRESENTATION = "ERROR_READING_REPRESENTATION";
    /**
     * Has no placeholders. The text asks the user to check where the stream came from.
     */
    public static final String NULL_XSLT_STREAM = "NULL_XSLT_STREAM";
    /**
     * Argument {0} is the XSLT being compiled from a byte stream.
     */
    public static final String ERROR_COMPILING_XSLT_FROM_STREAM = "ERROR_COMPILING_XSLT_FROM_STREAM";
    /**
     * Argument {0} is the XSLT that was looked up and not found.
     */
    public static final String XSLT_NOT_FOUND = "XSLT_NOT_FOUND";
    /**
     * Takes the XSLT {0} and the file {1} it was compiled from.
     */
    public static final String ERROR_COMPILING_XSLT_FROM_FILE = "ERROR_COMPILING_XSLT_FROM_FILE";
    /**
     * Has no placeholders. It covers a null reader, as distinct from the null stream and null file
     * keys.
     */
    public static final String NULL_XSLT_READER = "NULL_XSLT_READER";
    /**
     * Takes the XSLT {0} and the reader {1} it was compiled from.
     */
    public static final String ERROR_COMPILING_XSLT_FROM_READER = "ERROR_COMPILING_XSLT_FROM_READER";
    /**
     * Argument {0} is the path of the missing XML source file.
     */
    public static final String XSLT_XML_SOURCE_DOES_NOT_EXIST = "XSLT_XML_SOURCE_DOES_NOT_EXIST";
    /**
     * Takes the XML file {0} and the XSLT {1}. The order is file first, then stylesheet.
     */
    public static final String ERROR_TRANSFORMING_XSLT_FILE = "ERROR_TRANSFORMING_XSLT_FILE";
    /**
     * Has no placeholders.
     */
    public static final String XSLT_NULL_XML_READER = "XSLT_NULL_XML_READER";
    /**
     * Takes only the XSLT as {0}; the reader itself is not named.
     */
    public static final String ERROR_TRANSFORMING_XSLT_READER = "ERROR_TRANSFORMING_XSLT_READER";
    /**
     * Argument {0} is the XSLT. The text asks for the XML to be corrected, pointing at the input
     * rather than the stylesheet.
     */
    public static final String ERROR_TRANSFORMING_XML_STREAM = "ERROR_TRANSFORMING_XML_STREAM";
    /**
     * Argument {0} is the XSLT. The text states that it must be registered before use.
     */
    public static final String XSLT_NOT_REGISTERED = "XSLT_NOT_REGISTERED";
    /**
     * Argument {0} is the missing stylesheet file.
     */
    public static final String XSLT_FILE_DOES_NOT_EXIST = "XSLT_FILE_DOES_NOT_EXIST";
    /**
     * Argument {0} is the XSLT whose transformer could not be created.
     */
    public static final String ERROR_CREATING_XSLT_TRANSFORM_FILE = "ERROR_CREATING_XSLT_TRANSFORM_FILE";
    /**
     * Takes the same two arguments as ERROR_TRANSFORMING_XSLT_FILE (XML file, then XSLT), but its
     * text asks for the XML to be fixed.
     */
    public static final String XSLT_ERROR_TRANSFORMING_XML_FILE = "XSLT_ERROR_TRANSFORMING_XML_FILE";
    /**
     * Has no placeholders.
     */
    public static final String XSLT_NULL_XML_SOURCE_FILE = "XSLT_NULL_XML_SOURCE_FILE";
    /**
     * Has no placeholders.
     */
    public static final String NULL_XSLT_FILE = "NULL_XSLT_FILE";
    /**
     * Argument {0} is the reader used to build the transformer.
     */
    public static final String ERROR_CREATING_XSLT_TRANSFORM_READER = "ERROR_CREATING_XSLT_TRANSFORM_READER";
    /**
     * Has no placeholders.
     */
    public static final String XSLT_NULL_XML_SOURCE_STREAM = "XSLT_NULL_XML_SOURCE_STREAM";
    /**
     * Has no placeholders.
     */
    public static final String ERROR_CREATING_XSLT_TRANSFORM_STREAM = "ERROR_CREATING_XSLT_TRANSFORM_STREAM";
    /**
     * Has no placeholders; neither stream is named in the text.
     */
    public static final String XSLT_ERROR_TRANSFORMING_XML_STREAM = "XSLT_ERROR_TRANSFORMING_XML_STREAM";
    /**
     * Has no placeholders, and its German text matches XSLT_NULL_XML_SOURCE_FILE apart from the
     * identifier.
     */
    public static final String XSLT_NULL_XML_FILE = "XSLT_NULL_XML_FILE";
    /**
     * Has no placeholders.
     */
    public static final String XSLT_NULL_XSL_FILE = "XSLT_NULL_XSL_FILE";
    /**
     * Takes two arguments, {0} and {1}, printed comma-separated after the statement that a null
     * document or element arrived.
     */
    public static final String XML_UTIL_NULL_DOCUMENT = "XML_UTIL_NULL_DOCUMENT";
    /**
     * Takes the element name {0} and the value {1}. The text says the new text-element/value pair
     * is ignored.
     */
    public static final String XML_UTIL_NULL_ELEMENT_NAME = "XML_UTIL_NULL_ELEMENT_NAME";
    /**
     * Takes the element name {0} and the replacement value {1}, which is shown in quotes.
     */
    public static final String XML_UTIL_NULL_VALUE = "XML_UTIL_NULL_VALUE";
    /**
     * Has no placeholders. The text warns that asynchronous operations are affected.
     */
    public static final String JOBS_API_URI_NOT_FOUND= "JOBS_API_URI_NOT_FOUND";
    /**
     * Has no placeholders.
     */
    public static final String VMCONTROL_PROPERTIES_FILE_NOT_FOUND= "VMCONTROL_PROPERTIES_FILE_NOT_FOUND";
    /**
     * Takes the object ID {0} and the server {1}.
     */
    public static final String ERR_BAD_SERVER_OID= "ERR_BAD_SERVER_OID";
    /**
     * A variant with only the object ID {0}, for requests where no server name is at hand.
     */
    public static final String ERR_BAD_SERVER_OID2= "ERR_BAD_SERVER_OID2";
    /**
     * Takes the name {0} and the value {1} of the pair, shown together in brackets.
     */
    public static final String ERR_CREATING_PARAMETER = "ERR_CREATING_PARAMETER";
    /**
     * Takes the representation kind {0}, which is joined to "-Darstellung", and the target {1}.
     */
    public static final String ERR_CREATING_RESOURCE_REPRESENTATION= "ERR_CREATING_RESOURCE_REPRESENTATION";
    /**
     * Argument {0} carries the parse detail.
     */
    public static final String ERR_BAD_JSON_REQUEST= "ERR_BAD_JSON_REQUEST";
    /**
     * Has no placeholders.
     */
    public static final String VALIDATION_SUCCESSFUL = "VALIDATION_SUCCESSFUL";
    /**
     * Argument {0} is the failure text, placed on its own line between two line breaks.
     */
    public static final String VALIDATION_FAILED = "VALIDATION_FAILED";
    /**
     * Argument {0} names the null object that a filter was applied to.
     */
    public static final String FILTER_NULL = "FILTER_NULL";
    /**
     * Has no placeholders.
     */
    public static final String SYSTEM_STATE_NULL = "SYSTEM_STATE_NULL";
    /**
     * Argument {0} is the value that the null string was to be compared with.
     */
    public static final String COMPARE_STRING_NULL = "COMPARE_STRING_NULL";
    /**
     * Has no placeholders.
     */
    public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";

    /** JSONObject Messages **/
    public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";

    /**DOMPackager**/
    public static final String ERROR_WRITING_JSON_STREAM = "ERROR_WRITING_JSON_STREAM";
    /**
     * Has no placeholders.
     */
    public static final String ERROR_CREATING_DOM_BUILDER = "ERROR_CREATING_DOM_BUILDER";
    /**ServerRest**/
    public static final String ERROR_PARSING_XML_READER = "ERROR_PARSING_XML_READER";

    /** jsonUtil Messages **/
    public static final String CANNOT_RENAME_JSON_PROPERTY = "CANNOT_RENAME_JSON_PROPERTY";

    /*** Messages Parameter Table with no properties or headings is ignored ***/
    public static final String PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED";
    /**
     * Argument {0} is the table parameter name. The text states that the table is dropped for
     * lacking headings.
     */
    public static final String PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED";
    //Asynchronous Jobs messages
    public static final String ERR_PROGRESS_NOT_FOUND="ERR_PROGRESS_NOT_FOUND";
    
    /**
     * Argument {0} names the resource. The text says its URI was left out of the output.
     */
    public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL";
    
    /**
     * Argument {0} is the rejected version text. The text shows the expected dotted four-part
     * form, #.#.#.#.
     */
    public static final String BAD_VERSION_FORMAT = "BAD_VERSION_FORMAT";
    
    /**
     * Takes the key {0} and the malformed row text {1}. The expected shape is columnId:value pairs
     * separated by semicolons.
     */
    public static final String ERROR_VALIDATION_MISSING_ROW_VALUE = "ERROR_VALIDATION_MISSING_ROW_VALUE";
    
    /**
     * Takes the key {0} and the columnId {1} that does not match any column.
     */
    public static final String ERROR_VALIDATION_BAD_TABLE_COLUMN_ID = "ERROR_VALIDATION_BAD_TABLE_COLUMN_ID";
    
    /**
     * Has no placeholders.
     */
    public static final String ERROR_NULL_MANAGEABLE_ELEMENT = "ERROR_NULL_MANAGEABLE_ELEMENT";
    
    /**
     * Takes three arguments, {0} {1} {2}, printed side by side to name the offering whose license
     * failed.
     */
    public static final String ERR_INVALID_OFFERING_LICENSE  = "ERR_INVALID_OFFERING_LICENSE";
    
	/**
	 * Has no placeholders.
	 */
	public static final String JOB_SERVICE_UNAVAILABLE = "JOB_SERVICE_UNAVAILABLE";

    /**
     * Has no placeholders. It covers a request that both adds and removes a host.
     */
    public static final String ERR_INVALID_ADDREMOVEHOST_OPERATION  = "ERR_INVALID_ADDREMOVEHOST_OPERATION";
	
    /**
     * Has no placeholders. It covers a request that removes more than one host.
     */
    public static final String ERR_INVALID_REMOVE_HOST  = "ERR_INVALID_REMOVE_HOST";
    
    /**
     * Argument {0} is the value the null date string was to be compared with.
     */
    public static final String ERR_NULL_DATE_FILTER  = "ERR_NULL_DATE_FILTER";
  
    /**
     * Argument {0} is the property name that is not a valid customization property.
     */
    public static final String ERR_NOT_OVF_PARAM  = "ERR_NOT_OVF_PARAM";
    
    /**
     * Argument {0} is the user name, shown in quotes.
     */
    public static final String ERR_USER_NOT_AUTH = "ERR_USER_NOT_AUTH";
    
    /**
     * Takes the row key {0} and the table {1}.
     */
    public static final String ERR_ROW_NOT_VALID = "ERR_ROW_NOT_VALID";
    
    /**
     * Has no placeholders. The text states that every property group in the customization sets
     * needs an instanceid.
     */
    public static final String ERR_MISSING_INSTANCE_ID = "ERR_MISSING_INSTANCE_ID"; 
    
    /**
     * Argument {0} is the instance ID that appears more than once.
     */
    public static final String ERR_DUP_INSTANCE_ID = "ERR_DUP_INSTANCE_ID";
    
    /**
     * Argument {0} is the rejected numberToDeploy value. The text requires a number greater than
     * 0, so 0 or "x" both lead here.
     */
    public static final String ERR_WORKLOAD_INVALID_NUM2DEPLOY = "ERR_WORKLOAD_INVALID_NUM2DEPLOY";

    /**
     * Has no placeholders. It covers customizationSets used while numberToDeploy is 1.
     */
    public static final String  ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1= "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1";
    
    /**
     * Has no placeholders. It covers customizationSets used while numberToDeploy is unset.
     */
    public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET";
    
    /**
     * Argument {0} lists the rejected query parameters inside brackets.
     */
    public static final String  VALIDATION_PARAMETERS_NOT_VALID= "VALIDATION_PARAMETERS_NOT_VALID";
    
    /**
     * Argument {0} shows the rejected input data inside brackets.
     */
    public static final String  VALIDATION_DATA_NOT_VALID= "VALIDATION_DATA_NOT_VALID";
    
    /**
     * Takes the property {0} and the JSON array {1} that contains it.
     */
    public static final String  VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES= "VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES";
    
    /**
     * Takes two arguments, {0} and {1}, printed comma-separated, like XML_UTIL_NULL_DOCUMENT.
     */
    public static final String JSON_UTIL_NULL_OBJECT = "JSON_UTIL_NULL_OBJECT";
    /**
     * Takes the property {0} and the value {1}. The text says the pair is ignored.
     */
    public static final String JSON_UTIL_NULL_PROPERTY_NAME = "JSON_UTIL_NULL_PROPERTY_NAME";
    /**
     * Takes the property {0} and the substituted value {1}, which is printed in quotes with two
     * spaces on each side.
     */
    public static final String JSON_UTIL_NULL_PROPERTY_VALUE = "JSON_UTIL_NULL_PROPERTY_VALUE";
    
    /**
     * Takes the row key {0} and the caught exception {1}.
     */
    public static final String ERR_ADDING_ROW_TO_TABLE_JSON = "ERR_ADDING_ROW_TO_TABLE_JSON";
    
    /**
     * Takes the parameter {0}, the column identifier {1} and the caught exception {2}.
     */
    public static final String ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON = "ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON";
    
    /**
     * Argument {0} is the column that has no properties.
     */
    public static final String PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED = "PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED";

    /**
     * Argument {0} lists the query parameters. The text says they are rejected when the
     * ISDAPIVersion header is absent or at most 6.1.2.0.
     */
    public static final String DEFAULT_PARAMETERS_NOT_VALID = "DEFAULT_PARAMETERS_NOT_VALID";
    
    /**
     * Takes five arguments: column {0}, parameter {1}, value {2}, minimum {3} and maximum {4}. For
     * example, 12 for column size of parameter disk, with limits 1 and 10, reads "[12] ... [1 und
     * dem Maximum 10]".
     */
    public static final String PARAMETER_LONG_OUTSIDE_RANGE = "PARAMETER_LONG_OUTSIDE_RANGE";
    
    /**
     * Argument {0} is an inner error message that is embedded in the text.
     */
    public static final String ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT = "ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT";
    
    

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() 
    {
        // ListResourceBundle calls this once per bundle instance, when it first builds its lookup
        // map. A row whose key or value is null throws NullPointerException there, and a repeated
        // key keeps only the later row. CONTENTS is already set because static initialization
        // completes before any instance exists.
        return CONTENTS;
    }
    
    /**
     * The contents containing all of the messages.
     */
    private static final Object[][] CONTENTS = { 
    	
        {UndefinedCapabilityValue,"UNDEFINED"},
       
        /**Representation error messages**/
        {ERR_SERVICE_NOT_FOUND, 
        	"DNZEMW751E Ein IBM Systems Director-Service, der für die Ausführung der Operation benötigt wird, ist nicht verfügbar: [{0}]\n" +
        	"Wiederholen Sie die Anforderung."
        },

        {ERR_JSON_NOT_SERVER, 
        	"DNZEMW752E Das gegebene JSON-Objekt ist kein [{0}].\n" +
        	"Korrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
        },
        
        {ERR_BAD_OID,
        	"DNZEMW753E Die Objekt-ID des Servers muss ein langer Wert sein. Der übergebene Wert war [{0}].\n" +
        	"Korrigieren Sie den Wert und wiederholen Sie die Anforderung."
        },
        
        {ERR_PARSING_SERVER_JSON,
        	"DNZEMW754E Bei der Analyse einer JSON-Zeichenfolge ist ein Fehler aufgetreten: {0}.\n" +
        	"Korrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
        },
        
            {ERR_CREATING_PROPS_ELEMENT,
		"DNZEMW755E Beim Erstellen des Elements [property] für den Parameter {0} des Typs {1} " +
		"ist ein Fehler aufgetreten.\n" +
		"Abgefangene Ausnahmebedingung: {2}\n" +
		"Korrigieren Sie den Wert und wiederholen Sie die Anforderung."
		},
			
		/** Error message used for selection list parameters without a valid value */
		 {ERR_BAD_SELECTION_LIST,
		 "DNZEMW757E Die Auswahlliste {0} besaß keinen gültigen Wert."
		 },
		 
		 {ERR_PARSING_JSON,
	        	"DNZEMW758E Bei der Analyse einer JSON-Zeichenfolge ist ein Fehler aufgetreten: {0} ",
		 },
	        
		 {ERR_CREATING_PROPERTY_JSON,
		        	"DNZEMW759E Beim Erstellen einer Eigenschaft für den gegebenen JSON-Parameter ist ein Fehler aufgetreten: {0}-{1} ",
			 },
			       
			 {ERR_CREATING_RULES_ELEMENT,
			        	"DNZEMW760W Beim Erstellen des Elements \"rules\" für den Parameter {0} des Typs {1} ist ein Fehler aufgetreten.\n" +
			        	"Abgefangene Ausnahmebedingung: {2} "
				 },
			        	        
			{ERR_NULL_PARAM_TABLE,
			"DNZEMW761W Die Parametertabelle weist den Wert null auf."
			},
			
			{ERR_NULL_ROW,
			"DNZEMW762E Die Zeile weist den Wert null auf. Korrigieren Sie den Wert so, dass eine vorhandene Zeile ausgewählt wird, " +
			"und wiederholen Sie die Anforderung."
			},
			
			{ERR_OBTAINING_PARAM_VALUE,
			"DNZEMW763E Beim Abrufen des Werts für den Parameter {0} des Typs {1} ist ein Fehler aufgetreten.\n" +
			"{2} "
			},
			
			{ERR_INVALID_DOM,
			"DNZEMW764E Die Syntaxanalyse der Quelle ergab kein gültiges DOM-Dokument.\n" +
			"Korrigieren Sie die Quelle und wiederholen Sie die Anforderung."
			},

			{ERR_NOT_BOOLEAN_PARAM,
			"DNZEMW765E Der Wert des booleschen Parameters [{0}] war kein boolescher Wert: {1}\n" +
			"Der Wert muss \"true\" oder \"false\" sein."
			},
			
			{ERR_NOT_FLOAT_PARAM,
			"DNZEMW766E Der Wert des Gleitkommaparameters [{0}] war keine Zahl: {1}\n" +
			"Korrigieren Sie den Wert und wiederholen Sie die Anforderung."
			},

			{ERR_FLOAT_TOO_SMALL,
			"DNZEMW767E Der Wert des Gleitkommaparameters [{0}] war kleiner als der zulässige Mindestwert: {1} ist kleiner als {2} "
			},
			
			{ERR_FLOAT_TOO_BIG,
			"DNZEMW768E Der Wert des Gleitkommaparameters [{0}] war größer als der zulässige Maximalwert: \"{1}\" ist größer als {2} "
			},
			
			{ERR_UNKNOWN_PARAM,
			"DNZEMW769E Der Parameter [{0}] ist kein bekannter anpassbarer Parameter."
			},
			
			{ERR_NOT_LONG_PARAM,
			"DNZEMW770W Der Wert des langen Parameters [{0}] war keine Zahl: {1} "
			},

			{ERR_LONG_TOO_SMALL,
			"DNZEMW771E Der Wert des langen Parameters [{0}] war kleiner als der zulässige Mindestwert: {1} ist kleiner als {2} "
			},
			
			{ERR_LONG_TOO_BIG,
			"DNZEMW772W Der Wert des langen Parameters [{0}] war größer als der zulässige Maximalwert: {1} ist größer als {2} "
			},
			
			{ERR_BAD_SELECTIONLIST_PARAM,
			"DNZEMW773W Der Wert des Auswahllistenparameters [{0}] ist keine gültige Auswahl: {1} "
			},

			{ERR_BAD_TABLE_PARAM,
			"DNZEMW774W Der Wert des Tabellenparameters [{0}] ist keine gültige Auswahl: {1} "
			},
			
			{ERR_STRING_TOO_SMALL,
			"DNZEMW775E Der Wert des Zeichenfolgeparameters [{0}] war kleiner als die erforderliche Mindestlänge: {1} ist kürzer als {2} Zeichen.\n"
			},

			{ERR_STRING_TOO_BIG,
			"DNZEMW776E Der Wert des Zeichenfolgeparameters [{0}] war größer als die zulässige Maximallänge: \"{1}\" ist länger als {2} Zeichen.\n"
			},
			
			{ERR_SETTING_PROPERTY,
			"DNZEMW777E Beim Festlegen der Eigenschaft {0} auf den Wert {1} ist ein Fehler aufgetreten: {2} "
			},
	
		{ERR_MARSHAL_CAPABILITY_JSON,
		  "DNZEMW778E Beim Marshaling der Virtualisierungseigenschaften {0} in JSON ist ein Fehler aufgetreten."
		},
		
		{ERR_WRITING_CAPABILITY_JSON,
	    "DNZEMW779E Beim JSON-Schreibvorgang der Virtualisierungseigenschaften {0} in das Ausgabeprogramm {1} ist ein Fehler aufgetreten."
		},
		
		{ERR_MARSHAL_CAPABILITY_TEXT,
		"DNZEMW780W Beim Marshaling der Funktion {0} in Text ist ein Fehler aufgetreten."
		},
		
		/** Warning used when building XML elements when an exception is detected */
		{WARN_CREATING_XML_ELEMENT,
		"DNZEMW781E Beim Erstellen des Elements [{0}] ist ein Fehler aufgetreten. Es wird ignoriert."
		},
		
		/** Error used when a non supported parameter type is used */
		{WARN_UNSUPPORTED_PARAM_TYPE,
		"DNZEMW782E Nicht unterstützter Parametertyp: {0} "
		},
		
		/** Error used when a marshaller is not implemented yet */
		{WARN_MARSHALLER_NOT_IMPLEMENTED,
		"DNZEMW783E Der Marshaller für {0} ist noch nicht bereitgestellt.\n\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},
		
		{ERR_MARSHAL_CAPABILITY_XML,
		"DNZEMW784E Beim Marshaling der Virtualisierungseigenschaften {0} in XML ist ein Fehler aufgetreten."
		},
		
		{ERR_WRITING_CAPABILITY_XML,
	    "DNZEMW785E Beim XML-Schreibvorgang der Virtualisierungseigenschaften {0} in das Ausgabeprogramm {1} ist ein Fehler aufgetreten."
		},
		
		{ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS,
		 "DNZEMW787E Der Parameter \"{0}\" besitzt keine Anpassungsoptionen. Versuchen Sie nicht, ihn anzupassen." 
		},
		
		{ERR_CREATING_CAPABILITY_REP,
		"DNZEMW788E Für die Funktion {0} kann die Darstellung {1} nicht erstellt werden.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},

		{ERR_NULL_MEDIA_TYPE,
		"DNZEMW789E Der Medientyp weist den Wert null auf. " + "Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},
		
		/*** XSLTTransform Messages **/
		{ERROR_READING_REPRESENTATION,
		"DNZEMW815E Beim Lesen der Darstellungsdaten ist ein Fehler aufgetreten: {0}"
		},
		{NULL_XSLT_STREAM,
		"DNZEMW816E Der XSLT-Datenstrom weist den Wert null auf. " +
		"Bitte überprüfen Sie die Quelle des XSLT-Datenstroms."
		},
		
		{ERROR_COMPILING_XSLT_FROM_STREAM,
		"DNZEMW817E Beim Kompilieren von XSLT {0} aus einem Bytestrom ist ein Fehler aufgetreten.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},
		
		{XSLT_NOT_FOUND,
		"DNZEMW818E XSLT {0} wurde nicht gefunden.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},

		{ERROR_COMPILING_XSLT_FROM_FILE,
		"DNZEMW819E Beim Kompilieren von XSLT {0} aus der Datei {1} ist ein Fehler aufgetreten.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},
		
		{NULL_XSLT_READER,
		"DNZEMW820E Das XSLT-Eingabeprogramm weist den Wert null auf.\n" +
		 "Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},

		{ERROR_COMPILING_XSLT_FROM_READER,
		"DNZEMW821E Beim Kompilieren von XSLT {0} aus dem Eingabeprogramm {1} ist ein Fehler aufgetreten.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},
		
		{XSLT_XML_SOURCE_DOES_NOT_EXIST,
		"DNZEMW822E Die XML-Quellendatei {0} ist nicht vorhanden.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},

		{ERROR_TRANSFORMING_XSLT_FILE,
		"DNZEMW823E Beim Transformieren der XML-Datei {0} mit XSLT {1} ist ein Fehler aufgetreten.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},
		
		{XSLT_NULL_XML_READER,
		"DNZEMW824E Das Eingabeprogramm für die XML-Quelle weist den Wert null auf.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},

		{ERROR_TRANSFORMING_XSLT_READER,
		"DNZEMW825E Beim Transformieren von XML in das Eingabeprogramm mit XSLT {0} ist ein Fehler aufgetreten."
		},
		
		{ERROR_TRANSFORMING_XML_STREAM,
		"DNZEMW827E Beim Transformieren des XML-Datenstroms mit XSLT {0} ist ein Fehler aufgetreten.\n" +
		"Korrigieren Sie die XML und wiederholen Sie die Anforderung."
		},
		
		{XSLT_NOT_REGISTERED,
		"DNZEMW828E Die XSLT {0} ist nicht registriert worden. " +
		"Bitte registrieren Sie zuerst die XSLT."
		},

		{XSLT_FILE_DOES_NOT_EXIST,
		"DNZEMW829E Die XSLT-Datei {0} ist nicht vorhanden.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},
		
		{ERROR_CREATING_XSLT_TRANSFORM_FILE,
		"DNZEMW830E Beim Erstellen des Umsetzungsprogramms für XSLT {0} ist ein Fehler aufgetreten.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},

		{XSLT_ERROR_TRANSFORMING_XML_FILE,
		"DNZEMW831E Beim Transformieren der XML-Datei {0} mit XSLT {1} ist ein Fehler aufgetreten.\n" +
		"Korrigieren Sie die XML und wiederholen Sie die Anforderung."
		},
		
		{XSLT_NULL_XML_SOURCE_FILE,
		"DNZEMW832E Die XML-Quellendatei weist den Wert null auf.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},

		{NULL_XSLT_FILE,
		"DNZEMW833E Die XSLT-Datei weist den Wert null auf.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},
		
		{ERROR_CREATING_XSLT_TRANSFORM_READER,
		"DNZEMW834E Beim Erstellen des Umsetzungsprogramms für XSLT mithilfe des Eingabeprogramms {0} ist ein Fehler aufgetreten.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},
		
		{XSLT_NULL_XML_SOURCE_STREAM,
		"DNZEMW836E Der Datenstrom der XML-Quelle weist den Wert null auf.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},

		{ERROR_CREATING_XSLT_TRANSFORM_STREAM,
		"DNZEMW837E Beim Erstellen des Umsetzungsprogramms für XSLT aus dem Datenstrom ist ein Fehler aufgetreten.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},
		
		{XSLT_ERROR_TRANSFORMING_XML_STREAM,
		"DNZEMW838E Beim Transformieren des XML-Datenstroms mit dem XSLT-Datenstrom ist ein Fehler aufgetreten.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},

		{XSLT_NULL_XML_FILE,
		"DNZEMW871E Die XML-Quellendatei weist den Wert null auf.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},

		{XSLT_NULL_XSL_FILE,
		"DNZEMW872E Die XSL-Quellendatei weist den Wert null auf.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},
		
     	/*** XmlUtil Messages **/
		{XML_UTIL_NULL_DOCUMENT,
		"DNZEMW878E Es wurde ein Dokument oder Element mit dem Wert null empfangen: {0}, {1}.\n" +
		"Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
		},

		{XML_UTIL_NULL_ELEMENT_NAME,
		"DNZEMW879W Es wurde ein Nullwert gefunden. Das neue Textelement/Wert-Paar wird ignoriert: [{0}, {1}]."
		},

		{XML_UTIL_NULL_VALUE,
		"DNZEMW880I Für das Element {0} wurde ein Nullwert gefunden. Der Wert wird auf \"{1}\" festgelegt."
		},

		/** publicAPI Messages **/
		{JOBS_API_URI_NOT_FOUND,
			"DNZEMW881E Der URI der API für Management-Server-Jobs ist unbekannt. Dies wird erhebliche negative Auswirkungen auf asynchrone Operationen in den REST-APIs von Virtualization Manager haben."
		},
		
		{VMCONTROL_PROPERTIES_FILE_NOT_FOUND,
			"DNZEMW882W Die Eigenschaftendatei der Web-Services von Virtualization Manager konnte nicht geladen werden."
		},
		
		{ERR_BAD_SERVER_OID,
			"DNZEMW883E Die Objekt-ID {0} für Server {1} ist unzulässig."
			},
		
		{ERR_BAD_SERVER_OID2,
			"DNZEMW884E Die Objekt-ID {0} für den angeforderten Server ist unzulässig."
			},
		
		{ERR_CREATING_PARAMETER,
			"DNZEMW885E Beim Erstellen des Parameters für das folgende Name/Wert-Paar ist " +
			"ein Fehler aufgetreten: [{0}, {1}]."
			},

			{ERR_CREATING_RESOURCE_REPRESENTATION,
				"DNZEMW886E Beim Erstellen der {0}-Darstellung für {1} ist ein Fehler aufgetreten."
				},
			{ERR_BAD_JSON_REQUEST,
				"DNZEMW887E Bei der Analyse der vorliegenden JSON-Darstellung ist ein Fehler aufgetreten: {0}. " +
				"Korrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
				},

			{VALIDATION_SUCCESSFUL,
				"DNZEMW888I Die Ressourcenüberprüfung war erfolgreich."
				},
				
			{VALIDATION_FAILED,
				"DNZEMW889E Die Ressourcenüberprüfung ist fehlgeschlagen: \n{0}\nKorrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
				},
							
			{FILTER_NULL,
				"DNZEMW890E Das Nullobjekt {0} kann nicht gefiltert werden.\n" +
	            "Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
				},

			{SYSTEM_STATE_NULL,
				"DNZEMW891E Der Status des gegebenen Systems weist den Wert null auf. " +
			    "Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
				},
			
			{COMPARE_STRING_NULL,
				"DNZEMW892E Die mit {0} zu vergleichende Zeichenfolge war null.\n" +
			    "Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
			},
               
			{QUERY_PARAMETERS_NULL,
			    "DNZEMW893E Abfrageparameter weisen den Wert null auf. " +
			    "Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
				},
            /* JSONObject messages */
            {ERROR_MARSHALLING,
                "DNZEMW894E Beim Marshaling ist ein Fehler aufgetreten: {0} "
            },
            
            /* DOMPackager */
            {ERROR_WRITING_JSON_STREAM,
                "DNZEMW895E Beim Schreiben eines JSON-Datenstroms ist ein Fehler aufgetreten: {0} "
            }, 

            {ERROR_CREATING_DOM_BUILDER,
                "DNZEMW896E Beim Erstellen des XML-DOM-Erstellungsprogramms ist ein Fehler aufgetreten."
            },
            
            /* ServerRest */
            {ERROR_PARSING_XML_READER,
                "DNZEMW897E Bei der XML-Syntaxanalyse im Eingabeprogramm ist ein Fehler aufgetreten."
            },

            /* jsonUtil messages */
            {CANNOT_RENAME_JSON_PROPERTY,
                "DNZEMW898E Die Eigenschaft {0} kann nicht umbenannt werden, da sie im gegebenen JSON-Objekt nicht existiert.\n" +
                "Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
            },
            
            //Table parameter doesn't have options
            {PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED,
    			"DNZEMW900E Die Parametertabelle [{0}] besitzt keine Auswahloptionen und wird daher ignoriert."
            },

            //Table parameter doesn't have headings
            {PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED,
    			"DNZEMW901E Die Parametertabelle [{0}] besitzt keine Kopfzeilen und wird daher ignoriert."
            },
            
            {ERR_PROGRESS_NOT_FOUND,
            	"DNZEMW903E Mit der Ressource \"{0}\" ist kein Fortschritt verknüpft.\n" +
            	"Wiederholen Sie die Anforderung."
            },
            
			{RESOURCE_OID_NULL,
            	"DNZEMW904I Die Objekt-ID der Ressource {0} weist den Wert null auf. Der URI für diese Ressource wurde nicht ausgegeben."
            },
            
            {BAD_VERSION_FORMAT,
            	"DNZEMW905E Das Format des ISDAPIVersion-Werts ist falsch: {0}\n" +
            	"Das richtge Format ist: #.#.#.#. Beispiel: 6.2.0.0."
            },
            
            {ERROR_VALIDATION_MISSING_ROW_VALUE,
            	"DNZEMW906E Der Wert der hinzugefügten Zeile für den Schlüssel \"{0}\" besitzt ein falsches Format: \"{1}\". Das richtge Format ist: columnId:value;..."
            },
            
            {ERROR_VALIDATION_BAD_TABLE_COLUMN_ID,
            	"DNZEMW907E Der Wert der hinzugefügten Zeile für den Schlüssel \"{0}\" enthält eine unbekannte columnId: \"{1}\".\n" +
            	"Korrigieren Sie den Wert und wiederholen Sie die Anforderung."
            },
            
            {ERROR_NULL_MANAGEABLE_ELEMENT,
            	"DNZEMW908E Bei dem Versuch, die Ressource der temporären Persistenz hinzuzufügen, ist ein interner Fehler aufgetreten. " +
            	"Wiederholen Sie die Anforderung. Tritt der Fehler weiterhin auf, wenden Sie sich an Ihren IBM Ansprechpartner."
            },

            {ERR_INVALID_OFFERING_LICENSE,
            	"DNZEMW910E Die Lizenz für das {0}  {1}  {2}-Angebot ist ungültig oder abgelaufen. Sie können eine Lizenz kaufen, indem Sie sich an Ihren IBM Ansprechpartner wenden."
             },
             
             {JOB_SERVICE_UNAVAILABLE,
             	"DNZEMW911E Der Job-Service ist nicht verfügbar. Wiederholen Sie die Anforderung. " +
             	"Tritt der Fehler weiterhin auf, wenden Sie sich an Ihren IBM Ansprechpartner."
              },
              
              
            {ERR_INVALID_ADDREMOVEHOST_OPERATION,
             	"DNZEMW912E Ungültiger Parameter. Ein Host kann nicht in einer einzelnen Anforderung hinzugefügt und entfernt werden. Korrigieren Sie den Wert und wiederholen Sie die Anforderung."
             },
              
            {ERR_INVALID_REMOVE_HOST,
             	"DNZEMW913E In einer einzelnen Anforderung kann nur ein Host entfernt werden. Korrigieren Sie den Wert und wiederholen Sie die Anforderung."
             },
             
            {ERR_NULL_DATE_FILTER,
             	"DNZEMW914E Die mit {0} zu vergleichende Zeichenfolge war null. Korrigieren Sie den Wert und wiederholen Sie die Anforderung."
             },
             
            {ERR_NOT_OVF_PARAM,
             	"DNZEMW915E [{0}] ist keine gültige Anpassungseigenschaft. Korrigieren Sie den Wert und wiederholen Sie die Anforderung."
             },
             
            {ERR_USER_NOT_AUTH,
             	"DNZEMW916E \"{0}\" hat keine Berechtigung für den Zugriff auf die angeforderte Ressource. Wiederholen Sie die Anforderung mit einem berechtigten Benutzer."
             },
             
             {ERR_ROW_NOT_VALID,
             	"DNZEMW917E Eine Zeile mit dem Schlüssel {0} ist in der Tabelle {1} nicht vorhanden. Korrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
             },
             
             {ERR_MISSING_INSTANCE_ID,
              	"DNZEMW918E Die Eigenschaft instanceid wurde für mindestens eine Eigenschaftengruppe in den Anpassungssets nicht angegeben. Sie muss für alle Eigenschaftengruppen in den Anpassungssets angegeben werden. Korrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
              },
              
              {ERR_DUP_INSTANCE_ID,
               	"DNZEMW919E Die Instanz-ID-Eigenschaft [{0}] wurde in den Anpassungssets mehrmals angegeben. Jede Eigenschaftengruppe in den Anpassungssets muss eine eindeutige Instanz-ID aufweisen. Korrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
               },
               
			  {ERR_WORKLOAD_INVALID_NUM2DEPLOY,
			  		"DNZEMW920E Der Wert für numberToDeploy ist nicht gültig: {0}. " +
			  		"Es muss sich um einen numerischen Wert größer als 0 handeln.\n" +
			  		"Korrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
			  },
			  
			 {ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1,
				 	"DNZEMW921E Das Konstrukt customizationSets kann nicht verwendet werden, wenn " +
				 	"die Eigenschaft numberToDeploy auf 1 festgelegt ist. Korrigieren Sie die Eingabe " +
				 	"und wiederholen Sie die Anforderung."				 			  		
			 },
			 
			 {ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET,
				 	"DNZEMW922E Das Konstrukt customizationSets kann nicht verwendet werden, wenn " +
				 	"die Eigenschaft numberToDeploy nicht festgelegt ist. Korrigieren Sie die Eingabe " +
				 	"und wiederholen Sie die Anforderung."				 			  		
			 },
			  
			 {VALIDATION_PARAMETERS_NOT_VALID,
				    "DNZEMW923E Die angegebenen Abfrageparameter [ {0} ] sind für die Anforderung nicht gültig. Korrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
				},
				
			 {VALIDATION_DATA_NOT_VALID,
				 	"DNZEMW924E Die angegebenen Eingabedaten [ {0} ] sind für die Anforderung nicht gültig. Korrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
				},	
				
			 {VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES,
				 	"DNZEMW925E Die angegebene Eigenschaft {0} in dem JSON-Array {1} ist für die Anforderung nicht gültig. " +
				 	"Korrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
				},		   		
               
			/* jsonUtil messages */
           {JSON_UTIL_NULL_OBJECT,
               "DNZEMW926E Es wurde ein JSON-Objekt mit dem Wert null empfangen: {0}, {1}.\n" +
               "Tritt das Problem weiterhin auf, wenden Sie sich an den IBM Software Support."
           },

           {JSON_UTIL_NULL_PROPERTY_NAME,
    			"DNZEMW927W Eigenschaft nicht gefunden. Das Eigenschaft/Wert-Paar [{0}, {1}] wird ignoriert."
           },
               
           {JSON_UTIL_NULL_PROPERTY_VALUE,
    			"DNZEMW928I Für die Eigenschaft {0} wurde ein Nullwert gefunden. Der Wert wird als \"  {1}  \" festgelegt."
           },
           
           {ERR_ADDING_ROW_TO_TABLE_JSON,
               "DNZEMW929W Beim Hinzufügen einer Zeile mit dem Schlüssel {0} zur Parametertabelle ist ein Fehler aufgetreten.\n" +
        	   "Die Ausnahmebedingung {1} wurde abgefangen."
           },
           
           {ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON,
               "DNZEMW930W Beim Hinzufügen des Parameters {0} der Spaltenkennung {1} zur Parametertabelle ist ein Fehler aufgetreten.\n" +
               "Die Ausnahmebedingung {2} wurde abgefangen."
           },
           
           {PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED,
           		"DNZEMW931W Die Spalte {0} weist keine Eigenschaften auf."
           },
           
           {DEFAULT_PARAMETERS_NOT_VALID,
           		"DNZEMW932W Die angegebenen Abfrageparameter [ {0} ] sind für die Anforderung nicht gültig, wenn der ISDAPIVersion-HTTP-Header nicht definiert ist oder auf 6.1.2.0 oder kleiner gesetzt ist. Korrigieren Sie die Eingabe und wiederholen Sie die Anforderung."
           },
           
           {PARAMETER_LONG_OUTSIDE_RANGE,
           		"DNZEMW933E Der Wert, der für die Spalte {0} für den Parameter {1} angegeben wurde [{2}], liegt außerhalb des Bereichs zwischen dem Minimum [{3} und dem Maximum {4}]."
           },
           
        	{ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT,
        	"DNZEMW934E Die Lizenz des Angebots ist ungültig oder abgelaufen. Prüfen Sie die enthaltene Fehlernachricht: - {0} Wenden Sie sich an Ihren IBM Ansprechpartner, um eine Lizenz zu kaufen."
        	} 
           

    }; // end CONTENTS

}
