/*
 * Stand-in for the console framework's UITabbedPanel (host web console, not available here).
 */
package com.ibm.usmi.console.faces.component;

public class UITabbedPanel {
}
