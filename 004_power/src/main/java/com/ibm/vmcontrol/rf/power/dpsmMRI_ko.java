package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Korean message resources.
 *
 */
public class dpsmMRI_ko extends ListResourceBundle
{

    /** Copyright statement. */
    public static final String COPYRIGHT = "Licensed Materials - Property of"
            + " IBM (C) COPYRIGHT 2007, 2011 All Rights Reserved. US "
            + "Government Users restricted Rights - Use, Duplication or "
            + "Disclosure restricted by GSA ADP Schedule Contract with IBM "
            + "Corp.";

    /** Fully qualified class name */
    public static final String CLASS_NAME =
    	"com.ibm.vmcontrol.rf.power.dpsmMRI_ko";
    
	/** Message ID: DPSM999I */
	public static final String DPSM999I = "DPSM999I"; //$NON-NLS-1$

	/** Message ID: DNZVMP800E */
	public static final String DNZVMP800E = "DNZVMP800E"; //$NON-NLS-1$

	/** Message ID: DNZVMP801E */
	public static final String DNZVMP801E = "DNZVMP801E"; //$NON-NLS-1$		

	/** Message ID: DNZVMP802E */
	public static final String DNZVMP802E = "DNZVMP802E"; //$NON-NLS-1$		

	/** Message ID: DNZVMP803E */
	public static final String DNZVMP803E = "DNZVMP803E"; //$NON-NLS-1$

	/** Message ID: DNZVMP804E */
	public static final String DNZVMP804E = "DNZVMP804E"; //$NON-NLS-1$

	/** Message ID: DNZVMP805E */
	public static final String DNZVMP805E = "DNZVMP805E"; //$NON-NLS-1$

	/** Message ID: DNZVMP806E */
	public static final String DNZVMP806E = "DNZVMP806E"; //$NON-NLS-1$

	/** Message ID: DNZVMP807I */
	public static final String DNZVMP807I = "DNZVMP807I"; //$NON-NLS-1$

	/** Message ID: DNZVMP808E */
	public static final String DNZVMP808E = "DNZVMP808E"; //$NON-NLS-1$

	/** Message ID: DNZVMP809E */
	public static final String DNZVMP809E = "DNZVMP809E"; //$NON-NLS-1$

	/** Message ID: DNZVMP810E */
	public static final String DNZVMP810E = "DNZVMP810E"; //$NON-NLS-1$

	/** Message ID: INVENTORY_STARTED_CEC */
	public static final String INVENTORY_STARTED_CEC = 
			"INVENTORY_STARTED_CEC"; //$NON-NLS-1$

	/** Message ID: INVENTORY_STARTED_LPAR */
	public static final String INVENTORY_STARTED_LPAR = 
			"INVENTORY_STARTED_LPAR"; //$NON-NLS-1$

	/** Message ID: INVENTORY_STARTED_VIOS */
	public static final String INVENTORY_STARTED_VIOS = 
			"INVENTORY_STARTED_VIOS"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_VIOS_NOT_RUNNING */
	public static final String INVENTORY_VIOS_NOT_RUNNING = 
			"INVENTORY_VIOS_NOT_RUNNING"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_FULL_SYSTEM_PROFILE */
	public static final String INVENTORY_FULL_SYSTEM_PROFILE = 
			"INVENTORY_FULL_SYSTEM_PROFILE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_COMPARE */
	public static final String INVENTORY_COMPARE = 
			"INVENTORY_COMPARE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_ADDING_RESOURCE */
	public static final String INVENTORY_ADDING_RESOURCE = 
			"INVENTORY_ADDING_RESOURCE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_REMOVING_RESOURCE */
	public static final String INVENTORY_REMOVING_RESOURCE = 
			"INVENTORY_REMOVING_RESOURCE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_NO_UPDATE */
	public static final String INVENTORY_NO_UPDATE = 
			"INVENTORY_NO_UPDATE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_COMPLETE */
	public static final String INVENTORY_COMPLETE = 
			"INVENTORY_COMPLETE"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_ALREADY_WAITING */
	public static final String INVENTORY_ALREADY_WAITING = 
			"INVENTORY_ALREADY_WAITING"; //$NON-NLS-1$
	
