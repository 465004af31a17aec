/*
 * Stand-in for the console framework's NavUtil (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.navigator.utils;

public class NavUtil {
}
