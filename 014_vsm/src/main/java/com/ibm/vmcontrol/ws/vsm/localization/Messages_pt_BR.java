package com.ibm.vmcontrol.ws.vsm.localization;

import java.util.ListResourceBundle;

/**
 * Brazilian Portuguese texts for the VSM web service messages. ResourceBundle.getBundle picks this
 * class for the pt_BR locale by the suffix of its name, so the package and class name must stay as
 * they are for the lookup to find it. A key this class lacks is looked up in the parent bundles of
 * the chain. A key found in none of them makes getString throw MissingResourceException.
 */
public class Messages_pt_BR extends ListResourceBundle {
	
	/**
	 * Legal notice kept as a plain public constant. It is not listed in CONTENTS, so no bundle
	 * lookup ever returns it.
	 */
	static final public String COPYRIGHT = 
	    "Materiais Licenciados - Propriedade da IBM " +
	    "(C) COPYRIGHT 2007, 2008. Todos os Direitos Reservados. Direitos Restritos " +
	    "para Usuários do Governo dos Estados Unidos - Uso, duplicação ou " +
	    "divulgação restritos pelo documento GSA ADP Schedule Contract com a " +
	    "IBM Corp.";
	
	/**
	 * Fully qualified name of this class, written as a literal. Nothing ties it to the real name,
	 * so moving or renaming the class means changing this string by hand.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.vsm.localization.Messages_pt_BR";	
	
	////////////////////////////////////////////////
	//////////////// Data Model Constants
	////////////////////////////////////////////////	
	
	/** The word <b>Creating</b> for when a Virtual Server is being created. */
	public static final String CREATING = "CREATING";
	
	
	////////////////////////////////////////////////
	//////////////// Info Logger Constants
	////////////////////////////////////////////////	
	
	/** Text indicating the beginning of a list of customizable properties for the operation [Create VS]. */
	public static final String LIST_CUSTOM_CREATE_VS_PROPERTIES = "LIST_CUSTOM_CREATE_VS_PROPERTIES";

	/** Text indicating the beginning of a list of customizable properties for the operation [Edit VS]. */
	public static final String LIST_CUSTOM_EDIT_VS_PROPERTIES = "LIST_CUSTOM_EDIT_VS_PROPERTIES";

	/** Text indicating the beginning of a list of customizable properties for the operation [Edit Host]. */
	public static final String LIST_CUSTOM_EDIT_HOST_PROPERTIES = "LIST_CUSTOM_EDIT_HOST_PROPERTIES";
	
	/** The customizable properties for the Create VS operation. */
	public static final String CUSTOM_CREATE_VS_PROPERTIES = "CUSTOM_CREATE_VS_PROPERTIES";
	
	/** The customizable properties for the Edit VS operation. */
	public static final String CUSTOM_EDIT_VS_PROPERTIES = "CUSTOM_EDIT_VS_PROPERTIES";
	
	/** The customizable properties for the Edit Host operation. */
	public static final String CUSTOM_EDIT_HOST_PROPERTIES = "CUSTOM_EDIT_HOST_PROPERTIES";
	
	/** Describes a current Virtual Server's status. */
	public static final String VS_STATUS = "VS_STATUS";
	
	/** New Virtual Server update task started. */
	public static final String NEW_UPDATE_VS_JOB_STARTED = "NEW_UPDATE_VS_JOB_STARTED";
	
	/** Customization properties for Create Virtual Server. */
	public static final String CREATE_VS_CUSTOMIZATION = "CREATE_VS_CUSTOMIZATION";
	
	/**Customization properties for Update Virtual Server. */
	public static final String UPDATE_VS_CUSTOMIZATION = "UPDATE_VS_CUSTOMIZATION";
	
	/**Customization properties for Update Host. */
	public static final String UPDATE_HOST_CUSTOMIZATION = "UPDATE_HOST_CUSTOMIZATION";
	
	/**Description for the getCapabilities() operations. */
	public static final String CAPABILITIES_DESCRIPTION = "CAPABILITIES_DESCRIPTION";
	
	/** Heading for the Web Services capabilities. */
	public static final String CAPABILITIES_LABEL = "CAPABILITIES_LABEL";
	
	/** Size of the disk to add */
	public static final String ADD_DISK_SIZE = "ADD_DISK_SIZE";
	
	/** Name of the disk to add */
	public static final String ADD_DISK_NAME = "ADD_DISK_NAME";
	
	/** Name of the storage container to add the disk to */
	public static final String ADD_DISK_CONTAINER = "ADD_DISK_CONTAINER";
	
	
	////////////////////////////////////////////////
	//////////////// Default Message Constants
	////////////////////////////////////////////////
	
	/** Error indicating something went wrong trying to create the message logger. */
	public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";
	
	/** Could not find the specified server. */
	public static final String SERVER_NOT_FOUND = "SERVER_NOT_FOUND";

	/** There was a problem retrieving hosts from the data model. */
	public static final String DATA_MODEL_ERRORS = "DATA_MODEL_ERRORS";
    
	/** The Host OID was null */
	public static final String NULL_HOST_OID = "NULL_HOST_OID";

    /** The system's Task Service is unavailable. */
    public static final String TASK_SERVICE_UNAVAILABLE = "TASK_SERVICE_UNAVAILABLE";

	/** A Host with the ID <em>{some OID}</em> was not found. */
	public static final String BAD_HOST_OID = "BAD_HOST_OID";	
	
	/** An error was caught creating the key. */
	public static final String SESSION_KEY_ERROR = "SESSION_KEY_ERROR";
	
