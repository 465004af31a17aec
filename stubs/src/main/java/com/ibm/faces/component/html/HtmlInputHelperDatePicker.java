/*
 * Stand-in for the console framework's HtmlInputHelperDatePicker (host web console, not available here).
 */
package com.ibm.faces.component.html;

public class HtmlInputHelperDatePicker {
}
