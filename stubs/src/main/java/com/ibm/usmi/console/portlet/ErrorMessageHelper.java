/*
 * Stand-in for the console framework's ErrorMessageHelper (host web console, not available here).
 */
package com.ibm.usmi.console.portlet;

public class ErrorMessageHelper {
}
