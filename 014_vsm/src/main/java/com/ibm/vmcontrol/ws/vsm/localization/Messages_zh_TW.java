package com.ibm.vmcontrol.ws.vsm.localization;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the locale suffix _zh_TW to a base bundle
 * name, so the class name and package must keep that form for the locale to resolve. Keys missing
 * from this table are looked up in the parent bundles of the locale chain, and getString throws
 * MissingResourceException if no bundle in the chain has the key.
 */
public class Messages_zh_TW extends ListResourceBundle 
{
    
    /**
     * Not listed in CONTENTS, so getString and getKeys never return it; code can reach it only as
     * a static field.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft " +
        "\u00A9 COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users " +
        "restricted Rights - Use, Duplication or Disclosure restricted by " +
        "GSA ADP Schedule Contract with Examplesoft Corp.";
    /**
     * Holds the fully qualified name of this class. The two literals are joined at compile time,
     * so this is a compile-time constant that the compiler copies into calling classes. If the
     * class is moved or renamed, this value must be edited by hand, and callers keep the old text
     * until they are recompiled.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.vsm." +
    		"localization.Messages_zh_TW";
    
    /**
     * Lookup is by string value, not by field. Each key's value equals its identifier, and the
     * same constant is used as the key in CONTENTS, so a caller's key and the table row always
     * match. Editing the value alone still works inside this class, but any other code or bundle
     * that uses the literal string would no longer match.
     */
    public static final String CREATING
        = "CREATING";
    /**
     * This and the next two list keys map to texts with no placeholders, so they can be fetched
     * and shown without any formatting step.
     */
    public static final String LIST_CUSTOM_CREATE_VS_PROPERTIES
        = "LIST_CUSTOM_CREATE_VS_PROPERTIES";
    public static final String LIST_CUSTOM_EDIT_VS_PROPERTIES
        = "LIST_CUSTOM_EDIT_VS_PROPERTIES";
    public static final String LIST_CUSTOM_EDIT_HOST_PROPERTIES
        = "LIST_CUSTOM_EDIT_HOST_PROPERTIES";
    /**
     * These three entries each take one argument, {0}, shown inside square brackets. For example,
     * an argument of 1234 appears in the text as [1234].
     */
    public static final String CUSTOM_CREATE_VS_PROPERTIES
        = "CUSTOM_CREATE_VS_PROPERTIES";
    public static final String CUSTOM_EDIT_VS_PROPERTIES
        = "CUSTOM_EDIT_VS_PROPERTIES";
    public static final String CUSTOM_EDIT_HOST_PROPERTIES
        = "CUSTOM_EDIT_HOST_PROPERTIES";
    /**
     * Takes one argument, {0}, placed at the very end of the text.
     */
    public static final String VS_STATUS
    = "VS_STATUS";
    /**
     * Its text holds an embedded newline, and {0} sits on the second line, so the message spans
     * two lines when printed. Like the entries from CREATING through ADD_DISK_CONTAINER, its text
     * does not begin with a DNZEMW code. UPDATE_VS_JOB_ALREADY_STARTED, which has a similar
     * layout, does begin with a code.
     */
    public static final String NEW_UPDATE_VS_JOB_STARTED
        = "NEW_UPDATE_VS_JOB_STARTED";  
    /**
     * The three customization entries carry no code and no placeholders.
     */
    public static final String CREATE_VS_CUSTOMIZATION
    	= "CREATE_VS_CUSTOMIZATION";
    public static final String UPDATE_VS_CUSTOMIZATION
    	= "UPDATE_VS_CUSTOMIZATION";
    public static final String UPDATE_HOST_CUSTOMIZATION
        = "UPDATE_HOST_CUSTOMIZATION";
    /**
     * Unlike every other entry, its braces contain the words resource and action rather than
     * argument numbers, and they appear inside a literal URL path. It must be shown as-is.
     * java.text.MessageFormat accepts only numbered arguments inside braces, so quote these braces
     * if this text is ever formatted that way.
     */
    public static final String CAPABILITIES_DESCRIPTION
        = "CAPABILITIES_DESCRIPTION";   
    /**
     * A short label with no code and no placeholders.
     */
    public static final String CAPABILITIES_LABEL
    	= "CAPABILITIES_LABEL";
    /**
     * The three disk entries are plain descriptive texts with no code and no placeholders.
     */
    public static final String ADD_DISK_SIZE
    	= "ADD_DISK_SIZE";  
    public static final String ADD_DISK_NAME
    	= "ADD_DISK_NAME";  
    public static final String ADD_DISK_CONTAINER
    	= "ADD_DISK_CONTAINER"; 	
    /**
     * The first entry whose text opens with a message code: DNZEMW, three digits, a letter, then a
     * space before the message. This one ends in E. Entries under WARN_ keys end in W, and entries
     * under SUCCESS and most MSG_ or started-job keys end in I. {0} follows the code directly.
     */
    public static final String LOGGER_INIT_FAILED
        = "LOGGER_INIT_FAILED";
    public static final String SERVER_NOT_FOUND
        = "SERVER_NOT_FOUND";
    public static final String DATA_MODEL_ERRORS
        = "DATA_MODEL_ERRORS";
    /**
     * Takes no argument, while BAD_HOST_OID below takes the host OID as {0}. Use this key when the
     * OID is null and the other when the OID is present but not found.
     */
    public static final String NULL_HOST_OID
        = "NULL_HOST_OID";
    public static final String TASK_SERVICE_UNAVAILABLE
        = "TASK_SERVICE_UNAVAILABLE";
    public static final String BAD_HOST_OID
    = "BAD_HOST_OID";
    public static final String SESSION_KEY_ERROR
    = "SESSION_KEY_ERROR";
    public static final String HOST_EDIT_PACKING_PROBLEM
    = "HOST_EDIT_PACKING_PROBLEM";
    /**
     * Takes two arguments, {0} and {1}. Both must be supplied; a missing one leaves its
     * placeholder unfilled.
     */
    public static final String ERROR_UPDATING_HOST
        = "ERROR_UPDATING_HOST";
    public static final String ERR_SERVER_WAS_NULL
        = "ERR_SERVER_WAS_NULL";
    /**
     * This and ERR_NULL_VIRT_SERVER_ACTIVATION each take one argument, {0}. Their companions
     * ERR_SERVER_WAS_NULL and ERR_VIRT_SERVER_WAS_NULL take none.
     */
    public static final String ERR_NULL_SERVER_ACTIVATION
        = "ERR_NULL_SERVER_ACTIVATION";
    public static final String ERR_VIRT_SERVER_WAS_NULL
        = "ERR_VIRT_SERVER_WAS_NULL";
    public static final String ERR_NULL_VIRT_SERVER_ACTIVATION
        = "ERR_NULL_VIRT_SERVER_ACTIVATION";
    /**
     * Has no placeholder. The interface name IGroupService is part of the fixed text, so the
     * message does not change with the missing service.
     */
    public static final String ERR_USMI_ADAPTER_INSTANTIATION
        = "ERR_USMI_ADAPTER_INSTANTIATION";
    public static final String ERR_ME_SERVICE_UNAVAILABLE
        = "ERR_ME_SERVICE_UNAVAILABLE";
    public static final String ERR_CREATING_QUERY
        = "ERR_CREATING_QUERY";
    /**
     * Code ends in W. {0} comes after the literal word MessageException, so the argument is
     * expected to describe the caught exception.
     */
    public static final String WARN_MESSAGE_EXCEPTION_CAUGHT
        = "WARN_MESSAGE_EXCEPTION_CAUGHT";
    public static final String ERR_GROUP_SERVICE_UNAVAILABLE
        = "ERR_GROUP_SERVICE_UNAVAILABLE";
    public static final String ERR_BAD_GROUP
        = "ERR_BAD_GROUP";
    public static final String ERR_NULL_OID_LIST
        = "ERR_NULL_OID_LIST";
    /**
     * Takes one argument, {0}.
     */
    public static final String ERR_VIRTUALIZATION_SERVICE_ERROR
        = "ERR_VIRTUALIZATION_SERVICE_ERROR";
    /**
     * After its code, its text is identical to ERR_VIRTUALIZATION_SERVICE_ERROR. Only the code,
     * 024E versus 023E, tells the two messages apart in a log.
     */
    public static final String ERR_NO_VIRTUAL_PROPS
        = "ERR_NO_VIRTUAL_PROPS";
    public static final String ERR_DIRECTOR_TASKS_UNAVAILABLE
        = "ERR_DIRECTOR_TASKS_UNAVAILABLE";
    /**
     * A warning-level entry, code suffix W, with {0} followed by a closing punctuation mark.
     */
    public static final String WARN_BAD_VS_FOR_HOST
        = "WARN_BAD_VS_FOR_HOST";
    /**
     * {0} is wrapped in escaped double quotes, which print as literal quote marks around the
     * argument. For an argument of foo, the text shows "foo".
     */
    public static final String ERR_INVALID_ACTION
    	= "ERR_INVALID_ACTION";
    /**
     * Do not confuse this with SERVER_NOT_FOUND. Both take one argument, but this entry carries
     * code 029E and that one carries 004E, so the key chosen decides which code a log shows.
     */
    public static final String ERR_SERVER_NOT_FOUND
    	= "ERR_SERVER_NOT_FOUND";
    public static final String ERR_DIRECTOR_SERVICE_ERROR
    	= "ERR_DIRECTOR_SERVICE_ERROR";
    /**
     * Entries that marshal a single host or virtual server take one argument, {0}. Entries that
     * write a host or virtual server take two, {0} and {1}. The collection entries, HOSTS and VSS,
     * take none.
     */
    public static final String ERR_MARSHAL_HOST_JSON
        = "ERR_MARSHAL_HOST_JSON";  
    public static final String ERR_WRITING_HOST_JSON
        = "ERR_WRITING_HOST_JSON";  
    public static final String ERR_WRITING_HOST_TEXT
        = "ERR_WRITING_HOST_TEXT";  
    public static final String ERR_MARSHAL_HOST_XML
        = "ERR_MARSHAL_HOST_XML";   
    public static final String ERR_WRITING_HOST_XML
        = "ERR_WRITING_HOST_XML";   
    public static final String ERR_MARSHAL_HOSTS_JSON
        = "ERR_MARSHAL_HOSTS_JSON"; 
    public static final String ERR_MARSHAL_HOSTS_TEXT
        = "ERR_MARSHAL_HOSTS_TEXT"; 
    public static final String ERR_MARSHAL_HOSTS_XML
        = "ERR_MARSHAL_HOSTS_XML";  
    /**
     * Takes one argument, {0}. Its code, 049E, is the last in this group before the virtual server
     * entries, which start at 063E.
     */
    public static final String ERR_MARSHAL_OPERATION_JSON
        = "ERR_MARSHAL_OPERATION_JSON";
    public static final String ERR_MARSHAL_VS_JSON
        = "ERR_MARSHAL_VS_JSON";
    public static final String ERR_WRITING_VS_JSON
        = "ERR_WRITING_VS_JSON";   
    /**
     * Takes one argument, shown inside square brackets at the end.
     */
    public static final String ERR_INVALID_STATE
        = "ERR_INVALID_STATE";    
    public static final String ERR_MARSHAL_VSS_JSON
        = "ERR_MARSHAL_VSS_JSON"; 
    public static final String ERR_MARSHAL_VSS_TEXT
        = "ERR_MARSHAL_VSS_TEXT"; 
    public static final String ERR_MARSHAL_VSS_XML
        = "ERR_MARSHAL_VSS_XML";  
    public static final String ERR_WRITING_VS_TEXT
        = "ERR_WRITING_VS_TEXT";  
    public static final String ERR_MARSHAL_VS_XML
        = "ERR_MARSHAL_VS_XML";   
    /**
     * Takes no argument.
     */
    public static final String ERR_NULL_MEDIA_TYPE
        = "ERR_NULL_MEDIA_TYPE";  
    /**
     * The only entry with three arguments, {0}, {1} and {2}. The first two sit next to each other,
     * separated by two spaces, before the error detail {2}.
     */
    public static final String ERROR_CREATING_RESOURCE_REPRESENTATION
        = "ERROR_CREATING_RESOURCE_REPRESENTATION";
    /**
     * Takes two arguments. {0} is the first to appear in the text and {1} the second.
     */
    public static final String ERR_CREATING_VS_WRITE_REP
        = "ERR_CREATING_VS_WRITE_REP";
    public static final String ERR_EXCEPTION_THROWN
        = "ERR_EXCEPTION_THROWN";       
    /**
     * Its text holds an embedded newline. {0} sits in square brackets on the first line and {1} at
     * the end of the second line.
     */
    public static final String MSG_NEW_DELETE_VS_JOB_STARTED
        = "MSG_NEW_DELETE_VS_JOB_STARTED";      
    /**
     * Takes no argument. The ASCII word name inside escaped double quotes is part of the fixed
     * text.
     */
    public static final String NO_NAME_CREATE_VS
        = "NO_NAME_CREATE_VS";
    public static final String NO_VS_IN_HOST
        = "NO_VS_IN_HOST"; 
    /**
     * An informational entry, code suffix I, with two arguments. {0} comes first and {1} last.
     */
    public static final String LAST_VS_CREATION_ON_HOST
        = "LAST_VS_CREATION_ON_HOST";   
    public static final String ERR_NULL_VA
        = "ERR_NULL_VA";        
    public static final String ERR_NULL_TARGET_HOST
        = "ERR_NULL_TARGET_HOST";
    public static final String VS_CREATE_PACKING_PROBLEM
        = "VS_CREATE_PACKING_PROBLEM";  
    public static final String ERR_CREATE_VS
        = "ERR_CREATE_VS";          
    /**
     * ERR_NULL_VA and ERR_NULL_VA_OID take no argument. VS_OID_NOT_FOUND below takes the missing
     * OID as {0}.
     */
    public static final String ERR_NULL_VA_OID
        = "ERR_NULL_VA_OID";
    public static final String VS_OID_NOT_FOUND
        = "VS_OID_NOT_FOUND";
    public static final String ERR_NO_CACHING_SUPPORT
        = "ERR_NO_CACHING_SUPPORT"; 
    public static final String ERR_UPDATING_VS
        = "ERR_UPDATING_VS";
    /**
     * Takes one argument, {0}, which appears before the fixed list of allowed states in the text.
     */
    public static final String ERR_UNSUPPORTED_STATE
        = "ERR_UNSUPPORTED_STATE";
    public static final String VS_DELETE_PACKING_PROBLEM
        = "VS_DELETE_PACKING_PROBLEM";
    /**
     * Takes three arguments. {0} and {2} are each wrapped in square brackets, and {1} appears
     * between them without brackets.
     */
    public static final String WARN_EMPTY_PROP
        = "WARN_EMPTY_PROP";  
    /**
     * Arguments are matched by index, not by where they appear. In this text {1} comes before {0},
     * and {2} comes last. With arguments ("vs1", "hostA", "uri"), hostA is printed ahead of vs1.
     * The code ends in E although the text reports a job in progress.
     */
    public static final String DELETE_VS_CREATION
        = "DELETE_VS_CREATION";     
    /**
     * Same two-line layout as NEW_UPDATE_VS_JOB_STARTED, but this text opens with code 115I.
     */
    public static final String NEW_UPDATE_HOST_JOB_STARTED
        = "NEW_UPDATE_HOST_JOB_STARTED";
    /**
     * Two-line text with {0} in square brackets on the first line and {1}, the status URI slot, on
     * the second.
     */
    public static final String NEW_CREATE_VS_JOB_STARTED
        = "NEW_CREATE_VS_JOB_STARTED";
    public static final String UPDATE_VS_JOB_ALREADY_STARTED
        = "UPDATE_VS_JOB_ALREADY_STARTED";
    /**
     * The key string copies the constant's spelling exactly. Renaming the constant changes only
     * the Java identifier, while changing the string value also changes the lookup key, so the two
     * must be kept in step.
     */
    public static final String ERROR_NOT_A_JSON_CONNETION
        = "ERROR_NOT_A_JSON_CONNETION";
    /**
     * These three parse and validation entries each take one argument, {0}.
     */
    public static final String ERROR_NOT_A_VALID_PORT
        = "ERROR_NOT_A_VALID_PORT";
    public static final String ERROR_PARSING_JSON_STRING
        = "ERROR_PARSING_JSON_STRING";
    /**
     * Takes two arguments. {0} is in escaped double quotes and {1} follows after.
     */
    public static final String ERROR_WRITING_JSON_OBJECT
        = "ERROR_WRITING_JSON_OBJECT";
    /**
     * This entry and SUCCESS share the number 123 and differ only in the suffix letter, E versus
     * I. Matching on the code must compare the full string, including the letter.
     */
    public static final String ERROR_CONNECTION_NOT_FOUND
        = "ERROR_CONNECTION_NOT_FOUND";
    /**
     * The shortest coded entry, with no placeholders.
     */
    public static final String SUCCESS
        = "SUCCESS";
    /**
     * These two validation entries each take {0} in escaped double quotes.
     */
    public static final String ERROR_VALIDATION_MISSING_FIELD
        = "ERROR_VALIDATION_MISSING_FIELD";
    public static final String ERROR_VALIDATION_HOST_NOT_FOUND
        = "ERROR_VALIDATION_HOST_NOT_FOUND";
    /**
     * Takes no argument. The whole message is fixed text.
     */
    public static final String ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE
        = "ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE";
    /**
     * Takes one argument, {0}, in escaped double quotes at the end. The digits inside the text are
     * fixed and are not placeholders.
     */
    public static final String ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED
        = "ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED";
    /**
     * These three per-server entries each take one argument, {0}, in escaped double quotes.
     */
    public static final String SUCCESS_POWERING_ON_VS
        = "SUCCESS_POWERING_ON_VS";
    public static final String SUCCESS_POWERING_OFF_VS
        = "SUCCESS_POWERING_OFF_VS";
    public static final String SUCCESS_RESTARTING_VS
        = "SUCCESS_RESTARTING_VS";
    public static final String SUCCESS_POWER_ON_ALL_VS
    	= "SUCCESS_POWER_ON_ALL_VS";
    /**
     * {0} is the current state, in escaped double quotes. The ASCII word ON in the text is fixed
     * and does not change with the argument.
     */
    public static final String ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON
    	= "ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON";
    public static final String SUCCESS_POWER_OFF_ALL_VS
    	= "SUCCESS_POWER_OFF_ALL_VS";
    /**
     * Shares number 132 with SUCCESS_POWER_OFF_ALL_VS, with the suffix E here. It takes one quoted
     * argument.
     */
    public static final String ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON
    	= "ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON";
    public static final String SUCCESS_SUSPEND_ALL_VS
    	= "SUCCESS_SUSPEND_ALL_VS";
    /**
     * Shares number 133 with SUCCESS_SUSPEND_ALL_VS. The ASCII word OFF in its text is fixed.
     */
    public static final String ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF
    	= "ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF";
    public static final String SUCCESS_RESUME_ALL_VS
    	= "SUCCESS_RESUME_ALL_VS";
    /**
     * Shares number 134 with SUCCESS_RESUME_ALL_VS. Takes one quoted argument.
     */
    public static final String ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL
        = "ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL";
    /**
     * Takes two arguments. {0} is in escaped double quotes and {1} sits at the end.
     */
    public static final String ERROR_INITIALIZING_POWER_MANAGEMENT_TASK
        = "ERROR_INITIALIZING_POWER_MANAGEMENT_TASK";
    /**
     * Informational, suffix I, with one argument, {0}, placed before the literal ASCII words OID
     * and URI.
     */
    public static final String RESOURCE_OID_NULL
        = "RESOURCE_OID_NULL";
    /**
     * Same two-line layout as MSG_NEW_DELETE_VS_JOB_STARTED: {0} in square brackets on the first
     * line and {1} on the second.
     */
    public static final String MSG_REPLACE_VERSION_JOB_NUMBER_STARTED 
        = "MSG_REPLACE_VERSION_JOB_NUMBER_STARTED";  
    /**
     * These two entries each take one argument, {0}.
     */
    public static final String ERR_TASK_NOT_FOUND
        = "ERR_TASK_NOT_FOUND";
    public static final String ERR_PACKING_REPLACE_VERSION_PARAMS 
        = "ERR_PACKING_REPLACE_VERSION_PARAMS";  
    /**
     * Takes two arguments, each wrapped in escaped double quotes. {0} comes before {1}.
     */
    public static final String ERR_INVALID_OID
        = "ERR_INVALID_OID";
    /**
     * Carries code 141E, the highest number in the table. It takes one argument in square
     * brackets.
     */
    public static final String ERR_INVALID_VA
        = "ERR_INVALID_VA";
  
