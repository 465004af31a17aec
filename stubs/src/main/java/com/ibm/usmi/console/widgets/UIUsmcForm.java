/*
 * Stand-in for the console framework's UIUsmcForm (host web console, not available here).
 */
package com.ibm.usmi.console.widgets;

public class UIUsmcForm {
}
