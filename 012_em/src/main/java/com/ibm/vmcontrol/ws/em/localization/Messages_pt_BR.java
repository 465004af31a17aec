/*
 * Supplies the Brazilian Portuguese text for the web service's messages as a ListResourceBundle.
 * Each public String constant is a lookup key whose value is its own name, and CONTENTS pairs each
 * key with its translated text. ResourceBundle calls getContents to build its key-to-text map when
 * this bundle is loaded for the pt_BR locale. Callers then look up a key and fill the {0} and {1}
 * placeholders with their own arguments. The lines of the placement-plan report take no message
 * code, while the log and error messages open with a DNZEMW code.
 */
package com.ibm.vmcontrol.ws.em.localization;

import java.util.ListResourceBundle;

/**
 * Brazilian Portuguese message bundle.
 */
public class Messages_pt_BR extends ListResourceBundle
{

    /**
     * Legal notice kept as a plain constant; it has no row in CONTENTS, so getString cannot return
     * it and it is only reachable by direct field access.
     */
    public static final String COPYRIGHT = "Materiais Licenciados - Propriedade da Empresa Exemplo (C) COPYRIGHT 2007, 2008. Todos os Direitos Reservados. Direitos Restritos para Usu\u00e1rios do Governo dos Estados Unidos - Uso, duplica\u00e7\u00e3o ou divulga\u00e7\u00e3o restritos pelo documento GSA ADP Schedule Contract com a Empresa Exemplo.";

    /**
     * Literal copy of this class's fully qualified name. It is not derived from the class, so
     * moving or renaming the class leaves this value stale until it is edited by hand.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.em.localization.Messages_pt_BR";

    /**
     * The only key in mixed case. Like every key here, its value is exactly its own name, and
     * lookups match that exact spelling.
     */
    public static final String UnknownState = "UnknownState";

    /**
     * From here through PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU, the keys name the
     * headings and lines of a placement-plan report. Their texts carry no message code.
     */
    public static final String PLACEMENT_PLAN_RECOMMENDATIONS = "PLACEMENT_PLAN_RECOMMENDATIONS";

    public static final String PLACEMENT_PLAN_RESOURCES_MSG = "PLACEMENT_PLAN_RESOURCES_MSG";

    /**
     * Iterative labels number one item of a repeated section. For example, {0} = 2 formats as
     * "Recomendação 2:".
     */
    public static final String PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL = "PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL";

    public static final String PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS";

    public static final String PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS";

    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_ID = "PLACEMENT_PLAN_RECOMMENDATION_HOST_ID";

    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY = "PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY";

    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ = "PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ";

    /**
     * The matching text ends in a space after {0}, as many report lines here do. Callers that join
     * lines may rely on that space.
     */
    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU = "PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU";

    public static final String PLACEMENT_PLAN_REQUIREMENTS = "PLACEMENT_PLAN_REQUIREMENTS";

    public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS";

    public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA";

    public static final String PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS = "PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS";

    /**
     * Section heading with no placeholder. The ..._ITERATIVE_LABEL and ..._VS keys below fill in
     * one group and one virtual server ID per line.
     */
    public static final String PLACEMENT_PLAN_LOCATION_GROUPS = "PLACEMENT_PLAN_LOCATION_GROUPS";

    public static final String PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL = "PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL";

    public static final String PLACEMENT_PLAN_LOCATION_GROUPS_VS = "PLACEMENT_PLAN_LOCATION_GROUPS_VS";

    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES = "PLACEMENT_PLAN_AVAILABLE_RESOURCES";

    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS";

    /**
     * Its text matches PLACEMENT_PLAN_RECOMMENDATION_HOST_ID, but it is a separate key, so
     * changing one translation does not change the other.
     */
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
     * From here on, each key's text begins with a DNZEMW code. Each code appears on only one row
     * in CONTENTS.
     */
    public static final String ERROR_CREATING_LOGGER = "ERROR_CREATING_LOGGER";

    public static final String NULL_MEDIA_TYPE = "NULL_MEDIA_TYPE";

    /**
     * Similar in meaning to ERR_CREATING_RESOURCE_REPRESENTATION further down, but a different key
     * with a different code (002 versus 032). The ERROR_ and ERR_ prefixes are what tell them
     * apart.
     */
    public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION";

