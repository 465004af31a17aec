/*
 * Stand-in for the host program's com.ibm.director.vsm.common.metrics.VSMMetricConstants (not available here).
 */
package com.ibm.director.vsm.common.metrics;

public class VSMMetricConstants {
}
