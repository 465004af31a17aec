/*
 * Stand-in for the console framework's BaseValueBinding (host web console, not available here).
 */
package com.ibm.usmi.console.faces.binding;

public class BaseValueBinding {
}
