/*
 * Provides the message text for the zh_TW locale of one message family as a ListResourceBundle.
 * Public String constants name the keys, each holding its own name as its value. The static
 * CONTENTS table pairs those keys with Unicode-escaped text. ResourceBundle.getBundle chooses this
 * class for the zh_TW locale because of the _zh_TW suffix. The inherited lookup then calls
 * getContents once to build its key map, so getString with any of these constants returns the
 * matching text, and the caller fills the brace placeholders afterwards.
 */
package com.ibm.vmcontrol.rf.power;

import java.util.ListResourceBundle;

/**
 * Only getContents is overridden; handleGetObject, getKeys and caching come from
 * ListResourceBundle. A key not found here falls through to the parent bundle, if getBundle found
 * one.
 */
public class dpsmMRI_zh_TW extends ListResourceBundle
{
     /**
      * This notice is a plain constant and is not a row of CONTENTS, so no bundle lookup can
      * return it.
      */
     public static final String 
        COPYRIGHT="Licensed Materials - Property of Example Vendor "+
        "\u00A9 COPYRIGHT 2007, 2011 All Rights Reserved. "+
        "US Government Users restricted Rights - Use, Duplication or "+
        "Disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
       
                                                                          
/**
 * The fully qualified name is a hand-written literal, not derived from the class, so it has to be
 * edited along with any rename or package move.
 */
public final static String CLASS_NAME = "com.ibm.vmcontrol.rf.power.dpsmMRI_zh_TW";

 

