/*
 * Supplies the French texts for this program's host and virtual server messages as a
 * ListResourceBundle. The public key constants name the entries, and the private CONTENTS table
 * pairs those keys with French patterns. getContents hands that table to the ResourceBundle
 * machinery, which builds its lookup map from it on first use. Most patterns begin with a DNZEMW
 * message identifier and take MessageFormat-style {n} arguments, so callers must pass arguments in
 * the order the numbers give. Nothing here changes after class initialization, and nothing has to
 * be called in a particular order.
 */
package com.ibm.vmcontrol.ws.vsm.localization;

import java.util.ListResourceBundle;

/**
 * Because the class name ends in the _fr suffix, ResourceBundle.getBundle picks it for a French
 * locale. A key missing here falls back to a parent bundle if one is found; otherwise getString
 * throws MissingResourceException.
 */
public class Messages_fr extends ListResourceBundle {
	
	/**
	 * Holds the notice as a compile-time constant. It is not one of the CONTENTS keys, so this
	 * bundle's getString never returns it.
	 */
	public static final String COPYRIGHT = "Eléments sous licence - Propriété d'IBM (C) COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	
	/**
	 * Spells out this class's fully qualified name as a plain literal. Moving or renaming the
	 * class does not update it, so it has to be edited by hand to keep matching the package and
	 * class declarations.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.vsm.localization.Messages_fr";

	/**
	 * Each key constant holds a string equal to its own identifier, and the lookup map is keyed by
	 * that string, not by the Java name. Changing a value breaks any caller that passes the old
	 * text, and the failure is a MissingResourceException at lookup time rather than a compile
	 * error.
	 */
	public static final String CREATING = "CREATING";
	public static final String LIST_CUSTOM_CREATE_VS_PROPERTIES = "LIST_CUSTOM_CREATE_VS_PROPERTIES";
	public static final String LIST_CUSTOM_EDIT_VS_PROPERTIES = "LIST_CUSTOM_EDIT_VS_PROPERTIES";
	public static final String LIST_CUSTOM_EDIT_HOST_PROPERTIES = "LIST_CUSTOM_EDIT_HOST_PROPERTIES";
	/**
	 * The pattern takes one argument, the host's object ID, shown inside square brackets. The
	 * doubled apostrophes in d''un and l''hôte are MessageFormat's escape for a single apostrophe;
	 * a lone apostrophe would open a quoted run in which {0} is printed literally instead of being
	 * replaced.
	 */
	public static final String CUSTOM_CREATE_VS_PROPERTIES = "CUSTOM_CREATE_VS_PROPERTIES";
	public static final String CUSTOM_EDIT_VS_PROPERTIES = "CUSTOM_EDIT_VS_PROPERTIES";
	public static final String CUSTOM_EDIT_HOST_PROPERTIES = "CUSTOM_EDIT_HOST_PROPERTIES";
	public static final String VS_STATUS = "VS_STATUS";
	/**
	 * The pattern contains an embedded newline, so the formatted text spans two lines, with the
	 * status URI passed as {0} at the end of the second line.
	 */
	public static final String NEW_UPDATE_VS_JOB_STARTED = "NEW_UPDATE_VS_JOB_STARTED";
	/**
	 * The trailing NON-NLS marker tells string-externalization tooling that the literal on this
	 * line is a key, not user text to translate. It has no effect at run time, so unmarked keys
	 * such as those above behave the same way.
	 */
	public static final String CREATE_VS_CUSTOMIZATION = "CREATE_VS_CUSTOMIZATION"; //$NON-NLS-1$	
	public static final String UPDATE_VS_CUSTOMIZATION = "UPDATE_VS_CUSTOMIZATION"; //$NON-NLS-1$
	
	public static final String UPDATE_HOST_CUSTOMIZATION = "UPDATE_HOST_CUSTOMIZATION"; //$NON-NLS-1$
	public static final String CAPABILITIES_DESCRIPTION = "CAPABILITIES_DESCRIPTION"; //$NON-NLS-1$
	public static final String CAPABILITIES_LABEL = "CAPABILITIES_LABEL"; //$NON-NLS-1$
	/**
	 * These three disk texts, like the rest of the group starting at CREATING, carry no argument
	 * and no DNZEMW identifier, so getString returns them ready to display.
	 */
	public static final String ADD_DISK_SIZE = "ADD_DISK_SIZE"; //$NON-NLS-1$
	public static final String ADD_DISK_NAME = "ADD_DISK_NAME"; //$NON-NLS-1$
	public static final String ADD_DISK_CONTAINER = "ADD_DISK_CONTAINER"; //$NON-NLS-1$

