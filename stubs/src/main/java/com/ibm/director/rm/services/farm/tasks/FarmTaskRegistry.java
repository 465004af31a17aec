/*
 * Stand-in for the host's relocation manager (virtual farms and relocation) API: the registry of the farm tasks that the console offers for a farm type.
 */
package com.ibm.director.rm.services.farm.tasks;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FarmTaskRegistry {

    /** The filter of the hosts each task applies to, by farm type and task. */
    private static final Map<String, Map<FarmUITask, Object>> TASKS = new ConcurrentHashMap<String, Map<FarmUITask, Object>>();

    private FarmTaskRegistry() {
    }

    /** Registers the task for the farm type, for the hosts that pass the filter; 0 on success. */
    public static int registerBuiltinTask(FarmUITask task, Object hostFilter, String farmType) {
        if (task == null || farmType == null) {
            return 1;
        }
        TASKS.computeIfAbsent(farmType, t -> new ConcurrentHashMap<FarmUITask, Object>())
                .put(task, hostFilter == null ? "" : hostFilter);
        return 0;
    }

    public static Map<FarmUITask, Object> getTasks(String farmType) {
        return TASKS.getOrDefault(farmType, new ConcurrentHashMap<FarmUITask, Object>());
    }
}
