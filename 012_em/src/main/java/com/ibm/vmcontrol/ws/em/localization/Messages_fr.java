package com.ibm.vmcontrol.ws.em.localization;

import java.util.ListResourceBundle;

/**
 * This is the French bundle that ResourceBundle.getBundle finds through the "_fr" suffix on the
 * base name "com.ibm.vmcontrol.ws.em.localization.Messages". getBundle creates it reflectively, so
 * the class has to stay public with a public no-argument constructor, which the implicit default
 * provides. A key that is not present here is looked up in the parent bundle that getBundle links.
 * getString throws MissingResourceException when no bundle in the chain has the key.
 */
public class Messages_fr extends ListResourceBundle {

	/**
	 * Not listed in CONTENTS, so getString cannot return it. It is available only as this
	 * constant.
	 */
	public static final String COPYRIGHT = "Eléments sous licence - Propriété de ExampleSoft (C) COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with ExampleSoft."; //$NON-NLS-1$
	/**
	 * Equals this class's fully qualified name. If the class is moved or renamed, this value has
	 * to be updated by hand.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.em.localization.Messages_fr"; //$NON-NLS-1$

	/**
	 * This name is mixed case, unlike the other keys, but the same rule holds. The key is the
	 * string "UnknownState", and it must match the first element of its CONTENTS row exactly, case
	 * included.
	 */
	public static final String UnknownState="UnknownState"; //$NON-NLS-1$

	// ///////////////////////////////////////////////////////////////////////////
	// Plan de placement
	// ///////////////////////////////////////////////////////////////////////////

	public static final String PLACEMENT_PLAN_RECOMMENDATIONS = "PLACEMENT_PLAN_RECOMMENDATIONS"; //$NON-NLS-1$
	/**
	 * Each key is the constant's own name as a string, and lookup compares that string, not the
	 * field. Renaming a field alone is harmless, but changing its value breaks the match with its
	 * CONTENTS row and with any other locale's bundle that uses the same key. Texts in this group
	 * carry no message ID, unlike the logging messages.
	 */
	public static final String PLACEMENT_PLAN_RESOURCES_MSG = "PLACEMENT_PLAN_RESOURCES_MSG"; //$NON-NLS-1$
	/**
	 * Its text takes one argument, {0}, and ends with a colon and no trailing space. The value
	 * lines such as HOST_ID differ: their texts end with a space.
	 */
	public static final String PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL = "PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL"; //$NON-NLS-1$
	public static final String PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS"; //$NON-NLS-1$
	public static final String PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS"; //$NON-NLS-1$
	/**
	 * Has the same French text as PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST, "ID hôte :
	 * {0} ", but is a separate key, so the two can be reworded independently. Merging them would
	 * leave one constant without a CONTENTS row.
	 */
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_ID = "PLACEMENT_PLAN_RECOMMENDATION_HOST_ID"; //$NON-NLS-1$
	/**
	 * The texts for this key and the two that follow end with a space after {0}. That space is
	 * part of the string that is returned.
	 */
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY = "PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY"; //$NON-NLS-1$
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ = "PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ"; //$NON-NLS-1$
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU = "PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU"; //$NON-NLS-1$

	/**
	 * A header text with no placeholder. Each of the three REQUIREMENTS_ keys that follow takes
	 * one argument in {0}.
	 */
	public static final String PLACEMENT_PLAN_REQUIREMENTS = "PLACEMENT_PLAN_REQUIREMENTS"; //$NON-NLS-1$
	public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS"; //$NON-NLS-1$
	/**
	 * Kept apart from MIN_HOSTS so the count for high availability has its own wording.
	 */
	public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA"; //$NON-NLS-1$
	/**
	 * Its text uses the singular "Groupes d'emplacement", while PLACEMENT_PLAN_LOCATION_GROUPS
	 * uses "Groupes d'emplacements". The two are different keys, so changing one does not affect
	 * the other.
	 */
	public static final String PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS = "PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS"; //$NON-NLS-1$

