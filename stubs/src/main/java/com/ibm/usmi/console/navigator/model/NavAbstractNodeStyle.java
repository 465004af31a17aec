/*
 * Stand-in for the console framework's NavAbstractNodeStyle (the host web console is not available here): the style of a node type
 */
package com.ibm.usmi.console.navigator.model;

public abstract class NavAbstractNodeStyle implements INavNodeStyle {

    private final String nodeType;
    private String[] iconIds;

    protected NavAbstractNodeStyle(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeType() {
        return nodeType;
    }

    /** The style's icons; by default the one named after its node type. */
    public String[] getIconIds() {
        return iconIds != null ? iconIds : new String[] {nodeType};
    }

    public void setIconIds(String[] iconIds) {
        this.iconIds = iconIds;
    }
}
