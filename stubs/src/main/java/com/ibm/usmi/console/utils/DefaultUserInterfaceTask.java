/*
 * Stand-in for the console framework's DefaultUserInterfaceTask (host web console, not available here).
 */
package com.ibm.usmi.console.utils;

public class DefaultUserInterfaceTask {
}
