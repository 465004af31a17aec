/*
 * Stand-in for the console framework's UsmiStatus (host web console, not available here).
 */
package com.ibm.usmi.console.navigator.model.ext;

public class UsmiStatus {
}
