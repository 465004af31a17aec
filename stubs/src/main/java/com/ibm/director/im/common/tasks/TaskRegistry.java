/*
 * Stand-in for the image manager's TaskRegistry (host program, not available here): the built-in
 * console tasks that the plug-ins register, each by its task number with the resource filters of
 * the resources it applies to; a registration is known by the key it returns.
 */
package com.ibm.director.im.common.tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import com.ibm.sysmgmt.resource.collection.ResourceFilter;
import com.ibm.sysmgmt.resource.collection.ResourceListCriteria;

public class TaskRegistry {

    private static final Map<String, Object[]> REGISTRATIONS = new ConcurrentHashMap<>();
    private static final AtomicLong NEXT = new AtomicLong();

    /** Registers task number taskId for the resources of the filters, by the registering class. */
    public static String registerBuiltinTask(int taskId, ResourceFilter[] filters, Class<?> owner) {
        String key = taskId + "#" + NEXT.incrementAndGet();
        REGISTRATIONS.put(key, new Object[] {taskId, filters, owner});
        return key;
    }

    public static String registerBuiltinTask(int taskId, ResourceFilter filter, Class<?> owner) {
        return registerBuiltinTask(taskId, new ResourceFilter[] {filter}, owner);
    }

    /** Removes the registration of the key that registerBuiltinTask returned. */
    public static void deregisterBuiltinTask(int taskId, String key) {
        REGISTRATIONS.remove(key);
    }

    private static ResourceListCriteria servers(String filter) {
        return new ResourceListCriteria("Server", null, filter);
    }

    /** The hosts that virtual servers can be created on. */
    public static ResourceListCriteria getCreateVSTargetSpec() {
        return servers("Virtual = false");
    }

    /** The virtual servers that are stopped. */
    public static ResourceListCriteria getEditStoppedVSTargetSpec() {
        return servers("Virtual = true and OperatingState==5");
    }

    /** The virtual servers that are running. */
    public static ResourceListCriteria getEditActiveVSTargetSpec() {
        return servers("Virtual = true and OperatingState==8");
    }

    public static ResourceListCriteria getEnterMaintenanceModeTargetSpec() {
        return servers("Virtual = false");
    }

    public static ResourceListCriteria getRelocateSelectedVSTargetSpec() {
        return servers("Virtual = true");
    }

    public static ResourceListCriteria getRelocateAllVirtualServersTargetSpec() {
        return servers("Virtual = false");
    }
}