	/** Message ID: INVENTORY_ALREADY_STARTED */
	public static final String INVENTORY_ALREADY_STARTED = 
			"INVENTORY_ALREADY_STARTED"; //$NON-NLS-1$

	
	/**
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// This returns the shared static table, not a copy. ListResourceBundle reads it once, on
		// the first lookup through this instance, and builds its own key map from it, so later
		// changes to the array are not seen by a bundle that has already loaded.
		// ResourceBundle.getBundle finds this class only while its name keeps the base name plus
		// the _ko suffix, as recorded in CLASS_NAME.
		return CONTENTS;
	}

	/**
	 * Each row pairs a key with its Korean text. The key is the constant above, whose value equals
	 * its own name, so a message can be looked up either by the constant or by the literal ID. The
	 * constants are compile-time String constants and are inlined here, so this array does not
	 * depend on the order of the static fields. The numbered placeholders select arguments by
	 * index, not by position, which lets a translation reorder them. For example, DNZVMP802E reads
	 * {0}, then {2}, then {1}, yet the command text still fills {2}. Any key left out of this
	 * table is looked up in the parent bundle of the locale chain, if one exists. The Korean text
	 * is written as raw characters, so the source must be compiled with an encoding that matches
	 * the file.
	 */
	private static final Object[][] CONTENTS = {
			{DPSM999I, 
				"DPSM999I " //$NON-NLS-1$
			},
			{DNZVMP800E, 
				"DNZVMP800E {0} 시스템에 대한 자원 명세 수집 태스크가 실패했습니다."
			}, //$NON-NLS-1$
			{DNZVMP801E, 
				"DNZVMP801E {0} 시스템에 대한 조작이 실패했습니다. Systems Director 관리 콘솔 또는 Flex System Manager에서 \"{1}\" 오류가 수신되었습니다. 오류 로그에 문제점에 대한 추가 정보가 있을 수 있습니다."
			}, //$NON-NLS-1$
			{DNZVMP802E, 
				"DNZVMP802E {0} 시스템에 대한 조작이 실패했습니다. \"{2}\" 명령이 실행될 때 Systems Director 관리 콘솔 또는 Flex System Manager에서 \"{1}\" 오류가 수신되었습니다. 오류 로그에 문제점에 대한 추가 정보가 있을 수 있습니다."
			}, //$NON-NLS-1$
			{DNZVMP803E, 
				"DNZVMP803E {0} 시스템에 대한 가상 자원 발견이 수행되지 않아서 조작을 수행할 수 없습니다. 가상 서버 및 호스트 보기에 표시된 대로 시스템에서 자원 명세 수집 태스크를 수행하십시오."
			}, //$NON-NLS-1$
			{DNZVMP804E, 
				"DNZVMP804E 조작이 {0} 시스템에 대해 지원되지 않는 태스크입니다. 시스템이 Systems Director 관리 콘솔 또는 Flex Systems Manager에 의해 관리될 경우 조작이 지원되지 않습니다."
			}, //$NON-NLS-1$
			{DNZVMP805E, 
				"DNZVMP805E 시스템이 Systems Director 관리 콘솔 또는 Flex Systems Manager에 의해 관리될 경우 {0} 메트릭이 지원되지 않습니다."
			}, //$NON-NLS-1$
			{DNZVMP806E, 
				"DNZVMP806E {0} 시스템에 대한 가상 자원 발견이 수행되지 않았으므로 현재 조작을 수행할 수 없습니다. 모든 이러한 시스템에서 자원 명세 수집 태스크를 수행하십시오."
			}, //$NON-NLS-1$
			{DNZVMP807I, 
				"DNZVMP807I {0} 시스템에 의해 관리되는 가상 자원을 구성하는 조작을 수행할 수 없습니다. 이러한 시스템에서 가상 자원을 구성해야 하는 경우 이러한 시스템에서 자원 명세 수집 태스크를 수행하십시오."
			}, //$NON-NLS-1$
			{DNZVMP808E, 
				"DNZVMP808E 가상 서버 {0}이(가) 호스트 시스템에 없으므로 조작을 수행할 수 없습니다."
			}, //$NON-NLS-1$
			{DNZVMP809E, 
				"DNZVMP809E 가상 서버 {0}이(가) 연관된 프로파일이 없으므로 조작을 완료할 수 없습니다."
			}, //$NON-NLS-1$
			{DNZVMP810E, 
				"DNZVMP810E {0} 호스트가 호스트에서 페이징되는 장치 특성을 검색할 수 없으므로 조작을 완료할 수 없습니다. 결과는 null 또는 0 길이입니다."
			}, //$NON-NLS-1$
			{INVENTORY_STARTED_CEC, 
				"cec {0}에 대한 데이터 콜렉션이 시작되었습니다."
			}, //$NON-NLS-1$
			{INVENTORY_STARTED_LPAR, 
				"lpar {0}에 대한 데이터 콜렉션이 시작되었습니다."
			}, //$NON-NLS-1$
			{INVENTORY_STARTED_VIOS, 
				"vios {0}에 대한 데이터 콜렉션이 시작되었습니다."
			}, //$NON-NLS-1$
			{INVENTORY_VIOS_NOT_RUNNING, 
				"{0} VIOS가 {1} 상태에 있습니다. VIOS가 실행 중 상태에 있을 때만 I/O 자원을 수집할 수 있습니다."
			}, //$NON-NLS-1$
			{INVENTORY_FULL_SYSTEM_PROFILE, 
				"lpar {0}에 사용되는 전체 시스템 프로파일입니다. 메모리, 프로세서, 네트워크 및 스토리지 데이터가 수집되지 않습니다."
			}, //$NON-NLS-1$
			{INVENTORY_COMPARE, 
				"데이터 콜렉션을 {0}의 기존 데이터베이스와 비교하는 중입니다."
			}, //$NON-NLS-1$
			{INVENTORY_ADDING_RESOURCE, 
				"{2} 시스템에 관련된 {0}  {1} 자원을 데이터베이스에 추가/업데이트하는 중입니다."
			}, //$NON-NLS-1$
			{INVENTORY_REMOVING_RESOURCE, 
				"{2} 시스템에 관련된 {0}  {1} 자원을 데이터베이스에서 제거하는 중입니다."
			}, //$NON-NLS-1$
			{INVENTORY_NO_UPDATE, 
				"이전 자원 명세 이후 {0} 시스템에 관련된 자원의 업데이트가 수행되지 않았습니다."
			}, //$NON-NLS-1$
			{INVENTORY_COMPLETE, 
				"가상화 환경에 필요한 자원 명세 수집 태스크가 시스템 {0}에 대해 완료되었습니다."
			}, //$NON-NLS-1$
			{INVENTORY_ALREADY_WAITING, 
				"자원 명세가 시스템 {0}에 대해 현재 실행 대기 중입니다. 새 자원 명세 태스크가 취소됩니다."
			}, //$NON-NLS-1$
			{INVENTORY_ALREADY_STARTED, 
				"자원 명세가 시스템 {0}에 대해 현재 실행되는 중입니다. 새 자원 명세 태스크가 취소됩니다."
			}, //$NON-NLS-1$
			
			};
}
