/*
 * Stand-in for the console framework's IMessageDialogListener (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.dialog;

public interface IMessageDialogListener {
}
