/*
 * Stand-in for the console framework's UsmcUIUtils (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.utils;

public class UsmcUIUtils {
}
