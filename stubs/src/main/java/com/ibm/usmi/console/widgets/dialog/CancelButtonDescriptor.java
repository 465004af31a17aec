/*
 * Stand-in for the console framework's CancelButtonDescriptor (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.dialog;

public class CancelButtonDescriptor {
}
