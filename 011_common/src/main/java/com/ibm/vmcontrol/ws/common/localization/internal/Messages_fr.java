/*
 * Supplies the French texts of a message catalogue as a java.util.ListResourceBundle. String
 * constants name the message keys, and the CONTENTS table pairs each key with its French text.
 * getContents hands that table to the ResourceBundle machinery, and ResourceBundle.getBundle picks
 * this class by its _fr suffix when the requested locale's language is French. ListResourceBundle
 * builds its key-to-text map from the table the first time any key is looked up; after that the
 * class is only read. Callers pass a key constant to getString and get back a pattern whose {n}
 * placeholders use java.text.MessageFormat syntax, and they must supply the arguments that fill
 * them.
 */
package com.ibm.vmcontrol.ws.common.localization.internal;

import java.util.ListResourceBundle;

/**
 * handleGetObject, getKeys and the lookup map are inherited from ListResourceBundle, so
 * getContents is the only method this class has to supply. getBundle creates the class by
 * reflection, so it must stay public and keep the public no-argument constructor it gets
 * implicitly.
 */
public class Messages_fr extends ListResourceBundle {

	/**
	 * This plain public constant is not a row of CONTENTS, so it cannot be fetched through the
	 * bundle. The accented characters here and in the texts below are Java string literals rather
	 * than escapes, so the source must be compiled with the encoding it is saved in.
	 */
	public static final String COPYRIGHT = "Eléments sous licence - Propriété d'IBM (C) COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * This holds the class's fully qualified name as text. As a compile-time constant it is
	 * inlined into any class that reads it, and nothing ties it to the real name, so moving or
	 * renaming the class requires editing this literal by hand.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.common.localization.internal.Messages_fr";
	/**
	 * The value is the lookup key, not the displayed text. Its row in CONTENTS is the only one
	 * with no leading message identifier and no placeholders, so the looked-up text can be used as
	 * a value directly without formatting.
	 */
	static public final String UndefinedCapabilityValue = "UndefinedCapabilityValue";

