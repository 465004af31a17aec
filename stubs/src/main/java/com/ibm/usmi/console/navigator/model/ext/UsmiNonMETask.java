/*
 * Stand-in for the console framework's UsmiNonMETask (host web console, not available here).
 */
package com.ibm.usmi.console.navigator.model.ext;

public class UsmiNonMETask {
}
