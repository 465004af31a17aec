/*
 * Stand-in for the console framework's NavNodeAdapter (the host web console is not available here): a node with an id and no properties, tasks or status of its own
 */
package com.ibm.usmi.console.navigator.model;

import java.util.ArrayList;
import java.util.List;

public class NavNodeAdapter implements INavNode {

    private final INavNodeId nodeId;

    public NavNodeAdapter(INavNodeId nodeId) {
        this.nodeId = nodeId;
        NavNodePool.getInstance().addNode(this);
    }

    public INavNodeId getNodeId() {
        return nodeId;
    }

    public String getNodeType() {
        return nodeId instanceof NavNodeId ? ((NavNodeId) nodeId).getType() : null;
    }

    public String getLabel() {
        return nodeId instanceof NavNodeId ? ((NavNodeId) nodeId).getId() : nodeId.getUniqueId();
    }

    public String getContextChooserSelectedLabel() {
        return getLabel();
    }

    public List<INavProperty> getProperties() throws NavException {
        return new ArrayList<INavProperty>();
    }

    public INavProperty getProperty(String propertyId) throws NavException {
        for (INavProperty property : getProperties()) {
            if (property.getId().equals(propertyId)) {
                return property;
            }
        }
        return null;
    }

    public INavStatus getStatus() throws NavException {
        return null;
    }

    public INavNodeStyle getNodeStyle() {
        return null;
    }

    public String getIconId() {
        return null;
    }

    public List<INavTask> getTasks(List<INavNode> targetContext) throws NavException {
        return new ArrayList<INavTask>();
    }

    public INavTask getDefaultTask() throws NavException {
        return null;
    }

    /** Called when the node leaves the console's node pool. */
    protected void destroy() {
    }
}
