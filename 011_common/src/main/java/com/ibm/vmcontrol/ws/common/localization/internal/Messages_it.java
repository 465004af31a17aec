/*
 * Supplies Italian message text for lookups through java.util.ListResourceBundle. Callers pass one
 * of the public String constants as the key. Each constant's value is identical to its own name,
 * and the private CONTENTS table pairs that value with a message. A message starts with its
 * message identifier and may contain numbered placeholders such as {0}, which a formatter such as
 * java.text.MessageFormat fills from call arguments. ResourceBundle gets the table from
 * getContents and builds its key lookup from it, so the constants and the table must stay in step.
 * If a key is not in the table and no parent bundle supplies it, getString throws
 * MissingResourceException.
 */
package com.ibm.vmcontrol.ws.common.localization.internal;

import java.util.ListResourceBundle;

/**
 * The name ends in _it, so ResourceBundle.getBundle, given a base name ending in Messages in this
 * package and an Italian locale, picks this class as the candidate for the it language.
 * ResourceBundle builds it through a public no-argument constructor, and the implicit default
 * constructor here provides one. Keys that this class does not hold are looked up in the parent
 * chain that getBundle links in. All key constants are compile-time constants, so classes that
 * reference them get the literal copied in at compile time and must be recompiled when a value
 * changes.
 */
public class Messages_it extends ListResourceBundle {

	/**
	 * Legal notice held as a compile-time constant; the compiler folds the pieces joined with +
	 * into a single literal. It is not listed in CONTENTS, so getString on this bundle cannot
	 * return it. It is reachable only by reading the field directly.
	 */
	public static final String COPYRIGHT = "Materiale su licenza - Proprietà di IBM " + "(C) COPYRIGHT 2007, 2008 Tutti i diritti riservati. " + "Limitazioni dei diritti per gli Utenti del Governo degli Stati Uniti - L'uso, la duplicazione o " + "la divulgazione sono limitati dal GSA ADP Schedule Contract con IBM " + "Corp.";
	/**
	 * Holds this class's fully qualified name. It is not a bundle key and has no entry in
	 * CONTENTS. Because it is a compile-time constant copied into referencing classes, renaming or
	 * moving the class means updating this value and recompiling those callers together.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.common.localization.internal.Messages_it";

	/**
	 * First row in CONTENTS and the only key named in mixed case. Its text is the bare word
	 * UNDEFINED, with no message identifier and no placeholders, so callers receive it verbatim
	 * whether or not they format it. As with every other key, the value equals the field name, so
	 * getString returns the same text for the constant or for that literal string.
	 */
	public static final String UndefinedCapabilityValue = "UndefinedCapabilityValue";
	/**
	 * {0}
	 */
	public static final String ERR_SERVICE_NOT_FOUND = "ERR_SERVICE_NOT_FOUND";
	/**
	 * {0}
	 */
	public static final String ERR_JSON_NOT_SERVER = "ERR_JSON_NOT_SERVER";
	/**
	 * {0}
	 */
	public static final String ERR_BAD_OID = "ERR_BAD_OID";

	/**
	 * {0}
	 */
	public static final String ERR_PARSING_SERVER_JSON = "ERR_PARSING_SERVER_JSON";
	/**
	 * {0} {1} {2}
	 */
	public static final String ERR_CREATING_PROPS_ELEMENT = "ERR_CREATING_PROPS_ELEMENT";
	/**
	 * {0}
	 */
	public static final String ERR_BAD_SELECTION_LIST = "ERR_BAD_SELECTION_LIST";
	/**
	 * {0}
	 */
	public static final String ERR_PARSING_JSON = "ERR_PARSING_JSON";
	/**
	 * {0} {1}
	 */
	public static final String ERR_CREATING_PROPERTY_JSON = "ERR_CREATING_PROPERTY_JSON";
	/**
	 * {0} {1} {2}
	 */
	public static final String ERR_CREATING_RULES_ELEMENT = "ERR_CREATING_RULES_ELEMENT";
	/**
	 * {empty}
	 */
	public static final String ERR_NULL_PARAM_TABLE = "ERR_NULL_PARAM_TABLE";
	/**
	 * {empty}
	 */
	public static final String ERR_NULL_ROW = "ERR_NULL_ROW";
	/**
	 * {0} {1} {2}
	 */
	public static final String ERR_OBTAINING_PARAM_VALUE = "ERR_OBTAINING_PARAM_VALUE";
	/**
	 * {empty}
	 */
	public static final String ERR_INVALID_DOM = "ERR_INVALID_DOM";
	/**
	 * {0} {1}
	 */
	public static final String ERR_NOT_BOOLEAN_PARAM = "ERR_NOT_BOOLEAN_PARAM";
	/**
	 * {0} {1}
	 */
	public static final String ERR_NOT_FLOAT_PARAM = "ERR_NOT_FLOAT_PARAM";
	/**
	 * {0} {1} {2}
	 */
	public static final String ERR_FLOAT_TOO_SMALL = "ERR_FLOAT_TOO_SMALL";
	/**
	 * {0} {1} {2}
	 */
	public static final String ERR_FLOAT_TOO_BIG = "ERR_FLOAT_TOO_BIG";
	/**
	 * {0}
	 */
	public static final String ERR_UNKNOWN_PARAM = "ERR_UNKNOWN_PARAM";
	/**
	 * {0} {1}
	 */
	public static final String ERR_NOT_LONG_PARAM = "ERR_NOT_LONG_PARAM";
	/**
	 * {0} {1} {2}
	 */
	public static final String ERR_LONG_TOO_SMALL = "ERR_LONG_TOO_SMALL";
	/**
	 * {0} {1} {2}
	 */
	public static final String ERR_LONG_TOO_BIG = "ERR_LONG_TOO_BIG";
	/**
	 * {0} {1}
	 */
	public static final String ERR_BAD_SELECTIONLIST_PARAM = "ERR_BAD_SELECTIONLIST_PARAM";
	/**
	 * {0} {1}
	 */
	public static final String ERR_BAD_TABLE_PARAM = "ERR_BAD_TABLE_PARAM";
	/**
	 * {0} {1} {2}
	 */
	public static final String ERR_STRING_TOO_SMALL = "ERR_STRING_TOO_SMALL";
	/**
	 * {0} {1} {2}
	 */
	public static final String ERR_STRING_TOO_BIG = "ERR_STRING_TOO_BIG";
	/**
	 * {0} {1} {2}
	 */
	public static final String ERR_SETTING_PROPERTY = "ERR_SETTING_PROPERTY";
	/**
	 * {0}
	 */
	public static final String ERR_MARSHAL_CAPABILITY_JSON = "ERR_MARSHAL_CAPABILITY_JSON";
	/**
	 * {0} {1}
	 */
	public static final String ERR_WRITING_CAPABILITY_JSON = "ERR_WRITING_CAPABILITY_JSON";
	/**
	 * {0}
	 */
	public static final String ERR_MARSHAL_CAPABILITY_TEXT = "ERR_MARSHAL_CAPABILITY_TEXT";
	/**
	 * {0}
	 */
	public static final String WARN_CREATING_XML_ELEMENT = "WARN_CREATING_XML_ELEMENT";
	/**
	 * {0}
	 */
	public static final String WARN_UNSUPPORTED_PARAM_TYPE = "WARN_UNSUPPORTED_PARAM_TYPE";
	/**
	 * {0}
	 */
	public static final String WARN_MARSHALLER_NOT_IMPLEMENTED = "WARN_MARSHALLER_NOT_IMPLEMENTED";
	/**
	 * {0}
	 */
	public static final String ERR_MARSHAL_CAPABILITY_XML = "ERR_MARSHAL_CAPABILITY_XML";
	/**
	 * {0} {1}
	 */
	public static final String ERR_WRITING_CAPABILITY_XML = "ERR_WRITING_CAPABILITY_XML";
	/**
	 * {0}
	 */
	public static final String ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS = "ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS";
	/**
	 * {0}, {1}
	 */
	public static final String ERR_CREATING_CAPABILITY_REP = "ERR_CREATING_CAPABILITY_REP";
	/**
	 * Carries no argument note because its CONTENTS text has no placeholder, so the message is
	 * complete as stored. MessageFormat ignores any surplus arguments passed when formatting it,
	 * so a call site that supplies some still produces the same text.
	 */
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";

