/*
 * Stand-in for the host program's com.ibm.usmi.services.metric.ILiveDataMetric (not available here): a
 * metric monitored on one managed object.
 */
package com.ibm.usmi.services.metric;

public interface ILiveDataMetric {

    long getMOID();

    String getMetricID();

    MetricData getMetricData();

    void registerMetricListener(ILiveDataMetricListener listener);

    void unregisterMetricListener(ILiveDataMetricListener listener);

    void stopMonitoring();
}
