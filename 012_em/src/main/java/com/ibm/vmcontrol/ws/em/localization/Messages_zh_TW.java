package com.ibm.vmcontrol.ws.em.localization;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by naming convention: it is the base name
 * com.ibm.vmcontrol.ws.em.localization.Messages plus the _zh_TW suffix for language zh and country
 * TW. The loader creates it reflectively, so the implicit public no-argument constructor must
 * remain available.
 */
public class Messages_zh_TW extends ListResourceBundle {


    /**
     * The concatenated literals fold into one compile-time constant. It has no row in CONTENTS, so
     * it can't be fetched through a bundle lookup.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor " + "\u00a9 " + "COPYRIGHT " +
    	"2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or " +
    	"Disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    


    /**
     * The fully qualified name of this class is kept as a plain literal rather than derived from
     * the class. Moving or renaming the class leaves this string stale unless it is edited by hand
     * as well.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.em.localization.Messages_zh_TW";


    /**
     * ListResourceBundle calls this lazily, on the first lookup, and copies the rows into its own
     * map. Each row must hold a String key followed by a non-null value. A null key or value
     * raises NullPointerException, and a non-String key raises ClassCastException. If two rows
     * share a key, the later row's text replaces the earlier one in the map.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }

    /**
     * Like every key constant from here down, the string value repeats the identifier. getString
     * matches that value, not the Java name. Renaming the identifier leaves lookups unaffected,
     * but editing the string changes the key it looks up.
     */
    public static final String UnknownState = "UnknownState";
    /**
     * The PLACEMENT_PLAN keys map to short labels and headings rather than coded messages. None of
     * their texts starts with a message ID. Several end with a {0} placeholder followed by a
     * trailing space, which the lookup returns verbatim, so callers joining labels get that space
     * too.
     */
    public static final String PLACEMENT_PLAN_RECOMMENDATIONS = "PLACEMENT_PLAN_RECOMMENDATIONS";
    public static final String PLACEMENT_PLAN_RESOURCES_MSG = "PLACEMENT_PLAN_RESOURCES_MSG";
    /**
     * Takes one argument, {0}, which MessageFormat formats according to its type. An Integer 3
     * prints as "3", but an Integer 1234 gets the locale's grouping separator. A caller that wants
     * a bare counter for large values should pass it as a String.
     */
    public static final String PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL = "PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL";
    public static final String PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS";
    public static final String PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS";
    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_ID = "PLACEMENT_PLAN_RECOMMENDATION_HOST_ID";
    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY = "PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY";
    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ = "PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ";
    public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU = "PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU";

    /**
     * These requirement labels each take a single {0}. The heading row at this key takes no
     * argument, so formatting it with arguments returns the text unchanged.
     */
    public static final String PLACEMENT_PLAN_REQUIREMENTS = "PLACEMENT_PLAN_REQUIREMENTS";
    public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS";
    public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA";
    public static final String PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS = "PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS";

    /**
     * The location-group labels follow the same heading, numbered-label and item shape as the
     * recommendation section above. The ITERATIVE_LABEL text ends right after its placeholder's
     * closing character, with no trailing space.
     */
    public static final String PLACEMENT_PLAN_LOCATION_GROUPS = "PLACEMENT_PLAN_LOCATION_GROUPS";
    public static final String PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL = "PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL";
    public static final String PLACEMENT_PLAN_LOCATION_GROUPS_VS = "PLACEMENT_PLAN_LOCATION_GROUPS_VS";

    /**
     * The available-resources section has two sub-lists, hosts and virtual servers. Each of its
     * item labels takes exactly one {0}.
     */
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES = "PLACEMENT_PLAN_AVAILABLE_RESOURCES";
    public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS";
    /**
     * Its text is character-for-character the same as the PLACEMENT_PLAN_RECOMMENDATION_HOST_ID
     * text, and the VS_ITERATIVE_LABEL text below matches PLACEMENT_PLAN_LOCATION_GROUPS_VS. The
     * keys stay separate, so retranslating one of a pair leaves the other as it was.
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
     * From this key to the end of the table, every text begins with an ASCII message ID of the
     * form DNZEMW, three digits and a letter, followed by a space and the translated sentence. The
     * ID is part of the returned string, not a separate key, so callers that log the text log the
     * ID with it.
     */
    public static final String ERROR_CREATING_LOGGER = "ERROR_CREATING_LOGGER";

