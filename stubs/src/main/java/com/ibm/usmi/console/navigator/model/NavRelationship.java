/*
 * Stand-in for the console framework's NavRelationship (the host web console is not available here): a relationship between two nodes
 */
package com.ibm.usmi.console.navigator.model;

public class NavRelationship implements INavRelationship {

    private final INavNode source;
    private final INavNode target;
    private final String type;
    private final INavLinkStyle style;

    public NavRelationship(INavNode source, INavNode target, String type, INavLinkStyle style) {
        this.source = source;
        this.target = target;
        this.type = type;
        this.style = style;
    }

    public INavNode getSource() {
        return source;
    }

    public INavNode getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

    public INavLinkStyle getStyle() {
        return style;
    }
}
