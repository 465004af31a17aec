/*
 * Supplies German text for a fixed set of message keys through the standard ListResourceBundle
 * mechanism. Each key is a public String constant whose value is its own name, and getContents
 * hands back the CONTENTS table that pairs every key with its German text. ResourceBundle lookup
 * finds this class by its _de suffix when a German locale is requested, reads the pairs once and
 * answers getString lookups from them. Placement-plan report labels carry no ID, while log and
 * error texts start with an ID token and a space; arguments appear as {0} and {1} for the caller
 * to fill in.
 */
package com.ibm.vmcontrol.ws.em.localization;

import java.util.ListResourceBundle;

/**
 * <p>
 * Locale-sensitive messages. German
 * </p>
 * 
 * 
 */

public class Messages_de extends ListResourceBundle {

	/**
	 * A licence notice kept as a constant only; CONTENTS does not reference it, so a bundle lookup
	 * never returns it.
	 */
	public final static String COPYRIGHT = "Lizenziertes Material - Eigentum der ExampleVendor, (C) COPYRIGHT "
			+ "2007, 2008. Alle Rechte vorbehalten. US Government Users restricted Rights - Use, "
			+ "Duplication or Disclosure restricted by GSA ADP Schedule Contract with ExampleVendor."; //$NON-NLS-1$

	/**
	 * Holds the fully qualified name of this same class, spelled out as a literal. If the class or
	 * package is renamed, this string does not follow and must be edited by hand. It is not a
	 * bundle entry.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.em.localization.Messages_de"; //$NON-NLS-1$

	/**
	 * Every key constant below is a compile-time constant whose value equals its field name, so
	 * callers may pass the constant or the literal and get the same lookup. Because such constants
	 * are copied into calling classes when they are compiled, changing a key value also requires
	 * recompiling those callers. This key is mixed case unlike the rest, and a lookup must match
	 * its case exactly.
	 */
	public static final String UnknownState = "UnknownState"; //$NON-NLS-1$

	/**
	 * Keys from here through the VS_REQUIRED_VCPU key are labels for a placement-plan report, such
	 * as section headings and per-item lines. Their texts carry no message ID, unlike the messages
	 * that start at ERROR_CREATING_LOGGER.
	 */
	public static final String PLACEMENT_PLAN_RECOMMENDATIONS = "PLACEMENT_PLAN_RECOMMENDATIONS"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_RESOURCES_MSG = "PLACEMENT_PLAN_RESOURCES_MSG"; //$NON-NLS-1$

	/**
	 * The ITERATIVE_LABEL keys take one argument in {0}, filled in per repeated item. For example,
	 * an argument of 2 turns the German text into "Empfehlung 2:".
	 */
	public static final String PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL = "PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS"; //$NON-NLS-1$

	/**
	 * The four HOST keys name one attribute line each, and each German text puts its single
	 * argument after a colon and ends with a trailing space.
	 */
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_ID = "PLACEMENT_PLAN_RECOMMENDATION_HOST_ID"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY = "PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ = "PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU = "PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_REQUIREMENTS = "PLACEMENT_PLAN_REQUIREMENTS"; //$NON-NLS-1$

	/**
	 * Requirement lines take one argument each. MIN_HOSTS and MIN_HOSTS_HA are separate keys with
	 * separate texts, so the caller chooses which minimum it reports.
	 */
	public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS = "PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS"; //$NON-NLS-1$

	/**
	 * PLACEMENT_PLAN_LOCATION_GROUPS is a bare heading, while
	 * PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS takes a value in {0}. They are distinct keys with
	 * distinct texts.
	 */
	public static final String PLACEMENT_PLAN_LOCATION_GROUPS = "PLACEMENT_PLAN_LOCATION_GROUPS"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL = "PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_LOCATION_GROUPS_VS = "PLACEMENT_PLAN_LOCATION_GROUPS_VS"; //$NON-NLS-1$

