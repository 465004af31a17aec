/*
 * Stand-in for the console framework's NavTaskCascade (the host web console is not available here): a task menu entry with subtasks
 */
package com.ibm.usmi.console.navigator.model;

import java.util.ArrayList;
import java.util.List;

public class NavTaskCascade implements INavTask {

    private final ClassLoader loader;
    private final String bundle;
    private final String id;
    private final List<INavTask> subtasks = new ArrayList<INavTask>();

    public NavTaskCascade(ClassLoader loader, String bundle, String id) {
        this.loader = loader;
        this.bundle = bundle;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return NavTableColumnDescriptor.label(id, loader, bundle);
    }

    public void addSubtask(INavTask task) {
        subtasks.add(task);
    }

    public List<INavTask> getSubtasks() {
        return subtasks;
    }

    public void setTargets(List<INavNode> targets, List<INavNode> targetContext) {
        for (INavTask task : subtasks) {
            task.setTargets(targets, targetContext);
        }
    }
}