	/** There was a problem packing the host edit virtualization parameters */
	public static final String HOST_EDIT_PACKING_PROBLEM = 
	    "HOST_EDIT_PACKING_PROBLEM";
	
	/** There was an error updating the host */
	public static final String ERROR_UPDATING_HOST ="ERROR_UPDATING_HOST";
	
	/** The server was null */
	public static final String ERR_SERVER_WAS_NULL = "ERR_SERVER_WAS_NULL";	
	
	/** The activation was null for the server */
	public static final String ERR_NULL_SERVER_ACTIVATION = "ERR_NULL_SERVER_ACTIVATION";	
		
	/** The virtual server was null */
	public static final String ERR_VIRT_SERVER_WAS_NULL = "ERR_VIRT_SERVER_WAS_NULL";	
	
	/** The activation was null for the virtual server */
	public static final String ERR_NULL_VIRT_SERVER_ACTIVATION = 
		"ERR_NULL_VIRT_SERVER_ACTIVATION";	
	
	/** Warning indicating some functionality may be lost because the USM Instance Adapater did not get an IGroupService. */
	public static final String ERR_USMI_ADAPTER_INSTANTIATION = "ERR_USMI_ADAPTER_INSTANTIATION";

	/** The System ManagedElementService is unavailable. */
	public static final String ERR_ME_SERVICE_UNAVAILABLE = "ERR_ME_SERVICE_UNAVAILABLE";
	
	/** An unexpected error occurred while creating search criteria. */
	public static final String ERR_CREATING_QUERY = "ERR_CREATING_QUERY";
	
	/** A MessageException was throw from the VSM Web Services. */
	public static final String WARN_MESSAGE_EXCEPTION_CAUGHT = "WARN_MESSAGE_EXCEPTION_CAUGHT";
	
	/** The system GroupService is unavailable. */
    public static final String ERR_GROUP_SERVICE_UNAVAILABLE = "ERR_GROUP_SERVICE_UNAVAILABLE";
    
    /** The group <em>{some OID}</em> was not found. */
    public static final String ERR_BAD_GROUP = "ERR_BAD_GROUP";
    
    /** Error indicating the ObjectList IDs were null. */
	public static final String ERR_NULL_OID_LIST = "ERR_NULL_OID_LIST";	
	
	/** An error occurred in the virtualization service: <b>Message Text</b> */
	public static final String ERR_VIRTUALIZATION_SERVICE_ERROR = 
		"ERR_VIRTUALIZATION_SERVICE_ERROR";
	
	/** 
	 * A message indicating that the actual virtualization properties were <code>null</code>.
	 */
	public static final String ERR_NO_VIRTUAL_PROPS = "ERR_NO_VIRTUAL_PROPS";
	
    /** The system's Director Tasks are unavailable. */
    public static final String ERR_DIRECTOR_TASKS_UNAVAILABLE = "ERR_DIRECTOR_TASKS_UNAVAILABLE";
    
    /** Message warning there was an error retrieving virtual servers belonging to the specified host. */ 
    public static final String WARN_BAD_VS_FOR_HOST = "WARN_BAD_VS_FOR_HOST";
    
    /** Error indicating the requested action is not a valid virtualization operation. */ 
    public static final String ERR_INVALID_ACTION = "ERR_INVALID_ACTION";
    
    /** Exception indicating a Server could not be found. */
    public static final String ERR_SERVER_NOT_FOUND = "ERR_SERVER_NOT_FOUND";
    
    /** Error indicating an exception occurred in the call to the Director Virtualization Service. */
    public static final String ERR_DIRECTOR_SERVICE_ERROR = "ERR_DIRECTOR_SERVICE_ERROR";
    	
	////////////////////////////////////////////////
	//////////////// Resource Representations
	////////////////////////////////////////////////
	/**
	 * Failed to marshal a Host resource to JSON.
	 */
	public final static String ERR_MARSHAL_HOST_JSON = "ERR_MARSHAL_HOST_JSON";
	
	/**
	 * Failed to write a JSON repesentation of a Host resource.
	 */
	public final static String ERR_WRITING_HOST_JSON = "ERR_WRITING_HOST_JSON";
	
	/**
	 * Failed to write a text repesentation of a Host resource.
	 */
	public final static String ERR_WRITING_HOST_TEXT = "ERR_WRITING_HOST_TEXT";
	
	/**
	 * Failed to marshal a Host resource to XML.
	 */
	public final static String ERR_MARSHAL_HOST_XML = "ERR_MARSHAL_HOST_XML";
	
	/**
	 * Failed to write a XML repesentation of a Host resource.
	 */
	public final static String ERR_WRITING_HOST_XML = "ERR_WRITING_HOST_XML";
	
	/**
	 * Failed to marshal a collection of Host resources to JSON.
	 */
	public final static String ERR_MARSHAL_HOSTS_JSON = "ERR_MARSHAL_HOSTS_JSON";
	
	/**
	 * Failed to marshal a collection of Host resources to text.
	 */
	public final static String ERR_MARSHAL_HOSTS_TEXT = "ERR_MARSHAL_HOSTS_TEXT";
	
	/**
	 * Failed to marshal a collection of Host resources to XML.
	 */
	public final static String ERR_MARSHAL_HOSTS_XML = "ERR_MARSHAL_HOSTS_XML";
		
	
	/**
	 * Failed to generate the JSON representation of the Operations resource.
	 */
	public static final String ERR_MARSHAL_OPERATION_JSON = 
		"ERR_MARSHAL_OPERATION_JSON";	
	
	
	/**
	 * Could not marshal VirtualServer to JSON
	 */
	public static final String ERR_MARSHAL_VS_JSON = "ERR_MARSHAL_VS_JSON";

