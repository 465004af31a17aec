/*
 * Supplies Brazilian Portuguese message texts as a ListResourceBundle that callers look up by
 * string key. Each key is published as a public String constant whose value is the same text as
 * its name, so code can pass the constant to the bundle instead of a literal. The static CONTENTS
 * table pairs each key constant with one translated text, and getContents hands that table to the
 * ResourceBundle machinery, which builds its key-to-text lookup from it. Most texts start with a
 * message code and carry numbered placeholders such as {0} and {1}, which the caller fills with
 * arguments after fetching the text.
 */
package com.ibm.vmcontrol.ws.common.localization.internal;

import java.util.ListResourceBundle;

/**
 * Because the name ends in _pt_BR, the standard ResourceBundle naming rules can select this class
 * when the bundle family whose base name is the rest of the class name is requested for the pt_BR
 * locale. The only method is getContents. Every lookup goes through the inherited ResourceBundle
 * methods, such as getString, which throws MissingResourceException when a key is found neither
 * here nor in any parent bundle.
 */
public class Messages_pt_BR extends ListResourceBundle {
    /**
     * Holds the fully qualified name of this class, matching the package and class declaration
     * exactly. It is not a key in CONTENTS, so looking it up in the bundle finds no text.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.common.localization.internal.Messages_pt_BR";

    /**
     * Notice text kept as a plain constant. Like CLASS_NAME, it has no entry in CONTENTS and
     * cannot be fetched through the bundle.
     */
    public static final String COPYRIGHT = "Materiais Licenciados - Propriedade da Fornecedor Exemplo (C) COPYRIGHT 2007, 2008 Todos os Direitos Reservados. Direitos Restritos para Usuários do Governo dos Estados Unidos - Uso, duplicação ou divulgação restritos pelo documento GSA ADP Schedule Contract com a Fornecedor Exemplo Corp.";

    /**
     * Each constant from here down has a value equal to its own name, so the constant and the
     * literal string act as the same bundle key. Each of them has exactly one entry in CONTENTS.
     * This one maps to the untranslated text UNDEFINED, with no message code and no placeholder,
     * unlike the other entries.
     */
    public static final String UndefinedCapabilityValue                  = "UndefinedCapabilityValue";
    /**
     * The text for this key takes one argument, which is printed inside square brackets, followed
     * by a line break and a retry hint. The service name passed as {0} is inserted as given.
     */
    public static final String ERR_SERVICE_NOT_FOUND                     = "ERR_SERVICE_NOT_FOUND";
    public static final String ERR_JSON_NOT_SERVER                       = "ERR_JSON_NOT_SERVER";
    /**
     * The text takes one argument, the rejected OID as the caller passed it. For example, the
     * argument abc yields "... O valor passado foi [abc]." followed by a line break.
     */
    public static final String ERR_BAD_OID                               = "ERR_BAD_OID";
    public static final String ERR_PARSING_SERVER_JSON                   = "ERR_PARSING_SERVER_JSON";
    /**
     * The text takes three arguments: the parameter name ({0}), its type ({1}) and the caught
     * exception text ({2}). The exception text goes on its own line, after an embedded \n.
     */
    public static final String ERR_CREATING_PROPS_ELEMENT                = "ERR_CREATING_PROPS_ELEMENT";
    public static final String ERR_BAD_SELECTION_LIST                    = "ERR_BAD_SELECTION_LIST";
    public static final String ERR_PARSING_JSON                          = "ERR_PARSING_JSON";
    public static final String ERR_CREATING_PROPERTY_JSON                = "ERR_CREATING_PROPERTY_JSON";
    /**
     * The text for this key also takes name, type and exception as {0}, {1} and {2}, and it
     * escapes the word rules in double quotes. Its code ends in W, while the neighbouring codes
     * end in E.
     */
    public static final String ERR_CREATING_RULES_ELEMENT                = "ERR_CREATING_RULES_ELEMENT";
    public static final String ERR_NULL_PARAM_TABLE                      = "ERR_NULL_PARAM_TABLE";
    public static final String ERR_NULL_ROW                              = "ERR_NULL_ROW";
    /**
     * The text takes three arguments; the third, {2}, is placed on a new line after the parameter
     * name and type.
     */
    public static final String ERR_OBTAINING_PARAM_VALUE                 = "ERR_OBTAINING_PARAM_VALUE";
    public static final String ERR_INVALID_DOM                           = "ERR_INVALID_DOM";
    /**
     * The text takes the parameter name as {0} and the rejected value as {1}, and it tells the
     * user that only "true" or "false" are accepted.
     */
    public static final String ERR_NOT_BOOLEAN_PARAM                     = "ERR_NOT_BOOLEAN_PARAM";
    public static final String ERR_NOT_FLOAT_PARAM                       = "ERR_NOT_FLOAT_PARAM";
    /**
     * The range-check texts from here to ERR_LONG_TOO_BIG take three arguments: the parameter
     * name, the given value and the limit. For example, the arguments cpu, 0.5 and 1.0 produce
     * "... flutuante [cpu] era menor que o valor mínimo permitido: 0.5 é menor que 1.0".
     */
    public static final String ERR_FLOAT_TOO_SMALL                       = "ERR_FLOAT_TOO_SMALL";
    /**
     * Unlike the "too small" text, this one puts the given value {1} in double quotes before
     * comparing it with the maximum {2}.
     */
    public static final String ERR_FLOAT_TOO_BIG                         = "ERR_FLOAT_TOO_BIG";
    public static final String ERR_UNKNOWN_PARAM                         = "ERR_UNKNOWN_PARAM";
    /**
     * The text takes two arguments, the parameter name and the text that failed to read as a
     * number. It has no retry hint, unlike the float counterpart above.
     */
    public static final String ERR_NOT_LONG_PARAM                        = "ERR_NOT_LONG_PARAM";
    public static final String ERR_LONG_TOO_SMALL                        = "ERR_LONG_TOO_SMALL";
    public static final String ERR_LONG_TOO_BIG                          = "ERR_LONG_TOO_BIG";
    /**
     * The selection-list and table texts take the parameter name as {0} and the rejected choice as
     * {1}. Both codes end in W.
     */
    public static final String ERR_BAD_SELECTIONLIST_PARAM               = "ERR_BAD_SELECTIONLIST_PARAM";
    public static final String ERR_BAD_TABLE_PARAM                       = "ERR_BAD_TABLE_PARAM";
    /**
     * The string length texts take the name, the value and a character count, and end with a
     * trailing line break. For example, the arguments host, ab and 3 give "... [host] ... ab é
     * menor que 3 caracteres." followed by a newline.
     */
    public static final String ERR_STRING_TOO_SMALL                      = "ERR_STRING_TOO_SMALL";
    public static final String ERR_STRING_TOO_BIG                        = "ERR_STRING_TOO_BIG";
    public static final String ERR_SETTING_PROPERTY                      = "ERR_SETTING_PROPERTY";
    /**
     * The marshalling and writing texts from here to ERR_WRITING_CAPABILITY_XML come in JSON, text
     * and XML forms. The marshal forms take one argument, the capability. The writing forms take
     * two, the capability and the writer it was being written to.
     */
    public static final String ERR_MARSHAL_CAPABILITY_JSON               = "ERR_MARSHAL_CAPABILITY_JSON";
    public static final String ERR_WRITING_CAPABILITY_JSON               = "ERR_WRITING_CAPABILITY_JSON";
    public static final String ERR_MARSHAL_CAPABILITY_TEXT               = "ERR_MARSHAL_CAPABILITY_TEXT";
    public static final String WARN_CREATING_XML_ELEMENT                 = "WARN_CREATING_XML_ELEMENT";
    public static final String WARN_UNSUPPORTED_PARAM_TYPE               = "WARN_UNSUPPORTED_PARAM_TYPE";
    public static final String WARN_MARSHALLER_NOT_IMPLEMENTED           = "WARN_MARSHALLER_NOT_IMPLEMENTED";
    public static final String ERR_MARSHAL_CAPABILITY_XML                = "ERR_MARSHAL_CAPABILITY_XML";
    public static final String ERR_WRITING_CAPABILITY_XML                = "ERR_WRITING_CAPABILITY_XML";
    /**
     * The text takes the parameter name in double quotes and asks the user not to customize it,
     * because it has no options.
     */
    public static final String ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS = "ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS";
    public static final String ERR_CREATING_CAPABILITY_REP               = "ERR_CREATING_CAPABILITY_REP";
    public static final String ERR_NULL_MEDIA_TYPE                       = "ERR_NULL_MEDIA_TYPE";
    /**
     * The text takes one argument, the error met while reading the representation data, and has no
     * retry hint.
     */
    public static final String ERROR_READING_REPRESENTATION              = "ERROR_READING_REPRESENTATION";

