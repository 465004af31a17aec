/*
 * Supplies Italian text for placement-plan report labels and for numbered log and error messages,
 * packaged as a ListResourceBundle. Each public String constant holds a lookup key equal to its
 * own name, CONTENTS pairs each key with its Italian text, and getContents hands that table to
 * ListResourceBundle, which reads it on the first lookup and answers later lookups from its own
 * map. Under the standard ResourceBundle naming rule, the _it suffix makes this bundle the one
 * chosen for Italian locales. Values containing {0} or {1} are MessageFormat patterns that callers
 * must format with arguments after lookup; getString alone returns the raw pattern with braces and
 * doubled apostrophes intact.
 */
package com.ibm.vmcontrol.ws.em.localization;

import java.util.ListResourceBundle;

/**
 * Messages in Italian for EM Web Services.
 */
public class Messages_it extends ListResourceBundle {

    /**
     * Held only as a public field. No CONTENTS row uses it, so getString and getObject on this
     * bundle can never return it, and nothing in this class reads it.
     */
    public static final String COPYRIGHT = "Materiale su licenza - Proprietà della ExampleCo "
            + "(C) COPYRIGHT 2007, 2008 Tutti i diritti riservati. Limitazioni previste per gli Utenti del Governo degli Stati Uniti "
            + "- L'uso, la duplicazione o la divulgazione sono limitati dal GSA ADP Schedule Contract con la ExampleCo Corp.";

    
    /**
     * This literal equals the package name plus the simple class name. It is a plain string, not
     * derived from the class, so moving or renaming the class leaves it unchanged unless it is
     * edited by hand.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.em.localization.Messages_it";

    /**
     * Bundle lookup matches these string values, not the Java field names. Each constant serves
     * both as the key in its CONTENTS row and as the argument callers pass to lookup, so a changed
     * value still pairs correctly here. A string with no row throws MissingResourceException
     * unless a parent bundle supplies it. UnknownState is the only mixed-case key, and its text
     * has no placeholder.
     */
    public static final String UnknownState = "UnknownState";
    public static final String PLACEMENT_PLAN_RECOMMENDATIONS = "PLACEMENT_PLAN_RECOMMENDATIONS";
    public static final String PLACEMENT_PLAN_RESOURCES_MSG = "PLACEMENT_PLAN_RESOURCES_MSG";
    /**
     * The {0} in this label receives the recommendation's position. With argument 2, MessageFormat
     * produces "Consigliato 2:".
     */
    public static final String PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL = "PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL";
    public static final String PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS";
    public static final String PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS";
    /**
     * This key and PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST map to identical text, "ID
     * host: {0} ". They remain separate keys, so each can be reworded on its own.
     */
    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_ID = "PLACEMENT_PLAN_RECOMMENDATION_HOST_ID";
    /**
     * A MessageFormat built for an Italian locale formats a numeric argument with Italian
     * grouping, so 2048 becomes "Memoria: 2.048 ". Passing the value as a String keeps it as
     * "Memoria: 2048 ".
     */
    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY = "PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY";
    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ = "PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ";
    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU = "PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU";
    public static final String PLACEMENT_PLAN_REQUIREMENTS = "PLACEMENT_PLAN_REQUIREMENTS";
    public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS";
    /**
     * This is the only requirements line that takes an extra condition in its text. Its single {0}
     * still receives one count, for example 3, giving "Host minimi necessari per HA: 3 ".
     */
    public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA";
    public static final String PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS = "PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS";
    public static final String PLACEMENT_PLAN_LOCATION_GROUPS = "PLACEMENT_PLAN_LOCATION_GROUPS";
    public static final String PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL = "PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL";
    /**
     * This key has the same text as PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL, "ID
     * server virtuale: {0} ", but the two are kept as distinct keys.
     */
    public static final String PLACEMENT_PLAN_LOCATION_GROUPS_VS = "PLACEMENT_PLAN_LOCATION_GROUPS_VS";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES = "PLACEMENT_PLAN_AVAILABLE_RESOURCES";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU";
    /**
     * From here on, each text begins with an identifier made of a fixed prefix, three digits and a
     * trailing letter (I, W or E in this table). The identifier is part of the value itself, so it
     * appears in any output built from that value.
     */
    public static final String ERROR_CREATING_LOGGER = "ERROR_CREATING_LOGGER";
    public static final String NULL_MEDIA_TYPE = "NULL_MEDIA_TYPE";
    public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION";
    public static final String ERROR_CREATING_SYSTEM_POOL_RESOURCE = "ERROR_CREATING_SYSTEM_POOL_RESOURCE";
    public static final String SYSTEM_POOL_NOT_FOUND = "SYSTEM_POOL_NOT_FOUND";
    /**
     * In MessageFormat, the doubled apostrophe in "dell''host" prints as one apostrophe. With
     * {0}="h1" and {1}="timeout", the result is "... Problema di richiamo dell'host h1 dai servizi
     * Web VSM: timeout.". A single apostrophe would instead begin a quoted span and swallow the
     * placeholders after it.
     */
    public static final String PROBLEM_RETREIVING_HOST = "PROBLEM_RETREIVING_HOST";
    /**
     * Unlike the host message above, this text formats only {0}. A second argument passed by a
     * caller is ignored.
     */
    public static final String PROBLEM_RETREIVING_WORKLOAD = "PROBLEM_RETREIVING_WORKLOAD";
    public static final String COLLECT_WORKLOADS = "COLLECT_WORKLOADS";
    public static final String WORKLOADS_FOUND = "WORKLOADS_FOUND";
    public static final String WORKLOADS = "WORKLOADS";
    /**
     * NULL_SYSPOOL_FILTER, NULL_SYS_STATUS and NULL_SYS_TYPE have no placeholders, so formatting
     * them returns the text unchanged apart from collapsing doubled apostrophes.
     */
    public static final String NULL_SYSPOOL_FILTER = "NULL_SYSPOOL_FILTER";
    public static final String NULL_SYS_STATUS = "NULL_SYS_STATUS";
    public static final String NULL_SYS_TYPE = "NULL_SYS_TYPE";
    public static final String ERR_MARSHALLING_TARGET_JSON = "ERR_MARSHALLING_TARGET_JSON";
    /**
     * The storage marshalling text is split across two Java literals joined with +. The space
     * before "in XML." sits at the end of the first literal, and removing it would run the words
     * together.
     */
    public static final String ERR_MARSHALLING_STORAGE_XML = "ERR_MARSHALLING_STORAGE_XML";
    public static final String ERR_WRITING_STORAGE_XML = "ERR_WRITING_STORAGE_XML";
    
