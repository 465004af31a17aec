/*
 * Stand-in for the console framework's ConsoleThreadContext (the host web console is not available here): the console request of the current thread (its portlet request, locale and console page)
 */
package com.ibm.usmi.console.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import javax.portlet.PortletRequest;

import com.ibm.sysmgmt.utils.ThreadContextService;

public class ConsoleThreadContext {

    private static final ThreadLocal<ConsoleThreadContext> CURRENT = new ThreadLocal<ConsoleThreadContext>();

    private final PortletRequest request;
    private final Locale locale;
    private final Map<String, Object> attributes = new HashMap<String, Object>();

    public ConsoleThreadContext(PortletRequest request, Locale locale) {
        this.request = request;
        this.locale = locale;
    }

    /** The context of the request this thread serves; an empty one outside a request. */
    public static ConsoleThreadContext getCurrent() {
        ConsoleThreadContext context = CURRENT.get();
        return context != null ? context : new ConsoleThreadContext(null, Locale.getDefault());
    }

    /** Called by the console when it starts (a context) and ends (null) serving a request. */
    public static void setCurrent(ConsoleThreadContext context) {
        if (context == null) {
            CURRENT.remove();
        } else {
            CURRENT.set(context);
        }
    }

    public PortletRequest getPortletRequest() {
        return request;
    }

    public Locale getLocale() {
        return locale;
    }

    /** The attribute of this request, else of the thread's context. */
    public Object getAttribute(String name) {
        Object value = attributes.get(name);
        return value != null ? value : ThreadContextService.getCurrent().getAttribute(name);
    }

    /** Also in the thread's context, where the console classes look for it. */
    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
        ThreadContextService.getCurrent().setAttribute(name, value);
    }
}