	/**
	 * {0}
	 */
	public static final String ERROR_READING_REPRESENTATION = "ERROR_READING_REPRESENTATION";
	/**
	 * Takes no arguments; its message is shown as stored and points at the origin of the
	 * stylesheet stream. NULL_XSLT_READER and NULL_XSLT_FILE report the same null condition for a
	 * reader and a file source. Each has its own message identifier, so the key chosen decides
	 * which identifier appears.
	 */
	public static final String NULL_XSLT_STREAM = "NULL_XSLT_STREAM";
	/**
	 * {0}
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_STREAM = "ERROR_COMPILING_XSLT_FROM_STREAM";
	/**
	 * {0}
	 */
	public static final String XSLT_NOT_FOUND = "XSLT_NOT_FOUND";
	/**
	 * {0},{1}
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_FILE = "ERROR_COMPILING_XSLT_FROM_FILE";
	/**
	 * Takes no arguments and concerns the reader that supplies the stylesheet. Keep it apart from
	 * XSLT_NULL_XML_READER below, which concerns the reader for the XML input being transformed.
	 * The two map to different messages and identifiers.
	 */
	public static final String NULL_XSLT_READER = "NULL_XSLT_READER";
	/**
	 * {0},{1}
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_READER = "ERROR_COMPILING_XSLT_FROM_READER";
	/**
	 * {0}
	 */
	public static final String XSLT_XML_SOURCE_DOES_NOT_EXIST = "XSLT_XML_SOURCE_DOES_NOT_EXIST";
	/**
	 * {0},{1}
	 */
	public static final String ERROR_TRANSFORMING_XSLT_FILE = "ERROR_TRANSFORMING_XSLT_FILE";
	/**
	 * Takes no arguments and reports a null reader for the XML input. Its neighbour
	 * ERROR_TRANSFORMING_XSLT_READER takes one argument, the stylesheet, so swapping the two keys
	 * at a call site would change how many arguments the text consumes.
	 */
	public static final String XSLT_NULL_XML_READER = "XSLT_NULL_XML_READER";
	/**
	 * {0}
	 */
	public static final String ERROR_TRANSFORMING_XSLT_READER = "ERROR_TRANSFORMING_XSLT_READER";
	/**
	 * {0}
	 */
	public static final String ERROR_TRANSFORMING_XML_STREAM = "ERROR_TRANSFORMING_XML_STREAM";
	/**
	 * {0}
	 */
	public static final String XSLT_NOT_REGISTERED = "XSLT_NOT_REGISTERED";
	/**
	 * {0}
	 */
	public static final String XSLT_FILE_DOES_NOT_EXIST = "XSLT_FILE_DOES_NOT_EXIST";
	/**
	 * {0}
	 */
	public static final String ERROR_CREATING_XSLT_TRANSFORM_FILE = "ERROR_CREATING_XSLT_TRANSFORM_FILE";
	/**
	 * {0},{1}
	 */
	public static final String XSLT_ERROR_TRANSFORMING_XML_FILE = "XSLT_ERROR_TRANSFORMING_XML_FILE";
	/**
	 * Takes no arguments. Its Italian body text matches that of XSLT_NULL_XML_FILE word for word,
	 * and only the leading message identifier differs. Changing the wording of one therefore does
	 * not change the other.
	 */
	public static final String XSLT_NULL_XML_SOURCE_FILE = "XSLT_NULL_XML_SOURCE_FILE";
	/**
	 * Takes no arguments and reports a null stylesheet file. XSLT_NULL_XSL_FILE further down has a
	 * similar meaning with its own identifier and wording, so check both when changing how a
	 * missing stylesheet file is reported.
	 */
	public static final String NULL_XSLT_FILE = "NULL_XSLT_FILE";
	/**
	 * {0}
	 */
	public static final String ERROR_CREATING_XSLT_TRANSFORM_READER = "ERROR_CREATING_XSLT_TRANSFORM_READER";
	/**
	 * Takes no arguments. It is the stream counterpart of XSLT_NULL_XML_SOURCE_FILE and
	 * XSLT_NULL_XML_READER, which cover the same null input for a file and a reader.
	 */
	public static final String XSLT_NULL_XML_SOURCE_STREAM = "XSLT_NULL_XML_SOURCE_STREAM";
	/**
	 * Takes no arguments, unlike ERROR_CREATING_XSLT_TRANSFORM_FILE and
	 * ERROR_CREATING_XSLT_TRANSFORM_READER, which each take one. The stream message names no
	 * stylesheet, so anything passed for {0} is dropped.
	 */
	public static final String ERROR_CREATING_XSLT_TRANSFORM_STREAM = "ERROR_CREATING_XSLT_TRANSFORM_STREAM";
	/**
	 * Takes no arguments and advises contacting support. ERROR_TRANSFORMING_XML_STREAM, declared
	 * earlier under a near-identical name, takes one argument, the stylesheet, and asks the caller
	 * to correct the XML instead. Choosing between them changes both the argument count and the
	 * advice shown.
	 */
	public static final String XSLT_ERROR_TRANSFORMING_XML_STREAM = "XSLT_ERROR_TRANSFORMING_XML_STREAM";
	/**
	 * Takes no arguments; its body text is the same as that of XSLT_NULL_XML_SOURCE_FILE, under
	 * another identifier.
	 */
	public static final String XSLT_NULL_XML_FILE = "XSLT_NULL_XML_FILE";
	/**
	 * Takes no arguments; its text says the XSL source file is null and asks the reader to contact
	 * support if the problem persists.
	 */
	public static final String XSLT_NULL_XSL_FILE = "XSLT_NULL_XSL_FILE";
	/**
	 * {0}, {1}
	 */
	public static final String XML_UTIL_NULL_DOCUMENT = "XML_UTIL_NULL_DOCUMENT";
	/**
	 * {0}, {1}
	 */
	public static final String XML_UTIL_NULL_ELEMENT_NAME = "XML_UTIL_NULL_ELEMENT_NAME";
	/**
	 * {0}, {1}
	 */
	public static final String XML_UTIL_NULL_VALUE = "XML_UTIL_NULL_VALUE";
	/**
	 * {empty}
	 */
	public static final String JOBS_API_URI_NOT_FOUND = "JOBS_API_URI_NOT_FOUND";
	/**
	 * {empty}
	 */
	public static final String VMCONTROL_PROPERTIES_FILE_NOT_FOUND = "VMCONTROL_PROPERTIES_FILE_NOT_FOUND";
	/**
	 * {0}, {1}
	 */
	public static final String ERR_BAD_SERVER_OID = "ERR_BAD_SERVER_OID";
	/**
	 * {0}
	 */
	public static final String ERR_BAD_SERVER_OID2 = "ERR_BAD_SERVER_OID2";
	/**
	 * {0}, {1}
	 */
	public static final String ERR_CREATING_PARAMETER = "ERR_CREATING_PARAMETER";
	/**
	 * {0}, {1}
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
	/**
	 * {0}
	 */
	public static final String ERR_BAD_JSON_REQUEST = "ERR_BAD_JSON_REQUEST";
	/**
	 * {empty}
	 */
	public static final String VALIDATION_SUCCESSFUL = "VALIDATION_SUCCESSFUL";
	/**
	 * {0}
	 */
	public static final String VALIDATION_FAILED = "VALIDATION_FAILED";
	/**
	 * {0}
	 */
	public static final String FILTER_NULL = "FILTER_NULL";
	/**
	 * {empty}
	 */
	public static final String SYSTEM_STATE_NULL = "SYSTEM_STATE_NULL";
	/**
	 * {0}
	 */
	public static final String COMPARE_STRING_NULL = "COMPARE_STRING_NULL";
	/**
	 * {empty}
	 */
	public static final String QUERY_PARAMETERS_NULL = "QUERY_PARAMETERS_NULL";
	/**
	 * {0}
	 */
	public static final String ERROR_MARSHALLING = "ERROR_MARSHALLING";
	/**
	 * {0}
	 */
	public static final String ERROR_WRITING_JSON_STREAM = "ERROR_WRITING_JSON_STREAM";
	/**
	 * {empty}
	 */
	public static final String ERROR_CREATING_DOM_BUILDER = "ERROR_CREATING_DOM_BUILDER";
	/**
	 * {empty}
	 */
	public static final String ERROR_PARSING_XML_READER = "ERROR_PARSING_XML_READER";
	/**
	 * {0}
	 */
	public static final String CANNOT_RENAME_JSON_PROPERTY = "CANNOT_RENAME_JSON_PROPERTY";
	/**
	 * {0}
	 */
	public static final String PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED";
	/**
	 * {0}
	 */
	public static final String PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED";
	/**
	 * {0}
	 */
	public static final String ERR_PROGRESS_NOT_FOUND = "ERR_PROGRESS_NOT_FOUND";
	/**
	 * {0}
	 */
	public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL";
	/**
	 * {0}
	 */
	public static final String BAD_VERSION_FORMAT = "BAD_VERSION_FORMAT";
	/**
	 * {0},{1}
	 */
	public static final String ERROR_VALIDATION_MISSING_ROW_VALUE = "ERROR_VALIDATION_MISSING_ROW_VALUE";
	/**
	 * {0}, {1}
	 */
	public static final String ERROR_VALIDATION_BAD_TABLE_COLUMN_ID = "ERROR_VALIDATION_BAD_TABLE_COLUMN_ID";
	/**
	 * Takes no arguments, yet its CONTENTS text writes its apostrophes doubled (''). MessageFormat
	 * turns '' into one apostrophe, so the text shows a single apostrophe after formatting and two
	 * when displayed straight from getString. Keep that in mind when deciding whether a call site
	 * formats it.
	 */
	public static final String ERROR_NULL_MANAGEABLE_ELEMENT = "ERROR_NULL_MANAGEABLE_ELEMENT";
	/**
	 * {0}, {1}, {2}
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE = "ERR_INVALID_OFFERING_LICENSE";
	/**
	 * {empty}
	 */
	public static final String JOB_SERVICE_UNAVAILABLE = "JOB_SERVICE_UNAVAILABLE";
	/**
	 * {empty}
	 */
	public static final String ERR_INVALID_ADDREMOVEHOST_OPERATION = "ERR_INVALID_ADDREMOVEHOST_OPERATION";
	/**
	 * {empty}
	 */
	public static final String ERR_INVALID_REMOVE_HOST = "ERR_INVALID_REMOVE_HOST";
	/**
	 * {0}
	 */
	public static final String ERR_NULL_DATE_FILTER = "ERR_NULL_DATE_FILTER";
	/**
	 * {0}
	 */
	public static final String ERR_NOT_OVF_PARAM = "ERR_NOT_OVF_PARAM";
	/**
	 * {0}
	 */
	public static final String ERR_USER_NOT_AUTH = "ERR_USER_NOT_AUTH";
	/**
	 * {0}, {1}
	 */
	public static final String ERR_ROW_NOT_VALID = "ERR_ROW_NOT_VALID";
	/**
	 * {empty}
	 */
	public static final String ERR_MISSING_INSTANCE_ID = "ERR_MISSING_INSTANCE_ID";
	/**
	 * {0}
	 */
	public static final String ERR_DUP_INSTANCE_ID = "ERR_DUP_INSTANCE_ID";
	/**
	 * {0}
	 */
	public static final String ERR_WORKLOAD_INVALID_NUM2DEPLOY = "ERR_WORKLOAD_INVALID_NUM2DEPLOY";
	/**
	 * {empty}
	 */
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1 = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1";
	/**
	 * {empty}
	 */
	public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET";
	/**
	 * {0}
	 */
	public static final String VALIDATION_PARAMETERS_NOT_VALID = "VALIDATION_PARAMETERS_NOT_VALID";
	/**
	 * {0}
	 */
	public static final String VALIDATION_DATA_NOT_VALID = "VALIDATION_DATA_NOT_VALID";
	/**
	 * {0}, {1}
	 */
	public static final String VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES = "VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES";
	/**
	 * {0}, {1}
	 */
	public static final String JSON_UTIL_NULL_OBJECT = "JSON_UTIL_NULL_OBJECT";
	/**
	 * {0}, {1}
	 */
	public static final String JSON_UTIL_NULL_PROPERTY_NAME = "JSON_UTIL_NULL_PROPERTY_NAME";

