/*
 * Stand-in for the console framework's UIFacesUtils (host web console, not available here).
 */
package com.ibm.usmi.console.faces.utils;

public class UIFacesUtils {
}
