/*
 * Stand-in for the console framework's UIAutoFocus (host web console, not available here).
 */
package com.ibm.usmi.console.faces.component;

public class UIAutoFocus {
}
