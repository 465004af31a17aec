/*
 * Stand-in for the console framework's ConsoleThreadContext (host web console, not available here).
 */
package com.ibm.usmi.console.utils;

public class ConsoleThreadContext {
}
