/*
 * Stand-in for the common repository's appliance locks (host program, not available here): one
 * capture, or any number of deploys, of an appliance at a time.
 */
package com.ibm.director.im.cr;

import java.util.HashMap;
import java.util.Map;

public final class CRResourceLocks {

    /** Appliance id to its holders: -1 for a capture, else the number of deploys. */
    private static final Map<String, Integer> LOCKS = new HashMap<>();

    private CRResourceLocks() {
    }

    public static synchronized boolean lockApplianceForCapture(String applianceId) {
        if (LOCKS.containsKey(applianceId)) {
            return false;
        }
        LOCKS.put(applianceId, -1);
        return true;
    }

    public static synchronized boolean lockApplianceForDeploy(String applianceId) {
        Integer held = LOCKS.get(applianceId);
        if (held != null && held < 0) {
            return false;
        }
        LOCKS.put(applianceId, held == null ? 1 : held + 1);
        return true;
    }

    public static synchronized void unlockAppliance(String applianceId) {
        Integer held = LOCKS.get(applianceId);
        if (held == null || held <= 1) {
            LOCKS.remove(applianceId);
        } else {
            LOCKS.put(applianceId, held - 1);
        }
    }
}
