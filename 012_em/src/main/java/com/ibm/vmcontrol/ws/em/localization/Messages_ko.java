/*
 * Supplies the Korean texts for a message catalog by extending java.util.ListResourceBundle, whose
 * inherited lookup reads the key-text pairs that getContents returns. Each public String constant
 * is a lookup key whose value equals its own field name, so callers pass the constant to the
 * bundle instead of typing a literal. The texts are either placement-plan report labels or coded
 * error and informational messages, and many hold numbered placeholders such as {0} and {1} that
 * the caller fills in when formatting. ResourceBundle picks this class by its _ko suffix when a
 * Korean locale is asked for under the matching base name.
 */
package com.ibm.vmcontrol.ws.em.localization;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle can create this public class through its implicit no-argument
 * constructor. The inherited getString and getObject then answer from CONTENTS, and a key with no
 * row here falls back to a parent bundle or throws MissingResourceException.
 */
public class Messages_ko extends ListResourceBundle {
	
	/**
	 * Notice text only; it has no row in CONTENTS, so a lookup in this bundle does not return it.
	 */
	public static final String COPYRIGHT =
			"Licensed Materials - Property of Example Vendor (C) COPYRIGHT 2007, 2008 " 
		+	"All Rights Reserved. US Government Users restricted Rights -" 
		+	" Use, Duplication or Disclosure restricted by GSA ADP Schedule" 
		+	" Contract with Example Vendor.";	

	/**
	 * The class's fully qualified name is written out as a literal rather than taken from the
	 * class itself, so it must be edited by hand if the class is renamed or moved.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.ws.em.localization.Messages_ko";
	
	/**
	 * Unlike the other keys this one is in mixed case, and lookups are case-sensitive, so callers
	 * must use exactly this spelling.
	 */
	public static final String UnknownState = "UnknownState";
	
	/**
	 * The recommendation labels start here. The ITERATIVE_LABEL text takes an index in {0};
	 * formatting it with 1 yields the label for recommendation 1, followed by a colon.
	 */
	public static final String PLACEMENT_PLAN_RECOMMENDATIONS = "PLACEMENT_PLAN_RECOMMENDATIONS";
	public static final String PLACEMENT_PLAN_RESOURCES_MSG = "PLACEMENT_PLAN_RESOURCES_MSG";
	public static final String PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL = "PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL";
	public static final String PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS";
	public static final String PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS = "PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS";	
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_ID = "PLACEMENT_PLAN_RECOMMENDATION_HOST_ID";
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY = "PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY";	
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ = "PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ";
	public static final String PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU = "PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU";	
	
	/**
	 * The heading takes no argument, and each requirement line after it takes one {0} for the
	 * value being reported.
	 */
	public static final String PLACEMENT_PLAN_REQUIREMENTS = "PLACEMENT_PLAN_REQUIREMENTS"; 
	public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS";
	public static final String PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA = "PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA";
	public static final String PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS = "PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS";
	
	public static final String PLACEMENT_PLAN_LOCATION_GROUPS = "PLACEMENT_PLAN_LOCATION_GROUPS";
	/**
	 * The trailing comment shows the English form. The Korean row keeps the same single {0} slot,
	 * so one argument list works for both locales.
	 */
	public static final String PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL = "PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL";	//"Location Group {0}:"
	public static final String PLACEMENT_PLAN_LOCATION_GROUPS_VS = "PLACEMENT_PLAN_LOCATION_GROUPS_VS";	
	
	/**
	 * The two headings here take no arguments. The ITERATIVE_HOST line and the AVAILABLE_CPU,
	 * MEMORY and VCPU lines each take one {0}.
	 */
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES = "PLACEMENT_PLAN_AVAILABLE_RESOURCES";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST";	
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU";
		
