/*
 * Stand-in for the host program's com.ibm.director.vsm.common.metrics.VSMMetricsEnum (not available here).
 */
package com.ibm.director.vsm.common.metrics;

public class VSMMetricsEnum {
}
