/*
 * Stand-in for the console framework's node of a tree widget.
 */
package com.ibm.usmi.console.faces.model;

import java.util.List;

public interface ITreeNode {

    String getLabel();

    String getIcon();

    int getId();

    List<ITreeNode> getChildren();
}