	/**
	 * From here on, each French text begins with a DNZEMW identifier ending in a letter. The WARN_
	 * keys carry W, the NEW_ and MSG_ keys carry I, and the ERR_ and ERROR_ keys carry E. The
	 * number alone is not unique: 123, 131, 132, 133 and 134 each appear twice and are told apart
	 * only by that letter.
	 */
	public static final String LOGGER_INIT_FAILED            = "LOGGER_INIT_FAILED";
	public static final String SERVER_NOT_FOUND              = "SERVER_NOT_FOUND";        //$NON-NLS-1$
	public static final String DATA_MODEL_ERRORS             = "DATA_MODEL_ERRORS";       //$NON-NLS-1$ 
	public static final String NULL_HOST_OID                 = "NULL_HOST_OID";           //$NON-NLS-1$
	public static final String TASK_SERVICE_UNAVAILABLE      = "TASK_SERVICE_UNAVAILABLE";	    //$NON-NLS-1$
	public static final String BAD_HOST_OID                  = "BAD_HOST_OID";            //$NON-NLS-1$ 
	public static final String SESSION_KEY_ERROR             = "SESSION_KEY_ERROR";       //$NON-NLS-1$
	public static final String HOST_EDIT_PACKING_PROBLEM     = "HOST_EDIT_PACKING_PROBLEM"; //$NON-NLS-1$
	/**
	 * Takes the host as {0} and the failure detail as {1}. For example, arguments "hostA" and
	 * "timeout" format to "DNZEMW011E Erreur lors de la mise à jour de l'hôte hostA : timeout ",
	 * with the doubled apostrophe collapsed and the pattern's trailing space kept.
	 */
	public static final String ERROR_UPDATING_HOST           = "ERROR_UPDATING_HOST";           //$NON-NLS-1$
	public static final String ERR_SERVER_WAS_NULL           = "ERR_SERVER_WAS_NULL";          //$NON-NLS-1$
	public static final String ERR_NULL_SERVER_ACTIVATION    = "ERR_NULL_SERVER_ACTIVATION";   //$NON-NLS-1$
	public static final String ERR_VIRT_SERVER_WAS_NULL      = "ERR_VIRT_SERVER_WAS_NULL";     //$NON-NLS-1$
	public static final String ERR_NULL_VIRT_SERVER_ACTIVATION = "ERR_NULL_VIRT_SERVER_ACTIVATION"; //$NON-NLS-1$
	public static final String ERR_USMI_ADAPTER_INSTANTIATION  = "ERR_USMI_ADAPTER_INSTANTIATION"; //$NON-NLS-1$
	public static final String ERR_ME_SERVICE_UNAVAILABLE      = "ERR_ME_SERVICE_UNAVAILABLE";      //$NON-NLS-1$
	public static final String ERR_CREATING_QUERY              = "ERR_CREATING_QUERY";            //$NON-NLS-1$
	public static final String WARN_MESSAGE_EXCEPTION_CAUGHT   = "WARN_MESSAGE_EXCEPTION_CAUGHT"; //$NON-NLS-1$
	public static final String ERR_GROUP_SERVICE_UNAVAILABLE   = "ERR_GROUP_SERVICE_UNAVAILABLE"; //$NON-NLS-1$
	public static final String ERR_BAD_GROUP                   = "ERR_BAD_GROUP"; //$NON-NLS-1$
	public static final String ERR_NULL_OID_LIST               = "ERR_NULL_OID_LIST"; //$NON-NLS-1$
	public static final String ERR_VIRTUALIZATION_SERVICE_ERROR = "ERR_VIRTUALIZATION_SERVICE_ERROR"; //$NON-NLS-1$
	public static final String ERR_NO_VIRTUAL_PROPS            = "ERR_NO_VIRTUAL_PROPS"; //$NON-NLS-1$
	public static final String ERR_DIRECTOR_TASKS_UNAVAILABLE  = "ERR_DIRECTOR_TASKS_UNAVAILABLE"; //$NON-NLS-1$
	public static final String WARN_BAD_VS_FOR_HOST            = "WARN_BAD_VS_FOR_HOST"; //$NON-NLS-1$
	/**
	 * The pattern wraps {0} in escaped double quotes. MessageFormat gives double quotes no special
	 * meaning, so they print as-is around the action name.
	 */
	public static final String ERR_INVALID_ACTION              = "ERR_INVALID_ACTION"; //$NON-NLS-1$
	/**
	 * This key is distinct from SERVER_NOT_FOUND above. It has a different key string and
	 * identifier DNZEMW029E instead of DNZEMW004E, and its argument sits before the word
	 * introuvable rather than after a colon.
	 */
	public static final String ERR_SERVER_NOT_FOUND            = "ERR_SERVER_NOT_FOUND"; //$NON-NLS-1$
	public static final String ERR_DIRECTOR_SERVICE_ERROR      = "ERR_DIRECTOR_SERVICE_ERROR"; //$NON-NLS-1$
	public static final String ERR_MARSHAL_HOST_JSON           = "ERR_MARSHAL_HOST_JSON"; //$NON-NLS-1$
	public static final String ERR_WRITING_HOST_JSON           = "ERR_WRITING_HOST_JSON"; //$NON-NLS-1$
	public static final String ERR_WRITING_HOST_TEXT           = "ERR_WRITING_HOST_TEXT"; //$NON-NLS-1$
	public static final String ERR_MARSHAL_HOST_XML            = "ERR_MARSHAL_HOST_XML"; //$NON-NLS-1$
	public static final String ERR_WRITING_HOST_XML            = "ERR_WRITING_HOST_XML"; //$NON-NLS-1$
	public static final String ERR_MARSHAL_HOSTS_JSON          = "ERR_MARSHAL_HOSTS_JSON"; //$NON-NLS-1$
	public static final String ERR_MARSHAL_HOSTS_TEXT          = "ERR_MARSHAL_HOSTS_TEXT"; //$NON-NLS-1$
	public static final String ERR_MARSHAL_HOSTS_XML           = "ERR_MARSHAL_HOSTS_XML"; //$NON-NLS-1$
	public static final String ERR_MARSHAL_OPERATION_JSON      = "ERR_MARSHAL_OPERATION_JSON"; //$NON-NLS-1$
	public static final String ERR_MARSHAL_VS_JSON             = "ERR_MARSHAL_VS_JSON"; //$NON-NLS-1$
	public static final String ERR_WRITING_VS_JSON             = "ERR_WRITING_VS_JSON"; //$NON-NLS-1$
	public static final String ERR_INVALID_STATE               = "ERR_INVALID_STATE"; //$NON-NLS-1$
	public static final String ERR_MARSHAL_VSS_JSON            = "ERR_MARSHAL_VSS_JSON"; //$NON-NLS-1$
	public static final String ERR_MARSHAL_VSS_TEXT            = "ERR_MARSHAL_VSS_TEXT"; //$NON-NLS-1$
	public static final String ERR_MARSHAL_VSS_XML             = "ERR_MARSHAL_VSS_XML"; //$NON-NLS-1$
	public static final String ERR_WRITING_VS_TEXT             = "ERR_WRITING_VS_TEXT"; //$NON-NLS-1$
	public static final String ERR_MARSHAL_VS_XML              = "ERR_MARSHAL_VS_XML"; //$NON-NLS-1$
	public static final String ERR_NULL_MEDIA_TYPE             = "ERR_NULL_MEDIA_TYPE"; //$NON-NLS-1$
	/**
	 * This is the only entry here with three arguments in a row separated by two spaces. For
	 * example, "serveur", "vs1" and "E/S" format to "DNZEMW076E Erreur lors de la création de la
	 * représentation de serveur  vs1 : E/S ", keeping both spaces between the first two arguments.
	 */
	public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION"; //$NON-NLS-1$
	public static final String ERR_CREATING_VS_WRITE_REP              = "ERR_CREATING_VS_WRITE_REP"; //$NON-NLS-1$
	public static final String ERR_EXCEPTION_THROWN                     = "ERR_EXCEPTION_THROWN"; //$NON-NLS-1$
	/**
	 * Takes the job as {0}, shown in square brackets on the first line, and the status URI as {1},
	 * after an embedded newline. NEW_CREATE_VS_JOB_STARTED and
	 * MSG_REPLACE_VERSION_JOB_NUMBER_STARTED use the same two-argument layout.
	 */
	public static final String MSG_NEW_DELETE_VS_JOB_STARTED            = "MSG_NEW_DELETE_VS_JOB_STARTED"; //$NON-NLS-1$
	public static final String NO_NAME_CREATE_VS                        = "NO_NAME_CREATE_VS"; //$NON-NLS-1$
	public static final String NO_VS_IN_HOST                            = "NO_VS_IN_HOST"; //$NON-NLS-1$
	public static final String LAST_VS_CREATION_ON_HOST                 = "LAST_VS_CREATION_ON_HOST"; //$NON-NLS-1$
	public static final String ERR_NULL_VA                = "ERR_NULL_VA"; //$NON-NLS-1$
	public static final String ERR_NULL_TARGET_HOST                =  "ERR_NULL_TARGET_HOST"; //$NON-NLS-1$
	public static final String VS_CREATE_PACKING_PROBLEM         = "VS_CREATE_PACKING_PROBLEM"; //$NON-NLS-1$
	public static final String ERR_CREATE_VS                     = "ERR_CREATE_VS"; //$NON-NLS-1$
	public static final String ERR_NULL_VA_OID                   = "ERR_NULL_VA_OID"; //$NON-NLS-1$
	public static final String VS_OID_NOT_FOUND                 = "VS_OID_NOT_FOUND"; //$NON-NLS-1$
	public static final String ERR_NO_CACHING_SUPPORT           = "ERR_NO_CACHING_SUPPORT"; //$NON-NLS-1$
	public static final String ERR_UPDATING_VS                  = "ERR_UPDATING_VS"; //$NON-NLS-1$
	public static final String ERR_UNSUPPORTED_STATE            = "ERR_UNSUPPORTED_STATE"; //$NON-NLS-1$
	public static final String VS_DELETE_PACKING_PROBLEM        = "VS_DELETE_PACKING_PROBLEM"; //$NON-NLS-1$
	/**
	 * Takes three arguments. {0} is the parameter and {2} the offending property, both shown in
	 * square brackets, and {1} is the ID between them. Callers passing fewer arguments get the
	 * braces printed literally for the missing positions.
	 */
	public static final String WARN_EMPTY_PROP                  = "WARN_EMPTY_PROP"; //$NON-NLS-1$
	/**
	 * Its identifier ends in E even though the key has no ERR_ prefix. It takes the server, the
	 * host and the creation status as {0}, {1} and {2}.
	 */
	public static final String DELETE_VS_CREATION               = "DELETE_VS_CREATION"; //$NON-NLS-1$
	public static final String NEW_UPDATE_HOST_JOB_STARTED      = "NEW_UPDATE_HOST_JOB_STARTED"; //$NON-NLS-1$
	public static final String NEW_CREATE_VS_JOB_STARTED        = "NEW_CREATE_VS_JOB_STARTED"; //$NON-NLS-1$

	
	/**
	 * Reuses the two-line layout of the job-started texts: a fixed first line, then the status URI
	 * as {0} after the embedded newline.
	 */
	public static final String UPDATE_VS_JOB_ALREADY_STARTED = "UPDATE_VS_JOB_ALREADY_STARTED"; //$NON-NLS-1$
	public static final String ERROR_NOT_A_JSON_CONNETION = "ERROR_NOT_A_JSON_CONNETION"; //$NON-NLS-1$
	public static final String ERROR_NOT_A_VALID_PORT = "ERROR_NOT_A_VALID_PORT"; //$NON-NLS-1$
	public static final String ERROR_PARSING_JSON_STRING = "ERROR_PARSING_JSON_STRING"; //$NON-NLS-1$
	public static final String ERROR_WRITING_JSON_OBJECT = "ERROR_WRITING_JSON_OBJECT"; //$NON-NLS-1$
	public static final String ERROR_CONNECTION_NOT_FOUND = "ERROR_CONNECTION_NOT_FOUND"; //$NON-NLS-1$
	/**
	 * Takes no argument. It is the only I-suffixed entry here whose text is fixed, so callers may
	 * use the getString result directly without formatting it.
	 */
	public static final String SUCCESS = "SUCCESS"; //$NON-NLS-1$
	public static final String ERROR_VALIDATION_MISSING_FIELD = "ERROR_VALIDATION_MISSING_FIELD"; //$NON-NLS-1$
	public static final String ERROR_VALIDATION_HOST_NOT_FOUND = "ERROR_VALIDATION_HOST_NOT_FOUND"; //$NON-NLS-1$
	public static final String ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE = "ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE"; //$NON-NLS-1$
	/**
	 * The accepted state IDs, 8 for started and 5 for stopped, are written into this text rather
	 * than supplied as arguments. If the accepted states change, the text has to be edited by
	 * hand; {0} carries only the requested state.
	 */
	public static final String ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED = "ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED"; //$NON-NLS-1$

