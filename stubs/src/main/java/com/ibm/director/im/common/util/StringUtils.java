/*
 * Stand-in for the host image manager's StringUtils (not available here): text helpers.
 */
package com.ibm.director.im.common.util;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    /** The date and time in the locale's medium style. */
    public static String getDateTimeString(Locale locale, Date date) {
        return date == null ? "" : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, locale).format(date);
    }
}
