/*
 * Supplies the Spanish texts for a resource bundle of messages about placement plans, system and
 * storage pools, relocation plans and workloads. Each public key constant holds a string equal to
 * its own field name, and CONTENTS pairs each key with its Spanish text. ListResourceBundle calls
 * getContents to build its lookup table, so a caller passes one of these constants to getString or
 * getObject instead of typing the key. Texts that hold {0} or {1} are java.text.MessageFormat
 * patterns, and the caller must supply the arguments in index order.
 */
package com.ibm.vmcontrol.ws.em.localization;

import java.util.ListResourceBundle;

/**
 *  Spanish messages
 */
public class Messages_es extends ListResourceBundle {
	/**
	 * This legal notice is kept only as a constant and has no row in CONTENTS, so a bundle lookup
	 * under this name finds nothing in this class.
	 */
	public static final String COPYRIGHT = "Material bajo licencia - Propiedad de Example Vendor "
			+ "(C) COPYRIGHT 2007, 2008 Reservados todos los derechos. US Government Users "
			+ "restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP "
			+ "Schedule Contract with Example Vendor Corp.";

	/**
	 * This is a literal copy of the fully qualified class name and is not derived from getClass,
	 * so it must be edited by hand if the class is renamed or moved to another package.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.em.localization.Messages_es";
	/**
	 * The lookup compares the constant's value, not the field name, with the first element of each
	 * CONTENTS row, so changing a value here without changing the row breaks the lookup.
	 */
	public static final String UnknownState = "UnknownState";

	// Placement Plan
	public static final String PLACEMENT_PLAN_RECOMMENDATIONS       	   = "PLACEMENT_PLAN_RECOMMENDATIONS";
	public static final String PLACEMENT_PLAN_RESOURCES_MSG            	   = "PLACEMENT_PLAN_RESOURCES_MSG";

	/**
	 * The modify-hosts and add-hosts texts end in a colon and take no arguments, so they read as
	 * headings for the host detail lines below them.
	 */
	public static final String PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL = "PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL";
	public static final String PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS    = "PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS";
	public static final String PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS       = "PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS";

	/**
	 * The host detail texts end with a space after {0}, and the space survives formatting:
	 * HOST_MEMORY with the argument 512 gives Memoria: 512 followed by one space.
	 */
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_ID 		= "PLACEMENT_PLAN_RECOMMENDATION_HOST_ID";
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY     = "PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY";
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ   = "PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ";
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU		= "PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU";

	/**
	 * Each requirement detail takes one argument, for example the minimum host count; the heading
	 * key PLACEMENT_PLAN_REQUIREMENTS takes none.
	 */
	public static final String PLACEMENT_PLAN_REQUIREMENTS = "PLACEMENT_PLAN_REQUIREMENTS";
	public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS";
	public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA";
	public static final String PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS = "PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS";

	/**
	 * The location group heading has no placeholder, while the label and virtual server lines each
	 * take one {0}.
	 */
	public static final String PLACEMENT_PLAN_LOCATION_GROUPS              = "PLACEMENT_PLAN_LOCATION_GROUPS";
	public static final String PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL = "PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL";
	public static final String PLACEMENT_PLAN_LOCATION_GROUPS_VS 			= "PLACEMENT_PLAN_LOCATION_GROUPS_VS";

	/**
	 * The available-resources keys cover two sub-sections, hosts and virtual servers. Host lines
	 * show available CPU, memory and VCPU, and virtual server lines show required CPU, memory and
	 * VCPU, each with one argument.
	 */
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES 			= "PLACEMENT_PLAN_AVAILABLE_RESOURCES";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS		= "PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS 		= "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU";

	//
	// Generic or common messages
	//
	public static final String ERROR_CREATING_LOGGER                        = "ERROR_CREATING_LOGGER";
	/**
	 * NULL_MEDIA_TYPE and ERR_NULL_MEDIA_TYPE are separate keys with different texts and message
	 * codes, so the wording a user sees depends on which constant the caller passes.
	 */
	public static final String NULL_MEDIA_TYPE                              = "NULL_MEDIA_TYPE";
	/**
	 * ERROR_CREATING_RESOURCE_REPRESENTATION and ERR_CREATING_RESOURCE_REPRESENTATION are also
	 * separate keys. Both take two arguments, with the representation as {0} and the resource as
	 * {1}.
	 */
	public static final String ERROR_CREATING_RESOURCE_REPRESENTATION       = "ERROR_CREATING_RESOURCE_REPRESENTATION";

