package com.ibm.vmcontrol.ws.vsm.localization;

import java.util.ListResourceBundle;

/**
 * No constructor is declared, so the implicit public no-argument constructor is the one
 * ResourceBundle.getBundle needs to instantiate this class reflectively from its name.
 */
public class Messages_it extends ListResourceBundle {

	/**
	 * Kept as a public constant but not listed as a key in CONTENTS, so it is reachable only as a
	 * field and not through a bundle lookup.
	 */
	public static final String COPYRIGHT = "Materiale su licenza - Propriet\u00E0 della Acme (C) COPYRIGHT 2007, 2008 Tutti i diritti riservati. Limitazioni previste per gli Utenti del Governo degli Stati Uniti - L'uso, la duplicazione o la divulgazione sono limitati dal GSA ADP Schedule Contract con la Acme Corp.";
	
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.vsm.localization.Messages_it";
	
	/**
	 * Each key constant holds its own name as its value, so the constant and the key string in
	 * CONTENTS are the same text. Passing Messages_it.CREATING or the literal "CREATING" reaches
	 * the same entry. Changing a value here changes the lookup key for every caller.
	 */
	public static final String CREATING = "CREATING";
	/**
	 * The texts for the keys in this first group carry no message ID prefix. They are descriptions
	 * and labels rather than logged errors.
	 */
	public static final String LIST_CUSTOM_CREATE_VS_PROPERTIES = "LIST_CUSTOM_CREATE_VS_PROPERTIES";
	public static final String LIST_CUSTOM_EDIT_VS_PROPERTIES = "LIST_CUSTOM_EDIT_VS_PROPERTIES";
	public static final String LIST_CUSTOM_EDIT_HOST_PROPERTIES = "LIST_CUSTOM_EDIT_HOST_PROPERTIES";
	/**
	 * The text takes one argument, the host OID, inside brackets. The doubled apostrophe in
	 * sull''host is MessageFormat's escape for a literal quote, so formatting with "42" yields
	 * "...sull'host con OID [42]".
	 */
	public static final String CUSTOM_CREATE_VS_PROPERTIES = "CUSTOM_CREATE_VS_PROPERTIES";
	public static final String CUSTOM_EDIT_VS_PROPERTIES = "CUSTOM_EDIT_VS_PROPERTIES";
	public static final String CUSTOM_EDIT_HOST_PROPERTIES = "CUSTOM_EDIT_HOST_PROPERTIES";
	public static final String VS_STATUS = "VS_STATUS";
	/**
	 * The text embeds a \n, so the job-status URI passed as {0} appears on its own second line
	 * after formatting.
	 */
	public static final String NEW_UPDATE_VS_JOB_STARTED = "NEW_UPDATE_VS_JOB_STARTED";
	public static final String CREATE_VS_CUSTOMIZATION = "CREATE_VS_CUSTOMIZATION";
	public static final String UPDATE_VS_CUSTOMIZATION = "UPDATE_VS_CUSTOMIZATION";
	public static final String UPDATE_HOST_CUSTOMIZATION = "UPDATE_HOST_CUSTOMIZATION";
	public static final String CAPABILITIES_DESCRIPTION = "CAPABILITIES_DESCRIPTION";
	public static final String CAPABILITIES_LABEL = "CAPABILITIES_LABEL";
	
	/**
	 * Field descriptions for the three inputs of an add-disk request. Their texts take no
	 * arguments and can be shown exactly as stored.
	 */
	public static final String ADD_DISK_SIZE = "ADD_DISK_SIZE";
	public static final String ADD_DISK_NAME = "ADD_DISK_NAME";
	public static final String ADD_DISK_CONTAINER = "ADD_DISK_CONTAINER";
	
