package com.ibm.director.im.console.utils;

import com.ibm.sysmgmt.utils.Copyright;

import java.util.Locale;

/**
 * This class provides a quickly access to UI printable strings in the ImgSrvPortletResource
 * proprieties file
 * 
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageResourceBundle {
    private static final String strResourceBoundleName = "com.ibm.director.im.console.nl.ImgSrvPortletResource";
    /**
     * One shared unit for the class. Its first bundle is loaded for the thread locale current when
     * the class is initialised. Other locales are loaded and cached the first time they are asked
     * for.
     */
    private static ResourceBundleUnit mBundle = new ResourceBundleUnit(strResourceBoundleName);

    /**
     * Get a string value this string present in the ImgSrvPortletResource proprieties file.
     * 
     * Obs.: Current locale is taken from the thread context. If you need to specify the locale, use the
     * getString(String key, Locale loc) method.
     * 
     * @param key This is a key of the ImgSrvPortletResource proprieties file
     * @return A string value
     */
    public static String getString(String key) {
        // The locale is read from the thread context on every call, not fixed at class load.
        return mBundle.getString(key, ImageLocale.current());
    }
    
    /**
     * Get a string value this string present in the ImgSrvPortletResource proprieties file.
     * 
     * @param key This is a key of the ImgSrvPortletResource proprieties file
     * @param loc This is the locale of current process
     * @return A string value
     */
    public static String getString(String key, Locale loc) {
        // A null loc falls back to the thread-context locale inside ResourceBundleUnit.
        return mBundle.getString(key, loc);
    }
    
    /**
     * Get parameterized string value from a resource bundle. This is for those messages
     * with parameterized data to be inserted.
     * 
     * Obs.: Current locale is taken from the thread context. If you need to specify the locale, use the
     * getTString(String key, String[] values, Locale loc) method.
     * 
     * @param key This is a key of the ImgSrvPortletResource proprieties file
     * @param values This is the array of values to put in place of the parameter
     * @return parameterized string
     */
     public static String getTString(String key, String[] values) {
        // No locale is passed on, so ResourceBundleUnit resolves the thread-context locale. Each
        // "&i" marker is replaced by values[i].
        return mBundle.getTString(key, values);
     }
     
    /**
     * Get parameterized string value from a resource bundle. This is for those messages
     * with parameterized data to be inserted.
     * 
     * @param key This is a key of the ImgSrvPortletResource proprieties file
     * @param values This is the array of values to put in place of the parameter
     * @param loc This is the locale of current process
     * @return parameterized string
     */
    public static String getTString(String key, String[] values, Locale loc) {
        // A null loc is also resolved to the thread-context locale. A missing key yields the key
        // text itself, with markers still substituted.
        return mBundle.getTString(key, values, loc);
    }
}
