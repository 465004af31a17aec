/*
 * Stand-in for the host program's com.ibm.director.vsm.services.metrics.VSMMetricUtil (not available
 * here): the metric collection intervals, from the override file vsmmetric.properties of the
 * overrides directory (the setting vsm.overrides.dir, by default lwi/conf/overrides under the
 * working directory); an interval that the file does not set keeps its default.
 */
package com.ibm.director.vsm.services.metrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class VSMMetricUtil {

    public static final String OVERRIDES_DIRECTORY = System.getProperty("vsm.overrides.dir",
            System.getProperty("user.dir") + File.separator + "lwi" + File.separator + "conf" + File.separator + "overrides")
            + File.separator;

    private VSMMetricUtil() {
    }

    private static Long read(String key) {
        File file = new File(OVERRIDES_DIRECTORY, "vsmmetric.properties");
        if (!file.isFile()) {
            return null;
        }
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            props.load(in);
            String v = props.getProperty(key);
            return v == null ? null : Long.valueOf(v.trim());
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }

    /** The interval (ms) set under the name, or null. */
    public static Long getInterval(String name) {
        return read(name);
    }

    /** The refresh interval (ms) of the resource type: the setting interval.TYPE, else the default. */
    public static Long getInterval(int resourceType, Long defaultValue) {
        Long v = read("interval." + resourceType);
        return v != null ? v : defaultValue;
    }

    /** The refresh interval (ms) of a kind of metric of the resource type: interval.TYPE.KIND, else the default. */
    public static Long getInterval(int resourceType, int metricKind, Long defaultValue) {
        Long v = read("interval." + resourceType + "." + metricKind);
        return v != null ? v : defaultValue;
    }
}
