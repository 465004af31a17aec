/*
 * Supplies Chinese (China) locale message texts as a ListResourceBundle whose keys are public
 * string constants. Each key constant's value is its own name, so callers can look up a message
 * through a constant rather than a raw literal. The base class calls getContents, builds its
 * lookup table from the key/value pairs, and serves getString and getObject from that table. Texts
 * carry indexed placeholders such as {0}, {1} and {2}, which this class never fills in.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * ResourceBundle.getBundle finds this class by appending the zh_CN locale suffix to the base name,
 * so the class name must keep that suffix. Keys missing here are looked up in the parent bundle
 * chain, if one exists.
 */
public class dpsmMRI_zh_CN extends ListResourceBundle {

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM \u00A9 COPYRIGHT 2007, 2011 All Rights Reserved. US Government Users " +
        "restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * The bundle's unique identifier.
     */
    public static final String CLASS_NAME = "com.ibm.vmcontrol.rf.power.dpsmMRI_zh_CN";
	
	/**
	 * Key constants hold their own names as values, so renaming a constant without changing its
	 * string breaks lookups that use the literal key. The text for this key is only the identifier
	 * followed by a space, with no message body.
	 */
	public static final String DPSM999I              = "DPSM999I"; //$NON-NLS-1$
	/**
	 * Each message-ID key's text starts with the ID itself and a space, so the ID appears in the
	 * displayed message with no extra formatting by the caller.
	 */
	public static final String DNZVMP800E            = "DNZVMP800E"; //$NON-NLS-1$
	public static final String DNZVMP801E            = "DNZVMP801E"; //$NON-NLS-1$
	public static final String DNZVMP802E            = "DNZVMP802E"; //$NON-NLS-1$
	public static final String DNZVMP803E            = "DNZVMP803E"; //$NON-NLS-1$
	public static final String DNZVMP804E            = "DNZVMP804E"; //$NON-NLS-1$
	public static final String DNZVMP805E            = "DNZVMP805E"; //$NON-NLS-1$
	public static final String DNZVMP806E            = "DNZVMP806E"; //$NON-NLS-1$
    public static final String DNZVMP807I            = "DNZVMP807I"; //$NON-NLS-1$
    public static final String DNZVMP808E            = "DNZVMP808E"; //$NON-NLS-1$
    public static final String DNZVMP809E            = "DNZVMP809E"; //$NON-NLS-1$
    public static final String DNZVMP810E            = "DNZVMP810E"; //$NON-NLS-1$
    /**
     * Keys from here down name texts that have no ID prefix, unlike the keys above.
     */
    public static final String INVENTORY_STARTED_CEC = "INVENTORY_STARTED_CEC"; //$NON-NLS-1$
    public static final String INVENTORY_STARTED_LPAR = "INVENTORY_STARTED_LPAR"; //$NON-NLS-1$
    public static final String INVENTORY_STARTED_VIOS = "INVENTORY_STARTED_VIOS"; //$NON-NLS-1$
	/**
	 * The text for this key takes two arguments. {0} and {1} are both used, so a caller passing
	 * only one argument leaves {1} unreplaced when formatted.
	 */
	public static final String INVENTORY_VIOS_NOT_RUNNING = "INVENTORY_VIOS_NOT_RUNNING"; //$NON-NLS-1$
	public static final String INVENTORY_FULL_SYSTEM_PROFILE = "INVENTORY_FULL_SYSTEM_PROFILE"; //$NON-NLS-1$
	public static final String INVENTORY_COMPARE = "INVENTORY_COMPARE"; //$NON-NLS-1$
	public static final String INVENTORY_ADDING_RESOURCE = "INVENTORY_ADDING_RESOURCE"; //$NON-NLS-1$
	public static final String INVENTORY_REMOVING_RESOURCE = "INVENTORY_REMOVING_RESOURCE"; //$NON-NLS-1$
	public static final String INVENTORY_NO_UPDATE = "INVENTORY_NO_UPDATE"; //$NON-NLS-1$
	public static final String INVENTORY_COMPLETE    = "INVENTORY_COMPLETE"; //$NON-NLS-1$
	/**
	 * This key and the next have texts that differ only in one phrase. Both take a single {0}
	 * argument, so callers can use either with the same argument list.
	 */
	public static final String INVENTORY_ALREADY_WAITING    = "INVENTORY_ALREADY_WAITING"; //$NON-NLS-1$
	public static final String INVENTORY_ALREADY_STARTED    = "INVENTORY_ALREADY_STARTED"; //$NON-NLS-1$
	
	
	/**
	 * Returns the shared static array itself, not a copy. The base class reads it when it first
	 * loads the bundle and keeps its own lookup table after that.
	 */
	public Object[][] getContents() {
		return contents;
	}
	
