/*
 * Stand-in for the host program's com.ibm.usmi.services.metric.ILiveDataService (not available here):
 * monitors metrics of managed objects.
 */
package com.ibm.usmi.services.metric;

import java.util.List;
import java.util.Locale;

public interface ILiveDataService {

    /** Starts monitoring each metric on each object; one monitored metric a pair. */
    ILiveDataMetric[] startMonitoring(long[] oids, String[] metricIDs, Locale locale);

    void stopMonitoring(long[] oids, String[] metricIDs, Locale locale);

    /** The metric's definition: its id, provider and program path and whether it takes thresholds. */
    com.ibm.sysmgmt.resource.collection.ResourceInstance getMetric(String metricID);

    List<ILiveDataThreshold> getThresholds(String providerID, Long oid, String programPath);

    void unregisterLiveDataListener(ILiveDataListener listener);
}
