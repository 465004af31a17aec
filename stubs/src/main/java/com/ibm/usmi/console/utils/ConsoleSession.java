/*
 * Stand-in for the console framework's ConsoleSession (host web console, not available here).
 */
package com.ibm.usmi.console.utils;

public class ConsoleSession {
}
