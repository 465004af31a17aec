/*
 * Supplies Korean message texts for a resource bundle family through the ListResourceBundle
 * contract. getContents hands back a static table of key and text pairs, and ResourceBundle
 * lookups for a Korean locale read texts from that table by key. The public String constants name
 * those keys, so callers can refer to them without typing literals. Each message text begins with
 * its own ID and carries indexed placeholders such as {0} and {1}, which the caller's arguments
 * fill in index order.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * The _ko suffix is what ResourceBundle.getBundle matches against a Korean locale, so renaming the
 * class breaks that match.
 */
public class VMCPowerMRI_ko extends ListResourceBundle 
{
	 
	/**
	 * Built only from string literals joined with +, so it is a compile-time constant. Nothing in
	 * this class reads it.
	 */
	public static final String COPYRIGHT       = "Licensed Materials - Property of IBM" +
 " (C) COPYRIGHT 2007, 2008 All Rights Reserved." +
 " US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * A literal copy of the fully qualified class name, not derived from the class itself, so it
	 * goes stale if the class is renamed or moved to another package.
	 */
	public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.VMCPowerMRI_ko";

	/**
	 * Each message ID constant holds its own name as its value. The matching CONTENTS rows repeat
	 * that text as a quoted literal instead of using the constant, so a changed value here would
	 * no longer find its row.
	 */
	public static final String DNZVMP651E = "DNZVMP651E";  //Message Id
    public static final String DNZVMP655I = "DNZVMP655I";  //Message Id
    public static final String DNZVMP656E = "DNZVMP656E";  //Message Id
    public static final String DNZVMP657E = "DNZVMP657E";  //Message Id
    public static final String DNZVMP658E = "DNZVMP658E";  //Message Id
    public static final String DNZVMP661E = "DNZVMP661E";  //Message Id
    public static final String DNZVMP667I = "DNZVMP667I";  //Message Id
    public static final String DNZVMP669E = "DNZVMP669E";  //Message Id
    public static final String DNZVMP670E = "DNZVMP670E";  //Message Id
    public static final String DNZVMP671E = "DNZVMP671E";  //Message Id
    public static final String DNZVMP672E = "DNZVMP672E";  //Message Id
    public static final String DNZVMP673I = "DNZVMP673I";  //Message Id
    public static final String DNZVMP674E = "DNZVMP674E";  //Message Id
    public static final String DNZVMP675E = "DNZVMP675E";  //Message Id
    public static final String DNZVMP676E = "DNZVMP676E";  //Message Id
    public static final String DNZVMP677E = "DNZVMP677E";  //Message Id
   
    /**
     * Unlike the message IDs, these label constants are used directly as the keys of their
     * CONTENTS rows, so each key and its row match by construction.
     */
    public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";
    public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";
    public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL = "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL";
    public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL = "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL";

    public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC                	= "CREATEVS_GUI_MPIO_ALGORITHM_DESC"; 
    public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL               	= "CREATEVS_GUI_MPIO_ALGORITHM_LABEL";
    public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER            	= "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER";
    public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN         	= "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN";
    /**
     * Its text lists failover and round_robin as the permitted command-line values. These are
     * spelled differently from the display labels kept under the two GUI algorithm keys above.
     */
    public static final String CLI_MPIO_ALGORITHM_DESC                             = "CLI_MPIO_ALGORITHM_DESC";
        
    public static final String CREATEVS_MPIO_PATH_PRIORITY                     	= "CREATEVS_MPIO_PATH_PRIORITY"; 
    public static final String CLI_MPIO_PATH_PRIORITY_DESC                     	= "CLI_MPIO_PATH_PRIORITY_DESC";
     

    /**
     * ListResourceBundle calls this to build its key lookup. It returns the one shared static
     * array every time, rather than a copy.
     */
    public Object[][] getContents() 
    {
        return CONTENTS;
    }
    
