package com.ibm.vmcontrol.ws.vsm.localization;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle picks this bundle for a Japanese locale through the _ja suffix on the
 * class name. It must stay public with its implicit public no-arg constructor so ResourceBundle
 * can instantiate it. A key missing here is looked up in a parent bundle of the same base name, if
 * one is loaded.
 */
public class Messages_ja extends ListResourceBundle {
    
    /**
     * Japanese resource bundle for the VMControl VSM web service messages.
     * 
     * Rules for Messages Resource Bundle:
     * 1) Use doubled single quotation marks to hold a single quotation mark on
     * the translated message, need to do this on predefined arrays of string
     * only when dealing with formatted messages
     * 2) Use single quotation marks to hold concatenation, insertion, and
     * double single quotation marks when dealing with formatted messages on
     * predefined arrays of string
     * 3) Only dynamic messages follow these rules
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.vsm.localization.Messages_ja";

    /**
     * The copyright statement.
     */
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2008 All Rights Reserved.";
    
    /**
     * Each public constant is a lookup key whose value is spelled exactly like its name. Callers
     * pass the constant, so a value that no longer matches a key row in getContents makes
     * getString throw MissingResourceException.
     */
    public static final String CREATING = "CREATING";
    
    /**
     * Like the keys after it down to ADD_DISK_CONTAINER, this label or description text carries no
     * DNZEMW message ID and takes no arguments.
     */
    public static final String LIST_CUSTOM_CREATE_VS_PROPERTIES = "LIST_CUSTOM_CREATE_VS_PROPERTIES";
    public static final String LIST_CUSTOM_EDIT_VS_PROPERTIES = "LIST_CUSTOM_EDIT_VS_PROPERTIES";
    public static final String LIST_CUSTOM_EDIT_HOST_PROPERTIES= "LIST_CUSTOM_EDIT_HOST_PROPERTIES";
    
    /**
     * {0} is an OID shown inside brackets. For example, the argument 123 gives "OID [123]
     * のホストで新規仮想サーバーを作成するための…".
     */
    public static final String CUSTOM_CREATE_VS_PROPERTIES= "CUSTOM_CREATE_VS_PROPERTIES";
    /**
     * {0} is the OID of the virtual server being updated, shown inside brackets.
     */
    public static final String CUSTOM_EDIT_VS_PROPERTIES= "CUSTOM_EDIT_VS_PROPERTIES";
    /**
     * {0} is the OID of the host being updated, shown inside brackets.
     */
    public static final String CUSTOM_EDIT_HOST_PROPERTIES= "CUSTOM_EDIT_HOST_PROPERTIES";
    
    /**
     * {0} is the status appended after the colon. For example, the argument 8 gives "仮想サーバー状況: 8".
     */
    public static final String VS_STATUS = "VS_STATUS";
    
    /**
     * The text is split by "\n ", so the second line starts with a space. {0}, the URI, sits on
     * that second line.
     */
    public static final String NEW_UPDATE_VS_JOB_STARTED = "NEW_UPDATE_VS_JOB_STARTED";
    
    /**
     * Plain description text with no arguments.
     */
    public static final String CREATE_VS_CUSTOMIZATION = "CREATE_VS_CUSTOMIZATION";
    
    public static final String UPDATE_VS_CUSTOMIZATION = "UPDATE_VS_CUSTOMIZATION";

    public static final String UPDATE_HOST_CUSTOMIZATION = "UPDATE_HOST_CUSTOMIZATION";
    
    /**
     * The braces in this text hold names rather than argument numbers, and MessageFormat rejects
     * such a pattern with IllegalArgumentException. Read it with getString and show it as plain
     * text.
     */
    public static final String CAPABILITIES_DESCRIPTION = "CAPABILITIES_DESCRIPTION";
    
    public static final String CAPABILITIES_LABEL = "CAPABILITIES_LABEL";
    
    
    /**
     * The ADD_DISK keys describe the size, name and storage container of a new virtual disk. None
     * of their texts take arguments.
     */
    public static final String ADD_DISK_SIZE = "ADD_DISK_SIZE";
    public static final String ADD_DISK_NAME = "ADD_DISK_NAME";
    public static final String ADD_DISK_CONTAINER = "ADD_DISK_CONTAINER";
    
    /**
     * Unrecoverable error log message 003 indicates that a logger could not
     * be initialized.
     */
    public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED"; //$NON-NLS-1$
    
    /**
     * Regular error log message 004 generated when querying server within the
     * USMi data model is not successful
     */
    public static final String SERVER_NOT_FOUND = "SERVER_NOT_FOUND"; //$NON-NLS-1$

    /** 
     * Regular error message 005 indicates general data model errors.
     */
    public static final String DATA_MODEL_ERRORS = "DATA_MODEL_ERRORS"; //$NON-NLS-1$

    /**
     * Regular error message 006 is used to indicate that a retrieved Host's
     * object ID is null.
     */
    public static final String NULL_HOST_OID = "NULL_HOST_OID"; //$NON-NLS-1$

    /**
     * Regular error log message 007 indicates that a 
     * TaskService is unavailable.
     */
    public static final String TASK_SERVICE_UNAVAILABLE = "TASK_SERVICE_UNAVAILABLE"; //$NON-NLS-1$

    /**
     * Regular error log message 008 is used to indicate that a host with a
     * specified OID is not found in the data model.
     */
    public static final String BAD_HOST_OID = "BAD_HOST_OID"; //$NON-NLS-1$