    public static final String ERROR_CREATING_SYSTEM_POOL_RESOURCE = "ERROR_CREATING_SYSTEM_POOL_RESOURCE";

    public static final String SYSTEM_POOL_NOT_FOUND = "SYSTEM_POOL_NOT_FOUND";

    /**
     * The key keeps the spelling RETREIVING, and the caller must use the same spelling. {0} is the
     * host and {1} is the detail from the web service call.
     */
    public static final String PROBLEM_RETREIVING_HOST = "PROBLEM_RETREIVING_HOST";

    public static final String PROBLEM_RETREIVING_WORKLOAD = "PROBLEM_RETREIVING_WORKLOAD";

    public static final String COLLECT_WORKLOADS = "COLLECT_WORKLOADS";

    public static final String WORKLOADS_FOUND = "WORKLOADS_FOUND";

    public static final String WORKLOADS = "WORKLOADS";

    /**
     * In CONTENTS this row uses the literal "NULL_SYSPOOL_FILTER" instead of the constant. That
     * resolves to the same key, because the constant's value is that same string.
     */
    public static final String NULL_SYSPOOL_FILTER = "NULL_SYSPOOL_FILTER";

    public static final String NULL_SYS_STATUS = "NULL_SYS_STATUS";

    public static final String NULL_SYS_TYPE = "NULL_SYS_TYPE";

    public static final String ERR_MARSHALLING_TARGET_JSON = "ERR_MARSHALLING_TARGET_JSON";

    /**
     * Takes two arguments in some flows. {0} is the storage and, in ERR_WRITING_STORAGE_XML, {1}
     * is the writer. A caller that passes fewer arguments leaves the extra placeholder unfilled.
     */
    public static final String ERR_MARSHALLING_STORAGE_XML = "ERR_MARSHALLING_STORAGE_XML";

    public static final String ERR_WRITING_STORAGE_XML = "ERR_WRITING_STORAGE_XML";

    public static final String ERR_MARSHALLING = "ERR_MARSHALLING";

    public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";

    public static final String ERR_CREATING_STORAGES_REP = "ERR_CREATING_STORAGES_REP";

    /**
     * The \" escapes put literal double quotes around host in the message. No argument is
     * substituted here.
     */
    public static final String HOST_NOT_SPECIFIED = "HOST_NOT_SPECIFIED";

    public static final String GET_STORAGE_ERROR = "GET_STORAGE_ERROR";

    /**
     * {0} is the JSON object name the parser expected. It appears inside escaped quotes in the
     * output.
     */
    public static final String ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT";

    public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS";

    public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID";

    /**
     * Generic relocation-plan parse failure whose {0} carries the detail. The three keys above it
     * cover specific parse failures.
     */
    public static final String ERR_UNMARSHALLING_JSON_RELOCATE = "ERR_UNMARSHALLING_JSON_RELOCATE";

    public static final String ERR_RELOC_TARGET_NOT_FOUND = "ERR_RELOC_TARGET_NOT_FOUND";

    public static final String ERR_RELOC_NOT_FOUND = "ERR_RELOC_NOT_FOUND";

    public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";

    /**
     * Shorter variant of NULL_MEDIA_TYPE with its own code (033). Both keys stay in the bundle and
     * resolve independently.
     */
    public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";

    /**
     * {0} sits inside square brackets, so the created plan's identifier appears as, for example,
     * [42].
     */
    public static final String CREATED_RELOCATION_PLAN = "CREATED_RELOCATION_PLAN";

    /**
     * The text tells the user that the state must be an ID from the operation-state enumeration.
     * {0} echoes the rejected input inside brackets.
     */
    public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";

    public static final String RP_NOT_MODIFIABLE = "RP_NOT_MODIFIABLE";

    /**
     * The \n splits the message into two lines. {0} is the URI the user can query for the job's
     * activation status. UPDATE_RP_JOB_ALREADY_STARTED uses the same layout.
     */
    public static final String NEW_UPDATE_RP_JOB_STARTED = "NEW_UPDATE_RP_JOB_STARTED";

    public static final String UPDATE_RP_JOB_ALREADY_STARTED = "UPDATE_RP_JOB_ALREADY_STARTED";

    public static final String NULL_RELOCATION_PLAN = "NULL_RELOCATION_PLAN";

    public static final String RELOCATION_PLAN_BAD_TARGET = "RELOCATION_PLAN_BAD_TARGET";

