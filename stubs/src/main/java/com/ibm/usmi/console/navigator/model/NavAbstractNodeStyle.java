/*
 * Stand-in for the console framework's NavAbstractNodeStyle (the host web console is not available here): the style of a node type
 */
package com.ibm.usmi.console.navigator.model;

public abstract class NavAbstractNodeStyle implements INavNodeStyle {

    private final String nodeType;

    protected NavAbstractNodeStyle(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getNodeType() {
        return nodeType;
    }

    public String[] getIconIds() {
        return new String[] {nodeType};
    }
}