	/**
	 * Every key constant from here down holds its own name as its value. Code that refers to the
	 * field gets a compile-time check, while getString matches on the string itself. CONTENTS uses
	 * the same fields, so a changed value stays matched there, but any code that passes the
	 * literal text instead of the field would no longer find it. This key's text takes one
	 * argument, the unavailable service, in square brackets.
	 */
	static public final String ERR_SERVICE_NOT_FOUND = "ERR_SERVICE_NOT_FOUND";
	/**
	 * The text expects one argument, the expected object kind, placed in square brackets. The
	 * embedded newline puts the advice to correct the input on a second line.
	 */
	static public final String ERR_JSON_NOT_SERVER = "ERR_JSON_NOT_SERVER";
	/**
	 * The text takes one argument, the rejected value. For example, "abc" yields "... La valeur
	 * transmise était [abc]." followed by a line break and the request to correct the value.
	 */
	static public final String ERR_BAD_OID = "ERR_BAD_OID";
	static public final String ERR_PARSING_SERVER_JSON = "ERR_PARSING_SERVER_JSON";
	/**
	 * This text and the ERR_CREATING_RULES_ELEMENT and ERR_OBTAINING_PARAM_VALUE texts take three
	 * arguments in the same order: parameter name as {0}, parameter type as {1}, and the caught
	 * exception or detail as {2}.
	 */
	static public final String ERR_CREATING_PROPS_ELEMENT = "ERR_CREATING_PROPS_ELEMENT";
	static public final String ERR_BAD_SELECTION_LIST = "ERR_BAD_SELECTION_LIST";
	/**
	 * Unlike ERR_PARSING_SERVER_JSON, whose text has the same first line, this text has only the
	 * one {0} argument and no second line with advice.
	 */
	static public final String ERR_PARSING_JSON = "ERR_PARSING_JSON";
	/**
	 * Two arguments are joined by a hyphen in the text. For example, "size" and "12" render as
	 * "size-12".
	 */
	static public final String ERR_CREATING_PROPERTY_JSON = "ERR_CREATING_PROPERTY_JSON";
	static public final String ERR_CREATING_RULES_ELEMENT = "ERR_CREATING_RULES_ELEMENT";
	/**
	 * The text has no placeholders, so formatting it with MessageFormat returns it unchanged and
	 * ignores any arguments.
	 */
	static public final String ERR_NULL_PARAM_TABLE = "ERR_NULL_PARAM_TABLE";
	static public final String ERR_NULL_ROW = "ERR_NULL_ROW";
	static public final String ERR_OBTAINING_PARAM_VALUE = "ERR_OBTAINING_PARAM_VALUE";
	/**
	 * The text has no placeholders and describes a parse that did not produce a valid DOM
	 * document.
	 */
	static public final String ERR_INVALID_DOM = "ERR_INVALID_DOM";
	/**
	 * {0} is the parameter name and {1} the rejected text. The message tells the user that only
	 * "true" or "false" are accepted, with the quotes escaped in the literal.
	 */
	static public final String ERR_NOT_BOOLEAN_PARAM = "ERR_NOT_BOOLEAN_PARAM";
	static public final String ERR_NOT_FLOAT_PARAM = "ERR_NOT_FLOAT_PARAM";
	/**
	 * {0} is the parameter name, {1} the supplied value and {2} the minimum. If numbers are passed
	 * to a MessageFormat built for a French locale, 0.5 prints as "0,5", so pass Strings to keep
	 * the input exactly as it was typed.
	 */
	static public final String ERR_FLOAT_TOO_SMALL = "ERR_FLOAT_TOO_SMALL";
	/**
	 * This uses the same three arguments as the previous text, but here the supplied value {1}
	 * appears in double quotes.
	 */
	static public final String ERR_FLOAT_TOO_BIG = "ERR_FLOAT_TOO_BIG";
	static public final String ERR_UNKNOWN_PARAM = "ERR_UNKNOWN_PARAM";
	/**
	 * This takes two arguments, the parameter name and the text that was not a number.
	 * ERR_LONG_TOO_SMALL and ERR_LONG_TOO_BIG below also take the limit as {2}.
	 */
	static public final String ERR_NOT_LONG_PARAM = "ERR_NOT_LONG_PARAM";
	/**
	 * Example: arguments "memory", 1, 2 render as "... [memory] ... : 1 est inférieure à 2".
	 */
	static public final String ERR_LONG_TOO_SMALL = "ERR_LONG_TOO_SMALL";
	/**
	 * Numeric arguments formatted by MessageFormat are grouped by locale, so a limit of 1000000
	 * prints with separators rather than as bare digits.
	 */
	static public final String ERR_LONG_TOO_BIG = "ERR_LONG_TOO_BIG";
	/**
	 * {0} is the list parameter and {1} the choice that did not match any option.
	 */
	static public final String ERR_BAD_SELECTIONLIST_PARAM = "ERR_BAD_SELECTIONLIST_PARAM";
	/**
	 * This takes the same two arguments as the selection-list text above: the table parameter and
	 * the rejected value.
	 */
	static public final String ERR_BAD_TABLE_PARAM = "ERR_BAD_TABLE_PARAM";
	/**
	 * {0} is the parameter name, {1} the supplied string and {2} the required character count. For
	 * example, "name", "ab", 3 gives "... : ab a moins de 3 caractères." followed by a trailing
	 * newline.
	 */
	static public final String ERR_STRING_TOO_SMALL = "ERR_STRING_TOO_SMALL";
	/**
	 * Here the supplied string {1} is quoted and {2} is the maximum length. The text also ends
	 * with a newline, so callers that append more text start on a new line.
	 */
	static public final String ERR_STRING_TOO_BIG = "ERR_STRING_TOO_BIG";
	/**
	 * This takes three arguments: the property, the value it was being set to, and the error
	 * detail, separated by colons in the text.
	 */
	static public final String ERR_SETTING_PROPERTY = "ERR_SETTING_PROPERTY";
	/**
	 * The two marshalling texts, for JSON and XML, take one argument, the capability. The writing
	 * texts, ERR_WRITING_CAPABILITY_JSON and ERR_WRITING_CAPABILITY_XML, also take the target
	 * writer as {1}.
	 */
	static public final String ERR_MARSHAL_CAPABILITY_JSON = "ERR_MARSHAL_CAPABILITY_JSON";
	static public final String ERR_WRITING_CAPABILITY_JSON = "ERR_WRITING_CAPABILITY_JSON";
	static public final String ERR_MARSHAL_CAPABILITY_TEXT = "ERR_MARSHAL_CAPABILITY_TEXT";
	/**
	 * The text says the element named by {0} will be skipped, so this key suits a path that goes
	 * on after the failure.
	 */
	static public final String WARN_CREATING_XML_ELEMENT = "WARN_CREATING_XML_ELEMENT";
	static public final String WARN_UNSUPPORTED_PARAM_TYPE = "WARN_UNSUPPORTED_PARAM_TYPE";
	/**
	 * The text holds a blank line, "\n\n", between the sentence with {0} and the support advice.
	 */
	static public final String WARN_MARSHALLER_NOT_IMPLEMENTED = "WARN_MARSHALLER_NOT_IMPLEMENTED";
	static public final String ERR_MARSHAL_CAPABILITY_XML = "ERR_MARSHAL_CAPABILITY_XML";
	static public final String ERR_WRITING_CAPABILITY_XML = "ERR_WRITING_CAPABILITY_XML";
	/**
	 * {0} is the parameter name, which appears inside escaped double quotes.
	 */
	static public final String ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS = "ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS";
	/**
	 * {0} is the capability and {1} the error detail.
	 */
	static public final String ERR_CREATING_CAPABILITY_REP = "ERR_CREATING_CAPABILITY_REP";

	/**
	 * The text has no arguments and reports a null media type.
	 */
	static public final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
	static public final String ERROR_READING_REPRESENTATION = "ERROR_READING_REPRESENTATION";
	/**
	 * The null-input XSLT texts (stream, reader, file, source) take no arguments. The compile and
	 * transform texts take the XSLT name as {0}, and several also take the file or reader as {1}.
	 */
	static public final String NULL_XSLT_STREAM = "NULL_XSLT_STREAM";
	/**
	 * The {0} placeholder follows "XSLT" directly in the text, with no space between them.
	 */
	static public final String ERROR_COMPILING_XSLT_FROM_STREAM = "ERROR_COMPILING_XSLT_FROM_STREAM";
	static public final String XSLT_NOT_FOUND = "XSLT_NOT_FOUND";
	static public final String ERROR_COMPILING_XSLT_FROM_FILE = "ERROR_COMPILING_XSLT_FROM_FILE";
	static public final String NULL_XSLT_READER = "NULL_XSLT_READER";
	static public final String ERROR_COMPILING_XSLT_FROM_READER = "ERROR_COMPILING_XSLT_FROM_READER";
	/**
	 * {0} is the missing XML source file.
	 */
	static public final String XSLT_XML_SOURCE_DOES_NOT_EXIST = "XSLT_XML_SOURCE_DOES_NOT_EXIST";
	/**
	 * The order here is XML file as {0} and XSLT as {1}, the reverse of the compile texts, where
	 * the XSLT comes first.
	 */
	static public final String ERROR_TRANSFORMING_XSLT_FILE = "ERROR_TRANSFORMING_XSLT_FILE";
	static public final String XSLT_NULL_XML_READER = "XSLT_NULL_XML_READER";
	static public final String ERROR_TRANSFORMING_XSLT_READER = "ERROR_TRANSFORMING_XSLT_READER";