	/**
	 * From here on, each text begins with a message ID such as DNZEMW003E. Because the ID is part
	 * of the stored string, a formatted result always starts with it, and no separate lookup is
	 * needed to attach it.
	 */
	public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";
	public static final String SERVER_NOT_FOUND = "SERVER_NOT_FOUND";
	public static final String DATA_MODEL_ERRORS = "DATA_MODEL_ERRORS";
	public static final String NULL_HOST_OID = "NULL_HOST_OID";
	public static final String TASK_SERVICE_UNAVAILABLE = "TASK_SERVICE_UNAVAILABLE";
	/**
	 * The text takes one argument, the OID that was not found. Formatting with "h7" gives
	 * "DNZEMW008E Host con OID h7 non trovato."
	 */
	public static final String BAD_HOST_OID = "BAD_HOST_OID";
	public static final String SESSION_KEY_ERROR = "SESSION_KEY_ERROR";
	/**
	 * The text takes one argument, the cause, and it ends with a trailing space that stays in the
	 * formatted result.
	 */
	public static final String HOST_EDIT_PACKING_PROBLEM = "HOST_EDIT_PACKING_PROBLEM";
	/**
	 * The text takes two arguments, the host and the error. Formatting with ("h1", "timeout")
	 * yields "DNZEMW011E Errore di aggiornamento host h1: timeout " with the trailing space kept.
	 */
	public static final String ERROR_UPDATING_HOST = "ERROR_UPDATING_HOST";
	public static final String ERR_SERVER_WAS_NULL = "ERR_SERVER_WAS_NULL";
	public static final String ERR_NULL_SERVER_ACTIVATION = "ERR_NULL_SERVER_ACTIVATION";
	public static final String ERR_VIRT_SERVER_WAS_NULL = "ERR_VIRT_SERVER_WAS_NULL";
	public static final String ERR_NULL_VIRT_SERVER_ACTIVATION = "ERR_NULL_VIRT_SERVER_ACTIVATION";
	public static final String ERR_USMI_ADAPTER_INSTANTIATION = "ERR_USMI_ADAPTER_INSTANTIATION";
	public static final String ERR_ME_SERVICE_UNAVAILABLE = "ERR_ME_SERVICE_UNAVAILABLE";
	public static final String ERR_CREATING_QUERY = "ERR_CREATING_QUERY";
	public static final String WARN_MESSAGE_EXCEPTION_CAUGHT = "WARN_MESSAGE_EXCEPTION_CAUGHT";
	public static final String ERR_GROUP_SERVICE_UNAVAILABLE = "ERR_GROUP_SERVICE_UNAVAILABLE";
	public static final String ERR_BAD_GROUP = "ERR_BAD_GROUP";
	public static final String ERR_NULL_OID_LIST = "ERR_NULL_OID_LIST";
	public static final String ERR_VIRTUALIZATION_SERVICE_ERROR = "ERR_VIRTUALIZATION_SERVICE_ERROR";
	public static final String ERR_NO_VIRTUAL_PROPS = "ERR_NO_VIRTUAL_PROPS";
	public static final String ERR_DIRECTOR_TASKS_UNAVAILABLE = "ERR_DIRECTOR_TASKS_UNAVAILABLE";
	public static final String WARN_BAD_VS_FOR_HOST = "WARN_BAD_VS_FOR_HOST";
	/**
	 * The argument is wrapped in escaped double quotes, which MessageFormat copies as ordinary
	 * characters. The doubled apostrophe in un''operazione turns into a single apostrophe.
	 */
	public static final String ERR_INVALID_ACTION = "ERR_INVALID_ACTION";
	public static final String ERR_SERVER_NOT_FOUND = "ERR_SERVER_NOT_FOUND";
	public static final String ERR_DIRECTOR_SERVICE_ERROR = "ERR_DIRECTOR_SERVICE_ERROR";
	public static final String ERR_MARSHAL_HOST_JSON = "ERR_MARSHAL_HOST_JSON";
	/**
	 * {0} takes the host and {1} takes the writer. MessageFormat renders an argument that is
	 * neither a number nor a date through its toString, so passing the writer object prints its
	 * toString text.
	 */
	public static final String ERR_WRITING_HOST_JSON = "ERR_WRITING_HOST_JSON";
	public static final String ERR_WRITING_HOST_TEXT = "ERR_WRITING_HOST_TEXT";
	public static final String ERR_MARSHAL_HOST_XML = "ERR_MARSHAL_HOST_XML";
	public static final String ERR_WRITING_HOST_XML = "ERR_WRITING_HOST_XML";
	
