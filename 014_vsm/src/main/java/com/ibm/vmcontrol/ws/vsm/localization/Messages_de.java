/*
 * Supplies German message texts for the virtual-server web services, keyed by string constants,
 * through the standard Java resource-bundle mechanism. The public constants give callers
 * compile-time key names whose values equal the names, so a key such as ERR_CREATE_VS looks up the
 * entry stored under "ERR_CREATE_VS". The texts live in one private static two-column table that
 * getContents hands to the bundle machinery. Many texts carry numbered placeholders such as {0}
 * and {1} that a caller fills with arguments after lookup. Non-ASCII letters are written as
 * Unicode escapes, which the Java compiler turns into the real characters whatever the source
 * file's encoding.
 */
package com.ibm.vmcontrol.ws.vsm.localization;

import java.util.ListResourceBundle;

/**
 * As a ListResourceBundle subclass, lookups such as getString go through handleGetObject, which on
 * first use reads getContents once and builds a key-to-text map from its pairs. Every key in that
 * table must be a non-null String and every value a non-null object, or loading fails. When
 * ResourceBundle.getBundle resolves a German locale for the base name ending in "Messages", this
 * class is chosen by its "_de" suffix. A key missing here is then looked up in the parent bundle,
 * and getString throws MissingResourceException if no bundle in the chain holds it.
 */
public class Messages_de extends ListResourceBundle {

	/**
	 * Public compile-time constant holding a fixed notice text; because it is a static final
	 * String built only from literals, the compiler folds the concatenated pieces into one string
	 * and inlines it into any class that reads it, so changing it requires recompiling those
	 * readers. It is not one of the bundle entries: the table returned by getContents never refers
	 * to it, so getString cannot return it.
	 */
	public static final String 
	COPYRIGHT = "Lizenziertes Material - Eigentum der IBM, " +
			       "(C) COPYRIGHT 2007, 2008. Alle Rechte vorbehalten. " +
			       "US Government Users restricted Rights - Use, Duplication " +
			       "or Disclosure restricted by GSA ADP Schedule Contract " +
			       "with IBM Corp.";
	
	/**
	 * Literal copy of this class's fully qualified name, not derived from getClass(), so it must
	 * be edited by hand if the class is renamed or moved to another package. The key constants
	 * that follow are likewise plain literals whose text matches each constant's own name; the
	 * table below uses the constants rather than repeated literals, so a key's spelling lives in
	 * one place, but a lookup done with a hand-typed string must match that text exactly,
	 * including odd spellings such as CONNETION.
	 */
	public static final String
	CLASS_NAME = "com.ibm.vmcontrol.ws.vsm.localization.Messages_de";

	// General items
	public static final String
	CREATING                       = "CREATING",
	LIST_CUSTOM_CREATE_VS_PROPERTIES = "LIST_CUSTOM_CREATE_VS_PROPERTIES",
	LIST_CUSTOM_EDIT_VS_PROPERTIES   = "LIST_CUSTOM_EDIT_VS_PROPERTIES",
	LIST_CUSTOM_EDIT_HOST_PROPERTIES = "LIST_CUSTOM_EDIT_HOST_PROPERTIES",
	CUSTOM_CREATE_VS_PROPERTIES = "CUSTOM_CREATE_VS_PROPERTIES",
	CUSTOM_EDIT_VS_PROPERTIES   = "CUSTOM_EDIT_VS_PROPERTIES",
	CUSTOM_EDIT_HOST_PROPERTIES = "CUSTOM_EDIT_HOST_PROPERTIES",
        VS_STATUS ="VS_STATUS",
        NEW_UPDATE_VS_JOB_STARTED="NEW_UPDATE_VS_JOB_STARTED",
        CREATE_VS_CUSTOMIZATION="CREATE_VS_CUSTOMIZATION",
        UPDATE_VS_CUSTOMIZATION="UPDATE_VS_CUSTOMIZATION",
        UPDATE_HOST_CUSTOMIZATION="UPDATE_HOST_CUSTOMIZATION",
        CAPABILITIES_DESCRIPTION="CAPABILITIES_DESCRIPTION",
        CAPABILITIES_LABEL="CAPABILITIES_LABEL",
        ADD_DISK_SIZE="ADD_DISK_SIZE",
        ADD_DISK_NAME="ADD_DISK_NAME",
        ADD_DISK_CONTAINER="ADD_DISK_CONTAINER";
        
        
	
