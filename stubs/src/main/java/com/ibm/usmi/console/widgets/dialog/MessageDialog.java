/*
 * Stand-in for the console framework's MessageDialog (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.dialog;

public class MessageDialog {
}