	/**
	 * {0} is the XSLT name, and the text asks the user to correct the XML.
	 */
	static public final String ERROR_TRANSFORMING_XML_STREAM = "ERROR_TRANSFORMING_XML_STREAM";
	/**
	 * {0} is the unregistered XSLT name. The text tells the user to register the XSLT before using
	 * it.
	 */
	static public final String XSLT_NOT_REGISTERED = "XSLT_NOT_REGISTERED";
	static public final String XSLT_FILE_DOES_NOT_EXIST = "XSLT_FILE_DOES_NOT_EXIST";
	static public final String ERROR_CREATING_XSLT_TRANSFORM_FILE = "ERROR_CREATING_XSLT_TRANSFORM_FILE";
	/**
	 * This takes the same argument order as ERROR_TRANSFORMING_XSLT_FILE, XML file then XSLT, but
	 * it closes with a request to correct the XML rather than a pointer to support.
	 */
	static public final String XSLT_ERROR_TRANSFORMING_XML_FILE = "XSLT_ERROR_TRANSFORMING_XML_FILE";
	static public final String XSLT_NULL_XML_SOURCE_FILE = "XSLT_NULL_XML_SOURCE_FILE";
	static public final String NULL_XSLT_FILE = "NULL_XSLT_FILE";
	/**
	 * This takes one argument, the reader used to build the transformer. The stream variant,
	 * ERROR_CREATING_XSLT_TRANSFORM_STREAM, takes none.
	 */
	static public final String ERROR_CREATING_XSLT_TRANSFORM_READER = "ERROR_CREATING_XSLT_TRANSFORM_READER";
	static public final String XSLT_NULL_XML_SOURCE_STREAM = "XSLT_NULL_XML_SOURCE_STREAM";
	static public final String ERROR_CREATING_XSLT_TRANSFORM_STREAM = "ERROR_CREATING_XSLT_TRANSFORM_STREAM";
	static public final String XSLT_ERROR_TRANSFORMING_XML_STREAM = "XSLT_ERROR_TRANSFORMING_XML_STREAM";
	static public final String XSLT_NULL_XML_FILE = "XSLT_NULL_XML_FILE";
	static public final String XSLT_NULL_XSL_FILE = "XSLT_NULL_XSL_FILE";
	/**
	 * This takes two arguments, listed after a colon and separated by a comma.
	 */
	static public final String XML_UTIL_NULL_DOCUMENT = "XML_UTIL_NULL_DOCUMENT";
	/**
	 * The text says the text-element and value pair given as [{0}, {1}] is skipped.
	 */
	static public final String XML_UTIL_NULL_ELEMENT_NAME = "XML_UTIL_NULL_ELEMENT_NAME";
	/**
	 * {0} is the element and {1} the value put in place of null. For example, "port", "0" gives
	 * "... pour l'élément port. Attribution de la valeur "0"."
	 */
	static public final String XML_UTIL_NULL_VALUE = "XML_UTIL_NULL_VALUE";
	/**
	 * The text has no arguments and warns that asynchronous operations of the REST APIs are
	 * affected when the jobs URI is unknown.
	 */
	static public final String JOBS_API_URI_NOT_FOUND = "JOBS_API_URI_NOT_FOUND";
	static public final String VMCONTROL_PROPERTIES_FILE_NOT_FOUND = "VMCONTROL_PROPERTIES_FILE_NOT_FOUND";
	/**
	 * {0} is the object ID and {1} the server. ERR_BAD_SERVER_OID2 below reports the same problem
	 * with only the object ID and names the server generically.
	 */
	static public final String ERR_BAD_SERVER_OID = "ERR_BAD_SERVER_OID";
	static public final String ERR_BAD_SERVER_OID2 = "ERR_BAD_SERVER_OID2";
	/**
	 * {0} and {1} are the name and value of the pair, shown in square brackets.
	 */
	static public final String ERR_CREATING_PARAMETER = "ERR_CREATING_PARAMETER";
	/**
	 * {0} is the kind of representation and {1} what it was built from.
	 */
	static public final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
	static public final String ERR_BAD_JSON_REQUEST = "ERR_BAD_JSON_REQUEST";
	/**
	 * The text has no arguments and reports success, unlike the error texts around it.
	 */
	static public final String VALIDATION_SUCCESSFUL = "VALIDATION_SUCCESSFUL";
	/**
	 * {0} sits alone between two newlines, so a multi-line list of validation errors keeps its own
	 * layout.
	 */
	static public final String VALIDATION_FAILED = "VALIDATION_FAILED";
	/**
	 * {0} names what was being filtered. SYSTEM_STATE_NULL and QUERY_PARAMETERS_NULL below take no
	 * arguments.
	 */
	static public final String FILTER_NULL = "FILTER_NULL";
	static public final String SYSTEM_STATE_NULL = "SYSTEM_STATE_NULL";
	/**
	 * {0} is the value the null string was compared with. ERR_NULL_DATE_FILTER further down takes
	 * the same argument.
	 */
	static public final String COMPARE_STRING_NULL = "COMPARE_STRING_NULL";
	static public final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";
	/**
	 * Both texts take one argument, the detail of the failure.
	 */
	static public final String ERROR_MARSHALLING = "ERROR_MARSHALLING";
	static public final String ERROR_WRITING_JSON_STREAM = "ERROR_WRITING_JSON_STREAM";
	/**
	 * Both texts take no arguments, so any exception detail has to be logged separately.
	 */
	static public final String ERROR_CREATING_DOM_BUILDER = "ERROR_CREATING_DOM_BUILDER";
	static public final String ERROR_PARSING_XML_READER = "ERROR_PARSING_XML_READER";
	/**
	 * {0} is the property that could not be renamed because it is absent from the JSON object.
	 */
	static public final String CANNOT_RENAME_JSON_PROPERTY = "CANNOT_RENAME_JSON_PROPERTY";
	/**
	 * Both table texts take one argument, the table name in square brackets, and say the table
	 * will be skipped.
	 */
	static public final String PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED";
	static public final String PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED";
	/**
	 * {0} is the resource name, shown in escaped double quotes.
	 */
	static public final String ERR_PROGRESS_NOT_FOUND = "ERR_PROGRESS_NOT_FOUND";
	/**
	 * {0} is the resource. The text says its URI was not printed.
	 */
	static public final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL";
	/**
	 * {0} is the rejected version text. The "#" characters are not special at the top level of a
	 * MessageFormat pattern, so "#.#.#.#" prints as written.
	 */
	static public final String BAD_VERSION_FORMAT = "BAD_VERSION_FORMAT";
	/**
	 * {0} is the key and {1} the rejected row text. The expected form, "IDcolonne:valeur;...", is
	 * plain text, so its colons and semicolons need no escaping.
	 */
	static public final String ERROR_VALIDATION_MISSING_ROW_VALUE = "ERROR_VALIDATION_MISSING_ROW_VALUE";
	/**
	 * This takes the same key as {0} with the unknown column ID as {1}.
	 */
	static public final String ERROR_VALIDATION_BAD_TABLE_COLUMN_ID = "ERROR_VALIDATION_BAD_TABLE_COLUMN_ID";
	/**
	 * The text has no arguments and reports a failure to add a resource to temporary persistence.
	 */
	static public final String ERROR_NULL_MANAGEABLE_ELEMENT = "ERROR_NULL_MANAGEABLE_ELEMENT";
	/**
	 * The arguments appear in the order {0}, {2}, {1}, so they are placed by index, not by
	 * position. For example, arguments "A", "B", "C" render as "A  C  B", with two spaces on each
	 * side of C.
	 */
	static public final String ERR_INVALID_OFFERING_LICENSE = "ERR_INVALID_OFFERING_LICENSE";
	static public final String JOB_SERVICE_UNAVAILABLE = "JOB_SERVICE_UNAVAILABLE";
	/**
	 * Both host texts take no arguments. One rejects adding and removing a host in the same
	 * request, and the other rejects removing more than one host.
	 */
	static public final String ERR_INVALID_ADDREMOVEHOST_OPERATION = "ERR_INVALID_ADDREMOVEHOST_OPERATION";
	static public final String ERR_INVALID_REMOVE_HOST = "ERR_INVALID_REMOVE_HOST";
	static public final String ERR_NULL_DATE_FILTER = "ERR_NULL_DATE_FILTER";
	/**
	 * {0} is the rejected property, shown in square brackets.
	 */
	static public final String ERR_NOT_OVF_PARAM = "ERR_NOT_OVF_PARAM";
	/**
	 * {0} is the user, shown in escaped double quotes.
	 */
	static public final String ERR_USER_NOT_AUTH = "ERR_USER_NOT_AUTH";
	/**
	 * {0} is the row key and {1} the table.
	 */
	static public final String ERR_ROW_NOT_VALID = "ERR_ROW_NOT_VALID";
	/**
	 * The text has no arguments and requires an instanceid in every property set.
	 * ERR_DUP_INSTANCE_ID below names the repeated ID as {0}.
	 */
	static public final String ERR_MISSING_INSTANCE_ID = "ERR_MISSING_INSTANCE_ID";
	static public final String ERR_DUP_INSTANCE_ID = "ERR_DUP_INSTANCE_ID";
	/**
	 * {0} is the rejected value. The text states the rule that the value must be a number greater
	 * than or equal to 0.
	 */
	static public final String ERR_WORKLOAD_INVALID_NUM2DEPLOY = "ERR_WORKLOAD_INVALID_NUM2DEPLOY";
	/**
	 * Both texts take no arguments. They cover the two numberToDeploy states in which
	 * customizationSets is refused: a value of 1, or no value set.
	 */
	static public final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1 = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1";
	static public final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET";
	/**
	 * Each of the three validation texts takes the rejected input as {0}. The properties text also
	 * takes the JSON collection as {1}.
	 */
	static public final String VALIDATION_PARAMETERS_NOT_VALID = "VALIDATION_PARAMETERS_NOT_VALID";
	static public final String VALIDATION_DATA_NOT_VALID = "VALIDATION_DATA_NOT_VALID";
	static public final String VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES = "VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES";
	/**
	 * These texts take the same kinds of arguments as the XML_UTIL texts above, for JSON. The
	 * null-value text substitutes {1} for the null value of property {0}.
	 */
	static public final String JSON_UTIL_NULL_OBJECT = "JSON_UTIL_NULL_OBJECT";
	static public final String JSON_UTIL_NULL_PROPERTY_NAME = "JSON_UTIL_NULL_PROPERTY_NAME";
	static public final String JSON_UTIL_NULL_PROPERTY_VALUE = "JSON_UTIL_NULL_PROPERTY_VALUE";
	/**
	 * {0} is the row key and {1} the caught exception. ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON
	 * below adds the column label, so there the exception moves to {2}.
	 */
	static public final String ERR_ADDING_ROW_TO_TABLE_JSON = "ERR_ADDING_ROW_TO_TABLE_JSON";
	static public final String ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON = "ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON";
	static public final String PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED = "PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED";
	/**
	 * The brackets hold {0} with a space on each side, so the rejected parameters print as "[ a,b
	 * ]".
	 */
	static public final String DEFAULT_PARAMETERS_NOT_VALID = "DEFAULT_PARAMETERS_NOT_VALID";
	/**
	 * This takes five arguments: column, parameter, value, minimum, maximum. For example, "c",
	 * "p", 12, 0, 10 gives "... colonne c pour le paramètre p [12] ... [0, 10]".
	 */
	static public final String PARAMETER_LONG_OUTSIDE_RANGE = "PARAMETER_LONG_OUTSIDE_RANGE";
	/**
	 * {0} is another message that is inserted into this one as it stands.
	 */
	static public final String ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT = "ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT";

