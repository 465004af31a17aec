/*
 * Stand-in for the console framework's UIUtils (host web console, not available here).
 */
package com.ibm.usmi.console.faces.utils;

public class UIUtils {
}