	/**
	 * These are the virtual-server counterparts of the host keys above. The ITERATIVE_LABEL line
	 * takes the server ID, and each REQUIRED line takes one value.
	 */
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY";
	public static final String PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU = "PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU";	

	
//Error message keys.
	public static final String ERROR_CREATING_LOGGER = "ERROR_CREATING_LOGGER";	
	/**
	 * Each error or informational text begins with a code such as DNZEMW001E. The code is just
	 * part of the displayed string, and the bundle does nothing with it.
	 */
	public static final String NULL_MEDIA_TYPE = "NULL_MEDIA_TYPE";		
	/**
	 * This key and ERR_CREATING_RESOURCE_REPRESENTATION further down are separate keys with
	 * separate texts and codes, so using one for the other changes the code the user sees. Both
	 * take two arguments, {0} and {1}.
	 */
	public static final String ERROR_CREATING_RESOURCE_REPRESENTATION = "ERROR_CREATING_RESOURCE_REPRESENTATION";		
	public static final String ERROR_CREATING_SYSTEM_POOL_RESOURCE = "ERROR_CREATING_SYSTEM_POOL_RESOURCE";	
	public static final String SYSTEM_POOL_NOT_FOUND = "SYSTEM_POOL_NOT_FOUND";
	/**
	 * Takes {0} and {1}, placed in the Korean sentence's own word order, so callers pass arguments
	 * by index and not by where they fall in the sentence. For example, formatting with "h1" and
	 * "timeout" puts "h1" where {0} sits and "timeout" at the very end.
	 */
	public static final String PROBLEM_RETREIVING_HOST = "PROBLEM_RETREIVING_HOST";
	/**
	 * The text for this key contains only {0}, so a second argument passed for it would not appear
	 * in the output.
	 */
	public static final String PROBLEM_RETREIVING_WORKLOAD = "PROBLEM_RETREIVING_WORKLOAD";
	
	
//Informational messages	
	public static final String COLLECT_WORKLOADS = "COLLECT_WORKLOADS"; 
	/**
	 * This key and WORKLOADS each take a single {0}. Like COLLECT_WORKLOADS, their texts end with
	 * a space after the placeholder, and that space stays in the returned string.
	 */
	public static final String WORKLOADS_FOUND = "WORKLOADS_FOUND";
	public static final String WORKLOADS = "WORKLOADS";
	
//SystemPool Error Message keys		
	public static final String NULL_SYSPOOL_FILTER = "NULL_SYSPOOL_FILTER";    //DNZEMW010E	
	/**
	 * From here on, the trailing comment on each key records the code its Korean text starts with.
	 * This lets a code seen in output be traced back to the key that produced it.
	 */
	public static final String NULL_SYS_STATUS = "NULL_SYS_STATUS";    //DNZEMW011E
	public static final String NULL_SYS_TYPE = "NULL_SYS_TYPE";    //DNZEMW012E
	
//Relocation Error Message keys	
	public static final String ERR_MARSHALLING_TARGET_JSON = "ERR_MARSHALLING_TARGET_JSON";    //DNZEMW013E	
	
	/**
	 * ERR_WRITING_STORAGE_XML below takes two arguments, {0} for the storage and {1} for the
	 * writer. This key takes only the storage.
	 */
	public static final String ERR_MARSHALLING_STORAGE_XML = "ERR_MARSHALLING_STORAGE_XML";    //DNZEMW015E
	public static final String ERR_WRITING_STORAGE_XML = "ERR_WRITING_STORAGE_XML";    //DNZEMW016E
	
	public static final String ERR_MARSHALLING = "ERR_MARSHALLING";    //DNZEMW017E
	public static final String ERR_WRITING_JSON_STREAM = "ERR_WRITING_JSON_STREAM";    //DNZEMW018E
	
	public static final String ERR_CREATING_STORAGES_REP = "ERR_CREATING_STORAGES_REP";    //DNZEMW019E
	
	/**
	 * The quotes around the parameter name here and in later texts are written as \" in the
	 * source; the returned string holds plain double quotes.
	 */
	public static final String HOST_NOT_SPECIFIED = "HOST_NOT_SPECIFIED";    //DNZEMW020E
	public static final String GET_STORAGE_ERROR = "GET_STORAGE_ERROR";     //DNZEMW022E
	
	
	/**
	 * The four parsing texts differ in their arguments. The 023 text takes one {0} inside quotes,
	 * 024 and 025 take none, and 026 takes one {0} at the end.
	 */
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT = "ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT"; //DNZEMW023E
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS";    //DNZEMW024E
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID = "ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID";    //DNZEMW025E
	public static final String ERR_UNMARSHALLING_JSON_RELOCATE = "ERR_UNMARSHALLING_JSON_RELOCATE";    //DNZEMW026E
	
