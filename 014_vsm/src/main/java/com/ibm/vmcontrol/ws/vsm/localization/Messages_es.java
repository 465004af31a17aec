/*
 * Supplies the Spanish text for this web service's log and response messages as a
 * java.util.ListResourceBundle. Each public String constant is a lookup key whose value is the
 * same as its field name, and the contents table at the bottom pairs each key with its translated
 * text, so a getString call with one of these constants returns the Spanish wording.
 * ResourceBundle reads the table through getContents the first time it is needed and keeps it in
 * its own map. That table is the only state, and nothing in this class changes it. Most texts
 * start with a message ID and hold numbered placeholders such as {0} for values supplied when the
 * text is formatted.
 */
package com.ibm.vmcontrol.ws.vsm.localization;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle chooses this class for a Spanish locale because of the _es suffix. A
 * key missing from this table is looked up in the parent bundle that getBundle links in, and
 * getString throws MissingResourceException if no bundle in the chain has the key.
 */
public class Messages_es extends ListResourceBundle {
	/**
	 * Has no row in the contents table, so it is a plain class constant and not one of this
	 * bundle's keys.
	 */
	public static final String COPYRIGHT = "Material bajo licencia - Propiedad de IBM (C) COPYRIGHT 2007, 2008 " +
			"Reservados todos los derechos. US Government Users restricted Rights - Use, " +
			"Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Fully qualified name of this class written as a literal, so it must be edited by hand if the
     * class is renamed or moved. No table row uses it as a key.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.vsm.localization.Messages_es";
    /**
     * The key's value must match the string used at lookup exactly, and it is the row in contents
     * that binds it to a text. A key with no row can only be resolved by a parent bundle. Unlike
     * the coded messages that start at LOGGER_INIT_FAILED, the texts for CREATING and the entries
     * down to ADD_DISK_CONTAINER carry no message ID.
     */
    public static final String CREATING = "CREATING";
    public static final String LIST_CUSTOM_CREATE_VS_PROPERTIES = "LIST_CUSTOM_CREATE_VS_PROPERTIES";
    public static final String LIST_CUSTOM_EDIT_VS_PROPERTIES = "LIST_CUSTOM_EDIT_VS_PROPERTIES";
    public static final String LIST_CUSTOM_EDIT_HOST_PROPERTIES = "LIST_CUSTOM_EDIT_HOST_PROPERTIES";
    /**
     * These three texts take one argument, shown in square brackets after "OID". For example,
     * formatting with "1234" ends the text with "con el OID [1234]".
     */
    public static final String CUSTOM_CREATE_VS_PROPERTIES = "CUSTOM_CREATE_VS_PROPERTIES";
    public static final String CUSTOM_EDIT_VS_PROPERTIES = "CUSTOM_EDIT_VS_PROPERTIES";
    public static final String CUSTOM_EDIT_HOST_PROPERTIES = "CUSTOM_EDIT_HOST_PROPERTIES";
    /**
     * One argument, {0}, which is placed after the colon at the end of the text.
     */
    public static final String VS_STATUS = "VS_STATUS";
    /**
     * The text contains a \n, so the message spans two lines, with the status URI {0} at the end
     * of the second line.
     */
    public static final String NEW_UPDATE_VS_JOB_STARTED = "NEW_UPDATE_VS_JOB_STARTED";
    public static final String CREATE_VS_CUSTOMIZATION = "CREATE_VS_CUSTOMIZATION";
    public static final String UPDATE_VS_CUSTOMIZATION = "UPDATE_VS_CUSTOMIZATION";
    public static final String UPDATE_HOST_CUSTOMIZATION = "UPDATE_HOST_CUSTOMIZATION";
    /**
     * Here the braces enclose the words resource and action rather than argument numbers, as the
     * other entries use. java.text.MessageFormat accepts only numeric indexes inside braces.
     */
    public static final String CAPABILITIES_DESCRIPTION = "CAPABILITIES_DESCRIPTION";
    public static final String CAPABILITIES_LABEL = "CAPABILITIES_LABEL";
    public static final String ADD_DISK_SIZE = "ADD_DISK_SIZE";
    public static final String ADD_DISK_NAME = "ADD_DISK_NAME";
    public static final String ADD_DISK_CONTAINER = "ADD_DISK_CONTAINER";
    /**
     * From here on, each text starts with a message ID made of a fixed prefix, a three-digit
     * number and a letter, followed by the translated sentence.
     */
    public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";
    public static final String SERVER_NOT_FOUND = "SERVER_NOT_FOUND";
    public static final String DATA_MODEL_ERRORS = "DATA_MODEL_ERRORS";
    public static final String NULL_HOST_OID = "NULL_HOST_OID";
    public static final String TASK_SERVICE_UNAVAILABLE = "TASK_SERVICE_UNAVAILABLE";
    public static final String BAD_HOST_OID = "BAD_HOST_OID";
    public static final String SESSION_KEY_ERROR = "SESSION_KEY_ERROR";
    /**
     * {0} receives the detail of the packing failure. The text ends with a trailing space, like
     * several other entries that end in a placeholder.
     */
    public static final String HOST_EDIT_PACKING_PROBLEM = "HOST_EDIT_PACKING_PROBLEM";
    /**
     * Takes two arguments, the host as {0} and the cause as {1}. For example, ("h1", "timeout")
     * gives "DNZEMW011E Error al actualizar el host h1: timeout ", trailing space included.
     */
    public static final String ERROR_UPDATING_HOST = "ERROR_UPDATING_HOST";
    public static final String ERR_SERVER_WAS_NULL = "ERR_SERVER_WAS_NULL";
    public static final String ERR_NULL_SERVER_ACTIVATION = "ERR_NULL_SERVER_ACTIVATION";
    public static final String ERR_VIRT_SERVER_WAS_NULL = "ERR_VIRT_SERVER_WAS_NULL";
    public static final String ERR_NULL_VIRT_SERVER_ACTIVATION = "ERR_NULL_VIRT_SERVER_ACTIVATION";
    /**
     * Contains no placeholder, so the text is returned exactly as written and any arguments passed
     * with it are not used.
     */
    public static final String ERR_USMI_ADAPTER_INSTANTIATION = "ERR_USMI_ADAPTER_INSTANTIATION";
    public static final String ERR_ME_SERVICE_UNAVAILABLE = "ERR_ME_SERVICE_UNAVAILABLE";
    public static final String ERR_CREATING_QUERY = "ERR_CREATING_QUERY";
    /**
     * Each WARN_ key in this class has an ID ending in W (019W, 026W, 113W), while the ERR_ keys
     * end in E.
     */
    public static final String WARN_MESSAGE_EXCEPTION_CAUGHT = "WARN_MESSAGE_EXCEPTION_CAUGHT";
    public static final String ERR_GROUP_SERVICE_UNAVAILABLE = "ERR_GROUP_SERVICE_UNAVAILABLE";
    public static final String ERR_BAD_GROUP = "ERR_BAD_GROUP";
    public static final String ERR_NULL_OID_LIST = "ERR_NULL_OID_LIST";
    public static final String ERR_VIRTUALIZATION_SERVICE_ERROR = "ERR_VIRTUALIZATION_SERVICE_ERROR";
    /**
     * Its text is the same sentence as ERR_VIRTUALIZATION_SERVICE_ERROR, with {0} in the same
     * place. Only the message ID differs.
     */
    public static final String ERR_NO_VIRTUAL_PROPS = "ERR_NO_VIRTUAL_PROPS";
    /**
     * The text is two literals joined with +, which the compiler folds into one constant. The
     * space after the semicolon at the end of the first piece is what separates the two clauses.
     */
    public static final String ERR_DIRECTOR_TASKS_UNAVAILABLE = "ERR_DIRECTOR_TASKS_UNAVAILABLE";
    public static final String WARN_BAD_VS_FOR_HOST = "WARN_BAD_VS_FOR_HOST";
    /**
     * The \" escapes put literal double quotes around the action name in {0}. The same style is
     * used in many later entries.
     */
    public static final String ERR_INVALID_ACTION = "ERR_INVALID_ACTION";
    public static final String ERR_SERVER_NOT_FOUND = "ERR_SERVER_NOT_FOUND";
    public static final String ERR_DIRECTOR_SERVICE_ERROR = "ERR_DIRECTOR_SERVICE_ERROR";
    /**
     * In the WRITE_HOST group, {0} is the host and {1} is the writer it was being written to. The
     * two MARSHAL entries use only {0}.
     */
    public static final String ERR_MARSHAL_HOST_JSON = "ERR_MARSHAL_HOST_JSON";
    public static final String ERR_WRITING_HOST_JSON = "ERR_WRITING_HOST_JSON";
    public static final String ERR_WRITING_HOST_TEXT = "ERR_WRITING_HOST_TEXT";
    public static final String ERR_MARSHAL_HOST_XML = "ERR_MARSHAL_HOST_XML";
    public static final String ERR_WRITING_HOST_XML = "ERR_WRITING_HOST_XML";
    /**
     * The three collection entries here take no argument. Each names only the target format: JSON,
     * text or XML.
     */
    public static final String ERR_MARSHAL_HOSTS_JSON = "ERR_MARSHAL_HOSTS_JSON";
    public static final String ERR_MARSHAL_HOSTS_TEXT = "ERR_MARSHAL_HOSTS_TEXT";
    public static final String ERR_MARSHAL_HOSTS_XML = "ERR_MARSHAL_HOSTS_XML";
    public static final String ERR_MARSHAL_OPERATION_JSON = "ERR_MARSHAL_OPERATION_JSON";
    public static final String ERR_MARSHAL_VS_JSON = "ERR_MARSHAL_VS_JSON";
    public static final String ERR_WRITING_VS_JSON = "ERR_WRITING_VS_JSON";
    /**
     * The rejected input is shown inside square brackets, so an empty value still appears as [] in
     * the message.
     */
    public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";
    public static final String ERR_MARSHAL_VSS_JSON = "ERR_MARSHAL_VSS_JSON";
    public static final String ERR_MARSHAL_VSS_TEXT = "ERR_MARSHAL_VSS_TEXT";
    public static final String ERR_MARSHAL_VSS_XML = "ERR_MARSHAL_VSS_XML";
    public static final String ERR_WRITING_VS_TEXT = "ERR_WRITING_VS_TEXT";
    public static final String ERR_MARSHAL_VS_XML = "ERR_MARSHAL_VS_XML";
    public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
    /**
     * Takes three arguments, with two spaces between {0} and {1}. For example, ("a", "b", "c")
     * gives "...la representación a  b: c ".
     */
    public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION";
    public static final String ERR_CREATING_VS_WRITE_REP = "ERR_CREATING_VS_WRITE_REP";
    /**
     * A generic fallback whose only variable part is {0}, placed after the colon.
     */
    public static final String ERR_EXCEPTION_THROWN = "ERR_EXCEPTION_THROWN";
    /**
     * Takes two arguments: {0} is the job, shown in brackets, and {1} is the status URI on the
     * second line that follows the \n.
     */
    public static final String MSG_NEW_DELETE_VS_JOB_STARTED = "MSG_NEW_DELETE_VS_JOB_STARTED";
    public static final String NO_NAME_CREATE_VS = "NO_NAME_CREATE_VS";
    public static final String NO_VS_IN_HOST = "NO_VS_IN_HOST";
    /**
     * {0} is the server and {1} is the last creation activation. Both are separated by " : "
     * exactly as written in the text.
     */
    public static final String LAST_VS_CREATION_ON_HOST = "LAST_VS_CREATION_ON_HOST";
    public static final String ERR_NULL_VA = "ERR_NULL_VA";
    public static final String ERR_NULL_TARGET_HOST = "ERR_NULL_TARGET_HOST";
    /**
     * {0} receives the detail of the packing failure for the create parameters. ERR_CREATE_VS
     * below instead takes the target as {0} and the cause as {1}.
     */
    public static final String VS_CREATE_PACKING_PROBLEM = "VS_CREATE_PACKING_PROBLEM";
    public static final String ERR_CREATE_VS = "ERR_CREATE_VS";
    public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
    public static final String VS_OID_NOT_FOUND = "VS_OID_NOT_FOUND";
    public static final String ERR_NO_CACHING_SUPPORT = "ERR_NO_CACHING_SUPPORT";
    public static final String ERR_UPDATING_VS = "ERR_UPDATING_VS";
    /**
     * The state IDs 8 and 5 in this text, and in ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED,
     * are literal characters rather than placeholders. The message does not follow any runtime
     * list of allowed states, and only {0}, the rejected ID, changes.
     */
    public static final String ERR_UNSUPPORTED_STATE = "ERR_UNSUPPORTED_STATE";
    public static final String VS_DELETE_PACKING_PROBLEM = "VS_DELETE_PACKING_PROBLEM";
    /**
     * Takes three arguments: the parameter name in brackets as {0}, its ID as {1}, and the
     * offending property in brackets as {2}.
     */
    public static final String WARN_EMPTY_PROP = "WARN_EMPTY_PROP";
    /**
     * Takes three arguments in order: the server {0}, the host {1}, and the location of the
     * creation status {2}.
     */
    public static final String DELETE_VS_CREATION = "DELETE_VS_CREATION";
    public static final String NEW_UPDATE_HOST_JOB_STARTED = "NEW_UPDATE_HOST_JOB_STARTED";
    /**
     * Has the same two-argument layout as MSG_NEW_DELETE_VS_JOB_STARTED: the job in brackets, then
     * the URI after the line break.
     */
    public static final String NEW_CREATE_VS_JOB_STARTED = "NEW_CREATE_VS_JOB_STARTED";
    /**
     * The text is three concatenated literals. Each piece except the last ends in a space so the
     * words stay separated, and the \n starts a second line that ends with the URI {0}.
     */
    public static final String UPDATE_VS_JOB_ALREADY_STARTED = "UPDATE_VS_JOB_ALREADY_STARTED";
    /**
     * The key string keeps the exact spelling of the field name. Any bundle that should answer
     * this lookup needs a row with that same spelling.
     */
    public static final String ERROR_NOT_A_JSON_CONNETION = "ERROR_NOT_A_JSON_CONNETION";
    public static final String ERROR_NOT_A_VALID_PORT = "ERROR_NOT_A_VALID_PORT";
    public static final String ERROR_PARSING_JSON_STRING = "ERROR_PARSING_JSON_STRING";
    public static final String ERROR_WRITING_JSON_OBJECT = "ERROR_WRITING_JSON_OBJECT";
    public static final String ERROR_CONNECTION_NOT_FOUND = "ERROR_CONNECTION_NOT_FOUND";
    /**
     * Its text is the message ID followed by the key word itself, with no translated sentence.
     */
    public static final String SUCCESS= "SUCCESS";
    
    
    /**
     * Both validation texts show {0}, the field name or host, inside escaped double quotes.
     */
    public static final String ERROR_VALIDATION_MISSING_FIELD= "ERROR_VALIDATION_MISSING_FIELD";
    public static final String ERROR_VALIDATION_HOST_NOT_FOUND= "ERROR_VALIDATION_HOST_NOT_FOUND";
    