	/**
	 * A header text with no placeholder.
	 */
	public static final String PLACEMENT_PLAN_LOCATION_GROUPS = "PLACEMENT_PLAN_LOCATION_GROUPS"; //$NON-NLS-1$
	/**
	 * Takes one argument, and like the recommendation label its text ends with a colon and no
	 * trailing space.
	 */
	public static final String PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL = "PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL"; //$NON-NLS-1$
	/**
	 * Has the same text as PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL, "ID serveur
	 * virtuel : {0} ", but is kept as its own key.
	 */
	public static final String PLACEMENT_PLAN_LOCATION_GROUPS_VS = "PLACEMENT_PLAN_LOCATION_GROUPS_VS"; //$NON-NLS-1$

	/**
	 * The texts for this key, _HOSTS and _VS have no placeholder. The other keys in this group
	 * take one argument each.
	 */
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES = "PLACEMENT_PLAN_AVAILABLE_RESOURCES"; //$NON-NLS-1$
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS"; //$NON-NLS-1$
	/**
	 * Takes one argument. The French text matches PLACEMENT_PLAN_RECOMMENDATION_HOST_ID.
	 */
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST"; //$NON-NLS-1$
	/**
	 * This key and the next two describe a host's free capacity: CPU, memory and virtual CPU, in
	 * that order. Each takes one argument.
	 */
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU"; //$NON-NLS-1$
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY"; //$NON-NLS-1$
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU"; //$NON-NLS-1$
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS"; //$NON-NLS-1$
	/**
	 * Takes one argument. The French text matches PLACEMENT_PLAN_LOCATION_GROUPS_VS.
	 */
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL"; //$NON-NLS-1$
	/**
	 * This key and the next two mirror the three AVAILABLE_ keys above but give a virtual server's
	 * required amounts, "requise" rather than "disponible". Each takes one argument and ends with
	 * a trailing space.
	 */
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU"; //$NON-NLS-1$
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY"; //$NON-NLS-1$
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU"; //$NON-NLS-1$

	// ///////////////////////////////////////////////////////////////////////////
	// Messages à la consignation
	// ///////////////////////////////////////////////////////////////////////////

	/**
	 * DNZEMW000W Erreur lors de la création du journal d'événements.
	 */
	public static final String ERROR_CREATING_LOGGER = "ERROR_CREATING_LOGGER"; //$NON-NLS-1$

	/**
	 * DNZEMW001E Le type du support donné est null.
	 */
	public static final String NULL_MEDIA_TYPE = "NULL_MEDIA_TYPE"; //$NON-NLS-1$

	/**
	 * DNZEMW002E Erreur lors de la création de la représentation {0} de la
	 * ressource {1}.
	 */
	public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION"; //$NON-NLS-1$

	/**
	 * DNZEMW003E Erreur lors de la création de la ressource du pool système :
	 * {0}.
	 */
	public static final String ERROR_CREATING_SYSTEM_POOL_RESOURCE = "ERROR_CREATING_SYSTEM_POOL_RESOURCE"; //$NON-NLS-1$

	/**
	 * DNZEMW004E Pool système introuvable : {0}.
	 */
	public static final String SYSTEM_POOL_NOT_FOUND = "SYSTEM_POOL_NOT_FOUND"; //$NON-NLS-1$

	/**
	 * DNZEMW005E Problème lié à l'extraction de l'hôte {0} à partir des
	 * services VSM Web : {1}.
	 */
	public static final String PROBLEM_RETREIVING_HOST = "PROBLEM_RETREIVING_HOST"; //$NON-NLS-1$

	/**
	 * DNZEMW006E Problème lié à l'extraction de la charge de travail {0} depuis
	 * IM Web Services.
	 */
	public static final String PROBLEM_RETREIVING_WORKLOAD = "PROBLEM_RETREIVING_WORKLOAD"; //$NON-NLS-1$

	/**
	 * DNZEMW007I Obtention des charges de travail pour le pool système : {0}
	 */
	public static final String COLLECT_WORKLOADS = "COLLECT_WORKLOADS"; //$NON-NLS-1$

	/**
	 * DNZEMW008I Nombre de charges de travail trouvées : {0}
	 */
	public static final String WORKLOADS_FOUND = "WORKLOADS_FOUND"; //$NON-NLS-1$

	/**
	 * DNZEMW009I Charge de travail : {0}
	 */
	public static final String WORKLOADS = "WORKLOADS"; //$NON-NLS-1$

