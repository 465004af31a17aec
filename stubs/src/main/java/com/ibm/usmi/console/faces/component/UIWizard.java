/*
 * Stand-in for the console framework's UIWizard (host web console, not available here).
 */
package com.ibm.usmi.console.faces.component;

public class UIWizard {
}
