/*
 * Stand-in for the console framework's UsmiNonMETask (the host web console is not available here): a console task whose targets are not manageable elements
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.services.task.ITask;

public class UsmiNonMETask extends UsmiTask {

    private final int weight;
    private final boolean multiTargeted;

    public UsmiNonMETask(ITask task, int weight, boolean multiTargeted) {
        super(task);
        this.weight = weight;
        this.multiTargeted = multiTargeted;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isMultiTargeted() {
        return multiTargeted;
    }
}
