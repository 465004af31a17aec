package com.ibm.vmcontrol.rf.zmgr.common;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.sysmgmt.utils.Copyright;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Fetches the display string for a given Resource Bundle messsage id, if a corresponding translation
 * exists, otherwise retrieves the English value.<br><br>
 * 
 * If the given resource bundle does not exist the key itself will be returned rather than
 * a <code>null</code> or exception.<br><br>
 *
 */
@Copyright(		"\n\n"
		   		+"Licensed Materials - Property of IBM\n\n"
		   		+"(C) Copyright IBM Corp. 2012 All Rights Reserved.\n\n"
		   		+"US Government Users Restricted Rights - Use, duplication or\n"
		   		+"disclosure restricted by GSA ADP Schedule Contract with\n"
		   		+"IBM Corp.\n\n\n"
		   )
public class ZMgrStringFetcher {
	
	// path to the message bundle for the ZMgrStringFetcher	
	private static final String RESOURCE_BUNDLE = "com.ibm.vmcontrol.rf.zmgr.nl1.ZMGRBundleMRI"; 	
	
	/**
	 * Return a NLS formatted string that matches the passed in key.  
	 *  
	 * @param key The key in the properties file to use for string lookup
	 * @param locale The locale to use for string lookup.
	 * @return The NLS String belonging passed in key.
	 */
	static public String getString(String key, Locale locale) {
		// The key doubles as the default, so a missing bundle or key gives back the key itself.
		return getString(null, key, RESOURCE_BUNDLE, locale, null, key);
	}
	
	/**
	 * Return a NLS formatted string that matches the passed in key and fills in
	 * the values of the passed in variable arg list
	 *  
	 * @param key The key in the properties file to use for string lookup
	 * @param locale The locale to use for string lookup.
	 * @return The NLS String belonging passed in key.
	 */
	static public String getString(String key, Locale locale, Object ... variableArgs) {
		// String arguments bind to the String... form below instead; both end in the same lookup.
		return getString(null, key, RESOURCE_BUNDLE, locale, variableArgs, key);
	}

	/**
	 * Return a NLS formatted string that matches the passed in key and fills in
	 * the values of the passed in variable arg list
	 *  
	 * @param key The key in the properties file to use for string lookup
	 * @param variableArgs Object array to substitute in for the indexed parameters
	 * @param locale The locale to use for string lookup.
	 * @return The NLS String belonging passed in key.
	 */
	static public String getString(String key, Object[] variableArgs, Locale locale) {
		return getString(null, key, RESOURCE_BUNDLE, locale, variableArgs, key);
	}

	/**
	 * Return a NLS formatted string that matches the passed in key and fills in
	 * the values of the passed in variable arg list
	 *  
	 * @param key The key in the properties file to use for string lookup
	 * @param locale The locale to use for string lookup.
	 * @return The NLS String belonging passed in key.
	 */
	static public String getString(String key, Locale locale, String ... variableArgs) {
		// Java's most-specific rule picks this form over the Object... form for String arguments.
		// The result is the same.
		return getString(null, key, RESOURCE_BUNDLE, locale, variableArgs, key);
	}
	
	/**
	 * Return a NLS formatted string that matches the passed in key.
	 * 
	 * @param context Classloader to retrieve the resource bundle from. If null,
	 *  the current default classloader will be used to locate resources.
	 *  
	 * @param key The key in the properties file to use for string lookup
	 * @param bundleName Path to the resource bundle.
	 * @param locale The locale to use for string lookup.
	 * @param variableArgs Object array to substitute in for the indexed parameters
	 * @return The NLS String belonging passed in key.
	 */
	static public String getString(ClassLoader context, String key, String bundleName, Locale locale, Object ... variableArgs) {
		return getString(context, key, bundleName, locale, variableArgs, key);
	}

	/**
	 * Return a NLS formatted string that matches the passed in key.
	 * 
	 * @param context Classloader to retrieve the resource bundle from. If null,
	 *  the current default classloader will be used to locate resources.
	 *  
	 * @param key The key in the properties file to use for string lookup
	 * @param bundleName Path to the resource bundle.
	 * @param locale The locale to use for string lookup.
	 * @param defaultVal The default value to return if not found in the resource bundle
	 * @param variableArgs Object array to substitute in for the indexed parameters
	 * @return The NLS String belonging passed in key.
	 */
	static public String getString(ClassLoader context, String key, String bundleName, Locale locale, String defaultVal, Object ... variableArgs) {
		return getString(context, key, bundleName, locale, variableArgs, defaultVal);
	}

	/**
	 * Return a NLS formatted string that matches the passed in key.
	 * 
	 * @param context Classloader to retrieve the resource bundle from. If null,
	 *  the current default classloader will be used to locate resources.
	 *  
	 * @param key The key in the properties file to use for string lookup
	 * @param bundleName Path to the resource bundle.
	 * @param locale The locale to use for string lookup.
	 * @param variableArgs Object array to substitute in for the indexed parameters
	 * @param defaultVal The default value to return if not found in the resource bundle
	 * @return The NLS String belonging passed in key.
	 */
	static public String getString(ClassLoader context, String key, String bundleName, Locale locale, Object[] variableArgs, String defaultVal) {

		// Returned as is, or formatted if args are given, when key or bundleName is null or the
		// lookup throws.
		String retStr = defaultVal;	
		// The same locale serves both the bundle lookup and MessageFormat.
		Locale fetchLocale = (locale == null)?Locale.getDefault():locale;
		
		try {
			if( (key != null) && (bundleName != null) ) {
				// With no class loader, getBundle uses the caller's loader, which is the loader of
				// this class.
				ResourceBundle rb = (context == null)?ResourceBundle.getBundle(bundleName, fetchLocale):ResourceBundle.getBundle(bundleName, fetchLocale, context);
				retStr = rb.getString(key);
			}
		} catch (MissingResourceException e) {
			// getString throws this same exception for a missing key. That case therefore logs
			// this bundle message too and falls back to defaultVal.
			Logger.severe("NLS - Failed to find resource bundle: " + bundleName + " |Cause: " + e.getLocalizedMessage());
		}

		// Any non-null args array, even an empty one, runs MessageFormat. This also formats a
		// fallback key and treats single quotes as escapes: "Disk {0}" with "d1" gives "Disk d1",
		// and "can''t" becomes "can't".
		if( (retStr != null) && (variableArgs != null) ) {
			retStr = (new MessageFormat(retStr, fetchLocale)).format(variableArgs);
		}
		return retStr;
	}

}
