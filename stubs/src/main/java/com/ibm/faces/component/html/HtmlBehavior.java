/*
 * Stand-in for the console framework's HtmlBehavior (host web console, not available here).
 */
package com.ibm.faces.component.html;

public class HtmlBehavior {
}
