/*
 * Stand-in for the console framework's HtmlCommandExButton (host web console, not available here).
 */
package com.ibm.faces.component.html;

public class HtmlCommandExButton {
}
