/*
 * Stand-in for the console framework's DefaultBrandableURLTask (host web console, not available here).
 */
package com.ibm.usmi.console.utils;

public class DefaultBrandableURLTask {
}
