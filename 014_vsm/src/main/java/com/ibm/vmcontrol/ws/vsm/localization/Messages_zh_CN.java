/*
 * Supplies Simplified Chinese text for the web service's log and response messages, as a resource
 * bundle that java.util.ResourceBundle selects for the zh_CN locale because of the class name's
 * suffix. Each public constant is a lookup key whose value is its own name, so callers can name a
 * message through a compile-time constant instead of a bare literal. The private table pairs each
 * key with a pattern whose {0}, {1} markers follow java.text.MessageFormat argument syntax.
 * getContents hands that table to ListResourceBundle, which turns it into a key-to-text map on the
 * first lookup. No code here changes the table after class initialisation.
 */
package com.ibm.vmcontrol.ws.vsm.localization;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle means getContents is the only method to write: the base class
 * answers getString and getObject from the returned pairs, and a key missing from this table is
 * searched in the parent chain that ResourceBundle.getBundle builds, ending in
 * MissingResourceException if no bundle has it.
 */
public class Messages_zh_CN extends ListResourceBundle {
	
	/**
	 * Kept as a constant only; it is not a key in the table, so asking the bundle for it finds
	 * nothing here.
	 */
	public static final String COPYRIGHT =  "Licensed Materials - Property of IBM \u00a9 COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 
	
	/**
	 * Written out by hand to match this file's package and class; nothing derives it from the
	 * class itself, so renaming or moving the class leaves this string unchanged.
	 */
	public static final String CLASS_NAME =  "com.ibm.vmcontrol.ws.vsm.localization.Messages_zh_CN";
	
	// hard-coded strings
	public static final String CREATING = "CREATING";
	/**
	 * Each key string equals its constant's name. The bundle is searched by the string, not by the
	 * constant, so adding an entry needs both a constant and a matching table row; a lookup whose
	 * string has no row here falls through to the parent bundle chain.
	 */
	public static final String LIST_CUSTOM_CREATE_VS_PROPERTIES = "LIST_CUSTOM_CREATE_VS_PROPERTIES";
	public static final String LIST_CUSTOM_EDIT_VS_PROPERTIES = "LIST_CUSTOM_EDIT_VS_PROPERTIES";
	public static final String LIST_CUSTOM_EDIT_HOST_PROPERTIES = "LIST_CUSTOM_EDIT_HOST_PROPERTIES";
	/**
	 * The three CUSTOM_*_PROPERTIES patterns take one argument, the object identifier, placed
	 * inside square brackets: an argument of abc yields text containing [abc].
	 */
	public static final String CUSTOM_CREATE_VS_PROPERTIES = "CUSTOM_CREATE_VS_PROPERTIES";
	public static final String CUSTOM_EDIT_VS_PROPERTIES = "CUSTOM_EDIT_VS_PROPERTIES";
	public static final String CUSTOM_EDIT_HOST_PROPERTIES = "CUSTOM_EDIT_HOST_PROPERTIES";
	/**
	 * The status value is argument {0} and comes after a full-width colon at the very end of the
	 * text.
	 */
	public static final String VS_STATUS = "VS_STATUS";
	/**
	 * The pattern holds a \n escape, so the formatted message spans two lines, with the job URI as
	 * {0} on the second; the other job-started entries share this two-line shape.
	 */
	public static final String NEW_UPDATE_VS_JOB_STARTED = "NEW_UPDATE_VS_JOB_STARTED";
	public static final String CREATE_VS_CUSTOMIZATION = "CREATE_VS_CUSTOMIZATION";
	public static final String UPDATE_VS_CUSTOMIZATION = "UPDATE_VS_CUSTOMIZATION";
	public static final String UPDATE_HOST_CUSTOMIZATION = "UPDATE_HOST_CUSTOMIZATION";
	/**
	 * Unlike the numbered slots elsewhere, the {resource} and {action} in this entry's text are
	 * path words; java.text.MessageFormat accepts only numeric argument indices and throws
	 * IllegalArgumentException on them, so this text can only be read as it stands, through
	 * getString.
	 */
	public static final String CAPABILITIES_DESCRIPTION = "CAPABILITIES_DESCRIPTION";    
	public static final String CAPABILITIES_LABEL =       "CAPABILITIES_LABEL";       
	/**
	 * The three ADD_DISK_* entries are plain field descriptions with no argument slots.
	 */
	public static final String ADD_DISK_SIZE =            "ADD_DISK_SIZE";            
	public static final String ADD_DISK_NAME =            "ADD_DISK_NAME";            
	public static final String ADD_DISK_CONTAINER =       "ADD_DISK_CONTAINER";       