 /**
  * The value stored for this key in CONTENTS is only the key plus one trailing space, with no
  * further text and no placeholder.
  */
 public static final String DPSM999I = "DPSM999I";
 /**
  * Each DNZVMP value in CONTENTS is built as the key, a space, then the escaped text, so the
  * looked-up string starts with its own ID. For example, formatting DNZVMP808E with the argument
  * vm1 gives "DNZVMP808E " followed by the text with vm1 in place of {0}.
  */
 public static final String DNZVMP800E=  "DNZVMP800E";
 public static final String DNZVMP801E =   "DNZVMP801E";
 public static final String DNZVMP802E  =  "DNZVMP802E";
 public static final String DNZVMP803E   = "DNZVMP803E";
 public static final String DNZVMP804E   = "DNZVMP804E";
 public static final String DNZVMP805E    ="DNZVMP805E";
 public static final String DNZVMP806E   = "DNZVMP806E";
 /**
  * Like the E-suffixed keys around it, this key's value is prefixed with the key itself.
  */
 public static final String DNZVMP807I   = "DNZVMP807I";
 public static final String DNZVMP808E   = "DNZVMP808E";
 public static final String DNZVMP809E   = "DNZVMP809E";
 public static final String DNZVMP810E   = "DNZVMP810E";
 /**
  * The INVENTORY_ values are stored without the key prefix, so a looked-up string holds only the
  * text and its placeholders.
  */
 public static final String INVENTORY_STARTED_CEC   = "INVENTORY_STARTED_CEC";
 public static final String INVENTORY_STARTED_LPAR   = "INVENTORY_STARTED_LPAR";
 public static final String INVENTORY_STARTED_VIOS   = "INVENTORY_STARTED_VIOS";
 public static final String INVENTORY_VIOS_NOT_RUNNING   = "INVENTORY_VIOS_NOT_RUNNING";
 public static final String INVENTORY_FULL_SYSTEM_PROFILE   = "INVENTORY_FULL_SYSTEM_PROFILE";
 public static final String INVENTORY_COMPARE   = "INVENTORY_COMPARE";
 public static final String INVENTORY_ADDING_RESOURCE   = "INVENTORY_ADDING_RESOURCE";
 public static final String INVENTORY_REMOVING_RESOURCE   = "INVENTORY_REMOVING_RESOURCE";
 public static final String INVENTORY_NO_UPDATE   = "INVENTORY_NO_UPDATE";
 public static final String INVENTORY_COMPLETE   = "INVENTORY_COMPLETE";
 public static final String INVENTORY_ALREADY_WAITING   = "INVENTORY_ALREADY_WAITING";
 public static final String INVENTORY_ALREADY_STARTED   = "INVENTORY_ALREADY_STARTED";
 
 
   /**
    * Each row must have exactly two elements, a String key and then its value. A null key or value
    * makes ListResourceBundle throw NullPointerException when it loads the table. Row order does
    * not affect lookup. Placeholders use java.text.MessageFormat brace syntax and are matched by
    * argument index, not by position in the text. DNZVMP802E puts {2} before {1}, and
    * INVENTORY_ADDING_RESOURCE and INVENTORY_REMOVING_RESOURCE each expect three arguments, with
    * {2} last. Because MessageFormat treats single quotes as escapes, an apostrophe added to any
    * value would need doubling.
    */
   private static final Object[][] CONTENTS = { {DPSM999I,DPSM999I+" "}  
,
                // Inventory messages
        {DNZVMP800E,DNZVMP800E +
        " \u7CFB\u7D71 {0} \u7684\u6536\u96C6\u914D\u5099\u76E4\u9EDE\u4F5C\u696D\u5931\u6557\u3002"}
     ,
      {DNZVMP801E,DNZVMP801E +
        " \u7CFB\u7D71 {0} \u7684\u4F5C\u696D\u5931\u6557\u3002 \u5F9E\u300CSystems Director \u7BA1\u7406\u4E3B\u63A7\u53F0\u300D\u6216\u300CFlex \u7CFB\u7D71\u7BA1\u7406\u7A0B\u5F0F\u300D\u63A5\u6536\u5230\u932F\u8AA4 \"{1}\"\u3002 \u932F\u8AA4\u65E5\u8A8C\u53EF\u80FD\u542B\u6709\u6B64\u554F\u984C\u7684\u5176\u4ED6\u76F8\u95DC\u8CC7\u8A0A\u3002"}
      ,
      {DNZVMP802E,DNZVMP802E +
        " \u7CFB\u7D71 {0} \u7684\u4F5C\u696D\u5931\u6557\u3002 \u57F7\u884C \"{2}\" \u6307\u4EE4\u6642\uFF0C\u5F9E\u300CSystems Director \u7BA1\u7406\u4E3B\u63A7\u53F0\u300D\u6216\u300CFlex \u7CFB\u7D71\u7BA1\u7406\u7A0B\u5F0F\u300D\u63A5\u6536\u5230\u932F\u8AA4 \"{1}\"\u3002 \u932F\u8AA4\u65E5\u8A8C\u53EF\u80FD\u542B\u6709\u6B64\u554F\u984C\u7684\u5176\u4ED6\u76F8\u95DC\u8CC7\u8A0A\u3002"}
      ,
{DNZVMP803E,DNZVMP803E +
        " \u56E0\u70BA\u5C1A\u672A\u57F7\u884C\u7CFB\u7D71 {0} \u7684\u865B\u64EC\u8CC7\u6E90\u63A2\u7D22\uFF0C\u6240\u4EE5\u6B64\u6642\u7121\u6CD5\u57F7\u884C\u4F5C\u696D\u3002 \u8ACB\u5728\u7CFB\u7D71\u4E0A\u57F7\u884C\u300C\u6536\u96C6\u914D\u5099\u76E4\u9EDE\u300D\u4F5C\u696D\uFF0C\u5982\u300C\u865B\u64EC\u4F3A\u670D\u5668\u53CA\u4E3B\u6A5F\u300D\u8996\u5716\u4E2D\u6240\u793A\u3002"}
      ,
     {DNZVMP804E,DNZVMP804E +
        " \u5728\u7CFB\u7D71 {0} \u4E2D\uFF0C\u6B64\u4F5C\u696D\u662F\u4E0D\u53D7\u652F\u63F4\u7684\u4F5C\u696D\u3002 \u7576\u7CFB\u7D71\u7531\u300CSystems Director \u7BA1\u7406\u4E3B\u63A7\u53F0\u300D\u6216\u300CFlex \u7CFB\u7D71\u7BA1\u7406\u7A0B\u5F0F\u300D\u7BA1\u7406\u6642\uFF0C\u4E0D\u652F\u63F4\u6B64\u4F5C\u696D\u3002"}
      ,

     {DNZVMP805E,DNZVMP805E +
        " \u7576\u7CFB\u7D71\u7531\u300CSystems Director \u7BA1\u7406\u4E3B\u63A7\u53F0\u300D\u6216\u300CFlex \u7CFB\u7D71\u7BA1\u7406\u7A0B\u5F0F\u300D\u7BA1\u7406\u6642\uFF0C\u4E0D\u652F\u63F4\u5EA6\u91CF {0}\u3002"}
      ,

     {DNZVMP806E,DNZVMP806E +
        " \u56E0\u70BA\u5C1A\u672A\u5C0D\u4E0B\u5217\u7CFB\u7D71\u57F7\u884C\u865B\u64EC\u8CC7\u6E90\u7684\u63A2\u7D22\uFF1A{0}\uFF0C\u6240\u4EE5\u6B64\u6642\u7121\u6CD5\u57F7\u884C\u4F5C\u696D\u3002 \u5728\u6240\u6709\u9019\u4E9B\u7CFB\u7D71\u4E0A\u57F7\u884C\u300C\u6536\u96C6\u914D\u5099\u76E4\u9EDE\u300D\u4F5C\u696D\u3002"}
      ,

     {DNZVMP807I,DNZVMP807I +
       " \u4F5C\u696D\u5C07\u7121\u6CD5\u914D\u7F6E\u7531\u4E0B\u5217\u7CFB\u7D71\u6240\u7BA1\u7406\u7684\u865B\u64EC\u8CC7\u6E90\uFF1A{0}\u3002 \u5982\u679C\u9700\u8981\u9019\u4E9B\u7CFB\u7D71\u4E0A\u7684\u865B\u64EC\u8CC7\u6E90\u914D\u7F6E\uFF0C\u8ACB\u5728\u9019\u4E9B\u7CFB\u7D71\u4E0A\u57F7\u884C\u300C\u6536\u96C6\u914D\u5099\u76E4\u9EDE\u300D\u4F5C\u696D\u3002"}
      ,
     {DNZVMP808E,DNZVMP808E +
       " \u7121\u6CD5\u57F7\u884C\u4F5C\u696D\uFF0C\u56E0\u70BA\u865B\u64EC\u4F3A\u670D\u5668 {0} \u5DF2\u4E0D\u5B58\u5728\u65BC\u4E3B\u6A5F\u7CFB\u7D71\u4E0A\u3002"}
      ,
     {DNZVMP809E,DNZVMP809E +
       " \u7121\u6CD5\u5B8C\u6210\u4F5C\u696D\uFF0C\u56E0\u70BA\u865B\u64EC\u4F3A\u670D\u5668 {0} \u6C92\u6709\u76F8\u95DC\u806F\u7684\u8A2D\u5B9A\u6A94\u3002"}
      ,
     {DNZVMP810E,DNZVMP810E +
       " \u7121\u6CD5\u5B8C\u6210\u4F5C\u696D\uFF0C\u56E0\u70BA\u4E3B\u6A5F {0} \u7121\u6CD5\u5F9E\u4E3B\u6A5F\u64F7\u53D6\u5206\u9801\u88DD\u7F6E\u5167\u5BB9\u3002\u7D50\u679C\u662F\u7A7A\u503C\u6216\u8005\u9577\u5EA6\u70BA\u96F6\u3002"}
      ,

     {INVENTORY_STARTED_CEC,"\u5DF2\u5C0D CEC {0} \u555F\u52D5\u8CC7\u6599\u6536\u96C6\u3002"}
      ,

     {INVENTORY_STARTED_LPAR,"\u5DF2\u5C0D LPAR {0} \u555F\u52D5\u8CC7\u6599\u6536\u96C6\u3002"}
      ,

     {INVENTORY_STARTED_VIOS,"\u5DF2\u5C0D VIOS {0} \u555F\u52D5\u8CC7\u6599\u6536\u96C6\u3002"}
      ,

     {INVENTORY_VIOS_NOT_RUNNING,"VIOS {0} \u8655\u65BC {1} \u72C0\u614B\u3002\u7576 VIOS \u8655\u65BC\u300C\u57F7\u884C\u4E2D\u300D\u72C0\u614B\u6642\uFF0C\u53EA\u80FD\u6536\u96C6 I/O \u8CC7\u6E90\u3002"}
      ,

     {INVENTORY_FULL_SYSTEM_PROFILE,"\u7528\u65BC LPAR {0} \u7684\u5B8C\u6574\u300C\u7CFB\u7D71\u8A2D\u5B9A\u6A94\u300D\u3002\u5C07\u4E0D\u6703\u6536\u96C6\u300C\u8A18\u61B6\u9AD4\u300D\u3001\u300C\u8655\u7406\u5668\u300D\u3001\u300C\u7DB2\u8DEF\u300D\u548C\u300C\u5132\u5B58\u9AD4\u300D\u8CC7\u6599\u3002"}
      ,

     {INVENTORY_COMPARE,"\u6BD4\u8F03\u8CC7\u6599\u6536\u96C6\u8207 {0} \u7684\u73FE\u6709\u8CC7\u6599\u5EAB\u3002"}
      ,

     {INVENTORY_ADDING_RESOURCE,"\u5C07\u8207\u7CFB\u7D71 {2} \u76F8\u95DC\u7684 {0}  {1} \u8CC7\u6E90\u65B0\u589E/\u66F4\u65B0\u81F3\u8CC7\u6599\u5EAB\u3002"}
      ,

     {INVENTORY_REMOVING_RESOURCE,"\u5F9E\u8CC7\u6599\u5EAB\u79FB\u9664\u8207\u7CFB\u7D71 {2} \u76F8\u95DC\u7684 {0}  {1} \u8CC7\u6E90\u3002"}
      ,

     {INVENTORY_NO_UPDATE,"\u81EA\u5F9E\u524D\u6B21\u914D\u5099\u76E4\u9EDE\u5F8C\uFF0C\u672A\u5C0D\u4EFB\u4F55\u8207\u7CFB\u7D71 {0} \u76F8\u95DC\u7684\u8CC7\u6E90\u9032\u884C\u66F4\u65B0\u3002"}
      ,

    {INVENTORY_COMPLETE, "\u5C0D\u65BC {0}\uFF0C\u865B\u64EC\u5316\u74B0\u5883\u9700\u8981\u7684\u5EAB\u5B58\u4F5C\u696D\u5DF2\u5B8C\u6210\u3002"}
  ,
      {INVENTORY_ALREADY_WAITING,"\u76EE\u524D\u6B63\u5728\u7B49\u5F85\u5C0D\u7CFB\u7D71 {0} \u57F7\u884C\u914D\u5099\u76E4\u9EDE\u3002\u5C07\u53D6\u6D88\u65B0\u7684\u914D\u5099\u76E4\u9EDE\u4F5C\u696D\u3002"}
      ,

    {INVENTORY_ALREADY_STARTED,"\u76EE\u524D\u6B63\u5728\u5C0D\u7CFB\u7D71 {0} \u57F7\u884C\u914D\u5099\u76E4\u9EDE\u3002\u5C07\u53D6\u6D88\u65B0\u7684\u914D\u5099\u76E4\u9EDE\u4F5C\u696D\u3002"}
         };

        /**
         * Returns the Contents
         */
        @Override
        public Object[][] getContents()
        {
                // The shared static array itself is returned, not a copy. ListResourceBundle reads
                // it when it first builds its lookup map, so a later change to the array does not
                // reach lookups that have already been cached.
                return CONTENTS;
        }


}