    /**
     * NULL_MEDIA_TYPE and ERR_NULL_MEDIA_TYPE are distinct keys with different IDs, 001E and 033E.
     * The key a caller picks decides which ID appears in its output.
     */
    public static final String NULL_MEDIA_TYPE = "NULL_MEDIA_TYPE";

    /**
     * Its text puts {1} before {0}. MessageFormat substitutes by index, not position, so
     * formatting with arguments {"json", "host7"} prints "host7" earlier in the sentence than
     * "json". Callers keep the same argument order however a translation reorders the
     * placeholders. ERR_CREATING_RESOURCE_REPRESENTATION below has the same {1}-then-{0} layout
     * under a different ID.
     */
    public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION";

    public static final String ERROR_CREATING_SYSTEM_POOL_RESOURCE = "ERROR_CREATING_SYSTEM_POOL_RESOURCE";

    public static final String SYSTEM_POOL_NOT_FOUND = "SYSTEM_POOL_NOT_FOUND";

    /**
     * This text takes two arguments, {0} and {1}, while PROBLEM_RETREIVING_WORKLOAD takes only
     * {0}. MessageFormat ignores extra arguments, so a caller passing two to the workload message
     * loses the second silently.
     */
    public static final String PROBLEM_RETREIVING_HOST = "PROBLEM_RETREIVING_HOST";

    public static final String PROBLEM_RETREIVING_WORKLOAD = "PROBLEM_RETREIVING_WORKLOAD";

    public static final String COLLECT_WORKLOADS = "COLLECT_WORKLOADS";

    public static final String WORKLOADS_FOUND = "WORKLOADS_FOUND";

    public static final String WORKLOADS = "WORKLOADS";

    public static final String NULL_SYSPOOL_FILTER = "NULL_SYSPOOL_FILTER";

    public static final String NULL_SYS_STATUS = "NULL_SYS_STATUS";

    public static final String NULL_SYS_TYPE = "NULL_SYS_TYPE";

    /**
     * Each of these marshalling and writing texts takes one argument, except
     * ERR_WRITING_STORAGE_XML and ERR_CREATING_STORAGES_REP. Those two use {0} and {1} in that
     * order.
     */
    public static final String ERR_MARSHALLING_TARGET_JSON = "ERR_MARSHALLING_TARGET_JSON";

    public static final String ERR_MARSHALLING_STORAGE_XML = "ERR_MARSHALLING_STORAGE_XML";

    public static final String ERR_WRITING_STORAGE_XML = "ERR_WRITING_STORAGE_XML";

    public static final String ERR_MARSHALLING = "ERR_MARSHALLING";

    public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";

    public static final String ERR_CREATING_STORAGES_REP = "ERR_CREATING_STORAGES_REP";

    /**
     * The text contains "host" in escaped double quotes, which MessageFormat prints as they are. A
     * single quote would instead start a quoted section, so any apostrophe added to a translation
     * must be written as two single quotes to appear in the output.
     */
    public static final String HOST_NOT_SPECIFIED = "HOST_NOT_SPECIFIED";

    public static final String GET_STORAGE_ERROR = "GET_STORAGE_ERROR";

    /**
     * The three RELOCATE texts keep the ASCII names host and virtualServer inside double quotes in
     * the Chinese sentence. WRONG_OBJECT wraps its {0} in those quotes, while BAD_HOST_VS and
     * BAD_HOST_VS_OID take no argument at all.
     */
    public static final String ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT";

    public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS";

    public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID";

    public static final String ERR_UNMARSHALLING_JSON_RELOCATE = "ERR_UNMARSHALLING_JSON_RELOCATE";

