/*
 * Stand-in for the console framework's UsmiContextMenu (the host web console is not available here): the menu of the tasks offered on selected nodes
 */
package com.ibm.usmi.console.navigator.model.ext;

import com.ibm.usmi.console.navigator.model.INavNode;
import com.ibm.usmi.console.navigator.model.INavTask;
import com.ibm.usmi.services.task.ITask;
import java.util.ArrayList;
import java.util.List;

public class UsmiContextMenu {

    private final List<INavTask> tasks = new ArrayList<INavTask>();

    public UsmiContextMenu(List<ITask> tasks, List<INavNode> targetContext, List<INavNode> targets) {
        if (tasks != null) {
            for (ITask task : tasks) {
                UsmiTask navTask = new UsmiTask(task);
                navTask.setTargets(targets, targetContext);
                this.tasks.add(navTask);
            }
        }
    }

    public List<INavTask> getTasks() {
        return tasks;
    }
}
