/*
 * Stand-in for the console framework's INavLinkStyle (the host web console is not available here): how a relationship is drawn
 */
package com.ibm.usmi.console.navigator.model;

public interface INavLinkStyle {

    String getColor();

    String getArrowColor();

    String getLineStyle();

    int getLineWidth();
}
