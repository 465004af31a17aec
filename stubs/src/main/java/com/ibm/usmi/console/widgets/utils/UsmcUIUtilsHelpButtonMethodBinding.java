/*
 * Stand-in for the console framework's UsmcUIUtilsHelpButtonMethodBinding (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.utils;

public class UsmcUIUtilsHelpButtonMethodBinding {
}