    /**
     * ERR_RELOC_TARGET_NOT_FOUND and ERR_RELOC_NOT_FOUND each take a single {0}, holding the
     * identifier that could not be matched.
     */
    public static final String ERR_RELOC_TARGET_NOT_FOUND = "ERR_RELOC_TARGET_NOT_FOUND";

    public static final String ERR_RELOC_NOT_FOUND = "ERR_RELOC_NOT_FOUND";

    public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";

    public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";

    /**
     * The plan identifier goes inside square brackets, so formatting with "p1" yields the text
     * with [p1] embedded. Passing null prints [null] instead of failing.
     */
    public static final String CREATED_RELOCATION_PLAN = "CREATED_RELOCATION_PLAN";

    /**
     * ERR_INVALID_STATE echoes the rejected input in brackets as {0}. RP_NOT_MODIFIABLE ends with
     * {0} and a trailing space.
     */
    public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";

    public static final String RP_NOT_MODIFIABLE = "RP_NOT_MODIFIABLE";

    /**
     * This text and UPDATE_RP_JOB_ALREADY_STARTED each contain a \n escape, so the formatted
     * message spans two lines with {0} at the end of the second. Displays that collapse newlines
     * show it on one line.
     */
    public static final String NEW_UPDATE_RP_JOB_STARTED = "NEW_UPDATE_RP_JOB_STARTED";

    public static final String UPDATE_RP_JOB_ALREADY_STARTED = "UPDATE_RP_JOB_ALREADY_STARTED";

    public static final String NULL_RELOCATION_PLAN = "NULL_RELOCATION_PLAN";

    public static final String RELOCATION_PLAN_BAD_TARGET = "RELOCATION_PLAN_BAD_TARGET";

    public static final String RELOCATION_PLAN_UPDATE_STATE_ERROR = "RELOCATION_PLAN_UPDATE_STATE_ERROR";

    /**
     * Besides {0}, the text holds a number in parentheses written as literal characters. It is not
     * a placeholder and never changes with the arguments.
     */
    public static final String RELOCATION_PLAN_BAD_STATE = "RELOCATION_PLAN_BAD_STATE";

    public static final String ERR_HOST_NOT_FOUND = "ERR_HOST_NOT_FOUND";

    public static final String SYS_POOL_ERROR = "SYS_POOL_ERROR";

    /**
     * VALIDATION_ERROR_NO_RELOCATION_TARGET takes no arguments. INVALID_RELOCATION_TARGET and
     * VIRTUAL_SERVER_IS_NOT_ENCAPSULATED each print their {0} between double quotes, so an empty
     * string argument shows as a pair of adjacent quotes.
     */
    public static final String VALIDATION_ERROR_NO_RELOCATION_TARGET = "VALIDATION_ERROR_NO_RELOCATION_TARGET";

    public static final String VALIDATION_ERROR_INVALID_RELOCATION_TARGET = "VALIDATION_ERROR_INVALID_RELOCATION_TARGET";

    public static final String VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED = "VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED";
    
    /**
     * It takes {0} and {1} in that order. ERR_MARSHALLING_STORAGESYSPOOL_XML takes only {0}.
     */
    public static final String ERR_CREATING_STORAGESYSPOOL_REP = "ERR_CREATING_STORAGESYSPOOL_REP";
    
    public static final String ERR_MARSHALLING_STORAGESYSPOOL_XML = "ERR_MARSHALLING_STORAGESYSPOOL_XML";
       
    public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL = "ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";
    
    /**
     * This is the last key and has no placeholder. Any arguments passed when formatting its text
     * are ignored.
     */
    public static final String RESOURCE_NOT_WORKLOAD = "RESOURCE_NOT_WORKLOAD";

