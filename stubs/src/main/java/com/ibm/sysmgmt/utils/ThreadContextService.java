/*
 * Stand-in for the host program's com.ibm.sysmgmt.utils.ThreadContextService (not available here):
 * keeps the context (user, locale) of each thread; a thread without one works for the user who
 * started the program, in the default locale.
 */
package com.ibm.sysmgmt.utils;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class ThreadContextService {

    private static final InheritableThreadLocal<IThreadContext> CURRENT = new InheritableThreadLocal<>();
    private static final Map<Thread, IThreadContext> PROPAGATED = Collections.synchronizedMap(new WeakHashMap<>());

    private ThreadContextService() {
    }

    public static IThreadContext getCurrent() {
        IThreadContext c = CURRENT.get();
        if (c == null) {
            c = PROPAGATED.get(Thread.currentThread());
        }
        if (c == null) {
            c = new Local(System.getProperty("user.name"), Locale.getDefault());
            CURRENT.set(c);
        }
        return c;
    }

    public static Locale getLocale() {
        Locale l = getCurrent().getLocale();
        return l != null ? l : Locale.getDefault();
    }

    public static Object getAttribute(String name) {
        return getCurrent().getAttribute(name);
    }

    public static void setCurrent(IThreadContext context) {
        CURRENT.set(context);
    }

    public static void resetCurrent() {
        CURRENT.remove();
        PROPAGATED.remove(Thread.currentThread());
    }

    public static void propagateToThread(Thread thread, IThreadContext context) {
        PROPAGATED.put(thread, context);
    }

    private static final class Local implements IThreadContext {

        private final String user;
        private Locale locale;
        private final java.util.Map<String, Object> attributes = new java.util.concurrent.ConcurrentHashMap<>();

        Local(String user, Locale locale) {
            this.user = user;
            this.locale = locale;
        }

        @Override
        public String getUser() {
            return user;
        }

        @Override
        public Locale getLocale() {
            return locale;
        }

        @Override
        public void setLocale(Locale locale) {
            this.locale = locale;
        }

        @Override
        public Object getAttribute(String name) {
            return attributes.get(name);
        }

        @Override
        public void setAttribute(String name, Object value) {
            if (value == null) {
                attributes.remove(name);
            } else {
                attributes.put(name, value);
            }
        }
    }
}