	/**
	 * Each row is a {key, text} pair. If any key or text is null, the base class throws
	 * NullPointerException when it loads the table. A repeated key gives no error, and the later
	 * row replaces the earlier one. The row for DNZVMP802E uses {2} before {1} in its text.
	 * Arguments are matched by index and not by where they appear, so a caller still passes the
	 * system as argument 0, the error as argument 1 and the command as argument 2. The row for
	 * INVENTORY_ADDING_RESOURCE also uses three indexes, {0}, {1} and {2}, so its caller needs
	 * three arguments in that index order.
	 */
	private static final Object[][] contents = {
	    {DPSM999I, "DPSM999I "},
        {DNZVMP800E, "DNZVMP800E \u5BF9\u7CFB\u7EDF {0} \u6267\u884C\u7684\u201C\u6536\u96C6\u6E05\u5355\u201D\u4EFB\u52A1\u5931\u8D25\u3002"},
        {DNZVMP801E, "DNZVMP801E \u5BF9\u7CFB\u7EDF {0} \u6267\u884C\u7684\u64CD\u4F5C\u5931\u8D25\u3002\u4ECE Systems Director \u7BA1\u7406\u63A7\u5236\u53F0\u6216 Flex \u7CFB\u7EDF\u7BA1\u7406\u5668\u6536\u5230\u9519\u8BEF\u201C{1}\u201D\u3002\u9519\u8BEF\u65E5\u5FD7\u53EF\u80FD\u5305\u542B\u6709\u5173\u6B64\u95EE\u9898\u7684\u5176\u4ED6\u4FE1\u606F\u3002"},
        {DNZVMP802E, "DNZVMP802E \u5BF9\u7CFB\u7EDF {0} \u6267\u884C\u7684\u64CD\u4F5C\u5931\u8D25\u3002\u8FD0\u884C\u547D\u4EE4\u201C{2}\u201D\u65F6\uff0C\u4ECE Systems Director \u7BA1\u7406\u63A7\u5236\u53F0\u6216 Flex \u7CFB\u7EDF\u7BA1\u7406\u5668\u6536\u5230\u9519\u8BEF\u201C{1}\u201D\u3002\u9519\u8BEF\u65E5\u5FD7\u53EF\u80FD\u5305\u542B\u6709\u5173\u6B64\u95EE\u9898\u7684\u5176\u4ED6\u4FE1\u606F\u3002"},
        {DNZVMP803E, "DNZVMP803E \u5F53\u524D\u65E0\u6CD5\u6267\u884C\u8BE5\u64CD\u4F5C\uff0C\u56E0\u4E3A\u5C1A\u672A\u5BF9\u7CFB\u7EDF {0} \u6267\u884C\u865A\u62DF\u8D44\u6E90\u53D1\u73B0\u3002\u8BF7\u5982\u201C\u865A\u62DF\u670D\u52A1\u5668\u548C\u4E3B\u673A\u201D\u89C6\u56FE\u4E2D\u6240\u793A\uff0C\u5BF9\u7CFB\u7EDF\u6267\u884C\u201C\u6536\u96C6\u6E05\u5355\u201D\u4EFB\u52A1\u3002"},
        {DNZVMP804E, "DNZVMP804E \u5BF9\u4E8E\u7CFB\u7EDF {0}\uff0C\u8BE5\u64CD\u4F5C\u4E0D\u662F\u53D7\u652F\u6301\u7684\u4EFB\u52A1\u3002\u5F53\u7CFB\u7EDF\u7531 Systems Director \u7BA1\u7406\u63A7\u5236\u53F0\u6216 Flex \u7CFB\u7EDF\u7BA1\u7406\u5668\u7BA1\u7406\u65F6\uff0C\u8BE5\u64CD\u4F5C\u4E0D\u53D7\u652F\u6301\u3002"},
        {DNZVMP805E, "DNZVMP805E \u5F53\u7CFB\u7EDF\u7531 Systems Director \u7BA1\u7406\u63A7\u5236\u53F0\u6216 Flex \u7CFB\u7EDF\u7BA1\u7406\u5668\u7BA1\u7406\u65F6\uff0C\u5EA6\u91CF\u503C {0} \u4E0D\u53D7\u652F\u6301\u3002"},
        {DNZVMP806E, "DNZVMP806E \u5F53\u524D\u65E0\u6CD5\u6267\u884C\u8BE5\u64CD\u4F5C\uff0C\u56E0\u4E3A\u5C1A\u672A\u5BF9\u4EE5\u4E0B\u7CFB\u7EDF\u6267\u884C\u865A\u62DF\u8D44\u6E90\u53D1\u73B0\uFF1A{0}\u3002\u8BF7\u5BF9\u6240\u6709\u8FD9\u4E9B\u7CFB\u7EDF\u6267\u884C\u201C\u6536\u96C6\u6E05\u5355\u201D\u4EFB\u52A1\u3002"},
        {DNZVMP807I, "DNZVMP807I \u64CD\u4F5C\u5C06\u65E0\u6CD5\u914D\u7F6E\u7531\u4EE5\u4E0B\u7CFB\u7EDF\u7BA1\u7406\u7684\u865A\u62DF\u8D44\u6E90\uFF1A{0}\u3002\u5982\u679C\u9700\u8981\u5BF9\u8FD9\u4E9B\u7CFB\u7EDF\u4E0A\u7684\u865A\u62DF\u8D44\u6E90\u8FDB\u884C\u914D\u7F6E\uff0C\u8BF7\u5BF9\u8FD9\u4E9B\u7CFB\u7EDF\u6267\u884C\u201C\u6536\u96C6\u6E05\u5355\u201D\u4EFB\u52A1\u3002"},
        {DNZVMP808E, "DNZVMP808E \u56E0\u4E3A\u865A\u62DF\u670D\u52A1\u5668 {0} \u5728\u4E3B\u673A\u7CFB\u7EDF\u4E0A\u4E0D\u518D\u5B58\u5728\uff0C\u6240\u4EE5\u65E0\u6CD5\u6267\u884C\u8BE5\u64CD\u4F5C\u3002"},
        {DNZVMP809E, "DNZVMP809E \u56E0\u4E3A\u865A\u62DF\u670D\u52A1\u5668 {0} \u6CA1\u6709\u5173\u8054\u7684\u6982\u8981\u6587\u4EF6\uFF0C\u6240\u4EE5\u65E0\u6CD5\u5B8C\u6210\u8BE5\u64CD\u4F5C\u3002"},
        {DNZVMP810E, "DNZVMP810E \u65E0\u6CD5\u5B8C\u6210\u64CD\u4F5C\uFF0C\u56E0\u4E3A\u4E3B\u673A {0} \u65E0\u6CD5\u4ECE\u4E3B\u673A\u68C0\u7D22\u9875\u9762\u8C03\u5EA6\u8BBE\u5907\u5C5E\u6027\u3002\u7ED3\u679C\u4E3A\u7A7A\uFF0C\u6216\u8005\u7ED3\u679C\u7684\u957F\u5EA6\u4E3A\u96F6\u3002"},
        {INVENTORY_STARTED_CEC, "\u5DF2\u5F00\u59CB\u5BF9 CEC {0} \u8FDB\u884C\u6570\u636E\u6536\u96C6\u3002"},
        {INVENTORY_STARTED_LPAR, "\u5DF2\u5F00\u59CB\u5BF9 LPAR {0} \u8FDB\u884C\u6570\u636E\u6536\u96C6\u3002"},
        {INVENTORY_STARTED_VIOS, "\u5DF2\u5F00\u59CB\u5BF9 VIOS {0} \u8FDB\u884C\u6570\u636E\u6536\u96C6\u3002"},
        {INVENTORY_VIOS_NOT_RUNNING, "VIOS {0} \u5904\u4E8E {1} \u72B6\u6001\u3002\u4EC5\u53EF\u4EE5\u5728 VIOS \u5904\u4E8E\u8FD0\u884C\u72B6\u6001\u65F6\u6536\u96C6 I/O \u8D44\u6E90\u3002"},
		{INVENTORY_FULL_SYSTEM_PROFILE, "\u7528\u4E8E lpar {0} \u7684\u5B8C\u6574\u7CFB\u7EDF\u6982\u8981\u6587\u4EF6\u3002\u5C06\u4E0D\u6536\u96C6\u5185\u5B58\u3001\u5904\u7406\u5668\u3001\u7F51\u7EDC\u548C\u5B58\u50A8\u6570\u636E\u3002"},
		{INVENTORY_COMPARE, "\u6B63\u5728\u5C06\u6570\u636E\u96C6\u5408\u4E0E {0} \u7684\u73B0\u6709\u6570\u636E\u5E93\u8FDB\u884C\u6BD4\u8F83\u3002"},
		{INVENTORY_ADDING_RESOURCE, "\u6B63\u5728\u5BF9\u6570\u636E\u5E93\u6DFB\u52A0/\u66F4\u65B0\u4E0E\u7CFB\u7EDF {2} \u76F8\u5173\u7684 {0} \u4E2A {1} \u8D44\u6E90\u3002"},
		{INVENTORY_REMOVING_RESOURCE, "\u6B63\u5728\u4ECE\u6570\u636E\u5E93\u9664\u53BB\u4E0E\u7CFB\u7EDF {2} \u76F8\u5173\u7684 {0} \u4E2A {1} \u8D44\u6E90\u3002"},
		{INVENTORY_NO_UPDATE, "\u81EA\u4E0A\u6B21\u6536\u96C6\u6E05\u5355\u4EE5\u6765\u672A\u5BF9\u4E0E\u7CFB\u7EDF {0} \u76F8\u5173\u7684\u4EFB\u4F55\u8D44\u6E90\u8FDB\u884C\u66F4\u65B0\u3002"},
		{INVENTORY_COMPLETE, "\u5BF9 {0} \u5E93\u5B58\u96C6\u5408\u4EFB\u52A1\u6240\u9700\u7684\u865A\u62DF\u5316\u73AF\u5883\u5DF2\u5B8C\u6210\u3002"},
		{INVENTORY_ALREADY_WAITING, "\u5F53\u524D\u6B63\u5728\u7B49\u5F85\u5BF9\u7CFB\u7EDF {0} \u6267\u884C\u6E05\u5355\u4EFB\u52A1\u3002\u6B63\u5728\u53D6\u6D88\u65B0\u6E05\u5355\u4EFB\u52A1\u3002"},
		{INVENTORY_ALREADY_STARTED, "\u5F53\u524D\u6B63\u5728\u5BF9\u7CFB\u7EDF {0} \u6267\u884C\u6E05\u5355\u4EFB\u52A1\u3002\u6B63\u5728\u53D6\u6D88\u65B0\u6E05\u5355\u4EFB\u52A1\u3002"},
	};

}