    /**
     * Regular error message 009 is used to indicate that an exception occurred
     * within the creation of a secret key for the session.
     */
    public static final String SESSION_KEY_ERROR = "SESSION_KEY_ERROR"; //$NON-NLS-1$
    
    /**
     * Regular error message 010 is used to indicate problems during packing of
     * host edit parameters.
     */
    public static final String HOST_EDIT_PACKING_PROBLEM = "HOST_EDIT_PACKING_PROBLEM"; //$NON-NLS-1$

    /** Regular error log message 011 is used to indicate problems during
    * a host update.
    */
    public static final String ERROR_UPDATING_HOST = "ERROR_UPDATING_HOST"; //$NON-NLS-1$
    
    /**
     * Regular error message 012 is used to indicate that the server resource
     * being processed is null.
     */
    public static final String ERR_SERVER_WAS_NULL = "ERR_SERVER_WAS_NULL"; //$NON-NLS-1$

    /**
     * Regular error message 013 is used to indicate that the server activation
     * could not be retrieved for the processed server 
     */
    public static final String ERR_NULL_SERVER_ACTIVATION = "ERR_NULL_SERVER_ACTIVATION"; //$NON-NLS-1$

    /**
     * Regular error message 014 is used to indicate that the virtual server
     * being processed is null.
     */
    public static final String ERR_VIRT_SERVER_WAS_NULL = "ERR_VIRT_SERVER_WAS_NULL"; //$NON-NLS-1$
    
    /**
     * Regular error message 015 is used to indicate that the activation
     * could not be retrieved for the processed virtual server 
     */
    public static final String ERR_NULL_VIRT_SERVER_ACTIVATION = "ERR_NULL_VIRT_SERVER_ACTIVATION"; //$NON-NLS-1$
    
    /**
     * DNZEMW016E takes no arguments. The text names IGroupService and says some functions may not
     * work.
     */
    public static final String ERR_USMI_ADAPTER_INSTANTIATION = "ERR_USMI_ADAPTER_INSTANTIATION";

    /**
     * DNZEMW017E takes no arguments.
     */
    public static final String ERR_ME_SERVICE_UNAVAILABLE = "ERR_ME_SERVICE_UNAVAILABLE";
  
    /** Regular error messages 018 indicates problems creating query criteria. */
    public static final String ERR_CREATING_QUERY = "ERR_CREATING_QUERY";
    
    /**
     * Regular warning message 019 caught whenever a
     * {@code MessageException} is thrown during execution of the VSM Web services.
     */
    public static final String WARN_MESSAGE_EXCEPTION_CAUGHT = "WARN_MESSAGE_EXCEPTION_CAUGHT";

    /**
     * Regular error message 020 is used to indicate that the Group Service is not available
     */
    public static final String ERR_GROUP_SERVICE_UNAVAILABLE = "ERR_GROUP_SERVICE_UNAVAILABLE";
    
    /**
     * Regular error message 021 is used to indicate that an invalid group name
     * was provided
     */
    public static final String ERR_BAD_GROUP = "ERR_BAD_GROUP"; //$NON-NLS-1$
    
    /**
     * Regular error message 022 is used to indicate that the object ID list
     * is null
     */
    public static final String ERR_NULL_OID_LIST = "ERR_NULL_OID_LIST"; //$NON-NLS-1$
    
    /**
     * Regular error message 023 is used to indicate that an error has occurred
     * calling the Virtualization Service
     */
    public static final String ERR_VIRTUALIZATION_SERVICE_ERROR = "ERR_VIRTUALIZATION_SERVICE_ERROR"; //$NON-NLS-1$

    /**
     * Regular error message 024 is used to indicate that an error has occurred
     * while looking up a virtual server's virtual properties i.e. CPU, memory
     * allocation.
     */
    public static final String ERR_NO_VIRTUAL_PROPS = "ERR_NO_VIRTUAL_PROPS"; //$NON-NLS-1$

    /**
     * Regular error message 025 is used when the Director Tasks aren't
     * available
     */
    public static final String ERR_DIRECTOR_TASKS_UNAVAILABLE = "ERR_DIRECTOR_TASKS_UNAVAILABLE"; //$NON-NLS-1$

    /**
     * Regular warning message 026 is used to indicate that a virtual server
     * could not be retrieved from a host 
     */
    public static final String WARN_BAD_VS_FOR_HOST = "WARN_BAD_VS_FOR_HOST"; //$NON-NLS-1$
    
    /**
     * Regular error message 027 is used to indicate that the action name is not
     * a valid virtualization operation
     */
    public static final String ERR_INVALID_ACTION = "ERR_INVALID_ACTION"; //$NON-NLS-1$
    
    /**
     * Regular error message 029 is used to indicate that the given server
     * was not found
     */
    public static final String ERR_SERVER_NOT_FOUND = "ERR_SERVER_NOT_FOUND"; //$NON-NLS-1$

    /**
     * Regular error message 031 is used to indicate that an error has occurred
     * calling the Director virtualization service
     */
    public static final String ERR_DIRECTOR_SERVICE_ERROR = "ERR_DIRECTOR_SERVICE_ERROR"; //$NON-NLS-1$

    /**
     * Regular error message 040 is used to indicate that an error has occurred
     * marshalling a JSON document for an Host resource.
     */
    public static final String ERR_MARSHAL_HOST_JSON = "ERR_MARSHAL_HOST_JSON"; //$NON-NLS-1$

    /**
     * Regular error message 041 is used to indicate that an error has occurred
     * writing a JSON marshalled Host resource to a writer.
     */
    public static final String ERR_WRITING_HOST_JSON = "ERR_WRITING_HOST_JSON"; //$NON-NLS-1$

