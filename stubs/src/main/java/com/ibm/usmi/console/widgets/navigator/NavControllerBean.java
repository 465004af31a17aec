/*
 * Stand-in for the console framework's NavControllerBean (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.navigator;

public class NavControllerBean {
}