	/**
	 * These collection-level marshalling texts take no arguments. If a caller supplies arguments
	 * anyway, MessageFormat ignores them.
	 */
	public static final String ERR_MARSHAL_HOSTS_JSON = "ERR_MARSHAL_HOSTS_JSON";
	public static final String ERR_MARSHAL_HOSTS_TEXT = "ERR_MARSHAL_HOSTS_TEXT";
	public static final String ERR_MARSHAL_HOSTS_XML = "ERR_MARSHAL_HOSTS_XML";
	public static final String ERR_MARSHAL_OPERATION_JSON = "ERR_MARSHAL_OPERATION_JSON";
	public static final String ERR_MARSHAL_VS_JSON = "ERR_MARSHAL_VS_JSON";
	/**
	 * Same layout as the host writer messages: {0} is the virtual server and {1} is the writer it
	 * was being written to.
	 */
	public static final String ERR_WRITING_VS_JSON = "ERR_WRITING_VS_JSON";
	public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";
	public static final String ERR_MARSHAL_VSS_JSON = "ERR_MARSHAL_VSS_JSON";
	public static final String ERR_MARSHAL_VSS_TEXT = "ERR_MARSHAL_VSS_TEXT";
	public static final String ERR_MARSHAL_VSS_XML = "ERR_MARSHAL_VSS_XML";
	
	public static final String ERR_WRITING_VS_TEXT = "ERR_WRITING_VS_TEXT";
	public static final String ERR_MARSHAL_VS_XML = "ERR_MARSHAL_VS_XML";
	/**
	 * The text takes no arguments, so it reads the same whether or not it is passed through
	 * MessageFormat.
	 */
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
	/**
	 * The text takes three arguments and has two spaces between {0} and {1}. Formatting with
	 * ("XML", "host", "err") yields "DNZEMW076E Errore di creazione della rappresentazione XML
	 * host: err ".
	 */
	public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION";
	public static final String ERR_CREATING_VS_WRITE_REP = "ERR_CREATING_VS_WRITE_REP";
	public static final String ERR_EXCEPTION_THROWN = "ERR_EXCEPTION_THROWN";
	
	/**
	 * {0} goes inside the brackets after the job name, and {1} is the status URI. The embedded \n
	 * puts the URI on its own line.
	 */
	public static final String MSG_NEW_DELETE_VS_JOB_STARTED = "MSG_NEW_DELETE_VS_JOB_STARTED";
	public static final String NO_NAME_CREATE_VS = "NO_NAME_CREATE_VS" ;
	public static final String NO_VS_IN_HOST = "NO_VS_IN_HOST";
	/**
	 * {0} is the server and {1} is the value reported for its last creation. The doubled
	 * apostrophe in L''ultima turns into a single apostrophe.
	 */
	public static final String LAST_VS_CREATION_ON_HOST = "LAST_VS_CREATION_ON_HOST";
	public static final String ERR_NULL_VA = "ERR_NULL_VA";
	public static final String ERR_NULL_TARGET_HOST = "ERR_NULL_TARGET_HOST";
	public static final String VS_CREATE_PACKING_PROBLEM = "VS_CREATE_PACKING_PROBLEM";
	public static final String ERR_CREATE_VS = "ERR_CREATE_VS";
	public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
	public static final String VS_OID_NOT_FOUND = "VS_OID_NOT_FOUND";
	public static final String ERR_NO_CACHING_SUPPORT = "ERR_NO_CACHING_SUPPORT";
	public static final String ERR_UPDATING_VS = "ERR_UPDATING_VS";
	public static final String ERR_UNSUPPORTED_STATE = "ERR_UNSUPPORTED_STATE";
	public static final String VS_DELETE_PACKING_PROBLEM = "VS_DELETE_PACKING_PROBLEM";
	public static final String WARN_EMPTY_PROP = "WARN_EMPTY_PROP";
	/**
	 * The text takes three arguments: the server being created, the host, and where its creation
	 * status can be found, in that order.
	 */
	public static final String DELETE_VS_CREATION ="DELETE_VS_CREATION";
	public static final String NEW_UPDATE_HOST_JOB_STARTED = "NEW_UPDATE_HOST_JOB_STARTED";
	/**
	 * Same shape as the delete-job text: {0} is the job shown in brackets, and {1} is the status
	 * URI on a new line.
	 */
	public static final String NEW_CREATE_VS_JOB_STARTED = "NEW_CREATE_VS_JOB_STARTED" ;
	public static final String UPDATE_VS_JOB_ALREADY_STARTED = "UPDATE_VS_JOB_ALREADY_STARTED";
	public static final String ERROR_NOT_A_JSON_CONNETION = "ERROR_NOT_A_JSON_CONNETION" ;
	public static final String ERROR_NOT_A_VALID_PORT = "ERROR_NOT_A_VALID_PORT" ;
	/**
	 * {0} is the parsing error or the input text. The doubled apostrophe in dell''analisi turns
	 * into a single apostrophe.
	 */
	public static final String ERROR_PARSING_JSON_STRING = "ERROR_PARSING_JSON_STRING";
	/**
	 * {0} is the JSON string, shown inside escaped double quotes, and {1} is the object being
	 * written.
	 */
	public static final String ERROR_WRITING_JSON_OBJECT = "ERROR_WRITING_JSON_OBJECT" ;
	public static final String ERROR_CONNECTION_NOT_FOUND = "ERROR_CONNECTION_NOT_FOUND" ;