	/**
	 * The XSLT keys from here to XSLT_ERROR_TRANSFORMING_XML_STREAM cover null inputs, lookup
	 * failures, compile errors and transform errors for stream, file and reader sources. Texts
	 * that name a stylesheet take it as {0}. Texts about a null input take no argument.
	 */
	public static final String NULL_XSLT_STREAM = "NULL_XSLT_STREAM";
	public static final String ERROR_COMPILING_XSLT_FROM_STREAM = "ERROR_COMPILING_XSLT_FROM_STREAM";
	public static final String XSLT_NOT_FOUND = "XSLT_NOT_FOUND";
	/**
	 * The text takes two arguments: the stylesheet name ({0}) and the file it was compiled from
	 * ({1}).
	 */
	public static final String ERROR_COMPILING_XSLT_FROM_FILE = "ERROR_COMPILING_XSLT_FROM_FILE";
	public static final String NULL_XSLT_READER = "NULL_XSLT_READER";
	public static final String ERROR_COMPILING_XSLT_FROM_READER = "ERROR_COMPILING_XSLT_FROM_READER";
	public static final String XSLT_XML_SOURCE_DOES_NOT_EXIST = "XSLT_XML_SOURCE_DOES_NOT_EXIST";
	/**
	 * The text takes the XML file as {0} and the stylesheet as {1}.
	 * XSLT_ERROR_TRANSFORMING_XML_FILE below uses the same argument order but ends with a
	 * correct-and-retry hint instead of a support hint.
	 */
	public static final String ERROR_TRANSFORMING_XSLT_FILE = "ERROR_TRANSFORMING_XSLT_FILE";
	public static final String XSLT_NULL_XML_READER = "XSLT_NULL_XML_READER";
	public static final String ERROR_TRANSFORMING_XSLT_READER = "ERROR_TRANSFORMING_XSLT_READER";
	public static final String ERROR_TRANSFORMING_XML_STREAM = "ERROR_TRANSFORMING_XML_STREAM";
	/**
	 * The text tells the caller to register the stylesheet first, so it applies when a stylesheet
	 * is requested by a name for which nothing was registered.
	 */
	public static final String XSLT_NOT_REGISTERED = "XSLT_NOT_REGISTERED";
	public static final String XSLT_FILE_DOES_NOT_EXIST = "XSLT_FILE_DOES_NOT_EXIST";
	public static final String ERROR_CREATING_XSLT_TRANSFORM_FILE = "ERROR_CREATING_XSLT_TRANSFORM_FILE";
	public static final String XSLT_ERROR_TRANSFORMING_XML_FILE = "XSLT_ERROR_TRANSFORMING_XML_FILE";
	/**
	 * This key and XSLT_NULL_XML_FILE have the same Portuguese text under different message codes.
	 * Callers can tell the two cases apart only by the code at the start of the text.
	 */
	public static final String XSLT_NULL_XML_SOURCE_FILE = "XSLT_NULL_XML_SOURCE_FILE";
	public static final String NULL_XSLT_FILE = "NULL_XSLT_FILE";
	public static final String ERROR_CREATING_XSLT_TRANSFORM_READER = "ERROR_CREATING_XSLT_TRANSFORM_READER";
	public static final String XSLT_NULL_XML_SOURCE_STREAM = "XSLT_NULL_XML_SOURCE_STREAM";
	public static final String ERROR_CREATING_XSLT_TRANSFORM_STREAM = "ERROR_CREATING_XSLT_TRANSFORM_STREAM";
	public static final String XSLT_ERROR_TRANSFORMING_XML_STREAM = "XSLT_ERROR_TRANSFORMING_XML_STREAM";