	//
	// System Pool
	//
	public static final String ERROR_CREATING_SYSTEM_POOL_RESOURCE         = "ERROR_CREATING_SYSTEM_POOL_RESOURCE";
	public static final String SYSTEM_POOL_NOT_FOUND                        = "SYSTEM_POOL_NOT_FOUND";
	/**
	 * The host text uses {0} and {1}, but the workload text uses only {0}. MessageFormat ignores
	 * extra arguments, and an index with no argument is printed literally, so formatting the host
	 * text with one argument leaves {1} in the output.
	 */
	public static final String PROBLEM_RETREIVING_HOST                      = "PROBLEM_RETREIVING_HOST";
	public static final String PROBLEM_RETREIVING_WORKLOAD                  = "PROBLEM_RETREIVING_WORKLOAD";
	/**
	 * The workload collection texts each take one argument; WORKLOADS_FOUND formatted with 3 puts
	 * 3 in place of {0}.
	 */
	public static final String COLLECT_WORKLOADS                            = "COLLECT_WORKLOADS";
	public static final String WORKLOADS_FOUND                              = "WORKLOADS_FOUND";
	public static final String WORKLOADS                                    = "WORKLOADS";
	/**
	 * These three null-input texts have no placeholders, so any arguments given when formatting
	 * them are dropped.
	 */
	public static final String NULL_SYSPOOL_FILTER                          = "NULL_SYSPOOL_FILTER";
	public static final String NULL_SYS_STATUS                              = "NULL_SYS_STATUS";
	public static final String NULL_SYS_TYPE                                = "NULL_SYS_TYPE";

	//
	// Storage Pool
	//
	public static final String ERR_MARSHALLING_TARGET_JSON                  = "ERR_MARSHALLING_TARGET_JSON";
	/**
	 * ERR_WRITING_STORAGE_XML takes the storage as {0} and the writer as {1};
	 * ERR_MARSHALLING_STORAGE_XML takes only the storage.
	 */
	public static final String ERR_MARSHALLING_STORAGE_XML                  = "ERR_MARSHALLING_STORAGE_XML";
	public static final String ERR_WRITING_STORAGE_XML                  = "ERR_WRITING_STORAGE_XML";
	public static final String ERR_MARSHALLING                              = "ERR_MARSHALLING";
	public static final String ERR_WRITING_JSON_STREAM                      = "ERR_WRITING_JSON_STREAM";
	public static final String ERR_CREATING_STORAGES_REP                    = "ERR_CREATING_STORAGES_REP";
	/**
	 * The double quotes around host are escaped Java quotes and are ordinary characters to
	 * MessageFormat. A single quote starts a quoted section in a pattern, however, so any
	 * apostrophe added to a text that has placeholders must be written twice.
	 */
	public static final String HOST_NOT_SPECIFIED                           = "HOST_NOT_SPECIFIED";
	public static final String GET_STORAGE_ERROR                            = "GET_STORAGE_ERROR";

