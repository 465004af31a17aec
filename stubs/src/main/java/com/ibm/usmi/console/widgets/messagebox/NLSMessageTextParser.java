/*
 * Stand-in for the console framework's NLSMessageTextParser (host web console, not available here).
 */
package com.ibm.usmi.console.widgets.messagebox;

public class NLSMessageTextParser {
}