	/**
	 * Each row must be a two-element array of a key and its text. ListResourceBundle throws
	 * NullPointerException on a null key or value when it builds its map, and if a key repeats,
	 * the later row wins. Row order does not affect lookup. In a MessageFormat pattern, a doubled
	 * apostrophe prints one apostrophe, while a single one begins a quoted run in which braces
	 * print literally. Any newly added text should follow that rule.
	 */
	private static final Object[][] CONTENTS = {

	{ UndefinedCapabilityValue, "NON DEFINI" }, { ERR_SERVICE_NOT_FOUND,
			"DNZEMW751E Un service Director requis pour effectuer l''opération n''est pas disponible : [{0}]\nRéexécutez la requête." }, 
			{ ERR_JSON_NOT_SERVER,
			"DNZEMW752E Cet objet JSON n''est pas un [{0}].\nCorrigez l''entrée et relancez la requête." }, 
			{ ERR_BAD_OID,
			"DNZEMW753E L''ID objet du serveur requiert une valeur longue. La valeur transmise était [{0}].\nCorrigez la valeur et relancez la requête." }, 
			{ ERR_PARSING_SERVER_JSON,
			"DNZEMW754E Erreur d''analyse syntaxique de la chaîne JSON : {0}.\nCorrigez les données entrées et relancez la requête." }, 
			{ ERR_CREATING_PROPS_ELEMENT,
			"DNZEMW755E Erreur lors de la création de l''élément [propriété] du paramètre {0} de type {1}\nException interceptée : {2}\nCorrigez la valeur et relancez la requête." }, 
			{ ERR_BAD_SELECTION_LIST,
			"DNZEMW757E La liste de sélection {0} n''avait pas une valeur valide." }, 
			{ ERR_PARSING_JSON,
			"DNZEMW758E Erreur d''analyse syntaxique de la chaîne JSON : {0} " },
			{ ERR_CREATING_PROPERTY_JSON,
			"DNZEMW759E Erreur lors de la création de la propriété du paramètre JSON donné : {0}-{1} " }, 
			{ ERR_CREATING_RULES_ELEMENT,
			"DNZEMW760W Erreur lors de la création de l''élément \"règles\" du paramètre {0} de type {1}\nException interceptée : {2} " }, 
			{ ERR_NULL_PARAM_TABLE,
			"DNZEMW761W La table de paramètres est null." }, 
			{ ERR_NULL_ROW,
			"DNZEMW762E La ligne est null. Corrigez la valeur en sélectionnant une ligne existante et relancez la requête." }, 
			{ ERR_OBTAINING_PARAM_VALUE,
			"DNZEMW763E Erreur lors de l''obtention de la valeur du paramètre {0} de type {1}\n{2} " },
			{ ERR_INVALID_DOM,
			"DNZEMW764E L'analyse syntaxique de la source n'a pas généré un document DOM valide.\nCorrigez la source et relancez la requête." }, 
			{ ERR_NOT_BOOLEAN_PARAM,
			"DNZEMW765E La valeur du paramètre booléen [{0}] n''était pas une valeur booléenne : {1}\nCette valeur doit être \"true\" ou \"false\"." }, 
			{ ERR_NOT_FLOAT_PARAM,
			"DNZEMW766E La valeur du paramètre flottant [{0}] n''était pas un nombre : {1}\nCorrigez la valeur et relancez la requête." }, 
			{ ERR_FLOAT_TOO_SMALL,
			"DNZEMW767E La valeur du paramètre flottant [{0}] était inférieure à la valeur minimale autorisée : {1} est inférieure à {2} " }, 
			{ ERR_FLOAT_TOO_BIG,
			"DNZEMW768E La valeur du paramètre flottant [{0}] était supérieure à la valeur maximale autorisée : \"{1}\" est supérieure à {2} " }, 
			{ ERR_UNKNOWN_PARAM,
			"DNZEMW769E Le paramètre [{0}] n''est pas un paramètre personnalisable connu." }, 
			{ ERR_NOT_LONG_PARAM,
			"DNZEMW770W La valeur du paramètre long [{0}] n''était pas un nombre : {1} " }, 
			{ ERR_LONG_TOO_SMALL,
			"DNZEMW771E La valeur du paramètre long [{0}] était inférieure à la valeur minimale autorisée : {1} est inférieure à {2} " }, 
			{ ERR_LONG_TOO_BIG,
			"DNZEMW772W La valeur du paramètre long [{0}] était supérieure à la valeur maximale autorisée : {1} est supérieure à {2} " }, 
			{ ERR_BAD_SELECTIONLIST_PARAM,
			"DNZEMW773W La valeur du paramètre de liste de sélection [{0}] n''est pas une sélection valide : {1} " }, 
			{ ERR_BAD_TABLE_PARAM,
			"DNZEMW774W La valeur du paramètre de table [{0}] n'est pas une sélection valide : {1} " },
			{ ERR_STRING_TOO_SMALL,
			"DNZEMW775E La valeur du paramètre de chaîne [{0}] était inférieure à la longueur minimale obligatoire : {1} a moins de {2} caractères.\n" }, 
			{ ERR_STRING_TOO_BIG,
			"DNZEMW776E La valeur du paramètre de chaîne [{0}] était supérieure à la longueur maximale autorisée : \"{1}\" a plus de {2} caractères.\n" }, 
			{ ERR_SETTING_PROPERTY,
			"DNZEMW777E Erreur lors de la définition de la propriété : {0} en : {1} : {2} " }, 
			{ ERR_MARSHAL_CAPABILITY_JSON,
			"DNZEMW778E Erreur lors de la conversion des paramètres des propriétés de virtualisation : {0} en JSON." }, 
			{ ERR_WRITING_CAPABILITY_JSON,
			"DNZEMW779E Erreur lors de l''écriture au format JSON des propriétés de virtualisation : {0} dans le programme d''écriture {1} " }, 
			{ ERR_MARSHAL_CAPABILITY_TEXT,
			"DNZEMW780W Erreur lors de la fonction de conversion des paramètres : {0} en texte." }, 
			{ WARN_CREATING_XML_ELEMENT,
			"DNZEMW781E Erreur lors de la création de l''élément [{0}]. Il sera ignoré." }, 
			{ WARN_UNSUPPORTED_PARAM_TYPE,
			"DNZEMW782E Type de paramètre non pris en charge : {0} " }, 
			{ WARN_MARSHALLER_NOT_IMPLEMENTED,
			"DNZEMW783E La fonction de conversion des paramètres de {0} n''a pas encore été mise en oeuvre.\n\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ ERR_MARSHAL_CAPABILITY_XML,
			"DNZEMW784E Erreur lors de la conversion des paramètres des propriétés de virtualisation : {0} en XML." }, 
			{ ERR_WRITING_CAPABILITY_XML,
			"DNZEMW785E Erreur lors de l''écriture au format XML des propriétés de virtualisation : {0} dans le programme d''écriture {1} " }, 
			{ ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS,
			"DNZEMW787E Le paramètre \"{0}\" n''a pas d''options de personnalisation. N''essayez pas de le personnaliser." }, 
			{ ERR_CREATING_CAPABILITY_REP,
			"DNZEMW788E Erreur lors de la création de la représentation de la fonction {0} : {1}\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ ERR_NULL_MEDIA_TYPE,
			"DNZEMW789E Le type de support est null. Si le problème persiste, contactez le service de support logiciel." }, 
			{ ERROR_READING_REPRESENTATION,
			"DNZEMW815E Erreur lors de la lecture des données de représentation : {0}" }, 
			{ NULL_XSLT_STREAM,
			"DNZEMW816E Le flux XSLT est null. Vérifiez la source du flux XSLT." }, 
			{ ERROR_COMPILING_XSLT_FROM_STREAM,
			"DNZEMW817E Erreur lors de la compilation du langage XSLT{0} à partir d''un flot d''octets.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ XSLT_NOT_FOUND,
			"DNZEMW818E Langage XSLT {0} introuvable.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ ERROR_COMPILING_XSLT_FROM_FILE,
			"DNZEMW819E Erreur lors de la compilation du langage XSLT {0} à partir du fichier {1}\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ NULL_XSLT_READER,
			"DNZEMW820E Le lecteur de langage XSLT est NULL.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ ERROR_COMPILING_XSLT_FROM_READER,
			"DNZEMW821E Erreur lors de la compilation du langage XSLT {0} à partir du lecteur {1}.\nSi le problème persiste, prenez contact avec le support logiciel." }, 
			{ XSLT_XML_SOURCE_DOES_NOT_EXIST,
			"DNZEMW822E Le fichier source XML {0} n'existe pas.\nSi le problème persiste, prenez contact avec le support logiciel." }, 
			{ ERROR_TRANSFORMING_XSLT_FILE,
			"DNZEMW823E Erreur lors de la transformation du fichier XML {0} à l''aide du langage XSLT {1}.\nSi le problème persiste, prenez contact avec le support logiciel." }, 
			{ XSLT_NULL_XML_READER,
			"DNZEMW824E Le lecteur source XML est NULL.\nSi le problème persiste, prenez contact avec le support logiciel." }, 
			{ ERROR_TRANSFORMING_XSLT_READER,
			"DNZEMW825E Erreur lors de la transformation du XML dans le lecteur avec le langage XSLT {0}." }, 
			{ ERROR_TRANSFORMING_XML_STREAM,
			"DNZEMW827E Erreur lors de la transformation du flux XML avec le langage XSLT {0}\nCorrigez le XML et relancez la requête." }, 
			{ XSLT_NOT_REGISTERED,
			"DNZEMW828E Le langage XSLT appelé {0} n''a pas été enregistré. Commencez par enregistrer le XSLT." }, 
			{ XSLT_FILE_DOES_NOT_EXIST,
			"DNZEMW829E Le fichier XSLT {0} n''existe pas.\nSi le problème persiste, prenez contact avec le support logiciel." }, 
			{ ERROR_CREATING_XSLT_TRANSFORM_FILE,
			"DNZEMW830E Erreur lors de la création du transformateur pour le langage XSLT {0}.\nSi le problème persiste, prenez contact avec le support logiciel." }, 
			{ XSLT_ERROR_TRANSFORMING_XML_FILE,
			"DNZEMW831E Erreur lors de la transformation du fichier XML {0} avec le langage XSLT {1}.\nCorrigez le XML et relancez la requête." }, 
			{ XSLT_NULL_XML_SOURCE_FILE,
			"DNZEMW832E Le fichier source XML est NULL.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ NULL_XSLT_FILE,
			"DNZEMW833E Le fichier XSLT est NULL.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ ERROR_CREATING_XSLT_TRANSFORM_READER,
			"DNZEMW834E Erreur lors de la création du transformateur pour le langage XSLT à l''aide du lecteur {0}.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ XSLT_NULL_XML_SOURCE_STREAM,
			"DNZEMW836E Le flux source XML est NULL.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ ERROR_CREATING_XSLT_TRANSFORM_STREAM,
			"DNZEMW837E Erreur lors de la création du transformateur pour le langage XSLT à partir du flux.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ XSLT_ERROR_TRANSFORMING_XML_STREAM,
			"DNZEMW838E Erreur lors de la transformation du flux XML à l'aide du flux XSLT.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ XSLT_NULL_XML_FILE,
			"DNZEMW871E Le fichier source XML est NULL.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ XSLT_NULL_XSL_FILE,
			"DNZEMW872E Le fichier source Xsl est NULL.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ XML_UTIL_NULL_DOCUMENT,
			"DNZEMW878E Document ou élément NULL reçu : {0}, {1}.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ XML_UTIL_NULL_ELEMENT_NAME,
			"DNZEMW879W Valeur null introuvable. Nouvelle paire élément texte-valeur ignorée : [{0}, {1}]." }, 
			{ XML_UTIL_NULL_VALUE,
			"DNZEMW880I Valeur null trouvée pour l''élément {0}. Attribution de la valeur \"{1}\"." }, 
			{ JOBS_API_URI_NOT_FOUND,
			"DNZEMW881E L'URI de l'API des travaux du serveur de gestion est inconnu. Ceci aura des conséquences négatives significatives sur les opérations asynchrones dans les API REST du gestionnaire de virtualisation." }, 
			{ VMCONTROL_PROPERTIES_FILE_NOT_FOUND,
			"DNZEMW882W Le fichier des propriétés de services Web du gestionnaire de virtualisation n''a pas pu être chargé." }, 
			{ ERR_BAD_SERVER_OID,
			"DNZEMW883E ID objet illégal {0} pour le serveur {1} " }, 
			{ ERR_BAD_SERVER_OID2,
			"DNZEMW884E ID objet illégal {0} pour le serveur demandé." }, 
			{ ERR_CREATING_PARAMETER,
			"DNZEMW885E Erreur lors de la création du paramètre de la paire nom-valeur : [{0}, {1}]." }, 
			{ ERR_CREATING_RESOURCE_REPRESENTATION,
			"DNZEMW886E Erreur lors de la création de la représentation {0} de : {1}." }, 
			{ ERR_BAD_JSON_REQUEST,
			"DNZEMW887E Erreur lors de l''analyse de la représentation JSON donnée : {0}. Corrigez l''entrée et renouvelez la demande." }, 
			{ VALIDATION_SUCCESSFUL,
			"DNZEMW888I La validation de la ressource a abouti." }, 
			{ VALIDATION_FAILED,
			"DNZEMW889E Echec de la validation de ressource : \n{0}\nCorrigez la chaîne en entrée et relancez la requête." }, 
			{ FILTER_NULL,
			"DNZEMW890E Impossible de filtrer un objet NULL : {0}.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ SYSTEM_STATE_NULL,
			"DNZEMW891E L'état du système donné est NULL. Si le problème persiste, contactez le service de support logiciel." }, 
			{ COMPARE_STRING_NULL,
			"DNZEMW892E La chaîne à comparer avec {0} était NULL.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ QUERY_PARAMETERS_NULL,
			"DNZEMW893E Les paramètres de requête sont NULL. Si le problème persiste, contactez le service de support logiciel." }, 
			{ ERROR_MARSHALLING,
			"DNZEMW894E Erreur lors de la conversion des paramètres : {0} " }, 
			{ ERROR_WRITING_JSON_STREAM,
			"DNZEMW895E Erreur lors de l''écriture du flux JSON : {0} " }, 
			{ ERROR_CREATING_DOM_BUILDER,
			"DNZEMW896E Erreur lors de la création de générateurs de documents DOM XML." }, 
			{ ERROR_PARSING_XML_READER,
			"DNZEMW897E Erreur lors de l'analyse syntaxique XML dans le lecteur." }, 
			{ CANNOT_RENAME_JSON_PROPERTY,
			"DNZEMW898E Impossible de renommer la propriété {0} car elle n''existe pas dans l''objet JSON donné.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED,
			"DNZEMW900E La table de paramètres [{0}] n'a pas d'options de sélection et sera par conséquent ignorée." }, 
			{ PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED,
			"DNZEMW901E La table de paramètres [{0}] n''a pas d''en-tête et sera de fait ignorée." }, 
			{ ERR_PROGRESS_NOT_FOUND,
			"DNZEMW903E Aucune progression n''est associée à la ressource \"{0}\"\nRelancez la requête." }, 
			{ RESOURCE_OID_NULL,
			"DNZEMW904I L''ID objet de la ressource {0} est NULL. L''URI de cette ressource n''a pas été imprimé." },
			{ BAD_VERSION_FORMAT,
					"DNZEMW905E Le format de la valeur ISDAPIVersion est incorrect : {0}\nLe format doit être #.#.#.# Exemple : 6.2.0.0" }, 
			{ ERROR_VALIDATION_MISSING_ROW_VALUE,
					"DNZEMW906E La valeur de la ligne ajoutée pour la clé : \"{0}\" a un format incorrect : \"{1}\". Le format doit être : IDcolonne:valeur;..." }, 
			{ ERROR_VALIDATION_BAD_TABLE_COLUMN_ID,
					"DNZEMW907E La valeur de la ligne ajoutée pour la clé : \"{0}\" comporte un IDcolonne inconnu : \"{1}\".\nCorrigez la valeur et relancez la requête." },	
			{ ERROR_NULL_MANAGEABLE_ELEMENT,
					"DNZEMW908E Une erreur interne s''est produite lors de la tentative d''ajout de la ressource à la persistance temporaire. Relancez la requête. Si l''erreur persiste, contactez le service de support logiciel." },					
			{ ERR_INVALID_OFFERING_LICENSE,
							"DNZEMW910E La licence de l''offre {0}  {2}  {1} n''est pas valide ou est arrivée à expiration. Pour acquérir une licence, contactez votre interlocuteur IBM habituel." },	
			{ JOB_SERVICE_UNAVAILABLE,
							"DNZEMW911E Le service de travail n'est pas disponible. Relancez la requête. Si l'erreur persiste, contactez le service de support logiciel." }, 
			{ ERR_INVALID_ADDREMOVEHOST_OPERATION,
							"DNZEMW912E Paramètre non valide. L'ajout et la suppression d'un hôte ne peuvent être effectués en une seule requête. Corrigez la valeur et relancez la requête." },
			{ ERR_INVALID_REMOVE_HOST,
							"DNZEMW913E Il n'est possible de supprimer qu'un seul hôte en une requête. Corrigez la valeur et relancez la requête." },
			{ ERR_NULL_DATE_FILTER,
							"DNZEMW914E La chaîne à comparer à {0} était NULL. Corrigez la valeur et relancez la requête." },
			{ ERR_NOT_OVF_PARAM,
							"DNZEMW915E [{0}] n''est pas une propriété de personnalisation valide. Corrigez la valeur et relancez la requête." },
			{ ERR_USER_NOT_AUTH,
							"DNZEMW916E \"{0}\" n''est pas autorisé à accéder à la ressource demandée. Relancez la requête en spécifiant un utilisateur autorisé." },
			{ ERR_ROW_NOT_VALID,
							"DNZEMW917E La ligne avec la clé {0} n''existe pas dans la table {1}. Corrigez les données d''entrée et réexécutez la requête." },
			{ ERR_MISSING_INSTANCE_ID,
							"DNZEMW918E La propriété instanceid n'a pas été spécifiée pour un ou plusieurs ensembles de propriétés des ensembles de personnalisation. Elle doit être spécifiée pour tous les ensembles de propriétés des ensembles de personnalisation. Corrigez les données d'entrée et réexécutez la requête." },
			{ ERR_DUP_INSTANCE_ID,
							"DNZEMW919E La propriété instanceid [{0}] a été spécifiée plusieurs fois dans les ensembles de personnalisation. Chaque ensemble de propriétés des ensembles de personnalisation doit posséder un ID instance unique. Corrigez les données d''entrée et réexécutez la requête." },
			{ ERR_WORKLOAD_INVALID_NUM2DEPLOY,
							"DNZEMW920E La valeur de numberToDeploy n''est pas valide : {0}. Il doit s''agir d''une valeur numérique supérieure ou égale à 0.\nCorrigez les données en entrée et relancez la requête." },
			{ ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1,
							"DNZEMW921E Impossible d'utiliser la construction customizationSets lorsque la propriété numberToDeploy a pour valeur 1. Corrigez les données en entrée et relancez la requête." },
			{ ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET,
							"DNZEMW922E Impossible d'utiliser la construction customizationSets lorsque la propriété numberToDeploy n'est pas définie. Corrigez les données d'entrée et réexécutez la requête." },
			{ VALIDATION_PARAMETERS_NOT_VALID,
							"DNZEMW923E Les paramètres de requête donnés [{0}] ne sont pas valides pour la demande. Corrigez l''entrée et renouvelez la demande." },
			{ VALIDATION_DATA_NOT_VALID,
							"DNZEMW924E Les données d''entrée indiquées [{0}] ne sont pas valides pour la demande. Corrigez l''entrée et renouvelez la demande." },
			{ VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES,
							"DNZEMW925E La propriété donnée {0} dans la grappe JSON {1} n''est pas valide pour la demande. Corrigez l''entrée et renouvelez la demande." },
			{ JSON_UTIL_NULL_OBJECT,
							"DNZEMW926E Objet JSON null reçu : {0},{1}.\nSi le problème persiste, prenez contact avec le service de support logiciel." }, 
			{ JSON_UTIL_NULL_PROPERTY_NAME, 
							"DNZEMW927W Propriété introuvable. La paire propriété-valeur est ignorée : [{0},{1}]." }, 
			{ JSON_UTIL_NULL_PROPERTY_VALUE,
							"DNZEMW928I Valeur null trouvée pour la propriété {0}. Définition de la valeur à \"{1}\"." }, 
			{ ERR_ADDING_ROW_TO_TABLE_JSON,
							"DNZEMW929W Erreur lors de l''ajout de la ligne dont la clé est {0} à la table de paramètres.\nException interceptée : {1}." }, 
			{ ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON,
							"DNZEMW930W Une erreur est survenue lors de l''ajout du paramètre donné {0} du libellé de colonne {1} à la table de paramètres.\nException interceptée : {2}." },
			{ PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED,
							"DNZEMW931W La colonne {0} ne possède pas de propriétés." },
			{ DEFAULT_PARAMETERS_NOT_VALID,
							"DNZEMW932W Les paramètres de requête donnés [ {0} ] ne sont pas valides pour la demande lorsque l''en-tête http ISDAPIVersion n''est pas 6.1.2.0 ou une version antérieure. Corrigez l''entrée et renouvelez la demande." },
			{ PARAMETER_LONG_OUTSIDE_RANGE,
							"DNZEMW933E La valeur spécifiée pour la colonne {0} pour le paramètre {1} [{2}] n''est pas comprise dans la plage autorisée pour la colonne [{3}, {4}]" },
			{ ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT,
							"DNZEMW934E La licence de l''offre n''est pas valide ou est arrivée à expiration. Consultez le message d''erreur inclus :- {0} Pour acheter une licence, contactez votre interlocuteur IBM habituel." } };

	/**
	 * ListResourceBundle calls this to fill its lookup map on the first key lookup, not on each
	 * getString.
	 */
	@Override
	public Object[][] getContents() {
		// The same static array is returned on every call. Its rows are read into the map when it
		// is first loaded.
		return CONTENTS;
	}
}
