/*
 * Supplies Japanese text for the VMControl power messages and disk-storage and multipath I/O
 * labels as a ListResourceBundle; the _ja suffix lets ResourceBundle.getBundle select this class
 * for a ja locale. Each public constant is a lookup key whose value equals its own name. CONTENTS
 * pairs every key with its escaped text, and getContents hands that table to the
 * ListResourceBundle machinery, which builds its lookup from it on first access. Callers pass the
 * key constants to getString or getObject and then fill any numbered placeholders in the returned
 * text.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * The message resource information class is used for storing resource information
 * specifically for the VMControl framework.<br>
 * <br>
 * <b><i>Restrictions:</i></b><br>
 * <ul>
 * <li>NONE
 * </ul>
 * 
 */
public class VMCPowerMRI_ja extends ListResourceBundle {
	// The following contains the constants which identify the messages
	// which are defined (keys to the listResourceBundle)
	public final static String COPYRIGHT = "Licensed Materials - Property of Example Corp (C) COPYRIGHT 2007, 2008 All Rights Reserved.";
	/**
	 * CLASS_NAME is a plain literal and has no entry in CONTENTS, so renaming or moving the class
	 * leaves it stale unless it is edited by hand.
	 */
	public final static String CLASS_NAME = "com.ibm.vmcontrol.rf.power.VMCPowerMRI_ja";
	/**
	 * Every DNZVMP key has a text that starts with the same identifier, so a formatted message
	 * always carries its own ID. The number of placeholders differs per key: DNZVMP655I uses {0}
	 * and {1}, while DNZVMP656E uses {0} through {3}. If DNZVMP656E were formatted with
	 * java.text.MessageFormat and only two arguments, the text would keep the literal {2} and {3}.
	 */
	public final static String DNZVMP651E = "DNZVMP651E";
	public final static String DNZVMP655I = "DNZVMP655I";
	public final static String DNZVMP656E = "DNZVMP656E";
	public final static String DNZVMP657E = "DNZVMP657E";
	public final static String DNZVMP658E = "DNZVMP658E";
	public final static String DNZVMP661E = "DNZVMP661E";
	public final static String DNZVMP667I = "DNZVMP667I";
	public final static String DNZVMP669E = "DNZVMP669E";
	/**
	 * DNZVMP670E, DNZVMP672E, DNZVMP676E and DNZVMP677E each end with a placeholder followed by a
	 * trailing space. That last argument is appended after the fixed text, so callers must supply
	 * it.
	 */
	public final static String DNZVMP670E = "DNZVMP670E";
	public final static String DNZVMP671E = "DNZVMP671E";
	public final static String DNZVMP672E = "DNZVMP672E";
	public final static String DNZVMP673I = "DNZVMP673I";
	public final static String DNZVMP674E = "DNZVMP674E";
	public final static String DNZVMP675E = "DNZVMP675E";
	public final static String DNZVMP676E = "DNZVMP676E";
	public final static String DNZVMP677E = "DNZVMP677E";
	/**
	 * From this key onward the texts do not begin with their key, unlike the DNZVMP entries, so
	 * these values can be shown directly as labels or descriptions.
	 */
	public final static String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";
	public final static String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL = "DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";
	public final static String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL = "CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL";
	/**
	 * The text for this key is "SSP {0} " with one placeholder, so the caller must format it with
	 * a single argument, presumably the pool's identifier, before display.
	 */
	public final static String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL = "CREATEVS_DISKPOOL_SSP_LOCATION_LABEL";
	public final static String CREATEVS_GUI_MPIO_ALGORITHM_DESC  = "CREATEVS_GUI_MPIO_ALGORITHM_DESC";
	public final static String CREATEVS_GUI_MPIO_ALGORITHM_LABEL  = "CREATEVS_GUI_MPIO_ALGORITHM_LABEL";
	/**
	 * CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER and CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN give the
	 * display names of the two choices. The text of CLI_MPIO_ALGORITHM_DESC spells the accepted
	 * CLI values as the ASCII words failover and round_robin, so renaming those values requires
	 * editing that text as well.
	 */
	public final static String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER = "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER";
	public final static String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN = "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN";
	public final static String CLI_MPIO_ALGORITHM_DESC = "CLI_MPIO_ALGORITHM_DESC";
	/**
	 * CREATEVS_MPIO_PATH_PRIORITY is the label paired with the longer CLI_MPIO_PATH_PRIORITY_DESC
	 * text. Adding a key means adding both a constant here and a row in CONTENTS, because a
	 * constant without a row makes getString throw MissingResourceException.
	 */
	public final static String CREATEVS_MPIO_PATH_PRIORITY = "CREATEVS_MPIO_PATH_PRIORITY";
	public final static String CLI_MPIO_PATH_PRIORITY_DESC = "CLI_MPIO_PATH_PRIORITY_DESC";
    
