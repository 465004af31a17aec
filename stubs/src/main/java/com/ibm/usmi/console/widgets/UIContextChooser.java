/*
 * Stand-in for the console framework's UIContextChooser (host web console, not available here).
 */
package com.ibm.usmi.console.widgets;

public class UIContextChooser {
}