	public static final String SUCCESS = "SUCCESS" ;
	/**
	 * From here, several CONTENTS rows end with a comma inside the pair, as in {KEY, "text",}.
	 * Java allows a trailing comma in an array initializer, so each such row still has exactly two
	 * elements.
	 */
	public static final String ERROR_VALIDATION_MISSING_FIELD = "ERROR_VALIDATION_MISSING_FIELD" ;
	public static final String ERROR_VALIDATION_HOST_NOT_FOUND = "ERROR_VALIDATION_HOST_NOT_FOUND" ;
	/**
	 * The text takes no arguments. It is a fixed explanation returned when a request sets both a
	 * new state and new properties.
	 */
	public static final String ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE = "ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE" ;
	/**
	 * {0} is the requested state, placed inside escaped double quotes. Formatting with "X" ends
	 * the text with: Lo stato richiesto è: "X".
	 */
	public static final String ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED = "ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED" ;
	public static final String SUCCESS_POWERING_ON_VS = "SUCCESS_POWERING_ON_VS" ;
	public static final String SUCCESS_POWERING_OFF_VS = "SUCCESS_POWERING_OFF_VS" ;
	public static final String SUCCESS_RESTARTING_VS = "SUCCESS_RESTARTING_VS" ;
	/**
	 * The power-on, power-off, suspend and resume texts for all virtual servers each take one
	 * argument, the host, shown inside double quotes.
	 */
	public static final String SUCCESS_POWER_ON_ALL_VS = "SUCCESS_POWER_ON_ALL_VS" ; 
	/**
	 * {0} is the current state of the virtual server, shown in quotes after the fixed explanation.
	 */
	public static final String ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON" ;
	public static final String SUCCESS_POWER_OFF_ALL_VS = "SUCCESS_POWER_OFF_ALL_VS" ;
	public static final String ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON" ;
	public static final String SUCCESS_SUSPEND_ALL_VS = "SUCCESS_SUSPEND_ALL_VS"; 
	public static final String ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF = "ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF" ;
	public static final String SUCCESS_RESUME_ALL_VS = "SUCCESS_RESUME_ALL_VS" ;
	public static final String ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL = "ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL" ;
	/**
	 * The text takes two arguments, the server in quotes and the error, with a trailing space kept
	 * after {1}.
	 */
	public static final String ERROR_INITIALIZING_POWER_MANAGEMENT_TASK = "ERROR_INITIALIZING_POWER_MANAGEMENT_TASK" ;
	/**
	 * The doubled apostrophes in L''OID and L''URI turn into single apostrophes. {0} names the
	 * resource whose OID is null.
	 */
	public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL";

	/**
	 * The keys for the replace-version job start here. The job-started text follows the same {0}
	 * job and {1} URI layout as the create and delete job texts.
	 */
	public static final String MSG_REPLACE_VERSION_JOB_NUMBER_STARTED = "MSG_REPLACE_VERSION_JOB_NUMBER_STARTED" ;
	public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND" ;
	public static final String ERR_PACKING_REPLACE_VERSION_PARAMS = "ERR_PACKING_REPLACE_VERSION_PARAMS" ;
	/**
	 * The text takes two arguments: {0} is the item that holds the bad value, and {1} is the OID
	 * itself, each inside escaped double quotes.
	 */
	public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
	/**
	 * {0} is the replacement input, shown inside brackets. The text takes no other argument.
	 */
	public static final String ERR_INVALID_VA = "ERR_INVALID_VA";
	
