/*
 * Stand-in for the console framework's HelpEvent (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.messagebox.event;

public class HelpEvent {
}
