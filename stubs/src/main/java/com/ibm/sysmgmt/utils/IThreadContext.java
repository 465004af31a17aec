/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.IThreadContext (not available here): the
 * user and locale that a thread works for.
 */
package com.ibm.sysmgmt.utils;

import java.util.Locale;

public interface IThreadContext {

    String getUser();

    Locale getLocale();

    void setLocale(Locale locale);

    Object getAttribute(String name);

    void setAttribute(String name, Object value);
}