	// Miscellaneous
	public static final String		LOGGER_INIT_FAILED =				"LOGGER_INIT_FAILED";
	public static final String		SERVER_NOT_FOUND =				    "SERVER_NOT_FOUND";  
	public static final String         DATA_MODEL_ERRORS =                    "DATA_MODEL_ERRORS";  
	public static final String         NULL_HOST_OID =                        "NULL_HOST_OID";
	public static final String         TASK_SERVICE_UNAVAILABLE =             "TASK_SERVICE_UNAVAILABLE";

	/**
	 * Takes the host identifier that was not found as {0}.
	 */
	public static final String		BAD_HOST_OID =				        "BAD_HOST_OID";           
	public static final String         SESSION_KEY_ERROR =                     "SESSION_KEY_ERROR";                    
	/**
	 * HOST_EDIT_PACKING_PROBLEM takes the error detail as its only argument. ERROR_UPDATING_HOST
	 * takes two, host then cause: formatting it with h1 and timeout puts h1 where {0} stands and
	 * timeout where {1} stands. If the second argument is missing, java.text.MessageFormat leaves
	 * the literal {1} in the output.
	 */
	public static final String         HOST_EDIT_PACKING_PROBLEM =             "HOST_EDIT_PACKING_PROBLEM";            
	public static final String         ERROR_UPDATING_HOST =                   "ERROR_UPDATING_HOST";                  

