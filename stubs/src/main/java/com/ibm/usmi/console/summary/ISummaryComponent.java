/*
 * Stand-in for the console framework's ISummaryComponent (host web console, not available here).
 */
package com.ibm.usmi.console.summary;

public interface ISummaryComponent {
}