	/**
	 * Failed to write a JSON representation of a Virtual Server resource.
	 */
	public final static String ERR_WRITING_VS_JSON = 
		"ERR_WRITING_VS_JSON";	
	
	/**
	 *  The input state is not a valid ID from the operating state enumeration.
	 */
	public final static String ERR_INVALID_STATE = 
		"ERR_INVALID_STATE";	
	
	/** 
	 * Failed to generate the JSON representation of the Virtual Servers resource.
	 */
	public static final String ERR_MARSHAL_VSS_JSON = "ERR_MARSHAL_VSS_JSON";
	
	/** 
	 * Failed to generate the plain text representation of the Virtual Servers resource.
	 */
	public static final String ERR_MARSHAL_VSS_TEXT = "ERR_MARSHAL_VSS_TEXT";
	
	/** 
	 * Failed to generate the XML representation of the Virtual Servers resource.
	 */
	public static final String ERR_MARSHAL_VSS_XML = "ERR_MARSHAL_VSS_XML";
	
	/**
	 * Failed to write the plain-text representation of a virtual server resources.
	 */
	public static final String ERR_WRITING_VS_TEXT = "ERR_WRITING_VS_TEXT";
	
	/**
	 * Failed to marshal a Virtual Server resource to XML.
	 */
	public final static String ERR_MARSHAL_VS_XML = 
		"ERR_MARSHAL_VS_XML";

	/**
	 * Failed to write a representation of a resource because the media type was null.
	 */
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";	
	
	/**
	 * Failed to create a writer for a resource representation.
	 */
	public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = 
		"ERROR_CREATING_RESOURCE_REPRESENTATION";
			
	/** 
	 * Failed to create a writer for the Virtual Server representation.
	 */
	public static final String ERR_CREATING_VS_WRITE_REP= 
		"ERR_CREATING_VS_WRITE_REP";
	
	////////////////////////////////////////////////
	//////////////// Virtual Servers
	////////////////////////////////////////////////

	/** An exception was thrown: <b>Exception Message</b> */
	public static final String ERR_EXCEPTION_THROWN = "ERR_EXCEPTION_THROWN";
	
	/** New Delete Virtual Server Task successfully launched. */
	public static final String MSG_NEW_DELETE_VS_JOB_STARTED= 
		"MSG_NEW_DELETE_VS_JOB_STARTED";
	
	/** The property name was null when creating a new virtual server. */
	public final static String NO_NAME_CREATE_VS = "NO_NAME_CREATE_VS";
	
	/** No virtual servers in host <b>some host ID</b>. */
	public final static String NO_VS_IN_HOST = "NO_VS_IN_HOST";
	
	/** The last time a VS was created on a particular host. */
	public final static String LAST_VS_CREATION_ON_HOST = "LAST_VS_CREATION_ON_HOST";

	/** The virtual appliance was null. */
	public static final String ERR_NULL_VA = "ERR_NULL_VA";	
	
	/** The target host was null. */
	public static final String ERR_NULL_TARGET_HOST = "ERR_NULL_TARGET_HOST";	

	/** There was a problem packing the virtual server creation parameters. */
	public static final String VS_CREATE_PACKING_PROBLEM = 
		"VS_CREATE_PACKING_PROBLEM";
	
	/** Error creating a virtual server on the specified host */
	public static final String ERR_CREATE_VS = "ERR_CREATE_VS";
	
	/** The Virtual Appliance OID was null */
	public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
	
	/** A Virtual Server with the ID <em>{some OID}</em> was not found. */
	public static final String VS_OID_NOT_FOUND = "VS_OID_NOT_FOUND";
	
	/** This task does not support caching. */
	public static final String ERR_NO_CACHING_SUPPORT = 
		"ERR_NO_CACHING_SUPPORT";	

	/** Error indicating there was an error updating a virtual server. */
	public static final String ERR_UPDATING_VS = "ERR_UPDATING_VS";
	
	/** Error indicating the ID is not supported. Only ON (8) and OFF (5) are supported. */
	public static final String ERR_UNSUPPORTED_STATE = "ERR_UNSUPPORTED_STATE";	

	/** There was a problem packing the virtual server delete parameters. */
	public static final String VS_DELETE_PACKING_PROBLEM = 
		"VS_DELETE_PACKING_PROBLEM";
	
	/** Message indicating an attribute in the input map was null or empty. */
	public static final String WARN_EMPTY_PROP = "WARN_EMPTY_PROP";
	
	/** Message indicating that a Virtual Server was being created. */
	public static final String DELETE_VS_CREATION = "DELETE_VS_CREATION";
	
	/**
	 * Text message lets user know that a new Update Host job has started. The URI to get the task is passed
	 * as a parameter.
	 */
	public static final String NEW_UPDATE_HOST_JOB_STARTED = "NEW_UPDATE_HOST_JOB_STARTED";
	
	/**
	 * Text message lets user know that a new Virtual Server Create job has begun. The URI to get the task is passed
	 * as a parameter.
	 */
	public static final String NEW_CREATE_VS_JOB_STARTED = "NEW_CREATE_VS_JOB_STARTED";
	
	/**
	 * Text message lets user know the update Virtual Server job has been started. The URI to get the task is passed
	 * as a parameter.
	 */
	public static final String UPDATE_VS_JOB_ALREADY_STARTED = "UPDATE_VS_JOB_ALREADY_STARTED";
	
	/**
	 * Like every key constant here, its value is its own name, and that string is what lookups
	 * match, spelling included. Renaming the value here alone makes lookups for it miss this
	 * bundle. The text takes one argument, the JSON string that was rejected.
	 */
	public static final String ERROR_NOT_A_JSON_CONNETION="ERROR_NOT_A_JSON_CONNETION";
	
