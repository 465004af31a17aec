/*
 * Stand-in for the host program's com.ibm.usmi.kernel.utils.perf.TimeDeltaLogger (not available
 * here): per-key timing traces. A key is on when the system property "timedelta.<key>" (or
 * "timedelta.all") is true; each log line tells the milliseconds since the key's last reset or line.
 */
package com.ibm.usmi.kernel.utils.perf;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Logger;

public final class TimeDeltaLogger {

    private static final Logger LOG = Logger.getLogger(TimeDeltaLogger.class.getName());
    private static final Map<String, Long> LAST = new ConcurrentHashMap<>();

    private TimeDeltaLogger() {
    }

    public static boolean isEnabled(String key) {
        return Boolean.getBoolean("timedelta." + key) || Boolean.getBoolean("timedelta.all");
    }

    public static void reset(String key) {
        LAST.put(key, System.currentTimeMillis());
    }

    public static void log(String key, String message) {
        long now = System.currentTimeMillis();
        Long last = LAST.put(key, now);
        LOG.info(key + " +" + (last == null ? 0 : now - last) + "ms " + message);
    }

    public static void clean(String key) {
        LAST.remove(key);
    }
}