    // Power management error keys:
    public static final String ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE = "ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE";
    /**
     * {0} is the requested state, shown in quotes after the two allowed values that are written
     * into the text.
     */
    public static final String ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED = "ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED";
    
    // Power management success message keys:
    public static final String SUCCESS_POWERING_ON_VS= "SUCCESS_POWERING_ON_VS";
    public static final String SUCCESS_POWERING_OFF_VS= "SUCCESS_POWERING_OFF_VS";
    public static final String SUCCESS_RESTARTING_VS= "SUCCESS_RESTARTING_VS";
    public static final String SUCCESS_POWER_ON_ALL_VS= "SUCCESS_POWER_ON_ALL_VS";
    /**
     * {0} is the server's current state, shown in quotes. The quoted word ON in the text is
     * literal.
     */
    public static final String ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON";
    public static final String SUCCESS_POWER_OFF_ALL_VS= "SUCCESS_POWER_OFF_ALL_VS";
    public static final String ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON";
    public static final String SUCCESS_SUSPEND_ALL_VS= "SUCCESS_SUSPEND_ALL_VS";
    /**
     * This text quotes the literal word OFF, and {0} again gives the current state.
     */
    public static final String ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF = "ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF";
    public static final String SUCCESS_RESUME_ALL_VS= "SUCCESS_RESUME_ALL_VS";
    
