/*
 * Stand-in for the console framework's ISummaryTargetedTask (host web console, not available here).
 */
package com.ibm.usmi.console.summary;

public interface ISummaryTargetedTask {
}
