/*
 * Stand-in for the console framework's HtmlInputHelperAssist (host web console, not available here).
 */
package com.ibm.faces.component.html;

public class HtmlInputHelperAssist {
}
