/*
 * Stand-in for the console framework's NavSessionScopedManagedBean (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.navigator.utils;

public class NavSessionScopedManagedBean {
}
