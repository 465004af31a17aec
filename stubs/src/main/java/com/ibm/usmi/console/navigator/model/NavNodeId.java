/*
 * Stand-in for the console framework's NavNodeId (the host web console is not available here): a node identity made of a node type and an id;
 * the id alone is unique (a managed element's is its OID, which the console's beans read back from a selected node)
 */
package com.ibm.usmi.console.navigator.model;

public class NavNodeId implements INavNodeId {

    private final String type;
    private final String id;

    public NavNodeId(String type, String id) {
        this.type = type;
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getUniqueId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof INavNodeId && getUniqueId().equals(((INavNodeId) o).getUniqueId());
    }

    @Override
    public int hashCode() {
        return getUniqueId().hashCode();
    }

    @Override
    public String toString() {
        return getUniqueId();
    }
}
