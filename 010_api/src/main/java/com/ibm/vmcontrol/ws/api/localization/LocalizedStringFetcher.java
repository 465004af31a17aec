package com.ibm.vmcontrol.ws.api.localization;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is used to fetch strings for a specific locale from the Messages resource bundle.
 */

public class LocalizedStringFetcher {

    /**
     * ResourceBundle.getBundle adds locale suffixes to this base name, so "Messages" plus "_de"
     * finds the class Messages_de. Renaming the package or any bundle class breaks lookup.
     */
    private static final String RESOURCE_BUNDLE = Messages.CLASS_NAME;

    /**
     * Returns the base name only, not a loaded bundle.
     */
    public static String getBundle() {
        return RESOURCE_BUNDLE;
    }

    /**
     * 
     * @param key
     *            resource Key
     * @return String message for the given key in the default locale
     */
    public static String getString(String key) {
        return getString(key, Locale.getDefault());
    }

    /**
     * 
     * @param key
     *            resource Key
     * @param params
     *            Parameters for text formatter
     * @return String message for the given key in the default locale
     */
    public static String getString(String key, Object... params) {
        // A single Locale argument selects the (String, Locale) overload and is never taken as a
        // format parameter.
        return getString(key, Locale.getDefault(), params);
    }

    /**
     * 
     * @param key
     *            resource Key
     * @param loc
     *            Locale of the requested text
     * @return String message for the given key in the specified locale
     */
    public static String getString(String key, Locale loc) {
        try {
            // Returns the raw pattern with no MessageFormat pass, so placeholders such as {0} stay
            // in the text. A missing bundle or key yields null.
            return ResourceBundle.getBundle(RESOURCE_BUNDLE, loc).getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }

    /**
     * 
     * @param key
     *            resource Key
     * @param loc
     *            Locale of the requested text
     * @param params
     *            Parameters for text formatter
     * @return String message for the given key in the specified locale
     */
    public static String getString(String key, Locale loc, Object... params) {
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc);

            String message = bundle.getString(key);
            // MessageFormat treats a single quote as the start of quoted text, so apostrophes in a
            // pattern are not printed as written.
            MessageFormat form = new MessageFormat(message);
            // Missing parameters print as their placeholder. For example, API_POSTED with only
            // "b1" gives "DNZEMW281I Bundle [b1] posted WS API [{1}]." Extra parameters are
            // ignored.
            return form.format(params);
        } catch (MissingResourceException e) {
            return null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * 
     * @param loc
     *            Locale to check
     * @return True if request locale is found. False otherwise.
     */
    public static boolean hasLocale(Locale loc) {
        // The bundle found may come from a fallback (the default locale or the base Messages), so
        // the check compares the language of what was actually loaded.
        ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc);
        
        // Only the language is compared, so a different country with the same language counts as
        // found.
        if (bundle.getLocale().getLanguage().equals(loc.getLanguage()))
            return true;
        
        return false;
    }

    static String copyright() {
        return Copyright.IBM_COPYRIGHT;
    }
}
