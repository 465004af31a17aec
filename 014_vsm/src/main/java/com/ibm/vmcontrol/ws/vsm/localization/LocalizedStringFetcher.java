package com.ibm.vmcontrol.ws.vsm.localization;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Every lookup reads the same bundle. Each method returns null instead of throwing when the bundle
 * or key is missing.
 */
public class LocalizedStringFetcher {
    
    private static String RESOURCE_BUNDLE = "com.ibm.vmcontrol.ws.vsm.localization.Messages";

    /**
     * Retrieves the resource bundle path
     * 
     * @return the resource bundle path
     */
    public static String getBundle() {
        return RESOURCE_BUNDLE;
    }

    /**
     * Retrieves the localized string for the given key for the default locale
     * 
     * @param key
     * @return Localized string for the given key, or null if the key is not
     *         found
     * @see LocalizedStringFetcher#hasLocale(Locale) Call hasLocale to make sure
     *      a locale string bundle exists
     */
    public static String getString(String key) {
        return getString(key, Locale.getDefault());
    }
    
    /**
     * Retrieves the localized string for the given key for the default locale, and format it using the given substitution {@link String}
     * objects
     * 
     * @param key the key
     * @param params String objects to replace any marker
     * @return Localized string for the given key, or null if the key is not
     *         found
     */
    public static String getString(String key, Object... params) {
        // A call whose first substitution value is a Locale binds to a locale overload instead,
        // and that value is taken as the locale.
        return getString(key, Locale.getDefault(), params);
    }

    /**
     * Retrieves the localized string for the given key for the given locale
     * 
     * @param key
     * @param loc
     * @return Localized string for the given key, or null if the key is not
     *         found
     * @see LocalizedStringFetcher#hasLocale(Locale) Call hasLocale to make sure
     *      a locale string bundle exists
     */
    public static String getString(String key, Locale loc) {
        String value = null;
        try {
            // The text is returned raw, so placeholders such as {0} and MessageFormat quoting stay
            // exactly as written in the bundle.
            value = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc).getString(key);
        } catch (MissingResourceException e) {
            value = null;
        }
        return value;
    }
    
    /**
     * Retrieves the localized string for the given key for the given locale, and format it using the given substitution {@link String}
     * objects
     * 
     * @param key the key
     * @param loc the locale
     * @param params String objects to replace any marker
     * @return Localized string for the given key, or null if the key is not found
     */
    public static String getString(String key, Locale loc, Object... params) {        
        String value = null;
        try {
            ResourceBundle bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc);
            String message = bundle.getString(key);
            // MessageFormat treats single quotes in the bundle text as quoting, so a literal
            // apostrophe must be written as two.
            MessageFormat form = new MessageFormat(message);
            value = form.format(params);
        } catch (MissingResourceException e) {
            value = null;
        } catch (IllegalArgumentException e) {
            // A malformed pattern, or an argument that does not fit its placeholder type, gives
            // null rather than an exception.
            value = null;
        }
        return value;
    }
    
    /**
     * Checks to see if the locale has a supported resource bundle
     * 
     * @param loc
     * @return true if a locale string bundle exists
     */
    public static boolean hasLocale(Locale loc) {
        // Only the language is compared, so asking for fr_CA returns true when a fr bundle exists.
        ResourceBundle bundle;
        try {
            bundle = ResourceBundle.getBundle(RESOURCE_BUNDLE, loc);
        } catch (MissingResourceException e) {
            return false;
        }

        if (bundle == null) {
            return false;
        }
        
        // ResourceBundle ensures that any language that does not have a resource bundle
        // reverts to the default locale, but that could potentially be en_EN and not
        // the desired supported locale. Check to see that the language matches.
        return bundle.getLocale().getLanguage().equals(loc.getLanguage()) ? true : false;
        
    }
}
