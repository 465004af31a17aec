/*
 * Provides the Korean text for the VSM web service messages as a ListResourceBundle, so the
 * standard ResourceBundle lookup can find it for a Korean locale. Each public String constant is a
 * lookup key whose value is its own name. The private CONTENTS table pairs each key with a Korean
 * string, and getContents hands that table to ListResourceBundle, which reads it when it builds
 * its key map. Many values hold numbered placeholders such as {0} and {1} in
 * java.text.MessageFormat pattern syntax. A caller that formats one of those values must pass its
 * arguments in the order the numbers give.
 */
package com.ibm.vmcontrol.ws.vsm.localization;

import java.util.ListResourceBundle;

/**
 * An extension of the ListResourceBundle that is designed to contain our VSM
 * messages. This class holds the Korean translations of those messages.
 * 
 */
public class Messages_ko extends ListResourceBundle {
	// +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	// ++++++++++++++++++++++++++++++++ FIELDS ++++++++++++++++++++++++++++++
	/* Public */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM (C) COPYRIGHT 2007, 2008 All Rights Reserved. "
			+ "US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Holds the fully qualified name of this class as a string literal, so moving or renaming the
	 * class means editing this value by hand.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.vsm.localization.Messages_ko";

	/**
	 * The string value, not the Java field name, is what ResourceBundle.getString matches.
	 * Changing a value therefore changes the key that callers must pass, and its CONTENTS row must
	 * carry the same new key. CONTENTS lists its rows in the order the constants are declared
	 * here, but the order has no effect on lookup.
	 */
	public static final String CREATING = "CREATING";
	public static final String LIST_CUSTOM_CREATE_VS_PROPERTIES = "LIST_CUSTOM_CREATE_VS_PROPERTIES";
	public static final String LIST_CUSTOM_EDIT_VS_PROPERTIES = "LIST_CUSTOM_EDIT_VS_PROPERTIES";
	public static final String LIST_CUSTOM_EDIT_HOST_PROPERTIES = "LIST_CUSTOM_EDIT_HOST_PROPERTIES";
	/**
	 * The Korean value for this key shows the host OID through its single {0} placeholder, inside
	 * square brackets. The two edit-properties keys that follow use the same shape for a virtual
	 * server OID and a host OID.
	 */
	public static final String CUSTOM_CREATE_VS_PROPERTIES = "CUSTOM_CREATE_VS_PROPERTIES";
	public static final String CUSTOM_EDIT_VS_PROPERTIES = "CUSTOM_EDIT_VS_PROPERTIES";
	public static final String CUSTOM_EDIT_HOST_PROPERTIES = "CUSTOM_EDIT_HOST_PROPERTIES";
	public static final String VS_STATUS = "VS_STATUS";
	/**
	 * Its value has no message code and breaks over two lines with an embedded \n. The one
	 * argument {0} is the URI where the job activation status can be read.
	 */
	public static final String NEW_UPDATE_VS_JOB_STARTED = "NEW_UPDATE_VS_JOB_STARTED";
	public static final String CREATE_VS_CUSTOMIZATION = "CREATE_VS_CUSTOMIZATION";
	public static final String UPDATE_VS_CUSTOMIZATION = "UPDATE_VS_CUSTOMIZATION";
	public static final String UPDATE_HOST_CUSTOMIZATION = "UPDATE_HOST_CUSTOMIZATION";
	public static final String CAPABILITIES_DESCRIPTION = "CAPABILITIES_DESCRIPTION";
	public static final String CAPABILITIES_LABEL = "CAPABILITIES_LABEL";
	public static final String ADD_DISK_SIZE = "ADD_DISK_SIZE";
	public static final String ADD_DISK_NAME = "ADD_DISK_NAME";
	public static final String ADD_DISK_CONTAINER = "ADD_DISK_CONTAINER";
	public static final String LOGGER_INIT_FAILED = "LOGGER_INIT_FAILED";