	/**
	 * DNZEMW010E Impossible de filtrer l'objet pool système null.
	 */
	public static final String NULL_SYSPOOL_FILTER = "NULL_SYSPOOL_FILTER"; //$NON-NLS-1$

	/**
	 * DNZEMW011E Le statut du système donné est null.
	 */
	public static final String NULL_SYS_STATUS = "NULL_SYS_STATUS"; //$NON-NLS-1$

	/**
	 * DNZEMW012E Le type du système donné est null.
	 */
	public static final String NULL_SYS_TYPE = "NULL_SYS_TYPE"; //$NON-NLS-1$

	/**
	 * DNZEMW013E Erreur lors de la conversion des paramètres de la collecte de
	 * cibles au format JSON.
	 */
	public static final String ERR_MARSHALLING_TARGET_JSON = "ERR_MARSHALLING_TARGET_JSON"; //$NON-NLS-1$

	/**
	 * DNZEMW015E Erreur lors de la conversion des paramètres de stockage : {0}
	 * au format XML.
	 */
	public static final String ERR_MARSHALLING_STORAGE_XML = "ERR_MARSHALLING_STORAGE_XML"; //$NON-NLS-1$

	/**
	 * DNZEMW016E Erreur lors de l'écriture XML depuis le stockage : {0} dans le
	 * programme d'écriture donné {1}
	 */
	public static final String ERR_WRITING_STORAGE_XML = "ERR_WRITING_STORAGE_XML"; //$NON-NLS-1$

	/**
	 * DNZEMW017E Erreur lors de la conversion de paramètres : {0}
	 */
	public static final String ERR_MARSHALLING = "ERR_MARSHALLING"; //$NON-NLS-1$

	/**
	 * DNZEMW018E Erreur lors de l'écriture du flux JSON : {0}
	 */
	public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM"; //$NON-NLS-1$

	/**
	 * DNZEMW019E Erreur lors de la création de la représentation de stockages
	 * dans {0} : {1}
	 */
	public static final String ERR_CREATING_STORAGES_REP = "ERR_CREATING_STORAGES_REP"; //$NON-NLS-1$

	/**
	 * DNZEMW020E Le paramètre de requête "host" doit être précisé.
	 */
	public static final String HOST_NOT_SPECIFIED = "HOST_NOT_SPECIFIED"; //$NON-NLS-1$

	/**
	 * DNZEMW022E Erreur lors de la collecte des conteneurs de stockage : {0}
	 */
	public static final String GET_STORAGE_ERROR = "GET_STORAGE_ERROR"; //$NON-NLS-1$

	/**
	 * DNZEMW023E Erreur lors de l'analyse syntaxique des informations JSON de
	 * réallocation. L'objet JSON n'est pas appelé "{0}".
	 */
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT"; //$NON-NLS-1$

	/**
	 * DNZEMW024E Erreur lors de l'analyse syntaxique des informations JSON de
	 * réallocation. Il faut préciser "hôte" ou "Serveur_virtuel".
	 */
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS"; //$NON-NLS-1$

	/**
	 * DNZEMW025E Erreur lors de l'analyse syntaxique des informations JSON de
	 * réallocation. Valeur ID objet erronée pour "hôte" ou "Serveur_virtuel".
	 */
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID"; //$NON-NLS-1$

	/**
	 * DNZEMW026E Erreur lors de l'analyse syntaxique de l'objet JSON : {0}
	 */
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE = "ERR_UNMARSHALLING_JSON_RELOCATE"; //$NON-NLS-1$

	/**
	 * DNZEMW028E Impossible de trouver le serveur virtuel ou l'hôte ayant l'ID
	 * objet {0}.
	 */
	public static final String ERR_RELOC_TARGET_NOT_FOUND = "ERR_RELOC_TARGET_NOT_FOUND"; //$NON-NLS-1$

	/**
	 * DNZEMW029E Impossible de trouver le plan de réallocation ayant l'ID {0}.
	 */
	public static final String ERR_RELOC_NOT_FOUND = "ERR_RELOC_NOT_FOUND"; //$NON-NLS-1$

