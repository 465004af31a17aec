/*
 * Stand-in for the host console's task launch dialog (run a task now or schedule it; the host web
 * console is not available here): it runs the task it is handed now, as a job of the task service on
 * the targets with the task's data.
 */
package com.ibm.usmi.console.common;

import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.console.utils.DefaultUserInterfaceTask;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.task.ITask;
import com.ibm.usmi.services.task.ITaskService;

public class TaskLaunchDialogTask extends DefaultUserInterfaceTask {

    private final ITaskService tasks;

    public TaskLaunchDialogTask(ITaskService tasks) {
        this.tasks = tasks;
    }

    /** Opened by itself it has no task to run. */
    @Override
    public void execute(com.ibm.usmi.services.task.IUserInterfaceActivationContext context) {
    }

    /** Runs the task now on the targets. */
    public void launch(ITask task, List<IManageableElement> targets, List<Property> data) throws MessageException {
        tasks.activateNoninteractiveTask(task, null, targets, data);
    }
}
