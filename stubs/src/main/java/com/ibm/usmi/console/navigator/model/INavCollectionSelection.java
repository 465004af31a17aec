/*
 * Stand-in for the console framework's INavCollectionSelection (the host web console is not available here): the nodes selected in a collection
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

public interface INavCollectionSelection {

    int getNodeCount();

    /** The selected nodes. */
    List<INavNode> getNodeContext();
}
