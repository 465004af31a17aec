/*
 * Stand-in for the console framework's INavNode (the host web console is not available here): a node (a table row or a graph node) of a collection
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

public interface INavNode {

    INavNodeId getNodeId();

    String getNodeType();

    String getLabel();

    String getContextChooserSelectedLabel();

    List<INavProperty> getProperties() throws NavException;

    INavProperty getProperty(String propertyId) throws NavException;

    INavStatus getStatus() throws NavException;

    INavNodeStyle getNodeStyle();

    String getIconId();

    List<INavTask> getTasks(List<INavNode> targetContext) throws NavException;

    INavTask getDefaultTask() throws NavException;
}