	/**
	 * {@code 0} Property name {@code 1} Default value
	 */
	public static final String JSON_UTIL_NULL_PROPERTY_VALUE = "JSON_UTIL_NULL_PROPERTY_VALUE";
	/**
	 * {@code 0} {@code 1} {@code Exception}
	 */
	public static final String ERR_ADDING_ROW_TO_TABLE_JSON = "ERR_ADDING_ROW_TO_TABLE_JSON";

	/**
	 * {@code 0} {@code 1} {@code 2}
	 */
	public static final String ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON = "ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON";

	/**
	 * {@code 0} The {@code table column label}.
	 */
	public static final String PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED = "PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED";
	/**
	 * {0}
	 */
	public static final String DEFAULT_PARAMETERS_NOT_VALID = "DEFAULT_PARAMETERS_NOT_VALID";
	/**
	 * {@code 0} the {@code columnlabel}, {@code 1} the {@code parameter name}, {@code 2} the value, {@code 3} the {@code minvalue} and {@code 4} the {@code maxvalue}
	 */
	public static final String PARAMETER_LONG_OUTSIDE_RANGE = "PARAMETER_LONG_OUTSIDE_RANGE";

	/**
	 * {@code 0} Exception
	 */
	public static final String ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT = "ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT";

	/**
	 * Hands back the static CONTENTS array itself rather than a copy. ListResourceBundle calls
	 * this when a key is first looked up, loads the pairs into its own lookup table and keeps that
	 * table for later lookups. ListResourceBundle needs every row to hold a non-null String key
	 * and a non-null value, so a row with a null in it breaks loading of the whole bundle, not
	 * just that key.
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}

	/**
	 * Key/message pairs, one two-element row per key; the row order has no effect on lookup. The
	 * field is set during static initialisation, which completes before any instance can call
	 * getContents, so declaring it after the method is harmless. Adjacent literals joined with +
	 * form one constant string per message, and each message carries its identifier at the front.
	 * Worked example: formatting ERR_ROW_NOT_VALID with MessageFormat and the arguments "k1" and
	 * "dischi" yields "DNZEMW917E La riga con la chiave k1 non esiste nella tabella dischi.
	 * Correggere l'input e provare a eseguire di nuovo la richiesta.", with the doubled apostrophe
	 * reduced to one.
	 */
	private static final Object[][] CONTENTS = {
	{UndefinedCapabilityValue, "UNDEFINED"},

	/**
	 * {0}
	 */
	{
	ERR_SERVICE_NOT_FOUND,
	"DNZEMW751E Un servizio Director necessario per " + "soddisfare l''operazione non è disponibile: [{0}]" + "\n" + "Provare a eseguire di nuovo la richiesta."},
	/**
	 * {0}
	 */
	{
	ERR_JSON_NOT_SERVER,
	"DNZEMW752E L''oggetto JSON specificato non è un [{0}].\n" + "Correggere l''input e provare a eseguire di nuovo la richiesta."},
	/**
	 * {0}
	 */
	{ERR_BAD_OID,
	"DNZEMW753E L''OID server deve essere un valore long. Il valore inoltrato era" + "[{0}].\n" + "Correggere il valore e provare a eseguire di nuovo la richiesta."},
	/**
	 * {0}
	 */
	{
	ERR_PARSING_SERVER_JSON,
	"DNZEMW754E Errore durante l''analisi della stringa JSON: {0}." + "\n" + "Correggere l''input e provare a eseguire di nuovo la richiesta."},
	/**
	 * {0} {1} {2}
	 */
	{
	ERR_CREATING_PROPS_ELEMENT,
	"DNZEMW755E Errore durante la creazione dell''elemento [property] per il parametro" + "{0} di tipo {1}" + "\n" + "Eccezione rilevata: {2}\n" + "Correggere il valore e provare a eseguire di nuovo la richiesta."},
	/**
	 * {0}
	 */
	{ERR_BAD_SELECTION_LIST, "DNZEMW757E L''elenco di selezione {0} non aveva un valore valido."},
	/**
	 * {0}
	 */
	{ERR_PARSING_JSON, "DNZEMW758E Errore durante l''analisi della stringa JSON: {0} "},
	/**
	 * {0} {1}
	 */
	{ERR_CREATING_PROPERTY_JSON, "DNZEMW759E Errore di creazione proprietà per il parametro JSON fornito: {0}-{1} "},
	/**
	 * {0} {1} {2}
	 */
	{
	ERR_CREATING_RULES_ELEMENT,
	"DNZEMW760W Errore di creazione \"regole\" elemento per il parametro {0} di tipo {1}" + "\n" + "Rilevata eccezione: {2} "},
	/**
	 * {empty}
	 */
	{ERR_NULL_PARAM_TABLE, "DNZEMW761W La tabella di parametri è null."},
	/**
	 * {empty}
	 */
	{
	ERR_NULL_ROW,
	"DNZEMW762E La riga è null. Correggere il valore per selezionare una riga esistente e provare a " + "eseguire di nuovo la richiesta."},
	/**
	 * {0} {1} {2}
	 */
	{ERR_OBTAINING_PARAM_VALUE, "DNZEMW763E Errore di acquisizione valore per il parametro {0} di tipo {1}" + "\n" + "{2} "},
	/**
	 * {empty}
	 */
	{
	ERR_INVALID_DOM,
	"DNZEMW764E L'analisi dell'origine non ha restituito un documento DOM valido." + "\n" + "Correggere l'origine e provare a eseguire di nuovo la richiesta."},
	/**
	 * {0} {1}
	 */
	{ERR_NOT_BOOLEAN_PARAM, "DNZEMW765E Il valore del parametro booleano [{0}] non era un valore booleano: {1}" + "\n" + "Il valore deve essere \"true\" o \"false\"."},
	/**
	 * {0} {1}
	 */
	{
	ERR_NOT_FLOAT_PARAM,
	"DNZEMW766E Il valore del parametro float [{0}] non era un numero: {1}" + "\n" + "Correggere il valore e provare a eseguire di nuovo la richiesta."},
	/**
	 * {0} {1} {2}
	 */
	{
	ERR_FLOAT_TOO_SMALL,
	"DNZEMW767E Il valore del parametro float [{0}] era minore del valore minimo consentito: {1} è " + "minore di {2} "},
	/**
	 * {0} {1} {2}
	 */
	{
	ERR_FLOAT_TOO_BIG,
	"DNZEMW768E Il valore del parametro float [{0}] era maggiore del valore massimo consentito: " + "\"{1}\" è maggiore di {2} "},
	/**
	 * {0}
	 */
	{
	ERR_UNKNOWN_PARAM,
	"DNZEMW769E Il parametro [{0}] non è un parametro personalizzabile noto."},
	/**
	 * {0} {1}
	 */
	{ERR_NOT_LONG_PARAM, "DNZEMW770W Il valore del parametro long [{0}] non era un numero: {1} "},
	/**
	 * {0} {1} {2}
	 */
	{
	ERR_LONG_TOO_SMALL,
	"DNZEMW771E Il valore del parametro long [{0}] era minore del valore minimo consentito: {1} è " + "minore di {2} "},
	/**
	 * {0} {1} {2}
	 */
	{
	ERR_LONG_TOO_BIG,
	"DNZEMW772W Il valore del parametro long [{0}] era maggiore del valore massimo consentito: {1} è " + "maggiore di {2} "},
	/**
	 * {0} {1}
	 */
	{ERR_BAD_SELECTIONLIST_PARAM, "DNZEMW773W Il valore del parametro di elenco selezione [{0}] non è una selezione valida: {1} "},
	/**
	 * {0} {1}
	 */
	{ERR_BAD_TABLE_PARAM, "DNZEMW774W Il valore del parametro di tabella [{0}] non è una selezione valida: {1} "},
	/**
	 * {0} {1} {2}
	 */
	{
	ERR_STRING_TOO_SMALL,
	"DNZEMW775E Il valore del parametro string [{0}] era minore della lunghezza minima consentita: " + "{1} è minore di {2} caratteri.\n"},
	/**
	 * {0} {1} {2}
	 */
	{
	ERR_STRING_TOO_BIG,
	"DNZEMW776E Il valore del parametro string [{0}] era maggiore della lunghezza massima consentita: " + "\"{1}\" è maggiore di {2} caratteri.\n"},
	/**
	 * {0} {1} {2}
	 */
	{ERR_SETTING_PROPERTY, "DNZEMW777E Errore di impostazione della proprietà: {0} su: {1}: {2} "},

	/**
	 * {0}
	 */
	{
	ERR_MARSHAL_CAPABILITY_JSON,
	"DNZEMW778E Errore di marshalling delle proprietà di virtualizzazione: {0} in JSON."},
	/**
	 * {0} {1}
	 */
	{
	ERR_WRITING_CAPABILITY_JSON,
	"DNZEMW779E Errore di scrittura JSON delle proprietà di virtualizzazione: {0} sul writer {1} "},

	/**
	 * {0}
	 */
	{
	ERR_MARSHAL_CAPABILITY_TEXT,
	"DNZEMW780W Errore di marshalling della capacità: {0} in testo."},
	/**
	 * {0}
	 */
	{
	WARN_CREATING_XML_ELEMENT,
	"DNZEMW781E Errore di creazione elemento [{0}]. Verrà ignorato."},
	/**
	 * {0}
	 */
	{WARN_UNSUPPORTED_PARAM_TYPE, "DNZEMW782E Tipo di parametro non supportato: {0} "},
	/**
	 * {0}
	 */
	{
	WARN_MARSHALLER_NOT_IMPLEMENTED,
	"DNZEMW783E Il marshaller per {0} non è ancora stato implementato." + "\n" + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	/**
	 * {0}
	 */
	{
	ERR_MARSHAL_CAPABILITY_XML,
	"DNZEMW784E Errore di marshalling delle proprietà di virtualizzazione: {0} in XML."},
	/**
	 * {0} {1}
	 */
	{
	ERR_WRITING_CAPABILITY_XML,
	"DNZEMW785E Errore di scrittura XML delle proprietà di virtualizzazione: {0} sul writer {1} "},

	/**
	 * {0}
	 */
	{
	ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS,
	"DNZEMW787E Il parametro \"{0}\" non contiene alcuna opzione di personalizzazione. Non provare a" + " personalizzarlo."},
	/**
	 * {0}, {1}
	 */
	{ERR_CREATING_CAPABILITY_REP, "DNZEMW788E Errore durante la creazione della rappresentazione {0} della funzione: {1}" + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	{ERR_NULL_MEDIA_TYPE, "DNZEMW789E Il tipo di supporto è null. Se il problema persiste, rivolgersi all'assistenza clienti."},

	/**
	 * {0}
	 */
	{ERROR_READING_REPRESENTATION, "DNZEMW815E Errore durante la lettura dei dati di rappresentazione: {0}"},
	{NULL_XSLT_STREAM, "DNZEMW816E Il flusso XSLT è null. Verificare l'origine del flusso XSLT."},
	/**
	 * {0}
	 */
	{
	ERROR_COMPILING_XSLT_FROM_STREAM,
	"DNZEMW817E Errore durante la compilazione di XSLT {0} dal flusso di byte. " + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	/**
	 * {0}
	 */
	{
	XSLT_NOT_FOUND,
	"DNZEMW818E XSLT {0} non trovato." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	/**
	 * {0},{1}
	 */
	{
	ERROR_COMPILING_XSLT_FROM_FILE,
	"DNZEMW819E Errore durante la compilazione di XSLT {0} dal file {1}" + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	{NULL_XSLT_READER, "DNZEMW820E Il reader XSLT è null." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	/**
	 * {0},{1}
	 */
	{
	ERROR_COMPILING_XSLT_FROM_READER,
	"DNZEMW821E Errore durante la compilazione di XSLT {0} dal reader {1}." + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	/**
	 * {0}
	 */
	{
	XSLT_XML_SOURCE_DOES_NOT_EXIST,
	"DNZEMW822E Il file di origine XML {0} non esiste." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	/**
	 * {0},{1}
	 */
	{
	ERROR_TRANSFORMING_XSLT_FILE,
	"DNZEMW823E Errore durante la trasformazione del file XML {0} con XSLT {1}." + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	{XSLT_NULL_XML_READER, "DNZEMW824E Il reader dell'origine XML è null." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	/**
	 * {0}
	 */
	{ERROR_TRANSFORMING_XSLT_READER, "DNZEMW825E Errore di conversione XML nel reader con XSLT {0}"},
	/**
	 * {0}
	 */
	{
	ERROR_TRANSFORMING_XML_STREAM,
	"DNZEMW827E Errore durante la trasformazione del flusso XML con XSLT {0}" + "\n" + "Correggere l''XML e provare a eseguire di nuovo la richiesta."},
	/**
	 * {0}
	 */
	{XSLT_NOT_REGISTERED, "DNZEMW828E L''XSLT denominato {0} non è stato registrato. Registrarlo."},
	/**
	 * {0}
	 */
	{
	XSLT_FILE_DOES_NOT_EXIST,
	"DNZEMW829E Il file XSLT {0} non esiste." + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	/**
	 * {0}
	 */
	{
	ERROR_CREATING_XSLT_TRANSFORM_FILE,
	"DNZEMW830E Errore durante la creazione del transformer per l''XSLT {0}." + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	/**
	 * {0},{1}
	 */
	{
	XSLT_ERROR_TRANSFORMING_XML_FILE,
	"DNZEMW831E Errore durante la trasformazione del file XML {0} con XSLT {1}." + "\n" + "Correggere l''XML e provare a eseguire di nuovo la richiesta."},
	{XSLT_NULL_XML_SOURCE_FILE, "DNZEMW832E Il file sorgente XML è null." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	{NULL_XSLT_FILE, "DNZEMW833E Il file XSLT è null." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	/**
	 * {0}
	 */
	{
	ERROR_CREATING_XSLT_TRANSFORM_READER,
	"DNZEMW834E Errore durante la creazione del transformer per l''XSLT mediante il lettore {0}." + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	{
	XSLT_NULL_XML_SOURCE_STREAM,
	"DNZEMW836E Il flusso di origine XML è null." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	{
	ERROR_CREATING_XSLT_TRANSFORM_STREAM,
	"DNZEMW837E Errore durante la creazione del transformer per l'XSLT per il flusso." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	{XSLT_ERROR_TRANSFORMING_XML_STREAM, "DNZEMW838E Errore durante la trasformazione del flusso XML mediante il flusso XSLT." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	{XSLT_NULL_XML_FILE, "DNZEMW871E Il file sorgente XML è null." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	{XSLT_NULL_XSL_FILE, "DNZEMW872E Il file sorgente XSL è null." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	/**
	 * {0}, {1}
	 */
	{
	XML_UTIL_NULL_DOCUMENT,
	"DNZEMW878E Documento o elemento null ricevuto: {0}, {1}." + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	/**
	 * {0}, {1}
	 */
	{
	XML_UTIL_NULL_ELEMENT_NAME,
	"DNZEMW879W Trovato un valore null. Viene ignorata la nuova coppia valore-elemento testo: [{0}, {1}]."},
	/**
	 * {0}, {1}
	 */
	{
	XML_UTIL_NULL_VALUE,
	"DNZEMW880I Trovato valore null per l''elemento {0}. Impostazione del valore su \"{1}\"."},
	/**
	 * {empty}
	 */
	{
	JOBS_API_URI_NOT_FOUND,
	"DNZEMW881E L'URI dell'API di lavori del server di gestione è sconosciuto. " + "Ciò avrà implicazioni negative significative per operazioni asincrone nelle API REST del gestore " + "virtualizzazione."},
	/**
	 * {empty}
	 */
	{
	VMCONTROL_PROPERTIES_FILE_NOT_FOUND,
	"DNZEMW882W Impossibile caricare il file di proprietà dei servizi Web del gestore virtualizzazione."},
	/**
	 * {0}, {1}
	 */
	{ERR_BAD_SERVER_OID, "DNZEMW883E OID non valido {0} per il server {1} "},
	/**
	 * {0}
	 */
	{ERR_BAD_SERVER_OID2, "DNZEMW884E OID non valido {0} per il server richiesto."},
	/**
	 * {0}, {1}
	 */
	{ERR_CREATING_PARAMETER, "DNZEMW885E Errore di creazione del parametro per la coppia nome-valore: [{0}, {1}]."},
	/**
	 * {0}, {1}
	 */
	{ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW886E Errore di creazione della rappresentazione {0} per: {1}."},
	/**
	 * {0}
	 */
	{ERR_BAD_JSON_REQUEST,
	"DNZEMW887E Errore durante l''analisi della rappresentazione JSON specificata: {0}. Correggere l''input e provare a eseguire di nuovo la richiesta."},
	/**
	 * {empty}
	 */
	{VALIDATION_SUCCESSFUL, "DNZEMW888I La convalida della risorsa è riuscita."},
	/**
	 * {0}
	 */
	{
	VALIDATION_FAILED,
	"DNZEMW889E Convalida della risorsa non riuscita:\n{0}\nCorreggere la stringa di input e provare a " + "eseguire di nuovo la richiesta."},
	/**
	 * {0}
	 */
	{FILTER_NULL, "DNZEMW890E Impossibile filtrare l''oggetto null: {0}." + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	/**
	 * {empty}
	 */
	{SYSTEM_STATE_NULL, "DNZEMW891E Lo stato del sistema fornito è null. Se il problema persiste, rivolgersi all'assistenza clienti."},
	/**
	 * {0}
	 */
	{COMPARE_STRING_NULL, "DNZEMW892E La stringa da confrontare con {0} era null." + "\n" + "Se il problema persiste, contattare l''assistenza clienti."},
	/**
	 * {empty}
	 */
	{QUERY_PARAMETERS_NULL, "DNZEMW893E I parametri della query sono null. Se il problema persiste, rivolgersi all'assistenza clienti."},
	/**
	 * {0}
	 */
	{ERROR_MARSHALLING, "DNZEMW894E Errore durante il marshalling: {0} "},
	/**
	 * {0}
	 */
	{ERROR_WRITING_JSON_STREAM, "DNZEMW895E Errore durante la scrittura del flusso JSON: {0} "},
	/**
	 * {empty}
	 */
	{ERROR_CREATING_DOM_BUILDER, "DNZEMW896E Errore di creazione dei builder DOM XML."},
	/**
	 * {empty}
	 */
	{ERROR_PARSING_XML_READER, "DNZEMW897E Errore di analisi XML nel reader."},
	/**
	 * {0}
	 */
	{
	CANNOT_RENAME_JSON_PROPERTY,
	"DNZEMW898E Impossibile ridenominare la proprietà {0} in quanto non esiste " + "nell''oggetto JSON specificato.\nSe il problema persiste, contattare l''assistenza clienti."},
	/**
	 * {0}
	 */
	{
	PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED,
	"DNZEMW900E La tabella di parametri denominata [{0}] non contiene" + " alcuna opzione di selezione, quindi verrà ignorata."},
	/**
	 * {0}
	 */
	{
	PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED,
	"DNZEMW901E La tabella di parametri denominata [{0}] non contiene" + " alcuna intestazione, quindi verrà ignorata."},
	/**
	 * {0}
	 */
	{ERR_PROGRESS_NOT_FOUND, "DNZEMW903E Nessun avanzamento associato alla risorsa \"{0}\"" + "\n" + "Provare a eseguire di nuovo la richiesta."},
	/**
	 * {0}
	 */
	{RESOURCE_OID_NULL, "DNZEMW904I L''OID risorsa {0} è null. L''URI per tale risorsa non è stato visualizzato."},
	/**
	 * {0}
	 */
	{BAD_VERSION_FORMAT, "DNZEMW905E Il formato del valore ISDAPIVersion non è corretto: {0}" + "\n" + "Il formato è #.#.#.# Ad esempio, 6.2.0.0"},
	/**
	 * {0},{1}
	 */
	{
	ERROR_VALIDATION_MISSING_ROW_VALUE,
	"DNZEMW906E Il valore della riga che viene aggiunta per la chiave: \"{0}\" ha un formato non corretto: \"{1}\". " + "Il formato deve " + "essere: IdColonna:valore;..."},
	/**
	 * {0}, {1}
	 */
	{
	ERROR_VALIDATION_BAD_TABLE_COLUMN_ID,
	"DNZEMW907E Il valore della riga aggiunta per la chiave \"{0}\" ha un columnId sconosciuto specificato: " + "\"{1}\"." + "\n" + "Correggere il valore e provare a eseguire di nuovo la richiesta."},
	{
	ERROR_NULL_MANAGEABLE_ELEMENT,
	"DNZEMW908E Si è verificato un errore interno durante il tentativo di aggiunta della risorsa alla " + "permanenza temporanea. Provare a eseguire di nuovo la richiesta. Se il problema persiste, rivolgersi all''assistenza clienti."},
	/**
	 * {0},{1},{2}
	 */
	{
	ERR_INVALID_OFFERING_LICENSE,
	"DNZEMW910E La licenza dell''offerta {0}  {1}  {2} non è valida o è scaduta. " + "Per acquistare una licenza, contattare il proprio rappresentante."},
	/**
	 * {@code empty}
	 */
	{
	JOB_SERVICE_UNAVAILABLE,
	"DNZEMW911E Il servizio del lavoro non è disponibile. Provare a eseguire di nuovo la richiesta. " + "Se il problema persiste, rivolgersi all'assistenza clienti."},
	/**
	 * {@code empty}
	 */
	{ERR_INVALID_ADDREMOVEHOST_OPERATION,
	"DNZEMW912E Parametro non valido. L'operazione di aggiunta e quella di rimozione dell'host " + "non possono essere eseguite in una singola richiesta. " + "Correggere il valore e provare a eseguire di nuovo la richiesta."},

	/**
	 * {@code empty}
	 */
	{ERR_INVALID_REMOVE_HOST,
	"DNZEMW913E È possibile rimuovere soltanto un host in una singola richiesta. " + "Correggere il valore e provare a eseguire di nuovo la richiesta."},
	/**
	 * {@code 0}
	 */
	{ERR_NULL_DATE_FILTER,
	"DNZEMW914E La stringa da confrontare con {0} è null. " + "Correggere il valore e provare a eseguire di nuovo la richiesta."},
	/**
	 * {@code 0}
	 */
	{ERR_NOT_OVF_PARAM,
	"DNZEMW915E [{0}] non è una proprietà di personalizzazione valida. " + "Correggere il valore e provare a eseguire di nuovo la richiesta."},
	/**
	 * {@code 0}
	 */
	{ERR_USER_NOT_AUTH, "DNZEMW916E \"{0}\" non è autorizzato ad accedere alla risorsa richiesta. Provare a eseguire di nuovo la richiesta con un utente autorizzato."},
	/**
	 * {@code 0}, {@code 1}
	 */
	{ERR_ROW_NOT_VALID,
	"DNZEMW917E La riga con la chiave {0} non esiste nella tabella {1}. Correggere l''input e provare a eseguire di nuovo la richiesta."},
	/**
	 * {@code empty}
	 */
	{ERR_MISSING_INSTANCE_ID,
	"DNZEMW918E La proprietà instanceid non è stata specificata per una o più serie di proprietà in " + "customizationSets. Deve essere specificata per tutte le serie di proprietà in customizationSets. " + "Correggere l'input e provare a eseguire di nuovo la richiesta."},

	/**
	 * {@code 0}
	 */
	{ERR_DUP_INSTANCE_ID,
	"DNZEMW919E La proprietà instanceid [{0}] è stata specificata più volte in customizationSets. " + "Ogni serie di proprietà in customizationSets deve avere un instanceid univoco. " + "Correggere l''input e provare a eseguire di nuovo la richiesta."},
	/**
	 * {@code 0}
	 */
	{ERR_WORKLOAD_INVALID_NUM2DEPLOY,
	"DNZEMW920E Il valore per numberToDeploy non è valido: {0}. Deve essere un valore numerico " + "maggiore di 0.\nCorreggere l''input e ritentare la richiesta."},
	/**
	 * {@code empty}
	 */
	{ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1,
	"DNZEMW921E Non è possibile utilizzare il costrutto customizationSets quando la proprietà " + "numberToDeploy è impostata su 1. " + "Correggere l'input e provare a eseguire di nuovo la richiesta."},

	/**
	 * {@code empty}
	 */
	{ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET,
	"DNZEMW922E Non è possibile utilizzare il costrutto customizationSets quando la proprietà " + "numberToDeploy non è impostata. " + "Correggere l'input e provare a eseguire di nuovo la richiesta."},
	/**
	 * {@code 0}
	 */
	{VALIDATION_PARAMETERS_NOT_VALID,
	"DNZEMW923E I parametri della query specificati [ {0} ] non sono validi per la richiesta. " + "Correggere l''input e provare a eseguire di nuovo la richiesta."},
	/**
	 * {@code 0}
	 */
	{VALIDATION_DATA_NOT_VALID,
	"DNZEMW924E I dati di input specificati [ {0} ] non sono validi per la richiesta. " + "Correggere l''input e provare a eseguire di nuovo la richiesta."},
	/**
	 * {@code 0} , {@code 1}
	 */
	{VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES,
	"DNZEMW925E La proprietà specificata {0} nell''array JSON {1} " + "non è valida per la richiesta. Correggere l''input e provare a eseguire di nuovo la richiesta."},
	/**
	 * {@code 0} , {@code 1}
	 */
	{
	JSON_UTIL_NULL_OBJECT,
	"DNZEMW926E Oggetto JSON null ricevuto: {0},{1}." + "\n" + "Se il problema persiste, contattare l'assistenza clienti."},
	/**
	 * {@code 0} , {@code 1}
	 */
	{JSON_UTIL_NULL_PROPERTY_NAME, "DNZEMW927W Proprietà non trovata. La coppia proprietà-valore [{0},{1}] verrà ignorata."},

	/**
	 * {@code 0} Property name {@code 1} Default value
	 */
	{JSON_UTIL_NULL_PROPERTY_VALUE, "DNZEMW928I Valore null trovato per la proprietà {0}. Il valore sarà impostato su \"  {1}  \"."},

	/**
	 * {@code 0} {@code 1} eccezione
	 */
	{ERR_ADDING_ROW_TO_TABLE_JSON, "DNZEMW929W Errore durante l''aggiunta della riga con la chiave {0} alla tabella di parametri." + "\n" + "Eccezione rilevata: {1}."},

	/**
	 * {@code 0} {@code 1} {@code 2}
	 */
	{
	ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON,
	"DNZEMW930W Si è verificato un errore durante l''aggiunta del parametro specificato: {0} " + "dell''etichetta della colonna {1} alla tabella di parametri." + "\n" + "Eccezione rilevata: {2}."},

	/**
	 * {@code 0} Etichetta della colonna della tabella
	 */
	{PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED, "DNZEMW931W La colonna {0} non ha alcuna proprietà."},

	/**
	 * {@code 0}
	 */
	{DEFAULT_PARAMETERS_NOT_VALID,
	"DNZEMW932W I parametri della query specificati [ {0} ] non sono validi per la richiesta se " + "l''intestazione HTTP ISDAPIVersion non è impostata o se è impostata su 6.1.2.0 o inferiore. " + "Correggere l''input e provare a eseguire di nuovo la richiesta."},

	/**
	 * {@code 0} columnLabel {@code 1} nomeparametro {@code 2} valore {@code 3} min {@code 4}
	 * max
	 */
	{
	PARAMETER_LONG_OUTSIDE_RANGE,
	"DNZEMW933E Il valore specificato per la colonna {0} per " + "il parametro {1} [{2}] è esterno all''intervallo min/max per la colonna " + "[{3}, {4}]"},

	/**
	 * {@code 0} Eccezione.
	 */
	{ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT,
	"DNZEMW934E La licenza dell''offerta non è valida o è scaduta. Rivedere il messaggio " + "d''errore incluso: -{0} Per acquistare una licenza, contattare il proprio rappresentante."},
	};

}
