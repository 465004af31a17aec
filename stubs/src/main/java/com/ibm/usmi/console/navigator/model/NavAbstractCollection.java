/*
 * Stand-in for the console framework's NavAbstractCollection (the host web console is not available here): a collection: its nodes in order, with listeners told of changes
 */
package com.ibm.usmi.console.navigator.model;

import java.util.ArrayList;
import java.util.List;

public abstract class NavAbstractCollection implements INavCollection {

    private final List<INavNode> nodes = new ArrayList<INavNode>();
    private List<INavTableColumnDescriptor> columns;
    private String viewType;
    private String label = "";
    private int changes;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void addNode(INavNode node) {
        nodes.add(node);
    }

    public INavNode getNode(INavNodeId id) {
        for (INavNode node : nodes) {
            if (node.getNodeId() != null && node.getNodeId().equals(id)) {
                return node;
            }
        }
        return null;
    }

    public void removeNode(INavNode node) {
        nodes.remove(node);
    }

    public void clear() {
        nodes.clear();
    }

    public List<INavNode> getAllNodes() {
        return new ArrayList<INavNode>(nodes);
    }

    public List<INavTableColumnDescriptor> getTableColumnDescriptors() {
        return columns == null ? getDefaultTableColumnDescriptors() : columns;
    }

    public void setTableColumnDescriptors(List<INavTableColumnDescriptor> columns, boolean notifyListeners) {
        this.columns = columns;
        if (notifyListeners) {
            fireCollectionColumnsChanged(columns);
        }
    }

    public List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors() {
        return new ArrayList<INavTableColumnDescriptor>();
    }

    public List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors() {
        return getDefaultTableColumnDescriptors();
    }

    public List<INavTask> getGlobalTasks(INavCollectionSelection selection) throws NavException {
        return new ArrayList<INavTask>();
    }

    /** The properties of a node as a collection: one row (name, value) a property. */
    public INavCollection getPropertiesCollection(INavNode node) throws NavException {
        NavCollectionAdapter rows = new NavCollectionAdapter();
        rows.setLabel(node.getLabel());
        for (final INavProperty property : node.getProperties()) {
            rows.addNode(new NavNodeAdapter(new NavNodeId("property", property.getId())) {
                @Override
                public List<INavProperty> getProperties() {
                    List<INavProperty> row = new ArrayList<INavProperty>();
                    row.add(new NavProperty("name", property.getLabel(), 0, "name"));
                    row.add(new NavProperty("value", property.getDisplayValue(), 0, "value"));
                    return row;
                }
            });
        }
        return rows;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getViewType() {
        return viewType;
    }

    /** How many changes were announced; a view redraws when it grows. */
    public int getChangeCount() {
        return changes;
    }

    public void fireCollectionChanged() {
        changes++;
    }

    public void fireCollectionColumnsChanged(List<INavTableColumnDescriptor> columns) {
        changes++;
    }

    public void fireCollectionNodePropertiesChanged(List<INavNode> nodes, List<List<INavProperty>> properties) {
        changes++;
    }

    public void refresh() {
        fireCollectionChanged();
    }

    public void destroy() {
        for (INavNode node : nodes) {
            NavNodePool.getInstance().removeNode(node);
        }
        nodes.clear();
    }
}