	/**
	 * Each row is a {key, text} pair. When ListResourceBundle builds its lookup, it casts the
	 * first element to String and throws NullPointerException if a key or value is null. If two
	 * rows used the same key, the later row would replace the earlier one, because the lookup is a
	 * map keyed by that string. Apart from that, row order has no effect.
	 */
	private static final Object[][] CONTENTS = {
		{CREATING, "Creazione"},
		{LIST_CUSTOM_CREATE_VS_PROPERTIES, "Elenca le propriet\u00E0 di personalizzazione per la creazione di un nuovo server virtuale in questo host." },
		{LIST_CUSTOM_EDIT_VS_PROPERTIES, "Elenca le propriet\u00E0 di personalizzazione per l'aggiornamento di questo server virtuale."},
		{LIST_CUSTOM_EDIT_HOST_PROPERTIES, "Elenca le propriet\u00E0 di personalizzazione per l'aggiornamento di questo host."},
		{CUSTOM_CREATE_VS_PROPERTIES, "Propriet\u00E0 di virtualizzazione personalizzabili per la creazione di un nuovo server virtuale sull''host con OID [{0}]"},
		{CUSTOM_EDIT_VS_PROPERTIES, "Propriet\u00E0 di virtualizzazione personalizzabili per l''aggiornamento di un server virtuale con OID [{0}]"},
		{CUSTOM_EDIT_HOST_PROPERTIES, "Propriet\u00E0 di virtualizzazione personalizzabili per l''aggiornamento di un host con OID [{0}]"},
		{VS_STATUS, "Lo stato del server virtuale \u00E8: {0}"},
		{NEW_UPDATE_VS_JOB_STARTED, "\u00C8 stata avviata una nuova attivazione lavoro per l''aggiornamento del server virtuale.\nFare riferimento al seguente URI per lo stato di attivazione del lavoro: {0}"},
		{CREATE_VS_CUSTOMIZATION, "Personalizzazione per un nuovo server virtuale."},
		{UPDATE_VS_CUSTOMIZATION, "Personalizzazione per la modifica di un server virtuale."},
		{UPDATE_HOST_CUSTOMIZATION, "Personalizzazione per la modifica di un host."},
		{CAPABILITIES_DESCRIPTION, "Capacit\u00e0 ottenute tramite GET /vsm/capabilities/{resource}/{action}"},
		{CAPABILITIES_LABEL, "Capacit\u00e0 dei servizi Web"},
		
		{ADD_DISK_SIZE, "La dimensione desiderata del nuovo disco virtuale."},
		{ADD_DISK_NAME, "Il nome del disco virtuale da creare."},
		{ADD_DISK_CONTAINER, "Il contenitore di archiviazione da utilizzare per creare un nuovo disco virtuale."},
		
		{LOGGER_INIT_FAILED, "DNZEMW003E Inizializzazione del logger {0} non riuscita."},
		{SERVER_NOT_FOUND, "DNZEMW004E Server non trovato: {0}."},
		{DATA_MODEL_ERRORS, "DNZEMW005E Si sono verificati dei problemi durante il richiamo di host dal modello di dati USMI."},
		{NULL_HOST_OID, "DNZEMW006E L'OID host \u00E8 null."},
		{TASK_SERVICE_UNAVAILABLE, "DNZEMW007E Il servizio di attivit\u00E0 non \u00E8 disponibile." },
		{BAD_HOST_OID, "DNZEMW008E Host con OID {0} non trovato."},
		{SESSION_KEY_ERROR, "DNZEMW009E Errore di creazione della chiave di sessione."},
		{HOST_EDIT_PACKING_PROBLEM, "DNZEMW010E Errore di assemblaggio dei parametri per la modifica dell''host di virtualizzazione: {0} "},
		{ERROR_UPDATING_HOST, "DNZEMW011E Errore di aggiornamento host {0}: {1} "},
		{ERR_SERVER_WAS_NULL, "DNZEMW012E Il server \u00e8 null."},
		{ERR_NULL_SERVER_ACTIVATION, "DNZEMW013E Attivazione null per il server {0}."},
		{ERR_VIRT_SERVER_WAS_NULL, "DNZEMW014E Il server virtuale \u00E8 null."},
		{ERR_NULL_VIRT_SERVER_ACTIVATION, "DNZEMW015E Attivazione null per il server virtuale {0}."},
		{ERR_USMI_ADAPTER_INSTANTIATION, "DNZEMW016E Errore di creazione istanza per l'adattatore USMI. IGroupService non trovato. \u00c8 possibile che alcune funzionalit\u00e0 non possano essere utilizzate."},
		{ERR_ME_SERVICE_UNAVAILABLE, "DNZEMW017E Il servizio di elementi gestibili non \u00E8 disponibile."},
		{ERR_CREATING_QUERY, "DNZEMW018E Si \u00E8 verificato un errore imprevisto durante la creazione dei criteri di query."},
		{WARN_MESSAGE_EXCEPTION_CAUGHT, "DNZEMW019W MessageException rilevata nei servizi Web VSM: {0} "},
		{ERR_GROUP_SERVICE_UNAVAILABLE, "DNZEMW020E Il servizio di gruppo non \u00E8 disponibile."},
		{ERR_BAD_GROUP, "DNZEMW021E Il gruppo {0} non esiste."},
		{ERR_NULL_OID_LIST, "DNZEMW022E L'elenco di ID oggetto \u00E8 null."},
		{ERR_VIRTUALIZATION_SERVICE_ERROR, "DNZEMW023E Si \u00E8 verificato un errore del servizio di virtualizzazione: {0} "},
		{ERR_NO_VIRTUAL_PROPS, "DNZEMW024E Si \u00E8 verificato un errore del servizio di virtualizzazione: {0} "},
		{ERR_DIRECTOR_TASKS_UNAVAILABLE, "DNZEMW025E I servizi delle attivit\u00E0 Director non sono disponibili. \u00c8 possibile che alcune operazioni non funzionino."},
		{WARN_BAD_VS_FOR_HOST, "DNZEMW026W Errore di richiamo dei server virtuali per l''host: {0}."},
		{ERR_INVALID_ACTION, "DNZEMW027E \"{0}\" non \u00e8 un''operazione di virtualizzazione valida in Acme Systems Director VMControl Express Edition."},
		{ERR_SERVER_NOT_FOUND, "DNZEMW029E Il server {0} non \u00E8 stato trovato."},
		{ERR_DIRECTOR_SERVICE_ERROR, "DNZEMW031E Il servizio di virtualizzazione Director ha prodotto un errore: {0} "},
		{ERR_MARSHAL_HOST_JSON, "DNZEMW040E Errore di marshalling dell''host: {0} in JSON." },
		{ERR_WRITING_HOST_JSON, "DNZEMW041E Errore di scrittura JSON dell''host: {0} nel writer {1} "},
		{ERR_WRITING_HOST_TEXT, "DNZEMW042E Errore di scrittura testo dell''host: {0} nel writer {1} "},
		{ERR_MARSHAL_HOST_XML, "DNZEMW043E Errore di marshalling dell''host: {0} in XML." },
		{ERR_WRITING_HOST_XML, "DNZEMW044E Errore di scrittura XML dell''host: {0} nel writer {1} "},
		{ERR_MARSHAL_HOSTS_JSON, "DNZEMW045E Errore di marshalling della raccolta host in JSON." },
		{ERR_MARSHAL_HOSTS_TEXT, "DNZEMW046E Errore di marshalling della raccolta host in testo." },
		{ERR_MARSHAL_HOSTS_XML, "DNZEMW047E Errore di marshalling della raccolta host in XML." },
		{ERR_MARSHAL_OPERATION_JSON, "DNZEMW049E Errore di marshalling delle operazioni per {0} in JSON."},
		{ERR_MARSHAL_VS_JSON, "DNZEMW063E Errore di marshalling del server virtuale: {0} in JSON."},
		{ERR_WRITING_VS_JSON, "DNZEMW064E Errore di scrittura JSON del server virtuale: {0} sul writer {1} "},
		{ERR_INVALID_STATE, "DNZEMW065E Lo stato deve essere l''ID dalla numerazione dello stato operativo. Stato di input: {0}]."},
		{ERR_MARSHAL_VSS_JSON, "DNZEMW066E Errore di marshalling della raccolta server virtuali in JSON." },
		{ERR_MARSHAL_VSS_TEXT, "DNZEMW067E Errore di marshalling della raccolta server virtuali in testo." },
		{ERR_MARSHAL_VSS_XML, "DNZEMW068E Errore di marshalling della raccolta server virtuali in XML." },
		{ERR_WRITING_VS_TEXT, "DNZEMW069E Errore di scrittura testo del server virtuale: {0} sul writer {1} "},
		{ERR_MARSHAL_VS_XML, "DNZEMW070E Errore durante il marshalling del server virtuale: {0} in XML." },
		{ERR_NULL_MEDIA_TYPE, "DNZEMW072E Il tipo di supporto \u00E8 null."},
		{ERROR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW076E Errore di creazione della rappresentazione {0}  {1}: {2} "},
		{ERR_CREATING_VS_WRITE_REP, "DNZEMW078E Errore di creazione della rappresentazione {0} del server virtuale: {1} "},
		{ERR_EXCEPTION_THROWN, "DNZEMW085E Generata eccezione: {0} "},
		{MSG_NEW_DELETE_VS_JOB_STARTED, "DNZEMW098I Avviato nuovo lavoro \"Elimina server virtuale\" [{0}].\nFare riferimento al seguente URI per lo stato: {1} "},
		{NO_NAME_CREATE_VS, "DNZEMW099E Per creare un server virtuale, \u00e8 necessario specificare la propriet\u00E0 \"name\"."},
		{NO_VS_IN_HOST, "DNZEMW100E Nessun server virtuale nell''host: {0} "},
		{LAST_VS_CREATION_ON_HOST, "DNZEMW101I L''ultima attivazione VS di creazione per il server: {0} \u00E8: {1} "},
		{ERR_NULL_VA, "DNZEMW102E Il server virtuale \u00E8 null."},
		{ERR_NULL_TARGET_HOST, "DNZEMW103E L'host di destinazione \u00E8 null."},
		{VS_CREATE_PACKING_PROBLEM,"DNZEMW104E Errore di assemblaggio dei parametri per la creazione del server virtuale: {0} "},
		{ERR_CREATE_VS, "DNZEMW105E Errore di creazione del server virtuale in {0}: {1} "},
		{ERR_NULL_VA_OID, "DNZEMW106E L'OID del server virtuale \u00E8 null."},
		{VS_OID_NOT_FOUND, "DNZEMW107E Il server virtuale con OID {0} non \u00E8 stato trovato."},
		{ERR_NO_CACHING_SUPPORT, "DNZEMW108E Nessun supporto per la memorizzazione di questa attivit\u00E0 nella cache: {0} "},
		{ERR_UPDATING_VS, "DNZEMW109E Errore di aggiornamento del server virtuale {0}: {1} "},
		{ERR_UNSUPPORTED_STATE, "DNZEMW110E L'ID stato {0} non \u00E8 supportato. Soltanto le transizioni di stato consentite possono avere lo stato Avviato (8) e Arrestato (5)."},
		{VS_DELETE_PACKING_PROBLEM, "DNZEMW111E Errore di assemblaggio dei parametri per l''eliminazione del server virtuale: {0} "},
		{WARN_EMPTY_PROP, "DNZEMW113W Rilevata propriet\u00E0 priva di nome o vuota nel parametro [{0}] con ID {1}. Propriet\u00E0 : [{2}]" },
		{DELETE_VS_CREATION, "DNZEMW114E Si sta creando il server {0} sull''host {1}. Il relativo stato di creazione \u00E8 disponibile qui: {2}. Il server virtuale \u00E8 stato aggiunto."},
		{NEW_UPDATE_HOST_JOB_STARTED, "DNZEMW115I \u00c8 stata avviata una nuova attivazione lavoro per l''aggiornamento dell''host.\nFare riferimento al seguente URI per lo stato del lavoro: {0} "},
		{NEW_CREATE_VS_JOB_STARTED, "DNZEMW116I Avviato nuovo lavoro \"Crea server virtuale\" [{0}].\nFare riferimento al seguente URI per lo stato: {1} " },
		{UPDATE_VS_JOB_ALREADY_STARTED, "DNZEMW117I L''attivazione lavoro per l''aggiornamento di questo server virtuale \u00E8 gi\u00E0 stata avviata.\nFare riferimento al seguente URI per lo stato di attivazione del lavoro: {0} "},
		{ERROR_NOT_A_JSON_CONNETION, "DNZEMW119E La stringa JSON fornita non \u00E8 una \"connessione\": {0} " }, 
		{ERROR_NOT_A_VALID_PORT, "DNZEMW120E La porta di connessione fornita non \u00E8 valida: {0} " }, 
		{ERROR_PARSING_JSON_STRING, "DNZEMW121E Errore durante l''analisi della stringa JSON: {0} " },
		{ERROR_WRITING_JSON_OBJECT, "DNZEMW122E Errore di scrittura della stringa JSON \"{0}\" per l''oggetto: {1} " },
		{ERROR_CONNECTION_NOT_FOUND, "DNZEMW123E La connessione \"{0}\" non \u00E8 stata trovata." },
		{SUCCESS, "DNZEMW123I ESITO POSITIVO" },
		{ERROR_VALIDATION_MISSING_FIELD, "DNZEMW124E Parametro richiesto \"{0}\" mancante.",},
		{ERROR_VALIDATION_HOST_NOT_FOUND, "DNZEMW125E L'host \"{0}\" non \u00E8 stato trovato.",},
		{ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE, "DNZEMW126E Il servizio pu\u00F2 aggiornare soltanto le propriet\u00E0 o lo stato di un server virtuale, ma non entrambi. Sono stati specificati un nuovo stato e delle nuove propriet\u00E0.",},
		{ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED, "DNZEMW127E La richiesta di modifica dello stato di alimentazione del server virtuale non \u00E8 consentita. Gli stati validi sono 8 (avviato) e 5 (arrestato). Lo stato richiesto \u00E8: \"{0}\".",},
		{SUCCESS_POWERING_ON_VS,"DNZEMW128I Accensione del server virtuale: \"{0}\".",},
		{SUCCESS_POWERING_OFF_VS,"DNZEMW129I Spegnimento del server virtuale: \"{0}\".",},
		{SUCCESS_RESTARTING_VS,"DNZEMW130I Riavvio del server virtuale: \"{0}\".",},
		{SUCCESS_POWER_ON_ALL_VS, "DNZEMW131I Accensione di tutti i server virtuali nell''host: \"{0}\"."},
		{ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON, "DNZEMW131E Impossibile riavviare un server virtuale che non \u00E8 \"ACCESO\". Lo stato corrente \u00E8: \"{0}\"."},
		{SUCCESS_POWER_OFF_ALL_VS, "DNZEMW132I Spegnimento di tutti i server virtuali nell''host: \"{0}\"."},
		{ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON, "DNZEMW132E Impossibile spegnere un server virtuale che non \u00E8 \"ACCESO\". Lo stato corrente \u00E8: \"{0}\"."},
		{SUCCESS_SUSPEND_ALL_VS, "DNZEMW133I Sospensione di tutti i server virtuali nell''host: \"{0}\"."},
		{ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF, "DNZEMW133E Impossibile accendere un server virtuale che non \u00E8 \"SPENTO\". Lo stato corrente \u00E8: \"{0}\"."},
		{SUCCESS_RESUME_ALL_VS, "DNZEMW134I Riattivazione di tutti i server virtuali nell''host: \"{0}\"."},
		{ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL, "DNZEMW134E Il server \"{0}\" non \u00E8 presente nel modello dati."},
		{ERROR_INITIALIZING_POWER_MANAGEMENT_TASK, "DNZEMW135E Errore di inizializzazione dell''attivit\u00E0 di gestione alimentazione per il server \"{0}\". Errore: {1} "},
		{RESOURCE_OID_NULL, "DNZEMW136I L''OID risorsa {0} \u00E8 null. L''URI per tale risorsa non \u00E8 stato visualizzato."},
		
		{MSG_REPLACE_VERSION_JOB_NUMBER_STARTED, "DNZEMW137I Avviato nuovo lavoro \"Sostituisci versione\" [{0}].\nFare riferimento al seguente URI per lo stato: {1} "},
		{ERR_TASK_NOT_FOUND, "DNZEMW138E Attivit\u00E0 non disponibile: {0}."},
		{ERR_PACKING_REPLACE_VERSION_PARAMS, "DNZEMW139E Problema durante l''assemblaggio dei parametri per la sostituzione con la versione: {0} "},
		{ERR_INVALID_OID, "DNZEMW140E \"{0}\" contiene un OID non valido: \"{1}\" "},
		{ERR_INVALID_VA, "DNZEMW141E \u00c8 richiesto un OID valido per la macchina virtuale di sostituzione. Macchina virtuale di sostituzione input: [{0}]."},
	};

	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		
		// Returns the static array itself, not a copy. ListResourceBundle reads it once, on the
		// first lookup, to build its key table, and later lookups use that table rather than
		// calling this method again.
		return CONTENTS;
	}

}
