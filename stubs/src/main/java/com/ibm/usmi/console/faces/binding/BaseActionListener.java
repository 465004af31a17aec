/*
 * Stand-in for the console framework's BaseActionListener (host web console, not available here).
 */
package com.ibm.usmi.console.faces.binding;

public class BaseActionListener {
}
