/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.GlobalizedMessage (not available here): a
 * message kept as bundle, key and parameters, put into words in the reader's locale.
 */
package com.ibm.sysmgmt.utils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class GlobalizedMessage implements java.io.Serializable {

    private final String key;
    private final String bundle;
    private final Object[] parameters;
    private transient ClassLoader loader;

    public GlobalizedMessage(String key, String bundle, Object[] parameters) {
        this.key = key;
        this.bundle = bundle;
        this.parameters = parameters;
    }

    public void setClassLoader(ClassLoader loader) {
        this.loader = loader;
    }

    /** The message in that locale; the key when the bundle has no such message. */
    public String getText(Locale locale) {
        String pattern = key;
        try {
            ResourceBundle b = loader == null ? ResourceBundle.getBundle(bundle, locale)
                    : ResourceBundle.getBundle(bundle, locale, loader);
            pattern = b.getString(key);
        } catch (MissingResourceException | NullPointerException e) {
            // the key stands for the message
        }
        return parameters == null ? pattern : new MessageFormat(pattern, locale).format(parameters);
    }

    @Override
    public String toString() {
        return getText(Locale.getDefault());
    }
}