	/**
	 * The available-resources section pairs per-host lines (HOSTS, ITERATIVE_HOST, AVAILABLE_*)
	 * with per-virtual-server lines (VS, VS_ITERATIVE_LABEL, VS_REQUIRED_*). Every line with a
	 * value takes exactly one argument.
	 */
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES = "PLACEMENT_PLAN_AVAILABLE_RESOURCES"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY"; //$NON-NLS-1$

	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU"; //$NON-NLS-1$

	/**
	 * From here on each German text begins with an ID token followed by a single space and then
	 * the sentence. Some entries build this by joining the ID, a space and the sentence; because
	 * every part is constant, the result is the same single string as one literal.
	 */
	public static final String ERROR_CREATING_LOGGER = "ERROR_CREATING_LOGGER"; //$NON-NLS-1$

	public static final String NULL_MEDIA_TYPE = "NULL_MEDIA_TYPE"; //$NON-NLS-1$

	/**
	 * The German text takes two arguments: {0} is placed before "-Darstellung" and {1} after
	 * "Ressource". A caller that passes only one leaves {1} unfilled.
	 */
	public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION"; //$NON-NLS-1$

	public static final String ERROR_CREATING_SYSTEM_POOL_RESOURCE = "ERROR_CREATING_SYSTEM_POOL_RESOURCE"; //$NON-NLS-1$

	/**
	 * Takes the pool identifier in {0}. The text ends with a period right after the argument.
	 */
	public static final String SYSTEM_POOL_NOT_FOUND = "SYSTEM_POOL_NOT_FOUND"; //$NON-NLS-1$

	/**
	 * The text takes two arguments, the host in {0} and a problem detail in {1}. The
	 * PROBLEM_RETREIVING_WORKLOAD text takes only {0}.
	 */
	public static final String PROBLEM_RETREIVING_HOST = "PROBLEM_RETREIVING_HOST"; //$NON-NLS-1$

	public static final String PROBLEM_RETREIVING_WORKLOAD = "PROBLEM_RETREIVING_WORKLOAD"; //$NON-NLS-1$

	/**
	 * COLLECT_WORKLOADS, WORKLOADS_FOUND and WORKLOADS are informational texts, each with one
	 * argument in {0}.
	 */
	public static final String COLLECT_WORKLOADS = "COLLECT_WORKLOADS"; //$NON-NLS-1$

	public static final String WORKLOADS_FOUND = "WORKLOADS_FOUND"; //$NON-NLS-1$

	public static final String WORKLOADS = "WORKLOADS"; //$NON-NLS-1$

	/**
	 * These three texts take no arguments, so any arguments a caller supplies are not shown.
	 */
	public static final String NULL_SYSPOOL_FILTER = "NULL_SYSPOOL_FILTER"; //$NON-NLS-1$

	public static final String NULL_SYS_STATUS = "NULL_SYS_STATUS"; //$NON-NLS-1$

	public static final String NULL_SYS_TYPE = "NULL_SYS_TYPE"; //$NON-NLS-1$

	/**
	 * Marshalling and writing messages. ERR_WRITING_STORAGE_XML and ERR_CREATING_STORAGES_REP take
	 * two arguments each; ERR_MARSHALLING_TARGET_JSON takes none; the others take one.
	 */
	public static final String ERR_MARSHALLING_TARGET_JSON = "ERR_MARSHALLING_TARGET_JSON"; //$NON-NLS-1$

	public static final String ERR_MARSHALLING_STORAGE_XML = "ERR_MARSHALLING_STORAGE_XML"; //$NON-NLS-1$

	public static final String ERR_WRITING_STORAGE_XML = "ERR_WRITING_STORAGE_XML"; //$NON-NLS-1$

	public static final String ERR_MARSHALLING = "ERR_MARSHALLING"; //$NON-NLS-1$

	public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM"; //$NON-NLS-1$

	public static final String ERR_CREATING_STORAGES_REP = "ERR_CREATING_STORAGES_REP"; //$NON-NLS-1$