	// Error messages
	public static final String
	LOGGER_INIT_FAILED                = "LOGGER_INIT_FAILED",
	SERVER_NOT_FOUND                  = "SERVER_NOT_FOUND",
	DATA_MODEL_ERRORS                 = "DATA_MODEL_ERRORS",
	NULL_HOST_OID                     = "NULL_HOST_OID",
	TASK_SERVICE_UNAVAILABLE          = "TASK_SERVICE_UNAVAILABLE",
	BAD_HOST_OID                      = "BAD_HOST_OID",
	SESSION_KEY_ERROR                 = "SESSION_KEY_ERROR",
	HOST_EDIT_PACKING_PROBLEM         = "HOST_EDIT_PACKING_PROBLEM",
	ERROR_UPDATING_HOST                  = "ERROR_UPDATING_HOST",
	ERR_SERVER_WAS_NULL               = "ERR_SERVER_WAS_NULL", 
	ERR_NULL_SERVER_ACTIVATION        = "ERR_NULL_SERVER_ACTIVATION",
	ERR_VIRT_SERVER_WAS_NULL          = "ERR_VIRT_SERVER_WAS_NULL",
	ERR_NULL_VIRT_SERVER_ACTIVATION   = "ERR_NULL_VIRT_SERVER_ACTIVATION",
	ERR_USMI_ADAPTER_INSTANTIATION    = "ERR_USMI_ADAPTER_INSTANTIATION",
	ERR_ME_SERVICE_UNAVAILABLE        = "ERR_ME_SERVICE_UNAVAILABLE",
	ERR_CREATING_QUERY                = "ERR_CREATING_QUERY",
	WARN_MESSAGE_EXCEPTION_CAUGHT     = "WARN_MESSAGE_EXCEPTION_CAUGHT",
	ERR_GROUP_SERVICE_UNAVAILABLE     = "ERR_GROUP_SERVICE_UNAVAILABLE",
	ERR_BAD_GROUP                     = "ERR_BAD_GROUP",
	ERR_NULL_OID_LIST                 = "ERR_NULL_OID_LIST",
	ERR_VIRTUALIZATION_SERVICE_ERROR  = "ERR_VIRTUALIZATION_SERVICE_ERROR",
        ERR_NO_VIRTUAL_PROPS              = "ERR_NO_VIRTUAL_PROPS",
	ERR_DIRECTOR_TASKS_UNAVAILABLE    = "ERR_DIRECTOR_TASKS_UNAVAILABLE",
	WARN_BAD_VS_FOR_HOST              = "WARN_BAD_VS_FOR_HOST",
	ERR_INVALID_ACTION                = "ERR_INVALID_ACTION",
	ERR_SERVER_NOT_FOUND              = "ERR_SERVER_NOT_FOUND",
	ERR_DIRECTOR_SERVICE_ERROR        = "ERR_DIRECTOR_SERVICE_ERROR",
	ERR_MARSHAL_HOST_JSON             = "ERR_MARSHAL_HOST_JSON",
	ERR_WRITING_HOST_JSON             = "ERR_WRITING_HOST_JSON",
	ERR_WRITING_HOST_TEXT             = "ERR_WRITING_HOST_TEXT",
	ERR_MARSHAL_HOST_XML              = "ERR_MARSHAL_HOST_XML",
	ERR_WRITING_HOST_XML              = "ERR_WRITING_HOST_XML",
	ERR_MARSHAL_HOSTS_JSON            = "ERR_MARSHAL_HOSTS_JSON",
	ERR_MARSHAL_HOSTS_TEXT            = "ERR_MARSHAL_HOSTS_TEXT",
	ERR_MARSHAL_HOSTS_XML             = "ERR_MARSHAL_HOSTS_XML",
	ERR_MARSHAL_OPERATION_JSON        = "ERR_MARSHAL_OPERATION_JSON",
	ERR_MARSHAL_VS_JSON               = "ERR_MARSHAL_VS_JSON",
	ERR_WRITING_VS_JSON               = "ERR_WRITING_VS_JSON",
	ERR_INVALID_STATE                 = "ERR_INVALID_STATE",
	ERR_MARSHAL_VSS_JSON              = "ERR_MARSHAL_VSS_JSON",
	ERR_MARSHAL_VSS_TEXT              = "ERR_MARSHAL_VSS_TEXT",
	ERR_MARSHAL_VSS_XML               = "ERR_MARSHAL_VSS_XML",
	ERR_WRITING_VS_TEXT               = "ERR_WRITING_VS_TEXT",
	ERR_MARSHAL_VS_XML                = "ERR_MARSHAL_VS_XML",
	ERR_NULL_MEDIA_TYPE               = "ERR_NULL_MEDIA_TYPE",
	ERROR_CREATING_RESOURCE_REPRESENTATION         = "ERROR_CREATING_RESOURCE_REPRESENTATION",
	ERR_CREATING_VS_WRITE_REP         = "ERR_CREATING_VS_WRITE_REP",
	ERR_EXCEPTION_THROWN              = "ERR_EXCEPTION_THROWN",
	MSG_NEW_DELETE_VS_JOB_STARTED     = "MSG_NEW_DELETE_VS_JOB_STARTED",
	NO_NAME_CREATE_VS                 = "NO_NAME_CREATE_VS",
	NO_VS_IN_HOST                     = "NO_VS_IN_HOST",
	LAST_VS_CREATION_ON_HOST          = "LAST_VS_CREATION_ON_HOST",
	
