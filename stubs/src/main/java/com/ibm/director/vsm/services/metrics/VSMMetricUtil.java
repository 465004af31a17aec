/*
 * Stand-in for the host program's com.ibm.director.vsm.services.metrics.VSMMetricUtil (not available
 * here): metric refresh intervals, which system properties may override: vsm.metric.interval.TYPE
 * (and .TYPE.METRIC for one metric), in milliseconds.
 */
package com.ibm.director.vsm.services.metrics;

public final class VSMMetricUtil {

    /** Where override files are read from. */
    public static final String OVERRIDES_DIRECTORY = System.getProperty("vsm.overrides", "conf/overrides/");

    private VSMMetricUtil() {
    }

    public static long getInterval(int type, long defaultMillis) {
        return Long.getLong("vsm.metric.interval." + type, defaultMillis);
    }

    public static long getInterval(int type, int metric, long defaultMillis) {
        return Long.getLong("vsm.metric.interval." + type + "." + metric, defaultMillis);
    }

    /** The interval a system property of that name sets, or null. */
    public static Long getInterval(String property) {
        return Long.getLong(property);
    }
}
