/*
 * Stand-in for the console framework's UsmiAbstractPerspectiveCategory (host web console, not available here).
 */
package com.ibm.usmi.console.navigator.model.ext;

public class UsmiAbstractPerspectiveCategory {
}