	/**
	 * The text takes one argument, the port value that was rejected.
	 */
	public static final String ERROR_NOT_A_VALID_PORT="ERROR_NOT_A_VALID_PORT";
	
	/**
	 * The text takes one argument, the JSON string that failed to parse.
	 */
	public static final String ERROR_PARSING_JSON_STRING="ERROR_PARSING_JSON_STRING";
	
	/**
	 * The text takes two arguments, in order: the JSON string, then the object it was being
	 * written to.
	 */
	public static final String ERROR_WRITING_JSON_OBJECT="ERROR_WRITING_JSON_OBJECT";
	
	/**
	 * The text takes one argument, the connection that was not found, shown in quotes.
	 */
	public static final String ERROR_CONNECTION_NOT_FOUND = "ERROR_CONNECTION_NOT_FOUND";
	
	/**
	 * The text has no placeholders, so any arguments a caller passes are not shown.
	 */
	public static final String SUCCESS="SUCCESS";
	
	/**
	 * The text takes one argument, the name of the required parameter that was missing.
	 */
	public static final String ERROR_VALIDATION_MISSING_FIELD = "ERROR_VALIDATION_MISSING_FIELD";
	
	/**
	 * The text takes one argument, the host that was not found, shown in quotes.
	 */
	public static final String ERROR_VALIDATION_HOST_NOT_FOUND = "ERROR_VALIDATION_HOST_NOT_FOUND";
	
	/**
	 * The text has no placeholders. It states that an update may change the state or the
	 * properties of a virtual server, but not both in one request.
	 */
	public static final String ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE = "ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE";
	
	/**
	 * The text lists the accepted state IDs as literal numbers and shows the requested state as
	 * its one argument. If the accepted states change, this wording has to change with them.
	 */
	public static final String ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED = "ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED";

	/**
	 * The text takes one argument, the virtual server being powered on.
	 */
	public static final String SUCCESS_POWERING_ON_VS = "SUCCESS_POWERING_ON_VS";
	
	/**
	 * The text takes one argument, the virtual server being powered off.
	 */
	public static final String SUCCESS_POWERING_OFF_VS = "SUCCESS_POWERING_OFF_VS";
	
	/**
	 * The text takes one argument, the virtual server being restarted.
	 */
	public static final String SUCCESS_RESTARTING_VS = "SUCCESS_RESTARTING_VS";
	
	/**
	 * The text takes one argument, the host whose virtual servers are all being powered on.
	 */
	public static final String SUCCESS_POWER_ON_ALL_VS = "SUCCESS_POWER_ON_ALL_VS";

	/**
	 * The text takes one argument, the current state that blocked the restart.
	 */
	public static final String ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON";

	/**
	 * The text takes one argument, the host whose virtual servers are all being powered off.
	 */
	public static final String SUCCESS_POWER_OFF_ALL_VS = "SUCCESS_POWER_OFF_ALL_VS";
	
	/**
	 * The text takes one argument, the current state that blocked the power-off.
	 */
	public static final String ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON";
	
	/**
	 * The text takes one argument, the host whose virtual servers are all being suspended.
	 */
	public static final String SUCCESS_SUSPEND_ALL_VS = "SUCCESS_SUSPEND_ALL_VS";
	
	/**
	 * The text takes one argument, the current state that blocked the power-on.
	 */
	public static final String ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF = "ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF";

	/**
	 * The text takes one argument, the host whose virtual servers are all being resumed.
	 */
	public static final String SUCCESS_RESUME_ALL_VS = "SUCCESS_RESUME_ALL_VS";
	
	/**
	 * The text takes one argument, the server that is not in the data model.
	 */
	public static final String ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL = "ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL";
	
	/**
	 * The text takes two arguments, in order: the server, then the error that occurred.
	 */
	public static final String ERROR_INITIALIZING_POWER_MANAGEMENT_TASK = "ERROR_INITIALIZING_POWER_MANAGEMENT_TASK";
	
	/**
	 * The text takes one argument, the resource whose OID is null. It tells the reader that no URI
	 * was printed for that resource.
	 */
	public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL";
	
	/**
	 * The text takes two arguments, in order: the task identifier, then the URI to query for its
	 * status.
	 */
	public static final String MSG_REPLACE_VERSION_JOB_NUMBER_STARTED = "MSG_REPLACE_VERSION_JOB_NUMBER_STARTED";
	
	/**
	 * The text takes one argument, the task that is not available.
	 */
	public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
	
	/**
	 * The text takes one argument, the detail of the packing problem.
	 */
	public static final String ERR_PACKING_REPLACE_VERSION_PARAMS = "ERR_PACKING_REPLACE_VERSION_PARAMS";
	
	/**
	 * The text takes two arguments, in order: the item that holds the OID, then the OID that was
	 * rejected.
	 */
	public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
	
	/**
	 * The text takes one argument, the replacement appliance input that was not a valid OID.
	 */
	public static final String ERR_INVALID_VA = "ERR_INVALID_VA";
	
			        
    /** 
     * Returns the message contents for the Messages_pt_BR class.
     */
	@Override
	public Object[][] getContents() {
		// Returns the shared static array itself, not a copy. Callers must not modify its rows.
		return CONTENTS;
	}

