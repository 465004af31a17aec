/*
 * Stand-in for the console framework's UISummaryPage (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.summary.component;

public class UISummaryPage {
}
