/*
 * Stand-in for the host program's com.ibm.usmi.services.metric.ILiveDataMetricListener (not available
 * here): hears that a monitored metric has a new reading.
 */
package com.ibm.usmi.services.metric;

public interface ILiveDataMetricListener {

    void liveDataMetricChanged();
}
