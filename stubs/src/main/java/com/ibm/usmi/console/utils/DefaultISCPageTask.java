/*
 * Stand-in for the console framework's DefaultISCPageTask (host web console, not available here).
 */
package com.ibm.usmi.console.utils;

public class DefaultISCPageTask {
}
