/*
 * Stand-in for the console framework's AbstractTaskComponent (host web console, not available here).
 */
package com.ibm.usmi.console.summary;

public class AbstractTaskComponent {
}