    /**
     * Regular error message 042 is used to indicate that an error has occurred
     * writing a marshalled Host resource to a writer as text.
     */
    public static final String ERR_WRITING_HOST_TEXT = "ERR_WRITING_HOST_TEXT"; //$NON-NLS-1$

    /**
     * Regular error message 043 is used to indicate that an error has occurred
     * marshalling an XML document for an Host resource.
     */
    public static final String ERR_MARSHAL_HOST_XML = "ERR_MARSHAL_HOST_XML"; //$NON-NLS-1$

    /**
     * Regular error message 044 is used to indicate that an error has occurred
     * writing an XML marshalled Host resource to a writer.
     */
    public static final String ERR_WRITING_HOST_XML = "ERR_WRITING_HOST_XML"; //$NON-NLS-1$

    /**
     * Regular error message 045 is used to indicate that an error has occurred
     * marshalling a JSON document for a set of Host resources.
     */
    public static final String ERR_MARSHAL_HOSTS_JSON = "ERR_MARSHAL_HOSTS_JSON"; //$NON-NLS-1$

    /**
     * Regular error message 046 is used to indicate that an error has occurred
     * marshalling a plain text representation of a set of Host resources.
     */
    public static final String ERR_MARSHAL_HOSTS_TEXT = "ERR_MARSHAL_HOSTS_TEXT"; //$NON-NLS-1$

    /**
     * Regular error message 047 is used to indicate that an error has occurred
     * marshalling an XML document for a set of Host resources.
     */
    public static final String ERR_MARSHAL_HOSTS_XML = "ERR_MARSHAL_HOSTS_XML"; //$NON-NLS-1$

    /**
     * Regular error message 049 is used to indicate that an error has occurred
     * marshalling a JSON document for an Operation resource.
     */
    public static final String ERR_MARSHAL_OPERATION_JSON = "ERR_MARSHAL_OPERATION_JSON"; //$NON-NLS-1$

    /**
     * Regular error message 063 is used to indicate that an error has occurred
     * marshalling a JSON document for an VirtualServer resource.
     */
    public static final String ERR_MARSHAL_VS_JSON = "ERR_MARSHAL_VS_JSON"; //$NON-NLS-1$

    /**
     * Regular error message 064 is used to indicate that an error has occurred
     * writing a JSON marshalled VirtualServer resource to a writer.
     */
    public static final String ERR_WRITING_VS_JSON = "ERR_WRITING_VS_JSON"; //$NON-NLS-1$
    
    /**
     * Regular error message 065 is used to indicate that a state id is invalid
     * based on the operational state list.
     */
    public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE"; //$NON-NLS-1$

    /**
     * Regular error message 066 is used to indicate that an error has occurred
     * while marshalling a JSON document for a set of virtual servers.
     */
    public static final String ERR_MARSHAL_VSS_JSON = "ERR_MARSHAL_VSS_JSON"; //$NON-NLS-1$

    /**
     * Regular error message 067 is used to indicate that an error has occurred
     * marshalling a plain text representation of a set of virtual servers.
     */
    public static final String ERR_MARSHAL_VSS_TEXT = "ERR_MARSHAL_VSS_TEXT"; //$NON-NLS-1$

    /**
     * Regular error message 068 is used to indicate that an error has occurred
     * marshalling an XML document for a set of virtual servers.
     */
    public static final String ERR_MARSHAL_VSS_XML = "ERR_MARSHAL_VSS_XML"; //$NON-NLS-1$

    /**
     * Regular error message 069 is used to indicate that an error has occurred
     * writing a plain text representation of a virtual server to a writer.
     */
    public static final String ERR_WRITING_VS_TEXT = "ERR_WRITING_VS_TEXT"; //$NON-NLS-1$

    /**
     * Regular error message 070 is used to indicate that an error has occurred
     * marshalling a XML document for an VirtualServer resource.
     */
    public static final String ERR_MARSHAL_VS_XML = "ERR_MARSHAL_VS_XML"; //$NON-NLS-1$
    
    /**
     * DNZEMW072E takes no arguments.
     */
    public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";
    
    /** Regular error message 076 indicates an error creating a resource representation. */
    
    public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION";
    /**
     * Regular error message 078 is used to indicate that an error has occurred
     * creating a representation for a virtual server.
     */
    public static final String ERR_CREATING_VS_WRITE_REP = "ERR_CREATING_VS_WRITE_REP"; //$NON-NLS-1$

    /**
     * Error message 085 is used to indicate that an exception was thrown.
     */
    public static final String ERR_EXCEPTION_THROWN = "ERR_EXCEPTION_THROWN"; //$NON-NLS-1$

    /**
     * Information message 098 an asynchronous job has started
     * for deleting a virtual server. 
     * The first variable is job name.
     * The second variable is job URI.
     */
    public static final String MSG_NEW_DELETE_VS_JOB_STARTED = "MSG_NEW_DELETE_VS_JOB_STARTED";

    /** Error message 099 is displayed when a name isn't specified during creation of a virtual server */
    public static final String NO_NAME_CREATE_VS = "NO_NAME_CREATE_VS";

    /** Error message 100 is displayed when no virtual servers are found on a host */
    public static final String NO_VS_IN_HOST = "NO_VS_IN_HOST";
   
    /** Information message 101 reports the last virtual server creation activation on a server */
    public static final String LAST_VS_CREATION_ON_HOST = "LAST_VS_CREATION_ON_HOST";