	/* END OF MESSAGE KEY CONSTANTS */

	private static final Object[][] CONTENTS = {
	    {DNZVMP651E, "DNZVMP651E \u4eee\u60f3\u30d5\u30a1\u30fc\u30e0\u306f\u3001\u73fe\u5728 1 \u3064\u4ee5\u4e0a\u306e\u30db\u30b9\u30c8\u304c\u542b\u307e\u308c\u3066\u3044\u308b\u305f\u3081\u9664\u53bb\u3067\u304d\u307e\u305b\u3093\u3002"},
		{DNZVMP655I, "DNZVMP655I {0} \u3092 {1} \u306b\u518d\u914d\u7f6e\u3059\u308b\u518d\u914d\u7f6e\u30bf\u30b9\u30af\u306f\u6b63\u5e38\u306b\u5b8c\u4e86\u3057\u307e\u3057\u305f\u3002"},
	    {DNZVMP656E, "DNZVMP656E {0} \u3092 {1} \u306b\u518d\u914d\u7f6e\u3059\u308b\u518d\u914d\u7f6e\u30bf\u30b9\u30af\u306f\u5931\u6557\u3057\u307e\u3057\u305f\u3002 \u30a8\u30e9\u30fc\u30fb\u30b3\u30fc\u30c9\u306f {2} \u3067\u3059\u3002 \u30a8\u30e9\u30fc\u30fb\u30e1\u30c3\u30bb\u30fc\u30b8\u306f {3} \u3067\u3059\u3002"},
	    {DNZVMP657E, "DNZVMP657E \u518d\u914d\u7f6e\u30bf\u30b9\u30af\u306e\u72b6\u614b\u306f\u4e0d\u660e\u3067\u3059\u3002\u72b6\u614b ID \u306f {0} \u3067\u3059\u3002"},
		{DNZVMP658E, "DNZVMP658E \u518d\u914d\u7f6e\u30bf\u30b9\u30af\u306e\u691c\u67fb\u6642\u306b\u4e0d\u660e\u306e\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
		{DNZVMP661E, "DNZVMP661E 2 \u3064\u306e\u30db\u30b9\u30c8\u9593\u3067\u306e SSH \u9375\u306e\u4ea4\u63db\u6642\u306b\u4e0d\u660e\u306e\u30a8\u30e9\u30fc\u304c\u767a\u751f\u3057\u307e\u3057\u305f\u3002"},
		{DNZVMP667I, "DNZVMP667I \u4eee\u60f3\u30b5\u30fc\u30d0\u30fc {0} \u306e {1} \u3078\u306e\u518d\u914d\u7f6e\u3092\u958b\u59cb\u4e2d\u3002"},
		{DNZVMP669E, "DNZVMP669E \u4eee\u60f3\u30b5\u30fc\u30d0\u30fc {0} \u306e {1} \u3078\u306e\u518d\u914d\u7f6e\u306f\u3001\u4e88\u671f\u3057\u306a\u3044\u30a8\u30e9\u30fc\u306e\u305f\u3081\u5931\u6557\u3057\u307e\u3057\u305f\u3002"},
		{DNZVMP670E, "DNZVMP670E \u4eee\u60f3\u30b5\u30fc\u30d0\u30fc {0} \u306e {1} \u3078\u306e\u518d\u914d\u7f6e\u306f\u5931\u6557\u3057\u307e\u3057\u305f\u3002 {2} "},
		{DNZVMP671E, "DNZVMP671E \u4eee\u60f3\u30b5\u30fc\u30d0\u30fc {0} \u306f\u3001\u518d\u914d\u7f6e\u306b\u4e92\u63db\u6027\u304c\u3042\u308a\u307e\u305b\u3093\u3002"},
		{DNZVMP672E, "DNZVMP672E \u4eee\u60f3\u30b5\u30fc\u30d0\u30fc {0} \u306f\u3001\u518d\u914d\u7f6e\u306b\u4e92\u63db\u6027\u304c\u3042\u308a\u307e\u305b\u3093\u3002 {1} "},
		{DNZVMP673I, "DNZVMP673I \u4eee\u60f3\u30b5\u30fc\u30d0\u30fc {0} \u306f\u3001\u518d\u914d\u7f6e\u306b\u4e92\u63db\u6027\u304c\u3042\u308a\u307e\u3059\u3002"},
		{DNZVMP674E, "DNZVMP674E \u518d\u914d\u7f6e\u306b\u4e92\u63db\u6027\u306e\u3042\u308b\u4eee\u60f3\u30b5\u30fc\u30d0\u30fc\u304c\u3042\u308a\u307e\u305b\u3093\u3002"},
		{DNZVMP675E, "DNZVMP675E \u4eee\u60f3\u30b5\u30fc\u30d0\u30fc {0} \u306f\u96fb\u6e90\u304c\u5165\u3063\u3066\u304a\u3089\u305a\u3001\u30e9\u30a4\u30d6\u518d\u914d\u7f6e\u3092\u5b9f\u884c\u3067\u304d\u307e\u305b\u3093\u3002"},
		{DNZVMP676E, "DNZVMP676E \u4eee\u60f3\u30b5\u30fc\u30d0\u30fc {0} \u306e\u96fb\u6e90\u30aa\u30f3\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002 {1} "},
		{DNZVMP677E, "DNZVMP677E \u4eee\u60f3\u30b5\u30fc\u30d0\u30fc {0} \u306e\u96fb\u6e90\u30aa\u30d5\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002 {1} "},


		// ### Disk Storage Locations 
		{DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL, "VIOS \u30d1\u30b9\u30fb\u30ab\u30a6\u30f3\u30c8"},
		{DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL, "VIOS \u3078\u306e\u30d1\u30b9"},
		{CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL, "\u30b9\u30c8\u30ec\u30fc\u30b8\u30fb\u30b7\u30b9\u30c6\u30e0"},
		{CREATEVS_DISKPOOL_SSP_LOCATION_LABEL, "SSP {0} "},
		{CREATEVS_GUI_MPIO_ALGORITHM_DESC, "SAN \u30b9\u30c8\u30ec\u30fc\u30b8\u30fb\u30b7\u30b9\u30c6\u30e0\u3078\u306e\u30d1\u30b9\u3092\u6307\u5b9a\u3057\u3066\u3001Virtual I/O Server \u306b\u308f\u305f\u3063\u3066\u5165\u51fa\u529b\u3092\u914d\u5206\u3059\u308b\u305f\u3081\u306b\u4f7f\u7528\u3055\u308c\u308b\u30a2\u30eb\u30b4\u30ea\u30ba\u30e0\u3092\u9078\u629e\u3057\u3066\u304f\u3060\u3055\u3044\u3002"},
		{CREATEVS_GUI_MPIO_ALGORITHM_LABEL, "\u30d1\u30b9\u5236\u5fa1\u30a2\u30eb\u30b4\u30ea\u30ba\u30e0"},
		{CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER, "\u30d5\u30a7\u30a4\u30eb\u30aa\u30fc\u30d0\u30fc"},
		{CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN, "\u30e9\u30a6\u30f3\u30c9\u30ed\u30d3\u30f3"},
		{CLI_MPIO_ALGORITHM_DESC, "\u4eee\u60f3\u30c7\u30a3\u30b9\u30af\u306e\u30d1\u30b9\u306b\u308f\u305f\u3063\u3066\u5165\u51fa\u529b\u304c\u914d\u5206\u3055\u308c\u308b\u3068\u304d\u306e\u65b9\u6cd5\u3092\u6c7a\u5b9a\u3057\u307e\u3059\u3002 \u8a31\u53ef\u3055\u308c\u3066\u3044\u308b\u5024\u306f failover \u304a\u3088\u3073 round_robin \u3067\u3059\u3002"},
	    {CREATEVS_MPIO_PATH_PRIORITY, "\u30d1\u30b9\u512a\u5148\u9806\u4f4d"},
	    {CLI_MPIO_PATH_PRIORITY_DESC, "\u30d1\u30b9\u9078\u629e\u30a2\u30eb\u30b4\u30ea\u30ba\u30e0\u306b\u304a\u3051\u308b Virtual I/O Server \u306e\u512a\u5148\u9806\u4f4d\u3092\u8a2d\u5b9a\u3057\u307e\u3059\u3002"}
	};
	/* (non-Javadoc)
	 * @see java.util.ListResourceBundle#getContents()
	 */
	@Override
	public Object[][] getContents() {
		// This returns the same static array on every call, not a copy. ListResourceBundle reads
		// it into its lookup map on first use and throws NullPointerException for any null key or
		// value. If a key appears twice, the later row replaces the earlier one in that map.
		return CONTENTS;
	}
}
