/*
 * Stand-in for the console framework's NavHelpIdService (the host web console is not available here): the help ids of tasks
 */
package com.ibm.usmi.console.navigator.model;

public class NavHelpIdService {

    private static final NavHelpIdService INSTANCE = new NavHelpIdService();

    public static NavHelpIdService getInstance() {
        return INSTANCE;
    }

    /** The help topic of the task, named after the task id. */
    public INavHelpId getTaskHelpId(final String taskId) {
        return new INavHelpId() {
            public String getHelpId() {
                return taskId;
            }
        };
    }
}
