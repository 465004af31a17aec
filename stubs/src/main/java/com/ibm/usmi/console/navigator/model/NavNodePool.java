/*
 * Stand-in for the console framework's NavNodePool (the host web console is not available here): the nodes that the console holds, by unique id
 */
package com.ibm.usmi.console.navigator.model;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class NavNodePool {

    private static final NavNodePool INSTANCE = new NavNodePool();

    private final Map<String, INavNode> nodes = new ConcurrentHashMap<String, INavNode>();

    public static NavNodePool getInstance() {
        return INSTANCE;
    }

    public void addNode(INavNode node) {
        if (node.getNodeId() != null) {
            nodes.put(node.getNodeId().getUniqueId(), node);
        }
    }

    public INavNode getNode(INavNodeId id) {
        return nodes.get(id.getUniqueId());
    }

    public void removeNode(INavNode node) {
        if (node.getNodeId() != null) {
            nodes.remove(node.getNodeId().getUniqueId(), node);
        }
    }
}