	/**
	 * Error messages
	 * */
	public static final String SERVER_NOT_FOUND = "SERVER_NOT_FOUND";
	/**
	 * This value has no placeholder, so it formats the same whatever arguments are passed. The
	 * same holds for NULL_HOST_OID, TASK_SERVICE_UNAVAILABLE and SESSION_KEY_ERROR.
	 */
	public static final String DATA_MODEL_ERRORS = "DATA_MODEL_ERRORS";
	public static final String NULL_HOST_OID = "NULL_HOST_OID";
	public static final String TASK_SERVICE_UNAVAILABLE = "TASK_SERVICE_UNAVAILABLE";
	public static final String BAD_HOST_OID = "BAD_HOST_OID";
	public static final String SESSION_KEY_ERROR = "SESSION_KEY_ERROR";
	public static final String HOST_EDIT_PACKING_PROBLEM = "HOST_EDIT_PACKING_PROBLEM";
	/**
	 * Takes two arguments: {0} is the host and {1} is the error text. For example, the arguments
	 * "h1" and "timeout" put h1 before the word for host and timeout after the colon.
	 */
	public static final String ERROR_UPDATING_HOST = "ERROR_UPDATING_HOST";
	public static final String ERR_SERVER_WAS_NULL = "ERR_SERVER_WAS_NULL";
	public static final String ERR_NULL_SERVER_ACTIVATION = "ERR_NULL_SERVER_ACTIVATION";
	public static final String ERR_VIRT_SERVER_WAS_NULL = "ERR_VIRT_SERVER_WAS_NULL";
	public static final String ERR_NULL_VIRT_SERVER_ACTIVATION = "ERR_NULL_VIRT_SERVER_ACTIVATION";
	/**
	 * A fixed sentence with no arguments. It names IGroupService literally in the Korean text, so
	 * renaming that interface would leave this message out of step.
	 */
	public static final String ERR_USMI_ADAPTER_INSTANTIATION = "ERR_USMI_ADAPTER_INSTANTIATION";
	public static final String ERR_ME_SERVICE_UNAVAILABLE = "ERR_ME_SERVICE_UNAVAILABLE";
	public static final String ERR_CREATING_QUERY = "ERR_CREATING_QUERY";
	/**
	 * {0} receives the detail of a MessageException. The word MessageException stays in Latin
	 * letters inside the Korean sentence.
	 */
	public static final String WARN_MESSAGE_EXCEPTION_CAUGHT = "WARN_MESSAGE_EXCEPTION_CAUGHT";
	public static final String ERR_GROUP_SERVICE_UNAVAILABLE = "ERR_GROUP_SERVICE_UNAVAILABLE";
	public static final String ERR_BAD_GROUP = "ERR_BAD_GROUP";
	public static final String ERR_NULL_OID_LIST = "ERR_NULL_OID_LIST";
	public static final String ERR_VIRTUALIZATION_SERVICE_ERROR = "ERR_VIRTUALIZATION_SERVICE_ERROR";
	public static final String ERR_NO_VIRTUAL_PROPS = "ERR_NO_VIRTUAL_PROPS";
	public static final String ERR_DIRECTOR_TASKS_UNAVAILABLE = "ERR_DIRECTOR_TASKS_UNAVAILABLE";
	public static final String WARN_BAD_VS_FOR_HOST = "WARN_BAD_VS_FOR_HOST";
	/**
	 * The escaped double quotes around {0} pass through MessageFormat unchanged, because only the
	 * single quote is special in its patterns. An apostrophe added to any value here would hide
	 * text or placeholders after it.
	 */
	public static final String ERR_INVALID_ACTION = "ERR_INVALID_ACTION";
	public static final String ERR_SERVER_NOT_FOUND = "ERR_SERVER_NOT_FOUND";
	public static final String ERR_DIRECTOR_SERVICE_ERROR = "ERR_DIRECTOR_SERVICE_ERROR";
	
	// Host JSON and text marshaling errors
	public static final String ERR_MARSHAL_HOST_JSON = "ERR_MARSHAL_HOST_JSON";
	/**
	 * This value and the other writing-error keys below (host XML and text, virtual server JSON
	 * and text) share one shape. {0} is the host or virtual server and {1} is the writer being
	 * written to.
	 */
	public static final String ERR_WRITING_HOST_JSON = "ERR_WRITING_HOST_JSON";
	public static final String ERR_WRITING_HOST_TEXT = "ERR_WRITING_HOST_TEXT";
	// XML marshaling errors
	public static final String ERR_MARSHAL_HOST_XML =  "ERR_MARSHAL_HOST_XML";
	public static final String ERR_WRITING_HOST_XML = "ERR_WRITING_HOST_XML";
	// Host collection and operation marshaling errors
	public static final String ERR_MARSHAL_HOSTS_JSON =  "ERR_MARSHAL_HOSTS_JSON";
	/**
	 * The host collection marshaling keys take no arguments. Each value differs only in the target
	 * format: JSON, text or XML.
	 */
	public static final String ERR_MARSHAL_HOSTS_TEXT =  "ERR_MARSHAL_HOSTS_TEXT";
	public static final String ERR_MARSHAL_HOSTS_XML =  "ERR_MARSHAL_HOSTS_XML";
	public static final String ERR_MARSHAL_OPERATION_JSON =  "ERR_MARSHAL_OPERATION_JSON";
	// VS JSON marshaling errors
	public static final String ERR_MARSHAL_VS_JSON = "ERR_MARSHAL_VS_JSON";
	public static final String ERR_WRITING_VS_JSON = "ERR_WRITING_VS_JSON";
	/**
	 * {0} is the rejected state input, printed inside square brackets after the sentence saying
	 * the state must be an ID from the operation state enumeration.
	 */
	public static final String ERR_INVALID_STATE = "ERR_INVALID_STATE";
	// VSS marshaling errors
	public static final String ERR_MARSHAL_VSS_JSON =  "ERR_MARSHAL_VSS_JSON";
	/**
	 * Like the host collection keys, these virtual server collection keys take no arguments and
	 * differ only in the named output format.
	 */
	public static final String ERR_MARSHAL_VSS_TEXT =  "ERR_MARSHAL_VSS_TEXT";
	public static final String ERR_MARSHAL_VSS_XML =  "ERR_MARSHAL_VSS_XML";
	public static final String ERR_WRITING_VS_TEXT = "ERR_WRITING_VS_TEXT";
	public static final String ERR_MARSHAL_VS_XML = "ERR_MARSHAL_VS_XML";
	public static final String ERR_NULL_MEDIA_TYPE =  "ERR_NULL_MEDIA_TYPE";
	/**
	 * This is the only marshaling-group value with three arguments, {0}, {1} and {2}. The third
	 * argument is the error text after the colon. Its value has two spaces between {0} and {1}.
	 */
	public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION";
	/**
	 * Takes two arguments, the virtual server {0} and the error text {1}.
	 */
	public static final String ERR_CREATING_VS_WRITE_REP = "ERR_CREATING_VS_WRITE_REP";
	// Generic error
	public static final String ERR_EXCEPTION_THROWN = "ERR_EXCEPTION_THROWN";

