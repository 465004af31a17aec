/*
 * Stand-in for the console framework's INavController (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.navigator;

public interface INavController {
}