	public static final String ERR_RELOC_TARGET_NOT_FOUND = "ERR_RELOC_TARGET_NOT_FOUND";    //DNZEMW028E
	public static final String ERR_RELOC_NOT_FOUND  = "ERR_RELOC_NOT_FOUND";     //DNZEMW029E
	/**
	 * Takes {0} and {1} like the earlier similarly named key, but returns a different code and
	 * wording.
	 */
	public static final String ERR_CREATING_RESOURCE_REPRESENTATION = "ERR_CREATING_RESOURCE_REPRESENTATION";     //DNZEMW032E
	public static final String ERR_NULL_MEDIA_TYPE = "ERR_NULL_MEDIA_TYPE";     //DNZEMW033E
	
	/**
	 * The text wraps {0} in square brackets, so formatting it with 7 gives [7] at the start of the
	 * sentence.
	 */
	public static final String CREATED_RELOCATION_PLAN=  "CREATED_RELOCATION_PLAN";     //DNZEMW034E
	public static final String ERR_INVALID_STATE= "ERR_INVALID_STATE";     //DNZEMW038E
	public static final String RP_NOT_MODIFIABLE= "RP_NOT_MODIFIABLE";     //DNZEMW039E
	/**
	 * The texts for this key and the next contain \n, so each yields two lines. The second line
	 * ends with {0}, which receives a URI.
	 */
	public static final String NEW_UPDATE_RP_JOB_STARTED= "NEW_UPDATE_RP_JOB_STARTED";  //DNZEMW040I
	public static final String UPDATE_RP_JOB_ALREADY_STARTED= "UPDATE_RP_JOB_ALREADY_STARTED";  //DNZEMW041I
	public static final String NULL_RELOCATION_PLAN= "NULL_RELOCATION_PLAN";  //DNZEMW042E 
	public static final String RELOCATION_PLAN_BAD_TARGET= "RELOCATION_PLAN_BAD_TARGET"; //DNZEMW043E
	public static final String RELOCATION_PLAN_UPDATE_STATE_ERROR= "RELOCATION_PLAN_UPDATE_STATE_ERROR";  //DNZEMW044E
	/**
	 * Takes the rejected state ID as {0}. The number 8 appears literally in the text and is not a
	 * placeholder, so it stays the same whatever arguments are passed.
	 */
	public static final String RELOCATION_PLAN_BAD_STATE= "RELOCATION_PLAN_BAD_STATE";  //DNZEMW045E	
	public static final String ERR_HOST_NOT_FOUND= "ERR_HOST_NOT_FOUND";  //DNZEMW046E
	
	public static final String SYS_POOL_ERROR= "SYS_POOL_ERROR";  //DNZEMW047E
	public static final String VALIDATION_ERROR_NO_RELOCATION_TARGET= "VALIDATION_ERROR_NO_RELOCATION_TARGET";  //DNZEMW048E
	/**
	 * Here {0} sits inside escaped double quotes, so an empty argument shows up as a pair of empty
	 * quotes instead of disappearing.
	 */
	public static final String VALIDATION_ERROR_INVALID_RELOCATION_TARGET= "VALIDATION_ERROR_INVALID_RELOCATION_TARGET";  //DNZEMW049E
	public static final String VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED= "VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED";  //DNZEMW050E
	
	/**
	 * Takes {0} and {1}, separated by a literal " : " in the text.
	 */
	public static final String ERR_CREATING_STORAGESYSPOOL_REP= "ERR_CREATING_STORAGESYSPOOL_REP";  //DNZEMW051E
	public static final String ERR_MARSHALLING_STORAGESYSPOOL_XML="ERR_MARSHALLING_STORAGESYSPOOL_XML"; //DNZEMW052E
	