    /**
     * The remaining keys are not grouped by area. The XML and JSON utility keys that follow each
     * come in three kinds: a null container, a null name that is skipped, and a null value that is
     * replaced.
     */
    public static final String XSLT_NULL_XML_FILE                        = "XSLT_NULL_XML_FILE";
    public static final String XSLT_NULL_XSL_FILE                        = "XSLT_NULL_XSL_FILE";
    /**
     * The text takes two arguments, printed as a comma-separated pair after the colon, for the
     * document and element the caller received.
     */
    public static final String XML_UTIL_NULL_DOCUMENT                    = "XML_UTIL_NULL_DOCUMENT";
    /**
     * The text takes the name and value of the pair being skipped as {0} and {1}. Its code ends in
     * W, because the pair is dropped rather than causing a failure.
     */
    public static final String XML_UTIL_NULL_ELEMENT_NAME                = "XML_UTIL_NULL_ELEMENT_NAME";
    /**
     * The text takes the element name as {0} and the substitute value as {1}, which is shown in
     * double quotes. Its code ends in I.
     */
    public static final String XML_UTIL_NULL_VALUE                       = "XML_UTIL_NULL_VALUE";
    /**
     * This text has no placeholders. It warns that asynchronous operations will be affected when
     * the jobs URI cannot be determined.
     */
    public static final String JOBS_API_URI_NOT_FOUND                    = "JOBS_API_URI_NOT_FOUND";
    public static final String VMCONTROL_PROPERTIES_FILE_NOT_FOUND       = "VMCONTROL_PROPERTIES_FILE_NOT_FOUND";
    /**
     * ERR_BAD_SERVER_OID takes both the OID and the server as arguments. ERR_BAD_SERVER_OID2 takes
     * only the OID and refers to "the requested server" in place of the second argument.
     */
    public static final String ERR_BAD_SERVER_OID                        = "ERR_BAD_SERVER_OID";
    public static final String ERR_BAD_SERVER_OID2                       = "ERR_BAD_SERVER_OID2";
    public static final String ERR_CREATING_PARAMETER                    = "ERR_CREATING_PARAMETER";
    public static final String ERR_CREATING_RESOURCE_REPRESENTATION      = "ERR_CREATING_RESOURCE_REPRESENTATION";
    public static final String ERR_BAD_JSON_REQUEST                      = "ERR_BAD_JSON_REQUEST";
    /**
     * This is one of the few texts with no placeholders, and its code ends in I. It reports
     * success rather than an error.
     */
    public static final String VALIDATION_SUCCESSFUL                     = "VALIDATION_SUCCESSFUL";
    /**
     * The text takes the list of validation problems as {0}, set on its own line between two
     * embedded line breaks.
     */
    public static final String VALIDATION_FAILED                         = "VALIDATION_FAILED";
    public static final String FILTER_NULL                               = "FILTER_NULL";
    public static final String SYSTEM_STATE_NULL                         = "SYSTEM_STATE_NULL";
    /**
     * This key and ERR_NULL_DATE_FILTER both take the name of the field being compared as {0}.
     * They differ in message code and in the hint that follows.
     */
    public static final String COMPARE_STRING_NULL                       = "COMPARE_STRING_NULL";
    public static final String QUERY_PARAMETERS_NULL                     = "QUERY_PARAMETERS_NULL";
    public static final String ERROR_MARSHALLING                         = "ERROR_MARSHALLING";
    public static final String ERROR_WRITING_JSON_STREAM                 = "ERROR_WRITING_JSON_STREAM";
    public static final String ERROR_CREATING_DOM_BUILDER                = "ERROR_CREATING_DOM_BUILDER";
    public static final String ERROR_PARSING_XML_READER                  = "ERROR_PARSING_XML_READER";
    public static final String CANNOT_RENAME_JSON_PROPERTY               = "CANNOT_RENAME_JSON_PROPERTY";
    /**
     * The two table texts take the table name as {0} and state that the table will be ignored.
     * Their codes end in E, although the keys describe skipping the table.
     */
    public static final String PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED";
    public static final String PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED = "PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED";
    public static final String ERR_PROGRESS_NOT_FOUND                    = "ERR_PROGRESS_NOT_FOUND";
    /**
     * The text takes the resource as {0}. Its code ends in I, and it states that no URI is printed
     * when the OID is null.
     */
    public static final String RESOURCE_OID_NULL                         = "RESOURCE_OID_NULL";
    /**
     * The text takes the rejected header value as {0} and tells the user the expected four-part
     * dotted form, with the example 6.2.0.0.
     */
    public static final String BAD_VERSION_FORMAT                        = "BAD_VERSION_FORMAT";
    /**
     * The text takes the row key and the bad row value, and it states the expected form
     * columnId:value;... For example, the key disks with the value size10 would be reported
     * because it has no colon.
     */
    public static final String ERROR_VALIDATION_MISSING_ROW_VALUE        = "ERROR_VALIDATION_MISSING_ROW_VALUE";
    /**
     * The text takes the row key as {0} and the unknown column id as {1}, both in double quotes.
     */
    public static final String ERROR_VALIDATION_BAD_TABLE_COLUMN_ID      = "ERROR_VALIDATION_BAD_TABLE_COLUMN_ID";
    public static final String ERROR_NULL_MANAGEABLE_ELEMENT             = "ERROR_NULL_MANAGEABLE_ELEMENT";
    /**
     * The text takes three arguments, printed with two spaces between each.
     * ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT at the end instead takes a single embedded error
     * message.
     */
    public static final String ERR_INVALID_OFFERING_LICENSE              = "ERR_INVALID_OFFERING_LICENSE";
    public static final String JOB_SERVICE_UNAVAILABLE                   = "JOB_SERVICE_UNAVAILABLE";
    /**
     * The host texts from here to ERR_INVALID_REMOVE_HOST have no placeholders. They describe two
     * request rules: adding and removing a host cannot be combined, and at most one host can be
     * removed per request.
     */
    public static final String ERR_INVALID_ADDREMOVEHOST_OPERATION       = "ERR_INVALID_ADDREMOVEHOST_OPERATION";
    public static final String ERR_INVALID_REMOVE_HOST                   = "ERR_INVALID_REMOVE_HOST";
    public static final String ERR_NULL_DATE_FILTER                      = "ERR_NULL_DATE_FILTER";
    public static final String ERR_NOT_OVF_PARAM                         = "ERR_NOT_OVF_PARAM";
    /**
     * The text takes the user name as {0}, shown in double quotes.
     */
    public static final String ERR_USER_NOT_AUTH                         = "ERR_USER_NOT_AUTH";
    /**
     * The text takes the row key as {0} and the table as {1}.
     */
    public static final String ERR_ROW_NOT_VALID                         = "ERR_ROW_NOT_VALID";
    /**
     * The instance id texts describe the rule for customizationSets. Every property set must have
     * an instanceid, and no two sets may share one. ERR_DUP_INSTANCE_ID takes the repeated id as
     * {0}.
     */
    public static final String ERR_MISSING_INSTANCE_ID                   = "ERR_MISSING_INSTANCE_ID";
    public static final String ERR_DUP_INSTANCE_ID                       = "ERR_DUP_INSTANCE_ID";
    /**
     * The numberToDeploy texts state three rules. The value must be numeric and greater than 0.
     * customizationSets cannot be combined with a value of 1, nor used when the value is not set.
     * Only the first text takes an argument, the rejected value.
     */
    public static final String ERR_WORKLOAD_INVALID_NUM2DEPLOY           = "ERR_WORKLOAD_INVALID_NUM2DEPLOY";
    public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1       = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1";
    public static final String ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET = "ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET";
    /**
     * Each validation text takes the rejected query parameters or input data as {0}, padded with
     * spaces inside square brackets. VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES also takes the JSON
     * array name as {1}.
     */
    public static final String VALIDATION_PARAMETERS_NOT_VALID           = "VALIDATION_PARAMETERS_NOT_VALID";
    public static final String VALIDATION_DATA_NOT_VALID                 = "VALIDATION_DATA_NOT_VALID";
    public static final String VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES  = "VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES";
    public static final String JSON_UTIL_NULL_OBJECT                     = "JSON_UTIL_NULL_OBJECT";
    public static final String JSON_UTIL_NULL_PROPERTY_NAME              = "JSON_UTIL_NULL_PROPERTY_NAME";
    public static final String JSON_UTIL_NULL_PROPERTY_VALUE             = "JSON_UTIL_NULL_PROPERTY_VALUE";
    /**
     * The text takes the row key as {0} and the caught exception as {1}, with the exception on a
     * new line.
     */
    public static final String ERR_ADDING_ROW_TO_TABLE_JSON              = "ERR_ADDING_ROW_TO_TABLE_JSON";
    /**
     * The text takes three arguments: the parameter, the column label and the caught exception.
     * The exception is placed on a new line.
     */
    public static final String ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON = "ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON";
    /**
     * The text takes only the column name as {0}, even though the key mentions the column being
     * ignored.
     */
    public static final String PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED = "PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED";
    public static final String DEFAULT_PARAMETERS_NOT_VALID              = "DEFAULT_PARAMETERS_NOT_VALID";
    /**
     * The text takes five arguments: column ({0}), parameter ({1}), the given value ({2}), and the
     * column's minimum ({3}) and maximum ({4}). For example, the arguments mem, vm1, 0, 1 and 64
     * end the text with "[0] está fora do intervalo mín./máx. para a coluna [1, 64]".
     */
    public static final String PARAMETER_LONG_OUTSIDE_RANGE              = "PARAMETER_LONG_OUTSIDE_RANGE";
    /**
     * The text takes one argument, the underlying error message, which is inserted after ":-" and
     * followed directly by the purchase hint.
     */
    public static final String ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT  = "ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT";

