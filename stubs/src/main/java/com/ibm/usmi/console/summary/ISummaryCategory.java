/*
 * Stand-in for the console framework's ISummaryCategory (host web console, not available here).
 */
package com.ibm.usmi.console.summary;

public interface ISummaryCategory {
}