	public static final String ERR_UNDETERMINED_WORKLOAD_DATA_MODEL="ERR_UNDETERMINED_WORKLOAD_DATA_MODEL";  //DNZEMW053E
	public static final String RESOURCE_NOT_WORKLOAD="RESOURCE_NOT_WORKLOAD";  //DNZEMW054E

	
	/**
	 * Returns the shared CONTENTS array itself, not a copy, so every instance is handed the same
	 * object. ListResourceBundle reads it on first lookup to build its key table, and a row whose
	 * first element is not a String, or that holds a null, would fail at that point.
	 */
	public Object[][] getContents() {
		return CONTENTS;
	}
	

	private static final Object[][] CONTENTS = {
		// LOCALIZE THE FOLLOWING
		{ UnknownState, 							"알 수 없음" },
		{ PLACEMENT_PLAN_RECOMMENDATIONS, 			"권장사항" },
		{ PLACEMENT_PLAN_RESOURCES_MSG,				 "함께 실행할 모든 가상 서버에 대한 자원이 부족합니다. 다음 해결 방법 중 하나가 필요한 양의 자원을 제공할 수 있습니다."},		
		{ PLACEMENT_PLAN_RECOMMENDATION_ITERATIVE_LABEL, 		"권장사항 {0}:" }, 
		{ PLACEMENT_PLAN_RECOMMENDATION_MODIFY_HOSTS, 	"기존 호스트가 다음 자원을 가지도록 수정할 수 있습니다." }, 
		{ PLACEMENT_PLAN_RECOMMENDATION_ADD_HOSTS, 	"다음 자원과 함께 호스트를 추가할 수 있습니다." }, 
		{ PLACEMENT_PLAN_RECOMMENDATION_HOST_ID, 			"호스트 ID: {0} "}, 
		{ PLACEMENT_PLAN_RECOMMENDATION_HOST_MEMORY, 			"메모리: {0} "}, 	
		{ PLACEMENT_PLAN_RECOMMENDATION_HOST_CPU_FREQ, 			"CPU 주파수: {0} "}, 
		{ PLACEMENT_PLAN_RECOMMENDATION_HOST_VCPU, 			"VCPU: {0} "}, 	
		
		{ PLACEMENT_PLAN_REQUIREMENTS, 			"요구사항"}, 
		{ PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS, 			"필요한 최소 호스트: {0} "}, 
		{ PLACEMENT_PLAN_REQUIREMENTS_MIN_HOSTS_HA, 			"HA를 위해 필요한 최소 호스트: {0} "},
		{ PLACEMENT_PLAN_REQUIREMENTS_LOC_GROUPS, 			"위치 그룹: {0} "},	
		
		{ PLACEMENT_PLAN_LOCATION_GROUPS, 		    "위치 그룹"},
		{ PLACEMENT_PLAN_LOCATION_GROUPS_ITERATIVE_LABEL , 		"위치 그룹 {0}:"},
		{ PLACEMENT_PLAN_LOCATION_GROUPS_VS, 			"가상 서버 ID: {0} "}, 	
		
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES, 		    "사용 가능한 자원"},
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_HOSTS, 		"호스트"},
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_ITERATIVE_HOST , 		"호스트 ID: {0} "},
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_CPU , 		"사용 가능한 CPU: {0} "},	
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_MEMORY , 		"사용 가능한 메모리: {0} "},
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_AVAILABLE_VCPU , 		"사용 가능한 VCPU: {0} "},
		
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS , 		"가상 서버"},
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_ITERATIVE_LABEL , 		"가상 서버 ID: {0} "},	
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_CPU , 		"필요한 CPU: {0} "},	
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_MEMORY , 		"필요한 메모리: {0} "},	
		{ PLACEMENT_PLAN_AVAILABLE_RESOURCES_VS_REQUIRED_VCPU , 		"필요한 VCPU: {0} "},
		
