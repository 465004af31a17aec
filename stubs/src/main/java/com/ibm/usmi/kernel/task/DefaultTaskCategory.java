/*
 * Stand-in for the host program's com.ibm.usmi.kernel.task.DefaultTaskCategory (not available here):
 * a category that tasks are listed under.
 */
package com.ibm.usmi.kernel.task;

public class DefaultTaskCategory {

    private final String id;

    public DefaultTaskCategory(String id) {
        this.id = id;
    }

    public String getID() {
        return id;
    }
}