	// Virtual server task messages
	public static final String MSG_NEW_DELETE_VS_JOB_STARTED = "MSG_NEW_DELETE_VS_JOB_STARTED";
	/**
	 * The quoted word "name" stays in English inside the Korean text because it is the literal
	 * property name that a create request must supply.
	 */
	public static final String NO_NAME_CREATE_VS = "NO_NAME_CREATE_VS";
	public static final String NO_VS_IN_HOST = "NO_VS_IN_HOST";
	/**
	 * An informational message with two arguments: {0} is the server and {1} is its last create
	 * activation.
	 */
	public static final String LAST_VS_CREATION_ON_HOST = "LAST_VS_CREATION_ON_HOST";
	public static final String ERR_NULL_VA = "ERR_NULL_VA";
	public static final String ERR_NULL_TARGET_HOST = "ERR_NULL_TARGET_HOST";
	public static final String VS_CREATE_PACKING_PROBLEM = "VS_CREATE_PACKING_PROBLEM";
	public static final String ERR_CREATE_VS = "ERR_CREATE_VS";
	public static final String ERR_NULL_VA_OID = "ERR_NULL_VA_OID";
	public static final String VS_OID_NOT_FOUND = "VS_OID_NOT_FOUND";
	public static final String ERR_NO_CACHING_SUPPORT = "ERR_NO_CACHING_SUPPORT";
	public static final String ERR_UPDATING_VS = "ERR_UPDATING_VS";
	/**
	 * Its value explains the rejection itself: only the state IDs 8 (started) and 5 (stopped) are
	 * allowed as transitions. {0} is the state ID that was requested.
	 */
	public static final String ERR_UNSUPPORTED_STATE = "ERR_UNSUPPORTED_STATE";
	public static final String VS_DELETE_PACKING_PROBLEM = "VS_DELETE_PACKING_PROBLEM";
    /**
     * Three arguments that the Korean text shows out of numeric order: {1} is the ID, {0} is the
     * parameter, and {2} is the property. Callers must still pass them in index order 0, 1, 2.
     */
    public static final String WARN_EMPTY_PROP = "WARN_EMPTY_PROP";
    /**
     * Takes three arguments: {0} is the server being created, {1} is the host, and {2} is where
     * the creation status can be found. The text then says the virtual server was deleted.
     */
    public static final String DELETE_VS_CREATION = "DELETE_VS_CREATION";
    /**
     * Its value starts with a message code, unlike NEW_UPDATE_VS_JOB_STARTED. It keeps the same
     * embedded \n before the {0} status URI.
     */
    public static final String NEW_UPDATE_HOST_JOB_STARTED = "NEW_UPDATE_HOST_JOB_STARTED";
    public static final String NEW_CREATE_VS_JOB_STARTED = "NEW_CREATE_VS_JOB_STARTED";
    /**
     * {0} is the URI of the activation that has already started. The value tells the reader to
     * check that activation rather than saying a new one began.
     */
    public static final String UPDATE_VS_JOB_ALREADY_STARTED = "UPDATE_VS_JOB_ALREADY_STARTED";
    
