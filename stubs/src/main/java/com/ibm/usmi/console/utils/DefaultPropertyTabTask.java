/*
 * Stand-in for the console framework's DefaultPropertyTabTask (host web console, not available here).
 */
package com.ibm.usmi.console.utils;

public class DefaultPropertyTabTask {
}
