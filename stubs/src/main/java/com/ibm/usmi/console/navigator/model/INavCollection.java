/*
 * Stand-in for the console framework's INavCollection (the host web console is not available here): a collection of nodes: a navigator table or graph
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

public interface INavCollection {

    String getLabel();

    List<INavNode> getAllNodes();

    List<INavTableColumnDescriptor> getTableColumnDescriptors();

    List<INavTableColumnDescriptor> getDefaultTableColumnDescriptors();

    List<INavTableColumnDescriptor> getAvailableTableColumnDescriptors();

    List<INavTask> getGlobalTasks(INavCollectionSelection selection) throws NavException;

    void refresh();

    void destroy();
}