	ERR_NULL_VA                       = "ERR_NULL_VA",
	ERR_NULL_TARGET_HOST              = "ERR_NULL_TARGET_HOST",
	VS_CREATE_PACKING_PROBLEM         = "VS_CREATE_PACKING_PROBLEM",
	ERR_CREATE_VS                     = "ERR_CREATE_VS",
	ERR_NULL_VA_OID                   = "ERR_NULL_VA_OID",
	VS_OID_NOT_FOUND                  = "VS_OID_NOT_FOUND",
	ERR_NO_CACHING_SUPPORT            = "ERR_NO_CACHING_SUPPORT",
	ERR_UPDATING_VS                   = "ERR_UPDATING_VS",
	ERR_UNSUPPORTED_STATE             = "ERR_UNSUPPORTED_STATE",
	VS_DELETE_PACKING_PROBLEM         = "VS_DELETE_PACKING_PROBLEM",
	WARN_EMPTY_PROP                   = "WARN_EMPTY_PROP",
	DELETE_VS_CREATION                = "DELETE_VS_CREATION",

	NEW_UPDATE_HOST_JOB_STARTED       = "NEW_UPDATE_HOST_JOB_STARTED",
        NEW_CREATE_VS_JOB_STARTED         = "NEW_CREATE_VS_JOB_STARTED",
	UPDATE_VS_JOB_ALREADY_STARTED     = "UPDATE_VS_JOB_ALREADY_STARTED",
	
	ERROR_NOT_A_JSON_CONNETION         = "ERROR_NOT_A_JSON_CONNETION",
	ERROR_NOT_A_VALID_PORT          = "ERROR_NOT_A_VALID_PORT",
	
	ERROR_PARSING_JSON_STRING          = "ERROR_PARSING_JSON_STRING",
	ERROR_WRITING_JSON_OBJECT          = "ERROR_WRITING_JSON_OBJECT",
	ERROR_CONNECTION_NOT_FOUND          = "ERROR_CONNECTION_NOT_FOUND",
	
	SUCCESS                          = "SUCCESS",
	
	ERROR_VALIDATION_MISSING_FIELD          = "ERROR_VALIDATION_MISSING_FIELD",
	ERROR_VALIDATION_HOST_NOT_FOUND          = "ERROR_VALIDATION_HOST_NOT_FOUND",

	ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE = "ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE",
	ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED="ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED",
	SUCCESS_POWERING_ON_VS = "SUCCESS_POWERING_ON_VS",
	SUCCESS_POWERING_OFF_VS = "SUCCESS_POWERING_OFF_VS",
	SUCCESS_RESTARTING_VS = "SUCCESS_RESTARTING_VS",
	SUCCESS_POWER_ON_ALL_VS = "SUCCESS_POWER_ON_ALL_VS",
	ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON",
	SUCCESS_POWER_OFF_ALL_VS = "SUCCESS_POWER_OFF_ALL_VS",
	ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON",
	SUCCESS_SUSPEND_ALL_VS = "SUCCESS_SUSPEND_ALL_VS",
	ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF = "ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF",
	SUCCESS_RESUME_ALL_VS = "SUCCESS_RESUME_ALL_VS",
	ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL = "ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL",
	ERROR_INITIALIZING_POWER_MANAGEMENT_TASK = "ERROR_INITIALIZING_POWER_MANAGEMENT_TASK",
	RESOURCE_OID_NULL = "RESOURCE_OID_NULL",
 	MSG_REPLACE_VERSION_JOB_NUMBER_STARTED = "MSG_REPLACE_VERSION_JOB_NUMBER_STARTED",
 	ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND",
 	ERR_PACKING_REPLACE_VERSION_PARAMS = "ERR_PACKING_REPLACE_VERSION_PARAMS",
        ERR_INVALID_OID = "ERR_INVALID_OID",
	ERR_INVALID_VA = "ERR_INVALID_VA";

