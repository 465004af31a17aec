/*
 * Stand-in for the console framework's INavLinkStyle (the host web console is not available here): how a relationship is drawn
 */
package com.ibm.usmi.console.navigator.model;

import java.awt.Color;

public interface INavLinkStyle {

    Color getColor();

    Color getArrowColor();

    int getLineStyle();

    int getLineWidth();
}