	//
	// Relocation
	//
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT";
	/**
	 * These keys report failures while parsing the relocation JSON. The wrong-object text wraps
	 * its {0} in double quotes, and the two host or virtual server texts take no arguments.
	 */
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS  = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS";
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID";
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE              = "ERR_UNMARSHALLING_JSON_RELOCATE";
	public static final String ERR_RELOC_TARGET_NOT_FOUND                   = "ERR_RELOC_TARGET_NOT_FOUND";
	public static final String ERR_RELOC_NOT_FOUND                          = "ERR_RELOC_NOT_FOUND";
	/**
	 * This key is separate from ERROR_CREATING_RESOURCE_REPRESENTATION and resolves to its own
	 * text with a different message code.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION         = "ERR_CREATING_RESOURCE_REPRESENTATION";
	public static final String ERR_NULL_MEDIA_TYPE                          = "ERR_NULL_MEDIA_TYPE";
	/**
	 * These keys cover creating, reading and changing a relocation plan; the not-found texts take
	 * the missing OID or plan ID as {0}.
	 */
	public static final String CREATED_RELOCATION_PLAN                      = "CREATED_RELOCATION_PLAN";
	public static final String ERR_INVALID_STATE                            = "ERR_INVALID_STATE";
	public static final String RP_NOT_MODIFIABLE         	        		= "RP_NOT_MODIFIABLE";
	/**
	 * The texts for this key and UPDATE_RP_JOB_ALREADY_STARTED contain a Java \n escape, so the
	 * formatted message spans two lines with the URI argument at the end of the second line.
	 */
	public static final String NEW_UPDATE_RP_JOB_STARTED         	   		= "NEW_UPDATE_RP_JOB_STARTED";
	public static final String UPDATE_RP_JOB_ALREADY_STARTED     	   		= "UPDATE_RP_JOB_ALREADY_STARTED";
	public static final String NULL_RELOCATION_PLAN         	   		    = "NULL_RELOCATION_PLAN";
	public static final String RELOCATION_PLAN_BAD_TARGET         	   		= "RELOCATION_PLAN_BAD_TARGET";
	public static final String RELOCATION_PLAN_UPDATE_STATE_ERROR    	    = "RELOCATION_PLAN_UPDATE_STATE_ERROR";
	/**
	 * This text takes the rejected state ID as {0}. The allowed state it names is fixed text, so
	 * the Spanish row must be edited by hand if that rule changes.
	 */
	public static final String RELOCATION_PLAN_BAD_STATE          	   		= "RELOCATION_PLAN_BAD_STATE";
	public static final String ERR_HOST_NOT_FOUND                           = "ERR_HOST_NOT_FOUND";
	public static final String SYS_POOL_ERROR                               = "SYS_POOL_ERROR";
	/**
	 * The validation texts that take an argument wrap {0} in escaped double quotes, so the target
	 * or virtual server name appears quoted in the output.
	 */
	public static final String VALIDATION_ERROR_NO_RELOCATION_TARGET        = "VALIDATION_ERROR_NO_RELOCATION_TARGET";
	public static final String VALIDATION_ERROR_INVALID_RELOCATION_TARGET    = "VALIDATION_ERROR_INVALID_RELOCATION_TARGET";

	public static final String VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED = "VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED";
	
	// Storage System Pool
	public static final String ERR_CREATING_STORAGESYSPOOL_REP           = "ERR_CREATING_STORAGESYSPOOL_REP";
	/**
	 * Both storage system pool keys take arguments: the representation error uses {0} and {1}, and
	 * the marshalling error uses {0}.
	 */
	public static final String ERR_MARSHALLING_STORAGESYSPOOL_XML        = "ERR_MARSHALLING_STORAGESYSPOOL_XML";

	
	
	/**
	 * These two keys have texts with no placeholders; their trailing comments copy the row text
	 * and have to be kept in step with it by hand.
	 */
	public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL     = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";	// "DNZEMW053E No se han podido determinar los criterios del modelo de datos de carga de trabajo."
	public static final String RESOURCE_NOT_WORKLOAD                     = "RESOURCE_NOT_WORKLOAD";	// "DNZEMW054E La instancia de recurso no es una carga de trabajo."

