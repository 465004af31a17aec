/*
 * Collects the string and numeric values this package uses for logical partitions: partition
 * types, run states, LED and keylock settings, boot and processor modes, uncapped weights, RMC and
 * VIOS manager states, and virtual storage adapter types and roles. Every field is a public static
 * final constant, so its value is inlined at compile time into the classes that use it, and
 * changing a value means rebuilding those classes.
 */
package com.ibm.vmcontrol.rf.power;

@com.ibm.sysmgmt.utils.Copyright(
		"\n\nLicensed Materials - Property of Sample Systems\n\n" + 
				"(C) Copyright Sample Systems 2011, 2013 All Rights Reserved.\n\n" + 
				"US Government Users Restricted Rights - Use, duplication or\n" + 
				"disclosure restricted by GSA ADP Schedule Contract with\n" + 
				"Sample Systems.\n\n\n"
		)
public class LPARConstants {

    public static final String LPAR_TYPE_AIX = "aixlinux";
    public static final String LPAR_TYPE_VIOS = "vioserver";
    public static final String LPAR_TYPE_OS400 = "os400";
    public static final String LPAR_TYPE_ESS = "ess";
    public static final String LPAR_TYPE_UNKNOWN = "unknown";

	/**
	 * The state strings carry capitals and spaces, as in "Not Activated", so a match with equals
	 * must use exactly this case and spacing.
	 */
	public static final String LPAR_STATE_NOT_ACTIVATED = "Not Activated";
	public static final String LPAR_STATE_STARTING =  "Starting";
	public static final String LPAR_STATE_RUNNING = "Running";
	public static final String LPAR_STATE_SHUTTING_DOWN = "Shutting Down";
	public static final String LPAR_STATE_ERROR = "Error";
	public static final String LPAR_STATE_OPEN_FIRMWARE = "Open Firmware";
	public static final String LPAR_STATE_NOT_AVAILABLE = "Not Available";
	
	public static final String LPAR_STATE_SUSPENDED = "Suspended";
	public static final String LPAR_STATE_SUSPENDING = "Suspending";
	
	public static final String LED_STATE_ON = "on";
	public static final String LED_STATE_OFF = "off";
	
	public static final String LPAR_BOOT_MODE_DS = "ds";
	public static final String LPAR_BOOT_MODE_SMS = "sms";
	public static final String LPAR_BOOT_MODE_OF = "of";
	public static final String LPAR_BOOT_MODE_DD = "dd";
    /**
     * LPAR_BOOT_MODE_NORM and LPAR_KEYLOCK_NORM share the value "norm", so a bare "norm" string
     * does not by itself say which setting it came from.
     */
    public static final String LPAR_BOOT_MODE_NORM = "norm";

    /** Keylock position normal. */
    public static final String LPAR_KEYLOCK_NORM = "norm";
    /** Keylock position manual. */
    public static final String LPAR_KEYLOCK_MANUAL = "manual";

	public static final String LPAR_PROC_MODE_SHARED = "shared";
	public static final String LPAR_PROC_MODE_DEDICATED = "ded";
	
	public static final String LPAR_PROC_SHARING_MODE_CAPPED = "cap";
	public static final String LPAR_PROC_SHARING_MODE_UNCAPPED = "uncap";
	public static final String LPAR_PROC_SHARING_MODE_SHARE_IDLE_PROCS = "share_idle_procs";
	public static final String LPAR_PROC_SHARING_MODE_KEEP_IDLE_PROCS = "keep_idle_procs";

	// Weights are associated with uncapped processors
	// 0 no weighting
	// 64 low weighting
	// 128 medium weighting
	// 255 high weighting
	public static final long LPAR_UNCAPPED_WEIGHT_NONE = 0; //no processor weighting
	/**
	 * The weights are longs, unlike the string constants around them, and the named levels rise
	 * from NONE to HIGH, making HIGH at 255 the largest of them.
	 */
	public static final long LPAR_UNCAPPED_WEIGHT_LOW = 64; //low processor weighting
	public static final long LPAR_UNCAPPED_WEIGHT_MED = 128; //medium processor weighting
	public static final long LPAR_UNCAPPED_WEIGHT_HIGH = 255; // highest processor weighting
	
	public static final String RMC_STATE_INACTIVE = "inactive";
	public static final String RMC_STATE_ACTIVE = "active";
	public static final String RMC_STATE_UNKNOWN = "unknown";
	/**
	 * RMC_STATE_NO_RMC has the same value as NONE, and RMC_STATE_UNKNOWN the same as
	 * LPAR_TYPE_UNKNOWN, so equals cannot tell the members of either pair apart.
	 */
	public static final String RMC_STATE_NO_RMC = "none";
	
	public static final String VIOS_MGR_UNAVAILABLE = "unavailable";
	/**
	 * VIOS_MGR_NULL holds the four-letter text "null", equal to NULL, not a Java null reference,
	 * so it has to be compared with equals.
	 */
	public static final String VIOS_MGR_NULL = "null";
	
	public static final long ANY_NUMBER = 0xffff;
	
	public static final String NONE = "none";
	public static final String NULL = "null";
	
	public static final String TOO_MANY_VETH_MSG = "Veth_view.TooManyVethsPerAdapter";
	
	// Virtual storage adapter types and roles
	public static final String VSCSI = "vscsi";
	public static final String NPIV = "npiv";
	public static final String CLIENT = "client";
	public static final String SERVER = "server";
	public static final String ANY = "any";
	
	
}
