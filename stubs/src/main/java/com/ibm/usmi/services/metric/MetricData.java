/*
 * Stand-in for the host program's com.ibm.usmi.services.metric.MetricData (not available here).
 */
package com.ibm.usmi.services.metric;

public class MetricData {
}