    // JSON Messages
    public static final String ERROR_NOT_A_JSON_CONNETION = "ERROR_NOT_A_JSON_CONNETION";
    /**
     * {0} is the connection port value that was rejected. ERROR_NOT_A_JSON_CONNETION above,
     * spelled as it stands, also takes one argument: the supplied JSON string.
     */
    public static final String ERROR_NOT_A_VALID_PORT = "ERROR_NOT_A_VALID_PORT";
    public static final String ERROR_PARSING_JSON_STRING = "ERROR_PARSING_JSON_STRING";
    public static final String ERROR_WRITING_JSON_OBJECT = "ERROR_WRITING_JSON_OBJECT";
    public static final String ERROR_CONNECTION_NOT_FOUND = "ERROR_CONNECTION_NOT_FOUND";
    /**
     * The value keeps the word SUCCESS in English after its code and has no placeholder. Its code
     * number matches that of ERROR_CONNECTION_NOT_FOUND, and only the last letter tells the two
     * apart.
     */
    public static final String SUCCESS = "SUCCESS";
    /**
     * The missing required parameter's name fills {0} in double quotes. The host-not-found key
     * below uses the same pattern for the host.
     */
    public static final String ERROR_VALIDATION_MISSING_FIELD = "ERROR_VALIDATION_MISSING_FIELD";
	public static final String ERROR_VALIDATION_HOST_NOT_FOUND = "ERROR_VALIDATION_HOST_NOT_FOUND";

    // Virtual Server related messages
    public static final String ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE = "ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE";
    /**
     * Its value repeats the allowed states 8 (started) and 5 (stopped). {0} is the requested state
     * in double quotes.
     */
    public static final String ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED = "ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED";
    /**
     * The three single-server power messages each take one argument, the server in double quotes,
     * for the power-on, power-off and restart cases.
     */
    public static final String SUCCESS_POWERING_ON_VS = "SUCCESS_POWERING_ON_VS";
    public static final String SUCCESS_POWERING_OFF_VS = "SUCCESS_POWERING_OFF_VS";
    public static final String SUCCESS_RESTARTING_VS = "SUCCESS_RESTARTING_VS";
    
    // Power Management Related Messages
    public static final String SUCCESS_POWER_ON_ALL_VS = "SUCCESS_POWER_ON_ALL_VS";
    /**
     * In this group, each success message takes the host as {0}. Each error message, this one
     * included, takes the server's current state as {0} and names the state that was required (ON
     * or OFF) in literal quotes.
     */
    public static final String ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON";
    public static final String SUCCESS_POWER_OFF_ALL_VS = "SUCCESS_POWER_OFF_ALL_VS";
    public static final String ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON = "ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON";
    public static final String SUCCESS_SUSPEND_ALL_VS = "SUCCESS_SUSPEND_ALL_VS";
    public static final String ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF = "ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF";
    public static final String SUCCESS_RESUME_ALL_VS = "SUCCESS_RESUME_ALL_VS";
    /**
     * {0} is the server that was not found in the data model.
     */
    public static final String ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL = "ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL";
    /**
     * Takes two arguments: {0} is the server and {1} is the error text after the word for error.
     */
    public static final String ERROR_INITIALIZING_POWER_MANAGEMENT_TASK = "ERROR_INITIALIZING_POWER_MANAGEMENT_TASK";
    
    /**
     * An informational message, not an error. {0} names the resource kind whose OID was null, and
     * the text says that resource's URI was not printed.
     */
    public static final String RESOURCE_OID_NULL = "RESOURCE_OID_NULL";
    
    /**
     * Like the other job-started messages, it puts the job {0} in brackets on the first line and
     * the status URI {1} after an embedded \n.
     */
    public static final String MSG_REPLACE_VERSION_JOB_NUMBER_STARTED = "MSG_REPLACE_VERSION_JOB_NUMBER_STARTED";
    public static final String ERR_TASK_NOT_FOUND = "ERR_TASK_NOT_FOUND";
    /**
     * {0} is the detail of the problem met while packing parameters for the replace version
     * action.
     */
    public static final String ERR_PACKING_REPLACE_VERSION_PARAMS = "ERR_PACKING_REPLACE_VERSION_PARAMS";
    
    /**
     * Takes two arguments, both in double quotes. {0} is the value said to contain an invalid OID
     * and {1} comes after that sentence.
     */
    public static final String ERR_INVALID_OID = "ERR_INVALID_OID";
    /**
     * {0} is the replacement virtual appliance input, shown in square brackets after the rule that
     * it must be a valid OID.
     */
    public static final String ERR_INVALID_VA = "ERR_INVALID_VA";

	// +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
	// +++++++++++++++++++++++++++ CONTENT +++++++++++++++++++++++++++++++++++