	/**
	 * DNZEMW032E Erreur lors de la création de la représentation {0} de {1}.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION"; //$NON-NLS-1$

	/**
	 * DNZEMW033E Le type de support est null.
	 */
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE"; //$NON-NLS-1$

	/**
	 * DNZEMW034E Plan de réallocation créé [{0}].
	 */
	public static final String CREATED_RELOCATION_PLAN = "CREATED_RELOCATION_PLAN"; //$NON-NLS-1$

	/**
	 * DNZEMW038E L'état doit être l'ID issu de l'énumération de l'état de
	 * fonctionnement. Etat en entrée : [{0}].
	 */
	public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE"; //$NON-NLS-1$

	/**
	 * DNZEMW039E Le plan de réallocation n'est pas valide et ne peut pas être
	 * modifié. L'état est : {0}
	 */
	public static final String RP_NOT_MODIFIABLE = "RP_NOT_MODIFIABLE"; //$NON-NLS-1$

	/**
	 * DNZEMW040I L'activation du nouveau travail pour la mise à jour du plan de
	 * réallocation a démarré.
	 * Reportez-vous au URI suivant pour le statut d'activation du travail : {0}
	 */
	public static final String NEW_UPDATE_RP_JOB_STARTED = "NEW_UPDATE_RP_JOB_STARTED"; //$NON-NLS-1$

	/**
	 * DNZEMW041I L'activation de travail pour le plan de réallocation a déjà
	 * démarré.
	 * Reportez-vous à l'URI suivant pour le statut d'activation de travail : {0}
	 */
	public static final String UPDATE_RP_JOB_ALREADY_STARTED = "UPDATE_RP_JOB_ALREADY_STARTED"; //$NON-NLS-1$

	/**
	 * DNZEMW042E Le plan de réallocation est null.
	 */
	public static final String NULL_RELOCATION_PLAN = "NULL_RELOCATION_PLAN"; //$NON-NLS-1$

	/**
	 * DNZEMW043E Impossible de trouver la cible pour la réallocation. ID
	 * objet : {0}
	 */
	public static final String RELOCATION_PLAN_BAD_TARGET = "RELOCATION_PLAN_BAD_TARGET"; //$NON-NLS-1$

	/**
	 * DNZEMW044E Seul le plan de réallocation "état" peut être modifié.
	 */
	public static final String RELOCATION_PLAN_UPDATE_STATE_ERROR = "RELOCATION_PLAN_UPDATE_STATE_ERROR"; //$NON-NLS-1$

	/**
	 * DNZEMW045E L'ID état {0} n'est pas pris en charge. Seules les transitions
	 * d'état vers Démarré (8) sont autorisées.
	 */
	public static final String RELOCATION_PLAN_BAD_STATE = "RELOCATION_PLAN_BAD_STATE"; //$NON-NLS-1$

	/**
	 * DNZEMW046E Hôte {0} introuvable.
	 */
	public static final String ERR_HOST_NOT_FOUND = "ERR_HOST_NOT_FOUND"; //$NON-NLS-1$

	/**
	 * DNZEMW047E Erreur lors du pool système en cours : {0}
	 */
	public static final String SYS_POOL_ERROR = "SYS_POOL_ERROR"; //$NON-NLS-1$

	/**
	 * DNZEMW048E Aucune cible de réallocation n'est précisée.
	 */
	public static final String VALIDATION_ERROR_NO_RELOCATION_TARGET = "VALIDATION_ERROR_NO_RELOCATION_TARGET"; //$NON-NLS-1$

	/**
	 * DNZEMW049E La cible de réallocation donnée n'existe pas, ou existe mais
	 * n'est ni un hôte ni un serveur virtuel : "{0}"
	 */
	public static final String VALIDATION_ERROR_INVALID_RELOCATION_TARGET = "VALIDATION_ERROR_INVALID_RELOCATION_TARGET"; //$NON-NLS-1$

	/**
	 * DNZEMW050E Le serveur virtuel "{0}" n'est pas encapsulé, de sorte qu'il
	 * ne peut pas être réalloué.
	 */
	public static final String VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED = "VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED"; //$NON-NLS-1$