    /**
     * ResourceBundle calls this override when it builds its key lookup. Lookups then read from
     * that built lookup rather than calling this method for each key.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static table itself, so every call yields the same array instance.
        return CONTENTS;
    }

    /**
     * Each row holds exactly two cells: a key constant from above and its translated text. Key
     * order does not affect lookups. A null key or value in a row would make the bundle fail while
     * loading the table, and a repeated key would leave only one of its texts reachable. Because
     * the keys are compile-time constants, placing this field after the method does not affect
     * when it is initialized.
     */
    private static final Object[][] CONTENTS = {

        { UndefinedCapabilityValue,
        "UNDEFINED" },

        { ERR_SERVICE_NOT_FOUND,
        "DNZEMW751E Um serviço do Director necessário para preencher a operação não está disponível: [{0}]\nTente a solicitação novamente." },

        { ERR_JSON_NOT_SERVER,
        "DNZEMW752E O objeto JSON fornecido não é um [{0}].\nCorrija a entrada e tente a solicitação novamente." },

        { ERR_BAD_OID,
        "DNZEMW753E O OID do servidor precisa ser um valor longo. O valor passado foi [{0}].\nCorrija o valor e tente a solicitação novamente." },

        { ERR_PARSING_SERVER_JSON,
        "DNZEMW754E Erro ao analisar sequência JSON: {0}.\nCorrija a entrada e tente a solicitação novamente." },

        { ERR_CREATING_PROPS_ELEMENT,
        "DNZEMW755E Erro ao criar elemento [property] para o parâmetro {0} do tipo {1}\nExceção capturada: {2}\nCorrija o valor e tente a solicitação novamente." },

        { ERR_BAD_SELECTION_LIST,
        "DNZEMW757E A lista de seleção {0} não tinha um valor válido." },

        { ERR_PARSING_JSON,
        "DNZEMW758E Erro ao analisar a cadeia JSON: {0} " },

        { ERR_CREATING_PROPERTY_JSON,
        "DNZEMW759E Erro ao criar a propriedade para o parâmetro JSON especificado: {0}-{1} " },

        { ERR_CREATING_RULES_ELEMENT,
        "DNZEMW760W Erro ao criar o elemento \"rules\" para o parâmetro {0} de tipo {1}\nExceção capturada: {2} " },

        { ERR_NULL_PARAM_TABLE,
        "DNZEMW761W A tabela de parâmetros está nula." },

        { ERR_NULL_ROW,
        "DNZEMW762E A linha está nula. Corrija o valor para selecionar uma linha existente e tente a solicitação novamente." },

        { ERR_OBTAINING_PARAM_VALUE,
        "DNZEMW763E Erro a obter o valor para o parâmetro {0} de tipo {1}\n{2} " },

        { ERR_INVALID_DOM,
        "DNZEMW764E A análise da origem não resultou em um documento DOM válido.\nCorrija a origem e tente a solicitação novamente." },

        { ERR_NOT_BOOLEAN_PARAM,
        "DNZEMW765E O valor do Parâmetro booleano [{0}] não era uma valor booleano: {1}\nO valor deve ser \"true\" ou \"false\"." },

        { ERR_NOT_FLOAT_PARAM,
        "DNZEMW766E O valor do Parâmetro de flutuação [{0}] não era um número: {1}\nCorrija o valor e tente a solicitação novamente." },

        { ERR_FLOAT_TOO_SMALL,
        "DNZEMW767E O valor do Parâmetro flutuante [{0}] era menor que o valor mínimo permitido: {1} é menor que {2} " },

        { ERR_FLOAT_TOO_BIG,
        "DNZEMW768E O valor do Parâmetro flutuante [{0}] era maior que o valor máximo permitido: \"{1}\" é maior que {2}." },

        { ERR_UNKNOWN_PARAM,
        "DNZEMW769E O parâmetro [{0}] não é um parâmetro customizável conhecido." },

        { ERR_NOT_LONG_PARAM,
        "DNZEMW770W O valor do Parâmetro longo [{0}] não era um número: {1} " },

        { ERR_LONG_TOO_SMALL,
        "DNZEMW771E O valor do Parâmetro longo [{0}] era menor do que o valor mínimo permitido: {1} é menor que {2} " },

        { ERR_LONG_TOO_BIG,
        "DNZEMW772W O valor do Parâmetro longo [{0}] era maior que o valor máximo permitido: {1} é maior que {2}." },

        { ERR_BAD_SELECTIONLIST_PARAM,
        "DNZEMW773W O valor do Parâmetro da lista de seleção [{0}] não é uma seleção válida: {1} " },

        { ERR_BAD_TABLE_PARAM,
        "DNZEMW774W O valor do Parâmetro da tabela [{0}] não é uma seleção válida: {1} " },

        { ERR_STRING_TOO_SMALL,
        "DNZEMW775E O valor do Parâmetro da cadeia [{0}] era menor que o comprimento mínimo necessário: {1} é menor que {2} caracteres.\n" },

        { ERR_STRING_TOO_BIG,
        "DNZEMW776E O valor do Parâmetro da cadeia [{0}] era maior que o comprimento máximo permitido: \"{1}\" é maior que {2} caracteres.\n" },

        { ERR_SETTING_PROPERTY,
        "DNZEMW777E Erro definindo a propriedade : {0} como: {1}: {2} "},

        { ERR_MARSHAL_CAPABILITY_JSON,
        "DNZEMW778E Erro delegando propriedades de virtualização: {0} em JSON."},

        { ERR_WRITING_CAPABILITY_JSON,
        "DNZEMW779E Erro gravando o JSON das propriedades de virtualização: {0} para o gravador {1} " },

        { ERR_MARSHAL_CAPABILITY_TEXT,
        "DNZEMW780W Erro delegando a capacidade: {0} em texto."},

        { WARN_CREATING_XML_ELEMENT,
        "DNZEMW781E Erro criando elemento [{0}]. Ele será ignorado."},

        { WARN_UNSUPPORTED_PARAM_TYPE,
        "DNZEMW782E Tipo de parâmetro não suportado: {0} "},

        { WARN_MARSHALLER_NOT_IMPLEMENTED,
        "DNZEMW783E O serializador para {0} ainda não foi implementado.\n\nSe o problema persistir, entre em contato com o Suporte de Software."},

        { ERR_MARSHAL_CAPABILITY_XML,
        "DNZEMW784E Erro delegando propriedades de virtualização: {0} em XML."},

        { ERR_WRITING_CAPABILITY_XML,
        "DNZEMW785E Erro gravando o XML das propriedades de virtualização: {0} para o gravador {1} " },

        { ERROR_PARAMETER_SELECTION_LIST_HAS_NO_OPTIONS,
        "DNZEMW787E Parâmetro \"{0}\" não possui opções de customização. Não tente customizá-lo."},

        { ERR_CREATING_CAPABILITY_REP,
        "DNZEMW788E Erro ao criar representação do Recurso {0}: {1}\nSe o problema persistir, entre em contato com o Suporte de Software."},

        { ERR_NULL_MEDIA_TYPE,
        "DNZEMW789E O tipo de mídia é nulo. Se o problema persistir, entre em contato com o Suporte de Software."},

        { ERROR_READING_REPRESENTATION,
        "DNZEMW815E Erro durante a leitura dos dados de representação: {0}" },

        { NULL_XSLT_STREAM,
        "DNZEMW816E O fluxo XSLT é nulo. Verifique a origem do fluxo XSLT." },

        { ERROR_COMPILING_XSLT_FROM_STREAM,
        "DNZEMW817E Erro ao compilar XSLT {0} do fluxo de bytes.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { XSLT_NOT_FOUND,
        "DNZEMW818E XSLT {0} não foi localizado.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { ERROR_COMPILING_XSLT_FROM_FILE,
        "DNZEMW819E Erro ao compilar XSLT {0} do arquivo {1}\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { NULL_XSLT_READER,
        "DNZEMW820E O leitor de XSLT é nulo.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { ERROR_COMPILING_XSLT_FROM_READER,
        "DNZEMW821E Erro ao compilar XSLT {0} do leitor {1}.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { XSLT_XML_SOURCE_DOES_NOT_EXIST,
        "DNZEMW822E O arquivo de origem XML {0} não existe.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { ERROR_TRANSFORMING_XSLT_FILE,
        "DNZEMW823E Erro ao transformar o arquivo XML {0} com XSLT {1}.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { XSLT_NULL_XML_READER,
        "DNZEMW824E O leitor de origem XML é nulo.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { ERROR_TRANSFORMING_XSLT_READER,
        "DNZEMW825E Erro transformando o XML no leitor com o XSLT {0}" },

        { ERROR_TRANSFORMING_XML_STREAM,
        "DNZEMW827E Erro ao transformar fluxo de XML com XSLT {0}\nCorrija o XML e tente a solicitação novamente." },

        { XSLT_NOT_REGISTERED,
        "DNZEMW828E O XSLT chamado {0} não foi registrado. Registre primeiro o XSLT." },

        { XSLT_FILE_DOES_NOT_EXIST,
        "DNZEMW829E O arquivo XSLT {0} não existe.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { ERROR_CREATING_XSLT_TRANSFORM_FILE,
        "DNZEMW830E Erro ao criar transformador para XSLT {0}.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { XSLT_ERROR_TRANSFORMING_XML_FILE,
        "DNZEMW831E Erro ao transformar o arquivo XML {0} com XSLT {1}.\nCorrija o XML e tente a solicitação novamente." },

    	{ XSLT_NULL_XML_SOURCE_FILE,
    	"DNZEMW832E O arquivo de origem XML é nulo.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { NULL_XSLT_FILE,
        "DNZEMW833E O arquivo XSLT é nulo.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { ERROR_CREATING_XSLT_TRANSFORM_READER,
        "DNZEMW834E Erro ao criar transformador para XSLT usando o leitor {0}.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { XSLT_NULL_XML_SOURCE_STREAM,
        "DNZEMW836E O fluxo de origem XML é nulo.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { ERROR_CREATING_XSLT_TRANSFORM_STREAM,
        "DNZEMW837E Erro ao criar transformador para XSLT do fluxo.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { XSLT_ERROR_TRANSFORMING_XML_STREAM,
        "DNZEMW838E Erro ao transformar fluxo XML usando o fluxo de XSLT.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { XSLT_NULL_XML_FILE,
        "DNZEMW871E O arquivo de origem XML é nulo.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { XSLT_NULL_XSL_FILE,
        "DNZEMW872E O arquivo de origem Xsl é nulo.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { XML_UTIL_NULL_DOCUMENT,
        "DNZEMW878E Documento ou Elemento nulo recebido: {0}, {1}.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { XML_UTIL_NULL_ELEMENT_NAME,
        "DNZEMW879W Valor nulo localizado. Ignorando novo par de elemento-valor de texto: [{0}, {1}]." },

        { XML_UTIL_NULL_VALUE,
        "DNZEMW880I Valor nulo localizado para elemento {0}. Configurando o valor como \"{1}\"." },

        { JOBS_API_URI_NOT_FOUND,
        "DNZEMW881E O URI da API de Tarefas do servidor de gerenciamento é desconhecido. Isto terá implicações negativas significativas para operações assíncronas nas APIs REST do virtualization manager." },

        { VMCONTROL_PROPERTIES_FILE_NOT_FOUND,
        "DNZEMW882W O arquivo de propriedades de serviços da Web do virtualization manager não pôde ser carregado." },

        { ERR_BAD_SERVER_OID,
        "DNZEMW883E OID ilegal {0} para o Servidor {1} " },

        { ERR_BAD_SERVER_OID2,
        "DNZEMW884E OID ilegal {0} para o Servidor solicitado." },

        { ERR_CREATING_PARAMETER,
        "DNZEMW885E Erro criando Parâmetro para o par nome-valor: [{0}, {1}]." },

        { ERR_CREATING_RESOURCE_REPRESENTATION,
        "DNZEMW886E Erro criando representação {0} para: {1}." },

        { ERR_BAD_JSON_REQUEST,
        "DNZEMW887E Erro ao analisar a representação JSON: {0}. Corrija e entrada e tente a solicitação novamente." },

        { VALIDATION_SUCCESSFUL,
        "DNZEMW888I A validação de recurso foi bem-sucedida." },

        { VALIDATION_FAILED,
        "DNZEMW889E Validação de recurso com falha: \n{0}\nCorrija a sequência de entrada e tente a solicitação novamente." },

        { FILTER_NULL,
        "DNZEMW890E Não é possível filtrar objeto nulo: {0}.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { SYSTEM_STATE_NULL,
        "DNZEMW891E O estado do sistema especificado é nulo. Se o problema persistir, entre em contato com o Suporte de Software." },

        { COMPARE_STRING_NULL,
        "DNZEMW892E Sequência para comparar com relação a {0} foi nula.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { QUERY_PARAMETERS_NULL,
        "DNZEMW893E Os parâmetros de consulta são nulos. Se o problema persistir, entre em contato com o Suporte de Software." },

        { ERROR_MARSHALLING,
        "DNZEMW894E Erro delegando: {0} " },

        { ERROR_WRITING_JSON_STREAM,
        "DNZEMW895E Erro gravando o fluxo do JSON: {0} " },

        { ERROR_CREATING_DOM_BUILDER,
        "DNZEMW896E Erro criando os construtores DOM XML." },

        { ERROR_PARSING_XML_READER,
        "DNZEMW897E Erro analisando o XML no leitor." },

        { CANNOT_RENAME_JSON_PROPERTY,
        "DNZEMW898E Não é possível renomear a propriedade {0}, pois não existe no objeto JSON fornecido.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { PARAMETER_TABLE_DOESNT_HAVE_OPTIONS_WILL_BE_IGNORED,
        "DNZEMW900E A tabela de parâmetros chamada [{0}] não possui nenhuma opção de seleção, dessa forma, ela será ignorada." },

        { PARAMETER_TABLE_DOESNT_HAVE_HEADINGS_WILL_BE_IGNORED,
        "DNZEMW901E A tabela de parâmetros chamada [{0}] não possui nenhum cabeçalho, dessa forma, ela será ignorada." },

        { ERR_PROGRESS_NOT_FOUND,
        "DNZEMW903E Não há nenhum progresso associado com o recurso \"{0}\"\nTente a solicitação novamente." },

        { RESOURCE_OID_NULL,
        "DNZEMW904I O OID do recurso {0} é nulo. O URI para esse recurso não foi impresso." },

        { BAD_VERSION_FORMAT,
        "DNZEMW905E O formato do valor ISDAPIVersion está incorreto: {0}\nO formato é #.#.#.# Exemplo: 6.2.0.0" },

        { ERROR_VALIDATION_MISSING_ROW_VALUE,
        "DNZEMW906E O valor da linha que está sendo incluída para a chave: \"{0}\" possui um formato incorreto: \"{1}\". O formato deve ser: columnId:value;..." },

        { ERROR_VALIDATION_BAD_TABLE_COLUMN_ID,
        "DNZEMW907E O valor da linha que está sendo incluída para a chave \"{0}\" tem um columnId desconhecido especificado: \"{1}\".\nCorrija o valor e tente a solicitação novamente." },

        { ERROR_NULL_MANAGEABLE_ELEMENT,
        "DNZEMW908E Ocorreu um erro interno ao tentar incluir o recurso na persistência temporária. Tente a solicitação novamente. Se o erro persistir, entre em contato com o Suporte de Software." },

        { ERR_INVALID_OFFERING_LICENSE,
        "DNZEMW910E A licença de oferta do {0}  {1}  {2} é inválida ou expirou. Para comprar uma licença, entre em contato com o representante." },

        { JOB_SERVICE_UNAVAILABLE,
        "DNZEMW911E O serviço de tarefa não está disponível. Tente a solicitação novamente. Se o erro persistir, entre em contato com o Suporte de Software." },

        { ERR_INVALID_ADDREMOVEHOST_OPERATION,
        "DNZEMW912E Parâmetro Inválido. A inclusão e remoção do host não podem ser executadas em uma única solicitação. Corrija o valor e tente a solicitação novamente." },

        { ERR_INVALID_REMOVE_HOST,
        "DNZEMW913E Somente um host pode ser removido em uma única solicitação. Corrija o valor e tente a solicitação novamente." },

        { ERR_NULL_DATE_FILTER,
        "DNZEMW914E A cadeia para comparar contra {0} era nula. Corrija o valor e tente a solicitação novamente." },

        { ERR_NOT_OVF_PARAM,
        "DNZEMW915E [{0}] não é uma propriedade de customização válida. Corrija o valor e tente a solicitação novamente." },

        { ERR_USER_NOT_AUTH,
        "DNZEMW916E \"{0}\" não está autorizado a acessar o recurso solicitado. Tente novamente a solicitação com um usuário autorizado." },

        { ERR_ROW_NOT_VALID,
        "DNZEMW917E A linha com a chave {0} não existe na tabela {1}. Corrija a entrada e tente a solicitação novamente." },

        { ERR_MISSING_INSTANCE_ID,
        "DNZEMW918E A propriedade instanceid não foi especificada para um ou mais conjuntos de propriedades em customizationSets. Ela deve ser especificada para todos os conjuntos de propriedades em customizationSets. Corrija a entrada e tente a solicitação novamente." },

        { ERR_DUP_INSTANCE_ID,
        "DNZEMW919E A propriedade do ID da instância [{0}] foi especificada diversas vezes em customizationSets. Cada conjunto de propriedades em customizationSets deve ter uma instanceid exclusiva. Corrija a entrada e tente a solicitação novamente." },

        { ERR_WORKLOAD_INVALID_NUM2DEPLOY,
        "DNZEMW920E O valor para numberToDeploy não é válido: {0}. Ele deve ser um valor numérico maior que 0.\nCorrija a entrada e tente a solicitação novamente." },

        { ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_1,
        "DNZEMW921E Não é possível usar a construção customizationSets quando a propriedade numberToDeploy estiver configurada para 1. Corrija a entrada e tente novamente a solicitação." },

        { ERR_WORKLOAD_CUST_SETS_NUM2DEPLOY_NOT_SET,
        "DNZEMW922E Não é possível usar a construção customizationSets quandoo a propriedade numberToDeploy não estiver configurada. Corrija a entrada e tente a solicitação novamente." },

        { VALIDATION_PARAMETERS_NOT_VALID,
        "DNZEMW923E Os parâmetros de consulta [ {0} ] não são válidos para a solicitação. Corrija a entrada e tente a solicitação novamente." },

        { VALIDATION_DATA_NOT_VALID,
        "DNZEMW924E Os dados de entrada fornecidos[ {0} ] não são válidos para a solicitação. Corrija a entrada e tente a solicitação novamente." },

        { VALIDATION_DATA_NOT_VALID_FOR_PROPERTIES,
        "DNZEMW925E A propriedade fornecida {0} na matriz JSON {1} não é válida para a solicitação. Corrija a entrada e tente a solicitação novamente." },

        { JSON_UTIL_NULL_OBJECT,
        "DNZEMW926E Recebido objeto JSON nulo: {0},{1}.\nSe o problema persistir, entre em contato com o Suporte de Software." },

        { JSON_UTIL_NULL_PROPERTY_NAME,
        "DNZEMW927W Propriedade não localizada. Ignorando o par propriedade-valor: [{0},{1}]." },

        { JSON_UTIL_NULL_PROPERTY_VALUE,
        "DNZEMW928I Valor nulo localizado para a propriedade {0}. Configurando o valor como \"  {1}  \"." },

        { ERR_ADDING_ROW_TO_TABLE_JSON,
        "DNZEMW929W Erro ao incluir linha com a chave :{0} na tabela de parâmetros.\nExceção capturada: {1}." },

        { ERR_ADDING_COLUMN_PARAMETER_TO_TABLE_JSON,
        "DNZEMW930W Ocorreu um erro ao incluir o parâmetro fornecido: {0} do rótulo da coluna {1} para a tabela de parâmetros.\nExceção capturada: {2}." },

        { PARAMETER_TABLE_COLUMN_DOESNT_HAVE_PROPERTIES_WILL_BE_IGNORED,
        "DNZEMW931W A coluna {0} não tem nenhuma propriedade" },

        { DEFAULT_PARAMETERS_NOT_VALID,
        "DNZEMW932W Os parâmetros de consulta fornecidos [ {0} ] não são válidos para a solicitação quando o cabeçalho de http ISDAPIVersion não é configurado ou é configurado como 6.1.2.0 ou menos. Corrija a entrada e tente a solicitação novamente." },

        { PARAMETER_LONG_OUTSIDE_RANGE,
        "DNZEMW933E O valor especificado para a coluna {0} para o parâmetro {1} [{2}] está fora do intervalo mín./máx. para a coluna [{3}, {4}]" },

        { ERR_INVALID_OFFERING_LICENSE_ENTITLEMENT,
        "DNZEMW934E A licença da oferta é inválida ou expirou. Revise a mensagem de erro incluída :-{0} Para comprar uma licença, entre em contato com o representante." },

    };
}