    /**
     * ERR_MARSHALLING and ERR_WRITING_JSON_STREAM each take one argument and end with a trailing
     * space after {0}.
     */
    public static final String ERR_MARSHALLING = "ERR_MARSHALLING";
    public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";
    /**
     * {0} and {1} here receive two separate values, placed before and after the colon. With
     * "pool1" and "timeout", the result reads "... archiviazione in pool1: timeout ".
     */
    public static final String ERR_CREATING_STORAGES_REP = "ERR_CREATING_STORAGES_REP";
    /**
     * The \" sequences are Java string escapes that put literal double quotes around host.
     * MessageFormat treats double quotes as plain text, so they survive formatting.
     */
    public static final String HOST_NOT_SPECIFIED = "HOST_NOT_SPECIFIED";
    public static final String GET_STORAGE_ERROR = "GET_STORAGE_ERROR";
    /**
     * Because {0} sits between escaped double quotes, the argument appears quoted in the output.
     * Passing "relocationPlan" yields "... L'oggetto JSON non è chiamato "relocationPlan".".
     */
    public static final String ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT";
    public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS";
    public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID";
    /**
     * Several apostrophes here are doubled ("durante l''analisi dell''oggetto") so that
     * MessageFormat prints single ones while still substituting {0}.
     */
    public static final String ERR_UNMARSHALLING_JSON_RELOCATE = "ERR_UNMARSHALLING_JSON_RELOCATE";
    public static final String ERR_RELOC_TARGET_NOT_FOUND = "ERR_RELOC_TARGET_NOT_FOUND";
    public static final String ERR_RELOC_NOT_FOUND = "ERR_RELOC_NOT_FOUND";
    public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";
    public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
    public static final String CREATED_RELOCATION_PLAN = "CREATED_RELOCATION_PLAN";
    public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";
    public static final String RP_NOT_MODIFIABLE = "RP_NOT_MODIFIABLE";
    /**
     * This text and UPDATE_RP_JOB_ALREADY_STARTED contain a \n escape, so the formatted message
     * spans two lines with the URI argument on the second.
     */
    public static final String NEW_UPDATE_RP_JOB_STARTED = "NEW_UPDATE_RP_JOB_STARTED";
    public static final String UPDATE_RP_JOB_ALREADY_STARTED = "UPDATE_RP_JOB_ALREADY_STARTED";
    public static final String NULL_RELOCATION_PLAN = "NULL_RELOCATION_PLAN";
    /**
     * The OID is appended after a space and followed by a trailing space, so {0}="abc" ends the
     * message with "OID: abc ".
     */
    public static final String RELOCATION_PLAN_BAD_TARGET = "RELOCATION_PLAN_BAD_TARGET";
    public static final String RELOCATION_PLAN_UPDATE_STATE_ERROR = "RELOCATION_PLAN_UPDATE_STATE_ERROR";
    public static final String RELOCATION_PLAN_BAD_STATE = "RELOCATION_PLAN_BAD_STATE";
    public static final String ERR_HOST_NOT_FOUND = "ERR_HOST_NOT_FOUND";
    public static final String SYS_POOL_ERROR = "SYS_POOL_ERROR";
    /**
     * VALIDATION_ERROR_NO_RELOCATION_TARGET takes no argument. The next two validation messages
     * wrap their {0} in escaped double quotes so that the offending value is shown quoted.
     */
    public static final String VALIDATION_ERROR_NO_RELOCATION_TARGET = "VALIDATION_ERROR_NO_RELOCATION_TARGET";
    public static final String VALIDATION_ERROR_INVALID_RELOCATION_TARGET = "VALIDATION_ERROR_INVALID_RELOCATION_TARGET";
    public static final String VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED = "VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED";
    /**
     * This text takes two arguments, the same way ERR_CREATING_STORAGES_REP does, but it has its
     * own identifier and wording for the storage system pool case.
     */
    public static final String ERR_CREATING_STORAGESYSPOOL_REP = "ERR_CREATING_STORAGESYSPOOL_REP";
    public static final String ERR_MARSHALLING_STORAGESYSPOOL_XML = "ERR_MARSHALLING_STORAGESYSPOOL_XML";
    /**
     * ERR_UNDETERMINED_WORKLOAD_DATA_MODEL and RESOURCE_NOT_WORKLOAD have no placeholders in their
     * texts.
     */
    public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";
    public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";