	/**
	 * The three single-server messages take the server name as {0} inside escaped double quotes.
	 * Their identifiers run from 128I to 130I in the order the three keys are declared.
	 */
	public static final String SUCCESS_POWERING_ON_VS = "SUCCESS_POWERING_ON_VS";
	public static final String SUCCESS_POWERING_OFF_VS = "SUCCESS_POWERING_OFF_VS";
	public static final String SUCCESS_RESTARTING_VS = "SUCCESS_RESTARTING_VS";

	/**
	 * Each host-wide success key is declared next to an error key with the same identifier number.
	 * This one is 131I, next to 131E for the restart error on the following line; 132, 133 and 134
	 * follow the same pairing. {0} is the host.
	 */
	public static final String SUCCESS_POWER_ON_ALL_VS = "SUCCESS_POWER_ON_ALL_VS";
	/**
	 * {0} receives the virtual server's current state, shown in escaped double quotes after the
	 * fixed explanation of why the request was refused.
	 */
	public static final String ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON"; //$NON-NLS-1$
	
	public static final String SUCCESS_POWER_OFF_ALL_VS = "SUCCESS_POWER_OFF_ALL_VS";
	public static final String ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON"; //$NON-NLS-1$
	
	public static final String SUCCESS_SUSPEND_ALL_VS = "SUCCESS_SUSPEND_ALL_VS";
	public static final String ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF = "ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF"; //$NON-NLS-1$

