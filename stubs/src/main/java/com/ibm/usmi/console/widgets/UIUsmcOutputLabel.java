/*
 * Stand-in for the console framework's UIUsmcOutputLabel (the host web console is not available here): a label
 */
package com.ibm.usmi.console.widgets;

import javax.faces.component.html.HtmlOutputLabel;

public class UIUsmcOutputLabel extends HtmlOutputLabel {
}