    /**
     * Each row is a two-element array {key, text}. Row order does not affect lookup, because
     * ListResourceBundle loads every row into a hash map. If a key appeared twice, the later row
     * would overwrite the earlier one. A null key or null text causes a NullPointerException when
     * the table is first loaded, and all lookups through this bundle then fail.
     */
    private static final Object[][] CONTENTS = { { UnknownState, "Sconosciuto" },
            { PLACEMENT_PLAN_RECOMMENDATIONS, "Consigli" }, { PLACEMENT_PLAN_RESOURCES_MSG,
                    "Le risorse presenti non sono sufficienti per eseguire contemporaneamente "
                            + "tutti i server virtuali. Una delle seguenti soluzioni può fornire la "
                            + "quantità numerica di risorse necessarie:" },
            { PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL, "Consigliato {0}:" },
            { PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS,
                    "È possibile modificare gli host esistenti per ottenere "
                            + "le seguenti risorse:" },
            { PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS,
                    "È possibile aggiungere gli host con le seguenti risorse:" },
            { PLACEMENT_PLAN_RECOMMENDATION_HOST_ID, "ID host: {0} " },
            { PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY, "Memoria: {0} " },
            { PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ, "Frequenza CPU: {0} " },
            { PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU, "VCPU: {0} " },
            { PLACEMENT_PLAN_REQUIREMENTS, "Requisiti" },
            { PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS, "Host minimi necessari: {0} " },
            { PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA, "Host minimi necessari per HA: {0} " },
            { PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS, "Gruppi di posizione: {0} " },
            { PLACEMENT_PLAN_LOCATION_GROUPS, "Gruppi di posizione" },
            { PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL, "Gruppo di posizione {0}:" },
            { PLACEMENT_PLAN_LOCATION_GROUPS_VS, "ID server virtuale: {0} " },
            { PLACEMENT_PLAN_AVAILABLE_RESOURCES, "Risorse disponibili" },
            { PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS, "Host" },
            { PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST, "ID host: {0} " },
            { PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU, "CPU disponibile: {0} " },
            { PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY, "Memoria disponibile: {0} " },
            { PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU, "VCPU disponibile: {0} " },
            { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS, "Server virtuali" },
            { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL, "ID server virtuale: {0} " },
            { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU, "CPU richiesta: {0} " },
            { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY, "Memoria richiesta: {0} " },
            { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU, "VCPU richiesta: {0} " },
            { ERROR_CREATING_LOGGER, "DNZEMW000W Errore di creazione del logger." },
            { NULL_MEDIA_TYPE, "DNZEMW001E Il tipo di supporto fornito è null." },
            { ERROR_CREATING_RESOURCE_REPRESENTATION,
                    "DNZEMW002E Errore di creazione della rappresentazione {0} per la risorsa {1}." },
            { ERROR_CREATING_SYSTEM_POOL_RESOURCE,
                    "DNZEMW003E Errore durante la creazione della risorsa del pool di sistema: {0}." },
            { SYSTEM_POOL_NOT_FOUND, "DNZEMW004E Pool di sistema non trovato: {0}." },
            { PROBLEM_RETREIVING_HOST,
                    "DNZEMW005E Problema di richiamo dell''host {0} dai servizi Web VSM: {1}." },
            { PROBLEM_RETREIVING_WORKLOAD,
                    "DNZEMW006E Problema di richiamo del carico di lavoro {0} dai servizi Web IM." },
            { COLLECT_WORKLOADS,
                    "DNZEMW007I Richiamo di carichi di lavoro per il pool di sistema: {0} " },
            { WORKLOADS_FOUND, "DNZEMW008I Numero di carichi di lavoro trovati: {0} " },
            { WORKLOADS, "DNZEMW009I Carico di lavoro: {0} " },
            { NULL_SYSPOOL_FILTER,
                    "DNZEMW010E Impossibile filtrare un oggetto del pool di sistema "
                            + "null." },
            { NULL_SYS_STATUS, "DNZEMW011E Lo stato del sistema fornito è null." },
            { NULL_SYS_TYPE, "DNZEMW012E Il tipo di sistema fornito è null." },
			{ ERR_MARSHALLING_TARGET_JSON,
            		"DNZEMW013E Errore durante il marshalling della raccolta di destinazione in JSON." },
            { ERR_MARSHALLING_STORAGE_XML,
            		"DNZEMW015E Errore di marshalling dello spazio di archiviazione: {0} " +
            		"in XML." },
            { ERR_WRITING_STORAGE_XML,
            		"DNZEMW016E Errore di scrittura XML dallo spazio di archiviazione: {0} " +
            		"nel writer fornito {1} " },
            { ERR_MARSHALLING,
            		"DNZEMW017E Errore durante il marshalling: {0} "},
            { ERR_WRITING_JSON_STREAM,
            		"DNZEMW018E Errore durante la scrittura del flusso JSON: {0} "},
            { ERR_CREATING_STORAGES_REP,
            		"DNZEMW019E Errore durante la creazione della rappresentazione per spazi di " +
            		"archiviazione in {0}: {1} "},
            { HOST_NOT_SPECIFIED,
            		"DNZEMW020E È necessario specificare il parametro di query \"host\"."},
            { GET_STORAGE_ERROR,
            		"DNZEMW022E Si è verificato un errore durante la raccolta dei contenitori di " +
            		"archiviazione: {0} "},
            { ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT,
            		"DNZEMW023E Errore di analisi delle informazioni di riposizionamento JSON. " +
            		"L''oggetto JSON non è chiamato \"{0}\"."},
            { ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS,
            		"DNZEMW024E Errore di analisi delle informazioni di riposizionamento JSON. " +
            		"È necessario specificare un \"host\" o \"virtualServer\"."},
            { ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID,
            		"DNZEMW025E Errore di analisi delle informazioni di riposizionamento JSON. " +
            		"Valore OID non corretto per \"host\" o \"virtualServer\"."},
            { ERR_UNMARSHALLING_JSON_RELOCATE,
            		"DNZEMW026E Errore durante l''analisi dell''oggetto relocationPlan JSON: {0} "},
            { ERR_RELOC_TARGET_NOT_FOUND,
            		"DNZEMW028E Impossibile trovare il server virtuale o l''host con OID {0}."},
            { ERR_RELOC_NOT_FOUND,
            		"DNZEMW029E Impossibile trovare il piano di riposizionamento con ID {0}."},
            { ERR_CREATING_RESOURCE_REPRESENTATION,
            		"DNZEMW032E Errore durante la creazione della rappresentazione {0} per {1}."},
            { ERR_NULL_MEDIA_TYPE,
            		"DNZEMW033E Il tipo di supporto è null."},
            { CREATED_RELOCATION_PLAN,
            		"DNZEMW034E Creato piano di riposizionamento [{0}]."},
            { ERR_INVALID_STATE,
            		"DNZEMW038E Lo stato deve essere l''ID dalla numerazione dello stato operativo. Stato di " +
            		"input: {0}]."},
            { RP_NOT_MODIFIABLE,
            		"DNZEMW039E Il piano di riposizionamento non è valido e non può essere modificato. Lo " +
            		"stato è: {0} "},
            { NEW_UPDATE_RP_JOB_STARTED, 
            		"DNZEMW040I È stata avviata una nuova attivazione lavoro per "
                            + "l''aggiornamento del piano di riposizionamento.\nFare "
                            + "riferimento al seguente URI per lo stato di attivazione "
                            + "del lavoro: {0} " },
            { UPDATE_RP_JOB_ALREADY_STARTED, 
            		"DNZEMW041I L''attivazione del lavoro per l''aggiornamento di "
                            + "questo piano di riposizionamento è già stata avviata.\n "
                            + "Fare riferimento al seguente URI per lo stato di "
                            + "attivazione del lavoro: {0} " },
            {NULL_RELOCATION_PLAN, 
            		"DNZEMW042E Il piano di riposizionamento è null."},
            {RELOCATION_PLAN_BAD_TARGET, 
            		"DNZEMW043E Impossibile trovare una destinazione per il riposizionamento. OID: {0} "},
            {RELOCATION_PLAN_UPDATE_STATE_ERROR, 
            		"DNZEMW044E È possibile modificare soltanto lo \"stato\" del piano di riposizionamento."},
            {RELOCATION_PLAN_BAD_STATE, 
            		"DNZEMW045E L''ID stato {0} non è supportato. Soltanto le transizioni di stato " +
            		"consentite possono avere lo stato Avviato (8)."},
            {ERR_HOST_NOT_FOUND, 
            		"DNZEMW046E L''host {0} non è stato trovato."},
            {SYS_POOL_ERROR, 
            		"DNZEMW047E Si è verificato un errore durante l''operazione del pool di sistema corrente: " +
            		"{0} "},
            { VALIDATION_ERROR_NO_RELOCATION_TARGET,
            		"DNZEMW048E Non è stata specificata alcuna destinazione di riposizionamento."},
            { VALIDATION_ERROR_INVALID_RELOCATION_TARGET, 
            		"DNZEMW049E La destinazione di riposizionamento fornita non esiste o esiste ma non " +
            		"è né un host né un server virtuale: \"{0}\" "},
            { VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED, 
            		"DNZEMW050E Il server virtuale \"{0}\" non è incapsulato; quindi, non può essere riposizionato."},
            
            { ERR_CREATING_STORAGESYSPOOL_REP, 
            		"DNZEMW051E Errore durante la creazione della rappresentazione per il pool del sistema di " +
            		"archiviazione in {0}: {1} "},
            
            { ERR_MARSHALLING_STORAGESYSPOOL_XML, 
            		"DNZEMW052E Errore di marshalling del pool di sistema di archiviazione: {0} in XML."},
            		
            { ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, 
            		"DNZEMW053E Impossibile determinare i criteri del modello di dati del carico di lavoro."},
            		
            { RESOURCE_NOT_WORKLOAD, 
            		"DNZEMW054E L'istanza della risorsa non è un carico di lavoro."}
    };

    /**
     * ListResourceBundle calls this on the first getString or getObject against this bundle, not
     * at construction. It copies the returned pairs into its cached lookup map, so later calls on
     * the same bundle instance do not call it again.
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static table itself rather than a copy. Every instance of this bundle
        // therefore loads the same key and text pairs.
        return CONTENTS;
    }
}
