/*
 * Stand-in for the console framework's UIUsmcOutputLabel (host web console, not available here).
 */
package com.ibm.usmi.console.widgets;

public class UIUsmcOutputLabel {
}
