package com.ibm.vmcontrol.ws.im.localization;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides locale-sensitive strings.
 * 
 */
public class LocalizedStringFetcher {

    /**
     * Base name handed to ResourceBundle.getBundle; the locale picks which localized variant of
     * Messages is loaded.
     */
    private static String RESOURCE_BUNDLE = "com.ibm.vmcontrol.ws.im.localization.Messages";

    /**
     * Returns the name of the resource bundle in use.
     * 
     * @return bundle name
     */
    public static String getBundle() {
        return RESOURCE_BUNDLE;
    }

    /**
     * Returns the value for a key in the default locale.
     * 
     * @param key
     *            - to use when looking up a value
     * @return a localized string
     */
    public static String getString(String key) {
        // Uses the JVM default locale, not a request locale.
        return getString(key, Locale.getDefault());
    }

    /**
     * Returns the value for a key in the default locale and substitutes the
     * given parameters to form a message.
     * 
     * @param key
     *            - to use when looking up a value
     * @param params
     *            - to use when formatting a message
     * @return a localized string
     */
    public static String getString(String key, Object... params) {
        // A call with exactly one Locale argument resolves to getString(String, Locale), not to
        // this varargs overload, so it is never formatted.
        return getString(key, Locale.getDefault(), params);
    }

    /**
     * Returns the value for a key in the locale provided.
     * 
     * @param key
     *            - to use when looking up a value
     * @param loc
     *            - indicating the locale to use
     * @return a localized string
     */
    public static String getString(String key, Locale loc) {
        String value;

        try {
            // A missing bundle or key gives null instead of an exception, so callers must handle
            // null. A null key or locale is not caught here.
            value = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc).getString(key);
        } catch (MissingResourceException e) {
            value = null;
        }

        return value;
    }

    /**
     * Returns the value for a key in the locale provided and substitutes the
     * given parameters to form a message.
     * 
     * @param key
     *            - to use when looking up a value
     * @param loc
     *            - indicating the locale to use
     * @param params
     *            - to use when formatting a message
     * @return a localized string
     */
    public static String getString(String key, Locale loc, Object... params) {
        String value;
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc);
            String message = bundle.getString(key);
            // Placeholders are filled in order: "Bad {0}" with "x" gives "Bad x". Single quotes in
            // a message act as MessageFormat escapes, so "can't" has to be written "can''t".
            MessageFormat form = new MessageFormat(message);
            value = form.format(params);
            // catch an illegal number of argument exception that might occur
            // when parsing
            // during formatting of the messages.
        } catch (MissingResourceException e) {
            // Missing bundle or key and a pattern or argument that MessageFormat rejects all give
            // the same null result.
            value = null;
        } catch (IllegalArgumentException e) {
            // don't need to issue an error here
            // just need to indicate to the caller
            // that something went wrong.
            value = null;
        }

        return value;
    }

    /**
     * Determines if there exists a locale-specific bundle for the locale
     * provided.
     * 
     * @param loc
     *            - indicating the locale of interest
     * @return true, if a locale-specific bundle exists; false, otherwise
     */
    public static boolean hasLocale(Locale loc) {
        // the implementation of getBundle will proceed based on
        // the assumption that if it doesn't find a key in one of the
        // locale specific bundles, it'll find it in the default
        // bundle. That being the case, if the language
        // is not the same as what's returned, it is almost certainly
        // because the appropriate locale specific bundle doesn't
        // exist.
        ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc);
        // Only the language is compared, so a request for fr_CA that is served by an fr bundle
        // counts as found. A fallback to a bundle of another language gives false.
        if (bundle.getLocale().getLanguage().equals(loc.getLanguage())) {
            return true;
        } else {
            return false;
        }

    }

    static String copyright() {
        return "\n\nLicensed Materials - Property of Example Corp\nProgram License Number: L-LHIH-7RRKU8\n(C) Copyright Example Corp. 2010. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with Example Corp.\n\n";
    }
}
