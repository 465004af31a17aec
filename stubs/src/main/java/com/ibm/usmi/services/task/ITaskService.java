/*
 * Stand-in for the host program's com.ibm.usmi.services.task.ITaskService (not available here):
 * finds tasks and activates them on targets.
 */
package com.ibm.usmi.services.task;

import java.util.List;

import com.ibm.sysmgmt.resource.collection.Property;
import com.ibm.sysmgmt.utils.MessageException;
import com.ibm.usmi.services.manageableelement.IManageableElement;
import com.ibm.usmi.services.manageableendpoint.IManageableEndpoint;
import com.ibm.usmi.services.scheduler.IJobActivation;

public interface ITaskService {

    ITask getByTaskID(String taskID);

    /** The tasks whose target criteria the element passes (with children: also its related ones). */
    List<ITask> getTasks(IManageableElement element, boolean includeChildren);

    boolean validateTask(ITask task, IManageableEndpoint target);

    /** Runs the task in a new job on the targets; context is the element or task it was launched from. */
    IJobActivation activateNoninteractiveTask(ITask task, Object context, List<IManageableElement> targets,
            List<Property> data) throws MessageException;

    void activateTask(ITask task, Object context, List<IManageableElement> targets) throws MessageException;

    void activateTask(ITask task, Object context, List<IManageableElement> targets, List<Property> data)
            throws MessageException;
}
