/*
 * Stand-in for the console framework's NavHtmlPanelGrid (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.navigator.utils;

public class NavHtmlPanelGrid {
}
