/*
 * Stand-in for the console framework's DefaultDialogTask (host web console, not available here).
 */
package com.ibm.usmi.console.utils;

public class DefaultDialogTask {
}