	// Logging messages
	public static final String		ERR_SERVER_WAS_NULL =				 "ERR_SERVER_WAS_NULL";          
	/**
	 * The *_WAS_NULL patterns take no arguments, while the two *_ACTIVATION patterns take the
	 * server or virtual server as {0}.
	 */
	public static final String		ERR_NULL_SERVER_ACTIVATION =		 "ERR_NULL_SERVER_ACTIVATION";
	public static final String		ERR_VIRT_SERVER_WAS_NULL =			 "ERR_VIRT_SERVER_WAS_NULL"; 
	public static final String		ERR_NULL_VIRT_SERVER_ACTIVATION =	 "ERR_NULL_VIRT_SERVER_ACTIVATION";
	public static final String		ERR_USMI_ADAPTER_INSTANTIATION =	 "ERR_USMI_ADAPTER_INSTANTIATION"; 
	public static final String		ERR_ME_SERVICE_UNAVAILABLE =		 "ERR_ME_SERVICE_UNAVAILABLE";     
	public static final String		ERR_CREATING_QUERY =				 "ERR_CREATING_QUERY";             
	/**
	 * One of three W-coded entries, together with WARN_BAD_VS_FOR_HOST and WARN_EMPTY_PROP; the
	 * exception detail is {0}.
	 */
	public static final String 		WARN_MESSAGE_EXCEPTION_CAUGHT =		 "WARN_MESSAGE_EXCEPTION_CAUGHT";
	public static final String		ERR_GROUP_SERVICE_UNAVAILABLE =		 "ERR_GROUP_SERVICE_UNAVAILABLE";
	public static final String		ERR_BAD_GROUP =					 "ERR_BAD_GROUP";                                           
	public static final String		ERR_NULL_OID_LIST =				 "ERR_NULL_OID_LIST";            
	/**
	 * This key and ERR_NO_VIRTUAL_PROPS map to texts that differ only in their codes, 023E and
	 * 024E, so only the code in a log line tells which of the two was raised.
	 */
	public static final String 		ERR_VIRTUALIZATION_SERVICE_ERROR = "ERR_VIRTUALIZATION_SERVICE_ERROR";
	public static final String 		ERR_NO_VIRTUAL_PROPS =			 "ERR_NO_VIRTUAL_PROPS";
	public static final String		ERR_DIRECTOR_TASKS_UNAVAILABLE =	 "ERR_DIRECTOR_TASKS_UNAVAILABLE"; 
	public static final String		WARN_BAD_VS_FOR_HOST =				 "WARN_BAD_VS_FOR_HOST";
	/**
	 * The action name sits inside full-width quotation marks. These are not the ASCII apostrophe
	 * that java.text.MessageFormat treats as a quoting character, so the {0} inside them is still
	 * replaced; the same holds for every quoted slot in this table.
	 */
	public static final String		ERR_INVALID_ACTION =					 "ERR_INVALID_ACTION";
	/**
	 * A separate key from SERVER_NOT_FOUND, with code 029E instead of 004E; both take the server
	 * as {0}.
	 */
	public static final String		ERR_SERVER_NOT_FOUND =				 "ERR_SERVER_NOT_FOUND";  
	public static final String		ERR_DIRECTOR_SERVICE_ERROR =		 "ERR_DIRECTOR_SERVICE_ERROR"; 
	/**
	 * The host and virtual-server output entries follow one scheme. Single-object MARSHAL keys
	 * take the object as {0}. WRITING keys take the object and the writer as {0} and {1}.
	 * Collection keys, the HOSTS and VSS ones, take no argument.
	 */
	public static final String 		ERR_MARSHAL_HOST_JSON =				 "ERR_MARSHAL_HOST_JSON";
	public static final String 		ERR_WRITING_HOST_JSON =				 "ERR_WRITING_HOST_JSON";
	public static final String 		ERR_WRITING_HOST_TEXT =              "ERR_WRITING_HOST_TEXT";           
	public static final String 		ERR_MARSHAL_HOST_XML =				 "ERR_MARSHAL_HOST_XML";             
	public static final String 		ERR_WRITING_HOST_XML =				 "ERR_WRITING_HOST_XML";             
	public static final String 		ERR_MARSHAL_HOSTS_JSON =			 "ERR_MARSHAL_HOSTS_JSON";           
	public static final String 		ERR_MARSHAL_HOSTS_TEXT =             "ERR_MARSHAL_HOSTS_TEXT";          
	public static final String 		ERR_MARSHAL_HOSTS_XML =              "ERR_MARSHAL_HOSTS_XML";           
	public static final String 		ERR_MARSHAL_OPERATION_JSON =	   	 "ERR_MARSHAL_OPERATION_JSON";
	public static final String 		ERR_MARSHAL_VS_JSON =				 "ERR_MARSHAL_VS_JSON";      
	public static final String 		ERR_WRITING_VS_JSON =                "ERR_WRITING_VS_JSON";      
	/**
	 * The rejected state is {0}, shown inside square brackets.
	 */
	public static final String 		ERR_INVALID_STATE =                  "ERR_INVALID_STATE";                 
	public static final String 		ERR_MARSHAL_VSS_JSON =              "ERR_MARSHAL_VSS_JSON";               
	public static final String 		ERR_MARSHAL_VSS_TEXT =              "ERR_MARSHAL_VSS_TEXT";              
	public static final String 		ERR_MARSHAL_VSS_XML =               "ERR_MARSHAL_VSS_XML";               
	public static final String 		ERR_WRITING_VS_TEXT =				"ERR_WRITING_VS_TEXT";      
	public static final String 		ERR_MARSHAL_VS_XML =                 "ERR_MARSHAL_VS_XML";               
	public static final String 		ERR_NULL_MEDIA_TYPE =                "ERR_NULL_MEDIA_TYPE";               
	/**
	 * Three arguments: {0} and {1} stand side by side with two spaces between them, and {2}, the
	 * cause, follows the colon.
	 */
	public static final String 		ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION"; 
	public static final String 		ERR_CREATING_VS_WRITE_REP =          "ERR_CREATING_VS_WRITE_REP";         
	public static final String 		ERR_EXCEPTION_THROWN =               "ERR_EXCEPTION_THROWN";              
                                     
	/**
	 * The job identifier is {0}, in square brackets, and the status URI is {1}, on the second line
	 * after the \n.
	 */
	public static final String 		MSG_NEW_DELETE_VS_JOB_STARTED =      "MSG_NEW_DELETE_VS_JOB_STARTED";    

	public static final String         NO_NAME_CREATE_VS =                  "NO_NAME_CREATE_VS";                 
	public static final String         NO_VS_IN_HOST =                      "NO_VS_IN_HOST";                     
	/**
	 * I-coded, although it sits among errors; the server is {0} and the activation is {1}.
	 */
	public static final String         LAST_VS_CREATION_ON_HOST =           "LAST_VS_CREATION_ON_HOST";          
	/**
	 * Same wording as ERR_VIRT_SERVER_WAS_NULL but with code 102E instead of 014E.
	 */
	public static final String         ERR_NULL_VA =                        "ERR_NULL_VA";                       
	public static final String         ERR_NULL_TARGET_HOST =               "ERR_NULL_TARGET_HOST";              
	public static final String         VS_CREATE_PACKING_PROBLEM =          "VS_CREATE_PACKING_PROBLEM";         
	public static final String         ERR_CREATE_VS =                      "ERR_CREATE_VS";                     
	public static final String         ERR_NULL_VA_OID =                    "ERR_NULL_VA_OID";                   
	public static final String		   VS_OID_NOT_FOUND =					"VS_OID_NOT_FOUND";                     