	/**
	 * Key and text pairs, one two-element row each, with the key first. ListResourceBundle throws
	 * NullPointerException for a null key or a null text, and a key listed twice keeps only one of
	 * its texts. Texts use {n} placeholders in java.text.MessageFormat syntax, numbered from zero
	 * in the order callers pass their arguments; for example, ERROR_UPDATING_HOST expects the host
	 * as {0} and the error as {1}. In that syntax a single apostrophe starts quoted text, so any
	 * apostrophe added to a translation must be doubled. Each text begins with its message
	 * identifier, which should be kept when the wording is edited. The doc comments inside this
	 * array are ordinary comments and produce no documentation.
	 */
	private static final Object[][] CONTENTS = {
				
		/** The word <b>Creating</b> for when a Virtual Server is being created. */ 		
 		{CREATING, "Criando"},

 		
 		/** Text indicating the beginning of a list of customizable properties for the operation [Create VS]. */
 		{LIST_CUSTOM_CREATE_VS_PROPERTIES, "Lista as propriedades de customização para criação de um novo servidor virtual neste host."},
 		
 		/** Text indicating the beginning of a list of customizable properties for the operation [Edit VS]. */
 		{LIST_CUSTOM_EDIT_VS_PROPERTIES, "Lista as propriedades de customização para atualização deste servidor virtual."},

 		/** Text indicating the beginning of a list of customizable properties for the operation [Edit Host]. */
 		{LIST_CUSTOM_EDIT_HOST_PROPERTIES, "Lista as propriedades de customização para atualização deste host."},
 		
 		/** The customizable properties for the Create VS operation. */
 		{CUSTOM_CREATE_VS_PROPERTIES, "Propriedades de virtualização customizáveis para criação de um novo servidor virtual no host com OID [{0}]"},
 		
 		/** The customizable properties for the Edit VS operation. */
 		{CUSTOM_EDIT_VS_PROPERTIES, "Propriedades de virtualização customizável para atualização de um servidor virtual com OID [{0}]"},

 		/** The customizable properties for the Edit Host operation. */
 		{CUSTOM_EDIT_HOST_PROPERTIES, "Propriedades de virtualização customizável para atualização de um host com OID [{0}]"},
 		
 		/** Describes a current Virtual Server's status. */
 		{VS_STATUS, "Status de servidor virtual é: {0}"},

 		/** New Virtual Server update task started. */
 		{NEW_UPDATE_VS_JOB_STARTED, "Nova ativação de tarefa para atualização do servidor virtual foi iniciada.\nConsulte o seguinte URI para obter o status de ativação da tarefa: {0}"},
 		
 		/** Customization properties for Create Virtual Server. */
 		{CREATE_VS_CUSTOMIZATION, "Customização para um novo servidor virtual."},
 		
 		/** Customization properties for Update Virtual Server. */
 		{UPDATE_VS_CUSTOMIZATION, "Customização para edição de um servidor virtual."},
 		
 		/** Customization properties for Update Host. */
 		{UPDATE_HOST_CUSTOMIZATION, "Customização para edição de um host."},
 		
 		{CAPABILITIES_DESCRIPTION, "Capacidades obtidas por meio de GET /vsm/capabilities/{resource}/{action}"},
 		
 		{CAPABILITIES_LABEL, "Capacidades dos Serviços da Web"},
 		
		/** Size of the hard drive to add */
		{ADD_DISK_SIZE, "O tamanho desejado do novo disco virtual."},
		
		/** Name of the hard drive to add */
		{ADD_DISK_NAME, "O nome do disco virtual a ser criado."},
		
		/** Name of the storage container to add the hard drive to */
		{ADD_DISK_CONTAINER, "O contêiner de armazenamento a ser usado para criar o novo disco virtual."},

		
 		////////////////////////////////////////////////
 		//////////////// Default Messages
 		////////////////////////////////////////////////

 		/** Error indicating something went wrong trying to create the message logger. */
 		{LOGGER_INIT_FAILED, "DNZEMW003E Falha na inicialização do criador de logs {0}."},
 		
 		/** Server could not be found. */
 		{SERVER_NOT_FOUND, "DNZEMW004E Servidor não localizado: {0}."},
 		
 		/** There was a problem retrieving hosts from the data model. */
 		{DATA_MODEL_ERRORS, "DNZEMW005E Ocorreram problemas durante a recuperação dos hosts a partir do modelo de dados USMi."},

 		/** The Host OID was null */
 		{NULL_HOST_OID, "DNZEMW006E O OID do host é nulo."},		
 		
 		/** The system's Task Service is unavailable. */
 		{TASK_SERVICE_UNAVAILABLE, "DNZEMW007E O Serviço de Tarefa não está disponível."},
 		
 		/** A Host with the ID <em>{some OID}</em> was not found. */
 		{BAD_HOST_OID, "DNZEMW008E Host com OID {0} não localizado."},
 		
 		/** An error was caught creating a session key. */
 		{SESSION_KEY_ERROR, "DNZEMW009E Erro criando chave de sessão."},

 		/** There was a problem packing the host edit virtualization parameters */
 		{HOST_EDIT_PACKING_PROBLEM, "DNZEMW010E Erro empacotando os parâmetros para a edição do host de virtualização: {0} "},
 		
 		/** There was an error updating the host */
 		{ERROR_UPDATING_HOST, "DNZEMW011E Erro atualizando host {0}: {1} "},
 		
 		/** The server was null */
 		{ERR_SERVER_WAS_NULL, "DNZEMW012E O servidor está nulo."},		
 		
 		/** The server activation was null */
 		{ERR_NULL_SERVER_ACTIVATION, "DNZEMW013E A ativação estava nula para o Servidor {0}."},
 		
 		/** The virtual server was null */
 		{ERR_VIRT_SERVER_WAS_NULL, "DNZEMW014E O Servidor Virtual estava nulo."},		
 		
 		/** The virtual server activation was null */
 		{ERR_NULL_VIRT_SERVER_ACTIVATION, "DNZEMW015E A ativação estava nula para o Servidor Virtual {0}."},	
 		
		/** Warning indicating some functionality may be lost because the USM Instance Adapater did not get an IGroupService. */
 		{ERR_USMI_ADAPTER_INSTANTIATION, "DNZEMW016E Erro instanciando o Adaptador USMi. O IGroupService não foi localizado, alguma funcionalidade pode não funcionar."},

		/** The system ManagedElementService is unavailable. */
 		{ERR_ME_SERVICE_UNAVAILABLE, "DNZEMW017E O Serviço de Elementos Gerenciáveis não está disponível."},
 		
 		/** An unexpected error occurred while creating search criteria. */
 		{ERR_CREATING_QUERY, "DNZEMW018E Ocorreu um erro inesperado na criação dos critérios de consulta."},
 		
 		/** A MessageException was throw from the VSM Web Services. */
 		{WARN_MESSAGE_EXCEPTION_CAUGHT, "DNZEMW019W MessageException gerada nos Serviços da Web do VSM: {0} "},
 		
 		/** The system GroupService is unavailable. */
 		{ERR_GROUP_SERVICE_UNAVAILABLE, "DNZEMW020E O Serviço de Grupo não está disponível."},
 		
 		/** The group <em>{some OID}</em> was not found. */
 		{ERR_BAD_GROUP, "DNZEMW021E O grupo {0} não existe."},
 		
 		/** Error indicating the ObjectList IDs were null. */
 		{ERR_NULL_OID_LIST, "DNZEMW022E Os IDs da Lista de Objetos estavam nulos."},		
 		
 		/** An error occurred in the virtualization service. */
 		{ERR_VIRTUALIZATION_SERVICE_ERROR, "DNZEMW023E Ocorreu erro no serviço de virtualização: {0} "},
 		
 		/** 
 		 * A message indicating that the actual virtualization properties were <code>null</code>.
 		 */
		{ERR_NO_VIRTUAL_PROPS, "DNZEMW024E Ocorreu erro no serviço de virtualização: {0} "},
		
 		/** The system's Director Tasks are unavailable. */
 		{ERR_DIRECTOR_TASKS_UNAVAILABLE, "DNZEMW025E Os serviços de tarefa do Director não estão disponíveis, algumas operações podem não funcionar."},
 		
 		/** Message warning there was an error retrieving virtual servers belonging to the specified host. */ 
 		{WARN_BAD_VS_FOR_HOST, "DNZEMW026W Erro na recuperação dos servidores virtuais para o host: {0}."},
 		
 		/** Error indicating the requested action is not a valid virtualization operation. */ 
 		{ERR_INVALID_ACTION, "DNZEMW027E \"{0}\" não é uma operação de virtualização válida no IBM Systems Director VMControl Express Edition."},
 		
 		/** Exception indicating a Server could not be found. */
 		{ERR_SERVER_NOT_FOUND, "DNZEMW029E O Servidor {0} não foi localizado."},
 		
 		/** Error indicating an exception occurred in the call to the Director Virtualization Service. */
 		{ERR_DIRECTOR_SERVICE_ERROR, "DNZEMW031E O Serviço de Virtualização do Director gerou um erro: {0} "},
 		
 		////////////////////////////////////////////////
 		//////////////// Hosts
 		////////////////////////////////////////////////
		
 		/** Failed to marshal a Host to JSON. <b>OID</b> */
 		{ERR_MARSHAL_HOST_JSON, "DNZEMW040E Erro delegando o host: {0} em JSON."},
 		
 		/** Failed to write a JSON represenation of a Host. <b>OID, writer class</b> */ 
 		{ERR_WRITING_HOST_JSON, "DNZEMW041E Erro gravando JSON do host: {0} para o gravador {1} "},
 		
 		/** Failed to write a text represenation of a Host. <b>OID, writer class</b> */ 
 		{ERR_WRITING_HOST_TEXT, "DNZEMW042E Erro gravando texto do host: {0} para o gravador {1} "},
 		
 		/** Failed to marshal a Host to XML. <b>OID</b> */
 		{ERR_MARSHAL_HOST_XML, "DNZEMW043E Erro delegando o host: {0} em XML."},
 		
 		/** Failed to write a XML represenation of a Host. <b>OID, writer class</b> */ 
 		{ERR_WRITING_HOST_XML, "DNZEMW044E Erro gravando XML do host: {0} para o gravador {1} "},
 		
 		/** Failed to marshal Hosts to JSON. */
 		{ERR_MARSHAL_HOSTS_JSON, "DNZEMW045E Erro delegando a coleta dos hosts em JSON."},
		
 		/** Failed to marshal Hosts to text. */
 		{ERR_MARSHAL_HOSTS_TEXT, "DNZEMW046E Erro delegando a coleta dos hosts em texto."},		
 		
 		/** Failed to marshal Hosts to XML. */
 		{ERR_MARSHAL_HOSTS_XML, "DNZEMW047E Erro delegando a coleta dos hosts em XML."},
 		

 		/**
 		 * Failed to generate the JSON resource representation for an Operation
 		 */
 		{ERR_MARSHAL_OPERATION_JSON, "DNZEMW049E Erro delegando as operações para {0} em JSON."},		

 		/**
 		 * Failed to marshal a Virtual Server object to JSON
 		 */
 		{ERR_MARSHAL_VS_JSON, "DNZEMW063E Erro delegando o servidor virtual: {0} em JSON."},		
 		
		/**
		 * Failed to write a JSON represenation of a Virtual Server.
		 */
 		{ERR_WRITING_VS_JSON, "DNZEMW064E Erro gravando JSON do servidor virtual: {0} para o gravador {1} "},

 		/**
 		 *  The input operation state is not a valid ID from the operating state enumeration.
 		 */
		{ERR_INVALID_STATE, "DNZEMW065E O estado precisa ser o ID a partir da enumeração do Estado de Operação. Estado da entrada: [{0}]."},
 		
 		/**
 		 * Failed to generate the JSON resource representation for Virtual Servers.
 		 */
 		{ERR_MARSHAL_VSS_JSON, "DNZEMW066E Erro delegando a coleta do servidor virtual em JSON."},
 		
 		/** 
 		 * Failed to generate the plain text representation of the Virtual Servers resource.
 		 */
		{ERR_MARSHAL_VSS_TEXT, "DNZEMW067E Erro delegando a coleta do servidor virtual em texto."},
 		
 		/** 
 		 * Failed to generate the XML representation of the Virtual Servers resource.
 		 */
		{ERR_MARSHAL_VSS_XML, "DNZEMW068E Erro delegando a coleta do servidor virtual em XML."},
 		
		/**
		 * Failed to write a plain-text represenation of a Virtual Server. <b>OID, writer class</b>
		 */
		{ERR_WRITING_VS_TEXT, "DNZEMW069E Erro gravando texto do servidor virtual: {0} para o gravador {1} "},
 		
		/**
		 * Failed to marshal a Virtual Server object to XML
		 */
 		{ERR_MARSHAL_VS_XML, "DNZEMW070E Erro delegando servidor virtual: {0} em XML."},
 		
		/**
		 * Failed to write a representation of a resource because the media type was null.
		 */
		{ERR_NULL_MEDIA_TYPE, "DNZEMW072E O tipo de mídia é nulo."},		
 		
		/**
		 * Failed to create a writer for a resource representation.
		 * <b>Resource Object[]</b>
		 */
		{ERROR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW076E Erro criando representação {0}  {1}: {2} "},
		
		/**
		 * Failed to create a writer for the VirtualServer representation. <b>Exception Message</b>
		 */
		{ERR_CREATING_VS_WRITE_REP, "DNZEMW078E Erro criando representação do Servidor Virtual {0}: {1} "},
 		 	
		/**
		 * An exception was thrown: <b>Exception Message</b>
		 */
		{ERR_EXCEPTION_THROWN, "DNZEMW085E Exceção lançada: {0} "},
		
 		/** New Delete Virtual Server Task successfully launched. */
 		{MSG_NEW_DELETE_VS_JOB_STARTED,  "DNZEMW098I Nova tarefa \"Delete Virtual Server\" [{0}] iniciada.\nConsulte o URI a seguir para obter o status: {1} "},		
		
 		/** The property name was null when creating a new virtual server. */
 		{NO_NAME_CREATE_VS, "DNZEMW099E A propriedade \"name\" deve ser especificada para criação de um servidor virtual."},
 		
 		/** No virtual servers in host <b>some host ID</b>. */
 		{NO_VS_IN_HOST, "DNZEMW100E Nenhum servidor virtual no host: {0} "},
 		
 		/** The last time a VS was created on a particular host. */
 		{LAST_VS_CREATION_ON_HOST, "DNZEMW101I Última ativação de criação de VS para servidor: {0} é: {1} "},
 		
 	 	/** The virtual appliance was null. */
 		{ERR_NULL_VA, "DNZEMW102E O servidor virtual está nulo."},		

 	 	/** The target host was null. */
 		{ERR_NULL_TARGET_HOST, "DNZEMW103E O host de destino está nulo."},	 			
 		
 		/** There was a problem packing the vs creation parameters. */
 		{VS_CREATE_PACKING_PROBLEM, "DNZEMW104E Erro empacotando os parâmetros para a criação do servidor virtual: {0} "},
 		
 		/** Error creating a virtual server on the specified host */
 		{ERR_CREATE_VS, "DNZEMW105E Erro na criação do servidor virtual em {0}: {1} "},
 		
 		/** The Virtual Appliance OID was null */
 		{ERR_NULL_VA_OID, "DNZEMW106E O OID do servidor virtual está nulo."},
 		
 		/** A Virtual Server with the ID <em>{some OID}</em> was not found. */
 		{VS_OID_NOT_FOUND, "DNZEMW107E O Servidor Virtual com OID {0} não foi localizado."},
 		
 		/** This task does not support caching. */
 		{ERR_NO_CACHING_SUPPORT, "DNZEMW108E Não há suporte para armazenamento em cache desta tarefa: {0} "},
 		
		/** Error updating a virtual server. */
 		{ERR_UPDATING_VS, "DNZEMW109E Erro atualizando o servidor virtual {0}: {1} "},
 		
 		/** Error indicating an unsupported ID was passed as a operating state for the virtual server. */
 		{ERR_UNSUPPORTED_STATE, "DNZEMW110E O ID de Estado {0} não é suportado. Apenas são permitidas transições de estado para Iniciado (8) e Interrompido (5)."},

 		{VS_DELETE_PACKING_PROBLEM, "DNZEMW111E Erro empacotando os parâmetros para a exclusão do servidor virtual: {0} "},
 		
 		/** A warning message indicating something went wrong trying to get the value of the input property, or the value was empty. */
 		{WARN_EMPTY_PROP, "DNZEMW113W Uma propriedade sem nome ou vazia foi detectada no parâmetro [{0}] com ID {1}. Propriedade: [{2}]"},
 		
 		/** Message indicating that a Virtual Server was being created. */
 		{DELETE_VS_CREATION, "DNZEMW114E O Servidor {0} no host {1} estava sendo criado. Seu status de criação pode ser localizado aqui: {2}. O servidor virtual foi excluído."},
 		
 		/**
 		 * Text message lets user know that a new Update Host job has started. The URI to get the task is passed
 		 * as a parameter.
 		 */
 		{NEW_UPDATE_HOST_JOB_STARTED, "DNZEMW115I Nova ativação de tarefa para atualização do host foi iniciada.\nConsulte o URI a seguir para obter o status da tarefa: {0} "},

 		/**
 		 * Text message lets user know that a new Virtual Server Create job has begun. The URI to get the task is passed
 		 * as a parameter.
 		 */
 		{NEW_CREATE_VS_JOB_STARTED, "DNZEMW116I Nova tarefa \"Create Virtual Server\" [{0}] iniciada.\nConsulte o URI a seguir para obter o status: {1} "},
 		
 		/**
 		 * Text message lets user know the update Virtual Server job has been started. The URI to get the task is passed
 		 * as a parameter.
 		 */
 		{UPDATE_VS_JOB_ALREADY_STARTED, "DNZEMW117I A ativação da tarefa para atualização deste servidor virtual já foi iniciada.\nConsulte o URI a seguir para obter o status da ativação da tarefa: {0} "},
 		
 		{ERROR_NOT_A_JSON_CONNETION, "DNZEMW119E A cadeia JSON especificada não é uma \"connection\": {0} "},
 		
 		{ERROR_NOT_A_VALID_PORT, "DNZEMW120E A porta de conexão especificada não é válida: {0} "},
 		
 		{ERROR_PARSING_JSON_STRING, "DNZEMW121E Erro ao analisar a cadeia JSON: {0} "},
 		
 		{ERROR_WRITING_JSON_OBJECT, "DNZEMW122E Erro gravando a cadeia JSON \"{0}\" para o objeto: {1} "},
 		
 		{ERROR_CONNECTION_NOT_FOUND, "DNZEMW123E A conexão \"{0}\" não foi localizada."},
 		
 		{SUCCESS,"DNZEMW123I SUCESSO"}, 
 		
 		{ERROR_VALIDATION_MISSING_FIELD, "DNZEMW124E Parâmetro necessário ausente \"{0}\"."},
 		
 		{ERROR_VALIDATION_HOST_NOT_FOUND, "DNZEMW125E Host \"{0}\" não foi localizado."},
 		
 		{ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE, "DNZEMW126E O serviço somente por atualizar um estado do servidor virtual ou as propriedades, mas não ambos. Um novo estado ou as propriedades foi especificado."},
 		
 		{ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED, "DNZEMW127E O pedido de mudança do estado da energia do servidor virtual não é permitido. Os estados válidos são 8 (iniciado) e 5 (interrompido), o estado requisitado era: \"{0}\"."},

 		{SUCCESS_POWERING_ON_VS, "DNZEMW128I Ligando o servidor virtual: \"{0}\"."},
 		
 		{SUCCESS_POWERING_OFF_VS, "DNZEMW129I Desligando O servidor virtual: \"{0}\"."},
 		
 		{SUCCESS_RESTARTING_VS, "DNZEMW130I Reiniciando o servidor virtual: \"{0}\"."},
 		
 		{SUCCESS_POWER_ON_ALL_VS, "DNZEMW131I Ligando todos os servidores virtuais no host: \"{0}\"."},
 		
 		{ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON, "DNZEMW131E Não é possível reiniciar um servidor virtual que não esteja \"ON\". O estado atual é: \"{0}\"."},

 		{SUCCESS_POWER_OFF_ALL_VS, "DNZEMW132I Desligando todos os servidores virtuais no host: \"{0}\"."},
 		
 		{ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON, "DNZEMW132E Não é possível desligar um servidor virtual que não esteja \"ON\". O estado atual é: \"{0}\"."},
 	
 		{SUCCESS_SUSPEND_ALL_VS, "DNZEMW133I Suspendendo todos os servidores virtuais no host: \"{0}\"."},
 		
 		{ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF, "DNZEMW133E Não é possível ligar um servidor virtual que não esteja \"OFF\". O estado atual é: \"{0}\"."},

 		{SUCCESS_RESUME_ALL_VS, "DNZEMW134I Retomando todos os servidores virtuais no host: \"{0}\"."},
 		
 		{ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL, "DNZEMW134E O Servidor \"{0}\" não está no modelo de dados."},
 		
 		{ERROR_INITIALIZING_POWER_MANAGEMENT_TASK, "DNZEMW135E Erro inicializando a tarefa de gerenciamento de energia para o servidor \"{0}\". Erro: {1} "},
 		
 		{RESOURCE_OID_NULL,"DNZEMW136I O OID do recurso {0} é nulo. O URI para esse recurso não foi impresso."},
 		 	
 		{MSG_REPLACE_VERSION_JOB_NUMBER_STARTED, "DNZEMW137I Nova tarefa \"Replace version\" [{0}] iniciada.\nConsulte o URI a seguir para obter o status: {1} "},
 		
 		{ERR_TASK_NOT_FOUND, "DNZEMW138E Tarefa não disponível: {0}."},
 		
 		{ERR_PACKING_REPLACE_VERSION_PARAMS, "DNZEMW139E Problema ao empacotar os parâmetros para a substituição pela versão: {0} "},
 		
 		{ERR_INVALID_OID, "DNZEMW140E \"{0}\" contém um OID inválido: \"{1}\" "},
 		
 		{ERR_INVALID_VA, "DNZEMW141E O Dispositivo Virtual de Substituição precisa ser um OID válido. Dispositivo Virtual de Substituição de entrada: [{0}]."},
 		
	};

}