    /**
     * Regular error message 102 is used to indicate that a Virtual Server 
     * is null
     */
    public static final String ERR_NULL_VA = "ERR_NULL_VA"; //$NON-NLS-1$
    
    /**
     * Regular error message 103 is used to indicate that a Target Host is null
     */
    public static final String ERR_NULL_TARGET_HOST = "ERR_NULL_TARGET_HOST"; //$NON-NLS-1$
    
    /**
     * DNZEMW104E. {0} is the detail of the packing error.
     */
    public static final String VS_CREATE_PACKING_PROBLEM = "VS_CREATE_PACKING_PROBLEM"; //$NON-NLS-1$
    
    /**
     * Regular error message 105 is used to indicate that an error has occurred creating a virtual server
     */
    public static final String ERR_CREATE_VS = "ERR_CREATE_VS"; //$NON-NLS-1$
    
    /**
     * Regular error message 106 is used to indicate that the requested virtual server OID is null
     */
    public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID"; //$NON-NLS-1$

    /**
     * Regular error message 107 is used to indicate that a virtual server with a specified OID is not found in the data model.
     */
    public static final String VS_OID_NOT_FOUND = "VS_OID_NOT_FOUND"; //$NON-NLS-1$
    
    /** 
     * Regular error message 108 indicates that caching is not supported for a task 
     */
    public static final String ERR_NO_CACHING_SUPPORT = "ERR_NO_CACHING_SUPPORT"; //$NON-NLS-1$
    
    /** Error message 109 is used to indicate an error updating a virtual server */
    public static final String ERR_UPDATING_VS = "ERR_UPDATING_VS"; //$NON-NLS-1$

    /** Error message 110 is used to indicate an unsupported state transition */
    public static final String ERR_UNSUPPORTED_STATE = "ERR_UNSUPPORTED_STATE"; //$NON-NLS-1$
    
    /**
     * Regular error message 111 is used to indicate problems during packing of
     * virtual server deletion parameters
     */
    public static final String VS_DELETE_PACKING_PROBLEM = "VS_DELETE_PACKING_PROBLEM"; //$NON-NLS-1$

    /** Warning message 113 is used to indicate that an empty or unnamed property was found */
    public static final String WARN_EMPTY_PROP ="WARN_EMPTY_PROP"; //$NON-NLS-1$
    
    /** Error message 114 is used to indicate that a virtual server being created on a host was deleted */
    public static final String DELETE_VS_CREATION = "DELETE_VS_CREATION"; //$NON-NLS-1$
     
    /**
     * Information message 115 an asynchronous job has started
     * for updating a host. 
     * The first variable is job URI.
     */
    public static final String NEW_UPDATE_HOST_JOB_STARTED = "NEW_UPDATE_HOST_JOB_STARTED"; //$NON-NLS-1$
    
    /**
     * Information message 116 a new asynchronous job has started
     * for creating a virtual server. 
     * The first variable is job name.
     * The second variable is job URI.
     */
    public static final String NEW_CREATE_VS_JOB_STARTED = "NEW_CREATE_VS_JOB_STARTED"; //$NON-NLS-1$
    
		
    /**
     * Information message 117 tells the user that an asynchronous job they attempted tried to start is already started.
     * The first variable is job URI.
     */
    public static final String UPDATE_VS_JOB_ALREADY_STARTED = "UPDATE_VS_JOB_ALREADY_STARTED"; //$NON-NLS-1$
          
    /**
     * The key is spelled CONNETION, and that spelling is the lookup key itself. It must stay
     * identical in the constant and in its getContents row; correcting only one of them breaks the
     * lookup.
     */
    public static final String ERROR_NOT_A_JSON_CONNETION = "ERROR_NOT_A_JSON_CONNETION"; //$NON-NLS-1$
     
    /**
     * DNZEMW120E. {0} is the rejected port value.
     */
    public static final String ERROR_NOT_A_VALID_PORT = "ERROR_NOT_A_VALID_PORT"; //$NON-NLS-1$
    
    /**
     * DNZEMW121E. {0} is the parse error detail.
     */
    public static final String ERROR_PARSING_JSON_STRING = "ERROR_PARSING_JSON_STRING"; //$NON-NLS-1$
    
    /**
     * DNZEMW122E. {0} is the JSON string, quoted, and {1} is the error.
     */
    public static final String ERROR_WRITING_JSON_OBJECT = "ERROR_WRITING_JSON_OBJECT"; //$NON-NLS-1$
    
    /**
     * DNZEMW123E. {0} is the connection name, quoted.
     */
    public static final String ERROR_CONNECTION_NOT_FOUND = "ERROR_CONNECTION_NOT_FOUND"; //$NON-NLS-1$
    
    /**
     * The text carries ID DNZEMW123I while ERROR_CONNECTION_NOT_FOUND carries DNZEMW123E. Both
     * share a number, so only the trailing severity letter tells the two log entries apart.
     */
    public static final String SUCCESS = "SUCCESS"; //$NON-NLS-1$
    
    /**
     * DNZEMW124E. {0} is the name of the missing required parameter, quoted.
     */
    public static final String ERROR_VALIDATION_MISSING_FIELD = "ERROR_VALIDATION_MISSING_FIELD"; //$NON-NLS-1$

    /**
     * DNZEMW125E. {0} is the host, quoted.
     */
    public static final String ERROR_VALIDATION_HOST_NOT_FOUND = "ERROR_VALIDATION_HOST_NOT_FOUND"; //$NON-NLS-1$
    
