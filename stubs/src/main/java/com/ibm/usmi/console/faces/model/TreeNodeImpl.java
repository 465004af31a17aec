/*
 * Stand-in for the console framework's tree node: a label, an icon name and children.
 */
package com.ibm.usmi.console.faces.model;

import java.util.ArrayList;
import java.util.List;

public class TreeNodeImpl implements ITreeNode {

    private String label;
    private final String icon;
    private final int id;
    private final List<ITreeNode> children = new ArrayList<ITreeNode>();

    public TreeNodeImpl() {
        this(null, null, 0);
    }

    public TreeNodeImpl(String label, String icon, int id) {
        this.label = label;
        this.icon = icon;
        this.id = id;
    }

    public void addChild(TreeNodeImpl child) {
        children.add(child);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public List<ITreeNode> getChildren() {
        return children;
    }
}