    public static final String RELOCATION_PLAN_UPDATE_STATE_ERROR = "RELOCATION_PLAN_UPDATE_STATE_ERROR";

    /**
     * The text hard-codes state ID 8 as the only allowed target (Iniciado). If that ID ever
     * changes, this translation must change with it, because nothing here derives it.
     */
    public static final String RELOCATION_PLAN_BAD_STATE = "RELOCATION_PLAN_BAD_STATE";

    public static final String ERR_HOST_NOT_FOUND = "ERR_HOST_NOT_FOUND";

    public static final String SYS_POOL_ERROR = "SYS_POOL_ERROR";

    public static final String VALIDATION_ERROR_NO_RELOCATION_TARGET = "VALIDATION_ERROR_NO_RELOCATION_TARGET";

    /**
     * {0} is the target as supplied, shown inside escaped quotes.
     */
    public static final String VALIDATION_ERROR_INVALID_RELOCATION_TARGET = "VALIDATION_ERROR_INVALID_RELOCATION_TARGET";

    public static final String VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED = "VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED";

    public static final String ERR_CREATING_STORAGESYSPOOL_REP = "ERR_CREATING_STORAGESYSPOOL_REP";

    public static final String ERR_MARSHALLING_STORAGESYSPOOL_XML = "ERR_MARSHALLING_STORAGESYSPOOL_XML";

    public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";

    /**
     * Last key. Any key a caller asks for that has no row in CONTENTS falls back to a parent
     * bundle if one exists; otherwise getString throws MissingResourceException.
     */
    public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";