    /**
     * DNZEMW126E takes no arguments. It reports a request that set both a new state and new
     * properties, since only one of the two may be updated at a time.
     */
    public static final String ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE = "ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE"; //$NON-NLS-1$

    /**
     * DNZEMW127E. {0} is the requested state, quoted. The text itself lists the valid state
     * numbers.
     */
    public static final String ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED = "ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED"; //$NON-NLS-1$
    
    /**
     * DNZEMW128I. {0} is the virtual server, quoted. The next two keys, DNZEMW129I and DNZEMW130I,
     * take the same argument.
     */
    public static final String SUCCESS_POWERING_ON_VS = "SUCCESS_POWERING_ON_VS"; //$NON-NLS-1$
    
    public static final String SUCCESS_POWERING_OFF_VS = "SUCCESS_POWERING_OFF_VS"; //$NON-NLS-1$
    
    public static final String SUCCESS_RESTARTING_VS = "SUCCESS_RESTARTING_VS"; //$NON-NLS-1$
    
    public static final String SUCCESS_POWER_ON_ALL_VS = "SUCCESS_POWER_ON_ALL_VS"; //$NON-NLS-1$
    
    /**
     * DNZEMW131E. {0} is the current state, quoted.
     */
    public static final String ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON"; //$NON-NLS-1$
    
    /**
     * DNZEMW132I. {0} is the host, quoted.
     */
    public static final String SUCCESS_POWER_OFF_ALL_VS = "SUCCESS_POWER_OFF_ALL_VS"; //$NON-NLS-1$
    
    /**
     * DNZEMW132E. {0} is the current state, quoted.
     */
    public static final String ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON"; //$NON-NLS-1$
    
    /**
     * DNZEMW133I. {0} is the host, quoted.
     */
    public static final String SUCCESS_SUSPEND_ALL_VS = "SUCCESS_SUSPEND_ALL_VS"; //$NON-NLS-1$
    
    /**
     * DNZEMW133E. {0} is the current state, quoted.
     */
    public static final String ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF = "ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF"; //$NON-NLS-1$
    
    /**
     * DNZEMW134I. {0} is the host, quoted.
     */
    public static final String SUCCESS_RESUME_ALL_VS = "SUCCESS_RESUME_ALL_VS"; //$NON-NLS-1$

    /**
     * DNZEMW134E. {0} is the server, quoted.
     */
    public static final String ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL = "ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL";

    
    /**
     * DNZEMW135E. {0} is the server and {1} is the error.
     */
    public static final String ERROR_INITIALIZING_POWER_MANAGEMENT_TASK = "ERROR_INITIALIZING_POWER_MANAGEMENT_TASK";
	
	/** Information message 136 displays if the resource oid is null */
    public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL";

    /**
     * DNZEMW137I. {0} is the job name and {1} is the status URI, placed on a second line after "\n
     * ".
     */
    public static final String MSG_REPLACE_VERSION_JOB_NUMBER_STARTED = "MSG_REPLACE_VERSION_JOB_NUMBER_STARTED";

    /**
     * DNZEMW138E. {0} is the unavailable task.
     */
    public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";

    /**
     * DNZEMW139E. {0} is the packing problem detail.
     */
    public static final String ERR_PACKING_REPLACE_VERSION_PARAMS ="ERR_PACKING_REPLACE_VERSION_PARAMS";
    
    /**
     * DNZEMW140E. {0} is the field that holds the value and {1} is the invalid OID, both quoted.
     */
    public static final String ERR_INVALID_OID ="ERR_INVALID_OID";
    
    /**
     * DNZEMW141E. {0} is the replacement value as entered, shown inside brackets.
     */
    public static final String ERR_INVALID_VA = "ERR_INVALID_VA";