	public static final String		    ERR_NO_CACHING_SUPPORT =             "ERR_NO_CACHING_SUPPORT";            
	public static final String         ERR_UPDATING_VS =                    "ERR_UPDATING_VS";                      
	/**
	 * The text names state identifiers 8 and 5 as the only allowed transitions.
	 * ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED repeats the same two values, so the two texts
	 * change together.
	 */
	public static final String         ERR_UNSUPPORTED_STATE =              "ERR_UNSUPPORTED_STATE";                
	public static final String         VS_DELETE_PACKING_PROBLEM =          "VS_DELETE_PACKING_PROBLEM";             
	/**
	 * The slots appear in the order {1}, {0}, {2}. MessageFormat fills slots by index, not
	 * position, so callers still pass parameter, identifier and property in that order, and the
	 * translation can reorder them freely.
	 */
	public static final String         WARN_EMPTY_PROP =                    "WARN_EMPTY_PROP";                      
	/**
	 * Like WARN_EMPTY_PROP, {1} (the host) appears before {0} (the server). {2} is the place where
	 * the creation status can be found.
	 */
	public static final String         DELETE_VS_CREATION =                 "DELETE_VS_CREATION";               
	public static final String         NEW_UPDATE_HOST_JOB_STARTED =        "NEW_UPDATE_HOST_JOB_STARTED";          
	public static final String         NEW_CREATE_VS_JOB_STARTED =          "NEW_CREATE_VS_JOB_STARTED";            
	/**
	 * I-coded; the URI of the job already running is {0}, on the second line.
	 */
	public static final String         UPDATE_VS_JOB_ALREADY_STARTED =      "UPDATE_VS_JOB_ALREADY_STARTED";        

    /**
     * Each of the five connection and JSON entries takes the offending input as {0};
     * ERROR_WRITING_JSON_OBJECT also takes the cause as {1}.
     */
    public static final String 		ERROR_NOT_A_JSON_CONNETION = "ERROR_NOT_A_JSON_CONNETION";
    public static final String 		ERROR_NOT_A_VALID_PORT = "ERROR_NOT_A_VALID_PORT";
    public static final String 		ERROR_PARSING_JSON_STRING = "ERROR_PARSING_JSON_STRING";
    public static final String 		ERROR_WRITING_JSON_OBJECT = "ERROR_WRITING_JSON_OBJECT";
    public static final String 		ERROR_CONNECTION_NOT_FOUND = "ERROR_CONNECTION_NOT_FOUND";
	
    /**
     * The number alone does not identify a message: 123, 131, 132, 133 and 134 each appear twice,
     * once with E and once with I, so only the full code with its letter is distinct.
     */
    public static final String 		SUCCESS = "SUCCESS";
    /**
     * Both validation entries take the missing parameter or host name as {0}, inside full-width
     * quotes.
     */
    public static final String 		ERROR_VALIDATION_MISSING_FIELD = "ERROR_VALIDATION_MISSING_FIELD";
    public static final String 		ERROR_VALIDATION_HOST_NOT_FOUND = "ERROR_VALIDATION_HOST_NOT_FOUND";

    /**
     * No arguments; the text states that state and properties cannot both change in one request.
     */
    public static final String ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE = "ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE";
    /**
     * The requested state is {0}; the valid values 8 and 5 are fixed in the text.
     */
    public static final String ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED = "ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED";
    /**
     * The three ERROR_CANNOT_* entries take the current state as {0}.
     */
    public static final String ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF = "ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF";
    public static final String ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON";
    public static final String ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON";
    /**
     * The SUCCESS_*_VS entries are I-coded and take the virtual server as {0}.
     */
    public static final String SUCCESS_POWERING_ON_VS = "SUCCESS_POWERING_ON_VS";
    public static final String SUCCESS_POWERING_OFF_VS = "SUCCESS_POWERING_OFF_VS";
    public static final String SUCCESS_RESTARTING_VS= "SUCCESS_RESTARTING_VS";
    
    // Power and activation actions
    public static final String SUCCESS_POWER_ON_ALL_VS = "SUCCESS_POWER_ON_ALL_VS";
    /**
     * The host-wide *_ALL_VS entries take the host as {0}.
     */
    public static final String SUCCESS_POWER_OFF_ALL_VS = "SUCCESS_POWER_OFF_ALL_VS";
    public static final String SUCCESS_SUSPEND_ALL_VS = "SUCCESS_SUSPEND_ALL_VS";
    public static final String SUCCESS_RESUME_ALL_VS = "SUCCESS_RESUME_ALL_VS";
    public static final String ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL = "ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL";
    /**
     * Two arguments: the server as {0} and the error as {1}.
     */
    public static final String ERROR_INITIALIZING_POWER_MANAGEMENT_TASK = "ERROR_INITIALIZING_POWER_MANAGEMENT_TASK";
    
