package com.ibm.vmcontrol.rf.power.hmcivm.common.hmccli.lpm.util;

/**
 * Numeric return codes for the lpm CLI commands. From 0x100 to 0x1E0 each category starts a new
 * block on a 0x20 boundary, so a new code belongs inside its category's block and must not reuse a
 * value.
 */
public class HmclErrorCodes {
	
	// This is a list of return error codes defined for lpm
	// HMC CLI Projects.
	
	// Please add meaningful descriptions for the each of the error
	// codes that are added to this list.
	public static String copyright() {
		return "\n\nLicensed Materials - Property of Example Company\nPackage: com.ibm.library.graphics\n(C) Copyright Example Company 2007, 2012. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Company.\n\n";
	}
	

	// command return codes in good ranges

	public static final int INFO_NO_RESULTS_FOUND = 16; //0x10

	public static final int INFO_REBOOT_REQUIRED = 17; //0x11

	// command return codes in command general ranges

	public static final int ERROR_COMMAND_LINE_INTERNAL_ERROR = 256; //0x100

	public static final int ERROR_COMMAND_DEPRECATED_REPLACED = 257; //0x101

	public static final int ERROR_INSUFFICIENT_AUTHORITY = 258; //0x102

	// command return codes in single-parm error ranges

	public static final int ERROR_REQUIRED_PARMS_ERROR = 288; //0x120

	public static final int ERROR_REQUIRED_PARMS_EITHER_ERROR = 289; //0x121

	public static final int ERROR_MUTUALLY_EXCLUSIVE_PARMS = 290; //0x122

	public static final int ERROR_INVALID_PARM = 291; //0x123

	public static final int ERROR_DUPLICATE_PARM = 292; //0x124

	public static final int ERROR_INVALID_PARM_VALUE = 293; //0x125

	public static final int ERROR_INVALID_HEADER_PARM = 294; //0x126

	public static final int ERROR_INVALID_MEM_PARM_VALUE_NOT_MULT = 295; //0x127

	public static final int ERROR_INVALID_PARM_FOR_OPERATION = 296; //0x128

	/**
	 * 297 is 0x129, the next slot after ERROR_INVALID_PARM_FOR_OPERATION in the single-parm block.
	 */
	public static final int ERROR_REQUIRED_PARMS_WHEN_OTHER = 297;

	// command return codes in filter error ranges

	public static final int ERROR_INVALID_FILTER = 320; //0x140

	public static final int ERROR_SAME_FILTER_MULTI_ENTRIES = 321; //0x141

	public static final int ERROR_INVALID_FILTER_VALUE = 322; //0x142

	public static final int ERROR_INVALID_FILTER_NAME = 323; //0x143

	public static final int ERROR_INVALID_FILTER_NAME_NONE = 324; //0x144

	public static final int ERROR_MUTUALLY_EXCLUSIVE_FILTER_NAMES = 325; //0x145

	// command return codes in config data error ranges

	public static final int ERROR_INVALID_CFG_DATA = 352; //0x160

	public static final int ERROR_INVALID_CFG_DATA_FILE = 353; //0x161

	// command return codes in attribute error ranges

	public static final int ERROR_INVALID_ATTRIBUTE = 384; //0x180

	public static final int ERROR_INVALID_ATTRIBUTE_VALUE = 385; //0x181

	public static final int ERROR_INVALID_MEM_ATTR_VALUE_NOT_MULT = 386; //0x182

	public static final int ERROR_INVALID_COMBO_ATTR_FORMAT = 387; //0x183

	public static final int ERROR_ATTRIBUTE_VALUES_NOT_THE_SAME = 388; //0x184

	public static final int ERROR_INVALID_ATTRIBUTE_OPERATION = 389; //0x185

	public static final int ERROR_MUTUALLY_EXCLUSIVE_ATTRIBUTES = 390; //0x186

	/**
	 * 391 to 397 are 0x187 to 0x18D, which continue the attribute block and stay below the
	 * partition block at 0x1A0.
	 */
	public static final int ERROR_REQUIRED_ATTRIBUTE_ERROR = 391;

