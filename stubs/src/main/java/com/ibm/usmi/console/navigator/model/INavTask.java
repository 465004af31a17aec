/*
 * Stand-in for the console framework's INavTask (the host web console is not available here): a task offered on nodes
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

public interface INavTask {

    String getId();

    void setTargets(List<INavNode> targets, List<INavNode> targetContext);
}