    /**
     * Returns an array of messages associated with message IDs. The returned
     * messages indicate the messages to be displayed and recorded in the message
     * logs for the product and include serviceability information within the
     * messages, such as the message IDs.
     * 
     * @return An array of messages associated with message IDs.
     */
    public Object[][] getContents () {

        // The array is rebuilt on every call, and ListResourceBundle reads it on first lookup and
        // copies each pair into its own map, so later changes to a returned array do not affect
        // lookups that are already loaded. Each row is {key, text}. A null key or text makes that
        // load fail with NullPointerException, and if a key appears twice the later row wins.
        // Texts holding {n} are MessageFormat patterns. Per the class comment, a literal single
        // quote in such a text must be written as two, or it opens a quoted section and hides the
        // placeholders after it. The Japanese word order may put a higher index first
        // (DELETE_VS_CREATION and WARN_EMPTY_PROP place {1} before {0}), so callers must pass
        // arguments in index order, not in the order they appear in the sentence.
        final Object[][] contents = {
                
        {CREATING, "作成"},

        {LIST_CUSTOM_CREATE_VS_PROPERTIES, "このホストで新規仮想サーバーを作成するためのカスタマイズ・プロパティーをリストします。"},
        
        {LIST_CUSTOM_EDIT_VS_PROPERTIES, "この仮想サーバーを更新するためのカスタマイズ・プロパティーをリストします。"},
        
        {LIST_CUSTOM_EDIT_HOST_PROPERTIES, "このホストを更新するためのカスタマイズ・プロパティーをリストします。"},
        
        {CUSTOM_CREATE_VS_PROPERTIES, "OID [{0}] のホストで新規仮想サーバーを作成するためのカスタマイズ可能仮想化プロパティー"},
        
        {CUSTOM_EDIT_VS_PROPERTIES, "OID [{0}] の仮想サーバーを更新するためのカスタマイズ可能仮想化プロパティー"},
        
        {CUSTOM_EDIT_HOST_PROPERTIES, "OID [{0}] のホストを更新するためのカスタマイズ可能仮想化プロパティー"},
        
        {VS_STATUS, "仮想サーバー状況: {0}"},
        
        {NEW_UPDATE_VS_JOB_STARTED, "仮想サーバーを更新するための新規ジョブ・アクティブ化が開始されました。\n "
                + "ジョブ・アクティブ化状況については、次の URI を参照してください: {0}"},

        {CREATE_VS_CUSTOMIZATION, "新規仮想サーバーのカスタマイズ。"},
        
        {UPDATE_VS_CUSTOMIZATION, "仮想サーバーを編集するためのカスタマイズ。"},

        {UPDATE_HOST_CUSTOMIZATION, "ホストを編集するためのカスタマイズ。"},
        
        {CAPABILITIES_DESCRIPTION, "GET /vsm/capabilities/{resource}/{action} により取得された機能"},
        
        {CAPABILITIES_LABEL, "Web サービス機能"},
        
        {ADD_DISK_SIZE, "新しい仮想ディスクの望ましいサイズ。"},
        {ADD_DISK_NAME, "作成する仮想ディスクの名前。"},
        {ADD_DISK_CONTAINER, "新しい仮想ディスクを作成するために使用されるストレージ・コンテナー。"},
       
        {LOGGER_INIT_FAILED, "DNZEMW003E {0} ロガーを初期化できませんでした。"},

        {SERVER_NOT_FOUND, "DNZEMW004E サーバーが見つかりませんでした: {0}。"},

        {DATA_MODEL_ERRORS, "DNZEMW005E USMi データ・モデルからホストを取得するときに問題が発生しました。"},

        {NULL_HOST_OID, "DNZEMW006E ホスト OID がヌルです。"},

        {TASK_SERVICE_UNAVAILABLE, "DNZEMW007E タスク・サービスが使用不可です。"},

        {BAD_HOST_OID, "DNZEMW008E OID {0} のホストが見つかりません。"},

        {SESSION_KEY_ERROR, "DNZEMW009E セッション鍵を作成するときにエラーが発生しました。"},
        
        {HOST_EDIT_PACKING_PROBLEM, "DNZEMW010E 仮想化ホスト編集用のパラメーターをパックするときにエラーが発生しました: {0} "},

        {ERROR_UPDATING_HOST, "DNZEMW011E ホスト {0} を更新するときにエラーが発生しました: {1} "},
        
        {ERR_SERVER_WAS_NULL, "DNZEMW012E サーバーがヌルでした。"},

        {ERR_NULL_SERVER_ACTIVATION, "DNZEMW013E サーバー {0} のアクティブ化がヌルでした。"},

        {ERR_VIRT_SERVER_WAS_NULL, "DNZEMW014E 仮想サーバーがヌルでした。"},
        
        {ERR_NULL_VIRT_SERVER_ACTIVATION, "DNZEMW015E 仮想サーバー {0} のアクティブ化がヌルでした。"},
        
        {ERR_USMI_ADAPTER_INSTANTIATION, "DNZEMW016E USMi アダプターをインスタンス化するときにエラーが発生しました。 IGroupService が見つかりませんでした。一部の機能が動作しない可能性があります。"},

        {ERR_ME_SERVICE_UNAVAILABLE, "DNZEMW017E 管理可能エレメント・サービスが使用不可です。"},
        
        {ERR_CREATING_QUERY, "DNZEMW018E 照会基準を作成するときに、予期しないエラーが発生しました。"},

        {WARN_MESSAGE_EXCEPTION_CAUGHT, "DNZEMW019W VSM Web サービスで MessageException が catch されました: {0} "},

        {ERR_GROUP_SERVICE_UNAVAILABLE, "DNZEMW020E グループ・サービスが使用不可です。"},

        {ERR_BAD_GROUP, "DNZEMW021E グループ {0} が存在しません。"},
        
        {ERR_NULL_OID_LIST, "DNZEMW022E オブジェクト ID のリストがヌルでした。"},

        {ERR_VIRTUALIZATION_SERVICE_ERROR, "DNZEMW023E 仮想化サービス・エラーが発生しました: {0} "},
        
        {ERR_NO_VIRTUAL_PROPS, "DNZEMW024E 仮想化サービス・エラーが発生しました: {0} "},
        
        {ERR_DIRECTOR_TASKS_UNAVAILABLE, "DNZEMW025E Director タスク・サービスが使用不可です。一部の操作は実行できない可能性があります。"},

        {WARN_BAD_VS_FOR_HOST, "DNZEMW026W ホストの仮想サーバーを取得するときにエラーが発生しました: {0}。"},
        
        {ERR_INVALID_ACTION, "DNZEMW027E \"{0}\" は、IBM Systems Director VMControl - Express Edition で有効な仮想化操作ではありません。"},
        
        {ERR_SERVER_NOT_FOUND, "DNZEMW029E サーバー {0} が見つかりませんでした。"},
        
        {ERR_DIRECTOR_SERVICE_ERROR, "DNZEMW031E Director 仮想化サービスでエラーが発生しました: {0} "},
        
        {ERR_MARSHAL_HOST_JSON, "DNZEMW040E ホスト {0} を JSON にマーシャルするときにエラーが発生しました。"},

        {ERR_WRITING_HOST_JSON, "DNZEMW041E ホスト {0} の JSON を書き込みプログラム {1} に書き込むときにエラーが発生しました"},

        {ERR_WRITING_HOST_TEXT, "DNZEMW042E ホスト {0} のテキストを書き込みプログラム {1} に書き込むときにエラーが発生しました"},

        {ERR_MARSHAL_HOST_XML, "DNZEMW043E ホスト {0} を XML にマーシャルするときにエラーが発生しました。"},

        {ERR_WRITING_HOST_XML, "DNZEMW044E ホスト {0} の XML を書き込みプログラム {1} に書き込むときにエラーが発生しました"},
        
        {ERR_MARSHAL_HOSTS_JSON, "DNZEMW045E ホスト・コレクションを JSON にマーシャルするときにエラーが発生しました。"},

        {ERR_MARSHAL_HOSTS_TEXT, "DNZEMW046E ホスト・コレクションをテキストにマーシャルするときにエラーが発生しました。"},

        {ERR_MARSHAL_HOSTS_XML, "DNZEMW047E ホスト・コレクションを XML にマーシャルするときにエラーが発生しました。"},
 
        {ERR_MARSHAL_OPERATION_JSON, "DNZEMW049E {0} の操作を JSON にマーシャルするときにエラーが発生しました。"},

        {ERR_MARSHAL_VS_JSON, "DNZEMW063E 仮想サーバー {0} を JSON にマーシャルするときにエラーが発生しました。"},

        {ERR_WRITING_VS_JSON, "DNZEMW064E 仮想サーバー {0} の JSON を書き込みプログラム {1} に書き込むときにエラーが発生しました"},

        {ERR_INVALID_STATE, "DNZEMW065E 状態は、作動状態の一覧表にある ID でなければなりません。 入力状態: [{0}]。"},

        {ERR_MARSHAL_VSS_JSON, "DNZEMW066E 仮想サーバー・コレクションを JSON にマーシャルするときにエラーが発生しました。"},

        {ERR_MARSHAL_VSS_TEXT, "DNZEMW067E 仮想サーバー・コレクションをテキストにマーシャルするときにエラーが発生しました。"},

        {ERR_MARSHAL_VSS_XML, "DNZEMW068E 仮想サーバー・コレクションを XML にマーシャルするときにエラーが発生しました。"},

        {ERR_WRITING_VS_TEXT, "DNZEMW069E 仮想サーバー {0} のテキストを書き込みプログラム {1} に書き込むときにエラーが発生しました"},

        {ERR_MARSHAL_VS_XML, "DNZEMW070E 仮想サーバー {0} を XML にマーシャルするときにエラーが発生しました。"},
        
        {ERR_NULL_MEDIA_TYPE, "DNZEMW072E メディア・タイプがヌルです。"},
                
        {ERROR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW076E {0}  {1} 表現を作成するときにエラーが発生しました: {2} "},
                    
        {ERR_CREATING_VS_WRITE_REP, "DNZEMW078E 仮想サーバー {0} 表現を作成するときにエラーが発生しました: {1} "},
             
        {ERR_EXCEPTION_THROWN, "DNZEMW085E 例外がスローされました: {0} "},
        
        {MSG_NEW_DELETE_VS_JOB_STARTED, "DNZEMW098I 新規の「仮想サーバーの削除」ジョブ [{0}] が開始されました。\n "
                + "状況については、次の URI を参照してください: {1} "},

        {NO_NAME_CREATE_VS, "DNZEMW099E 仮想サーバーを作成するには、\"name\" プロパティーを指定する必要があります。"},

        {NO_VS_IN_HOST, "DNZEMW100E ホストに仮想サーバーがありません: {0} "},

        {LAST_VS_CREATION_ON_HOST, "DNZEMW101I サーバー {0} の VS アクティブ化の最終作成: {1} "},
        
        {ERR_NULL_VA, "DNZEMW102E 仮想サーバーがヌルです。"},
        
        {ERR_NULL_TARGET_HOST, "DNZEMW103E ターゲット・ホストがヌルです。"},
        
        {VS_CREATE_PACKING_PROBLEM, "DNZEMW104E 仮想サーバー作成用のパラメーターをパックするときにエラーが発生しました: {0} "},
        
        {ERR_CREATE_VS, "DNZEMW105E {0} で仮想サーバーを作成するときにエラーが発生しました: {1} "},

        {ERR_NULL_VA_OID, "DNZEMW106E 仮想サーバー OID がヌルです。"}, 
        
        {VS_OID_NOT_FOUND, "DNZEMW107E OID {0} の仮想サーバーが見つかりませんでした。"},
        
        {ERR_NO_CACHING_SUPPORT, "DNZEMW108E このタスクをキャッシュに入れることはサポートされていません: {0} "},
        
        {ERR_UPDATING_VS, "DNZEMW109E 仮想サーバー {0} を更新するときにエラーが発生しました: {1} "},

        {ERR_UNSUPPORTED_STATE, "DNZEMW110E 状態 ID {0} はサポートされていません。 "
            + "「開始済み (8)」と「停止 (5)」への状態移行のみが許可されています。"},
               
        {VS_DELETE_PACKING_PROBLEM, "DNZEMW111E 仮想サーバー削除用のパラメーターをパックするときにエラーが発生しました: {0} "},
      
        {WARN_EMPTY_PROP, "DNZEMW113W ID {1} のパラメーター [{0}] で、名前のないプロパティーまたは空のプロパティーが検出されました。 プロパティー: [{2}]"},
         
        {DELETE_VS_CREATION, "DNZEMW114E ホスト {1} にサーバー {0} を作成しようとしていました。 作成状況は {2} で確認できます。 この仮想サーバーは削除されました。"},
        
        {NEW_UPDATE_HOST_JOB_STARTED, "DNZEMW115I ホストを更新するための新規ジョブ・アクティブ化が開始されました。\n "
                + "ジョブ状況については、次の URI を参照してください: {0} "},
                
        {NEW_CREATE_VS_JOB_STARTED, "DNZEMW116I 新規の「仮想サーバーの作成」ジョブ [{0}] が開始されました。\n "
                + "状況については、次の URI を参照してください: {1} "},

        {UPDATE_VS_JOB_ALREADY_STARTED, "DNZEMW117I この仮想サーバーを更新するためのジョブ・アクティブ化はすでに開始されています。\n "
            +"ジョブ・アクティブ化状況については、次の URI を参照してください: {0} "},        

        {ERROR_NOT_A_JSON_CONNETION, "DNZEMW119E 指定された JSON ストリングは \"connection\" ではありません: {0} "},

        {ERROR_NOT_A_VALID_PORT, "DNZEMW120E 指定された接続ポートが無効です: {0} "},

        {ERROR_PARSING_JSON_STRING, "DNZEMW121E JSON ストリングを解析しているときにエラーが発生しました: {0} "},

        {ERROR_WRITING_JSON_OBJECT, "DNZEMW122E オブジェクトの JSON ストリング \"{0}\" を書き込むときにエラーが発生しました: {1} "},

        {ERROR_CONNECTION_NOT_FOUND, "DNZEMW123E 接続 \"{0}\" が見つかりませんでした。"},
        
        {SUCCESS, "DNZEMW123I 成功"},

        {ERROR_VALIDATION_MISSING_FIELD, "DNZEMW124E 必須パラメーター \"{0}\" が指定されていません。"},
        
        {ERROR_VALIDATION_HOST_NOT_FOUND, "DNZEMW125E ホスト \"{0}\" が見つかりません。"},
 
        {ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE, "DNZEMW126E このサービスは、仮想サーバーの状態とプロパティーの一方のみを更新できますが、両方を更新することはできません。 新規の状態とプロパティーが指定されました。"},
        
        {ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED, "DNZEMW127E 仮想サーバー電源状態変更要求を実行できません。 有効な状態は 8 (開始済み) と 5 (停止) です。 要求された状態は \"{0}\" でした。"},

        {SUCCESS_POWERING_ON_VS, "DNZEMW128I 仮想サーバーの電源をオンにしています: \"{0}\"。"},
        
        {SUCCESS_POWERING_OFF_VS, "DNZEMW129I 仮想サーバーの電源をオフにしています: \"{0}\"。"},
        
        {SUCCESS_RESTARTING_VS, "DNZEMW130I 仮想サーバーを再始動しています: \"{0}\"。"},
        
        {SUCCESS_POWER_ON_ALL_VS, "DNZEMW131I ホストにあるすべての仮想サーバーの電源をオンにしています: \"{0}\"。"},
        
        {ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON, "DNZEMW131E \"ON\" になっていない仮想サーバーは再始動できません。 現在の状態は \"{0}\" です。"},
        
        {SUCCESS_POWER_OFF_ALL_VS, "DNZEMW132I ホストにあるすべての仮想サーバーの電源をオフにしています: \"{0}\"。"},
        
        {ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON, "DNZEMW132E \"ON\" になっていない仮想サーバーの電源はオフにできません。 現在の状態は \"{0}\" です。"},
        
        {SUCCESS_SUSPEND_ALL_VS, "DNZEMW133I ホストにあるすべての仮想サーバーを中断しています: \"{0}\"。"},
        
        {ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF, "DNZEMW133E \"OFF\" になっていない仮想サーバーの電源はオンにできません。 現在の状態は \"{0}\" です。"},
        
        {SUCCESS_RESUME_ALL_VS, "DNZEMW134I ホストにあるすべての仮想サーバーを再開しています: \"{0}\"。"},

        {ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL, "DNZEMW134E サーバー \"{0}\" がデータ・モデルにありません。"},

        {ERROR_INITIALIZING_POWER_MANAGEMENT_TASK, "DNZEMW135E サーバー \"{0}\" の電源管理タスクを初期化するときにエラーが発生しました。 エラー: {1} "},
	    
	    {RESOURCE_OID_NULL, "DNZEMW136I リソース {0} の OID はヌルです。 このリソースの URI は出力されませんでした。"},
	        
        {MSG_REPLACE_VERSION_JOB_NUMBER_STARTED, "DNZEMW137I 新規の「バージョンの置き換え」ジョブ [{0}] が開始されました。\n "
                + "状況については、次の URI を参照してください: {1} "},
                
        {ERR_TASK_NOT_FOUND, "DNZEMW138E タスクを使用できません: {0}。"},
	        
	    {ERR_PACKING_REPLACE_VERSION_PARAMS, "DNZEMW139E バージョンで置き換えるためのパラメーターをパックするときに問題が発生しました: {0} "},
	        
	    {ERR_INVALID_OID, "DNZEMW140E 無効な OID が \"{0}\" に含まれています: \"{1}\" "},
	        
	    {ERR_INVALID_VA, "DNZEMW141E 置換仮想アプライアンスは有効な OID でなければなりません。 入力された置換仮想アプライアンスは [{0}] でした。"},
	        
    };

        // The array returned here is the one built in this call, so no other caller shares it.
        return contents;
      }
}
