/*
 * Stand-in for the host program's com.ibm.director.vsm.services.metrics.VSMMetricUtil (not available here).
 */
package com.ibm.director.vsm.services.metrics;

public class VSMMetricUtil {
}