    /**
     * Called by the ListResourceBundle base class, not normally by callers, to obtain the key/text
     * pairs; each inner array has exactly two elements, the key at index 0 and its German text at
     * index 1. Because the base class reads this table when it first builds its lookup map, edits
     * to the table only matter before the first lookup on a bundle instance; when two rows share a
     * key, the later row's text ends up in the map.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself, so every call and every bundle instance sees the
        // same table. The forward reference to CONTENTS, declared further down, is legal because
        // the method body runs only after class initialization has assigned the field. Entries
        // whose texts hold placeholders expect matching arguments: for example, ERR_CREATE_VS has
        // {0} and {1}, so a caller formats it with two values, the target first and the error
        // second, while a text with no placeholders, such as ERR_NULL_MEDIA_TYPE, needs none.
        return CONTENTS;
    }
    
    /**
     * The contents of the resource bundle: pairs of message keys and
     * their German texts.
     */
    private static final Object[][] CONTENTS = {
      {CREATING,                        "Erstellen"},  
      {LIST_CUSTOM_CREATE_VS_PROPERTIES, "Listet die Anpassungseigenschaften f\u00fcr die Erstellung eines neuen virtuellen Servers auf diesem Host auf." },
      {LIST_CUSTOM_EDIT_VS_PROPERTIES,   "Listet die Anpassungseigenschaften f\u00fcr die Aktualisierung dieses virtuellen Servers auf."},
      {LIST_CUSTOM_EDIT_HOST_PROPERTIES, "Listet die Anpassungseigenschaften f\u00fcr die Aktualisierung dieses Hosts auf."},
      {CUSTOM_CREATE_VS_PROPERTIES, "Anpassbare Virtualisierungseigenschaften f\u00fcr die Erstellung eines neuen virtuellen Servers auf dem Host mit der Objekt-ID [{0}]"},
      {CUSTOM_EDIT_VS_PROPERTIES, "Anpassbare Virtualisierungseigenschaften f\u00fcr die Aktualisierung eines virtuellen Servers mit der Objekt-ID [{0}]"},
      {CUSTOM_EDIT_HOST_PROPERTIES, "Anpassbare Virtualisierungseigenschaften f\u00fcr die Aktualisierung eines Hosts mit der Objekt-ID [{0}]"},
      {VS_STATUS, "Der Status des virtuellen Servers ist: {0}"},
      {NEW_UPDATE_VS_JOB_STARTED, "Eine neue Jobaktivierung f\u00fcr die Aktualisierung des virtuellen Servers wurde gestartet.\nUnter dem folgenden URI k\u00f6nnen Sie den Jobaktivierungsstatus abrufen: {0}"},
      {CREATE_VS_CUSTOMIZATION, "Anpassung f\u00fcr einen neuen virtuellen Server."},
      {UPDATE_VS_CUSTOMIZATION, "Anpassung f\u00fcr die Bearbeitung eines virtuellen Servers."},
      {UPDATE_HOST_CUSTOMIZATION, "Anpassung f\u00fcr die Bearbeitung eines Hosts."},
      {CAPABILITIES_DESCRIPTION, "\u00dcber GET /vsm/capabilities/{resource}/{action} abgerufene Leistungsmerkmale"},
      {CAPABILITIES_LABEL, "Leistungsmerkmale der Web-Services"},
      {ADD_DISK_SIZE, "Die gew\u00fcnschte Gr\u00f6\u00dfe der neuen virtuellen Platte."},
      {ADD_DISK_NAME, "Der Name der zu erstellenden virtuellen Platte."},
      {ADD_DISK_CONTAINER, "Der Speichercontainer, der zum Erstellen einer neuen virtuellen Platte verwendet wird."},
      {LOGGER_INIT_FAILED,              "DNZEMW003E Die Initialisierung der {0}-Protokollfunktion ist fehlgeschlagen."},
      {SERVER_NOT_FOUND,                "DNZEMW004E Der Server wurde nicht gefunden: {0}."},
      {DATA_MODEL_ERRORS,               "DNZEMW005E Beim Abrufen der Hosts aus dem USMi-Datenmodell sind Probleme aufgetreten."},
      {NULL_HOST_OID,                   "DNZEMW006E Die Objekt-ID des Hosts weist den Wert null auf."},
      {TASK_SERVICE_UNAVAILABLE,        "DNZEMW007E Der Task-Service ist nicht verf\u00fcgbar."},
      {BAD_HOST_OID,                    "DNZEMW008E Der Host mit der Objekt-ID {0} wurde nicht gefunden."},
      {SESSION_KEY_ERROR,               "DNZEMW009E Fehler beim Erstellen eines Sitzungsschl\u00fcssels." },
      {HOST_EDIT_PACKING_PROBLEM,       "DNZEMW010E Beim Packen der Parameter f\u00fcr die Bearbeitung des Virtualisierungshosts ist ein Fehler aufgetreten: {0} " },
      {ERROR_UPDATING_HOST,                 "DNZEMW011E Beim Aktualisieren des Hosts {0} ist ein Fehler aufgetreten: {1} " },
      {ERR_SERVER_WAS_NULL,             "DNZEMW012E Der Server weist den Wert null auf."},
      {ERR_NULL_SERVER_ACTIVATION,      "DNZEMW013E Die Aktivierung f\u00fcr den Server {0} wies den Wert null auf." },
      {ERR_VIRT_SERVER_WAS_NULL,        "DNZEMW014E Der virtuelle Server wies den Wert null auf."},
      {ERR_NULL_VIRT_SERVER_ACTIVATION, "DNZEMW015E Die Aktivierung f\u00fcr den virtuellen Server {0} wies den Wert null auf."},
      {ERR_USMI_ADAPTER_INSTANTIATION,  "DNZEMW016E Fehler bei der Instanziierung des USMi-Adapters. IGroupService wurde nicht gefunden; m\u00f6glicherweise k\u00f6nnen einige Leistungsmerkmale nicht eingesetzt werden."},
      {ERR_ME_SERVICE_UNAVAILABLE,      "DNZEMW017E Der Service Manageable Elements ist nicht verf\u00fcgbar."},
      {ERR_CREATING_QUERY,              "DNZEMW018E Beim Erstellen der Abfragekriterien ist ein unerwarteter Fehler aufgetreten."},
      {WARN_MESSAGE_EXCEPTION_CAUGHT,   "DNZEMW019W MessageException in VSM-Web-Services abgefangen: {0} " },
      {ERR_GROUP_SERVICE_UNAVAILABLE,   "DNZEMW020E Der Group-Service ist nicht verf\u00fcgbar." },
      {ERR_BAD_GROUP,                   "DNZEMW021E Die Gruppe {0} ist nicht vorhanden."},
      {ERR_NULL_OID_LIST,               "DNZEMW022E Die Liste der Objekt-IDs wies den Wert null auf." },
      {ERR_VIRTUALIZATION_SERVICE_ERROR,"DNZEMW023E Beim Virtualisierungsservice ist ein Fehler aufgetreten: {0} " },
      {ERR_NO_VIRTUAL_PROPS,            "DNZEMW024E Beim Virtualisierungsservice ist ein Fehler aufgetreten: {0} "},
      {ERR_DIRECTOR_TASKS_UNAVAILABLE,  "DNZEMW025E Die Director-Task-Services sind nicht verf\u00fcgbar; m\u00f6glicherweise k\u00f6nnen einige Operationen nicht eingesetzt werden."},
      {WARN_BAD_VS_FOR_HOST,            "DNZEMW026W Beim Abrufen der virtuellen Server f\u00fcr den Host {0} ist ein Fehler aufgetreten."},
      {ERR_INVALID_ACTION,              "DNZEMW027E \"{0}\" ist in IBM Systems Director VMControl Express Edition keine g\u00fcltige Virtualisierungsoperation."},
      {ERR_SERVER_NOT_FOUND,            "DNZEMW029E Der Server {0} wurde nicht gefunden."},
      {ERR_DIRECTOR_SERVICE_ERROR,      "DNZEMW031E Der Director-Virtualisierungsservice hat einen Fehler ausgel\u00f6st: {0} " },
      {ERR_MARSHAL_HOST_JSON,           "DNZEMW040E Beim Marshalling des Hosts {0} in JSON ist ein Fehler aufgetreten."},
      {ERR_WRITING_HOST_JSON,           "DNZEMW041E Beim JSON-Schreibvorgang des Hosts {0} in das Ausgabeprogramm {1} ist ein Fehler aufgetreten."},
      {ERR_WRITING_HOST_TEXT,           "DNZEMW042E Beim Textschreibvorgang des Hosts {0} in das Ausgabeprogramm {1} ist ein Fehler aufgetreten."},
      {ERR_MARSHAL_HOST_XML,            "DNZEMW043E Beim Marshalling des Hosts {0} in XML ist ein Fehler aufgetreten."},
      {ERR_WRITING_HOST_XML,            "DNZEMW044E Beim XML-Schreibvorgang des Hosts {0} in das Ausgabeprogramm {1} ist ein Fehler aufgetreten."},
      {ERR_MARSHAL_HOSTS_JSON,          "DNZEMW045E Beim Marshalling der Hostgruppe in JSON ist ein Fehler aufgetreten."},
      {ERR_MARSHAL_HOSTS_TEXT,          "DNZEMW046E Beim Marshalling der Hostgruppe in Text ist ein Fehler aufgetreten."},
      {ERR_MARSHAL_HOSTS_XML,           "DNZEMW047E Beim Marshalling der Hostgruppe in XML ist ein Fehler aufgetreten."},
      {ERR_MARSHAL_OPERATION_JSON,      "DNZEMW049E Beim Marshalling der Operationen f\u00fcr {0} in JSON ist ein Fehler aufgetreten."},
      {ERR_MARSHAL_VS_JSON,             "DNZEMW063E Beim Marshalling des virtuellen Servers {0} in JSON ist ein Fehler aufgetreten."},
      {ERR_WRITING_VS_JSON,             "DNZEMW064E Beim JSON-Schreibvorgang des virtuellen Servers {0} in das Ausgabeprogramm {1} ist ein Fehler aufgetreten."},
      {ERR_INVALID_STATE,               "DNZEMW065E Der Status muss die ID aus der Aufz\u00e4hlung \"Betriebsart\" sein. Eingabestatus: [{0}]."},
      {ERR_MARSHAL_VSS_JSON,            "DNZEMW066E Beim Marshalling der Gruppe virtueller Server in JSON ist ein Fehler aufgetreten."},
      {ERR_MARSHAL_VSS_TEXT,            "DNZEMW067E Beim Marshalling der Gruppe virtueller Server in Text ist ein Fehler aufgetreten."},
      {ERR_MARSHAL_VSS_XML,             "DNZEMW068E Beim Marshalling der Gruppe virtueller Server in XML ist ein Fehler aufgetreten."},
      {ERR_WRITING_VS_TEXT,             "DNZEMW069E Beim Textschreibvorgang des virtuellen Servers {0} in das Ausgabeprogramm {1} ist ein Fehler aufgetreten."},
      {ERR_MARSHAL_VS_XML,              "DNZEMW070E Beim Marshalling des virtuellen Servers {0} in XML ist ein Fehler aufgetreten."},
      {ERR_NULL_MEDIA_TYPE,             "DNZEMW072E Der Medientyp weist den Wert null auf." },
      {ERROR_CREATING_RESOURCE_REPRESENTATION,       "DNZEMW076E Fehler beim Erstellen der {0}  {1}-Darstellung: {2} " },
      {ERR_CREATING_VS_WRITE_REP,       "DNZEMW078E Beim Erstellen der Darstellung des virtuellen Servers {0} ist ein Fehler aufgetreten: {1} "},
      {ERR_EXCEPTION_THROWN,            "DNZEMW085E Ausgel\u00f6ste Ausnahmebedingung: {0} "},
      {MSG_NEW_DELETE_VS_JOB_STARTED,  "DNZEMW098I Ein neuer Job \"Virtuellen Server l\u00f6schen\" [{0}] wurde gestartet.\nUnter dem folgenden URI k\u00f6nnen Sie den Status abrufen: {1} "},
      {NO_NAME_CREATE_VS,               "DNZEMW099E Die Eigenschaft \"name\" muss angegeben werden, um einen virtuellen Server zu erstellen."},
      {NO_VS_IN_HOST,                   "DNZEMW100E Auf dem Host {0} befinden sich keine virtuellen Server."},
      {LAST_VS_CREATION_ON_HOST,        "DNZEMW101I Die letzte Aktivierung der Erstellung eines virtuellen Servers f\u00fcr den Server {0} ist {1} " },
      
      {ERR_NULL_VA,                     "DNZEMW102E Der virtuelle Server weist den Wert null auf." },
      {ERR_NULL_TARGET_HOST,            "DNZEMW103E Der Zielhost weist den Wert null auf."},
      {VS_CREATE_PACKING_PROBLEM,      "DNZEMW104E Beim Packen der Parameter f\u00fcr die Erstellung des virtuellen Servers ist ein Fehler aufgetreten: {0} " },
      {ERR_CREATE_VS ,                  "DNZEMW105E Beim Erstellen des virtuellen Servers in {0} ist ein Fehler aufgetreten: {1} " },
      {ERR_NULL_VA_OID,                 "DNZEMW106E Die Objekt-ID des virtuellen Servers weist den Wert null auf."},
      {VS_OID_NOT_FOUND,                "DNZEMW107E Der virtuelle Server mit der Objekt-ID {0} wurde nicht gefunden."},
      {ERR_NO_CACHING_SUPPORT,          "DNZEMW108E Das Zwischenspeichern dieser Task wird nicht unterst\u00fctzt: {0} "},
      {ERR_UPDATING_VS,                  "DNZEMW109E Beim Aktualisieren des virtuellen Servers in {0} ist ein Fehler aufgetreten: {1} "},
      {ERR_UNSUPPORTED_STATE,           "DNZEMW110E Die Status-ID {0} wird nicht unterst\u00fctzt. Es sind nur Zustands\u00fcberg\u00e4nge zu \"Started\" (8) und \"Stopped\" (5) zul\u00e4ssig." },
      {VS_DELETE_PACKING_PROBLEM,      "DNZEMW111E Beim Packen der Parameter f\u00fcr das L\u00f6schen des virtuellen Servers ist ein Error aufgetreten: {0} " },
      {WARN_EMPTY_PROP,                 "DNZEMW113W Im Parameter [{0}] mit der ID {1} wurde eine unbenannte oder leere Eigenschaft entdeckt. Eigenschaft: [{2}]"},
      {DELETE_VS_CREATION,              "DNZEMW114E Der Server {0} auf dem Host {1} wurde erstellt. Der Erstellungsstatus kann hier abgerufen werden: {2}. Der virtuelle Server ist gel\u00f6scht worden."},
      {NEW_UPDATE_HOST_JOB_STARTED,    "DNZEMW115I Eine neue Jobaktivierung f\u00fcr die Aktualisierung des Hosts wurde gestartet.\nUnter dem folgenden URI k\u00f6nnen Sie den Jobstatus abrufen: {0} " },
     {NEW_CREATE_VS_JOB_STARTED,      "DNZEMW116I Ein neuer Job \"Virtuellen Server erstellen\" [{0}] wurde gestartet.\nUnter dem folgenden URI k\u00f6nnen Sie den Status abrufen: {1} "},
     {UPDATE_VS_JOB_ALREADY_STARTED, "DNZEMW117I Die Jobaktivierung f\u00fcr die Aktualisierung dieses virtuellen Servers ist bereits gestartet worden.\nUnter dem folgenden URI k\u00f6nnen Sie den Jobaktivierungsstatus abrufen: {0} "},     
     {ERROR_NOT_A_JSON_CONNETION, "DNZEMW119E Die gegebene JSON-Zeichenfolge ist keine \"connection\": {0} "},
     {ERROR_NOT_A_VALID_PORT,     "DNZEMW120E Der gegebene Verbindungsanschluss ist nicht g\u00fcltig: {0} "},
     {ERROR_PARSING_JSON_STRING, "DNZEMW121E Bei der Analyse einer JSON-Zeichenfolge ist ein Fehler aufgetreten: {0} "},
     {ERROR_WRITING_JSON_OBJECT, "DNZEMW122E Beim Schreiben der JSON-Zeichenfolge \"{0}\" f\u00fcr das Objekt {1} ist ein Fehler aufgetreten."},
     {ERROR_CONNECTION_NOT_FOUND, "DNZEMW123E Die Verbindung \"{0}\" wurde nicht gefunden."},
     {SUCCESS, "DNZEMW123I ERFOLG"},
     {ERROR_VALIDATION_MISSING_FIELD, "DNZEMW124E Der erforderliche Parameter \"{0}\" fehlt."},
     {ERROR_VALIDATION_HOST_NOT_FOUND, "DNZEMW125E Der Host \"{0}\" wurde nicht gefunden."},
     {ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE, "DNZEMW126E Der Service kann entweder den Status oder die Eigenschaften eines virtuellen Servers aktualisieren, jedoch nicht beide. Es wurden sowohl ein neuer Status als auch neue Eigenschaften angegeben."},
     {ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED, "DNZEMW127E Die \u00c4nderungsanforderung bez\u00fcglich des Stromversorgungsstatus des virtuellen Servers ist nicht zul\u00e4ssig. G\u00fcltige Zust\u00e4nde sind 8 (\"started\") und 5 (\"stopped\"); der angeforderte Zustand war: \"{0}\"."},
     {SUCCESS_POWERING_ON_VS, "DNZEMW128I Der virtuelle Server \"{0}\" wird eingeschaltet."},
     {SUCCESS_POWERING_OFF_VS, "DNZEMW129I Der virtuelle Server \"{0}\" wird ausgeschaltet."},
     {SUCCESS_RESTARTING_VS, "DNZEMW130I Der virtuelle Server \"{0}\" wird neu gestartet."},
     {SUCCESS_POWER_ON_ALL_VS, "DNZEMW131I Alle virtuellen Server auf dem Host \"{0}\" werden eingeschaltet."},
     {ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON, "DNZEMW131E Ein virtueller Server, der nicht \"ON\" ist, kann nicht neu gestartet werden. Aktueller Status: \"{0}\"."},
     {SUCCESS_POWER_OFF_ALL_VS, "DNZEMW132I Alle virtuellen Server auf dem Host \"{0}\" werden ausgeschaltet."},
     {ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON, "DNZEMW132E Ein virtueller Server, der nicht \"ON\" ist, kann nicht ausgeschaltet werden. Aktueller Status: \"{0}\"."},     
     {SUCCESS_SUSPEND_ALL_VS, "DNZEMW133I Alle virtuellen Server auf dem Host \"{0}\" werden ausgesetzt."},
     {ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF, "DNZEMW133E Ein virtueller Server, der nicht \"OFF\" ist, kann nicht eingeschaltet werden. Aktueller Status: \"{0}\"."},     
     {SUCCESS_RESUME_ALL_VS, "DNZEMW134I Alle virtuellen Server auf dem Host \"{0}\" werden fortgesetzt."},
     {ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL, "DNZEMW134E Der Server \"{0}\" ist nicht im Datenmodell enthalten."},         
     {ERROR_INITIALIZING_POWER_MANAGEMENT_TASK, "DNZEMW135E Beim Initialisieren der Stromverbrauchssteuerungstask f\u00fcr den Server \"{0}\" ist ein Fehler aufgetreten. Der Fehler lautet: {1} "},      
     {RESOURCE_OID_NULL, "DNZEMW136I Die Objekt-ID der Ressource {0} weist den Wert null auf. Der URI f\u00fcr diese Ressource wurde nicht ausgegeben." },
     {MSG_REPLACE_VERSION_JOB_NUMBER_STARTED, "DNZEMW137I Ein neuer Job \"Version ersetzen\" [{0}] wurde gestartet.\nUnter dem folgenden URI k\u00f6nnen Sie den Status abrufen: {1} "},
     {ERR_TASK_NOT_FOUND, "DNZEMW138E Task nicht verf\u00fcgbar: {0}."},
     {ERR_PACKING_REPLACE_VERSION_PARAMS, "DNZEMW139E Beim Packen der Parameter f\u00fcr das Ersetzen durch die Version {0} ist ein Problem aufgetreten."},
     {ERR_INVALID_OID,  "DNZEMW140E \"{0}\" enth\u00e4lt eine ung\u00fcltige Objekt-ID: \"{1}\" "},
     {ERR_INVALID_VA, "DNZEMW141E Die Ersetzung der virtuellen Einheit muss eine g\u00fcltige Objekt-ID sein. Geben Sie die Ersetzung der virtuellen Einheit ein: [{0}]."},
   };
}