	/**
	 * The German text names the query parameter as "host" inside escaped double quotes. These
	 * quotes pass through argument substitution unchanged, whereas a single quote would need
	 * doubling in MessageFormat syntax.
	 */
	public static final String HOST_NOT_SPECIFIED = "HOST_NOT_SPECIFIED"; //$NON-NLS-1$

	public static final String GET_STORAGE_ERROR = "GET_STORAGE_ERROR"; //$NON-NLS-1$

	/**
	 * Keys from here through ERR_UNMARSHALLING_JSON_RELOCATE describe failures while reading
	 * relocation JSON. Only WRONG_OBJECT and the general ERR_UNMARSHALLING_JSON_RELOCATE take an
	 * argument in {0}.
	 */
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT"; //$NON-NLS-1$

	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS"; //$NON-NLS-1$

	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID"; //$NON-NLS-1$

	public static final String ERR_UNMARSHALLING_JSON_RELOCATE = "ERR_UNMARSHALLING_JSON_RELOCATE"; //$NON-NLS-1$

	/**
	 * The target text takes an object ID in {0}, and the plan text takes a plan ID in {0}.
	 */
	public static final String ERR_RELOC_TARGET_NOT_FOUND = "ERR_RELOC_TARGET_NOT_FOUND"; //$NON-NLS-1$

	public static final String ERR_RELOC_NOT_FOUND = "ERR_RELOC_NOT_FOUND"; //$NON-NLS-1$

	/**
	 * A separate key from ERROR_CREATING_RESOURCE_REPRESENTATION, with its own ID and German text
	 * but the same two-argument layout. Likewise ERR_NULL_MEDIA_TYPE is a separate key from
	 * NULL_MEDIA_TYPE.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION"; //$NON-NLS-1$

	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE"; //$NON-NLS-1$

	/**
	 * The German text puts the plan in {0} between square brackets.
	 */
	public static final String CREATED_RELOCATION_PLAN = "CREATED_RELOCATION_PLAN"; //$NON-NLS-1$

	/**
	 * The input state goes in {0} between square brackets.
	 */
	public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE"; //$NON-NLS-1$

	public static final String RP_NOT_MODIFIABLE = "RP_NOT_MODIFIABLE"; //$NON-NLS-1$

	/**
	 * Both job texts contain a \n, so the text spans two lines, with the status URI in {0} at the
	 * end of the second line.
	 */
	public static final String NEW_UPDATE_RP_JOB_STARTED = "NEW_UPDATE_RP_JOB_STARTED"; //$NON-NLS-1$

	public static final String UPDATE_RP_JOB_ALREADY_STARTED = "UPDATE_RP_JOB_ALREADY_STARTED"; //$NON-NLS-1$

	public static final String NULL_RELOCATION_PLAN = "NULL_RELOCATION_PLAN"; //$NON-NLS-1$

	/**
	 * Keys from RELOCATION_PLAN_BAD_TARGET through RELOCATION_PLAN_BAD_STATE cover plan update
	 * failures. Only the state-error text takes no argument.
	 */
	public static final String RELOCATION_PLAN_BAD_TARGET = "RELOCATION_PLAN_BAD_TARGET"; //$NON-NLS-1$

	public static final String RELOCATION_PLAN_UPDATE_STATE_ERROR = "RELOCATION_PLAN_UPDATE_STATE_ERROR"; //$NON-NLS-1$

	public static final String RELOCATION_PLAN_BAD_STATE = "RELOCATION_PLAN_BAD_STATE"; //$NON-NLS-1$

	/**
	 * The host goes in {0}, and the system-pool error detail goes in {0}.
	 */
	public static final String ERR_HOST_NOT_FOUND = "ERR_HOST_NOT_FOUND"; //$NON-NLS-1$

	public static final String SYS_POOL_ERROR = "SYS_POOL_ERROR"; //$NON-NLS-1$

	/**
	 * Validation messages for a relocation request. The first takes no argument; the other two put
	 * the target or server name in {0} between quotes.
	 */
	public static final String VALIDATION_ERROR_NO_RELOCATION_TARGET = "VALIDATION_ERROR_NO_RELOCATION_TARGET"; //$NON-NLS-1$

