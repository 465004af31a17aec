/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.BrandingService (not available here): the
 * product's names, images and links, read from a bundle "branding"; the names are the host's and no
 * part's bundle holds them, so none ships and a key answers itself.
 */
package com.ibm.sysmgmt.utils;

import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class BrandingService {

    private static final BrandingService INSTANCE = new BrandingService();

    public static BrandingService getInstance() {
        return INSTANCE;
    }

    public String getGlobalizedString(Locale locale, String key) {
        try {
            return ResourceBundle.getBundle("branding", locale == null ? Locale.getDefault() : locale).getString(key);
        } catch (MissingResourceException e) {
            return key;
        }
    }

    public String getImagePath(String key) {
        return getGlobalizedString(null, key);
    }

    public String getProperty(String key) {
        return getGlobalizedString(null, key);
    }
}
