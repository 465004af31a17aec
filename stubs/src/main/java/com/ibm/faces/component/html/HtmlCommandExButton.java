/*
 * Stand-in for the console framework's HtmlCommandExButton (the host web console is not available here): a command button
 */
package com.ibm.faces.component.html;

import javax.faces.component.html.HtmlCommandButton;

public class HtmlCommandExButton extends HtmlCommandButton {
}