	public static final String SUCCESS_RESUME_ALL_VS = "SUCCESS_RESUME_ALL_VS";
	
	public static final String ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL = "ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL"; //$NON-NLS-1$
	
	/**
	 * Takes the server as {0}, shown in double quotes, and the error detail as {1}, at the end
	 * before a trailing space.
	 */
	public static final String ERROR_INITIALIZING_POWER_MANAGEMENT_TASK = "ERROR_INITIALIZING_POWER_MANAGEMENT_TASK"; //$NON-NLS-1$
	public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL"; //$NON-NLS-1$
	
	public static final String MSG_REPLACE_VERSION_JOB_NUMBER_STARTED = "MSG_REPLACE_VERSION_JOB_NUMBER_STARTED";	 //$NON-NLS-1$
	public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";	 //$NON-NLS-1$
	public static final String ERR_PACKING_REPLACE_VERSION_PARAMS = "ERR_PACKING_REPLACE_VERSION_PARAMS";	 //$NON-NLS-1$
	/**
	 * {0} is the item that holds the bad value and {1} is the invalid object ID itself. Both are
	 * wrapped in escaped double quotes, so an empty argument still shows as a pair of quotes.
	 */
	public static final String ERR_INVALID_OID = "ERR_INVALID_OID";	 //$NON-NLS-1$
	public static final String ERR_INVALID_VA = "ERR_INVALID_VA";	 //$NON-NLS-1$
	
	
	
