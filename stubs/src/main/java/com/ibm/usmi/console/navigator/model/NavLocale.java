/*
 * Stand-in for the console framework's NavLocale (the host web console is not available here): the locale of the current console request
 */
package com.ibm.usmi.console.navigator.model;

import com.ibm.sysmgmt.utils.IThreadContext;
import com.ibm.sysmgmt.utils.ThreadContextService;
import java.util.Locale;

public final class NavLocale {

    private NavLocale() {
    }

    /** The locale of the current request's thread context, else the default locale. */
    public static Locale current() {
        IThreadContext context = ThreadContextService.getCurrent();
        Locale locale = context == null ? null : context.getLocale();
        return locale == null ? Locale.getDefault() : locale;
    }
}
