package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Traditional Chinese bundle. ResourceBundle.getBundle finds it only while the class name is the
 * base name plus _zh_CN, so renaming the class breaks lookup for this locale. Keys missing here
 * fall back to the parent bundle chain.
 */
public class VMCPowerMRI_zh_CN extends ListResourceBundle {
	
/**
 * This constant is not listed in CONTENTS, so it is never returned as a resource.
 */
public static final String COPYRIGHT = "Licensed Materials - Property of Acme Systems \u00a9 COPYRIGHT 2007, 2008 All Rights Reserved. US Government Users restricted Rights - Use, Duplication or Disclosure restricted by GSA ADP Schedule Contract with Acme Systems.";

/**
 * This must equal the fully qualified class name; update it if the class moves or is renamed.
 */
public static final String CLASS_NAME="com.ibm.vmcontrol.rf.power.VMCPowerMRI_zh_CN";

/**
 * Each key constant equals its own name. Callers and the other locale bundles must use the
 * identical string; a mismatched key falls through to a parent bundle or ends in
 * MissingResourceException. DNZVMP651E takes no arguments.
 */
public static final String DNZVMP651E="DNZVMP651E";
public static final String DNZVMP655I="DNZVMP655I";
// "DNZVMP655I The management server successfully completed the migration process to relocate {0} to {1}."
// {0}=name of virtual server {1}=name of target host
public static final String DNZVMP656E="DNZVMP656E";
//DNZVMP656E The management server failed to complete the migration process to relocate {0} to {1}.  The error code is {2}.  The error message is {3}.
public static final String DNZVMP657E="DNZVMP657E";
/**
 * DNZVMP657E above takes one argument {0}. DNZVMP658E and DNZVMP661E take none.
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
 * Label values carry no message ID prefix, unlike the DNZVMP entries.
 */
public static final String DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL="DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL";


public static final String CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL ="CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL";
/**
 * Its value keeps a {0} placeholder, so the caller must supply one argument.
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
 * ListResourceBundle calls this on first lookup and caches the pairs in a map. The shared static
 * array is returned, so any change to it by a caller alters the bundle's source data.
 */
@Override
public Object[][] getContents(){
return CONTENTS;
}

/**
 * Each row is {key, value}, and a null key or value makes loading fail with NullPointerException.
 * If a key appears twice, the later row wins. Every DNZVMP value starts with its own message ID
 * and a space. The {n} placeholders must keep the argument order given in the English notes; for
 * example, DNZVMP656E takes {0} server, {1} target host, {2} error code and {3} error message.
 */
private static final Object[][] CONTENTS={
{DNZVMP651E,"DNZVMP651E \u65E0\u6CD5\u9664\u53BB\u865A\u62DF\u573A\uFF0C\u56E0\u4E3A\u5B83\u5F53\u524D\u5305\u542B\u4E00\u4E2A\u6216\u591A\u4E2A\u4E3B\u673A\u3002"},
{DNZVMP655I,"DNZVMP655I \u5DF2\u6210\u529F\u5B8C\u6210\u5C06 {0} \u91CD\u5B9A\u4F4D\u5230 {1} \u7684\u91CD\u5B9A\u4F4D\u4EFB\u52A1\u3002"},
{DNZVMP656E,"DNZVMP656E \u5C06 {0} \u91CD\u5B9A\u4F4D\u5230 {1} \u7684\u91CD\u5B9A\u4F4D\u4EFB\u52A1\u5931\u8D25\u3002\u9519\u8BEF\u4EE3\u7801\u4E3A {2}\u3002\u9519\u8BEF\u6D88\u606F\u4E3A {3}\u3002"},
{DNZVMP657E,"DNZVMP657E \u91CD\u5B9A\u4F4D\u4EFB\u52A1\u7684\u72B6\u6001\u672A\u77E5\u3002\u72B6\u6001\u6807\u8BC6\u4E3A {0}\u3002"},
{DNZVMP658E,"DNZVMP658E \u68C0\u67E5\u91CD\u5B9A\u4F4D\u4EFB\u52A1\u671F\u95F4\u53D1\u751F\u4E86\u672A\u77E5\u9519\u8BEF\u3002"},
{DNZVMP661E,"DNZVMP661E \u4E24\u53F0\u4E3B\u673A\u4E4B\u95F4\u4EA4\u6362 SSH \u5BC6\u94A5\u671F\u95F4\u53D1\u751F\u4E86\u672A\u77E5\u9519\u8BEF\u3002"},
{DNZVMP667I,"DNZVMP667I \u5F00\u59CB\u5C06\u865A\u62DF\u670D\u52A1\u5668 {0} \u91CD\u5B9A\u4F4D\u5230 {1}\u3002"},
{DNZVMP669E,"DNZVMP669E \u5C06\u865A\u62DF\u670D\u52A1\u5668 {0} \u91CD\u5B9A\u4F4D\u5230 {1} \u5931\u8D25\uFF0C\u56E0\u4E3A\u53D1\u751F\u4E86\u610F\u5916\u9519\u8BEF\u3002"},
{DNZVMP670E,"DNZVMP670E \u5C06\u865A\u62DF\u670D\u52A1\u5668 {0} \u91CD\u5B9A\u4F4D\u5230 {1} \u5931\u8D25\u3002{2} "},
{DNZVMP671E,"DNZVMP671E \u865A\u62DF\u670D\u52A1\u5668 {0} \u4E0D\u9002\u5408\u4E8E\u8FDB\u884C\u91CD\u5B9A\u4F4D\u3002"},
{DNZVMP672E,"DNZVMP672E \u865A\u62DF\u670D\u52A1\u5668 {0} \u4E0D\u9002\u5408\u4E8E\u8FDB\u884C\u91CD\u5B9A\u4F4D\u3002 {1} "},
{DNZVMP673I,"DNZVMP673I \u865A\u62DF\u670D\u52A1\u5668 {0} \u9002\u5408\u4E8E\u8FDB\u884C\u91CD\u5B9A\u4F4D\u3002"},
{DNZVMP674E,"DNZVMP674E \u6CA1\u6709\u865A\u62DF\u670D\u52A1\u5668\u9002\u5408\u4E8E\u8FDB\u884C\u91CD\u5B9A\u4F4D\u3002"},
{DNZVMP675E,"DNZVMP675E \u865A\u62DF\u670D\u52A1\u5668 {0} \u672A\u4F9B\u7535\uFF0C\u56E0\u6B64\u65E0\u6CD5\u8FDB\u884C\u5B9E\u65F6\u91CD\u5B9A\u4F4D\u3002"},
{DNZVMP676E,"DNZVMP676E \u672A\u80FD\u6253\u5F00\u865A\u62DF\u670D\u52A1\u5668 {0} \u7684\u7535\u6E90\u3002{1} "},
{DNZVMP677E,"DNZVMP677E \u672A\u80FD\u5173\u95ED\u865A\u62DF\u670D\u52A1\u5668 {0} \u7684\u7535\u6E90\u3002{1} "},

{DISK_STORAGE_SERVER_VIOS_PATH_COUNT_LABEL, "VIOS \u8DEF\u5F84\u8BA1\u6570"}, 
{DISK_STORAGE_SERVER_PATHS_TO_VIOS_COUNT_LABEL, "VIOS \u7684\u8DEF\u5F84"}, 

{CREATEVS_DISKPOOL_STORAGE_SYSTEM_LOCATION_LABEL, "\u5B58\u50A8\u7CFB\u7EDF"}, 
{CREATEVS_DISKPOOL_SSP_LOCATION_LABEL, "SSP {0} "}, 




{CREATEVS_GUI_MPIO_ALGORITHM_DESC, "\u9009\u62E9\u8981\u7528\u4E8E\u5728\u63D0\u4F9B SAN \u5B58\u50A8\u7CFB\u7EDF\u7684\u8DEF\u5F84\u7684\u865A\u62DF I/O \u670D\u52A1\u5668\u4E4B\u95F4\u5206\u914D I/O \u7684\u7B97\u6CD5\u3002"}, 
{CREATEVS_GUI_MPIO_ALGORITHM_LABEL, "\u8DEF\u5F84\u63A7\u5236\u7B97\u6CD5"},
{CREATEVS_GUI_MPIO_ALGORITHM_FAILOVER, "\u6545\u969C\u8F6C\u79FB"},
{CREATEVS_GUI_MPIO_ALGORITHM_ROUND_ROBIN, "\u5FAA\u73AF"},
{CLI_MPIO_ALGORITHM_DESC, "\u786E\u5B9A\u7528\u4E8E\u5728\u865A\u62DF\u76D8\u7684\u8DEF\u5F84\u4E4B\u95F4\u5206\u914D I/O \u7684\u65B9\u6CD5\u3002\u5141\u8BB8\u503C\u4E3A\u201Cfailover\u201D\u548C\u201Cround_robin\u201D\u3002"}, 

{CREATEVS_MPIO_PATH_PRIORITY, "\u8DEF\u5F84\u4F18\u5148\u7EA7"},
{CLI_MPIO_PATH_PRIORITY_DESC, "\u8BBE\u7F6E\u865A\u62DF I/O \u670D\u52A1\u5668\u5728\u8DEF\u5F84\u9009\u62E9\u7B97\u6CD5\u4E2D\u7684\u4F18\u5148\u7EA7\u3002"},

};

}
