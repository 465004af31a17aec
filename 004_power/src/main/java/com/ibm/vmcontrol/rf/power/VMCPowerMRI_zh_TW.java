package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese bundle. It is resolved by ResourceBundle.getBundle only under the class name
 * base name plus _zh_TW. Any key left out of CONTENTS is looked up in the parent bundle instead.
 */
public class VMCPowerMRI_zh_TW extends ListResourceBundle {
	
/**
 * This constant is not a bundle entry; getContents never exposes it.
 */
public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems \u00a9 COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

/**
 * Keep this string identical to the fully qualified class name when moving or renaming the class.
 */
public static final String CLASS_NAME="com.ibm.vmcontrol.rf.power.VMCPowerMRI_zh_TW";

/**
 * Keys are their own names and must match those in the other locale bundles exactly, or lookup
 * silently uses a parent's text or throws MissingResourceException. DNZVMP651E takes no arguments.
 */
public static final String DNZVMP651E="DNZVMP651E";
public static final String DNZVMP655I="DNZVMP655I";
// "DNZVMP655I The management server successfully completed the migration process to relocate {0} to {1}."
// {0}=name of virtual server {1}=name of target host
public static final String DNZVMP656E="DNZVMP656E";
//DNZVMP656E The management server failed to complete the migration process to relocate {0} to {1}.  The error code is {2}.  The error message is {3}.
public static final String DNZVMP657E="DNZVMP657E";
/**
 * DNZVMP657E above expects one argument {0}. DNZVMP658E and DNZVMP661E expect none.
 */
public static final String DNZVMP658E="DNZVMP658E";
public static final String DNZVMP661E="DNZVMP661E";
public static final String DNZVMP667I="DNZVMP667I";
// "DNZVMP667I Migration of virtual server {0} to {1} started."
// {0}=name of virtual server {1}=name of target host
public static final String DNZVMP669E="DNZVMP669E";
// "DNZVMP669E Unexpected error occurred migrating virtual server {0} to {1}."
// {0}=name of virtual server {1}=IP address of target host
public static final String DNZVMP670E="DNZVMP670E";
// "DNZVMP670E Migration of virtual server {0} to {1} failed. {2}"
// {0}=name of virtual server {1}=IP address of target host 
// {2}= failure message from remote operation
public static final String DNZVMP671E="DNZVMP671E";
// "DNZVMP671E Virtual server {0} is not eligible for migration."
// {0}=name of virtual server 
public static final String DNZVMP672E="DNZVMP672E";
// "DNZVMP672E Virtual server {0} is not eligible for migration, {1}."
// {0}=name of virtual server {1}=reason why server is not eligible
public static final String DNZVMP673I="DNZVMP673I";
// "DNZVMP673I Virtual server {0} is eligible for migration."
// {0}=name of virtual server 
public static final String DNZVMP674E="DNZVMP674E";
// "DNZVMP674E No servers eligible for migration found."
public static final String DNZVMP675E="DNZVMP675E";
// "DNZVMP675E A hot migration cannot be performed because virtual server {0} is powered off." 
public static final String DNZVMP676E="DNZVMP676E";
// "DNZVMP676E A failure occurred trying to power on virtual server {0}. {1}"
// {0}=name of virtual server 
// {1}=reason for failure
public static final String DNZVMP677E="DNZVMP677E";
// "DNZVMP677E A failure occurred trying to power off virtual server {0}. {1}"
// {0}=name of virtual server 
// {1}=reason for failure

public static final String DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL = "DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL";
/**
 * Label values, unlike DNZVMP messages, are not prefixed with a message ID.
 */
public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL="DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";


public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL ="CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL";
/**
 * Its value contains {0}, so one argument must be passed when it is formatted.
 */
public static final String CREATEVS_DISKPOOL_SSP_LOCATION_LABEL ="CREATEVS_DISKPOOL_SSP_LOCATION_LABEL";

//mpio Algorithm
public static final String CREATEVS_GUI_MPIO_ALGORITHM_DESC ="CREATEVS_GUI_MPIO_ALGORITHM_DESC";
public static final String CREATEVS_GUI_MPIO_ALGORITHM_LABEL = "CREATEVS_GUI_MPIO_ALGORITHM_LABEL";
public static final String CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER = "CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER";
public static final String CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN = "CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN";
public static final String CLI_MPIO_ALGORITHM_DESC ="CLI_MPIO_ALGORITHM_DESC";
//MPIO Path priority
public static final String CREATEVS_MPIO_PATH_PRIORITY = "CREATEVS_MPIO_PATH_PRIORITY";
public static final String CLI_MPIO_PATH_PRIORITY_DESC ="CLI_MPIO_PATH_PRIORITY_DESC";
	
	

/**
 * The parent class reads this once, lazily, and builds its lookup map from it. The same static
 * array is handed out each time, so mutating it changes the bundle's data.
 */
@Override
public Object[][] getContents(){
return CONTENTS;
}

/**
 * Rows are {key, value} pairs, and a null in either slot throws NullPointerException when the
 * bundle loads. Duplicate keys keep the last row. Each DNZVMP value begins with its message ID and
 * a space. Placeholder indexes must follow the English notes; for example, DNZVMP670E uses {0}
 * server name, {1} target host address and {2} the remote failure message.
 */
private static final Object[][] CONTENTS={
{DNZVMP651E,"DNZVMP651E \u865B\u64EC\u7FA4\u76EE\u524D\u5305\u542B\u4E00\u6216\u591A\u500B\u4E3B\u6A5F\uFF0C\u56E0\u6B64\u7121\u6CD5\u4E88\u4EE5\u79FB\u9664\u3002"},
{DNZVMP655I,"DNZVMP655I \u5DF2\u9806\u5229\u5B8C\u6210\u5C07 {0} \u91CD\u65B0\u5B9A\u4F4D\u81F3 {1} \u7684\u91CD\u65B0\u5B9A\u4F4D\u4F5C\u696D\u3002"},
{DNZVMP656E,"DNZVMP656E \u5C07 {0} \u91CD\u65B0\u5B9A\u4F4D\u81F3 {1} \u7684\u91CD\u65B0\u5B9A\u4F4D\u4F5C\u696D\u5931\u6557\u3002\u932F\u8AA4\u78BC\u662F {2}\u3002 \u932F\u8AA4\u8A0A\u606F\u662F {3}\u3002"},
{DNZVMP657E,"DNZVMP657E \u91CD\u65B0\u5B9A\u4F4D\u4F5C\u696D\u7684\u72C0\u614B\u4E0D\u660E\u3002\u72C0\u614B ID \u662F {0}\u3002"},
{DNZVMP658E,"DNZVMP658E \u6AA2\u67E5\u91CD\u65B0\u5B9A\u4F4D\u4F5C\u696D\u671F\u9593\u767C\u751F\u4E0D\u660E\u932F\u8AA4\u3002"},
{DNZVMP661E,"DNZVMP661E \u5728\u5169\u500B\u4E3B\u6A5F\u4E4B\u9593\u4EA4\u63DB SSH \u91D1\u9470\u671F\u9593\u767C\u751F\u4E0D\u660E\u932F\u8AA4\u3002"},
{DNZVMP667I,"DNZVMP667I \u6B63\u5728\u958B\u59CB\u5C07\u865B\u64EC\u4F3A\u670D\u5668 {0} \u91CD\u65B0\u5B9A\u4F4D\u81F3 {1}\u3002"},
{DNZVMP669E,"DNZVMP669E \u5C07\u865B\u64EC\u4F3A\u670D\u5668 {0} \u91CD\u65B0\u5B9A\u4F4D\u81F3 {1}\u3002\u56E0\u975E\u9810\u671F\u7684\u932F\u8AA4\u800C\u5931\u6557\u3002"},
{DNZVMP670E,"DNZVMP670E \u5C07\u865B\u64EC\u4F3A\u670D\u5668 {0} \u91CD\u65B0\u5B9A\u4F4D\u81F3 {1} \u767C\u751F\u5931\u6557\u3002 {2} "},
{DNZVMP671E,"DNZVMP671E \u865B\u64EC\u4F3A\u670D\u5668 {0} \u4E0D\u76F8\u5BB9\uFF0C\u7121\u6CD5\u9032\u884C\u91CD\u65B0\u5B9A\u4F4D\u3002"},
{DNZVMP672E,"DNZVMP672E \u865B\u64EC\u4F3A\u670D\u5668 {0} \u4E0D\u76F8\u5BB9\uFF0C\u7121\u6CD5\u9032\u884C\u91CD\u65B0\u5B9A\u4F4D\u3002 {1} "},
{DNZVMP673I,"DNZVMP673I \u865B\u64EC\u4F3A\u670D\u5668 {0} \u76F8\u5BB9\uFF0C\u53EF\u4EE5\u9032\u884C\u91CD\u65B0\u5B9A\u4F4D\u3002"},
{DNZVMP674E,"DNZVMP674E \u865B\u64EC\u4F3A\u670D\u5668\u4E0D\u76F8\u5BB9\uFF0C\u7121\u6CD5\u9032\u884C\u91CD\u65B0\u5B9A\u4F4D\u3002"},
{DNZVMP675E,"DNZVMP675E \u865B\u64EC\u4F3A\u670D\u5668 {0} \u7684\u96FB\u6E90\u672A\u958B\u555F\uFF0C\u56E0\u6B64\u7121\u6CD5\u9032\u884C\u300C\u5373\u6642\u300D\u91CD\u65B0\u5B9A\u4F4D\u3002"},
{DNZVMP676E,"DNZVMP676E \u958B\u555F\u865B\u64EC\u4F3A\u670D\u5668 {0} \u7684\u96FB\u6E90\u5931\u6557\u3002 {1} "},
{DNZVMP677E,"DNZVMP677E \u95DC\u9589\u865B\u64EC\u4F3A\u670D\u5668 {0} \u7684\u96FB\u6E90\u5931\u6557\u3002 {1} "},

{DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL, "VIOS \u8DEF\u5F91\u8A08\u6578"}, 
{DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL, "VIOS \u7684\u8DEF\u5F91"}, 

{CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL, "\u5132\u5B58\u9AD4\u7CFB\u7D71"}, 
{CREATEVS_DISKPOOL_SSP_LOCATION_LABEL, "SSP {0} "}, 




{CREATEVS_GUI_MPIO_ALGORITHM_DESC, "\u63D0\u4F9B SAN \u5132\u5B58\u9AD4\u7CFB\u7D71\u7684\u8DEF\u5F91\uFF0C\u9078\u53D6\u8981\u7528\u65BC\u8DE8\u300C\u865B\u64EC I/O\u300D\u4F3A\u670D\u5668\u914D\u9001 I/O \u7684\u6F14\u7B97\u6CD5\u3002"}, 
{CREATEVS_GUI_MPIO_ALGORITHM_LABEL, "\u8DEF\u5F91\u63A7\u5236\u6F14\u7B97\u6CD5"},
{CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER, "\u5931\u6548\u63A5\u624B"},
{CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN, "\u5FAA\u74B0\u5F0F"},
{CLI_MPIO_ALGORITHM_DESC, "\u6C7A\u5B9A\u8DE8\u865B\u64EC\u78C1\u789F\u8DEF\u5F91\u914D\u9001 I/O \u6240\u7528\u7684\u65B9\u6CD5\u8AD6\u3002\u5BB9\u8A31\u7684\u503C\u70BA\u5931\u6548\u63A5\u624B\u53CA\u5FAA\u74B0\u5F0F\u3002"}, 

{CREATEVS_MPIO_PATH_PRIORITY, "\u8DEF\u5F91\u512A\u5148\u9806\u5E8F"},
{CLI_MPIO_PATH_PRIORITY_DESC, "\u4EE5\u8DEF\u5F91\u9078\u64C7\u6F14\u7B97\u6CD5\u8A2D\u5B9A\u300C\u865B\u64EC I/O \u4F3A\u670D\u5668\u300D\u7684\u512A\u5148\u9806\u5E8F\u3002"},

};

}