    /**
     * Resource data as key / localized message pairs
     */
    private static final Object[][] CONTENTS = 
    { 
		   { "DNZVMP651E"                   , "DNZVMP651E 현재 하나 이상의 호스트를 포함하고 있어서 가상 팜(farm)을 제거할 수 없습니다." },
		   { "DNZVMP655I"                   , "DNZVMP655I {0}에서 {1}(으)로 재배치하기 위한 재배치 태스크가 완료되었습니다." },
		   { "DNZVMP656E"                   , "DNZVMP656E {0}에서 {1}(으)로 재배치하기 위한 재배치 태스크가 실패했습니다. 오류 코드는 {2}입니다. 오류 메시지는 {3}입니다." },
           { "DNZVMP657E"                   , "DNZVMP657E 재배치 태스크의 상태를 알 수 없습니다. 상태 ID는 {0}입니다." },
           { "DNZVMP658E"                   , "DNZVMP658E 재배치 태스크를 확인하는 중 알 수 없는 오류가 발생했습니다." },
           { "DNZVMP661E"                   , "DNZVMP661E 두 개의 호스트 사이에 SSH 키를 교환하는 중 알 수 없는 오류가 발생했습니다." },
           { "DNZVMP667I"                   , "DNZVMP667I 가상 서버 {0}을(를) {1}에 재배치하는 작업을 시작 중입니다." },
           { "DNZVMP669E"                   , "DNZVMP669E 가상 서버 {0}을(를) {1}에 재배치하는 작업이 예상하지 못한 오류로 실패했습니다." },
           { "DNZVMP670E"                   , "DNZVMP670E 가상 서버 {0}을(를) {1}에 재배치하는 작업이 실패했습니다. {2} " },
           { "DNZVMP671E"                   , "DNZVMP671E {0} 가상 서버는 재배치에 호환 가능하지 않습니다." },
           { "DNZVMP672E"                   , "DNZVMP672E {0} 가상 서버는 재배치에 호환 가능하지 않습니다. {1} " },
           { "DNZVMP673I"                   , "DNZVMP673I {0} 가상 서버는 재배치에 호환 가능합니다." },
           { "DNZVMP674E"                   , "DNZVMP674E 가상 서버가 재배치에 호환 가능하지 않습니다." },
		   { "DNZVMP675E"                   , "DNZVMP675E {0} 가상 서버가 켜져 있지 않으므로, 활성 재배치를 수행할 수 없습니다." },
		   { "DNZVMP676E"                   , "DNZVMP676E {0} 가상 서버의 전원을 켜는 데 실패했습니다. {1} " },
		   { "DNZVMP677E"                   , "DNZVMP677E {0} 가상 서버의 전원을 끄는 데 실패했습니다. {1} " },
		   
           { DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL , "VIOS 경로 수" },
           { DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL, "VIOS 경로" },
           { CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL , "스토리지 시스템" },
           { CREATEVS_DISKPOOL_SSP_LOCATION_LABEL , "SSP {0} " },
           
           { CREATEVS_GUI_MPIO_ALGORITHM_DESC , "SAN 스토리지 시스템에 경로를 제공하는 가상 I/O 서버에서 I/O를 분배하는 데 사용할 알고리즘을 선택합니다." },
           { CREATEVS_GUI_MPIO_ALGORITHM_LABEL , "경로 제어 알고리즘" },
           { CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER , "Fail-over" },
           { CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN , "Round Robin" },
           { CLI_MPIO_ALGORITHM_DESC , "가상 디스크의 경로에서 I/O가 분산되는 방법을 결정합니다. 허용되는 값은 failover 및 round_robin입니다." },       
           
           { CREATEVS_MPIO_PATH_PRIORITY , "경로 우선순위" },
           { CLI_MPIO_PATH_PRIORITY_DESC , "경로 선택 알고리즘에서 가상 I/O 서버의 우선순위를 설정합니다."},
		   
           
    };
}
