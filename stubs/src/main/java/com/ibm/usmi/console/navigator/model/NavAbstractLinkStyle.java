/*
 * Stand-in for the console framework's NavAbstractLinkStyle (the host web console is not available here): the style of a link type
 */
package com.ibm.usmi.console.navigator.model;

import java.awt.Color;

public abstract class NavAbstractLinkStyle implements INavLinkStyle {

    private final String linkType;

    protected NavAbstractLinkStyle(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkType() {
        return linkType;
    }

    public Color getColor() {
        return Color.BLACK;
    }

    public Color getArrowColor() {
        return getColor();
    }

    /** 0: a solid line. */
    public int getLineStyle() {
        return 0;
    }

    public int getLineWidth() {
        return 1;
    }
}