    // Power management other error message keys:
    public static final String ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL = "ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL";
    /**
     * Takes two arguments: the server in quotes as {0} and the error detail as {1}.
     */
    public static final String ERROR_INITIALIZING_POWER_MANAGEMENT_TASK = "ERROR_INITIALIZING_POWER_MANAGEMENT_TASK";
    
    public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL";
    
    /**
     * Has the same two-argument layout as the other job-started messages: the job number in
     * brackets, then the status URI on the next line.
     */
    public static final String MSG_REPLACE_VERSION_JOB_NUMBER_STARTED = "MSG_REPLACE_VERSION_JOB_NUMBER_STARTED";
    public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
    /**
     * {0} receives the detail of the failure while packing the replace-version parameters.
     */
    public static final String ERR_PACKING_REPLACE_VERSION_PARAMS = "ERR_PACKING_REPLACE_VERSION_PARAMS";
    /**
     * Takes two arguments, both shown in escaped quotes: the input that holds the OID as {0} and
     * the rejected OID as {1}.
     */
    public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
    /**
     * The text is built from two concatenated literals. The space at the end of the first piece
     * keeps "Entrada de sustitución" apart from the rest, and the input appears in brackets.
     */
    public static final String ERR_INVALID_VA = "ERR_INVALID_VA";