    private static final Object[][] CONTENTS = {
    	
        {UnknownState, "\u4e0d\u660E"},
        
        {PLACEMENT_PLAN_RECOMMENDATIONS, "\u5EFA\u8B70"},
        {PLACEMENT_PLAN_RESOURCES_MSG, "\u6C92\u6709\u8DB3\u5920\u8CC7\u6E90\uFF0C\u8B93\u6240\u6709\u865B\u64EC\u4F3A\u670D\u5668\u4E00\u8D77\u57F7\u884C\u3002\u4E0B\u5217\u5176\u4E2D\u4E00\u500B\u89E3\u6C7A\u65B9\u6848\u63D0\u4F9B\u5FC5\u8981\u7684\u8CC7\u6E90\u6578\u91CF\uFF1A"},
        {PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL, "\u5EFA\u8B70 {0}\uFF1A"},
        
        {PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS, "\u60A8\u53EF\u4EE5\u4FEE\u6539\u73FE\u6709\u7684\u4E3B\u6A5F\uFF0C\u4F86\u5177\u6709\u4E0B\u5217\u8CC7\u6E90\uFF1A"},
        {PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS, "\u60A8\u53EF\u4EE5\u5229\u7528\u4E0B\u5217\u8CC7\u6E90\u4F86\u65B0\u589E\u4E3B\u6A5F\uFF1A"},
        {PLACEMENT_PLAN_RECOMMENDATION_HOST_ID, "\u4E3B\u6A5F ID\uFF1A{0} "},
        {PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY, "\u8A18\u61B6\u9AD4\uFF1A{0} "},
        {PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ, "CPU \u983B\u7387\uFF1A{0} "},
        {PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU, "VCPU\uFF1A{0} "},
        
        {PLACEMENT_PLAN_REQUIREMENTS, "\u9700\u6C42"},
        {PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS, "\u5FC5\u8981\u7684\u4E3B\u6A5F\u6578\u4E0B\u9650\uFF1A{0} "},
        {PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA, "HA \u7684\u5FC5\u8981\u4E3B\u6A5F\u6578\u4E0B\u9650\uFF1A{0} "},
        {PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS, "\u4F4D\u7F6E\u7FA4\u7D44\uFF1A{0} "},
        
        {PLACEMENT_PLAN_LOCATION_GROUPS, "\u4F4D\u7F6E\u7FA4\u7D44"},
        {PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL, "\u4F4D\u7F6E\u7FA4\u7D44 {0}\uFF1A"},
        {PLACEMENT_PLAN_LOCATION_GROUPS_VS, "\u865B\u64EC\u4F3A\u670D\u5668 ID\uFF1A{0} "},
        
        {PLACEMENT_PLAN_AVAILABLE_RESOURCES, "\u53EF\u7528\u7684\u8CC7\u6E90"},
        {PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS, "\u4E3B\u6A5F"},
        {PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST, "\u4E3B\u6A5F ID\uFF1A{0} "},
        {PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU, "\u53EF\u7528 CPU\uFF1A{0} "},
        {PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY, "\u53EF\u7528\u8A18\u61B6\u9AD4\uFF1A{0} "},
        {PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU, "\u53EF\u7528 VCPU\uFF1A{0} "},
        {PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS, "\u865B\u64EC\u4F3A\u670D\u5668"},
        {PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL, "\u865B\u64EC\u4F3A\u670D\u5668 ID\uFF1A{0} "},
        {PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU, "\u5FC5\u8981 CPU\uFF1A{0} "},
        {PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY, "\u5FC5\u8981\u8A18\u61B6\u9AD4\uFF1A{0} "},
        {PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU, "\u5FC5\u8981 VCPU\uFF1A{0} "},
        
        {ERROR_CREATING_LOGGER, 
        "DNZEMW000W \u5EFA\u7ACB\u65E5\u8A8C\u7A0B\u5F0F\u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {NULL_MEDIA_TYPE, 
        "DNZEMW001E \u7D66\u5B9A\u7684\u5A92\u9AD4\u985E\u578B\u662F\u7A7A\u503C\u3002"},
        {ERROR_CREATING_RESOURCE_REPRESENTATION, 
        "DNZEMW002E \u5EFA\u7ACB\u8CC7\u6E90 {1} \u7684 {0} \u8868\u793A\u6CD5\u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERROR_CREATING_SYSTEM_POOL_RESOURCE, 
        "DNZEMW003E \u5EFA\u7ACB\u7CFB\u7D71\u5132\u5B58\u5340\u8CC7\u6E90\u6642\u767C\u751F\u932F\u8AA4\uFF1A{0}\u3002"},
        {SYSTEM_POOL_NOT_FOUND, 
        "DNZEMW004E \u627E\u4E0D\u5230\u300C\u7CFB\u7D71\u5132\u5B58\u5340\u300D\uFF1A{0}\u3002"},
        {PROBLEM_RETREIVING_HOST, 
        "DNZEMW005E \u5F9E VSM Web \u670D\u52D9\u64F7\u53D6\u4E3B\u6A5F {0} \u6642\u767C\u751F\u554F\u984C\uFF1A{1}\u3002"},
        {PROBLEM_RETREIVING_WORKLOAD, 
        "DNZEMW006E \u5F9E IM Web \u670D\u52D9\u64F7\u53D6\u5DE5\u4F5C\u91CF {0} \u6642\u767C\u751F\u554F\u984C\u3002"},
        {COLLECT_WORKLOADS, 
        "DNZEMW007I \u6B63\u5728\u53D6\u5F97\u7CFB\u7D71\u5132\u5B58\u5340\u7684\u5DE5\u4F5C\u91CF\uFF1A{0} "},
        {WORKLOADS_FOUND, 
        "DNZEMW008I \u627E\u5230\u7684\u5DE5\u4F5C\u91CF\u6578\u76EE\uFF1A{0} "},
        {WORKLOADS, 
        "DNZEMW009I \u5DE5\u4F5C\u91CF\uFF1A{0} "},
        {NULL_SYSPOOL_FILTER, 
        "DNZEMW010E \u7121\u6CD5\u904E\u6FFE\u7A7A\u503C\u7CFB\u7D71\u5132\u5B58\u5340\u7269\u4EF6\u3002"},
        {NULL_SYS_STATUS, 
        "DNZEMW011E \u7D66\u5B9A\u7CFB\u7D71\u7684\u72C0\u614B\u662F\u7A7A\u503C\u3002"},
        {NULL_SYS_TYPE, 
        "DNZEMW012E \u7D66\u5B9A\u7CFB\u7D71\u7684\u985E\u578B\u662F\u7A7A\u503C\u3002"},
        {ERR_MARSHALLING_TARGET_JSON, 
        "DNZEMW013E \u5C07\u76EE\u6A19\u96C6\u5408\u914D\u7F6E\u6210\u70BA JSON \u6642\u767C\u751F\u932F\u8AA4\u3002"}, 
        {ERR_MARSHALLING_STORAGE_XML, 
        "DNZEMW015E \u5C07\u5132\u5B58\u9AD4 {0} \u914D\u7F6E\u6210\u70BA XML \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_WRITING_STORAGE_XML, 
        "DNZEMW016E \u5C07 XML \u5F9E\u5132\u5B58\u9AD4 {0} \u5BEB\u5165\u5230\u7D66\u5B9A\u5BEB\u51FA\u5668 {1} \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_MARSHALLING, 
        "DNZEMW017E \u914D\u7F6E\u6642\u767C\u751F\u932F\u8AA4\uFF1A{0} "},
        {ERR_WRITING_JSON_STREAM, 
        "DNZEMW018E \u5BEB\u5165 JSON \u4E32\u6D41\u6642\u767C\u751F\u932F\u8AA4\uFF1A{0} "},
        {ERR_CREATING_STORAGES_REP, 
        "DNZEMW019E \u4EE5 {0} \u5EFA\u7ACB\u5132\u5B58\u9AD4\u7684\u8868\u793A\u6CD5\u6642\u767C\u751F\u932F\u8AA4\uFF1A{1} "},
        { HOST_NOT_SPECIFIED,
        "DNZEMW020E \u5FC5\u9808\u6307\u5B9A \"host\" \u67E5\u8A62\u53C3\u6578\u3002"},
        {GET_STORAGE_ERROR,
        "DNZEMW022E \u6536\u96C6\u5132\u5B58\u9AD4\u5132\u5B58\u5668\u6642\u767C\u751F\u932F\u8AA4\uFF1A{0} "},
        {ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT, 
        "DNZEMW023E \u5256\u6790 JSON \u91CD\u65B0\u5B9A\u4F4D\u8CC7\u8A0A\u6642\u767C\u751F\u932F\u8AA4\u3002JSON \u7269\u4EF6\u4E0D\u662F\u7A31\u70BA \"{0}\"\u3002"},
        {ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS, 
        "DNZEMW024E \u5256\u6790 JSON \u91CD\u65B0\u5B9A\u4F4D\u8CC7\u8A0A\u6642\u767C\u751F\u932F\u8AA4\u3002\u5FC5\u9808\u6307\u5B9A\u4E00\u500B \"host\" \u6216 \"virtualServer\"\u3002"},
        {ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID, 
        "DNZEMW025E \u5256\u6790 JSON \u91CD\u65B0\u5B9A\u4F4D\u8CC7\u8A0A\u6642\u767C\u751F\u932F\u8AA4\u3002\"host\" \u6216 \"virtualServer\" \u7684 OID \u503C\u4E0D\u6B63\u78BA\u3002"},
        {ERR_UNMARSHALLING_JSON_RELOCATE, 
        "DNZEMW026E \u5256\u6790 JSON relocationPlan \u7269\u4EF6\u6642\u767C\u751F\u932F\u8AA4\uFF1A{0} "},
        {ERR_RELOC_TARGET_NOT_FOUND, 
        "DNZEMW028E \u627E\u4E0D\u5230 OID \u70BA {0} \u7684\u865B\u64EC\u4F3A\u670D\u5668\u6216\u4E3B\u6A5F\u3002"}, 
        {ERR_RELOC_NOT_FOUND, 
        "DNZEMW029E \u627E\u4E0D\u5230 ID \u70BA {0} \u7684\u91CD\u65B0\u5B9A\u4F4D\u8A08\u5283\u3002"},
        {ERR_CREATING_RESOURCE_REPRESENTATION, 
        "DNZEMW032E \u5EFA\u7ACB {1} \u7684 {0} \u8868\u793A\u6CD5\u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_NULL_MEDIA_TYPE, 
        "DNZEMW033E \u5A92\u9AD4\u985E\u578B\u662F\u7A7A\u503C\u3002"}, 
        {CREATED_RELOCATION_PLAN,
        "DNZEMW034E \u5DF2\u5EFA\u7ACB\u91CD\u65B0\u5B9A\u4F4D\u8A08\u5283 [{0}]\u3002"},
        {ERR_INVALID_STATE,
        "DNZEMW038E \u72C0\u614B\u9700\u8981\u662F\u4F86\u81EA\u300C\u64CD\u4F5C\u72C0\u614B\u300D\u5217\u8209\u7684 ID\u3002\u8F38\u5165\u72C0\u614B\uFF1A[{0}]\u3002"},
        {RP_NOT_MODIFIABLE,
        "DNZEMW039E \u91CD\u65B0\u5B9A\u4F4D\u8A08\u5283\u7121\u6548\uFF0C\u4E14\u7121\u6CD5\u4FEE\u6539\u3002\u72C0\u614B\u662F\uFF1A{0} "}, 
        {NEW_UPDATE_RP_JOB_STARTED,
        "DNZEMW040I \u5DF2\u555F\u52D5\u65B0\u7684\u5DE5\u4F5C\u555F\u52D5\uFF0C\u4EE5\u4FBF\u66F4\u65B0\u91CD\u65B0\u5B9A\u4F4D\u8A08\u5283\u3002\n\u5982\u9700\u5DE5\u4F5C\u555F\u52D5\u72C0\u614B\uFF0C\u8ACB\u53C3\u95B1\u4E0B\u5217 URI\uFF1A{0} "}, 
        {UPDATE_RP_JOB_ALREADY_STARTED,
        "DNZEMW041I \u5DF2\u555F\u52D5\u5DE5\u4F5C\u555F\u52D5\uFF0C\u4EE5\u4FBF\u66F4\u65B0\u6B64\u91CD\u65B0\u5B9A\u4F4D\u8A08\u5283\u3002\n\u5982\u9700\u5DE5\u4F5C\u555F\u52D5\u72C0\u614B\uFF0C\u8ACB\u53C3\u95B1\u4E0B\u5217 URI\uFF1A{0} "}, 
        {NULL_RELOCATION_PLAN,
        "DNZEMW042E \u300C\u91CD\u65B0\u5B9A\u4F4D\u8A08\u5283\u300D\u662F\u7A7A\u503C\u3002"},
        {RELOCATION_PLAN_BAD_TARGET,
        "DNZEMW043E \u627E\u4E0D\u5230\u91CD\u65B0\u5B9A\u4F4D\u7684\u76EE\u6A19\u3002OID\uFF1A{0} "},
        {RELOCATION_PLAN_UPDATE_STATE_ERROR,
        "DNZEMW044E \u53EA\u80FD\u4FEE\u6539\u91CD\u65B0\u5B9A\u4F4D\u8A08\u5283\u300C\u72C0\u614B\u300D\u3002"},
        {RELOCATION_PLAN_BAD_STATE,
        "DNZEMW045E \u4E0D\u652F\u63F4\u72C0\u614B ID {0}\u3002\u53EA\u5BB9\u8A31\u72C0\u614B\u8F49\u79FB\u70BA\u300C\u5DF2\u555F\u52D5 (8)\u300D\u3002"},
        {ERR_HOST_NOT_FOUND,
        "DNZEMW046E \u627E\u4E0D\u5230\u4E3B\u6A5F {0}\u3002"}, 
        {SYS_POOL_ERROR,
        "DNZEMW047E \u76EE\u524D\u7684\u7CFB\u7D71\u5132\u5B58\u5340\u4F5C\u696D\u671F\u9593\u767C\u751F\u932F\u8AA4\uFF1A{0} "},
        {VALIDATION_ERROR_NO_RELOCATION_TARGET, 
        "DNZEMW048E \u672A\u6307\u5B9A\u4EFB\u4F55\u91CD\u65B0\u5B9A\u4F4D\u76EE\u6A19\u3002"},
        {VALIDATION_ERROR_INVALID_RELOCATION_TARGET, 
        "DNZEMW049E \u7D66\u5B9A\u7684\u91CD\u65B0\u5B9A\u4F4D\u76EE\u6A19\u4E0D\u5B58\u5728\uFF0C\u6216\u662F\u5B58\u5728\u4F46\u4E0D\u662F\u4E3B\u6A5F\u4E5F\u4E0D\u662F\u865B\u64EC\u4F3A\u670D\u5668\uFF1A\"{0}\" "},
        {VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED, 
        "DNZEMW050E \u672A\u5C01\u88DD\u865B\u64EC\u4F3A\u670D\u5668 \"{0}\"\uFF0C\u56E0\u6B64\u7121\u6CD5\u91CD\u65B0\u5B9A\u4F4D\u5B83\u3002"},
        {ERR_CREATING_STORAGESYSPOOL_REP, 
        "DNZEMW051E \u5EFA\u7ACB {0} \u4E2D\u5132\u5B58\u9AD4\u7CFB\u7D71\u5132\u5B58\u5340\u7684\u8868\u793A\u6CD5\u6642\u767C\u751F\u932F\u8AA4\uFF1A{1} "},
        {ERR_MARSHALLING_STORAGESYSPOOL_XML, 
        "DNZEMW052E \u5C07\u5132\u5B58\u9AD4\u7CFB\u7D71\u5132\u5B58\u5340\uFF1A{0} \u914D\u7F6E\u81F3 XML \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_UNDETERMINED_WORKLOAD_DATA_MODEL, 
        "DNZEMW053E \u7121\u6CD5\u5224\u5B9A\u5DE5\u4F5C\u91CF\u8CC7\u6599\u6A21\u578B\u6E96\u5247\u3002"},
        {RESOURCE_NOT_WORKLOAD,
        "DNZEMW054E \u8CC7\u6E90\u5BE6\u4F8B\u4E0D\u662F\u300C\u5DE5\u4F5C\u91CF\u300D\u3002"}
    };

}
