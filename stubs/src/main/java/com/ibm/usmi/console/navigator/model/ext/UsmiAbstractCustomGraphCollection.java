/*
 * Stand-in for the console framework's UsmiAbstractCustomGraphCollection (host web console, not available here).
 */
package com.ibm.usmi.console.navigator.model.ext;

public class UsmiAbstractCustomGraphCollection {
}
