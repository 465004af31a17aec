/*
 * Stand-in for the console framework's NavControllerBean (the host web console is not available here): the controller of a navigator table: its collection and selected nodes
 */
package com.ibm.usmi.console.widgets.navigator;

import com.ibm.usmi.console.navigator.model.INavCollection;
import com.ibm.usmi.console.navigator.model.INavNode;
import java.util.ArrayList;
import java.util.List;

public class NavControllerBean implements INavController {

    private final List<INavCollection> collections = new ArrayList<INavCollection>();
    private final List<INavNode> selected = new ArrayList<INavNode>();

    public void addNavCollection(INavCollection collection) {
        collections.add(collection);
    }

    /** The collection shown: the last one added. */
    public INavCollection getNavCollection() {
        return collections.isEmpty() ? null : collections.get(collections.size() - 1);
    }

    public List<INavNode> getSelectedNodes() {
        return new ArrayList<INavNode>(selected);
    }

    public void setSelectedNode(INavNode node) {
        selected.clear();
        if (node != null) {
            selected.add(node);
        }
    }

    public void setSelectedNodes(List<INavNode> nodes) {
        selected.clear();
        selected.addAll(nodes);
    }

    public void deselectAll(String view) {
        selected.clear();
    }
}
