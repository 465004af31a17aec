/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.ProductInfoGlobalizationService (not
 * available here): product texts, from the same bundle as BrandingService.
 */
package com.ibm.sysmgmt.utils;

import java.util.Locale;

public final class ProductInfoGlobalizationService {

    private ProductInfoGlobalizationService() {
    }

    public static String getString(String key, Locale locale) {
        return BrandingService.getInstance().getGlobalizedString(locale, key);
    }
}
