/*
 * Stand-in for the console framework's UsmiAbstractCollection (host web console, not available here).
 */
package com.ibm.usmi.console.navigator.model.ext;

public class UsmiAbstractCollection {
}
