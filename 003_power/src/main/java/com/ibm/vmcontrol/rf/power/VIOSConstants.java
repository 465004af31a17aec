/*
 * Gathers the text and numbers used when working with a VIO Server. These cover error texts and
 * message numbers to look for in its output, device attribute names, reserve policies, device
 * types and states, and the capability types, start versions and bit masks it exchanges. All are
 * public static final fields, so any matching is done by the calling code against these literals.
 */
package com.ibm.vmcontrol.rf.power;

@com.ibm.sysmgmt.utils.Copyright(
		"\n\nLicensed Materials - Property of Sample Systems\n\n" + 
				"(C) Copyright Sample Systems 2011, 2013 All Rights Reserved.\n\n" + 
				"US Government Users Restricted Rights - Use, duplication or\n" + 
				"disclosure restricted by GSA ADP Schedule Contract with\n" + 
				"Sample Systems.\n\n\n"
		)
public class VIOSConstants
{
    /**
     * The exact VIO Server error message indicating an ODM lock timeout.
     */
    public static final String ODM_LOCK_TIMEOUT = "Failed to obtain the ODM lock";

    /**
     * The VIO Server error number indicating an ODM lock timeout.
     */
    public static final String ODM_LOCK_TIMEOUT_1 = "0514-516";

    public static final String ATTR_RESERVE_POLICY = "reserve_policy";
    
    public static final String RESERVE_POLICY_NO_RESERVE = "no_reserve";
    public static final String RESERVE_POLICY_SINGLE_PATH = "single_path";
    public static final String RESERVE_POLICY_PR_EXCLUSIVE = "PR_exclusive";
    public static final String RESERVE_POLICY_PR_SHARED = "PR_shared";

    
    /**
     * This is an int, while LPARConstants.ANY_NUMBER holds the same value as a long.
     */
    public static final int ANY = 0xffff;

    public static final String DEV_TYPE_DISK = "disk";
    public static final String DEV_TYPE_ADAPTER = "adapter";

    public static final String DEV_STATE_DEFINED = "Defined";
    public static final String DEV_STATE_AVAILABLE = "Available";

    public static final String DEV_DESCRIPTION_VIRTUAL_TARGET_DEVICE = "Virtual Target Device";

    public static final String ATTR_UNIQUE_ID = "unique_id";
    public static final String ATTR_PVID = "pvid";
    public static final String ATTR_SCSI_ID = "scsi_id";
    public static final String ATTR_WW_NAME = "ww_name";
    public static final String ATTR_LUN_ID = "lun_id";
    public static final String ATTR_WW_ID = "ww_id";
    public static final String ATTR_IEEE_VOLNAME = "ieee_volname";
    public static final String ATTR_LOGICAL_UNIT_ADDRESS = "LogicalUnitAddr";

    /**
     * TYPE_DISK has the same value as DEV_TYPE_DISK, and CHKDEV_ATTR_NAME the same as ATTR_NAME,
     * so code gets the same result whichever name of a pair it uses.
     */
    public static final String TYPE_DISK = "disk";
    public static final String TYPE_LV = "lv";
    public static final String TYPE_OPTICAL = "optical";
    public static final String TYPE_TAPE = "tape";
    public static final String TYPE_FILE = "file";
    public static final String TYPE_FILE_DISK = "file_disk";
    public static final String TYPE_FILE_OPT = "file_opt";

    public static final String ATTR_STATUS = "status";
    public static final String ATTR_NAME = "name";
    public static final String ATTR_PARENT = "parent";
    public static final String ATTR_CONN = "conn";

    public static final String CHKDEV_ATTR_NAME = "name";
    public static final String CHKDEV_ATTR_UDID = "udid";
    public static final String CHKDEV_ATTR_VTD = "vtd";

    public static final String EXCH_CAPABILITY_TYPE_QUERY_STORAGE = "IOSCLI";
    
    /**
     * This has the same value as EXCH_CAPABILITY_TYPE_QUERY_STORAGE, so a capability type string
     * of "IOSCLI" matches both constants.
     */
    public static final String EXCH_CAPABILITY_TYPE_QUERY_COMMON_BLOCK_STORAGE = "IOSCLI";
        
    public static final String EXCH_CAPABILITY_TYPE_LU_RECOV = "LU_RECOV";

    public static final int EXCH_VERSION_UNKNOWN = -1;

    public static final int EXCH_QUERY_STORAGE_ALL_START_VERSION = 0x02;
    
    public static final int EXCH_QUERY_COMMON_BLOCK_STORAGE_START = 0x01;
    
    public static final int EXCH_LU_RECOV_START_VERSION = 0x01;

    /**
     * EXCH_BIT_MASK is zero, with no bits set. Each mask after it is a single distinct bit, so
     * masks combine with OR and are tested with AND. For example, 0x0001 | 0x0004 gives 0x0005,
     * which has query storage and LUA recovery set but not 0x0002.
     */
    public static final short EXCH_BIT_MASK = 0x0000;

    public static final short EXCH_BIT_MASK_QUERY_STORAGE_SUPPORTED = 0x0001;
    
    public static final short EXCH_BIT_MASK_QUERY_COMMON_BLOCK_STORAGE_SUPPORTED = 0x0002;
        
    public static final short EXCH_BIT_MASK_LUA_RECOVERY = 0x0004;

    public static final short EXCH_BIT_MASK_LUA_RECOVERY_V2 = 0x0008;

    /**
     * These status codes count from 1 to 4 and are not single bits: 0x0003 equals 0x0001 | 0x0002,
     * so they must be compared with == rather than masked.
     */
    public static final short LUARECOVERY_STATUS_DEVICE_BUSY = 0x0001;

    public static final short LUARECOVERY_STATUS_DEVICE_UNKNOWN = 0x0002;

    public static final short LUARECOVERY_STATUS_DEVICE_RECOVERED = 0x0003;

    public static final short LUARECOVERY_STATUS_DEVICE_REPLACED = 0x0004;

    /**
     * 0x0050 is 80 in decimal, the same 80 that appears in the two LUA_RECOVERY_RC80 texts below.
     */
    public static final short LUARECOVERY_STATUS_RC_80 = 0x0050;

    public static final String LUA_RECOVERY_RC80 = "rc=80";

    public static final String LUA_RECOVERY_RC80_1 = "CmdRc= 80";

    public static final String DEVICE_BUSY_MSG = "0514-062";
}
