package com.ibm.director.im.console.utils;

import com.ibm.director.im.common.logging.Logger;
import com.ibm.director.im.console.nl.ImageConsoleResources;
import com.ibm.icu.text.MessageFormat;
import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.sysmgmt.utils.LocalizedStringFetcher;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Retrieves strings from a specific ResourceBundle for the vmctl plugin
 * Provides variations on how to obtain the desired message
 * Should be used to:
 * - provide message externalization 
 * - provide translatable messages
 * 
 * 
 */


@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ImageConsoleStringFetcher extends LocalizedStringFetcher {

	/**
	 * The bundle base name is the class name of ImageConsoleResources, so moving or renaming that
	 * class changes which bundle is loaded.
	 */
	private static final String RESOURCE_BUNDLE = ImageConsoleResources.class.getName();
	
	public static String getBundle()
	{
		return RESOURCE_BUNDLE;
	}
	
	/**
	 * Gets the first localized string for the default Locale
	 * @param key the key to lookup
	 * @return the first localized string in the ResourceBundle, or the key
	 */
	public static String getString(String key) 
	{
		// The key doubles as the default, so a missing entry returns the key itself.
		return getString(null, key, RESOURCE_BUNDLE, null, (Object[])null, key);
	}
	
	/**
	 * Gets the first localized string for the provided Locale
	 * @param key the key to lookup
	 * @param locale the locale to use
	 * @return the first localized string in the ResourceBundle, or the key
	 */
	public static String getString(String key, Locale locale) 
	{
		return getString(null, key, RESOURCE_BUNDLE, locale, (Object[])null, key);
	}	
		
	/**
	 * Looks up a localized string value from the key id then formats 
	 * this value with the provided params.
	 * @param key  The Key of the resource
	 * @param params Any parameters for the varargs parameters
	 * @return The localized string
	 */
	public static String getString(String key, Object[] params) 
	{
		// The key is also the default here, and the params are applied to whichever text is
		// returned.
		return getString(key, RESOURCE_BUNDLE, (Locale)null, params, key);
	}	
	
	/**
	 * Looks up a localized string value from the key id then formats 
	 * this value with the provided params.
	 * @param key  The Key of the resource
	 * @param params Any parameters for the varargs parameters
	 * @return The localized string
	 */
	public static String getString(String key, Locale locale, Object[] params) 
	{
		return getString(key, RESOURCE_BUNDLE, locale, params, key);
	}	
	
	/**
	 * Gets the default string value for the key.
	 * 
	 * If no string exists for the key in the ResourceBundle, then the key is the return value
	 * @param key the key to lookup
	 * @param bundleId the encoded bundle id string
	 * @return the first string in the ResourceBundle, or the key value
	 */
	public static String getString(String key, String bundleId)
	{
		return getString(key, bundleId, key);
	}
	
	/**
	 * Gets the default string value for the key.
	 * 
	 * If no string exists for the key in the ResourceBundle, then the default value
	 * is returned
	 * @param key the key to lookup
	 * @param bundleId the encoded bundle id string
	 * @return the first string in the ResourceBundle, or the defaultValue
	 */
	public static String getString(String key, String bundleId, String defaultValue)
	{
		return getString(key, bundleId, (Object [])null, defaultValue);
	}
	
	/**
	 * Gets the default string value for the key with a single String variable substituted.
	 * If no string exists for the key in the ResourceBundle, then the default value
	 * is returned
	 * @param key the key to lookup
	 * @param bundleId the encoded bundle id string
	 * @param param first variable substitution
	 * @return the first string in the ResourceBundle, or the default value
	 */
	public static String getString(String key, String bundleId, String param, String defaultValue)
	{
		Object[] params = new Object[1];
		
		// Fills placeholder {0} only.
		params[0] = param;
		
		return getString(key, bundleId, params, defaultValue);
	}
	
	/**
	 * Gets the default string value for the key with optional "{0}" substitutions
	 * @param key the key to lookup
	 * @param bundleId the encoded bundle id string
	 * @param params Any parameters for the varargs parameters
	 * @param defaultValue The default value to use if key lookup fails
	 * @return the string from the ResourceBundle for the key value
	 */
	public static String getString(String key, String bundleId, Object[] params, String defaultValue)
	{
		// A null locale here means ImageLocale.current() is used.
		return getString(null, key, bundleId, null, params, defaultValue);
	}
	
	/**
	 * Looks up a localized string value from the key id then formats 
	 * this value with the provided params.
	 * @param key  The Key of the resource
	 * @param params Any parameters for the varargs parameters
	 * @param defaultValue the String default value if key lookup failed
	 * @return The String from the ResourceBundle, or defaultValue is no String for key
	 */
	public static String getString(String key, String bundleId, Locale locale, Object[] params, String defaultValue)
	{
		return getString(null, key, bundleId, locale, params, defaultValue);
	}
	
	/**
	 * Looks up a localized string value from the key id then formats 
	 * this value with the provided params.
	 * @param loader ClassLoader to use, null to use the default lookup
	 * @param key  The Key of the resource
	 * @param bundleId The ResourceBundle name 
	 * @param locale The desired locale, or null for ImageLocale.current() to be used
	 * @param params Any parameters for the varargs parameters
	 * @param defaultValue the default value to use if resource not located
	 * @return The String
	 */
	public static String getString(ClassLoader loader, String key, String bundleId, 
			Locale locale, Object[] params, String defaultValue) 
	{
		// Starts as the default, so a null key, a null bundle ID, or a missing bundle or key all
		// return defaultValue.
		String returnValue = defaultValue;
		
		Locale loc = locale;
		if(loc == null) {
			// The locale is resolved even when no lookup happens, because the formatter below also
			// uses it.
			loc = ImageLocale.current();
		}
		
		try{
			if(key != null &&  bundleId != null)
			{
				ResourceBundle bundle;

				if(loader != null) {
					bundle = ResourceBundle.getBundle(bundleId, loc, loader);
				} else {
					bundle = ResourceBundle.getBundle(bundleId, loc);
				}
				returnValue = bundle.getString(key);
			}
		} catch (MissingResourceException e) {
			// Only MissingResourceException is caught and logged at debug level. Any other
			// exception from the lookup propagates.
			Logger.debug("MissingResourceException thrown", e);
		}
		
		// Formatting also applies when the default value was returned, so a default containing {0}
		// is substituted too. With ICU MessageFormat, a literal apostrophe must be doubled. For
		// example, "Saved {0} of {1}" with {2, 5} gives "Saved 2 of 5".
		if (returnValue!=null && params != null)
		{
			//The return value may have {0} type substitutions.	
			returnValue = new MessageFormat(returnValue, loc).format(params, new StringBuffer(), null).toString();
		}

		return returnValue;
	}
	
}
