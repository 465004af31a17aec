/*
 * Stand-in for the console framework's UsmcPortlet (host web console, not available here).
 */
package com.ibm.usmi.console.portlet;

public class UsmcPortlet {
}
