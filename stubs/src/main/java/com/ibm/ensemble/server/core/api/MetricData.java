/*
 * Stand-in for the host's ensemble manager MetricData (host program, not available here): one
 * measure of an ensemble.
 */
package com.ibm.ensemble.server.core.api;

public class MetricData {

    private final EMConstants.MetricDataType type;
    private final long value;
    private final EMConstants.MetricDataUnit unit;

    public MetricData(EMConstants.MetricDataType type, long value, EMConstants.MetricDataUnit unit) {
        this.type = type;
        this.value = value;
        this.unit = unit;
    }

    public EMConstants.MetricDataType getType() {
        return type;
    }

    public long getValue() {
        return value;
    }

    public EMConstants.MetricDataUnit getUnit() {
        return unit;
    }
}
