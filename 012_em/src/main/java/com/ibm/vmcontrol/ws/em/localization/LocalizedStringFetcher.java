package com.ibm.vmcontrol.ws.em.localization;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads messages from the Messages bundle. Every getString variant returns null instead of
 * throwing when the bundle or key is missing.
 */
public class LocalizedStringFetcher 
{
	private static String RESOURCE_BUNDLE = "com.ibm.vmcontrol.ws.em.localization.Messages";


	public static String getBundle() 
	{
		return RESOURCE_BUNDLE;
	}

	/**
	 * Get the String that is the value corresponding to the key
	 * in the default locale.
	 * 
	 * @param key   The key
	 * 
	 * @return The String value from the properties file
	 */
	public static String getString(String key)
	{
		// Locale.getDefault() is a Locale, so this resolves to getString(String, Locale), not the
		// varargs overload, and skips MessageFormat.
		return getString(key, Locale.getDefault());
	}

	/**
	 * Get the String that is the value corresponding to the key
	 * in the default locale, with the specified parameters.
	 * 
	 * @param key           The key
	 * @param param         The Objects that replace the placeholders
	 *                      in the properties file message.
	 * 
	 * @return The String value from the properties file
	 */
	public static String getString(String key, Object... param)
	{
		return getString(key, Locale.getDefault(), param);
	}

	/**
	 * Gets the localized String value corresponding to 'key'
	 * @param key
	 * @param loc 
	 * 
	 * @return The String value from the properties file for the specified
	 *         language.
	 */
	static public String getString(String key, Locale loc)
	{
		try
		{
			// A null loc makes getBundle throw NullPointerException, which is not caught.
			ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc);
			return bundle.getString(key);
		}
		/*
		 * bundle or key not found
		 */
		catch (MissingResourceException e)
		{
			return null;
		}
	}

	/**
	 * Get the String that is the value corresponding to the key
	 * with the specified parameters.
	 * 
	 * @param key           The key
	 * @param local         The locale used when fetching the value.
	 * @param params        The Objects that replace the placeholders
	 *                      in the properties file message.
	 * 
	 * @return The String value from the properties file
	 */
	public static String getString(String key, Locale local, Object... params)
	{
		try 
		{
			ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, local);
			String message = bundle.getString(key);

			// Only this overload runs MessageFormat, so quotes and braces are processed here but
			// returned raw by getString(key, loc). Numbers and dates are formatted with the
			// default locale, not local.
			MessageFormat form = new MessageFormat(message);
			return form.format(params);
		}
		catch(MissingResourceException e)
		{
			return null;
		}
		catch (IllegalArgumentException e)
		{
			// MessageFormat throws this for a malformed pattern or an unusable argument.
			return null;
		}
	}

	/**
	 * Gets whether a bundle for the Locale's language is defined
	 * 
	 * @param loc 
	 * 
	 * @return true if the resolved bundle has the same language as the Locale
	 */
	static public boolean hasLocale(Locale loc)
	{
		ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc);
		// Only the language is compared: fr_CA served by a fr bundle counts, but a fallback to
		// another language's bundle does not. A missing bundle throws MissingResourceException
		// here.
		if (bundle.getLocale().getLanguage().equals(loc.getLanguage())){
			return true;
		}
		else
			return false;
	}

	static String copyright() {
		return "\n\n"
		+ "Licensed Materials - Property of Acme\n"
		+ "Program License Number: L-LHIH-7RRKU8\n"
		+ "(C) Copyright Acme Corp. 2010. All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or\n"
		+ "disclosure restricted by GSA ADP Schedule Contract with Acme Corp.\n\n";
	}
}