//Error messages start here
		
		{ ERROR_CREATING_LOGGER			        				, "DNZEMW000W 로거를 작성하는 동안 오류가 발생했습니다."
		},
		{NULL_MEDIA_TYPE										, "DNZEMW001E 제공된 매체 유형이 널(null)입니다."
		},
		{ERROR_CREATING_RESOURCE_REPRESENTATION					, "DNZEMW002E {1} 자원에 대한 {0} 표시를 작성하는 동안 오류가 발생했습니다."
		},
		{ERROR_CREATING_SYSTEM_POOL_RESOURCE					, "DNZEMW003E 시스템 풀 리소스 작성 중 오류: {0}."
		},
		{SYSTEM_POOL_NOT_FOUND									, "DNZEMW004E 시스템 풀을 찾을 수 없습니다: {0}."
		},
		{PROBLEM_RETREIVING_HOST								, "DNZEMW005E VSM 웹 서비스에서 {0} 호스트를 검색하는 동안 문제가 발생했습니다: {1}."
		},
		{PROBLEM_RETREIVING_WORKLOAD							, "DNZEMW006E IM 웹 서비스에서 {0} 워크로드를 검색하는 동안 문제가 발생했습니다."
		},
		{COLLECT_WORKLOADS							, "DNZEMW007I 시스템 풀에 대한 워크로드를 가져오는 중: {0} "
		},
		{WORKLOADS_FOUND							, "DNZEMW008I 워크로드 수를 찾을 수 없음: {0} "
		},
		{WORKLOADS							, "DNZEMW009I 워크로드: {0} "
		},
		
		{ NULL_SYSPOOL_FILTER, "DNZEMW010E 널(null) 시스템 풀 오브젝트를 필터링할 수 없습니다."
		},
		{ NULL_SYS_STATUS, "DNZEMW011E 제공된 시스템 상태가 널(null)입니다."
		},
		{ NULL_SYS_TYPE, "DNZEMW012E 제공된 시스템의 유형이 널(null)입니다." 
		},
		
		{ ERR_MARSHALLING_TARGET_JSON, "DNZEMW013E 대상 컬렉션을 JSON으로 마샬링하는 동안 오류가 발생했습니다." },
		
		{ ERR_MARSHALLING_STORAGE_XML, "DNZEMW015E {0} 스토리지를 XML로 마샬링하는 동안 오류가 발생했습니다."},
		{ ERR_WRITING_STORAGE_XML, "DNZEMW016E {0} 스토리지에서 제공된 {1} 기록기에 XML을 쓰는 동안 오류가 발생했습니다."},
		{ ERR_MARSHALLING, "DNZEMW017E 마샬링하는 동안 오류 발생: {0} " },
		{ ERR_WRITING_JSON_STREAM, "DNZEMW018E JSON 스트림을 쓰는 동안 오류 발생: {0} " },
		{ ERR_CREATING_STORAGES_REP, "DNZEMW019E {0}에서 스토리지에 대한 표시를 작성하는 동안 오류 발생: {1} " },
		{ HOST_NOT_SPECIFIED, "DNZEMW020E \"host\" 쿼리 매개변수를 지정해야 합니다." },
		 
		{GET_STORAGE_ERROR, "DNZEMW022E 스토리지 컨테이너를 수집하는 동안 오류 발생: {0} " },
		
		
		{ERR_UNMARSHALLING_JSON_RELOCATE_WRONG_OBJECT, "DNZEMW023E JSON 재배치 정보를 구문 분석하는 동안 오류가 발생했습니다. JSON 오브젝트가 \"{0}\"(으)로 호출되지 않았습니다." },
		{ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS, "DNZEMW024E JSON 재배치 정보를 구문 분석하는 동안 오류가 발생했습니다. 하나의 \"host\" 또는 \"virtualServer\"를 지정해야 합니다." },
		{ERR_UNMARSHALLING_JSON_RELOCATE_BAD_HOST_VS_OID, "DNZEMW025E JSON 재배치 정보를 구문 분석하는 동안 오류가 발생했습니다. \"host\" 또는 \"virtualServer\"에 대해 OID 값이 잘못되었습니다." },
		{ERR_UNMARSHALLING_JSON_RELOCATE, "DNZEMW026E JSON relocationPlan 오브젝트를 구문 분석하는 동안 오류 발생: {0} " },
		
		{ERR_RELOC_TARGET_NOT_FOUND, "DNZEMW028E OID가 {0}인 가상 서버 또는 호스트를 찾을 수 없습니다." },
		{ERR_RELOC_NOT_FOUND, "DNZEMW029E ID가 {0}인 재배치 계획을 찾을 수 없습니다." },
		
		{ERR_CREATING_RESOURCE_REPRESENTATION					, "DNZEMW032E {1}에 대한 {0} 표시를 작성하는 동안 오류가 발생했습니다."
		},
		{ERR_NULL_MEDIA_TYPE 									, "DNZEMW033E 매체 유형이 널(null)입니다."
		},
		{CREATED_RELOCATION_PLAN 									, "DNZEMW034E [{0}] 재배치 계획을 작성했습니다."
		},
		{ERR_INVALID_STATE 									, "DNZEMW038E 상태가 조작 상태 열거의 ID가 되어야 합니다. 입력 상태는 [{0}]입니다."
		},
		{RP_NOT_MODIFIABLE 									, "DNZEMW039E 재배치 계획이 올바르지 않고 수정할 수 없습니다. 상태: {0} "
		},
		{NEW_UPDATE_RP_JOB_STARTED 									, "DNZEMW040I 재배치 계획을 갱신하기 위한 새 작업 활성화가 시작되었습니다.\n작업 활성화 상태에 대해서는 다음 URI를 참조하십시오: {0} "
		},
		{UPDATE_RP_JOB_ALREADY_STARTED 									, "DNZEMW041I 이 재배치 계획을 갱신하기 위한 작업 활성화가 이미 시작되었습니다.\n작업 활성화 상태에 대해서는 다음 URI를 참조하십시오: {0} "
		},
		{NULL_RELOCATION_PLAN 									, "DNZEMW042E 재배치 계획이 널(null)입니다."
		},
		{RELOCATION_PLAN_BAD_TARGET 									, "DNZEMW043E 재배치의 대상을 찾을 수 없습니다. OID: {0} "
		},
		{RELOCATION_PLAN_UPDATE_STATE_ERROR 									, "DNZEMW044E 재배치 계획 \"상태\"만 수정할 수 있습니다."
		},
		{RELOCATION_PLAN_BAD_STATE 									, "DNZEMW045E {0} 상태 ID는 지원되지 않습니다. 허용되는 상태 전환은 시작됨(8) 뿐입니다."
		},
		{ERR_HOST_NOT_FOUND 									, "DNZEMW046E {0} 호스트를 찾을 수 없습니다."
		},
		{SYS_POOL_ERROR 									, "DNZEMW047E 현재 시스템 풀 조작 중에 오류 발생: {0} "
		},
		{VALIDATION_ERROR_NO_RELOCATION_TARGET 									, "DNZEMW048E 재배치 대상이 지정되지 않았습니다."
		},
		{VALIDATION_ERROR_INVALID_RELOCATION_TARGET 									, "DNZEMW049E 제공된 재배치 대상이 존재하지 않거나 존재하지만 호스트 또는 가상 서버가 아님: \"{0}\" "
		},
		{VALIDATION_ERROR_VIRTUAL_SERVER_IS_NOT_ENCAPSULATED 									, "DNZEMW050E \"{0}\" 가상 서버가 캡슐화되지 않았으므로 재배치할 수 없습니다."
		},
		
		{ERR_CREATING_STORAGESYSPOOL_REP 									, "DNZEMW051E {0} : {1}에서 스토리지 시스템 풀에 대한 표현을 작성하는 중 오류가 발생했습니다."
		},
		{ERR_MARSHALLING_STORAGESYSPOOL_XML 									, "DNZEMW052E 스토리지 시스템 풀 {0}을(를) XML로 마샬링하는 중 오류가 발생했습니다."
		},
		

		{ ERR_UNDETERMINED_WORKLOAD_DATA_MODEL , "DNZEMW053E 워크로드 데이터 모델 기준을 판별하지 못했습니다."
		},
		
		{ RESOURCE_NOT_WORKLOAD , "DNZEMW054E 자원 인스턴스가 워크로드가 아닙니다."
		},
	};
}
