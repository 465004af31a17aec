/*
 * Stand-in for the console framework's NavAbstractLinkStyle (the host web console is not available here): the style of a link type
 */
package com.ibm.usmi.console.navigator.model;

public abstract class NavAbstractLinkStyle implements INavLinkStyle {

    private final String linkType;

    protected NavAbstractLinkStyle(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getColor() {
        return "black";
    }

    public String getArrowColor() {
        return getColor();
    }

    public String getLineStyle() {
        return "solid";
    }

    public int getLineWidth() {
        return 1;
    }
}