	/**
	 * Returns the shared static table itself, not a copy. ListResourceBundle reads it when the
	 * bundle first resolves a key and builds its lookup map from it. When building that map, a
	 * duplicate key keeps the later row, and a null key or value raises NullPointerException.
	 */
	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}       /* End of getContents() */

	/**
	 * Built during class initialization from the key constants declared above. Those constants are
	 * compile-time strings, so declaring this field after getContents does no harm, and the table
	 * is filled before any getContents call can run. Each row is a key and a French String;
	 * getString casts the value to String. Texts with no {n} are returned unchanged by getString,
	 * and apostrophe escaping only matters when a caller runs the text through MessageFormat.
	 */
	private static final Object[][] CONTENTS = {
		{ CREATING, "Création" },
		{ LIST_CUSTOM_CREATE_VS_PROPERTIES, "Répertorie les propriétés de personnalisation pour la création d'un serveur virtuel dans cet hôte." },
		{ LIST_CUSTOM_EDIT_VS_PROPERTIES, "Répertorie les propriétés de personnalisation pour la mise à jour de ce serveur virtuel." },
		{ LIST_CUSTOM_EDIT_HOST_PROPERTIES, "Répertorie les propriétés de personnalisation pour la mise à jour de cet hôte." },
		{ CUSTOM_CREATE_VS_PROPERTIES, "Propriétés de virtualisation personnalisables pour la création d''un serveur virtuel sur l''hôte dont l''ID objet est [{0}]" },
		{ CUSTOM_EDIT_VS_PROPERTIES, "Propriétés de virtualisation personnalisables pour la mise à jour d''un serveur virtuel ayant l''ID objet [{0}]" },
		{ CUSTOM_EDIT_HOST_PROPERTIES, "Propriétés de virtualisation personnalisables pour la mise à jour d''un hôte ayant l''ID objet [{0}]" },
		{ VS_STATUS, "Le statut du serveur virtuel est : {0}" },
		{ NEW_UPDATE_VS_JOB_STARTED, "L''activation du nouveau travail pour la mise à jour du serveur virtuel a démarré.\nReportez-vous à l''URI suivant pour le statut d''activation du travail : {0}" },
		{ CREATE_VS_CUSTOMIZATION, "Personnalisation d'un nouveau serveur virtuel." },
		
		{ UPDATE_VS_CUSTOMIZATION, "Personnalisation de l'édition d'un serveur virtuel." },		
		{ UPDATE_HOST_CUSTOMIZATION, "Personnalisation de l'édition d'un hôte." },
		{ CAPABILITIES_DESCRIPTION, "Fonctionnalités obtenues par le biais de GET /vsm/capabilities/{resource}/{action}" },
		{ CAPABILITIES_LABEL, "Fonctions Web Services" },
		{ ADD_DISK_SIZE, "Taille souhaitée du nouveau disque virtuel." },
		{ ADD_DISK_NAME, "Nom du disque virtuel à créer." },
		{ ADD_DISK_CONTAINER, "Conteneur de stockage à utiliser pour créer un disque virtuel." },

        { LOGGER_INIT_FAILED, "DNZEMW003E L''initialisation du journal des événements {0} a échoué." },
        {SERVER_NOT_FOUND, "DNZEMW004E Serveur introuvable : {0}."},
        {DATA_MODEL_ERRORS, "DNZEMW005E Problèmes liés à l'extraction d'hôtes à partir du modèle de données USMi."},
        {NULL_HOST_OID, "DNZEMW006E L'ID objet de l'hôte est null."},
        {TASK_SERVICE_UNAVAILABLE, "DNZEMW007E Le service de tâche n'est pas disponible."}, 
        {BAD_HOST_OID, "DNZEMW008E L'hôte dont l'ID objet {0} est introuvable."},               
        {SESSION_KEY_ERROR, "DNZEMW009E Erreur lors de la création de la clé de session."}, 
        {HOST_EDIT_PACKING_PROBLEM, "DNZEMW010E Erreur lors de la compression des paramètres de virtualisation de l''édition de l''hôte : {0} "}, 
        {ERROR_UPDATING_HOST, "DNZEMW011E Erreur lors de la mise à jour de l''hôte {0} : {1} "}, 
        {ERR_SERVER_WAS_NULL, "DNZEMW012E Le serveur était null."},
        {ERR_NULL_SERVER_ACTIVATION, "DNZEMW013E L''activation était null pour le serveur {0}."},
        {ERR_VIRT_SERVER_WAS_NULL, "DNZEMW014E Le serveur virtuel était null."},
        {ERR_NULL_VIRT_SERVER_ACTIVATION, "DNZEMW015E L''activation était null pour le serveur virtuel {0}."},
        {ERR_USMI_ADAPTER_INSTANTIATION, "DNZEMW016E Erreur d'instantiation de l'adaptateur USMi. IGroupService introuvable, certaines fonctions risquent de ne pas fonctionner."},
        {ERR_ME_SERVICE_UNAVAILABLE, "DNZEMW017E Le service des éléments pouvant être gérés n'est pas disponible."},
        {ERR_CREATING_QUERY, "DNZEMW018E Une erreur inattendue s'est produite lors de la création des critères de requête."},
        {WARN_MESSAGE_EXCEPTION_CAUGHT, "DNZEMW019W ExceptionMessage intercepté dans VSM Web Services : {0} "},
        {ERR_GROUP_SERVICE_UNAVAILABLE, "DNZEMW020E Le service de groupe n'est pas disponible."},
        {ERR_BAD_GROUP, "DNZEMW021E Le groupe {0} n''existe pas."},
        {ERR_NULL_OID_LIST, "DNZEMW022E La liste des ID objet était null."},
        {ERR_VIRTUALIZATION_SERVICE_ERROR, "DNZEMW023E Erreur liée au service de virtualisation : {0} "},
        {ERR_NO_VIRTUAL_PROPS, "DNZEMW024E Erreur liée au service de virtualisation : {0} "},
        {ERR_DIRECTOR_TASKS_UNAVAILABLE, "DNZEMW025E Les services de tâches Director ne sont pas disponibles, certaines fonctions risquent de ne pas fonctionner."},
        {WARN_BAD_VS_FOR_HOST, "DNZEMW026W Erreur lors de l''extraction des serveurs virtuels pour l''hôte : {0}."},
        {ERR_INVALID_ACTION, "DNZEMW027E \"{0}\" n''est pas une opération de virtualisation valide dans IBM Systems Director VMControl Express Edition."},
        {ERR_SERVER_NOT_FOUND, "DNZEMW029E Serveur {0} introuvable."},
        {ERR_DIRECTOR_SERVICE_ERROR, "DNZEMW031E Le service de virtualisation Director a généré une erreur : {0} "},
        {ERR_MARSHAL_HOST_JSON, "DNZEMW040E Erreur lors de la conversion des paramètres de l''hôte : {0} au format JSON."},
        {ERR_WRITING_HOST_JSON, "DNZEMW041E Erreur lors de l''écriture au format JSON de l''hôte : {0} dans le programme d''écriture {1} "},
        {ERR_WRITING_HOST_TEXT, "DNZEMW042E Erreur lors de l''écriture du texte de l''hôte : {0} dans le programme d''écriture {1} "},
        {ERR_MARSHAL_HOST_XML, "DNZEMW043E Erreur lors de la conversion des paramètres de l''hôte : {0} au format XML."},
        {ERR_WRITING_HOST_XML, "DNZEMW044E Erreur lors de l''écriture au format XML de l''hôte : {0} dans le programme d''écriture {1} "},
        {ERR_MARSHAL_HOSTS_JSON, "DNZEMW045E Erreur lors de la conversion des paramètres de la collecte d'hôtes au format JSON."},
        {ERR_MARSHAL_HOSTS_TEXT, "DNZEMW046E Erreur lors de la conversion des paramètres de la collecte d'hôtes au format texte."},
        {ERR_MARSHAL_HOSTS_XML, "DNZEMW047E Erreur lors de la conversion des paramètres de la collecte d'hôtes au format XML."},
        {ERR_MARSHAL_OPERATION_JSON, "DNZEMW049E Erreur lors des conversions des paramètres de {0} au format JSON."},
        {ERR_MARSHAL_VS_JSON, "DNZEMW063E Erreur lors de la conversion des paramètres du serveur virtuel : {0} au format JSON."},
        {ERR_WRITING_VS_JSON, "DNZEMW064E Erreur lors de l''écriture au format JSON du serveur virtuel : {0} dans le programme d''écriture {1} "},
        {ERR_INVALID_STATE, "DNZEMW065E L''état doit être l''ID issu de l''énumération de l''état de fonctionnement. Etat en entrée : [{0}]."},
        {ERR_MARSHAL_VSS_JSON, "DNZEMW066E Erreur lors de la conversion des paramètres de la collecte de serveurs virtuels au format JSON."},
        {ERR_MARSHAL_VSS_TEXT, "DNZEMW067E Erreur lors de la conversion des paramètres de la collecte de serveurs virtuels en texte."},
        {ERR_MARSHAL_VSS_XML, "DNZEMW068E Erreur lors de la conversion des paramètres de la collecte de serveurs virtuels au format XML."},
        {ERR_WRITING_VS_TEXT, "DNZEMW069E Erreur lors de l''écriture de texte du serveur virtuel : {0} dans le programme d''écriture {1} "},
        {ERR_MARSHAL_VS_XML, "DNZEMW070E Erreur lors de la conversion des paramètres du serveur virtuel : {0} au format XML."},
        {ERR_NULL_MEDIA_TYPE, "DNZEMW072E Le type de support est null."},
        {ERROR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW076E Erreur lors de la création de la représentation de {0}  {1} : {2} "},
        {ERR_CREATING_VS_WRITE_REP, "DNZEMW078E Erreur lors de la création de la représentation du serveur virtuel {0} : {1} "},
        {ERR_EXCEPTION_THROWN, "DNZEMW085E Exception interceptée : {0} "},
        { MSG_NEW_DELETE_VS_JOB_STARTED, "DNZEMW098I Le nouveau travail \"Supprimer serveur virtuel\" [{0}] a démarré.\nReportez-vous à l''URI suivant pour le statut : {1} " },
        { NO_NAME_CREATE_VS, "DNZEMW099E La propriété \"name\" doit être spécifiée pour créer un serveur virtuel."},
        { NO_VS_IN_HOST, "DNZEMW100E Aucun serveur virtuel dans l''hôte : {0} "},
        { LAST_VS_CREATION_ON_HOST, "DNZEMW101I Activation de la dernière création de serveur virtuel pour le serveur : {0} est : {1} "},
        { ERR_NULL_VA, "DNZEMW102E Le serveur virtuel est null." },
        { ERR_NULL_TARGET_HOST, "DNZEMW103E L'hôte cible est null." },
        { VS_CREATE_PACKING_PROBLEM, "DNZEMW104E Erreur lors de la compression des paramètres de création du serveur virtuel : {0} " },
        { ERR_CREATE_VS, "DNZEMW105E Erreur lors de la création du serveur virtuel dans {0} : {1} " },
        { ERR_NULL_VA_OID, "DNZEMW106E L'ID objet du serveur virtuel est null." },
        { VS_OID_NOT_FOUND, "DNZEMW107E Le serveur virtuel ayant l''ID objet {0} est introuvable." },
        { ERR_NO_CACHING_SUPPORT, "DNZEMW108E Il n'y a aucune prise en charge pour la mise en cache de cette tâche : {0} " },
        { ERR_UPDATING_VS, "DNZEMW109E Erreur lors de la mise à jour du serveur virtuel {0}: {1} " },
        { ERR_UNSUPPORTED_STATE, "DNZEMW110E L'ID état {0} n'est pas pris en charge. Seules les transitions d'état vers Démarré (8) et Arrêté (5) sont autorisées." },
        { VS_DELETE_PACKING_PROBLEM, "DNZEMW111E Erreur lors de la compression des paramètres de suppression du serveur virtuel : {0} " },
        { WARN_EMPTY_PROP, "DNZEMW113W Une propriété sans nom ou vide a été détectée dans le paramètre [{0}] ayant l''ID {1}. Propriété : [{2}]" },
        { DELETE_VS_CREATION, "DNZEMW114E Le serveur {0} sur l''hôte {1} a été créé. Son statut de création est indiqué ici : {2}. Le serveur virtuel a été supprimé." },
        { NEW_UPDATE_HOST_JOB_STARTED, "DNZEMW115I L''activation du nouveau travail pour la mise à jour de l''hôte a démarré.\nReportez-vous à l''URI suivant pour le statut du travail : {0} " },
        { NEW_CREATE_VS_JOB_STARTED, "DNZEMW116I Le nouveau travail \"Créer serveur virtuel\" [{0}] a démarré.\nReportez-vous à l''URI suivant pour le statut : {1} " },
        { UPDATE_VS_JOB_ALREADY_STARTED, "DNZEMW117I L''activation du travail pour la mise à jour de ce serveur virtuel a déjà démarré.\nReportez-vous à l''URI suivant pour le statut d''activation du travail : {0} " },
        { ERROR_NOT_A_JSON_CONNETION, "DNZEMW119E La chaîne JSON donnée n''est pas une \"connection\" : {0} " },
        { ERROR_NOT_A_VALID_PORT, "DNZEMW120E Le port de connexion donné n''est pas valide : {0} " },
        { ERROR_PARSING_JSON_STRING, "DNZEMW121E Erreur d''analyse syntaxique de la chaîne JSON : {0} " },
        { ERROR_WRITING_JSON_OBJECT, "DNZEMW122E Erreur lors de l''écriture de la chaîne JSON \"{0}\" pour l''objet : {1} " },
        { ERROR_CONNECTION_NOT_FOUND, "DNZEMW123E La connexion \"{0}\" est introuvable." },
        { SUCCESS, "DNZEMW123I SUCCES" },
        { ERROR_VALIDATION_MISSING_FIELD, "DNZEMW124E Paramètre obligatoire manquant \"{0}\"." },
        { ERROR_VALIDATION_HOST_NOT_FOUND, "DNZEMW125E Hôte \"{0}\" introuvable." },
        { ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE, "DNZEMW126E Le service peut uniquement mettre à jour l'état ou les propriétés d'un serveur virtuel, mais pas les deux. Un nouvel état et des nouvelles propriétés ont été spécifiés." },
        { ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED, "DNZEMW127E Une requête de modification de l''état de l''alimentation du serveur virtuel n''est pas autorisée. Les états valides sont 8 (démarré) et 5 (arrêté), l''état demandé était : \"{0}\"." },
        { SUCCESS_POWERING_ON_VS, "DNZEMW128I Mise sous tension du serveur virtuel : \"{0}\"." },
        { SUCCESS_POWERING_OFF_VS, "DNZEMW129I Mise hors tension du serveur virtuel : \"{0}\"." },
        { SUCCESS_RESTARTING_VS, "DNZEMW130I Redémarrage du serveur virtuel : \"{0}\"." },
        { SUCCESS_POWER_ON_ALL_VS, "DNZEMW131I Mise sous tension de tous les serveurs virtuels dans l''hôte : \"{0}\"." },
        { ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON, "DNZEMW131E Impossible de redémarrer un serveur virtuel qui n''est pas \"ON\". L''état actuel est : \"{0}\"." },
        { SUCCESS_POWER_OFF_ALL_VS, "DNZEMW132I Mise hors tension de tous les serveurs virtuels dans l''hôte : \"{0}\"." },
        { ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON, "DNZEMW132E Impossible de mettre hors tension un serveur virtuel qui n''est pas \"ON\". L''état actuel est : \"{0}\"." },
        { SUCCESS_SUSPEND_ALL_VS, "DNZEMW133I Suspension de tous les serveurs virtuels dans l''hôte : \"{0}\"." },
        { ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF, "DNZEMW133E Impossible de mettre sous tension un serveur virtuel qui n''est pas \"ON\". L''état actuel est : \"{0}\"." },
        { SUCCESS_RESUME_ALL_VS, "DNZEMW134I Reprise de tous les serveurs virtuels dans l''hôte : \"{0}\"." },
        { ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL, "DNZEMW134E Le serveur \"{0}\" n''est pas dans le modèle de données." },
        { ERROR_INITIALIZING_POWER_MANAGEMENT_TASK, "DNZEMW135E Erreur lors de l''initialisation de la tâche de gestion de l''alimentation pour le serveur \"{0}\". Erreur : {1} " },
        { RESOURCE_OID_NULL, "DNZEMW136I L''ID objet de la ressource {0} est null. L''URI de cette ressource n''a pas été imprimée." },
        { MSG_REPLACE_VERSION_JOB_NUMBER_STARTED, "DNZEMW137I Le nouveau travail \"Remplacer version\" [{0}] a démarré.\nReportez-vous à l''URI suivant pour le statut : {1} "},
        { ERR_TASK_NOT_FOUND, "DNZEMW138E Tâche non disponible : {0}." },
        { ERR_PACKING_REPLACE_VERSION_PARAMS, "DNZEMW139E Problème lié à la compression des paramètres de la version de remplacement : {0} "},
        { ERR_INVALID_OID, "DNZEMW140E \"{0}\" contient un ID objet non valide : \"{1}\" "},
        { ERR_INVALID_VA, "DNZEMW141E Le dispositif virtuel de remplacement doit avoir un ID objet valide. Entrée du dispositif virtuel de remplacement : [{0}]."}
    };  // End of CONTENTS

} /* end of class */