	private static final Object[][] CONTENTS = 
	{
			{ CREATING, "작성 중" },
			{ LIST_CUSTOM_CREATE_VS_PROPERTIES, "이 호스트에서 새 가상 서버를 작성하기 위한 사용자 정의 등록정보를 나열합니다." },
			{ LIST_CUSTOM_EDIT_VS_PROPERTIES, "이 가상 서버를 갱신하기 위한 사용자 정의 등록정보를 나열합니다." },
			{ LIST_CUSTOM_EDIT_HOST_PROPERTIES, "이 호스트를 갱신하기 위한 사용자 정의 등록정보를 나열합니다." },
			{ CUSTOM_CREATE_VS_PROPERTIES, "OID가 [{0}]인 호스트에서 새 가상 서버를 작성하기 위한 사용자 정의 가능한 가상화 등록정보" },
			{ CUSTOM_EDIT_VS_PROPERTIES, "OID가 [{0}]인 가상 서버를 갱신하기 위한 사용자 정의 가능한 가상화 등록정보" },
			{ CUSTOM_EDIT_HOST_PROPERTIES, "OID가 [{0}]인 호스트를 갱신하기 위한 사용자 정의 가능한 가상화 등록정보" },
			{ VS_STATUS, "가상 서버 상태: {0}" },
			{ NEW_UPDATE_VS_JOB_STARTED, "가상 서버를 갱신하기 위한 새 작업 활성화가 시작되었습니다.\n작업 활성화 상태에 대해서는 다음 URI를 참조하십시오: {0}" },
			{ CREATE_VS_CUSTOMIZATION, "새 가상 서버에 대한 사용자 정의입니다." },
			{ UPDATE_VS_CUSTOMIZATION, "가상 서버 편집을 위한 사용자 정의입니다." },
			{ UPDATE_HOST_CUSTOMIZATION, "호스트 편집을 위한 사용자 정의입니다." },
			{ CAPABILITIES_DESCRIPTION, "GET /vsm/capabilities/{resource}/{action}을 통해 가져온 성능" },
			{ CAPABILITIES_LABEL, "웹 서비스 성능" },
			{ ADD_DISK_SIZE, "새 가상 디스크의 원하는 크기입니다." },
			{ ADD_DISK_NAME, "작성할 가상 디스크의 이름입니다." },
			{ ADD_DISK_CONTAINER,"새 가상 디스크를 만드는 데 사용할 스토리지 컨테이너입니다." },
			{ LOGGER_INIT_FAILED, "DNZEMW003E {0} 로거 초기화가 실패했습니다." },
			{ SERVER_NOT_FOUND, "DNZEMW004E 서버를 찾을 수 없습니다: {0}." },
			{ DATA_MODEL_ERRORS, "DNZEMW005E USMi 데이터 모델에서 호스트를 검색하는 동안 문제가 발생했습니다." },
			{ NULL_HOST_OID, "DNZEMW006E 호스트 OID가 널(null)입니다." },
			{ TASK_SERVICE_UNAVAILABLE, "DNZEMW007E 태스크 서비스를 사용할 수 없습니다." },
			{ BAD_HOST_OID, "DNZEMW008E OID가 {0}인 호스트를 찾을 수 없습니다." },
			{ SESSION_KEY_ERROR, "DNZEMW009E 세션 키를 작성하는 동안 오류가 발생했습니다." },
			{ HOST_EDIT_PACKING_PROBLEM, "DNZEMW010E 가상화 호스트 편집에 대한 매개변수를 압축하는 동안 오류 발생: {0} " },
			{ ERROR_UPDATING_HOST, "DNZEMW011E {0} 호스트를 갱신하는 동안 오류 발생: {1} " },
			{ ERR_SERVER_WAS_NULL, "DNZEMW012E 서버가 널(null)입니다." },
			{ ERR_NULL_SERVER_ACTIVATION, "DNZEMW013E {0} 서버에 대한 활성화가 널(null)입니다." },
			{ ERR_VIRT_SERVER_WAS_NULL, "DNZEMW014E 가상 서버가 널(null)입니다." },
			{ ERR_NULL_VIRT_SERVER_ACTIVATION, "DNZEMW015E {0} 가상 서버에 대한 활성화가 널(null)입니다." },
			{ ERR_USMI_ADAPTER_INSTANTIATION, "DNZEMW016E USMi 어댑터를 인스턴스화하는 동안 오류가 발생했습니다. IGroupService를 찾을 수 없습니다. 일부 기능이 작동하지 않을 수 있습니다." },
			{ ERR_ME_SERVICE_UNAVAILABLE, "DNZEMW017E 관리 가능한 요소 서비스를 사용할 수 없습니다." },
			{ ERR_CREATING_QUERY, "DNZEMW018E 쿼리 기준을 작성하는 동안 예기치 않은 오류가 발생했습니다." },
			{ WARN_MESSAGE_EXCEPTION_CAUGHT, "DNZEMW019W VSM 웹 서비스에서 MessageException 발생: {0} " },
			{ ERR_GROUP_SERVICE_UNAVAILABLE, "DNZEMW020E 그룹 서비스를 사용할 수 없습니다." },
			{ ERR_BAD_GROUP, "DNZEMW021E {0} 그룹이 존재하지 않습니다." },
			{ ERR_NULL_OID_LIST, "DNZEMW022E 오브젝트 ID 목록이 널(null)입니다." },
			{ ERR_VIRTUALIZATION_SERVICE_ERROR, "DNZEMW023E 가상화 서비스 오류 발생: {0} " },
			{ ERR_NO_VIRTUAL_PROPS, "DNZEMW024E 가상화 서비스 오류 발생: {0} " },
			{ ERR_DIRECTOR_TASKS_UNAVAILABLE, "DNZEMW025E Director 태스크 서비스를 사용할 수 없습니다. 일부 조작이 작동하지 않을 수 있습니다." },
			{ WARN_BAD_VS_FOR_HOST, "DNZEMW026W {0} 호스트에 대한 가상 서버를 검색하는 동안 오류가 발생했습니다." },
			{ ERR_INVALID_ACTION, "DNZEMW027E \"{0}\"은(는) IBM Systems Director VMControl Express Edition에서 유효한 가상화 조작이 아닙니다." }, 
			{ ERR_SERVER_NOT_FOUND, "DNZEMW029E {0} 서버를 찾을 수 없습니다." }, 
			{ ERR_DIRECTOR_SERVICE_ERROR, "DNZEMW031E Director 가상화 서비스에서 오류 발생: {0} " }, 
			{ ERR_MARSHAL_HOST_JSON, "DNZEMW040E {0} 호스트를 JSON으로 마샬링하는 동안 오류가 발생했습니다." }, 
			{ ERR_WRITING_HOST_JSON, "DNZEMW041E {0} 호스트의 JSON을 {1} 기록기에 쓰는 동안 오류가 발생했습니다." }, 
			{ ERR_WRITING_HOST_TEXT, "DNZEMW042E {0} 호스트의 텍스트를 {1} 기록기에 쓰는 동안 오류가 발생했습니다." }, 
			{ ERR_MARSHAL_HOST_XML, "DNZEMW043E {0} 호스트를 XML로 마샬링하는 동안 오류가 발생했습니다." }, 
			{ ERR_WRITING_HOST_XML, "DNZEMW044E {0} 호스트의 XML을 {1} 기록기에 쓰는 동안 오류가 발생했습니다." }, 
			{ ERR_MARSHAL_HOSTS_JSON, "DNZEMW045E 호스트 콜렉션을 JSON으로 마샬링하는 동안 오류가 발생했습니다." }, 
			{ ERR_MARSHAL_HOSTS_TEXT, "DNZEMW046E 호스트 콜렉션을 텍스트로 마샬링하는 동안 오류가 발생했습니다." }, 
			{ ERR_MARSHAL_HOSTS_XML, "DNZEMW047E 호스트 콜렉션을 XML로 마샬링하는 동안 오류가 발생했습니다." }, 
			{ ERR_MARSHAL_OPERATION_JSON, "DNZEMW049E {0}에 대한 조작을 JSON으로 마샬링하는 동안 오류가 발생했습니다."}, 
			{ ERR_MARSHAL_VS_JSON, "DNZEMW063E {0} 가상 서버를 JSON으로 마샬링하는 동안 오류가 발생했습니다."}, 
			{ ERR_WRITING_VS_JSON, "DNZEMW064E {0} 가상 서버의 JSON을 {1} 기록기에 쓰는 동안 오류가 발생했습니다." }, 
			{ ERR_INVALID_STATE, "DNZEMW065E 상태가 조작 상태 열거의 ID가 되어야 합니다. 입력 상태는 [{0}]입니다." },
			{ ERR_MARSHAL_VSS_JSON, "DNZEMW066E 가상 서버 콜렉션을 JSON으로 마샬링하는 동안 오류가 발생했습니다." }, 
			{ ERR_MARSHAL_VSS_TEXT, "DNZEMW067E 가상 서버 콜렉션을 텍스트로 마샬링하는 동안 오류가 발생했습니다." }, 
			{ ERR_MARSHAL_VSS_XML, "DNZEMW068E 가상 서버 콜렉션을 XML로 마샬링하는 동안 오류가 발생했습니다." }, 
			{ ERR_WRITING_VS_TEXT, "DNZEMW069E {0} 가상 서버의 텍스트를 {1} 기록기에 쓰는 동안 오류가 발생했습니다." }, 
			{ ERR_MARSHAL_VS_XML, "DNZEMW070E {0} 가상 서버를 XML로 마샬링하는 동안 오류가 발생했습니다." }, 
			{ ERR_NULL_MEDIA_TYPE, "DNZEMW072E 매체 유형이 널(null)입니다." }, 
			{ ERROR_CREATING_RESOURCE_REPRESENTATION, "DNZEMW076E {0}  {1} 표시를 작성하는 동안 오류 발생: {2} " }, 
			{ ERR_CREATING_VS_WRITE_REP, "DNZEMW078E {0} 가상 서버 표시를 작성하는 동안 오류 발생: {1} " }, 
			{ ERR_EXCEPTION_THROWN, "DNZEMW085E 예외 발생: {0} " }, 
            { MSG_NEW_DELETE_VS_JOB_STARTED, "DNZEMW098I 새 \"가상 서버 삭제\" 작업 [{0}]이(가) 시작되었습니다.\n상태에 대해서는 다음 URI를 참조하십시오: {1} " }, 
            { NO_NAME_CREATE_VS, "DNZEMW099E 가상 서버를 작성하려면 \"name\" 등록정보를 지정해야 합니다." }, 
            { NO_VS_IN_HOST, "DNZEMW100E {0} 호스트에 가상 서버가 없습니다." }, 
            { LAST_VS_CREATION_ON_HOST, "DNZEMW101I {0} 서버에 대한 마지막 작성 VS 활성화가 {1}입니다." }, 
            { ERR_NULL_VA, "DNZEMW102E 가상 서버가 널(null)입니다." }, 
            { ERR_NULL_TARGET_HOST, "DNZEMW103E 대상 호스트가 널(null)입니다." }, 
            { VS_CREATE_PACKING_PROBLEM, "DNZEMW104E 가상 서버 작성에 대한 매개변수를 팩하는 동안 오류 발생: {0} " }, 
            { ERR_CREATE_VS, "DNZEMW105E {0}에서 가상 서버를 작성하는 동안 오류 발생: {1} " }, 
            { ERR_NULL_VA_OID, "DNZEMW106E 가상 서버 OID가 널(null)입니다." }, 
            { VS_OID_NOT_FOUND, "DNZEMW107E OID가 {0}인 가상 서버를 찾을 수 없습니다." }, 
            { ERR_NO_CACHING_SUPPORT, "DNZEMW108E 이 태스크 {0}을(를) 캐싱하기 위한 지원이 없습니다." }, 
            { ERR_UPDATING_VS, "DNZEMW109E {0} 가상 서버를 갱신하는 동안 오류 발생: {1} " }, 
            { ERR_UNSUPPORTED_STATE, "DNZEMW110E {0} 상태 ID는 지원되지 않습니다. 허용되는 상태 전환은 시작됨(8) 및 정지됨(5) 뿐입니다." }, 
            { VS_DELETE_PACKING_PROBLEM, "DNZEMW111E 가상 서버 삭제에 대한 매개변수를 팩하는 동안 오류 발생: {0} " },
            { WARN_EMPTY_PROP, "DNZEMW113W ID가 [{1}인 [{0}] 매개변수에서 이름이 없거나 빈 등록정보가 감지되었습니다. 등록정보: [{2}]" }, 
            { DELETE_VS_CREATION, "DNZEMW114E {1} 호스트에서 {0} 서버가 작성되는 중이었습니다. 작성 상태는 {2}에서 찾을 수 있습니다. 가상 서버가 삭제되었습니다." }, 
            { NEW_UPDATE_HOST_JOB_STARTED, "DNZEMW115I 호스트를 갱신하기 위한 새 작업 활성화가 시작되었습니다.\n작업 상태에 대해서는 다음 URI를 참조하십시오: {0} " }, 
            { NEW_CREATE_VS_JOB_STARTED, "DNZEMW116I 새 \"가상 서버 작성\" 작업 [{0}]이(가) 시작되었습니다.\n상태에 대해서는 다음 URI를 참조하십시오: {1} " }, 
            { UPDATE_VS_JOB_ALREADY_STARTED, "DNZEMW117I 이 가상 서버를 갱신하기 위한 작업 활성화가 이미 시작되었습니다.\n작업 활성화 상태에 대해서는 다음 URI를 참조하십시오: {0} " }, 
            // JSON Messages  
            {ERROR_NOT_A_JSON_CONNETION, "DNZEMW119E 제공된 JSON 스트링이 \"connection\"이 아님: {0} "},
            {ERROR_NOT_A_VALID_PORT, "DNZEMW120E 제공된 연결 포트가 올바르지 않음: {0} "},
            {ERROR_PARSING_JSON_STRING, "DNZEMW121E JSON 스트링을 구문 분석하는 동안 오류 발생: {0} "},
            {ERROR_WRITING_JSON_OBJECT, "DNZEMW122E 오브젝트에 대한 JSON 스트링 \"{0}\"을(를) 쓰는 동안 오류 발생: {1} "},
            {ERROR_CONNECTION_NOT_FOUND, "DNZEMW123E \"{0}\" 연결을 찾을 수 없습니다."},
            {SUCCESS, "DNZEMW123I SUCCESS"},
            {ERROR_VALIDATION_MISSING_FIELD, "DNZEMW124E \"{0}\" 필수 매개변수가 누락되었습니다."}, 
            {ERROR_VALIDATION_HOST_NOT_FOUND, "DNZEMW125E \"{0}\" 호스트를 찾을 수 없습니다."}, 
            {ERROR_VIRTUAL_SERVER_WITH_STATE_AND_PROPERTIES_CHANGE, "DNZEMW126E 서비스에서는 가상 서버의 상태 또는 등록정보 중 하나만 갱신할 수 있습니다. 새 상태 및 등록정보가 지정되었습니다."}, 
            {ERROR_VIRTUAL_SERVER_STATE_CHANGE_NOT_ALLOWED, "DNZEMW127E 가상 서버 전원 상태 변경 요청은 허용되지 않습니다. 유효한 상태는 8(시작됨) 및 5(정지됨)이고 요청된 상태는 \"{0}\"입니다."}, 
            {SUCCESS_POWERING_ON_VS, "DNZEMW128I 가상 서버의 전원을 켜는 중입니다: \"{0}\"."}, 
            {SUCCESS_POWERING_OFF_VS, "DNZEMW129I 가상 서버의 전원을 끄는 중입니다: \"{0}\"."}, 
            {SUCCESS_RESTARTING_VS, "DNZEMW130I 가상 서버를 재시작하는 중입니다: \"{0}\"."}, 
            // Power Management Messages
            {SUCCESS_POWER_ON_ALL_VS, "DNZEMW131I 호스트에서 모든 가상 서버의 전원을 켜는 중입니다: \"{0}\"."}, 
            {ERROR_CANNOT_RESTART_A_VS_THAT_IS_NOT_ON, "DNZEMW131E \"ON\"이 아닌 가상 서버를 재시작할 수 없습니다. 현재 상태는 \"{0}\"입니다."}, 
            {SUCCESS_POWER_OFF_ALL_VS, "DNZEMW132I 호스트에서 모든 가상 서버의 전원을 끄는 중입니다: \"{0}\"."}, 
            {ERROR_CANNOT_POWER_OFF_A_VS_THAT_IS_NOT_ON, "DNZEMW132E \"ON\"이 아닌 가상 서버의 전원을 끌 수 없습니다. 현재 상태는 \"{0}\"입니다."}, 
            {SUCCESS_SUSPEND_ALL_VS, "DNZEMW133I 호스트에서 모든 가상 서버를 일시정지하는 중입니다: \"{0}\"."},
            {ERROR_CANNOT_POWER_ON_A_VS_THAT_IS_NOT_OFF, "DNZEMW133E \"OFF\"가 아닌 가상 서버의 전원을 켤 수 없습니다. 현재 상태는 \"{0}\"입니다."}, 
            {SUCCESS_RESUME_ALL_VS, "DNZEMW134I 호스트에서 모든 가상 서버를 재개 중입니다: \"{0}\"."}, 
            {ERROR_SERVER_IS_NOT_IN_THE_DATA_MODEL, "DNZEMW134E \"{0}\" 서버가 데이터 모델에 없습니다."}, 
            {ERROR_INITIALIZING_POWER_MANAGEMENT_TASK, "DNZEMW135E \"{0}\" 서버에 대한 전원 관리 태스크를 초기화하는 동안 오류가 발생했습니다. 오류: {1} "}, 
            
            {RESOURCE_OID_NULL, "DNZEMW136I 자원 {0} OID가 널(null)입니다. 이 자원의 URI가 인쇄되지 않았습니다."},
            
            {MSG_REPLACE_VERSION_JOB_NUMBER_STARTED, "DNZEMW137I 새 \"버전 바꾸기\" 작업 [{0}]이(가) 시작되었습니다.\n상태에 대해서는 다음 URI를 참조하십시오: {1} "}, 
            {ERR_TASK_NOT_FOUND, "DNZEMW138E 태스크를 사용할 수 없습니다: {0}."}, 
            {ERR_PACKING_REPLACE_VERSION_PARAMS, "DNZEMW139E 버전 바꾸기에 대한 매개변수를 팩하는 동안 문제 발생: {0} "}, 
            
            {ERR_INVALID_OID, "DNZEMW140E \"{0}\"에 올바르지 않은 OID가 포함되어 있습니다. \"{1}\" "}, 
            {ERR_INVALID_VA, "DNZEMW141E 교체 가상 어플라이언스는 유효한 OID가 되어야 합니다. 입력 교체 가상 어플라이언스: [{0}]."}
			};

	/**
	 * Override of ListResourceBundles getContents method.
	 * 
	 * @return All the message keys and their values associated with this
	 *         resource bundle.
	 */
	@Override
	public Object[][] getContents() {
		// Returns the static CONTENTS array itself, so every instance and every call shares one
		// table. ListResourceBundle reads it while building its lookup map, and a key absent here
		// falls through to a parent bundle if getBundle linked one.
		return CONTENTS;
	}
}