	public static final String VALIDATION_ERROR_INVALID_RELOCATION_TARGET = "VALIDATION_ERROR_INVALID_RELOCATION_TARGET"; //$NON-NLS-1$

	public static final String VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED = "VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED"; //$NON-NLS-1$

	/**
	 * The representation text takes two arguments, the location in {0} and a detail in {1}, while
	 * the XML text takes only the pool in {0}.
	 */
	public static final String ERR_CREATING_STORAGESYSPOOL_REP = "ERR_CREATING_STORAGESYSPOOL_REP"; //$NON-NLS-1$

	public static final String ERR_MARSHALLING_STORAGESYSPOOL_XML = "ERR_MARSHALLING_STORAGESYSPOOL_XML"; //$NON-NLS-1$

	/**
	 * These last two texts take no arguments.
	 */
	public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL"; //$NON-NLS-1$

	public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD"; //$NON-NLS-1$

	/**
	 * The key/value table the bundle is built from. Each inner array must hold exactly a String
	 * key followed by its value, and keys must be unique. A new message needs both a key constant
	 * above and a row here, or a lookup of that key will not find it in this bundle.
	 */
	private static final Object[][] CONTENTS = { { UnknownState, "Unbekannt" }, { PLACEMENT_PLAN_RECOMMENDATIONS, "Empfehlungen" }, { PLACEMENT_PLAN_RESOURCES_MSG, "Die Ressourcen reichen nicht aus, damit alle virtuellen Server gemeinsam ausgeführt werden können. Mit einer der folgenden Lösungen lässt sich möglicherweise die erforderliche Menge an Ressourcen bereitstellen:" }, { PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL, "Empfehlung {0}:" }, { PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS, "Sie können die vorhandenen Hosts so modifizieren, dass die folgenden Ressourcen vorhanden sind:" }, { PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS, "Sie können Hosts mit den folgenden Ressourcen hinzufügen:" }, { PLACEMENT_PLAN_RECOMMENDATION_HOST_ID, "Host-ID: {0} " }, { PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY, "Speicher: {0} " }, { PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ, "CPU-Frequenz: {0} " }, { PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU, "VCPU: {0} " }, { PLACEMENT_PLAN_REQUIREMENTS, "Anforderungen" }, { PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS, "Erforderliche Mindestanzahl Hosts: {0} " }, { PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA, "Erforderliche Mindestanzahl Hosts für Hochverfügbarkeit (HA): {0} " }, { PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS, "Standortgruppen: {0} " }, { PLACEMENT_PLAN_LOCATION_GROUPS, "Standortgruppen" }, { PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL, "Standortgruppe {0}:" }, { PLACEMENT_PLAN_LOCATION_GROUPS_VS, "ID des virtuellen Servers: {0} " }, { PLACEMENT_PLAN_AVAILABLE_RESOURCES, "Verfügbare Ressourcen" }, { PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS, "Hosts" }, { PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST, "Host-ID: {0} " }, { PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU, "Verfügbare CPU: {0} " }, { PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY, "Verfügbarer Hauptspeicher: {0} " }, { PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU, "Verfügbare VCPU: {0} " }, { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS, "Virtuelle Server" }, { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL, "ID des virtuellen Servers: {0} " }, { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU, "Erforderliche CPU: {0} " }, { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY, "Erforderlicher Hauptspeicher: {0} " }, { PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU, "Erforderliche VCPU: {0} " }, { ERROR_CREATING_LOGGER, "DNZEMW000W" + " " + "Beim Erstellen der Protokollfunktion ist ein Fehler aufgetreten." }, { NULL_MEDIA_TYPE, "DNZEMW001E Der gegebene Medientyp weist den Wert null auf." }, { ERROR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW002E" + " " + "Beim Erstellen der {0}-Darstellung für die Ressource {1} ist ein Fehler aufgetreten." }, { ERROR_CREATING_SYSTEM_POOL_RESOURCE, "DNZEMW003E" + " " + "Fehler beim Erstellen der Systempoolressource: {0}." }, { SYSTEM_POOL_NOT_FOUND, "DNZEMW004E Der Systempool wurde nicht gefunden: {0}." }, { PROBLEM_RETREIVING_HOST, "DNZEMW005E" + " " + "Beim Abrufen des Hosts {0} von den VSM-Web-Services ist ein Problem aufgetreten: {1}." }, { PROBLEM_RETREIVING_WORKLOAD, "DNZEMW006E" + " " + "Beim Abrufen der Workload {0} von den IM-Web-Services ist ein Problem aufgetreten." }, { COLLECT_WORKLOADS, "DNZEMW007I" + " " + "Die Workloads für den Systempool {0} werden abgerufen." }, { WORKLOADS_FOUND, "DNZEMW008I Anzahl der gefundenen Workloads: {0} " }, { WORKLOADS, "DNZEMW009I Workload: {0} " }, { NULL_SYSPOOL_FILTER, "DNZEMW010E" + " " + "Ein Systempoolnullobjekt kann nicht gefiltert werden." }, { NULL_SYS_STATUS, "DNZEMW011E Der Status des gegebenen Systems weist den Wert null auf." }, { NULL_SYS_TYPE, "DNZEMW012E Der Typ des gegebenen Systems weist den Wert null auf." }, { ERR_MARSHALLING_TARGET_JSON, "DNZEMW013E" + " " + "Beim Marshalling der Zielgruppe in JSON ist ein Fehler aufgetreten." }, { ERR_MARSHALLING_STORAGE_XML, "DNZEMW015E" + " " + "Beim Marshalling des Speichers {0} in XML ist ein Fehler aufgetreten." }, { ERR_WRITING_STORAGE_XML, "DNZEMW016E" + " " + "Beim XML-Schreibvorgang aus dem Speicher {0} in das gegebene Ausgabeprogramm {1} ist ein Fehler aufgetreten." }, { ERR_MARSHALLING, "DNZEMW017E Beim Marshalling ist ein Fehler aufgetreten: {0} " }, { ERR_WRITING_JSON_STREAM, "DNZEMW018E" + " " + "Beim Schreiben eines JSON-Datenstroms ist ein Fehler aufgetreten: {0} " }, { ERR_CREATING_STORAGES_REP, "DNZEMW019E" + " " + "Beim Erstellen der Darstellung für die Speicher in {0} ist ein Fehler aufgetreten: {1} " }, { HOST_NOT_SPECIFIED, "DNZEMW020E" + " " + "Der Abfrageparameter \"host\" muss angegeben werden." }, { GET_STORAGE_ERROR, "DNZEMW022E" + " " + "Beim Erfassen der Speichercontainer ist ein Fehler aufgetreten: {0} " }, { ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT, "DNZEMW023E Bei der Analyse der JSON-Verlagerungsinformationen ist ein Fehler aufgetreten. Das JSON-Objekt heißt nicht \"{0}\"." }, { ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS, "DNZEMW024E" + " " + "Bei der Analyse der JSON-Verlagerungsinformationen ist ein Fehler aufgetreten. Ein \"host\" oder \"virtualServer\" muss angegeben werden." }, { ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID, "DNZEMW025E" + " " + "Bei der Analyse der JSON-Verlagerungsinformationen ist ein Fehler aufgetreten. Der Wert der Objekt-ID für \"host\" oder \"virtualServer\" ist ungültig." }, { ERR_UNMARSHALLING_JSON_RELOCATE, "DNZEMW026E" + " " + "Bei der Analyse des JSON-Objekts relocationPlan ist ein Fehler aufgetreten: {0} " }, { ERR_RELOC_TARGET_NOT_FOUND, "DNZEMW028E" + " " + "Der virtuelle Server oder Host mit der Objekt-ID {0} konnte nicht gefunden werden." }, { ERR_RELOC_NOT_FOUND, "DNZEMW029E" + " " + "Der Verlagerungsplan mit der ID {0} konnte nicht gefunden werden." }, { ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW032E" + " " + "Beim Erstellen der {0}-Darstellung für {1} ist ein Fehler aufgetreten." }, { ERR_NULL_MEDIA_TYPE, "DNZEMW033E" + " " + "Der Medientyp weist den Wert null auf." }, { CREATED_RELOCATION_PLAN, "DNZEMW034E" + " " + "Der Verlagerungsplan [{0}] wurde erstellt." }, { ERR_INVALID_STATE, "DNZEMW038E" + " " + "Der Status muss die ID aus der Aufzählung \"Betriebsart\" sein. Eingabestatus: [{0}]." }, { RP_NOT_MODIFIABLE, "DNZEMW039E" + " " + "Der Verlagerungsplan ist ungültig und kann nicht geändert werden. Der Status ist: {0} " }, { NEW_UPDATE_RP_JOB_STARTED, "DNZEMW040I" + " " + "Eine neue Jobaktivierung für die Aktualisierung des Verlagerungsplans wurde gestartet.\nUnter dem folgenden URI können Sie den Jobaktivierungsstatus abrufen: {0} " }, { UPDATE_RP_JOB_ALREADY_STARTED, "DNZEMW041I" + " " + "Die Jobaktivierung für die Aktualisierung dieses Verlagerungsplans ist bereits gestartet worden.\nUnter dem folgenden URI können Sie den Jobaktivierungsstatus abrufen: {0} " }, { NULL_RELOCATION_PLAN, "DNZEMW042E Der Verlagerungsplan weist den Wert null auf." }, { RELOCATION_PLAN_BAD_TARGET, "DNZEMW043E" + " " + "Das Ziel für die Verlagerung kann nicht gefunden werden. Objekt-ID: {0} " }, { RELOCATION_PLAN_UPDATE_STATE_ERROR, "DNZEMW044E Nur der Verlagerungsplan \"state\" kann geändert werden." }, { RELOCATION_PLAN_BAD_STATE, "DNZEMW045E" + " " + "Die Status-ID {0} wird nicht unterstützt. Es sind nur Zustandsübergänge zum Status \"Started\" (8) zulässig." }, { ERR_HOST_NOT_FOUND, "DNZEMW046E Der Host {0} wurde nicht gefunden." }, { SYS_POOL_ERROR, "DNZEMW047E" + " " + "Während der aktuellen Systempooloperation ist ein Fehler aufgetreten: {0} " }, { VALIDATION_ERROR_NO_RELOCATION_TARGET, "DNZEMW048E Es wurde kein Verlagerungsziel angegeben." }, { VALIDATION_ERROR_INVALID_RELOCATION_TARGET, "DNZEMW049E" + " " + "Das gegebene Verlagerungsziel ist nicht vorhanden, oder es ist vorhanden, aber weder ein Host noch ein virtueller Server: \"{0}\" " }, { VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED, "DNZEMW050E" + " " + "Der virtuelle Server \"{0}\" ist nicht eingebunden und kann daher nicht verlagert werden." }, { ERR_CREATING_STORAGESYSPOOL_REP, "DNZEMW051E" + " " + "Fehler beim Erstellen der Darstellung für den Speichersystempool in {0}: {1} " }, { ERR_MARSHALLING_STORAGESYSPOOL_XML, "DNZEMW052E" + " " + "Fehler beim Marshaling des Speichersystempools {0} in XML." }, { ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, "DNZEMW053E" + " " + "Die Kriterien für das Datenmodell von Workloads konnten nicht ermittelt werden." }, { RESOURCE_NOT_WORKLOAD, "DNZEMW054E" + " " + "Die Ressourceninstanz ist keine Workload." } };

	/**
	 * The ResourceBundle machinery calls this to load the pairs and keeps what it reads, so later
	 * edits to the returned array are not seen by lookups already served. A lookup of a key absent
	 * from this table and any parent bundle ends in MissingResourceException.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the shared static table itself rather than a new array.
		return CONTENTS;
	}
}
