package com.ibm.director.im.console.utils;

import com.ibm.sysmgmt.utils.Copyright;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This class is designed to wrap the ResourceBundle class calls.
 * The ResourceBundleUnit addition is to cache the bundle so that 
 * it is not necessary to be retrieved for multiple calls. 
 */

@Copyright("\n\nLicensed Materials - Property of IBM\n\n(C) Copyright IBM Corp. 2009, 2011 All Rights Reserved.\n\nUS Government Users Restricted Rights - Use, duplication or\ndisclosure restricted by GSA ADP Schedule Contract with\nIBM Corp.\n\n\n")
public class ResourceBundleUnit {
    /**
     * Per-instance cache of bundles by Locale. A null value means the bundle could not be loaded,
     * and that null is cached too.
     */
    private Map<Locale, ResourceBundle> bundleMap;
    private String proprFile;
    
    /**
     * Constructor method
     * @param properties - bundle file to be cached (target bundle)
     * @param loc - locale that specifies the target locale
     */
    public ResourceBundleUnit(String properties, Locale loc) {
        Locale mLoc = loc;
        ResourceBundle rb = null;
        this.proprFile = properties;
        
        // A null locale resolves to the thread-context locale at construction time.
        if (mLoc == null)
            mLoc = ImageLocale.current();
        
        rb = getBundle(mLoc);
        
        // create the map cache to the target bundle
        bundleMap = new HashMap<Locale, ResourceBundle>();
        // The bundle for that locale is loaded eagerly; a null result from getBundle is stored as
        // it is.
        bundleMap.put(mLoc, rb);
    }
    
    /**
     * Constructor method
     * Calls the constructor method with the same signature by providing
     * a null object for locale. When a null locale is provided, method 
     * looks for the current locale 
     * @param properties - bundle file to be cached (target bundle)
     */
    public ResourceBundleUnit(String properties) {
        this(properties, null);
    }
    
    /**
     * Returns a string from the target bundle using the specified key.
     * If the locale is not specified (null), it looks for the current
     * locale
     * 
     * @param key - proprieties key
     * @param loc - locale
     * @return the key value from the target bundle
     */
    public String getString(String key, Locale loc) {
        String value = "";
        ResourceBundle rb = null;
        Locale mLocale = loc;
        
        if (mLocale == null)
            mLocale = ImageLocale.current();

        // containsKey is used rather than a null check on get, so a cached missing bundle is not
        // looked up again on every call.
        if (bundleMap.containsKey(mLocale)) {
            rb = bundleMap.get(mLocale);
        } else {
            rb = getBundle(mLocale);
            bundleMap.put(mLocale, rb);
        }
        
        try {
            // When rb is null, or when the key is null, this throws NullPointerException. Both
            // cases return the same placeholder text.
            value = rb.getString(key);
        } catch (java.lang.NullPointerException err1) {
            value = "!  key = null!";
        } catch (MissingResourceException err2) {
            // A missing key returns the key itself, so untranslated text shows the key instead of
            // failing.
            value = key;
        } catch (java.lang.ClassCastException castexc) {
            value = "value of " + key + " is not a String";
        }

        return value;
    }
    
    /**
     * Retrieve a string from the target bundle, associated
     * with the given key.     
     * 
     * @param key - identifier for string which needs to be translated.         
     * @return  string which represents current locale of the key parameter.
     */
    public String getString(String key) {
        return getString(key, null);
    }

    /**
     * Retrieves a resource bundle containing locale sensitive strings associated
     * with the specified locale.
     * @param loc - locale
     * @return the resource bundle associated with the specified locale, or null
     *         if it cannot be loaded
     */
    private ResourceBundle getBundle(Locale loc) {
        ResourceBundle rb = null;
        try {
            // A missing bundle returns null instead of throwing. getString copes with that through
            // its NullPointerException branch.
            rb = ResourceBundle.getBundle(proprFile, loc);
        } catch (java.lang.NullPointerException npe) {
            return null;
        } catch (MissingResourceException mre) {
            return null;
        }
        return rb;
    }
    
    /**
     * Get a tocken message with parameters
     * @param key String Key of the message
     * @param values String[]
     * @return String token message formated
     */
    public String getTString(String key, String[] values) {
        return getTString(key, values, null);
    }
    
    /**
     * Get a tocken message with parameters
     * @param key String Key of the message
     * @param values String[]
     * @return String token message formated
     */
    public String getTString(String key, String[] values, Locale loc) {
        String text = getString(key, loc);
        return insertParameters(text, values);
    }
    
    /**
     * Method to insert the different values into the template.
     * 
     * @param msg Message with replacements.
     * @param values Values to be inserted.
     * 
     * @return Formatted message.
     */
    private String insertParameters(String msg, String[] values) {
        String str = msg;

        int index = 0;
        // Each "&i" marker is replaced once, at its first occurrence, in index order. For example,
        // "&0 of &1" with {"3","5"} gives "3 of 5". A null array throws NullPointerException, and
        // a null element is inserted as the text "null".
        for (int i = 0; i < values.length; i++) {
            String replFlag = "&" + i;
            // The search runs on the already-modified text, so a value that itself contains "&2"
            // can be replaced by a later value.
            index = str.indexOf(replFlag);

            if (index != -1) {
                String firstPart = str.substring(0, index);
                String secondPart = str.substring(index + replFlag.length());
                str = firstPart + values[i] + secondPart;
            }
        }

        return str;
    }    
}
