/*
 * Stand-in for the console framework's NavTaskSeparator (the host web console is not available here): a separator between tasks of a menu
 */
package com.ibm.usmi.console.navigator.model;

import java.util.List;

public class NavTaskSeparator implements INavTask {

    public String getId() {
        return "separator";
    }

    public void setTargets(List<INavNode> targets, List<INavNode> targetContext) {
    }
}