	public static final int ERROR_INVALID_ATTR_FOR_DEDICATED_PROC_TYPE = 392;

	public static final int ERROR_INVALID_VIRTUAL_SLOT_NUM = 393;

	public static final int ERROR_MISSING_VIRTUAL_ADAPTER_ATTR_VALUE = 394;

	public static final int ERROR_INVALID_VIRTUAL_ADAPTER_ATTR_VALUE = 395;

	public static final int ERROR_DUPLICATE_VIRTUAL_SLOTS = 396;

	public static final int ERROR_INVALID_MAC_PREFIX_VALUE = 397;

	// command return codes in partition error ranges

	public static final int ERROR_PARTITION_ID_NOT_FOUND = 416; //0x1A0

	public static final int ERROR_PARTITION_NAME_NOT_FOUND = 417; //0x1A1

	public static final int ERROR_PROFILE_NAME_NOT_FOUND = 418; //0x1A2

	public static final int ERROR_NO_AVAIL_LPAR_IDS = 419; //0x1A3

	public static final int ERROR_LPAR_ID_ALREADY_EXISTS = 420; //0x1A4

	public static final int ERROR_LPAR_NAME_ALREADY_EXISTS = 421; //0x1A5

	public static final int ERROR_LPAR_NAME_AND_ID_NOT_THE_SAME = 422; //0x1A6

	/**
	 * 423 is 0x1A7 and 424 is 0x1A8, still inside the partition block.
	 */
	public static final int ERROR_NO_AVAIL_LPAR_IDS_LPM_MAX = 423;

	public static final int ERROR_CREATE_CURR_LPM_MAX_LPARS_TOO_SMALL = 424;

	/**
	 * 464 is 0x1D0 and 465 is 0x1D1, which lie above the partition IDs and below the restore block
	 * at 0x1E0.
	 */
	public static final int ERROR_DELETE_PARTITION_NOT_OFF = 464;

	public static final int ERROR_DELETE_IOSERVER_PARTITION = 465;

	// command return codes in partition backup and restore error ranges

	public static final int ERROR_RESTORE_BAD_FILE_VERSION = 480; //0x1E0

	public static final int ERROR_RESTORE_REQUIRED_ENTRY_MISSING = 481; //0x1E1

	public static final int ERROR_RESTORE_UNRECOGNIZED_ENTRY = 482; //0x1E2

	public static final int ERROR_RESTORE_MTMS_MISMATCH = 483; //0x1E3

	public static final int ERROR_RESTORE_MAC_PREFIX_MISMATCH = 484; //0x1E4

	public static final int ERROR_RESTORE_PARTITIONS_EXIST = 485; //0x1E5

	public static final int ERROR_RESTORE_BAD_CONFIG_VERSION = 486; //0x1E6

	public static final int ERROR_RESTORE_BAD_MAX_PARTITION_ID = 487; //0x1E7

	// command return codes in config file error ranges

	public static final int ERROR_FILE_OPEN_FAILED_READ = 768; //0x300

	public static final int ERROR_FILE_OPEN_FAILED_WRITE = 769; //0x301

	public static final int ERROR_FILE_READ_FAILED = 770; //0x302

	public static final int ERROR_FILE_WRITE_FAILED = 771; //0x303

	// command return codes in other warning ranges

	public static final int WARN_LPCFGOP_CLEAR_CONFIRMATION = 3840; //0xF00 

	public static final int WARN_LPCFGOP_DISABLE_CONFIRMATION = 3841; //0xF01 

	// command return codes in other exception ranges

	public static final int ERROR_OTHER_EXCEPTION = 4096; //0x1000	
	
	/**
	 * Single-letter severity tags, separate from the numeric return codes above.
	 */
	public static String SEV_UNKNOWN = "U";
	public static String SEV_INFO = "I";
	public static String SEV_WARNING = "W";
	public static String SEV_ERROR = "E";

}