	/**
	 * DNZEMW051E Erreur lors de la création de la représentation pour le pool
	 * système de stockage dans {0} : {1}
	 */
	public static final String ERR_CREATING_STORAGESYSPOOL_REP = "ERR_CREATING_STORAGESYSPOOL_REP"; //$NON-NLS-1$

	/**
	 * DNZEMW052E Erreur lors de la conversion de paramètres du pool système de
	 * stockage : {0} en XML.
	 */
	public static final String ERR_MARSHALLING_STORAGESYSPOOL_XML = "ERR_MARSHALLING_STORAGESYSPOOL_XML"; //$NON-NLS-1$

	/**
	 * DNZEMW053E Les critères du modèle de données des charges de travail n'ont
	 * pas pu être déterminés.
	 */
	public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL"; //$NON-NLS-1$
	/**
	 * DNZEMW054E L'instance de ressource n'est pas une charge de travail.
	 */
	public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD"; //$NON-NLS-1$

	/**
	 * Each row pairs a key with its French text. ListResourceBundle requires the key to be a
	 * String and neither element to be null, or building the lookup table throws. Row order does
	 * not affect lookup, and a key listed twice keeps only one of its texts. The logging texts
	 * begin with the same message ID as the Javadoc on their constant, so changing an ID means
	 * editing both places. Placeholders {0} and {1} are filled by position from the caller's
	 * arguments, and "\n" inside a text puts a line break within a single message.
	 */
	private static final Object[][] CONTENTS = {

	{ Messages_fr.UnknownState, "Inconnu" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_RECOMMENDATIONS, "Recommendations" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_RESOURCES_MSG, "Il n'y a pas suffisamment de ressources pour que tous les serveurs virtuels puissent s'exécuter conjointement. L'une des solutions suivantes peut fournir le volume requis de ressource :" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL, "Recommandation {0}:" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS, "Vous pouvez modifier les hôtes existants afin d'obtenir les ressources suivantes :" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS, "Vous pouvez ajouter des hôtes ayant les ressources suivantes :" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_RECOMMENDATION_HOST_ID, "ID hôte : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY, "Mémoire : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ, "Fréquence de l'unité centrale : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU, "Unité centrale virtuelle : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_REQUIREMENTS, "Exigences" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS, "Nombre minimal d'hôtes requis : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA, "Nombre minimal d'hôtes requis pour une haute disponibilité : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS, "Groupes d'emplacement : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_LOCATION_GROUPS, "Groupes d'emplacements" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL, "Groupe d'emplacement {0}:" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_LOCATION_GROUPS_VS, "ID serveur virtuel : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_AVAILABLE_RESOURCES, "Ressources disponibles" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS, "Hôtes" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST, "ID hôte : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU, "Unité centrale disponible : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY, "Mémoire disponible : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU, "Unité centrale virtuelle disponible : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS, "Serveurs virtuels" }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL, "ID serveur virtuel : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU, "Unité centrale requise : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY, "Mémoire requise : {0} " }, //$NON-NLS-1$

			{ Messages_fr.PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU, "Unité centrale virtuelle requise : {0} " }, //$NON-NLS-1$

			// ///////////////////////////////////////////////////////////////////////////
			// Messages à la consignation
			// ///////////////////////////////////////////////////////////////////////////

			{ Messages_fr.ERROR_CREATING_LOGGER, "DNZEMW000W Erreur lors de la création du journal d'événements." }, //$NON-NLS-1$

			{ Messages_fr.NULL_MEDIA_TYPE, "DNZEMW001E Le type du support donné est null." }, //$NON-NLS-1$
			{ Messages_fr.ERROR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW002E Erreur lors de la création de la représentation {0} de la ressource {1}." }, //$NON-NLS-1$
			{ Messages_fr.ERROR_CREATING_SYSTEM_POOL_RESOURCE, "DNZEMW003E Erreur lors de la création de la ressource du pool système : {0}." }, //$NON-NLS-1$

			{ Messages_fr.SYSTEM_POOL_NOT_FOUND, "DNZEMW004E Pool système introuvable : {0}." }, //$NON-NLS-1$

			{ Messages_fr.PROBLEM_RETREIVING_HOST, "DNZEMW005E Problème lié à l'extraction de l'hôte {0} à partir des services VSM Web : {1}." }, //$NON-NLS-1$

			{ Messages_fr.PROBLEM_RETREIVING_WORKLOAD, "DNZEMW006E Problème lié à l'extraction de la charge de travail {0} depuis IM Web Services." }, //$NON-NLS-1$

			{ Messages_fr.COLLECT_WORKLOADS, "DNZEMW007I Obtention des charges de travail pour le pool système : {0} " }, //$NON-NLS-1$
			{ Messages_fr.WORKLOADS_FOUND, "DNZEMW008I Nombre de charges de travail trouvées : {0} " }, //$NON-NLS-1$
			{ Messages_fr.WORKLOADS, "DNZEMW009I Charge de travail : {0} " }, //$NON-NLS-1$

			{ Messages_fr.NULL_SYSPOOL_FILTER, "DNZEMW010E Impossible de filtrer l'objet pool système null." }, //$NON-NLS-1$

			{ Messages_fr.NULL_SYS_STATUS, "DNZEMW011E Le statut du système donné est null." }, //$NON-NLS-1$

			{ Messages_fr.NULL_SYS_TYPE, "DNZEMW012E Le type du système donné est null." }, //$NON-NLS-1$

			{ Messages_fr.ERR_MARSHALLING_TARGET_JSON, "DNZEMW013E Erreur lors de la conversion des paramètres de la collecte de cibles au format JSON." }, //$NON-NLS-1$

			{ Messages_fr.ERR_MARSHALLING_STORAGE_XML, "DNZEMW015E Erreur lors de la conversion des paramètres de stockage : {0} au format XML." }, //$NON-NLS-1$

			{ Messages_fr.ERR_WRITING_STORAGE_XML, "DNZEMW016E Erreur lors de l'écriture XML depuis le stockage : {0} dans le programme d'écriture donné {1} " }, //$NON-NLS-1$

			{ Messages_fr.ERR_MARSHALLING, "DNZEMW017E Erreur lors de la conversion de paramètres : {0} " }, //$NON-NLS-1$

			{ Messages_fr.ERR_WRITING_JSON_STREAM, "DNZEMW018E Erreur lors de l'écriture du flux JSON : {0} " }, //$NON-NLS-1$

			{ Messages_fr.ERR_CREATING_STORAGES_REP, "DNZEMW019E Erreur lors de la création de la représentation de stockages dans {0} : {1} " }, //$NON-NLS-1$

			{ Messages_fr.HOST_NOT_SPECIFIED, "DNZEMW020E Le paramètre de requête \"host\" doit être précisé." }, //$NON-NLS-1$

			{ Messages_fr.GET_STORAGE_ERROR, "DNZEMW022E Erreur lors de la collecte des conteneurs de stockage : {0} " }, //$NON-NLS-1$

			{ Messages_fr.ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT, "DNZEMW023E Erreur lors de l'analyse syntaxique des informations JSON de réallocation. L'objet JSON n'est pas appelé \"{0}\"." }, //$NON-NLS-1$

			{ Messages_fr.ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS, "DNZEMW024E Erreur lors de l'analyse syntaxique des informations JSON de réallocation. Il faut préciser \"hôte\" ou \"Serveur_virtuel\"." }, //$NON-NLS-1$

			{ Messages_fr.ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID, "DNZEMW025E Erreur lors de l'analyse syntaxique des informations JSON de réallocation. Valeur ID objet erronée pour \"hôte\" ou \"Serveur_virtuel\"." }, //$NON-NLS-1$

			{ Messages_fr.ERR_UNMARSHALLING_JSON_RELOCATE, "DNZEMW026E Erreur lors de l'analyse syntaxique de l'objet JSON : {0} " }, //$NON-NLS-1$

			{ Messages_fr.ERR_RELOC_TARGET_NOT_FOUND, "DNZEMW028E Impossible de trouver le serveur virtuel ou l'hôte ayant l'ID objet {0}." }, //$NON-NLS-1$

			{ Messages_fr.ERR_RELOC_NOT_FOUND, "DNZEMW029E Impossible de trouver le plan de réallocation ayant l'ID {0}." }, //$NON-NLS-1$

			{ Messages_fr.ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW032E Erreur lors de la création de la représentation {0} de {1}." }, //$NON-NLS-1$

			{ Messages_fr.ERR_NULL_MEDIA_TYPE, "DNZEMW033E Le type de support est null." }, //$NON-NLS-1$

			{ Messages_fr.CREATED_RELOCATION_PLAN, "DNZEMW034E Plan de réallocation créé [{0}]." }, //$NON-NLS-1$

			{ Messages_fr.ERR_INVALID_STATE, "DNZEMW038E L'état doit être l'ID issu de l'énumération de l'état de fonctionnement. Etat en entrée : [{0}]." }, //$NON-NLS-1$

			{ Messages_fr.RP_NOT_MODIFIABLE, "DNZEMW039E Le plan de réallocation n'est pas valide et ne peut pas être modifié. L'état est : {0} " }, //$NON-NLS-1$

			{ Messages_fr.NEW_UPDATE_RP_JOB_STARTED, "DNZEMW040I L'activation du nouveau travail pour la mise à jour du plan de réallocation a démarré.\nReportez-vous au URI suivant pour le statut d'activation du travail : {0} " }, //$NON-NLS-1$

			{ Messages_fr.UPDATE_RP_JOB_ALREADY_STARTED, "DNZEMW041I L'activation de travail pour le plan de réallocation a déjà démarré.\nReportez-vous à l'URI suivant pour le statut d'activation de travail : {0} " }, //$NON-NLS-1$

			{ Messages_fr.NULL_RELOCATION_PLAN, "DNZEMW042E Le plan de réallocation est null." }, //$NON-NLS-1$

			{ Messages_fr.RELOCATION_PLAN_BAD_TARGET, "DNZEMW043E Impossible de trouver la cible pour la réallocation. ID objet : {0} " }, //$NON-NLS-1$

			{ Messages_fr.RELOCATION_PLAN_UPDATE_STATE_ERROR, "DNZEMW044E Seul le plan de réallocation \"état\" peut être modifié." }, //$NON-NLS-1$

			{ Messages_fr.RELOCATION_PLAN_BAD_STATE, "DNZEMW045E L'ID état {0} n'est pas pris en charge. Seules les transitions d'état vers Démarré (8) sont autorisées." }, //$NON-NLS-1$

			{ Messages_fr.ERR_HOST_NOT_FOUND, "DNZEMW046E Hôte {0} introuvable." }, //$NON-NLS-1$

			{ Messages_fr.SYS_POOL_ERROR, "DNZEMW047E Erreur lors du pool système en cours : {0} " }, //$NON-NLS-1$

			{ Messages_fr.VALIDATION_ERROR_NO_RELOCATION_TARGET, "DNZEMW048E Aucune cible de réallocation n'est précisée." }, //$NON-NLS-1$

			{ Messages_fr.VALIDATION_ERROR_INVALID_RELOCATION_TARGET, "DNZEMW049E La cible de réallocation donnée n'existe pas, ou existe mais n'est ni un hôte ni un serveur virtuel : \"{0}\" " }, //$NON-NLS-1$

			{ Messages_fr.VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED, "DNZEMW050E Le serveur virtuel \"{0}\" n'est pas encapsulé, de sorte qu'il ne peut pas être réalloué." }, //$NON-NLS-1$

			{ Messages_fr.ERR_CREATING_STORAGESYSPOOL_REP, "DNZEMW051E Erreur lors de la création de la représentation pour le pool système de stockage dans {0} : {1} " }, //$NON-NLS-1$
			{ Messages_fr.ERR_MARSHALLING_STORAGESYSPOOL_XML, "DNZEMW052E Erreur lors de la conversion de paramètres du pool système de stockage : {0} en XML." }, //$NON-NLS-1$

			{ Messages_fr.ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, "DNZEMW053E Les critères du modèle de données des charges de travail n'ont pas pu être déterminés." }, //$NON-NLS-1$
			{ Messages_fr.RESOURCE_NOT_WORKLOAD, "DNZEMW054E L'instance de ressource n'est pas une charge de travail." }, //$NON-NLS-1$

	};

	@Override
	public Object[][] getContents() {
		// Returns the array itself, not a copy. ListResourceBundle reads it once, on the first
		// lookup, and caches the pairs, so editing the rows afterwards does not change what
		// getString returns.
		return CONTENTS;
	}

}