	/**
	 * Each row is a key followed by its text. ListResourceBundle reads element 0 as a String key
	 * and element 1 as the value, and a null in either throws NullPointerException when the table
	 * is built. Adding a message needs both a constant and a row; without a row, getString falls
	 * back to any parent bundle and otherwise throws MissingResourceException. Row order does not
	 * affect lookup.
	 */
	private static final Object[][] CONTENTS = { { UnknownState, "Desconocido" },
		{ PLACEMENT_PLAN_RECOMMENDATIONS, "Recomendaciones" },
		{ PLACEMENT_PLAN_RESOURCES_MSG, "No hay recursos suficientes para que se ejecuten al mismo "
			+ "tiempo todos los servidores virtuales. Es posible que alguna de las "
			+ "soluciones que figuran a continuación proporcione el número de recursos "
			+ "necesario." },

			{ PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL, "Recomendación {0}:" },
			{ PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS, "Puede modificar los hosts existentes para tener los siguientes recursos:" },
			{ PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS, "Puede añadir hosts con los siguientes recursos:" },

			{ PLACEMENT_PLAN_RECOMMENDATION_HOST_ID, "ID de host: {0} " },
			{ PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY, "Memoria: {0} " },
			{ PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ, "Frecuencia de CPU: {0} " },
			{ PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU, "VCPU: {0} " },

			{ PLACEMENT_PLAN_REQUIREMENTS, "Requisitos" },
			{ PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS, "Mínimo de hosts necesarios: {0} " },
			{ PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA, "mínimo de hosts necesarios para HA: {0} " },
			{ PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS, "Grupos de ubicación: {0} " },

			{ PLACEMENT_PLAN_LOCATION_GROUPS, "Grupos de ubicación" },


			{ PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL, "Grupo de ubicación {0}:" },
			{ PLACEMENT_PLAN_LOCATION_GROUPS_VS, "ID de servidor virtual: {0} " },

			{ PLACEMENT_PLAN_AVAILABLE_RESOURCES, "Recursos disponibles" },

			{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS, "Hosts" },
			{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST, "ID de host: {0} " },
			{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU, "CPU disponible: {0} " },
			{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY, "Memoria disponible: {0} " },
			{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU, "VCPU disponible: {0} " },

			{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS, "Servidores virtuales" },
			{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL, "ID de servidor virtual: {0} " },
			{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU,     "CPU necesaria: {0} " },
			{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY,  "Memoria necesaria: {0} " },
			{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU,    "VCPU necesaria: {0} " },


			{ ERROR_CREATING_LOGGER, "DNZEMW000W Error al crear el registrador."},
			{ NULL_MEDIA_TYPE, "DNZEMW001E El tipo de medio suministrado es nulo." },
			{ ERROR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW002E Error al crear la representación {0} del recurso {1}."},
			{ ERROR_CREATING_SYSTEM_POOL_RESOURCE, "DNZEMW003E Error al crear recurso de agrupación de sistemas: {0}."},
			{ SYSTEM_POOL_NOT_FOUND, "DNZEMW004E No se ha encontrado la agrupación de sistemas: {0}."},
			{ PROBLEM_RETREIVING_HOST, "DNZEMW005E Se ha producido un problema al recuperar el host {0} desde los servicios web de VSM: {1}."},
			{ PROBLEM_RETREIVING_WORKLOAD, "DNZEMW006E Se ha producido un problema al recuperar la carga de trabajo {0} desde los servicios web de IM."},
			{ COLLECT_WORKLOADS, "DNZEMW007I Se están obteniendo las cargas de trabajo de la agrupación de sistemas: {0} " },
			{ WORKLOADS_FOUND, "DNZEMW008I Número de cargas de trabajo encontrado: {0} " },
			{ WORKLOADS, "DNZEMW009I Carga de trabajo: {0} " },
			{ NULL_SYSPOOL_FILTER, "DNZEMW010E No se puede filtrar el objeto de agrupación de sistemas nulo."},
			{ NULL_SYS_STATUS, "DNZEMW011E El sistema del sistema proporcionado es nulo."},
			{ NULL_SYS_TYPE, "DNZEMW012E El tipo del sistema proporcionado es nulo." },
			{ ERR_MARSHALLING_TARGET_JSON, "DNZEMW013E Error al ordenar la colección de destino en JSON."},
			{ ERR_MARSHALLING_STORAGE_XML, "DNZEMW015E Error al ordenar el almacenamiento: {0} en XML."},
			{ ERR_WRITING_STORAGE_XML, "DNZEMW016E Error al grabar el XML del almacenamiento: {0} en el grabador proporcionado {1} " },
			{ ERR_MARSHALLING, "DNZEMW017E Error al ordenar: {0} "},
			{ ERR_WRITING_JSON_STREAM, "DNZEMW018E Error al grabar la secuencia JSON: {0} "},
			{ ERR_CREATING_STORAGES_REP, "DNZEMW019E Error al crear la representación de los almacenamientos en {0} : {1} " },
			{ HOST_NOT_SPECIFIED, "DNZEMW020E Debe especificarse el parámetro de consulta \"host\"." },
			{ GET_STORAGE_ERROR, "DNZEMW022E Se ha producido un error al recopilar los contenedores de almacenamiento: {0} "},
			{ ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT, "DNZEMW023E Error al analizar la información de reubicación JSON. El objeto JSON no se denomina \"{0}\"."},
			{ ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS, "DNZEMW024E Error al analizar la información de reubicación JSON. Es necesario especificar un \"host\" o un \"servidor virtual\" "},
			{ ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID, "DNZEMW025E Error al analizar la información de reubicación JSON. Valor de OID nulo para el \"host\" o el \"servidor virtual\"."},
			{ ERR_UNMARSHALLING_JSON_RELOCATE, "DNZEMW026E Error al analizar el objeto relocationPlan JSON: {0} "},
			{ ERR_RELOC_TARGET_NOT_FOUND, "DNZEMW028E No se ha encontrado el servidor virtual o el host con el OID {0}."},
			{ ERR_RELOC_NOT_FOUND, "DNZEMW029E No se ha encontrado el plan de reubicación con el ID {0}."},
			{ ERR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW032E Error al crear la representación {0} de {1}."},
			{ ERR_NULL_MEDIA_TYPE, "DNZEMW033E El tipo de medio es nulo."},
			{ CREATED_RELOCATION_PLAN, "DNZEMW034E Plan de reubicación creado [{0}]."},
			{ ERR_INVALID_STATE, "DNZEMW038E Es necesario que el estado sea el ID de la enumeración del estado operativo. Estado de entrada: [{0}]."},
			{ RP_NOT_MODIFIABLE, "DNZEMW039E El plan de reubicación no es válido y no se puede modificar. El estado es: {0} "},
			{ NEW_UPDATE_RP_JOB_STARTED, "DNZEMW040I Se ha iniciado la activación de un nuevo trabajo para actualizar el plan de reubicación.\nConsulte el siguiente URI para obtener información sobre el estado de activación del trabajo: {0}"},
			{ UPDATE_RP_JOB_ALREADY_STARTED, "DNZEMW041I Ya se ha iniciado la activación de trabajo para actualizar este plan de reubicación.\nConsulte el siguiente URI para obtener información sobre el estado de activación del trabajo: {0}"},
			{ NULL_RELOCATION_PLAN, "DNZEMW042E El plan de reubicación es nulo."},
			{ RELOCATION_PLAN_BAD_TARGET, "DNZEMW043E No se encuentra el destino de la reubicación. OID: {0} "},
			{ RELOCATION_PLAN_UPDATE_STATE_ERROR, "DNZEMW044E Solo se puede modificar el plan de reubicación \"state\"."},
			{ RELOCATION_PLAN_BAD_STATE, "DNZEMW045E El ID de estado {0} no está soportado. Las únicas transiciones de estado permitidas son a Iniciado (8)."},
			{ ERR_HOST_NOT_FOUND, "DNZEMW046E No se ha encontrado el host {0}." },
			{ SYS_POOL_ERROR, "DNZEMW047E Se ha producido un error durante la operación de agrupación de sistemas actual: {0} " },
			{ VALIDATION_ERROR_NO_RELOCATION_TARGET, "DNZEMW048E No se ha especificado ningún destino de reubicación." },
			{ VALIDATION_ERROR_INVALID_RELOCATION_TARGET, "DNZEMW049E El destino de reubicación proporcionado no existe o existe, pero no es un host ni un servidor virtual: \"{0}\" " },
			{ VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED, "DNZEMW050E El servidor virtual \"{0}\" no está encapsulado; por lo tanto, no se puede reubicar."},

			{ ERR_CREATING_STORAGESYSPOOL_REP, "DNZEMW051E Error al crear la representación de la agrupación de sistemas de almacenamiento en {0} : {1} " },
			{ ERR_MARSHALLING_STORAGESYSPOOL_XML, "DNZEMW052E Error al ordenar la agrupación de sistemas de almacenamiento: {0} en XML."},
			
			{ ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, "DNZEMW053E No se han podido determinar los criterios del modelo de datos de carga de trabajo." },
			{ RESOURCE_NOT_WORKLOAD, "DNZEMW054E La instancia de recurso no es una carga de trabajo." }
	};
	
	/**
	 * This returns the shared CONTENTS array itself, not a copy. ListResourceBundle reads it when
	 * it first builds its lookup table for this bundle.
	 */
	@Override
	public Object[][] getContents() {
		return CONTENTS;
	}
	
}
