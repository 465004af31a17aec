/*
 * Holds one cached metric value under a string key, together with the time in milliseconds since
 * the epoch when that value was last set. The constructor and setMetricValue both stamp that time
 * from the system clock, while setMetricKey leaves it alone.
 */
package com.ibm.vmcontrol.rf.power.dpsm.metrics;

import com.ibm.sysmgmt.utils.Copyright;

/**
 * This class is used to store cached metric data in a central location.
 */

@Copyright("\n\n"
        + "Licensed Materials - Property of IBM\n\n"
        + "(C) Copyright IBM Corp. 2011, 2012 All Rights Reserved.\n\n"
        + "US Government Users Restricted Rights - Use, duplication or\n"
        + "disclosure restricted by GSA ADP Schedule Contract with\n"
        + "IBM Corp.\n" + "\n\n")
public class MetricData {

    /**
     * String containing the key value.
     */
    private String metricKey = null;

    /**
     * The cached key value.
     */
    private Object metricValue = null;

    /**
     * The time when the cached value was last updated
     */
    private long lastUpdated = -1;

    public MetricData(String key, Object value) {
        this.metricKey = key;
        this.metricValue = value;
        this.lastUpdated = System.currentTimeMillis();
    }

    public String getMetricKey() {
        return metricKey;
    }

    public void setMetricKey(String metricKey) {
        this.metricKey = metricKey;
    }

    public Object getMetricValue() {
        return metricValue;
    }

    /**
     * Replacing the value also refreshes lastUpdated, so comparing it with the clock gives the age
     * of this value; setLastUpdated can overwrite the stamp afterwards.
     */
    public void setMetricValue(Object value) {
        this.metricValue = value;
        this.setLastUpdated(System.currentTimeMillis());
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @Override
    public String toString() {
        // Each field gets its own line, starting with a newline, so the text begins on a fresh
        // line when appended to a log message; a null key or value prints as null.
        return "\n" + "metricKey" + ": " + this.metricKey + "\n"
                + " matricValue" + ": " + this.metricValue + "\n"
                + " lastUpdated" + ": " + this.lastUpdated;
    }
}