    /**
     * Each row is a two-element array: a key constant, then its text. Row order does not affect
     * lookup, because the rows are loaded into a key-to-value map. The key in each row must be a
     * String, per the ListResourceBundle contract. None of the texts contains a single quote. If
     * one is added and the text is formatted with java.text.MessageFormat, the quote must be
     * doubled so it prints.
     */
    private static final Object[][] CONTENTS = {

    
        {CREATING,
            "\u5EFA\u7ACB\u4E2D"},
        {LIST_CUSTOM_CREATE_VS_PROPERTIES,
            "\u5217\u51FA\u5728\u6B64\u4E3B\u6A5F\u4E2D\u7528\u65BC\u5EFA\u7ACB\u65B0\u865B\u64EC\u4F3A\u670D\u5668\u7684\u81EA\u8A02\u4F5C\u696D\u5167\u5BB9\u3002"},     
        {LIST_CUSTOM_EDIT_VS_PROPERTIES,
            "\u5217\u51FA\u7528\u65BC\u66F4\u65B0\u6B64\u865B\u64EC\u4F3A\u670D\u5668\u7684\u81EA\u8A02\u4F5C\u696D\u5167\u5BB9\u3002"},     
        {LIST_CUSTOM_EDIT_HOST_PROPERTIES,
            "\u5217\u51FA\u7528\u65BC\u66F4\u65B0\u6B64\u4E3B\u6A5F\u7684\u81EA\u8A02\u4F5C\u696D\u5167\u5BB9\u3002"},     
        {CUSTOM_CREATE_VS_PROPERTIES,
            "\u5728 OID \u70BA [{0}] \u7684\u4E3B\u6A5F\u4E0A\uFF0C\u7528\u65BC\u5EFA\u7ACB\u65B0\u865B\u64EC\u4F3A\u670D\u5668\u7684\u53EF\u81EA\u8A02\u865B\u64EC\u5316\u5167\u5BB9"},
        {CUSTOM_EDIT_VS_PROPERTIES,
            "\u7528\u65BC\u66F4\u65B0 OID \u70BA [{0}] \u7684\u865B\u64EC\u4F3A\u670D\u5668\u7684\u53EF\u81EA\u8A02\u865B\u64EC\u5316\u5167\u5BB9"},
        {CUSTOM_EDIT_HOST_PROPERTIES,
            "\u7528\u65BC\u66F4\u65B0 OID \u70BA [{0}] \u7684\u4E3B\u6A5F\u7684\u53EF\u81EA\u8A02\u865B\u64EC\u5316\u5167\u5BB9"},
        {VS_STATUS,
            "\u865B\u64EC\u4F3A\u670D\u5668\u72C0\u614B\u662F\uFF1A{0}"},
        {NEW_UPDATE_VS_JOB_STARTED,
            "\u5DF2\u555F\u52D5\u65B0\u7684\u5DE5\u4F5C\u555F\u52D5\uFF0C\u4EE5\u4FBF\u66F4\u65B0\u865B\u64EC\u4F3A\u670D\u5668\u3002\n\u5982\u9700\u5DE5\u4F5C\u555F\u52D5\u72C0\u614B\uFF0C\u8ACB\u53C3\u95B1\u4E0B\u5217 URI\uFF1A{0}"},
        {CREATE_VS_CUSTOMIZATION,
        	"\u65B0\u865B\u64EC\u4F3A\u670D\u5668\u7684\u81EA\u8A02\u4F5C\u696D\u3002"},
        {UPDATE_VS_CUSTOMIZATION,
        	"\u7528\u65BC\u7DE8\u8F2F\u865B\u64EC\u4F3A\u670D\u5668\u7684\u81EA\u8A02\u4F5C\u696D\u3002"},
        {UPDATE_HOST_CUSTOMIZATION,
            "\u7528\u65BC\u7DE8\u8F2F\u4E3B\u6A5F\u7684\u81EA\u8A02\u4F5C\u696D\u3002"},
        {CAPABILITIES_DESCRIPTION,
        	"\u900F\u904E GET /vsm/capabilities/{resource}/{action} \u53D6\u5F97\u7684\u529F\u80FD"},
        {CAPABILITIES_LABEL,
        	"Web \u670D\u52D9\u529F\u80FD"},
        {ADD_DISK_SIZE,
        	"\u65B0\u865B\u64EC\u78C1\u789F\u7684\u6240\u9700\u5927\u5C0F\u3002"},
        {ADD_DISK_NAME,
        	"\u8981\u5EFA\u7ACB\u7684\u865B\u64EC\u78C1\u789F\u540D\u7A31\u3002"},
        {ADD_DISK_CONTAINER,
    	    "\u8981\u7528\u4F86\u5EFA\u7ACB\u65B0\u865B\u64EC\u78C1\u789F\u7684\u5132\u5B58\u9AD4\u5132\u5B58\u5668\u3002"},
        {LOGGER_INIT_FAILED,
    	    "DNZEMW003E {0} \u65E5\u8A8C\u7A0B\u5F0F\u8D77\u59CB\u8A2D\u5B9A\u5931\u6557\u3002"},
        {SERVER_NOT_FOUND,
        	"DNZEMW004E \u627E\u4E0D\u5230\u4F3A\u670D\u5668\uFF1A{0}\u3002"},
        {DATA_MODEL_ERRORS,
        	"DNZEMW005E \u5F9E USMi \u8CC7\u6599\u6A21\u578B\u64F7\u53D6\u4E3B\u6A5F\u6642\u767C\u751F\u554F\u984C\u3002"},
        {NULL_HOST_OID,
        	"DNZEMW006E \u4E3B\u6A5F OID \u662F\u7A7A\u503C\u3002"},
        {TASK_SERVICE_UNAVAILABLE,
        	"DNZEMW007E \u7121\u6CD5\u4F7F\u7528\u300C\u4F5C\u696D\u670D\u52D9\u300D\u3002"},
        {BAD_HOST_OID,
        	"DNZEMW008E \u627E\u4E0D\u5230 OID \u70BA {0} \u7684\u4E3B\u6A5F\u3002"},
        {SESSION_KEY_ERROR,
        	"DNZEMW009E \u5EFA\u7ACB\u968E\u6BB5\u4F5C\u696D\u91D1\u9470\u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {HOST_EDIT_PACKING_PROBLEM,
        	"DNZEMW010E \u5305\u88DD\u865B\u64EC\u5316\u4E3B\u6A5F\u7DE8\u8F2F\u7684\u53C3\u6578\u6642\u767C\u751F\u932F\u8AA4\uFF1A{0} "},
        {ERROR_UPDATING_HOST,
            "DNZEMW011E \u66F4\u65B0\u4E3B\u6A5F {0} \u6642\u767C\u751F\u932F\u8AA4\uFF1A{1} "},
        {ERR_SERVER_WAS_NULL,
        	"DNZEMW012E \u4F3A\u670D\u5668\u662F\u7A7A\u503C\u3002"},
        {ERR_NULL_SERVER_ACTIVATION,
        	"DNZEMW013E \u300C\u4F3A\u670D\u5668\u300D{0} \u7684\u555F\u52D5\u662F\u7A7A\u503C\u3002"},
        {ERR_VIRT_SERVER_WAS_NULL,
        	"DNZEMW014E \u300C\u865B\u64EC\u4F3A\u670D\u5668\u300D\u662F\u7A7A\u503C\u3002"},
        {ERR_NULL_VIRT_SERVER_ACTIVATION,
        	"DNZEMW015E \u300C\u865B\u64EC\u4F3A\u670D\u5668\u300D{0} \u7684\u555F\u52D5\u662F\u7A7A\u503C\u3002"},
        {ERR_USMI_ADAPTER_INSTANTIATION,
        	"DNZEMW016E \u5BE6\u4F8B\u5316\u300CUSMi \u914D\u63A5\u5668\u300D\u6642\u767C\u751F\u932F\u8AA4\u3002\u627E\u4E0D\u5230 IGroupService\uFF0C\u90E8\u5206\u529F\u80FD\u53EF\u80FD\u7121\u6CD5\u904B\u4F5C\u3002"},
        {ERR_ME_SERVICE_UNAVAILABLE,
        	"DNZEMW017E \u7121\u6CD5\u4F7F\u7528\u300C\u53EF\u7BA1\u7406\u5143\u7D20\u670D\u52D9\u300D\u3002"},
        {ERR_CREATING_QUERY,
        	"DNZEMW018E \u5EFA\u7ACB\u67E5\u8A62\u6E96\u5247\u6642\u767C\u751F\u975E\u9810\u671F\u7684\u932F\u8AA4\u3002"},
        {WARN_MESSAGE_EXCEPTION_CAUGHT,
        	"DNZEMW019W \u5728\u300CVSM Web \u670D\u52D9\u300D\u4E2D\u6355\u6349\u5230 MessageException\uFF1A{0} "},
        {ERR_GROUP_SERVICE_UNAVAILABLE,
        	"DNZEMW020E \u7121\u6CD5\u4F7F\u7528\u300C\u7FA4\u7D44\u670D\u52D9\u300D\u3002"},
        {ERR_BAD_GROUP,
        	"DNZEMW021E \u7FA4\u7D44 {0} \u4E0D\u5B58\u5728\u3002"},
        {ERR_NULL_OID_LIST,
        	"DNZEMW022E \u300C\u7269\u4EF6 ID\u300D\u7684\u6E05\u55AE\u662F\u7A7A\u503C\u3002"},
        {ERR_VIRTUALIZATION_SERVICE_ERROR,
        	"DNZEMW023E \u767C\u751F\u865B\u64EC\u5316\u670D\u52D9\u932F\u8AA4\uFF1A{0} "},
        {ERR_NO_VIRTUAL_PROPS,
        	"DNZEMW024E \u767C\u751F\u865B\u64EC\u5316\u670D\u52D9\u932F\u8AA4\uFF1A{0} "},
        {ERR_DIRECTOR_TASKS_UNAVAILABLE,
        	"DNZEMW025E \u7121\u6CD5\u4F7F\u7528 Director \u4F5C\u696D\u670D\u52D9\uFF0C\u90E8\u5206\u4F5C\u696D\u53EF\u80FD\u7121\u6CD5\u904B\u4F5C\u3002"},
        {WARN_BAD_VS_FOR_HOST,
        	"DNZEMW026W \u64F7\u53D6\u4E3B\u6A5F\u7684\u865B\u64EC\u4F3A\u670D\u5668\u6642\u767C\u751F\u932F\u8AA4\uFF1A{0}\u3002"},
        {ERR_INVALID_ACTION,
            "DNZEMW027E \"{0}\" \u4E0D\u662F Examplesoft Systems Director VMControl Express Edition \u4E2D\u7684\u6709\u6548\u865B\u64EC\u5316\u4F5C\u696D\u3002"},
        {ERR_SERVER_NOT_FOUND,
        	"DNZEMW029E \u627E\u4E0D\u5230\u4F3A\u670D\u5668 {0}\u3002"},
        {ERR_DIRECTOR_SERVICE_ERROR,
            "DNZEMW031E \u300CDirector \u865B\u64EC\u5316\u670D\u52D9\u300D\u7522\u751F\u932F\u8AA4\uFF1A{0} "},
        {ERR_MARSHAL_HOST_JSON,
            "DNZEMW040E \u5C07\u4E3B\u6A5F {0} \u914D\u7F6E\u6210\u70BA JSON \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_WRITING_HOST_JSON,
            "DNZEMW041E \u5C07\u4E3B\u6A5F {0} \u7684 JSON \u5BEB\u5165\u5230\u5BEB\u51FA\u5668 {1} \u6642\u767C\u751F\u932F\u8AA4"},
        {ERR_WRITING_HOST_TEXT,
            "DNZEMW042E \u5C07\u4E3B\u6A5F {0} \u7684\u6587\u5B57\u5BEB\u5165\u5230\u5BEB\u51FA\u5668 {1} \u6642\u767C\u751F\u932F\u8AA4"},
        {ERR_MARSHAL_HOST_XML,
            "DNZEMW043E \u5C07\u4E3B\u6A5F {0} \u914D\u7F6E\u6210\u70BA XML \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_WRITING_HOST_XML,
            "DNZEMW044E \u5C07\u4E3B\u6A5F {0} \u7684 XML \u5BEB\u5165\u5230\u5BEB\u51FA\u5668 {1} \u6642\u767C\u751F\u932F\u8AA4"},
        {ERR_MARSHAL_HOSTS_JSON,
            "DNZEMW045E \u5C07\u4E3B\u6A5F\u96C6\u5408\u914D\u7F6E\u6210\u70BA JSON \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_MARSHAL_HOSTS_TEXT,
            "DNZEMW046E \u5C07\u4E3B\u6A5F\u96C6\u5408\u914D\u7F6E\u6210\u70BA\u6587\u5B57\u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_MARSHAL_HOSTS_XML,
            "DNZEMW047E \u5C07\u4E3B\u6A5F\u96C6\u5408\u914D\u7F6E\u6210\u70BA XML \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_MARSHAL_OPERATION_JSON,
            "DNZEMW049E \u5C07 {0} \u7684\u4F5C\u696D\u914D\u7F6E\u6210\u70BA JSON \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_MARSHAL_VS_JSON,
            "DNZEMW063E \u5C07\u865B\u64EC\u4F3A\u670D\u5668 {0} \u914D\u7F6E\u6210\u70BA JSON \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_WRITING_VS_JSON,
            "DNZEMW064E \u5C07\u865B\u64EC\u4F3A\u670D\u5668 {0} \u7684 JSON \u5BEB\u5165\u5230\u5BEB\u51FA\u5668 {1} \u6642\u767C\u751F\u932F\u8AA4"},
        {ERR_INVALID_STATE,
            "DNZEMW065E \u72C0\u614B\u9700\u8981\u662F\u4F86\u81EA\u300C\u64CD\u4F5C\u72C0\u614B\u300D\u5217\u8209\u7684 ID\u3002\u8F38\u5165\u72C0\u614B\uFF1A[{0}]\u3002"},
        {ERR_MARSHAL_VSS_JSON,
            "DNZEMW066E \u5C07\u865B\u64EC\u4F3A\u670D\u5668\u96C6\u5408\u914D\u7F6E\u6210\u70BA JSON \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_MARSHAL_VSS_TEXT,
            "DNZEMW067E \u5C07\u865B\u64EC\u4F3A\u670D\u5668\u96C6\u5408\u914D\u7F6E\u6210\u70BA\u6587\u5B57\u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_MARSHAL_VSS_XML,
            "DNZEMW068E \u5C07\u865B\u64EC\u4F3A\u670D\u5668\u96C6\u5408\u914D\u7F6E\u6210\u70BA XML \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_WRITING_VS_TEXT,
            "DNZEMW069E \u5C07\u865B\u64EC\u4F3A\u670D\u5668 {0} \u7684\u6587\u5B57\u5BEB\u5165\u5230\u5BEB\u51FA\u5668 {1} \u6642\u767C\u751F\u932F\u8AA4"},
        {ERR_MARSHAL_VS_XML,
            "DNZEMW070E \u5C07\u865B\u64EC\u4F3A\u670D\u5668 {0} \u914D\u7F6E\u6210\u70BA XML \u6642\u767C\u751F\u932F\u8AA4\u3002"},
        {ERR_NULL_MEDIA_TYPE,
            "DNZEMW072E \u5A92\u9AD4\u985E\u578B\u662F\u7A7A\u503C\u3002"},
        {ERROR_CREATING_RESOURCE_REPRESENTATION,
            "DNZEMW076E \u5EFA\u7ACB {0}  {1} \u8868\u793A\u6CD5\u6642\u767C\u751F\u932F\u8AA4\uFF1A{2} "},
        {ERR_CREATING_VS_WRITE_REP,
            "DNZEMW078E \u5EFA\u7ACB\u300C\u865B\u64EC\u4F3A\u670D\u5668\u300D{0} \u8868\u793A\u6CD5\u6642\u767C\u751F\u932F\u8AA4\uFF1A{1} "},
        {ERR_EXCEPTION_THROWN,
            "DNZEMW085E \u64F2\u51FA\u7570\u5E38\u72C0\u6CC1\uFF1A{0} "},
        {MSG_NEW_DELETE_VS_JOB_STARTED,
            "DNZEMW098I \u5DF2\u555F\u52D5\u65B0\u7684\u300C\u522A\u9664\u865B\u64EC\u4F3A\u670D\u5668\u300D\u5DE5\u4F5C [{0}]\u3002\n\u5982\u9700\u72C0\u614B\uFF0C\u8ACB\u53C3\u95B1\u4E0B\u5217 URI\uFF1A{1} "},        
        {NO_NAME_CREATE_VS,
            "DNZEMW099E \u5FC5\u9808\u6307\u5B9A \"name\" \u5167\u5BB9\u624D\u80FD\u5EFA\u7ACB\u865B\u64EC\u4F3A\u670D\u5668\u3002"},
        {NO_VS_IN_HOST,
            "DNZEMW100E \u4E3B\u6A5F {0} \u4E2D\u6C92\u6709\u4EFB\u4F55\u865B\u64EC\u4F3A\u670D\u5668"},        
        {LAST_VS_CREATION_ON_HOST,
            "DNZEMW101I \u4F3A\u670D\u5668 {0} \u7684\u524D\u6B21\u5EFA\u7ACB VS \u555F\u52D5\u662F\uFF1A{1} "},      
        {ERR_NULL_VA,
            "DNZEMW102E \u865B\u64EC\u4F3A\u670D\u5668\u662F\u7A7A\u503C\u3002"},
        {ERR_NULL_TARGET_HOST,
            "DNZEMW103E \u76EE\u6A19\u4E3B\u6A5F\u662F\u7A7A\u503C\u3002"},      
        {VS_CREATE_PACKING_PROBLEM,
            "DNZEMW104E \u5305\u88DD\u865B\u64EC\u4F3A\u670D\u5668\u5EFA\u7ACB\u7684\u53C3\u6578\u6642\u767C\u751F\u932F\u8AA4\uFF1A{0} "},    
        {ERR_CREATE_VS,
            "DNZEMW105E \u4EE5 {0} \u5EFA\u7ACB\u865B\u64EC\u4F3A\u670D\u5668\u6642\u767C\u751F\u932F\u8AA4\uFF1A{1} "},        
        {ERR_NULL_VA_OID,
            "DNZEMW106E \u865B\u64EC\u4F3A\u670D\u5668 OID \u662F\u7A7A\u503C\u3002"},
        {VS_OID_NOT_FOUND,
            "DNZEMW107E \u627E\u4E0D\u5230 OID \u70BA {0} \u7684\u300C\u865B\u64EC\u4F3A\u670D\u5668\u300D\u3002"},      
        {ERR_NO_CACHING_SUPPORT,
            "DNZEMW108E \u4E0D\u652F\u63F4\u5FEB\u53D6\u6B64\u4F5C\u696D\uFF1A{0} "},    
        {ERR_UPDATING_VS,
            "DNZEMW109E \u66F4\u65B0\u865B\u64EC\u4F3A\u670D\u5668 {0} \u6642\u767C\u751F\u932F\u8AA4\uFF1A{1} "},        
        {ERR_UNSUPPORTED_STATE,
            "DNZEMW110E \u4E0D\u652F\u63F4\u72C0\u614B ID {0}\u3002\u53EA\u5BB9\u8A31\u72C0\u614B\u8F49\u79FB\u70BA\u300C\u5DF2\u555F\u52D5 (8)\u300D\u548C\u300C\u5DF2\u505C\u6B62 (5)\u300D\u3002"},        
        {VS_DELETE_PACKING_PROBLEM,
            "DNZEMW111E \u5305\u88DD\u865B\u64EC\u4F3A\u670D\u5668\u522A\u9664\u7684\u53C3\u6578\u6642\u767C\u751F\u932F\u8AA4\uFF1A{0} "},          
        {WARN_EMPTY_PROP,
            "DNZEMW113W \u5728\u53C3\u6578 [{0}] \u4E2D\u5075\u6E2C\u5230\u6C92\u6709\u540D\u7A31\u6216\u7A7A\u7684\u5167\u5BB9\uFF0CID \u70BA {1}\u3002\u5167\u5BB9\uFF1A[{2}]"},              
        {DELETE_VS_CREATION,
            "DNZEMW114E \u6B63\u5728\u4E3B\u6A5F {1} \u4E0A\u5EFA\u7ACB\u4F3A\u670D\u5668 {0}\u3002\u5B83\u7684\u5EFA\u7ACB\u72C0\u614B\u53EF\u5728\u6B64\u8655\u627E\u5230\uFF1A{2}\u3002\u5DF2\u522A\u9664\u865B\u64EC\u4F3A\u670D\u5668\u3002"},    
        {NEW_UPDATE_HOST_JOB_STARTED,
            "DNZEMW115I \u5DF2\u555F\u52D5\u65B0\u7684\u5DE5\u4F5C\u555F\u52D5\uFF0C\u4EE5\u4FBF\u66F4\u65B0\u4E3B\u6A5F\u3002\n\u5982\u9700\u5DE5\u4F5C\u72C0\u614B\uFF0C\u8ACB\u53C3\u95B1\u4E0B\u5217 URI\uFF1A{0} "},      
        {NEW_CREATE_VS_JOB_STARTED,
            "DNZEMW116I \u5DF2\u555F\u52D5\u65B0\u7684\u300C\u5EFA\u7ACB\u865B\u64EC\u4F3A\u670D\u5668\u300D\u5DE5\u4F5C [{0}]\u3002\n\u5982\u9700\u72C0\u614B\uFF0C\u8ACB\u53C3\u95B1\u4E0B\u5217 URI\uFF1A{1} "},
        {UPDATE_VS_JOB_ALREADY_STARTED,
            "DNZEMW117I \u5DF2\u555F\u52D5\u5DE5\u4F5C\u555F\u52D5\uFF0C\u4EE5\u4FBF\u66F4\u65B0\u6B64\u865B\u64EC\u4F3A\u670D\u5668\u3002\n\u5982\u9700\u5DE5\u4F5C\u555F\u52D5\u72C0\u614B\uFF0C\u8ACB\u53C3\u95B1\u4E0B\u5217 URI\uFF1A{0} "},          
        {ERROR_NOT_A_JSON_CONNETION,
            "DNZEMW119E \u7D66\u5B9A\u7684 JSON \u5B57\u4E32\u4E0D\u662F\u300C\u9023\u7DDA\u300D\uFF1A{0} "},           
        {ERROR_NOT_A_VALID_PORT,
            "DNZEMW120E \u7D66\u5B9A\u7684\u9023\u7DDA\u57E0\u7121\u6548\uFF1A{0} "},    
        {ERROR_PARSING_JSON_STRING,
            "DNZEMW121E \u5256\u6790 JSON \u5B57\u4E32\u6642\u767C\u751F\u932F\u8AA4\uFF1A{0} "},    
        {ERROR_WRITING_JSON_OBJECT,
            "DNZEMW122E \u5BEB\u5165\u7269\u4EF6\u7684 JSON \u5B57\u4E32 \"{0}\" \u6642\u767C\u751F\u932F\u8AA4\uFF1A{1} "},   
        {ERROR_CONNECTION_NOT_FOUND,
            "DNZEMW123E \u627E\u4E0D\u5230\u9023\u7DDA \"{0}\"\u3002"},
        {SUCCESS,
            "DNZEMW123I \u6210\u529F"},                                              
        {ERROR_VALIDATION_MISSING_FIELD,
            "DNZEMW124E \u907A\u6F0F\u5FC5\u8981\u7684\u53C3\u6578 \"{0}\"\u3002"},    
        {ERROR_VALIDATION_HOST_NOT_FOUND,
            "DNZEMW125E \u627E\u4E0D\u5230\u4E3B\u6A5F \"{0}\"\u3002"},  
        {ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE,
            "DNZEMW126E \u670D\u52D9\u53EA\u80FD\u66F4\u65B0\u865B\u64EC\u4F3A\u670D\u5668\u7684\u72C0\u614B\u6216\u5167\u5BB9\uFF0C\u4F46\u4E0D\u80FD\u5169\u8005\u90FD\u66F4\u65B0\u3002\u5DF2\u6307\u5B9A\u65B0\u7684\u72C0\u614B\u548C\u5167\u5BB9\u3002"},            
        {ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED,
                "DNZEMW127E \u4E0D\u5BB9\u8A31\u865B\u64EC\u4F3A\u670D\u5668\u96FB\u6E90\u72C0\u614B\u8B8A\u66F4\u8981\u6C42\u3002\u6709\u6548\u7684\u72C0\u614B\u70BA 8\uFF08\u5DF2\u555F\u52D5\uFF09\u548C 5\uFF08\u5DF2\u505C\u6B62\uFF09\uFF0C\u6240\u8981\u6C42\u7684\u72C0\u614B\u662F\uFF1A\"{0}\"\u3002"},
        {SUCCESS_POWERING_ON_VS,
                "DNZEMW128I \u6B63\u5728\u958B\u555F\u865B\u64EC\u4F3A\u670D\u5668 \"{0}\" \u7684\u96FB\u6E90\u3002"},        
        {SUCCESS_POWERING_OFF_VS,
                "DNZEMW129I \u6B63\u5728\u95DC\u9589\u865B\u64EC\u4F3A\u670D\u5668 \"{0}\" \u7684\u96FB\u6E90\u3002"},   
        {SUCCESS_RESTARTING_VS,
                "DNZEMW130I \u6B63\u5728\u91CD\u65B0\u555F\u52D5\u865B\u64EC\u4F3A\u670D\u5668 \"{0}\"\u3002"},   
        {SUCCESS_POWER_ON_ALL_VS,
                "DNZEMW131I \u6B63\u5728\u958B\u555F\u4E3B\u6A5F \"{0}\" \u4E2D\u6240\u6709\u865B\u64EC\u4F3A\u670D\u5668\u7684\u96FB\u6E90\u3002"},   
        {ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON,
                "DNZEMW131E \u7121\u6CD5\u91CD\u65B0\u555F\u52D5\u4E0D\u662F \"ON\" \u7684\u865B\u64EC\u4F3A\u670D\u5668\u3002\u76EE\u524D\u7684\u72C0\u614B\u662F\uFF1A\"{0}\"\u3002"},
        {SUCCESS_POWER_OFF_ALL_VS,
                "DNZEMW132I \u6B63\u5728\u95DC\u9589\u4E3B\u6A5F \"{0}\" \u4E2D\u6240\u6709\u865B\u64EC\u4F3A\u670D\u5668\u7684\u96FB\u6E90\u3002"},
        {ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON,
                "DNZEMW132E \u7121\u6CD5\u95DC\u9589\u4E0D\u662F \"ON\" \u7684\u865B\u64EC\u4F3A\u670D\u5668\u96FB\u6E90\u3002\u76EE\u524D\u7684\u72C0\u614B\u662F\uFF1A\"{0}\"\u3002"},        
        {SUCCESS_SUSPEND_ALL_VS,
                "DNZEMW133I \u6B63\u5728\u66AB\u505C\u4E3B\u6A5F \"{0}\" \u4E2D\u7684\u6240\u6709\u865B\u64EC\u4F3A\u670D\u5668\u3002"},
        {ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF,
                "DNZEMW133E \u7121\u6CD5\u958B\u555F\u4E0D\u662F \"OFF\" \u7684\u865B\u64EC\u4F3A\u670D\u5668\u96FB\u6E90\u3002\u76EE\u524D\u7684\u72C0\u614B\u662F\uFF1A\"{0}\"\u3002"},  
        {SUCCESS_RESUME_ALL_VS,
                "DNZEMW134I \u6B63\u5728\u56DE\u5FA9\u4E3B\u6A5F \"{0}\" \u4E2D\u7684\u6240\u6709\u865B\u64EC\u4F3A\u670D\u5668\u3002"},
        {ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL,
                "DNZEMW134E \u4F3A\u670D\u5668 \"{0}\" \u4E0D\u5728\u8CC7\u6599\u6A21\u578B\u4E2D\u3002"},
        {ERROR_INITIALIZING_POWER_MANAGEMENT_TASK,
                "DNZEMW135E \u91DD\u5C0D\u4F3A\u670D\u5668 \"{0}\" \u8D77\u59CB\u8A2D\u5B9A\u96FB\u6E90\u7BA1\u7406\u4F5C\u696D\u6642\u767C\u751F\u932F\u8AA4\u3002\u932F\u8AA4\uFF1A{1} "},                     
        {RESOURCE_OID_NULL,
                "DNZEMW136I \u8CC7\u6E90 {0} OID \u662F\u7A7A\u503C\u3002\u672A\u5217\u5370\u6B64\u8CC7\u6E90\u7684 URI\u3002"},        
        {MSG_REPLACE_VERSION_JOB_NUMBER_STARTED,
                "DNZEMW137I \u5DF2\u555F\u52D5\u65B0\u7684\u300C\u53D6\u4EE3\u7248\u672C\u300D\u5DE5\u4F5C [{0}]\u3002\n\u5982\u9700\u72C0\u614B\uFF0C\u8ACB\u53C3\u95B1\u4E0B\u5217 URI\uFF1A{1} "},                   
        {ERR_TASK_NOT_FOUND,
                "DNZEMW138E \u7121\u6CD5\u4F7F\u7528\u4F5C\u696D\uFF1A{0}\u3002"},        
        {ERR_PACKING_REPLACE_VERSION_PARAMS,
                "DNZEMW139E \u5305\u88DD\u53D6\u4EE3\u70BA\u7248\u672C\u7684\u53C3\u6578\u6642\u767C\u751F\u554F\u984C\uFF1A{0} "},
        {ERR_INVALID_OID,
                "DNZEMW140E \"{0}\" \u5305\u542B\u7121\u6548\u7684 OID\uFF1A\"{1}\" "},
        {ERR_INVALID_VA,
            "DNZEMW141E \u300C\u53D6\u4EE3\u865B\u64EC\u88DD\u7F6E\u300D\u9700\u8981\u662F\u6709\u6548\u7684 OID\u3002\u8F38\u5165\u53D6\u4EE3\u300C\u865B\u64EC\u88DD\u7F6E\u300D\uFF1A[{0}]\u3002"}
    };

    /**
     * Called by ListResourceBundle when it first needs a lookup, to build its map. It returns the
     * static CONTENTS array itself, so every call sees the same rows.
     */
    public Object[][] getContents() {
        return CONTENTS;
    }
    

 
}