    /**
     * I-coded; the resource is {0}, and the text states that its URI was not printed.
     */
    public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL";

    /**
     * In the table, this key's 137I row comes after the 138E row. Row order does not affect
     * lookup, because ListResourceBundle stores the rows in a hash map; each key must appear once,
     * though, since a repeated key keeps only its later row.
     */
    public static final String 		MSG_REPLACE_VERSION_JOB_NUMBER_STARTED = "MSG_REPLACE_VERSION_JOB_NUMBER_STARTED";
    public static final String 		ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
    /**
     * Takes the target version as {0}.
     */
    public static final String 		ERR_PACKING_REPLACE_VERSION_PARAMS = "ERR_PACKING_REPLACE_VERSION_PARAMS";
    /**
     * Two arguments: {0} is what contains the identifier and {1} is the invalid identifier itself.
     */
    public static final String 		ERR_INVALID_OID = "ERR_INVALID_OID";
    /**
     * The rejected input is {0}, inside square brackets.
     */
    public static final String 		ERR_INVALID_VA = "ERR_INVALID_VA";

	// constants stored in rows and columns
	private static final Object CONTENTS[][] = {
		
		{CREATING,                           "正在创建"},
		{LIST_CUSTOM_CREATE_VS_PROPERTIES,
		 "列示关于在此主机中创建新的虚拟服务器的定制属性。"},
		{LIST_CUSTOM_EDIT_VS_PROPERTIES,
		 "列示关于更新此虚拟服务器的定制属性。"},
		{LIST_CUSTOM_EDIT_HOST_PROPERTIES,
		 "列示关于更新此主机的定制属性。"},
		{CUSTOM_CREATE_VS_PROPERTIES,
		"关于在 OID 为 [{0}] 的主机上创建新的虚拟服务器的可定制虚拟化属性"},
		{CUSTOM_EDIT_VS_PROPERTIES,    
		"关于更新 OID 为 [{0}] 的虚拟服务器的可定制虚拟化属性"},
		{CUSTOM_EDIT_HOST_PROPERTIES,
		"关于更新 OID 为 [{0}] 的主机的可定制虚拟化属性"},
		{VS_STATUS,                         "虚拟服务器状态为：{0}"},
		{NEW_UPDATE_VS_JOB_STARTED,                         
		"已启动用于更新虚拟服务器的新的作业激活。\n 请参阅以下 URI 以了解作业激活状态：{0}"},
		{CREATE_VS_CUSTOMIZATION,                         
		"新的虚拟服务器的定制。"},
		{UPDATE_VS_CUSTOMIZATION,                         
		"关于编辑虚拟服务器的定制。"},
		{UPDATE_HOST_CUSTOMIZATION,                         
		"关于编辑主机的定制。"},
		{CAPABILITIES_DESCRIPTION,
		"通过 GET /vsm/capabilities/{resource}/{action} 获得的能力"},
		{CAPABILITIES_LABEL,
		"Web Service 能力"},
		{ADD_DISK_SIZE,
		"期望的新虚拟盘大小。"},
		{ADD_DISK_NAME,
		"要创建的虚拟盘的名称。"},
		{ADD_DISK_CONTAINER,
		"要用来创建新虚拟盘的存储容器。"},
		{LOGGER_INIT_FAILED,
		"DNZEMW003E {0} 记录器初始化失败。"},
		{SERVER_NOT_FOUND,								              
	    "DNZEMW004E 找不到服务器：{0}。"},
		{DATA_MODEL_ERRORS,								              
	    "DNZEMW005E 从 USMi 数据模型中检索主机时发生了问题。"},
		{NULL_HOST_OID,
	    "DNZEMW006E 主机 OID 为空。"},
		{TASK_SERVICE_UNAVAILABLE,
	    "DNZEMW007E 任务服务不可用。"},
		{BAD_HOST_OID,									              
		"DNZEMW008E 找不到 OID 为 {0} 的主机。"},
		{SESSION_KEY_ERROR,								              
		"DNZEMW009E 创建会话密钥时出错。"},
		{HOST_EDIT_PACKING_PROBLEM,								      
		"DNZEMW010E 压缩用于虚拟化主机编辑的参数时出错：{0} "},
		{ERROR_UPDATING_HOST,								          
		"DNZEMW011E 更新主机 {0} 时出错：{1} "},
		{ERR_SERVER_WAS_NULL,								          
		"DNZEMW012E 服务器为空。"},
		{ERR_NULL_SERVER_ACTIVATION,								  
	    "DNZEMW013E 服务器 {0} 的激活为空。"},
		{ERR_VIRT_SERVER_WAS_NULL,                                    
	    "DNZEMW014E 虚拟服务器为空。"},
		{ERR_NULL_VIRT_SERVER_ACTIVATION,                             
	    "DNZEMW015E 虚拟服务器 {0} 的激活为空。"},
		{ERR_USMI_ADAPTER_INSTANTIATION,                              
	    "DNZEMW016E 实例化 USMi 适配器时出错。找不到 IGroupService，某些功能可能不起作用。"},
		{ERR_ME_SERVICE_UNAVAILABLE,                                  
	    "DNZEMW017E 可管理的元素服务不可用。"},
		{ERR_CREATING_QUERY,                                          
		"DNZEMW018E 创建查询条件时发生了意外错误。"},
		{ WARN_MESSAGE_EXCEPTION_CAUGHT,								
		"DNZEMW019W 在 VSM Web Service 中捕获到 MessageException：{0} "},
		{ERR_GROUP_SERVICE_UNAVAILABLE,                               
	    "DNZEMW020E 组服务不可用。"},
		{ERR_BAD_GROUP,                                               
	    "DNZEMW021E 组 {0} 不存在。"},
		{ERR_NULL_OID_LIST,                                           
	    "DNZEMW022E 对象标识列表为空。"},
		{ERR_VIRTUALIZATION_SERVICE_ERROR, 
		"DNZEMW023E 发生了虚拟化服务错误：{0} "},
		{ERR_NO_VIRTUAL_PROPS, 
		"DNZEMW024E 发生了虚拟化服务错误：{0} "},
		{ERR_DIRECTOR_TASKS_UNAVAILABLE,
		"DNZEMW025E Director 任务服务不可用，某些操作可能不起作用。"},
		{ WARN_BAD_VS_FOR_HOST,
		"DNZEMW026W 检索主机的虚拟服务器时出错：{0}。"},
		{ERR_INVALID_ACTION,                                          
	    "DNZEMW027E 在 IBM Systems Director VMControl 易捷版中，“{0}”是无效的虚拟化操作。"},
		{ERR_SERVER_NOT_FOUND,                                        
	    "DNZEMW029E 找不到服务器 {0}。"},
		{ERR_DIRECTOR_SERVICE_ERROR,                                  
	    "DNZEMW031E Director 虚拟化服务生成了错误：{0} "},
		{ERR_MARSHAL_HOST_JSON,                                       
	    "DNZEMW040E 将主机 {0} 编组为 JSON 时出错。"},
		{ERR_WRITING_HOST_JSON,                                       
	    "DNZEMW041E 将主机 {0} 的 JSON 写入写程序 {1} 时出错。"},
		{ERR_WRITING_HOST_TEXT,                                       
	    "DNZEMW042E 将主机 {0} 的文本写入写程序 {1} 时出错。"},
		{ERR_MARSHAL_HOST_XML,                                        
	    "DNZEMW043E 将主机 {0} 编组为 XML 时出错。"},
		{ERR_WRITING_HOST_XML,                                        
	    "DNZEMW044E 将主机 {0} 的 XML 写入写程序 {1} 时出错。"},
		{ERR_MARSHAL_HOSTS_JSON,                                      
	    "DNZEMW045E 将主机集合编组为 JSON 时出错。"},
		{ERR_MARSHAL_HOSTS_TEXT,                                      
	    "DNZEMW046E 将主机集合编组为文本时出错。"},
		{ERR_MARSHAL_HOSTS_XML,                                       
	    "DNZEMW047E 将主机集合编组为 XML 时出错。"},
		{ERR_MARSHAL_OPERATION_JSON,                                  
	    "DNZEMW049E 将 {0} 的操作编组为 JSON 时出错。"},
		{ERR_MARSHAL_VS_JSON,                                         
	    "DNZEMW063E 将虚拟服务器 {0} 编组为 JSON 时出错。"},
		{ERR_WRITING_VS_JSON,                                         
	    "DNZEMW064E 将虚拟服务器 {0} 的 JSON 写入写程序 {1} 时出错。"},
		{ERR_INVALID_STATE,                                         
	    "DNZEMW065E 状态需要是“运作状态”枚举中的标识。输入状态：[{0}]。"},
		{ERR_MARSHAL_VSS_JSON,                                        
	    "DNZEMW066E 将虚拟服务器集合编组为 JSON 时出错。"},
		{ERR_MARSHAL_VSS_TEXT,                                        
	    "DNZEMW067E 将虚拟服务器集合编组为文本时出错。"},
		{ERR_MARSHAL_VSS_XML,                                        
	    "DNZEMW068E 将虚拟服务器集合编组为 XML 时出错。"},
		{ERR_WRITING_VS_TEXT,                                         
	    "DNZEMW069E 将虚拟服务器 {0} 的文本写入写程序 {1} 时出错。"},
		{ERR_MARSHAL_VS_XML,                                          
	    "DNZEMW070E 将虚拟服务器 {0} 编组为 XML 时出错。"},
		{ERR_NULL_MEDIA_TYPE,                                         
	    "DNZEMW072E 介质类型为空。"},
		{ERROR_CREATING_RESOURCE_REPRESENTATION,                      
	    "DNZEMW076E 创建 {0}  {1} 表示时出错：{2} "},
		{ERR_CREATING_VS_WRITE_REP,                                   
	    "DNZEMW078E 创建虚拟服务器 {0} 表示时出错：{1} "},
		{ERR_EXCEPTION_THROWN,                                        
	    "DNZEMW085E 抛出了异常：{0} "},
		{ MSG_NEW_DELETE_VS_JOB_STARTED,                
	    "DNZEMW098I 新的“删除虚拟服务器”作业 [{0}] 已启动。\n 请参阅以下 URI 以了解状态：{1} "},
		{ NO_NAME_CREATE_VS,                                     
	    "DNZEMW099E 必须指定“name”属性才能创建虚拟服务器。"},
		{NO_VS_IN_HOST,                                               
	    "DNZEMW100E 主机中没有虚拟服务器：{0} "},
		{LAST_VS_CREATION_ON_HOST,                           
	    "DNZEMW101I 上一次为服务器 {0} 创建的 VS 激活为：{1} "},
		{ERR_NULL_VA,                                                 
	    "DNZEMW102E 虚拟服务器为空。"},
		{ERR_NULL_TARGET_HOST,                                        
	    "DNZEMW103E 目标主机为空。"},
		{VS_CREATE_PACKING_PROBLEM,
	    "DNZEMW104E 压缩用于创建虚拟服务器的参数时出错：{0} "},
		{ERR_CREATE_VS,
	    "DNZEMW105E 在 {0} 中创建虚拟服务器时出错：{1} "},
		{ERR_NULL_VA_OID,                                  
	    "DNZEMW106E 虚拟服务器 OID 为空。"},
		{VS_OID_NOT_FOUND,                                  
	    "DNZEMW107E 找不到 OID 为 {0} 的虚拟服务器。"},
		{ERR_NO_CACHING_SUPPORT,                                  
	    "DNZEMW108E 不支持对此任务进行高速缓存：{0} "},
		{ERR_UPDATING_VS,                                  
	    "DNZEMW109E 更新虚拟服务器 {0} 时出错：{1} "},
		{ERR_UNSUPPORTED_STATE,                                  
	    "DNZEMW110E 状态标识 {0} 不受支持。允许的状态过渡仅包括“已启动”(8) 和“已停止”(5)。"},
		{VS_DELETE_PACKING_PROBLEM,								  
	    "DNZEMW111E 压缩用于删除虚拟服务器的参数时出错：{0} "},
		{WARN_EMPTY_PROP,								  
	    "DNZEMW113W 在标识为 {1} 的参数 [{0}] 中检测到无名称的属性或空属性：[{2}]"},
		{DELETE_VS_CREATION,								  
	    "DNZEMW114E 正在主机 {1} 上创建服务器 {0}。可以在以下位置找到它的创建状态：{2}。已删除虚拟服务器。"},
		{ NEW_UPDATE_HOST_JOB_STARTED,           
		"DNZEMW115I 已启动用于更新主机的新的作业激活。\n 请参阅以下 URI 以了解作业状态：{0} "},
		{ NEW_CREATE_VS_JOB_STARTED,               
		"DNZEMW116I 新的“创建虚拟服务器”作业 [{0}] 已启动。\n 请参阅以下 URI 以了解状态：{1} "},
		{ UPDATE_VS_JOB_ALREADY_STARTED,           
		"DNZEMW117I 已启动用于更新此虚拟服务器的作业激活。\n 请参阅以下 URI 以了解作业激活状态：{0} "},
		
		{ ERROR_NOT_A_JSON_CONNETION,
		"DNZEMW119E 所给定的 JSON 字符串不是一个“连接”：{0} "},
		{ ERROR_NOT_A_VALID_PORT,
		"DNZEMW120E 所给定的连接端口无效：{0} "},
		{ ERROR_PARSING_JSON_STRING,
		"DNZEMW121E 解析 JSON 字符串时出错：{0} "},
		{ ERROR_WRITING_JSON_OBJECT,
		"DNZEMW122E 为对象写入 JSON 字符串“{0}”时出错：{1} "},
		{ ERROR_CONNECTION_NOT_FOUND, 
		"DNZEMW123E 找不到连接“{0}”。"},
		
		{ SUCCESS, 
		"DNZEMW123I 成功"},
		{ ERROR_VALIDATION_MISSING_FIELD, 
		"DNZEMW124E 缺少必需参数“{0}”。"},
		{ ERROR_VALIDATION_HOST_NOT_FOUND, 
		"DNZEMW125E 找不到主机“{0}”。"},
		
		{ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE,
		"DNZEMW126E 该服务只能更新虚拟服务器的状态或属性，但不能同时更新状态和属性。指定了新的状态和属性。"},
		{ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED,
		"DNZEMW127E 不允许虚拟服务器电源状态更改请求。有效状态为 8（已启动）和 5（已停止），所请求的状态为：“{0}”。"},
		{SUCCESS_POWERING_ON_VS,
		"DNZEMW128I 正在打开虚拟服务器的电源：“{0}”。"},
		{SUCCESS_POWERING_OFF_VS,
		"DNZEMW129I 正在关闭虚拟服务器的电源：“{0}”。"},
		{SUCCESS_RESTARTING_VS,
		"DNZEMW130I 正在重新启动虚拟服务器：“{0}”。"},
		{SUCCESS_POWER_ON_ALL_VS,
		"DNZEMW131I 正在打开主机中所有虚拟服务器的电源：“{0}”。"},
		{ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON,
		"DNZEMW131E 无法重新启动未“打开”的虚拟服务器。当前状态为：“{0}”。"},
		{SUCCESS_POWER_OFF_ALL_VS,
		"DNZEMW132I 正在关闭主机中所有虚拟服务器的电源：“{0}”。"},
		{ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON,
		"DNZEMW132E 无法关闭未“打开”的虚拟服务器的电源。当前状态为：“{0}”。"},
		{SUCCESS_SUSPEND_ALL_VS,
		"DNZEMW133I 正在暂挂主机中的所有虚拟服务器：“{0}”。"},
		{ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF,
		"DNZEMW133E 无法打开未“关闭”的虚拟服务器的电源。当前状态为：“{0}”。"},
		{SUCCESS_RESUME_ALL_VS,
		"DNZEMW134I 正在恢复主机中的所有虚拟服务器：“{0}”。"},
		{ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL,
		"DNZEMW134E 数据模型中不包括服务器“{0}”。"},
		{ERROR_INITIALIZING_POWER_MANAGEMENT_TASK,
		"DNZEMW135E 初始化服务器“{0}”的电源管理任务时出错。错误：{1} "},
		{ RESOURCE_OID_NULL,
		  "DNZEMW136I 资源 {0} OID 为空。未打印此资源的 URI。"},
		{ ERR_TASK_NOT_FOUND,
		  "DNZEMW138E 任务不可用：{0}。"},
		{ MSG_REPLACE_VERSION_JOB_NUMBER_STARTED,
		"DNZEMW137I 新的“替换版本”作业 [{0}] 已启动。\n 请参阅以下 URI 以了解状态：{1} "},
		{ ERR_PACKING_REPLACE_VERSION_PARAMS,
		  "DNZEMW139E 压缩用于替换为版本 {0} 的参数时发生了问题。"},
		{ ERR_INVALID_OID, 
			"DNZEMW140E “{0}”包含无效的 OID：“{1}”"},{ ERR_INVALID_VA,
			  "DNZEMW141E 作为替代的虚拟设备需要是有效 OID。输入替代虚拟设备：[{0}]。"},
			};
    
/**
 * Returns the same array on every call without copying it. ListResourceBundle calls this once, at
 * the first key lookup, and copies the pairs into its own map, so later lookups do not reread the
 * array. Each row must be a two-element array whose first element is a String key: the key is cast
 * to String, and a null key or value throws NullPointerException during that load.
 */
public Object[][] getContents() {
	return CONTENTS;
	}
}
