/*
 * Stand-in for the common repository's message bundle access (host program, not available here):
 * one instance a locale over CRBundle.properties beside it.
 */
package com.ibm.director.im.cr;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

public final class MessageUtil {

    private final ResourceBundle bundle;
    private final Locale locale;

    private MessageUtil(Locale locale) {
        this.locale = locale == null ? Locale.getDefault() : locale;
        bundle = ResourceBundle.getBundle("com.ibm.director.im.cr.CRBundle", this.locale);
    }

    public static MessageUtil getInstance(Locale locale) {
        return new MessageUtil(locale);
    }

    public Locale getLocale() {
        return locale;
    }

    public String getMessage(String key, String... args) {
        String text = bundle.getString(key);
        return args == null || args.length == 0 ? text : MessageFormat.format(text, (Object[]) args);
    }
}