    /**
     * Returns the static table itself rather than a copy. ListResourceBundle reads it into its
     * lookup map on first use and throws NullPointerException if any key or value in it is null.
     */
    @Override
    public Object [][] getContents () { return contents;}

    static private final Object [][] contents =
            {{CREATING,		"Creaci\u00f3n"},
    
    		{ LIST_CUSTOM_CREATE_VS_PROPERTIES, "Enumera las propiedades de personalizaci\u00f3n para crear un servidor virtual en este host." },
    		{ LIST_CUSTOM_EDIT_VS_PROPERTIES, "Enumera las propiedades de personalizaci\u00f3n para actualizar este servidor virtual." },
    		{ LIST_CUSTOM_EDIT_HOST_PROPERTIES, "Enumera las propiedades de personalizaci\u00f3n para actualizar este host." },
    		
    		{ CUSTOM_CREATE_VS_PROPERTIES, "Propiedades de virtualizaci\u00f3n personalizables para crear un servidor virtual en el host con el OID [{0}]" },
            { CUSTOM_EDIT_VS_PROPERTIES, "Propiedades de virtualizaci\u00f3n personalizables para actualizar un servidor virtual con el OID [{0}]" },
            { CUSTOM_EDIT_HOST_PROPERTIES, "Propiedades de virtualizaci\u00f3n personalizables para actualizar un host con el OID [{0}]" },
    		
    		{VS_STATUS, "El estado del servidor virtual es: {0}"}, 
            {NEW_UPDATE_VS_JOB_STARTED, "Se ha iniciado la activaci\u00f3n de un nuevo trabajo para actualizar el servidor virtual.\n Consulte el siguiente URI para obtener informaci\u00f3n sobre el estado de activaci\u00f3n del trabajo: {0}"},
            {CREATE_VS_CUSTOMIZATION, "Personalizaci\u00f3n de un nuevo servidor virtual."},
            {UPDATE_VS_CUSTOMIZATION, "Personalizaci\u00f3n para editar un servidor virtual."},
            {UPDATE_HOST_CUSTOMIZATION, "Personalizaci\u00f3n para editar un host."},
            {CAPABILITIES_DESCRIPTION, "Prestaciones obtenidas mediante GET /vsm/capabilities/{resource}/{action}"},
            {CAPABILITIES_LABEL, "Prestaciones de Web Services"},
    		{ADD_DISK_SIZE, "Tama\u00f1o deseado del nuevo disco virtual."},
    		{ADD_DISK_NAME, "Nombre del disco virtual que se va a crear."},
    		{ADD_DISK_CONTAINER, "Contenedor de almacenamiento que se va a utilizar para crear un disco virtual."},
    		
			{LOGGER_INIT_FAILED, "DNZEMW003E La inicializaci\u00f3n del registrador {0} ha fallado."},
			
			{SERVER_NOT_FOUND, "DNZEMW004E No se ha encontrado el servidor: {0}."},
			{DATA_MODEL_ERRORS, "DNZEMW005E Se han producido problemas al recuperar hosts del modelo de datos USMi."},
			{NULL_HOST_OID, "DNZEMW006E El OID de host es nulo."},
			{TASK_SERVICE_UNAVAILABLE, "DNZEMW007E El servicio de tarea no est\u00e1 disponible."},
			{BAD_HOST_OID, "DNZEMW008E No se ha encontrado ning\u00fan host con el OID {0}."},
			{SESSION_KEY_ERROR, "DNZEMW009E Error al crear la clave de sesi\u00f3n."},
			{HOST_EDIT_PACKING_PROBLEM, "DNZEMW010E Error al empaquetar los par\u00e1metros para editar el host de virtualizaci\u00f3n: {0} " },
			{ERROR_UPDATING_HOST, "DNZEMW011E Error al actualizar el host {0}: {1} "},
			
			{ERR_SERVER_WAS_NULL, "DNZEMW012E El servidor era nulo."},
			{ERR_NULL_SERVER_ACTIVATION, "DNZEMW013E La activaci\u00f3n del servidor {0} fue nula."},
			{ERR_VIRT_SERVER_WAS_NULL, "DNZEMW014E El servidor virtual fue nulo."},
			{ERR_NULL_VIRT_SERVER_ACTIVATION, "DNZEMW015E La activaci\u00f3n del servidor virtual {0} fue nula."},
			{ERR_USMI_ADAPTER_INSTANTIATION, "DNZEMW016E Error al crear la instancia de adaptador USMi. No se encontr\u00f3 el IGroupService; es posible que no funcione parte de la funcionalidad."},
			{ERR_ME_SERVICE_UNAVAILABLE, "DNZEMW017E El servicio de elementos manejables no est\u00e1 disponible."},
			{ERR_CREATING_QUERY, "DNZEMW018E Se ha producido un error inesperado al crear los criterios de consulta."},
			{WARN_MESSAGE_EXCEPTION_CAUGHT, "DNZEMW019W Se ha detectado la excepci\u00f3n MessageException en VSM Web Services: {0} "},
			{ERR_GROUP_SERVICE_UNAVAILABLE, "DNZEMW020E El servicio de grupo no est\u00e1 disponible."},
			{ERR_BAD_GROUP, "DNZEMW021E El grupo {0} no existe."},
			{ERR_NULL_OID_LIST, "DNZEMW022E La lista de ID de objeto fue nula."},
			{ERR_VIRTUALIZATION_SERVICE_ERROR, "DNZEMW023E Se ha producido un error del servicio de virtualizaci\u00f3n: {0} "},
			{ERR_NO_VIRTUAL_PROPS, "DNZEMW024E Se ha producido un error del servicio de virtualizaci\u00f3n: {0} "},
			{ERR_DIRECTOR_TASKS_UNAVAILABLE, "DNZEMW025E Los servicios de tareas de Director no est\u00e1n disponibles; " +
					"es posible que algunas operaciones no funcionen."},
			{WARN_BAD_VS_FOR_HOST, "DNZEMW026W Error al recuperar los servidores virtuales del host: {0}."},
			{ERR_INVALID_ACTION, "DNZEMW027E \"{0}\" no es una operaci\u00f3n de virtualizaci\u00f3n v\u00e1lida en IBM Systems Director VMControl Express Edition."},
			
			
			{ERR_SERVER_NOT_FOUND, "DNZEMW029E No se ha encontrado el servidor {0}."},
			{ERR_DIRECTOR_SERVICE_ERROR, "DNZEMW031E El servicio de virtualizaci\u00f3n de Director ha producido un error: {0} "},
			
			// WRITE_HOST
			{ERR_MARSHAL_HOST_JSON, "DNZEMW040E Error al ordenar el host: {0} en JSON."},
			{ERR_WRITING_HOST_JSON, "DNZEMW041E Error de grabaci\u00f3n de JSON del host: {0} en el grabador {1} " },
			{ERR_WRITING_HOST_TEXT, "DNZEMW042E Error de grabaci\u00f3n de texto del host: {0} en el grabador {1} " },
			{ERR_MARSHAL_HOST_XML, "DNZEMW043E Error al ordenar el host : {0} en XML."},
			{ERR_WRITING_HOST_XML, "DNZEMW044E Error de grabaci\u00f3n de XML del host: {0} en el grabador {1} " },
			
			// WRITE_HOSTS
			{ERR_MARSHAL_HOSTS_JSON, "DNZEMW045E Error al ordenar la colecci\u00f3n de hosts en JSON."},
			{ERR_MARSHAL_HOSTS_TEXT, "DNZEMW046E Error al ordenar la colecci\u00f3n de hosts en texto."},
			{ERR_MARSHAL_HOSTS_XML, "DNZEMW047E Error al ordenar la colecci\u00f3n de hosts en XML."},
			
			// OPERATION JSON
			{ERR_MARSHAL_OPERATION_JSON, "DNZEMW049E Error al ordenar las operaciones de {0} en JSON."},
			
			// WRITE_VS
			{ERR_MARSHAL_VS_JSON, "DNZEMW063E Error al ordenar el servidor virtual: {0} en JSON."},
			{ERR_WRITING_VS_JSON, "DNZEMW064E Error de grabaci\u00f3n de JSON del servidor virtual: {0} en el grabador {1} "},
			{ERR_INVALID_STATE, "DNZEMW065E Es necesario que el estado sea el ID de la enumeraci\u00f3n del estado operativo. Estado de entrada: [{0}]."},
			
			//WRITE_VSS
			{ERR_MARSHAL_VSS_JSON, "DNZEMW066E Error al ordenar la colecci\u00f3n de servidores virtuales en JSON."},
			{ERR_MARSHAL_VSS_TEXT, "DNZEMW067E Error al ordenar la colecci\u00f3n de servidores virtuales en texto."},
			{ERR_MARSHAL_VSS_XML, "DNZEMW068E Error al ordenar la colecci\u00f3n de servidores virtuales en XML."},
			{ERR_WRITING_VS_TEXT, "DNZEMW069E Error de grabaci\u00f3n de texto del servidor virtual: {0} en el grabador {1} "},
			
			{ERR_MARSHAL_VS_XML, "DNZEMW070E Error al ordenar el servidor virtual: {0} en XML."},
			{ERR_NULL_MEDIA_TYPE, "DNZEMW072E El tipo de medio es nulo."},
			{ERROR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW076E Error al crear la representaci\u00f3n {0}  {1}: {2} "},
			{ERR_CREATING_VS_WRITE_REP, "DNZEMW078E Error al crear la representaci\u00f3n de servidor virtual {0}: {1} "},
			
			// GENERIC
			{ERR_EXCEPTION_THROWN, "DNZEMW085E Excepci\u00f3n emitida: {0} "},
			
			{MSG_NEW_DELETE_VS_JOB_STARTED, "DNZEMW098I Se ha iniciado el nuevo trabajo \"Suprimir servidor virtual\" [{0}].\n Consulte el siguiente URI para conocer el estado: {1} "},
			{NO_NAME_CREATE_VS, "DNZEMW099E Es necesario especificar la propiedad \"name\" para crear un servidor virtual."},
			{NO_VS_IN_HOST, "DNZEMW100E No hay ning\u00fan servidor virtual en el host: {0} "},
			{LAST_VS_CREATION_ON_HOST, "DNZEMW101I La \u00faltima activaci\u00f3n de creaci\u00f3n de VS para el servidor: {0} es : {1} "},
			{ERR_NULL_VA, "DNZEMW102E El servidor virtual es nulo."},
			{ERR_NULL_TARGET_HOST, "DNZEMW103E El host de destino es nulo."},
			{VS_CREATE_PACKING_PROBLEM, "DNZEMW104E Error al empaquetar los par\u00e1metros de creaci\u00f3n de servidor virtual: {0} "},
			{ERR_CREATE_VS, "DNZEMW105E Error al crear el servidor virtual en {0}: {1} "},
			{ERR_NULL_VA_OID, "DNZEMW106E El OID de servidor virtual es nulo."},
			{VS_OID_NOT_FOUND, "DNZEMW107E No se ha encontrado el servidor virtual con el OID {0}."},
			{ERR_NO_CACHING_SUPPORT, "DNZEMW108E No existe ning\u00fan soporte para copiar en cach\u00e9 esta tarea: {0} "},
			{ERR_UPDATING_VS, "DNZEMW109E Error al actualizar el servidor virtual {0}: {1} "},
			{ERR_UNSUPPORTED_STATE, "DNZEMW110E El ID de estado {0} no est\u00e1 soportado. Las \u00fanicas transiciones de estado " +
			"permitidas son a Iniciado (8) y a Detenido (5)."},
			{VS_DELETE_PACKING_PROBLEM, "DNZEMW111E Error al empaquetar los par\u00e1metros de eliminaci\u00f3n de servidor virtual: {0} "},
			{WARN_EMPTY_PROP, "DNZEMW113W Se ha detectado una propiedad sin nombre o vac\u00eda en el par\u00e1metro [{0}] con el ID {1}. Propiedad: [{2}]"},
			{DELETE_VS_CREATION, "DNZEMW114E Se estaba creando el servidor {0} en el host {1}. Su estado de creaci\u00f3n puede encontrarse aqu\u00ed: {2}. El servidor virtual se ha eliminado."},
			{NEW_UPDATE_HOST_JOB_STARTED,
				"DNZEMW115I Se ha iniciado la activaci\u00f3n de un nuevo trabajo para actualizar el host.\n Consulte el siguiente URI para obtener informaci\u00f3n sobre el estado del trabajo: {0} "},
			{NEW_CREATE_VS_JOB_STARTED,
				"DNZEMW116I Se ha iniciado el nuevo trabajo \"Crear servidor virtual\" [{0}].\n Consulte el siguiente URI para conocer el estado: {1} "},
			{UPDATE_VS_JOB_ALREADY_STARTED,
				"DNZEMW117I Ya se ha iniciado la activaci\u00f3n de trabajo para actualizar " +
						"esta servidor virtual.\n Consulte el siguiente URI para obtener informaci\u00f3n sobre el " +
						"estado de activaci\u00f3n del trabajo: {0}"},
			{ERROR_NOT_A_JSON_CONNETION, "DNZEMW119E La serie JSON proporcionada no es una \"conexi\u00f3n\": {0} "},
			{ERROR_NOT_A_VALID_PORT, "DNZEMW120E El puerto de conexi\u00f3n proporcionado no es v\u00e1lido: {0} "},
			{ERROR_PARSING_JSON_STRING, "DNZEMW121E Error al analizar la serie JSON: {0} "},
			{ERROR_WRITING_JSON_OBJECT, "DNZEMW122E Error de grabaci\u00f3n de serie JSON \"{0}\" para el objeto: {1} "},
			{ERROR_CONNECTION_NOT_FOUND, "DNZEMW123E No se ha encontrado la conexi\u00f3n \"{0}\"."},
			{SUCCESS, "DNZEMW123I SUCCESS"},
			
			{ERROR_VALIDATION_MISSING_FIELD,"DNZEMW124E Falta el par\u00e1metro necesario \"{0}\"."},
			{ERROR_VALIDATION_HOST_NOT_FOUND,"DNZEMW125E No se encuentra el host \"{0}\"."},
			
			// Power Management error messages start at DNZEMW126:
			{ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE,
			 "DNZEMW126E El servicio solo puede actualizar el estado o las propiedades de un servidor virtual, pero no ambos. Se han especificado un estado nuevo y unas propiedades nuevas."},
			{ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED,
			 "DNZEMW127E No se permite la solicitud de cambio de estado de alimentaci\u00f3n del servidor virtual. Los estados v\u00e1lidos son 8 (iniciado) y 5 (detenido); el estado solicitado fue: \"{0}\"."},
			{SUCCESS_POWERING_ON_VS,
				"DNZEMW128I Encendido del servidor virtual: \"{0}\"."},
			{SUCCESS_POWERING_OFF_VS,
				"DNZEMW129I Apagado del servidor virtual: \"{0}\"."},
			{SUCCESS_RESTARTING_VS,
				"DNZEMW130I Reinicio del servidor virtual: \"{0}\"."},
			{SUCCESS_POWER_ON_ALL_VS,
				"DNZEMW131I Encendido de todos los servidores virtuales en el host: \"{0}\"."},
			{ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON,
				"DNZEMW131E No se puede reiniciar un servidor virtual que no est\u00e1 encendido (\"ON\"). El estado actual: \"{0}\"."},
			{SUCCESS_POWER_OFF_ALL_VS,
				"DNZEMW132I Apagado de todos los servidores virtuales en el host: \"{0}\"."},
			{ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON,
				"DNZEMW132E No se puede apagar un servidor virtual que no est\u00e1 encendido (\"ON\"). El estado actual: \"{0}\"."},
			{SUCCESS_SUSPEND_ALL_VS,
				"DNZEMW133I Suspensi\u00f3n de todos los servidores virtuales en el host: \"{0}\"."},
			{ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF,
				"DNZEMW133E No se puede encender un servidor virtual que no est\u00e1 apagado (\"OFF\"). El estado actual: \"{0}\"."},
			{SUCCESS_RESUME_ALL_VS,
				"DNZEMW134I Reanudaci\u00f3n de todos los servidores virtuales en el host: \"{0}\"."},
			{ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL,
					"DNZEMW134E El servidor \"{0}\" no est\u00e1 en el modelo de datos."},
			{ERROR_INITIALIZING_POWER_MANAGEMENT_TASK,
				"DNZEMW135E Error al inicializar la tarea de gesti\u00f3n de alimentaci\u00f3n del servidor \"{0}\". Error: {1} "},
			
			
			{RESOURCE_OID_NULL, "DNZEMW136I El OID {0} de recurso es nulo. No se imprimi\u00f3 el URI de este recurso."},
			{MSG_REPLACE_VERSION_JOB_NUMBER_STARTED, "DNZEMW137I El nuevo trabajo \"Sustituir versi\u00f3n\" [{0}] se ha iniciado.\n Consulte el siguiente URI para conocer el estado: {1} "},
			
			{ERR_TASK_NOT_FOUND, "DNZEMW138E Tarea no disponible: {0}."},
			{ERR_PACKING_REPLACE_VERSION_PARAMS, "DNZEMW139E Problema al empaquetar los par\u00e1metros de la sustituci\u00f3n con versi\u00f3n: {0} "},
			
			{ERR_INVALID_OID, "DNZEMW140E \"{0}\" contiene un OID no v\u00e1lido: \"{1}\" "},
			{ERR_INVALID_VA, "DNZEMW141E Sustituci\u00f3n de dispositivo virtual necesita ser un OID v\u00e1lido. Entrada de sustituci\u00f3n " +
					                    "de dispositivo virtual: [{0}]."},
	};
}
