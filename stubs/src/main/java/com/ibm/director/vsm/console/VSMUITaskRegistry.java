/*
 * Stand-in for the host program's com.ibm.director.vsm.console.VSMUITaskRegistry (not available
 * here): the virtualization console tasks that the plug-ins register for the resources of a filter;
 * a registration is known by the key it returns.
 */
package com.ibm.director.vsm.console;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.ibm.sysmgmt.resource.collection.ResourceFilter;

public class VSMUITaskRegistry {

    private static final Map<String, Object[]> REGISTRATIONS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong();

    public static String registerBuiltinTask(VSMUITask task, ResourceFilter filter, Class<?> owner) {
        String key = task + "#" + NEXT.incrementAndGet();
        REGISTRATIONS.put(key, new Object[] {task, filter, owner});
        return key;
    }

    public static String registerBuiltinTask(VSMUITask task, ResourceFilter[] filters, Class<?> owner) {
        String key = task + "#" + NEXT.incrementAndGet();
        REGISTRATIONS.put(key, new Object[] {task, filters, owner});
        return key;
    }

    public static void deregisterBuiltinTask(VSMUITask task, String key) {
        REGISTRATIONS.remove(key);
    }
}
