/*
 * Stand-in for the image manager's LabelMRI message bundle (host program, not available here): the
 * texts of the keys that the parts use, from LabelMRI.properties beside it.
 */
package com.ibm.director.im.common.nls;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public final class LabelMRI {

    private LabelMRI() {
    }

    public static String getString(String key, Locale locale, Object... args) {
        String text = ResourceBundle.getBundle(LabelMRI.class.getName(), locale == null ? Locale.getDefault() : locale)
                .getString(key);
        return args == null || args.length == 0 ? text : MessageFormat.format(text, args);
    }
}