    /**
     * Called by ListResourceBundle when it builds its lookup table, not by application code. Each
     * key must be a non-null String and each value non-null, or loading fails with an exception.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static array itself each time, not a fresh copy.
        return CONTENTS;
    }

    /**
     * Declared after getContents, but as a static final field it is initialized when the class
     * loads, before any instance can call getContents. Rows are {key, text} pairs. If text
     * containing {n} placeholders is formatted with java.text.MessageFormat, a single quote in it
     * would be read as a quoting character. That is why any apostrophe added to these texts would
     * have to be doubled.
     */
    private final static Object[][] CONTENTS = {
    {UnknownState, "Desconhecido"},
    {PLACEMENT_PLAN_RECOMMENDATIONS, "Recomenda\u00e7\u00f5es"},
    {PLACEMENT_PLAN_RESOURCES_MSG,
        "N\u00e3o h\u00e1 recursos suficientes para que todos os servidores virtuais sejam executados em conjunto. Uma das seguintes solu\u00e7\u00f5es pode fornecer o n\u00famero necess\u00e1rio da quantia de recursos:"},
    {"PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL", "Recomenda\u00e7\u00e3o {0}:"},
    {"PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS",
        "\u00c9 poss\u00edvel modificar os hosts existentes para possuir os seguintes recursos:"},
    {"PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS",
        "\u00c9 poss\u00edvel incluir os hosts com os seguintes recursos:"},
    {"PLACEMENT_PLAN_RECOMMENDATION_HOST_ID", "ID Host: {0} "},
    {"PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY", "Mem\u00f3ria: {0} "},
    {"PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ", "Frequ\u00eancia de CPU: {0} "},
    {"PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU", "VCPU: {0} "},
    {"PLACEMENT_PLAN_REQUIREMENTS", "Requisitos"},
    {"PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS", "M\u00ednimo de hosts necess\u00e1rios: {0} "},
    {"PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA",
        "M\u00ednimo de hosts necess\u00e1rios para a Alta Disponibilidade: {0} "},
    {"PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS", "Grupos de Local: {0} "},
    {"PLACEMENT_PLAN_LOCATION_GROUPS", "Grupos de Local"},
    {"PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL", "Grupo de Local {0}:"},
    {"PLACEMENT_PLAN_LOCATION_GROUPS_VS", "ID do Servidor Virtual: {0} "},
    {"PLACEMENT_PLAN_AVAILABLE_RESOURCES", "Recursos Dispon\u00edveis"},
    {"PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS", "Hosts"},
    {"PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST", "ID Host: {0} "},
    {"PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU", "CPU Dispon\u00edvel: {0} "},
    {"PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY",
        "Mem\u00f3ria Dispon\u00edvel: {0} "},
    {"PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU", "VCPU Dispon\u00edvel: {0} "},
    {"PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS", "Servidores Virtuais"},
    {"PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL", "ID do Servidor Virtual: {0} "},
    {"PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU", "CPU Necess\u00e1ria: {0} "},
    {"PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY", "Mem\u00f3ria Necess\u00e1ria: {0} "},
    {"PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU", "VCPU Necess\u00e1ria: {0} "},
    {ERROR_CREATING_LOGGER, "DNZEMW000W Erro criando o criador de logs."},
    {NULL_MEDIA_TYPE, "DNZEMW001E O tipo de m\u00eddia especificado \u00e9 nulo."},
    {ERROR_CREATING_RESOURCE_REPRESENTATION,
        "DNZEMW002E Erro criando a representa\u00e7\u00e3o {0} para o recurso {1}."},
    {ERROR_CREATING_SYSTEM_POOL_RESOURCE,
        "DNZEMW003E Erro na cria\u00e7\u00e3o de recurso de conjunto de sistemas: {0}."},
    {SYSTEM_POOL_NOT_FOUND, "DNZEMW004E Conjunto de Sistemas n\u00e3o localizado: {0}."},
    {PROBLEM_RETREIVING_HOST,
        "DNZEMW005E Problema recuperando host {0} a partir dos servi\u00e7os da Web do VSM: {1}."},
    {PROBLEM_RETREIVING_WORKLOAD,
        "DNZEMW006E Problema recuperando carga de trabalho {0} a partir dos servi\u00e7os da Web do IM."},
    {COLLECT_WORKLOADS,
        "DNZEMW007I Obtendo cargas de trabalho para conjunto de sistemas: {0} "},
    {WORKLOADS_FOUND, "DNZEMW008I N\u00famero de cargas de trabalho localizadas: {0} "},
    {WORKLOADS, "DNZEMW009I Carga de trabalho: {0} "},
    {"NULL_SYSPOOL_FILTER",
        "DNZEMW010E N\u00e3o \u00e9 poss\u00edvel filtrar objeto de conjunto de sistemas nulo."},
    {NULL_SYS_STATUS, "DNZEMW011E O status do sistema especificado \u00e9 nulo."},
    {NULL_SYS_TYPE, "DNZEMW012E O tipo do sistema especificado \u00e9 nulo."},
    {ERR_MARSHALLING_TARGET_JSON,
        "DNZEMW013E Erro delegando a coleta de destino em JSON."},
    {"ERR_MARSHALLING_STORAGE_XML", "DNZEMW015E Erro delegando o armazenamento: {0} em XML."},
    {"ERR_WRITING_STORAGE_XML",
        "DNZEMW016E Erro gravando o XML a partir do armazenamento: {0} no gravador {1} especificado"},
    {ERR_MARSHALLING, "DNZEMW017E Erro delegando: {0} "},
    {ERR_WRITING_JSON_STREAM, "DNZEMW018E Erro gravando o fluxo do JSON: {0} "},
    {"ERR_CREATING_STORAGES_REP",
        "DNZEMW019E Erro criando a representa\u00e7\u00e3o para armazenamentos em {0} : {1} "},
    {HOST_NOT_SPECIFIED,
        "DNZEMW020E O par\u00e2metro de consulta do \"host\" deve ser especificado."},
    {GET_STORAGE_ERROR, "DNZEMW022E Ocorreu erro ao coletar cont\u00eaineres de armazenamento: {0} "},
    {ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT,
        "DNZEMW023E Erro analisando informa\u00e7\u00f5es de reloca\u00e7\u00e3o do JSON. O objeto JSON n\u00e3o se chama \"{0}\"."},
    {ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS,
        "DNZEMW024E Erro analisando informa\u00e7\u00f5es de reloca\u00e7\u00e3o do JSON. Um \"host\" ou \"virtualServer\" deve ser especificado."},
    {ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID,
        "DNZEMW025E Erro analisando informa\u00e7\u00f5es de reloca\u00e7\u00e3o do JSON. Valor de OID inv\u00e1lido para \"host\" ou \"virtualServer\"."},
    {ERR_UNMARSHALLING_JSON_RELOCATE,
        "DNZEMW026E Erro analisando objeto relocationPlan do JSON: {0} "},
    {ERR_RELOC_TARGET_NOT_FOUND,
        "DNZEMW028E Servidor virtual ou host com OID {0} n\u00e3o p\u00f4de ser localizado."},
    {ERR_RELOC_NOT_FOUND,
        "DNZEMW029E Plano de reloca\u00e7\u00e3o com ID {0} n\u00e3o p\u00f4de ser localizado."},
    {ERR_CREATING_RESOURCE_REPRESENTATION,
        "DNZEMW032E Erro criando representa\u00e7\u00e3o {0} para {1}."},
    {ERR_NULL_MEDIA_TYPE, "DNZEMW033E O tipo de m\u00eddia \u00e9 nulo."},
    {CREATED_RELOCATION_PLAN, "DNZEMW034E Criado plano de reloca\u00e7\u00e3o [{0}]."},
    {ERR_INVALID_STATE,
        "DNZEMW038E O estado precisa ser o ID a partir da enumera\u00e7\u00e3o do Estado de Opera\u00e7\u00e3o. Estado da entrada: [{0}]."},
    {RP_NOT_MODIFIABLE,
        "DNZEMW039E O plano de reloca\u00e7\u00e3o \u00e9 inv\u00e1lido e n\u00e3o pode ser modificado. O estado \u00e9: {0} "},
    {NEW_UPDATE_RP_JOB_STARTED,
        "DNZEMW040I Nova ativa\u00e7\u00e3o de tarefa para atualiza\u00e7\u00e3o do plano de reloca\u00e7\u00e3o foi iniciada.\nConsulte o URI a seguir para obter o status de ativa\u00e7\u00e3o da tarefa: {0} "},
    {UPDATE_RP_JOB_ALREADY_STARTED,
        "DNZEMW041I A ativa\u00e7\u00e3o da tarefa para atualiza\u00e7\u00e3o desse plano de reloca\u00e7\u00e3o j\u00e1 foi iniciada.\nConsulte o URI a seguir para obter o status de ativa\u00e7\u00e3o da tarefa: {0} "},
    {NULL_RELOCATION_PLAN, "DNZEMW042E O Plano de Reloca\u00e7\u00e3o \u00e9 nulo."},
    {RELOCATION_PLAN_BAD_TARGET,
        "DNZEMW043E N\u00e3o \u00e9 poss\u00edvel localizar o destino para a reloca\u00e7\u00e3o. OID: {0} "},
    {RELOCATION_PLAN_UPDATE_STATE_ERROR,
        "DNZEMW044E Apenas o plano de reloca\u00e7\u00e3o \"state\" pode ser modificado."},
    {RELOCATION_PLAN_BAD_STATE,
        "DNZEMW045E O ID de Estado {0} n\u00e3o \u00e9 suportado. Apenas s\u00e3o permitidas as transi\u00e7\u00f5es de estado para Iniciado (8)."},
    {ERR_HOST_NOT_FOUND, "DNZEMW046E O host {0} n\u00e3o foi localizado."},
    {SYS_POOL_ERROR,
        "DNZEMW047E Ocorreu erro durante a opera\u00e7\u00e3o do conjunto de sistemas atual: {0} "},
    {VALIDATION_ERROR_NO_RELOCATION_TARGET,
        "DNZEMW048E Nenhum destino de reloca\u00e7\u00e3o foi especificado."},
    {VALIDATION_ERROR_INVALID_RELOCATION_TARGET,
        "DNZEMW049E O destino de reloca\u00e7\u00e3o especificado n\u00e3o existe, ou existe mas \u00e9 um host ou um servidor virtual: \"{0}\" "},
    {VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED,
        "DNZEMW050E O servidor virtual \"{0}\" n\u00e3o est\u00e1 encapsulado, assim ele n\u00e3o pode ser relocado."},
    {ERR_CREATING_STORAGESYSPOOL_REP,
        "DNZEMW051E Erro ao criar a representa\u00e7\u00e3o para o conjunto de sistemas de armazenamentos em {0} : {1} "},
    {ERR_MARSHALLING_STORAGESYSPOOL_XML,
        "DNZEMW052E Erro ao delegar o conjunto de sistemas de armazenamento: {0} em XML."},
    {ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, "DNZEMW053E Os crit\u00e9rios do modelo de dados da carga de trabalho n\u00e3o puderam ser determinados."},
    {RESOURCE_NOT_WORKLOAD, "DNZEMW054E A inst\u00e2ncia de recurso n\u00e3o \u00e9 uma Carga de Trabalho."}

    };

}
